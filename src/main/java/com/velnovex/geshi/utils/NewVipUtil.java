package com.velnovex.geshi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;

/**
 * Membership gate of the tools.
 * <p>
 * Login and membership come only from the "sp_name_login" store, which the app fills from the
 * server's user info (MainActivity.updateUserInfo, VipActivity after a payment): key_user_uuid
 * non-empty means signed in, key_user_vip_level &gt; 0 means member (-1 trial, 0 none).
 * <p>
 * Each tool gives a non-member one free successful run: isUseX() is false on a new install and
 * true once setSpIsUseX() has recorded that run (default SPUtils store, key "sp_is_use_" + feature).
 * Callers block when isNotVip() and isUseX() are both true.
 */
public class NewVipUtil {

    private static final String SP_LOGIN = "sp_name_login";
    private static final String KEY_USER_UUID = "key_user_uuid";
    private static final String KEY_USER_VIP_LEVEL = "key_user_vip_level";
    /**
     * Changing a feature string gives every install a fresh free run, because the old key is no
     * longer read.
     */
    private static final String KEY_USE_PREFIX = "sp_is_use_";

    private static final String LOGIN_ACTIVITY = "com.velnovex.geshi.activities.mine.LoginActivity";
    private static final String VIP_ACTIVITY = "com.velnovex.geshi.activities.VipActivity";

    /**
     * True unless a signed-in user has a membership from the server: as MeFragment reads the stored
     * level, 0 is none, -1 a running trial and any other value a member.
     */
    public static boolean isNotVip(Activity activity) {
        SPUtils sp = SPUtils.getInstance(SP_LOGIN);
        // A signed-out user counts as a non-member whatever level is stored.
        if (TextUtils.isEmpty(sp.getString(KEY_USER_UUID))) return true;
        // A missing level reads as 0 (not a member). A level of -1 passes as a member.
        return sp.getInt(KEY_USER_VIP_LEVEL, 0) == 0;
    }

