/*
 * Sends form-encoded POST requests and multipart uploads through OkGo, decodes the JSON reply into
 * a caller-chosen Result subclass and reports the outcome to a SmartCallback. Each post builds a
 * URL-encoded body from the map, tags the request with the current time, and on success passes the
 * body to debugres and then to success(), which routes on getResult and getDesc. Transport errors
 * map to fixed codes: an exception whose text contains "closed" gives 403, a missing response
 * gives 540, and 404 and 500 get fixed messages. A desc of "92" opens a SoftwareExpDialog instead
 * of calling back; the dialog is held in a field and reused.
 */
package com.selsalor.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.selsalor.app.bean.SoftwareExpired;
import com.selsalor.app.callback.StringFormCallback;
import com.selsalor.app.common.constant.IConfig;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.okgo.model.HttpHeaders;
import com.selsalor.app.okgo.model.HttpParams;
import com.selsalor.app.okgo.request.BaseRequest;
import com.selsalor.app.okgo.request.PostRequest;
import com.selsalor.app.widget.SoftwareExpDialog;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SmartClient implements IConfig {

    /**
     * Passed by upload as the code given to success(), whatever the real status was.
     */
    public static final int HTTP_OK = 200;
    /**
     * Read only when showTip first builds the dialog; stopPageRequest sets it to null.
     */
    private Context context;
    /**
     * Built on the first "92" reply and reused by later ones.
     */
    private SoftwareExpDialog dialog = null;
    /**
     * Plain instance used to decode replies; debugres builds its own pretty-printing Gson.
     */
    private Gson gson;
    private boolean cache_all = false;
    /**
     * Copied once from isAppLog at construction, so later changes to that setting do not reach
     * this client.
     */
    private boolean debug;
    private NaKeApplication application = NaKeApplication.getInstance();

    public SmartClient(Context context) {
        this.context = context;
        debug = application.isAppLog();
        this.gson = new Gson();
    }

    /**
     * Wall-clock milliseconds, so two requests started in the same millisecond get the same tag.
     */
    public long getSeq() {
        return System.currentTimeMillis();
    }



    /**
     * 普通的网络请求
     */
    public <T extends Result> void post(String url, Map<String, String> paramsMap, final SmartCallback<T> callback, Class<T> clazz) {

        // Anything starting with "http" passes, so "https" URLs are accepted; a rejected URL fails
        // with 789 before any request is made.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            LogUtils.e(" 请求地址错误 :" + url);
            callback.onFailure(789, "请求地址错误");
            return;
        }

        // For a map {a="x y", b="1"} the body becomes "a=x+y&b=1", because URLEncoder encodes a
        // space as "+"; entry order follows the map's iteration order.
        StringBuilder params = new StringBuilder("");
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // Entries with a null key or value are skipped. The header overload below skips
                // them too.
                if (entry.getKey() != null && entry.getValue() != null) {

                    // The "do" entry is logged together with the application key.
                    if (entry.getKey().equals("do")) {
                        LogUtils.d("do: " + NaKeApplication.getInstance().getAppKey() + " | " + entry.getValue());
                    }
                    // UTF-8 is a standard charset on every Java platform, so this catch is not
                    // expected to run.
                    try {
                        params.append(entry.getKey());
                        params.append("=");
                        params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        params.append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Drops the trailing "&", e.g. "a=1&b=2&" becomes "a=1&b=2". If every entry was
            // skipped the builder stays empty and nothing is dropped.
            if (params.length() > 0) {
                params.deleteCharAt(params.length() - 1);
            }
        }

        // The body goes out as a raw string with the form media type, not as OkGo params.
        PostRequest post = OkGo.post(url)
                .tag(getSeq())
                .upString(params.toString(), HttpParams.MEDIA_TYPE_FORM);
        post.execute(new StringFormCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // debugres only logs; success() does the parsing and the callback.
                debugres(s);
                success(callback, clazz, response.code(), s, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs before any mapping of the error.
                super.onError(call, response, e);

                //解决客户端报错: socket closed 问题
                if (e.toString().contains("closed")){
                    LogUtils.d("zhu");
                    callback.onFailure(403, "网络不稳定，连接断开");
                    return;
                }

                if (null != response){

                    LogUtils.d("  请求失败。。body content lenght: " + response.body().contentLength());
                    LogUtils.v(" code :  " + response.code());
                    int code = response.code();
                    NetLog.v("return code: " + code + " | " + e.getMessage());

                    // Case order does not matter in a Java switch; default only catches codes
                    // other than 404 and 500 and passes the exception message through.
                    switch (code){
                        default:
                            callback.onFailure(response.code(), e.getMessage());
                            break;

                        case 404:
                            callback.onFailure(response.code(), "网络异常，请检查网络是否连接正常");
                            break;

                        case 500:
                            callback.onFailure(response.code(), "服务器内部错误，请联系软件售后");
                            break;
                    }

                }else{
                    LogUtils.v(" 服务端没有返回数据.. ");
                    NetLog.v(" 超时后 服务端没有返回数据.. ");
                    callback.onFailure(540, "请求超时，请稍后再试!");
                }
            }
        });
    }


    /**
     * This works like the first post, except that the given headers are sent.
     */
    public <T extends Result> void post(String url,HttpHeaders headers, Map<String, String> paramsMap, final SmartCallback<T> callback, Class<T> clazz) {

        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            LogUtils.e(" 请求地址错误 :" + url);
            callback.onFailure(789, "请求地址错误");
            return;
        }

        StringBuilder params = new StringBuilder("");
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                try {
                    params.append(entry.getKey());
                    params.append("=");
                    params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    params.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (params.length() > 0) {
                params.deleteCharAt(params.length() - 1);
            }
        }

        // The headers are applied before the form body is set.
        PostRequest post = OkGo.post(url)
                .tag(getSeq())
                .headers(headers)
                .upString(params.toString(), HttpParams.MEDIA_TYPE_FORM);
        post.execute(new StringFormCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                debugres(s);
                success(callback, clazz, response.code(), s, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                super.onError(call, response, e);

                //解决客户端报错: socket closed 问题
                if (e.toString().contains("closed")){
                    LogUtils.d("zhu");
                    callback.onFailure(403, "网络不稳定，连接断开");
                    return;
                }

                // Same mapping as the first overload, but the status code is not written to
                // NetLog.
                if (null != response){

                    LogUtils.d("  请求失败。。body content lenght: " + response.body().contentLength());
                    LogUtils.v(" code :  " + response.code());
                    int code = response.code();

                    switch (code){
                        default:
                            callback.onFailure(response.code(), e.getMessage());
                            break;

                        case 404:
                            callback.onFailure(response.code(), "网络异常，请检查网络是否连接正常");
                            break;

                        case 500:
                            callback.onFailure(response.code(), "服务器内部错误，请联系软件售后");
                            break;
                    }

                }else{
                    LogUtils.v(" 服务端没有返回数据.. ");
                    callback.onFailure(540, "请求超时，请稍后再试!");
                }

            }
        });
    }



    /**
     * 上传文件
     * @param url
     * @param paramsMap
     * @param callback
     * @param clazz
     */
    public <T extends Result> void upload(String url,  File fileName,Map<String, String> paramsMap, final SmartCallback<T> callback, Class<T> clazz) {

        // Unlike the post methods, entries are not checked for null here.
        StringBuilder params = new StringBuilder("");
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                LogUtils.v( "  " + entry.getKey() + "   " + entry.getValue() );
                try {
                    params.append(entry.getKey());
                    params.append("=");
                    params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    params.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            params.deleteCharAt(params.length() - 1);
        }


        // The single file is sent as a multipart part named "upAvatar".
        List<File> files = new ArrayList<>();
        files.add(fileName);

        PostRequest post = OkGo.post(url)
                .addFileParams("upAvatar", files);
        // Each map entry is also added as a multipart form field next to the file.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                post.params(entry.getKey(), entry.getValue());
            }
        }
        post.execute(new StringFormCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                debugres(s);
                // The body is handled by success() with HTTP_OK as the code.
                success(callback, clazz, HTTP_OK, s, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                //解决客户端报错: socket closed 问题
                if (e.toString().contains("closed")){
                    LogUtils.d("zhu");
                    callback.onFailure(403, "网络不稳定，连接断开");
                    return;
                }


                if (null != response){

                    // Failures here are logged through LogUtils.f rather than v or d.
                    LogUtils.f(" 请求失败。。body content lenght: " + response.body().contentLength());
                    LogUtils.f(" code :  " + response.code());
                    int code = response.code();

                    switch (code){
                        default:
                            callback.onFailure(response.code(), e.getMessage());
                            break;

                        case 404:
                            callback.onFailure(response.code(), "网络异常，请检查网络是否连接正常");
                            break;

                        case 500:
                            callback.onFailure(response.code(), "服务器内部错误，请联系软件售后");
                            break;
                    }

                }else{
                    LogUtils.f(" 服务端没有返回数据.. ");
                    callback.onFailure(540, "请求超时，请稍后再试!");
                }



            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                LogUtils.v( " 开始前  " );
            }

            // Upload progress is received but not passed on to the caller.
            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }
        });

    }


    private void debugreq(String paramsMap, String paramsJson) {

        boolean tag = debug;
    }

    /**
     * Chunk size in characters that debugres uses to split a long body.
     */
    private static final int JSON_CHAR_LIMIT = 2500;

    /**
     * This only does anything when app logging is on. A body that is not valid JSON is left for
     * success() to handle.
     */
    private void debugres(String res) {

        if (!TextUtils.isEmpty(res) && debug) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            JsonParser jp = new JsonParser();
            try {
                jp.parse(res);
            } catch (JsonParseException e) {
                return;
            }
            // The loop runs length/2500 + 1 times; for a 6000-character body it runs 3 times with
            // end 2500, 5000 and then 7500, which is clamped to 5000 + 1000 = 6000, the body
            // length.
            if (res.length() > JSON_CHAR_LIMIT) {
                for (int i = 0; i < res.length() / JSON_CHAR_LIMIT + 1; i++) {
                    int end = (i + 1) * JSON_CHAR_LIMIT;

                    if (end > res.length()) {
                        end = res.length() / JSON_CHAR_LIMIT * JSON_CHAR_LIMIT + (res.length() % JSON_CHAR_LIMIT);
                    }
                }
            }
        }
    }

    /**
     * The cache flag is accepted but not read here.
     */
    private <T extends Result> void success(SmartCallback<T> callback, Class<T> clazz, int code, String str, boolean cache) {

        // An empty body fails with 20482 before any decoding.
        if (TextUtils.isEmpty(str)) {
            callback.onFailure(20482, "网络请求失败,请稍后重试.");
            return;
        }

        Result ret;
        try {
            // A body that is not valid JSON fails with 20483; the raw text is logged first.
            ret = gson.fromJson(str, clazz);
        } catch (JsonSyntaxException e) {
            NetLog.v("return code: " + code + " | " + str);
            LogUtils.f(str);
            e.printStackTrace();
            callback.onFailure(20483, "JSON格式转换错误.");
            return;
        }
        // A result of 1 is success, and the HTTP code from the caller is passed on unchanged.
        if (ret.getResult() == 1) {
            callback.onSuccess(code, (T)ret);
        } else {
            // For desc "92" the callback is not called at all; the dialog is shown from the
            // getOther payload instead.
            if ("92".equals(ret.getDesc())){
                showTip(ret.getOther());
            }else{

                String desc = ret.getDesc();

                // The code is the part of desc before its last underscore, e.g. "1001_3" gives
                // 1001; the message is always looked up from the whole desc.
                if (desc.contains("_")){

                    callback.onFailure(Integer.valueOf(desc.substring(0
                            , desc.lastIndexOf("_"))),  CommonUtils.getErrorMsg(ret.getDesc()));
                }else{

                    // Without an underscore the whole desc is parsed as the failure code.
                    callback.onFailure(Integer.valueOf(desc)
                            ,  CommonUtils.getErrorMsg(ret.getDesc()));
                }

            }
            // Logged for every non-success reply, including the "92" case.
            NetLog.v("return code: " + code + " | " + "Desc msg: " + ret.getDesc());
        }
    }

    /**
     * An empty payload only logs and shows no dialog.
     */
    private void showTip(String s) {
        if (TextUtils.isEmpty(s)){
            LogUtils.v(" 数据为空  ");
            return;
        }

        if (null ==dialog){
            dialog = new SoftwareExpDialog(context);
        }
        // The payload is decoded as JSON into the info the dialog displays.
        SoftwareExpired beanShowInfo = gson.fromJson(s, SoftwareExpired.class);
        dialog.setShowInfo(beanShowInfo);
        // A new listener replaces the old one on each call; confirming hides the dialog and calls
        // NaKeApplication.finshcurrent.
        dialog.setYesOnclickListener(new SoftwareExpDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.hide();
                LogUtils.v("  ");
                NaKeApplication.finshcurrent();

            }
        });
        dialog.show();


    }

    /**
     * Checks run in order: a socket timeout gives 20485, an empty body gives 20482, otherwise the
     * decoded desc becomes the message.
     */
    private <T extends Result> void failure(SmartCallback<T> callback, Class<T> clazz, int code, String str, Throwable exception, boolean cache) {

        String defaultMsg = exception.getMessage();

        if (exception instanceof SocketTimeoutException) {
            callback.onFailure(20485, "网络不给力,请稍后再试.");
            return;
        }

        if (TextUtils.isEmpty(str)) {
            callback.onFailure(20482, "网络请求失败,请稍后重试.");
            return;
        }


        try {
            T t = gson.fromJson(str, clazz);
            // If decoding fails or yields null, the exception message is kept as the message.
            if (t != null)
                defaultMsg = t.getDesc();
        } catch (JsonSyntaxException e) {
            // ignore
        }

        callback.onFailure(code, defaultMsg);
    }

    public void stopPageRequest() {
        this.context = null;
    }



}
