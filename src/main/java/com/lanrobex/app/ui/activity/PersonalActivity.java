/*
 * Shows the operator's personal details and, when permitted, lets the operator edit and save them.
 * onCreate reads the name, phone and address from the launching intent and the login record from
 * the application singleton, then iniview fills the screen. iniview starts with every field locked
 * and the confirm button hidden. It unlocks them only when the shared permission map contains
 * "app.userinfo.view". Tapping confirm sends the trimmed fields to the "SaveMasterData" endpoint,
 * and the screen closes once the server answers with success.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_enterprise_code)
    TextView tvEnterpriseCode;
    @BindView(R.id.tv_operator_account)
    TextView tvOperatorAccount;
    @BindView(R.id.use_img)
    ImageView useImg;
    @BindView(R.id.et_operator_name)
    EditText etOperatorName;
    @BindView(R.id.et_operator_phone)
    EditText etOperatorPhone;
    @BindView(R.id.et_operator_addr)
    EditText etOperatorAddr;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    /**
     * Taken from the application singleton in onCreate and may be null; if so, the account labels
     * stay empty and the save request leaves out "UserAccount".
     */
    private LoginBean loginInfo = null;
    /**
     * The "" defaults are overwritten in onCreate by getStringExtra, which returns null when the
     * extra is absent.
     */
    private String personaladdr = "";
    private String personalName = "";
    private String personalPhone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Must run after setContentView, so the views exist, and before iniview, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        personaladdr = getIntent().getStringExtra("personaladdr");
        personalName = getIntent().getStringExtra("personalname");
        personalPhone = getIntent().getStringExtra("personalphone");
        loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("个人信息");

        // The read-only state is set first so that any user without the permission below keeps
        // disabled, hint-less fields and no confirm button.
        etOperatorName.setHint("");
        etOperatorPhone.setHint("");
        etOperatorAddr.setHint("");

        etOperatorName.setEnabled(false);
        etOperatorPhone.setEnabled(false);
        etOperatorAddr.setEnabled(false);
        rtvConfirm.setVisibility(View.GONE);

        Map<String, Boolean> mapAuth = ActivityShareData.getmInstance().getMapPermission();
        // Only the presence of the key is checked; its Boolean value is ignored.
        if (mapAuth.containsKey("app.userinfo.view")){
            etOperatorName.setHint("请输入姓名");
            etOperatorPhone.setHint("请输入手机号");
            etOperatorAddr.setHint("请输入地址");

            etOperatorName.setEnabled(true);
            etOperatorPhone.setEnabled(true);
            etOperatorAddr.setEnabled(true);
            rtvConfirm.setVisibility(View.VISIBLE);
        }

        if (loginInfo != null) {
            tvEnterpriseCode.setText(loginInfo.getCompCode());
            tvOperatorAccount.setText(loginInfo.getMasterAccount());

            etOperatorName.setText(personalName);
            etOperatorPhone.setText(personalPhone);
            etOperatorAddr.setText(personaladdr);

            // Puts each cursor at the end of the prefilled text, so typing appends rather than
            // inserts at the start.
            etOperatorName.setSelection(etOperatorName.length());
            etOperatorPhone.setSelection(etOperatorPhone.length());
            etOperatorAddr.setSelection(etOperatorAddr.length());

            // This runs after the permission block, so any non-zero account type hides confirm
            // even when the permission was granted. INVISIBLE keeps its layout space, unlike the
            // GONE used above.
            if (loginInfo.getAccountType() != 0) {
                rtvConfirm.setVisibility(View.INVISIBLE);
            }
        }
    }


    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        String name = etOperatorName.getText().toString().trim();
        String phone = etOperatorPhone.getText().toString().trim();
        String address = etOperatorAddr.getText().toString().trim();
        saveMasterData(name, phone, address);
    }


    /**
     * The loading indicator shown here is hidden in both callbacks, so a failure also dismisses
     * it. Each call builds a new map, so no field from a previous attempt carries over.
     */
    private void saveMasterData(String name, String phone, String address) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (loginInfo != null) {
            map.put("UserAccount", loginInfo.getMasterAccount());
        }
        map.put("UserName", name);
        map.put("Mobile", phone);
        map.put("Address", address);
        NetClient.postJsonAsyn("SaveMasterData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("修改成功");
                closeActivity();

            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }
}
