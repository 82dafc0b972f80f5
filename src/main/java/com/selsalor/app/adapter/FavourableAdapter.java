/*
 * Shows promotion activities (CouponBean) in an UltimateViewAdapter list, one favour_item row each
 * with the activity name and a label for its type code. The delete and change icons on a row pass
 * the row's current adapter position to the registered OnClickCallBack. The header and footer
 * hooks return null or 0, so the adapter builds no header or footer rows.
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
import com.selsalor.app.bean.CouponBean;

import java.util.ArrayList;

public class FavourableAdapter extends UltimateViewAdapter<FavourableAdapter.ViewHolder> {

    Context mContext;
    ArrayList<CouponBean> data;
    /**
     * Must be set before any icon is tapped, because the click handlers call it without a null
     * check.
     */
    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnClickCallBack {
        /**
         * Both methods receive the adapter position read at tap time, which is
         * RecyclerView.NO_POSITION (-1) while the row is being removed.
         */
        void onDelClick(int position);

        void onChangeClick(int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv1, iv2;
        TextView tv1, tv2;

        public ViewHolder(View view) {
            super(view);
            iv1 = (ImageView) view.findViewById(R.id.iv_del);
            iv2 = (ImageView) view.findViewById(R.id.iv_change);
            tv1 = (TextView) view.findViewById(R.id.act_name);
            tv2 = (TextView) view.findViewById(R.id.act_type);
        }
    }

    public FavourableAdapter(Context context, ArrayList<CouponBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favour_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null data list counts as zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }


    @Override
    public long generateHeaderId(int position) {
        // Every position gets the same header id, 0.
        return 0;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv1.setText(data.get(position).getActName());

        // Type codes 0 to 5 each map to a fixed label. Any other code leaves the type text as it
        // was, which on a recycled holder is the label of an earlier row.
        int type = data.get(position).getActType();
        switch (type) {
            case 0:
                holder.tv2.setText("充值送金额");
                break;
            case 1:
                holder.tv2.setText("充值送积分");
                break;
            case 2:
                holder.tv2.setText("消费满减金额");
                break;
            case 3:
                holder.tv2.setText("消费满送余额");
                break;
            case 4:
                holder.tv2.setText("消费满送积分");
                break;
            case 5:
                holder.tv2.setText("积分翻倍");
                break;
        }

        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the icon is tapped, not at bind time, so it stays
                // correct after rows above are removed.
                callBack.onDelClick(holder.getAdapterPosition());
            }
        });

        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onChangeClick(holder.getAdapterPosition());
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


}
