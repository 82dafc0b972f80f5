/*
 * Lists count-combo packages page by page, filtered by an enabled tab and a search key, and lets
 * the user add, edit or delete them. Every list load goes through getGoodsCountComboPage. It reads
 * the shared pageIndex, isEnable and search text, posts them to the server and merges the returned
 * page into arrayList, which the adapter displays. Pull-to-refresh, search, tab clicks and an OK
 * return from the detail screen reset pageIndex to 1 before loading, and load-more increments it.
 * Add and edit both open ChargePackageDetailActivity with request code 10001.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChargePackageBean;
import com.lanrobex.app.data.bean.ChargePackageDetailBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.ChargePackageAdapter;
import com.lanrobex.app.ui.widget.LoadingDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargePackageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;

    @BindView(R.id.tv_has_open)
    TextView tvHasOpen;
    @BindView(R.id.tv_not_open)
    TextView tvNotOpen;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    /**
     * Index of the selected tab: 0 for tv_has_open and 1 for tv_not_open. changeStatus uses it to
     * pick the highlighted tab.
     */
    private int currentIndex = 0;
    /**
     * 1-based page number for the next request. It is reset to 1 for a fresh list, incremented by
     * load-more and stepped back by onFailure when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as IsEnable. onViewClicked sets it together with currentIndex (0 with tab 0, 1 with tab
     * 1), and modifyCombo copies it into the detail bean.
     */
    private int isEnable = 0;

    /**
     * Never reassigned, so it is always true. The first load and the reload after the detail
     * screen pass it, while pull-refresh and load-more pass false because the header or footer
     * already shows progress.
     */
    private boolean showLoadingDialog = true;

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Shared with the adapter. It is changed in place (clear, addAll, remove) and followed by
     * notifyDataSetChanged rather than being handed to the adapter again.
     */
    private List<ChargePackageBean.ListBean> arrayList = new ArrayList<>();
    private ChargePackageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_package);
        ButterKnife.bind(this);
        // The adapter must exist first: iniview starts a load whose callback updates the adapter,
        // and initRefreshLayout registers a child-click listener on it.
        initRecyclerview();
        iniview();
        initRefreshLayout();


    }

    private void initRefreshLayout() {

        // Pull-to-refresh restarts at page 1 without the dialog. finishRefresh stops the header
        // animation when the request ends.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageIndex = 1;
            getGoodsCountComboPage(false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            // The page is advanced before the request; if the request fails, onFailure steps it
            // back so the same page is asked for next time.
            pageIndex++;
            getGoodsCountComboPage(false);
        });

        edit.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;
            // Only the keyboard's search action is consumed: it hides the keyboard and reloads
            // page 1 with the current text as key. Other actions return false so default handling
            // continues.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) edit
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                handled = true;
                pageIndex = 1;
                getGoodsCountComboPage(true);
            }
            return handled;
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // position indexes arrayList directly, so adapter positions must match this list.
            final ChargePackageBean.ListBean item = arrayList.get(position);
            switch (view.getId()) {
                case R.id.del:
                    // Deleting needs the delete permission key in the shared permission map, and
                    // the server call runs only from the dialog's positive button.
                    if (ActivityShareData.getmInstance().getMapPermission()
                            .containsKey("app.goods.manager.countcombo.delete")) {
                        new MaterialDialog.Builder(this)
                                .title("是否删除套餐" + item.getComboName() + "?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    deleteCombo(item);
                                }).onNeutral((dialog, which) -> dialog.dismiss())
                                .show();
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.modify:
                    if (ActivityShareData.getmInstance().getMapPermission()
                            .containsKey("app.goods.manager.countcombo.edit")) {
                        modifyCombo(item.getId());
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
            }
        });

    }


    private void initRecyclerview() {
        adapter = new ChargePackageAdapter(R.layout.charge_package_item, arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    private void iniview() {

        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(butterknife.R.id.title);
        textView.setText("充次套餐");
        LinearLayout ll_right_lay = view.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = view.findViewById(R.id.tv_righttitle);
        tvRightTitle.setText("新增");
        ll_right_lay.setVisibility(View.VISIBLE);

        ll_right_lay.setOnClickListener(v -> {
            // A true result from isFastClick drops the tap.
            if (CommonUtils.isFastClick()) {
                return;
            }
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.goods.manager.countcombo.add")) {
                // Uses the same request code as editing, so onActivityResult reloads the list
                // after either.
                startActivityForResult(new Intent(this, ChargePackageDetailActivity.class),
                        10001);
            } else {
                ToastUtil.show("没有该功能权限");
            }
        });

        // Highlights tab 0 and starts the first load with the dialog.
        changeStatus(currentIndex);

        getGoodsCountComboPage(showLoadingDialog);
    }

    //滑动到顶部
    private void scroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    //分页获取充次套餐列表
    private void getGoodsCountComboPage(boolean showLoadingDialog) {
        // A blank search box sends an empty key, and surrounding spaces are trimmed.
        String key = edit.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // Kept so onFailure can tell whether a newer request changed pageIndex before rolling it
        // back.
        final int requestedPage = pageIndex;
        map.put("page", "" + pageIndex);
        // Page size 20 also drives the no-more-data check in onSuccess.
        map.put("rows", "20");
        map.put("IsEnable", "" + isEnable);
        map.put("key", key);

        if (showLoadingDialog) {
            showLoading();
        }

        NetClient.postJsonAsyn("GetGoodsCountComboPage",
                map,
                new NetClient.ResultCallback<BaseResult<ChargePackageBean, String, String>>() {
                    @Override
                    public void onSuccess(int code,
                                          BaseResult<ChargePackageBean, String, String> result) {
                        if (showLoadingDialog) {
                            hideLoading();
                        }
                        List<ChargePackageBean.ListBean> list = null;
                        // An empty list is treated like a missing one, so both still clear page 1
                        // and end paging.
                        if (result != null && result.getData() != null && result.getData().getList() != null
                                && result.getData().getList().size() > 0) {
                                list = result.getData().getList();
                        }


                        // Page 1 replaces the list and later pages append. This reads pageIndex at
                        // response time, not requestedPage.
                        if (pageIndex == 1) {
                            arrayList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            arrayList.addAll(list);
                        }

                        if (arrayList.size() == 0) {
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        adapter.notifyDataSetChanged();
                        // Footer state is reset first so a refresh after reaching the end can load
                        // more again. A short page (for example 13 of 20 rows) or no rows then
                        // marks the end.
                        refreshLayout.resetNoMoreData();
                        if (list == null || list.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (showLoadingDialog) {
                            hideLoading();
                        }
                        // Example: load-more moves pageIndex from 2 to 3 and page 3 fails.
                        // requestedPage and pageIndex are both 3, so pageIndex returns to 2 and
                        // the next load-more asks for 3 again. Failures on page 1 leave pageIndex
                        // alone.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                        finishRefresh();
                        ToastUtil.show(msg);
                    }
                });

    }

    private void finishRefresh() {
        // Stops whichever animation is running: the header for pull-refresh, the footer for
        // load-more.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            // Touches outside do not dismiss it, so it stays until hideLoading.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @OnClick({R.id.tv_has_open, R.id.tv_not_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_has_open:
                // Clicking the tab that is already selected still reloads.
                currentIndex = 0;
                isEnable = 0;
                break;
            case R.id.tv_not_open:
                isEnable = 1;
                currentIndex = 1;
                break;
        }

        pageIndex = 1;
        changeStatus(currentIndex);
        scroll(recyclerView);
        getGoodsCountComboPage(true);
    }

    private void changeStatus(int currentIndex) {
        // Both tabs are cleared first, so exactly one is selected for 0 or 1; any other index
        // leaves neither selected.
        tvHasOpen.setSelected(false);
        tvNotOpen.setSelected(false);

        if (currentIndex == 0) {
            tvHasOpen.setSelected(true);
        }
        if (currentIndex == 1) {
            tvNotOpen.setSelected(true);
        }
    }

    private void modifyCombo(String comboId) {
        // The dialog stays up until the full details return, and those details, not the list item,
        // are passed to the detail screen.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Id", comboId);
        NetClient.postJsonAsyn("FindCountComboGoodsInfo",
                map,
                new NetClient.ResultCallback<BaseResult<ChargePackageDetailBean, String, String>>() {
                    @Override
                    public void onSuccess(int code,
                                          BaseResult<ChargePackageDetailBean, String, String> result) {
                        hideLoading();
                        LogUtils.d("  成功了 ");

                        Intent intent = new Intent(ChargePackageActivity.this, ChargePackageDetailActivity.class);

                        if (result != null && result.getData() != null) {
                            ChargePackageDetailBean detailBean = result.getData();

                            // The bean's enabled flag is overwritten with the current tab's
                            // isEnable value before it is passed on.
                            detailBean.setIsEnable(isEnable);
                            intent.putExtra("ChargePackageDetailBean", detailBean);

                            // If the result or its data is null, nothing opens and no message is
                            // shown.
                            startActivityForResult(intent, 10001);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    private void deleteCombo(ChargePackageBean.ListBean entity) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", entity.getId());
        // No dialog is shown. On success the item is removed locally with List.remove(Object)
        // instead of reloading the page.
        NetClient.postJsonAsyn("DeteleCountCombo",
                map,
                new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        LogUtils.d("  成功了 ");
                        arrayList.remove(entity);
                        adapter.notifyDataSetChanged();
                        ToastUtil.show("充次套餐删除成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Only an OK result for request 10001 reloads; a cancelled detail screen leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                pageIndex = 1;
                scroll(recyclerView);
                getGoodsCountComboPage(showLoadingDialog);
            }
        }
    }


}
