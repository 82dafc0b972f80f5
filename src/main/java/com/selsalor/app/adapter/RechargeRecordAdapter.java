/*
 * Lists pay log records as collapsible rows in an UltimateViewAdapter list that builds no header
 * or footer holders. Each bind fills the row's labels from one PayLogMessage, maps the pay type
 * code to a label and starts the row collapsed. Tapping the row's top layout toggles the details
 * panel and swaps the arrow icon between two images. The toggle changes only the views, never the
 * data.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.PayLogMessage;
import com.selsalor.app.common.util.CommonUtils;

import java.util.ArrayList;

public class RechargeRecordAdapter extends UltimateViewAdapter<RechargeRecordAdapter.ViewHolder> {

    Context mContext;
    ArrayList<PayLogMessage> data;

    public RechargeRecordAdapter(Context mContext, ArrayList<PayLogMessage> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Neither a footer holder nor a header holder is built here; both factory methods return null.
     */
    @Override
    public RechargeRecordAdapter.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RechargeRecordAdapter.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position reports the same header id, 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Without a custom header view, positions 0 to size-1 pass. With one set, position 0 is
        // never bound as a record and the upper bound widens by one.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size())
                && (customHeaderView == null || position > 0)) {

            holder.tv_mem_name.setText(data.get(position).getCardName());
            // The card id gets a "No." prefix and each money value gets a yen sign, so a pay money
            // of 50 shows as ¥50.
            holder.tv_mem_no.setText("No." + data.get(position).getCardID());
            holder.tv_mem_order_name.setText(data.get(position).getBillCode());
            holder.tv_mem_recharge_money.setText("¥" + data.get(position).getPayMoney());
            holder.tv_mem_zengsong_money.setText("¥" + data.get(position).getGiveMoney());
            // The create time is turned into a string before CommonUtils.getDate formats it.
            holder.tv_mem_change_time.setText(CommonUtils.getDate(data.get(position).getCreateTime()+""));
            // Only the codes "1", "2", "001" and "002" set a label. Any other code leaves the
            // label empty, and a null pay type throws here.
            holder.tv_mem_pay_type.setText("");
            // The four tests are separate ifs rather than else-ifs. The codes differ, so at most
            // one of them matches.
            if (data.get(position).getPayType().equals("1")){
                holder.tv_mem_pay_type.setText("现金支付");
            }
            if (data.get(position).getPayType().equals("2")){
                holder.tv_mem_pay_type.setText("银行卡支付");
            }
            if (data.get(position).getPayType().equals("001")){
                holder.tv_mem_pay_type.setText("支付宝支付");
            }
            if (data.get(position).getPayType().equals("002")){
                holder.tv_mem_pay_type.setText("微信支付");
            }
            // The two column captions are set in code on every bind.
            holder.tv2.setText("充值金额");
            holder.tv3.setText("赠送金额");

            holder.tv_master_name.setText(data.get(position).getMasterName());
            holder.tv_mem_shop_name.setText(data.get(position).getShopName());

            // The expanded state lives only in the view's visibility, so each bind starts the row
            // collapsed.
            holder.more_lin.setVisibility(View.GONE);
            holder.img_zhan.setImageResource(R.mipmap.icon41);
            // Each bind sets a new listener, which replaces the one from the row's earlier use, so
            // the toggle always acts on this holder's own views.
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.more_lin.getVisibility() == View.VISIBLE) {
                        holder.more_lin.setVisibility(View.GONE);
                        holder.img_zhan.setImageResource(R.mipmap.icon41);
                    } else {
                        holder.img_zhan.setImageResource(R.mipmap.icon42);
                        holder.more_lin.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Looks up every view once per inflated row. rel comes from the view with id img_loading and
     * is the tap target for expanding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_mem_name,tv_mem_no,tv_mem_order_name,tv_mem_recharge_money,tv_mem_zengsong_money,tv_mem_change_time,tv_mem_pay_type,tv_mem_shop_name;
        TextView tv_master_name,tv2,tv3;
        RelativeLayout rel;
        LinearLayout more_lin;
        ImageView img_zhan;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_mem_order_name = (TextView) itemView.findViewById(R.id.tv_mem_order_name);
            tv_mem_recharge_money = (TextView) itemView.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_zengsong_money = (TextView) itemView.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_change_time = (TextView) itemView.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type = (TextView) itemView.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            tv_master_name = itemView.findViewById(R.id.tv_master_name);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            rel = itemView.findViewById(R.id.img_loading);
            more_lin = itemView.findViewById(R.id.more_lin);
            img_zhan = itemView.findViewById(R.id.icon_zhan);
        }
    }
}
