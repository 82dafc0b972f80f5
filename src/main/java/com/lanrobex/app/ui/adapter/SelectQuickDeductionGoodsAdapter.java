/*
 * Binds goods for quick deduction to rows showing name, formatted price, an image and a selection
 * mark. An item counts as selected when its current quantity is above zero. That switches the mark
 * between the single-select and empty-circle icons.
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
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

/**
 * 功能：快捷抵扣商品适配器
 */
public class SelectQuickDeductionGoodsAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
    public SelectQuickDeductionGoodsAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_goodsprice, CommonUtils.showDouble(item.getPrice(),true));
        ImageView iv_good_img = helper.getView(R.id.iv_good_img);
        boolean isImg = false;
        String currentImg = item.getImages();
        if (!TextUtils.isEmpty(currentImg)) {
            // Only paths starting with "/" are loaded, prefixed with the application image address
            // and cropped with 13-pixel rounded corners; other values, including null, keep the
            // default goods icon.
            if (currentImg.startsWith("/")) {
                isImg = true;
                RequestOptions reqOP = new RequestOptions();
                reqOP.transforms(new CenterCrop(), new RoundedCorners(13));
                reqOP.placeholder(R.mipmap.icon_goods);
                String replace = NewNakeApplication.ImageAddr + currentImg;
                Glide.with(mContext).load(replace).apply(reqOP).into(iv_good_img);
            }
        }
        if (!isImg) {
            iv_good_img.setImageResource(R.mipmap.icon_goods);
        }

        // Selection is derived from quantity, so 0 shows the empty circle and 1 or more shows the
        // tick.
        if (item.getCurrentQuantity() > 0) {
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_single_select);
        }else {
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_no_select_circle);
        }


    }
}
