/*
 * Binds offer choices in a sectioned list: header rows show the section title, and item rows show
 * name, remarks and a checkbox reflecting activityBean.isSelected.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.selsalor.app.R;

import java.util.List;

public class ChooseOfferAdapter extends BaseSectionQuickAdapter<ChooseOfferBean, BaseViewHolder> {

    public ChooseOfferAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChooseOfferBean item) {
        helper.setText(R.id.head_name,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseOfferBean item) {
        helper.setText(R.id.name_text,item.getName());
        // Taps on the row and checkbox go to the adapter's child click listener; the adapter
        // itself never toggles the selection.
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.remarks,item.getRemarks());
        helper.addOnClickListener(R.id.box_view);
        helper.setChecked(R.id.box_view,item.activityBean.isSelected);
    }

}
