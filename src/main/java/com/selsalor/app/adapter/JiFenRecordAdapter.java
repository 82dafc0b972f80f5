/*
 * Shows a list of point-change records in an UltimateRecyclerView, one row per PointBean in the
 * list given to the constructor. onCreateViewHolder inflates a row, and its ViewHolder looks up
 * the views once. onBindViewHolder fills those views from the record at that position and signs
 * the changed amount by comparing end and start points. It also wires a row tap that opens or
 * closes a detail section. The adapter keeps the caller's list reference, so the row count follows
 * whatever that list holds when the view asks.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.PointBean;
import com.selsalor.app.common.util.CommonUtils;

import java.util.ArrayList;

public class JiFenRecordAdapter extends UltimateViewAdapter<JiFenRecordAdapter.ViewHolder> {
    Context mContext;
    /**
     * May be null; getAdapterItemCount then reports zero rows instead of failing.
     */
    ArrayList<PointBean> data;

    public JiFenRecordAdapter(Context context, ArrayList<PointBean> data) {
        mContext = context;
        this.data = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_jifen_record_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * The header and footer factories return null and the header id is always 0, so this adapter
     * builds no header or footer holders of its own.
     */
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
        if (data != null)
            return data.size();
        else
            return 0;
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
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Binds only when position is below getItemCount and inside the data list. When a custom
        // header view is set, position 0 is left unbound.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            holder.tv_mem_name.setText(data.get(position).getCardName());
            holder.tv_mem_no.setText("No." + data.get(position).getCardID());
            // Both point strings must parse as numbers, or Double.parseDouble throws. The sign
            // comes from end minus start: for example, start 120 and end 150 give 30, so the text
            // is "+" followed by the change point value. A drop gets "-", and no change shows the
            // value as it is.
            double change = Double.parseDouble(data.get(position).getEndPoint())-Double.parseDouble(data.get(position).getStartPoint());
            if (change>0){
                holder.tv_mem_change_jifen.setText("+" + data.get(position).getChangePoint());
            }else if (change<0){
                holder.tv_mem_change_jifen.setText("-" + data.get(position).getChangePoint());
            }else {
                holder.tv_mem_change_jifen.setText(data.get(position).getChangePoint());
            }
            // A null or empty change info clears the text, so a recycled row does not keep the
            // previous record's amount.
            if (!TextUtils.isEmpty(data.get(position).getChangeInfo())) {
                holder.tv_mem_jifen_detail.setText("¥" + data.get(position).getChangeInfo());
            } else {
                holder.tv_mem_jifen_detail.setText("");
            }
            holder.tv_mem_order_time.setText(CommonUtils.getDate(data.get(position).getCreateTime()));
            holder.tv_mem_shop_name.setText(data.get(position).getShopName());
            holder.tv_master_name.setText(data.get(position).getMasterName());

            // Expanded state lives only in the view's visibility, so each bind starts the row
            // collapsed to keep a recycled holder from opening expanded for a different record.
            holder.more_lin.setVisibility(View.GONE);
            holder.img_zhan.setImageResource(R.mipmap.icon41);
            // Each bind replaces the previous listener. The listener reads the holder's own views
            // rather than the bound position, so it always toggles the record the holder shows
            // now, swapping the arrow icon together with the section's visibility.
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.more_lin.getVisibility() == View.VISIBLE) {
                        holder.more_lin.setVisibility(View.GONE);
                        holder.img_zhan.setImageResource(R.mipmap.icon41);
                    } else {
                        holder.more_lin.setVisibility(View.VISIBLE);
                        holder.img_zhan.setImageResource(R.mipmap.icon42);
                    }
                }
            });
        }


    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_name;
        TextView tv_mem_no;
        TextView tv_mem_change_jifen;
        TextView tv_mem_jifen_detail;
        TextView tv_mem_order_time;
        TextView tv_mem_shop_name;
        TextView tv_master_name;
        RelativeLayout rel;
        LinearLayout more_lin;
        ImageView img_zhan;

        public ViewHolder(View v) {
            super(v);
            tv_mem_name = v.findViewById(R.id.tv_mem_name);
            tv_mem_no = v.findViewById(R.id.tv_mem_no);
            tv_mem_change_jifen = v.findViewById(R.id.tv_mem_change_jifen);
            tv_mem_jifen_detail = v.findViewById(R.id.tv_mem_jifen_detail);
            tv_mem_order_time = v.findViewById(R.id.tv_mem_order_time);
            tv_mem_shop_name = v.findViewById(R.id.tv_mem_shop_name);
            tv_master_name = v.findViewById(R.id.tv_master_name);
            rel = v.findViewById(R.id.img_loading);
            more_lin = v.findViewById(R.id.view_hold);
            img_zhan = v.findViewById(R.id.img_zhan);
        }
    }
}
