/*
 * Shows a daily statement for one shop (or all shops) over a time range. onCreate seeds the filter
 * map fiterParams with today's whole-day range and the login shop.
 * getAppDailyStatementStatisticsData then posts that filter as JSON and passes the response data
 * to setData. setData fills every on-screen section and, in the same pass, appends the matching
 * lines to printList, so the order in which it calls the section methods is also the order of
 * lines on the receipt. Returning from the filter screen (request 200) replaces the filter and
 * fetches again. The print button sends printList to a printer, or first opens printer settings
 * (request 100) when none is reachable.
 */
package com.lanrobex.app.ui.activity.statis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.PrintingSettingsActivity;
import com.lanrobex.app.ui.activity.RecordFilterActivity;
import com.lanrobex.app.ui.activity.statis.adapter.MemberPostponeCardAdapter;
import com.lanrobex.app.ui.activity.statis.adapter.NewAddMemberAdapter;
import com.lanrobex.app.ui.activity.statis.adapter.OperatingIncomePayAwyAdapter;
import com.lanrobex.app.ui.activity.statis.adapter.RechargeInfoAdapter;
import com.lanrobex.app.ui.activity.statis.adapter.SaleCardAdapter;
import com.lanrobex.app.ui.activity.statis.adapter.TopUpTimesAdapter;
import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;
import com.lanrobex.app.ui.activity.statis.dialog.NewDailyStatementTipsDialog;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 每日对账单
 */
