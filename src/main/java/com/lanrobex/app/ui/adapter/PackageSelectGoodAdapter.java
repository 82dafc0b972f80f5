/*
 * Lists the goods picked for a package in a RecyclerView and lets the user change each quantity in
 * place. Each bind shows image, name, price, quantity and type, and sets plus and minus listeners
 * tied to that row's ListGoodsBean. Plus raises the quantity by one; minus lowers it, or drops the
 * item from the caller's list when it is at 1. After either change the whole list is redrawn and
 * GoodItemAddDellCallback.changeGood is told true for plus, false for minus.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.GoodItemAddDellCallback;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class PackageSelectGoodAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Caller's list, held by reference; removals made here are seen by the caller.
     */
    private List<ListGoodsBean> slected;
    /**
     * Optional; when unset, quantity changes still happen but nobody is told.
     */
    private GoodItemAddDellCallback operateCallback;

    public PackageSelectGoodAdapter(Context ctx, List<ListGoodsBean> selected) {
        this.mContext = ctx;
        this.slected = selected;
    }

    public void setOperateCallback(GoodItemAddDellCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.select_good_in_package_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        final ListGoodsBean item = slected.get(position);
        final ViewHolder holder = (ViewHolder) holders;
        ImageView ivGoodImg = holder.ivGoodImg;
        String postername = item.getImages();
        boolean hasImg = true;
        // Only a non-empty path starting with "/" is loaded, appended to
        // NewNakeApplication.ImageAddr: "/a.png" becomes ImageAddr + "/a.png". Other values fall
        // through to the static icon.
        if (TextUtils.isEmpty(postername) || !postername.startsWith("/")) {
            hasImg = false;
        } else {
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goods);
            String picurl = NewNakeApplication.ImageAddr + postername;
            Glide.with(mContext).load(picurl).apply(options).into(ivGoodImg);
        }
        if (!hasImg) {
            ivGoodImg.setImageResource(R.mipmap.icon_goods);
        }

        holder.tvGoodName.setText(item.getGoodsName());
        holder.tvGoodUnitPrice.setText(CommonUtils.formatAmount(item.getPrice()));
        holder.tvGoodStockNum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));
        holder.tvGoodType.setText(item.getGoodsTypeName());

        // Listeners are replaced on each bind and capture this row's item, so a recycled holder
        // acts on its current row.
        holder.shopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edits the bean itself; notifyDataSetChanged rebinds every row, which refreshes
                // shopSize.
                item.setQty(item.getQty() + 1);
                notifyDataSetChanged();
                if (operateCallback != null) {
                    operateCallback.changeGood(true);
                }
            }
        });

        holder.shopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact match with 1: qty 3 becomes 2, while qty 1 is set to 0 and the row is
                // removed.
                if (item.getQty() == 1) {
                    item.setQty(0.0);
                    // Uses the holder's current adapter position rather than the bound position,
                    // which can be stale once earlier rows were removed.
                    slected.remove(holder.getAdapterPosition());
                } else {
                    item.setQty(item.getQty() - 1);

                }
                notifyDataSetChanged();

                if (operateCallback != null) {
                    // false reports a decrement or a removal; true came only from the plus button.
                    operateCallback.changeGood(false);
                }
            }
        });

        // Set last, after the listeners, from the same item quantity shown in tvGoodStockNum.
        holder.shopSize.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));
    }


    @Override

    public int getItemCount() {
        // A null list reports no rows.
        return slected == null ? 0 : slected.size();
    }

    /**
     * Fields are package-visible because the binding class writes them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_img)
        ImageView ivGoodImg;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.dj)
        TextView dj;
        @BindView(R.id.dw)
        TextView dw;
        @BindView(R.id.tv_good_unit_price)
        TextView tvGoodUnitPrice;
        @BindView(R.id.dw_text)
        TextView dwText;
        @BindView(R.id.tv_lable_num)
        TextView tvLableNum;
        @BindView(R.id.tv_good_stock_num)
        TextView tvGoodStockNum;
        @BindView(R.id.lb_text)
        TextView lbText;
        @BindView(R.id.tv_good_type)
        TextView tvGoodType;
        @BindView(R.id.shop_del)
        ImageView shopDel;
        @BindView(R.id.shop_size)
        TextView shopSize;
        @BindView(R.id.shop_add)
        ImageView shopAdd;
        @BindView(R.id.linear_layout)
        RoundRelativeLayout linearLayout;

        ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }

    }
}
