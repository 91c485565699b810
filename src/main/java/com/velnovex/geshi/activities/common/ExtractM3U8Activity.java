/*
 * Converts an M3U8 source into an MP4 saved in Constant.DEST_FILE_DIR. The source is either a link
 * typed into the text field or a local file path returned by M3u8FilePickActivity; isFile and url
 * record which one is in use. downloadAndChange applies a storage-permission gate and then a
 * VIP/trial gate. It then runs FFmpeg asynchronously, and on success it stores a Work row,
 * media-scans the file and opens VideoPlayActivity.
 */
package com.velnovex.geshi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityExtractM3U8Binding;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.List;

/**
 * @Description 提取m3u8
 */
public class ExtractM3U8Activity extends BaseActivity<ActivityExtractM3U8Binding> {
    /**
     * Request code handed to M3u8FilePickActivity when picking a local M3U8 file.
     */
    public static int REQUEST_CODE = 101;

    public static void start(Context act) {
        Intent it = new Intent(act, ExtractM3U8Activity.class);
        act.startActivity(it);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("M3U8链接提取");
        binding.tvExtraction.setOnClickListener(tv -> {
            // In file mode url already holds the picked path and the field shows a label, so the
            // text is read only in link mode.
            if (!isFile) {
                url = binding.etContents.getText().toString();
            }

            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("提取链接为空！");
                return;
            }
            downloadAndChange(url);
        });
        binding.tvLocationRead.setOnClickListener(v -> {
            M3u8FilePickActivity.start(this, REQUEST_CODE);
        });
        binding.ivCleanFile.setOnClickListener(v -> {
            // Returns to link mode: re-enables the field, clears it and restores the button text.
            isFile = false;
            binding.etContents.setEnabled(true);
            binding.etContents.setText("");
            binding.tvExtraction.setText("提取链接");
        });
    }

    /**
     * Shared between the permission interceptor, which shows it, and the permission callbacks,
     * which dismiss it.
     */
    public PopNotification popNotification;

    public final void downloadAndChange(String url) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            // This flag is set in onDenied, so after one refusal the user goes straight to the
            // system settings page instead of seeing the explanation dialog again.
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog showDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            showDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    // The super call performs the actual request, and the
                                    // notification stays up until the grant or denial callback
                                    // dismisses it.
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                }
                            })
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Re-enters with the same url so the now-passing permission
                                    // check falls through to the VIP gate and conversion.
                                    downloadAndChange(url);
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    SPUtils.getInstance().put("isRequestPermission", true);
                                    // When the user chose not to be asked again, only the settings
                                    // page can grant the permission.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }
                            });
                }
            });
            showDialog.show();
            showDialog.setCancelable(false);
            showDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }

        // A non-VIP whose extract trial is marked used is stopped here; the VIP dialog is shown
        // only to logged-in users, but every blocked user returns.
        if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseExtractM3u8()) {
            if (!NewVipUtil.isNotLogin(mActivity)) {
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "提取视频中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // Named from the current time in milliseconds, for example <millis>_M3U8提取.mp4, so
        // repeated runs do not overwrite each other.
        String fileName = System.currentTimeMillis() + "_M3U8提取" + ".mp4";
        File file = new File(Constant.DEST_FILE_DIR, fileName);

        // Streams are copied without re-encoding; aac_adtstoasc turns ADTS AAC from the TS
        // segments into the form MP4 needs. Each argument is passed separately, so a url or path
        // containing a space stays a single argument.
        String[] command = new String[]{"-i", url, "-acodec", "copy", "-bsf:a", "aac_adtstoasc", "-vcodec", "copy", file.getAbsolutePath()};
        // Runs in the background; the callback fires when FFmpeg finishes, and it handles success
        // and failure alike after dismissing the loading dialog.
        FFmpegKit.executeWithArgumentsAsync(command, session -> {
            loadingDialog.dismiss();
            ReturnCode returnCode = session.getReturnCode();
            if (returnCode.isValueSuccess()) {
                // Only successful runs mark the trial as used, so a failed conversion leaves a
                // non-VIP user's trial untouched.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseExtractM3u8()) {
                    NewVipUtil.setSpIsUseExtractM3u8();
                }
                loadingDialog.dismiss();
                Work work = new Work(FileUtils.getFileName(file), file.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // insertWork returns the new row id, which becomes the uid that later delete and
                // update calls rely on.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                // Scanning registers the new MP4 with the media store so it appears in the
                // gallery.
                MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()}, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, file.getName(), work);
            } else {
                ToastUtils.showShort("链接无效或文件错误，请重新输入");
            }
        });
    }

    /**
     * Conversion source: a typed link in link mode, or the picked file path in file mode.
     */
    public String url;
    /**
     * True after a file is picked, which locks the text field until ivCleanFile clears it.
     */
    public boolean isFile;

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result switches to file mode, using the path from the intent_result_m3u8_path
        // extra.
        if (resultCode == RESULT_OK) {
            String m3u8Path = data.getStringExtra("intent_result_m3u8_path");
            isFile = true;
            url = m3u8Path;
            binding.etContents.setEnabled(false);
            binding.etContents.setText("当前文件：" + m3u8Path);
            binding.tvExtraction.setText("进行转换");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extract_m3_u8;
    }
}
