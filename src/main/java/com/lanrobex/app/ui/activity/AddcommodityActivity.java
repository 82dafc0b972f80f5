/*
 * Drives a form that creates a goods record or, when a GoodsByIdBean arrives under "GoodsDetail",
 * edits that record. onCreate runs initView, which builds the goods types (timed, multi-spec and
 * weighed only when the login grants them) and fills the form. It then attaches the watchers and
 * starts the category, unit, supplier and custom-field loads. The chosen type in selectProductType
 * decides through setCurrentGoodType which rows show. Saving reads those rows and the inputs into
 * the shared postParams map, optionally uploads the picture, then posts SaveGoodsData. Child
 * screens answer through onActivityResult and through public static lists that onResume takes
 * over.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CashierInputFilter;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.data.bean.BarCodeOutPutDto;
import com.lanrobex.app.data.bean.BillingRules;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.data.bean.MemCustomFieldsValue;
import com.lanrobex.app.data.bean.PackInfoBean;
import com.lanrobex.app.data.bean.ProductTypeBean;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.GoodsUnitBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.melvozo.BottomPickDialog;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.Cn2Spell;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddcommodityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_add_picture)
    AvatarImageView ctivAddPicture; // 头像
    @BindView(R.id.et_good_code_input)
    EditText etGoodCodeInput;   // 商品编号
    @BindView(R.id.et_good_name_input)
    EditText etGoodNameInput;   //商品名称
    @BindView(R.id.et_good_short_code)
    EditText etGoodShortCode; //商品简码
    @BindView(R.id.tv_good_class_show)
    TextView tvGoodClassShow; //商品分类
    @BindView(R.id.tv_good_units_show)
    TextView tvGoodUnitsShow; // 商品单位
    @BindView(R.id.tv_good_supplier_show)
    TextView tvGoodSupplierShow; // 供应商
    @BindView(R.id.et_good_specification_input)
    EditText etGoodSpecificationInput;  // 商品规格
    @BindView(R.id.et_good_retail_price_input)
    EditText etGoodRetailPriceInput;    //商品零售价格
    @BindView(R.id.et_good_purchase_price_input)
    EditText etGoodPurchasePriceInput;    //商品进货价格
    @BindView(R.id.et_good_mem_price_input)
    EditText etGoodMemPriceInput;    //商品会员价格
    @BindView(R.id.et_good_remark_input)
    EditText etGoodRemarkInput; // 商品别名
    @BindView(R.id.et_good_stock_input)
    EditText etGoodStockInput;
    @BindView(R.id.wgv_types)
    WrapGridView wgvTypes;
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.et_good_min_discount_input)
    EditText etGoodMinDiscountInput;
    @BindView(R.id.et_good_point_model_input)
    EditText etGoodPointModelInput;

    @BindView(R.id.iv_good_units_right)
    ImageView ivGoodUnitsRight;   // 商品单位右箭头
    @BindView(R.id.ll_min_distcount)
    LinearLayout ll_min_distcount;    // 最低折扣布局
    @BindView(R.id.ll_point_model)
    LinearLayout ll_point_model;    // 积分模式布局
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.ll_good_supplier)
    LinearLayout ll_good_supplier;

    @BindView(R.id.ll_good_stock)
    LinearLayout llGoodStock;
    @BindView(R.id.ll_good_retail_price)
    LinearLayout ll_good_retail_price;
    @BindView(R.id.ll_good_purchase_price)
    LinearLayout ll_good_purchase_price;
    @BindView(R.id.ll_good_mem_price)
    LinearLayout ll_good_mem_price;
    @BindView(R.id.ll_good_specification)
    LinearLayout ll_good_specification;
    @BindView(R.id.iv_good_specification_right)
    ImageView ivGoodSpecificationRight;
    @BindView(R.id.sb_ablespecs)
    SwitchButton sbAblespecs;//  启用规格
    @BindView(R.id.ll_tasteset)
    LinearLayout llTasteset;// 启用规格布局
    @BindView(R.id.ll_specsset)
    LinearLayout llSpecsset;
    @BindView(R.id.iv_scan_good_code)
    ImageView ivScanGoodCode; // 扫描商品编码条形码，直接增加新增商品
    @BindView(R.id.ll_timeview)
    LinearLayout llTimeview;
    @BindView(R.id.et_openminute)
    EditText etOpenminute;
    @BindView(R.id.et_openprice)
    EditText etOpenprice;
    @BindView(R.id.et_openshort)
    EditText etOpenshort;
    @BindView(R.id.et_extendminute)
    EditText etExtendminute;
    @BindView(R.id.et_extendprice)
    EditText etExtendprice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_custom_fields)
    LinearLayout llCustomFields;
    @BindView(R.id.et_extendshort)
    EditText etExtendshort;
    @BindView(R.id.tv_good_specification_show)
    TextView tvGoodSpecificationShow; // 商品多规格新增 单独一个提醒
    @BindView(R.id.tv_good_specification_must)
    TextView tvGoodSpecificationMust;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;

    @BindView(R.id.ll_customfields)
    LinearLayout llCustomfields;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.sb_can_point)
    SwitchButton sbCanPoint; // 启用积分模式
    @BindView(R.id.sb_can_discount)
    SwitchButton sbCanDiscount; // 启用最低折扣
    @BindView(R.id.tv_lable_good_specification)
    TextView tv_lable_good_specification;

    @BindView(R.id.ll_good_packinfo)
    LinearLayout llGoodPackInfo;
    @BindView(R.id.et_sort)
    EditText et_sort;

    /**
     * Null in add mode. A non-null value is edit mode: it locks the type grid, hides the supplier
     * and stock rows, disables the code field and makes paramsCheckGet copy the record's Id and
     * other server fields into the request.
     */
    private GoodsByIdBean transeBean = null;
    private LoginBean loginInfo;
    private Gson gSon = new Gson();
    private ProductTypeAdapter productTypeAdapter;
    /**
     * Local file path from the camera or gallery pick. A non-empty value routes the save through
     * uploadImg, which sets Images from the server reply before newAddGood runs.
     */
    private String uploadImgPath = "";
    private ArrayList<FlavorBean> tasteList = new ArrayList<>();
    /**
     * Filled only in onResume from the static selectedSpecification. Null means no new spec choice
     * was made on this screen, so the save falls back to the edited record's saved spec list.
     */
    private ArrayList<SelectedSpecificationBean> selectedSpecificationList = null;
    private ArrayList<SelectedSpecificationBean> selectedShowSpecificationList = null;
    /**
     * Spec keys matched to the first saved spec by getGoodsSpecificationList, each given its
     * values by getSpecsValueList. It is forwarded to GoodsSpecificationActivity when nothing was
     * selected yet.
     */
    private ArrayList<GoodsSpecificationBean> specificationList = null;
    /**
     * Public and static so another screen can hand over a selection. onResume moves it into the
     * instance field and nulls it, so each hand-over is applied once.
     */
    public static ArrayList<SelectedSpecificationBean> selectedSpecification;
    /**
     * Public and static, so it outlives this screen. initView clears it before filling it from the
     * edited record's billing rules, and the save serializes it as the special time slots.
     */
    public static ArrayList<TimeProductDiscountBean> timeList = new ArrayList<>();
    public static ArrayList<SelectedSpecificationBean> selectedShowSpecification;
    private List<ProductTypeBean> typeList = new ArrayList<>();
    private ProductTypeBean selectProductType; // 选择的商品类型
    /**
     * Holds the stored image value of the edited record. Glide loads it appended to
     * NewNakeApplication.ImageAddr, and the save resends it as Images when no new picture was
     * picked.
     */
    private String headerImgBase64 = "";
    /**
     * Supplier id picked in the supplier dialog. In add mode an empty value blocks saving whenever
     * the initial stock is above zero.
     */
    private String selectedSupplier = "";
    /**
     * goodClassList and goodClassNameList are filled in the same order, so the index the category
     * dialog returns selects the matching bean.
     */
    private List<GoodsClassBean> goodClassList = new ArrayList<>();
    private List<GoodsUnitBean> goodsUnitBeanList = new ArrayList<>();
    /**
     * supplierNameList is built from supplierBeanList in order, which lets the supplier dialog map
     * its chosen index back to a supplier id.
     */
    private List<SupplierBean> supplierBeanList = new ArrayList<>();
    private ArrayList<String> goodClassNameList = new ArrayList<>();
    private List<String> goodsUnitNameList = new ArrayList<>();
    private List<String> weightUnitNameList = new ArrayList<>();
    private List<String> supplierNameList = new ArrayList<>();
    private List<String> extendMinuteList = new ArrayList<>();
    private ProductTypeBean commonBean;   //新增的商品类型_普通商品
    private ProductTypeBean serviceBean;//新增的商品类型_服务商品
    /**
     * Only commonBean and serviceBean are always created. timeBean, multyBean and weightBean stay
     * null unless the login's module string grants them, and code that picks a type checks them
     * for null.
     */
    private ProductTypeBean multyBean; //新增的商品类型_多规格商品
    private ProductTypeBean timeBean; //新增的商品类型_计时商品
    private ProductTypeBean weightBean; //新增的商品类型_称重商品
    /**
     * Collects the save request body across paramsCheckGet, the category dialog,
     * getGoodsClassList, uploadImg and newAddGood. Nothing in this class clears it, so keys
     * written by an earlier save attempt remain for the next one.
     */
    private Map<String, String> postParams = new HashMap<>();
    /**
     * Raised while a watcher writes etGoodShortCode itself, so the short-code watcher skips that
     * programmatic change instead of rewriting the field again.
     */
    private boolean lockNameCode;
    /**
     * Raised around programmatic setText calls on etOpenshort, so its own watcher returns at once
     * for the nested change.
     */
    private boolean closeListen;
    /**
     * Same guard for etExtendshort: set while the extension watchers rewrite it, so its watcher
     * skips that change.
     */
    private boolean closeExtendListen;

    /**
     * Set in initView from the app.goods.pack.sales module. The type setup and the flavor switch
     * show the pack row only while this is true.
     */
    private boolean hasPackSalesPermis = false;
    /**
     * Pack entries returned by GoodPakListActivity under request 77. They are sent as
     * GoodsPackInfoList on save and passed back to that screen when it is reopened.
     */
    private ArrayList<PackInfoBean> packInfoList = new ArrayList<>();

    /**
     * Both lists are rebuilt together by savePackUnitUsed. The unit dialog refuses any unit in
     * packHasUsedUnit, and the code watcher and the scan result refuse any code in
     * packHasUsedCode.
     */
    private ArrayList<String> packHasUsedUnit = new ArrayList<>(); //包装信息 已经占用 的单位
    private ArrayList<String> packHasUsedCode = new ArrayList<>(); //包装信息 已经占用 的条码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcommodity);
        ButterKnife.bind(this);
        // The pack lists start empty here; initView then seeds the used units and codes from the
        // edited record, if there is one.
        packInfoList.clear();
        packHasUsedUnit.clear();
        packHasUsedCode.clear();
        // initView must run before the loaders because it sets transeBean, which their callbacks
        // read to pre-select the category, skip the default unit and prefill custom fields.
        initView();
        initListener();
        // Categories come from the local cache synchronously, so the edited record's category is
        // shown at once. Units, suppliers and custom fields arrive later through network
        // callbacks.
        getGoodsClassList(); //获取缓存的商品分类列表
        getGoodsUnitList(); // 获取商品单位列表
        getSupplierList(); //获取供应商列表
        getCustomFiledsAndShow(); //获取自定义字段列表
        // One filter array is shared by the opening charge and the extension charge of a timed
        // item.
        InputFilter[] array = {new CashierInputFilter()}; // 控制输入格式
        etOpenprice.setFilters(array);
        etExtendprice.setFilters(array);
    }

    private void initView() {
        // loginInfo may be null. Every permission check below tests it first and then searches
        // getSoftModuleJson for a module key.
        loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // Absence of the "GoodsDetail" extra means add mode; its presence fills the form for
        // editing.
        transeBean = (GoodsByIdBean) getIntent().getSerializableExtra("GoodsDetail");

        TextView titleTitle = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        if (transeBean != null) {
            titleTitle.setText("修改商品");
        } else {
            titleTitle.setText("新增商品");
            //以当前时间生成商品编号
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            // The pattern yyyyMMddHHmmss yields a 14-digit default code, year down to second,
            // which the user may overwrite or replace with a scan.
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String proCode = formatter.format(curDate);
            etGoodCodeInput.setText(proCode);
        }
        // The pack row starts hidden and is shown further down only when the pack permission is
        // present.
        llGoodPackInfo.setVisibility(View.GONE);

        etGoodMinDiscountInput.setFilters(new InputFilter[]{new InputFilterMinMax(3, 0f, 1f)});
        // 商品类型
        commonBean = new ProductTypeBean();
        // typeList order is the grid order: ordinary, service, then the gated timed, multi-spec
        // and weighed types. The type number set on each bean is what the flavor switch tests,
        // where 0 means ordinary.
        commonBean.setSelected(true);
        commonBean.setType(0);
        commonBean.setTypeName("普通商品");
        commonBean.setSrcsResource(R.mipmap.item_scommon);
        commonBean.setSrcunResource(R.mipmap.item_uncommon);
        typeList.add(commonBean);

        serviceBean = new ProductTypeBean();
        serviceBean.setSelected(false);
        serviceBean.setType(1);
        serviceBean.setTypeName("服务商品");
        serviceBean.setSrcsResource(R.mipmap.item_sservice);
        serviceBean.setSrcunResource(R.mipmap.item_unservice);
        typeList.add(serviceBean);

        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.goodstime")) {
            // 判断是否获取 计时商品新增权限
            timeBean = new ProductTypeBean();
            // Timed goods require the goods.goodstime module, and their field watchers are
            // attached only inside this branch.
            timeBean.setType(2);
            timeBean.setSelected(false);
            timeBean.setTypeName("计时商品");
            timeBean.setSrcsResource(R.mipmap.item_sservice);
            timeBean.setSrcunResource(R.mipmap.item_unservice);
            typeList.add(timeBean);
            GeneralUtils.getExtendMinute(extendMinuteList);
            // The extension minutes and the extension charge both feed TimePriceTextWatcher, which
            // derives the hourly figure shown in tvPrice.
            etExtendminute.addTextChangedListener(new TimePriceTextWatcher());
            etExtendprice.addTextChangedListener(new TimePriceTextWatcher());
            etOpenshort.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips the change made by this watcher's own setText or by the
                    // opening-minutes watcher.
                    if (closeListen) {
                        return;
                    }
                    double openMinute = CommonUtils.getDoubleValue(etOpenminute.getText().toString());
                    // Without a positive opening duration the short-minutes value is forced to 0
                    // and nothing else is checked.
                    if (openMinute > 0) {

                    } else {
                        closeListen = true;
                        etOpenshort.setText("0");
                        closeListen = false;
                        return;
                    }
                    // The short minutes must stay below the opening minutes. Example: opening 30
                    // and an entry of 45 make openMinute 29, and the field is rewritten from
                    // String.valueOf(29.0), passed through deletePoopZero.
                    int numI = (int) CommonUtils.getDoubleValue(s.toString());
                    openMinute--;
                    if (numI > openMinute) {
                        closeListen = true;
                        String num = String.valueOf(openMinute);
                        num = CommonUtils.deletePoopZero(num);
                        etOpenshort.setText(num);
                        closeListen = false;
                    }
                }
            });
            etExtendshort.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (closeExtendListen) {
                        return;
                    }
                    // Empty extension minutes count as 1, so the cap drops to 0 and any short
                    // value above 0 becomes 0.
                    String extendMinuteStr = etExtendminute.getText().toString();
                    int offHours = 1;
                    if (!TextUtils.isEmpty(extendMinuteStr)) {
                        offHours = Integer.parseInt(etExtendminute.getText().toString());
                    }
                    int numI = (int) CommonUtils.getDoubleValue(s.toString());
                    offHours--;
                    // Example: with 15 extension minutes the cap is 14, so typing 20 rewrites the
                    // field to 14 and puts the cursor at its end.
                    if (numI > offHours) {
                        closeExtendListen = true;
                        String num = String.valueOf(offHours);
                        etExtendshort.setText(num);
                        etExtendshort.setSelection(num.length());
                        closeExtendListen = false;
                    }
                }
            });
        }

        // Multi-spec goods require the specsgoods module.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.goodspecs.manager.goodspecslist.specsgoods")) {
            multyBean = new ProductTypeBean();
            multyBean.setSelected(false);
            multyBean.setType(3);
            multyBean.setTypeName("多规格商品");
            multyBean.setSrcsResource(R.mipmap.item_smulty);
            multyBean.setSrcunResource(R.mipmap.item_unmulty);
            typeList.add(multyBean);
        }
        // Weighed goods require the weighing sales module.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.goods.weighing.sales")) {
            weightBean = new ProductTypeBean();
            weightBean.setSelected(false);
            weightBean.setType(4);
            weightBean.setTypeName("称重商品");
            weightBean.setSrcsResource(R.mipmap.item_sweight);
            weightBean.setSrcunResource(R.mipmap.item_unweight);
            typeList.add(weightBean);
        }
        // The adapter draws typeList; the flags changed by setCurrentGoodType are redrawn through
        // notifyDataSetChanged.
        productTypeAdapter = new ProductTypeAdapter(this, typeList, R.layout.item_producttype);
        wgvTypes.setAdapter(productTypeAdapter);

        // Clearing before the type is applied keeps slots from an earlier form out of this one;
        // setCurrentGoodType refills the list from the edited record.
        timeList.clear(); // 必须, 本页面才能维护 数据

        // The ordinary type is the default. For an edited record, GoodsType 2 maps to service and
        // 3 to timed. Otherwise SpecsType 1 picks multi-spec and IsWeighable 1 picks weighed. A
        // gated type whose bean is null keeps the ordinary type.
        ProductTypeBean currentType = commonBean;

        if (transeBean != null) {
            if (transeBean.getGoodsType() == 2) {
                currentType = serviceBean;
            } else if (transeBean.getGoodsType() == 3) { // 计时商品 商品类型
                // timeBean stays null when the time-goods permission is missing, and the
                // common type is kept then.
                if (timeBean != null) {
                    currentType = timeBean;
                }
            } else {
                if (transeBean.getSpecsType() == 1) {
                    if (multyBean != null) {
                        currentType = multyBean;
                    }
                } else if (transeBean.getIsWeighable() == 1) {
                    if (weightBean != null) {
                        currentType = weightBean;
                    }
                }
            }
            // Seeds the used pack units and codes, so the unit dialog and the code checks reject
            // them from the first interaction.
            savePackUnitUsed(transeBean.getGoodsPackInfoList());
        }

        // A local that shadows the field is read from the same getter, and only the pack
        // permission is decided from it.
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.goods.pack.sales")) {
            llGoodPackInfo.setVisibility(View.VISIBLE); // 包装信息 设置
            hasPackSalesPermis = true;

            if (transeBean != null) {
                ArrayList<PackInfoBean> goodsPackInfoList = transeBean.getGoodsPackInfoList();
                // An edited record that already has packs starts with the flavor switch off and
                // the flavor settings row hidden.
                if (goodsPackInfoList != null && goodsPackInfoList.size() > 0) {
                    sbAblespecs.setChecked(false);
                    llSpecsset.setVisibility(View.GONE);
                }
            }
        } else {
            hasPackSalesPermis = false;
            llGoodPackInfo.setVisibility(View.GONE);
        }

        // Flavors of the edited record are loaded only when it resolved to the ordinary type, and
        // before setCurrentGoodType, which reads the visibility they affect.
        if (currentType.getTypeName().equals("普通商品")) { // 口味属性 ，比较特殊， 又来依赖 transe
            if (transeBean != null) {
                if (transeBean.getGoodsFlavorList() != null && transeBean.getGoodsFlavorList().size() > 0) {
                    tasteList.addAll(transeBean.getGoodsFlavorList());
                }
            }
        }
        // The type is applied after hasPackSalesPermis is known, because setCurrentGoodType shows
        // the pack row for ordinary goods only when it is true.
        setCurrentGoodType(currentType);

        // The price filters are installed after setCurrentGoodType wrote the edited prices, so
        // those values were set unfiltered. Later typing and later setText calls pass through the
        // filter.
        EditInputFilter[] currPriceFilters = {new EditInputFilter(0.0, 9, 0, 2)};
        etGoodRetailPriceInput.setFilters(currPriceFilters);
        etGoodPurchasePriceInput.setFilters(currPriceFilters);
        etGoodMemPriceInput.setFilters(currPriceFilters);
    }

    private void savePackUnitUsed(ArrayList<PackInfoBean> goodsPackInfoList) {
        // Rebuilds both lookup lists from a pack list. A null or empty list leaves them empty,
        // which lifts every unit and code restriction.
        packHasUsedUnit.clear();
        packHasUsedCode.clear();
        if (goodsPackInfoList != null && goodsPackInfoList.size() > 0) { // 生成 当前包装 信息的条码集合 和单位集合
            for (PackInfoBean pack : goodsPackInfoList) {
                // Units and codes are added pack by pack, so both lists keep the same order and
                // length.
                packHasUsedUnit.add(pack.getPackUnit());
                packHasUsedCode.add(pack.getGoodsBarCode());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes over each static selection once: the instance keeps the list and the static is
        // nulled. Returning without a new selection keeps the previous choice.
        if (selectedSpecification != null) {
            selectedSpecificationList = selectedSpecification; // 多规格 编辑 属性
            selectedSpecification = null;
        }
        if (selectedShowSpecification != null) { // copy 不能减小 影响面
            selectedShowSpecificationList = selectedShowSpecification; // 多规格 编辑 属性子类
            selectedShowSpecification = null;
        }
    }

    private void setCurrentGoodType(ProductTypeBean currentType) {
        // Stock text is cleared on every type change, since the weighed type takes decimal stock
        // and the others take whole numbers.
        etGoodStockInput.setText("");
        selectProductType = currentType;
        // Exactly one bean ends selected; the grid redraws from those flags.
        for (ProductTypeBean typeBean : typeList) {
            typeBean.setSelected(false);
        }
        currentType.setSelected(true);
        productTypeAdapter.notifyDataSetChanged();
        // Both switches start on. In edit mode the record's IsPoint and IsDiscount can turn them
        // off further down.
        sbCanPoint.setChecked(true);
        sbCanDiscount.setChecked(true);
        tv_lable_good_specification.setText("商品规格");
        // Weighed goods preset kg and timed goods preset the hour unit; every other type keeps
        // whatever unit is already shown.
        if (currentType.getTypeName().equals("称重商品")) {
            tvGoodUnitsShow.setText("kg");
        } else if (currentType.getTypeName().equals("计时商品")) {
            tvGoodUnitsShow.setText("小时");
        }
        // Every row is reset to the ordinary layout first. The type branches below then hide parts
        // of it, so switching types never leaves rows hidden by the previous type.
        etGoodStockInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        llTimeview.setVisibility(View.GONE);
        tvGoodSpecificationShow.setVisibility(View.GONE);
        ivGoodSpecificationRight.setVisibility(View.GONE);
        tvGoodSpecificationMust.setVisibility(View.GONE);

        ll_good_purchase_price.setVisibility(View.VISIBLE);
        ll_good_mem_price.setVisibility(View.VISIBLE);
        ll_good_retail_price.setVisibility(View.VISIBLE);

        etGoodSpecificationInput.setVisibility(View.VISIBLE);
        ivGoodUnitsRight.setVisibility(View.VISIBLE);
        ll_good_supplier.setVisibility(View.VISIBLE);
        llGoodStock.setVisibility(View.VISIBLE);
        ivScanGoodCode.setVisibility(View.VISIBLE);
        rlRemark.setVisibility(View.VISIBLE);
        ll_point_model.setVisibility(View.VISIBLE);
        ll_min_distcount.setVisibility(View.VISIBLE);
        // The flavor row is shown only while Constant.hasFlavorGoodConsume is set; otherwise it
        // keeps its current visibility.
        if (Constant.hasFlavorGoodConsume) {
            llTasteset.setVisibility(View.VISIBLE);
        }
        if (transeBean != null) {  // 编辑模式
            // Edit mode hides the supplier and initial-stock rows, the scan button and the remark
            // row; the remark text is still filled.
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);
            ivScanGoodCode.setVisibility(View.GONE);
            etGoodRemarkInput.setText(transeBean.getRemark());
            rlRemark.setVisibility(View.GONE);

            if (transeBean.getGoodsType() == 1 && transeBean.getSpecsType() == 1) {  //多规格商品 属于普通商品
                List<SpecsBean> allSpecsList = transeBean.getAllSpecsList();
                if (allSpecsList != null && allSpecsList.size() > 0) {
                    /**
                     * 多规格商品 编辑模式 库存 置为 0
                     */
                    for (SpecsBean specsBean : allSpecsList) {
                        // Specs that held stock are flagged hasInitStock before their stock is
                        // zeroed, so that fact outlives the reset.
                        if (specsBean.getStockNum() != 0) {
                            specsBean.hasInitStock = true;
                        }
                        specsBean.setStockNum(0);
                    }
                    // Preloads spec keys and values quietly, without a loader or auto-click, so a
                    // later tap on the spec row can open the selector right away.
                    getGoodsSpecificationList(allSpecsList, false, false);
                }
                etGoodSpecificationInput.setText("");
            } else {
                etGoodSpecificationInput.setText(transeBean.getSpecsName());
            }

            // Only a non-empty stored image is loaded; otherwise the picture view keeps its layout
            // default and headerImgBase64 stays empty.
            if (!TextUtils.isEmpty(transeBean.getImages())) {
                headerImgBase64 = transeBean.getImages();
                Glide.with(this)
                        .load(NewNakeApplication.ImageAddr + headerImgBase64)
                        .apply(new RequestOptions())
                        .into(ctivAddPicture);
            }
            etGoodCodeInput.setText(transeBean.getGoodsCode());
            // The code cannot change while editing: disabling the field and dropping its key
            // listener block both focus and typing.
            etGoodCodeInput.setEnabled(false);
            etGoodCodeInput.setKeyListener(null);
            etGoodNameInput.setText(transeBean.getGoodsName());
            etGoodShortCode.setText(transeBean.getNameCode());
            tvGoodUnitsShow.setText(transeBean.getMeasureUnit());
            et_sort.setText(String.valueOf(transeBean.getSort()));

            // The flavor switch follows IsEnableGoodsFlavor. When it is 1, the settings row shows
            // and the pack row is hidden.
            sbAblespecs.setChecked(false);
            llSpecsset.setVisibility(View.GONE);
            if (transeBean.getIsEnableGoodsFlavor() == 1) {
                sbAblespecs.setChecked(true);
                llSpecsset.setVisibility(View.VISIBLE);
                llGoodPackInfo.setVisibility(View.GONE);
            }

            // IsPoint 0 turns the switch off and hides the row; otherwise the stored point type
            // fills the field through deletePoopZero.
            if (transeBean.getIsPoint() == 0) {
                sbCanPoint.setChecked(false);
                ll_point_model.setVisibility(View.GONE);
            } else {
                String pointValue = String.valueOf(transeBean.getPointType());
                pointValue = CommonUtils.deletePoopZero(pointValue);
                etGoodPointModelInput.setText(pointValue);
            }

            if (transeBean.getIsDiscount() == 0) {
                sbCanDiscount.setChecked(false);
                ll_min_distcount.setVisibility(View.GONE);
            } else {
                String discountValue = String.valueOf(transeBean.getMinDiscount());
                discountValue = CommonUtils.deletePoopZero(discountValue);
                etGoodMinDiscountInput.setText(discountValue);
            }

            // BigDecimal.valueOf with toPlainString keeps scientific notation out of the fields.
            // For example, a price of 1.0E7 shows as 10000000 and 12.5 shows as 12.5.
            etGoodRetailPriceInput.setText(BigDecimal.valueOf(transeBean.getPrice()).toPlainString());
            etGoodPurchasePriceInput.setText(BigDecimal.valueOf(transeBean.getXPrice()).toPlainString());
            etGoodMemPriceInput.setText(BigDecimal.valueOf(transeBean.getSpecials()).toPlainString());

            if (transeBean.getGoodsType() == 3) { // 商品类型为计时商品
                BillingRules billingRules = transeBean.getBillingRules();
                if (billingRules != null) {
                    // Opening minutes are written before the short minutes, so when the watchers
                    // are attached the short-minutes check runs against the stored opening value.
                    etOpenminute.setText(CommonUtils.deletePoopZero(billingRules.getStartMinutes()));
                    tvExtend.setText("超出" + CommonUtils.deletePoopZero(billingRules.getStartMinutes()) + "分钟后");
                    etOpenprice.setText(CommonUtils.deletePoopZero(billingRules.getStartPrice()));
                    etOpenshort.setText(CommonUtils.deletePoopZero(billingRules.getStartMinMinutes()));
                    etExtendminute.setText(CommonUtils.deletePoopZero(billingRules.getExceedMinutes()));
                    etExtendprice.setText(CommonUtils.deletePoopZero(billingRules.getExceedPrice()));
                    etExtendshort.setText(CommonUtils.deletePoopZero(billingRules.getExceedMinMinutes()));

                    // Special slots go into the static timeList, which the save writes back as
                    // SpecialTimeSlot.
                    if (billingRules.getSpecialTimeSlot() != null && billingRules.getSpecialTimeSlot().size() > 0) {
                        timeList.addAll(billingRules.getSpecialTimeSlot());
                    }
                }
            }
        }

        // Pack info is offered only for the ordinary type, and only with the pack permission.
        if (currentType.getTypeName().equals("普通商品")) {
            if (hasPackSalesPermis) {
                llGoodPackInfo.setVisibility(View.VISIBLE); // 包装信息 设置
            }
        }
        // Service goods carry no supplier, stock, flavors or packs.
        if (currentType.getTypeName().equals("服务商品")) {
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);

            llTasteset.setVisibility(View.GONE);
            llGoodPackInfo.setVisibility(View.GONE); //服务商品中不能包含 包装信息
        } else if (currentType.getTypeName().equals("计时商品")) {
            // Timed goods are priced through the billing rules, so the three price rows are
            // hidden. The unit arrow is hidden because the unit stays the hour unit.
            llTimeview.setVisibility(View.VISIBLE);
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);
            ll_good_retail_price.setVisibility(View.GONE);
            ll_good_purchase_price.setVisibility(View.GONE);
            ll_good_mem_price.setVisibility(View.GONE);
            ivGoodUnitsRight.setVisibility(View.GONE);
            rlRemark.setVisibility(View.GONE);

            llTasteset.setVisibility(View.GONE);

            llGoodPackInfo.setVisibility(View.GONE); //计时商品中不能包含 包装信息
        } else if (currentType.getTypeName().equals("多规格商品")) {
            // Specs replace the item-level prices, stock and spec text here. The spec row shows
            // the arrow and required mark that lead to GoodsSpecificationActivity.
            tv_lable_good_specification.setText("规格设置");

            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);
            ll_good_purchase_price.setVisibility(View.GONE);
            ll_good_mem_price.setVisibility(View.GONE);
            ll_good_retail_price.setVisibility(View.GONE);
            etGoodSpecificationInput.setVisibility(View.GONE);

            tvGoodSpecificationShow.setVisibility(View.VISIBLE);
            ivGoodSpecificationRight.setVisibility(View.VISIBLE);
            tvGoodSpecificationMust.setVisibility(View.VISIBLE);

            llTasteset.setVisibility(View.GONE);

            llGoodPackInfo.setVisibility(View.GONE); //多规格商品中不能包含 包装信息
        } else if (currentType.getTypeName().equals("称重商品")) {
            llTasteset.setVisibility(View.GONE);

            llGoodPackInfo.setVisibility(View.GONE);

            // Weighed goods are the only type whose stock keyboard accepts a decimal point.
            etGoodStockInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * 校验输入 并写入保存参数
     */
    private boolean paramsCheckGet() {
        // Edit mode carries over fields the form does not show, copied unchanged from the record.
        if (transeBean != null) { // 编辑模式
            postParams.put("Id", transeBean.getId());
            postParams.put("ShelvesStatus", String.valueOf(transeBean.getShelvesStatus()));
            postParams.put("TotalNumber", String.valueOf(transeBean.getTotalNumber()));
            postParams.put("SellingPriceType", String.valueOf(transeBean.getSellingPriceType()));
            postParams.put("LowSellingPrice", String.valueOf(transeBean.getLowSellingPrice()));
            postParams.put("MaxSellingPrice", String.valueOf(transeBean.getMaxSellingPrice()));
            postParams.put("codeList", gSon.toJson(transeBean.getCodeList()));
        }
        // GoodsType is 2 for service, 3 for timed, and 1 for ordinary, multi-spec and weighed.
        // SpecsType and IsWeighable, set further down, tell the last three apart.
        if (selectProductType.getTypeName().equals("服务商品")) {
            postParams.put("GoodsType", "2");
        } else if (selectProductType.getTypeName().equals("计时商品")) {
            postParams.put("GoodsType", "3");
        } else {
            postParams.put("GoodsType", "1");
        }
        // Validation stops at the first failing field with a toast and returns false. Keys written
        // before that point stay in postParams.
        if (TextUtils.isEmpty(tvGoodClassShow.getText().toString().trim())) {
            ToastUtil.show("请选择商品分类");
            return false;
        }
        String goodCode = etGoodCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(goodCode)) {
            ToastUtil.show("请输入商品编号");
            return false;
        }
        postParams.put("GoodsCode", goodCode);
        String goodName = etGoodNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(goodName)) {
            ToastUtil.show("请输入商品名称");
            return false;
        }
        // The name watcher already strips ' " \ and / while typing, so in practice this check
        // catches @, % and &.
        if (goodName.contains("@") || goodName.contains("%") || goodName.contains("&") || goodName.contains("'")
                || goodName.contains("\"") || goodName.contains("\\") || goodName.contains("/")) {
            ToastUtil.show("商品名称不能包含@ % & ' \\ \" / 特殊字符");
            return false;
        }
        postParams.put("GoodsName", goodName);
        String nameCode = etGoodShortCode.getText().toString().trim();
        if (TextUtils.isEmpty(nameCode)) {
            ToastUtil.show("请输入商品简码");
            return false;
        }
        postParams.put("NameCode", nameCode);
        if (TextUtils.isEmpty(tvGoodUnitsShow.getText().toString().trim())) {
            ToastUtil.show("请选择商品单位");
            return false;
        }
        postParams.put("MeasureUnit", tvGoodUnitsShow.getText().toString().trim());
        // Sort is required here but written to postParams only after the flavor block.
        String sort = et_sort.getText().toString().trim();
        if (TextUtils.isEmpty(sort)) {
            ToastUtil.show("请输入排序方式");
            return false;
        }
        // The flavor flag defaults to 0. It becomes 1 only for a visible flavor row on an ordinary
        // item with the switch on, and then an empty tasteList fails validation.
        postParams.put("IsEnableGoodsFlavor", "0");
        if (llTasteset.getVisibility() == View.VISIBLE && selectProductType.getTypeName().equals("普通商品")) {
            if (sbAblespecs.isChecked()) {
                postParams.put("IsEnableGoodsFlavor", "1");
                if (tasteList.size() == 0) {
                    ToastUtil.show("请设置商品规格");
                    return false;
                }
            }
            // The flavor list is sent whenever that row is visible for an ordinary item, even with
            // the switch off.
            postParams.put("GoodsFlavorList", gSon.toJson(tasteList));
        }
        postParams.put("Sort", sort);
        // Price defaults to 0, which multi-spec and timed goods send. The retail branch overwrites
        // it for ordinary, service and weighed goods.
        postParams.put("Price", "0");
        postParams.put("IsPoint", sbCanPoint.isChecked() ? "1" : "0");
        postParams.put("IsDiscount", sbCanDiscount.isChecked() ? "1" : "0");
        if (selectProductType.getTypeName().equals("多规格商品")) {
            // Multi-spec goods need either a fresh selection from the spec screen or a saved spec
            // list on the edited record.
            if (selectedSpecificationList == null) {
                if (transeBean == null || transeBean.getAllSpecsList() == null) {
                    ToastUtil.show("请设置商品规格");
                    return false;
                }
            }
            String pointType = etGoodPointModelInput.getText().toString().trim();
            if (sbCanPoint.isChecked() && TextUtils.isEmpty(pointType)) {
                ToastUtil.show("请输入商品积分方式");
                return false;
            }
            postParams.put("PointType", TextUtils.isEmpty(pointType) ? "0" : pointType);
            String minDiscount = etGoodMinDiscountInput.getText().toString().trim();
            if (sbCanDiscount.isChecked() && TextUtils.isEmpty(minDiscount)) {
                ToastUtil.show("请输入商品最低折扣");
                return false;
            }
            if (TextUtils.isEmpty(minDiscount)) {
                minDiscount = "0";
            }
            postParams.put("MinDiscount", TextUtils.isEmpty(minDiscount) ? "0" : minDiscount);
            postParams.put("SpecsType", "1");
        } else {
            // The raw text is checked; the toast lists the accepted character set.
            if (!CommonUtils.isCorrectSpecyName(etGoodSpecificationInput.getText().toString())) {
                ToastUtil.show("商品规格只能由中文、字母、数字、常用符号(·、.、（、）、-、【、】、|、(、))组成");
                return false;
            }
            postParams.put("SpecsName", etGoodSpecificationInput.getText().toString().trim());
            // Initial stock and supplier are sent only when adding. A positive stock needs a
            // supplier: stock 5 without one fails, while stock 0 passes with an empty SupplierId.
            if (transeBean == null) { // 新增模式 才有初始库存
                double stockNum = CommonUtils.getDoubleValue(etGoodStockInput.getText().toString().trim());
                if (stockNum > 0 && TextUtils.isEmpty(selectedSupplier)) {
                    ToastUtil.show("请选择供应商");
                    return false;
                }
                postParams.put("SupplierId", selectedSupplier);
                // String.valueOf on the double sends a typed 5 as "5.0".
                postParams.put("StockNum", String.valueOf(stockNum));
            }
            if (selectProductType.getTypeName().equals("普通商品")) {
                // For ordinary goods, any dot left after deletePoopZero rejects the stock, so only
                // whole numbers get through.
                String stockStr = CommonUtils.deletePoopZero(etGoodStockInput.getText().toString().trim());
                if (!TextUtils.isEmpty(stockStr) && stockStr.contains(".")) {
                    ToastUtil.show("普通商品的初始库存只能输入正整数");
                    return false;
                }
            }
            String pointType = etGoodPointModelInput.getText().toString().trim();
            if (sbCanPoint.isChecked() && TextUtils.isEmpty(pointType)) {
                ToastUtil.show("请输入商品积分方式");
                return false;
            }
            postParams.put("PointType", TextUtils.isEmpty(pointType) ? "0" : pointType);
            String minDiscount = etGoodMinDiscountInput.getText().toString().trim();
            if (sbCanDiscount.isChecked() && TextUtils.isEmpty(minDiscount)) {
                ToastUtil.show("请输入商品最低折扣");
                return false;
            }
            postParams.put("MinDiscount", TextUtils.isEmpty(minDiscount) ? "0" : minDiscount);
            if (selectProductType.getTypeName().equals("计时商品")) {
                // Opening minutes may be left empty and then send 0. Empty extension minutes send
                // 1, the same default the watchers use.
                BillingRules billingRules = new BillingRules();
                if (TextUtils.isEmpty(etOpenprice.getText().toString())) {
                    ToastUtil.show("请输入开单收费");
                    return false;
                }
                if (TextUtils.isEmpty(etOpenshort.getText().toString())) {
                    ToastUtil.show("请输入开单时长不足分钟");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendprice.getText().toString())) {
                    ToastUtil.show("请输入超出时长收费");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendprice.getText().toString())) {
                    ToastUtil.show("请输入超出时长收费");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendshort.getText().toString())) {
                    ToastUtil.show("请输入超出时长不足分钟");
                    return false;
                }
                String startMinutes = etOpenminute.getText().toString();
                billingRules.setStartMinutes(TextUtils.isEmpty(startMinutes) ? "0" : startMinutes);
                billingRules.setStartPrice(etOpenprice.getText().toString());
                billingRules.setStartMinMinutes(etOpenshort.getText().toString());
                billingRules.setExceedMinutes(TextUtils.isEmpty(etExtendminute.getText().toString()) ? "1"
                        : etExtendminute.getText().toString());
                billingRules.setExceedPrice(etExtendprice.getText().toString());
                billingRules.setExceedMinMinutes(etExtendshort.getText().toString());
                // The rules' price is the hourly figure TimePriceTextWatcher put in tvPrice.
                billingRules.setPrice(tvPrice.getText().toString());
                billingRules.setSpecialTimeSlot(timeList);
                postParams.put("BillingRules", gSon.toJson(billingRules));
            } else {
                String price = etGoodRetailPriceInput.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.show("请输入商品零售价格");
                    return false;
                }
                postParams.put("Price", price);
            }
            postParams.put("SpecsType", "0");
            if (selectProductType.getTypeName().equals("称重商品")) {
                postParams.put("IsWeighable", "1");
            } else {
                postParams.put("IsWeighable", "0");
            }
        }
        // Purchase and member prices default to 0 and take the typed value only when their row is
        // visible, so a hidden row never sends text typed under another type.
        postParams.put("XPrice", "0");
        if (ll_good_purchase_price.getVisibility() == View.VISIBLE) {
            String xPrice = etGoodPurchasePriceInput.getText().toString().trim();
            if (!TextUtils.isEmpty(xPrice)) {
                postParams.put("XPrice", xPrice);
            }
        }
        postParams.put("Specials", "0");
        if (ll_good_mem_price.getVisibility() == View.VISIBLE) {
            String spPrice = etGoodMemPriceInput.getText().toString().trim();
            if (!TextUtils.isEmpty(spPrice)) {
                postParams.put("Specials", spPrice);
            }
        }
        postParams.put("Remark", etGoodRemarkInput.getText().toString().trim());
        // Gift, exchange points and shop id are always sent with these fixed values.
        postParams.put("IsGift", "0");
        postParams.put("ExchangePoint", "0");
        postParams.put("ShopID", "");
        return true;
    }


    /**
     * Grid adapter over typeList. Each cell shows the selected or plain icon and colors from
     * isSelected, and a tap switches the form's type.
     */
    class ProductTypeAdapter extends CommonAdapter<ProductTypeBean> {

        public ProductTypeAdapter(Context context, List<ProductTypeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ProductTypeBean productTypeBean, int position) {
            BgFrameLayout bgFrameLayout = (BgFrameLayout) holder.getView(R.id.bgf_back);
            ImageView ivSrc = (ImageView) holder.getView(R.id.iv_src);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            bgFrameLayout.setStrokeWidth(3);
            if (productTypeBean.isSelected()) {
                bgFrameLayout.setSolidColor(0xFFE6F9F4);
                bgFrameLayout.setStrokeColor(0xFF00C08C);
                tvName.setTextColor(0xFF00C08C);
                ivSrc.setImageResource(productTypeBean.getSrcsResource());
            } else {
                bgFrameLayout.setSolidColor(0xFFFAFAFA);
                bgFrameLayout.setStrokeColor(0xFFE5E5E5);
                tvName.setTextColor(0xFF333333);
                ivSrc.setImageResource(productTypeBean.getSrcunResource());
            }
            tvName.setText(productTypeBean.getTypeName());
            bgFrameLayout.setOnClickListener(v -> {
                // A tap always hides the keyboard. In edit mode the type is fixed, and tapping the
                // current type does nothing, so the stock field is not cleared by
                // setCurrentGoodType for no change.
                hintKeyBoard();
                if (transeBean != null) {    // 编辑模式 不允许设置商品类型
                    return;
                }
                if (selectProductType == null || selectProductType.getTypeName().equals(productTypeBean.getTypeName())) { //相同类型 不用再次设置
                    return;
                }
                setCurrentGoodType(productTypeBean);
            });
        }
    }

    @OnClick({R.id.ctiv_add_picture, R.id.rtv_save, R.id.ll_good_units, R.id.ll_good_supplier, R.id.ll_categories
            , R.id.iv_scan_good_code, R.id.ll_tsyh, R.id.ll_good_specification, R.id.ll_specsset, R.id.ll_good_packinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctiv_add_picture:
                // Camera and gallery results both show the decoded file at once and keep its path,
                // which the save uploads.
                BottomPickDialog dialog = new BottomPickDialog(this);
                dialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        PictureSelectorUtils.getInstance(AddcommodityActivity.this).
                                openCarema(false, fileUri -> {
                                    ctivAddPicture.setImageBitmap(BitmapFactory.decodeFile(fileUri));
                                    uploadImgPath = fileUri;
                                });

                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(AddcommodityActivity.this).
                                openPhoto(fileUri -> {
                                    ctivAddPicture.setImageBitmap(BitmapFactory.decodeFile(fileUri));
                                    uploadImgPath = fileUri;
                                });

                    }
                });
                dialog.show(getSupportFragmentManager(), "BottomPickDialog");
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            case R.id.rtv_save:  // 保存按钮
                // Any exception while validating or building the request ends in a generic failure
                // toast; network errors come back through the request callbacks instead.
                try {
                    if (!paramsCheckGet()) {
                        return;
                    }
                    // For multi-spec goods the item code must differ from every spec's SpecsNo.
                    // The specs come from a new selection, or else from the record's saved list
                    // without deleted ones.
                    if (selectProductType != null && selectProductType.getTypeName().equals("多规格商品")) {
                        boolean code_repeate = false;   // 标记商品编号 和货号 是否重复
                        if (selectedSpecificationList != null) { // 选择的是 规格,
                            List<SpecsBean> currentSpecsList = new ArrayList<>();
                            for (SelectedSpecificationBean selectedSpecificationBean : selectedSpecificationList) {
                                if (selectedSpecificationBean.specsBean != null) {
                                    currentSpecsList.add(selectedSpecificationBean.specsBean);
                                }
                            }
                            for (SpecsBean specyBeanCurrent : currentSpecsList) {
                                if (specyBeanCurrent.getSpecsNo().equals(etGoodCodeInput.getText().toString().trim())) {
                                    code_repeate = true;
                                    break;
                                }
                            }
                        } else { // 已经选择之前规格
                            if (transeBean != null && transeBean.getAllSpecsList() != null) {
                                List<SpecsBean> allSpecsList = new ArrayList<>();
                                for (SpecsBean bean : transeBean.getAllSpecsList()) {
                                    String idDelete = bean.getIsDelete();
                                    // A spec counts as deleted when IsDelete is set and is not
                                    // "0"; a null IsDelete counts as present.
                                    if (idDelete != null && !idDelete.equals("0")) {
                                        continue;
                                    }
                                    allSpecsList.add(bean);
                                }
                                for (SpecsBean specyBeanAll : allSpecsList) {
                                    if (specyBeanAll.getSpecsNo().equals(etGoodCodeInput.getText().toString().trim())) {
                                        code_repeate = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (code_repeate) {
                            ToastUtil.show("商品编号不能与货号重复");
                            return;
                        }
                    }

                    List<MemCustomFieldsValue> customFieldParamsList = new ArrayList<>();
                    boolean isRequiredNull = false;
                    int childCount = llCustomFields.getChildCount();
                    String custom_required = "";
                    int custom_type_num = 0; // 字段类型，决定提示用 输入 还是 选择
                    for (int i = 0; i < childCount; i++) {
                        View rl = llCustomFields.getChildAt(i);
                        // Each row's tag is "id,name,type" as written by createCustomField.
                        // Splitting it gives the id sent, the label used in the toast and the type
                        // number.
                        String[] custom_str = ((String) rl.getTag()).split(",");
                        String id = custom_str[0];
                        custom_required = custom_str[1];  //  拿到文本提示
                        custom_type_num = Integer.parseInt(custom_str[2]);
                        MemCustomFieldsValue customFieldsValue = new MemCustomFieldsValue();
                        customFieldsValue.setCustomID(id);
                        EditText etInputInfo = rl.findViewById(R.id.et_custom_field_input);
                        TextView tvIsMush = rl.findViewById(R.id.tv_is_must_red);
                        customFieldsValue.setModelValue(etInputInfo.getText().toString().trim());
                        customFieldParamsList.add(customFieldsValue);

                        // Optional rows have the red marker set INVISIBLE, so VISIBLE means
                        // required. The loop stops at the first empty required row, leaving
                        // custom_required and custom_type_num describing that row.
                        if (tvIsMush.getVisibility() == View.VISIBLE) { // 必填
                            if (TextUtils.isEmpty(customFieldsValue.getModelValue())) {
                                isRequiredNull = true;
                                break;
                            }
                        }
                    }

                    if (isRequiredNull) {
                        // Types 1 and 2 are the text and number rows, which ask the user to enter;
                        // the date and option rows ask the user to choose.
                        if (custom_type_num == 1 || custom_type_num == 2) {
                            ToastUtil.show("请输入" + custom_required);
                        } else {
                            ToastUtil.show("请选择" + custom_required);
                        }
                        return;
                    }

                    String customFieldParams = gSon.toJson(customFieldParamsList);
                    postParams.put("CustomFields", customFieldParams);
                    // Without a new picture, edit mode resends the stored image value and add mode
                    // sends no Images key. With one, uploadImg sets Images and then saves.
                    if (TextUtils.isEmpty(uploadImgPath)) {
                        if (transeBean != null) {
                            if (TextUtils.isEmpty(headerImgBase64)) {
                                postParams.put("Images", "");
                            } else {
                                postParams.put("Images", headerImgBase64);
                            }
                        }
                        newAddGood(); // 保存商品
                    } else {
                        uploadImg();
                    }
                } catch (Exception e) {
                    ToastUtil.show("保存失败");
                }
                break;
            case R.id.ll_good_units: // 选择商品单位的点击事件： 当选择的商品类型为计时商品时不能进行选择
                // Timed goods skip the dialog. Weighed goods choose from the fixed g/kg list and
                // only when adding. Every other type, or no type, uses the server unit list.
                if (selectProductType != null) {
                    if (selectProductType.getTypeName().equals("计时商品")) {
                        break;
                    } else if (selectProductType.getTypeName().equals("称重商品")) {
                        if (transeBean == null) {// 编辑时不允许进行选择
                            showUnitDialog(weightUnitNameList);
                        }
                        break;
                    }
                }
                showUnitDialog(goodsUnitNameList);

                break;
            case R.id.ll_good_supplier:
                if (transeBean == null) {
                    // 编辑时不允许进行选择
                    new MaterialDialog.Builder(this)
                            .title("请选择供应商")
                            .positiveText("确认")
                            .items(supplierNameList)
                            .itemsCallbackSingleChoice(-1, (materialDialog, itemView, which, text) -> {
                                if (!TextUtils.isEmpty(text)) {
                                    // The index the dialog returns maps into supplierBeanList
                                    // because the name list was built from it in the same order.
                                    selectedSupplier = supplierBeanList.get(which).getId();
                                    LogUtils.v("   " + String.valueOf(text) + "    " + selectedSupplier);
                                    tvGoodSupplierShow.setText(text.toString());
                                }
                                return true;
                            }).show();
                }
                break;
            case R.id.iv_scan_good_code:
                // 扫描商品条码
                scanGoodCode();
                break;
            case R.id.ll_tsyh: // 时段优惠
                // Edit mode is flagged to the slot screens. With no slots yet the add screen opens
                // directly; otherwise the slot list opens.
                Intent intent = new Intent();
                if (transeBean != null) {
                    intent.putExtra("editProduct", true);
                }
                if (timeList.size() == 0) {
                    intent.putExtra("fromAddProduct", true);
                    intent.setClass(this, TimeDiscountAddAct.class);
                } else {
                    intent.setClass(this, TimeProductDiscountAct.class);
                }

                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_good_specification: // 商品规格
                // In edit mode with saved specs, the selector opens only once every loaded key has
                // values. Until then this tap starts the load with auto-click, and
                // getSpecsValueList calls back into this case when done.
                if (selectProductType != null) {
                    if (selectProductType.getTypeName().equals("多规格商品")) {// 只有多规格时才可以设置
                        if (transeBean != null) {
                            List<SpecsBean> allSpecsList = transeBean.getAllSpecsList();
                            if (allSpecsList != null && allSpecsList.size() > 0) { // 商品 已保存过 规格信息， 就忽略 属性信息
                                boolean specsContainValue = false;
                                // specsContainValue ends true only if specificationList is
                                // non-empty and every key has values; a single empty key sets it
                                // false and stops the loop.
                                if (specificationList != null && specificationList.size() > 0) {
                                    for (GoodsSpecificationBean specificationBean : specificationList) {
                                        if (specificationBean.specsValueList == null || specificationBean.specsValueList.size() == 0) {
                                            specsContainValue = false;
                                            break;
                                        } else {
                                            specsContainValue = true;
                                        }
                                    }
                                }

                                if (specsContainValue == false) {         //// 处理 属性 并 写入了 属性值List，然后点击 规格,自动跳转界面
                                    getGoodsSpecificationList(allSpecsList, true, true);
                                    return;
                                }
                            }
                        }

                        Intent intentSpecification = new Intent(this, GoodsSpecificationActivity.class);
                        intentSpecification.putExtra("goodCode", etGoodCodeInput.getText().toString().trim());
                        boolean hasSelected = false;

                        // A selection made on this screen takes priority. Without one, edit mode
                        // sends the record's SpecsList and the loaded keys instead.
                        if (selectedShowSpecificationList != null && selectedShowSpecificationList.size() > 0) {
                            hasSelected = true;
                            intentSpecification.putExtra("SelectedSpecificationValue", selectedSpecificationList);
                            intentSpecification.putExtra("SelectedGoodsSpecification", selectedShowSpecificationList);
                        }

                        if (transeBean != null) {
                            intentSpecification.putExtra("GoodsID", transeBean.getId());
                            if (transeBean.getAllSpecsList() != null) {
                                intentSpecification.putExtra("AllSpecsList", transeBean.getAllSpecsList());
                            }
                            if (hasSelected == false) { // 不存在 已选择的属性信息
                                if (transeBean.getSpecsList() != null) {
                                    intentSpecification.putExtra("SpecsList", transeBean.getSpecsList());
                                }
                                 if (specificationList != null) {
                                    intentSpecification.putExtra("GoodsSpecificationList", specificationList);
                                }
                            }
                        }
                        // onActivityResult has no 201 branch; onResume reads the static selection
                        // lists when this screen returns.
                        startActivityForResult(intentSpecification, 201);
                    }
                }
                break;
            case R.id.ll_categories: // 商品分类
                // A pick writes GoodsClass into postParams at once, while paramsCheckGet only
                // checks the shown text.
                new MaterialDialog.Builder(this)
                        .title("请选择商品分类")
                        .positiveText("确认")
                        .items(goodClassNameList)
                        .itemsCallbackSingleChoice(-1, (materialDialog, itemView, which, text) -> {
                            if (!TextUtils.isEmpty(text)) {
                                LogUtils.v("   " + String.valueOf(text) + "    " + goodClassList.get(which).getClassName());
                                tvGoodClassShow.setText(text.toString());
                                postParams.put("GoodsClass", goodClassList.get(which).getId());
                            }
                            return true;
                        }).show();
                break;
            case R.id.ll_specsset:
                Intent flavorIntent = new Intent();
                // Flavors go out under "flavorlist" and come back under the same key in the 1000
                // branch, which replaces tasteList.
                flavorIntent.putExtra("flavorlist", tasteList);
                flavorIntent.setClass(this, SpecsGroupActivity.class);
                startActivityForResult(flavorIntent, 1000);

                break;

            case R.id.ll_good_packinfo: // 包装信息

                String unit = tvGoodUnitsShow.getText().toString();
                // The pack screen needs a unit. It gets the unit, the item code and the three
                // current price texts.
                if (TextUtils.isEmpty(unit)) {
                    ToastUtil.show("请先选择商品单位");
                    return;
                }
                LogUtils.d(" getUnit: " + unit);
                String baseGoodCode = etGoodCodeInput.getText().toString();

                Intent packInfoIntent = new Intent();
                packInfoIntent.putExtra("baseUnit", unit); // 基本单位
                if (transeBean != null) { // 编辑模式
                    ArrayList<PackInfoBean> goodsPackInfoList = transeBean.getGoodsPackInfoList(); //商品的包装信息（以列表）
                    if (goodsPackInfoList != null && goodsPackInfoList.size() > 0) {
                        LogUtils.d("  传递给列表页： " + gSon.toJson(goodsPackInfoList));
                        // Once this screen holds returned packs, they are sent instead of the
                        // record's saved packs.
                        if (packInfoList.size() > 0) {
                            packInfoIntent.putExtra("packList", packInfoList);
                        } else {
                            packInfoIntent.putExtra("packList", goodsPackInfoList);
                        }
                    }

                    String price = etGoodRetailPriceInput.getText().toString().trim();
                    String xPrice = etGoodPurchasePriceInput.getText().toString().trim();
                    String spPrice = etGoodMemPriceInput.getText().toString().trim();

                    packInfoIntent.putExtra("retailPrice", price);  //零售价
                    packInfoIntent.putExtra("purchPrice", xPrice); // 进货价
                    packInfoIntent.putExtra("memPrice", spPrice); // 会员价
                } else { // 新增模式


                    String price = etGoodRetailPriceInput.getText().toString().trim();
                    String xPrice = etGoodPurchasePriceInput.getText().toString().trim();
                    String spPrice = etGoodMemPriceInput.getText().toString().trim();
                    packInfoIntent.putExtra("retailPrice", price);  //零售价
                    packInfoIntent.putExtra("purchPrice", xPrice); // 进货
                    packInfoIntent.putExtra("memPrice", spPrice); // 会员价

                    if (packInfoList.size() > 0) {
                        packInfoIntent.putExtra("packList", packInfoList);
                    }
                }
                if (transeBean != null) {
                    LogUtils.d(" 本次是 编辑");
                } else {
                    LogUtils.d(" 本次是 新增");
                }
                packInfoIntent.putExtra("isEdit", transeBean != null ? true : false);
                packInfoIntent.putExtra("baseGoodCode", baseGoodCode);
                packInfoIntent.setClass(this, GoodPakListActivity.class);
                startActivityForResult(packInfoIntent, 77);

                break;
        }
    }

    private void showUnitDialog(List<String> unitNameList) {
        new MaterialDialog.Builder(this)
                .title("请选择商品单位")
                .positiveText("确认")
                .items(unitNameList)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // A unit already used by a pack makes the callback return false, refusing the
                    // choice, and the shown unit stays as it was. An empty pick changes nothing.
                    if (!TextUtils.isEmpty(text)) {
                        if (packHasUsedUnit != null && packHasUsedUnit.size() > 0) {
                            if (packHasUsedUnit.contains(text.toString())) { // 新增和编辑  选中单位都 不能被 包装信息 占用
                                ToastUtil.show("该单位已经被包装信息占用！");
                                return false;
                            }
                        }
                        tvGoodUnitsShow.setText(text.toString());
                    }
                    return true;
                }).show();
    }

    private void initListener() {
        // The switches only toggle their rows here; paramsCheckGet reads the switch state when
        // saving.
        sbCanPoint.setOnCheckedChangeListener((view, isChecked) -> {
            ll_point_model.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        sbCanDiscount.setOnCheckedChangeListener((view, isChecked) -> {
            ll_min_distcount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        etGoodNameInput.addTextChangedListener(new TextWatcher() { // 商品名称的输入框监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Clearing the name clears the short code too.
                if (TextUtils.isEmpty(str)) {
                    etGoodShortCode.setText("");
                    return;
                } else {
                    String replaceStr = str;
                    // Writing the cleaned name re-enters this watcher on text with nothing to
                    // strip; the outer call then continues with replaceStr.
                    if (str.contains("'") || str.contains("\"") || str.contains("\\") || str.contains("/")) {
                        replaceStr = replaceStr.replace("'", "");
                        replaceStr = replaceStr.replace("\"", "");
                        replaceStr = replaceStr.replace("\\", "");
                        replaceStr = replaceStr.replace("/", "");
                        etGoodNameInput.setText(replaceStr);
                    }
                    String pinyinStr = Cn2Spell.getPinYinHeadChar(replaceStr);
                    // lockNameCode is raised so the short-code watcher leaves the generated value
                    // as it is. An empty result from getPinYinHeadChar leaves the short code
                    // unchanged.
                    if (!TextUtils.isEmpty(pinyinStr)) {
                        lockNameCode = true;
                    } else {
                        return;
                    }
                    etGoodShortCode.setText(pinyinStr);
                    etGoodShortCode.setSelection(pinyinStr.length());
                    lockNameCode = false;
                }
            }
        });

        etGoodCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            // The search action on the code keyboard starts a barcode-library lookup. Returning
            // false leaves default action handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               getProductFromBarcode(etGoodCodeInput.getText().toString().trim());
            }
            return false;
        });

        etGoodCodeInput.setOnLongClickListener(v -> {
            // A long press copies a non-empty code to the clipboard; returning false does not
            // consume the press.
            String getstr = etGoodCodeInput.getText().toString().trim();
            LogUtils.f(" getstr:" + getstr);
            if (!TextUtils.isEmpty(getstr)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, getstr));
                LogUtils.d(" 已复制到剪切板，快去粘贴吧  ");
            }
            return false;
        });

        etGoodCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 检测条码 重复
                String getstr = s.toString().trim();
                // A code equal to a pack barcode is rejected and the field emptied; the nested
                // empty change passes this check.
                if (!TextUtils.isEmpty(getstr) && packHasUsedCode != null && packHasUsedCode.size() > 0 && packHasUsedCode.contains(getstr)) {
                    ToastUtil.show("编码与包装信息条码重复！");
                    etGoodCodeInput.setText("");
                }
            }
        });

        etGoodShortCode.addTextChangedListener(new TextWatcher() { // 商品简码的输入框监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 编辑时自动修改商品简码
                String str = s.toString().trim();
                // Typed short codes are rewritten: quotes, backslashes and slashes are removed,
                // the rest goes through getPinYinHeadChar, and the result is written back under
                // lockNameCode so this watcher does not loop.
                if (!lockNameCode && !TextUtils.isEmpty(str)) {
                    String replaceStr = str;
                    if (replaceStr.contains("'") || replaceStr.contains("\"") || replaceStr.contains("\\") || replaceStr.contains("/")) {
                        replaceStr = replaceStr.replace("'", "");
                        replaceStr = replaceStr.replace("\"", "");
                        replaceStr = replaceStr.replace("\\", "");
                        replaceStr = replaceStr.replace("/", "");
                    }

                    String pinyinStr = Cn2Spell.getPinYinHeadChar(replaceStr);
                    lockNameCode = true;
                    etGoodShortCode.setText(pinyinStr);
                    etGoodShortCode.setSelection(pinyinStr.length());
                    lockNameCode = false;
                }
            }
        });
        //商品库存，限定小数最多3位
        etGoodStockInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates rather than rounds past three decimals. For "1.23456" the dot is at
                // index 1, so the substring ends at 5 and gives "1.234", with the cursor moved to
                // the end.
                String temp = s.toString();
                if (!temp.isEmpty()) {
                    if (temp.contains(".")) {
                        if (temp.length() - 1 - temp.indexOf(".") > 3) {
                            // 大于3，设置新的字符串
                            temp = temp.substring(0, temp.indexOf(".") + 4);
                            etGoodStockInput.setText(temp);
                            etGoodStockInput.setSelection(temp.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        etOpenminute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int openNum = 0;
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    openNum = 0;
                } else {
                    double openMinute = CommonUtils.getDoubleValue(s.toString());
                    String openNumStr = s.toString();
                    // Caps the opening minutes at 1440. Typing 2000 rewrites the field to 1440,
                    // and that nested change runs this watcher again.
                    if (openMinute > 1440) {
                        openNumStr = "1440";
                        etOpenminute.setText(openNumStr);
                        etOpenminute.setSelection(openNumStr.length());
                    }
                    openNum = Integer.parseInt(openNumStr);
                }
                // Short minutes stay below the opening minutes: opening 60 with short 75 gives 59.
                // Zero or empty opening minutes force short to 0 and the label to 0 minutes.
                if (openNum > 0) {
                    double rightMinMinute = openNum - 1;
                    double openMinMinutes = CommonUtils.getDoubleValue(etOpenshort.getText().toString());
                    if (openMinMinutes > rightMinMinute) {
                        closeListen = true;
                        String right = String.valueOf(rightMinMinute);
                        right = CommonUtils.deletePoopZero(right);
                        etOpenshort.setText(right);
                        etOpenshort.setSelection(right.length());
                        closeListen = false;
                    }
                    tvExtend.setText("超出" + openNum + "分钟后");
                } else {
                    closeListen = true;
                    etOpenshort.setText("0");
                    etOpenshort.setSelection(1);
                    closeListen = false;
                    tvExtend.setText("超出" + 0 + "分钟后");
                }

            }
        });
        etExtendminute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int offHours = 1;
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    double onHours = CommonUtils.getDoubleValue(s.toString());
                    String offHoursStr = s.toString();
                    // Caps extension minutes at 240 and turns a lone 0 into 1, so the divisor in
                    // TimePriceTextWatcher is at least 1.
                    if (onHours > 240) {
                        offHoursStr = "240";
                        etExtendminute.setText(offHoursStr);
                        etExtendminute.setSelection(offHoursStr.length());
                    } else if (s.toString().length() == 1 && s.toString().equals("0")) {
                        offHoursStr = "1";
                        etExtendminute.setText(offHoursStr);
                        etExtendminute.setSelection(offHoursStr.length());
                    }
                    offHours = Integer.parseInt(offHoursStr);
                }
                int numI = (int) CommonUtils.getDoubleValue(etExtendshort.getText().toString());
                // Short extension minutes stay below the extension minutes: extension 10 with
                // short 12 gives 9.
                offHours--;
                if (numI > offHours) {
                    closeExtendListen = true;
                    String num = String.valueOf(offHours);
                    etExtendshort.setText(num);
                    etExtendshort.setSelection(num.length());
                    closeExtendListen = false;
                }
            }
        });

        sbAblespecs.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtils.d("  启用 规格  isChecked ： " + isChecked);
                // Turning flavors on hides the pack row. Turning them off brings it back only for
                // the ordinary type (0) with the pack permission.
                if (isChecked) {
                    llSpecsset.setVisibility(View.VISIBLE);
                    llGoodPackInfo.setVisibility(View.GONE);
                } else {
                    llSpecsset.setVisibility(View.GONE);
                    if (hasPackSalesPermis && selectProductType.getType() == 0) {
                        llGoodPackInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Derives the hourly price: extension charge times 60, divided by the extension minutes
     * through doubleDivideStr with 2 as its last argument. Example: 5 per 15 minutes gives 300
     * divided by 15, that is 20. Empty minutes count as 1.
     */
    class TimePriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String minuteStr = etExtendminute.getText().toString();
            int minute = TextUtils.isEmpty(minuteStr) ? 1 : Integer.parseInt(minuteStr);
            double price = CommonUtils.getDoubleValue(etExtendprice.getText().toString());
            price = CommonUtils.doubleMulti(price, 60.0);
            String timePrice = CommonUtils.doubleDivideStr(price, minute, 2);
            tvPrice.setText(timePrice);
        }
    }

    public void newAddGood() {

        // Final request step, run only after paramsCheckGet succeeded. It adds the spec list for
        // multi-spec goods and any pack entries, then posts SaveGoodsData; it does no validation
        // itself.
        if (selectProductType.getTypeName().equals("多规格商品")) { // 如果是多规格商品， 传入 所有 规格列表
            String specsJson = ""; // 规格信息

            // A new selection wins, otherwise the record's non-deleted specs are used. With
            // neither, SpecsList is sent as an empty string.
            if (selectedSpecificationList != null) { //新的规格
                List<SpecsBean> currentSpecsList = new ArrayList<>();
                for (SelectedSpecificationBean selectedSpecificationBean : selectedSpecificationList) {
                    if (selectedSpecificationBean.specsBean != null) {
                        currentSpecsList.add(selectedSpecificationBean.specsBean);
                    }
                }
                if (currentSpecsList.size() > 0) {
                    specsJson = gSon.toJson(currentSpecsList);
                }
            } else { // 没有新规格 那就直接用之前的
                if (transeBean != null && transeBean.getAllSpecsList() != null) {

                    List<SpecsBean> allSpecsList = new ArrayList<>();
                    for (SpecsBean bean : transeBean.getAllSpecsList()) {
                        String idDelete = bean.getIsDelete();
                        if (idDelete != null && !idDelete.equals("0")) {
                            continue;
                        }
                        allSpecsList.add(bean);
                    }

                    if (allSpecsList.size() > 0) {
                        specsJson = gSon.toJson(allSpecsList);
                    }
                }
            }
            postParams.put("SpecsList", specsJson);
        }


        postParams.put("EditionType", "1"); // 1 新版 商品保存

        // 新增 包装信息
        if (packInfoList != null && packInfoList.size() > 0) {
            // Packs are sent only when this screen holds returned entries; otherwise no
            // GoodsPackInfoList key is added.
            String packInfoJson = gSon.toJson(packInfoList); // 包装信息
            postParams.put("GoodsPackInfoList", packInfoJson);
        }

        LogUtils.v("tester" + gSon.toJson(postParams));
        showLoading();
        NetClient.postJsonAsyn("SaveGoodsData", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> key) {
                // Also hides the loader shown by uploadImg, then hands RESULT_OK to the caller and
                // closes the form.
                hideLoading();
                if (transeBean != null) {
                    ToastUtil.show("修改商品成功");
                } else {
                    ToastUtil.show("新增商品成功");
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void createCustomField(String id, String custom_field_name, String custom_field_value, int custom_field_type, int custom_field_required, String value) {
        // Adds one row per field type: 1 text, 2 number, 3 date picker, 4 option list. Any other
        // type adds nothing. Every row's tag is "id,name,type", which the save loop parses.
        switch (custom_field_type) {
            case 1:
                View customTextView = View.inflate(this, R.layout.custom_field_text, null);
                customTextView.setTag(id + "," + custom_field_name + "," + custom_field_type);
                TextView tvLableFileld = customTextView.findViewById(R.id.tv_lable_lable_name);
                tvLableFileld.setText(custom_field_name);
                // For an optional field the red marker becomes INVISIBLE, which is how the save
                // loop tells it apart from a required one.
                if (custom_field_required == 0) { // 0 不是必填
                    TextView tv_is_must_red = customTextView.findViewById(R.id.tv_is_must_red);
                    tv_is_must_red.setVisibility(View.INVISIBLE);
                }
                EditText editText = customTextView.findViewById(R.id.et_custom_field_input);
                editText.setText(value);

                llCustomFields.addView(customTextView);
                break;
            case 2:
                View customNumberView = View.inflate(this, R.layout.custom_field_number, null);
                customNumberView.setTag(id + "," + custom_field_name + "," + custom_field_type);
                TextView tvLableFiledNumber = customNumberView.findViewById(R.id.tv_lable_lable_name);
                tvLableFiledNumber.setText(custom_field_name);
                if (custom_field_required == 0) { // 0 不是必填
                    TextView tv_is_must_red = customNumberView.findViewById(R.id.tv_is_must_red);
                    tv_is_must_red.setVisibility(View.INVISIBLE);
                }
                EditText etInputInfo = customNumberView.findViewById(R.id.et_custom_field_input);
                etInputInfo.setText(value);

                llCustomFields.addView(customNumberView);
                break;
            case 3:

                View customDateView = View.inflate(this, R.layout.custom_field_date, null);
                customDateView.setTag(id + "," + custom_field_name + "," + custom_field_type);
                TextView tvDateLableFiled = customDateView.findViewById(R.id.tv_lable_lable_name);
                tvDateLableFiled.setText(custom_field_name);
                if (custom_field_required == 0) { // 0 不是必填
                    TextView tv_is_must_red = customDateView.findViewById(R.id.tv_is_must_red);
                    tv_is_must_red.setVisibility(View.INVISIBLE);
                }
                EditText etDate = customDateView.findViewById(R.id.et_custom_field_input);
                etDate.setText(value);
                etDate.setOnClickListener(v -> {
                    TimePickerView pvCustomTime = new TimePickerBuilder(AddcommodityActivity.this, (date, v1) -> {//选中事件回调
                        // Picked dates are written as yyyy-MM-dd.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String formatVlue = format.format(date);
                        if (!TextUtils.isEmpty(formatVlue)) {
                            etDate.setText(formatVlue);
                        }
                    }).setSubmitColor(getResources().getColor(R.color.themecolor))//确定按钮文字颜色
                            .setCancelColor(getResources().getColor(R.color.themecolor))
                            .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                            .build();
                    pvCustomTime.show();
                });

                llCustomFields.addView(customDateView);
                break;
            case 4:
                View customOptionView = View.inflate(this, R.layout.custom_field_option, null);
                customOptionView.setTag(id + "," + custom_field_name + "," + custom_field_type);
                TextView tvOptionLableFiled = customOptionView.findViewById(R.id.tv_lable_lable_name);
                tvOptionLableFiled.setText(custom_field_name);

                if (custom_field_required == 0) { // 0 不是必填
                    TextView tv_is_must_red = customOptionView.findViewById(R.id.tv_is_must_red);
                    tv_is_must_red.setVisibility(View.INVISIBLE);
                }
                EditText etOption = customOptionView.findViewById(R.id.et_custom_field_input);
                etOption.setText(value);
                // Options are the parts between | characters; for example "S|M|L" gives three
                // choices.
                String[] custom_field_values = custom_field_value.split("\\|");
                etOption.setOnClickListener(v -> {
                    MaterialDialog materialDialog = new MaterialDialog.Builder(AddcommodityActivity.this)
                            .title("请选择")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(custom_field_values)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                LogUtils.v("  " + which + "    " + String.valueOf(text));
                                etOption.setText(text);
                            }).show();
                });

                llCustomFields.addView(customOptionView);
                break;
        }

    }

    public void uploadImg() {
        // Encodes the picked file as base64 under ImgData and posts UploadImg. On success the
        // returned value becomes Images before newAddGood runs, with the loader kept up across
        // both requests.
        if (TextUtils.isEmpty(uploadImgPath)) {
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        String base64 = Base64Utils.fileEncoder(uploadImgPath);
        params.put("Type", "1");
        params.put("ImgData", base64);
        params.put("FileName", "goodsimage.jpg");

        NetClient.postJsonAsyn("UploadImg", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> key) {
                LogUtils.d("  成功了 ");
                postParams.put("Images", key.getData());
                newAddGood();
            }

            // A failed upload stops the save and hides the loader.
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }


    // 条形码以 69 开头并且（长度为13或者14）过滤
    private void getProductFromBarcode(String code) {
        // The lookup needs the barcode module grant; without it the call only logs and returns.
        if (loginInfo == null || !loginInfo.getSoftModuleJson().contains("goods.manager.goodslist.barcode")) {
            LogUtils.f("商品编码查询条形码库权限未授权");
            return;
        }

        // Example: a 13-digit code starting with 69 is queried, while a 12-digit code or another
        // prefix returns silently.
        if (TextUtils.isEmpty(code) || !code.startsWith("69") || !(code.length() == 13 || code.length() == 14)) {
            LogUtils.f("商品编码不符合条形码查询库查询规则");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("BarCode", code);
        showLoading();
        NetClient.postJsonAsyn("GetBarCodeInfo", params, new NetClient.ResultCallback<BaseResult<BarCodeOutPutDto, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<BarCodeOutPutDto, String, String> key) {
                hideLoading();
                if (key != null && key.getData() != null) {
                    // A service or timed selection switches back to ordinary, which also clears
                    // the stock through setCurrentGoodType.
                    if (selectProductType != null && (!selectProductType.getTypeName().equals("普通商品") &&
                            !selectProductType.getTypeName().equals("多规格商品") && !selectProductType.getTypeName().equals("称重商品"))) {
                        etGoodStockInput.setEnabled(true);
                        setCurrentGoodType(commonBean); // 重置 为普通商品 ，条码商品 没有 区别
                    }
                    BarCodeOutPutDto dto = key.getData();
                    // Setting the name also regenerates the short code through the name watcher.
                    // The price is filled only when present, while the spec text is always
                    // overwritten.
                    etGoodNameInput.setText(dto.getGoodsName());
                    if (!TextUtils.isEmpty(dto.getPrice())) {
                        etGoodRetailPriceInput.setText(CommonUtils.deletePoopZero(dto.getPrice()));
                    }
                    etGoodSpecificationInput.setText(dto.getSpec());
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
            }
        });
    }

    private void scanGoodCode() {
        // The scanner opens only after the camera permission is granted, and its result comes back
        // under request 200.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描识别商品条码查找对应的商品信息", aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent(this, FullScreenScanActivity.class);
                intent.putExtra("barcode", true);
                startActivityForResult(intent, 200);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled child screens change nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Pack list result. It replaces packInfoList and rebuilds the used units and
                // codes.
                case 77: // 包装信息 列表 返回
                    if (data != null) {
                        LogUtils.d(" 包装信息 列表返回 ");
                        List<PackInfoBean> packInfoList = (ArrayList<PackInfoBean>) data.getSerializableExtra("addpackinfo");
                        this.packInfoList.clear();
                        // savePackUnitUsed runs even for a null list, which then clears the used
                        // units and codes.
                        savePackUnitUsed((ArrayList<PackInfoBean>) packInfoList); // 临时存储 单位 和 条码
                        if (packInfoList != null && packInfoList.size() > 0) {
                            this.packInfoList.addAll(packInfoList);
                            LogUtils.d("  重新载入 ");
                        }
                    }
                    break;
                case 200: // 扫描 条形码返回
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  result : " + result);
                        if (!TextUtils.isEmpty(result)) {
                            // A scanned code matching a pack barcode is rejected before touching
                            // the field. Otherwise it fills the code and runs the barcode lookup.
                            if (packHasUsedCode != null && packHasUsedCode.size() > 0) {
                                if (packHasUsedCode.contains(result)) { // 新增和编辑 条码都不能和 包装条码重复 这里的条码 尤其是 编辑
                                    ToastUtil.show("编码与包装信息条码重复！");
                                    return;
                                }
                            }
                            etGoodCodeInput.setText(result);
                            getProductFromBarcode(result);
                        }
                    }
                    break;
                case 1000: // 口味属性界面返回
                    if (data != null) {
                        List<FlavorBean> flavorList = (List<FlavorBean>) data.getSerializableExtra("flavorlist");
                        // The returned flavors replace tasteList entirely; a null or empty list
                        // leaves it empty.
                        tasteList.clear();
                        if (flavorList != null && flavorList.size() > 0) {
                            tasteList.addAll(flavorList);
                        }
                    }
                    break;
            }
        }
    }

    //---------------------------- 请求接口后 回调代码 区域----------------------------

    /**
     * 商品自定义字段
     */
    private void getCustomFiledsAndShow() {
        // The section stays hidden until at least one field row has been added.
        llCustomfields.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("CustomType", "2"); // 2是商品
        NetClient.postJsonAsyn("GetCustomFieldList", params, new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<CustomFieldBean>, String, String> key) {
                if (key != null && key.getData() != null && key.getData().size() > 0) {
                    for (CustomFieldBean customFieldBean : key.getData()) {
                        String custom_field_value = customFieldBean.getFieldValue();
                        String custom_field_fied_name = customFieldBean.getFieldName();
                        // Only fields with IsCustom 1 become rows. In edit mode a row is prefilled
                        // with the record's value whose FieldId matches; otherwise the value is
                        // empty.
                        if (customFieldBean.getIsCustom() == 1) {
                            String custom_field_value_value = "";
                            if (transeBean != null) { // theBean 的值 有的 没有值
                                List<MemCustomFieldBean> goodsCustomFieldList = transeBean.getGoodsCustomField();
                                if (goodsCustomFieldList != null && goodsCustomFieldList.size() > 0) {
                                    for (MemCustomFieldBean fieldBean : goodsCustomFieldList) {
                                        if (fieldBean.getFieldId().equals(customFieldBean.getId())) {
                                            custom_field_value_value = fieldBean.getFieldValue(); // 商品 自定义列表 就是这个，
                                            break;
                                        }
                                    }
                                }
                            }
                            createCustomField(customFieldBean.getId(), custom_field_fied_name, custom_field_value, customFieldBean.getFieldType(), customFieldBean.getIsRequired(), custom_field_value_value);
                        }
                    }
                    if (llCustomFields.getChildCount() > 0) {
                        llCustomfields.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    private void getGoodsClassList() {
        // Categories come from the local cache only. An empty cache leaves the dialog empty, and a
        // parse error is swallowed with the lists as far as they were filled.
        String cacheBeanStr = MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE");
        if (!TextUtils.isEmpty(cacheBeanStr)) {
            try {
                List<GoodsClassBean> cacheBean = JSON.parseArray(cacheBeanStr, GoodsClassBean.class);
                goodClassList.addAll(cacheBean);
                for (GoodsClassBean goodsClassBean : goodClassList) {
                    goodClassNameList.add(goodsClassBean.getClassName());
                }

                // In edit mode the record's category is shown and written into postParams, so no
                // dialog pick is needed.
                if (transeBean != null) {
                    for (GoodsClassBean bean : goodClassList) {
                        if (transeBean.getGoodsClass().equals(bean.getId())) {
                            tvGoodClassShow.setText(bean.getClassName());
                            postParams.put("GoodsClass", bean.getId());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取商品单位列表
     * <p>
     * 新增和修改 商品时的 商品单位选择
     */
    private void getGoodsUnitList() {
        // Weighed goods choose only between g and kg; this fixed list is ready before the server
        // reply.
        weightUnitNameList.add("g");
        weightUnitNameList.add("kg");
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("GetGoodsUnitList", params, new NetClient.ResultCallback<BaseResult<List<GoodsUnitBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsUnitBean>, String, String> key) {
                if (key != null && key.getData() != null && key.getData().size() > 0) {
                    List<GoodsUnitBean> goodsUnitBeans = key.getData();
                    // In add mode the first server unit is preset only when the reply has more
                    // than one unit and no unit is shown yet, so a weighed or timed preset stays.
                    if (transeBean == null) {
                        if (goodsUnitBeans.size() > 1 && TextUtils.isEmpty(tvGoodUnitsShow.getText().toString())) {
                            tvGoodUnitsShow.setText(goodsUnitBeans.get(0).getUnitName());
                        }
                    }
                    goodsUnitBeanList.addAll(goodsUnitBeans);
                    for (GoodsUnitBean goodsUnitBean : goodsUnitBeanList) {
                        goodsUnitNameList.add(goodsUnitBean.getUnitName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void getSupplierList() {
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("GetSupplierList", params, new NetClient.ResultCallback<BaseResult<List<SupplierBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SupplierBean>, String, String> key) {
                // Failures and empty replies leave the supplier dialog without entries.
                if (key != null && key.getData() != null && key.getData().size() > 0) {
                    List<SupplierBean> supplierBean = key.getData();
                    supplierBeanList.addAll(supplierBean);
                    for (SupplierBean supplierBean1 : supplierBeanList) {
                        supplierNameList.add(supplierBean1.getName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    /**
     * Finds the spec keys used by the first saved spec, in order 1 to 3, then loads the values for
     * each key. A value request triggers the auto-click once every key has values, when isAfterAction is set.
     */
    public void getGoodsSpecificationList(List<SpecsBean> allSpecsList, boolean hasloading, boolean isAfterAction) { // 根据规格 id 查找属性key
        Map<String, String> params = new HashMap<>();
        if (hasloading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetGoodsSpecsKeyList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> key) {
                if (hasloading) {
                    hideLoading();
                }
                // customSign records whether any keys came back; only a loader-driven call turns a
                // missing result into a toast.
                boolean customSign = false;
                if (key != null && key.getData() != null) {
                    List<GoodsSpecificationBean> goodsSpecificationBeanList = key.getData();
                    if (goodsSpecificationBeanList != null && goodsSpecificationBeanList.size() > 0) {
                        customSign = true;
                        specificationList = new ArrayList<>();
                        // Keys come from the first saved spec only. Each non-empty SpecsKeyID1 to
                        // 3 adds its matching key, so at most three keys are kept, in that order.
                        SpecsBean specsBean = allSpecsList.get(0); // 取第一个
                        // specsKeyID 可能为空

                        if (!TextUtils.isEmpty(specsBean.getSpecsKeyID1())) {
                            String specsKeyID1 = specsBean.getSpecsKeyID1();
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeanList) {
                                if (goodsSpecificationBean.getId().equals(specsKeyID1)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(specsBean.getSpecsKeyID2())) {
                            String specsKeyID2 = specsBean.getSpecsKeyID2();
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeanList) {
                                if (goodsSpecificationBean.getId().equals(specsKeyID2)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(specsBean.getSpecsKeyID3())) {
                            String specsKeyID3 = specsBean.getSpecsKeyID3();
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeanList) {
                                if (goodsSpecificationBean.getId().equals(specsKeyID3)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }

                        // The value requests run side by side. Each callback tests
                        // specsValuesLoaded, so the auto-click fires only once every key has
                        // values.
                        for (GoodsSpecificationBean goodsSpecificationBean : specificationList) {
                            getSpecsValueList(goodsSpecificationBean, hasloading, isAfterAction); // 最后一个属性的值加载完成后 再执行点击
                        }
                    }
                }
                if (customSign == false && hasloading) {
                    ToastUtil.show("暂无规格信息");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (hasloading) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private boolean specsValuesLoaded() {
        // Returns true when each key in specificationList has at least one value, and also when
        // the list is empty.
        for (GoodsSpecificationBean bean : specificationList) {
            if (bean.specsValueList == null || bean.specsValueList.size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the values for one spec key into specsValueList. When isAfterAction is set and every
     * key has values, it reopens the spec row click, which then finds the values and opens the selector.
     */
    private void getSpecsValueList(GoodsSpecificationBean goodsSpecificationBean, boolean hasloading, boolean isAfterAction) {
        Map<String, String> params = new HashMap<>();
        params.put("SpecsID", goodsSpecificationBean.getId());
        // Each key request shows and hides its own loader when hasloading is set.
        if (hasloading) { // 一个一个的显示 loading 看起来府多余
            showLoading();
        }
        NetClient.postJsonAsyn("GetGoodsSpecsValueList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> key) {
                if (hasloading) {
                    hideLoading();
                }
                boolean customSign = false;
                if (key != null && key.getData() != null && key.getData().size() > 0) {
                    customSign = true;
                    // Replaces this key's values with the reply. An empty reply leaves the
                    // previous list, initially null, so the auto-click cannot fire.
                    goodsSpecificationBean.specsValueList = new ArrayList<>();
                    goodsSpecificationBean.specsValueList.addAll(key.getData());
                    if (isAfterAction && specsValuesLoaded()) { // 根据规格 属性 和属性值，规格信息 自动带出 选择多属性跳转界面
                        // Calls the click handler directly. With all values loaded, the spec case
                        // skips reloading and starts GoodsSpecificationActivity.
                        onViewClicked(ll_good_specification);
                    }
                }
                if (customSign == false && hasloading) {
                    ToastUtil.show("暂无属性信息");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (hasloading) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
