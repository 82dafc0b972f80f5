/*
 * Binds a goods grid cell with name, start price, unit, limit state, quantity, thumbnail and combo
 * markers. Add and remove taps are forwarded as child clicks. Each bind sets the visibility of
 * every optional view, so recycled cells do not keep state from a previous item.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SuccessionAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    public SuccessionAdapter(int layoutResId, List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        LinearLayout llCountsLayout = (LinearLayout) helper.getView(R.id.ll_counts);
        TextView tvNoLimit = (TextView) helper.getView(R.id.tv_nolimit);
        BgFrameLayout tcMark = helper.getView(R.id.bgf_tcmark);
        BgFrameLayout tccomboMark = helper.getView(R.id.bgf_tccombo);

        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_money, CommonUtils.showDouble(item.getStartPrice(), true));
        String unit = item.getMeasureUnit();
        // An empty or null unit shows nothing; otherwise it shows " /" plus the unit, e.g. " /kg".
        helper.setText(R.id.tv_unit, TextUtils.isEmpty(unit) ? "" : " /" + unit);

        if(item.getIsLimit() == 1){
            tvNoLimit.setVisibility(View.GONE);
            llCountsLayout.setVisibility(View.VISIBLE);
        }else{
            tvNoLimit.setVisibility(View.VISIBLE);
            llCountsLayout.setVisibility(View.GONE);
        }

        // A quantity of 0 removes the count and the remove button from layout (GONE). Any other
        // quantity makes both visible.
        if (item.getCurrentQuantity() != 0.00){
            helper.setVisible(R.id.shop_size, true);
            helper.setVisible(R.id.shop_del, true);
        } else {
            helper.setGone(R.id.shop_size, false);
            helper.setGone(R.id.shop_del, false);
        }

        // The quantity is truncated to a whole number, e.g. 2.9 shows "2". The text is set even
        // when the count is hidden.
        helper.setText(R.id.shop_size, String.valueOf((int) item.getCurrentQuantity()));
        ImageView imgview = (ImageView) helper.getView(R.id.iv_good_img);
        boolean isApplySuccess = false;
        String images = item.getImages();
        // Only paths starting with "/" are loaded, by prefixing them with ImageAddr; anything else
        // shows the default goods icon.
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goods);
            Glide.with(mContext).load(NewNakeApplication.ImageAddr + images).apply(options).into(imgview);
            isApplySuccess = true;
        }
        if (!isApplySuccess) imgview.setImageResource(R.mipmap.icon_goods);
        // Here the combo marker depends only on isCombo being 1, with no goods type check.
        tcMark.setVisibility(View.GONE);
        if (item.getIsCombo() == 1) tcMark.setVisibility(View.VISIBLE);
        tccomboMark.setVisibility(View.GONE);
        // Goods type 8 shows the second marker.
        if (item.getGoodsType() == 8) tccomboMark.setVisibility(View.VISIBLE);

        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);
    }
}
