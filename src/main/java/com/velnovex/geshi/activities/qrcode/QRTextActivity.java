/*
 * Collects free text from the user and opens the QR result page for it as type 1. The create
 * button first goes through the same storage permission flow as the result page's save: straight
 * to settings after an earlier denial, otherwise a request with an explanatory banner, with create
 * running only when every permission is granted. A text watcher keeps a character counter beside
 * the input, and onActivityResult keeps a persistable tree Uri grant for request codes 1 and 2.
 */
package com.velnovex.geshi.activities.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityQrtextBinding;

import java.util.List;

/**
 * 功能：文字生成二维码
 */

public class QRTextActivity extends BaseActivity<ActivityQrtextBinding> {

    /**
     * Set by the interceptor when a request starts, and still null if no request has reached it;
     * this is why the callbacks check it before dismissing.
     */
    public PopNotification popNotification;// 权限提示


    /**
     * 启动文字生成二维码页
     */
    public static void start(Activity act) {

        Intent intent = new Intent(act, QRTextActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrtext;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
    }

    @Override
    public void initView() {

        binding.ivBack.setOnClickListener(v -> finish());


        binding.tvCreateCode.setOnClickListener(v -> {

            // 检查存储权限
            if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
                // isRequestPermission is written only on denial, so a user who refused once is
                // sent to the settings page instead of seeing the prompt again.
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);

                return;
            }

            XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .interceptor(new IPermissionInterceptor() {
                        @Override
                        public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                            IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);

                            // noAutoDismiss keeps the banner up until one of the callbacks below
                            // dismisses it.
                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                        }
                    })
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {

                            // 同意
                            if (allGranted) {

                                create();
                            }

                            if (popNotification != null)
                                popNotification.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            SPUtils.getInstance().put("isRequestPermission", true);

                            if (doNotAskAgain) {
                                // After a permanent denial, the settings page is the only place
                                // left to grant storage access.
                                XXPermissions.startPermissionActivity(QRTextActivity.this, permissions);
                            }

                            if (popNotification != null)
                                popNotification.dismiss();

                        }
                    });
        });


        // 输入监听
        binding.etText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // The counter shows the raw length against 400; for example, 12 characters gives
                // 12/400, and the watcher itself does not trim longer input.
                binding.tvCount.setText(length + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * 生成二维码
     */
    public final void create() {
        String text = binding.etText.getText().toString();

        // isEmpty stops only an empty field; a string of spaces passes and is sent on as the
        // contents.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请先输入内容！");
            return;
        }

        // Type 1 becomes qrType on the result page and goes into its QrInfoBean with the text.
        QRResultActivity.start(this, 1, text);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike QRResultActivity, this handler does not check resultCode, so any non-null data
        // for codes 1 or 2 is processed.
        if (data == null) {
            return;// 如果data为空，直接返回，避免后续操作出现空指针错误
        }

        switch (requestCode) {
            case 1:
            case 2:
                //获取树形 Uri 授权结果
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    /* 记录授权状态 */
                    ContentResolver resolver = getContentResolver();
                    int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The grant is kept across restarts, and its Uri string is stored under
                    // getDataPermission.
                    resolver.takePersistableUriPermission(treeUri, takeFlags);
                    // 保存授权的 Uri
                    SPUtils.getInstance().put("getDataPermission", treeUri.toString());
                }
                break;
        }

    }

}
