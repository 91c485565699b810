package com.velnovex.geshi.constant;

import java.io.File;

/**
 * Folders and temporary files of the document, OCR, QR code and audio tools. Every folder is
 * created when this class is first used.
 */
public final class FileConstant {
    // 音频结果与 Constant.DEST_FILE_DIR 同一目录
    public static final String DEST_FILE_DIR = Constant.DEST_FILE_DIR;

    // PDF/文档转换结果目录
    public static final File SAVE_DOC_FILE_DIR = new File(Constant.getAppDir(), "doc");

    // 转换下载、PDF 提取的图片目录
    public static final File SAVE_IMG_FILE_DIR = new File(Constant.getAppDir(), "img");

    // OCR 拍照临时目录
    public static final String CAMERA_SAVE_FOLDER = new File(Constant.getAppDir(), "camera").getAbsolutePath();

    // 二维码 logo 与背景的临时图片
    public static final String QR_LOGO_TEMP = new File(Constant.getCacheDir(), "qr_logo_temp.png").getAbsolutePath();
    /**
     * Both temporary images live in the cache folder, so creating the parent of one covers the
     * other.
     */
    public static final String QR_BG_TEMP = new File(Constant.getCacheDir(), "qr_bg_temp.png").getAbsolutePath();

    static {
        // Static initialisers run in text order, so this block must stay below the fields. Moved
        // above them, it would read null values.
        new File(DEST_FILE_DIR).mkdirs();
        SAVE_DOC_FILE_DIR.mkdirs();
        SAVE_IMG_FILE_DIR.mkdirs();
        new File(CAMERA_SAVE_FOLDER).mkdirs();
        new File(QR_LOGO_TEMP).getParentFile().mkdirs();
    }

    private FileConstant() {
    }
}
