/*
 * Picks the first screen for an incoming launch and then closes itself. If either the stored token
 * is empty or there is no login info, it opens FirstEntryActivity; only when both are present does
 * it open HomeActivity.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.NetClient;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

/**
 * 深链接路由中转页面
 */
public class DeepLinkRouterActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link_router);
        // The log records only whether login info exists, but the branch below also checks the
        // token, so a logged-in status here can still lead to FirstEntryActivity.
        LogUtils.f("DeepLinkRouterActivity onCreate:" + (NewNakeApplication.getInstance().getLoginInfo() == null ? "未登录" : "已登录"));
        //如果已登陆,直接进入首页
        if (TextUtils.isEmpty(NetClient.getToken()) || null == NewNakeApplication.getInstance().getLoginInfo()) {
            startActivity(new Intent(this, FirstEntryActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing right after starting the next screen keeps this router out of the back stack,
        // so Back never returns to it.
        finish();
    }
}
