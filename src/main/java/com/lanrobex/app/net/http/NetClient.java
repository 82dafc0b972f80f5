/*
 * Builds, sends and decodes HTTP calls over one shared OkHttpClient. The static entry points go
 * through builder, which resolves the URL, adds query parameters and the token; execute then
 * queues the call. The OkHttp callback reads the body and hands it to handle, which decodes
 * against the callback's captured type. Failures come back through fail and results through a
 * posted onSuccess, while postAsyn alone throws for a missing file before any of this. The
 * address, Java address and token are static and shared by all callers, and init should run before
 * requests so the DNS, hostname verifier and connectivity check are in place.
 */
package com.lanrobex.app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.pay.PayReqContent;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP facade. A method name is sent to the interface server (setServerAddr), a name
 * starting with "http" as it is. JSON bodies go out with the login token in the header "Token".
 * Replies are parsed into the callback's type argument (read from its superclass) and delivered on
 * the main thread; a BaseResult reply with "Success":false goes to onFailure(Code, Msg).
 * Client-side failures use codes 9001-9099. When the setting selsalor.server (system property) or
 * SELSALOR_SERVER (environment) is set, every request goes to that base, keeping path and query.
 */
public class NetClient {
    /**
     * Used for every JSON post; utf-8 so non-ASCII text in bodies is encoded the same way.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * The fallback target of HttpBankPrePay when it gets a null url.
     */
    private static final String BANK_PRE_PAY_URL = "https://pay.example/api/Pay/BankPrePay";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built client.
     */
    private static volatile NetClient instance;
    /**
     * Static state shared by all callers. With an empty address, a relative method such as
     * "Member/List" stays relative, HttpUrl.parse returns null and the caller gets 9005.
     */
    private static String serverAddr = "";
    private static String javaServerAddr = "";
    /**
     * An empty token means requests carry no token header.
     */
    private static String token = "";

    /**
     * Main-looper handler that all success and failure callbacks are posted through, since OkHttp
     * calls back on its own threads.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * String values pass through StringConverter instead of Gson's default handling, for both
     * request bodies and replies.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();
    /**
     * Not final because init swaps in a rebuilt client.
     */
    private OkHttpClient client;
    private Context context;
    private boolean reLoginFlag;
    /**
     * Null turns the request and reply logging off.
     */
    private String debugTag;

