/*
 * Drives a home dashboard screen: three fixed shortcut slots and a grid of function icons, both
 * built from comma-separated id lists cached per company and master, plus a list of success
 * stories loaded from the server. onCreateView binds the views, then iniview installs the
 * adapters, fills the shortcut and grid lists through updateHomepageData, and starts the story
 * request. Taps on the bound views go through onViewClicked, which opens activities after
 * permission checks. A camera scan returns through onActivityResult with request code 111 and
 * feeds searchMemCard, whose result count picks the details page, a toast or the search list.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.SuccessStoryBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.lanrobex.app.ui.activity.BuffetOrderActivity;
import com.lanrobex.app.ui.activity.BuffetQueueCallNumberActivity;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.FastCashActivity;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.LoginOnTrialUseDialog;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MoreMarketingActivity;
import com.lanrobex.app.ui.activity.OilPayActivity;
import com.lanrobex.app.ui.activity.RoomActivity;
import com.lanrobex.app.ui.activity.SearchVipActivity;
import com.lanrobex.app.ui.activity.SmsSendActivity;
import com.lanrobex.app.ui.activity.TopUpActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpActivity;
import com.lanrobex.app.ui.adapter.WorkbenchIconRecyclerViewAdapter;
import com.lanrobex.app.ui.adapter.WorkbenchRecyclerViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkbenchFragment extends BaseFragment {

    @BindView(R.id.RvIcon)
    RecyclerView RvIcon;
    @BindView(R.id.IvCustomerService)
    ImageView IvCustomerService;
    @BindView(R.id.Ll)
    LinearLayout Ll;
    @BindView(R.id.IvScan)
    ImageView IvScan;
    @BindView(R.id.VSearch)
    View VSearch;
    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.LlCustomerCare)
    LinearLayout LlCustomerCare;
    @BindView(R.id.LlMoreCase)
    LinearLayout LlMoreCase;
    @BindView(R.id.LlConsumptionRebate)
    LinearLayout LlConsumptionRebate;
    /**
     * Label marks this row as the marketing-assistance entry; tapping it opens
     * MoreMarketingActivity.
     */
    @BindView(R.id.LlMoreMarketingActivities)
    LinearLayout LlMoreMarketingActivities;//助力营销
    @BindView(R.id.Rv)
    RecyclerView Rv;
    @BindView(R.id.LlStoredValueMarketing)
    LinearLayout LlStoredValueMarketing;
    @BindView(R.id.LlShowFastCashier)
    LinearLayout LlShowFastCashier;
    @BindView(R.id.iv_FastCashier)
    ImageView ivFastCashier;
    @BindView(R.id.tv_FastCashier)
    TextView tvFastCashier;
    @BindView(R.id.LlShowCommodityCashier)
    LinearLayout LlShowCommodityCashier;
    @BindView(R.id.iv_CommodityCashier)
    ImageView ivCommodityCashier;
    @BindView(R.id.tv_CommodityCashier)
    TextView tvCommodityCashier;
    @BindView(R.id.LlShowClickRefueling)
    LinearLayout LlShowClickRefueling;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_ClickRefueling)
    ImageView ivClickRefueling;
    @BindView(R.id.tv_ClickRefueling)
    TextView tvClickRefueling;
    @BindView(R.id.cl_paysetting)
    ConstraintLayout clPaysetting;

    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private Unbinder unbinder = null;
    private WorkbenchIconRecyclerViewAdapter workbenchIconRecyclerViewAdapter = null;
    /**
     * Function ids kept as strings; only the first three entries are drawn, one per shortcut slot,
     * and any later entries are ignored.
     */
    ArrayList<String> importantItemList = new ArrayList<String>();
    /**
     * Function ids for the icon grid. This same list object is handed to the grid adapter's
     * constructor, so updateHomepageData clears and refills it in place rather than assigning a
     * new list.
     */
    ArrayList<String> homeItemList = new ArrayList<String>();

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Only logs the first time the fragment becomes visible; the superclass handles the rest.
        LogUtils.v("  第一次 ");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Logs each visibility change and does no other work here.
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v("  主界面的 布局  ");
        View inflate = inflater.inflate(R.layout.fragment_workbench, container, false);
        // Binding has to happen before iniview and the status bar call, because both read the
        // bound view fields.
        unbinder = ButterKnife.bind(this, inflate);
        StatusBarUtil.setGradientColor(getActivity(), Ll);
        iniview();

        return inflate;
    }

    /* 更新首页面的快捷功能图标*/
    private void updateHomepageData(int type) {
        // Both lists are emptied first, so each call rebuilds them from the cache and does not
        // append to earlier results.
        importantItemList.clear();
        homeItemList.clear();

        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

        // Cache keys are scoped per company and master, e.g. company 12 and master 5 read
        // "12_5_ImportantItemData" and "12_5_HomeItemData".
        String key = loginBean.getCompID() + "_" + loginBean.getMasterID();
        /* 设置主页面的快捷功能图标*/
        String importantItemStr = MMKVCacheUtil.getString(key + "_ImportantItemData", null);
        // A null value means nothing was ever saved, so defaults are used. An empty string means a
        // saved, empty choice, so no shortcut is added.
        if (importantItemStr != null) {
            if (importantItemStr.length() > 0) {
                String[] split = importantItemStr.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        boolean isHaveP = true;
                        int functionId = 0;
                        try {
                            functionId = Integer.valueOf(split[i]);
                            // Only id 3, which openImportActivity maps to OilPayActivity, is
                            // checked against module permission here. If the check fails the id is
                            // dropped, so "3,1,2" becomes "1","2" and those ids shift into slots 0
                            // and 1.
                            if (functionId == 3) {
                                isHaveP = GeneralUtils.moduleHasPermmission(functionId, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (isHaveP) {
                            importantItemList.add(split[i]);
                        }
                    }
                }
            }
        } else {
            int[] defaultImportantItemList = AllFunctionsActivity.getDefaultFunctionList(-1, 1);
            // Defaults are capped at three, the number of shortcut slots.
            int length = Math.min(defaultImportantItemList.length, 3);
            for (int i = 0; i < length; i++) {
                int i1 = defaultImportantItemList[i];
                importantItemList.add(String.valueOf(i1));
            }
        }
        // All three slots start hidden, so a slot with no matching list entry stays hidden.
        LlShowFastCashier.setVisibility(View.GONE);
        LlShowCommodityCashier.setVisibility(View.GONE);
        LlShowClickRefueling.setVisibility(View.GONE);
        for (int i = 0; i < importantItemList.size(); i++) {
            boolean isNoCheck = false;
            int id = Integer.valueOf(importantItemList.get(i));

            // The list position picks the slot: index 0, 1 and 2 fill the three shortcut rows.
            // Positions past 2 match no case.
            switch (i) {
                case 0:
                    if (id == 3) {
                        // Id 3 is shown only when isPosDevice(1) is true; otherwise the slot stays
                        // gone and no icon is set.
                        if (!NewNakeApplication.isPosDevice(1)) {
                            LlShowFastCashier.setVisibility(View.GONE);
                            isNoCheck = true;
                        }
                    }

                    if (!isNoCheck) {
                        // The function id is stored as the TextView's view id so that
                        // onViewClicked can read it back and pass it to openImportActivity. Clicks
                        // are bound to the enclosing layouts, so changing this id does not affect
                        // click routing.
                        tvFastCashier.setId(id);
                        LlShowFastCashier.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvFastCashier, ivFastCashier, id, 0);
                    }
                    break;
                case 1:
                    if (id == 3) {
                        if (!NewNakeApplication.isPosDevice(1)) {
                            LlShowCommodityCashier.setVisibility(View.GONE);
                            isNoCheck = true;
                        }
                    }

                    if (!isNoCheck) {
                        // Same scheme as slot 0: the id on tvCommodityCashier is what a tap on
                        // LlShowCommodityCashier launches.
                        tvCommodityCashier.setId(id);
                        LlShowCommodityCashier.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvCommodityCashier, ivCommodityCashier, id, 0);
                    }
                    break;
                case 2:
                    if (id == 3) {
                        if (!NewNakeApplication.isPosDevice(1)) {
                            LlShowClickRefueling.setVisibility(View.GONE);
                            isNoCheck = true;
                        }
                    }
                    if (!isNoCheck) {
                        // Same scheme for the third slot, read back when LlShowClickRefueling is
                        // tapped.
                        tvClickRefueling.setId(id);

                        LlShowClickRefueling.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvClickRefueling, ivClickRefueling, id, 0);
                    }
                    break;
            }
        }

        String func = MMKVCacheUtil.getString(key + "_HomeItemData", null);
        // Grid ids follow the same null-versus-empty rule as the shortcut ids, but they keep no
        // cap and are not parsed at this point.
        if (func != null) {
            if (func.length() > 0) {
                String[] split = func.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        homeItemList.add(split[i]);
                    }
                }
            }
        } else {
            // Defaults for the grid come from list type 2, where the shortcuts used type 1.
            int[] defaultImportantItemList = AllFunctionsActivity.getDefaultFunctionList(-1, 2);
            for (int i = 0; i < defaultImportantItemList.length; i++) {
                int i1 = defaultImportantItemList[i];
                homeItemList.add(String.valueOf(i1));
            }
        }

        /** * 如果有权限就显示
         * * 没有就不显示
         * */
        int length = homeItemList.size();
        if (length > 0) {
            // The index advances only when an item is kept, because remove shifts later items
            // left. Example: ["10","20","30"] with 20 denied keeps 10 (i becomes 1), removes 20
            // (length becomes 2), then checks "30" at index 1.
            for (int i = 0; i < length; ) {
                if (GeneralUtils.moduleHasPermmission(Integer.valueOf(homeItemList.get(i)), false) == true) {
                    i++;
                } else {
                    length--;
                    homeItemList.remove(i);
                }
            }
        }
        // Added after filtering, so the permission check never removes it, and it is always the
        // last item the grid adapter receives.
        homeItemList.add("99999");
        // On the first call from iniview the adapter already exists, because it is created before
        // updateHomepageData runs.
        if (workbenchIconRecyclerViewAdapter != null)
            workbenchIconRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void iniview() {
        // The adapter is created before updateHomepageData fills homeItemList, so the grid starts
        // out empty and is refreshed by that call.
        workbenchIconRecyclerViewAdapter = new WorkbenchIconRecyclerViewAdapter(getActivity(), this, homeItemList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // 设置layoutManager
        RvIcon.setLayoutManager(gridLayoutManager);
        // 设置adapter
        RvIcon.setAdapter(workbenchIconRecyclerViewAdapter);
        updateHomepageData(0);
        showRv();
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        String shopName = loginInfo.getShopName();
        String newstr = shopName;
        // Names longer than 8 characters are cut to their first 8, e.g. a 10-character name loses
        // its last 2. A null name is passed to setText unchanged.
        if (shopName != null && shopName.length() > 8) {
            newstr = shopName.substring(0, 8);
        }
        TvShopName.setText(newstr);
        // The pay-setting entry stays visible only when quick payment is not enabled (value other
        // than 1) and the account type is 0.
        if (loginInfo.getIsEnableQuickPayment() == 1 || loginInfo.getAccountType() != 0) {
            clPaysetting.setVisibility(View.GONE);
        }
        if (NewNakeApplication.getInstance().isMobile()) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a shortcut function id from 1 to 7 to its activity, each gated by a permission key in
     * the shared permission map; a missing key shows a toast. Any other id does nothing.
     */
    private void openImportActivity(int type) {
        switch (type) {
            case 1:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.quickconsume")) {
                    startActivity(FastCashActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 2:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goodsconsume")) {
                    startActivity(CommodityCashRegisterActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 3:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.oliconsume")) {
                    startActivity(OilPayActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 4:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.roomopenorder")) {
                    startActivity(RoomActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 5:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant")) {
                    startActivity(BuffetOrderActivity.class);

                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 6:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.restaurant.lineupcallno")) {
                    startActivity(BuffetQueueCallNumberActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 7:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.newroomopenorder")) {
                    startActivity(NewRoomActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // gModifyType is a static flag set outside this fragment. It is reset to 0 after
                // the refresh so that a later result with the same code does not rebuild the lists
                // again.
                if (AllFunctionsActivity.gModifyType > 0) {
                    updateHomepageData(AllFunctionsActivity.gModifyType);
                    AllFunctionsActivity.gModifyType = 0;
                }
                break;
            // Code 111 matches the scanner launched from onViewClicked. An empty or missing
            // scan_result triggers no search.
            case 111:
                if (data != null) {
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  扫描结果 : " + result);
                    if (!TextUtils.isEmpty(result)) {
                        searchMemCard(result);
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-evaluated on every resume, so a change in the market-hide state shows up when the
            // user returns. If the check throws, visibility keeps its previous state.
            if (GeneralUtils.isAppMarketHide()) {
                LlCustomerCare.setVisibility(View.GONE);
            } else {
                LlCustomerCare.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView; the bound view fields must
        // not be used after this point.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Success stories shown by Rv; showRv refills this list in place after each successful
     * request.
     */
    ArrayList<SuccessStoryBean> successStoryList = new ArrayList<>();
    WorkbenchRecyclerViewAdapter workbenchRecyclerViewAdapter = null;


    @OnClick({R.id.IvCustomerService, R.id.IvScan, R.id.LlConsumptionRebate, R.id.LlCustomerCare
            , R.id.LlMoreCase, R.id.LlMoreMarketingActivities, R.id.LlShowFastCashier, R.id.LlStoredValueMarketing
            , R.id.LlShowCommodityCashier, R.id.LlShowClickRefueling, R.id.VSearch, R.id.ll_service, R.id.ll_scan, R.id.Ll_small_pragram, R.id.cl_paysetting})
    public void onViewClicked(View view) {
        // Several ids share a case so that two views trigger the same action, e.g. ll_service and
        // IvCustomerService.
        switch (view.getId()) {
            case R.id.cl_paysetting:
                BusinessEntryActivity.openPaysettingPage(getContext());
                break;
            case R.id.ll_service:
            case R.id.IvCustomerService:
                startActivity(new Intent(getContext(), LoginOnTrialUseDialog.class));
                break;
            case R.id.Ll_small_pragram:

                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "小程序");
                intent.putExtra("LoadUrl", "http://applet-host.example/Topic/applet.html");
                getActivity().startActivity(intent);

                break;
            case R.id.ll_scan:
            case R.id.IvScan:
                // The scanner opens only if camera permission is granted; its result comes back to
                // onActivityResult under request code 111.
                PermissionsAssemblyUtils.getInstance().requestPermissions(getActivity(), "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询"
                        , granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(getActivity(), FullScreenScanActivity.class), 111);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.VSearch:
                LogUtils.v(" 点击开始搜索会员  ");
                LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    SysArgumentsBean sysArguments = loginInfo.getSysArguments();
                    if (sysArguments != null) {
                        // Search opens only when IsForbidInputCardID is 0. A null login or null
                        // system arguments makes the tap do nothing.
                        if (sysArguments.getIsForbidInputCardID() == 0) {
                            intent = new Intent(getActivity(), SearchVipActivity.class);
                            intent.putExtra("tag", "homefragment");
                            // VSearch is passed as the shared element named "title", so the
                            // transition animates from the search bar into SearchVipActivity.
                            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), VSearch, "title").toBundle());

                        }
                    }
                }

                break;
            case R.id.LlConsumptionRebate:
                // Module 1013 must be permitted. The cached JAVA_COMMON_HIDE_KEY flag picks
                // NewTopUpActivity over TopUpActivity, and uitype false is passed to either.
                if (GeneralUtils.moduleHasPermmission(1013, true) == true) {
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                        intent = new Intent(getActivity(), NewTopUpActivity.class);
                        intent.putExtra("uitype", false);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), TopUpActivity.class);
                        intent.putExtra("uitype", false);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.LlCustomerCare:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.send")) {
                    startActivity(new Intent(getContext(), SmsSendActivity.class));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.LlMoreCase:
                LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                boolean isBuy = false;
                // Login types above 1 set the unlock flag in the case page URL to 1; all other
                // types set it to 0.
                if (loginBean.getType() > 1) {
                    isBuy = true;
                }
                DateFormat fmt = NewNakeApplication.dateFormatter4;
                Date now = new Date();
                String time = fmt.format(now);
                // Drops the last four characters of the formatted time, e.g. a 12-character string
                // keeps its first 8. Strings of 4 characters or fewer are used whole.
                if (time.length() > 4) {

                    time = time.substring(0, time.length() - 4);
                }

                // The case page URL is the login's system URL followed by case.html with the
                // unlock flag and the trimmed time; ContentType 1 is passed alongside it.
                String contentUrl = String.format("%scase.html?unlock=%d&time=%s", loginBean.getSysTemUrl(), (isBuy ? 1 : 0), time);
                LogUtils.v(" contentUrl--- " + contentUrl);
                intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "行业案例");
                intent.putExtra("LoadUrl", contentUrl);
                intent.putExtra("ContentType", 1);
                startActivity(intent);
                break;
            case R.id.LlMoreMarketingActivities:
                intent = new Intent(getActivity(), MoreMarketingActivity.class);
                startActivity(intent);
                break;
            case R.id.LlStoredValueMarketing:
                // Mirrors the rebate entry, but checks module 1001 and passes uitype true.
                if (GeneralUtils.moduleHasPermmission(1001, true)) {
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                        intent = new Intent(getActivity(), NewTopUpActivity.class);
                        intent.putExtra("uitype", true);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), TopUpActivity.class);
                        intent.putExtra("uitype", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.LlShowFastCashier:
                // Each shortcut tap launches the function id that updateHomepageData stored on the
                // slot's TextView.
                openImportActivity(tvFastCashier.getId());
                break;
            case R.id.LlShowCommodityCashier:
                openImportActivity(tvCommodityCashier.getId());
                break;
            case R.id.LlShowClickRefueling:
                openImportActivity(tvClickRefueling.getId());
                break;
        }
    }

    /**
     * Searches member cards by the scanned text, asking for page 1 with up to 20 rows and Type 0.
     * The loading indicator shown here is hidden in both callbacks.
     */
    public void searchMemCard(String strCardno) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("SearchCriteria", strCardno);
        param.put("Type", 0 + "");
        param.put("Page", 1 + "");
        param.put("Row", 20 + "");
        NetClient.postJsonAsyn("SearchMemCardList", param, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // Exactly one match opens the member details directly, passing name, avatar, the
                // card bean and its id as extras.
                if (result.getData() != null && result.getData().size() == 1) {
                    MemCardBean memCardBean = result.getData().get(0);
                    startActivity(new Intent(getActivity(), MemberDetailsActivity.class).putExtra(
                            "name", memCardBean.getCardName()).putExtra("path", memCardBean.getAvatar()).putExtra("memcardinfo", memCardBean).putExtra(
                            "memberId", memCardBean.getId()));
                } else {
                    // No matches show a toast. Two or more matches, or null data, fall through to
                    // jump2List so the user can choose from the search list.
                    if (result.getData() != null && result.getData().size() == 0) {
                        ToastUtil.show("未查询到会员信息");
                    } else {
                        jump2List(strCardno);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Opens SearchVipActivity with SearchType 0 and the scanned card number, so the search list
     * continues from the same query.
     */
    private void jump2List(String strCardno) {
        Intent intent = new Intent(getActivity(), SearchVipActivity.class);
        intent.putExtra("SearchType", 0);
        intent.putExtra("tag", "homefragment");
        intent.putExtra("memcardno", strCardno);
        startActivity(intent);
    }

    /**
     * Posts the member id to GetMemDataByID. On success it hides loading and opens
     * MemberDetailsActivity without extras; on failure it only hides loading.
     */
    public void getMemDataByID(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("Id", id);
        NetClient.postJsonAsyn("GetMemDataByID", param, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                startActivity(MemberDetailsActivity.class);
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
            }
        });
    }


    /**
     * The adapter is set up before the request so the list can be redrawn in place once data
     * arrives.
     */
    private void showRv() {
        workbenchRecyclerViewAdapter = new WorkbenchRecyclerViewAdapter(getActivity(), successStoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        Rv.setLayoutManager(layoutManager);
        Rv.setAdapter(workbenchRecyclerViewAdapter);

        Map<String, String> param = new HashMap<>();
        NetClient.postJsonAsyn("GetTopSuccessStory", param, new NetClient.ResultCallback<BaseResult<List<SuccessStoryBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SuccessStoryBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                // Null data leaves the current stories untouched. Otherwise the list contents are
                // replaced, not appended, so repeated loads do not duplicate entries.
                if (result.getData() != null) {
                    successStoryList.clear();
                    successStoryList.addAll(result.getData());
                    workbenchRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            // A failed request shows nothing and leaves the story list as it was.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
