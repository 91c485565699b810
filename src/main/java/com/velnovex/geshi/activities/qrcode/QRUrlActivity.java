/*
 * Lets the user type or assemble a URL and hand it to QRResultActivity for QR generation, once
 * storage permission is in place. The generate button first checks permission: after an earlier
 * denial it goes straight to the system settings page. Otherwise it asks through XXPermissions and
 * calls create() only when every storage permission is granted. The five shortcut buttons append
 * fixed resource strings to the same text field whose live length the counter shows.
 * onActivityResult keeps a persistable grant for a returned document Uri and stores its string in
 * SPUtils.
 */
package com.velnovex.geshi.activities.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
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
import com.velnovex.geshi.databinding.ActivityQrurlBinding;

import java.util.List;

public class QRUrlActivity extends BaseActivity<ActivityQrurlBinding> {
    /**
     * Shown while the permission request is in flight; it has no auto-dismiss, so both permission
     * callbacks dismiss it when it is non-null.
     */
    public PopNotification popNotification;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, QRUrlActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCreateCode.setOnClickListener(v -> {
            // The "isRequestPermission" flag is written only by onDenied and survives restarts, so
            // once any denial has happened, every later tap without permission opens settings
            // instead of asking again.
            if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new IPermissionInterceptor() {
                            @Override
                            public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                                // The default request runs first, then the persistent tip is shown
                                // with all spaces stripped from its text.
                                IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip)
                                        .replaceAll(" ", "")).noAutoDismiss();
                            }
                        })
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> list, boolean allGranted) {
                                // A partial grant does not generate anything; the notification is
                                // still dismissed below.
                                if (allGranted) {
                                    create();
                                }
                                if (popNotification != null) {
                                    popNotification.dismiss();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                // Setting the flag here sends the next tap down the settings
                                // branch at the top of this listener.
                                SPUtils.getInstance().put("isRequestPermission", true);
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(QRUrlActivity.this, permissions);
                                }
                                if (popNotification != null) {
                                    popNotification.dismiss();
                                }
                            }
                        });
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts every character currently in the field, e.g. 12 characters shows
                // "12/400"; the limit itself is not enforced here.
                int len = s.length();
                binding.tvCount.setText(len + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.tvUrl1.setOnClickListener(v -> {
            // Appends to the end of the current text, so pressing two shortcuts in a row
            // concatenates both. setText fires the watcher, so the counter updates too.
            String str = binding.etText.getText().toString() + getString(R.string.qr_url_1);
            binding.etText.setText(str);
        });
        binding.tvUrl2.setOnClickListener(v -> {
            String str = binding.etText.getText().toString() + getString(R.string.qr_url_2);
            binding.etText.setText(str);
        });
        binding.tvUrl3.setOnClickListener(v -> {
            String str = binding.etText.getText().toString() + getString(R.string.qr_url_3);
            binding.etText.setText(str);
        });
        binding.tvUrl4.setOnClickListener(v -> {
            String str = binding.etText.getText().toString() + getString(R.string.qr_url_4);
            binding.etText.setText(str);
        });
        binding.tvUrl5.setOnClickListener(v -> {
            String str = binding.etText.getText().toString() + getString(R.string.qr_url_5);
            binding.etText.setText(str);
        });
    }

    public final void create() {
        String content = binding.etText.getText().toString();
        // Empty text only shows a toast; it never starts the result screen.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入网址！");
        } else {
            // 2 is passed as the first argument together with the raw text.
            QRResultActivity.start(this, 2, content);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Results for request codes 1 and 2 are handled alike, and only when the returned intent
        // carries a Uri.
        if (requestCode == 2 || requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                // Keeps only the read/write grant bits the result intent actually carries, so the
                // Uri stays usable after restarts.
                getContentResolver().takePersistableUriPermission(uri, (data.getFlags() &
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)));
                //将uri 转换成string 并保存下来
                SPUtils.getInstance().put("getDataPermission", uri.toString());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrurl;
    }

}
