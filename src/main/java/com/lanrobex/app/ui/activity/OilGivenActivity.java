/*
 * Lets the user pick giveaway goods and their counts, then hands the picks back. The class tree is
 * loaded once and the goods list is paged by class and search key, using the shared fields
 * currentPageIndex, currentClassId and currentKey. Counts live in two lists: productList holds the
 * server rows and carGivenList holds the picks, which are seeded from the launching intent. The
 * two lists are kept in step by GoodsID after every change. Confirm sends carGivenList through
 * ObserverManager and closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilGivenActivity extends BaseActivity {

	@BindView(R.id.et_searchgoods)
	EditText et_searchgoods;
	@BindView(R.id.ll_carproduct)
	LinearLayout ll_carproduct;
	@BindView(R.id.ll_codesearch)
	LinearLayout ll_codesearch;
	@BindView(R.id.lv_type)
	ListView lvTypes;
	@BindView(R.id.lv_car)
	WrapListView lv_car;
	@BindView(R.id.lv_products)
	ListView lv_products;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_childClassName)
	TextView tv_childClassName;
	@BindView(R.id.tv_totalnum)
	TextView tv_totalnum;

	/**
	 * Top-level classes, with a synthetic entry of Id "" at index 0 selected by default. Search
	 * always selects index 0, so it runs across all classes.
	 */
	private ArrayList<GoodsClassBean> typeList = new ArrayList<>();
	/**
	 * Children of the selected top-level class. This is the data the child-class spinner shows.
	 */
	private ArrayList<GoodsClassBean> typeChildList = new ArrayList<>();
	private TypeAdapter typeAdapter;
	private ProductAdapter productAdapter;
	private ProductAdapter carAdapter;
	/**
	 * 1-based page number. Page 1 replaces productList when the response arrives, and any higher
	 * page appends to it.
	 */
	private int currentPageIndex = 1;
	private String currentClassId = "";
	/**
	 * Key sent with the last page-1 request, so load-more pages keep the same filter.
	 */
	private String currentKey = "";
	private ArrayList<OilGivenBean> productList = new ArrayList<>();
	/**
	 * Picked gifts. Entries may be the very product row objects (dealAdapter adds the row itself)
	 * or separate objects (from the intent or from an earlier page load).
	 */
	private ArrayList<OilGivenBean> carGivenList = new ArrayList<>();
	private SpinnerPW childClassSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oilpaygiven);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		TextView toolTitle = initToolbar(toolbar).findViewById(R.id.title);
		toolTitle.setText("选择赠品");
		// Preselected gifts from the caller. Their counts are copied onto matching product rows
		// each time a page arrives.
		carGivenList.addAll((ArrayList<OilGivenBean>) getIntent().getSerializableExtra("givenList"));
		// One popup is built here and reused for every child-class pick.
		childClassSpinner = new SpinnerPW();
		typeAdapter = new TypeAdapter(this, typeList, R.layout.item_zptype);
		productAdapter = new ProductAdapter(this, productList, R.layout.item_zpitem);
		// Type 0 marks the product list and type 1 the picked list. ProductAdapter branches its
		// +/- handling on this value.
		productAdapter.setType(0);
		carAdapter = new ProductAdapter(this, carGivenList, R.layout.item_zpitem);
		carAdapter.setType(1);
		lvTypes.setAdapter(typeAdapter);
		lv_products.setAdapter(productAdapter);
		lv_car.setAdapter(carAdapter);
		// Both requests run at once. The goods request goes out with ClassID "" and page 1,
		// matching the default "all" entry.
		getGoodsClassList();
		getGoodUsedCashByClassId(true);
		// Only the search action is handled, and false is returned so default editor handling
		// still runs. If classes have not loaded yet, typeList is empty and the search does
		// nothing.
		et_searchgoods.setOnEditorActionListener((textView, i, keyEvent) -> {
			if (i == EditorInfo.IME_ACTION_SEARCH) {
				String key = et_searchgoods.getText().toString().trim();
				if (TextUtils.isEmpty(key)) {
					ToastUtil.show("请输入商品名称、条码");
					return false;
				}
				// Selecting the first entry resets class and page and fetches. The typed key is
				// still in the box at that point, so it is sent.
				if (typeList.size() > 0) {
					typeItemClick(typeList.get(0));
				}
			}
			return false;
		});
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			currentPageIndex = 1;
			getGoodUsedCashByClassId(false);
		});
		// Load-more keeps the class and the stored key and asks for the next page.
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			currentPageIndex++;
			getGoodUsedCashByClassId(false);
		});
	}

	@OnClick({R.id.iv_searchgoods, R.id.ll_clear, R.id.iv_car, R.id.tv_confirm, R.id.tv_childClassName, R.id.ll_carproduct})
	public void onViewClicked(View view) {
		// Runs for every click, so the keyboard closes before any action.
		hintKeyBoard();
		switch (view.getId()) {
			case R.id.iv_searchgoods:
				String key = et_searchgoods.getText().toString().trim();
				if (TextUtils.isEmpty(key)) {
					ToastUtil.show("请输入商品名称、条码");
					return;
				}
				if (typeList.size() > 0) {
					typeItemClick(typeList.get(0));
				}
				break;
			case R.id.iv_car:
				// The picked panel toggles, but it only opens when there is at least one pick.
				if (ll_carproduct.getVisibility() == View.VISIBLE) {
					ll_carproduct.setVisibility(View.GONE);
				} else {
					if (carGivenList.size() > 0) {
						ll_carproduct.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.ll_carproduct:
				ll_carproduct.setVisibility(View.GONE);
				break;
			case R.id.ll_clear:
				// Matching product rows are zeroed before the picks are cleared, so the visible
				// counts drop to 0 too.
				for (OilGivenBean carBean : carGivenList) {
					for (OilGivenBean oilGivenBean : productList) {
						if (oilGivenBean.getGoodsID().equals(carBean.getGoodsID())) {
							oilGivenBean.setCurrentQuantity(0);
							oilGivenBean.setGiveawayNum(0);
							break;
						}
					}
				}
				productAdapter.notifyDataSetChanged();
				carGivenList.clear();
				carAdapter.notifyDataSetChanged();
				ll_carproduct.setVisibility(View.GONE);
				tv_totalnum.setVisibility(View.GONE);
				tv_totalnum.setText(CommonUtils.deletePoopZero("0"));
				break;
			case R.id.tv_childClassName:
				// Children exist only if the selected top-level class had them in the tree built
				// by getGoodsClassList.
				if (typeChildList.size() > 0) {
					childClassSpinner.setListData(ll_codesearch, typeChildList);
				} else {
					ToastUtil.show("没有子分类了~");
				}
				break;
			case R.id.tv_confirm:
				// The whole picked list, counts included, is the result handed back.
				ObserverManager.getManager().sendNotify(new Intent("observer.oilpayact.given.change").putExtra("givenList", carGivenList));
				finish();
				break;
		}
	}

	/**
	 * Builds a two-level tree from the flat class list. ParentID "0" makes a top-level entry, and
	 * any other ParentID attaches the class as a child of an entry already in f_list. Example:
	 * [A(Id 1, Parent 0), B(Id 2, Parent 1), C(Id 3, Parent 9)] gives [all, A] with A's children
	 * [B], and C is dropped. A class whose parent comes later in the list, or whose parent is
	 * itself a child, is dropped the same way.
	 */
	public void getGoodsClassList() {
		Map<String, String> post_map = new HashMap<>();
		post_map.put("ParentID", "");
		NetClient.postJsonAsyn("GetGoodsClassList", post_map, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, Object>>() {
			@Override
			public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, Object> result) {
				try {
					if (result != null && result.getData() != null && result.getData().size() > 0) {
						List<GoodsClassBean> f_list = new ArrayList<>();
						GoodsClassBean allBean = new GoodsClassBean();
						allBean.setClassName("全部商品");
						allBean.setSelected(true);
						allBean.childGoodsClass = null;
						allBean.setId("");
						f_list.add(allBean);
						for (GoodsClassBean bean : result.getData()) {
							String parentID = bean.getParentID();
							if (TextUtils.isEmpty(parentID)) {
								continue;
							}
							if (parentID.equals("0")) {
								f_list.add(bean);
							} else {
								for (GoodsClassBean bean2 : f_list) {
									if (parentID.equals(bean2.getId())) {
										List<GoodsClassBean> childlist = bean2.childGoodsClass;
										if (childlist == null) {
											childlist = new ArrayList<>();
										}
										childlist.add(bean);
										bean2.childGoodsClass = childlist;
										break;
									}
								}
							}
						}
						// The classes are appended rather than replacing what is there. initView
						// calls this once.
						typeList.addAll(f_list);
						typeAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					LogUtils.e(e);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				LogUtils.f("获取商品分类失败");
			}
		});
	}

	/**
	 * Requests page currentPageIndex of 100 rows for currentClassId with Type "8". Page 1 replaces
	 * productList and later pages append to it. The current picks' counts are then written onto
	 * matching rows.
	 */
	public void getGoodUsedCashByClassId(boolean showLoading) {
		Map<String, String> post_map = new HashMap<>();
		// The search key is read and then the box is cleared. After that, refresh and category
		// changes fetch without the key, while load-more keeps the key of the page-1 request it
		// continues.
		String key = currentPageIndex > 1 ? currentKey : et_searchgoods.getText().toString().trim();
		// Stored on every call, so a following load-more reuses the key of this request.
		currentKey = key;
		if (!TextUtils.isEmpty(key)) {
			post_map.put("Key", key);
		}
		post_map.put("Page", currentPageIndex + "");
		post_map.put("Rows", "100");
		post_map.put("ClassID", currentClassId);
		post_map.put("Type", "8");
		et_searchgoods.setText("");
		if (showLoading) {
			showLoading();
		}
		NetClient.postJsonAsyn("GetCashierGoodsListPage", post_map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
			@Override
			public void onSuccess(int code, BaseResult<GoodProductBean, String, String> result) {
				hideLoading();
				// Clearing happens in the callback, not before the request, so the old rows stay
				// shown while loading and also stay after a failure.
				if (currentPageIndex == 1) {
					productList.clear();
				}
				if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
					List<ShowGoodsBean> showGoodsBeans = result.getData().getList();
					GeneralUtils.dealIdAndDefaultPrice(showGoodsBeans);
					ArrayList<OilGivenBean> oilPayBeans = new ArrayList<>();
					for (ShowGoodsBean bean : showGoodsBeans) {
						OilGivenBean bean2 = new OilGivenBean();
						bean2.setGoodsName(bean.getGoodsName());
						bean2.setGoodsType(bean.getGoodsType());
						bean2.setGoodsCode(bean.getGoodsCode());
						bean2.setGoodsID(bean.getGoodsID());
						bean2.setStockNum(bean.getStockNum());
						bean2.setCurrentQuantity(bean.getCurrentQuantity());
						// GiveawayNum is kept equal to CurrentQuantity in every setter pair in
						// this class.
						bean2.setGiveawayNum(bean.getCurrentQuantity());
						bean2.setImages(bean.getImages());
						oilPayBeans.add(bean2);
					}
					productList.addAll(oilPayBeans);
				}
				// New rows are fresh objects, so after a reload the picked entries and the product
				// rows are separate objects linked only by GoodsID.
				if (carGivenList.size() > 0) {
					for (OilGivenBean carBean : carGivenList) {
						for (OilGivenBean productBean : productList) {
							if (productBean.getGoodsID().equals(carBean.getGoodsID())) {
								productBean.setCurrentQuantity(carBean.getCurrentQuantity());
								productBean.setGiveawayNum(carBean.getCurrentQuantity());
								break;
							}
						}
					}
					calculateNum();
				}
				productAdapter.notifyDataSetChanged();

				closeRefresh();
				if (productList.size() > 0) {
					lv_products.setVisibility(View.VISIBLE);
				} else lv_products.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int code, String msg) {
				hideLoading();
				closeRefresh();
				ToastUtil.show(msg);
			}
		});
	}

	/**
	 * Sums pick counts with CommonUtils.doubleSum at 2 places. For example, 1 and 2.5 give 3.5,
	 * shown through CommonUtils.deletePoopZero. A total of 0 hides the badge.
	 */
	private void calculateNum() {
		double totalNum = 0;
		for (OilGivenBean oilGivenBean : carGivenList) {
			totalNum = CommonUtils.doubleSum(totalNum, oilGivenBean.getCurrentQuantity(), 2);
		}
		if (totalNum > 0) {
			tv_totalnum.setVisibility(View.VISIBLE);
			tv_totalnum.setText(CommonUtils.deletePoopZero("" + totalNum));
		} else {
			tv_totalnum.setVisibility(View.GONE);
			tv_totalnum.setText(CommonUtils.deletePoopZero("0"));
		}
	}

	/**
	 * Ends whichever of pull-refresh or load-more is running. It is called on both success and
	 * failure so the spinner never hangs.
	 */
	private void closeRefresh() {
		if (refreshLayout != null) {
			if (refreshLayout.getState().isHeader) {
				refreshLayout.finishRefresh();
			}
			if (refreshLayout.getState().isFooter) {
				refreshLayout.finishLoadMore();
			}
		}
	}

	/**
	 * 分类左边列表item
	 */
	private void typeItemClick(GoodsClassBean parentBean) {
		// Selection is exclusive, so every entry is cleared before the tapped one is set. The page
		// resets to 1 and the child list is reloaded before fetching.
		hintKeyBoard();
		for (GoodsClassBean bean : typeList) {
			bean.setSelected(false);
		}
		parentBean.setSelected(true);
		typeAdapter.notifyDataSetChanged();
		tv_childClassName.setText(parentBean.getClassName());
		currentClassId = parentBean.getId();
		currentPageIndex = 1;
		typeChildList.clear();
		if (parentBean.childGoodsClass != null && parentBean.childGoodsClass.size() > 0) {
			typeChildList.addAll(parentBean.childGoodsClass);
		}
		getGoodUsedCashByClassId(true);
	}

	/**
	 * Mirrors a product-row change into the picks. A row not yet picked is added only on plus and
	 * only if its count is above 0, and then it is forced to 1. Example: a row at 0 with stock
	 * left goes to 1 and is added, while a row capped at stock 0 stays 0 and is not added. A
	 * picked entry takes the row's count, and minus to 0 or below removes it.
	 */
	private void dealAdapter(boolean plus, OilGivenBean oilPayBean) {
		OilGivenBean answer = null;
		for (OilGivenBean payBean : carGivenList) {
			if (payBean.getGoodsID().equals(oilPayBean.getGoodsID())) {
				answer = payBean;
				break;
			}
		}
		if (answer == null) {
			if (plus && oilPayBean.getCurrentQuantity() > 0) {
				oilPayBean.setCurrentQuantity(1);
				oilPayBean.setGiveawayNum(1);
				carGivenList.add(oilPayBean);
			}
		} else {
			double cNum = oilPayBean.getCurrentQuantity();
			if (plus) {
				answer.setCurrentQuantity(cNum);
				answer.setGiveawayNum(cNum);
			} else {
				if (cNum <= 0) {
					answer.setCurrentQuantity(0);
					answer.setGiveawayNum(0);
					carGivenList.remove(answer);
				} else {
					answer.setCurrentQuantity(cNum);
					answer.setGiveawayNum(cNum);
				}
			}
		}
		carAdapter.notifyDataSetChanged();
	}

	/**
	 * 分类adapter
	 */
	class TypeAdapter extends CommonAdapter<GoodsClassBean> {
		TypeAdapter(Context context, List<GoodsClassBean> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(CommonVHolder holder, GoodsClassBean item, int position) {
			TextView view = holder.getView(R.id.tv_typename);
			view.setText(item.getClassName());
			// The selected class uses the theme color with white text. Every other class gets a
			// grey background.
			if (item.isSelected) {
				view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themecolor));
				view.setTextColor(0xFFffffff);
			} else {
				view.setBackgroundColor(0xFFf2f2f2);
				view.setTextColor(0xFF444444);
			}
			view.setOnClickListener(v -> {
				hintKeyBoard();
				typeItemClick(item);
			});
		}
	}

	/**
	 * 商品列表adapter
	 */
	class ProductAdapter extends CommonAdapter<OilGivenBean> {
		/**
		 * Kept for GeneralUtils.setGoodImg when loading row images.
		 */
		private Context context;

		ProductAdapter(Context context, List<OilGivenBean> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
			this.context = context;
		}

		private int type = 0;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public void convert(CommonVHolder holder, OilGivenBean item, int position) {
			final ImageView imgPic = (ImageView) holder.getView(R.id.iv_pic);
			final TextView tv_name = (TextView) holder.getView(R.id.tv_name);
			final TextView tv_stock = (TextView) holder.getView(R.id.tv_stock);
			ImageView iv_minus = (ImageView) holder.getView(R.id.iv_minus);

			final TextView tv_number = (TextView) holder.getView(R.id.tv_number);
			ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);

			GeneralUtils.setGoodImg(context, imgPic, item.getGoodsType(), item.getImages());
			// GoodsType 2 shows a fixed label instead of stock. Any other stock is clamped to
			// 0..999 and truncated: 1200 becomes 999, -3 becomes 0 and 4.7 becomes 4.
			tv_stock.setText(item.getGoodsType() == 2 ? "服务商品" : item.getStockNum() > 999 ? "库存 " + "999" : item.getStockNum() < 0 ? "库存 " + 0 : "库存 " + (int) item.getStockNum());
			tv_name.setText(item.getGoodsName());

			// Reset on each bind because views are recycled. The minus button and count only show
			// for counts above 0.
			iv_minus.setVisibility(View.GONE);
			tv_number.setVisibility(View.GONE);
			if (item.getCurrentQuantity() > 0) {
				iv_minus.setVisibility(View.VISIBLE);
				tv_number.setVisibility(View.VISIBLE);
				tv_number.setText(CommonUtils.deletePoopZero(item.getCurrentQuantity() + ""));
			}

			iv_add.setOnClickListener(v -> {
				hintKeyBoard();
				// Adds 1, capped at stock unless negative inventory is allowed or the item has
				// GoodsType 2. Example: stock 3 and count 3 gives 4, which is capped back to 3
				// with a toast.
				double currentNum = item.getCurrentQuantity() + 1;
				if (!Constant.isAallowNegativeInventory && item.getGoodsType() != 2 && currentNum > item.getStockNum()) {
					currentNum = item.getStockNum();
					ToastUtil.show("库存数量不足");
				}
				item.setCurrentQuantity(currentNum);
				item.setGiveawayNum(currentNum);
				// On the product list the change goes through dealAdapter. On the picked list the
				// entry is edited directly and all pick counts are then copied onto matching
				// product rows.
				if (type == 0) {
					productAdapter.notifyDataSetChanged();
					dealAdapter(true, item);
				} else {
					carAdapter.notifyDataSetChanged();
					for (OilGivenBean carBean : carGivenList) {
						for (OilGivenBean oilGivenBean : productList) {
							if (oilGivenBean.getGoodsID().equals(carBean.getGoodsID())) {
								oilGivenBean.setCurrentQuantity(carBean.getCurrentQuantity());
								oilGivenBean.setGiveawayNum(carBean.getCurrentQuantity());
								break;
							}
						}
					}
					productAdapter.notifyDataSetChanged();
				}
				calculateNum();
			});

			iv_minus.setOnClickListener(v -> {
				hintKeyBoard();
				// No lower bound is applied here. The button is hidden at 0, so a tap normally
				// goes from 1 to 0, and 0 removes the pick.
				double currentNum = item.getCurrentQuantity() - 1;
				item.setCurrentQuantity(currentNum);
				item.setGiveawayNum(currentNum);
				if (type == 0) {
					productAdapter.notifyDataSetChanged();
					dealAdapter(false, item);
				} else {
					if (item.getCurrentQuantity() <= 0) {
						carGivenList.remove(item);
						for (OilGivenBean oilGivenBean : productList) {
							if (oilGivenBean.getGoodsID().equals(item.getGoodsID())) {
								oilGivenBean.setCurrentQuantity(0);
								oilGivenBean.setGiveawayNum(0);
								break;
							}
						}
					}
					carAdapter.notifyDataSetChanged();
					// The panel closes once the last pick is gone.
					if (carGivenList.size() == 0) {
						ll_carproduct.setVisibility(View.GONE);
					}
					// The row just removed is no longer in carGivenList, so its product row was
					// reset to 0 above, whether it is the same object or a separate product row
					// copy.
					for (OilGivenBean carBean : carGivenList) {
						for (OilGivenBean oilGivenBean : productList) {
							if (oilGivenBean.getGoodsID().equals(carBean.getGoodsID())) {
								oilGivenBean.setCurrentQuantity(carBean.getCurrentQuantity());
								oilGivenBean.setGiveawayNum(carBean.getCurrentQuantity());
								break;
							}
						}
					}
					productAdapter.notifyDataSetChanged();
				}
				calculateNum();
			});
		}
	}

	/**
	 * Drop-down of child classes shown under the search row, with wrap-content size and a
	 * transparent background.
	 */
	class SpinnerPW extends PopupWindow {
		private ArrayList<GoodsClassBean> totalList = new ArrayList<>();
		private ListView spinner_lv;
		private SpinnerAdapter spinnerAdapter;

		SpinnerPW() {
			View rootView = LayoutInflater.from(getBaseContext())
					.inflate(R.layout.spinner, null);
			setContentView(rootView);
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(0x0000));
			spinner_lv = rootView.findViewById(R.id.spinner_lv);
			spinnerAdapter = new SpinnerAdapter(getBaseContext(), totalList, R.layout.item_spinner_popup);
			spinner_lv.setAdapter(spinnerAdapter);
			// Picking a child sets its name, class and page 1, then fetches. A blank name leaves
			// the label empty and the class unchanged. typeChildList is not changed, so the
			// spinner keeps offering the siblings.
			spinner_lv.setOnItemClickListener((adapterView, view, i, l) -> {
				tv_childClassName.setText("");
				GoodsClassBean bean = totalList.get(i);
				if (bean != null) {
					String className = bean.getClassName();
					if (!TextUtils.isEmpty(className)) {
						tv_childClassName.setText(className);
						currentClassId = bean.getId();
						currentPageIndex = 1;
						getGoodUsedCashByClassId(true);
					}
				}
				dismiss();
			});
		}

		class SpinnerAdapter extends CommonAdapter<GoodsClassBean> {
			SpinnerAdapter(Context context, List<GoodsClassBean> mDatas, int itemLayoutId) {
				super(context, mDatas, itemLayoutId);
			}

			@Override
			public void convert(CommonVHolder holder, GoodsClassBean item, int position) {
				TextView view = holder.getView(R.id.spinner_lv_item);
				view.setText(item.getClassName());
			}
		}

		/**
		 * The popup width matches the anchor. The list is shown first and filled after, and the
		 * adapter notify then redraws the rows.
		 */
		void setListData(View parent, ArrayList waitList) {
			setWidth(parent.getWidth());
			showAsDropDown(parent);
			totalList.clear();
			totalList.addAll(waitList);
			spinnerAdapter.notifyDataSetChanged();
		}
	}
}
