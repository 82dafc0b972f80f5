// Stand-in for the Landi POS SDK dual screen (com.landicorp.android.eptapi.dualscreen): connection events of the dual-screen service.
package com.landicorp.android.eptapi.dualscreen;

public interface DSMConnectListener {
    void onReady(DualScreenManager manager);

    void onError();

    void onDisconnect();
}
