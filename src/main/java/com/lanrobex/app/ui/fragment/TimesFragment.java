/*
 * Shows a paged, pull-to-refresh list of bills from the GetRechargeCountOrderByPaged endpoint
 * inside a BillManageActivity. onCreateView binds the views and calls initData, which builds the
 * adapter over arrayList and loads the first page. The refresh and load-more listeners then call
 * getData, which writes Page and Rows into the activity's timesParams map, posts it and merges the
 * reply into arrayList. The host sets the three permission flags, and the row click reads them
 * each time it fires.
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

public class TimesFragment extends Fragment{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number last requested, starting at 1. Load-more raises it before sending, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    private BillManageActivity activity;
    private BillManageAdapter adapter;
    /**
     * The adapter is built on this same list, so the fragment edits it in place and then notifies
     * the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    /**
     * These flags are read inside the row click listener when a tap happens, so a setter called
     * after the rows are shown still applies to the next tap.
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
        // Because the layout is inflated with a null parent, its root layout parameters are not
        // resolved against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill,null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        // The host must be a BillManageActivity or this cast fails. activity is assigned only
        // here, so getData works only after onCreateView has run.
        activity = (BillManageActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_times,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // Only this first load shows the activity's loading dialog. Pull-to-refresh and load-more
        // pass false because the refresh layout shows its own indicator.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshLayout2->{
            getData(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout2->{
            // The page advances before the request, and onFailure undoes this if the load fails.
            pageIndex++;
            getData(false, false);
        });
    }
    /**
     * isRefresh restarts from page 1. Without the view permission, nothing is requested, the list
     * is left as it is and the refresh indicator is finished.
     */
    public void getData(boolean isRefresh,boolean isShowLoadingDialog) {
        if(!activity.permmission.containsKey("app.order.center.order.rechargecount.view")){
            finishRefresh();
            return;
        }

        if (isRefresh) {
            pageIndex = 1;
        }
        // Page and Rows overwrite their previous values in the activity's map, so any other
        // entries in that map travel with every page request. Rows is fixed at 20, the same size
        // onSuccess uses to decide that no more pages exist.
        activity.timesParams .put("Page", pageIndex + "");
        activity.timesParams .put("Rows", "20");
        if(isShowLoadingDialog) {
            ((BillManageActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetRechargeCountOrderByPaged", activity.timesParams , new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if(isShowLoadingDialog){
                    activity.hideLoading();
                }
                List<BillManageBean> list = null;
                // A missing result, data or list, or an empty list, all leave list as null.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    list = result.getData().getList();
                }
                // Page 1 replaces whatever was shown, and later pages are appended to it.
                if (pageIndex == 1) {
                    arrayList.clear();
                }
                if(list != null && list.size() > 0) {
                    arrayList.addAll(list);
                }
                // The empty view is set only when no rows are shown at all, for example after a
                // refresh that returned nothing.
                if(arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more-data flag is reset first and set again only for a short page. For
                // example, 45 records come back as pages of 20, 20 and 5, and the third page ends
                // loading. With exactly 40 records the third page is empty, list stays null, and
                // the flag is set without changing the rows.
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
                // Only a failed load-more rolls the page back. For example, if page 3 fails,
                // pageIndex drops to 2, so the next load-more asks for page 3 again instead of
                // skipping it.
                if (refreshLayout.getState().isFooter && pageIndex > 1)
                    pageIndex--;
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Checking the layout state stops only the indicator that is actually running. This also
        // covers the early return for a missing permission, when a pull could have started either
        // indicator.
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
        protected void convert(@NonNull BaseViewHolder holder, BillManageBean person) {
            LinearLayout llItem = holder.getView(R.id.ll_item);
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName =  holder.getView(R.id.tv_name);
            TextView tvCardNumber =  holder.getView(R.id.tv_card_number);
            TextView tvTime =  holder.getView(R.id.tv_time);
            TextView tvOrderNumber =  holder.getView(R.id.tv_order_number);
            TextView tvConsumeMoney =  holder.getView(R.id.tv_consume_money);
            TextView tvPoint =  holder.getView(R.id.tv_point);
            TextView tvShop =  holder.getView(R.id.tv_shop);
            TextView tvController =  holder.getView(R.id.tv_controller);


            // Loads the avatar into the row, falling back to the default header image.
            StringUtil.glideLoadImg(TimesFragment.this.getContext(), ivAvatar, person.getAvatar(), R.mipmap.header_default, null);
            tvName.setText(person.getCardName());
            tvCardNumber.setText(person.getCardID());
            tvTime.setText(DateUtils.getDate(true,Long.valueOf(person.getCreateTime())));
            tvOrderNumber.setText(person.getBillCode());
            // Both amounts are shown with a yen sign in front.
            tvConsumeMoney.setText("¥ "+CommonUtils.showDouble(person.getTotalMoney(),true));
            tvPoint.setText("¥ "+ CommonUtils.showDouble(person.getTotalPoint(),false));
            tvShop.setText(person.getShopName());
            tvController.setText(person.getUserName());
            // The tap does nothing without view permission. Otherwise it opens the details screen
            // with this row's id, a fixed order type and print type, and the print and revoke
            // flags as they are at the moment of the tap.
            llItem.setOnClickListener((v)->{
                if(canViewDetails){
                    Intent intent = new Intent();
                    intent.setClass(activity, ConsumptionDetailsActivity.class);
                    intent.putExtra("orderType",200);
                    intent.putExtra("OrderID",person.getId());
                    intent.putExtra("Bill_Manage",true);
                    intent.putExtra("canPrint",canPrint);
                    intent.putExtra("canRevokeorder",canRevokeorder);
                    intent.putExtra("printType",3);
                    startActivity(intent);
                }
            });

        }
    }
}
