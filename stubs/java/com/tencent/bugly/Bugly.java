// Stand-in for Tencent Bugly (com.tencent.bugly): no crash reporting, no network; init is only logged.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Log.i("Bugly", "stand-in init, appId=" + appId + ", " + strategy + " (nothing is reported)");
    }
}
