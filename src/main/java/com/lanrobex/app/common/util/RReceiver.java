/*
 * Broadcast receiver that hands every received Intent to a single callback. setCallBack must be
 * called before any broadcast arrives, since onReceive uses the callback without a null check.
 */
package com.lanrobex.app.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RReceiver extends BroadcastReceiver {
    private RReceiverCallBack commonReceiverCallBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        commonReceiverCallBack.receiverDone(intent);
    }

    public void setCallBack(RReceiverCallBack commonReceiverCallBack) {
        this.commonReceiverCallBack = commonReceiverCallBack;
    }

    public interface RReceiverCallBack {
        void receiverDone(Intent intent);
    }
}
