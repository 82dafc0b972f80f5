/*
 * Adapter for the redeemable goods list; each row shows only the goods name from its
 * RedeemGoodsBean.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.RedeemGoodsBean;
import com.selsalor.app.R;

import java.util.List;

/**
 * 描述：兑换商品列表
 */
public class RedeemGoodsAdapter extends BaseQuickAdapter<RedeemGoodsBean, BaseViewHolder> {


    public RedeemGoodsAdapter(int layoutResId, List<RedeemGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getName());//名称
    }
}
