/*
 * Binds recharge record rows: member avatar or initials, name, card number, bill code, recharge
 * amount, the difference between real and total money, time, shop and operator. An account-type
 * label is added only when setShowAccountType has turned it on.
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
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {
    /**
     * Off by default; changing it does not rebind existing rows, so it affects only rows bound
     * afterwards unless the owner refreshes the list.
     */
    private boolean showAccountType = false;

    public RechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }
    public void setShowAccountType(boolean showAccountType) {
        this.showAccountType = showAccountType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {

        AvatarImageView memhead = helper.getView(R.id.ctiv_mem_header);
        // The header is cleared and reset to the default first, so a recycled row never keeps the
        // previous member's picture while a new load runs or when this member has none.
        Glide.with(mContext).clear(memhead);
        memhead.setImageResource(R.mipmap.header_default);
        boolean isSetImg = false;
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // Only relative paths starting with "/" are loaded, prefixed with the image address;
            // other avatar values keep the default header and get initials.
            if (avatar.startsWith("/")) {
                isSetImg = true;
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.mipmap.header_default);
                Glide.with(mContext)
                        .load(NewNakeApplication.ImageAddr + avatar)
                        .apply(options)
                        .into(memhead);
            }
        }

        String memName = TextUtils.isEmpty(item.getCardName()) ? "" : item.getCardName();
        helper.setText(R.id.name_text, memName);
        if (!isSetImg) {
            String memNameshort;
            // Without an image, names of 3 or more characters show their last two as initials, so
            // a 5-character name shows its 4th and 5th characters; shorter names are shown whole.
            if (memName.length() >= 3) {
                memNameshort = memName.substring(memName.length() - 2, memName.length());
            } else {
                memNameshort = memName;
            }
            helper.setText(R.id.tv_mem_name_short, memNameshort);
        } else {
            helper.setText(R.id.tv_mem_name_short, "");
        }

        helper.setText(R.id.card_num_text, item.getCardID());
        helper.setText(R.id.ordernum_text, item.getBillCode());
        helper.setText(R.id.recharge_text, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
        // Shows real money minus total money, so a real amount of 120 against a total of 100 shows
        // the formatted 20.
        helper.setText(R.id.points_text, CommonUtils.showDouble(item.getRealMoney() - item.getTotalMoney(), true));
        helper.setText(R.id.rechargetime_text, TimeUtil.getTimeByLong(item.getCreateTime()) + "");
        helper.setText(R.id.consumer_text, item.getShopName());
        helper.setText(R.id.operator_text, item.getUserName());
        // Both views are hidden first, so a recycled row does not keep an account label when the
        // flag is off.
        helper.setVisible(R.id.tv_accountmk, false);
        helper.setVisible(R.id.tv_accounttype, false);
        if (showAccountType) {
            helper.setVisible(R.id.tv_accountmk, true);
            helper.setVisible(R.id.tv_accounttype, true);
            // Types 1, 2 and 3 map to the gasoline, diesel and natural gas accounts; any other
            // value is labelled as the balance account.
            if (item.getAccountType() == 1) {
                helper.setText(R.id.tv_accounttype, "汽油账户");
            } else if (item.getAccountType() == 2) {
                helper.setText(R.id.tv_accounttype, "柴油账户");
            } else if (item.getAccountType() == 3) {
                helper.setText(R.id.tv_accounttype, "天然气账户");
            } else {
                helper.setText(R.id.tv_accounttype, "余额账户");
            }
        }
    }
}
