/*
 * Binds each gift in a points-redemption list to a row showing its name, required points, a
 * quantity counter and an image. The counter and minus control appear only while the quantity is
 * above zero. Taps on the plus and minus controls are reported as child clicks.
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
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.selsalor.app.R;

import java.util.List;

public class RedeemAdapter extends BaseQuickAdapter<GiftInfoBean, BaseViewHolder> {
    public RedeemAdapter(int layoutResId, @Nullable List<GiftInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfoBean item) {

        helper.setText(R.id.name, item.getGoodsName());
        // Double.toString keeps the decimal part, so 100 points displays as "100.0".
        helper.setText(R.id.tv_need_point, Double.toString(item.getExchangePoint()));

        // setGone with false collapses the counter and minus button, so a zero quantity leaves
        // only the plus control; the else branch must restore them because rows are recycled.
        if (item.getCurrentQuantity() == 0) {
            helper.setGone(R.id.shop_size, false);
            helper.setGone(R.id.shop_del, false);
        } else {
            helper.setVisible(R.id.shop_size, true);
            helper.setVisible(R.id.shop_del, true);
        }
        helper.setText(R.id.shop_size, String.valueOf(item.getCurrentQuantity()));
        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);

        ImageView iv_good_img = helper.getView(R.id.img);
        boolean isImg = false;

        String currentImg = item.getImages();
        if (!TextUtils.isEmpty(currentImg)) {
            // Only server-relative paths starting with "/" are loaded, prefixed with the
            // application image address; null, empty or other values fall through to the default
            // gift icon.
            if (currentImg.startsWith("/")) {
                isImg = true;
                RequestOptions reqOP = new RequestOptions();
                reqOP.transforms(new CenterCrop(), new RoundedCorners(13));
                reqOP.placeholder(R.mipmap.icon_gift);
                String replace = NewNakeApplication.ImageAddr + currentImg;
                Glide.with(mContext).load(replace).apply(reqOP).into(iv_good_img);
            }
        }
        if (!isImg) {
            // Clearing cancels any load still pending on a recycled view, so it cannot later
            // overwrite the default icon.
            Glide.with(mContext).clear(iv_good_img);
            iv_good_img.setImageResource(R.mipmap.icon_gift);
        }


    }
}
