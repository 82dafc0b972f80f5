/*
 * Lists goods specifications in one of two modes fixed at construction. When isSettingValue is
 * true, each row shows a specification value and hides the values button; otherwise it shows the
 * specification name and reports taps on that button. Both modes report taps on the modify and
 * delete buttons through the adapter's child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.selsalor.app.R;

import java.util.List;

/**
 * 商品规格 ViewAdapter
 */
public class GoodsSpecificationSettingAdapter extends BaseQuickAdapter<GoodsSpecificationBean, BaseViewHolder> {

    private boolean isSettingValue;

    public GoodsSpecificationSettingAdapter(int layoutResId, List<GoodsSpecificationBean> data, boolean isSettingValue) {
        super(layoutResId, data);
        this.isSettingValue = isSettingValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationBean item) {
        // In value mode the hidden values button also gets no click registration.
        if (isSettingValue) {
            helper.setText(R.id.tv_specification_name, item.getSpecsValue());
            RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.rtv_specification_values);
            roundTextView.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_specification_name, item.getSpecsName());
            helper.addOnClickListener(R.id.rtv_specification_values);
        }
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
    }
}
