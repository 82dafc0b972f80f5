/*
 * Shows held orders in two panes: a paged, filterable list of orders on the left, and on the right
 * the goods of the selected order, with a priced total at the bottom. Loading runs as a chain.
 * Goods classes load first, then the view is built and the left list fetched. Choosing an order
 * fetches its details, then its activity list, and only then are the goods expanded, priced and
 * totalled. Search, scan, plate recognition, NFC, card swipe and the refresh broadcast all share
 * one filter key and page number, and each resets to page 1 before reloading. Settling copies the
 * held goods into the application's shared cart and opens the cash register screen.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.data.bean.RestingOrderBean;
import com.lanrobex.app.data.bean.RestingOrderListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.TicketPackageUseOrderDetails;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesListBean;
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.RestingOrderDetailBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.lanrobex.app.ui.adapter.PendingOrderLeftAdapter;
import com.lanrobex.app.ui.adapter.PendingOrdersAdapter;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the RReceiver callback so that a refresh broadcast lands in receiverDone and reloads
 * the first page.
 */
public class PendingOrdersActivity extends BaseActivity implements RReceiver.RReceiverCallBack {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The adapters read leftbeans and rightbeans directly. Both lists are changed in place and
     * then notified, so they must never be replaced with new list objects.
     */
    private PendingOrderLeftAdapter leftAdapter;
    private ArrayList<RestingOrderBean> leftbeans = new ArrayList<>();
    private ArrayList<GoodDetailBean> rightbeans = new ArrayList<>();
    private PendingOrdersAdapter rightAdapter;

