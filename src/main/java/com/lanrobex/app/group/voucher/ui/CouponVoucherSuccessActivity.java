/*
 * Confirms a verified voucher: it shows the toolbar title and closes itself when its button is
 * pressed. The details screen starts it after a successful request and finishes itself, so closing
 * this screen leaves both behind.
 */
package com.lanrobex.app.group.voucher.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;

//验券成功
public class CouponVoucherSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_voucher_success);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("验券详情");
    }


    @OnClick({R.id.btn_inspection})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_inspection) {
            // Only finishes; no result is returned to the caller.
            finish();
        }
    }
}
