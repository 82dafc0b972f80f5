package com.lanrobex.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.pay.PayTypeUtils;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.TvPreferentialAmount)
    TextView TvPreferentialAmount;
    @BindView(R.id.TvStaff)
    TextView TvStaff;

    @BindView(R.id.v_payoneunable)
    View vPayoneunable;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;

    private GunBean currentGunBean;
    private double sysMPrecisionRange;
    private MemCardBean memberInfo = null;
    private ArrayList<ShowGoodsBean> goodsList = null;
    private boolean hasDiscountCoupon = false;
    private String thirdpartyPassword = null;

    private Gson mgson = GeneralUtils.getGsonUtil();
    private int consumeType = -1;//消费方式
    private boolean isNeedPassword = false;//是否需要会员密码
    private double couponAmount = 0.0;//优惠金额
    private double consumeDiscountMoney = 0.0;//消费总金额
    public static ArrayList<ChooseCouponBean> couponList;//优惠券列表
    private double tempSelectCouponAmount = 0.0;//优惠券金额
    private double originalDiscountMoney;//实收总金额
    private int zeroUnit = 0;//抹零处理
    private int singleState = 1;//整单折扣方式
    private String currentFenqi = "";//当前银行卡分期数

    private String memberPassword = null; //会员扣款密码
    private double onLinePayAmount;//扫码支付金额
    private String bankOrderTrace = null;//银行卡支付的订单标识

    private PaymentConfigBean thirdpartyPaymentConfigBean = null;//第三方支付配置
    private OnLinePayUtil payUtil;//第三方全能支付工具类

    private ArrayList<StaffAndClassBean> selectStaffList = null;
    private ArrayList<HXStasffBean> toServiceStaff = null;

    private PaymentConfigBean printsettingPaymentConfigBean = null;//蓝牙打印数据准备

    private double unionPayAmountTemp = 0;
    private PaymentConfigBean paymentConfigBeanTemp = null;

    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

    private boolean flowerStageSelect = false;//是否选择分期
    private boolean isClickedPay = false;//是否点击了支付按钮

    /**
     * 处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.f("  requestCode: " + requestCode + "  resultCode: " + resultCode);
        // Any returning screen clears the pay-click flag, so the pay button can be used again
        // whatever the result was.
        isClickedPay = false;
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
            // The pending print config is used once, then cleared, whether or not the printer
            // connected.
            printsettingPaymentConfigBean = null;
        } else if (requestCode == 203) { // 扫码支付结果返回
            /**处理扫码结果**/
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    final String payCode = data.getStringExtra("scan_result");
                    // Checks the scanned code against the instalment choice before any loading
                    // dialog is shown, so returning early leaves nothing to hide.
                    if (!GeneralUtils.linePaycodePass(flowerStageSelect, payCode)) {
                        return;
                    }
                    showLoading();
                    // A one-element array, so the callback can change it. payCheckNow may be
                    // called more than once, and only the first call resets the instalment state.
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
                    // Type 105 marks the payment as made by a member. The same flag is passed both
                    // into the parameters and to the order call.
                    int byMember = consumeType == 105 ? 1 : 0;
                    String param = getParamBeforePay(thirdpartyPaymentConfigBean, onLinePayAmount, thirdpartyPassword
                            , payCode, false, byMember == 1);
                    payUtil.createTempOrderAndPayNow(getOrderType() + "", param,
                            byMember, frequencys, payCode, onLinePayAmount, memId);
                } else {
                    LogUtils.f("scan result data null");
                }
            } else {
                hideLoading();
            }
        } else if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Both staff lists are cleared before a result is read. A null or empty result
                    // therefore clears the selection and the label.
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
                            // Each chosen staff member is copied into a service-staff record that
                            // carries the commission, the remark and the assign type. Index i of
                            // toServiceStaff matches index i of selectStaffList.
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
            LogUtils.i("YHQLIST" + mgson.toJson(couponList));
            if (data != null) {
                // The precision range and every coupon total are reset before the new selection is
                // applied, so coupons removed from the list no longer count.
                sysMPrecisionRange = 0.0f;
                couponAmount = 0.00; //清除之前的优惠金额数据
                tempSelectCouponAmount = 0.00; //清除之前的优惠金额数据
                hasDiscountCoupon = false; //清除之前的优惠折扣券
                // Category 1 coupons add their quota to the fixed-amount total. Category 2 coupons
                // only set the discount flag.
                for (ChooseCouponBean couponBean : couponList) {
                    if (couponBean.getCategory() == 1)
                        tempSelectCouponAmount = CommonUtils.doubleSum(tempSelectCouponAmount, couponBean.getQuota());
                    if (couponBean.getCategory() == 2)
                        hasDiscountCoupon = true;
                }
                // Type 7 follows the same coupon steps as the goods path below, but writes the
                // per-line discount onto the single gun record instead of matching goods by GID.
                if (consumeType == 7) {
                    CalculateCouponBean calculateCouponBean = (CalculateCouponBean) data.getSerializableExtra("calculateResult");
                    if (calculateCouponBean != null) {
                        if (calculateCouponBean.getOrder() != null)
                            couponAmount = calculateCouponBean.getOrder().getCouponAmount();
                        // The coupon discount is capped at the consumed amount and floored at 0.
                        // Example: 30 of coupons on a 20 bill counts as 20.
                        couponAmount = couponAmount > consumeDiscountMoney ? consumeDiscountMoney : couponAmount;
                        if (couponAmount <= 0)
                            couponAmount = 0.00;
                        List<CalculateCouponBean.ConponsBean> conpons = calculateCouponBean.getConpons();
                        if (conpons != null && conpons.size() > 0) {
                            for (CalculateCouponBean.ConponsBean conponsBean : conpons) {
                                for (ChooseCouponBean chooseCouponBean : couponList) {
                                    // Each server coupon result is written to the first local
                                    // coupon with the same id. Unmatched entries are ignored.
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
                                // Every detail overwrites the same gun record, so only the last
                                // detail's amount remains.
                                for (CalculateCouponBean.DetailsBean detailsBean : details) {
                                    currentGunBean.setCouponAmount(detailsBean.getCouponAmount());
                                }
                            }
                        }
                    } else if (currentGunBean != null) {
                        currentGunBean.setCouponAmount(0.00);
                    }
                    TvPreferentialAmount.setText(CommonUtils.showDouble(couponAmount, true));
                    //设置实收金额
                    calculateMPrecision(CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount, 2));
                    dealYfkAmountData();
                    payTypeValueChanged(1, null);
                    // Returns here so the goods-based calculation below does not run for type 7.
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
                    if (goodsList != null && goodsList.size() > 0) {
                        List<CalculateCouponBean.DetailsBean> details = calculateCouponBean.getDetails();
                        if (details != null && details.size() > 0) {
                            for (CalculateCouponBean.DetailsBean detailsBean : details) {
                                String gid = detailsBean.getGID();
                                for (ShowGoodsBean tempGoodsBean : goodsList) {
                                    // Each detail is matched to the first goods line with the same
                                    // GID. Lines with no matching detail keep their earlier coupon
                                    // amount.
                                    if (gid.equals(tempGoodsBean.getGID())) {
                                        tempGoodsBean.setCouponAmount(detailsBean.getCouponAmount());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no calculation result, the per-line coupon amounts are zeroed so that
                    // stale discounts are not sent.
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
            // Some pay devices need the real result code. For the others the result is always
            // passed on as RESULT_OK.
            if (PayTypeUtils.getInstance().isNeedResultCode()) {
                LuckPayFactory.getInstance().setPayResult(PaymentActivity.this, data, 1, resultCode);
            } else {
                LuckPayFactory.getInstance().setPayResult(PaymentActivity.this, data, 1, RESULT_OK);
            }
        } else if (requestCode == 1000) {
            //设置启动页面
            NewNakeApplication.getInstance().setShowNakeSplashState(2);
        } else if (requestCode == 1027) {
            String orderNo = null;
            // -1：继续提交订单；其他值：按失败或取消处理
            int payResult;
            String errorMsg = null;

            hideLoading();

            LogUtils.d(data.toString());
            /********************打印富友的返回值********************/
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String logStr = "";
                for (String key : bundle.keySet()) {
                    logStr += "Key=" + key + ", content=" + bundle.get(key) + "\n";
                }
                LogUtils.f("联迪富友银行卡返回信息：" + logStr);
            }

            if (resultCode == RESULT_OK) {
                String amount = data.getStringExtra("amount");
                long finalAmount;
                try {
                    // A missing or non-numeric amount falls back to 0, and then no amount line is
                    // logged.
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

                // Some terminals return the order number under the old-order key instead.
                if (oldOrderNo == null) {
                    oldOrderNo = data.getStringExtra("oldOrderNumber");
                }

                // Builds a log summary that holds only the fields the terminal filled in.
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
                // Kept in a field so the order number is still known when the server submit is
                // built.
                bankOrderTrace = orderNo;
                LogUtils.e(tempRetrunStr);
                // -1 means carry on and submit the order. It is set on success here.
                payResult = -1;
            } else {
                payResult = resultCode == RESULT_CANCELED ? 1 : -1;

                if (bundle != null) {
                    errorMsg = (String) bundle.get("reason");
                    // A cancel reason from the terminal is treated as a cancel even when the
                    // result code is not RESULT_CANCELED.
                    if (errorMsg != null && errorMsg.equals("用户取消")) {
                        payResult = 1;
                    }
                }
            }

            LogUtils.d(" errorType: " + payResult);
            // On failure or cancel the printer notice is turned back on and both pay-blocking
            // overlays are hidden, so another payment method can be chosen.
            if (payResult != -1) {
                PrinterFactory.getInstance().chgNotifySatus(true);
                hideLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                }
                vPayoneunable.setVisibility(View.GONE);
                vPayunionunable.setVisibility(View.GONE);
            } else {
                // The order number is read back from the stored trace rather than from this
                // result.
                orderNo = bankOrderTrace;
                String tempDateStr = formatter.format(new Date());
                // The pay state is marked before the submit, stamped with the current time in the
                // yyyyMMddHHmmss pattern.
                NetClient.getInstance().updatePaySate(orderNo, tempDateStr, 1);
                resetFlowerStage(true, false, "", "");
                LogUtils.f(" start call  submitToServer  ");

                // Submits using the config and amount that were saved before the card terminal was
                // started.
                submitToServer(paymentConfigBeanTemp, unionPayAmountTemp, memberPassword, orderNo, "004");
            }
        }
    }

    /**
     * Truncates toward zero, never rounds, according to zeroUnit: 1 drops the second decimal, 2
     * drops all decimals, 3 drops the ones digit. Example: 123.456 gives 123.4, 123 or 120 for
     * units 1, 2 and 3. Any other unit, or isUseSys false, returns the amount unchanged. The long
     * cast assumes the amount fits in a long.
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
        // Always starts from originalDiscountMoney, so repeated edits never stack on an earlier
        // result.
        double result = originalDiscountMoney;
        double singleReductionAmount = 0d;
        // With singleState 1 the field holds a rate where 1 means no discount. Example: 100 at
        // rate 0.9 reduces by 100 * (1 - 0.9) = 10. With singleState 2 the reduction is either
        // typed directly or derived from the typed final amount. Any other state reduces by zero.
        if (singleState == 1) {
            double rate = CommonUtils.getDoubleValue(et_tenDis.getText().toString());
            singleReductionAmount = CommonUtils.doubleMulti(originalDiscountMoney, (1d - rate));
        } else if (singleState == 2) {
            // When the final amount was typed, the reduction is the difference. Example: 100 total
            // with 85 typed gives a reduction of 15.
            if (isTypeDiscountAmount) {
                singleReductionAmount = CommonUtils.doubleMinus(result, CommonUtils.getDoubleValue(reductionAmount.getText().toString()));
            } else {
                singleReductionAmount = CommonUtils.getDoubleValue(singleAmount.getText().toString());
            }
        }
        result = CommonUtils.doubleMinus(result, singleReductionAmount);
        // A reduction larger than the total is clamped to 0 so the amount due never goes negative.
        // This happens before the zero-unit truncation.
        result = result < 0 ? 0 : result;
        result = getZeroResult(isUseSys, result);
        // Only the field the user did not type into is rewritten, so the field being edited is
        // never overwritten under the cursor. When the reduction was typed directly, the amount
        // shown is the truncated result, and the shown reduction does not include what the
        // truncation removed.
        if (isTypeDiscountAmount) {
            singleAmount.setText(String.format("%.2f", singleReductionAmount));
        } else {
            reductionAmount.setText(String.format("%.2f", result));
        }
    }

    private void showRv(RecyclerView rv, RecyclerView.Adapter adapter, Context context, int columns) {
        rv.setLayoutManager(new GridLayoutManager(context, columns));
        rv.setAdapter(adapter);
    }

    /**
     * 校验会员密码
     */
    private void verifyPassword(final PaymentConfigBean config, final String password, final MDialog dialog) {
        // The password is checked against the current member, so there is nothing to check without
        // one.
        if (memberInfo == null) {
            ToastUtil.show("未获取到会员信息");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("MemId", memberInfo.getId());
        map.put("MemberPwd", password);
        map.put("Source", "3");
        // For a daughter card, its own id is also sent with the check.
        if (memberInfo.getIsDaughterCard() == 1) {
            map.put("DaughterID", memberInfo.getDaughterID());
        }
        NetClient.postJsonAsyn("CheckMemberPwd", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> bean) {
                hideLoading();
                // The password is kept only after the server accepts it, so that later steps can
                // reuse it.
                memberPassword = password;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // The pay step is called again with no password prompt and with the checked
                // password.
                doPay(config, false, password);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the dialog stays open so the password can be entered again.
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

}
