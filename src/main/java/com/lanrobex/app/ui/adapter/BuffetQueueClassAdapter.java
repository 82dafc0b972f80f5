/*
 * Renders queue classes as a selectable list in which each row shows a class name and its waiting
 * count. The row whose position equals selectedIndex is highlighted. Tapping an unselected row
 * reports it to the OnClickListener with type 1 and moves selectedIndex to that position. The
 * adapter requests no redraw itself, so rows pick up a new highlight only when they are bound
 * again.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.data.bean.BuffetQueueClassBean;
import com.selsalor.app.R;

import java.util.List;

public class BuffetQueueClassAdapter extends RecyclerView.Adapter<BuffetQueueClassAdapter.ViewHolder>{
    private Activity activity;
    private OnClickListener onClickListener;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * something changes it.
     */
    private int selectedIndex = 0;
    private List<BuffetQueueClassBean> dataList;

    public BuffetQueueClassAdapter(Activity activity, List<BuffetQueueClassBean> dataList, OnClickListener onClickListener)
    {
        this.activity = activity;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    /**
     * Only stores the index. No rebind is requested, so visible rows keep their old styling until
     * they are bound again.
     */
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buffet_queueclass, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if(null != dataList)
        {
            final BuffetQueueClassBean item = dataList.get(position);
            holder.tvName.setText(item.getName());
            int waitPeopleCount = item.getWaitPeopleCount();
            // Counts above 99 are capped for display: 100 or 150 show "99+", while 99 shows "99"
            // and 0 shows "0".
            if(99 < waitPeopleCount)
                holder.tvCount.setText("99+");
            else
                holder.tvCount.setText("" + waitPeopleCount);
            // Both branches set the background, both text colors and the badge drawable, so a
            // recycled row never keeps the selected look.
            if(position == selectedIndex)
            {
                holder.clItem.setBackgroundColor(0xFFDAFBF3);
                // The selected name uses the themecolor resource, resolved through the activity.
                holder.tvName.setTextColor(ContextCompat.getColor(activity,R.color.themecolor));
                holder.tvCount.setTextColor(0xFFFFFFFF);
                holder.tvCount.setBackgroundResource(R.drawable.bg_buffet_queuecount_select);
            }
            else
            {
                holder.clItem.setBackgroundColor(0xFFFFFFFF);
                holder.tvName.setTextColor(0xFF343434);
                holder.tvCount.setTextColor(0xFF343434);
                holder.tvCount.setBackgroundResource(R.drawable.bg_buffet_queuecount_normal);
            }
            holder.clItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping the row that is already selected does nothing, so the listener hears
                    // only about changes. position is the value captured at bind time.
                    if(position != selectedIndex)
                    {
                        if(null != onClickListener)
                            onClickListener.onClick(1, item);
                        // The listener runs before this assignment, so selectedIndex still holds
                        // the old index during onClick.
                        selectedIndex = position;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        if(null != dataList)
            return dataList.size();
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.v_line)
        View vLine;
        ViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * This adapter only ever calls onClick with type 1.
     */
    public interface OnClickListener
    {
        void onClick(int type, BuffetQueueClassBean item);
    }
}