    /**
     * True when no user is signed in; then the user is told to sign in and the login screen is
     * opened, which goes on to the VIP page after login.
     */
    public static boolean isNotLogin(Activity activity) {
        // A signed-in user gets false with no toast and no navigation.
        if (!TextUtils.isEmpty(SPUtils.getInstance(SP_LOGIN).getString(KEY_USER_UUID))) return false;
        ToastUtils.showShort("请先登录");
        // For a null or finishing activity, the toast still shows and true is still returned.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            // The screen is resolved from the class-name string. If that class moves,
            // startActivity throws and the error is only printed.
            intent.setComponent(new ComponentName(activity, LOGIN_ACTIVITY));
            intent.putExtra("intentGoVipPage", true);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Dialog saying the feature needs membership; its button opens the VIP page.
     */
    public static void showVipDialog(Activity activity) {
        // Showing a dialog on a finishing or destroyed activity throws, so the method returns
        // quietly instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vip);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent background, only the layout's own background is drawn, not the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        // dialog_vip must contain iv_close and btn_join_vip, or these lookups return null and
        // throw.
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_join_vip).setOnClickListener(v -> {
            // The dialog is closed first so it does not stay on the activity behind the VIP page.
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity, VIP_ACTIVITY));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    /**
     * Whether a "rate us" prompt was shown instead of the VIP dialog. No such prompt is shown, and
     * none grants extra free uses, so this is always false.
     */
    public static boolean isShowLike(Activity activity) {
        return false;
    }

    private static boolean isUse(String feature) {
        // A key that was never written reads as false, meaning the free run is still open.
        return SPUtils.getInstance().getBoolean(KEY_USE_PREFIX + feature, false);
    }

    private static void setSpIsUse(String feature) {
        SPUtils.getInstance().put(KEY_USE_PREFIX + feature, true);
    }

    /**
     * Each pair below must use the same string. Otherwise the run is recorded under one key and
     * checked under another, and the free run never runs out.
     */
    public static boolean isUseAudioBlank() {
        return isUse("AudioBlank");
    }

    public static void setSpIsUseAudioBlank() {
        setSpIsUse("AudioBlank");
    }

    public static boolean isUseAudioCompress() {
        return isUse("AudioCompress");
    }

    public static void setSpIsUseAudioCompress() {
        setSpIsUse("AudioCompress");
    }

    public static boolean isUseAudioCover() {
        return isUse("AudioCover");
    }

    public static void setSpIsUseAudioCover() {
        setSpIsUse("AudioCover");
    }

    public static boolean isUseAudioEdit() {
        return isUse("AudioEdit");
    }

    public static void setSpIsUseAudioEdit() {
        setSpIsUse("AudioEdit");
    }

    public static boolean isUseAudioExtract() {
        return isUse("AudioExtract");
    }

    public static void setSpIsUseAudioExtract() {
        setSpIsUse("AudioExtract");
    }

    public static boolean isUseAudioFormat() {
        return isUse("AudioFormat");
    }

    public static void setSpIsUseAudioFormat() {
        setSpIsUse("AudioFormat");
    }

    public static boolean isUseAudioMix() {
        return isUse("AudioMix");
    }

    public static void setSpIsUseAudioMix() {
        setSpIsUse("AudioMix");
    }

    public static boolean isUseAudioRecording() {
        return isUse("AudioRecording");
    }

    public static void setSpIsUseAudioRecording() {
        setSpIsUse("AudioRecording");
    }

    public static boolean isUseAudioReverse() {
        return isUse("AudioReverse");
    }

    public static void setSpIsUseAudioReverse() {
        setSpIsUse("AudioReverse");
    }

    public static boolean isUseAudioSeparate() {
        return isUse("AudioSeparate");
    }

    public static void setSpIsUseAudioSeparate() {
        setSpIsUse("AudioSeparate");
    }

    public static boolean isUseAudioSplicing() {
        return isUse("AudioSplicing");
    }

    public static void setSpIsUseAudioSplicing() {
        setSpIsUse("AudioSplicing");
    }

    public static boolean isUseAudioVolume() {
        return isUse("AudioVolume");
    }

    public static void setSpIsUseAudioVolume() {
        setSpIsUse("AudioVolume");
    }

    public static boolean isUseCompress() {
        return isUse("Compress");
    }

    public static void setSpIsUseCompress() {
        setSpIsUse("Compress");
    }

    public static boolean isUseEditPic() {
        return isUse("EditPic");
    }

    public static void setSpIsUseEditPic() {
        setSpIsUse("EditPic");
    }

    public static boolean isUseExtractM3u8() {
        return isUse("ExtractM3u8");
    }

    public static void setSpIsUseExtractM3u8() {
        setSpIsUse("ExtractM3u8");
    }

    // Shared by PDF compress, merge, split, encrypt, decrypt and image extraction.
    public static boolean isUsePdfProcessing() {
        // One run of any of these PDF tools uses up the free run of all of them.
        return isUse("PdfProcessing");
    }

    public static void setSpIsUsePdfProcessing() {
        setSpIsUse("PdfProcessing");
    }

    public static boolean isUsePicCompress() {
        return isUse("PicCompress");
    }

    public static void setSpIsUsePicCompress() {
        setSpIsUse("PicCompress");
    }

    public static boolean isUsePicCut() {
        return isUse("PicCut");
    }

    public static void setSpIsUsePicCut() {
        setSpIsUse("PicCut");
    }

    // Shared by image format conversion and images to PDF.
    public static boolean isUsePicFormat() {
        // Converting images uses up the free run of images to PDF, and the other way round.
        return isUse("PicFormat");
    }

    public static void setSpIsUsePicFormat() {
        setSpIsUse("PicFormat");
    }

    public static boolean isUsePicSplicing() {
        return isUse("PicSplicing");
    }

    public static void setSpIsUsePicSplicing() {
        setSpIsUse("PicSplicing");
    }

    public static boolean isUseQrCode() {
        return isUse("QrCode");
    }

    public static void setSpIsUseQrCode() {
        setSpIsUse("QrCode");
    }

    public static boolean isUseResize() {
        return isUse("Resize");
    }

    public static void setSpIsUseResize() {
        setSpIsUse("Resize");
    }

    // Shared by the OCR camera and the OCR album pick.
    public static boolean isUseScanOcr() {
        // A run from the camera also uses up the free run from the album.
        return isUse("ScanOcr");
    }

    public static void setSpIsUseScanOcr() {
        setSpIsUse("ScanOcr");
    }

    public static boolean isUseVideoAddMusic() {
        return isUse("VideoAddMusic");
    }

    public static void setSpIsUseVideoAddMusic() {
        setSpIsUse("VideoAddMusic");
    }

    public static boolean isUseVideoAddWatermark() {
        return isUse("VideoAddWatermark");
    }

    public static void setSpIsUseVideoAddWatermark() {
        setSpIsUse("VideoAddWatermark");
    }

    public static boolean isUseVideoChangeSpeed() {
        return isUse("VideoChangeSpeed");
    }

    public static void setSpIsUseVideoChangeSpeed() {
        setSpIsUse("VideoChangeSpeed");
    }

    public static boolean isUseVideoCut() {
        return isUse("VideoCut");
    }

    public static void setSpIsUseVideoCut() {
        setSpIsUse("VideoCut");
    }

    public static boolean isUseVideoFilter() {
        return isUse("VideoFilter");
    }

    public static void setSpIsUseVideoFilter() {
        setSpIsUse("VideoFilter");
    }

    public static boolean isUseVideoFormat() {
        return isUse("VideoFormat");
    }

    public static void setSpIsUseVideoFormat() {
        setSpIsUse("VideoFormat");
    }

    // Read as isUseVideoMD5 and written as setSpIsUseVideoMd5: one flag for the MD5 and cover screens.
    public static boolean isUseVideoMD5() {
        return isUse("VideoMd5");
    }

    public static void setSpIsUseVideoMd5() {
        setSpIsUse("VideoMd5");
    }

    public static boolean isUseVideoMirror() {
        return isUse("VideoMirror");
    }

    public static void setSpIsUseVideoMirror() {
        setSpIsUse("VideoMirror");
    }

    public static boolean isUseVideoReverse() {
        return isUse("VideoReverse");
    }

    public static void setSpIsUseVideoReverse() {
        setSpIsUse("VideoReverse");
    }

    // For the watermark-removal and splicing screens, which name no flag of their own in the first commit.
    public static boolean isUseVideoRmWatermark() {
        return isUse("VideoRmWatermark");
    }

    public static void setSpIsUseVideoRmWatermark() {
        setSpIsUse("VideoRmWatermark");
    }

    public static boolean isUseVideoSplicing() {
        return isUse("VideoSplicing");
    }

    public static void setSpIsUseVideoSplicing() {
        setSpIsUse("VideoSplicing");
    }

    public static boolean isUseVideoToGif() {
        return isUse("VideoToGif");
    }

    public static void setSpIsUseVideoToGif() {
        setSpIsUse("VideoToGif");
    }

    /**
     * Recorded after a document conversion; the conversions are for members only, so nothing
     * reads it.
     */
    public static void setSpIsUsePdfToOther() {
        setSpIsUse("PdfToOther");
    }
}
