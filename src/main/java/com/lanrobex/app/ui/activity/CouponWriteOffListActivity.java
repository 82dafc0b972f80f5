/*
 * Lets a cashier write off a member's coupons. onCreate sets up the list and its write-off button,
 * then looks the member up from the "searchInput" extra through searchMember. Once the member is
 * found it is stored in member, and getCouponList loads that member's coupons. Confirming the
 * dialog on a row calls writeOff, whose success reloads the list. With no search input or no
 * member found, the screen stays empty and a pull only closes the refresh indicator.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.MemCouponBean;
import com.lanrobex.app.ui.adapter.CouponWriteOffListAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券核销列表: the unused coupons of the member found by "searchInput" (card number / mobile from
 * CouponWriteOffActivity); each row can be written off.
 */
public class CouponWriteOffListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter and changed in place, so position in the child-click handler indexes
     * it directly.
     */
    private final List<MemCouponBean> couponList = new ArrayList<>();
    private CouponWriteOffListAdapter adapter;
    /**
     * Null until searchMember finds the member. getCouponList checks it; writeOff relies on it
     * being set, since rows exist only after a member was found.
     */
    private MemCardBean member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_write_off_list);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText("优惠券核销");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponWriteOffListAdapter(R.layout.item_coupon_write_off, couponList);
        // Set up front, so the empty layout shows both before coupons arrive and when a reply
        // holds none.
        adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        // Only the write-off button in a row reacts; other child clicks are ignored.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.rtv_write_off) {
                // The coupon is taken when the button is tapped, so the dialog confirms that
                // coupon even if the list reloads meanwhile.
                MemCouponBean coupon = couponList.get(position);
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确认核销 " + coupon.getTitle() + " ？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", (dialog, which) -> writeOff(coupon))
                        .show();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getCouponList());
        String searchInput = getIntent().getStringExtra("searchInput");
        // Without input no lookup is made, and member stays null.
        if (TextUtils.isEmpty(searchInput)) {
            return;
        }
        // The callback gets the member or null plus a message. When no member comes back, the
        // message is shown, or a default text if the message is empty.
        searchMember(false, false, searchInput, false, (memCardBean, json, message) -> {
            if (memCardBean == null) {
                ToastUtil.show(TextUtils.isEmpty(message) ? "未找到会员信息" : message);
                return;
            }
            member = memCardBean;
            getCouponList();
        });
    }

    private void getCouponList() {
        if (member == null) {
            // Closes the indicator a pull may have started, since no request follows.
            refreshLayout.finishRefresh();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("MemID", member.getId());
        NetClient.postJsonAsyn("GetMemConponList", map, new NetClient.ResultCallback<BaseResult<List<MemCouponBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCouponBean>, String, String> result) {
                refreshLayout.finishRefresh();
                // The list is replaced whole on each reply, and the empty view shows when the
                // reply holds no coupons.
                couponList.clear();
                if (result != null && result.getData() != null) {
                    couponList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                refreshLayout.finishRefresh();
                ToastUtil.show(message);
            }
        });
    }

    private void writeOff(MemCouponBean coupon) {
        Map<String, String> map = new HashMap<>();
        map.put("MemID", member.getId());
        map.put("WriteOffId", coupon.getId());
        NetClient.postJsonAsyn("WriteOffMemConpon", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // Logs the written-off coupon's id, then reloads the list from the server so it
                // shows the current state.
                LogUtils.f("优惠券核销成功：" + coupon.getId());
                ToastUtil.show("核销成功");
                getCouponList();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the list is not reloaded and the confirmed row stays as it was.
                ToastUtil.show(message);
            }
        });
    }
}
