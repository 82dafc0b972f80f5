/*
 * Shows a help page in a WebView under a fixed title, with a progress indicator shown until the
 * page finishes loading. initView sets up the view, starts the load and installs a client that
 * keeps link navigation inside the same view. onKeyDown then uses that view's history for the back
 * key.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.manager.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("帮助中心");
        showProgress();
        //设置自适应屏幕，两者合用
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        //加载JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false);
        //用于设置webview放大，如果为false，那webview只支持屏幕的直接扫描，不支持多点触摸缩放
        webSettings.setBuiltInZoomControls(true);
        // 加载需要显示的网页
        webView.loadUrl("www.helpcenter.example");
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with showProgress in initView, and runs again for each later page that is
                // loaded through this client.
                dismissProgress();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links in this WebView
                // instead of handing them to another app.
                webView.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //表示按返回键时的操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first; only when no earlier page is left does
            // the key reach the default activity handling.
            if(webView.canGoBack()){        //表示按返回键webView.goBack()的操作
                webView.goBack();           //后退
                return true;                //已处理
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
