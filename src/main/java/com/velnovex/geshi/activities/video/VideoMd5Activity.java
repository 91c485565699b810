/*
 * Plays a chosen video with a seek slider and play/pause button, then on confirmation writes a
 * copy whose MD5 differs from the source. initData reads the title and selected Photo from the
 * intent before initView uses them. The confirm button passes a VIP/free-use gate, then
 * changeVideoMd5 checks storage permission, copies the file on a single background thread, appends
 * a newline and fixed text, records the copy as a Work row, rescans it for the media library and
 * opens it in VideoPlayActivity. isPlaying and curPosition are shared between the click handlers
 * and the onPause/onRestart hooks.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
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
import com.velnovex.geshi.databinding.ActivityVideoExtractSoundBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class VideoMd5Activity extends BaseActivity<ActivityVideoExtractSoundBinding> {

    public String title;
    public Photo selVideo = null;
    /**
     * Polling task that moves the slider to the playback position; kept in a field so the slider
     * listeners can remove it during a drag and post it again afterwards.
     */
    public Runnable durRunnable;
    /**
     * Created by the permission interceptor when a request starts and dismissed by either result
     * callback; null until the first request.
     */
    public PopNotification popNotification;

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        // initView reads selVideo.uri and changeVideoMd5 reads selVideo.path without a null check,
        // so the intent must carry this extra.
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.btnCrop.setText("确认转换");

        binding.btnPlay.setOnClickListener(v -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Seeks to the slider value first so playback resumes where the slider points, not
                // where the video last paused.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            // Toggled after the branch so the branch above acts on the old state.
            isPlaying = !isPlaying;
        });

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        isPlaying = true;

        // The runnable posts itself again every 100 ms, so it keeps running until removeCallbacks
        // is called when the user drags the slider.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                // Clamping to valueTo keeps the value inside the slider's range, since the player
                // position can run past the range before or after it is set.
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        binding.videoView.setOnPreparedListener(player -> {
            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(player.getDuration() / 1000));
            // The range is in milliseconds; the label and time text divide by 1000, so 75000 shows
            // as 75 seconds.
            binding.slider.setValueTo(player.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.convertSecondsToTime((long) (value / 1000)));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000)));
                if (fromUser) {
                    // Stops the polling while the user drags, so the runnable does not pull the
                    // thumb back to the playing position; it is posted again when the touch ends.
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @Override
                @SuppressLint("RestrictedApi")
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Playback always resumes after a drag, and the button shows the pause icon to
                    // match.
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });

        // Restarting the player on completion makes the video loop.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);

        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            return true;
        });

        binding.btnCrop.setOnClickListener(v -> {
            // Blocked only when the user is not VIP and the single free use is already spent; the
            // free use is marked spent in onSuccess, so a failed run does not consume it.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoMD5()) { //是否是VIP，和是否使用过免费机会
                // When isNotLogin is true the handler returns without showing the VIP dialog.
                if (NewVipUtil.isNotLogin(mActivity)) return;
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            } else {
                //处理点击事件
                changeVideoMd5();
            }
        });
    }

    /**
     * Runs in two passes: without storage permission it only starts the permission flow and
     * returns, and onGranted calls this method again to reach the copy step.
     */
    public final void changeVideoMd5() {
        //判断是否有权限
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            //之前申请被拒绝过，要跳转到应用详情页
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                // The flag is set in onDenied, so a user who refused before is sent to the
                // settings page instead of being asked again.
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                CenterDialog centerDialog = new CenterDialog(VideoMd5Activity.this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                centerDialog.setOnCenterClickListener((dialog, view) -> {
                    //判断用户的点击事件
                    if (view.getId() == R.id.dialog_bt_ok) {
                        //动态申请读写权限
                        XXPermissions.with(mActivity)
                                .permission(Permission.Group.STORAGE)
                                .interceptor(new IPermissionInterceptor() {
                                    //申请权限时显示提示
                                    @Override
                                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                        // The default implementation makes the actual request; the
                                        // notification is shown beside the system prompt and stays
                                        // until a result callback dismisses it.
                                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                    }
                                })
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Re-entering with the permission now granted proceeds
                                        // straight to the copy step.
                                        changeVideoMd5();
                                        if (popNotification != null) popNotification.dismiss();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        //记录权限申请已被拒绝
                                        SPUtils.getInstance().put("isRequestPermission", true);
                                        //如果是被永久拒绝就跳转到应用权限界面
                                        if (never) XXPermissions.startPermissionActivity(mActivity, permissions);
                                        if (popNotification != null) popNotification.dismiss();
                                    }
                                });
                    }
                });
                centerDialog.show();
                centerDialog.setCancelable(false);
                centerDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            }
            // Nothing is processed without permission; the work continues only through onGranted.
            return;
        }

        // Not cancelable, so the screen stays blocked until onSuccess dismisses it in either
        // branch.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);


        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                // The extension is taken from the source path, so a source ending in .mp4 gives a
                // name like 12345_再发布.mp4 in the destination folder.
                String resultName = System.currentTimeMillis() + "_再发布." + FileUtils.getFileExtension(selVideo.path);
                File outputFile = new File(Constant.DEST_FILE_DIR, resultName);
                // A failed copy deletes any partial output and returns null, which onSuccess
                // reports as failure.
                if (!FileUtils.copy(selVideo.path, outputFile.getAbsolutePath())) {
                    FileUtils.delete(outputFile);
                    return null;
                }
                // The new MD5 is only logged; the returned file is what the UI uses.
                String md5 = addTxtToFileBuffered(outputFile, "weitiao");
                LogUtils.i("VideoExtractSoundActivity", "新的MD5: " + md5);
                return outputFile;
            }

            @Override
            public void onSuccess(File result) {
                if (result == null) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("处理失败");
                    return;
                }
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoMD5()) { //判断免费机会是否使用过
                    NewVipUtil.setSpIsUseVideoMd5();//如果没用过，则设置已经使用过免费机会，如果使用过则不需要重新设置了
                }

                loadingDialog.dismiss();
                // The row id returned by the insert is set back on the Work so the player receives
                // a record that matches its database row.
                Work work = new Work(FileUtils.getFileName(result), result.getAbsolutePath(), System.currentTimeMillis());
                long id = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                //刷新媒体库 以便在相册中显示
                MediaScannerConnection.scanFile(mActivity, new String[]{result.getAbsolutePath()}, null, null);

                // The toast and the player are reached only for a non-null result.
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, result.getName(), work);
            }
        });


    }


    /**
     * Opens the file in append mode, so the original bytes stay in place and only a line separator
     * and the text are added, which changes the file's MD5. Write errors are only printed, and the
     * MD5 is still computed from whatever the file holds.
     */
    public static String addTxtToFileBuffered(File file, String text) {
        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true))); // 以追加模式打开文件
            writer.newLine();
            writer.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the buffered writer; the MD5 below is computed after this so
                    // it covers the appended bytes.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return FileUtils.getFileMD5ToString(file);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_extract_sound;
    }

    /**
     * isPlaying follows the play button; curPosition holds milliseconds even though it is a float.
     */
    public boolean isPlaying;
    public float curPosition;

    @Override
    public void onPause() {
        super.onPause();

        // Saves the position on pause so onRestart can seek back to it.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only if it was playing before the activity stopped; otherwise only the
        // icon is restored.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();

            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }
}
