/*
 * Shows one saved image Work with Glide and offers delete, share and rename. initData reads the
 * title and the Work from the launching intent, and initView uses them to fill the screen and wire
 * the buttons. Delete removes the file and its database row and returns the work to the caller.
 * Rename runs on a background thread, updates the file, the row and the media store, then reloads
 * the preview.
 */
package com.velnovex.geshi.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityImagePreviewBinding;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.CenterEditDialog;

import java.io.File;
import java.util.concurrent.Executors;

public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding> {
    /**
     * Title and Work both come from the extras written by start.
     */
    public String title;
    public Work work;

    public static void start(Activity act, String title, Work work) {
        Intent it = new Intent(act, ImagePreviewActivity.class);
        it.putExtra("param_title", title);
        it.putExtra("param_work", work);
        act.startActivity(it);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        work = getIntent().getParcelableExtra("param_work");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        // Glide loads from the local file path, so the preview shows what is on disk now.
        Glide.with(this).load(work.getLocalSavePath()).into(binding.ivPreview);
        binding.btnDelete.setOnClickListener(view -> {
            CenterDialog showDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            showDialog.setOnCenterClickListener((dialog, v1) -> {
                if (v1.getId() == R.id.dialog_bt_ok) {
                    // The file goes before the database row; the caller receives the work as an OK
                    // result only when deleteWorkById returns zero or more.
                    new File(work.getLocalSavePath()).delete();
                    if (AppDatabase.getInstance(mActivity).workDao().deleteWorkById(work.getUid()) >= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("param_work", work);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            });
            showDialog.show();
            showDialog.setCancelable(false);
            showDialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });
        binding.btnShare.setOnClickListener(view -> ShareUtils.shareImage(this, new File(work.getLocalSavePath()), "分享图片"));
        binding.btnRename.setOnClickListener(view -> {
            CenterEditDialog editDialog = new CenterEditDialog(mActivity, "请输入文件名称", FileUtils.getFileNameNoExtension(work.getLocalSavePath()));
            editDialog.setOnButtonClickListener((dialog, s) -> {
                // Off the UI thread; the typed name keeps the original extension, so photo.jpg
                // renamed to cover becomes cover.jpg, and a failed rename leaves the file, row and
                // screen unchanged.
                Executors.newSingleThreadExecutor().submit(() -> {
                    File srcFile = new File(work.getLocalSavePath());
                    String newName = s + "." + FileUtils.getFileExtension(srcFile);
                    if (!FileUtils.rename(srcFile, newName)) {
                        return;
                    }
                    work.setFileName(newName);
                    work.setLocalSavePath(srcFile.getParent() + File.separator + newName);
                    AppDatabase.getInstance(mActivity).workDao().updateWork(work);

                    String localSavePath = work.getLocalSavePath();
                    // Rescanning the new path lets the gallery see the file under its new name.
                    MediaScannerConnection.scanFile(mActivity, new String[]{localSavePath}, null, null);
                    runOnUiThread(() -> {
                        // The title shows the new file name and the preview reloads from the new
                        // path, since the old path no longer exists.
                        binding.navigation.tvTitle.setText(newName);
                        Glide.with(this).load(localSavePath).into(binding.ivPreview);
                    });
                });
                dialog.dismiss();
            });
            editDialog.show();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
}
