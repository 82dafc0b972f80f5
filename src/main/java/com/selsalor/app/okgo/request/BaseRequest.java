/*
 * Builds and sends one POST through the shared OkGo client and reports the outcome to a
 * StringFormCallback on the main thread. The setters return the subclass type through the
 * self-bound generic R, so calls chain on a PostRequest; the subclass supplies body(). execute
 * posts onBefore first, then enqueues the call. Every later callback goes through the same
 * main-thread Handler, so onBefore runs before onSuccess or onError.
 */
package com.selsalor.app.okgo.request;

import com.selsalor.app.callback.StringFormCallback;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request being built: url, tag, headers and form parameters; subclasses give the body. execute() sends it on
 * OkGo's client and reports on the main thread: onBefore, then onSuccess with the body text for a 2xx reply, or onError
 * with the response (null when none arrived) and the cause.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) {
            headers.putAll(httpHeaders.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        // A repeated key replaces the earlier value and keeps its first position in the map.
        params.put(key, value);
        return (R) this;
    }

    protected abstract RequestBody body();

    public void execute(final StringFormCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(() -> callback.onBefore(this));
        Request.Builder builder = new Request.Builder().url(url).post(body());
        if (tag != null) {
            builder.tag(tag);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Call call;
        // A runtime failure while building the Request or creating the Call is reported as onError
        // with no call and no response.
        try {
            call = okGo.getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            okGo.getDelivery().post(() -> callback.onError(null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For a non-2xx reply, the response is closed only after onError has run on the
                // main thread, so the callback can still read it.
                if (!response.isSuccessful()) {
                    IllegalStateException error = new IllegalStateException("服务器响应码 " + response.code());
                    okGo.getDelivery().post(() -> {
                        callback.onError(call, response, error);
                        response.close();
                    });
                    return;
                }
                // The body text is read on OkHttp's worker thread and the response is closed here.
                // onSuccess therefore gets the text, but the response it receives can no longer
                // supply its body.
                try (Response closing = response) {
                    String text = closing.body().string();
                    okGo.getDelivery().post(() -> callback.onSuccess(text, call, response));
                } catch (IOException e) {
                    okGo.getDelivery().post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
