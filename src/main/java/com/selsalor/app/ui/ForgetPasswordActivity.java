/*
 * Lets a user reset a password by phone number. Requesting a code posts the number, and the
 * server's reply carries the code, which is kept in a field together with the number it was
 * requested for. Submitting validates the form locally, including that the typed code equals the
 * stored one and that the number is unchanged, and only then posts the new password. A 59-second
 * countdown on the code button runs as a chain of delayed runnables on one shared Handler, which
 * onDestroy clears.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.CodeResult;
import com.selsalor.app.manager.BaseActivity;

import java.util.HashMap;

/**
 * 找回密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.et_new_password)
    EditText etPassword;
    @BindView(R.id.et_check_new_password)
    EditText etCheckPassword;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    Handler handler = new Handler();
    /**
     * Seconds left on the countdown. It is reset to 59 on each successful code request and
     * decremented once per tick by TimeRunnable.
     */
    int time = 59;
    /**
     * Set from the phone field on every code request, even one that then fails validation.
     * checkData compares the submitted number against it.
     */
    String sPhoneNum;
    /**
     * Code taken from the server reply. It stays null until some reply carries non-empty data.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("找回密码");
    }

    @OnClick({R.id.btn_get_code, R.id.btn_change_ps})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                getVerifyCode();
                break;
            case R.id.btn_change_ps:
                checkData();
                break;
        }
    }

    private void getVerifyCode() {
        sPhoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sPhoneNum)) {
            etPhoneNum.setError("请输入手机号");
            return;
        }
        // Only the length is checked, not whether the characters are digits.
        if (sPhoneNum.length() != 11) {
            etPhoneNum.setError("请输入正确的手机号");
            return;
        }
        // Disabled before the request goes out. Failure or empty data re-enables it; otherwise it
        // stays disabled until the countdown reaches zero.
        btnGetCode.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("Mobile", sPhoneNum);
        params.put("do", HttpUrlConstant.RetrievePasswordSendCode);
        SmartClient smartClient = new SmartClient(this);
        smartClient.post(HttpUrlConstant.register(), params, new SmartCallback<CodeResult>() {
            @Override
            public void onSuccess(int statusCode, CodeResult response) {
                if (!TextUtils.isEmpty(response.getData())) {
                    code = response.getData();
                    // Shows "59s" at once. The first tick, one second later, shows "58s".
                    time = 59;
                    btnGetCode.setEnabled(false);
                    btnGetCode.setText(time + "s");
                    handler.postDelayed(new TimeRunnable(), 1000);
                } else {
                    btnGetCode.setEnabled(true);
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                showMsg(msg);
                btnGetCode.setEnabled(true);
            }
        }, CodeResult.class);
    }

    private void checkData() {
        String account = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            etPhoneNum.setError("请输入手机号");
            return;
        }
        if (account.length() != 11) {
            etPhoneNum.setError("请输入正确的手机号");
            return;
        }
        String verificationCode = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            etCheckCode.setError("请输入验证码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            etPassword.setError("请输入新密码");
            return;
        }
        String certainPw = etCheckPassword.getText().toString().trim();
        if (TextUtils.isEmpty(certainPw)) {
            etCheckPassword.setError("请再次输入新密码");
            return;
        }
        if (!password.equals(certainPw)) {
            etCheckPassword.setError("两次输入的密码不一致");
            return;
        }
        // While no code has arrived, code is null and equals returns false, so submission stops
        // here with the code error.
        if (!verificationCode.equals(code)) {
            etCheckCode.setError("验证码校验失败");
            return;
        }
        // Catches a number edited after its code was requested, since the code belongs to
        // sPhoneNum.
        if (!account.equals(sPhoneNum)) {
            etPhoneNum.setError("手机号码与验证码不匹配");
            return;
        }

        forgetPassword(account, password);
    }

    private void forgetPassword(String mobile, String pwd) {
        // Both callbacks dismiss this progress indicator.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("PassWord", pwd);
        params.put("do", HttpUrlConstant.RetrievePassword);
        SmartClient smartClient = new SmartClient(this);
        smartClient.post(HttpUrlConstant.register(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result response) {
                dismissProgress();
                showMsg("密码修改成功");
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback, so no TimeRunnable touches the button
            // after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each run decrements time once. Starting from 59, the non-final runs show 58s down to 1s and
     * each posts a fresh instance one second later; the run that reaches 0 restores the label and
     * enables the button.
     */
    class TimeRunnable implements Runnable {
        @Override
        public void run() {
            time--;
            if (time == 0) {
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
                handler.removeCallbacksAndMessages(null);
            } else {
                btnGetCode.setText(time + "s");
                handler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }
}
