/*
 * Lets the user reorder picked audio clips, preview and trim each one, and join them into one MP3.
 * Pressing save runs three FFmpeg stages. splicingPre converts the clips one at a time. A message
 * then starts cropAudioList, which trims all clips in parallel. A second message starts
 * concatAudio, which writes the joined file and hands it to onAudioHandleSuccess. The fields
 * times, selAudioList and circleProgressDialog are shared across the asynchronous callbacks, so
 * the stages must run in this order. A MediaPlayer with a 100 ms polling runnable previews the
 * selected clip between its crop bounds.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.adapter.SelAudioAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioSplicingBinding;
import com.velnovex.geshi.impl.ItemDragTouchHelperCallback;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FFmpegUtils;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CircleProgressDialog;
import com.velnovex.geshi.widget.CropSeekBar;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 音频拼接
 */
public class AudioSplicingActivity extends BaseActivity<ActivityAudioSplicingBinding> {

    /**
     * Created lazily for the first edited clip and reused for later ones; released only in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;

    public SelAudioAdapter selAudioAdapter;
    public List<LocalMediaBean> selAudioList = new ArrayList<>();
    public LocalMediaBean editAudio;
    /**
     * Crop bounds of the clip currently being edited, kept in step with the bean's own
     * cropL/cropR; durRunnable pauses playback once the position reaches cropR.
     */
    public long cropL = 0, cropR = 0;
    /**
     * Filled by the crop stage's completion callback and read by message 2, so it holds one
     * trimmed path per clip in list order.
     */
    public String[] resultPath;
    public boolean isComplete;
    public List<String> pathList;
    /**
     * Index of the clip being converted in splicingPre; it is reset to 0 on each save and also
     * selects the clip whose duration scales the progress.
     */
    public int times;
    public CircleProgressDialog circleProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_splicing;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        FileSaveUtils.createFolder(this);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText(R.string.audio_splicing_title);
        binding.audioWave.setSample(getDummyWaveSample());
        binding.audioWave.setEnabled(false);

        // Receives the clips chosen on the picker screen; this list seeds the adapter and is later
        // replaced by the adapter's own list in splicingPre.
        selAudioList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");

        LogUtils.w("接收>>>>>>>>" + selAudioList);

