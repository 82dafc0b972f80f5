package com.lanrobex.app.ui.activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 支付界面
 */
public class PaymentActivity extends BaseActivity {

    private int consumeType = -1;

    private SysArgumentsBean sysArguments = null;


    private double needPayAmount = 0;

    private GunBean currentGunBean;

    @BindView(R.id.tv_subscribe_money_extend)
    TextView tvSubscribeMoneyExtend;


    /**
     * 系统规则中四舍五入的精度值(如果没有开启此项规则设置为0)
     */
    private double sysMPrecisionRange = 0;

    //region 支付
    private ArrayList<ShowGoodsBean> goodsList = null;

    /**
     * 当前支付流程中选中的支付方式集合
     */
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();


    /**
     * 找零金额
     */
    private double change = 0;


    //endregion

    //region 优惠卷使用

    public static ArrayList<ChooseCouponBean> couponList;

    /**
     * 优惠券抵扣金额
     */

    private double couponAmount = 0.0f;
    //endregion

    //region  储值卡和代金券的使用


    /**
     * 本单优惠起始金额
     */
    private double consumeDiscountMoney = 0;


    /**
     * 预付款金额
     */
    private double advanceChargeAmount = 0;

    /**
     * 本单预付款抵消实际金额
     */
    private double advanceChargeAmountNeed = 0;

    /**
     * 预付款反还金额
     */
    private double advanceRebackAmount = 0;

    //endregion

    @BindView(R.id.TvDiscount)
    TextView TvDiscount;

    @BindView(R.id.TvAmountDue)
    TextView TvAmountDue;

    @BindView(R.id.TvPreferentialAmount)
    TextView TvPreferentialAmount;


    @BindView(R.id.TvCollection)
    TextView TvCollection;

    @BindView(R.id.TvFirstShow)
    TextView TvFirstShow;

    @BindView(R.id.TvSecondShow)
    TextView TvSecondShow;

    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;

    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;

    //region 界面布局

