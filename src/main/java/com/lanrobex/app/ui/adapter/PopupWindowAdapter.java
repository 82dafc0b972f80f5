/*
 * Lists goods classes in a popup. The last row gets a rounded bottom-right corner of 15 and hides
 * its divider view; every other row gets a square corner and a visible divider. Taps on round_lay
 * go to the item child click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.app.R;

import java.util.List;

public class PopupWindowAdapter extends BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {
    public PopupWindowAdapter(int layoutResId, @Nullable List<GoodsClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean item) {
        helper.setText(R.id.content, item.getClassName());
        RoundLinearLayout llLayout = helper.getView(R.id.round_lay);
        View view = helper.getView(R.id.view);
        // Both branches set the corner and the divider, because a recycled row may have been the
        // last row before.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            llLayout.getDelegate().setCornerRadius_BR(15);
            view.setVisibility(View.GONE);
        } else {
            llLayout.getDelegate().setCornerRadius_BR(0);
            view.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.round_lay);
    }
}
