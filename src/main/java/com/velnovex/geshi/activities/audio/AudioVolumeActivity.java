/*
 * Lets the user preview a picked audio file and save a copy with its volume scaled by a
 * percentage. initView takes the first picked item and opens it in a MediaPlayer. A self-reposting
 * runnable mirrors the playback position onto a seek slider, and initView also wires the
 * play/pause, volume and save controls. Saving passes a trial check, then handleAudio runs an
 * FFmpeg volume filter into a temp file, and saveSuccess moves that file to the output folder,
 * records it in the database and opens the player. Lifecycle callbacks pause and resume playback,
 * and onDestroy stops polling, releases the player and extractor and deletes the temp file.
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
import com.arthenica.ffmpegkit.ReturnCode;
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
import com.velnovex.geshi.databinding.ActivityAudioVolumeBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AudioVolumeActivity extends BaseActivity<ActivityAudioVolumeBinding> {

    /**
     * First entry of the picked list; its path feeds the extractor, the player and the FFmpeg
     * input.
     */
    public LocalMediaBean selAudio;
    public MediaExtractor mex;
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    /**
     * Scratch output for FFmpeg, created in initView. It is moved away on a successful save and
     * deleted in onDestroy if still present.
     */
    public File destTempFile;
    /**
     * Playback position in ms, stored on pause and used to resume in onRestart; completion resets
     * it to 0.
     */
    public int playingPosition = 0;
    public int audioSampleRate = 0;
    public int audioTotalDur = 0;
    /**
     * Gain in percent taken from the volume slider; 100 leaves the level unchanged.
     */
    public int volumeLevel = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_volume;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("音量调节");
        List<LocalMediaBean> audioList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        // A missing or empty pick list, a null item, an unreadable source or a failed player
        // creation all return early. The controls are then left unwired, and the polling runnable
        // is never posted.
        if (audioList == null || audioList.size() <= 0) {
            return;
        }
        selAudio = audioList.get(0);
        if (selAudio == null) {
            return;
        }
        destTempFile = FileSaveUtils.TEMP_FILE(this, "mp3");
        mex = new MediaExtractor();
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Track 0 is read as the audio track to get its sample rate and duration.
        final MediaFormat mf = mex.getTrackFormat(0);
        audioSampleRate = mf.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        audioTotalDur = (int) Math.ceil((float) (mf.getLong(MediaFormat.KEY_DURATION) / 1000000));

        mediaPlayer = MediaPlayer.create(this, Uri.parse(selAudio.getPath()));
        if (mediaPlayer == null) {
            return;
        }
        // The prepared listener starts playback and sets the seek slider's range to the player's
        // duration in ms, so slider values are positions that seekTo accepts directly.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.tvDuration.setText(CommonUtil.formatDurationTime((long) mp.getDuration()));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(value -> CommonUtil.formatDurationTime((long) value));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) value));
                // On a user drag the polling runnable is removed, so its 100 ms updates do not
                // pull the thumb back while the player seeks.
                if (fromUser) {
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
        mediaPlayer.setOnCompletionListener(mp -> {
            playingPosition = 0;
            setPlaying(false);
        });

        // Returning true marks playback errors as handled, so the completion listener is not
        // triggered by them.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> true);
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
        binding.slideVolumeLevel.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                volumeLevel = (int) value;
                binding.tvCompressLevel.setText(String.valueOf(volumeLevel));
            }
        });

        binding.btnSave.setOnClickListener(v -> {
            // Non-VIP users who have used up the trial are stopped. If isShowLike returns true,
            // nothing else happens; otherwise logged-in users see the VIP dialog and a toast
            // saying no trial uses remain.
            if (NewVipUtil.isNotVip(mActivity)) {
                if (NewVipUtil.isUseAudioVolume()) {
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
            handleAudio();
        });
    }

    /**
     * Keeps isPlaying and the button icon in step; every play/pause path goes through here.
     */
    public final void setPlaying(boolean playing) {
        isPlaying = playing;
        if (isPlaying) {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
        } else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    /**
     * Copies the player position to the seek slider every 100 ms by reposting itself. It runs
     * until removed by a drag or by onDestroy.
     */
    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The position is clamped to the slider maximum so the value never exceeds
                // valueTo. Errors are logged and polling continues.
                binding.slider.setValue(Math.min(mediaPlayer.getCurrentPosition(), binding.slider.getValueTo()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.getRoot().postDelayed(this, 100);
        }
    };

    public final void handleAudio() {
        // Turns the percentage into a one-decimal factor, e.g. 137 → 1.37 → "1.4" → volume=1.4,
        // and 100 → 1.0 → volume=1.0. Locale.US keeps "." as the separator for parseDouble and
        // FFmpeg.
        float volume = (float) volumeLevel / 100;
        String newV = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(volume);
        double value = Double.parseDouble(newV);
        // -y overwrites the existing temp file, so repeated saves reuse the same path.
        String[] commands = new String[]{"-y", "-i", selAudio.getPath(), "-filter:a", "volume=" + value, destTempFile.getAbsolutePath()};
        StringBuilder builder = new StringBuilder();
        for (String s : commands) {
            builder.append(s).append(" ");
        }
        LogUtils.w(">>>>>>>cmd:" + builder);

        ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();
        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            progressDialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            // The trial is marked as used only after FFmpeg succeeds, so a failed run does not
            // spend it.
            if (returnCode.isValueSuccess()) {
                if (NewVipUtil.isNotVip(mActivity)) {
                    if (!NewVipUtil.isUseAudioVolume()) {
                        NewVipUtil.setSpIsUseAudioVolume();
                    }
                }
                saveSuccess();
            } else {
                ToastUtils.showShort("处理失败");
            }
        });
        // The statistics callback is set globally after the async run starts. Progress is the
        // encoded time divided by getDuration()×1000, capped at 100, and non-positive ratios are
        // skipped.
        FFmpegKitConfig.enableStatisticsCallback(newStatistics -> runOnUiThread(() -> {
            try {
                float progress = newStatistics.getTime() / (selAudio.getDuration() * 1000f);
                if (progress <= 0) return;
                progressDialog.setProgress(Math.min(100, (int) (progress * 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    public final void saveSuccess() {
        // The name combines a timestamp, a fixed volume-adjust label and the temp file's
        // extension, which is mp3.
        String fileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_音量调节." + FileUtils.getFileExtension(destTempFile);
        File file = new File(FileConstant.DEST_FILE_DIR, fileName);
        // The database record, media scan and player screen follow only a successful move; a
        // failed move shows no message.
        if (FileUtils.move(destTempFile, file)) {
            Work work = new Work(FileUtils.getFileName(file.getAbsolutePath()), file.getAbsolutePath(), System.currentTimeMillis());
            // File type 1 files the result with the audio works.
            work.setFileType(1);
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
            work.setUid(uid);
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功!您可在已制作的音频作品中查看");
            AudioPlayActivity.actionStart(mActivity, file.getName(), work);
        }
    }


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
        // Playback resumes at the saved position only if it was playing before the pause;
        // setPlaying then refreshes the icon either way.
        if (isPlaying) {
            mediaPlayer.seekTo(playingPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is removed before the player is released, so the runnable does not query a
        // released player.
        binding.getRoot().removeCallbacks(durRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (mex != null) {
            mex.release();
        }
        if (destTempFile != null) {
            destTempFile.delete();
        }
    }
}
