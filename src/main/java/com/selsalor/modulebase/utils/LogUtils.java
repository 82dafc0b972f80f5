package com.selsalor.modulebase.utils;

import android.util.Log;

/**
 * App log: v/d/i/w/e go to logcat while the debug state is on (switched by the push "openDebug"
 * command); f always goes to the xlog file log, whose files LogUpActivity uploads.
 */
public class LogUtils {
    private static final String TAG = "nake";
    private static boolean debugState = false;

    public static void setDebugState(boolean state) {
        debugState = state;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (debugState) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugState) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debugState) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (debugState) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Throwable e) {
        e(android.util.Log.getStackTraceString(e));
    }

    public static void e(String tag, String msg) {
        if (debugState) Log.e(tag, String.valueOf(msg));
    }

    public static void f(String msg) {
        f(TAG, msg);
    }

    public static void f(String tag, String msg) {
        com.tencent.mars.xlog.Log.i(tag, String.valueOf(msg));
    }
}
