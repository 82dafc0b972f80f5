/*
 * Shows a paged list of top-up orders from the "GetTopUpOrderByPaged" endpoint. The list can be
 * narrowed by time range, shop, user, an optional account type, and a card number that is typed,
 * scanned, read over NFC or swiped. Every trigger ends in getList, which builds the query from
 * fiterParams, the search box and the shared pageIndex, then replaces the list (page 1) or appends
 * to it. The filter screen and the scanner screen both hand their results back through
 * onActivityResult. Card readers are armed in onResume and released in onPause, so card lookups
 * only arrive while the screen is in front.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.RechargeRecordAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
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

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;
    /**
     * Created in onCreate, used by onNewIntent and by the dispatch toggles in onResume and
     * onPause, and set to null in onDestroy.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Comes from SwipeCardFactory.getInstance and may be shared, so this screen clears its
     * listener and stops polling whenever it leaves the foreground.
     */
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the display changes, and adapter positions index
     * straight into this list.
     */
    private List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * One-based page number sent as "Page". Every new search resets it to 1, and load-more
     * increments it before fetching.
     */
    private int pageIndex = 1;
    /**
     * Raised by every getList call, so only the response to the latest request updates the list.
     */
    private int requestSeq = 0;
    /**
     * Filter state shared with RecordFilterActivity. It holds OptMinTime, OptMaxTime, ShopID,
     * UserID, currentSelectTimeIndex and, when Constant.hasOilMultyAccountSoft is set,
     * AccountType. getList reads it and onActivityResult rebuilds it.
     */
    private Map<String, String> fiterParams = new HashMap<>();
    /**
     * Read once here; onNewIntent takes the M1 type from it for every NFC read.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerecord);
        ButterKnife.bind(this);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // The default range uses date[0] as its start and date[1] as its end, as returned by
        // TimeUtil.getPastDate(29, true, false).
        String[] date = TimeUtil.getPastDate(29, true, false);
        // When date is null none of the keys below are set, and getList then puts null for BTime,
        // ETime, ShopID and UserID.
        if (date != null) {
            // The suffix is appended before the dashes are stripped, so the range starts at
            // "000000" on date[0]'s day and ends at "235959" on date[1]'s day.
            String optTime = date[0] + "000000";
            String endTime = date[1] + "235959";
            optTime = optTime.replace("-", "");
            endTime = endTime.replace("-", "");
            if (Constant.hasOilMultyAccountSoft) {
                // An empty AccountType means no account filter; getList sends "" for it.
                fiterParams.put("AccountType", "");
            }
            fiterParams.put("currentSelectTimeIndex", "4");
            fiterParams.put("OptMinTime", optTime);
            fiterParams.put("OptMaxTime", endTime);
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", "");

        }

        // iniview also starts the first fetch, so fiterParams must already be filled at this
        // point.
        iniview();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // NFC tags reach this method through the foreground dispatch enabled in onResume. The M1
        // type from the login info is passed to readData.
        int type = loginBean.getM1Type();
        nfcManager_.readData(intent, type, (isSuc, strCardID, targetType, ojb) -> {

            // Only a successful read with a non-empty card id replaces the search text and
            // restarts at page 1; other reads are ignored.
            if (isSuc && !TextUtils.isEmpty(strCardID)) {
                LogUtils.i(" 卡号: " + strCardID);
                edit.setText(strCardID);
                pageIndex = 1;
                getList(true);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // The callback is installed on every resume because onPause removes it.
        swipeCardFactory.setOnCallBackListener((isSuc, cardId, targetType, obj) -> {
            if (isSuc) {
                LogUtils.v("  从实例回调到页面 的  " + cardId);
                edit.setText(cardId);
                pageIndex = 1;
                getList(true);

            } else {
                // A failed read restarts the check, so polling goes on until a card is read or the
                // screen pauses.
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling dispatch and detaching the listener here keeps card results from reaching a
        // screen that is no longer in front.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
    }

    private void iniview() {
        // The toolbar gets two right-hand buttons. The second opens the scanner once camera
        // permission is granted, and the first opens the filter screen.
        View toolbarView = initToolbar(toolbar);
        TextView titleTextView =  toolbarView.findViewById(butterknife.R.id.title);
        titleTextView.setText("充值记录");
        LinearLayout right_lay2 = (LinearLayout) toolbarView.findViewById(R.id.right_lay_two);
        right_lay2.setVisibility(View.VISIBLE);
        ImageView right_img2 = (ImageView) toolbarView.findViewById(R.id.right_img_two);
        right_img2.setImageResource(R.mipmap.sao);
        right_lay2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionsAssemblyUtils.getInstance().requestPermissions(RechargeRecordActivity.this,
                        "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询",
                        granted -> {
                            // A denied permission does nothing. Request code 200 is matched in
                            // onActivityResult, which reads "scan_result".
                            if (granted) {
                                Intent intent = new Intent(RechargeRecordActivity.this, FullScreenScanActivity.class);
                                startActivityForResult(intent, 200);
                            }
                        }, new String[]{"android.permission.CAMERA"});
            }
        });
        LinearLayout right_lay1 = (LinearLayout) toolbarView.findViewById(R.id.right_lay_one);
        right_lay1.setVisibility(View.VISIBLE);
        ImageView right_img1 = (ImageView) toolbarView.findViewById(R.id.right_img_one);
        right_img1.setImageResource(R.mipmap.rli);

        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        rechargeRecordAdapter = new RechargeRecordAdapter(R.layout.recharg_item, rechargeRecordBeans);
        // The account column is shown only in the build that also sends AccountType in getList.
        if (Constant.hasOilMultyAccountSoft) {
            rechargeRecordAdapter.setShowAccountType(true);
        }
        recyclerView.setAdapter(rechargeRecordAdapter);
        // The first fetch shows the loading dialog. The listeners attached below respond only to
        // later user actions.
        getList(true);
        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                pageIndex = 1;
                getList(true);
            }
        });
        // Clearing the text also re-runs the query, so the list goes back to every card within the
        // current filters.
        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            edit.setText("");
            pageIndex = 1;
            getList(true);
        });
        right_lay1.setOnClickListener(view -> {

            Intent intent2 = new Intent(RechargeRecordActivity.this, RecordFilterActivity.class);
            intent2.putExtra("title", "充值筛选");
            // The filter screen receives the current map so it can show the present choices. It
            // returns an edited map under "params" with request code 201.
            intent2.putExtra("params", (Serializable) fiterParams);
            intent2.putExtra("isChargeFilter", true);
            startActivityForResult(intent2, 201);
        });
        //recycleview 点击事件注册
        rechargeRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.v("  点击了 " + position);
            // The position indexes rechargeRecordBeans directly because that list backs the
            // adapter. orderType 100 is passed through to ConsumptionDetailsActivity as is.
            RechargeRecordBean oibBean = rechargeRecordBeans.get(position);
            Intent mIntent = new Intent(RechargeRecordActivity.this, ConsumptionDetailsActivity.class);
            mIntent.putExtra("OrderID", oibBean.getId());
            mIntent.putExtra("orderType", 100);
            startActivity(mIntent);

        });

        // Pull-to-refresh and load-more pass false, so no dialog is shown. The refresh header or
        // footer shows progress instead, and finishRefresh closes it when the response arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            getList(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageIndex rises before the request is sent. For example, with pages 1 and 2 shown,
            // this asks for page 3 and its rows are appended.
            pageIndex++;
            getList(false);
        });


        edit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getList(true);
            }
            // Returning false leaves the action to the default handling once the search has
            // started.
            return false;
        });
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text. INVISIBLE keeps its space in
                // the layout.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    /**
     * Builds the request from fiterParams, the trimmed search text and pageIndex, and posts it
     * asynchronously. isShowLoadingDialog controls only the blocking dialog, which is hidden again
     * on both success and failure when it was shown.
     */
    public void getList(boolean isShowLoadingDialog) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("BTime", fiterParams.get("OptMinTime"));
        queryMap.put("ETime", fiterParams.get("OptMaxTime"));
        queryMap.put("ShopID", fiterParams.get("ShopID"));
        queryMap.put("UserID", fiterParams.get("UserID"));
        if (Constant.hasOilMultyAccountSoft) {
            if (TextUtils.isEmpty(fiterParams.get("AccountType"))) {
                queryMap.put("AccountType", "");
            } else {
                // The filter's account value is shifted down by one before sending, and 0 means
                // all accounts. For example, "0" sends "" and "3" sends "2".
                int accType = Integer.parseInt(fiterParams.get("AccountType"));
                if (accType == 0) {
                    queryMap.put("AccountType", "");
                } else {
                    accType -= 1;
                    queryMap.put("AccountType", accType + "");
                }
            }
        }
        queryMap.put("CardID", edit.getText().toString().trim());
        queryMap.put("Page", String.valueOf(pageIndex));
        final int requestPage = pageIndex;
        final int seq = ++requestSeq;
        // The page size of 20 must match the "< 20" test in onSuccess that decides when there are
        // no more pages.
        queryMap.put("Rows", "20");
        if (isShowLoadingDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetTopUpOrderByPaged", queryMap, new NetClient.ResultCallback<BaseResult<CommonListBean<RechargeRecordBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<CommonListBean<RechargeRecordBean>, String, String> oibeanBaseResult) {
                if (isShowLoadingDialog) {
                    hideLoading();
                }
                if (seq != requestSeq) {
                    return;
                }
                List<RechargeRecordBean> rechargeRecordBeans_temp = null;
                if (oibeanBaseResult != null) {
                    if (oibeanBaseResult.getData() != null) {
                        if (oibeanBaseResult.getData().getList() != null && oibeanBaseResult.getData().getList().size() > 0) {
                            rechargeRecordBeans_temp = oibeanBaseResult.getData().getList();
                        }
                    }
                }
                // Page 1 replaces the list and later pages append to it. The page is the one
                // captured when the request was sent.
                if (requestPage == 1) {
                    rechargeRecordBeans.clear();
                }

                if (rechargeRecordBeans_temp != null && rechargeRecordBeans_temp.size() > 0) {
                    rechargeRecordBeans.addAll(rechargeRecordBeans_temp);
                }
                if (rechargeRecordBeans.size() == 0) {
                    // The empty view is set only when nothing is held at all. An empty later page
                    // leaves the earlier rows on screen.
                    rechargeRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                rechargeRecordAdapter.notifyDataSetChanged();
                // resetNoMoreData re-enables loading more after a new search. A short page then
                // marks the end, for example 7 rows out of 20, or none.
                refreshLayout.resetNoMoreData();
                if (rechargeRecordBeans_temp == null || rechargeRecordBeans_temp.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int tag, String msg) {
                if (isShowLoadingDialog) {
                    hideLoading();
                }
                if (seq == requestSeq && requestPage > 1) {
                    pageIndex = requestPage - 1;
                }
                finishRefresh();
                // On failure the shown list stays as it was and the message from NetClient is
                // shown.
                ToastUtil.show(msg);
            }

        });
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Only the active indicator is closed: the header state means a pull-to-refresh and the
        // footer state means a load-more. For loads started by a button neither is active, and
        // this does nothing.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();//指示数据刷新已经完成
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();//指示数据加载已经完成
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of the scanner or the filter, leaves the
        // search and the filters unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 200) {
                if (data != null) {
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.v("  result : " + result);
                        edit.setText(result);
                        pageIndex = 1;
                        getList(true);
                    }
                }
            }
            if (requestCode == 201) {
                if (data != null) {
                    // Cast back to a map of strings because the map was sent as a Serializable and
                    // returned under the same key.
                    Map<String, String> resultParams = (Map<String, String>) data.getSerializableExtra("params");
                    if (resultParams != null) {
                        // fiterParams is rebuilt rather than merged, so keys the result lacks are
                        // dropped. If the time bounds come back empty, they are absent and getList
                        // sends null for BTime and ETime.
                        fiterParams.clear();
                        fiterParams.put("currentSelectTimeIndex", resultParams.get("currentSelectTimeIndex"));
                        if (!TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            fiterParams.put("OptMinTime", resultParams.get("OptMinTime"));
                        }
                        if (!TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            fiterParams.put("OptMaxTime", resultParams.get("OptMaxTime"));
                        }
                        fiterParams.put("ShopID", resultParams.get("ShopID"));
                        fiterParams.put("UserID", resultParams.get("UserID"));
                        // AccountType is copied only in the multi-account build, matching where
                        // getList reads it.
                        if (Constant.hasOilMultyAccountSoft) {
                            fiterParams.put("AccountType", resultParams.get("AccountType"));
                        }
                        pageIndex = 1;
                        getList(true);

                    }
                }
            }
        }
    }
}
