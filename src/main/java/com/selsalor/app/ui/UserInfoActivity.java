/*
 * Loads the logged-in operator's profile from the server into a form and sends edits back.
 * onCreate binds the views and calls initView, which shows a progress indicator and starts the
 * info request. That request's callback fills the account label and any non-empty name, phone and
 * address, then hides the indicator. The confirm button checks the name and phone, then posts the
 * edited values through operatorEdit. Both requests go to the same HttpUrlConstant.Interface()
 * endpoint and differ only in their DES-encrypted "do" action and their parameters.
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
import com.selsalor.app.bean.OperatorBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.OperatorInfoResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

import java.util.HashMap;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_account)
    TextView tvAccount;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_address)
    EditText etUserAddress;

    /**
     * Holds the profile returned by the info request and stays null until that request succeeds.
     */
    OperatorBean operatorBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info);
        // Binding must follow setContentView, because the binding looks the views up in the
        // content just set.
        ButterKnife.bind(this);
        initView();
    }
    void  initView(){
        tvTitle.setText("个人资料");
        // The indicator shown here is dismissed by either callback of OperatorInfo, on success or
        // on failure.
        showProgress();
        OperatorInfo();
    }
    private void OperatorInfo() {

        HashMap<String, String> map = new HashMap<>();
        // CompCode is sent as is, while every other value in this map is DES-encrypted first.
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.OperatorInfo));
        new SmartClient(this).post(
                HttpUrlConstant.Interface(),
                map,
                new SmartCallback<OperatorInfoResult>() {
                    @Override
                    public void onSuccess(int statusCode, OperatorInfoResult data) {
                        operatorBean = data.getData();
                        tvAccount.setText(operatorBean.getMasterAccount());
                        // Empty server values are skipped, so the field keeps its layout content.
                        // setSelection puts the cursor after the inserted text, for example at
                        // index 4 for a 4-character name.
                        if (!TextUtils.isEmpty(operatorBean.getMasterName())){
                            etUserName.setText(operatorBean.getMasterName());
                            etUserName.setSelection(operatorBean.getMasterName().length());
                        }
                        if (!TextUtils.isEmpty(operatorBean.getMobile())){
                            etUserPhone.setText(operatorBean.getMobile());
                            etUserPhone.setSelection(operatorBean.getMobile().length());
                        }
                        if (!TextUtils.isEmpty(operatorBean.getAddress())){
                            etUserAddress.setText(operatorBean.getAddress());
                            etUserAddress.setSelection(operatorBean.getAddress().length());
                        }

                        dismissProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        dismissProgress();
                        showMsg(error);
                    }
                },
                OperatorInfoResult.class
        );
    }

    @OnClick(R.id.btn_sure)
    void onClick(View v) {
        // Rapid repeat taps are dropped here, in addition to the debouncing that the bound click
        // listener already applies.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_sure:
                String username = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    etUserName.setError("请输入姓名");
                    return;
                }
                String phone = etUserPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    etUserPhone.setError("请输入手机号");
                    return;
                }
                // Only the length of the trimmed phone is checked, so any 11-character entry
                // passes and a 10-character one gets an error on the field.
                if (phone.length() != 11) {
                    etUserPhone.setError("请输入正确的手机号");
                    return;
                }
                // The indicator shown here is dismissed by either callback of operatorEdit.
                showProgress();
                operatorEdit(username,phone);
                break;
        }
    }

    private void operatorEdit(String username,String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("MasterName", DESEncryption.encrypt(username));
        map.put("Mobile", DESEncryption.encrypt(phone));
        String address=etUserAddress.getText().toString().trim();
        // Address is optional: when it is blank, the key is left out of the request entirely
        // rather than sent empty.
        if (!TextUtils.isEmpty(address)) {
            map.put("Address", DESEncryption.encrypt(address));
        }
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.OperatorEdit));
        new SmartClient(this).post(
                HttpUrlConstant.Interface(),
                map,
                new SmartCallback<Result>() {
                    @Override
                    public void onSuccess(int statusCode, Result data) {
                        // Success only shows a message; the form keeps the submitted values and
                        // nothing is reloaded.
                        dismissProgress();
                        showMsg("操作成功");
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        dismissProgress();
                        showMsg(error);
                    }
                },
                Result.class
        );
    }
}
