package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.GeneralKeyResult;
import com.selsalor.app.http.reponse.impl.LoginResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.HashMap;

/**
 * 登录：企业号 + 操作员账号 + 密码。先取服务地址与通讯密钥，再以 OperatorLogin 登录，成功后进入主页。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_comp_code_phone)
    EditText etCompCode;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_rember_pwd)
    CheckBox cbRemberPwd;
    @BindView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.cl_experienceaccount)
    ConstraintLayout clExperienceaccount;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsyb_login);
        ButterKnife.bind(this);
        clExperienceaccount.setVisibility(View.GONE);
        tvVersion.setText(MainActivity.getAppVersionName(this));

        cbRemberPwd.setChecked(MMKVCacheUtil.getBoolean("remember_password", false));
        cbAutoLogin.setChecked(MMKVCacheUtil.getBoolean("auto_login", false));
        cbRemberPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                cbAutoLogin.setChecked(false);
            }
        });
        cbAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbRemberPwd.setChecked(true);
            }
        });
        if (cbRemberPwd.isChecked()) {
            etCompCode.setText(MMKVCacheUtil.getString("comp_name", ""));
            etUserName.setText(MMKVCacheUtil.getString("username", ""));
            etPassword.setText(MMKVCacheUtil.getString("password", ""));
        }
        if (cbAutoLogin.isChecked()) {
            handler.postDelayed(this::login, 500);
        }
    }

    @OnClick({R.id.login_btn, R.id.forget_text, R.id.ll_regist, R.id.tv_experience, R.id.password_lay, R.id.autologin_lay})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.forget_text:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.ll_regist:
            case R.id.tv_experience:
                startActivity(RegisterActivity.class);
                break;
            case R.id.password_lay:
                cbRemberPwd.setChecked(!cbRemberPwd.isChecked());
                break;
            case R.id.autologin_lay:
                cbAutoLogin.setChecked(!cbAutoLogin.isChecked());
                break;
        }
    }

    private void login() {
        String compCode = etCompCode.getText().toString().trim();
        String account = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(compCode)) {
            etCompCode.requestFocus();
            showMsg("请输入企业号");
        } else if (TextUtils.isEmpty(account)) {
            etUserName.requestFocus();
            showMsg("请输入操作员账号");
        } else if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            showMsg("请输入密码");
        } else if (!NaKeApplication.getInstance().isConnected()) {
            showMsg("请检查网络是否连接");
        } else {
            hideKeyboard();
            getGeneralKey(compCode, account, password);
        }
    }

    /**
     * 服务地址：已设置的自定义地址，否则为默认服务地址；取得后向服务端领取本企业的通讯密钥。
     */
    private void getGeneralKey(final String compCode, final String account, final String password) {
        String addr = NaKeApplication.getInstance().getCustomAddr();
        if (TextUtils.isEmpty(addr)) {
            addr = InternalProcess.getInstance().getSerAddr();
        }
        HttpUrlConstant.SERVER_URL = addr;
        MMKVCacheUtil.putString("serverrequrl", addr);
        LogUtils.d(" 服务地址: " + addr);

        loginBtn.setEnabled(false);
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", compCode);
        new SmartClient(this).post(HttpUrlConstant.GeneralKey(), params, new SmartCallback<GeneralKeyResult>() {
            @Override
            public void onSuccess(int code, GeneralKeyResult result) {
                NaKeApplication.getInstance().setAppKey(result.getData());
                operatorLogin(compCode, account, password);
            }

            @Override
            public void onFailure(int code, String msg) {
                loginBtn.setEnabled(true);
                dismissProgress();
                showMsg(msg);
            }
        }, GeneralKeyResult.class);
    }

    private void operatorLogin(final String compCode, final String account, final String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", compCode);
        params.put("MasterAccount", DESEncryption.encrypt(account));
        params.put("PassWord", DESEncryption.encrypt(password));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.Login()));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<LoginResult>() {
            @Override
            public void onSuccess(int code, LoginResult result) {
                loginBtn.setEnabled(true);
                dismissProgress();
                NaKeApplication.getInstance().setLoginInfo(result.getData());
                NaKeApplication.getInstance().setLogin(true);

                MMKVCacheUtil.putBoolean("remember_password", cbRemberPwd.isChecked());
                MMKVCacheUtil.putBoolean("auto_login", cbAutoLogin.isChecked());
                MMKVCacheUtil.putString("comp_name", cbRemberPwd.isChecked() ? compCode : "");
                MMKVCacheUtil.putString("username", cbRemberPwd.isChecked() ? account : "");
                MMKVCacheUtil.putString("password", cbRemberPwd.isChecked() ? password : "");

                // 大屏设备进入带侧边菜单的主界面，其余进入底部导航的主页
                Intent intent = new Intent(LoginActivity.this,
                        NaKeApplication.getInstance().isLandScapeDevice() ? MainActivity.class : HomeActivity.class);
                intent.putExtra("phone", account);
                intent.putExtra("pass", password);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                loginBtn.setEnabled(true);
                dismissProgress();
                showMsg(msg);
            }
        }, LoginResult.class);
    }

    @Override
    public void errorCloseProgress() {
        super.errorCloseProgress();
        loginBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
