/*
 * Shows a statistics report page: a grid of sales and member figures per period and a list of the
 * latest consumption deals. Both are filled by two POST requests to the same interface endpoint.
 * initView reads the logged-in user's permission list to set two flags, seeds the grid with three
 * zero-valued rows, and attaches adapters to two shared lists; the network callbacks later clear,
 * refill and notify those lists. fetchData and the swipe-to-refresh gesture both run the two
 * requests, and the three record buttons open their detail screens only when the matching flag is
 * set. Views must be bound before initView runs, and the binder is released in onDestroyView.
 */
package com.selsalor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsalor.app.R;
import com.selsalor.app.adapter.MainNewlyBusinessAdapter;
import com.selsalor.app.adapter.ShopCurrentConsumeAdapter;
import com.selsalor.app.bean.CurrentConsumeBean;
import com.selsalor.app.bean.DealBean;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.CurrentCosumeListResult;
import com.selsalor.app.http.reponse.impl.DealBeanResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.ConsumeRecordActivity;
import com.selsalor.app.ui.JiFenRecordActivity;
import com.selsalor.app.ui.RechargeRecordActivity;
import com.selsalor.app.widget.SodukuGridView;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统计报表
 */
public class TongJiFragment extends BasePageFragment {
    /**
     * Rows shown in the grid. The same list object is handed to shopCurrentConsumeAdapter, so it
     * is changed in place and then notified, never replaced.
     */
    private List<CurrentConsumeBean> list = new ArrayList<>();
    private ShopCurrentConsumeAdapter shopCurrentConsumeAdapter;
    /**
     * Backing list for mainNewlyBusinessAdapter, created in initView and cleared and refilled by
     * the deal callback.
     */
    private ArrayList<DealBean> dealList;
    private Unbinder unbinder;
    @BindView(R.id.gv_record)
    SodukuGridView gvRecord;
    @BindView(R.id.lv_newly_business)
    ListView lvNewlyBusiness;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    MainNewlyBusinessAdapter mainNewlyBusinessAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Set when the permission list contains "Report.Consumption.Index" and gates the consumption
     * button. Nothing here resets it, so within one instance it only goes from false to true.
     */
    boolean isTongji;
    /**是否有会员统计的权限*/
    boolean isMemTongji;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tongji, container, false);
        // Binding has to come first, because initView dereferences tvBack, tvTitle, gvRecord,
        // lvNewlyBusiness and swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        ArrayList<Permission> permissionJson = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
        // A null permission list shows a toast and becomes an empty list, so both flags stay false
        // and all three buttons are refused.
        if (permissionJson==null){
            ToastUtil.showShortToast(getActivity(),"未获取到权限");
            permissionJson = new ArrayList<>();
        }
        // Matching is exact string equality on getConName; a duplicate entry only sets the same
        // flag again.
        for (int i = 0; i < permissionJson.size(); i++) {
            if(permissionJson.get(i).getConName().equals("Report.Consumption.Index")){
                isTongji=true;
            }
            if(permissionJson.get(i).getConName().equals("Report.Member.Index")){
                isMemTongji=true;
            }
        }
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("统计报表");

        // initView runs on every onCreateView while this field list lives as long as the fragment,
        // so clearing keeps the grid at three seed rows instead of piling up copies.
        list.clear();
        // Three placeholder rows for today, this week and this month, each with zero sales and
        // zero members, so the grid has content before getSalesMemNum replaces them.
        CurrentConsumeBean currentConsumeBean = new CurrentConsumeBean();
        currentConsumeBean.setStatisticsType("今日");
        currentConsumeBean.setSales(new BigDecimal(0));
        currentConsumeBean.setMember(0);
        CurrentConsumeBean currentConsumeBean1 = new CurrentConsumeBean();
        currentConsumeBean1.setStatisticsType("本周");
        currentConsumeBean1.setSales(new BigDecimal(0));
        currentConsumeBean1.setMember(0);
        CurrentConsumeBean currentConsumeBean2 = new CurrentConsumeBean();
        currentConsumeBean2.setStatisticsType("本月");
        currentConsumeBean2.setSales(new BigDecimal(0));
        currentConsumeBean2.setMember(0);
        list.add(currentConsumeBean);
        list.add(currentConsumeBean1);
        list.add(currentConsumeBean2);
        shopCurrentConsumeAdapter = new ShopCurrentConsumeAdapter(getActivity(), list);
        gvRecord.setAdapter(shopCurrentConsumeAdapter);

        dealList = new ArrayList<DealBean>();
        mainNewlyBusinessAdapter = new MainNewlyBusinessAdapter(getActivity(), dealList);
        lvNewlyBusiness.setAdapter(mainNewlyBusinessAdapter);
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull re-runs both requests; only getOperatorDeal's callbacks stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSalesMemNum();
                getOperatorDeal();
            }
        });

    }

    /**
     * 最新消费动态数据
     */
    private void getOperatorDeal() {
        // The company code is sent as is, while the account name and the action name are
        // DES-encrypted. The "do" value picks the server operation, so both requests can share
        // HttpUrlConstant.Interface().
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetOperatorDeal));

        new SmartClient(getActivity()).post(HttpUrlConstant.Interface(), map,
                new SmartCallback<DealBeanResult>() {
                    @Override
                    public void onSuccess(int code, DealBeanResult result) {
                        // The callback can arrive after onDestroyView, when unbind has set
                        // swipeRefreshLayout to null, so it is checked first.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Clearing before the refill means null or empty data leaves an empty list
                        // rather than stale deals.
                        dealList.clear();
                        if (result.getData() != null && result.getData().size() > 0)
                            dealList.addAll(result.getData());
                        mainNewlyBusinessAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // getActivity is null once the fragment is detached; the cast expects the
                        // host to be a BaseActivity.
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).showMsg(msg);
                    }
                }, DealBeanResult.class
        );
    }


    /**
     * 获取会员/销售统计
     */
    private void getSalesMemNum() {
        // Same parameter scheme as getOperatorDeal; only the "do" operation differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetSalesMemNum));

        SmartClient smartClient = new SmartClient(getActivity());
        smartClient.post(HttpUrlConstant.Interface(), params,
                new SmartCallback<CurrentCosumeListResult>() {
                    @Override
                    public void onSuccess(int code, CurrentCosumeListResult result) {
                        // Server rows replace the three placeholders outright. For example, two
                        // returned rows leave a two-cell grid, and null data leaves it empty.
                        list.clear();
                        if (result.getData() != null)
                            list.addAll(result.getData());
                        shopCurrentConsumeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).showMsg(msg);
                    }
                }, CurrentCosumeListResult.class
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the button listeners, which is why the callbacks
        // guard swipeRefreshLayout.
        unbinder.unbind();
    }

    @Override
    public void fetchData() {
        getSalesMemNum();
        getOperatorDeal();
    }

    @OnClick({R.id.rel_chongzhi, R.id.rel_xiaofei, R.id.rel_jifen})
    public void onViewClicked(View view) {
        // A true result from isFastClick drops the click before any permission check or
        // navigation.
        if (CommonUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {

            // Recharge and points records both require isMemTongji, while consumption requires
            // isTongji. A missing permission shows a toast and returns before startActivity.
            case R.id.rel_chongzhi:
                if (!isMemTongji){
                    ToastUtil.show(getActivity(),"未获取权限");
                    return;
                }
                //充值统计
                startActivity(new Intent(getActivity(), RechargeRecordActivity.class));
                break;
            case R.id.rel_xiaofei:
                if (!isTongji){
                    ToastUtil.show(getActivity(),"未获取权限");
                    return;
                }
                //消费统计
                startActivity(new Intent(getActivity(), ConsumeRecordActivity.class));
                break;
            case R.id.rel_jifen:
                if (!isMemTongji){
                    ToastUtil.show(getActivity(),"未获取权限");
                    return;
                }
                //积分统计
                startActivity(new Intent(getActivity(), JiFenRecordActivity.class));
                break;
        }
    }

}
