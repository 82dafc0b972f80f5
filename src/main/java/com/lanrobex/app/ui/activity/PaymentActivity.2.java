package com.lanrobex.app.ui.activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.pay.PayTypeUtils;
import com.lanrobex.app.pay.SxfPosService;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.data.bean.Response;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PaymentActivity extends BaseActivity{

    @BindView(R.id.v_payoneunable)
    View vPayoneunable;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;
    @BindView(R.id.tv_staff)
    TextView tv_staff;
    @BindView(R.id.BtnUnion)
    Button BtnUnion;
    @BindView(R.id.STicketPrinting)
    SwitchButton STicketPrinting;
    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;
    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;
    @BindView(R.id.RlPassword)
    RelativeLayout RlPassword;
    @BindView(R.id.tv_hbfq1)
    TextView tvHbfqFirst;
    @BindView(R.id.tv_hbfq2)
    TextView tvHbfqSecond;

    @BindView(R.id.ll_subscribe_money)
    LinearLayout llSubscribeMoney;
    @BindView(R.id.tv_subscribe_money)
    TextView tvSubscribeMoney;

    @BindView(R.id.cl_printticket)
    ConstraintLayout clPrintticket;

    private double advanceChargeAmount; //储值金额

    private Gson mgson = GeneralUtils.getGsonUtil();
    private int consumeType = -1;
    private SysArgumentsBean sysArguments = null;
    private boolean isNeedPassword = false;     //是否需要输入密码
    private boolean isSubscribeOpen = false;
    private boolean hasChargeCountGoods = false;  //当前选中的商品中是否存在储值商品
    private ArrayList<ShowGoodsBean> goodsList = null;

    private String memberPassword = null;//会员密码
    private String tempOrderData = "";
    private String tempOrderId = "";
    private String requestId = "";

    private boolean processOnFocusChange = true;
    private boolean keyboardIsShow = false;
    private View rootView = null;
    private ViewTreeObserver.OnGlobalLayoutListener listener = null;
    private LoginBean loginBean = null;
    private double unionPayAmountTemp = 0.0;
    private PaymentConfigBean paymentConfigBeanTemp = null;

    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;

    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;
    private Drawable swFocus;
    private Drawable swUnFocus;
    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    private String currentFenqi = "";
    private int currentSelectIndex = 0;
    private String bankOrderTrace = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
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
            loginBean.setIsShangMiCashier(0);
            sysArguments = loginBean.getSysArguments();
            if (sysArguments == null) {
                loginBean = null;
                ToastUtil.show("账号已失效,请重新登录");
                finish();
            } else {
                String employee = LoginCacheManager.getInstance().getEmployee();
                tv_staff.setText(employee + "提成");

                isSubscribeOpen = getIntent().getBooleanExtra("isSubscribeOpen", false);
                llSubscribeMoney.setVisibility(View.GONE);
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
                swFocus.setBounds(0, 0, swFocus.getMinimumWidth(), swFocus.getMinimumHeight());
                swUnFocus.setBounds(0, 0, swUnFocus.getMinimumWidth(), swUnFocus.getMinimumHeight());

                clPrintticket.setVisibility(View.GONE);
                STicketPrinting.setChecked(false);
                if (GeneralUtils.isPrintOpen()) {
                    clPrintticket.setVisibility(View.VISIBLE);
                    STicketPrinting.setChecked(true);
                }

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

                if (isNeedPassword && hasChargeCountGoods) {
                    RlPassword.setVisibility(View.VISIBLE);
                }

                rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (rootView != null) {
                    // 软键盘收起时，提交当前输入框的金额
                    listener = () -> {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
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
                                if (text.length() == 0) {
                                    text = "0";
                                }
                                curEdit.setText(text);
                                payTypeValueChanged(0, curEdit);
                            }
                        }
                        keyboardIsShow = isOpen;
                    };
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                }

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

                registerResultReceiver();

                NewNakeApplication.getInstance().setQuitActivity(this, false, false);

                // 只有支付通道才需要响应相关回调
                LogUtils.f("PayTypeUtils.getInstance().isNeedBankPay():" + PayTypeUtils.getInstance().isNeedBankPay());
                LogUtils.f("BuildConfig.APP_TYPE:100");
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
                                        if (value1 instanceof String) {
                                            sn = (String) value1;
                                            if (sn.length() == 0) {
                                                sn = null;
                                            }
                                        }
                                    }
                                    LogUtils.f("PayTypeUtils.getInstance().isNeedPaySign():"+PayTypeUtils.getInstance().isNeedPaySign());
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

                requestId = OrderCodeFactory.getRequestId(0L);
            }
        } else {
            ToastUtil.show("账号已失效,请重新登录");//账号失效
            finish();
        }
    }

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
                if (response.getPlatform().equals("wxpay")) {
                    thirdPayType = "010";
                } else if (response.getPlatform().equals("alipay")) {
                    thirdPayType = flowerStageSelect ? "021" : "020";
                } else if (response.getPlatform().equals("card")) {
                    thirdPayType = "110";
                }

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

}
