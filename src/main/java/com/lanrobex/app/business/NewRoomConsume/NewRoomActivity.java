/*
 * Shows the shop's rooms as a grid grouped by area, lets staff filter them by area, status and
 * name, and sends a tap on a room to the matching next screen; with ActivityType 1 it becomes a
 * picker for moving an open order to another room. initialize loads the areas, and only then does
 * getRoomList load the rooms into allRoomList, after which separate requests attach resting
 * orders, unfinished reservations and lamp devices to those same room objects and load charge
 * rules and deposit pay methods. filterRoom copies a subset of allRoomList into roomList, which
 * backs the grid adapter, so every change to either list is followed by notifyDataSetChanged. Card
 * numbers from NFC or the swipe reader are turned into searches, and the amounts of resting orders
 * are queried again every minute through the handler while the screen is visible.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.flyco.roundview.RoundLinearLayout;
import com.google.gson.Gson;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomLampDevice;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestingOrderInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomTransferRoom;
import com.lanrobex.app.business.NewRoomConsume.model.RoomOrderMoneyRequest;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRoomActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_roomstatus)
    TextView tvRoomstatus;
    @BindView(R.id.iv_roomstatus)
    ImageView ivRoomstatus;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.tv_onlyshowempty)
    TextView tvOnlyshowempty;
    @BindView(R.id.iv_onlyshowempty)
    ImageView ivOnlyshowempty;
    @BindView(R.id.lv_region)
    ListView lvRegion;
    @BindView(R.id.gv_rooms)
    GridView gvRooms;
    @BindView(R.id.iv_noroom)
    ImageView ivNoroom;
    @BindView(R.id.tv_noroom)
    TextView tvNoroom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    /**
     * Set to true just before any follow-up screen is started from here; the next onResume clears
     * it, resets the status filter to index 0, selects the "全部" area and reloads the room list, so
     * whatever changed on that screen shows up when the user comes back.
     */
    public boolean needRefresh = false;

    /**
     * Created in onCreate and created again in onResume if onDestroy has cleared it; foreground
     * dispatch is enabled on every resume so that tags read while this screen is in front arrive
     * in onNewIntent.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Shared reader instance; onResume installs this screen's callback and starts checking, and
     * onDestroy removes the callback and stops checking so the instance no longer reaches back
     * into this activity.
     */
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * Backing list of the area ListView. Once areas load it always starts with allRoomRegionBean
     * followed by the server's areas; if the server returns no areas it stays empty and the room
     * list is never requested.
     */
    private ArrayList<NewRoomRegion> roomRegionList;
    private ResionAdapter categoryAdapter;

    /**
     * Rooms currently shown in the grid, always a subset of allRoomList built by filterRoom. The
     * adapter holds this same list instance, so it is cleared and refilled in place and must never
     * be reassigned.
     */
    private ArrayList<NewRoomInfo> roomList;
    private RoomAdapter roomAdapter;

    /**
     * Read from the "ActivityType" extra. Value 1 turns the screen into a transfer target picker:
     * search box and status filter are hidden, the empty-only switch and the cancel/confirm bar
     * are shown, and a tap selects a room instead of opening it.
     */
    private int activityType = 0;  // 0：正常功能列表 1：转房
    /**
     * orderID only arrives in transfer mode and decides whether transferRoom calls the server or
     * just hands the choice back. filterRoomID is the room left out of the transfer list and sent
     * as the source RoomId.
     */
    private String orderID, filterRoomID;
    /**
     * Charge detail of the order being moved; onCreate copies TotalMoney into OriginalMoney and Id
     * into OrderDetailID, and transferRoom attaches it to the request only when a new charge rule
     * is chosen.
     */
    private NewRoomOrderDetail.RoomDetails roomDetail;
    /**
     * Stays null until getRoomChargeRuleList gets a non-empty reply; after that the same instance
     * is cleared and refilled and is forwarded to every screen launched from here.
     */
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;

    /**
     * Unfiltered rooms from the latest room/list reply; in transfer mode rooms with status 4 and
     * the filterRoomID room are already left out. Orders, reservations and lamp devices are
     * attached to these objects in place, and roomList holds the very same objects.
     */
    private List<NewRoomInfo> allRoomList = new ArrayList<>();  //所有数据

    /**
     * Latest lamp device reply; each device is also attached to the room whose id matches its
     * roomId.
     */
    private List<NewRoomLampDevice> lampDeviceList;  //灯控列表
    /**
     * Decided once in onCreate from a permission check; when false the light icon is hidden on
     * every card and its tap target gets no listener.
     */
    private boolean showLamp = false;  //是否显示灯控

    /**
     * Room picked in transfer mode, compared by identity with adapter items; it is cleared by
     * tapping the same card again.
     */
    private NewRoomInfo selectedRoomInfo = null;
    private List<String> roomStatusList;
    /**
     * Position in roomStatusList, not a room status value; filterRoom maps it, e.g. index 2 keeps
     * rooms whose getRoomStatus() is 3 and index 4 keeps rooms whose status is 4.
     */
    private int roomStatusIndex = 0;  //过滤的状态 0：全部 1: 空闲，2: 使用中，3: 已预定，4: 维护中 5: 预结账
    /**
     * allRoomRegionBean is the synthetic "全部" entry whose id is never set in this class, and
     * filterRoom keeps rooms of every area when the id is null or empty. currentRoomRegionBean is
     * the area last chosen and is reused when the status filter or the empty-only switch changes.
     */
    private NewRoomRegion allRoomRegionBean, currentRoomRegionBean;  //全部的大类

    /**
     * Main-thread handler whose message 1 triggers queryRoomOrderMoney. Every reply of that query,
     * success or failure, posts the next message 60 seconds later, and onStop and onDestroy remove
     * pending messages, which stops the polling while the screen is hidden.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                queryRoomOrderMoney();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newroom);
        // Binding must come before any @BindView field below is touched, otherwise they are all
        // still null.
        ButterKnife.bind(this);

        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);

        swipeCardFactory = SwipeCardFactory.getInstance();

        // initToolbar hands back the title bar view, from which both the title text and the
        // right-side refresh button are looked up.
        View titleView = initToolbar(toolbar);
        TextView title = titleView.findViewById(R.id.title);
        Intent intent = getIntent();
        if (intent != null) {
            this.activityType = intent.getIntExtra("ActivityType", 0);
            this.filterRoomID = intent.getStringExtra("FilterRoomID");
        }

        // Label fetched from LoginCacheManager and spliced into every text on this screen instead
        // of a fixed word for a room.
        String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
        tvOnlyshowempty.setText("只显示空闲" + roomNameTag);
        etKey.setHint("请输入" + roomNameTag + "名称/手牌号");
        tvNoroom.setText("暂无" + roomNameTag);
        // Transfer mode layout: search and status filter are hidden and the empty-only switch plus
        // cancel and confirm buttons are shown.
        if (this.activityType == 1) {
            title.setText("请选择要转入的" + roomNameTag);
            editRounlay.setVisibility(View.GONE);
            tvRoomstatus.setVisibility(View.GONE);
            ivRoomstatus.setVisibility(View.GONE);
            tvOnlyshowempty.setVisibility(View.VISIBLE);
            ivOnlyshowempty.setVisibility(View.VISIBLE);
            vBottom.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);

            this.orderID = intent.getStringExtra("OrderID");
            this.roomDetail = (NewRoomOrderDetail.RoomDetails) intent.getSerializableExtra("RoomChargeGoodsDetail");
            if (this.roomDetail != null) {
                // These two copies let the detail be sent as RoomChargeGoodsDetail by transferRoom
                // when the user picks a new charge rule.
                this.roomDetail.OriginalMoney = this.roomDetail.TotalMoney;
                this.roomDetail.OrderDetailID = this.roomDetail.Id;
            }

        } else {
            title.setText(roomNameTag + "列表");
            LinearLayout llRightTwo = titleView.findViewById(R.id.right_lay_two);
            ImageView ivRightTwo = titleView.findViewById(R.id.right_img_two);
            llRightTwo.setVisibility(View.VISIBLE);
            ivRightTwo.setImageResource(R.drawable.icon_refresh_white);
            // Refresh reloads rooms and their attached data only; the area list is not requested
            // again.
            llRightTwo.setOnClickListener((v) -> {
                getRoomList();
            });

            // Built only in normal mode. Item positions are the indices stored in roomStatusIndex,
            // so this order must match the mapping in filterRoom.
            roomStatusList = new ArrayList<>();
            roomStatusList.add("全部");
            roomStatusList.add("空闲");
            roomStatusList.add("使用中");
            roomStatusList.add("已预定");
            roomStatusList.add("维护中");
            roomStatusList.add("预结账");
        }

        allRoomRegionBean = new NewRoomRegion();
        allRoomRegionBean.setAreaName("全部");

        // Checked once; permission changes during the screen's life are not picked up.
        this.showLamp = ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip", false, null);

        roomRegionList = new ArrayList<>();
        categoryAdapter = new ResionAdapter(this, roomRegionList, R.layout.item_roomtype);
        lvRegion.setAdapter(categoryAdapter);

        roomList = new ArrayList<>();
        roomAdapter = new RoomAdapter(this, roomList, R.layout.item_newroom);
        gvRooms.setAdapter(roomAdapter);

        // Starts the area request; the room list is requested from inside its success callback, so
        // rooms load only after areas arrive.
        initialize();

        if (this.activityType == 1) {
            // 只显示状态
            ivOnlyshowempty.setOnClickListener((v) -> {
                // The switch maps to status filter index 1, which keeps rooms with status 1, or to
                // index 0, which keeps all; filterRoom gets activityType 1, so no name search is
                // applied.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    // 0：全部 1: 空闲，2: 使用中，3: 已预定，4: 维护中 5: 预结账
                    this.roomStatusIndex = 1;
                    ivOnlyshowempty.setImageResource(R.drawable.icon_switch_on);
                } else {
                    this.roomStatusIndex = 0;
                    ivOnlyshowempty.setImageResource(R.drawable.icon_switch_off);
                }
                filterRoom(1, this.currentRoomRegionBean != null ? this.currentRoomRegionBean.getId() : null, null);
            });

            //撤销
            tvCancel.setOnClickListener((v) -> {
                finish();
            });
            // 确定
            tvConfirm.setOnClickListener((v) -> {
                // Confirm needs selectedRoomInfo to still be one of the visible roomList items,
                // matched by identity; a room selected and then hidden by the empty-only switch
                // counts as not selected.
                boolean noSelect = true;
                if (this.selectedRoomInfo != null) {
                    for (NewRoomInfo info : roomList) {
                        if (info == this.selectedRoomInfo) {
                            noSelect = false;
                            break;
                        }
                    }
                }
                if (noSelect) {
                    ToastUtil.show("请选择要转入的" + roomNameTag);
                } else {
                    // handType 1000 relabels the buttons "否" and "是" and makes cancel or close
                    // report code 0, so code 1 keeps the old charge rule and transfers at once,
                    // while code 0 opens the confirm screen with request code 1000 to choose a new
                    // rule.
                    showDialog(NewRoomActivity.this, R.layout.dialog_newroom, null, "是否沿用原计时规则？", 0, 1000, null, null, false, false, (v2, code, o1, o2, o3, o4) -> {
                        if (code == 1) {
                            transferRoom(1, null, 0, 0, 0, null, 0);
                        } else {
                            NewRoomInfo info = this.selectedRoomInfo;
                            // Rooms from room/list may lack an area name; it is looked up in the
                            // loaded areas by AreaId so the confirm screen receives a filled-in
                            // room.
                            if (info.getAreaName() == null) {
                                String regionID = info.getAreaId();
                                if (regionID != null) {
                                    for (NewRoomRegion region : this.roomRegionList) {
                                        String id = region.getId();
                                        if (id != null && id.equals(regionID)) {
                                            info.setAreaName(region.getAreaName());
                                            break;
                                        }
                                    }
                                }
                            }
                            Intent orderIntent = new Intent();
                            orderIntent.setClass(this, OpenRoomConfirmActivity.class);
                            orderIntent.putExtra("ActivityType", 1);
                            orderIntent.putExtra("RoomInfo", info);
                            if (this.roomDetail != null) {
                                orderIntent.putExtra("OldRoomChargeRuleID", roomDetail.ChargeRuleId);
                            }
                            orderIntent.putParcelableArrayListExtra("RoomChargeRuleList", this.roomChargeRuleList);
                            startActivityForResult(orderIntent, 1000);
                        }
                    });
                }
            });

        } else {
            // Loads deposit pay methods into the cache right away; getRoomList asks for them again
            // after rooms arrive.
            getDepositPayList(false);
            etKey.setOnEditorActionListener((v, actionId, event) -> {
                this.hintKeyBoard();
                // Search fires on key-down; the matching key-up only keeps focus and is consumed,
                // so one Enter press searches once. With a null event neither branch runs and
                // false is returned.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchRoom(etKey.getText().toString());
                    return true;
                } else if (event != null && event.getAction() == KeyEvent.ACTION_UP && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etKey.requestFocus();
                    return true;
                }
                return false;
            });

            ivSearch.setOnClickListener((v) -> {
                searchRoom(etKey.getText().toString());
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  NFC 设置进来
        NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        if (nfcManager_ == null) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        nfcManager_.enableForegroundDispatch(this);
        //------------------- 刷卡设备 初始化的一些步骤  -----------------------
        if (null == swipeCardFactory) {
            swipeCardFactory = SwipeCardFactory.getInstance();
        }
        // A read card number starts a search; on failure the reader is told to check again so it
        // keeps listening.
        swipeCardFactory.setOnCallBackListener((isEnable, cardNo, errorInfo, exeCode) -> {
            if (isEnable) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                setInputValue(cardNo);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        //开启刷卡检测
        swipeCardFactory.startCheck();
        //------------------------------------------------
        if (needRefresh) {
            needRefresh = false;
            this.roomStatusIndex = 0;
            tvRoomstatus.setText(roomStatusList.get(this.roomStatusIndex));
            updateRoomData(true, this.allRoomRegionBean, "");
            getRoomList();
        }
    }


    @Override
    protected void onDestroy() {
        // Drops pending polling messages and detaches from the shared swipe reader so no callback
        // reaches this screen after it is gone.
        super.onDestroy();
        nfcManager_ = null;
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000, the confirm screen started from the transfer picker, is handled;
        // its chosen rule, time and options are forwarded with isContinueOldRule 0.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            if (requestCode == 1000) {
                //转房后再新开房
                NewRoomChargeRule rule = data.getParcelableExtra("RoomChargeRule");
                int useTime = data.getIntExtra("UseTime", 0);
                int autoStopCharge = data.getIntExtra("AutoStopCharge", 0);
                int isAdvanceSettle = data.getIntExtra("IsAdvanceSettle", 0);
                int autoCloseLamp = data.getIntExtra("AutoCloseLamp", 0);
                double money = data.getDoubleExtra("Money", 0);
                String remark = data.getStringExtra("RoomRemark");
                LogUtils.f("onActivityResult  money:" + money);
                transferRoom(0, rule, useTime, isAdvanceSettle, autoCloseLamp, remark, money);
            }
        }
    }

    /**
     * Common entry for card numbers from both the NFC callback and the swipe reader; each one is
     * treated as a search key.
     */
    private void setInputValue(String inputString) {
        Log.d("TAG", "NFC     ---   cardno:" + inputString);
        searchRoom(inputString);
    }

    /**
     * Asks the server for the order that matches a room name or hand-card number, with resting
     * fixed at 3. A returned order id opens that order's room; an empty or missing id turns the
     * key into a room-name filter over all areas. Transfer mode never searches.
     */
    private void searchRoom(String inputString) {
        // 搜索房间
        if (this.activityType == 1) return;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("key", inputString);
        params.put("resting", 3);

        NetClient.postJsonStrAsyn("get-orderId-byKey", new Gson().toJson(params), new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                if (response != null && response.getData() != null) {
                    String orderID2 = response.getData();
                    LogUtils.f("data:" + orderID2);
                    if (TextUtils.isEmpty(orderID2)) {
                        //无此手牌号
                        updateRoomData(false, allRoomRegionBean, inputString);
                    } else {
                        startOpenRoom(orderID2);
                    }
                } else {
                    //无此手牌号
                    updateRoomData(false, allRoomRegionBean, inputString);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    // 按订单ID进入对应房间的收银页面
    private void startOpenRoom(String orderID) {
        // Scans every resting order attached to every loaded room for the id; a match opens
        // NewOpenRoomActivity in mode 1 with the room, order id, bill code and charge rules. If no
        // attached order matches, nothing happens and no message is shown.
        if (this.allRoomList == null || this.allRoomList.size() <= 0) return;
        for (NewRoomInfo info : this.allRoomList) {
            if (info.getOrderInfoList() != null && info.getOrderInfoList().size() > 0) {
                for (NewRoomRestingOrderInfo subInfo : info.getOrderInfoList()) {
                    if (orderID.equals(subInfo.Id)) {
                        //进入收银页面
                        Intent intent = new Intent();
                        intent.setClass(NewRoomActivity.this, NewOpenRoomActivity.class);
                        intent.putExtra("ActivityType", 1);
                        intent.putExtra("RoomInfo", info);
                        intent.putExtra("OrderID", subInfo.Id);
                        intent.putExtra("BillCode", subInfo.BillCode);
                        intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                        needRefresh = true;
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Works in two stages: first copies rooms from allRoomList by area and, outside transfer mode,
     * by name; then removes rooms in place that fail the status filter. The activityType argument,
     * not the field, picks the branch, and an empty or null name counts as no search.
     */
    private void filterRoom(int activityType, String regionID, String roomName) {
        this.roomList.clear();
        boolean notSearch = true;
        if (activityType != 1) {
            if (roomName != null && !roomName.isEmpty()) {
                notSearch = false;
            }
            if (regionID != null && !regionID.isEmpty()) {
                for (NewRoomInfo bean : this.allRoomList) {
                    if (bean.getAreaId() != null && bean.getAreaId().equals(regionID)) {
                        if (notSearch) {
                            this.roomList.add(bean);
                        } else {
                            // Plain case-sensitive substring match, e.g. key "8" keeps rooms named
                            // "A08" and "18".
                            if (bean.getRoomName() != null && bean.getRoomName().contains(roomName)) {
                                this.roomList.add(bean);
                            }
                        }
                    }
                }
            } else {
                if (notSearch) {
                    this.roomList.addAll(this.allRoomList);
                } else {
                    for (NewRoomInfo bean : this.allRoomList) {
                        if (bean.getRoomName() != null && bean.getRoomName().contains(roomName)) {
                            this.roomList.add(bean);
                        }
                    }
                }
            }
        } else {
            if (regionID != null && !regionID.isEmpty()) {
                for (NewRoomInfo bean : this.allRoomList) {
                    if (bean.getAreaId() != null && bean.getAreaId().equals(regionID)) {
                        this.roomList.add(bean);
                    }
                }
            } else {
                this.roomList.addAll(this.allRoomList);
            }
        }
        // 0：全部 1: 空闲，2: 使用中，3: 已预定，4: 维护中  5: 预结账
        if (this.roomStatusIndex != 0) {
            int len = this.roomList.size();
            if (len > 0) {
                // After remove(i) the next room shifts into slot i, so i is stepped back and len
                // shrunk; e.g. [a, b] with a removed leaves b at 0, i goes to -1 and the loop's
                // i++ checks b at 0.
                for (int i = 0; i < len; i++) {
                    NewRoomInfo item = this.roomList.get(i);
                    if (this.roomStatusIndex == 1) {
                        if (item.getRoomStatus() != 1) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }

                    } else if (this.roomStatusIndex == 2) {
                        if (item.getRoomStatus() != 3) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                    } else if (this.roomStatusIndex == 3) {
                        if (item.getRoomStatus() == 4) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                        // Reserved rooms are recognised only by attached reservations, so this
                        // filter shows nothing until getRoomReservationOrderList has filled them
                        // in.
                        List<NewRoomReservationOrderInfo> reservationOrderInfoList = item.getReservationOrderList();
                        if (reservationOrderInfoList == null || reservationOrderInfoList.size() == 0) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                    } else if (this.roomStatusIndex == 4) {
                        if (item.getRoomStatus() != 4) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                    } else if (this.roomStatusIndex == 5) {
                        // 预结账
                        if (item.getOrderInfoList() == null) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                        // Only the last resting order of a room decides the pre-settle filter, the
                        // same order the card uses for its badge.
                        NewRoomRestingOrderInfo orderInfo = item.getOrderInfoList().get(item.getOrderInfoList().size() - 1);
                        if (orderInfo.Status != 20) {
                            len -= 1;
                            this.roomList.remove(i);
                            i--;
                            continue;
                        }
                    }
                }
            }
        }
        // Shows the grid when anything is left, otherwise the "暂无" placeholder image and text.
        roomAdapter.notifyDataSetChanged();
        if (this.roomList.size() > 0) {
            gvRooms.setVisibility(View.VISIBLE);
            tvNoroom.setVisibility(View.GONE);
            ivNoroom.setVisibility(View.GONE);
        } else {
            gvRooms.setVisibility(View.GONE);
            tvNoroom.setVisibility(View.VISIBLE);
            ivNoroom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status label and arrow both open the status picker; they are only visible in normal mode.
     */
    @OnClick({R.id.tv_roomstatus, R.id.iv_roomstatus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_roomstatus:             //设置房间状态过滤
            case R.id.iv_roomstatus:
                setFilterType();
                break;
        }
    }

    /**
     * Marks the given area as the only selected one, remembers it as the current area and
     * re-filters with the given name. With resetText true the search box is cleared first, so
     * tapping an area shows all of its rooms.
     */
    private void updateRoomData(boolean resetText, NewRoomRegion regionBean, String roomName) {
        this.hintKeyBoard();
        if (resetText) {
            etKey.setText("");
        }
        for (NewRoomRegion bean : this.roomRegionList) {
            bean.setSelected(false);
        }
        regionBean.setSelected(true);
        this.currentRoomRegionBean = regionBean;
        categoryAdapter.notifyDataSetChanged();
        filterRoom(0, regionBean.getId(), roomName);
    }

    /**
     * NFC tags reach this method through the foreground dispatch enabled in onResume; the M1 type
     * from the login info tells readData how to read the card. An empty card number is ignored and
     * a failed read shows a toast.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, (enable, cardNo, errorInfo, exeCode) -> {
            if (enable) {
                if (!TextUtils.isEmpty(cardNo)) {
                    LogUtils.i(" 卡号: " + cardNo);
                    setInputValue(cardNo);
                }
            } else {
                ToastUtil.show("未查询到" + LoginCacheManager.getInstance().getRoomNameTag());
            }
        });
    }

    /**
     * Loads the areas. A non-empty reply puts "全部" first, starts the room request, splits each
     * area's comma-separated MoreRules and OptionalRule into lists and caches the areas as JSON
     * under "new_roomregion_list"; a null or empty reply caches an empty string and leaves the
     * area list empty.
     */
    private void initialize() {
        showLoading();
        String url = NetClient.getJavaServerAddr() + "room/area/list";
        NetClient.getAsyn(url, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomRegion>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomRegion>, String, String> response) {
                hideLoading();
                roomRegionList.clear();
                String roomRegionlListStr = "";
                if (response != null) {
                    List<NewRoomRegion> arr = response.getData();
                    if (arr != null && arr.size() > 0) {
                        // 首项为“全部”
                        roomRegionList.add(allRoomRegionBean);
                        roomRegionList.addAll(arr);
                        getRoomList();
                        for (NewRoomRegion bean : arr) {
                            String value = bean.getMoreRules();
                            if (value != null) {
                                // E.g. "a,b" becomes the list ["a", "b"]; the source string is
                                // then set to "" so only the list form is kept on the bean.
                                String[] strArray = bean.getMoreRules().split(",");
                                if (strArray.length > 0) {
                                    ArrayList<String> valueList = new ArrayList<>();
                                    for (int i = 0; i < strArray.length; i++) {
                                        valueList.add(strArray[i]);
                                    }
                                    bean.moreRuleList = valueList;
                                }
                                bean.setMoreRules("");
                            }
                            value = bean.getOptionalRule();
                            if (value != null) {
                                String[] strArray = bean.getOptionalRule().split(",");
                                if (strArray.length > 0) {
                                    ArrayList<String> valueList = new ArrayList<>();
                                    for (int i = 0; i < strArray.length; i++) {
                                        valueList.add(strArray[i]);
                                    }
                                    bean.optionalRuleList = valueList;
                                }
                                bean.setOptionalRule("");
                            }
                        }
                        roomRegionlListStr = JSON.toJSONString(arr);
                        // Keeps the cache write below from receiving null.
                        if (roomRegionlListStr == null) {
                            roomRegionlListStr = "";
                        }
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                //存储的是 房台类型的信息
                MMKVCacheUtil.putStringMulti("new_roomregion_list", roomRegionlListStr);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Replaces allRoomList from room/list. In transfer mode rooms with status 4 and the source
     * room are dropped. Only a non-empty reply starts the five follow-up requests, none of which
     * shows a spinner, and then selects "全部".
     */
    private void getRoomList() {
        showLoading();
        LogUtils.f("getRoomList：room/list");
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "room/list", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomInfo>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomInfo>, String, String> response) {
                hideLoading();
                roomList.clear();
                allRoomList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    if (activityType == 1) {
                        // 不能是维护状态
                        for (NewRoomInfo bean : response.getData()) {
                            if (bean.getRoomStatus() != 4) {
                                if (filterRoomID != null) {
                                    if (bean.getId() == null || !bean.getId().equals(filterRoomID)) {
                                        allRoomList.add(bean);
                                    }
                                } else {
                                    allRoomList.add(bean);
                                }
                            }
                        }
                    } else {
                        allRoomList.addAll(response.getData());
                    }
                    // roomList starts as the full list; updateRoomData below replaces its content
                    // with the filtered result for "全部".
                    roomList.addAll(allRoomList);
                    getRoomOrderList(false);
                    getRoomReservationOrderList(false);
                    getLampDeviceList(false);
                    getRoomChargeRuleList(false);
                    getDepositPayList(false);
                    // Runs before any follow-up reply returns, so the grid first shows bare rooms
                    // and each later reply updates cards through notifyDataSetChanged.
                    updateRoomData(true, allRoomRegionBean, "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Attaches every resting order to the loaded room whose id equals its RoomID, creating the
     * room's order list on first use. The show flag controls spinner and error toast; every call
     * here passes false, so failures are silent.
     */
    private void getRoomOrderList(boolean show) {
        if (show) {
            showLoading();
        }
        String url = NetClient.getJavaServerAddr() + "cashier/getAllRoomRestingOrderList";
        NetClient.getAsyn(url, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomRestingOrderInfo>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomRestingOrderInfo>, String, String> response) {
                if (show) {
                    hideLoading();
                }
                if (response == null) return;
                List<NewRoomRestingOrderInfo> arr = response.getData();
                if (arr != null && arr.size() > 0) {
                    for (NewRoomInfo item : allRoomList) {
                        String roomID = item.getId();
                        if (roomID == null) continue;
                        for (NewRoomRestingOrderInfo child : arr) {
                            if (child.RoomID != null && child.RoomID.equals(roomID)) {
                                List<NewRoomRestingOrderInfo> childList = item.getOrderInfoList();
                                if (childList == null) {
                                    childList = new ArrayList<>();
                                    item.setOrderInfoList(childList);
                                }
                                childList.add(child);
                            }
                        }
                    }
                    // Amount polling starts only when at least one resting order exists; an empty
                    // reply leaves the handler idle.
                    queryRoomOrderMoney();
                    roomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Sends one request entry per attached order and merges the returned amounts into those
     * orders. Both success and failure post message 1 for 1 * 60 * 1000 = 60000 ms later, which
     * keeps the polling cycle going.
     */
    private void queryRoomOrderMoney() {
        // 请求房间的消费信息
        List<RoomOrderMoneyRequest> requestbody = createRoomOrderMoneyRequest();
        Gson gson = GeneralUtils.getGsonUtil();
        String body = gson.toJson(requestbody);
        String url = NetClient.getJavaServerAddr() + "cashier/get_room_order_money";
        NetClient.postJsonStrAsyn(url, body, new NetClient.ResultCallback<BaseResult<List<NewRoomRestingOrderInfo>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomRestingOrderInfo>, String, String> response) {
                hideLoading();
                handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                if (response != null && response.getData() != null) {
                    // Only a non-null data list is merged; a reply without data still reschedules
                    // the next poll above.
                    createRoomShowInfo(response.getData());
                }
            }

            public void onFailure(int code, String msg) {
                hideLoading();
                handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means no polling runs while another screen is in front; the next poll
        // starts again only when getRoomOrderList finds orders.
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Matches every attached order against the reply by Id, in nested loops, and copies
     * AdvanceChargeAmount, UseTime and TotalMoney onto the attached order so the cards show
     * current figures.
     */
    private void createRoomShowInfo(List<NewRoomRestingOrderInfo> arr) {
        //更新 房间订单的 现有金额
        for (NewRoomInfo item : allRoomList) {
            if (item.getOrderInfoList() != null) {
                for (NewRoomRestingOrderInfo child : item.getOrderInfoList()) {
                    for (NewRoomRestingOrderInfo child2 : arr) {
                        if (child.Id.equals(child2.Id)) {
                            child.AdvanceChargeAmount = child2.AdvanceChargeAmount;
                            child.UseTime = child2.UseTime;
                            child.TotalMoney = child2.TotalMoney;
                        }
                    }
                }
            }
        }
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one request per resting order attached to any room, carrying its bill code, id,
     * create time, member and room; with no orders the list is empty.
     */
    private List<RoomOrderMoneyRequest> createRoomOrderMoneyRequest() {
        List<RoomOrderMoneyRequest> tmpList = new ArrayList<>();
        for (NewRoomInfo item : allRoomList) {
            if (item.getOrderInfoList() != null) {
                for (NewRoomRestingOrderInfo child : item.getOrderInfoList()) {
                    RoomOrderMoneyRequest req = new RoomOrderMoneyRequest();
                    req.setBillCode(child.BillCode);
                    req.setId(child.Id);
                    req.setCreateTime(child.CreateTime);
                    req.setMemID(child.MemID);
                    req.setRoomID(child.RoomID);
                    tmpList.add(req);
                }
            }
        }
        return tmpList;
    }

    /**
     * Loads unfinished reservations for the logged-in shop; shopId is only sent when login info
     * provides one. Reservations not yet opened are attached to rooms by RoomId, which drives the
     * reserved look and status filter index 3.
     */
    private void getRoomReservationOrderList(boolean show) {
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        HashMap<String, Object> params = new HashMap<>();
        if (loginBean != null && loginBean.getShopID() != null) {
            params.put("shopId", loginBean.getShopID());
        }
        if (show) {
            showLoading();
        }
        String url = NetClient.getJavaServerAddr() + "api/GeneralInterface/UnfinishedReservationOrderList";
        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<List<NewRoomReservationOrderInfo>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomReservationOrderInfo>, String, String> response) {
                if (show) {
                    hideLoading();
                }
                if (response == null) return;
                List<NewRoomReservationOrderInfo> arr = response.getData();
                if (arr != null && arr.size() > 0) {
                    for (NewRoomInfo item : allRoomList) {
                        String roomID = item.getId();
                        if (roomID == null) continue;
                        for (NewRoomReservationOrderInfo child : arr) {
                            // Reservations already turned into an order are left out, so only
                            // pending ones count on the cards.
                            if (child.OpenOrder) {
                                // 已开单的预订跳过
                                continue;
                            }
                            if (child.RoomId != null && child.RoomId.equals(roomID)) {
                                List<NewRoomReservationOrderInfo> childList = item.getReservationOrderList();
                                if (childList == null) {
                                    childList = new ArrayList<>();
                                    item.setReservationOrderList(childList);
                                }
                                childList.add(child);
                            }
                        }
                    }
                    roomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Loads the shop's devices and attaches each to the room whose id equals its roomId; a card
     * shows a lit icon when any of its devices has conductStatus 1. An empty reply leaves
     * lampDeviceList as it was.
     */
    private void getLampDeviceList(boolean show) {
        if (show) {
            showLoading();
        }
        String url = NetClient.getJavaServerAddr() + "iot/shop_equipment";
        NetClient.postJsonAsyn(url, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomLampDevice>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomLampDevice>, String, String> response) {
                if (show) {
                    hideLoading();
                }
                if (response == null || response.getData() == null || response.getData().size() <= 0)
                    return;
                lampDeviceList = response.getData();
                for (NewRoomInfo item : allRoomList) {
                    String roomID = item.getId();
                    if (roomID == null) continue;
                    for (NewRoomLampDevice child : lampDeviceList) {
                        if (child.roomId != null && child.roomId.equals(roomID)) {
                            List<NewRoomLampDevice> childList = item.getLampDeviceList();
                            if (childList == null) {
                                childList = new ArrayList<>();
                                item.setLampDeviceList(childList);
                            }
                            childList.add(child);
                        }
                    }
                }
                roomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    // 计时规则列表
    private void getRoomChargeRuleList(boolean show) {
        if (show) {
            showLoading();
        }
        String url = NetClient.getJavaServerAddr() + "room/charge_rule_list";
        NetClient.getAsyn(url, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomChargeRule>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomChargeRule>, String, String> response) {
                if (show) {
                    hideLoading();
                }
                if (response == null || response.getData() == null || response.getData().size() <= 0)
                    return;
                if (roomChargeRuleList == null) {
                    roomChargeRuleList = new ArrayList<>();
                } else {
                    roomChargeRuleList.clear();
                }
                roomChargeRuleList.addAll(response.getData());
            }

            public void onFailure(int code, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    // 定金支付方式
    private void getDepositPayList(boolean show) {
        if (show) {
            showLoading();
        }
        String url = NetClient.getJavaServerAddr() + "Setup/SysArgument/getResPaymentTypeList";
        NetClient.getAsyn(url, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<SubscribePayMethod.ListBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SubscribePayMethod.ListBean>, String, String> response) {
                if (show) {
                    hideLoading();
                }
                String listCache = "";
                if (response != null) {
                    List<SubscribePayMethod.ListBean> arr = response.getData();
                    if (arr != null && arr.size() > 0) {
                        SubscribePayMethod model = new SubscribePayMethod();
                        model.setList(arr);
                        listCache = JSON.toJSONString(model);
                        if (listCache == null) {
                            listCache = "";
                        }
                    }
                }
                MMKVCacheUtil.putStringMulti("subscribe_money_paylist", listCache);
            }

            public void onFailure(int code, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Returns the result by adding extras to the intent that started this screen. The selected
     * room and money are always sent; the rule choice is added only when there is no orderID,
     * since without one no server call was made and the caller must apply it.
     */
    private void transSuccess(int isUseOldRule, NewRoomChargeRule rule, int useTime, int isAutoStopCharge, int isAutoCloseLamp, String remark, double money) {
        Intent data = getIntent();
        data.putExtra("RoomInfo", this.selectedRoomInfo);
        data.putExtra("Money", money);
        LogUtils.f("money:" + money);
        if (this.orderID == null) {
            data.putExtra("IsUseOldRule", isUseOldRule);
            if (isUseOldRule != 1) {
                //新计时规则
                if (rule != null) {
                    data.putExtra("RoomChargeRule", rule);
                }
                data.putExtra("UseTime", useTime);
                data.putExtra("AutoStopCharge", isAutoStopCharge);
                data.putExtra("AutoCloseLamp", isAutoCloseLamp);
                data.putExtra("RoomRemark", remark);
            }
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    //isContinueOldRule  1：沿用原计时规则 0：不沿用原计时规则
    private void transferRoom(int isContinueOldRule, NewRoomChargeRule rule, int useTime, int isAutoStopCharge, int isAutoCloseLamp, String remark, double money) {
        // 转房
        if (this.orderID != null) {
            NewRoomTransferRoom transferRoom = new NewRoomTransferRoom();
            transferRoom.IsContinueOldRule = isContinueOldRule;
            if (this.filterRoomID != null) {
                transferRoom.RoomId = this.filterRoomID;
            }
            transferRoom.OrderId = this.orderID;
            if (this.selectedRoomInfo != null) {
                transferRoom.ToRoomId = this.selectedRoomInfo.getId();
            }
            if (isContinueOldRule != 1) {
                if (rule != null) {
                    transferRoom.NewRoomChargeRuleId = rule.getRuleId();
                    transferRoom.NewRoomChargeRuleName = rule.getRuleName();
                    transferRoom.NewRoomChargeRuleVersion = rule.getRevision();
                }
                transferRoom.PlanUseTime = useTime;
                transferRoom.IsAdvanceSettle = isAutoStopCharge;
                transferRoom.AutoStopBilling = 0;
                transferRoom.AutoStopEquipment = isAutoCloseLamp;
                transferRoom.RoomRemark = remark;
                transferRoom.RoomChargeGoodsDetail = this.roomDetail;
            }

            Gson gson = GeneralUtils.getGsonUtil();
            String body = gson.toJson(transferRoom);
            showLoading();
            NetClient.postJsonStrAsyn(com.lanrobex.app.net.http.NetClient.getJavaServerAddr() + "cashier/transferRoom", body, new com.lanrobex.app.net.http.NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<Object, String, String> response) {
                    hideLoading();
                    ToastUtil.show("更换" + LoginCacheManager.getInstance().getRoomNameTag() + "成功");
                    // Changes the shared room object, which is the same one transSuccess puts into
                    // the result as RoomInfo.
                    selectedRoomInfo.setRoomStatus(3);
                    transSuccess(isContinueOldRule, rule, useTime, isAutoStopCharge, isAutoCloseLamp, remark, money);
                }

                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        } else {
            transSuccess(isContinueOldRule, rule, useTime, isAutoStopCharge, isAutoCloseLamp, remark, money);
        }

    }

    /**
     * Lists roomStatusList in a dialog; the tapped position becomes roomStatusIndex directly and
     * the filter is reapplied with the current area and whatever text is in the search box.
     */
    private void setFilterType() {
        String title = "选择" + LoginCacheManager.getInstance().getRoomNameTag() + "状态";
        new MaterialDialog.Builder(this).title(title)
                .negativeText("取消")
                .items(this.roomStatusList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    LogUtils.v("  " + position + "    " + text);
                    roomStatusIndex = position;
                    tvRoomstatus.setText(text);
                    filterRoom(0, currentRoomRegionBean != null ? currentRoomRegionBean.getId() : null, etKey.getText().toString());
                }).show();
    }

    private void roomItemClicked(NewRoomInfo bean) {
        // 立马开单
        if (bean.getRoomStatus() == 4) {
            // 维护中
            NewRoomActivity.this.showDialog(NewRoomActivity.this, R.layout.dialog_newroom, null, "是否确定解除“维护”,更改为“空闲”状态？", 0, 0, null, null, false, false, (view, code, o1, o2, o3, o4) -> {
                Map<String, Object> params = new HashMap<>();
                params.put("roomId", bean.getId());
                params.put("optionType", "1");
                showLoading();
                String url = NetClient.getJavaServerAddr() + "room/change_room_status";
                NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<Object, String, String> response) {
                        hideLoading();
                        ToastUtil.show("操作成功");
                        // The room is set to status 1 locally rather than reloaded, so the card
                        // changes without waiting for room/list.
                        bean.setRoomStatus(1);
                        filterRoom(0, currentRoomRegionBean != null ? currentRoomRegionBean.getId() : null, etKey.getText().toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
            });
        } else {
            NewRoomInfo selectedRoom = bean;
            // Fills in a missing area name from the loaded areas by AreaId before the room is
            // passed on.
            if (selectedRoom.getAreaName() == null) {
                String regionID = selectedRoom.getAreaId();
                if (regionID != null) {
                    for (NewRoomRegion region : this.roomRegionList) {
                        String id = region.getId();
                        if (id != null && id.equals(regionID)) {
                            selectedRoom.setAreaName(region.getAreaName());
                            break;
                        }
                    }
                }
            }
            // 正常的流程  空闲 or 使用中 or 预定
            int roomStatus = selectedRoom.getRoomStatus();
            // Status 3 opens the single order directly or lists several; if no order is attached
            // yet, the tap does nothing.
            if (roomStatus == 3) {
                // 进入房台列表
                List<NewRoomRestingOrderInfo> infoList = selectedRoom.getOrderInfoList();
                if (infoList != null && infoList.size() > 0) {
                    if (infoList.size() == 1) {
                        // 只有一个 ，则直接进入
                        Intent intent = new Intent();
                        intent.setClass(NewRoomActivity.this, NewOpenRoomActivity.class);
                        intent.putExtra("ActivityType", 1);
                        intent.putExtra("RoomInfo", selectedRoom);
                        intent.putExtra("OrderID", infoList.get(0).Id);
                        intent.putExtra("BillCode", infoList.get(0).BillCode);
                        intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                        needRefresh = true;
                        startActivity(intent);
                    } else {
                        //多个订单
                        Intent intent = new Intent();
                        intent.setClass(NewRoomActivity.this, NewRoomOrderListActivity.class);
                        intent.putExtra("RoomInfo", selectedRoom);
                        intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                        needRefresh = true;
                        startActivity(intent);
                    }
                }
            } else {
                // Any status other than 3 and 4 goes to the order list screen in mode 1 when
                // pending reservations exist, otherwise to the open-room confirm screen.
                List<NewRoomReservationOrderInfo> reservationOrderInfoList = selectedRoom.getReservationOrderList();
                int len = reservationOrderInfoList != null ? reservationOrderInfoList.size() : 0;
                if (len > 0) {
                    //选择可以台需要检查是否有预订信息
                    Intent intent = new Intent();
                    intent.setClass(NewRoomActivity.this, NewRoomOrderListActivity.class);
                    intent.putExtra("ActivityType", 1);
                    intent.putExtra("RoomInfo", selectedRoom);
                    intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                    needRefresh = true;
                    startActivity(intent);
                } else {
                    //直接开台
                    Intent intent = new Intent();
                    intent.setClass(NewRoomActivity.this, OpenRoomConfirmActivity.class);
                    intent.putExtra("RoomInfo", selectedRoom);
                    intent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                    needRefresh = true;
                    startActivity(intent);
                }
            }
        }
    }

    //1：备注 2：手牌号和水单号
    public static void showDialog(Context context, int dialogId, String title, String message, int type, int handType, Object val, Object val2, boolean cancelOutside, boolean cancelTouch, CommonListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(dialogId, null);
        ImageView ivClearHandCode = null, ivClearWaterCode = null;
        EditText etRemark = null, etHandCode = null, etWaterCode = null;
        if (title != null) {
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
        switch (type) {
            case 1:
                etRemark = dialogView.findViewById(R.id.et_remark);
                if (val instanceof String) {
                    etRemark.setText((String) val);
                    etRemark.setSelection(etRemark.length());
                }
                break;
            case 2:
                boolean enableHandType = false, enableWaterType = false;
                if (handType == 1) {
                    enableHandType = true;
                } else if (handType == 2) {
                    enableWaterType = true;
                } else if (handType == 3) {
                    enableHandType = true;
                    enableWaterType = true;
                }
                etHandCode = dialogView.findViewById(R.id.et_handcode);
                TextView tvHandCode = dialogView.findViewById(R.id.tv_handcode);
                ivClearHandCode = dialogView.findViewById(R.id.iv_clearhandcode);
                if (enableHandType) {
                    if (val instanceof String) {
                        etHandCode.setText((String) val);
                    }
                } else {
                    etHandCode.setVisibility(View.GONE);
                    tvHandCode.setVisibility(View.GONE);
                    ivClearHandCode.setVisibility(View.GONE);
                    // Nulled so no click listener is attached to the hidden clear button further
                    // down.
                    ivClearHandCode = null;
                }
                if (enableWaterType) {
                    TextView tvWaterCodeMust = dialogView.findViewById(R.id.tv_watercodemust);
                    etWaterCode = dialogView.findViewById(R.id.et_watercode);
                    TextView tvWaterCode = dialogView.findViewById(R.id.tv_watercode);
                    ivClearWaterCode = dialogView.findViewById(R.id.iv_clearwatercode);
                    tvWaterCodeMust.setVisibility(View.VISIBLE);
                    etWaterCode.setVisibility(View.VISIBLE);
                    tvWaterCode.setVisibility(View.VISIBLE);
                    ivClearWaterCode.setVisibility(View.VISIBLE);
                    if (val2 instanceof String) {
                        etWaterCode.setText((String) val2);
                    }
                }
                break;
            default:
                if (message != null) {
                    TextView tvMessage = dialogView.findViewById(R.id.tv_message);
                    if (tvMessage != null) {
                        tvMessage.setText(message);
                    }
                }
                break;
        }

        Dialog alertDialog = new Dialog(context, R.style.Dialog);
        alertDialog.setContentView(dialogView);
        // Back press cancels only when cancelOutside is true; cancelTouch is applied only in that
        // case, so otherwise outside touches keep the default.
        alertDialog.setCancelable(cancelOutside);
        if (cancelOutside) {
            alertDialog.setCanceledOnTouchOutside(cancelTouch);
        }
        alertDialog.show();

        // Final copies for the lambda; each stays null when its field was not set up for this
        // type.
        final EditText el = etRemark, el2 = etHandCode, el3 = etWaterCode;
        View.OnClickListener onClickListener = (View v) -> {
            int id = v.getId();
            if (id == R.id.iv_close || id == R.id.tv_cancel) {
                alertDialog.dismiss();
                // Only handType 1000 reports a dismissal; in every other mode the listener runs on
                // confirm alone.
                if (handType == 1000 && listener != null) {
                    listener.invoke(v, 0, null, null, null, null);
                }
            } else if (id == R.id.iv_clearhandcode) {
                el2.setText("");
            } else if (id == R.id.iv_clearwatercode) {
                el3.setText("");
            } else if (id == R.id.tv_confirm) {
                String handCode = null, waterCode = null;
                // The water code is required whenever its field was enabled; an empty trimmed
                // value keeps the dialog open and shows a toast.
                if (el3 != null) {
                    waterCode = el3.getText().toString().trim();
                    if (waterCode.length() == 0) {
                        ToastUtil.show("请输入水单号");
                        return;
                    }
                }
                alertDialog.dismiss();
                if (listener != null) {
                    // The first value is the remark text for type 1, else the hand code text, else
                    // null; the second is the trimmed water code or null.
                    listener.invoke(v, 1, el != null ? el.getText().toString() : (el2 != null ? el2.getText().toString() : handCode), waterCode, null, null);
                }
            }
        };

        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        if (type == 2) {
            if (ivClearHandCode != null) {
                ivClearHandCode.setOnClickListener(onClickListener);
            }
            if (ivClearWaterCode != null) {
                ivClearWaterCode.setOnClickListener(onClickListener);
            }
        }

        if (handType == 1000) {
            if (tvCancel != null) {
                tvCancel.setText("否");
            }
            if (tvConfirm != null) {
                tvConfirm.setText("是");
            }
        }

        View ivClose = dialogView.findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(onClickListener);
        }

        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(onClickListener);
        }
    }


    /**
     * Draws the area column; the selected area gets the first text color and the rest the second,
     * and tapping a row filters the grid to that area with the search box cleared.
     */
    class ResionAdapter extends CommonAdapter<NewRoomRegion> {
        public ResionAdapter(Context context, List<NewRoomRegion> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder viewHolder, NewRoomRegion item, int position) {
            FrameLayout flItem = (FrameLayout) viewHolder.getView(R.id.fl_item);
            TextView regionName = (TextView) viewHolder.getView(R.id.tv_regionname);
            BgFrameLayout bgfMark = (BgFrameLayout) viewHolder.getView(R.id.bgf_mark);

            bgfMark.setVisibility(View.GONE);
            if (item.isSelected()) {
                regionName.setTextColor(0xFF00C08C);
            } else {
                regionName.setTextColor(0xFF666666);
            }
            regionName.setText(item.getAreaName());
            flItem.setOnClickListener((v) -> {
                updateRoomData(true, item, "");
            });

        }
    }

    /**
     * Draws one room card from its status and the orders, reservations and lamp devices attached
     * to it, and routes taps according to activityType.
     */
    class RoomAdapter extends CommonAdapter<NewRoomInfo> {

        public RoomAdapter(Context context, List<NewRoomInfo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder viewHolder, NewRoomInfo item, int position) {
            ConstraintLayout clItem = (ConstraintLayout) viewHolder.getView(R.id.cl_item);
            View vBottom = viewHolder.getView(R.id.v_bottom);
            ImageView ivTime = (ImageView) viewHolder.getView(R.id.iv_time);
            ImageView ivLight = (ImageView) viewHolder.getView(R.id.iv_light);
            TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
            TextView tvPrice = (TextView) viewHolder.getView(R.id.tv_price);
            TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
            TextView tvStatus = (TextView) viewHolder.getView(R.id.tv_status);
            RelativeLayout rlPreClosing = (RelativeLayout) viewHolder.getView(R.id.rl_pre_closing);
            TextView tvAdvance = (TextView) viewHolder.getView(R.id.tv_advance);

            // In transfer mode the selection overlay, check mark and tip appear only on the card
            // that is selectedRoomInfo by identity.
            if (activityType == 1) {
                View vSelect = viewHolder.getView(R.id.v_select);
                ImageView ivSelect = (ImageView) viewHolder.getView(R.id.iv_select);
                TextView tvTip = (TextView) viewHolder.getView(R.id.tv_tip);
                if (selectedRoomInfo == item) {
                    vSelect.setVisibility(View.VISIBLE);
                    ivSelect.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    vSelect.setVisibility(View.GONE);
                    ivSelect.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                }
            } else { // 灯控
                if (showLamp) {
                    View vLight = viewHolder.getView(R.id.v_light);
                    // The light area opens the device list for this room and flags a reload for
                    // when the user comes back.
                    vLight.setOnClickListener((v) -> {
                        Intent intent = new Intent();
                        intent.setClass(NewRoomActivity.this, LampDeviceListActivity.class);
                        intent.putExtra("RoomID", item.getId());
                        needRefresh = true;
                        startActivity(intent);
                    });
                }
            }

            if (!showLamp) {
                ivLight.setVisibility(View.GONE);
            }

            String orderInfo = "";
            int textColor, textColor2;
            double totalMoney = 0, advanceMoney = 0;
            String name = "";

            // Price, time and advance texts are cleared first because only some branches below set
            // them.
            tvPrice.setText(orderInfo);
            tvTime.setText(orderInfo);
            tvAdvance.setText(orderInfo);

            tvName.setText(item.getRoomName());
            textColor = ContextCompat.getColor(NewRoomActivity.this, R.color.white);
            textColor2 = textColor;

            List<NewRoomLampDevice> lampList = item.getLampDeviceList();
            // True when any attached device has conductStatus 1; it only picks which light icon
            // each state uses.
            boolean turnOnLamp = false;
            if (lampList != null) {
                for (NewRoomLampDevice device : lampList) {
                    if (device.conductStatus == 1) {
                        turnOnLamp = true;
                        break;
                    }
                }
            }

            rlPreClosing.setVisibility(View.GONE);
            int roomStatus = item.getRoomStatus();
            // In-use cards: the reservation count, then data of the last resting order (money,
            // time, advance, pre-settle badge when Status is 20) and a "拼台" count when more than
            // one order exists, e.g. "预订: 1    拼台：2".
            if (roomStatus == 3) {
                List<NewRoomRestingOrderInfo> orderInfoList = item.getOrderInfoList();
                List<NewRoomReservationOrderInfo> reservationOrderInfoList = item.getReservationOrderList();
                int len1 = (orderInfoList != null ? orderInfoList.size() : 0);
                int len2 = (reservationOrderInfoList != null ? reservationOrderInfoList.size() : 0);
                if (reservationOrderInfoList != null && reservationOrderInfoList.size() > 0) {
                    orderInfo = "预订: " + reservationOrderInfoList.size();
                    if (len1 > 0) {
                        orderInfo += "    ";
                    }
                }

                if (orderInfoList != null && len1 > 0) {
                    NewRoomRestingOrderInfo info = orderInfoList.get(orderInfoList.size() - 1);
                    totalMoney = info.TotalMoney;

                    String useTime = "", pre = "";
                    // SurplusTime wins over UseTime: it adds the "剩余" prefix and hides the clock
                    // icon; with neither set the time text is empty.
                    if (TextUtils.isEmpty(info.SurplusTime)) {
                        if (!TextUtils.isEmpty(info.UseTime)) {
                            useTime = info.UseTime;
                        }
                    } else {
                        useTime = info.SurplusTime;
                        pre = "剩余";
                    }
                    advanceMoney = info.AdvanceChargeAmount;
                    if (info.Status == 20) { // 预结账
                        rlPreClosing.setVisibility(View.VISIBLE);
                    }

                    // Turns the time text into h:m, e.g. "2小时5分钟" is cut before "分钟" to "2小时5" and
                    // becomes "2:5"; "3小时" becomes "3:" and then "3:00"; "45分钟" becomes "45".
                    if (useTime.indexOf("分钟") > 0) {
                        name = useTime.substring(0, useTime.indexOf("分钟"));
                    } else {
                        name = useTime;
                    }
                    name = name.replace("小时", ":").replace("分钟", "");
                    int pos = name.indexOf(":");
                    boolean exception = false;
                    if (pos == -1) {
                        exception = false;
                    } else {
                        exception = true;
                    }
                    if (exception) {
                        String check = name.substring(pos + 1, name.length());
                        if (TextUtils.isEmpty(check)) {
                            name = name + "00";
                        }
                    }
                    if (TextUtils.isEmpty(pre)) {
                        ivTime.setVisibility(View.VISIBLE);
                    } else {
                        ivTime.setVisibility(View.GONE);
                    }
                    tvTime.setText(pre + name);

                    if (len1 > 1) {
                        orderInfo += "拼台：" + orderInfoList.size();
                    }
                }

                if (advanceMoney > 0) {
                    tvAdvance.setText("预付款：" + CommonUtils.getRMBMark() + CommonUtils.formatAmount(advanceMoney));
                } else {
                    tvAdvance.setText("");
                }
                tvStatus.setText(orderInfo);

                // Reservations without any resting order get the reserved look and no price;
                // otherwise the card shows the used look with consumption, or "消费：0" when
                // TotalMoney is not positive.
                if (len2 > 0 && len1 == 0) {
                    ivTime.setVisibility(View.INVISIBLE);
                    if (turnOnLamp) {
                        ivLight.setImageResource(R.drawable.icon_light_reserve);
                    } else {
                        ivLight.setImageResource(R.drawable.icon_light_empty);
                    }
                    clItem.setBackgroundResource(R.drawable.bg_roomitem_reserve);
                    vBottom.setBackgroundResource(R.drawable.bg_roomitem_reserve_bottom);
                } else {
                    String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
                    if (totalMoney > 0) {
                        tvPrice.setText(roomNameTag + "消费：" + CommonUtils.getRMBMark() + CommonUtils.formatAmount(totalMoney));
                    } else {
                        tvPrice.setText(roomNameTag + "消费：0");
                    }
                    if (turnOnLamp) {
                        ivLight.setImageResource(R.drawable.icon_light_use);
                    } else {
                        ivLight.setImageResource(R.drawable.icon_light_empty);
                    }
                    clItem.setBackgroundResource(R.drawable.bg_roomitem_use);
                    vBottom.setBackgroundResource(R.drawable.bg_roomitem_use_bottom);
                }
            } else {
                // Status 4 gets the maintenance look; every other non-3 status is shown as idle,
                // or as reserved with its count when reservations are attached.
                if (roomStatus == 4) {
                    //维护
                    orderInfo = "维护中";
                    tvStatus.setText(orderInfo);
                    ivTime.setVisibility(View.INVISIBLE);
                    if (turnOnLamp) {
                        ivLight.setImageResource(R.drawable.icon_light_maintain);
                    } else {
                        ivLight.setImageResource(R.drawable.icon_light_empty);
                    }
                    clItem.setBackgroundResource(R.drawable.bg_roomitem_maintain);
                    vBottom.setBackgroundResource(R.drawable.bg_roomitem_maintain_bottom);
                } else {
                    //需要检查预约
                    orderInfo = "空闲";
                    int count = 0;
                    // 是否有预约
                    List<NewRoomReservationOrderInfo> reservationOrderInfoList = item.getReservationOrderList();
                    if (reservationOrderInfoList != null) {
                        count = reservationOrderInfoList.size();
                        if (count > 0) {
                            orderInfo = "预订：" + count;
                        }
                    }
                    tvStatus.setText(orderInfo);
                    if (count > 0) {
                        ivTime.setVisibility(View.INVISIBLE);
                        if (turnOnLamp) {
                            ivLight.setImageResource(R.drawable.icon_light_reserve);
                        } else {
                            ivLight.setImageResource(R.drawable.icon_light_empty);
                        }
                        clItem.setBackgroundResource(R.drawable.bg_roomitem_reserve);
                        vBottom.setBackgroundResource(R.drawable.bg_roomitem_reserve_bottom);
                    } else {
                        // Only an idle card without reservations switches to dark text; every
                        // other look keeps the white set at the start.
                        ivTime.setVisibility(View.INVISIBLE);
                        if (turnOnLamp) {
                            ivLight.setImageResource(R.drawable.icon_light_reserve);
                        } else {
                            ivLight.setImageResource(R.drawable.icon_light_empty);
                        }
                        clItem.setBackgroundResource(R.drawable.bg_roomitem_empty);
                        vBottom.setBackgroundResource(R.drawable.bg_roomitem_empty_bottom);
                        textColor = ContextCompat.getColor(NewRoomActivity.this, R.color.color_333333);
                        textColor2 = ContextCompat.getColor(NewRoomActivity.this, R.color.text_66);
                    }
                }
            }
            // Colors are applied last because several branches above change textColor and
            // textColor2.
            tvName.setTextColor(textColor);
            tvStatus.setTextColor(textColor2);
            tvAdvance.setTextColor(textColor2);

            // In transfer mode a tap toggles selection, asking first when the room is in use
            // (status 3) or has reservations; the dialog's listener runs only on confirm, so
            // cancelling keeps the previous selection. In normal mode the tap goes to
            // roomItemClicked.
            clItem.setOnClickListener(v -> {
                if (activityType == 1) {
                    if (selectedRoomInfo != item) {
                        // 判断是否有预约
                        boolean show = false;
                        String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
                        String message = null;
                        if (item.getRoomStatus() == 3) {
                            show = true;
                            message = "本" + roomNameTag + "有客户正在使用，确认进行拼台开单？";
                        } else {
                            List<NewRoomReservationOrderInfo> reservationOrderInfoList = item.getReservationOrderList();
                            int len = reservationOrderInfoList != null ? reservationOrderInfoList.size() : 0;
                            if (len > 0) {
                                show = true;
                                message = "本" + roomNameTag + "有客户已预订，确认进行开台？";
                            }
                        }
                        if (show) {
                            showDialog(NewRoomActivity.this, R.layout.dialog_newroom, null, message, 0, 0, null, null, false, false, (v2, code, o1, o2, o3, o4) -> {
                                selectedRoomInfo = item;
                                roomAdapter.notifyDataSetChanged();
                            });
                        } else {
                            selectedRoomInfo = item;
                            roomAdapter.notifyDataSetChanged();
                        }
                    } else {
                        selectedRoomInfo = null;
                        roomAdapter.notifyDataSetChanged();
                    }
                } else {
                    roomItemClicked(item);
                }
            });
        }
    }
}
