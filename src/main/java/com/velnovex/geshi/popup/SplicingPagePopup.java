/*
 * Binds the close, cancel and confirm controls of the inflated popup view to the listener given at
 * construction. On confirm it reads the page count, and only a whole number of 1 or more reaches
 * onConfirmClick; any other input shows a toast instead.
 */
package com.velnovex.geshi.popup;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.CommonPopupWindow;

/**
 * Popup body asking how many pages each part of a split PDF gets.
 */
public class SplicingPagePopup implements CommonPopupWindow.ViewInterface {
    public OnSplicingPageLister onSplicingPageLister;

    public SplicingPagePopup(OnSplicingPageLister listener) {
        onSplicingPageLister = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        EditText etInputPage = view.findViewById(R.id.et_input_page);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onSplicingPageLister.onClosePopup());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onSplicingPageLister.onClosePopup());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            int page;
            try {
                // For example, " 5 " gives 5. Empty text, letters, or a number too large for int
                // throw and fall back to 0, which the check below rejects.
                page = Integer.parseInt(etInputPage.getText().toString().trim());
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) {
                ToastUtils.showShort("请输入正确的页数!");
                return;
            }
            onSplicingPageLister.onConfirmClick(page);
        });
    }

    public interface OnSplicingPageLister {
        void onClosePopup();

        void onConfirmClick(int page);
    }
}
