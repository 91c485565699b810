/*
 * Masks a view in dark except for one rectangle and lets the user drag that rectangle or one of
 * its corners. The rectangle lives in xOffset, yOffset, cutWidth and cutHeight. applyArea copies
 * these into the area child's margins and size and redraws, so every change to them must be
 * followed by applyArea. onTouchEvent picks a drag mode with hitTest on ACTION_DOWN, feeds
 * whole-pixel deltas to moveBy, which clamps them, and clears the mode on release. A size change
 * or reLayout recentres the rectangle at half the view's width and height.
 */
package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.huoyubai.pdfzj.R;

/**
 * A rectangular area laid over a video preview. The area (the inflated {@code layout_area_cut},
 * whose corner images iv_lt, iv_rt, iv_lb and iv_rb are only decoration) is moved by dragging
 * inside it and resized by dragging a corner. Offsets and sizes are in pixels of this view, which
 * is expected to cover the video frame exactly.
 */
public class AreaCutView extends FrameLayout {
    /**
     * Drag modes from hitTest: MOVE shifts the whole area, and each corner mode moves the two
     * edges that meet at that corner.
     */
    public static final int NONE = 0, MOVE = 1, LT = 2, RT = 3, LB = 4, RB = 5;

    public View areaView;
    /**
     * Bounds in pixels of this view; moveBy keeps the area within 0..width and 0..height.
     */
    public int xOffset, yOffset, cutWidth, cutHeight;
    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint();
    public float touchSlop; //角的触摸范围
    public int minSize; //区域最小边长
    /**
     * Set on ACTION_DOWN and read by moveBy for the rest of the gesture.
     */
    public int dragMode = NONE;
    /**
     * Previous pointer position, used to turn each move event into a delta.
     */
    public float lastX, lastY;
    // Fractional finger movement not yet applied to the int bounds.
    public float remX, remY;

    public AreaCutView(Context context) {
        this(context, null);
    }

    public AreaCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        minSize = (int) (40 * density);
        touchSlop = 24 * density;
        areaView = LayoutInflater.from(context).inflate(R.layout.layout_area_cut, this, false);
        // The area starts at 0x0 in the top-left corner; resetArea gives it its real size after
        // the first layout.
        addView(areaView, new LayoutParams(0, 0, Gravity.START | Gravity.TOP));
        View corner = areaView.findViewById(R.id.iv_lt);
        // The corner image's width, when it is a positive pixel value larger than 24dp, becomes
        // the touch range instead; wrap_content and match_parent are negative and never pass the
        // check.
        if (corner != null && corner.getLayoutParams() != null && corner.getLayoutParams().width > touchSlop) {
            touchSlop = corner.getLayoutParams().width;
        }
        // Black at alpha 0x66, about 40% opacity.
        maskPaint.setColor(0x66000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
    }

