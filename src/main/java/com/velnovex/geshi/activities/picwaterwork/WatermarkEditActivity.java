/*
 * Hosts an image-editing screen for a picture whose file path arrives in the launching Intent. A
 * PhotoEditor bound to the layout's editor view lets the user stamp text as images, draw with a
 * brush and apply filters; mosaic, shape and crop are handed off to other screens, whose results
 * replace imgPath and the shown bitmap. The tab buttons call showView, which switches the three
 * tool panels and the brush drawing mode together. Text style values picked in the panel are kept
 * in fields and read only when a text watermark is added. Saving checks storage permission first,
 * then renders the edited image, records it in the database and opens a preview.
 */
package com.velnovex.geshi.activities.picwaterwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.adapter.watermark.FilterAdapter;
import com.velnovex.geshi.adapter.watermark.TextColorAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityWatermarkEditBinding;
import com.velnovex.geshi.model.FilterBean;
import com.velnovex.geshi.model.TextColorBean;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.picwatermark.SpacingItemDecorationRight;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.util.Date;
import java.util.List;

public class WatermarkEditActivity extends BaseActivity<ActivityWatermarkEditBinding> {
    /**
     * Path of the image being edited; set from the Intent extra and replaced by each accepted
     * result from the mosaic, shape or crop screens.
     */
    public String imgPath;
    /**
     * Current text watermark colour, size and alpha; changed by the text panel's colour list and
     * seek bars and read only by addTextWater.
     */
    public int textColor = Color.RED;
    public int textSize = 50;
    public int textAlpha = 255;
    /**
     * Written by the brush transparency seek bar using the same 255-minus-progress formula as
     * textAlpha.
     */
    public int paintAlpha = 255;
    public TextColorAdapter mBrushColorAdapter;
    public TextColorAdapter mTextColorAdapter;
    public FilterAdapter mFilterAdapter;
    public PhotoEditor mPhotoEditor;

    /**
     * Launches this screen with the image path under the key that initData reads back; both keys
     * must stay identical.
     */
    public static void start(Activity act, String imgPath) {
        Intent intent = new Intent(act, WatermarkEditActivity.class);
        intent.putExtra("intentWatermarkPath", imgPath);
        act.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground, including coming back from the mosaic, shape or crop
        // screens, reselects the text tab, which also turns brush drawing off.
        binding.rbText.setChecked(true);
        showView(true, false, false);
    }


    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
        // initPhotoEditor decodes this path, so it must be set before the editor is built.
        imgPath = getIntent().getStringExtra("intentWatermarkPath");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivRedo.setOnClickListener(v -> mPhotoEditor.redo());
        binding.ivUndo.setOnClickListener(v -> mPhotoEditor.undo());
        // The text, brush and filter tabs only switch panels here, while mosaic, shape and crop
        // open separate screens with the current image path.
        binding.rbText.setOnClickListener(v -> {
            showView(true, false, false);
        });

        binding.rbBrush.setOnClickListener(v -> {
            showView(false, true, false);
        });
        binding.rbFilter.setOnClickListener(v -> {
            showView(false, false, true);
        });
        binding.rbMosaic.setOnClickListener(v -> {
            MosaicActivity.start(this, imgPath);
        });
        binding.rbShape.setOnClickListener(v -> {
            ShapeActivity.start(this, imgPath);
        });
        binding.rbCrop.setOnClickListener(v -> {
            CropActivity.start(this, imgPath);
        });
        // An empty input only shows a toast; either way the field is cleared afterwards, so the
        // text has to be typed again for every stamp.
        binding.includeText.ivCompTextInput.setOnClickListener(v -> {
            String tempInput = binding.includeText.etContent.getText().toString();
            if (TextUtils.isEmpty(tempInput)) {
                ToastUtils.showShort("请输入文字");
            } else {
                addTextWater(tempInput);
            }
            binding.includeText.etContent.setText(null);
        });

