package com.velnovex.geshi.constant;

import com.velnovex.geshi.model.FormatSetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Output formats offered when a PDF is converted to another type. The format is sent as the
 * conversion type and used as the extension of the result; the first entry is the default.
 */
public final class KeyConstant {

    private KeyConstant() {
    }

    public static List<FormatSetBean> getWordFormatList() {
        // A new list on every call, so callers may change it freely. The order matters because
        // entry 0 is the default, DOCX here.
        List<FormatSetBean> list = new ArrayList<>();
        list.add(new FormatSetBean("docx", "DOCX"));
        list.add(new FormatSetBean("doc", "DOC"));
        return list;
    }

    public static List<FormatSetBean> getImgFormatList() {
        List<FormatSetBean> list = new ArrayList<>();
        list.add(new FormatSetBean("jpg", "JPG"));
        list.add(new FormatSetBean("png", "PNG"));
        return list;
    }

    /**
     * A single entry is both the only choice and the default.
     */
    public static List<FormatSetBean> getPptFormatList() {
        List<FormatSetBean> list = new ArrayList<>();
        list.add(new FormatSetBean("pptx", "PPTX"));
        return list;
    }

    public static List<FormatSetBean> getTxtFormatList() {
        List<FormatSetBean> list = new ArrayList<>();
        list.add(new FormatSetBean("txt", "TXT"));
        return list;
    }

    public static List<FormatSetBean> getExcelFormatList() {
        List<FormatSetBean> list = new ArrayList<>();
        list.add(new FormatSetBean("xlsx", "XLSX"));
        list.add(new FormatSetBean("xls", "XLS"));
        return list;
    }
}
