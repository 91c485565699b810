/*
 * Holds one arrow as a tail point and a head point in view pixels, reset to a centered horizontal
 * line on each size change. onDraw strokes the shaft, fills a triangular head and adds white
 * handle dots. A touch near the head or tail moves that end, and a touch near the shaft moves both
 * ends, each clamped to the view. saveBitmap redraws only the arrow, without the handles, into a
 * transparent bitmap of the size given by setBitmapWidth and setBitmapHeight, scaling view pixels
 * to those image pixels.
 */
package com.velnovex.geshi.widget.picwatermark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An overlay laid exactly over the edited image that shows one arrow (the Constant.ARROW shape).
 * Dragging the head or the tail moves that end, which resizes and turns the arrow; dragging the
 * shaft moves the whole arrow. {@link #saveBitmap()} renders the arrow alone at the image's pixel
 * size, so it can be merged onto the source image.
 */
public class ArrowView extends View {
    /**
     * MOVE is 3, not a separate bit; modes are compared only by equality.
     */
    public static final int NONE = 0, HEAD = 1, TAIL = 2, MOVE = 3;

    /**
     * Output size for saveBitmap; a value of 0 or less falls back to the view size.
     */
    public int bitmapWidth, bitmapHeight;
    public int shapeType = -1;
    public int shapeColor = Color.RED;
    // 箭尾 (startX, startY) 与箭头 (endX, endY)，单位为本 View 的像素
    public float startX, startY, endX, endY;
    public final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;
    /**
     * Arrow thickness of 4 dp, which also sets the head size. It is in view pixels, so
     * saveBitmap's canvas scale enlarges it along with the arrow.
     */
    public float strokeWidth;
    /**
     * The 20 dp grab radius used for both ends and the shaft.
     */
    public float touchSlop;
    public int dragMode = NONE;
    public float lastX, lastY;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        touchSlop = 20 * density;
        handlePaint.setColor(Color.WHITE);
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * 设置图形类型与颜色；箭头只使用颜色，位置保持不变
     */
    public void setShapeView(int type, int color) {
        shapeType = type;
        shapeColor = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 默认水平居中，长度为宽度的三分之一
        startX = w / 3f;
        // On a 600x400 view the tail starts at (200,200) and the head at (400,200). Any drag made
        // before a resize is lost.
        endX = w * 2 / 3f;
        startY = endY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArrow(canvas, arrowPaint);
        // 两端把手，不会保存到图片
        float r = 5 * density;
        canvas.drawCircle(startX, startY, r, handlePaint);
        canvas.drawCircle(endX, endY, r, handlePaint);
    }

    /**
     * Draws the shaft and a filled head whose size follows the stroke width.
     */
    public final void drawArrow(Canvas canvas, Paint paint) {
        float dx = endX - startX;
        float dy = endY - startY;
        float len = (float) Math.hypot(dx, dy);
        // Below 1 px the direction vector cannot be formed safely from len, so nothing is drawn.
        if (len < 1) {
            return;
        }
        float ux = dx / len, uy = dy / len;
        // The head is four strokes long but never longer than the arrow, and its half-width is 0.6
        // of its length. With a stroke of 8 and an arrow 100 long, the head is 32 long and 38.4
        // wide, and the shaft stops 32 px back from the tip.
        float headLen = Math.min(len, strokeWidth * 4);
        float headHalf = headLen * 0.6f;
        float baseX = endX - ux * headLen, baseY = endY - uy * headLen;
        paint.setColor(shapeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(startX, startY, baseX, baseY, paint);
        Path head = new Path();
        head.moveTo(endX, endY);
        // (-uy, ux) is the unit normal, so the two base corners lie headHalf to either side of the
        // shaft.
        head.lineTo(baseX - uy * headHalf, baseY + ux * headHalf);
        head.lineTo(baseX + uy * headHalf, baseY - ux * headHalf);
        head.close();
        // The paint is left in FILL style; each call sets style, width and color again before
        // drawing the shaft.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(head, paint);
    }

    /**
     * 按原图尺寸生成只含箭头的透明图片
     */
    public Bitmap saveBitmap() {
        // When no image size is set, the view size is used, with a minimum of 1 px, because
        // createBitmap rejects a zero size.
        int w = bitmapWidth > 0 ? bitmapWidth : Math.max(1, getWidth());
        int h = bitmapHeight > 0 ? bitmapHeight : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Skipped for a view that has not been laid out, which avoids dividing by zero; the arrow
        // is then drawn unscaled. A 1080 px wide view over a 4320 px wide image scales x by 4.
        if (getWidth() > 0 && getHeight() > 0) {
            // View pixels to image pixels.
            canvas.scale((float) w / getWidth(), (float) h / getHeight());
        }
        // A paint of its own, as this runs on a worker thread.
        drawArrow(canvas, new Paint(Paint.ANTI_ALIAS_FLAG));
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The head is tested before the tail, so when the two ends overlap, a touch grabs
                // the head.
                if (Math.hypot(x - endX, y - endY) < touchSlop) {
                    dragMode = HEAD;
                } else if (Math.hypot(x - startX, y - startY) < touchSlop) {
                    dragMode = TAIL;
                } else if (distanceToShaft(x, y) < touchSlop) {
                    dragMode = MOVE;
                } else {
                    dragMode = NONE;
                    // Returning false lets touches away from the arrow pass to the views
                    // underneath for the rest of the gesture.
                    return false;
                }
                // Keeps a scrolling parent from taking the drag until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float w = getWidth(), h = getHeight();
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMode == HEAD) {
                    // Each coordinate is clamped to 0..w or 0..h on its own, so a dragged end
                    // stops at the edge while the finger keeps going.
                    endX = clamp(endX + dx, w);
                    endY = clamp(endY + dy, h);
                } else if (dragMode == TAIL) {
                    startX = clamp(startX + dx, w);
                    startY = clamp(startY + dy, h);
                } else if (dragMode == MOVE) {
                    // Both ends stay inside the view.
                    dx = Math.max(-Math.min(startX, endX), Math.min(dx, w - Math.max(startX, endX)));
                    // The delta is limited by whichever end is nearest each edge, so the arrow
                    // keeps its shape. With ends at y 30 and 90, a dy of -50 becomes -30.
                    dy = Math.max(-Math.min(startY, endY), Math.min(dy, h - Math.max(startY, endY)));
                    startX += dx;
                    endX += dx;
                    startY += dy;
                    endY += dy;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragMode = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Limits v to the range 0 to max.
     */
    public static float clamp(float v, float max) {
        return Math.max(0, Math.min(v, max));
    }

    /**
     * Distance from a point to the segment between tail and head.
     */
    public final float distanceToShaft(float x, float y) {
        float dx = endX - startX, dy = endY - startY;
        float len2 = dx * dx + dy * dy;
        // t projects the point onto the shaft as a fraction from tail (0) to head (1). It is
        // clamped so points beyond an end measure to that end, and a zero-length arrow measures to
        // the tail.
        float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - startX) * dx + (y - startY) * dy) / len2));
        return (float) Math.hypot(x - (startX + t * dx), y - (startY + t * dy));
    }
}
