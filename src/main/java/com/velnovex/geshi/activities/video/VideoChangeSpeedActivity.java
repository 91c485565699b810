/*
 * Lets the user pick one video from the album, preview it at a chosen speed, and export a re-timed
 * copy with FFmpeg. start opens the picker and launches the activity with the title and the picked
 * Photo as extras; initData reads them, and initView plays selVideo.uri and wires the player,
 * slider and speed grid. The speed field is shared state: playback parameters, the slider's scaled
 * timeline, seek mapping and the FFmpeg arguments all read it. Saving first passes a VIP trial
 * gate and a storage permission check, then runs FFmpeg asynchronously, records the output in the
 * database and opens it for playback.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.PlaybackParams;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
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
import com.velnovex.geshi.adapter.VideoSpeedAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoChangeSpeedBinding;
import com.velnovex.geshi.model.VideoSpeedBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FFmpegUtils;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoChangeSpeedActivity extends BaseActivity<ActivityVideoChangeSpeedBinding> {

    public String[] value = {"0.25x", "0.5x", "1x", "1.5x", "2x"};
    public String title;
    /**
     * The picked video. Its uri feeds the VideoView and its path feeds FFmpeg and the output file
     * extension.
     */
    public Photo selVideo = null;
    /**
     * Set only in the prepared listener, so it is null until the first prepare; the FFmpeg
     * progress callback divides by its duration.
     */
    public MediaPlayer mp;
    /**
     * Playback and export rate, 1f until a grid item is clicked. Slider values equal source
     * milliseconds divided by this.
     */
    public float speed = 1f;
    /**
     * Kept in a field so the slider drag can remove it and onStopTrackingTouch can post it again.
     */
    public Runnable durRunnable;
    /**
     * Shown while the system permission request is open and dismissed in both onGranted and
     * onDenied.
     */
    public PopNotification popNotification;
    public boolean isPlaying;
    /**
     * Opens the album limited to one video item. The activity is launched only when the callback
     * returns at least one selection, so cancelling starts nothing.
     */
    public static void start(final Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoChangeSpeedActivity.class);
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
                // Resumes from the slider's current value, which is on the sped-up timeline, so it
                // is multiplied by speed to get the source position seekTo takes.
                binding.videoView.seekTo((int) (binding.slider.getValue() * speed));
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;
        // Polls every 100 ms for as long as it stays posted. It maps the source position onto the
        // scaled timeline and caps it at the slider's maximum: at 2x, a source position of 10000
        // ms sets the slider to 5000.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min((binding.videoView.getCurrentPosition() / speed), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        // Runs on every prepare, including after each speed change reloads the URI, so the new
        // speed is applied and the slider range is rescaled each time.
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mp = mediaPlayer;
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            mp.setPlaybackParams(playbackParams);
            binding.videoView.seekTo(0);
            // Shows the duration after speed-up: a 60000 ms video at 2x gives 60000 / 2 / 1000 =
            // 30 seconds, and valueTo on the next line becomes 30000.
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime((long) (mediaPlayer.getDuration() / speed / 1000f)));
            binding.slider.setValueTo(mediaPlayer.getDuration() / speed);
            // Labels and tvTime treat slider values as milliseconds and convert them to whole
            // seconds before formatting.
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000f)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000f)));
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    // Slider values are on the sped-up timeline, so multiplying by speed maps back to
                    // a source position for seekTo. The polling runnable is removed first so it
                    // cannot overwrite the drag; onStopTrackingTouch posts it again.
                    binding.videoView.seekTo((int) (value * speed));
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    // Pauses while the thumb is dragged. The change listener above removes the
                    // polling runnable during user drags, so the thumb is not moved underneath the
                    // finger.
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Restarts playback from the last dragged seek and posts the polling runnable
                    // again so the slider follows playback.
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Restarting the player on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog; this dialog replaces it.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog centerDialog = new CenterDialog(mActivity,
                    R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        // A non-VIP whose single trial is used up is blocked. The VIP dialog and toast appear only
        // when isNotLogin is false. Otherwise the output name is the current time plus a fixed
        // suffix and the source file's extension.
        binding.btnSaveVideo.setOnClickListener(v -> {
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoChangeSpeed()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
            } else {
                saveVideo(System.currentTimeMillis() + "_视频调速." + FileUtils.getFileExtension(selVideo.path),
                        selVideo.path);
            }
        });
        initAdapter();
    }

    /**
     * Builds the five-column speed grid. A click stores the new speed and reloads the same URI;
     * the reload triggers the prepared listener, which applies the speed and rescales the slider.
     * The adapter's selected index is then updated and the whole list redrawn.
     */
    public final void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        binding.rvSpeed.setLayoutManager(layoutManager);
        VideoSpeedAdapter videoSpeedAdapter = new VideoSpeedAdapter(VideoSpeedBean.getVideoSpeedList());
        binding.rvSpeed.setAdapter(videoSpeedAdapter);
        videoSpeedAdapter.setOnItemClickListener((positionIndex, speed) -> {
            this.speed = speed;
            binding.videoView.setVideoURI(selVideo.uri);
            binding.videoView.start();
            videoSpeedAdapter.positionIndex = positionIndex;
            videoSpeedAdapter.notifyDataSetChanged();
        });
    }
    /**
     * Without storage permission this either sends the user to settings, when an earlier request
     * was denied, or shows an explanation dialog whose OK button starts the request. In those
     * branches it returns without processing. With permission it shows a non-cancelable loading
     * dialog and runs FFmpeg.
     */
    public final void saveVideo(final String destFileName, final String videoPath) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // The flag is written in onDenied, so after one denial later saves skip the dialog and
            // go straight to the permission settings screen.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog centerDialog = new CenterDialog(this,
                    R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            centerDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    // Runs the default request first, then shows a persistent
                                    // notification that explains the permission while the system
                                    // prompt is open.
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                }
                            }).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Calls saveVideo again with the same arguments. Permission is
                                    // now granted, so this second call goes on to the FFmpeg step.
                                    saveVideo(destFileName, videoPath);
                                    if (popNotification != null)
                                        popNotification.dismiss();
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    SPUtils.getInstance().put("isRequestPermission", true);
                                    if (never) {
                                        // When the user has chosen never to be asked again, only
                                        // the settings screen can grant the permission.
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null)
                                        popNotification.dismiss();
                                }
                            });
                }
            });
            centerDialog.show();
            centerDialog.setCancelable(false);
            centerDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // The name starts with a millisecond timestamp, so a collision is unlikely; any existing
        // file at that path is still removed before FFmpeg writes its output there.
        File destFile = new File(Constant.DEST_FILE_DIR, destFileName);
        if (destFile.exists())
            destFile.delete();
        // Reads speed at call time, so the export uses the rate the preview currently shows.
        FFmpegKit.executeWithArgumentsAsync(FFmpegUtils.changePTS(videoPath, destFile.getAbsolutePath(), speed), session -> {
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // The first successful export by a non-VIP uses up the trial, and the save gate
                // blocks any later export.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoChangeSpeed()) {
                    NewVipUtil.setSpIsUseVideoChangeSpeed();
                }
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // insertWork's return value is stored as the uid before the Work is handed to
                // VideoPlayActivity.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                // Asks the media scanner to index the new file; no callback is passed.
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, destFile.getName(), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        // Registers a global statistics callback that updates the loading dialog's percentage on
        // the UI thread.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    // Progress is the encoded time divided by the source duration. For example,
                    // 15000 ms against a 60000 ms source gives 0.25, shown as 25%. Non-positive
                    // values are skipped, values are capped at 100, and any exception is printed
                    // and that update dropped.
                    float progress = (float) statistics.getTime() / mp.getDuration();
                    if (progress <= 0) return;
                    int p = Math.min(100, (int) (progress * 100f));
                    loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", p));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_change_speed;
    }
}
