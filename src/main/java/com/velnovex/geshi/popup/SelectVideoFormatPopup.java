/*
 * Wires nine format buttons so that each tap sends a fixed lowercase extension such as "mp4" or
 * "3gp" to OnFormatClickListener. Nothing here closes the popup or keeps a selection; that is left
 * to the listener.
 */
package com.velnovex.geshi.popup;

import android.view.View;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class SelectVideoFormatPopup implements CommonPopupWindow.ViewInterface {

    public OnFormatClickListener onFormatClickListener;

    public SelectVideoFormatPopup(OnFormatClickListener onFormatClickListener) {
        this.onFormatClickListener = onFormatClickListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The listener is checked once at setup: if it is null, no button gets a click handler,
        // and a listener assigned later is not wired unless getChildView runs again.
        if (onFormatClickListener != null) {
            view.findViewById(R.id.tv_mp4).setOnClickListener(v -> onFormatClickListener.onClickFormat("mp4"));
            view.findViewById(R.id.tv_mkv).setOnClickListener(v -> onFormatClickListener.onClickFormat("mkv"));
            view.findViewById(R.id.tv_mov).setOnClickListener(v -> onFormatClickListener.onClickFormat("mov"));
            view.findViewById(R.id.tv_avi).setOnClickListener(v -> onFormatClickListener.onClickFormat("avi"));
            view.findViewById(R.id.tv_flv).setOnClickListener(v -> onFormatClickListener.onClickFormat("flv"));
            view.findViewById(R.id.tv_3gp).setOnClickListener(v -> onFormatClickListener.onClickFormat("3gp"));
            view.findViewById(R.id.tv_wmv).setOnClickListener(v -> onFormatClickListener.onClickFormat("wmv"));
            view.findViewById(R.id.tv_ts).setOnClickListener(v -> onFormatClickListener.onClickFormat("ts"));
            // Each string is the extension without a dot, and "ts" and "mpeg" are passed exactly
            // as written.
            view.findViewById(R.id.tv_mpeg).setOnClickListener(v -> onFormatClickListener.onClickFormat("mpeg"));
        }
    }

    public interface OnFormatClickListener {
        void onClickFormat(String format);
    }
}
