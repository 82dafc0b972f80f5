/*
 * Runs company registration in two server calls. A tap on login_btn, after a network and field
 * check, asks RegCompSendCode to send a verification code. A dialog then collects that code across
 * four boxes and submits it with the company details to RegCompInfo, and on success
 * RegistSuccessActivity starts with the details as extras. Each call shows a loading indicator
 * that both its success and failure callbacks hide, and views arrive from
 * RegistActivity_ViewBinding through ButterKnife.bind in onCreate.
 */
package com.lanrobex.app.shsyb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.RegistSuccessActivity;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    /**
     * Not private because RegistActivity_ViewBinding assigns it directly from the same package. It
     * stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding searches the inflated
        // layout and throws on any missing required id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsyb_regist);
        ButterKnife.bind(this);
        hideStatusBar();
        iniview();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NetClient.getInstance().setReLoginFlag();
        super.onResume();
    }

    /**
     * Bound to four ids through RegistActivity_ViewBinding. isFasterClick is keyed by view id, and
     * when it reports true the click is logged and ignored before any branch runs.
     */
    @OnClick({R.id.tv_goback, R.id.login_btn,R.id.tv_agreement,R.id.tv_termsofservice})
    public void onViewClicked(View view) {
        if (CommonUtils.isFasterClick(view.getId())) {
            LogUtils.e("点击太快了");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goback:
                this.finish();
                break;
            case R.id.login_btn:
                // When offline, nothing is validated or sent and only a message toast appears. The
                // password is read and passed along, but only company name and phone are tested
                // for emptiness here; the agreement box is tested later, inside getRegistCode.
                if (isNetworkConnected.isNetworkConnectted(this)) {
                    String companyName = etCompanyName.getText().toString().trim();
                    String userPhone = etUserPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();

                    // An empty field, judged after trimming, gets focus and its own hint text is
                    // shown as the toast, so editing the layout hint changes the message. For
                    // example, a name of three spaces trims to empty and stops here.
                    if (TextUtils.isEmpty(companyName)) {
                        etCompanyName.requestFocus();
                        ToastUtil.show(etCompanyName.getHint().toString());
                        return;
                    }

                    if (TextUtils.isEmpty(userPhone)) {
                        etUserPhone.requestFocus();
                        ToastUtil.show(etUserPhone.getHint().toString());
                        return;
                    }

                    getRegistCode(companyName,userPhone,password);

                } else {
                    MToast.message(false, "请检查网络是否连接");
                }
                break;
            case R.id.tv_agreement:
                // Tapping the agreement text flips the checkbox, so the text and the box act as
                // one control.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                break;
            case R.id.tv_termsofservice:
                // Opens the shared web view screen, passing the title and address as the TitleName
                // and LoadUrl extras.
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("TitleName", "服务条款");
                intent.putExtra("LoadUrl", "https://terms.example/service.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * First stage of registration: requires the agreement box, then posts company name and mobile
     * to RegCompSendCode. Only a non-null result opens the code dialog; a null one just hides the
     * indicator, and a failure toasts the error text. The three arguments are carried unchanged
     * into the dialog so the second stage can reuse them.
     */
    private void getRegistCode(final String companyName,final String userPhone, final String password) {

        // Tested after the empty-field checks, so a user with empty fields sees those messages
        // first.
        if (!cbAgreement.isChecked()) {
            ToastUtil.show("请先同意服务条款");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("CompName", companyName);
        map.put("Mobile", userPhone);
        map.put("AgentTag", "luck");

        // Shown only after the agreement check passes, so the early return never leaves an
        // indicator to hide.
        showLoading();

        Log.d("TAG", "InterfaceMethods.RegistSendCode:" + "RegCompSendCode");
        Log.d("TAG", "InterfaceMethods.RegistSendCode:" + "RegCompSendCode");
        Log.d("TAG", "params:" + new Gson().toJson(map));
        Log.d("TAG", "params:" + new Gson().toJson(map));
        LogUtils.f("InterfaceMethods.RegistSendCode:" + "RegCompSendCode");
        LogUtils.f("params:" + new Gson().toJson(map));

        NetClient.postJsonAsyn("RegCompSendCode", map, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int who, BaseResult<Object, String, String> result) {
                hideLoading();
                if (result != null) {
                    showCodeInputDialog(companyName,userPhone,password);
                }
            }

            @Override
            public void onFailure(int who, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Second stage: posts the same company name and mobile plus the entered code to RegCompInfo.
     * On a non-null result it closes the dialog if it is still open and moves on. On failure the
     * dialog stays open, so the code can be corrected and submitted again.
     */
    private void doRegist(final String companyName,final String userPhone,final String password,String code,final MDialog inputDialog){
        Map<String,String> map = new HashMap<>();

        map.put("CompName", companyName);
        map.put("Mobile", userPhone);
        map.put("Code", code);
        map.put("AgentAccount", "");
        map.put("AgentTag", "luck");
        map.put("RegSource", "3");
        showLoading();
        NetClient.postJsonAsyn("RegCompInfo", map, new NetClient.ResultCallback<BaseResult<Object, String, Object>>() {
            @Override
            public void onSuccess(int who, BaseResult<Object, String, Object> result) {
                hideLoading();
                if (result != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    // The phone number fills the companyCode position, and two fixed strings fill
                    // the login account and password extras.
                    registSuccess(companyName,userPhone,"admin","123456");
                }
            }

            @Override
            public void onFailure(int who, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Builds the code-entry dialog. The four boxes are read whole and joined in order, so boxes
     * holding 1, 2, 3 and 4 give the code 1234. Focus starts in the first box, and each watcher
     * below advances it once its box is non-empty.
     */
    private void showCodeInputDialog(final String companyName, final String userPhone, final String password) {
        final MDialog inputDialog = new MDialog(RegistActivity.this, R.style.MyDialog);
        inputDialog.show();

        Window window = inputDialog.getWindow();
        window.setContentView(R.layout.dialog_getregistcode);

        final EditText etCodeValue1 = window.findViewById(R.id.et_codevalue1);
        final EditText etCodeValue2 = window.findViewById(R.id.et_codevalue2);
        final EditText etCodeValue3 = window.findViewById(R.id.et_codevalue3);
        final EditText etCodeValue4 = window.findViewById(R.id.et_codevalue4);
        View vClose = window.findViewById(R.id.v_close);
        RoundTextView roundOk = (RoundTextView) window.findViewById(R.id.ok);

        etCodeValue1.requestFocus();

        etCodeValue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the box's whole text, not the change, so focus never moves back on
                // deletion. Typing into a box that is already filled moves focus forward again.
                if (etCodeValue1.getText().toString().length() > 0) {
                    etCodeValue2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCodeValue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCodeValue2.getText().toString().length() > 0) {
                    etCodeValue3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCodeValue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCodeValue3.getText().toString().length() > 0) {
                    etCodeValue4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCodeValue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCodeValue4.getText().toString().length() > 0) {
                    // The last box has no next field, so once filled it hides the keyboard through
                    // hintKeyBoard instead.
                    hintKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        roundOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String codeValue1 = etCodeValue1.getText().toString();
                String codeValue2 = etCodeValue2.getText().toString();
                String codeValue3 = etCodeValue3.getText().toString();
                String codeValue4 = etCodeValue4.getText().toString();

                // Any empty box shows a toast and keeps the dialog open. Beyond that there is no
                // length or digit check, and the joined string goes to doRegist along with the
                // dialog so a successful call can dismiss it.
                if (TextUtils.isEmpty(codeValue1) ||
                        TextUtils.isEmpty(codeValue2) ||
                        TextUtils.isEmpty(codeValue3) ||
                        TextUtils.isEmpty(codeValue4)) {
                    ToastUtil.show("请输入正确的验证码");
                    return;
                }

                String code = codeValue1 + codeValue2 + codeValue3 + codeValue4;
                doRegist(companyName,userPhone,password,code,inputDialog);

            }
        });

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; a later login_btn tap runs getRegistCode
                // again and opens a fresh dialog.
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });

    }

    /**
     * Passes the details to RegistSuccessActivity as four string extras, and calls setQuitActivity
     * on the application with this activity before starting it.
     */
    private void registSuccess(String companyName,String companyCode,String loginAccount,String loginPassword){
        Intent intent = new Intent(this, RegistSuccessActivity.class);
        intent.putExtra("CompanyName",companyName);
        intent.putExtra("CompanyCode",companyCode);
        intent.putExtra("LoginAccount",loginAccount);
        intent.putExtra("LoginPassword",loginPassword);
        NewNakeApplication.getInstance().setQuitActivity(this, false, false);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on here.
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
    }

    private void iniview() {

    }
}
