/*
 * Shows a member's point history one page at a time, filtered by a card number and, if chosen, a
 * date range. The card number comes from typed text (editor action or search icon), a barcode scan
 * result (request 200 opens the filter screen, request 201 the scanner) or the card-reader
 * callback. Each of these entry points writes the shared fields scanResult, startTime and endTime,
 * resets PageIndex to 1 and then calls PointHistory. Scrolling to load more calls PointHistory
 * again with the same fields and the advanced page. PointHistory sends DES-encrypted parameters,
 * then clears or appends to the list the adapter shares and turns load-more on or off by comparing
 * the server's total with the rows fetched so far.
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
import com.selsalor.app.adapter.JiFenRecordAdapter;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.PointBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.PointHistoryResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.device.SwipeCardFactory;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class JiFenRecordActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.et_input_goods_info)
    EditText etCardNum;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the screen without any copying.
     */
    ArrayList<PointBean> pointHisList;
    JiFenRecordAdapter jiFenRecordAdapter;
    /**
     * The 1-based number of the next page to request. PointHistory advances it after each
     * successful response, and every new search sets it back to 1 so that the list is cleared.
     */
    int PageIndex = 1;
    String startTime,endTime;
    OperatorMessage loginInfo;
    /**
     * The card filter currently in effect. Load-more reuses it, so later pages keep the filter of
     * the first page.
     */
    String scanResult;
    private SwipeCardFactory swipeCardFactory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_record);
        ButterKnife.bind(this);
        initView();
    }
    void initView(){
        tvTitle.setText("积分记录");
        etCardNum.setHint("请输入卡号");
        imgPls.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        pointHisList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        jiFenRecordAdapter = new JiFenRecordAdapter(this,pointHisList);
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        jiFenRecordAdapter.setCustomLoadMoreView(view);
        recyclerView.setAdapter(jiFenRecordAdapter);
        recyclerView.reenableLoadmore();
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // No reset happens here, so the request uses the current PageIndex and also keeps
                // whatever date range is in force.
                PointHistory(scanResult);
            }
        });
        showProgress();
        // The first load has no card filter; PointHistory then sends an encrypted empty CardID.
        PointHistory(null);
        etCardNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A hardware Enter key sends both a down and an up event; the up event is consumed
                // here without action, so one press runs only one search. A soft-keyboard action
                // comes with a null event and does go through.
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                scanResult = etCardNum.getText().toString().trim();
                // A typed search clears any date range picked earlier on the filter screen.
                startTime = null;
                endTime = null;
                PageIndex = 1;
                showProgress();
                PointHistory(scanResult);
                hideKeyboard();
                return true;
            }
        });
        //以下是读卡回调
        swipeCardFactory = SwipeCardFactory.getInstance();
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSucc, String cardNumber, int scanType, String scanMark) {
                if (isSucc) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNumber);
                    scanResult = cardNumber;
                    startTime = null;
                    endTime = null;
                    etCardNum.setText(scanResult);
                    etCardNum.setSelection(scanResult.length());
                    PageIndex = 1;
                    PointHistory(scanResult);
                } else {
                    // A failed read starts the reader's check again so it keeps listening for the
                    // next card.
                    swipeCardFactory.startCheck();
                }
            }
        });
    }

    /**
     * 积分历史记录
     */
    private void PointHistory(String CardID) {

        HashMap<String, String> requestParam = new HashMap<>();

        requestParam.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        requestParam.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // CardID is always sent, as an empty value when there is no filter. Startdate and Enddate
        // are sent only when they are set.
        if(!TextUtils.isEmpty(CardID)){
            requestParam.put("CardID", DESEncryption.encrypt(CardID));
        } else {
            requestParam.put("CardID", DESEncryption.encrypt(""));
        }
        requestParam.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size has to match the 20 used in the total check in onSuccess; if one changes,
        // the other must change with it.
        requestParam.put("PageSize", DESEncryption.encrypt("20"));
        if(!TextUtils.isEmpty(startTime)){
            requestParam.put("Startdate", DESEncryption.encrypt(startTime));
        }
        if(!TextUtils.isEmpty(endTime)){
            requestParam.put("Enddate", DESEncryption.encrypt(endTime));
        }
        requestParam.put("do", DESEncryption.encrypt(HttpUrlConstant.PointHistory));

        SmartClient smartClient = new SmartClient(this);
        smartClient.post(HttpUrlConstant.Interface(), requestParam, new SmartCallback<PointHistoryResult>() {
            @Override
            public void onSuccess(int code, PointHistoryResult data) {
                dismissProgress();
                // Page 1 replaces the old rows, and every later page is added after them.
                if(PageIndex == 1){
                    pointHisList.clear();
                }
                PageIndex++;
                if(data.getData() != null && data.getData().size() > 0){
                    pointHisList.addAll(data.getData());
                    jiFenRecordAdapter.notifyDataSetChanged();
                } else if (pointHisList.isEmpty()) {
                    pointHisList.clear();
                    jiFenRecordAdapter = new JiFenRecordAdapter(JiFenRecordActivity.this,pointHisList);
                    recyclerView.setAdapter(jiFenRecordAdapter);
                    showMsg("暂无记录");

                }
                // PageIndex has already moved on, so (PageIndex - 1) * 20 is the number of rows
                // fetched so far. Example: with a total of 45, after page 1 the check is 45 <= 20,
                // false, so load-more stays on; after page 3 it is 45 <= 60, true, so load-more is
                // disabled.
                if(data.getTotal() <= (PageIndex - 1)*20){
                    if(recyclerView.isLoadMoreEnabled()){
                        recyclerView.disableLoadmore();
                    }
                }else{
                    recyclerView.reenableLoadmore();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dismissProgress();
                // Load-more is disabled only when rows are already shown, so that a failed page
                // request does not keep firing again as the user scrolls.
                if(pointHisList.size() > 0){
                    if(recyclerView.isLoadMoreEnabled()){
                        recyclerView.disableLoadmore();
                    }
                }

                showMsg(errorMsg);
            }
        }, PointHistoryResult.class);
    }

    @OnClick({R.id.img_plus,R.id.iv_search_goods,R.id.iv_scan_goods})
    void onClick(View view){
        // Taps that come too close together are ignored before any request or screen launch.
        if(CommonUtils.isFastClick()) return;
        switch (view.getId()){
            case R.id.img_plus:

                Intent filtrateIntent = new Intent(this,StatisticsFiltrateActivity.class);
                // Request code 200 must match the branch in onActivityResult that reads the
                // startTime and endTime extras.
                startActivityForResult(filtrateIntent,200);
                break;
            case R.id.iv_scan_goods:
                //扫码
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息或者打开相机拍摄商品或者头像照片", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean granted) {
                        if(granted){
                            Intent intent = new Intent(JiFenRecordActivity.this, NewMipCaptureActivity.class);
                            startActivityForResult(intent, 201);
                        }else{
                            showMsg("未提供授权");
                        }
                    }
                });
                break;
            case R.id.iv_search_goods:
                //搜索
                scanResult = etCardNum.getText().toString().trim();
                startTime = null;
                endTime = null;
                showProgress();
                PageIndex = 1;
                PointHistory(scanResult);
                hideKeyboard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current list and filters stay as they
        // are.
        if(resultCode == RESULT_OK){
            if(requestCode == 200){
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // A new date range is combined with the card number currently in the input box.
                scanResult = etCardNum.getText().toString().trim();
                showProgress();
                PageIndex = 1;
                PointHistory(scanResult);
            } else if(requestCode == 201){
                // After a scan, the dates set on the filter screen stay, unlike a typed search,
                // which clears them.
                scanResult = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + scanResult);
                etCardNum.setText(scanResult);
                showProgress();
                PageIndex = 1;
                PointHistory(scanResult);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so the reader cannot call back into this destroyed
        // activity while it stops.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
}
