/*
 * Room entity for table_scan_doc_file describing one listed document: name, path, size, a source
 * label, a type tag and the time it was added. The DAO filters on fileType and fileSource with
 * exact string equality, so they must hold exactly the values that callers query with.
 */
package com.velnovex.geshi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A document found on the device or shared into the app, listed for the PDF tools.
 */
@Entity(tableName = "table_scan_doc_file")
public class ScanDocFileBean implements Serializable {
    /**
     * Kept fixed so that serialized records still read back after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 until inserted; Room assigns increasing ids, which the newest-first lists rely on.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String fileName;

    private String filePath;

    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit.
     */
    private long fileSize;

    // 来源："微信"、"QQ"、"本地"
    private String fileSource;

    // format_pdf、format_word、format_excel、format_ppt、format_txt、format_img、format_html、format_rtf、other
    private String fileType;

    // yyyy-MM-dd HH:mm:ss
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSource() {
        return fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
