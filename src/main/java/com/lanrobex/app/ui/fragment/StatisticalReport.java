/*
 * Shows the business report screen: a custom toolbar with four summary figures for a day,
 * seven-day or month range, a bar chart of recent sales, and tiles that open detail record
 * screens. Toolbar views are set up in onCreateView. Each time the fragment becomes visible,
 * setPageData resets shop, user and range in the shared fiterParams map, which drives the summary
 * request; the chart request is sent on its own. The filter screen opened from the toolbar icon
 * returns a replacement map, and both requests then read it again. Without the multi-shop
 * permission key, both requests and the chart stay off, and a flag cached in MMKV switches
 * endpoints, labels and the statement screen.
 */
package com.lanrobex.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.DailyStatementStatisticsData;
import com.lanrobex.app.net.http.response.SevenDaysConsumeStatisticsData;
import com.lanrobex.app.ui.activity.DailyStatementActivity;
import com.lanrobex.app.ui.activity.DataSequenceActivity;
import com.lanrobex.app.ui.activity.ExpensesRecordActivity;
import com.lanrobex.app.ui.activity.PointRecordActivity;
import com.lanrobex.app.ui.activity.RechargeRecordActivity;
import com.lanrobex.app.ui.activity.RecordFilterActivity;
import com.lanrobex.app.ui.activity.statis.NewDailyStatementActivity;
import com.lanrobex.app.ui.view.XYMarkerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经营 报表
 */
public class StatisticalReport extends BaseFragment {

    // 时间选择类型
    private static final int SELECT_DATE_DAY = 1;
    /**
     * Each button code is one higher than the index stored under currentSelectTimeIndex, so day,
     * week and month map to stored values 0, 1 and 2.
     */
    private static final int SELECT_DATE_WEEK = 2;
    private static final int SELECT_DATE_MONTH = 3;

    // DataSequenceActivity 的数据类型
    private static final int DATA_SEQUENCE_TYPE_VIP = 0;
    /**
     * Sent as the dataType extra so DataSequenceActivity knows which listing to open; each value
     * pairs with one tile in onViewClicked.
     */
    private static final int DATA_SEQUENCE_TYPE_COUNT = 1;
    private static final int DATA_SEQUENCE_TYPE_PRODUCT = 2;

    @BindView(R.id.barchant)
    BarChart barChart;//图表

    @BindView(R.id.toolbar)
    Toolbar toolbar;//toolbar
    /**
     * These toolbar views come from the custom view in initToolbar rather than from ButterKnife,
     * and they are assigned only when the activity supplies a support action bar.
     */
    private TextView totalsales_num;//销售总额
    private TextView transactionorder_num;//交易订单
    private TextView totalrecharge_num;//充值总额
    private TextView newmember_num;//新会员
    private TextView totalsales_text;


    private TextView tv_currenttime;//标题栏时间
    private TextView day_btn;//日
    private TextView week_btn;//周
    private TextView month_btn;//月
    private ImageView time_img;//切换按钮


    private View tooBarView;

    @BindView(R.id.ll_barchant_mark)
    LinearLayout llBarchantMark;

    /**
     * Day labels for the bar chart, filled by setCharData in the same order as values, so label i
     * names the bar at x = i.
     */
    private List<String> xlist = new ArrayList<>();

