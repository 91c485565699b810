/*
 * Writes a password-protected copy of a chosen PDF into the app's document folder. The source file
 * comes from an intent extra read in initData, and the password comes from the input dialog shown
 * at startup and on reset. Confirm passes a VIP/trial gate, and encryptionPdf then runs
 * PdfUtils.encryptPdf on a worker thread. If no IOException is thrown, the output is stored as a
 * format_pdf record and media-scanned, and the preview screen replaces this one.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityPdfencryptionBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * PDF文档加密
 */
public class PDFEncryptionActivity extends BaseActivity<ActivityPdfencryptionBinding> {

    /**
     * Source PDF from the intent extra; initView reads it without a null check, so the extra is
     * required.
     */
    public ScanDocFileBean selDocFileBean;
    /**
     * Null until the dialog accepts a non-empty entry; encryptionPdf uses the value current when
     * the worker starts.
     */
    public String pwdValue;

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Activity mActivity, ScanDocFileBean selScanDocFileBean) {
        Intent intent = new Intent(mActivity, PDFEncryptionActivity.class);
        intent.putExtra("intent_pdf_encryption_sel_bean", selScanDocFileBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        selDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_pdf_encryption_sel_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        showInputDialog();
        binding.tvFileName.setText(selDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.getSize(selDocFileBean.getFilePath()));
        binding.tvConfirm.setOnClickListener(v -> {
            // Non-VIP users for whom isUsePdfProcessing is true are blocked. The VIP dialog and
            // toast show only when isNotLogin is false. VIP users and non-VIP users with it false
            // proceed.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            encryptionPdf();
        });
        binding.tvReSet.setOnClickListener(v -> {
            showInputDialog();
        });
    }

    /**
     * 加密文件
     */
    public final void encryptionPdf() {
        binding.rlMask.setVisibility(View.VISIBLE);
        // For example, a source named report.pdf yields report_加密.pdf inside SAVE_DOC_FILE_DIR.
        String outputFileName = FileUtils.getFileNameNoExtension(selDocFileBean.getFilePath()) + "_加密.pdf";
        String saveDocFileDirPath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
        File saveFile = new File(saveDocFileDirPath, outputFileName);
        FileUtils.createOrExistsDir(saveDocFileDirPath);// 如果该文件夹不存在，则进行创建
        String outputFilePath = saveFile.getAbsolutePath();// 获取文件绝对路径
        new Thread(() -> {
            try {
                // Runs on a worker thread, so the mask shows while the file is written; the result
                // is handled on the UI thread. No result value is checked. Any return without an
                // IOException is treated as success and recorded.
                PdfUtils.encryptPdf(new File(selDocFileBean.getFilePath()), new File(outputFilePath), pwdValue);
                // UI-thread work: build the output record from the written file, store it, refresh
                // media, then open the preview.
                runOnUiThread(() -> {
                    OutputFileBean wordToPdfFileBean = new OutputFileBean();
                    wordToPdfFileBean.setFileName(FileUtils.getFileName(outputFilePath));
                    wordToPdfFileBean.setFilePath(outputFilePath);
                    wordToPdfFileBean.setFileSize(new File(outputFilePath).length());
                    wordToPdfFileBean.setFileType("format_pdf");
                    // Uses the output file's last-modified time, formatted with a 24-hour clock in
                    // the default time zone.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formatConvertTime = sdf.format(new File(outputFilePath).lastModified());
                    wordToPdfFileBean.setConversionTime(formatConvertTime);
                    // Stores the record through outputFileBeanDao with the size and time read from
                    // the written file.
                    AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(wordToPdfFileBean);
                    MediaScannerConnection.scanFile(mActivity, new String[]{outputFilePath}, null, null);// 通知图库更新
                    // Only a non-VIP user for whom isUsePdfProcessing is still false reaches
                    // setSpIsUsePdfProcessing.
                    if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
                        NewVipUtil.setSpIsUsePdfProcessing();// 保存使用状态
                    }
                    binding.rlMask.setVisibility(View.GONE);
                    ToastUtils.showLong("文件加密完毕!");
                    // Opens the preview with the stored bean, then finishes so back does not
                    // return here.
                    DocPreviewActivity.start(mActivity, wordToPdfFileBean);
                    finish();
                });
            } catch (IOException e) {
                // On an IOException only the mask is hidden, and no message is shown.
                runOnUiThread(() -> binding.rlMask.setVisibility(View.GONE));
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * An empty entry shows a toast and keeps the previous pwdValue. A non-empty entry replaces it
     * and shows it in tvDocPwd. Both branches return false, and the dialog cannot be cancelled by
     * tapping outside it.
     */
    public final void showInputDialog() {
        TextInfo textInfo = new TextInfo().setFontColor(getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(getColor(R.color.main_color)).setBottomLineColor(getColor(R.color.main_color));
        new InputDialog("请输入文档加密密码", "请输入密码", "确定", "取消")
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("密码不可设置为空!");
                        return false;
                    } else {
                        pwdValue = inputStr;
                        binding.tvDocPwd.setText(pwdValue);
                        return false;
                    }
                }).show();
    }

    /**
     * 加载activity布局
     */
    @Override
    public int getLayoutId() {
        // Layout id used by BaseActivity to inflate this screen's binding.
        return R.layout.activity_pdfencryption;
    }
}
