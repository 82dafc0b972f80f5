/*
 * Binds one member card per row, showing phone, card number, points, balance, remaining count,
 * name and an avatar with an identity icon. When the card has no avatar the row shows a short form
 * of the name in its place. The modify, delete and recharge buttons are registered as child
 * clicks, so the screen using this adapter handles them through the adapter's child-click callback
 * and not here.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class MemBerListAdapter extends BaseQuickAdapter<MemCardBean, BaseViewHolder> {
    public MemBerListAdapter(int layoutResId, List<MemCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemCardBean bean){
        AvatarImageView civ = holder.getView(R.id.ctiv_mem_header);
        // Any Glide load still pending for the recycled view is cleared before the default image
        // is set, so an earlier member's avatar cannot arrive late and overwrite this row.
        Glide.with(mContext).clear(civ);
        civ.setImageResource(R.mipmap.header_default);   // 为会员头像赋默认值
        ImageView identifyIv = (ImageView) holder.getView(R.id.iv_identify);
        GeneralUtils.setMemberIdentify(identifyIv,bean);

        holder.addOnClickListener(R.id.modify); // 添加修改事件点击
        holder.addOnClickListener(R.id.del); // 添加删除事件点击
        holder.addOnClickListener(R.id.ray); // 添加充值事件点击
        holder.setText(R.id.tv_mem_phone, bean.getMobile()); // 电话号码
        holder.setText(R.id.tv_card_number, bean.getCardID()); // 会员卡号
        holder.setText(R.id.tv_point,  CommonUtils.showDouble( bean.getPoint(),false)); // 积分
        holder.setText(R.id.tv_money,  CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(bean)))); // 余额
        holder.setText(R.id.tv_times,bean.getRemainingCount()+""); // 次数
        String name = bean.getCardName();
        if (TextUtils.isEmpty(name)) {
            // A null or empty card name becomes an empty string so the length check and substring
            // below never see null.
            name = "";
        }
        holder.setText(R.id.tv_mem_name, name); // 会员名称
        String header = bean.getAvatar();
        if ( TextUtils.isEmpty(header)){
            // Names of three or more characters keep only their last two, e.g. "张小明" becomes "小明";
            // names of one or two characters are shown whole.
            if (name.length() >= 3) {
                name = name.substring((name.length() - 2), name.length());  // 当会员没有头像时，设置短名称
            }
            holder.setText(R.id.tv_mem_name_short, name);
        }else{
            // Only paths starting with "/" are joined to NewNakeApplication.ImageAddr and loaded;
            // any other non-empty avatar leaves the default image and an empty short name.
            if (header.startsWith("/")) {
                String address = NewNakeApplication.ImageAddr + header;
                Glide.with(mContext).load(address).into(civ);
            }
            holder.setText(R.id.tv_mem_name_short,""); // 会员短名称
        }
    }
}