public class NewDailyStatementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.member_sell_info_list)
    PayTypeListView member_sell_info_list;
    @BindView(R.id.member_postpone_info_list)
    PayTypeListView member_postpone_info_list;
    @BindView(R.id.top_up_time_info)
    PayTypeListView top_up_time_info;//充次情况
    /**
     * 筛选参数
     */
    private Map<String, String> fiterParams = new HashMap<>();
    /**
     * 打印集合
     */
    private List<HandDutyPrintBean> printList = new ArrayList<>();
    private LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
    /**
     * 总营业额
     */
    @BindView(R.id.total_business_turnover)
    TextView total_business_turnover;
    /**
     * 营业收入
     */
    @BindView(R.id.operating_income)
    TextView operating_income;
    /**
     * 套餐券(抖音)
     */
    @BindView(R.id.set_meal_voucher_douyin)
    TextView set_meal_voucher_douyin;
    /**
     * 套餐券(美团)
     */
    @BindView(R.id.set_meal_voucher_meituan)
    TextView set_meal_voucher_meituan;
    /**
     * 核销总数量(抖音)
     */
    @BindView(R.id.cancel_after_verification_total_douyin)
    TextView cancel_after_verification_total_douyin;
    /**
     * 核销总数量(美团)
     */
    @BindView(R.id.cancel_after_verification_total_meituan)
    TextView cancel_after_verification_total_meituan;
    /**
     * 代金券(抖音)
     */
    @BindView(R.id.cash_coupon_douyin)
    TextView cash_coupon_douyin;
    /**
     * 代金券(美团)
     */
    @BindView(R.id.cash_coupon_meituan)
    TextView cash_coupon_meituan;
    /**
     * 面值总额(美团)
     */
    @BindView(R.id.nominal_value_money_meituan)
    TextView nominal_value_money_meituan;
    /**
     * 面值总额(抖音)
     */
    @BindView(R.id.nominal_value_money_douyin)
    TextView nominal_value_money_douyin;
    /**
     * 独立核销收入(美团)
     */
    @BindView(R.id.group_by_income_meituan)
    TextView group_by_income_meituan;
    /**
     * 独立核销收入(抖音)
     */
    @BindView(R.id.group_by_income_douyin)
    TextView group_by_income_douyin;
    /**
     * 支付核销收入(美团)
     */
    @BindView(R.id.group_by_pay_income_meituan)
    TextView group_by_pay_income_meituan;
    /**
     * 支付核销收入(抖音)
     */
    @BindView(R.id.group_by_pay_income_douyin)
    TextView group_by_pay_income_douyin;
    /**
     * 合计总收入
     */
    @BindView(R.id.platform_vouchers_total)
    TextView platform_vouchers_total;
    /**
     * 综合收入
     */
    @BindView(R.id.consolidated_income)
    TextView consolidated_income;
    /**
     * 退款金额
     */
    @BindView(R.id.refund_amount)
    TextView refund_amount;
    /**
     * 会员预存收入
     */
    @BindView(R.id.members_deposit_income)
    TextView members_deposit_income;
    /**
     * 新增会员明细
     */
    @BindView(R.id.add_member_list)
    PayTypeListView add_member_list;
    /**
     * 散客消费笔数
     */
    @BindView(R.id.nonmember_consume_num)
    TextView nonmember_consume_num;
    /**
     * 会员消费笔数
     */
    @BindView(R.id.member_consume_num)
    TextView member_consume_num;
    /**
     * 新增会员
     */
    @BindView(R.id.add_member_num)
    TextView add_member_num;
    /**
     * 充次笔数
     */
    @BindView(R.id.top_up_time_summary)
    TextView top_up_time_summary;
    /**
     * 充次收入
     */
    @BindView(R.id.top_up_time_money)
    TextView top_up_time_money;
    /**
     * 提现总额
     */
    @BindView(R.id.member_withdraw_total)
    TextView member_withdraw_total;

    /**
     * 会员卡售卡笔数
     */
    @BindView(R.id.member_sell_info_num)
    TextView member_sell_info_num;
    /**
     * 会员卡售卡收入
     */
    @BindView(R.id.member_sell_info_money)
    TextView member_sell_info_money;
    /**
     * 会员卡总收入
     */
    @BindView(R.id.member_total)
    TextView member_total;

    /**
     * 会员卡延期笔数
     */
    @BindView(R.id.member_postpone_num)
    TextView member_postpone_num;
    /**
     * 会员卡延期收入
     */
    @BindView(R.id.member_postpone_money)
    TextView member_postpone_money;
    /**
     * 优惠金额	----会员优惠
     */
    @BindView(R.id.member_favorable_money)
    TextView member_favorable_money;
    /**
     * 优惠活动
     */
    @BindView(R.id.favorable_actitive_money)
    TextView favorable_actitive_money;
    /**
     * 整单优惠
     */
    @BindView(R.id.favorable_complete_order_money)
    TextView favorable_complete_order_money;
    /**
     * 抹零优惠  ---键盘零头
     */
    @BindView(R.id.hand_blott_zero)
    TextView hand_blott_zero;

    /**
     * 抹零优惠  ---键盘零头
     */
    @BindView(R.id.item_hand_favorable)
    TextView item_hand_favorable;
    /**
     * 抹零优惠  ---键盘零头
     */
    @BindView(R.id.hand_favorable_complete_order_money)
    TextView hand_favorable_complete_order_money;


    /**
     * 抹零优惠  ---会员零头
     */
    @BindView(R.id.auto_blott_zero)
    TextView auto_blott_zero;
    /**
     * 会员次卡
     */
    @BindView(R.id.count_card_money_money)
    TextView count_card_money_money;
    /**
     * 积分抵扣     会员积分支付
     */
    @BindView(R.id.point_deduction_money)
    TextView point_deduction_money;
    /**
     * 优惠券抵扣
     */
    @BindView(R.id.coupon_deduction_money)
    TextView coupon_deduction_money;

    @BindView(R.id.free_charge)
    TextView free_charge;
    /**
     * 会员充值赠送金额
     */
    @BindView(R.id.recharge_gift_money)
    TextView recharge_gift_money;
    /**
     * 会员余额到账总额
     */
    @BindView(R.id.recharge_gift_total_money)
    TextView recharge_gift_total_money;

    /**
     * 统计内容区域
     */
    @BindView(R.id.rrl_content)
    RoundRelativeLayout rrl_content;

    /**
     * 团购券优惠
     */
    @BindView(R.id.group_buying_favorable)
    TextView group_buying_favorable;

    /**
     * 单店封顶优惠标题
     */
    @BindView(R.id.capping_offer_text)
    TextView capping_offer_text;
    /**
     * 单店封顶优惠
     */
    @BindView(R.id.capping_offer)
    TextView capping_offer;

    /**
     * 优惠合计
     */
    @BindView(R.id.group_buying_favorable_total)
    TextView group_buying_favorable_total;

    /**
     * 营业收入支付方式
     */
    @BindView(R.id.operating_income_pay_awy_list)
    PayTypeListView operating_income_pay_awy_list;
    /**
     * 营业收入实际金额
     */
    @BindView(R.id.operating_income_pay_awy_money)
    TextView operating_income_pay_awy_money;
    /**
     * 营业收入实际笔数
     */
    @BindView(R.id.operating_income_pay_awy_num)
    TextView operating_income_pay_awy_num;
    /**
     * 充值支付方式
     */
    @BindView(R.id.ptlv_recharge_info)
    PayTypeListView ptlv_recharge_info;
    /**
     * 充值实际金额
     */
    @BindView(R.id.tv_recharge_refund)
    TextView tv_recharge_refund;
    /**
     * 充值实际笔数
     */
    @BindView(R.id.tv_recharge_summary)
    TextView tv_recharge_summary;
    /**
     * These five rows are tap targets only: iniview gives each one a click handler that opens a
     * tip dialog explaining how that headline figure is composed.
     */
    @BindView(R.id.rl_consolidated_income)
    RelativeLayout rl_consolidated_income;
    @BindView(R.id.rl_members_deposit_income)
    RelativeLayout rl_members_deposit_income;
    @BindView(R.id.rl_operating_income)
    RelativeLayout rl_operating_income;
    @BindView(R.id.rl_refund_amount)
    RelativeLayout rl_refund_amount;
    @BindView(R.id.rl_total_business_turnover)
    RelativeLayout rl_total_business_turnover;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dailystatement);
        ButterKnife.bind(this);
        // Only the first element of the returned array is used, as the date part of both bounds:
        // 00:00:00 to 23:59:59 of that day. If the array is null, the filter map stays empty and
        // the header texts are never set, so the first request sends null dates, shop and user.
        String[] yesterday = TimeUtil.getPastDate(0, false, true);
        if (yesterday != null) {
            //默认选择的是 当前今天
            String OptMinTime = yesterday[0] + " 00:00:00";
            String OptMaxTime = yesterday[0] + " 23:59:59";
            // currentSelectTimeIndex is only stored so the filter screen receives it in the
            // "params" extra; this class never reads it back.
            fiterParams.put("currentSelectTimeIndex", "0");
            fiterParams.put("OptMinTime", OptMinTime);
            fiterParams.put("OptMaxTime", OptMaxTime);
            // The user filter starts empty and the shop filter starts as the login shop;
            // getAppDailyStatementStatisticsData copies these into userId and shopId.
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", NewNakeApplication.getInstance().getLoginInfo().getShopID());
            tvShopName.setText(NewNakeApplication.getInstance().getLoginInfo().getShopName());
            // setData later splits this label on 至 to build the receipt's 从/至 lines, so the text
            // must keep the "start 至 end" shape.
            tvToday.setText(OptMinTime + " 至 " + OptMaxTime);
        }
        // iniview starts the first fetch, so it must run after the filter map has been seeded
        // above.
        iniview();
    }

    private void iniview() {
        //初始化头部
        View toolbar = initToolbar(this.toolbar);
        ((TextView) toolbar.findViewById(butterknife.R.id.title)).setText("每日对账单");
        // The second right-hand toolbar slot is shown with a calendar-style icon and becomes the
        // entry point to the filter screen.
        LinearLayout rightLayTwo = (LinearLayout) toolbar.findViewById(R.id.right_lay_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = (ImageView) toolbar.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.mipmap.rli);
        // Printing stays disabled until a response carrying data arrives; onSuccess enables it and
        // nothing disables it again.
        tvPrint.setEnabled(false);
        getAppDailyStatementStatisticsData();
        //每日对账单过滤选择
        rightLayTwo.setOnClickListener(view -> {
            // The whole filter map travels as a Serializable extra under "params". The filter
            // screen's result is read back under the same key in onActivityResult for request code
            // 200.
            Intent toIntent = new Intent(NewDailyStatementActivity.this, RecordFilterActivity.class);
            toIntent.putExtra("title", "账单筛选");
            toIntent.putExtra("isFormat", true);
            toIntent.putExtra("params", (Serializable) fiterParams);//筛选条件
            startActivityForResult(toIntent, 200);
        });
        //打印
        tvPrint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A built-in printer or a cloud print device prints at once. Otherwise a connected
                // Bluetooth printer is required; without one, the printer settings screen opens
                // with request 100, and onActivityResult retries the print when it closes.
                if (PrinterFactory.deviceHasPrinter() || GeneralUtils.getExistPrintParams().isCloudDevice()) {
                    printNow();
                } else {
                    if (BluetoothPrinter.getInstance().isConnected()) {
                        printNow();
                    } else {
                        Intent intent3 = new Intent();
                        intent3.setClass(NewDailyStatementActivity.this, PrintingSettingsActivity.class);
                        startActivityForResult(intent3, 100);
                    }
                }
            }
        });
        //*********************************************************重要数据弹窗展示***************************
        //营业总额
        rl_total_business_turnover.setOnClickListener(view -> NewDailyStatementTipsDialog.newInstance().setContent("门店消费订单原价金额合计+平台团购券原价合计").show(getSupportFragmentManager(), "NewDailyStatementTipsDialog"));
        //营业收入
        rl_operating_income.setOnClickListener(view ->  NewDailyStatementTipsDialog.newInstance().setContent("门店订单实际收入金额+平台团购券商家收入金额").show(getSupportFragmentManager(), "NewDailyStatementTipsDialog"));
        //会员预存收入
        rl_members_deposit_income.setOnClickListener(view ->  NewDailyStatementTipsDialog.newInstance().setContent("会员充值收入+会员充次收入（充次不包含余额支付部分）").show(getSupportFragmentManager(), "NewDailyStatementTipsDialog"));
        //综合收入
        rl_consolidated_income.setOnClickListener(view ->NewDailyStatementTipsDialog.newInstance().setContent("（营业收入-余额支付部分）+会员预存收入+会员售卡收入+会员延期收入-提现金额").show(getSupportFragmentManager(), "NewDailyStatementTipsDialog"));
        //退款金额
        rl_refund_amount.setOnClickListener(view -> NewDailyStatementTipsDialog.newInstance().setContent("订单退款合计金额").show(getSupportFragmentManager(), "NewDailyStatementTipsDialog"));
    }

    /**
     * 立即打印
     */
    private void printNow() {
        // Returns without a message when nothing has been collected. That is the case while a
        // reload is pending, because the list is cleared before each request, and after a response
        // without data.
        if (printList != null && printList.size() == 0)
            return;
        // The list goes out in insertion order, which the section methods called from setData have
        // arranged as receipt order.
        ActivityShareData.getmInstance().HandOverDutyPrint(printList);
        ToastUtil.show("每日对账单正在打印中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from printer settings. The print is retried whenever a Bluetooth
        // printer is now connected, whatever the result code.
        if (requestCode == 100) {
            if (BluetoothPrinter.getInstance().isConnected()) {
                printNow();
            } else
                ToastUtil.show("蓝牙打印机未连接");
        }
        // -1 is Activity.RESULT_OK, so a filter screen closed without confirming, or without data,
        // leaves the current filter untouched.
        if (-1 == resultCode && requestCode == 200 && data != null) {
            //筛选返回
            Map result = (Map) data.getSerializableExtra("params");//筛选的参数
            // Clearing first means a bound that comes back empty is dropped rather than kept from
            // the old filter; the request then sends null for that bound.
            fiterParams.clear();
            fiterParams.put("currentSelectTimeIndex", (String) result.get("currentSelectTimeIndex"));
            if (!TextUtils.isEmpty((CharSequence) result.get("OptMinTime"))) {
                // The same DateUtils.getDate(true, ...) conversion is applied to the label below,
                // so the label and the request show the same bounds.
                fiterParams.put("OptMinTime", DateUtils.getDate(true, result.get("OptMinTime")));
            }
            if (!TextUtils.isEmpty((CharSequence) result.get("OptMaxTime"))) {
                fiterParams.put("OptMaxTime", DateUtils.getDate(true, result.get("OptMaxTime")));
            }
            String shopName = (String) result.get("ShopName");
            String shopId = (String) result.get("ShopID");
            // An empty ShopID stands for all shops: the header reads 全部门店 and an empty shopId is
            // sent.
            if (TextUtils.isEmpty(shopId)) {
                tvShopName.setText("全部门店");
                fiterParams.put("ShopID", "");
            } else {
                tvShopName.setText(shopName);
                fiterParams.put("ShopID", shopId);
            }
            fiterParams.put("UserID", (String) result.get("UserID"));
            // The label is rebuilt with " 至 " between the bounds even when a bound is empty, so
            // setData's split still yields two parts.
            tvToday.setText(DateUtils.getDate(true, result.get("OptMinTime")) + " 至 " + DateUtils.getDate(true, result.get("OptMaxTime")));
            // The new filter only takes effect through this refetch; the old figures stay on
            // screen until the response arrives.
            getAppDailyStatementStatisticsData();
        }
    }

    public void getAppDailyStatementStatisticsData() {
        // Cleared before the request so one receipt never mixes two responses; setData rebuilds
        // the list from the header down.
        if (printList != null)
            printList.clear();
        Map<String, Object> params = new HashMap<>();
        // Filter keys are renamed for the API: OptMinTime becomes _SD, OptMaxTime becomes _ED,
        // ShopID becomes shopId and UserID becomes userId. timeType is always sent as 0.
        params.put("_SD", fiterParams.get("OptMinTime"));
        params.put("_ED", fiterParams.get("OptMaxTime"));
        params.put("shopId", fiterParams.get("ShopID"));
        params.put("userId", fiterParams.get("UserID"));
        params.put("timeType", 0);
        // Every path out of the request calls hideLoading: both the no-data and data branches of
        // onSuccess, and onFailure.
        showLoading();
        Gson gson = new Gson();
        String requestParam = gson.toJson(params);
        LogUtils.f("params：" + requestParam);
        LogUtils.f("params：" + "admin/api/Statistical/GetDailyStatementStatisticsByDate");
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "admin/api/Statistical/GetDailyStatementStatisticsByDate", requestParam, new NetClient.ResultCallback<BaseResult<DailyStatementStatisticsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DailyStatementStatisticsBean, String, String> obj) {
                hideLoading();
                // A response without data hides the whole statistics area. The print button keeps
                // its earlier state, but printList is already empty, so printing does nothing.
                if (obj == null || obj.getData() == null) {
                    rrl_content.setVisibility(View.GONE);
                    return;
                }
                tvPrint.setEnabled(true);
                DailyStatementStatisticsBean b = obj.getData();
                // If setData throws, the exception is dropped and the visibility line below is
                // skipped. printList keeps whatever lines were appended before the throw.
                try {
                    LogUtils.f("appDailyStatementStatisticsBean:" + new Gson().toJson(b));
                    setData(b);
                    rrl_content.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int httpCode, String responseString) {
                hideLoading();
                // A failed request shows the raw response text as a toast; the figures from the
                // previous response stay on screen.
                ToastUtil.show(responseString);
            }
        });
    }

    private void setData(DailyStatementStatisticsBean bean) {
        if (bean != null) {
            // The shop line is printed only when login info exists. Its text is taken from
            // tvShopName, so it follows the filtered shop (or 全部门店) rather than the login shop.
            if (NewNakeApplication.getInstance().getLoginInfo() != null)
                printList.add(new HandDutyPrintBean(true, tvShopName.getText().toString()));
            printList.add(new HandDutyPrintBean(true, "每日对账单"));
            // Splitting "A 至 B" gives "A " and " B"; trimming yields the lines "从 A" and "至 B". A
            // label without 至 would make ss[1] throw, and that exception is caught in onSuccess.
            String[] ss = tvToday.getText().toString().split("至");
            printList.add(new HandDutyPrintBean(true, "从 " + ss[0].trim()));
            printList.add(new HandDutyPrintBean(true, "至 " + ss[1].trim()));
            //营业总额
            setTopData(bean);
            //营业收入情况
            setOPeratingIncomeData(bean.getConsumeDetail());
            //营业优惠情况
            setBusinessFavorableCondition(bean.getPreferentialDetail());
            //充值情况
            setRechargInfo(bean);
            //充次情况
            setTopUpTimes(bean.getRechargeCountDetail());
            //会员情况
            setMemberInfo(bean);
            //平台团购券情况
            setPlatformCouponInfo(bean);
        }
    }

    /**
     * 平台团购券情况
     *
     * @param bean
     */
    private void setPlatformCouponInfo(DailyStatementStatisticsBean bean) {
        // Items with authPlat 1, 4 or 6 accumulate into the Meituan-named variables and items with
        // authPlat 3 into the Douyin-named ones. An item with any other authPlat is ignored in all
        // three lists.
        double nominalValueMeituan = 0, nominalValueDouyin = 0;//面值总额
        double totalIncomeMeituan = 0, totalIncomeDouyin = 0;//独立核销收入
        double paymentIncomeMeituan = 0, paymentIncomeDouyin = 0;//支付核销收入
        int canceAfterVerificationTotalMeituan = 0, canceAfterVerificationTotalDouyin = 0;//核销总数量
        int setMealVoucherMeituan = 0, setMealVoucherDouyin = 0;//套餐券
        int cashCouponMeituan = 0, cashCouponDouyin = 0;//代金券
        // totalIncome is the only figure that spans both platforms, and it is summed from
        // getGroupBuyVouchers alone. The directly and payment lists never add to it.
        double totalIncome = 0;
        if (bean.getGroupBuyVouchers() != null && bean.getGroupBuyVouchers().size() > 0) {
            for (DailyStatementStatisticsBean.GroupBuyVouchersBean item : bean.getGroupBuyVouchers()) {
                // Example: {authPlat 4, couponType 1, verifyQty 2, price 100, income 80} and
                // {authPlat 3, couponType 2, verifyQty 1, price 50, income 45} give Meituan total
                // 2, 套餐券 2, 代金券 0, 面值 100; Douyin total 1, 套餐券 0, 代金券 1, 面值 50; 合计总收入 125.
                if (item.getAuthPlat() == 1 || item.getAuthPlat() == 4 || item.getAuthPlat() == 6) {
                    canceAfterVerificationTotalMeituan += item.getVerifyQty();
                    // The verified quantity always counts toward the total. couponType 1 also
                    // counts as 套餐券 and 2 as 代金券, so any other type shows up only in the total.
                    setMealVoucherMeituan += (item.getCouponType() == 1 ? item.getVerifyQty() : 0);
                    cashCouponMeituan += (item.getCouponType() == 2 ? item.getVerifyQty() : 0);
                    // The face value adds getCouponPrice once per item; it is not multiplied by
                    // verifyQty.
                    nominalValueMeituan += item.getCouponPrice();
                    totalIncome += item.getCouponIncome();
                }
                if (item.getAuthPlat() == 3) {
                    canceAfterVerificationTotalDouyin += item.getVerifyQty();
                    setMealVoucherDouyin += (item.getCouponType() == 1 ? item.getVerifyQty() : 0);
                    cashCouponDouyin += (item.getCouponType() == 2 ? item.getVerifyQty() : 0);
                    nominalValueDouyin += item.getCouponPrice();
                    totalIncome += item.getCouponIncome();
                }
            }
        }
        // Each of these two lists feeds only its own pair of per-platform income figures (独立核销收入
        // here, 支付核销收入 below), taken from getCouponIncome.
        if (bean.getDirectlyGroupBuyVouchers() != null && bean.getDirectlyGroupBuyVouchers().size() > 0) {
            for (DailyStatementStatisticsBean.GroupBuyVouchersBean item : bean.getDirectlyGroupBuyVouchers()) {
                if (item.getAuthPlat() == 1 || item.getAuthPlat() == 4 || item.getAuthPlat() == 6) {
                    totalIncomeMeituan += item.getCouponIncome();
                }
                if (item.getAuthPlat() == 3) {
                    totalIncomeDouyin += item.getCouponIncome();
                }
            }
        }
        if (bean.getPaymentGroupBuyVouchers() != null && bean.getPaymentGroupBuyVouchers().size() > 0) {
            for (DailyStatementStatisticsBean.GroupBuyVouchersBean item : bean.getPaymentGroupBuyVouchers()) {
                if (item.getAuthPlat() == 1 || item.getAuthPlat() == 4 || item.getAuthPlat() == 6) {
                    paymentIncomeMeituan += item.getCouponIncome();
                }
                if (item.getAuthPlat() == 3) {
                    paymentIncomeDouyin += item.getCouponIncome();
                }
            }
        }
        cancel_after_verification_total_meituan.setText(canceAfterVerificationTotalMeituan + "");//核销总数量(美团)
        cancel_after_verification_total_douyin.setText(canceAfterVerificationTotalDouyin + "");//核销总数量(抖音)
        set_meal_voucher_meituan.setText(setMealVoucherMeituan + "");//套餐券(美团)
        set_meal_voucher_douyin.setText(setMealVoucherDouyin + "");//套餐券(抖音)
        cash_coupon_meituan.setText(cashCouponMeituan + "");//代金券(美团)
        cash_coupon_douyin.setText(cashCouponDouyin + "");//代金券(抖音)
        nominal_value_money_meituan.setText("￥" + CommonUtils.showDouble(nominalValueMeituan, true));//面值总额(美团)
        nominal_value_money_douyin.setText("￥" + CommonUtils.showDouble(nominalValueDouyin, true));//面值总额(抖音)
        group_by_income_meituan.setText("￥" + CommonUtils.showDouble(totalIncomeMeituan, true));//独立核销收入(美团)
        group_by_income_douyin.setText("￥" + CommonUtils.showDouble(totalIncomeDouyin, true));//独立核销收入(抖音)
        group_by_pay_income_meituan.setText("￥" + CommonUtils.showDouble(paymentIncomeMeituan, true));//支付核销收入(美团)
        group_by_pay_income_douyin.setText("￥" + CommonUtils.showDouble(paymentIncomeDouyin, true));//支付核销收入(抖音)
        platform_vouchers_total.setText("合计总收入：￥" + CommonUtils.showDouble(totalIncome, true));//合计总收入

        // The receipt table has three columns: the label and the first platform value are each
        // padded to 12 display columns. Count rows put one space before the second value; money
        // rows do not.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "平台券情况"));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("构成", 12) + dealOccupyPrint("美团券", 12) + "抖音券"));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("核销总数量", 12) + dealOccupyPrint(canceAfterVerificationTotalMeituan + "", 12) + (" " + canceAfterVerificationTotalDouyin)));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("套餐券数量", 12) + dealOccupyPrint(setMealVoucherMeituan + "", 12) + (" " + setMealVoucherDouyin)));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("代金券数量", 12) + dealOccupyPrint(cashCouponMeituan + "", 12) + " " + cashCouponDouyin));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("面值总额", 12) + dealOccupyPrint("￥" + CommonUtils.showDouble(nominalValueMeituan, true), 12) + "￥" + CommonUtils.showDouble(nominalValueDouyin, true)));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("独立核销收入", 12) + dealOccupyPrint("￥" + CommonUtils.showDouble(totalIncomeMeituan, true), 12) + "￥" + CommonUtils.showDouble(totalIncomeDouyin, true)));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("支付核销收入", 12) + dealOccupyPrint("￥" + CommonUtils.showDouble(paymentIncomeMeituan, true), 12) + "￥" + CommonUtils.showDouble(paymentIncomeDouyin, true)));
        printList.add(new HandDutyPrintBean("合计总收入：   ￥" + CommonUtils.showDouble(totalIncome, true)));
    }

    /**
     * 会员卡
     *
     * @param bean
     */
    private void setMemberInfo(DailyStatementStatisticsBean bean) {
        // The receipt prints consumption counts first, then new-member detail rows, then the
        // sale-card block, the postpone block, and the totals.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "会员情况"));
        printList.add(new HandDutyPrintBean("散客消费笔数：" + bean.getSankeConsumeNum() + "笔"));
        printList.add(new HandDutyPrintBean("会员消费笔数：" + bean.getMemberConsumeNum() + "笔"));
        printList.add(new HandDutyPrintBean("新增会员：" + bean.getOpenCardNum() + "人"));
        nonmember_consume_num.setText(bean.getSankeConsumeNum() + "笔");
        member_consume_num.setText(bean.getMemberConsumeNum() + "笔");
        add_member_num.setText(bean.getOpenCardNum() + "人");
        // New-member detail rows are printed as the name indented by four spaces and padded to 15
        // columns, then the count with 人. With no detail, the list view is hidden and no rows are
        // printed.
        if (bean.getOpenCardDetail() != null && bean.getOpenCardDetail().size() > 0) {
            add_member_list.setVisibility(View.VISIBLE);
            NewAddMemberAdapter addMemberAdapter = new NewAddMemberAdapter(bean.getOpenCardDetail(), NewDailyStatementActivity.this);
            add_member_list.setAdapter(addMemberAdapter);
            //打印出来  条目名称(15)+人数
            for (DailyStatementStatisticsBean.OpenCardDetailBean item : bean.getOpenCardDetail())
                printList.add(new HandDutyPrintBean(dealOccupyPrint("    " + item.getName(), 15) + (item.getNum() + "人")));
        } else
            add_member_list.setVisibility(View.GONE);
        //售卡
        double saleCardTotal = setSaleCardInfo(bean.getSaleCardDetail());
        //延期
        setMemberPostponeInfo(bean.getMemberDelayDetail());
        // The member-card total is the sale-card list sum returned by setSaleCardInfo plus the
        // server's getMemberDelayTotalAmount, not the sum setMemberPostponeInfo builds from its
        // list. Example: 300 + 50 gives 350. setSaleCardInfo must therefore run before this line.
        double memberTotal = CommonUtils.doubleSum(saleCardTotal, bean.getMemberDelayTotalAmount());
        member_total.setText("会员卡总收入：￥" + CommonUtils.showDouble(memberTotal, true));
        member_withdraw_total.setText("提现总额：￥" + CommonUtils.showDouble(bean.getWithdrawalCashTotalAmount(), true));
        printList.add(new HandDutyPrintBean("会员卡总收入：￥" + CommonUtils.showDouble(memberTotal, true)));
        printList.add(new HandDutyPrintBean("提现总额：￥" + CommonUtils.showDouble(bean.getWithdrawalCashTotalAmount(), true)));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * 会员卡延期
     *
     * @param memberDelayDetail
     */
    private void setMemberPostponeInfo(List<DailyStatementStatisticsBean.MemberDelayDetailBean> memberDelayDetail) {
        // Like the sale-card, top-up-count, recharge and consume sections, this block prints a
        // header row, one row per item (name padded to 12, order count padded to 8, then the
        // amount), and a 汇总 row.
        printList.add(new HandDutyPrintBean("_______________________________ "));
        printList.add(new HandDutyPrintBean(""));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("延期方式", 12) + dealOccupyPrint("笔数", 8) + "收入"));
        double totalIncome = 0;
        int totalCount = 0;
        if (memberDelayDetail != null && memberDelayDetail.size() > 0) {
            MemberPostponeCardAdapter memberPostponeCardAdapter = new MemberPostponeCardAdapter(memberDelayDetail, NewDailyStatementActivity.this);
            member_postpone_info_list.setAdapter(memberPostponeCardAdapter);
            member_postpone_info_list.setVisibility(View.VISIBLE);
            //打印
            for (DailyStatementStatisticsBean.MemberDelayDetailBean item : memberDelayDetail) {
                totalIncome += item.getAmount();
                totalCount += item.getOrderCount();
                // Item rows concatenate the raw double, so 12.5 prints as ￥12.5. The 汇总 row uses
                // convertNumberToString instead, and the screen uses showDouble.
                printList.add(new HandDutyPrintBean(dealOccupyPrint(item.getName(), 12) + dealOccupyPrint(item.getOrderCount() + "", 8) + "￥" + item.getAmount()));
            }
            member_postpone_num.setText(totalCount + "");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint(totalCount + "", 8) + "￥" + CommonUtils.convertNumberToString(totalIncome)));
            member_postpone_money.setText("￥" + CommonUtils.showDouble(totalIncome, true));
        } else {
            member_postpone_info_list.setVisibility(View.GONE);
            member_postpone_num.setText("0");
            member_postpone_money.setText("￥0.00");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint("0", 8) + "￥0.00"));
        }

    }

    /**
     * 会员卡售卡
     *
     * @param saleCardDetail
     */
    private double setSaleCardInfo(List<DailyStatementStatisticsBean.SaleCardDetailBean> saleCardDetail) {
        // The returned total is the sum of item amounts, 0 for a null or empty list. setMemberInfo
        // adds it to the server's postpone amount for the member-card total.
        printList.add(new HandDutyPrintBean("_______________________________ "));
        printList.add(new HandDutyPrintBean(""));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("售卡方式", 12) + dealOccupyPrint("笔数", 8) + "收入"));
        double totalIncome = 0;
        int totalCount = 0;
        if (saleCardDetail != null && saleCardDetail.size() > 0) {
            SaleCardAdapter saleCardAdapter = new SaleCardAdapter(saleCardDetail, NewDailyStatementActivity.this);
            member_sell_info_list.setAdapter(saleCardAdapter);
            member_sell_info_list.setVisibility(View.VISIBLE);
            //打印
            for (DailyStatementStatisticsBean.SaleCardDetailBean item : saleCardDetail) {
                totalIncome += item.getAmount();
                totalCount += item.getOrderCount();
                printList.add(new HandDutyPrintBean(dealOccupyPrint(item.getName(), 12) + dealOccupyPrint(item.getOrderCount() + "", 8) + "￥" + item.getAmount()));
            }
            member_sell_info_num.setText(totalCount + "");
            // The 汇总 count is the sum of getOrderCount over the items, e.g. two items with 3 and 2
            // orders give 5.
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint(totalCount + "", 8) + "￥" + CommonUtils.convertNumberToString(totalIncome)));
            member_sell_info_money.setText("￥" + CommonUtils.showDouble(totalIncome, true));
        } else {
            member_sell_info_list.setVisibility(View.GONE);
            member_sell_info_num.setText("0");
            member_sell_info_money.setText("￥0.00");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint("0", 8) + "￥0.00"));
        }
        return totalIncome;
    }

    /**
     * 充次情况
     *
     * @param rechargeCountDetail
     */
    private void setTopUpTimes(List<DailyStatementStatisticsBean.RechargeCountDetailBean> rechargeCountDetail) {
        // Unlike the sale-card and postpone blocks, this section opens with its own heading lines
        // and closes with a dashed separator, because setData calls it directly.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "充次情况"));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("支付方式", 12) + dealOccupyPrint("笔数", 8) + "收入"));
        double totalIncome = 0;
        int totalCount = 0;
        if (rechargeCountDetail != null && rechargeCountDetail.size() > 0) {
            TopUpTimesAdapter topUpTimesAdapter = new TopUpTimesAdapter(rechargeCountDetail, NewDailyStatementActivity.this);
            top_up_time_info.setAdapter(topUpTimesAdapter);
            top_up_time_info.setVisibility(View.VISIBLE);
            //打印
            for (DailyStatementStatisticsBean.RechargeCountDetailBean item : rechargeCountDetail) {
                totalIncome += item.getAmount();
                totalCount += item.getOrderCount();
                printList.add(new HandDutyPrintBean(dealOccupyPrint(item.getName(), 12) + dealOccupyPrint(item.getOrderCount() + "", 8) + "￥" + item.getAmount()));
            }
            top_up_time_summary.setText(totalCount + "");
            // The summary row and the on-screen totals come from the same loop, so they always
            // agree; per-item rows print each amount unformatted.
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint(totalCount + "", 8) + "￥" + CommonUtils.convertNumberToString(totalIncome)));
            top_up_time_money.setText("￥" + CommonUtils.showDouble(totalIncome, true));
        } else {
            top_up_time_info.setVisibility(View.GONE);
            top_up_time_summary.setText("0");
            top_up_time_money.setText("￥0.00");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint("0", 8) + "￥0.00"));
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * 会员充值情况
     *
     * @param bean
     */
    private void setRechargInfo(DailyStatementStatisticsBean bean) {
        // The list part of this section follows the shared pattern. The gift and arrived-balance
        // lines after it come from bean fields, not from the list.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "充值情况"));
        printList.add(new HandDutyPrintBean(dealOccupyPrint("支付方式", 12) + dealOccupyPrint("笔数", 8) + "收入"));

        // An empty or null top-up list hides the list view and prints a zero 汇总 row, but the gift
        // and arrived-balance lines below are still printed from the bean.
        if (bean.getTopUpDetail() != null && bean.getTopUpDetail().size() > 0) {
            double totalIncome = 0;
            int totalCount = 0;
            RechargeInfoAdapter rechargeInfoAdapter = new RechargeInfoAdapter(bean.getTopUpDetail(), NewDailyStatementActivity.this);
            ptlv_recharge_info.setAdapter(rechargeInfoAdapter);
            ptlv_recharge_info.setVisibility(View.VISIBLE);
            //打印
            for (DailyStatementStatisticsBean.TopUpDetailBean item : bean.getTopUpDetail()) {
                totalIncome += item.getAmount();
                totalCount += item.getOrderCount();
                printList.add(new HandDutyPrintBean(dealOccupyPrint(item.getName(), 12) + dealOccupyPrint(item.getOrderCount() + "", 8) + "￥" + item.getAmount()));
            }
            tv_recharge_summary.setText(totalCount + "");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint(totalCount + "", 8) + "￥" + CommonUtils.convertNumberToString(totalIncome)));
            tv_recharge_refund.setText("￥" + CommonUtils.showDouble(totalIncome, true));
        } else {
            ptlv_recharge_info.setVisibility(View.GONE);
            tv_recharge_summary.setText("0");
            tv_recharge_refund.setText("￥0.00");
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint("0", 8) + "￥0.00"));
        }
        printList.add(new HandDutyPrintBean("赠送金额：￥" + CommonUtils.showDouble(bean.getTopUpGiveAmount(), true)));
        // The arrived balance is gift plus top-up total via doubleSum, e.g. 50 + 500 gives 550.
        printList.add(new HandDutyPrintBean("会员余额到账总额：￥" + CommonUtils.showDouble(CommonUtils.doubleSum(bean.getTopUpGiveAmount(), bean.getTopUpTotalAmount()), true)));
        // The on-screen gift text concatenates the raw double, while the receipt line above
        // formats it with showDouble.
        recharge_gift_money.setText("赠送金额：￥" + bean.getTopUpGiveAmount());
        recharge_gift_total_money.setText("会员余额到账总额：￥" + CommonUtils.showDouble(CommonUtils.doubleSum(bean.getTopUpGiveAmount(), bean.getTopUpTotalAmount()), true));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * 营业优惠情况
     *
     * @param preferentialDetail
     */
    private void setBusinessFavorableCondition(DailyStatementStatisticsBean.PreferentialDetailBean preferentialDetail) {
        // The receipt header here is a fixed string with hand-placed spaces, not built with
        // dealOccupyPrint, and the detail rows align their amounts the same way.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "营业优惠情况"));
        printList.add(new HandDutyPrintBean("优惠方式        优惠金额"));
        if (preferentialDetail != null) {
            member_favorable_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getDiscountAmount(), true));
            favorable_actitive_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getActivityAmount(), true));
            favorable_complete_order_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getSingleAmount(), true));
            hand_blott_zero.setText("￥" + CommonUtils.showDouble(preferentialDetail.getZeroAmount(), true));
            point_deduction_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getPointAmount(), true));
            count_card_money_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getCountAmount(), true));
            coupon_deduction_money.setText("￥" + CommonUtils.showDouble(preferentialDetail.getCouponAmount(), true));
            group_buying_favorable.setText("￥" + CommonUtils.showDouble(preferentialDetail.getGroupBuyVouchersAmount(), true));
            //优惠合计
            double group_buying_total = preferentialDetail.getDiscountAmount() + preferentialDetail.getActivityAmount() + preferentialDetail.getSingleAmount() +
                    preferentialDetail.getZeroAmount() + preferentialDetail.getPointAmount() + preferentialDetail.getCouponAmount() + preferentialDetail.getGroupBuyVouchersAmount() + preferentialDetail.getCountAmount();
            // The total is plain double addition of the eight amounts shown above. The capping
            // amount is not part of it, even when shown. Example: 10 + 5 + 0 + 0.5 + 2 + 3 + 8 + 0
            // gives 28.5.
            group_buying_favorable_total.setText("￥" + CommonUtils.showDouble(group_buying_total, true));


            printList.add(new HandDutyPrintBean("会员优惠：      ￥" + CommonUtils.showDouble(preferentialDetail.getDiscountAmount(), true)));
            printList.add(new HandDutyPrintBean("优惠活动：      ￥" + CommonUtils.showDouble(preferentialDetail.getActivityAmount(), true)));
            printList.add(new HandDutyPrintBean("整单优惠：      ￥" + CommonUtils.showDouble(preferentialDetail.getSingleAmount(), true)));
            // The capping row and its title appear only for a positive amount. On the receipt that
            // row sits between 整单优惠 and 抹零金额; otherwise it is left out.
            if (preferentialDetail.getCappingAmount() > 0) {
                capping_offer_text.setVisibility(View.VISIBLE);
                capping_offer.setVisibility(View.VISIBLE);
                capping_offer.setText("￥" + CommonUtils.showDouble(preferentialDetail.getCappingAmount(), true));
                printList.add(new HandDutyPrintBean("封顶优惠：      ￥" + CommonUtils.showDouble(preferentialDetail.getCappingAmount(), true)));
            } else {
                capping_offer_text.setVisibility(View.GONE);
                capping_offer.setVisibility(View.GONE);
            }
            printList.add(new HandDutyPrintBean("抹零金额：      ￥" + CommonUtils.showDouble(preferentialDetail.getZeroAmount(), true)));
            printList.add(new HandDutyPrintBean("积分抵扣金额：  ￥" + CommonUtils.showDouble(preferentialDetail.getPointAmount(), true)));
            printList.add(new HandDutyPrintBean("优惠券抵扣：    ￥" + CommonUtils.showDouble(preferentialDetail.getCouponAmount(), true)));
            printList.add(new HandDutyPrintBean("团购券优惠：    ￥" + CommonUtils.showDouble(preferentialDetail.getGroupBuyVouchersAmount(), true)));
            printList.add(new HandDutyPrintBean("次卡优惠：      ￥" + CommonUtils.showDouble(preferentialDetail.getCountAmount(), true)));
            printList.add(new HandDutyPrintBean("汇总：          ￥" + CommonUtils.showDouble(group_buying_total, true)));
        } else {
            // With no detail object, the capping row is hidden and every figure reads zero. The
            // receipt lists the same categories without a capping line.
            capping_offer_text.setVisibility(View.GONE);
            capping_offer.setVisibility(View.GONE);
            member_favorable_money.setText("￥0.00");
            favorable_actitive_money.setText("￥0.00");
            favorable_complete_order_money.setText("￥0.00");
            hand_blott_zero.setText("￥0.00");
            count_card_money_money.setText("￥0.00");
            point_deduction_money.setText("￥0.00");
            coupon_deduction_money.setText("￥0.00");
            group_buying_favorable.setText("￥0.00");
            // This total is built as "￥" + 0.0, so it reads ￥0.0 rather than going through
            // showDouble like the other zero figures.
            group_buying_favorable_total.setText("￥" + 0.0);
            printList.add(new HandDutyPrintBean("会员优惠：      ￥0.00"));
            printList.add(new HandDutyPrintBean("优惠活动：      ￥0.00"));
            printList.add(new HandDutyPrintBean("整单优惠：      ￥0.00"));
            printList.add(new HandDutyPrintBean("抹零金额：      ￥0.00"));
            printList.add(new HandDutyPrintBean("次卡优惠：      ￥0.00"));
            printList.add(new HandDutyPrintBean("积分抵扣金额：  ￥0.00"));
            printList.add(new HandDutyPrintBean("优惠券抵扣：    ￥0.00"));
            printList.add(new HandDutyPrintBean("团购券优惠：    ￥0.00"));
            printList.add(new HandDutyPrintBean("汇总：          ￥" + CommonUtils.showDouble(0.0, true)));
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * 营业收入情况
     *
     * @param consumeDetail
     */
    private void setOPeratingIncomeData(List<DailyStatementStatisticsBean.ConsumeDetailBean> consumeDetail) {
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, "营业收入情况"));
        // This section labels its middle column 订单数 instead of 笔数, otherwise using the same 12/8
        // column widths as the other tables.
        printList.add(new HandDutyPrintBean(dealOccupyPrint("支付方式", 12) + dealOccupyPrint("订单数", 8) + "收入"));
        if (consumeDetail != null && consumeDetail.size() > 0) {
            double totalIncome = 0;
            int totalCount = 0;
            OperatingIncomePayAwyAdapter operatingIncomePayAwyAdapter = new OperatingIncomePayAwyAdapter(consumeDetail, NewDailyStatementActivity.this);
            operating_income_pay_awy_list.setAdapter(operatingIncomePayAwyAdapter);
            operating_income_pay_awy_list.setVisibility(View.VISIBLE);
            //打印
            for (DailyStatementStatisticsBean.ConsumeDetailBean item : consumeDetail) {
                totalIncome += item.getAmount();
                totalCount += item.getOrderCount();
                printList.add(new HandDutyPrintBean(dealOccupyPrint(item.getName(), 12) + dealOccupyPrint(item.getOrderCount() + "", 8) + "￥" + item.getAmount()));
            }
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint(totalCount + "", 8) + "￥" + CommonUtils.convertNumberToString(totalIncome)));
            operating_income_pay_awy_num.setText(totalCount + "");
            // The on-screen total here uses convertNumberToString, matching the receipt's 汇总 row,
            // whereas the other sections show totals with showDouble.
            operating_income_pay_awy_money.setText("￥" + CommonUtils.convertNumberToString(totalIncome));
        } else {
            operating_income_pay_awy_list.setVisibility(View.GONE);
            printList.add(new HandDutyPrintBean(dealOccupyPrint("汇总", 12) + dealOccupyPrint("0", 8) + "￥0.00"));
            operating_income_pay_awy_num.setText("0");
            operating_income_pay_awy_money.setText("￥0.00");
        }
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * 美化排版打印
     *
     * @param printText
     * @param occupyWidth
     * @return
     */
    private String dealOccupyPrint(String printText, int occupyWidth) {
        // Pads text to a fixed number of receipt display columns, where a CJK ideograph takes two
        // columns and any other char takes one.
        String formatText = "";
        // Null or empty text returns "" with no padding at all, so the next column on that row
        // shifts left.
        if (!TextUtils.isEmpty(printText)) {
            // Each pass recounts ideographs and drops the last char while length plus ideograph
            // count exceeds occupyWidth. Length-many passes are enough to shrink any string.
            // Example: seven ideographs at width 12 count 14, so one char is dropped and six
            // remain, counting 12.
            for (int i = 0, size = printText.length(); i < size; i++) {
                int num = chineseNum(printText);
                if (printText.length() + num > occupyWidth) {
                    printText = printText.substring(0, printText.length() - 1);
                }
            }
            // The format width counts chars, and each ideograph already fills two columns, so the
            // field is occupyWidth minus the ideograph count. Example: 汇总 at 12 gives a fill of
            // 10, which is 汇总 plus 8 spaces: 4 + 8 = 12 columns.
            int fillSpaceNum = occupyWidth - chineseNum(printText);

            if (fillSpaceNum <= 0)
                formatText = String.format("%1$-0s", printText);
            else
                formatText = String.format("%1$-" + fillSpaceNum + "s", printText);
        }
        return formatText;
    }

    /**
     * 获取中文字符的个数
     *
     * @param cnStr
     * @return
     */
    public int chineseNum(String cnStr) {
        // Returns 0 for null or empty input. Full-width punctuation such as ： and ￥ lies outside
        // isChinese's range, so dealOccupyPrint treats those chars as one column wide.
        int count = 0;
        if (TextUtils.isEmpty(cnStr)) {
            return count;
        }
        char[] ch = cnStr.toCharArray();
        for (char c : ch) {
            if (isChinese(c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 头部数据总和
     *
     * @param bean
     */
    private void setTopData(DailyStatementStatisticsBean bean) {
        // Two blank heading lines separate the date range from the headline figures on the
        // receipt.
        printList.add(new HandDutyPrintBean(true, ""));
        printList.add(new HandDutyPrintBean(true, ""));
        // Turnover is consume total money plus the group-buy vouchers' total price, e.g. 1000 +
        // 200 gives 1200.
        double totalBusinessTurnover = bean.getConsumeTotalMoney() + bean.getGroupBuyVouchersTotalPrice();
        total_business_turnover.setText(CommonUtils.amoutPrice(totalBusinessTurnover));
        printList.add(new HandDutyPrintBean("营业总额：" + CommonUtils.amoutPrice(totalBusinessTurnover)));
        // Operating income is the consume total amount plus the vouchers' total income, using
        // plain addition as above.
        double operatingIncome = bean.getConsumeTotalAmount() + bean.getGroupBuyVouchersTotalIncome();
        operating_income.setText(CommonUtils.amoutPrice(operatingIncome));
        printList.add(new HandDutyPrintBean("营业收入：" + CommonUtils.amoutPrice(operatingIncome)));
        // Member deposit income is (top-up total + top-up-count total) minus
        // getRechargeCountYeandJfTotalAmount, via doubleSum and doubleMinus. Example: (500 + 200)
        // − 50 gives 650.
        double topUpTotalAmount = CommonUtils.doubleSum(bean.getTopUpTotalAmount(), bean.getRechargeCountTotalAmount());
        double rechargeCountYeandJf = CommonUtils.doubleMinus(topUpTotalAmount, bean.getRechargeCountYeandJfTotalAmount());
        members_deposit_income.setText(CommonUtils.amoutPrice(rechargeCountYeandJf));
        printList.add(new HandDutyPrintBean("会员预存收入：" + CommonUtils.amoutPrice(rechargeCountYeandJf)));
        double returnGoodsTotalAmount = bean.getReturnGoodsTotalAmount();
        refund_amount.setText(CommonUtils.amoutPrice(returnGoodsTotalAmount));
        // Consolidated income is shown exactly as the server sends it; unlike the other headline
        // figures, it is not derived here.
        consolidated_income.setText(CommonUtils.amoutPrice(bean.getTotalInCome()));
        printList.add(new HandDutyPrintBean("综合收入：" + CommonUtils.amoutPrice(bean.getTotalInCome())));
        printList.add(new HandDutyPrintBean("退款金额：" + CommonUtils.amoutPrice(returnGoodsTotalAmount)));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
    }

    /**
     * The range U+4E00 to U+9FA5 covers the CJK Unified Ideographs block; other scripts and
     * full-width symbols return false.
     */
    public boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
