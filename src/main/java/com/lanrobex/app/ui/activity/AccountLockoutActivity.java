/*
 * Lets the user lock or unlock one member card with a switch. onCreate reads the member id and
 * state from the intent and sets the label and starting switch position. iniview installs a
 * listener that compares each change with serverChecked. A change away from the current state
 * calls memLockSet, which posts MemLockSet; success returns RESULT_OK and closes the screen, and
 * failure flips the switch back.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class AccountLockoutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_mem_lock)
    SwitchButton sbMemLock;
    /**
     * Member id from the intent; an empty or missing id stops onCreate before the switch position
     * is set.
     */
    private String memberid = "";
    //会员的当前状态
    private int state = 0;
    //开关与会员当前状态一致时的选中值
    private boolean serverChecked = false;
    @BindView(R.id.tv_lable_can_point)
    TextView tv_lable_can_point;//会员卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accoumtlock);
        ButterKnife.bind(this);
        // getStringExtra yields null when the extra is absent, and TextUtils.isEmpty below treats
        // that as empty too.
        memberid = getIntent().getStringExtra("memberid");
        state = getIntent().getIntExtra("MemberState", 0);
        iniview();
        if (state == 9) {
            tv_lable_can_point.setText("激活该会员卡");
        } else {
            tv_lable_can_point.setText("锁定该会员卡");
        }
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
            return;
        }
        // Only states other than 0 and 9 start checked; this runs after iniview, but the listener
        // ignores a switch that matches the current state.
        if (state != 0 && state != 9) {
            serverChecked = true;
            sbMemLock.setChecked(true);
        }

    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView tv_title = (TextView) view.findViewById(butterknife.R.id.title);
        tv_title.setText("状态调整");
        sbMemLock.setOnCheckedChangeListener((view1, isChecked) -> {
            if (isChecked == serverChecked) {
                return;
            }
            // Example: state 0 starts unchecked, so checking sends 1 to lock; state 9 starts
            // unchecked, so checking sends 0 to activate; any other state starts checked, so
            // unchecking sends 0.
            if (isChecked) {
                if (state == 9) {
                    //解锁
                    memLockSet(0);
                } else {
                    //锁定
                    memLockSet(1);
                }

            } else {
                //解锁
                memLockSet(0);

            }
        });
    }

    /***
     * 锁定/解封会员
     * @param code 0解锁 1锁定
     */
    public void memLockSet(int code) {
        // Id and State are sent as strings; both callbacks hide the loading indicator before doing
        // anything else.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Id", memberid);
        params.put("State", String.valueOf(code));
        NetClient.postJsonAsyn("MemLockSet", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int i, BaseResult<String, String, String> data) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // The result is set before finish so the starting activity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                ToastUtil.show("操作成功");
            }

            @Override
            public void onFailure(int i, String msg) {
                hideLoading();
                // Flips the switch back after a failed request; the listener ignores it since it
                // matches the current state.
                sbMemLock.setChecked(!sbMemLock.isChecked());
                ToastUtil.show(msg);
            }
        });
    }
}
