/*
 * Fills a filter picker popup with a five-column grid of every filter from
 * CameraFilterBean.getAllFilter(). There is no confirm step: each tap highlights the tapped cell
 * and hands its Filters object straight to the listener, and the close icon only asks the listener
 * to close.
 */
package com.velnovex.geshi.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.ocr.CameraFilterAdapter;
import com.velnovex.geshi.model.CameraFilterBean;
import com.velnovex.geshi.model.filter.Filters;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class CameraFilterPopup implements CommonPopupWindow.ViewInterface {

    public OnCameraFilterListener onSettingClickListener;

    public CameraFilterPopup(OnCameraFilterListener listener) {
        onSettingClickListener = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RecyclerView rvCameraFilter = view.findViewById(R.id.rv_camera_filter);
        // Five cells per row, so twelve filters, for example, would fill three rows of five, five
        // and two.
        rvCameraFilter.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        CameraFilterAdapter cameraFilterAdapter = new CameraFilterAdapter(CameraFilterBean.getAllFilter());
        rvCameraFilter.setAdapter(cameraFilterAdapter);

        ivClose.setOnClickListener(view1 -> {
            if (onSettingClickListener != null) {
                onSettingClickListener.onCloseClick();
            }
        });

        // The whole grid is redrawn after positionIndex moves so the old highlight clears; a null
        // listener is skipped but the highlight still moves.
        cameraFilterAdapter.setOnItemClickListener((position, bean) -> {
            cameraFilterAdapter.positionIndex = position;
            cameraFilterAdapter.notifyDataSetChanged();
            if (onSettingClickListener != null) {
                onSettingClickListener.onAdapterItemClick(bean);
            }
        });
    }

    public interface OnCameraFilterListener {
        void onAdapterItemClick(Filters bean);

        void onCloseClick();
    }
}
