/*
 * Collects text and style settings for one target view through chained calls; show() then measures
 * the text, places a PopupWindow beside the target in window coordinates, and schedules an
 * automatic dismiss. The settings are applied only inside show(). position chooses the side of the
 * target, and align slides the bubble along that side. A tap on the bubble or a 4000 ms delay
 * dismisses it.
 */
package com.velnovex.geshi.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text bubble pointing at a view (after florent37's ViewTooltip builder): shown in a popup beside the target,
 * hidden on a tap or after four seconds.
 */
public class ViewTooltip {

    /**
     * The side of the target the bubble appears on.
     */
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    /**
     * Placement along the chosen side: START lines up the left or top edges, END lines up the
     * right or bottom edges, and CENTER centers the bubble on the target.
     */
    public enum ALIGN { START, CENTER, END }

    private final Activity activity;
    private final View target;
    private final TextView textView;
    private Position position = Position.TOP;
    private ALIGN align = ALIGN.CENTER;
    private int color = Color.BLACK;
    private boolean shadow = true;
    /**
     * Set by show(); it stays null until then.
     */
    public PopupWindow popup;

    private ViewTooltip(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        // Padding is 8 dp to the sides and 4 dp above and below, in pixels.
        int pad = dp(8);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    public ViewTooltip text(String text) {
        textView.setText(text);
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public ViewTooltip withShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        textView.setTextSize(unit, size);
        return this;
    }

    public ViewTooltip show() {
        // A finishing activity cannot host a new window, so show() then does nothing and returns
        // the builder.
        if (activity.isFinishing()) return this;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(6));
        textView.setBackground(bg);
        if (shadow) textView.setElevation(dp(4));
        // Measured without limits so the offsets below can use the bubble's natural size before it
        // is laid out.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = textView.getMeasuredWidth(), h = textView.getMeasuredHeight(), gap = dp(4);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setOnClickListener(v -> popup.dismiss());
        int[] at = new int[2];
        // The target's top-left corner in window coordinates, which is what showAtLocation with
        // NO_GRAVITY on the decor view expects.
        target.getLocationInWindow(at);
        int x, y;
        if (position == Position.TOP || position == Position.BOTTOM) {
            // For TOP or BOTTOM, x depends on align. With the target at x 100, 200 wide, and an 80
            // px bubble, START gives 100, END gives 220 and CENTER gives 160. y places the bubble
            // a 4 dp gap above or below.
            x = align == ALIGN.START ? at[0] : align == ALIGN.END ? at[0] + target.getWidth() - w
                    : at[0] + (target.getWidth() - w) / 2;
            y = position == Position.TOP ? at[1] - h - gap : at[1] + target.getHeight() + gap;
        } else {
            // For LEFT or RIGHT, the bubble sits a 4 dp gap beside the target, and align sets y
            // along the target's height in the same way.
            x = position == Position.LEFT ? at[0] - w - gap : at[0] + target.getWidth() + gap;
            y = align == ALIGN.START ? at[1] : align == ALIGN.END ? at[1] + target.getHeight() - h
                    : at[1] + (target.getHeight() - h) / 2;
        }
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
        // Posted on the TextView, so it runs on the UI thread. It skips the dismiss if the popup
        // is already gone or the activity was destroyed.
        textView.postDelayed(() -> {
            if (popup.isShowing() && !activity.isDestroyed()) popup.dismiss();
        }, 4000);
        return this;
    }

    private int dp(float v) {
        // Converts dp to pixels and truncates toward zero; at density 2.75, 8 dp gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }
}
