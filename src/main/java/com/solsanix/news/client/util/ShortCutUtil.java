package com.solsanix.news.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.solsanix.news.client.app.NewsApplication;

/**
 * 桌面快捷方式
 */
public class ShortCutUtil {

    /**
     * Set once the launcher has accepted a shortcut request.
     */
    private static final String KEY_SHORTCUT_EXISTS = "shortcut_exists";

    public static boolean getShortCutExists() {
        return (boolean) SPUtils.get(NewsApplication.sAppContext, KEY_SHORTCUT_EXISTS, false);
    }

    /**
     * Asks the launcher whether a pinned shortcut labelled with the app name is already there.
     */
    public static boolean hasShortcut(Context context, int nameRes) {
        String name = context.getString(nameRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                for (ShortcutInfo info : manager.getPinnedShortcuts()) {
                    if (info.getShortLabel() != null && name.contentEquals(info.getShortLabel())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Requests a launcher shortcut that opens the app's launch activity. The flag is stored only
     * when the launcher supports the request.
     */
    public static void createShortCut(Context context, int iconRes, int nameRes) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.setAction(Intent.ACTION_MAIN);
        String name = context.getString(nameRes);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, name)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(launch)
                .build();
        if (ShortcutManagerCompat.requestPinShortcut(context, info, null)) {
            SPUtils.put(context, KEY_SHORTCUT_EXISTS, true);
        }
    }
}
