/*
 * Builds the home screen's grid of tool tiles and sends each tap to the matching audio, video,
 * document or image screen, asking for storage access first where a tile needs it. Audio tiles
 * open an audio picker with a per-tool selection cap. Video tiles request the storage group, and
 * document tiles need all-files access on Android 11 and up. Image tiles request storage before
 * opening the gallery picker. Three request paths share one sticky notification: an interceptor
 * shows it while the system dialog is up, and the callbacks dismiss it.
 */
package com.velnovex.geshi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.geshi.activities.MoreAudioActivity;
import com.velnovex.geshi.activities.MoreDocActivity;
import com.velnovex.geshi.activities.MoreVideoActivity;
import com.velnovex.geshi.activities.audio.AudioEditActivity;
import com.velnovex.geshi.activities.audio.AudioFormatActivity;
import com.velnovex.geshi.activities.audio.AudioMixActivity;
import com.velnovex.geshi.activities.audio.AudioSeparateActivity;
import com.velnovex.geshi.activities.audio.AudioSplicingActivity;
import com.velnovex.geshi.activities.audio.RecordingActivity;
import com.velnovex.geshi.activities.audio.VideoExtractSoundActivity;
import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.activities.crop.ImgCropActivity;
import com.velnovex.geshi.activities.img.ImgCompressActivity;
import com.velnovex.geshi.activities.img.ImgFormatActivity;
import com.velnovex.geshi.activities.ocr.OcrCameraActivity;
import com.velnovex.geshi.activities.pdf.ImgConversionActivity;
import com.velnovex.geshi.activities.pdf.SelDocFileActivity;
import com.velnovex.geshi.activities.picwaterwork.WatermarkActivity;
import com.velnovex.geshi.activities.qrcode.QRCodeActivity;
import com.velnovex.geshi.activities.splicing.SplicingActivity;
import com.velnovex.geshi.activities.video.VideoAddMusicActivity;
import com.velnovex.geshi.activities.video.VideoCompressActivity;
import com.velnovex.geshi.activities.video.VideoCutActivity;
import com.velnovex.geshi.activities.video.VideoFormatChangeActivity;
import com.velnovex.geshi.activities.video.VideoResizeActivity;
import com.velnovex.geshi.activities.video.VideoRmWatermarkActivity;
import com.velnovex.geshi.activities.video.VideoSplicingActivity;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.databinding.FragmentHomeBinding;
import com.velnovex.geshi.popup.PermissionTipPopup;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.StatusBarUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The tool screens are started through mActivity, not through the fragment itself. The permission
 * requests use both: reqReadPermission passes mActivity, while the document and image requests
 * pass the fragment.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * These are private final Strings set from literals, so they are constant variables and can
     * serve as case labels in goToActivity. Each tile passes its flag through reqReadPermission,
     * and the flag is only acted on after the storage group is fully granted.
     */
    private final String FLAG_VIDEO_FORMAT = "flag_video_format";
    private final String FLAG_VIDEO_COMPRESS = "flag_video_compress";
    private final String FLAG_VIDEO_ADD_MUSIC = "flag_video_add_music";
    private final String FLAG_VIDEO_RW_WATERMARK = "flag_video_rm_watermark";
    private final String FLAG_VIDEO_CROP = "flag_video_crop";
    private final String FLAG_VIDEO_CANVAS = "flag_video_canvas";
    private final String FLAG_VIDEO_SPLICING = "flag_video_splicing";
    private final String FLAG_VIDEO_EXTRACT_AUDIO = "flag_video_extract_audio";

    /**
     * Document flags go through checkPermission and end up in goToPdfActivity. None of them has a
     * case in goToActivity.
     */
    private final String FLAG_PDF_TO_WORD = "flag_pdf_to_word";
    private final String FLAG_PDF_TO_EXCEL = "flag_pdf_to_excel";
    private final String FLAG_PDF_TO_PPT = "flag_pdf_to_ppt";
    private final String FLAG_PDF_TO_TXT = "flag_pdf_to_txt";
    private final String FLAG_PDF_TO_IMG = "flag_pdf_to_img";
    private final String FLAG_WORD_TO_PDF = "flag_word_to_pdf";
    private final String FLAG_EXCEL_TO_PDF = "flag_excel_to_pdf";

    /**
     * Only the onDenied of reqReadPermission sets this to true. The document and image request
     * paths neither read it nor set it, so those tiles always ask again.
     */
    private boolean isRefuse;
    /**
     * Holds the notification most recently shown by any of the three interceptors. Every callback
     * that can follow such a request null-checks it before calling dismiss, because it stays null
     * until the first interceptor runs.
     */
    private PopNotification popNotification;

    /**
     * Kept so showPermissionTipPopup can tell whether a tip popup is already on screen. Each new
     * popup replaces the stored reference.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        // The placeholder is sized to the status bar height so the screen content starts below the
        // status bar. The status bar is also set to its light style.
        ViewGroup.LayoutParams statusBarLayoutParams = binding.llPlaceholder.getLayoutParams();
        statusBarLayoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(statusBarLayoutParams);
        StatusBarUtils.setLightStatusBar(mActivity, true);
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(R.string.app_name);

        // 音频选择后的最大数量
        binding.llAudioFormat.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AudioFormatActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        binding.llAudioCrop.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AudioEditActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        binding.llAudioSplicing.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AudioSplicingActivity.class);
            AudioPickActivity.start(mActivity, intent, 10);
        });
        binding.llAudioMix.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AudioMixActivity.class);
            AudioPickActivity.start(mActivity, intent, 5);
        });
        // Audio extraction works from a video, so it takes the video permission path. Its flag is
        // resolved in goToActivity, not in an audio picker.
        binding.llAudioExtraction.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_EXTRACT_AUDIO));
        binding.llAudioSeparate.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AudioSeparateActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        // Recording and the audio "more" page start directly, with no storage check made here.
        binding.llAudioRecording.setOnClickListener(view -> startActivity(new Intent(mActivity, RecordingActivity.class)));
        binding.llAudioMore.setOnClickListener(view -> MoreAudioActivity.start(mActivity));

        // 视频
        binding.llVideoFormat.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_FORMAT));
        // Like the format tile, each video tile only passes its flag. The actual screen is chosen
        // after the permission request succeeds.
        binding.llVideoCompress.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_COMPRESS));
        binding.llVideoAddAudio.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_ADD_MUSIC));
        binding.llVideoRmwatermark.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_RW_WATERMARK));
        binding.llVideoCrop.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_CROP));
        binding.llVideoResize.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_CANVAS));
        binding.llVideoSplicing.setOnClickListener(view -> reqReadPermission(FLAG_VIDEO_SPLICING));
        binding.llVideoMore.setOnClickListener(view -> MoreVideoActivity.start(mActivity));

        // 文档 格式转换
        binding.llPdfToWord.setOnClickListener(view -> checkPermission(FLAG_PDF_TO_WORD));
        // Each document tile goes through checkPermission, which chooses between the
        // all-files-access popup and a direct request based on the SDK level.
        binding.llPdfToExcel.setOnClickListener(view -> checkPermission(FLAG_PDF_TO_EXCEL));
        binding.llPdfToPpt.setOnClickListener(view -> checkPermission(FLAG_PDF_TO_PPT));
        binding.llPdfToTxt.setOnClickListener(view -> checkPermission(FLAG_PDF_TO_TXT));
        binding.llPdfToImg.setOnClickListener(view -> checkPermission(FLAG_PDF_TO_IMG));
        binding.llWordToPdf.setOnClickListener(view -> checkPermission(FLAG_WORD_TO_PDF));
        binding.llExcelToPdf.setOnClickListener(view -> checkPermission(FLAG_EXCEL_TO_PDF));
        binding.llDocMore.setOnClickListener(view -> MoreDocActivity.start(mActivity));

        // 图片
        binding.llImgFormat.setOnClickListener(view -> {
            // Only WRITE_EXTERNAL_STORAGE is checked here, while the fallback requests the whole
            // storage group. The number passed is the code reqImgReadPermission switches on after
            // the grant: 0 for format, 1 for image-to-PDF and 2 for compress.
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                selectPic(false);
            } else {
                reqImgReadPermission(0);
            }
        });
        // The watermark editor opens with no storage check here. So do the OCR, crop, splicing and
        // QR code tiles at the end of this method.
        binding.llImgEdit.setOnClickListener(view -> WatermarkActivity.start(mActivity));

        binding.llImgToPdf.setOnClickListener(view -> {
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                selPic();
            } else {
                reqImgReadPermission(1);
            }
        });

        binding.llImgCompress.setOnClickListener(view -> {
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                selectPic(true);
            } else {
                reqImgReadPermission(2);
            }
        });
        binding.llImgOcr.setOnClickListener(view -> OcrCameraActivity.start(mActivity));
        binding.llImgCrop.setOnClickListener(view -> ImgCropActivity.start(mActivity));
        binding.llImgSplicing.setOnClickListener(view -> SplicingActivity.actionStart(mActivity));
        binding.llImgQrCode.setOnClickListener(view -> QRCodeActivity.start(mActivity));
    }

    /**
     * 根据功能标识选择跳转界面
     *
     * @param flag 功能标识
     */
    private void goToActivity(String flag) {
        // Matches the video flags only and passes each screen a title string. There is no default
        // case, so a document flag or an unknown flag starts nothing.
        switch (flag) {
            // 视频
            case FLAG_VIDEO_FORMAT:
                VideoFormatChangeActivity.start(mActivity, "视频格式转换");
                break;
            case FLAG_VIDEO_COMPRESS:
                VideoCompressActivity.start(mActivity, "视频压缩");
                break;
            case FLAG_VIDEO_ADD_MUSIC:
                VideoAddMusicActivity.start(mActivity, "视频添加音频");
                break;
            case FLAG_VIDEO_RW_WATERMARK:
                VideoRmWatermarkActivity.start(mActivity, "抹除水印");
                break;

            case FLAG_VIDEO_CROP:
                VideoCutActivity.start(mActivity, "视频裁剪");
                break;
            case FLAG_VIDEO_CANVAS:
                VideoResizeActivity.start(mActivity, "视频边框");
                break;
            case FLAG_VIDEO_SPLICING:
                VideoSplicingActivity.start(mActivity, "视频拼接");
                break;
            case FLAG_VIDEO_EXTRACT_AUDIO:
                VideoExtractSoundActivity.start(mActivity, "视频提取音频");
                break;

        }
    }

    /**
     * 选择图片
     *
     * @param isCompress 是否压缩
     */
    private void selectPic(boolean isCompress) {
        // The picker is limited to a single image, and the result is read at index 0. The real
        // path of that image is forwarded as a plain string.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 是否压缩
                        String path = result.get(0).getRealPath();
                        // The same picker serves two tiles: isCompress chooses whether the path
                        // opens the compress screen or the format screen.
                        if (isCompress) {
                            ImgCompressActivity.start(mActivity, path);
                        } else {
                            ImgFormatActivity.start(mActivity, path);
                        }
                    }

                    // Cancelling this single-image picker shows nothing, unlike selPic, which
                    // shows a toast.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 请求读写权限
     */
    private void reqReadPermission(String flag) {
        // isRefuse is set after any denial and never reset, so while storage is still not granted
        // every video tile opens the settings page instead of asking again.
        if (isRefuse && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // 如果拒绝过，那点击后不进行继续申请，直接跳转权限设置
            XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            // This branch makes no request and never reaches goToActivity. After granting in
            // settings, the user has to tap the tile again.
            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
        } else {
            // The request goes through mActivity, and the interceptor shows the storage
            // explanation as a notification that stays up. One of the callbacks below removes it.
            XXPermissions.with(mActivity)
                    .permission(Permission.Group.STORAGE)
                    .interceptor(new IPermissionInterceptor() {
                        @Override
                        public void requestPermissions(final Activity activity, final OnPermissionCallback callback, List<String> allPermissions) {
                            // The default request runs first, so the system dialog still appears.
                            // The notification is shown afterwards, with spaces stripped from the
                            // tip string, and noAutoDismiss keeps it until a callback dismisses
                            // it.
                            IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                        }
                    }).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The notification is dismissed before the all-granted check, so it also goes
                    // away on a partial grant.
                    if (popNotification != null) {
                        popNotification.dismiss();
                    }
                    // A partial grant leaves the user on the home screen without setting isRefuse.
                    // The next tap therefore asks again instead of opening settings.
                    if (!all) {
                        return;
                    }
                    goToActivity(flag);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanent denial opens the settings page right away. Any denial, permanent
                    // or not, still sets isRefuse below and shows the toast.
                    if (never) {
                        XXPermissions.startPermissionActivity(mActivity, permissions);
                    }
                    LogUtils.w(">没给权限");
                    isRefuse = true;
                    ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                    if (popNotification != null) {
                        popNotification.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 检测文档是否有操作权限
     *
     * @param flag 功能标识
     */
    private void checkPermission(String flag) {
        // From Android 11 (API 30), all-files access is checked with
        // Environment.isExternalStorageManager. If it is missing, the explanation popup is shown
        // instead of a request. If it is held, the document screen opens immediately, and unlike
        // the request paths, the save folders are not created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTipPopup(flag);
                return;
            }
            goToPdfActivity(flag);
        } else {
            requestReadPermission(flag);
        }
    }

    /**
     * 读写权限检测
     *
     * @param flag 读写功能标识
     */
    private void requestReadPermission(String flag) {
        // This path is used only below Android 11. It requests MANAGE_EXTERNAL_STORAGE with the
        // same notification interceptor as the video path, but it passes the fragment as the
        // context.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(final Activity activity, final OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // On a full grant, the document and image save folders are created if they
                        // are absent before the document screen opens. The notification is
                        // dismissed whether or not everything was granted.
                        if (all) {
                            String docSave = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
                            String imgSave = FileConstant.SAVE_IMG_FILE_DIR.getAbsolutePath();
                            FileUtils.createOrExistsDir(docSave);
                            FileUtils.createOrExistsDir(imgSave);

                            goToPdfActivity(flag);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial that is not permanent just removes the notification, with no
                        // toast and no navigation.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }


    /**
     * 跳转去 文档处理 界面
     *
     * @param flag 文档功能标识
     */
    private void goToPdfActivity(String flag) {
        // Each document flag maps to a source and target format key for SelDocFileActivity, with
        // the last argument false in every case. For example, FLAG_WORD_TO_PDF becomes
        // "format_word" to "format_pdf". Video flags match nothing and do nothing.
        switch (flag) {
            case FLAG_PDF_TO_WORD:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_word", false);
                break;
            case FLAG_PDF_TO_EXCEL:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_excel", false);
                break;
            case FLAG_PDF_TO_PPT:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_ppt", false);
                break;
            case FLAG_PDF_TO_TXT:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_txt", false);
                break;
            case FLAG_PDF_TO_IMG:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_img", false);
                break;
            case FLAG_WORD_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_word", "format_pdf", false);
                break;
            case FLAG_EXCEL_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_excel", "format_pdf", false);
                break;
        }
    }

    /**
     * 显示权限说明弹窗，同意后请求读写权限
     */
    private void showPermissionTipPopup(String flag) {
        // Repeated taps while the popup is visible do nothing. Otherwise a new window is built and
        // stored each time.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        PermissionTipPopup popup = new PermissionTipPopup(new PermissionTipPopup.OnPermissionTipLister() {
            @Override
            public void onClosePopup() {
                // Closing the popup only dismisses it: no request is made, and the tile stays
                // unopened.
                commonPopupWindow.dismiss();
            }

            @Override
            public void onClickAgree() {
                // The request is started first and the popup is dismissed afterwards. The
                // permission result arrives later through reqPermission's callback.
                reqPermission(flag);
                commonPopupWindow.dismiss();
            }
        });
        // The popup is built from popup_permission_tip with the listener above and shown centred
        // over the activity's decor view.
        commonPopupWindow = PopupHolder.basePopupWindow(mActivity, R.layout.popup_permission_tip, popup);
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 请求读写权限
     */
    private void reqPermission(String flag) {
        // This matches requestReadPermission except that there is no interceptor, so no
        // notification appears, and a denial that is not permanent passes silently.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // On a full grant, this ensures the same two save folders exist and then
                        // opens the document screen for the flag captured when the popup was
                        // shown.
                        if (all) {
                            String docSave = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
                            String imgSave = FileConstant.SAVE_IMG_FILE_DIR.getAbsolutePath();
                            FileUtils.createOrExistsDir(docSave);
                            FileUtils.createOrExistsDir(imgSave);
                            goToPdfActivity(flag);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                    }
                });
    }

    /**
     * The image-to-PDF picker allows up to 50 images and hides the camera entry. Each image's real
     * path is collected in the order returned, and the whole list goes to ImgConversionActivity.
     */
    private void selPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(50)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> path = new ArrayList<>();
                        for (LocalMedia media : result) {
                            path.add(media.getRealPath());
                        }
                        ImgConversionActivity.start(mActivity, path);
                    }

                    @Override
                    public void onCancel() {
                        // Unlike the single-image picker, a cancel here is reported with a toast.
                        ToastUtils.showShort("已取消选择!");
                    }
                });


    }

    /**
     * Requests the whole storage group with the shared notification interceptor. Once fully
     * granted, it resumes the image tile identified by type.
     */
    private void reqImgReadPermission(int type) {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(final Activity activity, final OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Only codes 0, 1 and 2 lead anywhere; any other value just dismisses
                            // the notification. A partial grant also opens nothing.
                            switch (type) {
                                case 0:
                                    selectPic(false);
                                    break;
                                case 1:
                                    selPic();
                                    break;
                                case 2:
                                    selectPic(true);
                                    break;
                            }
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    // Unlike reqReadPermission, a denial here never sets isRefuse, so image tiles
                    // keep asking instead of jumping straight to settings.
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
