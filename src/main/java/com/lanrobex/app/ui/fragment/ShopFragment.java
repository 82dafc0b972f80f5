/*
 * Builds the exchange-goods list. Creating the view binds the RecyclerView and refresh layout
 * through ButterKnife, then iniview attaches a RedeemGoodsAdapter over the fragment's list and
 * fills that list locally with twenty named beans; no network request is made.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.data.bean.RedeemGoodsBean;
import com.lanrobex.app.ui.adapter.RedeemGoodsAdapter;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :兑换商品界面
 */
public class ShopFragment extends BaseFragment{

    /**
     * The adapter holds this list, so adding to it and then notifying is how rows appear.
     */
    List<RedeemGoodsBean> redeemGoodsBeanList=new ArrayList<>();
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    RedeemGoodsAdapter redeemGoodsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this,inflate);
        iniview();
        return inflate;
    }

    private void iniview() {
        redeemGoodsAdapter = new RedeemGoodsAdapter(R.layout.commodity_item, redeemGoodsBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(redeemGoodsAdapter);
        // The empty view shows only while the list has no items, which lasts until the loop below
        // runs.
        redeemGoodsAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
        // Creates beans named 活动0 through 活动19; only the name is set.
        redeemGoodsBeanList.clear();
        for (int i=0;i<20;i++){
            RedeemGoodsBean redeemGoodsBean = new RedeemGoodsBean();
            redeemGoodsBean.setName("活动"+i);
            redeemGoodsBeanList.add(redeemGoodsBean);
        }
        // The adapter was built before the beans were added, so this call makes it redraw with the
        // 20 rows.
        redeemGoodsAdapter.notifyDataSetChanged();
    }
}
