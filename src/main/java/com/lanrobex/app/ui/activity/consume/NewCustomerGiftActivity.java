/*
 * Shows a paged list of new-customer gift activities, filtered by an enabled or disabled tab, and
 * lets the user add, edit or delete entries when the matching permission key is present. All list
 * contents live in one shared list, rabateTurnedOnBeans, which the adapter renders. Every load
 * goes through setMenuData, then getActivityListPage, which fills that list and calls back into
 * finshloading. Tab switches, pull-to-refresh, load-more and a successful return from the details
 * screen (request code 580) all reload through this same path. Only page 1 replaces the list;
 * later pages append to it.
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
import com.lanrobex.app.ui.activity.consume.adapter.NewCustomerGiftAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCustomerGiftActivity extends BaseActivity {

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
     * Renders rabateTurnedOnBeans directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    NewCustomerGiftAdapter rabateTurnedOnAdapter;
    List<ActivityBean> rabateTurnedOnBeans = new ArrayList<>();
    /**
     * Last page that returned at least one item. Load-more asks for pageIndex + 1.
     */
    int pageIndex = 1;
    /**
     * True for a refresh and false for a load-more. loading passes it to setMenuData to choose
     * which layout animation to start.
     */
    boolean isLoading = true;
    /**
     * Stays false until the first setMenuData call, so the first load in iniview starts no refresh
     * animation.
     */
    boolean isOne = false;
    private boolean isRecharge = false;
    /**
     * Which tab is selected; it is sent as IsEnable "1" when true and "0" when false.
     */
    private boolean isOpened = false;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_gift);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Sets up the toolbar add button, the list and its row actions, runs the first load for the
     * enabled tab, and then attaches the refresh and load-more handlers.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        isOpened=true;
        tv_title.setText("新人有礼");
        LinearLayout mUnregister = (LinearLayout) view.findViewById(R.id.right_lay_two);
        mUnregister.setVisibility(View.VISIBLE);
        ImageView iv_right = (ImageView) view.findViewById(R.id.right_img_two);
        iv_right.setImageResource(R.mipmap.add);
        mUnregister.setOnClickListener(v -> {
            // Adding is allowed only when the permission map contains this key; otherwise only a
            // toast is shown.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.activity.register.add")){
                startActivityForResult(new Intent(this, NewCustomerGiftDetailsActivity.class).putExtra("isrecharge", isRecharge),580);
            }else{
                ToastUtil.show("没有该功能权限");

            }

        });
          NewCustomerGiftActivity activity = this;
        rabateTurnedOnAdapter = new NewCustomerGiftAdapter(R.layout.item_new_customer_gift, rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        // Rows hold separate modify and delete child views. position indexes rabateTurnedOnBeans
        // directly.
        rabateTurnedOnAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View childView, int position) -> {
            ActivityBean couponTypeBean = rabateTurnedOnBeans.get(position);
            if (childView.getId() == R.id.tv_activity_modify){
                LogUtils.v("修改 点击 ");
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.activity.register.edit")){
                    Intent intent = new Intent(this, NewCustomerGiftDetailsActivity.class);
                    intent.putExtra("isrecharge",isRecharge);
                    // Sends the current tab along with the activity being edited.
                    intent.putExtra("IsEnabled",isOpened);
                    intent.putExtra("ActivityInfo", couponTypeBean);
                    startActivityForResult(intent,580);
                }else{
                    ToastUtil.show("没有该功能权限");

                }

            }else if(childView.getId() == R.id.tv_activity_del){
                LogUtils.v(" 删除点击 ");
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.activity.register.delete")){
                    // Deletion runs only from the dialog's positive button. Cancelling sends no
                    // request.
                    new MaterialDialog.Builder(activity)
                            .title("是否删除" + couponTypeBean.getActName() + "?")
                            .positiveText("确认").negativeText("取消")
                            .onPositive((dialog, which) -> delActivity(couponTypeBean))
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                }else{
                    ToastUtil.show("没有该功能权限");

                }

            }
        });
        //加载数据
        setMenuData(isOpened,1,true);
        // A pull-down resets to page 1, empties the list and shows the loading placeholder before
        // requesting.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoading = true;
            pageIndex = 1;
           rabateTurnedOnBeans.clear();
            listloading();
            loading(pageIndex);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A load-more asks for the page after the last one that returned data. Example: with
            // pageIndex 2, it requests page 3.
            isLoading = false;
            loading(pageIndex + 1);
        });

    }
    /**
     * 删除活动
     */
    private void delActivity(ActivityBean couponTypeBean) {
        Map<String, String> params = new HashMap<>();
        params.put("Id",couponTypeBean.getId());
        NetClient.postJsonAsyn("DeleteActivity", params, new NetClient.ResultCallback< BaseResult<String, String, String>  >() {
            @Override
            public void onSuccess(int requestCode, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("删除成功");
                // Removes by equality with the bean taken from the row, not by position.
                rabateTurnedOnBeans.remove(couponTypeBean);
                rabateTurnedOnAdapter.notifyDataSetChanged();
                setMenuData(isOpened,1,true);
            }

            @Override
            public void onFailure(int requestCode, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }


    void loading(int page) {
         setMenuData(isOpened,page,isLoading);
    }


    /**
     * Requests one page of 20 rows with ActType "3", filtered by IsEnable. The result either
     * replaces the list (page 1) or is appended to it.
     */
    private void getActivityListPage(boolean isEnable, int pageParams) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(pageParams));
        params.put("Rows", "20");
        params.put("ActType","3");
        if (isEnable){
            params.put("IsEnable","1");
        }else {
            params.put("IsEnable","0");
        }
        NetClient.postJsonAsyn("GetActivityListPage", params, new NetClient.ResultCallback< BaseResult<CommonListBean<ActivityBean>, String, String>  >() {
            @Override
            public void onSuccess(int requestCode, BaseResult<CommonListBean<ActivityBean>, String, String> response) {
                if (isEnable != isOpened) {
                    return;
                }
                // Ends any running header or footer animation before the list is touched, on both
                // success and failure.
                finshloading();
                LogUtils.d("  成功了 ");
                // Page 1 always replaces the old contents, even when the caller already cleared
                // the list.
                if (pageParams == 1) {
                    rabateTurnedOnBeans.clear();
                }

                if (response.getData() .getList() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    rabateTurnedOnBeans.addAll(response.getData().getList());
                    // pageIndex moves forward only when a page brings items. Example: if page 3
                    // comes back empty, pageIndex stays 2 and the next load-more asks for page 3
                    // again.
                    pageIndex = pageParams;

                }
                // Load-more is disabled and the empty layout is shown only when the whole list is
                // empty, not whenever a page is empty.
                if (rabateTurnedOnBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                rabateTurnedOnAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int requestCode, String error) {
                finshloading();
               ToastUtil.show(error);
                rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                rabateTurnedOnAdapter.notifyDataSetChanged();
            }


        });

    }
    void listloading() {
        // Shows the loading layout as the adapter's empty view while the list is cleared and the
        // request is pending.
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        rabateTurnedOnAdapter.notifyDataSetChanged();
    }

    //刷新、加载状态
    void finshloading() {
        // Checks the layout state so that only the animation that is actually running, header or
        // footer, is finished.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * 改成开启 未开启 样式布局
     */
    private void changeStytle(boolean isopen){
        LogUtils.v("  是否 "+ isopen);
        if (isopen){
            LogUtils.v(" 开启 ");

            isOpened = true;
            tvAddPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vAdd.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));

            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Clears the list first so that rows from the previous tab are not shown while the new
            // tab loads.
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1, true);

        }else {
            LogUtils.v(" 未开启 ");

            isOpened = false;

            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvDeductionPoint.setTextColor(getResources().getColor(R.color.themecolor));
            vDeducte.getDelegate().setBackgroundColor(getResources().getColor(R.color.themecolor));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1, true);


        }

    }
    /**
     * 设置数据
     * @param isLoad
     */
    void setMenuData(boolean isOpen,int page,boolean isLoad) {
        // Both type branches run the same steps: after the first call, start the refresh or
        // load-more animation, then request the page.
        int type = 0;
       LogUtils.v("  " + isOpen+"   "+page+"   "+isLoad);

        if (isRecharge){ //判断界面是  充值 还是消费，
            type = 2;
        }else {
            type = 6;
        }
        switch (type) {
            case 2: //充值
                // On the first call isOne is false, so no animation is started. From then on it is
                // true for the rest of the activity's life.
                if (isOne) {
                    if (isLoad) {
                        refreshLayout.autoRefresh();
                    } else
                        refreshLayout.autoLoadMore();
                }
                getActivityListPage(isOpen,page);
                isOne = true;

                break;
            case 6: //会员注册

                if (isOne) {
                    if (isLoad) {
                        refreshLayout.autoRefresh();
                    } else
                        refreshLayout.autoLoadMore();
                }
                getActivityListPage(isOpen,page);
                isOne = true;
                break;
        }
    }
    /**
     * 界面点击事件
     * @param view  控件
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
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Reacts only to the details screen started with 580 and only when it reports RESULT_OK.
        // It reloads page 1 of the current tab to pick up the added or edited entry.
        if (requestCode == 580 && resultCode == RESULT_OK) {
            LogUtils.v(" 判断界面是  充值 还是消费，" + isRecharge+"  开启还是 未开启  "+isOpened);
            /**
             * 判断界面是  充值 还是消费，
             * 判断是开启 还是 未开启 界面
             */
            setMenuData(isOpened,1,true);
        }

    }
}
