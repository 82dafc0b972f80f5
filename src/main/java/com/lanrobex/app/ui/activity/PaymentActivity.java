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

/**
 * Payment screen for a consume order. It holds the order totals, the selected payment methods,
 * member and staff data, and the state of any pending online payment query.
 */
public class PaymentActivity extends BaseActivity {
    /**
     * Static, so the selected coupons are shared by every instance and outlive a single activity.
     * Clear or replace the list before each new order, or a previous order's coupons carry over.
     */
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


    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;

    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;

    private Gson mgson = GeneralUtils.getGsonUtil();
    private PaymentOneRvAdapter paymentOneRvAdapter;
    private PaymentOneRvAdapter paymentUnionRvAdapter;
    private MemCardBean memberInfo = null;
    private boolean stateUnion = false;
    private int consumeType = -1;
    private SysArgumentsBean sysArguments = null;
    private double pointCashPrecent = 0;
    private boolean isNeedPassword = false;
    /**
     * Coupon priority strategy, starting at 0.
     */
    private int couponSupportMultiple = 0;//优惠券优先策略
    private int couponOilSupportMultiple = 0;//优惠券油品优先策略
    private boolean hasChargeCountGoods = false;//是否有充值散装品
    /**
     * 前端计算的需要支付的金额，应支付金额
     */
    private double needPayAmount = 0;
    /**
     * 本次用户赠送的金额
     */
    private double giveMoney = 0;
    private double activityAmount = 0;
    private int orderVersion = 0;
    private List<ActivityBean> activityList = null;
    private ArrayList<ShowGoodsBean> goodsList = null;
    private boolean isDaughterConsume;
    private String billCode = "";
    private double consumeTotalMoney = 0;
    private double consumeTotalDiscountMoney = 0;
    private double minConsumeAmount = 0;
    private double maxConsumeAmount = 0;
    private double getConsumePoint = 0;
    private double zeroAmount = 0;
    private double singleAmount = 0;
    private double cappingAmount = 0;
    private boolean zeroState = false;
    private int zeroUnit = 0;
    /**
     * Defaults of 1 for the ratio and state.
     */
    private double singleRatio = 1;
    private int singleState = 1;
    private String tempOrderTableId = null;
    private String memberPassword = null;
    private String tempOrderData = "";
    private String tempOrderId = "";
    private String requestId = "";
    //选中的支付方式
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();
    private ArrayList<PaymentConfigBean> allPaymentList = new ArrayList<>();
    private ArrayList<PaymentConfigBean> allUnionPaymentList = new ArrayList<>();
    //延时查询
    private Handler delayQuery = new Handler();
    private double change = 0;
    private double scanPayAmount = 0;
    private double aliPayOrWechatPayAmount = 0;
    private boolean bankUnionPaySelect = false;
    private double unionPayAmount = 0;
    private double couponAmount = 0;
    private double tempSelectCouponAmount = 0;
    private boolean hasDiscountCoupon = false;//消费后,是否有送团购券,文化券的标示
    private String thirdpartyPassword = null;
    private String thirdpartyOrderID = null;
    private String thirdPayType = "";
    private PaymentConfigBean thirdpartyPaymentConfigBean = null;
    private ArrayList<StaffAndClassBean> selectStaffList = null;
    private ArrayList<HXStasffBean> toServiceStaff = null;
    /**
     * Flag used to suppress focus-change handling while fields are changed in code.
     */
    private boolean processOnFocusChange = true;
    private boolean keyboardIsShow = false;
    private View rootView = null;
    private ViewTreeObserver.OnGlobalLayoutListener listener = null;
    private LoginBean loginBean = null;
    private PaymentConfigBean printsettingPaymentConfigBean = null;
    private double unionPayAmountTemp = 0;
    private PaymentConfigBean paymentConfigBeanTemp = null;
    /**
     * Produces 14 digits, from year down to seconds, with no separators. SimpleDateFormat is not
     * thread-safe, so use this instance from one thread only.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;
    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;//是否选择有钱花
    private boolean isClickedPay = false; /// 是否点击了单独的支付按钮
    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    private double consumeDiscountMoney = 0;
    private String currentFenqi = "";
    private int recordIndex = -1;
    private int currentSelectIndex = 0;
    private String reservationOrderID = null;//预订订单ID
    private String bankOrderTrace = null;//银行单号
    private double givenAccountCanuseAmount = 0;
    private boolean hasGivenAccount = false;
    private GunBean currentGunBean;
    private OnLinePayUtil payUtil;
    private QueryPayCallback queryPay;
    private double onLinePayAmount;
    private PaymentConfigBean yfkPaymentConfig;
    private double yfkPayAmount;
    private YFKConsumerebackDialog yfkConsumerebackDialog;
    private boolean discountValueNoAutoChange;
    private boolean discountAmountNoAutoChange;
    private double originalDiscountMoney;
    private double oilTotalMoney;
    private String roomChargeRuleID;
    private int roomChargeRuleVersion;
    private boolean dinnerConsumeNow;
    private double advanceChargeAmount;//需要预充值金额
    private double advanceRebackAmount; //预充值回退金额
    private double advanceChargeAmountNeed; //预充值金额

    private String subscribeMoneyRebackJson;//预订定金回退详情JSON
    private List<SubscribeMoneyRebackBean> subscribeRefundList;//预订定金回退列表
    private boolean isSubscribeOpen;

    private Drawable swFocus;
    private Drawable swUnFocus;
    private double sysMPrecisionRange;

    private String yfkPassWord = ""; //预付款密码

    /**
     * The observer is registered under this class's simple name. It reacts only to the two actions
     * handled below and ignores everything else.
     */
    private ItemObserver observer = new ItemObserver(PaymentActivity.class.getSimpleName()) {

        @Override
        public void receiveNotify(Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();
            // A null action is rejected first, so the equals calls below never run on null.
            if (action == null || TextUtils.isEmpty(action))
                return;

            //消费页选择退款付款方式返回
            if (action.equals("observer.consume.rebackpayments.selected") && yfkPaymentConfig != null) {
                // Both refund holders are reset before reading the extra, so data from an earlier
                // selection never reaches payNow. Only one of the two is filled below, depending
                // on consumeType.
                subscribeRefundList = null;
                subscribeMoneyRebackJson = "";
                List<SubscribeMoneyRebackBean> subscribeRefundList_ = (List<SubscribeMoneyRebackBean>) intent.getSerializableExtra("SubscribeRefundList");
                // For consumeType 105 the list is kept as objects. Every other type gets it
                // serialized to JSON with the shared Gson instance.
                if (consumeType == 105) {
                    subscribeRefundList = subscribeRefundList_;
                } else {
                    subscribeMoneyRebackJson = GeneralUtils.getGsonUtil().toJson(subscribeRefundList_);
                }
                // Resumes the prepaid payment with the amount, config and password stored before
                // the refund choice was opened. The condition above guarantees yfkPaymentConfig is
                // non-null here.
                payNow(yfkPayAmount, yfkPaymentConfig, yfkPassWord);
            }

            //员工自动匹配结果
            if (action.equals("observer.staff.automatched.result")) {
                //此处为选中的结果
                StaffAndClassBean resultBean = (StaffAndClassBean) intent.getSerializableExtra("resultBean");
                // The lists are created lazily and then cleared, so each auto-match result
                // replaces the previous staff selection rather than adding to it.
                if (selectStaffList == null)
                    selectStaffList = new ArrayList<>();
                if (toServiceStaff == null)
                    toServiceStaff = new ArrayList<>();
                selectStaffList.clear();
                toServiceStaff.clear();
                // With a null result both lists stay empty, but TvStaff keeps whatever name it
                // showed before.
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

            // Removes any other pending posts of this same Runnable, so one run starts at most one
            // query even if it was posted several times.
            if (delayQuery != null)
                delayQuery.removeCallbacks(this);

            // The query callback may not be set yet when the delay expires. In that case nothing
            // is queried and only an error is logged.
            if (queryPay != null) {
                queryPay.start();
            } else {
                LogUtils.e(" queryPay is null ");
            }

        }
    };

}
