/*
 * Shows a web page in a WebView, with a toolbar title, both taken from the launching Intent's
 * extras, and shows a loading indicator until the page finishes. onCreate inflates the layout,
 * binds views and calls initView, which configures the WebView, loads the URL and installs a
 * client that keeps every link inside this WebView. When the ContentType extra is 1, it also fills
 * a customer panel from the stored login info and exposes this activity to page script as
 * webviewobj. Both the panel click and unlock open LoginOnTrialUseDialog. The back key steps back
 * through web history before leaving.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.app.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_customer_head)
    CircleTextImageView ivCustomerHead;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come after setContentView so the @BindView ids exist, and before initView,
        // which reads those fields.
        ButterKnife.bind(this);
        initView();

    }

    void initView(){
        String titleName = getIntent().getStringExtra("TitleName");
        String loadUrl = getIntent().getStringExtra("LoadUrl");
        // A missing ContentType extra defaults to 0, which skips the customer panel and the script
        // interface.
        int contentType = getIntent().getIntExtra("ContentType", 0);
        // The view returned by BaseActivity's initToolbar holds the title TextView.
        View rootView = initToolbar(toolbar);
        TextView title = rootView.findViewById(R.id.title);
        title.setText(titleName);
        // The loading indicator shown here is hidden only in onPageFinished.
        showLoading();
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);//设置支持javascript
        settings.setSupportZoom(true);//支持缩放
        settings.setSavePassword(false);
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true); //支持js web存储
        //不允许http和https混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);//播放音频，多媒体需要用户手动？设置为false为可自动播放
        webView.loadUrl(loadUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

        });

        if (contentType == 1) {
            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            if (loginInfo != null){
                if (ivCustomerHead != null) {
                    String headImage = loginInfo.getHeadImage();
                    if (headImage != null && headImage.length() > 0) {
                        Glide.with(this)
                                .load(headImage)
                                .into(ivCustomerHead);
                    }
                }
                if (tvCustomerName != null) {
                    String customerNickName = loginInfo.getCustomerNickName();
                    if (customerNickName != null){
                        // Only the first three characters are kept. For "Alexander" the label
                        // becomes "咨询顾问 Ale". A null nickname gives just "咨询顾问", while an empty
                        // one gives "咨询顾问" followed by a space.
                        if (customerNickName.length() > 3){
                            customerNickName = customerNickName.substring(0,3);
                        }
                    }
                    String name = customerNickName == null?"咨询顾问":"咨询顾问 "+customerNickName;
                    tvCustomerName.setText(name);
                }
            }
            llCustomer.setVisibility(View.VISIBLE);
            llCustomer.setOnClickListener(view -> {
                Intent intent = new Intent(CommonWebViewActivity.this, LoginOnTrialUseDialog.class);
                startActivity(intent);
            });
            // Registered only for ContentType 1, so page script can call webviewobj.unlock() only
            // on those pages. Every public method on this activity annotated @JavascriptInterface
            // becomes callable from the page.
            webView.addJavascriptInterface(this,"webviewobj");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //覆写当前activity 的onKeyDown方法来监听返回事件
        //当按下的键为返回类型（keyCode==KeyEvent.KEYCODE_BACK）&&当前页面可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
             webView.goBack();//back键 回退网页
            return true;
        }
        // Other keys, or back with no web history left, get the default handling, so back then
        // leaves the activity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page script on the WebView's JavaScript thread, not the main thread. It opens
     * the same dialog as the customer panel click.
     */
    @JavascriptInterface
    public void unlock() {
        Intent intent = new Intent(CommonWebViewActivity.this, LoginOnTrialUseDialog.class);
        startActivity(intent);
    }
}
