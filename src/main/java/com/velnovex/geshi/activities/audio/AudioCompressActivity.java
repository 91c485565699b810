/*
 * Lets the user preview one picked audio file and re-encode it at a lower audio bitrate with
 * FFmpeg, then keeps the result as a saved work. initView takes the first picked item, reads its
 * sample rate and length with MediaExtractor, and connects a MediaPlayer to a seek slider that
 * durRunnable refreshes every 100 ms. The save button first passes a trial/VIP check; handleAudio
 * then runs FFmpeg into destTempFile, and on success saveSuccess moves that file into the output
 * folder, records it in the database and opens the player screen. onPause and onRestart share
 * isPlaying and playingPosition to resume playback, and onDestroy stops the polling and frees the
 * player, the extractor and the temp file.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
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
import com.velnovex.geshi.databinding.ActivityAudioCompressBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.AudioUtils;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 音频压缩
 * </pre>
 */
public class AudioCompressActivity extends BaseActivity<ActivityAudioCompressBinding> {

    /**
     * Only the first entry of the picked list is kept. It stays null when the intent carries no
     * list, and then initView sets up nothing else.
     */
    public LocalMediaBean selAudio;

    public MediaExtractor mex;
    public MediaPlayer mediaPlayer;
    /**
     * Tracks whether playback should be running. onPause does not clear it, so onRestart can tell
     * whether to resume.
     */
    public boolean isPlaying;
    /**
     * Playback position in milliseconds, saved by onPause and sought to by onRestart; completion
     * resets it to 0.
     */
    public int playingPosition = 0;

    public int audioSampleRate = 0;
    public int audioTotalDur = 0;      //总时长，秒
    /**
     * Passed with the source bitrate to AudioUtils.calculateTargetBitrate in handleAudio.
     */
    public int compressLevel = 80;     //压缩等级
    /**
     * FFmpeg output target. saveSuccess moves it into the output folder, and onDestroy deletes
     * whatever is still at this path.
     */
    public File destTempFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_compress;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        binding.navigation.tvTitle.setText("音频压缩");
        List<LocalMediaBean> audioList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        if(audioList!=null&&audioList.size()>0){
            selAudio = audioList.get(0);
        }
        // With no picked item the method returns before any listener is set, so the play and save
        // buttons do nothing.
        if(selAudio==null){
            return;
        }

