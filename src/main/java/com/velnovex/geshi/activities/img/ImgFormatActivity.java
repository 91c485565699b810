/*
 * Converts one image to a format picked from four chips. The path comes in through the intent.
 * Each chip writes targetFormat, and the save button compares that value with the source file's
 * extension before doing any work. Conversion runs synchronously through
 * ImageUtils.convertImageFormat and writes a timestamped file under Constant.DEST_FILE_DIR. On
 * success the file is recorded as a Work row, the free trial is marked used for non-VIP users, and
 * ImagePreviewActivity opens; on failure only a toast is shown.
 */
package com.velnovex.geshi.activities.img;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.adapter.ImgFormatAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityImgFormatBinding;
import com.velnovex.geshi.model.FormatTypeBean;
import com.velnovex.geshi.utils.ImageUtils;
import com.velnovex.geshi.utils.NewVipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgFormatActivity extends BaseActivity<ActivityImgFormatBinding> {

    public String path;

    /**
     * Starts as "png", the first chip's value, so saving before any chip is tapped converts to
     * PNG.
     */
    public String targetFormat = "png";

    public static void start(Activity act, String path) {
        Intent intent = new Intent(act, ImgFormatActivity.class);
        intent.putExtra("path", path);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
        Glide.with(mActivity).load(path).into(binding.ivImg);

        binding.btnSave.setOnClickListener(view -> {
            // The comparison is exact and case-sensitive. A source named "a.PNG" with target "png"
            // still converts, and "jpg" and "jpeg" count as different formats.
            if (FileUtils.getFileExtension(path).equals(targetFormat)) {
                ToastUtils.showShort("与原格式相同，无需转换!");
            } else {
                // Uses the same one-free-use gate as compression, but with its own flag. The
                // dialog shows only when isNotLogin returns false.
                if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePicFormat()) {
                    if (!NewVipUtil.isNotLogin(mActivity)) {
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                } else {
                    // Output name is the current millis, a fixed suffix and the target extension,
                    // e.g. "<millis>_格式转换.webp" for the WEBP chip.
                    File target = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_格式转换." + targetFormat);
                    // The call runs directly in the click handler, so the UI thread waits until
                    // the conversion finishes.
                    boolean converted = ImageUtils.convertImageFormat(path, target.getAbsolutePath(), targetFormat);
                    if (converted) {
                        // Name and path both come from target; getFileName returns only the last
                        // path segment.
                        Work work = new Work(FileUtils.getFileName(new File(target.getAbsolutePath())), target.getAbsolutePath(), System.currentTimeMillis());
                        work.setFileType(2);
                        work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                        // The trial is consumed only when the conversion succeeds.
                        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePicFormat()) {
                            NewVipUtil.setSpIsUsePicFormat();
                        }
                        ToastUtils.showShort("转换成功！");
                        ImagePreviewActivity.start(mActivity, FileUtils.getFileName(new File(target.getAbsolutePath())), work);
                    } else {
                        ToastUtils.showShort("转换失败，请检查网络或重新尝试!");
                    }
                }

            }
        });

        initAdapter();
    }

    public final void initAdapter() {
        List<FormatTypeBean> formatTypeBeans = new ArrayList<>();
        formatTypeBeans.add(new FormatTypeBean("PNG", "png"));
        formatTypeBeans.add(new FormatTypeBean("JPG", "jpg"));
        formatTypeBeans.add(new FormatTypeBean("JPEG", "jpeg"));
        formatTypeBeans.add(new FormatTypeBean("WEBP", "webp"));

        ImgFormatAdapter adapter = new ImgFormatAdapter(formatTypeBeans);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.rvFormatType.setLayoutManager(manager);
        binding.rvFormatType.setAdapter(adapter);
        // Only the position picks the extension; the type argument is ignored.
        adapter.setOnItemClickListener((position, type) -> {
            adapter.positionIndex = position;
            adapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    targetFormat = "png";
                    break;
                case 1:
                    targetFormat = "jpg";
                    break;
                case 2:
                    targetFormat = "jpeg";
                    break;
                case 3:
                    targetFormat = "webp";
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_format;
    }
}
