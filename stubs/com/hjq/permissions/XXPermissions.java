// Replaces XXPermissions (com.hjq.permissions.XXPermissions): the newer (OnPermissionCallback,
// isGranted, startPermissionActivity) and older (OnPermission, isHasPermission,
// gotoPermissionSettings) calls the app makes, asking through Android's own permission request.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        request((granted, denied, doNotAskAgain) -> {
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, doNotAskAgain);
        });
    }

    public void request(OnPermission callback) {
        request((granted, denied, doNotAskAgain) -> {
            if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.noPermission(denied, doNotAskAgain);
        });
    }

    private void request(PermissionFragment.Result result) {
        Activity activity = findActivity(context);
        if (activity == null || isGranted(context, permissions.toArray(new String[0]))) {
            // Nothing to ask, or nowhere to ask from: answer from what is held now
            PermissionFragment.answer(context, permissions, result, false);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), result);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
            return isGranted(context, Permission.WRITE_EXTERNAL_STORAGE)
                    && isGranted(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page in the system settings. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPermissionSettings(Context context) {
        startPermissionActivity(context);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
