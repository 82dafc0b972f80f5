/*
 * Binds one consume-order record into a BaseQuickAdapter list row: the avatar, a short name badge,
 * and the card, phone, bill code, money, points, type, shop, time and operator texts. convert
 * first resets the avatar to the default image and then loads a remote picture only for avatar
 * paths that begin with "/". Whether a picture is loaded decides if the name badge gets text.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class ExpensesRecordAdapter extends BaseQuickAdapter<ConsumeOrderBean, BaseViewHolder> {
    public ExpensesRecordAdapter(int layoutResId, List<ConsumeOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeOrderBean item) {
        String headerimg;
        AvatarImageView ctivHeader = (AvatarImageView) helper.getView(R.id.ctiv_mem_header);
        // Clearing any pending Glide request before setting the default image stops a load started
        // for an earlier item of this recycled row from replacing this row's avatar.
        Glide.with(mContext).clear(ctivHeader);
        ctivHeader.setImageResource(R.mipmap.header_default);
        headerimg = item.getAvatar();
        boolean isImg = false;
        // Only a non-empty path starting with "/" counts as an image. It is appended to
        // NewNakeApplication.ImageAddr to form the URL, and isImg records that a picture will
        // cover the badge.
        if (!TextUtils.isEmpty(headerimg) && headerimg.startsWith("/")) {
            isImg = true;
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.header_default);
            String headimgurl = NewNakeApplication.ImageAddr + headerimg;
            Glide.with(mContext).load(headimgurl).apply(options).into(ctivHeader);
        }

        String mamberName = item.getCardName();
        if (TextUtils.isEmpty(mamberName)) mamberName = "";
        helper.setText(R.id.name_text, mamberName);
        if (!isImg) {
            // Without a picture, names of three or more characters show only their last two in the
            // badge, so "ABCD" becomes "CD". One- or two-character names appear whole, and an
            // empty name leaves the badge blank.
            if (mamberName.length() >= 3) {
                mamberName = mamberName.substring(mamberName.length() - 2, mamberName.length());
            }
            helper.setText(R.id.tv_mem_name_short, mamberName);
        } else {
            helper.setText(R.id.tv_mem_name_short, "");
        }
        helper.setText(R.id.card_num_text, item.getCardID());
        helper.setText(R.id.phone_text, item.getMobile());
        helper.setText(R.id.ordernum_text, item.getBillCode());
        helper.setText(R.id.amount_text, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
        helper.setText(R.id.points_text, CommonUtils.showDouble(item.getTotalPoint(), false));
        helper.setText(R.id.amountclass_text, item.getTypeName());
        helper.setText(R.id.consumer_text, item.getShopName());
        helper.setText(R.id.amounttime_text, TimeUtil.getTimeByLong(item.getCreateTime()));
        helper.setText(R.id.operator_text, item.getUserName());
    }
}
