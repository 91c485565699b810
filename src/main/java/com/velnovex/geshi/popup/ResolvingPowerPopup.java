/*
 * Builds a resolution picker popup with an original row showing the incoming width×height and a
 * list of fifteen preset sizes from initData. Width, height and resolvingPowerPosition (-1 for the
 * original row) are rewritten on every tap. The confirm button reports all three to
 * OnResolvingPowerListener and then asks it to close. Width and height stay strings throughout, so
 * no numeric check is made.
 */
package com.velnovex.geshi.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.ResolvingPowerAdapter;
import com.velnovex.geshi.model.ResolvingPowerBean;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ResolvingPowerPopup implements CommonPopupWindow.ViewInterface {

    /**
     * Index into the fifteen-item list from initData, or -1 when the source size is kept.
     */
    public int resolvingPowerPosition = -1;
    public String videoWidth;
    public String videoHeight;
    public OnResolvingPowerListener onResolvingPowerListener;

    public ResolvingPowerPopup(String videoWidth, String videoHeight, int resolvingPowerPosition, OnResolvingPowerListener listener) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.resolvingPowerPosition = resolvingPowerPosition;
        this.onResolvingPowerListener = listener;
    }

    /**
     * The lint suppression covers the concatenated width×height text set on the original row.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onResolvingPowerListener.onClickClose());
        // 分辨率选项
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginalValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        // Joins the two strings with a multiplication sign, so "1920" and "1080" show as
        // "1920×1080".
        tvOriginalValue.setText(videoWidth + "×" +
                videoHeight);
        // Both values are captured before any click, because the item handler overwrites the
        // fields.
        String originalWidth = videoWidth;
        String originalHeight = videoHeight;

        List<ResolvingPowerBean> list = initData();
        RecyclerView rvResolvingPowerSel = view.findViewById(R.id.rv_resolving_power_sel);
        rvResolvingPowerSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), RecyclerView.VERTICAL, false));
        ResolvingPowerAdapter resolvingPowerAdapter = new ResolvingPowerAdapter(list);
        rvResolvingPowerSel.setAdapter(resolvingPowerAdapter);

        // A remembered index such as 4 highlights the fifth preset instead of the original row.
        if (resolvingPowerPosition != -1) {
            ivOriginSel.setSelected(false);
            resolvingPowerAdapter.positionIndex = resolvingPowerPosition;
            resolvingPowerAdapter.notifyDataSetChanged();
        }

        resolvingPowerAdapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            resolvingPowerAdapter.positionIndex = position;
            resolvingPowerAdapter.notifyDataSetChanged();
            // Width and height are read from the same bean, so the reported pair always matches
            // one preset row.
            videoHeight = list.get(position).getHeight();
            videoWidth = list.get(position).getWidth();
            resolvingPowerPosition = position;
        });

        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            resolvingPowerAdapter.positionIndex = -1;
            resolvingPowerAdapter.notifyDataSetChanged();
            // Width and height go back to the source size shown in the original row.
            resolvingPowerPosition = -1;
            videoWidth = originalWidth;
            videoHeight = originalHeight;
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Reports the size last chosen; with no taps it returns the constructor's width,
            // height and position unchanged.
            onResolvingPowerListener.onResult(resolvingPowerPosition, videoWidth, videoHeight);
            onResolvingPowerListener.onClickClose();
        });
    }

    /**
     * Row order fixes what resolvingPowerPosition means: rows come in groups of three that share a
     * label, for example indices 0 to 2 carry the 16:9 label and 12 to 14 the last label.
     */
    public final List<ResolvingPowerBean> initData() {
        List<ResolvingPowerBean> list = new ArrayList<>();
        list.add(new ResolvingPowerBean("960", "540", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("1280", "720", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("1920", "1080", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("540", "960", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("720", "1280", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("1080", "1920", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("1280", "960", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("640", "480", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("320", "240", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("960", "1280", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("480", "640", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("240", "320", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("1366", "768", "其他屏幕"));
        list.add(new ResolvingPowerBean("1600", "1024", "其他屏幕"));
        list.add(new ResolvingPowerBean("2560", "1440", "其他屏幕"));
        return list;
    }

    public interface OnResolvingPowerListener {
        void onResult(int position, String videoWidth, String videoHeight);

        void onClickClose();
    }
}
