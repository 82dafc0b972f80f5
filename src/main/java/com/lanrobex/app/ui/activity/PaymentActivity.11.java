package com.lanrobex.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.data.bean.Config;
import com.selsalor.modulebase.data.bean.Request;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.sunmi.payment.PaymentService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.ll_SecondPay)
    LinearLayout llSecondPay;
    @BindView(R.id.ll_FirstPay)
    LinearLayout llFirstPay;
    @BindView(R.id.TvFirstPay)
    TextView TvFirstPay;
    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;
    @BindView(R.id.TvSecondPay)
    TextView TvSecondPay;
    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;
    @BindView(R.id.TvRemarks)
    EditText TvRemarks;
    @BindView(R.id.v_payoneunable)
    View vPayoneunable;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;

    private boolean dinnerConsumeNow;
    private boolean isSubscribeOpen;
    private String roomChargeRuleID;
    private int roomChargeRuleVersion;
    private double sysMPrecisionRange;
    private MemCardBean memberInfo = null;
    private boolean stateUnion = false;
    private int consumeType = -1;
    private double activityAmount = 0.0;
    private ArrayList<ShowGoodsBean> goodsList = null;
    private String billCode = "";
    private double consumeTotalMoney = 0.0;
    private double consumeTotalDiscountMoney = 0.0;
    private double minConsumeAmount = 0.0;
    private double maxConsumeAmount = 0.0;
    private double getConsumePoint = 0.0;
    private double zeroAmount = 0.0;
    private double singleAmount = 0.0;
    private double cappingAmount = 0.0;
    private String tempOrderData = "";
    private String tempOrderId = "";
    private double couponAmount = 0.0;
    private LoginBean loginBean = null;
    private PaymentConfigBean paymentConfigBeanTemp = null;
    private double consumeDiscountMoney = 0.0;
    private String reservationOrderID = null;

    /**
     * Builds the pending order for the current consumeType. For any type not handled here it
     * returns null, and the common fields are then skipped. isFullPay only affects how the zero
     * amount is computed.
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
                // For catering, the restaurantordinary module switches between order type 2 and 22
                // based on the cached JAVA_COMMON_HIDE_KEY flag. Without that module the type is
                // always 2.
                if (loginBean.getSoftModuleJson().contains("restaurant.consume.shop.restaurantordinary")) {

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
                    // Room orders carry no create time, and the rule id and version are attached
                    // only when a rule id is known.
                    bean.setCreateTime(null);
                    if (roomChargeRuleID != null) {
                        bean.RoomRuleId = roomChargeRuleID;//客房消费规则
                        bean.RuleVersion = roomChargeRuleVersion;
                    }
                    boolean is = false;
                    if (minConsumeAmount > 0) {
                        if (consumeTotalDiscountMoney < minConsumeAmount) {
                            // The shortfall to the room minimum is rounded half-up to two
                            // decimals. Example: minimum 100.00 with a discounted total of 87.456
                            // gives 12.54.
                            bean.MinimumAmount = BigDecimal.valueOf(minConsumeAmount - consumeTotalDiscountMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            is = true;
                        }
                    }
                    // A minimum-consumption shortfall and a capping amount are never set on the
                    // same order. Capping is only checked when no shortfall was recorded.
                    if (!is && maxConsumeAmount > 0) {
                        if (consumeTotalDiscountMoney > maxConsumeAmount) {
                            bean.CappingAmount = cappingAmount;
                        }
                    }
                } else {
                    if (dinnerConsumeNow) {
                        bean.setOrderType(22);
                    } else {
                        // If the caller passed no dinnerConsumeType extra, the order type falls
                        // back to 22, the same type used when dinnerConsumeNow is set.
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
                // For goods sales, the total count is the sum of current quantities. A null or
                // empty list gives 0.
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
            if (cappingAmount > 0) {
                bean.setDiscountMoney(consumeTotalDiscountMoney);
            } else {
                // Without a capping amount, the order's discount money comes from the
                // oilTotalMoney field, not the computed discounted total. The local variable of
                // the same name in judgeBalanceAndOilPay never writes this field.
                bean.setDiscountMoney(oilTotalMoney);
            }

            bean.setActivityAmount(activityAmount);
            if (isFullPay) {
                bean.setZeroAmount(zeroAmount);
            } else {
                // In a partial payment the system precision range is added onto the zero amount,
                // summed to two decimals. A full payment keeps the zero amount unchanged.
                bean.setZeroAmount(CommonUtils.doubleSum(zeroAmount, sysMPrecisionRange, 2));
            }

            bean.setSingleAmount(singleAmount);
            bean.setCouponAmount(couponAmount);
            bean.setRemark(TvRemarks.getText().toString());

            if (memberInfo != null)
                bean.setMemID(memberInfo.getId());
            // The bill code is only sent when subscribe-open is off, and never when it is empty.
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

        LogUtils.d(" unionPayAmount:  " + money + "    paymentType:  " + state);
        String action = "sunmi.payment.L3";
        LogUtils.v("  测试一下 " + action);

        Intent intent = new Intent(action);
        intent.putExtra("transType", 0); //交易类型
        intent.putExtra("paymentType", state); //交易支付类型


        BigDecimal baseMoney = new BigDecimal("100");
        // Rounds half-up to two decimals before scaling, so the L3 app receives an exact whole
        // number of fen. Example: 12.345 becomes 12.35, which is sent as 1235.
        long lastresult = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(baseMoney).longValue();
        LogUtils.v(" lastresult: " + lastresult);
        try {
            intent.putExtra("amount", lastresult); //交易金额，单位为分
        } catch (Exception e) {
            ToastUtil.show("消费金额填写错误");
            return;
        }
        // The order code is derived from the amount in fen. It is also kept in tempOrderId so the
        // result can be matched to this order.
        String orderCode = OrderCodeFactory.getOrderCode(lastresult);
        LogUtils.v(" 当前生成的订单号: " + orderCode);
        intent.putExtra("transId", orderCode);  //交易订单号
        intent.putExtra("appId", getPackageName());//传对应的包名

        tempOrderId = orderCode;
        // The overlay views are shown and the order is saved locally only after an activity
        // resolves the intent. Otherwise the user just sees a toast and nothing is started.
        if (isIntentExisting(intent, this)) {
            vPayoneunable.setVisibility(View.VISIBLE);
            vPayunionunable.setVisibility(View.VISIBLE);
            // The order is saved before the payment app is launched, so a record exists even if
            // this activity is recreated while waiting for the result.
            saveOrderTempLocal(paymentConfigBeanTemp, money, 1, orderCode, true);

            // Request code 1000 identifies the L3 payment result.
            startActivityForResult(intent, 1000);
            NewNakeApplication.getInstance().setShowNakeSplashState(1);

        } else {
            ToastUtil.show("此机器上没有安装L3应用");
        }
    }

    /**
     * Launches the card-payment app by explicit component with request code 1. The amount goes as
     * a two-decimal yuan string, while the order code is derived from the fen value. An
     * ActivityNotFoundException is swallowed, so the overlay views set visible above stay visible.
     */
    private void starPosPay(double money, String stateType, String TradeType) {
        String PRE_NEW_LAND_PACKAGE = "com.newland.caishen";
        String MAIN_ACTIVITY = "com.newland.caishen" + ".ui.activity.MainActivity";

        try {
            vPayoneunable.setVisibility(View.VISIBLE);
            vPayunionunable.setVisibility(View.VISIBLE);
            // The timestamp uses local time in yyyyMMddHHmmss form.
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
     * True when at least one default-category activity can handle the intent.
     */
    public boolean isIntentExisting(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private Gson mgson = GeneralUtils.getGsonUtil();

    /**
     * Serializes a payment request as JSON and passes it to callPayment. The amount is taken as
     * given, with no rounding here.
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


    protected void callPayment(String result, String orderCode) {
        LogUtils.i("payTag", "callPayment：" + result);
        if (TextUtils.isEmpty(result)) {
            LogUtils.e(" 请求信息不能为空");
            ToastUtil.show("请求信息不能为空");
            return;
        }
        // The request JSON and order id are stored before the call, so they are already in place
        // when the result comes back, including when the call fails.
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
                // After a failed call the payment service is initialised again. The payment itself
                // is not retried.
                PaymentService.getInstance().init(getApplication());
            }
        });
    }

    private String getSN() {
        String sn;
        // From API 26 the serial is read through Build.getSerial(), and Build.SERIAL is used below
        // that level.
        if (Build.VERSION.SDK_INT >= 26) {
            sn = Build.getSerial();
        } else {
            sn = Build.SERIAL;
        }

        return sn;

    }

    private double oilTotalMoney;

    /**
     * 获取同时用油费和余额支付的余额那部分金额
     * false 为油的
     */
    private double getBanlanceInput(boolean isUser) {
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
     * Returns false and shows a toast when the requested amount can't be covered. That covers no
     * member, a balance or fuel shortfall, a main-card shortfall under a sub-card quota, or a
     * sub-card quota or single limit being exceeded.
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
                // In single-payment mode the whole discounted amount minus coupons is charged to
                // one account: the balance for 002, otherwise the selected fuel.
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
                if (memberInfo.getIsLimitQuota() == 1) {
                    if (oilType.equals("002")) {
                        double freeMoney = getMemberMoney();
                        // Blamed on the main card only when the quota exceeds the main balance, so
                        // the balance itself is what limits the payment.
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
                    // The balance and fuel amounts together must fit within the sub-card's
                    // remaining quota.
                    if ((moneyBalance + moneyOil) > memberInfo.getSurplusQuota()) {
                        ToastUtil.show("该子卡可用额度不足");
                        return false;
                    }
                }
                // A single quota of 0 or less means no per-payment limit.
                if (memberInfo.getSingleQuota() > 0 && (moneyBalance + moneyOil) > memberInfo.getSingleQuota()) {
                    ToastUtil.show("余额支付超出该子卡单笔限额");
                    return false;
                }
            }
            return true;
        }
    }


}
