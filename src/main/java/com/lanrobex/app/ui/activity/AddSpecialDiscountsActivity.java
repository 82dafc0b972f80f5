/*
 * Screen that adds one goods-class discount rule to a member level, or edits one chosen by index,
 * and then saves the level's whole rule list. onCreate reads the level id, the existing rules and
 * the edit index from the intent. It starts an asynchronous fetch of goods classes for the picker
 * and fills the form. Saving edits or appends the rule in the in-memory list, writes every rule
 * into a JSON array string and posts it with the level id. On success it returns the updated list
 * to the caller through setResult. Discounts are typed as percentages but stored as fractions.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 新增特殊折扣
 */
public class AddSpecialDiscountsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_good_class)
    TextView tvGoodClass;
    @BindView(R.id.genderqj)
    ImageView genderqj;
    @BindView(R.id.rrl_select_class)
    RoundRelativeLayout rrlSelectClass;
    @BindView(R.id.et_discount_percent)
    EditText etDiscountPercent;
    @BindView(R.id.bl)
    TextView bl;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    /**
     * goodclasslist holds the fetched class beans and goodslist their names in the same order, so
     * an index chosen in the dialog picks the matching bean.
     */
    private List<GoodsClassBean> goodclasslist = new ArrayList<>();
    ArrayList<String> goodslist = new ArrayList<>();
    /**
     * Id of the chosen class; it is empty until a class is picked or an edited rule supplies one,
     * and saving is refused while it is empty.
     */
    private String goodsClassId = "";      //商品分类id
    private String levelId = "";      //等级id
    /**
     * Index into specialDiscountBeans of the rule being edited, or -1 when adding; after an add it
     * is set to the new entry's index.
     */
    private int modifyIndex = -1;      //修改特殊折扣
    private ArrayList<ClassDiscountRulesBean> specialDiscountBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addspecial);
        ButterKnife.bind(this);
        // Without a level id only a toast is shown and setup stops here, so no classes are loaded,
        // the toolbar is not set up and no rule is copied into the form.
        if (TextUtils.isEmpty(levelId = getIntent().getStringExtra("levellId"))) {
            ToastUtil.show("未获取到等级ID");
            return;
        }
        // The rules arrive as an untyped list, and their elements are added to this activity's own
        // list, which is the list that is edited and handed back.
        ArrayList itemlist = (ArrayList) getIntent().getSerializableExtra("specialdiscount");   //特殊折扣
        if (itemlist != null) {
            specialDiscountBeans.addAll(itemlist);
        }
        // The caller must pass an index within the passed list, since iniview calls get with it.
        modifyIndex = getIntent().getIntExtra("modifyIndex", -1);
        getGoodsClassList();
        iniview();
    }

    private void iniview() {
        View bar = initToolbar(toolbar);
        TextView title = bar.findViewById(R.id.title);
        etDiscountPercent.setFilters(new InputFilter[]{new InputFilterMinMax(1, 0.0F, 100.0F)});
        if (modifyIndex != -1) {  //修改  特殊折扣
            title.setText("修改特殊折扣");
            ClassDiscountRulesBean item = specialDiscountBeans.get(modifyIndex);
            goodsClassId = item.getGoodsClassId();
            tvGoodClass.setText(item.getGoodsClassName());
            // Stored fractions are shown as percentages: a discount of 0.85 becomes 85.0 and is
            // formatted as "85.000" before being passed to CommonUtils.deletePoopZero.
            etDiscountPercent.setText(CommonUtils.deletePoopZero(String.format("%.3f", item.getDiscount()*100)));
            etDiscountPercent.setSelection(etDiscountPercent.length()); //将光标移至文字末尾

        } else {
            title.setText("新增特殊折扣");
        }

    }

    private void selecteClass() {

        new MaterialDialog.Builder(this)
                .title("请选择商品类型")
                .positiveText("确认")
                .items(goodslist)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        LogUtils.v("   " + text + "    " + goodclasslist.get(which).getClassName());
                        goodsClassId = goodclasslist.get(which).getId();
                        tvGoodClass.setText(text.toString());
                    }
                    //返回true 使选择成功
                    return true;
                })
                .show();


    }

    /**
     * 查询商品分类
     */
    private void getGoodsClassList() {
        Map<String, String> params = new HashMap<>();
        params.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassListByApp", params
                , new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> result) {
                        LogUtils.d("  成功了 ");
                        // A null or empty data list leaves both lists untouched, so the picker
                        // stays empty.
                        if (result.getData() != null && result.getData().size() > 0) {
                            goodclasslist.clear();
                            goodclasslist.addAll(result.getData());
                            for (int i = 0; i < result.getData().size(); i++) {
                                goodslist.add(result.getData().get(i).getClassName());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(msg);

                    }
                });
    }


    @OnClick({R.id.genderqj, R.id.rrl_select_class, R.id.tv_good_class, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.genderqj:
            case R.id.rrl_select_class:
            case R.id.tv_good_class:
                selecteClass();
                break;
            case R.id.rtv_save:
                if (TextUtils.isEmpty(goodsClassId)) {
                    ToastUtil.show("请选择商品分类");
                    return;
                }
                String discount = etDiscountPercent.getText().toString().trim();
                if (TextUtils.isEmpty(discount)) {
                    ToastUtil.show("请输入折扣比例");
                    return;
                }
                // Input that begins with a dot, such as ".5", is refused before parsing.
                if (discount.startsWith(".")) {
                    ToastUtil.show("输入错误");
                    return;
                }
                saveClassDiscouontRulesList(Double.parseDouble(discount));
                break;
            default:
                break;
        }
    }

    public void saveClassDiscouontRulesList(double discount) {
        //保存
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("LevelID", levelId);
        if (modifyIndex != -1) {  //修改特殊折扣
            // An out-of-range index skips the update, but the full list is still sent.
            if (modifyIndex < specialDiscountBeans.size()) {
                ClassDiscountRulesBean item = specialDiscountBeans.get(modifyIndex);
                item.setGoodsClassId(goodsClassId);
                item.setGoodsClassName(tvGoodClass.getText().toString());
                item.setDiscount(discount / 100);   //保存时转化为小数位
            }
        } else {  //新增折扣
            ClassDiscountRulesBean discountRulesBean = new ClassDiscountRulesBean();
            discountRulesBean.setGoodsClassId(goodsClassId);
            discountRulesBean.setGoodsClassName(tvGoodClass.getText().toString());
            discountRulesBean.setDiscount(discount / 100);   //保存时转化为小数位
            specialDiscountBeans.add(discountRulesBean);
            // Because modifyIndex now points at the new entry, a retry after a failed request
            // updates that entry instead of appending a second copy.
            modifyIndex = specialDiscountBeans.size() - 1;
        }
        //拼接特殊折扣
        String rules = "[";
        // Builds the JSON array by hand: a comma goes before every entry except the first, ids and
        // names are escaped with JSONObject.quote, and Discount is written as a bare number. One
        // rule with id 3, name A and discount 0.85 gives
        // [{"GoodsClassId":"3","GoodsClassName":"A","Discount":0.85}], and an empty list gives [].
        boolean isFirst = false;
        for (ClassDiscountRulesBean item : specialDiscountBeans) {
            if (!isFirst) {
                isFirst = true;
            } else {
                rules += ",";
            }
            rules += "{\"GoodsClassId\":" + JSONObject.quote(item.getGoodsClassId()) + ",\"GoodsClassName\":" + JSONObject.quote(item.getGoodsClassName()) + ",\"Discount\":" + Double.toString(item.getDiscount()) + "}";

        }
        rules += "]";

        // Every rule for the level is sent, not only the one just changed.
        params.put("Rules", rules);
        NetClient.postJsonAsyn("SaveClassDiscountRulesList", params,
                new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        ToastUtil.show("操作成功");
                        Intent itent = new Intent();
                        // The updated list goes back under the same "specialdiscount" key it
                        // arrived with. It was changed in place before the request, so after a
                        // failure the in-memory list already holds the edit.
                        itent.putExtra("specialdiscount", specialDiscountBeans);
                        setResult(RESULT_OK, itent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }
}
