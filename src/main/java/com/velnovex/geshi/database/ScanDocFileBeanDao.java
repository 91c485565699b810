/*
 * Room access to table_scan_doc_file. It offers single and bulk inserts, deletion of every row
 * from one source, and listings ordered by id descending that always filter on type and may also
 * filter on source and a name keyword.
 */
package com.velnovex.geshi.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Access to the scanned and shared documents. Lists are newest first.
 */
@Dao
public interface ScanDocFileBeanDao {

    @Insert
    void insertBean(ScanDocFileBean bean);

    /**
     * The whole list is inserted in one transaction; under the default abort strategy a conflict
     * undoes the batch.
     */
    @Insert
    void insertAllBean(List<ScanDocFileBean> beans);

    /**
     * Removes all rows of that source, whatever their type.
     */
    @Query("DELETE FROM table_scan_doc_file WHERE fileSource = :fileSource")
    void deleteByFileSource(String fileSource);

    @Query("SELECT * FROM table_scan_doc_file WHERE fileType = :fileType ORDER BY id DESC")
    List<ScanDocFileBean> getBeanList(String fileType);

    /**
     * The keyword matches anywhere in the name, so "rep" finds "report.pdf". % and _ in the
     * keyword act as wildcards, and SQLite's LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM table_scan_doc_file WHERE fileType = :fileType AND fileName LIKE '%' || :keyword || '%' ORDER BY id DESC")
    List<ScanDocFileBean> getBeanListByKeyword(String fileType, String keyword);

    @Query("SELECT * FROM table_scan_doc_file WHERE fileType = :fileType AND fileSource = :fileSource ORDER BY id DESC")
    List<ScanDocFileBean> getBeanListBySource(String fileType, String fileSource);

    // 类型、来源与关键字同时满足
    @Query("SELECT * FROM table_scan_doc_file WHERE fileType = :fileType AND fileSource = :fileSource AND fileName LIKE '%' || :keyword || '%' ORDER BY id DESC")
    List<ScanDocFileBean> getBeanListBySourceOrKeyword(String fileType, String fileSource, String keyword);
}
