/*
 * Shows a shift handover summary and then submits it. On creation it reads the operator and shop
 * name from the intent and fetches turnover statistics from the server. setData fills the labels
 * and the per-payment-type lists, and in the same pass builds printList, an ordered list of ticket
 * lines. When the confirm button is tapped, the trimmed remark is posted to save the handover. If
 * printing is checked, the data bean is then sent as JSON to a cloud print endpoint, or printList
 * gets header lines and goes to a shared local print helper. After that the screen closes with
 * RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.ShiftTurnOverDataBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.ui.adapter.PayTypeAdapter;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandOverActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.scb_print)
    SmoothCheckBox scbPrint;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_add_new_mem)
    TextView tvAddNewMem;
    @BindView(R.id.tv_sales_card_amount)
    TextView tvSalesCardAmount;
    @BindView(R.id.lv_skpayments)
    PayTypeListView lvSkPayments;
    @BindView(R.id.tv_delay_amount)
    TextView tvDelayAmount;
    @BindView(R.id.lv_yqpayments)
    PayTypeListView lvYqPayments;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.tv_balance_withdrawal)
    TextView tvBalanceWithdrawal;
    @BindView(R.id.lv_total_recharge)
    PayTypeListView lvTotalRecharge;
    @BindView(R.id.tv_recharge_count_amount)
    TextView tvRechargeCountAmount;
    @BindView(R.id.lv_total_amount)
    PayTypeListView lvTotalAmount;
    @BindView(R.id.tv_count_discount)
    TextView tvCountDiscount;
    @BindView(R.id.tv_times_bill_discount)
    TextView tvTimesBillDiscount;
    @BindView(R.id.tv_times_zero_amount)
    TextView tvTimesZeroAmount;
    @BindView(R.id.tv_times_total_preferential_amount)
    TextView tvTimesTotalPreferentialAmount;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.lv_total_cost)
    PayTypeListView lvTotalCost;
    @BindView(R.id.tv_consume_discount)
    TextView tvConsumeDiscount;
    @BindView(R.id.tv_consume_bill_discount)
    TextView tvConsumeBillDiscount;
    @BindView(R.id.tv_consume_zero_amount)
    TextView tvConsumeZeroAmount;
    @BindView(R.id.tv_consume_total_preferential_amount)
    TextView tvConsumeTotalPreferentialAmount;
    @BindView(R.id.tv_consume_point_exchange_total)
    TextView tvConsumePointExchangeTotal;
    @BindView(R.id.tv_consume_coupon_amount)
    TextView tvConsumeCouponAmount;
    @BindView(R.id.tv_return_good_amount)
    TextView tvReturnGoodAmount;
    @BindView(R.id.lv_total_return)
    PayTypeListView lvTotalReturn;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.lv_total_income)
    PayTypeListView lvTotalIncome;
    @BindView(R.id.ll_handover)
    LinearLayout llHandover;
    @BindView(R.id.tv_capping_offer)
    TextView tv_capping_offer;
    @BindView(R.id.rl_capping_offer)
    RelativeLayout rl_capping_offer;

    /**
     * Holds the last server response. It stays null until GetShiftTurnOverData returns data, which
     * is why the cloud print path checks it before serializing.
     */
    private ShiftTurnOverDataBean shiftTurnOverDataBean;
    /**
     * Each of these lists is created only when its server detail list is non-null and non-empty,
     * and it keeps just the entries with a nonzero amount. Otherwise it stays null.
     */
    private List<PayTypeBean> rechargeList = null;//充值list
    private List<PayTypeBean> rechargeCountList = null;//充次list
    private List<PayTypeBean> consumeList = null;//消费list
    private List<PayTypeBean> returnGoodList = null;//退款list
    private List<PayTypeBean> incomeList = null;//收入list
    private List<PayTypeBean> skList = null;//售卡list
    private List<PayTypeBean> yqList = null;//延期list

    /**
     * An adapter is created and attached only when its filtered list has at least one entry, so a
     * category with no nonzero rows leaves its list view without an adapter.
     */
    private PayTypeAdapter rechargeAdapter = null;//充值
    private PayTypeAdapter rechargeCountAdapter = null;//充次
    private PayTypeAdapter consumeAdapter = null;//消费
    private PayTypeAdapter returnGoodAdapter = null;//退款
    private PayTypeAdapter incomeAdapter = null;//收入
    private PayTypeAdapter skAdapter = null;//售卡
    private PayTypeAdapter yqAdapter = null;//延期
    /**
     * Ticket lines in print order. setData appends the body, onViewClicked appends the remark, and
     * the local print path inserts two header lines at index 0.
     */
    private List<HandDutyPrintBean> printList = new ArrayList<>();
    /**
     * Replaced in onCreate by intent extras. getStringExtra returns null when an extra is absent.
     */
    private String operatorName = "";
    private String shopName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_handover);

        // Binding has to happen before any bound field is touched. initToolbar returns the toolbar
        // view whose title TextView is set next.
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(R.id.title)).setText("交班");

        // The print section starts hidden and unchecked, and is shown and pre-checked only when
        // GeneralUtils.isPrintOpen() is true. When printing is off the box stays unchecked, so
        // onViewClicked skips printing.
        llHandover.setVisibility(View.GONE);
        scbPrint.setChecked(false);
        if (GeneralUtils.isPrintOpen()) {
            llHandover.setVisibility(View.VISIBLE);
            scbPrint.setChecked(true);
        }
        // Read before getShiftTurnOverData, because setData puts operatorName into the first print
        // line.
        operatorName = getIntent().getStringExtra("operator");
        shopName = getIntent().getStringExtra("shopname");
        tvOperator.setText(operatorName);
        nameText.setText(shopName);

        getShiftTurnOverData();
    }

    /**
     * Posts an empty parameter map. On a result with data it stores the bean and calls setData; a
     * null result or null data shows a toast and leaves the bean null. printList is appended to
     * and never cleared here, so each successful call adds its lines after any already present.
     */
    public void getShiftTurnOverData() {
        showLoading();
        Map<String, String> upJson = new HashMap<>();

        NetClient.postJsonAsyn("GetShiftTurnOverData", upJson, new NetClient.ResultCallback<BaseResult<ShiftTurnOverDataBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<ShiftTurnOverDataBean, String, String> result) {
                // Both callbacks hide the loading indicator before anything else, so it is
                // dismissed on either outcome.
                hideLoading();
                if (result != null && result.getData() != null) {
                    shiftTurnOverDataBean = result.getData();
                    setData(shiftTurnOverDataBean);
                } else {
                    ToastUtil.show("未获取到交班数据");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Walks the categories in a fixed order: times, card sales, delays, top-ups, count recharges,
     * count discounts, consumption, consumption discounts, returns and income. Each category
     * writes its total to a label and a print line, adds the filtered detail rows, then adds a
     * separator line. The ticket order follows the screen order except where noted below.
     */
    private void setData(ShiftTurnOverDataBean shiftTurnOverDataBean) {
        printList.add(new HandDutyPrintBean("操作员: " + operatorName));
        // The same formatted time string is shown on screen and written into the print line.
        tvStartTime.setText(TimeUtil.getTimeByLong(shiftTurnOverDataBean.getStatisticalTime()));
        printList.add(new HandDutyPrintBean("开始时间: " + TimeUtil.getTimeByLong(shiftTurnOverDataBean.getStatisticalTime())));
        tvEndTime.setText(TimeUtil.getTimeByLong(shiftTurnOverDataBean.getTurnOverTime()));
        printList.add(new HandDutyPrintBean("结束时间: " + TimeUtil.getTimeByLong(shiftTurnOverDataBean.getTurnOverTime())));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean("新增会员: " + Integer.toString(shiftTurnOverDataBean.getOpenCardNum())));
        tvAddNewMem.setText(Integer.toString(shiftTurnOverDataBean.getOpenCardNum()));
        printList.add(new HandDutyPrintBean("售卡工本费: " + CommonUtils.showDouble(shiftTurnOverDataBean.getSaleCardAmount(), true)));
        tvSalesCardAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getSaleCardAmount(), true));
        // Filter pattern shared by every category. A detail of [A 100, B 0, C 50] yields a list
        // [A, C], one adapter and two print lines, "A: " and "C: " followed by the formatted
        // amount. If every entry is zero, nothing is attached and no rows are printed.
        if (shiftTurnOverDataBean.getSaleCardDetail() != null && shiftTurnOverDataBean.getSaleCardDetail().size() > 0) {
            skList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getSaleCardDetail()) {
                // Only exact zero is dropped, so negative amounts are kept and shown.
                if (pay.getAmount() != 0) {
                    skList.add(pay);
                }
            }
            if (skList.size() > 0) {
                skAdapter = new PayTypeAdapter(skList, HandOverActivity.this);
                lvSkPayments.setAdapter(skAdapter);
                for (PayTypeBean pay : skList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }
        // Delay total and details follow the same filter pattern as card sales. They share the
        // card-sales block of the ticket, with no separator between them.
        printList.add(new HandDutyPrintBean("延期总额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getMemberDelayTotalAmount(), true)));
        tvDelayAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getMemberDelayTotalAmount(), true));
        if (shiftTurnOverDataBean.getMemberDelayDetail() != null && shiftTurnOverDataBean.getMemberDelayDetail().size() > 0) {
            yqList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getMemberDelayDetail()) {
                if (pay.getAmount() != 0)
                    yqList.add(pay);
            }
            if (yqList.size() > 0) {
                yqAdapter = new PayTypeAdapter(yqList, HandOverActivity.this);
                lvYqPayments.setAdapter(yqAdapter);
                for (PayTypeBean pay : yqList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean("充值总额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getTopUpTotalAmount(), true)));
        tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getTopUpTotalAmount(), true));
        printList.add(new HandDutyPrintBean("赠送金额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getTopUpGiveAmount(), true)));
        tvGiveAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getTopUpGiveAmount(), true));
        // The withdrawal label is set here, but its print line is added after the top-up detail
        // rows, so on the ticket it follows the payment-type lines.
        tvBalanceWithdrawal.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getWithdrawalCashTotalAmount(), true));
        if (shiftTurnOverDataBean.getTopUpDetail() != null && shiftTurnOverDataBean.getTopUpDetail().size() > 0) {
            LogUtils.v("  充值 详细 ");
            rechargeList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getTopUpDetail()) {
                if (pay.getAmount() != 0)
                    rechargeList.add(pay);
            }
            if (rechargeList.size() > 0) {
                rechargeAdapter = new PayTypeAdapter(rechargeList, HandOverActivity.this);
                lvTotalRecharge.setAdapter(rechargeAdapter);
                for (PayTypeBean pay : rechargeList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }

        printList.add(new HandDutyPrintBean("余额提现: " + CommonUtils.showDouble(shiftTurnOverDataBean.getWithdrawalCashTotalAmount(), true)));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));

        printList.add(new HandDutyPrintBean("充次总额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountTotalAmount(), true)));
        tvRechargeCountAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountTotalAmount(), true));
        if (shiftTurnOverDataBean.getRechargeCountDetail() != null && shiftTurnOverDataBean.getRechargeCountDetail().size() > 0) {
            LogUtils.v("  充次 详细 ");
            rechargeCountList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getRechargeCountDetail()) {
                if (pay.getAmount() != 0)
                    rechargeCountList.add(pay);
            }

            if (rechargeCountList.size() > 0) {
                rechargeCountAdapter = new PayTypeAdapter(rechargeCountList, HandOverActivity.this);
                // The count-recharge rows are shown in lvTotalAmount.
                lvTotalAmount.setAdapter(rechargeCountAdapter);
                for (PayTypeBean pay : rechargeCountList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }

        // Filled only when the count-recharge discount detail exists. Otherwise the four labels
        // keep their layout text and no discount lines are printed, though the separator below is
        // still added.
        if (shiftTurnOverDataBean.getRechargeCountPreferentialDetail() != null) {
            printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getDiscountAmount(), true)));

            tvCountDiscount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getDiscountAmount(), true));
            printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getSingleAmount(), true)));
            tvTimesBillDiscount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getSingleAmount(), true));
            printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getZeroAmount(), true)));
            tvTimesZeroAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getZeroAmount(), true));
            printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getCouponAmount(), true)));
            // The count-recharge coupon amount is what tvTimesTotalPreferentialAmount shows.
            tvTimesTotalPreferentialAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getRechargeCountPreferentialDetail().getCouponAmount(), true));
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean("消费总额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getConsumeTotalAmount(), true)));
        tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getConsumeTotalAmount(), true));
        if (shiftTurnOverDataBean.getConsumeDetail() != null && shiftTurnOverDataBean.getConsumeDetail().size() > 0) {
            LogUtils.v("  消费详细 ");
            consumeList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getConsumeDetail()) {
                if (pay.getAmount() != 0)
                    consumeList.add(pay);
            }
            if (consumeList.size() > 0) {
                consumeAdapter = new PayTypeAdapter(consumeList, HandOverActivity.this);
                lvTotalCost.setAdapter(consumeAdapter);
                for (PayTypeBean pay : consumeList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }

        // Consumption discounts, also guarded by a null check. The print lines here follow the
        // on-screen order except for the points line at the end.
        if (shiftTurnOverDataBean.getPreferentialDetail() != null) {
            printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getDiscountAmount(), true)));

            tvConsumeDiscount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getDiscountAmount(), true));
            printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getSingleAmount(), true)));
            tvConsumeBillDiscount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getSingleAmount(), true));
            printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getZeroAmount(), true)));
            tvConsumeZeroAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getZeroAmount(), true));
            // The capping row appears only for an amount above zero. Zero or a negative amount
            // hides the row and prints no capping line.
            if(shiftTurnOverDataBean.getPreferentialDetail().getCappingAmount() > 0) {
                printList.add(new HandDutyPrintBean("封顶优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getCappingAmount(), true)));
                tv_capping_offer.setText("¥ " +CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getCappingAmount(),true));
                rl_capping_offer.setVisibility(View.VISIBLE);
            }else{
                rl_capping_offer.setVisibility(View.GONE);
            }
            printList.add(new HandDutyPrintBean("活动优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getActivityAmount(), true)));
            // The activity discount amount is what tvConsumeTotalPreferentialAmount shows.
            tvConsumeTotalPreferentialAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getActivityAmount(), true));
            printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getCouponAmount(), true)));

            tvConsumeCouponAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getPreferentialDetail().getCouponAmount(), true));
            // The points line is printed only inside this block.
            printList.add(new HandDutyPrintBean("积分兑换总额: " +
                    CommonUtils.showDouble(shiftTurnOverDataBean.getRedeemTotalPoint(), true)));
        }

        // Set whether or not the discount detail exists, and without the currency prefix used by
        // the other labels.
        tvConsumePointExchangeTotal.setText(CommonUtils.showDouble(shiftTurnOverDataBean.getRedeemTotalPoint(), true));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean("退款总额: " + CommonUtils.showDouble(shiftTurnOverDataBean.getReturnGoodsTotalAmount(), true)));
        tvReturnGoodAmount.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getReturnGoodsTotalAmount(), true));
        if (shiftTurnOverDataBean.getReturnGoodsDetail() != null && shiftTurnOverDataBean.getReturnGoodsDetail().size() > 0) {
            LogUtils.v("  退货 详细 ");
            returnGoodList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getReturnGoodsDetail()) {
                if (pay.getAmount() != 0)
                    returnGoodList.add(pay);
            }
            if (returnGoodList.size() > 0) {
                returnGoodAdapter = new PayTypeAdapter(returnGoodList, HandOverActivity.this);
                // Only the return list adapter gets setItemType(4); every other adapter here keeps
                // its default type.
                returnGoodAdapter.setItemType(4);
                lvTotalReturn.setAdapter(returnGoodAdapter);
                for (PayTypeBean pay : returnGoodList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean("综合总收入: " + CommonUtils.showDouble(shiftTurnOverDataBean.getTotalInCome(), true)));
        tvTotalIncome.setText("¥ " + CommonUtils.showDouble(shiftTurnOverDataBean.getTotalInCome(), true));

        if (shiftTurnOverDataBean.getTotalInComeDetail() != null && shiftTurnOverDataBean.getTotalInComeDetail().size() > 0) {
            LogUtils.v("  收入 详细 ");
            incomeList = new ArrayList<>();
            for (PayTypeBean pay : shiftTurnOverDataBean.getTotalInComeDetail()) {
                if (pay.getAmount() != 0) {
                    // Renames the bean in place, so a row named X appears as "X总收入" both in the
                    // list view and in the print line built below.
                    pay.setName(pay.getName() + "总收入");
                    incomeList.add(pay);
                }
            }
            if (incomeList.size() > 0) {
                incomeAdapter = new PayTypeAdapter(incomeList, HandOverActivity.this);
                lvTotalIncome.setAdapter(incomeAdapter);
                for (PayTypeBean pay : incomeList) {
                    printList.add(new HandDutyPrintBean(pay.getName() + ": " + CommonUtils.showDouble(pay.getAmount(), true)));
                }
            }
        }
        // Closing separator. The remark line from onViewClicked lands after it.
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * Checks printer readiness first, then saves the handover, then prints. Printing happens only
     * after the server confirms the save.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // printParams is dereferenced only when printing is checked, both here and in the
        // callback.
        LocalPrintParams printParams = GeneralUtils.getExistPrintParams();
        boolean printEnable = scbPrint.isChecked();
        if (printEnable) {
            // 手机端，需判断蓝牙是否已经连接
            if (!printParams.isCloudDevice() && NewNakeApplication.getInstance().isMobile() && !BluetoothPrinter.getInstance().isConnected()) {
                ToastUtil.show("未连接打印机，请先连接打印机再交班");
                return;
            }
        }
        Map<String, String> upJsonMap = new HashMap<>();
        // The remark is trimmed, so an empty or blank field sends an empty string and prints "备注:
        // " with nothing after it.
        String inputMsg = etRemark.getText().toString().trim();
        upJsonMap.put("Remark", inputMsg);
        // The reference is kept so onFailure can remove this exact line, letting a retry add a
        // fresh remark without keeping the old one.
        HandDutyPrintBean remarkLine = new HandDutyPrintBean("备注: " + inputMsg);
        printList.add(remarkLine);

        showLoading();
        // printEnable, printParams and inputMsg are captured at tap time, so changing the checkbox
        // or text while the request runs does not change what happens on success.
        NetClient.postJsonAsyn("SaveShiftTurnOverData", upJsonMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 等待打印完成 ");
                if (printEnable) {
                    ToastUtil.show("交班成功,正在打印中...");
                    if (printParams.isCloudDevice()) {
                        // If the data never loaded, the cloud path sends nothing, yet the handover
                        // is still reported as successful and the screen closes.
                        if (shiftTurnOverDataBean != null) {
                            // Copies shop, operator and remark onto the bean so they are part of
                            // the JSON sent as ticketMsg.
                            shiftTurnOverDataBean.setShopName(shopName);
                            shiftTurnOverDataBean.setMasterName(operatorName);
                            shiftTurnOverDataBean.setRemark(inputMsg);
                            // 云打印
                            Map<String, String> printMap = new HashMap<>();
                            // Every value goes as a string: copies, feed lines, cutter as "1" or
                            // "0", a fixed type value, the device id, and the whole bean
                            // serialized by Gson.
                            printMap.put("num", String.valueOf(printParams.getPrintNum()));
                            printMap.put("linenum", String.valueOf(printParams.getPaperFeedLines()));
                            printMap.put("cut", printParams.isCutter() ? "1" : "0");
                            printMap.put("type", "91");
                            printMap.put("equipmentId", printParams.getCloudDeviceId());
                            printMap.put("ticketMsg", new Gson().toJson(shiftTurnOverDataBean));
                            // Both callbacks are empty, so the cloud print outcome is never shown.
                            // The activity finishes right after, while this request may still be
                            // in flight.
                            NetClient.postJsonAsyn("NewCloudPrint", printMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                @Override
                                public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                }
                            });
                        }
                    }else {
                        // Two inserts at index 0 leave the shop name first and the title second,
                        // ahead of the body. Unlike the cloud path this does not check the bean,
                        // so if the data never loaded the ticket holds only these headers and the
                        // remark.
                        printList.add(0, new HandDutyPrintBean(true, "交班小票"));
                        printList.add(0, new HandDutyPrintBean(true, shopName));
                        ActivityShareData.getmInstance().HandOverDutyPrint(printList);
                    }
                }
                // Runs on every successful save, whether or not anything was printed, and returns
                // RESULT_OK to the caller.
                ToastUtil.show("交班成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the remark line is removed and the message shown. The activity stays
                // open so the user can retry.
                hideLoading();
                printList.remove(remarkLine);
                ToastUtil.show(msg);
            }
        });
    }
}
