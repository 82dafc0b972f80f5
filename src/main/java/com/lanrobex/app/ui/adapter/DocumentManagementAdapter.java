/*
 * List adapter that fills each row's name text from a DocumentManagementBean; it adds no other
 * content and registers no clicks.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.DocumentManagementBean;
import com.selsalor.app.R;

import java.util.List;

public class DocumentManagementAdapter extends BaseQuickAdapter<DocumentManagementBean, BaseViewHolder> {
    public DocumentManagementAdapter(int layoutResId, List<DocumentManagementBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DocumentManagementBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
