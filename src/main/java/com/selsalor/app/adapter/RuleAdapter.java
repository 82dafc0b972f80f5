/*
 * Lists recharge bonus rules, one sentence each, built from the rule's start amount, end amount
 * and bonus value. The rule's unit decides whether the bonus reads as a percentage or as a fixed
 * amount in yuan. Tapping a row's icon reports that row to an OnItemClickListener, which may be
 * set at any time or left unset.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.RuleBean;
import com.selsalor.app.interf.OnItemClickListener;

import java.util.ArrayList;

public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.ViewHolder> {
    ArrayList<RuleBean> data;
    Context mContext;
    /**
     * This listener is optional, and taps are ignored while it is null.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public RuleAdapter(Context mContext, ArrayList<RuleBean> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rule_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        String str;
        // Unit "%" or "1" gives the percentage sentence and "元" or "0" gives the fixed-amount one.
        // Any other unit falls back to the percentage wording, and a null unit throws at the first
        // equals.
        if (data.get(position).getUnit().equals("%") || data.get(position).getUnit().equals("1")) {
            // Each value goes through Double.valueOf and %.2f, so a start of 100 prints as 100.00,
            // and %% prints a literal percent sign.
            str = String.format("充值金额在%.2f元到%.2f元之间，赠送比例为%.2f%%", Double.valueOf(data.get(position).getStartMoney()), Double.valueOf(data.get(position).getEndMoney()), Double.valueOf(data.get(position).getPercent()));
        } else if (data.get(position).getUnit().equals("元") || data.get(position).getUnit().equals("0")) {
            str = String.format("充值金额在%.2f元到%.2f元之间，赠送金额为%.2f元", Double.valueOf(data.get(position).getStartMoney()), Double.valueOf(data.get(position).getEndMoney()), Double.valueOf(data.get(position).getPercent()));
        } else {
            str = String.format("充值金额在%.2f元到%.2f元之间，赠送比例为%.2f%%", Double.valueOf(data.get(position).getStartMoney()), Double.valueOf(data.get(position).getEndMoney()), Double.valueOf(data.get(position).getPercent()));
        }

        holder.tv1.setText(str);
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    // The position is read at tap time, so the reported index matches the row's
                    // current place even if items have moved since the bind.
                    onItemClickListener.onItemClickListener(holder.itemView,holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv1;
        ImageView iv1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            iv1 = itemView.findViewById(R.id.iv1);
        }
    }
}
