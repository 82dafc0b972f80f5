/*
 * Binds each member record to a row of a BaseQuickAdapter list: the avatar is loaded with Picasso,
 * the name, balance, card number, points and remaining count are written into text views, and taps
 * on the row, its delete view and its update view are routed to the adapter's child-click
 * listener.
 */
package com.selsalor.app.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberMessage, BaseViewHolder> {

    public MemberListAdapter(int layoutResId, List<MemberMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, MemberMessage item) {
        // A null or empty photo falls back to a bundled default image; any other value is handed
        // to Picasso as a path, center-cropped to the iv_width1/iv_height1 dimensions and decoded
        // as RGB_565, which uses two bytes per pixel.
        if(item.getPhoto()==null|| item.getPhoto().equals("")){
            Picasso.with(mContext).load(R.mipmap.shsyb_user).into((ImageView) helper.getView(R.id.iv_mem_sex));
        }else{
             Picasso.with(mContext).load(item.getPhoto()).centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.goodpic)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.icon_palce)
                    .into((ImageView) helper.getView(R.id.iv_mem_sex));
        }
        Log.d("TAG","item.getCardName():"+item.getCardName());
        Log.d("TAG","item.getPhoto():"+item.getPhoto());
        helper.setText(R.id.tv_mem_name,item.getCardName());
        helper.setText(R.id.tv_mem_money,item.getMoney());
        helper.setText(R.id.tv_mem_no,item.getCardID());
        helper.setText(R.id.tv_jifen,item.getPoint());
        helper.setText(R.id.tv_ci,item.getOverCount() + "");
        // These ids only register for child clicks; the handling lives in whatever
        // OnItemChildClickListener the owner sets on this adapter.
        helper.addOnClickListener(R.id.root_item);
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.update);
    }
}
