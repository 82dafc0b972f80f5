// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns): a service that contacts no server and knows no address.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class HttpDns {
    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (service == null) {
            service = new HttpDnsService() {
                @Override
                public void setPreResolveHosts(ArrayList<String> hostList) {
                    Log.i("HttpDns", "pre-resolve skipped (no HTTPDNS server): " + hostList);
                }

                @Override
                public String getIpByHostAsync(String host) {
                    // Always null in this stub, whereas Aliyun's service returns the address once
                    // its background lookup has cached it.
                    return null;
                }
            };
        }
        return service;
    }
}
