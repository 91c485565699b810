package com.velnovex.geshi.model;

/**
 * A target format of the PDF conversion, e.g. ("docx", "DOCX").
 */
public class FormatSetBean {
    /**
     * One string serves both the conversion request and the output extension, so changing it
     * changes both.
     */
    private String format;
    private String showTxt;

    public FormatSetBean(String format, String showTxt) {
        this.format = format;
        this.showTxt = showTxt;
    }

    /** Format sent to the conversion API and used as the file extension. */
    public String getFormat() {
        return format;
    }

    /** Label shown in the format grid. */
    public String getShowTxt() {
        return showTxt;
    }
}
