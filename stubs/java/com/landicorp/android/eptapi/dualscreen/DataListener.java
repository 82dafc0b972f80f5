// Stand-in for the Landi POS SDK dual screen (com.landicorp.android.eptapi.dualscreen): receives data sent on a channel.
package com.landicorp.android.eptapi.dualscreen;

public interface DataListener {
    void onReceive(byte[] data);
}
