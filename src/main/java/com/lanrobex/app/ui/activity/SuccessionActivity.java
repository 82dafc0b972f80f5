/*
 * Runs a count-goods purchase screen: a member card panel at the top, goods classes on the left, a
 * paged goods list on the right and a cart sheet at the bottom. Goods rows and cart lines share
 * onGoodsChildClick, which changes a quantity, passes the line to
 * NewNakeApplication.updateSelectedGoods with the member and classCache, copies the quantity into
 * the list and recomputes totals in updateTotalInfo. Changing the member reprices every cart line.
 * The cart list is the application's shared list and is cleared on create, after payment and on
 * destroy. Checkout needs a member and a non-empty cart, and request codes 201, 202, 203 and 205
 * route results back.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PopupWindowAdapter;
import com.lanrobex.app.ui.adapter.ProductListLeftAdapter;
import com.lanrobex.app.ui.adapter.SuccessionAdapter;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充次续次: a member buys uses of count goods. Goods come by class from GetRechargeCountGoodsListPage,
 * the cart is kept in NewNakeApplication.getSelectshoplist() and paid in PaymentActivity as
 * ConsumeType 3 (RechargeCount). Started with an optional member in "data".
 */
public class SuccessionActivity extends BaseActivity {

    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.left_recy)
    RecyclerView left_recy;
    @BindView(R.id.menu_lay)
    LinearLayout menuLay;
    @BindView(R.id.tv_childClassName)
    TextView tvChildClassName;
    @BindView(R.id.right_recy)
    RecyclerView right_recy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.shop_redcar)
    RoundTextView red_car;
    @BindView(R.id.ray)
    RelativeLayout ray;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.car_money)
    TextView car_money;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ray_bottm)
    RelativeLayout rayBottm;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.bill_please)
    RoundTextView bill_please;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.et_searchgoods)
    EditText etSearchgoods;

    private MemCardBean memberinfo;
    private LoginBean loginBean;
    /**
     * Top-level classes for the left list, headed by a synthetic all-goods entry; each carries its
     * children in childGoodsClass.
     */
    private final List<GoodsClassBean> leftbeans = new ArrayList<>();
    /** Every class as the server sent it, for the price schemes of CalcProductPrice. */
    private final List<GoodsClassBean> classCache = new ArrayList<>();
    /**
     * Children of the class last picked on the left; this list backs the child-class popup.
     */
    private final List<GoodsClassBean> childTypeList = new ArrayList<>();
    /**
     * Rows of the goods list. They are separate objects from the cart lines and are kept in step
     * by syncListQuantity.
     */
    private final List<ShowGoodsBean> rightbeans = new ArrayList<>();
    /**
     * The application's shared cart list, which is also bottomAdapter's data, so changes show in
     * the sheet after a notify.
     */
    private final List<ShowGoodsBean> selectshoplist = NewNakeApplication.getSelectshoplist();
    /**
     * Offers chosen in ChooseOfferActivity; reset whenever the member changes or the cart is
     * cleared.
     */
    private final ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    private ProductListLeftAdapter leftAdapter;
    private SuccessionAdapter rightAdapter;
    private SuccessionAdapter bottomAdapter;
    private View mBottomSheet;
    private PopupWindowAdapter childTypePopAdapter;
    private PopupWindow childTypePop;
    /**
     * Class whose goods are shown. Null means all goods or a keyword search, and this decides what
     * refresh and load-more send.
     */
    private GoodsClassBean currentGoodsClass;
    /**
     * Last page that returned rows; load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Recomputed by updateTotalInfo from the cart and handed to the offer and payment screens.
     */
    private double totalPrice, discountPrice, totalPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_succession);
        ButterKnife.bind(this);
        // The cart is emptied before setMemberInfo, which reprices every cart line, so no line
        // from an earlier screen carries over.
        selectshoplist.clear();
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        iniview();
        setMemberInfo((MemCardBean) getIntent().getSerializableExtra("data"));
        getLeftGoodsClass();
        // An empty class id and a null key load the first page of all goods.
        getRightGoodsList("", null, 1);
    }

    private void iniview() {
        View contentView = initToolbar(toolbar);
        ((TextView) contentView.findViewById(R.id.title)).setText("充次续次");
        LinearLayout rightLay = contentView.findViewById(R.id.right_lay_two);
        ImageView rightImage = contentView.findViewById(R.id.right_img_two);
        rightLay.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.sao);
        // Camera permission is requested on every tap, the scanner opens only once it is granted,
        // and its result returns as 205.
        rightLay.setOnClickListener(v -> PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", granted -> {
            if (granted) {
                startActivityForResult(new Intent(this, FullScreenScanActivity.class), 205);
            }
        }, new String[]{Manifest.permission.CAMERA}));
        edit.setOnClickListener(v -> {
            SysArgumentsBean sysArguments = loginBean != null ? loginBean.getSysArguments() : null;
            // Typing a card number is allowed only when IsForbidInputCardID is 0; a missing login
            // or argument set also refuses it.
            if (sysArguments != null && sysArguments.getIsForbidInputCardID() == 0) {
                Intent intent = new Intent(this, SearchVipActivity.class);
                intent.putExtra("SearchType", 0);
                // editRounlay is the shared element named "input" for the transition into the
                // search screen, and the picked member returns as 201.
                startActivityForResult(intent, 201, ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
            } else {
                ToastUtil.show("该门店不允许输入会员卡号");
            }
        });
        del.setOnClickListener(v -> setMemberInfo(null));

        left_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        right_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leftAdapter = new ProductListLeftAdapter(this, R.layout.left_good_class_item, leftbeans);
        rightAdapter = new SuccessionAdapter(R.layout.count_good_item, rightbeans);
        left_recy.setAdapter(leftAdapter);
        right_recy.setAdapter(rightAdapter);
        rightAdapter.setOnItemChildClickListener(this::onGoodsChildClick);
        initPopupWindow();

        // Picking a class fills the child popup from its childGoodsClass, or leaves the popup
        // empty, and loads page 1 of that class. The synthetic first entry gets only a class name,
        // and getRightGoodsList skips ClassID when the id is null or empty.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setCheckedPosition(position);
            GoodsClassBean bean = leftbeans.get(position);
            childTypeList.clear();
            if (bean.childGoodsClass != null) {
                childTypeList.addAll(bean.childGoodsClass);
            }
            childTypePopAdapter.notifyDataSetChanged();
            tvChildClassName.setText(bean.getClassName());
            currentGoodsClass = bean;
            getRightGoodsList(bean.getId(), null, 1);
        });
        menuLay.setOnClickListener(view -> {
            // The dimming view is shown together with the popup and hidden again by the popup's
            // dismiss listener.
            if (childTypeList.size() > 0) {
                blackView.setVisibility(View.VISIBLE);
                childTypePop.showAsDropDown(view, 0, 0);
            } else {
                ToastUtil.show("没有子分类了~");
            }
        });
        etSearchgoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                // A keyword search leaves class mode, so later refresh and load-more repeat the
                // keyword instead of a class id.
                currentGoodsClass = null;
                getRightGoodsList(null, etSearchgoods.getText().toString().trim(), 1);
            }
            // Returns false even after handling the search, so the default editor handling still
            // runs.
            return false;
        });
        // With a class chosen, its id is sent and the key is null; without one, the class id is
        // empty and the current search text is sent. For example, after page 2 has loaded,
        // load-more asks for page 3 with the same filter.
        refreshLayout.setOnRefreshListener(layout -> getRightGoodsList(currentGoodsClass != null ? currentGoodsClass.getId() : "", currentGoodsClass == null ? etSearchgoods.getText().toString().trim() : null, 1));
        refreshLayout.setOnLoadMoreListener(layout -> getRightGoodsList(currentGoodsClass != null ? currentGoodsClass.getId() : "", currentGoodsClass == null ? etSearchgoods.getText().toString().trim() : null, pageIndex + 1));
        updateTotalInfo();
    }

    private void initPopupWindow() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The popup is half the default display's width.
        int width = wm.getDefaultDisplay().getWidth() / 2;
        childTypePop = new PopupWindow(getLayoutInflater().inflate(R.layout.productlist_popup, null), width, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = childTypePop.getContentView().findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        childTypePopAdapter = new PopupWindowAdapter(R.layout.popup_item, childTypeList);
        recyclerView.setAdapter(childTypePopAdapter);
        childTypePopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsClassBean bean = childTypeList.get(position);
            tvChildClassName.setText(bean.getClassName());
            childTypePop.dismiss();
            currentGoodsClass = bean;
            getRightGoodsList(bean.getId(), null, 1);
        });
        // Being focusable and outside-touchable with a background drawable lets a tap outside
        // close the popup, and the dismiss listener then hides blackView.
        childTypePop.setFocusable(true);
        childTypePop.setOutsideTouchable(true);
        childTypePop.setBackgroundDrawable(new BitmapDrawable());
        childTypePop.setOnDismissListener(() -> blackView.setVisibility(View.GONE));
    }

    /** shop_add / shop_del of a goods row, in the list or in the cart sheet. */
    private void onGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from whichever adapter was clicked, so the same handler serves list rows
        // and cart lines.
        ShowGoodsBean goodsBean = (ShowGoodsBean) adapter.getData().get(position);
        double quantity = goodsBean.getCurrentQuantity();
        if (view.getId() == R.id.shop_add) {
            quantity += 1;
        } else if (view.getId() == R.id.shop_del) {
            quantity -= 1;
        } else {
            return;
        }
        // Quantity never goes below zero; removing from 0 would give -1, which is stored as 0.
        goodsBean.setCurrentQuantity(Math.max(quantity, 0));
        // The line is handed to updateSelectedGoods with the cart, the current member and the full
        // class list before the list and totals are refreshed.
        NewNakeApplication.updateSelectedGoods(goodsBean, selectshoplist, memberinfo, false, classCache, true);
        syncListQuantity(goodsBean);
        updateTotalInfo();
    }

    /** The list row and the cart line are different objects for the same goods. */
    private void syncListQuantity(ShowGoodsBean changed) {
        for (ShowGoodsBean bean : rightbeans) {
            // The changed bean already holds the new quantity, so only other rows with the same id
            // are updated, and rows without an id are skipped.
            if (bean != changed && bean.getId() != null && bean.getId().equals(changed.getId())) {
                bean.setCurrentQuantity(changed.getCurrentQuantity());
            }
        }
        rightAdapter.notifyDataSetChanged();
    }

    private void updateTotalInfo() {
        // bottomAdapter exists only after the cart sheet has been opened once.
        if (bottomAdapter != null) {
            bottomAdapter.notifyDataSetChanged();
        }
        totalPrice = 0;
        discountPrice = 0;
        totalPoint = 0;
        int totalCount = 0;
        for (ShowGoodsBean selectShopBean : selectshoplist) {
            // The compound assignment converts each sum back to int, dropping any fraction.
            totalCount += selectShopBean.getCurrentQuantity();
            // totalPrice is list price times quantity, while discountPrice sums each line's own
            // total, which is what car_money shows.
            totalPrice += selectShopBean.getCurrentQuantity() * selectShopBean.getPrice();
            discountPrice += selectShopBean.getTotalPrice();
            // Points count only when a member is set and only for lines whose IsPoint is 1.
            if (memberinfo != null && selectShopBean.getIsPoint() == 1) {
                // PointType 0 earns the member's point percent of the pay price; percent 0.1,
                // quantity 2 and pay price 30 give 6. Any other PointType counts as points per
                // unit; 5 with quantity 2 gives 10.
                if (selectShopBean.getPointType() == 0) {
                    totalPoint += memberinfo.getPointPercent() * selectShopBean.getCurrentQuantity() * selectShopBean.getPayPrice();
                } else {
                    totalPoint += selectShopBean.getPointType() * selectShopBean.getCurrentQuantity();
                }
            }
        }
        // Both money totals are rounded half up to two decimals, so 12.345 becomes 12.35;
        // totalPoint is not rounded here.
        totalPrice = BigDecimal.valueOf(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        discountPrice = BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // An emptied cart closes the sheet if it is open.
        if (selectshoplist.isEmpty() && bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }
        red_car.setVisibility(totalCount == 0 ? View.GONE : View.VISIBLE);
        red_car.setText(String.valueOf(totalCount));
        car_money.setText(CommonUtils.showDouble(discountPrice, true));
        tvGetPoint.setText("获得积分：" + CommonUtils.showDouble(totalPoint, false));
    }

    private void setMemberInfo(MemCardBean memCardBean) {
        memberinfo = memCardBean;
        // Offers are tied to the member, so they are dropped on every member change, including a
        // change to no member.
        selectedActList.clear();
        activityName.setText("");
        if (memberinfo == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            GeneralUtils.setMemberIdentify(ivIdentify, memberinfo);
            if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String cardName = memberinfo.getCardName();
                String show = cardName;
                // Without an avatar, a name of three or more characters shows only its last two,
                // so a five-character name shows its fourth and fifth characters; shorter names
                // show in full.
                if (cardName != null && cardName.length() >= 3) {
                    show = cardName.substring(cardName.length() - 2);
                }
                tvMemNameShort.setText(show);
            } else {
                // The stored avatar path is appended to the application's image address.
                Glide.with(this).load(NewNakeApplication.ImageAddr + memberinfo.getAvatar()).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            tvMemName.setText(memberinfo.getCardName());
            tvCardNumber.setText(memberinfo.getCardID());
            tvMemPhone.setText(memberinfo.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
            tvMoney.setText("余额 ¥ " + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberinfo))));
            tvTimes.setText("次数 " + memberinfo.getRemainingCount());
        }
        // reprice the cart for the member (or walk-in)
        for (ShowGoodsBean bean : new ArrayList<>(selectshoplist)) {
            // The loop runs over a copy because the cart list itself is passed to this call.
            NewNakeApplication.updateSelectedGoods(bean, selectshoplist, memberinfo, false, classCache, true);
        }
        updateTotalInfo();
    }

    private void exactSearch(String result) {
        // An empty scan or card result is ignored.
        if (!TextUtils.isEmpty(result)) {
            searchMember(false, false, result, false, (memCardBean, json, message) -> {
                // A failed lookup shows the server's message or a default one, then still calls
                // setMemberInfo with null, which clears any member shown.
                if (memCardBean == null) {
                    ToastUtil.show(TextUtils.isEmpty(message) ? "未找到会员信息" : message);
                }
                setMemberInfo(memCardBean);
            });
        }
    }

    public void getLeftGoodsClass() {
        Map<String, String> data = new HashMap<>();
        data.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassList", data, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsClassBean>, String, String> response) {
                // Both lists are rebuilt on each success; on failure the old classes stay.
                leftbeans.clear();
                classCache.clear();
                List<GoodsClassBean> temp = new ArrayList<>();
                GoodsClassBean all = new GoodsClassBean();
                all.setClassName("全部商品");
                temp.add(all);
                if (response != null && response.getData() != null) {
                    // classCache keeps the flat list, children included, for pricing.
                    classCache.addAll(response.getData());
                    for (GoodsClassBean model : response.getData()) {
                        String parentID = model.getParentID();
                        // A null or "0" parent marks a top-level class.
                        if (parentID == null || parentID.equals("0")) {
                            temp.add(model);
                        } else {
                            // A child is attached to the first matching top-level class already
                            // collected, so it is placed only when its parent comes earlier in the
                            // response. Only two levels are built.
                            for (GoodsClassBean parent : temp) {
                                if (parent.getId() != null && parent.getId().equals(parentID)) {
                                    if (parent.childGoodsClass == null) {
                                        parent.childGoodsClass = new ArrayList<>();
                                    }
                                    parent.childGoodsClass.add(model);
                                    break;
                                }
                            }
                        }
                    }
                }
                leftbeans.addAll(temp);
                // The synthetic all-goods entry at position 0 is checked after each reload.
                leftAdapter.setCheckedPosition(0);
                leftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Loads one page of 20 non-combo count goods, by class when classID is non-empty and by
     * keyword otherwise. Page 1 replaces the list, and later pages are appended.
     */
    public void getRightGoodsList(String classID, String key, int page) {
        Map<String, String> data = new HashMap<>();
        data.put("Page", page + "");
        data.put("Rows", "20");
        data.put("Key", key == null ? "" : key);
        if (!TextUtils.isEmpty(classID)) {
            data.put("ClassID", classID);
        }
        data.put("IsCombo", "0");
        NetClient.postJsonAsyn("GetRechargeCountGoodsListPage", data, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<GoodProductBean, String, String> response) {
                if (page == 1) {
                    rightbeans.clear();
                }
                List<ShowGoodsBean> list = response.getData() != null ? response.getData().getList() : null;
                if (list != null && list.size() > 0) {
                    // carry over the quantities already in the cart
                    for (ShowGoodsBean bean : list) {
                        // A matched row takes its cart quantity, so its counter shows what is
                        // already selected; the first match wins.
                        for (ShowGoodsBean selected : selectshoplist) {
                            if (bean.getId() != null && bean.getId().equals(selected.getId())) {
                                bean.setCurrentQuantity(selected.getCurrentQuantity());
                                break;
                            }
                        }
                    }
                    rightbeans.addAll(list);
                    // pageIndex advances only on a non-empty page, so after an empty page
                    // load-more requests the same page number again.
                    pageIndex = page;
                } else if (page == 1) {
                    rightAdapter.setEmptyView(R.layout.no_data_empty, right_recy);
                }
                rightAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Only the gesture in progress, read from the layout's current state, is finished.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    private void showBottomSheet() {
        // The sheet and its adapter are built once, on first open, and the adapter uses the shared
        // cart list directly.
        if (mBottomSheet == null) {
            mBottomSheet = LayoutInflater.from(this).inflate(R.layout.layout_succession_bottom_sheet, bottomSheetLayout, false);
            RecyclerView recyclerView = mBottomSheet.findViewById(R.id.recy_shopcar);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            bottomAdapter = new SuccessionAdapter(R.layout.count_good_item, selectshoplist);
            bottomAdapter.setOnItemChildClickListener(this::onGoodsChildClick);
            recyclerView.setAdapter(bottomAdapter);
            mBottomSheet.findViewById(R.id.tv_clear_shopcar).setOnClickListener(v -> clearShopCart());
        }
        // Tapping the bar toggles the sheet, and an empty cart never opens it.
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else if (selectshoplist.size() > 0) {
            bottomAdapter.notifyDataSetChanged();
            bottomSheetLayout.showWithSheetView(mBottomSheet);
        }
    }

    private void clearShopCart() {
        selectshoplist.clear();
        for (ShowGoodsBean bean : rightbeans) {
            // List rows are separate objects from cart lines, so their quantities are zeroed by
            // hand.
            bean.setCurrentQuantity(0.0);
        }
        rightAdapter.notifyDataSetChanged();
        selectedActList.clear();
        activityName.setText("");
        updateTotalInfo();
    }

    @OnClick({R.id.ray_bottm, R.id.bill_please, R.id.activity_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ray_bottm:
                showBottomSheet();
                break;
            case R.id.activity_name:
                Intent intent = new Intent(this, ChooseOfferActivity.class);
                // An empty member id is sent when no member is chosen, and ConsumeAmount is the
                // discounted total.
                intent.putExtra("memberId", memberinfo != null ? memberinfo.getId() : "");
                intent.putExtra("ConsumeAmount", discountPrice);
                // Earlier picks are passed back only when there are any.
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 202);
                break;
            case R.id.bill_please:
                // Checkout needs a member first, then at least one cart line.
                if (memberinfo == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                if (selectshoplist.isEmpty()) {
                    ToastUtil.show("请选择商品");
                    return;
                }
                startActivityForResult(new Intent(this, PaymentActivity.class)
                        .putExtra("ConsumeType", 3)
                        .putExtra("MemberInfo", memberinfo)
                        .putExtra("TotalMoney", totalPrice)
                        .putExtra("DiscountMoney", discountPrice)
                        .putExtra("GetPoint", totalPoint)
                        .putExtra("ActivityList", selectedActList), 203);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored for every request code.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 201:
                if (data != null) {
                    setMemberInfo((MemCardBean) data.getSerializableExtra("data"));
                }
                break;
            case 202:
                if (data != null) {
                    selectedActList.clear();
                    List<ActivityBean> activityList = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    // Offer names are joined with commas, so two offers A and B show "A,B".
                    StringBuilder title = new StringBuilder();
                    if (activityList != null) {
                        selectedActList.addAll(activityList);
                        for (ActivityBean activityBean : activityList) {
                            if (title.length() > 0) {
                                title.append(",");
                            }
                            title.append(activityBean.getActName());
                        }
                    }
                    activityName.setText(title.toString());
                }
                break;
            case 203:
                LogUtils.f("充次续次支付完成");
                clearShopCart();
                // The member is saved before setMemberInfo(null) clears the field, so it can be
                // looked up again by card ID when IsReservedMember is 1.
                MemCardBean paidMember = memberinfo;
                setMemberInfo(null);
                SysArgumentsBean sysArguments = loginBean != null ? loginBean.getSysArguments() : null;
                if (paidMember != null && sysArguments != null && sysArguments.getIsReservedMember() == 1) {
                    exactSearch(paidMember.getCardID());
                }
                // Tells the caller that a payment went through.
                setResult(RESULT_OK);
                break;
            case 205:
                if (data != null) {
                    exactSearch(data.getStringExtra("scan_result"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared cart so it does not outlive this screen.
        selectshoplist.clear();
        super.onDestroy();
    }
}
