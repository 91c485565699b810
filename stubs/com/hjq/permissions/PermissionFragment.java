// Part of this project's replacement of XXPermissions (com.hjq.permissions, not served by any
// registry): the headless fragment that runs one request. Not called by the app directly.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks first for the runtime permissions still missing (RequestMultiplePermissions), then, on
 * Android 11+, for all-files access on the settings page when MANAGE_EXTERNAL_STORAGE is requested.
 * When both answers are in, it removes itself and reports: onGranted(all, true) when everything is
 * granted; otherwise onDenied(denied, doNotAskAgain) and, if some were granted, onGranted(granted,
 * false). doNotAskAgain is true when a denied runtime permission may no longer show its dialog
 * (no rationale to show); a denied all-files access is never "for good".
 */
public final class PermissionFragment extends Fragment {

    private static final String TAG = "com.hjq.permissions.PermissionFragment";

    private final Map<String, Boolean> runtimeResults = new HashMap<>();

    private final ActivityResultLauncher<String[]> runtimeLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                runtimeResults.putAll(result);
                requestAllFilesAccess();
            });

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> finishRequest());

    private List<String> allPermissions;
    private OnPermissionCallback callback;
    private boolean finished;

    public PermissionFragment() {
    }

    static void beginRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to request permissions");
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = permissions;
        fragment.callback = callback;
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allPermissions == null || callback == null) {
            // Recreated by the system after its request was lost: nothing to answer.
            finished = true;
            removeSelf();
            return;
        }
        requestRuntimePermissions();
    }

    private boolean allFilesApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * The runtime permissions behind one requested permission (MANAGE_EXTERNAL_STORAGE stands for
     * READ and WRITE below Android 11 and for none above).
     */
    private List<String> runtimeNames(String permission) {
        List<String> names = new ArrayList<>();
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (!allFilesApi()) {
                names.add(Permission.READ_EXTERNAL_STORAGE);
                names.add(Permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            names.add(permission);
        }
        return names;
    }

    private void requestRuntimePermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : allPermissions) {
            for (String name : runtimeNames(permission)) {
                if (!missing.contains(name) && !XXPermissions.isPermissionGranted(requireContext(), name)) {
                    missing.add(name);
                }
            }
        }
        if (missing.isEmpty()) {
            requestAllFilesAccess();
        } else {
            runtimeLauncher.launch(missing.toArray(new String[0]));
        }
    }

    private void requestAllFilesAccess() {
        if (finished) return;
        if (!allFilesApi() || !allPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                || XXPermissions.isPermissionGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            finishRequest();
            return;
        }
        Uri packageUri = Uri.parse("package:" + requireContext().getPackageName());
        try {
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri));
        } catch (ActivityNotFoundException e) {
            try {
                settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            } catch (ActivityNotFoundException e1) {
                finishRequest();
            }
        }
    }

    private boolean isGranted(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !allFilesApi()) {
            return isGranted(Permission.READ_EXTERNAL_STORAGE) && isGranted(Permission.WRITE_EXTERNAL_STORAGE);
        }
        return Boolean.TRUE.equals(runtimeResults.get(permission))
                || XXPermissions.isPermissionGranted(requireContext(), permission);
    }

    private void finishRequest() {
        if (finished) return;
        finished = true;
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : allPermissions) {
            if (isGranted(permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            for (String name : runtimeNames(permission)) {
                if (!isGranted(name) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    doNotAskAgain = true;
                }
            }
        }
        OnPermissionCallback requestCallback = callback;
        removeSelf();
        if (denied.isEmpty()) {
            requestCallback.onGranted(granted, true);
            return;
        }
        requestCallback.onDenied(denied, doNotAskAgain);
        if (!granted.isEmpty()) {
            requestCallback.onGranted(granted, false);
        }
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
