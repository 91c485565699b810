/*
 * Clips the image drawing to one shape path and strokes a matching border path over it. Both paths
 * are rebuilt from the view size in onSizeChanged. A circle takes precedence over an oval, and an
 * oval over the rounded rectangle. The border path is inset by half the border width so the whole
 * stroke lies inside the clip outline. onDraw reads borderWidth and borderColor on every frame,
 * but the shape fields take effect only when buildPaths runs again.
 */
package com.velnovex.geshi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huoyubai.pdfzj.R;

/**
 * An ImageView clipped to a circle ({@code is_circle}), an oval ({@code is_oval}) or a rounded
 * rectangle ({@code corner_radius} / {@code siv_round_radius}), with an optional border
 * ({@code border_width} / {@code siv_border_size}, {@code border_color} / {@code siv_border_color}).
 */
public class ShapeImageView extends AppCompatImageView {
    public boolean isCircle;
    public boolean isOval;
    public float cornerRadius;
    public float borderWidth;
    public int borderColor = Color.WHITE;

    public final Path clipPath = new Path();
    public final Path borderPath = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        isCircle = a.getBoolean(R.styleable.ShapeImageView_is_circle, false);
        isOval = a.getBoolean(R.styleable.ShapeImageView_is_oval, false);
        // Each setting prefers the first attribute name, then the siv_ name, then the default.
        // With only siv_round_radius set to 8dp, cornerRadius is 8dp converted to pixels.
        cornerRadius = a.getDimension(R.styleable.ShapeImageView_corner_radius,
                a.getDimension(R.styleable.ShapeImageView_siv_round_radius, 0));
        borderWidth = a.getDimension(R.styleable.ShapeImageView_border_width,
                a.getDimension(R.styleable.ShapeImageView_siv_border_size, 0));
        borderColor = a.getColor(R.styleable.ShapeImageView_border_color,
                a.getColor(R.styleable.ShapeImageView_siv_border_color, borderColor));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPaths(w, h);
    }

    /**
     * Both paths are reset first, so repeated calls never stack shapes.
     */
    public final void buildPaths(int w, int h) {
        clipPath.reset();
        borderPath.reset();
        float half = borderWidth / 2;
        if (isCircle) {
            // The circle uses the shorter side and is centered. In a 200x120 view the radius is
            // 60, and with a 4 px border the border circle's radius is 58.
            float r = Math.min(w, h) / 2f;
            clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
            borderPath.addCircle(w / 2f, h / 2f, r - half, Path.Direction.CW);
        } else if (isOval) {
            rect.set(0, 0, w, h);
            clipPath.addOval(rect, Path.Direction.CW);
            // Insetting the bounds by half the width makes the stroke's outer edge meet the clip
            // oval.
            rect.inset(half, half);
            borderPath.addOval(rect, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            rect.inset(half, half);
            // The border's corner radius shrinks by the same half width so it follows the clip
            // curve. It is floored at 0 when the border is thicker than the corners are round.
            float r = Math.max(0, cornerRadius - half);
            borderPath.addRoundRect(rect, r, r, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the image drawing is clipped. The border is drawn after restoreToCount, outside the
        // clip.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A width of 0, the default, draws no border.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
