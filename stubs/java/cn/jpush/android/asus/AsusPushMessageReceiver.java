// Stand-in for JPush's ASUS channel receiver (cn.jpush.android.asus): no vendor push exists here, so nothing arrives.
package cn.jpush.android.asus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AsusPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AsusPushMessageReceiver", "ignored " + intent.getAction());
    }
}
