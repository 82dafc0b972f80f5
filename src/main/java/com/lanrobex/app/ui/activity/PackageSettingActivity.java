/*
 * Shows a paged list of combos loaded from the "GetComboListPage" endpoint, 20 rows at a time,
 * with a name search, pull-to-refresh and load-more. Rows can be edited (the detail is fetched,
 * then NewPackageActivity opens) or deleted after a confirm dialog. The toolbar add button also
 * opens NewPackageActivity, and a RESULT_OK return reloads page 1. Each action is allowed only
 * when its key is present in the permission map in ActivityShareData. State shared across the
 * callbacks is the packageSettingBeans list backing the adapter, pageIndex, the last page that
 * returned rows, and searchKey, the name filter of the rows shown.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ComboDetailBean;
import com.lanrobex.app.data.bean.ComboListBean;
import com.lanrobex.app.data.bean.ComboListPageBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.PackageSettingAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PackageSettingAdapter packageSettingAdapter;
    /**
     * Advanced only when a response brings rows, so load-more always asks for the page after the
     * last non-empty one.
     */
    private int pageIndex = 1;
    /**
     * Name filter of the last page-1 load that succeeded, reused by load-more.
     */
    private String searchKey = "";
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would detach it from the adapter.
     */
    List<ComboListBean> packageSettingBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagesetting);
        ButterKnife.bind(this);
        iniview();
        // The first load is page 1 with no name filter; until it answers, the loading empty view
        // set in iniview is shown.
        getComboListPage(pageIndex, "");
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);
        LinearLayout mRlRightOp = view.findViewById(R.id.right_lay_two);
        ImageView mIvRightOp = view.findViewById(R.id.right_img_two);
        mRlRightOp.setVisibility(View.VISIBLE);
        mIvRightOp.setImageResource(R.mipmap.add);
        title.setText("套餐设置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        packageSettingAdapter = new PackageSettingAdapter(R.layout.packagesetting_item, packageSettingBeans);
        recyclerView.setAdapter(packageSettingAdapter);
        // This loading placeholder is replaced with shop_empty only when a successful response
        // leaves the list empty.
        packageSettingAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        mRlRightOp.setOnClickListener(v -> {
            // Only the key's presence in the permission map is checked, not its value.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.add")) {
                // Request code 170 is shared with the edit path, so onActivityResult handles the
                // results of both adding and editing.
                startActivityForResult(new Intent(this, NewPackageActivity.class), 170);
            } else {
                ToastUtil.show("没有该功能权限");
            }

        });

        edit.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                // 先隐藏键盘
                hintKeyBoard();
                String searchString = edit.getText().toString().trim();
                // Resetting to page 1 makes the success handler clear the list, so the search
                // results replace the current rows instead of being appended.
                pageIndex = 1;
                getComboListPage(pageIndex, searchString);
                // The field is cleared only after the search key has been read and sent.
                edit.setText("");
            }
            // Returning false leaves the event unconsumed, so the default editor-action handling
            // still runs.
            return false;
        });
        packageSettingAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The position can index packageSettingBeans directly because the adapter displays
            // that same list.
            ComboListBean bean = packageSettingBeans.get(position);
            switch (view1.getId()) {
                case R.id.modify:
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.edit")) {
                        modifyCombo(bean.getId());
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.del:
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.delete")) {
                        new MaterialDialog.Builder(this)
                                .title("是否删除套餐" + bean.getComboName() + "?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((d, which) -> {
                                    // The bean captured here is the one the dialog was built for,
                                    // so the delete targets that row even if the list changes
                                    // while the dialog is open.
                                    deleteCombo(bean);
                                })
                                .onNeutral((dialog1, which1) -> dialog1.dismiss())
                                .show();
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;

                default:
                    break;
            }

        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads page 1 with an empty name, so any search filter is dropped and the
            // list is rebuilt.
            getComboListPage(1, "");
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pageIndex 3 this requests page 4; if page 4 comes back empty,
            // pageIndex stays 3 and the next load-more asks for page 4 again.
            getComboListPage(pageIndex + 1, searchKey);
        });
    }

    public void getComboListPage(int page, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Integer.toString(page));
        map.put("Rows", "20");
        // TextUtils.isEmpty is true for both null and "", so a null key is also sent as an empty
        // ComBoName.
        if (TextUtils.isEmpty(key)) {
            map.put("ComBoName", "");
        } else {
            map.put("ComBoName", key);
        }
        NetClient.postJsonAsyn("GetComboListPage", map, new NetClient.ResultCallback<BaseResult<ComboListPageBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ComboListPageBean, String, String> response) {
                LogUtils.d("  成功了 ");
                // Page 1 clears the list before the data check, so an empty first page leaves no
                // rows; later pages only append.
                if (page == 1) {
                    packageSettingBeans.clear();
                    searchKey = key;
                }
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    packageSettingBeans.addAll(response.getData().getList());
                    pageIndex = page;
                }
                // This runs only when the whole list is empty, not when a later page returns
                // nothing; load-more is then closed and the empty layout is shown.
                if (packageSettingBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    packageSettingAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }
                packageSettingAdapter.notifyDataSetChanged();

                // Only the gesture that is currently running, header refresh or footer load-more,
                // is finished, so an initial or search load does not call either finish method.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list and pageIndex are left unchanged; only the refresh state is
                // ended and the server message is shown.
                if (packageSettingBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }

                ToastUtil.show(msg);
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Only a RESULT_OK return under code 170 triggers a reload; cancelling add or edit keeps
        // the current list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 170) {
                getComboListPage(1, "");
            }
        }
    }


    private void modifyCombo(String id) {
        // The loading indicator is hidden on both the success and failure paths before anything
        // else happens.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        NetClient.postJsonAsyn("GetComboData", map, new NetClient.ResultCallback<BaseResult<ComboDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ComboDetailBean, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // The fetched detail goes to NewPackageActivity as the "ComboDetail" extra, which
                // is how the screen opens in edit mode rather than add mode.
                startActivityForResult(new Intent(PackageSettingActivity.this, NewPackageActivity.class).putExtra("ComboDetail", response.getData()), 170);

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * No loading indicator is shown, and on success the row is removed locally without reloading
     * the list.
     */
    private void deleteCombo(ComboListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", bean.getId());
        NetClient.postJsonAsyn("DeleteComboData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                // remove(Object) matches by equals and removes only the first matching element.
                packageSettingBeans.remove(bean);
                packageSettingAdapter.notifyDataSetChanged();
                ToastUtil.show("套餐删除成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
