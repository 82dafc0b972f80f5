/*
 * Lists the lines of a consume order's detail in a RecyclerView, one row per DetailsBean in the
 * caller's list. Each bind fills the image, name, line total, refundable quantity, specs and type
 * label, then decides whether the bgfTui control shows. It shows only when showControl was set at
 * construction and the line's refundable quantity is above zero. A click on it goes to the
 * AdapterCallBack set through setAdapterCallBack. Row views reach the holder through ButterKnife.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.net.http.response.ConsumeOrderDetailBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; when false, no row ever shows bgfTui.
     */
    private boolean showControl;
    private Context mContext;
    /**
     * Caller's list, held by reference; a null list makes getItemCount report 0.
     */
    private List<ConsumeOrderDetailBean.DetailsBean> slected;

    public OrderDetailGoodsAdapter(Context ctx, List<ConsumeOrderDetailBean.DetailsBean> selected, boolean showControl) {
        this.mContext = ctx;
        this.slected = selected;
        this.showControl = showControl;

    }


    /**
     * Optional, and read at click time, so one set after binding still applies; with none set,
     * clicks do nothing.
     */
    private AdapterCallBack adapterCallBack;


    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.orderdetail_goods_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Position indexes the caller's list directly, so that list must not change without
        // notifying the adapter.
        ConsumeOrderDetailBean.DetailsBean good = slected.get(position);
        ViewHolder holder = (ViewHolder) holder1;
        ImageView ivGoodImg = holder.ivGoodImg;

        String images = good.getImages();

        RequestOptions options = new RequestOptions();
        // Center crop, then 13 px rounded corners, with the goods icon shown while loading.
        options.transforms(new CenterCrop(), new RoundedCorners(13));
        options.placeholder(R.mipmap.icon_goods);
        StringUtil.glideLoadImg(mContext, ivGoodImg, images, 0, options);

        holder.tvGoodName.setText(good.getGoodsName());

        // Shows the line total, not a unit price: refundable qty 2.0 × discount price 12.5 gives
        // "25.00". String.format uses the default locale, so the decimal mark can differ.
        holder.tvGoodUnitPrice.setText(String.format("%.2f", good.getRefundableQty() * good.getDiscountPrice()));
        // Double.toString keeps the fraction, so 2 shows as "2.0".
        holder.tvGoodStockNum.setText(Double.toString(good.getRefundableQty()));

        // Cleared first so a recycled holder does not keep an earlier row's specs; a non-empty
        // name is followed by two spaces.
        holder.tvGoodsSpecs.setText("");

        if (!TextUtils.isEmpty(good.getSpecsName())) {
            holder.tvGoodsSpecs.setText(good.getSpecsName() + "  ");
        }

        // Cleared first so that types other than 1 and 2 show no text rather than an earlier
        // row's type text on a recycled holder.
        holder.tvGoodType.setText("");
        if (good.getGoodsType() == 1) {
            holder.tvGoodType.setText("普通类商品");
        } else if (good.getGoodsType() == 2) {
            holder.tvGoodType.setText("服务类商品");
        }

        // Reset to hidden with no listener on every bind, so a recycled holder from an eligible
        // row is not left clickable.
        holder.bgfTui.setVisibility(View.GONE);
        holder.bgfTui.setOnClickListener(null);

        if (showControl) {
            if (good.getRefundableQty() > 0) {
                holder.bgfTui.setVisibility(View.VISIBLE);
                // The callback gets no position or line, only the event.
                holder.bgfTui.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (adapterCallBack != null) {
                            adapterCallBack.cancleBill();
                        }
                    }
                });
            }
        }


    }

    @Override

    public int getItemCount() {
        return slected == null ? 0 : slected.size();
    }

    public AdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    /**
     * Fields are package-visible because the binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_img)
        ImageView ivGoodImg;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_unit_price)
        TextView tvGoodUnitPrice;
        @BindView(R.id.tv_good_stock_num)
        TextView tvGoodStockNum;
        @BindView(R.id.tv_good_type)
        TextView tvGoodType;
        @BindView(R.id.tv_goods_specs)
        TextView tvGoodsSpecs;
        @BindView(R.id.bgf_tui)
        BgFrameLayout bgfTui;

        ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }

    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface AdapterCallBack {

        void cancleBill();

    }


}
