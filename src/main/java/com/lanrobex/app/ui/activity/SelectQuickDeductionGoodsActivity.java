/*
 * Lets the user pick exactly one count-deduction goods item and returns it to the calling screen
 * as an activity result. On creation it loads the goods class tree, with top-level classes in the
 * left list and their children in a drop-down popup, and loads the first page of goods on the
 * right. Choosing a class or child class, searching, pulling to refresh and loading more all go
 * through getRightGoodsList, which fetches 20 goods per page. The one selection is held in
 * selectedGoods and marked by a quantity of 1.0 on that bean. Confirming puts it into the
 * launching intent under "SelectedGoods" with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.ProductStaffBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.PopupWindowAdapter;
import com.lanrobex.app.ui.adapter.ProductListLeftAdapter;
import com.lanrobex.app.ui.adapter.SelectQuickDeductionGoodsAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectQuickDeductionGoodsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchgoods;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.left_recy)
    RecyclerView leftRecy;
    @BindView(R.id.tv_childClassName)
    TextView tvChildClassName;
    @BindView(R.id.menu_lay)
    RelativeLayout menuLay;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.right_recy)
    RecyclerView rightRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.tv_selectedgoods)
    TextView tvSelectedgoods;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_search_content)
    RoundRelativeLayout rlSearchContent;
    /**
     * Backing list of leftAdapter: index 0 is always the locally made "all goods" entry, followed
     * by the top-level classes; it is mutated in place and then the adapter is notified.
     */
    private List<GoodsClassBean> leftbeans = new ArrayList<>();
    /**
     * Backing list of rightAdapter: a page-1 response replaces its contents, and later pages are
     * appended.
     */
    private List<ShowGoodsBean> rightbeans = new ArrayList<>();
    /**
     * Children of the chosen left class, shared by reference with childTypePopAdapter, so it must
     * be cleared and refilled in place rather than reassigned.
     */
    private List<GoodsClassBean> childTypeList = new ArrayList<>();
    private PopupWindowAdapter childTypePopAdapter = null;
    private ProductListLeftAdapter leftAdapter;
    private SelectQuickDeductionGoodsAdapter rightAdapter;
    /**
     * Class whose goods are shown; null at start, after a reset or after a search, and then
     * refresh and load-more only stop the indicator.
     */
    private GoodsClassBean currentGoodsClass = null;
    private PopupWindow childTypePop;
    /**
     * Last page that returned goods; it only moves forward in the success callback, so a failed
     * load-more asks for the same next page again.
     */
    private int pageIndex = 1;
    private ShowGoodsBean selectedGoods = null;
    private ArrayList<ProductStaffBean> totalStaffList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectquickdeductiongoods);
        // Read before the first goods request below, because getRightGoodsList consults needTicket
        // on every call.
        needTicket = getIntent().getBooleanExtra("NEED_TICKECT_PACKAGE", false);
        ButterKnife.bind(this);
        // Must run before the network calls, since their callbacks use the adapters that iniview
        // creates.
        iniview();
        getLeftGoodsClass();
        // Initial load: the empty class ID is left out of the request, there is no search key,
        // IsCombo is "0" and the page is 1.
        getRightGoodsList("", null, "0", 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void iniview() {
        View tb = initToolbar(toolbar);
        TextView tv_title = tb.findViewById(R.id.title);
        tv_title.setText("选择计次项目");
        leftRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rightRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leftAdapter = new ProductListLeftAdapter(this, R.layout.left_good_class_item, leftbeans);
        rightAdapter = new SelectQuickDeductionGoodsAdapter(R.layout.selectquickdeductiongoods_item, rightbeans);
        leftRecy.setAdapter(leftAdapter);
        rightRecy.setAdapter(rightAdapter);
        // Must come before the listeners below, because childTypePopAdapter is only created inside
        // initPopupWindow.
        initPopupWindow();

        // Copies the clicked class's children into the popup list, shows its name, and reloads
        // page 1 of that class with its own IsCombo flag.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setCheckedPosition(position);
            LogUtils.v("   " + position);
            GoodsClassBean bean = leftbeans.get(position);
            childTypeList.clear();
            if (bean.childGoodsClass != null) {
                childTypeList.addAll(bean.childGoodsClass);
            }
            tvChildClassName.setText(bean.getClassName());
            childTypePopAdapter.notifyDataSetChanged();
            pageIndex = 1;
            currentGoodsClass = bean;
            getRightGoodsList(bean.getId(), null, bean.getIsCombo()+"", 1);
        });

        // Single selection: the previous bean's quantity goes back to 0 and the tapped bean's
        // becomes 1.0, so quantity serves as the selected marker.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(selectedGoods!=null){
                selectedGoods.setCurrentQuantity(0.0);
            }
            selectedGoods = rightbeans.get(position);
            selectedGoods.setCurrentQuantity(1.0);
            tvSelectedgoods.setText("已选择项目："+selectedGoods.getGoodsName());
            rightAdapter.notifyDataSetChanged();
        });

        // The popup opens only when the current class has children; the dim overlay is shown and
        // the arrow is turned 180 degrees about its centre, and the dismiss listener undoes both.
        menuLay.setOnClickListener(view -> {
            if (childTypeList.size() > 0) {
                blackView.setVisibility(View.VISIBLE);
                ivArrow.setPivotX(ivArrow.getWidth() / 2);
                ivArrow.setPivotY(ivArrow.getHeight() / 2);
                ivArrow.setRotation(180);
                showPopupWindow(view, childTypeList);
            } else {
                MToast.message(false, "没有子分类了~");
            }
        });

        // Child-click picks a subclass and loads its goods, while a plain item click only closes
        // the popup.
        childTypePopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LogUtils.v("  点击了 " + position);
            GoodsClassBean bean = childTypeList.get(position);
            tvChildClassName.setText(bean.getClassName());
            childTypePop.dismiss();
            pageIndex = 1;
            currentGoodsClass = bean;
            getRightGoodsList(bean.getId(), null, bean.getIsCombo()+ "", 1);
        });

        // Resets the class state without reloading and then searches all classes by the trimmed
        // key; returning false leaves the editor's default handling in place.
        etSearchgoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                resetData(false);
                hintKeyBoard();
                getRightGoodsList(null, etSearchgoods.getText().toString().trim(), "0", 1);
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (currentGoodsClass != null) {
                getRightGoodsList(currentGoodsClass.getId(), null, currentGoodsClass.getIsCombo()+"", 1);
            } else {
                finishRefresh();
            }
        });

        // Asks for the page after the last loaded one: after pages 1 and 2 have arrived pageIndex
        // is 2, so page 3 is requested.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (currentGoodsClass != null) {
                getRightGoodsList(currentGoodsClass.getId(), null, currentGoodsClass.getIsCombo()+"", pageIndex + 1);
            } else {
                finishRefresh();
            }
        });
    }

    /**
     * Moves the class state back to the "all goods" entry; with true it also reloads both lists,
     * and with false the caller sends its own request. selectedGoods is kept either way.
     */
    private void resetData(boolean isConfirmSucc) {
        pageIndex = 1;
        currentGoodsClass = null;
        leftAdapter.setCheckedPosition(0);
        leftAdapter.notifyDataSetChanged();
        childTypeList.clear();
        tvChildClassName.setText("全部商品");
        childTypePopAdapter.notifyDataSetChanged();
        if(isConfirmSucc){
            getLeftGoodsClass();
            getRightGoodsList("", null, "0", 1);
        }

    }


    /**
     * The popup is created only once, at half the display width, but its adapter and list settings
     * are set up again on every call.
     */
    public void initPopupWindow() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() / 2;
        if (childTypePop == null) {
            childTypePop = new PopupWindow(getLayoutInflater().inflate(R.layout.productlist_popup, null), width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = childTypePop.getContentView().findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        childTypePopAdapter = new PopupWindowAdapter(R.layout.popup_item, childTypeList);
        recyclerView.setAdapter(childTypePopAdapter);
        childTypePopAdapter.setOnItemClickListener((adapter, view, position) -> childTypePop.dismiss());
        childTypePop.setFocusable(true);
        childTypePop.setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it.
        childTypePop.setBackgroundDrawable(new BitmapDrawable());
        childTypePop.setAnimationStyle(R.style.popupwindow_animation_style);
        childTypePop.setOnDismissListener(() -> {
            blackView.setVisibility(View.GONE);
            ivArrow.setPivotX(ivArrow.getWidth() / 2);
            ivArrow.setPivotY(ivArrow.getHeight() / 2);
            ivArrow.setRotation(0);
        });
    }

    public void showPopupWindow(View view, List<GoodsClassBean> list) {
        // Anchors the popup directly under the tapped view with no offset.
        childTypePop.showAsDropDown(view, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //获取商品分类
    public void getLeftGoodsClass() {
        Map<String, String> data = new HashMap<>();
        // An empty ParentID requests the whole class list in one call; the tree is then built on
        // the client.
        data.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassList", data, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsClassBean>, String, String> response) {
                LogUtils.d("  成功了 ");
                leftbeans.clear();
                childTypeList.clear();
                // Builds the tree: the synthetic entry comes first, classes whose parent is null
                // or "0" are added as top level, and any other class is attached to the first
                // matching entry already in temp. A class whose parent has not appeared earlier at
                // the top level is therefore not shown.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    List<GoodsClassBean> temp = new ArrayList<>();
                    GoodsClassBean bean = new GoodsClassBean();
                    bean.setClassName("全部商品");
                    temp.add(bean);
                    List<GoodsClassBean> list = response.getData();
                    for (GoodsClassBean model : list) {
                        String parentID = model.getParentID();
                        if (parentID == null || parentID.equals("0")) {
                            temp.add(model);
                        } else {
                            for (GoodsClassBean bean1 : temp) {

                                if (bean1.getId() != null && bean1.getId().equals(parentID)) {
                                    List<GoodsClassBean> childrenlist = bean1.childGoodsClass != null ? bean1.childGoodsClass : new ArrayList<GoodsClassBean>();
                                    childrenlist.add(model);
                                    bean1.childGoodsClass = childrenlist;
                                    break;
                                }
                            }
                        }
                    }
                    leftbeans.addAll(temp);
                }
                // Runs even when the response is empty, so the check mark always returns to
                // position 0.
                leftAdapter.setCheckedPosition(0);
                leftAdapter.notifyDataSetChanged();
                if (childTypePopAdapter != null) {
                    childTypePopAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * True when the caller asked for the ticket package; it adds SpeedCountFlag=1 to every goods
     * request.
     */
    boolean needTicket = false;

    //获取商品列表
    public void getRightGoodsList(String classID, String key, String isCombo, int pageIndex) {
        Map<String, String> data = new HashMap<>();
        data.put("Page", pageIndex + "");
        data.put("Rows", "20");
        if (key != null) {
            data.put("Key", key);
        }
        if (!TextUtils.isEmpty(classID)) {
            data.put("ClassID", classID);
        }
        if(needTicket){
            data.put("SpeedCountFlag", "1");
        }
        data.put("IsCombo", isCombo);

        NetClient.postJsonAsyn("GetRechargeCountGoodsListPage", data, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<GoodProductBean, String, String> response) {
                if (pageIndex == 1) {
                    rightbeans.clear();
                }
                // A null response would fail here, while an empty list goes to the empty-view
                // branch.
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    List<ShowGoodsBean> list = response.getData().getList();
                    // Reloaded beans are new objects, so the one whose id matches the current
                    // selection is marked again and takes its place in selectedGoods, which keeps
                    // the highlight after a refresh.
                    for(ShowGoodsBean bean : list){
                        if(selectedGoods!=null&&selectedGoods.getId()!=null&&bean.getId()!=null&&selectedGoods.getId().equals(bean.getId())){
                            bean.setCurrentQuantity(1.0);
                            selectedGoods = bean;
                            break;
                        }
                    }
                    rightbeans.addAll(list);
                    // For example, a load-more for page 3 that returns nothing leaves pageIndex at
                    // 2.
                    SelectQuickDeductionGoodsActivity.this.pageIndex = pageIndex;
                } else {
                    rightAdapter.setEmptyView(R.layout.no_data_empty, rightRecy);
                }
                rightAdapter.notifyDataSetChanged();
                // Called on every success path so the header or footer indicator never stays
                // spinning.
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                finishRefresh();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * 结束刷新更新
     */
    private void finishRefresh() {
        // Each finish call is made only for the indicator that is actually active.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @OnClick({R.id.iv_search, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                resetData(false);
                hintKeyBoard();
                getRightGoodsList(null, etSearchgoods.getText().toString().trim(), "0", 1);
                break;
            case R.id.tv_confirm:
                // The result reuses the launching intent, so the caller's extras come back
                // alongside SelectedGoods.
                if(selectedGoods!=null){
                    Intent intent = getIntent();
                    intent.putExtra("SelectedGoods",selectedGoods);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else{
                    ToastUtil.show("请选择计次项目");
                }
                break;
        }
    }
}