    /**
     * Detail of the selected order from GetRestingOrderData. It is null when none is loaded, when
     * the response held no data or when the request failed. Settling needs it non-null, and the
     * pricing callback in updateTotal writes the discount money back into it.
     */
    private RestingOrderDetailBean orderDetailBean;
    /**
     * The selected left row. getRightList and deletion do nothing while it is null. Row clicks
     * compare its id so that the order already shown is not fetched again.
     */
    private RestingOrderBean currentRestingOrderBean;
    @BindView(R.id.left_recy)
    RecyclerView left_recy;
    @BindView(R.id.right_recy)
    RecyclerView right_recy;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rtv_settle_accounts)
    RoundTextView rtvSettleAccounts;
    @BindView(R.id.rtv_continue_shopping)
    RoundTextView rtvContinueShopping;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.lay_bom)
    LinearLayout layBom;
    // 临时存储商品列表数据 用于结算的时候的数据转换
    private ArrayList<GoodDetailBean> pendingGoodsList = new ArrayList<>();
    /**
     * Cart-style beans built by setViewData, one per displayed right row. They are rebuilt only
     * when the detail has at least one row.
     */
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();
    // 获取全部活动列表
    private ArrayList<ActivityBean> activityList = new ArrayList<>();
    // 选中活动列表
    private ArrayList<ActivityBean> selectedActivityList = new ArrayList<>();
    // nfc读卡
    private NfcManager nfcManager_ = null;
    // 刷卡器读卡
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Goods classes from GetGoodsClassList. The field is static because the static createShowGoods
     * passes it to CalcProductPrice for class-based pricing.
     */
    private static ArrayList<GoodsClassBean> goodsClassBeanList = new ArrayList<>();
    private RReceiver rReceiver;
    /**
     * Sent as FilterKey only when non-empty. An empty key asks for the unfiltered list.
     */
    private String currentFilterKey = "";
    // 判断是否正在获取右侧数据，如果正在获取，就不进行点击跳转，防止数据错误bug
    private boolean getDataNow = false;
    private boolean isFirst = false;

    /**
     * 1-based page for GetRestingOrderList, 20 rows per page. Page 1 replaces the left list and
     * higher pages append to it.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendingorders);
        ButterKnife.bind(this);
        // 创建NFC实例
        nfcManager_ = new NfcManager();
        // Empties the static limited-activity list shared with the cash register so that entries
        // from an earlier screen are not reused before getActivityList refills it.
        CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.clear();
        // 初始化 NFC 适配器
        nfcManager_.initAdapter(this);
        // 刷卡控件
        swipeCardFactory = SwipeCardFactory.getInstance();
        // 注册刷新挂单列表的广播
        String refreshRReceiverActionStr = "com.refresh.pendingdata";
        // Registered on the application context, so onDestroy must unregister through that same
        // context.
        IntentFilter intentFilter = new IntentFilter(refreshRReceiverActionStr);
        rReceiver = new RReceiver();
        rReceiver.setCallBack(this);
        getApplicationContext().registerReceiver(rReceiver, intentFilter);
        // getGoodsClassList builds the view only on a successful response with data. If it fails,
        // the adapters stay null and getLeftList drops every reload request.
        isFirst = true;
        getGoodsClassList();

    }

    /**
     * 获取商品分类列表
     */
    public void getGoodsClassList() {

        // An empty ParentID is sent as the request's only parameter.
        Map<String, String> props = new HashMap();
        props.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassList", props, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, Object>>() {
            @Override
            public void onSuccess(int busCode, BaseResult<List<GoodsClassBean>, String, Object> response) {
                // The cached classes are cleared before the null check. A response without data
                // therefore leaves the list empty and the view is never built.
                goodsClassBeanList.clear();
                if (response != null && response.getData() != null) {
                    List<GoodsClassBean> goodsClassBeans = response.getData();
                    goodsClassBeanList.addAll(goodsClassBeans);
                    iniview();
                }
            }

            @Override
            public void onFailure(int busCode, String errorMsg) {
                ToastUtil.show(errorMsg);

            }
        });


    }

    // 初始化View和控件事件
    private void iniview() {
        // initToolbar returns the inflated toolbar content; its title and right-side slots are
        // filled below.
        View inflate = initToolbar(toolbar);
        ((TextView) inflate.findViewById(R.id.title)).setText("挂单列表");
        // 判断是否支持车牌识别
        if (GeneralUtils.canUsePlateScan() && Constant.hasLicensePlateNumberIdentify) {
            // The plate slot is shown only when the device supports plate scanning and the feature
            // flag is set. Its result comes back in onActivityResult under request code 1000.
            LinearLayout linearlay = inflate.findViewById(R.id.right_lay_one);
            ImageView imageView = inflate.findViewById(R.id.right_img_one);

            linearlay.setVisibility(View.VISIBLE);

            imageView.setImageResource(R.drawable.icon_carmark);
            linearlay.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Camera permission is requested on each click, and the recognizer opens only
                    // if it is granted. The plate text returns in the "result" extra.
                    PermissionsAssemblyUtils.getInstance().requestPermissions(PendingOrdersActivity.this,
                            "申请授权相机权限，用于打开摄像头进行车牌识别",
                            granted -> {
                                if (granted) {
                                    // 权限同意
                                    startActivityForResult(new Intent(PendingOrdersActivity.this, PlateRecognizerActivity.class).putExtra("title", "挂单列表"), 1000);
                                }
                            }, new String[]{Manifest.permission.CAMERA});
                }
            });

        }
        // The second slot is always shown. It scans an order code, and the result comes back under
        // request code 205 in the "scan_result" extra.
        LinearLayout linearlay2 = inflate.findViewById(R.id.right_lay_two);

        ImageView imageView2 = inflate.findViewById(R.id.right_img_two);

        linearlay2.setVisibility(View.VISIBLE);

        imageView2.setImageResource(R.mipmap.sao);

        left_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        right_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapters are bound to the field lists, so later clear/addAll calls followed by
        // notify redraw them.
        leftAdapter = new PendingOrderLeftAdapter(this, R.layout.left_item, leftbeans);
        rightAdapter = new PendingOrdersAdapter(R.layout.pendingorder_item, rightbeans);
        left_recy.setAdapter(leftAdapter);
        right_recy.setAdapter(rightAdapter);

        // The first load is unfiltered from page 1. On success it selects the first order, which
        // starts the detail, activity and total chain.
        currentFilterKey = "";
        currentPage = 1;
        getLeftList();

        linearlay2.setOnClickListener(v -> {
            PermissionsAssemblyUtils.getInstance().requestPermissions(PendingOrdersActivity.this,
                    "申请授权相机权限，用于扫描订单挂单信息以便于您快速的进行查询",
                    granted -> {
                        if (granted) {
                            // 权限同意
                            startActivityForResult(new Intent(PendingOrdersActivity.this, FullScreenScanActivity.class), 205);
                        }
                    }, new String[]{Manifest.permission.CAMERA});
        });

        // A click reloads details only when the clicked order has a different id. Clicking the row
        // already selected does nothing.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.v("  点击了 " + position);
            // 判断 这儿的值和当前选择的值
            RestingOrderBean restingOrderBean1 = leftbeans.get(position);
            // 判断是否是同一个手牌，如果不是同一个手牌，就切换
            if (currentRestingOrderBean == null || !currentRestingOrderBean.getId().equals(restingOrderBean1.getId())) {
                leftAdapter.setCheckedPosition(position);
                currentRestingOrderBean = restingOrderBean1;
                getRightList();
            }

        });

        // 设置搜索按钮监听事件
        edit.setOnEditorActionListener((v, i, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH; every other editor action is ignored. Unlike the
            // search icon, an empty box is accepted here and clears the filter. Returning false
            // leaves the event unconsumed.
            if (i == 3) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                // 搜索接口
                currentFilterKey = edit.getText().toString().trim();
                currentPage = 1;
                getLeftList();
                // 清空输入框
                edit.setText("");
            }
            return false;
        });

        // Pull-to-refresh keeps the current filter key but restarts from page 1, so the list is
        // replaced.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getLeftList();
        });

        // Load-more raises the page before the request, so the next 20 orders are appended under
        // the same filter.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            getLeftList();
        });


    }


    // 获取左侧挂单列表  进行刷新
    private void getLeftList() {

        // The adapter is null until iniview has run. Until then, reloads from NFC, swipe or the
        // broadcast are dropped instead of touching unbuilt views.
        if (leftAdapter == null) return;
        showLoading();
        Map props = new HashMap();
        props.put("Page", currentPage + "");
        props.put("Rows", "20");

        if (!TextUtils.isEmpty(currentFilterKey)) {
            props.put("FilterKey", currentFilterKey);
        }
        NetClient.postJsonAsyn("GetRestingOrderList", props, new NetClient.ResultCallback<BaseResult<RestingOrderListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RestingOrderListBean, String, String> response) {

                hideLoading();
                // Only page 1 clears the list, so later pages extend what is already shown.
                if (currentPage == 1) {
                    leftbeans.clear();
                }
                // The selection is reset on every success. After an appended page with rows
                // nothing is selected again, so settling reports no data until a row is clicked.
                orderDetailBean = null;
                currentRestingOrderBean = null;

                // Takes this branch only when the response has a non-empty order list.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    List<RestingOrderBean> list = response.getData().getList();
                    leftbeans.addAll(list);
                    if (currentPage == 1) {
                        // On the first page the first order is checked and selected, and its
                        // details are fetched straight away.
                        leftAdapter.setCheckedPosition(0);
                        currentRestingOrderBean = list.get(0);
                        // 获取到数据后 默认选中第一个
                        getRightList();
                    }
                } else {
                    // 当前数据为0 默认状态 进行样式处理
                    if (leftbeans.size() == 0) {
                        // When no orders exist at all, the right pane is emptied, the empty layout
                        // shown, the remark label reset and the total recomputed with no member
                        // and zero amounts.
                        rightbeans.clear();
                        pendingGoodsList.clear();
                        rightAdapter.notifyDataSetChanged();
                        rightAdapter.setEmptyView(R.layout.no_data_empty, right_recy);
                        tvRemark.setText("挂单备注：");
                        updateTotal(null, 0, 0);
                    } else {
                        // The first order becomes the selection again, and its details are
                        // reloaded.
                        leftAdapter.setCheckedPosition(0);
                        currentRestingOrderBean = leftbeans.get(0);
                        getRightList();
                    }
                }

                // Notified after every branch so that both replacement and appended pages redraw.
                // finishRefresh then stops whichever header or footer animation is running.
                leftAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int retCode, String retMsg) {
                hideLoading();
                // A failure only drops the selection. Both panes keep their previous content.
                currentRestingOrderBean = null;
                ToastUtil.show(retMsg);
                finishRefresh();
            }
        });
    }

    // 获取右侧挂单列表
    public void getRightList() {

        // getDataNow stays true until this request answers, and the settle button refuses to
        // proceed while it is set.
        if (currentRestingOrderBean != null) {
            getDataNow = true;
            Map<String, String> props = new HashMap();
            props.put("OrderID", currentRestingOrderBean.getId());
            showLoading();
            NetClient.postJsonAsyn("GetRestingOrderData", props, new NetClient.ResultCallback<BaseResult<RestingOrderDetailBean, String, String>>() {
                @Override
                public void onSuccess(int busCode, BaseResult<RestingOrderDetailBean, String, String> response) {

                    hideLoading();
                    getDataNow = false;
                    // Both right lists are cleared here and refilled by setViewData at the end of
                    // getActivityList. If the response carries no data, the detail becomes null
                    // and setViewData leaves the pane empty.
                    rightbeans.clear();
                    pendingGoodsList.clear();
                    orderDetailBean = response.getData();
                    getActivityList();
                }

                @Override
                public void onFailure(int busCode, String errorMsg) {
                    LogUtils.v(" trace getRestingOrderData请求失败");
                    // On failure the right pane, detail, total and remark are all reset, so no
                    // stale order can be settled.
                    getDataNow = false;
                    hideLoading();
                    rightbeans.clear();
                    pendingGoodsList.clear();
                    rightAdapter.notifyDataSetChanged();
                    orderDetailBean = null;
                    updateTotal(null, 0, 0);
                    tvRemark.setText("挂单备注：");
                    ToastUtil.show(errorMsg);

                }
            });
        }
    }

    // 获取全部列表
    private List<GoodDetailBean> getAllListData( List<GoodDetailBean> rightbeanslist) {
        // Flattens order rows for display. Rows of goods type other than 8 pass through as the
        // same objects. Each type-8 package row is replaced by one new row per use-detail entry
        // with a positive count, matched by goods id against the package's goods list. For
        // example, use details A×2 and B×0 against a package list holding A and B yield a single
        // row for A with number 2, priced at the package list's price for A.
        List<GoodDetailBean> goodDetailBeans = new ArrayList<GoodDetailBean>();
        if (rightbeanslist != null && rightbeanslist.size() > 0) {
            for (GoodDetailBean goodDetailBean : rightbeanslist) {
                if (goodDetailBean.getGoodsType() == 8) {
                    if (goodDetailBean.getTicketPackageUseDetails() != null) {
                        for (TicketPackageUseOrderDetails item : goodDetailBean.getTicketPackageUseDetails()) {
                            if (goodDetailBean.getTicketPackageInfo() != null && goodDetailBean.getTicketPackageInfo().getGoodsList() != null) {

                                // Entries with a count of zero or below produce no display row.
                                if (item.getNumber() > 0) {
                                    for (GoodsTicketPackgeListBean goodsTicketPackgeListBean : goodDetailBean.getTicketPackageInfo().getGoodsList()) {
                                        // A goods id listed twice in the package list yields two
                                        // display rows for one use entry.
                                        if (item.getGoodsId().equals(goodsTicketPackgeListBean.getGoodsId())) {
                                            GoodDetailBean cloneRightBean = new GoodDetailBean();
                                            cloneRightBean.setGoodsCode(goodsTicketPackgeListBean.getGoodsCode());
                                            cloneRightBean.setGoodsType(8);
                                            cloneRightBean.setGoodsID(goodsTicketPackgeListBean.getGoodsId());
                                            cloneRightBean.setNumber(item.getNumber());
                                            cloneRightBean.setGoodsName(goodsTicketPackgeListBean.getGoodsName());
                                            cloneRightBean.setImages(goodsTicketPackgeListBean.getImages());
                                            cloneRightBean.setMeasureUnit(goodsTicketPackgeListBean.getMeasureUnit());
                                            cloneRightBean.setUnitPrice(goodsTicketPackgeListBean.getPrice());
                                            goodDetailBeans.add(cloneRightBean);
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    goodDetailBeans.add(goodDetailBean);
                }
            }
        }
        return goodDetailBeans;
    }

    /**
     * 删除挂单
     */
    private void cancleRestOrder() {

        // Deletion needs a selection; without one, nothing is sent.
        if (currentRestingOrderBean != null) {
            Map<String, String> props = new HashMap();
            props.put("id", currentRestingOrderBean.getId());
            showLoading();
            NetClient.postJsonAsyn("CancelRestingOrder", props, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {

                    hideLoading();
                    // After deletion the filter is cleared and page 1 reloaded, which selects the
                    // first remaining order or shows the empty state.
                    currentRestingOrderBean = null;
                    ToastUtil.show("删除成功");
                    currentFilterKey = "";
                    currentPage = 1;
                    getLeftList();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);

                }
            });
        }
    }

    /**
     * 获取活动列表
     */
    public void getActivityList() {
        LogUtils.f("挂单页面");
        // Activities are requested only for a loaded detail. Otherwise the method goes straight to
        // setViewData with nothing to show.
        if (orderDetailBean != null) {
            activityList.clear();
            MemCardBean memberInfo = orderDetailBean.getMemberInfo();
            // Orders without a member send an empty member id.
            String memId = memberInfo != null ? memberInfo.getId() : "";
            Map<String, String> params = new HashMap<>();
            // The cached flag chooses the parameter format. When it is set, a JSON-like list of
            // types is sent, with 6 added for members. Otherwise a single ActType of 1 is sent.
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                if (memberInfo != null) {
                    // 是会员  活动类型传值 [1,6,8]
                    params.put("ActTypes", "[1,6,8]");
                } else {
                    // 不是会员  活动类型传值 [1,8]
                    params.put("ActTypes", "[1,8]");
                }
            } else {
                params.put("ActType", "1");
            }
            params.put("MemID", memId);
            showLoading();
            NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int busCode, BaseResult<List<ActivityBean>, String, String> response) {

                    // Each success replaces the static limited-activity list. Type-8 activities go
                    // there for the cash register, and all other types go to activityList, which
                    // updateTotal matches against the subtotal.
                    CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.clear();
                    hideLoading();
                    if (response.getData() != null && response.getData().size() > 0) {
                        for (ActivityBean activityBean : response.getData()) {
                            if (activityBean.getActType() != 8) {
                                activityList.add(activityBean);
                            }
                            if (activityBean.getActType() == 8) {
                                CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.add(activityBean);
                            }
                        }
                    }
                    // setViewData calls updateTotal with the recomputed subtotal. The call before
                    // it passes the stored discount money from the order detail. The callback in
                    // updateTotal writes that field, so setViewData runs last and the label
                    // finally shows the total priced from the subtotal.
                    // 这里算完后再更新底部
                    updateTotal(orderDetailBean.getMemberInfo(), orderDetailBean.getDiscountMoney(),
                            orderDetailBean.getTotalPoint());
                    setViewData();

                }

                @Override
                public void onFailure(int reqCode, String errMsg) {
                    hideLoading();
                    // On failure activityList stays empty, so the total is computed without any
                    // activity discount.
                    setViewData();
                }
            });
        } else {
            setViewData();
        }

    }

    // 关闭动画加载
    private void finishRefresh() {
        if (refreshLayout != null) {
            // The refresh layout's state tells whether a header refresh or a footer load-more is
            // in progress, and only that animation is finished.
            if (refreshLayout.getState().isHeader) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.getState().isFooter) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    // 设置页面数据
    private void setViewData() {
        // 顶部折扣信息
        MemCardBean memcard = null;
        // Despite its name, this holds the subtotal: the sum of payPrice × number over every
        // displayed row. For example, rows at 12.5 × 2 and 5 × 1 give 30.0.
        double discount = 0;
        double totalPoint = 0;
        // 挂单备注
        String remark = null;
        if (orderDetailBean != null) {
            LogUtils.v("  添加右边的的");
            // 根据手牌信息获取长列表，并加到集合里面
            pendingGoodsList.addAll(orderDetailBean.getDetails());
            rightbeans.addAll(getAllListData(orderDetailBean.getDetails()));
            memcard = orderDetailBean.getMemberInfo();

            if (memcard != null) {
                // The member's class discount rules arrive as a JSON string. fastjson parses them
                // into a list, which is attached only when non-empty; otherwise the member keeps
                // null rules.
                memcard.setClassDiscountRulesList(null);
                List<ClassDiscountRulesListBean> classDiscountRulesListBeans = JSON.parseArray(memcard.getClassDiscountRules(), ClassDiscountRulesListBean.class);
                if (memcard != null) {
                    if (classDiscountRulesListBeans != null && classDiscountRulesListBeans.size() > 0) {
                        memcard.setClassDiscountRulesList(classDiscountRulesListBeans);
                    }
                }
            }


            totalPoint = orderDetailBean.getTotalPoint();

            if (rightbeans.size() > 0) {
                goodsList.clear();
                for (GoodDetailBean goodDetailBean : rightbeans) {
                    // Each row is priced through createShowGoods with the order's member, so
                    // member and class discounts affect the subtotal.
                    ShowGoodsBean showGoodsBean = createShowGoods(goodDetailBean, memcard);
                    discount = discount + (showGoodsBean.getPayPrice() * goodDetailBean.getNumber());
                    goodsList.add(showGoodsBean);
                }
            }
            remark = orderDetailBean.getRemark();
            if (isFirst) {
                isFirst = false;
            }

        }
        // The adapter is notified only after rightbeans has been refilled from the detail.
        rightAdapter.notifyDataSetChanged();

        // Called last so the label shows the total computed from the freshly summed subtotal.
        updateTotal(memcard, discount, totalPoint);

        if (remark == null) {
            remark = "";
        }
        // The remark label changes only for a non-empty remark. An order without one leaves
        // whatever text the label had.
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText("挂单备注：" + remark);
        }
    }

    /**
     * Created on first use and reused. Its confirm listener reads the selection at click time, so
     * it deletes whichever order is selected then.
     */
    private CommonDialog commonDialog;

    private void getCommonDialog() {

        // The dialog opens only when an order is selected; otherwise a toast asks the user to pick
        // one.
        if (currentRestingOrderBean != null) {

            if (commonDialog == null) {
                commonDialog = new CommonDialog(this, "确认删除该挂单吗？");
                commonDialog.setListener(v -> {
                    cancleRestOrder();
                    commonDialog.dismiss();
                });
            }

            commonDialog.show();
        } else {
            ToastUtil.show("请选择挂单手牌");
        }
    }

    @OnClick({R.id.rtv_settle_accounts, R.id.iv_search, R.id.rtv_continue_shopping})
    public void onViewClicked(View view) {


        switch (view.getId()) {

            case R.id.iv_search:
                // The search icon insists on non-empty text, unlike the keyboard search action,
                // which accepts empty text.
                String trim = edit.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show("请输入会员信息");
                } else {
                    // 进行网络请求的搜索
                    currentFilterKey = trim;
                    currentPage = 1;
                    getLeftList();
                }
                break;
            case R.id.rtv_continue_shopping:
                // 删除挂单

                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.restinglist.deleteresting")) {
                    getCommonDialog();
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.rtv_settle_accounts:
                // 进行结算
                if (getDataNow) {
                    ToastUtil.show("正在获取数据，请稍后");
                    return;
                }

                if (ActivityShareData.getmInstance().getMapPermission().
                        containsKey("app.workbench.goodsconsume")) {
                    if (orderDetailBean != null) {
                        // Repeated taps on the same view id within the utility's interval are
                        // ignored, so the register is not opened twice.
                        if (CommonUtils.isFasterClick(view.getId())){
                            LogUtils.e("点击太快了");
                            return;
                        }
                        // Fills the application's shared cart list before the register screen
                        // opens.
                        DataConversion();

                        NewNakeApplication.getInstance().setQuitActivity(this, false, false);
                        // The register receives the same detail object through a static field, not
                        // a copy.
                        RestingOrderDetailBean clone = orderDetailBean;
                        CommodityCashRegisterActivity.tempRestingOrderDetailBean = clone;
                        Intent intent = new Intent(this, CommodityCashRegisterActivity.class);
                        intent.putExtra("isBack", true);
                        // The register screen is opened under request code 202. It can return
                        // result code 1101, which triggers the reload below.
                        startActivityForResult(intent, 202);
                    } else {
                        ToastUtil.show("暂无挂单数据");
                    }
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1101 is checked whatever the request code, so any returning screen that sets
        // it causes an unfiltered reload from page 1.
        if (resultCode == 1101) {
            currentFilterKey = "";
            currentPage = 1;
            getLeftList();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A scanned order code becomes the filter key. Empty scans are ignored.
                case 205:
                    if (data != null) {
                        String content = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + content);
                        if (!TextUtils.isEmpty(content)) {
                            // 更新 编号
                            currentFilterKey = content;
                            currentPage = 1;
                            getLeftList();
                        }
                    }
                    break;
                // Recognized plate text becomes the filter key. Empty results are ignored.
                case 1000:
                    if (data != null) {
                        LogUtils.i("   扫车牌 查会员信息   ");
                        String result = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(result)) {
                            // 更新 编号
                            currentFilterKey = result;
                            currentPage = 1;
                            getLeftList();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 创建购物对象
     */
    public static ShowGoodsBean createShowGoods(GoodDetailBean restingGoodsBean, MemCardBean memberInfo) {
        // Maps a held order row onto a cart bean for pricing and checkout. The method is static
        // and uses the static class list, so it can be called without an instance.
        ShowGoodsBean goodsBean = new ShowGoodsBean();
        goodsBean.setNumber(restingGoodsBean.getNumber());
        goodsBean.setBatchCode(restingGoodsBean.getBatchCode());
        goodsBean.setGoodsType(restingGoodsBean.getGoodsType());
        goodsBean.setId(restingGoodsBean.getGoodsID());
        goodsBean.setGoodsCode(restingGoodsBean.getGoodsCode());
        goodsBean.setGoodsName(restingGoodsBean.getGoodsName());
        goodsBean.setPrice(restingGoodsBean.getUnitPrice());
        goodsBean.setImages(restingGoodsBean.getImages());
        goodsBean.setGoodsID(restingGoodsBean.getGoodsID());
        // 如果是称重，那么数量就是小数点
        if (restingGoodsBean.getIsWeighable() == 1) {
            goodsBean.setCurrentQuantity(restingGoodsBean.getNumber());
        } else {
            goodsBean.setCurrentQuantity((int) restingGoodsBean.getNumber());
        }

        goodsBean.setIsPoint(restingGoodsBean.getIsPoint());
        goodsBean.setPointType(restingGoodsBean.getPointPercent());
        goodsBean.setMinDiscount(restingGoodsBean.getMinDiscount());
        goodsBean.setIsDiscount(restingGoodsBean.getIsDiscount());
        goodsBean.setMeasureUnit(restingGoodsBean.getMeasureUnit());
        goodsBean.setSpecials(restingGoodsBean.getSpecials());
        goodsBean.setIsModify(restingGoodsBean.getIsModify());
        goodsBean.setIsWeighable(restingGoodsBean.getIsWeighable());

        goodsBean.setSpecsID(restingGoodsBean.getSpecsId());
        goodsBean.setSpecsType(restingGoodsBean.getSpecsType());
        goodsBean.setSpecsName(restingGoodsBean.getSpecsName());
        goodsBean.setGoodsClass(restingGoodsBean.getGoodsClass());
        goodsBean.setMemberCountCardID(restingGoodsBean.getMemberCountCardID());
        // The start specials and start price record the initial values taken from the held row.
        goodsBean.setStartSpecials(restingGoodsBean.getSpecials());

        goodsBean.setStartPrice(restingGoodsBean.getUnitPrice());
        goodsBean.setIsEnableGoodsFlavor(restingGoodsBean.getIsEnableGoodsFlavor());
        goodsBean.setGoodsFlavorList(restingGoodsBean.getGoodsFlavorList());
        // 挂单 进入
        goodsBean.setRest(true);
        // 根据此商品所选的所有员工信息
        if (restingGoodsBean.getStaffs() != null && restingGoodsBean.getStaffs().size() > 0) {
            ArrayList<StaffAndClassBean> staffAndClassBeans = new ArrayList<>();
            for (ComListBean staff : restingGoodsBean.getStaffs()) {
                StaffAndClassBean staffAndClassBean = new StaffAndClassBean();
                staffAndClassBean.setId(staff.getStaffID());
                staffAndClassBean.setAssignType(staff.getAssignType());
                staffAndClassBean.setCommissionMoney(staff.getCommissionMoney());
                staffAndClassBean.setStaffName(staff.getStaffName());
                staffAndClassBean.setStaffClassId(staff.getStaffClassId());
                staffAndClassBean.setRemark(staff.getRemark());
                staffAndClassBeans.add(staffAndClassBean);
            }
            goodsBean.setSelectedStaff(staffAndClassBeans);
        }

        // 获得小计金额等于等于小计折扣金额
        if (goodsBean.getIsModify() != 0) {
            goodsBean.setPrice(restingGoodsBean.getDiscountPrice());
            goodsBean.setStartPrice(restingGoodsBean.getDiscountPrice());
            goodsBean.setTotalPrice(restingGoodsBean.getTotalMoney());
        }
        // payPrice starts as the stored discount price. Goods types 4 and 8 keep it, with stock
        // set to the held quantity. Every other type is repriced by CalcProductPrice using the
        // member and the goods classes.
        goodsBean.setPayPrice(restingGoodsBean.getDiscountPrice());
        if (restingGoodsBean.getGoodsType() == 4 || restingGoodsBean.getGoodsType() == 8) {
            goodsBean.setStockNum(restingGoodsBean.getNumber());
        } else {
            goodsBean.setStockNum(restingGoodsBean.getStockNum());
            // 判断指定折扣策略
            CalcProductPrice.calcProductPrice(goodsBean, memberInfo, goodsClassBeanList);

            // For unmodified rows the total is quantity × payPrice rounded half-up to two places.
            // For example, 0.5 × 9.99 = 4.995 becomes 5.0.
            if (goodsBean.getIsModify() == 0) {
                double totalPayPrice = BigDecimal.valueOf(goodsBean.getCurrentQuantity() *
                        goodsBean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                goodsBean.setTotalPrice(totalPayPrice);
            }
        }

        return goodsBean;
    }

    /**
     * 加入购物车
     */
    public static List<ShowGoodsBean> setGoodsAddToShop(GoodDetailBean restingGoodsBean, List<GoodsTicketPackgeListBean> selectList) {

        // Builds one zero-priced type-8 cart item for each package goods whose selectNum is above
        // 0. id holds the package row's goods id, and goodsID holds the contained goods id.
        // ticketPackageInfo must be non-null, because it is dereferenced for every selected item.
        List<ShowGoodsBean> goodsList = new ArrayList<>();
        for (GoodsTicketPackgeListBean item : selectList) {
            if (item.getSelectNum() > 0) {
                ShowGoodsBean goodsBean = new ShowGoodsBean();
                goodsBean.setGoodsID(item.getGoodsId());
                goodsBean.setId(restingGoodsBean.getGoodsID());
                goodsBean.setGoodsCode(item.getGoodsCode());
                goodsBean.setGoodsName(item.getGoodsName());
                goodsBean.setBatchCode(restingGoodsBean.getBatchCode());
                goodsBean.setGoodsType(8);
                goodsBean.setPrice(0);
                goodsBean.setPayPrice(0);
                goodsBean.setStartPrice(0);
                goodsBean.setTotalPrice(0);
                goodsBean.setUnitPrice(0);
                goodsBean.setImages(item.getImages());
                goodsBean.setCurrentQuantity(item.getSelectNum());


                GoodsTicketPackgeBean ticketPackageInfo = restingGoodsBean.getTicketPackageInfo();

                GoodsTicketPackgeBean selectGoodsTicketPackgeBean = new GoodsTicketPackgeBean();
                selectGoodsTicketPackgeBean.setGoodsNumber(ticketPackageInfo.getGoodsNumber());
                selectGoodsTicketPackgeBean.setNumber(ticketPackageInfo.getNumber());
                goodsBean.setMemberCountCardID(ticketPackageInfo.getMemberCountCardId());

                selectGoodsTicketPackgeBean.setTotalNumber(ticketPackageInfo.getTotalNumber());
                selectGoodsTicketPackgeBean.setTicketPackageName(ticketPackageInfo.getTicketPackageName());
                selectGoodsTicketPackgeBean.setTicketPackageId(ticketPackageInfo.getTicketPackageId());


                // 将选择的goodsList里的选择值 传递给当前商品
                List<GoodsTicketPackgeListBean> packgeGoodsListBeans1 = restingGoodsBean.getTicketPackageInfo().getGoodsList();

                // Selected counts are copied by goods id onto the package's own goods list, and
                // the scan runs over every selected entry.
                for (int i = 0; i < packgeGoodsListBeans1.size(); i++) {
                    for (int j = 0; j < selectList.size(); j++) {
                        if (packgeGoodsListBeans1.get(i).getGoodsId().equals(selectList.get(j).getGoodsId())) {
                            packgeGoodsListBeans1.get(i).setSelectNum(selectList.get(j).getSelectNum());
                            packgeGoodsListBeans1.get(i).setOrderUseCount(selectList.get(j).getSelectNum());
                        }
                    }
                }

                // 根据此商品所选的所有员工信息
                if (item.getStaffs() != null && item.getStaffs().size() > 0) {
                    ArrayList<StaffAndClassBean> staffAndClassBeans = new ArrayList<>();
                    for (ComListBean staff : item.getStaffs()) {
                        StaffAndClassBean staffAndClassBean = new StaffAndClassBean();
                        staffAndClassBean.setId(staff.getStaffID());
                        staffAndClassBean.setAssignType(staff.getAssignType());
                        staffAndClassBean.setCommissionMoney(staff.getCommissionMoney());
                        staffAndClassBean.setStaffName(staff.getStaffName());
                        staffAndClassBean.setStaffClassId(staff.getStaffClassId());
                        staffAndClassBean.setRemark(staff.getRemark());
                        staffAndClassBeans.add(staffAndClassBean);
                    }
                    goodsBean.setSelectedStaff(staffAndClassBeans);
                }

                // The same list object is set on the new consume info and on the original package
                // info. All items built from one package therefore share it.
                selectGoodsTicketPackgeBean.setGoodsList(packgeGoodsListBeans1);

                ticketPackageInfo.setGoodsList(packgeGoodsListBeans1);

                goodsBean.setPackageConsumeInfo(selectGoodsTicketPackgeBean);

                goodsList.add(goodsBean);
            }
        }
        return goodsList;

    }


    /**
     * 数据转换
     * 将接口返回数据转换
     */
    private void DataConversion() {
        // The application's shared cart list is cleared and rebuilt from the raw held rows. With
        // no held goods it stays empty.
        List<ShowGoodsBean> showGoodsBeans = NewNakeApplication.getSelectshoplist();
        showGoodsBeans.clear();

        if (!(pendingGoodsList.size() == 0)) {
            // 对传递进来的数据进行处理
            MemCardBean memcard = orderDetailBean.getMemberInfo();
            ShowGoodsBean goodsBean;
            for (GoodDetailBean restingGoodsBean : pendingGoodsList) {
                if (restingGoodsBean.getGoodsType() == 8) {
                    // Package rows with no use details add nothing to the cart.
                    if (restingGoodsBean.getTicketPackageUseDetails() == null ||
                            restingGoodsBean.getTicketPackageUseDetails().size() <= 0) {
                        continue;
                    }
                    // Each use entry's count and staff are written onto the package goods entry
                    // with the same goods id. Entries with no matching use entry keep their
                    // earlier selectNum.
                    for (TicketPackageUseOrderDetails item : restingGoodsBean.getTicketPackageUseDetails()) {
                        if (restingGoodsBean.getTicketPackageInfo() != null &&
                                restingGoodsBean.getTicketPackageInfo().getGoodsList() != null) {
                            List<GoodsTicketPackgeListBean> packgeGoodsListBeans = restingGoodsBean.getTicketPackageInfo().getGoodsList();
                            for (int i = 0; i < packgeGoodsListBeans.size(); i++) {
                                if (item.getGoodsId().equals(packgeGoodsListBeans.get(i).getGoodsId())) {
                                    packgeGoodsListBeans.get(i).setSelectNum(item.getNumber());
                                    packgeGoodsListBeans.get(i).setOrderUseCount(item.getNumber());
                                    packgeGoodsListBeans.get(i).setStaffs(item.getStaffs());
                                }
                            }
                        }
                    }
                    // Here the package info is dereferenced without a null check, so a type-8 row
                    // with use details must carry package info.
                    List<ShowGoodsBean> showGoodsBeans1 = setGoodsAddToShop(restingGoodsBean, restingGoodsBean.getTicketPackageInfo().getGoodsList());
                    showGoodsBeans.addAll(showGoodsBeans1);
                } else {
                    goodsBean = createShowGoods(restingGoodsBean, memcard);
                    showGoodsBeans.add(goodsBean);
                }
            }

        }

    }

    // 判断套餐是否要用到此商品
    private boolean isNeedGoods(List<ShowGoodsBean> showGoodsBeans, GoodsTicketPackgeBean goodsTicketPackgeBean) {

        // Returns true when any cart item with consume info contains one of the package's goods
        // ids and has the same non-empty member count card id. A null package gives false.
        for (ShowGoodsBean showGoodsBean : showGoodsBeans) {
            if (showGoodsBean.getPackageConsumeInfo() != null && goodsTicketPackgeBean != null) {
                for (GoodsTicketPackgeListBean item : goodsTicketPackgeBean.getGoodsList()) {
                    if (showGoodsBean.getGoodsID().equals(item.getGoodsId()) &&
                            !TextUtils.isEmpty(showGoodsBean.getPackageConsumeInfo().getMemberCountCardId()) &&
                            showGoodsBean.getPackageConsumeInfo().getMemberCountCardId().equals(goodsTicketPackgeBean.getMemberCountCardId())) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 更新底部合计的方法
     */
    private void updateTotal(MemCardBean memcard, double discount, double totalPoint) {

        // The selected activities are rebuilt on each call from the activities that
        // CalcProductPrice matches to the subtotal and the member flag.
        selectedActivityList.clear();

        List<ActivityBean> bestRemoteActivityList = CalcProductPrice.getMatchedActivity(
                discount,
                activityList,
                memcard != null);

        if (bestRemoteActivityList != null && bestRemoteActivityList.size() > 0) {
            // Both branches add every matched activity in the order returned.
            if (bestRemoteActivityList.size() == 1) {
                selectedActivityList.add(bestRemoteActivityList.get(0));
            } else {
                for (int i = 0; i < bestRemoteActivityList.size(); i++) {
                    selectedActivityList.add(bestRemoteActivityList.get(i));
                    bestRemoteActivityList.get(i).getActName();
                }
            }
        }

        // Without a member the point percent stays 0.
        double memberPointPercent = 0;
        if (memcard != null) {
            memberPointPercent = memcard.getPointPercent();
        }
        // 获取应用程序单例
        NewNakeApplication nakeApplication = NewNakeApplication.getInstance();
        // System arguments come from the login info and stay null when none is stored.
        LoginBean loginInfo = nakeApplication.getLoginInfo();
        SysArgumentsBean sys = null;
        if (loginInfo != null) {
            //获取系统参数
            sys = loginInfo.getSysArguments();
        }
        // The subtotal is passed as both amount arguments. The callback stores the computed
        // discount money on the detail, when present, and shows the formatted total.
        CalcProductPrice.calcActivity(selectedActivityList, null, discount, discount, totalPoint, 0,
                memcard != null, memberPointPercent, false, sys, (succeed, payPrice, point, payMoney, discountMoney, otherMoney, totalMoneyText, discountText) -> {
                    if (orderDetailBean != null) {
                        orderDetailBean.setDiscountMoney(discountMoney);
                    }
                    tvTotalPrice.setText(totalMoneyText);

                });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Login info is dereferenced without a check, so NFC reads assume a logged-in session.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();

        // A successful read with a non-empty card number becomes the filter key and reloads page
        // 1. Failed reads are ignored.
        nfcManager_.readData(intent, m1Type, (succeed, cardNo, type, msg) -> {
            if (succeed) {
                if (TextUtils.isEmpty(cardNo)) return;

                LogUtils.i(" 卡号: " + cardNo);
                currentFilterKey = cardNo;
                currentPage = 1;
                getLeftList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在前台,开启前台调度系统
        nfcManager_.enableForegroundDispatch(this);

        // A failed swipe restarts checking, so the reader keeps polling until a card is read or
        // the screen pauses.
        swipeCardFactory.setOnCallBackListener((success, cardNo, cardtType, msg) -> {
            if (success) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                currentFilterKey = cardNo;
                currentPage = 1;
                getLeftList();
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 失去焦点,关闭前台调度系统
        nfcManager_.disableForegroundDispatch(this);
        // Clearing the listener before stopping stops swipe results from calling back into a
        // paused screen.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
        // Unregisters through the application context used for registration.
        if (rReceiver != null) getApplicationContext().unregisterReceiver(rReceiver);
        // The shared cart filled by DataConversion is cleared when this screen is destroyed.
        NewNakeApplication.getSelectshoplist().clear();
        NewNakeApplication.getInstance().setQuitActivity(null, true, false);
    }

    @Override
    public void receiverDone(Intent intent) {
        // A refresh broadcast drops any filter and reloads from page 1.
        currentFilterKey = "";
        currentPage = 1;
        getLeftList();
    }

}
