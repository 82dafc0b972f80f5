/*
 * Lists queue classes for editing, showing each class name and its party-size range with a delete
 * button and a modify button. onBindViewHolder fills the texts from dataList and attaches one
 * shared click handler to both buttons. That handler maps the tapped button to a type code and
 * passes the code, with the row's item, to OnClickListener.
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

import com.lanrobex.app.data.bean.BuffetQueueClassBean;
import com.selsalor.app.R;

import java.util.List;

public class BuffetQueueSettingAdapter extends RecyclerView.Adapter<BuffetQueueSettingAdapter.ViewHolder>{
    private Activity activity;
    private OnClickListener onClickListener;
    private List<BuffetQueueClassBean> dataList;

    public BuffetQueueSettingAdapter(Activity activity, List<BuffetQueueClassBean> dataList, OnClickListener onClickListener)
    {
        this.activity = activity;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buffetqueue_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if(null != dataList)
        {
            final BuffetQueueClassBean item = dataList.get(position);
            holder.tvClassname.setText(item.getName());
            // The range is rendered as min-max followed by "人", so peopleMin 2 and peopleMax 6
            // give "2-6人".
            holder.tvClassproperty.setText(item.getPeopleMin() + "-" + item.getPeopleMax() + "人");
            // tvDelete yields type 2 and tvModify yields type 1. Type 0 could come only from some
            // other view, and no other view gets this handler.
            View.OnClickListener onClickListener1 = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int type = 0;
                    if(v == holder.tvDelete)
                        type = 2;
                    else if(v == holder.tvModify)
                        type = 1;
                    // Without a listener, taps are ignored.
                    if(null != onClickListener)
                        onClickListener.onClick(type, item);
                }
            };
            holder.tvDelete.setOnClickListener(onClickListener1);
            holder.tvModify.setOnClickListener(onClickListener1);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list shows as an empty list rather than failing.
        if(null != dataList)
            return dataList.size();
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_classname)
        TextView tvClassname;
        @BindView(R.id.tv_classproperty)
        TextView tvClassproperty;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        ViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receivers tell modify (1) from delete (2) by type. item is the bean captured when the row
     * was bound.
     */
    public interface OnClickListener
    {
        void onClick(int type, BuffetQueueClassBean item);
    }
}
