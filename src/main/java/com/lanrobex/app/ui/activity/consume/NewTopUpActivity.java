/*
 * Shows a paged list of activities of one of two kinds and lets the user add, edit and delete
 * them. The boolean intent extra "uitype" picks the kind, which is sent to the server as ActType 2
 * (true) or 6 (false). Two tabs switch between enabled and disabled entries. Every load goes
 * through setMenuData, which may start the refresh or load-more animation and then calls
 * getActivityListPage; the response fills rabateTurnedOnBeans and records the page reached in
 * pageIndex. Add, edit and delete each check a permission key in ActivityShareData's map first,
 * and a successful delete or a result on request code 580 reloads page 1 of the current tab.
 */
package com.lanrobex.app.ui.activity.consume;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class NewTopUpActivity extends BaseActivity {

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
    @BindView(R.id.v_deducte)
    RoundTextView vDeducte;

    @BindView(R.id.rl_add_point)
    RelativeLayout rlAddPoint;
    @BindView(R.id.tv_deduction_point)
    TextView tvDeductionPoint;
    @BindView(R.id.rl_deducte_point)
    RelativeLayout rlDeductePoint;

    RabateTurnedOnAdapter rabateTurnedOnAdapter;

    /**
     * Rows loaded so far for the current tab, handed to the adapter at construction; item clicks
     * index into it by adapter position.
     */
    List<ActivityBean> rabateTurnedOnBeans = new ArrayList<>();

    /**
     * Last page that returned rows. Load-more asks for pageIndex + 1, and getActivityListPage only
     * advances this when that page is non-empty.
     */
    int pageIndex = 1;
    /**
     * True for pull-to-refresh and false for load-more; setMenuData uses it to choose which
     * animation to start.
     */
    boolean isLoading = true;

    /**
     * False only until the first setMenuData call, so the initial fetch from iniview runs without
     * autoRefresh or autoLoadMore; every later call starts one of them before fetching.
     */
    boolean isOne = false;
    private boolean isRecharge = false;//充值有礼 / 消费返利
    private boolean isOpened = false;//是否开启
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumerrebate_new);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * The adapter is assigned before the first setMenuData call because the request callbacks use
     * rabateTurnedOnAdapter, and isRecharge is read first because permission keys and the act type
     * depend on it.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        isOpened = true;
        isRecharge = getIntent().getBooleanExtra("uitype", false);
        if (isRecharge) {
            title.setText("充值有礼");
        } else {
            title.setText("消费返利");
        }
        LinearLayout right_lay_two = view.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);
        ImageView right_img_two = view.findViewById(R.id.right_img_two);
        right_img_two.setImageResource(R.mipmap.add);

        right_lay_two.setOnClickListener((View view1) -> {

            String permisson = isRecharge ? "app.workbench.acitvity.topup.add" : "app.workbench.acitvity.consume.add";

            if (ActivityShareData.getmInstance().getMapPermission().containsKey(permisson)) {
                startActivityForResult(new Intent(NewTopUpActivity.this, NewAddActivityActivity.class).putExtra("isrecharge", isRecharge), 580);

            } else {
                ToastUtil.show("没有该功能权限");
            }
        });

        rabateTurnedOnAdapter = new RabateTurnedOnAdapter(R.layout.rabate_item, rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(NewTopUpActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        // Kept for the dialog builder, since inside the anonymous listener this refers to the
        // listener, not the activity.
        NewTopUpActivity thisA = NewTopUpActivity.this;
        rabateTurnedOnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The confirm lambda captures this object, and delActivity removes it by object
                // rather than by position.
                ActivityBean consumerRabateBean = rabateTurnedOnBeans.get(position);
                if (view.getId() == R.id.tv_activity_modify) {

                    LogUtils.v("修改 点击 ");

                    String permisson = isRecharge ?  "app.workbench.acitvity.topup.edit" : "app.workbench.acitvity.consume.edit";

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey(permisson)){
                        // Edit passes the row and the current tab state; add and edit share
                        // request code 580, so onActivityResult reloads after either.
                        startActivityForResult(new Intent(NewTopUpActivity.this,NewAddActivityActivity.class).putExtra("isrecharge",isRecharge).putExtra("IsEnabled",isOpened).putExtra("ActivityInfo",consumerRabateBean), 580);
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }


                } else if (view.getId() == R.id.tv_activity_del) {
                    LogUtils.v(" 删除点击 ");
                    String permisson = isRecharge ?  "app.workbench.acitvity.topup.delete" : "app.workbench.acitvity.consume.delete";
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey(permisson)) {

                        new MaterialDialog.Builder(thisA)
                                .title("是否删除" + consumerRabateBean.getActName() + "?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    delActivity(consumerRabateBean);
                                })
                                .onNeutral((dialog, which) -> {
                                    dialog.dismiss();
                                })

                                .show();

                    } else {
                        ToastUtil.show("没有该功能权限");
                    }

                }

            }
        });


        setMenuData(isOpened,1,true);
        // A pull clears the rows, shows the list_loading placeholder and fetches page 1; isLoading
        // = true makes setMenuData call autoRefresh rather than autoLoadMore.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            isLoading=true;
            pageIndex = 1;
            rabateTurnedOnBeans.clear();
            listloading();
            loading(pageIndex);
        });


        // After pages 1 and 2 have returned rows, pageIndex is 2 and this requests page 3.
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            isLoading=false;
            loading(pageIndex+1);
        });
    }


    /**
     * Deletes by Id; on success drops the same object locally and then reloads page 1 of the
     * current tab.
     */
    private void delActivity( ActivityBean consumerRabateBean){

        Map<String, String> params = new HashMap<>();
        params.put("Id", consumerRabateBean.getId());
        NetClient.postJsonAsyn("DeleteActivity", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int stateCode, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("删除成功");
                rabateTurnedOnBeans.remove(consumerRabateBean);
                rabateTurnedOnAdapter.notifyDataSetChanged();
                setMenuData(isOpened,1,true);

            }


            @Override
            public void onFailure(int stateCode, String message) {
                hideLoading();
                ToastUtil.show(message);
            }

        });
    }

    void loading( int pageIndex){
        setMenuData(isOpened,pageIndex,isLoading);
    }

    /**
     * Requests one page of 20 rows. The isOpened parameter shadows the field, so the callback can
     * tell whether the user switched tabs while the request was in flight.
     */
    private void getActivityListPage(boolean isOpened, int actType, int pageIndex) {


        LogUtils.v(" 是否是已开启的  "+isOpened+"  是充值 还是消费 "+actType+"  页码 "+pageIndex);
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(pageIndex));
        params.put("Rows", "20");
        //对应活动  6消费返利 2充值有礼
        params.put("ActType", String.valueOf(actType));
        if (isOpened){
            params.put("IsEnable", "1");
        }else {
            params.put("IsEnable", "0");
        }



        NetClient.postJsonAsyn("GetActivityListPage", params, new NetClient.ResultCallback<BaseResult<CommonListBean<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int stateCode, BaseResult<CommonListBean<ActivityBean>, String, String> response) {
                // Runs before the tab check, so a response that is then dropped still ends the
                // spinner.
                finshloading();
                // A request sent while the enabled tab was shown (true) is ignored once
                // changeStytle(false) has set the field to false.
                if (isOpened != NewTopUpActivity.this.isOpened) {
                    return;
                }
                LogUtils.d("  成功了 ");
                // Page 1 replaces rows instead of appending, covering reloads that did not clear
                // the list first, such as after a delete or an edit.
                if (pageIndex == 1) {
                    rabateTurnedOnBeans.clear();
                }

                // A null data object, or a null or empty list, leaves pageIndex alone. Asking for
                // load-more again then retries the same next page.
                if (response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        rabateTurnedOnBeans.addAll(response.getData().getList());
                        NewTopUpActivity.this.pageIndex = pageIndex;
                    }
                }

                // Only a list still empty after the merge marks no more data and shows the empty
                // layout; an empty later page keeps existing rows and leaves load-more enabled.
                if (rabateTurnedOnBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                rabateTurnedOnAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(int stateCode, String message) {
                finshloading();
                ToastUtil.show(message);
                // Replaces the list_loading placeholder that a pull may have set.
                rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                rabateTurnedOnAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Sets a loading layout as the adapter's empty view, so a cleared list shows a placeholder
     * until the response arrives.
     */
    void listloading(){
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        rabateTurnedOnAdapter.notifyDataSetChanged();
    }
    /**
     * Ends whichever animation is active, the header for refresh or the footer for load-more.
     */
    void finshloading(){
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }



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

    /**
     * Recolours both tabs, clears the rows and fetches page 1 of the selected tab with the refresh
     * animation. The pageIndex field is not reset here; it becomes 1 once that page returns rows.
     */
    private void changeStytle(boolean isAdd) {

        LogUtils.v("  是否 "+isAdd);
        if (isAdd) {

            LogUtils.v(" 开启 ");
            isOpened = true;
            tvAddPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vAdd.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));
            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1,true);
        } else {

            LogUtils.v(" 未开启 ");
            isOpened = false;
            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDeductionPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vDeducte.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1,true);
        }
    }

    /**
     * Both cases run the same steps and differ only in the act type passed on. The fetch always
     * runs, right after the chosen animation has been started.
     */
    void setMenuData(boolean isOpened, int pageIndex, boolean isLoaing){

        LogUtils.v("  "+isOpened+"   "+pageIndex+"   "+isLoaing);

        //2充值有礼 6消费返利
        int index = isRecharge ? 2 : 6;
        switch (index){
            case 2:{


                if (isOne){
                    if (isLoaing) {
                        refreshLayout.autoRefresh();
                    } else {
                        refreshLayout.autoLoadMore();
                    }
                }
                getActivityListPage(isOpened, 2, pageIndex);
                isOne = true;
            }break;
            case 6:{


                if (isOne){
                    if (isLoaing) {
                        refreshLayout.autoRefresh();
                    } else {
                        refreshLayout.autoLoadMore();
                    }
                }
                getActivityListPage(isOpened, 6, pageIndex);
                isOne = true;
            }break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.v("  requestCode:  "+requestCode+"   resultCode: "+resultCode);


        // Only an OK result from add or edit reloads, and it reloads the tab that is shown when
        // the result arrives.
        if (requestCode == 580 && resultCode == RESULT_OK) {
            LogUtils.v(" 判断界面是  充值 还是消费，"+isRecharge+"  开启还是 未开启  "+isOpened);
            setMenuData(isOpened,1,true);
        }
    }
}
