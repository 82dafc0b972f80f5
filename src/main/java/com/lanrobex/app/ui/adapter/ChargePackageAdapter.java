/*
 * Displays charge packages through BaseQuickAdapter, which calls convert for each bound row with
 * that row's ChargePackageBean.ListBean. convert fills the name, code, price per set, item count
 * and total count labels. It then loads the package image with Glide or falls back to the
 * placeholder. Finally it registers the modify and del children so their taps reach the adapter's
 * child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.ChargePackageBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class ChargePackageAdapter extends BaseQuickAdapter<ChargePackageBean.ListBean, BaseViewHolder> {

    public ChargePackageAdapter(int layoutResId, List<ChargePackageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargePackageBean.ListBean bean) {
        holder.setText(R.id.tv_name, bean.getComboName());
        holder.setText(R.id.tv_code, "编号:  "+bean.getComboCode());
        // The price text is "售价: ￥", then the output of CommonUtils.showDouble, then "/套".
        holder.setText(R.id.tv_price, "售价: ￥"+ CommonUtils.showDouble(bean.getPrice(),true)+"/套");
        holder.setText(R.id.tv_lable_number, "商品数量:  "+bean.getNumber());
        holder.setText(R.id.tv_total_number, "总次数:  "+bean.getTotalNum());

        ImageView imageView = holder.getView(R.id.imageView);
        String comboImg = bean.getComboImg();

        // Only paths starting with "/" are loaded, by prefixing ImageAddr. A non-empty path
        // without that prefix shows the placeholder instead.
        if (!TextUtils.isEmpty(comboImg) && comboImg.startsWith("/")){
            RequestOptions requestOptions = new RequestOptions();
            // CenterCrop runs before the rounding, so the corners are cut from the cropped image.
            // RoundedCorners takes its radius of 13 in pixels.
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
            // The placeholder shows while the remote image loads.
            requestOptions.placeholder(R.mipmap.icon_goodscombo);
            String url = NewNakeApplication.ImageAddr + comboImg;
            Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
        }else {
            // Clearing any pending Glide request first stops an earlier load for a recycled row
            // from replacing the placeholder later.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_goodscombo);
        }

        // BaseQuickAdapter sends taps on these ids to its item-child click listener rather than to
        // the item click listener.
        holder.addOnClickListener(R.id.modify);
        holder.addOnClickListener(R.id.del);
    }


}
