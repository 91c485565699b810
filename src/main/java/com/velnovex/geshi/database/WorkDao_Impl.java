/*
 * Stores Work records in table_work through Room, deletes and updates them by uid, and reads them
 * back as lists filtered by fileType. The constructor builds one adapter or shared statement per
 * write query against the given database. Each write method then wraps its adapter or statement in
 * its own transaction, while the three list queries run without one and map each cursor row into a
 * new Work. Every query and write method calls assertNotSuspendingTransaction first, so none may
 * be called from inside a suspending transaction.
 */
package com.velnovex.geshi.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDao_Impl implements WorkDao {
  // Database that the adapters and statements below are created against; each method opens its
  // transactions on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Work> __insertionAdapterOfWork;

  // Deletes by uid only; the other Work fields are never read.
  public final EntityDeletionOrUpdateAdapter<Work> __deletionAdapterOfWork;

  // Rewrites every column of the row whose uid matches the given Work.
  public final EntityDeletionOrUpdateAdapter<Work> __updateAdapterOfWork;

  // Shared compiled statements: each use must acquire one and release it afterwards, so the next
  // caller can take it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteWorkById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteWorkByFilePath;

  public WorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWork = new EntityInsertionAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of a uid of 0, so a Work left at uid 0 lets the
        // database pick the key, while a nonzero uid is stored as given; OR ABORT makes a key
        // clash throw instead of replacing the row.
        return "INSERT OR ABORT INTO `table_work` (`uid`,`fileType`,`fileName`,`localSavePath`,`time`,`fromUrl`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        // Placeholder indexes follow the column list above: 1 uid, 2 fileType, 3 fileName, 4
        // localSavePath, 5 time, 6 fromUrl.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFileType());
        // The three text fields may be null, so each is bound with bindNull in that case, since
        // bindString does not accept null.
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getLocalSavePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalSavePath());
        }
        stmt.bindLong(5, value.getTime());
        if (value.getFromUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromUrl());
        }
      }
    };
    this.__deletionAdapterOfWork = new EntityDeletionOrUpdateAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_work` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        // Only the uid is bound, so a Work with just its uid set is enough to delete the row.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfWork = new EntityDeletionOrUpdateAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        // The uid is both set and matched, so the row keeps its key; this update cannot move a row
        // to another uid, and a Work whose uid has no row changes nothing.
        return "UPDATE OR ABORT `table_work` SET `uid` = ?,`fileType` = ?,`fileName` = ?,`localSavePath` = ?,`time` = ?,`fromUrl` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFileType());
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getLocalSavePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalSavePath());
        }
        stmt.bindLong(5, value.getTime());
        if (value.getFromUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromUrl());
        }
        // Parameter 7 is the WHERE uid, bound from the same getter as parameter 1.
        stmt.bindLong(7, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteWorkById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a bare uid, so callers need no Work
        // object.
        final String _query = "DELETE FROM table_work WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkByFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose localSavePath equals the bound value; several rows can share one
        // path, and all of them go.
        final String _query = "DELETE FROM table_work WHERE localSavePath = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertWork(final Work work) {
    // Throws before any transaction is opened if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; a constraint failure throws here, which skips
      // setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfWork.insertAndReturnId(work);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only when setTransactionSuccessful ran; otherwise the change is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWork(final Work work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the count of rows whose uid matched, 0 when none did.
      _total += __deletionAdapterOfWork.handle(work);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateWork(final Work work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count of rows updated; 0 means no row had this uid, and that is returned rather than
      // thrown.
      _total += __updateAdapterOfWork.handle(work);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWorkById(final long uid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it is given back in the finally block even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkById.acquire();
    int _argIndex = 1;
    // The uid is bound before the transaction starts; only the execute step runs inside it.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Number of deleted rows, 0 for an unknown uid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free for the next caller.
      __preparedStmtOfDeleteWorkById.release(_stmt);
    }
  }

  @Override
  public List<Work> getWorkVideoList() {
    // fileType 0 selects this list, while 1 and 2 are read by getWorkAudioList and getWorkPicList;
    // the highest uid comes first.
    final String _sql = "SELECT * FROM table_work WHERE fileType = 0 ORDER BY uid DESC";
    // Zero bind arguments; the query object comes from a shared pool and is returned in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfLocalSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localSavePath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFromUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUrl");
      // Pre-sized to the row count; no matching rows gives an empty list, never null.
      final List<Work> _result = new ArrayList<Work>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Work _item;
        _item = new Work();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileName;
        // Text columns are checked with isNull so that SQL NULL stays null in the Work.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpLocalSavePath;
        if (_cursor.isNull(_cursorIndexOfLocalSavePath)) {
          _tmpLocalSavePath = null;
        } else {
          _tmpLocalSavePath = _cursor.getString(_cursorIndexOfLocalSavePath);
        }
        _item.setLocalSavePath(_tmpLocalSavePath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpFromUrl;
        if (_cursor.isNull(_cursorIndexOfFromUrl)) {
          _tmpFromUrl = null;
        } else {
          _tmpFromUrl = _cursor.getString(_cursorIndexOfFromUrl);
        }
        _item.setFromUrl(_tmpFromUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Work> getWorkAudioList() {
    // Same mapping as getWorkVideoList, for rows with fileType 1, highest uid first.
    final String _sql = "SELECT * FROM table_work WHERE fileType = 1 ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfLocalSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localSavePath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFromUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUrl");
      final List<Work> _result = new ArrayList<Work>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Work _item;
        _item = new Work();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpLocalSavePath;
        if (_cursor.isNull(_cursorIndexOfLocalSavePath)) {
          _tmpLocalSavePath = null;
        } else {
          _tmpLocalSavePath = _cursor.getString(_cursorIndexOfLocalSavePath);
        }
        _item.setLocalSavePath(_tmpLocalSavePath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpFromUrl;
        if (_cursor.isNull(_cursorIndexOfFromUrl)) {
          _tmpFromUrl = null;
        } else {
          _tmpFromUrl = _cursor.getString(_cursorIndexOfFromUrl);
        }
        _item.setFromUrl(_tmpFromUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Work> getWorkPicList() {
    // Same mapping again, for rows with fileType 2.
    final String _sql = "SELECT * FROM table_work WHERE fileType = 2 ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfLocalSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localSavePath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFromUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUrl");
      final List<Work> _result = new ArrayList<Work>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Work _item;
        _item = new Work();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpLocalSavePath;
        if (_cursor.isNull(_cursorIndexOfLocalSavePath)) {
          _tmpLocalSavePath = null;
        } else {
          _tmpLocalSavePath = _cursor.getString(_cursorIndexOfLocalSavePath);
        }
        _item.setLocalSavePath(_tmpLocalSavePath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpFromUrl;
        if (_cursor.isNull(_cursorIndexOfFromUrl)) {
          _tmpFromUrl = null;
        } else {
          _tmpFromUrl = _cursor.getString(_cursorIndexOfFromUrl);
        }
        _item.setFromUrl(_tmpFromUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every Work column is bound and read directly as a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
