package com.velnovex.geshi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A swatch of the QR colour grids (code, background and caption colour).
 */
public class QrColorBean {
    // 三行，每行五个
    private static final String[] COLORS = {
            "#000000", "#FFFFFF", "#8E8E93", "#FF4C47", "#FF2D55",
            "#FF9500", "#FFCC00", "#34C759", "#00C7BE", "#2F6BFF",
            "#5856D6", "#AF52DE", "#8B572A", "#1E3A5F", "#0B6E4F"
    };

    /**
     * Must stay a valid "#RRGGBB"; Color.parseColor throws IllegalArgumentException on anything it
     * cannot parse.
     */
    private String colorValue;

    public QrColorBean(String colorValue) {
        this.colorValue = colorValue;
    }

    /** Colour as "#RRGGBB", parseable with Color.parseColor. */
    public String getColorValue() {
        return colorValue;
    }

    /** A new list of all swatches, black first. */
    public static List<QrColorBean> getColorList() {
        // Index i lands in row i / 5, column i % 5, counting from 0; index 7 is row 1, column 2.
        List<QrColorBean> list = new ArrayList<>();
        for (String color : COLORS) {
            list.add(new QrColorBean(color));
        }
        return list;
    }
}
