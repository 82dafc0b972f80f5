/*
 * Binds rows of a goods category list and marks one selected row. The selected row is drawn in the
 * theme color with white text, and every other row gets a light grey background and dark text.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.app.R;

import java.util.List;

public class ProductListLeftAdapter extends BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {

    Context context;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setCheckedPosition is called.
     */
    int checkedPosition;

    public ProductListLeftAdapter(Context context, int layoutResId, @Nullable List<GoodsClassBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean item) {
        LinearLayout linearlayout = helper.getView(R.id.linear_layout);
        TextView typeName = helper.getView(R.id.type_name);
        helper.setText(R.id.type_name, item.getClassName());

        if (helper.getAdapterPosition() == checkedPosition) {
            linearlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.themecolor));
            typeName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            linearlayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
            typeName.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full rebind is needed so the previously highlighted row is redrawn in the unselected
        // colors as well as the new one being highlighted.
        notifyDataSetChanged();
    }
}
