/*
 * Sends debug and error logs under the single tag "VideoCache", so they can be filtered together.
 */
package com.solsanix.news.client.util.titok.videocache;

import android.util.Log;

/**
 * 视频缓存的日志
 */
public class LogU {

    private static final String TAG = "VideoCache";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
