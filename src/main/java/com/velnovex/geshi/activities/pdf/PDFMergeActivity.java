/*
 * Lets the user reorder two or more chosen PDFs and merge them into one new file, then records and
 * opens the result. start() passes the selection as a Serializable extra, initData() reads it
 * back, and initView() checks the count, builds a drag-to-reorder list and gates the confirm
 * button behind the VIP and trial check. mergePdf() shows the mask, starts the rotating status
 * text and names the output, mergePDFInBackground() merges off the main thread, and saveFile()
 * runs back on the main thread to store, scan and preview. The field handler drives the message
 * loop and is cleared in onDestroy().
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.pdf.PdfMergeListAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityPdfmergeBinding;
import com.velnovex.geshi.impl.ItemDragTouchHelperCallback;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDFMergeActivity extends BaseActivity<ActivityPdfmergeBinding> {

    /**
     * The same list instance is handed to the adapter and later to PdfUtils.mergePDFs, so any
     * reordering the adapter makes to it decides the merge order.
     */
    public List<ScanDocFileBean> selDocFileBeanList;
    public Handler handler;
    public ExecutorService executor;

    public static void start(Activity act, List<ScanDocFileBean> list) {
        Intent intent = new Intent(act, PDFMergeActivity.class);
        intent.putExtra("intent_pdf_merge_sel_bean", (Serializable) list);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfmerge;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Unchecked cast of the extra written by start(); it is null if the activity was started
        // without that extra, which initView() treats like too few files.
        selDocFileBeanList = (List<ScanDocFileBean>) getIntent().getSerializableExtra("intent_pdf_merge_sel_bean");
        handler = new Handler(Looper.getMainLooper());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        // Null or fewer than two files shows a toast and finishes; the confirm listener is then
        // never installed.
        if (selDocFileBeanList == null || selDocFileBeanList.size() < 2) {
            ToastUtils.showShort("请至少选择两个及以上文件进行处理!");
            finish();
        } else {
            initAdapter();

            binding.tvConfirm.setOnClickListener(v -> {
                //判断是否为VIP用户
                if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                    // When isNotLogin reports true, the click ends here without the VIP dialog or
                    // toast.
                    if (NewVipUtil.isNotLogin(mActivity)){
                        return;
                    }
                    //是否需要弹出付费提示弹窗
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                } else {
                    mergePdf();
                }
            });
        }
    }

    /**
     * A vertical LinearLayoutManager lists the files, and an ItemTouchHelper built on
     * ItemDragTouchHelperCallback around the adapter adds drag gestures to the RecyclerView.
     */
    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        binding.rvPdfList.setLayoutManager(layoutManager);
        PdfMergeListAdapter adapter = new PdfMergeListAdapter(selDocFileBeanList);
        binding.rvPdfList.setAdapter(adapter);

        ItemDragTouchHelperCallback dragTouchHelperCallback = new ItemDragTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvPdfList);
    }

    public final void mergePdf() {
        startMessageLoop();
        binding.rlMask.setVisibility(View.VISIBLE);
        binding.tvStatusInfo.setText("正在处理文件,请稍后...");
        // The output name comes from the first file in the current order; for "/docs/report.pdf"
        // it becomes "report_合并.pdf" inside SAVE_DOC_FILE_DIR.
        String baseName = FileUtils.getFileNameNoExtension(selDocFileBeanList.get(0).getFilePath()) + "_合并.pdf";
        String filePath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
        // Creates the save directory if it does not exist yet, before the File is handed to the
        // background merge.
        FileUtils.createOrExistsDir(filePath);
        File outFile = new File(filePath, baseName);
        mergePDFInBackground(binding.rlMask, outFile);
    }


    /**
     * 在后台合并PDF
     *
     * @param rlMark 遮盖层
     * @param outFile 输出文件
     */
    public void mergePDFInBackground(RelativeLayout rlMark, File outFile) {
        // Each call creates a new single-thread executor and stores it in the field, replacing any
        // earlier one.
        executor = Executors.newSingleThreadExecutor();

        // This local handler shadows the field, so removeHandler() does not drop the result
        // callbacks posted through it.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            // 在主线程中显示遮盖层
            handler.post(() -> rlMark.setVisibility(View.VISIBLE));

            try {
                String mergerOutPath = PdfUtils.mergePDFs(selDocFileBeanList, outFile);

                // 在主线程中更新UI和保存数据
                handler.post(() -> {
                    rlMark.setVisibility(View.GONE);
                    // A null or empty path returned by mergePDFs counts as failure; otherwise the
                    // path is saved on the main thread.
                    if (!TextUtils.isEmpty(mergerOutPath)) {
                        saveFile(mergerOutPath);
                    } else {
                        ToastUtils.showShort("处理失败!");
                    }

                });

            } catch (IOException e) {
                // On an I/O error the mask is hidden on the main thread and a failure message is shown.
                handler.post(() -> {
                    rlMark.setVisibility(View.GONE);
                    ToastUtils.showShort("处理失败!");
                });
            }
        });
    }

    public void saveFile(String filePath) {
        OutputFileBean outputFileBean = new OutputFileBean();
        outputFileBean.setFileName(FileUtils.getFileName(filePath));
        outputFileBean.setFilePath(filePath);
        // Size and, on the next line, conversion time are read from the written file itself, the
        // time being its last-modified stamp formatted as "yyyy-MM-dd HH:mm:ss".
        outputFileBean.setFileSize(new File(filePath).length());
        outputFileBean.setFileType("format_pdf");
        outputFileBean.setConversionTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(filePath).lastModified()));
        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(outputFileBean);

        // Asks the media scanner to index the new file so other apps can see it.
        MediaScannerConnection.scanFile(mActivity, new String[]{filePath}, null, null);

        // The first successful run by a non-VIP sets the trial flag, so the next confirm press
        // meets the VIP dialog at the check in initView().
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
            NewVipUtil.setSpIsUsePdfProcessing();
        }

        binding.rlMask.setVisibility(View.GONE);
        ToastUtils.showLong("PDF文件合并成功!");
        // Opens the preview with the stored bean, then closes this screen.
        DocPreviewActivity.start(mActivity, outputFileBean);
        finish();
    }

    /**
     * Index into messages for the next status text; it wraps with modulo, so with two messages it
     * cycles 0, 1, 0, 1.
     */
    public int messageIndex = 0;
    public String[] messages = {"文件转换正在进行中\n请稍等片刻...", "文件越大耗时将越长\n请耐心等待..."};

    /**
     * The first swap happens 4500 ms after the start, so the text set in mergePdf() shows until
     * then; the runnable reposts itself every 4500 ms until removeHandler() clears it.
     */
    public final void startMessageLoop() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.tvStatusInfo.setText(messages[messageIndex]);
                }
                messageIndex = (messageIndex + 1) % messages.length;
                handler.postDelayed(this, 4500);
            }
        }, 4500);
    }

    /**
     * Passing null removes every pending callback and message on the field handler, which stops
     * the message loop.
     */
    public final void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler();
    }
}
