// Replaces XXPermissions (com.hjq.permissions.XXPermissions): the newer (OnPermissionCallback,
// isGranted, startPermissionActivity) and older (OnPermission, isHasPermission,
// gotoPermissionSettings) calls the app makes. It asks through Android's own permission request
// (all-files access through its settings page on Android 11 and later) and answers from the result.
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

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {

    private interface Result {
        void onResult(List<String> granted, List<String> denied, boolean doNotAskAgain);
    }

    private static final AtomicInteger sNextKey = new AtomicInteger();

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

    /**
     * Asks for what is not held yet: first all-files access (its settings page), then the runtime
     * permissions in one system dialog. Without an activity that can take a result nothing can be
     * asked, and the answer is what is held now.
     */
    private void request(Result result) {
        Activity activity = findActivity(context);
        // This stub asks for nothing unless the context leads to a ComponentActivity. Otherwise it
        // answers at once from what is already held. The library can also ask from a plain
        // Activity.
        if (!(activity instanceof ComponentActivity) || isGranted(context, permissions.toArray(new String[0]))) {
            answer(result, false);
            return;
        }
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        String key = "com.hjq.permissions#" + sNextKey.getAndIncrement();
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (isSpecial(permission) || isGranted(context, permission)) continue;
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                runtime.add(Permission.WRITE_EXTERNAL_STORAGE);
                runtime.add("android.permission.READ_EXTERNAL_STORAGE");
            } else {
                runtime.add(permission);
            }
        }
        Runnable askRuntime = () -> {
            if (runtime.isEmpty()) {
                answer(result, true);
                return;
            }
            launchOnce(registry, key + "r", new ActivityResultContracts.RequestMultiplePermissions(),
                    runtime.toArray(new String[0]), grants -> answer(result, true));
        };
        if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && isSpecial(Permission.MANAGE_EXTERNAL_STORAGE)
                && !isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
            launchOnce(registry, key + "s", new ActivityResultContracts.StartActivityForResult(),
                    new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + context.getPackageName())), activityResult -> askRuntime.run());
        } else {
            askRuntime.run();
        }
    }

    /** Launches input once under key, and lets the key go when the result comes. */
    private static <I, O> void launchOnce(ActivityResultRegistry registry, String key,
                                          ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        launcher.set(registry.register(key, contract, output -> {
            launcher.get().unregister();
            callback.onActivityResult(output);
        }));
        launcher.get().launch(input);
    }

    /** Sorts the permissions asked for by what is held now; asked: the user was just asked. */
    private void answer(Result result, boolean asked) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        Activity activity = findActivity(context);
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Denied right after asking, with no rationale to show: the system no longer asks
                if (asked && activity != null && !isSpecial(permission)
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        result.onResult(granted, denied, doNotAskAgain);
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

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
            return isGranted(context, Permission.WRITE_EXTERNAL_STORAGE)
                    && isGranted(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** All-files access on Android 11 and later: granted on a settings page, not in the dialog. */
    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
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

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
