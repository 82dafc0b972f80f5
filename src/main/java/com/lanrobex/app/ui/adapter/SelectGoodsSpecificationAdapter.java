/*
 * Binds each goods specification to a row that shows only its specification name, with no child
 * click listeners registered.
 */
package com.lanrobex.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.selsalor.app.R;

import java.util.List;

public class SelectGoodsSpecificationAdapter extends BaseQuickAdapter<GoodsSpecificationBean, BaseViewHolder> {


    public SelectGoodsSpecificationAdapter(int layoutResId, @Nullable List<GoodsSpecificationBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationBean item) {
        helper.setText(R.id.tv_specification_name, item.getSpecsName());
    }
}
