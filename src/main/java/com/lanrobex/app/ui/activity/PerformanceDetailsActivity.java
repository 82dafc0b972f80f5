/*
 * Shows one screen of today's sales figures for a shop. onCreate binds the layout's views, reads
 * the operator and shop names from the launching Intent, fills the static header, then posts one
 * asynchronous request. Its success callback passes the response data to setData, which writes
 * each total into its TextView and builds a filtered PayTypeAdapter for each breakdown list. The
 * list and adapter fields are only assigned inside setData, so they stay null until a response
 * arrives whose detail has non-zero entries. A failure only shows the server message as a toast,
 * and the views keep their layout text.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.TodayStatementStatisticsData;
import com.lanrobex.app.ui.adapter.PayTypeAdapter;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述： 业绩详情
 */
public class PerformanceDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.top_lay)
    LinearLayout topLay;
    @BindView(R.id.paymentmethod)
    TextView paymentmethod;
    @BindView(R.id.scb_print)
    SmoothCheckBox scbPrint;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    /**
     * Hidden in iniview, and setData never makes it visible again.
     */
    @BindView(R.id.bom_lay)
    LinearLayout bomLay;
    /**
     * Breakdown lists; each receives an adapter only when its detail has at least one non-zero
     * entry, otherwise it keeps the adapter it already had, which is none on the first load.
     */
    @BindView(R.id.lv_total_recharge)
    PayTypeListView lvTotalRecharge;
    @BindView(R.id.lv_total_amount)
    PayTypeListView lvTotalAmount;
    @BindView(R.id.lv_total_cost)
    PayTypeListView lvTotalCost;
    @BindView(R.id.lv_total_return)
    PayTypeListView lvTotalReturn;
    @BindView(R.id.lv_total_income)
    PayTypeListView lvTotalIncome;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_add_new_mem)
    TextView tvAddNewMem;
    @BindView(R.id.tv_sales_card_amount)
    TextView tvSalesCardAmount;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_recharge_count_amount)
    TextView tvRechargeCountAmount;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.tv_return_good_amount)
    TextView tvReturnGoodAmount;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_operator)
    TextView tvOperator;

    @BindView(R.id.tv_delay_amount)
    TextView tvDelayAmount;

    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;

    @BindView(R.id.tv_balance_withdrawal)
    TextView tvBalanceWithdrawal;

    @BindView(R.id.tv_times_total_preferential_amount)
    TextView tvTimesTotalPreferentialAmount;

    @BindView(R.id.tv_times_zero_amount)
    TextView tvTimesZeroAmount;

    @BindView(R.id.tv_times_bill_discount)
    TextView tvTimesBillDiscount;

    @BindView(R.id.tv_consume_total_preferential_amount)
    TextView tvConsumeTotalPreferentialAmount;

    @BindView(R.id.tv_consume_zero_amount)
    TextView tvConsumeZeroAmount;

    @BindView(R.id.tv_consume_bill_discount)
    TextView tvConsumeBillDiscount;
    /**
     * Row for the capping discount; setData shows it only for a capping amount above zero and
     * hides it for zero or below.
     */
    @BindView(R.id.rl_capping_offer)
    RelativeLayout rl_capping_offer;
    @BindView(R.id.tv_capping_offer)
    TextView tv_capping_offer;
    @BindView(R.id.tv_consume_point_exchange_total)
    TextView tvConsumePointExchangeTotal;

    @BindView(R.id.tv_consume_coupon_amount)
    TextView tvConsumeCouponAmount;

    /**
     * Hidden in iniview.
     */
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.lv_skpayments)
    PayTypeListView lvSkPayments;

    @BindView(R.id.lv_yqpayments)
    PayTypeListView lvYqPayments;


    /**
     * Filtered copies of the response's detail lists; each is rebuilt as a new ArrayList whenever
     * its detail is non-empty and holds only entries whose amount is non-zero.
     */
    private List<PayTypeBean> rechargeList = null;
    private List<PayTypeBean> rechargeCountList = null;
    private List<PayTypeBean> consumeList = null;
    private List<PayTypeBean> returnGoodList = null;
    private List<PayTypeBean> incomeList = null;

    private List<PayTypeBean> skList = null;
    private List<PayTypeBean> yqList = null;

    /**
     * One adapter per breakdown list, created only when its filtered list is non-empty.
     */
    private PayTypeAdapter rechargeAdapter = null;
    private PayTypeAdapter rechargeCountAdapter = null;
    private PayTypeAdapter consumeAdapter = null;
    private PayTypeAdapter returnGoodAdapter = null;
    private PayTypeAdapter incomeAdapter = null;

    private PayTypeAdapter skAdapter = null;
    private PayTypeAdapter yqAdapter = null;

    /**
     * Replaced by the "operator" and "shopname" Intent extras; getStringExtra returns null when an
     * extra is absent, so these empty defaults do not survive onCreate.
     */
    private String operatorName = "";
    private String shopName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_handover supplies every view this class binds; the bind must follow
        // setContentView so that the lookups find them.
        setContentView(R.layout.activity_handover);
        ButterKnife.bind(this);
        // Both extras must be read before iniview, which copies them into tvOperator and nameText.
        operatorName = getIntent().getStringExtra("operator");
        shopName = getIntent().getStringExtra("shopname");
        iniview();
        // Runs last, so the callback only touches views that are already bound.
        getTodayStatementStatisticsData();

    }

    /**
     * initToolbar from BaseActivity returns the view that is searched for the title TextView; the
     * header labels depend on onCreate having read the Intent extras first.
     */
    private void iniview() {
        View toolbar1 = initToolbar(toolbar);
        TextView mTitle = (TextView) toolbar1.findViewById(R.id.title);
        mTitle.setText("业绩详情");
        tvOperator.setText(operatorName);
        nameText.setText(shopName);
        llRemark.setVisibility(View.GONE);
        bomLay.setVisibility(View.GONE);

    }

    /**
     * 获取当天营业日结数据
     */
    public void getTodayStatementStatisticsData() {

        // The request carries no parameters, so nothing here selects the shop or the day; the date
        // labels come from DateUtils.getToday, not from the response.
        NetClient.postJsonAsyn("GetTodayStatementStatisticsData", new HashMap<String, Object>(),
                new NetClient.ResultCallback<BaseResult<TodayStatementStatisticsData, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<TodayStatementStatisticsData, String, String> response) {
                        LogUtils.d("  成功了 ");
                        setData(response.getData());

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // No retry is made; the views keep their layout defaults.
                        ToastUtil.show(msg);
                    }
                });
    }

    //展示详情
    private void setData(TodayStatementStatisticsData todayStatisticsData) {
        // Start and end both show today's date, so the labelled range is a single day.
        tvStartTime.setText(DateUtils.getToday());
        tvEndTime.setText(DateUtils.getToday());
        // Count of new cards followed by the 人 suffix, so 3 becomes "3人".
        tvAddNewMem.setText(Integer.toString(todayStatisticsData.getOpenCardNum()) + "人");
        // Money fields use showDouble with true and a "¥ " prefix; the exact number format comes
        // from CommonUtils.
        tvSalesCardAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getSaleCardAmount(), true));
        // Each breakdown below follows the same steps: skip it if the detail is null or empty,
        // copy the entries whose amount is non-zero, and attach an adapter only if at least one is
        // left. For example, a detail of A 50, B 0, C 20 shows two rows, while a detail whose
        // entries are all zero attaches no new adapter.
        if (todayStatisticsData.getSaleCardDetail() != null && todayStatisticsData.getSaleCardDetail().size() > 0) {
            List<PayTypeBean> sk = todayStatisticsData.getSaleCardDetail();
            skList = new ArrayList<>();
            for (PayTypeBean item : sk) {
                if (item.getAmount() != 0) {
                    skList.add(item);
                }
            }
            if (skList.size() > 0) {
                skAdapter = new PayTypeAdapter(skList, PerformanceDetailsActivity.this);
                lvSkPayments.setAdapter(skAdapter);
            }
            LogUtils.v("  售卡 详细 ");
        }

        tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getTopUpTotalAmount(), true));
        // The gift and withdrawal totals are shown whether or not any top-up detail exists.
        tvGiveAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getTopUpGiveAmount(), true));

        tvBalanceWithdrawal.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getWithdrawalCashTotalAmount(), true));

        if (todayStatisticsData.getTopUpDetail() != null && todayStatisticsData.getTopUpDetail().size() > 0) {
            List<PayTypeBean> chongzhi = todayStatisticsData.getTopUpDetail();
            rechargeList = new ArrayList<>();
            for (PayTypeBean item : chongzhi) {
                if (item.getAmount() != 0) {
                    rechargeList.add(item);
                }
            }
            if (rechargeList.size() > 0) {
                rechargeAdapter = new PayTypeAdapter(rechargeList, PerformanceDetailsActivity.this);
                lvTotalRecharge.setAdapter(rechargeAdapter);
            }
            LogUtils.v("  充值 详细 ");
        }

        tvDelayAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getMemberDelayTotalMoney(), true));
        if (todayStatisticsData.getMemberDelayDetail() != null && todayStatisticsData.getMemberDelayDetail().size() > 0) {
            List<PayTypeBean> yq = todayStatisticsData.getMemberDelayDetail();
            yqList = new ArrayList<>();
            for (PayTypeBean item : yq) {
                if (item.getAmount() != 0) {
                    yqList.add(item);
                }
            }
            if (yqList.size() > 0) {
                yqAdapter = new PayTypeAdapter(yqList, PerformanceDetailsActivity.this);
                lvYqPayments.setAdapter(yqAdapter);
            }
            LogUtils.v("  延期 详细 ");
        }


        tvRechargeCountAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getRechargeCountTotalAmount(), true));
        // When this preferential detail is null, its three discount labels keep their layout text.
        if (todayStatisticsData.getRechargeCountPreferentialDetail() != null) {
            tvTimesTotalPreferentialAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getRechargeCountPreferentialDetail().getActivityAmount(), true));
            tvTimesZeroAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getRechargeCountPreferentialDetail().getZeroAmount(), true));
            tvTimesBillDiscount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getRechargeCountPreferentialDetail().getSingleAmount(), true));
        }
        if (todayStatisticsData.getRechargeCountDetail() != null && todayStatisticsData.getRechargeCountDetail().size() > 0) {
            List<PayTypeBean> total = todayStatisticsData.getRechargeCountDetail();
            rechargeCountList = new ArrayList<>();
            for (PayTypeBean item : total) {
                if (item.getAmount() != 0) {
                    rechargeCountList.add(item);
                }
            }
            if (rechargeCountList.size() > 0) {
                rechargeCountAdapter = new PayTypeAdapter(rechargeCountList, PerformanceDetailsActivity.this);
                lvTotalAmount.setAdapter(rechargeCountAdapter);
            }
            LogUtils.v("  充次 详细 ");
        }

        tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getConsumeTotalAmount(), true));
        // Points use showDouble with false and have no ¥ prefix, unlike the money fields.
        tvConsumePointExchangeTotal.setText(CommonUtils.showDouble(todayStatisticsData.getRedeemTotalPoint(), false));
        if (todayStatisticsData.getPreferentialDetail() != null) {
            tvConsumeCouponAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getPreferentialDetail().getCouponAmount(), true));
            tvConsumeTotalPreferentialAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getPreferentialDetail().getActivityAmount(), true));
            tvConsumeZeroAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getPreferentialDetail().getZeroAmount(), true));
            tvConsumeBillDiscount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getPreferentialDetail().getSingleAmount(), true));
            // Only a strictly positive capping amount shows the row; when getPreferentialDetail is
            // null the block is skipped and the row's visibility stays as the layout sets it.
            if (todayStatisticsData.getPreferentialDetail().getCappingAmount() > 0.0) {
                tv_capping_offer.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getPreferentialDetail().getCappingAmount(), true));
                rl_capping_offer.setVisibility(View.VISIBLE);
            } else {
                rl_capping_offer.setVisibility(View.GONE);
            }
        }

        if (todayStatisticsData.getConsumeDetail() != null && todayStatisticsData.getConsumeDetail().size() > 0) {
            List<PayTypeBean> hang = todayStatisticsData.getConsumeDetail();
            consumeList = new ArrayList<>();
            for (PayTypeBean item : hang) {
                if (item.getAmount() != 0) {
                    consumeList.add(item);
                }
            }
            if (consumeList.size() > 0) {
                consumeAdapter = new PayTypeAdapter(consumeList, PerformanceDetailsActivity.this);
                lvTotalCost.setAdapter(consumeAdapter);
            }
            LogUtils.v("  消费详细 ");
        }

        tvReturnGoodAmount.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getReturnGoodsTotalAmount(), true));

        if (todayStatisticsData.getReturnGoodsDetail() != null && todayStatisticsData.getReturnGoodsDetail().size() > 0) {
            List<PayTypeBean> retu = todayStatisticsData.getReturnGoodsDetail();
            returnGoodList = new ArrayList<>();
            for (PayTypeBean item : retu) {
                if (item.getAmount() != 0) {
                    returnGoodList.add(item);
                }
            }
            if (returnGoodList.size() > 0) {
                returnGoodAdapter = new PayTypeAdapter(returnGoodList, PerformanceDetailsActivity.this);
                // Only the return-goods adapter is switched to item type 4; the other lists use
                // the adapter's default type.
                returnGoodAdapter.setItemType(4);
                lvTotalReturn.setAdapter(returnGoodAdapter);
            }
            LogUtils.v("  退货 详细 ");
        }

        // The total is set even when there are no income detail entries to list.
        tvTotalIncome.setText("¥ " + CommonUtils.showDouble(todayStatisticsData.getTotalInCome(), true));

        if (todayStatisticsData.getTotalInComeDetail() != null && todayStatisticsData.getTotalInComeDetail().size() > 0) {
            List<PayTypeBean> sum = todayStatisticsData.getTotalInComeDetail();
            incomeList = new ArrayList<>();
            for (PayTypeBean item : sum) {
                if (item.getAmount() != 0) {
                    // Renames the response's own items in place by appending 总收入, so a name X
                    // becomes X总收入; incomeList holds those same objects, not copies.
                    item.setName(item.getName() + "总收入");
                    incomeList.add(item);
                }
            }
            if (incomeList.size() > 0) {
                incomeAdapter = new PayTypeAdapter(incomeList, PerformanceDetailsActivity.this);
                lvTotalIncome.setAdapter(incomeAdapter);
            }
            LogUtils.v("  收入 详细 ");
        }
    }

}
