/*
 * Binds each scanned-and-added item to a row that shows only its shop name; no child click
 * listeners are registered here.
 */
package com.lanrobex.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ScanCodeAddedBean;
import com.selsalor.app.R;

import java.util.List;

public class ScanCodeAddedAdapter extends BaseQuickAdapter<ScanCodeAddedBean, BaseViewHolder> {
    public ScanCodeAddedAdapter(int layoutResId, @Nullable List<ScanCodeAddedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanCodeAddedBean item) {
        helper.setText(R.id.tv_good_name, item.getShopname());

    }
}
