/*
 * Returns the channel id through AppConfig, and the version name from the package manager's record
 * of this app's own package.
 */
package com.solsanix.news.client.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solsanix.news.client.http.AppConfig;

/**
 * 应用信息：渠道号、版本名
 */
public class AppInfoUtil {

    public static String getAppChannelId(Context context) {
        return AppConfig.getAppChannelId(context);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty name instead of an exception.
            return "";
        }
    }
}
