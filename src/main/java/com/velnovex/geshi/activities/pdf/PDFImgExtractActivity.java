/*
 * Extracts the images of a chosen PDF on a single-thread executor, after a VIP/trial gate and a
 * file-size check. While the mask is visible, a main-looper handler rotates two status messages
 * every 4.5 seconds. The worker posts its result through a separate main-thread handler. A
 * non-empty list goes to saveFile, which stores one Work row per image, media-scans it, opens
 * ImgPreviewActivity and finishes. Cancel shuts the executor down and clears the message handler,
 * and the posted result checks isShutdown so a cancelled run is dropped.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityPdfimgExtractBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PDF提取图片
 */
public class PDFImgExtractActivity extends BaseActivity<ActivityPdfimgExtractBinding> {

    /**
     * Source PDF from the intent extra; initView and imgExtractPdf read it without a null check.
     */
    public ScanDocFileBean selDocFileBean;
    /**
     * Main-looper handler created in initData; it drives only the status-message loop, so
     * removeHandler stops that loop without touching the worker's result posts.
     */
    public Handler handler;
    /**
     * Null until the first extraction; each extraction replaces it with a new single-thread
     * executor.
     */
    public ExecutorService executor;
    /**
     * Cycles 0, 1, 0 ... through messages and is not reset between runs, so a second run continues
     * where the first stopped.
     */
    public int  messageIndex = 0; // 消息列表索引
    public String[] messages = {
            "文件转换正在进行中\n请稍等片刻...",
            "文件越大耗时将越长\n请耐心等待..."
    };

    public static void start(Activity mActivity, ScanDocFileBean selScanDocFileBean) {
        Intent intent = new Intent(mActivity, PDFImgExtractActivity.class);
        intent.putExtra("intent_pdf_img_extract_sel_bean", selScanDocFileBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        selDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_pdf_img_extract_sel_bean");
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvFileName.setText(selDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.getSize(selDocFileBean.getFilePath()));
        binding.tvConfirm.setOnClickListener(v -> {
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            // A true result from isFileSizeBelowLimit with 30L rejects the file, matching the
            // toast's 30M limit.
            boolean isIllegalFile =
                    com.velnovex.geshi.utils.FileUtils.isFileSizeBelowLimit(new File(selDocFileBean.getFilePath()), 30L);
            if (isIllegalFile) {
                ToastUtils.showLong("暂不支持大于30M的文件处理!");
                return;
            }
            imgExtractPdf();
        });
        binding.tvCancel.setOnClickListener(v -> {
            // shutdownNow only interrupts the worker. If extractImages ignores interruption, its
            // result is still posted afterwards but is then discarded.
            if (executor != null) {
                executor.shutdownNow();
            }
            // Clearing the handler stops the rotating status text; the mask is hidden directly
            // because the dropped result will not hide it.
            removeHandler();
            binding.rlMask.setVisibility(View.GONE);
            ToastUtils.showShort("已取消转换！");
        });
    }

    /**
     * 提取图片
     */
    public final void imgExtractPdf() {
        // The first rotation fires after 4.5 seconds, so until then tvStatusInfo shows the text
        // set below. Later it shows messages[0] at 4.5 s, messages[1] at 9 s and messages[0] again
        // at 13.5 s.
        startMessageLoop();
        binding.rlMask.setVisibility(View.VISIBLE);
        binding.tvStatusInfo.setText("正在处理文件,请稍后...");
        extractPDFInBackground(selDocFileBean.getFilePath(), binding.rlMask);
    }

    public void extractPDFInBackground(String inputFilePath, RelativeLayout mark) {
        executor = Executors.newSingleThreadExecutor();
        // Captures this run's executor so the posted check tests this run's shutdown state, even
        // if the field has been replaced since.
        ExecutorService runExecutor = executor;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Views are only touched through posts to the main thread, because this lambda runs on
            // the executor thread.
            mainHandler.post(() -> mark.setVisibility(View.VISIBLE)); // 显示遮罩层
            List<String> outputFileList = PdfUtils.extractImages(inputFilePath); // 耗时操作
            mainHandler.post(() -> {
                // A cancel during extraction shuts this executor down, so the late result is
                // ignored and the mask stays as cancel left it.
                if (runExecutor.isShutdown()) {
                    return;
                }
                mark.setVisibility(View.GONE);
                // Null and empty lists are both reported as failure.
                if (outputFileList != null && !outputFileList.isEmpty()) {
                    saveFile(outputFileList);
                } else {
                    ToastUtils.showShort("处理失败!");
                }
            });
        });
    }

    /**
     * Runs on the main thread through the worker's post. Each path gets a Work row with file type
     * 2 and the current time, and the id returned by insertWork is set back on it. The trial state
     * is updated once after the loop, and the full list is passed to the preview.
     */
    public final void saveFile(List<String> outputFileList) {
        for (String outputFileItemPath : outputFileList) {
            OutputFileBean wordToPdfFileBean = new OutputFileBean();
            wordToPdfFileBean.setFileName(FileUtils.getFileName(outputFileItemPath));
            wordToPdfFileBean.setFilePath(outputFileItemPath);
            wordToPdfFileBean.setFileSize(new File(outputFileItemPath).length());
            wordToPdfFileBean.setFileType("format_img");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatConvertTime = sdf.format(new File(outputFileItemPath).lastModified());
            wordToPdfFileBean.setConversionTime(formatConvertTime);
            Work work = new Work(FileUtils.getFileName(outputFileItemPath), outputFileItemPath, System.currentTimeMillis());
            work.setFileType(2);
            long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
            work.setUid(uid);
            LogUtils.w(">>>提图结果" + outputFileItemPath);
            MediaScannerConnection.scanFile(BaseUtils.getContext(), new String[]{outputFileItemPath}, null, null);// 通知图库更新
        }
        // Only a non-VIP user for whom isUsePdfProcessing is still false reaches
        // setSpIsUsePdfProcessing.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
            NewVipUtil.setSpIsUsePdfProcessing();// 保存使用状态
        }
        ToastUtils.showLong("提图完毕!");
        ImgPreviewActivity.start(mActivity, outputFileList);
        finish();
    }

    /**
     * Posts a runnable that reposts itself every 4.5 seconds until removeHandler clears it. Each
     * call starts another chain, so the loop relies on removeHandler running between runs.
     */
    public final void startMessageLoop() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.tvStatusInfo.setText(messages[messageIndex]);
                }
                // With two messages the index goes 0 to 1, then back to 0.
                messageIndex = (messageIndex + 1) % messages.length;
                handler.postDelayed(this, 4500L); // 4.5秒切换一次
            }
        }, 4500L); // 初始延迟后开始
    }

    /**
     * A null token removes every callback and message posted through this handler, which ends the
     * loop.
     */
    public final void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stopping the loop here keeps the self-reposting runnable, which refers to this activity,
     * from running after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler();
    }

    /**
     * 加载activity布局
     */
    @Override
    public int getLayoutId() {
        // Layout id used by BaseActivity to inflate this screen's binding.
        return R.layout.activity_pdfimg_extract;
    }
}
