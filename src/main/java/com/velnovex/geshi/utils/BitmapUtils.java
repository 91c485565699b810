package com.velnovex.geshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap helpers: save, scale, size, overlay, text rendering and batch decoding.
 */
public class BitmapUtils {

    /**
     * Longest side a bitmap decoded by convertPathsToBitmaps may have.
     */
    private static final int MAX_DECODE_SIDE = 2048;

    /**
     * Writes bmp to path at quality 100, creating the parent folders.
     *
     * @return path, or null when the bitmap is null or the file cannot be written
     */
    public static String saveBitmap(String path, Bitmap bmp, Bitmap.CompressFormat fmt) {
        if (path == null || bmp == null || bmp.isRecycled()) return null;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bmp.compress(fmt, 100, out)) return null;
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales src to the given width, keeping the aspect ratio. Null when src is null.
     */
    public static Bitmap fitWidthBitmap(Bitmap src, int width) {
        if (src == null || src.getWidth() <= 0 || width <= 0) return null;
        int height = Math.max(1, Math.round(src.getHeight() * ((float) width / src.getWidth())));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Scales src to the given height, keeping the aspect ratio. Null when src is null.
     */
    public static Bitmap fitHeightBitmap(Bitmap src, int height) {
        if (src == null || src.getHeight() <= 0 || height <= 0) return null;
        int width = Math.max(1, Math.round(src.getWidth() * ((float) height / src.getHeight())));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Long side divided by short side of the image file; 0 when it cannot be read.
     */
    public static float getImageRatio(String path) {
        int[] wh = getWidthHeight(path);
        int longSide = Math.max(wh[0], wh[1]);
        int shortSide = Math.min(wh[0], wh[1]);
        if (shortSide <= 0) return 0f;
        return (float) longSide / shortSide;
    }

    /**
     * {width, height} of the image file without decoding its pixels; {0, 0} when unreadable.
     */
    public static int[] getWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Draws overlay over a copy of src, stretched to src's size. Returns src's copy alone when
     * overlay is null, and null when src is null.
     */
    public static Bitmap waterMask(Bitmap src, Bitmap overlay) {
        if (src == null) return null;
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        }
        return result;
    }

    /**
     * Renders one line of text on a transparent bitmap.
     *
     * @param textSize  size in dp (slider value)
     * @param textColor colour; its own alpha is replaced by alpha
     * @param typeface  font, or null for the default
     * @param alpha     0..255
     */
    public static Bitmap textAsBitmap(Context ctx, int textSize, int textColor, Typeface typeface, String text, int alpha) {
        if (text == null) text = "";
        float density = ctx.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(1, textSize) * density);
        paint.setColor(textColor);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        if (typeface != null) paint.setTypeface(typeface);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawText(text, 0, -fm.ascent, paint);
        return bitmap;
    }

    /**
     * The paths as bitmaps, each decoded only when it is read, downsampled so that the longer side
     * stays near MAX_DECODE_SIDE; so the caller's thread does the decoding and only the bitmap in
     * use is held. A path that cannot be decoded reads as null.
     */
    public static List<Bitmap> convertPathsToBitmaps(List<String> paths) {
        List<String> files = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        return new AbstractList<Bitmap>() {
            @Override
            public Bitmap get(int index) {
                String path = files.get(index);
                int[] wh = getWidthHeight(path);
                int sample = 1;
                while (Math.max(wh[0], wh[1]) / (sample * 2) >= MAX_DECODE_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                return BitmapFactory.decodeFile(path, options);
            }

            @Override
            public int size() {
                return files.size();
            }
        };
    }
}
