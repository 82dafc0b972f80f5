// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): no crash reporting, no network; calls are only logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void initCrashReport(Context context) {
        Log.i(TAG, "stand-in initCrashReport (nothing is reported)");
    }

    /**
     * Bugly tags crash reports with this id; here it is only logged.
     */
    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void putUserData(Context context, String key, String value) {
        Log.i(TAG, "putUserData " + key + "=" + value);
    }
}
