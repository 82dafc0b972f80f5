/*
 * Loads the current shift's handover statistics from the server, shows them as a stack of sections
 * in one RecyclerView, and submits the handover with an optional remark and an optional receipt
 * print. onCreate fills the header from intent extras and starts the load. The load callback calls
 * setData, which adds every section to sectionAdapter in display order and only then attaches the
 * adapter. The print checkbox set up in onCreate decides, in onViewClicked, whether a connected
 * printer is required and whether the saved order is printed after the server accepts the
 * handover.
 */
package com.lanrobex.app.ui.activity.handover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.NewShiftTurnOverDataBean;
import com.lanrobex.app.ui.activity.handover.data.SaveShiftTurnOver;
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
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.lanrobex.app.ui.widget.sectioned.SectionedRecyclerViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewHandOverActivity extends BaseActivity {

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
    @BindView(R.id.input_remark)
    EditText etRemark;
    @BindView(R.id.ll_handover)
    LinearLayout llHandover;
    @BindView(R.id.scb_print)
    SmoothCheckBox scbPrint;

    /**
     * ll_content and ll_bottom are shown only when shift data arrives with a non-null payload, and
     * hidden when the payload is missing. After a network failure they keep whatever visibility
     * the layout gives them.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Holds every section in the order it was added. setData appends without clearing, so it must
     * run only once per screen. That holds because getShiftTurnOverData is called only from
     * onCreate.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_handover);
        ButterKnife.bind(this);

        TextView tvTitle = initToolbar(toolbar).findViewById(R.id.title);
        tvTitle.setText("交班");
        operatorName = getIntent().getStringExtra("operator");
        shopName = getIntent().getStringExtra("shopname");
        tv_operator.setText(operatorName);
        nameText.setText(shopName);
        // The request starts before sectionAdapter is assigned on the next line. setData, run from
        // the callback, uses sectionAdapter, so the adapter must exist by the time the response is
        // delivered.
        getShiftTurnOverData();
        sectionAdapter = new SectionedRecyclerViewAdapter();

        // The print row starts hidden and unchecked. When printing is off in the settings,
        // scbPrint.isChecked() is therefore false in onViewClicked, and neither the printer check
        // nor printing happens.
        llHandover.setVisibility(View.GONE);
        scbPrint.setChecked(false);

        if (GeneralUtils.isPrintOpen()) {
            llHandover.setVisibility(View.VISIBLE);
            scbPrint.setChecked(true);
        }
    }

    /**
     * Filled from the "operator" and "shopname" extras in onCreate. The empty defaults are
     * replaced by whatever getStringExtra returns, including null when an extra is absent.
     */
    private String operatorName = "";
    private String shopName = "";


    /**
     * 初始化数据
     */
    public void getShiftTurnOverData() {
        // Loading is hidden on both the success and the failure path, so every exit of the
        // callback must keep its hideLoading call.
        showLoading();
        Map<String, Object> requestData = new HashMap<>();

        // Sent as the JSON body {"type":1}. The response is parsed into one
        // NewShiftTurnOverDataBean for the shift.
        requestData.put("type", 1);
        String json = new Gson().toJson(requestData);

        NetClient.postJsonStrAsyn("app/get-shift-data", json,
                new NetClient.ResultCallback<BaseResult<NewShiftTurnOverDataBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<NewShiftTurnOverDataBean, String, String> result) {
                        hideLoading();
                        // A null result or a null payload counts as no handover data: the content
                        // and bottom bar are hidden and only a toast remains.
                        if (result != null && result.getData() != null) {
                            setData(result.getData());
                            ll_content.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show("未获取到交班数据");
                            ll_content.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
    }

    // <========================================== 交班接口 =============================================>=
    private void setData(NewShiftTurnOverDataBean data) {
        // Start and end times are formatted with CommonUtils.parseDate before display.
        tvStartTime.setText(CommonUtils.parseDate(data.getStartTime()));
        tvEndTime.setText(CommonUtils.parseDate(data.getEndTime()));

//        <========================================== 交班汇总 =============================================>=
// 营业汇总
        createShiftSummaryData(data);

//        ============营业统计
        if (data.getBusinessIncomeStatistic() != null && data.getBusinessIncomeStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("营业收入统计", "支付方式", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getBusinessIncomeStatistic()));
        }

//        ============= 营业优惠统计
        if (data.getDiscountStatistic() != null && data.getDiscountStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("营业优惠统计", "项目", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getDiscountStatistic()));
        }

//        ==============商品分类统计
        if (data.getGoodsCLassStatistic() != null && data.getGoodsCLassStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("商品分类统计", "商品分类", "销售量", "金额");
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(tittle, data.getGoodsCLassStatistic()));
        }

//        ============= 商品销售明细
        if (data.getGoodsSaleDetail() != null && data.getGoodsSaleDetail().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("商品销售明细", "商品名称", "销售量", "金额");
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(tittle, data.getGoodsSaleDetail()));
        }

