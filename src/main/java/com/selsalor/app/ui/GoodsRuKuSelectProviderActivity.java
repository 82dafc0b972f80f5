/*
 * Lets the user pick a supplier from a paged server list and returns it to the caller. initView
 * sets up the recycler view and loads page 1, and each scroll to the end calls getAllSuppliers
 * again for the next page. pageindex is the shared cursor and advances after every successful
 * response. Load-more is turned off once the fetched pages cover the reported total, or when a
 * later page fails. Tapping a row finishes with RESULT_OK and the chosen SupplierInfo under
 * "supplierInfo".
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.GoodsSelectProviderAdapter;
import com.selsalor.app.bean.SupplierInfo;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.SupplierInfoResult;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsRuKuSelectProviderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_goods_select_provider)
    UltimateRecyclerView recyclerView;

    GoodsSelectProviderAdapter selectProviderAdapter;
    /**
     * Backing list shared with the adapter. It is filled in place, so notifyDataSetChanged is
     * enough to redraw it.
     */
    ArrayList<SupplierInfo> supplierInfos;
    /**
     * One-based number of the next page to request.
     */
    int pageindex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ruku_select_provider);

        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("选择供应商");

        supplierInfos = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        selectProviderAdapter = new GoodsSelectProviderAdapter(this, supplierInfos);
        // Footer shown at the end of the list while a further page loads.
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        selectProviderAdapter.setCustomLoadMoreView(loadMoreView);
        recyclerView.setAdapter(selectProviderAdapter);

        selectProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(GoodsRuKuSelectProviderActivity.this, GoodsRuKuActivity.class);
                // The position indexes supplierInfos directly, so the adapter's rows must line up
                // with this list.
                intent.putExtra("supplierInfo", supplierInfos.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getAllSuppliers();
            }
        });
        // Load-more is enabled before the first request, so scrolling can fetch page 2 and later
        // pages.
        recyclerView.reenableLoadmore();
        getAllSuppliers();
    }


    private void getAllSuppliers() {

        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance()
                .getLoginInfo().getAccountName()));
        // The page number is sent as text and encrypted like the other fields.
        params.put("PageIndex", DESEncryption.encrypt("" + pageindex));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetAllSuppliers));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<SupplierInfoResult>() {


            @Override
            public void onSuccess(int statusCode, SupplierInfoResult entity) {
                dismissProgress();
                // Only the first page replaces existing rows, and later pages append.
                if (pageindex == 1) {
                    supplierInfos.clear();
                }
                // Advanced even when the page comes back empty, so the next request asks for the
                // following page.
                pageindex++;
                if (entity.getData() != null && entity.getData().size() > 0) {
                    supplierInfos.addAll(entity.getData());
                    selectProviderAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }
                // pages hold 20 records each
                if (entity.getTotal() <= 20 * (pageindex - 1) && recyclerView.isLoadMoreEnabled()) {
                    // Paging stops once pageindex-1 pages of 20 cover the total. With a total of
                    // 45, the checks after pages 1, 2 and 3 compare 45 with 20, 40 and 60, so
                    // paging ends after page 3.
                    recyclerView.disableLoadmore();
                }
            }

            @Override
            public void onFailure(int statusCode, String Message) {
                dismissProgress();
                // A failure disables paging only when rows are already shown, so a failed first
                // load leaves load-more enabled.
                if (supplierInfos.size() > 0 && recyclerView.isLoadMoreEnabled()) {
                    recyclerView.disableLoadmore();
                }
                showMsg(Message);
            }
        }, SupplierInfoResult.class);
    }


}
