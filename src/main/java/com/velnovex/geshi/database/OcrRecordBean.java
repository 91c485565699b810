/*
 * Room entity for table_ocr_record that stores recognized text, the path of the image it came from
 * and the time it was added; it implements Serializable.
 */
package com.velnovex.geshi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A text-recognition result with the image it was read from.
 */
@Entity(tableName = "table_ocr_record")
public class OcrRecordBean implements Serializable {
    /**
     * Kept fixed so that serialized records still read back after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 before insert; Room assigns increasing ids, which the DAO's newest-first order relies on.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    // 识别出的文字
    private String result;

    private String imgPath;

    // yyyy-MM-dd HH:mm:ss
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
