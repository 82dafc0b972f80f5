/*
 * Binds member cards to selectable rows showing name, card number, phone, level and an avatar. A
 * member without an avatar gets a short text badge cut from the card name in place of a picture. A
 * checkbox shows the item's isSelected flag, and row and checkbox taps are reported as child
 * clicks.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<MemCardBean, BaseViewHolder> {

    /**
     * Read once when the adapter is created, so a later change to NewNakeApplication.ImageAddr
     * does not reach this adapter.
     */
    private String RootAddr = NewNakeApplication.ImageAddr;

    public SelectMemberAdapter(int layoutResId, @Nullable List<MemCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemCardBean item) {
        AvatarImageView iv_img = helper.getView(R.id.ctiv_mem_header);
        // Reset first because rows are recycled: if the avatar path does not start with "/", no
        // load happens and this default stays.
        iv_img.setImageResource(R.mipmap.header_default);

        helper.setText(R.id.tv_mem_name, item.getCardName());
        helper.setText(R.id.tv_card_number, item.getCardID());
        helper.setText(R.id.tv_mem_phone, item.getMobile());
        helper.setText(R.id.tv_mem_level, item.getLevelName());


        String cardName = item.getCardName();
        String currentImg = item.getAvatar();

        if (TextUtils.isEmpty(currentImg)) {//没有头像
            String img_name = "";
            // Keeps the last two characters of longer names, so "ABCDE" gives "DE"; names of up to
            // two characters are used whole.
            if (cardName.length() >= 3) {
                img_name = cardName.substring(cardName.length() - 2, cardName.length());
            } else {
                img_name = cardName;
            }
            helper.setVisible(R.id.tv_img_name, true);
            helper.setText(R.id.tv_img_name, img_name);
        } else {
            helper.setVisible(R.id.tv_img_name, false);
            if (currentImg.startsWith("/")) {
                String replace = RootAddr + currentImg;
                Glide.with(mContext).load(replace).into(iv_img);
            }

        }

        SmoothCheckBox box = helper.getView(R.id.coupon_box);
        box.setChecked(item.isSelected);
        helper.addOnClickListener(R.id.slide_itemView);
        helper.addOnClickListener(R.id.coupon_box);
    }
}
