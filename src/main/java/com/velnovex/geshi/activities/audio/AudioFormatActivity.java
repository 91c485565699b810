/*
 * Converts one picked audio file to the format chosen from a list (MP3, WAV, FLAC, AAC or M4A)
 * with FFmpeg, and offers a preview player with a seek slider. The chosen format is held only in
 * the extension of destTempFile: initAdapter swaps in a new temp file on each click,
 * FormatAudioCmdUtils builds the command from the source path and that file, and saveSuccess
 * reuses the same extension for the saved name. The save button passes a trial/VIP check before
 * handleAudio runs. Playback state is shared through isPlaying and curPosition across the
 * lifecycle callbacks, and durRunnable moves the slider every 100 ms until onDestroy.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.velnovex.geshi.adapter.FormatTypeAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioFormatBinding;
import com.velnovex.geshi.model.FormatTypeBean;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.FormatAudioCmdUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 支持音乐格式转换
 * </pre>
 */
public class AudioFormatActivity extends BaseActivity<ActivityAudioFormatBinding> {

    /**
     * Only the first picked entry is used; null means initView returns early and nothing is set
     * up.
     */
    public LocalMediaBean selAudio;

    public MediaExtractor mex;
    public MediaPlayer mediaPlayer;
    /**
     * Left unchanged by onPause so that onRestart knows whether to resume.
     */
    public boolean isPlaying = false;
    /**
     * Position in milliseconds saved by onPause and sought to by onRestart; completion resets it
     * to 0.
     */
    public int curPosition = 0;

    public int audioSampleRate = 0;
    public int audioTotalDur = 0;          //总时长，秒
    /**
     * Output target for FFmpeg. Its extension selects the output format, and initAdapter replaces
     * it when another format is picked.
     */
    public File destTempFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_format;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        FileSaveUtils.createFolder(this);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        binding.navigation.tvTitle.setText("格式转换");
        List<LocalMediaBean> audioList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        if(audioList!=null&&audioList.size()>0){
            selAudio = audioList.get(0);
        }
        if(selAudio==null){
            return;
        }

        // The default target is mp3, matching the first list entry, until another format is
        // clicked.
        destTempFile = FileSaveUtils.TEMP_FILE(this,"mp3");

