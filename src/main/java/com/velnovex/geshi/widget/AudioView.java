package com.velnovex.geshi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huoyubai.pdfzj.R;

/**
 * A live audio level display for the recorder: the FFT magnitudes passed to
 * {@link #setWaveData(byte[])} are drawn as vertical bars mirrored around the centre line.
 */
public class AudioView extends View {
    public static final int BAR_COUNT = 48;

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public volatile byte[] waveData;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 设置频谱数据并重绘，可在任意线程调用
     *
     * @param fft 录音回调的 FFT 数据
     */
    public void setWaveData(byte[] fft) {
        // The copy keeps drawing independent of later writes to the caller's buffer. The volatile
        // field publishes the new array to the UI thread.
        waveData = fft == null ? null : fft.clone();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        byte[] data = waveData;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float step = (float) w / BAR_COUNT;
        barPaint.setStrokeWidth(step * 0.6f);
        float centerY = getPaddingTop() + h / 2f;
        float minHalf = barPaint.getStrokeWidth() / 2;
        // Only the lower half of the spectrum carries distinct bins; it is spread over the bars.
        int usable = data == null ? 0 : Math.max(1, data.length / 2);
        for (int i = 0; i < BAR_COUNT; i++) {
            float level = 0;
            if (data != null && data.length > 0) {
                // The byte is widened before abs, so -128 gives 128 and a full bar; the level is
                // capped at 1.
                level = Math.min(1f, Math.abs((int) data[i * usable / BAR_COUNT]) / 128f);
            }
            // Every bar is at least a dot. The ends are inset by minHalf because round caps extend
            // each end by half the stroke, so a bar's height is 2 * half.
            float half = Math.max(minHalf, level * h / 2f);
            float x = getPaddingLeft() + step * (i + 0.5f);
            canvas.drawLine(x, centerY - half + minHalf, x, centerY + half - minHalf, barPaint);
        }
    }
}
