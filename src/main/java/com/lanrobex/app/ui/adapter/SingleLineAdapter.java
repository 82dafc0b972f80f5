/*
 * Shows a list of member levels by name, drawing the chosen level in the theme color and the rest
 * in grey. The chosen level is either the row at checkedPosition or, while no position is set, the
 * row whose id equals a level id passed in through setSelectLevel.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.selsalor.app.R;

import java.util.List;

public class SingleLineAdapter extends BaseQuickAdapter<ListMemLeveBean, BaseViewHolder> {

    /**
     * -1 means no row has been picked, which lets the hadSelect id match apply.
     */
    int checkedPosition = -1;
    String hadSelect = "";
    public SingleLineAdapter(int layoutResId, List<ListMemLeveBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.text,item.getLevelName());
        TextView  text=  (TextView) helper.getView(R.id.text);
        int position = helper.getAdapterPosition();
        if (position == checkedPosition){
            text.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            text.setTextColor(Color.parseColor("#333333"));
        }
        // The id match is used only while checkedPosition is -1. Once a position is set, only that
        // row is highlighted.
        if(checkedPosition==-1&&!TextUtils.isEmpty(hadSelect)&&hadSelect.equals(item.getId())){
            text.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw rows; the new id shows on the next bind, e.g. after setCheckedPosition or a
     * list refresh.
     */
    public void setSelectLevel(String str){
        hadSelect = str;
    }

}
