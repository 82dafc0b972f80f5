/*
 * Shows a paged, searchable list of promotional activities and lets the user add, edit or delete
 * them according to the login's permissions. initView reads the permissions, builds the list and
 * its adapter, and loads the first page. Search, pull-to-refresh, load-more, a successful return
 * from the add/edit screen and a successful delete all reload through GetActivity, which posts to
 * the server and fills couponList. The shared fields PageIndex, refresh and actname are set by
 * each caller before the request, and the response handler reads them to choose between replacing
 * and appending rows and to decide which loading indicator to close.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.FavourableAdapter;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.CouponListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CommomDialog;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FavourableActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.falist)
    UltimateRecyclerView fallist;
    @BindView(R.id.et_core_word)
    EditText etCoreWord;
    /**
     * Backing list shared with the adapter; it is changed in place, so assigning a new list would
     * leave the adapter showing the old one.
     */
    ArrayList<CouponBean> couponList;
    FavourableAdapter favourableAdapter;
    String actname;
    /**
     * True only while a pull-to-refresh request is in flight, so the response stops the swipe
     * spinner instead of the progress dialog.
     */
    boolean refresh = false;
    /**
     * 1-based page number sent to the server; each page holds 20 rows.
     */
    int PageIndex = 1;
    /**
     * add, edit and del are 0 or 1, set from the permission list; they gate the title button and
     * the adapter's edit and delete callbacks.
     */
    int add = 0;
    int edit = 0;
    int del = 0;
    ArrayList<String> permit;
    CommomDialog commomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourable);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initView uses the bound views.
        initView();

    }

    void initView() {
        tvTitle.setText("优惠活动");
        permit = CommonUtils.GetPermision("Setup.Activity.Index");
        // Permission names are matched exactly; other entries are ignored, and a duplicate just
        // sets the same flag again.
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
        tvTitleRight.setText("新增");
        tvTitleRight.setVisibility(View.VISIBLE);
        couponList = new ArrayList<>();
        favourableAdapter = new FavourableAdapter(this, couponList);
        View layout = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        favourableAdapter.setCustomLoadMoreView(layout);
        fallist.setLayoutManager(new LinearLayoutManager(this));
        fallist.setAdapter(favourableAdapter);
        fallist.setHasFixedSize(false);
        fallist.addItemDecoration(new MyItemDecoration());
        // Load-more advances the page but keeps the current keyword, so the new page is appended
        // to the same search.
        fallist.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                PageIndex++;
                GetActivity(actname);
            }
        });
        etCoreWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyword returns false, so no search is sent and the editor keeps its
                // default action.
                actname = etCoreWord.getText().toString().trim();
                if (!TextUtils.isEmpty(actname)) {
                    PageIndex = 1;
                    GetActivity(actname);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        // Load-more is enabled before the first request; the response turns it off again once
        // every row has been loaded.
        fallist.reenableLoadmore();
        // actname is still null here, so the first load has no keyword filter.
        GetActivity(actname);
        fallist.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                refresh = true;
                GetActivity(actname);
            }
        });
        favourableAdapter.setCallBack(new FavourableAdapter.OnClickCallBack() {
            @Override
            public void onChangeClick(int position) {
                if (edit == 1) {
                    // The tapped coupon is passed to the same screen used for adding, with
                    // isChange marking edit mode; request code 201 tells an edit apart from an add
                    // (200).
                    startActivityForResult(new Intent(FavourableActivity.this, AddFavourActivity.class)
                            .putExtra("coupon", couponList.get(position))
                            .putExtra("isChange", true), 201);
                } else {
                    ToastUtil.show(FavourableActivity.this, "未获取权限");
                }
            }

            @Override
            public void onDelClick(int position) {
                if (del == 1) {
                    DelActivity(couponList.get(position).getId());
                } else {
                    ToastUtil.show(FavourableActivity.this, "未获取权限");
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.tv_title_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Unlike the editor action, an empty keyword is accepted here; it leaves out
                // KeyWord and lists everything.
                actname = etCoreWord.getText().toString().trim();
                PageIndex = 1;
                GetActivity(actname);
                hideKeyboard();
                break;
            case R.id.tv_title_right:
                if (add == 1) {
                    startActivityForResult(new Intent(this, AddFavourActivity.class), 200);
                } else {
                    ToastUtil.show(this, "未获取权限");
                }
                break;
        }
    }

    /***
     * 获取优惠活动
     */
    private void GetActivity(String actname) {
        // A pull-to-refresh already shows its own spinner, so the progress dialog is skipped.
        if (!refresh) {
            showProgress();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every value except CompCode goes through DESEncryption.encrypt before posting; the "do"
        // value names the server operation.
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // KeyWord is left out, not sent empty, when there is no search text.
        if (!TextUtils.isEmpty(actname)) {
            map.put("KeyWord", DESEncryption.encrypt(actname));
        }
        map.put("PageSize", DESEncryption.encrypt("" + 20));
        map.put("PageIndex", DESEncryption.encrypt("" + PageIndex));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.ActivityList));
        new SmartClient(FavourableActivity.this).post(HttpUrlConstant.Interface(), map, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int flag, CouponListResult result) {
                if (refresh) {
                    fallist.setRefreshing(false);
                    refresh = false;
                } else {
                    dismissProgress();
                }
                // Page 1 means a new query (first load, search, refresh, or reload after a
                // change), so the old rows are dropped before adding. Later pages are appended.
                if (PageIndex == 1) {
                    couponList.clear();
                    favourableAdapter.notifyDataSetChanged();
                }
                if (result.getData() != null) {
                    couponList.addAll(result.getData());
                    favourableAdapter.notifyDataSetChanged();
                } else {
                    showMsg("暂无记录");
                }
                // Load-more stays on only while rows remain beyond this page. With Total 45 at
                // PageIndex 2, 45 > 40, so it stays on; at PageIndex 3, 45 <= 60 turns it off.
                if (result.getTotal() <= PageIndex * 20) {
                    if (fallist.isLoadMoreEnabled()) {
                        fallist.disableLoadmore();
                    }
                } else {
                    fallist.reenableLoadmore();
                }
            }

            @Override
            public void onFailure(int flag, String data) {
                if (refresh) {
                    fallist.setRefreshing(false);
                    refresh = false;
                } else {
                    dismissProgress();
                }
                // Any failure turns load-more off; a later successful response turns it back on if
                // more rows remain.
                if (fallist.isLoadMoreEnabled()) {
                    fallist.disableLoadmore();
                }
                showMsg(data);
            }
        }, CouponListResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add (200) or edit (201) reloads from page 1; a cancelled screen leaves
        // the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200 || requestCode == 201) {
                PageIndex = 1;
                GetActivity(actname);
            }
        }
    }

    /***
     * 删除优惠活动
     */
    private void DelActivity(final String id) {
        // Asks for confirmation before deleting. Both choices close the dialog, and only confirm
        // sends the delete request.
        commomDialog = new CommomDialog(FavourableActivity.this, R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    commomDialog.dismiss();
                    // id was captured when the dialog was built, so the request targets the tapped
                    // row even if the list reloads meanwhile.
                    DeleteActivity(id);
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

    /**
     * Sends the delete request for one activity id. On success it reloads the first page with the
     * current keyword, so the removed row disappears.
     */
    private void DeleteActivity(final String id) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("ID", DESEncryption.encrypt(id));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.ActivityDelete));
        new SmartClient(FavourableActivity.this).post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int flag, Result result) {
                dismissProgress();
                showMsg("删除成功");
                // Resetting to page 1 makes the reload replace the list instead of appending to
                // it.
                PageIndex = 1;
                GetActivity(actname);
            }

            @Override
            public void onFailure(int flag, String data) {
                dismissProgress();
                showMsg(data);
            }
        }, Result.class);
    }
}
