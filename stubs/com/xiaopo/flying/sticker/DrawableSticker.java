// This project's replacement of the StickerView library's DrawableSticker (com.xiaopo.flying.sticker,
// not served by any registry), with only the members the app calls.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/** An image sticker read from a file; the file path is kept for the export. */
public class DrawableSticker extends Sticker {
    private static final int MAX_SIDE = 1024;
    private final String drawablePath;
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public DrawableSticker(String path) {
        drawablePath = path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        bitmap = BitmapFactory.decodeFile(path, options);
    }

    public String getDrawablePath() {
        return drawablePath;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, getMatrix(), paint);
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 1 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 1 : bitmap.getHeight();
    }
}
