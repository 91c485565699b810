/*
 * Shows the generated QR code for a type and text, routes it through four editor pages, and saves
 * the final image to a folder, the album and the works database. start packs the type and contents
 * into the intent; initData clears leftover logo and background temp files and builds the
 * QrInfoBean, and initView renders it with createQrCode. Each editor receives the bean and returns
 * an updated one under intentResultQrBean, which onActivityResult swaps in before rendering again.
 * Saving passes a VIP trial check and a storage permission request before toSave writes the files.
 */
package com.velnovex.geshi.activities.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityQrresultBinding;
import com.velnovex.geshi.model.QrInfoBean;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.QrCodeUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 功能：二维码结果展示页
 */

public class QRResultActivity extends BaseActivity<ActivityQrresultBinding> {

    public PopNotification popNotification;// 权限提示
    /**
     * Defaults to 1 when the intent has no type extra, the same value QRTextActivity passes for
     * text codes.
     */
    public int qrType = 1;// 二维码类型
    public String qrContents;
    public Bitmap bitmap;
    public QrInfoBean qrInfoBean;//二维码信息

    /**
     * 启动二维码结果页
     */
    public static void start(Activity act, int type, String contents) {

        Intent intent = new Intent(act, QRResultActivity.class);
        intent.putExtra("intentQrResultType", type);
        intent.putExtra("intentQrResultContents", contents);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrresult;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);

        // 删除临时logo图片
        FileUtils.delete(FileConstant.QR_LOGO_TEMP);
        // 删除临时背景图片
        FileUtils.delete(FileConstant.QR_BG_TEMP);

        // The temp files are deleted above before the bean is built, so a logo or background left
        // from an earlier session is gone before this page's first render.
        qrType = getIntent().getIntExtra("intentQrResultType", 1);
        qrContents = getIntent().getStringExtra("intentQrResultContents");

