/*
 * Shows the menu of audio tools and routes each tap to its screen. Most entries wrap the target
 * activity's intent and hand it to AudioPickActivity with a per-tool number (1, 5 or 10), so a
 * file is picked before the tool opens; recording and blank tone open directly. Video sound
 * extraction alone first requests the storage permission group, and opens its screen through
 * goToActivity by flag only once every permission in the group is granted. isRefuse and
 * popNotification carry state between successive permission requests and their callbacks.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.audio.AudioCompressActivity;
import com.velnovex.geshi.activities.audio.AudioEditActivity;
import com.velnovex.geshi.activities.audio.AudioFormatActivity;
import com.velnovex.geshi.activities.audio.AudioMixActivity;
import com.velnovex.geshi.activities.audio.AudioReverseActivity;
import com.velnovex.geshi.activities.audio.AudioSeparateActivity;
import com.velnovex.geshi.activities.audio.AudioSplicingActivity;
import com.velnovex.geshi.activities.audio.AudioVolumeActivity;
import com.velnovex.geshi.activities.audio.BlankToneActivity;
import com.velnovex.geshi.activities.audio.EditCoverActivity;
import com.velnovex.geshi.activities.audio.RecordingActivity;
import com.velnovex.geshi.activities.audio.VideoExtractSoundActivity;
import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityMoreAudioBinding;

import java.util.List;

/**
 * 更多音频功能页面
 */
public class MoreAudioActivity extends BaseActivity<ActivityMoreAudioBinding> {

    /**
     * Must stay final with a constant initializer, because goToActivity uses it as a switch case
     * label, which needs a compile-time constant.
     */
    public final String FLAG_VIDEO_EXTRACT_AUDIO = "flag_video_extract_audio";

    public static void start(Activity act) {
        act.startActivity(new Intent(act, MoreAudioActivity.class));
    }

    /**
     * Set after any denial and never reset. While it is set and storage is still not granted, every
     * request skips the system prompt and goes straight to the app settings page.
     */
    public boolean isRefuse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_audio;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("音频功能");
        binding.llAudioFormat.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioFormatActivity.class);
            // The target intent is not started here; it is handed to the picker with 1, the same
            // number the other single-file tools pass.
            AudioPickActivity.start(mActivity, intent, 1);
        });
        binding.llAudioCrop.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioEditActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        binding.llAudioSplicing.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioSplicingActivity.class);
            // Splicing passes 10 and mixing passes 5 to the picker, unlike the single-file tools.
            AudioPickActivity.start(mActivity, intent, 10);
        });
        binding.llAudioMix.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioMixActivity.class);
            AudioPickActivity.start(mActivity, intent, 5);
        });
        //视频抽取音频  --   抽取视频文件的声音
        binding.llAudioExtraction.setOnClickListener(v -> reqReadPermission(FLAG_VIDEO_EXTRACT_AUDIO));
        //音频分割
        binding.llAudioSeparate.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioSeparateActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        //录音功能
        binding.llAudioRecording.setOnClickListener(v -> startActivity(new Intent(mActivity, RecordingActivity.class)));
        //音频倒放
        binding.llAudioReverse.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioReverseActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        //音频压缩
        binding.llAudioCompress.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioCompressActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });
        //音量调节
        binding.llAudioVolume.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AudioVolumeActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });

        //编辑封面
        binding.llAudioCover.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, EditCoverActivity.class);
            AudioPickActivity.start(mActivity, intent, 1);
        });

        //空白音频
        binding.llAudioBlank.setOnClickListener(v -> startActivity(new Intent(mActivity, BlankToneActivity.class)));
    }

    //读写权限相关
    /**
     * 请求读写权限
     */
    public final void reqReadPermission(String flag) {
        // After an earlier denial, while storage is still missing, no request is made at all and
        // the app settings page opens instead.
        if (isRefuse && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
            return;
        }
        XXPermissions.with(mActivity).permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default request runs first, then a persistent tip explains why
                        // storage is needed; it stays up until one of the callbacks below
                        // dismisses it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                        // A partial grant only dismisses the tip; the tool opens only when every
                        // permission in the group was granted.
                        if (all) {
                            goToActivity(flag);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial sends the user straight to the app settings page; any
                        // denial sets isRefuse, so later taps take the settings route at the top
                        // until storage is granted.
                        if (never) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        LogUtils.w(">没给权限");
                        isRefuse = true;
                        ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }


    public final void goToActivity(String flagStr) {
        // Only FLAG_VIDEO_EXTRACT_AUDIO is handled; any other flag does nothing.
        switch (flagStr) {
            case FLAG_VIDEO_EXTRACT_AUDIO:
                VideoExtractSoundActivity.start(mActivity, "视频提取音频");
                break;
        }
    }

    /**
     * Holds the tip shown by the interceptor; it is null until the first request, and each request
     * replaces it.
     */
    public PopNotification popNotification;
}
