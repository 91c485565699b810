/*
 * Holds one process-wide Room database, created lazily under double-checked locking, and hands out
 * its DAOs. Room generates the three abstract DAOs; the WorkDao is built by hand once per database
 * instance and cached.
 */
package com.velnovex.geshi.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database. The callers query on the main thread, so main-thread queries are
 * allowed. WorkDao is not a Room DAO: its implementation is the given WorkDao_Impl, created here.
 */
@Database(entities = {Work.class, ScanDocFileBean.class, OutputFileBean.class, OcrRecordBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "app_database.db";

    // volatile, so a thread that reads a non-null instance also sees it fully built.
    private static volatile AppDatabase instance;

    private WorkDao workDao;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an activity;
                    // the given context is used when it has no application context.
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    // With fallbackToDestructiveMigration, a version change with no migration
                    // drops and recreates the tables, losing stored rows.
                    instance = Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public WorkDao workDao() {
        // Synchronized, so two threads asking at the same time get the same WorkDao_Impl.
        synchronized (this) {
            if (workDao == null) {
                workDao = new WorkDao_Impl(this);
            }
            return workDao;
        }
    }

    public abstract ScanDocFileBeanDao scanDocFileBeanDao();

    public abstract OutputFileBeanDao outputFileBeanDao();

    public abstract OcrRecordBeanDao ocrRecordBeanDao();
}
