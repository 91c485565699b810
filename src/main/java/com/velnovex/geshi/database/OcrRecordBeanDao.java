package com.velnovex.geshi.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Access to the text-recognition records.
 */
@Dao
public interface OcrRecordBeanDao {

    @Insert
    void insertBean(OcrRecordBean bean);

    @Query("SELECT * FROM table_ocr_record ORDER BY id DESC")
    List<OcrRecordBean> getBeanList();
}
