/*
 * Provides a form for adding or editing one specification value; an "item" extra selects edit mode
 * and pre-fills the name, the price and the default switch. The price field is limited in length
 * and decimals and is clamped to 99999.99 while typing. On confirm, the name and price are checked
 * and the default limit is enforced from the alreadySelectMR and maxMR extras. The value then goes
 * back to the caller as an "item" extra with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

public class SpecsAddActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.sb_mr)
    SwitchButton sbMR;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * The value being edited, or null when adding. Whether it is present decides the title, the
     * pre-fill and which confirm branch runs.
     */
    private TasteItemBean transeBean;
    /**
     * Default values already in the group. Both this and maxMR stay 0 when the caller sends no
     * extras, as for single-choice groups, and that turns the limit check off.
     */
    private int alreadySelectMR = 0;
    private int maxMR = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specs_value);
        ButterKnife.bind(this);
        alreadySelectMR = getIntent().getIntExtra("alreadySelectMR", 0);
        maxMR = getIntent().getIntExtra("maxMR", 0);
        transeBean = (TasteItemBean) getIntent().getSerializableExtra("item");
        // Caps the price text at 9 characters; MoneyValueFilter is configured with 2 digits.
        etPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), new MoneyValueFilter().setDigits(2)});
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);
        if (transeBean == null) {
            title.setText("新增规格值");
        } else {
            title.setText("编辑规格值");
            etName.setText(transeBean.getItemName());
            etPrice.setText(CommonUtils.showDouble(transeBean.getItemPrice(), true));
            sbMR.setChecked(transeBean.getIsSelected() == 1 ? true : false);
        }
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed value above 99999.99 is replaced by that maximum. Setting the text fires
                // this watcher again, but the new value no longer exceeds the limit, so it stops.
                if (s != null && CommonUtils.getDoubleValue(s.toString()) > 99999.99) {
                    etPrice.setText("99999.99");
                }
            }
        });
        tvConfirm.setOnClickListener(view1 -> {
            String samName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(samName)) {
                ToastUtil.show("请输入规格值名称");
            } else {
                String price = etPrice.getText().toString().trim();
                // A lone decimal point counts as no price.
                if (TextUtils.isEmpty(price) || price.equals(".")) {
                    ToastUtil.show("请输入价格");
                } else {
                    if (transeBean == null) {
                        TasteItemBean gt = new TasteItemBean();
                        gt.setItemName(samName);
                        gt.setItemPrice(CommonUtils.getDoubleValue(etPrice.getText().toString()));
                        if (sbMR.isChecked()) {
                            if (maxMR != 0) {
                                // With maxMR 3 and 3 defaults already set, 3 + 1 > 3 refuses the
                                // save and keeps the form open; maxMR 0 skips the check.
                                if ((alreadySelectMR + 1) > maxMR) {
                                    ToastUtil.show("默认选中数量超过最多选中上限！");
                                    return;
                                }
                            }
                            gt.setIsSelected(1);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("item", gt);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        transeBean.setItemName(samName);
                        transeBean.setItemPrice(CommonUtils.getDoubleValue(price));
                        // Clears the flag first so that turning the default off on an edited value
                        // takes effect. The flag is set again only when the switch is on and the
                        // value is within the limit.
                        transeBean.setIsSelected(0);
                        if (sbMR.isChecked()) {
                            if (maxMR != 0) {
                                if ((alreadySelectMR + 1) > maxMR) {
                                    ToastUtil.show("默认选中数量超过最多选中上限！");
                                    return;
                                }
                            }
                            transeBean.setIsSelected(1);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("item", transeBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }
}
