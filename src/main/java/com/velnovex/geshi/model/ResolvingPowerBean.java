/*
 * Keeps width and height as text, as given, so callers parse them or pass them on as strings.
 */
package com.velnovex.geshi.model;

/**
 * A video resolution choice, e.g. ("1280", "720", "横屏（16:9）").
 */
public class ResolvingPowerBean {
    /**
     * No numeric check is made; any string is stored.
     */
    private String width;
    private String height;
    private String info;

    public ResolvingPowerBean(String width, String height, String info) {
        this.width = width;
        this.height = height;
        this.info = info;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    /** Orientation and aspect label. */
    public String getInfo() {
        return info;
    }
}
