/*
 * Draws a row of colour circles, one for each entry of a colour resource array, and keeps track of
 * one selected index. onMeasure asks for the natural row width, and cellWidth divides the actual
 * width evenly when that is narrower. onDraw and onTouchEvent both use cellWidth, so the drawn
 * circles and the tap targets line up. A tap maps its ACTION_UP position to a cell, stores it as
 * the selection, redraws and calls the listener. setColor selects a swatch by value and does not
 * call the listener.
 */
package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huoyubai.pdfzj.R;

/**
 * A row of round colour swatches taken from the {@code colors} attribute (default
 * {@code R.array.colorPickerColors}). Tapping a swatch selects it and reports its colour; the
 * selected swatch gets a ring. Swatches shrink to fit when the row is narrower than their size.
 * <p>
 * Attributes: colors, colorViewWidth, colorViewHeight, colorViewMarginLeft, colorViewMarginRight.
 */
public class ColorPickerView extends View {
    /**
     * Filled once in the constructor; the array order is the left-to-right order.
     */
    public int[] colors;
    /**
     * -1 means nothing is selected and no ring is drawn.
     */
    public int selectedIndex = -1;
    public float swatchWidth, swatchHeight, marginLeft, marginRight;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorPickerListener colorPickerListener;

    public interface ColorPickerListener {
        void onPickColor(int color);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        // Without the colors attribute, the default array is used.
        int colorsId = a.getResourceId(R.styleable.ColorPickerView_colors, R.array.colorPickerColors);
        swatchWidth = a.getDimension(R.styleable.ColorPickerView_colorViewWidth, 28 * density);
        // The height defaults to the width, giving round swatches.
        swatchHeight = a.getDimension(R.styleable.ColorPickerView_colorViewHeight, swatchWidth);
        marginLeft = a.getDimension(R.styleable.ColorPickerView_colorViewMarginLeft, 4 * density);
        marginRight = a.getDimension(R.styleable.ColorPickerView_colorViewMarginRight, 4 * density);
        a.recycle();
        TypedArray arr = getResources().obtainTypedArray(colorsId);
        colors = new int[arr.length()];
        for (int i = 0; i < colors.length; i++) {
            // Undefined entries become black.
            colors[i] = arr.getColor(i, Color.BLACK);
        }
        arr.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Black at alpha 0x33, about 20% opacity.
        outlinePaint.setColor(0x33000000);
    }

    /**
     * 选中与给定颜色相同的色块，不回调监听
     */
    public void setColor(int color) {
        // The selection is reset first, so a colour not in the list clears it; with duplicate
        // colours the first match wins.
        selectedIndex = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        colorPickerListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 each cell is 56+8+8=72, so 8 colours ask for 576 plus padding; resolveSize
        // then applies the parent's limit.
        int w = (int) (colors.length * (swatchWidth + marginLeft + marginRight)) + getPaddingLeft() + getPaddingRight();
        int h = (int) swatchHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * The width of one swatch cell including its margins.
     */
    public final float cellWidth() {
        float avail = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = swatchWidth + marginLeft + marginRight;
        // With a 72px cell, 480px available and 8 colours, each cell shrinks to 60. The empty
        // check keeps the division from running on zero colours.
        return colors.length == 0 ? cell : Math.min(cell, avail / colors.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float avail = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the smallest of the swatch size, the cell width minus its margins and
        // the available height.
        float radius = Math.min(Math.min(swatchWidth, swatchHeight), Math.min(cell - marginLeft - marginRight, avail)) / 2f;
        // The cell/4 floor keeps swatches visible when margins take up most of a shrunken cell:
        // with a 60px cell and margins of 8 each, 44/2=22 beats the floor of 15.
        radius = Math.max(radius, cell / 4);
        float ring = ringPaint.getStrokeWidth();
        for (int i = 0; i < colors.length; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            fillPaint.setColor(colors[i]);
            // Insetting the fill by 1.5 ring widths leaves a gap between the fill and the
            // selection ring.
            canvas.drawCircle(cx, cy, radius - ring * 1.5f, fillPaint);
            // A thin outline keeps white swatches visible on a white background.
            canvas.drawCircle(cx, cy, radius - ring * 1.5f, outlinePaint);
            if (i == selectedIndex) {
                // A white swatch gets a light grey ring, since a white ring would not show.
                ringPaint.setColor(colors[i] == Color.WHITE ? Color.LTGRAY : colors[i]);
                // The stroke is centred at radius minus half its width, so the ring's outer edge
                // lies exactly at radius.
                canvas.drawCircle(cx, cy, radius - ring / 2, ringPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The gesture is claimed only when there are swatches; returning false here means no
            // ACTION_UP arrives.
            return colors.length > 0;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // With x=130, paddingLeft=10 and a 60px cell, the index is 2.
            int index = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
            // A touch past the last cell gives an index at or above the colour count and is
            // ignored, though the event is still consumed.
            if (index >= 0 && index < colors.length) {
                selectedIndex = index;
                invalidate();
                if (colorPickerListener != null) {
                    colorPickerListener.onPickColor(colors[index]);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
