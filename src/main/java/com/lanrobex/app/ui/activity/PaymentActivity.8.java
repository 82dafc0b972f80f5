package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.pay.PayTypeUtils;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.RlPassword)
    RelativeLayout RlPassword;
    @BindView(R.id.EtPayPassword)
    EditText EtPayPassword;
    @BindView(R.id.STicketPrinting)
    SwitchButton STicketPrinting;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;
    @BindView(R.id.v_payoneunable)
    View vPayoneunable;
    // 会员卡信息  如果 memberInfo不为空，则代表为会员消费，里面的数据都应该从中取，新会员卡，
    // 储值储次 可以没有 memberInfo = null
    private MemCardBean memberInfo = null;
    // memulist   memu发送Intent 过来的数据：
    private int consumeType = -1;
    private boolean isDaughterConsume;
    private boolean dinnerConsumeNow;
    // 系统参数
    private SysArgumentsBean sysArguments = null;
    private double pointCashPrecent = 0.0;
    private boolean hasChargeCountGoods = false;
    private double needPayAmount = 0.0;
    private double sysMPrecisionRange;//当前系统抹零值
    private String memberPassword = null;
    private double advanceChargeAmountNeed;
    private double advanceRebackAmount;
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();
    //原先 加扣款输入的money  在扫码界面需要用到
    private double scanPayAmount = 0.0;

    // 是否 是 银行卡  支付
    private boolean bankUnionPaySelect = false;
    //原先 加扣款输入的money  在 银联  界面需要用到
    private double unionPayAmount = 0.0;
    private double onLinePayAmount;
    // 优惠券付款需要的金额
    private double couponAmount = 0.0;
    // 扫码支付前输入的密码
    private String thirdpartyPassword = null;
    private String thirdpartyOrderID = null;
    // 扫码支付的支付方式
    private PaymentConfigBean thirdpartyPaymentConfigBean = null;
    // 提成服务人员
    private ArrayList<HXStasffBean> toServiceStaff = null;
    private LoginBean loginBean = null;
    // 跳转打印设置前暂存的支付方式
    private PaymentConfigBean printsettingPaymentConfigBean = null;
    //原先 加扣款输入的money  在 银联  界面需要用到
    private double unionPayAmountTemp = 0.0;
    // 支持银行卡  通知
    private PaymentConfigBean paymentConfigBeanTemp = null;

    // 扫码录入金额，自动开始扫码功能
    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;

    // 从pay 界面 跳转至 pay success界面的时候，关闭当前 pay界面
    private boolean isClickedPay = false;
    private PaymentConfigBean yfkPaymentConfig;
    private double yfkPayAmount;
    // 原来消费金额
    private double consumeDiscountMoney = 0.0;

    private String yfkPassWord = "";


    /**
     * Validates the payment and routes it to a password prompt, the print-settings screen, the
     * advance-payment refund step or payNow. A null paymentConfigBean means a combined payment
     * built from selectedPayment, which is only accepted when needPayAmount is exactly zero.
     */
    private void doPay(PaymentConfigBean paymentConfigBean, boolean isNeedJudgeMPassword, String yfkPassWord) {
        LogUtils.f(" ------------------> test times  ");
        LogUtils.f(" checkPassword: " + isNeedJudgeMPassword);
        try {
            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            SysArgumentsBean sysArguments = loginInfo.getSysArguments();
            LogUtils.f("消费提成开关：getIsConsumeMandatoryStaff：" + sysArguments.getIsConsumeMandatoryStaff());
            LogUtils.f("充值提成开关：getIsTopUpMandatoryStaff：" + sysArguments.getIsTopUpMandatoryStaff());
            LogUtils.f("充次提成开关：getIsRechargeCountMandatoryStaff：" + sysArguments.getIsRechargeCountMandatoryStaff());
            LogUtils.f("售卡提成开关：getIsSellingCardMandatoryStaft:" + sysArguments.getIsSellingCardMandatoryStaft());

            // Commission staff is mandatory for ordinary consumption only when consumeType is not
            // 104, 105, 2 or 3. Top-up (2) and recharge-count (3) are checked against their own
            // switches in the else branch. For 104 and 105 no staff check applies at all.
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

        // Clears the pending bank-card payment so a stale one from an earlier attempt cannot be
        // resumed by a later callback.
        paymentConfigBeanTemp = null;
        double consumePayAmount = 0.0D;
        if (paymentConfigBean != null) { //进行支付
            // 待付金额 = 原来消费金额 - (系统抹零值 + 优惠券金额 + advanceChargeAmountNeed)
            consumePayAmount = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(sysMPrecisionRange, CommonUtils.doubleSum(couponAmount, advanceChargeAmountNeed)), 2);
            String payCode = paymentConfigBean.getCode();
            LogUtils.f("  payCode: " + payCode);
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
                // When union pay is unsupported, bankUnionPaySelect keeps whatever value it had
                // before.
                if (GeneralUtils.supportUnionPay()) {
                    bankUnionPaySelect = true;
                    unionPayAmount = consumePayAmount;
                }
            } else {
                bankUnionPaySelect = false;
                LogUtils.e(" 未处理的支付类型 !" + payCode);
            }
        } else {//没有单一支付方式，待收款金额必须为0
            // The amount is compared in whole cents to avoid floating-point noise. For example,
            // 0.004 rounds to 0 and is accepted, while 0.005 rounds to 1 and is rejected.
            long consumePayAmountL = Math.round(((double) (needPayAmount)) * 100);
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
            Intent mIntentSetting = new Intent();
            mIntentSetting.setClass(this, PrintingSettingsActivity.class);
            startActivityForResult(mIntentSetting, 300);
            // This is stored after startActivityForResult, but the result is delivered
            // asynchronously, so the value is set by the time it is read.
            printsettingPaymentConfigBean = paymentConfigBean;
        } else {
            if (isNeedJudgeMPassword) {
                // Clears any earlier verified password so an old one is never reused for this
                // payment.
                memberPassword = null;
                boolean isChargeCount = false;
                if (paymentConfigBean != null) {
                    // When the cart holds recharge-count goods, a password check applies to every
                    // single payment method. Otherwise it applies only to balance, advance,
                    // coupon, package and points codes.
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
                    // A sub-card consumption asks for a password when the card has it switched on.
                    // A non-sub-card asks when a password exists. Because && binds tighter than
                    // ||, this reads as (A) || (B && C).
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
                    etInfo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etInfo.setTransformationMethod(new PasswordTransformationMethod());
                    // 密码最长20位
                    etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    RoundTextView cancel = window.findViewById(R.id.cancel);
                    RoundTextView ok = window.findViewById(R.id.ok);
                    ok.setOnClickListener(v -> {
                        String password = etInfo.getText().toString().trim();
                        // The input is trimmed first, so a password made only of spaces is treated
                        // as empty and rejected.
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
                    String password = EtPayPassword.getText().toString().trim();
                    if (password.length() == 0) {
                        ToastUtil.show(EtPayPassword.getHint().toString());
                    } else {
                        verifyPassword(null, password, null);
                    }
                } else {
                    // When an advance-payment refund is pending, the payment is parked in fields
                    // and yfkRebackNow runs first, so the refund happens before charging.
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
     * Card and scan payments hand off to external flows and return early. Only the fall-through
     * path submits directly to the server with payAmount.
     */
    private void payNow(double payAmount, PaymentConfigBean paymentConfigBean, String yfkPassWord) {
        LogUtils.f("  n  bankUnionPaySelect:  " + bankUnionPaySelect);
        LogUtils.f("  n  unionPayAmount:  " + unionPayAmount);
        if (bankUnionPaySelect) {
            // The card amount is checked in cents, so a zero or negative amount skips card payment
            // and falls through.
            long payAmountLong = Math.round(unionPayAmount * 100);
            if (payAmountLong > 0) {
                LogUtils.f("  n  payAmountLong:  " + payAmountLong);
                showLoading();
                boolean isNeedBankPay = PayTypeUtils.getInstance().isNeedBankPay();
                LogUtils.f("PayTypeUtils.getInstance().isNeedBankPay():" + isNeedBankPay);
                if (isNeedBankPay) {
                    LogUtils.f("PayTypeUtils.getInstance().isNeedPayCallBack():" + PayTypeUtils.getInstance().isNeedPayCallBack());
                    if (PayTypeUtils.getInstance().isNeedPayCallBack()) {// reciever callback
                        // These values are saved before any early return so that the sign-in or
                        // sign callback (1102) can resume the same bank payment.
                        unionPayAmountTemp = unionPayAmount;
                        paymentConfigBeanTemp = paymentConfigBean;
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
                        if (isNeedPaySign) {
                            showLoading();
                            LuckPayFactory.getInstance().doAction(4, null, 1102, null, null, null, null);
                            return;
                        }

                        long lastPrintTime = PrinterFactory.getInstance().getInertTime();
                        long pvvTime = PrinterFactory.getInstance().getPrintDataTime();
                        boolean flag = PrinterFactory.getInstance().getNotifyStatus();
                        long nowTime = System.currentTimeMillis();
                        // A print notified within the last 7 s, or print data sent within the last
                        // 6 s, blocks the card payment. This avoids starting the card terminal
                        // while the printer is busy.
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
                        // Resets the notify flag so the next print's callback state is tracked
                        // fresh.
                        PrinterFactory.getInstance().chgNotifySatus(false);
                        createBankPreOrder(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, billNumb, null);
                        return;
                    } else {
                        LogUtils.d(" not process  ....");
                    }
                }
                // This point is reached when bank pay is not needed, or when it is needed but no
                // callback is used. loginBean must be non-null here.
                int isShangMiCashier = loginBean.getIsShangMiCashier();
                LogUtils.f("loginBean.getIsShangMiCashier():" + loginBean.getIsShangMiCashier());
                LogUtils.f("loginBean.getPayChannelType():" + loginBean.getPayChannelType());
                if (isShangMiCashier == 0) {//一代POS机
                    // First-generation POS only stores the pending payment and starts nothing from
                    // here.
                    unionPayAmountTemp = unionPayAmount;
                    paymentConfigBeanTemp = paymentConfigBean;
                    return;
                } else if (isShangMiCashier == 1) { //二代POS机
                    vPayoneunable.setVisibility(View.VISIBLE);
                    vPayunionunable.setVisibility(View.VISIBLE);
                    LogUtils.v(" 银行卡 支付  ");
                    LogUtils.i(" unionPayAmount: " + unionPayAmount);
                    // Converts to cents with truncation (longValue), unlike the Math.round used
                    // above. For example, 12.34 × 100 may yield 1233 if the double product is
                    // 1233.999….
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

        // Scan or instalment payments leave through the camera scanner when there is a positive
        // amount left. A zero amount falls through to direct submission.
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
        // Pay state is stored only after camera permission is granted. If permission is denied,
        // nothing changes and no scan starts.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描付款码快速收款", granted -> {
            if (granted) {// get permission
                onLinePayAmount = payAmount;
                thirdpartyPassword = yfkPassWord;
                thirdpartyOrderID = ticketNumber;
                thirdpartyPaymentConfigBean = payment;
                // Marks that this screen should close once the flow reaches the pay-success
                // screen.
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
        // Maps consumeType to the server order type. Any unlisted consumeType gives 0.
        int orderType = 0;
        switch (consumeType) {
            case 0:
                orderType = 1;
                break;
            case 1:
                orderType = 2;
                // Restaurant-ordinary shops send 22 instead of 2. This requires getSoftModuleJson
                // to be non-null.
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
                    // For a banquet that is not being consumed now, the caller's dinnerConsumeType
                    // is used, with 22 as the default.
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
        // With flag set, only local scan-pay state is cleared and no request is made.
        if (flag) {
            onLinePayAmount = 0;
            thirdpartyOrderID = null;
            thirdpartyPassword = null;
            thirdpartyPaymentConfigBean = null;
            return;
        }
        // An empty or null ticketNumber does nothing.
        if (!TextUtils.isEmpty(ticketNumber)) {
            Map params = new HashMap<>();
            params.put("OutTradeNo", ticketNumber);
            // Local state is cleared before the request, so it is reset even if the delete fails.
            deleteTempOrder(true, null);
            NetClient.postJsonAsyn("DeleteOrderTemp", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                    LogUtils.v(" 删除临时订单成功了  ");
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    hideLoading();
                    // A failed delete is uploaded to the server log and shown to the user. Local
                    // state stays cleared.
                    NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "DeleteOrderTemp", null, params, null, statusCode, error);
                    ToastUtil.show(error);
                }
            });
        }
    }
}
