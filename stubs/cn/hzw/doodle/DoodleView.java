// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: the board shows the image fitted into the view and keeps the strokes as items until save() draws them
// into the doodle bitmap.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;

@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final Bitmap doodleBitmap;
    private final IDoodleListener listener;
    private final List<Stroke> items = new CopyOnWriteArrayList<>();
    private Stroke current;
    private DoodleTouchDetector detector;
    private IDoodlePen pen;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleColor color;
    private float size, scale = 1f, transX, transY;
    private boolean ready;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.doodleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.listener = listener;
        size = getUnitSize() * 6;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        transX = (w - bitmap.getWidth() * scale) / 2;
        transY = (h - bitmap.getHeight() * scale) / 2;
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (listener != null) listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(doodleBitmap, 0, 0, null);
        for (Stroke s : items) s.draw(canvas);
        canvas.restore();
        if (pen != null) pen.drawHelpers(canvas, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector != null && detector.onTouchEvent(event);
    }

    @Override
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density / scale;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        this.detector = detector;
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    /** The image the board was made with. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The image with the strokes drawn by the last save(). */
    public Bitmap getDoodleBitmap() {
        return doodleBitmap;
    }

    /** Draws every stroke into the doodle bitmap and tells the listener; callable off the main thread. */
    public void save() {
        Canvas canvas = new Canvas(doodleBitmap);
        for (Stroke s : items) s.draw(canvas);
        items.clear();
        postInvalidate();
        if (listener != null) listener.onSaved(this, doodleBitmap, () -> {
        });
    }

    /** Removes the strokes not yet saved. */
    public void clear() {
        items.clear();
        postInvalidate();
    }

    float toBitmapX(float viewX) {
        return (viewX - transX) / scale;
    }

    float toBitmapY(float viewY) {
        return (viewY - transY) / scale;
    }

    void beginStroke(float x, float y) {
        current = new Stroke(pen == null ? null : pen.copy(), color, size);
        current.path.moveTo(x, y);
        current.path.lineTo(x, y);
        items.add(current);
        invalidate();
    }

    void extendStroke(float x, float y) {
        if (current == null) return;
        current.path.lineTo(x, y);
        invalidate();
    }

    void endStroke() {
        current = null;
    }

    /** One free-hand stroke in bitmap coordinates. */
    private static class Stroke implements IDoodleItem {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final IDoodlePen pen;
        final float size;

        Stroke(IDoodlePen pen, DoodleColor color, float size) {
            this.pen = pen;
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(size);
            if (color != null) color.config(paint);
            if (pen != null) pen.config(this, paint);
        }

        void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public IDoodlePen getPen() {
            return pen;
        }

        @Override
        public float getSize() {
            return size;
        }
    }
}