    /**
     * 视频画面尺寸改变后重新布局，区域重置为居中、宽高各一半
     */
    public void reLayout() {
        // The caller has just changed the parent's layout params, so the new size is known only
        // after the next layout pass.
        post(() -> resetArea(getWidth(), getHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after the layout pass; getWidth and getHeight are read at run time,
        // not taken from w and h.
        post(() -> resetArea(getWidth(), getHeight()));
    }

    public final void resetArea(int w, int h) {
        // With w=1000, h=600 and minSize=120 this gives 500x300 at offsets 250 and 150; with
        // w=100, max(50,120)=120 is capped to 100 and xOffset becomes 0.
        cutWidth = Math.min(w, Math.max(w / 2, minSize));
        cutHeight = Math.min(h, Math.max(h / 2, minSize));
        xOffset = (w - cutWidth) / 2;
        yOffset = (h - cutHeight) / 2;
        applyArea();
    }

    public final void applyArea() {
        // The cast holds because the constructor added areaView with FrameLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) areaView.getLayoutParams();
        lp.width = cutWidth;
        lp.height = cutHeight;
        lp.leftMargin = xOffset;
        lp.topMargin = yOffset;
        areaView.setLayoutParams(lp);
        // The mask in dispatchDraw depends on the same fields, so it must be redrawn too.
        invalidate();
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getCutWidth() {
        return cutWidth;
    }

    public int getCutHeight() {
        return cutHeight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int r = xOffset + cutWidth;
        int b = yOffset + cutHeight;
        // 区域外遮罩和区域边框
        canvas.drawRect(0, 0, w, yOffset, maskPaint);
        canvas.drawRect(0, b, w, h, maskPaint);
        canvas.drawRect(0, yOffset, xOffset, b, maskPaint);
        canvas.drawRect(r, yOffset, w, b, maskPaint);
        // The stroke is inset by half its width so the whole frame line falls inside the area.
        float in = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(xOffset + in, yOffset + in, r - in, b - in, framePaint);
        // The children are drawn after the mask, so the corner images appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The area's children only decorate, all gestures are handled here.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                if (dragMode == NONE) {
                    // Returning false on DOWN means no further events of this gesture come here,
                    // so touches away from the area go to views beneath.
                    return false;
                }
                // Keeps a parent such as a scroll container from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                remX = 0;
                remY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Fractions are accumulated and the int cast truncates toward zero, keeping the
                // remainder: moves of 0.4 then 0.7 give dx 0 and then 1, leaving 0.1.
                remX += x - lastX;
                remY += y - lastY;
                lastX = x;
                lastY = y;
                int dx = (int) remX;
                int dy = (int) remY;
                remX -= dx;
                remY -= dy;
                moveBy(dx, dy);
                applyArea();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragMode = NONE;
                return true;
        }
        // Any other action, such as a second pointer, goes to the default handling.
        return super.onTouchEvent(event);
    }

    public final int hitTest(float x, float y) {
        int r = xOffset + cutWidth;
        int b = yOffset + cutHeight;
        // Corners are tested before MOVE, so a touch within touchSlop of a corner resizes even
        // just outside the area. When the area is narrower than twice touchSlop, both nearL and
        // nearR hold and LT wins over RT.
        boolean nearL = Math.abs(x - xOffset) < touchSlop;
        boolean nearR = Math.abs(x - r) < touchSlop;
        boolean nearT = Math.abs(y - yOffset) < touchSlop;
        boolean nearB = Math.abs(y - b) < touchSlop;
        if (nearL && nearT) return LT;
        if (nearR && nearT) return RT;
        if (nearL && nearB) return LB;
        if (nearR && nearB) return RB;
        // The edges count as inside the area.
        if (x >= xOffset && x <= r && y >= yOffset && y <= b) return MOVE;
        return NONE;
    }

    /**
     * Moves the area or the dragged corner, keeping the area inside the view and at least minSize.
     */
    public final void moveBy(int dx, int dy) {
        int w = getWidth();
        int h = getHeight();
        // The minimum is capped at the view size so the clamps below cannot push an edge past the
        // view's bounds.
        int minW = Math.min(minSize, w);
        int minH = Math.min(minSize, h);
        int l = xOffset, t = yOffset, r = xOffset + cutWidth, b = yOffset + cutHeight;
        if (dragMode == MOVE) {
            // With l=250, r=750, w=1000 and dx=300, dx becomes min(300,250)=250 and the area ends
            // at r=1000 with its size unchanged.
            dx = Math.max(-l, Math.min(dx, w - r));
            dy = Math.max(-t, Math.min(dy, h - b));
            l += dx;
            r += dx;
            t += dy;
            b += dy;
        } else {
            // The moving left edge stays between 0 and r-minW; with r=750 and minW=120, a drag to
            // l=700 stops at 630.
            if (dragMode == LT || dragMode == LB) l = Math.max(0, Math.min(l + dx, r - minW));
            if (dragMode == RT || dragMode == RB) r = Math.min(w, Math.max(r + dx, l + minW));
            if (dragMode == LT || dragMode == RT) t = Math.max(0, Math.min(t + dy, b - minH));
            if (dragMode == LB || dragMode == RB) b = Math.min(h, Math.max(b + dy, t + minH));
        }
        // Only the fields change here; the caller must call applyArea, as onTouchEvent does.
        xOffset = l;
        yOffset = t;
        cutWidth = r - l;
        cutHeight = b - t;
    }
}
