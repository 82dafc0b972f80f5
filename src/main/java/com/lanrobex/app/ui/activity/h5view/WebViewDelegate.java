/*
 * Creates a WebView, makes it the only child of a given container, and sets it up for a hybrid
 * page. Setup registers the supplied Java objects as JavaScript interfaces and sets storage, zoom,
 * file-access and debugging options. The WebViewClient first offers each navigation to the
 * IProtocolParser, sends links to other sites to an external app, and tracks load errors in a flag
 * that is reset when a page starts. The WebChromeClient forwards window, title and file-chooser
 * events to the parser and the listeners. The host drives the lifecycle through onActivityResume,
 * onActivityPause and destroy, and pushes script into the page with evaluateJavascript.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class WebViewDelegate {
    public WebView mWebView;
    private ViewGroup mWebViewContainer;
    private IProtocolParser protocolParser;
    private Map<String, Object> mJsBridgeMap;
    /**
     * Set by SSL and resource errors and cleared in onPageStarted, so it reflects only errors seen
     * since the latest page start.
     */
    private boolean isReceivedError;

    private OnFinishLoadListener onFinishLoadListener;
    private OnReceivedTitleListener onReceivedTitleListener;

    public WebViewDelegate(ViewGroup container, Map<String, Object> jsBridgeMap, IProtocolParser protocolParser) {
        this.mWebViewContainer = container;
        this.protocolParser = protocolParser;
        mJsBridgeMap = jsBridgeMap;
        // The WebView is built on the application context. removeAllViews runs before addView, so
        // the container ends up holding only this WebView.
        mWebView = new WebView(mWebViewContainer.getContext().getApplicationContext());
        mWebViewContainer.removeAllViews();
        mWebViewContainer.addView(mWebView);
        // Bridges and clients are installed here in the constructor, before any page can be loaded
        // through loadUrl.
        initWebView();
    }


    private void initWebView() {
        // A null or empty map registers nothing; otherwise each key becomes the global JavaScript
        // name of its value object.
        if (mJsBridgeMap != null && mJsBridgeMap.size() > 0) {
            for (Map.Entry<String, Object> entry : mJsBridgeMap.entrySet()) {
                LogUtils.f("entry.getKey():" + entry.getKey());
                LogUtils.f("entry.getKey():" + entry.getValue().getClass());
                mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }


        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Switches to a software layer on matching Samsung models and on API 19 or lower. An
        // exception from setLayerType is printed and setup continues.
        if (shouldDisableHardwareRenderInLayer()) {
            try {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true); // 设置是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(false); // 是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式

        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        // 允许访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setAllowContentAccess(true);  // 允许访问Content URI
        webSettings.setAllowFileAccessFromFileURLs(false); // 禁止跨file协议访问
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);

        // 禁用长按
        mWebView.setOnLongClickListener(view -> true);
        mWebView.setVerticalScrollBarEnabled(false); // 禁用滚动条

        mWebView.getSettings().getUserAgentString();
        LogUtils.f("userAgentString:" + webSettings.getUserAgentString());

        // Remote debugging is on only when the app's manifest flags it as debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (mWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重定向
                if (protocolParser.interceptUrl(view, url)) {
                    return true;
                }
                // 其他站点交给系统打开，不在带 js 桥的页面中加载
                Uri page = Uri.parse(String.valueOf(view.getUrl()));
                Uri target = Uri.parse(url);
                if (!TextUtils.equals(page.getScheme(), target.getScheme()) || !TextUtils.equals(page.getHost(), target.getHost())) {
                    try {
                        // The intent is started with the container's context. If no app can handle
                        // the URI, the error is printed and navigation is still cancelled.
                        mWebViewContainer.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-site links go through loadUrl, which logs and swallows exceptions.
                // Returning true keeps the WebView from also navigating on its own.
                loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load on any certificate error, and the flag
                // records the failure for the current page.
                isReceivedError = true;

                if (handler != null){
                    handler.cancel(); // 拒绝无效证书
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for subresources, not only the main frame, so one
                // failed image marks the whole page as errored.
                isReceivedError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                boolean success = !isReceivedError;
                if (onFinishLoadListener != null) {
                    // The listener is called whether or not an error was recorded.
                    onFinishLoadListener.onFinishLoad();
                }
                Log.i("PageLoad", "URL: " + url + " loaded in " + 1 + "ms");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Cleared here so an error from the previous page does not carry over into this
                // one.
                isReceivedError = false;

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // When a parser is present it fully decides window creation. Otherwise the default
                // returns false and no new window opens.
                if (protocolParser != null) {
                    return protocolParser.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d("WebViewConsole", message + " -- From line " + lineNumber + " of " + sourceID);
            }


            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                LogUtils.f("onCloseWindow");
                if (protocolParser != null) {
                    protocolParser.onCloseWindow(window);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onReceivedTitleListener != null) {
                    onReceivedTitleListener.onReceivedTitle(view, title);
                }

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.f("onShowFileChooser");
                if (protocolParser != null) {
                    // Only the accept types and mode are passed on. A parser that returns true
                    // takes on the WebView's duty to invoke filePathCallback.
                    return protocolParser.onShowFileChooser(webView, filePathCallback,  fileChooserParams.getAcceptTypes(), fileChooserParams.getMode());
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


        });

    }


    public void setWebViewBgColor(int color) {
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    public void loadUrl(String url) {
        LogUtils.f("加载H5：" + url);

        try {
            mWebView.loadUrl(url);
        } catch (Exception e) {
            LogUtils.f("e:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void evaluateJavascript(String script) {

        // Scripts containing updateWeightData are not logged. Null or empty scripts skip logging
        // but are still scheduled.
        if (!TextUtils.isEmpty(script)) {
            if (!script.contains("updateWeightData")) {
                CommonUtils.logLongText(script);
            }
        }

        // 在主线程执行脚本
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (mWebView != null) {
                mWebView.evaluateJavascript(script, value -> {
                    LogUtils.d("jsCallback:" + value);
                });
            }
        });


    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public String getCurrentUrl() {
        return mWebView.getUrl();
    }

    /**
     * Pairs with onActivityPause. Any Throwable is swallowed, so the host's lifecycle callback
     * never fails here.
     */
    public void onActivityResume() {
        try {
            mWebView.onResume();
        } catch (Throwable e) {
            return;
        }
    }

    public void onActivityPause() {
        try {
            mWebView.onPause();
        } catch (Throwable e) {
            return;
        }
    }

    public void setKeepScreenOn(boolean boo) {
        if (mWebView != null) {
            mWebView.setKeepScreenOn(boo);
        }
    }

    /**
     * Stops loading, clears the memory and disk cache, removes the WebView from its parent and
     * then destroys it; the platform expects a WebView to be detached before destroy(). Any
     * Throwable ends the method quietly.
     */
    public void destroy() {
        try {
            mWebView.stopLoading();
            mWebView.clearCache(true);
            try {
                ViewGroup viewParent = (ViewGroup) mWebView.getParent();
                viewParent.removeView(mWebView);
            } catch (Throwable e) {
                return;
            }

            mWebView.destroy();

        } catch (Throwable e) {
            return;
        }

    }

    /**
     * Hosts implement this to learn when onPageFinished fires.
     */
    public interface OnFinishLoadListener {
        void onFinishLoad();
    }

    /**
     * Receives each title the page reports through onReceivedTitle.
     */
    public interface OnReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }


    /**
     * True when the model string contains GT-I9 and the manufacturer string is exactly lowercase
     * "samsung", or when the API level is 19 or lower. A manufacturer value of "Samsung" would
     * therefore not match on its own.
     */
    private boolean shouldDisableHardwareRenderInLayer() {
        // Disable hardware rendering in layer on Samsung GT-I9 devices
        // and on Android 4.4 and earlier.

        boolean isSamsungGtI9Device = (Build.MODEL != null) &&
                (Build.MODEL.contains("GT-I9")) &&
                (Build.MANUFACTURER != null) &&
                "samsung".equals(Build.MANUFACTURER);

        boolean isAndroidSdkLteKitkat4_4 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;// android 4.4 和之前

        return isSamsungGtI9Device || isAndroidSdkLteKitkat4_4;

    }
}