    /**
     * Timeouts of 30 s to connect, 40 s to read and 20 s to write. The local server interceptor is
     * added here so it stays on every client built from this one.
     */
    private NetClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new LocalServerInterceptor())
                .build();
    }

    public static NetClient getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads from each building one.
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        NetClient netClient = getInstance();
        // The application context is kept so the singleton does not hold an activity.
        netClient.context = context.getApplicationContext();
        // newBuilder keeps the timeouts, interceptor, connection pool and dispatcher, and adds the
        // custom DNS and hostname verifier. Calls made before init use the client without them.
        netClient.client = netClient.client.newBuilder()
                .dns(OkHttpDns.getInstance(netClient.context))
                .hostnameVerifier(new ServerHostnameVerifier())
                .build();
        // Only fills the address when it is still empty, so a setServerAddr made before init wins.
        if (TextUtils.isEmpty(serverAddr)) {
            String apiAddr = InternalProcess.getInstance().getApiAddr();
            serverAddr = apiAddr == null ? "" : apiAddr;
        }
    }

    public static void setServerAddr(String addr) {
        // Stored as given and joined to methods by plain concatenation. A base ending in "/api/"
        // with method "Member/List" gives ".../api/Member/List", while a missing slash runs the
        // two together.
        serverAddr = addr;
    }

    public static String getServerAddr() {
        return serverAddr;
    }

    public static void setJavaServerAddr(String addr) {
        javaServerAddr = addr;
    }

    public static String getJavaServerAddr() {
        return javaServerAddr;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }

    public void setReLoginFlag() {
        reLoginFlag = true;
    }

    /** Turns on the field log of every request and reply under the given tag. */
    public void debug(String tag) {
        debugTag = tag;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public boolean isConnected() {
        // Returns false until init has given a context.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void postJsonAsyn(String method, Map params, ResultCallback callback) {
        // A null map is written by Gson as the text null, and that is sent as the body.
        postJsonStrAsyn(method, getInstance().gson.toJson(params), callback);
    }

    public static void postJsonObjectAsyn(String method, Map<String, Object> params, ResultCallback callback) {
        postJsonStrAsyn(method, getInstance().gson.toJson(params), callback);
    }

    public static void postJsonStrAsyn(String method, String json, ResultCallback callback) {
        NetClient netClient = getInstance();
        // A null builder means fail has already reported 9005, so nothing is sent.
        Request.Builder builder = netClient.builder(method, null, callback);
        if (builder != null) {
            netClient.log(method, json);
            // A null json string goes out as an empty body.
            netClient.execute(builder.post(RequestBody.create(JSON_TYPE, json == null ? "" : json)).build(), callback);
        }
    }

    public static void getAsyn(String method, ResultCallback callback) {
        getAsyn(method, null, callback);
    }

    public static void getAsyn(String method, Map params, ResultCallback callback) {
        NetClient netClient = getInstance();
        Request.Builder builder = netClient.builder(method, params, callback);
        if (builder != null) {
            // GET parameters go into the query string through builder, not into a body.
            netClient.log(method, params == null ? "" : params.toString());
            netClient.execute(builder.get().build(), callback);
        }
    }

    /** Multipart upload of one file (under fileKey, "file" when empty) with the given form fields. */
    public static void postAsyn(String url, Map<String, String> params, String fileKey, File file, ResultCallback<String> callback) throws IOException {
        // Checked before anything is built, so a missing file surfaces as an exception to the
        // caller and not through the callback.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        NetClient netClient = getInstance();
        Request.Builder builder = netClient.builder(url, null, callback);
        if (builder == null) return;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null form value is sent as an empty string.
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file part takes the file's own name; progress only goes to the verbose log.
        body.addFormDataPart(TextUtils.isEmpty(fileKey) ? "file" : fileKey, file.getName(),
                new FileRequestBody(fileBody, (currentLength, contentLength) -> LogUtils.v(" upload " + currentLength + "/" + contentLength)));
        netClient.log(url, file.getAbsolutePath());
        // The callback's type is String, so handle delivers the raw reply text without parsing.
        netClient.execute(builder.post(body.build()).build(), callback);
    }

    /** Bank pre-order on the pay server; the reply is the pay server's own JSON, without envelope. */
    public static void HttpBankPrePay(String url, String json, ResultCallback callback) {
        // A url starting with "http" is used as is by builder, while any other text is appended to
        // the server address.
        postJsonStrAsyn(url == null ? BANK_PRE_PAY_URL : url, json, callback);
    }

    /** Writes a pay call (request, reply, result code and message) to the field log. */
    public static void uploadLog(String compCode, String method, String json, Map params, Object result, int code, String msg) {
        // Only writes to the log; nothing is sent over the network. Null params or result are
        // printed as null.
        Gson gson = getInstance().gson;
        LogUtils.f("paylog", "compCode=" + compCode + " method=" + method + " json=" + json
                + " params=" + (params == null ? null : gson.toJson(params))
                + " result=" + (result == null ? null : gson.toJson(result)) + " code=" + code + " msg=" + msg);
    }

    /** Records in the field log that the bank payment of an order reached the given state. */
    public void updatePaySate(String orderNo, String time, int state) {
        LogUtils.f("paylog", "orderNo=" + orderNo + " time=" + time + " payState=" + state);
    }

    /** Writes the bank payment request to the field log. */
    public void uploadBlankReqData(PayReqContent content) {
        LogUtils.f("paylog", "bankReq=" + gson.toJson(content));
    }

    private Request.Builder builder(String method, Map params, ResultCallback callback) {
        // The "http" prefix test also matches "https". A null method becomes the server address
        // followed by the text null.
        String url = method != null && method.startsWith("http") ? method : serverAddr + method;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callback, 9005, "请求地址错误: " + url);
            return null;
        }
        if (params != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // Each map entry becomes a query parameter; a null value gives "key=" with nothing
            // after it.
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                urlBuilder.addQueryParameter(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
            httpUrl = urlBuilder.build();
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        // The header is added only when a token is set.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Token", token);
        }
        return builder;
    }

    private void log(String method, String body) {
        // Logs only the outgoing side; execute logs the reply under the same tag.
        if (debugTag != null) {
            LogUtils.f(debugTag, " request " + method + " : " + body);
        }
    }

    private void execute(Request request, final ResultCallback callback) {
        // enqueue runs the call on OkHttp's threads, so both paths below post their results back
        // through delivery.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.f(" request failed " + call.request().url() + " : " + e);
                fail(callback, 9001, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body so the connection is released even when
                // parsing fails later.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (debugTag != null) {
                        LogUtils.f(debugTag, " reply " + call.request().url() + " : " + response.code() + " " + text);
                    }
                    // A non-2xx status gives 9002 with the HTTP code in the message; the body is
                    // only logged.
                    if (!response.isSuccessful()) {
                        fail(callback, 9002, "服务器异常(" + response.code() + ")");
                        return;
                    }
                    handle(callback, response.code(), text);
                } catch (IOException e) {
                    // Failing to read the body counts as a network failure, code 9001, like a
                    // failed call.
                    fail(callback, 9001, "网络连接失败，请检查网络");
                }
            }
        });
    }

    private void handle(final ResultCallback callback, final int httpCode, String text) {
        final Object result;
        try {
            // A String type skips parsing and the BaseResult check, so the raw text is delivered.
            if (callback.mType == String.class) {
                result = text;
            } else {
                JsonElement tree = JsonParser.parseString(text);
                // Only a raw type of BaseResult, for example from BaseResult<Foo>, is checked for
                // a false success flag.
                if ($Gson$Types.getRawType(callback.mType) == BaseResult.class && tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    // The capitalized key wins when both are present.
                    JsonElement success = object.has("Success") ? object.get("Success") : object.get("success");
                    // A string "false" also counts, because getAsBoolean on a string primitive
                    // parses it.
                    if (success != null && success.isJsonPrimitive() && !success.getAsBoolean()) {
                        String code = text(object, "Code", "code");
                        int errorCode;
                        try {
                            // A code of 401 gives 401, while "E12" or a missing code gives 9004.
                            errorCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            errorCode = 9004;
                        }
                        // A missing message gives an empty string to onFailure.
                        fail(callback, errorCode, text(object, "Msg", "msg"));
                        return;
                    }
                }
                // A reply whose shape does not fit the type throws here and ends as 9003.
                result = gson.fromJson(tree, callback.mType);
            }
        } catch (RuntimeException e) {
            LogUtils.f(" parse error : " + e);
            fail(callback, 9003, "数据解析失败");
            return;
        }
        if (callback == null) return;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(httpCode, result);
            }
        });
    }

    private static String text(JsonObject object, String name, String alternate) {
        // The first name is preferred; a missing or JSON-null value gives "".
        JsonElement element = object.has(name) ? object.get(name) : object.get(alternate);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void fail(final ResultCallback callback, final int code, final String msg) {
        // A null callback makes failures silent.
        if (callback == null) return;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }

    /** Sends every request to the local server named by the setting, keeping path and query. */
    static class LocalServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so changing the property or environment takes effect without
            // rebuilding the client.
            String base = System.getProperty("selsalor.server");
            if (TextUtils.isEmpty(base)) {
                base = System.getenv("SELSALOR_SERVER");
            }
            HttpUrl target = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
            // No setting, or one that does not parse as a URL, leaves the request unchanged.
            if (target == null) {
                return chain.proceed(request);
            }
            String basePath = target.encodedPath();
            // Trims a trailing slash because request paths start with "/". With a base path of
            // /mock/, the path /api/Member/List becomes /mock/api/Member/List.
            if (basePath.endsWith("/")) {
                basePath = basePath.substring(0, basePath.length() - 1);
            }
            // newBuilder keeps the query and the rest of the original URL; only the scheme, host,
            // port and path change.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .encodedPath(basePath + request.url().encodedPath())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * Callers subclass this with a concrete type argument, usually anonymously, so that the type
     * survives erasure.
     */
    public static abstract class ResultCallback<T> {
        /**
         * Package-private so handle can read it.
         */
        final Type mType;

        public ResultCallback() {
            // Only the direct superclass is read. new ResultCallback<BaseResult<Foo>>(){} gives
            // BaseResult<Foo>, while a raw subclass or a subclass of a subclass gives
            // Object.class.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
                    : Object.class;
        }

        /**
         * Runs on the main thread with the HTTP status code and the decoded result.
         */
        public abstract void onSuccess(int code, T result);

        /**
         * Runs on the main thread. It gets the server's code and message, or one of the client
         * codes 9001 to 9005.
         */
        public abstract void onFailure(int code, String msg);
    }
}
