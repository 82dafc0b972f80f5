/*
 * Shows a paged, searchable list of member levels and lets the user open, edit, add or delete
 * entries according to permissions. initView turns the permission list into the add/edit/del
 * flags, wires the adapter callbacks, the load-more listener and the search field, then fetches
 * page one. getLevelList posts the query and fills datas, using PageIndex as the paging cursor it
 * shares with every caller. Search, deletion and returning from a child screen reset PageIndex to
 * 1 before refetching, so the next response replaces the list instead of appending to it.
 */
package com.selsalor.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.LevelAdapter;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CommomDialog;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员等级设置
 */
public class MemLevelActivity extends BaseActivity {
	/**
	 * Next page to request, starting at 1; after a non-empty page loads, getLevelList increments
	 * it, so it points one past the last loaded page.
	 */
	int PageIndex = 1;
	@BindView(R.id.level_list)
	UltimateRecyclerView levelList;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.et_input_goods_info)
	EditText etName;
	LevelAdapter levelAdapter;
	/**
	 * Backing list shared with levelAdapter; it is changed in place, so each change is followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<MemLevelInfo> datas;
	// 新增
	int add = 0;
	// 编辑
	int edit = 0;
	// 删除
	int del = 0;
	/**
	 * Filter sent as LevelName; null until the first search, set to "" after a delete or a return
	 * from a child screen.
	 */
	String name;
	/**
	 * Permission names for this page; only "Add", "Delete" and "Edit" are looked for.
	 */
	ArrayList<String> permit;
	/**
	 * Kept as a field so the close listener can dismiss the same dialog it belongs to.
	 */
	CommomDialog commomDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mem_level);
		ButterKnife.bind(this);
		initView();
	}

	void initView() {
		tvTitle.setText("会员等级设置");
		tvTitleRight.setText("新增");
		permit = CommonUtils.GetPermision("Member.MemLevel.Index");
		// Flags stay 0 for any name not in the list, so the matching action only shows a toast.
		for (int i = 0; i < permit.size(); i++) {
			if ("Add".equals(permit.get(i))) {
				add = 1;
			}
			if ("Delete".equals(permit.get(i))) {
				del = 1;
			}
			if ("Edit".equals(permit.get(i))) {
				edit = 1;
			}
		}
		datas = new ArrayList<>();
		levelList.setLayoutManager(new LinearLayoutManager(MemLevelActivity.this));
		levelList.addItemDecoration(new MyItemDecoration());

		levelAdapter = new LevelAdapter(MemLevelActivity.this, datas);

		View v = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
		levelAdapter.setCustomLoadMoreView(v);
		levelList.setAdapter(levelAdapter);

		levelAdapter.setCallBack(new LevelAdapter.OnClickCallBack() {
			@Override
			public void onItemClick(int position) {
				// Request code 201 is shared by the detail, edit and add screens, so
				// onActivityResult reloads after any of them.
				startActivityForResult(new Intent(MemLevelActivity.this, RechargeRuleActivity.class).putExtra("data", datas.get(position)), 201);
			}

			@Override
			public void onChangeClick(int position) {
				if (edit == 1) {
					startActivityForResult(new Intent(MemLevelActivity.this, AddNewLevelActivity.class).putExtra("data", datas.get(position)), 201);
				} else {
					ToastUtil.show(MemLevelActivity.this, "未获取权限");
				}
			}

			@Override
			public void onDelClick(int position) {
				if (del == 1) {
					// Nothing is sent here; DelActivity first asks for confirmation.
					DelActivity(datas.get(position).getID());
				} else {
					ToastUtil.show(MemLevelActivity.this, "未获取权限");
				}
			}
		});

		levelList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
				// Fetches PageIndex, which the previous successful load has already advanced.
				getLevelList();
			}
		});

		etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Because && binds tighter than ||, the event checks apply only to the Enter
				// key-down (IME_NULL) case; Done and Search match on their own. Returning true
				// consumes the action.
				if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL
						|| actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
					PageIndex = 1;
					LogUtils.d("  开始搜索，未定义按钮");
					name = etName.getText().toString().trim();
					getLevelList();
					return true;
				}
				return false;
			}
		});

		// Load-more starts enabled; each response then decides whether it stays on.
		levelList.reenableLoadmore();
		getLevelList();
	}

	@OnClick({R.id.iv_search_goods, R.id.btn_add_level})
	void onClick(View v) {
		switch (v.getId()) {
			// Same steps as the keyboard search action: reset to page 1, read the trimmed text,
			// refetch.
			case R.id.iv_search_goods:
				// 搜索
				PageIndex = 1;
				LogUtils.d("  开始搜索，未定义按钮");
				name = etName.getText().toString().trim();
				getLevelList();
				break;
			case R.id.btn_add_level:
				// 添加会员等级
				if (add == 1) {
					startActivityForResult(new Intent(MemLevelActivity.this, AddNewLevelActivity.class), 201);
				} else {
					ToastUtil.show(MemLevelActivity.this, "未获取权限");
				}
				break;
		}
	}

	private void DelActivity(String id) {
		// The listener captures id, so confirming deletes the row that was tapped; either button
		// dismisses the dialog.
		commomDialog = new CommomDialog(MemLevelActivity.this, R.style.new_dialog,
				new CommomDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (confirm) {
							commomDialog.dismiss();
							delLevel(id);
						} else {
							commomDialog.dismiss();
						}
					}
				});
		commomDialog.setTitle("您确定删除吗？");
		commomDialog.setPositiveButton("确定");
		commomDialog.setNegativeButton("取消");
		commomDialog.setCanceledOnTouchOutside(true);
		commomDialog.show();
	}

	private void getLevelList() {
		HashMap<String, String> map = new HashMap<>();
		// Every request goes to the same Interface URL and differs in its "do" entry; all values
		// except CompCode are DES-encrypted.
		map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
		map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
		map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
		// This 20 must match the 20 used in the total check in onSuccess.
		map.put("PageSize", DESEncryption.encrypt("20"));
		map.put("LevelName", DESEncryption.encrypt(name));
		map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetLevelList()));

		SmartClient client = new SmartClient(MemLevelActivity.this);
		client.post(HttpUrlConstant.Interface(), map, new SmartCallback<MemLevelResult>() {
			@Override
			public void onSuccess(int code, MemLevelResult data) {
				if (data.getData() != null && data.getData().size() > 0) {
					NaKeApplication.getInstance().setLevelInfos(data.getData());
					// Clearing only on page 1 makes a new search or reload replace the rows, while
					// later pages append.
					if (PageIndex == 1) {
						datas.clear();
					}
					PageIndex++;
					datas.addAll(data.getData());
					levelAdapter.notifyDataSetChanged();

					// PageIndex was just incremented, so (PageIndex - 1) * 20 is the number of
					// rows requested so far. With a total of 45, after page 2 the check is 45 <=
					// 40, which is false, so load-more stays on; after page 3 it is 45 <= 60, so
					// it turns off.
					if (data.getTotal() <= (PageIndex - 1) * 20) {
						if (levelList.isLoadMoreEnabled())
							levelList.disableLoadmore();
					} else {
						levelList.reenableLoadmore();
					}
				} else {
					// An empty first page clears old rows and shows a message; an empty later page
					// only turns load-more off.
					if (PageIndex == 1) {
						datas.clear();
						levelAdapter.notifyDataSetChanged();
						showMsg("暂无会员");
					} else {
						levelList.disableLoadmore();
					}
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				// PageIndex is left unchanged here, so a later search or reload starts from a
				// known page.
				if (datas.size() > 0) {
					if (levelList.isLoadMoreEnabled())
						levelList.disableLoadmore();
				}
				dismissProgress();
				showMsg(msg);
			}
		}, MemLevelResult.class);
	}

	private void delLevel(final String id) {
		// The progress shown here is hidden in both callbacks.
		showProgress();
		SmartClient client = new SmartClient(MemLevelActivity.this);
		HashMap<String, String> map = new HashMap<>();
		map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
		map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
		map.put("Id", DESEncryption.encrypt(id));
		map.put("do", DESEncryption.encrypt(HttpUrlConstant.MemLevelDelete));
		client.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
			@Override
			public void onSuccess(int code, Result data) {
				ToastUtil.show(MemLevelActivity.this, "删除成功");
				// After a delete the filter is dropped and page 1 is fetched again, so the list
				// starts over unfiltered.
				name = "";
				PageIndex = 1;
				dismissProgress();
				getLevelList();
			}

			@Override
			public void onFailure(int code, String msg) {
				dismissProgress();
				showMsg(msg);
			}
		}, Result.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so the list also reloads when the child screen was cancelled.
		if (requestCode == 201) {
			name = "";
			PageIndex = 1;
			getLevelList();
			levelAdapter.notifyDataSetChanged();
		}
	}
}
