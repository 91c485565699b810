/*
 * Shows the details of one converted output file passed in through the launching Intent and lets
 * the user open, share or rename it. start packs the record under a fixed extra key, and initData
 * unpacks it into outputFileBean; initView reads that field, so it relies on initData having run
 * first. Preview sends PDFs to PDFViewerActivity and other types to FileUtils.openFile. Renaming
 * changes the file on disk, then reloads the stored record by its conversion time, updates it and
 * swaps it into outputFileBean so later preview and share clicks use the new path.
 */
package com.velnovex.geshi.activities.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.databinding.ActivityDocPreviewBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.FileUtils;
import com.velnovex.geshi.utils.ShareUtils;

import java.io.File;

public class DocPreviewActivity extends BaseActivity<ActivityDocPreviewBinding> {
    /**
     * The record on screen; after a successful rename it is replaced by the reloaded record, so
     * the preview and share handlers read its current path.
     */
    public OutputFileBean outputFileBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_preview;
    }

    /**
     * Passes the record as a Serializable extra under the key initData reads back; the two keys
     * must stay identical.
     */
    public static void start(Activity mActivity, OutputFileBean outputFileBean) {
        Intent intent = new Intent(mActivity, DocPreviewActivity.class);
        intent.putExtra("intent_doc_preview_file_bean", outputFileBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Cast back from the Serializable extra; without that extra this is null and the first
        // call on it in initView throws.
        outputFileBean = (OutputFileBean) getIntent().getSerializableExtra("intent_doc_preview_file_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        setFileIcon();
        binding.tvFileName.setText(outputFileBean.getFileName());
        binding.tvFilePath.setText(outputFileBean.getFilePath());

        binding.llReNameFile.setOnClickListener(view -> showRenameDialog());
        binding.tvPreview.setOnClickListener(v -> {
            // Only the PDF type uses the in-app viewer; every other type goes to the system opener
            // with the stored path.
            if ("format_pdf".equals(outputFileBean.getFileType())) {
                PDFViewerActivity.start(mActivity, outputFileBean.getFilePath());
            } else {
                FileUtils.openFile(mActivity, new File(outputFileBean.getFilePath()));
            }
        });
        binding.tvShare.setOnClickListener(v -> ShareUtils.shareFile(mActivity, outputFileBean.getFilePath()));

    }

    /**
     * Activity.getColor(int) needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void showRenameDialog() {
        TextInfo textInfo = new TextInfo().setFontColor(getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(getColor(R.color.main_color)).setBottomLineColor(getColor(R.color.main_color));

        // The input is prefilled with the current name without its extension; the old extension is
        // appended again on OK, so the user cannot change it here.
        new InputDialog("修改文件名称",
                "请输入新的文件名称",
                "确定",
                "取消",
                com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(outputFileBean.getFilePath()))
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    // Returning false lets DialogX close the dialog, while the true returns on the
                    // failure branches below keep it open for another try.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件名称不可为空！");
                        return false;
                    }
                    // For /docs/report.docx and input plan, newFileName is plan.docx and newFile
                    // is /docs/plan.docx.
                    String newFileName = inputStr + "." + com.blankj.utilcode.util.FileUtils.getFileExtension(outputFileBean.getFilePath());
                    File newFile = new File(new File(outputFileBean.getFilePath()).getParent() + File.separator + newFileName);

                    // Checked first so the rename is never attempted onto a file that already
                    // exists in the same folder.
                    if (newFile.exists()) {
                        ToastUtils.showShort("该目录下已存在同名文件!请换个名称再试");
                        return true;
                    }

                    if (!com.blankj.utilcode.util.FileUtils.rename(outputFileBean.getFilePath(), newFileName)) {
                        ToastUtils.showShort("修改文件名失败!请换个名称再试");
                        return true;
                    }
                    // Reloads the stored row by its conversion time instead of editing the
                    // passed-in copy, then writes the new name and path back through updateBean.
                    OutputFileBean newOutputFileBean = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanByTime(outputFileBean.getConversionTime());
                    newOutputFileBean.setFileName(newFileName);
                    newOutputFileBean.setFilePath(newFile.getAbsolutePath());
                    // Swapped in so the preview and share handlers use the renamed path straight
                    // away.
                    outputFileBean = newOutputFileBean;
                    AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().updateBean(newOutputFileBean);
                    binding.tvFileName.setText(newFileName);
                    binding.tvFilePath.setText(newFile.getAbsolutePath());
                    ToastUtils.showShort("修改文件名成功!");
                    return false;
                })
                .show();

    }

    public final void setFileIcon() {
        // Only the five listed types set an icon; any other type, such as format_img, leaves the
        // view unchanged.
        switch (outputFileBean.getFileType()) {
            case "format_excel":
                Glide.with(mActivity).load(R.mipmap.home_icon_excel).into(binding.ivFileTypeIcon);
                break;
            case "format_word":
                Glide.with(mActivity).load(R.mipmap.home_icon_word).into(binding.ivFileTypeIcon);
                break;
            case "format_txt":
                Glide.with(mActivity).load(R.mipmap.home_icon_txt).into(binding.ivFileTypeIcon);
                break;
            case "format_ppt":
                Glide.with(mActivity).load(R.mipmap.home_icon_ppt).into(binding.ivFileTypeIcon);
                break;
            case "format_pdf":
                Glide.with(mActivity).load(R.mipmap.home_icon_pdf).into(binding.ivFileTypeIcon);
                break;
        }
    }
}