    private void payAmountChanged() {
        // The rounding difference is cleared before the coupons are reset, so the new rounding is
        // worked out on the discount amount minus the coupon (now 0). The order matters: coupon,
        // then rounding, then prepayment, then methods. Each step reads values set by the one
        // before.
        sysMPrecisionRange = 0;

        resetCoupon(true);
        calculateMPrecision(CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount,2));
        dealYfkAmountData();  //处理预交款数据
        payTypeValueChanged(1, null);
    }

    //region 实时界面显示

    /**
     * 处理预交款数据
     */
    private void dealYfkAmountData() {
        advanceChargeAmountNeed = 0.0000;
        advanceRebackAmount = 0.0000;
        // The fields are set to 0 first, so with no prepayment feature or no prepayment, nothing
        // is offset.
        if (Constant.hasAdvancepaymentSoft && advanceChargeAmount > 0) {
            double needCharge = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange));
            // When the prepayment covers only part of the bill, all of it is used. When it exceeds
            // the bill, only the bill is used and the rest is returned. For example, with 50 owed
            // and 80 prepaid, 50 is used and 30 is returned.
            if (needCharge >= advanceChargeAmount) {
                advanceChargeAmountNeed = advanceChargeAmount;
                advanceRebackAmount = 0.0000;
            } else {
                advanceChargeAmountNeed = needCharge;  //抵消本单
                advanceRebackAmount = CommonUtils.doubleMinus(advanceChargeAmount, needCharge);   //超出部分为需要退给客户的金额
            }


            /******界面显示*******/
            tvSubscribeMoneyExtend.setText(CommonUtils.showDouble(advanceRebackAmount, true));

        }
        double needPay = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(couponAmount, sysMPrecisionRange), 2);//应收金额
        TvAmountDue.setText(CommonUtils.showDouble(needPay, true));  //应收金额

        needPay = CommonUtils.doubleMinus(needPay, advanceChargeAmountNeed);//抵消预交款后

        TvCollection.setText("￥" + CommonUtils.showDouble(needPay, true));  //抵消预交款后需要实收金额

        TvDiscount.setText("已优惠￥" + CommonUtils.showDouble(getTotalYH(), true));  //总优惠金额


    }
    //endregion


    //region 优惠卷

    private void resetCoupon(boolean changePayAmount) {
        couponAmount = 0;
        // Coupons are shared by every instance through this static list. It must be non-null
        // before this runs.
        couponList.clear();
        if (changePayAmount) {
            TvPreferentialAmount.setText("¥0");
        }

        //重置优惠券
        if (consumeType == 7) {//加油订单
            if (currentGunBean != null) {
                currentGunBean.setCouponAmount(0);
            }
        } else {//非加油订单重置数据
            if (goodsList != null && goodsList.size() > 0) {
                for (ShowGoodsBean showGoodsBean : goodsList) {
                    if (showGoodsBean != null) {
                        showGoodsBean.setCouponAmount(0);
                    }
                }
            }
        }


    }

    //endregion

    //endregion

    //region 支付方法部分

    /**
     * 支付方式显示及金额处理
     *
     * @param changeType      -10代表删除支付方式｜10代表新增支付方式｜其他值按应收款变动或输入框编辑处理
     * @param payEditCurrency 被编辑的输入框，为空时依次计算全部支付方式
     */
    private void payTypeValueChanged(int changeType, EditText payEditCurrency) {

        LogUtils.f("payTypeValueChanged");

        //获取初始金额
        double needPay = CommonUtils.doubleMinus(consumeDiscountMoney, CommonUtils.doubleSum(CommonUtils.doubleSum(couponAmount, advanceChargeAmountNeed), sysMPrecisionRange), 2);

        int payTypeCount = selectedPayment.size();
        // With no method selected, no box is touched, and needPayAmount becomes the full amount
        // due, or 0 if that is not positive.
        boolean needProcess = (payTypeCount != 0);

        int payTypeIndex = -1;   // payTypeIndex 需要单独计算的支付方式（实际输入框下标）：-1 无

        LogUtils.f("payTypeIndex：" + payTypeIndex);
        LogUtils.f("changeType：" + changeType);
        LogUtils.f("needProcess：" + needProcess);
        LogUtils.f("payTypeCount：" + payTypeCount);

        switch (changeType) {
            case 10: {   //新增支付方式
                if (payTypeCount > 0) {
                    //扣除第一个输入框的金额，循环结束时下标指向最后一个支付方式
                    for (payTypeIndex = 0; payTypeIndex < payTypeCount - 1; payTypeIndex++) {

                        if (payTypeIndex == 0) {
                            String text = EtFirstPay.getText().toString();
                            if (text.indexOf("¥") == 0)
                                text = text.substring(1);
                            try {
                                // If the first box holds text that cannot be parsed, the exception
                                // is logged and nothing is deducted. The new method then gets the
                                // full amount due.
                                needPay = needPay - Double.valueOf(text);
                            } catch (Exception e) {
                                LogUtils.f("获取输入框价格异常   e:" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;
            }
            case -10: {    //删除支付方式

                if (payTypeCount > 0) {
                    payTypeIndex = 0;
                }
                break;
            }
            default:
                // Only a newly added method (10) or a removed one (-10) sets a single target
                // index. Every other change type leaves the index at -1 and recalculates all
                // methods.
                break;
        }


        if (needProcess) {   //计算下一次支付编辑数据

            if (payTypeIndex != -1) { //只计算指定下标的支付方式

                TextView text;
                EditText editText;

                // Only two input boxes exist. Any index other than 0 maps to the second box.
                if (payTypeIndex == 0) {
                    text = TvFirstShow;
                    editText = EtFirstPay;
                } else {
                    text = TvSecondShow;
                    editText = EtSecondPay;
                }
                LogUtils.f("联合支付 needPay ：" + needPay);
                needPay = processPayType(editText, text, selectedPayment.get(payTypeIndex), needPay, null);
            } else { //如果是编辑某一输入框

                TextView text = null;
                EditText editText = null;
                PaymentConfigBean paymentCode = null;
                EditText currentPayTypeEditText = null;   //当前编辑框
                TextView currentShowText = null;          //当前编辑框对应的提示框
                TextView changeShowText = null;           //显示找零的提示框

                if (payEditCurrency != null) {


                    int index = 0;
                    EditText editCurrent = null; // 被编辑框之前的现金输入框
                    TextView textCurrent = null;
                    EditText editLast = null;  // 计算找零的现金输入框

                    for (PaymentConfigBean configBean : selectedPayment) {


                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }

                        // Code "001" marks the method whose box receives the change. The first
                        // such box found after the edited box wins. If there is none after it, the
                        // one before the edited box is used.
                        if (configBean.getCode().equals("001")) {
                            if (currentPayTypeEditText != null) {
                                // 被编辑框之后的现金输入框
                                editLast = editText;
                                changeShowText = text;
                                break;
                            }
                            editCurrent = editText;
                            textCurrent = text;
                        }

                        // Boxes before the edited one only advance the index. Once the edited box
                        // is found, the search stops early if a "001" box was already seen before
                        // it.
                        if (payEditCurrency != editText) {
                            index++;
                            continue;
                        }

                        //被编辑的输入框
                        currentPayTypeEditText = editText;
                        currentShowText = text;
                        paymentCode = configBean;
                        if (editCurrent != null) {//现金在被编辑框之前
                            break;
                        }

                        index++;

                    }

                    if (editLast == null) {
                        editLast = editCurrent;
                        changeShowText = textCurrent;
                    }

                    // The "001" box is skipped here because it is settled by the change
                    // calculation below. Any other edited box is processed on its own first.
                    if (editLast == null || editLast != currentPayTypeEditText) {
                        //被编辑的不是用于找零的现金输入框
                        LogUtils.f("校验输入的值 currentPayTypeEditText :" + String.valueOf(currentPayTypeEditText == null));
                        if (currentPayTypeEditText != null) {
                            LogUtils.f("输入框内的值：" + currentPayTypeEditText.getText().toString());
                        }

                        // When there is a "001" box, the return value is ignored. The edited box's
                        // amount is removed later through nonCashSum, so subtracting it here would
                        // count it twice.
                        if (editLast != null) {
                            //有现金输入框时，应收金额在下面统一扣除
                            processPayType(currentPayTypeEditText, currentShowText, paymentCode, needPay, currentPayTypeEditText);
                        } else {
                            needPay = processPayType(currentPayTypeEditText, currentShowText, paymentCode, needPay, currentPayTypeEditText);

                        }
                    }

                    index = 0;
                    double nonCashSum = 0; // 除找零现金输入框外其他输入框金额之和

                    for (PaymentConfigBean configBean : selectedPayment) {


                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }
                        if (editLast != null) {
                            // Every box except the "001" box is summed by its shown text, with any
                            // leading ¥ removed. Text that cannot be parsed adds 0.
                            if (editText != editLast) {
                                String textCurrent = editText.getText().toString();
                                if (textCurrent.indexOf("¥") == 0)
                                    textCurrent = textCurrent.substring(1);
                                try {
                                    nonCashSum = nonCashSum + Double.valueOf(textCurrent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (editText != currentPayTypeEditText) {    //没有现金输入框时逐个计算其他支付方式
                            needPay = processPayType(editText, text, configBean, needPay, null);
                        }
                        index++;
                    }
                    //扣除其他输入框的金额
                    needPay = needPay - nonCashSum;

                    // From here on this names the "001" box, which may be null. In that case no
                    // change is computed or shown.
                    currentPayTypeEditText = editLast;

                } else {
                    int index = 0;
                    for (PaymentConfigBean configBean : selectedPayment) {
                        if (index == 0) { //第一个支付方式
                            editText = EtFirstPay;
                            text = TvFirstShow;
                        } else {   //第二支付方式
                            editText = EtSecondPay;
                            text = TvSecondShow;
                        }

                        needPay = processPayType(editText, text, configBean, needPay, null);
                        index++;
                    }
                }


                if (currentPayTypeEditText != null) {
                    //现金支付处理并显示找零
                    String editContent = currentPayTypeEditText.getText().toString();
                    if (editContent.indexOf("¥") == 0) {
                        editContent = editContent.substring(1);
                    }
                    double check = 0.0;
                    try {
                        check = Double.valueOf(editContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    double changeCurrency = 0;
                    // Change is only what exceeds the amount owed. For example, 100 entered
                    // against 69.70 owed gives change of 30.30 and leaves 0 owed.
                    if (check > needPay)
                        changeCurrency = check - needPay;

                    needPay -= (check - changeCurrency);

                    change = changeCurrency;
                    // When this runs, changeShowText is always set together with editLast, so it
                    // belongs to the same "001" box.
                    changeShowText.setText(String.format("找零¥%.2f", changeCurrency));
                }

            }
        }


        needPayAmount = needPay;//计算完毕
        // needPayAmount is never stored below 0, even if the boxes overpay.
        if (needPay <= 0) {
            needPayAmount = 0;
        }


    }


    /**
     * 计算四舍五入精度值
     */
    private void calculateMPrecision() {

        sysMPrecisionRange = 0;//初始化不存在四舍五入

        // Type 2 never rounds, so the rounding difference stays 0.
        if (consumeType != 2) {
            //consumeType为2时不计算精度值
            BigDecimal precisionMoney = GeneralUtils.dealMoneyPrecision(-1, needPayAmount, sysArguments);

            if (precisionMoney != null) {
                // The rounding difference is the original amount minus the rounded one. For
                // example, 69.73 rounded to 69.70 gives 0.03, which is counted as a discount.
                sysMPrecisionRange = CommonUtils.doubleMinus(needPayAmount, precisionMoney.doubleValue());
                needPayAmount = precisionMoney.doubleValue();
            }

        }

        TvAmountDue.setText(CommonUtils.showDouble(consumeDiscountMoney - (couponAmount + sysMPrecisionRange), true));  //应收金额
        TvCollection.setText("￥" + CommonUtils.showDouble(needPayAmount, true));  //实收金额
        TvDiscount.setText("已优惠￥" + CommonUtils.showDouble(getTotalYH(), true));  //总优惠金额


    }

    /**
     * 按指定金额计算四舍五入精度值
     */
    private void calculateMPrecision(double amount) {

        sysMPrecisionRange = 0;//初始化不存在四舍五入

        if (consumeType != 2) {
            BigDecimal precisionMoney = GeneralUtils.dealMoneyPrecision(-1, amount, sysArguments);

            if (precisionMoney != null) {
                // Only the rounding difference is kept. The rounded amount itself is not stored;
                // callers rebuild it by subtracting the difference.
                sysMPrecisionRange = CommonUtils.doubleMinus(amount, precisionMoney.doubleValue());
                precisionMoney.doubleValue();
            }

        }
    }

    //endregion

}
