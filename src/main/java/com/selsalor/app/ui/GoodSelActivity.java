/*
 * Edits one goods line: quantity, unit price, total and commission staff, all stored on a GoodBean
 * taken from the intent and handed back through setResult. The price and total fields update each
 * other through text watchers. Editing the price sets discountPrice and recomputes total = price ×
 * quantity. Editing the total sets discountPrice = total ÷ quantity and rewrites the price. flag1
 * and flag2 mark which watcher is currently writing, so the other ignores the echo. Staff are
 * chosen in SelectEmployeActivity under request 925.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.common.util.DensityUtils;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 商品选择
 */
public class GoodSelActivity extends BaseActivity {

    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_goods_subtract)
    ImageView ivGoodsSubtract;
    @BindView(R.id.et_goods_count)
    EditText etGoodsCount;
    @BindView(R.id.iv_goods_add)
    ImageView ivGoodsAdd;
    @BindView(R.id.tv_select_staff)
    TextView tvSelectStaff;
    @BindView(R.id.rel_ticheng_staff)
    RelativeLayout relTichengStaff;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    @BindView(R.id.tv_goods_price)
    EditText tvGoodsPrice;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_total_money)
    EditText tvTotalMoney;
    /**
     * Read from the "good" extra and dereferenced immediately, so callers must supply it. It is
     * changed in place and returned on confirm.
     */
    GoodBean goodBean;
    ArrayList<SelectStaffBean> staflist = new ArrayList<>();
    /**
     * flag1 is true while the price watcher writes the total. flag2 is true while the total
     * watcher writes the price.
     */
    boolean flag1;
    boolean flag2;
    /**
     * With grouping off and at least two fraction digits, a quantity of 3 shows as "3.00" and
     * 1234.5 as "1234.50".
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Read from the "CommType" extra, defaulting to 0. A value of 3 forces the list price and
     * locks the price field; 8 lifts the stock limit when adding.
     */
    int CommType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_sel);
        ButterKnife.bind(this);
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(2);
        initView();

    }

    void initView() {
        // A touch outside the window finishes the screen without setting a result.
        setFinishOnTouchOutside(true);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window is 80% of the display width and 70% of its height, but at least 404dp tall. On a
        // 1920 px display, for example, the height is 1344 px, which wins over 404dp at density 3
        // (1212 px).
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = (int) (d.getHeight() * 0.7);
        int height = (int) DensityUtils.dp2px(this, 404);
        if (height > lp.height) {
            lp.height = height;
        }
        goodBean = getIntent().getParcelableExtra("good");
        CommType = getIntent().getIntExtra("CommType", 0);
        LogUtils.v("  number: " + goodBean.getSelectNumber());
        etGoodsCount.setText(nf.format(goodBean.getSelectNumber()));
        if (!TextUtils.isEmpty(goodBean.getImages()))
            Picasso.with(this).load(goodBean.getImages()).error(R.mipmap.goodpic).into(ivGoods);
        tvGoodsName.setText(goodBean.getGoodsName());
        if (goodBean.getSelectlist() != null) {
            // Names are joined with commas and no trailing comma, for example "A,B,C".
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < goodBean.getSelectlist().size(); i++) {
                if (i != goodBean.getSelectlist().size() - 1) {
                    names.append(goodBean.getSelectlist().get(i).getStaffName());
                    names.append(",");
                } else {
                    names.append(goodBean.getSelectlist().get(i).getStaffName());
                }
            }
            tvSelectStaff.setText(names);
        }
        // Picks the starting price. CommType 3 uses the list price; otherwise discountPrice is
        // used when set, and the list price when it is not. Totals are rounded to two places with
        // mode 4 (ROUND_HALF_UP), for example 12.5 × 3 = 37.50.
        if (goodBean.getDiscountPrice() != null) {
            if (CommType == 3) {
                tvGoodsPrice.setText(goodBean.getPrice());
                tvGoodsPrice.setSelection(tvGoodsPrice.length());
                tvTotalMoney.setText("" + new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
            } else {
                tvGoodsPrice.setText(goodBean.getDiscountPrice());
                tvGoodsPrice.setSelection(tvGoodsPrice.length());
                tvTotalMoney.setText("" + new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
            }
        } else {
            tvGoodsPrice.setText(goodBean.getPrice());
            tvGoodsPrice.setSelection(tvGoodsPrice.length());
            tvTotalMoney.setText("" + new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
        }
        // The price cannot be edited for goods type "4", for CommType 3, or when the login info's
        // modify flag is 0.
        if ("4".equals(goodBean.getGoodsType())) {
            tvGoodsPrice.setEnabled(false);
        } else {
            if (CommType == 3) {
                tvGoodsPrice.setEnabled(false);
            } else {
                //是否允许修改商品或套餐价格，0 不可修改
                if (NaKeApplication.getInstance().getLoginInfo().getIsModifyProPriceCons() == 0) {
                    tvGoodsPrice.setEnabled(false);
                }
            }
        }
        // The setText calls above run before any watcher is attached, so they trigger none.
        tvGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while the total watcher is rewriting the price.
                if (!flag2) {
                    flag1 = true;
                    // Clearing the price counts as a price of 0, which gives a total of 0.00.
                    if ("".equals(s.toString())) {
                        goodBean.setDiscountPrice("0");
                        getTotal();
                    }
                    // A lone "." is skipped because Double.parseDouble would throw on it. Input
                    // such as "5." parses and is applied.
                    if (!"".equals(s.toString()) && !".".equals(s.toString()) && Double.parseDouble(s.toString()) >= 0) {
                        goodBean.setDiscountPrice(s.toString());
                        getTotal();
                    }
                    flag1 = false;
                }
            }
        });
        tvTotalMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        tvTotalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while getTotal, run from the price watcher, writes the total.
                if (!flag1) {
                    flag2 = true;
                    if ("".equals(s.toString())) {
                        goodBean.setDiscountPrice("0");
                        // Clearing the total sets the price to 0.
                        tvGoodsPrice.setText(goodBean.getDiscountPrice());
                        tvGoodsPrice.setSelection(tvGoodsPrice.length());
                    }
                    if (!"".equals(s.toString()) && Double.parseDouble(s.toString()) >= 0) {
                        String total = s.toString();
                        // Divides to two places with ROUND_HALF_UP. A total of 10 with quantity 3
                        // gives a price of 3.33, while the total field keeps the typed 10.
                        goodBean.setDiscountPrice("" + new BigDecimal(total).divide(new BigDecimal(goodBean.getSelectNumber()), 2, 4));
                        tvGoodsPrice.setText(goodBean.getDiscountPrice());
                        tvGoodsPrice.setSelection(tvGoodsPrice.length());
                    }
                    flag2 = false;
                }
            }
        });
    }

    @OnClick({R.id.iv_goods_subtract, R.id.iv_goods_add, R.id.rel_ticheng_staff, R.id.btn_sure})
    void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_goods_subtract:
                // Decrements only while the quantity is above 1, so the button never takes it
                // below 1.
                if (new BigDecimal(goodBean.getSelectNumber()).compareTo(new BigDecimal(1)) > 0) {
                    goodBean.setSelectNumber(goodBean.getSelectNumber() - 1);
                    getTotalNum();
                }
                break;
            case R.id.iv_goods_add:
                // CommType 8 adds with no stock check. Otherwise adding needs stock greater than
                // the current quantity, or goods type "2".
                if (CommType == 8) {
                    goodBean.setSelectNumber(goodBean.getSelectNumber() + 1);
                    getTotalNum();
                } else {
                    if (new BigDecimal(goodBean.getStockNum()).compareTo(new BigDecimal(goodBean.getSelectNumber())) > 0 || "2".equals(goodBean.getGoodsType())) {
                        goodBean.setSelectNumber(goodBean.getSelectNumber() + 1);
                        getTotalNum();
                    } else {
                        ToastUtil.showShortToast(this, "商品数量不足");
                    }
                }
                break;
            case R.id.rel_ticheng_staff:
                Intent intent1 = new Intent(this, SelectEmployeActivity.class).putExtra("CommType", CommType);
                // The request code 925 is matched in onActivityResult.
                startActivityForResult(intent1, 925);
                break;

            case R.id.btn_sure:
                Intent intent2 = new Intent();
                intent2.putExtra("good", goodBean);
                // Returns the bean carrying the edited quantity, price and staff.
                setResult(RESULT_OK, intent2);
                finish();
                break;
        }
    }

    /**
     * Runs from the price watcher with flag1 set, so the total watcher ignores the text written
     * here.
     */
    private void getTotal() {
        if (goodBean.getDiscountPrice() != null) {
            tvTotalMoney.setText("" + new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
        } else {
            tvTotalMoney.setText("" + new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
        }
    }

    /**
     * Runs from the +/- buttons with flag1 clear, so writing the total fires the total watcher,
     * which recomputes discountPrice = total ÷ quantity and rewrites the price. For example, a
     * price of 3.33 at quantity 3 gives 9.99, and 9.99 ÷ 3 gives back 3.33.
     */
    private void getTotalNum() {
        if (goodBean.getDiscountPrice() != null) {
            etGoodsCount.setText(nf.format(goodBean.getSelectNumber()));
            tvTotalMoney.setText("" + new BigDecimal(goodBean.getDiscountPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
        } else {
            etGoodsCount.setText(nf.format(goodBean.getSelectNumber()));
            tvTotalMoney.setText("" + new BigDecimal(goodBean.getPrice()).multiply(new BigDecimal(goodBean.getSelectNumber())).setScale(2, 4));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 925:
                //提成员工
                if (resultCode == RESULT_OK && data != null) {
                    // The returned list replaces the previous selection, and the bean is pointed
                    // at this activity's list.
                    ArrayList<SelectStaffBean> staffBeans = data.getParcelableArrayListExtra("staff");
                    staflist.clear();
                    staflist.addAll(staffBeans);
                    goodBean.setSelectlist(staflist);
                    StringBuilder zhekous = new StringBuilder();
                    for (int i = 0; i < staflist.size(); i++) {
                        if (i != staflist.size() - 1) {
                            zhekous.append(staflist.get(i).getStaffName() + ",");
                        } else {
                            zhekous.append(staflist.get(i).getStaffName());
                        }
                    }
                    tvSelectStaff.setText(zhekous);
                } else {
                    // A cancelled or data-less result clears only the displayed names.
                    tvSelectStaff.setText("");
                }
                break;
        }
    }
}
