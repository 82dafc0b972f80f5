package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.HttpPayRes;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.intf.QueryPayCallback;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.pay.BankPayReqContent;
import com.lanrobex.app.pay.PayTypeUtils;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.YFKConsumerebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.STicketPrinting)
    SwitchButton STicketPrinting;
    private Gson mgson = GeneralUtils.getGsonUtil();
    private MemCardBean memberInfo = null;
    private int consumeType = -1;
    private SysArgumentsBean sysArguments = null;
    private double pointCashPrecent = 0;
    private double givenAccountCanuseAmount = 0;
    /**
     * 交易请求用序列号
     */
    private String requestId = "";
    private Handler delayQuery = new Handler();
    private QueryPayCallback queryPay;
    private double change = 0;
    private double couponAmount = 0;
    private String thirdPayType = "";
    private boolean isClickedPay = false;
    private double consumeDiscountMoney = 0d;
    private boolean hasGivenAccount = false;
    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;
    private double sysMPrecisionRange = 0d;

    private void createBankPreOrder(final PaymentConfigBean paymentConfigBean, final double payAmount, final String payContent,
                                    final String tradeNo, final String thirdpartyPayType) {
        // Both overlays are shown while the pre-order request is in flight and hidden on every
        // exit path of the callback.
        vPayoneunable.setVisibility(View.VISIBLE);
        vPayunionunable.setVisibility(View.VISIBLE);
        int merchantId = getOrderType();
        String orderData = getParamBeforePay(paymentConfigBean, payAmount, payContent, "", false, consumeType == 105);
        // A null order payload is sent as an empty string so the bank request content is still
        // built.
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
                    // The pre-order succeeds only when return_code is "01" and result_code is "01"
                    // or "03" with a non-null out_trade_no. Every other combination falls through
                    // as an error.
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
                    // The server message is shown when present, otherwise a generic failure text.
                    ToastUtil.show(errorMsg == null ? "支付失败，请稍后重试" : errorMsg);

                } else {
                    // The terminal payment starts only when the pay type needs a callback. Printer
                    // notification is turned off before handing control to the payment SDK, and
                    // the result comes back with request code 1102.
                    if (PayTypeUtils.getInstance().isNeedPayCallBack()) {
                        PrinterFactory.getInstance().chgNotifySatus(false);
                        LogUtils.f("  start call landi pay ");
                        // The terminal trace is saved so that the later payment result can be
                        // matched to this pre-order.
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
                // A poll that runs past 30 tries is forced to count as a failure, so a payment
                // that stays pending stops polling after about 30 rounds of at least 2 seconds
                // each (roughly a minute) instead of looping forever.
                if (tryCount > 30) {
                    querySuccess = -1;
                }
                // Result code "03" means the payment is still pending. The query is re-armed with
                // tryCount + 1 rather than treated as an answer.
                if (querySuccess == 0) {
                    doThirdpartyPayQuery(paymentConfigBean, payAmount,
                            payContent,
                            tradeNo,
                            thirdpartyPayType, tryCount + 1);
                } else if (querySuccess == 1) {
                    LogUtils.w(" 查询成功了 ");
                    // On a final answer, success or failure, the pending delayed query is removed
                    // and queryPay cleared so no further poll fires after the order is settled.
                    if (null != delayQuery) {
                        delayQuery.removeCallbacks(query);
                    }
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

    private void doThirdpartyPayQuery(final PaymentConfigBean paymentConfigBean, final double payAmount, final String payContent,
                                      final String tradeNo, final String thirdpartyPayType, final int tryCount) {
        LogUtils.w("   开始延时 。。。。 ");
        // Polling only happens if both the handler and the query runnable exist. Otherwise the
        // blocking overlays are hidden so the screen does not stay locked.
        if (null != delayQuery && null != query) {
            // Each round waits 2000 ms before the next status query runs.
            delayQuery.postDelayed(query, 2000);
            // The callback is created only once while queryPay is null. Later rounds reuse the
            // existing instance, and the values it uses are the ones captured when it was created.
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

    private void submitToServer(PaymentConfigBean paymentConfigBean, double payAmount, String payContent,
                                final String tradeNo, String thirdpartyPayType) {
        this.thirdPayType = thirdpartyPayType;
        isClickedPay = true;
        //正式请求交易
        //请求地址
        String serverUrl = "";
        // consumeType selects the endpoint. 104 uses the restaurant endpoint only while
        // dinnerConsumeNow is set, and 105 uses a full address on the Java server. Unknown types
        // leave the URL empty.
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
        // The request is written to the log file only for top-up, oil, online, installment or
        // bank-card payments.
        if (consumeType == 2 || consumeType == 7 ||
                onlinePaySelect || flowerStageSelect || bankUnionPaySelect) {
            //记录日志
            LogUtils.f("serverUrl: " + serverUrl);
            LogUtils.f("req param:" + jsonStr);
        }
        // The loading dialog is skipped while the installment panel is visible.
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
                // Codes from 9001 to 9099 are logged as network errors and keep the same
                // requestId. Any other failure gets a fresh requestId, so the next submit is sent
                // as a new request rather than a repeat of the failed one.
                if (code < 9100 && code > 9000) {
                    LogUtils.f("  net work error " + code);
                } else {
                    // 消费增加重发单号
                    requestId = OrderCodeFactory.getRequestId(0L);
                }
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), finalServerUrl, jsonStr, null, null, code, msg);
                // For consumeType 105, error 300907 marks the refund-back dialog as failed and
                // restarts the refund-back flow. This only happens if that dialog exists.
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

    private void paySuccessOut(PrintBean orderData) {
        LogUtils.f("paySuccessOut");
        vPayoneunable.setVisibility(View.GONE);
        vPayunionunable.setVisibility(View.GONE);
        resetFlowerStage(false, false, "", "");
        if (orderData != null) {
            // The voice announcement is played only for consume types 7, 0 and 1, and only when
            // order data was returned.
            if (consumeType == 7 || consumeType == 0 || consumeType == 1) {
                payTypeVoice(orderData);
            }
            // The ticket prints only when the ticket-printing switch is on at the moment of
            // success.
            boolean isOpenTickPrint = STicketPrinting.isChecked();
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
        // Member data is passed on only for top-up (2) and count recharge (3).
        if (consumeType == 3 || consumeType == 2) {
            intent.putExtra("member", memberInfo);
        }
        // The amount shown on the success screen is the discounted total minus coupons and the
        // precision adjustment, rounded to 2 decimals. For example, 100 - (10 + 0.5) = 89.50.
        double amount = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange), 2);
        intent.putExtra("payAmount", amount);
        if (null != orderData) {
            intent.putExtra("order_data", orderData);
        }
        intent.setClass(PaymentActivity.this, SuccessfulRegisterActivity.class);
        startActivityForResult(intent, 200);
    }

    private void payFailBack() {
        vPayoneunable.setVisibility(View.GONE);
        vPayunionunable.setVisibility(View.GONE);
        resetFlowerStage(false, false, "", "");
    }

    private boolean bankUnionPaySelect = false;
    private String bankOrderTrace = null;

    private void getPaymentDetail(PaymentConfigBean paymentConfigBean, List<PaymentsBean> payments,
                                  double moneyInput, boolean hasChange, String orderId, boolean iswaibuwangluo) {
        LogUtils.i("getPaymentDetail");
        // Negative inputs are clamped to 0, so they never produce a payment entry.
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
                // The change given back is subtracted from the cash tendered. For example, 100
                // tendered with 20 change is recorded as 80. If the result rounds to 0 cents or
                // less, no cash entry is added at all.
                moneyInput = moneyInput - change;
                if (Math.round(moneyInput * 100) <= 0) {
                    return;
                }
            }
        } else if (paycode.equals("002")) {
            //会员
            if (hasGivenAccount && givenAccountCanuseAmount > 0) {
                // When the given account is to be used first, it is drawn before the main balance.
                // For example, a given balance of 30 and input of 50 gives an "011" entry of 30
                // and a "002" entry of 20. A given balance of 80 with input 50 gives an "011"
                // entry of 50 and no "002" entry, because needAddData becomes false.
                if (null != sysArguments && sysArguments.getFirstUseAccount() == 1) {
                    needgiveAccountAmount = givenAccountCanuseAmount;
                    if (needgiveAccountAmount >= moneyInput) {
                        needgiveAccountAmount = moneyInput;
                        needAddData = false;
                    }
                    needgiveAccount = true;
                    moneyInput = CommonUtils.doubleMinus(moneyInput, needgiveAccountAmount, 2);
                } else {
                    // The given-account balance is zeroed only while getVipCanuseBalanceMax runs,
                    // so the maximum is computed without it. It is then restored from the saved
                    // copy. Keep the save, zero and restore together.
                    double tempgivenCanuseAmount = givenAccountCanuseAmount;
                    givenAccountCanuseAmount = 0;
                    //可用最大金额
                    double amountcanuser = getVipCanuseBalanceMax();
                    givenAccountCanuseAmount = tempgivenCanuseAmount;
                    // When the entered amount exceeds what the main balance allows, the excess
                    // goes to the given account. For example, input 50 with a max of 40 gives a
                    // "002" entry of 40 and an "011" entry of 10.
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
                // Points needed are the amount divided by the cash value of one point, truncated
                // to 2 decimals. For example, 10.00 / 0.03 = 333.333… is sent as "333.33". Nothing
                // is filled in when the rate is 0 or below, which avoids dividing by zero.
                BigDecimal bigDecimal = BigDecimal.valueOf(moneyInput / pointCashPrecent);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                payContent = String.format("%.2f", bigDecimal.doubleValue());
            }
        } else if (paycode.equals("005") || paycode.equals("021") || paycode.equals("004")) {
            if (!TextUtils.isEmpty(orderId)) {
                payContent = orderId;
            }
        }
        // A normal payment entry is added only when the given account has not already covered the
        // full amount and something remains to pay.
        if (needAddData && moneyInput > 0) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode(paycode);
            // For "005" on the external-network path, the recorded code is replaced by the
            // third-party pay type saved in submitToServer, or by "010" when none was set.
            if (paycode.equals("005") && iswaibuwangluo) {
                if (TextUtils.isEmpty(this.thirdPayType)) {
                    paymentsBean.setPaymentCode("010");
                } else {
                    paymentsBean.setPaymentCode(thirdPayType);
                }
            }
            paymentsBean.setPayAmount(Double.valueOf(String.format("%.2f", moneyInput)));
            paymentsBean.setPayContent(payContent);
            payments.add(paymentsBean);
        }
        if (needgiveAccount) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode("011");
            paymentsBean.setPayAmount(Double.valueOf(String.format("%.2f", needgiveAccountAmount)));
            paymentsBean.setPayContent(payContent);
            payments.add(paymentsBean);
        }
        // A "Deposit" entry is added only when the advance-payment feature is on and a deposit
        // amount is needed. Its content is the refund-back amount only for consumeType 105, and
        // "0" otherwise.
        if (Constant.hasAdvancepaymentSoft && advanceChargeAmountNeed > 0) {
            PaymentsBean paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode("Deposit");
            paymentsBean.setPayAmount(advanceChargeAmountNeed);
            if (consumeType == 105) {
                // The small 0.00001 is added before formatting so that values stored just below a
                // half cent, such as 2.675, round up to 2.68 instead of down.
                paymentsBean.setPayContent(String.format("%.2f", advanceRebackAmount + 0.00001));
            } else {
                paymentsBean.setPayContent("0");
            }

            payments.add(paymentsBean);
        }
    }

    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;
    private boolean dinnerConsumeNow;
    private double advanceRebackAmount;
    private double advanceChargeAmountNeed;

    private boolean isSubscribeOpen;

    private YFKConsumerebackDialog yfkConsumerebackDialog;
    @BindView(R.id.v_payoneunable)
    View vPayoneunable;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;
}
