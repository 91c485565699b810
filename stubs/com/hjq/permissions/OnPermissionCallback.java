// This project's replacement of XXPermissions' OnPermissionCallback (com.hjq.permissions, not served
// by any registry), with only the members the app calls.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of XXPermissions.request. When only some permissions are granted, onDenied comes first
 * with the denied ones, then onGranted with the granted ones and allGranted false.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param allGranted  whether every requested permission is granted
     */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the denied permissions
     * @param doNotAskAgain whether one of them can no longer be asked for in the app (the user must
     *                      grant it on the settings page, see XXPermissions.startPermissionActivity)
     */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
