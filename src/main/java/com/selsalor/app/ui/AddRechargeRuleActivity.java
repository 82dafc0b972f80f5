/*
 * Collects a recharge rule and returns it to the caller: a start amount, an end amount, and a gift
 * given either as a fixed money amount or as a percentage. Two text watchers keep the gift fields
 * exclusive. The add button runs CheckData, which validates the form and finishes with RESULT_OK.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;

public class AddRechargeRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_money)
    EditText tvStartMoney;
    @BindView(R.id.tv_end_money)
    EditText tvEndMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_percent)
    EditText etPercent;

    /**
     * Filled by CheckData; unit becomes "0" for a fixed amount and "1" for a percentage.
     */
    String start,end,money,percent,unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recharge_rule);
        ButterKnife.bind(this);
        tvTitle.setText("新增充值规则");

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a money amount clears a filled percentage field; the cleared field's
                // watcher then sees empty text and does nothing, so the two watchers don't trigger
                // each other endlessly.
                if (!TextUtils.isEmpty(editable.toString()) &&
                        !TextUtils.isEmpty(etPercent.getText().toString().trim())) {
                    etPercent.setText("");
                }

            }
        });

        etPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the money watcher: a new percentage clears any fixed amount.
                if (!TextUtils.isEmpty(editable.toString()) &&
                        !TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    etMoney.setText("");
                }
            }
        });
    }

    /**
     * Stops at the first empty required value with a toast and leaves the screen open. If a fixed
     * amount is filled it wins over a percentage. Example: money empty and percentage "10" returns
     * unit "1" with "percent" = "10"; money "5" returns unit "0" with "percent" = "5".
     */
    private void CheckData() {

        start = tvStartMoney.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            ToastUtil.show(this,"请输入起始金额");

            return;
        }

        end = tvEndMoney.getText().toString().trim();
        if (TextUtils.isEmpty(end)) {
            ToastUtil.show(this,"请输入起始金额");
            return;
        }

        percent = etPercent.getText().toString().trim();
        money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money) && TextUtils.isEmpty(percent)) {
            ToastUtil.show(this,"请输入赠送金额或比例");
            return;
        }


        Intent intent = new Intent();
        if (TextUtils.isEmpty(money)) {
            unit = "1";
            intent.putExtra("percent",percent);
        } else {
            unit = "0";
            // A fixed amount is also returned under the "percent" key; the unit extra tells the
            // caller which kind it is.
            intent.putExtra("percent",money);
        }

        intent.putExtra("start",start);
        intent.putExtra("end",end);
        intent.putExtra("unit",unit);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * The switch has a single case, since this handler is bound only to the add button.
     */
    @OnClick(R.id.btn_add_rule)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_rule:
                CheckData();
                break;
        }
    }
}
