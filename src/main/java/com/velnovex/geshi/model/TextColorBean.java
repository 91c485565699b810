package com.velnovex.geshi.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour swatch of the watermark editor (brush, text and shape colours).
 */
public class TextColorBean {
    // 初始高亮
    private boolean selected;
    private int color;
    // 只有第一个（红色）为 true
    private boolean first;

    /**
     * first is passed in, not derived from position, so reordering the list means updating it too.
     */
    public TextColorBean(boolean selected, int color, boolean first) {
        this.selected = selected;
        this.color = color;
        this.first = first;
    }

    /** Whether the swatch is highlighted before any tap. */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Highlighting one swatch does not clear the others; the caller keeps a single highlight.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Colour as an ARGB int. */
    public int getColor() {
        return color;
    }

    /** True only for the first swatch of a list. */
    public boolean isFirst() {
        return first;
    }

    /**
     * A new list on each call, red first and highlighted, matching the editor's default Color.RED.
     */
    public static List<TextColorBean> getTextColorList() {
        // A new list on each call keeps selection flags set by one screen out of another.
        List<TextColorBean> list = new ArrayList<>();
        // Red is highlighted because it matches the editor's default colour; change both together.
        list.add(new TextColorBean(true, Color.parseColor("#FF0000"), true));
        list.add(new TextColorBean(false, Color.parseColor("#2A48FF"), false));
        list.add(new TextColorBean(false, Color.parseColor("#FFFFFF"), false));
        list.add(new TextColorBean(false, Color.parseColor("#000000"), false));
        list.add(new TextColorBean(false, Color.parseColor("#0CD76A"), false));
        list.add(new TextColorBean(false, Color.parseColor("#FBED2E"), false));
        list.add(new TextColorBean(false, Color.parseColor("#FB972E"), false));
        return list;
    }
}
