/*
 * Shows membership levels as a single-choice list: the row at checkedPosition is ticked and drawn
 * in the theme colour, and every other row is unticked and dark grey. Callers change the choice
 * through setCheckedPosition, and taps on the ray view are reported as child clicks.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

import java.util.List;

public class SelectLevelAdapter extends BaseQuickAdapter<ListMemLeveBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as checked until setCheckedPosition is called.
     */
    int checkedPosition;

    public SelectLevelAdapter(int layoutResId, @Nullable List<ListMemLeveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.text, item.getLevelName());
        TextView textView = helper.getView(R.id.text);
        int adapterPosition = helper.getAdapterPosition();
        SmoothCheckBox smoothCheckBox = helper.getView(R.id.box);
        if (adapterPosition == checkedPosition) {
            smoothCheckBox.setChecked(true, true);
            textView.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        } else {
            smoothCheckBox.setChecked(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }

    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh is needed so the previously checked row is rebound and unticked, not only
        // the new one.
        notifyDataSetChanged();
    }
}
