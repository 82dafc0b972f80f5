/*
 * Shows a paged list of recharge records for the logged-in account, optionally filtered by card
 * number and date range. A query can start from the keyboard action, the search icon, a card swipe
 * reported by SwipeCardFactory, a camera scan or the filter screen; each resets PageIndex to 1 and
 * calls getRechargeHistory, while scrolling to the end asks for the next page with the same
 * filters. getRechargeHistory posts DES-encrypted parameters, and its callback fills the shared
 * list, advances PageIndex and turns load-more on or off from the server total. Card polling
 * starts in initView and is released in onDestroy.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.RechargeRecordAdapter;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.PayLogMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.PayLogMessageResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.device.SwipeCardFactory;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;                //标题
    @BindView(R.id.img_plus)
    ImageView imgPls;                //标题加号
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;//输入框

    OperatorMessage loginInfo;
    RechargeRecordAdapter recordAdapter;
    ArrayList<PayLogMessage> payLogList;

    /**
     * Next page to request, starting at 1; each successful response increments it, so afterwards
     * it already points one past the page just shown.
     */
    int PageIndex = 1;
    String scanResult = "";  //查询用的卡号
    /**
     * Set only from the filter screen result; card swipes, keyboard searches and the search icon
     * clear both dates, so those queries send no date range.
     */
    String startTime;                          //起始时间
    String endTime;                            //结束时间
    private SwipeCardFactory swipeCardFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The adapter shares payLogList, so changes to that list show up after notifyDataSetChanged.
     * It then hooks the load-more, card and keyboard triggers and runs a first query with no card
     * number and no dates.
     */
    void initView() {
        tvTitle.setText("充值记录");
        etCardNum.setHint("请输入卡号");
        imgPls.setVisibility(View.VISIBLE);
        payLogList = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recordAdapter = new RechargeRecordAdapter(this, payLogList);
        // Footer view the adapter shows while the next page is loading.
        View customLoadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        recordAdapter.setCustomLoadMoreView(customLoadMoreView);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Uses PageIndex as the last success left it, which is already the following page.
                getRechargeHistory();
            }
        });
        swipeCardFactory = SwipeCardFactory.getInstance();
        // Starts card polling; each read result arrives at the listener set below.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean success, String id, int type, String des) {
                // A successful read replaces the typed card number, drops the date range and
                // restarts at page 1.
                if (success) {
                    LogUtils.v("  从实例回调到页面 的  " + id);
                    scanResult = id;
                    startTime = null;
                    endTime = null;
                    etCardNum.setText(scanResult);
                    // Puts the cursor after the last character of the card number.
                    etCardNum.setSelection(scanResult.length());
                    PageIndex = 1;
                    getRechargeHistory();
                } else {
                    // After a failed read, polling is started again so a later card can still be
                    // read.
                    swipeCardFactory.startCheck();
                }
            }
        });

        //软键盘监听事件
        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, runs a fresh search on the trimmed
                // text with no dates; returning true consumes the event.
                scanResult = etCardNum.getText().toString().trim();
                startTime = null;
                endTime = null;
                showProgress();
                PageIndex = 1;
                getRechargeHistory();
                hideKeyboard();
                return true;
            }
        });
        showProgress();
        getRechargeHistory();
    }


    /*
     * 获取充值记录
     * */
    private void getRechargeHistory() {
        HashMap<String, String> param = new HashMap<String, String>();
        // CompCode is the one parameter sent unencrypted; all the others go through DESEncryption.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // CardID is always sent; with no card number it is the encryption of an empty string.
        if (!TextUtils.isEmpty(scanResult)) {
            param.put("CardID", DESEncryption.encrypt(scanResult));
        } else {
            param.put("CardID", DESEncryption.encrypt(""));
        }
        param.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size of 20 must match the 20 in the total check in onSuccess, or load-more
        // stops at the wrong point.
        param.put("PageSize", DESEncryption.encrypt("20"));
        // Date bounds are added only when set, so an unfiltered request has no date keys at all.
        if (!TextUtils.isEmpty(startTime)) {
            param.put("Startdate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("Enddate", DESEncryption.encrypt(endTime));
        }
        // The "do" parameter selects the server operation; the request goes to the shared
        // interface URL.
        param.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeHistory));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), param, new SmartCallback<PayLogMessageResult>() {

            @Override
            public void onSuccess(int code, PayLogMessageResult result) {
                dismissProgress();
                // Page 1 means a new query, so old rows are dropped before adding; later pages are
                // appended.
                if (PageIndex == 1) {
                    payLogList.clear();
                }
                PageIndex++;
                if (result.getData() != null && result.getData().size() > 0) {
                    payLogList.addAll(result.getData());
                    recordAdapter.notifyDataSetChanged();
                } else if (payLogList.isEmpty()) {
                    payLogList.clear();
                    recordAdapter = new RechargeRecordAdapter(RechargeRecordActivity.this, payLogList);
                    recyclerView.setAdapter(recordAdapter);
                    showMsg("暂无记录");
                }
                // Since PageIndex was already incremented, (PageIndex - 1) * 20 counts the rows
                // requested so far. Example with total 35: after page 1, PageIndex is 2 and 20 <
                // 35, so load-more is re-enabled; after page 2, PageIndex is 3 and 40 >= 35, so
                // load-more is disabled.
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgress();
                // When rows are already shown, a failure turns off further load-more; the error
                // text is shown either way.
                if (payLogList.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                showMsg(error);
            }
        }, PayLogMessageResult.class);
    }

    @OnClick({R.id.iv_scan_goods, R.id.iv_search_goods, R.id.img_plus})
    void onClick(View v) {
        // Drops taps that CommonUtils.isFastClick flags as coming too soon after the last one.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_plus:
                // Opens the filter screen; its dates come back in onActivityResult with request
                // code 200.
                Intent intent = new Intent(this, StatisticsFiltrateActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.iv_scan_goods:
                final Intent scanIntent = new Intent(this, NewMipCaptureActivity.class);
                // The scanner opens with request code 201 only after camera permission is granted;
                // otherwise a message is shown.
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(),
                        "相机权限", "获取相机权限用于扫码识别商品条码信息", Manifest.permission.CAMERA,
                        new PermissionsAssemblyUtils.CallBack() {

                            @Override
                            public void callback(boolean allResultOK) {
                                if (allResultOK) {
                                    startActivityForResult(scanIntent, 201);
                                } else {
                                    showMsg("未提供授权");
                                }
                            }

                        });
                break;
            case R.id.iv_search_goods:
                // Runs the same fresh search as the keyboard action.
                scanResult = etCardNum.getText().toString().trim();
                startTime = null;
                endTime = null;
                showProgress();
                PageIndex = 1;
                getRechargeHistory();
                hideKeyboard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, leaving the list and filters as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // The filter result keeps the typed card number and adds the returned start and
                // end dates.
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                getRechargeHistory();
            } else if (requestCode == 201) {
                // The scan text goes into the input and is used, trimmed, as the card number;
                // dates set by an earlier filter are kept.
                String result = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + result);
                etCardNum.setText(result);
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                getRechargeHistory();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's listener from the factory instance before stopping card polling.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
