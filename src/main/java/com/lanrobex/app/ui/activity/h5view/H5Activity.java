/*
 * Shows a web page through a WebViewDelegate and gives its scripts a native bridge. onCreate binds
 * the layout and calls initView, which builds the LuckJsBridge and sends its replies back into the
 * page as JavaScript calls. initView then creates the delegate with a parser that intercepts
 * nothing and finally calls initData to load the URL from the intent. Back navigation, resume,
 * pause and window detach are passed on to the delegate, each behind a null check.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class H5Activity extends BaseActivity {
    private TextView common_title;
    private ImageView common_back;
    private FrameLayout web_view_container;
    private RelativeLayout common_title_container;

    /**
     * Assigned in initView after the bridge's invoker lambda is defined; the lambda only reads it
     * later, when a result arrives.
     */
    private WebViewDelegate webViewDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        common_title = findViewById(R.id.common_title);
        common_back = findViewById(R.id.common_back);
        web_view_container = findViewById(R.id.web_view_container);
        common_title_container = findViewById(R.id.common_title_container);

        StatusBarUtil.setGradientColor(this, web_view_container);

        // Must come after the views are bound, because initView places the web view in
        // web_view_container and initData may hide the title container.
        this.initView();

        common_back.setOnClickListener(v -> {
            finish();
        });
    }

    protected void initView() {
        LuckJsBridge jsBridge = new LuckJsBridge(this);
        // The bridge calls this with a callback function name and a result. The result is
        // serialized by Gson and passed as the single argument, so callback nativeCallback
        // produces 'javascript:window.nativeCallback({"code":1,...})'. If serialization throws, an
        // error object built from the exception with the same msgId is sent instead.
        jsBridge.setJsInvoker((callback, result) -> {
            String resultString = "{}";
            try {
                resultString = new Gson().toJson(result);
            } catch (Exception e) {
                JSONObject resp = JsResultCreator.createErrorMsg(result.msgId, e);
                resultString = resp.toString();
            }
            webViewDelegate.evaluateJavascript("javascript:window." + callback + "(" + resultString + ")");

        });


        Map<String, Object> map = new HashMap<>();
        // Passed to the delegate together with the container and parser; the bridge is keyed as
        // luckNative.
        map.put("luckNative", jsBridge);

        // Every hook declines by returning false or null, or does nothing, so this screen
        // intercepts no request, URL, file chooser or window.
        webViewDelegate = new WebViewDelegate(web_view_container, map, new IProtocolParser() {
            @Override
            public boolean shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, String[] acceptType, int mode) {
                return false;
            }

            @Override
            public void onFileChooserCallback(Uri[] results) {

            }

            @Override
            public void onCloseWindow(WebView w) {

            }

            @Override
            public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request) {
                return null;
            }

            @Override
            public boolean interceptUrl(WebView view, String url) {
                return false;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return false;
            }
        });

        this.initData();
    }

    private void initData() {
        // A missing or empty url shows a toast and stops, leaving the page blank; hideTitle is
        // never read in that case, so the title bar and back arrow stay usable.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("链接为空");
            return;
        }
        boolean hideTitle = getIntent().getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            common_title_container.setVisibility(View.GONE);
        }
        webViewDelegate.loadUrl(url);

    }


    @Override
    public void onBackPressed() {
        // Back first walks the web history and leaves the activity only when the page cannot go
        // back.
        if (null != webViewDelegate && webViewDelegate.canGoBack()) {
            webViewDelegate.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webViewDelegate) {
            webViewDelegate.onActivityResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != webViewDelegate) {
            webViewDelegate.onActivityPause();
        }
    }

    /**
     * The delegate is torn down when the window detaches rather than in onDestroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != webViewDelegate) {
            webViewDelegate.destroy();
        }
    }
}
