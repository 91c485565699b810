package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;

import com.huoyubai.pdfzj.R;

/**
 * A vertical NestedScrollView that lets its content follow the finger a little past the top or
 * bottom edge and springs back on release.
 * <p>
 * Attributes: {@code damping} (finger distance is divided by it, default 2), {@code disableBounce}
 * and {@code bounceDelay} (spring-back duration in ms, default 300).
 */
public class BounceScrollView extends NestedScrollView {
    public float damping = 2f;
    public boolean disableBounce = false;
    public int bounceDelay = 300;

    public float lastY;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceScrollView);
        // Damping is at least 1, so the content never moves faster than the finger.
        damping = Math.max(1f, a.getFloat(R.styleable.BounceScrollView_damping, damping));
        disableBounce = a.getBoolean(R.styleable.BounceScrollView_disableBounce, disableBounce);
        bounceDelay = a.getInt(R.styleable.BounceScrollView_bounceDelay, bounceDelay);
        a.recycle();
        if (!disableBounce) {
            // The bounce replaces the edge glow.
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // When a child received DOWN, the first event onTouchEvent sees after intercepting is
            // a MOVE, so lastY must already be set here.
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableBounce || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Stops a running spring-back, so the new touch takes the content where it is.
                child.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float t = child.getTranslationY();
                // Pulling down at the top or up at the bottom, or already displaced: move the
                // content instead of scrolling.
                if (t != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    float nt = t + dy / damping;
                    // A move crossing zero stops at rest, so one event cannot flip a top pull into
                    // a bottom pull.
                    if ((t > 0 && nt < 0) || (t < 0 && nt > 0)) {
                        nt = 0;
                    }
                    child.setTranslationY(nt);
                    if (nt != 0) {
                        // Consumed while displaced, so the scroll view does not also scroll.
                        return true;
                    }
                    // Back at rest: restart the normal scroll gesture from here so it does not jump.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child.getTranslationY() != 0) {
                    // Only a displaced child springs back. Every case then falls through to super,
                    // so flings and scroll state still work.
                    child.animate().translationY(0).setDuration(bounceDelay)
                            .setInterpolator(new DecelerateInterpolator()).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
