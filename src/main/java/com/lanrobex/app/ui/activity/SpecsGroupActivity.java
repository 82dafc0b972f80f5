/*
 * Lists the specification groups of an item from the "flavorlist" extra and returns them with
 * RESULT_OK once every group has at least one value. The groups live in the public static
 * specsGroupList, which SpecsActivity and the group add screen reach by position rather than
 * through results. That is why the child screens are started with startActivity and why onResume
 * refreshes the list. Tapping a row opens its values, in single-choice mode for any select type
 * other than 1, and swipe buttons edit or delete the group.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecsGroupActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_systemgroup)
    TextView tvSystemgroup;
    @BindView(R.id.wlv_specs)
    WrapListView wlvSpecs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Shared by index with the screens this activity opens, so any removal shifts the positions
     * they use. It also outlives each instance, so onCreate empties it before loading.
     */
    public static List<FlavorBean> specsGroupList = new ArrayList<>();

    private SpecsGroupAdapter specsGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specsset);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);
        title.setText("规格设置");
        LinearLayout llRight = view.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = view.findViewById(R.id.tv_righttitle);
        llRight.setVisibility(View.VISIBLE);
        tvRightTitle.setText("新增规格组");
        llRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Refuses to add a group once 5 exist.
                if (specsGroupList.size() >= 5) {
                    ToastUtil.show("规则组最多5个");
                } else {
                    Intent intent = new Intent(SpecsGroupActivity.this, SpecsGroupAddActivity.class);
                    startActivity(intent);
                }
            }
        });
        specsGroupAdapter = new SpecsGroupAdapter(this, specsGroupList, R.layout.item_ftaste);
        wlvSpecs.setAdapter(specsGroupAdapter);
        // Clearing after setAdapter works because the adapter holds this same list. Clearing is
        // needed because the static list still holds groups from an earlier visit.
        specsGroupList.clear();
        List<FlavorBean> mList = (List<FlavorBean>) getIntent().getSerializableExtra("flavorlist");
        if (mList != null && mList.size() > 0) {
            specsGroupList.addAll(mList);
        }
        specsGroupAdapter.notifyDataSetChanged();
        tvSystemgroup.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (specsGroupList.size() >= 5) {
                    ToastUtil.show("规则组最多5个");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SpecsGroupActivity.this, SpecsSystemSelectActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvConfirm.setOnClickListener(view1 -> {
            boolean nullPrice = false;
            String nullTip = "";
            // Stops at the first group without values so that the message names that group.
            for (FlavorBean flavor : specsGroupList) {
                if (flavor.getItemList() == null || flavor.getItemList().size() == 0) {
                    nullPrice = true;
                    nullTip = "规格组" + flavor.getFlavorName() + "内规格值为空";
                    break;
                }
            }
            if (nullPrice) {
                ToastUtil.show(nullTip);
            } else {
                Intent intent = new Intent();
                // Puts the static list itself in the result; the cast is needed because the field
                // is typed as List.
                intent.putExtra("flavorlist", (Serializable) specsGroupList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows on return, because child screens change the shared list and its
        // groups directly and report back with no result.
        specsGroupAdapter.notifyDataSetChanged();
    }

    class SpecsGroupAdapter extends CommonAdapter<FlavorBean> {

        public SpecsGroupAdapter(Context context, List<FlavorBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(final CommonVHolder holder, final FlavorBean item, final int position) {
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_item);
            TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
            TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvLimit = (TextView) holder.getView(R.id.tv_limit);
            tvName.setText(item.getFlavorName());
            // Select type 1 is multi-choice and shows the min-max range, or unlimited when both
            // are 0; for example, 1 and 3 give a 1-3 range. Any other type is single-choice,
            // labelled required when isMustBeSelected is 1.
            tvLimit.setText(item.getSelectType() == 1 ? (item.getMinSelectedItems() == 0 && item.getMaxSelectedItems() == 0 ? "多选（不限）" : "多选（" + item.getMinSelectedItems() + "-" + item.getMaxSelectedItems() + "）") : (item.getIsMustBeSelected() == 1 ? "单选（必选）" : "单选（非必选）"));
            swipeLayout.quickClose();
            llItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent();
                    // SpecsActivity uses this index to find the group in specsGroupList.
                    intent.putExtra("position", position);
                    if (item.getSelectType() == 1) {
                        intent.putExtra("singleGroup", false);
                    } else {
                        intent.putExtra("singleGroup", true);
                    }
                    intent.setClass(SpecsGroupActivity.this, SpecsActivity.class);
                    startActivity(intent);
                }
            });
            tvEdit.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(SpecsGroupActivity.this, SpecsGroupAddActivity.class);
                    intent.putExtra("groupEdit", true);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            tvDelete.setOnClickListener(view -> {
                // Removes the group by object and redraws; the change is reported back only on
                // confirm.
                specsGroupList.remove(item);
                notifyDataSetChanged();
            });
        }
    }
}
