/*
 * Downloads a list of image URLs one after another into the image save directory, records each
 * file in the database, then shows them in a swipeable pager with share, delete and rename
 * actions. downloadPic starts one request, and its success callback stores the file, advances
 * downloadIndex and starts the next URL, so the downloads form a chain rather than running in
 * parallel. downloadIndex, currentPicIndex and outputFileBeanList are shared by the download
 * callbacks, the page listener and the button handlers. The pager is built only after the last
 * download succeeds, and each button acts on the record at currentPicIndex.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.geshi.adapter.pdf.ImagePagerAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityDownloadPicBinding;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.FileCallBack;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class DownloadPicActivity extends BaseActivity<ActivityDownloadPicBinding> {
    public ImagePagerAdapter imagePagerAdapter;
    /**
     * Position in imageUrls of the download in progress; reset to 0 when the chain finishes or
     * fails.
     */
    public int downloadIndex = 0;
    /**
     * Pager position of the shown image; set by the page listener and clamped after a delete.
     */
    public int currentPicIndex = 0;
    public LoadingDialog loadingDialog;
    public String targetFormat;
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Saved images in download order; pager pages and currentPicIndex index into this list.
     */
    public List<OutputFileBean> outputFileBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_pic;
    }

    /**
     * Callers pass an ArrayList so that getStringArrayListExtra in initData can read the list
     * back.
     */
    public static void start(Activity mActivity, List<String> imageList, String targetFormat) {
        Intent intent = new Intent(mActivity, DownloadPicActivity.class);
        intent.putExtra("intent_download_pic_url_list", (Serializable) imageList);
        intent.putExtra("intent_download_pic_target_format", targetFormat);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        targetFormat = getIntent().getStringExtra("intent_download_pic_target_format");
        imageUrls = getIntent().getStringArrayListExtra("intent_download_pic_url_list");
        loadingDialog = new LoadingDialog(mActivity, "准备下载，请稍等..");
        loadingDialog.show();
        // Starts the chain with the first URL, so the list must hold at least one entry.
        downloadPic(imageUrls.get(0));
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llShare.setOnClickListener(v -> {
            if (!outputFileBeanList.isEmpty()) ShareUtils.shareImage(DownloadPicActivity.this, new File(outputFileBeanList.get(currentPicIndex).getFilePath()), "分享图片");
        });
        binding.llDel.setOnClickListener(v -> {
            if (outputFileBeanList.isEmpty()) return;
            FileUtils.delete(outputFileBeanList.get(currentPicIndex).getFilePath());
            AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().deleteBean(outputFileBeanList.get(currentPicIndex));
            outputFileBeanList.remove(outputFileBeanList.get(currentPicIndex));
            // Keeps the index inside the shrunken list: with three images and index 2 deleted,
            // size is 2 and the index becomes min(2, 1) = 1; when the list empties, max(0, -1)
            // gives 0.
            currentPicIndex = Math.max(0, Math.min(currentPicIndex, outputFileBeanList.size() - 1));
            // Rebuilds the pager from the remaining records.
            setImagePreview();
            ToastUtils.showLong("删除成功！");
        });
        binding.llRename.setOnClickListener(v -> {
            if (!outputFileBeanList.isEmpty()) showRenameDialog(currentPicIndex, outputFileBeanList.get(currentPicIndex));
        });
    }

    public final void downloadPic(String url) {
        // The name joins the current millisecond count, a fixed suffix and targetFormat as
        // extension; FileCallBack writes into the same directory under this name.
        File file = new File(FileConstant.SAVE_IMG_FILE_DIR, System.currentTimeMillis() + "_提取图片." + targetFormat);
        // A null URL ends the whole chain here: the loading dialog closes and later URLs are not
        // fetched.
        if (url == null) {
            ToastUtils.showShort("链接无视频/图片解析失败，请重试");
            loadingDialog.dismiss();
            return;
        }
        // 下载到图片目录
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(FileConstant.SAVE_IMG_FILE_DIR.getPath(), file.getName()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failing position is kept while downloadIndex is reset; pressing OK restores
                // it and retries the same URL, so images already saved stay in the list and the
                // chain resumes where it stopped.
                final int failedIndex = downloadIndex;
                downloadIndex = 0;
                loadingDialog.dismiss();
                final CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
                centerDialog.setOnCenterClickListener((dialog, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        downloadIndex = failedIndex;
                        downloadPic(url);
                        centerDialog.dismiss();
                    }
                });
                centerDialog.show();
                centerDialog.setCancelable(false);
                centerDialog.setText(R.id.dialog_tv_text, "下载失败，是否重试");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // For the second image at progress 0.42, downloadIndex is 1, the count shown is 2
                // and the text ends in (42%); %% prints a literal percent sign.
                loadingDialog.setContent(String.format(Locale.getDefault(), "下载第" + (downloadIndex + 1) + "张图中，请稍后(%d%%)..", (int) (100 * progress)));
            }

            @Override
            public void onResponse(File response, int id) {
                OutputFileBean outputFileBean = new OutputFileBean();
                outputFileBean.setFileName(response.getName());
                outputFileBean.setFilePath(response.getAbsolutePath());
                outputFileBean.setFileSize(response.length());
                outputFileBean.setFileType("format_img");
                // The conversion time is the file's last-modified time to the second.
                // Two images saved in the same second share this value.
                outputFileBean.setConversionTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(response.lastModified()));
                // Also logs the file as a work entry of type 2, storing the generated uid on it.
                Work work = new Work(response.getName(), response.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(2);
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(uid);

                // Asks the media scanner to index the new file so it appears in the gallery.
                MediaScannerConnection.scanFile(mActivity, new String[]{response.getAbsolutePath()}, null, null);

                // The row's id is kept, so that delete finds the row.
                outputFileBean.setId((int) AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(outputFileBean));
                outputFileBeanList.add(outputFileBean);
                downloadIndex++;
                // Each success starts the next download from inside its own callback, which is
                // what keeps the downloads in order.
                if (downloadIndex < imageUrls.size()) {
                    downloadPic(imageUrls.get(downloadIndex));
                } else {
                    downloadIndex = 0;
                    loadingDialog.dismiss();
                    ToastUtils.showShort("所有图片已下载成功并保存到相册");
                    // The pager is built only once every URL has been downloaded.
                    setImagePreview();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void setImagePreview() {
        // Each call makes a fresh adapter from outputFileBeanList, which is why delete calls it
        // again.
        binding.tvCurrentIndex.setText("1 / " + outputFileBeanList.size());
        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < outputFileBeanList.size(); i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.imageview_preview, null);
            Glide.with(this).load(outputFileBeanList.get(i).getFilePath()).into(imageView);
            imageViewList.add(imageView);
        }
        imagePagerAdapter = new ImagePagerAdapter(this, imageViewList);
        binding.vpPic.setAdapter(imagePagerAdapter);
        // Reopens the pager at the clamped position after a rebuild.
        binding.vpPic.setCurrentItem(currentPicIndex);
        binding.vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPicIndex in step with swipes so share, delete and rename act on the
                // visible image.
                currentPicIndex = position;
                binding.tvCurrentIndex.setText((position + 1) + " / " + outputFileBeanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * currentIndex is the list slot to refresh and outputFileBean is the record held there.
     */
    public final void showRenameDialog(int currentIndex, OutputFileBean outputFileBean) {
        TextInfo textInfo = new TextInfo().setFontColor(mActivity.getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(mActivity.getColor(R.color.main_color)).setBottomLineColor(mActivity.getColor(R.color.main_color));

        new InputDialog("修改文件名称",
                "请输入新的文件名称",
                "确定",
                "取消",
                FileUtils.getFileNameNoExtension(outputFileBean.getFilePath()))
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件名称不可为空！");
                        return false;
                    }
                    // For /Pictures/123_x.png and input cat, newFileName is cat.png and newFile is
                    // /Pictures/cat.png.
                    String newFileName = inputStr + "." + FileUtils.getFileExtension(outputFileBean.getFilePath());
                    File newFile = new File(new File(outputFileBean.getFilePath()).getParent() + File.separator + newFileName);

                    // Checked first so the rename is never attempted onto a file that already
                    // exists in the same folder.
                    if (newFile.exists()) {
                        ToastUtils.showShort("该目录下已存在同名文件!请换个名称再试");
                        return true;
                    }

                    if (!FileUtils.rename(outputFileBean.getFilePath(), newFileName)) {
                        ToastUtils.showShort("修改文件名失败!请换个名称再试");
                        return true;
                    }
                    // The row is the shown record itself, which carries its stored id.
                    outputFileBean.setFileName(newFileName);
                    outputFileBean.setFilePath(newFile.getAbsolutePath());
                    AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().updateBean(outputFileBean);
                    // Writes the edited record back into its slot and notifies the adapter so the
                    // pager refreshes.
                    outputFileBeanList.set(currentIndex, outputFileBean);
                    imagePagerAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("修改文件名成功!");
                    return false;
                })
                .show();

    }
}
