/*
 * Splits one PDF either into chunks of a set page count or at user-chosen split points, then
 * records each output and closes. The two mode rows set isPageSplicing and open popups that fill
 * splicingPage or splicingPointList, and refreshSelView() highlights the chosen row. Confirm
 * passes the same VIP and trial gate as merging, then splicingPdf() shows the mask, starts the
 * status loop and hands off to compressPDFInBackground(), which splits on one background thread
 * and posts the result to saveFile(). Cancel shuts that executor down and clears the field
 * handler, and the result post checks the executor state before saving.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityPdfsplicingBinding;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.popup.SplicingPagePopup;
import com.velnovex.geshi.popup.SplicingPointPopup;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDFSplicingActivity extends BaseActivity<ActivityPdfsplicingBinding> {
    /**
     * One popup field is shared by both modes, so while either popup is showing neither can be
     * opened again.
     */
    public CommonPopupWindow commonPopupWindow;
    public ScanDocFileBean selDocFileBean;
    /**
     * Defaults to false, so until a row is tapped confirm takes the split-point branch even though
     * refreshSelView(true) first highlights the page row.
     */
    public boolean isPageSplicing;//是否为页数拆分
    /**
     * Zero means not set yet and makes the page branch stop before splitting.
     */
    public int splicingPage;
    public List<Integer> splicingPointList;
    public List<String> outputPathList;
    public ExecutorService executor;
    public Handler handler;

    public static void start(Activity act, ScanDocFileBean scanDocFileBean) {
        Intent intent = new Intent(act, PDFSplicingActivity.class);
        intent.putExtra("intent_pdf_splicing_sel_bean", scanDocFileBean);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfsplicing;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Unchecked cast of the extra written by start(); initView() reads its name and path right
        // away.
        selDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_pdf_splicing_sel_bean");
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvFileName.setText(selDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.getSize(selDocFileBean.getFilePath()));
        // Highlights the page-count row on open.
        refreshSelView(true);

        // Tapping a row sets the mode flag, opens its popup and moves the highlight, even if the
        // popup is then closed without confirming.
        binding.llPageSplicing.setOnClickListener(v -> {
            isPageSplicing = true;
            showPageSplicingPopup();
            refreshSelView(true);
        });

        binding.llPointSplicing.setOnClickListener(v -> {
            isPageSplicing = false;
            showPointSplicingPopup();
            refreshSelView(false);
        });

        binding.tvConfirm.setOnClickListener(v -> {
            //判断是否为VIP用户
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePdfProcessing()) {
                //是否需要弹出付费提示弹窗
                if (NewVipUtil.isNotLogin(mActivity)){
                    return;
                }
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            } else {
                splicingPdf();
            }
        });

        // Cancel stops the executor with shutdownNow(), clears the field handler's status loop and
        // hides the mask; the posted result is then ignored by the isShutdown() check.
        binding.tvCancel.setOnClickListener(v->{
            if (executor != null) {
                executor.shutdownNow();
            }
            removeHandler();
            binding.rlMask.setVisibility(View.GONE);
            ToastUtils.showShort("已取消转换！");
        });
    }

    public final void splicingPdf() {
        startMessageLoop();
        binding.rlMask.setVisibility(View.VISIBLE);
        binding.tvStatusInfo.setText("正在处理文件,请稍后...");
        compressPDFInBackground(binding.rlMask);
    }

    /**
     * 在后台进行拆分
     *
     */
    public void compressPDFInBackground(RelativeLayout rlMark) {
        executor = Executors.newSingleThreadExecutor();
        // Keeps this run's executor in a local so the check before saving looks at the executor
        // that did this work, even if the field is later replaced.
        ExecutorService runExecutor = executor;

        // A local main-thread handler, separate from the field, so removeHandler() on cancel does
        // not remove the result post; the isShutdown() check covers that case.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // 在主线程中显示遮盖层
            handler.post(() -> rlMark.setVisibility(View.VISIBLE));
            // The shared output list is reset at the start of each run before a branch fills it.
            outputPathList = new ArrayList<>();

            if (isPageSplicing) {
                // Missing settings end the task early: the mask is hidden and nothing is split or
                // saved.
                if (splicingPage == 0) {
                    ToastUtils.showShort("请先设置拆分的页数!");
                    handler.post(() -> rlMark.setVisibility(View.GONE));
                    return;
                }
                outputPathList = PdfUtils.splitByPagePdf(selDocFileBean.getFilePath(), splicingPage);
            } else {
                // A null or empty point list counts as not set.
                if (splicingPointList == null || splicingPointList.size() < 1) {
                    ToastUtils.showShort("请先设置拆分点的值!");
                    handler.post(() -> rlMark.setVisibility(View.GONE));
                    return;
                }
                outputPathList = PdfUtils.splitByPoint(selDocFileBean.getFilePath(), splicingPointList);
            }

            // 在主线程中更新UI并保存数据
            handler.post(() -> {
                // After a cancel the executor reports shutdown, so this post returns without
                // hiding the mask again or saving.
                if (runExecutor.isShutdown()) {
                    return;
                }
                rlMark.setVisibility(View.GONE);
                // A null or empty result list is reported as failure; otherwise each path is
                // saved.
                if (outputPathList != null && !outputPathList.isEmpty()) {
                    saveFile(outputPathList);
                } else {
                    ToastUtils.showShort("处理失败!");
                }
            });
        });
    }

    /**
     * For each output path, a record with name, path, size, type "format_pdf" and last-modified
     * time is inserted into the database, logged and sent to the media scanner.
     */
    public void saveFile(List<String> filePathList) {

        for (String filePath : filePathList) {
            OutputFileBean outputFileBean = new OutputFileBean();
            outputFileBean.setFileName(FileUtils.getFileName(filePath));
            outputFileBean.setFilePath(filePath);
            outputFileBean.setFileSize(new File(filePath).length());
            outputFileBean.setFileType("format_pdf");
            outputFileBean.setConversionTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(filePath).lastModified()));
            AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(outputFileBean);

            LogUtils.w(">>>拆分结果"+filePath);

            MediaScannerConnection.scanFile(BaseUtils.getContext(), new String[]{filePath}, null, null);
        }

        // As with merging, the first successful non-VIP run uses up the free trial by setting the
        // flag.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePdfProcessing()) {
            NewVipUtil.setSpIsUsePdfProcessing();
        }

        // Finishes without opening a preview; the toast points the user to the file list instead.
        ToastUtils.showLong("拆分文档完毕,请前往文件列表查看!");
        finish();
    }

    public final void showPageSplicingPopup() {
        // Returns early while a popup is already showing.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }

        commonPopupWindow = PopupHolder.basePopupWindow(mActivity, R.layout.popup_splicing_page, new SplicingPagePopup(new SplicingPagePopup.OnSplicingPageLister() {
            @Override
            public void onClosePopup() {
                commonPopupWindow.dismiss();
            }

            @Override
            public void onConfirmClick(int page) {
                // Stores the chosen count and shows it; a page of 3 gives the label "每隔3页拆分一次".
                splicingPage = page;
                binding.tvPageInfo.setText("每隔" + splicingPage + "页拆分一次");
                commonPopupWindow.dismiss();
            }
        }));

        // 显示PopupWindow
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void showPointSplicingPopup() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }

        commonPopupWindow = PopupHolder.basePopupWindow(mActivity, R.layout.popup_splicing_point, new SplicingPointPopup(new SplicingPointPopup.OnSplicingPointLister() {
            @Override
            public void onClosePopup() {
                commonPopupWindow.dismiss();
            }

            // StringJoiner needs API level 24, hence the RequiresApi annotation.
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onConfirmClick(List<Integer> pointList) {
                splicingPointList = pointList;
                // Joins the points with commas for the label; points [3, 7] show as "拆分点：3,7".
                StringJoiner joiner = new StringJoiner(",");
                for (Integer point : splicingPointList) {
                    joiner.add(String.valueOf(point));
                }
                binding.tvPointInfo.setText("拆分点：" + joiner);
                commonPopupWindow.dismiss();
            }
        }));

        // 显示PopupWindow
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * true highlights the page-count row and clears the split-point row, false does the reverse,
     * so exactly one row looks selected.
     */
    public final void refreshSelView(boolean sel) {
        binding.llPageSplicing.setSelected(sel);
        binding.tvPageTitle.setSelected(sel);
        binding.tvPageInfo.setSelected(sel);
        binding.ivPageRight.setSelected(sel);

        binding.llPointSplicing.setSelected(!sel);
        binding.tvPointTitle.setSelected(!sel);
        binding.tvPointInfo.setSelected(!sel);
        binding.ivPointRight.setSelected(!sel);
    }

    public int messageIndex = 0;
    public String[] messages = {"文件转换正在进行中\n请稍等片刻...", "文件越大耗时将越长\n请耐心等待..."};

    /**
     * Same rotating status loop as in merging: the first swap comes after 4500 ms and it repeats
     * every 4500 ms until the field handler is cleared.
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
     * Clears every pending callback on the field handler, including the message loop.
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
