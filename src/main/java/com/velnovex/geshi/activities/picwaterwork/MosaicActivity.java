/*
 * Lets the user paint a mosaic over an image and returns the edited picture to the caller. The
 * file is decoded and wrapped in a doodle view. Its pen colour is a shrunken copy of the same
 * bitmap drawn back at full scale, so painted strokes show blocky pixels, and the radio group
 * swaps the block size. Saving runs on a worker thread that takes the doodle bitmap, writes a PNG
 * and posts the path to the handler. The handler then sets the result, dismisses the loading popup
 * and finishes.
 */
package com.velnovex.geshi.activities.picwaterwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityMosaicBinding;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.widget.picwatermark.MyCustomPopupWindow;

/**
 * 图片加马赛克
 */
public class MosaicActivity extends BaseActivity<ActivityMosaicBinding> {
    /**
     * Created in initMosaicView and added to the container at runtime; the save button reads this
     * field when clicked, after it has been assigned.
     */
    public DoodleView doodleView;

    public MyCustomPopupWindow mPopupWindow;
    public String imgPath;

    /**
     * 操作回调Handler
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, where the handler was created; message 1 carries the saved
            // PNG path.
            switch (msg.what) {
                case 1:
                    String path = (String) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("intentMosaicResultPath", path);

                    setResult(RESULT_OK, intent);
                    mPopupWindow.dismiss();
                    finish();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Started for a result with request code 101, and the result comes back under the extra key
     * intentMosaicResultPath.
     */
    public static void start(Activity act, String filePath) {
        Intent intent = new Intent(act, MosaicActivity.class);
        intent.putExtra("intentMosaicPath", filePath);
        act.startActivityForResult(intent, 101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mosaic;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
        imgPath = getIntent().getStringExtra("intentMosaicPath");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnComp.setOnClickListener(v -> saveImage(doodleView));

        initMosaicView(BitmapFactory.decodeFile(imgPath));

        initListening();
    }

    public final void initMosaicView(Bitmap bitmap) {
        doodleView = new DoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback) {

            }

            // Brush width is set to 30 of the doodle's size units once the view reports it is
            // ready.
            @Override
            public void onReady(IDoodle doodle) {
                // 设置画笔大小
                doodle.setSize(doodle.getUnitSize() * 30);
            }
        });

        DoodleTouchDetector detector = new DoodleTouchDetector(this, new DoodleOnTouchGestureListener(doodleView, null));
        doodleView.setDefaultTouchDetector(detector);
        doodleView.setPen(new MosaicPen());
        doodleView.setShape(DoodleShape.HAND_WRITE);//手写类型
        // doodleView must already be assigned here, because getMosaicColor reads its bitmap; 0.05
        // is the starting ratio until a radio button is picked.
        doodleView.setColor(getMosaicColor(0.05f));
        ((ViewGroup) findViewById(R.id.doodle_container)).addView(doodleView);
    }

    public final void initListening() {
        binding.rgBrush.setOnCheckedChangeListener((group, checkedId) -> {
            // Each radio button's tag holds its ratio as text; a tag that does not parse as a
            // float throws NumberFormatException.
            float color = Float.parseFloat(((RadioButton) findViewById(group.getCheckedRadioButtonId())).getTag().toString());
            doodleView.setColor(getMosaicColor(color));
        });
    }

    /**
     * Example: at ratio 0.05 a 1000x800 bitmap shrinks to 50x40, and the inverse matrix scales it
     * up by 20 when painted, so each source pixel covers a 20x20 block. Smaller ratios give larger
     * blocks.
     */
    public final DoodleColor getMosaicColor(float mosaicRatio) {
        Matrix matrix = new Matrix();
        matrix.setScale(mosaicRatio, mosaicRatio);
        Bitmap mosaicBitmap = Bitmap.createBitmap(doodleView.getBitmap(), 0, 0,
                doodleView.getBitmap().getWidth(), doodleView.getBitmap().getHeight(), matrix, true);

        matrix.reset();
        matrix.setScale(1 / mosaicRatio, 1 / mosaicRatio);
        return new DoodleColor(mosaicBitmap, matrix);
    }

    public void saveImage(DoodleView mDoodleView) {
        showLoading();
        // Saving and clearing run off the main thread, while the popup shown just before covers
        // the screen.
        new Thread(() -> {
            mDoodleView.save();
            Bitmap bitmap = mDoodleView.getDoodleBitmap();
            // The bitmap is taken after save and before clear, so it is read before the view's
            // strokes are removed.
            mDoodleView.clear();

            //图片保存操作
            String path = getFilesDir().getPath() + System.currentTimeMillis() + ".png";
            BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.PNG);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = path;
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 马赛克画笔，不做额外配置
     */
    public static class MosaicPen implements IDoodlePen {
        private MosaicPen() {
        }

        @Override
        public void drawHelpers(Canvas canvas, IDoodle doodle) {

        }

        @Override
        public void config(IDoodleItem item, Paint paint) {

        }

        @Override
        public IDoodlePen copy() {
            return this;
        }
    }

    /**
     * 图片处理中的dialog
     */
    public void showLoading() {
        View contentView = MyCustomPopupWindow.inflateView(this, R.layout.popup_loading);
        ImageView imageView = contentView.findViewById(R.id.iv_loading);
        Glide.with(this).load(R.mipmap.load).into(imageView);
        TextView tvTitle = contentView.findViewById(R.id.tv_hint);
        tvTitle.setText("图片处理中");

        // Kept in mPopupWindow so the handler can dismiss it once the file is written.
        mPopupWindow = MyCustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView12 -> {
                })
                .activity(this)
                .gravity(Gravity.CENTER)
                .isWrapHeight(false)
                .isWrapWidth(false)
                .build();
        mPopupWindow.show(0.5f);
    }
}
