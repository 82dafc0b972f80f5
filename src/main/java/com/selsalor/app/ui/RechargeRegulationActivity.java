/*
 * Shows the recharge regulation layout and binds its views with ButterKnife before calling
 * initView, whose body is empty.
 */
package com.selsalor.app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.selsalor.app.R;

public class RechargeRegulationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_regulation);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
    }

}
