/*
 * Settings screen with one switch that turns push delivery off when checked. The stored boolean
 * "push_switch_close" holds the same meaning (true = push off) and sets the switch before the
 * listener is attached, so restoring the state writes nothing. Toggling then persists the new
 * value and stops or resumes the push SDK.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.suke.widget.SwitchButton;

/**
 * 推送
 */

public class PushSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_closepush)
    SwitchButton sbClosepush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        ButterKnife.bind(this);
        TextView tv_title = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        tv_title.setText("其他设置");

        if (!MMKVCacheUtil.getBoolean("push_switch_close", false)) {
            LogUtils.d(" 打开推送");
            sbClosepush.setChecked(false);
        } else {
            LogUtils.d(" 关闭推送");
            sbClosepush.setChecked(true);
        }


        // Checked means push off: the flag is stored as true and the push SDK is stopped;
        // unchecked stores false and brings push back.
        sbClosepush.setOnCheckedChangeListener((view, isChecked) -> {
            LogUtils.d(" isChecked:" + isChecked);
            if (isChecked) {
                //关闭推送
                MMKVCacheUtil.putBoolean("push_switch_close", true);
                //极光停止推送
                JPushInterface.stopPush(getApplicationContext());
            } else {
                //开启推送
                MMKVCacheUtil.putBoolean("push_switch_close", false);
                //极光打开推送
                JPushInterface.setDebugMode(false);
                // Turning push back on re-initialises the push SDK and resumes delivery.
                JPushInterface.init(getApplicationContext());
                JPushInterface.resumePush(getApplicationContext());

                LogUtils.f(" 极光初始化 ");
            }
        });
    }
}
