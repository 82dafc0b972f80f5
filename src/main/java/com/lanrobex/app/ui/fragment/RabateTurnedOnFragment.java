/*
 * Lists activities fetched with IsEnable 1. Creating the view binds the RecyclerView and refresh
 * layout, then iniview builds an adapter over the fragment's own list and requests one page from
 * the server. The success callback appends the returned activities to that same list and notifies
 * the adapter. The list lives as long as the fragment, while the binding is released in
 * onDestroyView.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CommResponse;
import com.lanrobex.app.ui.adapter.RabateTurnedOnAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description :返利-已开启
 */
public class RabateTurnedOnFragment extends BaseFragment {

    /**
     * The adapter holds this exact instance, so rows change by mutating it and then calling
     * notifyDataSetChanged.
     */
    List<ActivityBean> rabateTurnedOnBeans = new ArrayList<>();
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RabateTurnedOnAdapter rabateTurnedOnAdapter;

    private Unbinder unbinder=null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rabateturnedon, container, false);
        unbinder = ButterKnife.bind(this,inflate);
        iniview();
        return inflate;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }


    private void iniview() {
        rabateTurnedOnAdapter = new RabateTurnedOnAdapter(R.layout.rabate_item, rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        // Until the request returns the list is empty, so the no_data_empty layout shows, and it
        // stays if the server sends no list.
        rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
        // The request goes after the adapter setup because its callback uses
        // rabateTurnedOnAdapter.
        getActivityListPage();
    }


    /**
     * 获取列表
     */
    private void getActivityListPage() {
        Map<String, String> paramsMap = new HashMap<>();
        // Only page 1 with up to 20 rows is requested; IsEnable 1 is the only value that differs
        // from RebateUnopenedFragment's request.
        paramsMap.put("Page", "" + 1);
        paramsMap.put("Rows", "20");
        paramsMap.put("ActType", "2");
        paramsMap.put("IsEnable", "1");
        NetClient.postJsonAsyn("GetActivityListPage",
                paramsMap,
                new NetClient.ResultCallback<BaseResult<CommResponse<ActivityBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommResponse<ActivityBean>, String, String> baseResult) {
                        LogUtils.d("  成功了 ");
                        // A null list leaves the rows as they are; otherwise the items
                        // replace whatever the list already holds.
                        if (baseResult.getData().getList()!=null){
                            rabateTurnedOnBeans.clear();
                            rabateTurnedOnBeans.addAll(baseResult.getData().getList());
                            rabateTurnedOnAdapter.notifyDataSetChanged();
                        }


                    }

                    // Failures are ignored, so the list keeps its current content.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
}
