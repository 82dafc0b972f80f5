// Stand-in for XUpdate's utility entry (com.xuexiang.xupdate.utils.XUtil): holds the application context for the toasts.
package com.xuexiang.xupdate.utils;

import android.content.Context;

public final class XUtil {
    private static Context context;
    private static boolean debug;

    private XUtil() {
    }

    public static void init(Context context) {
        XUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    static Context getContext() {
        return context;
    }
}
