/*
 * Implements XUpdate's HTTP proxy on OkHttp. asyncGet and asyncPost build a request and pass it to
 * request, which enqueues it and reports either the body text or an IOException. download streams
 * a response body into a file and reports progress, and cancelDownload stops a download by its
 * URL. OkHttp runs its callbacks on worker threads, so every result is posted through the
 * main-thread handler. The downloads map is shared between the download callbacks and
 * cancelDownload, and an entry lasts from download's start until the call fails, finishes or is
 * cancelled.
 */
package com.lanrobex.app.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's HTTP service on the shared OkHttpUtils client: version check (GET/POST) and apk
 * download with progress. Results are delivered on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Bound to the main looper, so each posted callback runs on the UI thread, never on an OkHttp
     * worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the in-flight download calls, keyed by URL. It is concurrent because worker threads
     * remove entries while cancelDownload may run on another thread. A second download of the same
     * URL replaces the first entry, so only the later call stays cancellable.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();
    private OkHttpClient client;

    /**
     * Built on first use from OkHttpUtils' client via newBuilder, which copies that client's
     * settings before LocalServerInterceptor is added. Later calls reuse the same instance.
     */
    private OkHttpClient client() {
        if (client == null) {
            client = OkHttpUtils.initClient(null).getOkHttpClient().newBuilder()
                    .addInterceptor(new NetClient.LocalServerInterceptor())
                    .build();
        }
        return client;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.parse returns null for text that is not an http or https URL. That case is
        // reported at once on the caller's thread through onError instead of throwing.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError(new IOException("bad url " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Each entry becomes a query parameter through String.valueOf, so a null value is sent as
        // the text "null". For example, {page=1, id=7} appends ?page=1&id=7.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        // Params are sent as a JSON object body, not as form fields. Gson turns a null map into
        // the text null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callBack);
    }

    /**
     * Shared by both check methods. A transport failure or a non-2xx status goes to onError.
     * Otherwise the whole body is read as a string on the worker thread, and only the finished
     * text is posted.
     */
    private void request(Request request, final Callback callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the non-2xx throw,
                // which frees the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // A missing body counts as an empty string, not as an error.
                    final String text = body == null ? "" : body.string();
                    handler.post(() -> callBack.onSuccess(text));
                } catch (final IOException e) {
                    handler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        // The target is path/fileName, and FileOutputStream overwrites any existing file there.
        final File file = new File(path, fileName);
        Call call = client().newCall(new Request.Builder().url(url).build());
        // Registered before enqueue, so cancelDownload can find the call as soon as download
        // returns.
        downloads.put(url, call);
        // Called synchronously on the caller's thread, not posted, before any network work starts.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                downloads.remove(url);
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case no
                    // progress is reported, only the final success.
                    final long total = body.contentLength();
                    // If the directories cannot be made, opening the FileOutputStream fails and
                    // its IOException reaches onError.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // A fraction from 0 to 1, posted once per chunk read. For example,
                                // 4096 of 16384 bytes gives 0.25.
                                final float progress = done / (float) total;
                                handler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when
                    // onSuccess sees it.
                    handler.post(() -> callback.onSuccess(file));
                } catch (final IOException e) {
                    // A call cancelled during the read also ends in an IOException and is reported
                    // here.
                    handler.post(() -> callback.onError(e));
                } finally {
                    // Runs for every received response, so finished or failed calls do not stay in
                    // the map.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // remove both looks up the call and unregisters it. An unknown or already finished URL
        // does nothing.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
