/*
 * Pairs a label, a preview icon and a Filters value for each document-friendly camera filter, and
 * builds the fixed list of nine of them that the camera offers. Instances are immutable once
 * built.
 */
package com.velnovex.geshi.model;

import androidx.annotation.DrawableRes;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.filter.Filters;

import java.util.ArrayList;
import java.util.List;

/**
 * A live filter choice of the OCR camera.
 */
public class CameraFilterBean {
    private String filterTitle;
    @DrawableRes
    private int filterIcon;
    /**
     * The filter the camera applies when this entry is chosen.
     */
    private Filters filterValue;

    public CameraFilterBean(String filterTitle, @DrawableRes int filterIcon, Filters filterValue) {
        this.filterTitle = filterTitle;
        this.filterIcon = filterIcon;
        this.filterValue = filterValue;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    /** Preview icon (R.mipmap.filter_1 … filter_10). */
    @DrawableRes
    public int getFilterIcon() {
        return filterIcon;
    }

    public Filters getFilterValue() {
        return filterValue;
    }

    /**
     * A new list of the camera filters suited to documents, NONE first (the popup highlights the
     * first entry by default).
     */
    public static List<CameraFilterBean> getAllFilter() {
        // Built fresh on each call, so a caller may reorder or change its list without touching
        // another caller's.
        List<CameraFilterBean> list = new ArrayList<>();
        // Index 0 is the unfiltered entry.
        list.add(new CameraFilterBean("原图", R.mipmap.filter_1, Filters.NONE));
        list.add(new CameraFilterBean("自动", R.mipmap.filter_2, Filters.AUTO_FIX));
        list.add(new CameraFilterBean("黑白", R.mipmap.filter_3, Filters.BLACK_AND_WHITE));
        list.add(new CameraFilterBean("灰度", R.mipmap.filter_4, Filters.GRAYSCALE));
        list.add(new CameraFilterBean("增亮", R.mipmap.filter_5, Filters.BRIGHTNESS));
        list.add(new CameraFilterBean("对比度", R.mipmap.filter_6, Filters.CONTRAST));
        list.add(new CameraFilterBean("锐化", R.mipmap.filter_7, Filters.SHARPNESS));
        // Icons jump from filter_7 to filter_9 here, so from this entry on the icon number is not
        // the list position plus one.
        list.add(new CameraFilterBean("文档", R.mipmap.filter_9, Filters.DOCUMENTARY));
        list.add(new CameraFilterBean("补光", R.mipmap.filter_10, Filters.FILL_LIGHT));
        return list;
    }
}
