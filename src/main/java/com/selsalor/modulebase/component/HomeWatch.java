/*
 * Listens for the system broadcast sent when system dialogs close and turns its "reason" extra
 * into listener callbacks for Home and recent-apps presses. Callers construct it with a Context,
 * set a listener, call register, and later call unregister on the same Context. Because unregister
 * drops the receiver, register does nothing afterwards, so a new instance is needed to listen
 * again.
 */
package com.selsalor.modulebase.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selsalor.modulebase.intf.OnHomePressedListener;

/**
 * @Description 监听Home键
 */

public class HomeWatch{

    private Context   mContext  = null ;

    private IntentFilter mFilter = null ;

    private OnHomePressedListener mListener = null ;

    /**
     * Nulled by unregister; both register and unregister check it, so a second unregister is a
     * no-op.
     */
    private HomeBroadcastReceiver mRecevier = null ;

    public HomeWatch(Context createContext) {
        mContext = createContext ;
        mRecevier = new HomeBroadcastReceiver() ;
        // Only ACTION_CLOSE_SYSTEM_DIALOGS reaches the receiver.
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) ;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener ;
    }

    public void register() {
        if(mRecevier != null){
            mContext.registerReceiver(mRecevier, mFilter) ;
        }
    }

    public void unregister() {
        if(mRecevier != null){
            mContext.unregisterReceiver(mRecevier);
            mRecevier = null ;
        }
    }

    class HomeBroadcastReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction() ;
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                // The listener is read when each broadcast arrives, so it can be set or replaced
                // after register; with no listener or no reason extra the broadcast is ignored.
                if (reason != null&& mListener != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        mListener.onHomePressed();
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        // The recent-apps reason is reported as a long press; any other reason
                        // gets no callback.
                        mListener.onHomeLongPressed();
                    }
                }
            }
        }
    }

}
