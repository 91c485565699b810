package com.velnovex.geshi.model;

/**
 * An output format choice, e.g. ("MP3", "mp3") or ("清晰优先", "png").
 */
public class FormatTypeBean {
    private String name;
    /**
     * The name may describe quality rather than format, as in ("清晰优先", "png"); branch on this
     * value.
     */
    private String formatType;

    public FormatTypeBean(String name, String formatType) {
        this.name = name;
        this.formatType = formatType;
    }

    /** Label shown in the list. */
    public String getName() {
        return name;
    }

    /** Lowercase file extension of the format. */
    public String getFormatType() {
        return formatType;
    }
}
