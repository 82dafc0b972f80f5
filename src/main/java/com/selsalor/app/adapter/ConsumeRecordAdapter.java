/*
 * Lists OrderMessage consumption records in an UltimateViewAdapter. Each card shows the card name
 * and number, bill code, amount, points, time, shop, master name and a pay-type label mapped from
 * a code. Tapping rel toggles a collapsible detail area whose open state lives only in the views.
 * Whole-row taps go to an optional OnItemClickListener with the current adapter position. No
 * header or footer holders are built here.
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

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.OrderMessage;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.interf.OnItemClickListener;

import java.util.ArrayList;

public class ConsumeRecordAdapter extends UltimateViewAdapter<ConsumeRecordAdapter.ViewHolder> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnItemClickListener onItemClickListener;
    Context mContext;
    ArrayList<OrderMessage> data;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge_record_item, parent, false);
        ViewHolder pvh = new ViewHolder(v);
        return pvh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero items.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_name, tv_mem_no, tv_mem_order_num, tv_mem_pay_money, tv_mem_point, tv_mem_order_time, tv_mem_pay_type, tv_master_name,
                tv_mem_shop_name;
        RelativeLayout rel;
        LinearLayout more_lin;
        ImageView img_zhan;

        public ViewHolder(View v) {
            super(v);
            tv_mem_name = (TextView) v.findViewById(R.id.tv_mem_name);
            tv_mem_no = (TextView) v.findViewById(R.id.tv_mem_no);
            tv_mem_order_num = (TextView) v.findViewById(R.id.tv_mem_order_name);
            tv_mem_pay_money = (TextView) v.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_point = (TextView) v.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_order_time = (TextView) v.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type = (TextView) v.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name = (TextView) v.findViewById(R.id.tv_mem_shop_name);
            tv_master_name = (TextView) v.findViewById(R.id.tv_master_name);
            rel = (RelativeLayout) v.findViewById(R.id.img_loading);
            more_lin = (LinearLayout) v.findViewById(R.id.more_lin);
            img_zhan = (ImageView) v.findViewById(R.id.icon_zhan);
        }
    }

    public ConsumeRecordAdapter(Context context, ArrayList<OrderMessage>data) {
        this.mContext = context;
        this.data = data;

    }


    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only positions that pass this guard are bound. With no customHeaderView, positions 0 to
        // data.size()-1 qualify, so 3 records give 0, 1, 2. With a custom header set, position 0
        // is skipped and 1 to data.size() qualify, while the record read is still
        // data.get(position).
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            final OrderMessage educationExperienceBean = data.get(position);
            holder.tv_mem_name.setText(educationExperienceBean.getCardName());
            holder.tv_mem_no.setText("No." + educationExperienceBean.getCardID());
            holder.tv_mem_order_num.setText(educationExperienceBean.getBillCode());
            holder.tv_mem_pay_money.setText("\u00a5" + educationExperienceBean.getDiscountMoney());
            holder.tv_mem_point.setText(educationExperienceBean.getTotalPoint());
            // createTime is first turned into a string, whatever its type, and CommonUtils.getDate
            // formats that string.
            holder.tv_mem_order_time.setText(CommonUtils.getDate("" + educationExperienceBean.getCreateTime()));
            // Cleared before the switch because the holder may come from another row and would
            // otherwise keep that row's label.
            holder.tv_mem_pay_type.setText("");
            // The null and empty checks come first because a switch on a null String throws
            // NullPointerException.
            if (educationExperienceBean.getPayType() != null && !educationExperienceBean.getPayType().equals("")) {

                // Codes not listed leave the pay type text empty.
                switch (educationExperienceBean.getPayType()) {
                    case "0":
                        holder.tv_mem_pay_type.setText("余额支付");
                        break;
                    case "1":
                        holder.tv_mem_pay_type.setText("现金支付");
                        break;
                    case "2":
                        holder.tv_mem_pay_type.setText("银行卡支付");
                        break;
                    case "3":
                        holder.tv_mem_pay_type.setText("联合支付");
                        break;
                    case "4":
                        holder.tv_mem_pay_type.setText("积分支付");
                        break;
                    case "001":
                        holder.tv_mem_pay_type.setText("支付宝支付");
                        break;
                    case "002":
                        holder.tv_mem_pay_type.setText("微信支付");
                        break;
                    case "003":
                        holder.tv_mem_pay_type.setText("百度支付");
                        break;
                }
            }
            holder.tv_mem_shop_name.setText(educationExperienceBean.getShopName());
            holder.tv_master_name.setText(data.get(position).getMasterName());
            // The expanded state lives only in the view, so each bind starts the row closed.
            holder.more_lin.setVisibility(View.GONE);
            holder.img_zhan.setImageResource(R.mipmap.icon41);
            // Tapping rel flips more_lin between hidden and shown and swaps img_zhan between
            // icon41 and icon42 to match, starting from the closed state set just above.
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

            // The position is read at tap time, so it reflects any moves since the bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }
}
