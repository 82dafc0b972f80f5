// Stand-in for XUpdate (com.xuexiang.xupdate): shows a short toast on the main thread.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.xuexiang.xupdate.XUpdate;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(String message) {
        Context context = XUpdate.getContext() != null ? XUpdate.getContext() : XUtil.getContext();
        if (context == null) {
            Log.w("XUpdate", "toast without context: " + message);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