        // The mp3 extension decides the container FFmpeg writes and also the extension of the
        // saved file.
        destTempFile = FileSaveUtils.TEMP_FILE(this,"mp3");
        mex = new MediaExtractor();
        // A source the extractor cannot open closes the screen instead of leaving it half set up.
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        android.media.MediaFormat format = mex.getTrackFormat(0);
        audioSampleRate = format.getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE);
        // KEY_DURATION is in microseconds, and the long division truncates before the cast, so
        // 125,400,000 µs gives 125.
        audioTotalDur =  (int) Math.ceil((float) (format.getLong(android.media.MediaFormat.KEY_DURATION) / 1_000_000L));

        // create returns null when the player cannot be built; the screen then closes.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(selAudio.getPath()));
        if (mediaPlayer == null) {
            finish();
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.tvDuration.setText(CommonUtil.formatDurationTime((long) mp.getDuration()));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(f -> CommonUtil.formatDurationTime((long) f));
            // The third argument is true only for a user drag. Polling stops then so it cannot
            // move the thumb back, and the player seeks to the dragged value.
            binding.slider.addOnChangeListener((s, v, b) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) v));
                if(b){
                    binding.getRoot().removeCallbacks(durRunnable);
                    mp.seekTo((int)v);
                }
            });
            // Playback pauses while the thumb is held; on release it resumes and polling is posted
            // again.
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
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener for it.
        mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> true);

        // Starts the position poll; durRunnable reschedules itself until onDestroy removes it.
        binding.getRoot().post(durRunnable);

        binding.tvAudioName.setText(FileUtils.getFileName(selAudio.getFileName()));

        binding.btnAct.setOnClickListener(view -> {
            if(isPlaying){
                mediaPlayer.pause();
                setPlaying(false);
            }
            else {
                mediaPlayer.start();
                setPlaying(true);
            }
        });
        binding.btnSave.setOnClickListener(view -> {
            // A non-VIP whose compress trial is already used never reaches handleAudio. When
            // isShowLike returns true nothing else happens; otherwise a logged-in user gets the
            // VIP dialog and a toast.
            if(NewVipUtil.isNotVip(mActivity)&&NewVipUtil.isUseAudioCompress()){
                if(NewVipUtil.isShowLike(mActivity)){
                    return;
                }
                if(!NewVipUtil.isNotLogin(mActivity)){
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            handleAudio();
        });
    }

    /**
     * Keeps the flag and the play/pause icon in step. The lifecycle and slider code call this
     * instead of setting isPlaying alone.
     */
    public final void setPlaying(boolean playing){
        isPlaying = playing;
        if(playing)
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
        else
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
    }

    public final void handleAudio(){
        // The bitrate is read from getRealPath, while FFmpeg reads getPath. Integer division drops
        // the remainder, so a finalBitrate of 102,400 becomes "102k".
        int originBitrate = AudioUtils.getAudioBitrate(selAudio.getRealPath());
        int finalBitrate = AudioUtils.calculateTargetBitrate(originBitrate,compressLevel);
        int kbps = finalBitrate/1000;
        String compressBitrate = kbps + "k";
        // -b:a sets the target audio bitrate for the output.
        String[] cmd = new String[]{"-y",//强制覆盖已存在的文件
                "-i",
                selAudio.getPath(),
                "-b:a",compressBitrate,
                destTempFile.getAbsolutePath()
        };
        StringBuilder builder = new StringBuilder();
        // cmd has exactly six entries, so the loop logs the whole command.
        for(int i=0;i<6;i++){
            builder.append(cmd[i]).append(" ");
        }
        LogUtils.w(">>>>>>>cmd:"+builder);

        ProgressDialog progressDialog = new ProgressDialog(this,"处理中");
        progressDialog.show();
        // The dialog is dismissed whatever the outcome. On failure only a toast is shown and the
        // temp file is left for onDestroy.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            progressDialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            if (returnCode.isValueSuccess()) {
                // Only the first successful run by a non-VIP records the trial, after which the
                // save button's check blocks later runs.
                if(NewVipUtil.isNotVip(mActivity)&&!NewVipUtil.isUseAudioCompress()){
                    NewVipUtil.setSpIsUseAudioCompress();
                }
                saveSuccess();
            } else {
                ToastUtils.showShort("处理失败");
            }
        });
        // This is a global FFmpegKit callback, so each call replaces the earlier one. Progress is
        // getTime over getDuration()*1000: 30,000 over 60,000 gives 0.5, shown as 50; ratios at or
        // below 0 are skipped and Math.min caps the value at 100.
        FFmpegKitConfig.enableStatisticsCallback((Statistics statistics) -> runOnUiThread(()->{
            try {
                float progress = (((float) statistics.getTime())/(selAudio.getDuration()*1000f));
                if(progress<=0){
                    return;
                }
                progressDialog.setProgress(Math.min(100,(int)(progress*100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    /**
     * Names the output from the current time plus a fixed suffix, keeping the temp file's
     * extension.
     */
    public final void saveSuccess(){
        String destFileName = TimeUtils.date2String(new Date(),"MMdd_HH时mm分ss秒") + "_音频压缩."
                + FileUtils.getFileExtension(destTempFile);
        File destFile = new File(FileConstant.DEST_FILE_DIR,destFileName);
        // If the move fails nothing is recorded and no message appears.
        boolean result = FileUtils.move(destTempFile,destFile);
        if(result){
            Work item = new Work(FileUtils.getFileName(destFile.getAbsolutePath()),destFile.getAbsolutePath(),System.currentTimeMillis());
            // File type 1 is the same value the format conversion screen stores.
            item.setFileType(1);
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(item);
            // The id returned by the insert is stored on the item, so AudioPlayActivity receives
            // the saved row.
            item.setUid(uid);

            // Asks the media scanner to index the new file so other apps can see it.
            MediaScannerConnection.scanFile(this, new String[]{destFile.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功!您可在已制作的音频作品中查看");

            AudioPlayActivity.actionStart(mActivity,destFile.getName(),item);
        }
    }

    /**
     * Polls the player position into the slider. Capping at getValueTo keeps the value inside the
     * slider's range, and catching exceptions keeps the 100 ms repost running even if a read
     * fails.
     */
    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int duration = mediaPlayer.getCurrentPosition();
                duration = Math.min(duration,(int)binding.slider.getValueTo());
                binding.slider.setValue(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.getRoot().postDelayed(this,100);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if(mediaPlayer!=null){
            mediaPlayer.pause();
            // Saved so onRestart can seek back to where playback stopped.
            playingPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes only if playback was running before onPause; setPlaying then redraws the icon
        // either way.
        if(isPlaying){
            mediaPlayer.seekTo(playingPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll is removed before the player is released, so it never reads a released player.
        binding.getRoot().removeCallbacks(durRunnable);
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(mex!=null){
            mex.release();
        }
        // After a successful save the file has already been moved, so this only removes output
        // that was never saved.
        if(destTempFile!=null){
            destTempFile.delete();
        }
    }
}
