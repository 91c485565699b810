/*
 * Shows a detail sheet for one converted output file: its name, extension, formatted size,
 * conversion time and path, plus rename, share and delete actions. Rename, delete and close are
 * handed to OnFileResultMenuLister, each skipped when the listener is null. Share is handled here
 * by passing the stored file path and the held Activity to ShareUtils.
 */
package com.velnovex.geshi.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class FileResultMenuPopup implements CommonPopupWindow.ViewInterface {

    public Activity mActivity;
    public OutputFileBean outputFileBean;
    public OnFileResultMenuLister onFileResultMenuLister;

    public FileResultMenuPopup(Activity mActivity, OutputFileBean outputFileBean, OnFileResultMenuLister lister) {
        this.mActivity = mActivity;
        this.outputFileBean = outputFileBean;
        this.onFileResultMenuLister = lister;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        LinearLayout llRename = view.findViewById(R.id.ll_rename);
        LinearLayout llShare = view.findViewById(R.id.ll_share);
        LinearLayout llDel = view.findViewById(R.id.ll_del);

        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvFileFormat = view.findViewById(R.id.tv_file_format);
        TextView tvFileSize = view.findViewById(R.id.tv_file_size);
        TextView tvConversionTime = view.findViewById(R.id.tv_conversion_time);
        TextView tvFilePath = view.findViewById(R.id.tv_file_path);

        ivClose.setOnClickListener(v -> {
            if (onFileResultMenuLister != null) {
                onFileResultMenuLister.onClosePopup();
            }
        });
        llRename.setOnClickListener(v -> {
            if (onFileResultMenuLister != null) {
                onFileResultMenuLister.onClickRename();
            }
        });
        // Share does not go through the listener, so the listener is not told and is not asked to
        // close the popup.
        llShare.setOnClickListener(v -> ShareUtils.shareFile(mActivity, outputFileBean.getFilePath()));
        llDel.setOnClickListener(v -> {
            if (onFileResultMenuLister != null) {
                onFileResultMenuLister.onClickDel();
            }
        });

        // Two FileUtils classes are used: the imported utility class gives the name and extension,
        // and the fully qualified app class formats the byte size.
        tvFileName.setText(FileUtils.getFileName(outputFileBean.getFileName()));
        // The extension comes from the stored path, not the stored name, so a path ending in
        // "clip.mp4" shows "mp4".
        tvFileFormat.setText(FileUtils.getFileExtension(outputFileBean.getFilePath()));
        tvFileSize.setText(com.velnovex.geshi.utils.FileUtils.formatFileSize(outputFileBean.getFileSize()));
        tvConversionTime.setText(outputFileBean.getConversionTime());
        tvFilePath.setText(outputFileBean.getFilePath());
    }

    public interface OnFileResultMenuLister {
        void onClosePopup();

        void onClickRename();

        void onClickDel();
    }
}
