/*
 * Drives one room's bill screen: it gathers goods, timed room charges, advance payments and merged
 * bills, prices them, and either saves the bill to the server or hands it to the payment screen.
 * allSelectList is the master list of chosen items; goodsList and timeGoodsList are split from it
 * by goods type, and dataList is rebuilt from whichever tab is active and shared by two adapters.
 * getOrderDetail loads a saved order and rebuilds every list, then snapshots its server-sourced
 * items in cacheRestData. Edits go through the modify methods, then calcSelectedGoodsPrice and
 * calcActivity refresh the totals. getPendingParams turns the current state into the request used
 * by placeOrder. Child pickers exchange selections through the static
 * RoomOpenActivity.allSelectList under request codes 3000 and 4000.
 */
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
import android.app.Activity;
import com.google.gson.Gson;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.CommonUtils;
import java.util.HashMap;
import android.Manifest;
import butterknife.OnClick;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.business.widget.AutoSettleAccountsDialog;
import com.lanrobex.app.business.widget.NewRoomOperateDialog;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.ui.activity.ChooseOfferActivity;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.RoomCountActivity;
import com.lanrobex.app.ui.activity.RoomProductActivity;
import java.util.Map;
import java.util.Locale;
import androidx.core.content.ContextCompat;
import com.lanrobex.app.business.NewRoomConsume.data.RoomOpenOrderStatus;
import com.lanrobex.app.business.widget.OpenRoomOrderStatusTipsDialog;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.selsalor.modulebase.utils.DateUtils;
import java.util.Date;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomAdjustRule;
import com.lanrobex.app.business.widget.ModifyPriceDialog;
import com.lanrobex.app.business.widget.SetChargeRuleDialog;
import com.lanrobex.app.business.widget.StopTimeDialog;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.ui.activity.CommissionEmployeeActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.selsalor.modulebase.utils.LogLongUtill;
import android.content.Context;
import com.alibaba.fastjson.JSON;
import com.lanrobex.app.business.widget.NewRoomRefunDialog;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.ui.activity.PaymentActivity;
import java.math.BigDecimal;

/**
 * 开台功能，包厢消费页面
 * <p>
 * Screen for one room order, in two modes chosen by the "ActivityType" extra: 0 opens a new bill
 * for the room and 1 shows the detail of an existing order. Both modes share the goods list, the
 * member panel and the advance-payment handling.
 * <p>
 * doGoodsOperate dispatches per-line actions by numeric code: 501 gift, 502 discount, 503 price
 * change, 504 quantity reduce, 505 commission staff, 506-508 cancel, 509 charge detail, 510
 * adjust rule, 511 stop clock, 512 resume clock, 513 set quantity.
 */
public class NewOpenRoomActivity extends BaseActivity {
    /**
     * Static, so it is shared with every other class that reads it. onCreate and getActivityList
     * clear it, and getActivityList fills it with the fetched activities whose act type is 8.
     * Those activities never enter totalActList, so they never appear in the activity picker.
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
    //pre endtime 改变取消优惠的商品对象
    //正在消费的房间费用信息
    private ShowGoodsBean    preshow;
    //余额
    @BindView(R.id.tv_money)    TextView tvMoney;
    @BindView(R.id.tv_dicountamount)    TextView tvDicountamount;
    @BindView(R.id.cl_activity)   ConstraintLayout clActivity;
    @BindView(R.id.tv_activity)   TextView tvActivity;
    @BindView(R.id.tv_selectgoods)    TextView tvSelectgoods;
    @BindView(R.id.tv_placeorder) TextView tvPlaceorder;
    @BindView(R.id.tv_times) TextView tvTimes;
    //次卡
    @BindView(R.id.tv_timesgoods) TextView tvTimesgoods;
    @BindView(R.id.tv_timecharge) TextView tvTimecharge;
    @BindView(R.id.v_timecharge) View vTimecharge;
    @BindView(R.id.tv_orderremark)    TextView tvOrderremark;
    @BindView(R.id.tv_ordertime)    TextView tvOrdertime;
    @BindView(R.id.tv_roomoperate)    TextView tv_roomoperate;
    @BindView(R.id.cl_reservedetail)    ConstraintLayout clReservedetail;
    @BindView(R.id.tv_dillconsume)    TextView tvDillconsume;
    @BindView(R.id.v_mergebill)    View vMergebill;
    //预约详情
    @BindView(R.id.rv_orderdata)    RecyclerView rvOrderdata;
    //会员头像
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    //会员名
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    //卡ID
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    //积分
    @BindView(R.id.tv_point)
    TextView tvPoint;
    //会员手机号
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    //会员身份标记
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    //卡号标签
    @BindView(butterknife.R.id.text)
    RoundTextView text;
    //会员名（短，无头像时）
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
    /**
     * Created in onCreate. Foreground dispatch is switched on in onResume and off in onPause, so
     * tag reads reach onNewIntent only while the screen is in front. onDestroy nulls it.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Process-wide card reader instance. onResume attaches this screen's listener and onPause
     * detaches it, so card reads are handled only while the screen is visible.
     */
    private SwipeCardFactory swipeCardFactory = null;
    //缓存挂单商品
    private String cacheRestData = "";
    //手牌号与流水号
    private String currentHandleCode = "";
    /**
     * Set from the hand-code dialog results or from the loaded order's WaterBillCode, with null
     * stored as "". It is sent as Order.WaterBillCode and passed to the payment screen.
     */
    private String currentWaterCode = "";
    /**
     * Toolbar title. onCreate sets it for open-bill or detail mode, and changeDetailTab(int)
     * switches it between order and reservation titles.
     */
    TextView titleView;
    LinearLayout rightLayout;
    /**
     * Reused buffer for the comma-joined names of the selected activities. It is reset before each
     * rebuild so that names from an earlier selection never carry over.
     */
    private StringBuilder actBuilder = new StringBuilder();
    //房台分组
    private NewRoomRegion region;
    /**
     * 最外层的列表集合，包含购物车和订单（旧单、计次、权益）
     * <p>
     * Adapter rows; mixes goods beans with other row objects, so lookups here go by indexOf on the
     * bean instance.
     */
    private  ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Draws the goods and timed tabs from dataList. Its row callback either edits quantities and
     * flavors directly or forwards an operation code to doGoodsOperate.
     */
    private NewRoomGoodsAdapter  goodsAdapter;                              //已选的商品或活动
    //消费的商品集合(共用)
    //当前选择的商品
    //已选（开台）的所有商品(或购物车的所有商品）（包含未下单部分、网络返回的订单商品）
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();     //已经选择的所有商品
    //普通商品列表
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();         //已选的商品
    /**
     * 消费的商品集合(计时)：计时商品明细，折算商品列表、时间商品列表
     * <p>
     * Timed goods (types 3 and 7). The same ShowGoodsBean instances also appear in dataList, so a
     * replacement must update both lists.
     */
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();     //时长消费商品
    //预付记录
    //预付款
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    /**
     * 所有房费列表
     */
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;
    //子单
    private ArrayList<NewRoomOrderDetail.MergeOrderData> combineBillList = new ArrayList<>();          //可合并的单据列表

    //房间费用goods
    private ShowGoodsBean roomGoods;
    /**
     * The single subtotal row. changeDetail and getAdvanceChargeList append it as the last element
     * of dataList, and updateDetailTotal rewrites its title and amount for the active tab.
     */
    private NewRoomRestOrder.ItemTotalInfo itemTotalInfo = new NewRoomRestOrder.ItemTotalInfo();
    //菜品金额
    private double totalOriginalAmount;
    //消费总金额
    //开台或续台获得优惠总金额
    private double totalDiscountAmount;

    //预设订单id
    private String orderId;
    //参与活动总金额
    //打骨折的商品金额
    private double totalEnjoyActivityAmount;
    /**
     * Points granted by the selected activities, taken from the calcActivity callback and passed
     * to the payment screen as GetPoint.
     */
    private double actGetPoint;
    //满减 赠送
    private double actMinusAmount;
    // 开台时间
    //代客下
    private String openRoomTime;
    //支付方式
    //当前员工定金支付方式
    private List<SubscribePayMethod.ListBean> depositPayList;

    //总订单活动集合(下单前)
    //全部优惠活动
    private ArrayList<ActivityBean> totalActList = new ArrayList<>();       //所有活动列表
    //参与活动的集合(下单前)
    //选中优惠活动
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();    //已选的活动列表
    private MemCardBean memberInfo;
    /**
     * Only getOrderDetail sets this, to true, when it finds a timed item, and nothing here resets
     * it. consumeNow uses it to decide whether the 10-minute warning applies.
     */
    private boolean containTimeGood = false;
    /**
     * Auto pre-settlement time, read from the intent in initRoomGoods or from the loaded order's
     * advanceSettleTime. It is shown in tv_auto_advnce and passed to AutoSettleAccountsDialog.
     */
    private String preClosingDateValue;
    /**
     * Set by initialize. consumeNow measures the time since this moment before warning that timed
     * charges use the order's open time.
     */
    private long enterTime = 0L;
    //当前参选活动类型
    private int activityType = 0;
    /**
     * Shares dataList with goodsAdapter. changeDetail attaches only one of the two to lvGoods at a
     * time: this one for tabs 2 and 3, goodsAdapter for tabs 0 and 1.
     */
    private PaymentAdapter paymentAdapter;
    //显示详情界面类型 1计时商品 2储值充值 3归账 0商品信息
    //0点单 1已点
    private int detailIndex = 0;
    /**
     * Copied from RestingOrderVersion on each order load. It is sent back as RestingOrderVersion
     * in getPendingParams and as OrderVersion to the payment screen.
     */
    private int OrderVersion = 0;
    //房台信息
    // 开台选中的房间
    private NewRoomInfo roomInfo;
    //系统参数
    private SysArgumentsBean sysArgumentsBean;
    //订单详情
    private NewRoomOrderDetail roomOrderDetail;
    //是否是代客
    private int isAdvanceSettle;
    /**
     * When true, getOrderDetail empties allSelectList before adding the server items. The 9001
     * result sets it to false, and nothing here sets it back, so later reloads drop only the items
     * marked isFromRest and keep local unsaved ones.
     */
    private boolean needClearAll = true;
    //到期是否自动关灯
    private int isAutoCloseLamp;
    //到期是自动暂停
    private int isAutoStopCharge;
    /**
     * Read once in onResume and then zeroed, so the previous room list is closed and flagged for
     * refresh only on the first resume.
     */
    private int isFromRoomOrderDetail = 0;
    /**
     * The row whose staff is being edited. It is set for operation 505 before the staff picker
     * opens, used by request 7000, and cleared at the end of every onActivityResult.
     */
    private ShowGoodsBean currentGoodBean = null;// 当前选中的商品
    /**
     * Set by scanPlaceOrder. When true, a successful 9002 scan payment jumps straight back to
     * NewRoomActivity instead of refreshing this screen.
     */
    private boolean isGoBack;
    //使用时间
    private int useTime;
    //房间订单id
    private String currentOrderID;
    //预约列表
    private NewRoomOrderAdapter reservationAdapter = null;
    private ArrayList<Object> reservationList = new ArrayList<>();
    //预约单
    private NewRoomReservationOrderInfo reservationOrderInfo = null;

    //最高消费
    private double maxSpend;
    //最低消费
    private double minSpend;
    /**
     * 预付款 金额
     * <p>
     * Holds the amount from the adjust-rule dialog until the request succeeds; advanceMoney runs
     * afterwards only when this is above zero.
     */
    private double roomMoney;
    /**
     * Amount charged by the 9002 scan payment. It is taken from advancePaymentBean when one is
     * present, otherwise from the value stored by addAdvancePayment.
     */
    private double advancePayAmount;
    //计算会员价优惠金额
    private double discountAmount;
    //房台备注
    private String roomRemark;
    /**
     * Written into the ChangeType field of the hand-built 9002 request: 3 when addAdvancePayment
     * was called with type 3, otherwise 0. onActivityResult resets it afterwards.
     */
    private int advanceChangeType;
    /**
     * Room-opening operation built by initRoomGoods from the chosen charge rule. getPendingParams
     * appends it to Operates and copies its rule fields into the order, so only a new bill that
     * has a rule sends one.
     */
    private NewRoomRestOrder.NewRoomOperate roomOperate;
    /**
     * When non-null at request 9002, the scan pays the whole pending order: order type "32" with a
     * body from getPendingParams. When null, it pays a plain advance, order type "26". It is
     * cleared as soon as the body is built.
     */
    private PaymentsBean advancePaymentBean;
    /**
     * Login data read in onCreate. Its SysArguments gate price edits, member search and the
     * hand-code row.
     */
    private LoginBean loginBean;
    /**
     * Instance kept only to call updateDialogStaff when the staff picker returns.
     */
    private GeneralUtils generalUtils;
    /**
     * 会员信息
     */
    private MemCardBean currentMember;
    /**
     * Dialog to dismiss after a successful scan payment. It is set before the scan starts and
     * cleared at the end of onActivityResult.
     */
    private AddAdvancePaymentDialog advanceDialog;
    /**
     * The last dialog opened by advanceMoney, kept so onDestroy can dismiss it.
     */
    AddAdvancePaymentDialog addAdvancePaymentDialog;

    //等待输入手牌号后继续消费的商品
    List<ShowGoodsBean> launcherGoodsList;
    /**
     * These now* fields hold roomOpen's arguments while the hand-code dialog is open. launcherNow
     * reads them to resume the same order or scan payment.
     */
    AddAdvancePaymentDialog nowdialog;
    boolean nowisScanPlace;
    CommonListener nowlistener;
    boolean nowneedGoBack;
    String nowpassword;
    PaymentsBean nowpaymentBean;

