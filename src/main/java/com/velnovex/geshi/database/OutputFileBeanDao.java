/*
 * Room access to table_output_file. Insert returns the new row id, delete and update match on the
 * primary key, and lookups go by conversion time, file path or type, with lists ordered by id
 * descending.
 */
package com.velnovex.geshi.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Access to the result files of the document tools. Lists are newest first.
 */
@Dao
public interface OutputFileBeanDao {

    @Insert
    long insertBean(OutputFileBean bean);

    // 按主键 id 删除
    @Delete
    void deleteBean(OutputFileBean bean);

    // 按主键 id 更新
    @Update
    void updateBean(OutputFileBean bean);

    /**
     * LIMIT 1: if two rows share a time, an arbitrary one is returned; null when none match.
     */
    @Query("SELECT * FROM table_output_file WHERE conversionTime = :conversionTime LIMIT 1")
    OutputFileBean getBeanByTime(String conversionTime);

    @Query("SELECT * FROM table_output_file ORDER BY id DESC")
    List<OutputFileBean> getBeanList();

    @Query("SELECT * FROM table_output_file WHERE fileType = :fileType ORDER BY id DESC")
    List<OutputFileBean> getBeanListByType(String fileType);

    /**
     * Removes every row with this path, not only the first.
     */
    @Query("DELETE FROM table_output_file WHERE filePath = :filePath")
    void delByFilePath(String filePath);

    /**
     * Returns null when no row has this path.
     */
    @Query("SELECT * FROM table_output_file WHERE filePath = :filePath LIMIT 1")
    OutputFileBean getBeanByFilePath(String filePath);
}
