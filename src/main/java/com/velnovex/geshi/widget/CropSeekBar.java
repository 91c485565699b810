/*
 * Draws a horizontal range selector, made of two rounded handles joined by top and bottom lines
 * plus a narrow red marker for playback position, and lets the user drag either handle or the
 * marker. Positions are kept as pixel x values in seekLeft, seekRight and midProgress. onDraw
 * turns them into hit rectangles that onTouchEvent tests on ACTION_DOWN, so a touch can only land
 * on a handle after at least one draw. Drags convert pixels to milliseconds as x / getWidth() *
 * maxInterval and report through OnChangeListener, while the update methods convert callers' times
 * back to pixels. onLayout puts the handles back at the two ends on every layout pass.
 */
package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.R$styleable;

public class CropSeekBar extends View {
    public int color = ContextCompat.getColor(getContext(), R.color.main_color);
    /**
     * Handle width in pixels. Each handle's rect extends slideW inward from its seek value, so
     * seekLeft is the left handle's outer edge and seekRight the right handle's outer edge.
     */
    public int slideW = SizeUtils.dp2px(15); //左右滑块的宽度
    public float strokeW = 4f; //线的宽度
    /**
     * Vertical inset of the handles and lines from the top and bottom. The marker spans the full
     * height, so it sticks out by this amount. XML can override it.
     */
    public float slideOutH = 10; //滑块外的高度
    public float midSlideW = 8; //中间滑块宽度
    /**
     * Distance each quadratic corner curve runs along both edges of a handle's rounded corners.
     */
    public float radio = 16; //滑块上下圆角的半径
    public float slidePadding = 0; //距离两边的padding距离

    /**
     * Pixel x of the marker's center.
     */
    public float midProgress = 0; //进度值滑块
    public float seekLeft = 0, seekRight = 0; //滑块范围值
    /**
     * Milliseconds represented by the full view width, and the divisor in every pixel/time
     * conversion. For example, with a width of 1000 px, x = 250 maps to 25000 ms.
     */
    public long maxInterval = 100000; //最大时长，单位毫秒
    /**
     * Shortest section length. ACTION_MOVE turns it into a minimum pixel gap between the handles.
     */
    public long minInterval = 1000;

    public Paint strokeLinePaint = new Paint(); // 线和标识画笔
    public Paint slidePaint = new Paint();// 滑块画笔


    public Path path = new Path();
    public RectF progressRectF = new RectF();
    public RectF leftSlideTouchRectF = new RectF();
    public RectF rightSlideTouchRectF = new RectF();

    public OnChangeListener onChangeListener;

    public void setChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    /**
     * Set true while a handle drag updates positions, and false during marker drags and on
     * release.
     */
    public boolean isMoveSlide = false; //是否正在拖动左右滑块

    /**
     * Values for scrollMode. One is chosen on ACTION_DOWN and the mode is cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    public int SCROLL_MODE_NONE = 0;
    public int SCROLL_MODE_LEFT = 1;
    public int SCROLL_MODE_RIGHT = 2;
    public int SCROLL_MODE_PROGRESS = 3;
    public int scrollMode = SCROLL_MODE_NONE;

    /**
     * Receives times in milliseconds derived from pixel positions.
     */
    public interface OnChangeListener {
        void onProgressChange(long progress);

        void onSectionChange(long sectionLeft, long sectionRight);
    }

