package com.lanrobex.app.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomConsumeData;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.OrderSupplement;
import com.lanrobex.app.data.bean.SubscribeMoneyRebackBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.request.RechargeOrderBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.pay.PayReqContent;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.GZIPUtil;
import com.selsalor.modulebase.utils.LogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
    private Gson mgson = GeneralUtils.getGsonUtil();
    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;
    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;
    @BindView(R.id.TvRemarks)
    EditText TvRemarks;
    private MemCardBean memberInfo = null;//会员信息
    private int consumeType = -1;//消费类型
    private double giveMoney = 0;//充值时的赠送金额
    private GunBean currentGunBean;//当前枪信息
    private double oilTotalMoney;
    private double activityAmount = 0;//活动优惠金额
    private int orderVersion = 0;//当前开台订单版本(用于修改开台商品)
    private List<ActivityBean> activityList = null;//活动列表
    private ArrayList<ShowGoodsBean> goodsList = null;//商品列表
    private double consumeTotalMoney = 0;//商品总额(现金金额+会员卡余额抵用）
    private String memberPassword = null;//会员密码
    private boolean dinnerConsumeNow;//是否现在结单
    private String requestId = "";//当前支付标志id
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();//选中的支付方式
    /**
     * Set only by saveOrderTempLocal for the payment currently being processed.
     */
    private boolean bankUnionPaySelect = false;//是否选择 银派支付

    private ArrayList<HXStasffBean> toServiceStaff = null;//服务人员列表
    /**
     * Produces a 14-digit local timestamp used as the terminal time in card payment requests.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    public static ArrayList<ChooseCouponBean> couponList;//当前选择的优惠券列表

    private double consumeDiscountMoney = 0;//会员卡等折扣


    private String subscribeMoneyRebackJson;//预定回归json
    private List<SubscribeMoneyRebackBean> subscribeRefundList;//预定回退预定金集合
   /**
    * Builds the order JSON sent before payment. With mobilePay the nested objects go into the map
    * as-is and Gson serializes everything in one pass. Without it, most nested values are
    * serialized to JSON strings first, so the outer JSON carries them as quoted string fields. The
    * two shapes must not be mixed within one branch.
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
                    params.put("Details", GeneralUtils.getGoodsDetails(true, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));//结账数据
                    break;
                case 104:
                case 105://房台或者房台商品
                    LogUtils.f("orderVersion：" + orderVersion);
                    // Type 105, or 104 when checking out now, sends the full goods list with the
                    // order version. Plain 104 sends only order and details.
                    if (consumeType == 105 || dinnerConsumeNow) {//商品，房台加商品
                        params.put("RestingOrderVersion", orderVersion);//当前订单版本
                        params.put("Order", getDillOrderBean(false));//订单数据
                        List<ProductConsumeDetail> details = GeneralUtils.getRoomGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                        params.put("Details", details);//结帐数据（整个订单数据）
                        // The cached open-table goods, if present, are merged with the current
                        // goods. The difference between them is sent as OperateDetails.
                        String restData = getIntent().getStringExtra("cacheRestData");
                        // A cache that is exactly "[]" is treated as no cache.
                        if (!TextUtils.isEmpty(restData) && !restData.equals("[]")) {//合并开台单
                            List<ShowGoodsBean> orderingGoods = JSON.parseArray(restData, ShowGoodsBean.class);
                            List operateDetails = GeneralUtils.getRoomGoodsDetails(false, orderingGoods, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0);
                            operateDetails = GeneralUtils.dealDifferentGoodList(operateDetails, details);
                            params.put("OperateDetails", operateDetails);//合并开台单操作商品
                        } else {//结帐单
                            // Without cached goods, 104 checkout sends its own details as
                            // OperateDetails, while 105 sends none.
                            if (consumeType != 105) {
                                params.put("OperateDetails", details);// 操作商品（操作商品（合并结帐商品））
                            }
                        }
                    } else {//房台单
                        params.put("Order", getDillOrderBean(false));//订单数据
                        params.put("Details", GeneralUtils.getRoomGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0));//结帐数据
                    }
                    // The deposit-return list is added only when it has been set. Null leaves the
                    // key out.
                    if (subscribeRefundList != null) {//二次点餐时会有订单操作商品
                        params.put("RegressionDepositList", subscribeRefundList);
                    }
                    break;
                case 7: //油枪
                    params.put("Order", getDillOrderBean(false));//订单数据
                    // The giveaway list is optional and is added only when the intent carries it.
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
                    // The plate number is sent only when it is non-empty.
                    if (!TextUtils.isEmpty(plateNumber)) {
                        params.put("PlateNumber", plateNumber);
                    }
                    break;
                case 2://充值
                    RechargeOrderBean rechargeOrderNetBean = new RechargeOrderBean();
                    // Source is fixed to 3 for every recharge built here.
                    rechargeOrderNetBean.setSource(3);
                    if (memberInfo != null) {//会员充值
                        rechargeOrderNetBean.setMemID(memberInfo.getId());
                    }
                    rechargeOrderNetBean.setTotalMoney(consumeTotalMoney);
                    rechargeOrderNetBean.setGiveMoney(giveMoney);
                    // The real credited amount equals paid plus bonus, rounded half-up to 2
                    // places. For example, 100 paid plus 20 bonus gives 120.00.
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

            // A single given payment uses the caller's money with the flag false. Otherwise every
            // selected payment is added with its typed amount and the flag true.
            if (paymentConfig != null) {//指定了单一支付方式

                getPaymentDetail(paymentConfig, payStyleList, money, false, payUrl, url);
            } else {
                int index = 0;
                for (PaymentConfigBean paymentConfigBean : selectedPayment) {
                    String money1 = "";
                    // Only two amount fields exist. The first selected payment reads EtFirstPay
                    // and every later one reads EtSecondPay.
                    if (index == 0) {
                        money1 = EtFirstPay.getText().toString();
                    } else {
                        money1 = EtSecondPay.getText().toString();
                    }
                    // Removes a currency sign only when it is the first character. For example,
                    // "¥15.50" becomes "15.50".
                    if (money1.indexOf("¥") == 0) {//去掉¥
                        money1 = money1.substring(1);
                    }
                    double newMoney = 0;
                    try {
                        // Empty or unparsable input leaves the amount at 0 rather than aborting,
                        // so that payment is still added with 0.
                        newMoney = Double.valueOf(money1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPaymentDetail(paymentConfigBean, payStyleList, newMoney, true, payUrl, url);
                    index++;
                }
            }
            // In this shape "Payments" is left out when empty. The other shape always sends "[]".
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
                    // Recharge activities carry only an id and go under the key "Activitys". Every
                    // other type sends id, name and reduced amount under "Activities".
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
            // couponList is static, so coupons chosen in one screen stay visible to the next
            // instance until they are replaced.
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
            // A missing password is sent as an empty string, so the key is always present.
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
                        // This shape builds details with getGoodsDetails, while the nested shape
                        // uses getRoomGoodsDetails for room orders.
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
                            // In this shape, room checkout without cached goods always repeats the
                            // details as OperateDetails, including for 105.
                            params.put("OperateDetails", json);//操作商品
                        }
                    } else {//房台单
                        params.put("Order", getDillOrder(false));//订单数据
                        params.put("Details", mgson.toJson(GeneralUtils.getGoodsDetails(false, goodsList, consumeDiscountMoney, activityAmount, getOtherDiscountAmount(), 0)));//结帐数据
                    }
                    // The deposit-return list is always present here, as the stored JSON string or
                    // "[]" when none.
                    if (TextUtils.isEmpty(subscribeMoneyRebackJson)) {
                        params.put("RegressionDepositList", "[]");
                    } else {
                        params.put("RegressionDepositList", subscribeMoneyRebackJson);
                    }
                    break;
                case 7: //油枪
                    params.put("Order", getDillOrder(false));//订单数据

                    List gives = (List) getIntent().getSerializableExtra("givenList");
                    // The giveaway list is always sent, as "[]" when the intent has none.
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
                    // The recharge order is pre-serialized to a string, like the other orders in
                    // this shape.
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
            if (payStyleList.size() > 0) {
                params.put("Payments", mgson.toJson(payStyleList));//支付方式集合
            } else {
                // Keeps "Payments" present as an empty JSON array string when no payment was
                // collected.
                params.put("Payments", "[]");
            }
            if (toServiceStaff != null && toServiceStaff.size() > 0) {//是否有服务人员
                params.put("Staffs", mgson.toJson(toServiceStaff));
            }

            // Activities are assembled by hand into a JSON array text, starting as "[" and closed
            // at the end. With no activities it becomes "[]".
            String activitys = "[";
            if (activityList != null && activityList.size() > 0) {//是否有活动
                int index = 0;
                for (ActivityBean activitys2 : activityList) {
                    // A comma is written before every item except the first. index only moves from
                    // 0 to 1 and then stays at 1.
                    if (index != 0) {
                        activitys += ",";
                    } else {
                        index++;
                    }
                    if (consumeType == 2) {
                        // The Java literal \\\" produces a backslash followed by a quote in the
                        // text. Gson then escapes this string again when the outer map is written.
                        String data = String.format("{\\\"ActivityId\\\":\\\"%s\\\"}", activitys2.getId());
                        activitys += data;
                    } else {
                        // %.2f renders the reduced amount with two decimals. For example, 3.456
                        // becomes 3.46.
                        String data = String.format("{\\\"ActId\\\":\\\"%s\\\",\\\"ActName\\\":\\\"%s\\\",\\\"ActivityAmount\\\":%.2f}", activitys2.getId(), activitys2.getActName(), activitys2.getRealReduceAmount());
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
                    String data = String.format("{\\\"ConponSendId\\\":\\\"%s\\\",\\\"ConponCode\\\":\\\"%s\\\",\\\"CouponAmount\\\":%.2f}",
                            chooseCouponList.getId(), chooseCouponList.getConponCode(), chooseCouponList.getCouponAmount());
                    conpons += data;
                }
            }
            conpons += "]";
            // "Conpons" is always sent in this shape, unlike the nested shape, which omits it when
            // empty.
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
        int orderType = getOrderType();
        // The nested payload shape is used only for consumeType 105. All other types get the
        // string-encoded shape.
        String orderJson = getParamBeforePay(paymentConfig, money, memberPassword, "", false, consumeType == 105);
        // Falls back to an empty string so setOrderInfoJson and the later compression never
        // receive null.
        if (orderJson == null) {
            orderJson = "";
        }
        LoginBean netLoginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // The union-pay flag is recomputed on every call. It becomes true only when this single
        // payment's code is "004" and the device supports union pay. A null paymentConfig (split
        // payment) always clears it.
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
            // Converts the amount to integer cents. It rounds to 2 places half-up first, then
            // multiplies by 100. For example, 12.345 becomes 12.35, then 1235, which is sent as
            // "1235".
            BigDecimal bd = new BigDecimal("100");
            BigDecimal bigDecimal = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            bigDecimal = bigDecimal.multiply(bd);
            // longValue drops the fraction, but after setScale(2) and multiplying by 100 there is
            // none left.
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
            // The temporary order record is Gson-serialized and then GZIP-compressed before
            // upload. The receiving side has to decompress it to read OrderInfoJson.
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
        ConsumeOrderBean consumeOrderBean = getDillOrderBean(aa);
        if (consumeOrderBean != null) {
            return mgson.toJson(consumeOrderBean);
        } else {
            // A null order bean is sent as an empty JSON object instead of null, so the "Order"
            // field is always a string.
            return "{}";
        }
    }

}
