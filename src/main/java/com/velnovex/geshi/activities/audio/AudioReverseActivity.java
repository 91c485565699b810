/*
 * Lets the user preview a picked audio file and export a reversed copy of it. initView takes the
 * first picked item, reads its format with MediaExtractor and plays it with a MediaPlayer, wiring
 * a slider that durRunnable refreshes every 100 ms. The save button first passes a trial check.
 * handleAudio then runs FFmpeg's areverse filter asynchronously into a temp MP3, and on success
 * saveSuccess moves it into the output folder, records it in the database and opens the player
 * screen. Lifecycle callbacks pause, resume and release the player and delete the temp file.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioReverseBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class AudioReverseActivity extends BaseActivity<ActivityAudioReverseBinding> {

    public LocalMediaBean selAudio;
    public File destTempFile;
    public MediaExtractor mex;
    public MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, captured in onPause for onRestart and reset to 0 when
     * playback completes.
     */
    public int playingPosition = 0;
    public int audioSampleRate = 0;
    public int audioTotalDur = 0;
    /**
     * onPause leaves this flag unchanged, so onRestart can tell whether playback was running
     * before the activity left the screen.
     */
    public boolean isPlaying;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);

    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> AudioReverseActivity.this.finish());
        binding.navigation.tvTitle.setText("音频倒放");
        // Only the first picked item is used; a null or empty list leaves selAudio null, and the
        // screen gets no player or listeners.
        List<LocalMediaBean> medias = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        if (medias != null && medias.size() > 0) {
            selAudio = medias.get(0);
        }
        if (selAudio == null) {
            return;
        }
        // The temp output always ends in mp3, so FFmpeg writes MP3 whatever the input format is.
        destTempFile = FileSaveUtils.TEMP_FILE(this, "mp3");
        mex = new MediaExtractor();
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Track 0 is taken to be the audio track. If setDataSource failed above, setup stops there
        // and the screen stays without a player.
        MediaFormat format = mex.getTrackFormat(0);
        audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        audioTotalDur = (int) Math.ceil((float) (format.getLong(MediaFormat.KEY_DURATION) / 1000000));

        // MediaPlayer.create returns null when the source can't be opened; setup then stops with
        // mediaPlayer null, which onPause and onDestroy check for.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(selAudio.getPath()));
        if (mediaPlayer == null) {
            return;
        }

        // The slider range is set to the player's duration in milliseconds, so slider values and
        // seekTo positions share one unit.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.tvDuration.setText(CommonUtil.formatDurationTime(Long.valueOf(mp.getDuration())));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(value -> CommonUtil.formatDurationTime((long) value));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) value));
                if (fromUser) {
                    // Stops the ticker while the user drags, so it doesn't pull the thumb back to
                    // the playing position; onStopTrackingTouch posts it again.
                    binding.getRoot().removeCallbacks(durRunnable);
                    mp.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    mp.pause();
                    setPlaying(false);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    mp.start();
                    setPlaying(true);
                    binding.getRoot().post(durRunnable);
                }
            });
        });

        // Resetting position and flag keeps a later onRestart from restarting a finished track.
        mediaPlayer.setOnCompletionListener(mp -> {
            playingPosition = 0;
            setPlaying(false);
        });

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return true;
        });

        binding.getRoot().post(durRunnable);

        binding.tvAudioName.setText(FileUtils.getFileName(selAudio.getFileName()));
        binding.btnAct.setOnClickListener(v -> {
            if (isPlaying) {
                mediaPlayer.pause();
                setPlaying(false);
            } else {
                mediaPlayer.start();
                setPlaying(true);
            }
        });
        binding.btnSave.setOnClickListener(view -> {
            // A non-VIP user whose free reverse is used up is stopped here. If isShowLike returns
            // true the click just ends; otherwise a logged-in user gets the VIP dialog and a
            // toast. Everyone else goes on to handleAudio.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseAudioReverse()) {
                if (NewVipUtil.isShowLike(mActivity)) return;
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            handleAudio();
        });
    }

    public final void setPlaying(boolean isplaying) {
        isPlaying = isplaying;
        if (isPlaying) {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
        } else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    public final void handleAudio() {
        // -y lets FFmpeg overwrite an existing temp file instead of stopping at an overwrite
        // prompt.
        String[] cmd = new String[]{"-y", "-i", selAudio.getPath(), "-filter:a", "areverse", destTempFile.getAbsolutePath()};
        StringBuilder sb = new StringBuilder();
        // The joined string is only logged; FFmpeg receives the array, so paths with spaces stay
        // single arguments.
        for (String s : cmd) {
            sb.append(s).append(" ");
        }
        LogUtils.w(">>>>>>>cmd:" + sb);
        final ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            progressDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // The trial is marked used only after a successful run, so a failed conversion
                // doesn't consume it.
                if (NewVipUtil.isNotVip(mActivity)) {
                    if (!NewVipUtil.isUseAudioReverse()) {
                        NewVipUtil.setSpIsUseAudioReverse();
                    }
                }
                saveSuccess();
            } else {
                ToastUtils.showShort("处理失败");
            }

        });
        // The statistics callback is registered in the global FFmpegKitConfig, not on this
        // session. Progress is elapsed time over the source duration times 1000. With
        // getDuration() of 60 and a time of 30000, progress is 0.5 and the dialog shows 50; values
        // above 100 are capped.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float transcodeTime = statistics.getTime();
                float durationMs = selAudio.getDuration() * 1000.0F;
                float progress = transcodeTime / durationMs;
                if (progress <= 0) return;
                progressDialog.setProgress(Math.min(100, (int) (progress * 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    public final void saveSuccess() {
        // The name joins month-day and hour-minute-second with the label and temp extension, so
        // two saves in the same second get the same name.
        String newFileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_" + "音频倒放." + FileUtils.getFileExtension(destTempFile);
        File destFile = new File(FileConstant.DEST_FILE_DIR, newFileName);
        // When the move fails nothing is recorded or shown, and the temp file stays until
        // onDestroy deletes it.
        if (FileUtils.move(destTempFile, destFile)) {
            Work work = new Work(FileUtils.getFileName(destFile.getAbsolutePath()), destFile.getAbsolutePath(), System.currentTimeMillis());
            work.setFileType(1);
            // The insert returns the new row id, which is stored as uid before the work is handed
            // to AudioPlayActivity.
            work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
            MediaScannerConnection.scanFile(this, new String[]{destFile.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功!您可在已制作的音频作品中查看");
            AudioPlayActivity.actionStart(mActivity, destFile.getName(), work);
        }
    }

    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Material Slider rejects values above valueTo, so the position is clamped; the
                // catch also covers player calls that throw. The runnable reposts itself every 100
                // ms until onDestroy removes it.
                binding.slider.setValue(Math.min(mediaPlayer.getCurrentPosition(), binding.slider.getValueTo()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.getRoot().postDelayed(this, 100);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playingPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // isPlaying can be true only once mediaPlayer exists, since every setPlaying(true) call
        // sits in listeners registered after the null check; setPlaying also restores the button
        // icon.
        if (isPlaying) {
            mediaPlayer.seekTo(playingPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.getRoot().removeCallbacks(durRunnable);
        if (mediaPlayer != null) mediaPlayer.release();
        if (null != mex) {
            mex.release();
        }
        if (destTempFile != null) {
            // After a successful save the temp file has already been moved away, so this only
            // clears a failed or leftover output.
            destTempFile.delete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_reverse;
    }
}
