/*
 * Shows a list of goods as rows the user can select, with the last list element drawn as a footer
 * that holds the total. getItemViewType marks the final position as type 1, onCreateViewHolder
 * picks the footer or row layout from that, and onBindViewHolder fills whichever views that holder
 * looked up. Tapping a row's select icon flips the isSelected flag on the bean stored in the
 * icon's tag, passes that bean to the CommonListener, and rebinds every row. The public
 * adapterType, when set to 2, swaps unit price and quantity for a duration text.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class AdvanceSelectGoodsAdapter extends RecyclerView.Adapter<AdvanceSelectGoodsAdapter.ViewHolder> {


    private Context context;

    private List<AdvanceChargeLogBean.AdvanceChargeGoods> dataList;

    /**
     * Public and never set here, so it stays 0 unless the caller assigns it; only the value 2
     * changes the footer title and the row layout.
     */
    public int adapterType;

    private View.OnClickListener onClickListener;

    public AdvanceSelectGoodsAdapter(Context context, List<AdvanceChargeLogBean.AdvanceChargeGoods> dataList, CommonListener listener) {
        this.context = context;
        this.dataList = dataList;

        // One listener is shared by all select icons, and the bean comes from the view tag.
        // isSelected works as a flag: null means unselected, and the empty string marks selected.
        this.onClickListener = view -> {
            if (view.getTag() != null) {
                AdvanceChargeLogBean.AdvanceChargeGoods goods = (AdvanceChargeLogBean.AdvanceChargeGoods) view.getTag();
                if (goods.isSelected != null) {
                    goods.isSelected = null;
                } else {
                    goods.isSelected = "";
                }
            }

            if (listener != null) {
                // Called after the toggle, so the listener sees the new state; it gets null if the
                // icon had no tag.
                listener.invoke(view.getTag(), 0, null, null, null, null);
            }

            // No position is tracked, so every row is rebound to show the flipped icon.
            notifyDataSetChanged();
        };
    }

    @NonNull
    @Override
    public AdvanceSelectGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 is only returned for the last position, so exactly one footer exists when the
        // list is not empty.
        if (viewType == 1) {

            return new AdvanceSelectGoodsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomadvancedetailfooter, parent, false), context, viewType);

        } else {
            return new AdvanceSelectGoodsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advanceselectgoods, parent, false), context, viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull AdvanceSelectGoodsAdapter.ViewHolder holder, final int position) {

        // At the footer position this element is not drawn as a goods row; only its TotalMoney is
        // read.
        AdvanceChargeLogBean.AdvanceChargeGoods advanceChargeGoods = dataList.get(position);

        if (holder.type == 1) {
            if (adapterType == 2) {
                holder.tvTotalpricetitle.setText("项目合计：");
            } else {
                holder.tvTotalpricetitle.setText("商品合计：");
            }
            holder.tvTotalprice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.TotalMoney, true));

        } else {

            // Any non-null value, including the empty string set by the click handler, shows the
            // selected icon.
            if (advanceChargeGoods.isSelected != null) {
                holder.ivSelect.setImageResource(R.mipmap.icon_selected);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.ic_no_select_circle);
            }

            String goodsName = advanceChargeGoods.GoodsName;
            if (goodsName == null) goodsName = "";
            holder.tvGoodsname.setText(goodsName);

            // With adapterType 2 the price is hidden and the count column shows TotalMinutes as
            // given, with no "x" prefix.
            if (adapterType == 2) {
                holder.tvGoodsprice.setVisibility(View.GONE);
                String time = advanceChargeGoods.TotalMinutes;
                if (time == null) time = "";
                holder.tvGoodscount.setText(time);
            } else {
                holder.tvGoodsprice.setVisibility(View.VISIBLE);
                holder.tvGoodsprice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.DiscountPrice, true));
                holder.tvGoodscount.setText("x" + CommonUtils.convertNumberToString(advanceChargeGoods.Number, 3));
            }
            holder.tvTotalprice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeGoods.TotalMoney, true));

            // The tag must hold this row's bean for the shared click handler to find it; rebinding
            // a recycled holder replaces the old tag.
            holder.ivSelect.setTag(advanceChargeGoods);
            holder.ivSelect.setOnClickListener(this.onClickListener);
        }

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder is never called with it.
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
                // For example, with size 4, positions 0 to 2 are goods rows and 3 is the footer;
                // with size 1 the only element becomes the footer.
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
     * Only the views for its own type are looked up, and the others stay null, so binding must
     * branch on type before touching them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTotalpricetitle;

        ImageView ivSelect;
        TextView tvGoodsname;
        TextView tvGoodsprice;
        TextView tvGoodscount;

        TextView tvTotalprice;

        int type;

        ViewHolder(View itemView, Context context, int type) {
            super(itemView);

            this.type = type;

            if (type == 1) {

                tvTotalpricetitle = itemView.findViewById(R.id.tv_totalpricetitle);

                if (tvTotalpricetitle != null) {
                    // The colour is applied once when the holder is created, not on each bind.
                    tvTotalpricetitle.setTextColor(ContextCompat.getColor(context, R.color.black99));
                }

            } else {

                ivSelect = itemView.findViewById(R.id.iv_select);
                tvGoodsname = itemView.findViewById(R.id.tv_goodsname);
                tvGoodsprice = itemView.findViewById(R.id.tv_goodsprice);
                tvGoodscount = itemView.findViewById(R.id.tv_goodscount);
            }

            // Looked up in both layouts, because both the footer and the goods rows show a total.
            tvTotalprice = itemView.findViewById(R.id.tv_totalprice);

        }
    }

}
