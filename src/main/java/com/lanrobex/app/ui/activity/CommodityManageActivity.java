/*
 * Shows a paged, searchable list of goods with their total inventory and cost, and lets the user
 * add, view, edit and delete goods or open category management, with a permission-key check on
 * each action except viewing details. getData posts GetGoodsListPage for the current pageIndex and
 * search key. Its callback refills or extends commodityManageBeans, which the adapter displays,
 * and finishRefresh ends the refresh state and reopens getData through isGetData. Search, scan,
 * pull-to-refresh, load-more, delete and the return from the add/edit screen all set pageIndex and
 * call getData. Add and edit use request code 200 and the scanner uses 205, and onActivityResult
 * reloads page 1 after an OK result with either code.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.lanrobex.app.net.http.response.GoodsListBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.CommodityManageAdapter;
import com.lanrobex.app.ui.dialog.GoodsDetailsDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品管理界面
 */
public class CommodityManageActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.edit)
  EditText editSearch;
  @BindView(R.id.tv_total_inventory)
  TextView tvTotalInventory;
  @BindView(R.id.tv_total_cost)
  TextView tvTotalCost;
  @BindView(R.id.recy)
  RecyclerView recyclerView;
  @BindView(R.id.scan)
  ImageView scan;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rtv_classify_manage)
  RoundTextView rtvClassifyManage;

  /**
   * The page requested next. Page 1 means a fresh list that replaces commodityManageBeans, and
   * higher pages are appended. Load-more raises the page before the request, and a failed
   * load-more lowers it again.
   */
  private int pageIndex = 1;
  private CommodityManageAdapter commodityManageAdapter;
  /**
   * Passed to the adapter. getData changes it in place and then calls notifyDataSetChanged.
   */
  private List<ListGoodsBean> commodityManageBeans = new ArrayList<>();
  /**
   * Gate for getData. It is false while a list request is in flight, so a getData call made then
   * does nothing, including one from search, refresh or a finished add/edit. finishRefresh sets it
   * back to true on both success and failure.
   */
  boolean isGetData = true;
  /**
   * The search key of the list shown: read from the search box for page 1 and kept for its later
   * pages.
   */
  private String searchKey = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view is set before ButterKnife.bind, because the @BindView fields are looked up
    // in that layout.
    setContentView(R.layout.activity_commoditymanage);
    ButterKnife.bind(this);
    iniview();
  }

  private void iniview() {
    // initToolbar returns the toolbar view. The title and the second right-hand button are found
    // in that view, and the button is shown with an add icon.
    View view = initToolbar(toolbar);
    TextView title = view.findViewById(R.id.title);
    LinearLayout rightClickLay = view.findViewById(R.id.right_lay_two);
    ImageView right_img_two = view.findViewById(R.id.right_img_two);
    rightClickLay.setVisibility(View.VISIBLE);
    right_img_two.setImageResource(R.mipmap.add);

    title.setText("商品管理");
    recyclerView
        .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    commodityManageAdapter = new CommodityManageAdapter(this,
        R.layout.commodity_item,
        commodityManageBeans);
    // The adapter is attached before the first load, so the response's notifyDataSetChanged and
    // empty view have a target. That first load then asks for page 1 and shows the loading dialog.
    recyclerView.setAdapter(commodityManageAdapter);
    //获取列表数据
    getData(true);
    //新增新的商品
    rightClickLay.setOnClickListener(v -> {
      // Adding needs the key app.workbench.goods.list.add in the shared permission map.
      // AddcommodityActivity is opened without extras here, unlike the edit path, which passes
      // GoodsDetail. Request code 200 makes onActivityResult reload page 1.
      if (ActivityShareData.getmInstance().getMapPermission()
          .containsKey("app.workbench.goods.list.add")){
        Intent intent = new Intent(this, AddcommodityActivity.class);
        startActivityForResult(intent, 200);
      }else{
        LogUtils.e("没有新增商品的权限");
        ToastUtil.show("没有该功能权限");
      }
    });
    //搜索
    editSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Only the keyboard's search action reloads. Resetting pageIndex to 1 makes getData read the
      // box's text as the new key. Returning false leaves the action to the default handling as
      // well.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        LogUtils.d(" 搜索 按下了  ");
        hintKeyBoard();
        pageIndex = 1;
        getData(true);
      }
      return false;
    });
    //设置下拉刷新
    refreshLayout.setOnRefreshListener(refreshlayout -> {
      // Pull-down reloads page 1 without the loading dialog.
      pageIndex = 1;
      getData(false);
    });
    //设置上拉加载
    refreshLayout.setOnLoadMoreListener(refreshlayout -> {
      // Load-more moves to the next page before asking, so getData appends the result instead of
      // clearing the list.
      pageIndex++;
      getData(false);
    });
    //扫描按钮
    scan.setOnClickListener(v ->
        PermissionsAssemblyUtils.getInstance().requestPermissions(this,
            "申请授权相机权限，用于扫描识别商品条码查找对应的商品信息",
            granted -> {
              // The scanner opens only when the camera permission is granted. The scan result
              // comes back with request code 205.
              if (granted) {
                Intent intent1 = new Intent(this, FullScreenScanActivity.class);
                intent1.putExtra("barcode", true);
                startActivityForResult(intent1, 205);
              }
            },
            new String[]{Manifest.permission.CAMERA})
    );

    // Tapping an item's details requests GetGoodsByID with EditionType 1 for that id and shows the
    // result in a GoodsDetailsDialog. No permission key is checked on this path.
    commodityManageAdapter.setonGoodsDetailsCallBack(new CommodityManageAdapter.GoodsDetailsCallBack() {
      @Override
      public void callBack(String id) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        map.put("EditionType", "1");
        NetClient.postJsonAsyn("GetGoodsByID", map,
            new NetClient.ResultCallback<BaseResult<GoodsByIdBean, String, String>>() {
              @Override
              public void onSuccess(int code,
                  BaseResult<GoodsByIdBean, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // A response with no data counts as a failure and only shows a toast.
                if (result != null && result.getData() != null) {
                  GoodsDetailsDialog goodsDetailsDialog = GoodsDetailsDialog.newInstance();
                  goodsDetailsDialog.setGoodsDetails(result.getData(),CommodityManageActivity.this);
                  goodsDetailsDialog.show(getSupportFragmentManager(),"GoodsDetailsDialog");
                } else {
                  ToastUtil.show("获取商品详情失败");
                }
              }

              @Override
              public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
              }
            });
      }
    });
    //设置item子条目点击事件
    commodityManageAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
      // Delete and modify run the same first two gates, in this order: the permission key, then
      // canDoAction on the item's ShopID. Each takes the item from commodityManageBeans at the
      // tapped position.
      switch (childView.getId()) {
        case R.id.del: {  // 删除
          LogUtils.v(" 删除 ");
          if (ActivityShareData.getmInstance().getMapPermission()
              .containsKey("app.workbench.goods.list.delete")){
            ListGoodsBean bean = commodityManageBeans.get(position);
            if(!NewNakeApplication.getInstance().canDoAction(bean.getShopID())){
              ToastUtil.show("不是本店商品，无法删除");
              return;
            }
            // An exception raised while building or showing the confirm dialog is only printed,
            // and the tap then has no effect.
            try {
              new MaterialDialog.Builder(this)
                  .title("是否删除商品")
                  .content("会员如有剩余计次项目将一并删除")
                  .positiveText("确认")
                  .negativeText("取消")
                  .onPositive((dialog, which) -> {
                    // The request runs only after the confirm button is pressed. The dialog text
                    // warns that members' remaining count items for these goods are deleted too.
                    showLoading();
                    Map<String, String> deleteMap = new HashMap<>();
                    // The goods taken at the tap (and checked above) is deleted, even if the list
                    // reloads while the dialog is open.
                    deleteMap.put("Id", bean.getId());
                    NetClient.postJsonAsyn("DeleteGoods", deleteMap,
                        new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                          @Override
                          public void onSuccess(int code,
                              BaseResult<String, String, String> result) {
                            // A successful delete reloads page 1 with the loading dialog. The
                            // callback does not read the result body.
                            hideLoading();
                            ToastUtil.show("删除商品成功");
                            //刷新列表
                            pageIndex = 1;
                            getData(true);
                          }

                          @Override
                          public void onFailure(int code, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                          }
                        });
                  })
                  .onNeutral((dialog, which) -> {
                    dialog.dismiss();
                  }).show();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }else{
            ToastUtil.show("没有该功能权限");
          }
          break;
        }
        case R.id.modify: { // 修改
          LogUtils.v(" 修改 ");
          if (ActivityShareData.getmInstance().getMapPermission()
              .containsKey("app.workbench.goods.list.edit")){
            ListGoodsBean bean = commodityManageBeans.get(position);
            if(!NewNakeApplication.getInstance().canDoAction(bean.getShopID())){
              ToastUtil.show("不是本店商品，无法修改");
              return;
            }
            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            // Three kinds of goods need a module in the login's soft-module JSON, matched as a
            // substring: SpecsType 3 needs goods.goodstime, SpecsType 1 needs the specs-goods
            // module, and weighable goods need the weighing-sales module. With no login info, all
            // three checks are skipped.
            if (bean.getSpecsType() == 3 && loginBean != null &&
                !loginBean.getSoftModuleJson().contains("goods.goodstime")) {
              ToastUtil.show("没有该功能权限");
              return;
            }
            if (bean.getSpecsType() == 1 && loginBean != null &&
                !loginBean.getSoftModuleJson()
                    .contains("app.goodspecs.manager.goodspecslist.specsgoods")) {
              ToastUtil.show("没有该功能权限");
              return;
            }
            if (bean.getIsWeighable() == 1 && loginBean != null &&
                !loginBean.getSoftModuleJson().contains("app.goods.weighing.sales")) {
              ToastUtil.show("没有该功能权限");
              return;
            }
            //获取商品详情
            showLoading();
            Map<String, String> map = new HashMap<>();
            // The edit fetch re-reads the item at position when it builds the request, unlike
            // delete, which keeps the bean taken at the tap.
            map.put("Id", commodityManageBeans.get(position).getId());
            map.put("EditionType", "1");
            NetClient.postJsonAsyn("GetGoodsByID", map,
                new NetClient.ResultCallback<BaseResult<GoodsByIdBean, String, String>>() {
                  @Override
                  public void onSuccess(int code,
                      BaseResult<GoodsByIdBean, String, String> result) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    if (result != null && result.getData() != null) {
                      Intent intent = new Intent(CommodityManageActivity.this,
                          AddcommodityActivity.class);
                      // The full detail object is passed as the GoodsDetail extra, and request
                      // code 200 reloads page 1 on return.
                      intent.putExtra("GoodsDetail", result.getData());
                      startActivityForResult(intent, 200);
                    } else {
                      ToastUtil.show("获取商品详情失败");
                    }
                  }

                  @Override
                  public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                  }
                });
          }else{
            ToastUtil.show("没有该功能权限");
          }
          break;
        }
        default:
          break;
      }
    });

  }

  //获取商品的列表数据
  private void getData(boolean showLoading) {
    // A call made while a request is pending returns without doing anything. The gate is closed
    // before the request and reopened only in finishRefresh.
    if (isGetData) {
      isGetData = false;

      Map<String, String> map = new HashMap<>();
      map.put("Page", String.valueOf(pageIndex));
      // Page size is 20, the same number the success callback compares against to decide that no
      // pages are left.
      map.put("Rows", "20");
      // Page 1 reads the search text at request time, so the box's current content is the filter;
      // later pages keep the key of their list.
      if (pageIndex == 1) {
        searchKey = editSearch.getText().toString().trim();
      }
      map.put("Key", searchKey);
      map.put("SortFiled", "CreateTime");
      // SortFiled CreateTime and IsShowTimeGoods 1 are sent unchanged with every page.
      map.put("IsShowTimeGoods", "1");
      if (showLoading) {
        showLoading();
      }
      NetClient.postJsonAsyn("GetGoodsListPage", map,
          new NetClient.ResultCallback<BaseResult<GoodsListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodsListBean, String, String> result) {
              if (showLoading) {
                hideLoading();
              }
              // goods stays null unless the response holds a non-empty goods list. The totals are
              // updated whenever the list part is present, even when it has no goods.
              List<ListGoodsBean> goods = null;
              if (result != null && result.getData() != null
                  && result.getData().getList() != null) {
                GoodsListBean.ListBean bean = result.getData().getList();
                Log.d("TAG", "bean.getTotalNum():" + bean.getTotalNum());
                tvTotalInventory.setText(CommonUtils.showDouble(bean.getTotalNum(), true));
                tvTotalCost.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.getTotalPrice(), true));
                if (bean.getGoods() != null && bean.getGoods().size() > 0) {
                  goods = bean.getGoods();
                }
              }
              // Page 1 replaces the list and later pages append to it. An empty page 1 leaves the
              // list empty and sets the empty-view layout.
              if (pageIndex == 1) {
                commodityManageBeans.clear();
              }
              if (goods != null && goods.size() > 0) {
                commodityManageBeans.addAll(goods);
              }
              if (commodityManageBeans.size() == 0) {
                commodityManageAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
              }
              commodityManageAdapter.notifyDataSetChanged();
              // The no-more flag is cleared and then set again for each response. A page shorter
              // than 20, for example 13 goods or none, marks the end and stops load-more until a
              // later response clears the flag. A full page of 20 keeps load-more open.
              refreshLayout.resetNoMoreData();
              //没有更多数据了
              if (goods == null || goods.size() < 20) {
                refreshLayout.setNoMoreData(true);
              }

              finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
              if (showLoading) {
                hideLoading();
              }
              // A failed load-more moves pageIndex back, for example from 3 to 2, so the next
              // pull-up asks for page 3 again. A failed page 1 or pull-down leaves the page
              // unchanged.
              if (refreshLayout.getState().isFooter && pageIndex > 1)
                pageIndex--;
              finishRefresh();
              ToastUtil.show(msg);
            }
          });
    }
  }

  //结束刷新
  private void finishRefresh() {
    // Only the direction that is running is closed, judged from the layout's current state. When
    // getData was started by search, scan or delete, neither direction is active and only the gate
    // reopens.
    if (refreshLayout.getState().isHeader) {
      refreshLayout.finishRefresh();
    }
    if (refreshLayout.getState().isFooter) {
      refreshLayout.finishLoadMore();
    }
    isGetData = true;

    // The search box is emptied after every response, so the next refresh or reload sends an
    // empty key, while later pages keep the key of their list.
    editSearch.setText("");
  }

  /**
   * Category management needs the key app.workbench.goods.class. Without it, only a toast is
   * shown.
   */
  @OnClick({R.id.rtv_classify_manage})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rtv_classify_manage:
        if (ActivityShareData.getmInstance().getMapPermission()
            .containsKey("app.workbench.goods.class")){
          startActivity(ClassificationActivity.class);
        }else{
          ToastUtil.show("没有该功能权限");
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so backing out of add, edit or scan leaves the
    // list as it is.
    if (resultCode == RESULT_OK) {
      if (requestCode == 205) {//扫描返回
        // A non-empty scan result is put into the search box and page 1 is loaded, so getData
        // reads the scanned code as the search key. An empty result changes nothing.
        String result = data.getStringExtra("scan_result");
        LogUtils.v("  result : " + result);
        if (!TextUtils.isEmpty(result)) {
          editSearch.setText(result);
          pageIndex = 1;
          getData(true);
        }
      }
      if (requestCode == 200) {//添加商品或者修改商品返回
        pageIndex = 1;
        getData(true);
      }
    }
  }


}
