package com.velnovex.geshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huoyubai.pdfzj.R;

/**
 * Centred tip dialog (dialog_show_tip / dialog_show_tip1). A click on any listened view closes
 * the dialog first and then reaches the listener, so callers need not dismiss it themselves.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public int layoutResId;
    public int[] listenedItems;
    public boolean cancelOnTouchOutside;
    public OnCenterItemClickListener listener;
    // Texts set before show() are kept here and applied once the content view exists.
    private final SparseArray<String> pendingTexts = new SparseArray<>();
    private boolean contentReady;

    public CenterDialog(@NonNull Context context, int layoutResId, int[] listenedItems, boolean cancelOnTouchOutside) {
        // MyDialogStyle supplies the dialog's window look.
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.layoutResId = layoutResId;
        this.listenedItems = listenedItems;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // About 80% of the screen width.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (listenedItems != null) {
            // Ids not present in the layout are skipped.
            for (int id : listenedItems) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
        // Set before the pending texts are flushed, so any setText from now on goes straight to
        // the view.
        contentReady = true;
        for (int i = 0; i < pendingTexts.size(); i++) {
            applyText(pendingTexts.keyAt(i), pendingTexts.valueAt(i));
        }
        pendingTexts.clear();
    }

    /**
     * Sets the text of a TextView or Button of the layout, before or after show().
     */
    public void setText(int viewId, String text) {
        if (contentReady) {
            applyText(viewId, text);
        } else {
            // A second call for the same id before show() replaces the first text.
            pendingTexts.put(viewId, text);
        }
    }

    private void applyText(int viewId, String text) {
        View view = findViewById(viewId);
        // Views that are not TextViews are ignored; Button is a TextView.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener sees an already dismissed dialog and may show another one.
        dismiss();
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
