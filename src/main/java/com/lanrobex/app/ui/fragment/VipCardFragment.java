/*
 * Shows a paged, pull-to-refresh list of member-card bills from the GetMemCardOrderByPaged
 * endpoint inside a BillManageActivity. onCreateView binds the views and runs initData, which
 * attaches an adapter over arrayList and loads page 1. Pulling or scrolling then calls getData,
 * which sets Page and Rows in the activity's vipParams map, posts it and merges the rows into
 * arrayList. The permission setters feed the row click, which checks them at tap time.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.ConsumptionDetailsActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipCardFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number last requested, starting at 1. It is raised before a load-more and lowered again
     * if that load fails.
     */
    private int pageIndex = 1;
    private BillManageActivity activity;
    private BillManageAdapter adapter;
    /**
     * The adapter works on this same list object, so rows are changed in place and then the
     * adapter is notified.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    /**
     * These flags are read when a row is tapped, not when it is drawn, so later calls to the
     * setters still apply.
     */
    private boolean canViewDetails;
    private boolean canPrint;
    private boolean canRevokeorder;

    public void setCanViewDetails(boolean canViewDetails) {
        this.canViewDetails = canViewDetails;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder) {
        this.canRevokeorder = canRevokeorder;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Because the layout is inflated without a parent, its root layout parameters are not
        // resolved against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill,null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        // The cast requires a BillManageActivity host. Since activity is set only here, getData
        // must not run before onCreateView.
        activity = (BillManageActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_vip,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // The initial load shows the activity's loading dialog, while refresh and load-more rely
        // on the layout's own indicators.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshLayout2->{
            getData(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout2->{
            // Advances the page before requesting it, and onFailure steps it back if the load
            // fails.
            pageIndex++;
            getData(false, false);
        });
    }
    /**
     * isRefresh starts again at page 1. Without the member-card view permission, the call only
     * finishes the refresh indicator and returns before any request.
     */
    public void getData(boolean isRefresh,boolean isShowLoadingDialog) {
        if(!activity.permmission.containsKey("app.cashier.order.memcardorder.view")){
            finishRefresh();
            return;
        }

        if (isRefresh) {
            pageIndex = 1;
        }
        // Only Page and Rows are written, so any other entries already in the activity's map go
        // out with every request. Rows of 20 matches the short-page test in onSuccess.
        activity.vipParams .put("Page", pageIndex + "");
        activity.vipParams .put("Rows", "20");
        if(isShowLoadingDialog) {
            ((BillManageActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetMemCardOrderByPaged", activity.vipParams , new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if(isShowLoadingDialog){
                    activity.hideLoading();
                }
                List<BillManageBean> list = null;
                // A null result, data or list, or an empty list, all leave list as null.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    list = result.getData().getList();
                }
                // Page 1 replaces the shown rows, and any later page is appended.
                if (pageIndex == 1) {
                    arrayList.clear();
                }
                if(list != null && list.size() > 0) {
                    arrayList.addAll(list);
                }
                // The empty view is set only when the whole list is empty after merging.
                if(arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more-data flag is cleared and then set again for any page under 20 rows.
                // For example, 25 cards load as 20 then 5, and the 5-row page ends paging. For 20
                // cards, page 2 returns nothing, so paging ends and the 20 rows stay.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int tag, String msg) {
                if(isShowLoadingDialog) {
                    activity.hideLoading();
                }
                // Only a failed load-more rolls the page back. For example, if page 2 fails,
                // pageIndex returns to 1 and the next load-more retries page 2.
                if (refreshLayout.getState().isFooter && pageIndex > 1)
                    pageIndex--;
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Each indicator is finished only if its state is active, which also covers the permission
        // check's early return.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }


    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {
        public BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BillManageBean bean) {
            LinearLayout llItem = holder.getView(R.id.ll_item);
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName =  holder.getView(R.id.tv_name);
            TextView tvCardNumber =  holder.getView(R.id.tv_card_number);
            TextView tvTime =  holder.getView(R.id.tv_time);
            TextView tvOrderNumber =  holder.getView(R.id.tv_order_number);
            TextView tvConsumeMoney =  holder.getView(R.id.tv_consume_money);

            TextView tvTypename =  holder.getView(R.id.tv_typename);
            TextView tvType =  holder.getView(R.id.tv_type);
            TextView tvShop =  holder.getView(R.id.tv_shop);
            TextView tvJifen =  holder.getView(R.id.tv_jifen);
            TextView tvController =  holder.getView(R.id.tv_controller);
            // Loads the avatar, falling back to the default header image.
            StringUtil.glideLoadImg(VipCardFragment.this.getContext(), ivAvatar, bean.getAvatar(), R.mipmap.header_default, null);
            tvName.setText(bean.getCardName());
            tvCardNumber.setText(bean.getCardID());
            tvTime.setText(DateUtils.getDate(true,Long.valueOf(bean.getCreateTime())));
            tvOrderNumber.setText(bean.getBillCode());
            // This row shows the card amount with a yen sign, while points are shown without one.
            tvConsumeMoney.setText("¥ "+ CommonUtils.showDouble(bean.getCardMoney(),true));
            tvShop.setText(bean.getShopName());
            tvJifen.setText(CommonUtils.showDouble(bean.getTotalPoint(),false));
            // Only order types 19 and 20 fill in the type label and type text, and every other
            // type sets neither.
            if(bean.getOrderType() == 19){
                tvTypename.setText("延期金额");
                tvType.setText("延期");
            }
            if(bean.getOrderType() == 20){
                tvTypename.setText("售卡金额");
                tvType.setText("售卡");
            }
            tvController.setText(bean.getUserName());
            // The tap does nothing without view permission. Otherwise the row's own order type is
            // passed through to the details screen together with its id, a fixed print type, and
            // the print and revoke flags as they are at tap time.
            llItem.setOnClickListener((v)->{
                if(canViewDetails){
                    Intent intent = new Intent();
                    intent.setClass(activity, ConsumptionDetailsActivity.class);
                    intent.putExtra("orderType",bean.getOrderType());
                    intent.putExtra("OrderID",bean.getId());
                    intent.putExtra("Bill_Manage",true);
                    intent.putExtra("canPrint",canPrint);
                    intent.putExtra("canRevokeorder",canRevokeorder);
                    intent.putExtra("printType",103);
                    startActivity(intent);
                }
            });
        }
    }
}
