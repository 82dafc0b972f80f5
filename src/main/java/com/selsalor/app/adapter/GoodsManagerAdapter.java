/*
 * Fills each goods row for BaseQuickAdapter: name, price with a "¥" prefix, type label, stock,
 * sales count and an image loaded with Picasso. It also registers child clicks on root_item, del
 * and xiugai, which the owner receives through the library's child click listener.
 */
package com.selsalor.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商品管理ADAPTER
 */

public class GoodsManagerAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {


    public GoodsManagerAdapter(int layoutResId, @Nullable List<GoodBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Example: price "12" is shown as "¥12".
        helper.setText(R.id.tv_goods_price, "\u00A5" + item.getPrice());
        // "1".equals is null-safe, so a null goods type takes the else branch, showing "服务商品" with
        // the stock views hidden.
        if ("1".equals(item.getGoodsType())) {
            helper.setText(R.id.tv_goods_type, "普通商品");
            helper.setText(R.id.tv_kucun_count, item.getStockNum());
            helper.getView(R.id.tv_kucun_count).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_kucun).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_goods_type, "服务商品");
            helper.setText(R.id.tv_kucun_count, "0");
            helper.getView(R.id.tv_kucun_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_kucun).setVisibility(View.GONE);
        }
        // Sales count is cleared when absent, so a recycled row does not keep an earlier item's
        // value.
        if (item.getOrderNum() != null)
            helper.setText(R.id.tv_xiaoliang_count, item.getOrderNum());
        else
            helper.setText(R.id.tv_xiaoliang_count, "");

        // A null or empty image URL falls back to the goodpic placeholder. Otherwise the image is
        // resized and decoded as RGB_565, with icon_palce shown on error.
        if (item.getImages() != null && !item.getImages().equals("")) {
            Picasso.with(mContext).load(item.getImages()).centerCrop().resizeDimen(R.dimen.iv_width, R.dimen.iv_height).placeholder(R.mipmap.goodpic).config(Bitmap.Config.RGB_565).error(R.mipmap.icon_palce).into((ImageView) helper.getView(R.id.iv_left));
        } else {
            Picasso.with(mContext).load(R.mipmap.goodpic).into((ImageView) helper.getView(R.id.iv_left));

        }
        // These ids only reach the owner if it sets an item child click listener on this adapter.
        helper.addOnClickListener(R.id.root_item);
        helper.addOnClickListener(R.id.del);
        helper.addOnClickListener(R.id.xiugai);

    }

}
