/*
 * Presents a grid of video tools and routes most tiles through a storage-permission gate before
 * opening the matching tool screen. initView binds each of these tiles to reqReadPermission with
 * its own string flag; the M3U8 tile opens its screen directly. reqReadPermission either requests
 * the storage group through XXPermissions or, after an earlier denial in this activity instance,
 * sends the user to the system settings page. On a full grant it passes the flag to goToActivity,
 * whose switch maps it to one tool activity and title. The isRefuse and popNotification fields
 * carry state between the request and its callbacks.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.ExtractM3U8Activity;
import com.velnovex.geshi.activities.video.VideoAddMusicActivity;
import com.velnovex.geshi.activities.video.VideoAddWatermarkActivity;
import com.velnovex.geshi.activities.video.VideoChangeSpeedActivity;
import com.velnovex.geshi.activities.video.VideoCompressActivity;
import com.velnovex.geshi.activities.video.VideoCutActivity;
import com.velnovex.geshi.activities.video.VideoFormatChangeActivity;
import com.velnovex.geshi.activities.video.VideoResizeActivity;
import com.velnovex.geshi.activities.video.VideoReverseActivity;
import com.velnovex.geshi.activities.video.VideoRmWatermarkActivity;
import com.velnovex.geshi.activities.video.VideoSplicingActivity;
import com.velnovex.geshi.activities.video.VideoToGifActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityMoreVideoBinding;

import java.util.List;

public class MoreVideoActivity extends BaseActivity<ActivityMoreVideoBinding> {

    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, MoreVideoActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("视频功能");

        // The flag travels through the permission request and is acted on only in goToActivity,
        // once storage access is fully granted.
        binding.llVideoFormat.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_FORMAT));
        // Was set on llVideoFormat a second time, so the format tile opened compress and the compress tile did nothing.
        binding.llVideoCompress.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_COMPRESS));
        binding.llVideoAddAudio.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_ADD_MUSIC));
        binding.llVideoRmWatermark.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_RW_WATERMARK));
        binding.llVideoCrop.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_CROP));
        binding.llVideoResize.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_CANVAS));
        binding.llVideoSplicing.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_SPLICING));
        binding.llVideoAddWatermark.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_ADD_WATERMARK));
        binding.llVideoSpeed.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_CHANGE_SPEED));
        binding.llVideoToGif.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_TO_GIF));
        binding.llVideoReverse.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_REVERSE));
        // M3U8 extraction opens without any storage check.
        binding.llM3u8Extract.setOnClickListener(v -> ExtractM3U8Activity.start(mActivity));
    }

    /**
     * Maps a flag to its tool screen and title. A string matching no case falls through the switch
     * and nothing opens. Flag names don't match class names one to one: FLAG_VIDEO_CROP opens
     * VideoCutActivity and FLAG_VIDEO_CANVAS opens VideoResizeActivity.
     */
    public final void goToActivity(String videoType) {
        switch (videoType) {
            case FLAG_VIDEO_FORMAT -> VideoFormatChangeActivity.start(mActivity, "视频格式转换");
            case FLAG_VIDEO_COMPRESS -> VideoCompressActivity.start(mActivity, "视频压缩");
            case FLAG_VIDEO_ADD_MUSIC -> VideoAddMusicActivity.start(mActivity, "视频添加音频");
            case FLAG_VIDEO_CROP -> VideoCutActivity.start(mActivity, "视频时长");
            case FLAG_VIDEO_CANVAS -> VideoResizeActivity.start(mActivity, "视频边框");
            case FLAG_VIDEO_SPLICING -> VideoSplicingActivity.start(mActivity, "视频拼接");
            case FLAG_VIDEO_CHANGE_SPEED -> VideoChangeSpeedActivity.start(mActivity, "视频调速");
            case FLAG_VIDEO_RW_WATERMARK -> VideoRmWatermarkActivity.start(mActivity, "抹除水印");
            case FLAG_VIDEO_ADD_WATERMARK -> VideoAddWatermarkActivity.start(mActivity, "视频加水印");
            case FLAG_VIDEO_REVERSE -> VideoReverseActivity.start(mActivity, "视频倒放");
            case FLAG_VIDEO_TO_GIF -> VideoToGifActivity.start(mActivity, "视频转GIF");
        }
    }

    /**
     * There are two paths. If a denial was recorded earlier and storage is still not granted, it
     * skips the prompt and opens the app's permission settings with a toast. Otherwise it requests
     * the storage group. Example: deny once, tap any tile again, and that second tap goes straight
     * to settings.
     */
    public final void reqReadPermission(String videoType) {
        if (isRefuse && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
            return;
        }
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default request runs first. The notification is then shown and held
                        // without auto-dismiss while the system dialog is up; all spaces are
                        // stripped from the tip text.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Dismissed before navigating so the sticky notification does not outlive
                        // the request.
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                        // all is false when only part of the group was granted; in that case no
                        // tool opens and no message is shown.
                        if (all) {
                            goToActivity(videoType);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        LogUtils.w(">没给权限");
                        // Records the refusal so the next tile tap in this activity takes the
                        // settings shortcut at the top of reqReadPermission instead of prompting
                        // again. Nothing here resets it, but the shortcut also checks isGranted,
                        // so a later grant still lets tiles through.
                        isRefuse = true;
                        ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    /**
     * Set by the interceptor and read by both result callbacks; stays null until a request
     * actually runs.
     */
    public PopNotification popNotification;
    public boolean isRefuse;

    /**
     * goToActivity's switch compares these values by string equality, so each must be distinct.
     */
    public final String FLAG_VIDEO_FORMAT = "flag_video_format";//视频格式转换
    public final String FLAG_VIDEO_COMPRESS = "flag_video_compress";//视频压缩
    public final String FLAG_VIDEO_ADD_MUSIC = "flag_video_add_music";// 视频添加音乐
    public final String FLAG_VIDEO_RW_WATERMARK = "flag_video_rm_watermark";// 视频抹去水印
    public final String FLAG_VIDEO_CROP = "flag_video_crop";//  视频时长
    public final String FLAG_VIDEO_CANVAS = "flag_video_canvas";//视频画布
    public final String FLAG_VIDEO_SPLICING = "flag_video_splicing";//视频拼接
    public final String FLAG_VIDEO_ADD_WATERMARK = "flag_video_add_watermark";//视频加水印
    public final String FLAG_VIDEO_CHANGE_SPEED = "flag_video_change_speed";//视频调速
    public final String FLAG_VIDEO_TO_GIF = "flag_video_to_gif";//视频转gif
    public final String FLAG_VIDEO_REVERSE = "flag_video_reverse";//视频倒放

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_video;
    }
}
