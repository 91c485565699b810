package com.velnovex.geshi.widget.videorangeslider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One handle of {@link RangeSlider}: a view of the thumb width that shows the thumb drawable and
 * remembers the tick index it stands on.
 */
public class ThumbView extends View {
    public final int thumbWidth;
    public int rangeIndex;

    public ThumbView(Context context, int thumbWidth, Drawable drawable) {
        super(context);
        this.thumbWidth = thumbWidth;
        setBackground(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    public int getRangeIndex() {
        return rangeIndex;
    }

    public void setRangeIndex(int rangeIndex) {
        this.rangeIndex = rangeIndex;
    }
}
