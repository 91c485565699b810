/*
 * Builds the content of a bitrate picker popup: an original row showing the incoming bitrate text
 * and a vertical list of six preset rates from initData. The selection lives in bitratePosition
 * and videoBitrate, with -1 meaning the original row. Each tap on a preset or on the original row
 * rewrites both fields, and only the confirm button reports them to OnBitrateListener and then
 * asks it to close.
 */
package com.velnovex.geshi.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.BitrateSettingAdapter;
import com.velnovex.geshi.model.BitrateSettingBean;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BitrateSettingPopup implements CommonPopupWindow.ViewInterface {

    /**
     * Index into the list built by initData, or -1 when the original rate is kept; the constructor
     * value decides which row starts highlighted.
     */
    public int bitratePosition = -1;

    public OnBitrateListener onBitrateListener;
    public String videoBitrate;

    public BitrateSettingPopup(String videoBitrate, int bitratePosition, OnBitrateListener listener) {
        this.videoBitrate = videoBitrate;
        this.bitratePosition = bitratePosition;
        this.onBitrateListener = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onBitrateListener.onClickClose());
        // 码率选项
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginalValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        tvOriginalValue.setText(videoBitrate);
        // Captured before any click so the original row can restore the caller's text after a
        // preset has overwritten videoBitrate.
        String originalBitrate = videoBitrate;

        List<BitrateSettingBean> list = initData();
        RecyclerView rvBitrateSel = view.findViewById(R.id.rv_bitrate_sel);
        rvBitrateSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), RecyclerView.VERTICAL, false));
        BitrateSettingAdapter bitrateSettingAdapter = new BitrateSettingAdapter(list);
        rvBitrateSel.setAdapter(bitrateSettingAdapter);

        // A remembered index such as 2 highlights the "5000k" row instead of the original one.
        if (bitratePosition != -1) {
            ivOriginSel.setSelected(false);
            bitrateSettingAdapter.positionIndex = bitratePosition;
            bitrateSettingAdapter.notifyDataSetChanged();
        }

        // The position indexes the same list instance given to the adapter, so list.get(position)
        // matches the tapped row.
        bitrateSettingAdapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            bitrateSettingAdapter.positionIndex = position;
            bitrateSettingAdapter.notifyDataSetChanged();
            bitratePosition = position;
            // Stores the item's value as a string, for example "2000k".
            videoBitrate = String.valueOf(list.get(position).getValue());
        });

        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            bitrateSettingAdapter.positionIndex = -1;
            bitrateSettingAdapter.notifyDataSetChanged();
            // The rate goes back to the source value shown in the original row.
            bitratePosition = -1;
            videoBitrate = originalBitrate;
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The result goes out before the close request, so the listener has the choice before
            // it dismisses the popup.
            onBitrateListener.onResult(bitratePosition, videoBitrate);
            onBitrateListener.onClickClose();
        });
    }

    /**
     * Builds a new six-item list on each call; its order fixes what bitratePosition means, from 0
     * for "500k" to 5 for "25000k", and the last two entries carry empty labels.
     */
    public final List<BitrateSettingBean> initData() {
        List<BitrateSettingBean> list = new ArrayList<>();
        list.add(new BitrateSettingBean("500k", "标清"));
        list.add(new BitrateSettingBean("2000k", "高清"));
        list.add(new BitrateSettingBean("5000k", "超清"));
        list.add(new BitrateSettingBean("8000k", "蓝光"));
        list.add(new BitrateSettingBean("16000k", ""));
        list.add(new BitrateSettingBean("25000k", ""));
        return list;
    }

    public interface OnBitrateListener {
        void onResult(int position, String videoBitrate);

        void onClickClose();
    }
}
