/*
 * Lets the user pick one supplier from a list and returns its id and name to the caller. onCreate
 * reads the previously chosen id, sets up the toolbar, adapter, pull-to-refresh and row click
 * listener, then requests the supplier list. Each load replaces supplierList and marks the row
 * whose id matches supplierID. The selected index and supplierID are kept up to date by row clicks
 * and are read by the confirm button.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.lanrobex.app.ui.adapter.SelectSupplierAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSupplierActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Reset to 1 on refresh and passed to getSupplierList.
     */
    int page = 1;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Index into supplierList of the chosen row. It is -1 until a row is matched or clicked, and
     * -1 blocks confirm.
     */
    private int selected = -1;
    /**
     * Starts as the caller's "SelectedSupplierID", which may be null. Each click replaces it so
     * that a reload keeps the same supplier checked.
     */
    private String supplierID = "";
    /**
     * 供应商
     */
    List<SupplierBean> supplierList = new ArrayList<>();
    SelectSupplierAdapter singleLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectsupplier);
        ButterKnife.bind(this);
        // getIntent is assumed non-null here.
        supplierID = getIntent().getStringExtra("SelectedSupplierID");
        iniview();
        getSupplierList(1);
    }

    private void iniview() {
        View rootView = initToolbar(toolbar);
        TextView tvTitle = rootView.findViewById(R.id.title);
        String title = "选择供应商";
        tvTitle.setText(title);


        singleLineAdapter = new SelectSupplierAdapter(R.layout.supplier_item, supplierList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(singleLineAdapter);

        // A pull-down reloads from the server. finshloading then ends the header animation in
        // either callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getSupplierList(page);
            }
        });

        // A click updates the index used by confirm, the adapter's checked row, and the id used to
        // reselect after a reload.
        singleLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selected = position;
                singleLineAdapter.setCheckedPosition(position);
                supplierID = supplierList.get(position).getId();
            }
        });
    }

    private void getSupplierList(int page) {
        Map<String, String> params = new HashMap<>();
        showLoading();
        // The request sends an empty parameter map.
        NetClient.postJsonAsyn("GetSupplierList", params, new NetClient.ResultCallback<BaseResult<List<SupplierBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SupplierBean>, String, String> data) {
                hideLoading();
                finshloading();

                LogUtils.d("  成功了 ");
                // Cleared before the null check, so an empty or null response empties the visible
                // list.
                supplierList.clear();
                selected = -1;
                singleLineAdapter.setCheckedPosition(-1);

                List<SupplierBean> loginBean = data.getData();
                if (loginBean != null && loginBean.size() > 0) {
                    //删除 数据 添加数据 单选
                    supplierList.addAll(loginBean);
                    // j counts positions while scanning for supplierID. Example: ids [a, b, c]
                    // with supplierID "b" sets selected to 1 and checks row 1. With no match, no
                    // row is checked.
                    int j = 0;
                    if (supplierID != null) {
                        for (SupplierBean supplierBean : supplierList) {
                            if (supplierBean.getId() != null && supplierBean.getId().equals(supplierID)) {
                                selected = j;
                                //有改变 要告诉adapter
                                singleLineAdapter.setCheckedPosition(j);
                                break;
                            }
                            j++;
                        }
                    }
                } else {
                    singleLineAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                // Runs in both branches, because supplierList was changed in both.
                singleLineAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                finshloading();
                // The server message is shown first. A network-specific warning follows when
                // NewNakeApplication.isNewWork is false.
                ToastUtil.show(message);
                if (!NewNakeApplication.isNewWork) {
                    MToast.message(false, "请检查您的网络设置");
                    singleLineAdapter.setEmptyView(R.layout.network_empty, recyclerView);
                } else {
                    singleLineAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
            }
        });
    }

    /**
     * Ends the refresh only when a pull-down header refresh is in progress. The initial load does
     * not start one.
     */
    void finshloading() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_confirm:

                if (selected == -1) {
                    ToastUtil.show("请选择供应商");
                    return;
                }

                SupplierBean bean = supplierList.get(selected);
                // The launching intent is reused as the result, with the id and name taken from
                // supplierList at the selected index.
                Intent intent = getIntent();
                intent.putExtra("SelectedSupplierID", bean.getId());
                intent.putExtra("SelectedSupplierName", bean.getName());
                setResult(RESULT_OK, intent);

                finish();
                break;
            default:
                break;
        }
    }
}
