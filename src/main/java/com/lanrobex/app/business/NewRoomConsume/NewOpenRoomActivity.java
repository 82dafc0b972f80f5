package com.lanrobex.app.business.NewRoomConsume;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomOrderAdapter;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.business.widget.AddAdvancePaymentDialog;
import com.lanrobex.app.business.widget.SelectGoodsFlavorDialog;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.RoomOpenActivity;
import com.lanrobex.app.ui.activity.SearchVipActivity;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one room order, in two modes chosen by the "ActivityType" extra: 0 opens a new bill
 * for the room and 1 shows the detail of an existing order. Both modes share the goods list, the
 * member panel and the advance-payment handling.
 */
public class NewOpenRoomActivity extends BaseActivity {
    /**
     * This list is static, so it is shared by every instance and outlives the activity. onCreate
     * clears it so limited activities from an earlier room do not carry over.
     */
    public static List<ActivityBean> ROOM_SHOP_LIMTED_ACTIVITY_LIST = new ArrayList<>();
    @BindView(R.id.toolbar)    Toolbar                    toolbar;
    @BindView(R.id.tv_reservedetail)    TextView     tvReservedetail;
    @BindView(R.id.v_reservedetail)    View         vReservedetail;
    @BindView(R.id.tv_mergebill)    TextView                tvMergebill;
    @BindView(R.id.tv_orderdetail)    TextView              tvOrderdetail;
    @BindView(R.id.v_orderdetail)    View                   vOrderdetail;
    @BindView(R.id.tv_goodsinfo)    TextView                tvGoodsinfo;
    @BindView(R.id.v_goodsinfo)    View                     vGoodsinfo;
    @BindView(R.id.tv_advancecharge)    TextView            tvAdvancecharge;
    @BindView(R.id.v_advancecharge)    View                 vAdvancecharge;
    @BindView(R.id.lv_goods)    ListView                    lvGoods;
    @BindView(R.id.iv_detailempty)  ImageView             ivDetailempty;
    @BindView(R.id.tv_detailempty)  TextView             tvDetailempty;
    @BindView(R.id.cl_detailtab)    ConstraintLayout     clDetailtab;
    @BindView(R.id.cl_orderinfo)    ConstraintLayout     clOrderinfo;
    @BindView(R.id.cl_bottom)    ConstraintLayout         clBottom;
    private ShowGoodsBean    preshow;
    @BindView(R.id.tv_money)    TextView tvMoney;
    @BindView(R.id.tv_dicountamount)    TextView tvDicountamount;
    @BindView(R.id.cl_activity)   ConstraintLayout clActivity;
    @BindView(R.id.tv_activity)   TextView tvActivity;
    @BindView(R.id.tv_selectgoods)    TextView tvSelectgoods;
    @BindView(R.id.tv_placeorder) TextView tvPlaceorder;
    @BindView(R.id.tv_times) TextView tvTimes;
    @BindView(R.id.tv_timesgoods) TextView tvTimesgoods;
    @BindView(R.id.tv_timecharge) TextView tvTimecharge;
    @BindView(R.id.v_timecharge) View vTimecharge;
    @BindView(R.id.tv_orderremark)    TextView tvOrderremark;
    @BindView(R.id.tv_ordertime)    TextView tvOrdertime;
    @BindView(R.id.tv_roomoperate)    TextView tv_roomoperate;
    @BindView(R.id.cl_reservedetail)    ConstraintLayout clReservedetail;
    @BindView(R.id.tv_dillconsume)    TextView tvDillconsume;
    @BindView(R.id.v_mergebill)    View vMergebill;
    @BindView(R.id.rv_orderdata)    RecyclerView rvOrderdata;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(butterknife.R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.rl_member_info)
    RelativeLayout rlMemberInfo;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.ll_roomname)
    LinearLayout ll_roomname;
    @BindView(R.id.swipe_item)    SwipeLinearLayout swipeItem;
    @BindView(R.id.tv_min_money)    TextView tv_min_money;
    @BindView(R.id.tv_max_money)    TextView tv_max_money;
    @BindView(R.id.tv_surplus_time)    TextView tv_surplus_time;
    @BindView(R.id.tv_use_time)    TextView tv_use_time;
    @BindView(R.id.tv_handcode)    TextView    tvHandcode;
    @BindView(R.id.cl_orderdetail)    ConstraintLayout clOrderdetail;
    @BindView(R.id.ll_handcode)    LinearLayout     ll_handcode;
    @BindView(R.id.tv_auto_advnce)    TextView          tv_auto_advnce;
    @BindView(R.id.tv_set_auto_advnce)    TextView      tv_set_auto_advnce;
    @BindView(R.id.tv_pre_closing_advance)    TextView      tv_pre_closing_advance;
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    private String cacheRestData = "";
    private String currentHandleCode = "";
    private String currentWaterCode = "";
    TextView titleView;
    LinearLayout rightLayout;
    private StringBuilder actBuilder = new StringBuilder();
    private NewRoomRegion region;
    private  ArrayList<Object> dataList = new ArrayList<>();
    private NewRoomGoodsAdapter  goodsAdapter;                              //已选的商品或活动
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();     //已经选择的所有商品
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();         //已选的商品
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();     //时长消费商品
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;
    private ArrayList<NewRoomOrderDetail.MergeOrderData> combineBillList = new ArrayList<>();          //可合并的单据列表

    private ShowGoodsBean roomGoods;
    private NewRoomRestOrder.ItemTotalInfo itemTotalInfo = new NewRoomRestOrder.ItemTotalInfo();
    private double totalOriginalAmount;
    private double totalDiscountAmount;

    private String orderId;
    private double totalEnjoyActivityAmount;
    private double actGetPoint;
    private double actMinusAmount;
    private String openRoomTime;
    private List<SubscribePayMethod.ListBean> depositPayList;

    private ArrayList<ActivityBean> totalActList = new ArrayList<>();       //所有活动列表
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();    //已选的活动列表
    private MemCardBean memberInfo;
    private boolean containTimeGood = false;
    private String preClosingDateValue;
    private long enterTime = 0L;
    private int activityType = 0;
    private PaymentAdapter paymentAdapter;
    private int detailIndex = 0;
    private int OrderVersion = 0;
    private NewRoomInfo roomInfo;
    private SysArgumentsBean sysArgumentsBean;
    private NewRoomOrderDetail roomOrderDetail;
    private int isAdvanceSettle;
    private boolean needClearAll = true;
    private int isAutoCloseLamp;
    private int isAutoStopCharge;
    private int isFromRoomOrderDetail = 0;
    private ShowGoodsBean currentGoodBean = null;// 当前选中的商品
    private boolean isGoBack;
    private int useTime;
    private String currentOrderID;
    //预约列表
    private NewRoomOrderAdapter reservationAdapter = null;
    private ArrayList<Object> reservationList = new ArrayList<>();
    private NewRoomReservationOrderInfo reservationOrderInfo = null;

    private double maxSpend;
    private double minSpend;
    private double roomMoney;
    private double advancePayAmount;
    private double discountAmount;
    private String roomRemark;
    private int advanceChangeType;
    private NewRoomRestOrder.NewRoomOperate roomOperate;
    private PaymentsBean advancePaymentBean;
    private LoginBean loginBean;
    private GeneralUtils generalUtils;
    private MemCardBean currentMember;
    private AddAdvancePaymentDialog advanceDialog;
    AddAdvancePaymentDialog addAdvancePaymentDialog;

    List<ShowGoodsBean> launcherGoodsList;
    AddAdvancePaymentDialog nowdialog;
    boolean nowisScanPlace;
    CommonListener nowlistener;
    boolean nowneedGoBack;
    String nowpassword;
    PaymentsBean nowpaymentBean;

    // 取回流水号和手牌号后继续结算
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            String waterCode = result.getData().getStringExtra("Watercode");
            String handCode = result.getData().getStringExtra("Handcode");
            if (!TextUtils.isEmpty(waterCode)) {
                currentWaterCode = waterCode;
            }
            if (!TextUtils.isEmpty(handCode)) {
                currentHandleCode = handCode;
            }
            LogUtils.f("Watercode:" + waterCode);
            LogUtils.f("Handcode:" + handCode);
            consumeNow(launcherGoodsList);
        }
    });
    int nowmodifyType = 0;
    // 取回流水号和手牌号后继续下单（1：只改手牌号，2：只改流水号）
    ActivityResultLauncher<Intent> launcherNow = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            String waterCode = result.getData().getStringExtra("Watercode");
            String handCode = result.getData().getStringExtra("Handcode");
            LogUtils.f("Watercode:" + waterCode);
            LogUtils.f("Handcode:" + handCode);
            // Unlike the water code, a blank hand code here clears the current one, and the label
            // shows the new value, which may be empty.
            if (nowmodifyType != 2) {
                if (!TextUtils.isEmpty(handCode)) {
                    currentHandleCode = handCode;
                } else {
                    currentHandleCode = "";
                }
                tvHandcode.setText(currentHandleCode);
            }
            // A blank water code never overwrites the stored one.
            if (nowmodifyType != 1 && !TextUtils.isEmpty(waterCode)) {
                currentWaterCode = waterCode;
            }
            // The placement path is resumed with the same arguments it had before the code screen
            // was opened. For example, a scan placement resumes with the saved payment bean,
            // password, go-back flag and dialog.
            if (nowisScanPlace) {
                scanPlaceOrder(nowpaymentBean, nowpassword, nowneedGoBack, nowdialog);
            } else {
                placeOrder(getPendingParams(nowpaymentBean), nowlistener);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newopenroom);
        ButterKnife.bind(this);
        // 放出可使用预付款
        Constant.PRE_CLOSING_ADVANCE_STOPING = false;
        // NFC
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        //初始化商品选择列表
        ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        View view = initToolbar(toolbar);
        titleView = view.findViewById(butterknife.R.id.title);
        rightLayout = view.findViewById(R.id.right_lay_two);
        ImageView rightSearch_img = view.findViewById(R.id.right_img_two);
        rightLayout.setVisibility(View.VISIBLE);
        rightSearch_img.setImageResource(R.mipmap.sao);
        LinearLayout ll_finsh_op = view.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(v->onBackPressed());
        tvOrderdetail.setSelected(true);
        String roomNameText = LoginCacheManager.getInstance().getRoomNameTag();
        tv_roomoperate.setText(roomNameText + "操作");
        //初始化商品列表
        goodsAdapter = new NewRoomGoodsAdapter(NewOpenRoomActivity.this, 0, dataList, R.layout.item_roomdillopengoods, (v, position, data, tag, showType, otherData)->{
            // Rows can hold items other than goods, so good is null for those rows and the View
            // clicks below are ignored.
            ShowGoodsBean good = data instanceof ShowGoodsBean ? (ShowGoodsBean) data : null;
            if (v instanceof View) {
                if(good != null) {
                    switch (((View) v).getId()) {
                        case R.id.iv_decrease:
                            double currentQuantity = good.getCurrentQuantity();
                            double quantity =  (currentQuantity -1);
                            // Quantities are doubles, so the check uses a small tolerance instead
                            // of comparing with zero. For example, a quantity of 1 becomes 0 and
                            // the user is asked to confirm removal instead of being left with a
                            // zero line.
                            if (quantity < 0.00001) {
                                NewRoomActivity.showDialog(NewOpenRoomActivity.this, R.layout.dialog_newroom, null, "确定删除该商品？", 0, 0, null, null,
                                        false, false, (dialogView, position2, data2, tag2, showType2, otherData2)-> {
                                            // The confirmed delete passes a quantity of 0 with the
                                            // removal flag set. This is the same path the delete
                                            // button uses.
                                            modifyGoodsCountMinus((ShowGoodsBean) data, 0, true);
                                        });
                            }else{
                                modifyGoodsCountMinus(good, quantity,false);
                            }
                            break;
                        case R.id.iv_increase:
                            // Goods of type 8 are counted in whole units, so the quantity is
                            // truncated to an int before adding one. For example, 2.0 becomes 3.
                            // The ticket check runs on the new total.
                            if (good.getGoodsType() == 8) {
                                int quantity2 = (int) good.getCurrentQuantity() + 1;
                                if (GeneralUtils.judgeTicketGoods(allSelectList, good, quantity2)) {
                                    modifyGoodsCount(good, quantity2, false);
                                }
                            } else {
                                // The stock check is given the quantity before the increment. The
                                // result is clamped so a negative starting quantity can never
                                // produce a negative count.
                                if (GeneralUtils.judgeAddGoodStock(false, allSelectList, good, good.getCurrentQuantity())) {
                                    double quantity2 = good.getCurrentQuantity() + 1;
                                    modifyGoodsCount(good, quantity2 < 0 ? 0 : quantity2, false);
                                }
                            }
                            break;
                        case R.id.tv_goodsdelete:
                            //移除商品
                            if (good.IsPrePayment!=1) {
                                NewRoomActivity.showDialog(NewOpenRoomActivity.this, R.layout.dialog_newroom, null, "是否确认删除该商品？", 0, 0, null, null,
                                        false, false, (dialogView, position2, data2, tag2, showType2, otherData2) -> {
                                            modifyGoodsCountMinus((ShowGoodsBean) data, 0, true);
                                        });
                            }else{
                                ToastUtil.show("不能删除已有预付款的商品");
                            }
                            break;
                        case R.id.tv_goodsspecs_arrow:
                        case R.id.tv_goodsspecs:
                            SelectGoodsFlavorDialog dialog1 = new SelectGoodsFlavorDialog(NewOpenRoomActivity.this, R.style.Dialog);
                            // After a flavor is picked, the flavor list is copied onto the
                            // original bean, not the copy returned by the dialog. The price is
                            // then recalculated for that original line.
                            dialog1.showDialog(1, 0, this, good, good.getGoodsFlavorList(), currentMember,false,false, (flavorDialog, position2, itemData, oldItem, otherDialog, otherData2)-> {
                                if (itemData instanceof ShowGoodsBean && oldItem instanceof ShowGoodsBean) {
                                    ShowGoodsBean data3 = (ShowGoodsBean) itemData;
                                    ShowGoodsBean oldData = (ShowGoodsBean) oldItem;
                                    oldData.setGoodsFlavorList(data3.getGoodsFlavorList());
                                    modifyGoodsPrice(oldData, 0, 0, -1);
                                }
                            });
                            break;
                        case R.id.tv_delaytime:
                            //延时收费
                            clockDelayTime(good);
                            break;
                    }
                }
            } else {
                // A click whose source is not a View is treated as a row-level operation and is
                // handed on together with its position and tag.
                doGoodsOperate(position, good, tag);
            }
        });
        lvGoods.setAdapter(goodsAdapter);
        //初始化支付列表
        paymentAdapter = new PaymentAdapter(NewOpenRoomActivity.this, dataList, R.layout.item_roomdillopenpayment);

        // Both of these selection lists are global. They are emptied so goods chosen for another
        // room or sale are not counted in this bill.
        RoomOpenActivity.allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        Intent intent = getIntent();
        if(intent != null) {
            activityType = intent.getIntExtra("ActivityType", 0);
            isFromRoomOrderDetail = intent.getIntExtra("IsFromRoomOrderDetail", 0);
            roomInfo = intent.getParcelableExtra("RoomInfo");
            openRoomTime = intent.getStringExtra("OpenRoomTime");
            LogUtils.f("openRoomTime:"+ openRoomTime);
            LogUtils.f("activityType:"+ activityType);
            roomChargeRuleList = intent.getParcelableArrayListExtra("RoomChargeRuleList");
            // The deposit payment methods are loaded in both modes, before the mode-specific
            // loading below.
            depositPayList = GeneralUtils.dealAdvanceRebackPayments(this, true, 1);
            currentMember = (MemCardBean) intent.getSerializableExtra("MemberInfo");
            // Preset room goods are loaded only when opening a new bill. In detail mode the goods
            // come from the order detail request.
            if(activityType == 0) {//开单
                initRoomGoods(intent);
            }
        }
        LogUtils.f(String.valueOf("roomInfo:" + (roomInfo == null)));
        // The region can only be fetched when a RoomInfo extra was passed.
        if(roomInfo != null) {
            getRoomRegion(roomInfo.getAreaId());
        }
        setMemberInfo(currentMember, false);
        if(activityType == 1) {//订单详情
            titleView.setText("订单详情");
            // The reservation tab is shown only when the room has at least one reservation order.
            // An empty or null list keeps it hidden.
            if(roomInfo != null && roomInfo.getReservationOrderList() != null && roomInfo.getReservationOrderList().size() > 0){
                clDetailtab.setVisibility(View.VISIBLE);
            }
            currentOrderID = intent.getStringExtra("OrderID");
            // In detail mode the order and its advance-charge log are requested separately, keyed
            // by the "OrderID" and "BillCode" extras.
            getOrderDetail(currentOrderID, true, null);
            getAdvanceChargeList(intent.getStringExtra("BillCode"), false);
        } else {//开单
            titleView.setText(roomNameText + "开单");
            reservationOrderInfo = (NewRoomReservationOrderInfo) intent.getSerializableExtra("ReservationOrderInfo");
            // A bill converted from a reservation inherits that reservation's advance payments.
            // They are loaded only when it has a BillCode.
            if(reservationOrderInfo != null) {//如果是预约单转换来的订单，需要加载预约单里的预付款
                if(reservationOrderInfo.BillCode != null) {
                    getAdvanceChargeList(reservationOrderInfo.BillCode, false);
                }
                // For member reservations the card is looked up immediately, so member pricing is
                // in place before goods are changed.
                if(reservationOrderInfo.IsMem == 1) {//会员直接加载会员信息
                    exactSearch(reservationOrderInfo.CardId);
                }
            }
        }
        loginBean =  NewNakeApplication.getInstance().getLoginInfo();
        if(loginBean!=null) {
            sysArgumentsBean = loginBean.getSysArguments();
            // The hand-code row stays visible only when the system argument
            // IsConsumeInputHandleCode is exactly 1. Any other value hides it.
            if (sysArgumentsBean.getIsConsumeInputHandleCode() != 1) {
                ll_handcode.setVisibility(View.GONE);
            }
        }
        generalUtils = new GeneralUtils();
        initialize(true);
        rightLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                // Scanning starts only when the advance-payment check passes. The first argument
                // works out to 1000.
                if (judgeAdvancePayments(false)) {
                    scanNow(2*500,false);
                }
            }
        });
        edit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                if(loginBean!=null) {
                    // Manual member search opens only when IsForbidInputCardID is 0. The result
                    // comes back through onActivityResult with request code 2000. The shared
                    // "input" element animates the search box into the next screen.
                    if (loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsForbidInputCardID() == 0) {
                        Intent intentsearch = new Intent(NewOpenRoomActivity.this, SearchVipActivity.class);
                        intentsearch.putExtra("SearchType", 0);
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(NewOpenRoomActivity.this, editRounlay, "input");
                        startActivityForResult(intentsearch, 2000, activityOptionsCompat.toBundle());
                    }
                }

            }
        });

        edit.setHint("请输入会员名/会员卡号/手机号");
        // Opening a bill shows the timed-goods label instead of the plain times label.
        tvTimes.setVisibility(View.GONE);
        tvTimesgoods.setVisibility(View.VISIBLE);
    }
}
