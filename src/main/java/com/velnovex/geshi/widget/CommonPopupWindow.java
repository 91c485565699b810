package com.velnovex.geshi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout id. While it shows, the host activity's window is dimmed to the
 * builder's background level; dismiss (also from an outside touch) restores full alpha.
 */
public class CommonPopupWindow extends PopupWindow {
    public Context mContext;
    public Window mWindow;
    public View mPopupView;
    public float bgLevel;

    /**
     * The Builder's context must be, or wrap, an Activity; otherwise there is no window to dim and
     * the popup shows without dimming.
     */
    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        mWindow = findWindow(builder.context);
        bgLevel = builder.bgLevel;
        // setView must be called before create(), because the layout is inflated here from the
        // builder's id.
        mPopupView = LayoutInflater.from(mContext).inflate(builder.layoutResId, null);
        setContentView(mPopupView);
        setWidth(builder.width);
        setHeight(builder.height);
        // A background is needed for outside touches and the back key to reach the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so that EditTexts in the popups get the soft keyboard.
        setFocusable(true);
        setOutsideTouchable(builder.outsideTouchable);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.viewInterface != null) {
            // This runs after the content view is set and before measure, so views it shows or
            // hides count in the measured size.
            builder.viewInterface.getChildView(mPopupView, builder.layoutResId);
        }
        // Measured here so callers can read the content's size before the first show, for example
        // to compute an offset.
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Unwraps ContextWrappers (such as theme wrappers) until an Activity is found. Returns null
     * for the application context or any other non-Activity chain.
     */
    private static Window findWindow(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置窗口背景透明度
     */
    private void setWindowAlpha(float level) {
        if (mWindow == null) return;
        // The attributes are written back with setAttributes because changing the alpha field
        // alone does not update the window.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only showAtLocation dims the host window. showAsDropDown shows the popup at full alpha,
        // while dismiss still sets the alpha to 1.0.
        setWindowAlpha(bgLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    /**
     * Fills the inflated layout: finds its views and sets their listeners.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * 1.0 keeps the host window at full alpha, so no dimming happens unless a level is set.
         */
        private float bgLevel = 1.0f;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;
        /**
         * 0 leaves the platform's default popup animation in place.
         */
        private int animationStyle;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Alpha of the host window while the popup shows, 0.0 to 1.0 (1.0: no dimming).
         */
        public Builder setBackGroundLevel(float level) {
            this.bgLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Pixel sizes or ViewGroup.LayoutParams constants; both default to WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
