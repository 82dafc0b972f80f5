/*
 * Binds one cart row of goods: name, quantity, pay price, an optional combo badge, a description
 * line and a product image. Clicks on the add, delete, item and delete-use views are registered
 * for the adapter's child-click listener. The badge, description and image are reset before being
 * set, so recycled rows keep no state from earlier goods.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class RestCarAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
    public RestCarAdapter(int layoutResId, List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        BgFrameLayout bgf_tcmark = (BgFrameLayout) helper.getView(R.id.bgf_tcmark);
        helper.addOnClickListener(R.id.select_add);
        helper.addOnClickListener(R.id.select_del);

        helper.addOnClickListener(R.id.use_item);
        helper.addOnClickListener(R.id.use_delete);
        helper.setText(R.id.selectshop_name, item.getGoodsName());
        // Weighable goods show the raw quantity, e.g. 1.5; other goods drop the fraction, so 2.0
        // shows as 2.
        if (item.getIsWeighable() == 1) {//称
            helper.setText(R.id.selectshop_size, String.valueOf(item.getCurrentQuantity()));
        } else {
            helper.setText(R.id.selectshop_size, String.valueOf((int) item.getCurrentQuantity()));
        }
        helper.setText(R.id.selectmoney, CommonUtils.formatFloatNumber(item.getPayPrice()));
        bgf_tcmark.setVisibility(View.GONE);

        // The badge appears only when the item is a combo and its goods type is 100.
        if (item.getIsCombo() == 1) {
            if (item.getGoodsType() == 100) {
                bgf_tcmark.setVisibility(View.VISIBLE);
            }
        }

        // The description starts empty, then takes the specs name, and timed products override it
        // with their validity.
        helper.setText(R.id.tv_desc, "");
        if (item.getSpecsName() != null) {
            helper.setText(R.id.tv_desc, item.getSpecsName());
        }

        if (item.isChargeTimeProduct()) {//计时商品
            // Effective types 1 to 3 give years, months or days with the value, and 4 gives
            // permanent; any other type keeps the earlier text.
            if (item.getEffectiveType() == 1) {
                helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "年");
            } else if (item.getEffectiveType() == 2) {
                helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "月");
            } else if (item.getEffectiveType() == 3) {
                helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "天");
            } else if (item.getEffectiveType() == 4) {
                helper.setText(R.id.tv_desc, "有效期：永久有效");
            }
        }

        //判断商品图片
        ImageView selectImg = helper.getView(R.id.select_img);
        boolean canLoad = false;
        String images = item.getImages();
        // Only image paths starting with a slash are loaded, prefixed with the application's
        // ImageAddr; all others fall back to the default goods icon.
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            // Crops to fill, then rounds the corners with a 13-pixel radius; the goods icon shows
            // while loading.
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goods);
            String url = NewNakeApplication.ImageAddr + images;
            Glide.with(mContext).load(url).apply(options).into(selectImg);
            canLoad = true;
        }
        if (!canLoad) {
            selectImg.setImageResource(R.mipmap.icon_goods);
        }
    }

}
