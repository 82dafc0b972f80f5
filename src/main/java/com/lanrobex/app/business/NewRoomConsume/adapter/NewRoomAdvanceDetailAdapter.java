/*
 * Shows a read-only breakdown of advance-charge goods, with the last list element drawn as a
 * footer that shows its TotalMoney. getItemViewType marks the final position as type 1, and
 * onCreateViewHolder and the ViewHolder use that type to choose which layout and views to set up.
 * Goods rows show labelled name, quantity or duration, unit price and subtotal text. adapterType
 * is fixed at construction, and the value 2 shows duration in place of quantity and price. Nothing
 * here changes the beans or responds to taps.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class NewRoomAdvanceDetailAdapter extends RecyclerView.Adapter<NewRoomAdvanceDetailAdapter.ViewHolder> {


    private Context context;

    private List<AdvanceChargeLogBean.AdvanceChargeGoods> dataList;

    /**
     * Set only by the constructor; 2 selects the duration display, and any other value shows
     * quantity and unit price.
     */
    private int adapterType;

    public NewRoomAdvanceDetailAdapter(Context context, int adapterType, List<AdvanceChargeLogBean.AdvanceChargeGoods> dataList, CommonListener listener) {
        this.context = context;
        this.adapterType = adapterType;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 is produced only for the last position by getItemViewType.
        if (viewType == 1) {

            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomadvancedetailfooter, parent, false), viewType);

        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomadvancedetail, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // At the last position the element is footer data, so only its TotalMoney is shown.
        AdvanceChargeLogBean.AdvanceChargeGoods advanceChargeGoods = dataList.get(position);

        if (holder.type == 1) {
            holder.tvTotalprice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.TotalMoney, true));
        } else {

            // The top view is hidden only on the first row (position 0) and shown on every later
            // goods row.
            holder.vTop.setVisibility(position < 1 ? View.GONE : View.VISIBLE);

            String goodsName = advanceChargeGoods.GoodsName;
            if (goodsName == null) goodsName = "";
            holder.tvGoodsname.setText("商品名称：" + goodsName);

            // With 2, the price view is hidden and the count view shows TotalMinutes, which falls
            // back to empty text when null.
            if (adapterType == 2) {
                holder.tvGoodsprice.setVisibility(View.GONE);
                String time = advanceChargeGoods.TotalMinutes;
                if (time == null) time = "";
                holder.tvGoodscount.setText("时长: " + time);
            } else {
                holder.tvGoodsprice.setVisibility(View.VISIBLE);
                holder.tvGoodscount.setText("数量: " + CommonUtils.convertNumberToString(advanceChargeGoods.Number, 3));
                holder.tvGoodsprice.setText("单价: " + CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.DiscountPrice, true));
            }
            // The subtotal shows this row's TotalMoney, with the same formatting the footer uses
            // for the total.
            holder.tvTotalprice.setText("小计: " + CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.TotalMoney, true));

        }

    }

    @Override
    public int getItemCount() {

        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (dataList != null) {
            int size = dataList.size();
            if (size > 0) {
                // For example, with 3 elements, positions 0 and 1 are detail rows and position 2
                // is the footer; a single element is shown only as the footer.
                if (position == size - 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Views that belong only to goods rows stay null in footer holders, so binding checks type
     * first.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        int type;

        View vTop;
        TextView tvGoodsname;
        TextView tvGoodsprice;
        TextView tvGoodscount;

        TextView tvTotalprice;

        ViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;


            // These ids are looked up only for goods rows.
            if (type != 1) {

                vTop = itemView.findViewById(R.id.v_top);
                tvGoodsname = itemView.findViewById(R.id.tv_goodsname);
                tvGoodscount = itemView.findViewById(R.id.tv_goodscount);
                tvGoodsprice = itemView.findViewById(R.id.tv_goodsprice);
            }

            // Both layouts hold tv_totalprice, so it is looked up for every type.
            tvTotalprice = itemView.findViewById(R.id.tv_totalprice);


        }
    }

}
