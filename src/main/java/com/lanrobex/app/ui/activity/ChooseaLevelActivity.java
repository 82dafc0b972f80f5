/*
 * Shows a paged list of member levels and lets the user pick one. Pull-to-refresh reloads page 1
 * and load-more asks GetMemLevelList for the next page of 20. finshloading ends the refresh or
 * load-more animation and, on refresh only, clears the list before the new rows are appended.
 * Tapping a row's child view makes it the checked position in SelectLevelAdapter.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.net.http.response.MemLevelManageBean;
import com.lanrobex.app.ui.adapter.SelectLevelAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseaLevelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    SelectLevelAdapter selectLevelAdapter;
    /**
     * Backing list shared with selectLevelAdapter, changed in place.
     */
    List<ListMemLeveBean> listMemLeveBeans=new ArrayList<>();
    /**
     * Current page number: reset to 1 on refresh and advanced before each load-more request.
     */
    int page =1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosestore);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview(){
        View viev= initToolbar(toolbar);
        ((TextView)viev.findViewById(R.id.title)).setText("选择等级");
        selectLevelAdapter=new SelectLevelAdapter(R.layout.selectlevel_item,listMemLeveBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(selectLevelAdapter);
        // Shows the loading layout as the empty view until data or an error view replaces it.
        listloading();
        getMemLevelList(page);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=1;
            getMemLevelList(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getMemLevelList(page);
        });
        selectLevelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLevelAdapter.setCheckedPosition(position);
        });

    }

    private void getMemLevelList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(page));
        params.put("Rows", "20");
        NetClient.postJsonAsyn("GetMemLevelList", params, new NetClient.ResultCallback<BaseResult<MemLevelManageBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<MemLevelManageBean, String, String> response) {

                LogUtils.d("  成功了 ");
                // A non-empty page first ends the animation, clearing old rows on refresh, and
                // then appends. An empty page marks no more data and shows the empty view.
                if (response.getData() != null && response.getData().getList().size() >0) {
                    finshloading();
                    listMemLeveBeans.addAll(response.getData().getList());
                    selectLevelAdapter.notifyDataSetChanged();

                } else {
                    if (refreshLayout.getState().isHeader) {
                        finshloading();
                        selectLevelAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    selectLevelAdapter.setEmptyView(R.layout.vipelistmpty_lay,recyclerView);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if (refreshLayout.getState().isFooter) {
                    ChooseaLevelActivity.this.page--;
                }
                finshloading();
                // When isNewWork is false, a network toast and the network error view are shown;
                // otherwise the generic no-data view is used.
                if (!NewNakeApplication.isNewWork) {
                    MToast.message(false, "请检查您的网络设置");
                    selectLevelAdapter.setEmptyView(R.layout.network_empty,recyclerView);
                } else {
                    selectLevelAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
            }
        });
    }


    void listloading() {
        selectLevelAdapter.setEmptyView(R.layout.list_loading,recyclerView);
        selectLevelAdapter.notifyDataSetChanged();
    }

    void finshloading() {
        // This clear runs before addAll in onSuccess, so a refresh replaces the rows instead of
        // duplicating them.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
            listMemLeveBeans.clear();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
