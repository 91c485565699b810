/*
 * Shows a set of image files in a swipeable pager and lets the user share, delete or rename the
 * visible image. The path list arrives through the start Intent. The page listener updates
 * currentPicIndex, and share, delete and rename all act on that index. Delete and rename each
 * change the file on disk, the matching OutputFileBean row and the in-memory list together. Delete
 * rebuilds the whole pager through setImagePreview, while rename only swaps the stored path and
 * notifies the adapter.
 */
package com.velnovex.geshi.activities.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.databinding.ActivityImgPreviewBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.ShareUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImgPreviewActivity extends BaseActivity<ActivityImgPreviewBinding> {
    /**
     * Image paths in page order; page i of the pager shows entry i.
     */
    public List<String> outputList = new ArrayList<>();
    /**
     * Position of the page on screen, read by share, delete and rename.
     */
    public int currentPicIndex = 0;
    public ImagePagerAdapter imagePagerAdapter;

    public static void start(Activity act, List<String> outputList) {
        Intent intent = new Intent(act, ImgPreviewActivity.class);
        intent.putExtra("intent_img_preview_img_path_list", (Serializable) outputList);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        outputList = getIntent().getStringArrayListExtra("intent_img_preview_img_path_list");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        setImagePreview();

        //分享
        binding.llShare.setOnClickListener(v -> {
            // The empty-list guard keeps get(currentPicIndex) from throwing after the last image
            // has been deleted.
            if (outputList.isEmpty()) return;
            ShareUtils.shareImage(this, new File(outputList.get(currentPicIndex)), "分享图片");
        });

        //删除
        binding.llDel.setOnClickListener(v -> {
            // currentPicIndex must be a valid index; nothing is done once the list is empty.
            if (outputList.isEmpty()) return;
            String path = outputList.get(currentPicIndex);
            // The file is deleted, then the database row keyed by the same path, before the list
            // entry is removed; the path string is the only link between the three.
            FileUtils.delete(path);
            AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().delByFilePath(path);
            // remove(Object) drops the first entry equal to path, which is the entry at
            // currentPicIndex unless an earlier entry holds the same path.
            outputList.remove(path);
            // The pager is rebuilt with currentPicIndex kept within the remaining pages.
            currentPicIndex = Math.max(0, Math.min(currentPicIndex, outputList.size() - 1));
            setImagePreview();
            ToastUtils.showLong("删除成功！");
        });

        //重命名
        binding.llRename.setOnClickListener(v -> {
            if (outputList.isEmpty()) return;
            showRenameDialog(currentPicIndex, outputList.get(currentPicIndex));
        });
    }

    @SuppressLint("SetTextI18n")
    public final void setImagePreview() {
        // The counter starts at page 1 here; onPageSelected rewrites it when a page is selected.
        binding.tvCurrentIndex.setText("1 / " + outputList.size());

        List<ImageView> imagesList = new ArrayList<>();
        for (int i = 0; i < outputList.size(); i++) {
            // One ImageView is inflated per path with no parent, and Glide loads the file into it
            // asynchronously; every page is built up front.
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.imageview_preview, null);
            Glide.with(this).load(outputList.get(i)).into(imageView);
            imagesList.add(imageView);
        }

        // Each call replaces the old adapter with a fresh one, so after a delete the pager matches
        // the current list.
        imagePagerAdapter = new ImagePagerAdapter(this, imagesList);
        binding.vpPic.setAdapter(imagePagerAdapter);
        // Restores the remembered page after a rebuild; on first display currentPicIndex is 0.
        binding.vpPic.setCurrentItem(currentPicIndex);

        binding.vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPicIndex in step with swiping and shows a 1-based counter, e.g.
                // position 0 of 4 gives "1 / 4".
                currentPicIndex = position;
                binding.tvCurrentIndex.setText((position + 1) + " / " + outputList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void showRenameDialog(int position, String filePath) {

        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(mActivity.getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo();
        inputInfo.setCursorColor(mActivity.getColor(R.color.main_color));
        inputInfo.setBottomLineColor(mActivity.getColor(R.color.main_color));

        // The input is prefilled with the current name without its extension; the extension is
        // added back on OK, so the user cannot change it.
        InputDialog inputDialog = new InputDialog("修改文件名称", "请输入新的文件名称", "确定", "取消", FileUtils.getFileNameNoExtension(filePath));
        inputDialog.setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    // The returned boolean goes back to DialogX, where true keeps the dialog open:
                    // a taken name or a failed rename returns true, while empty input and a
                    // successful rename return false.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件名称不可为空！");
                        return false;
                    } else {
                        // Builds the target in the same folder with the old extension, e.g.
                        // /x/a.jpg with input b becomes /x/b.jpg.
                        String newFileName = inputStr + "." + FileUtils.getFileExtension(filePath);
                        String newFilePath = new File(filePath).getParent() + File.separator + newFileName;
                        File file = new File(newFilePath);
                        // An existing target is refused before any rename is attempted, so the
                        // rename never targets a name that already exists.
                        if (file.exists()) {
                            //文件已存在
                            ToastUtils.showShort("该目录下已存在同名文件!请换个名称再试");
                            return true;
                        } else {
                            //修改文件名称(不改变文件所在路径)
                            if (!FileUtils.rename(filePath, newFileName)) {
                                ToastUtils.showShort("修改文件名失败!请换个名称再试");
                                return true;
                            }
                            // The row is found by the old path, then its name and path are set to
                            // the new ones, so later lookups by the new path, such as a delete,
                            // find it.
                            OutputFileBean bean = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanByFilePath(filePath);
                            bean.setFileName(newFileName);
                            bean.setFilePath(file.getAbsolutePath());
                            //更新数据库数据
                            AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().updateBean(bean);
                            // Updating the stored path makes share, delete and a later rename use
                            // the new file; the page's ImageView keeps the image it already
                            // loaded.
                            outputList.set(position, file.getAbsolutePath());
                            imagePagerAdapter.notifyDataSetChanged();
                            ToastUtils.showShort("修改文件名成功!");
                            return false;
                        }
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_preview;
    }

}
