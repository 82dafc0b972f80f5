/*
 * Collects timings for one call through OkHttp's EventListener callbacks. Each start callback
 * stores a timestamp in a field, and the matching end callback writes the elapsed milliseconds
 * into the model. callEnd and callFailed compute the total from callStartTime and log the model
 * through LogUtils, at verbose level on success and error level on failure; both appear only while
 * its debug state is on.
 */
package com.selsalor.shell.net.http;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Writes the phases of a call into its NetEventModel and logs them when the call ends.
 */
public class NetEventListener extends EventListener {
    private final NetEventModel model;
    private long dnsStart;
    private long connectStart;
    private long responseStart;

    public NetEventListener(NetEventModel model) {
        this.model = model;
    }

    @Override
    public void callStart(Call call) {
        model.url = call.request().url().toString();
        model.callStartTime = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // On a pooled connection the DNS and connect callbacks do not fire, so those durations
        // stay 0.
        dnsStart = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        model.dnsDuration = System.currentTimeMillis() - dnsStart;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStart = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // Each new connectStart overwrites the start, so with several attempts the duration covers
        // the last one.
        model.connectDuration = System.currentTimeMillis() - connectStart;
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseStart = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // This measures only the wait until headers arrive, not the body.
        model.responseDuration = System.currentTimeMillis() - responseStart;
    }

    @Override
    public void callEnd(Call call) {
        // callStartTime is wall-clock time, so a clock change during the call shifts callDuration.
        model.callDuration = System.currentTimeMillis() - model.callStartTime;
        LogUtils.v(" net event: " + model);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        model.callDuration = System.currentTimeMillis() - model.callStartTime;
        // A null exception message leaves error null, and toString then leaves out the error part.
        model.error = ioe.getMessage();
        LogUtils.e(" net event failed: " + model);
    }
}
