/*
 * Mixes the audio clips picked on the previous screen with ffmpeg and saves one MP3 in the public
 * Downloads folder. The save button first applies the VIP and trial gate. With more than two clips
 * it mixes the original files directly. Otherwise it crops each clip to its CropL..CropR range,
 * then mixes the crops or, when looping is on in "longest" mode, repeats the shorter crop with
 * ffmpeg concat and mixes that with the longer crop. Async ffmpeg callbacks pass work on through
 * OnCompleteListener, runOnUiThread and Handler message 100, sharing concatPathList, cropPathList
 * and destTempFile. A successful mix is stored as a Work row, media-scanned and opened in the
 * player.
 */
package com.velnovex.geshi.activities.audio;

import android.annotation.SuppressLint;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.adapter.MixAudioAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityAudioMixBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 音频混音
 */
public class AudioMixActivity extends BaseActivity<ActivityAudioMixBinding> {
    /**
     * Holds the clips with their crop ranges; its getSelAudioList() feeds cropping, concat and
     * duration math.
     */
    public MixAudioAdapter mixAudioAdapter;
    /**
     * Written only inside the synchronized crop callback; it is true only when every crop slot
     * holds a path.
     */
    public boolean isComplete;
    /**
     * True after the dialog's second choice is confirmed; it forces duration=shortest and skips
     * the concat route.
     */
    public boolean isMixShort;
    /**
     * Index into the dialog choices: 0 means longest, 1 means shortest. It is also the item
     * checked when the dialog is built.
     */
    public int selectValue;
    public AlertDialog alertDialog;
    public ArrayList<LocalMediaBean> selAudioList;
    /**
     * Two slots: [0] is the shorter clip and [1] the longer one. After concatAudio, [0] is the
     * looped temp file and [1] is the longer crop, and the handler mixes them.
     */
    public String[] concatPathList = new String[2];
    /**
     * Output of the concat step; the handler reads its length as the mix progress total.
     */
    public File destTempFile;
    /**
     * Crop outputs in the adapter list's order. It is set only on the concat route, where
     * croppedPath maps original paths to these crops by index.
     */
    private String[] cropPathList;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        FileSaveUtils.createFolder(this);
    }

    @Override
    public void initView() {
        binding.navigation.tvTitle.setText("音频混音");
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        // The more-than-two check reads this intent list, while the two-clip branch reads the
        // adapter's list.
        selAudioList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        mixAudioAdapter = new MixAudioAdapter(this);
        mixAudioAdapter.initData(selAudioList);
        binding.rvAudio.setAdapter(mixAudioAdapter);
        binding.btnSave.setOnClickListener(view -> {
            // 非VIP且试用次数已用完时不允许使用；
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseAudioMix()) {
                if (NewVipUtil.isShowLike(mActivity)) {
                    return;
                }

                // 已登录账号时，弹出VIP信息
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }

                return;
            }
            // Original files are mixed uncropped, but progress is measured against the longest
            // crop range.
            if (selAudioList.size() > 2) {
                String[] pathArray = new String[selAudioList.size()];
                for (int i = 0; i < selAudioList.size(); i++) {
                    pathArray[i] = selAudioList.get(i).getPath();
                }
                // 直接对多段音乐进行混音；
                mixAudio(pathArray, audioLongDur(mixAudioAdapter.getSelAudioList()), false);
            } else {
                // Computed before cropping so the async callback can use it as the progress total.
                long totalDuration = audioLongDur(mixAudioAdapter.getSelAudioList());
                // 两个音频先裁剪，再混音或拼接
                cropAudioList(mixAudioAdapter.getSelAudioList(), cropPaths -> runOnUiThread(() -> {
                    // Crops are mixed directly when the loop checkbox is off or shortest mode is
                    // chosen. Otherwise they are kept so the shorter one can be looped.
                    if (!binding.checkbox.isChecked() || isMixShort) {
                        mixAudio(cropPaths, totalDuration, false);
                    } else {
                        cropPathList = cropPaths;
                        concatAudio(mixAudioAdapter.getSelAudioList());
                    }
                }));
            }
        });
        binding.llSelInputTime.setOnClickListener(view -> alertDialog.show());
        // Built once here; the click listener above only shows it, and no click can arrive before
        // initView returns.
        initAlertDialog();
    }

    public final void initAlertDialog() {
        String[] inputList = {"最长音频", "最短音频"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置输出时间");
        // Tapping a choice only records the index; nothing changes until the positive button is
        // pressed.
        builder.setSingleChoiceItems(inputList, selectValue, (dialog, which) -> selectValue = which);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Example: confirming index 1 shows "最短音频", sets isMixShort and hides the loop row.
            binding.tvInputValue.setText(inputList[selectValue]);
            if (selectValue == 0) {
                isMixShort = false;
                binding.llOpenCycle.setVisibility(View.VISIBLE);
            } else {
                isMixShort = true;
                binding.llOpenCycle.setVisibility(View.GONE);
            }
        });
        alertDialog = builder.create();
    }

    /**
     * Returns the largest CropR - CropL among the items. It starts from the first item, so an
     * empty list throws, and a tie keeps the earlier item. Example: ranges 0..30000 and
     * 5000..15000 give 30000.
     */
    public final long audioLongDur(List<LocalMediaBean> resultMedia) {
        LocalMediaBean longAudio = resultMedia.get(0);
        for (int i = 0; i < resultMedia.size(); i++) {
            LocalMediaBean item = resultMedia.get(i);
            if (item.getCropR() - item.getCropL() > longAudio.getCropR() - longAudio.getCropL()) {
                longAudio = resultMedia.get(i);
            }
        }
        return longAudio.getCropR() - longAudio.getCropL();
    }

    /**
     * Returns the smallest range the same way. concatAudio divides by it, so a zero-length range
     * makes that long division throw ArithmeticException.
     */
    public final long audioShortDur(List<LocalMediaBean> resultMedia) {
        LocalMediaBean shortAudio = resultMedia.get(0);
        for (int i = 0; i < resultMedia.size(); i++) {
            LocalMediaBean item = resultMedia.get(i);
            if (item.getCropR() - item.getCropL() < shortAudio.getCropR() - shortAudio.getCropL()) {
                shortAudio = resultMedia.get(i);
            }
        }
        return shortAudio.getCropR() - shortAudio.getCropL();
    }

    /**
     * Finds the shortest and the longest crop range and writes their original paths into
     * concatPathList, returning that same field array. When all ranges are equal, both slots get
     * the first item.
     */
    public final String[] audioShort(List<LocalMediaBean> resultMedia) {
        List<LocalMediaBean> shortList = new ArrayList<>();
        List<LocalMediaBean> longList = new ArrayList<>();
        shortList.addAll(resultMedia);
        longList.addAll(resultMedia);
        LocalMediaBean shortAudio = shortList.get(0);
        LocalMediaBean longAudio = longList.get(0);
        for (int i = 0; i < shortList.size(); i++) {
            LocalMediaBean item = shortList.get(i);
            if (item.getCropR() - item.getCropL() < shortAudio.getCropR() - shortAudio.getCropL()) {
                shortAudio = shortList.get(i);
            }
        }
        for (int i = 0; i < longList.size(); i++) {
            LocalMediaBean item = longList.get(i);
            if (item.getCropR() - item.getCropL() > longAudio.getCropR() - longAudio.getCropL()) {
                longAudio = longList.get(i);
            }
        }
        // The paths go into ffmpeg's concat list file, which a content:// URI (getRealPath() on Android Q+) can't name.
        concatPathList[0] = shortAudio.getPath();
        concatPathList[1] = longAudio.getPath();
        return concatPathList;
    }

    /**
     * 音频裁剪
     */
    public final void cropAudioList(List<LocalMediaBean> resultMedia, OnCompleteListener onCompleteListener) {
        // One slot per clip, filled by index as each crop finishes; an empty slot means that crop
        // is still pending.
        String[] pathArray = new String[resultMedia.size()];
        for (LocalMediaBean local : resultMedia) {
            // The crop is named after the source file, so two picks with the same file name share
            // one temp file.
            File newAudio = new File(FileSaveUtils.TEMP_FOLDER(this), local.getFileName());
            // -ss/-to cut the range from the formatted crop bounds, and -c copy avoids
            // re-encoding.
            String[] cmd = {"-y",
                    "-i", local.getPath(),
                    "-ss", CommonUtil.formatDurationTimeAll(local.getCropL()),
                    "-to", CommonUtil.formatDurationTimeAll(local.getCropR()),
                    "-c", "copy", newAudio.getAbsolutePath()};
            // Each clip gets its own dialog, which only its own callback dismisses.
            ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
            progressDialog.show();
            FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
                progressDialog.dismiss();
                if (session.getReturnCode().isValueSuccess()) {
                    // Crops finish on separate worker threads; the lock lets only the last one see every slot filled and go on.
                    synchronized (pathArray) {
                        // indexOf uses equals, so the slot matches the clip's position in the
                        // list.
                        int index = resultMedia.indexOf(local);
                        pathArray[index] = newAudio.getAbsolutePath();
                        // Reset on every callback and cleared by any empty slot, so only the
                        // callback that fills the last slot fires the listener. If any crop fails,
                        // the listener is never called and only a toast shows.
                        isComplete = true;
                        for (String item : pathArray) {
                            if (TextUtils.isEmpty(item)) {
                                isComplete = false;
                            }
                        }
                        if (isComplete) {
                            onCompleteListener.onComplete(pathArray);
                        }
                    }
                } else {
                    ToastUtils.showShort("裁切失败");
                }
            });

            // FFmpegKitConfig holds one global statistics callback, so each loop pass replaces the
            // previous one.
            FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
                try {
                    // Duration is scaled by 1000 to match the statistics time. Example: time 15000
                    // against duration 30 gives 0.5, which shows as 50.
                    float oneProgress = statistics.getTime() / (local.getDuration() * 1000F);
                    if (oneProgress <= 0) return;
                    progressDialog.setProgress(Math.min(100, (int) (oneProgress * 100)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }));
        }
    }

    /**
     * 音频混音
     */
    public final void mixAudio(String[] mixPath, long totalDuration, boolean isFix) {
        // The name carries month, day and time to the second; with -y, two saves in the same
        // second overwrite each other.
        String saveFileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_音频混合.mp3";
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), saveFileName);
        String curDuration;

        Log.d("TAG", "mixAudio: " + isMixShort + "///" + isFix);

        // Concat output is longer than the longer crop, so isFix forces shortest and cuts the mix
        // to that crop's length.
        if (!isMixShort && !isFix) {
            curDuration = "longest";
        } else {
            curDuration = "shortest";
        }

        Log.d("TAG", "mixAudio: " + curDuration);

        List<String> cmdList = new ArrayList<>();
        cmdList.add("-y");
        for (String item : mixPath) {
            cmdList.add("-i");
            cmdList.add(item);

            Log.d("TAG", "mixAudio: " + item);
            Log.d("TAG", "mixAudio: " + CommonUtil.getMusicSumTime(item));
        }
        cmdList.add("-filter_complex");
        // Example for the concat route: amix=inputs=2:duration=shortest:dropout_transition=2.
        cmdList.add("amix=inputs=" + mixPath.length + ":duration=" + curDuration + ":dropout_transition=2");
        cmdList.add("-f");
        cmdList.add("mp3");
        cmdList.add(saveFile.getAbsolutePath());

        String[] cmd = new String[cmdList.size()];
        for (int i = 0; i < cmdList.size(); i++) {
            cmd[i] = cmdList.get(i);
        }
        for (String item : cmdList) {
            LogUtils.w("mixAudio cmd:::" + item);
        }
        ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            progressDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                onAudioHandleSuccess(saveFile);
            } else {
                ToastUtils.showShort("处理失败");
            }
            // Runs after success or failure alike; File.delete removes a directory only when it is
            // empty.
            FileSaveUtils.TEMP_FOLDER(this).delete();
        });
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                // totalDuration must be in the same unit as statistics time for the percentage to
                // reach 100.
                float oneProgress = statistics.getTime() / (float) totalDuration;
                if (oneProgress <= 0) return;
                progressDialog.setProgress(Math.min(100, (int) (oneProgress * 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    /**
     * 将音频进行拼接；
     */
    public final void concatAudio(List<LocalMediaBean> resultMedia) {
        // The temp file takes the extension of the first clip, since concat copies the codec.
        destTempFile = FileSaveUtils.TEMP_FILE(this, FileUtils.getFileExtension(resultMedia.get(0).getPath()));
        String saveFolder = CommonUtil.getDiskCachePath(this);
        String listPath = saveFolder + File.separator + "musicList.txt";
        // 将最短音频重复写入列表，使拼接后的时长不短于最长音频
        CommonUtil.writeFileToSd((int) ((audioLongDur(resultMedia) / audioShortDur(resultMedia)) + 1), croppedPath(resultMedia, audioShort(resultMedia)[0]), listPath);
        String[] cmd = {"-y", "-f", "concat", "-safe", "0", "-i", listPath, "-acodec", "copy", destTempFile.getAbsolutePath()};
        // Calling audioShort again refills both slots with original paths; the next two lines must
        // then swap in the longer crop and the concat output.
        concatPathList = audioShort(resultMedia);
        concatPathList[1] = croppedPath(resultMedia, concatPathList[1]);
        concatPathList[0] = destTempFile.getAbsolutePath();
        // Success posts message 100, so the mix starts on the handler's thread.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            if (session.getReturnCode().isValueSuccess()) {
                handler.sendEmptyMessage(100);
            } else {
                ToastUtils.showShort("拼接失败" + session.getFailStackTrace().toString());
            }
        });
    }

    /**
     * Maps an original path to the crop at the same index and returns the first match. Without a
     * crop list or a match, the path comes back unchanged.
     */
    private String croppedPath(List<LocalMediaBean> resultMedia, String path) {
        for (int i = 0; i < resultMedia.size(); i++) {
            if (cropPathList != null && TextUtils.equals(resultMedia.get(i).getPath(), path)) {
                return cropPathList[i];
            }
        }
        return path;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // The looped file's length becomes the progress total, and isFix true selects
                // shortest mode.
                long sumTime = CommonUtil.getMusicSumTime(destTempFile.getAbsolutePath());
                mixAudio(concatPathList, sumTime, true);
            }
        }
    };

    public final void onAudioHandleSuccess(File destFile) {
        // A non-VIP's first successful mix uses up the trial, so later clicks are blocked by the
        // save gate.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseAudioMix()) {
            NewVipUtil.setSpIsUseAudioMix();
        }

        Work work = new Work(FileUtils.getFileName(destFile.getAbsolutePath()), destFile.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(1);
        // insertWork's return value becomes the row's uid before the Work is passed to the player.
        work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
        // Scanning registers the file in Downloads with the media store.
        MediaScannerConnection.scanFile(this, new String[]{destFile.getAbsolutePath()}, null, null);
        ToastUtils.showShort("处理成功并保存到首页-文件下");

        AudioPlayActivity.actionStart(mActivity, destFile.getName(), work);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mixAudioAdapter != null) {
            mixAudioAdapter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mixAudioAdapter != null) {
            mixAudioAdapter.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_mix;
    }

    /**
     * Receives the cropped paths in the same order as the list that was cropped.
     */
    public interface OnCompleteListener {
        void onComplete(String[] cropPaths);
    }
}
