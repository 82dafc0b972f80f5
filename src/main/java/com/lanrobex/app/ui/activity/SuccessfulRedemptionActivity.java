/*
 * Shows the result of a completed redemption, filling the order number, a two-decimal amount and a
 * time from the starting intent. ButterKnife binds the views before iniview reads the extras. Both
 * the save button and the toolbar's finish area end in onViewClicked, which returns RESULT_OK and
 * closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SuccessfulRedemptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemptionsuccessful);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View v = initToolbar(toolbar);
        ((TextView) v.findViewById(R.id.title)).setText("兑换成功");
        ((LinearLayout) v.findViewById(R.id.ll_finsh_op)).setOnClickListener(v1 -> onViewClicked(rtvSave));

        PrintBean printBean = (PrintBean) getIntent().getSerializableExtra("order_data");
        if (printBean != null) {
            tvOrderNo.setText(printBean.getBillCode());
            // Formats to two decimals in the default locale, so a total of 12.5 shows as "12.50".
            tvPayPoint.setText(String.format("%.2f", printBean.getTotalMoney()));
        }
        String createTime = getIntent().getStringExtra("CreateTime");
        // When the caller sends no "CreateTime", the time at which this screen opens is shown
        // instead.
        if (createTime == null) {
            createTime = getCurTime();
        }
        tvPayTime.setText(createTime);
    }

    /**
     * The toolbar is bound to this method too, but only the rtv_save id passes the check below, so
     * toolbar clicks do nothing here.
     */
    @OnClick({R.id.toolbar, R.id.rtv_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_save) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private String getCurTime() {
        // A new formatter per call; it is built only once per screen, from iniview.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }
}
