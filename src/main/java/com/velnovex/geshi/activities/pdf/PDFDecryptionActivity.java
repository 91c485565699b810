/*
 * Writes a password-free copy of a chosen PDF into the app's document folder, using a password the
 * user types in. The source file arrives as a ScanDocFileBean intent extra read in initData, and
 * the input dialog stores the password in pwdValue. The dialog opens once on startup and again on
 * each reset tap. Confirm passes a VIP/trial gate, and decryptionPdf then calls
 * PdfUtils.decryptPdf on a worker thread. On success the output is stored through
 * outputFileBeanDao and media-scanned, and the preview screen opens before this activity finishes.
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
import com.velnovex.geshi.databinding.ActivityPdfdecryptionBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * PDF文档解密
 */
public class PDFDecryptionActivity extends BaseActivity<ActivityPdfdecryptionBinding> {

    /**
     * Source PDF taken from the intent; initView dereferences it without a null check, so start
     * must always supply the extra.
     */
    public ScanDocFileBean selDocFileBean;
    /**
     * Null until the dialog accepts a non-empty entry; each later accepted entry replaces it, and
     * decryptionPdf reads whatever value is current when the worker runs.
     */
    public String pwdValue;

    /**
     * The extra key must match the one read in initData.
     */
    public static void start(Activity mActivity, ScanDocFileBean selScanDocFileBean) {
        Intent intent = new Intent(mActivity, PDFDecryptionActivity.class);
        intent.putExtra("intent_pdf_decryption_sel_bean", selScanDocFileBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        selDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_pdf_decryption_sel_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        showInputDialog();
        binding.tvFileName.setText(selDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.getSize(selDocFileBean.getFilePath()));
        binding.tvConfirm.setOnClickListener(v -> {
            // Non-VIP users for whom isUsePdfProcessing is true are stopped here; VIP users, and
            // non-VIP users still false there, go on to decrypt. The VIP dialog and toast appear
            // only when isNotLogin returns false; otherwise the tap does nothing.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            decryptionPdf();
        });
        binding.tvReSet.setOnClickListener(v -> {
            showInputDialog();
        });
    }

    /**
     * 解密文件
     */
    public final void decryptionPdf() {
        binding.rlMask.setVisibility(View.VISIBLE);
        // For example, a source path ending in report.pdf gives report_解密.pdf in
        // SAVE_DOC_FILE_DIR.
        String outputFileName = FileUtils.getFileNameNoExtension(selDocFileBean.getFilePath()) + "_解密.pdf";
        String saveDocFileDirPath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
        // The directory is created on the UI thread before the worker writes into it.
        FileUtils.createOrExistsDir(saveDocFileDirPath);
        String outputFilePath = new File(saveDocFileDirPath, outputFileName).getAbsolutePath();
        new Thread(() -> {
            try {
                // Runs on a worker thread, so the mask shows while the file is written; the result
                // is handled on the UI thread. A false result is reported as a wrong password, not
                // as an I/O failure.
                boolean decryptionResult = PdfUtils.decryptPdf(new File(selDocFileBean.getFilePath()), new File(outputFilePath), pwdValue);
                // Views, the database record and the next screen are all handled back on the UI
                // thread.
                runOnUiThread(() -> {
                    if (decryptionResult) {
                        OutputFileBean wordToPdfFileBean = new OutputFileBean();
                        wordToPdfFileBean.setFileName(FileUtils.getFileName(outputFilePath));
                        wordToPdfFileBean.setFilePath(outputFilePath);
                        wordToPdfFileBean.setFileSize(new File(outputFilePath).length());
                        wordToPdfFileBean.setFileType("format_pdf");
                        // Formats the output file's last-modified time with a 24-hour clock in the
                        // default time zone.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String formatConvertTime = sdf.format(new File(outputFilePath).lastModified());
                        wordToPdfFileBean.setConversionTime(formatConvertTime);
                        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(wordToPdfFileBean);
                        MediaScannerConnection.scanFile(mActivity, new String[]{outputFilePath}, null, null);// 通知图库更新
                        // Only a non-VIP user for whom isUsePdfProcessing is still false reaches
                        // setSpIsUsePdfProcessing; VIP users never do.
                        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
                            NewVipUtil.setSpIsUsePdfProcessing();// 保存使用状态
                        }
                        binding.rlMask.setVisibility(View.GONE);
                        ToastUtils.showLong("文件解密完毕!");
                        // The preview gets the same bean just stored, and finish removes this
                        // screen from the back stack.
                        DocPreviewActivity.start(mActivity, wordToPdfFileBean);
                        finish();
                    } else {
                        binding.rlMask.setVisibility(View.GONE);
                        ToastUtils.showShort("解密失败，密码错误！");
                    }
                });
            } catch (IOException e) {
                // An IOException hides the mask and shows a generic error rather than the
                // wrong-password message.
                runOnUiThread(() -> {
                    binding.rlMask.setVisibility(View.GONE);
                    ToastUtils.showShort("出现异常");
                });
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Both OK branches return the same value. An empty entry only shows a toast and leaves the
     * earlier pwdValue unchanged. setCancelable(false) keeps the dialog from being dismissed by
     * tapping outside it.
     */
    public final void showInputDialog() {
        TextInfo textInfo = new TextInfo().setFontColor(getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(getColor(R.color.main_color)).setBottomLineColor(getColor(R.color.main_color));
        new InputDialog("请输入文档解锁密码", "请输入密码", "确定", "取消")
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("密码值为空!");
                        return false;
                    } else {
                        pwdValue = inputStr;
                        // The accepted password is shown in plain text in tvDocPwd.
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
        return R.layout.activity_pdfdecryption;
    }
}
