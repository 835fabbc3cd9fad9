/*
 * Static helpers for click throttling, clipboard copying, installed-app checks and dialog sizing.
 * Only isSingle keeps state: one shared timestamp of the last accepted call, guarded by the class
 * lock.
 */
package com.solsanix.news.client.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 应用相关的小工具
 */
public class AppUtil {
    private static final long SINGLE_INTERVAL = 1000;
    private static long sLastTime;

    /**
     * 防止连续点击：距上次调用不足 1 秒返回 true
     */
    public static synchronized boolean isSingle() {
        long now = System.currentTimeMillis();
        // sLastTime moves only on accepted calls. For calls at 0, 400, 900 and 1000 ms, the ones
        // at 400 and 900 return true, and the one at 1000 is accepted again.
        if (now - sLastTime < SINGLE_INTERVAL) {
            return true;
        }
        sLastTime = now;
        return false;
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Same answer as checkAppInstalled, which it calls.
        return checkAppInstalled(context, packageName);
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 对话框宽度设为屏幕宽度的 85%
     */
    public static void fitDialog(Dialog dialog, WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Only the width changes, and the height stays as the window had it. On a 1080 px wide
        // screen the width becomes 918 px.
        params.width = (int) (dm.widthPixels * 0.85);
        dialog.getWindow().setAttributes(params);
    }
}
