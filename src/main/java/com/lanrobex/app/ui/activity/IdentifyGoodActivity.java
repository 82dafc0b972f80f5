/*
 * Collects the details of a product identified by the code passed in the intent, validates them
 * and posts them to the server as a new product. onCreate reads the code, name, spec, price,
 * bistype and isNeedAppend extras, loads categories from a local cache and units from the network,
 * and wires watchers that derive the short code from the name. The unit and category dialogs write
 * their choices into postParams, which checkParams fills with the typed fields and saveGoodInfo
 * completes with fixed defaults before posting. On success the activity returns RESULT_OK with the
 * posted JSON, the id the server returned and whether it was a stock-only save.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.GoodsUnitBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.Cn2Spell;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentifyGoodActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_good_stock_input)
    public EditText etGoodStockInput;
    @BindView(R.id.et_good_specification_input)
    public EditText etGoodSpecificationInput;
    @BindView(R.id.et_good_retail_price_input)
    public EditText etGoodRetailPriceInput;
    @BindView(R.id.et_good_name_input)
    public EditText etGoodNameInput;
    @BindView(R.id.tv_good_code)
    public TextView tvGoodCode;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_good_class_show)
    public TextView tvGoodClassShow;
    @BindView(R.id.tv_good_units_show)
    public TextView tvGoodUnitsShow;
    @BindView(R.id.iv_good_calss_right)
    public ImageView ivGoodCalssRight;
    @BindView(R.id.iv_good_units_right)
    public ImageView ivGoodUnitsRight;
    @BindView(R.id.et_good_short_code)
    public EditText etGoodShortCode;
    @BindView(R.id.rtv_only_stock)
    public RoundTextView rtvOnlyStock;
    @BindView(R.id.rtv_stock_cart)
    public RoundTextView rtvStockCart;

    /**
     * Each name list is filled in the same order as its bean list, so an index picked from the
     * names in a dialog selects the matching bean.
     */
    private ArrayList<String> goodClassNameList = new ArrayList<>();
    private List<String> goodsUnitNameList = new ArrayList<>();
    private List<GoodsClassBean> goodClassList = new ArrayList<>();
    private List<GoodsUnitBean> goodsUnitBeanList = new ArrayList<>();
    /**
     * Request body built up over the screen's lifetime: the dialogs add MeasureUnit and
     * GoodsClass, checkParams adds the typed fields, and saveGoodInfo adds defaults. Entries
     * persist between attempts, so a failed save keeps earlier choices.
     */
    private Map<String, String> postParams = new HashMap<>();
    /**
     * True while a watcher is writing into the short code field itself; the short code watcher
     * then skips its work, because setText calls it again synchronously and it would otherwise
     * re-run on its own output.
     */
    private boolean lockNameCode;
    private String goodCode = "";
    private String goodName = "";
    private String goodSpec = "";
    private String goodPrice = "";
    private boolean isNeedAppend = false;
    /**
     * Business type from the bistype extra; 2 hides the stock-only button and turns the other
     * button into a plain stock save (see onBindClick).
     */
    private int bisType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_good);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent.
        bisType = getIntent().getIntExtra("bistype", 0);
        View toolbarTop = initToolbar(toolbar);
        TextView title = toolbarTop.findViewById(butterknife.R.id.title);
        title.setText("识别到新商品");
        isNeedAppend = getIntent().getBooleanExtra("isNeedAppend", false);
        LogUtils.d("   isNeedAppend: " + isNeedAppend);
        // Categories come only from the local cache, while units are fetched asynchronously, so
        // the unit dialog shows an empty list if it is opened before the reply arrives.
        getGoodsClassList();
        getGoodsUnitList();
        //设置零售价最大输入值
        EditInputFilter[] priceFilter = {new EditInputFilter(0.00, 9, 0, 2)};
        etGoodRetailPriceInput.setFilters(priceFilter);

        //设置库存硬键盘
        etGoodStockInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        //监听商品名称EditView，转成汉语拼音在商品简码中模糊显示
        etGoodNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing the name clears the short code too. Otherwise the listed symbols are
            // stripped (e.g. "a-b/c" becomes "abc") and the pinyin initials of the result replace
            // the short code, with the cursor at its end; an empty conversion leaves the short
            // code unchanged.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                LogUtils.d(" 变化后 content: " + content);
                if (TextUtils.isEmpty(content)) {
                    etGoodShortCode.setText("");
                } else {
                    if (content.contains("-") || content.contains("'") || content.contains("\"") || content.contains("\\") || content.contains("/")) {
                        content = content.replace("-", "");
                        content = content.replace("'", "");
                        content = content.replace("\"", "");
                        content = content.replace("\\", "");
                        content = content.replace("/", "");
                    }
                    String content_spell = Cn2Spell.getPinYinHeadChar(content);
                    LogUtils.d("  spell: " + content_spell);
                    if (!TextUtils.isEmpty(content_spell)) {
                        // Raises the lock so the short code watcher does not process this text
                        // again; it can be lowered right after because setText runs that watcher
                        // before returning.
                        lockNameCode = true;
                        etGoodShortCode.setText(content_spell);
                        etGoodShortCode.setSelection(content_spell.length());
                        lockNameCode = false;
                    }
                }
            }
        });
        //监听商品简码输入框，去掉杂符号
        etGoodShortCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Text typed into the short code is stripped and passed through the same pinyin
            // conversion, then written back under the lock so this watcher is not re-entered by
            // its own setText. An emptied field is left empty.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (!lockNameCode) {
                    if (!TextUtils.isEmpty(content)) {
                        // As in the name watcher, these symbols are removed here.
                        if (content.contains("-") || content.contains("'") || content.contains("\"") || content.contains("\\") || content.contains("/")) {
                            content = content.replace("-", "");
                            content = content.replace("'", "");
                            content = content.replace("\"", "");
                            content = content.replace("\\", "");
                            content = content.replace("/", "");
                        }
                        String content_spell = Cn2Spell.getPinYinHeadChar(content);
                        lockNameCode = true;
                        etGoodShortCode.setText(content_spell);
                        etGoodShortCode.setSelection(content_spell.length());
                        lockNameCode = false;
                    }
                }
            }
        });
        // The watchers are attached before setUiData, so putting the passed-in name into the name
        // field also fills the short code.
        goodCode = getIntent().getStringExtra("code");
        goodName = getIntent().getStringExtra("goodsName");
        goodSpec = getIntent().getStringExtra("spec");
        goodPrice = getIntent().getStringExtra("price");
        setUiData();
        // Runs after setUiData, so this tip text replaces the one set there.
        if(bisType==2){
            rtvOnlyStock.setVisibility(View.GONE);
            rtvStockCart.setText("立即入库");
            tvTip.setText("识别到了新的商品，是否快速入库");
        }
    }

    /**
     * Shows the values passed in. The tip is hidden when no name was supplied, and the price field
     * is left untouched when no price was passed.
     */
    private void setUiData() {
        tvGoodCode.setText(goodCode);
        if (TextUtils.isEmpty(goodName)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText("识别到了新的商品，是否快速入库并加购购物车！");
        }
        etGoodNameInput.setText(goodName);
        // Moves the cursor to the end of the prefilled name.
        etGoodNameInput.setSelection(etGoodNameInput.getText().length());
        if (!TextUtils.isEmpty(goodPrice)) {
            etGoodRetailPriceInput.setText(goodPrice);
        }
        etGoodSpecificationInput.setText(goodSpec);
    }

    private void showUnitDialog(List<String> units) {
        new MaterialDialog.Builder(this)
                .title("请选择商品单位")
                .positiveText("确认")
                .items(units)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // The -1 above preselects no item, and returning true accepts the tapped one.
                    if (!TextUtils.isEmpty(text)) {
                        tvGoodUnitsShow.setText(text.toString());
                        // The unit name itself, not an id, is what gets posted.
                        postParams.put("MeasureUnit", text.toString());
                    }
                    return true;
                })
                .show();
    }

    private void showClassDialog(List<String> classNames) {
        new MaterialDialog.Builder(this)
                .title("请选择商品分类")
                .positiveText("确认")
                .items(goodClassNameList)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    //保存选择的商品分类
                    if (!TextUtils.isEmpty(text)) {
                        // The posted value is the id of the bean at the picked index, which relies
                        // on goodClassNameList and goodClassList being filled together in
                        // getGoodsClassList.
                        LogUtils.v("   " + text + "    " + goodClassList.get(which).getClassName());
                        tvGoodClassShow.setText(text.toString());
                        postParams.put("GoodsClass", goodClassList.get(which).getId());
                    }
                    return true;
                })
                .show();
    }


    private void getGoodsClassList() {
        // Reads the JSON array of categories stored under GOODCLASS_CACHE; with no cache both
        // lists stay empty and the category dialog has no items.
        String localCache = MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE");
        if (!TextUtils.isEmpty(localCache)) {
            try {
                // The lists are cleared before parsing, so a malformed cache is logged and leaves
                // no categories at all.
                goodClassList.clear();
                goodClassNameList.clear();
                List<GoodsClassBean> classList = JSON.parseArray(localCache, GoodsClassBean.class);
                goodClassList.addAll(classList);
                for (GoodsClassBean class_item : goodClassList) {
                    goodClassNameList.add(class_item.getClassName());
                }
            } catch (Exception ex) {
                LogUtils.e(" error: " + ex.getMessage());
            }
        }
    }

    private void getGoodsUnitList() {
        //网络获取
        Map<String, String> params = new HashMap<>();
        // Posts an empty parameter map. The callback replaces both unit lists only when the reply
        // carries a non-empty list, so an empty or failed reply keeps them as they were.
        NetClient.postJsonAsyn("GetGoodsUnitList", params, new NetClient.ResultCallback<BaseResult<List<GoodsUnitBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsUnitBean>, String, String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    goodsUnitBeanList.clear();
                    goodsUnitNameList.clear();
                    List<GoodsUnitBean> list = result.getData();
                    goodsUnitBeanList.addAll(list);
                    for (GoodsUnitBean goodsUnitBean : goodsUnitBeanList) {
                        goodsUnitNameList.add(goodsUnitBean.getUnitName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f(" code:" + code + " msg: " + msg);
            }
        });

    }

    /**
     * Both save buttons validate first and save only when validation passes.
     */
    @OnClick({R.id.ll_good_units, R.id.ll_categories, R.id.rtv_only_stock, R.id.rtv_stock_cart})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_good_units:
                showUnitDialog(goodsUnitNameList);
                break;
            case R.id.ll_categories:
                showClassDialog(goodClassNameList);
                break;
            case R.id.rtv_only_stock:
                LogUtils.d("   仅入库   ");
                if (checkParams(true)) {
                    saveGoodInfo(true);
                }
                break;
            case R.id.rtv_stock_cart:
                LogUtils.d("   加购物车  ");
                // For bistype 2 this button acts as a stock-only save: it skips the stock check
                // and reports onlysave as true. Otherwise stock may be required and onlysave is
                // false.
                if (checkParams(bisType==2)) {
                    saveGoodInfo(bisType==2);
                }
                break;
        }
    }

    //是否需要检验入库数量 true 仅入库，need false 不校验 false 加购物车 need true 校验
    private boolean checkParams(boolean isOnlySave) {
        // Checks run in a fixed order and stop at the first missing value with a toast and a false
        // result. The typed fields go into postParams only after every check passes, but GoodsCode
        // is written before the name check, so it is set even when a later check fails.
        String goodName = etGoodNameInput.getText().toString().trim();
        String goodPrice = etGoodRetailPriceInput.getText().toString().trim();
        String goodSpec = etGoodSpecificationInput.getText().toString().trim();
        String goodShotCode = etGoodShortCode.getText().toString().trim();
        String goodStockNum = etGoodStockInput.getText().toString().trim();
        LogUtils.d("  goodStockNum: " + goodStockNum);
        if (TextUtils.isEmpty(goodCode)) {
            ToastUtil.show("请输入商品编号");
            return false;
        }
        postParams.put("GoodsCode", goodCode);
        if (TextUtils.isEmpty(goodName)) {
            ToastUtil.show("请输入商品名称");
            return false;
        }
        if (TextUtils.isEmpty(goodPrice)) {
            ToastUtil.show("请输入商品零售价格");
            return false;
        }
        if (TextUtils.isEmpty(postParams.get("MeasureUnit"))) {
            ToastUtil.show("请选择商品单位");
            return false;
        }
        if (TextUtils.isEmpty(postParams.get("GoodsClass"))) {
            ToastUtil.show("请选择商品分类");
            return false;
        }
        if (TextUtils.isEmpty(goodShotCode)) {
            ToastUtil.show("请输入商品简码");
            return false;
        }
        LogUtils.d("  isOnlySave: " + isOnlySave);
        LogUtils.d("  isAallowNegativeInventory: " + Constant.isAallowNegativeInventory);
        // Stock is required only when negative inventory is not allowed and the save also adds to
        // the cart (isOnlySave false).
        boolean isNeedCheckStock = !Constant.isAallowNegativeInventory;
        LogUtils.d("  isNeedCheckStock: " + isNeedCheckStock);
        if (!isOnlySave && isNeedCheckStock) {
            if (TextUtils.isEmpty(goodStockNum)) {
                ToastUtil.show("请输入商品库存");
                return false;
            } else {
                // A zero value is rejected like an empty one, e.g. "0" or "00" fails while "5"
                // passes.
                BigDecimal stock = new BigDecimal(goodStockNum);
                if (stock.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtil.show("请输入商品库存");
                    return false;
                }
            }
        }
        postParams.put("GoodsName", goodName);
        postParams.put("NameCode", goodShotCode);
        postParams.put("Price", goodPrice);
        postParams.put("SpecsName", goodSpec);
        LogUtils.d("  goodStockNum: " + goodStockNum);
        // When stock is not required and the field is blank, an empty string is sent as StockNum.
        postParams.put("StockNum", goodStockNum);
        return true;
    }

    /**
     * Adds fixed default fields, overwriting any earlier values, then posts postParams; isOnlySave
     * is not sent and is only passed back to the caller.
     */
    private void saveGoodInfo(final boolean isOnlySave) {
        postParams.put("EditionType", "1");
        postParams.put("Specials", "0");
        postParams.put("IsEnableGoodsFlavor", "0");
        postParams.put("IsWeighable", "0");
        postParams.put("IsGift", "0");
        postParams.put("Sort", "0");
        postParams.put("IsPoint", "0");
        postParams.put("MinDiscount", "0");
        postParams.put("SpecsType", "0");
        postParams.put("ExchangePoint", "0");
        postParams.put("PointType", "0");
        postParams.put("IsDiscount", "0");
        postParams.put("XPrice", "0");
        postParams.put("GoodsType", "1");
        // IsNeedAddition is sent as the text "true" or "false", taken from the isNeedAppend extra.
        if (isNeedAppend) {
            postParams.put("IsNeedAddition", "true");
        } else {
            postParams.put("IsNeedAddition", "false");
        }
        // The JSON is built before the request, so the caller receives exactly the fields that
        // were posted, defaults included.
        String addGoodJson = new Gson().toJson(postParams);
        LogUtils.v("tom : " + addGoodJson);
        ProgressDialogUtil.showLoading(this, false);
        NetClient.postJsonAsyn("SaveGoodsData", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // The loading dialog is dismissed before finishing, and the data string of the
                // reply is returned to the caller as goodid.
                ProgressDialogUtil.dismiss(IdentifyGoodActivity.this);
                ToastUtil.show("添加商品成功");
                setResult(Activity.RESULT_OK, new Intent().putExtra("goodjson", addGoodJson).putExtra("goodid", result.getData()).putExtra("onlysave", isOnlySave));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d("  code: " + code + "  msg: " + msg);
                // On failure the screen stays open and shows the server's message, and postParams
                // keeps its values for a retry.
                ProgressDialogUtil.dismiss(IdentifyGoodActivity.this);
                ToastUtil.show(msg);
            }

        });
    }

}
