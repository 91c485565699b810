/*
 * Lets the user compress one image whose path is passed in by start and read back in initData.
 * initView shows the image, then wires the quality slider, the save button and the preset chips.
 * qualityValue is shared state: the presets and the slider listener both write it, and the save
 * handler reads it when it builds the Biscuit request. isDraggable controls whether the slider
 * takes touches, so only the fourth preset allows manual quality. A successful result is renamed,
 * stored as a Work row and opened in ImagePreviewActivity.
 */
package com.velnovex.geshi.activities.img;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;
import com.seek.biscuit.Biscuit;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.adapter.ImgFormatAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityImgCompressBinding;
import com.velnovex.geshi.model.FormatTypeBean;
import com.velnovex.geshi.utils.NewVipUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgCompressActivity extends BaseActivity<ActivityImgCompressBinding> {

    public String path;
    /**
     * Starts at 80, the same value the first preset sets, so saving without touching any control
     * compresses at quality 80.
     */
    public int qualityValue = 80;
    /**
     * Starts false, so the slider stays locked until the custom chip is chosen.
     */
    public boolean isDraggable = false;

    /**
     * The path is the only extra passed. Glide loads the image from it and Biscuit compresses it.
     */
    public static void start(Activity act, String path) {
        Intent intent = new Intent(act, ImgCompressActivity.class);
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

        binding.sliderVolume.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // The float from the slider is truncated, so 72.6 becomes a stored value of 72 and
                // the label shows "72%".
                qualityValue = (int) value;
                binding.tvVolume.setText(qualityValue + "%");
            }
        });

        binding.btnSave.setOnClickListener(view -> {
            // A non-VIP user gets one free compression. Once the used flag is set, saving is
            // blocked. The dialog and toast appear only when isNotLogin returns false; otherwise
            // the click does nothing.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePicCompress()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
            } else {
                LogUtils.w(">>>压缩后缀" + Constant.DEST_FILE_DIR + "/");
                // asyncCompress returns at once. The listener runs later with the result, so
                // renaming, saving the record and opening the preview all happen inside the
                // callback.
                Biscuit.with(mActivity).path(path)
                        .listener(result -> {
                            // Only the first success path is read; this assumes a single input
                            // path yields at most one entry in mSuccessPaths.
                            if (result.mSuccessPaths.isEmpty()) {
                                ToastUtils.showShort("处理失败！");
                                return;
                            }
                            String resPath = result.mSuccessPaths.get(0);
                            if (!TextUtils.isEmpty(resPath)) {
                                // The new name is the current millis, a fixed suffix and the
                                // compressed file's own extension. For example, a ".jpg" output
                                // becomes "<millis>_图片压缩.jpg".
                                String fileName = System.currentTimeMillis() + "_图片压缩." + FileUtils.getFileExtension(resPath);
                                // The rename stays in the file's own directory, which is the
                                // targetDir set below. That is why destFilePath, built from
                                // DEST_FILE_DIR plus the new name, points at the renamed file.
                                FileUtils.rename(resPath, fileName);
                                String destFilePath = Constant.DEST_FILE_DIR + "/" + fileName;
                                Work work = new Work(fileName, destFilePath, System.currentTimeMillis());
                                work.setFileType(2);
                                // The row id returned by insertWork is written back, so the
                                // preview screen receives a Work that carries its database uid.
                                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                                // The free trial is marked used only after a successful result, so
                                // a failed compression does not use it up.
                                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePicCompress()) {
                                    NewVipUtil.setSpIsUsePicCompress();
                                }
                                ToastUtils.showShort("处理成功！");
                                ImagePreviewActivity.start(mActivity, fileName, work);
                            }
                        })
                        .targetDir(Constant.DEST_FILE_DIR + "/")
                        .quality(qualityValue)
                        .build().asyncCompress();
            }


        });

        initAdapter();
    }

    /**
     * Fills a four-column grid with the quality presets. The click handler switches on the item
     * position; the format string stored in each bean is not read here.
     */
    public final void initAdapter() {
        List<FormatTypeBean> formatTypeBeans = new ArrayList<>();
        formatTypeBeans.add(new FormatTypeBean("清晰优先", "png"));
        formatTypeBeans.add(new FormatTypeBean("均衡压缩", "jpg"));
        formatTypeBeans.add(new FormatTypeBean("大小优先", "jpeg"));
        formatTypeBeans.add(new FormatTypeBean("自定义", "webp"));

        ImgFormatAdapter adapter = new ImgFormatAdapter(formatTypeBeans);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.rvFormatType.setLayoutManager(manager);
        binding.rvFormatType.setAdapter(adapter);
        // The slider only accepts touches in custom mode
        binding.sliderVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the slider never receives the drag while
                // isDraggable is false.
                return !isDraggable;
            }
        });
        adapter.setOnItemClickListener((position, type) -> {
            // positionIndex tells the adapter which chip to highlight, and notifyDataSetChanged
            // redraws all four so the old highlight clears.
            adapter.positionIndex = position;
            adapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    isDraggable = false;
                    qualityValue = 80;
                    binding.sliderVolume.setValue(80);
                    binding.tvVolume.setText("80%");
                    break;
                case 1:
                    isDraggable = false;
                    qualityValue = 60;
                    binding.sliderVolume.setValue(60);
                    binding.tvVolume.setText("60%");
                    break;
                case 2:
                    isDraggable = false;
                    qualityValue = 40;
                    binding.sliderVolume.setValue(40);
                    binding.tvVolume.setText("40%");
                    break;
                case 3:
                    // The custom chip leaves the current quality untouched and only unlocks the
                    // slider. The user keeps the last preset's value until they drag.
                    isDraggable = true;
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_compress;
    }
}
