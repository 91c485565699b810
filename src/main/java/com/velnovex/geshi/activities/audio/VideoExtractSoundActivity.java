/*
 * Lets the user pick one video, plays it with a seek slider, and extracts its audio track to an
 * MP3 with FFmpegKit. The static start method opens the picker and passes the chosen video and a
 * title as extras; initData reads them and initView sets up playback, the slider polling loop and
 * the extract button. pickAudioFromVideo first checks storage permission and a VIP or trial
 * allowance, then runs ffmpeg in the background, records the output in the database and opens the
 * audio player. The prepared MediaPlayer kept in mp is shared with the progress callback, which
 * divides by its duration.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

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
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoExtractSoundBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoExtractSoundActivity extends BaseActivity<ActivityVideoExtractSoundBinding> {

    public String title;
    public Photo selVideo = null;

    public Runnable durRunnable;
    public PopNotification popNotification;

    /**
     * Follows the play button's toggles and the initial autoplay; onRestart reads it to decide
     * whether to resume playback.
     */
    public boolean isPlaying;

    /**
     * Playback position in milliseconds saved in onPause so onRestart can seek back to it.
     */
    public float curPosition;

    /**
     * Opens the album picker limited to a single video and launches this activity with the title
     * and the selected Photo as extras; if the user confirms with nothing selected, no activity is
     * started.
     */
    public static void start(Activity act, String title) {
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
                            Intent intent = new Intent(act, VideoExtractSoundActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Both extras are written by start; selVideo is dereferenced in initView, so this activity
        // expects to be opened through that method.
        title = getIntent().getStringExtra("param_title");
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
                // Seeking to the slider value before starting makes playback resume from wherever
                // the user last dragged the thumb.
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

        // Polls playback every 100 ms by reposting itself on the VideoView, moving the slider to
        // the current position; the value is clamped to valueTo so the slider is never given a
        // value above its range.
        durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        };

        binding.videoView.post(durRunnable);

        // Only once the player is prepared is the duration known, so the slider range, duration
        // label and listeners are set here; the slider works in milliseconds throughout.
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            binding.slider.setValueTo(mp.getDuration());
            // Label and time text convert milliseconds to whole seconds first, e.g. a value of
            // 65000 becomes 65 before formatting.
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000f)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000f)));
                if (fromUser) {
                    // Stopping the polling loop during a user drag keeps it from pulling the thumb
                    // back to the playing position; onStopTrackingTouch posts it again.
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
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Restarting the player on completion makes the video loop.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);

        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1,
                    new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "\u65e0\u6cd5\u64ad\u653e\u6b64\u89c6\u9891");
            // Returning true marks the error as handled, so the completion listener is not invoked
            // for the failed video.
            return true;
        });
        binding.btnCrop.setOnClickListener(view -> {
            // The MP3 is named after the video, e.g. a path ending in clip.mp4 gives clip.mp3, and
            // is written to Constant.DEST_FILE_DIR below.
            String destFileName = FileUtils.getFileNameNoExtension(selVideo.path) + ".mp3";
            pickAudioFromVideo(destFileName, selVideo.path);
        });
    }

    /**
     * 视频提取音频
     */
    public final void pickAudioFromVideo(String destFileName,String videoPath) {

        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // This flag is set in onDenied below, so after a first refusal the user is sent
            // straight to the system settings page instead of seeing the explanation dialog again.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("\u8bf7\u7ed9\u4e88\u5b58\u50a8\u6743\u9650\u4ee5\u6b63\u5e38\u4f7f\u7528\u5e94\u7528");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                CenterDialog dialog1 = new CenterDialog(VideoExtractSoundActivity.this, R.layout.dialog_show_tip,
                        new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                dialog1.setOnCenterClickListener((dialog, v) -> {
                    switch (v.getId()) {
                        case R.id.dialog_bt_ok:
                            XXPermissions.with(mActivity).permission(Permission.Group.STORAGE)
                                    .interceptor(new IPermissionInterceptor() {
                                        @Override
                                        public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                                            // The default request runs first, then a persistent
                                            // notification explains why storage is needed; both
                                            // callbacks dismiss it.
                                            IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                        }
                                    }).request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // Calling itself again once permission is granted re-runs the
                                    // VIP check and the extraction with the same arguments.
                                    pickAudioFromVideo(destFileName, videoPath);
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                                    SPUtils.getInstance().put("isRequestPermission", true);
                                    if (doNotAskAgain) {
                                        // When the user chose not to be asked again, only the
                                        // settings page can grant the permission.
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }
                            });
                            break;
                    }
                });
                dialog1.show();
                dialog1.setCancelable(false);
                dialog1.setText(R.id.dialog_tv_text, "\u4fdd\u5b58\u6587\u4ef6\u9700\u8981\u83b7\u53d6\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u524d\u5f80\u83b7\u53d6");
            }
            return;
        }

        // A non-VIP whose isUseAudioExtract check is true is stopped here; the success path below
        // calls setSpIsUseAudioExtract for a non-VIP when that check was false.
        if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseAudioExtract()) {
            if (NewVipUtil.isShowLike(mActivity)) return;
            if (!NewVipUtil.isNotLogin(mActivity)) {
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("\u5df2\u65e0\u8bd5\u7528\u6b21\u6570\uff0c\u5f00\u901aVIP\u65e0\u9650\u4f7f\u7528");
            }
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);

        File mp3File = new File(Constant.DEST_FILE_DIR, destFileName);
        // Deleting an existing output first means ffmpeg, which gets no overwrite flag, is not
        // stopped by a file of the same name.
        if (mp3File.exists()) {
            mp3File.delete();
        }

        // paths are passed as separate arguments so spaces or quotes in them are not parsed as options
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-i", videoPath, "-vn", "-c:a", "mp3", mp3File.getAbsolutePath()}, session -> {
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseAudioExtract()) {
                    NewVipUtil.setSpIsUseAudioExtract();
                }
                Work work = new Work(FileUtils.getFileName(mp3File), mp3File.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(1);
                // The row id returned by the insert is stored on the Work so the player screen
                // receives the persisted record.
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(uid);
                // Scanning the new file lets media apps index the MP3 without waiting for a system
                // rescan.
                MediaScannerConnection.scanFile(this,
                        new String[]{
                                mp3File.getAbsolutePath()
                        },
                        null,
                        null
                );
                ToastUtils.showShort("\u5904\u7406\u6210\u529f\u5e76\u4fdd\u5b58\u5230\u9996\u9875-\u6587\u4ef6\u4e0b");
                AudioPlayActivity.actionStart(mActivity, mp3File.getName(), work);
            } else {
                ToastUtils.showShort("\u5904\u7406\u5931\u8d25");
            }
        });

        // Statistics report processed time in milliseconds, which is divided by the video duration
        // from the prepared player, e.g. 30000 of 120000 gives 25%; nothing is shown until mp is
        // prepared or while progress is zero, and the value is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            if (mp == null) return;

            runOnUiThread(() -> {
                try {
                    float progress = (float) statistics.getTime() / mp.getDuration();
                    if (progress <= 0) return;

                    int p = (int) (progress * 100f);
                    p = Math.min(p, 100);
                    loadingDialog.setContent(String.format(Locale.getDefault(), "\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49(%d%%)..", p));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here because onRestart runs after the activity was stopped, and the VideoView is
        // seeked back to this position.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Set by the prepared listener and read by the statistics callback; it stays null until the
     * video has been prepared.
     */
    public MediaPlayer mp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_extract_sound;
    }

}
