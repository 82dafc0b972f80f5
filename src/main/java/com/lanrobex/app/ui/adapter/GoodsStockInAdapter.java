/*
 * Binds goods lines of a stock document, one row per GoodsStockInBean, with labelled code, price,
 * item number, spec, quantity and money texts. Most labelled texts are built by
 * CommonUtils.createSpannableString from a label/value pair plus the shared strNums array, with
 * plain concatenation as the fallback when it returns null. adapterType 1 shows stock against the
 * counted amount and their difference; any other value shows the chosen quantity and a total price
 * that depends on a permission. Modify and delete taps go to the adapter's child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

public class GoodsStockInAdapter extends BaseQuickAdapter<GoodsStockInBean, BaseViewHolder> {
    /**
     * Set once in the constructor: 1 selects the stock/count set of texts, and every other value
     * selects the quantity and total-price set.
     */
    private int adapterType;
    /**
     * Read only while binding, so after calling setCanSeePrice the adapter must be notified before
     * rows already on screen change their price text.
     */
    private boolean canSeePrice = false;

    public void setCanSeePrice(boolean canSeePrice) {
        this.canSeePrice = canSeePrice;
    }

    public GoodsStockInAdapter(int layoutResId, List<GoodsStockInBean> dataList, int initype) {
        super(layoutResId, dataList);
        this.adapterType = initype;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStockInBean item) {
        String goodsName = item.getGoodsName();
        // A spec name is appended in brackets, so "Cola" with spec "500ml" is shown as
        // "Cola(500ml)".
        if (!TextUtils.isEmpty(item.specsName)) {
            goodsName += "(" + item.specsName + ")";
        }
        helper.setText(R.id.tv_goods_name, goodsName);

        // Paired by position with each two-entry label/value array passed to
        // createSpannableString; the second entry goes with the value.
        String[] strNums = new String[]{"", "#111111"};
        TextView textView = (TextView) helper.getView(R.id.tv_goods_code);
        if (textView != null) {
            String[] strArrs = new String[]{"编码：", item.getGoodsCode()};
            SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
            if (span != null) {
                textView.setText(span);
            } else {
                textView.setText("编码：" + item.getGoodsCode());
            }
        }

        TextView priceView = (TextView) helper.getView(R.id.tv_goods_price);
        if (priceView != null) {

            // The price is formatted to two decimals, so 3.5 becomes "3.50". When canSeePrice is
            // false, asterisks replace the value.
            String[] strArrs = new String[]{"价格：", String.format("%.2f", item.payPrice)};
            SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
            if (canSeePrice) {
                if (span != null) {
                    priceView.setText(span);
                } else {
                    priceView.setText("价格：" + item.payPrice);
                }
            } else {
                if (span != null) {
                    priceView.setText("****");
                } else {
                    priceView.setText("价格：" + "****");
                }
            }
        }

        // An empty item number still shows its bare label when the line has a specsId, and a blank
        // text when it has neither.
        if (TextUtils.isEmpty(item.getSpecsNo())) {
            if (!TextUtils.isEmpty(item.getSpecsId())) {
                helper.setText(R.id.tv_specs_no, "货号：");
            } else {
                helper.setText(R.id.tv_specs_no, "");
            }
        } else {
            TextView specsTextView = (TextView) helper.getView(R.id.tv_specs_no);
            if (specsTextView != null) {
                String[] strArrs = new String[]{"货号：", item.getSpecsNo()};
                SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                if (span != null) {
                    specsTextView.setText(span);
                } else {
                    specsTextView.setText("货号：" + item.getSpecsNo());
                }
            }
        }

        // The spec name follows the same rule: the label alone with a specsId, blank without one.
        if (TextUtils.isEmpty(item.specsName)) {
            if (!TextUtils.isEmpty(item.getSpecsId())) {
                helper.setText(R.id.tv_specs_name, "规格：");
            } else {
                helper.setText(R.id.tv_specs_name, "");
            }
        } else {
            TextView specsTextView = (TextView) helper.getView(R.id.tv_specs_name);
            if (specsTextView != null) {
                String[] strArrs = new String[]{"规格：", item.specsName};
                SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                if (span != null) {
                    specsTextView.setText(span);
                } else {
                    specsTextView.setText("规格：" + item.specsName);
                }
            }
        }

        if (adapterType == 1) {
            String subtractStr = "";
            // Only a surplus needs an explicit "+", since a shortage already carries its minus
            // sign. Stock 10 with count 12 gives "10/12" and "+2"; count 7 gives "10/7" and "-3".
            if (item.selectedCount > item.getStockNum()) {
                subtractStr += "+";
            }
            String stockStr, totalMoney;
            // Weighable goods go through convertNumberToString. Other goods are cast to int, which
            // drops any fraction, so 9.8 counts as 9.
            if (item.getIsWeighable() == 1) {
                stockStr = CommonUtils.convertNumberToString(item.getStockNum()) + "/" + CommonUtils.convertNumberToString(item.selectedCount);
                totalMoney = subtractStr + CommonUtils.convertNumberToString(item.selectedCount - item.getStockNum());
            } else {
                stockStr = (int) item.getStockNum() + "/" + (int) item.selectedCount;
                totalMoney = subtractStr + ((int) item.selectedCount - (int) item.getStockNum());
            }
            TextView stockView = (TextView) helper.getView(R.id.tv_goods_count);
            if (stockView != null) {
                String[] strArrs = new String[]{"库存/盘点：", stockStr};
                SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                if (span != null) {
                    stockView.setText(span);
                } else {
                    stockView.setText("库存/盘点：" + stockStr);
                }
            }

            TextView totalTextView = (TextView) helper.getView(R.id.tv_total_money);
            if (totalTextView != null) {
                String[] strArrs = new String[]{"报溢/报损：", totalMoney};
                SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                if (span != null) {
                    totalTextView.setText(span);
                } else {
                    totalTextView.setText("报溢/报损：" + totalMoney);
                }
            }
        } else {
            String stockStr;
            // Here a weighable quantity uses plain double-to-string conversion, and other goods go
            // through convertNumberToString.
            if (item.getIsWeighable() == 1) {
                stockStr = "" + item.selectedCount;
            } else {
                stockStr = CommonUtils.convertNumberToString(item.selectedCount);
            }

            TextView stockView = (TextView) helper.getView(R.id.tv_goods_count);
            if (stockView != null) {
                String[] strArrs = new String[]{"数量：", stockStr};
                SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                if (span != null) {
                    stockView.setText(span);
                } else {
                    stockView.setText("数量：" + stockStr);
                }
            }

            TextView totalTextView = (TextView) helper.getView(R.id.tv_total_money);
            if (totalTextView != null) {
                double payPrice = item.payPrice;
                // The total uses payPrice as stored; these logs only report the quantity, price
                // and conversion number.
                LogUtils.d("  选择的数量: " + item.selectedCount + "   价格: " + item.payPrice + "  insideNum: " + item.getConvertNum());
                if (item.getConvertNum().intValue() > 1) {
                    LogUtils.d(" 换算后的价格: " + payPrice);
                }

                // The total appears only when the shared permission map holds this key; for 3
                // units at 4.5 it reads "13.50". Without the key, "***" is shown.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
                    String totalMoney = String.format("%.2f", item.selectedCount * payPrice);
                    String[] strArrs = new String[]{"总价：", totalMoney};
                    SpannableStringBuilder span = CommonUtils.createSpannableString(strArrs, strNums, null);
                    if (span != null) {
                        totalTextView.setText(span);
                    } else {
                        totalTextView.setText(String.format("总价：%.2f", item.selectedCount * payPrice));
                    }
                } else {
                    totalTextView.setText("***");
                }
            }
        }

        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.delete);
    }
}
