/*
 * Lists redeem orders for BillManageActivity, 20 per page, from GetRedeemOrderByPaged with the
 * activity's convertParams map. It uses the same paging, refresh and permission flow as the
 * consume list. A pull-down reloads page 1, a pull-up raises pageIndex first, and the callbacks
 * merge rows into arrayList, which the adapter shows. A tapped row opens
 * ConsumptionDetailsActivity with fixed order and print types, but only once the host has enabled
 * viewing through setCanViewDetails.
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

public class ConvertFragment extends Fragment {

	@BindView(R.id.refreshLayout)SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)RecyclerView recyclerView;
	
	private BillManageAdapter adapter;
	/**
	 * This is the 1-based page sent as "Page"; it is raised before a load-more request and lowered
	 * again if that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * The adapter is built over this very list, which is edited in place before
	 * notifyDataSetChanged.
	 */
	private List<BillManageBean> arrayList = new ArrayList<BillManageBean>();
	private BillManageActivity activity;
	/**
	 * The flags default to false, and unlike the consume list there is no return flag to pass on.
	 */
	private boolean canViewDetails;//是否可查看详情
    private boolean canPrint;//是否可打印
    private boolean canRevokeorder;//是否可撤消

	public void setCanViewDetails(boolean canViewDetails){
	    this.canViewDetails = canViewDetails;
    }

    public void setCanPrint(boolean canPrint){
	    this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder){
	    this.canRevokeorder = canRevokeorder;
    }

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
		ButterKnife.bind(this,view);
		initData();
		return  view;
	}

	private void initData() {
		// This fails with a cast error unless the host is a BillManageActivity, whose permission
		// map, convertParams and loading dialog getData uses.
		activity = (BillManageActivity) getActivity();
		adapter = new BillManageAdapter(R.layout.item_bill_convert,arrayList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
		recyclerView.setAdapter(adapter);
		// The initial load shows the loading dialog, while pulls rely on the refresh header
		// instead.
		getData(true,true);
		refreshLayout.setOnRefreshListener(refreshlayout -> getData(true,false));
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			pageIndex ++;
			getData(false,false);
		});
		
	}

	/**
	 * 获取数据
	 * @param clearList 是否从第一页重新加载
	 */
	public void getData(boolean clearList,boolean showLoadingDialog){

	    // This permission key differs from the consume list's; without it no request is made and
	    // the list is left unchanged; the refresh animation is finished here.
	    if(!activity.permmission.containsKey("app.order.center.order.redeem.view")){
	        finishRefresh();
	        return;
        }

		if (clearList){
			pageIndex = 1;
		}
		// Other entries in convertParams are sent unchanged; Rows is the same 20 that the
		// short-page check below compares with.
		activity.convertParams.put("Page",""+pageIndex);
		activity.convertParams.put("Rows","20");
		if(showLoadingDialog){
			((BillManageActivity)getActivity()).showLoading();
		}

		NetClient.postJsonAsyn("GetRedeemOrderByPaged", activity.convertParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String,String>>() {
			@Override
			public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String,String> result) {
				if(showLoadingDialog){
					activity.hideLoading();
				}

				// A null result, data or list and an empty list all leave list null, and each is
				// handled as an empty page.
				List<BillManageBean> list = null;
				if(result!=null){
					if(result.getData() != null){
						if(result.getData().getList() != null){
							if(result.getData().getList().size()>0){
								list = result.getData().getList();
							}
						}
					}
				}
				// This is keyed on pageIndex, so page 1 replaces the rows and later pages append;
				// the old rows stay until the reply arrives.
				if(pageIndex == 1){
					arrayList.clear();
				}
				if(list != null && list.size() >0){
					arrayList.addAll(list);
				}
				if(arrayList.size()==0){
					adapter.setEmptyView(R.layout.no_data_empty,recyclerView);
				}

				adapter.notifyDataSetChanged();

				// Worked case: 20 rows keep load-more open and 12 turn it off; an exact final 20
				// needs one more, empty, request before it closes.
				refreshLayout.resetNoMoreData();
				if (list==null || list.size()<20){
					refreshLayout.setNoMoreData(true);
				}

				finishRefresh();
			}

			@Override
			public void onFailure(int code, String message) {
				if(showLoadingDialog){
					activity.hideLoading();
				}
				// A refresh never raised pageIndex, so only a failed load-more steps it back.
				if(!clearList){
					pageIndex --;
				}
				finishRefresh();
				ToastUtil.show(message);
			}
		});
	}

	/***
	 * 完成上拉刷新、下拉加载动画
	 */
	private void finishRefresh(){
		// This finishes just the header or footer animation that is running, whichever path called
		// it.
		if (refreshLayout.getState().isHeader){
			refreshLayout.finishRefresh();
		}
		if(refreshLayout.getState().isFooter){
			refreshLayout.finishLoadMore();
		}

	}

	class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

		public BillManageAdapter(int layoutResId, List<BillManageBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, BillManageBean item) {
		    LinearLayout llItem = helper.getView(R.id.ll_item);

            ImageView ivAvatar = helper.getView(R.id.iv_avatar);

            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvCardNumber = helper.getView(R.id.tv_card_number);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
            TextView tvConsumePoint = helper.getView(R.id.tv_consume_point);
            TextView tvShop = helper.getView(R.id.tv_shop);
            TextView tvController = helper.getView(R.id.tv_controller);

            StringUtil.glideLoadImg(ConvertFragment.this.getContext(),ivAvatar,item.getAvatar(),R.mipmap.header_default,null);
            tvName.setText(item.getCardName());
            tvCardNumber.setText(item.getCardID());
            tvTime.setText(DateUtils.getDate(true, Long.valueOf(item.getCreateTime())));
            tvOrderNumber.setText(item.getBillCode());
            // The point field is filled from getTotalMoney, with no ¥ prefix.
            tvConsumePoint.setText(CommonUtils.showDouble(item.getTotalMoney(),true));
            tvShop.setText(item.getShopName());
            tvController.setText(item.getUserName());

			// The flags are read when the row is tapped, so setter calls made after binding still
			// apply.
			llItem.setOnClickListener( v -> {
                if(canViewDetails){
                    Intent intent = new Intent();
                    intent.setClass(activity, ConsumptionDetailsActivity.class);
                    // Unlike consume rows, the order type is fixed at 300 and printType at 5 for
                    // every redeem order, whatever the row holds.
                    intent.putExtra("orderType",300);
                    intent.putExtra("OrderID",item.getId());
                    intent.putExtra("Bill_Manage",true);
                    intent.putExtra("canPrint",canPrint);
                    intent.putExtra("canRevokeorder",canRevokeorder);
                    intent.putExtra("printType",5);
                    startActivity(intent);
                }
			});

		}
	}
}