    // 取回流水号和手牌号后继续结算
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The result continues a checkout that was paused for a hand or water code. Empty returned
        // codes keep the previous values, and consumeNow then runs on the goods saved in
        // launcherGoodsList. Because the launcher is registered in a field initializer,
        // registration happens before the activity starts, as the Activity Result API requires.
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
    //等待输入手牌号后继续开台的参数
    int nowmodifyType = 0;
    // 取回流水号和手牌号后继续下单（1：只改手牌号，2：只改流水号）
    ActivityResultLauncher<Intent> launcherNow = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // nowmodifyType comes from getRoomOpenNeedHandCode and the pending calls use the fields
        // saved by roomOpen. On a cancelled dialog nothing resumes.
        if (result.getResultCode() == RESULT_OK) {
            String waterCode = result.getData().getStringExtra("Watercode");
            String handCode = result.getData().getStringExtra("Handcode");
            LogUtils.f("Watercode:" + waterCode);
            LogUtils.f("Handcode:" + handCode);
            // Unless only the water code was requested (type 2), the hand code is replaced even by
            // an empty result, which clears it.
            if (nowmodifyType != 2) {
                if (!TextUtils.isEmpty(handCode)) {
                    currentHandleCode = handCode;
                } else {
                    currentHandleCode = "";
                }
                tvHandcode.setText(currentHandleCode);
            }
            // Unless only the hand code was requested (type 1), a non-empty water code replaces
            // the stored one, and an empty result keeps the old value.
            if (nowmodifyType != 1 && !TextUtils.isEmpty(waterCode)) {
                currentWaterCode = waterCode;
            }
            // Resumes whichever path roomOpen would have taken: scanning when the saved payment
            // code was "005", otherwise a direct order save.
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
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // 放出可使用预付款
        Constant.PRE_CLOSING_ADVANCE_STOPING = false;
        // NFC
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        //初始化商品选择列表
        ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        // initToolbar returns the toolbar's custom view. The title, the scan button on the right
        // and the back button are looked up inside it.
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
            // When v is a View, the user tapped a widget in a row and the switch below handles it
            // by view id. Otherwise the callback's position argument carries an operation code
            // (501 to 513) that doGoodsOperate dispatches.
            ShowGoodsBean good = data instanceof ShowGoodsBean ? (ShowGoodsBean) data : null;
            if (v instanceof View) {
                if(good != null) {
                    switch (((View) v).getId()) {
                        case R.id.iv_decrease:
                            double currentQuantity = good.getCurrentQuantity();
                            double quantity =  (currentQuantity -1);
                            // The tolerance absorbs floating-point error. Example: a quantity of 1
                            // minus 1 gives 0, which is below 0.00001, so deletion is confirmed
                            // instead of leaving a zero-quantity row.
                            if (quantity < 0.00001) {
                                NewRoomActivity.showDialog(NewOpenRoomActivity.this, R.layout.dialog_newroom, null, "确定删除该商品？", 0, 0, null, null,
                                        false, false, (dialogView, position2, data2, tag2, showType2, otherData2)-> {
                                            modifyGoodsCountMinus((ShowGoodsBean) data, 0, true);
                                        });
                            }else{
                                modifyGoodsCountMinus(good, quantity,false);
                            }
                            break;
                        case R.id.iv_increase:
                            // Goods type 8 counts in whole units and is checked against its
                            // package rules by judgeTicketGoods. Example: 2 becomes 3 only when
                            // that check passes.
                            if (good.getGoodsType() == 8) {
                                int quantity2 = (int) good.getCurrentQuantity() + 1;
                                if (GeneralUtils.judgeTicketGoods(allSelectList, good, quantity2)) {
                                    modifyGoodsCount(good, quantity2, false);
                                }
                            } else {
                                // Other goods are checked for stock before the step. Example: 2.5
                                // becomes 3.5. A negative sum would be stored as 0.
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
                            // The dialog returns the edited copy and the original row. Only the
                            // flavor list is copied back. modifyGoodsPrice with isModify 0 then
                            // lets CalcProductPrice reprice the original row for the current
                            // member.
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
                doGoodsOperate(position, good, tag);
            }
        });
        // Detail mode starts on the goods tab with goodsAdapter. changeDetail swaps adapters when
        // the tab changes.
        lvGoods.setAdapter(goodsAdapter);
        //初始化支付列表
        paymentAdapter = new PaymentAdapter(NewOpenRoomActivity.this, dataList, R.layout.item_roomdillopenpayment);

        // Clears the static lists shared with the pickers and the payment screen, so no selection
        // from another screen shows up here.
        RoomOpenActivity.allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        Intent intent = getIntent();
        if(intent != null) {
            // ActivityType 0 is a new bill and 1 is an existing order. The room info, charge rules
            // and member come from the starting intent in both modes.
            activityType = intent.getIntExtra("ActivityType", 0);
            isFromRoomOrderDetail = intent.getIntExtra("IsFromRoomOrderDetail", 0);
            roomInfo = intent.getParcelableExtra("RoomInfo");
            openRoomTime = intent.getStringExtra("OpenRoomTime");
            LogUtils.f("openRoomTime:"+ openRoomTime);
            LogUtils.f("activityType:"+ activityType);
            roomChargeRuleList = intent.getParcelableArrayListExtra("RoomChargeRuleList");
            // Payment methods offered in the advance-payment dialogs across this screen.
            depositPayList = GeneralUtils.dealAdvanceRebackPayments(this, true, 1);
            currentMember = (MemCardBean) intent.getSerializableExtra("MemberInfo");
            // Only a new bill seeds the timed room item from the intent. For an existing order the
            // items come from getOrderDetail.
            if(activityType == 0) {//开单
                initRoomGoods(intent);
            }
        }
        LogUtils.f(String.valueOf("roomInfo:" + (roomInfo == null)));
        // The region fetch fills roomInfo's area name and the region passed to the charge-rule and
        // auto-settle dialogs.
        if(roomInfo != null) {
            getRoomRegion(roomInfo.getAreaId());
        }
        // Called even with no member, so that the member panel is hidden, prices are computed and
        // the activity list is loaded.
        setMemberInfo(currentMember, false);
        if(activityType == 1) {//订单详情
            titleView.setText("订单详情");
            // The order/reservation tab bar appears only when the room carries at least one
            // reservation.
            if(roomInfo != null && roomInfo.getReservationOrderList() != null && roomInfo.getReservationOrderList().size() > 0){
                clDetailtab.setVisibility(View.VISIBLE);
            }
            currentOrderID = intent.getStringExtra("OrderID");
            // With no listener, a successful load refreshes the current tab and a failed load
            // returns to the room list.
            getOrderDetail(currentOrderID, true, null);
            getAdvanceChargeList(intent.getStringExtra("BillCode"), false);
        } else {//开单
            titleView.setText(roomNameText + "开单");
            // When the bill is converted from a reservation, its advance payments and member are
            // loaded, and getPendingParams later sends its Id as ReservationOrderID.
            reservationOrderInfo = (NewRoomReservationOrderInfo) intent.getSerializableExtra("ReservationOrderInfo");
            if(reservationOrderInfo != null) {//如果是预约单转换来的订单，需要加载预约单里的预付款
                if(reservationOrderInfo.BillCode != null) {
                    getAdvanceChargeList(reservationOrderInfo.BillCode, false);
                }
                if(reservationOrderInfo.IsMem == 1) {//会员直接加载会员信息
                    exactSearch(reservationOrderInfo.CardId);
                }
            }
        }
        loginBean =  NewNakeApplication.getInstance().getLoginInfo();
        if(loginBean!=null) {
            sysArgumentsBean = loginBean.getSysArguments();
            // The hand-code row stays visible only when IsConsumeInputHandleCode is 1, the same
            // setting that makes getRoomOpenNeedHandCode ask for a code.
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
                // judgeAdvancePayments(false) blocks switching the member while member-linked
                // advances or count goods remain. Otherwise the scan runs with request code 1000
                // (2*500), and its result feeds exactSearch.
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
                    // Member search is offered only when IsForbidInputCardID is 0. The chosen card
                    // returns under request code 2000.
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
        // The count-goods entry stays visible, and setMemberInfo later shows the member's
        // remaining count on it.
        tvTimes.setVisibility(View.GONE);
        tvTimesgoods.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Foreground dispatch routes NFC tags here. The card is read with the login's M1 type, and
        // a non-empty result is used as a member search key.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSucess, String result, int type, String strType) {
                if (isSucess && !TextUtils.isEmpty(result)) {
                    exactSearch(result);
                }
            }
        });
    }

    /**
     * Loads the room's area by id. On success it stores the region and copies its name into
     * roomInfo. On failure it only shows the message.
     */
    private void getRoomRegion(String id) {
        LogUtils.f("NetClient.getJavaServerAddr() + InterfaceMethods.GetRoomRegionGet_Java:" + NetClient.getJavaServerAddr() + "room/area/get");
        LogUtils.f("getRoomRegion:" + id);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "room/area/get", map, new NetClient.ResultCallback<BaseResult<NewRoomRegion, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<NewRoomRegion, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    region = result.getData();
                    if (roomInfo != null) {
                        roomInfo.setAreaName(region.getAreaName());
                    }
                    LogUtils.f("region:" + new Gson().toJson(region));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the server lock that consume takes with lockDill(true) before leaving for
        // payment, so returning here unlocks the order again.
        lockDill(false);
        nfcManager_.enableForegroundDispatch(this);
        // A failed card read restarts checking, so the reader keeps polling until a card is read
        // or the screen pauses.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSucess, String result, int type, String strType) {
                if (isSucess)
                    exactSearch(result);
                else
                    swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
        // Runs only on the first resume after being opened from a room order detail. It asks the
        // application to close a NewRoomActivity and flags the returned instance, if there is one,
        // for refresh.
        if (isFromRoomOrderDetail == 1) {
            isFromRoomOrderDetail = 0;
            Activity oldAct = NewNakeApplication.getInstance().closeActivity(NewRoomActivity.class, 1);
            if (oldAct instanceof NewRoomActivity) {
                ((NewRoomActivity) oldAct).needRefresh = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: NFC dispatch and card polling stop while the screen is hidden.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        // The shared static selection lists are emptied so they do not leak into the next screen.
        nfcManager_ = null;
        RoomOpenActivity.allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        // Only the dialog opened by advanceMoney is tracked here. Dialogs created inside onClick
        // are local and not dismissed.
        if (addAdvancePaymentDialog != null){
            addAdvancePaymentDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A new bill counts as changed when any goods or timed item is listed. A saved bill counts
        // as changed when the JSON of allSelectList differs from cacheRestData, which holds only
        // the server-sourced items, so any unsaved local item also counts as a change.
        boolean hasChange = false;
        String msg = null;
        if (roomOrderDetail == null) {
            if (goodsList.size() > 0) {
                hasChange = true;
            }
            if (!hasChange && timeGoodsList.size() > 0) {
                hasChange = true;
            }
            LogUtils.f("hasError:" + hasChange);
            if (hasChange) {
                msg = "当前消费未挂单，返回会清空内容，确认继续执行返回？";
            }
        } else {
            String currentData = GeneralUtils.getGsonUtil().toJson(allSelectList);
            if (currentData != null && (cacheRestData == null || !currentData.equals(cacheRestData))) {
                hasChange = true;
                msg = "当前消费挂单数据有调整，返回会还原调整数据，确认继续执行返回？";
            }
        }

        if (hasChange) {
            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, msg, 0, 0, null, null, false, false, (dlg, code, toplevel, name, paypsd, paylastprice) -> finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case needs RESULT_OK and non-null data. The three per-request fields at the end
        // are reset whatever the outcome.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // The scanned text is used as a member search key.
                case 1000:
                    String qrResult = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(qrResult)) {
                        showLoading();
                        exactSearch(qrResult);
                    }
                    break;
                // A member chosen in SearchVipActivity replaces the current one. A null extra
                // clears it.
                case 2000:
                    MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(memCardBean, false);
                    break;
                // RoomCountActivity returns the full count-goods selection in the shared list.
                // Existing type 4 and 8 rows that come back as the same instance are kept, new
                // instances are appended, and rows that did not come back are removed. Example:
                // with rows A and B, a return of A and new C keeps A, adds C and drops B.
                case 3000:
                    List<ShowGoodsBean> list = RoomOpenActivity.allSelectList;
                    {
                        List<ShowGoodsBean> selectRestList = new ArrayList<>();
                        for (ShowGoodsBean goodsBean : goodsList) {
                            if (goodsBean.getGoodsType() == 4 || goodsBean.getGoodsType() == 8) {
                                selectRestList.add(goodsBean);
                            }
                        }
                        goodsList.clear();
                        for (ShowGoodsBean selectGoods : list) {
                            boolean hasAdd = true;
                            for (ShowGoodsBean goodsBean : selectRestList) {
                                if (selectGoods == goodsBean) {
                                    selectRestList.remove(goodsBean);
                                    hasAdd = false;
                                    break;
                                }
                            }
                            if (hasAdd) {
                                allSelectList.add(selectGoods);
                            }
                        }
                        // Count items that were not returned have been deselected.
                        allSelectList.removeAll(selectRestList);
                        // goodsList is rebuilt from allSelectList with time types 3 and 7 left
                        // out.
                        for (ShowGoodsBean goodsBean : allSelectList) {
                            if (goodsBean.getGoodsType() != 3 && goodsBean.getGoodsType() != 7) {
                                goodsList.add(goodsBean);
                            }
                        }
                        // Shows the goods tab, switching to it if another tab is active.
                        changeDetail(0, 2);
                        list.clear();
                    }
                    setCountNum();
                    break;
                // RoomProductActivity returns the whole non-type-7 selection. Matching is by GID:
                // matched rows take the returned quantity, rows missing from the return are
                // dropped, and unmatched returned rows are appended. oldDetailIndex records
                // whether new rows are goods (1), timed (3) or both (13), so the matching tab can
                // be brought forward.
                case 4000:
                    List<ShowGoodsBean> serveList = RoomOpenActivity.allSelectList;
                    if (serveList.size() > 0) {
                        // 1: new goods items, 3: new time items, 13: both
                        int oldDetailIndex = 0;
                        for (ShowGoodsBean oldGoodBean : serveList) {
                            String gid = oldGoodBean.getGID();
                            boolean hasRemove = true;
                            if (gid != null) {
                                // Only goods type 3 is looked up in timeGoodsList. Every other
                                // type is looked up in goodsList.
                                List<ShowGoodsBean> targetList = oldGoodBean.getGoodsType() == 3 ? timeGoodsList : goodsList;
                                for (ShowGoodsBean serveGoodBean : targetList) {

                                    if (serveGoodBean.getGID() != null && gid.equals(serveGoodBean.getGID())) {
                                        serveGoodBean.setCurrentQuantity(oldGoodBean.getCurrentQuantity());
                                        hasRemove = false;
                                        break;
                                    }
                                }
                            }
                            if (hasRemove) {
                                if (oldGoodBean.getGoodsType() == 3) {
                                    if (oldDetailIndex != 1) {
                                        oldDetailIndex = 3;
                                    } else {
                                        oldDetailIndex = 13;
                                    }
                                } else {
                                    if (oldDetailIndex != 3) {
                                        oldDetailIndex = 1;
                                    } else {
                                        oldDetailIndex = 13;
                                    }
                                }
                            }
                        }
                        goodsList.clear();
                        timeGoodsList.clear();

                        // The index only advances when nothing is removed, so the next element is
                        // not skipped. Type 7 room items are never removed here because the picker
                        // never receives them.
                        for (int i = 0, size = allSelectList.size(); i < size; ) {
                            ShowGoodsBean oldGoodBean = allSelectList.get(i);
                            if (oldGoodBean.getGoodsType() != 7) {
                                String gid = oldGoodBean.getGID();
                                boolean hasRemove = true;
                                if (gid != null) {
                                    for (ShowGoodsBean serveGoodBean : serveList) {
                                        if (serveGoodBean.getGID() != null && gid.equals(serveGoodBean.getGID())) {
                                            hasRemove = false;
                                            // Matched entries leave serveList, so after this loop
                                            // it holds only rows that are new to this screen.
                                            serveList.remove(serveGoodBean);
                                            break;
                                        }
                                    }
                                }
                                if (hasRemove) {
                                    --size;
                                    allSelectList.remove(i);
                                    continue;
                                }
                            }
                            ++i;
                        }

                        if (serveList.size() > 0) {
                            allSelectList.addAll(serveList);
                        }
                        // The sub-lists are rebuilt from scratch: types 3 and 7 go to the timed
                        // list and all other types go to goodsList.
                        for (ShowGoodsBean showGoodsBean : allSelectList) {
                            int type = showGoodsBean.getGoodsType();
                            if (type == 3 || type == 7)
                                timeGoodsList.add(showGoodsBean);
                            else
                                goodsList.add(showGoodsBean);
                        }
                        calcSelectedGoodsPrice(true, true);

                        boolean needRefresh = false;
                        // New goods bring the goods tab forward and new timed items bring the
                        // timed tab forward. Mixed additions (13) or no additions only refresh the
                        // current tab.
                        switch (oldDetailIndex) {
                            case 1:
                                if (detailIndex != 0) {
                                    needRefresh = true;
                                    changeDetail(0, 0);
                                }
                                break;
                            case 3:
                                if (detailIndex != 1) {
                                    needRefresh = true;
                                    changeDetail(1, 0);
                                }
                                break;
                        }

                        if (!needRefresh)
                            changeDetail(detailIndex, 2);
                        serveList.clear();
                    } else {
                        // An empty return means everything was deselected. All rows are removed
                        // except count goods (type 4), room items (type 7) and rows loaded from
                        // the saved order.
                        for (int i = 0, size = allSelectList.size(); i < size; ) {
                            ShowGoodsBean gb = allSelectList.get(i);
                            int type = gb.getGoodsType();
                            if (type == 4 || type == 7 || gb.isFromRest()) {
                                ++i;
                                continue;
                            }
                            --size;
                            allSelectList.remove(i);
                            if (gb.getGoodsType() == 3) {
                                timeGoodsList.remove(gb);
                            } else {
                                goodsList.remove(gb);
                            }
                            if (detailIndex == 0 || detailIndex == 1) {
                                changeDetail(detailIndex, 2);
                            }
                        }
                    }
                    break;
                // The chosen activities replace the selection, and the label lists their names or
                // a prompt when none was chosen. calcActivity runs with reloadInfo false so it
                // does not overwrite this label.
                case 6000:
                    selectedActList.clear();
                    CommonUtils.resetStringBuilder(actBuilder);
                    List<ActivityBean> list2 = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (list2 != null && list2.size() > 0) {
                        for (int i = 0, size2 = list2.size(); i < size2; i++) {
                            ActivityBean bean = list2.get(i);
                            selectedActList.add(bean);
                            actBuilder.append(bean.getActName());
                            if (i != size2 - 1) {
                                actBuilder.append(",");
                            }
                        }
                    } else {
                        actBuilder.append("请选择优惠活动");
                    }
                    tvActivity.setText(actBuilder.toString());
                    calcActivity(false, 0, null);
                    break;
                // Returns from NewRoomActivity, which doRoomOperate(1) opens. For a saved order,
                // it offers the advance payment and reloads while keeping unsaved local items. For
                // a new bill, it seeds a fresh room item unless IsUseOldRule is 1.
                case 9001:
                    NewRoomInfo roomInfo = (NewRoomInfo) data.getParcelableExtra("RoomInfo");
                    roomMoney = data.getDoubleExtra("Money", 0);
                    if (roomInfo != null) {
                        this.roomInfo = roomInfo;
                        if (roomInfo != null) {
                            getRoomRegion(roomInfo.getAreaId());
                        }
                        initialize(true);
                        if (currentOrderID != null) {
                            if (roomMoney > 0) {
                                advanceMoney();
                            }
                            needClearAll = false;
                            getOrderDetail(currentOrderID, true, null);
                        } else {
                            int useOldRule = data.getIntExtra("IsUseOldRule", 0);
                            if (useOldRule != 1) {
                                initRoomGoods(data);
                                changeDetail(detailIndex, 2);
                            } else {
                                if (roomMoney > 0) {
                                    advanceMoney();
                                }
                            }
                        }
                    }
                    break;
                // After merging bills, the order and its advance payments are reloaded. With no
                // saved order both IDs are null.
                case 9000:
                    String orderID;
                    String mempayID;
                    if (roomOrderDetail != null) {
                        orderID = roomOrderDetail.OrderID;
                        mempayID = roomOrderDetail.BillCode;
                    } else {
                        orderID = null;
                        mempayID = null;
                    }
                    getOrderDetail(orderID, true, null);
                    getAdvanceChargeList(mempayID, false);

                    break;

                // A payment code rejected by linePaycodePass stops here. Order type "32" sends the
                // full pending order with its payment, and "26" sends only an advance whose JSON
                // is built by hand with payment code "005".
                case 9002:
                    String qrCode = data.getStringExtra("scan_result");
                    if (!GeneralUtils.linePaycodePass(false, qrCode)) {
                        return;
                    }
                    AddAdvancePaymentDialog currentDialog = advanceDialog;
                    showLoading();
                    final String orderType = advancePaymentBean != null ? "32" : "26";
                    if (advancePaymentBean != null) {
                        advancePayAmount = advancePaymentBean.getPayAmount();
                    }
                    LogUtils.f("9002  advancePayAmount：" + advancePayAmount);
                    OnLinePayUtil payUtil = new OnLinePayUtil();
                    payUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void paySuccess(String paycode, PrintBean printbean) {
                            // When going back, loading is not hidden here because the screen is
                            // left.
                            if (isGoBack) {
                                Activity oldAct = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                                if (oldAct instanceof NewRoomActivity) {
                                    ((NewRoomActivity) oldAct).needRefresh = true;
                                }
                            } else {
                                hideLoading();
                                if (currentDialog != null) {
                                    currentDialog.dismiss();
                                }
                                // "32" creates or updates the order, so it is reloaded through the
                                // ID in the print result before the advance list is refreshed.
                                if (orderType.equals("32")) {
                                    getOrderDetail(printbean.getOrderID(), true, (obj, result, msg, vipList, couponsMoney, printBeanD) -> {
                                        if (roomOrderDetail != null) {
                                            getAdvanceChargeList(roomOrderDetail.BillCode, true);

                                        }

                                    });
                                } else {
                                    ToastUtil.show("添加预付款成功");
                                    String memBilid = roomOrderDetail != null ? roomOrderDetail.BillCode : null;
                                    getAdvanceChargeList(memBilid, true);

                                }

                            }

                        }

                        @Override
                        public void payFail() {
                            hideLoading();
                        }

                        @Override
                        public void payCheckNow(String paycode2) {

                        }
                    });
                    String memberId = currentMember != null ? currentMember.getId() : "";
                    LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                    String shopId = loginInfo != null ? loginInfo.getShopID() : "";
                    String params;
                    if (advancePaymentBean != null) {
                        params = new Gson().toJson(getPendingParams(advancePaymentBean));
                        advancePaymentBean = null;
                    } else {
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, and %.2f rounds the amount to two places. Example: 88.5 is
                        // written as "PayAmount":88.50.
                        params = String.format(Locale.US, "{\"Order\":{\"HangingOrderID\":\"%s\",\"ShopID\":\"%s\",\"MemID\":\"%s\"},\"Payments\":[{\"PaymentCode\":\"%s\",\"PayAmount\":%.2f,\"ChangeType\":%d}],\"MemID\":\"%s\"}",
                                (roomOrderDetail != null ? roomOrderDetail.OrderID : ""), shopId, memberId, "005", advancePayAmount, advanceChangeType, memberId);
                    }
                    payUtil.createTempOrderAndPayNow(true, orderType, params, 1, "", qrCode, advancePayAmount, memberId);
                    break;
                // The staff list is pushed to the open dialog and, when operation 505 started the
                // picker, stored on that row.
                case 7000:
                    ArrayList selectListStaff = (ArrayList) data.getSerializableExtra("StaffList");
                    generalUtils.updateDialogStaff(selectListStaff);
                    if (currentGoodBean != null) {
                        currentGoodBean.setSelectedStaff(selectListStaff);
                    }
                    break;
                default:
                    break;
            }
        }
        // These fields belong to a single request, so they are cleared even when the result was
        // cancelled or unrelated.
        currentGoodBean = null;
        advanceDialog = null;
        advanceChangeType = 0;
    }

    @OnClick({R.id.tv_goodsinfo
            , R.id.tv_timecharge, R.id.tv_advancecharge, R.id.tv_timesgoods,
            R.id.tv_placeorder, R.id.tv_selectgoods, R.id.tv_mergebill, R.id.tv_reservedetail, R.id.tv_orderdetail, R.id.tv_orderremark

            , R.id.iv_activity
            , R.id.tv_activity
            , R.id.tv_openorder, R.id.tv_roomoperate, R.id.tv_dillconsume, R.id.del, R.id.tv_set_auto_advnce,R.id.tv_pre_closing_advance,R.id.tv_add_advnce_money})
    public void onClick(View v) {
        // Every button first hides the soft keyboard.
        hintKeyBoard();
        switch (v.getId()) {
            // The label decides the direction, and getOrderDetail sets it from the order status.
            // Pre-settlement is refused while any timed item has no OrderDetailID.
            case R.id.tv_pre_closing_advance://预结账 / 取消预结账
                CharSequence s = tv_pre_closing_advance.getText();
                if(s.equals("预结账")){
                    if(isTimeGoodsNewAdd()){
                        ToastUtil.show("有计时商品未下单,请先下单再预结账");
                    }else{
                        new MaterialDialog.Builder(this)
                                .title("预结账后将不再继续计时，确认预结账吗？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    advanceSettle();
                                })
                                .show();

                    }
                }else{
                    new MaterialDialog.Builder(this)
                            .title("确认取消预结账继续计时吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                cancelAdvanceSettle();
                            })
                            .show();
                }
                break;
            // Adds an advance payment. Each goods entry the dialog marks with non-null isSelected
            // is copied into a new object with isSelected cleared, so the dialog's own objects
            // stay untouched, and the dialog's code becomes the advance type.
            case R.id.tv_add_advnce_money:
                AddAdvancePaymentDialog addAdvancePaymentDialog = new AddAdvancePaymentDialog(this, R.style.Dialog);
                addAdvancePaymentDialog.showDialog(0, 0, depositPayList, allSelectList, currentMember, false, false, (dialog, code, amountData, configData, goodsData, remarkData) -> {

                    List<AdvanceChargeLogBean.AdvanceChargeGoods> currentList = null;
                    if (goodsData instanceof List) {
                        List<AdvanceChargeLogBean.AdvanceChargeGoods> cacheList = (List) goodsData;
                        if (cacheList.size() > 0) {
                            currentList = new ArrayList<>();
                            for (int i = 0; i < cacheList.size(); i++) {
                                AdvanceChargeLogBean.AdvanceChargeGoods old = cacheList.get(i);
                                if (old.isSelected != null) {
                                    AdvanceChargeLogBean.AdvanceChargeGoods now = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                    CommonUtils.copyFields(old, now, 0, false);
                                    now.isSelected = null;
                                    currentList.add(now);
                                }
                            }
                        }
                    }

                    String orderID = null;
                    String billCode = null;
                    if (roomOrderDetail != null) {
                        orderID = roomOrderDetail.OrderID;
                        billCode = roomOrderDetail.BillCode;
                    }
                    String msg = null;
                    if (remarkData instanceof String) {
                        msg = (String) remarkData;
                    }
                    PaymentConfigBean paymentConfigBean = (PaymentConfigBean) configData;
                    PaymentsBean paymentsBean = new PaymentsBean();
                    paymentsBean.setPaymentCode(paymentConfigBean.getCode());
                    paymentsBean.setType(3);
                    Double amount = (Double) amountData;
                    paymentsBean.setPayAmount(amount);
                    addAdvancePayment(orderID, billCode, (AddAdvancePaymentDialog) dialog, code, amount, paymentsBean, currentList, msg, false);


                });
                break;
            // Without a saved order the room is opened first and its detail loaded, and the time
            // and amount are applied only if that load reports code 1. With a saved order they are
            // applied directly.
            case R.id.tv_set_auto_advnce:
                AutoSettleAccountsDialog autoSettleAccountsDialog = new AutoSettleAccountsDialog(this, R.style.dialog);

                autoSettleAccountsDialog.showDialog(getSupportFragmentManager(), roomOrderDetail, orderId, preClosingDateValue,preshow, region, currentMember, NewOpenRoomActivity.this, (money,
                                                                                                                                                                                                                                      time) -> {
                    autoSettleAccountsDialog.dismiss();

                    if (roomOrderDetail == null) {
                        roomOpen(null, null, false, null, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                            if (roomInfo != null) {
                                //开台成功后直接修改桌台状态
                                roomInfo.setRoomStatus(3);
                            }
                            String orderID = ((PrintBean) data).getOrderID();
                            if (orderID != null) {
                                getOrderDetail(orderID, true, (data1, code1, msg1, offerAmount1, requestParams1, detailMember1) -> {

                                    if (code1 == 1) {
                                        setAdvanceTime(time,money);
                                    }
                                });
                            }
                        });
                    } else {
                        setAdvanceTime(time,money);
                    }

                });
                break;
            // The member is removed only when judgeAdvancePayments(true) allows it. When count
            // goods block it, that method's own dialog does the removal after confirmation.
            case R.id.del:
                if (judgeAdvancePayments(true)) {
                    setMemberInfo(null, false);
                }
                break;
            // Quick checkout. The goods check includes merged bills through getAllGoodsList. A new
            // bill with an open time is first saved, reloaded and marked as status 3, and the same
            // member and water-code checks then run on the reloaded list.
            case R.id.tv_dillconsume://快速开单

                //已选择的商品
                List<ShowGoodsBean> selectList = getAllGoodsList();
                if (selectList.size() == 0) {
                    ToastUtil.show("订单未选择任何商品");
                    return;
                }

                if (roomOrderDetail == null && !TextUtils.isEmpty(openRoomTime)) {
                    roomOpen(null, null, false, null, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                        if (roomInfo != null) {
                            //开台成功后直接修改桌台状态
                            roomInfo.setRoomStatus(3);
                        }
                        String orderID = ((PrintBean) data).getOrderID();
                        if (orderID != null) {
                            getOrderDetail(orderID, true, (data1, code1, msg1, offerAmount1, requestParams1, detailMember1) -> {
                                //已选商品
                                List<ShowGoodsBean> oldSelectList = getAllGoodsList();
                                if (code1 == 1) {
                                    if (sysArgumentsBean != null) {
                                        if (sysArgumentsBean.getDisableSankeConsume() == 1) {//开单 传 1 要选会员
                                            if (currentMember == null) {
                                                ToastUtil.show("请选择会员");
                                                return;
                                            }
                                        }
                                        if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                                            if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                                                //开单传1要输入手牌号
                                                launcherGoodsList = oldSelectList;
                                                // The checkout pauses here, and the launcher's
                                                // result resumes it through consumeNow with the
                                                // saved list.
                                                launcher.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, 2));

                                                return;
                                            }
                                        }
                                    }

                                    consumeNow(oldSelectList);
                                }
                            });
                        }
                    });
                    return;
                }

                //判断是否必须选会员、是否必须输入手牌号
                if (sysArgumentsBean != null) {
                    // DisableSankeConsume 1 requires a member before checkout.
                    if (sysArgumentsBean.getDisableSankeConsume() == 1) {//开单 传 1 要选会员
                        if (currentMember == null) {
                            ToastUtil.show("请选择会员");
                            return;
                        }
                    }
                    if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                        if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                            //开单传1要输入手牌号
                            launcherGoodsList = selectList;
                            // Request type 2 asks only for the water code. The checkout resumes in
                            // the launcher callback.
                            launcher.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, 2));
                            return;
                        }
                    }
                }
                consumeNow(selectList);
                break;
            // With no listener, a successful save shows a toast and returns to the room list.
            case R.id.tv_placeorder://开台下单
                roomOpen(null, null, false, null, null);
                break;
            case R.id.tv_timesgoods://计次商品

                // Needs a member. Only the count goods (types 4 and 8) are handed to
                // RoomCountActivity, which returns under request 3000.
                if (currentMember != null) {
                    if (CommonUtils.isFasterClick(1000)) {
                        return;
                    }
                    //已选商品同步到共用集合
                    List<ShowGoodsBean> goodsList = RoomOpenActivity.allSelectList;
                    // The shared list is cleared first so the picker sees only this screen's
                    // current count goods.
                    goodsList.clear();
                    for (ShowGoodsBean selected : allSelectList
                    ) {
                        if (selected.getGoodsType() == 4 || selected.getGoodsType() == 8) {
                            goodsList.add(selected);
                        }
                    }
                    startActivityForResult(new Intent(this, RoomCountActivity.class).putExtra("memberId", currentMember.getId()), 3000);
                }
                break;
            case R.id.tv_selectgoods://商品（包厢）
                if (CommonUtils.isFasterClick(1000)) {
                    return;
                }
                // The middle button changes meaning with the tab: on the advance tab it adds a
                // payment, on the merge tab it merges bills, and otherwise it opens the product
                // picker.
                if (detailIndex == 2) {//储值充值tab页面时改为充值操作
                    new AddAdvancePaymentDialog(this, R.style.Dialog)
                            .showDialog(0, 0, depositPayList, allSelectList, currentMember, false, false,
                                    (dialog, code, amountData, configData, goodsData, remarkData) -> {

                                        List<AdvanceChargeLogBean.AdvanceChargeGoods> currentList = null;
                                        if (goodsData instanceof List) {
                                            List<AdvanceChargeLogBean.AdvanceChargeGoods> cacheList = (List) goodsData;
                                            if (cacheList.size() > 0) {
                                                currentList = new ArrayList<>();
                                                for (int i = 0; i < cacheList.size(); i++) {
                                                    AdvanceChargeLogBean.AdvanceChargeGoods old = cacheList.get(i);
                                                    if (old.isSelected != null) {
                                                        AdvanceChargeLogBean.AdvanceChargeGoods now = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                                        CommonUtils.copyFields(old, now, 0, false);
                                                        now.isSelected = null;
                                                        currentList.add(now);
                                                    }
                                                }
                                            }
                                        }

                                        String orderID = null;
                                        String billCode = null;
                                        if (roomOrderDetail != null) {
                                            orderID = roomOrderDetail.OrderID;
                                            billCode = roomOrderDetail.BillCode;
                                        }
                                        String msg = null;
                                        if (remarkData instanceof String) {
                                            msg = (String) remarkData;
                                        }
                                        PaymentConfigBean paymentConfigBean = (PaymentConfigBean) configData;
                                        PaymentsBean paymentsBean = new PaymentsBean();
                                        paymentsBean.setPaymentCode(paymentConfigBean.getCode());
                                        paymentsBean.setType(3);
                                        Double amount = (Double) amountData;
                                        paymentsBean.setPayAmount(amount);
                                        addAdvancePayment(orderID, billCode, (AddAdvancePaymentDialog) dialog, code, amount, paymentsBean, currentList, msg, false);

                                    });
                    return;
                }
                if (detailIndex == 3) {//归账
                    doRoomOperate(4, null);
                    return;
                }

                // Every selected row except type 7 room items goes to RoomProductActivity, whose
                // result under 4000 is matched back by GID.
                List<ShowGoodsBean> allSelectList2 = RoomOpenActivity.allSelectList;
                allSelectList2.clear();
                for (ShowGoodsBean selected : allSelectList) {
                    if (selected.getGoodsType() != 7) {
                        allSelectList2.add(selected);
                    }
                }
                startActivityForResult(new Intent(this, RoomProductActivity.class).putExtra("memberInfo", currentMember), 4000);
                break;
            case R.id.tv_mergebill://归账
                changeDetail(3, 0);
                break;
            case R.id.tv_openorder:
                doRoomOperate(3, null);
                break;
            case R.id.tv_timecharge://计时（非包厢）
                changeDetail(1, 0);
                break;
            case R.id.tv_goodsinfo://商品信息（非包厢）
                changeDetail(0, 0);
                break;
            case R.id.tv_advancecharge://储值充值（非包厢）
                changeDetail(2, 0);
                break;
            case R.id.tv_orderdetail://订单详情
                changeDetailTab(0);
                break;
            case R.id.tv_reservedetail://预定信息
                changeDetailTab(1);
                break;
            // The remark is kept only locally until getPendingParams sends it as RoomRemark with
            // the next save.
            case R.id.tv_orderremark://订单备注
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom_remark, null, null, 1, 0, roomRemark, null, false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                    if (msg instanceof String) {
                        roomRemark = (String) msg;
                    }
                });
                break;
            // The dialog's result code goes straight to doRoomOperate. In open-bill mode the
            // dialog opens only when a room is known.
            case R.id.tv_roomoperate://快捷操作
                if (activityType != 1) {
                    if (roomInfo != null) {
                        new NewRoomOperateDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(roomOrderDetail != null, 0, 0, 0, roomInfo.getRoomStatus(), false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                            doRoomOperate(code, msg);
                        });
                    }
                } else {
                    new NewRoomOperateDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(roomOrderDetail != null, 0, 0, 0, roomInfo.getRoomStatus(), false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                        doRoomOperate(code, msg);
                    });
                }
                break;
            // The picker needs at least one activity. It receives the member, the amount eligible
            // for activities and the current picks, and returns under 6000.
            case R.id.iv_activity:
            case R.id.tv_activity: {
                if (totalActList.size() == 0) {
                    ToastUtil.show("暂无优惠活动");
                    return;
                }

                if (CommonUtils.isFasterClick(1000)) {
                    return;
                }
                Intent intent = new Intent(this, ChooseOfferActivity.class);
                intent.putExtra("memberId", currentMember == null ? "" : currentMember.getId());
                intent.putExtra("ConsumeAmount", totalEnjoyActivityAmount);
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 6000);

                break;
            }
        }
    }

    //是否有未下单的计时商品（新加的）
    private boolean isTimeGoodsNewAdd() {
        // Returns true when any timed item lacks an OrderDetailID, which the pre-settle toast
        // treats as not yet ordered.
        boolean summit = false;
        if(timeGoodsList!=null&&timeGoodsList.size()>0){
            for (ShowGoodsBean goodsBean:timeGoodsList
                 ) {
                LogUtils.f("goodsBean:"+goodsBean.getGoodsName());
                LogUtils.f("goodsBean:getOrderDetailID:"+goodsBean.getOrderDetailID());
                if(TextUtils.isEmpty(goodsBean.getOrderDetailID())){
                    summit = true;
                }
            }
        }
        return summit;
    }

    /**
     * 解除预结账
     */
    private void cancelAdvanceSettle() {
        // Uses the orderId field set by getOrderDetail. On success the order is reloaded, which
        // flips the button label back to "预结账".
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/cancel_advance_settle", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                getOrderDetail(orderId, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 预结账
     */
    private void advanceSettle() {
        // On success the order is reloaded. Status 20 then turns the button into "继续消费" and sets
        // Constant.PRE_CLOSING_ADVANCE_STOPING.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/advance_settle", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                getOrderDetail(orderId, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Only with camera permission granted are the arguments stored for the 9002 result and the
     * scanner opened. When permission is refused nothing is stored.
     */
    private void scanPlaceOrder(PaymentsBean paymentsBean, String password, boolean goBack, AddAdvancePaymentDialog advancePaymentDialog) {
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描付款码快速收款", isGranted -> {
            if (isGranted) {
                isGoBack = goBack;
                advanceDialog = advancePaymentDialog;
                advancePaymentBean = paymentsBean;
                LogUtils.f("  start scan code pay  ui");
                startActivityForResult(new Intent(NewOpenRoomActivity.this, FullScreenScanActivity.class), 9002);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Saves or scans for the current bill. When a hand or water code is missing, the call is
     * parked in the now* fields and resumed by launcherNow. Otherwise a non-scan payment saves
     * directly and a "005" payment goes to the scanner.
     */
    private void roomOpen(PaymentsBean paymentsBean, String password, boolean goBack, AddAdvancePaymentDialog advancePaymentDialog, CommonListener listener) {

        // Only payment code "005" needs a scan. A null payment means a save without payment.
        boolean needScan = paymentsBean != null && paymentsBean.getPaymentCode() != null && paymentsBean.getPaymentCode().equals("005");
        int code = getRoomOpenNeedHandCode();
        if (code != 0) {//需要输入手牌号，保存参数待输入后继续
            nowmodifyType = code;
            nowisScanPlace = needScan;
            nowpaymentBean = paymentsBean;
            nowpassword = password;
            nowneedGoBack = goBack;
            nowdialog = advancePaymentDialog;
            nowlistener = listener;
            launcherNow.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, code));
            return;
        }
        if (!needScan) {
            placeOrder(getPendingParams(paymentsBean), listener);
            return;
        }
        scanPlaceOrder(paymentsBean, password, goBack, advancePaymentDialog);
    }

    /**
     * Refreshes the room header and restarts the timer that consumeNow checks.
     */
    private void initialize(boolean fg) {
        setRoomInfo();
        enterTime = System.currentTimeMillis();

    }

    /**
     * Opens the advance dialog preset with roomMoney. Goods entries are copied as in onClick. A
     * new agent-opened bill checks the order status before paying, and every other case goes
     * through addAdvancePayment with type 3.
     */
    private void advanceMoney() {
        addAdvancePaymentDialog = new AddAdvancePaymentDialog(this, R.style.Dialog);
        addAdvancePaymentDialog.showDialog(roomMoney, 0, 0, depositPayList, allSelectList, currentMember, false, false, (advanceDialog, payType, payAmountObj, payConfigObj, selectedGoodsObj, passwordObj) -> {
            //选择的商品
            List<AdvanceChargeLogBean.AdvanceChargeGoods> selectedAdvanceGoods = null;
            if (selectedGoodsObj instanceof List) {
                List temp = (List) selectedGoodsObj;
                if (temp.size() > 0) {
                    selectedAdvanceGoods = new ArrayList<>();
                    for (int i = 0; i < temp.size(); i++) {
                        AdvanceChargeLogBean.AdvanceChargeGoods advanceGoods = (AdvanceChargeLogBean.AdvanceChargeGoods) temp.get(i);
                        if (advanceGoods.isSelected != null) {
                            //这里要new 一个
                            AdvanceChargeLogBean.AdvanceChargeGoods advanceChargeGoods1 = new AdvanceChargeLogBean.AdvanceChargeGoods();
                            CommonUtils.copyFields(advanceGoods, advanceChargeGoods1, 0, false);
                            advanceChargeGoods1.isSelected = null;
                            selectedAdvanceGoods.add(advanceChargeGoods1);
                        }
                    }
                }
            }
            String orderId = null;
            String billCode = null;
            if (roomOrderDetail != null) {
                orderId = roomOrderDetail.OrderID;
                billCode = roomOrderDetail.BillCode;
            }
            String password = null;
            if (passwordObj instanceof String) {
                password = (String) passwordObj;
            }
            PaymentConfigBean payMethod = (PaymentConfigBean) payConfigObj;
            PaymentsBean payments = new PaymentsBean();
            payments.setPaymentCode(payMethod.getCode());
            payments.setType(3);
            Double payAmount = (Double) payAmountObj;
            payments.setPayAmount(payAmount);

            // Applies when there is no saved order, IsAdvanceSettle is 1 and an open time is set.
            if (roomOrderDetail == null && isAdvanceSettle == 1 && !TextUtils.isEmpty(openRoomTime)) {//代客开台
                openRoomStatus((AddAdvancePaymentDialog) advanceDialog, payAmount, payments, password);
            } else {
                addAdvancePayment(orderId, billCode, (AddAdvancePaymentDialog) advanceDialog, 3, payAmount, payments, selectedAdvanceGoods, password, false);
            }

        });
    }

    /**
     * 查询订单状态
     */
    private void openRoomStatus(AddAdvancePaymentDialog finalAddAdvancePaymentDialog, double payAmount, PaymentsBean payments, String password) {
        // Sends the pending order to order_status. Status 0 adds the advance normally. Any other
        // status shows a tips dialog, and confirming it adds the advance with openOrder true,
        // which afterwards returns to the room list.
        NewRoomRestOrder postData = getPendingParams(payments);//上传的数据
        Gson gson = new Gson();
        String json = gson.toJson(postData);
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/order_status", json, new NetClient.ResultCallback<BaseResult<RoomOpenOrderStatus, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RoomOpenOrderStatus, String, String> baseResult) {
                hideLoading();
                if (baseResult != null) {
                    RoomOpenOrderStatus data = baseResult.getData();
                    if (data != null) {
                        if (data.getStatus() == 0) {//可以正常下订单
                            addAdvancePayment(null, null, finalAddAdvancePaymentDialog, 3, payAmount, payments, null, password, false);
                        } else {//有未下单的订单
                            OpenRoomOrderStatusTipsDialog dialog = OpenRoomOrderStatusTipsDialog.newInstance();
                            dialog.setOnOpenRoomOrderStatusTipsDialogListener(() -> {
                                addAdvancePayment(null, null, finalAddAdvancePaymentDialog, 3, payAmount, payments, null, password, true);
                            });
                            dialog.show(getSupportFragmentManager(), "OpenRoomOrderStatusTipsDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }


//房间信息

    /**
     * 根据model 处理开房需要录入搭台编号等信息
     */
    private int getRoomOpenNeedHandCode() {
        // Returns 0 when nothing is needed, 1 for the hand code, 2 for the water code and 3 for
        // both. Example: hand code required and empty, water code required and the order has none,
        // gives 1 and then 3. Without a room it shows a toast and returns 0.
        if (roomInfo == null) {
            String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
            ToastUtil.show("没有选择" + roomNameTag + "，不可开" + roomNameTag);
            return 0;
        }
        int modifyType = 0;//处理标志 1、搭台编号 2、流水单号 3、搭台编号和流水单号
        if (sysArgumentsBean != null) {
            if (sysArgumentsBean.getIsConsumeInputHandleCode() == 1) {
                if (currentHandleCode == null || currentHandleCode.length() == 0) {
                    modifyType = 1;//需要录入搭台编号
                }
            }
            LogUtils.f("sysArgumentsBean.getIsConsumeInputHandleCode():" + sysArgumentsBean.getIsConsumeInputHandleCode());
            LogUtils.f("sysArgumentsBean.getIsConsumeInputWaterBillCode():" + sysArgumentsBean.getIsConsumeInputWaterBillCode());
            LogUtils.f("modifyType:" + modifyType);
            // 流水号录入
            if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                // The water code is asked for only when no saved order carries one yet.
                if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                    if (modifyType == 1) {//搭台编号
                        modifyType = 3;
                    } else {
                        modifyType = 2;//流水号
                    }
                }
            }
        }
        return modifyType;
    }

    //商品相关信息
    private void initRoomGoods(Intent intent) {
        // Drops the previous room item first, so a re-seed after request 9001 does not leave two
        // room charges.
        if (roomGoods != null) {
            allSelectList.remove(roomGoods);
            timeGoodsList.remove(roomGoods);
        }
        roomGoods = null;
        roomOperate = null;

        // These settings come from the opening screen or the 9001 result and are sent later by
        // getPendingParams.
        useTime = intent.getIntExtra("UseTime", 0);
        isAdvanceSettle = intent.getIntExtra("IsAdvanceSettle", 0);
        isAutoStopCharge = intent.getIntExtra("AutoStopCharge", 0);
        isAutoCloseLamp = intent.getIntExtra("AutoCloseLamp", 0);
        roomMoney = intent.getDoubleExtra("Money", 0);
        preClosingDateValue = intent.getStringExtra("PreClosingDateValue");

        roomRemark = intent.getStringExtra("RoomRemark");
        // The auto pre-settlement time is shown only when a value is present and IsAdvanceSettle
        // is 1.
        if (!TextUtils.isEmpty(preClosingDateValue) && isAdvanceSettle == 1) {
            tv_auto_advnce.setVisibility(View.VISIBLE);
            tv_auto_advnce.setText("自动预结账时间：" + CommonUtils.parseDatess(preClosingDateValue));
        } else {
            tv_auto_advnce.setVisibility(View.GONE);
        }
        // A preset advance amount opens the payment dialog right away.
        if (roomMoney > 0) {
            advanceMoney();
        }


        NewRoomChargeRule newRoomChargeRule = intent.getParcelableExtra("RoomChargeRule");
        // Without a charge rule no room item or operate is created. The synthetic room item is
        // type 7 with a fresh GID and zero minutes. roomOperate gets its own GID, and preshow
        // points at the room item for the auto-settle dialog.
        if (newRoomChargeRule != null) {
            roomGoods = new ShowGoodsBean();
            timeGoodsList.add(roomGoods);//时间商品
            allSelectList.add(roomGoods);
            roomGoods.setNumber(1);
            roomGoods.setGoodsType(7);
            roomGoods.setGID(CommonUtils.getGid());
            roomGoods.setTotalMinutes("0");//总的使用分钟


            roomGoods.ChargeRuleId = newRoomChargeRule.getRuleId();
            roomGoods.ChargeRuleName = newRoomChargeRule.getRuleName();
            roomGoods.ChargeRuleVersion = newRoomChargeRule.getRevision();//版本号


            roomOperate = new NewRoomRestOrder.NewRoomOperate();//开台的数据
            if (roomInfo != null) {
                roomGoods.setGoodsID(roomInfo.getId());
                roomGoods.setGoodsName(roomInfo.getRoomName());

                roomOperate.GoodsID = roomInfo.getId();
                roomOperate.GoodsName = roomInfo.getRoomName();
            }
            roomOperate.ChargeRuleId = newRoomChargeRule.getRuleId();
            roomOperate.ChargeRuleName = newRoomChargeRule.getRuleName();
            roomOperate.ChargeRuleVersion = newRoomChargeRule.getRevision();
            roomOperate.ruleValue = newRoomChargeRule;
            roomOperate.GID = CommonUtils.getGid();
            preshow = roomGoods;
        }

    }

    /**
     * A saved order shows its creation time, and a new bill shows openRoomTime or, when that is
     * empty, the current time.
     */
    private void setRoomInfo() {
        Date curDate = new Date(System.currentTimeMillis());
        //判断是否存在数据
        if (roomOrderDetail != null) {
            String date = roomOrderDetail.CreateTime + "";
            if (date != null) {
                date = DateUtils.getDate(true, date);
                if (date.length() >= 19) {
                    // A 19-character "yyyy-MM-dd HH:mm:ss" value is cut to its first 16
                    // characters, dropping ":ss".
                    date = date.substring(0, 16); // yyyy-MM-dd HH:mm
                }
                tvOrdertime.setText("开台时间：" + date);
            }
        } else {
            if (TextUtils.isEmpty(openRoomTime)) {
                tvOrdertime.setText("开台时间：" + NewNakeApplication.dateFormatter2.format(curDate));
            } else {
                if (openRoomTime != null) {
                    String date = DateUtils.getDate(true, openRoomTime);
                    if (date.length() >= 19) {
                        date = date.substring(0, 16); // yyyy-MM-dd HH:mm
                    }
                    tvOrdertime.setText("开台时间：" + date);
                } else {
                    tvOrdertime.setText("开台时间：" + NewNakeApplication.dateFormatter2.format(curDate));
                }
            }
        }
        String roomName = null;
        if (roomInfo != null) {
            roomName = roomInfo.getRoomName();
        }
        if (roomName == null) {
            roomName = "";
        }
        tvRoomname.setText(roomName);

    }

    /**
     * 删除商品
     */
    private void deleteGoods(ShowGoodsBean showGoods) {
        // Removes one row from every list that holds it and refreshes totals.
        LogUtils.f("减退商品信息：" + showGoods.getGoodsName());
        LogUtils.f("减退商品信息：" + showGoods.getCurrentQuantity());
        LogUtils.f("减退商品信息：" + showGoods.getGoodsID());
        // For a ticket-package row, matching entries in its package info have their used and
        // selected counts zeroed, and the package and quantity are cleared.
        if (showGoods.getGoodsType() == 8) {
            List<GoodsTicketPackgeListBean> packgeListBeans;
            if (showGoods.getPackageConsumeInfo() != null && (packgeListBeans = showGoods.getPackageConsumeInfo().getGoodsList()) != null && packgeListBeans.size() > 0) {
                for (int c = 0; c < packgeListBeans.size(); c++) {
                    if (packgeListBeans.get(c).getGoodsId().equals(showGoods.getGoodsID())) {
                        packgeListBeans.get(c).setOrderUseCount(0);
                        packgeListBeans.get(c).setSelectNum(0);
                    }
                }
            }
            showGoods.setPackageConsumeInfo(null);
            showGoods.setCurrentQuantity(0);
        }

        // The removal from a sub-list depends on the open tab: goodsList on tab 0, timeGoodsList
        // on tab 1.
        dataList.remove(showGoods);
        allSelectList.remove(showGoods);//删除全部的变量
        if (detailIndex == 0) {
            goodsList.remove(showGoods);
        } else if (detailIndex == 1) {
            timeGoodsList.remove(showGoods);
        }

        //只剩下小计一行时清空列表
        if (dataList.size() == 1) {
            // Only the subtotal row remains, so the list is emptied and the empty placeholder is
            // shown.
            dataList.clear();
            showEmptyInfo(true);
        } else {
            updateDetailTotal();
        }
        goodsAdapter.notifyDataSetChanged();
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * @Description  更新detail合计字段显示
     */
    private void updateDetailTotal() {
        // Sums the active tab's source list. A row flagged useResetTotal contributes its stored
        // total, and any other row contributes quantity times pay price. Example: 2 at 15 gives
        // 30. Tab 2 sums PaymentAmount, and tab 3 sums every merged bill's goods.
        if (itemTotalInfo != null) {
            itemTotalInfo.amount = 0;
            switch (detailIndex) {
                case 0://商品
                    itemTotalInfo.title = "商品小计：";
                    for (ShowGoodsBean data : goodsList) {
                        //用返回的总价计算
                        if (data.isUseResetTotal()) {
                            itemTotalInfo.amount += data.getTotalPrice();
                        } else {
                            itemTotalInfo.amount += data.getCurrentQuantity() * data.getPayPrice();
                        }
                    }
                    break;
                case 1:
                    itemTotalInfo.title = "计时小计：";
                    for (ShowGoodsBean data : timeGoodsList) {
                        //用返回的总价计算
                        if (data.isUseResetTotal()) {
                            itemTotalInfo.amount += data.getTotalPrice();
                        } else {
                            itemTotalInfo.amount += data.getCurrentQuantity() * data.getPayPrice();
                        }
                    }
                    break;
                case 2:
                    itemTotalInfo.title = "预付款小计：";
                    for (AdvanceChargeLogBean data : advancePaymentList) {
                        itemTotalInfo.amount += data.PaymentAmount;
                    }
                    break;
                case 3:
                    itemTotalInfo.title = "账单小计：";
                    for (NewRoomOrderDetail.MergeOrderData data : combineBillList) {
                        if (data.GoodsList != null) {
                            for (ShowGoodsBean item : data.GoodsList) {
                                //用返回的总价计算
                                if (item.isUseResetTotal()) {
                                    itemTotalInfo.amount += item.getTotalPrice();
                                } else {
                                    itemTotalInfo.amount += item.getCurrentQuantity() * item.getPayPrice();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * refreshType 0 changes nothing, 1 re-attaches the adapter and relabels the middle button, and
     * 2 only rebuilds the data. Switching tabs forces 1. The list is rebuilt from the tab's
     * source, and a subtotal row is appended when the source is non-empty.
     */
    private void changeDetail(int index, int refreshType) {
        if (detailIndex != index) {
            int c1 = ContextCompat.getColor(this, R.color.color_333333);
            int c2 = ContextCompat.getColor(this, R.color.themecolor);
            changeDetailTab(detailIndex, c1, false);
            detailIndex = index;
            refreshType = 1;//切换后需要重新设置适配器
            changeDetailTab(detailIndex, c2, true);
        }
        if (refreshType > 0) {
            boolean isEmpty = false;
            switch (detailIndex) {
                case 0:
                    // dataList is cleared and refilled, not replaced, because both adapters hold
                    // this same list instance.
                    dataList.clear();
                    dataList.addAll(goodsList);
                    if (goodsList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("选择\n" + "商品");
                        lvGoods.setAdapter(goodsAdapter);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    dataList.clear();
                    dataList.addAll(timeGoodsList);
                    if (timeGoodsList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("选择\n" + "商品");
                        lvGoods.setAdapter(goodsAdapter);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    dataList.clear();
                    dataList.addAll(advancePaymentList);
                    if (advancePaymentList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("添加\n" + "预付款");
                        lvGoods.setAdapter(paymentAdapter);
                    }
                    paymentAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    dataList.clear();
                    dataList.addAll(combineBillList);
                    if (combineBillList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("合并\n" + "账单");
                        lvGoods.setAdapter(paymentAdapter);
                    }
                    paymentAdapter.notifyDataSetChanged();
                    break;
            }
            showEmptyInfo(isEmpty);
        }
    }

    /**
     * Colors the tab text and shows or hides its underline. Indexes outside 0 to 3 are ignored.
     */
    private void changeDetailTab(int type, int textColor, boolean isCur) {
        TextView tv = null;
        View view = null;
        switch (type) {
            case 0:
                tv = tvGoodsinfo;
                view = vGoodsinfo;
                break;
            case 1:
                tv = tvTimecharge;
                view = vTimecharge;
                break;
            case 2:
                tv = tvAdvancecharge;
                view = vAdvancecharge;
                break;
            case 3:
                tv = tvMergebill;
                view = vMergebill;
                break;
        }
        if (tv != null) {
            tv.setTextColor(textColor);
        }
        if (view != null) {
            view.setVisibility(isCur ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * The placeholder text and image follow detailIndex. Index 0 and any unknown index use the
     * goods placeholder.
     */
    private void showEmptyInfo(boolean isVisible) {
        if (isVisible) {
            String text = "";
            int imageRes = -1;
            switch (detailIndex) {
                default:
                    text = "暂无商品清单";
                    imageRes = R.drawable.icon_empty_goods;
                    break;
                case 1:
                    text = "暂无计时费用";
                    imageRes = R.drawable.icon_empty_timecharge;
                    break;
                case 2:
                    text = "暂无预付款";
                    imageRes = R.drawable.icon_empty_advancecharge;
                    break;
                case 3:
                    text = "暂无合并账单";
                    imageRes = R.drawable.icon_empty_mergebill;
                    break;
            }
            tvDetailempty.setText(text);
            ivDetailempty.setImageResource(imageRes);
            tvDetailempty.setVisibility(View.VISIBLE);
            ivDetailempty.setVisibility(View.VISIBLE);
        } else {
            tvDetailempty.setVisibility(View.GONE);
            ivDetailempty.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 1 to 6 come from the operate dialog and from the buttons on this screen. Unknown codes
     * do nothing.
     */
    private void doRoomOperate(int type, Object bean) {
        switch (type) {
            // Opens NewRoomActivity for ordering. The first type 7 detail that is still charging
            // is passed along, and the result returns under 9001.
            case 1://点单
                Intent doorder = new Intent(this, NewRoomActivity.class);
                doorder.putExtra("ActivityType", 1);
                if (roomInfo != null)
                    doorder.putExtra("FilterRoomID", roomInfo.getId());
                if (currentOrderID != null) {
                    doorder.putExtra("OrderID", currentOrderID);
                }
                if (roomOrderDetail != null && roomOrderDetail.Details != null) {
                    for (NewRoomOrderDetail.RoomDetails details : roomOrderDetail.Details) {
                        if (details.GoodsType == 7 && details.ChargeFinished == 0) {
                            doorder.putExtra("RoomChargeGoodsDetail", details);
                            break;
                        }
                    }
                }
                startActivityForResult(doorder, 9001);
                break;
            // After confirmation, optionType "4" is sent for the room, and on success the room
            // list is opened and flagged for refresh.
            case 2://更改状态
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "确认要将当前" + LoginCacheManager.getInstance().getRoomNameTag() + "更改为“维护中”吗？", 0, 0, null, null, false, false, (index, mlist, editText, parentPos, childPos, extra) -> {
                    Map<String, Object> map = new HashMap<>();
                    if (roomInfo != null)
                        map.put("roomId", roomInfo.getId());
                    map.put("optionType", "4");
                    showLoading();
                    NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "room/change_room_status", map,
                            new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                                @Override
                                public void onSuccess(int requestCode, BaseResult<Object, String, String> response) {
                                    hideLoading();
                                    ToastUtil.show("操作成功");
                                    Activity activity = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                                    if (activity instanceof NewRoomActivity) {
                                        NewRoomActivity newRoomActivity = (NewRoomActivity) activity;
                                        newRoomActivity.needRefresh = true;
                                    }
                                }

                                @Override
                                public void onFailure(int requestCode, String message) {
                                    hideLoading();
                                    ToastUtil.show(message);
                                }
                            });
                });
                break;
            // Opens the room-open confirmation, and with a reservation when one is given. It
            // starts without expecting a result.
            case 3://开房
                Intent openroom = new Intent();
                openroom.setClass(this, OpenRoomConfirmActivity.class);
                openroom.putExtra("IsFromRoomOrderDetail", 1);
                openroom.putExtra("RoomInfo", roomInfo);
                openroom.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                if (bean instanceof NewRoomReservationOrderInfo) {
                    openroom.putExtra("ReservationOrderInfo", (NewRoomReservationOrderInfo) bean);
                }
                startActivity(openroom);
                break;
            // Merging needs a saved order. The merge screen returns under 9000, which reloads the
            // order and its advances.
            case 4://合并
                if (roomOrderDetail == null) {
                    ToastUtil.show(LoginCacheManager.getInstance().getRoomNameTag() + "未挂单，请先挂单");
                    return;
                }
                Intent mergebill = new Intent(this, NewRoomMergeBillActivity.class);
                mergebill.putExtra("RoomInfo", roomInfo);
                if (roomOrderDetail != null) {
                    mergebill.putExtra("OrderID", roomOrderDetail.OrderID);
                }
                startActivityForResult(mergebill, 9000);
                break;
            // Prints the pre-settlement slip for the saved order. Without an order nothing
            // happens.
            case 5://预结
                if (roomOrderDetail != null) {
                    ToastUtil.show("打印预结单");
                    ActivityShareData.getmInstance().printNow(false, roomOrderDetail.OrderType, roomOrderDetail.OrderID, "3");
                }
                break;
            // Cancels the resting order, passing its advance payments and whether a member is
            // attached.
            case 6:
                boolean isMember = false;
                String orderId = null;
                if (roomOrderDetail != null) {
                    orderId = roomOrderDetail.OrderID;
                    if (roomOrderDetail.MemberInfo != null)
                        isMember = true;
                }
                NewRoomOrderListActivity.cancelRestingOrder(this, 1, orderId, advancePaymentList,
                        isMember, depositPayList, false, null, null);
                break;
        }
    }

    /**
     * isModify records the kind of edit: 0 for a reset, 1 for a price change, 2 for a gift and 3
     * for a discount. A negative total means quantity times price. Example: 3 at 12 with total -1
     * gives 36. A total of zero or more is stored as given and flagged useResetTotal.
     */
    private void modifyGoodsPrice(ShowGoodsBean bean, int isModify, double price, double total) {
        bean.setIsModify(isModify);
        bean.setPayPrice(price);
        if (total < 0) {
            bean.setUseResetTotal(false);
            bean.setTotalPrice(bean.getCurrentQuantity() * price);
        } else {
            bean.setUseResetTotal(true);
            bean.setTotalPrice(total);
        }
        //调价
        if (isModify == 0) {
            // Only a reset recalculates the row through CalcProductPrice for the current member,
            // so manual prices are kept as entered.
            CalcProductPrice.calcRoomProductPrice(bean, currentMember);
        }
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * With isDelete the row is removed through deleteGoods. Otherwise quantity and total are set,
     * with the total as quantity times pay price. In both cases totals and list are refreshed.
     */
    private void modifyGoodsCountMinus(ShowGoodsBean bean, double count, boolean isDelete) {
        if (bean.getGoodsType() == 8) {
            if (isDelete) {
                deleteGoods(bean);
            } else {
                bean.setCurrentQuantity(count);
                bean.setTotalPrice(count * bean.getPayPrice());
            }
        } else if (isDelete)
            deleteGoods(bean);
        else {
            bean.setCurrentQuantity(count);
            bean.setTotalPrice(count * bean.getPayPrice());
        }
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        setCountNum();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * Same as the non-delete path of modifyGoodsCountMinus, used for increases and the
     * set-quantity dialog.
     */
    private void modifyGoodsCount(ShowGoodsBean bean, double count, boolean isDelete) {
        if (isDelete)
            deleteGoods(bean);
        else {
            bean.setCurrentQuantity(count);
            bean.setTotalPrice(count * bean.getPayPrice());
        }
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        setCountNum();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

    private void doGoodsOperate(int type, ShowGoodsBean bean, Object obj) {
        switch (type) {
            // Gifting sets the price to 0 and is refused when IsAllowModifyGoodsPrice is 0, like
            // every price edit below.
            case 501:
                //赠送
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许赠送商品");
                    return;
                }
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "确定赠送此商品？", 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    modifyGoodsPrice(bean, 2, 0.0, -1);
                });
                break;
            case 502:
                //打折
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许修改价格");
                    return;
                }

                //计时类商品 未停止计费时先弹框提示
                switch (bean.getGoodsType()) {
                    // For a timed item still charging, the user confirms first. The discount then
                    // marks it finished and its clock state as 2 before repricing, which matches
                    // the prompt that discounting stops timing.
                    case 3:
                    case 7:
                        //判断是否已停止计费
                        if (bean.ChargeFinished != 1) {
                            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "打折后将自动停止计时，确认打折？", 0, 0, null,
                                    null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog1, position1, o, o2_1, o3_1, o4_1) -> {
                                            bean.ChargeFinished = 1;
                                            //停止计费
                                            if(bean.getClockStopInfo() != null) {
                                                bean.getClockStopInfo().setClockStopState(2);
                                            }
                                            modifyGoodsPrice(bean, 3, (Double) o, -1);
                                        });
                                    });
                        } else {
                            // ModifyPriceDialog mode 1 returns only the discounted price, so the
                            // total is recomputed from quantity.
                            new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                modifyGoodsPrice(bean, 3, (Double) o1, -1);
                            });
                        }
                        break;
                    default:
                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            modifyGoodsPrice(bean, 3, (Double) o1, -1);
                        });
                        break;
                }
                break;
            case 503:
                //改价
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许修改价格");
                    return;
                }
                //计时类商品 未停止计费时先弹框提示
                switch (bean.getGoodsType()) {
                    // Same stop-timing confirmation as for discounts. Mode 0 of the dialog returns
                    // both a price and a total, and the total is stored as given.
                    case 3:
                    case 7:
                        //判断是否已停止计费
                        if (bean.ChargeFinished != 1) {
                            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "改价后将自动停止计时，确认改价？", 0, 0, null,
                                    null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog1, position1, o, o2_1, o3_1, o4_1) -> {
                                            bean.ChargeFinished = 1;
                                            //停止计费
                                            if(bean.getClockStopInfo() != null) {
                                                bean.getClockStopInfo().setClockStopState(2);
                                            }
                                            modifyGoodsPrice(bean, 1, (Double) o, (Double) o2_1);
                                        });
                                    });
                        } else {
                            new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                modifyGoodsPrice(bean, 1, (Double) o1, (Double) o2);
                            });
                        }
                        break;
                    default:
                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            modifyGoodsPrice(bean, 1, (Double) o1, (Double) o2);
                        });
                        break;
                }
                break;
            case 505:
                //选择提成员工
                currentGoodBean = bean;
                // The picker receives the row's current staff and returns the new list under 7000.
                Intent intent = new Intent(NewOpenRoomActivity.this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffType", 2);
                intent.putExtra("StaffList", bean.getSelectedStaff());
                intent.putExtra("GoodsID", bean.getId());
                intent.putExtra("roomOpen", true);
                startActivityForResult(intent, 7000);
                break;
            case 506:
            case 507:
            case 508:
                //取消赠送、打折、改价
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许取消");
                    return;
                }
                //计时类商品
                switch (bean.getGoodsType()) {
                    // Cancelling on a timed row restores its start and list prices. For a type 7
                    // room item, calc_room_rule is also asked to recompute time and amount, and a
                    // type 3 row is only reset locally.
                    case 3:
                    case 7:
                        String tipsMsg;
                        if (type == 507) {
                            tipsMsg = "是否确认取消打折？";
                        } else {
                            tipsMsg = "是否确认取消改价？";
                        }
                        // 类型7的商品取消后需要重新计算时间和金额
                        NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, tipsMsg, 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            // Resets the start price to the unit price so that later timed pricing
                            // begins from the standard rate.
                            bean.setTimeGoodsStartPrice(bean.getUnitPrice());// 修正时间商品初始标准价
                            modifyGoodsPrice(bean, 0, bean.getPrice(), -1);

                            if (bean.getGoodsType() == 7) {
                                String memId = null;
                                if (currentMember != null) memId = currentMember.getId();
                                if (memId == null) memId = "";
                                // startTime and endTime go in without quotes, so they enter the
                                // JSON as raw values, while the IDs go in as strings.
                                String json = String.format("{\"detailId\":\"%s\",\"memId\":\"%s\",\"startTime\":%s,\"endTime\":%s}",
                                        bean.getOrderDetailID(), memId, bean.getStartTime(), bean.getEndTime());

                                showLoading();
                                NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/calc_room_rule", json, new NetClient.ResultCallback<BaseResult<NewRoomOrderDetail.RoomDetails, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<NewRoomOrderDetail.RoomDetails, String, String> result) {
                                        hideLoading();
                                        if (result.getData() != null) {
                                            ShowGoodsBean newBean = GeneralUtils.changeRoomRestDataToShowGoods(result.getData());
                                            if (newBean != null) {
                                                RoomClockStopInfoBean clockStopInfoBean = newBean.getClockStopInfo();
                                                // When the server returns no clock info, the old
                                                // row's clock info is kept so the stop state
                                                // survives the replacement.
                                                if (clockStopInfoBean == null) {
                                                    clockStopInfoBean = bean.getClockStopInfo();
                                                    newBean.setClockStopInfo(clockStopInfoBean);
                                                }
                                                if (newBean.ChargeFinished == 1 && clockStopInfoBean != null) {//停止计费
                                                    clockStopInfoBean.setClockStopState(2);//停止计费
                                                }
                                                //修改时间和金额
                                                int dataIndex = timeGoodsList.indexOf(bean);
                                                // The returned row replaces the old instance in each
                                                // list by identity, because the same object sits in
                                                // all three lists.
                                                if (dataIndex >= 0) timeGoodsList.set(dataIndex, newBean);
                                                int index = dataList.indexOf(bean);
                                                if (index >= 0) dataList.set(index, newBean);
                                                int allIndex = allSelectList.indexOf(bean);
                                                if (allIndex >= 0) allSelectList.set(allIndex, newBean);
                                                CalcProductPrice.calcRoomProductPrice(newBean, currentMember);
                                                updateDetailTotal();
                                                goodsAdapter.notifyDataSetChanged();
                                                calcSelectedGoodsPrice(false, true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int error, String msg) {
                                        hideLoading();
                                        ToastUtil.show(msg);
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        modifyGoodsPrice(bean, 0, bean.getPrice(), -1);
                        break;
                }
                break;
            // Finds the saved detail whose Id matches the row. RoomChargeDetailActivity receives
            // null when none matches.
            case 509: {
                //计费详情
                NewRoomOrderDetail.RoomDetails roomDetail = null;
                if (roomOrderDetail != null && roomOrderDetail.Details != null) {
                    for (NewRoomOrderDetail.RoomDetails datum : roomOrderDetail.Details) {
                        if (datum.Id.equals(bean.getId())) {
                            roomDetail = datum;
                            break;
                        }
                    }
                }
                Intent chargeIntent = new Intent();
                chargeIntent.setClass(this, RoomChargeDetailActivity.class);
                chargeIntent.putExtra("RoomDetail", roomDetail);
                startActivity(chargeIntent);
            }
                break;
            // The dialog returns an adjust rule and an amount. The rule gets the order ID and the
            // row's consume detail. The amount is stored in roomMoney before the request, so a
            // successful adjustment offers an advance payment when it is above 0.
            case 510: {
                //调整计费规则

                String remark = null;
                if (roomOrderDetail != null && roomOrderDetail.roomOrder != null) {
                    remark = roomOrderDetail.roomOrder.roomRemark;
                }
                new SetChargeRuleDialog(this, R.style.Dialog).showDialog(0, 0, region, currentMember, roomInfo, roomChargeRuleList, remark, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    if (o1 instanceof NewRoomAdjustRule) {
                        NewRoomAdjustRule adjustRule = (NewRoomAdjustRule) o1;
                        //OrderID
                        if(roomOrderDetail != null)adjustRule.OrderId = roomOrderDetail.OrderID;
                        List<ShowGoodsBean> list = new ArrayList<>();
                        list.add(bean);
                        List<ProductConsumeDetail> details = GeneralUtils.getGoodsDetails(false, list, 0, 0, 0, 0);
                        if (details.size() > 0) adjustRule.Detail = details.get(0);
                        double inMoney = 0;
                        // The cast fails unless o2 holds a Double, and inMoney then stays 0 and no
                        // advance is offered.
                        try {
                            inMoney = (double) o2;
                        } catch (Exception e) {
                        }
                        String json = GeneralUtils.getGsonUtil().toJson(adjustRule);
                        showLoading();
                        roomMoney = inMoney;
                        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/adjustRule", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                                hideLoading();
                                getOrderDetail(roomOrderDetail.OrderID, true, null);

                                if (roomMoney > 0) advanceMoney();
                            }

                            @Override
                            public void onFailure(int error, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
            }
            break;
            // Stops the row's clock. The dialog's first value says whether automatic recovery was
            // chosen; when it is, the hours, minutes and end time set the stop length.
            case 511: {
                //停止计时
                new StopTimeDialog(this, R.style.Dialog).showDialog(0, 0, roomOrderDetail, bean, false, false, (dialog, position, stopPrice, o2, o3, o4) -> {
                    // Without a saved order the open date, order ID and room ID are sent as empty
                    // strings.
                    String detailId;
                    String openDate;
                    String endTime;
                    int stopClock = 0;
                    int orderIsStopRecovery = 0;
                    String roomID;
                    String orderID;

                    if (roomOrderDetail != null) {
                        detailId = bean.getOrderDetailID();
                        openDate = roomOrderDetail.OpenOrderDate;
                        endTime = "";
                        roomID = roomOrderDetail.RoomID;
                        orderID = roomOrderDetail.OrderID;
                    } else {
                        detailId = bean.getOrderDetailID();
                        openDate = "";
                        endTime = "";
                        orderID = "";
                        roomID = "";
                    }

                    if (stopPrice instanceof Boolean) {
                        if ((boolean) stopPrice) {
                            //停止计时要设置停止时间
                            orderIsStopRecovery = 1;//标记是设置了自动恢复
                            // The stop length is in minutes. Example: 1 hour and 30 minutes gives
                            // 90.
                            int hour = 0, minute = 0;
                            if (o2 instanceof Integer) hour = (int) o2;
                            if (o3 instanceof Integer) minute = (int) o3;
                            stopClock = hour * 60 + minute;
                            if (o4 instanceof String) endTime = (String) o4;
                        }
                    }
                    String json = String.format("{\"detailId\":\"%s\",\"startTime\":\"%s\",\"endTime\":\"%s\",\"clockStopDuration\":%d,\"orderID\":\"%s\",\"roomId\":\"%s\",\"isAutoRecovery\":%d}",
                            detailId, openDate, endTime, stopClock, orderID, roomID, orderIsStopRecovery);
                    showLoading();
                    NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/stopRoomClock", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<Object, String, String> result) {
                            hideLoading();
                            getOrderDetail(roomOrderDetail.OrderID, true, null);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                });
            }
            break;
            case 512: {
                //恢复计时
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "是否确认恢复计时？", 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    // Resumes the row's clock after confirmation. The order's open date is sent in
                    // the endTime field, and on success the order is reloaded.
                    String openDate;
                    String orderID;
                    if (roomOrderDetail != null) {
                        openDate = roomOrderDetail.OpenOrderDate;
                        orderID = roomOrderDetail.OrderID;
                    } else {
                        openDate = "";
                        orderID = "";
                    }

                    String json = String.format("{\"detailId\":\"%s\",\"endTime\":\"%s\",\"orderID\":\"%s\"}",
                            bean.getOrderDetailID(), openDate, orderID);
                    showLoading();
                    NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/recoverRoomClock", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<Object, String, String> result) {
                            hideLoading();
                            getOrderDetail(roomOrderDetail.OrderID, true, null);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                });
            }
            break;

            case 513:
                //数量修改
                new ModifyPriceDialog(this, R.style.Dialog).showDialog(3, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    // A value at or below the tolerance removes the row.
                    Double num = (Double) o1;
                    if (num < 0.00001D) {
                        modifyGoodsCountMinus(bean, num, true);
                    } else {
                        //类型8的商品按次票规则判断
                        if (bean.getGoodsType() == 8) {
                            //保存原始数量
                            int orignNum = (int) bean.getCurrentQuantity();
                            //先将数量清零再判断
                            bean.setCurrentQuantity(0);
                            // The row's quantity is zeroed first so the package check does not
                            // count the row's old quantity. If the check fails, the original count
                            // is put back.
                            boolean canChange = GeneralUtils.judgeModifedTicketGoods(allSelectList, bean, num.intValue());
                            if (canChange) {
                                modifyGoodsCount(bean, num, false);
                                if (dialog instanceof ModifyPriceDialog) ((ModifyPriceDialog) dialog).dismiss();
                            } else {
                                bean.setCurrentQuantity(orignNum);
                            }
                        } else {
                            //判断库存是否够
                            boolean canAdd = GeneralUtils.judgeAddGoodStock(true, allSelectList, bean, num);
                            // The dialog stays open when the stock check fails, so the user can
                            // enter another quantity.
                            if (canAdd) {
                                modifyGoodsCount(bean, num, false);
                                if (dialog instanceof ModifyPriceDialog) ((ModifyPriceDialog) dialog).dismiss();
                            }
                        }
                    }
                });
                break;
            // The dialog returns the amount to remove. Example: 5 minus 2 leaves 3, and removing 5
            // leaves 0, which deletes the row.
            case 504:
                //数量退减
                LogUtils.f("数量退减");
                new ModifyPriceDialog(this, R.style.Dialog).showDialog(2, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    double curNum = bean.getCurrentQuantity();
                    Double reduceNum = (Double) o1;
                    double num = curNum - reduceNum;
                    LogUtils.f("数量退减 退减数量：" + reduceNum);
                    LogUtils.f("数量退减 商品数量：" + num);
                    LogUtils.f("数量退减：" + bean.getGoodsName());
                    boolean allDelete = false;
                    if (num < 0.00001D) {
                        allDelete = true;
                    }
                    modifyGoodsCountMinus(bean, num, allDelete);
                });
                break;

            default:
                break;
        }
    }

    /**
     * 延时
     *
     * @param selectGoods
     */
    private void clockDelayTime(ShowGoodsBean selectGoods) {
        // Extends a timed row's clock. The duration uses the same hours-times-60-plus-minutes rule
        // as stopping, and it reads roomOrderDetail.OrderID, so it needs a saved order. Success
        // reloads the order.
        StopTimeDialog StopTimeDialog = new StopTimeDialog(NewOpenRoomActivity.this, R.style.Dialog);
        StopTimeDialog.showDialog(1, 0, roomOrderDetail, selectGoods, false, false, (source, type, object1, object2, object3, object4) -> {
            int hours = 0;
            String endTime = "";
            int isAutoRecovery = 0;
            if (object1 instanceof Boolean && (boolean) object1) {
                if (object2 instanceof Integer)
                    hours = (int) object2 * 60;
                if (object3 instanceof Integer)
                    hours += (int) object3;
                if (object4 instanceof String)
                    endTime = (String) object4;
                isAutoRecovery = 1;
            }
            String serverUrl = NetClient.getJavaServerAddr() + "cashier/delayRoomCLock";
            String param = String.format("{\"detailId\":\"%s\",\"endTime\":\"%s\",\"clockStopDuration\":%d,\"isAutoRecovery\":%d,\"orderID\":\"%s\"}",
                    selectGoods.getOrderDetailID(), endTime, hours, isAutoRecovery, roomOrderDetail.OrderID);

            showLoading();
            NetClient.postJsonStrAsyn(serverUrl, param, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<Object, String, String> result) {
                    hideLoading();
                    //重新获取订单中的详情
                    getOrderDetail(roomOrderDetail.OrderID, true, null);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    hideLoading();
                    ToastUtil.show(errorMsg);
                }
            });
        });
    }


    /**
     * Tab 0 shows the order panels and tab 1 the reservation list. Each branch runs only when its
     * tab is not already selected.
     */
    private void changeDetailTab(int position) {
        switch (position) {
            case 0:
                if (!tvOrderdetail.isSelected()) {
                    tvOrderdetail.setSelected(true);
                    vOrderdetail.setVisibility(View.VISIBLE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvReservedetail.setSelected(false);
                    vReservedetail.setVisibility(View.GONE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    titleView.setText("订单详情");
                    rightLayout.setVisibility(View.VISIBLE);
                    rlMemberInfo.setVisibility(View.VISIBLE);
                    clOrderinfo.setVisibility(View.VISIBLE);
                    clOrderdetail.setVisibility(View.VISIBLE);
                    clActivity.setVisibility(View.VISIBLE);
                    clBottom.setVisibility(View.VISIBLE);
                    clReservedetail.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (!tvReservedetail.isSelected()) {
                    tvReservedetail.setSelected(true);
                    vReservedetail.setVisibility(View.VISIBLE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvOrderdetail.setSelected(false);
                    vOrderdetail.setVisibility(View.GONE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    titleView.setText("预约详情");
                    rightLayout.setVisibility(View.GONE);
                    rlMemberInfo.setVisibility(View.GONE);
                    clOrderinfo.setVisibility(View.GONE);
                    clOrderdetail.setVisibility(View.GONE);
                    clActivity.setVisibility(View.GONE);
                    clBottom.setVisibility(View.GONE);
                    clReservedetail.setVisibility(View.VISIBLE);

                    // The reservation list and its adapter are built once, from roomInfo's
                    // reservations, the first time the tab opens.
                    if (reservationAdapter == null) {
                        reservationList.clear();
                        if (roomInfo != null && roomInfo.getReservationOrderList() != null)
                            reservationList.addAll(roomInfo.getReservationOrderList());
                        reservationAdapter = new NewRoomOrderAdapter(this, 1, reservationList, (object1, type, extrObj1, extrObj2, extrObj3, extrObj4) -> {
                            if (object1 instanceof NewRoomReservationOrderInfo) {
                                // Type 1 opens the room from that reservation. Any other type
                                // cancels it, and a successful cancel removes it from the list.
                                if (type == 1) {
                                    doRoomOperate(3, object1);
                                } else {
                                    //取消预约
                                    NewRoomOrderListActivity.cancelReservationOrder(
                                            this,
                                            ((NewRoomReservationOrderInfo) object1).Id,
                                            null,
                                            depositPayList,
                                            (o, codeNums, o2, o3, o4, o5) -> {
                                                reservationList.remove(object1);
                                                dataList.remove(object1);
                                                reservationAdapter.notifyDataSetChanged();
                                            }
                                    );
                                }
                            }
                        });
                        rvOrderdata.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        rvOrderdata.setAdapter(reservationAdapter);

                    }

                }
                break;

        }
    }


    /**
     * 处理中间的预付
     */
    private void processPrePayment() {
        // Each advance record lists its goods as JSON in GoodsName. For every listed Id, the first
        // selected row with that Id gets IsPrePayment 1, which blocks its deletion. Errors, such
        // as a malformed JSON string, are caught and printed, and the adapter refresh is then
        // skipped.
        try {
            if (allSelectList.size() > 0) {
                if (advancePaymentList.size() > 0) {
                    for (AdvanceChargeLogBean record : advancePaymentList) {
                        if (record.GoodsName != null) {
                            List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList = GeneralUtils.getGsonUtil().fromJson(record.GoodsName, new TypeToken<List<AdvanceChargeLogBean.AdvanceChargeGoods>>() {
                            }.getType());
                            if (goodsList != null) {
                                for (AdvanceChargeLogBean.AdvanceChargeGoods goods : goodsList) {
                                    if (goods.Id != null) {
                                        //处理商品预付
                                        for (ShowGoodsBean goods1 : allSelectList) {
                                            if (goods1.getId() != null && goods1.getId().equals(goods.Id)) {
                                                goods1.IsPrePayment = 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            goodsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new list each call: the selected rows followed by the goods of every merged bill.
     * Changing the list does not change allSelectList.
     */
    private List<ShowGoodsBean> getAllGoodsList() {
        List<ShowGoodsBean> allGoodsList = new ArrayList<>();
        allGoodsList.addAll(allSelectList);
        if (combineBillList.size() > 0) {
            for (NewRoomOrderDetail.MergeOrderData item : combineBillList) {
                if (item.GoodsList != null) {
                    allGoodsList.addAll(item.GoodsList);
                }
            }
        }
        return allGoodsList;
    }


    /**
     * 计算选择的商品价格
     *
     * @param reloadGoods
     * @param reloadActivity
     */
    private void calcSelectedGoodsPrice(boolean reloadGoods, boolean reloadActivity) {
        // Zeroes the totals before recomputing. When a minimum or maximum spend is set,
        // getRealDiscountAmount adjusts the results. calcActivity is called after the total
        // calculation so it can read the discount and activity amounts that the calculation's
        // callback stores.
        totalOriginalAmount = 0;
        totalDiscountAmount = 0;
        discountAmount = 0;
        totalEnjoyActivityAmount = 0;
        actMinusAmount = 0;
        actGetPoint = 0;
        List<ShowGoodsBean> allGoodsList = getAllGoodsList();
        //计算商品价格
        CalcProductPrice.calcSelectedGoodsTotalPrice(allGoodsList, currentMember,
                reloadGoods, (originalAmount, discountAmountT, activityAmount, usable, giftPoint) -> {
                    // discountAmount starts equal to totalDiscountAmount, and only discountAmount
                    // is adjusted for the spend limits.
                    totalOriginalAmount = originalAmount;
                    totalDiscountAmount = discountAmountT;
                    discountAmount = discountAmountT;
                    totalEnjoyActivityAmount = activityAmount;
                    if (minSpend > 0 || maxSpend > 0) {
                        totalOriginalAmount = CalcProductPrice.getRealDiscountAmount(originalAmount, minSpend, maxSpend, 1);
                        discountAmount = CalcProductPrice.getRealDiscountAmount(discountAmountT, minSpend, maxSpend, 0);
                        totalEnjoyActivityAmount = CalcProductPrice.getRealDiscountAmount(activityAmount, minSpend, maxSpend, 0);
                    }
                });
        LogUtils.f("allSelectList:" + new Gson().toJson(allGoodsList));
        if (reloadGoods) {
            goodsAdapter.notifyDataSetChanged();
        }
        calcActivity(reloadActivity, 0, allGoodsList);
    }


    /**
     * 计算活动
     */
    private void calcActivity(boolean reloadInfo, double toZeroAmount, List<ShowGoodsBean> allGoods) {
        // A null goods list is rebuilt from getAllGoodsList. The activity label is rewritten only
        // when reloadInfo is true.
        if (allGoods==null){
            allGoods=getAllGoodsList();
        }
        CalcProductPrice.calcActivity(reloadInfo, discountAmount, totalEnjoyActivityAmount, totalActList, selectedActList, currentMember, sysArgumentsBean,
                false, allGoods,
                toZeroAmount, (autoSelect, selActList, minusAmount, oCount, giftCount, goodsRealAmount, giftPoint, goodsString, giftString) -> {
                    if (reloadInfo) {
                        CommonUtils.resetStringBuilder(actBuilder);
                        if (totalActList.size() > 0) {
                            if (selActList != null && selActList.size() > 0) {
                                int size = selActList.size();
                                for (int i = 0; i < size; i++) {
                                    ActivityBean item = selActList.get(i);
                                    actBuilder.append(item.getActName());
                                    if (i != size - 1) {
                                        actBuilder.append(",");
                                    }
                                }
                            } else {
                                actBuilder.append("请选择优惠活动");
                            }
                        } else {
                            // This text appears when no activities were loaded at all, as opposed
                            // to loaded but none selected.
                            actBuilder.append("暂无优惠活动");
                        }
                        tvActivity.setText(actBuilder.toString());
                    }
                    actGetPoint = giftPoint;
                    actMinusAmount = minusAmount;
                    // Shows goods amount minus the activity reduction. Example: 120 minus 20 is
                    // shown as 100.
                    tvDicountamount.setText(CommonUtils.convertNumberToString(goodsRealAmount - minusAmount, 2));
                });
    }


    /**
     * 将"x天y小时z分钟"转为"小时:分钟"
     */
    public String changeTimeShow(String goodsName){
        // Example: "1天2小时30分钟" gives day 1, hour 2 and minute 30, so 2 + 24 = 26 hours and the
        // result is "26:30". Minutes are not padded: "5分钟" gives "0:5". Text with other content
        // between the units makes Integer.parseInt throw.
        int dayIndex = goodsName.indexOf("天");
        int day = dayIndex != -1 ? Integer.parseInt(goodsName.substring(0, dayIndex)) : 0;
        int hourIndex = goodsName.indexOf("小时");
        int hour = 0;
        if (hourIndex != -1) {
            if (dayIndex != -1) {
                hour = Integer.parseInt(goodsName.substring(dayIndex + 1, hourIndex));
            } else {
                hour = Integer.parseInt(goodsName.substring(0, hourIndex));
            }
        }
        int minIndex = goodsName.indexOf("分钟");
        int min = 0;
        if (minIndex != -1) {
            if (hourIndex != -1) {
                min = Integer.parseInt(goodsName.substring(hourIndex + 2, minIndex));
            } else if (dayIndex != -1) {
                min = Integer.parseInt(goodsName.substring(dayIndex + 1, minIndex));
            } else {
                min = Integer.parseInt(goodsName.substring(0, minIndex));
            }
        }
        hour += 24 * day;
        return hour + ":" + min;
    }

  
    private void getOrderDetail(String restingOrderId, boolean isBilled, CommonListener listener) {
        // The member ID is the current member's. With no member, only a non-billed load sends the
        // company ID.
        Map map = new HashMap<>();
        map.put("OrderID", restingOrderId);
        if (currentMember != null) {
            map.put("MemID", currentMember.getId());
        } else {
            if (!isBilled) {
                map.put("MemID", "" + NewNakeApplication.getInstance().getLoginInfo().getCompID());
            }

        }
        map.put("Resting", "3");
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/getRestingOpenOrderData", map, new NetClient.ResultCallback<BaseResult<NewRoomOrderDetail, String, String>>() {

            @Override
            public void onSuccess(int errCode, BaseResult<NewRoomOrderDetail, String, String> response) {
                hideLoading();
                if (response == null || response.getData() == null) {
                    if (listener != null) {
                        listener.invoke(null, 1, null, null, null, null);
                    }
                    return;
                }


                roomOrderDetail = response.getData();
                OrderVersion = roomOrderDetail.RestingOrderVersion;
                //挂单编码
                currentOrderID =  roomOrderDetail.OrderID;
                //手工编码
                currentHandleCode = roomOrderDetail.HandCode;
                if(currentHandleCode==null){
                    currentHandleCode="";
                }
                tv_pre_closing_advance.setVisibility(View.VISIBLE);

                //处于预结账状态的消费单
                if (roomOrderDetail.status == 20){
                    // Status 20 is the pre-settled state. The shared flag and the button label
                    // follow it, and onClick reads the label to choose pre-settle or resume.
                    Constant.PRE_CLOSING_ADVANCE_STOPING = true;
                    tv_pre_closing_advance.setText("继续消费");
                }else {
                    Constant.PRE_CLOSING_ADVANCE_STOPING = false;
                    tv_pre_closing_advance.setText("预结账");
                }

                tvPlaceorder.setText("仅下单");
                tvDillconsume.setText("结账");
                tvHandcode.setText(currentHandleCode);
                orderId = roomOrderDetail.OrderID;
                openRoomTime = roomOrderDetail.OpenOrderDate;

                //单号
                currentWaterCode = roomOrderDetail.WaterBillCode;
                if(currentWaterCode==null){
                    currentWaterCode="";
                }

                //预结账时间
                if (TextUtils.isEmpty(roomOrderDetail.advanceSettleTime)) {
                    // Empty advanceSettleTime hides the line. Otherwise the stored value is
                    // replaced, so it also reaches AutoSettleAccountsDialog.
                    tv_auto_advnce.setVisibility(View.GONE);
                } else {
                    tv_auto_advnce.setVisibility(View.VISIBLE);
                    preClosingDateValue = roomOrderDetail.advanceSettleTime;
                    tv_auto_advnce.setText("自动预结账时间：" + CommonUtils.parseDatess(preClosingDateValue));
                }
                //使用时长
                if (TextUtils.isEmpty(roomOrderDetail.useTime)) {
                    tv_use_time.setVisibility(View.GONE);
                } else {
                    tv_use_time.setVisibility(View.VISIBLE);
                    tv_use_time.setText("使用时长：" + changeTimeShow(roomOrderDetail.useTime));
                }
                //剩余时长
                if (TextUtils.isEmpty(roomOrderDetail.surplusTime)) {
                    tv_surplus_time.setVisibility(View.GONE);
                } else {
                    tv_surplus_time.setVisibility(View.VISIBLE);
                    tv_surplus_time.setText("剩余时长：" + changeTimeShow(roomOrderDetail.surplusTime));

                }
                //最低消费
                if (roomOrderDetail.minSpend <= 0) {
                    // A limit at or below 0 counts as none, and storing 0 makes
                    // calcSelectedGoodsPrice skip the spend adjustment.
                    tv_min_money.setVisibility(View.GONE);
                    minSpend = 0;
                } else {
                    tv_min_money.setVisibility(View.VISIBLE);
                    minSpend = roomOrderDetail.minSpend;
                    tv_min_money.setText("保底消费：￥" + roomOrderDetail.minSpend);
                }

                //最高消费
                if (roomOrderDetail.maxSpend <= 0) {
                    maxSpend = 0;
                    tv_max_money.setVisibility(View.GONE);
                } else {
                    maxSpend = roomOrderDetail.maxSpend;
                    tv_max_money.setVisibility(View.VISIBLE);
                    tv_max_money.setText("封顶消费：￥" + roomOrderDetail.maxSpend);
                }


                if (roomOrderDetail.roomOrder != null) {
                    roomRemark = roomOrderDetail.roomOrder.roomRemark;
                } else {
                    roomRemark = "";
                }

                if(roomRemark==null){
                    roomRemark="";
                }


                String CreateTime = roomOrderDetail.CreateTime + "";
                if (CreateTime != null) {
                    CreateTime = DateUtils.getDate(true, CreateTime);
                    if (CreateTime.length() >= 19) {
                        CreateTime = CreateTime.substring(0, 16);
                    }
                    tvOrdertime.setText("开台时间：" + CreateTime);
                }

                if (needClearAll) {
                    // A full reload drops every row. Otherwise only rows loaded from the order are
                    // dropped, so unsaved local rows survive the reload.
                    allSelectList.clear();
                } else {
                    int SelectedMenuIDsize = allSelectList.size();
                    if (SelectedMenuIDsize > 0) {
                        for (int i = 0; i < SelectedMenuIDsize; i++) {
                            // After a removal the index and size both step back, so the element
                            // that moved into this slot is checked next.
                            if (allSelectList.get(i).isFromRest()) {
                                allSelectList.remove(i);
                                i--;
                                SelectedMenuIDsize--;
                            }
                        }
                    }

                }

                totalOriginalAmount = 0;
                goodsList.clear();
                timeGoodsList.clear();
                combineBillList.clear();

                List<NewRoomOrderDetail.RoomDetails> Details = roomOrderDetail.Details;
                if (Details != null && Details.size() > 0) {
                    // isBilled selects the last argument passed to the conversion: 0 when billed
                    // and 1 otherwise.
                    List<ShowGoodsBean> list = GeneralUtils.changeRoomRestDataToShowGoods(Details, 0, isBilled ? 0 : 1);
                    CommonUtils.logLongText(new Gson().toJson(list));
                    allSelectList.addAll(list);
                }
                for (int i = 0, size = allSelectList.size(); i < size; i++) {
                    ShowGoodsBean goodsBean = allSelectList.get(i);
                    int goodsType = goodsBean.getGoodsType();
                    // goods types 3 and 7 are timed items
                    if (goodsType == 3 || goodsType == 7) {
                        // A timed row still charging becomes preshow, the row passed to the
                        // auto-settle dialog. When several are charging, the last one wins.
                        containTimeGood = true;
                        if (goodsBean.ChargeFinished != 1) {
                            preshow = goodsBean;
                        }
                        timeGoodsList.add(goodsBean);
                    } else {
                        goodsList.add(goodsBean);
                    }
                }

                processPrePayment();

                tvDicountamount.setText(CommonUtils.deletePoopZero("" + totalOriginalAmount));

                // Each merged bill's details are converted into its GoodsList, which
                // getAllGoodsList and the merge tab read.
                if (roomOrderDetail.MergeOrder != null) {
                    List<ShowGoodsBean> mergeList;
                    for (NewRoomOrderDetail.MergeOrderData order : roomOrderDetail.MergeOrder) {
                        if (order.Details != null) {
                            mergeList = GeneralUtils.changeRoomRestDataToShowGoods(order.Details, 1, 0);
                            order.GoodsList = mergeList;
                        }
                        combineBillList.add(order);
                    }
                }

                // A billed load sets the member from the order, which also prices and reloads
                // activities. Because hasHandCard is true there, setMemberInfo does not fetch the
                // order again.
                if (isBilled) {
                    setMemberInfo(roomOrderDetail.MemberInfo, true);
                } else {
                    calcSelectedGoodsPrice(true, true);
                }
                // Snapshots only the server-sourced rows. onBackPressed compares against it, and
                // getPendingParams diffs against it to build Operates.
                ArrayList<ShowGoodsBean> list = new ArrayList<>();
                for (ShowGoodsBean bean : allSelectList) {
                    if (bean.isFromRest()) {
                        list.add(bean);
                    }
                }

                cacheRestData = GeneralUtils.getGsonUtil().toJson(list);

                setCountNum();
                // Callers with a listener refresh the view themselves, so only listener-less loads
                // redraw the current tab here.
                if (listener == null) {
                    changeDetail(detailIndex, 2);
                }
                if (listener != null) {
                    listener.invoke(null, 1, null, null, null, null);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // With a listener, the caller deals with the failure. Loading is hidden here
                // but no toast is shown.
                if (listener != null) {
                    hideLoading();
                    listener.invoke(null, 0, null, null, null, null);
                    return;
                }
                hideLoading();
                ToastUtil.show(errMsg);
                // Without a listener, a failed load returns to the room list and flags it for
                // refresh.
                Activity activity = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                if (activity instanceof NewRoomActivity) {
                    ((NewRoomActivity) activity).needRefresh = true;
                }
            }
        });
    }


    /**
     * The list is replaced only when a response with data arrives. Prepaid rows are then marked,
     * and the list is redrawn only when the advance tab is open.
     */
    private void getAdvanceChargeList(String BillCode, boolean showLoDialog) {
        Map map = new HashMap<>();
        map.put("BillCode", BillCode);
        if (showLoDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "api/GeneralInterface/GetAdvanceChargeLogsLists", map, new NetClient.ResultCallback<BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String>>() {

            @Override
            public void onSuccess(int errCode, BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String> response) {
                if (showLoDialog) {
                    hideLoading();
                }
                if (response == null) {
                    return;
                }
                AdvanceChargeLogBean.AdvanceChargeList Data = response.getData();
                if (Data == null) {
                    return;
                }
                advancePaymentList.clear();

                List<AdvanceChargeLogBean> tempList = Data.list;
                if (tempList != null && tempList.size() > 0) {
                    advancePaymentList.addAll(tempList);
                    processPrePayment();
                }

                if (detailIndex == 2) {
                    dataList.clear();
                    dataList.addAll(advancePaymentList);
                    if (dataList.size() > 0) {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                        showEmptyInfo(false);
                    } else {
                        showEmptyInfo(true);
                    }

                    paymentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A silent load, with showLoDialog false, also fails silently.
                if (showLoDialog) {
                    hideLoading();
                    ToastUtil.show(errMsg);
                }
            }
        });
    }

    /**
     * Returns the summed quantity of count goods (types 4 and 8). Example: 2 + 1.5 = 3.5. consume
     * uses a positive result to flag hasCountingGood.
     */
    private double setCountNum() {
        int allsize = allSelectList.size();
        double countNum = 0;
        if (allsize > 0) {
            for (ShowGoodsBean bean : allSelectList) {
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    countNum = CommonUtils.doubleSum(countNum, bean.getCurrentQuantity());
                }
            }
        }
        return countNum;
    }

    /**
     * Removes every count-goods row from allSelectList and goodsList, and from dataList when the
     * goods tab is showing. The index and size step back after each removal.
     */
    private void removeMemberCountProduct() {
        int allsize = allSelectList.size();
        if (allsize > 0) {
            for (int i = 0; i < allsize; i++) {
                ShowGoodsBean bean = allSelectList.get(i);
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    if (detailIndex == 0) {
                        dataList.remove(bean);
                    }
                    goodsList.remove(bean);
                    allSelectList.remove(bean);
                    allsize--;
                    i--;
                }
            }
        }
    }

    //添加一笔预付款
    private void addAdvancePayment(String orderId, String billCode, AddAdvancePaymentDialog alertDialog, int type, double payAmount, PaymentsBean paymentBean,
                                   List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList, String memPwd, boolean openOrder) {
        // Without a saved order, the room is opened with this payment. Afterwards an open-order
        // flow returns to the room list, and any other flow marks the room status 3, loads the new
        // order, refreshes its advances and closes the dialog.
        LogUtils.f("payAmount：" + payAmount);
        if (roomOrderDetail == null) {//未开台时，添加预付款
            roomOpen(paymentBean, memPwd, openOrder, alertDialog, (t, result, msg, orderId1, password, netToken) -> {
                if (result == 1) {
                    if (openOrder) {
                        Activity act = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                        if (act instanceof NewRoomActivity) {
                            ((NewRoomActivity) act).needRefresh = true;
                        }
                    } else {
                        if (t instanceof PrintBean) {
                            if (roomInfo != null) {
                                roomInfo.setRoomStatus(3);
                            }
                            String orderID = ((PrintBean) t).getOrderID();
                            if (orderID != null) {
                                getOrderDetail(orderID, true, (data, result1, msg1, orderId2, password1, TOKEN) -> {
                                    getAdvanceChargeList(((PrintBean) t).getBillCode(), true);
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } else {
            //扫码支付（开屏收款）
            if (paymentBean.getPaymentCode() != null && paymentBean.getPaymentCode().equals("005")) {
                // With a saved order, payment code "005" scans. The amount and dialog are stored
                // and the result arrives under 9002; advancePaymentBean is not set here, so that
                // result sends a plain advance.
                StringBuilder text = new StringBuilder("申请授权相机权限，用于扫描付款码快速收款");
                PermissionsAssemblyUtils.getInstance().requestPermissions(this, text.toString(), success -> {
                    if (success) {
                        advancePayAmount = payAmount;
                        LogUtils.f("advancePayAmount：" + advancePayAmount);
                        advanceDialog = alertDialog;
                        // Only advance type 3 is passed on as change type 3, and every other type
                        // becomes 0.
                        advanceChangeType = type == 3 ? 3 : 0;
                        LogUtils.f("  start scan code pay  ui");
                        startActivityForResult(new Intent(NewOpenRoomActivity.this, FullScreenScanActivity.class), 9002);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            } else {//不使用授权码
                AdvanceChargeLogBean.AddAdvanceCharge charge = new AdvanceChargeLogBean.AddAdvanceCharge();
                // The goods JSON is attached only for a non-zero type with a goods list.
                charge.Type = type;  //0不带单品，1,2.3带单品的预付款
                if (type != 0 && goodsList != null) {
                    String json = GeneralUtils.getGsonUtil().toJson(goodsList);
                    charge.GoodsName = json;
                }
                List<AdvanceChargeLogBean.AddAdvanceChargePayment> paylist = new ArrayList<>();
                AdvanceChargeLogBean.AddAdvanceChargePayment payment = new AdvanceChargeLogBean.AddAdvanceChargePayment();
                payment.HangingOrderID = orderId;//挂单号
                if (loginBean != null) {
                    payment.ShopID = loginBean.getShopID();//门店号
                }
                payment.PaymentAmount = payAmount;//付款码金额
                // The same amount fills both amount fields of the request.
                payment.PayAmount = payAmount;//挂账金额
                if (paymentBean != null) {
                    payment.PaymentCode = paymentBean.getPaymentCode();//付款码类型  可能没有
                }
                if (currentMember != null) {
                    payment.MemberID = currentMember.getId();  //会员卡ID    必输
                    payment.MemberPwd = memPwd;  //会员卡密码
                }
                paylist.add(payment);
                charge.AddAdvanceChargeList = paylist;

                String requestData = GeneralUtils.getGsonUtil().toJson(charge);
                showLoading();
                NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "api/GeneralInterface/AddAdvanceChargeLog", requestData, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int tag, BaseResult<Object, String, String> result) {
                        hideLoading();
                        ToastUtil.show("添加预付款成功");
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        getAdvanceChargeList(billCode, true);
                    }

                    @Override
                    public void onFailure(int tag, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        }
    }

    //设置房间预计到店时间
    private void setAdvanceTime(String time, double Amount) {
        // time must be numeric text, because Long.parseLong throws otherwise. On success the order
        // is reloaded, the timed tab redrawn if open, and a positive amount opens the advance
        // dialog.
        Long long1 = Long.parseLong(time);
        String requestJson = String.format("{\"orderId\":\"%s\",\"time\":%d}", currentOrderID, long1);
        String url = NetClient.getJavaServerAddr() + "cashier/set_advance_time";
        NetClient.postJsonStrAsyn(url, requestJson, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<Object, String, String> result) {
                hideLoading();
                getOrderDetail(orderId, true, (data, result1, msg, orderId, password, TOKEN) -> {
                    if (result1 == 1) {
                        if (detailIndex == 1) {
                            changeDetail(detailIndex, 1);
                        }
                        if (Amount > 0) {
                            roomMoney = Amount;
                            advanceMoney();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int tag, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    //房间下单或结算操作
    private void placeOrder(NewRoomRestOrder orderBean, CommonListener listener) {
        // A null order body sends an empty string. Without a listener, success toasts and returns
        // to the room list. With one, the listener gets the print result and code 1.
        String requestData = "";
        if (orderBean != null) {
            requestData = GeneralUtils.getGsonUtil().toJson(orderBean);
        }
        LogLongUtill.d("requestData", requestData);
        showLoading();
        String url = NetClient.getJavaServerAddr() + "cashier/restRoomOrder";
        NetClient.postJsonStrAsyn(url, requestData, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                if (listener == null) {
                    ToastUtil.show("操作成功");
                    NewNakeApplication instance = NewNakeApplication.getInstance();
                    Activity act = instance.jumpToActivity(NewRoomActivity.class);
                    if (act instanceof NewRoomActivity) {
                        ((NewRoomActivity) act).needRefresh = true;
                    }
                } else {
                    listener.invoke(result != null ? result.getData() : null, 1, null, null, null, null);
                }
            }

            @Override
            public void onFailure(int tag, String message) {
                hideLoading();
                ToastUtil.show(message);
                // The hand code is cleared on failure, so the next save asks for it again when the
                // setting requires one.
                currentHandleCode = "";
                if (listener != null) {
                    listener.invoke(null, 0, null, null, null, null);
                }
            }
        });
    }

    // 删除或切换会员前，检查是否存在与会员相关的预付款或计次商品
    private boolean judgeAdvancePayments(boolean isdelete) {
        // When Constant.hasAdvancepaymentSoft is set, an advance with payment code "002" blocks
        // the change unless its SourceBillCode is set and differs from its BillCode. Example:
        // BillCode "A" with SourceBillCode null blocks, and BillCode "A" with SourceBillCode "B"
        // does not.
        if (Constant.hasAdvancepaymentSoft) {
            //判断会员密码类预付款
            boolean isHave = false;
            if (advancePaymentList != null) {
                //判断是否存在类型为密码（会员）预付款
                for (AdvanceChargeLogBean bean : advancePaymentList) {
                    if (bean.PaymentCode != null && bean.PaymentCode.equals("002")) {
                        isHave = true;
                        String billcode = bean.BillCode;
                        String sourceBillcode = bean.SourceBillCode;
                        if (sourceBillcode != null && (billcode == null || !billcode.equals(sourceBillcode))) {
                            isHave = false;
                        }
                        if (isHave) {
                            break;
                        }
                    }
                }
            }
            if (isHave) {
                swipeItem.scrollAuto(1);
                if (isdelete) {
                    ToastUtil.show("请先撤销与会员相关的预付款，再删除会员！");
                } else {
                    ToastUtil.show("请先撤销与会员相关的预付款，再切换会员！");
                }
                return false;
            }
        }
        // Count goods belong to the member. The change is confirmed in a dialog that itself
        // removes the member or starts the scan, so this method returns false and the caller
        // stops.
        if (currentMember != null) {
            boolean isHave = false;
            for (ShowGoodsBean bean : goodsList) {
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                swipeItem.scrollAuto(1);
                String text = "购物车内存在该会员的计次产品，切换会员会清空相关计次产品，是否确认切换会员？";
                if (isdelete) {
                    text = "购物车内存在该会员的计次产品，删除会员会清空相关计次产品，是否确认删除该会员？";
                }
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, text, 0, 0, null, null, false, false, (data, result, msg, orderId, password, TOKEN) -> {
                    if (isdelete) {
                        setMemberInfo(null, false);
                    } else {
                        scanNow(1000, false);
                    }
                });
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the scanner after camera permission is granted. isScan goes in the "barcode" extra,
     * and the result comes back under requestCode.
     */
    private void scanNow(int requestCode, boolean isScan) {
        StringBuilder text = new StringBuilder("申请授权相机权限，用于扫描会员和商品信息以便于您快速的进行查询");
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, text.toString(), success -> {
            if (success) {
                Intent intent = new Intent(this, FullScreenScanActivity.class);
                intent.putExtra("barcode", isScan);
                startActivityForResult(intent, requestCode);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    //3.切换 删除 选中会员
    private void setMemberInfo(MemCardBean memCardBean, boolean hasHandCard) {
        // A null member hides the panel, blanks the fields and removes the count goods. Every call
        // then reprices and reloads the activity list.
        currentMember = memCardBean;
        LinearLayout ll_marks = findViewById(R.id.ll_marks);
        GeneralUtils.dealMemMarks(this, currentMember, ll_marks);

        GeneralUtils.setMemberIdentify(ivIdentify, currentMember);

        if (currentMember == null) {
            //隐藏会员信息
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
            //移除次卡商品
            removeMemberCountProduct();
        } else {
            //显示会员信息
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String text = currentMember.getCardName();
                // Without an avatar, names of three or more characters show their last two.
                // Example: a four-character name shows characters 3 and 4.
                if (text.length() >= 3) {
                    text = text.substring(text.length() - 2);
                }
                tvMemNameShort.setText(text);
            } else {
                String url = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            text.setText("卡号");
            tvMemName.setText(currentMember.getCardName());
            tvCardNumber.setText(currentMember.getCardID());
            tvMemPhone.setText("手机号 " + currentMember.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
            tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMember))));
            // The count-goods entry shows the member's remaining count.
            tvTimesgoods.setText("次卡 " + currentMember.getRemainingCount());

            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(NewOpenRoomActivity.this, currentMember, "observer.memberdetails.roomopen.close");
                }
            });
        }

        calcSelectedGoodsPrice(true, true);
        //切換會員或删除會員時 刷新附加功能，获取活动数据
        getActivityList();
        // On a manual member change, a saved order with a room item is fetched again with isBilled
        // false, so the request carries the new member's ID, or the company ID when none.
        if (!hasHandCard) {
            boolean isTimeGoods = false;
            for (ShowGoodsBean bean : timeGoodsList) {
                if (bean.getGoodsType() == 7) {
                    isTimeGoods = true;
                    break;
                }
            }
            if (isTimeGoods && roomOrderDetail != null) {
                getOrderDetail(roomOrderDetail.OrderID, false, null);
            }
        }
    }

    /**
     * Builds the save request. The order fields come from the current state, and Details holds
     * every selected row. Operates holds either every non-room row, for a first save, or the
     * differences from the snapshot, plus roomOperate when set. A payment is attached only when
     * one is given.
     */
    private NewRoomRestOrder getPendingParams(PaymentsBean callBackPayment) {
        NewRoomRestOrder restOrder = new NewRoomRestOrder();
        restOrder.RestingOrderVersion = OrderVersion;
        NewRoomRestOrder.NewRoomOrder order = new NewRoomRestOrder.NewRoomOrder();
        order.MemID = currentMember == null ? "" : currentMember.getId();
        order.TotalMoney = totalOriginalAmount;
        order.DiscountMoney = totalDiscountAmount;
        if (roomInfo != null) {
            order.RoomID = roomInfo.getId();
        }
        order.HandCode = currentHandleCode;
        order.WaterBillCode = currentWaterCode;
        order.RoomRemark = roomRemark;
        order.PlanUseTime = useTime;
        order.OpenTime = openRoomTime;
        order.AutoStopBilling = isAutoStopCharge;
        order.IsAdvanceSettle = isAdvanceSettle;
        order.AutoStopEquipment = isAutoCloseLamp;
        if (roomOperate != null) {
            order.ChargeRuleVersion = roomOperate.ChargeRuleVersion;
            order.ChargeRuleId = roomOperate.ChargeRuleId;
            order.ChargeRuleName = roomOperate.ChargeRuleName;
        }
        if (roomOrderDetail != null) {
            order.BillCode = roomOrderDetail.BillCode;
        } else if (reservationOrderInfo != null && reservationOrderInfo.Id != null) {
            order.ReservationOrderID = reservationOrderInfo.Id;
        }
        // Amount left after activities, rounded to 2 places. Example: 200 minus 30 is 170.
        double leastPrice = CommonUtils.doubleMinus(totalDiscountAmount, actMinusAmount, 2);
        //新的商品详情
        List<ProductConsumeDetail> details = GeneralUtils.getRoomGoodsDetails(false, allSelectList, leastPrice, actMinusAmount, 0.0, 0.0);
        // An empty snapshot or "[]" means the server holds no items yet, so every non-room row is
        // an operation. Otherwise dealDifferentGoodList compares the snapshot's details with the
        // current ones.
        List operates = new ArrayList<>();
        if (TextUtils.isEmpty(cacheRestData) || cacheRestData.equals("[]")) {
            for (ProductConsumeDetail bean : details) {
                //如果不是时间类商品，需要添加进去
                if (bean.getGoodsType() != 7) {
                    operates.add(bean);
                }
            }
        } else {
            List<ShowGoodsBean> cacheGoodList = JSON.parseArray(cacheRestData, ShowGoodsBean.class);
            //缓存的商品详情
            List<ProductConsumeDetail> cacheConsumeDetails = GeneralUtils.getRoomGoodsDetails(false, cacheGoodList, leastPrice, actMinusAmount, 0.0, 0.0);
            CommonUtils.logLongText("cacheGoodList:" + new Gson().toJson(cacheGoodList));
            CommonUtils.logLongText("cacheConsumeDetails:" + new Gson().toJson(cacheConsumeDetails));
            CommonUtils.logLongText("consumeDetails:" + new Gson().toJson(details));
            List<ProductConsumeDetail> list = GeneralUtils.dealDifferentGoodList(cacheConsumeDetails, details);
            CommonUtils.logLongText("list:" + new Gson().toJson(list));
            operates.addAll(list);
        }

        if (callBackPayment != null) {
            List<PaymentsBean> paymentsList = new ArrayList<>();
            paymentsList.add(callBackPayment);
            restOrder.Payments = paymentsList;
        }
        if (roomOperate != null) {
            operates.add(roomOperate);
        }
        restOrder.Operates = operates;
        restOrder.Order = order;
        restOrder.Details = details;
        return restOrder;
    }

    private void consumeNow(List<ShowGoodsBean> consumeList) {
        //含计时商品且进入页面超过10分钟时，提示计时商品按开单时间计算
        if (containTimeGood && (System.currentTimeMillis() - enterTime) > 600 * 1000) {
            // After 600 * 1000 ms, 10 minutes on this screen, a saved order with timed items asks
            // for confirmation, because the charge end is computed from its open date. The slashes
            // are replaced before DateUtils formats it.
            if (roomOrderDetail != null && !TextUtils.isEmpty(roomOrderDetail.OpenOrderDate)) {
                String timeReference = roomOrderDetail.OpenOrderDate.replaceAll("/", "-");
                String time = DateUtils.getDate(true, timeReference);
                if (!TextUtils.isEmpty(time)) {
                    new MaterialDialog.Builder(NewOpenRoomActivity.this)
                            .title("计时产品的结束时间将会按" + time + "进行金额计算，如需刷新时间，请重新取单，确认结算？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> consume(consumeList))
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                    return;
                }
            }
        }
        consume(consumeList);
    }

    private void consume(List<ShowGoodsBean> consumeList) {
        // Hands the goods to the payment screen through the shared application list, cleared first
        // so only this checkout's rows are in it.
        NewNakeApplication.getSelectshoplist().clear();
        NewNakeApplication.getSelectshoplist().addAll(consumeList);
        Intent intent = new Intent(NewOpenRoomActivity.this, PaymentActivity.class);
        intent.putExtra("MemberInfo", currentMember);
        intent.putExtra("TotalMoney", totalOriginalAmount);
        intent.putExtra("ConsumeDiscountMoney", totalDiscountAmount);
        intent.putExtra("MinConsumeAmount", minSpend);
        intent.putExtra("MaxConsumeAmount", maxSpend);
        intent.putExtra("DiscountMoney", discountAmount);
        intent.putExtra("GetPoint", actGetPoint);
        intent.putExtra("ActivityAmount", actMinusAmount);
        intent.putExtra("waterBillCode", currentWaterCode);
        intent.putExtra("OrderVersion", OrderVersion);
        if (roomInfo != null) {
            intent.putExtra("roomId", roomInfo.getId());
        }
        intent.putExtra("ActivityList", selectedActList);
        double countNum = setCountNum();
        if (countNum > 0) {
            intent.putExtra("hasCountingGood", true);
        }
        if (roomOrderDetail != null) {
            intent.putExtra("BillCode", roomOrderDetail.BillCode);
            intent.putExtra("OrderID", roomOrderDetail.OrderID);
            intent.putExtra("handCode", roomOrderDetail.HandCode);
            // The advance amounts are summed and rounded half up to 2 places. Example: 10.2 +
            // 5.135 = 15.335 becomes 15.34.
            if (advancePaymentList != null) {
                double advanceAmount = 0;
                for (AdvanceChargeLogBean bean : advancePaymentList) {
                    advanceAmount += bean.PaymentAmount;
                }
                intent.putExtra("advanceChargeAmount", BigDecimal.valueOf(advanceAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
        } else if (reservationOrderInfo != null) {
            intent.putExtra("isSubscribeOpen", true);
            intent.putExtra("BillCode", reservationOrderInfo.BillCode);
            intent.putExtra("ReservationOrderID", reservationOrderInfo.Id);
            intent.putExtra("advanceChargeAmount", reservationOrderInfo.AdvanceChargeAmount);
        }
        //获取当前收费计划id值
        if (roomOrderDetail != null) {
            // Passes the charge rule of the first detail still charging, or, for a new bill, the
            // seeded room item's rule.
            if (roomOrderDetail.Details != null) {
                for (NewRoomOrderDetail.RoomDetails detailsBean : roomOrderDetail.Details) {
                    if (detailsBean.ChargeFinished == 0) {
                        intent.putExtra("RoomChargeRuleId", detailsBean.ChargeRuleId);
                        intent.putExtra("RoomChargeRuleVersion", detailsBean.ChargeRuleVersion);
                        break;
                    }
                }
            }
        } else if (roomGoods != null) {
            intent.putExtra("RoomChargeRuleId", roomGoods.ChargeRuleId);
            intent.putExtra("RoomChargeRuleVersion", roomGoods.ChargeRuleVersion);
        }
        intent.putExtra("ConsumeType", 105);
        intent.putExtra("cacheRestData", cacheRestData);
        intent.putExtra("Remark", roomRemark);
        // The order is locked after the payment screen starts, and onResume unlocks it when this
        // screen returns.
        NewNakeApplication.getInstance().setQuitActivity(NewOpenRoomActivity.this, false, false);
        startActivity(intent);
        lockDill(true);
    }

    //获取房台对应的购物车优惠活动
    private void getActivityList() {
        // Members get act types 1, 6 and 8, and others get 1 and 8. Type 8 goes to the static list
        // and the rest to totalActList, after which the goods are repriced.
        Map<String, String> map = new HashMap<>();
        if (currentMember != null) {
            map.put("ActTypes", "[1,6,8]");
        } else {
            map.put("ActTypes", "[1,8]");
        }
        map.put("MemID", currentMember == null ? "" : currentMember.getId());
        totalActList.clear();
        ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        showLoading();
        NetClient.postJsonAsyn("BindActivityListSelect", map, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> response) {
                hideLoading();
                ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    for (ActivityBean bean : response.getData()) {
                        if (bean.getActType() != 8){
                            totalActList.add(bean);
                        }
                        LogUtils.f("房台页面 ---  获取优惠活动");
                        if (bean.getActType() == 8) {
                            ROOM_SHOP_LIMTED_ACTIVITY_LIST.add(bean);
                        }
                    }
                }
                LogUtils.f("ROOM_SHOP_LIMTED_ACTIVITY_LIST:"+ROOM_SHOP_LIMTED_ACTIVITY_LIST.size());
                calcSelectedGoodsPrice(true, true);
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                updateDetailTotal();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                hideLoading();
                // totalActList was cleared before the request, so a failure rebuilds the label as
                // "暂无优惠活动".
                calcActivity(true, 0, null);
            }
        });
    }

    private void exactSearch(String searchDate) {
        // Searches only while the order tab is selected. Even when nothing is found, count goods
        // are removed and the member is set to the result, which clears it.
        if (tvOrderdetail.isSelected() && !TextUtils.isEmpty(searchDate)) {
            searchMember(false, false, searchDate, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberBean, MemDetailsBean memDetails, String errorMsg) {
                    if (memberBean == null) {
                        ToastUtil.show(TextUtils.isEmpty(errorMsg) ? "未找到会员信息" : errorMsg);
                    }
                    removeMemberCountProduct();
                    setMemberInfo(memberBean, false);
                }
            });
        }

    }

    private void dealAdvance() {
    }

    private void getReservationOrderData(String billCode) {
    }

    private void getRoomDillOpenRest(boolean showLoading) {
    }

    private void lockDill(boolean lock) {
        // Runs only with a known order ID. Lock results are ignored.
        if (currentOrderID != null) {
            Map<String, String> params = new HashMap<>();
            params.put("OrderID", currentOrderID);
            NetClient.postJsonAsyn(lock ? "LockRestaurantAddFoodOrder" : "UnLockRestaurantAddFoodOrder", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> result) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    private void refreshList(int index) {
    }

    /**
     * Draws rows for the advance tab (2) and the merge tab (3) from the shared dataList. Each
     * row's shape is chosen from detailIndex when it is bound.
     */
    private class PaymentAdapter extends CommonAdapter<Object> {
        /**
         * The clicked view's tag is the row object set in convert. The detail button opens the
         * merged bill or the advance record, and the revoke button opens the refund dialog.
         */
        private View.OnClickListener onClickListener = v -> {
            Object tag = v.getTag();
            if (tag != null) {
                switch (v.getId()) {
                    case R.id.tv_detail:
                        if (detailIndex == 3) {//订单详情
                            NewRoomOrderDetail.MergeOrderData bean = (NewRoomOrderDetail.MergeOrderData) tag;
                            Intent intent = new Intent();
                            intent.setClass(NewOpenRoomActivity.this, RoomBillDetailActivity.class);
                            intent.putExtra("RoomOrderDetail", bean);
                            startActivity(intent);
                        } else {
                            AdvanceChargeLogBean logBean = (AdvanceChargeLogBean) tag;
                            Intent intent = new Intent();
                            intent.setClass(NewOpenRoomActivity.this, NewRoomAdvanceDetailActivity.class);
                            intent.putExtra("RoomAdvanceCharge", logBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_revoke:
                        // After the refund dialog reports back, the advance list is reloaded for
                        // the saved order's bill code.
                        boolean hasMember = roomOrderDetail != null && roomOrderDetail.MemberInfo != null;
                        List<AdvanceChargeLogBean> list = new ArrayList<>();
                        list.add((AdvanceChargeLogBean) tag);
                        new NewRoomRefunDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(NewOpenRoomActivity.this, 2, null, list, hasMember,
                                false, depositPayList, false,false,(order1, type, bossCode, payPassword, amount, showActList) -> {
                                    String orderId = null, billCode = null;
                                        if (roomOrderDetail != null) {
                                            orderId = roomOrderDetail.OrderID;
                                            billCode = roomOrderDetail.BillCode;
                                        }
                                        getAdvanceChargeList(billCode, true);

                                });
                        break;
                }
            }
        };

        PaymentAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object o, int position) {
            ConstraintLayout clPayment = (ConstraintLayout) holder.getView(R.id.cl_payment);
            ConstraintLayout clTotal = (ConstraintLayout) holder.getView(R.id.cl_total);
            // The subtotal row hides the payment layout and shows the title and amount computed by
            // updateDetailTotal.
            if (o instanceof NewRoomRestOrder.ItemTotalInfo) {
                clPayment.setVisibility(View.GONE);
                clTotal.setVisibility(View.VISIBLE);
                TextView tvTotalTitle = (TextView) holder.getView(R.id.tv_totaltitle);
                TextView tvTotalAmount = (TextView) holder.getView(R.id.tv_totalamount);
                NewRoomRestOrder.ItemTotalInfo info = (NewRoomRestOrder.ItemTotalInfo) o;
                tvTotalTitle.setText(info.title);
                tvTotalAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(info.amount, true));
            } else {
                clPayment.setVisibility(View.VISIBLE);
                clTotal.setVisibility(View.GONE);
                TextView tvPayType = (TextView) holder.getView(R.id.tv_paytypename);
                TextView tvPayAmount = (TextView) holder.getView(R.id.tv_payamount);
                TextView tvPayDetail = (TextView) holder.getView(R.id.tv_detail);
                TextView tvPayRepeal = (TextView) holder.getView(R.id.tv_revoke);
                TextView tvPayTime = (TextView) holder.getView(R.id.tv_time);
                if (detailIndex == 3) {
                    tvPayRepeal.setVisibility(View.GONE);
                    NewRoomOrderDetail.MergeOrderData bean = (NewRoomOrderDetail.MergeOrderData) o;
                    double amount = 0;
                    // A merged bill's amount uses the same rule as updateDetailTotal: the stored
                    // total when useResetTotal is set, otherwise quantity times pay price.
                    if (bean.GoodsList != null) {
                        for (ShowGoodsBean item : bean.GoodsList) {
                            if (item.isUseResetTotal()) {
                                amount += item.getTotalPrice();
                            } else {
                                amount += item.getCurrentQuantity() * item.getPayPrice();
                            }
                        }
                    }
                    LogUtils.f("name:" + bean.RoomName + "         ---     amount:" + amount);
                    tvPayType.setText(bean.RoomName);
                    tvPayAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(amount, true));
                    tvPayTime.setText(bean.MergeTime);
                } else {
                    AdvanceChargeLogBean bean = (AdvanceChargeLogBean) o;
                    LogUtils.f("name:" + bean.PaymentCodeName + "         ---     amount:" + bean.PaymentAmount);
                    // The detail button shows only for advances of Type 1 or 2.
                    if (bean.Type == 1 || bean.Type == 2) {
                        tvPayDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvPayDetail.setVisibility(View.GONE);
                    }
                    tvPayType.setText(bean.PaymentCodeName);
                    tvPayAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.PaymentAmount, true));
                    // PaymentCreateTime is parsed as a long before DateUtils formats it, so a
                    // non-numeric value throws.
                    tvPayTime.setText(DateUtils.getDate(true, Long.valueOf(bean.PaymentCreateTime)));
                }
                // Tags carry the row object to the shared click listener. Subtotal rows get no
                // listener.
                tvPayDetail.setTag(o);
                tvPayDetail.setOnClickListener(onClickListener);
                tvPayRepeal.setTag(o);
                tvPayRepeal.setOnClickListener(onClickListener);
            }
        }
    }
}
