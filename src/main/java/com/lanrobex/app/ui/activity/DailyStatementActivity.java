/*
 * Shows a reconciliation statement for a time range and shop, and builds a matching list of lines
 * to print. onCreate seeds fiterParams with today's start and end and the login shop.
 * getAppDailyStatementStatisticsData posts those values to the server, and setData fills every
 * section of the screen while appending text lines to printList. The toolbar button opens a filter
 * screen whose result rewrites fiterParams and reloads the data. The print button sends printList
 * to a built-in or Bluetooth printer, or first opens printer settings when neither is available.
 */
package com.lanrobex.app.ui.activity;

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

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AppDailyStatementStatisticsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;
import com.lanrobex.app.ui.adapter.NewPayTypeAdapter;
import com.lanrobex.app.ui.adapter.OpenCardAdapter;
import com.lanrobex.app.ui.adapter.SalesPayTypeAdapter;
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
 * printList and fiterParams are shared across the request, the result handlers and the print path,
 * so every reload rebuilds both the screen and the printable text from one response.
 */
public class DailyStatementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.balance_refund)
    TextView balanceRefund;
    @BindView(R.id.tv_sales_total_amount)
    TextView tvSalesTotalAmount;
    @BindView(R.id.ptlv_sales_info)
    PayTypeListView ptlvSalesInfo;
    @BindView(R.id.tv_sales_discount_amount)
    TextView tvSalesDiscountAmount;
    @BindView(R.id.tv_sales_full_order_preferential)
    TextView tvSalesFullOrderPreferential;
    @BindView(R.id.tv_sales_zero_amount)
    TextView tvSalesZeroAmount;
    @BindView(R.id.tv_sales_preferential_amount)
    TextView tvSalesPreferentialAmount;
    @BindView(R.id.tv_sales_coupon_amount)
    TextView tvSalesCouponAmount;
    @BindView(R.id.tv_sales_post)
    TextView tvSalesPost;
    @BindView(R.id.tv_recharge_summary)
    TextView tvRechargeSummary;
    @BindView(R.id.tv_recharge_refund)
    TextView tvRechargeRefund;
    @BindView(R.id.tv_recharge_total_hj)
    TextView tvRechargeTotalHj;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.ptlv_recharge_info)
    PayTypeListView ptlvRechargeInfo;
    @BindView(R.id.ptlv_recharge_count_info)
    PayTypeListView ptlvRechargeCountInfo;
    @BindView(R.id.tv_count_summary)
    TextView tvCountSummary;
    @BindView(R.id.tv_count_refund)
    TextView tvCountRefund;
    @BindView(R.id.tv_rechargetimes_total_hj)
    TextView tvRechargetimesTotalHj;
    @BindView(R.id.ptlv_vipadd_info)
    PayTypeListView ptlvVipaddInfo;
    @BindView(R.id.ptlv_cardsales_info)
    PayTypeListView ptlvCardsalesInfo;
    @BindView(R.id.ptlv_yq_info)
    PayTypeListView ptlvYQInfo;
    @BindView(R.id.tv_cardsales_totalAmount)
    TextView tvCardSalesTotalAmount;
    @BindView(R.id.tv_cardsales_total)
    TextView tvCardsalesTotal;
    @BindView(R.id.tv_count_zero_amount)
    TextView tvCountZeroAmount;
    @BindView(R.id.tv_count_preferential_amount)
    TextView tvCountPreferentialAmount;
    @BindView(R.id.tv_count_full_order_preferential)
    TextView tvCountFullOrderPreferential;
    @BindView(R.id.tv_count_discount_amount)
    TextView tvCountDiscountAmount;
    @BindView(R.id.tv_sk_sale)
    TextView tvSKSale;
    @BindView(R.id.tv_vip_sale)
    TextView tvVIPSale;
    @BindView(R.id.tv_vip_add)
    TextView tvVIPAdd;
    @BindView(R.id.tv_print)
    TextView tvPrint;

    @BindView(R.id.tv_count_yhtotal)
    TextView tvCountYHtotal;

    /**
     * Ordered lines for the printed statement: section headings and body lines appended by
     * setData, with header lines inserted at the front last. Cleared at the start of each request.
     */
    private List<HandDutyPrintBean> printList = new ArrayList<HandDutyPrintBean>();
    /**
     * Current filter, keyed by the names the filter screen uses (OptMinTime, OptMaxTime, ShopID,
     * UserID, currentSelectTimeIndex). It is passed to RecordFilterActivity and renamed into
     * request parameters by getAppDailyStatementStatisticsData.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @BindView(R.id.rl_oilcontent)
    RelativeLayout rlOilcontent;
    @BindView(R.id.tv_yhtotal)
    TextView tvYHtotal;

    @BindView(R.id.tv_yq_total)
    TextView tvYQTotal;
    @BindView(R.id.oil_ptlv_sales_info)
    PayTypeListView oilPtlvSalesInfo;
    @BindView(R.id.center_text)
    TextView centerText;
    /**
     * Login info captured once at construction. It decides whether the oil sections are shown and
     * built, while onCreate and the header step read the application's login info again directly.
     */
    private LoginBean loginInfo;
    @BindView(R.id.oil_tv_sales_discount_amount)
    TextView oilTvSalesDiscountAmount;
    @BindView(R.id.oil_tv_sales_full_order_preferential)
    TextView oilTvSalesFullOrderPreferential;
    @BindView(R.id.oil_tv_sales_zero_amount)
    TextView oilTvSalesZeroAmount;
    @BindView(R.id.oil_tv_sales_preferential_amount)
    TextView oilTvSalesPreferentialAmount;
    @BindView(R.id.oil_tv_sales_coupon_amount)
    TextView oilTvSalesCouponAmount;
    @BindView(R.id.oil_tv_yhtotal)
    TextView oilTvYHtotal;
    @BindView(R.id.oil_balance_money)
    TextView oilBalanceMoney;
    @BindView(R.id.oil_balance_refund)
    TextView oilBalanceRefund;
    @BindView(R.id.oil_tv_sales_total_amount)
    TextView oilTvSalesTotalAmount;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;

    /**
     * Runs before onCreate, so this reads whatever login the application holds when the activity
     * object is created.
     */
    public DailyStatementActivity() {
        loginInfo = NewNakeApplication.getInstance().getLoginInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailystatement);
        ButterKnife.bind(this);
        // Only index 0 of the returned array is used, for both ends of the range, so the default
        // filter covers one single day.
        String[] pastDate = TimeUtil.getPastDate(0, false, true);
        if (pastDate != null) {
            String OptMinTime = pastDate[0];
            String OptMaxTime = pastDate[0];
            // Each end is the day string with its hyphens removed, followed by a time of day:
            // 000000 for the start and 235959 for the end, giving two timestamps that span the
            // whole day.
            OptMinTime = (OptMinTime + "000000").replace("-", "");
            OptMaxTime = (OptMaxTime + "235959").replace("-", "");
            // The index is stored with the filter so it travels to the filter screen inside the
            // Intent extra.
            fiterParams.put("currentSelectTimeIndex", "0");
            fiterParams.put("OptMinTime", OptMinTime);
            fiterParams.put("OptMaxTime", OptMaxTime);
            fiterParams.put("UserID", "");
            // If getPastDate returns null, none of these keys are set and the first request sends
            // null time and shop values.
            fiterParams.put("ShopID", NewNakeApplication.getInstance().getLoginInfo().getShopID());
            tvShopName.setText(NewNakeApplication.getInstance().getLoginInfo().getShopName());
            // The text uses " 至 " as a separator. setData later splits this exact text on 至 to
            // build the printed from and to lines, so the separator must stay.
            tvToday.setText(DateUtils.getDate(true, OptMinTime) + " 至 " + DateUtils.getDate(true, OptMaxTime));
        }
        // iniview starts the first data load, so it must run after fiterParams has been filled
        // above.
        iniview();
    }

    /**
     * Sets up the toolbar and its filter button, picks the oil or plain sales layout, starts the
     * first load and wires the print button.
     */
    private void iniview() {
        View initToolbar = initToolbar(toolbar);
        TextView tvToolbarTitle = initToolbar.findViewById(butterknife.R.id.title);
        tvToolbarTitle.setText("每日对账单");
        LinearLayout right_lay_two = initToolbar.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);
        ImageView img_two = initToolbar.findViewById(R.id.right_img_two);
        img_two.setImageResource(R.mipmap.rli);
        // The oil module check is a substring test on the login's module JSON. setData repeats the
        // same test to decide whether the oil section goes into printList.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
            rlOilcontent.setVisibility(View.VISIBLE);
            centerText.setText("非油品销售情况");
        } else {
            rlOilcontent.setVisibility(View.GONE);
            centerText.setText("销售情况");
        }
        // Printing stays disabled until a response with non-null data arrives and onSuccess
        // enables it.
        tvPrint.setEnabled(false);
        // The request is asynchronous, so the listeners below are set before any result comes
        // back.
        getAppDailyStatementStatisticsData();

        // Request code 200 marks the filter screen. onActivityResult reads the edited map back
        // from the params extra when this code returns.
        right_lay_two.setOnClickListener((view -> {
            Intent intent = new Intent(this, RecordFilterActivity.class);
            intent.putExtra("title", "账单筛选");
            intent.putExtra("params", (Serializable) fiterParams);
            startActivityForResult(intent, 200);
        }));

        // Printing goes to the device's own printer when there is one, otherwise to the Bluetooth
        // printer if it is connected, otherwise to the settings screen under request code 100.
        tvPrint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (PrinterFactory.deviceHasPrinter()) {
                    printNow();
                } else {
                   if( BluetoothPrinter.getInstance().isConnected()){
                       printNow();
                   }else {
                       // After the settings screen closes, onActivityResult checks the Bluetooth
                       // connection again and prints if it is up.
                       Intent intent = new Intent();
                       intent.setClass(DailyStatementActivity.this, PrintingSettingsActivity.class);
                       startActivityForResult(intent, 100);
                   }


                }


            }
        });
    }

    /**
     * Hands the current printList to the shared print routine. It relies on setData having built
     * the list for the latest response.
     */
    private void printNow() {
        // An empty list means no data has been built since the last request cleared it, so nothing
        // is sent and no toast appears.
        if (printList != null && printList.size() == 0) {
            return;
        }
        ActivityShareData.getmInstance().HandOverDutyPrint(printList);
        ToastUtil.show("每日对账单正在打印中...");

    }

    /**
     * Handles two request codes: 100 returns from printer settings, and 200 returns from the
     * filter screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode, so leaving the settings screen in any way still
        // triggers the connection check and a print or a warning toast.
        if (requestCode == 100) {
            BluetoothPrinter instance = BluetoothPrinter.getInstance();
            if (instance.isConnected()) {
                printNow();
            } else {
                ToastUtil.show("蓝牙打印机未连接");
            }
        }
        // -1 is Activity.RESULT_OK. A cancelled filter screen or a missing Intent leaves the
        // current filter and data untouched.
        if (-1 == resultCode && requestCode == 200 && data != null) {
            Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
            // The map is rebuilt from scratch, so a key left out below, such as an empty time
            // bound, is missing and reads as null in the next request.
            fiterParams.clear();
            String currentSelectTimeIndex = params.get("currentSelectTimeIndex");
            fiterParams.put("currentSelectTimeIndex", currentSelectTimeIndex);
            if (!TextUtils.isEmpty(params.get("OptMinTime")))
                fiterParams.put("OptMinTime", params.get("OptMinTime"));
            if (!TextUtils.isEmpty(params.get("OptMaxTime")))
                fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
            String shopName = params.get("ShopName");
            String shopID = params.get("ShopID");
            // With no shop ID the label switches to the all-shops text, and ShopID is stored as an
            // empty string instead of being removed.
            if (TextUtils.isEmpty(shopID)) {
                tvShopName.setText("全部门店");
                fiterParams.put("ShopID", "");
            } else {
                tvShopName.setText(shopName);
                fiterParams.put("ShopID", shopID);
            }
            // UserID is copied as returned, including null if the filter screen did not send it.
            fiterParams.put("UserID", params.get("UserID"));
            // The header text is built from the returned map directly, even when the two time keys
            // were left out of fiterParams above.
            tvToday.setText(DateUtils.getDate(true, params.get("OptMinTime")) + " 至 " + DateUtils.getDate(true, params.get("OptMaxTime")));
            // Reloads with the new filter. The load clears printList first, so the old printable
            // text is not mixed with the new text.
            getAppDailyStatementStatisticsData();
        }
    }

    /**
     * Clears printList, maps the filter keys to the request names StartTime, EndTime, ShopID and
     * UserID, shows a loading state, and posts asynchronously. The callback hides loading in both
     * outcomes.
     */
    public void getAppDailyStatementStatisticsData() {
        // Clearing happens before the request, so while it is in flight, or after it fails,
        // printNow sees an empty list and prints nothing.
        if (printList != null) {
            printList.clear();
        }
        // A new map each call, so request parameters never keep values from an earlier filter.
        Map<String, String> params = new HashMap<>();
        params.put("StartTime", fiterParams.get("OptMinTime"));
        params.put("EndTime", fiterParams.get("OptMaxTime"));
        params.put("ShopID", fiterParams.get("ShopID"));
        params.put("UserID", fiterParams.get("UserID"));
        showLoading();
        LogUtils.f("params：" + new Gson().toJson(params));
        LogUtils.f("params：" + "GetAppDailyStatementStatisticsDataNew");
        NetClient.postJsonAsyn("GetAppDailyStatementStatisticsDataNew", params, new NetClient.ResultCallback<BaseResult<AppDailyStatementStatisticsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<AppDailyStatementStatisticsBean, String, String> response) {
                hideLoading();
                if (response != null) {
                    if (response.getData() != null) {
                        // Printing is enabled as soon as data is present, before setData has built
                        // the list. A null response or null data leaves the button in its previous
                        // state.
                        tvPrint.setEnabled(true);
                        AppDailyStatementStatisticsBean appDailyStatementStatisticsBean = response.getData();
                        try {
                            LogUtils.f("appDailyStatementStatisticsBean:" + new Gson().toJson(appDailyStatementStatisticsBean));
                            // setData runs inside a try block, and any exception it throws is
                            // caught here without a message.
                            setData(appDailyStatementStatisticsBean);
                        } catch (Exception e) {
                        }

                    }
                }
            }

            // On failure, the server or client error text is shown as a toast. printList stays
            // empty because it was cleared before the request.
            @Override
            public void onFailure(int code, String errorMessage) {
                hideLoading();
                ToastUtil.show(errorMessage);
            }
        });
    }

    /**
     * Fills every section in a fixed order: oil sales (only with the oil module), sales, top-ups,
     * recharge counts, member stats, card sales and delays. The header goes in last at the front.
     * Each section follows the same pattern: drop rows whose sales and refund are both 0, sum the
     * rest, bind an adapter, and append one print line per row plus summary lines.
     */
    private void setData(AppDailyStatementStatisticsBean appDailyStatementStatisticsBean) {
        double totalSales1 = 0;
        double totalRefund1 = 0;
        double preferentParts1 = 0;
        // The oil section is built only when login info exists and its module JSON contains the
        // oil module string. Otherwise printList starts directly with the sales section.
        if (loginInfo != null) {
            if (loginInfo.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
                // The separator is added before the heading, so each section in the printout is
                // preceded by a dashed line.
                printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
                printList.add(new HandDutyPrintBean(true, "油品销售情况"));

                // The adapter is cleared first, so a reload with no oil rows does not keep rows
                // from the previous response on screen.
                oilPtlvSalesInfo.setAdapter(null);
                if (appDailyStatementStatisticsBean.getOilConsumeDetail() != null && appDailyStatementStatisticsBean.getOilConsumeDetail().size() > 0) {
                    List<PayTypeBean> payTypeBeans1 = new ArrayList<>();
                    for (PayTypeBean item : appDailyStatementStatisticsBean.getOilConsumeDetail()) {
                        // Exact comparison with 0: a row is kept if either its sales or its refund
                        // is non-zero. For example, sales 0 and refund 5 is kept and printed with
                        // its refund suffix.
                        if (item.getSales() == 0 && item.getRefund() == 0) {
                            continue;
                        }
                        payTypeBeans1.add(item);
                    }
                    if (payTypeBeans1.size() > 0) {
                        for (PayTypeBean item : payTypeBeans1) {
                            totalSales1 += item.getSales();
                            totalRefund1 += item.getRefund();
                            // The refund suffix is printed only for rows with a non-zero refund.
                            // For example, a row with sales 80 and refund 0 prints as just the
                            // name and 80.
                            if (item.getRefund() == 0) {
                                printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                            } else {
                                printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                            }
                        }
                        SalesPayTypeAdapter payTypeAdapter = new SalesPayTypeAdapter(payTypeBeans1, this);
                        oilPtlvSalesInfo.setAdapter(payTypeAdapter);
                    }
                }

                // This variable is assigned later from the bean picked further down, and only that
                // assignment is read.
                PreferentialDetailBean oilPreferentialDetail1 = null;
                if (appDailyStatementStatisticsBean.getOilPreferentialDetail() != null) {
                    PreferentialDetailBean oilPreferentialDetail = appDailyStatementStatisticsBean.getOilPreferentialDetail();
                    oilTvSalesDiscountAmount.setText("¥ " + CommonUtils.showDouble(oilPreferentialDetail.getDiscountAmount(), true));
                    oilTvSalesFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(oilPreferentialDetail.getSingleAmount(), true));
                    oilTvSalesZeroAmount.setText("¥ " + CommonUtils.showDouble(oilPreferentialDetail.getZeroAmount(), true));
                    oilTvSalesPreferentialAmount.setText("¥ " + CommonUtils.showDouble(oilPreferentialDetail.getActivityAmount(), true));
                    oilTvSalesCouponAmount.setText("¥ " + CommonUtils.showDouble(oilPreferentialDetail.getCouponAmount(), true));
                    // The discount total is the sum of five parts: discount, single-order, zero,
                    // activity and coupon amounts. When the detail is missing it stays 0.
                    preferentParts1 = oilPreferentialDetail.getDiscountAmount() +
                            oilPreferentialDetail.getSingleAmount() +
                            oilPreferentialDetail.getZeroAmount() +
                            oilPreferentialDetail.getActivityAmount() +
                            oilPreferentialDetail.getCouponAmount();
                } else {
                    oilTvSalesDiscountAmount.setText("¥ 0");
                    oilTvSalesFullOrderPreferential.setText("¥ 0");
                    oilTvSalesZeroAmount.setText("¥ 0");
                    oilTvSalesPreferentialAmount.setText("¥ 0");
                    oilTvSalesCouponAmount.setText("¥ 0");
                }

                oilTvYHtotal.setText("优惠总额: ¥ " + CommonUtils.showDouble(preferentParts1, true));
                // The grand total adds sales, refunds and discounts. For example, sales 100,
                // refunds 20 and discounts 5 give 125. The refund total is added as the server
                // reports it, with no sign change here.
                double salesTotal1 = totalSales1 + totalRefund1 + preferentParts1;
                oilBalanceMoney.setText("¥ " + CommonUtils.showDouble(totalSales1, true));
                oilBalanceRefund.setText("¥ " + CommonUtils.showDouble(totalRefund1, true));
                // The count is cast to int, which drops any fractional part, so 12.0 shows as 12.
                oilTvSalesTotalAmount.setText("合计: " + (int) appDailyStatementStatisticsBean.getOilConsumeCount() + "笔     共: ¥ " + CommonUtils.showDouble(salesTotal1, true));
                // The summary line gets a refund suffix only when the summed refunds are non-zero,
                // the same rule used for the rows.
                if (totalRefund1 == 0) {
                    printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales1, true)));
                } else {
                    printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales1, true) + "(退款: " + CommonUtils.showDouble(totalRefund1, true) + ")"));
                }

                // When the server sends no oil discount detail, a newly built
                // PreferentialDetailBean is read instead, so the five discount print lines are
                // still written.
                PreferentialDetailBean preferentialDetailO = new PreferentialDetailBean();
                if (appDailyStatementStatisticsBean.getOilPreferentialDetail() != null) {
                    preferentialDetailO = appDailyStatementStatisticsBean.getOilPreferentialDetail();
                }
                oilPreferentialDetail1 = preferentialDetailO;

                // The print lines repeat the on-screen figures in a fixed order: the five discount
                // parts, the count and total line, then the discount total.
                printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(oilPreferentialDetail1.getDiscountAmount(), true)));
                printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(oilPreferentialDetail1.getSingleAmount(), true)));
                printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(oilPreferentialDetail1.getZeroAmount(), true)));
                printList.add(new HandDutyPrintBean("活动优惠: " + CommonUtils.showDouble(oilPreferentialDetail1.getActivityAmount(), true)));
                printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(oilPreferentialDetail1.getCouponAmount(), true)));
                printList.add(new HandDutyPrintBean("合计: " + (int) appDailyStatementStatisticsBean.getOilConsumeCount() + "笔    共: " + CommonUtils.showDouble(salesTotal1, true)));
                printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(preferentParts1, true)));

            }

        }
        // The sales section always follows, whether or not the oil section was built.
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        // With the oil module, the heading reads as non-oil sales, matching the centerText label
        // set in iniview.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
            printList.add(new HandDutyPrintBean(true, "非油品销售情况"));

        } else {
            printList.add(new HandDutyPrintBean(true, "销售情况"));
        }
        double totalSales = 0;
        double totalRefund = 0;
        double preferentParts = 0;
        // Cleared before refilling, for the same reason as the oil list: stale rows must not
        // survive a reload with no sales rows.
        ptlvSalesInfo.setAdapter(null);
        if (appDailyStatementStatisticsBean.getConsumeDetail() != null && appDailyStatementStatisticsBean.getConsumeDetail().size() > 0) {
            List<PayTypeBean> payTypeBeans = new ArrayList<>();
            for (PayTypeBean item : appDailyStatementStatisticsBean.getConsumeDetail()) {
                // The same filter as the oil section: only rows where sales and refund are both
                // exactly 0 are dropped.
                if (item.getSales() == 0 && item.getRefund() == 0) {
                    continue;
                }
                payTypeBeans.add(item);
            }
            // The adapter is bound only when at least one row survives, so an all-zero list leaves
            // the view empty.
            if (payTypeBeans.size() > 0) {
                for (PayTypeBean item : payTypeBeans) {
                    totalSales += item.getSales();
                    totalRefund += item.getRefund();
                    if (item.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                    }
                }
                SalesPayTypeAdapter payTypeAdapter = new SalesPayTypeAdapter(payTypeBeans, this);
                ptlvSalesInfo.setAdapter(payTypeAdapter);
            }
        }

        // The postage row is hidden on every fill and shown again only when this response reports
        // postage above 0.
        llPostage.setVisibility(View.GONE);
        double postageAmount = 0;
        if (appDailyStatementStatisticsBean.getPreferentialDetail() != null) {
            PreferentialDetailBean preferentialDetailBean = appDailyStatementStatisticsBean.getPreferentialDetail();
            tvSalesDiscountAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean.getDiscountAmount(), true));
            tvSalesFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean.getSingleAmount(), true));
            tvSalesZeroAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean.getZeroAmount(), true));
            tvSalesPreferentialAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean.getActivityAmount(), true));
            tvSalesCouponAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean.getCouponAmount(), true));
            // Postage is read and shown, but it is not part of preferentParts. The print section
            // notes it only as an extra line.
            postageAmount = preferentialDetailBean.getPostageTotalAmount();
            if (postageAmount > 0) {
                llPostage.setVisibility(View.VISIBLE);
                tvSalesPost.setText("¥ " + CommonUtils.showDouble(postageAmount, true));
            }
            // Same five-part sum as the oil section. Postage is left out.
            preferentParts = preferentialDetailBean.getDiscountAmount() +
                    preferentialDetailBean.getSingleAmount() +
                    preferentialDetailBean.getZeroAmount() +
                    preferentialDetailBean.getActivityAmount() +
                    preferentialDetailBean.getCouponAmount();
        } else {
            tvSalesDiscountAmount.setText("¥ 0");
            tvSalesFullOrderPreferential.setText("¥ 0");
            tvSalesZeroAmount.setText("¥ 0");
            tvSalesPreferentialAmount.setText("¥ 0");
            tvSalesCouponAmount.setText("¥ 0");
            tvSalesPost.setText("¥ 0");
        }
        tvYHtotal.setText("优惠总额: ¥ " + CommonUtils.showDouble(preferentParts, true));
        // For example, sales 200, refunds 30 and discounts 10 give a total of 240, which is shown
        // here and printed below.
        double salesTotal = totalSales + totalRefund + preferentParts;

        balanceMoney.setText("¥ " + CommonUtils.showDouble(totalSales, true));
        balanceRefund.setText("¥ " + CommonUtils.showDouble(totalRefund, true));
        // The order count comes from the server's consume count, not from the number of rows kept
        // above.
        tvSalesTotalAmount.setText("合计: " + (int) appDailyStatementStatisticsBean.getConsumeCount() + "笔     共: ¥ " + CommonUtils.showDouble(salesTotal, true));

        if (totalRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales, true) + "(退款: " + CommonUtils.showDouble(totalRefund, true) + ")"));
        }
        // Used only for the print lines. A newly built bean is read when the response has no
        // discount detail.
        PreferentialDetailBean preferentialDetail1 = new PreferentialDetailBean();
        if (appDailyStatementStatisticsBean.getPreferentialDetail() != null) {
            preferentialDetail1 = appDailyStatementStatisticsBean.getPreferentialDetail();
        }
        printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(preferentialDetail1.getDiscountAmount(), true)));
        printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(preferentialDetail1.getSingleAmount(), true)));
        printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(preferentialDetail1.getZeroAmount(), true)));
        printList.add(new HandDutyPrintBean("活动优惠: " + CommonUtils.showDouble(preferentialDetail1.getActivityAmount(), true)));
        printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(preferentialDetail1.getCouponAmount(), true)));
        printList.add(new HandDutyPrintBean("合计: " + (int) appDailyStatementStatisticsBean.getConsumeCount() + "笔    共: " + CommonUtils.showDouble(salesTotal, true)));
        printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(preferentParts, true)));
        // This line goes after the discount total, and only when postage is positive, matching the
        // visibility of llPostage.
        if (postageAmount > 0) {
            printList.add(new HandDutyPrintBean("(包含邮费: " + CommonUtils.showDouble(postageAmount, true) + ")"));
        }

        // The top-up section starts here. Its rows use NewPayTypeAdapter instead of
        // SalesPayTypeAdapter.
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "充值情况"));
        ptlvRechargeInfo.setAdapter(null);
        double totalSales2 = 0, totalRefund2 = 0;
        // The same zero-row filter and per-row print format as the sales sections.
        if (appDailyStatementStatisticsBean.getTopUpDetail() != null && appDailyStatementStatisticsBean.getTopUpDetail().size() > 0) {
            List<PayTypeBean> payTypeBeans2 = new ArrayList<>();
            for (PayTypeBean item : appDailyStatementStatisticsBean.getTopUpDetail()) {
                if (item.getSales() == 0 && item.getRefund() == 0) {
                    continue;
                }
                payTypeBeans2.add(item);
            }
            if (payTypeBeans2.size() > 0) {
                for (PayTypeBean item : payTypeBeans2) {
                    totalSales2 += item.getSales();
                    totalRefund2 += item.getRefund();
                    if (item.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(payTypeBeans2, this);
                ptlvRechargeInfo.setAdapter(payTypeAdapter);
            }
        }
        // The summed sales and refunds are shown separately. The total line below uses server
        // fields rather than these sums.
        tvRechargeSummary.setText("¥ " + CommonUtils.showDouble(totalSales2, true));
        tvRechargeRefund.setText("¥ " + CommonUtils.showDouble(totalRefund2, true));
        // Both the count and the total amount come straight from the response, so they can differ
        // from the sum of the rows shown above.
        tvRechargeTotalHj.setText("合计: " + (int) appDailyStatementStatisticsBean.getMemberTopUpCount() + "笔     共: ¥ " + CommonUtils.showDouble(appDailyStatementStatisticsBean.getTopUpTotalAmount(), true));
        tvGiveAmount.setText("¥ " + CommonUtils.showDouble(appDailyStatementStatisticsBean.getTopUpGiveAmount(), true));
        // The refund suffix follows the same rule as the other summaries: it appears only for a
        // non-zero refund sum.
        if (totalRefund2 == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales2, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales2, true) + "(退款: " + CommonUtils.showDouble(totalRefund2, true) + ")"));
        }
        // The printed top-up lines mirror the screen: the server's count and total, then the bonus
        // amount.
        printList.add(new HandDutyPrintBean("合计: " + (int) appDailyStatementStatisticsBean.getMemberTopUpCount() + "笔    共: " + CommonUtils.showDouble(appDailyStatementStatisticsBean.getTopUpTotalAmount(), true)));
        printList.add(new HandDutyPrintBean("赠送金额: " + CommonUtils.showDouble(appDailyStatementStatisticsBean.getTopUpGiveAmount(), true)));
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "充次情况"));
        // The recharge-count section starts here, cleared first so a reload with no rows shows
        // nothing.
        ptlvRechargeCountInfo.setAdapter(null);

        double totalSales3 = 0, totalRefund3 = 0;
        if (appDailyStatementStatisticsBean.getRechargeCountDetail() != null && appDailyStatementStatisticsBean.getRechargeCountDetail().size() > 0) {
            List<PayTypeBean> payTypeBeans3 = new ArrayList<>();
            for (PayTypeBean item : appDailyStatementStatisticsBean.getRechargeCountDetail()) {
                if (item.getSales() == 0 && item.getRefund() == 0) {
                    continue;
                }
                payTypeBeans3.add(item);
            }
            if (payTypeBeans3.size() > 0) {
                for (PayTypeBean item : payTypeBeans3) {
                    totalSales3 += item.getSales();
                    totalRefund3 += item.getRefund();
                    if (item.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(payTypeBeans3, this);
                ptlvRechargeCountInfo.setAdapter(payTypeAdapter);
            }
        }


        // The discount total for this section sums four parts: discount, single-order, zero and
        // coupon amounts. No activity amount is read here.
        double countParts = 0;
        if (appDailyStatementStatisticsBean.getRechargeCountPreferentialDetail() != null) {
            PreferentialDetailBean preferentialDetailBean1 = appDailyStatementStatisticsBean.getRechargeCountPreferentialDetail();
            tvCountDiscountAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean1.getDiscountAmount(), true));
            tvCountFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean1.getSingleAmount(), true));
            tvCountZeroAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean1.getZeroAmount(), true));
            // This field is filled with the coupon amount from the recharge-count discount detail.
            tvCountPreferentialAmount.setText("¥ " + CommonUtils.showDouble(preferentialDetailBean1.getCouponAmount(), true));
            countParts = preferentialDetailBean1.getDiscountAmount() +
                    preferentialDetailBean1.getSingleAmount() +
                    preferentialDetailBean1.getZeroAmount() +
                    preferentialDetailBean1.getCouponAmount();
        } else {
            tvCountDiscountAmount.setText("¥ 0");
            tvCountFullOrderPreferential.setText("¥ 0");
            tvCountZeroAmount.setText("¥ 0");
            tvCountPreferentialAmount.setText("¥ 0");
        }

        tvCountYHtotal.setText("优惠总额:¥ " + CommonUtils.showDouble(countParts, true));
        // For example, sales 50, discounts 4 and refunds 6 give 60. The count comes from the
        // server's member recharge count.
        double countTotal = totalSales3 + countParts + totalRefund3;
        tvCountSummary.setText("¥ " + CommonUtils.showDouble(totalSales3, true));
        tvCountRefund.setText("¥ " + CommonUtils.showDouble(totalRefund3, true));
        tvRechargetimesTotalHj.setText("合计: " + (int) appDailyStatementStatisticsBean.getMemberRechargeCount() + "笔     共: ¥ " + CommonUtils.showDouble(countTotal, true));

        if (totalRefund3 == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales3, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales3, true) + "(退款: " + CommonUtils.showDouble(totalRefund3, true) + ")"));
        }

        // A newly built bean is read when the detail is missing, so the four discount print lines
        // are always added.
        PreferentialDetailBean preferentialDetailc = new PreferentialDetailBean();
        if (appDailyStatementStatisticsBean.getRechargeCountPreferentialDetail() != null) {
            preferentialDetailc = appDailyStatementStatisticsBean.getRechargeCountPreferentialDetail();
        }
        printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(preferentialDetailc.getDiscountAmount(), true)));
        printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(preferentialDetailc.getSingleAmount(), true)));
        printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(preferentialDetailc.getZeroAmount(), true)));
        printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(preferentialDetailc.getCouponAmount(), true)));
        printList.add(new HandDutyPrintBean("合计: " + (int) appDailyStatementStatisticsBean.getMemberRechargeCount() + "笔    共: " + CommonUtils.showDouble(countTotal, true)));
        printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(countParts, true)));

        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        // The member stats are printed as plain counts with the 人 suffix, with each count cast to
        // int.
        printList.add(new HandDutyPrintBean(true, "会员统计"));
        tvSKSale.setText((int) appDailyStatementStatisticsBean.getSankeConsumeNum() + "人");
        printList.add(new HandDutyPrintBean("散客消费: " + (int) appDailyStatementStatisticsBean.getSankeConsumeNum() + "人"));
        tvVIPSale.setText((int) appDailyStatementStatisticsBean.getMemberConsumeNum() + "人");
        printList.add(new HandDutyPrintBean("会员消费: " + (int) appDailyStatementStatisticsBean.getMemberConsumeNum() + "人"));
        tvVIPAdd.setText((int) appDailyStatementStatisticsBean.getOpenCardNum() + "人");
        printList.add(new HandDutyPrintBean("新增会员: " + (int) appDailyStatementStatisticsBean.getOpenCardNum() + "人"));
        // Cleared first, so stale open-card rows disappear when the new response has none.
        ptlvVipaddInfo.setAdapter(null);

        // Each kept open-card type adds one print line right after the new-member count, before
        // any card-sale lines.
        if (appDailyStatementStatisticsBean.getOpenCardDetail() != null && appDailyStatementStatisticsBean.getOpenCardDetail().size() > 0) {
            List<OpenCardDetailBean> cardDetailBeans = new ArrayList<>();
            for (OpenCardDetailBean openCardDetailBean : appDailyStatementStatisticsBean.getOpenCardDetail()) {
                // Open-card types with a zero count are skipped on screen and on paper alike.
                if (openCardDetailBean.getNum() != 0) {
                    cardDetailBeans.add(openCardDetailBean);
                    printList.add(new HandDutyPrintBean(openCardDetailBean.getName() + ": " + openCardDetailBean.getNum() + "人"));
                }
            }
            if (cardDetailBeans.size() > 0) {
                OpenCardAdapter openCardAdapter = new OpenCardAdapter(cardDetailBeans, this);
                ptlvVipaddInfo.setAdapter(openCardAdapter);
            }
        }

        // The card-sale section, also cleared before refilling.
        ptlvCardsalesInfo.setAdapter(null);
        double totalSales8 = 0, totalRefund8 = 0;
        // Card-sale rows add their print lines inside this loop, and the delay rows below add
        // theirs next. So all item lines for both come before either section's summary lines.
        if (appDailyStatementStatisticsBean.getSaleCardDetail() != null && appDailyStatementStatisticsBean.getSaleCardDetail().size() > 0) {
            List<PayTypeBean> payTypeBeans8 = new ArrayList<>();
            for (PayTypeBean item : appDailyStatementStatisticsBean.getSaleCardDetail()) {
                if (item.getSales() == 0 && item.getRefund() == 0) {
                    continue;
                }
                payTypeBeans8.add(item);
            }
            if (payTypeBeans8.size() > 0) {
                for (PayTypeBean item : payTypeBeans8) {
                    totalSales8 += item.getSales();
                    totalRefund8 += item.getRefund();
                    if (item.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(payTypeBeans8, this);
                ptlvCardsalesInfo.setAdapter(payTypeAdapter);
            }
        }
        // The shown card-sale total is sales plus refunds. For example, 300 and 20 give 320.
        tvCardsalesTotal.setText("售卡总额:¥ " + CommonUtils.showDouble(totalSales8 + totalRefund8, true));

        // The delay section uses the same filter and print format, with its own totals.
        ptlvYQInfo.setAdapter(null);
        double totalSales7 = 0, totalRefund7 = 0;
        if (appDailyStatementStatisticsBean.getMemberDelayDetail() != null && appDailyStatementStatisticsBean.getMemberDelayDetail().size() > 0) {
            List<PayTypeBean> payTypeBeans7 = new ArrayList<>();
            for (PayTypeBean item : appDailyStatementStatisticsBean.getMemberDelayDetail()) {
                if (item.getSales() == 0 && item.getRefund() == 0) {
                    continue;
                }
                payTypeBeans7.add(item);
            }
            if (payTypeBeans7.size() > 0) {
                for (PayTypeBean item : payTypeBeans7) {
                    totalSales7 += item.getSales();
                    totalRefund7 += item.getRefund();
                    if (item.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(item.getName() + ": " + CommonUtils.showDouble(item.getSales(), true) + "(退款: " + CommonUtils.showDouble(item.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(payTypeBeans7, this);
                ptlvYQInfo.setAdapter(payTypeAdapter);
            }
        }
        // The delay total is likewise sales plus refunds, shown on screen here and printed after
        // the card-sale summary.
        tvYQTotal.setText("延期总额:¥ " + CommonUtils.showDouble(totalSales7 + totalRefund7, true));
        // The printed order is card total, card summary, delay total, delay summary, then combined
        // income.
        printList.add(new HandDutyPrintBean("售卡总额: " + CommonUtils.showDouble(totalSales8 + totalRefund8, true)));

        if (totalRefund8 == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales8, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales8, true) + "(退款: " + CommonUtils.showDouble(totalRefund8, true) + ")"));
        }

        printList.add(new HandDutyPrintBean("延期总额: " + CommonUtils.showDouble(totalSales7 + totalRefund7, true)));

        if (totalRefund7 == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales7, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(totalSales7, true) + "(退款: " + CommonUtils.showDouble(totalRefund7, true) + ")"));
        }
        // The combined income adds all four sums. For example, card 320 and delay 80 give 400.
        double cardTotal = totalSales8 + totalRefund8 + totalSales7 + totalRefund7;

        tvCardSalesTotalAmount.setText("会员卡总收入:¥ " + CommonUtils.showDouble(cardTotal, true));

        printList.add(new HandDutyPrintBean("会员卡总收入: " + CommonUtils.showDouble(cardTotal, true)));

        // Header lines are inserted at the top in reverse order
        String[] pastDate = tvToday.getText().toString().split("至");
        // The split needs the 至 separator set in onCreate or onActivityResult, so that index 1
        // exists. After the four inserts, the list begins with shop name, title, start line and
        // end line.
        printList.add(0, new HandDutyPrintBean(true, "至 " + pastDate[1].trim()));
        printList.add(0, new HandDutyPrintBean(true, "从 " + pastDate[0].trim()));
        printList.add(0, new HandDutyPrintBean(true, "每日对账单"));
        // The shop name line is added only when the application still holds login info. The text
        // comes from the label, so it shows the all-shops text when no shop is chosen.
        if (NewNakeApplication.getInstance().getLoginInfo() != null)
            printList.add(0, new HandDutyPrintBean(true, tvShopName.getText().toString()));
    }

}
