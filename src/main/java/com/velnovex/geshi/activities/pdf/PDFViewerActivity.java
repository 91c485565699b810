/*
 * Shows a PDF from a file path passed by start() as a string extra, with the file's name in the
 * title bar. initView() runs PDFBoxResourceLoader.init() with the application context before
 * loading the file into the pdfView widget of the layout binding. Back simply finishes the
 * activity.
 */
package com.velnovex.geshi.activities.pdf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.huoyubai.pdfzj.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityPdfviewerBinding;
import com.velnovex.geshi.utils.BaseUtils;

import java.io.File;

public class PDFViewerActivity extends BaseActivity<ActivityPdfviewerBinding> {

    public static void start(Activity act,String filePath) {
        Intent intent = new Intent(act, PDFViewerActivity.class);
        intent.putExtra("intent_pdf_viewer_file_path", filePath);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfviewer;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        // PdfBox-Android needs its resource loader set up before it is used.
        PDFBoxResourceLoader.init(BaseUtils.getContext());

        String filePath = getIntent().getStringExtra("intent_pdf_viewer_file_path");

        // The title shows only the last path segment.
        String fileName = FileUtils.getFileName(filePath);
        binding.tvFileName.setText(fileName);

        binding.pdfView.fromFile(new File(filePath))
                .load();
    }
}
