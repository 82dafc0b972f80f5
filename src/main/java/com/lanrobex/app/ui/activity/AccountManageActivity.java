/*
 * Makes a company administrator replace the default password and confirm the company name, contact
 * name and security phone before going on. onCreate picks a layout by screen width, binds the
 * views and pre-fills fields from the stored login info. It then wires three actions: an optional
 * postpone button that posts SaveCompAdminPwdNextTime, a get-code button that posts
 * RetrievePasswordSendCode and starts a countdown, and a submit button that validates every field
 * and posts SaveCompAdminPwd. Both saving paths close the screen with RESULT_OK. Back jumps to the
 * login activity, and onDestroy ends any running countdown.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.NCountDownTimerUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：账号管理
 */
public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_compname)
    EditText etCompname;
    @BindView(R.id.et_linkname)
    EditText etLinkname;
    @BindView(R.id.et_linkphone)
    EditText etLinkphone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_passwordconfirm)
    EditText etPasswordconfirm;
    @BindView(R.id.et_smscode)
    EditText etSmscode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.bgf_next)
    BgFrameLayout bgf_next;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Login info read once in onCreate; when it is null, nothing is pre-filled, the postpone
     * button keeps its layout visibility and getSmsCode sends nothing.
     */
    private LoginBean loginBean;
    /**
     * Replaced on each successful code request and ended through finishCount in onDestroy.
     */
    private NCountDownTimerUtils mCountDownTimerUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取手机屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Example: a display 720 pixels wide takes act_account_manage72 and a 1080-wide one takes
        // act_account_manage; both layouts need every bound id, since binding fails on a missing
        // one.
        if (width <= 720){
            setContentView(R.layout.act_account_manage72);
        }else{
            setContentView(R.layout.act_account_manage);
        }

        ButterKnife.bind(this);
        // Read after binding because the pre-fill below writes into the bound fields.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        Spanned spanned = CommonUtils.getRichText("为了保证您的账户安全，", "请立即修改默认密码，同时请确认并修改您的企业信息、密保手机号（该手机号将作为您后期找回密码的唯一凭证，确认好后将无法再次修改！）。", 0xFFEB2727);
        tvDesc.setText(spanned);

        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getCompName())) {
                etCompname.setText(loginBean.getCompName());
            }
            if (!TextUtils.isEmpty(loginBean.getLinkName())) {
                etLinkname.setText(loginBean.getLinkName());
            }
            if (!TextUtils.isEmpty(loginBean.getLinkMobile())) {
                etLinkphone.setText(loginBean.getLinkMobile());
            }

            // Hidden first, then shown only when getIsShowNextTimeBtn returns exactly 1.
            bgf_next.setVisibility(View.GONE);
            if(loginBean.getIsShowNextTimeBtn() == 1){
                bgf_next.setVisibility(View.VISIBLE);
                bgf_next.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                        showLoading();
                        // The request carries no parameters; on success the screen closes with
                        // RESULT_OK without saving the form.
                        Map<String, String> params = new HashMap<>();
                        NetClient.postJsonAsyn("SaveCompAdminPwdNextTime", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<String, String, String> data) {
                                hideLoading();
                                setResult(RESULT_OK, new Intent());
                                finish();

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
            }
        }

        tvGetcode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = etLinkphone.getText().toString().trim();
                // The phone must be exactly 11 characters after trimming; only the length is
                // checked, and submit repeats the same rule.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show("请输入正确的密保手机号");
                    return;
                }
                getSmsCode(phone);
            }
        });

        tvSure.setOnClickListener(view -> {

            String compname = etCompname.getText().toString().trim();
            String linkName = etLinkname.getText().toString().trim();
            String linkPhone = etLinkphone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password_conf = etPasswordconfirm.getText().toString().trim();
            String smsCode = etSmscode.getText().toString().trim();

            // Checks run in field order and stop at the first failure; an empty field shows that
            // field's hint as the message, so each EditText needs a hint in both layouts.
            if (TextUtils.isEmpty(compname)) {
                ToastUtil.show(etCompname.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(linkName)) {
                ToastUtil.show(etLinkname.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(linkPhone) || linkPhone.length() != 11) {
                ToastUtil.show("请输入正确的密保手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(etPassword.getHint().toString());
                return;
            }
            // Length is taken after trimming, so "  ab " becomes "ab" with length 2 and is
            // rejected.
            if(password.length()<3) {
                ToastUtil.show("密码只能是3到20位之间");
                return;
            }
            if (TextUtils.isEmpty(password_conf)) {
                ToastUtil.show(etPasswordconfirm.getHint().toString());
                return;
            }
            // Both values are trimmed first, so spaces at the ends of only one entry don't count
            // as a mismatch.
            if (!password.equals(password_conf)) {
                ToastUtil.show("两次密码输入不一致");
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.show(etSmscode.getHint().toString());
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("CompName", compname);
            params.put("LinkName", linkName);
            params.put("LinkMobile", linkPhone);
            params.put("AdminPwd", password);
            params.put("VerificationCode", smsCode);

            showLoading();
            // The loading indicator appears only after every check has passed, and both callbacks
            // hide it.
            NetClient.postJsonAsyn("SaveCompAdminPwd", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> data) {
                    hideLoading();
                    ToastUtil.show("保存成功");
                    // Any receiver registered for this action gets sendType 1 before the screen
                    // closes.
                    sendBroadcast(new Intent("com.loginactivity.receiveaction").putExtra("sendType", 1));
                    setResult(RESULT_OK, new Intent());
                    finish();

                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });

        });


    }

    /**
     * 自定义短信验证码接口
     *
     * @param phone 手机号
     */
    public void getSmsCode(String phone) {
        // CompCode comes from the login info, so without it no request, loading indicator or
        // message appears.
        if (loginBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("CompCode", loginBean.getCompCode());
            params.put("Mobile", phone);
            params.put("SendCodeType", "1");
            params.put("AgentTag", "nake");

            showLoading();
            NetClient.postJsonAsyn("RetrievePasswordSendCode", params,
                    new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                        @Override
                        public void onSuccess(int id, BaseResult<String, String, String> data) {
                            hideLoading();
                            // 60000 ms in steps of 1000 ms gives 60 one-second ticks on the
                            // get-code view.
                            mCountDownTimerUtils = new NCountDownTimerUtils(tvGetcode, 60000L, 1000L);
                            mCountDownTimerUtils.start();
                        }

                        @Override
                        public void onFailure(int id, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        NewNakeApplication.getInstance().jumpToLoginActivity();
    }

    @Override
    protected void onDestroy() {
        finishCount();
        super.onDestroy();
    }

    /**
     * Calls the timer's onFinish and drops the reference; the null check covers the case where no
     * code was ever requested.
     */
    private void finishCount() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.onFinish();
        }
        mCountDownTimerUtils = null;
    }

}
