// Stand-in for XUpdate (com.xuexiang.xupdate): version helpers.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class UpdateUtils {
    private UpdateUtils() {
    }

    /** The installed versionCode of this app, -1 when the package manager does not know it. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
