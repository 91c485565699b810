/*
 * Turns a list of image paths into one PDF in the app's document folder on a background thread,
 * then records the PDF and opens it for preview. start passes the paths as an Intent extra,
 * initData reads them back and creates the main-thread handler, and initView fills the header and
 * wires the confirm and cancel buttons. Confirm runs imgToPdf, which starts a rotating status
 * message and hands the bitmaps to a single-thread executor. The result is posted back to the main
 * thread, where saveFile inserts a database row and opens DocPreviewActivity. The executor field
 * is shared with cancel so that a cancelled run's result is recognised and dropped.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.velnovex.geshi.databinding.ActivityImgConversionBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PdfUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片转换
 */
public class ImgConversionActivity extends BaseActivity<ActivityImgConversionBinding> {
    public List<String> imgPathList = new ArrayList<>();
    /**
     * Main-thread handler used only by the status message loop, so removeHandler clears exactly
     * those rotations.
     */
    public Handler handler;
    /**
     * Executor of the conversion now running, or null after a cancel; result callbacks compare it
     * with their own executor to decide whether to apply.
     */
    public ExecutorService executor;
    /**
     * Index into messages of the next status text; it wraps back to 0 after the last entry.
     */
    public int messageIndex = 0;
    public String[] messages = new String[]{
            "文件转换正在进行中\n请稍等片刻...",
            "文件越大耗时将越长\n请耐心等待..."
    };

    /**
     * The list goes in as a Serializable extra and is read back with getStringArrayListExtra, so
     * callers should pass an ArrayList of String paths.
     */
    public static void start(Activity act, List<String> imgPathList) {
        Intent intent = new Intent(act, ImgConversionActivity.class);
        intent.putExtra("intent_img_conversion_pic_list", (Serializable) imgPathList);
        act.startActivity(intent);
    }


    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPathList = getIntent().getStringArrayListExtra("intent_img_conversion_pic_list");
        handler = new Handler(Looper.getMainLooper());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        // Needs at least one path: the first image names the header, e.g. "cat" with three images
        // gives "cat 等3张图片".
        String fileNameNoExtension = FileUtils.getFileNameNoExtension(imgPathList.get(0));
        binding.tvFileName.setText(fileNameNoExtension + " 等" + imgPathList.size() + "张图片");
        binding.tvFileSize.setText("共" + imgPathList.size() + "个文件，合计" + com.velnovex.geshi.utils.FileUtils.getTotalFileSize(imgPathList));

        // A non-VIP user is stopped once isUsePicFormat is true. In that case, if isNotLogin is
        // true the click just ends; otherwise the VIP dialog and a no-trials toast are shown.
        binding.tvConfirm.setOnClickListener(v -> {
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePicFormat()) {
                if (NewVipUtil.isNotLogin(mActivity)) {
                    return;
                }
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                return;
            }
            binding.rlMask.setVisibility(View.VISIBLE);
            imgToPdf();
            binding.tvStatusInfo.setText("正在处理文件,请稍后...");
        });

        binding.tvCancel.setOnClickListener(v -> {
            // Hides the mask, stops the status loop and drops the running conversion so its result
            // is neither saved nor opened.
            removeHandler();
            // The null check covers a cancel tapped before any conversion has started, or a second
            // cancel after the field was cleared.
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
            binding.rlMask.setVisibility(View.GONE);
            ToastUtils.showShort("已取消转换！");
        });
    }

    public final void imgToPdf() {
        // 启动消息循环
        startMessageLoop();

        binding.rlMask.setVisibility(View.VISIBLE);
        binding.tvStatusInfo.setText("正在处理文件,请稍后...");

        // The timestamp has second resolution and ends with an underscore before the extension, so
        // two conversions started in the same second get the same path.
        String desFileName = "图片转PDF" + new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date()) + ".pdf";
        String filePath = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();
        String saveFile = new File(filePath, desFileName).getAbsolutePath();

        // The list decodes each image only when the background task reads it, one at a time.
        List<Bitmap> bitmaps = BitmapUtils.convertPathsToBitmaps(imgPathList);
        imgToPdfInBackground(bitmaps, saveFile, binding.rlMask);
    }

    public void imgToPdfInBackground(List<Bitmap> images, String outputFilePath, RelativeLayout rlMask) {
        // Each run gets a new single-thread executor; task keeps this run's instance so the
        // callbacks below can tell whether a cancel or a later run has replaced it.
        executor = Executors.newSingleThreadExecutor();
        ExecutorService task = executor;
        // mainHandler is separate from the handler field, so removeHandler does not remove these
        // posts; the executor == task checks drop them instead.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            mainHandler.post(() -> {
                if (executor == task) {
                    rlMask.setVisibility(View.VISIBLE);
                }
            });
            // Runs on the executor thread, so the bitmaps are read and the PDF is written off the
            // main thread.
            boolean isSuccess = PdfUtils.createPdfFromImages(images, outputFilePath);
            mainHandler.post(() -> {
                if (executor != task) {
                    return;
                }
                rlMask.setVisibility(View.GONE);
                if (isSuccess) {
                    // saveFile runs on the main thread only after createPdfFromImages has returned
                    // true.
                    saveFile(outputFilePath);
                } else {
                    ToastUtils.showShort("处理失败!");
                }
            });
        });
    }

    public final void saveFile(String outputFilePath) {
        OutputFileBean bean = new OutputFileBean();
        bean.setFileName(FileUtils.getFileName(outputFilePath));
        bean.setFilePath(outputFilePath);
        File outputFile = new File(outputFilePath);
        // Size and conversion time are read from the saved file itself; lastModified is formatted
        // in the device's default time zone.
        bean.setFileSize(outputFile.length());
        bean.setFileType("format_pdf");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(outputFile.lastModified());
        bean.setConversionTime(formattedDate);

        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(bean);

        // Only a non-VIP user whose flag is not yet set triggers setSpIsUsePicFormat; VIP
        // conversions leave the flag untouched.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePicFormat()) {
            NewVipUtil.setSpIsUsePicFormat();
        }

        binding.rlMask.setVisibility(View.GONE);
        ToastUtils.showLong("转换成功！");
        // finish follows opening the preview, and onDestroy then stops the status loop.
        DocPreviewActivity.start(mActivity, bean);
        finish();
    }

    public final void startMessageLoop() {
        // The first update comes 4500 ms after the call and each run reschedules itself at the
        // same delay: the first message shows at 4.5 s, the second at 9 s, then the first again at
        // 13.5 s. This continues until removeHandler or onDestroy.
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
            // A null token removes every callback and message posted through this handler, which
            // ends the self-rescheduling loop.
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
        return R.layout.activity_img_conversion;
    }
}
