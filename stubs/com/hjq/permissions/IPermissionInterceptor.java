// This project's replacement of XXPermissions' IPermissionInterceptor (com.hjq.permissions, not
// served by any registry), with only the members the app calls.
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Hook around a permission request. It is called only when some permission still has to be asked
 * for; overrides call IPermissionInterceptor.super.requestPermissions to start the request.
 */
public interface IPermissionInterceptor {

    /**
     * Starts the system request (the runtime permission dialog, or the settings page for
     * MANAGE_EXTERNAL_STORAGE) and reports the outcome to callback.
     */
    default void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback,
                                    @NonNull List<String> allPermissions) {
        PermissionFragment.beginRequest(activity, new ArrayList<>(allPermissions), callback);
    }
}
