/*
 * Lists the open resting orders and the reservations of one room in two tabs, and lets staff
 * continue, open or cancel them. Room info and charge rules arrive as intent extras. Reservations
 * come from the room info, while orders are fetched from the server; after each fetch,
 * getOrderDetail walks the orders one by one to fill in goods counts and totals. Typed text,
 * camera scans, NFC tags and swiped cards all feed exactSearch, which reloads orders filtered by a
 * key. The static cancel helpers fetch whatever they need first, then show a refund or confirm
 * dialog, then post the cancel and report through a callback.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomOrderAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrder;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.business.widget.NewRoomRefunDialog;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼台明细
 **/
public class NewRoomOrderListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Not bound by ButterKnife; onCreate takes it from the view returned by initToolbar, and tab
     * switches rewrite its text.
     */
    TextView titleView;
    @BindView(R.id.rv_orderdata)
    RecyclerView rvOrderdata;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cl_detailtab)
    ConstraintLayout clDetailtab;
    @BindView(R.id.tv_orderdetail)
    TextView tvOrderdetail;
    @BindView(R.id.v_orderdetail)
    View vOrderdetail;
    @BindView(R.id.tv_reservedetail)
    TextView tvReservedetail;
    @BindView(R.id.v_reservedetail)
    View vReservedetail;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Created in onCreate, enabled for foreground dispatch in onResume, disabled in onPause, and
     * set to null in onDestroy.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Shared singleton reader. Its callback is registered in onResume and cleared in onPause, so
     * only this screen receives swipes while it is in the foreground.
     */
    private SwipeCardFactory swipeCardFactory = null;

    //右侧布局
    LinearLayout rightLayout;
    /**
     * Built once in onCreate and passed unchanged into both cancel flows for their refund dialogs.
     */
    private List<SubscribePayMethod.ListBean> depositPayList;//预约退款支付方式
    private NewRoomOrderAdapter roomOrderAdapter;//订单
    private NewRoomOrderAdapter roomReservationAdapter;//预约
    /**
     * One list backs both adapters. changeDetail refills it from orderList or reservationList, so
     * it always mirrors the active tab. Rows removed after a cancel must be taken out of both this
     * list and the source list.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private ArrayList<NewRoomChargeRule> roomChargeRuleList; //房台计费规则列表
    private NewRoomInfo roomInfo; //房台信息
    private ArrayList<NewRoomOrder> orderList = new ArrayList<>();//订单信息
    private ArrayList<NewRoomReservationOrderInfo> reservationList = new ArrayList<>();//预约信息
    /**
     * Read from the "ActivityType" extra. A value of 1 opens the screen on the reservation tab and
     * skips the initial order fetch.
     */
    private int activityType = 0; //0 进入拼台   1 进入预约
    /**
     * Active tab. It starts at 0 to match the order adapter attached in onCreate, and changeDetail
     * compares against it to skip redundant switches.
     */
    private int detailIndex = 0; // 0:订单  1：预约
    private int isFromRoomOrderDetail = 0;
    /**
     * Set to 1 just before launching a screen that may change the orders. onResume consumes it
     * once and reloads.
     */
    private int needRefresh = 0;//是否需要刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newroomorderlist);
        ButterKnife.bind(this);
        // Empties the static limited-time activity list shared with NewOpenRoomActivity, so no
        // entries from an earlier room carry over.
        NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        //初始化
        View toolbarView = initToolbar(toolbar);
        titleView = toolbarView.findViewById(R.id.title);
        rightLayout = toolbarView.findViewById(R.id.right_lay_two);
        ImageView rightImg = toolbarView.findViewById(R.id.right_img_two);
        rightLayout.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.sao);


        // Shared by both adapters. The runtime type of data picks the order or reservation branch,
        // and action 1 means continue or open, while any other action means cancel.
        CommonListener actionListener = (data, action, position, parms, extra1, extra2) -> {
            if (data instanceof NewRoomOrder) {
                NewRoomOrder room = (NewRoomOrder) data;
                if (action == 1) {
                    //继续拼单

                    Intent intent = new Intent();
                    intent.setClass(this, NewOpenRoomActivity.class);
                    intent.putExtra("ActivityType", 1);
                    intent.putExtra("RoomInfo", roomInfo);
                    intent.putExtra("OrderID", room.id);
                    intent.putExtra("BillCode", room.billCode);
                    intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                    // Flags a reload, so the order list is fetched again when this screen resumes
                    // after the continue-order screen closes.
                    needRefresh = 1;
                    startActivity(intent);

                } else {
                    //取消挂单
                    cancelRestingOrder(this, 0, room.id, null, !TextUtils.isEmpty(room.memId), depositPayList, true, room.billCode, (result, resultAction, resultPosition, resultParms, resultExtra1, resultExtra2) -> {
                        // The cancelled row must leave orderList as well as dataList; otherwise
                        // the next tab switch, which copies orderList, would bring it back.
                        orderList.remove(data);
                        dataList.remove(data);
                        roomOrderAdapter.notifyDataSetChanged();
                    });
                }
            } else if (data instanceof NewRoomReservationOrderInfo) {

                if (action == 1) {
                    //预约开台
                    Intent intent = new Intent();
                    intent.setClass(this, OpenRoomConfirmActivity.class);
                    // Tells the confirm screen it was opened from a reservation here; the chosen
                    // reservation is attached below.
                    intent.putExtra("IsFromRoomOrderDetail", 1);
                    intent.putExtra("RoomInfo", roomInfo);
                    intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                    intent.putExtra("ReservationOrderInfo", (NewRoomReservationOrderInfo) data);
                    startActivity(intent);
                } else {
                    //取消预约
                    NewRoomReservationOrderInfo info = (NewRoomReservationOrderInfo) data;
                    // A null detail makes the helper fetch the reservation detail before deciding
                    // between the refund dialog and the plain confirm dialog.
                    cancelReservationOrder(this, info.Id, null, depositPayList, (result, resultAction, resultPosition, resultParms, resultExtra1, resultExtra2) -> {
                        reservationList.remove(data);
                        dataList.remove(data);
                        roomReservationAdapter.notifyDataSetChanged();
                    });
                }
            }
        };
        // The second argument selects the adapter mode (0 orders, 1 reservations). Both adapters
        // read the same dataList.
        roomOrderAdapter = new NewRoomOrderAdapter(this, 0, dataList, actionListener);

        roomReservationAdapter = new NewRoomOrderAdapter(this, 1, dataList, actionListener);
        rvOrderdata.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOrderdata.setAdapter(roomOrderAdapter);

        //获取数据
        Intent data = getIntent();
        if (data != null) {
            activityType = data.getIntExtra("ActivityType", 0);
            isFromRoomOrderDetail = data.getIntExtra("IsFromRoomOrderDetail", 0);//是否从订单详情进入
            roomInfo = data.getParcelableExtra("RoomInfo");
            roomChargeRuleList = data.getParcelableArrayListExtra("RoomChargeRuleList");
            // Refund payment options used later by the cancel dialogs. It is computed only when an
            // intent is present.
            depositPayList = GeneralUtils.dealAdvanceRebackPayments(this, true, 1);
        }

        // Reservations are taken only from the passed room info and are never fetched from the
        // network here.
        if (roomInfo != null && roomInfo.getReservationOrderList() != null) {
            reservationList.addAll(roomInfo.getReservationOrderList());
        }

        // Reservation mode switches the tab, which swaps dataList to the reservations. Order mode
        // fetches orders instead and shows the tab strip only when there is at least one
        // reservation to switch to.
        if (activityType == 1) {
            //进入预约界面
            titleView.setText("预约详情");
            changeDetailTab(1);
        } else {
            titleView.setText("拼台详情");
            if (reservationList.size() > 0) {
                clDetailtab.setVisibility(View.VISIBLE);
            }
            // Requires the RoomInfo extra, since roomInfo is dereferenced directly here.
            getOrderList(roomInfo.getId(), null);
        }
        rightLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                // Request code 1000 is the one onActivityResult checks for before reading the scan
                // result.
                scanNow(1000, false);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            hintKeyBoard();
            // The search runs on the key-down event of Search, Enter or an unspecified IME action.
            // The matching key-up is consumed and only restores focus, so one key press does not
            // search twice.
            if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                String editData = etSearch.getText().toString();
                exactSearch(editData);
                return true;
            } else if (event != null && event.getAction() == KeyEvent.ACTION_UP && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etSearch.requestFocus();
                return true;
            }
            return false;
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The M1 card type from the login info tells the NFC manager how to read the tag.
        int mBank_card = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        // Tag intents reach this method because foreground dispatch is enabled in onResume. Only a
        // finished read with a non-empty card number triggers a search.
        nfcManager_.readData(intent, mBank_card, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isFinish, String cardNum, int code, String errMsg) {
                if (isFinish && !TextUtils.isEmpty(cardNum)) {
                    exactSearch(cardNum);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isFinish, String cardNum, int code, String errMsg) {
                // A finished swipe searches with the card number. An unfinished read restarts the
                // check, so the reader keeps polling while the screen is visible.
                if (isFinish) {
                    exactSearch(cardNum);
                } else {
                    swipeCardFactory.startCheck();
                }
            }
        });
        swipeCardFactory.startCheck();
        // After returning from an order or open screen, the search box is cleared and the full
        // order list is reloaded. This happens only on the order tab, since reservations come from
        // room info and are not refetched.
        if (needRefresh == 1) {
            needRefresh = 0;
            etSearch.setText("");
            if (detailIndex == 0) {
                getOrderList(roomInfo.getId(), null);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases NFC and card-reader input, so a screen in the background neither intercepts
        // tags nor keeps the reader running.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        // The NFC manager is dropped before super.onDestroy.
        nfcManager_ = null;
        super.onDestroy();
    }


    /**
     * Does nothing when index equals detailIndex. In order mode, detailIndex is already 0 at
     * start, so the first tap on the order tab leaves dataList as getOrderList filled it. Example:
     * in reservation mode, changeDetailTab(1) brings this from 0 to 1 and replaces dataList with
     * reservationList.
     */
    private void changeDetail(int index) {
        if (detailIndex != index) {
            detailIndex = index;
            boolean hasData = false;
            switch (detailIndex) {
                case 0://订单详情
                    dataList.clear();
                    dataList.addAll(orderList);
                    if (orderList.size() != 0) {
                        hasData = true;
                    }
                    rvOrderdata.setAdapter(roomOrderAdapter);
                    roomOrderAdapter.notifyDataSetChanged();

                    titleView.setText("拼台详情");
                    rightLayout.setVisibility(View.VISIBLE);
                    vTop.setVisibility(View.VISIBLE);
                    editRounlay.setVisibility(View.VISIBLE);
                    tvConfirm.setText("拼台开单");
                    break;
                case 1://预约详情
                    dataList.clear();
                    dataList.addAll(reservationList);
                    if (reservationList.size() != 0) {
                        hasData = true;
                    }
                    rvOrderdata.setAdapter(roomReservationAdapter);
                    roomOrderAdapter.notifyDataSetChanged();

                    titleView.setText("预约详情");
                    // The scan button and search box are hidden because exactSearch only applies
                    // to the order tab.
                    rightLayout.setVisibility(View.GONE);
                    vTop.setVisibility(View.GONE);
                    editRounlay.setVisibility(View.GONE);
                    tvConfirm.setText("非预约直接开台");
                    break;
                default:
                    hasData = true;
                    break;
            }
            showEmptyInfo(!hasData);
        }
    }

    /**
     * The isSelected guard turns a repeat tap on the active tab into a no-op. The chosen tab gets
     * its underline and the theme color, and the other tab is greyed out.
     */
    private void changeDetailTab(int index) {
        switch (index) {
            case 0:
                //订单
                if (!tvOrderdetail.isSelected()) {
                    tvOrderdetail.setSelected(true);
                    vOrderdetail.setVisibility(View.VISIBLE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvReservedetail.setSelected(false);
                    vReservedetail.setVisibility(View.GONE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    changeDetail(0);
                }

                break;
            case 1:
                //预约
                if (!tvReservedetail.isSelected()) {
                    tvReservedetail.setSelected(true);
                    vReservedetail.setVisibility(View.VISIBLE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvOrderdetail.setSelected(false);
                    vOrderdetail.setVisibility(View.GONE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    changeDetail(1);

                }
                break;
        }
    }

    /**
     * 查询挂单列表
     *
     * @param roomId The room id
     */
    private void getOrderList(String roomId, String key) {
        Map<String, String> pragram = new HashMap<>();
        pragram.put("roomId", roomId);
        if (key != null) {
            pragram.put("key", key);
        }

        showLoading();
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "cashier/getRoomRestingOrderList",
                pragram, new NetClient.ResultCallback<BaseResult<List<NewRoomOrder>, String, String>>() {
                    @Override
                    public void onSuccess(int requestCode, BaseResult<List<NewRoomOrder>, String, String> result) {
                        hideLoading();
                        // Cleared before checking the result, so a successful response without
                        // data leaves the order list empty.
                        orderList.clear();
                        if (result != null && result.getData() != null) {
                            orderList.addAll(result.getData());
                            // Loads totals for a copy of the list. The copy holds the same order
                            // objects, so their updates still show, but a later reload that clears
                            // orderList does not change the indexes of a chain already running.
                            getOrderDetail(0, new ArrayList<>(orderList));
                        }

                        // When the reservation tab is active, only orderList is updated. The rows
                        // appear at the next switch back to the order tab.
                        if (detailIndex == 0) {
                            dataList.clear();
                            dataList.addAll(orderList);
                            roomOrderAdapter.notifyDataSetChanged();
                            if (orderList.size() == 0) {
                                ToastUtil.show("无相关订单");
                            }
                        }

                    }

                    @Override
                    public void onFailure(int requestCode, String errorMsg) {
                        // On failure both lists keep their previous contents and only the error is
                        // shown.
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });

    }

    /**
     * Gets activity list.
     *
     * @param member 会员信息
     */
    private void getActivityList(MemCardBean member) {
        Map<String, String> params = new HashMap<>();
        if (member != null) {
            params.put("ActTypes", "[1,6,8]");
        } else {
            params.put("ActTypes", "[1,8]");
        }
        params.put("MemID", member == null ? "" : member.getId());
        NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        showLoading();
        NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<List<ActivityBean>, String, String> result) {
                hideLoading();
                NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    for (ActivityBean bean : result.getData()) {
                        LogUtils.f("房台页面 ---  获取优惠活动");
                        if (bean.getActType() == 8) {//限时特价
                            NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.add(bean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                hideLoading();
            }
        });
    }

    private void showEmptyInfo(boolean isVisible) {
    }

    /**
     * Every button first hides the soft keyboard.
     */
    @OnClick({R.id.tv_orderdetail, R.id.tv_reservedetail, R.id.tv_confirm, R.id.iv_search})
    public void onClick(View v) {
        hintKeyBoard();
        switch (v.getId()) {
            case R.id.iv_search:
                String editData = etSearch.getText().toString();
                exactSearch(editData);
                break;
            // The same open screen is launched from either tab, without reservation info, and the
            // order list is reloaded on return.
            case R.id.tv_confirm:
                //拼台开单
                Intent intent = new Intent();
                intent.setClass(this, OpenRoomConfirmActivity.class);
                intent.putExtra("RoomInfo", roomInfo);
                intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                needRefresh = 1;
                startActivity(intent);
                break;
            case R.id.tv_orderdetail:
                //订单
                changeDetailTab(0);
                break;
            case R.id.tv_reservedetail:
                //预约
                changeDetailTab(1);

                break;
        }
    }

    /**
     * The scanner opens only if the camera permission is granted. Its result comes back through
     * onActivityResult with requestCode, and isOneCode is passed as the "barcode" extra.
     */
    private void scanNow(int requestCode, boolean isOneCode) {
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描会员和商品信息以便于您快速的进行查询",
                granted -> {
                    if (granted) {
                        Intent startFullScreenActivity = new Intent(this, FullScreenScanActivity.class);
                        startFullScreenActivity.putExtra("barcode", isOneCode);
                        startActivityForResult(startFullScreenActivity, requestCode);
                    }
                },
                new String[]{android.Manifest.permission.CAMERA});
    }

    /**
     * Searching is ignored on the reservation tab. An empty string is still sent as an empty key,
     * because only null leaves the key out.
     */
    private void exactSearch(String search) {
        if (detailIndex == 0) {
            getOrderList(roomInfo.getId(), search);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, or results without data, are ignored; a search runs only for request
        // 1000 with a non-empty "scan_result".
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1000) {
            String scanCode = data.getStringExtra("scan_result");
            if (!TextUtils.isEmpty(scanCode)) {
                exactSearch(scanCode);
            }
        }
    }


    /**
     * 取消挂单
     *
     * @param orderId 订单ID
     */
    private static void cancelRestingOrder(BaseActivity activity, int pageType, String orderId, CommonListener callBack) {
        String json = String.format("{\"OrderId\":\"%s\"}", orderId);
        activity.showLoading();
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/cancelRestingOrder", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<Object, String, String> result) {
                activity.hideLoading();
                ToastUtil.show("操作成功");
                if (pageType == 1) {
                    Activity mainActivity = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                    if (mainActivity instanceof NewRoomActivity) {
                        ((NewRoomActivity) mainActivity).needRefresh = true;
                    }
                } else {
                    if (callBack != null) {
                        callBack.invoke(null, 1, null, null, null, null);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                activity.hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Works in two phases. With isNeedGetAdvanceChargeLogList true, it fetches the logs by
     * billCode and calls itself again with the flag false, so the recursion stops after one step.
     * Then a non-empty log list opens the refund dialog, and otherwise a confirm dialog opens; the
     * cancel request runs when that dialog reports back. Example: pageType 0 with no logs shows
     * "确定取消挂单？", and on confirm it posts the cancel and calls callBack.
     */
    public static void cancelRestingOrder(BaseActivity activity, int pageType, String orderID, List<AdvanceChargeLogBean> AdvanceChargeLogsList, boolean isMember, List<SubscribePayMethod.ListBean> depositPayList, boolean isNeedGetAdvanceChargeLogList, String billCode, CommonListener callBack) {
        if (isNeedGetAdvanceChargeLogList) {
            //获取挂单预充值列表
            String json = String.format("{\"BillCode\":\"%s\"}", billCode);
            activity.showLoading();
            NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "api/GeneralInterface/GetAdvanceChargeLogsLists", json, new NetClient.ResultCallback<BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String>>() {
                @Override
                public void onSuccess(int requestCode, BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String> result) {
                    activity.hideLoading();
                    List<AdvanceChargeLogBean> AdvanceChargeLogsList = null;
                    if (result != null && result.getData() != null) {
                        AdvanceChargeLogsList = result.getData().list;
                    }

                    // billCode is not needed in the second pass, because the flag is false and
                    // only the fetched list is used. A null list falls through to the plain
                    // confirm dialog.
                    cancelRestingOrder(activity, pageType, orderID, AdvanceChargeLogsList, isMember, depositPayList, false, null, callBack);
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {
                    // If the log fetch fails, an error toast is shown and the flow ends with no
                    // dialog and no cancel request.
                    activity.hideLoading();
                    ToastUtil.show(errorMsg);
                }
            });
        } else {
            if (AdvanceChargeLogsList != null && AdvanceChargeLogsList.size() > 0) {
                //如果有预充值，则显示预充值列表退款
                new NewRoomRefunDialog(activity, R.style.Dialog).showDialog(activity, 0, null, AdvanceChargeLogsList, isMember, false, depositPayList, false, false, (data, action, position, parms, extra1, extra2) -> {
                    cancelRestingOrder(activity, pageType, orderID, callBack);
                });
            } else {
                // The prompt depends on pageType: 1 warns that the order cannot be changed or
                // restored afterwards, and 0 asks to confirm cancelling the resting order.
                NewRoomActivity.showDialog(activity, R.layout.dialog_newroom, null, pageType == 1 ? "请确认是否需要撤销此订单？\n撤台后本订单无法修改或恢复！" : "确定取消挂单？", 0, 0, null, null, false, false, (data, action, position, parms, extra1, extra2) -> {
                    cancelRestingOrder(activity, pageType, orderID, callBack);
                });
            }
        }

    }

    /**
     * 取消预约
     *
     * @param reservationId 预约ID
     */
    public static void cancelReservationOrder(BaseActivity activity, String reservationId, NewRoomReservationOrderDetail detail, List<SubscribePayMethod.ListBean> depositPayList, CommonListener callBack) {
        if (detail == null) {
            //需要重新获取订单详情
            getReservationOrderDetail(activity, reservationId, (data, action, position, parms, extra1, extra2) -> {
                if (data instanceof NewRoomReservationOrderDetail) {
                    cancelReservationOrder(activity, reservationId, (NewRoomReservationOrderDetail) data, depositPayList, callBack);
                }
            });
        } else {
            // For a reservation with advance charge, the refund dialog is shown with mode 1 and
            // the reservation id, and its listener calls callBack directly; no cancel request is
            // sent from this method in that branch.
            if (detail.IsAdvanceCharge) {
                //有预充值，需要走预充值退款的流程
                new NewRoomRefunDialog(activity, R.style.Dialog).showDialog(activity, 1, reservationId, detail.AdvanceChargeLogsList, detail.IsMem == 1, false, depositPayList, false, false, (data, action, position, parms, extra1, extra2) -> {
                    if (callBack != null) {
                        callBack.invoke(null, 1, null, null, null, null);
                    }
                });
            } else {
                NewRoomActivity.showDialog(activity, R.layout.dialog_newroom, null, "确认取消该预约？", 0, 0, null, null, false, false, (data, action, position, parms, extra1, extra2) -> {
                    // source is sent as 1 next to the reservation id. Success reports through
                    // callBack without a toast, while failure shows the error message.
                    String json = String.format("{\"Id\":\"%s\",\"source\":1}", reservationId);
                    activity.showLoading();
                    NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "room/reservation/order/cancel", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                        @Override
                        public void onSuccess(int requestCode, BaseResult<Object, String, String> result) {
                            activity.hideLoading();
                            if (callBack != null) {
                                callBack.invoke(null, 1, null, null, null, null);
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, String errorMsg) {
                            activity.hideLoading();
                            ToastUtil.show(errorMsg);
                        }
                    });
                });
            }
        }
    }
    /**
     * 获取订单中的菜品详情
     */
    private void getOrderDetail(final int index, final List<NewRoomOrder> orderList) {
        if (index < orderList.size()) {
            final NewRoomOrder room = orderList.get(index);
            Map<String, String> program = new HashMap<>();
            program.put("OrderID", room.id);
            // The same "Resting" value 3 is sent for every order in the chain.
            program.put("Resting", "3");
            NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/getRestingOpenOrderData",
                    program, new NetClient.ResultCallback<BaseResult<NewRoomOrderDetail, String, String>>() {
                        @Override
                        public void onSuccess(int requestCode, BaseResult<NewRoomOrderDetail, String, String> result) {
                            if (result != null) {
                                NewRoomOrderDetail data = result.getData();
                                if (data != null) {
                                    double totalMoney = 0;
                                    if (data.Details != null) {
                                        List<ShowGoodsBean> goodsBeanList = GeneralUtils.changeRoomRestDataToShowGoods(data.Details, 0, 0);
                                        if (goodsBeanList != null) {
                                            for (ShowGoodsBean bean : goodsBeanList) {
                                                if (bean.getGoodsType() != 7) {
                                                    // goodsCount is added onto the value the order
                                                    // object already holds rather than reset first.
                                                    room.goodsCount += bean.getCurrentQuantity();
                                                }
                                                CalcProductPrice.calcRoomProductPrice(bean, data.MemberInfo);
                                                totalMoney += bean.getTotalPrice();
                                            }
                                        }
                                    }
                                    if (data.MergeOrder != null) {
                                        for (NewRoomOrderDetail.MergeOrderData mergeOrderData : data.MergeOrder) {
                                            if (mergeOrderData.Details != null) {
                                                // Merged-order lines are converted with 1 as the
                                                // second argument, where the order's own lines use
                                                // 0.
                                                List<ShowGoodsBean> goodsBeanList = GeneralUtils.changeRoomRestDataToShowGoods(mergeOrderData.Details, 1, 0);
                                                if (goodsBeanList != null) {
                                                    for (ShowGoodsBean bean : goodsBeanList) {
                                                        if (bean.getGoodsType() != 7) {
                                                            room.goodsCount += bean.getCurrentQuantity();
                                                        }
                                                        CalcProductPrice.calcRoomProductPrice(bean, data.MemberInfo);
                                                        totalMoney += bean.getTotalPrice();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    room.totalMoney = totalMoney;
                                    // The list is refreshed only while the order tab shows these
                                    // orders.
                                    if (detailIndex == 0) {
                                        roomOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            getOrderDetail(index + 1, orderList);
                        }

                        @Override
                        public void onFailure(int requestCode, String errorMsg) {
                            // A failed detail request leaves that order's totals unchanged and
                            // moves on, so one failure does not stop the totals of the remaining
                            // orders.
                            getOrderDetail(index + 1, orderList);
                        }
                    });
        }
    }

    /**
     * 获取预约订单详情
     */
    public static void getReservationOrderDetail(BaseActivity activity, String reservationId, CommonListener callBack) {
        Map<String, String> request = new HashMap<>();
        request.put("id", reservationId);
        activity.showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "room/reservation/order/detail", request, new NetClient.ResultCallback<BaseResult<NewRoomReservationOrderDetail, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<NewRoomReservationOrderDetail, String, String> result) {
                activity.hideLoading();
                NewRoomReservationOrderDetail detail = null;
                if (result != null) {
                    detail = result.getData();
                }
                if (callBack != null) {
                    callBack.invoke(detail, 1, null, null, null, null);
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                activity.hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }
}
