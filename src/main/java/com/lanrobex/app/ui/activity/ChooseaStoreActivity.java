/*
 * Shows the company's shops in a vertical list and lets the user mark one as checked. After the
 * views are bound, the adapter starts with a loading placeholder. One GetShopList request for the
 * logged-in company code then either fills shopBeans or swaps in an empty-state layout. Tapping a
 * child view of a row moves the adapter's checked position.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.ui.adapter.SelectStoreAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseaStoreActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    SelectStoreAdapter selectStoreAdapter;
    /**
     * Backing list for the adapter's data set. The success callback appends to it in place, so the
     * adapter must be built over this same instance.
     */
    List<ShopBean> shopBeans = new ArrayList<>();
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosestore);
        // Binding has to follow setContentView so the toolbar and list exist before iniview
        // touches them.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("选择等级");
        selectStoreAdapter = new SelectStoreAdapter(R.layout.selectlevel_item, shopBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(selectStoreAdapter);
        // The loading placeholder is set before the request goes out; the callback later replaces
        // it with rows or another empty layout.
        listloading();

        selectStoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectStoreAdapter.setCheckedPosition(position);
        });
        getShopList();
    }

    private void getShopList() {
        Map<String, String> params = new HashMap<>();
        // Needs a logged-in session, because the company code comes from the application's login
        // info.
        params.put("CompCode", NewNakeApplication.getInstance().getLoginInfo().getCompCode());
        NetClient.postJsonAsyn("GetShopList", params,
                new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> result) {
                        LogUtils.d(" " + " 成功了 ");
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Appends to whatever shopBeans already holds; this screen makes the
                            // request once, right after the list starts empty.
                            shopBeans.addAll(result.getData());
                            selectStoreAdapter.notifyDataSetChanged();
                        } else {
                            selectStoreAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }

                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // When isNewWork is false, a toast is shown along with the network-error
                        // layout; any other failure gets the same no-data layout as an empty
                        // result.
                        if (!NewNakeApplication.isNewWork) {
                            MToast.message(false, "请检查您的网络设置");
                            selectStoreAdapter.setEmptyView(R.layout.network_empty, recyclerView);
                        } else {
                            selectStoreAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                    }
                });
    }

    void listloading() {
        selectStoreAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        selectStoreAdapter.notifyDataSetChanged();
    }
}
