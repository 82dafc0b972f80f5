/*
 * Binds inventory list rows, filling only the name view from each item; the caller that creates
 * the adapter chooses the layout resource, and no child clicks are registered.
 */
package com.lanrobex.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ProductInVentoryBean;
import com.selsalor.app.R;

import java.util.List;

public class ProductlnVentoryAdapter extends BaseQuickAdapter<ProductInVentoryBean, BaseViewHolder> {

    public ProductlnVentoryAdapter(int layoutResId, @Nullable List<ProductInVentoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInVentoryBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
