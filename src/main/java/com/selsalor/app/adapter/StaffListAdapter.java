/*
 * Shows staff for multi-selection in an UltimateRecyclerView. Each row is built in code with a
 * checkbox, the name with its class in brackets, and the phone. The selection lives in the
 * StaffListBean objects themselves. A row tap flips IsSel between 1 and 0 on the bean in the list
 * given to the constructor, so the caller reads the choices from that same list. No header or
 * footer holders are created here.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.bean.StaffListBean;

import java.util.ArrayList;

/**
 * 选择员工列表：员工姓名、分类、手机号，点击一行勾选或取消（IsSel 1 / 0）。
 */
public class StaffListAdapter extends UltimateViewAdapter<StaffListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Shared with the caller and changed in place when rows are tapped.
     */
    private final ArrayList<StaffListBean> data;

    public StaffListAdapter(Context context, ArrayList<StaffListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(row);
        holder.cbSel = new CheckBox(mContext);
        // The checkbox ignores taps, so they go to the row, whose listener changes the bean; the
        // box only mirrors IsSel.
        holder.cbSel.setClickable(false);
        row.addView(holder.cbSel);
        holder.tvName = new TextView(mContext);
        holder.tvName.setTextColor(Color.parseColor("#3e3e3e"));
        holder.tvName.setTextSize(15);
        row.addView(holder.tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.tvMobile = new TextView(mContext);
        holder.tvMobile.setTextColor(Color.parseColor("#999999"));
        row.addView(holder.tvMobile);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips any position past the end of data instead of throwing.
        if (position >= data.size()) {
            return;
        }
        StaffListBean staff = data.get(position);
        // A class name is appended in full-width brackets, so staff A of class B shows as A（B）; a
        // null class shows the name alone.
        holder.tvName.setText(staff.getStaffName() + (staff.getClassName() == null ? "" : "（" + staff.getClassName() + "）"));
        holder.tvMobile.setText(staff.getMobile() == null ? "" : staff.getMobile());
        holder.cbSel.setChecked(staff.getIsSel() == 1);
        holder.itemView.setOnClickListener(v -> {
            // Any IsSel other than 1 becomes 1, so a value of 2 also toggles to selected.
            staff.setIsSel(staff.getIsSel() == 1 ? 0 : 1);
            // Rebinding only this row refreshes its checkbox from the changed bean.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSel;
        TextView tvName;
        TextView tvMobile;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
