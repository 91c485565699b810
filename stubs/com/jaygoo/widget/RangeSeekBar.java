// This project's replacement of the RangeSeekBar library (com.jaygoo.widget, not served by any
// registry), with only the members the app calls: a one-thumb seek bar over 0..100.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A horizontal track with one thumb for a value in 0..100; the value is shown above the thumb.
 * Dragging reports onRangeChanged(view, value, value, true) between the start and stop callbacks.
 */
public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorFormat;
    private float value = MIN;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // The AttributeSet reaches only View, so XML attributes that the real RangeSeekBar reads,
        // such as rsb_min, rsb_max and rsb_mode, have no effect in this stub; the range stays
        // fixed at 0..100 with a single thumb, where the library lets it be set.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(0xFF4BD962);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float value) {
        this.value = Math.max(MIN, Math.min(MAX, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.value, this.value, false);
    }

    /** Pattern (java.text.DecimalFormat) of the value shown above the thumb. */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (2 * thumbRadius() + 4 * density + textPaint.getTextSize() * 1.6f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float x = left + (right - left) * (value - MIN) / (MAX - MIN);
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        canvas.drawCircle(x, y, thumbRadius(), thumbPaint);
        String text = indicatorFormat != null ? indicatorFormat.format(value) : String.valueOf(value);
        canvas.drawText(text, x, y - thumbRadius() - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float width = Math.max(1f, trackRight() - left);
        float v = MIN + (MAX - MIN) * Math.max(0f, Math.min(1f, (x - left) / width));
        if (v != value) {
            value = v;
            invalidate();
            if (listener != null) listener.onRangeChanged(this, value, value, true);
        }
    }
}
