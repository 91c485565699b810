/*
 * Immutable pairing of a label, a preview icon and the MagicFilterType a video filter entry stands
 * for.
 */
package com.velnovex.geshi.model;

import androidx.annotation.DrawableRes;

import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;

/**
 * A video filter choice, e.g. ("温暖", R.mipmap.video_filter_antique, MagicFilterType.ANTIQUE).
 */
public class VideoFilterBean {
    private String title;
    @DrawableRes
    private int iconRes;
    /**
     * The filter type handed on when this entry is chosen; the label and icon only serve the list
     * display.
     */
    private MagicFilterType value;

    public VideoFilterBean(String title, @DrawableRes int iconRes, MagicFilterType value) {
        this.title = title;
        this.iconRes = iconRes;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    /** Preview icon (R.mipmap.video_filter_*). */
    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public MagicFilterType getValue() {
        return value;
    }
}
