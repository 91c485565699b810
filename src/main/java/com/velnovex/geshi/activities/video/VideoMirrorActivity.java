/*
 * Previews a chosen video and writes a mirrored copy of it with FFmpeg. The preview keeps a slider
 * (in milliseconds) and the play button in step with the VideoView by polling every 100 ms, and
 * stops polling while the user drags. One of four mirror modes is chosen; its index is kept in
 * type and decides the FFmpeg arguments built in mirrorVideo. Before encoding, mirrorVideo checks
 * storage permission and the VIP trial limit. On success it records the output as a Work row, has
 * the media scanner index the file and opens it in the player; mp, set once the video is prepared,
 * supplies the duration for the progress percentage.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoMirrorBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class VideoMirrorActivity extends BaseActivity<ActivityVideoMirrorBinding> {

    /**
     * Read from the intent in initData; initView dereferences it straight away, so it must be set
     * before the view is built.
     */
    public Photo selVideo = null;
    public String title;
    /**
     * Index of the selected mirror mode, 0 to 3; it starts at 0, so the first option is
     * highlighted when the screen opens.
     */
    public int type;

    /**
     * Whether playback should be running; onRestart uses it to decide whether to resume.
     */
    public boolean isPlaying;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onRestart.
     */
    public float curPosition;
    /**
     * Set in the prepared listener; until then the progress callback in mirrorVideo hits a null
     * reference, which its catch block absorbs.
     */
    public MediaPlayer mp;
    public Runnable durRunnable;
    public PopNotification popNotification;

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
                // Resumes from the slider position, because dragging may have moved playback away
                // from where it was paused.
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
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                // The clamp keeps the value within the slider's range, which the Material Slider
                // requires; before the video is prepared, valueTo still holds the layout default.
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        // The slider range and labels are set only once the duration is known, and both are in
        // milliseconds.
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mp = mediaPlayer;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));

            binding.slider.setValueTo(mediaPlayer.getDuration());
            // Converts milliseconds to whole seconds for the label, e.g. 65400 ms becomes 65
            // seconds.
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                if (fromUser) {
                    // Stops the 100 ms poll so it does not pull the thumb back while the user
                    // drags; onStopTrackingTouch posts it again.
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
        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);
        // Returning true marks the error as handled, so VideoView shows only this dialog instead
        // of its own.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity,
                    R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        setMirrorType(type);

        binding.llZyjx.setOnClickListener(v -> setMirrorType(0));
        binding.llSxjx.setOnClickListener(v -> setMirrorType(1));
        binding.llZydc.setOnClickListener(v -> setMirrorType(2));
        binding.llSxdc.setOnClickListener(v -> setMirrorType(3));
        binding.btnVideoMirror.setOnClickListener(v -> mirrorVideo(System.currentTimeMillis() + "_视频镜像." +
                FileUtils.getFileExtension(selVideo.path), selVideo.path));
    }

    /**
     * Resets all four option backgrounds, then highlights the chosen one; a value outside 0 to 3
     * leaves none highlighted but is still stored.
     */
    public final void setMirrorType(int type) {
        this.type = type;
        binding.ivZyjx.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivSxjx.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivZydc.setBackgroundResource(R.drawable.shape_mirror_nor);
        binding.ivSxdc.setBackgroundResource(R.drawable.shape_mirror_nor);
        switch (type) {
            case 0:
                binding.ivZyjx.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 1:
                binding.ivSxjx.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 2:
                binding.ivZydc.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
            case 3:
                binding.ivSxdc.setBackgroundResource(R.drawable.shape_mirror_sel);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

    public final void mirrorVideo(String destFileName, String videoPath) {
        // Once an earlier request has been denied, the saved flag skips the explanation dialog and
        // opens the system settings page instead.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) { //判断存储权限是否已获取
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            dialog.setOnCenterClickListener((dlg, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    // Starts the real request, then shows a persistent notice
                                    // explaining the permission; both result callbacks dismiss it.
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip)
                                            .replaceAll(" ", "")).noAutoDismiss();
                                }
                            })
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Calls itself again now that permission is granted, so the
                                    // VIP check and encoding run through the normal path.
                                    mirrorVideo(destFileName, videoPath);
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Sets the flag so that the next attempt goes straight to
                                    // settings.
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
        // A non-VIP user who has used the one trial is stopped here; only a logged-in user sees
        // the VIP dialog, otherwise the method returns silently.
        if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoMirror()) {
            if (!NewVipUtil.isNotLogin(mActivity)) {
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        // Clears the output path so FFmpeg writes a fresh file; the name starts with a millisecond
        // timestamp, so it rarely already exists.
        File destFile = new File(Constant.DEST_FILE_DIR, destFileName);
        if (destFile.exists()) {
            destFile.delete();
        }

        // If type were outside 0 to 3, this empty argument list would be passed to FFmpeg
        // unchanged.
        String[] cmd = new String[]{};

        switch (type) {
            case 0:
                cmd = new String[]{"-i", videoPath, "-vf", "hflip"
                        , "-preset", "superfast", destFile.getAbsolutePath()};
                break;
            case 1:
                cmd = new String[]{"-i", videoPath, "-vf", "vflip"
                        , "-preset", "superfast", destFile.getAbsolutePath()};
                break;
            case 2:
                // Pads the frame to twice its width, then overlays a horizontally flipped copy at
                // x equal to the original width; a 1280x720 input gives a 2560x720 output with the
                // original on the left and the mirror on the right.
                cmd = new String[]{"-i", videoPath, "-filter_complex", "[0:v]pad=w=2*iw[a];[0:v]hflip[b];[a][b]overlay=x=w",
                        "-preset", "superfast", destFile.getAbsolutePath()};
                break;
            case 3:
                // Crops the top half, flips it vertically and overlays it at half height, so the
                // frame size stays the same; for a 720-pixel-tall video, rows 0 to 359 are kept
                // and rows 360 to 719 show them flipped.
                cmd = new String[]{"-i", videoPath, "-vf", "split [main][tmp];[tmp] crop=iw:ih/2:0:0, vflip [flip];[main][flip] overlay=0:H/2",
                        "-preset", "superfast", destFile.getAbsolutePath()};
                break;

        }
        // The loading dialog is dismissed whether encoding succeeds or fails, and the trial is
        // counted only after a successful run.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoMirror()) {
                    NewVipUtil.setSpIsUseVideoMirror();
                }
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // The id returned by the insert is stored on the Work so the player receives a row
                // that can be referenced later.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                // Has the media scanner index the new file so the gallery can show it.
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, destFile.getName(), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        // Sets FFmpegKit's statistics callback and moves each update onto the UI thread before the
        // dialog is touched.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                // Encoded time divided by source duration, both in milliseconds; e.g. 15000 /
                // 60000 = 0.25 shows 25%, and values above 1 are capped at 100.
                float progress = (float) statistics.getTime() / mp.getDuration();
                // Skips early updates where no time has been reported yet.
                if (progress <= 0) {
                    return;
                }
                int percent = Math.min(100, (int) (progress * 100));
                dialog.setContent(String.format(Locale.getDefault(),
                        "处理中，请稍等(%d%%)..", percent));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_mirror;
    }

}
