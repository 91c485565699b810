/*
 * Binds the popup's close, cancel and confirm controls to the listener. On confirm it parses the
 * typed split points and passes them on only when every piece is a valid page number.
 */
package com.velnovex.geshi.popup;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup body asking for split points: page numbers separated by "," or "，", e.g. "3,7" ends
 * parts after page 3 and page 7.
 */
public class SplicingPointPopup implements CommonPopupWindow.ViewInterface {
    public OnSplicingPointLister onSplicingPointLister;

    public SplicingPointPopup(OnSplicingPointLister listener) {
        onSplicingPointLister = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        EditText etInputPoint = view.findViewById(R.id.et_input_point);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onSplicingPointLister.onClosePopup());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onSplicingPointLister.onClosePopup());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<Integer> pointList = new ArrayList<>();
            try {
                // Splits on ASCII or full-width commas and skips empty pieces, as in "3,,7" or a
                // trailing comma. Order and duplicates are kept as typed, so "7,3,3" passes [7, 3,
                // 3].
                for (String s : etInputPoint.getText().toString().split("[,，]")) {
                    if (s.trim().isEmpty()) continue;
                    int point = Integer.parseInt(s.trim());
                    if (point < 1) throw new NumberFormatException();
                    pointList.add(point);
                }
            } catch (NumberFormatException e) {
                // Clearing drops a partly parsed list, so "3,x" or "3,0" ends with the toast
                // rather than passing [3].
                pointList.clear();
            }
            if (pointList.isEmpty()) {
                ToastUtils.showShort("请输入正确的拆分点!");
                return;
            }
            onSplicingPointLister.onConfirmClick(pointList);
        });
    }

    public interface OnSplicingPointLister {
        void onClosePopup();

        void onConfirmClick(List<Integer> pointList);
    }
}
