/*
 * Shows package entries (ComboListBean) through BaseQuickAdapter, which calls convert once per row
 * with the row's data. Each row gets name, code, price and count, formatted for the default
 * locale, plus an image or a fixed icon. Clicks on the modify and del children go to the adapter's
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
import com.lanrobex.app.data.bean.ComboListBean;
import com.selsalor.app.R;

import java.text.NumberFormat;
import java.util.List;

public class PackageSettingAdapter extends BaseQuickAdapter<ComboListBean, BaseViewHolder> {


    public PackageSettingAdapter(int layoutResId, List<ComboListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ComboListBean data) {

        // Default-locale format: 1234.5 shows as "1,234.5" in a US locale, with at most three
        // fraction digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        viewHolder.setText(R.id.tv_package_name, data.getComboName());
        viewHolder.setText(R.id.tv_package_code, data.getComboCode());
        viewHolder.setText(R.id.tv_package_unit_price, numberFormat.format(data.getPrice()).toString());
        viewHolder.setText(R.id.tv_package_num, numberFormat.format(data.getNumber()).toString());
        ImageView imageView = viewHolder.getView(R.id.iv_package_name);
        String postername = data.getImages();
        boolean hasImg = true;
        // Only a non-empty path starting with "/" is loaded, appended to
        // NewNakeApplication.ImageAddr; anything else shows the package icon.
        if (TextUtils.isEmpty(postername) || !postername.startsWith("/")) {
            hasImg = false;
        } else {

            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goodscombo);

            String picurl = NewNakeApplication.ImageAddr + postername;

            Glide.with(mContext).load(picurl).apply(options).into(imageView);

        }
        if (!hasImg) {
            // Cancels any load still pending for this reused view, so an earlier row's image
            // cannot arrive later and replace the icon.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_goodscombo);
        }

        // Routes taps on these children to the adapter's item-child click listener, with the row
        // position.
        viewHolder.addOnClickListener(R.id.modify);
        viewHolder.addOnClickListener(R.id.del);
    }
}
