/*
 * Routes broadcasts by their action string. A connectivity change becomes a state code sent to the
 * application object. Two kinds of payment results go to the ResultCallback set last on the shared
 * instance. With no callback set, payment results are dropped, and setting a new one replaces the
 * old.
 */
package com.lanrobex.app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.utils.LogUtils;

/**
 * The app-wide receiver registered by NewNakeApplication.iniReceiver: network changes go to
 * NewNakeApplication.onNetChange (-1 none, 0 mobile, 1 wifi/other); payment terminal results go to
 * the callback of the payment screen that is open.
 */
public class NetStateReceiver extends BroadcastReceiver {
    public static final String LANDIL3_ACTION = "landi.payment.L3.RESULT";
    /**
     * An eager single instance. The callback lives on it, so the object that receives broadcasts
     * must be the one getInstance returns for setCallback to have any effect.
     */
    private static final NetStateReceiver instance = new NetStateReceiver();
    /**
     * A single slot that is replaced on each setCallback; passing null stops delivery of payment
     * results.
     */
    private ResultCallback callback;

    public static NetStateReceiver getInstance() {
        return instance;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.f(" NetStateReceiver action: " + action);
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // If the service is missing, info is null and the state stays -1.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            int state = -1;
            if (info != null && info.isConnected()) {
                // Only TYPE_MOBILE maps to 0; a connected wifi or ethernet network gives 1.
                state = info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 1;
            }
            NewNakeApplication.getInstance().onNetChange(state);
        } else if ("sunmi.payment.action.result".equals(action)) {
            if (callback != null) {
                // Passes the response extra as a string, which is null when the intent lacks it.
                callback.callback(intent.getStringExtra("response"));
            }
        } else if ("sunmi.payment.L3.RESULT".equals(action) || LANDIL3_ACTION.equals(action)) {
            if (callback != null) {
                // Both terminal result actions hand over the whole intent, so the callback reads
                // whatever extras it needs.
                callback.sunmil3back(intent);
            }
        }
    }

    public interface ResultCallback {
        void callback(String msg);

        void sunmil3back(Intent data);
    }
}
