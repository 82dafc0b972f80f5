/*
 * Binds each HomeMenuBean to one list row through BaseQuickAdapter's convert callback. The row's
 * text comes from getContent() and its icon is loaded by Glide from getIcon(). The whole row is
 * registered as a clickable child, so taps go to the adapter's item-child click listener.
 */
package com.lanrobex.app.shsyb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.HomeMenuBean;
import com.selsalor.app.R;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public HomeMenuAdapter(int layoutResId, List<HomeMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.content, item.getContent());
        // Registering the item id sends taps to the item-child click listener, not the plain item
        // click listener.
        helper.addOnClickListener(R.id.item);
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.icon));
        ImageView newMessage = helper.getView(R.id.newmessage);
        item.getContent();
        // Hiding the badge on every bind means a recycled row never keeps a badge shown by an
        // earlier bind.
        newMessage.setVisibility(View.GONE);
    }

}
