package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.SubscribeMoneyRebackBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.intf.QueryPayCallback;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PaymentOneRvAdapter;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.YFKConsumerebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.suke.widget.SwitchButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import butterknife.ButterKnife;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.pay.PayTypeUtils;
import com.lanrobex.app.pay.SxfPosService;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.data.bean.Response;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import java.math.BigDecimal;
import java.util.Date;
import com.selsalor.modulebase.net.netlog.NetLog;
import android.annotation.SuppressLint;
import com.bumptech.glide.Glide;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Window;
import butterknife.OnClick;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.MDialog;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.modulebase.device.BluetoothPrinter;
import java.util.HashMap;
import java.util.Map;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.bean.HttpPayRes;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.pay.BankPayReqContent;
import android.os.Build;
import com.alibaba.fastjson.JSON;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomConsumeData;
import com.lanrobex.app.data.bean.OrderSupplement;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.request.RechargeOrderBean;
import com.lanrobex.app.pay.PayReqContent;
import com.lanrobex.app.push.ws.GZIPUtil;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import com.selsalor.modulebase.data.bean.Config;
import com.selsalor.modulebase.data.bean.Request;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.sunmi.payment.PaymentService;
import android.app.AlertDialog;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.selsalor.modulebase.encrypt.MD5Utility;

/**
 * 支付界面
 *
 * Payment screen for a consume order. It holds the order totals, the selected payment methods,
 * member and staff data, and the state of any pending online payment query.
 */
