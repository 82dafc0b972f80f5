package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PaymentOneRvAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RvPayOne)
    RecyclerView RvPayOne;
    private MemCardBean memberInfo = null;
    private int consumeType = -1;
    private boolean isDaughterConsume;
    private SysArgumentsBean sysArguments = null;
    private double pointCashPrecent = 0;
    private boolean isNeedPassword = false;
    private int couponSupportMultiple = 0;
    private int couponOilSupportMultiple = 0;
    private boolean hasChargeCountGoods = false;
    private double needPayAmount = 0;
    private double giveMoney = 0;
    private double activityAmount = 0;
    private double oilTotalMoney;
    private int orderVersion = 0;
    private List<ActivityBean> activityList = null;
    private String billCode = "";
    private String roomChargeRuleID;
    private int roomChargeRuleVersion;
    private double consumeTotalMoney = 0;
    private double consumeTotalDiscountMoney = 0;
    private double minConsumeAmount = 0;
    private double maxConsumeAmount = 0;
    private double getConsumePoint = 0;//消费会员获得的积分
    private double cappingAmount = 0;//挂账封顶 可以多出的金额
    private int zeroUnit = 0;
    private double singleRatio = 1;
    private boolean dinnerConsumeNow;//是否来自于落单后消费处理
    private ArrayList<PaymentConfigBean> allPaymentList = new ArrayList<>();
    private LoginBean loginBean = null;
    private boolean onlinePaySelect = false;//选择了扫码支付
    private PaymentOneRvAdapter paymentOneRvAdapter;
    private GunBean currentGunBean;
    private boolean flowerStageSelect = false;
    private boolean isClickedPay = false;//判断是否点击过支付

    private double advanceChargeAmountNeed;
    private double consumeDiscountMoney = 0;
    private String reservationOrderID = null;//来自预约页面的单号
    private double givenAccountCanuseAmount = 0;//赠金账户可用额度
    private double originalDiscountMoney;//应付原价
    private boolean hasGivenAccount = false;//有赠金账户

    @BindView(R.id.RvPayUnion)
    RecyclerView RvPayUnion;
    private PaymentOneRvAdapter paymentUnionRvAdapter;
    private ArrayList<PaymentConfigBean> allUnionPaymentList = new ArrayList<>();
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.cl_staff)
    ConstraintLayout clStaff;
    @BindView(R.id.IvEdit)
    ImageView IvEdit;
    @BindView(R.id.TvRemarks)
    EditText TvRemarks;
    public static ArrayList<ChooseCouponBean> couponList;

    private void iniview() {

        if (Constant.hasGivenAccountSoft) {
            hasGivenAccount = true;
        }
        // couponList is static and shared across instances. It is cleared on every init, so
        // coupons chosen on an earlier payment screen do not carry over.
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        couponList.clear();

        Intent intent = getIntent();
        // Without an intent, nothing is read, and every field keeps its default value.
        if (null == intent) {
            LogUtils.e("错误：intent为null，其他页面并没有传来支付数据！");
            return;
        }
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

        memberInfo = (MemCardBean) intent.getSerializableExtra("MemberInfo");
        getConsumePoint = intent.getDoubleExtra("GetPoint", 0);
        LogUtils.f(" 获得积分：getConsumePoint: " + getConsumePoint);
        consumeTotalMoney = (intent.getDoubleExtra("TotalMoney", 0));
        // Amounts are rounded half-up to 2 decimals, so 10.005 becomes 10.01. BigDecimal.valueOf
        // works from the double's decimal string form.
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
        // The oil total keeps the payable amount before the activity discount is subtracted. The
        // original payable amount, captured below, is taken after that subtraction.
        oilTotalMoney = consumeDiscountMoney;
        //减去优惠活动加的优惠
        consumeDiscountMoney = CommonUtils.doubleMinus(consumeDiscountMoney, activityAmount);
        LogUtils.f("减去优惠活动优惠后的应付金额: consumeDiscountMoney: " + consumeDiscountMoney);
        originalDiscountMoney = consumeDiscountMoney;
        // Types 104 and 105 keep this default title. Any type that is not listed gets an empty
        // title.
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
                cappingAmount = 0;
                // For room timing, the capping amount is how far the discounted total exceeds the
                // configured maximum. For example, 120.00 against a maximum of 100.00 gives 20.00.
                // A maximum of 0 means no cap, and the capping amount stays 0.
                if (maxConsumeAmount > 0 && consumeTotalDiscountMoney > maxConsumeAmount) {
                    cappingAmount = BigDecimal.valueOf(consumeTotalDiscountMoney - maxConsumeAmount)
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                break;
            default:
                str = "";
                break;
        }

        payAmountChanged();

        // The amount left to pay is the payable amount minus the advance charge value held at this
        // point. It is computed after payAmountChanged() runs.
        needPayAmount = CommonUtils.doubleMinus(consumeDiscountMoney, advanceChargeAmountNeed);


        // A negative remainder, when the advance charge covers everything, is clamped to 0.
        if (needPayAmount <= 0) {
            needPayAmount = 0;
        }


        // This depends on the switch above, where type 104 has already hidden the staff section.
        // Running this before that switch would request commission types for 104 as well.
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


        View initToolbar = initToolbar(toolbar);
        TextView title = initToolbar.findViewById(butterknife.R.id.title);
        title.setText(str);
        LinearLayout ll_finsh_op = (LinearLayout) initToolbar.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(v -> finish());

        givenAccountCanuseAmount = 0;
        // The usable gift-account amount is the payable amount times the use ratio percentage,
        // rounded to 2 places. It is then capped by the configured maximum and by the member's
        // gift balance. For example, 200.00 at a ratio of 30 gives 60.00, which a member balance
        // of 45.00 lowers to 45.00. It stays 0 without a member or system arguments.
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

        setMemData(memberInfo);

        if (memberInfo == null) {
            if (loginBean != null) {
                // Without a member, coupons stay visible only when the soft module list contains
                // the anonymous-coupon module.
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


                boolean hasScriptCode = false;


                // If any of the codes 010, 020, 100, 200 or 300 is configured, one extra entry
                // with code 005 ("扫码") is added. Those five codes are dropped from the list
                // further down, so the single scan entry stands in for all of them.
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
                    // The scan entry goes at the end of the config list, so it is seen by the
                    // filtering loop that follows and kept, because 005 is not one of the excluded
                    // codes.
                    paymentConfigList.add(scriptBean);
                }


                for (PaymentConfigBean paymentConfigBean : paymentConfigList) {
                    String code = paymentConfigBean.getCode();

                    if (TextUtils.isEmpty(code)) {
                        continue;
                    }

                    boolean shouldAdd = true;//包含支付方式

                    // Codes 002, 003, 006, 007 and 008 are offered only when a member is present
                    // and this is not a member recharge (type 2). Code 003 is also dropped for a
                    // daughter consume.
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

                    // These codes are always excluded here, whatever the member or consume type,
                    // because the 005 entry covers them.
                    if (code.equals("010") || code.equals("020") || code.equals("100")
                            || code.equals("200") || code.equals("300")) {
                        shouldAdd = false;
                    }

                    if (shouldAdd) {
                        allPaymentList.add(paymentConfigBean);
                    }
                }
            }


            // For oil payment by a member on a known gun, one oil account method is appended. Oil
            // class 1 maps to 006, 2 to 007 and 3 to 008. Only the first match is added, because
            // of the break.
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

            // The order-total edit icon is hidden for member recharge, or when modifying the order
            // total is not enabled (a value other than 1).
            if (consumeType == 2
                    || sysArguments.getIsAllowModifyOrderTotal() != 1) {
                IvEdit.setVisibility(View.GONE);
            } else {
                singleRatio = 1;
            }
            zeroUnit = sysArguments.getZeroErasingUnit();
            LogUtils.f("当前抹零设置为：   " + (zeroUnit));
        }


        allUnionPaymentList.clear();
        int originalSize = allPaymentList.size();
        if (originalSize > 0) {
            // The union list is copied before the padding is added, so it holds only real payment
            // methods and no blank fillers.
            allUnionPaymentList.addAll(allPaymentList);
            // Pads the grid list with blank entries up to a multiple of 3, so the three-column
            // grid fills its last row. For example, 7 methods leave a remainder of 1, so 2 blanks
            // are added, giving 9. The blanks have no code, which is why the click handler ignores
            // entries with an empty code.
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

        paymentOneRvAdapter.setOnItemClickListener((position, data) -> {
            LogUtils.f("  click  pay type   ");
            if (!NetClient.getInstance().isConnected()) {
                LogUtils.f(" network discount  当前网络已断开 ");
                ToastUtil.show("当前网络已断开");
            } else {

                // Clicks are ignored while a payment is in progress, so the same payment is not
                // started twice.
                if (isClickedPay) {
                    LogUtils.e("  is paying process .... ");
                } else {
                    if (TextUtils.isEmpty(data.getCode())) {
                        return;
                    }
                    // Both selection flags are reset on each click, so only the method just tapped
                    // is marked.
                    onlinePaySelect = false;
                    flowerStageSelect = false;
                    if (data.getCode().equals("005")) {
                        onlinePaySelect = true;
                    }
                    // Code 021 opens the months dialog instead of paying directly. Other codes go
                    // through the 1000 ms fast-click guard and then doPay.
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
        paymentUnionRvAdapter.setOnItemClickListener((position, data) -> {
            // Entries with an empty code are skipped before the payment type is changed.
            if (TextUtils.isEmpty(data.getCode())) {
                return;
            }
            payTypeChanged(data);

        });
    }

}
