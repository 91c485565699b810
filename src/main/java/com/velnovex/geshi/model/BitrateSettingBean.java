package com.velnovex.geshi.model;

/**
 * A video bitrate choice, e.g. "2000k" with the label "高清".
 */
public class BitrateSettingBean {
    /**
     * Kept as text so it reaches FFmpeg unchanged, suffix included.
     */
    private String value;
    private String info;

    public BitrateSettingBean(String value, String info) {
        this.value = value;
        this.info = info;
    }

    /** Bitrate as passed to FFmpeg, e.g. "2000k". */
    public String getValue() {
        return value;
    }

    /** Quality label; may be empty. */
    public String getInfo() {
        return info;
    }
}
