/*
 * Shows the account log-out screen by inflating its layout after the base activity's setup, with
 * no other logic.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;

public class LogOutAccountActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_out_account);
    }
}
