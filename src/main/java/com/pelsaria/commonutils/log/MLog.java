/*
 * Static log calls at levels d, i and e, passed on to com.module.commonutil.MLog.
 */
package com.pelsaria.commonutils.log;

/**
 * 日志，交给 com.module.commonutil.MLog
 */
public class MLog {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null tag or message into the text "null", so the delegate never
        // gets a null string.
        com.module.commonutil.MLog.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        com.module.commonutil.MLog.d(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        com.module.commonutil.MLog.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        com.module.commonutil.MLog.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        com.module.commonutil.MLog.e(String.valueOf(tag), String.valueOf(msg), tr);
    }
}
