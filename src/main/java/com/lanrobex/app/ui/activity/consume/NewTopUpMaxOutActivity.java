/*
 * Shows a paged list of activities fetched from the GetActivityListPage endpoint, with two tabs
 * that switch between enabled and disabled activities and a pull-to-refresh/load-more layout that
 * drives paging. onCreate binds the views, then iniview wires the toolbar add button, the item
 * edit and delete actions and the refresh listeners before loading page 1 of the enabled tab.
 * Every load goes through setMenuData into getActivityListPage, whose callback fills the shared
 * rabateTurnedOnBeans list shown by the adapter and records in pageIndex the last page that
 * returned rows. Add, edit and delete each check a permission key in ActivityShareData first, and
 * add and edit open the details screen with request code 580 so that onActivityResult can reload
 * the current tab.
 */
package com.lanrobex.app.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.RabateTurnedOnAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTopUpMaxOutActivity extends BaseActivity {


    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_point)
    TextView tvAddPoint;
    @BindView(R.id.v_add)
    RoundTextView vAdd;
    @BindView(R.id.rl_add_point)
    RelativeLayout rlAddPoint;
    @BindView(R.id.tv_deduction_point)
    TextView tvDeductionPoint;
    @BindView(R.id.v_deducte)
    RoundTextView vDeducte;
    @BindView(R.id.rl_deducte_point)
    RelativeLayout rlDeductePoint;
    /**
     * Built over the same list instance as rabateTurnedOnBeans, so the screen updates by changing
     * that list and calling notifyDataSetChanged, and item positions index straight into it.
     */
    RabateTurnedOnAdapter rabateTurnedOnAdapter;

    List<ActivityBean> rabateTurnedOnBeans = new ArrayList<>();
    /**
     * Last page that returned rows. Load-more asks for pageIndex + 1 and only advances it on a
     * non-empty reply, so if pageIndex is 2 and page 3 comes back empty, pageIndex stays 2 and the
     * next load-more asks for page 3 again.
     */
    int pageIndex = 1;
    /**
     * True for a pull-to-refresh, false for a load-more; setMenuData uses it to choose which
     * animation to start.
     */
    boolean isLoading = true;
    /**
     * Stays false until the first setMenuData call completes, so the initial load fetches without
     * starting the refresh layout's auto animations.
     */
    boolean isOne = false;

    /**
     * Selects between the topup and consume permission keys below, and is forwarded to the details
     * screen under the isrecharge extra.
     */
    private boolean isRecharge = true;//是否是 触发赠送   如果不是 就是消费满减

    /**
     * Tracks which tab is shown: true lists enabled activities (IsEnable=1) and false lists
     * disabled ones. It is set by changeStytle and passed to the edit screen as IsEnabled.
     */
    private boolean isOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_top_up_max_out);
        // Binding must run before iniview, which uses the bound toolbar, recyclerView and
        // refreshLayout.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {

        View layout = initToolbar(toolbar);
        TextView textView = layout.findViewById(com.selsalor.modulebase.R.id.title);
        // Starts on the enabled tab, matching the first load further down.
        isOpened = true;
        textView.setText("消费满减");

        LinearLayout right = layout.findViewById(R.id.right_lay_two);
        right.setVisibility(View.VISIBLE);
        ImageView add = layout.findViewById(R.id.right_img_two);
        add.setImageResource(R.mipmap.add);
        right.setOnClickListener(view -> {
            String action;
            if (isRecharge) {
                action = "app.workbench.acitvity.topup.add";
            } else {
                action = "app.workbench.acitvity.consume.add";
            }
            // Permission map keys are action strings; without the key the user only sees a toast
            // and nothing opens.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey(action)) {
                // Request code 580 is the value onActivityResult checks before reloading the list
                // after a save.
                startActivityForResult(new Intent(this, NewTopUpMaxOutDetailsActivity.class).putExtra("isrecharge", isRecharge), 580);
            } else {
                ToastUtil.show("没有该功能权限");
                return;
            }
        });

        rabateTurnedOnAdapter = new RabateTurnedOnAdapter(R.layout.rabate_item, rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        rabateTurnedOnAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter was given rabateTurnedOnBeans itself, so the clicked position maps
            // directly to this bean.
            ActivityBean activityBean = rabateTurnedOnBeans.get(position);
            String action;
            if (view.getId() == R.id.tv_activity_modify) {
                LogUtils.v("修改 点击 ");
                if (isRecharge) {
                    action = "app.workbench.acitvity.topup.edit";
                } else {
                    action = "app.workbench.acitvity.consume.edit";
                }
                if (ActivityShareData.getmInstance().getMapPermission().containsKey(action)) {
                    Intent intent = new Intent(this, NewTopUpMaxOutDetailsActivity.class);
                    intent.putExtra("isrecharge", isRecharge);
                    intent.putExtra("IsEnabled", isOpened);
                    intent.putExtra("ActivityInfo", activityBean);
                    startActivityForResult(intent, 580);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            } else if (view.getId() == R.id.tv_activity_del) {
                LogUtils.v(" 删除点击 ");
                if (isRecharge) {
                    action = "app.workbench.acitvity.topup.delete";
                } else {
                    action = "app.workbench.acitvity.consume.delete";
                }
                if (ActivityShareData.getmInstance().getMapPermission().containsKey(action)) {
                    // Deletion runs only from the confirm button, and the dialog title includes
                    // the activity name.
                    new MaterialDialog.Builder(this).title("是否删除" + activityBean.getActName() + "?")
                            .positiveText("确认")
                            .negativeText("取消").onPositive((dialog, which) -> delActivity(activityBean))
                            .onNeutral((dialog, which) -> dialog.dismiss()).show();
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });


        // First load: isOne is still false here, so this fetches page 1 of the enabled tab without
        // calling autoRefresh.
        setMenuData(isOpened, pageIndex, isLoading);
        refreshLayout.setOnRefreshListener((refresh) -> {
            // Resets to page 1, drops the current rows and shows the loading placeholder before
            // fetching.
            isLoading = true;
            pageIndex = 1;
            rabateTurnedOnBeans.clear();
            listloading();
            loading(pageIndex);
        });

        refreshLayout.setOnLoadMoreListener((refresh) -> {
            // Marks this as a load-more so setMenuData starts the footer animation, then requests
            // the page after the last one that had rows.
            isLoading = false;
            loading(pageIndex + 1);

        });


    }

    /**
     * Sends the activity Id to DeleteActivity. On success the bean is removed from the local list
     * by equality and the adapter is redrawn without refetching. On failure the server message is
     * shown and the list is left unchanged.
     */
    private void delActivity(ActivityBean activityBean) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", activityBean.getId());
        NetClient.postJsonAsyn("DeleteActivity", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> data) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("删除成功");
                rabateTurnedOnBeans.remove(activityBean);
                rabateTurnedOnAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Fetches the given page for the current tab and keeps isLoading as the caller set it.
     */
    void loading(int page) {
        setMenuData(isOpened, page, isLoading);
    }

    /**
     * type appears only in the log. The request always sends ActType 1 and 20 rows per page, with
     * IsEnable set to 1 or 0 from isopen.
     */
    private void getActivityListPage(boolean isopen, int type, int page) {
        LogUtils.v(" 是否是已开启的  " + isopen + "  是充值 还是消费 " + type + "  页码 " + page);
        Map<String, String> map = new HashMap<>();
        map.put("Page", String.valueOf(page));
        map.put("Rows", "20");
        map.put("ActType", "1");
        if (isopen) {
            map.put("IsEnable", "1");
        } else {
            map.put("IsEnable", "0");
        }
        NetClient.postJsonAsyn("GetActivityListPage", map, new NetClient.ResultCallback<BaseResult<CommonListBean<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<ActivityBean>, String, String> data) {
                // Stops whichever header or footer animation is running before the list is
                // touched.
                finshloading();
                LogUtils.d("  成功了 ");
                // A page-1 reply replaces the list, while later pages append to it.
                if (page == 1) {
                    rabateTurnedOnBeans.clear();
                }
                if (data.getData().getList() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    rabateTurnedOnBeans.addAll(data.getData().getList());
                    pageIndex = page;
                }
                // When there are no rows at all, load-more is disabled and the empty-state layout
                // is shown. An empty later page, with rows already on screen, only ends the footer
                // animation.
                if (rabateTurnedOnBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                rabateTurnedOnAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                finshloading();
                ToastUtil.show(msg);
                // Existing rows are kept; only the empty view is set, for the case where the list
                // has no rows.
                rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                rabateTurnedOnAdapter.notifyDataSetChanged();
            }
        });

    }

    void listloading() {
        // Serves as the empty view while a refresh is in flight, since the list was just cleared.
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        rabateTurnedOnAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the layout's state so only the running animation is finished; both network callbacks
     * call this.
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
     * Highlights the chosen tab with green text and indicator and resets the other, records
     * isOpened, clears the rows and reloads page 1 of that tab. Passing isLoading true makes
     * setMenuData start the header animation.
     */
    private void changeStytle(boolean isopen) {
        LogUtils.v("  是否 " + isopen);
        if (isopen) {
            LogUtils.v(" 开启 ");
            isOpened = true;
            tvAddPoint.setTextColor(Color.parseColor("#09DB8D"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#09DB8D"));
            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened, 1, true);
        } else {
            LogUtils.v(" 未开启 ");
            isOpened = false;
            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDeductionPoint.setTextColor(Color.parseColor("#09DB8D"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#09DB8D"));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened, 1, true);
        }

    }

    /**
     * After the first call, it starts the header animation (isLoading true) or the footer
     * animation on refreshLayout, then requests the page. isOne is set only afterwards, so the
     * very first call skips the animation.
     */
    void setMenuData(boolean isopen, int page, boolean isLoading) {
        LogUtils.v("  " + isopen + "   " + page + "   " + isLoading);
        if (isOne) {
            if (isLoading) {
                refreshLayout.autoRefresh();
            } else {
                refreshLayout.autoLoadMore();
            }
        }
        getActivityListPage(isopen, 1, page);
        isOne = true;
    }


    /**
     * Each tab has three clickable views (container, label and indicator), and all three map to
     * the same tab.
     */
    @OnClick({R.id.rl_add_point, R.id.tv_add_point, R.id.v_add, R.id.rl_deducte_point, R.id.tv_deduction_point, R.id.v_deducte})
    public void onViewClicked(View view) {
        LogUtils.i("  点击了 ");
        switch (view.getId()) {
            case R.id.rl_add_point:
            case R.id.tv_add_point:
            case R.id.v_add:
                changeStytle(true);
                break;
            case R.id.rl_deducte_point:
            case R.id.tv_deduction_point:
            case R.id.v_deducte:
                changeStytle(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   " + "resultCode: " + resultCode);
        // Only a successful return from the add or edit screen reloads the list, fetching page 1
        // of the current tab again.
        if (requestCode == 580 && resultCode == Activity.RESULT_OK) {

            LogUtils.v(" 判断界面是  充值 还是消费，" + isRecharge + "  开启还是 未开启  " + isOpened);
            setMenuData(isOpened, 1, true);

        }
    }
}
