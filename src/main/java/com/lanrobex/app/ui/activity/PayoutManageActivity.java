/*
 * Shows a paged list of expense records grouped by day, filtered by a date range picked from four
 * tabs: today, yesterday, this month, or a custom range. Icon data is fetched first, then the
 * today tab is selected, and that first list load comes from the tab selection. Every tab change,
 * pull-to-refresh, load-more, picker result or type-1 event goes through getList(), which posts
 * the range in STime/ETime with the page in currentPageIndex. getList() then merges the reply into
 * totalList, which the day adapter renders. The custom range lives in otSelectStart/otSelectEnd,
 * so a later tap can reuse it without reopening the picker.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MarkBean;
import com.lanrobex.app.data.bean.NoticeMessageEvent;
import com.lanrobex.app.data.bean.PayoutListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 支出管理
* */
public class PayoutManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    /**
     * Last tab passed to setTitleShowState (0 today, 1 yesterday, 2 month, 3 other); it starts at
     * 0, and state 3 reads it to tell a first tap on the other tab from a repeated one.
     */
    private int currentShowPosition;

    /**
     * 1-based page sent as "Page"; every range change resets it to 1, and only load-more raises
     * it.
     */
    private int currentPageIndex = 1;
    /**
     * Request range sent as "STime"/"ETime"; setTitleShowState and onActivityResult always strip
     * its hyphens before getList() reads it.
     */
    private String STime = "";
    private String ETime = "";
    /**
     * Last custom range from the picker, hyphens kept, since it is handed back to
     * SelectTimeActivity as its starting value; empty until a range has been picked.
     */
    private String otSelectStart = "";
    private String otSelectEnd = "";

    private PayoutAdapter payoutAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so onMessageEvent can reload
        // the list for as long as the screen exists.
        EventBus.getDefault().register(PayoutManageActivity.this);
        setContentView(R.layout.act_payoutmanage);
        // Must run after setContentView and before any bound field such as toolbar or tvDo is
        // touched, since those fields stay null until bind fills them.
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(R.id.title)).setText("支出管理");

        LinearLayout right_lay = (LinearLayout) toolbarView.findViewById(R.id.ll_right_lay);

        TextView tv_righttext = (TextView) toolbarView.findViewById(R.id.tv_righttitle);
        right_lay.setVisibility(View.VISIBLE);

        tv_righttext.setText("分类\n管理");

        // The adapter wraps totalList itself, not a copy, so getList() edits that list in place
        // and then calls notifyDataSetChanged; totalList is a field initializer and is already
        // non-null here.
        payoutAdapter = new PayoutAdapter(R.layout.item_payoutlist, totalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(payoutAdapter);


        // The list is not loaded directly here; the icon request's callback selects the today tab,
        // and that selection triggers the first getList().
        getMarkbean();

        right_lay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PayoutManageActivity.this, ClassManageActivity.class));
            }
        });

        //新增支出
        tvDo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PayoutManageActivity.this, PayoutAddEditActivity.class));
            }
        });

        // Pull-to-refresh keeps the current range and reloads from page 1, so getList() clears
        // totalList before merging.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPageIndex = 1;
            getList();
        });
        // Raises the page before the request, e.g. 1 becomes 2, and the reply is merged into the
        // groups already shown.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPageIndex++;
            getList();
        });
    }


    /**
     * Stores the expense category icon data in the shared GeneralUtils.markBean, then selects the
     * today tab; a failed request still selects today, so the list loads with or without icons.
     */
    private void getMarkbean() {

        NetClient.postJsonAsyn("GetOutlayCateIcon", new HashMap<>(), new NetClient.ResultCallback<BaseResult<MarkBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MarkBean, String, String> response) {
                if (response != null && response.getData() != null) {
                    GeneralUtils.markBean = response.getData();
                }
                setTitleShowState(0);
            }

            @Override
            public void onFailure(int code, String message) {
                setTitleShowState(0);
            }
        });


    }


    /**
     * Maps each tab view to its state number for setTitleShowState.
     */
    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_month, R.id.tv_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_today:
                setTitleShowState(0);
                break;
            case R.id.tv_yesterday:
                setTitleShowState(1);
                break;
            case R.id.tv_month:
                setTitleShowState(2);
                break;
            case R.id.tv_other:
                setTitleShowState(3);
                break;
            default:
                break;
        }
    }

    /**
     * Resets paging, highlights only the chosen tab, sets the range and loads; the custom tab may
     * open the picker instead, in which case loading waits for onActivityResult.
     */
    private void setTitleShowState(int state) {
        currentPageIndex = 1;
        tvToday.setSelected(false);
        tvYesterday.setSelected(false);
        tvMonth.setSelected(false);
        tvOther.setSelected(false);

        if (state == 0) {
            tvToday.setSelected(true);
            // Any hyphens in the date string are removed, so the server receives the date as plain
            // digits.
            STime = DateUtils.getToday().replaceAll("-", "");
            ETime = DateUtils.getToday().replaceAll("-", "");
            getList();
        }
        if (state == 1) {
            tvYesterday.setSelected(true);
            STime = DateUtils.getYestoday().replaceAll("-", "");
            ETime = DateUtils.getYestoday().replaceAll("-", "");
            getList();
        }
        if (state == 2) {
            tvMonth.setSelected(true);
            // The month tab spans from the month's start to its end, so STime and ETime differ.
            STime = DateUtils.getMonthStart().replaceAll("-", "");
            ETime = DateUtils.getMonthEnd().replaceAll("-", "");
            getList();
        }

        if (state == 3) {
            tvOther.setSelected(true);
            // With no saved custom range, the picker has to open, since there are no bounds to
            // send.
            if (TextUtils.isEmpty(otSelectStart) || TextUtils.isEmpty(otSelectEnd)) {
                gotoFilter();
            } else {
                // A saved range is reused when arriving from another tab, e.g. state 0 then 3
                // loads it at once; tapping "other" again while already on 3 reopens the picker to
                // change it.
                if (currentShowPosition == state) {
                    gotoFilter();
                } else {
                    STime = otSelectStart.replaceAll("-", "");
                    ETime = otSelectEnd.replaceAll("-", "");
                    getList();
                }
            }
        }
        // Updated after the checks above, because state 3 needs the previous value to decide.
        currentShowPosition = state;
    }

    private void gotoFilter() {
        // Request code 200 is the one onActivityResult checks; the picker starts from the saved
        // custom range, which may be empty.
        Intent intent = new Intent(this, SelectTimeActivity.class);
        intent.putExtra("condition", "day");
        intent.putExtra("isPayoutFilter", true);
        intent.putExtra("otSelectStart", otSelectStart);
        intent.putExtra("otSelectEnd", otSelectEnd);
        startActivityForResult(intent, 200);

    }

    /**
     * Day groups on screen, shared by getList() and the adapter; each group's item list is filled
     * by getList(), not taken only from the reply.
     */
    private ArrayList<PayoutListBean.TimeObjBean> totalList = new ArrayList<>();

    private void getList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("STime", STime);
        params.put("ETime", ETime);
        params.put("PageSize", "20");
        // Pages are 20 records long, e.g. page 2 asks for records 21 to 40.
        params.put("Page", "" + currentPageIndex);

        showLoading();

        NetClient.postJsonAsyn("GetOutlayLogPageList", params, new NetClient.ResultCallback<BaseResult<PayoutListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PayoutListBean, String, String> response) {
                hideLoading();

                //总计数字
                if (response != null && response.getData() != null && response.getData().getTotalObj() != null) {
                    PayoutListBean.TotalObjBean total = response.getData().getTotalObj();
                    tvTotal.setText(CommonUtils.showDouble(total.getTotal(), true));
                    tvTotalCount.setText("" + total.getQuanity());
                }

                //清空列表
                if (currentPageIndex == 1) {
                    totalList.clear();
                }

                //真正列表
                if (response != null && response.getData() != null && response.getData().getTimeObj() != null && response.getData().getTimeObj().size() > 0) {
                    List<PayoutListBean.TimeObjBean> tempList = response.getData().getTimeObj();
                    if (totalList.size() == 0) {
                        totalList.addAll(response.getData().getTimeObj());
                    } else {
                        // A day group from this page is added only if no group with the same date
                        // is on screen, so a day split across two pages keeps the group it already
                        // has.
                        for (PayoutListBean.TimeObjBean bean2 : tempList) {
                            boolean isExit = false;
                            for (PayoutListBean.TimeObjBean bean1 : totalList) {
                                if (bean1.getDate() == bean2.getDate()) {
                                    isExit = true;
                                    break;
                                }
                            }
                            if (!isExit) {
                                totalList.add(bean2);
                            }
                        }
                    }

                    //加入列表
                    List<PayoutListBean.ItemObjBean> subList = response.getData().getItemObj();
                    // Each item from this page is appended to the group whose date matches,
                    // including groups from earlier pages; items whose date matches no group are
                    // not shown.
                    if (subList != null && subList.size() > 0) {
                        for (PayoutListBean.TimeObjBean obj : totalList) {
                            for (PayoutListBean.ItemObjBean item : subList) {
                                if (obj.getDate() == item.getDate()) {
                                    obj.getItemObj().add(item);
                                }
                            }
                        }
                    }

                    //去除没有记录的子项
                    for (int i = 0, len = totalList.size(); i < len; i++) {
                        PayoutListBean.TimeObjBean timeObjBean = totalList.get(i);
                        List<PayoutListBean.ItemObjBean> itemObjBeans = timeObjBean.getItemObj();
                        if (itemObjBeans.size() == 0) {
                            totalList.remove(timeObjBean);
                            len--;
                            i--;
                        }
                    }
                } else {
                    payoutAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }

                // Runs for both filled and empty replies, so the adapter always reflects the
                // changes made to totalList.
                payoutAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * 按照当前状态，关闭刷新加载
     */
    private void finishRefresh() {
        // Ends only the gesture that is in progress, header refresh or footer load-more, so a tab
        // or picker load does not disturb the other.
        if (refreshLayout.getState().isHeader) //下拉刷新
            refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter) //加载更多
            refreshLayout.finishLoadMore();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code gotoFilter uses.
        if (requestCode == 200) {
            // No result data, e.g. the picker was closed, means the saved custom range is used
            // again, or today when there is none.
            if (data == null) {
                if (TextUtils.isEmpty(otSelectStart) || TextUtils.isEmpty(otSelectEnd)) {
                    STime = DateUtils.getToday().replaceAll("-", "");
                    ETime = DateUtils.getToday().replaceAll("-", "");
                } else {
                    STime = otSelectStart.replaceAll("-", "");
                    ETime = otSelectEnd.replaceAll("-", "");
                }
            } else {
                // A picked range replaces the saved one, so the next tap on the other tab can
                // reuse it.
                otSelectStart = data.getStringExtra("start_time");
                otSelectEnd = data.getStringExtra("end_time");
                STime = otSelectStart.replaceAll("-", "");
                ETime = otSelectEnd.replaceAll("-", "");
            }
            // A new range always starts again from page 1.
            currentPageIndex = 1;
            getList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent messageEvent) {
        // Only type 1 events reload the current range from page 1; other event types are ignored
        // here.
        if (messageEvent.type == 1) {
            currentPageIndex = 1;
            getList();
        }
    }


    /**
     * Renders one row per day group: its date label, its total, and a nested list of that day's
     * records.
     */
    class PayoutAdapter extends BaseQuickAdapter<PayoutListBean.TimeObjBean, BaseViewHolder> {
        public PayoutAdapter(int layoutResId, @Nullable List<PayoutListBean.TimeObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayoutListBean.TimeObjBean item) {
            TextView tvDate = (TextView) helper.getView(R.id.tv_date);
            TextView tvTotal = (TextView) helper.getView(R.id.tv_total);
            WrapListView wlvList = (WrapListView) helper.getView(R.id.wlv_list);

            tvDate.setText(item.getDateCh());

            tvTotal.setText("合计支出：" + CommonUtils.showDouble(item.getTotal(), true));

            // A new item adapter is built on each bind, so the nested list always shows the
            // group's current item list.
            ItemAdapter adapter = new ItemAdapter(PayoutManageActivity.this, item.getItemObj(), R.layout.item_item_payoutlist);
            wlvList.setAdapter(adapter);
        }
    }


    /**
     * Renders one expense record inside a day group; mDatas is kept so convert can tell which row
     * is last.
     */
    class ItemAdapter extends CommonAdapter<PayoutListBean.ItemObjBean> {

        List<PayoutListBean.ItemObjBean> mDatas;

        public ItemAdapter(Context context, List<PayoutListBean.ItemObjBean> mDatas, int resId) {
            super(context, mDatas, resId);
            this.mDatas = mDatas;
        }

        @Override
        public void convert(CommonVHolder holder, PayoutListBean.ItemObjBean item, int position) {
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
            View vLine = holder.getView(R.id.v_line);

            tvName.setText(item.getCateName());
            // Amounts are shown with a leading minus, since every row is an expense.
            tvMoney.setText("-" + CommonUtils.showDouble(item.getMoney(), true));
            vLine.setVisibility(View.VISIBLE);
            // Every row shows the divider except the last one in its group, e.g. with three items
            // only position 2 hides it.
            if (position == mDatas.size() - 1) {
                vLine.setVisibility(View.GONE);
            }
            GeneralUtils.IconSet(ivIcon, item.getIcon(), 0);
            // Tapping a record opens its details screen, passing the record id as the "Id" extra.
            llItem.setOnClickListener(v -> {
                startActivity(new Intent(PayoutManageActivity.this, PayoutDetailsActivity.class)
                        .putExtra("Id", item.getId())
                );
            });
        }
    }


}
