// This project's replacement of XXPermissions' Permission (com.hjq.permissions, not served by any
// registry), with only the constants the app uses.
package com.hjq.permissions;

/**
 * Permission names. MANAGE_EXTERNAL_STORAGE is the special "all files access" grant of Android 11+;
 * below Android 11 XXPermissions treats it as READ plus WRITE_EXTERNAL_STORAGE.
 */
public final class Permission {

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String CAMERA = "android.permission.CAMERA";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }

    public static final class Group {

        /** Read and write external storage. */
        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
