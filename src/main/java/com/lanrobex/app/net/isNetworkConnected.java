package com.lanrobex.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class isNetworkConnected {
    /**
     * Returns false for a null context; otherwise true only when an active network exists and is
     * connected.
     */
    public static boolean isNetworkConnectted(Context context) {
          if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Null means no active network, so false is returned.
                NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                      return mNetworkInfo.isConnected();
                }
          }
         return false;
    }
}
