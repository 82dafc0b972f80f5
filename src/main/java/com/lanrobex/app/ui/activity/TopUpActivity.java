/*
 * Shows a paged list of promotional activities of one kind, recharge gifts or consumption rebates,
 * chosen by the boolean intent extra "uitype", with tabs for enabled and disabled entries and
 * actions to add, edit and delete. Every load goes through setMenuData, which maps the kind to
 * ActType 2 or 1 and calls getActivityListPage. That response fills rabateTurnedOnBeans, the list
 * behind the adapter, and records the loaded page in pageIndex. Pull-to-refresh, load-more, tab
 * clicks and a successful return from AddActivityActivity under request code 580 all lead to
 * setMenuData. Add, edit and delete each require their permission key in ActivityShareData's
 * permission map.
 */
package com.lanrobex.app.ui.activity;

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

/**
 * 充值有礼  消费返利
 */
public class TopUpActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_point)//已开启
            TextView tvAddPoint;
    @BindView(R.id.v_add)
    RoundTextView vAdd;
    @BindView(R.id.rl_add_point)
    RelativeLayout rlAddPoint;
    @BindView(R.id.tv_deduction_point)//未开启
            TextView tvDeductionPoint;
    @BindView(R.id.v_deducte)
    RoundTextView vDeducte;
    @BindView(R.id.rl_deducte_point)
    RelativeLayout rlDeductePoint;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over rabateTurnedOnBeans itself, so every change to that list shows up after
     * notifyDataSetChanged.
     */
    RabateTurnedOnAdapter rabateTurnedOnAdapter;
    List<ActivityBean> rabateTurnedOnBeans = new ArrayList<>();
    /**
     * Last page that came back with items; load-more asks for pageIndex + 1, and the field only
     * advances when that page is non-empty.
     */
    int pageIndex = 1;
    /**
     * True for a pull-to-refresh and false for load-more; loading passes it to setMenuData to
     * choose between the refresh header and the load-more footer.
     */
    boolean isLoading = true;
    boolean isOne = false;//页面第一次加载时为 false，不触发自动刷新
    /**
     * 布尔变量判断 是充值还是消费
     */
    private boolean isRecharge = false;
    /**
     * 判断是开启 还是关闭    默认是开启
     */
    private boolean isOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.activity_consumerrebate);
        ButterKnife.bind(this);
        iniview();

    }


    private void iniview() {
        View view = initToolbar(toolbar);
        TextView titleTv = view.findViewById(butterknife.R.id.title);
        isOpened = true;
        isRecharge = getIntent().getBooleanExtra("uitype", false);//true 是充值有礼   false 是消费返利
        if (isRecharge) {
            titleTv.setText("充值有礼");
        } else {
            titleTv.setText("消费返利");
        }
        // The toolbar's second right-hand slot becomes the add button; it is hidden unless made
        // visible here.
        LinearLayout detail_right = view.findViewById(R.id.right_lay_two);
        ImageView rightImage = view.findViewById(R.id.right_img_two);
        detail_right.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.add);

        detail_right.setOnClickListener(v -> {
            //充值有礼权限：app.workbench.acitvity.topup.add
            //消费返利权限:app.workbench.acitvity.consume.add
            String permission = isRecharge ? "app.workbench.acitvity.topup.add" : "app.workbench.acitvity.consume.add";
            // Only the presence of the key counts; the value stored under it is not read.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey(permission)) {
                /**
                 * 判断是点击的充值有礼 还是消费返利
                 */
                startActivityForResult(new Intent(this, AddActivityActivity.class).putExtra("isrecharge", isRecharge), 580);
            } else {
                ToastUtil.show("没有该功能权限");
            }

        });
        rabateTurnedOnAdapter = new RabateTurnedOnAdapter(R.layout.rabate_item, rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        // Loading placeholder shown until the first response swaps in the no-data layout or items
        // appear.
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        rabateTurnedOnAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The position indexes the same list the adapter displays, so it maps directly to the
            // tapped entry.
            ActivityBean item = rabateTurnedOnBeans.get(position);
            if (view1.getId() == R.id.tv_activity_modify) {
                LogUtils.v("修改 点击 ");
                String permission = isRecharge ? "app.workbench.acitvity.topup.edit" : "app.workbench.acitvity.consume.edit";
                if (ActivityShareData.getmInstance().getMapPermission().containsKey(permission)) {
                    Intent intent = new Intent(TopUpActivity.this, AddActivityActivity.class);
                    intent.putExtra("isrecharge", isRecharge);
                    // Passes the current tab's enabled state and the entry itself; putExtra
                    // accepting the bean means ActivityBean is Serializable or Parcelable.
                    intent.putExtra("IsEnabled", isOpened);
                    intent.putExtra("ActivityInfo", item);
                    startActivityForResult(intent, 580);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            } else if (view1.getId() == R.id.tv_activity_del) {
                LogUtils.v(" 删除点击 ");
                //充值有礼权限：app.workbench.acitvity.topup.delete
                //消费返利权限:app.workbench.acitvity.consume.delete
                String permission = isRecharge ? "app.workbench.acitvity.topup.delete" : "app.workbench.acitvity.consume.delete";
                if (ActivityShareData.getmInstance().getMapPermission().containsKey(permission)) {
                    // Only the positive button leads to delActivity; cancelling leaves the list
                    // untouched.
                    new MaterialDialog.Builder(TopUpActivity.this)
                            .title("是否删除" + item.getActName() + "?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog1, which) -> {
                                //删除
                                delActivity(item);
                            })
                            .onNeutral((dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .show();
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }

        });
        // First load of page 1 of the enabled list. isOne is still false, so no refresh animation
        // is started, and setMenuData then sets it to true.
        setMenuData(isOpened, 1, true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh resets paging, empties the list and shows the loading placeholder before
            // asking for page 1.
            isLoading = true;
            pageIndex = 1;
            rabateTurnedOnBeans.clear();
            listloading();
            loading(pageIndex);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Marks this as a footer load and asks for the page after the last one that returned
            // items.
            isLoading = false;
            loading(pageIndex + 1);

        });

    }

    private void delActivity(ActivityBean item) {
        Map<String, String> pramas = new HashMap<>();
        // Only the id is sent. On success the tapped object is removed locally, so the rest of the
        // loaded pages stay in place without a new request.
        pramas.put("Id", item.getId());
        NetClient.postJsonAsyn("DeleteActivity",
                pramas
                , new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> response) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        ToastUtil.show("删除成功");
                        rabateTurnedOnBeans.remove(item);
                        rabateTurnedOnAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //删除失败
                        hideLoading();
                        ToastUtil.show(msg);

                    }
                });

    }

    void loading(int i) {
        // Forwards the isLoading flag so setMenuData animates the header for a refresh or the
        // footer for load-more.
        setMenuData(isOpened, i, isLoading);

    }

    /**
     * 分页获取活动列表
     */
    private void getActivityListPage(boolean isOpened, int isRecharge, int pageIndex) {
        /**
         * int actType=  1 消费返利 2 充值有礼
         */
        LogUtils.v(" 是否是已开启的  " + isOpened + "  是充值 还是消费 " + isRecharge + "  页码 " + pageIndex);

        // The server is asked for 20 rows of the given page, filtered by ActType and by IsEnable.
        Map<String, String> pramas = new HashMap<>();
        pramas.put("Page", pageIndex + "");
        pramas.put("Rows", "20");
        // isRecharge here is the int ActType from setMenuData, 2 for recharge gifts and 1 for
        // consumption rebates, not the boolean field of the same name.
        pramas.put("ActType", String.valueOf(isRecharge));
        if (isOpened) {
            pramas.put("IsEnable", "1");// 1 开启 0 不开启
        } else {
            pramas.put("IsEnable", "0");// 1 开启 0 不开启
        }
        NetClient.postJsonAsyn("GetActivityListPage",
                pramas
                , new NetClient.ResultCallback<BaseResult<CommonListBean<ActivityBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<ActivityBean>, String, String> response) {
                        // Stops whichever refresh or load-more animation is running before the
                        // list is touched.
                        finshloading();
                        LogUtils.d("  成功了 ");

                        // Page 1 replaces the list and later pages append to it, so a page-1
                        // response also drops leftovers from the other tab.
                        if (pageIndex == 1) {
                            rabateTurnedOnBeans.clear();
                        }
                        // A null data object or list adds nothing.
                        if (response.getData() != null) {
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                // 成功
                                rabateTurnedOnBeans.addAll(response.getData().getList());
                                // Example: with pageIndex 2, load-more requests page 3; if page 3
                                // has items the field becomes 3, and if it is empty the field
                                // stays 2 and the next load-more asks for page 3 again.
                                TopUpActivity.this.pageIndex = pageIndex;
                            }
                        }

                        // No-more-data and the empty placeholder are set only when the whole list
                        // is empty after this response, not when a later page alone is empty.
                        if (rabateTurnedOnBeans.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        rabateTurnedOnAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //加载失败
                        finshloading();
                        ToastUtil.show(msg);
                        // On failure the list keeps what it already had; only the placeholder is
                        // switched from loading to no-data.
                        rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        rabateTurnedOnAdapter.notifyDataSetChanged();

                    }
                });

    }

    void listloading() {
        // Resets the placeholder to the loading layout; a refresh calls this after clearing the
        // list.
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        rabateTurnedOnAdapter.notifyDataSetChanged();
    }

    void finshloading() {
        // The layout's current state decides which animation to end, so one method serves both
        // refresh and load-more responses.
        if (refreshLayout.getState().isHeader) {//刷新
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {//加载

            refreshLayout.finishLoadMore();
        }

    }

    //已开启   未开启
    @OnClick({R.id.rl_add_point, R.id.tv_add_point, R.id.tv_deduction_point, R.id.v_add, R.id.v_deducte, R.id.rl_deducte_point})
    public void onViewClicked(View view) {
        LogUtils.i("  点击了 ");
        // The tab's text, indicator and container all select the same tab: the three add views
        // choose enabled, the three deduction views choose disabled.
        switch (view.getId()) {

            case R.id.rl_add_point:
            case R.id.tv_add_point:
            case R.id.v_add:
                changeStytle(true);

                break;
            case R.id.tv_deduction_point:
            case R.id.rl_deducte_point:
            case R.id.v_deducte:
                changeStytle(false);
                break;

        }
    }

    /**
     * @param open 是否为已开启
     */
    private void changeStytle(boolean open) {
        LogUtils.v("  是否 " + open);
        // Both branches mirror each other: the chosen tab gets the theme colour on its text and
        // indicator, and the other goes back to black text on white.
        if (open) {

            LogUtils.v(" 开启 ");
            isOpened = true;
            tvAddPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vAdd.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));
            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The list is emptied before page 1 of the chosen tab is requested. The field
            // pageIndex is not reset here; it becomes 1 only when page 1 returns items.
            rabateTurnedOnBeans.clear(); //列表
            setMenuData(isOpened, 1, true);//true是下拉刷新  false是 尾部加载更多
        } else {
            LogUtils.v(" 未开启 ");
            isOpened = false;
            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDeductionPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vDeducte.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));
            rabateTurnedOnBeans.clear(); //列表
            setMenuData(isOpened, 1, true);//true是下拉刷新  false是 尾部加载更多

        }
    }

    void setMenuData(boolean isOpened, int pageindex, boolean isRefresh) {
        int actType;
        LogUtils.v("  " + isOpened + "   " + pageindex + "   " + isRefresh);

        // Recharge gifts map to ActType 2 and consumption rebates to 1; the two cases then run the
        // same steps.
        actType = isRecharge ? 2 : 1;
        switch (actType) {
            case 1:   //消费返利
                // Skipped on the very first call so the initial load starts without a header
                // animation; every later call also starts the header or footer animation before
                // requesting.
                if (isOne) {
                    if (isRefresh) {
                        refreshLayout.autoRefresh();
                    } else {
                        refreshLayout.autoLoadMore();
                    }
                }
                getActivityListPage(isOpened, actType, pageindex);
                isOne = true;
                break;
            case 2://充值有礼
                if (isOne) {
                    if (isRefresh) {
                        refreshLayout.autoRefresh();
                    } else {
                        refreshLayout.autoLoadMore();
                    }
                }
                getActivityListPage(isOpened, actType, pageindex);
                isOne = true;
                break;
            default:
                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // -1 is Activity.RESULT_OK. Only a successful return from the add or edit screen under
        // request code 580 reloads page 1 of the current tab.
        if (requestCode == 580 && resultCode == -1) {

            LogUtils.v(" 判断界面是  充值 还是消费，" + isRecharge + "  开启还是 未开启  " + isOpened);
            //返回成功 刷新数据
            setMenuData(isOpened, 1, true);//true是下拉刷新  false是 尾部加载更多
        }
    }
}
