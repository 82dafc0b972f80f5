/*
 * Binds quick deduction record rows with the member name, card ID, formatted creation time, goods
 * name and a member avatar. When there is no avatar, a default header is shown together with a
 * short text taken from the member name.
 */
package com.lanrobex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.QuickDeductionRecordBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.DateUtils;

import java.util.List;

public class QuickDeductionRecordAdapter extends BaseQuickAdapter<QuickDeductionRecordBean, BaseViewHolder> {

    public QuickDeductionRecordAdapter(int layoutResId, @Nullable List<QuickDeductionRecordBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QuickDeductionRecordBean item) {
        String cardName = item.getCardName();
        // Names longer than 8 characters are cut to their first 8, so a 10-character name loses
        // its last 2; a null name passes through unchanged.
        helper.setText(R.id.tv_mem_name, cardName != null && cardName.length() > 8 ? cardName.substring(0, 8) : cardName);
        helper.setText(R.id.tv_card_number,  item.getCardID());
        helper.setText(R.id.tv_record_time, DateUtils.getDate(true, Long.valueOf(item.getCreateTime())));
        String goodsName = item.getGoodsName();
        helper.setText(R.id.tv_goods_name, goodsName != null && goodsName.length() > 8 ? goodsName.substring(0, 8) : goodsName);
        AvatarImageView imageView = helper.getView(R.id.iv_mem_head);
        boolean isSetImg = false;
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // Relative paths starting with "/" are prefixed with the image address; any other
            // non-empty value is loaded as given.
            if (avatar.startsWith("/")) {
                avatar = NewNakeApplication.ImageAddr + avatar;
            }
            isSetImg = true;
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.header_default);
            Glide.with(mContext)
                    .load(avatar)
                    .apply(options)
                    .into(imageView);
        }
        // A null or empty card name becomes "", so the length checks below always work on a
        // string.
        String memName = TextUtils.isEmpty(item.getCardName()) ? "" : item.getCardName();
        if (!isSetImg) {
            // Clearing the Glide request keeps an avatar started for a previous item from
            // replacing the default header in this recycled view.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.header_default);
            String memNameshort;
            // Names of 3 or more characters show their last two, so a 4-character name shows its
            // 3rd and 4th characters; shorter names are shown whole.
            if (memName.length() >= 3) {
                memNameshort = memName.substring(memName.length() - 2, memName.length());
            } else {
                memNameshort = memName;
            }
            helper.setText(R.id.tv_mem_name_short, memNameshort);
        } else {
            // When an avatar is loaded, the short text is emptied so it does not sit over the
            // picture.
            helper.setText(R.id.tv_mem_name_short, "");
        }
    }

}
