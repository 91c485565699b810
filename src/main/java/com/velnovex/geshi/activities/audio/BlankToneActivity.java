/*
 * Generates a silent MP3 whose length the user picks on three cyclic wheels: minutes, seconds and
 * milliseconds. The wheel listeners keep the minute, second and millisSecond fields current. Save
 * passes a trial check and a one-second minimum, then handleAudio has FFmpeg render silence into a
 * temp file. After success, saveSuccess runs at once if storage permission is held; otherwise
 * requestStoragePermission asks first and calls it once all are granted. saveSuccess moves the
 * file to the output folder, marks the trial used, stores a Work record and opens the player.
 */
package com.velnovex.geshi.activities.audio;

import android.app.Activity;
import android.media.MediaScannerConnection;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.adapter.ArrayWheelAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityBlankToneBinding;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BlankToneActivity extends BaseActivity<ActivityBlankToneBinding> {

    /**
     * Whole seconds (minute×60+second), written as a side effect of each progress update.
     */
    public int audioTotalDur = 0;
    public List<Integer> minuteList = new ArrayList<>();
    public List<Integer> secondList = new ArrayList<>();
    public List<Integer> millisecondList = new ArrayList<>();
    /**
     * Current wheel selections, all starting at 0 to match the initial wheel positions.
     */
    public int minute = 0;
    public int second = 0;
    public int millisSecond = 0;
    /**
     * Permission hint shown while the system dialog is open; both permission callbacks dismiss it.
     */
    public PopNotification popNotification;
    public File destTempFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank_tone;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("空白音频");
        destTempFile = FileSaveUtils.TEMP_FILE(this, "mp3");
        initWheelView();
        binding.btnSave.setOnClickListener(v -> {
            if (NewVipUtil.isNotVip(mActivity)) {
                if (NewVipUtil.isUseAudioBlank()) {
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
            // Only whole minutes and seconds count here, so 0:00.999 is rejected while 0:01.000 is
            // allowed.
            if (minute < 1 && second < 1) {
                ToastUtils.showShort("空白音需大于1秒");
                return;
            }
            handleAudio();
        });
    }

    public final void initWheelView() {
        binding.minuteWheelView.setCyclic(true);
        binding.secondWheelView.setCyclic(true);
        binding.millisecondWheelView.setCyclic(true);
        // Wheel indices equal their values (0–59 for minutes and seconds, 0–999 for ms), so the
        // selected index is stored directly as the amount.
        for (int i = 0; i < 60; i++) {
            minuteList.add(i, i);
            secondList.add(i, i);
        }
        for (int i = 0; i < 1000; i++) {
            millisecondList.add(i, i);
        }

        binding.minuteWheelView.setAdapter(new ArrayWheelAdapter<>(minuteList));
        binding.secondWheelView.setAdapter(new ArrayWheelAdapter<>(secondList));
        binding.millisecondWheelView.setAdapter(new ArrayWheelAdapter<>(millisecondList));
        binding.minuteWheelView.setCurrentItem(0);
        binding.secondWheelView.setCurrentItem(0);
        binding.millisecondWheelView.setCurrentItem(0);
        binding.minuteWheelView.setOnItemSelectedListener(index -> minute = index);
        binding.secondWheelView.setOnItemSelectedListener(index -> second = index);
        binding.millisecondWheelView.setOnItemSelectedListener(index -> millisSecond = index);
    }


    public final void handleAudio() {
        // milliseconds are zero-padded so that e.g. 5 ms becomes ".005" rather than ".5"
        String[] commands = new String[]{"-y", "-f", "lavfi", "-i", "anullsrc", "-t", minute + ":" + second + "." + String.format(Locale.US, "%03d", millisSecond), destTempFile.getAbsolutePath()};
        ProgressDialog progressDialog = new ProgressDialog(this, "处理中");
        progressDialog.show();
        // lavfi's anullsrc source produces silence, and -t cuts it to the chosen length; e.g.
        // minute 1, second 5, ms 5 gives "1:5.005".
        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            progressDialog.dismiss();
            if (session != null && session.getReturnCode().isValueSuccess()) {
                // Storage permission is checked only after encoding, just before the temp file is
                // moved to the output folder.
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                    saveSuccess();
                } else {
                    requestStoragePermission();
                }
            } else {
                ToastUtils.showShort("处理失败");
            }
        });
        FFmpegKitConfig.enableStatisticsCallback(newStatistics -> runOnUiThread(() -> {
            try {
                // The denominator leaves out milliseconds, e.g. 1:30.500 gives 90000 ms, so an
                // encoded time of 45000 shows 50. The min call keeps the result at 100 or below.
                float progress = (long) newStatistics.getTime() / ((audioTotalDur = minute * 60 + second) * 1000f);
                if (progress <= 0) return;
                progressDialog.setProgress(Math.min(100, (int) (progress * 100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    public final void saveSuccess() {
        String fileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_空白音" + minute + "分" + second + "秒" + millisSecond + ".mp3";
        File file = new File(Constant.DEST_FILE_DIR, fileName);
        // The trial is spent only when the move succeeds; a failed move keeps the temp file and
        // asks the user to edit and save again.
        if (FileUtils.move(destTempFile, file)) {
            if (NewVipUtil.isNotVip(this)) {
                if (!NewVipUtil.isUseAudioBlank()) {
                    NewVipUtil.setSpIsUseAudioBlank();
                }
            }
            Work work = new Work(fileName, file.getAbsolutePath(), System.currentTimeMillis());
            // Type 1 lists the silent audio among the audio works (type 0 would put it with the videos).
            work.setFileType(1);
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            work.setUid(uid);
            ToastUtils.showLong("处理成功并保存到个人中心");
            // The Work's file name is the generated name, so the player screen shows the same
            // title that was saved.
            AudioPlayActivity.actionStart(this, work.getFileName(), work);
        } else {
            ToastUtils.showShort("音频保存失败，请重新编辑再保存");
        }
    }

    public final void requestStoragePermission() {
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // The tip string is shown with its spaces removed, and noAutoDismiss keeps
                        // it up until a callback dismisses it.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                        // Saving proceeds only when every storage permission is granted; a partial
                        // grant just closes the hint.
                        if (allGranted) {
                            saveSuccess();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        // The toast and dismissal run on every denial; permanent denial also opens
                        // the app's permission settings first.
                        ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }
}
