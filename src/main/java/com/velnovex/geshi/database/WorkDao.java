package com.velnovex.geshi.database;

import java.util.List;

/**
 * Access to table_work. The implementation is the given WorkDao_Impl, which AppDatabase creates
 * itself; this interface is therefore not annotated with @Dao, so Room does not generate a second
 * implementation.
 */
public interface WorkDao {

    /**
     * INSERT OR ABORT; a uid of 0 gets a fresh rowid.
     *
     * @return the rowid of the new row
     */
    long insertWork(Work work);

    /**
     * Deletes the row with the work's uid.
     *
     * @return the number of rows deleted
     */
    int deleteWork(Work work);

    /**
     * Updates the row with the work's uid.
     *
     * @return the number of rows changed
     */
    int updateWork(Work work);

    /**
     * DELETE FROM table_work WHERE uid = ?
     *
     * @return the number of rows deleted
     */
    int deleteWorkById(long uid);

    /**
     * SELECT * FROM table_work WHERE fileType = 0 ORDER BY uid DESC
     */
    List<Work> getWorkVideoList();

    /**
     * SELECT * FROM table_work WHERE fileType = 1 ORDER BY uid DESC
     */
    List<Work> getWorkAudioList();

    /**
     * SELECT * FROM table_work WHERE fileType = 2 ORDER BY uid DESC
     */
    List<Work> getWorkPicList();
}
