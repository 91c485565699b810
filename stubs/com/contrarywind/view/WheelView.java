// This project's replacement of the WheelView library (com.contrarywind, not served by any
// registry), with only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items. The centre item is drawn in the centre colour between two
 * divider lines, with the label after it. Dragging or flinging scrolls the items; when the motion
 * stops the wheel snaps to the nearest item and tells the listener its index.
 */
public class WheelView extends View {
    /**
     * This is fixed at five rows; the library shows eleven by default and lets
     * setItemsVisibleCount change the number.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private String label;
    private float textSize;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;

    /** Scroll position in pixels; item i is centred when offset == i * itemHeight. */
    private int offset;
    private int pendingItem;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only View sees attrs here, so the wheelview_* XML attributes (text size, colours,
        // divider colour, gravity) have no effect; the library reads them in its constructor.
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        textSize = 20 * getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        pendingItem = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Size in dp, as the library takes it. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().density;
            offset = pendingItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        settling = false;
        pendingItem = Math.max(0, Math.min(index, Math.max(0, count() - 1)));
        offset = pendingItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return count() == 0 ? 0 : normalize(Math.round(offset / (float) itemHeight()));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Rows are twice the text size in this stub; the library derives row height from the
        // measured text height times a line-spacing multiplier.
        return Math.max(1, Math.round(textSize * 2f));
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) return 0;
        if (cyclic) return ((index % n) + n) % n;
        return Math.max(0, Math.min(index, n - 1));
    }

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 4 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 4 : Math.max(0, count() - 1) * itemHeight();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0, n = count(); i < n; i++) {
            widest = Math.max(widest, textPaint.measureText(textAt(i)));
        }
        if (label != null) widest += 2 * (textPaint.measureText(label) + textSize / 2);
        int w = (int) widest + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        int ih = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - ih / 2f, getWidth(), centerY - ih / 2f, dividerPaint);
        canvas.drawLine(0, centerY + ih / 2f, getWidth(), centerY + ih / 2f, dividerPaint);
        if (n == 0) return;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = Math.floorDiv(offset, ih);
        int half = (int) Math.ceil(getHeight() / (2f * ih)) + 1;
        int centre = Math.round(offset / (float) ih);
        for (int i = first - half; i <= first + half + 1; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = centerY + i * ih - offset;
            float distance = Math.abs(y - centerY) / (getHeight() / 2f);
            if (distance > 1.1f) continue;
            boolean isCentre = i == centre;
            textPaint.setColor(isCentre ? textColorCenter : textColorOut);
            textPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance * 0.6f)));
            canvas.drawText(textAt(normalize(i)), centerX, y + baselineShift, textPaint);
            if (isCentre && label != null) {
                float textWidth = textPaint.measureText(textAt(normalize(i)));
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setAlpha(255);
                canvas.drawText(label, centerX + textWidth / 2f + textSize / 4f, y + baselineShift, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = downY = event.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    offset = clamp(offset - Math.round(y - lastY));
                    lastY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vy = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(vy) > minFlingVelocity) {
                    scroller.fling(0, offset, 0, -vy, 0, 0, minOffset(), maxOffset());
                    settling = true;
                    postInvalidateOnAnimation();
                } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the centre moves the tapped item to the centre.
                    float centerY = getHeight() / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight());
                    snapTo(Math.round(offset / (float) itemHeight()) + steps);
                } else {
                    snapTo(Math.round(offset / (float) itemHeight()));
                }
                dragging = false;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private int clamp(int value) {
        return Math.max(minOffset(), Math.min(value, maxOffset()));
    }

    private void snapTo(int index) {
        if (!cyclic) index = normalize(index);
        int target = index * itemHeight();
        settling = false;
        if (target == offset) {
            finishSettle();
            return;
        }
        scroller.startScroll(0, offset, 0, target - offset, 200);
        postInvalidateOnAnimation();
    }

    private void finishSettle() {
        int index = getCurrentItem();
        pendingItem = index;
        offset = index * itemHeight();
        invalidate();
        // The listener is called at once, on whatever thread runs computeScroll or the touch
        // handler; the library posts the call to run about 200 ms later.
        if (listener != null) listener.onItemSelected(index);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        } else if (settling) {
            onScrollEnd();
        }
    }

    private void onScrollEnd() {
        if (settling) {
            // The fling ended: snap to the nearest item.
            settling = false;
            snapTo(Math.round(offset / (float) itemHeight()));
        } else if (offset % itemHeight() == 0) {
            finishSettle();
        } else {
            snapTo(Math.round(offset / (float) itemHeight()));
        }
    }
}
