/*
 * Records a stock-in for one good. It shows the good passed in as the "goodBean" extra, computes a
 * line total from the typed quantity and a unit price, and posts the entry to the server. The
 * quantity watcher and the price dialog both rewrite the shared count, price and money fields, so
 * the shown total follows whichever was edited last. A supplier must first be picked through
 * GoodsRuKuSelectProviderActivity, whose result arrives in onActivityResult under request code
 * 200. On a successful post the activity returns RESULT_OK with the entered count and closes.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.SupplierInfo;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MaterialDialog;

import java.math.BigDecimal;
import java.util.HashMap;

public class GoodsRuKuActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_provider)
    TextView tvGoodsProvider;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.et_ruku_count)
    EditText etRukuCount;
    @BindView(R.id.et_goods_in_price)
    TextView etGoodsInPrice;

    /**
     * The launching intent, reused later as the result intent, so the caller receives its own
     * extras plus "count".
     */
    Intent intent;
    GoodBean goodBean;
    MaterialDialog dialog;

    /**
     * count is the trimmed text of the quantity field and price is the unit price as text. money
     * is count times price, rounded to two places. All three feed the data string that ruku
     * builds.
     */
    String count;
    String money;
    String price;

    /**
     * Stays null until a supplier is chosen, and ruku refuses to submit while it is null.
     */
    SupplierInfo supplierInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ruku);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {

        tvTitle.setText("商品入库");
        intent = getIntent();
        goodBean = intent.getParcelableExtra("goodBean");
        tvGoodsName.setText(goodBean.getGoodsName());
        tvGoodsNumber.setText(goodBean.getGoodsID());
        // The unit price starts as the good's XPrice and can be replaced later from the price
        // dialog.
        price = goodBean.getXPrice();
        tvGoodsPrice.setText(goodBean.getXPrice());

        etRukuCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every edit, so money is recomputed keystroke by keystroke. An empty
                // count or price shows 0.00 instead.
                count = editable.toString().trim();
                if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(price)) {
                    BigDecimal countB = new BigDecimal(count);
                    BigDecimal priceB = new BigDecimal(price);
                    // Rounds half up to two places. For example, count "3" and price "0.335" give
                    // 1.005, shown as 1.01, and count "3" with price "12.5" gives 37.50.
                    money = String.valueOf(countB.multiply(priceB).setScale(2,
                            BigDecimal.ROUND_HALF_UP));
                } else {
                    money = "0.00";
                }
                etGoodsInPrice.setText(money);
            }
        });

    }

    @OnClick({R.id.rel_goods_provider, R.id.btn_change_ps, R.id.iv_eidt_price})
    void onClick(View view) {

        // Drops a click that CommonUtils treats as too close to the previous one, so a double tap
        // does not run the action twice.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rel_goods_provider:
                // Request code 200 must match the check in onActivityResult, or the chosen
                // supplier is never stored.
                startActivityForResult(new Intent(GoodsRuKuActivity.this,
                        GoodsRuKuSelectProviderActivity.class), 200);
                break;
            case R.id.iv_eidt_price:
                changePrice();
                break;
            case R.id.btn_change_ps:
                ruku();
                break;
        }
    }

    private void changePrice() {
        dialog = new MaterialDialog(GoodsRuKuActivity.this);
        View view = LayoutInflater.from(GoodsRuKuActivity.this).inflate(R.layout.dialog_change_price,
                null);
        final EditText etPrice = view.findViewById(R.id.et_change_price);
        dialog.setContentView(view);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String priceStr = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(priceStr)) {
                    etPrice.setError("请输入修改价格");
                } else {
                    // The new price replaces the shared price, so later quantity edits and the
                    // submitted data use it too.
                    price = priceStr;
                    // With no quantity typed yet, only the price changes here, and the total is
                    // computed once a quantity is entered.
                    if (!TextUtils.isEmpty(count)) {
                        BigDecimal countB = new BigDecimal(count);
                        BigDecimal priceB = new BigDecimal(price);
                        money = String.valueOf(countB.multiply(priceB).setScale(2,
                                BigDecimal.ROUND_HALF_UP));
                        etGoodsInPrice.setText(money);
                    }
                    tvGoodsPrice.setText("¥" + priceStr);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void ruku() {
        if (TextUtils.isEmpty(count)) {
            etRukuCount.setError("请输入入库数量");
            return;
        }
        // compareTo is used instead of equals, so "0", "0.0" and "00" all count as zero regardless
        // of scale.
        if (new BigDecimal(count).compareTo(new BigDecimal(0)) == 0) {
            etRukuCount.setError("入库数量必须大于0");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            etGoodsInPrice.setError("请输入进货价");
            return;
        }
        if (supplierInfo == null) {
            showMsg("请选择供应商");
            return;
        }
        // Comma-joined record in this fixed order: record id, goods ID, name, count, unit price,
        // total and shop ID.
        String data = goodBean.getId() + "," + goodBean.getGoodsID() + "," + goodBean.getGoodsName() + ","
                + count + "," + price + "," + money + "," + goodBean.getShopID();

        GoodsStockIn(count, data);
    }

    private void GoodsStockIn(final String count, String data) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        // CompCode is sent as plain text, while the account, data, supplier and operation name are
        // DES-encrypted.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance()
                .getLoginInfo().getAccountName()));
        params.put("data", DESEncryption.encrypt(data));
        params.put("SupplierNo", DESEncryption.encrypt(supplierInfo.getId()));
        // The "do" parameter names the server operation, and the request itself always goes to the
        // single Interface() URL.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsStockIn));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {


            @Override
            public void onSuccess(int statusCode, Result entity) {
                dismissProgress();
                showMsg("操作成功");
                // The count captured when ruku was called is put on the launching intent and
                // returned to the caller with RESULT_OK.
                intent.putExtra("count", count);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String Message) {
                dismissProgress();
                showMsg(Message);
            }
        }, Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A cancelled selection comes back without RESULT_OK and leaves
        // any earlier supplier in place.
        if (resultCode == RESULT_OK && requestCode == 200) {
            supplierInfo = data.getParcelableExtra("supplierInfo");
            tvGoodsProvider.setText(supplierInfo.getName());
        }
    }

}