    /**
     * Only schedules the no-data text; real chart data arrives through the request sent by
     * setPageData.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次可见 ");
        setChartNoData();

    }

    /**
     * Runs on every visible change, so it overwrites ShopID and UserID, and timeSelect then
     * replaces the range with the preset for the stored index; a range picked in the filter screen
     * lasts only until the next call.
     */
    private void setPageData() {
        // With the cached flag on, requests are limited to the logged-in shop; otherwise an empty
        // ShopID is sent.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)){
            fiterParams.put("ShopID", NewNakeApplication.getInstance().getLoginInfo().getShopID());
        } else {
            fiterParams.put("ShopID", "");
        }
        fiterParams.put("UserID", "");
        // Stored index 0..2 maps to button code index+1, e.g. "1" selects the week range. An index
        // above 2 falls back to day, while a negative one reaches timeSelect with a code no case
        // matches, leaving every button unselected and sending no summary request. A non-numeric
        // value makes parseInt throw.
        if (TextUtils.isEmpty(fiterParams.get("currentSelectTimeIndex"))) {
            timeSelect(SELECT_DATE_DAY);
        } else {
            int index = Integer.parseInt(fiterParams.get("currentSelectTimeIndex"));
            if (index <= 2) {
                timeSelect(index + 1);
            } else {
                timeSelect(SELECT_DATE_DAY);
            }
        }
        // The chart request is sent even when timeSelect sent no summary request, since it does
        // not use the range.
        getSevenDaySalesReport();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);
        if (isVisible) {
            setPageData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.v("  报表的 布局  ");
        // ButterKnife must bind before initToolbar, which reads the bound toolbar, chart and chart
        // mark views.
        View view = inflater.inflate(R.layout.fragment_statisiticalreport, container, false);
        unbinder = ButterKnife.bind(this, view);

        initToolbar();

        return view;
    }

    /**
     * Assumes the host activity is an AppCompatActivity, since the cast throws otherwise. The
     * custom view replaces the title area and fills the toolbar, and every summary and range
     * control lives inside it.
     */
    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            // Inflated with no parent, so the layout params passed to setCustomView decide its
            // size.
            tooBarView = getLayoutInflater().inflate(R.layout.statistical_toolbar, null);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT
            );
            ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(tooBarView, layoutParams);

            totalsales_num = tooBarView.findViewById(R.id.totalsales_num);
            transactionorder_num = tooBarView.findViewById(R.id.transactionorder_num);
            totalrecharge_num = tooBarView.findViewById(R.id.totalrecharge_num);
            newmember_num = tooBarView.findViewById(R.id.newmember_num);
            totalsales_text = tooBarView.findViewById(R.id.totalsales_text);

            time_img = tooBarView.findViewById(R.id.time);
            tv_currenttime = tooBarView.findViewById(R.id.tv_currenttime);
            day_btn = tooBarView.findViewById(R.id.day_btn);
            week_btn = tooBarView.findViewById(R.id.week_btn);
            month_btn = tooBarView.findViewById(R.id.month_btn);
            day_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //日
                    timeSelect(SELECT_DATE_DAY);
                }
            });

            week_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //周
                    timeSelect(SELECT_DATE_WEEK);
                }
            });

            month_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //月
                    timeSelect(SELECT_DATE_MONTH);
                }
            });

            time_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换时间
                    Intent intent = new Intent(getActivity(), RecordFilterActivity.class);
                    //经营报表
                    intent.putExtra("title","经营报表筛选");
                    // The whole filter map goes to the filter screen as its starting state;
                    // request code 200 is matched in onActivityResult to take the edited map back.
                    intent.putExtra("params", (Serializable) fiterParams);
                    intent.putExtra("isStatisticalReport", true);
                    startActivityForResult(intent, 200);
                }
            });

            //显示名字
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                // The same cached flag also selects the v2 endpoints in both requests and the
                // newer statement screen.
                totalsales_text.setText("营业收入(元)");
            } else {
                    totalsales_text.setText("销售总额(元)");
            }
        }


        StatusBarUtil.setGradientColor(getActivity(), toolbar);


        //检测权限  如果 不是多门店  直接 数据 显示星号
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {

            // Without the multi-shop key the figures are masked and the chart and its mark hidden;
            // both requests return early in that case, so the mask is never overwritten.
            totalsales_num.setText("***");
            transactionorder_num.setText("***");
            totalrecharge_num.setText("***");
            newmember_num.setText("***");

            barChart.setVisibility(View.GONE);
            llBarchantMark.setVisibility(View.GONE);

        }
    }

    /**
     * 时间选择
     *
     * @param date_type 1.日 2.周 3.月
     */
    private void timeSelect(int date_type) {
        // Clears all three buttons first, so at most one is selected after a matching code. It
        // then derives the range, records its index, shows it and sends the summary request. The
        // week preset asks TimeUtil for six days back.
        day_btn.setSelected(false);
        week_btn.setSelected(false);
        month_btn.setSelected(false);
        String temp[] = null;
        switch (date_type) {
            case SELECT_DATE_DAY://日
                day_btn.setSelected(true);
                temp = TimeUtil.getPastDate(0, true, false);
                fiterParams.put("currentSelectTimeIndex", "0");
                break;
            case SELECT_DATE_WEEK://周
                week_btn.setSelected(true);
                temp = TimeUtil.getPastDate(6, true, false);
                fiterParams.put("currentSelectTimeIndex", "1");
                break;
            case SELECT_DATE_MONTH://月
                month_btn.setSelected(true);
                temp = TimeUtil.getPastMonthDate(0, false);
                fiterParams.put("currentSelectTimeIndex", "2");
                break;
        }
        if (temp != null) {
            String startime = temp[0];
            String endtime = temp[1];
            // The label drops the first five characters of each bound and turns dashes into dots,
            // so a bound shaped YYYY-MM-DD shows as MM.DD between the angle marks.
            String time = "〈 " + " " + startime.substring(5).replace("-", ".") + "-" +
                    endtime.substring(5).replace("-", ".") + "  〉";
            tv_currenttime.setText(time);


            // The server filter keeps the bounds with dashes removed, e.g. YYYY-MM-DD becomes
            // YYYYMMDD; getDailyStatisticsReport passes them back through DateUtils.getDate before
            // sending.
            String startTimeStr = temp[0].replace("-", "");
            String endTimeStr = temp[1].replace("-", "");

            //用于数据服务器筛选
            fiterParams.put("OptMinTime", startTimeStr);
            fiterParams.put("OptMaxTime", endTimeStr);

            getDailyStatisticsReport();
        }
    }


    /**
     * Rebuilds the chart's axes, marker and data set from values and xlist on each call, so
     * setCharData must fill both lists first. It exits quietly once the chart binding is gone.
     */
    private void iniview() {

        if (barChart == null) {
            return;
        }

        // Only defers to the base class; it is handed to the marker view.
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return super.getFormattedValue(value, axis);
            }
        };


        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        // Labels are looked up by bar index in xlist, and granularity 1 keeps one label per bar.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xlist));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);//显示X轴数据
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // This minimum replaces the 0 set above. With bars at integer x, the range -0.5 to
        // size-0.5 leaves half a slot at each end, e.g. seven entries span -0.5 to 6.5; with no
        // entries the maximum is -0.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (values.size()-0.5));


        YAxis axisLeft = barChart.getAxisLeft();
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        axisLeft.setTextColor(Color.parseColor("#C1C6D6"));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawGridLinesBehindData(true);
        axisLeft.setAxisLineColor(Color.TRANSPARENT);


        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);

        XYMarkerView mv = new XYMarkerView(getActivity(), valueFormatter);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart


        //图表自定义属性
        barChart.setScaleEnabled(false);
        Description desc = new Description();
        desc.setEnabled(false);
        barChart.setDescription(desc);

        //设置数据
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setDrawValues(false);//设置是否显示图表上的数值
        // Both gradient ends use the theme color, giving solid bars.
        barDataSet.setGradientColor(
                getResources().getColor(R.color.themecolor),
                getResources().getColor(R.color.themecolor)
        );
        BarData data = new BarData(barDataSet);
        // Bar width is in x units, so each bar fills half of its one-unit slot.
        data.setBarWidth(0.5f);//设置柱形图宽度
        barChart.setData(data);//将数据放到图表中


    }

    /**
     * Replaces the whole filter map with the filter screen's result, restores the button highlight
     * from the returned index, redraws the range label and fetches both reports again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 200:
                    if (data != null) {

                        Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
                        //更新数据
                        fiterParams.clear();

                        fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (!TextUtils.isEmpty(params.get("OptMinTime"))) {
                            fiterParams.put("OptMinTime", params.get("OptMinTime"));
                        }
                        if (!TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
                        }

                        fiterParams.put("ShopID", params.get("ShopID"));
                        fiterParams.put("UserID", params.get("UserID"));


                        // The returned index must be numeric or parseInt throws; a value outside
                        // 0..2 leaves all three buttons unselected.
                        int currentSelectTimeIndex = Integer.parseInt(params.get("currentSelectTimeIndex"));
                        day_btn.setSelected(false);
                        week_btn.setSelected(false);
                        month_btn.setSelected(false);
                        if (currentSelectTimeIndex == SELECT_DATE_DAY - 1) {
                            //0
                            day_btn.setSelected(true);
                        } else if (currentSelectTimeIndex == SELECT_DATE_WEEK - 1) {
                            week_btn.setSelected(true);
                        } else if (currentSelectTimeIndex == SELECT_DATE_MONTH - 1) {
                            month_btn.setSelected(true);
                        }

                        String startime = DateUtils.getDate(false, fiterParams.get("OptMinTime"));
                        String endtime = DateUtils.getDate(false, fiterParams.get("OptMaxTime"));
                        // The range label is redrawn only when both bounds convert to non-empty
                        // strings; otherwise the previous label stays.
                        if (!TextUtils.isEmpty(startime) && !TextUtils.isEmpty(endtime)) {
                            String time = "〈 " + " " + startime.substring(5).replace("-", ".") + "-" +
                                    endtime.substring(5).replace("-", ".") + "  〉";
                            tv_currenttime.setText(time);
                        }
                        //更新数据
                        getDailyStatisticsReport();
                        getSevenDaySalesReport();

                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife views, which is why the chart code checks barChart
        // for null; the views taken from the toolbar layout are not part of this binding.
        unbinder.unbind();
        this.unbinder = null;
    }

    /**
     * Set and reset inside the delayed task in setChartNoData, which skips posting while it is
     * true.
     */
    private boolean isRunSet = false;
    private Unbinder unbinder = null;
    /**
     * Bar entries for the chart, x being the position in the server list; cleared and refilled
     * together with xlist.
     */
    private ArrayList<BarEntry> values = new ArrayList<>();
    /**
     * Shared filter state holding ShopID, UserID, currentSelectTimeIndex (0..2 for presets) and
     * OptMinTime/OptMaxTime, which timeSelect stores without dashes. setPageData, timeSelect and
     * onActivityResult write it, both requests read it, and it is handed to the filter screen.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    /**
     * Each tile opens its screen only when the permission map holds the matching key; otherwise a
     * toast reports the missing permission. The three data tiles share DataSequenceActivity and
     * differ only in the dataType extra.
     */
    @OnClick({R.id.bgf_productdata, R.id.consumption_lay, R.id.pointrecord, R.id.rechargerecord, R.id.statement, R.id.bgf_countdata, R.id.bgf_vipdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consumption_lay://消费记录
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.consume")) {
                    startActivity(ExpensesRecordActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.rechargerecord://充值记录
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.topup")) {
                    startActivity(RechargeRecordActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;

            case R.id.bgf_vipdata: //会员数据
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.member")) {
                    startActivity(new Intent(getContext(), DataSequenceActivity.class).putExtra("dataType", DATA_SEQUENCE_TYPE_VIP));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.bgf_countdata://计次数据
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.count")) {
                    startActivity(new Intent(getContext(), DataSequenceActivity.class).putExtra("dataType", DATA_SEQUENCE_TYPE_COUNT));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.bgf_productdata: //商品数据
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.goods")) {
                    startActivity(new Intent(getContext(), DataSequenceActivity.class).putExtra("dataType", DATA_SEQUENCE_TYPE_PRODUCT));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.pointrecord: //积分记录
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.point")) {
                    startActivity(PointRecordActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;

            case R.id.statement://日结单
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.statement")) {
                    // The statement tile opens the newer daily statement screen when the cached
                    // flag is on.
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                        startActivity(NewDailyStatementActivity.class);
                    } else {
                        startActivity(DailyStatementActivity.class);
                    }
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
        }
    }


    /**
     * 更新数据
     */
    private void getDailyStatisticsReport() {
        //没有多门店权限 进行拦截
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {
            return;
        }
        // Returns before showing a loader when the multi-shop key is missing. Otherwise it builds
        // the request from fiterParams, adding StartTime and EndTime only when both bounds are
        // non-empty, and posts it to the v1 or v2 endpoint chosen by the cached flag.
        showLoading();

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(fiterParams.get("OptMinTime")) && !TextUtils.isEmpty(fiterParams.get("OptMaxTime"))) {
            String startTimeStr = DateUtils.getDate(false, fiterParams.get("OptMinTime"));
            String endTimeStr = DateUtils.getDate(false, fiterParams.get("OptMaxTime"));
            params.put("StartTime", startTimeStr);
            params.put("EndTime", endTimeStr);
        }
        params.put("ShopID", fiterParams.get("ShopID"));
        params.put("UserID", fiterParams.get("UserID"));

        String url = "GetAppReportIndexDailyStatementStatisticsData";

        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)){
            url = "v2/GetAppReportIndexDailyStatementStatisticsData";
        }

        LogUtils.f("url:" + url);
        LogUtils.f("params:" + new Gson().toJson(params));
        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<DailyStatementStatisticsData, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DailyStatementStatisticsData, String, String> response) {

                LogUtils.d("  成功了 ");
                // The loader is hidden before the null check, so an empty response leaves the
                // previous figures on screen with no loader.
                hideLoading();


                if (response == null || response.getData() == null) {
                    return;
                }


                //交易概览
                DailyStatementStatisticsData data = response.getData();
                //实际销售额
                totalsales_num.setText(CommonUtils.showDouble(data.getConsumeTotalAmount(), true));
                //交易订单
                transactionorder_num.setText(String.format("%d", data.getConsumeCount()));
                //充值总额
                totalrecharge_num.setText(CommonUtils.showDouble(data.getTopUpTotalAmount(), true));
                //新会员
                newmember_num.setText(String.format("%d", data.getOpenCardNum()));

            }

            @Override
            public void onFailure(int code, String response) {
                // Failures also hide the loader and show the server's message as a toast.
                hideLoading();
                ToastUtil.show(response);
            }
        });

    }


    /**
     * 最近7天的 销售额
     */
    private void getSevenDaySalesReport() {

        //没有多门店权限 进行拦截
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {
            return;
        }

        // Sends only ShopID, so the chart ignores the selected range and user; a null body or a
        // failure falls back to the no-data text.
        final Map<String, String> params = new HashMap<>();
        params.put("ShopID", fiterParams.get("ShopID"));

        String url = "GetAppNearSevenDaysConsumeStatementStatisticsData";
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)){
            url = "v2/near-seven-days-consume-statistics";
        }

        LogUtils.f("url:" + url);

        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<List<SevenDaysConsumeStatisticsData>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SevenDaysConsumeStatisticsData>, String, String> response) {


                if (response != null && response.getData() != null) {
                    //更新表格数据
                    setCharData(response.getData());
                } else {
                    setChartNoData();
                }
            }

            @Override
            public void onFailure(int code, String response) {
                setChartNoData();
            }
        });

    }

    /**
     * 没有数据
     */
    private void setChartNoData() {
        // The no-data text is applied 200 ms later by a Handler bound to the calling thread's
        // looper, so this must run on a looper thread such as the main thread. The task checks
        // barChart again because the view may be unbound by then, and MPAndroidChart shows this
        // text only while the chart holds no data.
        if (!isRunSet){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (barChart != null){
                        try {
                            isRunSet = true;
                            barChart.setNoDataText("您当前暂无数据.");
                            barChart.setNoDataTextColor(Color.BLACK);
                            barChart.invalidate();
                            isRunSet = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }, 200);
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setCharData(List<SevenDaysConsumeStatisticsData> data) {

        // Both lists are cleared so a shorter response leaves no stale bars or labels. Each item's
        // position becomes its x value, e.g. the third day gets x = 2 and label xlist[2]; an empty
        // list yields an empty data set.
        xlist.clear();
        values.clear();

        int index = 0;
        for (SevenDaysConsumeStatisticsData itemData : data) {
            xlist.add(itemData.getDay());
            values.add(new BarEntry(index, (float) itemData.getConsumeTotalAmount()));
            index++;
        }

        LogUtils.d(" 刷新数据 ");
        //更新图表数据
        iniview();
        if (barChart != null) {
            // notifyDataSetChanged recomputes the chart bounds from the new data, and invalidate
            // redraws it.
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

}
