package com.velnovex.geshi.widget.picwatermark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velnovex.geshi.constant.Constant;

/**
 * An overlay laid exactly over the edited image that shows one square or circle shape (hollow or
 * solid, see the Constant shape types). The shape is moved by dragging it and resized by dragging
 * a corner. {@link #saveBitmap()} renders the shape alone at the image's pixel size, so it can be
 * merged onto the source image.
 */
public class ShapeView extends View {
    public int bitmapWidth, bitmapHeight;
    public int shapeType = -1;
    public int shapeColor = Color.RED;
    public final RectF shapeRect = new RectF();
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;
    public float strokeWidth; //空心图形线宽
    public float touchSlop; //拖动角的触摸范围
    public float minSize;

    // Which corner is dragged (-1 none, 0 lt, 1 rt, 2 lb, 3 rb) or whether the shape is moved.
    public int dragCorner = -1;
    public boolean isMoving;
    public float lastX, lastY;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        touchSlop = 20 * density;
        minSize = 30 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        handlePaint.setColor(Color.WHITE);
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * 设置图形类型与颜色，位置和大小保持不变
     *
     * @param type  Constant 中的图形类型
     * @param color 图形颜色
     */
    public void setShapeView(int type, int color) {
        shapeType = type;
        shapeColor = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 默认居中，边长为短边的三分之一
        float size = Math.min(w, h) / 3f;
        shapeRect.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShape(canvas, shapePaint);
        // 编辑框和四角把手，不会保存到图片
        canvas.drawRect(shapeRect, framePaint);
        float r = 5 * density;
        canvas.drawCircle(shapeRect.left, shapeRect.top, r, handlePaint);
        canvas.drawCircle(shapeRect.right, shapeRect.top, r, handlePaint);
        canvas.drawCircle(shapeRect.left, shapeRect.bottom, r, handlePaint);
        canvas.drawCircle(shapeRect.right, shapeRect.bottom, r, handlePaint);
    }

    public final void drawShape(Canvas canvas, Paint paint) {
        paint.setColor(shapeColor);
        boolean hollow = shapeType == Constant.HOLLOW_SQUARE || shapeType == Constant.HOLLOW_CIRCLE;
        paint.setStyle(hollow ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        RectF rect = new RectF(shapeRect);
        if (hollow) {
            // The stroke stays inside the dragged bounds.
            rect.inset(strokeWidth / 2, strokeWidth / 2);
        }
        if (shapeType == Constant.HOLLOW_SQUARE || shapeType == Constant.SOLID_SQUARE) {
            canvas.drawRect(rect, paint);
        } else if (shapeType == Constant.HOLLOW_CIRCLE || shapeType == Constant.SOLID_CIRCLE) {
            canvas.drawOval(rect, paint);
        }
    }

    /**
     * 按原图尺寸生成只含图形的透明图片
     */
    public Bitmap saveBitmap() {
        int w = bitmapWidth > 0 ? bitmapWidth : Math.max(1, getWidth());
        int h = bitmapHeight > 0 ? bitmapHeight : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            // View pixels to image pixels, e.g. a 540 px wide view over a 1080 px image doubles.
            canvas.scale((float) w / getWidth(), (float) h / getHeight());
        }
        // A paint of its own, as this runs on a worker thread.
        drawShape(canvas, new Paint(Paint.ANTI_ALIAS_FLAG));
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = -1;
                isMoving = false;
                float[][] corners = {{shapeRect.left, shapeRect.top}, {shapeRect.right, shapeRect.top},
                        {shapeRect.left, shapeRect.bottom}, {shapeRect.right, shapeRect.bottom}};
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) {
                        dragCorner = i;
                        break;
                    }
                }
                if (dragCorner == -1 && shapeRect.contains(x, y)) {
                    isMoving = true;
                }
                if (dragCorner == -1 && !isMoving) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (isMoving) {
                    dx = Math.max(-shapeRect.left, Math.min(dx, getWidth() - shapeRect.right));
                    dy = Math.max(-shapeRect.top, Math.min(dy, getHeight() - shapeRect.bottom));
                    shapeRect.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    if (dragCorner == 0 || dragCorner == 2) {
                        shapeRect.left = Math.max(0, Math.min(shapeRect.left + dx, shapeRect.right - minSize));
                    } else {
                        shapeRect.right = Math.min(getWidth(), Math.max(shapeRect.right + dx, shapeRect.left + minSize));
                    }
                    if (dragCorner == 0 || dragCorner == 1) {
                        shapeRect.top = Math.max(0, Math.min(shapeRect.top + dy, shapeRect.bottom - minSize));
                    } else {
                        shapeRect.bottom = Math.min(getHeight(), Math.max(shapeRect.bottom + dy, shapeRect.top + minSize));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragCorner = -1;
                isMoving = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
