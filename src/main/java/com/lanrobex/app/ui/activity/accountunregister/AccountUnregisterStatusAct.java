/*
 * Asks the server once, on creation, for the current account-deletion state and shows the result.
 * A data value of "0" shows the submitted message, and "1" shows a toast, closes this screen and
 * sends the user to login. Any other non-null value shows the not-applied text. The loading
 * indicator is shown before the request and hidden in both the success and the failure callback.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;

/**
 *  账号注销状态
 */
public class AccountUnregisterStatusAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_unregisterstatus);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText("注销结果");
        // The query runs on every creation, including after a configuration change, so the status
        // is always fetched fresh.
        getCompLogoutState();
    }


    /**
     * 获取账户注销状态 0已提交申请  1注销成功  其他为未申请
     */
    private void getCompLogoutState() {
        showLoading();
        // The request carries an empty parameter map, so the server has to work out which account
        // is meant without any fields from this screen.
        HashMap<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetCompLogoutState", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                // When the response or its data is null, only the loading indicator is hidden, and
                // the labels keep their layout defaults.
                if (response != null && response.getData() != null) {
                    String status = response.getData();
                    // The comparison is on exact strings, so a value such as " 0" or "00" falls
                    // through to the not-applied branch.
                    if (status.equals("0")) {//0已提交申请
                        tvStatus.setText("注销申请已提交！");
                        tvDesc.setText("您的注销申请已提交，客服确认您的身份后，将完成注 销操作，届时将无法登录此APP,请耐心等候！");
                    } else if (status.equals("1")) {//1注销成功
                        ToastUtil.show("您的账号已成功注销！");
                        // finish() closes this screen before the login screen is opened for the
                        // now-deleted account.
                        finish();
                        NewNakeApplication.getInstance().jumpToLoginActivity();
                    } else {
                        tvStatus.setText("您未申请注销");
                    }
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                // On failure the labels are left unchanged and the server-supplied message is
                // shown.
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
