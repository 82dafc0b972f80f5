/*
 * Lists consume orders for BillManageActivity, 20 per page, fetched from GetConsumeOrderList with
 * the activity's consumeParams map. initData wires up the RecyclerView and the SmartRefreshLayout.
 * A pull-down reloads page 1, and a pull-up raises pageIndex and fetches the next page. getData's
 * callbacks merge the rows into arrayList, which the adapter renders. The host sets the permission
 * flags through the setters, and a tapped row reads them to decide whether to open
 * ConsumptionDetailsActivity and what to pass it.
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

public class ConsumeFragment extends Fragment {
	
	@BindView(R.id.refreshLayout)SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)RecyclerView recyclerView;
	
	private BillManageAdapter adapter;
	/**
	 * This is the 1-based page sent as "Page"; load-more raises it before the request, and
	 * onFailure lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * The adapter is built over this same list, so getData edits it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<BillManageBean> arrayList = new ArrayList<BillManageBean>();
	private BillManageActivity activity;
	/**
	 * All four flags start false, so until the host calls the setters a tapped row opens nothing.
	 */
	private boolean canViewDetails;//是否可查看详情
	private boolean canPrint;//是否可打印
	private boolean canRevokeorder;//是否可撤消
	private boolean canReturn;//是否可退货
	
	public void setCanViewDetails(boolean canViewDetails){
		this.canViewDetails = canViewDetails;
	}
	
	public void setCanPrint(boolean canPrint){
		this.canPrint = canPrint;
	}
	
	public void setCanRevokeorder(boolean canRevokeorder){
		this.canRevokeorder = canRevokeorder;
	}
	
	public void setCanReturnGoods(boolean canReturn){
		this.canReturn = canReturn;
	}
	

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
		ButterKnife.bind(this,view);
		initData();
		return  view;
	}

	private void initData() {
		// The host must be a BillManageActivity or this cast fails; getData takes its permission
		// map, params and loading dialog from it.
		activity = (BillManageActivity) getActivity();
		adapter = new BillManageAdapter(R.layout.item_bill_consume,arrayList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
		recyclerView.setAdapter(adapter);
		// Only the first load shows the loading dialog, because a pull-down already shows the
		// header animation.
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

	    // Without the view permission no request is sent and the list stays as it was; the
	    // refresh animation is finished here.
	    if(!activity.permmission.containsKey("app.workbench.order.cunsume.view")){
	        finishRefresh();
	        return;
        }

		if (clearList){
			pageIndex = 1;
		}
		// Page and Rows are overwritten on every call, while other entries of the activity's map
		// are sent as they are; Rows matches the 20 used below to detect the last page.
		activity.consumeParams.put("Page",""+pageIndex);
		activity.consumeParams.put("Rows","20");
		if(showLoadingDialog){
			((BillManageActivity)getActivity()).showLoading();
		}

		NetClient.postJsonAsyn("GetConsumeOrderList", activity.consumeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {

			@Override
			public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
				if(showLoadingDialog){
					activity.hideLoading();
				}

				// list stays null for a null result, data or list and also for an empty list, so
				// all of these count as a page with no rows.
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
				// Clearing waits for the response, so on refresh the old rows stay visible until
				// page 1 arrives.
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

				// A full page of 20 keeps load-more on, while 7 rows or none turn it off; a last
				// page of exactly 20 costs one more request that returns nothing.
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
				// Only load-more raised pageIndex, so only it is rolled back, and the rows already
				// shown are kept.
				if(!clearList){
					pageIndex--;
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
		// Each finish call runs only for the animation in progress, so this works after a refresh,
		// a load-more or the permission exit.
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
			TextView tvConsumeMoney = helper.getView(R.id.tv_consume_money);//消费金额
			TextView tvType = helper.getView(R.id.tv_type);
			TextView tvShop = helper.getView(R.id.tv_shop);
			TextView tvJifen = helper.getView(R.id.tv_jifen);
			TextView tvController = helper.getView(R.id.tv_controller);

			StringUtil.glideLoadImg(ConsumeFragment.this.getContext(),ivAvatar,item.getAvatar(),R.mipmap.header_default,null);
			tvName.setText(item.getCardName());
			tvCardNumber.setText(item.getCardID());
			tvTime.setText(DateUtils.getDate(true, Long.valueOf(item.getCreateTime())));
			tvOrderNumber.setText(item.getBillCode());
			tvConsumeMoney.setText("¥ "+CommonUtils.showDouble(item.getTotalMoney(),true));
			tvShop.setText(item.getShopName());
			tvJifen.setText(CommonUtils.showDouble(item.getTotalPoint(),false));
			tvType.setText(item.getTypeName());
			tvController.setText(item.getUserName());
			// The listener captures this row's item and reads the flags at tap time, so setter
			// calls made later still apply.
			llItem.setOnClickListener( v -> {
                if(canViewDetails){
                    Intent intent = new Intent();
                    intent.setClass(activity, ConsumptionDetailsActivity.class);
                    intent.putExtra("orderType",item.getOrderType());
                    intent.putExtra("OrderID",item.getId());
                    intent.putExtra("Bill_Manage",true);
                    intent.putExtra("canPrint",canPrint);
                    intent.putExtra("canRevokeorder",canRevokeorder);
                    intent.putExtra("canReturn",canReturn);
                    // 按订单类型选择打印类型
                    if(item.getOrderType() == 1 || item.getOrderType() == 18 ){
                        intent.putExtra("printType",0);
                    }else {
                        if(item.getOrderType() == 2){
                            intent.putExtra("printType",1);
                        }else if (item.getOrderType() == 4){
                            intent.putExtra("printType",102);
                        }else if (item.getOrderType() == 5){
                            intent.putExtra("printType",101);
                        }else if (item.getOrderType() == 9){
                            intent.putExtra("printType",10);
                        }else if (item.getOrderType() == 10){
                            intent.putExtra("printType",7);
                        }else  {
                            intent.putExtra("printType",1);
                        }
                    }
                    startActivity(intent);
                }
			});

		}
	}
}
