/*
 * Fills home menu tiles with a text label and an icon that Glide loads from the item's icon value,
 * and registers the whole tile for child-click events.
 */
package com.lanrobex.app.ui.adapter;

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
    protected void convert(final BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.content,item.getContent());
        helper.addOnClickListener(R.id.item);
        Glide.with(mContext).load(item.getIcon()).into( (ImageView) helper.getView(R.id.icon));
        //新消息标记，始终隐藏

        ImageView newmessage= (ImageView) helper.getView(R.id.newmessage);
        // Set on every bind so a recycled tile never shows the badge.
        newmessage.setVisibility(View.GONE);
    }
}
