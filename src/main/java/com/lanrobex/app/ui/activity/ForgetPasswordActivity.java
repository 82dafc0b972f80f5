/*
 * Runs the first step of a password reset. The user enters an enterprise code, an 11-character
 * phone number and a verification code; the screen asks the server to send an SMS code and then
 * checks the code. Three text watchers set the bEd flags, and updateNextStepBtnState uses them to
 * enable the next-step button and the captcha button. After a successful send, a Handler runnable
 * counts down once a second and keeps the captcha button disabled. A successful check opens
 * ForgotYourPasswordActivity with the enterprise code under request 240, and an OK result from it
 * closes this screen as well.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.NCountDownTimerUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.EtEnterpriseCode)
    EditText EtEnterpriseCode;
    @BindView(R.id.EtPhoneNumber)
    EditText EtPhoneNumber;
    @BindView(R.id.EtSMSVerificationCode)
    EditText EtSMSVerificationCode;
    @BindView(R.id.TvGetCaptcha)
    TextView TvGetCaptcha;
    @BindView(R.id.BtnNextStep)
    TextView BtnNextStep;
    @BindView(R.id.TvVersion)
    TextView TvVersion;
    /**
     * comCode and mobilePhone are read again from the inputs on every button click; comCode is
     * passed on to the next screen.
     */
    private String comCode = "";
    private String mobilePhone = "";
    private String verifyCode = "";
    private String recvCode = "";
    private NCountDownTimerUtils mCountDownTimerUtils = null;
    /**
     * bEd1 is set when the enterprise code is non-empty, bEd2 when the phone field has exactly 11
     * characters, and bEd3 when the verification code has exactly 4. All three use raw lengths,
     * before trimming.
     */
    private boolean bEd1 = false;
    private boolean bEd2 = false;
    private boolean bEd3 = false;
    private boolean bGetCaptcha = false;

    /**
     * True while the countdown runs, so that edits to the fields cannot enable the captcha button
     * again too early.
     */
    private boolean SMSSendingStatus = false;
    /**
     * The number of seconds shown in the countdown label. It is set back to 60 when the countdown
     * ends.
     */
    private int time = 60;

    /**
     * Both are created only after a successful SMS send; onDestroy clears what was posted to the
     * handler.
     */
    private Runnable runnable = null;
    private Handler handler = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgetpassword);
        // Must follow setContentView so the views exist, and must come before iniview, which uses
        // the bound fields.
        ButterKnife.bind(this);
        TvVersion.setText("V8.8.32");
        iniview();

    }


    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        title.setText("忘记密码");

        // Until a field is first edited, this code does not set the state of either button, so
        // their first state comes from the layout.
        EtEnterpriseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bEd1 = true;
                } else {
                    bEd1 = false;
                }
                // Passing true also updates the captcha button, because its state depends on this
                // field.
                updateNextStepBtnState(true);
            }
        });

        EtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, so any 11 characters, spaces included, set the flag.
                if (s.toString().length() == 11) {
                    bEd2 = true;
                } else {
                    bEd2 = false;
                }
                updateNextStepBtnState(true);
            }
        });


        EtSMSVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    bEd3 = true;
                } else {
                    bEd3 = false;
                }
                // Passing false leaves the captcha button alone, because the SMS code field does
                // not affect it.
                updateNextStepBtnState(false);
            }
        });
    }

    @OnClick({R.id.TvGetCaptcha, R.id.BtnNextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnNextStep:

                // Trimmed values are checked here even though the flags used raw lengths. For
                // example, a phone entry of "1380000000 " sets bEd2 but fails the 11-digit check
                // below.
                comCode = EtEnterpriseCode.getText().toString().trim();
                mobilePhone = EtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(comCode)) {
                    ToastUtil.show(EtEnterpriseCode.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil.show(EtPhoneNumber.getHint().toString());
                    return;
                }
                if (mobilePhone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                // Only emptiness is checked here. The 4-character rule works only through bEd3
                // enabling the button.
                verifyCode = EtSMSVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(EtSMSVerificationCode.getHint().toString());
                    return;
                }
                // Only the phone number and code are sent; the enterprise code is not part of the
                // check request.
                checkValidataionCdoe(mobilePhone, verifyCode);
                break;
            case R.id.TvGetCaptcha:

                // The same checks as for the next step, minus the verification code, because the
                // code does not exist yet.
                comCode = EtEnterpriseCode.getText().toString().trim();
                mobilePhone = EtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(comCode)) {
                    ToastUtil.show(EtEnterpriseCode.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil.show(EtPhoneNumber.getHint().toString());
                    return;
                }
                if (mobilePhone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                RetrievePasswordSendCode(comCode, mobilePhone);
                break;
        }
    }


    /**
     * The next-step button is enabled at full opacity only when all three flags hold; otherwise it
     * is disabled at 0.6. For example, a filled enterprise code and an 11-character phone with an
     * empty code give a disabled next-step button, while the captcha button is enabled unless a
     * countdown runs.
     */
    private void updateNextStepBtnState(boolean isNext) {
        if (bEd1 && bEd2 && bEd3) {
            BtnNextStep.setEnabled(true);
            BtnNextStep.setAlpha(1.0f);
        } else {
            BtnNextStep.setEnabled(false);
            BtnNextStep.setAlpha(0.6f);
        }

        if (isNext) {
            if (bEd1 && bEd2) {
                // During a countdown the captcha button is not enabled, but it is still disabled
                // if the first two fields stop being valid.
                if (!SMSSendingStatus) {
                    setVerificationCodeBtnState(true);
                }
            } else {
                setVerificationCodeBtnState(false);
            }
        }
    }

    /**
     * When true, the button is enabled with the theme colour; when false, it is disabled and shown
     * grey.
     */
    private void setVerificationCodeBtnState(boolean bWrite) {
        if (bWrite) {
            TvGetCaptcha.setEnabled(true);
            TvGetCaptcha.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.themecolor));
        } else {
            TvGetCaptcha.setEnabled(false);
            TvGetCaptcha.setTextColor(Color.parseColor("#D6D6D6"));
        }
    }

    /**
     * 获取短信验证码
     *
     * @param CompCode
     * @param Mobile
     */
    public void RetrievePasswordSendCode(String CompCode, String Mobile) {
        // The loading indicator is hidden on both the success path and the failure path.
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("CompCode", CompCode);
        map.put("Mobile", Mobile);
        map.put("AgentTag", "nake");
        NetClient.postJsonAsyn("RetrievePasswordSendCode", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, final BaseResult<String, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                handler = new Handler();
                // The first run shows "60秒后重发" and sets time to 59. The run that shows 0 sets time
                // to -1, which ends the countdown. So the label counts 60 down to 0 over 61 ticks.
                runnable = () -> {
                    TvGetCaptcha.setText(time + "秒后重发");
                    time--;
                    LogUtils.d("-------------------------    " + time);
                    // The next tick is posted before the end check, so the removeCallbacks below
                    // has to cancel this post.
                    handler.postDelayed(runnable, 1000);
                    if (time < 0) {
                        // When the countdown ends, the captcha button is enabled again only if the
                        // enterprise code and phone are still valid.
                        if (bEd1 && bEd2) {
                            setVerificationCodeBtnState(true);
                        } else {
                            setVerificationCodeBtnState(false);
                        }
                        TvGetCaptcha.setText("获取验证码");
                        SMSSendingStatus = false;
                        time = 60;
                        handler.removeCallbacks(runnable);
                    }
                };
                // Set before disabling the button so that watcher updates during the countdown
                // keep it disabled.
                SMSSendingStatus = true;
                setVerificationCodeBtnState(false);
                // A zero delay shows the first label right away.
                handler.postDelayed(runnable, 0);
                ToastUtil.show("发送成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 校验短信验证码
     */
    public void checkValidataionCdoe(String mobile, String smsCode) {
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("Code", smsCode);
        NetClient.postJsonAsyn("CheckValidationCode", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, final BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("验证成功");
                if (mCountDownTimerUtils != null) {
                    mCountDownTimerUtils.onFinish();
                }

                // Passes the enterprise code read at the last click; the next screen reads it
                // under "companyCode".
                Intent intent = new Intent(ForgetPasswordActivity.this, ForgotYourPasswordActivity.class).putExtra("companyCode", comCode);
                // The same request code is matched in onActivityResult.
                startActivityForResult(intent, 240);
                mCountDownTimerUtils = null;
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null if no SMS was sent. Removing all callbacks stops the countdown so it
        // no longer updates this screen's views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.onFinish();
        }
        mCountDownTimerUtils = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as returning with back, keeps this screen open so the user can
        // try again.
        if (240 == requestCode && resultCode == RESULT_OK) {
            //密码修改页面返回成功，关闭本页面
            closeActivity();
        }
    }
}
