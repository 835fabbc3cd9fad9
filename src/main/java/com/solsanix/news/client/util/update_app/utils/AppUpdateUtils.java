/*
 * Update helpers. One reads this app's own version code from the package manager, and the other
 * stores a version the user chose to skip through SPUtils under one fixed key.
 */
package com.solsanix.news.client.util.update_app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solsanix.news.client.util.SPUtils;

/**
 * 版本更新用到的工具
 */
public class AppUpdateUtils {
    private static final String KEY_IGNORE_VERSION = "ignore_version";

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field; newer API levels deprecate it in favour of
            // getLongVersionCode.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    /**
     * 记住用户选择忽略的新版本
     */
    public static void saveIgnoreVersion(Context context, String newVersion) {
        SPUtils.put(context, KEY_IGNORE_VERSION, newVersion);
    }
}
