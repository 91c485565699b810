/*
 * Edits one picked audio file. The user previews it and sets a crop range, fade in and fade out,
 * volume, pitch and speed; FFmpeg then builds the result in two chained passes, and the result can
 * be saved to the public Downloads folder and recorded as a work. A make first copies the chosen
 * range out of the picked file. Its completion posts message 100 to the handler, which runs the
 * filter pass on that cut; the filter pass posts 200, which reloads the preview with the finished
 * file and sets isMake. Crop times picked on a finished preview are mapped back onto the picked
 * file through srcOffset and srcScale, so each make starts again from the original audio.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.velnovex.geshi.adapter.PitchTypeAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioEditBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.model.PitchTypeBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CropSeekBar;
import com.velnovex.geshi.widget.ProgressDialog;
import com.velnovex.geshi.widget.TimePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * State lives in public fields shared by click handlers, FFmpeg callbacks, the handler and the
 * polling runnables; the FFmpeg completion callbacks bump makeCount and pass the next step to
 * handler instead of touching views.
 */
public class AudioEditActivity extends BaseActivity<ActivityAudioEditBinding> {

    //    当前播放音频
    public LocalMediaBean selAudio;
    //    播放器
    public MediaPlayer mediaPlayer;

    /**
     * Latest FFmpeg output. Save moves it into Downloads, and onDestroy deletes it. Before the
     * first make it names the makeCount 0 temp path with the picked file's extension, which is
     * also where the first crop writes.
     */
    public File destTempFile;
    //    播放进度
    public int curPosition;
    //    采样率
    public int audioSampleRate = 0;
    //    音频时长（秒）
    public int audioTotalDur = 0;
    //    淡入时长
    public int fadeInDur = 0;
    //    淡出时长
    public int fadeOutDur = 0;
    //    裁剪左边
    public long cropL = 0;
    //    裁剪右边
    public long cropR = 0;
    //    试听音频（制作后为成品）在所选音频中的起点（毫秒）与时长比例，用于把裁剪时间换回所选音频
    public long srcOffset = 0;
    public float srcScale = 1;
    //    本次制作在所选音频上的裁剪范围（毫秒）
    public long srcCropL = 0;
    public long srcCropR = 0;
    //    音频加速倍数
    public float audioSpeed = 1;
    //    音频音量
    public float audioVolume = 1;
    //    音频音高提高
    public int audioPitch = 0;

    /**
     * Kept open on the picked file so applyAudioEffects can read the sample rate again; released
     * in onDestroy.
     */
    public MediaExtractor mex;

    /**
     * Source of the running FFmpeg pass, chosen by setInputAndOutPut and overridden by cropAudio.
     */
    public String inputPath;
    /**
     * Target of the latest FFmpeg pass; after a make, initCrop reloads the player from it.
     */
    public String outputPath;

    /**
     * Counts successful FFmpeg passes and numbers temp files; one full make adds 2, so the crop
     * and filter outputs get different files.
     */
    public int makeCount;
    /**
     * True only while the preview holds output that matches the current settings; onChangeSetting
     * clears it.
     */
    public boolean isMake = false;

