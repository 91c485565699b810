// This project's replacement of the StickerView library (com.xiaopo.flying.sticker, not served by
// any registry), with only the members the app calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A layer that draws stickers over its children. A new sticker is scaled to fit half the view and
 * centred; a sticker can be dragged with one finger. When constrained, a sticker's bounds stay
 * inside the view.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private boolean constrained;
    private Sticker handling;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        handling = null;
        invalidate();
    }

    public StickerView addSticker(Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker));
            return this;
        }
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.getMatrix().reset();
        sticker.getMatrix().postScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        invalidate();
        return this;
    }

    public List<Sticker> getStickers() {
        return Collections.unmodifiableList(new ArrayList<>(stickers));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handling = findSticker(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (handling != null && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return handling != null;
            case MotionEvent.ACTION_MOVE:
                if (handling != null) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (constrained) {
                        RectF b = handling.getMappedBound();
                        dx = Math.max(-b.left, Math.min(dx, getWidth() - b.right));
                        dy = Math.max(-b.top, Math.min(dy, getHeight() - b.bottom));
                    }
                    handling.getMatrix().postTranslate(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handling = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }
}
