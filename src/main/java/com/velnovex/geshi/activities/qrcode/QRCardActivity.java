/*
 * Collects contact fields and turns them into a vCard string, which QRResultActivity receives,
 * once storage permission is granted. On a tap of the create button, the screen first checks
 * whether storage is not granted and a denial was recorded earlier; if so, it opens the settings
 * page instead of asking again. Otherwise XXPermissions asks, and the interceptor pins an
 * explanation notice while the request runs. Only a full grant calls create(). onActivityResult
 * persists URI access for request codes 1 and 2.
 */
package com.velnovex.geshi.activities.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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
import com.velnovex.geshi.databinding.ActivityQrcardBinding;
import com.velnovex.geshi.utils.QrCodeUtils;

import java.util.List;

public class QRCardActivity extends BaseActivity<ActivityQrcardBinding> {

    public static void start(Activity act) {
        Intent intent = new Intent(act,QRCardActivity.class);
        act.startActivity(intent);
    }
    /**
     * Lets the permission callbacks dismiss the notice shown by the interceptor; it is null until
     * the first request.
     */
    public PopNotification popNotification;

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color,false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvCreateCode.setOnClickListener(view -> {
            // In this file isRequestPermission is set only in onDenied, so the first tap always
            // reaches the normal request below.
            if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)&& SPUtils.getInstance().getBoolean("isRequestPermission")){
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
                          // Spaces are stripped from the tip text first. noAutoDismiss keeps the
                          // notice up until a callback below closes it.
                          popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ","")).noAutoDismiss();
                      }
                    })
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant, where all is false, does not create the card, but
                            // the notice is closed in every case.
                            if (all) {
                                create();
                            }
                            if (popNotification!=null)popNotification.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            // Recording the denial makes the next tap skip the request and open
                            // settings directly.
                            SPUtils.getInstance().put("isRequestPermission",true);

                            // When never is true the system will not show the dialog again, so the
                            // settings page is the only route left to granting access.
                            if (never) {
                                XXPermissions.startPermissionActivity(QRCardActivity.this,permissions);
                            }
                            if (popNotification!=null)popNotification.dismiss();
                        }
                    });

        });
    }

    /**
     * Reads the five fields as typed, empty ones included, and hands the generated vCard text to
     * QRResultActivity.
     */
    public final void create(){
        String name = binding.etName.getText().toString();
        String phone = binding.etPhone.getText().toString();
        String email = binding.etEmail.getText().toString();
        String company = binding.etCompany.getText().toString();
        String post = binding.etPost.getText().toString();
        QRResultActivity.start(this,1,QrCodeUtils.generateVCard(name,phone,email,company,post));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcard;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent stores nothing.
        if (data==null)return;
        switch (requestCode){
            case 1:
            case 2:
                Uri uri = data.getData();
                if(null != uri) {
                    // Only the read and write grant bits from the returned flags are kept. The URI
                    // is then saved as a string under getDataPermission.
                    getContentResolver().takePersistableUriPermission(uri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    SPUtils.getInstance().put("getDataPermission",uri.toString());
                }
                break;
        }
    }
}
