/*
 * Shows a shop's room reservation orders as a paged list, filtered by a status tab and a mobile
 * search term, and reloads it from the Java server on every filter change, pull-to-refresh and
 * load-more. Every load goes through getOrderList, which reads the shared fields currentStatus and
 * searchContent and records in currentPageIndex the last page that returned rows, so load-more
 * asks for the page after it. A row opens the detail screen only when the user holds the detail
 * permission, and a RESULT_OK from that screen reloads the first page.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ReservationOrderRoom;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room reservation orders of the shop (Java server): status tabs, search by mobile, paged list;
 * a row opens SubscribeRoomDetailsJavaAct.
 */
public class SubscribeRoomJavaAct extends BaseActivity implements View.OnClickListener {
    /**
     * Filter tabs in the same order as tabStatus, so a tab's index is also the index of its status
     * code.
     */
    private TextView[] tabs;
    /**
     * Status code sent for each tab, matched to tabs by position, so both arrays must keep five
     * entries in the same order.
     */
    private final String[] tabStatus = {"99", "0", "1", "2", "5"};
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoomOrderAdapter adapter;
    private final List<ReservationOrderRoom.ListBean> orderList = new ArrayList<>();
    /**
     * Last page that returned rows. Load-more requests currentPageIndex + 1, and a page that comes
     * back empty leaves this unchanged, so the same page is requested again next time.
     */
    private int currentPageIndex = 1;
    /**
     * Starts on the first tab's code, which matches tabs[0] being selected in onCreate.
     */
    private String currentStatus = "99";
    /**
     * Sent as the mobile filter and starts empty. It changes only when the keyboard search action
     * fires, not while the user types.
     */
    private String searchContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_dill_java);
        TextView title = initToolbar((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.title);
        title.setText("预约订单");
        tabs = new TextView[]{findViewById(R.id.tv_all), findViewById(R.id.tv_waithx), findViewById(R.id.tv_opened),
                findViewById(R.id.tv_done), findViewById(R.id.tv_cancle)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabs[0].setSelected(true);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new RoomOrderAdapter(R.layout.item_subscribe_dill_java, orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh passes clear as false, so the current rows stay on screen until the
        // first-page response replaces them.
        refreshLayout.setOnRefreshListener(layout -> getOrderList(1, false));
        refreshLayout.setOnLoadMoreListener(layout -> getOrderList(currentPageIndex + 1, false));
        EditText input = findViewById(R.id.et_order_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the keyboard handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            searchContent = input.getText().toString();
            // A new search term empties the shown rows at once, before the request returns.
            getOrderList(1, true);
            return true;
        });
        getOrderList(1, false);
    }

    @Override
    public void onClick(View v) {
        // Selects only the tapped tab and takes its status code; for example, tapping the third
        // tab (index 2) sets currentStatus to "1".
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == v);
            if (tabs[i] == v) {
                currentStatus = tabStatus[i];
            }
        }
        getOrderList(1, true);
    }

    /**
     * Requests one page of 20 orders for the current status, search term and logged-in shop. With
     * clear true the rows are emptied before the request is sent; with clear false the old rows
     * stay until a first-page response clears them. A failed request leaves the list as it was,
     * which is empty after a clearing call.
     */
    private void getOrderList(final int pageIndex, boolean clear) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", searchContent);
        params.put("page", pageIndex + "");
        params.put("rows", "20");
        params.put("status", currentStatus); //预约状态 99全部 0待核销 1已开单 2已完成 5已取消
        params.put("shopId", NewNakeApplication.getInstance().getLoginInfo().getShopID());
        if (clear) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "room/reservation/order/page", params,
                new NetClient.ResultCallback<BaseResult<ReservationOrderRoom, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<ReservationOrderRoom, String, String> response) {
                        hideLoading();
                        // Page 1 replaces the list, and any later page is appended.
                        if (pageIndex == 1) {
                            orderList.clear();
                        }
                        // Only a non-empty page advances currentPageIndex, so an empty page ends
                        // paging without moving the index.
                        if (response != null && response.getData() != null && response.getData().getList() != null
                                && !response.getData().getList().isEmpty()) {
                            currentPageIndex = pageIndex;
                            orderList.addAll(response.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view is set only when no row is left after this response.
                        if (orderList.isEmpty()) {
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        // Both are finished because one callback serves refresh and load-more
                        // alike.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when a row opens the detail screen.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getOrderList(1, false);
        }
    }

    class RoomOrderAdapter extends BaseQuickAdapter<ReservationOrderRoom.ListBean, BaseViewHolder> {

        RoomOrderAdapter(int layoutResId, List<ReservationOrderRoom.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationOrderRoom.ListBean item) {
            // Rows are recycled, so the listener is cleared first; otherwise a row bound earlier
            // could keep a click handler it should no longer have.
            View row = helper.getView(R.id.ll_item);
            row.setOnClickListener(null);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.reservation.detail")) {
                row.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens the detail screen with the order id, and its result returns to
                        // onActivityResult under 1001.
                        startActivityForResult(new Intent(SubscribeRoomJavaAct.this, SubscribeRoomDetailsJavaAct.class)
                                .putExtra("id", item.getId()), 1001);
                    }
                });
            }
            // Shows the reservation date, its weekday text and the time slot, separated by spaces.
            helper.setText(R.id.tv_ordertime, "预约时间：" + item.getResDate() + " " + CommonUtils.getWeekDayDesc(item.getResDate()) + " " + item.getTimeSlot());
            TextView state = helper.getView(R.id.tv_orderstate);
            state.setText(SubscribeDillJavaAct.getStatusText(item.getStatus(), item.getIsOvertime()));
            state.setTextColor(SubscribeDillJavaAct.getStatusTextColor(item.getStatus()));
            // The area name gets a trailing space only when present; area "A" with goods "B" gives
            // "A B", and no area gives just "B".
            String area = TextUtils.isEmpty(item.getAreaName()) ? "" : item.getAreaName() + " ";
            helper.setText(R.id.tv_ordergoods, "预约" + LoginCacheManager.getInstance().getRoomNameTag() + "：" + area + item.getGoodsName());
            helper.getView(R.id.tv_staff).setVisibility(View.GONE);
            // A null name or mobile becomes empty text, and a present name is followed by two
            // spaces before the mobile.
            helper.setText(R.id.tv_orderuser, "客户信息：" + (item.getCustomerName() == null ? "" : item.getCustomerName() + "  ")
                    + (item.getMobile() == null ? "" : item.getMobile()));
            helper.setText(R.id.tv_ordercode, "核销码：" + item.getResCode());
        }
    }
}
