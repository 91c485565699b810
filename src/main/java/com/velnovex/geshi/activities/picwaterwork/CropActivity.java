/*
 * Crops an image chosen by path and returns the saved crop to the caller. On open, the full bitmap
 * is decoded and fitted into a box the width of the screen and 340dp high. The cut overlay is then
 * sized and placed to cover exactly the displayed image, and the display scale is remembered. On
 * confirm, the overlay's rectangle is converted back to bitmap pixels, then cropped and saved as
 * JPEG on a worker thread. The handler returns the path as the result and closes the loading
 * popup. setCutShowSize must run before cropImage, because the scale it stores drives that
 * conversion.
 */
package com.velnovex.geshi.activities.picwaterwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityCropBinding;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.widget.picwatermark.MyCustomPopupWindow;

/**
 * 图片裁剪
 */
public class CropActivity extends BaseActivity<ActivityCropBinding> {
    /**
     * Created by setLoadingDialog when a crop starts and dismissed by the handler, so it is set by
     * the time a result message arrives.
     */
    public MyCustomPopupWindow mPopupWindow;

    /**
     * 传入的图片路径
     */
    public String imgPath;

    /**
     * 实际图片宽度
     */
    public int bitmapWidth;

    /**
     * 实际图片高度
     */
    public int bitmapHeight;

    /**
     * 裁剪图的宽度
     */
    public int viewWidth;

    /**
     * 裁剪图的高度
     */
    public int viewHeight;

    /**
     * 与图片实际尺寸的比例
     */
    public float imageShowScale;

    /**
     * 原始图片Bitmap的实例
     */
    public Bitmap srcBitmap;

    /**
     * 头部距离
     */
    public int top;

    /**
     * 底部距离
     */
    public int bottom;

    /**
     * 左侧缩进
     */
    public int left;

    /**
     * 操作回调Handler
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, where the handler was created; message 1 carries the saved
            // file path and ends the screen with RESULT_OK.
            switch (msg.what) {
                case 1:
                    String path = (String) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("intentCutResultPath", path);

                    setResult(RESULT_OK, intent);
                    mPopupWindow.dismiss();
                    finish();
            }
        }
    };

    /**
     * Started for a result with request code 103, and the result comes back under the extra key
     * intentCutResultPath.
     */
    public static void start(Activity act, String filePath) {
        Intent intent = new Intent(act, CropActivity.class);
        intent.putExtra("intentCutPath", filePath);
        act.startActivityForResult(intent, 103);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
        imgPath = getIntent().getStringExtra("intentCutPath");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnComp.setOnClickListener(v -> {
            //传递图片，开始裁切
            float[] cutArr = binding.viewCut.getCutArr();
            cropImage(cutArr);
        });

        // Glide loads the displayed image on its own, separately from srcBitmap, which
        // setCutShowSize decodes for cropping.
        Glide.with(this).load(imgPath).into(binding.imageView);

        //根据图片尺寸换算
        setCutShowSize();

        //适配给定大小
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        rlParams.leftMargin = left;
        rlParams.topMargin = top;
        rlParams.bottomMargin = bottom;
        binding.viewCut.setLayoutParams(rlParams);
    }

    /**
     * 初始化裁切区域的大小
     */
    public void setCutShowSize() {
        // Decodes the file at full resolution; decodeFile returns null for an unreadable path, and
        // the size calls that follow then fail.
        srcBitmap = BitmapFactory.decodeFile(imgPath);
        int screenWidth = DensityUtil.getRealScreenWidth(this);
        int maxH = DensityUtil.dip2px(this, 340);
        bitmapWidth = srcBitmap.getWidth();
        bitmapHeight = srcBitmap.getHeight();

        // Portrait images fit the maximum height, and the others fit the screen width. Example
        // with screen 1080 and maxH 1020: a 1000x2000 image gives scale 0.51, a 510x1020 box and
        // left 285; a 2000x1000 image gives scale 0.54, a 1080x540 box, top 240 and bottom 240.
        float scale = bitmapHeight > bitmapWidth ?
                (float) (maxH * 1.0 / bitmapHeight) :
                (float) (screenWidth * 1.0 / bitmapWidth);

        if (bitmapHeight < bitmapWidth) {
            left = 0;
            viewWidth = screenWidth;
            viewHeight = (int) (bitmapHeight * scale);
            top = (maxH - viewHeight) / 2;
        } else {
            top = 0;
            viewHeight = maxH;
            viewWidth = (int) (bitmapWidth * scale);
            left = (screenWidth - viewWidth) / 2;
        }
        // The bottom margin fills the rest of the maxH box, so top plus viewHeight plus bottom
        // equals maxH.
        bottom = maxH - top - viewHeight;
        imageShowScale = scale;
    }

    /**
     * 裁切图片
     *
     * @param cutArr 数组：左上、右下
     */
    public void cropImage(float[] cutArr) {
        setLoadingDialog();
        float left = cutArr[0];
        float top = cutArr[1];
        float right = cutArr[2];
        float bottom = cutArr[3];
        // Overlay coordinates are in view pixels, and dividing by the display scale maps them to
        // bitmap pixels. x and y then move in by one pixel, and width and height shrink by one.
        // Example at scale 0.5 with cut 10,20,110,220: x 21, y 41, width 199, height 399.
        int cropWidth = (int) ((right - left) / imageShowScale) - 1;
        int cropHeight = (int) ((bottom - top) / imageShowScale) - 1;
        int cropX = (int) (left / imageShowScale) + 1;
        int cropY = (int) (top / imageShowScale) + 1;

        //图片裁切部分
        new Thread() {
            @Override
            public void run() {
                // createBitmap throws IllegalArgumentException if the rectangle reaches outside
                // srcBitmap or has zero size, so the overlay must stay within the shown image.
                Bitmap bitmap = Bitmap.createBitmap(srcBitmap, cropX, cropY, cropWidth, cropHeight);

                //图片保存操作
                String path = getFilesDir().getPath() + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG);
                // The cropped bitmap is not needed once it has been written to disk.
                bitmap.recycle();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = path;
                // Hands the path back to the main thread, where the handler sets the result and
                // finishes.
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 设置图片处理中的dialog
     */
    public final void setLoadingDialog() {
        View contentView = MyCustomPopupWindow.inflateView(this, R.layout.popup_loading);
        ImageView imageView = contentView.findViewById(R.id.iv_loading);
        Glide.with(this).load(R.mipmap.load).into(imageView);
        TextView tvTitle = contentView.findViewById(R.id.tv_hint);
        tvTitle.setText("图片处理中");

        // A full-size, centred popup kept in mPopupWindow so the handler can dismiss it after
        // saving.
        mPopupWindow = MyCustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView12 -> {
                })
                .activity(CropActivity.this)
                .gravity(Gravity.CENTER)
                .isWrapHeight(false)
                .isWrapWidth(false)
                .build();
        mPopupWindow.show(0.5f);
    }
}
