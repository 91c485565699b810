/*
 * Plays one saved audio Work in a loop, with a seek slider, play/pause, share, delete and rename.
 * initView creates the MediaPlayer from the work's local path, and its prepared callback starts
 * playback and sets the slider range. durRunnable polls the player every 100 ms to move the
 * slider. Dragging the slider pauses playback and stops that polling until the drag ends.
 * isPlaying and curPosition carry play state across onPause and onRestart, and onDestroy stops the
 * polling before releasing the player.
 */
package com.velnovex.geshi.activities.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioPlayBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.CenterEditDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

public class AudioPlayActivity extends BaseActivity<ActivityAudioPlayBinding> {
    /**
     * Stays null when MediaPlayer.create cannot open the path; the button handlers return early in
     * that case.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Mirrors the play/pause icon through setPlaying; onPause does not clear it, so onRestart can
     * tell whether playback should resume.
     */
    public boolean isPlaying = false;
    public Work work;
    /**
     * Playback position in milliseconds, saved in onPause and sought back to in onRestart.
     */
    public int curPosition = 0;

    /**
     * The Work travels as a Parcelable extra that initView reads back under the same key.
     */
    public static void actionStart(Context context, String title, Work work) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra("intent_audio_play_title", title);
        intent.putExtra("intent_audio_play_work", work);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("预览");

        work = getIntent().getParcelableExtra("intent_audio_play_work");
        try {
            // MediaPlayer.create prepares synchronously and returns null for many failures instead
            // of throwing, so the catch covers only thrown errors and the null case is handled by
            // the checks below.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(work.getLocalSavePath()));
        } catch (Exception e) {
            CenterDialog showErrorDialog = new CenterDialog(this, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            showErrorDialog.setText(R.id.dialog_tv_text, "无法播放，不支持该格式或文件不存在");
            showErrorDialog.setOnCenterClickListener((dialog, v) -> finish());
            showErrorDialog.show();
            showErrorDialog.setCancelable(false);
            return;
        }
        if (mediaPlayer != null) {
            // Runs once the player reports it is prepared, so duration is known before the slider
            // is configured.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                setPlaying(true);
                binding.tvDuration.setText(CommonUtil.formatDurationTime((long) mediaPlayer.getDuration()));
                // The slider works in milliseconds, so a 185000 ms track gives a range of 0 to
                // 185000 and positions map straight to seekTo.
                binding.slider.setValueTo((float) mediaPlayer.getDuration());
                binding.slider.setValue(0);
                binding.slider.setLabelFormatter(v -> CommonUtil.formatDurationTime((long) v));

                binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                    binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) value));

                    if (fromUser) {
                        // Stops the polling loop while the user drags, so durRunnable does not
                        // pull the thumb back to the playing position.
                        binding.getRoot().removeCallbacks(durRunnable);
                        mediaPlayer.seekTo((int) value);
                    }
                });
                binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onStartTrackingTouch(@NonNull Slider slider) {
                        // Pausing on touch keeps audio from running while the thumb moves;
                        // onStopTrackingTouch always resumes and restarts polling, even if
                        // playback was paused before the drag.
                        mediaPlayer.pause();
                        setPlaying(false);
                    }

                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onStopTrackingTouch(@NonNull Slider slider) {
                        mediaPlayer.start();
                        setPlaying(true);
                        binding.getRoot().post(durRunnable);
                    }
                });
            });
            // Loop playback
            mediaPlayer.setOnCompletionListener(MediaPlayer::start);
            // Returning true marks the error as handled, so the completion listener that restarts
            // playback is not called.
            mediaPlayer.setOnErrorListener((mediaPlayer1, what, extra) -> true);
        }

        // Posted even when the player is null; durRunnable catches the resulting exception and
        // keeps rescheduling.
        binding.getRoot().post(durRunnable);
        binding.tvAudioName.setText(work.getFileName());

        binding.btnAct.setOnClickListener(v -> {
            if (mediaPlayer == null) {
                return;
            }
            if (isPlaying) {
                mediaPlayer.pause();
            } else {
                // Seeking to the slider value first makes playback resume from where the thumb was
                // left while paused.
                mediaPlayer.seekTo((int) binding.slider.getValue());
                mediaPlayer.start();
            }
            setPlaying(!isPlaying);
        });

        binding.btnShare.setOnClickListener(v -> ShareUtils.shareFile(this, work.getLocalSavePath()));

        binding.btnDelete.setOnClickListener(v -> {
            CenterDialog showDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            showDialog.setOnCenterClickListener((dialog, v1) -> {
                if (v1.getId() == R.id.dialog_bt_ok) {
                    // The file is removed before the database row, and the delete result is
                    // ignored; the caller gets the work back under param_work only when
                    // deleteWorkById returns zero or more.
                    new File(work.getLocalSavePath()).delete();
                    if (AppDatabase.getInstance(mActivity).workDao().deleteWorkById(work.getUid()) >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("param_work", work);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });
            showDialog.show();
            showDialog.setCancelable(false);
            showDialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });
        binding.btnRename.setOnClickListener(v -> {
            CenterEditDialog editDialog = new CenterEditDialog(mActivity, "请输入文件名称", FileUtils.getFileNameNoExtension(work.getLocalSavePath()));
            editDialog.setOnButtonClickListener((dialog, s) -> {
                // Runs off the UI thread; the new name keeps the old extension, so renaming
                // track.mp3 to demo gives demo.mp3 in the same folder, and a failed rename changes
                // nothing.
                Executors.newSingleThreadExecutor().submit(() -> {
                    File srcFile = new File(work.getLocalSavePath());
                    String newName = s + "." + FileUtils.getFileExtension(srcFile);
                    if (!FileUtils.rename(srcFile, newName)) {
                        return;
                    }
                    work.setFileName(newName);
                    work.setLocalSavePath(srcFile.getParent() + File.separator + newName);
                    AppDatabase.getInstance(mActivity).workDao().updateWork(work);
                    // The player is reset and prepared from the new path because the old path no
                    // longer exists; it is left stopped, and an IOException is only printed.
                    runOnUiThread(() -> {
                        binding.tvAudioName.setText(newName);
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.reset();
                        try {
                            mediaPlayer.setDataSource(work.getLocalSavePath());
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                });
                dialog.dismiss();
            });
            editDialog.show();
        });
    }

    /**
     * Updates the flag and the icon together but does not touch the player; callers start or pause
     * it themselves.
     */
    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (isPlaying) {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
        } else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    // Keeps the slider in sync with the playback position every 100 ms
    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Clamped to valueTo because the Slider rejects values beyond its range, and the
                // range stays at its default until the prepared callback sets the duration.
                binding.slider.setValue(Math.min(mediaPlayer.getCurrentPosition(), binding.slider.getValueTo()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reschedules itself even after an exception, so the loop runs until onDestroy removes
            // it.
            binding.getRoot().postDelayed(this, 100);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        try {
            // isPlaying is left unchanged here so onRestart knows whether to resume.
            mediaPlayer.pause();
            curPosition = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes from the saved position only if audio was playing before the pause; setPlaying
        // then refreshes the icon either way.
        if (isPlaying) {
            mediaPlayer.seekTo(curPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is removed before release so the loop does not query a released player.
        binding.getRoot().removeCallbacks(durRunnable);
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }
}
