package com.velnovex.geshi.widget.picwatermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over an activity built from a content view; while it shows, the activity's window is dimmed
 * to the alpha given to show(), and dismiss() restores it.
 */
public class MyCustomPopupWindow extends PopupWindow {
    public View contentView;
    public Activity activity;
    public int gravity;

    private MyCustomPopupWindow(Builder builder) {
        super(builder.contentView,
                builder.isWrapWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.isWrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = builder.contentView;
        activity = builder.activity;
        gravity = builder.gravity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 处理中不可点掉
        setFocusable(false);
        setOutsideTouchable(false);
        if (builder.listener != null) builder.listener.initPopupView(contentView);
    }

    /**
     * Inflates the layout inside a full-size frame that centres it, so its own size is kept.
     */
    public static View inflateView(Context context, int layoutId) {
        FrameLayout frame = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(layoutId, frame, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        frame.addView(view, lp);
        return frame;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void show(float bgAlpha) {
        if (activity == null || activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        setWindowAlpha(bgAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static class Builder {
        private View contentView;
        private CustomPopupWindowListener listener;
        private Activity activity;
        private int gravity = Gravity.CENTER;
        private boolean isWrapHeight = true, isWrapWidth = true;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder isWrapHeight(boolean isWrapHeight) {
            this.isWrapHeight = isWrapHeight;
            return this;
        }

        public Builder isWrapWidth(boolean isWrapWidth) {
            this.isWrapWidth = isWrapWidth;
            return this;
        }

        public MyCustomPopupWindow build() {
            return new MyCustomPopupWindow(this);
        }
    }
}
