package com.velnovex.geshi;

import com.velnovex.geshi.database.AppDatabase;

import java.lang.reflect.Field;

/**
 * Shared test set-up: each Robolectric test gets a new application and files, so the database singleton of an
 * earlier test is dropped.
 */
public final class TestSupport {
    private TestSupport() {}

    public static void resetDatabase() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AppDatabase old = (AppDatabase) f.get(null);
        if (old != null) old.close();
        f.set(null, null);
    }
}
