// This project's replacement of the StickerView library's TextSticker (com.xiaopo.flying.sticker,
// not served by any registry), with only the members the app calls.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A one-line text sticker. */
public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public TextSticker(String text, int textColor, float textSizePx) {
        this.text = text == null ? "" : text;
        paint.setColor(textColor);
        paint.setTextSize(textSizePx);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        canvas.drawText(text, 0, -paint.ascent(), paint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    public int getHeight() {
        return Math.max(1, (int) Math.ceil(paint.descent() - paint.ascent()));
    }
}
