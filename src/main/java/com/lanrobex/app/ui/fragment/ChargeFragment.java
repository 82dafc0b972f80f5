/*
 * Lists top-up orders page by page inside a host BillManageActivity, with pull-to-refresh and
 * load-more. getData writes the page number and page size into the activity's shared chargeParams
 * map and posts it to GetTopUpOrderByPaged. The returned rows are merged into arrayList, which the
 * adapter displays directly. Page 1 replaces the list, later pages append to it, and a page
 * shorter than 20 rows marks the end of the data. Three permission flags, set by the host through
 * the setters, decide whether a row opens its details screen and what that screen may do.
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
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Host activity, whose permission map and request parameters are read and written by getData.
     */
    private BillManageActivity activity;
    private int pageIndex = 1;//页码
    /**
     * The adapter shares this list. It is cleared and appended in place and then
     * notifyDataSetChanged is called, so it must not be replaced with a new list.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    private BillManageAdapter adapter;

    public void setCanViewDetails(boolean canViewDetails) {
        this.canViewDetails = canViewDetails;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder) {
        this.canRevokeorder = canRevokeorder;
    }

    /**
     * All three are false until the host calls the setters. They are read when a row is tapped, so
     * later changes also apply to rows already shown.
     */
    private boolean canViewDetails;
    private boolean canPrint;
    private boolean canRevokeorder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, view);
        // initData needs the bound views and casts the host to BillManageActivity, so this
        // fragment only works when attached to that activity.
        initData();
        return view;
    }

    private void initData() {
        activity = (BillManageActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_charge,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Only the first load shows the loading overlay. Pull-to-refresh relies on the header
        // animation instead.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true,false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is raised before the request and rolled back on failure, so a failed
            // load-more retries that page on the next try.
            pageIndex ++;
            getData(false, false);
        });
    }


    /**
     * IsRefresh resets to page 1 so that the response replaces the list. isShowLoading toggles the
     * host's loading overlay around the request.
     */
    public void getData(final boolean IsRefresh, boolean isShowLoading) {

        // Without the top-up view permission nothing loads, so the list and loading state are left
        // untouched and only the refresh indicator is finished.
        if (!activity.permmission.containsKey("app.workbench.order.topup.view")) {
            finishRefresh();
            return;
        }
        if (IsRefresh) {
            pageIndex = 1;
        }
        // These values go into the activity's own parameter map, so any filters the activity has
        // placed there are sent along with the page number and the fixed page size of 20.
        activity.chargeParams.put("Page", pageIndex + "");
        activity.chargeParams.put("Rows", "20");
        if (isShowLoading) {
            ((BillManageActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetTopUpOrderByPaged", activity.chargeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> response) {
                if (isShowLoading) {
                    activity.hideLoading();
                }
                List<BillManageBean> arrayList1 = null;
                // A null response, missing data or an empty list all leave arrayList1 null, which
                // is treated as an empty page below.
                if (null != response && null != response.getData() && null != response.getData().getList() && response.getData().getList().size() > 0) {
                    arrayList1 = response.getData().getList();
                }
                // This checks pageIndex rather than IsRefresh, so any response for page 1 replaces
                // the list, including the very first load.
                if (pageIndex == 1) {
                    arrayList.clear();
                }
                if (arrayList1 != null && arrayList1.size() > 0) {
                    arrayList.addAll(arrayList1);
                }
                // The empty view is set only when the whole list ends up empty, for example when a
                // refresh returns no rows.
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more flag is cleared first and set again only for a short page. With 45
                // rows, pages 1 and 2 each return 20 and page 3 returns 5, which stops further
                // load-more.
                refreshLayout.resetNoMoreData();
                if (arrayList1 == null || arrayList1.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();

            }

            @Override
            public void onFailure(int code, String errMsg) {
                if (isShowLoading) {
                    activity.hideLoading();
                }
                // Only a load-more raises pageIndex, so only that case is rolled back. A refresh
                // stays on page 1.
                if (!IsRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Ends whichever animation the layout state shows is running. This lets every path call it
     * without knowing whether a refresh or a load-more started the request.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        public BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillManageBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_charge_money = helper.getView(R.id.tv_charge_money);
            TextView tv_givenamount = helper.getView(R.id.tv_givenamount);
            TextView tv_shop = helper.getView(R.id.tv_shop);
            TextView tv_controller = helper.getView(R.id.tv_controller);
            LinearLayout llAccounttype = helper.getView(R.id.ll_accounttype);
            StringUtil.glideLoadImg(ChargeFragment.this.getContext(), iv_avatar, item.getAvatar(), R.mipmap.header_default,null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            tv_time.setText(DateUtils.getDate(true, Long.valueOf(item.getCreateTime())));
            tv_order_number.setText(item.getBillCode());
            tv_charge_money.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));//充值金额
            tv_givenamount.setText("¥ " + CommonUtils.showDouble(item.getGiveMoney(), true));//赠送金额
            tv_shop.setText(item.getShopName());
            tv_controller.setText(item.getUserName());
            // Hidden by default and shown only in multi-account mode. INVISIBLE keeps the row's
            // space, so rows line up either way.
            llAccounttype.setVisibility(View.INVISIBLE);
            if (Constant.hasOilMultyAccountSoft) {
                llAccounttype.setVisibility(View.VISIBLE);
                // Types 1, 2 and 3 map to petrol, diesel and natural gas accounts. Any other value
                // is shown as the balance account.
                if(item.getAccountType()==1){
                    helper.setText(R.id.tv_accounttype,"汽油账户");
                }else if(item.getAccountType()==2){
                    helper.setText(R.id.tv_accounttype,"柴油账户");
                }else if(item.getAccountType()==3){
                    helper.setText(R.id.tv_accounttype,"天然气账户");
                }else {
                    helper.setText(R.id.tv_accounttype,"余额账户");
                }
            }
            // Without the details permission, a tap does nothing. Otherwise the order id and the
            // print and revoke permissions are passed to the details screen.
            ll_item.setOnClickListener(view -> {
                if(canViewDetails){
                    Intent intent = new Intent();
                    intent.setClass(activity, ConsumptionDetailsActivity.class);
                    intent.putExtra("orderType", 100);
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("Bill_Manage",true);
                    intent.putExtra("canPrint",canPrint);
                    intent.putExtra("canRevokeorder",canRevokeorder);
                    intent.putExtra("printType",2);
                    startActivity(intent);
                }
            });

        }
    }


}
