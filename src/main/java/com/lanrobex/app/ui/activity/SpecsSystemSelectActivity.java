/*
 * Loads spec group templates from the server and shows those with at least one item as a tappable
 * list. The user can pick several of them to append to SpecsGroupActivity.specsGroupList. The
 * adapter toggles each bean's selected flag and redraws the list. The confirm handler counts the
 * selections and rejects them if the shared list would exceed five groups. Otherwise it blanks the
 * IDs on the chosen beans and their items, appends them, and finishes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.SpecsGroupSelectBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.FlowLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecsSystemSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_specs)
    ListView lvSpecs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * This list is passed to the adapter and refilled in place by onSuccess, never replaced.
     */
    private List<FlavorBean> specsList = new ArrayList<>();
    /**
     * Used by the adapter to inflate one chip view per template item.
     */
    private LayoutInflater layoutInflater;
    private SpecsGroupAdapter specsGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specs_groupselect);
        ButterKnife.bind(this);
        View toolbar1 = initToolbar(toolbar);
        TextView title=toolbar1.findViewById(butterknife.R.id.title);
        title.setText("选择规格组");
        layoutInflater = LayoutInflater.from(this);
        specsGroupAdapter = new SpecsGroupAdapter(this, specsList, R.layout.item_groupselect);
        lvSpecs.setAdapter(specsGroupAdapter);
        tvConfirm.setOnClickListener(view -> {
            // With no templates loaded, confirm only shows a toast saying there are no system spec
            // groups.
            if (specsList.size() > 0) {
                int count = 0;
                for (FlavorBean flavorBean : specsList) {
                    if (flavorBean.isSelected()) {
                        count++;
                    }
                }
                // For example, 3 groups already in the list plus 3 selected gives 6, which is over
                // 5, so the whole selection is refused and nothing is added.
                if (count + SpecsGroupActivity.specsGroupList.size() > 5) {
                    ToastUtil.show("规则组最多5个");
                    return;
                }
                for (FlavorBean flavorBean : specsList) {
                    if (flavorBean.isSelected()) {
                        flavorBean.setFlavorID("");
                        List<TasteItemBean> itemList = flavorBean.getItemList();
                        if (itemList != null && itemList.size() > 0) {
                            for (TasteItemBean tasteItemBean : itemList) {
                                tasteItemBean.setFlavorID("");
                                tasteItemBean.setFlavorValueID("");
                            }
                        }
                        // The beans are added as the same objects shown in this list, with their
                        // selected flag still set.
                        SpecsGroupActivity.specsGroupList.add(flavorBean);
                    }
                }
                finish();
            } else {
                ToastUtil.show("暂无系统规格组");
            }
        });
        // Requests page 1 with up to 1000 rows and an empty search key, so a single call fetches
        // up to 1000 templates.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("SearchKey", "");
        paramsMap.put("Page", "1");
        paramsMap.put("Rows", "1000");
        showLoading();
        NetClient.postJsonAsyn("GetGoodsFlavorTemplatePage", paramsMap,
                new NetClient.ResultCallback<BaseResult<SpecsGroupSelectBean, String, String>>() {
                    @Override
                    public void onSuccess(int type, BaseResult<SpecsGroupSelectBean, String, String> result) {
                        hideLoading();
                        // The list is cleared first, so each response replaces what was shown, and
                        // a null or empty response leaves the list empty.
                        specsList.clear();
                        if (result != null && result.getData() != null && result.getData().getList() != null
                                && result.getData().getList().size() > 0) {
                            for (FlavorBean flavorBean : result.getData().getList()) {
                                // Templates without items are dropped, so they are never shown or
                                // selectable.
                                if (flavorBean.getItemList() != null && flavorBean.getItemList().size() > 0) {
                                    specsList.add(flavorBean);
                                }
                            }
                        }
                        specsGroupAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int type, String errCode) {
                        hideLoading();
                        // The error code text is shown directly as a toast.
                        ToastUtil.show(errCode);
                    }
                });
    }

    class SpecsGroupAdapter extends CommonAdapter<FlavorBean> {

        public SpecsGroupAdapter(Context context, List<FlavorBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, FlavorBean flavorBean, int position) {
            FrameLayout flAll = (FrameLayout) holder.getView(R.id.fl_item);
            FrameLayout flSelect = (FrameLayout) holder.getView(R.id.fl_select);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvLimit = (TextView) holder.getView(R.id.tv_limit);
            FlowLayout llMarks = (FlowLayout) holder.getView(R.id.ll_marks);

            tvName.setText(flavorBean.getFlavorName());
            String limitStr = "";
            // For example, multiple selection with min 1 and max 3 shows "多选（1-3）", and min and
            // max both 0 shows "多选（不限）". Single selection shows the must or not-must label.
            if (flavorBean.getSelectType() == 1) {
                if (flavorBean.getMinSelectedItems() == 0 && flavorBean.getMaxSelectedItems() == 0) {
                    limitStr = "多选（不限）";
                } else {
                    limitStr = "多选（" + flavorBean.getMinSelectedItems() + "-" + flavorBean.getMaxSelectedItems() + "）";
                }
            } else {
                if (flavorBean.getIsMustBeSelected() == 1) {
                    limitStr = "单选（必选）";
                } else {
                    limitStr = "单选（非必选）";
                }
            }
            tvLimit.setText(limitStr);
            // Row views are reused, so the previous bean's chips are removed before this bean's
            // items are added.
            llMarks.removeAllViews();
            List<TasteItemBean> itemList = flavorBean.getItemList();
            if (itemList != null && itemList.size() > 0) {
                for (TasteItemBean itemBean : itemList) {
                    View view = layoutInflater.inflate(R.layout.item_flow_group, null);
                    TextView tvSpecs = view.findViewById(R.id.tv_specs);
                    // The price is appended only when positive, with the currency mark and
                    // CommonUtils formatting.
                    if (itemBean.getItemPrice() > 0) {
                        tvSpecs.setText(itemBean.getItemName() + " (" + CommonUtils.getRMBMark() + CommonUtils.showDouble(itemBean.getItemPrice(), true) + ")");
                    } else {
                        tvSpecs.setText(itemBean.getItemName());
                    }
                    llMarks.addView(view);
                }
            }
            if (flavorBean.isSelected()) {
                flSelect.setVisibility(View.VISIBLE);
            } else {
                flSelect.setVisibility(View.GONE);
            }
            // A tap flips the flag and redraws every row, so each fl_select overlay matches its
            // bean.
            flAll.setOnClickListener(view -> {
                if (flavorBean.isSelected()) {
                    flavorBean.setSelected(false);
                } else {
                    flavorBean.setSelected(true);
                }
                notifyDataSetChanged();
            });
        }
    }
}
