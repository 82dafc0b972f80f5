/*
 * Shows a paged list of reservation orders, filtered by a status tab and an optional mobile-number
 * search, and lets the user add an order, open its details or open a room order from it. Every
 * reload goes through getOrderList. It posts the current status, search text and page to
 * GetReservationOrderPage, then replaces or appends rows in subscribeDillList, which the inner
 * adapter renders. Tab clicks, the search box, pull-to-refresh, load-more, an observer broadcast
 * and a RESULT_OK return from the add, detail or room-open screens all lead into that call.
 * currentStatus, searchContent and currentPageIndex are the shared state these paths read and
 * write.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lanrobex.app.data.bean.ReservationOrderBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约订单
 */

public class SubscribeDillActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_order_input)
    EditText et_order_input;

    @BindView(R.id.tv_waithx)
    TextView tv_waithx;

    @BindView(R.id.tv_opened)
    TextView tv_opened;

    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    @BindView(R.id.tv_waitpay)
    TextView tv_waitpay;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SubscribeDillAdapter subscribeDillAdapter;
    /**
     * The adapter is given this same list object, and getOrderList changes it in place before
     * notifying the adapter, so the field must not be reassigned.
     */
    private List<ReservationOrderBean.ListBean> subscribeDillList = new ArrayList<>();

    /**
     * Holds the last page that actually returned rows; load-more asks for the page after it.
     */
    private int currentPageIndex = 1;
    /**
     * Sent as the Status parameter. It starts as "0" to agree with tv_waithx being selected in
     * onCreate, and onClick switches it among "0", "1", "2", "5" and "7".
     */
    private String currentStatus = "0";         //0待核销、7待付款
    /**
     * Sent as the Mobile parameter; an empty string means no search filter.
     */
    private String searchContent = "";

    /**
     * Incremented by each getOrderList call; only the response of the latest call is applied.
     */
    private int orderListRequestSerial = 0;

    // 1小时为单位3600000ms  使用除法将ms转换为h
    public static long hourFactor = 3600000;
    // 1分钟为单位60000ms  使用除法将ms转换为分
    public static long minuteFactor = 60000;

    /**
     * Both stay null unless the permission checks in initClick pass. The adapter attaches whatever
     * they hold, so null leaves the rows or the action button with no handler.
     */
    private OnNoDoubleClickListener itemClickListener = null;
    private OnNoDoubleClickListener actionClickListener = null;

    /**
     * When another screen broadcasts the room-open refresh action, reloads page 1 without clearing
     * the visible rows; any other action is ignored. It is registered in onCreate and removed in
     * onDestroy, so a destroyed activity is not notified.
     */
    private ItemObserver observer = new ItemObserver("SubscribeDillActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.roomopen.rerested.refreshsubscribedata")) {
                        currentPageIndex = 1;
                        getOrderList(currentPageIndex, false);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_dill);
        ButterKnife.bind(this);

        ObserverManager.getManager().registerObserver(observer);

        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        title.setText("预约订单");

        GeneralUtils.getPayListAndCache(this);

        Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
        // containsKey ignores the Boolean value, so a key mapped to false still shows the add
        // button.
        if (mapPermission.containsKey("app.cashier.order.reservation.add")) {
            LinearLayout ll_right_lay = toolbarView.findViewById(R.id.ll_right_lay);
            TextView tv_righttitle = toolbarView.findViewById(R.id.tv_righttitle);
            ll_right_lay.setVisibility(View.VISIBLE);
            tv_righttitle.setText("新增预约");
            ll_right_lay.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Request code 1000 marks the add screen, so onActivityResult reloads the list
                    // when it returns RESULT_OK.
                    startActivityForResult(new Intent(SubscribeDillActivity.this, SubscribeAddActivity.class), 1000);
                }
            });
        }

        subscribeDillAdapter = new SubscribeDillAdapter(R.layout.item_subscribe_dill,subscribeDillList);
        recycler_view.setLayoutManager( new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(subscribeDillAdapter);

        // Highlights the default tab so the UI matches the initial currentStatus of "0".
        tv_waithx.setSelected(true);

        // initClick creates the item and action listeners. It must run before any rows are bound,
        // because convert reads those fields.
        initClick();

        currentPageIndex = 1;
        // The list is still empty at this point, so there is nothing to clear first.
        getOrderList(currentPageIndex, false);
    }

    private void initClick(){
        tv_waithx.setOnClickListener(this);
        tv_opened.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_waitpay.setOnClickListener(this);

        // Asks for page 1 directly. currentPageIndex goes back to 1 only if that page comes back
        // with rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getOrderList( 1 , false);
        });

        // With currentPageIndex 2 this requests page 3. If page 3 is empty the index stays 2, so
        // the next load-more asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getOrderList( currentPageIndex + 1, false );
        });

        et_order_input.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the IME search action starts a query; returning false for other actions leaves
            // them to the EditText's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {      //点击搜索做你要做的事情
                InputMethodManager imm = (InputMethodManager) et_order_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_order_input.getWindowToken(), 0);
                // The typed text becomes the filter only here, so edits made without pressing
                // search are not sent.
                searchContent = et_order_input.getText().toString();
                handled = true;
                currentPageIndex = 1;
                getOrderList( currentPageIndex, true );
            }
            return handled;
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
                // Emptying the box drops the filter and reloads right away, with no search press;
                // non-empty edits wait for search.
                if(s.length() == 0){
                    // 文本为空
                    searchContent = "";
                    currentPageIndex = 1;
                    getOrderList(currentPageIndex, true);
                }
            }
        });

        Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
        // Without the detail permission itemClickListener stays null and tapping a row does
        // nothing.
        if (mapPermission.containsKey("app.cashier.order.reservation.detail")) {
            // 预约详情
            itemClickListener = new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // convert stores the row's bean as the tag of ll_item, which is the view this
                    // listener is attached to.
                    ReservationOrderBean.ListBean orderBean = (ReservationOrderBean.ListBean) v.getTag();
                    Intent intent = new Intent(SubscribeDillActivity.this, SubscribeDillDetailsActivity.class);
                    intent.putExtra("ReservationOrder", orderBean);
                    // Request code 1001 is shared with the room-open screen; both trigger a reload
                    // on RESULT_OK.
                    startActivityForResult( intent, 1001);
                }
            };
        }

        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null ) {
            // The action listener needs the module string to appear in the login's soft-module
            // JSON and also the createorder permission; with no login info neither check runs and
            // the action button stays hidden.
            if (loginInfo.getSoftModuleJson().contains("app.cashier.roomopenorder")) {
                if (mapPermission.containsKey("app.cashier.order.reservation.createorder")) {
                    actionClickListener = new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            ReservationOrderBean.ListBean orderBean = (ReservationOrderBean.ListBean) v.getTag();
                            // The tag here is set by convert on fl_action, and only for rows where
                            // the button is shown.
                            getOpenOrderData(orderBean.getId());
                        }
                    };
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clears every tab before selecting the clicked one, so exactly one tab stays highlighted.
        tv_waithx.setSelected(false);
        tv_opened.setSelected(false);
        tv_done.setSelected(false);
        tv_cancle.setSelected(false);
        tv_waitpay.setSelected(false);
        switch (v.getId()){
            case R.id.tv_waithx:
                //待核销
                tv_waithx.setSelected(true);
                currentStatus = "0";
                break;
            case R.id.tv_opened:
                //已开单
                tv_opened.setSelected(true);
                currentStatus = "1";
                break;
            case R.id.tv_done:
                //已完成
                tv_done.setSelected(true);
                currentStatus = "2";
                break;
            case R.id.tv_cancle:
                //已取消
                tv_cancle.setSelected(true);
                currentStatus = "5";
                break;
            case R.id.tv_waitpay:
                //待付款
                tv_waitpay.setSelected(true);
                currentStatus = "7";
                break;
        }
        // Any tab click, including the tab already selected, restarts at page 1 and clears the
        // rows at once.
        currentPageIndex = 1;
        getOrderList( currentPageIndex, true );
    }

    /**
     * Requests pageIndex for the current status and search text. When isClearList is true the rows
     * are emptied before the response, so rows from the old filter are not shown while loading.
     * currentPageIndex changes only on a successful, non-empty response.
     */
    private void getOrderList(int pageIndex, boolean isClearList) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("Mobile", searchContent);
        reqParams.put("Status", currentStatus);
        reqParams.put("Source", "3");
        reqParams.put("Page", ( pageIndex + "" ));
        // Page size: each request asks for 20 rows.
        reqParams.put("Rows", "20");

        final int requestSerial = ++orderListRequestSerial;

        showLoading();

        if (isClearList) {
            subscribeDillList.clear();
            subscribeDillAdapter.notifyDataSetChanged();
        }

        NetClient.postJsonAsyn("GetReservationOrderPage", reqParams, new NetClient.ResultCallback<BaseResult<ReservationOrderBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ReservationOrderBean, String, String> baseResult) {
                if (requestSerial != orderListRequestSerial) {
                    return;
                }
                hideLoading();

                // Page 1 replaces the list instead of appending, even when isClearList was false.
                // This keeps refreshes from duplicating rows.
                if (pageIndex == 1) {
                    subscribeDillList.clear();
                }

                if( baseResult != null ) {
                    if( baseResult.getData() != null ) {
                        // A missing or empty list appends nothing and leaves currentPageIndex
                        // unchanged.
                        if(baseResult.getData().getList()!=null && baseResult.getData().getList().size() > 0){
                            currentPageIndex = pageIndex;
                            subscribeDillList.addAll(baseResult.getData().getList());
                        }
                    }
                }
                subscribeDillAdapter.notifyDataSetChanged();
                // The empty view is attached only when nothing at all is loaded, not when a later
                // page is empty.
                if( subscribeDillList.size() == 0 ) {
                    //说明没有数据
                    subscribeDillAdapter.setEmptyView(R.layout.no_data_empty, recycler_view);
                }

                // Called on both success and failure so the refresh header or load-more footer
                // never stays spinning.
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                hideLoading();

                // On failure the list stays as it was, apart from any clearing already done before
                // the request.
                finishRefresh();

                ToastUtil.show(errorMessage);
            }
        });
    }

    /**
     * Ends whichever gesture is active: header state means pull-to-refresh, footer state means
     * load-more. Reloads started by tabs or search leave both alone.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens the room-open screen for one reservation id, using request code 1001 so a RESULT_OK
     * return reloads the list.
     */
    private void getOpenOrderData(String orderBookID) {
        Intent intent = new Intent();
        intent.putExtra("reservationOrderID", orderBookID);
        intent.setClass(SubscribeDillActivity.this, RoomOpenActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes and results other than RESULT_OK leave the list untouched.
            if( requestCode == 1000 || requestCode == 1001 ) {
                /**
                 * 说明是在本页面对某一条数据做出了操作
                 * 则此时应该刷新列表
                 */
                currentPageIndex = 1;
                // Not clearing keeps the current rows visible until page 1 arrives and replaces
                // them.
                getOrderList(currentPageIndex, false);
            }
        }
    }

    /**
     * Turns an "HH:mm-HH:mm" slot into a length in hours. A null input gives "". Input that cannot
     * be split into two "a:b" parts is returned unchanged, and so is input whose parts fail to
     * parse as numbers.
     */
    public static String getDuration(String timeStr){
        if(null!=timeStr){
            if(timeStr.length()>0){
                // A string without "-" splits into one piece, so the length check fails and
                // timeStr comes back as given.
                String split[]=timeStr.split("-");
                if(null!=split && split.length>1){
                    String start = split[0];
                    String end = split[1];
                    if(null!=start && null!=end){
                        String splittime[]= start.split(":");
                        String splittime2[]= end.split(":");
                        if(null!=splittime && splittime.length>1){
                            if(null!=splittime2 && splittime2.length>1){

                                long hour;
                                long min;
                                try {
                                    // Each time is turned into milliseconds since midnight. For
                                    // example, "09:00" gives 9 × 3600000 = 32400000.
                                    long startTime = Long.parseLong(splittime[0]) * hourFactor + Long.parseLong(splittime[1]) * minuteFactor;
                                    long endTime = Long.parseLong(splittime2[0]) * hourFactor + Long.parseLong(splittime2[1]) * minuteFactor;

                                    // 获得两个时间的毫秒时间差异
                                    long diff = endTime - startTime;
                                    if (diff < 0) {
                                        diff += 24 * hourFactor;
                                    }
                                    // 计算差多少小时
                                    hour = diff / hourFactor;
                                    // 计算差多少分钟
                                    min = ((diff - hour * hourFactor) / minuteFactor);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return timeStr;
                                }

                                try {
                                    // "09:00-10:30" gives diff 5400000, hour 1 and min 30, so 1 +
                                    // 30/60.0 is formatted as "1.50", passed through
                                    // CommonUtils.deletePoopZero and given the "小时" suffix.
                                    // "09:00-11:00" has min 0 and becomes "2小时".
                                    if( min > 0 ) {
                                        timeStr = String.format("%.02f", hour + min / 60.0);
                                        timeStr = CommonUtils.deletePoopZero(timeStr) + "小时";
                                    } else {
                                        timeStr = hour+"小时";
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    timeStr = "";
                                }

                            }
                        }
                    }
                }
            }
        } else {
            // null input is turned into an empty string instead of being returned.
            timeStr = "";
        }
        return timeStr;
    }

    @Override
    protected void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
    }

    /**
     * Binds each reservation to item_subscribe_dill, using the activity's listener fields and
     * static status helpers.
     */
    class SubscribeDillAdapter extends BaseQuickAdapter<ReservationOrderBean.ListBean, BaseViewHolder> {
        public SubscribeDillAdapter(int layoutResId, @Nullable List<ReservationOrderBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ReservationOrderBean.ListBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            // The listeners read this tag to find out which reservation was tapped.
            ll_item.setTag(item);
            ll_item.setOnClickListener(itemClickListener);

            TextView tv_ordertime = helper.getView(R.id.tv_ordertime);
            TextView tv_orderstaff = helper.getView(R.id.tv_orderstaff);

            // tv_orderuser below is looked up by the same id, so this text is later replaced or
            // the view is hidden.
            tv_orderstaff.setText("服务" + LoginCacheManager.getInstance().getEmployee());

            if (tv_ordertime != null) {
                tv_ordertime.setText("预约时间：" + item.getResDate() + " " + item.getResDateWeeks() + " " + item.getTimeSlot());
            }

            TextView tv_orderstate = helper.getView(R.id.tv_orderstate);
            if( tv_orderstate != null ) {
                // A third argument of 0 picks the two-line overtime label.
                tv_orderstate.setText( getStatusText( item.getStatus(), item.getIsOvertime(), 0 ) );
                tv_orderstate.setTextColor( getStatusTextColor( item.getStatus(), item.getIsOvertime(), 0 ) );
            }

            TextView tv_ordergoods = helper.getView(R.id.tv_ordergoods);
            if( tv_ordergoods != null ) {
                tv_ordergoods.setText("预约项目：" + item.getGoodsName() );
            }

            boolean isShowServiceTec = false;
            // A technician line is used only when billMode is not 1 and a technician id is
            // present.
            if (item.getBillMode() != 1) {
                if (!TextUtils.isEmpty(item.getTecID())) {
                    isShowServiceTec = true;
                }
            }

            TextView tv_orderuser = helper.getView(R.id.tv_orderstaff);
            if( tv_orderuser != null ) {
                if( !isShowServiceTec ) {
                    // For billMode 1 the line shows the slot length from getDuration; otherwise,
                    // with no technician, it is hidden.
                    if( item.getBillMode() == 1 ) {
                        tv_orderuser.setVisibility(View.VISIBLE);
                        tv_orderuser.setText( "预约时长：" + getDuration(item.getTimeSlot()) );
                    } else {
                        tv_orderuser.setVisibility(View.GONE);
                    }
                } else {
                    tv_orderuser.setVisibility(View.VISIBLE);
                    String staffName = item.getStaffName();
                    // A null staff name is shown as nothing rather than the text "null".
                    if (staffName == null) {
                        staffName = "";
                    }
                    tv_orderuser.setText("服务：" + LoginCacheManager.getInstance().getEmployee() + staffName );
                }
            }

            // Uses the tv_orderuser id but holds customer info; the name is followed by a comma
            // only when a name exists.
            TextView tv_customerinfo = helper.getView(R.id.tv_orderuser);
            if( tv_customerinfo != null ) {
                String customerInfo = "客户信息：";
                String customerName = item.getCustomerName();
                if (customerName != null) {
                    customerInfo += customerName + ",";
                }
                String customerNumber = item.getMobile();
                if( customerNumber != null ) {
                    customerInfo += customerNumber;
                }
                tv_customerinfo.setText(customerInfo);
            }

            TextView tv_ordercode = helper.getView(R.id.tv_ordercode);
            if( tv_ordercode != null ) {
                tv_ordercode.setText("核销码：" + item.getResCode() );
            }

            BgFrameLayout fl_action = helper.getView( R.id.fl_action );
            if( fl_action != null ) {
                // The button shows only when the action listener exists, the status is 0 and
                // billMode is 1. Otherwise its tag and listener are cleared, so a recycled row
                // does not keep the previous item's handler.
                if (actionClickListener == null || item.getStatus() != 0 || item.getBillMode() != 1) {
                    fl_action.setVisibility( View.GONE );
                    fl_action.setTag( null );
                    fl_action.setOnClickListener( null );
                } else {
                    fl_action.setVisibility( View.VISIBLE );
                    fl_action.setTag( item );
                    fl_action.setOnClickListener( actionClickListener );
                }
            }
        }
    }

    /**
     * Maps a reservation status code to its label. Status 3 gets the same overtime label as an
     * overdue status 0. intNoCheck 1 gives the one-line form instead of the two-line form, and
     * unknown codes return "".
     */
    public static String getStatusText(int intReservState, int intIsOvertime, int intNoCheck) {
        String reservStateName = "";
        switch (intReservState) {
            case 0: // 待使用
                if( intIsOvertime == 1 ){
                    reservStateName = "待核销\n（超时）";
                    if( intNoCheck == 1 ) {
                        reservStateName = "待核销（超时）";
                    }
                } else {
                    reservStateName = "待核销";
                }
                break;
            case 1: // 已开单
                reservStateName = "已开单";
                break;
            case 2: // 已完成
                reservStateName = "已完成";
                break;
            case 3: // 过期
                reservStateName = "待核销\n（超时）";
                if( intNoCheck == 1 ) {
                    reservStateName = "待核销（超时）";
                }
                break;
            case 5: // 已取消
                reservStateName = "已取消";
                break;
            case 7: // 待付款
                reservStateName = "待付款";
                break;
        }
        return reservStateName;
    }

    /**
     * Maps a status code to its label color; statuses 0 and 3 share red. Unknown codes return 0,
     * which as an Android color int is fully transparent.
     */
    public static int getStatusTextColor(int intReservState, int intIsOvertime, int intNoCheck) {
        switch (intReservState) {
            case 0: // 待使用
            case 3: // 过期
                return Color.rgb(255, 30, 41);
            case 1: // 已开单
                return Color.rgb(0, 192, 140);
            case 2: // 已完成
                return Color.rgb(51, 51, 51);
            case 5: // 已取消
                return Color.rgb(191, 191, 191);
            case 7: // 待付款
                return Color.rgb(255, 58, 58);
        }
        return 0;
    }
}