        qrInfoBean = new QrInfoBean(qrType, qrContents);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        // 保存到相册
        binding.tvSavePic.setOnClickListener(v -> {

            // A non-VIP user is stopped once isUseQrCode reports true; a logged-in user then gets
            // the VIP dialog and a toast, while a guest gets no feedback and the save simply
            // stops.
            if (NewVipUtil.isNotVip(mActivity)) {
                // 试用次数已用完
                if (NewVipUtil.isUseQrCode()) {

                    // 不是游客，则对话框提示开通vip
                    if (!NewVipUtil.isNotLogin(mActivity)) {
                        NewVipUtil.showVipDialog(mActivity);
                        com.blankj.utilcode.util.ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }

                    return;
                }

            }

            // 检查存储权限
            if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
                // isRequestPermission is written only in onDenied below, so after one denial the
                // user is sent to the settings page instead of being asked again.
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

                            // The explanation banner appears when the system request starts and
                            // never dismisses itself, so both callbacks below dismiss it.
                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                        }
                    })
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {

                            // 同意
                            if (allGranted) {

                                // Saving runs only when every storage permission was granted; a
                                // partial grant just dismisses the banner.
                                toSave();
                            }

                            if (popNotification != null)
                                popNotification.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            SPUtils.getInstance().put("isRequestPermission", true);

                            if (doNotAskAgain) {
                                // When the user chose not to be asked again, the settings page is
                                // the only place left to grant the permission.
                                XXPermissions.startPermissionActivity(QRResultActivity.this, permissions);
                            }

                            if (popNotification != null)
                                popNotification.dismiss();

                        }
                    });
        });

        // 前景色
        binding.tvColor.setOnClickListener(v -> {
            // 跳转到二维码颜色页
            Intent intent = new Intent(this, QRColorActivity.class);
            intent.putExtra("intentQrColorBean", qrInfoBean);
            // Request codes 101 to 104 all come back through the same branch of onActivityResult,
            // so any editor page must return its bean under intentResultQrBean.
            startActivityForResult(intent, 101);

        });

        // 添加文字
        binding.tvAddText.setOnClickListener(v -> {
            // 跳转到二维码添加文字页
            Intent intent = new Intent(this, QRAddTextActivity.class);
            intent.putExtra("intentTextQrBean", qrInfoBean);
            startActivityForResult(intent, 102);
        });


        // logo
        binding.tvLogo.setOnClickListener(v -> {
            // 跳转到二维码logo页
            Intent intent = new Intent(this, QRLogoActivity.class);
            intent.putExtra("intentQrLogoBean", qrInfoBean);
            startActivityForResult(intent, 103);
        });

        // 背景
        binding.tvBg.setOnClickListener(v -> {
            // 跳转到二维码背景页
            Intent intent = new Intent(this, QRBgActivity.class);
            intent.putExtra("intentQrBgBean", qrInfoBean);
            startActivityForResult(intent, 104);
        });


        // 设置二维码内容
        binding.tvContent.setText(qrInfoBean.getContents());

        // initView reads qrInfoBean for the label above and for this render, so it relies on
        // initData having built the bean first.
        createQrCode();
    }


    /**
     * 保存到相册
     */
    public final void toSave() {
        //  文字Content
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            // With code text present the saved image is a snapshot of the llTest layout, so the
            // text is included; otherwise bitmap still holds the plain QR image from the last
            // createQrCode.
            bitmap = QrCodeUtils.getViewBitmap(binding.llTest);
        }

        // 非VIP用户记录试用
        if (NewVipUtil.isNotVip(mActivity)) {
            // 还未使用过试用次数
            if (!NewVipUtil.isUseQrCode()) {

                // 设置使用次数
                NewVipUtil.setSpIsUseQrCode();
            }
        }

        // 保存到相册
        String save_file_name = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_二维码生成.jpg";

        // The name comes from the current time; for example, 5 March at 14:07:09 gives
        // 0305_14时07分09秒_二维码生成.jpg.
        File finalMediaFile = new File(Constant.DEST_FILE_DIR, save_file_name);

        // This JPEG in DEST_FILE_DIR is the copy recorded in the database and opened in the
        // preview; save2Album below writes a separate PNG copy.
        BitmapUtils.saveBitmap(finalMediaFile.getAbsolutePath(), bitmap, Bitmap.CompressFormat.JPEG);

        Work work = new Work(FileUtils.getFileName(finalMediaFile), finalMediaFile.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(2);//图片
        // The row id returned by the insert is set on work before work is passed to the preview
        // page.
        long id = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
        work.setUid(id);// 给work对象设置id
        // Scanning the path makes the new file visible to media queries.
        MediaScannerConnection.scanFile(mActivity, new String[]{finalMediaFile.getAbsolutePath()}, null, null);

        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
        ToastUtils.showShort("已保存到相册");

        // 打开图片预览
        ImagePreviewActivity.start(mActivity, finalMediaFile.getName(), work);
    }


    /**
     * 生成二维码图片
     */
    public final void createQrCode() {
        // Rebuilds the QR image from the current bean; tvInfo is written only when code text is
        // set.
        bitmap = QrCodeUtils.createCodeBitmap(this, qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);

        //  文字Content
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            binding.tvInfo.setText(qrInfoBean.getCodeText());
            binding.tvInfo.setTextSize(qrInfoBean.getCodeTextSize());
            // parseColor throws IllegalArgumentException on a string it cannot read, so
            // codeTextColor must hold a form such as #RRGGBB.
            binding.tvInfo.setTextColor(Color.parseColor(qrInfoBean.getCodeTextColor()));
        }

    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of an editor keeps the current
        // bean.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 101:// 调前景色、
                case 102:// 文字
                case 103:// logo
                case 104:// 背景
                    // The returned bean replaces the current one whole, so each editor must send
                    // back every field it received, not only those it changed.
                    qrInfoBean = data.getParcelableExtra("intentResultQrBean");
                    createQrCode();
                    break;
            }

            switch (requestCode) {
                case 1:
                case 2:
                    Uri treeUri = data.getData();
                    if (treeUri != null) {
                        /* 记录授权状态 */
                        ContentResolver resolver = getContentResolver();
                        // Only the read and write grant bits of the returned flags are kept, since
                        // those are the only modes takePersistableUriPermission accepts.
                        int takeFlags = data.getFlags()
                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        resolver.takePersistableUriPermission(treeUri, takeFlags);
                        // 保存授权的 Uri
                        SPUtils.getInstance().put("getDataPermission", treeUri.toString());
                    }
                    break;
            }
        }
    }
}
