/*
 * Lists goods being counted for inventory in two tabs, one for items whose counted quantity
 * differs from stock and one for items that match. The user can edit a counted quantity or remove
 * an item, then submit the whole count to the server. Whoever starts the screen fills the static
 * goodsList. onCreate reads a price permission, iniview builds the list, and updateTabData filters
 * goodsList into tabGoodsList and refreshes the two tab labels. Edits and deletions change the
 * beans or goodsList and call updateTabData again. Confirm posts every item as GoodsInventory, and
 * success clears the list and finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.GoodsStockInAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InventoryInformationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Set up in onCreate and used in goodsInventory to format quantities.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    /**
     * 是否能看价格
     */
    private boolean isCanSeePrice = true;

    /**
     * 0: 异常页, 1: 正常页
     */
    private int tabIndex = 0;

    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place
     * rather than replaced, and each change must be followed by notifyDataSetChanged.
     */
    private ArrayList<GoodsStockInBean> tabGoodsList = new ArrayList<>();
    /**
     * Filled by whoever starts this activity and read directly; updateTabData and goodsInventory
     * dereference it with no null check, so it must be set before onCreate runs. It is nulled on
     * finish and in onDestroy once the screen finishes.
     */
    public static ArrayList<GoodsStockInBean> goodsList;
    /**
     * Null until iniview runs, so updateTabData can only be called after iniview.
     */
    private GoodsStockInAdapter goodsStockInAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventoryinformation);
        ButterKnife.bind(this);

        // With grouping off a large quantity is sent without separators. With minimum integer
        // digits 0, a value below one may format without its leading zero, e.g. 0.5 as ".5".
        nf.setGroupingUsed(false);
        nf.setMinimumIntegerDigits(0);

        // True only when the shared permission map holds this key. The flag is handed to the
        // adapter in iniview, so it must be set before that call.
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
            isCanSeePrice = true;
        } else {
            isCanSeePrice = false;
        }
        LogUtils.d("   isCanSeePrice: " + isCanSeePrice);

        // iniview must run first because updateTabData notifies the adapter it creates. Since
        // tabIndex starts at 0, the first list shown is the mismatch tab.
        iniview();
        updateTabData(true);

    }

    /**
     * Child clicks are routed by view id, and the position they pass indexes tabGoodsList, not
     * goodsList.
     */
    private void iniview() {
        View navigation = initToolbar(toolbar);
        TextView mTitle = navigation.findViewById(R.id.title);
        mTitle.setText("盘点信息");

        goodsStockInAdapter = new GoodsStockInAdapter(R.layout.goodsstockin_item, tabGoodsList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(goodsStockInAdapter);
        goodsStockInAdapter.setCanSeePrice(isCanSeePrice);

        goodsStockInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete: {
                    deleteGoodItem(position);
                    break;
                }
                case R.id.modify: {
                    modifyGoodStockNum(position);
                    break;
                }
            }
        });
    }

    /**
     * Opens an input dialog for the item at position i of tabGoodsList, with current stock shown
     * read-only and the counted quantity editable. Only the stock-number row is visible. OK stores
     * the entry in selectedCount and refilters, so an item whose count now matches or no longer
     * matches its stock moves to the other tab.
     */
    private void modifyGoodStockNum(final int i) {

        final MDialog dialog = new MDialog(InventoryInformationActivity.this, R.style.MyDialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input);
        TextView tv_title = window.findViewById(R.id.tv_title);

        RelativeLayout rl_pack_num = window.findViewById(R.id.rl_pack_num);
        RelativeLayout rl_stock_num = window.findViewById(R.id.rl_stock_num);
        RelativeLayout rl_remark = window.findViewById(R.id.rl_remark);
        rl_remark.setVisibility(View.GONE);
        rl_stock_num.setVisibility(View.VISIBLE);

        rl_pack_num.setVisibility(View.GONE);

        TextView tv_handcode = window.findViewById(R.id.tv_handcode);
        EditText et_handcode = window.findViewById(R.id.et_handcode);

        EditText et_pack_num = window.findViewById(R.id.et_pack_num);
        TextView tv_pack_unit = window.findViewById(R.id.tv_pack_unit);

        TextView lable_stock_num = window.findViewById(R.id.lable_stock_num);
        EditText et_stock_num = window.findViewById(R.id.et_stock_num);
        TextView tv_base_unit = window.findViewById(R.id.tv_base_unit);

        et_pack_num.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // The pack field keeps its own input rules even though its row is hidden, and the two
        // watchers below keep it in step with the stock field.
        et_pack_num.setFilters(new EditInputFilter[]{new EditInputFilter(0, 10, 7, 2)});

        GoodsStockInBean goodsStockInBean = tabGoodsList.get(i);
        tv_title.setText(goodsStockInBean.getGoodsName());
        tv_handcode.setText("当前库存");
        lable_stock_num.setText("盘点数量");
        et_stock_num.setHint("请输入盘点数量");
        et_handcode.setEnabled(false);

        tv_base_unit.setText(goodsStockInBean.getMeasureUnit());

        // With a pack unit the label reads pack unit, slash, convertNum and base unit, e.g.
        // "box/12pcs" when convertNum is 12. Otherwise it shows only the base unit.
        if (!TextUtils.isEmpty(goodsStockInBean.getPackUnit())) {
            tv_pack_unit.setText(goodsStockInBean.getPackUnit() + "/" + goodsStockInBean.getConvertNum().toString() + goodsStockInBean.getMeasureUnit());
        } else {
            tv_pack_unit.setText(goodsStockInBean.getMeasureUnit());
        }

        // Weighable goods (flag 1) show and accept decimals. Other goods are cast to int, so 4.7
        // shows as "4" and the field accepts digits only.
        if (goodsStockInBean.getIsWeighable() == 1) {
            et_handcode.setText(CommonUtils.convertNumberToString(goodsStockInBean.getStockNum()));
            et_stock_num.setText(CommonUtils.convertNumberToString(goodsStockInBean.selectedCount));
            et_stock_num.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            et_stock_num.setFilters(new EditInputFilter[]{new EditInputFilter(0, 0, 8, 3)});
        } else {
            et_handcode.setText((int) goodsStockInBean.getStockNum() + "");
            et_stock_num.setText((int) goodsStockInBean.selectedCount + "");
            et_stock_num.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_stock_num.setFilters(new EditInputFilter[]{new EditInputFilter(0, 0, 8, 0)});
        }

        // Puts the cursor after the prefilled count so typing appends to it.
        et_stock_num.setSelection(et_stock_num.length());
        et_stock_num.setTextColor(Color.parseColor("#000000"));
        RoundTextView cancelTv = (RoundTextView) window.findViewById(R.id.cancel);
        RoundTextView okTv = (RoundTextView) window.findViewById(R.id.ok);
        okTv.setOnClickListener(v -> {
            // An empty entry shows the field's hint as a toast and leaves the dialog open.
            String content = et_stock_num.getText().toString().trim();
            if (content.length() == 0) {
                ToastUtil.show(et_stock_num.getHint().toString());
                return;
            }
            // selectedCount changes only when the text parses as a double, while the refilter and
            // dismiss below run either way.
            double tempNum = 0;
            try {
                tempNum = Double.parseDouble(content);
                goodsStockInBean.selectedCount = tempNum;
            } catch (Exception e) {
                e.printStackTrace();
            }
            goodsStockInAdapter.notifyDataSetChanged();
            // Refilters from goodsList, so after an edit on the mismatch tab an item whose count
            // now equals its stock leaves this list and is counted under the other tab.
            updateTabData(true);
            dialog.dismiss();
        });
        cancelTv.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        et_pack_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(" 包装数 变化: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set before any setText because the stock watcher fires synchronously inside
                // setText. There it sees this lock and skips writing back into the pack field. The
                // lock is cleared at the end of this method.
                lockStockNum = true;
                if (!lockPackNum) {
                    String content = s.toString().trim();
                    LogUtils.d("  ====> etPackNum  change");
                    if (!TextUtils.isEmpty(content)) {
                        // Every point is removed when the text ends in one, e.g. "3." becomes "3"
                        // before it is parsed.
                        if (content.endsWith(".")) {
                            LogUtils.d("  内容 " + content);
                            content = content.replace(".", "");
                        }

                        LogUtils.d("  content: " + content);

                        BigDecimal insideNum = goodsStockInBean.getConvertNum();
                        LogUtils.d("  insideNum: " + insideNum);
                        BigDecimal packBigDecimal = new BigDecimal(content);
                        // With a positive convertNum the stock count is packs times units per
                        // pack, rounded to two places and then truncated to an int. For example,
                        // 2.5 × 12 = 30.00 gives "30" and 1.25 × 3 = 3.75 gives "3". Otherwise the
                        // pack text is copied as it is.
                        if (insideNum.compareTo(BigDecimal.ZERO) > 0) {
                            BigDecimal stockNumBigDecimal = packBigDecimal.multiply(insideNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                            et_stock_num.setText(stockNumBigDecimal.intValue() + "");
                            et_stock_num.setSelection(et_stock_num.length());
                        } else {
                            et_stock_num.setText(content);
                            et_stock_num.setSelection(et_stock_num.length());
                        }
                    }
                }

                lockStockNum = false;
            }
        });
        et_stock_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(" 库存数 变化: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the pack watcher: it locks that watcher while this one writes the pack
                // field.
                lockPackNum = true;
                if (!lockStockNum) {
                    String content = s.toString().trim();
                    LogUtils.d("  ====> " + "库存数" + "  change");
                    if (!TextUtils.isEmpty(content)) {
                        if (content.endsWith(".")) {
                            content = content.replace(".", "");
                        }
                        LogUtils.d("  content: " + content);

                        BigDecimal insideNum = goodsStockInBean.getConvertNum();
                        LogUtils.d("  insideNum: " + insideNum);
                        BigDecimal stockNumBigDecimal = new BigDecimal(content);
                        if (insideNum.compareTo(BigDecimal.ZERO) > 0) {
                            // Packs are the stock count divided by convertNum at two decimals,
                            // half up, with trailing zeros trimmed. For example, 30 / 12 = 2.50
                            // gives "2.5", 24 / 12 = 2.00 gives "2", and 10 / 3 stays "3.33".
                            BigDecimal packNumBigDecimal = stockNumBigDecimal.divide(insideNum, 2, BigDecimal.ROUND_HALF_UP);
                            String packNumBigDecimalStr = packNumBigDecimal.toString();
                            if (packNumBigDecimalStr.endsWith(".00")) {
                                packNumBigDecimalStr = packNumBigDecimalStr.replace(".00", "");

                            }

                            // At scale 2 a result not ending in ".00" has at most one trailing
                            // zero, so removing one character is enough.
                            if (packNumBigDecimalStr.contains(".") && packNumBigDecimalStr.endsWith("0")) {
                                packNumBigDecimalStr = packNumBigDecimalStr.substring(0, packNumBigDecimalStr.length() - 1);
                            }

                            et_pack_num.setText(packNumBigDecimalStr);
                            et_pack_num.setSelection(et_pack_num.length());
                        } else {
                            et_pack_num.setText(content);
                            et_pack_num.setSelection(et_pack_num.length());
                        }
                    } else {
                        // Emptying the stock field also empties the pack field.
                        et_pack_num.setText("");
                    }
                }
                lockPackNum = false;
            }
        });
    }

    /**
     * Asks for confirmation, naming the goods with its specs name in parentheses when there is
     * one. On confirm it removes the captured bean from goodsList with remove(Object) and removes
     * index i from tabGoodsList. Removing the last item nulls the static list and finishes with
     * RESULT_OK.
     */
    private void deleteGoodItem(int i) {
        final GoodsStockInBean goodsStockInBean = tabGoodsList.get(i);
        String goodsNmae = goodsStockInBean.getGoodsName();
        if (!TextUtils.isEmpty(goodsStockInBean.specsName)) {
            goodsNmae = goodsNmae + "(" + goodsStockInBean.specsName + ")";
        }

        new MaterialDialog.Builder(InventoryInformationActivity.this)
                .title("是否删除商品：" + goodsNmae + "？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    goodsList.remove(goodsStockInBean);
                    tabGoodsList.remove(i);
                    goodsStockInAdapter.notifyDataSetChanged();
                    // false keeps tabGoodsList as just edited and only recounts the labels against
                    // the smaller goodsList.
                    updateTabData(false);

                    dialog.dismiss();
                    if (goodsList.size() == 0) {
                        goodsList = null;
                        setResult(RESULT_OK);
                        finish();
                    }

                })
                .onNeutral((dialog, which) -> dialog.dismiss())
                .show();
    }


    @Override
    public void onDestroy() {
        LogUtils.v("        ------------------>  onDestroy  ");
        // Clears the shared static so the list does not outlive this screen; a screen recreated by a
        // configuration change reads it again.
        if (isFinishing()) {
            goodsList = null;
        }
        super.onDestroy();
    }


    /**
     * Bound by the generated view-binding class. The tab labels switch the filter and confirm
     * submits.
     */
    @OnClick({R.id.tv_normal, R.id.tv_error, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal: {
                changeTab(1);
                break;
            }
            case R.id.tv_error: {
                changeTab(0);
                break;
            }
            case R.id.rtv_confirm: {
                goodsInventory();
                break;
            }
        }
    }

    /**
     * Rebuilds only on a real change, so tapping the current tab does nothing.
     */
    private void changeTab(int tab) {
        if (tabIndex != tab) {
            tabIndex = tab;
            updateTabData(true);
        }
    }

    // 包装数与库存数输入框互相联动时, 防止两个监听互相触发
    private boolean lockPackNum = false;
    private boolean lockStockNum = false;

    /**
     * With isResetData true, tabGoodsList is refilled from goodsList. An item is a mismatch when
     * selectedCount != getStockNum, so a count of 5 against stock 5 is normal and 4.999 against 5
     * is a mismatch. With false, the current tabGoodsList is reused as it is.
     */
    private void updateTabData(boolean isResetData) {
        int totalCount = goodsList.size();
        int exceptionCount = 0;
        int rightCount = 0;
        if (isResetData) {
            tabGoodsList.clear();
            if (totalCount > 0) {
                for (GoodsStockInBean stockInBean : goodsList) {

                    boolean isErrorGoods = stockInBean.selectedCount != stockInBean.getStockNum();
                    if (tabIndex == 0) {
                        if (isErrorGoods) {
                            tabGoodsList.add(stockInBean);
                        }
                    } else if (tabIndex == 1) {
                        if (!isErrorGoods) {
                            tabGoodsList.add(stockInBean);
                        }
                    }
                }
            }
            goodsStockInAdapter.notifyDataSetChanged();
        }

        // The active tab's list size gives one count and the total minus it gives the other. For
        // example, 10 goods with 3 mismatches on tab 0 shows 异常(3) and 正常(7). The active label
        // takes the theme color and the other a dark gray.
        switch (tabIndex) {
            case 0: {
                exceptionCount = tabGoodsList.size();
                rightCount = totalCount - exceptionCount;
                int colorRed = ContextCompat.getColor(this, R.color.themecolor);
                tvError.setTextColor(colorRed);
                tvNormal.setTextColor(Color.parseColor("#111111"));
                break;
            }
            case 1: {
                rightCount = tabGoodsList.size();
                exceptionCount = totalCount - rightCount;
                int colorRed = ContextCompat.getColor(this, R.color.themecolor);
                tvNormal.setTextColor(colorRed);
                tvError.setTextColor(Color.parseColor("#111111"));
                break;
            }
        }
        tvError.setText("异常(" + exceptionCount + ")");
        tvNormal.setText("正常(" + rightCount + ")");
    }


    /**
     * Sends two form entries: Order, a JSON object with an empty Remark, and Details, a JSON array
     * with one object per item in goodsList, posted as GoodsInventory. Failure only hides the
     * loading view and shows the message, so the screen stays open for another try.
     */
    private void goodsInventory() {
        if (goodsList.size() > 0) {
            Map<String, String> params = new HashMap<>();

            params.put("Order", String.format("{\"Remark\":\"%s\"}", ""));

            String strDetail = "";
            // isFirst turns true after the first item, so a comma precedes every later one and
            // three items give "{..},{..},{..}".
            boolean isFirst = false;
            for (GoodsStockInBean goods : goodsList) {
                if (isFirst) {
                    strDetail += ",";
                } else {
                    isFirst = true;
                }

                nf.setGroupingUsed(false);

                String qtyStr = "";
                // Weighable goods send the formatted decimal count. Other goods send the count
                // cast to int, so 3.9 is sent as "3".
                if (goods.getIsWeighable() == 1) {
                    qtyStr += nf.format(goods.selectedCount);
                } else {
                    qtyStr += nf.format((int) goods.selectedCount);
                }

                // A null specs id is sent as an empty string instead of the text "null" that %s
                // would print.
                String specsId = goods.getSpecsId();
                if (specsId == null) {
                    specsId = "";
                }
                // This serialization and the price log below are for debugging only and feed
                // nothing into the request.
                String str1 = new Gson().toJson(goods);
                LogUtils.d(" 商品信息  " + str1);
                if (goods.getConvertNum().compareTo(BigDecimal.ONE) > 0) {
                    LogUtils.d(" 商品价格: " + goods.payPrice);
                }
                // The JSON is assembled by hand with String.format; the code and name go through
                // Gson, so a quote in them is escaped. Money is the quantity times the unit price.
                // For example, 3 × 2.50 gives 7.50. PackNum truncates the number of units per pack
                // to an int.
                strDetail += String.format(Locale.US, "{\"Id\":\"%s\",\"GoodsCode\":%s,\"GoodsName\":%s,\"Price\":%.2f,\"Qty\":\"%s\",\"Money\":%.2f,\"PackNum\":%d,\"SpecsId\":\"%s\"}",
                        goods.getGoodsID(), new Gson().toJson(goods.getGoodsCode()), new Gson().toJson(goods.getGoodsName()), goods.payPrice, qtyStr, goods.selectedCount * goods.payPrice, goods.getConvertNum()
                                .intValue(), specsId);
            }
            // Wraps the comma-joined objects in brackets. The size check above means the array is
            // never empty.
            strDetail = "[" + strDetail + "]";
            params.put("Details", strDetail);
            showLoading();

            // On success both lists are cleared and the static is nulled before finish, so nothing
            // from this count carries over to the next launch.
            NetClient.postJsonAsyn("GoodsInventory", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int rspCode, BaseResult<Object, String, String> rspJson) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    ToastUtil.show("盘点成功");
                    tabGoodsList.clear();
                    goodsStockInAdapter.notifyDataSetChanged();
                    goodsList = null;
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });

        } else {
            ToastUtil.show("请添加商品");
        }

    }


}
