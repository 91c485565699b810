/*
 * Plays a chosen video with a play button and a seek slider, then lets the user pick a cover image
 * and builds a new MP4 that shows that image before the video. Picking a cover leads into
 * pickAudioFromVideo, which checks storage permission and the VIP trial, runs an FFmpeg command
 * asynchronously, and then saves the result as a Work and opens the player. The MediaPlayer
 * captured when the video is prepared is shared with the progress callback, which divides encoding
 * time by its duration. isPlaying and curPosition carry the play state across onPause and
 * onRestart.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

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
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoCoverBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoCoverActivity extends BaseActivity<ActivityVideoCoverBinding> {
    public String title; // 界面的标题
    public Photo selVideo = null;
    public PopNotification popNotification;
    /**
     * Null until the VideoView reports it is prepared; the statistics callback skips progress
     * updates while it is still null.
     */
    public MediaPlayer mp;
    public boolean isPlaying;
    /**
     * Playback position in milliseconds, saved in onPause and used to seek again in onRestart.
     */
    public float curPosition;
    /**
     * Kept in a field so the slider listeners can stop this polling loop during a drag and post it
     * again afterwards.
     */
    public Runnable durRunnable;
    /**
     * Set from the picked image's real path just before pickAudioFromVideo runs, and inserted as
     * the first FFmpeg input.
     */
    public String coverPath; // 用户选择的封面图片

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        // The video's uri feeds the VideoView, and its path feeds both the output name and the
        // FFmpeg input.
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Resuming seeks to the slider's value first, so any position the user dragged to
                // while paused takes effect.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();//视频控件请求拿到焦点
        binding.videoView.start(); // 开始播放视频
        isPlaying = true;
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms by posting itself again. The value is clamped to valueTo
                // because the slider rejects values above its range, and the range is only the
                // real duration once the video is prepared.
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            // The slider range is in milliseconds, the same unit the label formatter and tvTime
            // divide by 1000 for display.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                if (fromUser) {
                    // User drags stop the polling loop so it does not pull the thumb back to the
                    // old position while seeking.
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public void onStartTrackingTouch(@NonNull final Slider slider) {
                    // Responds to when slider's touch event is being started
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @Override
                @SuppressLint("RestrictedApi")
                public void onStopTrackingTouch(@NonNull final Slider slider) {
                    // Responds to when slider's touch event is being stopped
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    // Restarts the polling loop that the change listener removed when the drag
                    // began.
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);
        // Returning true marks the error handled, so the VideoView shows this tip dialog instead
        // of its own error dialog.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        binding.btnCrop.setOnClickListener(view -> {
            // The cover picture is chosen first; the run starts with it once one is picked.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(new ImageEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // setMaxSelectNum(1) means the result holds a single image. The output
                            // keeps the video's base name with an .mp4 extension.
                            coverPath = result.get(0).getRealPath();
                            pickAudioFromVideo(FileUtils.getFileNameNoExtension(selVideo.path) + ".mp4", selVideo.path);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
    }

    /**
     * The encoding always reads the coverPath field, so it must be set before this is called. When
     * permission is granted from the dialog, this method calls itself again with the same
     * arguments.
     */
    public final void pickAudioFromVideo(String destFileName, String videoPath) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // The flag is set after an earlier denial, so a repeat attempt goes straight to the
            // system settings page rather than asking again.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog dialog = new CenterDialog(VideoCoverActivity.this,
                    R.layout.dialog_show_tip,
                    new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok},
                    false);
            dialog.setOnCenterClickListener((dialog1, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    // Spaces are stripped from the tip text before it is shown.
                                    // The notification stays up until one of the callbacks below
                                    // dismisses it.
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                }
                            }).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            pickAudioFromVideo(destFileName, videoPath);
                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Remembering the denial sends later attempts down the settings-page
                            // branch above.
                            SPUtils.getInstance().put("isRequestPermission", true);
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
            return;
        }

        // A non-VIP user who has already used the free run is stopped here. The VIP dialog appears
        // only for logged-in users, and both cases return without encoding.
        if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoMD5()) {
            if (!NewVipUtil.isNotLogin(mActivity)) {
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // Prevents overwriting the source. For example, a video at DEST_FILE_DIR/clip.mp4 would
        // give the same path as its output, so the output becomes clip_cover.mp4. Any existing
        // file at the chosen path is deleted first.
        File outMp4 = new File(Constant.DEST_FILE_DIR,
                new File(Constant.DEST_FILE_DIR, destFileName).getAbsolutePath().equals(new File(videoPath).getAbsolutePath())
                        ? FileUtils.getFileNameNoExtension(destFileName) + "_cover.mp4" : destFileName);
        if (outMp4.exists()) {
            outMp4.delete();
        }
        // Width and height are read from the source so that the -s option scales the result to the
        // video's own size.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // 用封面图片和原视频拼接生成新视频，尺寸与原视频一致
        String format = String.format(
                "-y -loop 1 -framerate 1 -t 3 -i \"%s\" -i \"%s\" -f lavfi -t 1.0 -i anullsrc=channel_layout=stereo:sample_rate=44100 -filter_complex [0:v]scale=iw:ih[outv0];[1:v]scale=iw:ih[outv1];[outv0][outv1]concat=n=2:v=1:a=0:unsafe=1[outv];[2:a][1:a]concat=n=2:v=0:a=1[outa] -map [outv] -map [outa] -r 15 -b 1M -f mp4 -vcodec libx264 -c:a aac -pix_fmt yuv420p -s %s -preset superfast \"%s\"",
                coverPath, videoPath, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), outMp4.getAbsolutePath());
        new StringBuilder().append("pickAudioFromVideo: ").append(format);
        FFmpegKit.executeAsync(format, session -> {
            loadingDialog.dismiss();
            // The trial is marked used only after a successful run, so a failed encoding does not
            // use up the free attempt.
            if (session.getReturnCode().isValueSuccess()) {
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoMD5()) {
                    NewVipUtil.setSpIsUseVideoMd5();
                }
                Work work = new Work(FileUtils.getFileName(outMp4), outMp4.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0); // was 1 (audio), which listed this video among the audio works
                // The id returned by the insert becomes the Work's uid before it is handed to the
                // player screen.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                ToastUtils.showLong("处理成功并保存到" + outMp4.getAbsolutePath());
                VideoPlayActivity.start(mActivity, outMp4.getName(), work);
            } else {
                ToastUtils.showShort("处理失败");
                new StringBuilder().append("pickAudioFromVideo: ").append(session.getState());
                new StringBuilder().append("pickAudioFromVideo:2 ").append(session.getReturnCode());
                new StringBuilder().append("pickAudioFromVideo:3 ").append(session.getLogsAsString());
            }
        });
        // The callback is registered after executeAsync is started. The output also contains the
        // cover segment, so the encoded time can pass the source duration. Percent is therefore
        // capped at 100. For example, time 4500 against a duration of 9000 gives 0.5, shown as
        // 50%.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            if (mp == null) {
                return;
            }
            // 切换到主线程更新进度
            runOnUiThread(() -> {
                try {
                    final float p = (float) statistics.getTime() / mp.getDuration();
                    // Early statistics can report zero time, and skipping them keeps the dialog on
                    // its initial text.
                    if (p <= 0) {
                        // 当进度为0时，不再执行后续逻辑
                        return;
                    }
                    int percent = Math.min(100, (int) (p * 100));
                    loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", percent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here because the VideoView can lose its position while the activity is stopped.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The video resumes only if it was playing when the activity left the screen. Otherwise
        // the button is reset to the play icon.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cover;
    }
}