public class PaymentActivity extends BaseActivity {
    /**
     * Static, so the selected coupons are shared by every instance and outlive a single activity.
     * Clear or replace the list before each new order, or a previous order's coupons carry over.
     */
    //选择的优惠券
    //优惠券列表
    //当前选择的优惠券列表
    public static ArrayList<ChooseCouponBean> couponList = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.LlVipMessage)
    LinearLayout LlVipMessage;
    @BindView((R.id.IvEdit))
    ImageView IvEdit;
    @BindView(R.id.TvMemberName)
    TextView TvMemberName;
    @BindView(R.id.TvIdCard)
    TextView TvIdCard;
    @BindView(R.id.TvAmountDue)
    TextView TvAmountDue;
    @BindView(R.id.TvPreferentialAmount)
    TextView TvPreferentialAmount;
    @BindView(R.id.TvCollection)
    TextView TvCollection;
    @BindView(R.id.TvDiscount)
    TextView TvDiscount;
    @BindView(R.id.RvPayOne)
    RecyclerView RvPayOne;
    @BindView(R.id.RvPayUnion)
    RecyclerView RvPayUnion;
    @BindView(R.id.ll_FirstPay)
    LinearLayout llFirstPay;
    @BindView(R.id.TvFirstPay)
    TextView TvFirstPay;
    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;
    @BindView(R.id.BtnUnion)
    Button BtnUnion;
    @BindView(R.id.ll_SecondPay)
    LinearLayout llSecondPay;
    @BindView(R.id.TvSecondPay)
    TextView TvSecondPay;
    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;
    @BindView(R.id.TvRemarks)
    EditText TvRemarks;
    @BindView(R.id.STicketPrinting)
    SwitchButton STicketPrinting;
    @BindView(R.id.RlPassword)
    RelativeLayout RlPassword;
    //支付密码
    @BindView(R.id.EtPayPassword)
    EditText EtPayPassword;
    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_hbfq1)
    TextView tvHbfqFirst;
    @BindView(R.id.bgf_hbfq1)
    BgFrameLayout bgfHbfqFirst;
    @BindView(R.id.bgf_hbfq2)
    BgFrameLayout bgfHbfqSecond;
    @BindView(R.id.bgf_wait)
    BgFrameLayout bgfWait;
    @BindView(R.id.bgf_cardtypemark)
    BgFrameLayout bgfCardtypemark;
    @BindView(R.id.bgf_dialog)
    BgFrameLayout bgfDialog;
    @BindView(R.id.tv_dialogcancle)
    TextView tvDialogcancle;
    @BindView(R.id.tv_dialogsure)
    TextView tvDialogsure;
    @BindView(R.id.tv_hbfq2)
    TextView tvHbfqSecond;
    @BindView(R.id.cl_printticket)
    ConstraintLayout clPrintticket;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.TvFirstShow)
    TextView TvFirstShow;
    @BindView(R.id.TvSecondShow)
    TextView TvSecondShow;

    @BindView(R.id.tv_staff)
    TextView tv_staff;

    /**
     * Shown together with vPayoneunable while a payment is handed to a terminal, the scan flow or
     * a submit, and hidden together again on the failure, cancel and success paths.
     */
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;
    @BindView(R.id.v_payoneunable)
    View vPayoneunable;

    @BindView(R.id.cl_staff)
    ConstraintLayout clStaff;
    @BindView(R.id.TvStaff)
    TextView TvStaff;

    @BindView(R.id.ll_payunion)
    LinearLayout llPayunion;


    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_threee)
    TextView tvThreee;
    @BindView(R.id.tv_four)
    TextView tvFour;


    @BindView(R.id.ll_subscribe_money)
    LinearLayout llSubscribeMoney;
    @BindView(R.id.tv_subscribe_money)
    TextView tvSubscribeMoney;
    @BindView(R.id.tv_subscribe_money_extend)
    TextView tvSubscribeMoneyExtend;


    /**
     * Waiting overlay driven by resetFlowerStage. While it is visible the back key does nothing
     * and submitToServer skips its own loading indicator.
     */
    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;

    /**
     * Coupon row. iniview hides it for non-members unless the anonymous-coupon module is present,
     * and for members when the Intent sets notUseCoupons, for recharge (consumeType 2) or for
     * sub-card consumption.
     */
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;

    /**
     * Shared Gson from GeneralUtils. It parses the pay-result string in onReceive and serialises
     * request maps, beans and log output.
     */
    private Gson mgson = GeneralUtils.getGsonUtil();
    /**
     * Adapter for the single-method grid, which has 3 columns and is padded with blank entries.
     * paymentUnionRvAdapter drives the 4-column combined grid over the unpadded list. iniview
     * creates both.
     */
    private PaymentOneRvAdapter paymentOneRvAdapter;
    private PaymentOneRvAdapter paymentUnionRvAdapter;
    // 会员卡信息  如果 memberInfo不为空，则代表为会员消费，里面的数据都应该从中取，新会员卡，
    // 储值储次 可以没有 memberInfo = null
    //会员信息
    private MemCardBean memberInfo = null;
    /**
     * True while the combined-payment panel replaces the single-method grid; BtnUnion toggles it.
     * judgeBalanceAndOilPay reads the amounts from the two input rows only in this mode.
     */
    private boolean stateUnion = false;
    //消费方式
    // memulist   memu发送Intent 过来的数据：
    //消费类型
    private int consumeType = -1;
    // 系统参数
    private SysArgumentsBean sysArguments = null;
    /**
     * Points-to-cash factor. iniview sets it only when a member is present, so it stays 0 for
     * walk-in sales. The point cap is this factor times the member's points, cut to 2 decimals:
     * 0.01 × 1234 points gives 12.34. getPaymentDetail divides back to get the points to deduct.
     */
    private double pointCashPrecent = 0;
    //是否需要输入密码
    //是否需要会员密码
    private boolean isNeedPassword = false;
    /**
     * Passed to the coupon chooser as SupportMultiple for non-fuel orders. For consumeType 7,
     * couponOilSupportMultiple is passed instead.
     */
    private int couponSupportMultiple = 0;//优惠券优先策略
    private int couponOilSupportMultiple = 0;//优惠券油品优先策略
    //当前选中的商品中是否存在储值商品
    private boolean hasChargeCountGoods = false;//是否有充值散装品
    /**
     * 前端计算的需要支付的金额，应支付金额
     */
    private double needPayAmount = 0;
    /**
     * 本次用户赠送的金额
     */
    //充值时的赠送金额
    private double giveMoney = 0;
    //活动优惠金额
    private double activityAmount = 0;
    //当前开台订单版本(用于修改开台商品)
    private int orderVersion = 0;
    //活动列表
    private List<ActivityBean> activityList = null;
    //商品列表
    private ArrayList<ShowGoodsBean> goodsList = null;
    /**
     * True only when the member card is a sub-card and consumeType is 0, 1 or 7. setMemData sets
     * it, and iniview's coupon and payment-method filters read it afterwards.
     */
    private boolean isDaughterConsume;
    /**
     * Taken from the BillCode extra. getDillOrderBean copies it onto the order only when
     * isSubscribeOpen is false and the code is not empty. yfkRebackNow also passes it to the
     * refund dialog.
     */
    private String billCode = "";
    //商品总额(现金金额+会员卡余额抵用）
    private double consumeTotalMoney = 0;
    /**
     * The ConsumeDiscountMoney extra rounded to 2 decimals. For room orders (105) it is compared
     * with the minimum and maximum spend to derive MinimumAmount and cappingAmount, and it becomes
     * the order's DiscountMoney whenever cappingAmount is positive.
     */
    private double consumeTotalDiscountMoney = 0;
    /**
     * Minimum and maximum spend for room orders, each rounded to 2 decimals. A value of 0 means no
     * limit, since each is applied only when positive.
     */
    private double minConsumeAmount = 0;
    private double maxConsumeAmount = 0;
    //消费会员获得的积分
    private double getConsumePoint = 0;
    /**
     * Amount removed by zero-erasing in the discount dialog: 185.60 cut with zeroUnit 2 gives
     * 0.60, and it is 0 when the switch is off. It is sent as ZeroAmount, plus the rounding
     * difference unless isFullPay, and is counted in getTotalYH.
     */
    private double zeroAmount = 0;
    /**
     * Order-level reduction, written on the dialog's OK. In ratio mode it is originalDiscountMoney
     * × (1 − ratio); in amount mode it is the typed amount capped at originalDiscountMoney. Either
     * way it is rounded half-up to 2 decimals and floored at 0.
     */
    private double singleAmount = 0;
    //挂账封顶 可以多出的金额
    private double cappingAmount = 0;
    /**
     * Remembers the dialog's zero-erasing switch so the next opening shows it checked.
     */
    private boolean zeroState = false;
    //抹零处理
    private int zeroUnit = 0;
    /**
     * Holds the discount ratio (0 to 1, up to 3 decimals) when singleState is 1, but the reduction
     * amount when singleState is 2. The dialog prefills its boxes from it according to the mode.
     */
    private double singleRatio = 1;
    //整单折扣方式
    private int singleState = 1;
    private String tempOrderTableId = null;
    //会员密码
    //会员扣款密码
    private String memberPassword = null;
    /**
     * Request JSON and order code of the terminal payment in flight. callPayment and the L3
     * launcher set them, and onReceive clears both on a success code.
     */
    private String tempOrderData = "";
    private String tempOrderId = "";
    /**
     * 交易请求用序列号
     */
    //当前支付标志id
    private String requestId = "";
    //选中的支付方式
    /**
     * 当前支付流程中选中的支付方式集合
     */
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();
    /**
     * Data for the single-method grid: the allowed methods, padded with blank beans to a multiple
     * of three cells. A blank bean has an empty code, so clicks on it are ignored.
     */
    private ArrayList<PaymentConfigBean> allPaymentList = new ArrayList<>();
    /**
     * The same methods without padding, shown in the four-column combined grid.
     */
    private ArrayList<PaymentConfigBean> allUnionPaymentList = new ArrayList<>();
    //延时查询
    private Handler delayQuery = new Handler();
    /**
     * 找零金额
     */
    private double change = 0;
    //原先 加扣款输入的money  在扫码界面需要用到
    private double scanPayAmount = 0;
    private double aliPayOrWechatPayAmount = 0;
    // 是否 是 银行卡  支付
    /**
     * Set only by saveOrderTempLocal for the payment currently being processed.
     */
    //是否选择 银派支付
    private boolean bankUnionPaySelect = false;
    //原先 加扣款输入的money  在 银联  界面需要用到
    private double unionPayAmount = 0;
    /**
     * 优惠券抵扣金额
     */
    //优惠金额
    // 优惠券付款需要的金额
    private double couponAmount = 0;
    //优惠券金额
    private double tempSelectCouponAmount = 0;
    /**
     * Set when any chosen coupon has category 2; recomputed on each coupon result.
     */
    private boolean hasDiscountCoupon = false;//消费后,是否有送团购券,文化券的标示
    // 扫码支付前输入的密码
    private String thirdpartyPassword = null;
    /**
     * Saved inputs of the scan flow. doThirdpartyPay stores the amount, password, order id and
     * method before the camera screen opens, request 203 reads them, and deleteTempOrder(true,
     * ...) clears them.
     */
    private String thirdpartyOrderID = null;
    /**
     * Pay-type code from the last submitToServer call. On that submit, getPaymentDetail uses it as
     * the code of a 005 row, or uses 010 when it is empty.
     */
    private String thirdPayType = "";
    //第三方支付配置
    // 扫码支付的支付方式
    private PaymentConfigBean thirdpartyPaymentConfigBean = null;
    /**
     * Staff chosen for commission, kept parallel to toServiceStaff, which holds the HXStasffBean
     * form sent as Staffs. The automatch observer and request 201 rebuild both lists together.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = null;
    // 提成服务人员
    //服务人员列表
    private ArrayList<HXStasffBean> toServiceStaff = null;
    /**
     * Cleared around programmatic hides and text changes of the input rows. This stops the focus
     * listener set in onCreate from treating them as user edits and recomputing the split.
     */
    private boolean processOnFocusChange = true;
    /**
     * Keyboard state seen on the previous layout pass. The global-layout listener acts only on the
     * change from shown to hidden.
     */
    private boolean keyboardIsShow = false;
    /**
     * The content root and its layout listener are kept so onDestroy can detach the listener.
     */
    private View rootView = null;
    private ViewTreeObserver.OnGlobalLayoutListener listener = null;
    /**
     * Login data from the application. onCreate finishes the screen when it, or its sysArguments,
     * is missing, and many later paths read it without a null check.
     */
    private LoginBean loginBean = null;
    //蓝牙打印数据准备
    // 跳转打印设置前暂存的支付方式
    private PaymentConfigBean printsettingPaymentConfigBean = null;
    //原先 加扣款输入的money  在 银联  界面需要用到
    private double unionPayAmountTemp = 0;
    // 支持银行卡  通知
    private PaymentConfigBean paymentConfigBeanTemp = null;
    /**
     * Produces a 14-digit local timestamp, from year down to seconds with no separators, used as
     * the terminal time in card payment requests. SimpleDateFormat is not thread-safe, so use this
     * instance from one thread only.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Card-terminal callback. It is registered with LuckPayFactory only when PayTypeUtils reports
     * that bank pay is needed, and onDestroy unregisters it only in that case.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;
    //选择了扫码支付
    // 扫码录入金额，自动开始扫码功能
    private boolean onlinePaySelect = false;
    //是否选择分期
    private boolean flowerStageSelect = false;//是否选择有钱花
    //判断是否点击过支付
    //是否点击了支付按钮
    // 从pay 界面 跳转至 pay success界面的时候，关闭当前 pay界面
    private boolean isClickedPay = false; /// 是否点击了单独的支付按钮
    /**
     * Instalment terms as display strings ending in 个月, built in onCreate from the login's
     * fenQiNum.
     */
    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    /**
     * 本单优惠起始金额
     */
    //消费总金额
    // 原来消费金额
    //会员卡等折扣
    private double consumeDiscountMoney = 0;
    //当前银行卡分期数
    //当前选择的分期期数
    private String currentFenqi = "";
    /**
     * Row picked in the instalment dialog before confirm. A value of -1 means nothing was picked,
     * so confirm keeps currentSelectIndex.
     */
    private int recordIndex = -1;
    /**
     * Index into hbfqMonthList of the instalment term in force; it starts at the last entry.
     */
    private int currentSelectIndex = 0;
    //来自预约页面的单号
    private String reservationOrderID = null;//预订订单ID
    //银行卡支付的订单标识
    private String bankOrderTrace = null;//银行单号
    //赠金账户可用额度
    private double givenAccountCanuseAmount = 0;
    //有赠金账户
    private boolean hasGivenAccount = false;
    //当前枪信息
    private GunBean currentGunBean;
    //第三方全能支付工具类
    private OnLinePayUtil payUtil;
    /**
     * Callback that runs the next pay-status query. doThirdpartyPayQuery creates it when none
     * exists; it is set to null when polling ends in success, failure or network failure, and in
     * onDestroy.
     */
    private QueryPayCallback queryPay;
    //扫码支付金额
    private double onLinePayAmount;
    /**
     * doPay parks the amount, method and password here before opening the advance refund dialog.
     * The observer's refund-selection handler reads them to resume with payNow.
     */
    private PaymentConfigBean yfkPaymentConfig;
    private double yfkPayAmount;
    /**
     * Refund dialog, created on first use and reused. submitToServer reopens it after error 300907
     * on room orders.
     */
    private YFKConsumerebackDialog yfkConsumerebackDialog;
    /**
     * Two locks for the discount dialog's text watchers. Each watcher sets the other's lock before
     * writing into the other box, so a programmatic write does not start the reverse calculation.
     */
    private boolean discountValueNoAutoChange;
    private boolean discountAmountNoAutoChange;
    //应付原价
    //实收总金额
    private double originalDiscountMoney;
    //本次总油额
    private double oilTotalMoney;
    /**
     * Room charge rule and version from the Intent for room orders (105). They are sent as
     * RoomRuleId and RuleVersion when the rule id is present.
     */
    private String roomChargeRuleID;
    private int roomChargeRuleVersion;
    //是否来自于落单后消费处理
    //是否现在结单
    private boolean dinnerConsumeNow;
    //储值金额
    /**
     * 预付款金额
     */
    private double advanceChargeAmount;//需要预充值金额
    /**
     * 预付款反还金额
     */
    private double advanceRebackAmount; //预充值回退金额
    /**
     * 本单预付款抵消实际金额
     */
    private double advanceChargeAmountNeed; //预充值金额

    //预定回归json
    /**
     * 存储退款预存金额json
     */
    private String subscribeMoneyRebackJson;//预订定金回退详情JSON
    //预定回退预定金集合
    /**
     * 预付款消费退款
     */
    private List<SubscribeMoneyRebackBean> subscribeRefundList;//预订定金回退列表
    /**
     * True when this payment comes from a reserved room open. The bill code is then left off the
     * order, and a success sends the refresh-subscribe notification.
     */
    private boolean isSubscribeOpen;

    //组合支付按钮选中与未选中图标
    private Drawable swFocus;
    /**
     * Icons for the on and off states of BtnUnion, paired with swFocus.
     */
    private Drawable swUnFocus;
    /**
     * 系统规则中四舍五入的精度值(如果没有开启此项规则设置为0)
     */
    //当前系统抹零值
    private double sysMPrecisionRange;

    /**
     * Password handed over by doPay for the advance refund path, kept so the observer can pass it
     * on to payNow.
     */
    private String yfkPassWord = ""; //预付款密码

    /**
     * Listens for two broadcasts. The refund choice for the advance payment resumes the payment,
     * and the automatic staff match replaces the chosen commission staff. onCreate registers it
     * and onDestroy unregisters it.
     */
    private ItemObserver observer = new ItemObserver(PaymentActivity.class.getSimpleName()) {

        @Override
        public void receiveNotify(Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();
            if (action == null || TextUtils.isEmpty(action))
                return;

            //消费页选择退款付款方式返回
            if (action.equals("observer.consume.rebackpayments.selected") && yfkPaymentConfig != null) {
                subscribeRefundList = null;
                subscribeMoneyRebackJson = "";
                List<SubscribeMoneyRebackBean> subscribeRefundList_ = (List<SubscribeMoneyRebackBean>) intent.getSerializableExtra("SubscribeRefundList");
                // Room orders (105) keep the list as objects for the nested JSON shape of
                // getParamBeforePay. Other types keep it as a JSON string for the flat shape,
                // which writes [] when it is empty.
                if (consumeType == 105) {
                    subscribeRefundList = subscribeRefundList_;
                } else {
                    subscribeMoneyRebackJson = GeneralUtils.getGsonUtil().toJson(subscribeRefundList_);
                }
                // Resumes the payment with the amount, method and password that doPay parked.
                payNow(yfkPayAmount, yfkPaymentConfig, yfkPassWord);
            }

            //员工自动匹配结果
            if (action.equals("observer.staff.automatched.result")) {
                //此处为选中的结果
                StaffAndClassBean resultBean = (StaffAndClassBean) intent.getSerializableExtra("resultBean");
                if (selectStaffList == null)
                    selectStaffList = new ArrayList<>();
                if (toServiceStaff == null)
                    toServiceStaff = new ArrayList<>();
                selectStaffList.clear();
                toServiceStaff.clear();
                if (resultBean != null) {
                    selectStaffList.add(resultBean);
                    TvStaff.setText(resultBean.getStaffName());

                    //服务员
                    HXStasffBean hxStasffBean = new HXStasffBean();
                    hxStasffBean.setStaffId(resultBean.getId());
                    hxStasffBean.setCommissionMoney(resultBean.getCommissionMoney() + "");
                    hxStasffBean.setRemark(resultBean.getRemark());
                    hxStasffBean.setAssignType(resultBean.getAssignType());
                    toServiceStaff.add(hxStasffBean);
                }
            }

        }
    };
    //延时查询
    private Runnable query = new Runnable() {

        @Override
        public void run() {

            if (delayQuery != null)
                delayQuery.removeCallbacks(this);

            if (queryPay != null) {
                queryPay.start();
            } else {
                LogUtils.e(" queryPay is null ");
            }

        }
    };

    /**
     * Sets the screen up in a fixed order. It binds views, registers the observer, reads the
     * instalment terms, and stops if the login or its system arguments are missing. With a valid
     * login it reads the advance payment, prepares the icons and print switch, runs iniview,
     * resets coupon data on the goods, and installs the keyboard and focus listeners that commit
     * typed amounts. It then registers the result receivers, the card-terminal callback when bank
     * pay is needed, and finally takes a fresh requestId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            // fenQiNum is a comma-separated list of terms. "3,6,12" gives three entries, selects
            // the last one (index 2) and sets currentFenqi to "12". An empty value leaves the list
            // empty, so the instalment chips stay hidden and the term dialog never opens.
            String fenQiNum = loginBean.getFenQiNum();
            if (!TextUtils.isEmpty(fenQiNum)){
                String[] split = fenQiNum.split(",");
                int length = split.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        hbfqMonthList.add(split[i] + "个月");
                    }
                    currentSelectIndex = length - 1;
                    currentFenqi = hbfqMonthList.get(currentSelectIndex).replace("个月", "");
                    tvHbfqFirst.setText(hbfqMonthList.get(currentSelectIndex));
                    tvHbfqSecond.setText(hbfqMonthList.get(currentSelectIndex));
                }
            }
            // The login's cashier flag is set to 0 here. In payNow, a card payment that does not
            // take the terminal route therefore stores its amount and method and returns.
            loginBean.setIsShangMiCashier(0);
            sysArguments = loginBean.getSysArguments();
            // Without system arguments the amounts and payment list cannot be built, so the login
            // is dropped and the screen closes after a toast.
            if (sysArguments == null) {
                loginBean = null;
                ToastUtil.show("账号已失效,请重新登录");
                finish();
            } else {
                String employee = LoginCacheManager.getInstance().getEmployee();
                tv_staff.setText(employee + "提成");

                isSubscribeOpen = getIntent().getBooleanExtra("isSubscribeOpen", false);
                llSubscribeMoney.setVisibility(View.GONE);
                // When the advance-payment module is on and the advance is positive, BtnUnion is
                // hidden so only single-method payment is offered, and the advance total is shown
                // in the subscribe row.
                if (Constant.hasAdvancepaymentSoft) { // 预付款
                    advanceChargeAmount = getIntent().getDoubleExtra("advanceChargeAmount", 0);
                    if (advanceChargeAmount > 0) {
                        BtnUnion.setVisibility(View.GONE);
                        llSubscribeMoney.setVisibility(View.VISIBLE);
                        tvSubscribeMoney.setText(" (" +
                                CommonUtils.getRMBMark() +
                                CommonUtils.deletePoopZero(CommonUtils.formatAmount(advanceChargeAmount)) +
                                ")");
                    }
                }

                swFocus = getResources().getDrawable(R.mipmap.order_btn_focus);
                swUnFocus = getResources().getDrawable(R.drawable.order_btn_unfocus);
                // setCompoundDrawables draws each drawable with its current bounds. The bounds are
                // therefore set once here, to the minimum size, before BtnUnion uses the icons.
                swFocus.setBounds(0, 0, swFocus.getMinimumWidth(), swFocus.getMinimumHeight());
                swUnFocus.setBounds(0, 0, swUnFocus.getMinimumWidth(), swUnFocus.getMinimumHeight());

                clPrintticket.setVisibility(View.GONE);
                STicketPrinting.setChecked(false);
                // The receipt switch starts checked only when printing is enabled. If it is
                // checked but no printer is usable, doPay later sends the cashier to print
                // settings.
                if (GeneralUtils.isPrintOpen()) {
                    clPrintticket.setVisibility(View.VISIBLE);
                    STicketPrinting.setChecked(true);
                }

                // iniview reads the Intent, fills the amounts and payment lists and already
                // recomputes amounts. goodsList is still null while it runs, so its coupon reset
                // skips the goods, and the loop below clears their coupon amounts instead.
                iniview();
                goodsList = NewNakeApplication.getSelectshoplist();

                LogUtils.d("确认订单页面的商品清单：   " + goodsList);

                // 消费类型 104、105 以外：清零可用金额并重新分配 GID
                if (consumeType != 104 && consumeType != 105) {
                    if (goodsList != null && goodsList.size() > 0) {
                        for (ShowGoodsBean includeSelectshopListBean : goodsList) {
                            includeSelectshopListBean.setCouponAmount(0.0);
                            includeSelectshopListBean.setGID(CommonUtils.getGid());
                        }
                    }
                }

                // Charge-count goods need the password row from the start. Otherwise
                // payTypeChanged shows the row only when a member-account method is chosen.
                if (isNeedPassword && hasChargeCountGoods) {
                    RlPassword.setVisibility(View.VISIBLE);
                }

                // Watches the root layout to notice the soft keyboard closing, because closing it
                // does not take focus from the amount box. On closing, it commits whatever is
                // typed in the focused box.
                rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (rootView != null) {
                    // 软键盘收起时，提交当前输入框的金额
                    listener = () -> {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
                        // The keyboard counts as open when more than 100 dp of the root is hidden
                        // below the visible frame; at density 2.0 that is more than 200 px.
                        boolean isOpen = (rootView.getBottom() - rect.bottom) > (metrics.density * 100);
                        if ((!isOpen) && keyboardIsShow) {
                            EditText curEdit = null;
                            if (EtFirstPay.hasFocus()) {
                                curEdit = EtFirstPay;
                            } else if (EtSecondPay.hasFocus()) {
                                curEdit = EtSecondPay;
                            }
                            if (curEdit != null) {
                                String text = curEdit.getText().toString();
                                // An empty box counts as 0, so clearing a box and closing the
                                // keyboard frees that row's whole share for the other method.
                                if (text.length() == 0) {
                                    text = "0";
                                }
                                curEdit.setText(text);
                                payTypeValueChanged(0, curEdit);
                            }
                        }
                        // Stored after the check, so only the transition from open to closed
                        // commits.
                        keyboardIsShow = isOpen;
                    };
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                }

                // Commits the same way when focus is lost. On focus gain a leading ¥ is stripped
                // so the cashier edits a plain number. processOnFocusChange suppresses both
                // actions during programmatic changes.
                View.OnFocusChangeListener listener = (view, focus) -> {
                    if (processOnFocusChange) {
                        EditText curEdit = null;
                        if (view == EtFirstPay) {
                            curEdit = EtFirstPay;
                        } else if (view == EtSecondPay) {
                            curEdit = EtSecondPay;
                        }
                        if (curEdit != null) {
                            String text = curEdit.getText().toString();
                            if (focus) {
                                if (text.indexOf("¥") == 0) {
                                    curEdit.setText(text.substring(1));
                                }
                            } else {
                                if (text.length() == 0) {
                                    text = "0";
                                }
                                curEdit.setText(text);
                                payTypeValueChanged(0, curEdit);
                            }
                        }
                    }
                };
                EtFirstPay.setOnFocusChangeListener(listener);
                EtSecondPay.setOnFocusChangeListener(listener);

                // Hooks the network-result and POS callbacks to this screen; onDestroy detaches
                // them.
                registerResultReceiver();

                NewNakeApplication.getInstance().setQuitActivity(this, false, false);

                // 只有支付通道才需要响应相关回调
                LogUtils.f("PayTypeUtils.getInstance().isNeedBankPay():" + PayTypeUtils.getInstance().isNeedBankPay());
                LogUtils.f("BuildConfig.APP_TYPE:100");
                // The card-terminal callback is only needed when bank pay is required. It reports
                // payment outcomes through setPayResult, and action results such as sign-in and
                // device number through setActionResult.
                if (PayTypeUtils.getInstance().isNeedBankPay()){
                    //  相关回调接口
                    payInterfaceCallBack = new LuckPayFactory.LuckPayInterfaceCallBack() {
                        @Override
                        public void setPayResult(boolean payIsSuccess, double money, String tradeNo, String rechargeType, String msg) {
                            LogUtils.f("  call back  tradeNo: " + tradeNo + "   msg: " + msg);
                            // 支付成功  payIsSuccess： true
                            if (payIsSuccess) {
                                PrinterFactory.getInstance().chgNotifySatus(true);
                                hideLoading();
                                if(!TextUtils.isEmpty(msg)){
                                    ToastUtil.show(PaymentActivity.this,msg);
                                }
                                vPayoneunable.setVisibility(View.GONE );
                                vPayunionunable.setVisibility(View.GONE );
                            } else {
                                String orderId = bankOrderTrace;
                                String hashCode =  formatter.format(new Date());
                                NetClient.getInstance().updatePaySate(orderId, hashCode, 1);
                                // Unless the scan or instalment flag is set, the pay type sent is
                                // forced to 004, the card code.
                                if (!onlinePaySelect && !flowerStageSelect) {
                                    rechargeType = "004";
                                }
                                resetFlowerStage(true, false, "", "");
                                LogUtils.f(" start call  submitToServer  ");
                                submitToServer(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, orderId, rechargeType);
                            }
                        }

                        @Override
                        public void setActionResult(int actionType, boolean hasError, Object value1, Object value2, Object value3, Object value4, String errorMessage) {
                            Log.d("TAG", "setActionResult");
                            Log.d("TAG", "actionType:" + actionType);
                            Log.d("TAG", "hasError:" + hasError);
                            Log.d("TAG", "errorMessage:" + errorMessage);
                            // Action results: 2 and 3 report an error, with default text when none
                            // is given; 4 delivers the device number requested by payNow.
                            switch (actionType) {
                                case 2:
                                    hideLoading();
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = "未安装收银台";
                                    }
                                    ToastUtil.show(errorMessage);
                                    break;
                                case 3:
                                    hideLoading();
                                    ToastUtil.show(TextUtils.isEmpty(errorMessage) ? "未安装收银台" : errorMessage);
                                    break;
                                case 4:
                                    // 获取deviceSN
                                    hideLoading();
                                    String sn = null;
                                    if (!hasError) {
                                        // An empty device number is treated the same as none.
                                        if (value1 instanceof String) {
                                            sn = (String) value1;
                                            if (sn.length() == 0) {
                                                sn = null;
                                            }
                                        }
                                    }
                                    LogUtils.f("PayTypeUtils.getInstance().isNeedPaySign():"+PayTypeUtils.getInstance().isNeedPaySign());
                                    // Terminals that need no device number go on to the pre-order
                                    // even without one. The others stop with a toast when the
                                    // number could not be read.
                                    if (PayTypeUtils.getInstance().isNotNeedPaySN()) {
                                        createBankPreOrder(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, sn,null);
                                    } else {
                                        if (sn == null) {
                                            ToastUtil.show("获取设备SN失败");
                                        } else {
                                            createBankPreOrder(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, sn, null);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    LuckPayFactory.getInstance().setPayInterfaceCallBack(payInterfaceCallBack);
                }

                // Fresh request id for the first submit; submitToServer replaces it after some
                // failures.
                requestId = OrderCodeFactory.getRequestId(0L);
            }
        } else {
            ToastUtil.show("账号已失效,请重新登录");//账号失效
            finish();
        }
    }

    /**
     * Installs two result sinks. The network receiver forwards pay-result JSON to onReceive and
     * also carries intent results from an external cashier app; the POS service reports its own
     * transaction codes. Each success path submits the order with the trade number it received,
     * and every other path only re-enables the screen.
     */
    protected void registerResultReceiver() {
        NetStateReceiver.getInstance().setCallback(new NetStateReceiver.ResultCallback() {
            @Override
            public void callback(String tempString) {
                onReceive(tempString);
            }

            //三方支付ｉｎｔｅｎｔ返回
            @Override
            public void sunmil3back(Intent intent) {
                if (intent != null) {
                    int code = intent.getIntExtra("resultCode", -1);
                    // resultCode 0 with a transId is a success and submits with pay type 110. A
                    // missing transId, or any other code, re-enables the screen with a failure
                    // toast.
                    if (code == 0) {
                        String tradeNo = intent.getStringExtra("transId");
                        LogUtils.f(" transId:  "+tradeNo);
                        if(!TextUtils.isEmpty(tradeNo)){
                            resetFlowerStage(true, false, "", "");
                            submitToServer(paymentConfigBeanTemp,unionPayAmountTemp, memberPassword, tradeNo,"110");
                        } else {
                            vPayoneunable.setVisibility(View.GONE);
                            vPayunionunable.setVisibility(View.GONE);
                            ToastUtil.show("支付异常，交易失败!");
                        }
                    } else {
                        vPayoneunable.setVisibility(View.GONE);
                        vPayunionunable.setVisibility(View.GONE);
                        ToastUtil.show("支付异常，交易失败! " + intent.getStringExtra("errorMsg"));
                    }
                } else {
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    ToastUtil.show("支付异常，交易失败!");
                }
            }
        });

        //  Pos回调
        SxfPosService.getInstance().setCallSuccess(data -> {
            // Sets the application's splash state to 2, the same value that is set when request
            // 1000 returns.
            NewNakeApplication.getInstance().setShowNakeSplashState(2);
            LogUtils.f("sxf pos callback =====> " + data.toString());
            switch (data.getTransCode()) {
                case 100:  //交易成功
                    LogUtils.d("CallSuccess 交易成功");
                    LogUtils.f("   unionPayAmountTemp: " + unionPayAmountTemp + "   " + data.getOrderId());
                    resetFlowerStage(true, false, "", "");
                    submitToServer(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, data.getOrderId(),"004");
                    break;
                case 101:  //交易取消
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.d("CallSuccess 交易取消");
                    ToastUtil.show("交易取消");
                    break;
                case 102:  //交易失败
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.e("CallSuccess 交易失败：" + data.getTransMsg());
                    ToastUtil.show(data.getTransMsg());
                    break;
                case 103: // 连接服务失败
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.e("CallSuccess 连接服务失败");
                    ToastUtil.show(data.getTransMsg());
                    break;
                case 104:   //交易待确认
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.e("CallSuccess 交易待确认， 仅二维码 交易 有可能出现 ");
                    ToastUtil.show(data.getTransMsg());
                    break;
                default:
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.e(" defalut :" + data.getTransMsg());
                    ToastUtil.show(data.getTransMsg());
                    break;
            }
        });
    }

    /**
     * Handles a pay-result JSON string. T00 and D05 count as success: the temporary terminal order
     * is cleared, the platform is mapped to a pay type, the amount is converted and the order is
     * submitted. The listed failure codes re-enable the screen silently, Q09 adds a
     * duplicate-transaction toast, and anything else is logged.
     */
    private void onReceive(String tempString) {
        Response response = mgson.fromJson(tempString, Response.class);
        String r = response.getResultMsg();
        switch (response.getResultCode()) {
            case "T00":
            case "D05":
                //交易成功返回
                LogUtils.v( " 本界面订单号 " + tempOrderId);
                LogUtils.v( "info", " 交易成功 " + response.getOrderId());
                tempOrderData = "";
                tempOrderId = "";

                String thirdPayType = "";
                // Platform mapping: wxpay gives 010; alipay gives 021 when the instalment flag is
                // set and 020 otherwise; card gives 110. Any other platform leaves the pay type
                // empty.
                if (response.getPlatform().equals("wxpay")) {
                    thirdPayType = "010";
                } else if (response.getPlatform().equals("alipay")) {
                    thirdPayType = flowerStageSelect ? "021" : "020";
                } else if (response.getPlatform().equals("card")) {
                    thirdPayType = "110";
                }

                // amount1 is in cents. A negative value becomes 0, and 1234 becomes 12.34 by
                // dividing by 100 with half-up rounding to 2 decimals.
                if (response.getAmount1()<0){
                    response.setAmount1(0);
                }
                resetFlowerStage(true, false, "", "");
                // 金额以分为单位，转换为元
                double payMoney = BigDecimal.valueOf(response.getAmount1()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                submitToServer(paymentConfigBeanTemp,payMoney, memberPassword, response.getOrderId(),thirdPayType);
                break;
            case "D01":
            case "D07":
            case "D11":
            case "Q02":
            case "S01":
            case "S03":
            case "S02":
            case "Q04":
            case "Q07":
            case "Q14":
            case "F01":
            case "F02":
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                break;
            case "Q09"://Q09请勿重复交易
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                ToastUtil.show("请勿重复交易");
                break;
            default:
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                LogUtils.v( "info", "  resultMsg:   " + r);
                break;

        }
    }

    /**
     * Reads the launching Intent into the order fields, builds the title, staff and coupon rows,
     * and computes the gift-account allowance. It then filters the configured payment methods for
     * this order and member and creates both payment grids with their click handlers. The order of
     * steps matters: the amounts are set before payAmountChanged, setMemData runs before the
     * method filter that reads isDaughterConsume, and the combined list is copied before the
     * single list is padded.
     */
    private void iniview() {

        if (Constant.hasGivenAccountSoft) {
            hasGivenAccount = true;
        }
        // couponList is static. It is created on first use and emptied here so coupons from an
        // earlier order do not carry over.
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        couponList.clear();

        Intent intent = getIntent();
        if (null == intent) {
            LogUtils.e("错误：intent为null，其他页面并没有传来支付数据！");
            return;
        }
        // ConsumeType defaults to -1, which matches no case below and leaves the title empty.
        consumeType = intent.getIntExtra("ConsumeType", -1);
        LogUtils.f(" 消费类型：consumeType: " + consumeType);
        hasChargeCountGoods = intent.getBooleanExtra("hasCountingGood", false);
        switch (consumeType) {
            case 7:
                // 加油支付
                currentGunBean = (GunBean) intent.getSerializableExtra("transeGunBean");
                break;
            case 105:
                // 房台计时
                roomChargeRuleID = intent.getStringExtra("RoomChargeRuleId");
                roomChargeRuleVersion = intent.getIntExtra("RoomChargeRuleVersion", 0);
                String tempRemark = intent.getStringExtra("Remark");
                if (null != tempRemark) {
                    TvRemarks.setText(tempRemark);
                    TvRemarks.setSelection(tempRemark.length());
                }
                break;
            default:
                break;
        }

        // Each money extra is rounded half-up to 2 decimals through BigDecimal.valueOf, which uses
        // the double's shortest decimal text, so 12.345 becomes 12.35.
        memberInfo = (MemCardBean) intent.getSerializableExtra("MemberInfo");
        getConsumePoint = intent.getDoubleExtra("GetPoint", 0);
        LogUtils.f(" 获得积分：getConsumePoint: " + getConsumePoint);
        consumeTotalMoney = (intent.getDoubleExtra("TotalMoney", 0));
        consumeTotalMoney = BigDecimal.valueOf(consumeTotalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        LogUtils.f(" 消费总额：consumeTotalMoney: " + consumeTotalMoney);
        consumeTotalDiscountMoney = (intent.getDoubleExtra("ConsumeDiscountMoney", 0));
        consumeTotalDiscountMoney = BigDecimal.valueOf(consumeTotalDiscountMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        minConsumeAmount = (intent.getDoubleExtra("MinConsumeAmount", 0));
        minConsumeAmount = BigDecimal.valueOf(minConsumeAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        maxConsumeAmount = (intent.getDoubleExtra("MaxConsumeAmount", 0));
        maxConsumeAmount = BigDecimal.valueOf(maxConsumeAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        billCode = intent.getStringExtra("BillCode");
        dinnerConsumeNow = intent.getBooleanExtra("dinnerConsumeNow", false);
        LogUtils.v(" 票据代码：billCode: " + billCode);
        reservationOrderID = intent.getStringExtra("ReservationOrderID");

        giveMoney = (intent.getDoubleExtra("GiveMoney", 0));
        giveMoney = BigDecimal.valueOf(giveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        consumeDiscountMoney = (intent.getDoubleExtra("DiscountMoney", 0));
        consumeDiscountMoney = BigDecimal.valueOf(consumeDiscountMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        LogUtils.f(" 应付金额：consumeDiscountMoney: " + consumeDiscountMoney);
        activityAmount = intent.getDoubleExtra("ActivityAmount", 0);
        orderVersion = intent.getIntExtra("OrderVersion", 0);
        activityAmount = BigDecimal.valueOf(activityAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        LogUtils.f(" 优惠活动：activityAmount: " + activityAmount);
        activityList = (List<ActivityBean>) intent.getSerializableExtra("ActivityList");
        // oilTotalMoney keeps the amount before the activity deduction. It goes to the coupon
        // chooser as ConsumeAmount and becomes DiscountMoney on the order when there is no
        // capping.
        oilTotalMoney = consumeDiscountMoney;
        //减去优惠活动加的优惠
        consumeDiscountMoney = CommonUtils.doubleMinus(consumeDiscountMoney, activityAmount);
        LogUtils.f("减去优惠活动优惠后的应付金额: consumeDiscountMoney: " + consumeDiscountMoney);
        originalDiscountMoney = consumeDiscountMoney;
        // The default title covers banquet (104) and room (105) orders; any type not listed gets
        // an empty title.
        String str = "房台消费支付";
        switch (consumeType) {
            case 0:
                str = "快速消费支付";
                break;
            case 1:
                str = "商品消费支付";
                break;
            case 2:
                str = "会员充值支付";
                break;
            case 3:
                str = "会员充次支付";
                break;
            case 7:
                str = "油品消费支付";
                break;
            case 104:
                clStaff.setVisibility(View.GONE);
                break;
            case 105:
                // Room orders above the maximum spend get a capping amount: a total of 500.00
                // against a maximum of 400.00 gives 100.00. It counts as a discount and is sent as
                // CappingAmount.
                cappingAmount = 0;
                if (maxConsumeAmount > 0 && consumeTotalDiscountMoney > maxConsumeAmount) {
                    cappingAmount = BigDecimal.valueOf(consumeTotalDiscountMoney - maxConsumeAmount)
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                break;
            default:
                str = "";
                break;
        }

        // Computes the rounding difference, the advance offset and the initial split.
        // needPayAmount is then set to consumeDiscountMoney minus the advance offset, since
        // coupons are zero at this point, and floored at 0.
        payAmountChanged();

        needPayAmount = CommonUtils.doubleMinus(consumeDiscountMoney, advanceChargeAmountNeed);


        if (needPayAmount <= 0) {
            needPayAmount = 0;
        }


        // When the staff row is shown, GeneralUtils is asked for automatic commission staff. The
        // first argument differs for recharge (2), count recharge (3) and all other types.
        if (clStaff.getVisibility() == View.VISIBLE) {

            if (consumeType == 2) {
                // member recharge
                GeneralUtils.getStaffAutomaticCommissionType(this, "3", null, null, "1");
            } else if (consumeType == 3) {

                // member count recharge
                GeneralUtils.getStaffAutomaticCommissionType(this, "4", null, null, "1");

            } else {
                // other consume types
                GeneralUtils.getStaffAutomaticCommissionType(this, "5", null, "1", null);
            }
        }


        // The toolbar title comes from the type; the close area finishes the screen.
        View initToolbar = initToolbar(toolbar);
        TextView title = initToolbar.findViewById(butterknife.R.id.title);
        title.setText(str);
        LinearLayout ll_finsh_op = (LinearLayout) initToolbar.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(v -> finish());

        // Gift-account allowance for members: payable × GiveAccountUseRatio / 100, then capped by
        // GiveAccountUseMoney and by the member's gift balance. With 200.00 payable, ratio 30, cap
        // 50.00 and gift balance 40.00, it goes 60.00 → 50.00 → 40.00.
        givenAccountCanuseAmount = 0;
        if (hasGivenAccount) {
            if (memberInfo != null && sysArguments != null) {
                double giveAccountUseRatio = sysArguments.getGiveAccountUseRatio();
                givenAccountCanuseAmount = CommonUtils.doubleDivide(
                        CommonUtils.doubleMulti(consumeDiscountMoney, giveAccountUseRatio), 100, 2);
                if (givenAccountCanuseAmount > sysArguments.getGiveAccountUseMoney()) {
                    givenAccountCanuseAmount = sysArguments.getGiveAccountUseMoney();
                }
                if (givenAccountCanuseAmount > memberInfo.getGiveMoney()) {
                    givenAccountCanuseAmount = memberInfo.getGiveMoney();
                }
            }
        }

        // Must run before the payment filter below, because it sets isDaughterConsume.
        setMemData(memberInfo);

        // Non-members see the coupon row only with the anonymous-coupon module. Members lose it
        // when the Intent sets notUseCoupons, for recharge, or for sub-card consumption.
        if (memberInfo == null) {
            if (loginBean != null) {
                if (!loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {
                    clCoupon.setVisibility(View.GONE);
                }
            }
        } else {
            if (intent.getBooleanExtra("notUseCoupons", false)) {
                clCoupon.setVisibility(View.GONE);
            }
            if (consumeType == 2) {
                clCoupon.setVisibility(View.GONE);
            }
            if (isDaughterConsume) {
                clCoupon.setVisibility(View.GONE);
            }
        }
        allPaymentList.clear();//初始化软件上面支持的所有支付方式
        if (null != sysArguments) {
            LogUtils.f(" system arguments: " + sysArguments.toString());
            // The point factor and the security-password switch apply only to members, so
            // non-members keep 0 and false.
            if (null != memberInfo) {
                pointCashPrecent = sysArguments.getPointOffsetCashPrecent();
                isNeedPassword = (sysArguments.getIsEnableSecurityPwd() == 1 ? true : false);
            }
            couponOilSupportMultiple = sysArguments.getIsAllowUseManyOilConpon();//使用多张油品优惠券的策略
            couponSupportMultiple = sysArguments.getIsAllowUseManyConpon();//使用多张优惠券的策略
            List<PaymentConfigBean> paymentConfigList = sysArguments.getPaymentConfig();


            NetLog.d("  当前消费类型 " + consumeType);
            LogUtils.f("  当前消费类型 " + consumeType);

            NetLog.d("是否是会员 " + (memberInfo != null ? "是" : "否"));
            LogUtils.f("是否是会员 " + (memberInfo != null ? "是" : "否"));

            if (null != paymentConfigList && paymentConfigList.size() > 0) {
                NetLog.d(" 支付方式列表: " + paymentConfigList.toString());
                LogUtils.f(" 支付方式列表: " + paymentConfigList.toString());


                // If any of the codes 010, 020, 100, 200 or 300 is configured, one extra entry
                // named 扫码 with code 005 is appended. Those five codes are dropped further down,
                // so they are reached only through that single scan entry.
                boolean hasScriptCode = false;


                for (PaymentConfigBean paymentConfigBean : paymentConfigList) {
                    String code = paymentConfigBean.getCode();
                    if (!TextUtils.isEmpty(code) && (code.equals("010") || code.equals("020") || code.equals("100")
                            || code.equals("200") || code.equals("300"))) {
                        hasScriptCode = true;
                    }
                }
                if (hasScriptCode) {
                    PaymentConfigBean scriptBean = new PaymentConfigBean();
                    scriptBean.setName("扫码");
                    scriptBean.setCode("005");
                    paymentConfigList.add(scriptBean);
                }


                for (PaymentConfigBean paymentConfigBean : paymentConfigList) {
                    String code = paymentConfigBean.getCode();

                    if (TextUtils.isEmpty(code)) {
                        continue;
                    }

                    boolean shouldAdd = true;//包含支付方式

                    // Member-account methods 002, 003, 006, 007 and 008 are kept only for members,
                    // and not for recharge (consumeType 2). Points (003) are also dropped for
                    // sub-card consumption.
                    if (!code.equals("002") && !code.equals("006") && !code.equals("007")
                            && !code.equals("008") && !code.equals("003")) {
                        shouldAdd = true;
                    } else {
                        if (null != memberInfo) {
                            shouldAdd = consumeType != 2;
                            if (isDaughterConsume && code.equals("003")) {
                                shouldAdd = false;
                            }
                        } else {
                            shouldAdd = false;
                        }
                    }

                    if (code.equals("010") || code.equals("020") || code.equals("100")
                            || code.equals("200") || code.equals("300")) {
                        shouldAdd = false;
                    }

                    if (shouldAdd) {
                        allPaymentList.add(paymentConfigBean);
                    }
                }
            }


            // Fuel orders with the multi-account module and a member add the one fuel account that
            // matches the gun's class: class 1 takes 006, class 2 takes 007, class 3 takes 008.
            // The first matching entry ends the search.
            if (consumeType == 7
                    && Constant.hasOilMultyAccountSoft
                    && null != memberInfo
                    && currentGunBean != null) {
                List<PaymentConfigBean> oilPaymentConfigList = sysArguments.getOilPaymentConfig();
                if (null != oilPaymentConfigList && oilPaymentConfigList.size() > 0) {
                    LogUtils.i(oilPaymentConfigList.toString());
                    for (PaymentConfigBean paymentConfigBean : oilPaymentConfigList) {
                        if (currentGunBean.getOilGoodClassID() == 1 && paymentConfigBean.getCode().equals("006")) {
                            allPaymentList.add(paymentConfigBean);
                            break;
                        } else if (currentGunBean.getOilGoodClassID() == 2 && paymentConfigBean.getCode().equals("007")) {
                            allPaymentList.add(paymentConfigBean);
                            break;
                        } else if (currentGunBean.getOilGoodClassID() == 3 && paymentConfigBean.getCode().equals("008")) {
                            allPaymentList.add(paymentConfigBean);
                            break;
                        }
                    }
                }
            }

            // The order-discount pencil is hidden for recharge, or when the system does not allow
            // changing the order total.
            if (consumeType == 2
                    || sysArguments.getIsAllowModifyOrderTotal() != 1) {
                IvEdit.setVisibility(View.GONE);
            } else {
                singleRatio = 1;
            }
            // Zero-erasing unit used by getZeroResult: 1, 2 or 3. Any other value leaves amounts
            // unchanged.
            zeroUnit = sysArguments.getZeroErasingUnit();
            LogUtils.f("当前抹零设置为：   " + (zeroUnit));
        }


        // The combined grid gets the unpadded list first. The single grid is then padded with
        // blank beans to a multiple of three: 4 methods leave a remainder of 1, so 2 blanks are
        // added for 6 cells.
        allUnionPaymentList.clear();
        int originalSize = allPaymentList.size();
        if (originalSize > 0) {
            allUnionPaymentList.addAll(allPaymentList);
            int rest = originalSize % 3;
            if (rest > 0) {
                int times = 3 - rest;
                while (times-- > 0) {
                    PaymentConfigBean paymentConfigBean = new PaymentConfigBean();
                    allPaymentList.add(paymentConfigBean);
                }
            }
        }

        paymentOneRvAdapter = new PaymentOneRvAdapter(this, 0, allPaymentList);
        showRv(RvPayOne, paymentOneRvAdapter, PaymentActivity.this, 3);

        // A single-method click needs a network connection and no payment in progress; blank cells
        // are ignored, and the code sets the scan or instalment flag. Instalment (021) first asks
        // for the term, and the dialog's confirm calls doPay. Every other method is debounced to
        // one click per 1000 ms before doPay.
        paymentOneRvAdapter.setOnItemClickListener((position, data) -> {
            LogUtils.f("  click  pay type   ");
            if (!NetClient.getInstance().isConnected()) {
                LogUtils.f(" network discount  当前网络已断开 ");
                ToastUtil.show("当前网络已断开");
            } else {

                if (isClickedPay) {
                    LogUtils.e("  is paying process .... ");
                } else {
                    if (TextUtils.isEmpty(data.getCode())) {
                        return;
                    }
                    onlinePaySelect = false;
                    flowerStageSelect = false;
                    if (data.getCode().equals("005")) {
                        onlinePaySelect = true;
                    }
                    if (data.getCode().equals("021")) {
                        flowerStageSelect = true;
                        getHBFQMonthsDialog(null, data);
                    } else {
                        LogUtils.f(" -----> trace call doPay  ");

                        if (CommonUtils.isFasterClickT(1000)) {
                            LogUtils.e("  click too fast  1000 ms");
                            return;
                        }

                        doPay(data, isNeedPassword, null);
                    }
                }
            }
        });
        paymentUnionRvAdapter = new PaymentOneRvAdapter(this, 1, allUnionPaymentList);
        showRv(RvPayUnion, paymentUnionRvAdapter, PaymentActivity.this, 4);
        // A click in the combined grid adds or removes the method from the current selection;
        // blank cells are ignored.
        paymentUnionRvAdapter.setOnItemClickListener((position, data) -> {
            if (TextUtils.isEmpty(data.getCode())) {
                return;
            }
            payTypeChanged(data);

        });
    }

    /**
     * Fills the member card panel. Sub-card consumption shows the sub-card name and number with
     * quota lines; a main card shows phone, balance, points and count. Fuel orders with the
     * multi-account module show the fuel account for the gun's class instead of the count.
     */
    @SuppressLint("SetTextI18n")
    private void setMemData(MemCardBean data) {
        if (data == null) {
            LlVipMessage.setVisibility(View.GONE);
            return;
        }
        LogUtils.v("会员消费");
        LlVipMessage.setVisibility(View.VISIBLE);
        // Reset before deciding, so a main card, or a sub-card used for recharge or room orders,
        // leaves it false.
        isDaughterConsume = false;
        if (data.getIsDaughterCard() == 1){
            if (consumeType == 0 || consumeType == 1 || consumeType == 7){
                isDaughterConsume = true;
            }
        }
        // Without an avatar, the last two characters of the name are shown when it has three or
        // more: "ABCD" shows "CD", while "AB" stays "AB".
        if (TextUtils.isEmpty(data.getAvatar())){
            String name;
            if (isDaughterConsume){
                name = data.getDauCardName();
            }else {
                name = data.getCardName();
            }
            String shortName = name;
            if (shortName.length() >= 3){
                shortName = shortName.substring(shortName.length() - 2);
            }
            tvMemNameShort.setText(shortName);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
        }else {
            // The avatar path is relative and is prefixed with the application's image address.
            String url = NewNakeApplication.ImageAddr + data.getAvatar();
            Glide.with(this).load(url).into(ctivMemHeader);
        }

        GeneralUtils.setMemberIdentify(ivIdentify,data);

        if (isDaughterConsume){
            tvCardType.setText("子卡");
            bgfCardtypemark.setSolidColor(0xFF0498FC);
            TvMemberName.setText(data.getDauCardName());
            TvIdCard.setText(data.getDauCardID());
        }else {
            tvCardType.setText("卡号");
            bgfCardtypemark.setSolidColor(getResources().getColor(R.color.themecolor));
            TvMemberName.setText(data.getCardName());
            TvIdCard.setText(data.getCardID());
        }

        if (consumeType == 7 && Constant.hasOilMultyAccountSoft){
            //油站消费
            if (isDaughterConsume){
                //子卡
                tvOne.setText("余额 ¥ " + CommonUtils.showDouble(getMemberMoney(), true));
                if (currentGunBean != null){
                    //汽柴油
                    if (currentGunBean.getOilGoodClassID() == 1){
                        tvTwo.setText("汽油余额 ¥" + CommonUtils.showDouble(data.getPetrolMoney(), true));
                    }
                    if (currentGunBean.getOilGoodClassID() == 2){
                        tvTwo.setText("柴油余额 ¥" + CommonUtils.showDouble(data.getDieselOilMoney(), true));
                    }
                    //天然气
                    if (currentGunBean.getOilGoodClassID() == 3){
                        tvTwo.setText("天然气余额 ¥" + CommonUtils.showDouble(data.getNaturalGasMoney(), true));
                    }
                }

                if (data.getIsLimitQuota() == 0){
                    tvThreee.setText("可用额度："+"不限额度");
                }else {
                    tvThreee.setText("可用额度 ¥" + CommonUtils.showDouble(data.getSurplusQuota(), true));
                }

                if (data.getSingleQuota() == 0){
                    tvFour.setText("单笔限额："+"不限额度");
                }else {
                    tvFour.setText("单笔限额 ¥" + CommonUtils.showDouble(data.getSingleQuota(), true));
                }
            }else {
                //主卡
                tvOne.setText("手机号 " + data.getMobile());

                // With a gift account the balance is labelled as usable balance, because
                // getMemberMoney adds the usable gift amount.
                if (hasGivenAccount){
                    tvTwo.setText("可用余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }else {
                    tvTwo.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }
                tvThreee.setText("积分 " + CommonUtils.showDouble(data.getPoint(), false));
                if (currentGunBean != null){
                    //汽柴油
                    if (currentGunBean.getOilGoodClassID() == 1){
                        tvFour.setText("汽油 ¥" + CommonUtils.showDouble(data.getPetrolMoney(), true));
                    }
                    if (currentGunBean.getOilGoodClassID() == 2) {
                        tvFour.setText("柴油 ¥" + CommonUtils.showDouble(data.getDieselOilMoney(), true));
                    }
                    //天然气
                    if (currentGunBean.getOilGoodClassID() == 3){
                        tvFour.setText("天然气 ¥" + CommonUtils.showDouble(data.getNaturalGasMoney(), true));
                    }
                }
            }
        } else {
            if (isDaughterConsume){
                tvOne.setText("主卡号 " + data.getCardID());
            }else {
                tvOne.setText("手机号 " + data.getMobile());
            }
            if (isDaughterConsume){
                if (data.getIsLimitQuota() == 0){
                    tvTwo.setText("可用额度："+"不限额度");
                }else {
                    tvTwo.setText("可用额度 ¥" + CommonUtils.showDouble(data.getSurplusQuota(), true));
                }
            }else {
                if (hasGivenAccount){
                    tvTwo.setText("可用余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }else {
                    tvTwo.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }
            }
            if (isDaughterConsume){
                tvThreee.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
            }else {
                tvThreee.setText("次数 " + data.getRemainingCount());
            }
            if (isDaughterConsume){
                if (data.getSingleQuota() == 0){
                    tvFour.setText("单笔限额："+"不限额度");
                }else {
                    tvFour.setText("单笔限额 ¥" + CommonUtils.showDouble(data.getSingleQuota(), true));
                }
            }else {
                tvFour.setText("积分 " + CommonUtils.showDouble(data.getPoint(), false));
            }
        }
    }

    /**
     * Member balance plus the usable gift amount at 2 decimals, e.g. 100.00 + 40.00 = 140.00;
     * returns 0 for non-members.
     */
    private double getMemberMoney(){
        if (memberInfo != null){
            return CommonUtils.doubleSum(memberInfo.getMoney(), givenAccountCanuseAmount, 2);
        }
        return 0;
    }

    /**
     * Toggles a method in combined mode. Removing clears the method's mode flag and row, and if
     * the first row was removed, moves the second row up. Adding refuses a third method and any
     * mutually exclusive mode, then shows the method in the next free row with a hint. Afterwards
     * it refreshes the instalment chips, the amounts (payTypeValueChanged with −10 or 10), the
     * password row and the grid's selection marks.
     */
    @SuppressLint("SetTextI18n")
    private void payTypeChanged(PaymentConfigBean payConfig) {
        int selectCount = selectedPayment.size();

        int operaterType = 0;
        int index = 0;
        if (payConfig.selected == 1) {
            //remove
            for (PaymentConfigBean temp : selectedPayment) {
                // index counts from 1 while the list is walked, so it ends as the removed method's
                // row: 1 for the first row, 2 for the second.
                index++;
                if (payConfig == temp) {
                    selectCount--;
                    String code = payConfig.getCode();

                    if (GeneralUtils.supportUnionPay() && code.equals("004")){
                        bankUnionPaySelect = false;
                        unionPayAmount = 0;
                    }
                    if (code.equals("005")){
                        onlinePaySelect = false;
                        scanPayAmount = 0;
                    }

                    if (code.equals("021")){
                        flowerStageSelect = false;
                        scanPayAmount = 0;
                    }
                    if (index == 1) {
                        processOnFocusChange = false;
                        llFirstPay.setVisibility(View.GONE);
                        TvFirstPay.setText("");
                        EtFirstPay.setText("");
                        processOnFocusChange = true;
                    } else if (index == 2) {
                        processOnFocusChange = false;
                        llSecondPay.setVisibility(View.GONE);
                        TvSecondPay.setText("");
                        EtSecondPay.setText("");
                        processOnFocusChange = true;
                    }
                    break;
                }
            }

            // If one method is left after removing the first row, that method sat in row two. Its
            // name, amount and hint are copied into row one, and row two is hidden.
            operaterType = -10;
            payConfig.selected = 0;
            selectedPayment.remove(payConfig);
            if (selectCount > 0) {
                if (index == 1) {
                    llFirstPay.setVisibility(View.VISIBLE);
                    processOnFocusChange = false;
                    llSecondPay.setVisibility(View.GONE);
                    processOnFocusChange = true;

                    TvFirstPay.setText(TvSecondPay.getText());
                    EtFirstPay.setText(EtSecondPay.getText().toString());
                    if (TvSecondShow.getVisibility() == View.VISIBLE) {
                        TvFirstShow.setText(TvSecondShow.getText());
                        TvFirstShow.setVisibility(View.VISIBLE);
                    } else {
                        processOnFocusChange = false;
                        TvFirstShow.setVisibility(View.GONE);
                        processOnFocusChange = true;
                    }
                }
            }
        } else {
            // Two methods are already selected, so a third is refused.
            if (selectCount > 1) {
                //添加第二个
                ToastUtil.show("最多只能选择二种支付方式");
                return;
            }
            String code = payConfig.getCode();
            // With union pay supported, card (004), scan (005) and instalment (021) exclude one
            // another; without it, only scan and instalment do. A refused add returns before
            // anything is selected.
            if (GeneralUtils.supportUnionPay()){
                if (code.equals("004")) {
                    //选中银行卡
                    if (onlinePaySelect) {
                        ToastUtil.show("银行卡、扫码不能联合使用");
                        return;
                    }
                    if (flowerStageSelect) {
                        ToastUtil.show("银行卡、花呗分期不能联合使用");
                        return;
                    }
                    bankUnionPaySelect = true;
                } else if (code.equals("005")) {
                    //选中线上支付
                    if (bankUnionPaySelect) {
                        ToastUtil.show("扫码、银行卡不能联合使用");
                        return;
                    }
                    if (flowerStageSelect) {
                        ToastUtil.show("扫码、花呗分期不能联合使用");
                        return;
                    }
                    onlinePaySelect = true;
                } else if (code.equals("021")) {
                    //选中花呗分期
                    if (bankUnionPaySelect) {
                        ToastUtil.show("花呗分期、银行卡不能联合使用");
                        return;
                    }
                    if (onlinePaySelect) {
                        ToastUtil.show("花呗分期、扫码不能联合使用");
                        return;
                    }
                    flowerStageSelect = true;
                }
            }else {
                if (code.equals("005")) {
                    //选中线上支付
                    if (flowerStageSelect) {
                        ToastUtil.show("扫码、花呗分期不能联合使用");
                        return;
                    }
                    onlinePaySelect = true;
                }else if (code.equals("021")) {
                    //选中花呗分期
                    if (onlinePaySelect) {
                        ToastUtil.show("花呗分期、扫码不能联合使用");
                        return;
                    }
                    flowerStageSelect = true;
                }
            }

            // Hint shown under the row: change for cash, the member's usable balance or fuel
            // balance, or the point value.
            operaterType = 10;
            String showString = "";
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("001")) {
                    //现金找零
                    change = 0;
                    showString = "找零¥0";
                } else if (code.equals("002")) {
                    //余额
                    double vipCanuseMax = getVipCanuseBalanceMax();
                    showString = "最多可用¥" + CommonUtils.showDouble(vipCanuseMax, true);
                } else if (code.equals("006") || code.equals("007")
                        || code.equals("008")) {
                    //油余额
                    double vipCanuseOilMax = getVipCanuseOilBalanceMax(code);
                    showString = "最多可用¥" + CommonUtils.showDouble(vipCanuseOilMax, true);
                } else if (code.equals("003")) {
                    //积分
                    double p = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    showString = "可抵扣¥" + CommonUtils.showDouble(p, true);
                }
            }
            payConfig.selected = 1;
            selectedPayment.add(payConfig);

            // selectCount is the size before the add, so 0 fills row one and 1 fills row two.
            if (selectCount == 0) {
                llFirstPay.setVisibility(View.VISIBLE);
                TvFirstPay.setText(payConfig.getName());
                EtFirstPay.setText("");
                if (!TextUtils.isEmpty(showString)) {
                    TvFirstShow.setText(showString);
                    TvFirstShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvFirstShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }
            } else {
                llSecondPay.setVisibility(View.VISIBLE);
                TvSecondPay.setText(payConfig.getName());
                EtSecondPay.setText("");
                if (!TextUtils.isEmpty(showString)) {
                    TvSecondShow.setText(showString);
                    TvSecondShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvSecondShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }
            }
        }

        // The instalment chips are hidden, then shown again only on the row whose label is the
        // instalment method's name. Each chip opens the term picker on click.
        bgfHbfqFirst.setVisibility(View.GONE);
        bgfHbfqSecond.setVisibility(View.GONE);

        if(flowerStageSelect && hbfqMonthList.size() > 0) {
            if (TvFirstPay.getText().toString().equals("花呗分期")) {
                bgfHbfqFirst.setVisibility(View.VISIBLE);
                tvHbfqFirst.setText(hbfqMonthList.get(currentSelectIndex));

                tvHbfqFirst.setOnClickListener(v -> {
                    getHBFQMonthsDialog(tvHbfqFirst, null);
                });
            }

            if (TvSecondPay.getText().toString().equals("花呗分期")) {
                bgfHbfqSecond.setVisibility(View.VISIBLE);
                tvHbfqSecond.setText(hbfqMonthList.get(currentSelectIndex));
                tvHbfqSecond.setOnClickListener(v -> {
                    getHBFQMonthsDialog(tvHbfqSecond, null);
                });
            }
        }

        // Redistributes the payable: −10 gives the whole amount to the remaining method, and 10
        // gives the new method what the first row leaves.
        payTypeValueChanged(operaterType, null);

        // When a password is required and there are no charge-count goods, the password row
        // follows the selection: it is shown if any chosen method is 002, 003, 006, 007 or 008.
        if (isNeedPassword && !hasChargeCountGoods) {
            boolean hasNeedPassowrd = false;
            for (PaymentConfigBean temp : selectedPayment) {
                String code = temp.getCode();
                if (code.equals("002")
                        || code.equals("006") || code.equals("007")
                        || code.equals("008")
                        || code.equals("003")) {
                    hasNeedPassowrd = true;
                    break;
                }
            }
            if (hasNeedPassowrd) {
                RlPassword.setVisibility(View.VISIBLE);
            } else {
                RlPassword.setVisibility(View.GONE);
            }
        }

        // Redraws the grid so the selected flag on each bean is shown.
        paymentUnionRvAdapter.notifyDataSetChanged();
    }

    /**
     * Fills one method's box and returns what remains to pay. The amount starts as the number
     * typed in EtInput, capped at needPayAmount, or as the whole remainder when EtInput is null.
     * It is then capped by the method's limit: usable balance for 002, fuel balance for 006 to
     * 008, point value for 003. Card and scan amounts are recorded for payNow. With 80.00
     * remaining and a 50.00 balance cap, the box shows 50.00 and 30.00 is returned. A method with
     * an empty code leaves box and remainder unchanged.
     */
    @SuppressLint("SetTextI18n")
    private double processPayType(EditText et, TextView TvShow, PaymentConfigBean payConfig, double needPayAmount, EditText EtInput) {
        if (needPayAmount < 0) {
            needPayAmount = 0;
        }
        String code = payConfig.getCode();
        LogUtils.f("payCode:" + code);
        LogUtils.f("needPayAmount:" + needPayAmount);
        if (!TextUtils.isEmpty(code)) {
            double inputAmount = 0;
            // A leading ¥ is removed, and text that is not a number counts as 0.
            if (EtInput != null){
                String inputMoneyStr = EtInput.getText().toString();
                if (inputMoneyStr.indexOf("¥") == 0){
                    inputMoneyStr = inputMoneyStr.substring(1);
                }
                try {
                    inputAmount = Double.valueOf(inputMoneyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (inputAmount > needPayAmount){
                    inputAmount = needPayAmount;
                }
            }else {
                inputAmount = needPayAmount;
            }
            double ex_PayAmount = inputAmount;

            // Cash has no cap here. The change it produces is worked out later in
            // payTypeValueChanged, so this resets change to 0.
            if (code.equals("001")) {
                //现金找零
                change = 0;
                TvShow.setText("找零¥0.00");
            } else if (code.equals("002")) {
                //余额
                double vipCanuseMax = getVipCanuseBalanceMax();
                if (ex_PayAmount > vipCanuseMax) {
                    ex_PayAmount = vipCanuseMax;
                }
            } else if (code.equals("006") || code.equals("007")
                    || code.equals("008")) {
                //油余额
                double vipCanuseOilMax = getVipCanuseOilBalanceMax(code);
                if (ex_PayAmount > vipCanuseOilMax) {
                    ex_PayAmount = vipCanuseOilMax;
                }
            } else if (code.equals("003")) {
                //积分
                double p = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).setScale(2, BigDecimal.ROUND_DOWN)
                        .doubleValue();
                if (ex_PayAmount > p) {
                    ex_PayAmount = p;
                }
            } else {
                // These three store the amount for payNow: card in unionPayAmount, scan and
                // instalment in scanPayAmount.
                if (code.equals("004")) {
                    unionPayAmount = ex_PayAmount;
                } else if (code.equals("005")) {
                    scanPayAmount = ex_PayAmount;
                }else if (code.equals("021")) {
                    scanPayAmount = ex_PayAmount;
                }

                LogUtils.f("scanPayAmount:" + scanPayAmount);
            }
            // Written with two decimals; getParamBeforePay and payTypeValueChanged parse this text
            // back.
            et.setText(String.format("%.2f", ex_PayAmount));
            needPayAmount -= ex_PayAmount;
        }
        return needPayAmount;
    }

    //region 界面布局

    private void payAmountChanged() {
        // Runs after the order amount changes, at start-up and on the discount dialog's OK. It
        // drops any chosen coupons, since they were priced for the old amount. It then recomputes
        // the rounding difference on the amount after coupons, the advance offset and labels, and
        // the split across the selected methods.
        sysMPrecisionRange = 0;

        resetCoupon(true);
        calculateMPrecision(CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount,2));
        dealYfkAmountData();  //处理预交款数据
        payTypeValueChanged(1, null);
    }

    //region 实时界面显示

    /**
     * 处理预交款数据
     */
    private void dealYfkAmountData() {
        // Splits the advance payment against this order. With 100.00 payable, 10.00 of coupons and
        // no rounding, the order needs 90.00. An advance of 120.00 covers the 90.00 and 30.00 is
        // refunded; an advance of 50.00 is used in full with nothing refunded. Due shows 90.00 in
        // both cases, and the amount to collect shows 0.00 or 40.00. Without the module or an
        // advance, both values stay 0.
        advanceChargeAmountNeed = 0.0000;
        advanceRebackAmount = 0.0000;
        if (Constant.hasAdvancepaymentSoft && advanceChargeAmount > 0) {
            double needCharge = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange));
            if (needCharge >= advanceChargeAmount) {
                advanceChargeAmountNeed = advanceChargeAmount;
                advanceRebackAmount = 0.0000;
            } else {
                advanceChargeAmountNeed = needCharge;  //抵消本单
                advanceRebackAmount = CommonUtils.doubleMinus(advanceChargeAmount, needCharge);   //超出部分为需要退给客户的金额
            }


            /******界面显示*******/
            tvSubscribeMoneyExtend.setText(CommonUtils.showDouble(advanceRebackAmount, true));

        }
        double needPay = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange), 2);//应收金额
        TvAmountDue.setText(CommonUtils.showDouble(needPay, true));  //应收金额

        needPay = CommonUtils.doubleMinus(needPay, advanceChargeAmountNeed);//抵消预交款后

        TvCollection.setText("￥" + CommonUtils.showDouble(needPay, true));  //抵消预交款后需要实收金额

        TvDiscount.setText("已优惠￥" + CommonUtils.showDouble(getTotalYH(), true));  //总优惠金额


    }
    //endregion


    //region 优惠卷

    private void resetCoupon(boolean changePayAmount) {
        // Clears the coupon discount and the static coupon list, and zeroes the per-item coupon
        // amounts: on the gun for fuel orders, on each good otherwise. The label is reset only
        // when changePayAmount is true.
        couponAmount = 0;
        couponList.clear();
        if (changePayAmount) {
            TvPreferentialAmount.setText("¥0");
        }

        //重置优惠券
        if (consumeType == 7) {//加油订单
            if (currentGunBean != null) {
                currentGunBean.setCouponAmount(0);
            }
        } else {//非加油订单重置数据
            if (goodsList != null && goodsList.size() > 0) {
                for (ShowGoodsBean showGoodsBean : goodsList) {
                    if (showGoodsBean != null) {
                        showGoodsBean.setCouponAmount(0);
                    }
                }
            }
        }


    }

    //endregion

    //endregion

    //region 支付方法部分

    /**
     * 支付方式显示及金额处理
     *
     * @param changeType      -10代表删除支付方式｜10代表新增支付方式｜其他值按应收款变动或输入框编辑处理
     * @param payEditCurrency 被编辑的输入框，为空时依次计算全部支付方式
     */
    private void payTypeValueChanged(int changeType, EditText payEditCurrency) {

        // needPay starts as consumeDiscountMoney minus coupons, the advance offset and the
        // rounding difference, at 2 decimals, e.g. 100.00 − (10.00 + 0 + 0.20) = 89.80.
        LogUtils.f("payTypeValueChanged");

        //获取初始金额
        double needPay = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(CommonUtils.doubleSum(couponAmount, advanceChargeAmountNeed), sysMPrecisionRange), 2);

        int payTypeCount = selectedPayment.size();
        boolean needProcess = (payTypeCount != 0);

        // payTypeIndex names one row to recompute on its own. It stays -1 for edits and general
        // refreshes, which take the longer path below.
        int payTypeIndex = -1;   // payTypeIndex 需要单独计算的支付方式（实际输入框下标）：-1 无

        LogUtils.f("payTypeIndex：" + payTypeIndex);
        LogUtils.f("changeType：" + changeType);
        LogUtils.f("needProcess：" + needProcess);
        LogUtils.f("payTypeCount：" + payTypeCount);

        switch (changeType) {
            // For an added method with two methods selected, the loop subtracts row one's amount
            // and ends with the index on the new method: 89.80 payable with 60.00 in row one
            // leaves 29.80 for row two. With one method the loop does not run, and row one gets
            // the whole amount.
            case 10: {   //新增支付方式
                if (payTypeCount > 0) {
                    //扣除第一个输入框的金额，循环结束时下标指向最后一个支付方式
                    for (payTypeIndex = 0; payTypeIndex < payTypeCount - 1; payTypeIndex++) {

                        if (payTypeIndex == 0) {
                            String text = EtFirstPay.getText().toString();
                            if (text.indexOf("¥") == 0)
                                text = text.substring(1);
                            try {
                                needPay = needPay - Double.valueOf(text);
                            } catch (Exception e) {
                                LogUtils.f("获取输入框价格异常   e:" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;
            }
            // After a removal, row one holds the only method left and is given the whole amount.
            case -10: {    //删除支付方式

                if (payTypeCount > 0) {
                    payTypeIndex = 0;
                }
                break;
            }
            default:
                break;
        }


        if (needProcess) {   //计算下一次支付编辑数据

            if (payTypeIndex != -1) { //只计算指定下标的支付方式

                TextView text;
                EditText editText;

                if (payTypeIndex == 0) {
                    text = TvFirstShow;
                    editText = EtFirstPay;
                } else {
                    text = TvSecondShow;
                    editText = EtSecondPay;
                }
                LogUtils.f("联合支付 needPay ：" + needPay);
                needPay = processPayType(editText, text, selectedPayment.get(payTypeIndex), needPay, null);
            } else { //如果是编辑某一输入框

                TextView text = null;
                EditText editText = null;
                PaymentConfigBean paymentCode = null;
                EditText currentPayTypeEditText = null;   //当前编辑框
                TextView currentShowText = null;          //当前编辑框对应的提示框
                TextView changeShowText = null;           //显示找零的提示框

                // For an edited box, the first loop finds which cash box shows change: a cash row
                // after the edited one is preferred, otherwise a cash row before it. The loop also
                // records the edited row and its method.
                if (payEditCurrency != null) {


                    int index = 0;
                    EditText editCurrent = null; // 被编辑框之前的现金输入框
                    TextView textCurrent = null;
                    EditText editLast = null;  // 计算找零的现金输入框

                    for (PaymentConfigBean configBean : selectedPayment) {


                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }

                        if (configBean.getCode().equals("001")) {
                            if (currentPayTypeEditText != null) {
                                // 被编辑框之后的现金输入框
                                editLast = editText;
                                changeShowText = text;
                                break;
                            }
                            editCurrent = editText;
                            textCurrent = text;
                        }

                        if (payEditCurrency != editText) {
                            index++;
                            continue;
                        }

                        //被编辑的输入框
                        currentPayTypeEditText = editText;
                        currentShowText = text;
                        paymentCode = configBean;
                        if (editCurrent != null) {//现金在被编辑框之前
                            break;
                        }

                        index++;

                    }

                    if (editLast == null) {
                        editLast = editCurrent;
                        changeShowText = textCurrent;
                    }

                    // The edited box is clamped to its limits unless it is the cash box that shows
                    // change, which may exceed the remainder. When a cash row exists, the
                    // remainder is instead reduced further down by the sum of the non-cash boxes.
                    if (editLast == null || editLast != currentPayTypeEditText) {
                        //被编辑的不是用于找零的现金输入框
                        LogUtils.f("校验输入的值 currentPayTypeEditText :" + String.valueOf(currentPayTypeEditText == null));
                        if (currentPayTypeEditText != null) {
                            LogUtils.f("输入框内的值：" + currentPayTypeEditText.getText().toString());
                        }

                        if (editLast != null) {
                            //有现金输入框时，应收金额在下面统一扣除
                            processPayType(currentPayTypeEditText, currentShowText, paymentCode, needPay, currentPayTypeEditText);
                        } else {
                            needPay = processPayType(currentPayTypeEditText, currentShowText, paymentCode, needPay, currentPayTypeEditText);

                        }
                    }

                    // With a cash row, every other box's amount is added to nonCashSum. Without
                    // one, each other box is recomputed from what remains after the edited box.
                    index = 0;
                    double nonCashSum = 0; // 除找零现金输入框外其他输入框金额之和

                    for (PaymentConfigBean configBean : selectedPayment) {


                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }
                        if (editLast != null) {
                            if (editText != editLast) {
                                String currentText = editText.getText().toString();
                                if (currentText.indexOf("¥") == 0)
                                    currentText = currentText.substring(1);
                                try {
                                    nonCashSum = nonCashSum + Double.valueOf(currentText);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (editText != currentPayTypeEditText) {    //没有现金输入框时逐个计算其他支付方式
                            needPay = processPayType(editText, text, configBean, needPay, null);
                        }
                        index++;
                    }
                    //扣除其他输入框的金额
                    needPay = needPay - nonCashSum;

                    // From here on, currentPayTypeEditText means the cash box that shows change,
                    // or null when there is none.
                    currentPayTypeEditText = editLast;

                } else {
                    // With no edited box, each selected method is recomputed in row order, each
                    // taking what the previous one leaves.
                    int index = 0;
                    for (PaymentConfigBean configBean : selectedPayment) {
                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }

                        needPay = processPayType(editText, text, configBean, needPay, null);
                        index++;
                    }
                }


                // Change for the cash box: with 35.50 still owed and 50.00 typed, change is 14.50
                // and nothing remains; with 20.00 typed, change is 0 and 15.50 remains.
                if (currentPayTypeEditText != null) {
                    //现金支付处理并显示找零
                    String editContent = currentPayTypeEditText.getText().toString();
                    if (editContent.indexOf("¥") == 0) {
                        editContent = editContent.substring(1);
                    }
                    double check = 0.0;
                    try {
                        check = Double.valueOf(editContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    double changeCurrency = 0;
                    if (check > needPay)
                        changeCurrency = check - needPay;

                    needPay -= (check - changeCurrency);

                    change = changeCurrency;
                    changeShowText.setText(String.format("找零¥%.2f", changeCurrency));
                }

            }
        }


        // needPayAmount keeps the remainder, floored at 0; doPay(null, ...) needs it to be 0
        // cents.
        needPayAmount = needPay;//计算完毕
        if (needPay <= 0) {
            needPayAmount = 0;
        }


    }


    /**
     * 计算四舍五入精度值
     */
    private void calculateMPrecision() {

        // Rounds needPayAmount itself by the system precision rule, keeps the removed part in
        // sysMPrecisionRange, and refreshes the due, collect and discount labels. Recharge
        // (consumeType 2) is not rounded.
        sysMPrecisionRange = 0;//初始化不存在四舍五入

        if (consumeType != 2) {
            //consumeType为2时不计算精度值
            BigDecimal precisionMoney = GeneralUtils.dealMoneyPrecision(-1, needPayAmount, sysArguments);

            if (precisionMoney != null) {
                sysMPrecisionRange = CommonUtils.doubleMinus(needPayAmount, precisionMoney.doubleValue());
                needPayAmount = precisionMoney.doubleValue();
            }

        }

        TvAmountDue.setText(CommonUtils.showDouble(consumeDiscountMoney - (couponAmount + sysMPrecisionRange), true));  //应收金额
        TvCollection.setText("￥" + CommonUtils.showDouble(needPayAmount, true));  //实收金额
        TvDiscount.setText("已优惠￥" + CommonUtils.showDouble(getTotalYH(), true));  //总优惠金额


    }

    /**
     * 按指定金额计算四舍五入精度值
     */
    private void calculateMPrecision(double amount) {

        // Only sets sysMPrecisionRange to the given amount minus its rounded value. If rounding
        // turned 99.87 into 99.80 the range would be 0.07, and a rounded value above the amount
        // gives a negative range. Recharge is skipped. Callers pass the amount after coupons, and
        // dealYfkAmountData and payTypeValueChanged apply the range.
        sysMPrecisionRange = 0;//初始化不存在四舍五入

        if (consumeType != 2) {
            BigDecimal precisionMoney = GeneralUtils.dealMoneyPrecision(-1, amount, sysArguments);

            if (precisionMoney != null) {
                sysMPrecisionRange = CommonUtils.doubleMinus(amount, precisionMoney.doubleValue());
                precisionMoney.doubleValue();
            }

        }
    }

    //endregion

    @Override
    protected void onDestroy() {
        // Tears the screen down: the observer, any pending pay-status query, the network and POS
        // callbacks, the keyboard listener and the quit registration. It then clears the
        // selection, the coupons, the staff lists and the request id.
        ObserverManager.getManager().unRegisterObserver(observer);
        queryPay = null;
        if (delayQuery != null) {
            delayQuery.removeCallbacks(query);
            query = null;
        }
        // Detaches this screen from the shared receivers so results that arrive later do not reach
        // it.
        NetStateReceiver.getInstance().setCallback(null);
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        NewNakeApplication.getInstance().setQuitActivity(null, true, true);
        selectedPayment = null;
        // couponList is static and outlives this activity. It is cleared, not nulled, so the next
        // payment screen starts with no coupons; a list that was never assigned is skipped.
        if (couponList != null) {
            couponList.clear();
        }
        toServiceStaff = null;
        selectStaffList = null;
        requestId = "";
        if (payInterfaceCallBack != null) {
            LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        }
        SxfPosService.getInstance().setCallSuccess(null);
        PrinterFactory.getInstance().noticeQueue();
        super.onDestroy();
    }

    /**
     * Opens the order-discount dialog. It offers a ratio mode (singleState 1), an amount mode
     * (singleState 2) and a zero-erasing switch, with a live preview of what the customer pays.
     * The pay amount can also be typed directly, which switches to amount mode. Every preview
     * starts from originalDiscountMoney, so repeated discounts do not compound. Only OK writes
     * singleAmount, zeroAmount and consumeDiscountMoney; Cancel restores just the mode.
     */
    private void modifyOrderAmount() {
        MDialog dialog = new MDialog(this, R.style.MyDialog);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (null == dialogWindow) {
            return;
        }
        dialogWindow.setContentView(R.layout.dialog_changeprice);

        TextView tv_payvalue = dialogWindow.findViewById(R.id.tv_payvalue);
        ImageView iv_status_discountratio = dialogWindow.findViewById(R.id.iv_status_discountratio);
        TextView tv_discountratio = dialogWindow.findViewById(R.id.tv_discountratio);
        EditText et_discountratio = dialogWindow.findViewById(R.id.et_discountratio);

        ImageView iv_status_discountvalue = dialogWindow.findViewById(R.id.iv_status_discountvalue);
        TextView tv_discountvalue = dialogWindow.findViewById(R.id.tv_discountvalue);
        EditText et_discountvalue = dialogWindow.findViewById(R.id.et_discountvalue);

        SwitchButton sb_zero = dialogWindow.findViewById(R.id.sb_zero);
        EditText ev_discountamount = dialogWindow.findViewById(R.id.ev_discountamount);

        RoundTextView cancel = dialogWindow.findViewById(R.id.cancel);
        RoundTextView ok = dialogWindow.findViewById(R.id.ok);

        int tempState = singleState;
        // The header shows the base before this dialog's discount, and the pay box shows the
        // current payable.
        tv_payvalue.setText(String.format("%.2f", originalDiscountMoney));
        ev_discountamount.setText(String.format("%.2f", consumeDiscountMoney));

        // Prefills from the last confirmed discount. Ratio mode shows singleRatio at up to 3
        // decimals without trailing zeros, so 0.850 shows 0.85; amount mode shows it as an amount.
        if (singleState == 1) {
            et_discountvalue.setEnabled(false);
            et_discountratio.setText(CommonUtils.deletePoopZero(String.format("%.3f", singleRatio)));
            et_discountratio.setSelection(et_discountratio.length());
            iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
        } else if (singleState == 2) {
            et_discountratio.setEnabled(false);
            et_discountvalue.setText(String.format("%.2f", singleRatio));//将之前的单独优惠显示出来
            et_discountvalue.setSelection(et_discountvalue.length());
            iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
        }

        if (zeroState) {
            sb_zero.setChecked(true);
        }

        // Switching mode keeps the pay box's lock set while the preview is recomputed, so writing
        // the preview does not start the pay box's own watcher.
        iv_status_discountratio.setOnClickListener(v -> {
            //折扣率
            if (singleState != 1) {
                singleState = 1;
                LogUtils.f("  change singleState 1 ");
                et_discountvalue.setEnabled(false);
                et_discountratio.setEnabled(true);
                iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });
        tv_discountratio.setOnClickListener(v -> {
            //折扣率
            if (singleState != 1) {
                singleState = 1;
                LogUtils.f("  change singleState 1 ");
                et_discountvalue.setEnabled(false);
                et_discountratio.setEnabled(true);
                iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        iv_status_discountvalue.setOnClickListener(v -> {
            //折扣值
            if (singleState != 2) {
                singleState = 2;
                LogUtils.f("  change singleState 2 ");
                et_discountratio.setEnabled(false);
                et_discountvalue.setEnabled(true);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        tv_discountvalue.setOnClickListener(v -> {
            //折扣值
            if (singleState != 2) {
                singleState = 2;
                LogUtils.f("  change singleState 2 ");
                et_discountratio.setEnabled(false);
                et_discountvalue.setEnabled(true);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        //顾客实际支付金额
        ev_discountamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Pay box watcher. Unless the other box is writing into it, the typed amount is capped
            // at originalDiscountMoney, the mode is forced to amount mode, input is cut to 2
            // decimals, and the reduction (base minus typed) goes into the value box. A base of
            // 200.00 with 150 typed gives 50.00.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Locks the value box's watcher so writing the reduction there does not write back
                // here.
                discountValueNoAutoChange = true;//先锁定其他输入框的联动触发
                if (!discountAmountNoAutoChange) {//对方输入框正在联动时不再处理

                    //只允许输入的金额小于等于优化后的总金额
                    if (s != null && !TextUtils.isEmpty(s.toString()) && CommonUtils.getDoubleValue(s.toString()) > originalDiscountMoney) {
                        double ss = originalDiscountMoney;
                        ev_discountamount.setText(String.valueOf(ss));
                    }

                    //因为是直接对金额进行了修改，所以优惠状态直接就会变成单独优惠
                    if (singleState != 2) {
                        singleState = 2;
                        LogUtils.f("  change singleState 2 ");
                        et_discountratio.setEnabled(false);
                        et_discountvalue.setEnabled(true);
                        iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                        iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                    }

                    String s1 = s.toString();
                    if (!s1.isEmpty()) {
                        if (s1.contains(".")) {
                            // More than two digits after the point are cut to two, so 12.345
                            // becomes 12.34, and the cursor moves to the end.
                            if (s1.length() - 1 - s1.indexOf(".") > 2) {
                                s1 = s1.subSequence(0, s1.indexOf(".") + 3).toString();
                                ev_discountamount.setText(s1);
                                ev_discountamount.setSelection(s1.length());
                            }
                        }
                    }

                    totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, true);
                }
                discountValueNoAutoChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //折扣值
        et_discountvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Value box watcher. It acts only in amount mode and only when the pay box is not
            // writing into it; input is cut to 2 decimals and the preview pay amount is rewritten.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                discountAmountNoAutoChange = true;//先锁定其他输入框的联动触发
                if (!discountValueNoAutoChange) {//对方输入框正在联动时不再处理

                    if (singleState == 2) {

                        String s1 = s.toString();
                        if (!s1.isEmpty()) {
                            if (s1.contains(".")) {
                                if (s1.length() - 1 - s1.indexOf(".") > 2) {
                                    s1 = s1.subSequence(0, s1.indexOf(".") + 3).toString();
                                    et_discountvalue.setText(s1);
                                    et_discountvalue.setSelection(s1.length());
                                }
                            }
                        }
                        totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                    }
                }
                discountAmountNoAutoChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //折扣率
        et_discountratio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Ratio box watcher, active only in ratio mode. Input is cut to 3 decimals, and a
            // ratio above 1 clears the box with a toast. Otherwise the preview pay amount is
            // rewritten: 0.85 on 200.00 shows 170.00.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                discountAmountNoAutoChange = true;//不允许自动改变顾客实付金额框内容

                if (singleState == 1) {
                    String s1 = s.toString();
                    if (!s1.isEmpty()) {
                        if (s1.contains(".")) {
                            if (s1.length() - 1 - s1.indexOf(".") > 3) {
                                String cut = s1.subSequence(0, s1.indexOf(".") + 4).toString();
                                et_discountratio.setText(cut);
                                et_discountratio.setSelection(cut.length());
                            }
                        }

                        try {
                            Double ratio = Double.valueOf(s1);
                            if (ratio > 1) {
                                hideLoading();
                                et_discountratio.setText("");
                                ToastUtil.show("折扣输入不正确，请输入大于等于0小于等于1的数字且最多两位小数");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                }

                discountAmountNoAutoChange = false;//放开自动更改限制
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //抹零开关
        sb_zero.setOnCheckedChangeListener((view, isChecked) -> {
            // Toggling zero-erasing locks both watchers and recomputes the preview pay amount with
            // the new switch state.
            discountValueNoAutoChange = true;
            discountAmountNoAutoChange = true;
            totalAmountChanged(et_discountratio, et_discountvalue, isChecked, ev_discountamount, false);

            discountValueNoAutoChange = false;
            discountAmountNoAutoChange = false;
        });

        //确定
        ok.setOnClickListener(v -> {
            // On OK, ratio mode gives singleAmount = base × (1 − ratio), e.g. 200.00 × (1 − 0.9) =
            // 20.00, and amount mode takes the typed value capped at the base. An empty box shows
            // its hint and keeps the dialog open.
            switch (singleState) {
                case 1://折扣率模式
                    String ratio = et_discountratio.getText().toString().trim();
                    if (ratio.isEmpty()) {
                        ToastUtil.show(et_discountratio.getHint().toString());
                        return;
                    }
                    singleRatio = Double.valueOf(ratio);
                    singleAmount = (originalDiscountMoney * (1 - singleRatio));//原价减去折扣结果
                    break;
                case 2://减免额模式
                    String value = et_discountvalue.getText().toString().trim();
                    if (value.isEmpty()) {
                        ToastUtil.show(et_discountvalue.getHint().toString());
                        return;
                    }
                    singleRatio = Double.valueOf(value);
                    if (singleRatio > originalDiscountMoney) {
                        singleRatio = originalDiscountMoney;
                    }
                    singleAmount = singleRatio;
                    break;
            }
            LogUtils.f("  singleState:  " + singleState + "  singleRatio: " + singleRatio);

            // singleAmount is rounded half-up to 2 decimals and floored at 0. Zero-erasing then
            // acts on the result, e.g. 200.00 − 20.00 = 180.00.
            singleAmount = CommonUtils.doubleHalfUp(singleAmount, 2);
            if (singleAmount <= 0) {
                singleAmount = 0;
            }
            // 折扣后的金额
            double singleAmountLastMoney = CommonUtils.doubleMinus(originalDiscountMoney, singleAmount);

            // With zero-erasing on, the cut part becomes zeroAmount: 185.60 with unit 2 gives 185
            // and a zeroAmount of 0.60. The result then replaces consumeDiscountMoney and
            // payAmountChanged recomputes, which also drops any chosen coupons.
            if (sb_zero.isChecked()) {//抹零优惠
                zeroState = true;
                double zeroResult = getZeroResult(true, singleAmountLastMoney);//抹零后的金额
                zeroAmount = CommonUtils.doubleMinus(singleAmountLastMoney, zeroResult, 2);
                singleAmountLastMoney = zeroResult;
            } else {
                zeroState = false;
                zeroAmount = 0;
            }
            //更新本次折扣值
            consumeDiscountMoney = singleAmountLastMoney;
            //刷新UI显示
            payAmountChanged();
            //关闭弹框
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        //取消
        cancel.setOnClickListener(v -> {
            // Cancel restores only the mode. singleRatio, singleAmount and the zero settings are
            // untouched, because only OK writes them.
            singleState = tempState;
            LogUtils.f("  change singleState ： " + singleState);
            //关闭弹框
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Click router for the pencil (discount dialog), the coupon row, the staff row, the
     * combined-payment toggle and the confirm button.
     */
    @OnClick({R.id.BtnReturn, R.id.IvEdit, R.id.TvStaff, R.id.BtnUnion, R.id.TvPreferentialAmount, R.id.IvPreferentialAmountRight,
            R.id.IvStaffRight, R.id.BtnPayCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IvEdit://本单折扣/抹零，折扣、抹零功能实现
                modifyOrderAmount();
                break;
            case R.id.TvPreferentialAmount://选择优惠券
            case R.id.IvPreferentialAmountRight:
                // Opens the coupon chooser: AnonymousCouponActivity with the anonymous-coupon
                // module, ChooseCouponActivity otherwise. It receives the order type, member id,
                // the pre-activity amount, the goods or the gun with the matching multi-coupon
                // policy, the discount total and the order JSON, and answers through request 202.
                Intent couponInten = new Intent();
                if (loginBean !=null && loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {
                    couponInten.setClass(this, AnonymousCouponActivity.class);
                }else {
                    couponInten.putExtra("fromCashSettlementActivity",true);
                    couponInten.setClass(this, ChooseCouponActivity.class);
                }

                couponInten.putExtra("ConsumeType", consumeType);
                if (memberInfo != null)
                    couponInten.putExtra("MemID", memberInfo.getId());
                couponInten.putExtra("ConsumeAmount", oilTotalMoney);//传递总金额
                if (consumeType == 7) {//加油
                    couponInten.putExtra("gunbean", currentGunBean);
                    couponInten.putExtra("CouponType", 1);//加油券
                    couponInten.putExtra("SupportMultiple", couponOilSupportMultiple);
                } else {
                    couponInten.putExtra("goodsList", goodsList);
                    couponInten.putExtra("SupportMultiple", couponSupportMultiple);
                }
                //优惠总金额
                couponInten.putExtra("totalYH",CommonUtils.doubleSum(activityAmount,
                        CommonUtils.doubleSum(zeroAmount, (singleAmount + cappingAmount)),2));
                // The order JSON is built with isFullPay true, so its ZeroAmount leaves out the
                // rounding difference. The discount total passed just before leaves it out as
                // well, unlike getTotalYH.
                couponInten.putExtra("orderData", getDillOrder(true));
                LogUtils.d("跳转到选择优惠卷的界面传输过去的金额ConsumeAmount: " + oilTotalMoney);
                startActivityForResult(couponInten, 202);

                break;
            case R.id.TvStaff://员工提成
            case R.id.IvStaffRight:
                // Staff type sent to the commission screen: 1 for consumeType 0, 2 for goods and
                // room orders (1, 105), 3 for recharges (2, 3), 4 for fuel (7), and -1 otherwise.
                int type = -1;
                switch (consumeType) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                    case 105:
                        type = 2;
                        break;
                    case 2:
                    case 3:
                        type = 3;
                        break;
                    case 7://加油
                        type = 4;
                        break;
                    default:
                        break;
                }
                // Both lists must exist before the screen starts, because the 201 result clears
                // them without a null check.
                if (selectStaffList == null) {
                    selectStaffList = new ArrayList<>();
                }
                if (toServiceStaff == null) {
                    toServiceStaff = new ArrayList<>();
                }
                Intent staffIntent = new Intent(this, CommissionEmployeeActivity.class);
                staffIntent.putExtra("StaffList", selectStaffList);
                staffIntent.putExtra("StaffType", type);
                if (consumeType == 105) {//开台
                    staffIntent.putExtra("roomOpen", true);
                }
                startActivityForResult(staffIntent, 201);

                break;
            case R.id.BtnUnion:
                // Toggling the combined mode clears the card, scan and instalment flags.
                bankUnionPaySelect = false;
                onlinePaySelect = false;
                flowerStageSelect = false;
                stateUnion = !stateUnion;
                if (stateUnion) {
                    BtnUnion.setCompoundDrawables(swFocus, null, null, null);//切换到组合支付
                    RvPayOne.setVisibility(View.GONE);
                    llPayunion.setVisibility(View.VISIBLE);
                } else {

                    BtnUnion.setCompoundDrawables(swUnFocus, null, null, null);
                    llPayunion.setVisibility(View.GONE);
                    RvPayOne.setVisibility(View.VISIBLE);
                    // Leaving combined mode removes each selected method through payTypeChanged.
                    // The list shrinks by one per call, so index 0 is always the next method, and
                    // the loop runs once per method that was selected.
                    for (int i = selectedPayment.size(); i > 0; i--) {
                        payTypeChanged(selectedPayment.get(0));
                    }
                    EtPayPassword.setText("");
                }
                break;

            case R.id.BtnPayCollection://确认收款
                LogUtils.d("  check click 确认收款  ");
                // Confirm pays with the amounts in the rows (doPay with no single method). Clicks
                // within 1000 ms, or while a payment is in progress, are ignored.
                if (CommonUtils.isFasterClickT(1000L)) {
                    LogUtils.e("  click too fast  1000 ms");
                } else {
                    if (!isClickedPay) {
                        LogUtils.f(" -----> trace call doPay  ");
                        doPay(null, isNeedPassword, null);
                    } else {
                        LogUtils.e("  is paying process .... ");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back is always consumed. It closes the screen only when the waiting overlay is hidden, so it
     * cannot abandon a payment that is showing the overlay.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            LogUtils.v("    按下了back键   onKeyDown()   ");
            if (flFlowerstage.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning request clears isClickedPay before its own handling, so another pay
        // attempt is allowed afterwards.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.f("  requestCode: " + requestCode + "  resultCode: " + resultCode);
        isClickedPay = false;
        // 200 is the success screen; its return closes this screen with RESULT_OK.
        if (requestCode == 200) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (requestCode == 300) { // 蓝牙打印
            if (BluetoothPrinter.getInstance().isConnected()) {
                LogUtils.f(" -----> trace call doPay  ");
                doPay(printsettingPaymentConfigBean, isNeedPassword, null);
            } else {
                hideLoading();
                ToastUtil.show("蓝牙打印机未连接");
            }
            printsettingPaymentConfigBean = null;
        } else if (requestCode == 203) { // 扫码支付结果返回
            /**处理扫码结果**/
            if (resultCode == RESULT_OK) {
                // 203 is the camera scan. The scanned code is checked against the scan or
                // instalment mode, then OnLinePayUtil creates a temporary order and charges it. It
                // reports success (success screen), a pending state (waiting overlay with cancel)
                // or failure.
                if (data != null) {
                    final String payCode = data.getStringExtra("scan_result");
                    if (!GeneralUtils.linePaycodePass(flowerStageSelect, payCode)) {
                        return;
                    }
                    showLoading();
                    // An array, so the callbacks can change it; the pending state shows the
                    // waiting overlay only once per scan.
                    final boolean[] alreadyCheack = {false}; //已经重新检查过状态
                    payUtil = new OnLinePayUtil();
                    payUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void paySuccess(String orderno, PrintBean printBean) {
                            hideLoading();
                            paySuccessOut(printBean);
                        }

                        @Override
                        public void payCheckNow(String orderno) {
                            if (alreadyCheack[0])
                                return;
                            hideLoading();
                            resetFlowerStage(true, true, orderno, "");
                            alreadyCheack[0] = true;
                        }

                        @Override
                        public void payFail() {
                            hideLoading();
                            payFailBack();
                        }
                    });
                    String memId = memberInfo != null ? memberInfo.getId() : "";
                    String frequencys = flowerStageSelect ? currentFenqi : "";
                    // byMember is 1 only for room orders, and the same condition selects the
                    // nested JSON shape of getParamBeforePay.
                    int byMember = consumeType == 105 ? 1 : 0;
                    // The scanned code goes in as the order id, so a 005 or 021 row carries it as
                    // PayContent. url is false, so 005 keeps its own code. Amount, password and
                    // method are the ones saved by doThirdpartyPay.
                    String param = getParamBeforePay(thirdpartyPaymentConfigBean, onLinePayAmount, thirdpartyPassword
                            , payCode, false, byMember == 1);
                    // The instalment term is sent only when instalment is chosen; otherwise an
                    // empty string goes.
                    payUtil.createTempOrderAndPayNow(getOrderType() + "", param,
                            byMember, frequencys, payCode, onLinePayAmount, memId);
                } else {
                    LogUtils.f("scan result data null");
                }
            } else {
                hideLoading();
            }
        } else if (requestCode == 201) {
            // 201 is the commission staff screen. The returned list replaces both staff lists, and
            // the names are joined with commas, e.g. A,B.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selectStaffList.clear();
                    toServiceStaff.clear();
                    ArrayList<StaffAndClassBean> tempList = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    StringBuilder nameBuilder = new StringBuilder();
                    if (tempList != null && tempList.size() > 0) {
                        selectStaffList.addAll(tempList);
                        for (int i = 0; i < tempList.size(); i++) {
                            nameBuilder.append(tempList.get(i).getStaffName());
                            if (i != tempList.size() - 1) {
                                nameBuilder.append(",");
                            }
                            HXStasffBean tempServiceStaffBean = new HXStasffBean();
                            tempServiceStaffBean.setStaffId(tempList.get(i).getId());
                            tempServiceStaffBean.setCommissionMoney(tempList.get(i).getCommissionMoney() + "");
                            tempServiceStaffBean.setRemark(tempList.get(i).getRemark());
                            tempServiceStaffBean.setAssignType(tempList.get(i).getAssignType());
                            toServiceStaff.add(tempServiceStaffBean);
                        }
                    }
                    if (TextUtils.isEmpty(nameBuilder.toString())) {
                        TvStaff.setText("");
                    } else {
                        TvStaff.setText(nameBuilder.toString());
                    }
                }
            }
        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            // 202 is the coupon chooser. couponList is read as it stands on return: category-1
            // quotas are summed, and any category-2 coupon sets hasDiscountCoupon.
            LogUtils.i("YHQLIST" + mgson.toJson(couponList));
            if (data != null) {
                // Earlier coupon and rounding values are reset before the new result is applied.
                sysMPrecisionRange = 0.0f;
                couponAmount = 0.00; //清除之前的优惠金额数据
                tempSelectCouponAmount = 0.00; //清除之前的优惠金额数据
                hasDiscountCoupon = false; //清除之前的优惠折扣券
                for (ChooseCouponBean couponBean : couponList) {
                    if (couponBean.getCategory() == 1)
                        tempSelectCouponAmount = CommonUtils.doubleSum(tempSelectCouponAmount, couponBean.getQuota());
                    if (couponBean.getCategory() == 2)
                        hasDiscountCoupon = true;
                }
                // Fuel orders apply the server calculation to the gun bean and return early; other
                // orders apply it to each good further down.
                if (consumeType == 7) {
                    CalculateCouponBean calculateCouponBean = (CalculateCouponBean) data.getSerializableExtra("calculateResult");
                    if (calculateCouponBean != null) {
                        if (calculateCouponBean.getOrder() != null)
                            couponAmount = calculateCouponBean.getOrder().getCouponAmount();
                        // The coupon amount is capped at the payable and floored at 0: 120.00
                        // against 100.00 payable becomes 100.00.
                        couponAmount = couponAmount > consumeDiscountMoney ? consumeDiscountMoney : couponAmount;
                        if (couponAmount <= 0)
                            couponAmount = 0.00;
                        // Per-coupon amounts are copied onto the matching chosen coupons by id.
                        List<CalculateCouponBean.ConponsBean> conpons = calculateCouponBean.getConpons();
                        if (conpons != null && conpons.size() > 0) {
                            for (CalculateCouponBean.ConponsBean conponsBean : conpons) {
                                for (ChooseCouponBean chooseCouponBean : couponList) {
                                    if (conponsBean.getConponSendId().equals(chooseCouponBean.getId())) {
                                        chooseCouponBean.setCouponAmount(conponsBean.getCouponAmount());
                                        break;
                                    }
                                }
                            }
                        }
                        if (currentGunBean != null) {
                            List<CalculateCouponBean.DetailsBean> details = calculateCouponBean.getDetails();
                            if (details != null && details.size() > 0) {
                                // Each detail overwrites the gun's coupon amount, so the last
                                // detail's value is the one kept.
                                for (CalculateCouponBean.DetailsBean detailsBean : details) {
                                    currentGunBean.setCouponAmount(detailsBean.getCouponAmount());
                                }
                            }
                        }
                    } else if (currentGunBean != null) {
                        currentGunBean.setCouponAmount(0.00);
                    }
                    // Then come rounding on the amount after coupons, the advance offset and
                    // labels, and a fresh split across the rows, as in payAmountChanged but
                    // keeping the coupons.
                    TvPreferentialAmount.setText(CommonUtils.showDouble(couponAmount, true));
                    //设置实收金额
                    calculateMPrecision(CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount, 2));
                    dealYfkAmountData();
                    payTypeValueChanged(1, null);
                    return;
                }
                //计算优惠券后的实收金额
                CalculateCouponBean calculateCouponBean = (CalculateCouponBean) data.getSerializableExtra("calculateResult");
                if (calculateCouponBean != null) {
                    if (calculateCouponBean.getOrder() != null)
                        couponAmount = calculateCouponBean.getOrder().getCouponAmount();
                    couponAmount = couponAmount > consumeDiscountMoney ? consumeDiscountMoney : couponAmount;
                    if (couponAmount <= 0)
                        couponAmount = 0.00;
                    List<CalculateCouponBean.ConponsBean> conpons = calculateCouponBean.getConpons();
                    if (conpons != null && conpons.size() > 0) {
                        for (CalculateCouponBean.ConponsBean conponsBean : conpons) {
                            for (ChooseCouponBean chooseCouponBean : couponList) {
                                if (conponsBean.getConponSendId().equals(chooseCouponBean.getId())) {
                                    chooseCouponBean.setCouponAmount(conponsBean.getCouponAmount());
                                    break;
                                }
                            }
                        }
                    }
                    // Per-good coupon amounts are matched by the GID set in onCreate; a good
                    // without a matching detail keeps its value.
                    if (goodsList != null && goodsList.size() > 0) {
                        List<CalculateCouponBean.DetailsBean> details = calculateCouponBean.getDetails();
                        if (details != null && details.size() > 0) {
                            for (CalculateCouponBean.DetailsBean detailsBean : details) {
                                String gid = detailsBean.getGID();
                                for (ShowGoodsBean tempGoodsBean : goodsList) {
                                    if (gid.equals(tempGoodsBean.getGID())) {
                                        tempGoodsBean.setCouponAmount(detailsBean.getCouponAmount());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a calculation result, every good's coupon amount is cleared and
                    // couponAmount stays 0.
                    if (goodsList != null && goodsList.size() > 0) {
                        for (ShowGoodsBean tempGoodsBean : goodsList) {
                            tempGoodsBean.setCouponAmount(0.00);
                        }
                    }
                }
                TvPreferentialAmount.setText(CommonUtils.showDouble(couponAmount, true));
                //设置实收金额
                calculateMPrecision(CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount, 2));
                dealYfkAmountData();
                payTypeValueChanged(1, null);
            }
        } else if (requestCode == 1102) {
            // 1102 goes to LuckPayFactory, which is passed either the real result code or
            // RESULT_OK, depending on the terminal type.
            if (PayTypeUtils.getInstance().isNeedResultCode()) {
                LuckPayFactory.getInstance().setPayResult(PaymentActivity.this, data, 1, resultCode);
            } else {
                LuckPayFactory.getInstance().setPayResult(PaymentActivity.this, data, 1, RESULT_OK);
            }
        } else if (requestCode == 1000) {
            //设置启动页面
            NewNakeApplication.getInstance().setShowNakeSplashState(2);
        } else if (requestCode == 1027) {
            // Result of card request 1027. Every extra is logged. RESULT_OK with data counts as
            // success (payResult −1) and sets bankOrderTrace from orderNumber, or from
            // oldOrderNumber when that is missing. Otherwise a cancel result, or the reason 用户取消,
            // gives 1, and anything else gives 0.
            String orderNo = null;
            // -1：继续提交订单；其他值：按失败或取消处理
            int payResult;
            String errorMsg = null;

            hideLoading();

            LogUtils.d(String.valueOf(data));
            /********************打印富友的返回值********************/
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                String logStr = "";
                for (String key : bundle.keySet()) {
                    logStr += "Key=" + key + ", content=" + bundle.get(key) + "\n";
                }
                LogUtils.f("联迪富友银行卡返回信息：" + logStr);
            }

            if (resultCode == RESULT_OK && data != null) {
                String amount = data.getStringExtra("amount");
                long finalAmount;
                // amount is in cents and only feeds the log line; text that is not a number leaves
                // it out of the log.
                try {
                    finalAmount = Long.valueOf(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    finalAmount = 0;
                }
                String voucherNo = data.getStringExtra("traceNo"); //凭证号后6位
                String referenceNo = data.getStringExtra("referenceNo"); //系统参考号后12位
                String date = data.getStringExtra("date"); //日期(月日格式 MMDD)
                String time = data.getStringExtra("time"); //时间(时分秒格式 hhmmss)
                String oldOrderNo = data.getStringExtra("orderNumber");//订单号
                String batchNo = data.getStringExtra("batchNo"); //批次号
                String cardNo = data.getStringExtra("cardNo"); //银行卡卡号
                String cardType = data.getStringExtra("type"); //交易类型
                String issue = data.getStringExtra("issue"); //发卡行名称
                String terminalld = data.getStringExtra("terminalld"); //终端号
                String merchantld = data.getStringExtra("merchantld"); //商户号
                String merchantName = data.getStringExtra("merchantName"); //商户名称

                LogUtils.d(" resultCode = " + resultCode);

                if (oldOrderNo == null) {
                    oldOrderNo = data.getStringExtra("oldOrderNumber");
                }

                String tempRetrunStr = "" + resultCode;
                if (finalAmount != 0) {
                    tempRetrunStr = tempRetrunStr + "\namount:" + finalAmount;
                }
                if (!TextUtils.isEmpty(voucherNo)) {
                    tempRetrunStr = tempRetrunStr + "\nvoucherNo:" + voucherNo;
                }
                if (!TextUtils.isEmpty(referenceNo)) {
                    tempRetrunStr = tempRetrunStr + "\nreferenceNo:" + referenceNo;
                }
                if (!TextUtils.isEmpty(batchNo)) {
                    tempRetrunStr = tempRetrunStr + "\nbatchNo:" + batchNo;
                }
                if (!TextUtils.isEmpty(cardNo)) {
                    tempRetrunStr = tempRetrunStr + "\ncardNo:" + cardNo;
                }
                if (!TextUtils.isEmpty(cardType)) {
                    tempRetrunStr = tempRetrunStr + "\ncardType:" + cardType;
                }
                if (!TextUtils.isEmpty(issue)) {
                    tempRetrunStr = tempRetrunStr + "\nissue:" + issue;
                }
                if (!TextUtils.isEmpty(terminalld)) {
                    tempRetrunStr = tempRetrunStr + "\nterminalId:" + terminalld;
                }
                if (!TextUtils.isEmpty(merchantld)) {
                    tempRetrunStr = tempRetrunStr + "\nmerchantId:" + merchantld;
                }
                if (!TextUtils.isEmpty(merchantName)) {
                    tempRetrunStr = tempRetrunStr + "\nmerchantName:" + merchantName;
                }
                if (!TextUtils.isEmpty(date)) {
                    tempRetrunStr = tempRetrunStr + "\ntransDate:" + date;
                }
                if (!TextUtils.isEmpty(time)) {
                    tempRetrunStr = tempRetrunStr + "\ntransTime:" + time;
                }
                if (!TextUtils.isEmpty(oldOrderNo)) {
                    tempRetrunStr = tempRetrunStr + "\ntransId:" + oldOrderNo;
                }
                orderNo = oldOrderNo;
                bankOrderTrace = orderNo;
                LogUtils.e(tempRetrunStr);
                payResult = -1;
            } else {
                payResult = resultCode == RESULT_CANCELED ? 1 : 0;

                if (bundle != null) {
                    errorMsg = (String) bundle.get("reason");
                    if (errorMsg != null && errorMsg.equals("用户取消")) {
                        payResult = 1;
                    }
                }
            }

            LogUtils.d(" errorType: " + payResult);
            // Failure or cancel only re-enables the screen and shows the reason. Success marks the
            // pay state of the trace with the current time stamp, shows the waiting overlay and
            // submits the order with pay type 004.
            if (payResult != -1) {
                PrinterFactory.getInstance().chgNotifySatus(true);
                hideLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                }
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
            } else {
                orderNo = bankOrderTrace;
                String tempDateStr = formatter.format(new Date());
                NetClient.getInstance().updatePaySate(orderNo, tempDateStr, 1);
                resetFlowerStage(true, false, "", "");
                LogUtils.f(" start call  submitToServer  ");

                submitToServer(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, orderNo, "004");
            }
        }
    }

    /**
     * Zero-erasing by truncation: unit 1 keeps one decimal, unit 2 drops all decimals, unit 3
     * drops to a multiple of 10. For 123.45 that gives 123.4, 123 and 120. With isUseSys false, or
     * any other unit, the amount is returned as is.
     */
    private double getZeroResult(boolean isUseSys, double amount) {
        if (isUseSys) {
            switch (zeroUnit) {
                case 1:
                    return (long) (amount * 10) / 10d;
                case 2:
                    return (long) amount;
                case 3:
                    return (long) (amount / 10) * 10;
            }
        }
        return amount;
    }

    /**
     * 根据实收总金额来计算整单折扣优惠方式的手动输入
     *
     * @param singleAmount          手动输入优惠金额
     * @param reductionAmount       优惠后的金额
     */
    private void totalAmountChanged(EditText et_tenDis, EditText singleAmount, boolean isUseSys, EditText reductionAmount, boolean isTypeDiscountAmount) {
        // Recomputes the dialog preview from originalDiscountMoney. Ratio mode takes base × (1 −
        // ratio); amount mode takes the typed reduction, or base minus the typed pay amount when
        // the pay box was edited. The result is floored at 0 and zero-erased if the switch is on,
        // then written into the pay box; when the pay box was the source, the reduction goes into
        // the value box instead. Base 200.00 with ratio 0.85 gives a reduction of 30.00 and a pay
        // box of 170.00.
        double result = originalDiscountMoney;
        double singleReductionAmount = 0d;
        if (singleState == 1) {
            double rate = CommonUtils.getDoubleValue(et_tenDis.getText().toString());
            singleReductionAmount = CommonUtils.doubleMulti(originalDiscountMoney, (1d - rate));
        } else if (singleState == 2) {
            if (isTypeDiscountAmount) {
                singleReductionAmount = CommonUtils.doubleMinus(result, CommonUtils.getDoubleValue(reductionAmount.getText().toString()));
            } else {
                singleReductionAmount = CommonUtils.getDoubleValue(singleAmount.getText().toString());
            }
        }
        result = CommonUtils.doubleMinus(result, singleReductionAmount);
        result = result < 0 ? 0 : result;
        result = getZeroResult(isUseSys, result);
        if (isTypeDiscountAmount) {
            singleAmount.setText(String.format("%.2f", singleReductionAmount));
        } else {
            reductionAmount.setText(String.format("%.2f", result));
        }
    }

    /**
     * Shows an adapter in a grid with the given number of columns.
     */
    private void showRv(RecyclerView rv, RecyclerView.Adapter adapter, Context context, int columns) {
        rv.setLayoutManager(new GridLayoutManager(context, columns));
        rv.setAdapter(adapter);
    }

    /**
     * 校验会员密码
     */
    private void verifyPassword(final PaymentConfigBean config, final String password, final MDialog dialog) {
        // Checks the member password on the server, adding DaughterID for a sub-card. On success
        // the password is kept in memberPassword, the dialog closes, and doPay runs again without
        // the password check, passing the password on so it is sent as MemberPwd. On failure only
        // a toast is shown.
        if (memberInfo == null) {
            ToastUtil.show("未获取到会员信息");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("MemId", memberInfo.getId());
        map.put("MemberPwd", password);
        map.put("Source", "3");
        if (memberInfo.getIsDaughterCard() == 1) {
            map.put("DaughterID", memberInfo.getDaughterID());
        }
        NetClient.postJsonAsyn("CheckMemberPwd", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> bean) {
                hideLoading();
                memberPassword = password;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                doPay(config, false, password);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Validates and starts a payment. A non-null config means one method pays the whole amount;
     * null means the combined rows. The steps run in order: mandatory commission staff, amount and
     * balance checks, a redirect to print settings when a receipt is wanted but no printer is
     * usable, the member password, and then either the advance refund dialog or payNow. Each
     * failed check returns with a toast.
     */
    private void doPay(PaymentConfigBean paymentConfigBean, boolean isNeedJudgeMPassword, String yfkPassWord) {
        LogUtils.f(" ------------------> test times  ");
        LogUtils.f(" checkPassword: " + isNeedJudgeMPassword);
        // Commission staff is required for consumption when the consume switch is on (types other
        // than 104, 105, 2 and 3), for recharge (2) with the top-up switch, and for count recharge
        // (3) with its own switch. An exception here is logged and the checks are skipped.
        try {
            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            SysArgumentsBean sysArguments = loginInfo.getSysArguments();
            LogUtils.f("消费提成开关：getIsConsumeMandatoryStaff：" + sysArguments.getIsConsumeMandatoryStaff());
            LogUtils.f("充值提成开关：getIsTopUpMandatoryStaff：" + sysArguments.getIsTopUpMandatoryStaff());
            LogUtils.f("充次提成开关：getIsRechargeCountMandatoryStaff：" + sysArguments.getIsRechargeCountMandatoryStaff());
            LogUtils.f("售卡提成开关：getIsSellingCardMandatoryStaft:" + sysArguments.getIsSellingCardMandatoryStaft());

            if (sysArguments.getIsConsumeMandatoryStaff() == 1 && consumeType != 104 && consumeType != 105 && consumeType != 3 && consumeType != 2) {
                if (toServiceStaff == null || toServiceStaff.size() == 0) {
                    ToastUtil.show("请选择提成" + LoginCacheManager.getInstance().getEmployee());
                    return;
                }
            } else {
                if (sysArguments.getIsTopUpMandatoryStaff() == 1 && consumeType == 2) {
                    if (toServiceStaff == null || toServiceStaff.size() == 0) {
                        ToastUtil.show("请选择提成" + LoginCacheManager.getInstance().getEmployee());
                        return;
                    }
                }
                if (sysArguments.getIsRechargeCountMandatoryStaff() == 1 && consumeType == 3) {
                    if (toServiceStaff == null || toServiceStaff.size() == 0) {
                        ToastUtil.show("请选择提成" + LoginCacheManager.getInstance().getEmployee());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared so a later callback cannot reuse an earlier attempt's method until payNow sets
        // it again.
        paymentConfigBeanTemp = null;
        double consumePayAmount = 0.0D;
        // For example, 100.00 − (0.20 + 10.00 + 0.00) = 89.80 for a single method.
        if (paymentConfigBean != null) { //进行支付
            // 待付金额 = 原来消费金额 - (系统抹零值 + 优惠券金额 + advanceChargeAmountNeed)
            consumePayAmount = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(sysMPrecisionRange, CommonUtils.doubleSum(couponAmount, advanceChargeAmountNeed)), 2);
            String payCode = paymentConfigBean.getCode();
            LogUtils.f("  payCode: " + payCode);
            // Scan and instalment put the whole amount into scanPayAmount. Balance and fuel
            // accounts must cover it, and points must cover it at pointCashPrecent × points. Card
            // records it for payNow when union pay is supported.
            if (payCode.equals("005")) {// 扫码
                scanPayAmount = consumePayAmount;
                bankUnionPaySelect = false;
            } else if (payCode.equals("021")) {
                // 在线支付
                scanPayAmount = consumePayAmount;
                bankUnionPaySelect = false;
            } else if (payCode.equals("002") || payCode.equals("006") || payCode.equals("007") || payCode.equals("008")) {
                // 判断 储值/ 预付款/优惠券 /套餐 是否满足条件
                if (!judgeBalanceAndOilPay(payCode)) {
                    hideLoading();
                    bankUnionPaySelect = false;
                    return;
                }
            } else if (payCode.equals("003")) {
                // 积分抵现
                if (consumePayAmount > BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()) {
                    hideLoading();
                    ToastUtil.show("待收款金额大于会员积分可抵扣金额，无法支付");
                    return;
                }
                bankUnionPaySelect = false;
            } else if (payCode.equals("004")) {//银联
                if (GeneralUtils.supportUnionPay()) {
                    bankUnionPaySelect = true;
                    unionPayAmount = consumePayAmount;
                }
            } else {
                bankUnionPaySelect = false;
                LogUtils.e(" 未处理的支付类型 !" + payCode);
            }
        } else {//没有单一支付方式，待收款金额必须为0
            // The combined rows must leave exactly 0 cents: 0.004 still rounds to 0 and passes,
            // while 0.01 still owed is refused.
            long consumePayAmountL = Math.round(needPayAmount * 100);
            if (consumePayAmountL > 0) {//应付》0 为必须进行支付
                hideLoading();
                ToastUtil.show("待收款金额大于0，无法支付");
                return;
            }
            if (consumePayAmountL < 0) {
                hideLoading();
                ToastUtil.show("支付的总金额大于折后金额，无法支付");
                return;
            }

            // 会员 + 储值支付的时候，需要判断储值/ 预付款/优惠券 /套餐 是否满足条件
            for (PaymentConfigBean bean : selectedPayment) {
                // Each selected balance or fuel account is checked against what its row asks for.
                if (bean.getCode().equals("002") || bean.getCode().equals("006") || bean.getCode().equals("007") || bean.getCode().equals("008")) {
                    // 判断 储值/ 预付款/优惠券 /套餐 是否满足条件
                    if (!judgeBalanceAndOilPay(bean.getCode())) {
                        hideLoading();
                        return;
                    }
                }
            }
        }
        // 需要打印小票但没有可用打印机时，先进入打印设置
        if (STicketPrinting.isChecked() && !PrinterFactory.deviceHasPrinter() && !GeneralUtils.getExistPrintParams().isCloudDevice() && !BluetoothPrinter.getInstance().isConnected()) {
            // Opening print settings ends this attempt. Request 300 retries with the saved method
            // once a printer is connected.
            Intent mIntentSetting = new Intent();
            mIntentSetting.setClass(this, PrintingSettingsActivity.class);
            startActivityForResult(mIntentSetting, 300);
            printsettingPaymentConfigBean = paymentConfigBean;
        } else {
            if (isNeedJudgeMPassword) {
                memberPassword = null;
                // A single method needs the password dialog when it is a member account (002, 003,
                // 006, 007, 008), or when the order has charge-count goods. The combined rows use
                // the password row instead.
                boolean isChargeCount = false;
                if (paymentConfigBean != null) {
                    if (!hasChargeCountGoods) {// 会员充次的时候，一定要输入密码
                        String payCode = paymentConfigBean.getCode();
                        isChargeCount = payCode.equals("002") || payCode.equals("006") || payCode.equals("007") || payCode.equals("008") || payCode.equals("003");
                    } else {
                        isChargeCount = true;
                    }
                }
                boolean needShowPwdDialog = false;
                if (isChargeCount && memberInfo != null) {
                    LogUtils.f("memberInfo.getIsDaughterCard():" + memberInfo.getIsDaughterCard());
                    LogUtils.f("memberInfo.getIsExistPwd():" + memberInfo.getIsExistPwd());
                    // For sub-card consumption, the dialog appears when the sub-card has its
                    // password switched on; for a main card, when it has a password set.
                    needShowPwdDialog = (isDaughterConsume && memberInfo.getIsOpenPwd() == 1) || memberInfo.getIsDaughterCard() != 1 && memberInfo.getIsExistPwd() == 1;
                }
                LogUtils.f("needShowPwdDialog:" + needShowPwdDialog);
                if (needShowPwdDialog) {
                    final MDialog inputDialog = new MDialog(this, R.style.MyDialog);
                    inputDialog.show();
                    Window window = inputDialog.getWindow();
                    window.setContentView(R.layout.dialog_input);
                    TextView tvTitle = window.findViewById(R.id.tv_title);
                    TextView tvInfo = window.findViewById(R.id.tv_handcode);
                    final EditText etInfo = window.findViewById(R.id.et_handcode);
                    RelativeLayout rlRemark = window.findViewById(R.id.rl_remark);
                    tvTitle.setText("输入密码");
                    tvInfo.setText("密码");
                    etInfo.setHint("请输入会员密码");
                    rlRemark.setVisibility(View.GONE);
                    // Masked text input; the filter below limits it to 20 characters.
                    etInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etInfo.setTransformationMethod(new PasswordTransformationMethod());
                    // 密码最长20位
                    etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    RoundTextView cancel = window.findViewById(R.id.cancel);
                    RoundTextView ok = window.findViewById(R.id.ok);
                    ok.setOnClickListener(v -> {
                        String password = etInfo.getText().toString().trim();
                        if (password.length() == 0) {
                            ToastUtil.show(etInfo.getHint().toString());
                            return;
                        }
                        verifyPassword(paymentConfigBean, password, inputDialog);
                    });
                    cancel.setOnClickListener(v -> {
                        if (inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }
                    });
                } else if (paymentConfigBean == null && RlPassword.getVisibility() == View.VISIBLE) {
                    // For a combined payment with the password row shown, the typed password is
                    // verified, and on success verifyPassword calls doPay(null, false, password).
                    String password = EtPayPassword.getText().toString().trim();
                    if (password.length() == 0) {
                        ToastUtil.show(EtPayPassword.getHint().toString());
                    } else {
                        verifyPassword(null, password, null);
                    }
                } else {
                    // When a refund is due from the advance, the amount, method and password are
                    // parked and the refund dialog opens; the observer continues with payNow once
                    // the refund choice comes back. Otherwise payment starts right away.
                    if (Constant.hasAdvancepaymentSoft && advanceRebackAmount > 0) {
                        yfkPayAmount = consumePayAmount;
                        yfkPaymentConfig = paymentConfigBean;
                        this.yfkPassWord = yfkPassWord;
                        yfkRebackNow();
                    } else {
                        payNow(consumePayAmount, paymentConfigBean, yfkPassWord);
                    }
                }
            } else {
                if (Constant.hasAdvancepaymentSoft && advanceRebackAmount > 0) {
                    yfkPayAmount = consumePayAmount;
                    yfkPaymentConfig = paymentConfigBean;
                    this.yfkPassWord = yfkPassWord;
                    yfkRebackNow();
                } else {
                    payNow(consumePayAmount, paymentConfigBean, yfkPassWord);
                }
            }
        }
    }

    /**
     * Routes the payment. A card amount above 0 cents goes to the card terminal (sign-in, device
     * number, print guard, then a pre-order) or to the POS service. A scan or instalment amount
     * above 0 cents opens the camera flow. Everything else, including member accounts, cash, and
     * combined rows without card or scan, is submitted directly.
     */
    private void payNow(double payAmount, PaymentConfigBean paymentConfigBean, String yfkPassWord) {
        LogUtils.f("  n  bankUnionPaySelect:  " + bankUnionPaySelect);
        LogUtils.f("  n  unionPayAmount:  " + unionPayAmount);
        if (bankUnionPaySelect) {
            // Amounts are compared in cents, so 0.004 counts as nothing to charge.
            long payAmountLong = Math.round(unionPayAmount * 100);
            if (payAmountLong > 0) {
                LogUtils.f("  n  payAmountLong:  " + payAmountLong);
                showLoading();
                boolean isNeedBankPay = PayTypeUtils.getInstance().isNeedBankPay();
                LogUtils.f("PayTypeUtils.getInstance().isNeedBankPay():" + isNeedBankPay);
                if (isNeedBankPay) {
                    LogUtils.f("PayTypeUtils.getInstance().isNeedPayCallBack():" + PayTypeUtils.getInstance().isNeedPayCallBack());
                    // On the terminal route, amount and method are kept in the Temp fields for the
                    // callbacks.
                    if (PayTypeUtils.getInstance().isNeedPayCallBack()) {// reciever callback
                        unionPayAmountTemp = unionPayAmount;
                        paymentConfigBeanTemp = paymentConfigBean;
                        // Minutes since the last sign-in. 1430 minutes is 23 h 50 min; beyond
                        // that, a terminal that needs sign-in does it first through action 3 and
                        // this attempt stops.
                        long signinTime = CacheManager.getInstance().getLong("SigninTime");
                        long currentTime = System.currentTimeMillis();
                        long diffMillis = currentTime - signinTime;
                        long diffMinutes = diffMillis / (60 * 1000);
                        LogUtils.d("相差时间为:" + diffMinutes + "分钟");
                        boolean isNeedPayActive = PayTypeUtils.getInstance().isNeedPayActive();
                        LogUtils.f("PayTypeUtils.getInstance().isNeedPayActive():" + isNeedPayActive);
                        // 距上次签到满1430分钟则重新签到
                        boolean isAfter24h = diffMinutes >= 1430;
                        if (isNeedPayActive && isAfter24h) {
                            LogUtils.f("开始签到");
                            showLoading();
                            LuckPayFactory.getInstance().doAction(3, this, 1102, null, null, null, null);
                            return;
                        }
                        String billNumb = NewNakeApplication.getInstance().getDeviceSN();
                        boolean isNeedPaySign = PayTypeUtils.getInstance().isNeedPaySign();
                        LogUtils.f("PayTypeUtils.getInstance().isNeedPaySign():" + isNeedPaySign);
                        // Terminals that need signing ask for the device number through action 4.
                        // setActionResult then calls createBankPreOrder with it, and this attempt
                        // stops.
                        if (isNeedPaySign) {
                            showLoading();
                            LuckPayFactory.getInstance().doAction(4, null, 1102, null, null, null, null);
                            return;
                        }

                        long lastPrintTime = PrinterFactory.getInstance().getInertTime();
                        long pvvTime = PrinterFactory.getInstance().getPrintDataTime();
                        boolean flag = PrinterFactory.getInstance().getNotifyStatus();
                        long nowTime = System.currentTimeMillis();
                        // Print guard: within 7 s of the last print while its notify status is
                        // set, or within 6 s of print data, the payment waits with a toast.
                        // Otherwise the notify status is cleared and the pre-order starts with the
                        // application's device number.
                        if (lastPrintTime != 0 && flag && nowTime - lastPrintTime < 7 * 1000) {//回调状态正常
                            LogUtils.f("  is printing  ..... ? ");
                            ToastUtil.show("打印中,请稍等....");
                            return;
                        }
                        if (pvvTime != 0 && (nowTime - pvvTime < 6 * 1000)) {
                            LogUtils.f("  is printing  ..... ? ");
                            ToastUtil.show("打印中,请稍等....");
                            return;
                        }
                        PrinterFactory.getInstance().chgNotifySatus(false);
                        createBankPreOrder(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, billNumb, null);
                        return;
                    } else {
                        LogUtils.d(" not process  ....");
                    }
                }
                // Without the terminal route, cashier flag 0 only stores the amount and method and
                // returns. Flag 1 sends the amount in cents to the POS payment service, with an
                // order code built from it.
                int isShangMiCashier = loginBean.getIsShangMiCashier();
                LogUtils.f("loginBean.getIsShangMiCashier():" + loginBean.getIsShangMiCashier());
                LogUtils.f("loginBean.getPayChannelType():" + loginBean.getPayChannelType());
                if (isShangMiCashier == 0) {//一代POS机
                    unionPayAmountTemp = unionPayAmount;
                    paymentConfigBeanTemp = paymentConfigBean;
                    return;
                } else if (isShangMiCashier == 1) { //二代POS机
                    vPayoneunable.setVisibility(View.VISIBLE);
                    vPayunionunable.setVisibility(View.VISIBLE);
                    LogUtils.v(" 银行卡 支付  ");
                    LogUtils.i(" unionPayAmount: " + unionPayAmount);
                    long consumeAmount = (BigDecimal.valueOf(unionPayAmount * 100)).longValue();
                    LogUtils.v(" 支付金额  " + consumeAmount);
                    String orderCode = OrderCodeFactory.getOrderCode(consumeAmount);
                    unionPayAmountTemp = unionPayAmount;
                    paymentConfigBeanTemp = paymentConfigBean;
                    consumePay("00", consumeAmount, orderCode);
                    return;
                }
            }
        }

        // Scan or instalment with an amount opens the camera flow; its result arrives as request
        // 203.
        if (onlinePaySelect || flowerStageSelect) {
            long payAmountLong = Math.round(scanPayAmount * 100);
            if (payAmountLong > 0) {
                LogUtils.f("scanPayAmount：" + scanPayAmount);
                doThirdpartyPay(paymentConfigBean, scanPayAmount, yfkPassWord, null);
                return;
            }
        }
        // 重置 花呗分期
        resetFlowerStage(true, false, "", "");
        //payAmount 为处理过抹零、优惠券等等   paymentConfigBean 为支付方式
        vPayoneunable.setVisibility(View.VISIBLE);
        // Direct submit, behind the waiting overlay without a cancel button. yfkPassWord carries
        // the member password from verifyPassword, or null, and becomes MemberPwd.
        vPayunionunable.setVisibility(View.VISIBLE);
        LogUtils.f("  normal call  submitToServer  ");
        submitToServer(paymentConfigBean, payAmount, yfkPassWord, null, null);
    }

    /*
     *扫码支付    加扣输入的money  scanPayAmount
     *@param payment 此次支付方式
     *@param payAmount 此次支付金额
     *@param yfkPassWord 支付密码
     *@param ticketNumber 订单编号
     */
    private void doThirdpartyPay(PaymentConfigBean payment, double payAmount, String yfkPassWord, String ticketNumber) {
        // Asks for camera permission. Once it is granted, this saves the amount, password, order
        // id and method for request 203, marks a payment as in progress and opens the full-screen
        // scanner. A denied permission leaves everything unchanged.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描付款码快速收款", granted -> {
            if (granted) {// get permission
                onLinePayAmount = payAmount;
                thirdpartyPassword = yfkPassWord;
                thirdpartyOrderID = ticketNumber;
                thirdpartyPaymentConfigBean = payment;
                isClickedPay = true;
                LogUtils.f("  start scan code pay  ui");
                startActivityForResult(new Intent(this, FullScreenScanActivity.class), 203);
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    /*
     * 根据点击需要传递order type
     */
    private int getOrderType() {
        // Order type for terminal and scan orders: 0→1, 1→2 (22 with the restaurant module), 2→11,
        // 3→12, 7→10, 105→30. 104 gives 22 when settling now, otherwise the dinnerConsumeType
        // extra (default 22). Any other type gives 0.
        int orderType = 0;
        switch (consumeType) {
            case 0:
                orderType = 1;
                break;
            case 1:
                orderType = 2;
                if (loginBean.getSoftModuleJson().contains("restaurant.consume.shop.restaurantordinary")) {
                    orderType = 22;
                }
                break;
            case 2:
                orderType = 11;
                break;
            case 3:
                orderType = 12;
                break;
            case 7:
                orderType = 10;
                break;
            case 105:
                orderType = 30;
                break;
            case 104://宴会
                if (!dinnerConsumeNow) {
                    orderType = getIntent().getIntExtra("dinnerConsumeType", 22);
                } else {
                    orderType = 22;
                }
                break;
        }
        return orderType;
    }

    /*
     *根据需要删除临时的order
     */
    private void deleteTempOrder(boolean flag, String ticketNumber) {
        // With flag true, only the saved scan inputs are cleared. With flag false and a trade
        // number, they are cleared too and the server is asked to delete that temporary order; a
        // failure is logged and shown.
        if (flag) {
            onLinePayAmount = 0;
            thirdpartyOrderID = null;
            thirdpartyPassword = null;
            thirdpartyPaymentConfigBean = null;
            return;
        }
        if (!TextUtils.isEmpty(ticketNumber)) {
            Map params = new HashMap<>();
            params.put("OutTradeNo", ticketNumber);
            deleteTempOrder(true, null);
            NetClient.postJsonAsyn("DeleteOrderTemp", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                    LogUtils.v(" 删除临时订单成功了  ");
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    hideLoading();
                    NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "DeleteOrderTemp", null, params, null, statusCode, error);
                    ToastUtil.show(error);
                }
            });
        }
    }

    /**
     * Creates a card pre-order on the pay server before the terminal charges. The order JSON is
     * packed into a signed bank request, and tradeNo goes where createBankPayReqContent expects
     * the device number. A reply with return code 01, result code 01 or 03 and an out_trade_no
     * counts as created; bankOrderTrace then takes the request's terminal trace, and
     * LuckPayFactory charges through request 1102. Any other reply, or a network failure,
     * re-enables the screen with the message.
     */
    private void createBankPreOrder(final PaymentConfigBean paymentConfigBean, final double payAmount, final String payContent,
                                    final String tradeNo, final String thirdpartyPayType) {
        vPayoneunable.setVisibility(View.VISIBLE);
        vPayunionunable.setVisibility(View.VISIBLE);
        int merchantId = getOrderType();
        String orderData = getParamBeforePay(paymentConfigBean, payAmount, payContent, "", false, consumeType == 105);
        if (orderData == null) {
            orderData = "";
        }
        LogUtils.f(" 显示参数  orderData : " + orderData);
        LogUtils.f(" 显示参数  payAmount : " + payAmount);
        BankPayReqContent bankPayReqContent = createBankPayReqContent(merchantId, 1, payAmount, orderData, tradeNo, null);
        String payData = null;
        if (bankPayReqContent != null) {
            payData = mgson.toJson(bankPayReqContent);
        }
        LogUtils.f(" payData: " + payData);
        showLoading();
        NetClient.HttpBankPrePay(null, payData, new NetClient.ResultCallback<HttpPayRes>() {
            @Override
            public void onSuccess(int code, HttpPayRes res) {
                LogUtils.d("  成功了 ");
                String orderId = null;
                boolean createPreOrderError = true;
                String errorMsg = null;

                if (res != null) {
                    String returnCode = res.getReturn_code();
                    LogUtils.f("  =================>  returnCode: " + returnCode);
                    if (returnCode != null && returnCode.equals("01")) {
                        String resultCode = res.getResult_code();
                        LogUtils.f("  =================>  resultCode: " + resultCode);
                        if (null != resultCode) {
                            if (resultCode.equals("01")) {
                                // 支付成功
                                orderId = res.getOut_trade_no();
                                if (orderId != null) {
                                    createPreOrderError = false;
                                }
                            } else if (resultCode.equals("02")) {
                                // 支付失败
                            } else if (resultCode.equals("03")) {
                                orderId = res.getOut_trade_no();
                                LogUtils.f("  =================>  trade_no: " + orderId);
                                if (orderId != null) {
                                    createPreOrderError = false;
                                }
                            }
                            if (!createPreOrderError) {
                                res.getPay_type();
                            }
                        }
                    }
                } else {
                    LogUtils.f("==================================> failed ");
                }
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                if (createPreOrderError) {
                    hideLoading();
                    if (res != null) {
                        errorMsg = res.getReturn_msg();
                        LogUtils.f(" errorMessage: " + errorMsg);

                        NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "https://pay.example/api/Pay/BankPrePay", null, null, null, code, errorMsg);
                    }
                    ToastUtil.show(errorMsg == null ? "支付失败，请稍后重试" : errorMsg);

                } else {
                    if (PayTypeUtils.getInstance().isNeedPayCallBack()) {
                        PrinterFactory.getInstance().chgNotifySatus(false);
                        LogUtils.f("  start call landi pay ");
                        // The terminal trace, not the returned out_trade_no, is what later
                        // pay-state updates and the submit use.
                        bankOrderTrace = bankPayReqContent.getTerminal_trace();
                        LuckPayFactory.getInstance().doPay(1, payAmount, null, orderId, PaymentActivity.this, 1102);
                    } else {
                        LogUtils.f(" not deal ");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                isClickedPay = false;
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "https://pay.example/api/Pay/BankPrePay", null, null, null, code, msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Polls the pay status of tradeNo. Result 01 stops polling, clears the scan inputs and submits
     * the order. Result 03 means still pending and calls doThirdpartyPayQuery with tryCount + 1.
     * Result 02, a missing or unexpected reply, or tryCount above 30 ends polling with an error
     * toast, and a network failure ends polling as well.
     */
    private void queryOnlinePayStatus(final PaymentConfigBean paymentConfigBean, final double payAmount, final String payContent,
                                      final String tradeNo, final String thirdpartyPayType, final int tryCount) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("OutTradeNo", tradeNo);
        paramsMap.put("PayType", thirdpartyPayType);
        NetClient.postJsonAsyn("QueryPay", paramsMap, new NetClient.ResultCallback<BaseResult<HttpPayRes, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<HttpPayRes, String, String> baseResult) {
                LogUtils.d("  成功了 ");
                int querySuccess = -1;
                String errorMsg = null;
                HttpPayRes httpPayRes = null;
                if (baseResult != null) {
                    httpPayRes = baseResult.getData();
                    if (httpPayRes != null) {
                        String returnCode = httpPayRes.getReturn_code();
                        LogUtils.f("  =================>  returnCode: " + returnCode);
                        if (returnCode != null && returnCode.equals("01")) {
                            String resultCode = httpPayRes.getResult_code();
                            LogUtils.f("  =================>  resultCode: " + resultCode);
                            if (null != resultCode) {
                                if (resultCode.equals("01")) {
                                    // 支付成功
                                    querySuccess = 1;
                                } else if (resultCode.equals("02")) {
                                    // 支付失败
                                    LogUtils.f(" error msg: " + httpPayRes.getReturn_msg());
                                } else if (resultCode.equals("03")) {
                                    querySuccess = 0;
                                }
                            }
                        }
                    }
                }
                LogUtils.f("   query  times  tryCount: " + tryCount);
                if (tryCount > 30) {
                    querySuccess = -1;
                }
                if (querySuccess == 0) {
                    doThirdpartyPayQuery(paymentConfigBean, payAmount,
                            payContent,
                            tradeNo,
                            thirdpartyPayType, tryCount + 1);
                } else if (querySuccess == 1) {
                    LogUtils.w(" 查询成功了 ");
                    if (null != delayQuery) {
                        delayQuery.removeCallbacks(query);
                    }
                    // Polling stops by removing the pending runnable and dropping queryPay.
                    queryPay = null;
                    //删除订单
                    deleteTempOrder(true, null);
                    submitToServer(paymentConfigBean, payAmount,
                            payContent,
                            tradeNo,
                            thirdpartyPayType);
                } else {
                    vPayoneunable.setVisibility(View.GONE);
                    vPayunionunable.setVisibility(View.GONE);
                    LogUtils.f("   返回数据失败了   ");
                    if (null != delayQuery) {
                        delayQuery.removeCallbacks(query);
                    }
                    queryPay = null;
                    NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "QueryPay", null, paramsMap, baseResult, code, "");
                    errorMsg = httpPayRes == null ? null : httpPayRes.getReturn_msg();
                    errorMsg = errorMsg == null ? "支付失败，请稍后重试" : errorMsg;
                    ToastUtil.showLongToast(PaymentActivity.this.getBaseContext(), errorMsg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
                isClickedPay = false;
                if (null != delayQuery) {
                    delayQuery.removeCallbacks(query);
                }
                queryPay = null;
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "QueryPay", null, paramsMap, null, code, msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Posts query to run after 2000 ms, and creates queryPay when there is none, capturing the
     * arguments for queryOnlinePayStatus. Without the handler or runnable, which onDestroy nulls,
     * it only re-enables the screen.
     */
    private void doThirdpartyPayQuery(final PaymentConfigBean paymentConfigBean, final double payAmount, final String payContent,
                                      final String tradeNo, final String thirdpartyPayType, final int tryCount) {
        LogUtils.w("   开始延时 。。。。 ");
        if (null != delayQuery && null != query) {
            delayQuery.postDelayed(query, 2000);
            if (null == queryPay) {
                queryPay = new QueryPayCallback() {
                    /**
                     * 开始查询
                     */
                    @Override
                    public void start() {
                        LogUtils.w("    开始回调 真查询 ");
                        queryOnlinePayStatus(paymentConfigBean, payAmount,
                                payContent,
                                tradeNo,
                                thirdpartyPayType, tryCount);
                    }
                };
            }
        } else {
            //关掉等待框
            vPayoneunable.setVisibility(View.GONE);
            vPayunionunable.setVisibility(View.GONE);
            LogUtils.e("  query is null or  delayQuery is null ");
        }

    }

    /**
     * Sends the final order. The endpoint depends on consumeType: TopUp (2), RechargeCount (3),
     * the Java server's room-consume path (105), RestaurantGoodsConsume or GoodsConsume (104),
     * OilsConsume (7), GoodsConsume (1) and QuickConsume (0); other types leave it empty. Success
     * deletes the cached order by tradeNo and opens the success screen. Failure re-enables the
     * screen, logs the request and shows the message.
     */
    private void submitToServer(PaymentConfigBean paymentConfigBean, double payAmount, String payContent,
                                final String tradeNo, String thirdpartyPayType) {
        // Stored for getPaymentDetail, which uses it as the code of a 005 row in this submit.
        this.thirdPayType = thirdpartyPayType;
        // Marks a payment as in progress, so the grid and confirm ignore clicks until a callback
        // clears it.
        isClickedPay = true;
        //正式请求交易
        //请求地址
        String serverUrl = "";
        switch (consumeType) {
            case 2:
                serverUrl = "TopUp";
                break;
            case 3:
                serverUrl = "RechargeCount";
                break;
            case 105:
                serverUrl = NetClient.getJavaServerAddr() + "cashier/roomConsume";
                break;
            case 104:
                if (dinnerConsumeNow) {
                    serverUrl = "RestaurantGoodsConsume";
                } else {
                    serverUrl = "GoodsConsume";
                }
                break;
            case 7:
                serverUrl = "OilsConsume";
                break;
            case 1:
                serverUrl = "GoodsConsume";
                break;
            case 0:
                serverUrl = "QuickConsume";
                break;
            default:
                break;
        }
        //需要提交的json数据
        final String jsonStr = getParamBeforePay(paymentConfigBean, payAmount,
                payContent,
                tradeNo, true, consumeType == 105);
        // Request bodies are logged for recharge, fuel and external-payment submits.
        if (consumeType == 2 || consumeType == 7 ||
                onlinePaySelect || flowerStageSelect || bankUnionPaySelect) {
            //记录日志
            LogUtils.f("serverUrl: " + serverUrl);
            LogUtils.f("req param:" + jsonStr);
        }
        // The loading indicator is skipped while the waiting overlay is visible, since the overlay
        // already shows the wait.
        if (flFlowerstage.getVisibility() != View.VISIBLE) {
            showLoading();
        }
        final String finalServerUrl = serverUrl;
        NetClient.postJsonStrAsyn(serverUrl, jsonStr, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                //删除订单
                CacheManager.getInstance().delOrderById(tradeNo);
                isClickedPay = false;
                hideLoading();
                if (result == null || result.getData() == null) {
                    paySuccessOut(null);
                } else {
                    paySuccessOut(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                payFailBack();
                isClickedPay = false;
                // Failure codes 9001 to 9099 keep requestId, so a retry after them reuses it; any
                // other failure gets a new id.
                if (code < 9100 && code > 9000) {
                    LogUtils.f("  net work error " + code);
                } else {
                    // 消费增加重发单号
                    requestId = OrderCodeFactory.getRequestId(0L);
                }
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), finalServerUrl, jsonStr, null, null, code, msg);
                // Room orders that fail with 300907 mark the refund dialog's refund as failed and
                // reopen it.
                if (code == 300907 && consumeType == 105) {
                    if (null != yfkConsumerebackDialog) {
                        yfkConsumerebackDialog.refundError();
                        yfkRebackNow();
                    }
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Runs after a successful payment. It hides the overlays and speaks the amounts for quick,
     * goods and fuel orders. It prints the receipt if the switch is on, notifies the reservation
     * screens for reserved rooms, and opens the success screen with request 200, whose return
     * closes this one.
     */
    private void paySuccessOut(PrintBean orderData) {
        LogUtils.f("paySuccessOut");
        vPayoneunable.setVisibility(View.GONE);
        vPayunionunable.setVisibility(View.GONE);
        resetFlowerStage(false, false, "", "");
        if (orderData != null) {
            if (consumeType == 7 || consumeType == 0 || consumeType == 1) {
                payTypeVoice(orderData);
            }
            boolean isOpenTickPrint = STicketPrinting.isChecked();
            // The receipt is printed from the server's order id and order type.
            if (isOpenTickPrint) {
                LogUtils.f(" tick print is open ");
                LogUtils.f("打印订单号：" + orderData.getOrderID());
                ActivityShareData.getmInstance().printNow(false, orderData.getOrderType(), orderData.getOrderID());
            }
        }
        if (isSubscribeOpen) {
            Intent intent = new Intent("observer.roomopen.rerested.refreshsubscribedata");
            ObserverManager.getManager().sendNotify(intent);
        }

        Intent intent = new Intent();
        intent.putExtra("consumeType", consumeType);
        if (consumeType == 3 || consumeType == 2) {
            intent.putExtra("member", memberInfo);
        }
        // payAmount is the payable minus coupons and rounding, before the advance offset, e.g.
        // 100.00 − (10.00 + 0.20) = 89.80.
        double amount = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange), 2);
        intent.putExtra("payAmount", amount);
        if (null != orderData) {
            intent.putExtra("order_data", orderData);
        }
        intent.setClass(PaymentActivity.this, SuccessfulRegisterActivity.class);
        startActivityForResult(intent, 200);
    }

    /**
     * Re-enables the screen and hides the waiting overlay after a failed submit or scan.
     */
    private void payFailBack() {
        vPayoneunable.setVisibility(View.GONE);
        vPayunionunable.setVisibility(View.GONE);
        resetFlowerStage(false, false, "", "");
    }

    /**
     * Turns one method and amount into PaymentsBean rows added to payments. The amount is floored
     * at 0. Cash loses the change, a member balance may be split with the gift account (code 011),
     * points record the points used, and card, scan and instalment carry the order id. A row is
     * added only when its amount is above 0, and each call also adds a Deposit row for the advance
     * offset while that offset is positive.
     */
    private void getPaymentDetail(PaymentConfigBean paymentConfigBean, List<PaymentsBean> payments,
                                  double moneyInput, boolean hasChange, String orderId, boolean iswaibuwangluo) {
        LogUtils.i("getPaymentDetail");
        if (moneyInput <= 0) {
            moneyInput = 0d;
        }
        String paycode = paymentConfigBean.getCode();
        String payContent = "";
        boolean needAddData = true;
        boolean needgiveAccount = false;
        double needgiveAccountAmount = 0f;
        if (paycode.equals("001")) {
            //现金
            //使用了找零
            if (hasChange) {
                // On the combined path, cash records what stays in the till: 100.00 typed with
                // 14.50 change gives 85.50. If that is 0 cents or less, the method returns before
                // writing any cash, gift or Deposit row.
                moneyInput = moneyInput - change;
                if (Math.round(moneyInput * 100) <= 0) {
                    return;
                }
            }
        } else if (paycode.equals("002")) {
            //会员
            if (hasGivenAccount && givenAccountCanuseAmount > 0) {
                // Gift first: the gift account pays up to its usable amount and the balance pays
                // the rest. 100.00 with 40.00 usable gives 40.00 gift and 60.00 balance; if the
                // gift covers the whole amount, no balance row is written.
                if (null != sysArguments && sysArguments.getFirstUseAccount() == 1) {
                    needgiveAccountAmount = givenAccountCanuseAmount;
                    if (needgiveAccountAmount >= moneyInput) {
                        needgiveAccountAmount = moneyInput;
                        needAddData = false;
                    }
                    needgiveAccount = true;
                    moneyInput = CommonUtils.doubleMinus(moneyInput, needgiveAccountAmount, 2);
                } else {
                    // Balance first: the balance cap is computed with the gift amount set to 0 for
                    // the call, and anything above the cap goes to the gift account. 100.00
                    // against a 70.00 cap gives 70.00 balance and 30.00 gift.
                    double tempgivenCanuseAmount = givenAccountCanuseAmount;
                    givenAccountCanuseAmount = 0;
                    //可用最大金额
                    double amountcanuser = getVipCanuseBalanceMax();
                    givenAccountCanuseAmount = tempgivenCanuseAmount;
                    if (moneyInput > amountcanuser) {
                        needgiveAccount = true;
                        needgiveAccountAmount = CommonUtils.doubleMinus(moneyInput, amountcanuser, 2);
                        moneyInput = amountcanuser;
                    }
                }
            }

        } else if (paycode.equals("003")) {
            //积分
            if (pointCashPrecent > 0) {
                // Points used = cash amount / pointCashPrecent, cut to 2 decimals, so 12.34 / 0.01
                // gives 1234.00. With a factor of 0 the content stays empty.
                BigDecimal bigDecimal = BigDecimal.valueOf(moneyInput / pointCashPrecent);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                payContent = String.format("%.2f", bigDecimal.doubleValue());
            }
        } else if (paycode.equals("005") || paycode.equals("021") || paycode.equals("004")) {
            if (!TextUtils.isEmpty(orderId)) {
                payContent = orderId;
            }
        }
        if (needAddData && moneyInput > 0) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode(paycode);
            // On the final submit (url true), a scan row uses the stored pay type, or 010 when
            // none was stored.
            if (paycode.equals("005") && iswaibuwangluo) {
                if (TextUtils.isEmpty(this.thirdPayType)) {
                    paymentsBean.setPaymentCode("010");
                } else {
                    paymentsBean.setPaymentCode(thirdPayType);
                }
            }
            // Formatted with Locale.ROOT so the decimal point is a dot before parsing back;
            // 12.3456 becomes 12.35.
            paymentsBean.setPayAmount(Double.valueOf(String.format(Locale.ROOT, "%.2f", moneyInput)));
            paymentsBean.setPayContent(payContent);
            payments.add(paymentsBean);
        }
        if (needgiveAccount) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode("011");
            paymentsBean.setPayAmount(Double.valueOf(String.format(Locale.ROOT, "%.2f", needgiveAccountAmount)));
            paymentsBean.setPayContent(payContent);
            payments.add(paymentsBean);
        }
        if (Constant.hasAdvancepaymentSoft && advanceChargeAmountNeed > 0) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode("Deposit");
            paymentsBean.setPayAmount(advanceChargeAmountNeed);
            if (consumeType == 105) {
                // Room orders put the refund amount in PayContent. The 0.00001 added before
                // formatting makes a value held just below a half cent, such as 0.1249999, round
                // up to 0.13.
                paymentsBean.setPayContent(String.format("%.2f", advanceRebackAmount + 0.00001));
            } else {
                paymentsBean.setPayContent("0");
            }

            payments.add(paymentsBean);
        }
    }

   /**
    * Builds the JSON for a submit, a pre-order or a temporary order. With mobilePay true, which
    * every caller here passes only for room orders (105), the order, details, payments, staff,
    * activities and coupons are nested objects. Otherwise most of them are JSON strings inside the
    * outer JSON, and empty lists are written as "[]". Payments come from the single method with
    * money, or from each selected row's box. url marks the final submit, and payUrl is the order
    * id given to card, scan and instalment rows.
    */
   private String getParamBeforePay(PaymentConfigBean paymentConfig, double money, String memberPwd, String payUrl, boolean url, boolean mobilePay) {
        if (mobilePay) {
            Map params = new HashMap();
            params.put("APIVersionNumber", Constant.APIVersionNumber);
            switch (consumeType) {
                case 0://买单
                    params.put("Order", getDillOrderBean(false));//订单数据
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                        params.put("DaughterID", memberInfo.getDaughterID());
                    }
                    break;
                case 3://商品
                    params.put("Order", getDillOrderBean(false));//订单数据
                    // consumeType 3 sends the goods details with the first flag true, unlike the
                    // other goods orders.
                    params.put("Details", GeneralUtils.getGoodsDetails(true, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));//结账数据
                    break;
                case 104:
                case 105://房台或者房台商品
                    LogUtils.f("orderVersion：" + orderVersion);
                    // Room orders, and banquets settled now, send the order version and room
                    // details. A cached open-table list (cacheRestData) is compared against them,
                    // and the result is sent as OperateDetails.
                    if (consumeType == 105 || dinnerConsumeNow) {//商品，房台加商品
                        params.put("RestingOrderVersion", orderVersion);//当前订单版本
                        params.put("Order", getDillOrderBean(false));//订单数据
                        List<ProductConsumeDetail> details = GeneralUtils.getRoomGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                        params.put("Details", details);//结帐数据（整个订单数据）
                        String restData = getIntent().getStringExtra("cacheRestData");
                        if (!TextUtils.isEmpty(restData) && !restData.equals("[]")) {//合并开台单
                            List<ShowGoodsBean> orderingGoods = JSON.parseArray(restData, ShowGoodsBean.class);
                            List operateDetails = GeneralUtils.getRoomGoodsDetails(false, orderingGoods, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                            operateDetails = GeneralUtils.dealDifferentGoodList(operateDetails, details);
                            params.put("OperateDetails", operateDetails);//合并开台单操作商品
                        } else {//结帐单
                            // Without cached data, banquets send their details again as
                            // OperateDetails; room orders send none.
                            if (consumeType != 105) {
                                params.put("OperateDetails", details);// 操作商品（操作商品（合并结帐商品））
                            }
                        }
                    } else {//房台单
                        params.put("Order", getDillOrderBean(false));//订单数据
                        params.put("Details", GeneralUtils.getRoomGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));//结帐数据
                    }
                    if (subscribeRefundList != null) {//二次点餐时会有订单操作商品
                        params.put("RegressionDepositList", subscribeRefundList);
                    }
                    break;
                case 7: //油枪
                    params.put("Order", getDillOrderBean(false));//订单数据
                    // Fuel orders add giveaways from the givenList extra, details built from the
                    // gun, oilTotalMoney and getTotalYH, the sub-card id and, when present, the
                    // plate number.
                    List gives = (List) getIntent().getSerializableExtra("givenList");
                    if (gives != null) {//是否有优惠商品
                        params.put("GiveawayList", gives);
                    }
                    List details = GeneralUtils.getOilDetails(currentGunBean, oilTotalMoney, getTotalYH());
                    params.put("Details", details);
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                        params.put("DaughterID", memberInfo.getDaughterID());
                    }
                    //添加车牌号
                    String plateNumber = getIntent().getStringExtra("PlateNumber");
                    if (!TextUtils.isEmpty(plateNumber)) {
                        params.put("PlateNumber", plateNumber);
                    }
                    break;
                case 2://充值
                    RechargeOrderBean rechargeOrderNetBean = new RechargeOrderBean();
                    rechargeOrderNetBean.setSource(3);
                    if (memberInfo != null) {//会员充值
                        rechargeOrderNetBean.setMemID(memberInfo.getId());
                    }
                    rechargeOrderNetBean.setTotalMoney(consumeTotalMoney);
                    rechargeOrderNetBean.setGiveMoney(giveMoney);
                    // RealMoney = paid + gift, e.g. 100.00 + 20.00 = 120.00, rounded half-up to 2
                    // decimals.
                    rechargeOrderNetBean.setRealMoney(BigDecimal.valueOf(consumeTotalMoney + giveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//保留2位小数，四舍五入
                    rechargeOrderNetBean.setIsModify(getIntent().getIntExtra("IsModify", 0));
                    rechargeOrderNetBean.setRemark(TvRemarks.getText().toString());
                    rechargeOrderNetBean.setAccountType(getIntent().getStringExtra("AccountType"));//账户参数
                    params.put("Order", rechargeOrderNetBean);
                    break;
                case 1:
                    params.put("Order", getDillOrderBean(false));//订单数据
                    params.put("Details", GeneralUtils.getGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));//结账数据
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                        params.put("DaughterID", memberInfo.getDaughterID());
                    }
                    if (subscribeRefundList != null) {//预定回退预定金集合
                        params.put("RegressionDepositList", subscribeRefundList);
                    }
                    break;
            }

            //TODO:调整后的参数
            List<PaymentsBean> payStyleList = new ArrayList<>();

            if (paymentConfig != null) {//指定了单一支付方式

                getPaymentDetail(paymentConfig, payStyleList, money, false, payUrl, url);
            } else {
                // Combined rows: row one's text goes with the first selected method and row two's
                // with the second. Text that is not a number counts as 0, and since only amounts
                // above 0 get a row, that method is left out.
                int index = 0;
                for (PaymentConfigBean paymentConfigBean : selectedPayment) {
                    String money1 = "";
                    if (index == 0) {
                        money1 = EtFirstPay.getText().toString();
                    } else {
                        money1 = EtSecondPay.getText().toString();
                    }
                    if (money1.indexOf("¥") == 0) {//去掉¥
                        money1 = money1.substring(1);
                    }
                    double newMoney = 0;
                    try {
                        newMoney = Double.valueOf(money1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPaymentDetail(paymentConfigBean, payStyleList, newMoney, true, payUrl, url);
                    index++;
                }
            }
            if (payStyleList.size() > 0) {
                params.put("Payments", payStyleList);
            }
            if (toServiceStaff != null && toServiceStaff.size() > 0) {//是否有服务人员
                params.put("Staffs", toServiceStaff);
            }
            List<NewRoomConsumeData.ActivityData> activityDatas = null;
            if (activityList != null && activityList.size() > 0) {//是否有活动
                activityDatas = new ArrayList<>();
                for (ActivityBean activitys : activityList) {
                    NewRoomConsumeData.ActivityData item = new NewRoomConsumeData.ActivityData();
                    // Recharge activities carry only ActivityId and go under Activitys; other
                    // orders send ActId, ActName and ActivityAmount under Activities.
                    if (consumeType == 2) {
                        item.ActivityId = activitys.getId();
                    } else {
                        item.ActId = activitys.getId();
                        item.ActName = activitys.getActName();
                        item.ActivityAmount = activitys.getRealReduceAmount();
                    }
                    activityDatas.add(item);
                }
            }
            if (activityDatas != null) {
                if (consumeType == 2) {
                    params.put("Activitys", activityDatas);
                } else {
                    params.put("Activities", activityDatas);
                }
            }
            //优惠券集合
            List<NewRoomConsumeData.CouponData> couponDatas = null;
            if (couponList.size() > 0) {
                couponDatas = new ArrayList<>();
                for (ChooseCouponBean chooseCouponList : couponList) {
                    NewRoomConsumeData.CouponData item = new NewRoomConsumeData.CouponData();
                    item.ConponSendId = chooseCouponList.getId();//优惠券主表id
                    item.ConponCode = chooseCouponList.getConponCode();//优惠券编号
                    item.CouponAmount = chooseCouponList.getCouponAmount();//优惠券使用面额
                    couponDatas.add(item);
                }
            }
            if (couponDatas != null) {//优惠券集合对象
                params.put("Conpons", couponDatas);
            }
            // A missing password is sent as an empty string, and RequestId identifies this
            // attempt.
            params.put("MemberPwd", memberPwd != null ? memberPwd : "");
            params.put("RequestId", requestId);

            return mgson.toJson(params);
        } else {
            //TODO:未调整的参数
            Map params = new HashMap();
            String json = "";
            params.put("APIVersionNumber", Constant.APIVersionNumber);
            switch (consumeType) {
                case 0://买单
                    params.put("Order", getDillOrder(false));//订单数据
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1)
                        params.put("DaughterID", memberInfo.getDaughterID());
                    break;
                case 3://商品
                    params.put("Order", getDillOrder(false));//订单数据
                    json = mgson.toJson(GeneralUtils.getGoodsDetails(true, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));
                    params.put("Details", json);//结账数据
                    break;
                case 104:
                case 105://房台或者房台商品
                    if (consumeType == 105 || dinnerConsumeNow) {//商品，房台加商品
                        params.put("Order", getDillOrder(false));//订单数据
                        List<ProductConsumeDetail> details = GeneralUtils.getGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                        json = mgson.toJson(details);
                        params.put("Details", json);//结帐数据（整个订单数据）
                        String restData = getIntent().getStringExtra("cacheRestData");
                        if (!TextUtils.isEmpty(restData) && !restData.equals("[]")) {
                            List<ShowGoodsBean> orderingGoods = JSON.parseArray(restData, ShowGoodsBean.class);
                            List operateDetails = GeneralUtils.getGoodsDetails(false, orderingGoods, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                            operateDetails = GeneralUtils.dealDifferentGoodList(operateDetails, details);
                            params.put("OperateDetails", mgson.toJson(operateDetails));//操作商品（操作商品（合并结帐商品））
                        } else {
                            params.put("OperateDetails", json);//操作商品
                        }
                    } else {//房台单
                        params.put("Order", getDillOrder(false));//订单数据
                        params.put("Details", mgson.toJson(GeneralUtils.getGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0)));//结帐数据
                    }
                    if (TextUtils.isEmpty(subscribeMoneyRebackJson)) {
                        params.put("RegressionDepositList", "[]");
                    } else {
                        params.put("RegressionDepositList", subscribeMoneyRebackJson);
                    }
                    break;
                case 7: //油枪
                    params.put("Order", getDillOrder(false));//订单数据

                    List gives = (List) getIntent().getSerializableExtra("givenList");
                    if (gives == null) {//是否有优惠商品
                        params.put("GiveawayList", "[]");
                    } else {
                        params.put("GiveawayList", mgson.toJson(gives));
                    }
                    List details = GeneralUtils.getOilDetails(currentGunBean, oilTotalMoney, getTotalYH());
                    params.put("Details", mgson.toJson(details));
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                        params.put("DaughterID", memberInfo.getDaughterID());
                    }
                    //添加车牌号
                    String plateNumber = getIntent().getStringExtra("PlateNumber");
                    if (!TextUtils.isEmpty(plateNumber)) {
                        params.put("PlateNumber", plateNumber);
                    }
                    break;
                case 2://充值
                    RechargeOrderBean rechargeOrderNetBean = new RechargeOrderBean();
                    rechargeOrderNetBean.setSource(3);
                    if (memberInfo != null) {//会员充值
                        rechargeOrderNetBean.setMemID(memberInfo.getId());
                    }
                    rechargeOrderNetBean.setTotalMoney(consumeTotalMoney);
                    rechargeOrderNetBean.setGiveMoney(giveMoney);
                    rechargeOrderNetBean.setRealMoney(BigDecimal.valueOf(consumeTotalMoney + giveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//保留2位小数，四舍五入
                    rechargeOrderNetBean.setIsModify(getIntent().getIntExtra("IsModify", 0));
                    rechargeOrderNetBean.setRemark(TvRemarks.getText().toString());
                    rechargeOrderNetBean.setAccountType(getIntent().getStringExtra("AccountType"));//账户参数
                    params.put("Order", mgson.toJson(rechargeOrderNetBean));
                    break;
                case 1:
                    params.put("Order", getDillOrder(false));//订单数据
                    params.put("Details", mgson.toJson(GeneralUtils.getGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0)));//结账数据
                    if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                        params.put("DaughterID", memberInfo.getDaughterID());
                    }
                    if (TextUtils.isEmpty(subscribeMoneyRebackJson)) {
                        params.put("RegressionDepositList", "[]");
                    } else {
                        params.put("RegressionDepositList", subscribeMoneyRebackJson);
                    }
                    break;
            }

            List<PaymentsBean> payStyleList = new ArrayList<>();
            if (paymentConfig != null) {//指定了单一支付方式
                getPaymentDetail(paymentConfig, payStyleList, money, false, payUrl, url);
            } else {
                int index = 0;
                for (PaymentConfigBean paymentConfigBean : selectedPayment) {
                    String money1 = "";
                    if (index == 0) {
                        money1 = EtFirstPay.getText().toString();
                    } else {
                        money1 = EtSecondPay.getText().toString();
                    }
                    if (money1.indexOf("¥") == 0) {//去掉¥
                        money1 = money1.substring(1);
                    }
                    double newMoney = 0;
                    try {
                        newMoney = Double.valueOf(money1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPaymentDetail(paymentConfigBean, payStyleList, newMoney, true, payUrl, url);
                    index++;
                }
            }
            // The flat shape always sends Payments and Conpons, as "[]" when empty.
            if (payStyleList.size() > 0) {
                params.put("Payments", mgson.toJson(payStyleList));//支付方式集合
            } else {
                params.put("Payments", "[]");
            }
            if (toServiceStaff != null && toServiceStaff.size() > 0) {//是否有服务人员
                params.put("Staffs", mgson.toJson(toServiceStaff));
            }

            // Activities and coupons are assembled by hand as JSON text, with commas between
            // items. Locale.US keeps the dot as decimal separator in the %.2f amounts.
            String activitys = "[";
            if (activityList != null && activityList.size() > 0) {//是否有活动
                int index = 0;
                for (ActivityBean activitys2 : activityList) {
                    if (index != 0) {
                        activitys += ",";
                    } else {
                        index++;
                    }
                    if (consumeType == 2) {
                        String data = String.format("{\\\"ActivityId\\\":\\\"%s\\\"}", activitys2.getId());
                        activitys += data;
                    } else {
                        String data = String.format(Locale.US, "{\\\"ActId\\\":\\\"%s\\\",\\\"ActName\\\":\\\"%s\\\",\\\"ActivityAmount\\\":%.2f}", activitys2.getId(), activitys2.getActName(), activitys2.getRealReduceAmount());
                        activitys += data;
                    }
                }
            }
            activitys += "]";
            if (consumeType == 2) {
                params.put("Activitys", activitys);
            } else {
                params.put("Activities", activitys);
            }
            //优惠券集合
            String conpons = "[";
            if (couponList.size() > 0) {
                int index = 0;
                for (ChooseCouponBean chooseCouponList : couponList) {
                    if (index != 0) {
                        conpons += ",";
                    } else {
                        index++;
                    }
                    String data = String.format(Locale.US, "{\\\"ConponSendId\\\":\\\"%s\\\",\\\"ConponCode\\\":\\\"%s\\\",\\\"CouponAmount\\\":%.2f}",
                            chooseCouponList.getId(), chooseCouponList.getConponCode(), chooseCouponList.getCouponAmount());
                    conpons += data;
                }
            }
            conpons += "]";
            params.put("Conpons", conpons);

            params.put("MemberPwd", memberPwd != null ? memberPwd : "");
            params.put("RequestId", requestId);

            return mgson.toJson(params);
        }
    }

    /**
     * 银行卡支付之前上传订单临时数据
     */
    private void saveOrderTempLocal(PaymentConfigBean paymentConfig, double money, int num, String tnNumber, boolean url) {
        // Before a card payment, uploads a temporary copy of the order. bankUnionPaySelect is set
        // here from the method: 004 with union pay support. Only then is a request built with
        // merchant, terminal, time, the amount in cents (12.34 → 1234), order type, company, trade
        // number and device serial, plus the GZIP-compressed order supplement, and uploaded.
        int orderType = getOrderType();
        String orderJson = getParamBeforePay(paymentConfig, money, memberPassword, "", false, consumeType == 105);
        if (orderJson == null) {
            orderJson = "";
        }
        LoginBean netLoginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (paymentConfig != null && paymentConfig.getCode().equals("004") && GeneralUtils.supportUnionPay()) {
            bankUnionPaySelect = true;
        } else {
            bankUnionPaySelect = false;
        }

        if (bankUnionPaySelect) {
            LogUtils.v("  当前有 银行卡支付  ");
            PayReqContent qs = new PayReqContent();

            LoginBean li = NewNakeApplication.getInstance().getLoginInfo();
            String merchantNo = li.getMerchantCode();// 商户
            String deviceID = li.getTerminalID();
            qs.setMerchant_no(merchantNo);
            qs.setTerminal_id(deviceID);
            qs.setTerminal_time(formatter.format(new Date()));
            BigDecimal bd = new BigDecimal("100");
            BigDecimal bigDecimal = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            bigDecimal = bigDecimal.multiply(bd);
            qs.setTotal_fee(String.valueOf(bigDecimal.longValue()));
            qs.setSystemType(3);
            qs.setOrderType(orderType);
            qs.setCompCode(li.getCompCode());
            qs.setOut_trade_no(tnNumber);
            qs.setSN(getSN());

            LogUtils.i("===============新的保存=============");

            OrderSupplement tempInfo = new OrderSupplement();
            tempInfo.setOrderType(String.valueOf(orderType));
            tempInfo.setOutTradeNo(tnNumber);
            tempInfo.setCompCode(netLoginInfo.getCompCode());
            tempInfo.setOrderInfoJson(orderJson);
            tempInfo.setMasterAccount(netLoginInfo.getMasterAccount());
            tempInfo.setSN(getSN());
            tempInfo.setMachine(Build.MODEL);

            String orderInfo = mgson.toJson(tempInfo);
            qs.setOrderInfo(GZIPUtil.compress(orderInfo));

            NetClient.getInstance().uploadBlankReqData(qs);
        } else {
            LogUtils.i(" 当前没有银行卡支付 ");
        }
    }

    /**
     * 获取订单
     * return string
     */
    private String getDillOrder(boolean aa) {
        // JSON of the order bean, or "{}" for types that have none, such as recharge (2).
        ConsumeOrderBean consumeOrderBean = getDillOrderBean(aa);
        if (consumeOrderBean != null) {
            return mgson.toJson(consumeOrderBean);
        } else {
            return "{}";
        }
    }

    /**
     * Builds the order header, with the order type taken from consumeType. Room orders add the
     * charge rule and either MinimumAmount (spend below the minimum: a minimum of 300.00 and spend
     * of 250.00 give 50.00) or CappingAmount. Room and banquet orders add room, bill and
     * reservation data. Every bean then gets totals, discounts, remark and member id. Types
     * without a case give null.
     */
    private ConsumeOrderBean getDillOrderBean(boolean isFullPay) {

        ConsumeOrderBean bean = null;
        switch (consumeType) {
            case 0:
                bean = new ConsumeOrderBean();
                bean.setOrderType(1);
                break;
            case 7:
                bean = new ConsumeOrderBean();
                bean.setOrderType(0);
                break;
            case 1://餐饮
                bean = new ConsumeOrderBean();
                if (loginBean.getSoftModuleJson().contains("restaurant.consume.shop.restaurantordinary")) {

                    // With the restaurant module, a cached flag picks order type 2 when it is set
                    // and 22 otherwise.
                    boolean isCanDiscount = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
                    if (isCanDiscount){
                        bean.setOrderType(2);
                    }else {
                        bean.setOrderType(22);
                    }

                } else {
                    bean.setOrderType(2);
                }
                break;
            case 104://餐饮
            case 105://客房包房
                bean = new ConsumeOrderBean();
                if (consumeType == 105) {
                    bean.setOrderType(30);
                    bean.setCreateTime(null);
                    if (roomChargeRuleID != null) {
                        bean.RoomRuleId = roomChargeRuleID;//客房消费规则
                        bean.RuleVersion = roomChargeRuleVersion;
                    }
                    boolean is = false;
                    if (minConsumeAmount > 0) {
                        if (consumeTotalDiscountMoney < minConsumeAmount) {
                            bean.MinimumAmount = BigDecimal.valueOf(minConsumeAmount - consumeTotalDiscountMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            is = true;
                        }
                    }
                    if (!is && maxConsumeAmount > 0) {
                        if (consumeTotalDiscountMoney > maxConsumeAmount) {
                            bean.CappingAmount = cappingAmount;
                        }
                    }
                } else {
                    if (dinnerConsumeNow) {
                        bean.setOrderType(22);
                    } else {
                        int orderTypeNow = getIntent().getIntExtra("dinnerConsumeType", 22);
                        bean.setOrderType(orderTypeNow);
                    }
                }

                bean.setOpenType(2);
                bean.setRoomID(getIntent().getStringExtra("roomId"));
                bean.setWaterBillCode(getIntent().getStringExtra("waterBillCode"));
                if (!TextUtils.isEmpty(reservationOrderID)) {
                    bean.setReservationOrderID(reservationOrderID);
                }
                break;
            case 3://商品销售
                bean = new ConsumeOrderBean();
                bean.setShopID(NewNakeApplication.getInstance().getLoginInfo().getMShopID());
                int totalNum = 0;
                if (goodsList != null && goodsList.size() > 0) {
                    for (ShowGoodsBean goodsEntity : goodsList) {
                        totalNum += goodsEntity.getCurrentQuantity();
                    }
                }
                bean.setTotalNum(totalNum);
                break;
            default:
                break;
        }
        if (bean != null) {
            bean.setIsResting(1);
            bean.setSource(3);
            bean.setTotalPoint(getConsumePoint);
            bean.setTotalMoney(consumeTotalMoney);
            // DiscountMoney is the pre-activity amount, or consumeTotalDiscountMoney when a
            // capping amount exists.
            if (cappingAmount > 0) {
                bean.setDiscountMoney(consumeTotalDiscountMoney);
            } else {
                bean.setDiscountMoney(oilTotalMoney);
            }

            bean.setActivityAmount(activityAmount);
            // isFullPay, used for the coupon chooser, sends only the zero-erased amount. Other
            // calls add the rounding difference, e.g. 0.60 + 0.20 = 0.80.
            if (isFullPay) {
                bean.setZeroAmount(zeroAmount);
            } else {
                bean.setZeroAmount(CommonUtils.doubleSum(zeroAmount, sysMPrecisionRange, 2));
            }

            bean.setSingleAmount(singleAmount);
            bean.setCouponAmount(couponAmount);
            bean.setRemark(TvRemarks.getText().toString());

            if (memberInfo != null)
                bean.setMemID(memberInfo.getId());
            if (!isSubscribeOpen)
                if (!TextUtils.isEmpty(billCode)) {
                    bean.setBillCode(billCode);
                }
        }

        return bean;
    }

    /**
     * 调用商米L3收银应用支付
     * @param money     金额
     * @param state     支付类型
     */
    private void SunmiL3(double money, int state) {

        // Starts a card payment in an external cashier app through an action intent. The amount
        // goes in cents (12.34 → 1234), with an order code built from it. If some app resolves the
        // intent, the temporary order is uploaded and the app starts with request 1000; otherwise
        // a toast says the app is missing.
        LogUtils.d(" unionPayAmount:  " + money + "    paymentType:  " + state);
        String action = "sunmi.payment.L3";
        LogUtils.v("  测试一下 " + action);

        Intent intent = new Intent(action);
        intent.putExtra("transType", 0); //交易类型
        intent.putExtra("paymentType", state); //交易支付类型


        BigDecimal baseMoney = new BigDecimal("100");
        long lastresult = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(baseMoney).longValue();
        LogUtils.v(" lastresult: " + lastresult);
        try {
            intent.putExtra("amount", lastresult); //交易金额，单位为分
        } catch (Exception e) {
            ToastUtil.show("消费金额填写错误");
            return;
        }
        String orderCode = OrderCodeFactory.getOrderCode(lastresult);
        LogUtils.v(" 当前生成的订单号: " + orderCode);
        intent.putExtra("transId", orderCode);  //交易订单号
        intent.putExtra("appId", getPackageName());//传对应的包名

        tempOrderId = orderCode;
        // Started only when some activity handles the action.
        if (isIntentExisting(intent, this)) {
            vPayoneunable.setVisibility(View.VISIBLE);
            vPayunionunable.setVisibility(View.VISIBLE);
            saveOrderTempLocal(paymentConfigBeanTemp, money, 1, orderCode, true);

            startActivityForResult(intent, 1000);
            NewNakeApplication.getInstance().setShowNakeSplashState(1);

        } else {
            ToastUtil.show("此机器上没有安装L3应用");
        }
    }

    /**
     * Launches a payment in another app by explicit component, with request code 1. The bundle
     * carries the message and process types, the given pay and trade types, the amount in yuan at
     * 2 decimals (e.g. "12.34"), an order code built from the amount in cents, the app id and a
     * time stamp. A missing app is ignored silently.
     */
    private void starPosPay(double money, String stateType, String TradeType) {
        String PRE_NEW_LAND_PACKAGE = "com.newland.caishen";
        String MAIN_ACTIVITY = "com.newland.caishen" + ".ui.activity.MainActivity";

        try {
            vPayoneunable.setVisibility(View.VISIBLE);
            vPayunionunable.setVisibility(View.VISIBLE);
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            BigDecimal baseMoney = new BigDecimal("100");

            BigDecimal aa = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            LogUtils.i(" 银行卡支付: " + aa.toString());
            BigDecimal lastresults = aa.multiply(baseMoney);
            LogUtils.v(" 支付金额  " + lastresults.longValue());
            String orderCode = OrderCodeFactory.getConsumeOrder(lastresults.longValue());
            LogUtils.f(" 生成的订单号: " + orderCode);


            ComponentName componetName = new ComponentName(
                    PRE_NEW_LAND_PACKAGE, MAIN_ACTIVITY
            );
            Intent intent = new Intent();
            intent.setComponent(componetName);

            //放入参数到Bundle中
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");// 消费类型
            bundle.putString("pay_tp", stateType);//支付类型
            bundle.putString("proc_tp", "00");//固定值
            bundle.putString("proc_cd", TradeType);// 交易类型
            bundle.putString("amt", aa.toString());//支付金额

            bundle.putString("order_no", orderCode);
            bundle.putString("appid", "com.selsalor.app");// 传对应的包名
            bundle.putString("time_stamp", time);

            intent.putExtras(bundle);
            //跳转
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException ex) {
            // 没有安装这个应用程序
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when at least one activity can handle the intent with default matching.
     */
    public boolean isIntentExisting(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Builds a POS payment request (the given type, transaction 00, amount in cents, order code)
     * with the display, print and voice flags on, and passes its JSON to callPayment.
     */
    private void consumePay(String type, Long price, String orderCode) {
        Request request = new Request();
        request.appType = type;
        request.transType = "00";
        request.amount = price;
        request.appId = getPackageName();
        request.orderId = orderCode;
        request.businessId = "";
        request.orderInfo = "";
        request.payCode = "";

        Config config = new Config();
        config.pollingType = "polling";
        config.processDisplay = Boolean.TRUE;
        config.resultDisplay = Boolean.TRUE;
        config.printTicket = Boolean.TRUE;
        config.voiceBroadcast = Boolean.TRUE;
        config.printIdType = "";
        config.remarks = "";
        request.config = config;
        String str = mgson.toJson(request);
        LogUtils.v("v", "  PRINT: " + str);
        callPayment(str, orderCode);
    }


    /**
     * Remembers the request and order code, which onReceive clears on success, then calls the
     * payment service. A failed call re-initialises the service.
     */
    protected void callPayment(String result, String orderCode) {
        LogUtils.i("payTag", "callPayment：" + result);
        if (TextUtils.isEmpty(result)) {
            LogUtils.e(" 请求信息不能为空");
            ToastUtil.show("请求信息不能为空");
            return;
        }
        tempOrderData = result;
        tempOrderId=orderCode;
        PaymentService.getInstance().callPayment(result, new PaymentService.PaymentCallback() {
            @Override
            public void callSuccess() {
                LogUtils.i("payTag", "callSuccess");
            }

            @Override
            public void callFail() {
                LogUtils.e("payTag", "callFail");
                PaymentService.getInstance().init(getApplication());
            }
        });
    }

    /**
     * Device serial: Build.getSerial from API 26, which needs the phone-state permission, and
     * Build.SERIAL before that.
     */
    private String getSN() {
        String sn;
        if (Build.VERSION.SDK_INT >= 26) {
            sn = Build.getSerial();
        } else {
            sn = Build.SERIAL;
        }

        return sn;

    }

    /**
     * 获取同时用油费和余额支付的余额那部分金额
     * false 为油的
     */
    private double getBanlanceInput(boolean isUser) {
        // Reads a combined-mode row's amount by its label: isUser true looks for the balance row
        // (余额), false for a fuel account row. If both rows match, the second row's value is
        // returned; a hidden or unmatched row gives 0.
        String firstPay = TvFirstPay.getText().toString();
        String secondPay = TvSecondPay.getText().toString();
        double moneyFirst = 0;
        if (isUser) {
            if (llFirstPay.getVisibility() == View.VISIBLE && firstPay.equals("余额"))
                moneyFirst = CommonUtils.getDoubleValue(EtFirstPay.getText().toString());
            if (llSecondPay.getVisibility() == View.VISIBLE && secondPay.equals("余额"))
                moneyFirst = CommonUtils.getDoubleValue(EtSecondPay.getText().toString());
        } else {
            if (llFirstPay.getVisibility() == View.VISIBLE &&
                    (firstPay.equals("汽油账户") || firstPay.equals("柴油账户") || firstPay.equals("天然气账户")))
                moneyFirst = CommonUtils.getDoubleValue(EtFirstPay.getText().toString());
            if (llSecondPay.getVisibility() == View.VISIBLE &&
                    (secondPay.equals("汽油账户") || secondPay.equals("柴油账户") || secondPay.equals("天然气账户")))
                moneyFirst = CommonUtils.getDoubleValue(EtSecondPay.getText().toString());
        }
        return moneyFirst;

    }

    /**
     * 获取非油该会员能支付的金额
     */
    private double getVipCanuseBalanceMax() {

        // Usable balance is getMemberMoney. A sub-card is further limited by its remaining quota
        // when the quota is limited, and by its single-payment limit when that is above 0: with
        // 140.00, a remaining quota of 100.00 and a single limit of 80.00, it gets 80.00.
        double freeMoney = 0;
        if (memberInfo != null) {
            freeMoney = getMemberMoney();
            if (memberInfo.getIsDaughterCard() == 1) {
                if (memberInfo.getIsLimitQuota() == 1) {
                    if (memberInfo.getSurplusQuota() > freeMoney) {

                    } else
                        freeMoney = memberInfo.getSurplusQuota();
                }
                if (memberInfo.getSingleQuota() > 0 && freeMoney > memberInfo.getSingleQuota()) {
                    freeMoney = memberInfo.getSingleQuota();
                }
            }
        }
        return freeMoney;

    }

    /**
     * 获取子卡该会员能支付的油费金额
     */
    private double getVipCanuseOilBalanceMax(String oilType) {

        // Applies the same limits to the fuel account selected by the code: 006, 007 or 008. Any
        // other code starts from 0.
        double freeMoney = 0;
        if (memberInfo != null) {
            if (oilType.equals("006")) {//汽油
                freeMoney = memberInfo.getPetrolMoney();
            }
            if (oilType.equals("007")) {//柴油
                freeMoney = memberInfo.getDieselOilMoney();
            }
            if (oilType.equals("008")) {//天然气
                freeMoney = memberInfo.getNaturalGasMoney();
            }
            if (memberInfo.getIsDaughterCard() == 1) {
                if (memberInfo.getIsLimitQuota() == 1) {
                    if (memberInfo.getSurplusQuota() > freeMoney) {

                    } else
                        freeMoney = memberInfo.getSurplusQuota();
                }
                if (memberInfo.getSingleQuota() > 0 && freeMoney > memberInfo.getSingleQuota()) {
                    freeMoney = memberInfo.getSingleQuota();
                }
            }
        }
        return freeMoney;

    }


    /**
     * Checks that a member account can pay its share, returning false with a toast when it cannot,
     * and false without a toast for non-members. In combined mode the shares are read from the
     * rows. With a single method the whole payable after coupons goes to the balance (002) or to
     * the fuel account, without the rounding or the advance offset. Sub-cards are also checked
     * against the main card's balance, the remaining quota and the single-payment limit.
     */
    private boolean judgeBalanceAndOilPay(String oilType) {
        if (memberInfo == null)
            return false;
        else {
            double moneyBalance = 0;
            double moneyOil = 0;
            double oilTotalMoney = 0;

            if (stateUnion) {
                moneyBalance = getBanlanceInput(true);
                moneyOil = getBanlanceInput(false);
            } else {
                // For example, 100.00 − 10.00 = 90.00 is checked against the balance for 002.
                if (oilType.equals("002"))
                    moneyBalance = consumeDiscountMoney - couponAmount;
                else
                    moneyOil = consumeDiscountMoney - couponAmount;
            }
            if (oilType.equals("006")) {
                oilTotalMoney = memberInfo.getPetrolMoney();
            }
            if (oilType.equals("007")) {
                oilTotalMoney = memberInfo.getDieselOilMoney();
            }
            if (oilType.equals("008")) {
                oilTotalMoney = memberInfo.getNaturalGasMoney();
            }
            if (oilType.equals("002")) {
                if (moneyBalance > getMemberMoney()) {
                    ToastUtil.show("待收款金额大于会员余额，无法支付");
                    return false;
                }
            } else if (oilType.equals("006")) {
                if (moneyOil > oilTotalMoney) {
                    ToastUtil.show("汽油余额不够");
                    return false;
                }
            } else if (oilType.equals("007")) {
                if (moneyOil > oilTotalMoney) {
                    ToastUtil.show("柴油余额不够");
                    return false;
                }
            } else if (oilType.equals("008")) {
                if (moneyOil > oilTotalMoney) {
                    ToastUtil.show("天然气余额不够");
                    return false;
                }
            }
            //子卡则判断是否子卡有足够的钱支付
            if (memberInfo.getIsDaughterCard() == 1) {
                // For a limited sub-card whose quota exceeds the main account, the share may not
                // go beyond the main account. Then balance and fuel shares together must fit the
                // remaining quota.
                if (memberInfo.getIsLimitQuota() == 1) {
                    if (oilType.equals("002")) {
                        double freeMoney = getMemberMoney();
                        if ((memberInfo.getSurplusQuota() > freeMoney && moneyBalance > freeMoney)) {
                            ToastUtil.show("主卡余额不够");
                            return false;
                        }
                    } else if ((memberInfo.getSurplusQuota() > oilTotalMoney && moneyOil > oilTotalMoney)) {
                        if (oilType.equals("006")) {
                            ToastUtil.show("主卡汽油余额不够");
                            return false;
                        }
                        if (oilType.equals("007")) {
                            ToastUtil.show("主卡柴油余额不够");
                            return false;
                        }
                        if (oilType.equals("008")) {
                            ToastUtil.show("主卡天然气余额不够");
                            return false;
                        }
                    }
                    if ((moneyBalance + moneyOil) > memberInfo.getSurplusQuota()) {
                        ToastUtil.show("该子卡可用额度不足");
                        return false;
                    }
                }
                // Single-payment limit: with a limit of 80.00, asking 50.00 + 40.00 fails.
                if (memberInfo.getSingleQuota() > 0 && (moneyBalance + moneyOil) > memberInfo.getSingleQuota()) {
                    ToastUtil.show("余额支付超出该子卡单笔限额");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 花呗分期等待支付
     *
     * @param view                是否显示等待界面
     * @param isCancle            是否显示取消按钮
     * @param out_trade_no        订单id
     * @param paymentCode         支付类型
     */
    private void resetFlowerStage(boolean view, boolean isCancle, String out_trade_no,String paymentCode) {
        // Shows or hides the waiting overlay. When shown, the optional cancel button leads to a
        // confirm panel, from which continue returns to waiting. Confirm cancels the trade on the
        // server when out_trade_no is known, also cancelling payUtil, or otherwise just hides the
        // overlay. Hiding removes all three listeners.
        if (view) {
            flFlowerstage.setVisibility(View.VISIBLE);
            bgfWait.setVisibility(View.VISIBLE);
            bgfDialog.setVisibility(View.GONE);

            if (isCancle) {
                tvCancle.setVisibility(View.VISIBLE);
            } else {
                tvCancle.setVisibility(View.GONE);
            }
            //取消
            tvCancle.setOnClickListener(v -> {
                bgfWait.setVisibility(View.GONE);
                bgfDialog.setVisibility(View.VISIBLE);
            });

            //继续等待支付
            tvDialogcancle.setOnClickListener(v -> {
                flFlowerstage.setVisibility(View.VISIBLE);
                bgfWait.setVisibility(View.VISIBLE);
                bgfDialog.setVisibility(View.GONE);
                tvCancle.setVisibility(View.VISIBLE);

            });
            //确定取消支付
            tvDialogsure.setOnClickListener(v -> {
                // The pay type is sent empty when none is given.
                if (!TextUtils.isEmpty(out_trade_no)) {
                    //取消支付
                    Map<String, String> cancelData = new HashMap<>();
                    cancelData.put("OutTradeNo", out_trade_no);
                    if (TextUtils.isEmpty(paymentCode)){
                        cancelData.put("PayType", "");
                    } else {
                        cancelData.put("PayType",paymentCode);
                    }
                    showLoading();
                    NetClient.postJsonAsyn("CancelPay", cancelData, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int errorCode, BaseResult<String, String, String> baseResult) {
                            hideLoading();
                            if (payUtil != null) {
                                payUtil.canclePay();
                            }
                            resetFlowerStage(false, false, "","");
                        }

                        @Override
                        public void onFailure(int errorCode, String error) {
                            hideLoading();
                            LogUtils.e("CancelPay onFailure：" + error);
                            ToastUtil.show(error);
                        }
                    });

                } else {
                    resetFlowerStage(false, false, "","");
                }
            });

        } else {
            tvCancle.setOnClickListener(null);
            tvDialogcancle.setOnClickListener(null);
            tvDialogsure.setOnClickListener(null);
            flFlowerstage.setVisibility(View.GONE);
            bgfWait.setVisibility(View.GONE);
            bgfDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Term picker for instalments. Picking sets recordIndex. Confirm applies it to currentFenqi
     * and currentSelectIndex, then either starts doPay with the given method (single-method click,
     * payamountTv null) or updates the row chip's text. Cancel sets recordIndex to the current
     * term. Nothing opens when the list is empty.
     */
    private void getHBFQMonthsDialog(TextView payamountTv, PaymentConfigBean printSettingPaymentConfigBean) {
        hintKeyBoard();
        if (hbfqMonthList.size() > 0) {
            String[] hbfqMonthstrings = hbfqMonthList.toArray(new String[hbfqMonthList.size()]);

            new AlertDialog.Builder(this)
                    .setTitle("请选择花呗分期期数")//dialog的标题
                    .setPositiveButton("确认", (dialog, which) -> {
                        if (recordIndex != -1) {
                            currentFenqi = hbfqMonthList.get(recordIndex).replace("个月", "");
                            currentSelectIndex = recordIndex;
                        }
                        if (payamountTv == null) {
                            LogUtils.f(" -----> trace call doPay  ");
                            doPay(printSettingPaymentConfigBean, isNeedPassword,null);
                        } else {
                            if (recordIndex != -1) {
                                payamountTv.setText(hbfqMonthList.get(recordIndex));
                            }
                        }

                        recordIndex = -1;
                    })
                    .setNegativeButton("取消", (dialog, which) -> recordIndex = currentSelectIndex)
                    .setSingleChoiceItems(hbfqMonthstrings, currentSelectIndex, (dialog, which) -> recordIndex = which)
                    .show();
        }
    }

    /**
     * 优惠总额
     */
    private double getTotalYH() {
        // Total discount shown: rounding difference + zero-erasing + activity + order discount +
        // capping, at 2 decimals, e.g. 0.20 + 0.60 + 15.00 + 20.00 + 0 = 35.80. Coupons are not
        // included.
        double doubleSub = CommonUtils.doubleSum(sysMPrecisionRange, zeroAmount);
        return CommonUtils.doubleSum(activityAmount, CommonUtils.doubleSum(doubleSub, singleAmount + cappingAmount), 2);
    }

    /**
     * 除活动优惠外的其他优惠
     */
    private double getOtherDiscountAmount() {
        //包含抹零
        return CommonUtils.doubleHalfUp(sysMPrecisionRange + zeroAmount + singleAmount + cappingAmount, 2);
    }
    /**
     * Speaks the result after a sale. Payments come from the print bean or from its order; the due
     * amount is the bean's total, and the paid amount is the sum of payments, e.g. 50.00 + 39.80 =
     * 89.80. The speech type in the print settings picks due plus paid, each method with its
     * amount, paid only, or due only. An unknown type passes empty text, and an empty type skips
     * speech.
     */
    private void payTypeVoice(PrintBean printBean) {
        LogUtils.f(" printBean: " + mgson.toJson(printBean));
        if (printBean == null) {
            return;
        }
        List<PaymentsBean> paymentList = printBean.getPayments();
        if (paymentList == null && printBean.getOrder() != null) {
            paymentList = printBean.getOrder().getPayments();
        }
        LogUtils.f(" paymentList: " + mgson.toJson(paymentList));
        if (paymentList == null || paymentList.size() <= 0) {
            return;
        }

        double dueAmount = printBean.getTotalMoney();//应收金额
        double mountDue = 0;//实收金额
        for (PaymentsBean paymentsBean : paymentList) {
            mountDue = CommonUtils.doubleSum(mountDue, paymentsBean.getPayAmount());
        }

        String params;
        LocalPrintParams printParams = GeneralUtils.getExistPrintParams();
        LogUtils.f(" params: " + mgson.toJson(printParams));
        if (printParams == null) {
            return;
        }

        String voice = "";
        params = printParams.getSpeechType();
        LogUtils.f(" speech: " + params);
        if (!TextUtils.isEmpty(params)) {
            switch (params) {
                case "应收金额+实收金额":
                    voice = "应收金额" + CommonUtils.showDouble(dueAmount, true)
                            + "元实收金额" + CommonUtils.showDouble(mountDue, true) + "元";
                    break;
                case "支付方式+金额":
                    StringBuilder voiceSb = new StringBuilder();
                    for (PaymentsBean paymentsBean : paymentList) {
                        String payAmout = CommonUtils.showDouble(paymentsBean.getPayAmount(), true);
                        voiceSb.append(paymentsBean.getPaymentName()).append("收款").append(payAmout).append("元");
                    }
                    voice = voiceSb.toString();
                    break;
                case "实收金额":
                    voice = "实收金额" + CommonUtils.showDouble(mountDue, true) + "元";
                    break;
                case "应收金额":
                    voice = "应收金额" + CommonUtils.showDouble(dueAmount, true) + "元";
                    break;
                default:
                    voice = "";
            }
            LogUtils.f(" 语音内容: " + voice);
            SpeekUtil.playConsumeVoice(voice);
        }
    }


    /**
     * Builds a signed card pre-order request. The amount becomes cents (12.34 → 1234) and yields a
     * new order code, used as the terminal trace and inside the GZIP-compressed order supplement;
     * merchant, terminal, channel and time come from the login. The sign key's MD5 is upper-cased,
     * followed by the time, and hashed again to form the access token. The MD5 of the field string
     * with that token, lower-cased, is key_sign. Any exception is logged, and the partly filled
     * request is still returned.
     */
    public static BankPayReqContent createBankPayReqContent(int orderType, int payType, double total, String prosJson, String SN, String orgNo) {
        BankPayReqContent content = new BankPayReqContent();
        try {
            LoginBean info = NewNakeApplication.getInstance().getLoginInfo();
            BigDecimal fen = new BigDecimal("100");
            BigDecimal yuan = BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal fenPrice = yuan.multiply(fen);
            long out_totalFee = fenPrice.longValue();
            content.setTotal_fee(String.valueOf(out_totalFee));
            String out_trade_no = OrderCodeFactory.getOrderCode(out_totalFee);
            LogUtils.f(" create  fubei prepay order code : " + out_trade_no);
            content.setDevice_no(SN);
            content.setSystem_type(3);
            LogUtils.i("===============新的保存=============");
            OrderSupplement supplement = new OrderSupplement();
            supplement.setOrderType(String.valueOf(orderType));
            supplement.setOutTradeNo(out_trade_no);
            supplement.setCompCode(info.getCompCode());
            supplement.setOrderInfoJson(prosJson);
            supplement.setMasterAccount(info.getMasterAccount());
            supplement.setSN(SN);
            supplement.setMachine(android.os.Build.MODEL);
            String qiantaoParam = GeneralUtils.getGsonUtil().toJson(supplement);
            LogUtils.v(" qiantaojson: " + qiantaoParam);
            String zzip = GZIPUtil.compress(qiantaoParam); //进行压缩报文
            content.setOrder_info(zzip);
            content.setOrder_type(orderType);
            //商户登录账号信息
            LoginBean merchantLoginInfo = NewNakeApplication.getInstance().getLoginInfo();  //商户登录信息
            int suppliertype = merchantLoginInfo.getPayChannelType();
            content.setChannel_type(suppliertype);
            //商户号
            String merNo = merchantLoginInfo.getMerchantCode();
            content.setMerchant_no(merNo);
            //终端号
            String terNo = merchantLoginInfo.getTerminalID();
            content.setTerminal_id(terNo);
            //时间
            String curTime = NewNakeApplication.dateFormatter4.format(new Date());
            content.setTerminal_time(curTime);
            //内部流水号
            content.setTerminal_trace(out_trade_no);
            //秘钥
            String keySign = TextUtils.isEmpty(merchantLoginInfo.getSignKey()) ? "" : merchantLoginInfo.getSignKey();
            content.setKey(keySign);
            String therToken = MD5Utility.enc32(keySign);
            String enc16Token = therToken.toUpperCase() + curTime;
            String enc32Token = MD5Utility.enc32(enc16Token).toUpperCase();
            String key_sign = String.format("pay_type=%s&channel_type=%s&merchant_no=%s&terminal_id=%s&terminal_trace=%s&terminal_time=%s&total_fee=%s&access_token=%s",
                    content.getPay_type(), content.getChannel_type(), content.getMerchant_no(), content.getTerminal_id(),
                    out_trade_no, curTime, content.getTotal_fee(), enc32Token);
            String temp_sign = MD5Utility.enc32(key_sign);
            content.setKey_sign(temp_sign.toLowerCase());
            content.setOrgNo(orgNo);
        } catch (Exception e) {
            LogUtils.f("银行卡请求参数失败：" + e.getMessage());
        }
        return content;
    }

    /**
     * 预付款 消费类型 退款
     */
    private void yfkRebackNow () {

        // Clears earlier refund choices, then shows the refund dialog for the bill code and the
        // refund amount. The dialog is created once, with the room flag set for 105. The observer
        // receives the choice and continues the payment.
        subscribeMoneyRebackJson = "";
        subscribeRefundList = null;

        if (yfkConsumerebackDialog == null){
            yfkConsumerebackDialog = new YFKConsumerebackDialog(this,isSubscribeOpen,consumeType == 105 ? 1 : 0);
        }
        yfkConsumerebackDialog.show();
        yfkConsumerebackDialog.dealDataAndShowDialog(billCode,advanceRebackAmount,memberInfo != null);

    }
}
