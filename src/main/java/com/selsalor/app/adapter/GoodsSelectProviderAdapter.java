/*
 * Shows one supplier name per row of an UltimateRecyclerView, reading SupplierInfo.getName() into
 * the one text view of each row. A row click is passed to an OnItemClickListener set from outside,
 * together with the holder's adapter position at the time of the click. Until a listener is set,
 * clicks do nothing.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.SupplierInfo;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;

public class GoodsSelectProviderAdapter extends UltimateViewAdapter<GoodsSelectProviderAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvGoodsProvider;


        public ViewHolder(View itemView) {
            super(itemView);

            tvGoodsProvider = (TextView) itemView.findViewById(R.id.lin_goods_manager);

        }
    }

    /**
     * Held by reference from the constructor; a null list counts as empty in getAdapterItemCount.
     */
    ArrayList<SupplierInfo> data;
    OnItemClickListener onItemClickListener;
    private Context mContext;


    public GoodsSelectProviderAdapter(Context context, ArrayList<SupplierInfo> proservice) {
        this.mContext = context;
        this.data = proservice;

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup mparent) {
        View v = LayoutInflater.from(mparent.getContext()).inflate(R.layout.adapter_goods_select_provider_item, mparent, false);
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup mparent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    /**
     * Counts only the suppliers; the header and footer factories here return null, so they add no
     * holders of their own.
     */
    @Override
    public int getAdapterItemCount() {

        return data != null ? data.size() : 0;
    }


    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips positions at or past the item count or the data size, and skips position 0 when
        // customHeaderView is set, since that slot belongs to the header.
        if (position >= getItemCount())
            return;
        if ((customHeaderView != null ? position > data.size() : position >= data.size()))
            return;
        //if customHeaderView is not null then first item will be customHeaderView
        if (customHeaderView != null && position <= 0)
            return;

        LogUtils.d("onBindViewHolder:" + position);

        holder.tvGoodsProvider.setText(data.get(position).getName());

        // The listener is set again on each bind and reads getAdapterPosition() only when clicked,
        // so a reused holder reports the row it currently shows.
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
