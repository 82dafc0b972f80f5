/*
 * Shows past queue tickets in a RecyclerView, each row with the call number, party size, ticket
 * time and a status that is either dined or skipped. onCreateViewHolder inflates the row layout,
 * and the ViewHolder binds its views through ButterKnife. onBindViewHolder fills those views from
 * dataList and routes taps on the call and dine buttons to a listener whose interface belongs to
 * BuffetQueueCallNumberAdapter. The list is stored as passed in, so later changes to it appear
 * once the adapter is notified.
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

import com.lanrobex.app.data.bean.ChowlineOrderHistoryBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class BuffetQueueCallNumberHistoryAdapter extends RecyclerView.Adapter<BuffetQueueCallNumberHistoryAdapter.ViewHolder>{
    private Activity activity;
    private BuffetQueueCallNumberAdapter.OnClickListener onClickListener;
    /**
     * Rows read from this list directly, and a null list gives zero rows.
     */
    private List<ChowlineOrderHistoryBean.ListBean> dataList;

    public BuffetQueueCallNumberHistoryAdapter(Activity activity, List<ChowlineOrderHistoryBean.ListBean> dataList, BuffetQueueCallNumberAdapter.OnClickListener onClickListener)
    {
        this.activity = activity;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buffet_queuecallnumberhistory, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if(null != dataList)
        {
            final ChowlineOrderHistoryBean.ListBean item = dataList.get(position);
            holder.tvCallnumber.setText(item.getChowlineNo());
            // The party size is followed by the "人" (people) suffix, so 4 becomes "4人".
            holder.tvPeoplecount.setText(item.getPeopleCount() + "人");
            holder.tvGetcallnumbertime.setText("取号时间：" + TimeUtil.getTimeByLong2(item.getCreateTime()));
            // A non-zero eat time marks the ticket as dined. Zero means it was skipped, so the
            // second time line then shows the out time. For example, eatTime 0 renders "已过号" with
            // "过号时间：" plus the formatted outTime, and shows the dine button.
            if(0 != item.getEatTime())
            {
                holder.tvState.setBackgroundResource(R.drawable.bg_buffet_queuecallnumber_dine);
                holder.tvState.setTextColor(0xFF00C194);
                holder.tvState.setText("已就餐");
                holder.tvCurrentstatetime.setText("就餐时间：" + TimeUtil.getTimeByLong2(item.getEatTime()));
                // Both branches set every state field, because a recycled holder keeps whatever an
                // earlier row left in it.
                holder.tvDine.setVisibility(View.GONE);
            }
            else
            {
                holder.tvState.setBackgroundResource(R.drawable.bg_buffet_queuecallnumber_skip);
                holder.tvState.setTextColor(0xFFFFA957);
                holder.tvState.setText("已过号");
                holder.tvCurrentstatetime.setText("过号时间：" + TimeUtil.getTimeByLong2(item.getOutTime()));
                holder.tvDine.setVisibility(View.VISIBLE);
            }

            // One listener serves both buttons and tells them apart by the clicked view: tvDine
            // gives type 1, and tvCall gives type 0.
            View.OnClickListener onClickListener1 = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int type = 0;
                    if(v == holder.tvDine)
                        type = 1;
                    if(null != onClickListener)
                        onClickListener.onClick(type, null, item);
                }
            };
            holder.tvCall.setOnClickListener(onClickListener1);
            holder.tvDine.setOnClickListener(onClickListener1);
        }
    }

    @Override
    public int getItemCount()
    {
        if(null != dataList)
        {
            return dataList.size();
        }
        return 0;
    }
    /**
     * Holds the row's views, which ButterKnife.bind fills in the constructor before
     * onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_callnumber)
        TextView tvCallnumber;
        @BindView(R.id.tv_peoplecount)
        TextView tvPeoplecount;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_getcallnumbertime)
        TextView tvGetcallnumbertime;
        @BindView(R.id.tv_currentstatetime)
        TextView tvCurrentstatetime;
        @BindView(R.id.tv_call)
        TextView tvCall;
        @BindView(R.id.tv_dine)
        TextView tvDine;
        @BindView(R.id.v_line)
        View vLine;
        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
