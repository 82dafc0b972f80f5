/*
 * Shows a single-choice list of suppliers: each row has a name and a checkable box, and only the
 * row at checkedPosition is checked and drawn in the theme color. The caller gets child clicks
 * from the row and from the box, and sets the choice through setCheckedPosition, which redraws all
 * rows.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.selsalor.app.R;

import java.util.List;

public class SelectSupplierAdapter extends BaseQuickAdapter<SupplierBean, BaseViewHolder> {

    /**
     * -1 means no supplier is checked, so every row starts unchecked.
     */
    int checkedPosition = -1;

    public SelectSupplierAdapter(int layoutResId, List<SupplierBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean item) {
       // The row and the box are both registered, so a tap on either reaches the caller's
       // child-click handler.
       helper.addOnClickListener(R.id.rl_item);
       helper.addOnClickListener(R.id.box_view);
       TextView textView = helper.getView(R.id.tv_name);
       textView.setText(item.getName());
        int position = helper.getAdapterPosition();
        if (position == checkedPosition){
            helper.setChecked(R.id.box_view, true);
            textView.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            helper.setChecked(R.id.box_view, false);
            textView.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