        selAudioAdapter = new SelAudioAdapter(this);
        binding.rvAudioSel.setAdapter(selAudioAdapter);
        // Runs when the user picks a clip to edit: the seek bar, labels and player all switch to
        // that clip's saved crop range.
        selAudioAdapter.setOnEditAudioChanged((editBean) -> {
            editAudio = editBean;
            binding.tvCurAudio.setText("当前音乐:" + editAudio.getFileName());
            cropL = editAudio.getCropL();
            cropR = editAudio.getCropR();


            // maxInterval is set before the section updates so the bounds are placed against the
            // new clip's length.
            binding.rangeSeekbar.maxInterval = editBean.getDuration();
            binding.rangeSeekbar.updateSectionLeft(cropL);
            binding.rangeSeekbar.updateSectionRight(cropR);
            sectionChange();

            // MediaPlayer.create returns an already prepared player, so the prepared listener set
            // below only fires for the later prepare() calls in the else branch.
            if (mediaPlayer == null) {
                LogUtils.w(">>>>>ssa>>" + editBean.getRealPath());
                LogUtils.w(">>>>>ss>>" + Uri.parse(editBean.getRealPath()));
                mediaPlayer = MediaPlayer.create(this, Uri.parse(editBean.getRealPath()));
                if (mediaPlayer == null) {
                    return;
                }
                // Each later clip starts playing from its own crop start once prepared.
                mediaPlayer.setOnPreparedListener(mp -> {
                    //准备就绪后的回调
                    mp.seekTo((int) cropL);
                    mp.start();
                });
            } else {
                // reset() is needed before setDataSource because the player already holds the
                // previous clip.
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(editBean.getRealPath());

                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        selAudioAdapter.initData(selAudioList);

        //拖拽
        ItemDragTouchHelperCallback dragTouchHelperCallback = new ItemDragTouchHelperCallback(selAudioAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvAudioSel);

        // Starts the polling loop that keeps the seek bar's progress marker in step with playback.
        binding.getRoot().post(durRunnable);

        // Dragging the progress marker seeks and resumes playback; moving a section handle writes
        // the new bounds into the bean, so they are kept when another clip is selected.
        binding.rangeSeekbar.setChangeListener(new CropSeekBar.OnChangeListener() {
            @Override
            public void onProgressChange(long progressMS) {
                mediaPlayer.seekTo((int) progressMS);
                mediaPlayer.start();
            }

            @Override
            public void onSectionChange(long left, long right) {
                // Storing the bounds on the bean is what the crop stage later reads, not the
                // cropL/cropR fields.
                editAudio.setCropL(left);
                editAudio.setCropR(right);
                cropL = left;
                cropR = right;
                sectionChange();
            }
        });

        // A non-VIP user whose trial has been used is stopped here. isShowLike may handle the
        // click on its own; otherwise a logged-in user gets the VIP dialog and a toast. Everyone
        // else starts the chain at clip 0.
        binding.btnSave.setOnClickListener(v -> {
            if (NewVipUtil.isNotVip(mActivity)) {
                if (NewVipUtil.isUseAudioSplicing()) {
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
            circleProgressDialog = new CircleProgressDialog(this, "正在处理中");
            circleProgressDialog.show();
            // Reset before each run so a second save starts from the first clip with an empty path
            // list.
            times = 0;
            pathList = new ArrayList<>();
            splicingPre(pathList, selAudioList.get(times).getPath());
        });
    }

    /**
     * 拼接前对音频进行处理
     *
     * @param pathList 处理后的路径列表
     * @param realPath 当前处理路径
     */
    public final void splicingPre(List<String> pathList, String realPath) {
        // Reloads the list from the adapter on every step so the conversion follows the order the
        // user dragged the clips into.
        selAudioList = selAudioAdapter.getSelAudioList();
        File tempFolder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        // For example, a source named song.m4a becomes TEMP/changesong.mp3; two sources with the
        // same base name would map to the same output.
        String dstPath = new File(tempFolder, "change" + FileUtils.getFileNameNoExtension(realPath) + ".mp3").getAbsolutePath();

        // The bean's path is switched to the converted copy once the conversion succeeds. The
        // later crop step then reads the converted file rather than the picked original.

        circleProgressDialog.setContent("正在处理第" + (times + 1) + "段音频");
        // Runs on an FFmpeg worker thread; the next clip only starts from inside this callback, so
        // the conversions never overlap.
        FFmpegKit.executeWithArgumentsAsync(FFmpegUtils.getSplicingPre(realPath, dstPath), session -> {
            if (session.getReturnCode().isValueSuccess()) {
                selAudioList.get(times).setRealPath(dstPath);
                pathList.add(dstPath);
                times++;
                // Once the last file is converted, message 1 hands over to the crop stage. If any
                // conversion fails, the chain stops there and the dialog is closed.
                if (times < selAudioList.size()) {
                    //递归处理
                    splicingPre(pathList, selAudioList.get(times).getPath());
                } else {
                    handler.sendEmptyMessage(1);
                    circleProgressDialog.dismiss();
                }
            } else {
                circleProgressDialog.dismiss();
                ToastUtils.showShort("处理失败");
            }
        });

        // FFmpegKit keeps a single global statistics callback, so this replaces whatever callback
        // an earlier step registered.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    // Progress is elapsed encode time over the clip's duration, clamped to 100;
                    // for example 45000 over 90000 gives 0.5, which shows as 50. A zero or
                    // negative ratio leaves the dialog unchanged.
                    float time = (float) statistics.getTime() / selAudioList.get(times).getDuration();
                    if (time <= 0.0f) {
                        return;
                    }
                    int setProgress = Math.min(100, (int) (time * 100f));
                    circleProgressDialog.setProgress(setProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Starts one trim per clip at the same time, each with its own progress dialog, and calls
     * onCompleteListener once, from whichever crop finishes last, with the paths in list order. A
     * failed crop only shows a toast, so the listener is then never called.
     */
    public final void cropAudioList(List<LocalMediaBean> selAudioList,OnCompleteListener onCompleteListener) {
        String[] cropPaths = new String[selAudioList.size()];
        for (LocalMediaBean item : selAudioList) {
            File tempFolder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
            // The output name comes from the bean's file name, not the converted path, so for
            // example a.wav is trimmed into TEMP/cropa.mp3.
            String fileName = FileUtils.getFileNameNoExtension(item.getFileName());
            File file = new File(tempFolder, "crop" + fileName + ".mp3");
            // -ss and -to cut from cropL to cropR, and -c copy trims without re-encoding; -y
            // overwrites a leftover file from an earlier run.
            String[] command = new String[]{
                    "-y",
                    "-i", item.getRealPath(),
                    "-ss", CommonUtil.formatDurationTimeAll(item.getCropL()),
                    "-to", CommonUtil.formatDurationTimeAll(item.getCropR()),
                    "-c", "copy",
                    file.getAbsolutePath()
            };

            ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
            progressDialog.show();

            // The callback's result slot is the item's index found with indexOf, so the lookup
            // depends on the beans' equality.
            FFmpegKit.executeWithArgumentsAsync(command, session -> {
                progressDialog.dismiss();
                ReturnCode returnCode = session.getReturnCode();
                if (returnCode.isValueSuccess()) {
                    //裁切成功 记录输出路径
                    int i = selAudioList.indexOf(item);
                    // Uses the item's position in the list as the slot, so the concat order
                    // matches the order the user arranged.
                    // Crops finish on separate worker threads; the lock lets only the last one see every slot filled and go on.
                    synchronized (cropPaths) {
                        cropPaths[i] = file.getAbsolutePath();

                        // isComplete stays true only if no slot is still null or empty after this
                        // crop writes its own.
                        isComplete = true;
                        for (String cutter : cropPaths) {
                            if (TextUtils.isEmpty(cutter)) {
                                isComplete = false;
                            }
                        }

                        if (isComplete) {
                            //拼接
                            onCompleteListener.onComplete(cropPaths);
                        }
                    }
                } else {
                    ToastUtils.showShort("裁切失败");
                }
            });

            // As in splicingPre, this replaces the global callback, so only the last registered
            // dialog in the loop receives progress updates.
            FFmpegKitConfig.enableStatisticsCallback(statistics -> {
                runOnUiThread(() -> {
                    try {
                        float time = statistics.getTime() / (editAudio.getDuration() * 1000f);
                        if (time <= 0.0f) {
                            return;
                        }
                        int setProgress = Math.min(100, (int) (time * 100f));
                        progressDialog.setProgress(setProgress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
        }
    }

    /**
     * Moves each stage hand-off onto the thread the handler was created on, since the FFmpeg
     * callbacks that send these messages run on worker threads.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from splicingPre after all conversions finish; message 2 comes from
            // the crop completion, once resultPath is set.
            switch (msg.what) {
                case 1:
                    //拼音频
                    //裁切
                    cropAudioList(selAudioAdapter.getSelAudioList(), new OnCompleteListener() {
                        @Override
                        public void onComplete(String[] resultPath) {
                            AudioSplicingActivity.this.resultPath = resultPath;
                            handler.sendEmptyMessage(2);
                        }
                    });
                    break;
                case 2:
                    //拼接
                    long totalDur = audioTotalDur(selAudioAdapter.getSelAudioList());
                    // totalDur is the sum of the original clip durations.
                    concatAudio(resultPath, totalDur);
                    break;
            }

        }
    };

    public final void concatAudio(String[] resultPath, long totalDur) {
        // The name has a month-day-time prefix, for example 0305_14时07分09秒_音频拼接.mp3. Two saves in
        // the same second write the same name, and -y lets the later one overwrite.
        String dateStr = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_" + "音频拼接.mp3";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), dateStr);
        // Builds FFmpeg's concat protocol input; for three clips it becomes
        // concat:a.mp3|b.mp3|c.mp3, and a single clip gets no separator.
        StringBuilder inputList = new StringBuilder();
        inputList.append("concat:");
        for (int i = 0; i < resultPath.length; i++) {
            String path = resultPath[i];
            if (i > 0) {
                path = "|" + path;
            }
            inputList.append(path);
        }

            // Stream copy joins the trimmed files byte-wise with no re-encoding.
            String[] command = new String[]{
                    "-y",
                    "-i", inputList.toString(),
                    "-acodec", "copy", file.getAbsolutePath()
            };

        ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();

        FFmpegKit.executeWithArgumentsAsync(command, session -> {
            progressDialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            if (returnCode.isValueSuccess()) {
                //拼接成功后保存到相册和数据库
                onAudioHandleSuccess(file);
            } else {
                ToastUtils.showShort("拼接失败");
            }
            //删除缓存文件夹
            FileSaveUtils.TEMP_FOLDER(this).delete();
        });

        // Progress is scaled by the clip last chosen for editing, not by the joined length.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    float time = statistics.getTime() / (editAudio.getDuration() * 1000f);
                    if (time <= 0.0f) {
                        return;
                    }
                    int setProgress = Math.min(100, (int) (time * 100f));
                    progressDialog.setProgress(setProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    public final void onAudioHandleSuccess(File file) {
        // A non-VIP user's trial is marked as used only on the first successful splice.
        if (NewVipUtil.isNotVip(mActivity)) {
            if (!NewVipUtil.isUseAudioSplicing()) {
                NewVipUtil.setSpIsUseAudioSplicing();
            }
        }

        // The work record uses the file name, its full path and the current time; fileType 1 is
        // the value this screen stores. The returned row id is set back on the object before it is
        // passed to the player screen.
        Work work = new Work(FileUtils.getFileName(file.getAbsolutePath()), file.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(1);
        long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
        work.setUid(uid);

        //存到相册
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        ToastUtils.showShort("处理成功并保存到首页-文件下");
        AudioPlayActivity.actionStart(mActivity, file.getName(), work);
    }

    /**
     * Polls every 100 ms and stops rescheduling only once the activity is finishing or destroyed;
     * onDestroy also removes it.
     */
    public Runnable durRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) return;
            if (mediaPlayer != null) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                // Pauses at the end of the crop range so the preview plays only the selected
                // section; before that it moves the seek bar's progress marker.
                if (currentPosition >= cropR) {
                    mediaPlayer.pause();
                } else {
                    binding.rangeSeekbar.updateProgress(currentPosition);
                }
            }
            binding.getRoot().postDelayed(this, 100);
        }
    };

    /**
     * Refreshes the length, start and end labels from cropL and cropR; for example, bounds of 5000
     * and 20000 show a length of 15000 in the duration format.
     */
    public final void sectionChange() {
        binding.tvCropDur.setText(CommonUtil.formatDurationTime(cropR - cropL));
        binding.tvCropStart.setText(CommonUtil.formatDurationTimeAll(cropL));
        binding.tvCropEnd.setText(CommonUtil.formatDurationTimeAll(cropR));
    }

    /**
     * Sums the durations in whatever unit the beans store; an empty list gives 0.
     */
    public final long audioTotalDur(List<LocalMediaBean> selAudioList) {
        long total = 0;
        for (LocalMediaBean bean : selAudioList) {
            total += bean.getDuration();
        }
        return total;
    }

    /**
     * Builds 50 random bar heights from 0 to 49 for a waveform view that is shown disabled; each
     * call gives a new shape.
     */
    public final int[] getDummyWaveSample() {
        int[] samples = new int[50];
        for (int i = 0; i < 50; i++) {
            samples[i] = new Random().nextInt(50);
        }
        return samples;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns more picked clips, which are appended to the adapter's list after
        // the existing ones.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                List<LocalMediaBean> result = data.getParcelableArrayListExtra("data_back");
                selAudioAdapter.addData(result);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only; the player is kept so playback can resume on return.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop before the player is released so it no longer reads the player.
        binding.getRoot().removeCallbacks(durRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (handler != null) {
            // Drops any pending stage message so a queued crop or concat does not start after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface OnCompleteListener {
        void onComplete(String[] resultPath);
    }
}
