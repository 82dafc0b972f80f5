package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.OrderSupplement;
import com.lanrobex.app.data.bean.SubscribeMoneyRebackBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.pay.BankPayReqContent;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.YFKConsumerebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.encrypt.MD5Utility;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.GZIPUtil;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.bgf_dialog)
    BgFrameLayout bgfDialog;
    @BindView(R.id.bgf_wait)
    BgFrameLayout bgfWait;
    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_dialogcancle)
    TextView tvDialogcancle;
    @BindView(R.id.tv_dialogsure)
    TextView tvDialogsure;

    private int consumeType = -1;
    private OnLinePayUtil payUtil;

    private MemCardBean memberInfo = null;
    private boolean isNeedPassword = false;
    private String billCode = "";

    private double advanceRebackAmount;

    /**
     * 花呗分期等待支付
     *
     * @param view                是否显示等待界面
     * @param isCancle            是否显示取消按钮
     * @param out_trade_no        订单id
     * @param paymentCode         支付类型
     */
    private void resetFlowerStage(boolean view, boolean isCancle, String out_trade_no,String paymentCode) {
        // Listeners are rebound on every show so that the lambdas capture the current trade number
        // and payment code.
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
                // With no trade number there is nothing to cancel on the server, so the panel
                // simply closes.
                if (!TextUtils.isEmpty(out_trade_no)) {
                    //取消支付
                    Map<String, String> cancelData = new HashMap<>();
                    cancelData.put("OutTradeNo", out_trade_no);
                    // An empty or null payment code is still sent as an empty PayType field.
                    if (TextUtils.isEmpty(paymentCode)){
                        cancelData.put("PayType", "");
                    } else {
                        cancelData.put("PayType",paymentCode);
                    }
                    showLoading();
                    NetClient.postJsonAsyn("CancelPay", cancelData, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int errorCode, BaseResult<String, String, String> baseResult) {
                            // The local pay helper is cancelled and the panel closed only after
                            // the server confirms the cancel.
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
            // Clearing the listeners stops stale trade numbers from being cancelled by a later tap
            // while the panel is hidden.
            tvCancle.setOnClickListener(null);
            tvDialogcancle.setOnClickListener(null);
            tvDialogsure.setOnClickListener(null);
            flFlowerstage.setVisibility(View.GONE);
            bgfWait.setVisibility(View.GONE);
            bgfDialog.setVisibility(View.GONE);
        }
    }

    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    private String currentFenqi = "";   //当前选择的分期期数
    private int recordIndex = -1;
    private int currentSelectIndex = 0;

    private void getHBFQMonthsDialog(TextView payamountTv, PaymentConfigBean printSettingPaymentConfigBean) {
        hintKeyBoard();
        // With an empty month list no dialog is shown and no payment starts.
        if (hbfqMonthList.size() > 0) {
            String[] hbfqMonthstrings = hbfqMonthList.toArray(new String[hbfqMonthList.size()]);

            new AlertDialog.Builder(this)
                    .setTitle("请选择花呗分期期数")//dialog的标题
                    .setPositiveButton("确认", (dialog, which) -> {
                        // recordIndex of -1 means no new choice was made, so the previous
                        // selection is kept.
                        if (recordIndex != -1) {
                            // Only the number of the choice is stored, with the month suffix
                            // removed.
                            currentFenqi = hbfqMonthList.get(recordIndex).replace("个月", "");
                            currentSelectIndex = recordIndex;
                        }
                        // A null text view means the dialog was opened from the pay flow, so
                        // confirming starts payment; otherwise it only updates the shown choice.
                        if (payamountTv == null) {
                            LogUtils.f(" -----> trace call doPay  ");
                            doPay(printSettingPaymentConfigBean, isNeedPassword,null);
                        } else {
                            if (recordIndex != -1) {
                                payamountTv.setText(hbfqMonthList.get(recordIndex));
                            }
                        }

                        // Reset so the next opening does not reuse a stale choice.
                        recordIndex = -1;
                    })
                    .setNegativeButton("取消", (dialog, which) -> recordIndex = currentSelectIndex)
                    .setSingleChoiceItems(hbfqMonthstrings, currentSelectIndex, (dialog, which) -> recordIndex = which)
                    .show();
        }
    }

    private Gson mgson = GeneralUtils.getGsonUtil();

    /**
     * 优惠
     */
    private double sysMPrecisionRange, activityAmount, zeroAmount, singleAmount, cappingAmount;

    /**
     * 优惠总额
     */
    private double getTotalYH() {
        // Total of all discounts rounded to 2 places; activityAmount is included here but left out
        // of getOtherDiscountAmount.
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
    private void payTypeVoice(PrintBean printBean) {
        LogUtils.f(" printBean: " + mgson.toJson(printBean));
        if (printBean == null) {
            return;
        }
        // Payments come from the print bean first and fall back to the order's payments only when
        // the bean has none.
        List<PaymentsBean> paymentList = printBean.getPayments();
        if (paymentList == null && printBean.getOrder() != null) {
            paymentList = printBean.getOrder().getPayments();
        }
        LogUtils.f(" paymentList: " + mgson.toJson(paymentList));
        // Nothing is spoken without payments or local print settings.
        if (paymentList == null || paymentList.size() <= 0) {
            return;
        }

        double dueAmount = printBean.getTotalMoney();//应收金额
        double mountDue = 0;//实收金额
        // The amount received is the sum of all payment lines, so with split payments it can
        // differ from the amount due.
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
        // The speech type must match one of these texts exactly; any other value, or an empty one,
        // means no voice is played.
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


    public static BankPayReqContent createBankPayReqContent(int orderType, int payType, double total, String prosJson, String SN, String orgNo) {
        BankPayReqContent content = new BankPayReqContent();
        try {
            LoginBean info = NewNakeApplication.getInstance().getLoginInfo();
            BigDecimal fen = new BigDecimal("100");
            // Round to whole cents half-up before scaling, so 12.345 becomes 12.35 and then 1235;
            // the fee is sent as a whole number of cents in a string.
            BigDecimal yuan = BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal fenPrice = yuan.multiply(fen);
            long out_totalFee = fenPrice.longValue();
            content.setTotal_fee(String.valueOf(out_totalFee));
            // The order code is built from the cent amount and is reused as the trade number
            // inside the compressed payload and as the terminal trace, so all three always match.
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
            // The supplement is sent as JSON compressed by GZIPUtil, not as plain JSON.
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
            // The access token is derived in two rounds: MD5 of the key, upper-cased, with the
            // terminal time appended, then MD5 again and upper-cased.
            String therToken = MD5Utility.enc32(keySign);
            String enc16Token = therToken.toUpperCase() + curTime;
            String enc32Token = MD5Utility.enc32(enc16Token).toUpperCase();
            // The field order and names of this string make up the signed text, so changing either
            // changes the signature. Pay type is read from whatever the content already holds,
            // since it is not set in this method.
            String key_sign = String.format("pay_type=%s&channel_type=%s&merchant_no=%s&terminal_id=%s&terminal_trace=%s&terminal_time=%s&total_fee=%s&access_token=%s",
                    content.getPay_type(), content.getChannel_type(), content.getMerchant_no(), content.getTerminal_id(),
                    out_trade_no, curTime, content.getTotal_fee(), enc32Token);
            String temp_sign = MD5Utility.enc32(key_sign);
            // The final signature is lower-case, unlike the upper-case access token.
            content.setKey_sign(temp_sign.toLowerCase());
            content.setOrgNo(orgNo);
        } catch (Exception e) {
            LogUtils.f("银行卡请求参数失败：" + e.getMessage());
        }
        return content;
    }


    /**
     * 预付款消费退款
     */
    private List<SubscribeMoneyRebackBean> subscribeRefundList;
    /**
     * 存储退款预存金额json
     */
    private String subscribeMoneyRebackJson;

    private YFKConsumerebackDialog yfkConsumerebackDialog;
    private boolean isSubscribeOpen;

    /**
     * 预付款 消费类型 退款
     */
    private void yfkRebackNow () {

        // Earlier refund results are cleared before the dialog is reopened.
        subscribeMoneyRebackJson = "";
        subscribeRefundList = null;

        // The dialog is created once, so the subscribe flag and the consume type mode it receives
        // are fixed by the first call.
        if (yfkConsumerebackDialog == null){
            yfkConsumerebackDialog = new YFKConsumerebackDialog(this,isSubscribeOpen,consumeType == 105 ? 1 : 0);
        }
        yfkConsumerebackDialog.show();
        // The member flag tells the dialog whether a member card is present for this refund.
        yfkConsumerebackDialog.dealDataAndShowDialog(billCode,advanceRebackAmount,memberInfo != null);

    }
}
