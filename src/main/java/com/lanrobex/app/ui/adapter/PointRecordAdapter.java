/*
 * Shows one row per point change: the avatar or a short name, the card ID, phone, bill code,
 * signed point change, shop name, creation time and operator. The avatar loads through Glide only
 * when its path starts with "/". Otherwise the short-name text stands in for the avatar.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.PointLogBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class PointRecordAdapter extends BaseQuickAdapter<PointLogBean, BaseViewHolder> {

    public PointRecordAdapter(int layoutResId, @Nullable List<PointLogBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, PointLogBean item) {

        AvatarImageView avatarImageView = helper.getView(R.id.ctiv_mem_header);
        // The view is reset to the default header before the new URL is checked, so a recycled row
        // never shows the previous member's avatar.
        Glide.with(mContext).clear(avatarImageView);
        avatarImageView.setImageResource(R.mipmap.header_default);
        String url = item.getAvatar();
        boolean showShort = true;
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.header_default);
            Glide.with(mContext).load(NewNakeApplication.ImageAddr + url).apply(options).into(avatarImageView);
            showShort = false;
        }

        String name = item.getCardName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        helper.setText(R.id.name_text, name);
        if (showShort) {
            String shortName = name;
            // Names of three or more characters are cut to their last two, so "ABCD" becomes "CD".
            // Shorter names are shown whole.
            if(name.length()>=3){
                shortName = name.substring(name.length()-2, name.length());
            }

            helper.setText(R.id.tv_mem_name_short, shortName);
        }else {
            // The short name is blanked when a remote avatar is loading, so recycled text does not
            // sit over the picture.
            helper.setText(R.id.tv_mem_name_short, "");
        }

        // Only a positive change gets an added "+"; zero gets no prefix.
        String flag =  (item.getChangePoint() > 0.00 ? "+" : "");
        String changePoint = flag + CommonUtils.showDouble(item.getChangePoint(), false);

        helper.setText(R.id.card_num_text, item.getCardID());
        helper.setText(R.id.phone_text, item.getMobile());
        helper.setText(R.id.ordernum_text, item.getBillCode());
        helper.setText(R.id.changepoints_text, changePoint);
        helper.setText(R.id.amountclass_text, item.getShopName());
        helper.setText(R.id.changetime_text, TimeUtil.getTimeByLong(item.getCreateTime()));
        helper.setText(R.id.operator_text, item.getUserName());

    }
}
