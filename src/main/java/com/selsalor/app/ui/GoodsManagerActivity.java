/*
 * Lists the goods of the logged-in account page by page from the server, with search,
 * pull-to-refresh, load-more, delete, edit and detail actions. initView reads the login
 * permissions into the add and type flags, wires the adapter and listeners, then makes the first
 * searchGood call. Every list load goes through searchGood, which posts an encrypted request and
 * merges the reply into goodList. The fields pageindex, goodname and refresh carry paging, search
 * text and refresh mode between the listeners and the callbacks. Returning from the add, edit and
 * detail screens reloads the list through onActivityResult.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.GoodsManagerAdapter;
import com.selsalor.app.bean.DataBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.GoodManagerResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsManagerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_goods_info)
    EditText etInputGoodsInfo;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.ultimate_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.btn_add_new_good)
    Button btn_add;

    /**
     * Page asked for by load-more. Each new search, pull-to-refresh or result reload resets it to
     * 1, and a failed load-more steps it back.
     */
    int pageindex = 1;
    /**
     * Current search text, reused by load-more so later pages match the same query. It is null
     * until the first search, so the first load sends no GoodsName filter.
     */
    String goodname;
    /**
     * True only while a pull-to-refresh load runs. During that load searchGood skips the loading
     * dialog, and its callbacks end the refresh animation instead of hiding the dialog.
     */
    boolean refresh = false;
    OperatorMessage loginInfo;
    /**
     * Set to 1 when a permission entry allows class management, which gates the title-right button
     * in onClick.
     */
    int type = 0;
    /**
     * Set to 1 when a permission entry allows adding goods, which gates the add button in onClick.
     */
    int add = 0;
    boolean bottom_refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        ButterKnife.bind(this);
        initView();
    }

    ArrayList<GoodBean> goodList;
    GoodsManagerAdapter goodsManagerAdapter;
    int cPosition;

    void initView() {
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        // Scans every permission entry, and a match on either name sets its flag. With no match
        // both flags stay 0, so the guarded buttons only show a toast.
        ArrayList<Permission> qx = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
        for (int i = 0; i < qx.size(); i++) {
            if ("Goods.GoodsClass.Index".equals(qx.get(i).getConName())) {
                type = 1;
            }
            if ("Goods.GoodsList.AddGoods".equals(qx.get(i).getConName())) {
                add = 1;
            }
        }
        tvTitle.setText("商品管理");
        tvTitleRight.setText("分类管理");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The adapter holds this same list object. Rows change by calling clear or addAll on
        // goodList and then notifyDataSetChanged.
        goodList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(false);
        // Blocks touches on the list content while a refresh or load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        goodsManagerAdapter = new GoodsManagerAdapter(R.layout.new_goods_manager_item_slide, goodList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(goodsManagerAdapter);
        // Handles taps on a row's child views by id. Delete asks for confirmation, xiugai opens
        // AddGoodActivity with the row's bean under request code 201, and root_item opens
        // GoodsDetailActivity under 200.
        goodsManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position > goodList.size()) {
                LogUtils.e("  index  big size !!!!! ");
                return;
            }
            int vid = view.getId();
            switch (vid) {
                case R.id.del:
                    // Builds a non-cancelable dialog and shows it before styling its window. The
                    // dialog installs its own content when shown, so setting mydialog earlier
                    // would be replaced.
                    AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .create();
                    Window window = alertDialog2.getWindow();
                    alertDialog2.show();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setContentView(R.layout.mydialog);
                    window.setGravity(Gravity.CENTER);
                    window.setWindowAnimations(R.style.dialog_anim);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView title = window.findViewById(R.id.dialog_title);
                    TextView content = window.findViewById(R.id.dialog_content);
                    TextView btn_y = window.findViewById(R.id.btn_yi);
                    TextView btn_e = window.findViewById(R.id.btn_er);
                    title.setText("确认删除");
                    content.setText("是否删除" + goodList.get(position).getGoodsName());
                    btn_y.setText("取消");
                    btn_e.setText("确认");
                    btn_y.setOnClickListener(v -> alertDialog2.dismiss());
                    // On confirm, posts the delete with the company code in plain text and the
                    // account, goods id and action name encrypted, the same request shape that
                    // searchGood uses.
                    btn_e.setOnClickListener(v -> {
                        alertDialog2.dismiss();
                        showLoading();
                        SmartClient smartClient = new SmartClient(this);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                        hashMap.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                        hashMap.put("GID", DESEncryption.encrypt(goodList.get(position).getId()));
                        hashMap.put("do", DESEncryption.encrypt(HttpUrlConstant.DeleteGoodsInfo));
                        smartClient.post(HttpUrlConstant.Interface(), hashMap, new SmartCallback<Result>() {
                            @Override
                            public void onFailure(int code, String message) {
                                hideLoading();
                                // server error codes for a rejected deletion
                                switch (code) {
                                    case 280:
                                        showMsg("产品不允许删除或不存在");
                                        break;
                                    case 281:
                                        showMsg("删除失败：会员有未结算的订单 删除失败：会员有未结算的订单");
                                        break;
                                    // Any other code shows the server's message as given.
                                    default:
                                        showMsg(message);
                                        break;
                                }
                            }

                            @Override
                            public void onSuccess(int code, Result value) {
                                hideLoading();
                                // Removes the row at once, then autoRefresh runs the
                                // pull-to-refresh listener. That reloads page 1 unfiltered, so the
                                // totals line and paging match the server again.
                                goodsManagerAdapter.remove(position);
                                Toast.makeText(GoodsManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                refreshLayout.autoRefresh();
                            }
                        }, Result.class);
                    });
                    break;
                case R.id.xiugai:
                    startActivityForResult(new Intent(this, AddGoodActivity.class).putExtra("data", goodList.get(position)), 201);
                    break;
                case R.id.root_item:
                    // Opens the detail screen only for a position inside the current list.
                    if (goodList.size() > 0) {
                        if (position < goodList.size()) {
                            cPosition = position;
                            startActivityForResult(new Intent(this, GoodsDetailActivity.class).putExtra("goodBean", goodList.get(position)), 200);
                        }
                    }
                    break;
            }
        });
        // The keyboard action searches only when the trimmed text is non-empty, restarting at page
        // 1. Returning false for empty text leaves the action to default handling.
        etInputGoodsInfo.setOnEditorActionListener((v, actionId, event) -> {
            goodname = etInputGoodsInfo.getText().toString().trim();
            if (!TextUtils.isEmpty(goodname)) {
                pageindex = 1;
                searchGood(goodname);
                hideKeyboard();
                return true;
            }
            return false;
        });

        // Load-more advances the page and repeats the current query. searchGood sends pageindex
        // only because the layout is then in a footer state.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageindex++;
            searchGood(goodname);
        });
        // Pull-to-refresh drops the search text and reloads page 1 with no filter. refresh is set
        // before searchGood, so no loading dialog appears.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageindex = 1;
            refresh = true;
            goodname = "";
            etInputGoodsInfo.setText("");
            searchGood("");
        });
        searchGood(goodname);
    }

    private void searchGood(String goodName) {
        if (!refresh) {
            showLoading();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        hashMap.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(goodName)) {
            hashMap.put("GoodsName", DESEncryption.encrypt(goodName));
        }
        // The page sent depends on the refresh layout state, not only on pageindex. A header
        // refresh or an idle state always asks for page 1, and only a footer load sends pageindex;
        // for example, the third load-more in a row sends 4.
        if (refreshLayout.getState().isHeader) {
            hashMap.put("PageIndex", DESEncryption.encrypt("1"));
        } else if (refreshLayout.getState().isFooter) {
            hashMap.put("PageIndex", DESEncryption.encrypt(pageindex + ""));
        } else {
            hashMap.put("PageIndex", DESEncryption.encrypt("1"));
        }
        hashMap.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsList));
        // The reply's data field is a JSON string parsed into DataBean. Its totals fill the
        // summary line and its list fills goodList.
        new SmartClient(this).post(HttpUrlConstant.Interface(), hashMap, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onFailure(int code, String message) {
                // A failed load-more undoes its pageindex++, so the next load-more retries the
                // same page.
                if (refreshLayout.getState().isFooter && pageindex > 1)
                    pageindex--;
                if (refresh) {
                    finshloading();
                    refresh = false;
                } else {
                    hideLoading();
                }
                finshloading();
                showMsg(message);
            }

            @Override
            public void onSuccess(int code, GoodManagerResult value) {
                if (refresh) {
                    finshloading();
                    refresh = false;
                } else {
                    hideLoading();
                }
                String data = value.getData();
                DataBean dataBean = new Gson().fromJson(data, DataBean.class);
                if (dataBean != null) {
                    tvGoodsInfo.setText("总库存" + dataBean.getTotalNum() + "件，总成本" + dataBean.getTotalPrice() + "元");
                }
                // Page 1 replaces the list and later pages append. Every new search, refresh or
                // result reload resets pageindex to 1 first, so stale rows are dropped.
                if (pageindex == 1) {
                    goodList.clear();
                }
                if (dataBean != null) {
                    if (dataBean.getList().size() > 0) {
                        goodList.addAll(dataBean.getList());
                        goodsManagerAdapter.notifyDataSetChanged();
                        bottom_refresh = true;
                    } else {
                        goodsManagerAdapter.notifyDataSetChanged();
                        showMsg("暂无记录");
                        bottom_refresh = false;
                    }
                } else {
                    goodsManagerAdapter.notifyDataSetChanged();
                    showMsg("暂无记录");
                    bottom_refresh = false;
                }
                // Treats each page as 20 rows to decide whether more pages exist. With a total of
                // 45, page 2 covers 40 rows, so load-more stays on; page 3 covers 60, so
                // no-more-data is set.
                if (value.getTotal() <= pageindex * 20) {
                    finshloading();
                    refreshLayout.setNoMoreData(true);
                } else {
                    finshloading();
                    refreshLayout.setNoMoreData(false);
                }
            }
        }, GoodManagerResult.class);
    }

    /**
     * Ends whichever animation the layout shows, chosen by its header or footer state, so one call
     * serves both the refresh and load-more paths. In any other state it does nothing.
     */
    void finshloading() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Click handler for the three views bound in GoodsManagerActivity_ViewBinding. It returns
     * before any branch when CommonUtils.isFastClick reports true.
     */
    @OnClick({R.id.btn_add_new_good, R.id.tv_title_right, R.id.roun_ray})
    void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        int vid = view.getId();
        switch (vid) {
            // roun_ray searches with whatever is in the box. Empty text sends no GoodsName, so it
            // reloads page 1 unfiltered.
            case R.id.roun_ray:
                goodname = etInputGoodsInfo.getText().toString().trim();
                pageindex = 1;
                searchGood(goodname);
                hideKeyboard();
                break;
            case R.id.btn_add_new_good:
                if (add == 1) {
                    startActivityForResult(new Intent(this, AddGoodActivity.class), 200);
                } else {
                    ToastUtil.show(this, "未获取权限");
                }
                break;
            case R.id.tv_title_right:
                if (type == 1) {
                    startActivity(new Intent(this, TypeManagerActivity.class));
                } else {
                    ToastUtil.show(this, "未获取权限");
                }
                break;
        }

    }


    /**
     * Code 200 (detail or add) reloads page 1 with the current search. Code 201 (edit) empties the
     * list, then triggers a pull-to-refresh, which also clears the search text. Any other code, or
     * a result other than RESULT_OK, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 200)) {
            pageindex = 1;
            searchGood(goodname);
        } else if ((resultCode == RESULT_OK) && (requestCode == 201)) {
            goodList.clear();
            goodsManagerAdapter.notifyDataSetChanged();
            refreshLayout.autoRefresh();
        }
    }
}
