/*
 * Stitches a list of image files into one long picture, either stacked top to bottom or laid side
 * by side, saves it as a JPEG and then recompresses it into the public Pictures directory. The
 * constructor records the screen size as the picture's fixed width (vertical mode) or fixed height
 * (horizontal mode) and lays out an inflated container by hand. Each draw method first sums the
 * scaled size of every image to allocate one bitmap. It then places each image at an offset taken
 * from a prefix-sum helper, so the total and the offsets must apply the same scaling and aspect
 * cap. Results reach the caller only through the Listener, which must be set before a draw method
 * is called.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PicSplicingUtils extends LinearLayout {
    public Context context;
    public View rootView;
    public LinearLayout llShareContainer;

    /**
     * Largest length-to-breadth ratio allowed for one image along the stitching axis; a taller
     * (vertical) or wider (horizontal) image gets a slot of exactly breadth times this value, e.g.
     * a 1080 px breadth allows at most 3240 px.
     */
    public int maxSingleImageRatio = 3;
    /**
     * Offsets added before the first image: heightTop and heightContent push the first top down in
     * vertical mode, and widthLeft and widthContent push the first left across in horizontal mode;
     * all four start at zero.
     */
    public int heightTop = 0;
    public int heightContent = 0;
    public int widthLeft = 0;
    public int widthContent = 0;
    /**
     * Gap in dp counted once per image and converted to pixels each time it is used; zero by
     * default.
     */
    public float picSpacing = 0f;
    /**
     * Screen width in pixels, set in init; it is the fixed breadth of a vertical picture, as
     * longPictureHeight is for a horizontal one.
     */
    public int longPictureWidth;
    /**
     * Inset subtracted twice from the breadth, and used as the left (vertical) or top (horizontal)
     * coordinate of every image.
     */
    public int picMargin;
    public int longPictureHeight;
    /**
     * Compression limits, chosen by the last draw call from the ratio of the saved image.
     */
    public int finalCompressLongPictureHeight;
    public int finalCompressLongPictureWidth;
    public List<String> imagePathList;
    public Listener listener;

    /**
     * init runs before the list is stored, and this order works because init only reads the screen
     * size and inflates the layout.
     */
    public PicSplicingUtils(Context context, List<String> picPathList) {
        super(context);
        init(context);
        this.imagePathList = picPathList;
    }

    public final void init(Context context) {
        this.context = context;
        longPictureWidth = getPhoneWid(context);
        longPictureHeight = getPhoneHei(context);
        picMargin = 0;
        // The layout is inflated with attachToRoot false, so it is not added to this LinearLayout
        // and is measured and laid out by hand in layoutView.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_draw_canvas, this, false);
        initView();
    }

    public final void initView() {
        llShareContainer = rootView.findViewById(R.id.llShareContainer);
        layoutView(llShareContainer);
    }

    public final void layoutView(View v) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getPhoneWid(context), View.MeasureSpec.EXACTLY);
        // The height limit is Integer.MAX_VALUE shifted right by two so that it fits the size bits
        // of a MeasureSpec, which lets the container grow as tall as its content needs.
        int heightSpec = View.MeasureSpec.makeMeasureSpec((Integer.MAX_VALUE >> 2), View.MeasureSpec.AT_MOST);
        // A first layout at screen size comes before measuring; the final layout two lines down
        // uses the measured size.
        v.layout(0, 0, getPhoneWid(context), getPhoneHei(context));
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 绘制长图
     */
    public void drawVerticalSplicing() {
        // imgCount is the number of margins taken off the width (left and right), not the number
        // of images.
        final int imgCount = 2;
        int bitmapHeight = 0;
        // The canvas height is the sum of the capped image heights plus spacing, computed from
        // BitmapUtils.getWidthHeight before any image is decoded.
        if (imagePathList != null & imagePathList.size() > 0) {
            bitmapHeight = getAllImageHeight();
            bitmapHeight += DensityUtil.dip2px(BaseUtils.getContext(), 0);
            LogUtils.w("b>>" + "高度" + bitmapHeight + "//" + longPictureHeight);
        }

        // When no bitmap can be made, such as with a zero height, onFail is reported and nothing
        // is drawn.
        Bitmap bitmap = createLongBitmap(longPictureWidth, bitmapHeight);
        if (bitmap == null) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white so that areas no image covers, such as the strip beside a
        // narrowed capped image, come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (imagePathList != null && imagePathList.size() > 0) {
            int radius = DensityUtil.dip2px(BaseUtils.getContext(), 0);//图片圆角
            for (int i = 0; i < imagePathList.size(); i++) {
                //加载长图宽度图片
                Bitmap fitWidthBitmap = BitmapUtils.fitWidthBitmap(
                        BitmapFactory.decodeFile(imagePathList.get(i)),
                        longPictureWidth - picMargin * imgCount);
                //添加圆角
                fitWidthBitmap = this.getRoundedCornerBitmap(fitWidthBitmap, radius);

                int top;
                // The first image starts at the base offset, and image i starts after the capped
                // heights and gaps of images 0 to i-1; e.g. with heights 2160 and 3240 and no gap,
                // image 2 starts at base + 5400.
                if (i == 0) {
                    top = heightTop + heightContent + DensityUtil.dip2px(BaseUtils.getContext(), 0);
                } else {
                    top = this.getAllTopHeightWithIndex(
                            i - 1,
                            heightTop + heightContent + DensityUtil.dip2px(BaseUtils.getContext(), 0));
                }
                if (fitWidthBitmap != null) {
                    // A fitted image taller than three times the breadth is shrunk, not cropped: a
                    // 1080x4320 bitmap is drawn at 810x3240, left-aligned at picMargin, and fills
                    // the same 3240 px slot that the offset helpers reserved.
                    int maxHeight = (longPictureWidth - picMargin * imgCount) * maxSingleImageRatio;
                    int drawHeight = Math.min(fitWidthBitmap.getHeight(), maxHeight);
                    int drawWidth = fitWidthBitmap.getWidth() * drawHeight / fitWidthBitmap.getHeight();
                    canvas.drawBitmap(fitWidthBitmap, null,
                            new Rect(picMargin, top, picMargin + drawWidth, top + drawHeight), paint);
                }
            }
        }

        try {
            // The uncompressed picture is first written under the app's files path with a
            // timestamp name, then read back to choose the compression limit.
            String longPictureSavePath = BaseUtils.getContext().getFilesDir().getPath()
                    + System.currentTimeMillis() + ".jpg";

            String finalPath = BitmapUtils.saveBitmap(longPictureSavePath, bitmap, Bitmap.CompressFormat.JPEG);
            float imageRatio = BitmapUtils.getImageRatio(finalPath);//通长图片比例处理分辨率
            // Longer pictures get a smaller maximum width: a ratio of 10 or more gives 750 px, 5
            // up to 10 gives 900 px, and anything else keeps the screen width.
            if (imageRatio >= 10) {
                finalCompressLongPictureWidth = 750;
            } else if (imageRatio >= 5 && imageRatio < 10) {
                finalCompressLongPictureWidth = 900;
            } else {
                finalCompressLongPictureWidth = longPictureWidth;
            }
            String fileName = "长图_" + System.currentTimeMillis();
            try {
                // Quality is 90 and the height limit is unbounded, so only the width can be
                // reduced; the result goes to a fixed subfolder of the public Pictures directory
                // and replaces finalPath.
                finalPath = new CompressHelper.Builder(BaseUtils.getContext())
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight((float) Integer.MAX_VALUE)
                        .setQuality(90)
                        .setFileName(fileName) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/长图分享/")
                        .build()
                        .compressToFile(new File(finalPath)).getAbsolutePath();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                // On running out of memory, compression is tried once more with half the chosen
                // width and quality 50, reusing the same file name.
                finalCompressLongPictureWidth = finalCompressLongPictureWidth / 2;
                finalPath = new CompressHelper.Builder(BaseUtils.getContext())
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight((float) Integer.MAX_VALUE)
                        .setQuality(50)
                        .setFileName(fileName)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/长图分享/")
                        .build()
                        .compressToFile(new File(finalPath)).getAbsolutePath();
            }
            if (listener != null) {
                // onSuccess receives the path of the compressed copy, not the intermediate file
                // saved above.
                listener.onSuccess(finalPath);
            }
        } catch (Exception e) {
            // An exception in saving, reading the ratio or compressing is reported through onFail.
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    /**
     * ARGB_8888 first, then RGB_565 when that fails with an exception or OutOfMemoryError; null
     * when neither can be made.
     */
    private Bitmap createLongBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Horizontal counterpart of drawVerticalSplicing: the screen height is the fixed breadth,
     * widths are summed, and each image is placed at a growing left offset with its top at
     * picMargin.
     */
    public void drawHorizontalSplicing() {
        final int imgCount = 2;
        int bitmapWidth = 0;
        if (imagePathList != null && imagePathList.size() > 0) {
            bitmapWidth = getAllImageWidth();
            bitmapWidth += DensityUtil.dip2px(BaseUtils.getContext(), 0);
        }
        Bitmap bitmap = createLongBitmap(bitmapWidth, longPictureHeight);
        if (bitmap == null) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (imagePathList != null && imagePathList.size() > 0) {
            int radius = DensityUtil.dip2px(BaseUtils.getContext(), 0);//图片圆角
            for (int i = 0; i < imagePathList.size(); i++) {
                //加载长图高度图片
                Bitmap fitWidthBitmap = BitmapUtils.fitHeightBitmap(
                        BitmapFactory.decodeFile(imagePathList.get(i)),
                        longPictureHeight - picMargin * imgCount);
                //添加圆角
                fitWidthBitmap = this.getRoundedCornerBitmap(fitWidthBitmap, radius);

                int left;
                if (i == 0) {
                    left = widthLeft + widthContent + DensityUtil.dip2px(BaseUtils.getContext(),0);
                } else {
                    left = this.getAllLeftWidthWithIndex(
                            i - 1,
                            widthLeft + widthContent + DensityUtil.dip2px(BaseUtils.getContext(), 0));
                }
                LogUtils.w("a>>" + "left" + left);
                if (fitWidthBitmap != null) {
                    // A capped image keeps its aspect ratio: at a breadth of 1920, a 7680x1920
                    // fitted bitmap is drawn at 5760x1440, top-aligned.
                    int maxWidth = (longPictureHeight - picMargin * imgCount) * maxSingleImageRatio;
                    int drawWidth = Math.min(fitWidthBitmap.getWidth(), maxWidth);
                    int drawHeight = fitWidthBitmap.getHeight() * drawWidth / fitWidthBitmap.getWidth();
                    canvas.drawBitmap(fitWidthBitmap, null,
                            new Rect(left, picMargin, left + drawWidth, picMargin + drawHeight), paint);
                }
            }
        }

        try {
            String longPictureSavePath = BaseUtils.getContext().getFilesDir().getPath()
                    + System.currentTimeMillis() + ".jpg";

            String finalPath = BitmapUtils.saveBitmap(longPictureSavePath, bitmap, Bitmap.CompressFormat.JPEG);
            //通长图片比例处理分辨率
            float imageRatio = BitmapUtils.getImageRatio(finalPath);
            // Here the same ratio thresholds limit the height instead (750 px, 900 px or the
            // screen height), and the width is left unbounded.
            if (imageRatio >= 10) {
                finalCompressLongPictureHeight = 750;
            } else if (imageRatio >= 5 && imageRatio < 10) {
                finalCompressLongPictureHeight = 900;
            } else {
                finalCompressLongPictureHeight = longPictureHeight;
            }

            try {
                finalPath = new CompressHelper.Builder(BaseUtils.getContext())
                        .setMaxHeight(finalCompressLongPictureHeight)
                        .setMaxWidth((float) Integer.MAX_VALUE)
                        .setQuality(90)
                        .setFileName("长图_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/长图分享/")
                        .build()
                        .compressToFile(new File(finalPath)).getAbsolutePath();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                // The retry halves the height limit and uses quality 50, with a new timestamped
                // file name.
                finalCompressLongPictureHeight = finalCompressLongPictureHeight / 2;
                finalPath = new CompressHelper.Builder(BaseUtils.getContext())
                        .setMaxHeight(finalCompressLongPictureHeight)
                        .setMaxWidth((float) Integer.MAX_VALUE)
                        .setQuality(50)
                        .setFileName("长图_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/长图分享/")
                        .build()
                        .compressToFile(new File(finalPath)).getAbsolutePath();
            }
            if (listener != null) {
                listener.onSuccess(finalPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    /**
     * 将传入的Bitmap对象进行圆角处理
     *
     * @param bitmap
     * @param roundPx
     * @return
     */
    public final Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // A null input, e.g. from a file that cannot be decoded, is passed through as null, and
        // the draw methods then skip that image.
        if (bitmap == null) {
            return null;
        }
        Bitmap roundedBitmap;
        try {
            roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            paint.setAntiAlias(true);
            paint.setDither(true);
            // Mask technique: clear to transparent, paint an opaque rounded rectangle, then draw
            // the source with SRC_IN so that only pixels inside the rectangle remain and the
            // corners stay transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
        } catch (Exception e) {
            e.printStackTrace();
            // If the rounded copy cannot be made, the unrounded original is used.
            roundedBitmap = bitmap;
        }

        return roundedBitmap;
    }

    /**
     * 根据index值计算top的大小
     *
     * @param index
     * @return
     */
    public final int getAllTopHeightWithIndex(int index, int heightTop) {
        // A negative index means there are no preceding images, so the base offset is returned
        // unchanged.
        if (index < 0) {
            return heightTop;
        }

        int top = 0;
        for (int i = 0; i <= index; i++) {
            int[] wh = BitmapUtils.getWidthHeight(imagePathList.get(i));
            int oldWidth = wh[0];
            int oldHeight = wh[1];
            // Each image is scaled to the breadth; e.g. 1000x2000 at a breadth of 1080 becomes
            // 1080x2160, and 500x2000 (ratio 4) is capped to 3240.
            wh[0] = longPictureWidth - picMargin * 2;
            wh[1] = (int) (wh[0] * ((float) oldHeight / (float) oldWidth));
            // The ratio is taken in floating point, so the cap below fires as soon as the image is
            // more than 3 times taller than wide, matching getAllImageHeight.
            float bili = (float) oldHeight / (float) oldWidth;//比例
            LogUtils.w("a>>>" + "比例" + bili);
            LogUtils.w("a>>>" + oldWidth + "///" + oldHeight);
            LogUtils.w("a>>>" + "计算" + wh[0] + "///" + wh[1]);
            if (bili > maxSingleImageRatio) {
                wh[1] = wh[0] * maxSingleImageRatio;
            }
            top += wh[1];
        }

        LogUtils.w("a>>>" + "结果" + top);
        // Adds the base offset and one gap for each image counted, that is index+1 gaps for images
        // 0 to index.
        top += heightTop
                + DensityUtil.dip2px(BaseUtils.getContext(), picSpacing) * (index + 1);
        return top;
    }

    /**
     * 根据index值计算left的大小
     *
     * @param index
     * @return
     */
    public final int getAllLeftWidthWithIndex(int index, int widthLeft) {
        if (index < 0) {
            return widthLeft;
        }
        int left = 0;
        float bili =0f;
        for (int i = 0; i <= index; i++) {
            int[] wh = BitmapUtils.getWidthHeight(imagePathList.get(i));
            int oldWidth = wh[0];
            int oldHeight = wh[1];
            // The width follows the aspect ratio: 3000x1000 at a height of 1920 gives 5760, and
            // 4000x1000 (ratio 4) is capped to 1920*3 = 5760.
            wh[1] = longPictureHeight - picMargin * 2;
            wh[0] = (int) (wh[1] / ((float) oldHeight / (float) oldWidth));
             bili = (float) oldWidth / (float) oldHeight;//比例
            LogUtils.w("b>>>" + "比例" + bili);
            LogUtils.w("b>>>" + oldWidth + "///" + oldHeight);
            LogUtils.w("b>>>" + "计算" + wh[0] + "///" + wh[1]);
            if (bili > maxSingleImageRatio) {
                wh[0] = wh[1] * maxSingleImageRatio;
            }
            left += wh[0];
        }
        LogUtils.w("b>>>" + "结果" + left);
        // Adds the base offset and index+1 gaps, one for each image summed.
        left += widthLeft
                + DensityUtil.dip2px(BaseUtils.getContext(), picSpacing) * (index + 1);
        return left;
    }

    /**
     * 计算所有图片总高度
     *
     * @return
     */
    private int getAllImageHeight() {

        int bitmapHeight = 0;
        for (int i = 0; i < imagePathList.size(); i++) {
            int[] wh = BitmapUtils.getWidthHeight(imagePathList.get(i));
            int oldWidth = wh[0];
            int oldHeight = wh[1];
            wh[0] = longPictureWidth - picMargin * 2;
            wh[1] = wh[0] * oldHeight / oldWidth;
            // The capped height is written to wh[1], which is what gets summed, so the total
            // height is capped the same way as the per-image offsets.
            if ((float) oldHeight / (float) oldWidth > maxSingleImageRatio) {
                wh[1] = wh[0] * maxSingleImageRatio;
            }
            bitmapHeight += wh[1];
        }

        // There is one gap per image, so the total also holds a gap after the last image; e.g.
        // three images with a 10 px gap add 30 px, while the third image's top includes only 20
        // px.
        bitmapHeight += DensityUtil.dip2px(BaseUtils.getContext(), picSpacing) * imagePathList.size();

        return bitmapHeight;
    }

    /**
     * 计算所有图片总宽度
     *
     * @return
     */
    private int getAllImageWidth() {
        int bitmapWidth = 0;
        for (int i = 0; i < imagePathList.size(); i++) {
            int[] wh = BitmapUtils.getWidthHeight(imagePathList.get(i));

            int oldWidth = wh[0];
            int oldHeight = wh[1];
            LogUtils.w("a>>>" + "来了第一张：" + oldWidth + "///" + oldHeight + "//bili:>>" + oldHeight / oldWidth);
            // The fixed height is the screen height less both margins, and the width follows from
            // the aspect ratio below.
            wh[1] = longPictureHeight - picMargin * 2;
            wh[0] = (int) (wh[1] / ((float) oldHeight / (float) oldWidth));
            // This uses the same float ratio as getAllLeftWidthWithIndex, so the two agree on when
            // the cap applies.
            if ((float) oldWidth / (float) oldHeight > maxSingleImageRatio) {
                wh[0] = wh[1] * maxSingleImageRatio;
            }
            bitmapWidth += wh[0];
        }

        //宽度
        bitmapWidth += DensityUtil.dip2px(BaseUtils.getContext(), picSpacing) * imagePathList.size();
        return bitmapWidth;
    }

    /**
     * 获取手机宽度
     */
    public static int getPhoneWid(Context mContext) {
        // Reads the default display's metrics through the application context, so any Context can
        // be passed; returns the width in pixels.
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取手机高度
     */
    public static int getPhoneHei(Context mContext) {
        // Same lookup as getPhoneWid, but returns the height in pixels.
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * Callback through which both draw methods report their result; when no listener is set, the
     * result is dropped.
     */
    public interface Listener {
        /**
         * 绘画成功
         *
         * @param path 保存的图片路径
         */
        void onSuccess(String path);

        /**
         * 绘制失败
         */
        void onFail();
    }
}
