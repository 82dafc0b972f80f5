/*
 * Declares the hooks a WebViewDelegate owner supplies for requests, URL loads, the file chooser,
 * and opening or closing windows. H5Activity's implementation returns false or null from each, or
 * does nothing.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IProtocolParser {
    boolean shouldInterceptRequest(WebView view, WebResourceRequest request);

    boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, String[] acceptType, int mode);

    void onFileChooserCallback(Uri[] results);


    void onCloseWindow(WebView w);

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

    boolean interceptUrl(WebView view, String url);

    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
}
