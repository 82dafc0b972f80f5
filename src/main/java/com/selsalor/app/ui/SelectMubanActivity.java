/*
 * Offers two template choices, coupon and custom, and opens the chosen screen, finishing itself
 * each time. ButterKnife fills the view fields before iniview wires the listeners. Both the system
 * back key and the title back button go to SmsSendActivity instead of simply returning to the
 * previous screen.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.manager.BaseActivity;

public class SelectMubanActivity extends BaseActivity {
    @BindView(R.id.coupon)
    RelativeLayout coupon;
    @BindView(R.id.customize)
    RelativeLayout customize;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmuban);
        // Must run after setContentView and before iniview; otherwise the bound fields would still
        // be null when the listeners are set.
        ButterKnife.bind(this);
        iniview();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and startActivity(Class), BaseActivity's overload, then
        // opens SmsSendActivity explicitly.
        super.onBackPressed();
        startActivity(SmsSendActivity.class);
        finish();
    }

    void iniview() {
        tvTitle.setText("客户关怀");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SmsSendActivity.class);
                finish();
            }
        });
        customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CustomizeTemplateActivity.class);
                finish();
            }
        });
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectMubanActivity.this, CouponTemplateActivity.class);
                // CouponTemplateActivity receives "muban" set to "ok" on this path; the custom
                // template path sends no extras.
                intent.putExtra("muban", "ok");
                startActivity(intent);
                finish();
            }
        });
    }
}
