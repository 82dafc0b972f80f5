/*
 * Lets the user add or edit one packaging entry of a goods item, whose inside count must be a
 * whole number above 1, and returns it to the calling screen. onCreate reads the base unit, the
 * goods code, the prices, the used units and an optional existing PackInfoBean from the intent. It
 * fills the form from that bean, then attaches listeners and loads the selectable units from the
 * server. While adding, typing the inside count fills the price fields by multiplying the
 * passed-in prices, and the two switches enable or zero the points and minimum-discount fields.
 * Saving validates the form into the same bean and returns it with its list position via
 * setResult.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.data.bean.PackInfoBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsUnitBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：商品添加--包装信息
 */

public class AddGoodPackInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_good_units_show)
    TextView tvGoodUnitsShow;
    @BindView(R.id.et_good_inside_num_input)
    public EditText etGoodInsideNumInput;
    @BindView(R.id.et_good_code_input)
    public EditText etGoodCodeInput;

    @BindView(R.id.iv_scan_good_code)
    ImageView codeScan;
    @BindView(R.id.et_good_retail_price_input)
    public EditText etGoodRetailPriceInput;
    @BindView(R.id.et_good_mem_price_input)
    public EditText etGoodMemPriceInput;
    @BindView(R.id.sb_can_point)
    SwitchButton sbCanPoint;
    @BindView(R.id.et_good_point_model_input)
    public EditText etGoodPointModelInput;
    @BindView(R.id.sb_can_discount)
    SwitchButton sbCanDiscount;
    @BindView(R.id.et_good_min_discount_input)
    public EditText etGoodMinDiscountInput;
    @BindView(R.id.et_good_purchase_price_input)
    public EditText etGoodPurchasePriceInput;
    @BindView(R.id.et_good_specification_input)
    public EditText etGoodSpecificationInput;

    /**
     * Unit names offered in the dialog; kept index-aligned with goodsUnitBeanList because
     * getGoodsUnitList always appends to both together.
     */
    private List<String> goodsUnitNameList = new ArrayList<>();
    private List<GoodsUnitBean> goodsUnitBeanList=new ArrayList<>();
    /**
     * These mirror the two switches; checkParam reads these flags rather than the switches, so
     * every switch change must also update them.
     */
    private boolean canPoint = false;
    private boolean canDiscount = false;
    /**
     * Bean being edited, or a fresh one when the intent carries no packItem; checkParam writes the
     * form into this same object, which is what savePackInfo2List returns.
     */
    private PackInfoBean packInfoBean = null;
    private String baseUnit = "";
    /**
     * isEdit is sent back with the result and turns off automatic price filling; isGoodEdit
     * additionally locks the barcode field and hides the scan button.
     */
    private boolean isEdit = false;
    private boolean isGoodEdit = false;
    /**
     * Index of the entry in the caller's list, echoed back on save; -1 when the intent has none.
     */
    private int postion = -1;
    /**
     * Unit names already taken by other entries; null when the extra is absent, in which case no
     * unit is excluded for that reason.
     */
    private ArrayList<String> hasUsedUnit=null;
    /**
     * Per-unit prices from the caller, multiplied by the inside count in setPrice; a null or empty
     * value leaves that price field untouched.
     */
    private String retailPrice = "";
    private String purchPrice = "";
    private String memPrice = "";
    /**
     * Code of the goods itself; a barcode equal to it is rejected both when typed and when
     * scanned.
     */
    private String baseGoodCode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good_pack_info);
        ButterKnife.bind(this);
        // All extras are read once here; absent string extras come back null, while the position
        // and the two flags fall back to -1 and false.
        baseUnit = getIntent().getStringExtra("baseUnit");
        baseGoodCode=getIntent().getStringExtra("baseGoodCode");
        packInfoBean = (PackInfoBean) getIntent().getSerializableExtra("packItem");
        postion = getIntent().getIntExtra("position", -1);
        isGoodEdit = getIntent().getBooleanExtra("isGoodEdit", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        LogUtils.d(" 本次: isGoodEdit: " + isGoodEdit + "  isEdit :" + isEdit);
        retailPrice = getIntent().getStringExtra("retailPrice");
        purchPrice = getIntent().getStringExtra("purchPrice");
        memPrice = getIntent().getStringExtra("memPrice");
        hasUsedUnit = getIntent().getStringArrayListExtra("usedUnit");
        TextView textView = initToolbar(toolbar).findViewById(R.id.title);
        // A missing packItem means add mode with an empty bean; otherwise the title switches to
        // edit and the barcode is shown, and it is locked when isGoodEdit is set.
        if (packInfoBean == null) {
            packInfoBean = new PackInfoBean();
            textView.setText("添加包装信息");
        } else {
            textView.setText("编辑包装信息");
            etGoodCodeInput.setText(packInfoBean.getGoodsBarCode());
            if(isGoodEdit){
                etGoodCodeInput.setEnabled(false);
            }
            LogUtils.d(" 包装的 Id: " + packInfoBean.getPackInfoId());
        }
        etGoodMinDiscountInput.setFilters(new InputFilter[]{new InputFilterMinMax(2,0,1)});
        // One filter array is shared by the retail, purchase and member price fields.
        EditInputFilter[] editInputFilters = {new EditInputFilter(0, 16, 0, 2)};
        etGoodRetailPriceInput.setFilters(editInputFilters);
        etGoodPurchasePriceInput.setFilters(editInputFilters);
        etGoodMemPriceInput.setFilters(editInputFilters);
        // setUiData runs before initListener, so filling fields and checking switches there fires
        // none of this class's listeners; that is why setUiData sets canPoint and canDiscount
        // itself and why the initial inside count does not trigger price filling.
        setUiData();
        initListener();
        // Unit loading is asynchronous; until it returns, the unit dialog shows whatever
        // goodsUnitNameList holds, which starts empty.
        getGoodsUnitList();
    }

    private void setUiData() {
        tvGoodUnitsShow.setText(packInfoBean.getPackUnit());
        etGoodInsideNumInput.setText(String.valueOf(packInfoBean.getInsideNum()));
        etGoodCodeInput.setText(packInfoBean.getGoodsBarCode());
        etGoodRetailPriceInput.setText(packInfoBean.getRetailPrice().toString());
        etGoodMemPriceInput.setText(packInfoBean.getMemPrice().toString());
        // A flag of 1 means enabled; any other value shows 0 and disables the field.
        if (packInfoBean.getIsPoint() == 1) {  //积分打开
            canPoint = true;
            etGoodPointModelInput.setEnabled(true);
            LogUtils.d("   积分打开了 ");
            sbCanPoint.setChecked(true);
            etGoodPointModelInput.setText(packInfoBean.getPointType().toString());
        } else {
            canPoint = false;
            sbCanPoint.setChecked(false);
            LogUtils.d("   积分关闭了 ");
            etGoodPointModelInput.setText("0");
            etGoodPointModelInput.setEnabled(false);
        }
        if (packInfoBean.getIsDiscount() == 1) {  //折扣打开
            canDiscount = true;
            LogUtils.d("   折扣打开了 ");
            etGoodMinDiscountInput.setEnabled(true);
            sbCanDiscount.setChecked(true);
            etGoodMinDiscountInput.setText(packInfoBean.getMinDiscount().toString());
        } else {
            canDiscount = false;
            LogUtils.d("   折扣关闭了 ");
            sbCanDiscount.setChecked(false);
            etGoodMinDiscountInput.setText("0");
            etGoodMinDiscountInput.setEnabled(false);
        }
        etGoodPurchasePriceInput.setText(packInfoBean.getPurchPrice().toString());
        etGoodSpecificationInput.setText(packInfoBean.getGoodsSpec());

        // In add mode both switches are forced on whatever the bean says, while the text values
        // filled above stay in their fields.
        if (!isEdit) {
            LogUtils.d(" 默认打开 ");
            sbCanPoint.setChecked(true);
            etGoodPointModelInput.setEnabled(true);
            etGoodMinDiscountInput.setEnabled(true);
            sbCanDiscount.setChecked(true);
            canPoint = true;
            canDiscount = true;
        } else {
            // Hiding the scan button here, together with disabling the barcode field in onCreate,
            // leaves no way to change the barcode while isGoodEdit is set.
            if(isGoodEdit){
                codeScan.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        sbCanPoint.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtils.d(" 是否积分: " + isChecked);
                canPoint = isChecked;
                // Turning a switch off writes 0 into its field; turning it back on only re-enables
                // the field and leaves that 0 for the user to replace.
                if (!isChecked) {
                    etGoodPointModelInput.setText("0");
                    etGoodPointModelInput.setEnabled(false);
                } else {
                    etGoodPointModelInput.setEnabled(true);
                }
            }
        });
        sbCanDiscount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtils.d(" 是否打折: " + isChecked);
                canDiscount = isChecked;
                if (!isChecked) {
                    etGoodMinDiscountInput.setText("0");
                    etGoodMinDiscountInput.setEnabled(false);
                } else {
                    etGoodMinDiscountInput.setEnabled(true);
                }
            }
        });

        etGoodInsideNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing an existing entry never recalculates prices from the inside count; only
                // add mode does.
                if (isEdit) {
                } else {
                    if (s != null) {
                        setPrice(s.toString());
                    }
                }

            }
        });

        etGoodCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String codetxt=s.toString().trim();
                // Clearing the field re-enters this watcher with empty text, which fails the
                // isEmpty check, so it does not loop.
                if(!TextUtils.isEmpty(codetxt) && !TextUtils.isEmpty(baseGoodCode)
                    &&codetxt.equals(baseGoodCode)){
                    etGoodCodeInput.setText("");
                    ToastUtil.show("条码与商品编码重复！");
                }
            }
        });
    }

    //根据内装数 自动计算零售价格参考价格 会员价格
    private void setPrice(String numTxt) {
        // Empty text, 0, 1 and a lone dot skip multiplication and clear all three price fields
        // instead. Otherwise each non-empty passed-in price is multiplied and rounded half up to
        // two places: count 6 with retailPrice 2.50 gives 15.00, and purchPrice 1.333 gives 7.998,
        // which becomes 8.00.
        if (!TextUtils.isEmpty(numTxt) && !numTxt.equals("0") && !numTxt.equals("1")&&!numTxt.equals(".")) {
            BigDecimal bigDecimal = new BigDecimal(numTxt);
            if (!TextUtils.isEmpty(retailPrice)) {
                BigDecimal retailPriceBigDecimal = new BigDecimal(retailPrice);
                etGoodRetailPriceInput.setText(bigDecimal.multiply(retailPriceBigDecimal).setScale(2, RoundingMode.HALF_UP).toString());
            }
            if (!TextUtils.isEmpty(purchPrice)) {
                BigDecimal purchPriceBigDecimal = new BigDecimal(purchPrice);
                etGoodPurchasePriceInput.setText(bigDecimal.multiply(purchPriceBigDecimal).setScale(2, RoundingMode.HALF_UP).toString());
            }
            if (!TextUtils.isEmpty(memPrice)) {
                BigDecimal memPriceBigDecimal = new BigDecimal(memPrice);
                etGoodMemPriceInput.setText(bigDecimal.multiply(memPriceBigDecimal).setScale(2, RoundingMode.HALF_UP).toString());
            }
        } else {
            etGoodRetailPriceInput.setText("");
            etGoodPurchasePriceInput.setText("");
            etGoodMemPriceInput.setText("");
            // Only 0 and a lone dot are wiped from the count field; that setText re-enters the
            // watcher with empty text, which clears the prices again and stops. An empty or 1
            // count is left as typed.
            if(numTxt.equals("0")||numTxt.equals(".")){
                etGoodInsideNumInput.setText("");
            }
        }
    }


    /*参数校验*/
    private boolean checkParam() {
        // Checks run top to bottom and stop at the first failure with a toast; only when all pass
        // is the form copied into packInfoBean, so a failed save leaves the bean unchanged.
        String unitName = tvGoodUnitsShow.getText().toString().trim();
        String nums = etGoodInsideNumInput.getText().toString().trim();
        String code = etGoodCodeInput.getText().toString().trim();
        String price = etGoodRetailPriceInput.getText().toString().trim();
        String memPrice = etGoodMemPriceInput.getText().toString().trim();
        String pointNum = etGoodPointModelInput.getText().toString().trim();
        String discount = etGoodMinDiscountInput.getText().toString().trim();//最低折扣
        String referPirce = etGoodPurchasePriceInput.getText().toString().trim();//参考进价
        String spec = etGoodSpecificationInput.getText().toString().trim();
        if (TextUtils.isEmpty(unitName)) {
            ToastUtil.show("请选择单位");
            return false;
        } else if (TextUtils.isEmpty(nums)) {
            ToastUtil.show("请输入内装数量");
            return false;
        } else if (new BigDecimal(nums).compareTo(BigDecimal.ZERO) == 0) {
            ToastUtil.show("请输入内装数量");
            return false;
        } else if (new BigDecimal(nums).compareTo(BigDecimal.ONE) <= 0) {
            ToastUtil.show("内装数量必须大于1");
            return false;
        } else if (new BigDecimal(nums).stripTrailingZeros().scale() > 0) {
            ToastUtil.show("内装数量必须为整数");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入条码");
            return false;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.show("请输入零售价格");
            return false;
        } else if (new BigDecimal(price).compareTo(BigDecimal.ZERO) < 0) {
            ToastUtil.show("请输入零售价格");
            return false;
        } else if (TextUtils.isEmpty(memPrice)) {
            ToastUtil.show("请输入会员价格");
            return false;
        } else if (new BigDecimal(memPrice).compareTo(BigDecimal.ZERO) < 0) {
            ToastUtil.show("请输入会员价格");
            return false;
        } else {
            // With a switch off its text is ignored and 0 is stored, so leftover field content
            // never reaches the bean.
            if (canPoint) {
                if (TextUtils.isEmpty(pointNum)) {
                    ToastUtil.show("请输入积分数");
                    return false;
                }
            } else {
                pointNum = "0";
            }

            if (canDiscount) {
                if (TextUtils.isEmpty(discount)) {
                    ToastUtil.show("请输入折扣数");
                    return false;
                }
            } else {
                discount = "0";
            }

            if (TextUtils.isEmpty(referPirce)) {
                ToastUtil.show("请输入参考价格");
                return false;
            } else if (new BigDecimal(referPirce).compareTo(BigDecimal.ZERO) < 0) {
                ToastUtil.show("请输入参考价格");
                return false;
            } else {
                packInfoBean.setBaseUnit(baseUnit);
                packInfoBean.setPackUnit(unitName);
                // The integer check above means intValue drops no fraction here.
                packInfoBean.setInsideNum(new BigDecimal(nums).intValue());
                packInfoBean.setGoodsBarCode(code);
                packInfoBean.setRetailPrice(new BigDecimal(price));
                packInfoBean.setMemPrice(new BigDecimal(memPrice));
                // Switch states are stored as 1 or 0, the same encoding setUiData reads back.
                packInfoBean.setIsPoint(canPoint ? 1 : 0);
                packInfoBean.setPointType(new BigDecimal(pointNum));
                packInfoBean.setIsDiscount(canDiscount ? 1 : 0);
                packInfoBean.setMinDiscount(new BigDecimal(discount));
                packInfoBean.setPurchPrice(new BigDecimal(referPirce));
                packInfoBean.setGoodsSpec(spec);
                return true;
            }
        }
    }


    @OnClick({R.id.rtv_save,R.id.ll_good_units, R.id.iv_scan_good_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_good_units:
                showUnitDialog(goodsUnitNameList);
                break;
            case R.id.rtv_save:
                // Nothing is returned to the caller unless validation succeeds.
                if (checkParam()) {
                    savePackInfo2List();
                }
                break;
            case R.id.iv_scan_good_code:
                scanGoodCode();
                break;
        }
    }

    private void scanGoodCode() {
        // The scanner opens only if camera permission is granted; 721 is the request code that
        // onActivityResult matches.
        PermissionsAssemblyUtils.getInstance()
                .requestPermissions(this, "申请授权相机权限，用于扫描识别商品条码查找对应的商品信息",aBoolean -> {
                    if (aBoolean){
                        Intent intent=new Intent(this, FullScreenScanActivity.class);
                        intent.putExtra("barcode",true);
                        startActivityForResult(intent,721);
                    }
                }, new String[]{Manifest.permission.CAMERA});

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and cancelled scans are ignored.
        if (RESULT_OK == resultCode && requestCode == 721) {
            if (data != null) {
                String result = data.getStringExtra("scan_result");
                LogUtils.v("  result : " + result);
                if (!TextUtils.isEmpty(result)) {
                    // A scan equal to the goods code is refused with a toast and the field keeps
                    // its value; otherwise setting the text also runs the barcode watcher.
                    if(!TextUtils.isEmpty(result) && !TextUtils.isEmpty(baseGoodCode)
                            &&result.equals(baseGoodCode)){
                        ToastUtil.show("条码与商品编码重复！");
                    }else {
                        etGoodCodeInput.setText(result);
                    }
                }
            }
        }
    }

    private void savePackInfo2List() {
        // The receiver gets the list position, the filled bean under addpackinfo and the isEdit
        // flag, so it has both the mode and the index with the bean.
        Intent intent = new Intent();
        intent.putExtra("position", postion);
        LogUtils.d(" 单个的 "+new Gson().toJson(packInfoBean));
        intent.putExtra("addpackinfo", packInfoBean);
        intent.putExtra("isEdit", isEdit);
        setResult(RESULT_OK, intent);
        finish();
    }



    private void showUnitDialog(List<String> unitIds) {
        // No item is preselected (-1). Choosing the base unit is refused with a toast by returning
        // false, leaving the shown unit unchanged; an empty choice returns true without changing
        // anything.
        new MaterialDialog.Builder(this)
                .title("请选择商品单位")
                .positiveText("确认")
                .items(unitIds)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (!TextUtils.isEmpty(text) ) {
                        if(text.equals(baseUnit)){
                            ToastUtil.show("不能选择基准单位");
                            return false;
                        }
                        tvGoodUnitsShow.setText(text.toString());
                    }
                    return true;
                })
                .show();
    }

    private void getGoodsUnitList() {
        // The loading indicator is hidden in both the success and the failure callback.
        showLoading();
        NetClient.postJsonAsyn("GetGoodsUnitList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsUnitBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsUnitBean>, String, String> result) {
                hideLoading();
                // A null result, null data or an empty list leaves both unit lists empty, so the
                // unit dialog offers no items.
                if (null != result && null != result.getData() && result.getData().size() > 0) {
                    // Both lists receive a kept unit together, so their indexes match; they are
                    // only ever appended to, never cleared.
                    for (GoodsUnitBean bean : result.getData()) {
                        // 基准单位和已用过的单位不再列出
                        if (!bean.getUnitName().equals(baseUnit)) {
                            if (hasUsedUnit != null) {
                                if (!hasUsedUnit.contains(bean.getUnitName())) {
                                    goodsUnitBeanList.add(bean);
                                    goodsUnitNameList.add(bean.getUnitName());
                                }
                            } else {
                                goodsUnitBeanList.add(bean);
                                goodsUnitNameList.add(bean.getUnitName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                // On failure only the status code is logged and the unit lists stay as they were,
                // which is empty on the first load.
                LogUtils.f(" statusCode: " + code);
            }
        });
    }
}
