/*
 * Binds goods rows for picking items in a count recharge, showing type, price, unit, stock and
 * image, with an inline plus/minus counter. Unlike adapters that report child clicks, this one
 * attaches the counter listeners during each bind, and they close over that row's item. The
 * listeners change the item's current quantity directly and hand it to ActivityShareData's
 * putShowGoods. They also update the count text and the minus button's visibility themselves,
 * without rebinding the row.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;

import java.util.List;

public class RechargeCountGoodAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
    public RechargeCountGoodAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShowGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        final TextView goodnum = helper.getView(R.id.shop_size);
        final ImageView shopAdd = helper.getView(R.id.shop_add);
        final ImageView shopDel = helper.getView(R.id.shop_del);
        final TextView stock = helper.getView(R.id.stock);
        TextView stockNum = helper.getView(R.id.tv_good_stock_num);

        // Stock is shown only for ordinary goods (1) and combos (5); service, timed and count
        // goods hide it.
        if (item.getGoodsType() == 1) { //商品类型 普通
            stock.setVisibility(View.VISIBLE);
            stockNum.setVisibility(View.VISIBLE);
        } else if (item.getGoodsType() == 2) { //服务
            stock.setVisibility(View.GONE);
            stockNum.setVisibility(View.GONE);
        } else if (item.getGoodsType() == 3) { //计时
            stock.setVisibility(View.GONE);
            stockNum.setVisibility(View.GONE);
        } else if (item.getGoodsType() == 4) { //计次
            stock.setVisibility(View.GONE);
            stockNum.setVisibility(View.GONE);
        } else if (item.getGoodsType() == 5) { //套餐
            stock.setVisibility(View.VISIBLE);
            stockNum.setVisibility(View.VISIBLE);
        }

        String goodstype;
        // A type name supplied by the item wins; only when it is empty is a label derived from the
        // goods type, and unknown types get an empty label.
        if (TextUtils.isEmpty(item.getGoodsTypeName())) {
            if (item.getGoodsType() == 1) {
                goodstype = "普通";
            } else if (item.getGoodsType() == 2) {
                goodstype = "服务";
            } else if (item.getGoodsType() == 3) {
                goodstype = "计时";
            } else if (item.getGoodsType() == 4) {
                goodstype = "计次";
            } else if (item.getGoodsType() == 5) {
                goodstype = "商品套餐";
            } else {
                goodstype = "";
            }
        } else {
            goodstype = item.getGoodsTypeName();
        }

        boolean isSetImg = false;
        final ImageView goods_img = helper.getView(R.id.iv_good_img);
        String images = item.getImages();
        if (!TextUtils.isEmpty(images)) {
            // Only paths beginning with "/" are loaded, prefixed with the application's image
            // address; other values fall back to the local goods icon.
            if (images.startsWith("/")) {
                isSetImg = true;
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.mipmap.icon_goods);
                Glide.with(mContext)
                        .load(NewNakeApplication.ImageAddr + images)
                        .apply(options)
                        .into(goods_img);
            }
        }
        if (!isSetImg) {
            // Clearing first stops an image request made for an earlier item from overwriting this
            // recycled view.
            Glide.with(mContext).clear(goods_img);
            goods_img.setImageResource(R.mipmap.icon_goods);
        }
        // Double.toString keeps the decimal part, so a price of 12 shows "12.0"; stock and
        // quantity below are printed the same way.
        helper.setText(R.id.tv_good_unit_price, Double.toString(item.getPrice()));
        String unit = item.getMeasureUnit();
        helper.setText(R.id.dw_text, !TextUtils.isEmpty(unit) ? "/" + unit : "");
        helper.setText(R.id.tv_good_stock_num, Double.toString(item.getStockNum()));
        helper.setText(R.id.tv_good_type, goodstype);
        // The minus button and count show only for a quantity above 0, so a row with nothing
        // picked displays just the plus button.
        if (item.getCurrentQuantity() > 0) {
            shopDel.setVisibility(View.VISIBLE);
            goodnum.setVisibility(View.VISIBLE);
        } else {
            shopDel.setVisibility(View.GONE);
            goodnum.setVisibility(View.GONE);
        }
        goodnum.setText(Double.toString(item.getCurrentQuantity()));

        // setOnClickListener replaces any listener from a previous bind, so a recycled view acts
        // only on its current item.
        shopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopDel.getVisibility() != View.VISIBLE) {
                    shopDel.setVisibility(View.VISIBLE);
                    goodnum.setVisibility(View.VISIBLE);
                }
                // Adds 1 and passes true to putShowGoods; a first tap reveals the minus button and
                // count, so 0 becomes 1 and shows "1.0".
                item.setCurrentQuantity(item.getCurrentQuantity()+1);
                ActivityShareData.getmInstance().putShowGoods(item, true);
                goodnum.setText((item.getCurrentQuantity() + ""));
            }
        });
        shopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At exactly 1, the count and minus button are hidden before the quantity drops to
                // 0. The handler then subtracts 1 and passes false to putShowGoods.
                if (item.getCurrentQuantity() == 1) {
                    goodnum.setVisibility(View.GONE);
                    shopDel.setVisibility(View.GONE);
                }
                item.setCurrentQuantity(item.getCurrentQuantity()-1);
                ActivityShareData.getmInstance().putShowGoods(item, false);
                goodnum.setText((item.getCurrentQuantity() + ""));
            }
        });

    }

}
