/*
 * Lets the logged-in operator change their own password. A button click runs the no-argument
 * changePassword, which requires the old, new and repeat fields to be filled and the last two to
 * match. It stops at the first failing field and shows the error on it. The two-argument overload
 * encrypts the values, posts them with the OperatorEditPwd action, and on success returns
 * RESULT_OK and closes.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_check_password)
    EditText etCheckPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        initView();

    }

    void initView() {
        tvTitle.setText("修改密码");

    }


    @OnClick({ R.id.btn_change_ps})
    void onClick(View view) {
        // Despite its name this holds the clicked view id.
        int position = view.getId();
        if (position == R.id.btn_change_ps) {
            changePassword();
        }
    }

    /**
     * 修改密码判断
     */
    private void changePassword() {
        // Values are trimmed, so an entry of only spaces is rejected as empty.
        String oldPassword = etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            etOldPassword.setError("请输入原密码");
            return;
        }
        String newPassword = etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            etNewPassword.setError("请输入新密码");
            return;
        }

        String checkPassword = etCheckPassword.getText().toString().trim();
        if (TextUtils.isEmpty(checkPassword)) {
            etCheckPassword.setError("请再次输入新密码");
            return;
        }

        // The match is checked on trimmed text.
        if (!newPassword.equals(checkPassword)) {
            etCheckPassword.setError("两次密码不一致");
            return;
        }
        changePassword(oldPassword, newPassword);
    }

    private void changePassword(String oldPassword, String newPassword) {
        HashMap<String, String> data = new HashMap<>();

        showProgress();

        // CompCode goes in plain text; every other value, including the action name under "do", is
        // DES-encrypted.
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        data.put("OldPwd", DESEncryption.encrypt(oldPassword));
        data.put("Password", DESEncryption.encrypt(newPassword));
        data.put("do", DESEncryption.encrypt(HttpUrlConstant.OperatorEditPwd));


        new SmartClient(this)
                .post(HttpUrlConstant.Interface(), data, new SmartCallback<Result>() {
                    @Override
                    public void onSuccess(int statusCode, Result response) {
                        dismissProgress();
                        showMsg("操作成功");
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // change succeeded; on failure no result is set and the screen stays open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        dismissProgress();
                        showMsg(msg);
                    }
                }, Result.class);
    }


}
