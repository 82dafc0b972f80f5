// Stand-in for Mars xlog (com.tencent.mars.xlog): static log front end; without an installed LogImp it writes to android.util.Log.
package com.tencent.mars.xlog;

import android.os.Build;

public class Log {
    private static final String SYS_TAG = "mars.xlog.log";

    /**
     * Mars' own LogImp methods also take file, function, line and thread details, and Mars checks
     * the log level before calling them; this stub passes only tag and text and filters nothing.
     */
    public interface LogImp {
        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logE(String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void d(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logD(tag, msg);
        } else {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logI(tag, msg);
        } else {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logE(tag, msg);
        } else {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
        android.util.Log.i(SYS_TAG, "appender closed");
    }

    public static String getSysInfo() {
        return "[ Device Info ]: model=" + Build.MODEL + ", manufacturer=" + Build.MANUFACTURER
                + ", release=" + Build.VERSION.RELEASE + ", sdk=" + Build.VERSION.SDK_INT;
    }
}
