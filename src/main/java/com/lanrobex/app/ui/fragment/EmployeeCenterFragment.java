/*
 * Shows a web page inside a fragment, with a native bridge object handed to the page's scripts,
 * but only when the logged-in user has a non-empty bound staff id. onCreateView inflates and binds
 * the views. intView then sets up the toolbar, the bridge and the WebViewDelegate. initData finds
 * the page URL, either in the cached GeneralUtils.APP_USER_URL_BEAN or after an asynchronous
 * fetch, and handleUserUrlResult loads it. The delegate is the shared state: lifecycle callbacks
 * forward to it only while it exists, and onDestroyView destroys and clears it before the views
 * are unbound.
 */
package com.lanrobex.app.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.MoreMarketingActivity;
import com.lanrobex.app.ui.activity.h5view.IProtocolParser;
import com.lanrobex.app.ui.activity.h5view.JsResultCreator;
import com.lanrobex.app.ui.activity.h5view.LuckJsBridge;
import com.lanrobex.app.ui.activity.h5view.WebViewDelegate;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class EmployeeCenterFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view_container)
    FrameLayout web_view_container;

    /**
     * Stays null when the staff-id check fails, so each lifecycle method checks for null before
     * using it; onDestroyView also sets it back to null.
     */
    private WebViewDelegate webViewDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, before the permission check, so it runs even when no web
        // view is set up.
        MoreMarketingActivity.initSysConfig();
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // Needs both a non-null login and a non-empty bound staff id; otherwise the view is
        // returned with the toolbar unconfigured and webViewDelegate left null.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getBindStaffId())){
            intView();
        }else {
            LogUtils.f("未获取到对应权限，不进行初始化");
        }
        return view;
    }

    private void intView() {
        View parentView;
        // initToolbar returns the view that holds the title and the ll_finsh_op group, which is
        // hidden here.
        parentView = initToolbar(toolbar);
        TextView title = parentView.findViewById(R.id.title);
        title.setText("员工中心");
        LinearLayout ll_finsh_op = parentView.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setVisibility(View.GONE);
        //页面工具
        LuckJsBridge luckJsBridge = new LuckJsBridge(getActivity());
        // Each bridge result goes back to the page as JSON passed to window.<callbackName>; for
        // example a callbackName of "cb" gives "javascript:window.cb({...})". If serialising
        // fails, an error result built from the same msgId is sent instead, so the page callback
        // still fires.
        luckJsBridge.setJsInvoker((callbackName, result) -> {
            String s;
            try {
                s = new Gson().toJson(result);
            } catch (Exception e) {
                s = new Gson().toJson(JsResultCreator.createErrorMsg(result.msgId, e));
            }
            // The lambda reads webViewDelegate when it runs, not when it is created, which lets it
            // use the delegate assigned a few lines below.
            webViewDelegate.evaluateJavascript("javascript:window."+callbackName+"("+s+")");
        });
        Map<String, Object> nativeObjectMap = new HashMap<>();
        // The map key is the name under which the bridge object is given to the delegate.
        nativeObjectMap.put("luckNative",luckJsBridge);
        // Every hook returns false or null or does nothing, so this fragment claims no request,
        // URL, new window or file chooser for itself.
        webViewDelegate = new WebViewDelegate(web_view_container, nativeObjectMap, new IProtocolParser() {
            @Override
            public boolean shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return false;
            }

            @Override
            public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return null;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                return false;
            }

            @Override
            public void onCloseWindow(WebView webView) {
            }

            @Override
            public boolean interceptUrl(WebView webView, String s) {
                return false;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, String[] strings, int i) {
                return false;
            }

            @Override
            public void onFileChooserCallback(Uri[] uris) {

            }
        });
        // Called only after the delegate exists, so a URL that resolves at once always has a
        // delegate to load into.
        initData();
    }

    private void initData() {
        // A null cached bean starts a fetch whose callback reports success. A cached bean is
        // handled straight away, as if a fetch had succeeded.
        if (GeneralUtils.APP_USER_URL_BEAN == null){
            GeneralUtils.findAppUserUrlCallback(success -> handleUserUrlResult(success));
        }else {
            handleUserUrlResult(true);
        }
    }

    private void handleUserUrlResult(boolean success) {
        if (!success) {
            LogUtils.f("获取员工中心信息异常，请稍后重试！");
            return;
        }
        // Stays null if the bean is still missing after a successful fetch, which falls through to
        // the invalid-link log below.
        String userCenterUrl = null;
        if (GeneralUtils.APP_USER_URL_BEAN != null){
            userCenterUrl = GeneralUtils.APP_USER_URL_BEAN.getStaffCenterUrl();
        }
        if (!TextUtils.isEmpty(userCenterUrl)) {
            // The fetch callback may arrive after the view is gone; the null check covers that
            // case and the case where the delegate was never built.
            if (webViewDelegate != null) {
                webViewDelegate.loadUrl(userCenterUrl);
            }
        } else {
            LogUtils.f("员工中心链接无效，请稍后重试！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards only when the delegate was built, which is not the case for users without a
        // bound staff id.
        if(webViewDelegate != null){
            webViewDelegate.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webViewDelegate != null){
            webViewDelegate.onActivityPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(webViewDelegate != null){
            // Because the delegate is destroyed and set to null here, a URL callback arriving
            // later finds null and skips loading.
            webViewDelegate.destroy();
            webViewDelegate = null;
        }
        // Clears the bound toolbar and container fields; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }
}
