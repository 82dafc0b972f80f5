/*
 * Shows a paged list of goods specifications or, in value mode, all values of one specification
 * passed in the intent. onCreate reads the mode and the parent specification, builds the toolbar
 * and list in iniview, then loads page 1. Both loaders write into the shared specificationBean
 * list that the adapter shows, and both end in loadFinish. Add, edit, delete and drill-down each
 * check a permission key in ActivityShareData's permission map first. A RESULT_OK return from the
 * add/edit screen under request code 201 reloads page 1, while drilling down reopens this activity
 * in value mode under request code 202.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsSpecificationManageBean;
import com.lanrobex.app.ui.adapter.GoodsSpecificationSettingAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 商品规格设置
 */
public class GoodsSpecificationSettingActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills this and the next two views, so they cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Built in iniview over specificationBean; every change to that list here is followed by
     * notifyDataSetChanged.
     */
    GoodsSpecificationSettingAdapter specificationSettingAdapter;

    /**
     * Last page number that returned at least one item, so load-more asks for pageIndex + 1; it
     * stays 0 until a first non-empty page arrives.
     */
    private int pageIndex = 0;
    /**
     * One list for both modes: specifications in list mode, or the values of
     * goodsSpecificationBean in value mode.
     */
    List<GoodsSpecificationBean> specificationBean = new ArrayList<>();

    /**
     * Read once in onCreate; it picks the endpoint, the titles, the delete call and whether
     * load-more runs.
     */
    private boolean isSettingValue = false;  // 是否是设置规格值 /属性
    /**
     * Parent specification in value mode; stays null in list mode or when the extra is absent, and
     * then SpecsID is sent as an empty string.
     */
    private GoodsSpecificationBean goodsSpecificationBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsspecificationsetting);
        ButterKnife.bind(this);

        // Defaults to false, so an intent without this extra opens the plain specification list.
        isSettingValue = getIntent().getBooleanExtra("IsSettingSpecificationValue", false);
        if (isSettingValue) {
            GoodsSpecificationBean data2 = (GoodsSpecificationBean) getIntent().getSerializableExtra("GoodsSpecification");
            if (data2 != null) {
                goodsSpecificationBean = data2;
            }
        }
        // Must run after the mode and parent are read, because the titles and the adapter's mode
        // flag depend on them.
        iniview();

        if (isSettingValue) {
            getGoodsSpecificationValueList(1);   // 获取规格值
            // Values arrive in one unpaged request, so only pull-to-refresh stays enabled.
            refreshLayout.setEnableLoadMore(false);   // 属性值 不使用上拉加载
        } else {
            getGoodsSpecificationList(1);   // 获取规格
        }
    }

    private void iniview() {

        View toolbarSubtitle = initToolbar(toolbar);
        TextView mTitle = (TextView) toolbarSubtitle.findViewById(R.id.title);
        LinearLayout linearLayout = (LinearLayout) toolbarSubtitle.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = (TextView) toolbarSubtitle.findViewById(R.id.tv_righttitle);

        linearLayout.setVisibility(View.VISIBLE);
        if (isSettingValue) {
            String s = "";
            if (goodsSpecificationBean != null) {
                s = goodsSpecificationBean.getSpecsName();
                // Long names are cut to their first 8 characters, e.g. a 10-character name shows
                // only characters 1 to 8; a null name is passed to setText as is.
                if (s != null && s.length() > 8) {
                    s = s.substring(0, 8);
                }
            }
            mTitle.setText(s);
            tv_righttitle.setText("新增属性");
        } else {
            mTitle.setText("规格设置");
            tv_righttitle.setText("新增规格");
        }

        // In both modes the right-hand action checks the same add permission key and passes null,
        // which sends no ModifyGoodsSpecification extra and so opens the editor for a new entry.
        linearLayout.setOnClickListener(v -> {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.goodspecs.manager.goodspecslist.add")) {
                        modifyGoodsSpecification(null);   // 添加，添加完成后返回，刷新
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                }
        );

        specificationSettingAdapter = new GoodsSpecificationSettingAdapter(R.layout.goodsspecificationsetting_item, specificationBean, isSettingValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(specificationSettingAdapter);

        specificationSettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row is looked up by adapter position in the shared list.
            GoodsSpecificationBean entity = GoodsSpecificationSettingActivity.this.specificationBean.get(position);
            switch (view.getId()) {
                case R.id.modify:   // 修改
                    LogUtils.v(" 修改商品规格  ");
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.goodspecs.manager.goodspecslist.edit")) {
                        modifyGoodsSpecification(entity);
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.del:    //  删除，
                    LogUtils.v(" 删除 商品规格  ");
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.goodspecs.manager.goodspecslist.delete")) {
                        if (isSettingValue) {  //  删除属性值
                            // Only the positive button starts the delete request; the list is not
                            // changed until the server replies.
                            new MaterialDialog.Builder(GoodsSpecificationSettingActivity.this)
                                    .title("是否删除商品规格值" + entity.getSpecsValue() + "?")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .onPositive((dialog, which) -> deleteGoodsSpecificationValue(entity)
                                    )
                                    .onNeutral((dialog, which) -> dialog.dismiss())
                                    .show();
                        } else {   // 删除规格
                            new MaterialDialog.Builder(GoodsSpecificationSettingActivity.this)
                                    .title("是否删除商品规格" + entity.getSpecsName() + "?")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .onPositive((dialog, which) -> deleteGoodsSpecification(entity)  //   删除规格
                                    )
                                    .onNeutral((dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.rtv_specification_values: {   //  规格值， 属性设置
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.goodspecs.manager.goodspecslist.specsvalue")) {
                        // Drill-down reopens this same activity with the value-mode flag and the
                        // tapped specification as the parent.
                        Intent intent = new Intent(GoodsSpecificationSettingActivity.this, GoodsSpecificationSettingActivity.class);
                        intent.putExtra("IsSettingSpecificationValue", true);
                        intent.putExtra("GoodsSpecification", entity);
                        // Request code 202 differs from 201, the only code onActivityResult
                        // reloads on.
                        startActivityForResult(intent, 202);   // 打开该规格的属性设置
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                }
            }
        });

        // Pull-to-refresh always reloads page 1, which replaces the list once the reply arrives.
        refreshLayout.setOnRefreshListener((refreshlayout -> {
            if (isSettingValue) {
                getGoodsSpecificationValueList(1);// 获取属性
            } else {
                getGoodsSpecificationList(1);   // 获取规格
            }
        }));

        refreshLayout.setOnLoadMoreListener((refreshlayout -> {
            {
                // Load-more only pages in list mode; value mode has load-more switched off in
                // onCreate.
                if (!isSettingValue) {
                    getGoodsSpecificationList(pageIndex + 1);
                }
            }
        }));
    }

    // 添加 / 修改商品规格
    private void modifyGoodsSpecification(GoodsSpecificationBean entity) {
        // Four cases: list add sends no extras, list edit sends ModifyGoodsSpecification, value
        // add sends IsAddSpecificationValue with the parent, and value edit sends all three.
        Intent intent = new Intent(this, AddSpecificationValueActivity.class);

        if (isSettingValue) {   // 添加 规格属性
            intent.putExtra("IsAddSpecificationValue", true);
            intent.putExtra("GoodsSpecification", goodsSpecificationBean);
        }

        if (entity != null) {  //  修改
            intent.putExtra("ModifyGoodsSpecification", entity);
        }

        // Request code 201 makes onActivityResult reload page 1 after a RESULT_OK return.
        startActivityForResult(intent, 201);   // 添加完成后返回，刷新
    }

    /**
     * The flag is true after a failed request; an empty view is set only when the list is empty,
     * using the network layout plus a toast when NewNakeApplication.isNewWork is false, otherwise
     * the no-data layout.
     */
    private void loadFinish(boolean is) {
        if (specificationBean.size() == 0) {
            if (is) {
                if (!NewNakeApplication.isNewWork) {
                    ToastUtil.show("请检查您的网络设置");
                    specificationSettingAdapter.setEmptyView(R.layout.network_empty, recyclerView);
                } else {
                    specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
            } else {
                specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }
        }
        specificationSettingAdapter.notifyDataSetChanged();

        // Closes whichever of the refresh header or load-more footer is active, so the spinner
        // that started this load stops.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    // 获取规格
    public void getGoodsSpecificationList(int loadPageIndex) {

        // Body sends the page number and a fixed page size of 20, both as strings.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Page", loadPageIndex + "");   // 当前页码
        map.put("Rows", 20 + "");

        showLoading();
        NetClient.postJsonAsyn("GetGoodsSpecsKeyPage", map, new NetClient.ResultCallback<BaseResult<GoodsSpecificationManageBean, String, String>>() {
            @Override
            public void onSuccess(int id, BaseResult<GoodsSpecificationManageBean, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");

                // Page 1 replaces the list, later pages append; the clear happens only on success,
                // so old rows stay visible while the request is in flight.
                if (loadPageIndex == 1) {
                    specificationBean.clear();
                }

                if (result != null && result.getData() != null) {
                    List<GoodsSpecificationBean> list = result.getData().getList();
                    if (list != null && list.size() > 0) {
                        // The page counter moves only when items came back, e.g. with pageIndex 3
                        // an empty reply for page 4 leaves it at 3, so the next load-more asks for
                        // page 4 again.
                        pageIndex = loadPageIndex;
                        specificationBean.addAll(list);
                    }
                }

                loadFinish(false);
            }

            @Override
            public void onFailure(int id, String message) {
                hideLoading();
                // A failure keeps whatever rows are already shown; loadFinish only swaps the empty
                // view when the list is empty.
                loadFinish(true);
                ToastUtil.show(message);
            }
        });
    }

    // 获取规格相应的属性
    public void getGoodsSpecificationValueList(int loadPageIndex) {
        Map<String, String> map = new HashMap<String, String>();
        // Values are fetched for the parent specification's id, with no paging parameters.
        map.put("SpecsID", goodsSpecificationBean != null ? goodsSpecificationBean.getId() : "");

        showLoading();
        NetClient.postJsonAsyn("GetGoodsSpecsValueList", map, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int id, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // The whole value list comes in one reply, so it is always replaced.
                specificationBean.clear();
                if (result != null && result.getData() != null) {
                    List<GoodsSpecificationBean> list = result.getData();
                    if (list.size() > 0) {
                        pageIndex = loadPageIndex;
                        specificationBean.addAll(list);
                    }
                }
                loadFinish(false);
            }

            @Override
            public void onFailure(int id, String message) {
                hideLoading();
                loadFinish(true);
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Only a RESULT_OK return for request code 201 triggers a reload of page 1 in the current
        // mode.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                if (isSettingValue) {
                    getGoodsSpecificationValueList(1);   // 刷新属性
                } else {
                    getGoodsSpecificationList(1);   //刷新规格
                }
            }
        }
    }

    // 删除 规格
    public void deleteGoodsSpecification(GoodsSpecificationBean entity) {
        Map<String, String> map = new HashMap<String, String>();
        // Specifications are deleted by SpecsID, while values use the key ID.
        map.put("SpecsID", entity.getId());

        showLoading();
        NetClient.postJsonAsyn("DeleteGoodsSpecsKeyInfo", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int id, BaseResult<String, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("商品规格删除成功");
                // The row is dropped locally without refetching; List.remove(Object) removes the
                // first element equal to entity.
                specificationBean.remove(entity);
                if (specificationBean.size() == 0) {
                    // Deleting the last row shows the no-data layout.
                    specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                specificationSettingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int id, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    // 删除 属性
    public void deleteGoodsSpecificationValue(GoodsSpecificationBean entity) {
        Map<String, String> map = new HashMap<String, String>();
        // Same flow as deleting a specification, but with the value endpoint and key ID.
        map.put("ID", entity.getId());

        showLoading();
        NetClient.postJsonAsyn("DeleteGoodsSpecsValueInfo", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int id, BaseResult<String, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("商品规格值删除成功");
                specificationBean.remove(entity);
                if (specificationBean.size() == 0) {
                    specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                specificationSettingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int id, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }


}
