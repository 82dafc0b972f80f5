/*
 * Keeps one static application context, set through setGlobalContent, and reads string arrays,
 * colours and the display's pixel width and height from its resources. Every getter dereferences
 * the stored context, so setGlobalContent must run before any of them.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

/**
 * Global application context holder (set at start by NewNakeApplication) and resource/screen helpers.
 */
public class UIUtils {
    private static Context context;

    public static void setGlobalContent(Context ctx) {
        // Falls back to ctx itself when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHight() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
