/*
 * Builds one header row and one input row for each combination of the selected specification
 * values, up to three dimensions deep, and fills each combination's prices, number and stock from
 * values entered earlier or, failing that, from the full spec list passed in the intent. onCreate
 * reads the good code, builds all rows in initView and starts an asynchronous supplier load. Two
 * lists share state: selectedSpecificationBean holds one SelectedSpecificationBean per
 * combination, and goodsSpecificationBean holds the adapter's rows, two per combination, each
 * pointing back to it. The user can batch-fill values, delete combinations that are not locked,
 * and pick a supplier. saveData then checks numbers and supplier and hands the combinations to
 * AddcommodityActivity through static fields.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.lanrobex.app.ui.adapter.AddGoodsSpecificationAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.SnowflakeIDUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddGoodsSpecificationActivity extends BaseActivity {

    // 列表展示的规格条目
    List<GoodsSpecificationEntity> goodsSpecificationBean = new ArrayList<>();
    // 选择规格信息列表
    ArrayList<SelectedSpecificationBean> selectedSpecificationBean = new ArrayList<>();
    @BindView(R.id.rv_goodsspecification)
    RecyclerView rvGoodsspecification;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initView over goodsSpecificationBean, so any change to that list has to be
     * followed by notifyDataSetChanged.
     */
    AddGoodsSpecificationAdapter goodsSpecificationAdapter = null;
    @BindView(R.id.tv_supplier_value)
    TextView tvSupplierValue;

    /**
     * Stays null until the user picks a supplier or a combination matched from earlier values
     * carries one; saveData writes it onto every combination.
     */
    private String selectedSupplierID = null;
    private String selectedSupplierName = null;
    /**
     * Both lists are filled together by getSupplierList in the same order, so the dialog's item
     * index selects the matching SupplierBean; before the response arrives both are empty.
     */
    private List<String> supplierNameList = new ArrayList<>();
    private List<SupplierBean> supplierBeanList = new ArrayList<>();

    /**
     * Compared in saveData against every spec number; a null or empty code skips that check.
     */
    private String goodCode = "";
    /**
     * Keeps the dimension list from the intent as received and passes it back through
     * AddcommodityActivity.selectedShowSpecification; it stays null when the extra is missing or
     * empty.
     */
    private ArrayList<SelectedSpecificationBean> selectedSpecification = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgoodsspecificatio);
        ButterKnife.bind(this);
        goodCode = getIntent().getStringExtra("goodCode");
        initView();
        // The request is asynchronous, so the supplier dialog can open with no items if it is
        // tapped before the response arrives.
        getSupplierList();
    }

    private void initView() {
        View toolbarLeft = initToolbar(toolbar);
        TextView toolbar_name = toolbarLeft.findViewById(R.id.title);
        toolbar_name.setText("货号/价格/库存设置");

        // The right-hand toolbar area is made visible and opens the batch-setting dialog below.
        LinearLayout ll_right_lay = toolbarLeft.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = toolbarLeft.findViewById(R.id.tv_righttitle);
        ll_right_lay.setVisibility(View.VISIBLE);
        tv_righttitle.setText("批量设置");

        ll_right_lay.setOnClickListener(v -> {


            // A new dialog and set of input fields is built on each tap, so nothing typed earlier
            // carries over.
            MDialog dialog = new MDialog(this, R.style.MyDialog);
            dialog.show();
            final Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_batchsetgoodsspecification);
            final EditText et_purchaseprice = (EditText) window.findViewById(R.id.et_purchaseprice);
            final EditText et_saleseprice = (EditText) window.findViewById(R.id.et_saleseprice);
            final EditText et_memberprice = (EditText) window.findViewById(R.id.et_memberprice);
            final EditText et_initstock = (EditText) window.findViewById(R.id.et_initstock);
            final SwitchButton sb_batchcreatenumber = window.findViewById(R.id.sb_batchcreatenumber);
            sb_batchcreatenumber.setChecked(true);

            final RoundTextView cancle = (RoundTextView) window.findViewById(R.id.cancel);
            final RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);

            // The same filter array is applied to the three price fields; the stock field gets
            // none.
            EditInputFilter[] filters = {
                    new EditInputFilter(0.0, 9, 0, 2)
            };
            et_purchaseprice.setFilters(filters);
            et_saleseprice.setFilters(filters);
            et_memberprice.setFilters(filters);
            // Parses the four fields again for each combination. A blank or unparsable field
            // becomes 0 and still overwrites the value, e.g. purchase "12.5" with sales blank
            // gives xPrice 12.5 and price 0 on every combination.
            ok.setOnClickListener(v1 -> {

                String purchaseprice = et_purchaseprice.getText().toString().trim();
                String saleseprice = et_saleseprice.getText().toString().trim();
                String memberprice = et_memberprice.getText().toString().trim();
                String initstock = et_initstock.getText().toString().trim();
                // With the switch on, which is its initial state, one generator serves the whole
                // loop and each combination's spec number is replaced by its next id; with it off,
                // existing numbers are kept.
                SnowflakeIDUtil snowflakeIDUtil = sb_batchcreatenumber.isChecked() ? new SnowflakeIDUtil(0L, 0L) : null;
                for (SelectedSpecificationBean specificationBean : selectedSpecificationBean) {
                    if (snowflakeIDUtil != null) {
                        long l = snowflakeIDUtil.nextId();
                        specificationBean.specsBean.setSpecsNo(Long.toString(l));
                    }
                    double purchase = 0.0;
                    double sales = 0.0;
                    double member = 0.0;
                    int stock = 0;
                    try {
                        purchase = Double.valueOf(purchaseprice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        sales = Double.valueOf(saleseprice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        member = Double.valueOf(memberprice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        stock = Integer.valueOf(initstock);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    specificationBean.specsBean.setXPrice(purchase);
                    specificationBean.specsBean.setPrice(sales);
                    specificationBean.specsBean.setSpecials(member);
                    // Stock is written only to combinations whose isModify is false; those locked
                    // by a match in the full spec list keep their stock.
                    if (!specificationBean.specsBean.isModify) {
                        specificationBean.specsBean.setStockNum(stock);
                    }
                }
                // The rows reference the same SpecsBean objects that were just changed, so a
                // single refresh shows all new values.
                goodsSpecificationAdapter.notifyDataSetChanged();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            });
            // Cancel only closes the dialog; nothing has been written at that point.
            cancle.setOnClickListener(v12 -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        });

        // The adapter takes the input-row layout, the header layout and the shared row list.
        goodsSpecificationAdapter = new AddGoodsSpecificationAdapter(R.layout.goodsspecification_inputitem, R.layout.goodsspecification_item_header, goodsSpecificationBean);
        rvGoodsspecification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoodsspecification.setAdapter(goodsSpecificationAdapter);
        goodsSpecificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.v_delete:
                    //删除一个规格
                    SelectedSpecificationBean editBean = goodsSpecificationBean.get(position).goodsSpecificationBean;
                    // Only combinations with isModify false can be deleted; taps on locked ones do
                    // nothing.
                    if (!editBean.specsBean.isModify) {//不是修改后的
                        // The header sits at position and its input row at position + 1. The later
                        // index is removed first so position still points at the header, e.g. rows
                        // [H0, I0, H1, I1] deleting at 2 removes I1 then H1.
                        goodsSpecificationBean.remove(position + 1);
                        goodsSpecificationBean.remove(position);
                        selectedSpecificationBean.remove(editBean);
                        // Deleting the last combination closes the screen without saving or
                        // setting a result.
                        if (selectedSpecificationBean.size() == 0) {
                            finish();
                        } else {
                            goodsSpecificationAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        });

        // Three extras: the full spec list, the values entered on an earlier visit, and the chosen
        // dimensions, each with a value list whose isSelected flags mark the chosen values.
        ArrayList<SpecsBean> specsList = (ArrayList<SpecsBean>) getIntent().getSerializableExtra("AllSpecsList");
        ArrayList<SelectedSpecificationBean> specificationValueList = (ArrayList<SelectedSpecificationBean>) getIntent().getSerializableExtra("SelectedSpecificationValue");
        ArrayList<SelectedSpecificationBean> selectedSpecificationBeen = (ArrayList<SelectedSpecificationBean>) getIntent().getSerializableExtra("SelectedSpecification");
        //根据选中的规格名称以及它下面的规格值组合出来一个集合
        if (selectedSpecificationBeen != null) {
            if (selectedSpecificationBeen.size() > 0) {
                selectedSpecification = selectedSpecificationBeen;
                List<SelectedSpecificationBean> selectedSpecificationBeen1 = selectedSpecificationBeen.get(0).specificationValueList;
                if (selectedSpecificationBeen1 != null) {
                    for (SelectedSpecificationBean specificationBean1 : selectedSpecificationBeen1) {
                        if (specificationBean1.isSelected) {
                            // With a single dimension each selected value is its own combination.
                            if (selectedSpecificationBeen.size() == 1) {
                                createGoodsSpecification(specificationBean1, null,
                                        null, specsList, specificationValueList);
                            } else {
                                List<SelectedSpecificationBean> selectedSpecificationBeen2 = selectedSpecificationBeen.get(1).specificationValueList;
                                if (selectedSpecificationBeen2 != null) {
                                    for (SelectedSpecificationBean specificationBean2 : selectedSpecificationBeen2) {
                                        if (specificationBean2.isSelected) {
                                            if (selectedSpecificationBeen.size() == 2) {
                                                createGoodsSpecification(specificationBean1, specificationBean2,
                                                        null, specsList, specificationValueList);
                                            } else {
                                                List<SelectedSpecificationBean> selectedSpecificationBeen3 = selectedSpecificationBeen.get(2).specificationValueList;
                                                if (selectedSpecificationBeen3 != null) {
                                                    for (SelectedSpecificationBean specificationBean3 : selectedSpecificationBeen3) {
                                                        if (specificationBean3.isSelected) {
                                                            createGoodsSpecification(specificationBean1, specificationBean2,
                                                                    specificationBean3, specsList, specificationValueList);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // One refresh after all rows have been added, rather than one per combination.
            goodsSpecificationAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 根据选中的规格创造出一个对象   界面展示
     * 界面内的规格值   真正提交的规格信息
     *
     * @param specificationBean1       规格1
     * @param specificationBean2       规格2
     * @param specificationBean3       规格3
     * @param specsList                全部规格信息
     * @param selectedSpecificationBen 界面内的规格值
     */
    private void createGoodsSpecification(SelectedSpecificationBean specificationBean1, SelectedSpecificationBean specificationBean2,
                                          SelectedSpecificationBean specificationBean3, ArrayList<SpecsBean> specsList, ArrayList<SelectedSpecificationBean> selectedSpecificationBen) {
        // A new SpecsBean is always created, so matched data is copied field by field and the
        // source objects are not shared.
        SpecsBean specsBean = new SpecsBean();
        // Value ids are joined with "_" and display names with "|", e.g. ids a and b with values
        // Red and S give "a_b" and "Red|S".
        String compund_id = "";
        String comp_name = "";
        if (specificationBean1 != null) {
            compund_id = specificationBean1.Id;
            comp_name = specificationBean1.SpecsValue;
            specsBean.setSpecsKeyID1(specificationBean1.SpecsId);
            specsBean.setSpecsValueID1(specificationBean1.Id);
        }
        if (specificationBean2 != null) {
            compund_id = compund_id + "_" + specificationBean2.Id;
            comp_name = comp_name + "|" + specificationBean2.SpecsValue;
            specsBean.setSpecsKeyID2(specificationBean2.SpecsId);
            specsBean.setSpecsValueID2(specificationBean2.Id);
        }
        if (specificationBean3 != null) {
            compund_id = compund_id + "_" + specificationBean3.Id;
            comp_name = comp_name + "|" + specificationBean3.SpecsValue;
            specsBean.setSpecsKeyID3(specificationBean3.SpecsId);
            specsBean.setSpecsValueID3(specificationBean3.Id);
        }
        // Earlier entered values are searched first, and the first match wins. An entry with three
        // value ids needs all three to equal this combination's; one with two needs the first two
        // to match; one with only the first needs it to match and this combination to have no
        // second. Entries without a first id are skipped.
        SpecsBean findSpecsBean = null;
        if (selectedSpecificationBen != null) {
            for (SelectedSpecificationBean seBean : selectedSpecificationBen) {
                SpecsBean innerSpecsBean = seBean.specsBean;
                if (innerSpecsBean.getSpecsValueID1() != null) {
                    if (innerSpecsBean.getSpecsValueID2() != null) {
                        if (innerSpecsBean.getSpecsValueID3() != null) {
                            if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() != null && specsBean.getSpecsValueID3() != null
                                    && specsBean.getSpecsValueID1().equals(innerSpecsBean.getSpecsValueID1())
                                    && specsBean.getSpecsValueID2().equals(innerSpecsBean.getSpecsValueID2())
                                    && specsBean.getSpecsValueID3().equals(innerSpecsBean.getSpecsValueID3())) {
                                findSpecsBean = innerSpecsBean;
                                break;
                            }
                        } else {
                            if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() != null &&
                                    specsBean.getSpecsValueID1().equals(innerSpecsBean.getSpecsValueID1())
                                    && specsBean.getSpecsValueID2().equals(innerSpecsBean.getSpecsValueID2())) {
                                findSpecsBean = innerSpecsBean;
                                break;
                            }
                        }
                    } else {
                        if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() == null && specsBean.getSpecsValueID1().equals(innerSpecsBean.getSpecsValueID1())) {
                            findSpecsBean = innerSpecsBean;
                            break;
                        }
                    }
                }
            }
            // A match from earlier values restores everything, including stock, supplier and its
            // isModify flag.
            if (findSpecsBean != null) {
                specsBean.setIsEnable(findSpecsBean.getIsEnable());
                specsBean.isModify = findSpecsBean.isModify;
                specsBean.hasInitStock = findSpecsBean.hasInitStock;
                specsBean.setId(findSpecsBean.getId());
                specsBean.setSpecsNo(findSpecsBean.getSpecsNo());
                specsBean.setPrice(findSpecsBean.getPrice());
                specsBean.setXPrice(findSpecsBean.getXPrice());
                specsBean.setSpecials(findSpecsBean.getSpecials());
                specsBean.setStockNum(findSpecsBean.getStockNum());
                specsBean.setSupplierId(findSpecsBean.getSupplierId());
                specsBean.setSupplierName(findSpecsBean.getSupplierName());

                // While no supplier is set, each match sets it, so the first matched entry that
                // carries a supplier id decides the preselected supplier.
                if (selectedSupplierID == null) {//初始化 优先选中的供应商
                    selectedSupplierID = findSpecsBean.getSupplierId();
                    selectedSupplierName = findSpecsBean.getSupplierName();
                    tvSupplierValue.setText(selectedSupplierName);
                }
            }
        }

        // Falls back to the full spec list using the same matching rules.
        if (findSpecsBean == null) {
            if (specsList != null) {
                for (SpecsBean seBean : specsList) {
                    if (seBean.getSpecsValueID1() != null) {
                        if (seBean.getSpecsValueID2() != null) {
                            if (seBean.getSpecsValueID3() != null) {
                                if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() != null && specsBean.getSpecsValueID3() != null
                                        && specsBean.getSpecsValueID1().equals(seBean.getSpecsValueID1())
                                        && specsBean.getSpecsValueID2().equals(seBean.getSpecsValueID2())
                                        && specsBean.getSpecsValueID3().equals(seBean.getSpecsValueID3())) {
                                    findSpecsBean = seBean;
                                    break;
                                }
                            } else {
                                if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() != null &&
                                        specsBean.getSpecsValueID1().equals(seBean.getSpecsValueID1())
                                        && specsBean.getSpecsValueID2().equals(seBean.getSpecsValueID2())) {
                                    findSpecsBean = seBean;
                                    break;
                                }
                            }
                        } else {
                            if (specsBean.getSpecsValueID1() != null && specsBean.getSpecsValueID2() == null && specsBean.getSpecsValueID1().equals(seBean.getSpecsValueID1())) {
                                findSpecsBean = seBean;
                                break;
                            }
                        }
                    }
                }
                if (findSpecsBean != null) {
                    specsBean.setIsEnable(findSpecsBean.getIsEnable());
                    // A match here locks the combination against deletion and batch stock changes.
                    // Stock and supplier are not copied from the match.
                    specsBean.isModify = true;
                    specsBean.hasInitStock = findSpecsBean.hasInitStock;
                    specsBean.setId(findSpecsBean.getId());
                    specsBean.setSpecsNo(findSpecsBean.getSpecsNo());
                    specsBean.setPrice(findSpecsBean.getPrice());
                    specsBean.setXPrice(findSpecsBean.getXPrice());
                    specsBean.setSpecials(findSpecsBean.getSpecials());
                }
            }
        }
        // The combination's index in selectedSpecificationBean, recorded on both of its rows.
        int num = selectedSpecificationBean.size();
        SelectedSpecificationBean newSpecificationBean = new SelectedSpecificationBean();
        newSpecificationBean.Id = compund_id;
        newSpecificationBean.SpecsName = comp_name;//界面展示值
        newSpecificationBean.specsBean = specsBean;
        selectedSpecificationBean.add(newSpecificationBean);

        // The header row (true) carries the display name and the modify and enable flags. Both
        // rows reference newSpecificationBean, the same object added to selectedSpecificationBean,
        // which saveData reads.
        GoodsSpecificationEntity entity = new GoodsSpecificationEntity(true, comp_name);
        entity.dataIndex = num;
        entity.isModify = specsBean.isModify;
        entity.setIsEnable(specsBean.getIsEnable());
        entity.goodsSpecificationBean = newSpecificationBean;
        goodsSpecificationBean.add(entity);

        GoodsSpecificationEntity entity1 = new GoodsSpecificationEntity(false);
        entity1.dataIndex = num;
        entity1.goodsSpecificationBean = newSpecificationBean;
        goodsSpecificationBean.add(entity1);
    }

    /**
     * ButterKnife routes both the supplier row and the save button to this method.
     */
    @OnClick({R.id.rl_supplier, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_supplier: //供应商

                new MaterialDialog.Builder(this)
                        .title("选择供应商")
                        .positiveText("确认")
                        .items(supplierNameList)
                        .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                            // An empty selection leaves the current supplier unchanged.
                            if (!TextUtils.isEmpty(text)) {
                                SupplierBean supplierBean = supplierBeanList.get(which);
                                selectedSupplierID = supplierBean.getId();
                                selectedSupplierName = supplierBean.getName();
                                LogUtils.v("   " + text + "    " + selectedSupplierName);
                                tvSupplierValue.setText(text.toString());
                            }
                            return true;
                        })
                        .show();

                break;
            case R.id.rtv_save:
                saveData();
                break;
        }
    }

    private void saveData() {
        // The same flag marks failure for both validation passes and is reset between them.
        boolean isempty = false;
        // Saving is blocked if any combination's spec number equals the good code; combinations
        // without a SpecsBean are skipped, and an empty number is not compared.
        for (SelectedSpecificationBean selectedBean : selectedSpecificationBean) {
            if (selectedBean.specsBean == null) continue;
            //商品编号不能与货号重复
            if (!TextUtils.isEmpty(goodCode) && !TextUtils.isEmpty(selectedBean.specsBean.getSpecsNo())) {
                if (goodCode.equals(selectedBean.specsBean.getSpecsNo())) {
                    isempty = true;
                    break;
                }
            }

        }
        if (isempty) {
            ToastUtil.show("货号不能与商品编号重复");
            return;
        }

        // 供应商校验
        isempty = false;
        // With a supplier chosen, it is written onto every combination. Without one, saving is
        // blocked as soon as a combination lacks hasInitStock and has stock above 0, e.g. stock 5
        // with hasInitStock false shows the prompt.
        for (SelectedSpecificationBean selectedBean : selectedSpecificationBean) {
            if (selectedBean.specsBean == null) continue;
            if (!TextUtils.isEmpty(selectedSupplierID)) {
                selectedBean.specsBean.setSupplierId(selectedSupplierID);
                selectedBean.specsBean.setSupplierName(selectedSupplierName);
            } else {
                if (!selectedBean.specsBean.hasInitStock && selectedBean.specsBean.getStockNum() > 0) { //有库存 必须选择供应商
                    isempty = true;
                    break;
                }
            }
        }

        if (isempty) {
            ToastUtil.show("请选择供应商");
            return;
        }

        //规格确认完成后关闭前面的规格添加页面
        AddcommodityActivity.selectedSpecification = selectedSpecificationBean;
        AddcommodityActivity.selectedShowSpecification = selectedSpecification;
        NewNakeApplication.getInstance().setQuitActivity(null, false, false);
        // RESULT_OK tells the caller to read those static fields.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 获取供应商信息列表
     */
    private void getSupplierList() {
        // The supplier list request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        NetClient.postJsonAsyn("GetSupplierList", params, new NetClient.ResultCallback<BaseResult<List<SupplierBean>, String, String>>() {
            @Override
            public void onSuccess(int status, BaseResult<List<SupplierBean>, String, String> response) {
                LogUtils.d("  成功了 ");
                // Called once from onCreate, so both lists start empty and end up index-aligned;
                // an empty or null response leaves them empty.
                if (response.getData() != null && response.getData().size() > 0) {
                    supplierBeanList.addAll(response.getData());
                    for (SupplierBean supplierBean : supplierBeanList) {
                        supplierNameList.add(supplierBean.getName());
                    }
                }

            }

            @Override
            public void onFailure(int status, String response) {
                // On failure the server message is shown and the supplier dialog will list
                // nothing.
                ToastUtil.show(response);
            }
        });
    }
}
