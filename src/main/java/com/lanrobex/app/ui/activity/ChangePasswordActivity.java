/*
 * Changes the password of the logged-in account. The account name comes from the masteraccount
 * intent extra and is only displayed. On a confirm tap the three entered passwords are checked in
 * a fixed order, and a valid pair is posted to ModifyMasterPassword. After a successful change the
 * application's jumpToLoginActivity is called instead of this activity closing itself.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */


public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_lable_account)
    TextView tvLableAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_org_pwd)
    EditText etOrgPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    /**
     * These hold the values read on the latest confirm tap and are overwritten on every tap; the
     * request takes its values from parameters, not from these fields.
     */
    private String orgPwd = "";
    private String newPwd = "";
    private String confirmPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("修改登录密码");

        String account = getIntent().getStringExtra("masteraccount");
        tvAccount.setText(account);
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        LogUtils.v("  点击了 ");
        orgPwd = etOrgPwd.getText().toString().trim();
        newPwd = etNewPwd.getText().toString().trim();
        confirmPwd = etConfirmPwd.getText().toString().trim();

        // Checks stop at the first empty field and show that field's hint as the message, so the
        // layout's hint text doubles as the error text; the new and confirm values are compared
        // only once all three are filled.
        if (TextUtils.isEmpty(orgPwd)) {
            ToastUtil.show(etOrgPwd.getHint().toString());
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(etNewPwd.getHint().toString());
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(etConfirmPwd.getHint().toString());
        } else if (!confirmPwd.equals(newPwd)) {
            ToastUtil.show("两次输入新密码不一致，请重新输入");
        } else {
            // confirmPwd equals newPwd at this point, so sending it as the new password is
            // equivalent to sending newPwd.
            modifyMasterPassword(orgPwd, confirmPwd);
        }
    }

    //修改登录密码
    public void modifyMasterPassword(String oldPwd, String newPwd) {
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("OldPassword", oldPwd); //原密码
        paramsMap.put("NewPassword", newPwd); //修改后的新密码
        // On failure only the loading indicator is cleared and the server message is shown,
        // leaving the typed passwords in place for a retry.
        NetClient.postJsonAsyn("ModifyMasterPassword", paramsMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("密码修改成功");
                NewNakeApplication.getInstance().jumpToLoginActivity();

            }
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
