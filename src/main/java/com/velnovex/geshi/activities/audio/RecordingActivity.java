/*
 * Records microphone audio to a WAV file while a chosen background track plays, then moves the
 * finished recording into the app's output folder, stores it as a work entry in the database and
 * opens it for playback. The record button calls doPlay, which switches between recording and
 * paused based on the shared isStart and isPause flags. Reset and complete both stop the recorder.
 * Reset first sets isCancel, and complete clears it, so the single result listener registered in
 * initRecord either discards the temporary file or calls saveFile. Picking a track replaces or
 * re-prepares the media player, and the lifecycle callbacks pause it and detach the recorder
 * listeners.
 */
package com.velnovex.geshi.activities.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityRecordingBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.NewVipUtil;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import dev.xesam.android.toolbox.timer.CountTimer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordingActivity extends BaseActivity<ActivityRecordingBinding> {

    /**
     * Request codes that onActivityResult matches to tell a bundled background track apart from an
     * audio file picked from storage.
     */
    private static final int REQUEST_AUDIO_RES = 201;
    private static final int REQUEST_PICK_AUDIO_CHOOSE = 202;

    /**
     * isStart is true only while audio is being captured; isPause stays true after a pause so the
     * next tap resumes the same file instead of starting a new one.
     */
    public boolean isStart = false;
    public boolean isPause = false;
    public CountTimer countTimer;
    public RecordManager recordManager;
    /**
     * Set by the result listener once the recorder finishes writing, and read by saveFile as the
     * source of the move.
     */
    public String destTempPath;
    public MediaPlayer mediaPlayer;
    public int bgMusicRes;
    /**
     * True when the current track is a bundled resource; this makes onPause stop instead of pause
     * and makes doReset rebuild the player from bgMusicRes.
     */
    public boolean isRes;
    public LocalMediaBean selAudio;
    public PopNotification popNotification;
    /**
     * Read by the result listener after each stop: true discards the file, false saves it, so it
     * must be set before recordManager.stop() is called.
     */
    public boolean isCancel = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recording;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, false);
        mediaPlayer = new MediaPlayer();

    }

    @Override
    public void initView() {

        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("录音配音");

        // If a recording is running it is paused first, so the recording and the timer are held
        // while the picker is open.
        binding.tvSelMusic.setOnClickListener(v -> {
            if (isStart) {
                doPlay();
            }
            AudioPickActivity.startForResult(RecordingActivity.this, 1,
                    REQUEST_PICK_AUDIO_CHOOSE);
        });

        binding.ivRecording.setOnClickListener(v -> {
            // Both permissions must already be granted to record; otherwise background playback is
            // paused and all three permissions are requested, and doPlay runs only after a full
            // grant.
            if (XXPermissions.isGranted(RecordingActivity.this, Manifest.permission.RECORD_AUDIO)
                    && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doPlay();
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                requestRecordAudioPermission();
            }

        });
        binding.ivReset.setOnClickListener(v -> doReset());
        binding.ivComplete.setOnClickListener(v -> {
            // For non-VIP users, once saveFile has marked the single allowed use, completion is
            // blocked here; a VIP dialog and toast appear only when the user is logged in.
            if (NewVipUtil.isNotVip(mActivity)) {
                if (NewVipUtil.isUseAudioRecording()) {
                    if (NewVipUtil.isShowLike(mActivity)) {
                        return;
                    }
                    if (!NewVipUtil.isNotLogin(mActivity)) {
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }
            }

            // Clearing isCancel routes the upcoming result callback to saveFile instead of the
            // discard branch that a reset would trigger.
            isCancel = false;

            isPause = false;
            isStart = false;

            // Stopping finalises the WAV file, and the result listener receives it; the flags are
            // already cleared, so the UI is left in the idle state.
            recordManager.stop();


        });
        initRecord();
        initTimer();
    }


    /**
     * Configures the shared RecordManager singleton for WAV at 16,000 Hz with 16-bit PCM, which is
     * 32,000 bytes of audio per second per channel, and registers the listeners that drive saving
     * and the wave view.
     */
    public final void initRecord() {
        recordManager = RecordManager.getInstance();
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        // Recordings are first written under the app-specific Downloads directory; deleting that
        // folder at start-up removes temporary files left by earlier sessions.
        final File recordTEMP = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "RECORD_TEMP");
        LogUtils.w(">>>" + recordTEMP);
        recordManager.changeRecordDir(recordTEMP.getAbsolutePath());
        //清除原有文件
        FileUtils.delete(recordTEMP);
        //保存录音文件成功回调
        recordManager.setRecordResultListener(result -> {
            LogUtils.w(">>>" + result);
            // The path is stored before branching so both the discard branch and saveFile work on
            // the file that was just written.
            destTempPath = result.getAbsolutePath();

            if (isCancel) {
                FileUtils.delete(destTempPath);

                // On cancel the button, the hidden reset and complete controls and both flags
                // return to their initial state, so the next tap starts a new recording.
                binding.ivRecording.setImageResource(R.mipmap.record);

                binding.ivReset.setVisibility(View.INVISIBLE);
                binding.ivComplete.setVisibility(View.INVISIBLE);

                isPause = false;
                isStart = false;

            } else {
                saveFile();
            }

        });
        //录音状态改变状态监听
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(final RecordHelper.RecordState state) {
                LogUtils.w(">>>>state>>>" + state);
            }

            @Override
            public void onError(final String error) {
                LogUtils.w(">>>error>>>" + error);
            }
        });
        //录音时频率数据监听（可以用来做声浪）
        recordManager.setRecordFftDataListener(data -> {
            // Frequency data arrives while recording and is passed straight to the wave view to
            // draw the sound level.
            binding.audioWave.setWaveData(data);
        });
    }


    public final void initTimer() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss.SSS");
        // Each tick turns the elapsed milliseconds into mm:ss.SSS; for example, 75,250 ms is shown
        // as 01:15.250.
        countTimer = new CountTimer(1) {
            @Override
            public void onTick(long millisFly) {
                super.onTick(millisFly);
                Date date = new Date(millisFly);
                String formatTime = simpleDateFormat.format(date);
                binding.tvTime.setText(formatTime);
            }
        };
    }


    /**
     * Toggles recording: while running it pauses the player, the timer and the recorder and shows
     * reset and complete; otherwise it starts playback and either resumes, if isPause is set, or
     * starts a fresh timer and recording.
     */
    public final void doPlay() {

        if (isStart) {

            //暂停
            mediaPlayer.pause();
            countTimer.pause();
            recordManager.pause();

            binding.ivRecording.setImageResource(R.mipmap.record);
            isPause = true;
            isStart = false;
            binding.tvRecordStatus.setText("暂停中");

            binding.ivReset.setVisibility(View.VISIBLE);
            binding.ivComplete.setVisibility(View.VISIBLE);


        } else {
            mediaPlayer.start();
            if (isPause) {
                countTimer.resume();
                recordManager.resume();

            } else {
                countTimer.start();
                recordManager.start();
            }

            binding.tvRecordStatus.setText("录制中");

            binding.ivReset.setVisibility(View.INVISIBLE);
            binding.ivComplete.setVisibility(View.INVISIBLE);


            binding.ivRecording.setImageResource(R.mipmap.record_pause);
            isStart = true;
        }
    }

    public final void doReset() {
        // Must be set before stop so the result listener deletes the partial recording instead of
        // saving it.
        isCancel = true;

        binding.tvTime.setText("00:00.000");
        binding.tvRecordStatus.setText("");
        binding.ivReset.setVisibility(View.INVISIBLE);
        binding.ivComplete.setVisibility(View.INVISIBLE);

        countTimer.cancel();
        recordManager.stop();

        // Recreating the player from the resource rewinds the bundled track to its start for the
        // next take.
        if (isRes) {
            mediaPlayer.reset();
            mediaPlayer = MediaPlayer.create(mActivity, bgMusicRes);
        }

        if (selAudio == null) return;

        // A picked file is rewound by resetting the player and preparing the same path again; an
        // IOException is only logged, which leaves the player unprepared.
        if (!TextUtils.isEmpty(selAudio.getRealPath())) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(selAudio.getRealPath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored, so the current track and player are kept.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            LogUtils.w("走了这边" + data + "///" + requestCode);

            switch (requestCode) {
                case REQUEST_AUDIO_RES:
                    String bgMusicName = data.getStringExtra("intent_default_bg_music_title");
                    // The resource id falls back to -1 when the extra is absent and is passed
                    // unchecked to MediaPlayer.create.
                    bgMusicRes = data.getIntExtra("intent_default_bg_music_res_id", -1);
                    binding.tvSelMusic.setText("重新选择");
                    binding.tvCurrentMusic.setText("当前背景音乐：" + bgMusicName);
                    isRes = true;
                    //设置到播放器中、准备播放
                    mediaPlayer.reset();
                    mediaPlayer = MediaPlayer.create(mActivity, bgMusicRes);
                    setPlayComplete(bgMusicRes);

                    break;
                case REQUEST_PICK_AUDIO_CHOOSE:
                    List<LocalMediaBean> selAudios = data.getParcelableArrayListExtra("data_back");
                    LogUtils.w(">>>>" + selAudios);

                    if (selAudios == null || selAudios.isEmpty()) {
                        ToastUtils.showShort("请至少选择一个音频文件");
                        return;
                    }

                    // Clearing isRes makes onPause pause rather than stop and keeps doReset from
                    // rebuilding a resource player.
                    isRes = false;
                    //默认选择第一个
                    selAudio = selAudios.get(0);
                    binding.tvSelMusic.setText("重新选择");
                    binding.tvCurrentMusic.setText(selAudio.getFileName());

                    if (!TextUtils.isEmpty(selAudio.getRealPath())) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(selAudio.getRealPath());
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loops a bundled track: when playback completes, a new player is built from the same resource
     * and started. The listener is then registered again because each listener belongs to the
     * player instance it was set on.
     */
    public final void setPlayComplete(int bgMusicRes) {
        //播放结束监听 循环播放
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.reset();
            mediaPlayer = MediaPlayer.create(mActivity, bgMusicRes);
            mediaPlayer.start();
            setPlayComplete(bgMusicRes);
        });
    }

    public final void saveFile() {
        // The name is built from month, day, hour, minute and second followed by a fixed suffix,
        // so two saves within the same second produce the same target name.
        String fileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_录音配音.wav";
        File file = new File(FileConstant.DEST_FILE_DIR, fileName);
        // Everything below runs only when the move succeeds; if the move fails, the temporary file
        // stays in place and the activity stays open.
        if (FileUtils.move(destTempPath, file.getAbsolutePath())) {
            if (NewVipUtil.isNotVip(mActivity)) {
                // Marks the one allowed use for non-VIP users; the complete button checks this
                // mark on its next tap.
                if (!NewVipUtil.isUseAudioRecording()) {
                    NewVipUtil.setSpIsUseAudioRecording();
                }
            }
            Work tempWork = new Work(FileUtils.getFileName(file.getAbsolutePath()), file.getAbsolutePath(), System.currentTimeMillis());
            tempWork.setFileType(1);
            // The uid returned by the insert is copied back onto the entity so AudioPlayActivity
            // receives the stored row.
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(tempWork);
            tempWork.setUid(uid);
            // Scanning the moved file registers it with the media store so other apps can find it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功并保存到首页-文件下");
            AudioPlayActivity.actionStart(mActivity, file.getName(), tempWork);
            finish();
        }
    }


    /**
     * 申请 麦克风权限
     */
    public final void requestRecordAudioPermission() {
        // Requests microphone and storage access. The interceptor shows an explanatory
        // notification with spaces removed from the tip text; it does not close by itself, so both
        // callbacks dismiss it.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        //申请权限会先来这里，显示权限说明提示
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_audio_tip)
                                .replaceAll(" ", "")).noAutoDismiss();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Recording starts only when every requested permission is granted; a
                        // partial grant only closes the notice.
                        if (allGranted) {
                            doPlay();
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // After a permanent denial, the system permission settings page is opened
                        // for the denied permissions.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(RecordingActivity.this, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // A resource track is stopped, while a picked file is only paused so its position is
            // kept.
            if (isRes) {
                mediaPlayer.stop();
            } else {
                mediaPlayer.pause();
            }
        }
    }


    @Override
    public void onDestroy() {
        // RecordManager is a singleton, so its listeners are cleared before stopping; this stops
        // the result listener from saving a file or touching views after the activity is
        // destroyed.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (recordManager != null) {
            recordManager.setRecordResultListener(null);
            recordManager.setRecordStateListener(null);
            recordManager.setRecordFftDataListener(null);
            // Stop is called only while a session is running or paused, which avoids stopping an
            // idle recorder.
            if (isStart || isPause) {
                recordManager.stop();
            }
        }
        if (mediaPlayer != null) {
            // Releasing frees the native player; the field is not set to null afterwards.
            mediaPlayer.release();
        }
    }


}
