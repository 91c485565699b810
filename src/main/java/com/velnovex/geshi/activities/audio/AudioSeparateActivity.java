/*
 * Lets the user preview a picked audio file and export a copy with sound common to both stereo
 * channels cancelled. initData picks the first media item, creates a temp output with the source
 * extension and reads its format. initView uses the selAudio set there to build the player, slider
 * and buttons and to start a 100 ms slider ticker. Saving passes a trial check, then handleAudio
 * runs an FFmpeg pan filter asynchronously, and saveSuccess moves the result into the output
 * folder, records it and opens the player screen.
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioSeparateBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class AudioSeparateActivity extends BaseActivity<ActivityAudioSeparateBinding> {

    /**
     * First item from the picker intent; it stays null when none was passed, and initData then
     * stops early.
     */
    public LocalMediaBean selAudio;
    public File destTempFile;
    public MediaExtractor mex;
    public MediaPlayer mediaPlayer;
    public int audioSampleRate;
    public int audioTotalDur;
    public boolean isPlaying;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        List<LocalMediaBean> medias = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        if (medias != null && medias.size() > 0) {
            selAudio = medias.get(0);
        }
        if (selAudio == null) {
            return;
        }
        // The temp file uses the source extension, so FFmpeg picks the output container from it.
        // The extension comes from the file path: getRealPath() is a content:// URI without one on Android Q+,
        // and ffmpeg chooses the output format by it.
        destTempFile = FileSaveUtils.TEMP_FILE(this, FileUtils.getFileExtension(selAudio.getPath()));
        mex = new MediaExtractor();
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Track 0 is taken to be the audio track. If setDataSource failed, initData returned above.
        MediaFormat format = mex.getTrackFormat(0);
        audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        audioTotalDur = (int) Math.ceil(format.getLong(MediaFormat.KEY_DURATION) / 1000000);
    }

    @Override
    public void initView() {
        binding.navigation.tvTitle.setText("伴奏提取");
        binding.navigation.btnBack.setOnClickListener(v -> AudioSeparateActivity.this.finish());
        // The duration label is taken from the picked item rather than the player, and this
        // dereferences selAudio without a null check.
        binding.tvDuration.setText(CommonUtil.formatDurationTime(Long.valueOf(selAudio.getDuration())));
        binding.tvAudioName.setText(FileUtils.getFileName(selAudio.getFileName()));
        // A null player ends setup before the play and save buttons get click handlers and before
        // the ticker starts.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(selAudio.getPath()));
        if (mediaPlayer == null) {
            return;
        }
        // The slider range is the player's duration in milliseconds, matching the unit seekTo
        // takes.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(value -> CommonUtil.formatDurationTime((long) value));
            binding.slider.addOnChangeListener((slider, value, fromUser) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) value));
                if (fromUser) {
                    // Stops the ticker during a drag so it doesn't fight the thumb;
                    // onStopTrackingTouch reposts it.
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
        // The ticker reposts itself every 100 ms until onDestroy removes it.
        binding.getRoot().post(durRunnable);
        binding.btnSave.setOnClickListener(v -> {
            // A non-VIP user with the free separation used up stops here: if isShowLike returns
            // true the click ends, otherwise a logged-in user gets the VIP dialog and a toast.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseAudioSeparate()) {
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

    public final void handleAudio() {
        // pan keeps the left channel and inverts the right, and -ac 1 mixes them to mono, so sound
        // identical in both channels cancels. For example, 0.4 left and 0.4 right sums to 0. -y
        // overwrites the existing temp file without a prompt.
        String[] cmd = new String[]{"-y", "-i", selAudio.getPath(), "-af", "pan='stereo|c0=c0|c1=-1*c1'", "-ac", "1", destTempFile.getAbsolutePath()};
        StringBuilder sb = new StringBuilder();
        // The joined string is only logged; FFmpeg receives the array, so paths with spaces stay
        // intact.
        for (String s : cmd) {
            sb.append(s).append(" ");
        }
        LogUtils.w(">>>>>>>cmd:" + sb);
        final ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();
        // No statistics callback is registered here, and the trial is not marked in this callback;
        // saveSuccess does that.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            progressDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                saveSuccess();
            } else {
                ToastUtils.showShort("处理失败");
            }
        });
    }

    public final void saveSuccess() {
        // The name joins month-day and hour-minute-second with the label and the source-derived
        // extension, so saves in the same second collide.
        String newFileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_" + "伴奏提取." + FileUtils.getFileExtension(destTempFile);
        File destFile = new File(Constant.DEST_FILE_DIR, newFileName);
        if (FileUtils.move(destTempFile, destFile)) {
            // The trial is marked used only once the result has been moved into place, so a failed
            // run or move leaves it available.
            if (NewVipUtil.isNotVip(mActivity)) {
                if (!NewVipUtil.isUseAudioSeparate()) {
                    NewVipUtil.setSpIsUseAudioSeparate();
                }
            }
            Work work = new Work(FileUtils.getFileName(destFile.getAbsolutePath()), destFile.getAbsolutePath(), System.currentTimeMillis());
            work.setFileType(1);
            // The insert returns the new row id, which is stored as uid before the work is passed
            // to AudioPlayActivity.
            work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
            MediaScannerConnection.scanFile(this, new String[]{destFile.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功并保存到首页-文件下");
            AudioPlayActivity.actionStart(mActivity, destFile.getName(), work);
        }
    }

    public final void setPlaying(boolean isplaying) {
        isPlaying = isplaying;
        if (isPlaying) {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
        } else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Material Slider rejects values above valueTo, hence the clamp; the catch covers
                // player calls that throw.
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
        // Only pauses; isPlaying and the button icon keep their earlier state.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        // Removing the callbacks stops the ticker from reaching the released player.
        binding.getRoot().removeCallbacks(durRunnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_separate;
    }
}
