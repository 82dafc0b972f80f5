/*
 * Static helpers that read and write strings, ints and booleans in one preferences file named
 * "sp", opened with MODE_PRIVATE | MODE_MULTI_PROCESS on each call. Each setter writes one key and
 * commits synchronously, so the value is on disk when the method returns.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    public static final String CAR_NUMBER_LAN = "CAR_NUMBER_LAN";//车牌返回语言标识



    public static void changeSp(Context context, String key, String str) {
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded; that result is ignored here.
        SharedPreferences.Editor editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, str);
        editor.commit();
    }
    public static void changeIntSp(Context context, String key, int val) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void changeBooleanSp(Context context, String key, boolean val) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static String getSpVal(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Returns null when the key is absent. Reading a key stored under another type throws
        // ClassCastException.
        String name = preferences.getString(key, null);
        return name;
    }

    public static int getIntSpVal(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Returns 0 when absent, so a stored 0 and a missing key look the same; getIntSpVals
        // returns -1 instead to tell them apart.
        int val = preferences.getInt(key, 0);
        return val;
    }
    public static int getIntSpVals(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        int val = preferences.getInt(key, -1);
        return val;
    }
    public static boolean getBooleanSpVal(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // A missing key reads as false.
        boolean val = preferences.getBoolean(key, false);
        return val;
    }
}
