/*
 * Shows and edits the special discounts of one level, where each rule pairs a goods class with a
 * discount. The list arrives in the intent, and additions and edits happen in
 * AddSpecialDiscountsActivity, whose returned list replaces the local one. Deletions are saved
 * here by posting every remaining rule to the server and then removing the item locally.
 * dataChanged records whether either path changed the list, and only then does the finish action
 * hand the list and the caller's levelIndex back as the activity result.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesBean;
import com.lanrobex.app.ui.adapter.SpecialDiscountAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialDiscountActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    SpecialDiscountAdapter specialDiscountAdapter;
    /**
     * The adapter is built on this list, and the code changes it in place (clear, addAll, remove)
     * rather than replacing it before each notifyDataSetChanged.
     */
    ArrayList<ClassDiscountRulesBean> specialDiscountBeans = new ArrayList<>();
    private boolean dataChanged = false;
    private String levelId = "";
    /**
     * Defaults to -1 when the caller sends no index; it is not used here, only echoed back in the
     * result.
     */
    private int levelIndex = -1;  // 级别索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialdiscount);
        ButterKnife.bind(this);

        // The extra key is spelled "levellId", and the caller and AddSpecialDiscountsActivity use
        // the same spelling.
        levelId = getIntent().getStringExtra("levellId");
        levelIndex = getIntent().getIntExtra("levelIndex", -1);
        List<ClassDiscountRulesBean> discountRulesBeanList = (List<ClassDiscountRulesBean>) getIntent().getSerializableExtra("specialdiscount");
        // A missing list leaves the collection empty, and the adapter then shows the no-data view.
        if (discountRulesBeanList != null) {
            specialDiscountBeans.addAll(discountRulesBeanList);
        }
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(R.id.title);
        textView.setText("特殊折扣");

        LinearLayout linearLayout1 = view.findViewById(R.id.ll_finsh_op);
        // When nothing changed no result is set, so the caller gets the default canceled result
        // and keeps its own list.
        linearLayout1.setOnClickListener(v -> {
            if (dataChanged) {
                Intent intent = new Intent();
                intent.putExtra("levelIndex", levelIndex);
                intent.putExtra("specialdiscount", specialDiscountBeans);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });

        LinearLayout right_lay_two = view.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);
        ImageView right_img_two = view.findViewById(R.id.right_img_two);
        right_img_two.setImageResource(R.mipmap.add);
        right_lay_two.setOnClickListener(v -> {
            // Adding and editing share request code 201; the edit path differs only by the extra
            // modifyIndex, and both send the full current list.
            startActivityForResult(new Intent(SpecialDiscountActivity.this, AddSpecialDiscountsActivity.class)
                    .putExtra("levellId", levelId)
                    .putExtra("specialdiscount", specialDiscountBeans), 201);
        });

        specialDiscountAdapter = new SpecialDiscountAdapter(R.layout.specialdiscount_item, specialDiscountBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(specialDiscountAdapter);
        specialDiscountAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        specialDiscountAdapter.notifyDataSetChanged();
        specialDiscountAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.del: {
                    ClassDiscountRulesBean item = specialDiscountBeans.get(position);
                    // Only confirming runs the save; the local list is left unchanged until the
                    // server accepts the deletion.
                    new MaterialDialog.Builder(SpecialDiscountActivity.this)
                            .title("是否删除特殊折扣" + item.getGoodsClassName() + "?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> saveClassDiscouontRulesList(item))
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                }
                break;
                case R.id.modify: {
                    startActivityForResult(new Intent(SpecialDiscountActivity.this, AddSpecialDiscountsActivity.class)
                            .putExtra("levellId", levelId)
                            .putExtra("specialdiscount", specialDiscountBeans)
                            .putExtra("modifyIndex", position), 201);
                }
                break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Results with other request codes, a non-OK code or no list are ignored, and dataChanged
        // stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            if (data != null) {
                List<ClassDiscountRulesBean> discountRulesBeanList = (List<ClassDiscountRulesBean>) data.getSerializableExtra("specialdiscount");
                if (discountRulesBeanList != null) {
                    dataChanged = true;
                    specialDiscountBeans.clear();
                    specialDiscountBeans.addAll(discountRulesBeanList);
                    specialDiscountAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends the whole rule list minus the deleted item as a JSON array string under "Rules", then
     * removes the item locally only on success.
     */
    public void saveClassDiscouontRulesList(ClassDiscountRulesBean deleteDiscountRulesBean) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("LevelID", levelId);
        // Despite its name, the flag becomes true once one rule has been written, so a comma goes
        // before every later rule.
        boolean first = false;
        String rules = "[";
        for (ClassDiscountRulesBean item : specialDiscountBeans) {
            // Compares by reference, so only that exact object is skipped and another rule with
            // equal values is still sent.
            if (item != deleteDiscountRulesBean) {
                if (first) {
                    rules = rules + ",";
                } else {
                    first = true;
                }
                // Strings are escaped by JSONObject.quote and the discount is written as a bare
                // number, e.g. {"GoodsClassId":"12","GoodsClassName":"Tea","Discount":8.5}.
                String itemStr = "{\"GoodsClassId\":" + JSONObject.quote(String.valueOf(item.getGoodsClassId())) + ",\"GoodsClassName\":" + JSONObject.quote(String.valueOf(item.getGoodsClassName())) + ",\"Discount\":" + Double.toString(item.getDiscount()) + "}";
                rules = rules + itemStr;
            }
        }
        rules = rules + "]";
        map.put("Rules", rules);

        NetClient.postJsonAsyn("SaveClassDiscountRulesList", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("删除成功");
                dataChanged = true;
                // Marking the change makes the finish action return the shortened list to the
                // caller.
                specialDiscountBeans.remove(deleteDiscountRulesBean);
                specialDiscountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

}
