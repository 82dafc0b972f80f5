/*
 * Shows a paged, filterable list of reservation orders and reloads it when the user changes a
 * status tab, submits or clears a search, pulls to refresh, scrolls to load more, returns from a
 * detail screen, or gets an observer notice. Each of these triggers ends in getOrderList. It sends
 * the shared filter state (currentStatus, searchContent) with a page number, and its callback
 * fills subscribeDillList, the list the adapter renders. currentPageIndex moves forward only when
 * a page actually returns rows. latestRequestId ensures that a successful reply from an older
 * request does not overwrite the list.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ReservationOrderDill;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeDillJavaAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_order_input)
    EditText et_order_input;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_waithx)
    TextView tv_waithx;

    @BindView(R.id.tv_opened)
    TextView tv_opened;

    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SubscribeDillAdapter subscribeDillAdapter;

    /**
     * Last page that returned rows; load-more asks for currentPageIndex + 1, so after an empty
     * page 3 the value stays 2 and the next load-more asks for page 3 again.
     */
    private int currentPageIndex = 1;
    /**
     * Status filter sent with every request; per the note in getOrderList, "99" means all
     * statuses, which matches the tab selected in onCreate.
     */
    private String currentStatus = "99";
    /**
     * Last submitted search text, sent as the "mobile" parameter; typing alone does not change it,
     * so refresh and load-more keep using the previously submitted query.
     */
    private String searchContent = "";
    /**
     * Incremented for each list request. A reply is applied only if it belongs to the latest one.
     */
    private int latestRequestId = 0;

    /**
     * Backing list handed to the adapter by reference, so it is only cleared or appended in place
     * and then followed by notifyDataSetChanged.
     */
    private final List<ReservationOrderDill.ListBean> subscribeDillList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_dill_java);
        ButterKnife.bind(this);

        // The observer field is set by its initializer before onCreate runs, so it is non-null
        // here; onDestroy unregisters it.
        ObserverManager.getManager().registerObserver(observer);

        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("预约订单");

        GeneralUtils.getPayListAndCache(this);

        subscribeDillAdapter = new SubscribeDillAdapter(R.layout.item_subscribe_dill_java, subscribeDillList);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(subscribeDillAdapter);

        tv_all.setSelected(true);

        initClick();

        // Initial load of page 1 without clearing, since the list is still empty.
        currentPageIndex = 1;
        getOrderList(currentPageIndex, false);
    }

    private void initClick() {
        tv_all.setOnClickListener(this);
        tv_waithx.setOnClickListener(this);
        tv_opened.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // Pull-to-refresh asks for page 1; the success handler clears the list only once the reply
        // arrives, so old rows stay visible meanwhile.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getOrderList(1, false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> getOrderList(currentPageIndex + 1, false));

        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        et_order_input.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) et_order_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_order_input.getWindowToken(), 0);

                // Captures the query only on submit, then restarts from page 1 with the list
                // cleared at once.
                searchContent = et_order_input.getText().toString();
                handled = true;
                currentPageIndex = 1;
                getOrderList(1, true);
            }
            return handled;
        });

        et_order_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field drops the search filter immediately and reloads page 1
                // without needing a submit.
                if (editable.length() == 0) {
                    searchContent = "";
                    currentPageIndex = 1;
                    getOrderList(currentPageIndex, true);
                }
            }
        });
    }

    /**
     * Tab handler: deselects every tab, then selects the tapped one and maps it to the status code
     * listed in getOrderList, and always reloads from page 1 with the list cleared.
     */
    @Override
    public void onClick(View v) {
        tv_all.setSelected(false);
        tv_waithx.setSelected(false);
        tv_opened.setSelected(false);
        tv_done.setSelected(false);
        tv_cancle.setSelected(false);

        switch (v.getId()) {
            case R.id.tv_all:
                tv_all.setSelected(true);
                currentStatus = "99";
                break;
            case R.id.tv_waithx:
                tv_waithx.setSelected(true);
                currentStatus = "0";
                break;
            case R.id.tv_opened:
                tv_opened.setSelected(true);
                currentStatus = "1";
                break;
            case R.id.tv_done:
                tv_done.setSelected(true);
                currentStatus = "2";
                break;
            case R.id.tv_cancle:
                tv_cancle.setSelected(true);
                currentStatus = "5";
                break;
            default:
                break;
        }

        currentPageIndex = 1;
        getOrderList(currentPageIndex, true);
    }

    /**
     * Binds one reservation row; fields whose view is absent from the item layout are skipped by
     * the null checks.
     */
    class SubscribeDillAdapter extends BaseQuickAdapter<ReservationOrderDill.ListBean, BaseViewHolder> {

        public SubscribeDillAdapter(int layoutResId, List<ReservationOrderDill.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationOrderDill.ListBean itemBean) {
            final LinearLayout llItem = helper.getView(R.id.ll_item);

            // Rows are recycled, so the previous row's listener is removed before a new one is set
            // only when the permission map has the detail key.
            llItem.setOnClickListener(null);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.reservation.detail")) {
                llItem.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent detail = new Intent(SubscribeDillJavaAct.this, SubscribeDillDetailsJavaAct.class);
                        detail.putExtra("id", itemBean.getId());
                        detail.putExtra("resCode", itemBean.getResCode());
                        // Request code 1001 makes onActivityResult reload page 1 when the detail
                        // screen returns RESULT_OK.
                        startActivityForResult(detail, 1001);
                    }
                });
            }

            TextView tv_ordertime = helper.getView(R.id.tv_ordertime);
            if (tv_ordertime != null) {
                tv_ordertime.setText("预约时间：" + itemBean.getResDate() + " " + CommonUtils.getWeekDayDesc(itemBean.getResDate()) + " " + itemBean.getTimeSlot());
            }

            TextView tv_orderstate = helper.getView(R.id.tv_orderstate);
            if (tv_orderstate != null) {
                tv_orderstate.setText(getStatusText(itemBean.getStatus(), itemBean.getIsOvertime()));
                tv_orderstate.setTextColor(getStatusTextColor(itemBean.getStatus()));
            }

            TextView tv_ordergoods = helper.getView(R.id.tv_ordergoods);
            if (tv_ordergoods != null) {
                tv_ordergoods.setText("预约项目：" + itemBean.getGoodsName());
            }

            // The label word comes from the login cache, giving text of the form "服务" + that word
            // + "：" + staff name.
            String entryTechnician = LoginCacheManager.getInstance().getEmployee();
            TextView tv_staff = helper.getView(R.id.tv_staff);
            tv_staff.setVisibility(View.GONE);
            tv_staff.setText("");

            // The staff line is shown only when serviceMode is not 1 and a staff name exists;
            // otherwise it stays hidden and empty, which also resets recycled rows.
            boolean hasStaff = itemBean.getServiceMode() != 1 && !TextUtils.isEmpty(itemBean.getStaffName());
            if (hasStaff) {
                tv_staff.setVisibility(View.VISIBLE);
                String staffName = itemBean.getStaffName() != null ? itemBean.getStaffName() : "";
                tv_staff.setText("服务" + entryTechnician + "：" + staffName);
            }

            TextView tv_orderuser = helper.getView(R.id.tv_orderuser);
            if (tv_orderuser != null) {
                // Null parts are skipped: name "A" with phone "123" gives "客户信息：A  123", and a
                // null name gives "客户信息：123".
                String orderUser = "客户信息：";
                String cusName = itemBean.getCustomerName();
                if (cusName != null) {
                    orderUser += cusName + "  ";
                }

                String cusPhone = itemBean.getMobile();
                if (cusPhone != null) {
                    orderUser += cusPhone;
                }

                tv_orderuser.setText(orderUser);
            }

            TextView tv_ordercode = helper.getView(R.id.tv_ordercode);
            if (tv_ordercode != null) {
                tv_ordercode.setText("核销码：" + itemBean.getResCode());
            }
        }
    }

    /**
     * Requests one page of 20 orders with the current status and search filters. Page 1 replaces
     * the list on success, and any other page appends to it. needLoading clears the visible list
     * before the request is sent.
     */
    private void getOrderList(int pageIndex, boolean needLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", searchContent);
        params.put("searchTimeType", "0");
        params.put("source", "1");
        params.put("page", pageIndex + "");
        params.put("rows", "20");
        params.put("status", currentStatus); //预约状态 99全部 0待核销 1已开单 2已完成 5已取消
        params.put("shopId", NewNakeApplication.getInstance().getLoginInfo().getShopID());

        // Tags this call so onSuccess can drop replies that come from superseded requests, for
        // example when the user switches tabs quickly.
        final int requestId = ++latestRequestId;
        showLoading();

        // When true, stale rows from the previous filter disappear right away instead of staying
        // on screen until the reply arrives.
        if (needLoading) {
            subscribeDillList.clear();
            subscribeDillAdapter.notifyDataSetChanged();
        }

        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/reservation/reservation-order-page", params,
                new NetClient.ResultCallback<BaseResult<ReservationOrderDill, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<ReservationOrderDill, String, String> response) {
                        if (requestId != latestRequestId) {
                            return;
                        }
                        hideLoading();
                        // Page 1 replaces the list, so clearing waits for a successful reply, even
                        // an empty one.
                        if (pageIndex == 1) {
                            subscribeDillList.clear();
                        }
                        if (response != null && response.getData() != null) {
                            ReservationOrderDill reservationOrderDill = response.getData();
                            // currentPageIndex advances only when rows came back, so an empty page
                            // neither appends rows nor moves the page pointer.
                            if (reservationOrderDill.getList() != null && !reservationOrderDill.getList().isEmpty()) {
                                currentPageIndex = pageIndex;
                                subscribeDillList.addAll(reservationOrderDill.getList());
                            }
                        }

                        subscribeDillAdapter.notifyDataSetChanged();
                        // An empty result shows the no-data layout in the RecyclerView.
                        if (subscribeDillList.isEmpty()) {
                            subscribeDillAdapter.setEmptyView(R.layout.no_data_empty, recycler_view);
                        }

                        finishRefresh();
                    }

                    // On failure the list and currentPageIndex are left as they were; only the
                    // spinner and refresh indicators are stopped and the message is shown.
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        finishRefresh();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Stops whichever indicator is active, pull-to-refresh header or load-more footer, so either
     * trigger path can share one callback.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result for request code 1000 or 1001 reloads page 1 in place, without clearing
        // first.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 || requestCode == 1001) {
                currentPageIndex = 1;
                getOrderList(1, false);
            }
        }
    }

    /**
     * Reacts only to one specific action string and then reloads page 1; null intents and empty
     * actions are ignored.
     */
    private final ItemObserver observer = new ItemObserver(SubscribeDillJavaAct.class.getSimpleName()) {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String tag = intent.getAction();
                if (tag != null && !TextUtils.isEmpty(tag)) {
                    if (tag.equals("observer.roomopen.rerested.refreshsubscribedata")) {
                        currentPageIndex = 1;
                        getOrderList(currentPageIndex, false);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
    }

    /**
     * Maps a status code to its label; code 0 adds a second, timed-out line when isOvertime is 1,
     * and unknown codes give an empty string.
     */
    public static String getStatusText(int status, int isOvertime) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "待核销";
                if (isOvertime == 1) {
                    statusText = "待核销\n（超时）";
                }
                break;
            case 1:
                statusText = "已开单";
                break;
            case 2:
                statusText = "已完成";
                break;
            case 5:
                statusText = "已取消";
                break;
            case 7:
                statusText = "待付款";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Returns an ARGB color for the status label, with codes 0 and 7 sharing one value, and 0 for
     * any code not listed.
     */
    public static int getStatusTextColor(int status) {
        int statusTextColor = 0;
        switch (status) {
            case 0:
                //待核销
                statusTextColor = 0xFFFF1E29;
                break;
            case 1:
                //已开单
                statusTextColor = 0xFF00C08C;
                break;
            case 2:
                //已完成
                statusTextColor = 0xFF777777;
                break;
            case 5:
                //已取消
                statusTextColor = 0xFFBFBFBF;
                break;
            case 7:
                statusTextColor = 0xFFFF1E29;
                break;
            default:
                break;
        }

        return statusTextColor;
    }
}