    public CropSeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public CropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CropSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    /**
     * Reads two dimensions from the styleable by index (1 for slideOutH, 0 for radio) and keeps
     * the field defaults when they are absent. setWillNotDraw(false) makes sure onDraw runs.
     */
    public final void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        final TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.CropSeekBar);
        slideOutH = a.getDimension(1, slideOutH); //上下高于中心滑竿的高度
        radio = a.getDimension(0, radio);
        a.recycle();
        strokeLinePaint.setAntiAlias(true);
        strokeLinePaint.setColor(color);
        strokeLinePaint.setStrokeWidth(strokeW);

        slidePaint.setAntiAlias(true);
        slidePaint.setColor(color);
        slidePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass, resetting the selection to the full width and the marker to
        // the left edge and discarding earlier drags or update calls.
        seekLeft = slidePadding;
        seekRight = getWidth() - slidePadding;
        midProgress = slidePadding + midSlideW / 2;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hit rects are rebuilt from the current positions on each draw, and onTouchEvent tests
        // touches against these values.
        leftSlideTouchRectF.left = seekLeft;
        leftSlideTouchRectF.top = slideOutH;
        leftSlideTouchRectF.right = seekLeft + slideW;
        leftSlideTouchRectF.bottom = getHeight() - slideOutH;

        rightSlideTouchRectF.left = seekRight - slideW;
        rightSlideTouchRectF.top = slideOutH;
        rightSlideTouchRectF.right = seekRight;
        rightSlideTouchRectF.bottom = getHeight() - slideOutH;

        progressRectF.left = midProgress - midSlideW / 2;
        progressRectF.top = 0;
        progressRectF.right = midProgress + midSlideW / 2;
        progressRectF.bottom = getHeight();
        // 上下线
        canvas.drawLine(leftSlideTouchRectF.right, slideOutH + strokeW / 2, rightSlideTouchRectF.left, slideOutH + strokeW / 2, strokeLinePaint);
        // The bottom line is offset inward by half the stroke, mirroring the top line, so both sit
        // inside the handles' vertical extent.
        canvas.drawLine(leftSlideTouchRectF.right, getHeight() - slideOutH - strokeW / 2, rightSlideTouchRectF.left, getHeight() - slideOutH - strokeW / 2, strokeLinePaint);

        // 左滑块
        path.reset();
        // The left handle's outline is rounded only on its outer corners, using each corner point
        // as the quad control point; its inner side stays square.
        path.moveTo(leftSlideTouchRectF.left, leftSlideTouchRectF.top + radio);
        path.quadTo(leftSlideTouchRectF.left, leftSlideTouchRectF.top, leftSlideTouchRectF.left + radio, leftSlideTouchRectF.top);
        path.lineTo(leftSlideTouchRectF.right, leftSlideTouchRectF.top);
        path.lineTo(leftSlideTouchRectF.right, leftSlideTouchRectF.bottom);
        path.lineTo(leftSlideTouchRectF.left + radio, leftSlideTouchRectF.bottom);
        path.quadTo(leftSlideTouchRectF.left, leftSlideTouchRectF.bottom, leftSlideTouchRectF.left, leftSlideTouchRectF.bottom - radio);
        path.lineTo(leftSlideTouchRectF.left, leftSlideTouchRectF.top + radio);
        slidePaint.setColor(color);
        canvas.drawPath(path, slidePaint);

        // 右滑块
        path.reset();
        // The right handle mirrors the left, rounding only its right-hand corners.
        path.moveTo(rightSlideTouchRectF.left, rightSlideTouchRectF.top);
        path.lineTo(rightSlideTouchRectF.right - radio, rightSlideTouchRectF.top);
        path.quadTo(rightSlideTouchRectF.right, rightSlideTouchRectF.top, rightSlideTouchRectF.right, rightSlideTouchRectF.top + radio);
        path.lineTo(rightSlideTouchRectF.right, rightSlideTouchRectF.bottom - radio);
        path.quadTo(rightSlideTouchRectF.right, rightSlideTouchRectF.bottom, rightSlideTouchRectF.right - radio, rightSlideTouchRectF.bottom);
        path.lineTo(rightSlideTouchRectF.left, rightSlideTouchRectF.bottom);
        path.lineTo(rightSlideTouchRectF.left, rightSlideTouchRectF.top);
        canvas.drawPath(path, slidePaint);

        // 进度标识
        slidePaint.setColor(ContextCompat.getColor(getContext(), R.color.red));
        // Marker drawn in red. slidePaint gets its color back before the left handle on the next
        // draw, so the red does not carry over.
        canvas.drawRoundRect(progressRectF, midSlideW, midSlideW, slidePaint);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests run in order: left handle, right handle, then the marker with 10 px
                // slack on each side, so the left handle wins where they overlap. Returning true
                // claims the gesture so MOVE events follow, and the parent is told not to
                // intercept.
                if (leftSlideTouchRectF.contains(event.getX(), event.getY())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollMode = SCROLL_MODE_LEFT;
                    return true;
                }
                if (rightSlideTouchRectF.contains(event.getX(), event.getY())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollMode = SCROLL_MODE_RIGHT;
                    return true;
                }
                if (event.getX() > progressRectF.left - 10 && event.getX() < progressRectF.right + 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollMode = SCROLL_MODE_PROGRESS;
                    return true;
                }
                // A touch outside all three targets falls through to super.onTouchEvent.
                break;
            case MotionEvent.ACTION_MOVE:
                // 最小截取时长对应的像素宽度
                float midInterval = (getWidth() - slidePadding * 2) * ((float) minInterval / (float) maxInterval);
                if (scrollMode == SCROLL_MODE_LEFT) {
                    if (event.getX() > slidePadding) {
                        // Accepts the touch only while the gap from the left handle's inner edge
                        // to seekRight exceeds midInterval. Example: seekRight 500, slideW 40,
                        // midInterval 10 accept x below 450; otherwise seekLeft becomes 450.
                        if (seekRight - event.getX() - slideW > midInterval) {
                            seekLeft = (float) event.getX();
                        } else {
                            seekLeft = seekRight - midInterval - slideW;
                        }
                    } else {
                        seekLeft = slidePadding;
                    }
                    // The marker jumps to the left handle's outer edge so the preview position
                    // follows the new start.
                    midProgress = seekLeft;
                    isMoveSlide = true;
                    if (onChangeListener != null) {
                        // Times are scaled against the full width, not the width minus padding.
                        onChangeListener.onSectionChange((long) (seekLeft / getWidth() * maxInterval), (long) (seekRight / getWidth() * maxInterval));
                        onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
                    }

                } else if (scrollMode == SCROLL_MODE_RIGHT) {
                    // Mirror of the left clamp: the touch x must exceed the left handle's outer
                    // edge by slideW + midInterval, otherwise seekRight snaps to that limit.
                    if (event.getX() < getWidth() - slidePadding) {
                        if (event.getX() - seekLeft - slideW > midInterval) {
                            seekRight = event.getX();
                        } else {
                            seekRight = seekLeft + midInterval + slideW;
                        }
                    } else {
                        seekRight = getWidth() - slidePadding;
                    }
                    // The marker goes to the right handle's inner edge.
                    midProgress = seekRight - slideW;
                    isMoveSlide = true;
                    if (onChangeListener != null) {
                        onChangeListener.onSectionChange((long) (seekLeft / getWidth() * maxInterval), (long) (seekRight / getWidth() * maxInterval));
                        onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
                    }
                } else if (scrollMode == SCROLL_MODE_PROGRESS) {
                    // The marker follows only while the touch lies strictly between seekLeft and
                    // seekRight; outside that range it stays put but progress is still reported.
                    if (event.getX() > seekLeft && event.getX() < seekRight) {
                        midProgress = event.getX();
                    }
                    isMoveSlide = false;
                    if (onChangeListener != null) {
                        onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
                    }
                } else {
                    // Moves with no active drag mode are left to the base View.
                    return super.onTouchEvent(event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releasing lets the parent intercept again. The final progress is re-sent only
                // after handle drags, since marker drags already reported on each move.
                getParent().requestDisallowInterceptTouchEvent(false);
                isMoveSlide = false;
                if (scrollMode == SCROLL_MODE_RIGHT || scrollMode == SCROLL_MODE_LEFT) {
                    if (onChangeListener != null) {
                        onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
                    }
                }
                scrollMode = SCROLL_MODE_NONE;
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 更新播放进度
     *
     * @param progress
     */
    public void updateProgress(long progress) {
        // Inverse of the drag conversion. For example, progress 25000, maxInterval 100000 and
        // width 800 give 200 px. Before layout getWidth() is 0, so the marker lands at 0.
        midProgress = (float) progress / (float) maxInterval * (float) getWidth();
        invalidate();
    }

    /**
     * 更新截取区间时间的左边
     *
     * @param time
     */
    public void updateSectionLeft(long time) {
        // Takes the time as given, with no clamping against the padding or the right handle. Only
        // progress is reported back, not the section.
        seekLeft = ((float) time / (float) maxInterval * (float) getWidth());
        midProgress = seekLeft;
        if (onChangeListener != null) {
            onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
        }
        invalidate();
    }

    /**
     * 更改截取时间的右边
     *
     * @param time
     */
    public void updateSectionRight(long time) {
        seekRight = ((float) time / (float) maxInterval * (float) getWidth());
        // As in a right-handle drag, the marker is placed at the handle's inner edge.
        midProgress = seekRight - slideW;
        if (onChangeListener != null) {
            onChangeListener.onProgressChange((long) (midProgress / getWidth() * maxInterval));
        }
        invalidate();
    }

    /**
     * 重置
     */
    public void updateDefault() {
        // Restores the full-width selection. midProgress is left as is, and no redraw is requested
        // here.
        seekLeft = slidePadding;
        seekRight = getWidth() - slidePadding;
    }
}
