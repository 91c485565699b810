/*
 * Shows a menu of PDF conversion and editing tiles, and sends each tap through a storage
 * permission check before the next screen opens. Most tiles pass a flag string to checkPermission.
 * On API 30 and above it shows an explanatory popup, then asks for all-files access, but only if
 * the app does not yet hold it. Below API 30 it requests the permission directly, with a
 * notification visible while the system prompt is up. After a grant, the document and image
 * folders are created, and goToActivity turns the flag into a source format and a target action
 * for SelDocFileActivity. The image-to-PDF tile instead checks legacy storage permissions, opens
 * an image picker and hands the chosen paths to ImgConversionActivity.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.velnovex.geshi.activities.pdf.ImgConversionActivity;
import com.velnovex.geshi.activities.pdf.SelDocFileActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.databinding.ActivityMoreDocBinding;
import com.velnovex.geshi.popup.PermissionTipPopup;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MoreDocActivity extends BaseActivity<ActivityMoreDocBinding> {
    /**
     * Set by the permission interceptors when a request starts and dismissed in both result
     * callbacks. A newer request overwrites the reference, so only the latest notification can be
     * dismissed through this field.
     */
    public PopNotification popNotification;
    /**
     * Kept so showPermissionTipPopup can refuse to open a second tip while one is showing, and so
     * the popup's own buttons can dismiss it.
     */
    public CommonPopupWindow commonPopupWindow;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start (Activity activity){
        activity.startActivity(new Intent(activity, MoreDocActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_doc;
    }

    @Override
    public void initData() {
        // Tints the status bar with the main color; the false argument is passed to the base class
        // as it stands.
        initStatusBar(R.color.main_color, false);
    }

    /**
     * These keys tie each tile to a branch in goToActivity. The switch matches them by string
     * equality, so a flag and its case label must carry the same text.
     */
    public final String FLAG_PDF_TO_WORD = "flag_pdf_to_word";
    public final String FLAG_PDF_TO_EXCEL = "flag_pdf_to_excel";
    public final String FLAG_PDF_TO_PPT = "flag_pdf_to_ppt";
    public final String FLAG_PDF_TO_TXT = "flag_pdf_to_txt";
    public final String FLAG_PDF_TO_IMG = "flag_pdf_to_img";
    public final String FLAG_PDF_TO_HTML = "flag_pdf_to_html";
    public final String FLAG_WORD_TO_PDF = "flag_word_to_pdf";
    public final String FLAG_EXCEL_TO_PDF = "flag_excel_to_pdf";
    public final String FLAG_PPT_TO_PDF = "flag_ppt_to_pdf";
    public final String FLAG_TXT_TO_PDF = "flag_txt_to_pdf";
    public final String FLAG_IMG_TO_PDF = "flag_img_to_pdf";
    public final String FLAG_HTML_TO_PDF = "flag_html_to_pdf";
    public final String FLAG_PDF_COMPRESS = "flag_pdf_compress";
    public final String FLAG_PDF_MERGE = "flag_pdf_merge";
    public final String FLAG_PDF_SPLICING = "flag_pdf_splicing";
    public final String FLAG_PDF_IMG_EXTRACT = "flag_pdf_img_extract";
    public final String FLAG_PDF_ENCRYPTION = "flag_pdf_encryption";
    public final String FLAG_PDF_DECRYPTION = "flag_pdf_decryption";

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        //docType
        binding.llPdfToWord.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_WORD));
        binding.llPdfToExcel.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_EXCEL));
        binding.llPdfToPpt.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_PPT));
        binding.llPdfToTxt.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_TXT));
        binding.llPdfToPic.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_IMG));
        binding.llPdfToHtml.setOnClickListener(v -> checkPermission(FLAG_PDF_TO_HTML));
        binding.llWordToPdf.setOnClickListener(v -> checkPermission(FLAG_WORD_TO_PDF));
        binding.llExcelToPdf.setOnClickListener(v -> checkPermission(FLAG_EXCEL_TO_PDF));
        binding.llPptToPdf.setOnClickListener(v -> checkPermission(FLAG_PPT_TO_PDF));
        binding.llTxtToPdf.setOnClickListener(v -> checkPermission(FLAG_TXT_TO_PDF));
        binding.llHtmlToPdf.setOnClickListener(v -> checkPermission(FLAG_HTML_TO_PDF));
        // Image-to-PDF skips checkPermission and all-files access. If the legacy write permission
        // is already granted it opens the picker at once; otherwise it requests the storage group
        // first.
        binding.llImgToPdf.setOnClickListener(v -> {
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE))
                selPic();
            else reqReadPermission();
        });
        //docAction
        binding.llPdfCompress.setOnClickListener(v -> checkPermission(FLAG_PDF_COMPRESS));
        binding.llPdfMerge.setOnClickListener(v -> checkPermission(FLAG_PDF_MERGE));
        binding.llPdfSplicing.setOnClickListener(v -> checkPermission(FLAG_PDF_SPLICING));
        binding.llPdfImgExtract.setOnClickListener(v -> checkPermission(FLAG_PDF_IMG_EXTRACT));
        binding.llPdfEncryption.setOnClickListener(v -> checkPermission(FLAG_PDF_ENCRYPTION));
        binding.llPdfDecryption.setOnClickListener(v -> checkPermission(FLAG_PDF_DECRYPTION));
    }

    //选择图片
    public final void selPic() {
        // Opens an image-only gallery that allows up to 50 picks and shows no camera entry. The
        // result arrives through the listener below rather than through onActivityResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(50)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Collects each item's real path in the order the picker returns them, so
                        // ImgConversionActivity receives plain file paths; for example, three
                        // picks give a three-element list.
                        List<String> list = new ArrayList<>();
                        for (LocalMedia localMedia : result) list.add(localMedia.getRealPath());
                        ImgConversionActivity.start(mActivity, list);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only shows a toast; no screen opens and nothing is kept.
                        ToastUtils.showShort("已取消选择!");
                    }
                });
    }

    public final void checkPermission(String tag) {
        // API 30 is where all-files access is checked with isExternalStorageManager. If the app
        // already holds it, the flag goes straight to goToActivity with no popup, and the output
        // folders are not created on this path.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTipPopup(tag);
            } else goToActivity(tag);
        } else requestReadPermission(tag);
    }

    public final void requestReadPermission(String tag) {
        // Used below API 30. The interceptor runs the default request and also shows a
        // notification that explains the need while the system prompt is up.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // Spaces are stripped from the tip string before display. noAutoDismiss
                        // keeps the notification visible until onGranted or onDenied closes it.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Navigation happens only when every requested permission was granted. A
                        // partial grant just closes the notification and leaves the user on this
                        // screen.
                        if (all) {
                            //创建存放文件的文件夹
                            String docDirPath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
                            String imgDirPath = FileConstant.SAVE_IMG_FILE_DIR.getAbsolutePath();
                            // Both output folders are made before the next screen opens.
                            // createOrExistsDir leaves an existing folder in place, so repeated
                            // grants are harmless.
                            FileUtils.createOrExistsDir(docDirPath);
                            FileUtils.createOrExistsDir(imgDirPath);

                            goToActivity(tag);
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user chose not to be asked again, so the app settings
                        // page is opened instead. A plain denial only closes the notification.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }
                });
    }

    public final void goToActivity(String tag) {
        // Each flag maps to a source format, a target format or action, and a boolean for
        // SelDocFileActivity; only merge passes true. A tag that matches no case opens nothing.
        switch (tag) {
            case FLAG_PDF_TO_WORD:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_word", false);
                break;
            case FLAG_PDF_TO_EXCEL:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_excel", false);
                break;
            case FLAG_PDF_TO_PPT:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_ppt", false);
                break;
            case FLAG_PDF_TO_TXT:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_txt", false);
                break;
            case FLAG_PDF_TO_IMG:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_img", false);
                break;
            case FLAG_PDF_TO_HTML:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_html", false);
                break;

            case FLAG_WORD_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_word", "format_pdf", false);
                break;
            case FLAG_EXCEL_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_excel", "format_pdf", false);
                break;
            case FLAG_PPT_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_ppt", "format_pdf", false);
                break;
            case FLAG_TXT_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_txt", "format_pdf", false);
                break;
            case FLAG_IMG_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_img", "format_pdf", false);
                break;
            case FLAG_HTML_TO_PDF:
                SelDocFileActivity.start(mActivity, "format_html", "format_pdf", false);
                break;
            case FLAG_PDF_COMPRESS:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_compress", false);
                break;
            case FLAG_PDF_MERGE:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_merge", true);
                break;
            case FLAG_PDF_SPLICING:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_splicing", false);
                break;
            case FLAG_PDF_IMG_EXTRACT:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_img_extract", false);
                break;
            case FLAG_PDF_ENCRYPTION:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_encryption", false);
                break;
            case FLAG_PDF_DECRYPTION:
                SelDocFileActivity.start(mActivity, "format_pdf", "format_pdf_decryption", false);
                break;
        }
    }

    //显示权限说明弹窗
    public final void showPermissionTipPopup(String tag) {
        // Returns early while a tip is already showing, so repeated taps do not stack popups.
        // Otherwise a new popup is built each time, and it captures this call's tag.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = PopupHolder.basePopupWindow(
                mActivity,
                R.layout.popup_permission_tip,
                new PermissionTipPopup(new PermissionTipPopup.OnPermissionTipLister() {
                    @Override
                    public void onClosePopup() {
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onClickAgree() {
                        // The permission request starts before the popup is dismissed. Closing the
                        // popup without agreeing starts no request, so the tapped tool does not
                        // open.
                        reqPermission(tag);
                        commonPopupWindow.dismiss();
                    }
                })
        );
        // Shown centred over the whole window with no offset.
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void reqPermission(String tag) {
        // Handles grants and denials the same way as requestReadPermission, but shows no
        // interceptor notification, because the tip popup has already explained the request.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //创建存放文件的文件夹
                            String docDirPath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
                            String imgDirPath = FileConstant.SAVE_IMG_FILE_DIR.getAbsolutePath();
                            FileUtils.createOrExistsDir(docDirPath);
                            FileUtils.createOrExistsDir(imgDirPath);

                            goToActivity(tag);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                    }
                });
    }

    public final void reqReadPermission() {
        XXPermissions.with(this)
                // 申请多个权限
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
                        // The picker opens only if every permission in the group was granted; the
                        // notification is dismissed either way.
                        if (all) selPic();
                        if (popNotification != null) popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }

                });

    }

}
