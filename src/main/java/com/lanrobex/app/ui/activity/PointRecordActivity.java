/*
 * Shows a page-by-page list of point log entries fetched from the "GetPointLogByPaged" endpoint.
 * The list is filtered by a card id in the search box and by a time range, shop, operator and
 * point type held in fiterParams. The card id can be typed, read from an NFC tag, delivered by the
 * swipe-card reader, or returned by the scan screen; each of these, and each filter change, resets
 * pageIndex to 1 and fetches again. Pull-to-refresh reloads page 1 and load-more asks for the next
 * page, with replies merged into pointRecordBeans, the list the adapter displays.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.PointLogBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.selsalor.modulebase.intf.OnEventListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.PointRecordAdapter;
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

public class PointRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay)
    LinearLayout lay;

    @BindView(R.id.recy)
    SlideRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //当前页码
    private int pageIndex = 1;
    private PointRecordAdapter pointRecordAdapter;

    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * Page 1 replies replace the contents of this list and later pages append to it.
     */
    private List<PointLogBean> pointRecordBeans = new ArrayList<PointLogBean>();
    /**
     * Filter state sent to the filter screen and read back from it; OptMinTime, OptMaxTime,
     * ShopID, UserID and PointType feed the request, while currentSelectTimeIndex is only carried
     * to and from the filter screen.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointrecord);

        // Binding must follow setContentView, because it searches the layout that call inflates.
        ButterKnife.bind(this);

        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);

        swipeCardFactory = SwipeCardFactory.getInstance();

        // getPastDate returns a start and end date string or null; on null no default filters are
        // stored.
        String[] timeStrings = TimeUtil.getPastDate(29, true, false);
        if (timeStrings != null) {
            // The dashes are removed after the fixed time is appended, so the start becomes the
            // date plus 000000 and the end becomes the date plus 235959, covering both whole days.
            String OptMinTime = (timeStrings[0] + "000000").replace("-", "");
            String OptMaxTime = (timeStrings[1] + "235959").replace("-", "");

            fiterParams.put("currentSelectTimeIndex", "4");
            fiterParams.put("OptMinTime", OptMinTime);
            fiterParams.put("OptMaxTime", OptMaxTime);

            // Empty shop and operator ids are stored so the first request sends empty strings for
            // them rather than null.
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", "");
        }

        iniview();

    }

    /**
     * 新的Intent
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The card type comes from the logged-in user's info and is passed to readData along with
        // the tag intent.
        int type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, type, (isNeedConfirm, cardId, strlen, RealDate) -> {
            // Only a confirmed read with a non-empty card id replaces the search text and starts a
            // fresh page-1 query with the loading dialog.
            if (isNeedConfirm && !TextUtils.isEmpty(cardId)) {
                LogUtils.i(" 卡号: " + cardId);
                edit.setText(cardId);
                pageIndex = 1;
                getPointLogByPaged(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);

        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isNeedConfirm, String cardId, int strlen, String RealDate) {
                // A confirmed swipe searches by the card id; any other result restarts the reader
                // check, so polling goes on until a card is confirmed.
                if (isNeedConfirm) {
                    LogUtils.v("  从实例回调到页面 的  " + cardId);

                    edit.setText(cardId);
                    pageIndex = 1;
                    getPointLogByPaged(true);

                } else {//一直检测开始

                    swipeCardFactory.startCheck();

                }
            }
        });
        // Polling starts only after the listener is in place, so every result has a receiver.
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes what onResume set up; the listener is cleared before polling stops, so no card
        // result reaches this screen while it is paused.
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
        View view = initToolbar(toolbar);

        TextView title = view.findViewById(butterknife.R.id.title);
        title.setText("积分记录");

        LinearLayout right_lay_two = view.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);

        ImageView sao = view.findViewById(R.id.right_img_two);
        sao.setImageResource(R.mipmap.sao);
        // The scan button first asks for camera permission, and only when it is granted does it
        // open the full-screen scanner with request code 200, whose result onActivityResult reads.
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionsAssemblyUtils.getInstance().requestPermissions(PointRecordActivity.this, "申请授权相机权限，用于扫描会员卡信息查询会员积分等内容", isAllow -> {
                    if (isAllow) {
                        Intent intent2 = new Intent(PointRecordActivity.this, FullScreenScanActivity.class);
                        startActivityForResult(intent2, 200);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }
        });

        LinearLayout right_lay_one = view.findViewById(R.id.right_lay_one);
        right_lay_one.setVisibility(View.VISIBLE);

        ImageView optionImg = view.findViewById(R.id.right_img_one);
        optionImg.setImageResource(R.mipmap.rli);

        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over pointRecordBeans, which is why the request callback edits that
        // list in place and then calls notifyDataSetChanged.
        pointRecordAdapter = new PointRecordAdapter(R.layout.pointrecord_item, pointRecordBeans);
        recyclerView.setAdapter(pointRecordAdapter);

        // The first load uses the defaults set in onCreate and an empty card id, and shows the
        // loading dialog.
        getPointLogByPaged(true);

        // Search, clear, IME search, NFC, swipe and scan all reset to page 1 before fetching, so
        // the reply replaces the list instead of being appended to it.
        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                pageIndex = 1;
                getPointLogByPaged(true);
            }
        });
        // Clearing the text also fetches again, so the list goes back to results not limited to
        // one card.
        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            edit.setText("");
            pageIndex = 1;
            getPointLogByPaged(true);
        });

        right_lay_one.setOnClickListener(v -> {
            Intent intent1 = new Intent(PointRecordActivity.this, RecordFilterActivity.class);
            intent1.putExtra("title", "积分筛选");
            intent1.putExtra("isPointFilter", true);
            // fiterParams is a HashMap, so the cast to Serializable holds and the filter screen
            // receives the current filter values.
            intent1.putExtra("params", (Serializable) fiterParams);
            startActivityForResult(intent1, 201);
        });

        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getPointLogByPaged(true);
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the search.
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
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so
                    // the row does not shift as text appears.
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Pull-to-refresh reloads page 1 without the dialog, since the refresh header already
        // shows progress.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getPointLogByPaged(false);
        });

        // Load-more advances pageIndex before the request, so the reply is appended because the
        // page is no longer 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getPointLogByPaged(false);
        });
    }

    private void getPointLogByPaged(final boolean showLoadingDialog) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The page size is fixed at 20 rows, and the same 20 is used later to decide whether more
        // pages exist.
        map.put("Page", "" + pageIndex);
        map.put("Rows", "20");
        // The time bounds, shop and operator come from fiterParams as last set in onCreate or
        // onActivityResult.
        map.put("BTime", fiterParams.get("OptMinTime"));
        map.put("ETime", fiterParams.get("OptMaxTime"));
        map.put("ShopID", fiterParams.get("ShopID"));
        map.put("CreateUid", fiterParams.get("UserID"));

        // PointType is sent only when a filter chose one; an empty or missing value leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(fiterParams.get("PointType"))) {
            map.put("PointType", "" + fiterParams.get("PointType"));
        }
        // The card id is trimmed, so spaces around it do not change the query; an empty box sends
        // an empty CardID.
        map.put("CardID", edit.getText().toString().trim());

        if (showLoadingDialog) {
            showLoading();
        }

        // Captures the page this request asked for. Example: a load-more sets pageIndex to 2, then
        // a new search sets it back to 1; when the page-2 reply arrives, 2 != 1, so that reply
        // only stops the refresh indicators.
        final int requestPage = pageIndex;
        NetClient.postJsonAsyn("GetPointLogByPaged", map, new NetClient.ResultCallback<BaseResult<CommonListBean<PointLogBean>, String, String>>() {
            @Override
            public void onSuccess(int errCode, BaseResult<CommonListBean<PointLogBean>, String, String> data) {
                // The dialog is hidden before the staleness check, so a dropped reply still closes
                // it.
                if (showLoadingDialog) {
                    hideLoading();
                }
                if (requestPage != pageIndex) {
                    finishRefresh();
                    return;
                }
                List<PointLogBean> temp = null;
                // temp stays null for a missing body, a missing list or an empty list, so all
                // three are handled the same way below.
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    temp = data.getData().getList();
                }

                // Page 1 replaces the list and later pages append. A reply whose page no longer
                // matches pageIndex has been superseded by a newer search and is dropped above.
                if (pageIndex == 1) {
                    pointRecordBeans.clear();
                }

                if (temp != null && temp.size() > 0) {
                    pointRecordBeans.addAll(temp);
                }

                if (pointRecordBeans.size() == 0) {
                    // Shows the empty-state layout only when nothing is left to display after
                    // merging.
                    pointRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }

                pointRecordAdapter.notifyDataSetChanged();
                // Each successful reply first allows load-more again, undoing an earlier no-more
                // flag or a disable left by a failure; the check below may then set no-more again.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);

                // Fewer than 20 rows marks the last page; for example 13 rows sets no-more, while
                // exactly 20 leaves load-more on, and if the next page returns nothing that reply
                // sets it.
                if (temp == null || temp.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (showLoadingDialog) {
                    hideLoading();
                }
                // After a failure load-more stays disabled until a later request succeeds.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();

                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Only the indicator that is actually active is finished, so a load-more reply does not
        // touch the refresh header and a refresh reply does not touch the footer.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both results are ignored unless the launched screen returned RESULT_OK with data.
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == 200 && data != null) {
                // The scanned text becomes the card id search and starts a page-1 query with the
                // dialog.
                String result = data.getStringExtra("scan_result");
                if (!TextUtils.isEmpty(result)) {
                    LogUtils.v("  result : " + result);

                    edit.setText(result);
                    pageIndex = 1;
                    getPointLogByPaged(true);
                }
            }

            if (requestCode == 201 && data != null) {
                // The filter screen returns the map under the same "params" key it was given; the
                // cast is unchecked.
                Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");

                if (params != null) {
                    // The old filters are cleared before copying, so an empty OptMinTime or
                    // OptMaxTime from the filter screen leaves that key absent and the next
                    // request puts null for it instead of keeping the previous bound.
                    fiterParams.clear();

                    fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));

                    if (!TextUtils.isEmpty(params.get("OptMinTime")))
                        fiterParams.put("OptMinTime", params.get("OptMinTime"));
                    if (!TextUtils.isEmpty(params.get("OptMaxTime")))
                        fiterParams.put("OptMaxTime", params.get("OptMaxTime"));

                    fiterParams.put("PointType", params.get("PointType"));
                    fiterParams.put("ShopID", params.get("ShopID"));
                    fiterParams.put("UserID", params.get("UserID"));

                    pageIndex = 1;
                    getPointLogByPaged(true);
                }
            }

        }
    }
}
