/*
 * Lets the user pick one video, play it with a play/pause button and a seek slider, and write a
 * reversed copy with FFmpeg. The copy reverses either the video only or both video and audio.
 * start passes the chosen Photo through the intent. initView wires up playback, a 100 ms polling
 * task that moves the slider, and the two reverse buttons. reverseVideo first makes sure storage
 * permission is granted, then checks the VIP trial, and only then runs FFmpeg. On success it saves
 * the output in the app database and opens it in VideoPlayActivity. isPlaying and curPosition
 * carry playback state across onPause and onRestart.
 */
package com.velnovex.geshi.activities.video;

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
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoReverseBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频倒放
 */
public class VideoReverseActivity extends BaseActivity<ActivityVideoReverseBinding> {
    public String title;
    public Photo selVideo = null;
    /**
     * Mirrors the play button state. The button handler flips it and onRestart reads it to decide
     * whether to resume.
     */
    public boolean isPlaying;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onRestart.
     */
    public float curPosition;
    public MediaPlayer mp;
    /**
     * Slider polling task. It is kept in a field so a user drag can remove it and the end of a
     * touch can post it again.
     */
    public Runnable durRunnable;
    /**
     * Permission hint shown while the system prompt is up. Either result callback dismisses it.
     */
    public PopNotification popNotification;

    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance()).setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider").setCount(1).filter("video").setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // An empty result, such as a cancelled picker, starts nothing.
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent Intent = new Intent(act, VideoReverseActivity.class);
                            Intent.putExtra("param_title", title);
                            Intent.putExtra("param_video", photo);
                            act.startActivity(Intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_reverse;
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
        binding.navigation.btnBack.setOnClickListener(view -> {
            finish();
        });

        binding.btnPlay.setOnClickListener(view -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Resuming first seeks to the slider value, so playback continues from wherever
                // the user left the thumb.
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

        // Every 100 ms copies the playback position into the slider. The value is clamped to
        // valueTo so it stays in range, including before valueTo is set to the duration.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });
        binding.videoView.setOnPreparedListener(mp -> {
            this.mp = mp;
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            // The slider range becomes the duration in milliseconds, the same unit as
            // getCurrentPosition and seekTo.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            // The label and tvTime show whole seconds, so 65400 ms displays as 65 s converted by
            // CommonUtil. Only user drags seek, and they stop the polling so it does not pull the
            // thumb back.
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
                    // Playback pauses while the thumb is held.
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // On release, playback restarts and the polling task removed by the change
                    // listener is posted again.
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });

        });

        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(mediaPlayer -> mediaPlayer.start());
        // Returning true marks the error as handled, so VideoView does not also call the
        // completion listener.
        binding.videoView.setOnErrorListener((player, what, extra) -> {
            int[] ids = {R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity,R.layout.dialog_show_tip1,ids,false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text,"无法播放此视频");
            return true;
        });

        // Reverses the video only. The name gets a timestamp and the source extension, so the
        // container format stays the same.
        binding.btnVideoRetreat.setOnClickListener(view->{
            reverseVideo(false,
                    System.currentTimeMillis()+"_视频倒放."+ FileUtils.getFileExtension(selVideo.path)
                    ,selVideo.path);
        });
        // Reverses both video and audio, with a different name suffix.
        binding.btnAllRetreat.setOnClickListener(view->{
            reverseVideo(true,
                    System.currentTimeMillis()+"_音视频倒放."+ FileUtils.getFileExtension(selVideo.path)
                    ,selVideo.path);
        });
    }

    /**
     * Runs three stages in order: the storage permission check, the VIP trial check, then the
     * FFmpeg job. A failed check returns without processing. The permission path calls this method
     * again once permission is granted.
     */
    public final void reverseVideo(boolean isAll,String destFileName,String videoUrl){
        //存储权限申请
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // This flag is set in onDenied. After one refusal, the user goes straight to the
            // settings page instead of seeing the explanation dialog again.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                dialog.setOnCenterClickListener((dialog1, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        XXPermissions.with(mActivity)
                                .permission(Permission.Group.STORAGE)
                                .interceptor(new IPermissionInterceptor() {
                                    @Override
                                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                        // The hint appears once the system prompt has been
                                        // requested and stays up until a result callback dismisses
                                        // it.
                                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                    }
                                })
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // After a grant, the same arguments re-enter reverseVideo.
                                        // The call now passes the permission check and goes on to
                                        // the trial check.
                                        reverseVideo(isAll, destFileName, videoUrl);

                                        if (popNotification != null)
                                            popNotification.dismiss();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        SPUtils.getInstance().put("isRequestPermission", true);
                                        // never means the system will not prompt again, so only
                                        // the settings page can grant the permission.
                                        if (never) {
                                            XXPermissions.startPermissionActivity(mActivity, permissions);
                                        }
                                        if (popNotification != null)
                                            popNotification.dismiss();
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

        //判断账号是否可使用此功能，还有无剩余的使用次数
        if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoReverse()){
            if (!NewVipUtil.isNotLogin(mActivity)){
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }

        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();

        dialog.setCancelable(false);


        File destFile = new File(Constant.DEST_FILE_DIR,destFileName);
        // Deleting an existing output file takes the place of -y, which these arguments do not
        // pass.
        if(destFile.exists()) destFile.delete();

        String[] commands;
        // reverse flips the order of video frames and areverse flips the audio samples. Without
        // -af the audio keeps its original order.
        if (isAll) {
            commands = new String[]{
                    "-i", videoUrl,
                    "-vf", "reverse",
                    "-af", "areverse",
                    "-preset", "superfast",
                    destFile.getAbsolutePath()

            };
        } else {
            commands = new String[]{
                    "-i", videoUrl,
                    "-vf", "reverse",
                    "-preset", "superfast",
                    destFile.getAbsolutePath(),
            };
        }

        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            dialog.dismiss();
            if(session.getReturnCode().isValueSuccess()){
                // The first successful reverse by a non-VIP user sets the trial flag checked
                // above.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoReverse()){
                    NewVipUtil.setSpIsUseVideoReverse();
                }
                Work work = new Work(FileUtils.getFileName(destFile),destFile.getAbsolutePath(),System.currentTimeMillis());
                work.setFileType(0);
                // The generated row id is stored on the Work before it is passed to
                // VideoPlayActivity.
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(uid);
                // Scanning the file makes it show up in the gallery.
                MediaScannerConnection.scanFile(mActivity,new String[]{destFile.getAbsolutePath()},null,null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity,destFile.getName(),work);
            }else{
                ToastUtils.showShort("处理失败..");
            }
        });
        // Progress is encoded time over source duration, both in milliseconds. For example, 15000
        // of 30000 gives 50%, and anything past the end is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    float duration = mp.getDuration();
                    float time = (float) statistics.getTime();
                    float per = time / duration;
                    // Skips updates until some encoded time is reported.
                    if (per <= 0) return;
                    float progress = 100f * per;
                    int pro = Math.min(100, (int) progress);
                    dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", pro));
                } catch (Exception e) {
                    // Any failure in the progress math, for example mp not yet set, is printed and
                    // the dialog keeps its previous text.
                    e.printStackTrace();
                }

            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so onRestart can seek back to the same spot.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only if it was running when the activity left the screen. Otherwise the
        // button just shows the play icon.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }
}
