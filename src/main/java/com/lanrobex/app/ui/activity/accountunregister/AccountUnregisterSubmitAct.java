/*
 * Collects the phone number and SMS code needed to submit an account deletion. On creation it
 * reads the login info from the application, shows the company code and prefills the phone field.
 * It attaches the two click handlers only when that info exists. The code button posts CompCode
 * and Mobile to "RetrievePasswordSendCode" and, on success, starts a countdown on the button.
 * Confirm posts Mobile and Code to "SaveCompLogout" and, on success, stops the countdown and opens
 * AccountUnregisterStatusAct. The countdown field is shared by the send callback, the submit
 * callback and onDestroy.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.NCountDownTimerUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  注销提交
 */
public class AccountUnregisterSubmitAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_compcode)
    TextView tvCompcode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_smscode)
    EditText etSmscode;
    @BindView(R.id.tv_smccode)
    TextView tvSmccode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set only after a successful code send, and reset to null by finishTimerCount.
     */
    private NCountDownTimerUtils countTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_accountunregister_submit);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText("账号注销");
        Spanned texSpannedable = CommonUtils.getRichText("注销后代表您同意", "放弃该账号下所有资产和权益",
                "！请谨慎操作！", 0xFFFF0F0F);
        tvDesc.setText(texSpannedable);
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // With no login info, no listeners are attached, so both buttons do nothing and the
        // company code stays as in the layout.
        if (loginInfo != null) {
            final String compCode = loginInfo.getCompCode();
            tvCompcode.setText(compCode);
            // The field is first enabled and cleared, then locked to the linked mobile when one
            // exists; if there is no linked mobile, the user types the number.
            etPhone.setEnabled(true);
            etPhone.setText("");
            String linkMobile = loginInfo.getLinkMobile();
            if (!TextUtils.isEmpty(linkMobile)) {
                etPhone.setEnabled(false);
                etPhone.setText(linkMobile);
            }
            tvSmccode.setOnClickListener(view1 -> {
                String s = etPhone.getText().toString();
                // Only the length is checked: exactly 11 characters passes, so "1380013800" (10)
                // is rejected, while any 11 characters, digits or not, are sent.
                if (TextUtils.isEmpty(s) || s.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                getSmsCode(compCode, s);
            });
            tvConfirm.setOnClickListener(view12 -> {
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // The code is trimmed, so input made only of spaces counts as empty and is
                // rejected before any request.
                String smccode = etSmscode.getText().toString().trim();
                if (TextUtils.isEmpty(smccode)) {
                    ToastUtil.show("请先获取短信验证码");
                    return;
                }
                // Only the phone and the code are sent; compCode is not part of the deletion
                // request.
                unregisterAccount(phone, smccode);
            });
        }
    }


    /*重置密码发送验证码*/
    private void getSmsCode(String compCode, String phone) {
        Map<String, String> param = new HashMap<>();
        param.put("CompCode", compCode);
        param.put("Mobile", phone);
        showLoading();
        NetClient.postJsonAsyn("RetrievePasswordSendCode", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                ToastUtil.show("发送成功");
                // A new timer is built on tvSmccode with 60 * 1000 = 60000 and 1000 each time a
                // send succeeds, and the field then points to the newest one.
                countTimerUtil = new NCountDownTimerUtils(tvSmccode, 60 * 1000, 1000);
                countTimerUtil.start();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /*删除账号*/
    private void unregisterAccount(String mobile, String code) {
        Map<String, String> param = new HashMap<>();
        param.put("Mobile", mobile);
        param.put("Code", code);
        showLoading();
        NetClient.postJsonAsyn("SaveCompLogout", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                // The countdown is stopped before leaving, so it does not keep running on the code
                // button of this screen.
                finishTimerCount();
                // This activity is not finished, so it stays beneath the status screen.
                startActivity(new Intent(AccountUnregisterSubmitAct.this,AccountUnregisterStatusAct.class));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Calls the timer's onFinish directly and then drops the reference. Because a null timer is
     * skipped, it can run even when no code was ever sent.
     */
    private void finishTimerCount() {
        if (countTimerUtil != null) {
            countTimerUtil.onFinish();
        }
        countTimerUtil = null;
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before super.onDestroy keeps the timer from updating tvSmccode
        // after the screen is gone.
        finishTimerCount();
        super.onDestroy();
    }
}
