// This project's replacement of XXPermissions (com.hjq.permissions, not served by any registry),
// with only the members the app calls; it hands the requests on to Android's own permission APIs.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Request builder and permission checks.
 * <ul>
 * <li>Runtime permissions are checked with ContextCompat.checkSelfPermission and requested through
 * an Activity Result (RequestMultiplePermissions) of a headless fragment.</li>
 * <li>MANAGE_EXTERNAL_STORAGE on Android 11+ is Environment.isExternalStorageManager() and is asked
 * for on the settings page Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION; below Android 11
 * it stands for READ plus WRITE_EXTERNAL_STORAGE. On Android 11+ all-files access also counts as
 * READ and WRITE_EXTERNAL_STORAGE.</li>
 * </ul>
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(@NonNull Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Answers at once (onGranted with all true) when every permission is already granted;
     * otherwise hands the request to the interceptor, which starts it.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an Activity (or a Fragment attached to one)");
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> allPermissions = new ArrayList<>(permissions);
        if (isGranted(activity, allPermissions)) {
            if (callback != null) {
                callback.onGranted(allPermissions, true);
            }
            return;
        }
        IPermissionInterceptor requestInterceptor = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        requestInterceptor.requestPermissions(activity, callback != null ? callback : (list, all) -> {
        }, allPermissions);
    }

    public static boolean isGranted(@NonNull Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(@NonNull Context context, @NonNull List<String> permissions) {
        if (permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's settings page, where the user grants what was denied for good.
     */
    public static void startPermissionActivity(@NonNull Context context) {
        startPermissionActivity(context, new ArrayList<>());
    }

    public static void startPermissionActivity(@NonNull Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /**
     * The all-files access page when MANAGE_EXTERNAL_STORAGE is among the permissions on Android
     * 11+, else the app details page.
     */
    public static void startPermissionActivity(@NonNull Context context, @NonNull List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        List<Intent> intents = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            intents.add(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri));
            intents.add(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
        intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri));
        intents.add(new Intent(Settings.ACTION_SETTINGS));
        boolean fromActivity = findActivity(context) != null;
        for (Intent intent : intents) {
            if (!fromActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
                // try the next, more general page
            }
        }
    }

    /**
     * Whether one permission is granted, with MANAGE_EXTERNAL_STORAGE handled as described above.
     */
    static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        boolean allFilesApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (allFilesApi) {
                return isExternalStorageManager(context);
            }
            return isRuntimeGranted(context, Permission.READ_EXTERNAL_STORAGE)
                    && isRuntimeGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        if (allFilesApi && (Permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                && isExternalStorageManager(context)) {
            return true;
        }
        return isRuntimeGranted(context, permission);
    }

    /**
     * Environment.isExternalStorageManager(); where the platform cannot name the app's package for
     * its uid (it reads the first package of the uid, absent e.g. under Robolectric), the same
     * rule is applied with the context's package: the app-op decides, and its default mode
     * defers to the MANAGE_EXTERNAL_STORAGE permission.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    static boolean isExternalStorageManager(@NonNull Context context) {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
            int mode = appOps == null ? AppOpsManager.MODE_DEFAULT : appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return isRuntimeGranted(context, Permission.MANAGE_EXTERNAL_STORAGE);
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    static boolean isRuntimeGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
