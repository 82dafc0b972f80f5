/*
 * Writes a message to logcat at debug level in slices of 3000 characters: 7000 characters give
 * entries of 3000, 3000 and 1000; null logs "null" and an empty string logs nothing.
 */
package com.selsalor.modulebase.utils;

import android.util.Log;

/** 分段输出超长日志（logcat 单条有长度上限） */
public class LogLongUtill {

    private static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        if (msg == null) {
            Log.d(tag, "null");
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
