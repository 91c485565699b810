/*
 * Compresses one PDF at a user-chosen quality into the app's document folder on a background
 * thread, then records and opens the result. start passes a ScanDocFileBean, and initView shows
 * its name and size and wires the quality slider and the confirm and cancel buttons. Confirm
 * checks the VIP trial and a size limit before compressPdf starts the status loop and hands the
 * work to a single-thread executor. The outcome is posted to the main thread, where saveFile
 * stores a database row, asks the media scanner to index the file and opens DocPreviewActivity; if
 * the executor has been shut down, the result is ignored.
 */
package com.velnovex.geshi.activities.pdf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityPdfcompressBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PDF文档压缩
 */
public class PDFCompressActivity extends BaseActivity<ActivityPdfcompressBinding> {

    /**
     * The document chosen by the caller; initView reads it without a null check, so the activity
     * must be opened through start.
     */
    public ScanDocFileBean selDocFileBean;
    public Handler handler;
    public ExecutorService executor;
    public int messageIndex = 0;
    public String[] messages = new String[]{
            "文件转换正在进行中\n请稍等片刻...",
            "文件越大耗时将越长\n请耐心等待..."
    };
    /**
     * Quality passed to compressPDF; it starts at 80 and takes the slider value whenever the
     * slider changes.
     */
    public int compressLevel = 80;

    public static void start(Activity act, ScanDocFileBean scanDocFileBean) {
        Intent intent = new Intent(act, PDFCompressActivity.class);
        intent.putExtra("intent_pdf_compress_sel_bean", scanDocFileBean);
        act.startActivity(intent);
    }


    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        selDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_pdf_compress_sel_bean");
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        binding.tvFileName.setText(selDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.getSize(selDocFileBean.getFilePath()));

        binding.tvConfirm.setOnClickListener(v -> {
            // Non-VIP users are stopped once isUsePdfProcessing is true; saveFile sets that flag
            // after a non-VIP user's successful save.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                if (NewVipUtil.isNotLogin(mActivity)) {
                    return;
                }
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                return;
            }

            File inputPdfFile = new File(selDocFileBean.getFilePath());
            // When isFileSizeBelowLimit returns true for the 30 limit, the click ends with the
            // too-large toast and no compression starts.
            if (com.velnovex.geshi.utils.FileUtils.isFileSizeBelowLimit(inputPdfFile, 30L)) {
                ToastUtils.showLong("暂不支持大于30M的文件处理!");
                return;
            }
            compressPdf();
        });

        binding.slideCompressLevel.addOnChangeListener((slider, value, fromUser) -> {
            // The slider delivers a float and the cast truncates it, e.g. 72.0 becomes 72, which
            // is both shown and stored.
            binding.tvCompressLevel.setText(String.valueOf((int) value));
            compressLevel = (int) value;
        });

        binding.tvCancel.setOnClickListener(v -> {
            // The field is null only if no compression has run yet; it is not cleared here, so the
            // executor's shutdown state is what the result callback checks.
            if (executor != null) {
                // shutdownNow interrupts the running task; if compressPDF ignores the
                // interrupt it still finishes, but its posted result is discarded.
                executor.shutdownNow();
            }
            removeHandler();
            binding.rlMask.setVisibility(View.GONE);
            ToastUtils.showShort("已取消转换！");
        });
    }

    public final void compressPdf() {
        // 启动消息循环
        startMessageLoop();

        binding.rlMask.setVisibility(View.VISIBLE);
        binding.tvStatusInfo.setText("正在处理文件,请稍后...");


        // The output keeps the source's base name plus a suffix, e.g. report.pdf becomes
        // report_压缩.pdf, so compressing the same file again targets the same path.
        String desFileName = FileUtils.getFileNameNoExtension(selDocFileBean.getFilePath()) + "_压缩.pdf";
        String filePath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
        // Creates the output folder if needed before the path is handed to the background task.
        FileUtils.createOrExistsDir(filePath);
        String saveFile = new File(filePath, desFileName).getAbsolutePath();

        compressPDFInBackground(selDocFileBean.getFilePath(), saveFile, compressLevel, binding.rlMask);
    }

    public void compressPDFInBackground(String inputFilePath, String outputFilePath, int quality, RelativeLayout rlMark) {
        // Each run gets its own executor; task pins this run's instance, so a later run that
        // replaces the field does not change this run's shutdown check.
        executor = Executors.newSingleThreadExecutor();
        ExecutorService task = executor;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            mainHandler.post(() -> rlMark.setVisibility(View.VISIBLE));
            // Runs on the executor thread with the quality captured when compressPdf was called,
            // so moving the slider during the run has no effect.
            boolean isSuccess = PdfUtils.compressPDF(inputFilePath, outputFilePath, quality);
            mainHandler.post(() -> {
                // After the cancel button's shutdownNow this returns early, so nothing is saved or
                // opened for that run.
                if (task.isShutdown()) {
                    return;
                }
                rlMark.setVisibility(View.GONE);
                if (isSuccess) {
                    saveFile(outputFilePath);
                } else {
                    ToastUtils.showShort("处理失败!");
                }
            });
        });
    }

    public void saveFile(String outputFilePath) {
        OutputFileBean bean = new OutputFileBean();
        bean.setFileName(FileUtils.getFileName(outputFilePath));
        bean.setFilePath(outputFilePath);
        File outputFile = new File(outputFilePath);
        // Size and conversion time are read from the written file; lastModified is formatted in
        // the device's default time zone.
        bean.setFileSize(outputFile.length());
        bean.setFileType("format_pdf");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(outputFile.lastModified());
        bean.setConversionTime(formattedDate);

        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(bean);
        // Asks the media scanner to index the new file; both callback arguments are null, so no
        // completion is reported back.
        MediaScannerConnection.scanFile(mActivity, new String[]{outputFilePath}, null, null);

        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
            NewVipUtil.setSpIsUsePdfProcessing();
        }

        // finish follows opening the preview, and onDestroy then removes the status loop.
        binding.rlMask.setVisibility(View.GONE);
        ToastUtils.showLong("文件压缩完毕!");
        DocPreviewActivity.start(mActivity, bean);
        finish();
    }

    public final void startMessageLoop() {
        // Alternates the two messages every 4500 ms, starting 4500 ms after the call: the first
        // message at 4.5 s, the second at 9 s, the first again at 13.5 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.tvStatusInfo.setText(messages[messageIndex]);
                }
                messageIndex = (messageIndex + 1) % messages.length;
                handler.postDelayed(this, 1500 * 3);
            }
        }, 1500 * 3);
    }

    public final void removeHandler() {
        if (handler != null) {
            // A null token removes every callback on this handler, ending the loop; the executor's
            // main-thread posts go through their own Handler and are not affected.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfcompress;
    }
}
