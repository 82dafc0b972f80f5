/*
 * Takes JSON requests from page scripts through jsCallNative, runs the requested action on
 * RxJava's single scheduler thread and hands the reply to the JsInvoker set by the host activity.
 * A request carries a type, a msgId that is echoed in the reply, and an optional callback function
 * name. Recognised types return app info, login info or system arguments, close the host activity,
 * or jump to login. Any other type still receives a success reply with empty data.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.utils.LogUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class LuckJsBridge {

    /**
     * Must be set before the page makes any request, because every reply goes through it.
     */
    private JsInvoker jsInvoker = null;
    FragmentActivity activity;

    public LuckJsBridge(FragmentActivity activity) {
        this.activity = activity;
    }


    public void setJsInvoker(JsInvoker jsInvoker) {
        this.jsInvoker = jsInvoker;
    }

    /**
     * Called by the WebView off the main thread. Parsing happens on that thread; the action and
     * the reply run on the single scheduler, so requests are handled one at a time in arrival
     * order.
     */
    @JavascriptInterface
    public void jsCallNative(String jsonString) {
        LogUtils.f("jsCallNative：id：" + jsonString);

        try {
            // Malformed JSON is only printed and gets no reply. Missing fields read as empty
            // strings, and an empty callback falls back to nativeCallback.
            JSONObject json = new JSONObject(jsonString);
            String type = json.optString("type");
            String msgId = json.optString("msgId");
            String callback = json.optString("callback");
            JSONObject properties = json.optJSONObject("properties");
            String callbackName = (TextUtils.isEmpty(callback)) ? "nativeCallback" : callback;
            Schedulers.single().scheduleDirect(() -> {
                Object resultObj = null;
                try {
                    // Type matching ignores case, so GETAPPINFO matches getAppInfo.
                    if (type.equalsIgnoreCase("getAppInfo")) {
                        resultObj = this.getAppInfo();
                    } else if (type.equalsIgnoreCase("getLoginInfo")) {
                        resultObj = this.getLoginInfo();
                    } else if (type.equalsIgnoreCase("getSysArguments")) {
                        resultObj = this.getSysArguments();
                    } else if (type.equalsIgnoreCase("closePage")) {
                        activity.finish();
                    } else if (type.equalsIgnoreCase("logout")) {
                        NewNakeApplication.getInstance().jumpToLoginActivity();
                    }
                    // A success reply is sent for every type, including closePage and logout,
                    // which reply with empty data.
                    jsInvoker.invokeJs(callbackName, JsResultCreator.createSuccessResult(msgId, resultObj));
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                    // Any exception thrown by the action becomes an error reply to the same
                    // callback and msgId.
                    jsInvoker.invokeJs(callbackName, JsResultCreator.createErrorResult(e, msgId));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when there is no login info, which createSuccessResult turns into an empty map.
     */
    private Object getSysArguments() {
        if (NewNakeApplication.getInstance().getLoginInfo() != null) {
            return NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
        }
        return null;
    }

    private Object getLoginInfo() {
        return NewNakeApplication.getInstance().getLoginInfo();
    }

    /**
     * Builds a fixed JSONObject that createSuccessResult later converts to a map for Gson.
     */
    private Object getAppInfo() {
        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put("appType", 1);
            appInfo.put("debug", false);
            appInfo.put("versionCode", 2012);
            appInfo.put("versionName", "8.8.32");
            appInfo.put("oemName", "luck");
            return appInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface JsInvoker {
        void invokeJs(String callback, JsResult<Object> jsResult);
    }
}