    /**
     * Reflects the play button state; onPause does not clear it, so onRestart knows whether to
     * resume.
     */
    public boolean isPlaying;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        FileSaveUtils.createFolder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_edit;
    }

    @Override
    public void initView() {
        binding.navigation.tvTitle.setText(R.string.home_audio_edit);
        binding.navigation.btnBack.setOnClickListener(view -> finish());

        @SuppressWarnings(value = "unchecked")
        ArrayList<LocalMediaBean> pickedAudios = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        // Only the first picked item is edited.
        if (pickedAudios != null && pickedAudios.size() > 0) {
            selAudio = pickedAudios.get(0);
            LogUtils.w(">>>" + selAudio.getFileName());
        }

        // Without a picked audio the setup stops here, leaving every control unbound.
        if (selAudio == null) {
            return;
        }

        // The extension and the player's file come from getPath(): getRealPath() is a content:// URI on Android Q+,
        // without extension and not a file.
        destTempFile = FileSaveUtils.TEMP_EDIT_FILE(this, makeCount, FileUtils.getFileExtension(selAudio.getPath()));

        mex = new MediaExtractor();
        // If the file can't be read, the extractor is released and the screen closes before any
        // player or listener exists.
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            mex.release();
            ToastUtils.showShort("出现异常");
            finish();
            return;
        }

        // Track 0 is taken as the audio track.
        MediaFormat mf = mex.getTrackFormat(0);
        audioSampleRate = mf.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // The duration is in microseconds and is rounded up to whole seconds: 125,400,000 µs gives
        // 125.4, which becomes 126.
        audioTotalDur = (int) Math.ceil((double) mf.getLong(MediaFormat.KEY_DURATION) / 1000000);
        binding.tvAudioName.setText(FileUtils.getFileName(selAudio.getFileName()));

        // If playing, it pauses. If stopped with a finished make, it resumes. Otherwise it starts
        // a full make, whose finish begins playback through the prepared listener.
        binding.btnAct.setOnClickListener(v -> {
            if (isPlaying) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    setPlaying(false);
                }
            } else {
                if (isMake) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        LogUtils.w(">>>>true1>>");
                        setPlaying(true);
                    }
                } else {
                    cropAudio();
                }
            }
        });

        // Polls every 100 ms to move the seek slider with the player; capping at valueTo keeps the
        // value inside the slider's range, and errors are ignored so the loop keeps going.
        durRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    binding.slider.setValue(Math.min(mediaPlayer.getCurrentPosition(), binding.slider.getValueTo()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.getRoot().postDelayed(this, 100);
            }
        };

        binding.getRoot().post(durRunnable);

        // Before a make this button builds the audio; after a make it saves the result.
        binding.btnSave.setOnClickListener(v -> {

            if (!isMake) {
                cropAudio();
            } else {
                // A non-VIP who has already used the trial may get the like prompt or, when logged
                // in, the VIP dialog; either way nothing is saved.
                if (NewVipUtil.isNotVip(mActivity)) {
                    if (NewVipUtil.isUseAudioEdit()) {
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
                // The name is a timestamp plus the picked file's extension, so saves made in
                // different seconds don't collide.
                String suffix = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_音频编辑" + "." + FileUtils.getFileExtension(selAudio.getPath());
                File onceHistoryFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), suffix);
                // If the move fails nothing else happens, and the temp file stays in place.
                boolean move = FileUtils.move(destTempFile, onceHistoryFile);
                if (move) {

                    // The first successful save by a non-VIP uses up the trial.
                    if (NewVipUtil.isNotVip(mActivity)) {
                        if (!NewVipUtil.isUseAudioEdit()) {
                            NewVipUtil.setSpIsUseAudioEdit();
                        }
                    }

                    Work work = new Work(FileUtils.getFileName(onceHistoryFile.getAbsolutePath()), onceHistoryFile.getAbsolutePath(), System.currentTimeMillis());
                    work.setFileType(1);
                    // The inserted row id becomes the work's uid, so the player screen gets the
                    // stored record.
                    long row = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                    work.setUid(row);
                    ToastUtils.showShort("处理成功并保存到首页-文件下");

                    AudioPlayActivity.actionStart(mActivity, onceHistoryFile.getName(), work);
                    finish();
                }
            }
        });

        // The first call creates the player from the picked file; later calls come from the
        // handler after a make.
        initCrop(new File(selAudio.getPath()));
        initFadeInAndOut();
        initChangePitch();
    }

    /**
     * Loads the preview player, resets the crop range to the whole preview, and binds the seek
     * bar, polling and crop buttons. It runs again after every make, adding a fresh set of
     * listeners and a new polling runnable.
     */
    public final void initCrop(File file) {

        String fileName = FileUtils.getFileName(file);
        if (mediaPlayer == null) {
            // create prepares synchronously and returns null on failure, in which case the screen
            // closes.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
            if (mediaPlayer == null) {
                ToastUtils.showShort("出现异常");
                finish();
                return;
            }
        } else {
            try {
                // On reuse the player reloads from outputPath rather than from the file argument;
                // the handler passes the same file, so they match.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(outputPath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final long duration = mediaPlayer.getDuration();
        binding.tvAudioName.setText(fileName);
        binding.tvDuration.setText(CommonUtil.formatDurationTime(duration));
        binding.includeEdit.rangeSeekbar.maxInterval = duration;
        binding.includeEdit.tvCropEnd.setText(CommonUtil.formatDurationTimeAll(duration));
        binding.includeEdit.tvCropDur.setText(CommonUtil.formatDurationTimeAll(duration));
        binding.includeEdit.btnCropEnd.setText(CommonUtil.formatDurationTimeAll(duration));

        // Crop bounds are in milliseconds of the preview, from 0 to the player's duration.
        cropL = 0;
        cropR = duration;

        binding.includeEdit.audioWave.setSample(getDummyWaveSample());
        binding.includeEdit.audioWave.setEnabled(false);
        binding.includeEdit.rangeSeekbar.updateDefault();
        binding.includeEdit.rangeSeekbar.setChangeListener(new CropSeekBar.OnChangeListener() {
            @Override
            public void onProgressChange(long progress) {
                if (mediaPlayer != null) {
                    // Tapping a spot on the crop bar seeks there and starts playing.
                    mediaPlayer.seekTo((int) progress);
                    mediaPlayer.start();
                    setPlaying(true);
                }
            }

            @Override
            public void onSectionChange(long leftProgress, long rightProgress) {
                // Dragging the range replaces both bounds and marks the make as stale.
                cropL = leftProgress;
                cropR = rightProgress;
                onSectionChangeUI();
            }
        });

        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(value -> CommonUtil.formatDurationTime((long) value));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) value));
                if (fromUser) {
                    // Polling stops while the user drags so it doesn't fight the thumb;
                    // onStopTrackingTouch posts it again.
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

        // The next resume starts from the beginning, and the button shows play.
        mediaPlayer.setOnCompletionListener(t -> {
            curPosition = 0;
            setPlaying(false);
        });

        // Replaces durRunnable; it pauses playback once the position reaches cropR, so the preview
        // plays only up to the right crop bound.
        durRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops reposting once the activity is finishing or destroyed, because it reads
                // the player.
                if (!isFinishing() && !isDestroyed()) {
                    long pos = mediaPlayer.getCurrentPosition();
                    if (pos >= cropR) {
                        mediaPlayer.pause();
                        setPlaying(false);
                    } else {
                        binding.includeEdit.rangeSeekbar.updateProgress(pos);
                    }
                    binding.getRoot().postDelayed(this, 100);
                }
            }
        };
        binding.getRoot().post(durRunnable);

        binding.includeEdit.btnCropStartWeaken.setOnClickListener(v -> {
            // The fine buttons move a bound by 1 ms, keeping 0 ≤ cropL ≤ cropR; with cropL 0 the
            // minus button leaves it at 0.
            cropL = Math.max(0, cropL - 1);
            onSectionChangeUI();
            binding.includeEdit.rangeSeekbar.updateSectionLeft(cropL);
        });
        binding.includeEdit.btnCropStartImprove.setOnClickListener(v -> {
            cropL = Math.min(cropL + 1, cropR);
            onSectionChangeUI();
            binding.includeEdit.rangeSeekbar.updateSectionLeft(cropL);
        });
        binding.includeEdit.btnCropEndWeaken.setOnClickListener(v -> {
            cropR = Math.max(cropL, cropR - 1);
            onSectionChangeUI();
            binding.includeEdit.rangeSeekbar.updateSectionRight(cropR);
        });
        binding.includeEdit.btnCropEndImprove.setOnClickListener(v -> {
            // The upper limit is the picked file's duration, not the preview's.
            cropR = Math.min(cropR + 1, selAudio.getDuration());
            onSectionChangeUI();
            binding.includeEdit.rangeSeekbar.updateSectionRight(cropR);
        });
        binding.includeEdit.btnCropStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the current bound; the chosen start is capped at cropR.
                TimePickerDialog timePickerDialog = new TimePickerDialog(AudioEditActivity.this, "请设置开始时间", cropL, selAudio.getDuration());
                timePickerDialog.setChangeListener(val -> {
                    cropL = Math.min(val, cropR);
                    onSectionChangeUI();
                    binding.includeEdit.rangeSeekbar.updateSectionLeft(cropL);
                });
                timePickerDialog.show();
            }
        });
        binding.includeEdit.btnCropEnd.setOnClickListener(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, "请设置结束时间", cropR, selAudio.getDuration());
            timePickerDialog.setChangeListener(val -> {
                // The end is kept between cropL and the picked file's duration: with cropL 5000 a
                // choice of 3000 gives 5000.
                cropR = Math.min(Math.max(val, cropL), selAudio.getDuration());
                onSectionChangeUI();
                binding.includeEdit.rangeSeekbar.updateSectionRight(cropR);
            });
            timePickerDialog.show();
        });
    }

    public final void initFadeInAndOut() {
        binding.includeEdit.btnFadeInWeaken.setOnClickListener(view -> {
            fadeInDur--;
            // Fades are whole seconds clamped to 0–21, so a minus at 0 stays 0 and a plus at 21
            // stays 21.
            fadeInDur = Math.max(0, Math.min(21, fadeInDur));
            binding.includeEdit.tvFadeInValue.setText(fadeInDur + "秒");
            onChangeSetting();
        });
        binding.includeEdit.btnFadeInImprove.setOnClickListener(view -> {
            fadeInDur++;
            fadeInDur = Math.max(0, Math.min(21, fadeInDur));
            binding.includeEdit.tvFadeInValue.setText(fadeInDur + "秒");
            onChangeSetting();
        });
        binding.includeEdit.btnFadeOutWeaken.setOnClickListener(view -> {
            fadeOutDur--;
            fadeOutDur = Math.max(0, Math.min(21, fadeOutDur));
            binding.includeEdit.tvFadeOutValue.setText(fadeOutDur + "秒");
            onChangeSetting();
        });
        binding.includeEdit.btnFadeOutImprove.setOnClickListener(view -> {
            fadeOutDur++;
            fadeOutDur = Math.max(0, Math.min(21, fadeOutDur));
            binding.includeEdit.tvFadeOutValue.setText(fadeOutDur + "秒");
            onChangeSetting();
        });
    }

    public final void initChangePitch() {
//        初始化滑块监听
        setSlideListener();
//        初始化适配器
        initAdapter();
    }

    @SuppressLint("SetTextI18n")
    public final void setSlideListener() {

        // The slider is in percent, so 150 becomes a gain of 1.5 for the volume filter.
        binding.includeEdit.sliderVolume.addOnChangeListener((slider, value, fromUser) -> {
            binding.includeEdit.tvVolume.setText((int) value + "%");
            audioVolume = value / 100;
            onChangeSetting();
        });

        // Pitch is in whole semitones; positive values are shown with a plus sign.
        binding.includeEdit.sliderPitch.addOnChangeListener((slider, value, fromUser) -> {
            if (value > 0) {
                binding.includeEdit.tvPitch.setText("+" + (int) value);
            } else {
                binding.includeEdit.tvPitch.setText(String.valueOf((int) value));
            }
            audioPitch = (int) value;
            onChangeSetting();
        });

        // Percent again: 200 becomes 2.0, a tempo twice as fast.
        binding.includeEdit.sliderSpeed.addOnChangeListener((slider, value, fromUser) -> {
            binding.includeEdit.tvSpeed.setText((int) value + "%");
            audioSpeed = (value / 100);
            onChangeSetting();
        });
    }

    public final void initAdapter() {
        List<PitchTypeBean> mData = new ArrayList<>();
        // Each preset holds a pitch in semitones and a speed in percent.
        mData.add(new PitchTypeBean("原声", 0, 100));
        mData.add(new PitchTypeBean("机器人", 8, 160));
        mData.add(new PitchTypeBean("低沉", -6, 113));
        mData.add(new PitchTypeBean("中性", 6, 136));
        mData.add(new PitchTypeBean("朦胧", -2, 67));

        PitchTypeAdapter adapter = new PitchTypeAdapter(mData);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        binding.includeEdit.rvPitchType.setLayoutManager(manager);
        binding.includeEdit.rvPitchType.setAdapter(adapter);
        // A preset highlights its cell, copies its values into the fields, and moves both sliders.
        // The sliders' own listeners then store the same values again.
        adapter.setOnItemClickListener((positionIndex, audioPitch, audioSpeed) -> {
            adapter.positionIndex = positionIndex;
            adapter.notifyDataSetChanged();

            this.audioPitch = audioPitch;
            this.audioSpeed = audioSpeed / 100f;

            binding.includeEdit.sliderSpeed.setValue(audioSpeed);
            binding.includeEdit.sliderPitch.setValue(audioPitch);

            onChangeSetting();
        });

    }

    /**
     * First FFmpeg pass: cuts the chosen range from the picked file into a new temp file, then
     * hands off to the filter pass through message 100.
     */
    public final void cropAudio() {
        setInputAndOutPut();
        // This overrides the input picked by setInputAndOutPut, so the cut always reads the
        // original file.
        inputPath = selAudio.getPath();
        // Preview times are mapped back to the source. After a make at source 10000 ms with speed
        // 2, a preview range of 5000–10000 becomes 20000–30000.
        srcCropL = srcOffset + (long) (cropL * srcScale);
        srcCropR = srcOffset + (long) (cropR * srcScale);
        // Streams are copied, not re-encoded, so the cut keeps the source codec and the output
        // extension matches it.
        String[] cmd = {"-y", "-i", inputPath, "-ss", CommonUtil.formatDurationTimeAll(srcCropL), "-to", CommonUtil.formatDurationTimeAll(srcCropR), "-c", "copy", outputPath};
        ProgressDialog dialog = new ProgressDialog(this, "处理中");
        dialog.show();
        // The pass counts as done before the handler starts the filter pass, so setInputAndOutPut
        // then reads this output.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            dialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            if (returnCode.isValueSuccess()) {
                makeCount++;
                handler.sendEmptyMessage(100);
            } else {
                ToastUtils.showShort("处理失败");
            }
        });

        // The statistics callback is global to FFmpegKit; each pass installs its own, replacing
        // the last one.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    float prog = statistics.getTime() / (selAudio.getDuration() * 1000f);
                    // Early reports with no time yet are skipped, and progress is capped at 100.
                    if (prog <= 0) {
                        return;
                    }
                    dialog.setProgress((int) Math.min(100, (prog * 100)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        });
    }

    @SuppressLint({"WrongConstant", "DefaultLocale"})
    public final void applyAudioEffects() {
        // makeCount is already above 0 here, so the input is the crop output.
        setInputAndOutPut();

        // The sample rate is read from the picked file's first track and used for resampling.
        MediaFormat mf = mex.getTrackFormat(0);
        int sr = mf.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        String cmdStr;

        // The filter string must use '.' as decimal separator, ',' separates filters
        if (audioPitch == 0) {
            // Without pitch, only the tempo changes. The fade-out starts fadeOutDur seconds before
            // the end of the cut: a 10000–40000 ms cut with a 3 s fade gives st=27.
            cmdStr = String.format(Locale.US, "afade=t=in:ss=0:d=%d," +
                            "afade=t=out:st=%d:d=%d," +
                            "atempo=%f," +
                            "asetrate=%d," +
                            "aresample=%d," +
                            "volume=%f",
                    fadeInDur,
                    Math.max(0, (int) ((srcCropR - srcCropL) / 1000) - fadeOutDur),
                    fadeOutDur,
                    audioSpeed,
                    sr,
                    sr,
                    audioVolume);
        } else {
            // Pitch shift: the sample rate is raised by 2^(p/12) and the tempo divided by the same
            // factor, so pitch moves p semitones while the net speed stays audioSpeed. For p=12
            // that is rate ×2 and tempo 0.5×speed.
            cmdStr = String.format(Locale.US, "afade=t=in:ss=0:d=%d," +
                            "afade=t=out:st=%d:d=%d," +
                            "atempo=1/2^(%d/12)*%f," +
                            "asetrate=%d*2^(%d/12)," +
                            "aresample=%d," +
                            "volume=%f",
                    fadeInDur,
                    Math.max(0, (int) ((srcCropR - srcCropL) / 1000) - fadeOutDur),
                    fadeOutDur,
                    audioPitch,
                    audioSpeed,
                    sr,
                    audioPitch,
                    sr,
                    audioVolume);

        }

        // Fades run before atempo, so their times are on the cut's timeline, not the sped-up one.
        String[] cmd = {"-y", "-i", inputPath, "-filter:a", cmdStr, outputPath};
        ProgressDialog dialog = new ProgressDialog(this, "处理中");
        dialog.show();
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            dialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            if (returnCode.isValueSuccess()) {
                makeCount++;
                handler.sendEmptyMessage(200);
            } else {
                ToastUtils.showShort("出现异常");
            }
        });

        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    // Progress here is measured against the picked file's length in whole seconds.
                    float prog = statistics.getTime() / (audioTotalDur * 1000f);
                    if (prog <= 0) {
                        return;
                    }
                    dialog.setProgress((int) Math.min(100, prog * 100));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        });
    }

    /**
     * Each stage chains off the previous result: the crop stage reads the picked file, the filter
     * stage reads the crop output, and a new temp file numbered by makeCount becomes the output and
     * destTempFile.
     */
    public final void setInputAndOutPut() {
        // Before any pass the input is the picked file; afterwards it is the previous pass's
        // output.
        if (makeCount == 0) {
            inputPath = selAudio.getPath();
        } else {
            inputPath = outputPath;
        }
        outputPath = FileSaveUtils.TEMP_EDIT_FILE(this, makeCount, FileUtils.getFileExtension(selAudio.getPath())).getAbsolutePath();
        destTempFile = new File(outputPath);
    }

    /**
     * Runs each next step on the thread that built the activity, because the FFmpeg completion
     * callbacks call it from their own thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    applyAudioEffects();
                    break;
                case 200:
                    // The new preview runs audioSpeed times faster and starts at srcCropL, so 1 ms
                    // of preview equals audioSpeed ms of source after srcOffset.
                    srcOffset = srcCropL;
                    srcScale = audioSpeed;
                    isMake = true;
                    binding.btnSave.setText("保存");
                    initCrop(new File(outputPath));
                    break;
            }
        }
    };

    /**
     * Updates only the flag and the button's icon and label; the callers start or pause the player
     * themselves.
     */
    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (isPlaying) {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
            binding.tvAct.setText("试听中");
        } else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
            binding.tvAct.setText("试听");
        }
    }

    /**
     * Called by every crop and effect control, so saving or playing after a change makes the audio
     * again first.
     */
    public final void onChangeSetting() {
        isMake = false;
        binding.btnSave.setText("制作音频");
    }

    /**
     * Points to whichever polling runnable was created last; removing it leaves older ones posted.
     */
    public Runnable durRunnable;

    /**
     * Fifty random bar heights from 0 to 49; they don't come from the audio, and the wave view is
     * disabled.
     */
    public final int[] getDummyWaveSample() {
        int maxBarCount = 50;
        int[] wave = new int[maxBarCount];
        for (int i = 0; i < wave.length; i++) {
            wave[i] = new Random().nextInt(50);
        }
        return wave;
    }


    /**
     * Shows the range's length, start and end on both the labels and the buttons, and marks the
     * make as stale.
     */
    @SuppressLint("SetTextI18n")
    public final void onSectionChangeUI() {
        binding.includeEdit.tvCropDur.setText(CommonUtil.formatDurationTimeAll(cropR - cropL));
        binding.includeEdit.tvCropStart.setText(CommonUtil.formatDurationTimeAll(cropL));
        binding.includeEdit.btnCropStart.setText(CommonUtil.formatDurationTimeAll(cropL));
        binding.includeEdit.tvCropEnd.setText(CommonUtil.formatDurationTimeAll(cropR));
        binding.includeEdit.btnCropEnd.setText(CommonUtil.formatDurationTimeAll(cropR));
        onChangeSetting();
    }

    /**
     * Saves the position so onRestart can seek back to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            curPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes only if the user was playing before the pause, then redraws the button.
        if (isPlaying) {
            mediaPlayer.seekTo(curPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the latest polling runnable before the player it reads is released.
        binding.getRoot().removeCallbacks(durRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mex.release();
            // After a successful save the file has already been moved, so there is nothing left
            // here to delete.
            destTempFile.delete();
        }
    }
}
