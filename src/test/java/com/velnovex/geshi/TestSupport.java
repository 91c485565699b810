package com.velnovex.geshi;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.database.AppDatabase;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Shared test set-up: each Robolectric test gets a new application and files, so the database singleton of an
 * earlier test is dropped.
 */
public final class TestSupport {
    private TestSupport() {}

    /** A new install: no database rows, no stored user, no free use spent (utilcode caches preferences statically). */
    public static void reset() throws Exception {
        resetDatabase();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    public static void resetDatabase() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AppDatabase old = (AppDatabase) f.get(null);
        if (old != null) old.close();
        f.set(null, null);
    }

    /** The text of the latest toast: utilcode's ToastUtils shows it in a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
