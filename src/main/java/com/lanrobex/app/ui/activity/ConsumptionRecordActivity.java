/*
 * Shows a member's consumption orders in pages of 20, with pull-to-refresh and load-more. onCreate
 * wires the list, the refresh callbacks and the row tap, then loads page 1 with a loading dialog.
 * Every later load goes through getConsumeOrderList, with pageIndex as the shared page cursor. The
 * request body comes from putQueryParams plus the paging keys, and each reply either replaces the
 * list (page 1) or is appended to it. finishRefresh closes whichever indicator, header or footer,
 * started the load.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.lanrobex.app.ui.adapter.ConsumptionRecordAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史消费记录 of one member ("MemID"), paged like HistoricalRechargeActivity; a row opens
 * ConsumptionDetailsActivity.
 */
public class ConsumptionRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page cursor: a refresh resets it to 1, a load-more raises it before the request, and
     * a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<ConsumeOrderBean> consumeOrderBeans = new ArrayList<>();
    private ConsumptionRecordAdapter consumptionRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText(getTitleText());
        consumptionRecordAdapter = new ConsumptionRecordAdapter(R.layout.historical_item, consumeOrderBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(consumptionRecordAdapter);
        // position indexes consumeOrderBeans directly, which holds because the adapter was built
        // on that same list.
        consumptionRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConsumeOrderBean consumeOrderBean = consumeOrderBeans.get(position);
            Intent intent = new Intent(this, ConsumptionDetailsActivity.class);
            intent.putExtra("OrderID", consumeOrderBean.getId());
            intent.putExtra("orderType", consumeOrderBean.getOrderType());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            getConsumeOrderList(false);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            getConsumeOrderList(false);
        });
        // Only this first load shows the loading dialog; pull and load-more rely on the layout's
        // own indicators.
        getConsumeOrderList(true);
    }

    /**
     * Protected, so a subclass can replace the title the same way it can replace the query fields
     * in putQueryParams.
     */
    protected String getTitleText() {
        return "历史消费记录";
    }

    /** The member and order types to list. */
    protected void putQueryParams(Map<String, String> param) {
        // The member id comes from the "MemID" extra; a missing extra puts null into the map.
        param.put("OrderType", "0");
        param.put("MemID", getIntent().getStringExtra("MemID"));
    }

    private void getConsumeOrderList(boolean showLoadingDialog) {
        Map<String, String> param = new HashMap<>();
        putQueryParams(param);
        // Page and Rows are put after putQueryParams, so they override any paging keys an override
        // of it adds.
        param.put("Page", String.valueOf(pageIndex));
        param.put("Rows", "20");
        if (showLoadingDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetConsumeOrderList", param, new NetClient.ResultCallback<BaseResult<CommonListBean<ConsumeOrderBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<ConsumeOrderBean>, String, String> result) {
                if (showLoadingDialog) {
                    hideLoading();
                }
                List<ConsumeOrderBean> data = null;
                if (result != null && result.getData() != null) {
                    data = result.getData().getList();
                }
                // The list is cleared only when the reply arrives, not when the refresh starts, so
                // the old rows stay visible during a refresh.
                if (pageIndex == 1) {
                    consumeOrderBeans.clear();
                }
                if (data != null) {
                    consumeOrderBeans.addAll(data);
                }
                // The empty view is set only when nothing is held at all; a later page that
                // returns nothing keeps the existing rows.
                if (consumeOrderBeans.size() == 0) {
                    consumptionRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                consumptionRecordAdapter.notifyDataSetChanged();
                // Reset first so a refresh after reaching the end enables load-more again. A short
                // page marks the end: with 45 records, pages 1 and 2 return 20 each and page 3
                // returns 5, so load-more stops after page 3; with exactly 40, page 3 returns none
                // and the same check stops it.
                refreshLayout.resetNoMoreData();
                if (data == null || data.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (showLoadingDialog) {
                    hideLoading();
                }
                // Undo the increment made by the load-more listener so the next pull-up asks for
                // the same page again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void finishRefresh() {
        // Both states are checked because this callback serves both the header refresh and the
        // footer load-more.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
