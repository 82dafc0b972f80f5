/*
 * Shows StockInDetail records (bill code, price, number, supplier, create time) in an
 * UltimateRecyclerView, optionally adding a unit to price and number. Binding maps each adapter
 * position to a data index and allows for a custom header at position 0. Row clicks go to the
 * shared OnItemClickListener with the adapter position.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.StockInDetail;
import com.selsalor.app.interf.OnItemClickListener;

import java.util.ArrayList;

public class GoodsKunCunAdapter extends UltimateViewAdapter<GoodsKunCunAdapter.ViewHolder> {

    ArrayList<StockInDetail> data;
    OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * When empty or null, price and number are shown as plain values without any unit markup.
     */
    String unit;

    public GoodsKunCunAdapter(Context context, ArrayList<StockInDetail> data,String unit) {
        this.mContext = context;
        this.data = data;
        this.unit=unit;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_kuncun_item, parent, false);

        return new ViewHolder(cell);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //should check if the item is an actual user item or is a header/footer item
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            final StockInDetail user = data.get(customHeaderView != null ? position - 1 : position);


            holder.tvGoodsOrderCode.setText(user.getBillCode());
            if (TextUtils.isEmpty(unit)) {
                holder.tvGoodsPrice.setText(user.getGoodsPrice());
                holder.tvGoodsCount.setText(user.getNumber() + "");
            } else {
                // Example: price "12.5", unit "kg" shows "12.5/kg" with "/kg" in grey, and number
                // 3 shows "3kg".
                Spanned price = Html.fromHtml(user.getGoodsPrice() + "<font color=#666666>/" + unit + "</font>");
                holder.tvGoodsPrice.setText(price);

                Spanned count = Html.fromHtml(user.getNumber() + "<font color=#666666>" + unit + "</font>");
                holder.tvGoodsCount.setText(count);
            }

            holder.tvGoodsComp.setText(user.getSupplier());
            // String concatenation turns the value into text, so a null time appears as "null".
            holder.tvGoodsTime.setText(user.getCreateTime() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the list work without a listener. The position passed
                    // still includes the header offset, so it is not a data index when a header is
                    // set.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvGoodsOrderCode;
        TextView tvGoodsPrice;
        TextView tvGoodsCount;
        TextView tvGoodsComp;
        TextView tvGoodsTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsOrderCode = (TextView) itemView.findViewById(R.id.tv_goods_order_code);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvGoodsComp = (TextView) itemView.findViewById(R.id.tv_gongying_comp);
            tvGoodsTime = (TextView) itemView.findViewById(R.id.tv_jinhuo_time);
            tvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);
        }
    }
}
