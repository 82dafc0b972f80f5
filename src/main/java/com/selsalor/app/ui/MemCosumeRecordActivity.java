/*
 * Lists a member's consumption records page by page, with an optional date-range filter. Tapping a
 * row opens MemCosumeDetailActivity for that bill. getOrderHistory is shared by the first load,
 * the load-more callback and the filter result, and they all share the PageIndex state. The filter
 * result resets PageIndex to 1, and each successful reply advances it by one. A page holds 20
 * records, and the same 20 is used to decide when to stop loading more. StatisticsFiltrateActivity
 * returns the start and end dates under request code 200.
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
import com.selsalor.app.adapter.ConsumeRecordAdapter;
import com.selsalor.app.bean.MemberMessage;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemCosumeRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.img_plus)
    ImageView    imgPls;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;

    OperatorMessage             loginInfo;
    MemberMessage               memberMessage;
    ArrayList<OrderMessage>     orderMsgeList;
    ConsumeRecordAdapter        consumeRecordAdapter;
    /**
     * PageIndex is the next page to request, starting at 1.
     */
    int                         PageIndex = 1;
    /**
     * An empty string means no bound; getOrderHistory only sends a date that is non-empty.
     */
    String                      startTime="",endTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_list);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("会员消费记录");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        // The member must arrive as the "memberMessage" parcelable extra; getOrderHistory reads
        // its card id for every request.
        memberMessage = getIntent().getParcelableExtra("memberMessage");

        imgPls.setVisibility(View.VISIBLE);

        orderMsgeList = new ArrayList<OrderMessage>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        consumeRecordAdapter = new ConsumeRecordAdapter(MemCosumeRecordActivity.this, orderMsgeList);

        // This inflated footer is what the adapter shows as the loading-more row.
        View loadMoreView = LayoutInflater.from(MemCosumeRecordActivity.this).inflate(R.layout.refresh_listview_footer, null);
        consumeRecordAdapter.setCustomLoadMoreView(loadMoreView);
        recyclerView.setAdapter(consumeRecordAdapter);

        consumeRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent=new Intent(MemCosumeRecordActivity.this,MemCosumeDetailActivity.class);
                // position indexes orderMsgeList, the same list the adapter displays.
                intent.putExtra("OrderCode",orderMsgeList.get(position).getBillCode());
                intent.putExtra("ShopName",orderMsgeList.get(position).getShopName());
                intent.putExtra("MasterName",orderMsgeList.get(position).getMasterName());
                startActivity(intent);
            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more requests whatever PageIndex the last successful reply left, which is
                // the page after the last one loaded.
                getOrderHistory();
            }
        });
        getOrderHistory();
    }

    /**
     * 获取会员消费记录
     */
    private void getOrderHistory() {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The page size here must match the 20 in the end-of-data check in onSuccess.
        params.put("PageSize", DESEncryption.encrypt("20"));
        if (!"".equals(startTime)){
            params.put("Startdate", DESEncryption.encrypt(startTime+""));
        }
        if (!"".equals(endTime)){
            params.put("Enddate", DESEncryption.encrypt(endTime+""));
        }
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.OrderHistory));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<OrderMessageResult>() {
            @Override
            public void onSuccess(int code, OrderMessageResult result) {
                // This closes the progress shown by onActivityResult; the first load and load-more
                // do not open one.
                dismissProgress();
                // A reply to page 1 replaces the list, so a new filter result does not mix with
                // earlier rows.
                if (PageIndex == 1) {
                    orderMsgeList.clear();
                }
                // PageIndex advances even when the page comes back empty.
                PageIndex++;
                if(result.getData() != null && result.getData().size() > 0) {

                    orderMsgeList.addAll(result.getData());
                    consumeRecordAdapter.notifyDataSetChanged();
                }else if (PageIndex == 2) {
                    orderMsgeList.clear();
                    consumeRecordAdapter = new ConsumeRecordAdapter(MemCosumeRecordActivity.this, orderMsgeList);
                    recyclerView.setAdapter(consumeRecordAdapter);
                    showMsg("暂无记录");
                }
                // Stops load-more once the pages received cover the server's total. For example,
                // with a total of 45, after page 2 PageIndex is 3 and 40 < 45, so load-more stays
                // on. After page 3, 60 >= 45, so it is disabled.
                if (result.getTotal() <= (PageIndex-1)*20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                } else {
                    recyclerView.reenableLoadmore();
                }

            }
            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                // On failure PageIndex is not advanced, so a later retry asks for the same page.
                // Load-more is switched off only when some rows are already shown.
                if (orderMsgeList.size()>0){
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
                showMsg(msg);
            }
        }, OrderMessageResult.class);
    }
    @OnClick({R.id.img_plus})
    void onClick(View v) {
        // A tap that isFastClick reports as too soon after the previous one is dropped.
        if (CommonUtils.isFastClick()){
            return;
        }
        if(v.getId() == R.id.img_plus){
            Intent intent =new Intent(MemCosumeRecordActivity.this, StatisticsFiltrateActivity.class);
            intent.putExtra("type",1);
            // 200 is the request code onActivityResult checks before using the returned dates.
            startActivityForResult(intent,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 200){
            // The returned range replaces any earlier one. PageIndex is reset so that the next
            // reply clears the list before adding rows.
            startTime=data.getStringExtra("startTime");
            endTime=data.getStringExtra("endTime");
            showProgress();
            PageIndex=1;
            getOrderHistory();

        }
    }
}
