/*
 * Shows the performance details of one shift handover. onCreate fills the toolbar title and the
 * operator and shop names from the intent extras, then getShiftTurnOverData posts a JSON request
 * and, on success, hands the returned bean to setData. setData turns the bean into an ordered
 * stack of sections on the shared sectionAdapter: an optional summary, the statistic tables, an
 * optional "other" group and a closing padding section. Only after that does it attach the adapter
 * to the RecyclerView. isShowCollect and isExistsOther decide whether the summary and the "other"
 * header appear, and setData writes to sectionAdapter without a null check, so the adapter must
 * exist before the success callback runs.
 */
package com.lanrobex.app.ui.activity.handover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.NewShiftTurnOverDataBean;
import com.lanrobex.app.ui.activity.handover.data.ShiftSummaryData;
import com.lanrobex.app.ui.activity.handover.section.BalanceWithdrawSection;
import com.lanrobex.app.ui.activity.handover.section.BottomPaddingSection;
import com.lanrobex.app.ui.activity.handover.section.CollectSection;
import com.lanrobex.app.ui.activity.handover.section.CouponUseStatisticSection;
import com.lanrobex.app.ui.activity.handover.section.DelaySumSection;
import com.lanrobex.app.ui.activity.handover.section.GiveMoneySumSection;
import com.lanrobex.app.ui.activity.handover.section.MemberMoneySection;
import com.lanrobex.app.ui.activity.handover.section.MemberPointSection;
import com.lanrobex.app.ui.activity.handover.section.MultipleHeaderDoubleItemSection;
import com.lanrobex.app.ui.activity.handover.section.MultipleHeaderSingleItemSection;
import com.lanrobex.app.ui.activity.handover.section.NewMemberDetailsSection;
import com.lanrobex.app.ui.activity.handover.section.OtherPreviewSection;
import com.lanrobex.app.ui.activity.handover.section.RedeemStatisticItemSection;
import com.lanrobex.app.ui.activity.handover.section.SaleCardSumSection;
import com.lanrobex.app.ui.widget.sectioned.SectionedRecyclerViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewPerformanceDetailsActivity extends BaseActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate through the binding class, so they
     * are null before that call and again after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Holds every section in display order; it is created in onCreate and filled only by setData,
     * where the order of addSection calls is the on-screen order.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Both start as empty strings but are overwritten in onCreate by the intent extras, which
     * yield null when an extra is absent.
     */
    private String operatorName = "";
    private String shopName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_performance_details);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        // The title TextView is looked up inside the view that initToolbar returns, not in the
        // activity layout directly.
        TextView center_text = initToolbar(toolbar).findViewById(R.id.title);
        center_text.setText("业绩详情");
        // The extras are read under the keys "operator" and "shopname" and shown as given, without
        // formatting.
        operatorName = getIntent().getStringExtra("operator");
        shopName = getIntent().getStringExtra("shopname");
        tv_operator.setText(operatorName);
        nameText.setText(shopName);
        // The request is started before sectionAdapter is assigned on the next line; setData
        // relies on the adapter, so the success callback must not run before onCreate returns.
        getShiftTurnOverData();
        sectionAdapter = new SectionedRecyclerViewAdapter();
    }


    public void getShiftTurnOverData() {
        // Both callbacks hide this loading indicator before doing anything else, so it is
        // dismissed on success, empty data and failure alike.
        showLoading();

        Map<String, Object> params = new HashMap<>();
        // Gson serializes this map, so the request body is the JSON object {"type":0}.
        params.put("type", 0);

        String json = new Gson().toJson(params);
        NetClient.postJsonStrAsyn("app/get-shift-data", json, new NetClient.ResultCallback<BaseResult<NewShiftTurnOverDataBean, String, String>>(){
            @Override
            public void onSuccess(int code, BaseResult<NewShiftTurnOverDataBean, String, String> result) {
                hideLoading();
                // A successful call whose result or data is null counts as "no handover data": a
                // toast is shown and the content area is hidden, otherwise the sections are built
                // and the content shown.
                if (result != null && result.getData() != null) {
                    setData(result.getData());
                    ll_content.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show("未获取到交班数据");
                    ll_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure only the error message is toasted; ll_content keeps whatever
                // visibility it already had.
                hideLoading();
                ToastUtil.show(errMsg);
            }
        });


    }

    private void setData(NewShiftTurnOverDataBean data) {

        // Both timestamps go through CommonUtils.parseDate before display.
        tvStartTime.setText(CommonUtils.parseDate(data.getStartTime()));
        tvEndTime.setText(CommonUtils.parseDate(data.getEndTime()));

        //交班信息汇总显示
        createShiftSummaryData(data);
        // Each list-based table below is added only when its list is non-null and has at least one
        // element; ItemTitleContent carries the section title followed by three column headers.
        if (data.getBusinessIncomeStatistic() != null && data.getBusinessIncomeStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "营业收入统计",
                    "支付方式",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getBusinessIncomeStatistic()));
        }

        if (data.getDiscountStatistic() != null && data.getDiscountStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "营业优惠统计",
                    "项目",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getDiscountStatistic()));
        }

        if (data.getGoodsCLassStatistic() != null && data.getGoodsCLassStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "商品分类统计",
                    "商品分类",
                    "销售量",
                    "金额"
            );
            // Goods class, goods sale and ticket sale lists use the double-item section type,
            // while the payment-type tables use the single-item type.
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(itemTitleContent, data.getGoodsCLassStatistic()));
        }

        if (data.getGoodsSaleDetail() != null && data.getGoodsSaleDetail().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "商品销售明细",
                    "商品名称",
                    "销售量",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(itemTitleContent, data.getGoodsSaleDetail()));
        }
        if (data.getTicketSaleDetail() != null && data.getTicketSaleDetail().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "门票销售明细",
                    "门票名称",
                    "销售量",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(itemTitleContent, data.getTicketSaleDetail()));
        }

        if (data.getTopupStatistic() != null && data.getTopupStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "充值统计",
                    "支付方式",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getTopupStatistic()));
        }

        if (data.getRechargeCountStatistic() != null && data.getRechargeCountStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "充次统计",
                    "支付方式",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getRechargeCountStatistic()));
        }
        if (data.getRedeemStatistic() != null && data.getRedeemStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "兑换统计",
                    "名称",
                    "数量",
                    "实付"
            );
            // Redeem data has its own section class and its own headers for name, quantity and
            // amount paid.
            sectionAdapter.addSection(new RedeemStatisticItemSection(itemTitleContent, data.getRedeemStatistic()));
        }
        if (data.getRefundStatistic() != null && data.getRefundStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "退款统计",
                    "支付方式",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getRefundStatistic()));
        }
        if (data.getCompositiveStatistic() != null && data.getCompositiveStatistic().size() > 0) {
            ItemTitleContent itemTitleContent = new ItemTitleContent(
                    "综合收入统计",
                    "支付方式",
                    "笔数",
                    "金额"
            );
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(itemTitleContent, data.getCompositiveStatistic()));
        }
        // The "other" header is added only when isExistsOther finds that at least one of the
        // sub-sections below will be added, so the header never appears without content under it.
        if (isExistsOther(data)) {
            sectionAdapter.addSection(new OtherPreviewSection("其他统计"));
            // Member balance and points are single objects, so they only need to be non-null; the
            // list-based entries further down also require a non-empty list.
            if (data.getMemberMoney() != null) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "会员余额",
                        "总剩余",
                        "新增",
                        "扣减"
                );
                sectionAdapter.addSection(new MemberMoneySection(itemTitleContent, data.getMemberMoney()));
            }
            if (data.getMemberPoint() != null) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "积分详情",
                        "总剩余",
                        "新增",
                        "扣减"
                );
                sectionAdapter.addSection(new MemberPointSection(itemTitleContent, data.getMemberPoint()));

            }
            if (data.getNewMemberDetail() != null && data.getNewMemberDetail().size() > 0) {
                // The whole new-member list is serialized with Gson and logged before its section
                // is added.
                LogUtils.f("data.getNewMemberDetail()：" + new Gson().toJson(data.getNewMemberDetail()));
                // This section is given blank column headers; only its title is filled.
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "新增会员",
                        "",
                        "",
                        ""
                );
                sectionAdapter.addSection(new NewMemberDetailsSection(itemTitleContent, data.getNewMemberDetail()));

            }

            if (data.getSaleCardSum() != null && data.getSaleCardSum().size() > 0) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "售卡总额",
                        "支付方式",
                        "笔数",
                        "金额"
                );
                sectionAdapter.addSection(new SaleCardSumSection(itemTitleContent, data.getSaleCardSum()));

            }

            if (data.getDelaySum() != null && data.getDelaySum().size() > 0) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "延期总额",
                        "支付方式",
                        "笔数",
                        "金额"
                );
                sectionAdapter.addSection(new DelaySumSection(itemTitleContent, data.getDelaySum()));

            }

            // Gift and withdrawal totals put their two column headers in the first two slots and
            // leave the third blank.
            if (data.getGiveMoneySum() != null) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "充值赠送总额",
                        "笔数",
                        "金额",
                        ""
                );
                sectionAdapter.addSection(new GiveMoneySumSection(itemTitleContent, data.getGiveMoneySum()));

            }
            if (data.getWithdrawSum() != null) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "余额提现总额",
                        "笔数",
                        "金额",
                        ""
                );
                sectionAdapter.addSection(new BalanceWithdrawSection(itemTitleContent, data.getWithdrawSum()));

            }
            if (data.getCouponUseStatistic() != null && data.getCouponUseStatistic().size() > 0) {
                ItemTitleContent itemTitleContent = new ItemTitleContent(
                        "优惠券核销统计",
                        "优惠券",
                        "核销数量",
                        ""
                );
                sectionAdapter.addSection(new CouponUseStatisticSection(itemTitleContent, data.getCouponUseStatistic()));

            }
        }

        // The padding section is always appended last, even when no other section was added. The
        // layout manager and adapter are attached only here, so the list stays empty until data
        // arrives.
        sectionAdapter.addSection(new BottomPaddingSection());
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(sectionAdapter);
    }

    /**
     * These conditions mirror the ones inside the "other" block. Because && binds tighter than ||,
     * each list term reads as "non-null and non-empty". Example: all four objects null and
     * newMemberDetail an empty list, with the other lists null, gives false, so no header is
     * added.
     */
    private boolean isExistsOther(NewShiftTurnOverDataBean data) {
        if (data.getMemberMoney() != null
                || data.getMemberPoint() != null
                || data.getGiveMoneySum() != null
                || data.getWithdrawSum() != null
                || data.getNewMemberDetail() != null && data.getNewMemberDetail().size() > 0
                || data.getSaleCardSum() != null && data.getSaleCardSum().size() > 0
                || data.getDelaySum() != null && data.getDelaySum().size() > 0
                || data.getCouponUseStatistic() != null && data.getCouponUseStatistic().size() > 0
        ) {
            return true;
        }
        return false;
    }

    /**
     * Copies the eight total strings into a ShiftSummaryData. When isShowCollect allows, it adds
     * them as the very first section, ahead of every statistic table, because setData calls this
     * before adding anything else.
     */
    private void createShiftSummaryData(NewShiftTurnOverDataBean data) {
        if (isShowCollect(data)) {
            ShiftSummaryData shiftSummaryData = new ShiftSummaryData();
            shiftSummaryData.setBusinessIncome(data.getBusinessIncome());
            shiftSummaryData.setBusinessSum(data.getBusinessSum());
            shiftSummaryData.setCompositiveSum(data.getCompositiveSum());
            shiftSummaryData.setDiscountSum(data.getDiscountSum());
            shiftSummaryData.setRechargeCountSum(data.getRechargeCountSum());
            shiftSummaryData.setOtherSum(data.getOtherSum());
            shiftSummaryData.setRefundSum(data.getRefundSum());
            shiftSummaryData.setTopupSum(data.getTopupSum());
            sectionAdapter.addSection(new CollectSection("交班汇总", shiftSummaryData));
        }
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so the summary shows when
     * any one of the eight totals has text. Example: all null except topupSum "100.00" gives true,
     * while all null or "" gives false.
     */
    private boolean isShowCollect(NewShiftTurnOverDataBean data) {
        if (!TextUtils.isEmpty(data.getBusinessIncome()) ||
                !TextUtils.isEmpty(data.getBusinessSum()) ||
                !TextUtils.isEmpty(data.getCompositiveSum()) ||
                !TextUtils.isEmpty(data.getDiscountSum()) ||
                !TextUtils.isEmpty(data.getRechargeCountSum()) ||
                !TextUtils.isEmpty(data.getOtherSum()) ||
                !TextUtils.isEmpty(data.getRefundSum()) ||
                !TextUtils.isEmpty(data.getTopupSum())
        ) {
            return true;
        } else {
            return false;
        }
    }
}
