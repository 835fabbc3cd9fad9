/*
 * Requests a pinned home-screen shortcut that opens the app and, when the request is accepted for
 * delivery, records a flag through SPUtils. getShortCutExists reads that flag, while hasShortcut
 * asks the launcher for pinned shortcuts whose short label equals the app name; the two can
 * disagree, e.g. after the user removes the shortcut.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.solsanix.news.client.app.NewsApplication;

import java.util.List;

/**
 * 桌面快捷方式
 */
public class ShortCutUtil {
    /**
     * Preferences key holding a Boolean, written by createShortCut and read by getShortCutExists.
     */
    private static final String KEY_SHORTCUT_EXISTS = "shortcut_exists";

    /**
     * 是否已经创建过快捷方式（本地记录）
     */
    public static boolean getShortCutExists() {
        // A Boolean default makes SPUtils use the boolean getter, so the cast always succeeds; the
        // application context comes from NewsApplication.
        return (boolean) SPUtils.get(NewsApplication.getApp(), KEY_SHORTCUT_EXISTS, false);
    }

    /**
     * 桌面上是否已有以该名称固定的快捷方式
     */
    public static boolean hasShortcut(Context context, int appNameRes) {
        String name = context.getString(appNameRes);
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED);
        for (ShortcutInfoCompat info : shortcuts) {
            // contentEquals compares by characters because the label is a CharSequence, not
            // necessarily a String.
            if (name.contentEquals(info.getShortLabel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求桌面固定一个打开本应用的快捷方式
     */
    public static void createShortCut(Context context, int iconRes, int appNameRes) {
        // Without launcher support for pinning, the method returns silently and the flag stays
        // unset.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        String name = context.getString(appNameRes);
        // The app name serves as both id and label, so repeated requests reuse the same shortcut
        // id.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, name)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(launch.setAction(Intent.ACTION_MAIN))
                .build();
        // true means the request reached the launcher, not that the user confirmed it, so the flag
        // can be set for a shortcut that was never pinned.
        if (ShortcutManagerCompat.requestPinShortcut(context, info, null)) {
            SPUtils.put(context, KEY_SHORTCUT_EXISTS, true);
        }
    }
}
