/*
 * Keeps a crop rectangle in view pixels, resets it to the whole view on each size change, draws a
 * dimmed surround, a thin frame and thick corner marks, and edits the rectangle by touch. On
 * ACTION_DOWN, onTouchEvent picks a drag mode from the finger position: either a bit set of the
 * edges near the touch, or MOVE when the touch is inside the frame but near no edge. Each
 * ACTION_MOVE hands the finger delta to moveBy, which shifts or resizes cutRect with clamping, and
 * then redraws. dragMode and lastX/lastY are shared between these calls and last for one gesture
 * only.
 */
package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame over an image. The frame starts at the full view, can be moved by dragging inside
 * it and resized by dragging a corner or an edge; the area outside is dimmed.
 * {@link #getCutArr()} gives the frame in view pixels.
 */
public class CutView extends View {
    /**
     * The edge flags are distinct powers of two, so they combine into corners (LEFT|TOP is 6).
     * MOVE is only ever used alone, and NONE means no drag is active.
     */
    public static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    /**
     * The crop frame in view pixels. onSizeChanged replaces it with the full view bounds, so any
     * frame set earlier is lost when the view is resized.
     */
    public final RectF cutRect = new RectF();
    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;
    public float touchSlop; //拖动边角的触摸范围
    public float minSize; //裁切框最小边长
    /**
     * Set on ACTION_DOWN, read by moveBy, and reset to NONE on up or cancel.
     */
    public int dragMode = NONE;
    /**
     * The previous touch point. Each move applies only the delta since the last event.
     */
    public float lastX, lastY;

    public CutView(Context context) {
        this(context, null);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // These thresholds scale with screen density. At density 2.0 an edge grabs touches within
        // 48 px, and the frame's minimum side is 96 px unless the view is smaller.
        touchSlop = 24 * density;
        minSize = 48 * density;
        // An alpha of 0x99 makes this black about 60% opaque.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    /**
     * 获取裁切区域
     *
     * @return {left, top, right, bottom}，单位为本 View 的像素
     */
    public float[] getCutArr() {
        // Returns a new array each call, so the caller can keep or change it without affecting
        // cutRect.
        return new float[]{cutRect.left, cutRect.top, cutRect.right, cutRect.bottom};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cutRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask is four strips that do not overlap: full-width strips above and below the
        // frame, and side strips only between its top and bottom, so no area is darkened twice.
        int w = getWidth();
        int h = getHeight();
        // 框外半透明遮罩
        canvas.drawRect(0, 0, w, cutRect.top, maskPaint);
        canvas.drawRect(0, cutRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, cutRect.top, cutRect.left, cutRect.bottom, maskPaint);
        canvas.drawRect(cutRect.right, cutRect.top, w, cutRect.bottom, maskPaint);
        // Half the stroke is inset so the frame stays visible at the view edges.
        float in = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(cutRect.left + in, cutRect.top + in, cutRect.right - in, cutRect.bottom - in, framePaint);
        // 四角加粗标识
        float c = 16 * density;
        // Corner arms are 16 dp long and are inset by half of their thicker 3 dp stroke, so they
        // lie fully inside the frame even at the view's edges.
        float ci = cornerPaint.getStrokeWidth() / 2;
        float l = cutRect.left + ci, t = cutRect.top + ci, r = cutRect.right - ci, b = cutRect.bottom - ci;
        // Each corner gets one horizontal and one vertical arm, both pointing inward from that
        // corner.
        canvas.drawLine(l, t, l + c, t, cornerPaint);
        canvas.drawLine(l, t, l, t + c, cornerPaint);
        canvas.drawLine(r, t, r - c, t, cornerPaint);
        canvas.drawLine(r, t, r, t + c, cornerPaint);
        canvas.drawLine(l, b, l + c, b, cornerPaint);
        canvas.drawLine(l, b, l, b - c, cornerPaint);
        canvas.drawLine(r, b, r - c, b, cornerPaint);
        canvas.drawLine(r, b, r, b - c, cornerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = NONE;
                // Edges within touchSlop are grabbed; two grabbed edges make a corner.
                if (y > cutRect.top - touchSlop && y < cutRect.bottom + touchSlop) {
                    // Only one of left or right can be grabbed, and left is tested first. On a
                    // narrow frame, with left at 100, right at 150 and touchSlop at 48, a touch at
                    // x 130 is near both edges and grabs left.
                    if (Math.abs(x - cutRect.left) < touchSlop) dragMode |= LEFT;
                    else if (Math.abs(x - cutRect.right) < touchSlop) dragMode |= RIGHT;
                }
                // Top or bottom is grabbed only while x lies within the frame widened by
                // touchSlop. A touch that grabs one vertical and one horizontal edge sets two bits
                // and resizes that corner.
                if (x > cutRect.left - touchSlop && x < cutRect.right + touchSlop) {
                    if (Math.abs(y - cutRect.top) < touchSlop) dragMode |= TOP;
                    else if (Math.abs(y - cutRect.bottom) < touchSlop) dragMode |= BOTTOM;
                }
                // A touch inside the frame and away from every edge drags the whole frame.
                if (dragMode == NONE && cutRect.contains(x, y)) {
                    dragMode = MOVE;
                }
                // Returning false on ACTION_DOWN lets the touch go to other views, and this view
                // receives no more events from that gesture.
                if (dragMode == NONE) {
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag. ACTION_UP and ACTION_CANCEL
                // undo this.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the last finger position, not from the frame. Any
                // part that moveBy clamps away is dropped, so when the finger turns back, the
                // frame follows at once.
                moveBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragMode = NONE;
                return true;
        }
        // Other actions, such as a second pointer, fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Applies a finger movement to the frame, keeping it inside the view and at least minSize.
     */
    public final void moveBy(float dx, float dy) {
        int w = getWidth();
        int h = getHeight();
        // Caps the minimum side at the view's smaller dimension so the limits below can always be
        // met. In a 60 px tall view with minSize 96, min is 60.
        float min = Math.min(minSize, Math.min(w, h));
        if (dragMode == MOVE) {
            // For MOVE, the delta is clamped so that no edge leaves the view. With left at 10 and
            // dx -30, dx becomes -10; with right at 500 in a 520 px wide view and dx 40, dx
            // becomes 20.
            dx = Math.max(-cutRect.left, Math.min(dx, w - cutRect.right));
            dy = Math.max(-cutRect.top, Math.min(dy, h - cutRect.bottom));
            cutRect.offset(dx, dy);
            return;
        }
        // Each grabbed edge moves by the delta but stays inside the view and at least min away
        // from the opposite edge. With left 100, right 300, min 96 and dx 150, left becomes
        // min(250, 204) = 204.
        if ((dragMode & LEFT) != 0) cutRect.left = Math.max(0, Math.min(cutRect.left + dx, cutRect.right - min));
        if ((dragMode & RIGHT) != 0) cutRect.right = Math.min(w, Math.max(cutRect.right + dx, cutRect.left + min));
        // The same rule applies vertically. A corner drag runs both the horizontal and the
        // vertical line.
        if ((dragMode & TOP) != 0) cutRect.top = Math.max(0, Math.min(cutRect.top + dy, cutRect.bottom - min));
        if ((dragMode & BOTTOM) != 0) cutRect.bottom = Math.min(h, Math.max(cutRect.bottom + dy, cutRect.top + min));
    }
}
