/*
 * Shows a single-choice list of shops: each row has the shop name and a SmoothCheckBox, and the
 * row whose adapter position equals checkedPosition is checked and tinted with the theme color.
 * Taps on the row container reach the caller through the base adapter's child-click callback. The
 * caller then picks a row with setCheckedPosition, which redraws every row.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

import java.util.List;

public class SelectStoreAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first shop shows as checked until setCheckedPosition is called; a
     * position outside the list checks nothing.
     */
    int checkedPosition;

    public SelectStoreAdapter(int layoutResId, List<ShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.text,item.getShopName());
        TextView  text=  (TextView) helper.getView(R.id.text);
        int position = helper.getAdapterPosition();
        SmoothCheckBox box=  helper.getView(R.id.box);
        if (position == checkedPosition){
            // The two-argument form animates the check, while unchecking uses the plain
            // one-argument form.
            box.setChecked(true,true);
            text.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            box.setChecked(false);
            text.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
