/*
 * Shows a paged, pull-to-refresh coupon list loaded from GetConponListPage and lets the user tick
 * several coupons, starting from any passed in under the "CouponList" extra. iniview wires the
 * adapter, the taps and the refresh listeners before the first page is requested. Each response
 * either replaces (page 1) or extends couponManagementBeans and re-links pre-selected coupons to
 * the loaded objects. Confirming returns selectedConponList with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConponListBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.ui.adapter.CouponManagementAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCouponListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    CouponManagementAdapter couponManagementAdapter;
    //所有列表数据
    List<ListConponBean> couponManagementBeans = new ArrayList<>();
    //已选优惠卷列表
    ArrayList<ListConponBean> selectedConponList = new ArrayList<>();

    /**
     * Last page that returned rows, or 0 until one does; load-more asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        // Must come before the request, because the callback uses the adapter and refreshLayout
        // that iniview sets up.
        iniview();
        getConponListPage(1);
    }



    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        title.setText("选择优惠券");

        // The cast assumes the extra was put as an ArrayList; without it the selection starts
        // empty.
        ArrayList<ListConponBean>  couponListB = (ArrayList<ListConponBean>) getIntent().getSerializableExtra("CouponList");
        if (couponListB != null && couponListB.size()>0){
            selectedConponList.addAll(couponListB);
        }

        couponManagementAdapter = new CouponManagementAdapter(R.layout.coupon_item, couponManagementBeans);
        rvCouponList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvCouponList.setAdapter(couponManagementAdapter);
        // Shown while couponManagementBeans is empty, both before the first page and after a
        // refresh that brings no rows.
        couponManagementAdapter.setEmptyView(R.layout.list_loading, rvCouponList);
        couponManagementAdapter.setReceive(true);
        couponManagementAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.chosen:
                case R.id.optional:
                    LogUtils.v(" 点击了  ");
                    ListConponBean bean = couponManagementBeans.get(position);
                    // Removal finds this object because loaded pages swap pre-selected entries for
                    // the displayed instances.
                    bean.isSelected = !bean.isSelected;
                    if (bean.isSelected){
                        selectedConponList.add(bean);
                    }else {
                        selectedConponList.remove(bean);
                    }
                    couponManagementAdapter.notifyDataSetChanged();


                    break;
                default:
                    break;
            }
        });


        // Refresh reloads page 1; the old rows are cleared only when the response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getConponListPage(1);
        });
        // Example: with pageIndex 2 this asks for page 3; if page 3 is empty, pageIndex stays 2
        // and the next pull asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getConponListPage(pageIndex+1);

        });



    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // With nothing selected the screen stays open and only shows a toast.
        if (selectedConponList.size() == 0){
            ToastUtil.show("请选择优惠券");
        }else {
            // Reuses the launching intent, so its other extras travel back with the result.
            Intent intent = getIntent();
            intent.putExtra("CouponList",selectedConponList);
            setResult(RESULT_OK,intent);
            finish();
        }



    }

    public void getConponListPage(int pageIn) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + pageIn);
        params.put("Rows", "" + 20);
        NetClient.postJsonAsyn("GetConponListPage", params, new NetClient.ResultCallback<BaseResult<ConponListBean, String,String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ConponListBean, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // Finishes only the animation that is running: the header for refresh, the footer
                // for load-more.
                if (refreshLayout.getState().isHeader){
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter){
                    refreshLayout.finishLoadMore();
                }
             // The list is cleared even when the response is empty, so a refresh that yields
             // nothing leaves an empty list.
             if (pageIn == 1){
                 couponManagementBeans.clear();
             }
                // A missing body or data object is taken as the end of the list and stops further
                // load-more.
                if (result == null||result.getData() == null){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    List<ListConponBean> list = result.getData().getList();
                    if (list !=null && list.size()>0){
                        couponManagementBeans.addAll(list);
                        if (selectedConponList.size()>0){
                            // replace previously selected beans with the freshly loaded instances
                            for (int i = 0; i < selectedConponList.size();i++){
                                ListConponBean bean = selectedConponList.get(i);
                                for (ListConponBean newBean:list){
                                    // Example: a caller-supplied coupon with id 7 is matched when
                                    // a page holding id 7 loads. That new object is marked
                                    // selected and stored at the same index, and break stops at
                                    // the first match.
                                    if (bean.getId().equals(newBean.getId())){
                                        newBean.isSelected = true;
                                        selectedConponList.set(i,newBean);
                                        break;
                                    }
                                }
                            }

                        }

                        pageIndex = pageIn;
                    }


                }
                // Runs for every response, so a cleared page-1 list is redrawn too.
                couponManagementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                if (refreshLayout.getState().isHeader){
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter){
                    refreshLayout.finishLoadMore();
                }
                // Failure also puts the footer in its no-more-data state, which blocks further
                // load-more, and shows the server message.
                refreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtil.show(message);
            }
        });
    }


}
