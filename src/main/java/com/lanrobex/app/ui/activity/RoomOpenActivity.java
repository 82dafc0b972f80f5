/*
 * Runs the screen that opens a bill on a room: it builds a cart of products, attaches a member,
 * prices the cart, and then either saves it as a pending order or sends it to PaymentActivity. The
 * cart is the static allSelectList, filled from a pending order loaded by id or from a reservation
 * loaded by id, then changed by scans, the product picker and the per-row buttons of the list
 * adapter. Any change to the cart or the member runs resetActORCaculate, which can refetch the
 * activity list and then runs caculateNow to rebuild totals, points and matched activities.
 * Results from other screens come back through onActivityResult request codes. Results from
 * dialogs and payment come back as observer intents.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.ReservationOrderDataBean;
import com.lanrobex.app.data.bean.RestItemBean;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.data.bean.RoomRestBean;
import com.lanrobex.app.data.bean.RoomRestOrderBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.HandAndWaterlCodeDialog;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.lanrobex.app.ui.widget.YFKAddDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the flavour dialog callback (updateTasteGood) and the goods edit callback
 * (editPrice). Both put a changed line back into the cart and recalculate.
 */
public class RoomOpenActivity extends BaseActivity implements TasteSetDialog.TasteSelectCallBack, GeneralUtils.GoodEditCallBack {

    /**
     * Holds every cart line shown by lvProduct, both lines loaded from a pending order and lines
     * added here. Because it is static it outlives any one instance, so onCreate and onDestroy
     * both clear it to stop a previous session's lines from showing.
     */
    public static ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();

