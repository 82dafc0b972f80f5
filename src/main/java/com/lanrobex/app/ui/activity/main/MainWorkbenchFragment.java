/*
 * Builds the home workbench screen: onCreateView binds the views, shows the shop name and calls
 * setSections. setSections rebuilds the sectioned list from MainHomeFuncationManager's five
 * function lists and the MMKV hide flags. Tapping the all-functions row opens
 * HomeFuncationEditActivity for a result, and onActivityResult calls setSections again when that
 * activity answers with the matching code. The Unbinder kept from onCreateView is released in
 * onDestroyView.
 */
package com.lanrobex.app.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.section.home.HomeCashuiFuncationSection;
import com.lanrobex.app.ui.activity.main.section.home.HomeGoodsFuncationSection;
import com.lanrobex.app.ui.activity.main.section.home.HomeMarketingFuncationSection;
import com.lanrobex.app.ui.activity.main.section.home.HomeMemberFuncationSection;
import com.lanrobex.app.ui.activity.main.section.home.HomeStoreFuncationSection;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.SectionedRecyclerViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.List;

/**
 * 首页: the home functions chosen in HomeFuncationEditActivity, one section per module; sections
 * switched off there are not shown.
 */
public class MainWorkbenchFragment extends BaseFragment {

    /** Result code HomeFuncationEditActivity returns after saving. */
    private static final int REQUEST_EDIT_FUNCATION = 1125;

    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.ll_all_funcation)
    LinearLayout ll_all_funcation;
    @BindView(R.id.home_recycleview)
    RecyclerView home_recycleview;

    private Unbinder unbinder;
    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_workbench, container, false);
        // Binding must come before any use of the @BindView fields below; ButterKnife looks up
        // MainWorkbenchFragment_ViewBinding and fills them from this view tree.
        unbinder = ButterKnife.bind(this, view);
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // Without login info the shop name keeps whatever text the layout gives it.
        if (loginInfo != null) {
            TvShopName.setText(loginInfo.getShopName());
        }
        // The same constant serves as the request code here and as the expected result code in
        // onActivityResult.
        ll_all_funcation.setOnClickListener(v -> startActivityForResult(
                new Intent(getActivity(), HomeFuncationEditActivity.class), REQUEST_EDIT_FUNCATION));
        home_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        setSections();
        return view;
    }

    /**
     * Each call makes a fresh adapter and sets it on the list, so sections from an earlier call
     * are dropped rather than appended to. Sections go in a fixed order: cashier, member, goods,
     * marketing, store.
     */
    private void setSections() {
        MainHomeFuncationManager manager = MainHomeFuncationManager.getManager();
        sectionAdapter = new SectionedRecyclerViewAdapter();
        home_recycleview.setAdapter(sectionAdapter);
        List<MainItemEntity> cashui = manager.getHomeCashuiFuncation();
        List<MainItemEntity> member = manager.getHomeMemberFuncation();
        List<MainItemEntity> goods = manager.getHomeGoodsFuncation();
        List<MainItemEntity> marketing = manager.getHomeMarketingFuncation();
        List<MainItemEntity> store = manager.getHomeStoreManagenmentFuncation();
        // Every list from the manager must be non-null, since size() is called on each one here
        // before any other check.
        LogUtils.f("首页功能 收银:" + cashui.size() + " 会员:" + member.size() + " 商品:" + goods.size()
                + " 营销:" + marketing.size() + " 门店:" + store.size());
        // A missing hide flag reads as false, so a module is shown by default; it is shown only if
        // its list is also non-empty.
        if (!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.CASHUI_FUNCATION_HIDE, false) && cashui.size() > 0)
            sectionAdapter.addSection(new HomeCashuiFuncationSection(getActivity(), cashui));
        if (!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.MEMBER_FUNCATION_HIDE, false) && member.size() > 0)
            sectionAdapter.addSection(new HomeMemberFuncationSection(getActivity(), "会员管理", member));
        if (!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.GOODS_FUNCATION_HIDE, false) && goods.size() > 0)
            sectionAdapter.addSection(new HomeGoodsFuncationSection(getActivity(), "商品库存管理", goods));
        if (!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.MARKING_FUNCATION_HIDE, false) && marketing.size() > 0)
            sectionAdapter.addSection(new HomeMarketingFuncationSection(getActivity(), "营销中心", marketing));
        // The store section has no hide flag and is shown whenever its list is non-empty.
        if (store.size() > 0)
            sectionAdapter.addSection(new HomeStoreFuncationSection(getActivity(), "门店管理", store));
        // The adapter was attached before its sections were added, so the list is told to redraw.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1125 as both the request and the result code triggers a rebuild; a cancelled return
        // (result 0) leaves the sections as they were.
        if (requestCode == REQUEST_EDIT_FUNCATION && resultCode == REQUEST_EDIT_FUNCATION) {
            setSections();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the three view fields, and the binding throws IllegalStateException if it
        // is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
