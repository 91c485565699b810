// This project's replacement of the WaveformSeekBar library (com.masoudss.lib, not served by any
// registry), with only the members the app calls: setSample(int[]) and setEnabled(boolean).
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the sample as vertical amplitude bars, scaled to the largest sample and centred
 * vertically. A disabled bar is drawn faded.
 */
public class WaveformSeekBar extends View {
    /**
     * No progress is kept or drawn here, unlike the library's bar, which also shows and takes a
     * progress.
     */
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private int[] sample = new int[0];

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF9E9E9E);
    }

    public void setSample(int[] sample) {
        this.sample = sample == null ? new int[0] : sample.clone();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = sample.length;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();
        if (n == 0 || w <= 0 || h <= 0) {
            return;
        }
        int max = 1;
        for (int v : sample) {
            max = Math.max(max, Math.abs(v));
        }
        float slot = w / n;
        float barWidth = Math.max(1f, slot * 0.6f);
        float radius = barWidth / 2f;
        float minBar = Math.min(h, barWidth);
        float centerY = top + h / 2f;
        barPaint.setAlpha(isEnabled() ? 255 : 128);
        for (int i = 0; i < n; i++) {
            float barHeight = Math.max(minBar, h * Math.abs(sample[i]) / max);
            float x = left + i * slot + (slot - barWidth) / 2f;
            barRect.set(x, centerY - barHeight / 2f, x + barWidth, centerY + barHeight / 2f);
            canvas.drawRoundRect(barRect, radius, radius, barPaint);
        }
    }
}
