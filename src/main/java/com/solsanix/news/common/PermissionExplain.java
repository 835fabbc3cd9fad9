package com.solsanix.news.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 权限说明：记录用户拒绝某项权限的时间，冷却期内不再请求。
 */
public class PermissionExplain {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("permission_explain", Context.MODE_PRIVATE);
    }

    /**
     * Stores now as the time the permission behind key was last denied.
     */
    public static void recordDeny(Context context, String key) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /**
     * True while less than cooldownMs has passed since the last denial recorded under key.
     */
    public static boolean inCooldown(Context context, String key, long cooldownMs) {
        long deniedAt = prefs(context).getLong(key, 0L);
        return deniedAt > 0 && System.currentTimeMillis() - deniedAt < cooldownMs;
    }
}