//        ============= 门票销售明细
        if (data.getTicketSaleDetail() != null && data.getTicketSaleDetail().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("门票销售明细", "门票名称", "销售量", "金额");
            sectionAdapter.addSection(new MultipleHeaderDoubleItemSection(tittle, data.getTicketSaleDetail()));
        }

//        ============= 充值统计
        if (data.getTopupStatistic() != null && data.getTopupStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("充值统计", "支付方式", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getTopupStatistic()));
        }
//        ============= 充次统计
        if (data.getRechargeCountStatistic() != null && data.getRechargeCountStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("充次统计", "支付方式", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getRechargeCountStatistic()));
        }
//        ============= 兑换统计
        if (data.getRedeemStatistic() != null && data.getRedeemStatistic().size() > 0) {
            // Redeem statistics use their own section type and different column headings from the
            // payment-method blocks around them.
            ItemTitleContent tittle = new ItemTitleContent("兑换统计", "名称", "数量", "实付");
            sectionAdapter.addSection(new RedeemStatisticItemSection(tittle, data.getRedeemStatistic()));
        }
//        ============= 退款统计
        if (data.getRefundStatistic() != null && data.getRefundStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("退款统计", "支付方式", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getRefundStatistic()));
        }

//        ============= 综合统计
        if (data.getCompositiveStatistic() != null && data.getCompositiveStatistic().size() > 0) {
            ItemTitleContent tittle = new ItemTitleContent("综合收入统计", "支付方式", "笔数", "金额");
            sectionAdapter.addSection(new MultipleHeaderSingleItemSection(tittle, data.getCompositiveStatistic()));
        }

