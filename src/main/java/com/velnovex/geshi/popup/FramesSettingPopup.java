/*
 * Builds a frame-rate picker popup: an original row with the incoming rate and a list of twelve
 * preset rates. framesPosition (-1 for the original row) and videoFrameRate change on each tap.
 * Only the confirm button passes them to OnFramesSettingListener, then asks it to close.
 */
package com.velnovex.geshi.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.FramesSettingAdapter;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FramesSettingPopup implements CommonPopupWindow.ViewInterface {

    public int framesPosition = -1;
    public OnFramesSettingListener onFramesSettingListener;
    public String videoFrameRate;

    public FramesSettingPopup(String videoFrameRate, int framesPosition, OnFramesSettingListener listener) {
        this.videoFrameRate = videoFrameRate;
        this.framesPosition = framesPosition;
        onFramesSettingListener = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onFramesSettingListener.onClickClose());
        // 帧率选项
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginalValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        // Only the display is rounded to two decimals, so "29.970029" shows as "29.97" while
        // videoFrameRate keeps the full text; the text must parse as a double or parseDouble
        // throws.
        tvOriginalValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(videoFrameRate)));
        // Saved so that tapping the original row restores the caller's unrounded text.
        String originalFrameRate = videoFrameRate;

        List<Double> list = initData();
        RecyclerView rvFramesSel = view.findViewById(R.id.rv_frames_sel);
        rvFramesSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), RecyclerView.VERTICAL, false));
        FramesSettingAdapter framesSettingAdapter = new FramesSettingAdapter(list);
        rvFramesSel.setAdapter(framesSettingAdapter);

        // A remembered index such as 1 highlights 29.97 instead of the original row.
        if (framesPosition != -1) {
            ivOriginSel.setSelected(false);
            framesSettingAdapter.positionIndex = framesPosition;
            framesSettingAdapter.notifyDataSetChanged();
        }

        framesSettingAdapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            framesSettingAdapter.positionIndex = position;
            framesSettingAdapter.notifyDataSetChanged();
            framesPosition = position;
            // String.valueOf on a Double drops the extra zeros, so the preset 1.00 is reported as
            // "1.0" while 23.97 stays "23.97".
            videoFrameRate = String.valueOf(list.get(position));
        });

        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            framesSettingAdapter.positionIndex = -1;
            framesSettingAdapter.notifyDataSetChanged();
            // videoFrameRate goes back to the source rate shown in the original row.
            framesPosition = -1;
            videoFrameRate = originalFrameRate;
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onFramesSettingListener.onResult(framesPosition, videoFrameRate);
            onFramesSettingListener.onClickClose();
        });
    }

    /**
     * The order is not sorted: the three fractional rates come first, then whole rates from 1 to
     * 60, so index 3 is 1.0 and index 11 is 60.0.
     */
    public final List<Double> initData() {
        List<Double> list = new ArrayList<>();
        list.add(23.97);
        list.add(29.97);
        list.add(59.94);
        list.add(1.00);
        list.add(2.00);
        list.add(5.00);
        list.add(10.00);
        list.add(12.00);
        list.add(15.00);
        list.add(20.00);
        list.add(50.00);
        list.add(60.00);
        return list;
    }

    public interface OnFramesSettingListener {
        void onResult(int position, String videoFrameRate);

        void onClickClose();
    }
}