        binding.includeText.sbWaterTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek progress is turned into an inverted alpha, e.g. progress 0 gives 255
                // (opaque) and progress 40 gives 255 - 100 = 155. The value is taken only when the
                // thumb is released.
                int temp = 255 - (int) (seekBar.getProgress() * 2.5);
                textAlpha = temp;
            }
        });
        binding.includeText.sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek progress is used directly as the text size passed to textAsBitmap.
                textSize = seekBar.getProgress();
            }
        });
        binding.includeBrush.sbPaintTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                paintAlpha = 255 - (int) (seekBar.getProgress() * 2.5);
            }
        });

        // Saving goes through the permission check before anything is rendered.
        binding.tvSave.setOnClickListener(v -> saveFile());

        // The editor is built before the adapters, because their click listeners and showView call
        // mPhotoEditor.
        initPhotoEditor();
        initAdapter();

        showView(true, false, false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from request codes 101, 102 and 103 each carry the new path under their own
        // extra key. After any OK result, the source bitmap is reloaded from imgPath, even for a
        // code that does not change it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    imgPath = data.getStringExtra("intentMosaicResultPath");
                    break;
                case 102:
                    imgPath = data.getStringExtra("intentShapeResultPath");
                    break;
                case 103:
                    imgPath = data.getStringExtra("intentCutResultPath");
                    break;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            binding.photoEditorView.getSource().setImageBitmap(bitmap);
        }
        // Handled regardless of resultCode. Only the read/write grant bits actually set on the
        // returned Intent are made persistable, and the uri string is stored in preferences under
        // its own key.
        if (requestCode == 2 || requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                getContentResolver().takePersistableUriPermission(uri, (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)));
                SPUtils.getInstance().put("getDataPermission", uri.toString());
            }
        }
    }

    /**
     * Shared between the permission interceptor, which shows it, and both result callbacks, which
     * dismiss it.
     */
    public PopNotification popNotification;

    public final void saveFile() {
        String[] permissions = Permission.Group.STORAGE;
        // The preference flag is set only in onDenied. Once a request has been denied and
        // permission is still missing, the user is sent straight to the settings screen instead of
        // being asked again.
        if (!XXPermissions.isGranted(mActivity, permissions) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
            ToastUtils.showShort("请给予存储权限以正常使用应用");
            XXPermissions.startPermissionActivity(mActivity, permissions);
            return;
        }
        XXPermissions.with(this)
                .permission(permissions)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
                        // The notification stays up with no auto dismiss for as long as the system
                        // request is open.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving happens only when every requested permission was granted; partial
                        // grants just close the notification.
                        if (all) {
                            toSave();
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Remembers the denial so the next save goes directly to settings; a
                        // permanent denial opens settings right away as well.
                        SPUtils.getInstance().put("isRequestPermission", true);
                        if (never) {
                            XXPermissions.startPermissionActivity(WatermarkEditActivity.this, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }


                });
    }

    /**
     * Renders the editor's current content and, in the callback, stores it as a file and a
     * database record, then closes this screen and opens the preview.
     */
    public final void toSave(){
                mPhotoEditor.saveAsBitmap(new OnSaveBitmap() {
                    @Override
                    public void onBitmapReady(Bitmap saveBitmap) {
                                    // For non-VIP users, if the trial has already been used, the
                                    // save is abandoned without writing anything, and the VIP
                                    // dialog is shown only to logged-in users. Otherwise the trial
                                    // is marked as used and the save continues.
                                    if (NewVipUtil.isNotVip(mActivity)) {
                                        if (NewVipUtil.isUseEditPic()) {
                                            if (!NewVipUtil.isNotLogin(mActivity)) {
                                                NewVipUtil.showVipDialog(mActivity);
                                                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                                            }
                                            return;
                                        } else {
                                            NewVipUtil.setSpIsUseEditPic();
                                        }
                                    }
                        // The file name is built from the month, day and time down to seconds, so
                        // two saves within the same second produce the same name.
                        String picTime = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒");
                        String fileName = picTime + "_图片水印" + ".jpg";
                        File filePath = new File(Constant.DEST_FILE_DIR, fileName);
                        // The JPEG under Constant.DEST_FILE_DIR is the file recorded in the
                        // database and opened in the preview.
                        BitmapUtils.saveBitmap(filePath.getAbsolutePath(), saveBitmap, Bitmap.CompressFormat.JPEG);
                        Work work = new Work(FileUtils.getFileName(filePath), filePath.getAbsolutePath(), System.currentTimeMillis());
                        work.setFileType(2);
                        // The insert's return value becomes the record's uid, so the Work passed
                        // to the preview carries its database id.
                        work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                        MediaScannerConnection.scanFile(mActivity, new String[]{filePath.getAbsolutePath()}, null, null);
                        // A second PNG copy is written to the album, separate from the JPEG above.
                        ImageUtils.save2Album(saveBitmap, Bitmap.CompressFormat.PNG);
                        ToastUtils.showShort("已保存到相册");
                        // finish is called before the preview starts, so going back from the
                        // preview does not return to this editor.
                        finish();
                        ImagePreviewActivity.start(mActivity, filePath.getName(), work);
                    }

                    // PhotoEditor 3.0.2's OnSaveBitmap has no onFailure, so this is a plain method, not an override.
                    public void onFailure(Exception e) {
                    }
                });
    }

    public final void initPhotoEditor() {
        // Sizes the editor view to the image's aspect ratio within the screen width and a 450dp
        // height, then builds the editor on it.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // 获取屏幕宽度、最大高度以及原始图片的宽度和高度
        int realScreenWidth = DensityUtil.getRealScreenWidth(this);
        int height = DensityUtil.dip2px(this, 450);
        int width = realScreenWidth;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // Portrait images keep the 450dp height and scale the width; for example, with 450dp =
        // 1350px, a 1000x2000 image gets width 1350 / 2000 * 1000 = 675. Square or landscape
        // images keep the full screen width instead; a 2000x1000 image on a 1080px screen gets
        // height 540.
        if (imageHeight > imageWidth) {
            // 根据原始图片的宽高比等比例压缩图片宽度
            width = (int) (height * 1.0 / imageHeight * imageWidth);
        } else {
            // 根据原始图片的宽高比等比例压缩图片高度
            height = (int) (realScreenWidth * 1.0 / imageWidth * imageHeight);
        }

        // The computed size is applied to the editor view and centred in its RelativeLayout
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.photoEditorView.setLayoutParams(params);

        mPhotoEditor = new PhotoEditor.Builder(this, binding.photoEditorView)
                .setPinchTextScalable(true)
                .build();


        // The editor starts with no added views, a red 10-pixel brush and drawing turned off;
        // showView turns drawing on only for the brush tab.
        mPhotoEditor.clearAllViews();
        mPhotoEditor.setBrushSize(10.f);
        mPhotoEditor.setBrushColor(Color.RED);
        mPhotoEditor.setBrushDrawingMode(false);

        binding.photoEditorView.getSource().setImageBitmap(bitmap);
    }

    public final void initAdapter() {
        // Sets the adapters first, then adds 18dp right spacing and horizontal layout managers to
        // both colour lists.
        initBrush();
        LinearLayoutManager textLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.includeText.rvColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.includeText.rvColor.setLayoutManager(textLinearLayoutManager);

        LinearLayoutManager brushLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.includeBrush.rvBrushColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.includeBrush.rvBrushColor.setLayoutManager(brushLinearLayoutManager);

        binding.includeBrush.rgBrush.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            RadioButton checkedSize = findViewById(radioGroup.getCheckedRadioButtonId());
            int check = Integer.parseInt(checkedSize.getTag().toString());
        });

        initFilter();
        // Filter thumbnails are laid out in a five-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        binding.rvFilter.setLayoutManager(gridLayoutManager);
    }

    public final void initBrush() {
        List<TextColorBean> textColorList = TextColorBean.getTextColorList();
        mBrushColorAdapter = new TextColorAdapter(textColorList);
        // Picking a brush colour goes straight to the editor, while the text colour list below
        // only updates textColor for the next stamp.
        mBrushColorAdapter.setOnItemClickListener(positionIndex -> {
            TextColorBean textColorBean = mBrushColorAdapter.getTextColorBeanList().get(positionIndex);
            int color = textColorBean.getColor();
            mPhotoEditor.setBrushColor(color);
            // positionIndex marks the selected swatch, and the full refresh redraws every item so
            // the previous highlight clears.
            mBrushColorAdapter.positionIndex = positionIndex;
            mBrushColorAdapter.notifyDataSetChanged();
        });
        binding.includeBrush.rvBrushColor.setAdapter(mBrushColorAdapter);

        // The two lists are separate adapter instances, so each keeps its own selected position.
        mTextColorAdapter = new TextColorAdapter(TextColorBean.getTextColorList());
        mTextColorAdapter.setOnItemClickListener(positionIndex -> {
            TextColorBean textColorBean = mTextColorAdapter.getTextColorBeanList().get(positionIndex);
            textColor = textColorBean.getColor();
            mTextColorAdapter.positionIndex = positionIndex;
            mTextColorAdapter.notifyDataSetChanged();
        });
        binding.includeText.rvColor.setAdapter(mTextColorAdapter);
    }

    public final void initFilter() {
        mFilterAdapter = new FilterAdapter(FilterBean.getFilterBeanList());
        // Choosing a filter applies that item's PhotoFilter to the editor and moves the highlight
        // to it.
        mFilterAdapter.setOnItemClickListener(positionIndex -> {
            FilterBean filterBean = mFilterAdapter.getFilterBeanList().get(positionIndex);
            mPhotoEditor.setFilterEffect(filterBean.getPhotoFilter());
            mFilterAdapter.positionIndex = positionIndex;
            mFilterAdapter.notifyDataSetChanged();
        });
        binding.rvFilter.setAdapter(mFilterAdapter);
    }

    /**
     * Hides the keyboard, renders the text with the current size, colour and alpha into a bitmap,
     * and adds it to the editor as an image view.
     */
    public void addTextWater(String textInput) {
        KeyboardUtils.hideSoftInput(binding.includeText.etContent);
        // 创建水印bitmap
        Bitmap waterMarkBitmap = BitmapUtils.textAsBitmap(this, textSize, textColor, null, textInput, textAlpha);
        String filesDirPath = WatermarkEditActivity.this.getFilesDir().getPath();
        String filesDir = filesDirPath + "/water_mark_" + System.currentTimeMillis() + ".png";
        // 生成水印
        mPhotoEditor.addImage(waterMarkBitmap);
    }

    /**
     * Shows only the panels whose flag is true. Brush drawing mode follows the brush flag, so the
     * canvas takes drawing touches only while the brush panel is open.
     */
    public void showView(boolean isTextShow, boolean isBrushShow, boolean isFilterShow) {
        binding.rvFilter.setVisibility(isFilterShow ? View.VISIBLE : View.GONE);
        binding.includeText.llText.setVisibility(isTextShow ? View.VISIBLE : View.GONE);
        binding.includeBrush.llBrush.setVisibility(isBrushShow ? View.VISIBLE : View.GONE);
        mPhotoEditor.setBrushDrawingMode(isBrushShow);
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout into the ActivityWatermarkEditBinding used throughout
        // as binding.
        return R.layout.activity_watermark_edit;
    }
}
