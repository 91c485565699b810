/*
 * Lets the user pick one video, preview it, and re-encode it with FFmpeg at a reduced resolution
 * and bitrate. The static start method opens the album picker and launches this screen with the
 * chosen video; initData reads it back, and initView wires up playback, the seek slider and two
 * percentage sliders. Those sliders update rateResolution and rateBitrate, which drive both the
 * on-screen size estimate and the FFmpeg arguments built in compressVideo. The prepared listener
 * fills in mp, videoWidth and videoHeight, which the compression step and its progress display
 * later rely on. After a successful encode, the output is recorded in the database, scanned into
 * the media store and opened in the player screen.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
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
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoCompressBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity's layout binding is supplied through BaseActivity, and getLayoutId names the layout
 * it inflates.
 */
public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding> {

    public String title;
    public Photo selVideo = null;
    public boolean isPlaying;
    public Runnable durRunnable;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onRestart.
     */
    public float curPosition;
    public MediaPlayer mp;
    public int videoWidth, videoHeight;
    /**
     * Scale factors from 0.01 to 1.0, taken from the two sliders' percentage values divided by
     * 100; 1.0 means unchanged.
     */
    public float rateResolution = 1.0f, rateBitrate = 1.0f;
    public PopNotification popNotification;
    /**
     * Kept as a field so onDestroy can close the retriever that compressVideo opened.
     */
    public MediaMetadataRetriever metadataRetriever;

    /**
     * Shows a single-selection, video-only album; only a non-empty result launches the activity,
     * passing the title and the chosen Photo under the keys that initData reads.
     */
    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoCompressActivity.class);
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
        // The Photo must be present: initView uses selVideo's uri, size and path without a null
        // check.
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.btnPlay.setOnClickListener(v -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Seeks to the slider's value before resuming, so playback continues from wherever
                // the thumb was dragged while paused.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;
        // Polls every 100 ms to move the seek slider with playback. The clamp is needed because
        // valueTo is set only once the video is prepared, and a Material Slider throws if its
        // value exceeds valueTo.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(),
                        binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        // Runs once the media is ready. It caches the player and native dimensions that
        // compressVideo needs, and sets the slider range to the duration in milliseconds.
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            binding.tvResolution.setText(String.format(Locale.getDefault(), "分辨率 %d*%d %d%%",
                    (int) (videoWidth * rateResolution), (int) (videoHeight * rateResolution),
                    (int) binding.sliderResolution.getValue()));
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            // Only user drags seek the video. They also stop the polling runnable, so it cannot
            // overwrite the thumb position while the user is dragging.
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
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Releasing the thumb resumes playback and restarts the polling runnable that
                    // the change listener removed.
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(mp -> mp.start());
        // Returning true marks the error as handled, so only this tip dialog is shown.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1,
                    new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        long size = selVideo.size;
        String beforeSize = ConvertUtils.byte2FitMemorySize(size, 2);
        binding.tvBefore.setText(beforeSize);
        binding.tvAfter.setText(beforeSize);
        // Estimates output size by scaling the original byte count by the square of the resolution
        // factor, since pixel count falls with both width and height, and then by the bitrate
        // factor. For example, a 100 MB file at 50% resolution and 100% bitrate gives 100 × 0.25 ×
        // 1.0 = 25 MB.
        binding.sliderResolution.addOnChangeListener((slider, value, fromUser) -> {
            rateResolution = value / 100;
            long total = (long) (size * Math.pow(rateResolution, 2.0) * rateBitrate);
            binding.tvResolution.setText(String.format(Locale.getDefault(), "分辨率 %d*%d %d%%",
                    (int) (videoWidth * rateResolution), (int) (videoHeight * rateResolution),
                    (int) value));
            binding.tvAfter.setText(ConvertUtils.byte2FitMemorySize(total, 2));
        });
        binding.sliderBitrate.addOnChangeListener((slider, value, fromUser) -> {
            rateBitrate = value / 100;
            // The bitrate slider's estimate multiplies the original size by both current factors,
            // each applied once.
            long total = (long) (size * rateResolution * rateBitrate);
            binding.tvBitrate.setText(String.format(Locale.getDefault(), "比特率 %d%%", (int) value));
            binding.tvAfter.setText(ConvertUtils.byte2FitMemorySize(total, 2));
        });

        binding.btnCompress.setOnClickListener(v -> {
            // Non-VIP users are blocked once their trial use is recorded; the VIP dialog appears
            // only if the login check reports false. The trial flag itself is set only after a
            // successful encode, in compressVideo's callback.
            if (NewVipUtil.isNotVip(mActivity)) {
                if (NewVipUtil.isUseCompress()) {
                    if (Boolean.FALSE.equals(NewVipUtil.isNotLogin(mActivity))) {
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }
            }
            // Output name is the current time in milliseconds plus a suffix, keeping the source
            // extension so FFmpeg infers the same container. The last argument is the size in MB
            // (bytes divided by 1048576).
            compressVideo(System.currentTimeMillis() + "_压缩." + FileUtils.getFileExtension(selVideo.path),
                    selVideo.path, ConvertUtils.byte2MemorySize(size, 1048576));
        });
    }

    public final void compressVideo(String destFileName, String videoPath, double videoSize) {
        // Without storage permission, this call only starts the permission flow and returns;
        // compression runs later, from onGranted.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // This flag is set after any earlier denial. Once set, the user is sent straight to
            // the app's permission settings instead of seeing the explanatory dialog again.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip,
                        new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                dialog.setOnCenterClickListener((dialog1, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        XXPermissions.with(mActivity).permission(Permission.Group.STORAGE)
                                .interceptor(new IPermissionInterceptor() {
                                    @Override
                                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                        // Runs the default request and shows a persistent
                                        // notification explaining the permission while the system
                                        // prompt is visible; both callbacks dismiss it.
                                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip)
                                                .replaceAll(" ", "")).noAutoDismiss();
                                    }
                                })
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Calls itself again now that permission is granted, so
                                        // the check passes and encoding begins.
                                        compressVideo(destFileName, videoPath, videoSize);
                                        if (popNotification != null) {
                                            popNotification.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        SPUtils.getInstance().put("isRequestPermission", true);
                                        // When the user has chosen never to be asked again, only
                                        // the settings page can grant the permission.
                                        if (never) {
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
                dialog.setCancelable(false);
                dialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            }
            return;
        }

        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        metadataRetriever = new MediaMetadataRetriever();
        // The path must be a readable local file; setDataSource throws for an invalid path.
        metadataRetriever.setDataSource(videoPath);
        String bitrateValue = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // Without a bitrate entry the file's average, size × 8 over its duration, stands in.
        long sourceBitrate = bitrateValue != null ? Long.parseLong(bitrateValue)
                : selVideo.size * 8000 / Math.max(1, selVideo.duration);
        // The metadata bitrate is in bits per second; it is scaled and then divided by 1048576 to
        // give the value placed before "M". For example, 4,194,304 bps at 50% gives 2,097,152,
        // which becomes 2.0 and is written as "2.00M".
        float bitrate = (float) ConvertUtils.byte2MemorySize((long)
                        (sourceBitrate * rateBitrate),
                1048576);
        File outputFile = new File(Constant.DEST_FILE_DIR, destFileName);
        // FFmpeg arguments must use plain ASCII digits and '.' as decimal separator
        FFmpegKit.executeWithArgumentsAsync(new String[]{
                        "-i",
                        videoPath,
                        "-vf",
                        String.format(Locale.US, "scale=trunc(%d/2)*2:trunc(%d/2)*2",
                                (int) (videoWidth * rateResolution), (int) (videoHeight * rateResolution)),
                        "-b:v",
                        String.format(Locale.US, "%.2fM", bitrate),
                        "-preset",
                        "superfast",
                        outputFile.getAbsolutePath()
                }, session -> {
                    // The callback reports success by return code; any other outcome shows only
                    // the failure toast.
                    dialog.dismiss();
                    if (session.getReturnCode().isValueSuccess()) {
                        if (NewVipUtil.isNotVip(mActivity)) {
                            // The trial use is recorded only after a successful encode, so a
                            // failed attempt does not use up the non-VIP allowance.
                            if (!NewVipUtil.isUseCompress()) {
                                NewVipUtil.setSpIsUseCompress();
                            }
                        }
                        dialog.dismiss();
                        Work work = new Work(FileUtils.getFileName(outputFile),
                                outputFile.getAbsolutePath(),
                                System.currentTimeMillis());
                        work.setFileType(0);
                        // The id returned by the insert becomes the Work's uid, so the player
                        // screen receives a record that matches its database row.
                        work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                        // Media scanning makes the new file appear in the gallery, as the success
                        // toast claims.
                        MediaScannerConnection.scanFile(mActivity,
                                new String[]{outputFile.getAbsolutePath()}, null, null);
                        ToastUtils.showLong("处理成功并保存到相册");
                        VideoPlayActivity.start(mActivity, outputFile.getName(), work);
                    } else {
                        ToastUtils.showShort("处理失败");
                    }
                }
        );

        // Progress is FFmpeg's encoded time divided by the player's duration, both in
        // milliseconds. For example, 15,000 of 60,000 gives 25%; non-positive ratios are skipped
        // and the value is capped at 100. UI updates are posted to the main thread, and any
        // exception is only printed, so a progress error never interrupts the encode.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float rate = (float) statistics.getTime() / mp.getDuration();
                if (rate <= 0) return;
                int pro = (int) (rate * 100);
                pro = Math.min(pro, 100);
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", pro));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position because the VideoView may lose its place while the activity is
        // stopped.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes from the saved position only if it was playing before the activity left
        // the screen; otherwise only the button icon is restored.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The retriever exists only if compressVideo got past the permission check. A failing
        // close is rethrown as an unchecked exception.
        if (metadataRetriever != null) {
            try {
                metadataRetriever.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_compress;
    }
}