        mex = new MediaExtractor();
        // When the source cannot be opened the method returns without closing the screen. No
        // buttons are set up, and initAdapter is not reached, so no format list is shown.
        try {
            mex.setDataSource(selAudio.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        android.media.MediaFormat format = mex.getTrackFormat(0);
        audioSampleRate = format.getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE);
        audioTotalDur =  (int) Math.ceil((float) (format.getLong(android.media.MediaFormat.KEY_DURATION) / 1_000_000L));

        mediaPlayer = MediaPlayer.create(this, Uri.parse(selAudio.getPath()));
        if (mediaPlayer == null) {
            // Same early return when no player can be created, again before the adapter is set up.
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
            binding.tvDuration.setText(CommonUtil.formatDurationTime((long) mp.getDuration()));
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setValue(0);
            binding.slider.setLabelFormatter(f -> CommonUtil.formatDurationTime((long) f));
            // The third argument is true only for user drags. Polling stops so it cannot pull the
            // thumb back, and the player seeks to the dragged value.
            binding.slider.addOnChangeListener((s, v, b) -> {
                binding.tvCurTime.setText(CommonUtil.formatDurationTime((long) v));
                if(b){
                    binding.getRoot().removeCallbacks(durRunnable);
                    mp.seekTo((int)v);
                }
            });
            // Dragging pauses playback; releasing resumes it and posts the position poll again.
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
            curPosition = 0;
            setPlaying(false);
        });
        // Returning true marks the error as handled, so the completion listener is not called for
        // it.
        mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> true);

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
        // This check uses the format-conversion trial flag, which is kept apart from the compress
        // one. A non-VIP who has used it is stopped here, and logged-in users see the VIP dialog.
        binding.btnSave.setOnClickListener(view -> {
            if(NewVipUtil.isNotVip(mActivity)&&NewVipUtil.isUseAudioFormat()){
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
        // Runs last, so the format list appears only once a player exists for the file.
        initAdapter();
    }

    /**
     * The five entries pair a display label with the extension passed to the click listener.
     */
    public final void initAdapter(){
        List<FormatTypeBean> list = new ArrayList<>();
        list.add(new FormatTypeBean("MP3","mp3"));
        list.add(new FormatTypeBean("WAV","wav"));
        list.add(new FormatTypeBean("FLAC","flac"));
        list.add(new FormatTypeBean("AAC","aac"));
        list.add(new FormatTypeBean("M4A","m4a"));
        FormatTypeAdapter adapter = new FormatTypeAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        binding.rvFormatType.setLayoutManager(layoutManager);
        binding.rvFormatType.setAdapter(adapter);

        // positionIndex drives the highlight, and notifyDataSetChanged redraws every row. Clicking
        // FLAC makes a new .flac temp file, so FFmpeg writes FLAC and the saved name ends in
        // .flac.
        adapter.setOnItemClickListener((index, data) -> {
            adapter.positionIndex = index;
            adapter.notifyDataSetChanged();
            destTempFile = FileSaveUtils.TEMP_FILE(this,data);
        });
    }

    /**
     * Updates the flag, the icon and the label together so they cannot disagree.
     */
    public final void setPlaying(boolean playing){
        isPlaying = playing;
        if(playing){
            binding.btnAct.setImageResource(R.mipmap.ic_audio_pause);
            binding.tvAct.setText("试听中");
        }
        else {
            binding.btnAct.setImageResource(R.mipmap.ic_audio_play);
            binding.tvAct.setText("试听");
        }
    }

    /**
     * Logs both paths, asks FormatAudioCmdUtils for a command, and runs it asynchronously behind a
     * progress dialog.
     */
    public final void handleAudio(){
        LogUtils.w(">>>>test1>>>"+selAudio.getRealPath());
        LogUtils.w(">>>>test2>>>"+destTempFile.getAbsolutePath());
        // A null command means the paths give no usable conversion; returning here means no dialog
        // is shown and no trial is used.
        // The file path carries the extension: getRealPath() is a content:// URI without one on Android Q+, which
        // no source format matches.
        String[] cmd = FormatAudioCmdUtils.getFormatCmd(selAudio.getPath(),destTempFile.getAbsolutePath());
        if(cmd==null) {
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this,"处理中");
        progressDialog.show();
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            // Dismissed on both outcomes; a failure shows a toast and leaves the temp file for
            // onDestroy to delete.
            progressDialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();

            if (returnCode.isValueSuccess()) {
                // The first successful run by a non-VIP records the trial, so the save button's
                // check blocks the next attempt.
                if(NewVipUtil.isNotVip(mActivity)&&!NewVipUtil.isUseAudioFormat()){
                    NewVipUtil.setSpIsUseAudioFormat();
                }
                saveSuccess();
            } else {
                ToastUtils.showShort("处理失败");
            }
        });

        // Global FFmpegKit callback, replaced on every call. Progress is getTime over
        // getDuration()*1000, so 15,000 over 60,000 shows 25; values at or below 0 are skipped and
        // the result is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(()->{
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
     * Builds a timestamped name that keeps the temp file's extension, which is the chosen format.
     */
    public final void saveSuccess(){
        String destFileName = TimeUtils.date2String(new Date(),"MMdd_HH时mm分ss秒")
                + "_音频格式转换." + FileUtils.getFileExtension(destTempFile);
        File destFile = new File(Constant.DEST_FILE_DIR,destFileName);
        // On a failed move nothing is recorded and the user sees no message.
        boolean result = FileUtils.move(destTempFile,destFile);
        if(result){
            Work item = new Work(FileUtils.getFileName(destFile.getAbsolutePath()),destFile.getAbsolutePath(),System.currentTimeMillis());
            item.setFileType(1);
            // The returned row id is written back so AudioPlayActivity receives the stored item.
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(item);
            item.setUid(uid);
            ToastUtils.showShort("处理成功并保存到首页-文件下");

            AudioPlayActivity.actionStart(mActivity,destFile.getName(),item);
        }
    }

    /**
     * Copies the player position to the slider, capped at the slider's maximum. Errors are caught
     * so the 100 ms repost always runs.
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
            // Saved for onRestart, which seeks here before resuming.
            curPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes only if playback was running before onPause; setPlaying then refreshes the icon
        // and the label.
        if(isPlaying){
            mediaPlayer.seekTo(curPosition);
            mediaPlayer.start();
        }
        setPlaying(isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll is removed before the player is released so it never reads a released player.
        binding.getRoot().removeCallbacks(durRunnable);
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(mex!=null){
            mex.release();
        }
        // Only the latest temp file is held here; after a successful save it has already been
        // moved away.
        if(destTempFile!=null){
            destTempFile.delete();
        }
    }
}
