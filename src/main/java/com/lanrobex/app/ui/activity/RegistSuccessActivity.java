/*
 * Shows the shop name, code, login account and password of a just-registered shop, read from the
 * launching intent's extras, along with a fixed version label. Tapping the start button copies the
 * displayed values into both login screens and closes with RESULT_OK, while the back key is
 * blocked.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

public class RegistSuccessActivity extends BaseActivity {

    @BindView(R.id.TvShopName)
    TextView  TvShopName;
    @BindView(R.id.TvCode)
    TextView  TvCode;
    @BindView(R.id.TvUseName)
    TextView  TvUseName;
    @BindView(R.id.TvPassword)
    TextView  TvPassword;
    @BindView(R.id.BtnStartUse)
    Button    BtnStartUse;
    @BindView(R.id.TvVersion)
    TextView TvVersion;


    /**
     * Kept from onCreate so iniview can read the extras; iniview must run after it is assigned.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registsuccess);
        ButterKnife.bind(this);



        // The version shown is a fixed literal, not read from the installed package.
        TvVersion.setText("V8.8.32");
        intent = getIntent();
        iniview();
    }

    private void iniview() {
        // A missing extra gives null, which TextView shows as empty text.
        TvShopName.setText(intent.getStringExtra("CompanyName"));
        TvCode.setText(intent.getStringExtra("CompanyCode"));
        TvUseName.setText(intent.getStringExtra("LoginAccount"));
        TvPassword.setText(intent.getStringExtra("LoginPassword"));

    }



    /**
     * Copies the shown code, account and password into both login screens' static fields so the
     * login screen can prefill them, then returns RESULT_OK.
     */
    @OnClick({R.id.BtnStartUse})
    public void onViewClicked() {
        LoginActivity.compCode =TvCode.getText().toString();
        LoginActivity.userAccount = TvUseName.getText().toString();
        LoginActivity.userPassword = TvPassword.getText().toString();
        // The shsyb login screen (the one the shsyb RegistActivity returns to) reads its own copies.
        com.lanrobex.app.shsyb.ui.LoginActivity.compCode = LoginActivity.compCode;
        com.lanrobex.app.shsyb.ui.LoginActivity.userAccount = LoginActivity.userAccount;
        com.lanrobex.app.shsyb.ui.LoginActivity.userPassword = LoginActivity.userPassword;
        NewNakeApplication.getInstance().setQuitActivity(null, false,false);
        // By the time the caller sees RESULT_OK, the static login fields are already set.
        setResult(RESULT_OK);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not calling super for back skips the activity's default back handling, so the screen
        // stays open until the start button is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;//返回false表示禁止 退出
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
