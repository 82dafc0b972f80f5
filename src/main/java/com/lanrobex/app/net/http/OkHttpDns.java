/*
 * Supplies OkHttp with host resolution through a single, lazily created instance. Each lookup
 * first asks the HttpDns service for an address without waiting on it. When that gives nothing,
 * the lookup goes to the system resolver. The constructor hands a fixed host list to the service
 * for pre-resolution.
 */
package com.lanrobex.app.net.http;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.selsalor.modulebase.utils.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves host names through the HttpDns service and falls back to the system resolver.
 */
public class OkHttpDns  implements Dns {


    private HttpDnsService httpdns;

    private static final Dns SYSTEM = Dns.SYSTEM;

    private static OkHttpDns instance = null;

    /**
     * Hosts handed to the service for pre-resolution once, in the constructor.
     */
    private ArrayList<String> hostList =  new ArrayList<String>(Arrays.asList("v8api.example","pay.example","yzzsapi.example", "apppush.example", "applog.example", "download.example"));


    private OkHttpDns(Context context) {

        httpdns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        //设置预解析域名
        httpdns.setPreResolveHosts(hostList);
    }

    public static OkHttpDns getInstance(Context context){
        // The first caller's context builds the instance, and later contexts are ignored.
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        LogUtils.f("  lookup hostname : " + hostname);
        String ipByHostAsync = httpdns.getIpByHostAsync(hostname);

        // A null result from the service sends the lookup to Dns.SYSTEM instead of failing.
        if (ipByHostAsync != null) {
            // For an IP literal, getAllByName only parses it, with no further network query.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ipByHostAsync));
            LogUtils.f("inetAddresses:" + inetAddresses);
            return inetAddresses;
        }else {
            LogUtils.f(" is is Empty use local system lookup ");
            return SYSTEM.lookup(hostname);
        }
    }
}
