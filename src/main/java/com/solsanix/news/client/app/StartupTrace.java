/*
 * Debug-log helpers that time startup steps under the tag StartupTrace. A caller keeps the value
 * begin returns and passes it to end, which logs the elapsed SystemClock.elapsedRealtime
 * difference. For example, begin at 1200 and end at 1450 logs 250ms. mark logs a single point, and
 * async also logs the current thread's name.
 */
package com.solsanix.news.client.app;

import android.os.SystemClock;
import android.util.Log;

/**
 * 启动耗时日志：begin 返回开始时间，end 打印经过的毫秒数。
 */
public class StartupTrace {
    private static final String TAG = "StartupTrace";

    public static long begin(String name) {
        Log.d(TAG, "begin " + name);
        return SystemClock.elapsedRealtime();
    }

    public static void end(String name, long begin) {
        Log.d(TAG, "end " + name + " " + (SystemClock.elapsedRealtime() - begin) + "ms");
    }

    public static void mark(String name) {
        Log.d(TAG, "mark " + name);
    }

    public static void async(String name) {
        Log.d(TAG, "async " + name + " thread=" + Thread.currentThread().getName());
    }
}
