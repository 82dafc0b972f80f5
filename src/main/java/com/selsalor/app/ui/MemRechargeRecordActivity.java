/*
 * Shows one member's recharge records as a paged, filterable list. onCreate binds the views and
 * calls initView, which builds the adapter over payLogList and requests the first page; the
 * load-more listener requests later pages. getRechargeHistory posts DES-encrypted parameters built
 * from PageIndex, a page size of 20 and an optional date range. The success callback replaces or
 * appends rows, advances PageIndex and turns load-more on or off. The plus icon opens a filter
 * screen whose returned dates reset paging and reload.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.RechargeRecordAdapter;
import com.selsalor.app.bean.MemberMessage;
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
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MemRechargeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.img_plus)
    ImageView imgPls;
    RechargeRecordAdapter recordAdapter;
    ArrayList<PayLogMessage> payLogList;
    OperatorMessage loginInfo;
    /**
     * Next page to request; the value 1 also tells the success handler to drop existing rows. It
     * rises by one after every successful response, even an empty one.
     */
    int PageIndex = 1;
    /**
     * An empty string means no bound: getRechargeHistory leaves out the matching date parameter.
     */
    String startTime = "";
    String endTime = "";
    MemberMessage memberMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_list);
        ButterKnife.bind(this);
        initView();
    }

    void initView(){
        tvTitle.setText("会员充值记录");
        loginInfo= NaKeApplication.getInstance().getLoginInfo();
        // getRechargeHistory reads the card ID from this extra, so the launching screen has to
        // supply it.
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        payLogList = new ArrayList<>();
        imgPls.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over payLogList, which the success callback fills before calling
        // notifyDataSetChanged.
        recordAdapter = new RechargeRecordAdapter(this,payLogList);
        View customLoadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        recordAdapter.setCustomLoadMoreView(customLoadMoreView);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.reenableLoadmore();
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                getRechargeHistory();
            }
        });
        getRechargeHistory();
    }

    @OnClick({R.id.img_plus})
    void onClick(View view) {
        // Drops clicks that CommonUtils.isFastClick reports as coming too soon after the last one.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_plus:
                Intent intent = new Intent(this,StatisticsFiltrateActivity.class);
                // Request code 200 is the one onActivityResult checks before reading the date
                // range.
                startActivityForResult(intent,200);
                break;
        }
    }

    /**
     * 获取充值列表
     */
    private void getRechargeHistory() {
        // Checks the application's login info at call time rather than the loginInfo field, so a
        // cleared login stops the request.
        if(NaKeApplication.getInstance().getLoginInfo() == null) {
            LogUtils.e("NaKeApplication.getInstance().getLoginInfo() is null");
            ToastUtil.show("请重新登录");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // CompCode is the only value sent unencrypted; the operation name travels encrypted under
        // "do".
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        params.put("PageSize", DESEncryption.encrypt("20"));
        if(!"".equals(startTime)){
            params.put("Startdate",  DESEncryption.encrypt(startTime+ ""));
        }
        if(!"".equals(endTime)){
            params.put("Enddate", DESEncryption.encrypt(endTime+ ""));
        }
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeHistory));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<PayLogMessageResult>() {
            @Override
            public void onSuccess(int tag, PayLogMessageResult result) {
                dismissProgress();
                // Page 1 means a fresh load or a new filter, so old rows are removed before the
                // new ones are added.
                if (PageIndex == 1) {
                    payLogList.clear();
                }
                // Incremented first, so below (PageIndex - 1) * 20 counts rows requested so far.
                // With total 45: after page 1 it is 20, less than 45, so load-more stays on; after
                // page 3 it is 60, at least 45, so load-more is disabled.
                PageIndex++;
                //有记录时才显示
                if (result.getData() != null && result.getData().size() > 0) {
                    payLogList.addAll(result.getData());
                    recordAdapter.notifyDataSetChanged();
                }else if (payLogList.isEmpty()) {//无数据时清空列表
                    payLogList.clear();
                    recordAdapter = new RechargeRecordAdapter(MemRechargeRecordActivity.this,payLogList);
                    recyclerView.setAdapter(recordAdapter);
                    showMsg("暂无记录");
                }
                if (result.getTotal() <= (PageIndex - 1) * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int tag, String message) {
                dismissProgress();
                // With rows on screen, a failed request turns off load-more so the listener does
                // not retry it; the list stays as it was.
                if (payLogList.size() > 0) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                showMsg(message);
            }
        },PayLogMessageResult.class);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK) {
            if (requestCode == 200){
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // The progress shown here is closed by dismissProgress in either callback.
                showProgress();
                // Resetting to 1 makes the success handler replace the rows instead of appending
                // the filtered results to the old list.
                PageIndex = 1;
                getRechargeHistory();
            }
        }

    }
}
