/*
 * Shows a paged list of restaurant orders from the GetRestaurantOrderPage endpoint, filtered by a
 * status tab and a search box, and lets staff act on each order from its row. Every trigger sets
 * the page and filter fields and then calls getOrderList: a tab click, the search action, clearing
 * the search text, pull-to-refresh, load-more, most row actions, and an OK result from the details
 * screen. getOrderList posts the current filter and page and merges the reply into arrayList, the
 * list the adapter shows. The nested adapter reads that list, the list-wide canManCallNo flag and
 * the permission map in ActivityShareData to choose which action buttons each row shows. The
 * buttons post to other endpoints; receive, send-out, refuse and a successful unlock then reload
 * from page 1.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.data.bean.RestaurantOrderBean;
import com.lanrobex.app.data.bean.RoomDillBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：自助点单
 */

public class BuffetOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_order_input)
    EditText et_order_input;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dai)
    TextView tv_dai;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_he)
    TextView tv_he;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list object, so getOrderList clears and fills it in place and
     * then notifies the adapter; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<RestaurantOrderBean> arrayList = new ArrayList<>();
    private BuffetOrderAdapter adapter;

    /**
     * One-based page sent as "Page". Every filter change resets it to 1 so that the next reply
     * replaces the list instead of appending to it.
     */
    private int currentPageIndex = 1;
    /**
     * Serial of the latest list request; replies from earlier requests are ignored.
     */
    private int requestSerial = 0;
    /**
     * RestaurantStatus filter sent with each list request. onClick sets it from "0" for tv_all
     * through "4" for tv_done.
     */
    private String currentStatus = "0";
    /**
     * AppSearchKey filter. It changes only when the search action fires or the box is emptied, so
     * typing alone does not alter the request.
     */
    private String searchContent = "";
    /**
     * Set from each list reply: false when IsVoluntarilyCallNo is 1, true otherwise. The adapter
     * reads it while binding, so it applies to every row at once, not to single orders.
     */
    private boolean canManCallNo = false;

    /**
     * Buffer for the spoken call number, reused across calls and reset before each use.
     */
    private StringBuilder callResultBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetorder);
        ButterKnife.bind(this);
        View rootView = initToolbar(toolbar);
        TextView tvTitle = rootView.findViewById(R.id.title);
        tvTitle.setText("点餐订单");

        // The adapter is attached before the first load so that the reply's notifyDataSetChanged
        // has a target.
        adapter = new BuffetOrderAdapter(R.layout.item_buffet_order, arrayList);
        recycler_view.setLayoutManager(new LinearLayoutManager(BuffetOrderActivity.this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(adapter);

        // Selecting tv_all matches the initial currentStatus of "0".
        tv_all.setSelected(true);
        currentPageIndex = 1;
        getOrderList();
        initClick();
    }

    /**
     * Wires every trigger that reloads the list. Each one sets its filter state and the page index
     * before calling getOrderList, because that method reads those fields when it builds the
     * request.
     */
    private void initClick() {
        tv_all.setOnClickListener(this);
        tv_dai.setOnClickListener(this);
        tv_yi.setOnClickListener(this);
        tv_he.setOnClickListener(this);
        tv_done.setOnClickListener(this);

        // Pull-to-refresh restarts at page 1, so the reply clears the list before adding rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPageIndex = 1;
            getOrderList();
        });

        //加载更多事件
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request and is rolled back if that request fails.
            currentPageIndex++;
            getOrderList();
        });

        // Only the IME search action is consumed. Other actions return false and keep their
        // default handling.
        et_order_input.setOnEditorActionListener((v, actionId, event) -> {
            boolean handle = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索的时候隐藏软键盘
                InputMethodManager imm = (InputMethodManager) et_order_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_order_input.getWindowToken(), 0);
                searchContent = et_order_input.getText().toString();
                handle = true;
                currentPageIndex = 1;
                getOrderList();
            }
            return handle;
        });

        et_order_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box reloads with no search key, so the full list comes back without
                // pressing search. Non-empty edits do nothing here.
                if (s.length() == 0) {
                    searchContent = "";
                    currentPageIndex = 1;
                    getOrderList();
                }
            }
        });
    }

    /**
     * All five tabs are deselected first, then the clicked one is selected and mapped to a status
     * code. An unknown id leaves every tab deselected and keeps the previous status, but page 1 is
     * still reloaded. For example, tapping tv_yi sends RestaurantStatus "2".
     */
    @Override
    public void onClick(View v) {
        tv_all.setSelected(false);
        tv_dai.setSelected(false);
        tv_yi.setSelected(false);
        tv_he.setSelected(false);
        tv_done.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_all:
                tv_all.setSelected(true);
                currentStatus = "0";
                break;
            case R.id.tv_dai:
                tv_dai.setSelected(true);
                currentStatus = "1";
                break;
            case R.id.tv_yi:
                tv_yi.setSelected(true);
                currentStatus = "2";
                break;
            case R.id.tv_he:
                tv_he.setSelected(true);
                currentStatus = "3";
                break;
            case R.id.tv_done:
                tv_done.setSelected(true);
                currentStatus = "4";
                break;
        }
        currentPageIndex = 1;
        getOrderList();
    }

    /**
     * 获取点餐订单
     */
    public void getOrderList() {
        // Only the search text, status and page vary; the other filters go empty, with PayStatus
        // "0" and 20 rows per page. Each call increments requestSerial and keeps its own copy, so
        // the callbacks can tell whether a newer call has started since.
        Map<String, String> map = new HashMap<String, String>();
        map.put("AppSearchKey", searchContent);
        map.put("STime", "");
        map.put("ETime", "");
        map.put("BillCode", "");
        map.put("SearchKey", "");
        map.put("RestaurantOrderCode", "");
        map.put("RestaurantStatus", currentStatus);
        map.put("PayStatus", "0");
        map.put("Page", currentPageIndex + "");
        map.put("Rows", "20");
        final int serial = ++requestSerial;
        showLoading();
        NetClient.postJsonAsyn("GetRestaurantOrderPage", map, new NetClient.ResultCallback<BaseResult<RoomDillBean, String, String>>() {
            @Override
            public void onSuccess(int requestId, BaseResult<RoomDillBean, String, String> data) {
                // The loading indicator is hidden before the staleness check, so a superseded
                // reply still dismisses it.
                hideLoading();
                // Page 1 replaces the list and later pages append. A reply that arrives late for
                // an older request is ignored.
                if (serial != requestSerial) {
                    return;
                }
                // Once the serial check passes, currentPageIndex is this request's page. For
                // example, after load-more reaches page 3, the list holds up to 3 × 20 = 60 rows.
                if (currentPageIndex == 1) {
                    arrayList.clear();
                }
                // A null reply or null data still clears page 1 and leaves the list empty, which
                // brings up the empty view below.
                if (data != null) {
                    if (data.getData() != null) {
                        RoomDillBean info = data.getData();
                        if (info.getIsVoluntarilyCallNo() == 1) {
                            canManCallNo = false;
                        } else {
                            canManCallNo = true;
                        }
                        if (info.getList() != null && info.getList().size() > 0) {
                            arrayList.addAll(info.getList());
                        }
                    }
                }

                // The empty view is set only when no rows remain after the merge.
                adapter.notifyDataSetChanged();
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recycler_view);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int requestId, String errorMsg) {
                hideLoading();
                finishRefresh();
                // The page is rolled back only for the latest request and only beyond page 1. For
                // example, load-more moves the page from 2 to 3; if that request fails, the page
                // returns to 2, so the next load-more asks for 3 again. A failed page-1 request
                // leaves the current rows in place.
                if (serial == requestSerial && currentPageIndex > 1) {
                    currentPageIndex--;
                }
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // The layout's own state decides which animation to end, so a load started by a tab or a
        // search ends neither one unless a gesture is in progress.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    //区分是哪个按钮点击的
    //1接单2出餐4拒单
    private void dillControl(String id, String status) {
        // Posts OperateRestaurantOrderStatus with the order id and operation code, then reloads
        // page 1 whether the call succeeds or fails, so the row shows the server's state either
        // way.
        hintKeyBoard();
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", id);
        params.put("OperateType", status);
        showLoading();
        NetClient.postJsonAsyn("OperateRestaurantOrderStatus", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int requestId, BaseResult<String, String, String> result) {
                hideLoading();
                currentPageIndex = 1;
                getOrderList();
            }

            @Override
            public void onFailure(int requestId, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
                currentPageIndex = 1;
                getOrderList();
            }
        });
    }

    /**
     * 适配器
     */
    class BuffetOrderAdapter extends BaseQuickAdapter<RestaurantOrderBean, BaseViewHolder> {
        /**
         * Binds one RestaurantOrderBean per row. Row views are recycled, so convert resets each
         * text, colour, visibility and click listener it may change before applying the item's
         * values.
         */
        public BuffetOrderAdapter(int layoutResId, @Nullable List<RestaurantOrderBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, RestaurantOrderBean item) {
            ConstraintLayout cl_item = helper.getView(R.id.cl_item);
            TextView tv_dinnernum = helper.getView(R.id.tv_dinnernum);
            TextView tv_ordercode = helper.getView(R.id.tv_ordercode);
            TextView tv_amount = helper.getView(R.id.tv_amount);
            TextView tv_paystatus = helper.getView(R.id.tv_paystatus);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_status = helper.getView(R.id.tv_status);

            BgFrameLayout bgf_unlock = helper.getView(R.id.bgf_unlock);
            BgFrameLayout bgf_call = helper.getView(R.id.bgf_call);
            BgFrameLayout bgf_receive = helper.getView(R.id.bgf_receive);
            BgFrameLayout bgf_refuse = helper.getView(R.id.bgf_refuse);
            BgFrameLayout bgf_sendout = helper.getView(R.id.bgf_sendout);
            BgFrameLayout bgf_print = helper.getView(R.id.bgf_print);
            LinearLayout ll_control = helper.getView(R.id.ll_control);

            TextView tv_order_sortnumber = helper.getView(R.id.tv_order_sortnumber);
            TextView tv_order_type = helper.getView(R.id.tv_order_type);

            //OrderFlag 0取餐单，其他为房台单
            if (!TextUtils.isEmpty(item.getDeskNo())) {
                //房台号
                tv_dinnernum.setText(item.getDeskNo());
            } else if (!TextUtils.isEmpty(item.getCallNo())) {
                //呼叫号
                tv_dinnernum.setText(item.getCallNo());
            } else {
                tv_dinnernum.setText("");
            }

            // OrderFlag 0 gets the pickup label and the type-2 background. Any other value gets
            // the desk label and the type-1 background.
            if (item.getOrderFlag() == 0) {
                tv_order_sortnumber.setText("取餐号");
                tv_order_type.setText("取");
                tv_order_type.setBackgroundResource(R.drawable.bg_buffet_order_type2);
            } else {
                tv_order_sortnumber.setText("房台号");
                tv_order_type.setText("房");
                tv_order_type.setBackgroundResource(R.drawable.bg_buffet_order_type1);
            }

            tv_ordercode.setText(item.getBillCode());
            tv_amount.setText("¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
            // Payment label from Status: 0–1 unpaid in red, 2–4 paid, 5 cancelled, 6–9 refunded.
            // Any other value keeps the blank black text set here.
            tv_paystatus.setText("");
            tv_paystatus.setTextColor(Color.BLACK);
            if (item.getStatus() == 0 || item.getStatus() == 1) {
                tv_paystatus.setText("未支付");
                tv_paystatus.setTextColor(0xFFFF1812);
            } else if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4) {
                tv_paystatus.setText("已支付");
                tv_paystatus.setTextColor(Color.DKGRAY);
            } else if (item.getStatus() == 6 || item.getStatus() == 7 || item.getStatus() == 8 || item.getStatus() == 9) {
                tv_paystatus.setText("已退款");
                tv_paystatus.setTextColor(Color.DKGRAY);
            } else if (item.getStatus() == 5) {
                tv_paystatus.setText("已取消");
                tv_paystatus.setTextColor(Color.DKGRAY);
            }
            // CreateTime goes through Long.valueOf, so it must be a numeric string; anything else
            // throws while the row is bound.
            tv_time.setText("下单时间：" + DateUtils.getDate(true, Long.valueOf(item.getCreateTime())));
            // RestaurantStatus 0 and 1 get highlight colours, 2 gets black, and 3–6 get orange.
            // Codes 4 and 5 share one label, and so do 3 and 6. Other values stay blank.
            tv_status.setText("");
            tv_status.setTextColor(Color.BLACK);
            if (item.getRestaurantStatus() == 0) {
                tv_status.setText("待接单");
                tv_status.setTextColor(0xFFFF1812);
            } else if (item.getRestaurantStatus() == 1) {
                tv_status.setText("待出餐");
                tv_status.setTextColor(0xFF00C08C);
            } else if (item.getRestaurantStatus() == 2) {
                tv_status.setText("已完成");
                tv_status.setTextColor(0xFF000000);
            } else if (item.getRestaurantStatus() == 3) {
                tv_status.setText("已撤单");
                tv_status.setTextColor(0xFFFFA32B);
            } else if (item.getRestaurantStatus() == 4) {
                tv_status.setText("拒单");
                tv_status.setTextColor(0xFFFFA32B);
            } else if (item.getRestaurantStatus() == 5) {
                tv_status.setText("拒单");
                tv_status.setTextColor(0xFFFFA32B);
            } else if (item.getRestaurantStatus() == 6) {
                tv_status.setText("已撤单");
                tv_status.setTextColor(0xFFFFA32B);
            }

            // Unlock shows only for a locked order whose IsPay is not 1.
            bgf_unlock.setVisibility(View.GONE);
            //已锁定且未支付
            if (item.getIsLockOrder() == 1 && item.getIsPay() != 1) {
                bgf_unlock.setVisibility(View.VISIBLE);
            }
            // Buttons by RestaurantStatus: 0 shows refuse, plus receive when IsDetailEmpty is 0; 1
            // shows call, send-out and print; 2 shows call and print. Statuses 1 and 2 need
            // IsDetailEmpty 0. For example, status 1 with IsDetailEmpty 1 shows no buttons.
            bgf_call.setVisibility(View.GONE);
            bgf_receive.setVisibility(View.GONE);
            bgf_refuse.setVisibility(View.GONE);
            bgf_sendout.setVisibility(View.GONE);
            bgf_print.setVisibility(View.GONE);
            //待接单
            if (item.getRestaurantStatus() == 0) {
                if (item.getIsDetailEmpty() == 0) {
                    bgf_receive.setVisibility(View.VISIBLE);
                }
                bgf_refuse.setVisibility(View.VISIBLE);
            } else if (item.getRestaurantStatus() == 1) {
                if (item.getIsDetailEmpty() == 0) {
                    bgf_call.setVisibility(View.VISIBLE);
                    bgf_sendout.setVisibility(View.VISIBLE);
                    bgf_print.setVisibility(View.VISIBLE);
                }
            } else if (item.getRestaurantStatus() == 2) {
                if (item.getIsDetailEmpty() == 0) {
                    bgf_call.setVisibility(View.VISIBLE);
                    bgf_print.setVisibility(View.VISIBLE);
                }
            }

            // The permission checks only hide buttons the status step made visible; none of them
            // shows a button. A permission counts when its key is present in the map.
            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.receiving")) {
                bgf_receive.setVisibility(View.GONE);
            }

            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.rejection")) {
                bgf_refuse.setVisibility(View.GONE);
            }

            // Call needs both the list-wide canManCallNo flag and the callno permission. The empty
            // branch keeps what the status step decided.
            if (canManCallNo && ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.callno")) {

            } else {
                bgf_call.setVisibility(View.GONE);
            }

            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.eat")) {
                bgf_sendout.setVisibility(View.GONE);
            }

            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.print")) {
                bgf_print.setVisibility(View.GONE);
            }

            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.details")) {
                // The listener is cleared explicitly so that a recycled view does not keep the
                // previous item's click.
                cl_item.setOnClickListener(null);
            } else {
                cl_item.setOnClickListener(v -> {
                    hintKeyBoard();
                    Intent intent = new Intent();
                    intent.putExtra("orderID", item.getId());
                    intent.setClass(BuffetOrderActivity.this, BuffetOrderDetailsActivity.class);
                    // Request code 1000 is matched in onActivityResult to reload the list.
                    startActivityForResult(intent, 1000);
                });
            }

            if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.unlock")) {
                bgf_unlock.setVisibility(View.GONE);
            }

            // The control row is hidden when all six buttons are gone, so no empty bar is shown.
            if (bgf_unlock.getVisibility() == View.GONE && bgf_call.getVisibility() == View.GONE && bgf_receive.getVisibility() == View.GONE && bgf_refuse.getVisibility() == View.GONE && bgf_sendout.getVisibility() == View.GONE && bgf_print.getVisibility() == View.GONE) {
                ll_control.setVisibility(View.GONE);
            } else {
                ll_control.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every bind, even on hidden buttons, and capture this row's
            // item. Unlock sends getOrderId(), while the other actions send getId().
            bgf_unlock.setOnClickListener(v -> {
                hintKeyBoard();
                Map<String, String> params = new HashMap<>();
                params.put("OrderID", item.getOrderId());
                showLoading();
                NetClient.postJsonAsyn("UnLockRestaurantAddFoodOrder", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int requestId, BaseResult<String, String, String> result) {
                        hideLoading();
                        currentPageIndex = 1;
                        getOrderList();
                    }

                    @Override
                    public void onFailure(int requestId, String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });
            });

            bgf_call.setOnClickListener(v -> {
                hintKeyBoard();
                Map<String, String> params = new HashMap<>();
                params.put("OrderID", item.getId());
                showLoading();
                NetClient.postJsonAsyn("OperateRestaurantOrderCallNo", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int requestId, BaseResult<String, String, String> result) {
                        hideLoading();
                        // Any exception from building or playing the announcement is caught and
                        // printed, so it cannot escape the callback.
                        try {
                            if (result != null) {
                                String num = result.getData();
                                if (!TextUtils.isEmpty(num)) {
                                    CommonUtils.resetStringBuilder(callResultBuilder);
                                    //呼叫单号10
                                    //读出来1 0
                                    int len = num.length();
                                    // Each character is followed by "/". For example, "10" becomes
                                    // "1/0/", and that string is passed to playConsumeVoice.
                                    for (int i = 0; i < len; i++) {
                                        char cc = num.charAt(i);
                                        callResultBuilder.append(cc);
                                        callResultBuilder.append("/");
                                    }
                                    String callNo = callResultBuilder.toString();
                                    SpeekUtil.playConsumeVoice(callNo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int requestId, String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });
            });

            // Receive, send-out and refuse all go through dillControl, which reloads page 1
            // afterwards.
            bgf_receive.setOnClickListener(v -> dillControl(item.getId(), "1"));

            bgf_sendout.setOnClickListener(v -> dillControl(item.getId(), "2"));

            bgf_refuse.setOnClickListener(v -> dillControl(item.getId(), "4"));

            // Print sends PrintType "0" and only shows a toast; the list is not reloaded.
            bgf_print.setOnClickListener(v -> {
                hintKeyBoard();
                Map<String, String> params = new HashMap<>();
                params.put("OrderID", item.getId());
                params.put("PrintType", "0");
                showLoading();
                NetClient.postJsonAsyn("OperateRestaurantOrderPrint", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int requestId, BaseResult<String, String, String> result) {
                        hideLoading();
                        ToastUtil.show("操作成功");
                    }

                    @Override
                    public void onFailure(int requestId, String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    currentPageIndex = 1;
                    getOrderList();
                }
            }
        }
    }
}
