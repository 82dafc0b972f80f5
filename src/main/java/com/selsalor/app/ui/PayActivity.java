package com.selsalor.app.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.net.NetStateReceiver;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.PaySearch;
import com.selsalor.app.bean.PaySearchRe;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.bean.PosPrepayRe;
import com.selsalor.app.bean.RefundRe;
import com.selsalor.app.bean.RefundRequest;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.bean.Txbean;
import com.selsalor.app.bean.VolumeBean;
import com.selsalor.app.callback.StringFormCallback;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.PayResult;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.CodeResult;
import com.selsalor.app.manager.ActivityManager;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.okgo.model.HttpParams;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.app.widget.YuePopWindow;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.encrypt.MD5Utility;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.lanrobex.app.push.ws.GZIPUtil;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.LuckPayFactory;
import com.lanrobex.app.pay.PayReqContent;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PayActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so nothing may touch them before
     * setContentView and bind have run.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Editable discounted total. Its watcher recomputes the deductions, DiscountPrice and
     * discountAmount on every edit. initView disables it for top-ups, and for sales when the login
     * setting IsModifyProTotalCons is 0.
     */
    @BindView(R.id.total_money)
    EditText tvTotalmoney;
    /**
     * Amount still due after the balance, points and coupon deductions. Every payment method reads
     * its text in consume. Its watcher enables the method tiles while it is above zero and
     * disables them at zero or below.
     */
    @BindView(R.id.should_pay)
    EditText shouldPay;
    @BindView(R.id.password_et)
    EditText passwordEt;
    /**
     * Shows the member's stored balance as received in memberMessage.
     */
    @BindView(R.id.tv_yuepay)
    TextView tvYuepay;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    /**
     * Shows pointMoney + yuprice, the part of the bill covered by points and stored balance
     * together.
     */
    @BindView(R.id.tv_jifenpay)
    TextView tvJifenpay;
    @BindView(R.id.myView)
    View viewBg;
    /**
     * The cash, bank-card, WeChat and Alipay tiles show selection by swapping their background
     * between paytype1 (selected) and paytype. The chosen method itself is kept in index: 0 cash,
     * 1 card, 2 Alipay, 3 WeChat, -1 none, 100 must choose.
     */
    @BindView(R.id.cash_rel)
    RelativeLayout cashRel;
    @BindView(R.id.union_rel)
    RelativeLayout unionRel;
    @BindView(R.id.mima_rel)
    RelativeLayout mimaRel;
    /**
     * The change and amount-tendered rows are shown only while cash is the selected method.
     */
    @BindView(R.id.zhaoling_rel)
    RelativeLayout zhaolinRel;
    @BindView(R.id.shishou_rel)
    RelativeLayout shishouRel;
    /**
     * Scan panel; every branch in this class leaves it hidden.
     */
    @BindView(R.id.saomiao_lin)
    LinearLayout saomiaoLin;
    @BindView(R.id.weixin_rel)
    RelativeLayout weixinRel;
    @BindView(R.id.alipay_rel)
    RelativeLayout alipayRel;
    @BindView(R.id.money_rel)
    RelativeLayout moneyRel;
    /**
     * The points and balance rows are hidden for walk-in types, for top-ups and for member levels
     * without point card or stored-value card.
     */
    @BindView(R.id.jifen_rel)
    RelativeLayout jifenRel;
    @BindView(R.id.yue_rel)
    RelativeLayout yueRel;
    /**
     * Deducts part of the bill from the member's stored balance; the arithmetic is in
     * onCheckedChanged.
     */
    @BindView(R.id.sw_yue)
    Switch swYue;
    /**
     * Deducts part of the bill from points converted to money (mempoint); the arithmetic is in
     * onCheckedChanged.
     */
    @BindView(R.id.sw_jifen)
    Switch swJifen;
    /**
     * Cash tendered. Its watcher writes the change into zhaolingPay when this amount exceeds
     * shouldPay, and consume caps the cash price at shouldPay.
     */
    @BindView(R.id.now_pay)
    EditText nowPay;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.zhaolin_pay)
    TextView zhaolingPay;
    @BindView(R.id.jiesuan_lin)
    LinearLayout jiesuanlin;
    @BindView(R.id.yingfu_rel)
    RelativeLayout yingfuRel;
    /**
     * Coupon row; only the member types 1, 2 and 4 make it visible. A click opens CouponActivity
     * with request code 900.
     */
    @BindView(R.id.youhuirel)
    RelativeLayout youhuirel;
    @BindView(R.id.tv_youhui_juan)
    TextView tvYouhuiJuan;
    /**
     * Customer-scans button: sets customerScan so that consume asks the server for a QR code
     * (BeforePay).
     */
    @BindView(R.id.cb_gu)
    TextView cbGu;
    /**
     * Merchant-scans button: clears customerScan so that consume opens the camera to read the
     * customer's payment code (SwipePay).
     */
    @BindView(R.id.cb_shang)
    TextView cbShang;
    // 打印小票
    @BindView(R.id.print_cb)
    CheckBox printCb;
    /**
     * Money value of the member's points: point balance × PointOrderPercent, rounded down to two
     * places in initView. pointMoney is capped at this value. For example, 1500 points at 0.01
     * gives 15.00, and 15.999 would become 15.99.
     */
    double mempoint;
    /**
     * Popup created by each ShowToast call for shortfall messages.
     */
    YuePopWindow bottomPopuWindow;
    /**
     * Intent flag. When true, rechargeMoney and getRechargeParam add the activity fields plus
     * GiveMoney (DiscountPrice) and GivePoint (Points) to the top-up request.
     */
    boolean you;
    /**
     * Promotion fields from the intent. RechargeCount and getNoRechargeOrder send them when
     * ActivityID is non-empty, top-up requests send them only when you is true, and BeforePay
     * forwards them to SaoMiaoPayActivity.
     */
    String ActivityID;
    String ActName;
    String ActType;
    String ActValue1;
    String ActValue2;
    /**
     * Coupon chosen in CouponActivity, or null. Editing the total clears it, because volprice was
     * computed from the old discountAmount.
     */
    VolumeBean volumeBean;
    /**
     * Read from the intent and passed on to SaoMiaoPayActivity by the sale branch of BeforePay.
     */
    double TotalNum;
    double net_pay;
    OperatorMessage operatorMessage;
    /***
     * 支付参数
     */
    // 余额支付方式
    String priceYue = "0";
    // 现金
    String priceCash = "0";
    // 银联支付
    String priceUnion = "0";
    // 积分支付
    String pricePoint = "0";
    //微信支付金额
    String priceWeiXin = "0";
    //支付宝支付金额
    String priceAlipay = "0";
    /**********************************/
    String access_token;
    // 扫码支付接口
    String pay_url = InternalProcess.getInstance().getPayAddr();
    // 商家号
    String MerchantCode = "0";
    // 终端号
    String TerminalId = "0";

    /**
     * Third '|' field of the merchant code. Every signed request to pay_url sends it as
     * channel_type, and it is also part of key_org.
     */
    String OnlinePayType = "";


    //保存总金额、实付、会员优惠、打折后金额
    String DiscountPrice, totalPrice, Points;
    // 原始积分
    String basePoints;
    /**
     * True for a member top-up. Settlement then goes to rechargeMoney instead of RechargeCount,
     * the amount check in consume compares against totalPrice instead of DiscountPrice, and the
     * password step is skipped.
     */
    boolean chong;
    //消费类型，1=充次续次，2=会员快速，3=散客快速,4=会员扫码，5=散客扫码

    int type;

    //员工信息
    ArrayList<SelectStaffBean> staffMem;
    //会员信息
    MemberMessage memberMessage;
    /**
     * Parts of the login merchant code split on '|', read only in initView.
     */
    String[] payString;
    /**
     * External trade number from the card cashier app (request 1), BarcodePay or Query. When it is
     * non-empty, the settlement requests use it as FlowNo ahead of paySearchRe.
     */
    String batchbillno = "";
    // 请求标记
    boolean flag;
    /**
     * getIsStarPWdPay split on '|'. Only element 0 is read: "1" makes the pay buttons open
     * CardPass before consume, and a value other than "0" makes member requests carry the
     * password. Walk-in types overwrite the first four slots with "0".
     */
    String[] paypass;
    /**
     * 部分参数
     */
    private boolean openBookkeeping = false;
    //当前选择
    int index = 0;
    // 是否顾客扫码
    boolean customerScan = false;

    // 余额、积分抵扣金额
    double yuprice = 0.00, pointMoney = 0.00;

    //  订单编号
    String systraceno = "";
    /**
     * Password dialog created by each CardPass call.
     */
    MaterialDialog dialog;

    /**
     * Parsed PrePay response. initpay resets it before each prepay, and its Qr_code and
     * Out_trade_no go to SaoMiaoPayActivity.
     */
    PosPrepayRe posPrepayRe;
    /**
     * Parsed BarcodePay response. Its out_trade_no becomes batchbillno and its pay_type drives
     * polling.
     */
    PaySearchRe swipecardre;
    /**
     * Built in the settlement failure handlers just before RefundPay runs for a WeChat or Alipay
     * amount.
     */
    RefundRe refundRe;
    RefundRequest refundRequest;
    /**
     * Parsed Query response. When batchbillno is empty and bookkeeping is off, its out_trade_no is
     * used as FlowNo, so it is created in the camera-permission callback before scanning and then
     * replaced by each query.
     */
    PaySearchRe paySearchRe;
    PaySearch swipeSearch;

    /**
     * Set in shouldPay's beforeTextChanged when the old amount due was 0, so that afterTextChanged
     * can re-enable the tiles and select cash once the amount due rises above 0 again.
     */
    boolean isZero = false;
    /**
     * Payment code returned by NewMipCaptureActivity under request 201 and sent to SwipePay as
     * auth_no.
     */
    String scanResult;
    /********************************************/
    private static final String TAG = "payAngser";

    // 消费时间 和 订单号
    String terminalTrace;
    /**
     * Set together with terminalTrace in consume from the current time, as yyyyMMddHHmmss and
     * yyyyMMddHHmmssSSS. BeforePay, SwipePay and every SearchPay poll put both in the body and in
     * key_sign, so all requests for one payment share them.
     */
    String terminalTime;

    /**
     * Line items from the intent (types 1, 4 and 5). They are sent as OrderDetail JSON and passed
     * to SaoMiaoPayActivity and PaySuccessActivity.
     */
    ArrayList<GoodData> goodDatas;

    // 当前折扣后金额
    double discountAmount;
    //优惠券抵扣金额
    double volprice = 0;
    /**
     * transId from the card-payment callback. In RechargeCount, when it is non-empty and there is
     * no WeChat or Alipay amount, the empty FlowNo is not written.
     */
    private String thhirdPay = "";//第三方交易号

    /**
     * Set in onCreate to no grouping and at most two fraction digits, so OnLinePay formats 1234.5
     * as "1234.5" rather than "1,234.5".
     */
    private NumberFormat format = NumberFormat.getNumberInstance();

    //是否支付中
    private boolean isPaying = false;
    /**
     * Number of Query calls for the current payment. consume resets it and SearchPay increments it
     * before each request. Polling stops once it passes 36; at 1.6 s per retry that is about a
     * minute.
     */
    private int TimeCnt = 0;
    //余额不足的提示框
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is posted 500 ms after the balance switch is turned on with a balance
            // below the amount due, and it shows the shortfall popup.
            if (msg.what == 0) {
                ShowToast("当前余额不足，请选择其它支付方式联合支付");
            }
        }
    };

    /**
     * Order matters here. Views are bound before initView reads and wires them, format is set up
     * before any OnLinePay call, and the card-payment receiver is registered before a payment can
     * start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        // 设置为 不带千分位
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        //默认不显示扫码面板
        saomiaoLin.setVisibility(View.GONE);
        // Installs the card-payment result callback on the shared NetStateReceiver; onDestroy
        // removes it.
        registerResultReceiver();
        initView();
        //延迟任务
        delayTask = new Runnable() {
            @Override
            public void run() {
                // 执行延时任务
                if (!TextUtils.isEmpty(onLinePayType)) {
                    // onLinePayType is read when the task runs, not when it is posted. Each pay
                    // click clears it to "", so a poll still queued after a new click does
                    // nothing.
                    SearchPay(onLinePayType);
                }
            }
        };


    }

    /**
     * Replaces the callback on the NetStateReceiver singleton. Only sunmil3back has a body here;
     * the plain result callback ignores its string.
     */
    protected void registerResultReceiver() {
        NetStateReceiver.getInstance().setCallback(new NetStateReceiver.ResultCallback() {
            @Override
            public void callback(String result) {

            }

            // Handles the result intent of the external card payment. resultCode 0 with a
            // non-empty transId stores it in thhirdPay and settles through rechargeMoney or
            // RechargeCount. resultCode 427 or errorCode 418 shows errorMsg as it is, and any
            // other outcome shows a failure toast.
            @Override
            public void sunmil3back(Intent data) {
                if (data != null) {
                    int resultCode = data.getIntExtra("resultCode", -1);
                    String transId = data.getStringExtra("transId");
                    String errorMsg = data.getStringExtra("errorMsg");
                    int errorCode = data.getIntExtra("errorCode", 0);
                    data.getIntExtra("paymentType", -1);
                    if (resultCode == 0) {
                        LogUtils.v(" transId:  " + transId);
                        if (!TextUtils.isEmpty(transId)) {
                            //上传订单到后台结算
                            thhirdPay = transId;
                            // Top-ups and sales go through different server calls, as in consume.
                            if (chong) {
                                rechargeMoney();
                            } else {
                                RechargeCount();
                            }
                        } else {
                            LogUtils.f(" bank consume error  : " + errorMsg);
                            ToastUtil.show("支付异常，交易失败!");
                        }

                    } else if (resultCode == 427 || errorCode == 418) {
                        ToastUtil.show(errorMsg + "");
                    } else {
                        LogUtils.f("  bank card consume error " + errorMsg);
                        ToastUtil.show("支付异常，交易失败! " + errorMsg);
                    }
                } else {
                    ToastUtil.show("支付异常，交易失败!");
                }
            }
        });
    }

    /**
     * Clears pending polls, then nulls mHandler and delayTask. SwipePay and SearchPay check
     * mHandler for null, so a response that arrives after destroy schedules no further query.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy is invoke!!!");
        if (mHandler != null) {
            mHandler.removeCallbacks(delayTask);
        }
        delayTask = null;
        mHandler = null;
        // Stops the singleton receiver from calling into this destroyed activity.
        NetStateReceiver.getInstance().setCallback(null);
        flag = true;
        isPaying = false;
        // The LuckPayFactory callback is cleared only when this activity holds a non-null one.
        if (payInterfaceCallBack != null) {
            LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        }
    }

    /**
     * Reads login settings and intent extras into fields, sets up the amount fields per sale kind,
     * and installs the watchers and switch defaults. It must run after ButterKnife.bind.
     */
    void initView() {
        tvTitle.setText("支付");

        // Any non-zero IsQuickPayBookkeeping turns on bookkeeping mode. In that mode consume
        // settles WeChat and Alipay amounts directly, with an empty FlowNo, instead of running a
        // prepay or barcode payment.
        openBookkeeping = NaKeApplication.getInstance().getLoginInfo().getIsQuickPayBookkeeping() == 0 ? false : true;

        LogUtils.f("  是否开启记账模式:  " + openBookkeeping);

        payString = new String[5];
        // 解析 商家号|终端号|通道类型
        if ("".equals(NaKeApplication.getInstance().getLoginInfo().getMerchantCode())) {
            MerchantCode = "0";
            TerminalId = "0";
            OnlinePayType = "0";
        } else {
            payString = NaKeApplication.getInstance().getLoginInfo().getMerchantCode().split("\\|");
            if (payString[0] != null && !"".equals(payString[0])) {
                MerchantCode = payString[0];
            }
            if (payString.length > 1 && payString[1] != null && !"".equals(payString[1])) {
                TerminalId = payString[1];
            }
            if (payString.length > 2) {
                if (payString[2] != null && !"".equals(payString[2])) {
                    OnlinePayType = payString[2];
                }
            }
        }
        // The sign key is sent as the body field key and hashed into the token of every signed
        // pay_url request.
        if (null != NaKeApplication.getInstance().getLoginInfo().getSignKey()) {
            access_token = NaKeApplication.getInstance().getLoginInfo().getSignKey();
        }

        paypass = new String[4];
        // Element 0 decides whether a password is asked; see the paypass field.
        paypass = NaKeApplication.getInstance().getLoginInfo().getIsStarPWdPay().split("\\|");

        swYue.setOnCheckedChangeListener(this);
        swJifen.setOnCheckedChangeListener(this);


        // Sale kind, per the comment above: 1 count-card renewal, 2 member quick sale, 3 walk-in
        // quick sale, 4 member scan sale, 5 walk-in scan sale.
        type = getIntent().getIntExtra("type", 0);

        DiscountPrice = getIntent().getStringExtra("DiscountPrice");
        totalPrice = getIntent().getStringExtra("totalPrice");

        Points = getIntent().getStringExtra("Points");

        LogUtils.f("  DiscountPrice: " + DiscountPrice + "  totalPrice:" + totalPrice + "  Points:" + Points);
        // setScale(2, 4) uses rounding mode 4, which is BigDecimal.ROUND_HALF_UP, so "12.345"
        // becomes 12.35. basePoints keeps this value so that consume can rescale it from the same
        // start on every attempt.
        Points = "" + new BigDecimal(Points).setScale(2, 4).doubleValue();
        basePoints = Points;

        // chong and you are read after the amounts, but nothing below uses them until the chong
        // branch that follows the switch.
        chong = getIntent().getBooleanExtra("chong", false);
        you = getIntent().getBooleanExtra("you", false);
        ActivityID = getIntent().getStringExtra("ActivityID");
        ActType = getIntent().getStringExtra("ActType");
        TotalNum = getIntent().getDoubleExtra("TotalNum", 0);
        ActName = getIntent().getStringExtra("ActName");
        ActValue1 = getIntent().getStringExtra("ActValue1");
        ActValue2 = getIntent().getStringExtra("ActValue2");

        // Staff list, sent encrypted as Staff JSON in top-ups and in types 2 and 3.
        staffMem = getIntent().getParcelableArrayListExtra("staff");


        LogUtils.i("   DiscountPrice: " + DiscountPrice + "   totalPrice: " + totalPrice);

        // Defaults MoType to "1" when it is empty.
        if (MoType == null || TextUtils.isEmpty(MoType)) {
            MoType = "1";
        }

        // Member types 1, 2 and 4 load memberMessage and show the coupon row, and types 1, 4 and 5
        // load goodDatas. Walk-in types 3 and 5 write "0" into paypass, so no password is asked,
        // and they hide the points and balance rows.
        switch (type) {
            case 1:
                //充次续次
                memberMessage = getIntent().getParcelableExtra("memberMessage");
                goodDatas = getIntent().getParcelableArrayListExtra("goodDatas");
                consumname = "充次续次";
                youhuirel.setVisibility(View.VISIBLE);
                break;
            case 2:
                //会员快速
                consumname = "会员快速消费";
                memberMessage = getIntent().getParcelableExtra("memberMessage");
                if (memberMessage == null) {
                    showMsg("会员信息为空");
                    return;
                }
                youhuirel.setVisibility(View.VISIBLE);
                break;
            case 3:
                //散客快速
                consumname = "散客快速消费";
                paypass[0] = "0";
                paypass[1] = "0";
                paypass[2] = "0";
                paypass[3] = "0";
                jifenRel.setVisibility(View.GONE);
                yueRel.setVisibility(View.GONE);
                break;
            case 4:
                //会员扫码
                consumname = "会员扫码消费";

                memberMessage = getIntent().getParcelableExtra("memberMessage");
                goodDatas = getIntent().getParcelableArrayListExtra("goodDatas");

                youhuirel.setVisibility(View.VISIBLE);
                break;
            case 5:
                //散客扫码
                consumname = "散客扫码消费";
                paypass[0] = "0";
                paypass[1] = "0";
                paypass[2] = "0";
                paypass[3] = "0";
                goodDatas = getIntent().getParcelableArrayListExtra("goodDatas");

                jifenRel.setVisibility(View.GONE);
                yueRel.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // A top-up shows totalPrice in total, due and tendered, locks the total and hides both
        // deduction rows. Its sum check in consume is against totalPrice.
        if (chong) {
            yueRel.setVisibility(View.GONE);
            jifenRel.setVisibility(View.GONE);
            consumname = "会员充值";
            memberMessage = getIntent().getParcelableExtra("memberMessage");

            tvTotalmoney.setText(totalPrice);
            shouldPay.setText(totalPrice);
            nowPay.setText(totalPrice);
            tvTotalmoney.setEnabled(false);

        } else {
            // Sales start from DiscountPrice in all three fields.
            tvTotalmoney.setText(DiscountPrice);
            shouldPay.setText(DiscountPrice);
            nowPay.setText(DiscountPrice);

            if (NaKeApplication.getInstance().getLoginInfo().getIsModifyProTotalCons() == 0) {
                tvTotalmoney.setEnabled(false);
            }
        }

        if (null != memberMessage) {
            // The points switch is disabled when either the point balance or PointOrderPercent is
            // 0, because mempoint would be 0. The balance switch is disabled for a zero balance.
            if (Double.parseDouble(memberMessage.getPoint()) == 0 || Double.parseDouble(memberMessage.getPointOrderPercent()) == 0) {
                swJifen.setEnabled(false);
            }

            if (Double.parseDouble(memberMessage.getMoney()) == 0) {
                swYue.setEnabled(false);
            }

            tvYuepay.setText(memberMessage.getMoney());
            tvJifen.setText(memberMessage.getPoint());

            // Example: Point "1500" and PointOrderPercent "0.01" give 15.00. ROUND_DOWN never
            // rounds the points value up past what the member has.
            mempoint = new BigDecimal(Double.parseDouble(memberMessage.getPoint()) * Double.parseDouble(memberMessage.getPointOrderPercent())).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        }

        // 当前折扣后金额
        discountAmount = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), DiscountPrice).doubleValue();

        // Runs on each edit of the total and recomputes the deductions for the new amount, then
        // writes DiscountPrice, discountAmount, the amount due and the amount tendered.
        tvTotalmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A coupon is tied to the amount it was applied to, so any edit drops it and
                // resets the coupon label.
                if (volumeBean != null){
                    volprice = 0;
                    volumeBean = null;
                    tvYouhuiJuan.setText("请选择");
                }
                try {
                    if (!"".equals(s.toString())) {
                        // 当前是否进行抵扣 - 余额、积分
                        if (swJifen.isChecked() || swYue.isChecked()) {
                            // 统计出 使用的金额

                            if (swYue.isChecked() && !swJifen.isChecked()) {

                                // Balance only. For a total of 80 and a balance of 50, yuprice is
                                // 50 and 30 is due; for a total of 40, yuprice is 40 less any
                                // coupon.
                                if (Double.parseDouble(s.toString()) > Double.parseDouble(memberMessage.getMoney())) {
                                    yuprice = Double.parseDouble(memberMessage.getMoney());
                                } else {
                                    yuprice = Double.parseDouble(s.toString().trim()) - volprice;
                                }
                                tvJifenpay.setText("" + (pointMoney + yuprice));
                            } else if (!swYue.isChecked() && swJifen.isChecked()) {
                                // Points only. For a total of 80 with mempoint 15, pointMoney is
                                // 15 and 65 is due.
                                if (Double.parseDouble(s.toString().trim()) > mempoint) {
                                    pointMoney = mempoint;
                                } else {
                                    pointMoney = Double.parseDouble(s.toString().trim()) - volprice;
                                }
                                tvJifenpay.setText("" + (pointMoney + yuprice));
                            } else {
                                // Both deductions. Points are taken first, then the balance covers
                                // what remains. With all 80, mempoint 15 and balance 50, this
                                // gives points 15 and yuprice 50, so 15 is due; with all 10,
                                // points cover everything and yuprice is 0.
                                double all = Double.parseDouble(s.toString().trim());
                                if (all > mempoint) {
                                    pointMoney = mempoint;
                                    if ((all - pointMoney) > Double.parseDouble(memberMessage.getMoney())) {
                                        yuprice = Double.parseDouble(memberMessage.getMoney());
                                    } else {
                                        //余额够了
                                        yuprice = (all - pointMoney) - volprice;
                                    }
                                } else {
                                    //积分就可以把钱抵扣完了
                                    pointMoney = all;
                                    yuprice = 0;
                                }
                            }
                            // DiscountPrice keeps the raw text, while discountAmount is rounded to
                            // the configured money precision and is the base for every later
                            // recomputation of the amount due.
                            DiscountPrice = s.toString();
                            discountAmount = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), s.toString()).doubleValue();
                            shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney -volprice)));
                            nowPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney-volprice)));

                        } else {
                            // 直接写入折后金额与 实际打折金额
                            DiscountPrice = s.toString();
                            discountAmount = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), s.toString()).doubleValue();
                            shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount-volprice)));
                            nowPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount-volprice)));
                        }
                    } else {
                        // An empty total drops both deductions. setChecked fires onCheckedChanged,
                        // which rewrites shouldPay and nowPay, so the explicit "0" writes have to
                        // come after it.
                        if (swJifen.isChecked() || swYue.isChecked()) {
                            pointMoney = 0;
                            yuprice = 0;
                            tvJifenpay.setText("" + (pointMoney + yuprice));
                            swJifen.setChecked(false);
                            swYue.setChecked(false);
                        }
                        shouldPay.setText("0");
                        nowPay.setText("0");
                        DiscountPrice = "0";
                        discountAmount = 0.00;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the method tiles in line with the amount due: no method can be chosen while
        // nothing is due.
        shouldPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!"".equals(s.toString())) {
                    // This reads the text before the change, so isZero records that the amount due
                    // is leaving 0.
                    if (Double.parseDouble(shouldPay.getText().toString().trim()) == 0.00) {
                        isZero = true;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    // Rising from 0 re-selects cash (index 0) and copies the amount due into
                    // tendered. A rise from another positive value keeps the current method.
                    if (Double.parseDouble(s.toString().trim()) > 0) {
                        if (isZero) {
                            isZero = false;
                            cashRel.setBackgroundResource(R.drawable.paytype1);
                            unionRel.setBackgroundResource(R.drawable.paytype);
                            alipayRel.setBackgroundResource(R.drawable.paytype);
                            weixinRel.setBackgroundResource(R.drawable.paytype);
                            zhaolinRel.setVisibility(View.VISIBLE);
                            shishouRel.setVisibility(View.VISIBLE);
                            jiesuanlin.setVisibility(View.VISIBLE);
                            saomiaoLin.setVisibility(View.GONE);
                            nowPay.setText(s.toString().trim());

                            cashRel.setEnabled(true);
                            unionRel.setEnabled(true);
                            alipayRel.setEnabled(true);
                            weixinRel.setEnabled(true);

                            index = 0;
                        }
                    } else {
                        // At 0 or below, every tile is deselected and disabled and index becomes
                        // -1. consume then prices no method and settles only the deductions and
                        // the coupon.
                        cashRel.setBackgroundResource(R.drawable.paytype);
                        unionRel.setBackgroundResource(R.drawable.paytype);
                        alipayRel.setBackgroundResource(R.drawable.paytype);
                        weixinRel.setBackgroundResource(R.drawable.paytype);
                        zhaolinRel.setVisibility(View.GONE);
                        shishouRel.setVisibility(View.GONE);
                        jiesuanlin.setVisibility(View.VISIBLE);
                        saomiaoLin.setVisibility(View.GONE);

                        cashRel.setEnabled(false);
                        unionRel.setEnabled(false);
                        alipayRel.setEnabled(false);
                        weixinRel.setEnabled(false);

                        index = -1;
                    }
                }
            }
        });
        // Shows change for cash: tendered minus due when tendered is larger, rounded to money
        // precision, otherwise 0. For example, tendered 100 and due 86.50 show 13.5.
        nowPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." would make parseDouble throw, so it is caught here with a message.
                if (!nowPay.getText().toString().trim().equals(".")) {

                    if (!"".equals(s.toString()) && !"".equals(shouldPay.getText().toString().trim())) {
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(shouldPay.getText().toString().trim())) {
                            zhaolingPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + new BigDecimal((Double.parseDouble(s.toString()) - Double.parseDouble(shouldPay.getText().toString().trim())))));
                        } else {
                            zhaolingPay.setText("0");
                        }
                    } else {
                        zhaolingPay.setText("0");
                    }
                } else {
                    showMsg("请输入正确小数");
                }
            }
        });

        // For a sale to a member with a positive balance, the balance switch starts on, and
        // onCheckedChanged deducts at once. With a zero balance, resetPayType sets index 100, so
        // consume refuses until a tile is tapped.
        if (!chong) {
            if (memberMessage != null) {
                if (Double.parseDouble(memberMessage.getMoney()) > 0) {
                    swYue.setChecked(true);
                }
                if (Double.parseDouble(memberMessage.getMoney()) == 0 ) {
                    LogUtils.v("  不能消费，要选择一种支付方式  ");
                    resetPayType();
                }
            }
        }

        // Member-level limits come last so that they override the defaults above. Unchecking a
        // switch runs onCheckedChanged, which also recomputes the amount due.
        if (null != memberMessage) {
            LogUtils.i("  会员等级限制： 是否是储值卡:  " + memberMessage.getIsCard() + "    是否是积分卡 " + memberMessage.getIsPointCard());
            if (memberMessage.getIsPointCard() == 0) {
                swJifen.setChecked(false);
                pointMoney = 0;
                jifenRel.setVisibility(View.GONE);
            }
            if (memberMessage.getIsCard() == 0) {
                swYue.setChecked(false);
                yuprice = 0;
                yueRel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Deselects every tile and sets index 100, which consume rejects with a message until the user
     * picks a method.
     */
    private void resetPayType() {
        cashRel.setBackgroundResource(R.drawable.paytype);
        unionRel.setBackgroundResource(R.drawable.paytype);
        alipayRel.setBackgroundResource(R.drawable.paytype);
        weixinRel.setBackgroundResource(R.drawable.paytype);
        zhaolinRel.setVisibility(View.GONE);
        shishouRel.setVisibility(View.GONE);
        jiesuanlin.setVisibility(View.VISIBLE);
        saomiaoLin.setVisibility(View.GONE);
        index = 100;
    }

    /**
     * Gives BeforePay a fresh holder; the prepay response replaces it.
     */
    private void initpay() {

        posPrepayRe = new PosPrepayRe();

    }

    /**
     * Label of the sale kind, set in initView per type and for top-ups.
     */
    String consumname;

    /**
     * 预下单，返回二维码供顾客扫码支付
     */
    private void BeforePay(final String paytype, String Total_fee) {

        // Token = uppercase MD5 of (uppercase MD5 of access_token + terminalTime). It is hashed
        // into key_sign as access_token, and the body carries the raw key and the same
        // terminal_time.
        String token = MD5Utility.enc32(MD5Utility.enc32(access_token).toUpperCase() + terminalTime).toUpperCase();
        // key_org fixes the field order for signing. The form body below follows HashMap order
        // instead, so only key_sign depends on this order.
        String key_org = "pay_type=" + paytype + "&channel_type=" + OnlinePayType + "&merchant_no=" + MerchantCode + "&terminal_id=" + TerminalId + "&terminal_trace=" + terminalTrace + "&terminal_time=" + terminalTime + "&total_fee=" + Total_fee + "&access_token=" + token;

        String key_sign = MD5Utility.enc32(key_org).toUpperCase();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pay_type", paytype);
        hashMap.put("channel_type", OnlinePayType);
        hashMap.put("merchant_no", MerchantCode);
        hashMap.put("terminal_id", TerminalId);
        hashMap.put("terminal_trace", terminalTrace);
        hashMap.put("terminal_time", terminalTime);
        hashMap.put("total_fee", Total_fee);
        hashMap.put("key", access_token);
        hashMap.put("key_sign", key_sign);

        // Builds the form body as key=value& pairs, with a trailing &. The key value is masked in
        // the log only, not in the body.
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, String> tmp : hashMap.entrySet()) {
            // 签名密钥不写入日志
            LogUtils.d("     " + tmp.getKey() + "     " + ("key".equals(tmp.getKey()) ? "***" : tmp.getValue()));
            builder.append(tmp.getKey() + "=" + tmp.getValue() + "&");
        }
        NetLog.v(" 准备支付: " + pay_url + "PrePay");
        // Tagged with this activity; the QR code comes back in the success callback.
        OkGo.post(pay_url + "PrePay")
                .tag(this)
                .upString(builder.toString(), HttpParams.MEDIA_TYPE_FORM)
                .execute(new StringFormCallback() {
                    @Override
                    public void onSuccess(String resultMsg, Call call, Response response) {

                        LogUtils.d(resultMsg);
                        NetLog.v(" 准备支付结果:  " + resultMsg);

                        Gson gson = new Gson();
                        // dismissProgress runs before parsing, so the spinner goes away even if
                        // the body is rejected below.
                        dismissProgress();

                        posPrepayRe = gson.fromJson(resultMsg, PosPrepayRe.class);

                        // Counted as accepted when return_code is not "02" and result_code is
                        // present and not "02". The QR code then goes to SaoMiaoPayActivity, which
                        // handles the customer-scan step.
                        if (!"02".equals(posPrepayRe.getReturn_code()) && posPrepayRe.getResult_code() != null && !"02".equals(posPrepayRe.getResult_code())) {

                            Intent intent = new Intent(PayActivity.this, SaoMiaoPayActivity.class);
                            intent.putExtra("Qr_code", posPrepayRe.getQr_code());
                            intent.putExtra("password", password);

                            // Pay type "010" is the WeChat request from consume, so it is flagged
                            // weixin, and every other type is flagged zhifubao.
                            if ("010".equals(posPrepayRe.getPay_type())) {
                                intent.putExtra("flag", "weixin");
                            } else {
                                intent.putExtra("flag", "zhifubao");
                            }

                            // The top-up extras send DiscountPrice as a String, while the sale
                            // branch below sends discountAmount as a double under the same key.
                            if (chong) {
                                intent.putExtra("DiscountPrice", DiscountPrice);
                                intent.putExtra("totalPrice", totalPrice);
                                intent.putExtra("chong", chong);
                                intent.putExtra("Points", Points);
                                intent.putExtra("ActivityID", ActivityID);
                                intent.putExtra("ActType", ActType);
                                intent.putExtra("ActName", ActName);


                                intent.putExtra("memberMessage", memberMessage);

                                intent.putExtra("price2", priceCash);
                                intent.putExtra("price3", priceUnion);
                                intent.putExtra("price5", priceWeiXin);
                                intent.putExtra("price6", priceAlipay);

                                intent.putExtra("you", you);

                                intent.putExtra("out_trade_no", posPrepayRe.getOut_trade_no());
                                intent.putExtra("staff", staffMem);

                                intent.putExtra("Remark", etRemark.getText().toString().trim());
                                intent.putExtra("IsCustomGive", getIntent().getIntExtra("IsCustomGive", 0));
                                // The result is set to RESULT_OK before the QR screen opens, so
                                // the caller sees success when this activity ends.
                                PayActivity.this.setResult(RESULT_OK);
                                startActivity(intent);
                            } else {
                                intent.putExtra("DiscountPrice", discountAmount);
                                intent.putExtra("totalPrice", totalPrice);
                                intent.putExtra("type", type);

                                if (type != 1) {
                                    intent.putExtra("Points", Points);
                                }

                                intent.putExtra("memberMessage", memberMessage);
                                intent.putParcelableArrayListExtra("goodDatas", goodDatas);

                                intent.putExtra("price1", priceYue);
                                intent.putExtra("price2", priceCash);
                                intent.putExtra("price3", priceUnion);
                                intent.putExtra("price4", pricePoint);
                                intent.putExtra("price5", priceWeiXin);
                                intent.putExtra("price6", priceAlipay);

                                intent.putExtra("out_trade_no", posPrepayRe.getOut_trade_no());
                                intent.putExtra("staff", staffMem);

                                intent.putExtra("TotalNum", TotalNum);
                                intent.putExtra("ActivityID", ActivityID);
                                intent.putExtra("ActType", ActType);
                                intent.putExtra("ActName", ActName);

                                intent.putExtra("ActValue1", ActValue1);
                                intent.putExtra("ActValue2", ActValue2);

                                intent.putExtra("VolumeMoney", volprice);
                                if (null != volumeBean)
                                    intent.putExtra("Volumeids", volumeBean.getID());


                                intent.putExtra("Remark", etRemark.getText().toString().trim());
                                PayActivity.this.setResult(RESULT_OK);
                                // Only the sale branch registers this activity with
                                // ActivityManager before leaving.
                                ActivityManager.getActivityManager().addActivity(PayActivity.this);
                                startActivity(intent);
                            }

                        } else if ("010".equals(paytype)) {
                            if (!TextUtils.isEmpty(posPrepayRe.getReturn_msg())) {
                                showMsg(posPrepayRe.getReturn_msg());
                            } else {
                                showMsg("微信支付暂未开通或已关闭");
                            }
                        } else {
                            if (!TextUtils.isEmpty(posPrepayRe.getReturn_msg())) {
                                showMsg(posPrepayRe.getReturn_msg());
                            } else {
                                showMsg("支付宝支付暂未开通或已关闭");
                            }
                        }
                    }

                    // A transport error only logs the response and hides the spinner; nothing is
                    // retried.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (null != response) {
                            NetLog.v(" 准结果:  " + response.toString());
                        }
                        dismissProgress();
                    }
                });
    }

    /**
     * Recomputes yuprice or pointMoney when a switch changes, then rewrites due and tendered from
     * discountAmount, so both always follow the current deductions.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        switch (compoundButton.getId()) {
            case R.id.sw_yue:
                if (isCheck) {
                    // The current amount due already has the other deductions taken off. With 65
                    // due and a balance of 50, yuprice is 50 and the shortfall popup follows 500
                    // ms later; with 40 due, yuprice is 40.
                    if (Double.parseDouble(shouldPay.getText().toString().trim()) > Double.parseDouble(memberMessage.getMoney())) {
                        yuprice = Double.parseDouble(memberMessage.getMoney());

                        popupHandler.sendEmptyMessageDelayed(0, 500);
                    } else {
                        yuprice = Double.parseDouble(shouldPay.getText().toString().trim());
                    }
                    tvJifenpay.setText("" + (pointMoney + yuprice));
                    moneyRel.setVisibility(View.VISIBLE);
                } else {
                    // The deduction row stays visible while points are still on.
                    if (!swJifen.isChecked()) {
                        moneyRel.setVisibility(View.GONE);
                    }
                    yuprice = 0;
                    tvJifenpay.setText("" + (pointMoney + yuprice));
                }
                // Example: discountAmount 80, points 15, yuprice 50 and no coupon give 15 due.
                shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney -volprice)));
                nowPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney-volprice)));

                break;
            case R.id.sw_jifen:
                if (isCheck) {
                    // With the balance on, apy = due + yuprice is what points and balance can
                    // cover together. For discount 80, yuprice 50 and due 30, apy is 80; mempoint
                    // 15 gives points 15, and the remaining 65 exceeds the balance 50, so yuprice
                    // stays 50 and 15 is due.
                    if (swYue.isChecked()) {
                        double apy = Double.parseDouble(shouldPay.getText().toString().trim()) + yuprice;
                        if (apy > mempoint) {
                            pointMoney = mempoint;
                            if ((apy - pointMoney) > Double.parseDouble(memberMessage.getMoney())) {
                                yuprice = Double.parseDouble(memberMessage.getMoney());
                                ShowToast("当前积分不足，请选择其它支付方式联合支付");
                            } else {
                                //余额够了
                                yuprice = (apy - pointMoney);
                            }
                        } else {
                            //积分就可以把钱抵扣完了
                            pointMoney = apy;
                            // Points cover everything, so the balance switch is forced off and
                            // disabled. Its off handler sets yuprice to 0 and rewrites the amount
                            // due.
                            yuprice = 0;
                            swYue.setChecked(false);
                            swYue.setEnabled(false);
                        }
                    } else {
                        // Points alone: capped at mempoint with a shortfall popup, or the full
                        // amount due, which also locks out the balance switch.
                        if (Double.parseDouble(shouldPay.getText().toString().trim()) > mempoint) {
                            ShowToast("当前积分不足，请选择其它支付方式联合支付");
                            pointMoney = mempoint;
                        } else {
                            pointMoney = Double.parseDouble(shouldPay.getText().toString().trim());
                            swYue.setChecked(false);
                            swYue.setEnabled(false);
                        }
                    }
                    moneyRel.setVisibility(View.VISIBLE);
                    tvJifenpay.setText("¥" + (pointMoney + yuprice));

                } else {
                    if (!swYue.isChecked()) {
                        moneyRel.setVisibility(View.GONE);
                    } else {
                        // With points off, the balance is recomputed over the full remainder (due
                        // + yuprice + pointMoney), capped at the balance. For discount 80, points
                        // 15, yuprice 50 and due 15, apy is 80, yuprice is 50 and 30 becomes due.
                        double apy = Double.parseDouble(shouldPay.getText().toString().trim()) + yuprice + pointMoney;
                        if (apy > Double.parseDouble(memberMessage.getMoney())) {
                            yuprice = Double.parseDouble(memberMessage.getMoney());
                        } else {
                            //余额够了
                            yuprice = apy;
                        }
                    }
                    // Turning points on may have disabled the balance switch, so it is re-enabled
                    // here.
                    swYue.setEnabled(true);
                    pointMoney = 0;
                    tvJifenpay.setText("" + (pointMoney + yuprice));
                }
                shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney -volprice)));
                nowPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(discountAmount - yuprice - pointMoney-volprice)));

                break;
        }
    }


    /*******************************
     * 点击事件实现入口
     ******************************************/

    @OnClick({R.id.cash_rel, R.id.union_rel, R.id.weixin_rel, R.id.alipay_rel
            ,R.id.do_pay, R.id.youhuirel, R.id.cb_shang, R.id.cb_gu})
    void onClick(View view) {
        // Rapid repeat taps on the same view are dropped; the three pay buttons also run a second
        // isFastClick() check.
        if (CommonUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.youhuirel:

                // Sends the member card and current discountAmount; the chosen coupon returns
                // under request 900.
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("card", memberMessage.getCardID());
                intent.putExtra("consumeAmount",discountAmount);
                startActivityForResult(intent, 900);
                break;
            case R.id.cash_rel:
                //现金
                cashRel.setBackgroundResource(R.drawable.paytype1);
                unionRel.setBackgroundResource(R.drawable.paytype);
                alipayRel.setBackgroundResource(R.drawable.paytype);
                weixinRel.setBackgroundResource(R.drawable.paytype);
                zhaolinRel.setVisibility(View.VISIBLE);
                shishouRel.setVisibility(View.VISIBLE);

                jiesuanlin.setVisibility(View.VISIBLE);
                saomiaoLin.setVisibility(View.GONE);

                // Cash starts with tendered equal to due, which gives zero change.
                nowPay.setText(shouldPay.getText().toString().trim());

                index = 0;
                break;
            case R.id.union_rel:
                //银联
                cashRel.setBackgroundResource(R.drawable.paytype);
                unionRel.setBackgroundResource(R.drawable.paytype1);
                alipayRel.setBackgroundResource(R.drawable.paytype);
                weixinRel.setBackgroundResource(R.drawable.paytype);
                zhaolinRel.setVisibility(View.GONE);
                shishouRel.setVisibility(View.GONE);
                jiesuanlin.setVisibility(View.VISIBLE);
                saomiaoLin.setVisibility(View.GONE);
                // Card amounts settle directly in consume, with batchbillno as FlowNo.
                index = 1;
                break;
            case R.id.alipay_rel:
                //支付宝
                cashRel.setBackgroundResource(R.drawable.paytype);
                unionRel.setBackgroundResource(R.drawable.paytype);
                alipayRel.setBackgroundResource(R.drawable.paytype1);
                weixinRel.setBackgroundResource(R.drawable.paytype);
                zhaolinRel.setVisibility(View.GONE);
                shishouRel.setVisibility(View.GONE);
                jiesuanlin.setVisibility(View.GONE);
                // Both modes end with the settle row visible and the scan panel hidden.
                if (openBookkeeping) {
                    saomiaoLin.setVisibility(View.GONE);
                    jiesuanlin.setVisibility(View.VISIBLE);
                } else {
                    jiesuanlin.setVisibility(View.VISIBLE);
                }
                index = 2;
                break;
            case R.id.weixin_rel:
                //微信
                cashRel.setBackgroundResource(R.drawable.paytype);
                unionRel.setBackgroundResource(R.drawable.paytype);
                alipayRel.setBackgroundResource(R.drawable.paytype);
                weixinRel.setBackgroundResource(R.drawable.paytype1);
                zhaolinRel.setVisibility(View.GONE);
                shishouRel.setVisibility(View.GONE);
                jiesuanlin.setVisibility(View.GONE);
                if (openBookkeeping) {
                    saomiaoLin.setVisibility(View.GONE);
                    jiesuanlin.setVisibility(View.VISIBLE);
                } else {
                    saomiaoLin.setVisibility(View.GONE);
                    jiesuanlin.setVisibility(View.VISIBLE);
                }
                index = 3;
                break;
            case R.id.cb_shang: {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                LogUtils.v("商家扫码 ");
                // Clearing onLinePayType makes any queued poll from an earlier payment do nothing.
                onLinePayType = "";
                customerScan = false;
                // Top-ups skip the password; for sales, this button asks for it whenever
                // paypass[0] is "1", even with no deduction switched on.
                if (chong) {
                    consume();
                } else {
                    //进行相应的密码验证
                    if ("1".equals(paypass[0])) {
                        CardPass();
                    } else {
                        consume();
                    }

                }
                break;
            }
            case R.id.cb_gu: {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                LogUtils.v("顾客扫码 ");
                onLinePayType = "";
                // The customer shows a QR code from BeforePay instead of the camera reading
                // theirs.
                customerScan = true;
                if (chong) {
                    consume();
                } else {
                    //进行相应的密码验证
                    if ("1".equals(paypass[0])) {
                        CardPass();
                    } else {
                        consume();
                    }
                }
                break;
            }
            // Does not change customerScan, so it keeps the value set by the last scan button, and
            // is false before either was pressed.
            case R.id.do_pay: {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                LogUtils.v("开始支付 ");
                // Shows a warning, and the payment still goes ahead.
                if (isPaying) {
                    ToastUtil.show("上一笔在线支付可能未支付完成");
                }
                NetLog.v(" chong:  " + chong);
                onLinePayType = "";
                if (chong) {
                    consume();
                } else {
                    //进行相应的密码验证
                    if (swYue.isChecked() || swJifen.isChecked()) {
                        // 需要验证
                        if ("1".equals(paypass[0])) {
                            CardPass();
                        } else {
                            consume();
                        }
                    } else {
                        // 无需验证
                        consume();
                    }

                }
                break;
            }
        }
    }

    /**
     * 确认支付
     */
    private void consume() {
        // Turns the current screen state into per-method amounts, checks their sum and starts
        // settlement or the online step. It runs after any password check.
        LogUtils.v("  选择的支付方式: " + index);

        // Index 100 means no method has been chosen after a zero balance; see resetPayType.
        if (index == 100) {
            ToastUtil.show("余额或积分不足,请选择支付方式再结账");
            return;
        }

        // Resets the amounts of the previous attempt. Later code tells unused methods apart by
        // comparing with the literal "0", so an unused method must keep exactly "0".
        TimeCnt = 0;
        priceYue = "0";
        priceCash = "0";
        priceUnion = "0";
        pricePoint = "0";
        priceWeiXin = "0";
        priceAlipay = "0";
        //支付开始时间
        terminalTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        //支付请求订单号
        terminalTrace = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());

        // The deductions are priced only while their switch is on, rounded to money precision.
        if (swYue.isChecked()) {
            priceYue = "" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(yuprice));
        }

        if (swJifen.isChecked()) {
            pricePoint = "" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), "" + BigDecimal.valueOf(pointMoney));
        }

        // Only the selected tile's method gets the amount due; index -1 leaves every method at
        // "0".
        switch (index) {
            case 0:
                //现金
                if ("".equals(nowPay.getText().toString().trim())) {
                    showMsg("请输入实收金额");
                    return;
                }

                // 实收大于应收时按应收结算
                if ((Double.parseDouble(nowPay.getText().toString().trim()) - (Double.parseDouble(shouldPay.getText().toString().trim()))) > 0) {
                    priceCash = shouldPay.getText().toString().trim();
                } else {
                    priceCash = nowPay.getText().toString().trim();
                }

                break;
            case 1:
                //银联
                priceUnion = shouldPay.getText().toString().trim();

                break;
            case 2:
                //支付宝
                priceAlipay = shouldPay.getText().toString().trim();

                break;
            case 3:
                //微信
                priceWeiXin = shouldPay.getText().toString().trim();
                break;
        }


        // For sales, DiscountPrice is rebuilt from discountAmount and Points from basePoints, so
        // repeated attempts do not compound.
        if (!chong) {
            DiscountPrice = "" + BigDecimal.valueOf(discountAmount);
            Points = basePoints;

            // Points scale by the share of the bill not paid with points. Discount 100 with 20
            // paid by points gives a ratio of 0.80, so basePoints 50 becomes 40; the ratio is
            // rounded to two places, so 2/3 gives 0.67.
            if ((new BigDecimal(DiscountPrice)).compareTo(new BigDecimal(0)) != 0) {
                // 按非积分支付部分占折后金额的比例折算积分
                Points = "" + ((new BigDecimal(priceYue)).add(new BigDecimal(priceCash))
                        .add(new BigDecimal(priceUnion)).add(new BigDecimal(priceWeiXin))
                        .add(new BigDecimal(priceAlipay))
                        .divide(new BigDecimal(DiscountPrice), 2, BigDecimal.ROUND_HALF_UP))
                        .multiply(new BigDecimal(Points));

                Points = "" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(), Points);
            }
            // 扣除优惠券金额
            DiscountPrice = ""+new BigDecimal(DiscountPrice).subtract(BigDecimal.valueOf(volprice));

            // DiscountPrice now means the amount after the coupon, rounded to money precision; the
            // method amounts must add up to it.
            DiscountPrice = "" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), DiscountPrice);
        }
        // 校验各支付方式合计金额
        if (chong) {
            //所选的支付金额
            BigDecimal bigDecimal = new BigDecimal(priceYue).add(new BigDecimal(priceCash));
            bigDecimal = bigDecimal.add(new BigDecimal(priceUnion));
            bigDecimal = bigDecimal.add(new BigDecimal(pricePoint));
            bigDecimal = bigDecimal.add(new BigDecimal(priceWeiXin));
            bigDecimal = bigDecimal.add(new BigDecimal(priceAlipay));
            // A top-up must add up exactly to totalPrice; for example, 200 in cash passes a top-up
            // of 200.
            if (bigDecimal.compareTo(new BigDecimal(totalPrice)) != 0) {
                showMsg("支付金额异常");
                return;
            }


        } else {
            BigDecimal bigDecimal = new BigDecimal(priceYue).add(new BigDecimal(priceCash));
            bigDecimal = bigDecimal.add(new BigDecimal(priceUnion));
            bigDecimal = bigDecimal.add(new BigDecimal(pricePoint));
            bigDecimal = bigDecimal.add(new BigDecimal(priceWeiXin));
            bigDecimal = bigDecimal.add(new BigDecimal(priceAlipay));
            // Example: discount 100 with a coupon of 10 gives 90, so balance 50 + points 15 + cash
            // 25 passes and cash 20 fails.
            if (bigDecimal.compareTo(new BigDecimal(DiscountPrice)) != 0) {
                showMsg("支付金额异常");
                return;
            }
        }

        // 在线支付
        NetLog.v("  消费 openBookkeeping：  " + openBookkeeping);
        // WeChat is checked before Alipay, then card, then everything else. In bookkeeping mode,
        // online amounts settle straight away.
        if (!"0".equals(priceWeiXin) && !"".equals(priceWeiXin)) {
            if (openBookkeeping) {
                if (chong) {
                    //充值
                    rechargeMoney();
                } else {
                    RechargeCount();
                }

            } else {
                if (customerScan) {
                    initpay();
                    // The fee is sent in cents, rounded half up. 12.34 × 100 as a double is
                    // slightly below 1234 and still gives 1234.
                    BeforePay("010", "" + BigDecimal.valueOf(Double.parseDouble(priceWeiXin) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                    showProgress();
                } else {
                    // The camera needs runtime permission. Once it is granted, the response
                    // holders are recreated and the scanner returns the payment code under request
                    // 201.
                    PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(PayActivity.this,
                            getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                                @Override
                                public void callback(boolean success) {
                                    if (success) {
                                        swipecardre = new PaySearchRe();
                                        swipeSearch = new PaySearch();
                                        paySearchRe = new PaySearchRe();
                                        startActivityForResult(new Intent(PayActivity.this, NewMipCaptureActivity.class), 201);
                                    } else {
                                        showMsg("未提供授权");
                                    }
                                }
                            });
                }
            }

        } else if (!"0".equals(priceAlipay) && !"".equals(priceAlipay)) {
            if (openBookkeeping) {
                if (chong) {
                    rechargeMoney();
                } else {
                    RechargeCount();
                }
            } else {
                if (customerScan) {
                    initpay();
                    BeforePay("020", "" + BigDecimal.valueOf(Double.parseDouble(priceAlipay) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                    showProgress();
                } else {
                    PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(PayActivity.this,
                            getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                                @Override
                                public void callback(boolean success) {
                                    if (success) {
                                        swipecardre = new PaySearchRe();
                                        swipeSearch = new PaySearch();
                                        paySearchRe = new PaySearchRe();
                                        startActivityForResult(new Intent(PayActivity.this, NewMipCaptureActivity.class), 201);
                                    } else {
                                        showMsg("未提供授权");
                                    }
                                }
                            });
                }
            }

        } else if (!"0".equals(priceUnion) && !"".equals(priceUnion)) {
            // A card amount settles without a further step, using whatever batchbillno holds.
            if (chong) {
                rechargeMoney();
            } else {
                RechargeCount();
            }
        } else {
            if (chong) {
                rechargeMoney();
            } else {
                RechargeCount();
            }

        }

    }

    /**
     * 调起收银应用进行支付
     *
     * @param amount     金额 单位为元
     * @param cardId     支付类型 pay_tp
     * @param charSequen 处理码 proc_cd
     */
    private void OnLinePay(String amount, String cardId, String charSequen) {
        // Launches the external cashier app for request 1. amt is the amount formatted without
        // grouping, and lastresult is its integer part (12.5 gives 12), which seeds the order
        // number.
        String str = format.format(Double.valueOf(amount));
        LogUtils.v(" 格式化前: " + amount + "  格式化后:  " + str);
        // Explicit component of the external cashier app. If it is not installed, the start throws
        // and the catch below only logs it.
        String packageName = "com.newland.caishen";
        String className = packageName + ".ui.activity.MainActivity";

        try {
            String str_STime = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());

            long lastresult = new BigDecimal(str).longValue();

            LogUtils.v(" 支付金额  " + lastresult);

            String orderno = OrderCodeFactory.getConsumeOrder(lastresult);
            LogUtils.v(" 生成的订单号: " + orderno);
            ComponentName componentName = new ComponentName(packageName, className);

            Intent toLaunchIntent = new Intent();
            toLaunchIntent.setComponent(componentName);
            Bundle messagebundle = new Bundle();
            messagebundle.putString("msg_tp", "0200");
            messagebundle.putString("pay_tp", cardId);
            messagebundle.putString("proc_tp", "00");
            messagebundle.putString("proc_cd", charSequen);
            messagebundle.putString("amt", str);
            messagebundle.putString("order_no", orderno);
            messagebundle.putString("appid", "com.selsalor.app");
            messagebundle.putString("time_stamp", str_STime);
            toLaunchIntent.putExtras(messagebundle);
            // onActivityResult treats msg_tp "0210" in the reply as success and then settles.
            startActivityForResult(toLaunchIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充值订单参数
     *
     * @param jiami 是否返回解密后的明文参数
     */
    private String getRechargeParam(boolean jiami, String orderno, boolean valueOfOrderNo) {
        // Builds the top-up order as JSON. With jiami true, the values are decrypted back to plain
        // text for SwipePay's OrderInfo; otherwise they stay encrypted and orderno may replace
        // FlowNo.
        String cardPrice = priceYue;
        String priceCards = priceCash;
        String priceUnions = priceUnion;
        String priceYouHui = pricePoint;
        String priceWeiXins = priceWeiXin;
        String priceAlipays = priceAlipay;
        // All-zero amounts show a message and return "", which callers then compress or upload as
        // the order info.
        boolean paybool = "0".equals(cardPrice) && "0".equals(priceCards) && "0".equals(priceUnions) && "0".equals(priceYouHui) && "0".equals(priceWeiXins) && "0".equals(priceAlipays);

        if (paybool) {
            showMsg("请输入结算金额");
            return "";
        }
        // Later checks win, so Alipay beats WeChat, WeChat beats card and card beats cash: cash
        // plus WeChat gives "002". Balance or points alone leave stype null.
        String stype = null;
        if (!"0".equals(priceCash)) {
            stype = "1";
        }
        if (!"0".equals(priceUnion)) {
            stype = "2";
        }
        if (!"0".equals(priceWeiXins)) {
            stype = "002";
        }
        if (!"0".equals(priceAlipays)) {
            stype = "001";
        }

        //消费：
        final java.util.HashMap<String, String> map2 = new java.util.HashMap<String, String>();
        map2.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        //员工编号
        map2.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        //会员卡号
        map2.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));

        //充值金额
        map2.put("Money", DESEncryption.encrypt(totalPrice));

        // Promotion top-ups carry the activity and the gift amounts from DiscountPrice and Points.
        if (you) {
            map2.put("ActivityID", DESEncryption.encrypt(ActivityID));

            map2.put("ActType", DESEncryption.encrypt(ActType));

            map2.put("ActName", DESEncryption.encrypt(ActName));

            map2.put("GiveMoney", DESEncryption.encrypt(DiscountPrice));
            map2.put("GivePoint", DESEncryption.encrypt(Points));
        }

        //员工信息
        if (staffMem != null) {
            map2.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
        }

        // FlowNo follows stype: empty for cash, batchbillno for card, and for online methods
        // batchbillno, else empty in bookkeeping mode, else the queried out_trade_no.
        if ("1".equals(stype)) {
            map2.put("FlowNo", DESEncryption.encrypt(""));
        }
        if ("2".equals(stype)) {
            map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
        }
        if ("001".equals(stype)) {
            //流水号
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }
        if ("002".equals(stype)) {
            //流水号
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping)
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }

        //备注
        map2.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        //赠送方式
        map2.put("IsCustomGive", DESEncryption.encrypt("" + getIntent().getIntExtra("IsCustomGive", 0)));


        map2.put("PayType", DESEncryption.encrypt(stype));

        map2.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeMoney()));

        LogUtils.v("=======================================================");

        // CompCode is the only value put in unencrypted, so it is the one key not passed through
        // decrypt.
        if (jiami) {
            for (Map.Entry<String, String> item : map2.entrySet()) {
                String k = item.getKey();
                String s = item.getValue();

                if (k.equals("CompCode")) {
                    LogUtils.v(" " + k + ":" + s);
                } else {
                    //解密后显示
                    s = DESEncryption.decrypt(s);
                    LogUtils.v(" " + k + ":" + s);
                    item.setValue(s);
                }
            }

        } else {
            // Used for card-app uploads: the generated order number becomes FlowNo.
            if (!TextUtils.isEmpty(orderno) && valueOfOrderNo)
                map2.put("FlowNo", DESEncryption.encrypt(orderno));
        }

        return new Gson().toJson(map2);
    }


    /**
     * Posts a member top-up once the money is collected, or when no external step is needed, and
     * opens PaySuccessActivity on success. It reads the price* fields fixed by consume.
     */
    private void rechargeMoney() {
        String cardPrice = priceYue;
        String priceCards = priceCash;
        String priceUnions = priceUnion;
        String priceYouHui = pricePoint;
        String priceWeiXins = priceWeiXin;
        String priceAlipays = priceAlipay;
        // Same guard as getRechargeParam: nothing to settle means no request.
        boolean paybool = "0".equals(cardPrice) && "0".equals(priceCards) && "0".equals(priceUnions) && "0".equals(priceYouHui) && "0".equals(priceWeiXins) && "0".equals(priceAlipays);

        if (paybool) {
            showMsg("请输入结算金额");
            return;
        }
        // Same override order as getRechargeParam: Alipay, then WeChat, then card, then cash.
        String stype = null;
        if (!"0".equals(priceCash)) {
            stype = "1";
        }
        if (!"0".equals(priceUnion)) {
            stype = "2";
        }
        if (!"0".equals(priceWeiXins)) {
            stype = "002";
        }
        if (!"0".equals(priceAlipays)) {
            stype = "001";
        }
        showProgress();
        hideKeyboard();
        HashMap<String, String> map2 = new HashMap<>();
        //商家号
        map2.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        //员工编号
        map2.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        //会员卡号
        map2.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        //充值金额
        map2.put("Money", DESEncryption.encrypt(totalPrice));
        // Without a promotion, IsCustomGive 1 still sends GiveMoney from DiscountPrice, but no
        // points.
        int iscustomgive = getIntent().getIntExtra("IsCustomGive", 0);
        if (you) {
            map2.put("ActivityID", DESEncryption.encrypt(ActivityID));
            map2.put("ActType", DESEncryption.encrypt(ActType));
            map2.put("ActName", DESEncryption.encrypt(ActName));
            map2.put("GiveMoney", DESEncryption.encrypt(DiscountPrice));
            map2.put("GivePoint", DESEncryption.encrypt(Points));

        } else if (iscustomgive == 1) {
            // 自定义赠送
            map2.put("GiveMoney", DESEncryption.encrypt(DiscountPrice));
        }
        //员工信息
        if (staffMem != null) {
            map2.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
        }

        //流水号
        if ("1".equals(stype)) {
            map2.put("FlowNo", DESEncryption.encrypt(""));

        }
        if ("2".equals(stype)) {

            map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
        }
        if ("001".equals(stype)) {
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }
        if ("002".equals(stype)) {
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }
        //备注
        map2.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        map2.put("IsCustomGive", DESEncryption.encrypt("" + iscustomgive));
        map2.put("PayType", DESEncryption.encrypt(stype));

        map2.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeMoney()));
        // 请求参数
        final HashMap<String, String> finalMap = map2;
        SmartClient client = new SmartClient(PayActivity.this);
        LogUtils.f("recharge money req param:" + map2.toString());
        final String finalPaytype = stype;
        client.post(HttpUrlConstant.Interface(), map2, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int tag, PayResult response) {
                // Every branch opens PaySuccessActivity under request 423; onActivityResult then
                // finishes this screen on RESULT_OK.
                PaySuccessBean rows = response.getRows();
                ActivityManager.getActivityManager().addActivity(PayActivity.this);
                Intent intent;
                LogUtils.e("  finalPaytype: " + finalPaytype + " DiscountPrice: " + DiscountPrice + " priceCash: " + priceCash + "  priceUnion: " + priceUnion + "  priceWeiXin: " + priceWeiXin + "  priceAlipay: " + priceAlipay);
                // The card branch also finishes this activity right after starting the success
                // screen.
                if ("2".equals(finalPaytype)) {
                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("ding", response.getRows().getBillCode());

                    intent.putExtra("money", priceUnion);

                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("chong", chong);
                    intent.putExtra("paytype", finalPaytype);
                    intent.putExtra("payResult", rows);

                    intent.putExtra("discout", DiscountPrice);
                    intent.putExtra("price2", priceCash);

                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);

                    intent.putExtra("memberMessage", memberMessage);
                    intent.putExtra("isprint", printCb.isChecked());
                    PayActivity.this.setResult(RESULT_OK);
                    isPaying = false;
                    startActivityForResult(intent,423);
                    finish();

                } else if (!"0".equals(priceAlipay) && "001".equals(finalPaytype)) {

                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("memberMessage", memberMessage);

                    intent.putExtra("ding", response.getRows().getBillCode());

                    intent.putExtra("money", priceAlipay);

                    intent.putExtra("totalPrice", totalPrice);

                    intent.putExtra("paytype", finalPaytype);
                    intent.putExtra("discout", DiscountPrice);

                    intent.putExtra("price2", priceCash);
                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("chong", chong);
                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);

                    intent.putExtra("isprint", printCb.isChecked());
                    PayActivity.this.setResult(RESULT_OK);
                    intent.putExtra("payResult", rows);
                    isPaying = false;
                    startActivityForResult(intent,423);
                } else if (!"0".equals(priceWeiXin) && "002".equals(finalPaytype)) {

                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("memberMessage", memberMessage);

                    intent.putExtra("ding", response.getRows().getBillCode());

                    intent.putExtra("money", priceWeiXin);
                    intent.putExtra("paytype", finalPaytype);
                    intent.putExtra("totalPrice", totalPrice);

                    intent.putExtra("discout", DiscountPrice);
                    intent.putExtra("price2", priceCash);
                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("chong", chong);

                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);

                    intent.putExtra("isprint", printCb.isChecked());
                    PayActivity.this.setResult(RESULT_OK);
                    intent.putExtra("payResult", rows);
                    isPaying = false;
                    startActivityForResult(intent,423);
                } else {
                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("memberMessage", memberMessage);

                    intent.putExtra("discout", DiscountPrice);

                    intent.putExtra("ding", response.getRows().getBillCode());


                    intent.putExtra("totalPrice", totalPrice);

                    intent.putExtra("money", priceCash);
                    intent.putExtra("chong", chong);
                    intent.putExtra("price2", priceCash);
                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);
                    intent.putExtra("paytype", finalPaytype);
                    intent.putExtra("payResult", rows);
                    intent.putExtra("isprint", printCb.isChecked());
                    dismissProgress();
                    PayActivity.this.setResult(RESULT_OK);
                    isPaying = false;
                    startActivityForResult(intent,423);
                }

            }

            // Logs the failed request remotely. For a card amount it shows the message; for WeChat
            // or Alipay it calls RefundPay with the amount in cents, so 12.50 becomes 1250.
            @Override
            public void onFailure(int tag, String msg) {
                isPaying = false;
                OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), NaKeApplication.getInstance().getAppKey(), finalMap, null, tag, msg);
                if (!"0".equals(priceUnion)) {
                    dismissProgress();
                    showMsg(msg);
                } else if (!"0".equals(priceWeiXin) || !"0".equals(priceAlipay)) {

                    refundRequest = new RefundRequest();
                    refundRe = new RefundRe();
                    if (!"0".equals(priceWeiXin)) {
                        int round = (int) (Double.parseDouble(priceWeiXin) * 100);
                        RefundPay("010", round + "");

                    } else {
                        int round = (int) (Double.parseDouble(priceAlipay) * 100);
                        RefundPay("020", round + "");

                    }

                    showMsg(msg);
                } else {
                    dismissProgress();
                    showMsg(msg);
                }
                isPaying = false;
            }
        }, PayResult.class);
    }

    /**
     * 非充值类消费结算
     */
    private void RechargeCount() {
        // Posts a sale settlement (types 1 to 5) with every method amount, the promotion, coupon
        // and line items, and opens PaySuccessActivity on success.
        String cardPrice = priceYue;
        String priceCards = priceCash;
        String priceUnions = priceUnion;
        String priceYouHui = pricePoint;

        // All-zero amounts are allowed only when DiscountPrice is 0, such as a coupon covering the
        // whole bill. stype then stays "3".
        if ("0".equals(cardPrice) && "0".equals(priceCards) && "0".equals(priceUnions) && "0".equals(priceYouHui) && "0".equals(priceWeiXin) && "0".equals(priceAlipay)) {
            // 折后金额为 0 时允许免单
            if ((new BigDecimal(DiscountPrice)).compareTo(new BigDecimal(0)) != 0) {
                showMsg("请输入结算金额");
                return;
            }
        }

        showProgress();
        hideKeyboard();
        // A single method gets its own code and a mix gets "3", per the code list below. Cash
        // alone gives "1", balance 50 with cash 30 gives "3", and Alipay alone gives "001".
        String stype = "3";
        if (!"0".equals(priceCash) && "0".equals(priceYue) && "0".equals(priceUnion) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
            stype = "1";
        }
        if (!"0".equals(priceUnion)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
                stype = "2";
            }

        }
        if (!"0".equals(priceYue)) {
            stype = "3";
            if ("0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
                stype = "0";
            }

        }
        if (!"0".equals(priceYouHui)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceWeiXin)) {
                stype = "4";
            }

        }
        if (!"0".equals(priceWeiXin)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui)) {
                stype = "002";
            }

        }
        if (!"0".equals(priceAlipay)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui)) {
                stype = "001";
            }

        }

        HashMap<String, String> map2 = new HashMap<>();
        //商家号
        map2.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        //员工编号
        map2.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        //会员密码(散客除外)

        if (!"0".equals(paypass[0]) && type != 3 && type != 5) {

            if (password != null) {
                map2.put("PassWord", DESEncryption.encrypt(password));
                map2.put("IsPass", DESEncryption.encrypt("1"));
            }
        } else {
            map2.put("IsPass", DESEncryption.encrypt("0"));
        }


        //会员卡号，散客固定为 0000
        if (type == 3 || type == 5) {
            map2.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        } else {
            map2.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        }

        //折后金额
        map2.put("DiscountMoney", DESEncryption.encrypt(DiscountPrice));
        //原价总金额
        map2.put("TotalMoney", DESEncryption.encrypt(totalPrice));
        //余额支付
        if ("0".equals(priceYue)) {
            map2.put("PayMoney", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayMoney", DESEncryption.encrypt(cardPrice));
        }
        //现金支付
        if ("0".equals(priceCash)) {
            map2.put("PayCash", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayCash", DESEncryption.encrypt(priceCards));
        }
        //积分消费
        if ("0".equals(priceYouHui)) {
            map2.put("PayPoint", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayPoint", DESEncryption.encrypt(priceYouHui));
        }
        // 微信和支付宝
        if ("0".equals(priceWeiXin) && "0".equals(priceAlipay)) {
            map2.put("PayOther", DESEncryption.encrypt("0"));
            LogUtils.v(" 没有微信支付宝 被置空了 " + thhirdPay);
            if (TextUtils.isEmpty(thhirdPay)) {
                map2.put("FlowNo", DESEncryption.encrypt(""));
            }
        } else if (!"0".equals(priceWeiXin)) {
            map2.put("PayOther", DESEncryption.encrypt(priceWeiXin));

            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }

        } else {
            map2.put("PayOther", DESEncryption.encrypt(priceAlipay));
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }


        //银联
        if ("0".equals(priceUnion)) {
            map2.put("PayUnion", DESEncryption.encrypt("0"));
        } else {

            map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            map2.put("PayUnion", DESEncryption.encrypt(priceUnions));
        }

        int type1 = type;

        // Walk-ins cannot use balance or points, whatever the fields hold.
        if (type1 == 3 || type1 == 5) {
            map2.put("PayMoney", DESEncryption.encrypt("0"));
            map2.put("PayPoint", DESEncryption.encrypt("0"));
        }


        //0=余额，1=现金，2=银行卡，3=组合支付，4=积分，002=微信，001=支付宝
        map2.put("PayType", DESEncryption.encrypt(stype));
        //商品明细
        if (null != goodDatas)
            map2.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodDatas)));
        //优惠券抵用金额与券id
        if (null != volumeBean) {
            map2.put("VolumeMoney", DESEncryption.encrypt(volprice + ""));
            map2.put("Volumeids", DESEncryption.encrypt(volumeBean.getID()));
        }

        //活动信息
        if (!TextUtils.isEmpty(ActivityID)) {
            map2.put("ActivityID", DESEncryption.encrypt(ActivityID));
            map2.put("ActType", DESEncryption.encrypt(ActType));
            map2.put("ActName", DESEncryption.encrypt(ActName));

            map2.put("ActValue1", DESEncryption.encrypt(ActValue1));
            map2.put("ActValue2", DESEncryption.encrypt(ActValue2));
        }


        map2.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        // The server action follows the sale kind: 1 renews a count card, 2 and 3 are quick sales
        // (the only ones with Staff), and 4 and 5 are goods sales.
        if (type1 == 1) {
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeCount));

        } else if (type1 == 2 || type1 == 3) {
            if (staffMem != null) {
                map2.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
            }
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.QuickConsume));

        } else if (type1 == 4 || type1 == 5) {
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsConsumption));

        }


        SmartClient client = new SmartClient(PayActivity.this);
        LogUtils.f("other consume req param:" + map2.toString());
        // 请求参数
        final HashMap<String, String> finalMap1 = map2;
        final String finalStype = stype;
        // Success opens PaySuccessActivity with a plain startActivity, so this screen stays
        // underneath. money shows discountAmount to two places, so 86.5 becomes "86.50".
        client.post(HttpUrlConstant.Interface(), map2, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int tag, PayResult response) {
                dismissProgress();
                PaySuccessBean rows = response.getRows();
                Intent intent;
                ActivityManager.getActivityManager().addActivity(PayActivity.this);

                if (!"0".equals(priceWeiXin)) {
                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("ding", response.getRows().getBillCode());
                    intent.putExtra("money", String.format("%.2f", discountAmount));
                    intent.putExtra("totalPrice", totalPrice);

                    intent.putExtra("paytype", finalStype);
                    intent.putParcelableArrayListExtra("goodDatas", goodDatas);

                    intent.putExtra("price1", priceYue);

                    intent.putExtra("price2", priceCash);
                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("price4", pricePoint);
                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);
                    intent.putExtra("type", type);
                    intent.putExtra("payResult", rows);
                    intent.putExtra("isprint", printCb.isChecked());
                    intent.putExtra("memberMessage", memberMessage);
                    isPaying = false;
                    PayActivity.this.setResult(RESULT_OK);
                    startActivity(intent);
                } else {
                    intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("ding", response.getRows().getBillCode());
                    intent.putExtra("money", String.format("%.2f", discountAmount));
                    intent.putExtra("totalPrice", totalPrice);

                    intent.putParcelableArrayListExtra("goodDatas", goodDatas);

                    intent.putExtra("price1", priceYue);
                    intent.putExtra("price2", priceCash);
                    intent.putExtra("price3", priceUnion);
                    intent.putExtra("price4", pricePoint);
                    intent.putExtra("price5", priceWeiXin);
                    intent.putExtra("price6", priceAlipay);
                    intent.putExtra("type", type);
                    intent.putExtra("memberMessage", memberMessage);
                    intent.putExtra("paytype", finalStype);
                    intent.putExtra("payResult", rows);
                    intent.putExtra("isprint", printCb.isChecked());
                    PayActivity.this.setResult(RESULT_OK);
                    isPaying = false;
                    startActivity(intent);
                }

            }

            // Same failure handling as rechargeMoney: remote log, then for WeChat or Alipay a
            // RefundPay in cents before the message.
            @Override
            public void onFailure(int tag, String msg) {


                OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), NaKeApplication.getInstance().getAppKey(), finalMap1, null, tag, msg);
                if (!"0".equals(priceUnion)) {
                    dismissProgress();
                    showMsg(msg);
                } else if (!"0".equals(priceWeiXin) || !"0".equals(priceAlipay)) {

                    refundRequest = new RefundRequest();
                    refundRe = new RefundRe();
                    if (!"0".equals(priceWeiXin)) {
                        int round = (int) (Double.parseDouble(priceWeiXin) * 100);
                        RefundPay("010", round + "");

                    } else {
                        int round = (int) (Double.parseDouble(priceAlipay) * 100);
                        RefundPay("020", round + "");

                    }

                    dismissProgress();
                    showMsg(msg);
                } else {
                    dismissProgress();
                    showMsg(msg);
                }
                isPaying = false;
            }
        }, PayResult.class);
    }

    /**
     * Dispatches on the request code: 201 scanner, 1 and 2 cashier app, 423 success screen, 900
     * coupon picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NetLog.v("  requestCode：  " + requestCode + "   " + resultCode);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                // The scanner returns the customer's payment code under the result extra.
                scanResult = data.getStringExtra("result");
                NetLog.v("  scanResult: " + scanResult);
                if (!TextUtils.isEmpty(scanResult)) {
                    showProgress();
                    // Shows a warning and then marks a payment in progress; the back key is
                    // blocked until a result clears isPaying.
                    if (isPaying) {
                        ToastUtil.show("上一笔在线支付可能未支付完成");
                    }
                    isPaying = true;
                    // WeChat is used unless an Alipay amount is set, matching the order in
                    // consume; the fee is in cents, rounded half up.
                    if ("0".equals(priceAlipay)) {
                        SwipePay("010", "" + BigDecimal.valueOf(Double.parseDouble(priceWeiXin) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(), scanResult);
                    } else {
                        SwipePay("020", "" + BigDecimal.valueOf(Double.parseDouble(priceAlipay) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(), scanResult);
                    }
                } else {
                    ToastUtil.show("扫码失败");
                }

            }

        } else if (requestCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                switch (resultCode) {
                    case RESULT_OK:
                        final String msgtp = bundle.getString("msg_tp");
                        // Only msg_tp "0210" counts as a completed payment. Its order_no becomes
                        // batchbillno, which the settlement request then sends as FlowNo.
                        if (TextUtils.equals(msgtp, "0210")) {
                            final String txndetail = bundle.getString("txndetail");
                            Gson g = new Gson();
                            Txbean txbean = g.fromJson(txndetail, Txbean.class);
                            systraceno = txbean.getSystraceno();
                            batchbillno = bundle.getString("order_no");
                            LogUtils.f(" record order trace no: " + batchbillno);
                            if (chong) {
                                //充值
                                rechargeMoney();
                            } else
                                RechargeCount();

                        }
                        break;
                    case RESULT_CANCELED:
                        // A cancelled payment shows the cashier app's reason, if it gave one.
                        final String reason = bundle.getString("reason");
                        if (null != reason)
                            showMsg(reason);
                        break;
                }
            }

        } else if (requestCode == 2) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                switch (resultCode) {
                    case RESULT_OK:
                        final String msgtp = bundle.getString("msg_tp");
                        // Reads the same reply fields as request 1 but only reports the
                        // cancellation; nothing is settled.
                        if (TextUtils.equals(msgtp, "0210")) {
                            final String txndetail = bundle.getString("txndetail");
                            Gson g = new Gson();
                            Txbean txbean = g.fromJson(txndetail, Txbean.class);
                            systraceno = txbean.getSystraceno();
                            batchbillno = bundle.getString("order_no");
                            LogUtils.f(" record order trace no: " + batchbillno);
                            showMsg("撤单成功");
                        }
                        break;
                    case RESULT_CANCELED:
                        final String reason = bundle.getString("reason");
                        if (null != reason)
                            showMsg(reason);
                        break;
                }
            }

        } else if (requestCode == 423 && RESULT_OK == resultCode) {
            finish();
        } else if (requestCode == 900 && resultCode == RESULT_OK) {
            volumeBean = data.getParcelableExtra("vol");

            // A LimitUse of 0 means no daily limit. Otherwise reaching UseCount only shows a
            // toast, and the amounts are not changed.
            if (volumeBean.getLimitUse() != 0 && volumeBean.getLimitUse() <= volumeBean.getUseCount()){
                ToastUtil.showShortToast(PayActivity.this,"当日使用已达上限");
            }else {
                // Below the coupon's minimum order, the method returns before the amounts are
                // rounded or copied to tendered.
                if (discountAmount < volumeBean.getMinOrder()){
                    ToastUtil.showShortToast(PayActivity.this,"未达到最低金额");
                    return;
                }
                // Type 1 takes off a fixed sum, capped at the bill: discount 80 with coupon 10
                // gives volprice 10, leaving 70 for points and balance.
                if (volumeBean.getType() == 1) {
                    //减免券【满减】
                    if (discountAmount - volumeBean.getMoney() >= 0){
                        volprice = volumeBean.getMoney();
                    }else {
                        volprice = discountAmount;
                    }

                    if (swJifen.isChecked()){
                        // Each checked deduction is re-capped to the new remainder, discountAmount
                        // − volprice.
                        if (mempoint > (discountAmount - volprice)){
                            pointMoney = discountAmount - volprice;
                        }else {
                            pointMoney = mempoint;
                        }
                    }
                    if (swYue.isChecked()){
                        if (Double.parseDouble(memberMessage.getMoney()) > (discountAmount - volprice)){
                            yuprice = discountAmount - volprice;
                        }else {
                            yuprice = Double.parseDouble(memberMessage.getMoney());
                        }
                    }
                    shouldPay.setText("" + (discountAmount - volprice - yuprice - pointMoney));
                    tvJifenpay.setText("" + (pointMoney + yuprice));
                } else {
                    //折扣券
                    volprice = discountAmount - volumeBean.getMoney() * discountAmount;

                    // For other types volprice was just set to discountAmount × (1 − getMoney()),
                    // so getMoney is the share kept: 0.9 on 80 gives volprice 8 and leaves 72.
                    if (swJifen.isChecked()){
                        if (mempoint > (discountAmount - volprice)){
                            pointMoney = discountAmount - volprice;
                        }else {
                            pointMoney = mempoint;
                        }
                    }
                    if (swYue.isChecked()){
                        if (Double.parseDouble(memberMessage.getMoney()) > (discountAmount - volprice)){
                            yuprice = discountAmount - volprice;
                        }else {
                            yuprice = Double.parseDouble(memberMessage.getMoney());
                        }
                    }
                    shouldPay.setText("" + (discountAmount - volprice - yuprice - pointMoney));
                    tvJifenpay.setText("" + (pointMoney + yuprice));
                }

                tvYouhuiJuan.setText(volumeBean.getTitle());
            }
            // The raw double difference is rounded to money precision, and tendered is reset to
            // match.
            shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), shouldPay.getText().toString().trim()));
            nowPay.setText(shouldPay.getText().toString().trim());
        }else if (requestCode == 900){
            tvYouhuiJuan.setText("请选择");
            volumeBean = null;
            volprice = 0;
            tvJifenpay.setText("" + (pointMoney + yuprice));
            shouldPay.setText("" + (discountAmount - pointMoney - yuprice));
            shouldPay.setText("" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), shouldPay.getText().toString().trim()));
            nowPay.setText(shouldPay.getText().toString().trim());
        }
    }

    private void PayRefunde(String money, String type) {

    }

    private void RefundPay(final String paytype, String total) {

    }

    /**
     * Last password entered in CardPass. Member settlement requests send it, and BeforePay passes
     * it to SaoMiaoPayActivity.
     */
    String password = null;

    /**
     * Reuses dialog_change_price with its price row hidden and the password row shown. OK checks
     * the password through checkPwd; cancel dismisses without paying.
     */
    private void CardPass() {
        dialog = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_info1);
        tv.setText("密码");
        LinearLayout linPassword = (LinearLayout) view.findViewById(R.id.lin_mem_password);

        LinearLayout rel = (LinearLayout) view.findViewById(R.id.lin_price);
        rel.setVisibility(View.GONE);
        linPassword.setVisibility(View.VISIBLE);
        final EditText etCardNum = (EditText) view.findViewById(R.id.et_mem_password);
        etCardNum.setHint("请输入密码");
        dialog.setContentView(view);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password = etCardNum.getText().toString().trim();
                dialog.dismiss();
                checkPwd(password);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 获取消费订单参数(仅返回参数)
     *
     * @param jiami          是否返回解密后的明文参数
     * @param orderno        订单号
     * @param valueOfOrderNo 是否用 orderno 作为流水号
     * @return
     */
    private String getNoRechargeOrder(boolean jiami, String orderno, boolean valueOfOrderNo) {
        // Builds the same sale request as RechargeCount but returns it as JSON instead of posting
        // it. It also shows the spinner and hides the keyboard, as a settlement would.
        String cardPrice = priceYue;
        String priceCards = priceCash;
        String priceUnions = priceUnion;
        String priceYouHui = pricePoint;
        String priceWeiXins = priceWeiXin;
        String priceAlipays = priceAlipay;
        // A free order (DiscountPrice 0) still produces a request; otherwise all-zero amounts
        // return "".
        if ("0".equals(cardPrice) && "0".equals(priceCards) && "0".equals(priceUnions) && "0".equals(priceYouHui) && "0".equals(priceWeiXins) && "0".equals(priceAlipays)) {
            // 折后金额为 0 时允许免单
            if ((new BigDecimal(DiscountPrice)).compareTo(new BigDecimal(0)) != 0) {
                showMsg("请输入结算金额");
                return "";
            }
        }
        showProgress();
        hideKeyboard();
        // Same stype rules as RechargeCount: single method code, otherwise "3".
        String stype = "3";
        if (!"0".equals(priceCash) && "0".equals(priceYue) && "0".equals(priceUnion) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
            stype = "1";
        }
        if (!"0".equals(priceUnion)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
                stype = "2";
            }

        }
        if (!"0".equals(priceYue)) {
            stype = "3";
            if ("0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui) && "0".equals(priceWeiXin)) {
                stype = "0";
            }

        }
        if (!"0".equals(priceYouHui)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceWeiXin)) {
                stype = "4";
            }

        }
        if (!"0".equals(priceWeiXins)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui)) {
                stype = "002";
            }

        }
        if (!"0".equals(priceAlipays)) {
            stype = "3";
            if ("0".equals(priceYue) && "0".equals(priceCash) && "0".equals(priceUnion) && "0".equals(priceYouHui)) {
                stype = "001";
            }

        }

        HashMap<String, String> map2 = new HashMap<>();
        //商家号
        map2.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        //员工编号
        map2.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        //会员密码(散客除外)

        if (!"0".equals(paypass[0]) && type != 3 && type != 5) {

            if (password != null) {
                map2.put("PassWord", DESEncryption.encrypt(password));
                map2.put("IsPass", DESEncryption.encrypt("1"));
            }
        } else {
            map2.put("IsPass", DESEncryption.encrypt("0"));
        }


        //会员卡号，散客固定为 0000
        if (type == 3 || type == 5) {
            map2.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        } else {
            map2.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        }

        //折后金额
        map2.put("DiscountMoney", DESEncryption.encrypt(DiscountPrice));
        //原价总金额
        map2.put("TotalMoney", DESEncryption.encrypt(totalPrice));
        //余额支付
        if ("0".equals(priceYue)) {
            map2.put("PayMoney", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayMoney", DESEncryption.encrypt(cardPrice));
        }
        //现金支付
        if ("0".equals(priceCash)) {
            map2.put("PayCash", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayCash", DESEncryption.encrypt(priceCards));
        }
        //银联
        if ("0".equals(priceUnions)) {
            map2.put("PayUnion", DESEncryption.encrypt("0"));
        } else {

            map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            map2.put("PayUnion", DESEncryption.encrypt(priceUnions));
        }
        //积分消费
        if ("0".equals(priceYouHui)) {
            map2.put("PayPoint", DESEncryption.encrypt("0"));
        } else {
            map2.put("PayPoint", DESEncryption.encrypt(priceYouHui));
        }
        // 微信和支付宝
        if ("0".equals(priceWeiXins) && "0".equals(priceAlipays)) {
            map2.put("PayOther", DESEncryption.encrypt("0"));
            map2.put("FlowNo", DESEncryption.encrypt(""));

        } else if (!"0".equals(priceWeiXins)) {
            map2.put("PayOther", DESEncryption.encrypt(priceWeiXins));
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }

        } else {
            map2.put("PayOther", DESEncryption.encrypt(priceAlipays));
            if (!TextUtils.isEmpty(batchbillno)) {
                map2.put("FlowNo", DESEncryption.encrypt(batchbillno));
            } else {
                if (openBookkeeping) {
                    //记账模式 直接清空
                    map2.put("FlowNo", DESEncryption.encrypt(""));
                } else {
                    map2.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
                }
            }
        }

        int type1 = type;

        if (type1 == 3 || type1 == 5) {
            map2.put("PayMoney", DESEncryption.encrypt("0"));
            map2.put("PayPoint", DESEncryption.encrypt("0"));
        }


        //0=余额，1=现金，2=银行卡，3=组合支付，4=积分，002=微信，001=支付宝
        map2.put("PayType", DESEncryption.encrypt(stype));
        //商品明细
        if (null != goodDatas)
            map2.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodDatas)));
        //优惠券抵用金额与券id
        if (null != volumeBean) {
            map2.put("VolumeMoney", DESEncryption.encrypt(volprice + ""));
            map2.put("Volumeids", DESEncryption.encrypt(volumeBean.getID()));
        }

        //活动信息
        if (!TextUtils.isEmpty(ActivityID)) {
            map2.put("ActivityID", DESEncryption.encrypt(ActivityID));
            map2.put("ActType", DESEncryption.encrypt(ActType));
            map2.put("ActName", DESEncryption.encrypt(ActName));

            map2.put("ActValue1", DESEncryption.encrypt(ActValue1));
            map2.put("ActValue2", DESEncryption.encrypt(ActValue2));
        }


        map2.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        if (type1 == 1) {
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeCount));

        } else if (type1 == 2 || type1 == 3) {
            if (staffMem != null) {
                map2.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
            }
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.QuickConsume));

        } else if (type1 == 4 || type1 == 5) {
            map2.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsConsumption));

        }

        LogUtils.v("=======================================================");

        // Decrypts every value but CompCode for the plain-text OrderInfo; PassWord is masked in
        // the log only.
        if (jiami) {
            for (Map.Entry<String, String> item : map2.entrySet()) {
                String k = item.getKey();
                String s = item.getValue();

                if (k.equals("CompCode")) {
                    LogUtils.v(" " + k + ":" + s);
                } else {
                    //解密后显示，密码不写入日志
                    s = DESEncryption.decrypt(s);
                    LogUtils.v(" " + k + ":" + ("PassWord".equals(k) ? "***" : s));
                    item.setValue(s);
                }
            }

        } else {
            // With encrypted values kept, orderno becomes FlowNo when requested, as SunmiL3 and
            // saveOrderTempLocal do.
            if (!TextUtils.isEmpty(orderno) && valueOfOrderNo)
                map2.put("FlowNo", DESEncryption.encrypt(orderno));
        }

        orderno = new Gson().toJson(map2);
        return orderno;
    }

    /**
     * 条码支付：扫描顾客付款码
     *
     * @param pay_type
     * @param total_fee
     * @param auth_no
     */
    private void SwipePay(final String pay_type, String total_fee, String auth_no) {
        // Barcode payment: signed like BeforePay with auth_no added between terminal_time and
        // total_fee, and carrying the full order in OrderInfo so the server has it with the
        // payment.
        String token = MD5Utility.enc32(MD5Utility.enc32(access_token).toUpperCase() + terminalTime).toUpperCase();

        String key_org = "pay_type=" + pay_type + "&channel_type=" + OnlinePayType + "&merchant_no=" + MerchantCode + "&terminal_id=" + TerminalId + "&terminal_trace=" + terminalTrace + "&terminal_time=" + terminalTime + "&auth_no=" + auth_no + "&total_fee=" + total_fee + "&access_token=" + token;

        String key_sign = MD5Utility.enc32(key_org).toUpperCase();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pay_type", pay_type);
        hashMap.put("channel_type", OnlinePayType);
        hashMap.put("merchant_no", MerchantCode);
        hashMap.put("terminal_id", TerminalId);
        hashMap.put("terminal_trace", terminalTrace);
        hashMap.put("terminal_time", terminalTime);
        hashMap.put("auth_no", auth_no);
        hashMap.put("total_fee", total_fee);
        hashMap.put("key", access_token);
        hashMap.put("key_sign", key_sign);
        // SystemType is fixed at 1, the same value SunmiL3 sets on its upload.
        hashMap.put("SystemType", "1");

        // 订单类型，充值为 1
        String orderInfo = "";
        // The local type shadows the field, so the switch reads this.type.
        String type = "";

        // OrderType follows the sale kind: 1 gives "2", 2 and 3 give "3", 4 and 5 give "4", and a
        // top-up below overrides it with "1".
        switch (this.type) {
            case 1:
                //充次续次
                type = "2";
                break;
            case 2:
                //会员快速
                type = "3";
                break;
            case 3:
                //散客快速
                type = "3";
                break;
            case 4:
                //会员扫码
                type = "4";
                break;
            case 5:
                //散客扫码
                type = "4";
                break;
            default:
                break;
        }

        if (chong) {
            //会员充值
            type = "1";
            // jiami true returns the plain-text JSON that is compressed below.
            orderInfo = getRechargeParam(true, "", false);
        } else {

            orderInfo = getNoRechargeOrder(true, "", false);
        }

        hashMap.put("OrderType", type);

        LogUtils.v(" orderinfo length: " + orderInfo.length());

        String zip_orderinfo = null;
        try {
            // The order JSON is gzip-compressed and URL-encoded. UTF-8 is a charset every Java
            // platform must support, so the catch is not expected to run.
            zip_orderinfo = URLEncoder.encode(GZIPUtil.compress(orderInfo), "UTF-8");
            hashMap.put("OrderInfo", zip_orderinfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, String> tmp : hashMap.entrySet()) {
            // 签名密钥不写入日志
            LogUtils.d("     " + tmp.getKey() + "     " + ("key".equals(tmp.getKey()) ? "***" : tmp.getValue()));
            builder.append(tmp.getKey() + "=" + tmp.getValue() + "&");
        }
        NetLog.v(" 条码支付: " + pay_url + "BarcodePay");
        OkGo.post(pay_url + "BarcodePay")
                .tag(this)
                .upString(builder.toString(), HttpParams.MEDIA_TYPE_FORM)
                .execute(new StringFormCallback() {
                    @Override
                    public void onSuccess(String resultMsg, Call call, Response response) {
                        LogUtils.d(resultMsg);
                        Gson gson = new Gson();
                        NetLog.v(" SwipePay:  " + resultMsg);
                        // The parsed response also serves as the holder whose pay type drives
                        // polling.
                        swipecardre = gson.fromJson(resultMsg, PaySearchRe.class);

                        if (swipecardre != null && !TextUtils.isEmpty(swipecardre.getReturn_code())) {
                            // With return_code "01", result "01" and "03" both save out_trade_no
                            // into batchbillno and start polling, after 600 ms and 1.6 s; "02" is
                            // a failure that is logged remotely.
                            if (swipecardre.getReturn_code().equals("01")) {
                                if (swipecardre.getResult_code().equals("01")) {
                                    batchbillno = swipecardre.getOut_trade_no();
                                    LogUtils.f(" record order trace no: " + batchbillno);
                                    // 需要查询
                                    onLinePayType = swipecardre.getPay_type();
                                    if (mHandler != null) {
                                        mHandler.postDelayed(delayTask, 600);
                                    }


                                } else if (swipecardre.getResult_code().equals("02")) {
                                    // 需要关闭支付中

                                    isPaying = false;
                                    dismissProgress();
                                    OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), pay_url + "BarcodePay", hashMap, null, 600, resultMsg);
                                    ToastUtil.show("支付失败了", 1600);
                                } else if (swipecardre.getResult_code().equals("03")) {
                                    // 需要查询
                                    batchbillno = swipecardre.getOut_trade_no();
                                    LogUtils.f(" record order trace no: " + batchbillno);
                                    onLinePayType = swipecardre.getPay_type();

                                    if (mHandler != null) {
                                        mHandler.postDelayed(delayTask, 1600);
                                    }

                                } else {
                                    isPaying = false;
                                    dismissProgress();
                                    showMsg("支付错误");
                                }
                            } else if (!swipecardre.getReturn_code().equals("02") && swipecardre.getResult_code() != null && !swipecardre.getResult_code().equals("02")) {
                                isPaying = false;
                                dismissProgress();
                                showMsg("支付异常");
                            } else {
                                isPaying = false;
                                dismissProgress();
                                if ("010".equals(pay_type)) {
                                    //微信
                                    if (!TextUtils.isEmpty(swipecardre.getReturn_msg())) {
                                        showMsg(swipecardre.getReturn_msg());
                                    } else {
                                        showMsg("微信支付暂未开通或已关闭");
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(swipecardre.getReturn_msg())) {
                                        showMsg(swipecardre.getReturn_msg());
                                    } else {
                                        showMsg("支付宝支付暂未开通或已关闭");
                                    }
                                }
                            }
                        } else {
                            isPaying = false;
                            dismissProgress();
                            showMsg("支付异常");
                        }
                    }

                    // A transport error ends the payment state and uploads the request for
                    // diagnosis; nothing is polled.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isPaying = false;
                        dismissProgress();
                        if (response != null) {
                            OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), pay_url + "BarcodePay", hashMap, null, 600, response.toString());
                            NetLog.v(" 主扫出错了 " + response.code() + "  " + response.toString());
                        }
                        if (e != null) {
                            NetLog.v(" 主扫出错了 " + e.getMessage());

                        }
                    }
                });
    }

    /**
     * Pay type of the payment being polled; "" makes delayTask do nothing.
     */
    String onLinePayType = "";
    /**
     * Created with the activity, so delayTask runs on the main thread's queue. onDestroy sets it
     * to null.
     */
    Handler mHandler = new Handler();
    /**
     * Built in onCreate; every post re-runs SearchPay with the current onLinePayType.
     */
    Runnable delayTask = null;

    /**
     * 条码支付后轮询查询支付结果
     *
     * @param pay_type
     */
    private void SearchPay(final String pay_type) {
        // Queries the barcode payment by batchbillno, signed with the same trace and time as the
        // BarcodePay request; each call counts in TimeCnt.
        String token = MD5Utility.enc32(MD5Utility.enc32(access_token).toUpperCase() + terminalTime).toUpperCase();
        String key_org = "pay_type=" + pay_type + "&channel_type=" + OnlinePayType + "&merchant_no=" + MerchantCode + "&terminal_id=" + TerminalId + "&terminal_trace=" + terminalTrace + "&terminal_time=" + terminalTime + "&out_trade_no=" + batchbillno + "&access_token=" + token;

        String key_sign = MD5Utility.enc32(key_org).toUpperCase();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pay_type", pay_type);
        hashMap.put("channel_type", OnlinePayType);
        hashMap.put("merchant_no", MerchantCode);
        hashMap.put("terminal_id", TerminalId);
        hashMap.put("terminal_trace", terminalTrace);
        hashMap.put("terminal_time", terminalTime);
        hashMap.put("out_trade_no", batchbillno);
        hashMap.put("key", access_token);
        hashMap.put("key_sign", key_sign);
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, String> tmp : hashMap.entrySet()) {
            // 签名密钥不写入日志
            LogUtils.d("     " + tmp.getKey() + "     " + ("key".equals(tmp.getKey()) ? "***" : tmp.getValue()));
            builder.append(tmp.getKey() + "=" + tmp.getValue() + "&");
        }
        NetLog.v(" 条码查询: " + pay_url + "Query");
        // 查询次数
        TimeCnt++;
        OkGo.post(pay_url + "Query")
                .tag(this)
                .upString(builder.toString(), HttpParams.MEDIA_TYPE_FORM)
                .execute(new StringFormCallback() {
                    @Override
                    public void onSuccess(String resultMsg, Call call, Response response) {
                        LogUtils.d(resultMsg);
                        Gson gson = new Gson();
                        NetLog.v("SearchPay:  " + resultMsg);
                        paySearchRe = gson.fromJson(resultMsg, PaySearchRe.class);
                        // A null parse result only resets isPaying and shows a toast; a non-"01"
                        // return code ends the payment with an error.
                        if (paySearchRe != null) {
                            if ("01".equals(paySearchRe.getReturn_code())) {
                                // Paid. Pending polls are removed, the final out_trade_no becomes
                                // batchbillno, and settlement posts the order.
                                if (paySearchRe.getResult_code() != null && "01".equals(paySearchRe.getResult_code())) {
                                    dismissProgress();

                                    // 释放所有任务
                                    if (mHandler != null) {
                                        mHandler.removeCallbacks(delayTask);
                                    }
                                    batchbillno = paySearchRe.getOut_trade_no();
                                    LogUtils.f(" record order trace no: " + batchbillno);
                                    // isPaying already false here means something cleared the
                                    // payment state while the query ran, so a toast warns of a
                                    // possible duplicate order before settling.
                                    if (!isPaying) {
                                        ToastUtil.show("可能产生重复订单");
                                    }
                                    flag = true;
                                    isPaying = false;

                                    if (chong) {
                                        NetLog.v(" 支付成功了，充值  ");
                                        rechargeMoney();
                                    } else {
                                        NetLog.v(" 支付成功了，其它消费 ");
                                        RechargeCount();
                                    }

                                } else if ("02".equals(paySearchRe.getResult_code())) {
                                    OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), pay_url + "Query", hashMap, null, 600, resultMsg);
                                    // 需要关闭支付中
                                    if (!isPaying) {
                                        ToastUtil.show("可能产生重复订单");
                                    }
                                    flag = true;
                                    isPaying = false;
                                    // 释放所有任务
                                    if (mHandler != null) {
                                        mHandler.removeCallbacks(delayTask);
                                    }
                                    dismissProgress();
                                    showMsg("支付失败");
                                } else if ("03".equals(paySearchRe.getResult_code())) {
                                    if (!isPaying) {
                                        ToastUtil.show("可能产生重复订单");
                                    }
                                    // 继续查询
                                    onLinePayType = pay_type;

                                    if (mHandler != null && TimeCnt <= 36) {
                                        mHandler.postDelayed(delayTask, 1600);
                                    }
                                    if (TimeCnt > 36) {
                                        isPaying = false;
                                        dismissProgress();
                                        ToastUtil.show("查询支付状态超时....");
                                    }
                                }
                            } else {
                                flag = true;
                                isPaying = false;
                                // 释放所有任务
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(delayTask);
                                }
                                dismissProgress();
                                showMsg("支付异常");
                            }
                        } else {
                            isPaying = false;

                            ToastUtil.show("支付错误");
                        }
                    }

                    // A transport error stops polling for good; the payment outcome is left to the
                    // server records.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isPaying = false;
                        if (mHandler != null) {
                            mHandler.removeCallbacks(delayTask);
                        }
                        dismissProgress();
                        if (response != null) {
                            OkGo.getInstance().uploadLog(NaKeApplication.getInstance().getLoginInfo().getCompCode(), pay_url + "Query", hashMap, null, 600, response.toString());
                            NetLog.v(" 主扫出错了 " + response.code() + "  " + response.toString());
                        }
                        if (e != null) {
                            NetLog.v(" 主扫出错了 " + e.getMessage());

                        }
                    }
                });


    }

    /**
     * 显示卡余额不足的提示
     */
    private void ShowToast(String message) {
        // Each call builds a new popup anchored at the bottom centre of the activity_pay root
        // view.
        bottomPopuWindow = new YuePopWindow(PayActivity.this, message);
        //设置弹出窗体显示的位置
        bottomPopuWindow.showAtLocation(findViewById(R.id.activity_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Starts an external card payment through the sunmi.payment.L3 action when some app handles
     * it, and uploads the order to the server under the same order number. sunmil3back later reads
     * a transId extra, the key used here for orderNo.
     */
    private void SunmiL3(String str, int paymentType) {

        LogUtils.d(" amount:  " + str + "    paymentType:  " + paymentType);
        LogUtils.v("  测试一下 " + "sunmi.payment.L3");
        Intent intent = new Intent("sunmi.payment.L3");
        //消费
        intent.putExtra("transType", 0);
        intent.putExtra("paymentType", paymentType);
        // 金额转换以分为单位
        BigDecimal majorUnit = new BigDecimal("100");
        BigDecimal bigDecimal = new BigDecimal(str);

        // The amount is converted to cents: "12.345" rounds half up to 12.35, which gives 1235.
        long lastresult = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(majorUnit).longValue();

        LogUtils.v(" lastresult: " + lastresult);
        try {
            intent.putExtra("amount", lastresult);

        } catch (Exception e) {
            ToastUtil.show("消费金额填写错误");
            return;
        }
        String orderNo = OrderCodeFactory.getConsumeOrder(lastresult);
        LogUtils.v(" 当前生成的订单号: " + orderNo);
        intent.putExtra("transId", orderNo);
        intent.putExtra("appId", getPackageName());
        if (isIntentExisting(intent, this)) {
            LogUtils.v("  ------------------->  ");

            // The order type mirrors SwipePay's OrderType as a number. A top-up sets 1, and types
            // 8 or 9 then override it with 5.
            int consume = 0;

            switch (type) {
                case 1:
                    consume = 2;
                    break;
                case 2:
                    consume = 3;
                    break;
                case 3:
                    consume = 3;
                    break;
                case 4:
                    consume = 4;
                    break;
                case 5:
                    consume = 4;
                    break;
                default:
                    consume = 0;
                    break;
            }
            String orderInfo;
            if (chong) {
                consume = 1;
                // The order info keeps encrypted values, with orderNo as FlowNo.
                orderInfo = getRechargeParam(false, orderNo, true);
            } else {
                orderInfo = getNoRechargeOrder(false, orderNo, true);
            }

            if (type == 8 || type == 9) {
                consume = 5;
            }

            LogUtils.f(" orderinfo: " + orderInfo);

            OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();

            LogUtils.v(" 启动 L3 ");

            // The external payment starts before the order data is uploaded, and the upload does
            // not wait for the payment result.
            startActivity(intent);

            PayReqContent content = new PayReqContent();

            // The merchant code must hold at least merchant|terminal here, since element 1 is read
            // without a length check.
            String[] sMerchant = loginInfo.getMerchantCode().split("\\|");

            LogUtils.v("  size: " + sMerchant.length);
            content.setMerchant_no(sMerchant[0]);
            content.setTerminal_id(sMerchant[1]);

            String str_STime = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());

            content.setTerminal_time(str_STime);
            content.setTotal_fee(String.valueOf(lastresult));
            content.setSystemType(1);

            content.setOrderType(consume);

            content.setCompCode(loginInfo.getCompCode());

            LogUtils.v(" orderinfo: " + orderInfo);

            //订单信息 要求GZIP 压缩
            content.setOrderInfo(GZIPUtil.compress(orderInfo));
            content.setOut_trade_no(orderNo);
            content.setSN(getSN());
            LogUtils.i("============================");
            OkGo.getInstance().uploadBankReqData(content);
        } else {
            ToastUtil.show("此机器上没有安装L3应用");
        }
    }

    /**
     * 上传银行卡支付请求数据
     *
     * @param str
     * @param paymentType
     * @param orderNo
     */
    private void saveOrderTempLocal(String str, int paymentType, String orderNo) {


        // Same order upload as SunmiL3 but without launching the payment app, for a caller that
        // already has orderNo.
        BigDecimal majorUnit = new BigDecimal("100");
        BigDecimal bigDecimal = new BigDecimal(str);
        long lastresult = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(majorUnit).longValue();

        LogUtils.v(" lastresult: " + lastresult);

        String orderInfo;
        int consume = 0;

        switch (type) {
            case 1:
                consume = 2;
                break;
            case 2:
                consume = 3;
                break;
            case 3:
                consume = 3;
                break;
            case 4:
                consume = 4;
                break;
            case 5:
                consume = 4;
                break;
            default:
                consume = 0;
                break;
        }

        if (chong) {
            consume = 1;
            orderInfo = getRechargeParam(false, orderNo, true);
        } else {
            orderInfo = getNoRechargeOrder(false, orderNo, true);
        }

        if (type == 8 || type == 9) {
            consume = 5;
        }


        LogUtils.f(" orderinfo: " + orderInfo);

        OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();

        LogUtils.v(" 启动 L3 ");

        PayReqContent content = new PayReqContent();

        String[] sMerchant = loginInfo.getMerchantCode().split("\\|");

        LogUtils.v("  size: " + sMerchant.length);
        content.setMerchant_no(sMerchant[0]);
        content.setTerminal_id(sMerchant[1]);

        String str_STime = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());

        content.setTerminal_time(str_STime);
        content.setTotal_fee(String.valueOf(lastresult));
        content.setSystemType(1);

        content.setOrderType(consume);

        content.setCompCode(loginInfo.getCompCode());

        LogUtils.v(" orderinfo: " + orderInfo);

        //订单信息 要求GZIP 压缩
        content.setOrderInfo(GZIPUtil.compress(orderInfo));
        content.setOut_trade_no(orderNo);
        content.setSN(getSN());
        LogUtils.i("============================");
        OkGo.getInstance().uploadBankReqData(content);


    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
     * startActivity with an implicit intent needs.
     */
    public boolean isIntentExisting(Intent intent, Context context) {
        return context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    @Override
    public void onBackPressed() {
        // onKeyDown runs first and consumes back while a payment is in progress, so this only sees
        // presses that were let through.
        super.onBackPressed();
        LogUtils.e("onBackPressed  按了返回键 ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.v("  按下了  ");
        // Blocks leaving by back while a barcode payment is being polled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.v("  isPaying: " + isPaying);
            if (isPaying) {
                ToastUtil.show("正在支付中...");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtils.e("  onUserLeaveHint  相当于按了Home 键 ");
    }

    /**
     * Checks the member password on the server and runs consume only on success; on failure it
     * shows the message. An empty entry is sent as an empty string.
     */
    private void checkPwd(String asPwd) {
        if(null == memberMessage){
            ToastUtil.show("未获取会员信息");
            return;
        }
        if (TextUtils.isEmpty(asPwd)) {
            asPwd = "";
        }
        final  HashMap<String, String> param = new HashMap<>();
        param.put("CompCode",NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount",DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("CardIDorMobile",DESEncryption.encrypt(memberMessage.getCardID()));

        param.put("PassWord", DESEncryption.encrypt(asPwd));
        param.put("do", DESEncryption.encrypt(HttpUrlConstant.MemPasswordVerification));

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), param, new SmartCallback<CodeResult>() {
            @Override
            public void onSuccess(int tag, CodeResult response) {
                consume();
            }

            @Override
            public void onFailure(int tag, String msg) {
                ToastUtil.show(msg);
            }
        }, CodeResult.class);
    }

    private String getSN() {
        // From Android O, Build.getSerial requires the READ_PHONE_STATE permission and throws
        // SecurityException without it; older versions read Build.SERIAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        }

        return Build.SERIAL;
    }

    /**
     * Set to "1" in initView when empty.
     */
    String MoType;

    /**
     * onDestroy clears the LuckPayFactory callback only when this field is non-null.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;

}
