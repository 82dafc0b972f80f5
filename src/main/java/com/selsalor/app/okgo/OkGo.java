package com.selsalor.app.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanrobex.app.pay.PayReqContent;
import com.selsalor.app.okgo.cache.CacheMode;
import com.selsalor.app.okgo.cookie.store.PersistentCookieStore;
import com.selsalor.app.okgo.request.PostRequest;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The legacy HTTP facade over one shared OkHttp client: configured once at start (timeouts in milliseconds, cookie
 * store, event listener, retries, logging), then used through post(url).
 */
public class OkGo {
    private static final Gson GSON = new Gson();
    private static OkGo instance;
    private static Application context;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount = 3;
    private Logger logger;
    private Level logLevel = Level.OFF;

    private OkGo() {
        builder.addInterceptor(this::retryAndLog);
    }

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and reply under this tag at this level (Level.OFF: no logging). */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setEventListener(EventListener.Factory factory) {
        builder.eventListenerFactory(factory);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** How long a cached reply stays valid, in milliseconds; -1 means forever. Unused with NO_CACHE. */
    public OkGo setCacheTime(long millis) {
        cacheTime = millis;
        return this;
    }

    /** How many times a request that failed with an I/O error is sent again. */
    public OkGo setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** Cancels every request still queued or running. */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }

    /** Writes a pay call (method, parameters, result code and message) to the field log. */
    public void uploadLog(String compCode, String method, Map<String, String> params, Object result, int code, String msg) {
        LogUtils.f("paylog", "compCode=" + compCode + " method=" + method
                + " params=" + (params == null ? null : GSON.toJson(params))
                + " result=" + (result == null ? null : GSON.toJson(result)) + " code=" + code + " msg=" + msg);
    }

    /** Writes the bank payment request to the field log. */
    public void uploadBankReqData(PayReqContent content) {
        LogUtils.f("paylog", "bankReq=" + GSON.toJson(content));
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    private Response retryAndLog(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        log("--> " + request.method() + " " + request.url());
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                Response response = chain.proceed(request);
                log("<-- " + response.code() + " " + request.url());
                return response;
            } catch (IOException e) {
                failure = e;
                log("<-- " + e + " " + request.url());
                if (chain.call().isCanceled()) {
                    break;
                }
            }
        }
        throw failure;
    }

    private void log(String message) {
        if (logger != null && logLevel != Level.OFF) {
            logger.log(logLevel, message);
        }
    }
}
