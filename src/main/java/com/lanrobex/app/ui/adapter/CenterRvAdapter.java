/*
 * Shows personal-center entries as icon items, each built from a HashMap in rvData that holds a
 * "name" string and a "photoId" image resource id. A missing or empty name leaves the cell
 * invisible but still taking its space. The "我的订阅" entry also shows a badge with
 * PersonalCenterFragment.SUBSCRIBE_BAG_NUM when that value is positive. Taps are reported by
 * position to the listener given to setOnItemClickListener, which can be set after construction.
 */
package com.lanrobex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterRvAdapter extends RecyclerView.Adapter<CenterRvAdapter.ViewHolder> {
    private OnItemClickListener listener;
    /**
     * Each map must hold "name" as a String and "photoId" as an Integer, because onBindViewHolder
     * casts both values.
     */
    private ArrayList<HashMap> rvData;

    public CenterRvAdapter(ArrayList<HashMap> rvData) {
        this.rvData = rvData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_center_rv_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding only happens for positions below getItemCount, which is 0 when rvData is null,
        // so rvData is non-null here.
        String name = (String) rvData.get(position).get("name");

        if (name == null || name.length() == 0) {
            // INVISIBLE rather than GONE keeps the cell's space, so the other items stay in place.
            // The early return also skips setting text, icon and listener.
            holder.llItem.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.llItem.setVisibility(View.VISIBLE);
        }
        if (name.equals("我的订阅")) {
            // The badge count is read from a static field at bind time, so a new count shows only
            // after this row is bound again.
            if (PersonalCenterFragment.SUBSCRIBE_BAG_NUM > 0) {
                holder.operat_bag.setVisibility(View.VISIBLE);
                holder.operat_bag.setText(PersonalCenterFragment.SUBSCRIBE_BAG_NUM + "");
            } else {
                holder.operat_bag.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every other entry hides the badge explicitly, because a recycled holder may still
            // show it from the subscription row.
            holder.operat_bag.setVisibility(View.INVISIBLE);
        }
        holder.TvName.setText(name);
        // photoId is unboxed from the map, so a missing entry throws NullPointerException.
        holder.IvIcon.setImageResource((int) rvData.get(position).get("photoId"));
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (listener != null) {
                        // position is the value captured when the row was bound.
                        listener.onClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (rvData != null) {
            return rvData.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener instance) {
        listener = instance;
    }

    public static interface OnItemClickListener {
        void onClick(int postion);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvName)
        TextView TvName;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;
        @BindView(R.id.operat_bag)
        TextView operat_bag;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
