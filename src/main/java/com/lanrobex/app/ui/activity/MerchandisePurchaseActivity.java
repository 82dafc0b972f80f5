/*
 * Runs one screen that collects a list of goods and submits it as a stock purchase, a stocktake or
 * a transfer to another shop, depending on the integer ActivityType extra. Goods come from a
 * barcode scan, a typed code or a picker screen. Every path that adds, edits or removes goods
 * works on tempGoodsList, which backs the GoodsStockInAdapter; each change is followed by
 * notifyDataSetChanged and, in stocktake mode, by a recount of the abnormal lines. Scans and
 * searches call GetStockGoodsList and merge the result through processSelectedGoods, while the row
 * dialog from modifyGoodStockNum edits quantity and price. The confirm button hands off to
 * goodsStockIn, commodityTransfers or the stocktake info screen, and the scanner is stopped in
 * onPause and onStop and set up again from onStart once the camera permission is granted.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.data.bean.GoodsTransfersBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.lanrobex.app.ui.adapter.GoodsStockInAdapter;
import com.lanrobex.app.ui.view.MZBarView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description：商品进货 / 盘点 / 调拨
 */
public class MerchandisePurchaseActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_clear_all)
    ImageView ivClearAll;
    @BindView(R.id.et_goodscode)
    EditText etGoodscode;
    @BindView(R.id.zbarview)
    MZBarView mZBarView;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.rtv_action)
    RoundTextView rtvAction;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Mode of the screen, read once from the intent in onCreate. Only 0 and 1 are tested in most
     * branches, so any other value, such as 3, takes the transfer path in iniview, in the row
     * dialog and on the confirm button.
     */
    private int ActivityType = 0;//0 代表是进货  1 代表是盘点  3 代表是调拨
    /**
     * Set from the supplier picker result (request 200). goodsStockIn refuses to submit while it
     * is null and clears it again after a successful purchase.
     */
    private String supplierID = null;//供应商ID
    private String supplierName = null;
    /**
     * Name chosen in the shop dialog. commodityTransfers checks this field, not shopId, before it
     * sends anything.
     */
    private String storesName = null;//配送的门店名
    /**
     * Looked up from shopList by matching storesName. If two shops share a name, the last match
     * wins because the loop does not stop early.
     */
    private String shopId = null;//配送的门店ID
    /**
     * The single list behind the adapter. In stocktake mode it is also handed to
     * InventoryInformationActivity by reference, so both screens work on the same bean objects.
     * Newly found goods are inserted at index 0.
     */
    private ArrayList<GoodsStockInBean> tempGoodsList = new ArrayList<>();
    /**
     * Mirrors the price permission key at creation and is passed to the adapter. The row dialog
     * checks the permission map again on its own.
     */
    private boolean isCanSeePrice = false;
    private GoodsStockInAdapter goodsStockInAdapter = null;
    /**
     * Filled by getStores with shops that have a non-empty id and name, minus the shop of the
     * logged-in user.
     */
    private List<ShopBean> shopList = new ArrayList<>();
    /**
     * These two flags keep the pack and base quantity watchers in the row dialog from rewriting
     * each other endlessly. Each watcher raises the flag the other one checks, and it writes to
     * the other field only while its own checked flag is down.
     */
    private boolean lockPackNum = false;//是否锁定包装数的输入 输入库存数的时候  锁定 包装数的输入
    private boolean lockStockNum = false;//是否锁定 库存数 的输入 输入 包装数 的时候 锁定 库存数 的输入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_purchase);
        ButterKnife.bind(this);
        // Must be read before iniview, which picks the titles, the labels, the adapter mode and
        // the shop request from it.
        ActivityType = getIntent().getIntExtra("ActivityType", 0);
        // Price visibility depends only on whether this key is present in the shared permission
        // map, not on its value.
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
            isCanSeePrice = true;
        } else {
            isCanSeePrice = false;
        }
        LogUtils.d("   isCanSeePrice: " + isCanSeePrice);
        iniview();
    }


    private void iniview() {
        // initToolbar returns the inflated toolbar content, which holds the title and the
        // right-hand action used to clear the list.
        View inflate = initToolbar(toolbar);
        TextView textView = inflate.findViewById(R.id.title);
        // Stocktake starts with a zero count summary that updateErrorTotal keeps current. Purchase
        // keeps the layout's default button texts.
        if (ActivityType == 1) {
            textView.setText("普通盘点");
            rtvAction.setText("0件商品(0异常)");
            rtvConfirm.setText("盘点信息编辑");
        } else if (ActivityType == 0) {
            textView.setText("商品进货");
        } else {
            textView.setText("商品调拨");
            rtvAction.setText("选择门店");
            rtvConfirm.setText("确认调拨");
            // Only the transfer mode loads the shop list, because only that mode offers the shop
            // dialog.
            getStores();
        }
        LinearLayout rightlayout = inflate.findViewById(R.id.ll_right_lay);
        TextView rightTitle = inflate.findViewById(R.id.tv_righttitle);
        rightlayout.setVisibility(View.VISIBLE);
        rightTitle.setText("清空商品");
        // The right-hand layout is made visible for every mode. Its dialog appears only when the
        // list is non-empty, and confirming it also resets the search text.
        rightlayout.setOnClickListener(v -> {
            if (tempGoodsList.size() > 0) {
                new MaterialDialog.Builder(this)
                        .title("是否清空商品")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            etGoodscode.setText("");
                            tempGoodsList.clear();
                            goodsStockInAdapter.notifyDataSetChanged();
                            if (ActivityType == 1) {
                                updateErrorTotal();
                            }
                            dialog.dismiss();
                        }).onNeutral((dialog, which) -> {
                    dialog.dismiss();
                }).show();
            }
        });
        // Scanning starts here as well as from onStart once permission is granted. Results come
        // back through onScanQRCodeSuccess.
        if (mZBarView != null) {
            mZBarView.setDelegate(this);
            mZBarView.startCamera();
        }

        //recycleview
        goodsStockInAdapter = new GoodsStockInAdapter(R.layout.goodsstockin_item, tempGoodsList, ActivityType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(goodsStockInAdapter);
        goodsStockInAdapter.setCanSeePrice(isCanSeePrice);
        goodsStockInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.modify:
                    modifyGoodStockNum(position);
                    break;
                case R.id.delete:
                    deleteGoodItem(position);
                    break;
            }
        });
        etGoodscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while there is text. INVISIBLE keeps its layout space
                // so the row does not shift.
                if (s.length() > 0) {
                    ivClearAll.setVisibility(View.VISIBLE);
                } else {
                    ivClearAll.setVisibility(View.INVISIBLE);
                }
            }
        });
        etGoodscode.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action goes through the same handler as the search view, so both
            // paths run getStockGoodsList with the trimmed text. Returning false leaves the
            // default IME handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                onViewClicked(vSearch);
            }
            return false;
        });
    }

    /**
     * 修改商品进货数量
     *
     * @param position
     */
    private void modifyGoodStockNum(int position) {
        // The same dialog layout serves all modes. The first field (et_handcode) shows the current
        // stock in stocktake mode and the purchase price otherwise. et_remark is bound to the
        // stock number view and holds the quantity in base units.
        MDialog mDialog = new MDialog(this, R.style.MyDialog);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_input);
        RelativeLayout rl_pack_num = window.findViewById(R.id.rl_pack_num);
        RelativeLayout rl_stock_num = window.findViewById(R.id.rl_stock_num);
        RelativeLayout rl_remark = window.findViewById(R.id.rl_remark);
        rl_remark.setVisibility(View.GONE);
        rl_pack_num.setVisibility(View.VISIBLE);
        rl_stock_num.setVisibility(View.VISIBLE);
        TextView tv_title = window.findViewById(R.id.tv_title);
        TextView tv_handcode_lable = window.findViewById(R.id.tv_handcode);
        EditText et_handcode = window.findViewById(R.id.et_handcode);
        EditText et_packNum = window.findViewById(R.id.et_pack_num);
        TextView tv_pack_unit = window.findViewById(R.id.tv_pack_unit);//包装
        TextView tv_stock_num_lable = window.findViewById(R.id.lable_stock_num);
        EditText et_remark = window.findViewById(R.id.et_stock_num);
        TextView tv_base_unit = window.findViewById(R.id.tv_base_unit);//baseunit
        // The pack field accepts decimals, so a fractional number of packs can be typed and
        // converted to base units by the watcher below.
        et_packNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_packNum.setFilters(new InputFilter[]{new EditInputFilter(0, 10, 7, 2)});
        GoodsStockInBean goodsStockInBean = tempGoodsList.get(position);
        LogUtils.d(" 商品信息: " + new Gson().toJson(goodsStockInBean));
        tv_title.setText(goodsStockInBean.getGoodsName());
        // In stocktake mode the pack row is hidden. The read-only first field shows the recorded
        // stock, as a decimal string for weighable goods and truncated to an int otherwise.
        if (ActivityType == 1) {
            tv_handcode_lable.setText("当前库存");
            tv_stock_num_lable.setText("盘点数量");
            et_remark.setHint("请输入盘点数量");
            rl_pack_num.setVisibility(View.GONE);
            tv_base_unit.setText(goodsStockInBean.getMeasureUnit());
            // With a pack unit the label reads the pack unit, a slash, convertNum and the base
            // unit, for example box/12pcs; without one it shows only the base unit.
            if (!TextUtils.isEmpty(goodsStockInBean.getPackUnit())) {
                tv_pack_unit.setText(goodsStockInBean.getPackUnit() + "/" + goodsStockInBean.getConvertNum().toString() + goodsStockInBean.getMeasureUnit());
            } else {
                tv_pack_unit.setText(goodsStockInBean.getMeasureUnit());
            }
            et_handcode.setEnabled(false);
            if (goodsStockInBean.getIsWeighable() == 1) {
                et_handcode.setText(CommonUtils.convertNumberToString(goodsStockInBean.getStockNum()));
            } else {
                et_handcode.setText(String.valueOf((int) goodsStockInBean.getStockNum()));
            }
        } else if (ActivityType == 0) {
            tv_handcode_lable.setText("进货价");
            tv_stock_num_lable.setText("进货数量");
            et_remark.setHint("请输入进货数量");
            tv_base_unit.setText(goodsStockInBean.getMeasureUnit());
            if (!TextUtils.isEmpty(goodsStockInBean.getPackUnit())) {
                tv_pack_unit.setText(goodsStockInBean.getPackUnit() + "/" + goodsStockInBean.getConvertNum().toString() + goodsStockInBean.getMeasureUnit());
            } else {
                tv_pack_unit.setText(goodsStockInBean.getMeasureUnit());
            }
            // Without the price permission the field is disabled and masked with asterisks. With
            // it, the current payPrice is shown for editing with the cursor at the end.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
                et_handcode.setEnabled(true);
                et_handcode.setHint("请输入进货价");
                et_handcode.setText(CommonUtils.showDouble(goodsStockInBean.payPrice, true));
                et_handcode.setSelection(et_handcode.length());
                et_handcode.setTextColor(Color.parseColor("#333333"));
                et_handcode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_handcode.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 2)});
            } else {
                et_handcode.setEnabled(false);
                et_handcode.setTextColor(Color.parseColor("#999999"));
                et_handcode.setText("***");
            }
        } else {
            tv_handcode_lable.setText("进货价");
            tv_stock_num_lable.setText("调拨数量");
            et_remark.setHint("请输入调拨数量");
            tv_base_unit.setText(goodsStockInBean.getMeasureUnit());
            if (!TextUtils.isEmpty(goodsStockInBean.getPackUnit())) {
                tv_pack_unit.setText(goodsStockInBean.getPackUnit() + "/" + goodsStockInBean.getConvertNum().toString() + goodsStockInBean.getMeasureUnit());
            } else {
                tv_pack_unit.setText(goodsStockInBean.getMeasureUnit());
            }
            // Transfers reuse the purchase price field and the same permission rule as purchases.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
                et_handcode.setHint("请输入进货价");
                et_handcode.setEnabled(true);
                et_handcode.setText(CommonUtils.showDouble(goodsStockInBean.payPrice, true));
                et_handcode.setSelection(et_handcode.length());
                et_handcode.setTextColor(Color.parseColor("#333333"));
                et_handcode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_handcode.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 2)});
            } else {
                et_handcode.setEnabled(false);
                et_handcode.setTextColor(Color.parseColor("#999999"));
                et_handcode.setText("***");
            }
        }
        // Weighable goods (value 1) keep decimal quantities. All others are shown truncated to an
        // int and get a number keyboard without the decimal flag.
        if (goodsStockInBean.getIsWeighable() == 1) {//是否称重品 1 表示称重品   0 表示 非称重品
            et_remark.setText(CommonUtils.convertNumberToString(goodsStockInBean.selectedCount));
            et_remark.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_remark.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 3)});
        } else {
            LogUtils.d(" 填入 数量:  " + goodsStockInBean.selectedCount);
            et_remark.setText(String.valueOf((int) goodsStockInBean.selectedCount));
            et_remark.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_remark.setFilters(new InputFilter[]{new EditInputFilter(0, 8, 0, 0)});
        }
        et_remark.setSelection(et_remark.length());
        et_remark.setTextColor(Color.parseColor("#333333"));
        // For packaged goods outside stocktake, selectedCount is held in packs. The pack field
        // gets it directly and the base field gets it times convertNum, so 3 packs of 12 show 3
        // packs and 36 base units. These prefills run before the watchers below are attached, so
        // they do not start the cross-conversion.
        if ((ActivityType == 0 || ActivityType == 3) && goodsStockInBean.getConvertNum().intValue() > 1) {//进货或者调拨
            et_packNum.setText(String.valueOf((int) goodsStockInBean.selectedCount));
            et_remark.setText(CommonUtils.doubleMultiStr(goodsStockInBean.selectedCount, goodsStockInBean.getConvertNum().doubleValue()));
            et_packNum.setSelection(et_packNum.length());
            et_remark.setSelection(et_remark.length());
        }
        RoundTextView cancel = window.findViewById(R.id.cancel);
        RoundTextView ok = window.findViewById(R.id.ok);
        // Order of checks: price when not in stocktake, then the base quantity, then the pack
        // quantity. The pack field must be non-empty for packaged goods outside stocktake.
        ok.setOnClickListener(v -> {
            // handCode stays null in stocktake mode, and only the other modes parse it as a price.
            String handCode = null;
            if (ActivityType != 1) {
                handCode = et_handcode.getText().toString().trim();
                // An empty field shows its own hint as the toast, so the message follows the
                // labels set for the mode.
                if (handCode.length() == 0) {
                    ToastUtil.show(et_handcode.getHint().toString());
                    return;
                }
            }
            String remark = et_remark.getText().toString().trim();
            if (remark.length() == 0) {
                ToastUtil.show(et_remark.getHint().toString());
                return;
            }
            LogUtils.d(" handCode:  " + handCode + "   remark: " + remark);
            String packNum = et_packNum.getText().toString().trim();
            if (ActivityType != 1 && goodsStockInBean.getConvertNum().intValue() > 1 && TextUtils.isEmpty(packNum)) {
                ToastUtil.show("请输入包装数量");
                return;
            }
            // For packaged goods outside stocktake the pack count, not the base count, is what
            // gets stored in selectedCount. Conversion to base units happens only on submit.
            if (ActivityType != 1 && goodsStockInBean.getConvertNum().intValue() > 1) {
                LogUtils.d(" 包装信息: " + packNum);
                remark = packNum;
            }

            // selectedCount is assigned before payPrice. If the price text cannot be parsed, such
            // as the masked ***, the quantity is still saved and payPrice keeps its previous
            // value; the exception is only logged.
            try {
                goodsStockInBean.selectedCount = Double.parseDouble(remark);
                if (ActivityType != 1) {
                    goodsStockInBean.payPrice = Double.parseDouble(handCode);
                }
            } catch (Exception e) {
                LogUtils.f(" parseDouble excetpion " + e.getMessage());
            }
            // A transfer quantity above the recorded stock is capped to that stock (in packs for
            // packaged goods) after the toast, so the dialog still closes.
            if (ActivityType == 3) {
                // Example: 3 packs with convertNum 12 against a stock of 30 gives 36 > 30.
                // selectedCount then becomes 30/12 = 2.50, rounded down at 2 places, which is 2.5
                // packs. For unpackaged goods it becomes the stock itself.
                double b = Double.parseDouble(remark);
                double convert = goodsStockInBean.getConvertNum().intValue() > 1 ? goodsStockInBean.getConvertNum().doubleValue() : 1;
                if (b * convert > goodsStockInBean.getStockNum()) {//判断调拨默认数量 不能大于当前仓库中存在的数量
                    ToastUtil.show("库存不足");
                    goodsStockInBean.selectedCount = convert > 1
                            ? BigDecimal.valueOf(goodsStockInBean.getStockNum()).divide(goodsStockInBean.getConvertNum(), 2, RoundingMode.DOWN).doubleValue()
                            : goodsStockInBean.getStockNum();
                }
            }
            LogUtils.d("  payPrice: " + goodsStockInBean.payPrice + "   slectcount: " + goodsStockInBean.selectedCount);
            // Refreshes all rows rather than one position. Stocktake also recounts the abnormal
            // lines, because the counted quantity may now differ from the stock.
            goodsStockInAdapter.notifyDataSetChanged();
            if (ActivityType == 1) {
                updateErrorTotal();
            }
            mDialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
        // When the pack field changes, and the base field watcher is not the one writing, the base
        // quantity is recomputed as packs × convertNum. It is rounded half-up to 2 places and then
        // truncated by intValue, so 2.5 packs of 12 give 30.00 and the text 30, while 2.45 packs
        // give 29.40 and the text 29. An empty pack field leaves the base field as it is.
        et_packNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(" 包装数 变化: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                lockStockNum = true;
                if (!lockPackNum) {//没锁定包装输入
                    String content = s.toString().trim();
                    LogUtils.d("  ====> etPackNum  change");
                    if (!TextUtils.isEmpty(content)) {
                        // A trailing dot from partly typed input such as "3." is removed so that
                        // BigDecimal can parse the text.
                        if (content.endsWith(".")) {
                            LogUtils.d("  内容 " + content);
                            content = content.replace(".", "");
                        }
                        LogUtils.d("  content: " + content);
                        BigDecimal insideNum = goodsStockInBean.getConvertNum();
                        LogUtils.d("  insideNum: " + insideNum);
                        BigDecimal orderNum = new BigDecimal(content);
                        // When convertNum is zero or below, the text is copied across unchanged
                        // instead of being scaled.
                        if (insideNum.compareTo(BigDecimal.ZERO) > 0) {
                            BigDecimal allcoateNum = orderNum.multiply(insideNum);
                            allcoateNum = allcoateNum.setScale(2, BigDecimal.ROUND_HALF_UP);
                            et_remark.setText(String.valueOf(allcoateNum.intValue()));
                            et_remark.setSelection(et_remark.length());
                        } else {
                            et_remark.setText(content);
                            et_remark.setSelection(et_remark.length());
                        }
                    }
                }
                // The flag is lowered only after setText has returned. The nested base field
                // watcher runs synchronously inside setText, so it sees the flag raised and skips
                // writing back.
                lockStockNum = false;
            }
        });
        // When the base field changes, and the pack watcher is not the one writing, the pack count
        // is recomputed as base ÷ convertNum at 2 places, rounded half-up, then trimmed for
        // display. For example, 24 of 12 gives 2.00 shown as 2, 30 of 12 gives 2.50 shown as 2.5,
        // and 25 of 12 gives 2.08, which stays 2.08.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(" 库存数 变化: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                lockPackNum = true;
                if (!lockStockNum) {
                    String content = s.toString().trim();
                    LogUtils.d("  ====> 库存数  change");
                    if (!TextUtils.isEmpty(content)) {
                        // Same trailing-dot handling as in the pack watcher.
                        if (content.endsWith(".")) {
                            content = content.replace(".", "");
                        }
                        LogUtils.d("  content: " + content);
                        BigDecimal insideNum = goodsStockInBean.getConvertNum();
                        LogUtils.d("  insideNum: " + insideNum);
                        BigDecimal orderNum = new BigDecimal(content);
                        if (insideNum.compareTo(BigDecimal.ZERO) > 0) {
                            BigDecimal allcoateNum = orderNum.divide(insideNum, 2, RoundingMode.HALF_UP);
                            String mm = allcoateNum.toString();
                            if (mm.endsWith(".00")) {
                                mm = mm.replace(".00", "");
                            }
                            // At scale 2 the only case left after the .00 check is a single
                            // trailing zero, as in 2.50.
                            if (mm.contains(".")) {
                                if (mm.endsWith("0")) {
                                    mm = mm.substring(0, mm.length() - 1);
                                }
                            }
                            et_packNum.setText(mm);
                            et_packNum.setSelection(et_packNum.length());
                        } else {
                            et_packNum.setText(content);
                            et_packNum.setSelection(et_packNum.length());
                        }
                    } else {
                        et_packNum.setText("");
                    }
                }
                // Released after the nested pack watcher call has returned, the mirror of the pack
                // watcher.
                lockPackNum = false;
            }
        });
    }

    /**
     * 商品进货删除某一个
     */
    private void deleteGoodItem(int position) {
        // The position comes from the adapter click and is captured by the dialog callback, and
        // the row is removed only after confirmation. The title adds the spec name in brackets
        // when there is one.
        GoodsStockInBean goodsStockInBean = tempGoodsList.get(position);
        String goodsName = goodsStockInBean.getGoodsName();
        if (!TextUtils.isEmpty(goodsStockInBean.specsName)) {
            goodsName = goodsName + "(" + goodsStockInBean.specsName + ")";
        }
        new MaterialDialog.Builder(this)
                .title("是否删除商品：" + goodsName + "？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    tempGoodsList.remove(position);
                    goodsStockInAdapter.notifyDataSetChanged();
                    if (ActivityType == 1) {
                        updateErrorTotal();
                    }
                    dialog.dismiss();
                }).onNeutral((dialog, which) -> {
            dialog.dismiss();
        }).show();
    }


    @Override
    public void onStop() {
        // 使用完后记得调用onStop() 来停止扫描摄像头
        LogUtils.v("        ------------------>  onStop ");
        // The camera is stopped before the superclass call. onPause does the same, so either
        // lifecycle exit leaves the scanner off.
        stopCamera();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v("  --------------> onStart");
        // Every start requests the camera permission again. The camera starts only inside the
        // granted callback, so a denial leaves the scanner off.
        checkCarema();
    }

    private void checkCarema() {
        // The text shown with the request explains that the camera is used to scan goods.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描商品信息以便于您快速的进行查询", granted -> {
            if (granted) {
                //权限被允许了
                startCamera();
                // startCamera only schedules a delayed setup of the style and barcode types. The
                // direct startCamera and startSpotAndShowRect calls on the view start the preview
                // right away.
                if (mZBarView != null) {
                    mZBarView.startCamera();
                    mZBarView.startSpotAndShowRect();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onResume() {
        LogUtils.v("  恢复   ");
        super.onResume();

    }

    @Override
    public void onPause() {
        // 使用完后记得调用onStop() 来停止扫描摄像头
        LogUtils.v("        ------------------>  onPause  ");
        stopCamera();
        super.onPause();

    }

    private void stopCamera() {
        if (mZBarView != null) {
            mZBarView.mStopCamera();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.v("        ------------------>  onDestroy  ");
        // Detaching the delegate first means the view keeps no reference back to this activity
        // while it is torn down.
        if (mZBarView != null) {
            mZBarView.setDelegate(null);
            mZBarView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean dark) {

    }

    /**
     * Waits 400 ms on the main thread, then switches the scanner to the barcode style, sets the
     * barcode types and starts spotting. The callback given to mStartSpotAndShowRect calls this
     * method again, so the same setup is scheduled once more whenever MZBarView invokes it.
     */
    private void startCamera() {
        if (mZBarView != null) {
            LogUtils.v("测试走了没有");
            new Handler().postDelayed(() -> {
                if (mZBarView != null) {
                    LogUtils.v("测试走了没有  " + mZBarView.isCameraNull());
                    mZBarView.changeToScanBarcodeStyle();
                    mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高频率格式，包括 QR_CODE、UPC_A、EAN_13、CODE_128
                    mZBarView.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条形码
                    mZBarView.mStartSpotAndShowRect(() -> {
                        startCamera();
                        return null;
                    });
                }
            }, 400);

        } else {
            LogUtils.v("没有走");
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.v("        ------------------>  onScanQRCode  ");
        // The scanned text goes into the search box and is looked up at once. isFromScan=true
        // makes a repeat scan of a listed item raise its quantity instead of adding a row. The
        // camera is then stopped and set up again for the next scan.
        etGoodscode.setText(result);
        getStockGoodsList(true, result);
        stopCamera();
        startCamera();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.v("        ------------------>  iniview  ");
    }

    /**
     * Handles the bound buttons. The IME search action also calls it directly with vSearch.
     */
    @OnClick({R.id.iv_clear_all, R.id.rtv_action, R.id.rtv_confirm, R.id.tv_add, R.id.v_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_all:
                etGoodscode.getText().clear();
                break;
            case R.id.rtv_action:
                // Purchase mode picks a supplier and passes the current one so the picker can
                // preselect it. The result arrives as request 200.
                if (ActivityType == 0) {//进货
                    Intent intent = new Intent(this, SelectSupplierActivity.class);
                    if (supplierID != null) {
                        intent.putExtra("SelectedSupplierID", supplierID);
                    }
                    startActivityForResult(intent, 200);
                } else if (ActivityType == 3) {//调拨
                    // Transfer mode lists the shop names from shopList, and nothing is shown when
                    // no shops are loaded. Stocktake mode does nothing on this button.
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < shopList.size(); i++) {
                        stringList.add(shopList.get(i).getShopName());
                    }
                    if (stringList.size() > 0) {
                        new MaterialDialog.Builder(this)
                                .title("请选择门店")
                                .positiveText("确认")
                                .negativeText("取消")
                                .items(stringList).itemsCallback((dialog, itemView, position, text) -> {
                            storesName = text.toString();
                            rtvAction.setText(String.format("门店：%s", text));
                            // The id is found by name, so two shops with the same name resolve to
                            // the last one in shopList.
                            if (shopList.size() > 0) {  //遍历商铺信息集合
                                for (ShopBean shop : shopList) {
                                    if (shop.getShopName().equals(storesName)) {
                                        shopId = shop.getId();
                                    }
                                }
                            }
                        }).show();
                    }
                }
                break;
            case R.id.rtv_confirm:
                // Taps that CommonUtils.isFastClick flags end here, before any validation or
                // submission.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (tempGoodsList.size() == 0) {
                    ToastUtil.show("请添加商品");
                    return;
                }
                if (ActivityType == 1) {
                    Intent intent = new Intent(this, InventoryInformationActivity.class);
                    // The list is passed through a static field rather than the intent, so the
                    // stocktake screen works on the same bean objects. Its result comes back as
                    // request 201.
                    InventoryInformationActivity.goodsList = tempGoodsList;
                    startActivityForResult(intent, 201);
                } else if (ActivityType == 0) {
                    goodsStockIn();
                } else {
                    commodityTransfers();
                }
                break;
            case R.id.tv_add:
                // The picker gets the mode and returns the chosen goods as request 300. They are
                // merged without incrementing rows that already exist.
                Intent intent = new Intent(this, ProductAddActivity.class);
                intent.putExtra("ActivityType", ActivityType);
                startActivityForResult(intent, 300);
                break;
            case R.id.v_search:
                // Uses the typed code. getStockGoodsList shows a toast and stops when the code is
                // empty.
                getStockGoodsList(true, etGoodscode.getText().toString().trim());
                break;
        }
    }

    /**
     * 获取门店信息
     */
    private void getStores() {
        // Sends an empty parameter map, and the results replace shopList. A failure is ignored and
        // leaves shopList unchanged.
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetShopList", map, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> result) {
                shopList.clear();
                if (result != null && result.getData() != null) {
                    if (result.getData().size() > 0) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            // Entries without an id or a name are skipped, so currentShop.getId()
                            // below is never null.
                            if (!TextUtils.isEmpty(result.getData().get(i).getId()) && !TextUtils.isEmpty(result.getData().get(i).getShopName())) {
                                shopList.add(result.getData().get(i));
                            }
                        }
                        // 删除 当前所在门店
                        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                        if (loginInfo != null) {
                            String currentShopId = loginInfo.getShopID();
                            // Removes the user's own shop through the iterator, because removing
                            // through the list inside a for-each would throw
                            // ConcurrentModificationException. Without login info the user's own
                            // shop stays in the list.
                            Iterator<ShopBean> iterator = shopList.iterator();
                            while (iterator.hasNext()) {
                                ShopBean currentShop = iterator.next();
                                if (currentShop.getId().equals(currentShopId)) {
                                    iterator.remove(); // 使用迭代器的 remove 方法删除元素
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 调拨
     */
    private void commodityTransfers() {
        // A transfer needs a shop name chosen in the dialog, and the same selection sets shopId.
        if (TextUtils.isEmpty(storesName)) {
            ToastUtil.show("请选择门店");
            return;
        }
        GoodsTransfersBean goodsTransfersBean = new GoodsTransfersBean();
        goodsTransfersBean.setShopId(shopId);
        goodsTransfersBean.setRemark("");
        List<GoodsTransfersBean.GoodsListBean> goodsList = new ArrayList<>();
        // Builds one GoodsListBean per row, and every row is sent whatever its quantity.
        for (GoodsStockInBean goodsStockInBean : tempGoodsList) {
            GoodsTransfersBean.GoodsListBean goodsListBean = new GoodsTransfersBean.GoodsListBean();
            goodsListBean.setGoodsCode(goodsStockInBean.getGoodsCode());
            goodsListBean.setGoodsName(goodsStockInBean.getGoodsName());
            goodsListBean.setId(goodsStockInBean.getGoodsID());
            // For packaged goods the unit price is divided and the quantity multiplied by
            // convertNum, both at 2 places, into local copies. For example, a pack of
            // 12 at 24.00 with 3 packs is sent as price 2.00 and quantity 36.
            double payPrice = goodsStockInBean.payPrice;
            double selectedCount = goodsStockInBean.selectedCount;
            if (goodsStockInBean.getConvertNum().compareTo(BigDecimal.ONE) > 0) {//包装数大于1
                payPrice = CommonUtils.doubleDivide(payPrice, goodsStockInBean.getConvertNum().doubleValue(), 2);
                LogUtils.d(" 商品价格: " + payPrice);
                // PackNum is set only for packaged goods.
                goodsListBean.setPackNum(goodsStockInBean.getConvertNum().intValue());
                selectedCount = CommonUtils.doubleMulti(selectedCount, goodsStockInBean.getConvertNum().doubleValue(), 2);
            }
            goodsListBean.setPrice(payPrice + "");
            // Money is formatted with two decimals from the converted price and quantity, for
            // example 2.00 × 36 = 72.00.
            goodsListBean.setMoney(String.format("%.2f", payPrice * selectedCount));
            goodsListBean.setSpecsId(goodsStockInBean.getSpecsId());
            // Qty is taken from the converted count: a decimal string for weighable goods and a
            // truncated int otherwise.
            if (goodsStockInBean.getIsWeighable() == 1) {//是否是称重品
                goodsListBean.setQty(CommonUtils.convertNumberToString(selectedCount));

            } else {
                goodsListBean.setQty((int) selectedCount + "");
            }
            goodsList.add(goodsListBean);
        }
        goodsTransfersBean.setGoodsList(goodsList);

        // The body is the Gson JSON of the whole bean. On success the rows are cleared, but the
        // chosen shop stays set for the next transfer.
        NetClient.postJsonStrAsyn("StockTransferApi", new Gson().toJson(goodsTransfersBean), new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  调拨成功 ");
                ToastUtil.show("调拨成功");
                tempGoodsList.clear();
                goodsStockInAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK each request code is handled in the switch. A stocktake that returns
        // without OK (request 201) is handled in the branch below.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        supplierID = data.getStringExtra("SelectedSupplierID");
                        supplierName = data.getStringExtra("SelectedSupplierName");
                        rtvAction.setText("供应商:" + supplierName);
                    }
                    break;
                case 201:
                    // A finished stocktake empties the list and resets the summary to 0 items.
                    etGoodscode.setText("");
                    tempGoodsList.clear();
                    goodsStockInAdapter.notifyDataSetChanged();
                    updateErrorTotal();
                    break;
                case 300:
                    // Picked goods arrive as a Serializable list inside a bundle. They go through
                    // processSelectedGoods with isFromScan=false, so duplicates are not
                    // incremented, and with ishaveData=true, so spec names are not rebuilt.
                    if (data != null && data.getBundleExtra("bundle") != null) {
                        Bundle bundle = data.getBundleExtra("bundle");
                        ArrayList<GoodsStockInBean> stringArrayList = (ArrayList<GoodsStockInBean>) bundle.getSerializable("selectedList");
                        if (stringArrayList != null && stringArrayList.size() > 0) {
                            processSelectedGoods(stringArrayList, false, true);
                        }
                    }
                    break;
            }
        } else if (requestCode == 201) {
            // When the stocktake screen returns without OK, the static reference is dropped and
            // the rows and the abnormal count are redrawn, because that screen works on the same
            // bean objects.
            InventoryInformationActivity.goodsList = null;
            goodsStockInAdapter.notifyDataSetChanged();
            updateErrorTotal();
        }
    }

    private void updateErrorTotal() {
        // A row is abnormal when its counted quantity differs from its recorded stock by exact
        // double comparison. For example, 3 rows with one counted as 4 against a stock of 5 show
        // 3件商品(1异常).
        int errorCount = 0;
        for (GoodsStockInBean goodsStockInBean : tempGoodsList) {
            if (goodsStockInBean.selectedCount != goodsStockInBean.getStockNum()) {
                errorCount++;
            }
        }
        rtvAction.setText(String.format("%d件商品(%d异常)", tempGoodsList.size(), errorCount));
    }

    /**
     * Merges goods from a scan, a search or the picker into tempGoodsList. isFromScan decides
     * whether a match raises the existing quantity. ishaveData=false means the beans come straight
     * from the server and need their spec names built from specsDetail.
     */
    private void processSelectedGoods(ArrayList<GoodsStockInBean> stringArrayList, boolean isFromScan, boolean ishaveData) {
        for (int i = 0; i < stringArrayList.size(); i++) {
            GoodsStockInBean tempselectedBean = stringArrayList.get(i);
            boolean isBarPd;//specsId 不为空时按规格匹配
            // Goods with a specsId are matched by goodsID plus specsId, and all others by
            // goodsCode.
            if (TextUtils.isEmpty(tempselectedBean.getSpecsId())) {
                isBarPd = false;
            } else {
                isBarPd = true;
                if (!ishaveData) {
                    if (tempselectedBean.getSpecsDetail() != null) {
                        try {
                            // specsDetail is a JSON array parsed with fastjson. Values are placed
                            // by softNum 1 to 3 and joined with commas, skipping an empty second
                            // or third part, so Red and L give Red,L. Other softNum values are
                            // ignored, and a parse error leaves specsName unchanged.
                            List<SpecsGoodsBean> specsGoodsBeans = JSON.parseArray(tempselectedBean.getSpecsDetail(), SpecsGoodsBean.class);
                            if (specsGoodsBeans != null && specsGoodsBeans.size() > 0) {
                                String one = "";
                                String two = "";
                                String three = "";
                                for (SpecsGoodsBean specsGoodsBean : specsGoodsBeans) {
                                    String SpecsValueName = specsGoodsBean.getSpecsValueName();
                                    if (SpecsValueName == null) {
                                        SpecsValueName = "";
                                    }
                                    switch (specsGoodsBean.getSoftNum()) {
                                        case 1:
                                            one = SpecsValueName;
                                            break;
                                        case 2:
                                            two = SpecsValueName;
                                            break;
                                        case 3:
                                            three = SpecsValueName;
                                            break;
                                    }
                                }
                                if (!TextUtils.isEmpty(two)) {
                                    one = one + "," + two;
                                }
                                if (!TextUtils.isEmpty(three)) {
                                    one = one + "," + three;
                                }
                                tempselectedBean.specsName = one;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            boolean hasGetInList = false;
            if (tempGoodsList.size() > 0) {
                // An incoming bean without a goodsID is never matched and is always added as a new
                // row.
                if (tempselectedBean.getGoodsID() != null) {
                    for (GoodsStockInBean temp : tempGoodsList) {
                        // 更新 进货 数量
                        if (isBarPd) {
                            if (temp.getGoodsID() != null) {
                                if (temp.getGoodsID().equals(tempselectedBean.getGoodsID())) {
                                    if (!TextUtils.isEmpty(temp.getSpecsId()) && !TextUtils.isEmpty(tempselectedBean.getSpecsId())) {
                                        if (temp.getSpecsId().equals(tempselectedBean.getSpecsId())) {
                                            hasGetInList = true;
                                            // A spec match grows by one per scan, whatever its
                                            // convertNum.
                                            if (isFromScan) {
                                                temp.selectedCount += (1);//数量累加
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (temp.getGoodsID() != null) {
                                if (temp.getGoodsCode().equals(tempselectedBean.getGoodsCode())) {
                                    hasGetInList = true;
                                    if (isFromScan) {
                                        // For a code match on packaged goods, a scan adds
                                        // convertNum, so a row of 1 with convertNum 12 becomes 13.
                                        // Otherwise the scan adds one.
                                        if (temp.getConvertNum().intValue() > 1) {//把 扫码过来的 2个 包的数量 折换为支数
                                            temp.selectedCount = CommonUtils.doubleSum(temp.selectedCount, temp.getConvertNum().doubleValue());
                                            LogUtils.d(" 商品价格: " + temp.payPrice + "  商品数量: " + temp.selectedCount);
                                        } else {
                                            temp.selectedCount += (1);//数量累加
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (!hasGetInList) {//进货商品列表中没有  才添加 新的
                // A new row takes PXPrice as its editable payPrice when that is above zero, and
                // GXPrice otherwise.
                if (tempselectedBean.getPXPrice() > 0) {
                    tempselectedBean.payPrice = tempselectedBean.getPXPrice();
                } else {
                    tempselectedBean.payPrice = tempselectedBean.getGXPrice();
                }
                // Stocktake rows start counted as equal to the stock, so they are not abnormal
                // until edited. Rows in the other modes start at one.
                if (ActivityType == 1) {
                    tempselectedBean.selectedCount = tempselectedBean.getStockNum();
                } else {
                    tempselectedBean.selectedCount = 1;
                }
                // Inserted at the top so the latest item is shown first.
                tempGoodsList.add(0, tempselectedBean);
            }
        }
        goodsStockInAdapter.notifyDataSetChanged();
        if (ActivityType == 1) {
            updateErrorTotal();
        }
    }

    /**
     * 获取商品信息列表
     */
    private void getStockGoodsList(boolean isFromScan, String scanResult) {
        // A blank code stops here with a toast, before the loading indicator is shown.
        if (TextUtils.isEmpty(scanResult)) {
            ToastUtil.show("请输入商品编码/货号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Code", scanResult);
        // Type is 1 for purchase, 2 for stocktake (set below) and 0 for any other mode.
        // IsAllocation is added only in mode 3.
        map.put("Type", ActivityType == 0 ? "1" : "0");//进货传 1，其他传 0
        map.put("Page", "0");
        map.put("Rows", "0");
        if (ActivityType == 3) {//调拨
            map.put("IsAllocation", "1");//调拨状态传1   盘点 进货 不传
        }
        if (ActivityType == 1) {
            map.put("Type", "2");//盘点传 2
        }
        // The loading indicator is hidden on both success and failure.
        showLoading();
        NetClient.postJsonAsyn("GetStockGoodsList", map, new NetClient.ResultCallback<BaseResult<ArrayList<GoodsStockInBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ArrayList<GoodsStockInBean>, String, String> result) {
                //进货整单商品列表
                hideLoading();
                ArrayList<GoodsStockInBean> stringArrayList = result.getData();
                //回传数据处理
                if (stringArrayList != null && stringArrayList.size() > 0) {//有 返回来的数据
                    // Passes ishaveData=false so that spec names are built from the server's
                    // specsDetail.
                    processSelectedGoods(stringArrayList, isFromScan, false);
                } else {
                    ToastUtil.show("暂无商品信息");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 商品进货
     */
    private void goodsStockIn() {
        // A supplier must have been picked through request 200 first.
        if (supplierID == null) {
            ToastUtil.show("请选择供应商");
            return;
        }
        Map map = new HashMap();
        // Order is built as a JSON string by hand with an empty remark, and the supplier id is
        // inserted as it is.
        map.put("Order", String.format("{\"SupplierNo\":\"%s\",\"Remark\":\"%s\"}", supplierID, ""));
        StringBuilder goodsContent = new StringBuilder("");
        boolean isAddfirstContent = false;
        // Items are joined with commas, and isAddfirstContent skips the comma before the first
        // item. Any row with a quantity of zero or below aborts the whole submission with a toast
        // that names it, including its spec name.
        for (GoodsStockInBean bean : tempGoodsList) {
            if (bean.selectedCount > 0) {
                if (!isAddfirstContent) {
                    isAddfirstContent = true;
                } else {
                    goodsContent.append(",");
                }
                String customNum = "";
                // For Qty, weighable goods use the double as it is, such as 1.5, while all others
                // are truncated to an int.
                if (bean.getIsWeighable() == 1) {
                    customNum = bean.selectedCount + "";
                } else {
                    customNum = (int) bean.selectedCount + "";
                }
                LogUtils.d("  检查是否是换算后的数量: " + customNum);
                String specsId = bean.getSpecsId() == null ? "" : bean.getSpecsId();
                LogUtils.d(" 商品信息  " + new Gson().toJson(bean));
                // Packaged goods are converted into local copies before formatting: price ÷ convertNum and
                // quantity × convertNum. Money is then computed from the converted values.
                double payPrice = bean.payPrice;
                double selectedCount = bean.selectedCount;
                if (bean.getConvertNum().compareTo(BigDecimal.ONE) > 0) {//包装数大于1
                    payPrice = CommonUtils.doubleDivide(payPrice, bean.getConvertNum().doubleValue(), 2);
                    LogUtils.d(" 最终传给后端的 商品价格: " + payPrice);
                    selectedCount = CommonUtils.doubleMulti(selectedCount, bean.getConvertNum().doubleValue(), 2);
                    // For packaged goods, Qty is replaced by the text of the converted double, so
                    // 2 packs of 6 give 12.0.
                    customNum = selectedCount + "";
                }
                // Locale.US keeps a dot as the decimal separator in Price and Money. GoodsName
                // goes through Gson so it is quoted and escaped, while the other string fields are
                // inserted raw. Example: 30.00 per pack of 6 with 2 packs gives Price 5.00, Qty
                // 12.0, Money 60.00 and PackNum 6.
                goodsContent.append(String.format(Locale.US, "{\"Id\":\"%s\",\"GoodsCode\":\"%s\",\"GoodsName\":%s,\"Price\":%.2f,\"Qty\":\"%s\",\"Money\":%.2f,\"PackNum\":%d,\"SpecsId\":\"%s\"}",
                        bean.getGoodsID(), bean.getGoodsCode(), new Gson().toJson(bean.getGoodsName()), payPrice,
                        customNum, selectedCount * payPrice, bean.getConvertNum().intValue(), specsId));
            } else {
                String goodsName = bean.getGoodsName();
                if (!TextUtils.isEmpty(bean.specsName)) {
                    goodsName = goodsName + "(" + bean.specsName + ")";
                }
                ToastUtil.show(goodsName + ":进货数量不能为0");
                return;
            }
        }
        // Details carries the array as a string value in the request map, not as a nested list.
        map.put("Details", "[" + goodsContent.toString() + "]");
        showLoading();
        // Posts the parameter map through postJsonAsyn, whereas transfers post a prebuilt JSON
        // string.
        NetClient.postJsonAsyn("GoodsStockIn", map, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("进货成功");
                // A successful purchase resets the supplier, the button text, the search box and
                // the rows.
                supplierID = null;
                supplierName = null;
                rtvAction.setText("选择供应商");
                etGoodscode.setText("");
                tempGoodsList.clear();
                goodsStockInAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
