/*
 * Lists merchant combos in an UltimateRecyclerView, writing the name, code, quantity, price and
 * shop of each ComboBean into a row inflated from pack_item. Two image buttons per row report the
 * tapped row's current adapter position through OnClickCallBack, which the owner installs with
 * setCallBack. The list passed in is kept by reference, so the owner changes it and calls notify
 * methods to refresh.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.ComboBean;

import java.util.ArrayList;

/**
 * 商家套餐 适配器
 */
public class PackageAdapter extends UltimateViewAdapter<PackageAdapter.ViewHolder> {
    /**
     * Called from row taps without a null check, so setCallBack has to run before the user can tap
     * a row.
     */
    private OnClickCallBack callBack;
    ArrayList<ComboBean> data;
    Context mContext;

    public PackageAdapter(Context mContext, ArrayList<ComboBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_item, parent, false);
        ViewHolder vh  = new ViewHolder(v);
        return vh ;
    }

    @Override
    public int getAdapterItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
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
    public void onBindViewHolder(ViewHolder  holder, int position) {
        // The guard leaves out header and footer slots, but the lookups below use position itself
        // as the data index, so rows line up with data only when no custom header view is set.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
                holder.tv1.setText(data.get(position).getComboName());
                holder.tv2.setText(data.get(position).getComboCode());
                // Number and price are joined with an empty string so setText receives a String
                // whatever their numeric type.
                holder.tv3.setText(data.get(position).getNumber() + "");
                holder.tv4.setText(data.get(position).getPrice() + "");
                holder.tv5.setText(data.get(position).getShopName());
                // iv2 is wired to onPlusClick and iv1 to onMinusClick; the position is read at
                // click time so shifts after removals are followed.
                holder.iv_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onPlusClick(holder.getAdapterPosition());
                    }
                });
                holder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onMinusClick(holder.getAdapterPosition());
                    }
                });
        }
    }

    /**
     * No header holder is built here, and generateHeaderId returns 0 for every row, so no sticky
     * header grouping takes place.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_change;
        ImageView iv_del;
        TextView tv1, tv2, tv3, tv4, tv5;

        public ViewHolder(View view) {
            super(view);
            iv_change = (ImageView) view.findViewById(R.id.iv2);
            iv_del = (ImageView) view.findViewById(R.id.iv1);
            tv1 = (TextView) view.findViewById(R.id.pack_name);
            tv2 = (TextView) view.findViewById(R.id.pack_code);
            tv3 = (TextView) view.findViewById(R.id.pack_num);
            tv4 = (TextView) view.findViewById(R.id.pack_price);
            tv5 = (TextView) view.findViewById(R.id.pack_shop);
        }
    }

    /**
     * Receives the adapter position of the row whose change image (plus) or delete image (minus)
     * was tapped.
     */
    public interface OnClickCallBack {
        void onPlusClick(int pos);

        void onMinusClick(int pos);
    }
}
