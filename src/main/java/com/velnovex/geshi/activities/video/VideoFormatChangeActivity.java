/*
 * Lets the user pick one video, preview it, choose a target format and optional resolution, frame
 * rate and bitrate, then transcode it with FFmpegKit into a file under Constant.DEST_FILE_DIR.
 * start opens a one-video album picker and launches the activity with the chosen Photo. initData
 * reads that Photo and the title, and initView wires playback, the settings rows and the convert
 * button, then calls initVideoInfo to read the source width, height, frame rate and bitrate. The
 * popup methods store each choice in a setting* field plus its last index, and videoChangeFormat
 * fills any empty setting from the source values. On success the output is saved as a Work row,
 * passed to the media scanner and opened in VideoPlayActivity.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoFormatChangeBinding;
import com.velnovex.geshi.popup.BitrateSettingPopup;
import com.velnovex.geshi.popup.FramesSettingPopup;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.popup.ResolvingPowerPopup;
import com.velnovex.geshi.popup.SelectVideoFormatPopup;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FormatVideoCmdUtils;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.CommonPopupWindow;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class VideoFormatChangeActivity extends BaseActivity<ActivityVideoFormatChangeBinding> {

    /**
     * Comes from the param_video extra; its uri feeds the VideoView, its path feeds FFprobe, the
     * retriever, the GSY player and FFmpeg, and its duration drives the progress percentage.
     */
    public Photo selVideo = null;
    /**
     * Set by the VideoView's prepared callback.
     */
    public MediaPlayer mp;
    /**
     * Progress tick that copies the VideoView position to the slider every 100 ms; kept in a field
     * so the slider listeners can remove it during a drag and post it again afterwards.
     */
    public Runnable durRunnable;
    public String title;
    //是否正在播放
    public boolean isPlaying;
    public String targetFormat;
    //视频原始信息
    public String videoWidth;
    public String videoHeight;
    /**
     * Defaults to "30" so initVideoInfo still has a number to parse and display if the metadata
     * lookups set nothing.
     */
    public String videoFrameRate = "30";
    /**
     * Bits per second until initVideoInfo rewrites it as a kilobit string, e.g. "2048000" becomes
     * "2000k".
     */
    public String videoBitrate = "2048000";
    //用于弹窗控制
    public CommonPopupWindow commonPopupWindow;
    //弹窗，用于提示权限，为了在权限改变后可以关闭
    public PopNotification popNotification;
    //分辨率设置
    public String settingWidth;
    /**
     * Null or empty means the user picked nothing in that popup; videoChangeFormat then copies in
     * the source value.
     */
    public String settingHeight;
    //帧率设置
    public String settingFrameRate;
    //比特率设置
    public String settingBitrate;
    //MediaMetadataRetriever 类提供了一种统一的接口来从输入媒体文件中检索帧和元数据
    public MediaMetadataRetriever metadataRetriever;

    //记住每次选择的位置，用于再次打开弹窗时显示
    public int frameRatePosition = -1;
    public int bitratePosition = -1;
    /**
     * -1 is the value before any popup's onResult has stored an index; each position is passed
     * back into its popup on the next open.
     */
    public int resolvingPowerPosition = -1;

    public static void start(Activity act, String title) {
        // Opens an album limited to a single video; nothing happens unless the callback returns at
        // least one item.
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setVideo(true)
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            // Extra keys must match the ones initData reads: "param_title" and
                            // "param_video".
                            Intent intent = new Intent(act, VideoFormatChangeActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        // Photo is Parcelable, so it travels whole through the intent.
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        // Toggles preview playback; resuming first seeks to the slider value, so playback
        // continues from a position set by dragging.
        binding.btnPlay.setOnClickListener(v -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        // Playback starts at once, so isPlaying starts true and the first tap of btnPlay pauses.
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;
        //定时刷新进度条
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        // On prepare the slider range becomes the duration in milliseconds; labels and tvTime
        // divide by 1000 first, so 125000 ms is shown as 125 seconds formatted by CommonUtil.
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime((long) mp.getDuration() / 1000));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value1 -> CommonUtil.convertSecondsToTime((long) (value1 / 1000)));
            // fromUser separates drags from the 100 ms ticks: only a drag removes the tick and
            // seeks, so the tick does not push the thumb back while the user moves it.
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    // Playback pauses for the whole drag and only restarts in onStopTrackingTouch.
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                //滑动停止
                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Restarts playback and posts the tick again, since the change listener
                    // removed it during the drag.
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });

        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(mp -> mp.start());

        // Returning true marks the error as handled, so VideoView shows this tip dialog instead of
        // its own error dialog and does not call the completion listener.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "\u65e0\u6cd5\u64ad\u653e\u6b64\u89c6\u9891");
            return true;
        });

        // Second preview in a GSY player, set up from the file path with the upper-cased file name
        // as title; onResume, onPause and onDestroy below drive its lifecycle.
        binding.gsyVideo.setUp(selVideo.path, true, FileUtils.getFileName(selVideo.path).toUpperCase());
        binding.gsyVideo.getTitleTextView().setVisibility(View.VISIBLE);
        binding.gsyVideo.getBackButton().setVisibility(View.VISIBLE);
        binding.gsyVideo.setIsTouchWiget(true);
        //关闭的监听
        binding.gsyVideo.getBackButton().setOnClickListener(view -> onBackPressed());
        binding.gsyVideo.startPlayLogic();
        //隐藏全屏按钮
        binding.gsyVideo.getFullscreenButton().setVisibility(View.GONE);

        binding.tvCurrentTitle.setText(FileUtils.getFileName(selVideo.path).toUpperCase());

        // Each row opens its popup; choices land in targetFormat or the setting* fields and update
        // the row's label.
        binding.llTargetFormat.setOnClickListener(v -> showSelTypeDialog());
        binding.llResolvingPower.setOnClickListener(v -> showResolutionPopup());
        binding.llFrameRate.setOnClickListener(v -> showFramesPopup());
        binding.llVideoBitrate.setOnClickListener(v -> showBitratePopup());

        // A target format is required first. A non-VIP user for whom isUseVideoFormat is already
        // true is blocked: logged-in users get the VIP dialog and a toast, others get no feedback.
        // The success callback in videoChangeFormat sets that flag.
        binding.btnFormat.setOnClickListener(v -> {
            if (TextUtils.isEmpty(targetFormat)) {
                ToastUtils.showShort("\u8bf7\u5148\u9009\u62e9\u76ee\u6807\u683c\u5f0f");
            } else {
                if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoFormat()) {
                    if (!NewVipUtil.isNotLogin(mActivity)) {
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("\u5df2\u65e0\u8bd5\u7528\u6b21\u6570\uff0c\u5f00\u901aVIP\u65e0\u9650\u4f7f\u7528");
                    }
                } else {
                    // Name is the millisecond timestamp, a fixed label and the chosen extension,
                    // so runs get different names and a pick of "mp4" gives a name ending in
                    // ".mp4".
                    String destFileName = System.currentTimeMillis() + "_\u8f6c\u6362." + targetFormat;
                    videoChangeFormat(destFileName, selVideo.path);
                }
            }
        });
        // Runs after every listener is set; fills the three source labels shown in the settings
        // rows.
        initVideoInfo();
    }

    /**
     * 初始化视频信息
     */
    @SuppressLint("SetTextI18n")
    public final void initVideoInfo() {
        // Width and height come first from FFprobe's stream 0, then the retriever overwrites them
        // and also supplies bitrate and frame rate; the FFprobe values remain only if the
        // retriever fails before those assignments.
        try {
            MediaInformationSession mediaInformationSession = FFprobeKit.getMediaInformation(selVideo.path);
            // This return leaves the whole method, so the retriever step and the label updates are
            // skipped when FFprobe yields no media information.
            if (mediaInformationSession.getMediaInformation() == null) {
                return;
            }
            //获取视频的宽高
            JSONArray streams = mediaInformationSession.getMediaInformation()
                    .getAllProperties()
                    .getJSONArray("streams");
            videoWidth = streams.getJSONObject(0).getString("width");
            videoHeight = streams.getJSONObject(0).getString("height");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            metadataRetriever = new MediaMetadataRetriever();
            //设置数据源
            metadataRetriever.setDataSource(selVideo.path);
            videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String bitrate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // A null bitrate keeps the current value, by default "2048000".
            if (bitrate != null) {
                videoBitrate = bitrate;
            }
            // May be null or "0" for some files, which triggers the fallback below.
            videoFrameRate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            //有一些视频获取不到帧率，就用MediaExtractor来获取
            if (videoFrameRate == null || Double.parseDouble(videoFrameRate) == 0) {
                MediaExtractor mediaExtractor = new MediaExtractor();
                videoFrameRate = "30";
                try {
                    mediaExtractor.setDataSource(selVideo.path);
                    int trackCount = mediaExtractor.getTrackCount();
                    for (int i = 0; i < trackCount; i++) {
                        MediaFormat format = mediaExtractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("video/")) {
                            if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                                videoFrameRate = String.valueOf(frameRate);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Released in finally so the extractor is freed even when setDataSource
                    // throws.
                    mediaExtractor.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Divides by 1024 and truncates: 2048000 gives "2000k", 1500000 gives "1464k". The bitrate
        // popup and the fallback in videoChangeFormat both receive this string.
        videoBitrate = (int) (Double.parseDouble(videoBitrate) / 1024) + "k";

        binding.tvResolvingPower.setText(videoWidth + "\u00d7" + videoHeight);
        // Shown with two decimals, so "30" appears as "30.00".
        binding.tvFrameRate.setText(decimalFormat.format(Double.parseDouble(videoFrameRate)));
        binding.tvVideoBitrate.setText(videoBitrate);
    }

    /**
     * 使用FFMPEG转换视频格式
     */
    public final void videoChangeFormat(String destFileName, String videoPath) {
        // Without storage permission nothing is converted. If permission was already asked, the
        // user is sent to the settings page; otherwise a confirm dialog leads to the request, and
        // a grant calls this method again with the same arguments.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // False until onDenied stores true, so the first attempt always goes through the
            // dialog.
            boolean isRequestPermission = SPUtils.getInstance().getBoolean("isRequestPermission");
            if (isRequestPermission) {
                ToastUtils.showShort("\u8bf7\u7ed9\u4e88\u5b58\u50a8\u6743\u9650\u4ee5\u6b63\u5e38\u4f7f\u7528\u5e94\u7528");
                //已申请过权限，直接跳转到权限设置页面
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dialog1, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            //申请多个权限
                            .permission(Permission.Group.STORAGE)
                            //设置权限请求拦截器（局部设置）
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    // Runs the library's default request, then shows a
                                    // notification that stays up; keeping it in a field lets both
                                    // result callbacks dismiss it. Spaces are stripped from the
                                    // tip text.
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);

                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                }
                            })
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Re-entry now passes the permission check and starts the
                                    // conversion.
                                    videoChangeFormat(destFileName,videoPath);
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    //记录已申请过权限
                                    SPUtils.getInstance().put("isRequestPermission", true);

                                    // never is true when the user denied permanently; only then is
                                    // the settings page opened.
                                    if (never) {
                                        // 被永久拒绝则转到应用详情设置页面
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }
                            });
                }
            });
            dialog.show();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.setText(R.id.dialog_tv_text, "\u4fdd\u5b58\u6587\u4ef6\u9700\u8981\u83b7\u53d6\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u524d\u5f80\u83b7\u53d6");
            return;
        }
        // Not cancelable, so the user cannot dismiss it mid-run; both branches of the FFmpeg
        // callback dismiss it.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);

        File mFile = new File(Constant.DEST_FILE_DIR, destFileName);
        //未设置的参数使用原视频的参数
        settingWidth = TextUtils.isEmpty(settingWidth) ? videoWidth : settingWidth;
        settingHeight = TextUtils.isEmpty(settingHeight) ? videoHeight : settingHeight;
        settingFrameRate = TextUtils.isEmpty(settingFrameRate) ? videoFrameRate : settingFrameRate;
        settingBitrate = TextUtils.isEmpty(settingBitrate) ? videoBitrate : settingBitrate;
        // FormatVideoCmdUtils builds the argument array passed to FFmpeg; the space-joined copy
        // below exists only for the log.
        String[] script = FormatVideoCmdUtils.getVideoFormatCmd(videoPath, mFile.getAbsolutePath(),
                settingWidth, settingHeight, settingFrameRate, settingBitrate);

        StringBuilder scriptCMD = new StringBuilder();
        for (String s : script) {
            scriptCMD.append(s).append(" ");
        }
        LogUtils.w("\u8bed\u53e5\u4e3a>>>>>>>" + scriptCMD);

        // Runs the job asynchronously; the lambda receives the finished session and branches on
        // its return code.
        FFmpegKit.executeWithArgumentsAsync(script, session -> {
            if (session.getReturnCode().isValueSuccess()) {
                // Marks the non-VIP flag after the first success, which is what the convert button
                // checks next time.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoFormat()) {
                    NewVipUtil.setSpIsUseVideoFormat();
                }
                loadingDialog.dismiss();
                Work work = new Work(FileUtils.getFileName(mFile),
                        mFile.getAbsolutePath(),
                        System.currentTimeMillis());
                work.setFileType(0);
                // insertWork's return value becomes the Work's uid before the Work is handed to
                // VideoPlayActivity.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                // Scanning adds the new file to the media store so it shows up in the gallery.
                MediaScannerConnection.scanFile(mActivity, new String[]{mFile.getAbsolutePath()}, null, null);
                ToastUtils.showLong("\u5904\u7406\u6210\u529f\u5e76\u4fdd\u5b58\u5230\u76f8\u518c");
                VideoPlayActivity.start(mActivity, mFile.getName(), work);
            } else {
                loadingDialog.dismiss();
                ToastUtils.showShort("\u5904\u7406\u5931\u8d25");
                // Logs the session's statistics on failure.
                LogUtils.w(session.getAllStatistics());
            }
        });

        // Registered on FFmpegKitConfig after the job starts; getTime is divided by
        // selVideo.duration, e.g. 15000 of 60000 gives 0.25, shown as 25%.
        FFmpegKitConfig.enableStatisticsCallback(newStatistics -> runOnUiThread(() -> {
            try {
                int progress = newStatistics.getTime();
                LogUtils.w(">>>>>>>>>>>>>" + progress);
                float percent = (float) progress / selVideo.duration;
                // Skips updates until some time has been processed.
                if (percent <= 0) {
                    return;
                }
                //由于有时会超过100%
                int text = Math.min(100, (int) (percent * 100));
                loadingDialog.setContent(String.format(Locale.getDefault(), "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49(%d%%)..", text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    public void showSelTypeDialog() {
        //用于选择视频格式
        commonPopupWindow = com.velnovex.geshi.popup.PopupHolder.basePopupWindow(this,
                R.layout.popup_format_type,
                new SelectVideoFormatPopup(type -> {
                    targetFormat = type;
                    commonPopupWindow.dismiss();
                    binding.tvTargetFormat.setText(targetFormat.toUpperCase());
                }));
        commonPopupWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //分辨率的弹窗
    public void showResolutionPopup() {
        // Bottom popup seeded with the source size and the last chosen index; onResult updates the
        // fields and label, and only onClickClose dismisses it.
        commonPopupWindow = com.velnovex.geshi.popup.PopupHolder.bottomPopupWindow(this,
                R.layout.popup_resolving_power_setting,
                new ResolvingPowerPopup(videoWidth, videoHeight, resolvingPowerPosition, new ResolvingPowerPopup.OnResolvingPowerListener() {
                    @Override
                    public void onClickClose() {
                        commonPopupWindow.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(int position, String mWidth, String mHeight) {
                        resolvingPowerPosition = position;
                        settingWidth = mWidth;
                        settingHeight = mHeight;
                        binding.tvResolvingPower.setText(settingWidth + "\u00d7" + settingHeight);
                    }
                }));
        commonPopupWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //帧率弹窗
    public void showFramesPopup() {
        // Seeded with the source frame rate; the chosen value is shown with two decimals like the
        // source label.
        commonPopupWindow = com.velnovex.geshi.popup.PopupHolder.bottomPopupWindow(this,
                R.layout.popup_frames_setting,
                new FramesSettingPopup(videoFrameRate, frameRatePosition, new FramesSettingPopup.OnFramesSettingListener() {
                    @Override
                    public void onClickClose() {
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onResult(int position, String mFrameRate) {
                        frameRatePosition = position;
                        settingFrameRate = mFrameRate;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        binding.tvFrameRate.setText(decimalFormat.format(Double.parseDouble(settingFrameRate)));
                    }
                }));
        commonPopupWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showBitratePopup() {
        // Seeded with the kilobit string from initVideoInfo; the choice is stored and shown as
        // returned, with no further formatting.
        commonPopupWindow = com.velnovex.geshi.popup.PopupHolder.bottomPopupWindow(this,
                R.layout.popup_bitrate_setting,
                new BitrateSettingPopup(videoBitrate, bitratePosition, new BitrateSettingPopup.OnBitrateListener() {
                    @Override
                    public void onClickClose() {
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onResult(int position, String mBitrate) {
                        bitratePosition = position;
                        settingBitrate = mBitrate;
                        binding.tvVideoBitrate.setText(settingBitrate);
                    }
                }));
        commonPopupWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GSY player follows the activity's lifecycle: it resumes here and pauses in onPause.
        binding.gsyVideo.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gsyVideo.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the GSY players so they do not outlive the activity.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_format_change;
    }
}
