/*
 * Shows per-category discount rules as a category name and a percentage, with edit and delete
 * buttons forwarded as child clicks.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ClassDiscountRulesBean;
import com.selsalor.app.R;

import java.util.List;

public class SpecialDiscountAdapter extends BaseQuickAdapter<ClassDiscountRulesBean, BaseViewHolder> {

    public SpecialDiscountAdapter(int layoutResId, List<ClassDiscountRulesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDiscountRulesBean item) {

        helper.setText(R.id.name_text, item.getGoodsClassName());
        double discount = item.getDiscount();
        // Rates above 1.00 are capped before scaling, e.g. 0.5 shows "50.0" and 1.2 shows "100.0".
        // Double.toString always prints at least one decimal place.
        if (discount > 1.00) discount = 1.00;
        helper.setText(R.id.tv_percent, Double.toString(discount * 100));
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
    }
}
