/*
 * Shows one goods line of a pending order per row: the name, the unit price, the quantity and an
 * image. Only an image path starting with "/" is loaded remotely, from ImageAddr plus the path,
 * with a placeholder. Any other path cancels Glide on the view and shows a static icon, the combo
 * icon when goodsType is 5.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class PendingOrdersAdapter extends BaseQuickAdapter<GoodDetailBean, BaseViewHolder> {

    public PendingOrdersAdapter(int layoutResId, @Nullable List<GoodDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean item) {
        // Taps on linear_layout are sent to the adapter's item child click listener, not to a row
        // click.
        helper.addOnClickListener(R.id.linear_layout);
        helper.setText(R.id.shopname, item.getGoodsName());
        helper.setText(R.id.money, CommonUtils.showDouble(item.getUnitPrice(), true));
        boolean isWeight = item.getIsWeighable() == 1;
        // A weighable item shows three decimals, so 1.5 becomes "1.500". Other items are cast to
        // int, which truncates, so 2.9 becomes "2".
        helper.setText(R.id.tv_num, isWeight ? String.format("%.3f", item.getNumber()) : ((int)item.getNumber()) + "");

        ImageView view = helper.getView(R.id.img);

        String url = item.getImages();
        boolean showDefault = true;
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goods);
            Glide.with(mContext).load(NewNakeApplication.ImageAddr + url).apply(options).into(view);
            showDefault = false;
        }

        if (showDefault) {
            // Clearing stops a load still running for the recycled view from later replacing the
            // static icon.
            Glide.with(mContext).clear(view);
            if (item.getGoodsType() == 5) {//组合
                view.setImageResource(R.mipmap.icon_goodscombo);
            } else {
                view.setImageResource(R.mipmap.icon_goods);
            }
        }
    }
}
