/*
 * Entry screen of the watermark flow: the user picks one image and WatermarkEditActivity opens
 * with its file path. On Android 11 and later it asks for storage permission through XXPermissions
 * and uses the system picker, and onActivityResult checks that the image decodes. Older versions
 * use PictureSelector, limited to one image. Both paths end in goToWm, which ignores empty paths.
 */
package com.velnovex.geshi.activities.picwaterwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityWatermarkBinding;
import com.velnovex.geshi.utils.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WatermarkActivity extends BaseActivity<ActivityWatermarkBinding> {

    /**
     * Pictures folder on external storage; tempFile is the "water_temps" entry inside it, deleted
     * before each edit started from the Android 11 path.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory() + "/Pictures/";
    public static final File tempFile = new File(baseDir, "water_temps");

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, WatermarkActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.llSelectPic.setOnClickListener(view -> {
            // API level R (Android 11) and above use the permission-gated system picker; older
            // levels use PictureSelector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                selectPicAndroid11();
            } else {
                selectPic();
            }
        });
    }

    /**
     * Notice explaining the permission request; the interceptor shows it and both callbacks
     * dismiss it. It stays null until a request has been shown.
     */
    public PopNotification popNotification;

    public final void selectPicAndroid11() {
        // If permission is still missing after an earlier denial, which onDenied records, the user
        // is sent straight to the permission settings page instead of being asked again.
        if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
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
                        // Shown without auto-dismiss so it stays on screen while the system dialog
                        // is open; the callbacks close it.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();

                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The picker opens only when every requested permission was granted;
                        // request code 0 matches the check in onActivityResult.
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 0);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Stores the denial so the next tap takes the settings route at the top of
                        // selectPicAndroid11.
                        SPUtils.getInstance().put("isRequestPermission", true);
                        // When never is true the system will not show the dialog again, so the
                        // settings page is the only way left to grant access.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(WatermarkActivity.this, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for request code 0; a cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            Uri uri = data.getData();
            Bitmap bitmap;
            try {
                // 检查图片能否被解码
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                bitmap.getHeight();
                bitmap.getWidth();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(WatermarkActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
                return;
            }
            tempFile.delete();
            // uri2File may return null; the null path then reaches goToWm, which ignores it.
            File picked = UriUtils.uri2File(uri);
            goToWm(picked == null ? null : picked.getPath());

        }
    }

    public final void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> realPathList = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            realPathList.add(localMedia.getRealPath());
                        }
                        // setMaxSelectNum(1) limits the selection to one image, so only the first
                        // path is passed on.
                        goToWm(realPathList.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void goToWm(String path) {
        // A null or empty path stops here, so the editor never opens without an image.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        WatermarkEditActivity.start(this, path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watermark;
    }
}
