/*
 * Shows a paged list of consume orders fetched from GetConsumeOrderList, 20 rows per page,
 * filtered by the card code in the search box and by a filter map holding the time range, shop and
 * user. A card number can arrive from an NFC tag in onNewIntent, from the swipe-card reader polled
 * between onResume and onPause, or from the scan screen's result. Each of these, like the search,
 * clear and filter actions, resets pageIndex to 1 and reloads. Pull-to-refresh reloads page 1,
 * load-more requests the next page, and a reply whose page no longer matches pageIndex is ignored.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.lanrobex.app.ui.adapter.ExpensesRecordAdapter;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费记录
 */
public class ExpensesRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;

    private ExpensesRecordAdapter expensesRecordAdapter;
    /**
     * Page to request, counting from 1. Every new search sets it to 1, load-more adds one, and a
     * failed later page takes it back by one.
     */
    private int pageIndex = 1;
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * The same list instance is given to the adapter in iniview, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<ConsumeOrderBean> expensesRecordBeans = new ArrayList<>();
    /**
     * Filter state shared with RecordFilterActivity. OptMinTime, OptMaxTime, ShopID and UserID are
     * sent with every request. currentSelectTimeIndex is not sent to the server; it only travels
     * to and from the filter screen.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensesrecord);
        ButterKnife.bind(this);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        // The default range comes from TimeUtil. If it returns null, the map stays empty and the
        // requests send null for the time, shop and user filters.
        String[] paramss = TimeUtil.getPastDate(29, true, false);
        if (paramss != null) {
            // Appending a start-of-day or end-of-day time and then removing the dashes turns each
            // day string into one compact timestamp, so the range covers both boundary days in
            // full.
            String StartDate = (paramss[0] + "000000").replace("-", "");
            String EndDate = (paramss[1] + "235959").replace("-", "");
            // This preset index is stored only so that the filter screen receives it with the
            // params extra.
            fiterParams.put("currentSelectTimeIndex", "4");
            fiterParams.put("OptMinTime", StartDate);
            fiterParams.put("OptMaxTime", EndDate);
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", "");
        }
        iniview();
    }

    /**
     * With foreground dispatch enabled in onResume, NFC tags are delivered to this method. Only a
     * successful, non-empty read replaces the search text and starts a page-1 query with the
     * loading indicator.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int m1TYPE = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1TYPE, (success, result, error, resultType) -> {
            if (success && !TextUtils.isEmpty(result)) {
                LogUtils.i(" 卡号: " + result);
                edit.setText(result);
                pageIndex = 1;
                getConsumeOrderList(true);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // 开启前台调度系统
        nfcManager_.enableForegroundDispatch(this);
        // On success, the reader's card number becomes the search text and the list reloads. On
        // failure, startCheck is called again so the reader keeps polling while the screen is
        // visible.
        swipeCardFactory.setOnCallBackListener((success, result, error, resultType) -> {
            if (success) {
                LogUtils.v("  从实例回调到页面 的  " + result);
                edit.setText(result);
                pageIndex = 1;
                getConsumeOrderList(true);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        // Polling starts here. onPause removes the listener and stops it, so card reads reach this
        // screen only while it is in the foreground.
        swipeCardFactory.startCheck();
    }

    @Override protected void onPause() {
        super.onPause();
        // NFC dispatch and reader polling are turned off together, matching what onResume turned
        // on.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
    }

    /**
     * Sets up the toolbar buttons and the list, loads the first page, and attaches every action
     * that reloads data.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(R.id.title);
        textView.setText("消费记录");
        LinearLayout lay01 = view.findViewById(R.id.right_lay_two);
        ImageView img01 = view.findViewById(R.id.right_img_two);
        lay01.setVisibility(View.VISIBLE);
        img01.setImageResource(R.mipmap.sao);
        // The scan button asks for camera permission first. Only when it is granted does it open
        // the scanner with request code 200, whose result onActivityResult handles.
        lay01.setOnClickListener(v ->
                PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描订单信息以便于您快速的进行查询", isc -> {
                    if (isc) {
                        startActivityForResult(new Intent(ExpensesRecordActivity.this, FullScreenScanActivity.class), 200);
                    }
                }, new String[]{Manifest.permission.CAMERA}));

        LinearLayout lay02 = view.findViewById(R.id.right_lay_one);
        ImageView img02 = view.findViewById(R.id.right_img_one);
        lay02.setVisibility(View.VISIBLE);
        img02.setImageResource(R.mipmap.rli);
        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets expensesRecordBeans itself, so changes to that list appear after
        // notifyDataSetChanged.
        expensesRecordAdapter = new ExpensesRecordAdapter(R.layout.record_item, expensesRecordBeans);
        recyclerView.setAdapter(expensesRecordAdapter);
        // The first load shows the loading indicator and starts before the listeners below are
        // attached.
        getConsumeOrderList(true);
        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override public void onNoDoubleClick(View view) {
                hintKeyBoard();
                pageIndex = 1;
                getConsumeOrderList(true);
            }
        });
        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            edit.setText("");
            pageIndex = 1;
            getConsumeOrderList(true);
        });
        // The current filter map goes to the filter screen as a Serializable extra under request
        // code 201. The map returned from that screen is merged back in onActivityResult.
        lay02.setOnClickListener(v -> {
            Intent intent = new Intent(ExpensesRecordActivity.this, RecordFilterActivity.class);
            intent.putExtra("title", "消费筛选");
            intent.putExtra("params", (Serializable) fiterParams);
            startActivityForResult(intent, 201);

        });
        // position indexes expensesRecordBeans directly, because that list is what the adapter
        // displays. Order id and order type are passed to the details screen.
        expensesRecordAdapter.setOnItemClickListener((adapter, view1, position) -> {
            LogUtils.v("  点击了 " + position);
            ConsumeOrderBean consumeOrderBean = expensesRecordBeans.get(position);
            Intent intent = new Intent(ExpensesRecordActivity.this, ConsumptionDetailsActivity.class);
            intent.putExtra("OrderID", consumeOrderBean.getId());
            intent.putExtra("orderType", consumeOrderBean.getOrderType());
            startActivity(intent);
        });
        // Returning false leaves the editor action to its default handling as well as running the
        // search.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getConsumeOrderList(true);
            }
            return false;
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon appears only while there is text. INVISIBLE, rather than GONE, keeps
            // its space in the row.
            @Override public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Pull-to-refresh goes back to page 1 and passes false, so only the refresh header shows
        // progress, not the loading dialog.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getConsumeOrderList(false);
        });
        // pageIndex is raised before the request. If that page fails, onFailure lowers it again so
        // the same page can be retried.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getConsumeOrderList(false);
        });
    }

    /**
     * 消费记录
     */
    private void getConsumeOrderList(boolean isShow) {
        // Builds the request from fixed values, the trimmed search text as CardCode, the filter
        // map, and pageIndex. Filter keys missing from the map are sent as null.
        Map<String, String> param = new HashMap<>();
        param.put("OrderType", "0");
        param.put("BillCode", "");
        param.put("CardCode", edit.getText().toString().trim());
        param.put("Remark", "");
        param.put("RevokeState", "0");
        param.put("PayMinQuota", "");
        param.put("PayMaxQuota", "");
        param.put("OptMinTime", fiterParams.get("OptMinTime"));
        param.put("OptMaxTime", fiterParams.get("OptMaxTime"));
        param.put("ShopID", fiterParams.get("ShopID"));
        param.put("UserID", fiterParams.get("UserID"));
        param.put("Page", pageIndex + "");
        // 20 is also the threshold the success handler uses: a shorter page means there is no more
        // data.
        param.put("Rows", "20");
        // Captured so the callback can tell whether pageIndex changed while the request was in
        // flight, for example when a new search reset it to 1.
        final int requestPage = pageIndex;
        if (isShow) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetConsumeOrderList", param, new NetClient.ResultCallback<BaseResult<CommonListBean<ConsumeOrderBean>, String, String>>() {
            @Override public void onSuccess(int code, BaseResult<CommonListBean<ConsumeOrderBean>, String, String> bean) {
                // The loading indicator is hidden before the stale-reply check, so an ignored
                // reply still removes it.
                if (isShow) {
                    hideLoading();
                }
                if (requestPage != pageIndex) {
                    return;
                }
                List<ConsumeOrderBean> expensesRecordBeans_ = null;
                // Only a list that is non-null and non-empty counts as new data. Any other reply
                // leaves expensesRecordBeans_ null.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {//判断一下真实有数据
                    expensesRecordBeans_ = bean.getData().getList();
                }
                // Page 1 replaces the list, while later pages append to it. A reply whose page no
                // longer matches pageIndex is dropped above, since a newer search has started.
                if (pageIndex == 1) {
                    expensesRecordBeans.clear();
                }
                if (expensesRecordBeans_ != null && expensesRecordBeans_.size() > 0) {
                    expensesRecordBeans.addAll(expensesRecordBeans_);
                }
                // The empty view is set only when the combined list has no rows, for example when
                // page 1 returns nothing.
                if (expensesRecordBeans.size() == 0) { //list 没有任何数据
                    expensesRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                expensesRecordAdapter.notifyDataSetChanged();
                // Load-more is enabled again because a failure disables it, and the no-more-data
                // flag from an earlier short page is cleared before being judged again.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // Example: page 3 returning 20 rows leaves load-more open; returning 7 rows, or
                // nothing, marks that there is no more data.
                if (expensesRecordBeans_ == null || expensesRecordBeans_.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                // Ends the header or footer animation that started this load, if either is
                // running.
                finishRefresh();
            }

            @Override public void onFailure(int code, String msg) {
                if (isShow) {
                    hideLoading();
                }
                // After a failure load-more is disabled until the next successful load.
                if (requestPage > 1 && requestPage == pageIndex) {
                    // Example: load-more raised pageIndex from 2 to 3 and page 3 failed, so it
                    // goes back to 2 and the next load-more asks for page 3 again. A failed page
                    // 1, or a failure for a page that is no longer current, leaves pageIndex as it
                    // is.
                    pageIndex--;
                }
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                // The failure message from NetClient is shown to the user after the indicators are
                // reset.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Ends whichever indicator is active: the header after a pull refresh, the footer after
     * load-more. A load started by search, scan or filter leaves both untouched.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled scan or filter screen changes nothing.
        if (-1 == resultCode) {
            if (requestCode == 200) { //scan
                if (data != null) {
                    // A scan result is used only when the scan_result extra is non-empty. It
                    // replaces the search text and reloads page 1.
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.v("  result : " + result);
                        edit.setText(result);
                        pageIndex = 1;
                        getConsumeOrderList(true);
                    }
                }
            }
            if (requestCode == 201) { // 消费筛选
                if (data != null) {
                    // The extra is cast without a check to a string map, so the filter screen must
                    // return a Map<String, String> under "params".
                    Map<String, String> fiterParamsResult = (Map<String, String>) data.getSerializableExtra("params");
                    if (fiterParamsResult != null) {
                        // A copy of the old map keeps the current range when the filter screen
                        // returns an empty OptMinTime or OptMaxTime. ShopID, UserID and the preset
                        // index are always taken from the result, even if they are null.
                        Map<String, String> previousParams = new HashMap<>(fiterParams);
                        fiterParams.clear();
                        fiterParams.put("currentSelectTimeIndex", fiterParamsResult.get("currentSelectTimeIndex"));
                        fiterParams.put("OptMinTime", previousParams.get("OptMinTime"));
                        fiterParams.put("OptMaxTime", previousParams.get("OptMaxTime"));
                        if (!TextUtils.isEmpty(fiterParamsResult.get("OptMinTime"))) {
                            fiterParams.put("OptMinTime", fiterParamsResult.get("OptMinTime"));
                        }
                        if (!TextUtils.isEmpty(fiterParamsResult.get("OptMaxTime"))) {
                            fiterParams.put("OptMaxTime", fiterParamsResult.get("OptMaxTime"));
                        }
                        fiterParams.put("ShopID", fiterParamsResult.get("ShopID"));
                        fiterParams.put("UserID", fiterParamsResult.get("UserID"));
                        // Any accepted filter change restarts paging at page 1 with the loading
                        // indicator.
                        pageIndex = 1;
                        getConsumeOrderList(true);
                    }
                }
            }
        }
    }

}
