/*
 * Room entity for table_output_file describing one result file: name, path, size, a type tag and
 * the conversion time. It implements Serializable.
 */
package com.velnovex.geshi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A result file of the PDF and document tools.
 */
@Entity(tableName = "table_output_file")
public class OutputFileBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 until inserted; Room fills it in, and the DAO's delete and update match on it, so a bean
     * built by hand with id 0 matches no row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String fileName;

    private String filePath;

    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit.
     */
    private long fileSize;

    // format_pdf、format_word、format_excel、format_ppt、format_txt、format_img、format_html
    private String fileType;

    // yyyy-MM-dd HH:mm:ss，重命名时按它查回记录
    private String conversionTime;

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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getConversionTime() {
        return conversionTime;
    }

    public void setConversionTime(String conversionTime) {
        this.conversionTime = conversionTime;
    }
}
