package com.velnovex.geshi.utils.slicer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a bitmap into a grid of getHorizontalPicNumber() columns and getVerticalPicNumber() rows. The
 * helpers give uCrop the grid's aspect ratio (square tiles) and the largest such size inside an image.
 */
public abstract class BitmapSlicer {
    public Bitmap srcBitmap;
    public BitmapSliceListener listener;

    public abstract int getHorizontalPicNumber();

    public abstract int getVerticalPicNumber();

    public BitmapSlicer setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        return this;
    }

    public BitmapSlicer registerListener(BitmapSliceListener listener) {
        this.listener = listener;
        return this;
    }

    public float getAspectX() {
        return getHorizontalPicNumber();
    }

    public float getAspectY() {
        return getVerticalPicNumber();
    }

    /**
     * Width of the largest columns:rows area inside a srcW x srcH image.
     */
    public int calculateOutputX(int srcW, int srcH) {
        // Multiplies before dividing to keep integer precision. Example with 3 columns and 1 row
        // on 1000x1000: min(1000, 1000*3/1) = 1000, and calculateOutputY gives 1000*1/3 = 333.
        return Math.min(srcW, srcH * getHorizontalPicNumber() / getVerticalPicNumber());
    }

    public int calculateOutputY(int srcW, int srcH) {
        return calculateOutputX(srcW, srcH) * getVerticalPicNumber() / getHorizontalPicNumber();
    }

    /**
     * Cuts the source row by row, tile 1 at the top left, and reports on the calling thread (the main
     * thread in ImgCropActivity, whose listener touches views).
     */
    public void slice() {
        // Without a listener there is no one to report to, so no tiles are cut.
        if (listener == null) return;
        int cols = getHorizontalPicNumber(), rows = getVerticalPicNumber();
        // Every tile needs at least one pixel in each direction; a smaller source fails instead of
        // reaching createBitmap with a zero size.
        if (srcBitmap == null || srcBitmap.getWidth() < cols || srcBitmap.getHeight() < rows) {
            listener.onSliceFailed();
            return;
        }
        // Leftover pixels on the right and bottom are dropped. For example, 1000 px across 3
        // columns gives 333 px tiles, and the last column ends at 999.
        int w = srcBitmap.getWidth() / cols, h = srcBitmap.getHeight() / rows;
        List<Bitmap> desBitmaps = new ArrayList<>();
        try {
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    desBitmaps.add(Bitmap.createBitmap(srcBitmap, c * w, r * h, w, h));
                }
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            listener.onSliceFailed();
            return;
        }
        listener.onSliceSuccess(srcBitmap, desBitmaps);
    }

    public interface BitmapSliceListener {
        void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps);

        void onSliceFailed();
    }
}
