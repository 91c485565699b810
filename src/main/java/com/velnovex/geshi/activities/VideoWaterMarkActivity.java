/*
 * Takes a share link typed or pasted by the user, sends it to a parsing web API, and downloads the
 * video the API returns into Constant.DEST_FILE_DIR. detectVideoLink checks the clipboard on start
 * and on each restart, and offers to paste any link it finds. onBtnPickWatermark extracts a URL
 * from the input and hands it to handleLink. handleLink first makes sure storage permission is
 * granted, then calls the API; on status 101 it passes the returned video address to
 * downloadVideo. The download stores a Work row in the database, rescans media and opens the
 * player; when the MD5 checkbox is ticked, a text line is appended to the file first.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoWaterMarkBinding;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.FileCallBack;
import com.velnovex.geshi.http.callback.StringCallback;
import com.velnovex.geshi.model.VideoWaterMark;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class VideoWaterMarkActivity extends BaseActivity<ActivityVideoWaterMarkBinding> {
    /**
     * Read from the "param_title" intent extra; null when the launcher passed none.
     */
    public String title;
    public PopNotification popNotification;
    /**
     * Created on the first detected link and then reused; its click listener is replaced on each
     * detection so it captures the current clipboard text.
     */
    public CenterDialog linkDialog;

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText(title);

        // This covers the first start; onRestart repeats the check when the user comes back,
        // possibly with a new link on the clipboard.
        detectVideoLink();
        binding.btnPickWatermark.setOnClickListener(v -> onBtnPickWatermark());
    }

    /**
     * Also re-entered from the permission callback in handleLink, so it re-reads the field rather
     * than taking the link as an argument. The field may hold surrounding words; only the URL that
     * CommonUtil.findUrlByStr extracts is sent on.
     */
    public final void onBtnPickWatermark() {
        String inputLink = binding.etLink.getText().toString().trim();
        if (TextUtils.isEmpty(inputLink)) {
            ToastUtils.showShort("请输入视频链接");
            return;
        }
        String url = CommonUtil.findUrlByStr(inputLink);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("沒有检测到视频链接，请重新输入");
            return;
        }
        handleLink(url);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        detectVideoLink();
    }

    /**
     * The last link the paste dialog was answered for, by either button. That link will not prompt
     * again until a different one appears. It starts empty, so the first link found always
     * prompts.
     */
    public String pasteLink = "";

    public final void detectVideoLink() {
        // Runs 500 ms later on the UI thread through the view's message queue.
        binding.etLink.postDelayed(() -> {
            String clipText = ClipboardUtils.getText().toString();
            if (TextUtils.isEmpty(clipText)) {
                return;
            }
            String link = CommonUtil.findUrlByStr(clipText);
            if (TextUtils.isEmpty(link)) {
                return;
            }
            if (pasteLink.equals(link)) {
                return;
            }
            int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            if (linkDialog == null) {
                linkDialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
            }
            // pasteLink is updated whichever button is pressed, so declining also suppresses
            // repeat prompts for that link. Only OK fills the field, and it pastes the whole
            // clipboard text with the cursor at its end, not just the URL.
            linkDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    binding.etLink.setText(clipText);
                    binding.etLink.requestFocus();
                    binding.etLink.setSelection(clipText.length());
                }
                pasteLink = link;
            });
            linkDialog.show();
            linkDialog.setCancelable(false);
            linkDialog.setText(R.id.dialog_tv_text, "是否粘贴检测到的链接");
        }, 500);
    }

    /**
     * If storage is not granted, the API is never contacted. After an earlier denial, recorded in
     * the persisted "isRequestPermission" flag, it opens settings; otherwise it first asks through
     * a confirmation dialog. After a grant the flow restarts from onBtnPickWatermark, which lands
     * here again with permission present.
     */
    public final void handleLink(String link) {
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)) {
            if (SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
                return;
            }
            CenterDialog cDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            cDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                                }
                            })
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Re-runs the whole pick flow from the input field rather than
                                    // reusing the link captured by this call.
                                    onBtnPickWatermark();
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Persisted in SharedPreferences, so a single plain denial
                                    // makes every later attempt, even after an app restart, go to
                                    // the settings page instead of prompting.
                                    SPUtils.getInstance().put("isRequestPermission", true);
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }
                            });
                }
            });
            cDialog.show();
            cDialog.setCancelable(false);
            cDialog.setText(R.id.dialog_tv_text, "保存文件需要获取存储权限，请点击确定前往获取");
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();

        // The link is URL-encoded because it becomes a query value inside another URL; for example
        // "a b&c" becomes "a+b%26c". A non-empty stored "key_watermark_url" template replaces the
        // built-in address and receives the encoded link through its %s. An empty stored value
        // leaves the built-in template in use.
        String encodedLink = encodeQueryValue(link);
        String url = String.format("http://eeapi.cn/api/video/YOUR_API_KEY/63/?url=%s", encodedLink);
        StringBuilder sb = new StringBuilder(SPUtils.getInstance().getString("key_watermark_url"));
        if (!TextUtils.isEmpty(sb)) {
            url = String.format(sb.toString(), encodedLink);
        }
        if (url != null) {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort("解析过程中出现异常：" + e.getMessage() + ",编号:" + id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingDialog.dismiss();
                            LogUtils.i("VideoWaterMarkActivity", "onResponse: " + response);
                            VideoWaterMark video;
                            // Malformed JSON is caught and treated like an empty result, so both
                            // end in the same retry toast.
                            try {
                                video = GsonUtils.fromJson(response, VideoWaterMark.class);
                            } catch (Exception e) {
                                video = null;
                            }
                            if (video == null) {
                                ToastUtils.showShort("视频解析异常，请重试");
                                return;
                            }
                            int status = video.getStatus();
                            // Only status 101 leads to a download, using data.video from the
                            // response. Status 103 asks the user for a correct link, and any other
                            // code is shown to the user as it is.
                            switch (status) {
                                default -> ToastUtils.showShort("解析失败,错误码：" + video.getStatus());
                                case 101 -> downloadVideo(video.getData().getVideo());
                                case 103 -> ToastUtils.showShort("请输入正确的链接");
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("视频解析异常，请重试");
        }
    }

    /**
     * The loading dialog is shown before the null check, so a null address still dismisses it
     * before returning. Files are named by the current millisecond time plus a fixed suffix, such
     * as <millis>_提取水印.mp4.
     */
    public final void downloadVideo(String url) {
        LoadingDialog downloadDialog = new LoadingDialog(mActivity, "下载中，请稍等..");
        downloadDialog.show();

        File destFile = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_提取水印.mp4");
        if (url == null) {
            ToastUtils.showShort("链接无视频/视频解析失败，请重试");
            downloadDialog.dismiss();
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(Constant.DEST_FILE_DIR, destFile.getName()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        downloadDialog.dismiss();
                        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                        // A retry calls downloadVideo again with the same address, which builds a
                        // fresh loading dialog and a new timestamped file name.
                        dialog.setOnCenterClickListener((dialog1, view) -> {
                            if (view.getId() == R.id.dialog_bt_ok) {
                                //重试下载
                                downloadVideo(url);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setText(R.id.dialog_tv_text, "下载失败，是否重试");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction: 0.427 times 100 is 42.7, which the int cast
                        // truncates to 42 and shows as "42%".
                        downloadDialog.setContent(String.format(Locale.getDefault(), "下载中，请稍等(%d%%)..", (int) (100 * progress)));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        downloadDialog.dismiss();
                        // Appending changes the file's bytes, so its MD5 differs from the
                        // downloaded original.
                        if (binding.cbMd5.isChecked()) {
                            addTxtToFileBuffered(response, "weitiao");
                        }
                        //保存到数据库
                        Work work = new Work(FileUtils.getFileName(response),
                                response.getAbsolutePath(), System.currentTimeMillis());
                        work.setFromUrl(url);
                        work.setFileType(0);
                        // The id returned by the insert is stored as uid, so the Work handed to
                        // the player carries its database key.
                        work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                        //刷新相册
                        MediaScannerConnection.scanFile(mActivity, new String[]{response.getAbsolutePath()}, null, null);
                        ToastUtils.showShort("下载成功并保存到相册");
                        VideoPlayActivity.start(mActivity, response.getName(), work);
                    }
                });
    }

    /**
     * UTF-8 is always supported on Java platforms, so the fallback that returns the raw value is
     * not reached in practice. Spaces become "+", as in form encoding.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Opens the file in append mode and writes the platform line separator, then the text, in the
     * default charset. Any error is printed and swallowed, so the caller cannot tell whether the
     * write happened. Closing in finally flushes the buffer to disk.
     */
    public static void addTxtToFileBuffered(final File file, final String txt) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            out.newLine();
            out.write(txt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_water_mark;
    }
}
