/*
 * Lets the user place one shape or an arrow, in a chosen colour, over an image whose path arrives
 * in the launching intent, then merges it into the image and returns the saved file's path as the
 * activity result. initView sizes the preview to the image, builds the horizontal shape and colour
 * lists, and wires the buttons. Picking a shape or a colour calls setShapeView, which shows either
 * shapeView or arrowView. Saving runs on a worker thread that renders the visible overlay, merges
 * it with srcBitmap and writes a PNG, then posts the path to handler, which sets the result,
 * closes the loading popup opened by showLoading and finishes.
 */
package com.velnovex.geshi.activities.picwaterwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.geshi.adapter.watermark.ShapeAdapter;
import com.velnovex.geshi.adapter.watermark.TextColorAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.databinding.ActivityShapeBinding;
import com.velnovex.geshi.model.ShapeEditBean;
import com.velnovex.geshi.model.TextColorBean;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.widget.picwatermark.MyCustomPopupWindow;
import com.velnovex.geshi.widget.picwatermark.SpacingItemDecorationRight;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.ArrayList;
import java.util.List;

public class ShapeActivity extends BaseActivity<ActivityShapeBinding> {

    /**
     * Editor bound to photoEditorView; here it only hosts the source bitmap, with brush drawing
     * turned off.
     */
    public PhotoEditor mPhotoEditor;
    /**
     * Full-size decoded image, used both for the preview size calculation and for the final merge
     * in saveShapeBitmap.
     */
    public Bitmap srcBitmap;
    public String imgPath;
    /**
     * Loading popup created by showLoading; handler dismisses it, so showLoading must run before
     * the save result message arrives.
     */
    public MyCustomPopupWindow mPopupWindow;
    /**
     * Colour applied when a shape item is clicked; set once in initAdapter to the same colour as
     * the second colour entry.
     */
    public int shapeColorId;
    //添加的图形数据
    public List<ShapeEditBean> shapeEditList;
    //添加的图形
    public int shapeType;
    public ShapeAdapter shapeAdapter;
    public TextColorAdapter mShapeColorAdapter;

