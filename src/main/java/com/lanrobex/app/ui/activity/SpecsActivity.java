/*
 * Edits the values of one specification group taken from the static group list in
 * SpecsGroupActivity, chosen by the "position" extra. The values are copied into a local list that
 * backs a swipeable ListView. Adding and editing go through SpecsAddActivity with request codes
 * 1000 and 2000, and the results are merged back in onActivityResult. Confirming checks that the
 * list is non-empty and has no repeated names, then stores the local list on the shared
 * FlavorBean, which is how SpecsGroupActivity sees the change when it resumes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_specs)
    ListView lvSpecs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private SpecsAdapter specsAdapter;
    /**
     * Index in specsList of the row whose edit button was tapped last. onActivityResult for
     * request 2000 replaces the element at this index, so it must be set before the edit screen
     * starts. Adapter positions equal list indexes because the adapter wraps specsList itself.
     */
    private int currentEditPosition = 0;
    /**
     * Working copy of the group's values and the adapter's backing list. Additions, removals and
     * replacements reach the group only when confirm passes validation.
     */
    private List<TasteItemBean> specsList = new ArrayList<>();
    /**
     * The group's maximum number of default-selected values, read from the FlavorBean and passed
     * to SpecsAddActivity, where 0 turns the limit check off.
     */
    private int maxMR = 0;
    /**
     * True for a single-choice group. Then no limit extras are sent, and a returned default value
     * clears the flag on every other value, so at most one stays default.
     */
    private boolean singleGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specs_item);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);

        LinearLayout llRight = view.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = view.findViewById(R.id.tv_righttitle);
        llRight.setVisibility(View.VISIBLE);
        tvRightTitle.setText("新增规格值");
        llRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Caps a group at 20 values before the add screen is opened.
                if (specsList.size() >= 20) {
                    ToastUtil.show("每个规格组内规格值最多20个");
                } else {
                    Intent intent = new Intent();
                    if (!singleGroup) {
                        // For multi-choice groups, counts the values already marked default so
                        // SpecsAddActivity can refuse one more beyond maxMR. For example, 2 marked
                        // with maxMR 2 gives 2 + 1 > 2, and the add is refused.
                        int alreadySelectMR = 0;
                        if (specsList != null && specsList.size() > 0) {
                            for (TasteItemBean itemBean : specsList) {
                                if (itemBean.getIsSelected() == 1) {
                                    alreadySelectMR++;
                                }
                            }
                        }
                        intent.putExtra("alreadySelectMR", alreadySelectMR);
                        intent.putExtra("maxMR", maxMR);
                    }
                    intent.setClass(SpecsActivity.this, SpecsAddActivity.class);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        specsAdapter = new SpecsAdapter(this, specsList, R.layout.item_specsvalue);
        lvSpecs.setAdapter(specsAdapter);
        // Reading the group and wiring confirm share one try block. An exception here, such as a
        // position outside the static list, is printed and the screen is closed, since there is
        // no group to edit.
        try {
            singleGroup = getIntent().getBooleanExtra("singleGroup", false);
            int position = getIntent().getIntExtra("position", 0);
            // Holds a reference to the shared group object, so setItemList on confirm changes the
            // entry that SpecsGroupActivity displays.
            final FlavorBean flavorBean = SpecsGroupActivity.specsGroupList.get(position);
            if (flavorBean != null) {
                maxMR = flavorBean.getMaxSelectedItems();
                if (!TextUtils.isEmpty(flavorBean.getFlavorName())) {
                    title.setText(flavorBean.getFlavorName());
                }
                List<TasteItemBean> valueList = flavorBean.getItemList();
                if (valueList != null && valueList.size() > 0) {
                    // Copies the element references into the working list rather than adopting the
                    // group's own list.
                    specsList.addAll(valueList);
                }
                // Needed because the list is filled after the adapter was attached.
                specsAdapter.notifyDataSetChanged();
                tvConfirm.setOnClickListener(v -> {
                    if (specsList.size() == 0) {
                        ToastUtil.show("规格组内规格值不能为空");
                        return;
                    }
                    // Each name is counted against the whole list, itself included, so a count of
                    // 2 or more means a repeat. For names A, B, A, the first A already counts 2
                    // and the loop stops.
                    boolean isDuplicate = false;
                    for (TasteItemBean taste : specsList) {
                        String itemName = taste.getItemName();
                        int duplicateCount = 0;
                        for (TasteItemBean itemBean : specsList) {
                            if (itemName.equals(itemBean.getItemName())) {
                                duplicateCount++;
                            }
                        }
                        if (duplicateCount >= 2) {
                            isDuplicate = true;
                            break;
                        }
                    }
                    if (isDuplicate) {
                        ToastUtil.show("同规格下商品规格值不能重复");
                        return;
                    }
                    // Hands the working list to the group, so from here the group and this screen
                    // share one list.
                    flavorBean.setItemList(specsList);
                    finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows whenever the screen returns to the foreground.
        specsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are handled; a cancelled add or edit leaves the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {//新增规格值
                if (data != null) {
                    TasteItemBean taste = (TasteItemBean) data.getSerializableExtra("item");
                    if (taste != null) {
                        // In a single-choice group, a new default value first clears the flag on
                        // all existing values, so the new one becomes the only default.
                        if (singleGroup && taste.getIsSelected() == 1) {
                            for (TasteItemBean itemBean : specsList) {
                                itemBean.setIsSelected(0);
                            }
                        }
                        specsList.add(taste);
                        specsAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 2000) {//编辑规格值
                if (data != null) {
                    TasteItemBean taste = (TasteItemBean) data.getSerializableExtra("item");
                    if (taste != null) {
                        // Applies the same single-default rule as adding. The old entry at the
                        // edited row is cleared too, but the next step replaces it.
                        if (singleGroup && taste.getIsSelected() == 1) {
                            for (TasteItemBean itemBean : specsList) {
                                itemBean.setIsSelected(0);
                            }
                        }
                        specsList.set(currentEditPosition, taste);
                        specsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Draws one value per row with its name, price and a default marker, and handles the row's
     * swipe edit and delete buttons.
     */
    class SpecsAdapter extends CommonAdapter<TasteItemBean> {

        public SpecsAdapter(Context context, List<TasteItemBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(final CommonVHolder holder, final TasteItemBean item, final int position) {
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_item);
            TextView tvMRMark = (TextView) holder.getView(R.id.tv_mrmark);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
            TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
            TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
            // Rows are recycled, so a swipe left open on a reused view is closed before the row is
            // filled.
            swipeLayout.quickClose();
            tvName.setText(item.getItemName());
            // Shows the currency mark followed by the formatted price.
            tvPrice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getItemPrice(), true));
            if (item.getIsSelected() == 1) {//默认选中
                tvMRMark.setVisibility(View.VISIBLE);
            } else {
                tvMRMark.setVisibility(View.GONE);
            }
            tvEdit.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Remembers this row so the result for request 2000 is written back to it.
                    currentEditPosition = position;
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    // As when adding, multi-choice groups pass the default count and maxMR. The
                    // count includes this value if it is already marked default.
                    if (!singleGroup) {
                        int alreadySelectMR = 0;
                        if (specsList != null && specsList.size() > 0) {
                            for (TasteItemBean itemBean : specsList) {
                                if (itemBean.getIsSelected() == 1) {
                                    alreadySelectMR++;
                                }
                            }
                        }
                        intent.putExtra("alreadySelectMR", alreadySelectMR);
                        intent.putExtra("maxMR", maxMR);
                    }
                    intent.setClass(SpecsActivity.this, SpecsAddActivity.class);
                    startActivityForResult(intent, 2000);
                }
            });
            tvDelete.setOnClickListener(view -> {
                // Removes by object rather than by the captured position, then redraws.
                specsList.remove(item);
                notifyDataSetChanged();
            });
        }
    }
}