    @BindView(R.id.bgf_membercount)
    BgFrameLayout bgfMembercount;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.ll_advance)
    LinearLayout llAdvance;
    @BindView(R.id.tv_advance_amount)
    TextView tvAdvanceAmount;
    @BindView(R.id.tv_advance_add)
    TextView tvAdvanceAdd;
    @BindView(R.id.ll_advance_record)
    LinearLayout llAdvanceRecord;
    @BindView(R.id.tv_handcode)
    TextView tvHandcode;
    @BindView(R.id.tv_membercount)
    TextView tvMembercount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_roomselect)
    TextView tvRoomselect;
    @BindView(R.id.tv_roomchange)
    TextView tvRoomchange;
    @BindView(R.id.tv_actname)
    TextView tvActname;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.tv_dicountamount)
    TextView tvDicountamount;
    @BindView(R.id.tv_pointamount)
    TextView tvPointamount;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LoginBean loginBean;
    private SysArgumentsBean sysArgumentsBean;
    private AllProductAdapter allProductAdapter;
    /**
     * Id of the pending order to load, taken from the "handleOrderId" extra or replaced by the
     * "HangingOrderID" carried in an advance-payment notification. When it is empty,
     * getRoomDillOpenRest loads nothing.
     */
    private String roomDillOpenRestId;
    /**
     * The pending order as last returned by the server. Where it is set, getPendingParams, consume
     * and dealAdvance read their bill code and advance amount from it ahead of
     * reservationOrderDataBean.
     */
    private RoomRestBean roomDillOpenRestData;
    private ReservationOrderDataBean reservationOrderDataBean;
    /**
     * When this is non-empty, initialize loads the reservation instead of the pending order. The
     * advance-payment observer blanks it once a pending order id exists.
     */
    private String subscribeOrderID;
    /**
     * JSON snapshot of the cart taken right after a pending order loads. dealAdvance compares
     * against it to tell whether the cart changed, and the dinner branch of getPendingParams diffs
     * against it. An empty value or "[]" means there is no baseline.
     */
    private String cacheRestData = "";
    private String currentRoomId = "";
    private String currentRoomName = "";
    private String currentHandleCode = "";
    private String currentWaterCode = "";
    private String currentRemark = "";
    /**
     * Shared scratch buffer for the flavour text of each adapter row. convert resets it before
     * each use.
     */
    private StringBuilder markBuilder = new StringBuilder();
    private StringBuilder actBuilder = new StringBuilder();
    private Gson gsonUtil = new Gson();
    /**
     * Sum of quantity × list price over the cart, rebuilt from zero on each caculateNow.
     */
    private double totalOriginalAmount;
    /**
     * Starts as the sum of quantity × pay price. The calcActivity callback in caculateNow then
     * overwrites it with the payable amount it reports.
     */
    private double totalDiscountAmount;
    /**
     * Activity discount and points reported by calcActivity. They are passed to PaymentActivity
     * and used in the pending-order details.
     */
    private double actMinusAmount;
    private double actGetPoint;
    /**
     * Activities the server offers for the current member (filled by resetActORCaculate). The
     * second list holds the ones currently applied, either auto-matched or chosen on the offers
     * screen.
     */
    private ArrayList<ActivityBean> totalActList = new ArrayList<>();
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    private NfcManager nfcManager_ = null;
    private TasteSetDialog tasteSetDialog;
    private GeneralUtils generalUtils;
    private MDialog timeControlDialog;
    /**
     * Result-time label of the pause dialog. It is null until the dialog is first shown, which is
     * why timeCalculateNow checks it.
     */
    private TextView tvResultTime;
    /**
     * Base time that the pause or delay duration is added to. getTimeControlDialog sets it before
     * any watcher can fire.
     */
    private Date dillGetDate;
    /**
     * Hours and minutes typed into the pause dialog, written by TimeWatcher and read when the
     * dialog is confirmed.
     */
    private int currentHour;
    private int currentMinute;
    /**
     * Moment the screen was created. consumeNow measures the 10-minute threshold from here.
     */
    private long enterTime = 0L;
    /**
     * Set to true when a loaded pending order contains a line of goods type 3. consumeNow uses it
     * to decide whether to warn that timed lines are priced up to the stored open time.
     */
    private boolean containTimeGood = false;

    /**
     * 硬件
     */
    private SwipeCardFactory swipeCardFactory = null;
    private MemCardBean currentMember;
    private HandAndWaterlCodeDialog codeDialog;

    /**
     * Receives app-wide notifications by action string. Each if block handles one action
     * independently: closing, the payment result, the hand/water code dialog result, the
     * pending-order save result, and changes to advance payments.
     */
    private ItemObserver observer = new ItemObserver("RoomOpenActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String intentAction = intent.getAction();
                // TextUtils.isEmpty also covers null; returning here means every equals call below
                // runs on a non-null action.
                if (intentAction == null || TextUtils.isEmpty(intentAction)) return;
                if (intentAction.equals("observer.memberdetails.roomopen.close")) {
                    finish();
                }
                // After payment succeeds, the room list is told to refresh before this screen
                // closes, so the room shows its new state.
                if (intentAction.equals("observer.paysuccess.roomdill.success")) {
                    ObserverManager.getManager().sendNotify(new Intent("observer.roomactlist.refresh"));
                    finish();
                }
                // Result of the hand/water code dialog, which both the consume button and the rest
                // button open. The codes and remark are stored first, so getPendingParams or
                // consumeNow below already see the new values.
                if (intentAction.equals("observer.handwatercode.dialog.forroomdillopen")) {
                    boolean pendingDill = intent.getBooleanExtra("isPendingDill", false);
                    boolean needPrint = intent.getBooleanExtra("needPrint", false);
                    currentHandleCode = intent.getStringExtra("handCode");
                    currentWaterCode = intent.getStringExtra("waterCode");
                    currentRemark = intent.getStringExtra("remark");
                    if (!TextUtils.isEmpty(currentHandleCode)) {
                        tvHandcode.setText("手牌号：" + currentHandleCode);
                    }
                    // isPendingDill decides the branch. When it is true the cart is saved as a
                    // pending order through GeneralUtils; otherwise it goes straight to the
                    // payment flow.
                    if (pendingDill) {
                        GeneralUtils.saveRoomRestingOrder(RoomOpenActivity.this, false, getPendingParams(), isDinnerDoing(), needPrint);//调用接口保存挂单
                    } else {
                        consumeNow();
                    }
                }
                // The pending order was saved without an advance payment. The room list, and the
                // reservation screen when one is open, are refreshed before closing.
                if (intentAction.equals("observer.roomrest.noadvance.success")) {
                    ObserverManager.getManager().sendNotify(new Intent("observer.roomactlist.refresh"));//房台列表刷新
                    if (reservationOrderDataBean != null) {
                        ObserverManager.getManager().sendNotify(new Intent("observer.roomopen.rerested.refreshsubscribedata"));//包厢开单刷新预约订单数据
                    }
                    finish();
                }
                // An advance payment was added. If it created a pending order, this screen
                // switches to that order by blanking the reservation id and object, so initialize
                // loads the pending order instead of the reservation.
                if (intentAction.equals("observer.advanceamount.added.refreshroomdata")) {
                    String roomOrderId = intent.getStringExtra("HangingOrderID");
                    if (!TextUtils.isEmpty(roomOrderId)) {//之前没有挂单的时候
                        roomDillOpenRestId = roomOrderId;
                        subscribeOrderID = "";
                        reservationOrderDataBean = null;
                    }
                    // Passing true discards the whole cart and rebuilds it from the server copy of
                    // the order.
                    initialize(true);//相当于刷新页面
                    ObserverManager.getManager().sendNotify(new Intent("observer.roomopen.rerested.refreshsubscribedata"));//包厢开单刷新预约订单数据
                }
                // After an advance payment is revoked, the pending order is reloaded with false,
                // which keeps cart lines whose id is empty and replaces the others.
                if (intentAction.equals("observer.advanceamount.revoked.refreshroomdata")) {
                    initialize(false);//重新查询下之前的挂单，刷新页面
                }
            }
        }
    };

    /**
     * Setup has to run in this order: the views are bound before anything touches them, the
     * observer is registered before dialogs can post results, and the cart is cleared before the
     * adapter is attached and initialize loads data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomdill_open);
        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);

        // The NFC manager is created here. onResume and onPause enable and disable foreground
        // dispatch on it, and onNewIntent reads cards through it.
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();

        // The toolbar's second right-hand slot is turned into a scan button for member codes.
        View view = initToolbar(toolbar);
        TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout rightLayTwo = view.findViewById(R.id.right_lay_two);
        ImageView rightImgTwo = view.findViewById(R.id.right_img_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        rightImgTwo.setImageResource(R.mipmap.sao);

        title.setText(LoginCacheManager.getInstance().getRoomNameTag() + "开单");

        // Room, pending-order id and reservation id come from the launching intent. Any of them
        // may be absent; an empty room shows the "select room" control instead of the room name.
        currentRoomId = getIntent().getStringExtra("roomId");
        currentRoomName = getIntent().getStringExtra("roomName");
        roomDillOpenRestId = getIntent().getStringExtra("handleOrderId");
        subscribeOrderID = getIntent().getStringExtra("reservationOrderID");
        enterTime = System.currentTimeMillis();

        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        // The application-wide selection list is cleared along with the cart. consume refills it
        // right before opening PaymentActivity.
        allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        generalUtils = new GeneralUtils();
        generalUtils.setGoodEditCallBack(this);
        allProductAdapter = new AllProductAdapter(this, allSelectList, R.layout.item_roomdillopenproduct);
        LogUtils.f("allSelectList:" + new Gson().toJson(allSelectList));
        lvProduct.setAdapter(allProductAdapter);
        // Loads the pending order or the reservation and runs the first price calculation.
        initialize(true);

        // Scanning a member is refused while an advance payment tied to the member exists. The
        // result arrives as request code 1000 and goes to exactSearch.
        rightLayTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                if (judgeAdvancePayments(false)) {
                    scanNow(1000, false);
                }
            }
        });
        // Manual member search opens only when the IsForbidInputCardID setting is 0. The chosen
        // member comes back as request code 2000.
        edit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsForbidInputCardID() == 0) {
                    Intent intent = new Intent(RoomOpenActivity.this, SearchVipActivity.class);
                    intent.putExtra("SearchType", 0);
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(RoomOpenActivity.this,
                            editRounlay,
                            "input");
                    startActivityForResult(intent, 2000, activityOptions.toBundle());
                }
            }
        });
    }

    /**
     * A reservation id takes precedence over a pending-order id. Both loaders end in setMemberInfo
     * and dealAdvance, so the member area and the advance area get rebuilt.
     */
    private void initialize(boolean needClearAll) {
        setRoomInfo();
        if (!TextUtils.isEmpty(subscribeOrderID)) {
            getReservationOrderData(subscribeOrderID);
        } else {
            getRoomDillOpenRest(needClearAll);
        }
    }

    /**
     * The clock label shows the time of this call, formatted as "yyyy-MM-dd HH:mm". The room
     * controls switch between "select" and "name + change" depending on whether a room id is set.
     */
    private void setRoomInfo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        tvTime.setText(format.format(curDate));
        if (TextUtils.isEmpty(currentRoomId)) {
            tvRoomname.setVisibility(View.GONE);
            tvRoomselect.setVisibility(View.VISIBLE);
            tvRoomchange.setVisibility(View.GONE);
        } else {
            tvRoomname.setVisibility(View.VISIBLE);
            tvRoomselect.setVisibility(View.GONE);
            tvRoomchange.setVisibility(View.VISIBLE);
            tvRoomname.setText(currentRoomName);
        }
    }

    /**
     * One ButterKnife handler for the room, consume, rest, delete-member, product, activity,
     * member-count and scan buttons. The keyboard is hidden first for all of them.
     */
    @OnClick({R.id.tv_roomselect, R.id.tv_roomchange, R.id.tv_dillconsume,
            R.id.tv_rest, R.id.del, R.id.bgf_product, R.id.tv_actname, R.id.bgf_membercount, R.id.v_productselect, R.id.iv_productscan})
    public void onClick(View view) {
        hintKeyBoard();
        switch (view.getId()) {
            // Both room buttons open RoomSwitchActivity, passing the current room and the
            // pending-order id when known. The choice comes back as request code 5000.
            case R.id.tv_roomchange:
            case R.id.tv_roomselect://跳转到房台选择页面
                // Presses within 1000 ms of the previous one are dropped, so two screens cannot be
                // stacked.
                if (CommonUtils.isFasterClick(1000)) return;
                Intent roomIntent = new Intent();
                if (!TextUtils.isEmpty(currentRoomId)) {
                    roomIntent.putExtra("roomId", currentRoomId);
                }
                if (roomDillOpenRestData != null) {
                    roomIntent.putExtra("handleId", roomDillOpenRestData.getOrderID());
                }
                roomIntent.setClass(this, RoomSwitchActivity.class);
                startActivityForResult(roomIntent, 5000);
                break;
            // Consuming needs a non-empty cart. It may also need a member and a water bill code,
            // depending on system settings.
            case R.id.tv_dillconsume://当前购物车的商品消费到唯一挂单上
                if (allSelectList.size() == 0) {
                    ToastUtil.show("当前购物车没有商品");
                    return;
                }
                if (sysArgumentsBean != null) {
                    // When DisableSankeConsume is 1, a sale without a member is refused.
                    if (sysArgumentsBean.getDisableSankeConsume() == 1 && currentMember == null) {
                        ToastUtil.show("请选择会员");
                        return;
                    }
                    // When a water bill code is required and the loaded pending order has none,
                    // the code dialog is shown instead. Its result returns through the observer,
                    // which then calls consumeNow.
                    if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                        if (roomDillOpenRestData == null || TextUtils.isEmpty(roomDillOpenRestData.getWaterBillCode())) {
                            if (codeDialog == null) {
                                codeDialog = new HandAndWaterlCodeDialog(this);
                            }
                            //弹出对话框
                            codeDialog.dealDataAndShowDialog(false, false, currentHandleCode, currentWaterCode, currentRemark);
                            return;
                        }
                    }
                }
                // Only reached when no code dialog was needed.
                consumeNow();//消费开单
                break;
            // Saving a pending order needs a room. The actual save happens in the observer once
            // the code dialog returns with isPendingDill set.
            case R.id.tv_rest://当前购物车的商品保存为挂单
                if (TextUtils.isEmpty(currentRoomId)) {
                    ToastUtil.show("没有选择房台，不可开台");
                    return;
                }
                if (codeDialog == null) {
                    codeDialog = new HandAndWaterlCodeDialog(this);
                }
                //弹出对话框，输入手牌号
                codeDialog.dealDataAndShowDialog(false, true, currentHandleCode, currentWaterCode, currentRemark);
                break;
            // Opens the offers screen with the member id and the current payable amount, and
            // pre-selects the applied activities. The result comes back as request code 6000.
            case R.id.tv_actname://跳转到优惠活动选择页面
                if (totalActList.size() == 0) {
                    ToastUtil.show("暂无优惠活动");
                    return;
                }
                if (CommonUtils.isFasterClick(1000)) return;
                Intent intent = new Intent(this, ChooseOfferActivity.class);
                intent.putExtra("memberId", currentMember == null ? "" : currentMember.getId());
                intent.putExtra("ConsumeAmount", totalDiscountAmount);
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 6000);
                break;

            // The member can be removed only when no advance payment tied to the member exists.
            // setMemberInfo(null) also strips type 4 lines from the cart.
            case R.id.del:
                if (judgeAdvancePayments(true)) {
                    setMemberInfo(null);//移除会员
                }
                break;
            // Opens the product picker. On return (request code 4000) the cart is only
            // recalculated, because the picker works on the shared static list.
            case R.id.bgf_product:
            case R.id.v_productselect:
                if (CommonUtils.isFasterClick(1000)) return;
                startActivityForResult(new Intent(this, RoomProductActivity.class), 4000);
                break;
            // The member-count screen opens only when a member is attached. On return (request
            // code 3000) the count badge and the prices are refreshed.
            case R.id.bgf_membercount:
                if (currentMember != null) {
                    if (CommonUtils.isFasterClick(1000)) return;
                    startActivityForResult(new Intent(this, RoomCountActivity.class).putExtra("memberId", currentMember.getId()), 3000);
                }
                break;
            // Product barcode scan, handled as request code 8000 by searchGood.
            case R.id.iv_productscan:
                scanNow(8000, true);
                break;
        }
    }

    /**
     * Returns false, and shows a toast matching the action, when the advance-payment feature is on
     * and the loaded pending order or reservation reports that its member cannot be deleted.
     * Otherwise it returns true, which is always the result when the feature is off.
     */
    private boolean judgeAdvancePayments(boolean isDeleteMember) {
        boolean hasAdvance = false;
        if (Constant.hasAdvancepaymentSoft) {
            //存在与会员相关的预付款时，不可删除或切换会员
            if (roomDillOpenRestData != null && !roomDillOpenRestData.isDeleteMember())
                hasAdvance = true;
            // Either source can block the change; the two checks are independent and do not depend
            // on which one is loaded.
            if (reservationOrderDataBean != null && !reservationOrderDataBean.isDeleteMember())
                hasAdvance = true;
            // The member row is scrolled back before the toast, so the delete control is no longer
            // exposed.
            if (hasAdvance) {
                swipeItem.scrollAuto(1);
                if (isDeleteMember) {
                    ToastUtil.show("请先撤销与会员相关的预付款，再删除会员！");
                } else {
                    ToastUtil.show("请先撤销与会员相关的预付款，再切换会员！");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the camera permission and, once it is granted, opens the full-screen scanner.
     * requestCode chooses the handler in onActivityResult: 1000 is a member, 8000 is a product. If
     * permission is denied, nothing happens.
     */
    private void scanNow(int requestCode, boolean isProduct) {
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描会员和商品信息以便于您快速的进行查询", granted -> {
            if (granted) {
                Intent intent = new Intent(this, FullScreenScanActivity.class);
                intent.putExtra("barcode", isProduct);
                startActivityForResult(intent, requestCode);
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    /**
     * Replaces the attached member and redraws the member card. It then calls
     * resetActORCaculate(true, true), so activities are refetched for the new member and each line
     * is repriced for that member.
     */
    private void setMemberInfo(MemCardBean memberBean) {
        // The count badge is hidden first and shown again only in the non-null branch.
        bgfMembercount.setVisibility(View.GONE);
        currentMember = memberBean;
        GeneralUtils.dealMemMarks(this, currentMember, (LinearLayout) findViewById(R.id.ll_marks));
        GeneralUtils.setMemberIdentify(ivIdentify, currentMember);
        // A null member clears every field and restores the input box. The swipe row is scrolled
        // back.
        if (currentMember == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            // Lines of goods type 4 are dropped when the member goes away; other lines stay.
            removeMemberCountProduct();
        } else {
            bgfMembercount.setVisibility(View.VISIBLE);
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            // Without an avatar, the last two characters of the card name are shown on the default
            // header.
            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String cardNameTmp = currentMember.getCardName();
                // Names of length 3 or more are cut to their last two characters, for example
                // "ABCD" becomes "CD". Shorter names are shown whole.
                if (cardNameTmp.length() >= 3)
                    cardNameTmp = cardNameTmp.substring(cardNameTmp.length() - 2);
                tvMemNameShort.setText(cardNameTmp);
            } else {
                // The avatar path is appended to the application's image base address before Glide
                // loads it.
                String headerUrl = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(headerUrl).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            text.setText("卡号");
            tvMemName.setText(currentMember.getCardName());
            tvCardNumber.setText(currentMember.getCardID());
            tvMemPhone.setText("手机号 " + currentMember.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
            tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMember))));
            tvTimes.setText("次数 " + currentMember.getRemainingCount());

            // Tapping the avatar opens member details. The close action passed there is the one
            // the observer here answers with finish().
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(RoomOpenActivity.this, currentMember, "observer.memberdetails.roomopen.close");
                }
            });
        }
        // Runs after currentMember is set, because the activity query and the pricing both read
        // it.
        resetActORCaculate(true, true);
    }

    /**
     * Adds up the quantities of goods types 4 and 8 and writes the total into the badge, truncated
     * to int. For example, quantities 2 and 1.5 give 3.5, the badge shows 3, and 3.5 is returned.
     * An empty cart returns 0.
     */
    private double setCountNum() {
        double countMoney = 0;
        tvMembercount.setText("次卡（0）");
        int size = allSelectList.size();
        if (size > 0) {
            for (ShowGoodsBean goodsBean : allSelectList) {
                if (goodsBean.getGoodsType() == 4 || goodsBean.getGoodsType() == 8) {
                    countMoney = CommonUtils.doubleSum(countMoney, goodsBean.getCurrentQuantity());
                }
            }
            tvMembercount.setText("次卡（" + ((int) countMoney) + "）");
        }
        return countMoney;
    }

    /**
     * Removes every line of goods type 4 while walking the list by index, then zeroes the badge.
     */
    private void removeMemberCountProduct() {
        int size = allSelectList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ShowGoodsBean goodsBean = allSelectList.get(i);
                if (goodsBean.getGoodsType() == 4) {
                    allSelectList.remove(goodsBean);
                    // Stepping i and size back after a removal means the element that slid into
                    // slot i is checked next. With [A(4), B(4), C], removing A still lets B be
                    // examined.
                    i--;
                    size--;
                }
            }
        }
        tvMembercount.setText("次卡（0）");
    }

    //获取挂单接口参数
    private Map<String, String> getPendingParams() {
        // Builds the request map for saving the cart as a pending room order: an "Order" JSON, a
        // "Details" JSON, "OperateDetails" in the dinner flow, and the API version.
        RoomRestOrderBean restOrderBean = new RoomRestOrderBean();
        restOrderBean.setMemID(currentMember == null ? "" : currentMember.getId());
        restOrderBean.setSource(3);
        restOrderBean.setTotalMoney(totalOriginalAmount);
        restOrderBean.setDiscountMoney(totalDiscountAmount);
        restOrderBean.setOpenType(2);//开台
        restOrderBean.setIsResting(3);
        restOrderBean.setRoomID(currentRoomId);
        restOrderBean.setHandCode(currentHandleCode);
        restOrderBean.setWaterBillCode(currentWaterCode);
        restOrderBean.setRemark(currentRemark);
        // A loaded pending order contributes its bill code; otherwise a reservation contributes
        // its id. The order is new when neither is present.
        if (roomDillOpenRestData != null) {
            restOrderBean.setBillCode(roomDillOpenRestData.getBillCode());
        } else if (reservationOrderDataBean != null) {
            restOrderBean.setReservationOrderID(reservationOrderDataBean.getReservationOrderID());
        }
        // The amount handed to the detail builder is the payable total minus the activity
        // discount, rounded to 2 places. For example, 100 − 15 gives 85.
        double resultAmount = CommonUtils.doubleMinus(totalDiscountAmount, actMinusAmount, 2);
        List<ProductConsumeDetail> consumeDetails = GeneralUtils.getGoodsDetails(false, allSelectList,
                resultAmount, actMinusAmount, 0, 0);
        Map<String, String> params = new HashMap<>();
        String details = gsonUtil.toJson(consumeDetails);
        params.put("Details", details);
        // In the dinner flow the order type is 22 and "OperateDetails" holds the changes. Without
        // a baseline snapshot every current line is sent.
        if (isDinnerDoing()) {
            restOrderBean.setOrderType(22);
            if (TextUtils.isEmpty(cacheRestData) || cacheRestData.equals("[]")) {
                params.put("OperateDetails", details);
            } else {
                // With a baseline, the snapshot is parsed back with fastjson and converted the
                // same way as the current cart, and dealDifferentGoodList computes the operation
                // list between the two.
                List<ShowGoodsBean> cacheRestList = JSON.parseArray(cacheRestData, ShowGoodsBean.class);
                List<ProductConsumeDetail> cacheDetails = GeneralUtils.getGoodsDetails(false, cacheRestList,
                        resultAmount, actMinusAmount, 0, 0);
                List<ProductConsumeDetail> resultList = GeneralUtils.dealDifferentGoodList(cacheDetails, consumeDetails);
                String operateDetailsStr = gsonUtil.toJson(resultList);
                params.put("OperateDetails", operateDetailsStr);
            }
        } else {
            // Outside the dinner flow the order type is 2 and no "OperateDetails" entry is added.
            restOrderBean.setOrderType(2);
        }
        params.put("Order", gsonUtil.toJson(restOrderBean));
        params.put("APIVersionNumber", Constant.APIVersionNumber);
        LogUtils.i("PENDING_PARAMS:" + gsonUtil.toJson(params));
        return params;
    }

    private void consumeNow() {
        // The warning needs both a timed line from a loaded pending order and more than 10 minutes
        // (600,000 ms) since the screen opened. The check looks at time spent here, not at the
        // order's own age.
        if (containTimeGood && System.currentTimeMillis() - enterTime > 10 * 60 * 1000) {//超过10分钟
            // Without a stored open date, or if DateUtils returns an empty string, the code skips
            // the dialog and goes straight to consume.
            if (roomDillOpenRestData != null && !TextUtils.isEmpty(roomDillOpenRestData.getOpenOrderDate())) {
                String dateStr = DateUtils.getDate(true, roomDillOpenRestData.getOpenOrderDate().replaceAll("/", "-"));
                if (!TextUtils.isEmpty(dateStr)) {
                    // Confirming calls consume, so timed lines are priced up to the stored date
                    // rather than the current time.
                    new MaterialDialog.Builder(this)
                            .title("计时产品的结束时间将会按" + dateStr + "进行金额计算，如需刷新时间，请重新取单，确认结算？")
                            .positiveText("确认").negativeText("取消")
                            .onPositive((dialog, which) -> consume())
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                    return;
                }
            }
        }
        consume();
    }

    /**
     * Hands the cart to PaymentActivity. The application selection list is refilled with the
     * current lines, and totals, activities, member, room and order identifiers are passed as
     * extras.
     */
    private void consume() {
        NewNakeApplication.getSelectshoplist().clear();
        NewNakeApplication.getSelectshoplist().addAll(allSelectList);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("MemberInfo", currentMember);
        intent.putExtra("TotalMoney", totalOriginalAmount);
        intent.putExtra("DiscountMoney", totalDiscountAmount);
        intent.putExtra("GetPoint", actGetPoint);
        intent.putExtra("ActivityAmount", actMinusAmount);
        intent.putExtra("waterBillCode", currentWaterCode);
        intent.putExtra("roomId", currentRoomId);
        intent.putExtra("ActivityList", selectedActList);
        // setCountNum also refreshes the badge. A positive total flags that the cart contains
        // counted lines.
        double purchaseTotal = setCountNum();
        if (purchaseTotal > 0) {
            intent.putExtra("hasCountingGood", true);
        }
        // Identifiers of a pending order take precedence. A reservation sends its own ids and
        // marks the payment as a reservation opening.
        if (roomDillOpenRestData != null) {
            intent.putExtra("BillCode", roomDillOpenRestData.getBillCode());
            intent.putExtra("OrderType", String.valueOf(roomDillOpenRestData.getOrderType()));
            intent.putExtra("OrderID", roomDillOpenRestData.getOrderID());
            intent.putExtra("handCode", roomDillOpenRestData.getHandCode());
            intent.putExtra("advanceChargeAmount", roomDillOpenRestData.getAdvanceChargeAmount());
        } else if (reservationOrderDataBean != null) {
            intent.putExtra("isSubscribeOpen", true);//预约开单消费
            intent.putExtra("BillCode", reservationOrderDataBean.getBillCode());
            intent.putExtra("ReservationOrderID", reservationOrderDataBean.getReservationOrderID());
            intent.putExtra("advanceChargeAmount", reservationOrderDataBean.getAdvanceChargeAmount());
        }
        intent.putExtra("dinnerConsumeNow", isDinnerDoing());
        intent.putExtra("dinnerConsumeType", dinnerType());
        intent.putExtra("ConsumeType", 104);
        intent.putExtra("cacheRestData", cacheRestData);
        startActivity(intent);
        // In the dinner flow the pending order is locked on the server while payment runs.
        // onResume unlocks it when this screen comes back.
        if (isDinnerDoing()) {
            lockDill(true);
        }
    }

    /**
     * True only when a room is selected and either the loaded pending order has order type 22, or
     * no pending order is loaded and the dinner-consume feature flag is on. For example, a loaded
     * order of type 2 gives false even with the flag on.
     */
    private boolean isDinnerDoing() {
        boolean dinnerConsume = Constant.hasRoomDinnerConsume;

        boolean isDinnerOrder = roomDillOpenRestData != null && roomDillOpenRestData.getOrderType() == 22;
        boolean isDinner = dinnerConsume && roomDillOpenRestData == null;
        if (!isDinnerOrder) {
            isDinnerOrder = isDinner;
        }
        // Without a room id the dinner flow is off, whatever the order or the flag say.
        if (!TextUtils.isEmpty(currentRoomId)) {
            dinnerConsume = isDinnerOrder;
        } else {
            dinnerConsume = false;
        }

        return dinnerConsume;
    }

    /**
     * Returns 22 for the dinner flow and 2 otherwise. Unlike isDinnerDoing, it does not require a
     * room: it reads the loaded order's type, or the feature flag when no order is loaded.
     */
    private int dinnerType() {
        int type = 2;
        boolean isDinnerOrder = roomDillOpenRestData != null ? roomDillOpenRestData.getOrderType() == 22 : Constant.hasRoomDinnerConsume;
        if (isDinnerOrder) {
            type = 22;
        }
        return type;
    }

    //根据挂单ID获取挂单信息
    private void getRoomDillOpenRest(boolean needClearAll) {
        // With no pending-order id there is nothing to load, so only the activity list, the prices
        // and the advance area are refreshed.
        if (!TextUtils.isEmpty(roomDillOpenRestId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("OrderID", roomDillOpenRestId);
            // Fetches the pending room order by id, with "Resting" set to 3. The loading indicator
            // is hidden on both success and failure.
            map.put("Resting", "3");
            showLoading();
            NetClient.postJsonAsyn("GetRestingOpenOrderData", map, new NetClient.ResultCallback<BaseResult<RoomRestBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<RoomRestBean, String, String> result) {
                    hideLoading();
                    if (result != null && result.getData() != null) {
                        roomDillOpenRestData = result.getData();
                        // The hand code, water bill code and remark are adopted from the server
                        // copy, replacing anything typed earlier.
                        currentHandleCode = roomDillOpenRestData.getHandCode();
                        currentWaterCode = roomDillOpenRestData.getWaterBillCode();
                        currentRemark = roomDillOpenRestData.getRemark();
                        MemCardBean memberData = roomDillOpenRestData.getMemberInfo();
                        // When the order has no hand code but has a member, the member's card id
                        // is used as the hand code.
                        if (TextUtils.isEmpty(currentHandleCode) && memberData != null) {
                            currentHandleCode = memberData.getCardID();
                        }
                        tvHandcode.setText("手牌号：" + currentHandleCode);
                        // true empties the cart. false removes only lines with a non-empty id and
                        // keeps those whose id is empty; the index steps back after each removal,
                        // so no line is skipped.
                        if (needClearAll) {
                            allSelectList.clear();
                        } else {
                            int count = allSelectList.size();
                            if (count > 0) {
                                for (int i = 0; i < count; i++) {
                                    ShowGoodsBean goodsBean = allSelectList.get(i);
                                    if (!TextUtils.isEmpty(goodsBean.getId())) {
                                        allSelectList.remove(goodsBean);
                                        i--;
                                        count--;
                                    }
                                }
                            }
                        }
                        List<RestItemBean> roomDetails = roomDillOpenRestData.getDetails();
                        if (roomDetails != null && roomDetails.size() > 0) {
                            // Server detail rows are converted into cart lines and marked as
                            // coming from the pending order. The adapter then hides their edit,
                            // delete and quantity controls.
                            List<ShowGoodsBean> itemList = GeneralUtils.changeRoomRestToShowGood(roomDetails);
                            for (ShowGoodsBean goodsBean : itemList) {
                                goodsBean.setFromRest(true);
                                // A single line of goods type 3 is enough to turn on the
                                // timed-goods warning in consumeNow.
                                if (goodsBean.getGoodsType() == 3) {
                                    containTimeGood = true;
                                }
                            }
                            allSelectList.addAll(itemList);
                        }
                        // setMemberInfo starts the activity fetch and the repricing. setCountNum
                        // and dealAdvance then refresh the badge and the advance area.
                        setMemberInfo(memberData);
                        setCountNum();
                        dealAdvance();
                        // The snapshot is taken last, so it matches the cart after setMemberInfo
                        // may have dropped type 4 lines. That makes an unchanged cart compare
                        // equal in dealAdvance.
                        cacheRestData = gsonUtil.toJson(allSelectList);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        } else {
            resetActORCaculate(true, true);
            dealAdvance();
        }
    }

    //根据预约订单ID获取订单信息
    private void getReservationOrderData(String orderId) {
        // Loads a reservation by id. It takes the room and member from the reservation and
        // rebuilds the cart from its details.
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", orderId);
        showLoading();
        NetClient.postJsonAsyn("FindReservationOpenOrderInfo", map, new NetClient.ResultCallback<BaseResult<ReservationOrderDataBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ReservationOrderDataBean, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    reservationOrderDataBean = result.getData();
                    // The room comes from the reservation. The room controls change only when the
                    // reservation names a room.
                    currentRoomId = reservationOrderDataBean.getRoomID();
                    currentRoomName = reservationOrderDataBean.getRoomName();
                    if (!TextUtils.isEmpty(currentRoomId)) {
                        tvRoomname.setVisibility(View.VISIBLE);
                        tvRoomselect.setVisibility(View.GONE);
                        tvRoomchange.setVisibility(View.VISIBLE);
                        tvRoomname.setText(currentRoomName);
                    }
                    // The cart is cleared first, so reservation lines replace anything already
                    // selected.
                    allSelectList.clear();
                    List<ShowGoodsBean> preOrderDetails = reservationOrderDataBean.getDetails();
                    if (preOrderDetails != null && preOrderDetails.size() > 0) {
                        // Each reservation line starts at quantity 1 and is added only when
                        // judgeAddGoodStock allows it. Lines refused on stock are left out without
                        // a message from this code.
                        GeneralUtils.dealIdAndDefaultPrice(preOrderDetails);
                        for (ShowGoodsBean goodsBean : preOrderDetails) {
                            goodsBean.setCurrentQuantity(1);
                            boolean addGood = GeneralUtils.judgeAddGoodStock(false, allSelectList, goodsBean, 0);
                            if (addGood) {
                                GeneralUtils.addMinusSelectedGoods(allSelectList, goodsBean);
                            }
                        }
                    }
                    // The member's card id becomes the hand code. Without a member, the previous
                    // hand code stays.
                    MemCardBean memberData = reservationOrderDataBean.getMemberInfo();
                    if (memberData != null) {
                        currentHandleCode = memberData.getCardID();
                    }
                    tvHandcode.setText("手牌号：" + currentHandleCode);
                    setMemberInfo(memberData);
                    dealAdvance();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    //点击进行二维码精查查询
    private void searchGood(String qrContent) {
        // Searches goods by the scanned code with page 1, one row and type 4, so only the first
        // match is used.
        Map<String, String> params = new HashMap<>();
        params.put("Page", "1");
        params.put("Rows", "1");
        params.put("Type", "4");
        params.put("Key", qrContent);
        showLoading();
        NetClient.postJsonAsyn("GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null
                        && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    List<ShowGoodsBean> goodList = result.getData().getList();

                    // The returned list is normalised by dealIdAndDefaultPrice before its first
                    // item is taken and set to quantity 1.
                    GeneralUtils.dealIdAndDefaultPrice(goodList);
                    ShowGoodsBean goodsBean = goodList.get(0);
                    goodsBean.setCurrentQuantity(1);
                    // Goods with specifications or sold by weight cannot be added from a scan and
                    // are reported the same way as no match.
                    if (goodsBean.getSpecsType() == 1 || goodsBean.getIsWeighable() == 1) {
                        ToastUtil.show("未查询到商品");
                        return;
                    }
                    // When flavours are enabled for both the system and the goods, the flavour
                    // dialog takes over and adds the line through updateTasteGood. Otherwise a
                    // stock check runs and the line is added directly.
                    if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {//添加口味
                        if (tasteSetDialog == null) {
                            tasteSetDialog = new TasteSetDialog(RoomOpenActivity.this, R.style.MyDialog);
                            tasteSetDialog.setCallBack(RoomOpenActivity.this);
                        }
                        tasteSetDialog.getDialogAndShow(currentMember, allSelectList, goodsBean, 3);
                    } else {
                        // After adding, prices are recalculated without refetching activities.
                        boolean addGood = GeneralUtils.judgeAddGoodStock(false, allSelectList, goodsBean, 0);
                        if (addGood) {
                            GeneralUtils.addMinusSelectedGoods(allSelectList, goodsBean);
                            setCountNum();
                            resetActORCaculate(false, true);
                        }
                    }
                } else {
                    ToastUtil.show("未查询到商品");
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
     * Calls the lock or unlock endpoint for the loaded pending order, ignoring both the result and
     * failures. Without a loaded order it does nothing.
     */
    private void lockDill(boolean isLock) {
        if (roomDillOpenRestData != null) {
            Map<String, String> params = new HashMap<>();
            params.put("OrderID", roomDillOpenRestData.getOrderID());
            String api;
            if (isLock) {
                api = "LockRestaurantAddFoodOrder";
            } else {
                api = "UnLockRestaurantAddFoodOrder";
            }
            NetClient.postJsonAsyn(api, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> result) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }

    /**
     * Entry point for every recalculation. hasAct refetches the activity list for the current
     * member first. caculate is passed on as needAct, which decides whether applied activities are
     * re-matched.
     */
    private void resetActORCaculate(boolean hasAct, boolean caculate) {
        // The product list is hidden when the cart is empty.
        if (allSelectList.size() > 0) {
            lvProduct.setVisibility(View.VISIBLE);
        } else {
            lvProduct.setVisibility(View.GONE);
        }
        if (hasAct) {
            Map<String, String> params = new HashMap<>();
            // When the cached flag is set and a member is attached, activity types 1 and 6 are
            // requested; otherwise only type 1.
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false) && currentMember != null) {
                params.put("ActTypes", "[1,6]");
            } else {
                params.put("ActType", "1");
            }
            params.put("MemID", currentMember == null ? "" : currentMember.getId());
            // The old list is cleared before the request, so after a failure the recalculation
            // runs with no activities.
            totalActList.clear();
            showLoading();
            NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> result) {
                    hideLoading();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        totalActList.addAll(result.getData());
                        LogUtils.f("totalActList:" + new Gson().toJson(totalActList));
                    }
                    // Success and failure both continue into caculateNow, so totals are refreshed
                    // even when the activity fetch fails.
                    caculateNow(caculate);
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    caculateNow(caculate);
                }
            });
        } else {
            caculateNow(caculate);
        }
    }

    /**
     * Reprices each line for the current member, then sums totals and base points. It optionally
     * re-matches activities, then lets calcActivity produce the payable amount and earned points
     * that end up on screen.
     */
    private void caculateNow(boolean needAct) {
        try {
            // The totals are zeroed first because the loop adds onto them.
            this.totalOriginalAmount = 0;
            this.totalDiscountAmount = 0;
            this.actMinusAmount = 0;
            this.actGetPoint = 0;
            double pointTotal = 0;
            tvPointamount.setVisibility(View.GONE);
            tvPointamount.setText("");
            for (ShowGoodsBean goodsBean : allSelectList) {
                //计算出来的商品支付价格
                CalcProductPrice.calcRoomProductPrice(goodsBean, currentMember);
                double payPrice = CommonUtils.doubleMulti(goodsBean.getCurrentQuantity(), goodsBean.getPayPrice());
                double originPrice = CommonUtils.doubleMulti(goodsBean.getCurrentQuantity(), goodsBean.getPrice());
                totalOriginalAmount = CommonUtils.doubleSum(totalOriginalAmount, originPrice);
                totalDiscountAmount = CommonUtils.doubleSum(totalDiscountAmount, payPrice);
                // The line total is stored rounded half-up to 2 places. The running totals
                // themselves stay unrounded.
                goodsBean.setTotalPrice(CommonUtils.doubleHalfUp(payPrice, 2));
                // Points are counted only with a member and only for lines marked for points.
                if (currentMember != null && goodsBean.getIsPoint() == 1) {
                    // Point type 0 earns the member's point percent × line pay amount. For
                    // example, 0.1 × 60 gives 6.
                    if (goodsBean.getPointType() == 0) {//按折扣获取积分
                        pointTotal = CommonUtils.doubleSum(pointTotal, CommonUtils.doubleMulti(currentMember.getPointPercent(), payPrice));
                    } else {
                        // Any other point type is used as points per unit. For example, point type
                        // 5 at quantity 2 gives 10.
                        pointTotal = CommonUtils.doubleSum(pointTotal, CommonUtils.doubleMulti(goodsBean.getPointType(), goodsBean.getCurrentQuantity()));
                    }
                }
            }
            LogUtils.f("allSelectList:" + new Gson().toJson(allSelectList));
            allProductAdapter.notifyDataSetChanged();
            // When needAct is true, the applied activities are replaced by those matched against
            // the payable total. When it is false, the user's choice from the offers screen is
            // kept.
            if (needAct) {
                selectedActList.clear();
                CommonUtils.resetStringBuilder(actBuilder);
                if (totalActList.size() > 0) {//获取满足的活动
                    List<ActivityBean> resultActList = CalcProductPrice.getMatchedActivity(totalDiscountAmount, totalActList, currentMember != null);
                    if (resultActList != null && resultActList.size() > 0) {
                        int actSize = resultActList.size();
                        for (int i = 0; i < actSize; i++) {
                            ActivityBean activityBean = resultActList.get(i);
                            selectedActList.add(activityBean);
                            actBuilder.append(activityBean.getActName());
                            if (i != actSize - 1) {
                                actBuilder.append(",");
                            }
                        }
                    } else {
                        actBuilder.append("请选择优惠活动");
                    }
                } else {
                    actBuilder.append("暂无优惠活动");
                }
                // The label lists the matched activity names separated by commas, or shows a
                // prompt when nothing matched or nothing is offered.
                tvActname.setText(actBuilder.toString());
            }
            double memberPointPercent = 0.0;
            if (currentMember != null) {
                memberPointPercent = currentMember.getPointPercent();
            }
            // The payable total is passed as both amount arguments. The callback overwrites the
            // payable total, the activity discount and the earned points, and writes the total and
            // points labels.
            CalcProductPrice.calcActivity(selectedActList, allSelectList, totalDiscountAmount, totalDiscountAmount, pointTotal, 0, currentMember != null, memberPointPercent, false, sysArgumentsBean,
                    (isSelect, actMinusAmount1, canUseIntegral, calUseIntegral, currentPayAmount,
                     actGetPoint1, totalMoneyStr, getPointStr) -> {
                        totalDiscountAmount = currentPayAmount;
                        actGetPoint = actGetPoint1;
                        actMinusAmount = actMinusAmount1;
                        tvDicountamount.setText("总计：" + CommonUtils.deletePoopZero(totalMoneyStr));
                        if (currentMember != null) {
                            tvPointamount.setVisibility(View.VISIBLE);
                            tvPointamount.setText("可得积分：" + CommonUtils.deletePoopZero(getPointStr));
                        }
                    });
        } catch (Exception e) {
            // A failure anywhere is only logged, so fields already set earlier in this call keep
            // their values.
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    @Override
    public void updateTasteGood(ShowGoodsBean goodsBean) {
        // The flavoured line chosen in the dialog is merged into the cart. Prices are then
        // recalculated without refetching activities.
        GeneralUtils.addMinusSelectedGoods(allSelectList, goodsBean);
        setCountNum();
        resetActORCaculate(false, true);
    }

    /**
     * Called after the edit dialog changes a line; it only recalculates the totals.
     */
    @Override
    public void editPrice() {
        resetActORCaculate(false, true);
    }

    /**
     * 精准查询会员信息
     *
     * @param cardID
     */
    private void exactSearch(String cardID) {
        // Looks up a member by card number. A miss shows the server message, or a default message
        // when there is none. Type 4 lines are removed and setMemberInfo is called whatever the
        // outcome, so a miss clears the member.
        if (!TextUtils.isEmpty(cardID)) {
            searchMember(false, false, cardID, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberBean, MemDetailsBean memDetailsBean, String msg) {
                    if (memberBean == null) {
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "未找到会员信息" : msg);
                    }
                    removeMemberCountProduct();
                    setMemberInfo(memberBean);
                }
            });
        }
    }

    /**
     * Ignores anything except RESULT_OK (-1) with data. Each request code then routes to its own
     * handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null) {
            if (requestCode == 1000) {
                String qrContent = data.getStringExtra("scan_result");
                if (!TextUtils.isEmpty(qrContent)) {
                    // The loading indicator is shown before the member lookup starts.
                    showLoading();
                    exactSearch(qrContent);
                }
            }
            // The member chosen on the search screen replaces the current one. A null member
            // clears the current one.
            if (requestCode == 2000) {//会员搜索结果
                MemCardBean memberBean = (MemCardBean) data.getSerializableExtra("data");
                setMemberInfo(memberBean);
            }
            if (requestCode == 3000) {
                setCountNum();
                resetActORCaculate(false, true);
            }
            if (requestCode == 4000) {
                resetActORCaculate(false, true);
            }
            // Only the room shown changes here. A pending order already loaded is not reloaded.
            if (requestCode == 5000) {
                currentRoomId = data.getStringExtra("roomId");
                currentRoomName = data.getStringExtra("roomName");
                setRoomInfo();
            }
            // The activities chosen on the offers screen replace the applied ones. The call with
            // (false, false) then recalculates without refetching or re-matching, so the manual
            // choice stays.
            if (requestCode == 6000) {
                selectedActList.clear();
                CommonUtils.resetStringBuilder(actBuilder);
                List<ActivityBean> resultList = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                if (resultList != null && resultList.size() > 0) {
                    int actSize = resultList.size();
                    for (int i = 0; i < actSize; i++) {
                        ActivityBean activityBean = resultList.get(i);
                        selectedActList.add(activityBean);
                        actBuilder.append(activityBean.getActName());
                        if (i != actSize - 1) {
                            actBuilder.append(",");
                        }
                    }
                } else {
                    actBuilder.append("请选择优惠活动");
                }
                tvActname.setText(actBuilder.toString());
                resetActORCaculate(false, false);
            }
            // The chosen staff list is passed to the edit dialog held by generalUtils.
            if (requestCode == 7000) {//员工人员
                ArrayList selectList = (ArrayList) data.getSerializableExtra("StaffList");
                generalUtils.updateDialogStaff(selectList);
            }
            if (requestCode == 8000) {//扫码搜索商品
                String code = data.getStringExtra("scan_result");
                searchGood(code);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Card intents delivered through NFC foreground dispatch are read with the logged-in
        // account's M1 card type. A successful read with a number runs the member lookup.
        int m1CardType = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1CardType, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSuccess, String cardtNum, int cardResultType, String msg) {
                if (isSuccess && !TextUtils.isEmpty(cardtNum)) {
                    exactSearch(cardtNum);
                }
            }
        });
    }

    /**
     * The dinner order locked by consume is unlocked when this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDinnerDoing()) {
            lockDill(false);//解锁订单
        }
        // NFC dispatch and the swipe-card reader run only while this screen is in front. After a
        // failed read the reader is started again, so it keeps polling.
        nfcManager_.enableForegroundDispatch(this);
        //刷卡查询会员
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSuccess, String cardtNum, int cardResultType, String msg) {
                if (isSuccess) {
                    exactSearch(cardtNum);
                } else {
                    swipeCardFactory.startCheck();
                }
            }
        });
        swipeCardFactory.startCheck();
    }

    /**
     * Undoes what onResume turned on, so cards read while another screen is in front do not reach
     * this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    /**
     * The observer is unregistered, and the static cart and the shared selection are cleared, so
     * nothing from this session shows up the next time the screen opens.
     */
    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        super.onDestroy();
    }

    /**
     * Binds cart lines to rows. Timed lines (goods type 3) get timer controls; other lines get
     * quantity controls. Lines loaded from a pending order have their editing controls hidden.
     */
    private class AllProductAdapter extends CommonAdapter<ShowGoodsBean> {

        AllProductAdapter(Context conn, List<ShowGoodsBean> list, int mLayoutId) {
            super(conn, list, mLayoutId);
        }

        @Override
        public void convert(CommonVHolder helper, final ShowGoodsBean item, int position) {
            LogUtils.f("name:" + item.getGoodsName() + "         ---     id:" + item.getId());
            ImageView ivProduct = (ImageView) helper.getView(R.id.iv_product);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            BgFrameLayout bgfDelete = (BgFrameLayout) helper.getView(R.id.bgf_delete);
            BgFrameLayout bgfEdit = (BgFrameLayout) helper.getView(R.id.bgf_edit);
            TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
            TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
            TextView tvTime = (TextView) helper.getView(R.id.tv_time);
            BgFrameLayout bgfTimeControl = (BgFrameLayout) helper.getView(R.id.bgf_timecontrol);
            TextView tvControlType = (TextView) helper.getView(R.id.tv_control_type);
            ImageView ivControlType = (ImageView) helper.getView(R.id.iv_control_type);
            LinearLayout llDelay = (LinearLayout) helper.getView(R.id.ll_delay);
            TextView tvLeaveTime = (TextView) helper.getView(R.id.tv_leave_time);
            ImageView shopDel = (ImageView) helper.getView(R.id.shop_del);
            TextView shopSize = (TextView) helper.getView(R.id.shop_size);
            ImageView shopAdd = (ImageView) helper.getView(R.id.shop_add);
            GeneralUtils.setGoodImg(mContext, ivProduct, item.getGoodsType(), item.getImages());
            tvName.setText(item.getGoodsName());
            String descStr = "";
            if (Constant.hasFlavorGoodConsume) {
                CommonUtils.resetStringBuilder(markBuilder);
                List<TasteItemBean> tasteList = item.getGoodsFlavorList();
                if (tasteList != null && tasteList.size() > 0) {
                    int tasteSize = tasteList.size();
                    for (int k = 0; k < tasteSize; k++) {
                        TasteItemBean tasteBean = tasteList.get(k);
                        markBuilder.append(tasteBean.getItemName());
                        if (k != tasteSize - 1) {
                            markBuilder.append(",");
                        }
                    }
                }
                descStr = markBuilder.toString();
            }
            tvDesc.setText(descStr);
            tvMoney.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getPayPrice(), true));

            // Every control is reset and its listener removed before binding, because recycled
            // rows would otherwise keep the visibility and click handlers of a previous line.
            shopDel.setVisibility(View.GONE);
            shopSize.setVisibility(View.GONE);
            shopAdd.setVisibility(View.GONE);
            tvTime.setVisibility(View.INVISIBLE);
            bgfTimeControl.setVisibility(View.GONE);
            llDelay.setVisibility(View.GONE);
            bgfDelete.setVisibility(View.GONE);
            bgfEdit.setVisibility(View.GONE);
            bgfDelete.setOnClickListener(null);
            bgfEdit.setOnClickListener(null);
            shopDel.setOnClickListener(null);
            shopAdd.setOnClickListener(null);
            bgfTimeControl.setOnClickListener(null);
            llDelay.setOnClickListener(null);
            // Goods type 3 shows its time text instead of quantity buttons. Pause and resume
            // controls appear only when the line carries clock-stop info.
            if (item.getGoodsType() == 3) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(GeneralUtils.showTimeProductTime(item));
                RoomClockStopInfoBean roomClockStopInfo = item.getClockStopInfo();
                if (roomClockStopInfo != null) {
                    // State 0 offers pausing through the time dialog. State 1 offers resuming and,
                    // when auto-recovery is set, delaying.
                    if (roomClockStopInfo.getClockStopState() == 0) {//未暂停
                        tvControlType.setText("暂停计时");
                        ivControlType.setImageResource(R.mipmap.icon_time_stop);
                        bgfTimeControl.setVisibility(View.VISIBLE);
                        bgfTimeControl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getTimeControlDialog(false, item);
                            }
                        });
                    } else if (roomClockStopInfo.getClockStopState() == 1) {//已暂停
                        tvControlType.setText("恢复计时");
                        ivControlType.setImageResource(R.mipmap.icon_time_start);
                        bgfTimeControl.setVisibility(View.VISIBLE);
                        bgfTimeControl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resuming sends the line's order detail id. When the loaded order
                                // has an open date, that date is sent as the end time.
                                Map<String, String> params = new HashMap<>();
                                params.put("GoodsTimeDetailID", item.getOrderDetailID());
                                if (roomDillOpenRestData != null && !TextUtils.isEmpty(roomDillOpenRestData.getOpenOrderDate())) {
                                    // The date separators, colons and spaces are stripped. For
                                    // example, the pattern "yyyy/MM/dd HH:mm" becomes
                                    // "yyyyMMddHHmm".
                                    params.put("EndTime", roomDillOpenRestData.getOpenOrderDate().replaceAll("/", "").replaceAll("-", "").replaceAll(":", "").replaceAll(" ", ""));
                                }
                                showLoading();
                                NetClient.postJsonAsyn("RecoveryClockStop", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                                        // On success refreshList reloads the timed lines and hides
                                        // the loading indicator.
                                        refreshList(1);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        hideLoading();
                                        ToastUtil.show(msg);
                                    }
                                });
                            }
                        });

                        if (roomClockStopInfo.getIsAutoRecovery() == 1) {
                            int duration = roomClockStopInfo.getClockStopDuration();
                            // The remaining pause is held in minutes and split into hours and
                            // minutes. For example, 135 shows as 2 hours 15 minutes.
                            tvLeaveTime.setText("剩余暂停时长：" + (duration / 60) + "小时" + (duration % 60) + "分钟");
                            llDelay.setVisibility(View.VISIBLE);
                            llDelay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getTimeControlDialog(true, item);
                                }
                            });
                        }
                    }
                }

            } else {
                // The minus button and the count appear only for a positive quantity. Plus is
                // offered regardless.
                if (item.getCurrentQuantity() > 0) {
                    shopDel.setVisibility(View.VISIBLE);
                    shopDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double sizeNum = item.getCurrentQuantity();
                            sizeNum = sizeNum - 1;
                            item.setCurrentQuantity(sizeNum);
                            // Dropping to zero or below removes the line from the cart.
                            if (item.getCurrentQuantity() <= 0) {
                                allSelectList.remove(item);
                            }
                            setCountNum();
                            resetActORCaculate(false, true);
                        }
                    });
                    shopSize.setVisibility(View.VISIBLE);
                    // Weighable goods show their decimal quantity. Other goods are truncated to a
                    // whole number.
                    shopSize.setText(item.getIsWeighable() == 1 ? CommonUtils.showDouble(item.getCurrentQuantity(), false) : CommonUtils.deletePoopZero(String.valueOf((int) item.getCurrentQuantity())));
                }
                shopAdd.setVisibility(View.VISIBLE);
                shopAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus is allowed only when the stock check passes. The result is clamped
                        // so the quantity is never set below 0.
                        boolean addGood = GeneralUtils.judgeAddGoodStock(false, allSelectList, item, 0);
                        if (addGood) {
                            double sizeNum = item.getCurrentQuantity();
                            sizeNum = sizeNum + 1;
                            if (sizeNum <= 0) {
                                item.setCurrentQuantity(0);
                            } else {
                                item.setCurrentQuantity(sizeNum);
                            }
                            setCountNum();
                            resetActORCaculate(false, true);
                        }
                    }
                });
            }

            // Every row first gets delete and edit controls. Delete removes the line and
            // recalculates; edit opens the edit dialog, whose result comes back through editPrice.
            bgfDelete.setVisibility(View.VISIBLE);
            bgfEdit.setVisibility(View.VISIBLE);
            bgfDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allSelectList.remove(item);
                    setCountNum();
                    resetActORCaculate(false, true);
                }
            });
            bgfEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    generalUtils.showEditDialog(RoomOpenActivity.this, item, sysArgumentsBean);
                }
            });
            // INVISIBLE rather than GONE keeps the row layout the same width as editable rows.
            if (item.isFromRest()) {//已经挂单下的产品，隐藏编辑和删除
                bgfDelete.setVisibility(View.INVISIBLE);
                bgfEdit.setVisibility(View.INVISIBLE);
                shopDel.setVisibility(View.INVISIBLE);
                shopAdd.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the pause dialog (isDelay false) or the delay dialog (isDelay true) for one timed
     * line. On confirm it posts the pause record or the delay and then reloads the line through
     * refreshList.
     */
    private void getTimeControlDialog(boolean isDelay, final ShowGoodsBean item) {
        if (item == null) return;
        // The dialog object is reused across calls; its content view is set again after each show.
        if (timeControlDialog == null) {
            timeControlDialog = new MDialog(this, R.style.MyDialog);
        }
        Window window = timeControlDialog.getWindow();
        if (window != null) {
            // Because setContentView is applied again, every view below is looked up again. The
            // watchers are attached to the newly found fields.
            timeControlDialog.show();
            window.setContentView(R.layout.dialog_time_control);

            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
            TextView tvRoomName = (TextView) window.findViewById(R.id.tv_roomname);
            TextView tvProjectName = (TextView) window.findViewById(R.id.tv_projectname);
            ImageView ivAutoTimer = (ImageView) window.findViewById(R.id.iv_auto_timer);
            RelativeLayout rlAutoSwitch = (RelativeLayout) window.findViewById(R.id.rl_auto_switch);
            LinearLayout llAutoMenu = (LinearLayout) window.findViewById(R.id.ll_auto_menu);
            EditText etHours = (EditText) window.findViewById(R.id.et_hours);
            EditText etMinutes = (EditText) window.findViewById(R.id.et_minutes);
            TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
            TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
            tvResultTime = (TextView) window.findViewById(R.id.tv_timeshow);

            etHours.addTextChangedListener(new TimeWatcher(etHours, true));
            etMinutes.addTextChangedListener(new TimeWatcher(etMinutes, false));

            if (!TextUtils.isEmpty(currentRoomName)) {
                tvRoomName.setText(currentRoomName);
            }
            tvProjectName.setText(item.getGoodsName());
            // The typed duration and the base time are reset, so values from a previous opening
            // are not reused.
            currentHour = 0;
            currentMinute = 0;
            dillGetDate = null;
            tvResultTime.setText("");
            // The delay form starts from the current pause end time, shows the duration fields
            // straight away and has no auto switch. The pause form starts with the auto-recovery
            // section hidden.
            if (isDelay) {
                RoomClockStopInfoBean roomClockStopInfo = item.getClockStopInfo();
                if (roomClockStopInfo != null && !TextUtils.isEmpty(roomClockStopInfo.getClockStopEndTime())) {
                    dillGetDate = DateUtils.strToDate(roomClockStopInfo.getClockStopEndTime());
                }
                tvTitle.setText("暂停计时延时");
                rlAutoSwitch.setVisibility(View.GONE);
                llAutoMenu.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("暂停计时");
                rlAutoSwitch.setVisibility(View.VISIBLE);
                ivAutoTimer.setImageResource(R.mipmap.icon_switch_off);
                llAutoMenu.setVisibility(View.GONE);
                // The switch only toggles the duration section. Whether that section is visible
                // later decides if an auto-recovery duration is sent.
                ivAutoTimer.setOnClickListener(v -> {
                    if (llAutoMenu.getVisibility() == View.VISIBLE) {
                        ivAutoTimer.setImageResource(R.mipmap.icon_switch_off);
                        llAutoMenu.setVisibility(View.GONE);
                    } else {
                        ivAutoTimer.setImageResource(R.mipmap.icon_switch_on);
                        llAutoMenu.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Base time fallback order: the pause end time for delays, then the pending order's
            // open date with "/" turned into "-", then now.
            if (dillGetDate == null && roomDillOpenRestData != null && !TextUtils.isEmpty(roomDillOpenRestData.getOpenOrderDate())) {
                dillGetDate = DateUtils.strToDate(roomDillOpenRestData.getOpenOrderDate().replaceAll("/", "-"));
            }
            if (dillGetDate == null) {
                dillGetDate = new Date();
            }
            // For delays the end time is shown straight away as the base time. For pauses it stays
            // empty until a duration is typed.
            if (isDelay) {
                timeCalculateNow(currentHour, currentMinute);
            }
            tvCancle.setOnClickListener(v -> timeControlDialog.dismiss());
            tvSure.setOnClickListener(v -> {
                // A zero duration is refused for delays, and for pauses with auto-recovery on. A
                // plain pause with no duration is accepted.
                if (currentHour <= 0 && currentMinute <= 0) {
                    if (isDelay) {
                        ToastUtil.show("请输入项目延时时长");
                        return;
                    } else if (llAutoMenu.getVisibility() == View.VISIBLE) {
                        ToastUtil.show("请输入项目暂停时长");
                        return;
                    }
                }

                String orderDetailID = item.getOrderDetailID();
                // The start time is the base time, and the end time is the shown result time, both
                // with separators removed. The end time stays empty when nothing was computed.
                String startTime = DateUtils.dateToString(dillGetDate);
                startTime = startTime.replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
                String endTime = tvResultTime.getText().toString();
                if (!TextUtils.isEmpty(endTime)) {
                    endTime = endTime.replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
                }
                // The duration is sent in minutes. For example, 1 hour 30 minutes gives 90.
                int pastDuration = currentHour * 60 + currentMinute;

                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("GoodsTimeDetailID", orderDetailID);
                map.put("StartTime", startTime);
                // A delay always posts with auto-recovery on, the new duration and the new end
                // time.
                if (isDelay) {
                    map.put("IsAutoRecovery", "1");
                    map.put("ClockStopDuration", String.valueOf(pastDuration));
                    map.put("EndTime", endTime);

                    NetClient.postJsonAsyn("ClockStopDelayed", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<String, String, String> result) {
                            refreshList(2);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                } else {
                    // A pause posts auto-recovery off unless the duration section is visible, in
                    // which case it also sends the duration and end time. The unit and total price
                    // go with it.
                    map.put("IsAutoRecovery", "0");
                    if (llAutoMenu.getVisibility() == View.VISIBLE) {
                        map.put("IsAutoRecovery", "1");
                        map.put("ClockStopDuration", String.valueOf(pastDuration));
                        map.put("EndTime", endTime);
                    }
                    map.put("Price", String.valueOf(item.getUnitPrice()));
                    map.put("TotalPrice", String.valueOf(item.getTotalPrice()));
                    NetClient.postJsonAsyn("SaveClockStopRecordLog", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<String, String, String> result) {
                            refreshList(0);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                }

            });
        }
    }

    /**
     * Clamps a typed hour value to 24 or a minute value to 59, stores it in currentHour or
     * currentMinute, and recomputes the end time after each edit.
     */
    class TimeWatcher implements TextWatcher {
        private boolean isHour;
        private EditText editText;

        TimeWatcher(EditText editText, boolean isHour) {
            this.isHour = isHour;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Minutes cap at 59 and hours at 24.
            int maxNum = 59;
            if (isHour) {
                maxNum = 24;
            }
            String timeStr = "";
            if (!TextUtils.isEmpty(s)) {
                timeStr = s.toString();
            }
            // The text is parsed through CommonUtils.getDoubleValue, and fractions are dropped
            // when the value is stored.
            double timeNum = CommonUtils.getDoubleValue(timeStr);
            if (timeNum > maxNum) {
                if (isHour) {
                    ToastUtil.show("不能超过" + maxNum + "小时");
                } else {
                    ToastUtil.show("不能超过" + maxNum + "分钟");
                }
                // Replacing the text runs this watcher again. On that pass the value equals the
                // cap, so the replacement does not repeat.
                timeStr = String.valueOf(maxNum);
                editText.setText(timeStr);
                editText.setSelection(timeStr.length());
            }
            if (isHour) {
                currentHour = (int) CommonUtils.getDoubleValue(timeStr);
            } else {
                currentMinute = (int) CommonUtils.getDoubleValue(timeStr);
            }
            timeCalculateNow(currentHour, currentMinute);
        }
    }

    /**
     * Adds the typed hours and minutes to the base time and shows the result. For example, a base
     * of 10:50 plus 1 hour 20 minutes gives 12:10.
     */
    private void timeCalculateNow(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dillGetDate);
        calendar.add(Calendar.HOUR, hour);//小时
        calendar.add(Calendar.MINUTE, minute);//分钟
        Date resultDate = calendar.getTime();
        // The label is null until the dialog has been shown, so the result is only displayed once
        // it exists.
        if (tvResultTime != null) {
            tvResultTime.setText(DateUtils.dateToString(resultDate));
        }
    }

    /**
     * Reloads the pending order after a pause, resume or delay. type selects the success message:
     * 0 is pause, 1 is resume, 2 is delay.
     */
    private void refreshList(int type) {
        // Without a pending-order id no request is made.
        if (!TextUtils.isEmpty(roomDillOpenRestId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("OrderID", roomDillOpenRestId);
            map.put("Resting", "3");
            NetClient.postJsonAsyn("GetRestingOpenOrderData", map, new NetClient.ResultCallback<BaseResult<RoomRestBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<RoomRestBean, String, String> result) {
                    hideLoading();
                    if (result != null && result.getData() != null) {
                        roomDillOpenRestData = result.getData();
                        List<RestItemBean> roomDetails = roomDillOpenRestData.getDetails();
                        if (roomDetails != null && roomDetails.size() > 0) {
                            List<ShowGoodsBean> itemList = GeneralUtils.changeRoomRestToShowGood(roomDetails);
                            // Only lines loaded from the pending order with goods type 3 are
                            // swapped, for the server row with the same order detail id, so their
                            // new clock state shows. Other lines stay as they are.
                            for (int i = 0; i < allSelectList.size(); i++) {
                                ShowGoodsBean goodsBean = allSelectList.get(i);
                                if (goodsBean.isFromRest() && goodsBean.getGoodsType() == 3) {
                                    Iterator<ShowGoodsBean> iterator = itemList.iterator();
                                    while (iterator.hasNext()) {
                                        ShowGoodsBean goodItem = iterator.next();
                                        if (goodsBean.getOrderDetailID().equals(goodItem.getOrderDetailID())) {
                                            goodItem.setFromRest(true);
                                            allSelectList.set(i, goodItem);
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Prices are recalculated and the dialog is closed after the message is shown.
                    resetActORCaculate(false, true);
                    if (type == 0) {
                        ToastUtil.show("暂停计时成功");
                    }
                    if (type == 1) {
                        ToastUtil.show("恢复计时成功");
                    }
                    if (type == 2) {
                        ToastUtil.show("延时成功");
                    }
                    if (timeControlDialog != null) {
                        timeControlDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * Shows the advance-payment area when the feature is on and wires its record and add buttons.
     */
    private void dealAdvance() {
        llAdvance.setVisibility(View.GONE);
        // The area stays hidden when the feature is off.
        if (Constant.hasAdvancepaymentSoft) {
            llAdvance.setVisibility(View.VISIBLE);
            double advanceAmount = 0;
            // The amount comes from the loaded pending order, else from the reservation, else it
            // is 0.
            if (roomDillOpenRestData != null) {
                advanceAmount = roomDillOpenRestData.getAdvanceChargeAmount();
            } else if (reservationOrderDataBean != null) {
                advanceAmount = reservationOrderDataBean.getAdvanceChargeAmount();
            }
            tvAdvanceAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceAmount, true));
            // The amount is captured when this method runs. A record click checks that captured
            // value until dealAdvance is called again.
            final double finalAdvanceAmount = advanceAmount;
            llAdvanceRecord.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The record list for a pending order is looked up by bill code. For a
                    // reservation, its log list is passed directly.
                    if (finalAdvanceAmount > 0) {
                        if (roomDillOpenRestData != null) {
                            Intent intent = new Intent();
                            intent.putExtra("BillCode", roomDillOpenRestData.getBillCode());
                            intent.setClass(RoomOpenActivity.this, SubscribeMoneyRecordAct.class);
                            startActivity(intent);
                        } else if (reservationOrderDataBean != null) {
                            Intent intent = new Intent();
                            intent.putExtra("logList", (ArrayList) reservationOrderDataBean.getAdvanceChargeLogsList());
                            intent.setClass(RoomOpenActivity.this, SubscribeMoneyRecordAct.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            tvAdvanceAdd.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Adding an advance payment needs a room. It is refused when the pending order
                    // or the reservation already holds 3 or more advance payments.
                    if (TextUtils.isEmpty(currentRoomId)) {
                        ToastUtil.show("没有选择" + LoginCacheManager.getInstance().getRoomNameTag() + "，不可添加预付款");
                        return;
                    }
                    //判断订单和预约订单中的预付款笔数
                    if (roomDillOpenRestData != null && roomDillOpenRestData.getAdvanceChargeNum() >= 3) {
                        ToastUtil.show("超过最多可添加预付款笔数！");
                        return;
                    }
                    if (reservationOrderDataBean != null && reservationOrderDataBean.getAdvanceChargeNum() >= 3) {
                        ToastUtil.show("超过最多可添加预付款笔数！");
                        return;
                    }
                    // needRestAct is false only when a pending order is loaded without a
                    // reservation. needRest defaults to true.
                    Intent intent = new Intent();
                    boolean needRest = true;
                    boolean needRestAct = true;
                    if (roomDillOpenRestData != null && reservationOrderDataBean == null) {
                        needRestAct = false;
                    }
                    String newCacheData = gsonUtil.toJson(allSelectList);
                    // When the cart still matches a non-empty snapshot, needRest follows
                    // needRestAct. For example, an unchanged loaded pending order gives false for
                    // both. A reservation has no snapshot here, so needRest stays true.
                    if (newCacheData.equals(cacheRestData)) {//新数据等于缓存数据
                        if (!(TextUtils.isEmpty(cacheRestData) || cacheRestData.equals("[]"))) {
                            //详情没有更改过，仅在没有已有挂单时需要挂单
                            needRest = needRestAct;
                        }
                    }
                    intent.putExtra("needRest", needRest);
                    intent.putExtra("needRestAct", needRestAct);
                    intent.putExtra("isDinnerDoing", isDinnerDoing());
                    intent.putExtra("handCode", currentHandleCode);
                    intent.putExtra("waterCode", currentWaterCode);
                    intent.putExtra("remark", currentRemark);
                    if (roomDillOpenRestData != null) {
                        intent.putExtra("HangingOrderID", roomDillOpenRestData.getOrderID());
                    }
                    // The full pending-order request is built now and passed along, so the add
                    // dialog can save the order together with the payment. The HashMap is sent as
                    // a Serializable extra.
                    intent.putExtra("pendingParams", (Serializable) getPendingParams());

                    // The dialog reports back through the observer actions for an added advance or
                    // a save without advance.
                    new YFKAddDialog(RoomOpenActivity.this).dealDataAndShowDialog(intent, currentMember);
                }
            });
        }
    }
}
