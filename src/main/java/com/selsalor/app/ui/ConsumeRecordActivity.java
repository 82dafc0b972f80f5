/*
 * Shows a paged list of consumption orders, filtered by a card number and an optional date range.
 * The card number can be typed, scanned with the camera, or read by a card swipe. Each new search
 * sets scanResult, startTime and endTime, resets pageindex to 1 and calls getOrderHistory;
 * load-more calls it again with the current pageindex. getOrderHistory posts the query, then
 * replaces or extends the shared list and turns load-more on or off from the reported total. The
 * swipe reader starts listening in initView and is stopped in onDestroy.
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
import com.selsalor.app.adapter.ConsumeRecordAdapter;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.OrderMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.OrderMessageResult;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.device.SwipeCardFactory;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConsumeRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;


    /**
     * Built over the same orderMsgeList instance, so changes to that list followed by
     * notifyDataSetChanged update the screen.
     */
    ConsumeRecordAdapter consumeRecordAdapter;

    OperatorMessage loginInfo;
    ArrayList<OrderMessage> orderMsgeList;
    /**
     * Card filter for the query; an empty value is still sent as an encrypted empty CardID.
     */
    String scanResult = "";
    /**
     * The date range is set only from the filter screen's result and cleared by typed or swiped
     * searches.
     */
    String startTime;
    String endTime;
    /**
     * One-based page to request next; each successful response increments it, so load-more fetches
     * the following page.
     */
    int pageindex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        // Binding must follow setContentView because the binding looks up ids in the window's view
        // tree.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("消费记录");
        etCardNum.setHint("请输入卡号");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        imgPls.setVisibility(View.VISIBLE);
        orderMsgeList = new ArrayList<OrderMessage>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        consumeRecordAdapter = new ConsumeRecordAdapter(ConsumeRecordActivity.this, orderMsgeList);

        View customCustomLoadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        consumeRecordAdapter.setCustomLoadMoreView(customCustomLoadMoreView);
        recyclerView.setAdapter(consumeRecordAdapter);
        // Load-more starts enabled; the success handler turns it off once all records have been
        // fetched.
        recyclerView.reenableLoadmore();

        consumeRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent intent = new Intent(ConsumeRecordActivity.this, MemCosumeDetailActivity.class);
                // The position indexes orderMsgeList directly, which is the list the adapter
                // displays.
                intent.putExtra("OrderCode", orderMsgeList.get(position).getBillCode());
                intent.putExtra("MasterName", orderMsgeList.get(position).getMasterName());
                intent.putExtra("ShopName", orderMsgeList.get(position).getShopName());
                startActivity(intent);
            }
        });

        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action runs the search; returning true consumes the event.
                scanResult = etCardNum.getText().toString().trim();
                startTime = null;
                endTime = null;
                showProgress();
                // Page 1 makes the success handler clear the old results before adding the new
                // ones.
                pageindex = 1;
                getOrderHistory();

                hideKeyboard();
                return true;
            }
        });

        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                //加载更多
                getOrderHistory();
            }
        });

        showProgress();
        getOrderHistory();

        //刷卡
        swipeCardFactory = SwipeCardFactory.getInstance();

        // A failed swipe calls startCheck again from the callback so the reader keeps listening.
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean swipeResult, String swipeCodeString, int type, String content) {
                if (swipeResult) {
                    LogUtils.v("  从实例回调到页面 的  " + swipeCodeString);
                    scanResult = swipeCodeString;
                    startTime = null;
                    endTime = null;
                    etCardNum.setText(scanResult);
                    // Places the cursor after the swiped number.
                    etCardNum.setSelection(scanResult.length());
                    pageindex = 1;
                    getOrderHistory();
                } else {
                    swipeCardFactory.startCheck();
                }
            }
        });
    }

    private void getOrderHistory() {
        // Every value except CompCode is DES-encrypted before sending.
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(scanResult)) {
            params.put("CardID", DESEncryption.encrypt(scanResult));
        } else {
            params.put("CardID", DESEncryption.encrypt(""));
        }

        params.put("PageIndex", DESEncryption.encrypt("" + pageindex));
        // The page size of 20 must match the 20 used in the total check in onSuccess.
        params.put("PageSize", DESEncryption.encrypt("" + 20));
        // Dates are sent only when the filter screen supplied them.
        if (!TextUtils.isEmpty(startTime)) {
            params.put("Startdate", DESEncryption.encrypt(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("Enddate", DESEncryption.encrypt(endTime));
        }

        // The "do" value selects the order-history operation on the shared interface URL.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.OrderHistory));

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<OrderMessageResult>() {

            @Override
            public void onSuccess(int statusCode, OrderMessageResult result) {
                dismissProgress();

                // The first page replaces the list; later pages append to it.
                if (pageindex == 1) {
                    orderMsgeList.clear();
                }
                // After this increment, (pageindex - 1) * 20 is the number of rows requested so
                // far. With a total of 45, page 2 gives 40 < 45 and load-more stays on; page 3
                // gives 60 >= 45 and load-more is disabled.
                pageindex++;

                if (result.getData() != null && result.getData().size() > 0) {
                    orderMsgeList.addAll(result.getData());
                    consumeRecordAdapter.notifyDataSetChanged();
                } else if (orderMsgeList.isEmpty()) {
                    orderMsgeList.clear();
                    consumeRecordAdapter.notifyDataSetChanged();
                    showMsg("暂无记录");
                }

                if (result.getTotal() <= (pageindex - 1) * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgress();
                // pageindex is not advanced on failure. Load-more is switched off only when some
                // rows are already shown.
                if (orderMsgeList.size() > 0 && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
                showMsg(msg);
            }
        }, OrderMessageResult.class);
    }

    private SwipeCardFactory swipeCardFactory;

    @OnClick({R.id.iv_search_goods, R.id.iv_scan_goods, R.id.img_plus})
    void onClick(View view) {
        // isFastClick drops rapid repeat taps.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_search_goods:
                //搜索
                scanResult = etCardNum.getText().toString().trim();
                startTime = null;
                endTime = null;
                showProgress();
                pageindex = 1;
                getOrderHistory();
                hideKeyboard();
                break;
            case R.id.iv_scan_goods:
                //扫码
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息或者打开相机拍摄商品或者头像照片", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean success) {
                        if (success) {
                            // Request code 201 marks a camera scan and 200 marks the date filter;
                            // onActivityResult tells them apart by these codes.
                            startActivityForResult(new Intent(ConsumeRecordActivity.this, NewMipCaptureActivity.class), 201);
                        } else {
                            showMsg("未提供授权");
                        }
                    }
                });

                break;
            case R.id.img_plus:

                startActivityForResult(new Intent(ConsumeRecordActivity.this, StatisticsFiltrateActivity.class),200);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode == -1) {
            if (requestCode == 200) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // The date filter is combined with whatever card number is currently in the input
                // box.
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                pageindex = 1;
                getOrderHistory();
            } else if (requestCode == 201) {
                showProgress();
                // The scanned text becomes the card filter and is shown in the input box.
                scanResult = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + scanResult);
                etCardNum.setText(scanResult);
                pageindex = 1;
                getOrderHistory();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping so no swipe callback reaches the destroyed
        // activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