    /**
     * Opens the editor for the image at mPath with request code 102, so the caller receives the
     * merged image path under "intentShapeResultPath" in its onActivityResult.
     */
    public static void start(Activity activity, String mPath) {
        Intent starter = new Intent(activity, ShapeActivity.class);
        starter.putExtra("intentShapePath", mPath);
        activity.startActivityForResult(starter, 102);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);
    }

    @Override
    public void initView() {
        initPhotoEditor();
        initRecyclerView();
        initAdapter();
        binding.ivBack.setOnClickListener(view -> finish());
        // Saving needs one overlay to be visible, which setShapeView ensures once any shape or
        // colour is clicked; otherwise a toast asks the user to add a shape first.
        binding.btnComp.setOnClickListener(v -> {
            if (binding.shapeView.getVisibility() != View.VISIBLE && binding.arrowView.getVisibility() != View.VISIBLE) {
                ToastUtils.showShort("请添加形状，再制作图片");
            } else {
                saveShapeBitmap();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shape;
    }

    public final void initPhotoEditor() {
        // Decodes the image from the path passed by start; every size calculation below and the
        // final merge depend on this bitmap.
        srcBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("intentShapePath"));
        int width = DensityUtil.getRealScreenWidth(this);
        int height = DensityUtil.dip2px(this, 340);
        int imgWidth = srcBitmap.getWidth();
        int imgHeight = srcBitmap.getHeight();
        int imgViewWidth;
        int imgViewHeight;
        // Fits the image into the preview while keeping its aspect ratio: taller images take the
        // 340 dp height, others, including square ones, take the full screen width. Example: a
        // 1000x2000 image with a 1020 px box height gets 1020 / 2000 * 1000 = 510 px width; a
        // 2000x1000 image on a 1080 px screen gets 1080 / 2000 * 1000 = 540 px height.
        if (imgHeight > imgWidth) {
            imgViewHeight = height;
            imgViewWidth = (int) (height * 1.0 / imgHeight * imgWidth);
        } else {
            imgViewWidth = width;
            imgViewHeight = (int) (width * 1.0 / imgWidth * imgHeight);
        }
        // The editor and both overlay views share one set of centred params, so the overlay covers
        // exactly the area where the image is drawn.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgViewWidth, imgViewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.photoEditorView.setLayoutParams(layoutParams);
        binding.shapeView.setLayoutParams(layoutParams);
        binding.arrowView.setLayoutParams(layoutParams);
        // Besides their on-screen size, the overlay views are given the source bitmap's pixel
        // size.
        binding.shapeView.setBitmapWidth(imgWidth);
        binding.shapeView.setBitmapHeight(imgHeight);
        binding.arrowView.setBitmapWidth(imgWidth);
        binding.arrowView.setBitmapHeight(imgHeight);
        mPhotoEditor = new PhotoEditor.Builder(this, binding.photoEditorView)
                .setPinchTextScalable(true)
                .build();
        // Starts from an empty editor with brush mode off, so touches on the preview do not draw
        // strokes.
        mPhotoEditor.clearAllViews();
        //关闭画笔模式
        mPhotoEditor.setBrushDrawingMode(false);
        //设置图片
        binding.photoEditorView.getSource().setImageBitmap(srcBitmap);

    }

    /**
     * Both lists scroll horizontally; SpacingItemDecorationRight spaces shape items by 25 dp and
     * colour items by 20 dp.
     */
    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvShape.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 25)));
        binding.rvShape.setLayoutManager(linearLayoutManager);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvShapeColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 20)));
        binding.rvShapeColor.setLayoutManager(lm);
    }

    public void initAdapter() {
        shapeEditList = new ArrayList<>();
        shapeEditList.add(new ShapeEditBean(R.mipmap.shape_1, Constant.HOLLOW_SQUARE, false));
        shapeEditList.add(new ShapeEditBean(R.mipmap.shape_2, Constant.HOLLOW_CIRCLE, false));
        shapeEditList.add(new ShapeEditBean(R.mipmap.shape_3, Constant.SOLID_SQUARE, false));
        shapeEditList.add(new ShapeEditBean(R.mipmap.shape_4, Constant.SOLID_CIRCLE, false));
        shapeEditList.add(new ShapeEditBean(R.mipmap.shape_5, Constant.ARROW, false));
        shapeAdapter = new ShapeAdapter(shapeEditList);
        // A shape click stores the bean's type in shapeType, which saveShapeBitmap later uses to
        // pick the view to render, and draws it with shapeColorId.
        shapeAdapter.setOnItemClickListener(positionIndex -> {
            ShapeEditBean shapeEditBean = shapeEditList.get(positionIndex);
            shapeType = shapeEditBean.getType();
            setShapeView(shapeType, shapeColorId, true);
        });
        binding.rvShape.setAdapter(shapeAdapter);
        //添加颜色
        List<TextColorBean> shapeColorBeans = new ArrayList<>();
        // The starting colour matches the second colour bean.
        shapeColorId = Color.parseColor("#2A48FF");
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#FF0000"), true));
        shapeColorBeans.add(new TextColorBean(true, Color.parseColor("#2A48FF"), false));
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#FFFFFF"), false));
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#000000"), false));
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#0CD76A"), false));
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#FBED2E"), false));
        shapeColorBeans.add(new TextColorBean(false, Color.parseColor("#FB972E"), false));
        mShapeColorAdapter = new TextColorAdapter(shapeColorBeans);
        // A colour click redraws the current shapeType in the chosen colour and moves the
        // adapter's selected index to the clicked item before refreshing the list. Until a shape
        // is clicked, shapeType keeps its default 0 and setShapeView still runs with that value.
        mShapeColorAdapter.setOnItemClickListener(positionIndex -> {
            TextColorBean textColorBean = mShapeColorAdapter.getTextColorBeanList().get(positionIndex);
            setShapeView(shapeType, textColorBean.getColor(), true);
            mShapeColorAdapter.positionIndex = positionIndex;
            mShapeColorAdapter.notifyDataSetChanged();

        });
        binding.rvShapeColor.setAdapter(mShapeColorAdapter);
    }

    public void saveShapeBitmap() {
        showLoading();
        // Rendering, merging and writing the file run on a new thread; the result returns to the
        // UI only through handler.
        new Thread(() -> {
            Bitmap shapeBitmap;
            // Renders only the overlay that matches shapeType, the same one setShapeView made
            // visible.
            if (shapeType == Constant.ARROW) {
                shapeBitmap = binding.arrowView.saveBitmap();
            } else {
                shapeBitmap = binding.shapeView.saveBitmap();
            }
            Bitmap waterMarkBitmap = BitmapUtils.waterMask(srcBitmap, shapeBitmap);
            // The name is the current time in milliseconds plus ".png", appended to the files
            // directory path, so each save writes a new file.
            imgPath = getFilesDir().getPath() + System.currentTimeMillis() + ".png";
            BitmapUtils.saveBitmap(imgPath, waterMarkBitmap, Bitmap.CompressFormat.PNG);
            // Code 1 tells handler that the file at the path in obj is ready.
            Message message = new Message();
            message.what = 1;
            message.obj = imgPath;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Created while the activity is constructed, so messages are handled on the main thread, where
     * setting the result, dismissing the popup and finishing are allowed.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // Only code 1 is handled; any other message goes straight to the superclass.
            if (msg.what == 1) {
                String imgPath = (String) msg.obj;
                //返回结果图片路径
                Intent intent = new Intent();
                intent.putExtra("intentShapeResultPath", imgPath);
                setResult(Activity.RESULT_OK, intent);
                mPopupWindow.dismiss();
                finish();
                LogUtils.i("test", "saveImage: 103");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Keeps exactly one overlay visible: arrowView for ARROW, shapeView for every other type. Both
     * views receive the type and colour whichever one is shown.
     */
    public void setShapeView(int type, int shapeColor, boolean isChangeLayer) {
        if (type == Constant.ARROW) {
            binding.arrowView.setVisibility(View.VISIBLE);
            binding.shapeView.setVisibility(View.GONE);
        } else {
            binding.arrowView.setVisibility(View.GONE);
            binding.shapeView.setVisibility(View.VISIBLE);
        }
        binding.shapeView.setShapeView(type, shapeColor);
        binding.arrowView.setShapeView(type, shapeColor);
    }

    /**
     * Builds a centred loading popup with an image loaded through Glide and the hint text, and
     * keeps it in mPopupWindow so handler can close it.
     */
    public final void showLoading() {
        View contentView = MyCustomPopupWindow.inflateView(this, R.layout.popup_loading);
        ImageView loadImg = contentView.findViewById(R.id.iv_loading);
        Glide.with(this).load(R.mipmap.load).into(loadImg);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        tvHint.setText("处理中");
        mPopupWindow = MyCustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(v -> {
                })
                .activity(this)
                .gravity(Gravity.CENTER)
                .isWrapHeight(false)
                .isWrapWidth(false)
                .build();
        mPopupWindow.show(0.5f);
    }
}