//        <================================== 其他 ===============================================>=
        if (isExistsOther(data)) {

            sectionAdapter.addSection(new OtherPreviewSection("其他统计"));
//            =============== 会员余额
            if (data.getMemberMoney() != null) {
                ItemTitleContent tittle = new ItemTitleContent("会员余额", "总剩余", "新增", "扣减");
                sectionAdapter.addSection(new MemberMoneySection(tittle, data.getMemberMoney()));
            }
//          ============== 积分详情
            if (data.getMemberPoint() != null) {
                ItemTitleContent tittle = new ItemTitleContent("积分详情", "总剩余", "新增", "扣减");
                sectionAdapter.addSection(new MemberPointSection(tittle, data.getMemberPoint()));
            }
            //  <===============================新增会员详情===========================>=
            if (data.getNewMemberDetail() != null && data.getNewMemberDetail().size() > 0) {
                // Logs the full new-member list as JSON before the section is built.
                LogUtils.f("data.getNewMemberDetail()：" + new Gson().toJson(data.getNewMemberDetail()));
                ItemTitleContent tittle = new ItemTitleContent("新增会员", "", "", "");
                sectionAdapter.addSection(new NewMemberDetailsSection(tittle, data.getNewMemberDetail()));
            }

//            <===================== 售卡总额 ===========================>=
            if (data.getSaleCardSum() != null && data.getSaleCardSum().size() > 0) {
                ItemTitleContent tittle = new ItemTitleContent("售卡总额", "支付方式", "笔数", "金额");

                sectionAdapter.addSection(new SaleCardSumSection(tittle, data.getSaleCardSum()));
            }

//            <================================ 延期总额 ====================================>=
            if (data.getDelaySum() != null && data.getDelaySum().size() > 0) {
                ItemTitleContent tittle = new ItemTitleContent("延期总额", "支付方式", "笔数", "金额");
                sectionAdapter.addSection((new DelaySumSection(tittle, data.getDelaySum())));

            }
//            <============================== 充值赠送总额 =================================>=
            if (data.getGiveMoneySum() != null) {
                // Here the second and third strings are the count and amount headings and the
                // fourth is empty, unlike the three-column blocks above.
                ItemTitleContent tittle = new ItemTitleContent("充值赠送总额", "笔数", "金额", "");
                sectionAdapter.addSection((new GiveMoneySumSection(tittle, data.getGiveMoneySum())));
            }
//            <================================== 余额提现总额 ==================================>=
            if (data.getWithdrawSum() != null) {
                ItemTitleContent tittle = new ItemTitleContent("余额提现总额", "笔数", "金额", "");
                sectionAdapter.addSection((new BalanceWithdrawSection(tittle, data.getWithdrawSum())));
            }
            // ==============================优惠券核销统计===============================>
            if (data.getCouponUseStatistic() != null && data.getCouponUseStatistic().size() > 0) {
                ItemTitleContent tittle = new ItemTitleContent("优惠券核销统计", "优惠券", "核销数量", "");
                sectionAdapter.addSection(new CouponUseStatisticSection(tittle, data.getCouponUseStatistic()));
            }

        }

        // The bottom padding section is always appended last, even when no other section was
        // added. The layout manager and adapter are attached only after all sections exist.
        sectionAdapter.addSection(new BottomPaddingSection());
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(sectionAdapter);
    }

    /**
     * 是否存在其他统计
     */
    private boolean isExistsOther(NewShiftTurnOverDataBean data) {
        // Example: if every field is null except couponUseStatistic with one entry, this returns
        // true, and setData adds the heading followed only by the coupon section. A non-null but
        // empty list counts as absent.
        return data.getMemberMoney() != null ||
                data.getMemberPoint() != null ||
                data.getGiveMoneySum() != null ||
                data.getWithdrawSum() != null ||
                (data.getNewMemberDetail() != null && data.getNewMemberDetail().size() > 0) ||
                (data.getSaleCardSum() != null && data.getSaleCardSum().size() > 0) ||
                (data.getDelaySum() != null && data.getDelaySum().size() > 0) ||
                (data.getCouponUseStatistic() != null && data.getCouponUseStatistic().size() > 0);
    }

    /**
     * 生成交班汇总对象
     */
    private void createShiftSummaryData(NewShiftTurnOverDataBean data) {
        // The summary is built only when at least one of its eight totals is non-empty. Totals
        // that are null or empty are still copied, so the section receives them unchanged.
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
            sectionAdapter.addSection(new CollectSection("交班汇总",
                    shiftSummaryData));
        }
    }

    /**
     * 是否存在需要收起项目
     */
    private boolean isShowCollect(NewShiftTurnOverDataBean data) {
        // TextUtils.isEmpty treats null and "" alike, so a total of "0" still counts as present.
        // With refundSum "0" and everything else null, the summary section is shown.
        return !TextUtils.isEmpty(data.getBusinessIncome()) || !TextUtils.isEmpty(data.getBusinessSum()) ||
                !TextUtils.isEmpty(data.getCompositiveSum()) || !TextUtils.isEmpty(data.getDiscountSum()) ||
                !TextUtils.isEmpty(data.getRechargeCountSum()) || !TextUtils.isEmpty(data.getOtherSum()) ||
                !TextUtils.isEmpty(data.getRefundSum()) || !TextUtils.isEmpty(data.getTopupSum());
    }

    // <========================================= 以上是交班接口 ===========================================>=


    @OnClick(R.id.rtv_save)
    public void onViewClicked() {
        // printParams is used only when printEnable is true, because the && below stops at
        // printEnable first.
        LocalPrintParams printParams = GeneralUtils.getExistPrintParams();
        final boolean printEnable = scbPrint.isChecked();
        //当使用票据打印，并且是手机类型的时候，判断打印是否连接
        if (printEnable && !printParams.isCloudDevice() && NewNakeApplication.getInstance().isMobile()) {
            if (!BluetoothPrinter.getInstance().isConnected()) {
                ToastUtil.show("未连接打印机，请先连接打印机再交班");
                return;
            }
        }
        //一些必须的参数
        Map<String, String> requestData = new HashMap<>();
        requestData.put("Remark", etRemark.getText().toString().trim());
        showLoading();
        NetClient.postJsonAsyn("SaveShiftTurnOverData", requestData,
                new NetClient.ResultCallback<BaseResult<SaveShiftTurnOver, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<SaveShiftTurnOver, String, String> result) {
                        hideLoading();
                        LogUtils.d("  成功了 等待打印完成 ");
                        // Without a payload the handover is reported as failed, and the screen
                        // stays open so the user can submit again.
                        if (result.getData() != null) {

                            // printEnable was captured before the request, so toggling the
                            // checkbox while the request runs does not change whether the saved
                            // order is printed.
                            if (printEnable) {
                                ToastUtil.show("交班成功,正在打印中...");
                                // The order type and id from the save response identify the record
                                // to print. The activity finishes right after the print is
                                // started.
                                ActivityShareData.getmInstance().printNow(
                                        false,
                                        result.getData().getOrderType(),
                                        result.getData().getOrderID());
                            }
                            ToastUtil.show("交班成功");
                            // RESULT_OK tells the caller the handover was saved. It is set on both
                            // the print and the no-print path.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.show("交班异常，请重试！");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the returned message is shown and the form is left as it is
                        // for another attempt.
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
    }
}
