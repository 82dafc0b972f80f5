/*
 * Sets a new password once the SMS code has been verified. The enterprise code comes from the
 * "companyCode" extra. The confirm button is enabled only while both password fields are
 * non-empty. On click, the trimmed passwords must match before RetrievePassword posts the new
 * password with the enterprise code. On success the screen shows a message and closes.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotYourPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.BtnConfirmModification)
    TextView BtnConfirmModification;
    @BindView(R.id.TvVersion)
    TextView TvVersion;
    @BindView(R.id.EdNewPassword)
    EditText EdNewPassword;
    @BindView(R.id.EdConfirmNewPassword)
    EditText EdConfirmNewPassword;
    /**
     * Becomes null if the "companyCode" extra is absent.
     */
    private String componyCode = "";

    /**
     * bEd1 tracks the new password field and bEd2 the confirmation field; each is set when its
     * field has a raw length above zero.
     */
    private boolean bEd1 = false;
    private boolean bEd2 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotyour);
        ButterKnife.bind(this);
        TvVersion.setText("V8.8.32");
        iniview();

        // componyCode is set inside iniview, so this check must come after it. TextUtils.isEmpty
        // treats a missing extra (null) as empty. Only a toast is shown; the screen stays usable.
        if (TextUtils.isEmpty(componyCode)) {
            ToastUtil.show("未获取到企业号");
        }
    }


    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        title.setText("忘记密码");

        componyCode = getIntent().getStringExtra("companyCode");

        EdNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding only spaces sets the flag, but it fails the trimmed emptiness
                // check on click and shows the field's hint.
                if (s.toString().length() > 0) {
                    bEd1 = true;
                } else {
                    bEd1 = false;
                }
                updateConfirmBtnState();
            }
        });

        EdConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bEd2 = true;
                } else {
                    bEd2 = false;
                }
                updateConfirmBtnState();
            }
        });
    }

    @OnClick(R.id.BtnConfirmModification)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnConfirmModification:

                String password = EdNewPassword.getText().toString().trim();
                String password2 = EdConfirmNewPassword.getText().toString().trim();
                // Trimming happens before the checks, so "abc " and "abc" count as a match.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(EdNewPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtil.show(EdConfirmNewPassword.getHint().toString());
                    return;
                }
                // The comparison is exact and case-sensitive.
                if (!password2.equals(password)) {
                    ToastUtil.show("两次输入密码不一致");
                    return;
                }
                //修改密码
                RetrievePassword(password2);
                break;
            default:
                break;
        }
    }

    /**
     * The button is enabled at full opacity only when both fields have text; otherwise it is
     * disabled at 0.6.
     */
    private void updateConfirmBtnState() {
        if (bEd1 && bEd2) {
            BtnConfirmModification.setEnabled(true);
            BtnConfirmModification.setAlpha(1.0f);
        } else {
            BtnConfirmModification.setEnabled(false);
            BtnConfirmModification.setAlpha(0.6f);
        }
    }

    /**
     * The request carries only the enterprise code and the new password; the phone number and SMS
     * code from the previous screen are not sent.
     */
    public void RetrievePassword(String newPassword) {
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("CompCode", componyCode);
        map.put("Password", newPassword);
        map.put("AgentTag", "nake");
        NetClient.postJsonAsyn("RetrievePassword", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, final BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("修改成功！");
                // Runs only on success; on failure the screen stays open with the server message
                // so the user can retry.
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
