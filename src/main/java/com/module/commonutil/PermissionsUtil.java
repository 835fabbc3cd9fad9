/*
 * Checks and requests Android runtime permissions and opens this app's system settings page.
 * checkPermissions and getPermissions both test each permission through checkPermission, which
 * compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED. getPermissions asks only for
 * the permissions not yet granted. startPermissionsSettings falls back to the general settings
 * screen when the app-details screen cannot be opened.
 */
package com.module.commonutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.IntRange;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    private final static String TAG = PermissionsUtil.class.getSimpleName();

    /**
     * The "package:" URI makes the settings screen open on this app's own details page.
     */
    private static Intent buildAppSettingsIntent(Context context) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + context.getPackageName()));
        return i;
    }

    /**
     * Stops and returns false at the first permission that is not granted; with no arguments the
     * loop never runs and the result is true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (!checkPermission(context, p)) return false;
        }
        return true;
    }

    public static boolean checkPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns how many permissions were missing. When that count is 0, requestPermissions is not
     * called, so no result will arrive in the activity's onRequestPermissionsResult for this
     * request code.
     */
    public  static int getPermissions(Activity act, @IntRange(from=0) int requesetCode, String... permissions){

        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!checkPermission(act, p)) list.add(p);
        }
        if(list.size() > 0) {
            ActivityCompat.requestPermissions(act, list.toArray(new String[list.size()]), requesetCode);
        }
        return list.size();
    }

    public static void startPermissionsSettings(Context context) {
        Intent newIntent = new Intent();
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent i = buildAppSettingsIntent(context);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no activity handles the app-details action, the general settings action is used
            // instead. If starting still throws, the catch tries the general action once more and
            // logs the first exception if that fails too.
            if (i.resolveActivity(context.getPackageManager()) == null) {
                i.setAction(Settings.ACTION_SETTINGS);
            }
            context.startActivity(i);
        } catch (Exception e) {
            try {
                i.setAction(Settings.ACTION_SETTINGS);
                context.startActivity(i);
            } catch (Exception ex) {
                MLog.e(TAG, "", e);
            }
        }
    }

}
