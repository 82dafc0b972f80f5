/*
 * Shows queued call-number orders, one row per ChowlineOrderBean.ListBean with its queue number,
 * party size and wait time in minutes, plus call, dined and skip buttons. All three buttons share
 * one listener, which turns the tapped view into a type code. That code and the row's item are
 * passed to OnClickListener, and the history argument is always null.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.data.bean.ChowlineOrderBean;
import com.lanrobex.app.data.bean.ChowlineOrderHistoryBean;
import com.selsalor.app.R;

import java.util.List;

/**
 * Description: 排队叫号adapter
 */
public class BuffetQueueCallNumberAdapter extends RecyclerView.Adapter<BuffetQueueCallNumberAdapter.ViewHolder> {

    private Activity activity;
    private List<ChowlineOrderBean.ListBean> dataList;
    private OnClickListener onClickListener;

    public BuffetQueueCallNumberAdapter(Activity activity, List<ChowlineOrderBean.ListBean> dataList, OnClickListener onClickListener) {
        this.activity = activity;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public BuffetQueueCallNumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buffet_queuecallnumber, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // When the list is null, getItemCount returns 0, so binding does not normally get past
        // this check.
        if (dataList != null) {
            // The item is captured when the row is bound, so a click reports the item this holder
            // showed at its last bind.
            final ChowlineOrderBean.ListBean item = dataList.get(position);
            viewHolder.tvCallnumber.setText(item.getChowlineNo());
            viewHolder.tvPeoplecount.setText(item.getPeopleCount() + "人");
            viewHolder.tvWaittime.setText(item.getWaitTime() + "\n分钟");

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call button keeps the default 0. Skip maps to 2 and dined maps to 1.
                    int type = 0;
                    if (v == viewHolder.tvSkip) {//过号
                        type = 2;
                    } else if (v == viewHolder.tvDine) {//已就餐
                        type = 1;
                    }
                    // With no listener set, clicks do nothing.
                    if (onClickListener != null) {
                        onClickListener.onClick(type, item, null);
                    }
                }
            };
            viewHolder.tvCall.setOnClickListener(clickListener);
            viewHolder.tvDine.setOnClickListener(clickListener);
            viewHolder.tvSkip.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_callnumber)
        TextView tvCallnumber;
        @BindView(R.id.tv_peoplecount)
        TextView tvPeoplecount;
        @BindView(R.id.tv_waittime)
        TextView tvWaittime;
        @BindView(R.id.tv_call)
        TextView tvCall;
        @BindView(R.id.tv_dine)
        TextView tvDine;
        @BindView(R.id.tv_skip)
        TextView tvSkip;
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * type is 0 for call, 1 for dined and 2 for skip. The last parameter is for history rows, and
     * this adapter always passes null there.
     */
    public interface OnClickListener {
        void onClick(int type, ChowlineOrderBean.ListBean listBean, ChowlineOrderHistoryBean.ListBean historyListBean);
    }
}
