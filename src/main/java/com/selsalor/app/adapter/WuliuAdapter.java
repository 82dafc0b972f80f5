/*
 * Lists courier companies in an UltimateRecyclerView, each row a single TextView built in code
 * that shows the company name. A tap passes the view and its current adapter position to the
 * shared OnItemClickListener, which looks up the item itself. No header or footer holders are
 * created.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.bean.WuLiuBean;
import com.selsalor.app.interf.OnItemClickListener;

import java.util.ArrayList;

/**
 * 快递公司列表，点击一项交给 OnItemClickListener。
 */
public class WuliuAdapter extends UltimateViewAdapter<WuliuAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<WuLiuBean> data;
    private OnItemClickListener onItemClickListener;

    public WuliuAdapter(Context context, ArrayList<WuLiuBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row view is the TextView itself, which is why onBindViewHolder casts itemView back
        // to TextView.
        TextView name = new TextView(mContext);
        name.setTextSize(15);
        name.setTextColor(Color.parseColor("#3e3e3e"));
        name.setPadding(32, 32, 32, 32);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips any position past the end of data instead of throwing.
        if (position >= data.size()) {
            return;
        }
        ((TextView) holder.itemView).setText(data.get(position).getExpName());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the position at tap time. It can be -1 while the layout
                // updates, so the listener should check it before indexing data.
                onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
            }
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
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
