/*
 * Lists coupons in a vertical RecyclerView whose adapter reads couponManagementBeans directly, so
 * the list is changed in place and the adapter is then notified. onCreate sets up the toolbar and
 * adapter with a loading empty view, then getConponListPage posts GetConponListPage once and
 * appends whatever it returns. The toolbar's right button opens AddCouponActivity.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConponListBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.ui.adapter.CouponManagementAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponManagementActivity extends BaseActivity {
    CouponManagementAdapter couponManagementAdapter;
    /**
     * Shared with the adapter, so entries added here show after notifyDataSetChanged.
     */
    List<ListConponBean> couponManagementBeans = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponmanagement);
        ButterKnife.bind(this);
        iniview();
        getConponListPage();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView tv = view.findViewById(butterknife.R.id.title);
        // The right-hand toolbar slot is made visible and reused as an add button.
        LinearLayout right_lay_ = view.findViewById(com.selsalor.app.R.id.right_lay_two);
        ImageView image = view.findViewById(R.id.right_img_two);
        image.setImageResource(R.mipmap.add);
        right_lay_.setOnClickListener(v -> {
            startActivity(AddCouponActivity.class);
        });
        right_lay_.setVisibility(View.VISIBLE);
        tv.setText("优惠券管理");

        couponManagementAdapter = new CouponManagementAdapter(R.layout.coupon_item, couponManagementBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponManagementAdapter);
        // Shows a loading view until the first response replaces it.
        couponManagementAdapter.setEmptyView(R.layout.list_loading, recyclerView);
    }

    public void getConponListPage() {
        // Sent with no parameters, so no paging values are passed.
        Map<String, String> params = new HashMap<>();

        NetClient.postJsonAsyn("GetConponListPage", params, new NetClient.ResultCallback<BaseResult<ConponListBean, String, String>>() {

            @Override
            public void onSuccess(int status, BaseResult<ConponListBean, String, String> response) {
                // hideLoading is inherited from BaseActivity.
                hideLoading();
                LogUtils.d("  成功了 ");
                // A missing response or data ends load-more without touching the list.
                if (response == null || response.getData() == null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Items are appended only when the total is above 0; the list is not cleared
                    // first, so another call would add to what is already shown.
                    if ( response.getData().getTotal() > 0) {
                        couponManagementBeans.addAll(response.getData().getList());
                    }
                }
                couponManagementAdapter.notifyDataSetChanged();
                // An empty list after the response swaps the loading view for the coupon-empty
                // view.
                if (couponManagementBeans.isEmpty()) {
                    couponManagementAdapter.setEmptyView(R.layout.couponempty, recyclerView);
                }
            }

            @Override
            public void onFailure(int status, String s) {
                // A failure stops load-more and leaves the list as it was; an empty list shows the
                // no-data view instead of the loading view.
                refreshLayout.finishLoadMoreWithNoMoreData();
                couponManagementAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }
        });
    }
}
