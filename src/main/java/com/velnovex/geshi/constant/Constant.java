package com.velnovex.geshi.constant;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * App-wide constants.
 */
public final class Constant {
    // 形状类型，ShapeActivity 与 ShapeView/ArrowView 共用；0 表示未选择
    public static final int HOLLOW_SQUARE = 1, HOLLOW_CIRCLE = 2, SOLID_SQUARE = 3, SOLID_CIRCLE = 4, ARROW = 5;

    /**
     * Output folder of all works (video, audio and image results). FFmpeg and the downloads write
     * straight into it and do not create it, so it is created when this class is first used.
     */
    public static final String DEST_FILE_DIR;

    static {
        // Resolved once per process. If no Context can be reached yet, the fixed external path is
        // kept for the rest of the run.
        File dir = new File(getAppDir(), "works");
        // mkdirs returns false both when the folder exists and when it cannot be made. The result
        // is ignored either way.
        dir.mkdirs();
        DEST_FILE_DIR = dir.getAbsolutePath();
    }

    private Constant() {
    }

    /**
     * The app's folder on external storage (Android/data/&lt;package&gt;/files). Falls back to the
     * internal files folder when external storage is unavailable, and to the usual external path
     * of the package when no Context can be reached yet.
     */
    static File getAppDir() {
        Context context = getContext();
        if (context != null) {
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is not available.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            if (dir != null) {
                return dir;
            }
        }
        // Used only when no Context can be reached.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.huoyubai.pdfzj/files");
    }

    /**
     * The app's cache folder, used for temporary files; a sub-folder of {@link #getAppDir()} when no
     * Context can be reached.
     */
    static File getCacheDir() {
        Context context = getContext();
        if (context != null && context.getCacheDir() != null) {
            return context.getCacheDir();
        }
        return new File(getAppDir(), "cache");
    }

    // 取不到 Application 时返回 null（例如 Application 尚未创建）
    private static Context getContext() {
        try {
            // Any Throwable becomes null, so initialising the constant classes cannot fail here.
            return Utils.getApp();
        } catch (Throwable e) {
            return null;
        }
    }
}
