/*
 * Lists staff for a reservation under section headers: header rows show the section title, and
 * staff rows show a name with a radio-style selector. Each staff row wraps a
 * ReservationStaffBean.StaffInfoBean, and its isSelected flag drives the selector.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.selsalor.app.R;

import java.util.List;

public class ReservationStaffAdapter extends BaseSectionQuickAdapter<CommissionEmployeeBean, BaseViewHolder> {

    public ReservationStaffAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommissionEmployeeBean item) {
        helper.setText(R.id.head_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommissionEmployeeBean commissionEmployeeBean) {
        TextView tv_staffname = holder.getView(R.id.tv_staffname);
        tv_staffname.setText(commissionEmployeeBean.getName());
        View v_select_bg = holder.getView(R.id.v_select_bg);
        // The cast throws ClassCastException if a row wraps any other type.
        ReservationStaffBean.StaffInfoBean staffInfo = (ReservationStaffBean.StaffInfoBean) commissionEmployeeBean.t;
        if (staffInfo.isSelected) {
            v_select_bg.setBackgroundResource(R.drawable.bg_radio_bg);
        } else {
            v_select_bg.setBackgroundResource(R.drawable.bg_radio_bg_normal);
        }
        // Selection is only read here; taps on v_select are passed to the child-click listener.
        holder.setVisible(R.id.v_select_fg,staffInfo.isSelected);
        holder.addOnClickListener(R.id.v_select);
    }
}
