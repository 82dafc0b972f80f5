/*
 * Runs the goods checkout screen. Three tabs (product list, counting goods, scan-to-add) feed a
 * cart kept in the application-wide selected-goods list, and this activity keeps the member,
 * activity discounts and totals in step with that cart. A member can be attached by NFC, swipe
 * card, code scan, plate recognition or search; setMemberInfo then reprices or empties the cart,
 * reloads activities and may pull in the member's resting order. Every cart change ends in
 * updateTotalInfo, which sums prices and points and calls valueChanged to match activities and
 * show the payable amount. The bottom sheet edits single lines. Checkout hands the totals to
 * PaymentActivity and the pending-order dialog posts the cart as a resting order; both paths clear
 * the cart through clearData when they succeed.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.request.TicketPackageUseOrderDetails;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.RestingOrderDetailBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.lanrobex.app.ui.adapter.ShopBottomRecyAdapter;
import com.lanrobex.app.ui.fragment.CountingGoodsFragment;
import com.lanrobex.app.ui.fragment.ProductListFragment;
import com.lanrobex.app.ui.fragment.ScanCodeAddedFragment;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the taste dialog callback so that flavour edits come back through updateTasteGood.
 * The annotated view fields below are filled by ButterKnife.bind in onCreate and are null until
 * then, so nothing may touch them before that call.
 */
public class CommodityCashRegisterActivity extends BaseActivity implements TasteSetDialog.TasteSelectCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpaegr)
    ViewPager mViewPager;
    @BindView(R.id.shop_redcar)
    RoundTextView shopRedcar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.billplease_btn)
    RoundTextView billplease_btn;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.pending_order)
    RoundTextView pending_order;
    @BindView(R.id.tv_countinggoods)
    TextView tvCountinggoods;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.use_imge)
    ImageView useImge;
    @BindView(R.id.text)
    RoundTextView text;

    /**
     * Tab titles, given in the same order as the fragments added to fragmentList. Index 1 is the
     * counting-goods tab and index 2 the scan-to-add tab; the page listener and the scan button
     * test those indexes directly.
     */
    private String[] tabstr = {"商品列表", "计次商品", "扫码添加"};
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The three fragments are created once in iniview and referenced directly by many cart
     * methods. They are nulled in onDestroy, so callbacks that arrive after destruction must not
     * reach them.
     */
    private ProductListFragment productListFragment = null;
    private CountingGoodsFragment countingGoodsFragment = null;
    private ScanCodeAddedFragment scanCodeAddedFragment = null;
    private Gson mgson = new Gson();
    private LoginBean loginBean;
    private MemCardBean memberInfo = null; //会员信息 默认是 散客
    private MemCardBean saveMemberInfo = null;//暂存会员，支付完成后用于还原会员信息
    private MDialog inputDialog = null;
    private List<ActivityBean> activityList = new ArrayList<>();
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();//多活动列表，多活动选择页使用
    /**
     * Original price of the cart: the sum of list price times quantity, or of the manually set
     * subtotal for edited lines, with counting goods left out. updateTotalInfo rebuilds it on
     * every cart change.
     */
    private double totalPrice = 0;
    /**
     * Sum of every line's totalPrice. valueChanged then overwrites it with the post-activity
     * amount from CalcProductPrice.calcActivity. It is also sent as ConsumeAmount when activities
     * are chosen.
     */
    private double discountPrice = 0;
    /**
     * Points computed from the cart in updateTotalInfo. getPoint, getMoney and activityAmount
     * below are only set by the calcActivity callback in valueChanged.
     */
    private double totalPoint = 0;
    private double getMoney = 0;
    private double getPoint = 0;
    private double activityAmount = 0;
    /**
     * Index of the visible tab. It stays -1 until the first page-selected event, so the scan
     * button's index-2 check does not block before any swipe happens.
     */
    private int currentIndex = -1;
    public ArrayList<StaffAndClassBean> selectedStaff = null;//选择的员工服务
    /**
     * Filled by the product list fragment's callback. CalcProductPrice.calcProductPrice uses it to
     * price lines for the current member, so repricing before the fragment delivers it works from
     * an empty list.
     */
    private List<GoodsClassBean> classCache = new ArrayList<>();//价格方案列表
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Read from the launching intent. When true, a successful resting order ends this screen with
     * result code 1101 instead of staying open for a new sale.
     */
    private boolean isBack;
    private SysArgumentsBean sysArguments;
    private SwitchButton STicketPrinting;
    /**
     * The two flags guard the unit-price and subtotal watchers in the line edit dialog. Each
     * watcher raises the other's flag while it writes, so one edit cannot bounce back and forth
     * between the two fields.
     */
    private boolean totalPriceListenOff;
    private boolean unitPriceListenOff;

    private View mBottomSheet;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.ray)
    RelativeLayout ray;
    private RecyclerView mBottomRecy;
    @BindView(R.id.ray_bottm)
    RelativeLayout rayBottm;
    /**
     * The same list object that NewNakeApplication.getSelectshoplist returns, so the fragments,
     * the bottom sheet adapter and this activity all see one cart. onDestroy clears it rather than
     * replacing it, because the others hold the same reference.
     */
    private List<ShowGoodsBean> selectshoplist = NewNakeApplication.getSelectshoplist();
    private ShopBottomRecyAdapter shopBottomRecyAdapter;
    private MDialog mDialog;
    /**
     * Static, so other classes can read the last reported state. onNetChange writes it and nothing
     * in this class reads it.
     */
    public static boolean isNewWork;//当前是否联网
    /**
     * Hand-off slot filled by another screen before this one starts. iniview takes its value once
     * and sets it back to null, so a later launch does not restore the same resting order again.
     */
    public static RestingOrderDetailBean tempRestingOrderDetailBean = null;//新挂单 跳过来 查单处理  直接恢复挂单的订单
    /**
     * Static list of limited-time activities (type 8 in getActivityList). It is cleared in
     * onCreate and refilled on every successful activity load, so it only ever holds the latest
     * response.
     */
    public static List<ActivityBean> SHOP_LIMTED_ACTIVITY_LIST = new ArrayList<>();//限时活动
    private LinearLayout car_shop_clear;
    private TextView bottomsize;
    /**
     * Set while a resting order is being continued. Its bill code and hand code are reused when
     * the order is parked again or paid, and setMemberInfo drops it when a different member is
     * chosen.
     */
    private RestingOrderDetailBean restingOrderDetailBean = null;//挂单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and bound before iniview touches the views. The
        // NFC adapter is initialised here, but NFC dispatch and card-swipe polling only start in
        // onResume.
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.activity_commodity);
        ButterKnife.bind(this);
        // Clears activities left over from an earlier instance so the fragments do not see stale
        // limited-time offers before getActivityList answers.
        SHOP_LIMTED_ACTIVITY_LIST.clear();
        // The observer ends this screen when the member detail page broadcasts its close action;
        // onDestroy unregisters it.
        ObserverManager.getManager().registerObserver(observer);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(CommodityCashRegisterActivity.this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        isBack = getIntent().getBooleanExtra("isBack", false);
        iniview();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The card reading mode comes from the login info and falls back to 0 when no one is
        // logged in, since loginBean is only set in iniview.
        int m1Type = loginBean != null ? loginBean.getM1Type() : 0;
        // A card read with an empty number is ignored without a message; only a failed read shows
        // the not-found toast. A successful read looks the member up by card number.
        nfcManager_.readData(intent, m1Type, (isOk, card, cardType, type) -> {
            if (isOk) {
                if (!TextUtils.isEmpty(card)) {
                    LogUtils.i(" 卡号: " + card);
                    exactSearch(card);
                }
            } else {
                ToastUtil.show("未查询到会员");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // On a failed swipe the reader is told to check again, so polling goes on until onPause
        // removes the listener and stops it.
        swipeCardFactory.setOnCallBackListener((isOk, card, cardType, type) -> {
            if (isOk) {
                LogUtils.v("  从实例回调到页面 的  " + card);
                exactSearch(card);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: NFC dispatch is off and the swipe listener is removed while the screen
        // is in the background, so card reads cannot change the member behind another screen.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    private void iniview() {
        // sysArguments stays null without a login, and several switches below then fall back to
        // their defaults: member search never opens, price editing is off and walk-in checkout is
        // allowed.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }
        View contentView = initToolbar(toolbar);
        ((TextView) contentView.findViewById(R.id.title)).setText("商品收银");
        // The plate button is shown only when both the device check and the feature constant allow
        // it. The camera permission is asked for on every tap, and the result comes back under
        // request code 1000.
        if (GeneralUtils.canUsePlateScan() && Constant.hasLicensePlateNumberIdentify) {
            LinearLayout rightCarLay = (LinearLayout) contentView.findViewById(R.id.right_lay_one);
            ImageView rightCarImage = (ImageView) contentView.findViewById(R.id.right_img_one);
            rightCarLay.setVisibility(View.VISIBLE);
            rightCarImage.setImageResource(R.drawable.icon_carmark);
            rightCarImage.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    PermissionsAssemblyUtils.getInstance().requestPermissions(CommodityCashRegisterActivity.this, "申请授权相机权限，用于打开摄像头进行车牌识别",
                            (boolean granted) -> {
                                if (granted) {
                                    // Manual plate entry is turned off in the recognizer when the
                                    // system forbids typing card numbers, the same setting that
                                    // disables the member search below.
                                    boolean disableInput = sysArguments != null && sysArguments.getIsForbidInputCardID() == 1;
                                    startActivityForResult(new Intent(CommodityCashRegisterActivity.this, PlateRecognizerActivity.class).putExtra("title", "商品收银").putExtra("disableInput", disableInput), 1000);
                                }
                            }, new String[]{Manifest.permission.CAMERA});
                }
            });
        }
        LinearLayout rightLay = (LinearLayout) contentView.findViewById(R.id.right_lay_two);
        ImageView rightImage = (ImageView) contentView.findViewById(R.id.right_img_two);
        rightLay.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.sao);
        rightImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The member scanner is refused while the scan-to-add tab is showing, so a code
                // meant for goods is not read as a member card.
                if (currentIndex == 2) {
                    ToastUtil.show("扫码商品时不能打开");
                    return;
                }
                PermissionsAssemblyUtils.getInstance().requestPermissions(CommodityCashRegisterActivity.this, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询",
                        (boolean granted) -> {
                            if (granted) {
                                Intent intent = new Intent(CommodityCashRegisterActivity.this, FullScreenScanActivity.class);
                                startActivityForResult(intent, 205);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
            }
        });
        productListFragment = new ProductListFragment();
        // The product list fragment reports its price scheme list here. The list is copied into
        // classCache rather than kept, so later changes to the fragment's list do not reach
        // pricing.
        productListFragment.setCallBack(list -> {
            LogUtils.v(" 回调回来了 ");
            classCache.clear();
            classCache.addAll(list);
        });
        countingGoodsFragment = new CountingGoodsFragment();
        scanCodeAddedFragment = new ScanCodeAddedFragment();
        fragmentList.add(productListFragment);
        fragmentList.add(countingGoodsFragment);
        fragmentList.add(scanCodeAddedFragment);
        // The cast requires fragmentList to stay an ArrayList, which its initialiser guarantees.
        slidingTabLayout.setViewPager(mViewPager, tabstr, CommodityCashRegisterActivity.this, (ArrayList<Fragment>) fragmentList);
        //设置ViewPager保留几个页面
        mViewPager.setOffscreenPageLimit(1);

        edit.setOnClickListener(v -> {
            // Member search opens only when typing card numbers is allowed (flag 0). Results
            // return under request code 201 with a shared-element transition from the search box.
            if (sysArguments != null && sysArguments.getIsForbidInputCardID() == 0) {
                Intent intent1 = new Intent(CommodityCashRegisterActivity.this, SearchVipActivity.class);
                intent1.putExtra("SearchType", 0);//商品收银查询全部会员
                intent1.putExtra("IsSearchDaughterCard", 1);//商品收银查询全部子卡
                startActivityForResult(intent1, 201, ActivityOptionsCompat.makeSceneTransitionAnimation(CommodityCashRegisterActivity.this, editRounlay, "input").toBundle());
            }
        });
        //页面切换时更新底部显示
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg) {
                LogUtils.i("Lgq", " 当前位置 =   " + arg);
                // Clears the goods code box each time the scan tab comes into view. The try guards
                // against the fragment's view not existing yet.
                if (arg == 2) {
                    try {
                        if (scanCodeAddedFragment.etGoodscode != null) {
                            scanCodeAddedFragment.etGoodscode.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The counting-goods tab shows its own summary text in place of the activity name
                // and its button, so the two sets of views swap visibility by tab.
                if (arg == 1) {
                    tvCountinggoods.setVisibility(View.VISIBLE);
                    activityName.setVisibility(View.INVISIBLE);
                    useImge.setVisibility(View.INVISIBLE);
                } else {
                    tvCountinggoods.setVisibility(View.INVISIBLE);
                    activityName.setVisibility(View.VISIBLE);
                    useImge.setVisibility(View.VISIBLE);
                }
                currentIndex = arg;// 更新当前位置
            }

            @Override
            public void onPageScrollStateChanged(int arg) {
            }
        });

        del.setOnClickListener(view -> {
                    // Removing the member passes isNeedClearSelectClass true. Unless a member's
                    // resting order is loaded, this keeps the cart and reprices it at non-member
                    // prices instead of emptying it.
                    setMemberInfo(null, true, true, false);

                }
        );
        // The fragments update the shared badge and the counting text themselves, so they need the
        // views before any goods are selected.
        productListFragment.setShopRedcar(shopRedcar);
        countingGoodsFragment.setCountingGoodsTextView(tvCountinggoods);
        countingGoodsFragment.setShopRedcar(shopRedcar);
        // The bottom sheet is built up front because updateTotalInfo writes to bottomsize and the
        // adapter, both created in createBottomSheetView, on the first cart change.
        if (mBottomSheet == null) {
            mBottomSheet = createBottomSheetView(CommodityCashRegisterActivity.this);
        }
        ray.setOnClickListener(view -> {
            showBottomSheet();
        });

        // A member passed by the caller is attached with clearDatas true, so a cart left over from
        // earlier is emptied before the sale starts.
        MemCardBean memCardBean = (MemCardBean) this.getIntent().getSerializableExtra("data");
        if (memCardBean != null) {
            setMemberInfo(memCardBean, true, false, false);
        }
        // Continuing a resting order keeps its goods: isScanResting true makes setMemberInfo keep
        // counting and package lines and skip fetching the member's resting order again. The
        // fragments then redraw their selected counts.
        if (tempRestingOrderDetailBean != null) {
            restingOrderDetailBean = tempRestingOrderDetailBean;
            tempRestingOrderDetailBean = null;
            setMemberInfo(restingOrderDetailBean.getMemberInfo(), false, false, true);
            NewNakeApplication.getInstance().setQuitActivity(this, false, false);
            productListFragment.updateSelectedGoodsCount();
            countingGoodsFragment.updateSelectedGoodsCount();
            scanCodeAddedFragment.updateSelectedGoodsCount();
        } else {
            // Without a resting order the activities are loaded here directly. On the resting path
            // setMemberInfo has already requested them.
            getActivityList();
        }

    }

    public LoginBean getLoginBean() {
        return this.loginBean;
    }


    @Override
    protected void onDestroy() {
        // The cart list is cleared here because it lives in the application and would otherwise
        // carry into the next checkout screen.
        ObserverManager.getManager().unRegisterObserver(observer);
        selectshoplist.clear(); //选中的商品数据清除
        productListFragment = null;
        countingGoodsFragment = null;
        scanCodeAddedFragment = null;
        nfcManager_ = null;
        classCache.clear();
        classCache = null;
        restingOrderDetailBean = null;
        LogUtils.e(" 退出了  ,要检查 内存的释放 ，多个fragment 的释放 ");
        LogUtils.e("onDestroy is invoke!!!");
        NewNakeApplication.getInstance().setQuitActivity(null, true, false);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Request codes: 201 member search, 202 activity choice, 203 staff choice, 204 payment,
        // 205 member scan, 527 saved goods, 1000 plate recognition. Only some of them check the
        // result code.
        switch (requestCode) {
            case 204://支付成功返回
                if (Activity.RESULT_OK == resultCode) {
                    // After a successful payment, clearData(true) may reattach the same member.
                    // The view then returns to the first tab and the product list resets its
                    // state.
                    clearData(true);
                    mViewPager.setCurrentItem(0);
                    productListFragment.resetData(true);
                }
                break;
            case 201://选择会员返回
                if (Activity.RESULT_OK == resultCode) {
                    // The chosen member replaces the current one with isNeedClearSelectClass true.
                    // The cart is therefore repriced, and only emptied when a resting order with a
                    // member is being replaced.
                    MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(memCardBean, true, true, false);
                }
                break;
            case 1000://车牌扫描
                if (RESULT_OK == resultCode) {
                    LogUtils.i("   扫车牌 查会员信息   ");
                    String plateNumber = data.getStringExtra("result");
                    getMemByCarNum(plateNumber);
                }
                break;
            case 203: //员工返回
                // Runs for any result that carries data. The staff list is held in selectedStaff
                // and shown in the open line dialog; it is only written to the goods line when
                // that dialog's OK is pressed.
                if (data != null) {
                    selectedStaff = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    updateStaffInfo(null, selectedStaff);
                }
                break;
            case 202:
                if (data != null) {
                    // The returned list replaces the old selection. Names are joined with commas,
                    // so two activities named A and B show as "A,B", and an empty list shows the
                    // prompt text instead.
                    selectedActList.clear();
                    List<ActivityBean> acts = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (acts != null && acts.size() > 0) {
                        selectedActList.addAll(acts);
                    }
                    String name = "";
                    boolean isFirst = false;
                    if (selectedActList.size() > 0) {
                        for (ActivityBean activityBean : selectedActList) {
                            if (isFirst) {
                                name += ",";
                            } else {
                                isFirst = true;
                            }
                            name += activityBean.getActName();
                        }
                    } else {
                        name = "请选择优惠活动";
                    }
                    activityName.setText(name);
                    // true keeps this manual selection: valueChanged then skips automatic matching
                    // and only recalculates the amounts.
                    valueChanged(true);
                }
                break;
            case 527://保存商品后返回
                if (Activity.RESULT_OK == resultCode) {
                    LogUtils.d("  保存完商品后 返回   ");
                    if (data != null) {
                        String goodJson = data.getStringExtra("goodjson");
                        String goodid = data.getStringExtra("goodid");
                        // When onlysave is set the goods were only saved and stay out of the cart.
                        // Otherwise the returned JSON and id are added as one unit.
                        if (data.getBooleanExtra("onlysave", false)) {
                            LogUtils.d(" 不需要加入购物车里   ");
                        } else {
                            LogUtils.d("  需要添加到购物车里面");
                            processLocalDbShopCart(goodJson, goodid);

                        }
                    }
                }
                break;
            case 205:
                // A scanned code is used as a card number for an exact member lookup; goods
                // scanning goes through the scan-to-add tab instead.
                if (Activity.RESULT_OK == resultCode && data != null) { //扫码 添加
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  扫描结果 : " + result);
                    exactSearch(result);
                }
                break;
        }
    }

    /**
     * Looks the member up by plate number and includes sub cards. When several members match, the
     * first one is taken. No match and network failure both drop the current member, while the
     * cart is kept and repriced.
     */
    private void getMemByCarNum(String plateNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("PlateNumber", plateNumber);
        map.put("IsSearchDaughterCard","1");
        NetClient.postJsonAsyn("GetMemByPlateNumber", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int reqId, BaseResult<List<MemCardBean>, String, String> data1) {
                // The response is checked at each level before the list is read, so an empty list
                // counts as no match.
                if (data1 != null && data1.getData() != null && data1.getData().size() > 0) {
                    setMemberInfo(data1.getData().get(0), true, true, false);
                } else {
                    ToastUtil.show("未查询到会员信息");
                    setMemberInfo(null, true, true, false);
                }
            }

            @Override
            public void onFailure(int reqId, String msg) {
                setMemberInfo(null, true, true, false);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Exact lookup by card number, used by NFC, card swipe, code scan and the post-payment reload.
     * An empty card string does nothing.
     */
    private void exactSearch(String card) {
        if (!TextUtils.isEmpty(card)) {
            searchMember(true, false, card, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean searchMember, MemDetailsBean memberDetail, String memIDs) {
                    if (searchMember == null) {
                        // The lookup text in memIDs is shown when present. setMemberInfo still
                        // runs with null, so a failed lookup also removes any member that was
                        // attached.
                        ToastUtil.show(!TextUtils.isEmpty(memIDs) ? memIDs : "未找到会员信息");
                    }
                    setMemberInfo(searchMember, true, true, false);
                }
            });
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // -1 means offline and 0 or 1 mean online; any other value leaves isNewWork as it was.
        switch (netMobile) {
            case -1:
                isNewWork = false;
                break;
            case 0:
                isNewWork = true;
                break;
            case 1:
                isNewWork = true;
                break;
        }
    }

    @OnClick({R.id.billplease_btn, R.id.pending_order, R.id.activity_name, R.id.use_imge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.billplease_btn: //结账
                LogUtils.v(" 结账");
                // Checkout needs at least one cart line. When no member is attached and the system
                // forbids walk-in sales (DisableSankeConsume 1), a member must be chosen first.
                if (NewNakeApplication.getSelectshoplist().size() == 0) {
                    ToastUtil.show("请先选择商品");
                    return;
                }
                if (memberInfo == null && (sysArguments != null && sysArguments.getDisableSankeConsume() == 1)) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                gotoPay();
                break;
            case R.id.pending_order: //挂单
                if (NewNakeApplication.getSelectshoplist().size() == 0) {
                    ToastUtil.show("请先选择商品");
                    return;
                }
                // The dialog object is reused, but its content view is set again on every show.
                // The fields therefore start fresh each time, and STicketPrinting always points at
                // the latest switch.
                if (inputDialog == null) {
                    inputDialog = new MDialog(CommodityCashRegisterActivity.this, R.style.MyDialog);
                }
                inputDialog.show();
                Window window = inputDialog.getWindow();
                window.setContentView(R.layout.dialog_input);
                TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
                TextView handCodeDesc = (TextView) window.findViewById(R.id.tv_handcode);
                EditText etHandCode = (EditText) window.findViewById(R.id.et_handcode);
                EditText etRemark = (EditText) window.findViewById(R.id.et_remark);
                RelativeLayout rlPrintSet = (RelativeLayout) window.findViewById(R.id.rl_printset);
                STicketPrinting = (SwitchButton) window.findViewById(R.id.STicketPrinting);
                if (memberInfo != null) {
                    // A member's card number, or the sub-card number for sub cards, becomes the
                    // hand code and cannot be edited. With no member, a resting order's hand code
                    // is reused and locked the same way, but only when it is not empty.
                    etHandCode.setText(memberInfo.getIsDaughterCard() == 1 ? memberInfo.getDauCardID() : memberInfo.getCardID());
                    etHandCode.setEnabled(false);
                } else if (restingOrderDetailBean != null) {
                    String handCode = restingOrderDetailBean.getHandCode();
                    if (!TextUtils.isEmpty(handCode)) {
                        etHandCode.setText(handCode);
                        etHandCode.setEnabled(false);
                    }
                }
                if (restingOrderDetailBean != null) {
                    String remark = restingOrderDetailBean.getRemark();
                    if (remark != null) {
                        etRemark.setText(remark);
                    }
                }
                // The print option is hidden and off unless printing is enabled. Its checked state
                // is read in RestingConsume's success callback.
                rlPrintSet.setVisibility(View.GONE);
                STicketPrinting.setChecked(false);
                if (GeneralUtils.isPrintOpen()) {
                    rlPrintSet.setVisibility(View.VISIBLE);
                    STicketPrinting.setChecked(true);
                }
                RoundTextView btnCancel = (RoundTextView) window.findViewById(R.id.cancel);
                RoundTextView btnOk = (RoundTextView) window.findViewById(R.id.ok);
                btnOk.setOnClickListener(v -> {
                    String handCode = etHandCode.getText().toString().trim();
                    // The hand code is required; the field's own hint text is used as the error
                    // message.
                    if (handCode.length() == 0) {
                        ToastUtil.show(etHandCode.getHint().toString());
                        return;
                    }
                    RestingConsume(handCode, etRemark.getText().toString().trim());
                });

                btnCancel.setOnClickListener(v -> {
                    if (inputDialog.isShowing())
                        inputDialog.dismiss();
                });
                break;
            case R.id.activity_name://活动选择
                // Walk-in customers send an empty member id. The current cart amount is passed so
                // the chooser can judge which activities apply, and the earlier choice is passed
                // so it can start selected.
                MemCardBean memCardBean = memberInfo;
                String memID = memCardBean != null ? memCardBean.getId() : "";
                Intent intent2 = new Intent(CommodityCashRegisterActivity.this, ChooseOfferActivity.class);
                intent2.putExtra("memberId", memID);
                intent2.putExtra("ConsumeAmount", discountPrice);
                if (selectedActList.size() > 0) {
                    intent2.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent2, 202);
                break;
        }
    }

    /**
     * Attaches a member, or removes it when member is null, and rebuilds everything that depends
     * on it. clearDatas empties the cart, isNeedClearSelectClass keeps and reprices it instead,
     * and isScanResting marks a resting order being restored. An expired or locked member is
     * refused with a toast and leaves all state unchanged.
     */
    private void setMemberInfo(MemCardBean member, boolean clearDatas, boolean isNeedClearSelectClass, boolean isScanResting) {
        if (member != null) {
            // Expired and locked members are rejected before anything is touched, so the current
            // member and cart survive a refused card.
            if (CommonUtils.checkExpired(String.valueOf(member.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }

            if (member.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        // The cart sheet is closed because its lines may be repriced or removed below.
        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }
        this.memberInfo = member;
        GeneralUtils.dealMemMarks(this, this.memberInfo, (LinearLayout) findViewById(R.id.ll_marks));
        GeneralUtils.setMemberIdentify(ivIdentify, memberInfo);
        // A resting order tied to a member is dropped, and the cart emptied, whenever another
        // member is set outside a resting restore. Without such an order, isNeedClearSelectClass
        // forces the cart to be kept and repriced.
        if (restingOrderDetailBean != null && restingOrderDetailBean.getMemberInfo() != null) {
            if (!isScanResting) {
                restingOrderDetailBean = null;
                clearDatas = true;
            }
        } else {
            if (isNeedClearSelectClass) {
                clearDatas = false;
            }
        }
        // All three fragments price their lists for the member, so they must learn of the change
        // before the cart is repriced.
        productListFragment.setMemberInfo(memberInfo);
        countingGoodsFragment.setMemberInfo(memberInfo);
        scanCodeAddedFragment.setMemberInfo(memberInfo);
        if (member == null) {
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
            if (TextUtils.isEmpty(member.getAvatar())) { //没头像时候
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String realName = memberInfo.getIsDaughterCard() == 1 ? member.getDauCardName() : member.getCardName();
                // With no avatar, the badge shows the last two characters of names of three or
                // more characters, so "ABCD" shows "CD", while "AB" is shown whole. The name comes
                // from the sub card for sub cards.
                String name = realName.length() >= 3 ? realName.substring(realName.length() - 2, realName.length()) : realName;
                tvMemNameShort.setText(name);
            } else {//有网络头像
                String ImageUrl = NewNakeApplication.ImageAddr + member.getAvatar();
                Glide.with(this).load(ImageUrl).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            if (memberInfo.getIsDaughterCard() == 1) {
                text.setText("子卡号");
                tvMemName.setText(memberInfo.getDauCardName());
                tvCardNumber.setText(memberInfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + memberInfo.getCardID());

                // Sub cards reuse the summary fields: the times field shows the balance, the money
                // field the remaining quota (unlimited when IsLimitQuota is 0), the point field
                // the single-payment limit (unlimited when 0), and the phone field the main card
                // number.
                tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberInfo))));
                if (memberInfo.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(memberInfo.getSurplusQuota(), true));
                }
                if (memberInfo.getSingleQuota() == 0) {
                    tvPoint.setText("单笔限额：不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(memberInfo.getSingleQuota(), true));
                }
            } else {
                text.setText("卡号");
                tvMemName.setText(memberInfo.getCardName());
                tvCardNumber.setText(memberInfo.getCardID());
                tvMemPhone.setText(memberInfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberInfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberInfo))));
                tvTimes.setText("次数 " + memberInfo.getRemainingCount());
            }
            // Tapping the avatar opens member details with the close action that the observer at
            // the end of this class listens for, so closing there also ends this screen.
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GeneralUtils.gotoMemberDetails(CommodityCashRegisterActivity.this, memberInfo, "observer.memberdetails.product.close");
                }
            });

        }

        // Activities depend on the member, so the old choice and list are dropped before the cart
        // is repriced and the list is reloaded for the new member.
        selectedActList.clear();
        activityName.setText("");
        activityList.clear();
        // Staff chosen in the line dialog are dropped along with the member. The totals are then
        // recomputed before the new activity list arrives, and recomputed again when it does.
        clearShopCart(clearDatas, isScanResting);
        selectedStaff = null;
        updateTotalInfo();

        getActivityList();

        if (memberInfo != null) {
            // A newly set member may have a resting order. When one is returned, it replaces the
            // cart, so a restore that has already loaded its goods skips this request.
            if (!isScanResting && memberInfo != null) {
                getMemberRestOrder();
            }
        }
    }

    /**
     * 选中商品列表 做处理
     *
     * @param clearDatas
     */
    private void clearShopCart(boolean clearDatas, boolean isScanResting) {
        //清空 订单列表的数据
        int selectShoplist = selectshoplist.size();
        // The loop bound and index are adjusted by hand whenever a line is removed, so the loop
        // carries on with the line that moved into the freed slot.
        for (int i = 0; i < selectShoplist; i++) {
            ShowGoodsBean oneGoodsBean = selectshoplist.get(i);
            // Each line's flavour total on the product list is zeroed first; updateTotalInfo and
            // the repricing paths rebuild it later.
            resetTasteTotalCount(oneGoodsBean);
            // Clearing resets every price, staff, spec and package field. Resting lines keep their
            // quantity until the list itself is cleared below.
            if (clearDatas) {
                oneGoodsBean.setPayPrice(0);
                oneGoodsBean.setIsModify(0);
                oneGoodsBean.setSelectedStaff(null);
                oneGoodsBean.setSpecsID("");
                oneGoodsBean.setSpecsGoods(null);
                if (!oneGoodsBean.isRest()) {
                    oneGoodsBean.setCurrentQuantity(0);
                }
                oneGoodsBean.setSelectAmount(0);
                oneGoodsBean.setPackageConsumeInfo(null);
                oneGoodsBean.setTotalPrice(0);
            } else {
                // Ordinary lines (not counting goods and not package lines) are repriced for the
                // new member. A line whose price was set by hand keeps its price and subtotal, and
                // CalcProductPrice runs only on the rest.
                if (oneGoodsBean.getGoodsType() != 4 && oneGoodsBean.getPackageConsumeInfo() == null) {
                    if (oneGoodsBean.getIsModify() == 0) {
                        oneGoodsBean.setPayPrice(0);
                        oneGoodsBean.setTotalPrice(0);
                    }
                    CalcProductPrice.calcProductPrice(oneGoodsBean, memberInfo, classCache);
                    if (oneGoodsBean.getIsModify() == 0) {
                        // Subtotal is quantity times member price, rounded half up to two places:
                        // 0.5 × 1.25 = 0.625 becomes 0.63.
                        BigDecimal totalPrice = BigDecimal.valueOf(oneGoodsBean.getCurrentQuantity() * oneGoodsBean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        oneGoodsBean.setTotalPrice(totalPrice.doubleValue());
                    }
                } else {
                    // Counting goods and package lines belong to the old member's cards, so they
                    // leave the cart unless a resting order is being restored.
                    if (!isScanResting) {
                        oneGoodsBean.setSelectedStaff(null);
                        oneGoodsBean.setCurrentQuantity(0);
                        oneGoodsBean.setSelectAmount(0);
                        oneGoodsBean.setTotalPrice(0);
                        selectshoplist.remove(i);
                        i--;
                        selectShoplist--;
                    }
                }
            }
        }
        if (clearDatas) {
            selectshoplist.clear();
        }
        // The fragments redraw their selected counts because lines may have been zeroed or
        // removed.
        productListFragment.updateSelectedGoodsCount();
        scanCodeAddedFragment.updateSelectedGoodsCount();
        countingGoodsFragment.updateSelectedGoodsCount();
    }


    /**
     * Shows the chosen staff names, joined by commas, in the line dialog. A null or empty list
     * shows nothing.
     */
    private void updateStaffInfo(RoundRelativeLayout staffView, List<StaffAndClassBean> selectedStaff) {
        if (staffView == null) {
            // A null view means the call came from the staff-picker result, so the label is looked
            // up in the line edit dialog's window, which must already exist.
            staffView = (RoundRelativeLayout) mDialog.getWindow().findViewById(R.id.commissionemployee_view);
        }
        if (staffView != null) {
            TextView staffText = staffView.findViewById(R.id.tv_staffinfo);
            if (staffText != null) {
                String name = "";
                boolean isFirst = false;
                if (selectedStaff != null && selectedStaff.size() > 0) {
                    for (StaffAndClassBean bean : selectedStaff) {
                        if (isFirst) {
                            name += ",";
                        } else {
                            isFirst = true;
                        }
                        name += bean.getStaffName();
                    }
                }
                staffText.setText(name);
            }
        }
    }

    /**
     * Parks the cart on the server as a resting order under handCode. The details, member, any
     * existing bill code and the current totals are sent. On success the receipt may be printed,
     * the cart is cleared, and in isBack mode the screen closes; on failure the dialog stays open
     * for another try.
     */
    public void RestingConsume(String handCode, String remark) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        List<ProductConsumeDetail> consumeDetails = new ArrayList<>();
        // false sends each line's goods type and code instead of the combo flag.
        processGoodData(consumeDetails, false);
        map.put("Details", mgson.toJson(consumeDetails));
        ConsumeOrderBean order = new ConsumeOrderBean();
        // Source and order type are fixed values for this request.
        order.setSource(3);
        order.setHandCode(handCode);
        order.setOrderType(2);
        if (memberInfo != null) {
            order.setMemID(memberInfo.getId());
            if (memberInfo.getIsDaughterCard() == 1) {
                map.put("DaughterID", memberInfo.getDaughterID());
            }
        }
        // Reusing the bill code of the resting order being continued ties this request to that
        // order.
        if (restingOrderDetailBean != null) {
            String code = restingOrderDetailBean.getBillCode();
            if (code != null) {
                order.setBillCode(code);
            }
        }
        // Both totals are the ones from the last updateTotalInfo and valueChanged run, so they
        // must be current before this is called.
        order.setTotalMoney(totalPrice);
        order.setDiscountMoney(discountPrice);
        if (remark != null) {
            order.setRemark(remark);
        }
        map.put("Order", mgson.toJson(order));
        // The remark goes both inside the order JSON and as a separate field; when null, the order
        // keeps its default remark.
        map.put("Remark", remark);
        map.put("APIVersionNumber", Constant.APIVersionNumber);
        NetClient.postJsonAsyn("RestingConsume", map, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int reqId, BaseResult<PrintBean, String, String> data) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("挂单成功");
                // Printing happens only when the switch was on and the server returned print data
                // with an order type and id.
                if (STicketPrinting != null && STicketPrinting.isChecked()) {
                    if (data != null && data.getData() != null) {
                        PrintBean printBean = data.getData();
                        ActivityShareData.getmInstance().printNow(false, printBean.getOrderType(), printBean.getOrderID());
                    }
                }
                // clearData(false) never reattaches the member, so the next sale starts as a
                // walk-in sale.
                clearData(false);
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                if (isBack) {
                    setResult(1101);
                    finish();
                }
            }

            @Override
            public void onFailure(int reqId, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Turns cart lines into request details, appending to consumeDetails. Package lines (type 8)
     * are grouped so that each member count card gives one detail; other lines give one detail
     * each. isCombo picks between sending the combo flag with a zero discount amount, or the goods
     * type and code.
     */
    private void processGoodData(List<ProductConsumeDetail> consumeDetails, boolean isCombo) {
        // Reads the shared cart again; it is the same list as the field of that name.
        List<ShowGoodsBean> selectshoplist = NewNakeApplication.getSelectshoplist();
        if (selectshoplist != null && selectshoplist.size() > 0) {
            for (ShowGoodsBean bean : selectshoplist) {
                // A package line without package info is skipped and never sent.
                if (bean.getGoodsType() == 8) {
                    if (bean.getPackageConsumeInfo() != null) {
                        // Only the first line of a given count card creates a detail, through
                        // getOrderDetails. That detail already lists every used goods entry of the
                        // package, so later lines of the same card only copy their staff onto the
                        // matching entry, found by goods id.
                        if (consumeDetails.size() > 0) {
                            boolean isAdd = true;
                            for (int i = 0; i < consumeDetails.size(); i++) {
                                if (consumeDetails.get(i).getMemberCountCardID().equals(bean.getMemberCountCardID())) {
                                    isAdd = false;
                                    List<TicketPackageUseOrderDetails> ticketPackageUseDetails = consumeDetails.get(i).getTicketPackageUseDetails();
                                    if (ticketPackageUseDetails != null && ticketPackageUseDetails.size() > 0) {
                                        for (int j = 0; j < ticketPackageUseDetails.size(); j++) {
                                            if (ticketPackageUseDetails.get(j).getGoodsId().equals(bean.getGoodsID())) {
                                                if (bean.getSelectedStaff() != null && bean.getSelectedStaff().size() > 0) {//是否选择了服务员工
                                                    ArrayList<ComListBean> comListBeans = new ArrayList<>();
                                                    for (StaffAndClassBean commdto : bean.getSelectedStaff()) {
                                                        ComListBean comListBean = new ComListBean();
                                                        comListBean.setAssignType(commdto.getAssignType());
                                                        comListBean.setClassName(commdto.getClassName());
                                                        comListBean.setRemark(commdto.getRemark());
                                                        comListBean.setStaffID(commdto.getId());
                                                        comListBean.setStaffName(commdto.getStaffName());
                                                        comListBean.setStaffClassId(commdto.getStaffClassId());
                                                        comListBean.setCommissionMoney(commdto.getCommissionMoney());
                                                        comListBean.setStaffId(commdto.getId());
                                                        comListBeans.add(comListBean);
                                                    }
                                                    ticketPackageUseDetails.get(j).setStaffs(comListBeans);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            // No existing detail had this count card, so a new one is built for
                            // it.
                            if (isAdd) {
                                ProductConsumeDetail details = getOrderDetails(bean);
                                consumeDetails.add(details);
                            }
                        } else {
                            ProductConsumeDetail details = getOrderDetails(bean);
                            consumeDetails.add(details);
                        }
                    }
                } else {
                    // Ordinary lines use the line's id as goods id, with its subtotal, unit pay
                    // price and quantity as they stand after pricing.
                    ProductConsumeDetail details = new ProductConsumeDetail();
                    details.setGoodsID(bean.getId());
                    details.setGoodsName(bean.getGoodsName());
                    details.setTotalMoney(bean.getTotalPrice());
                    details.setDiscountPrice(bean.getPayPrice());
                    details.setNumber(bean.getCurrentQuantity());
                    if (isCombo) {
                        details.setIsCombo(bean.getIsCombo());
                        details.setDiscountAmount(0);
                    } else {
                        details.setGoodsType(bean.getGoodsType());
                        details.setGoodsCode(bean.getGoodsCode());
                    }
                    details.setCouponAmount(0);
                    // A missing batch code is sent as an empty string.
                    String batchCode = bean.getBatchCode();
                    if (batchCode == null) {
                        batchCode = "";
                    }
                    if (bean.getSelectedStaff() != null && bean.getSelectedStaff().size() > 0) {//是否选择了服务员工
                        ArrayList<ComListBean> comListBeans = new ArrayList<>();
                        for (StaffAndClassBean commdto : bean.getSelectedStaff()) {
                            ComListBean comListBean = new ComListBean();
                            comListBean.setAssignType(commdto.getAssignType());
                            comListBean.setClassName(commdto.getClassName());
                            comListBean.setRemark(commdto.getRemark());
                            comListBean.setStaffID(commdto.getId());
                            comListBean.setStaffName(commdto.getStaffName());
                            comListBean.setStaffClassId(commdto.getStaffClassId());
                            comListBean.setCommissionMoney(commdto.getCommissionMoney());
                            comListBean.setStaffId(commdto.getId());
                            comListBeans.add(comListBean);
                        }
                        details.setStaffs(comListBeans);
                    }
                    details.setBatchCode(batchCode);
                    details.setIsModify(bean.getIsModify());
                    details.setSpecsId(bean.getSpecsID());
                    // The flavour list is never sent as null; an empty list is used instead.
                    if (bean.getGoodsFlavorList() == null) {
                        details.setGoodsFlavorList(new ArrayList<>());
                    } else {
                        details.setGoodsFlavorList(bean.getGoodsFlavorList());
                    }
                    consumeDetails.add(details);
                }
            }
        }
    }


    /**
     * Builds one package detail from a package line. The line's package info must not be null. All
     * money fields are zero and IsCombo is 2. Only goods with a use count above zero are listed,
     * and Number is their sum: use counts 2, 0 and 1 give two entries and Number 3.
     */
    public static ProductConsumeDetail getOrderDetails(ShowGoodsBean bean) {
        ProductConsumeDetail details = new ProductConsumeDetail();
        GoodsTicketPackgeBean packageConsumeInfo = bean.getPackageConsumeInfo();
        details.setGoodsName(packageConsumeInfo.getTicketPackageName());
        details.setMemberCountCardID(bean.getMemberCountCardID());
        details.setGoodsID(bean.getId());
        details.setBatchCode(bean.getBatchCode());
        details.setGoodsType(bean.getGoodsType());
        // The line's GID is kept when present; otherwise CommonUtils.getGid supplies a new one.
        details.setGID(TextUtils.isEmpty(bean.getGID()) ? CommonUtils.getGid() : bean.getGID());
        details.setGoodsCode(bean.getGoodsCode());
        details.setTotalMoney(0);//折扣后的金额
        details.setDiscountAmount(0);//折扣金额
        details.setCouponAmount(0);//卡券金额
        details.setDiscountPrice(bean.getPayPrice());
        details.setRoomTicketPackageID(bean.getRoomTicketPackgeID());//房间套票卡记录ID
        details.setIsModify(bean.getIsModify());
        details.setIsCombo(2);
        details.setMemberCountCardID(bean.getMemberCountCardID());

        List<TicketPackageUseOrderDetails> orderDetails = new ArrayList<>();
        //使用的总数量
        int totalCount = 0;
        List<GoodsTicketPackgeListBean> goodsList = packageConsumeInfo.getGoodsList();
        if (goodsList != null && packageConsumeInfo.getGoodsList().size() > 0) {
            for (GoodsTicketPackgeListBean goods : packageConsumeInfo.getGoodsList()) {//福袋商品
                // Goods the order does not use are left out of the detail.
                if (goods.getOrderUseCount() > 0) {
                    TicketPackageUseOrderDetails orderDetail = new TicketPackageUseOrderDetails();
                    orderDetail.setNumber(goods.getOrderUseCount());
                    orderDetail.setGoodsId(goods.getGoodsId());
                    orderDetail.setTotalNumber(goods.getTotalNumber());
                    orderDetail.setGoodsCode(goods.getGoodsCode());
                    totalCount += goods.getOrderUseCount();
                    orderDetail.setUseNum(0);
                    // The return value of getImages is not used.
                    goods.getImages();
                    orderDetail.setGoodsName(goods.getGoodsName());
                    // The line's staff are copied onto every used goods entry of the package.
                    if (bean.getSelectedStaff() != null && bean.getSelectedStaff().size() > 0) {//是否选择了服务员工
                        ArrayList<ComListBean> comListBeans = new ArrayList<>();
                        for (StaffAndClassBean commdto : bean.getSelectedStaff()) {
                            ComListBean comListBean = new ComListBean();
                            comListBean.setAssignType(commdto.getAssignType());
                            comListBean.setClassName(commdto.getClassName());
                            comListBean.setRemark(commdto.getRemark());
                            comListBean.setStaffID(commdto.getId());
                            comListBean.setStaffName(commdto.getStaffName());
                            comListBean.setStaffClassId(commdto.getStaffClassId());
                            comListBean.setCommissionMoney(commdto.getCommissionMoney());
                            comListBean.setStaffId(commdto.getId());
                            comListBeans.add(comListBean);
                        }
                        orderDetail.setStaffs(comListBeans);
                    }
                    orderDetails.add(orderDetail);
                }
            }
        }
        details.setNumber(totalCount);//使用的项目个数
        details.setTicketPackageUseDetails(orderDetails);//福袋明细
        return details;
    }


    /**
     * Empties the cart and resets the totals and labels after a sale or a resting order. After
     * payment, when the system keeps the member (IsReservedMember 1) and one was paid for, the
     * member is cleared and then looked up again by card number, so the balances shown are fresh.
     */
    private void clearData(boolean isAfterPay) {
        restingOrderDetailBean = null;
        if (isAfterPay) {
            // saveMemberInfo is the member that gotoPay stored. The sub-card number is used for
            // sub cards, so the lookup finds the same card.
            if (saveMemberInfo != null && sysArguments != null && sysArguments.getIsReservedMember() == 1) {//支付完之后保留会员信息
                String cardId = saveMemberInfo.getIsDaughterCard() == 1 ? saveMemberInfo.getDauCardID() : saveMemberInfo.getCardID();
                // Clearing first empties the cart even though the same member comes back; the
                // lookup that follows is asynchronous.
                setMemberInfo(null, true, false, false);
                exactSearch(cardId);
            } else {
                setMemberInfo(null, true, false, false);
            }
        } else {
            setMemberInfo(null, true, false, false);
        }
        // These resets run right after setMemberInfo, which has already recomputed the totals for
        // the emptied cart.
        carMoney.setText("0");
        tvGetPoint.setText("0");
        totalPrice = 0;
        discountPrice = 0;
        totalPoint = 0;
        getMoney = 0;
        getPoint = 0;
        activityAmount = 0;
    }

    /**
     * 更新样式 以及数据
     */
    private void valueChanged(boolean isChoose) {
        // With false, the activity choice is rebuilt from scratch: every activity that
        // getMatchedActivity finds for the current amount and member state is selected, and their
        // names are joined by commas, so matches A and B show "A,B". With true, the user's own
        // choice is kept.
        if (!isChoose) {
            selectedActList.clear();
            List<ActivityBean> list = CalcProductPrice.getMatchedActivity(discountPrice, activityList, memberInfo != null);
            String actName;
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {
                    actName = list.get(0).getActName();
                    selectedActList.add(list.get(0));
                } else {
                    StringBuilder nameBuilder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        selectedActList.add(list.get(i));
                        nameBuilder.append(list.get(i).getActName());
                        if (i != list.size() - 1) {
                            nameBuilder.append(",");
                        }
                    }
                    actName = nameBuilder.toString();
                }
            } else {
                // No activity matched, so the label asks the user to choose.
                actName = "点击选择优惠活动";
            }
            activityName.setText(actName);
        }
        // Walk-in customers earn at a rate of 0.
        double pointPercent = memberInfo != null ? memberInfo.getPointPercent() : 0;
        // calcActivity applies the chosen activities to the cart and returns through the callback.
        // The callback overwrites discountPrice, so callers that need a fresh base go through
        // updateTotalInfo, which rebuilds it from the lines first.
        CalcProductPrice.calcActivity(selectedActList, selectshoplist,
                discountPrice, discountPrice, totalPoint, 0
                , memberInfo != null, pointPercent, false, sysArguments, (isCouponChange, addActivityAmount, consumeGiveMoney, couponAmount, newDiscountPrice, addPoints, userCouponDesc, pointAmount) -> {
                    discountPrice = newDiscountPrice;
                    getMoney = consumeGiveMoney;
                    getPoint = addPoints;
                    activityAmount = addActivityAmount;
                    tvGetPoint.setText(pointAmount);
                    // The amount due is discountPrice minus activityAmount to two places, so 100
                    // and 15 show as 85.
                    carMoney.setText(CommonUtils.doubleMinusStr(discountPrice, activityAmount, 2));
                });
    }


    /**
     * Loads the activities that can apply to this cart. A stored flag switches between one
     * activity type and a list of types, and members also ask for type 6. Results are split into
     * activityList and the static limited-time list. The cart is then repriced and the totals
     * recalculated.
     */
    public void getActivityList() {
        LogUtils.f("收银页面");
        Map<String, String> params = new HashMap<>();
        // The key name is used as it stands; its value chooses between the single-type and
        // multi-type request.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            //多活动处理
            if (memberInfo != null) {
                params.put("ActTypes", "[1,6,8]"); //多个活动类型传递
            } else {
                params.put("ActTypes", "[1,8]"); //多个活动类型传递
            }
        } else {
            params.put("ActType", "1");
        }
        // Walk-in customers send an empty member id. Members overwrite it with their id and add
        // whether the card is a sub card.
        params.put("MemID", "");
        if (memberInfo != null) {
            params.put("MemID", memberInfo.getId());
            params.put("IsDaughterCard", "" + memberInfo.getIsDaughterCard());
        }

        NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int reqId, BaseResult<List<ActivityBean>, String, String> data) {
                // activityList is refilled from each response, so it only holds the latest load.
                activityList.clear();
                SHOP_LIMTED_ACTIVITY_LIST.clear();
                if (data.getData() != null
                        && data.getData().size() > 0) {
                    for (ActivityBean bean : data.getData()) {
                        // Limited-time activities go only to the static list the fragments read,
                        // and are kept out of the discount matching in valueChanged.
                        if (bean.getActType() != 8) {
                            activityList.add(bean);
                        }
                        if (bean.getActType() == 8) {//这里是  限时 活动
                            SHOP_LIMTED_ACTIVITY_LIST.add(bean);
                        }
                    }
                }
                LogUtils.f("SHOP_LIMTED_ACTIVITY_LIST:" + SHOP_LIMTED_ACTIVITY_LIST.size());
                // Limited-time offers can change line prices, so every line's flavour total and
                // price are recomputed once the list is known.
                for (ShowGoodsBean showGoodsBean : selectshoplist) {
                    updateTasteTotalCount(showGoodsBean);
                    CalcProductPrice.calcProductPrice(showGoodsBean, memberInfo, classCache);
                }
                // Failure leaves activityList and the prices as they were.
                updateTotalInfo();
            }

            @Override
            public void onFailure(int reqId, String msg) {

            }
        });

    }

    /**
     * 选中商品并更新数据
     */
    public void updateSelectedGoods(ShowGoodsBean goodsBean, boolean isCheck, boolean isFromDialog) {
        // NewNakeApplication adds, merges or removes the line in the shared cart. The totals and
        // flavour counts are then rebuilt from the result.
        NewNakeApplication.updateSelectedGoods(goodsBean, selectshoplist, memberInfo, isCheck, classCache, isFromDialog);
        updateTotalInfo();
        updateTasteTotalCount(goodsBean);
    }

    public void updateHttpSelectedGoods(ShowGoodsBean goodsBean, boolean isCheck, boolean isFromDialog) {
        // Same sequence as updateSelectedGoods, using the application's HTTP variant of the merge.
        NewNakeApplication.updateHttpSelectedGoods(goodsBean, selectshoplist, memberInfo, isCheck, classCache, isFromDialog);
        updateTotalInfo();
        updateTasteTotalCount(goodsBean);
    }

    /**
     * 更新选中商品数据
     */
    public void updateTotalInfo() {
        // The sheet adapter shares the cart list, so redrawing it first shows the latest lines.
        if (shopBottomRecyAdapter != null) {
            shopBottomRecyAdapter.notifyDataSetChanged();
        }

        // All sums start again from zero each time, so the values always reflect the cart as it is
        // now.
        totalPrice = 0;
        discountPrice = 0;
        totalPoint = 0;
        int totalCount = 0;
        // An empty cart closes the sheet and leaves every sum at zero.
        if (selectshoplist.size() < 1) {
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
        } else {
            for (ShowGoodsBean selectShopBean : selectshoplist) {
                totalCount += selectShopBean.getCurrentQuantity();
                // The original price leaves out counting goods (type 4). Edited lines add their
                // own subtotal instead of list price times quantity.
                if (selectShopBean.getGoodsType() != 4) {//计次商品不计入原价
                    if (selectShopBean.getIsModify() == 0) { //未修改过，按数量乘售价计算
                        totalPrice += selectShopBean.getCurrentQuantity() * selectShopBean.getPrice();
                    } else { //已经被修改过的，只要加上自己修改的就够了
                        totalPrice += selectShopBean.getTotalPrice();
                    }
                }
                // The discounted sum adds every line's subtotal, counting goods included.
                double goodsTotal = selectShopBean.getTotalPrice();
                discountPrice += goodsTotal;
                // Points are earned only with a member and only on lines that allow points.
                if (memberInfo != null && selectShopBean.getIsPoint() == 1) {
                    if (selectShopBean.getPointType() == 0) {//按积分比例算
                        // Rate mode: rate × quantity × pay price, so a rate of 0.1 on 2 units at
                        // 30 earns 6.
                        totalPoint += memberInfo.getPointPercent() * selectShopBean.getCurrentQuantity() * selectShopBean.getPayPrice();
                    } else {
                        // Otherwise the PointType value itself acts as the points per unit: 5 on 3
                        // units gives 15.
                        totalPoint += selectShopBean.getPointType() * selectShopBean.getCurrentQuantity();
                    }
                }
            }
            if (selectshoplist.size() > 0) {
                // Only the original price is rounded here, half up to two places. discountPrice is
                // left to valueChanged and gotoPay.
                BigDecimal totalDecimal = BigDecimal.valueOf(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                totalPrice = totalDecimal.doubleValue();
            }
        }
        // totalCount is an int, so each addition of a fractional weighable quantity is cut back to
        // a whole number. Quantities 2, 0.5 and 1.5 give 2, then 2, then 3.
        if (totalCount == 0) {
            shopRedcar.setVisibility(View.GONE);
        } else {
            shopRedcar.setVisibility(View.VISIBLE);
        }
        shopRedcar.setText(String.valueOf(totalCount));
        bottomsize.setText("(共" + totalCount + "件商品)");
        // Ends by matching activities again, because the discounted sum may have moved past
        // activity thresholds.
        valueChanged(false);
    }

    //用于内存 List<ShowGoodsBean> 和 选择的商品重merge后的数组
    public void goodsListUpdated(List<ShowGoodsBean> goodsList) {
        // Merges the cart into a freshly loaded goods list. Matching list objects receive the cart
        // line's quantity, price, staff, flavour and package state, so the list shows what is
        // already chosen.
        if (selectshoplist != null && selectshoplist.size() > 0) {
            for (int selectIndex = 0; selectIndex < selectshoplist.size(); selectIndex++) {
                ShowGoodsBean selected = selectshoplist.get(selectIndex);
                // For ordinary lines, the first same goods in the list takes the cart line's state
                // and also replaces it in the cart, so the list and the cart share one object
                // afterwards.
                if (selected.getGoodsType() != 8) {//已选中的商品不是福袋商品
                    for (ShowGoodsBean oneGoodsBean : goodsList) {
                        boolean isSame = NewNakeApplication.isSameGoods(selected, oneGoodsBean);
                        LogUtils.f("isSame:" + isSame);
                        if (isSame) {
                            oneGoodsBean.setPayPrice(selected.getPayPrice());
                            oneGoodsBean.setIsModify(selected.getIsModify());
                            oneGoodsBean.setSelectedStaff(selected.getSelectedStaff());
                            oneGoodsBean.setTotalPrice(selected.getTotalPrice());
                            oneGoodsBean.setCurrentQuantity(selected.getCurrentQuantity());
                            oneGoodsBean.setSelectAmount(selected.getSelectAmount());
                            oneGoodsBean.setGoodsFlavorList(selected.getGoodsFlavorList());
                            oneGoodsBean.setIsEnableGoodsFlavor(selected.getIsEnableGoodsFlavor());
                            oneGoodsBean.setPackageConsumeInfo(selected.getPackageConsumeInfo());//福袋赋值
                            selectshoplist.set(selectIndex, oneGoodsBean);
                            break;
                        }
                    }
                } else {//选中的商品是福袋商品
                    // Package lines are matched by goods type and count card. Every match receives
                    // the state, but the cart keeps its own object.
                    for (ShowGoodsBean oneGoodsBean : goodsList) {
                        LogUtils.f("oneGoodsBean.getMemberCountCardID() " + oneGoodsBean.getMemberCountCardID());
                        if (selected.getGoodsType() == oneGoodsBean.getGoodsType() && selected.getMemberCountCardID().equals(oneGoodsBean.getMemberCountCardID())) {
                            oneGoodsBean.setPayPrice(selected.getPayPrice());
                            oneGoodsBean.setIsModify(selected.getIsModify());
                            oneGoodsBean.setSelectedStaff(selected.getSelectedStaff());
                            oneGoodsBean.setTotalPrice(selected.getTotalPrice());
                            oneGoodsBean.setCurrentQuantity(selected.getCurrentQuantity());
                            oneGoodsBean.setSelectAmount(selected.getSelectAmount());
                            oneGoodsBean.setGoodsFlavorList(selected.getGoodsFlavorList());
                            oneGoodsBean.setIsEnableGoodsFlavor(selected.getIsEnableGoodsFlavor());
                            oneGoodsBean.setPackageConsumeInfo(selected.getPackageConsumeInfo());//福袋赋值
                        }
                    }
                }
            }
        }
    }

    /**
     * 将选中列表里的同款商品替换为商品列表中的对象，并同步选中数据
     */
    public void updateGoodsListCount(ShowGoodsBean selected) {
        // Does nothing until the product list has loaded. Only the first cart line that is the
        // same goods as selected is handled; the method returns after it whether or not a list
        // object matched.
        if (productListFragment.rightbeans.size() > 0) {
            if (selectshoplist != null && selectshoplist.size() > 0) {
                for (int selectIndex = 0; selectIndex < selectshoplist.size(); selectIndex++) {
                    ShowGoodsBean oneGoodsBean = selectshoplist.get(selectIndex);
                    if (NewNakeApplication.isSameGoods(selected, oneGoodsBean)) {
                        for (ShowGoodsBean showGoodsBean : productListFragment.rightbeans) {
                            if (NewNakeApplication.isSameGoods(oneGoodsBean, showGoodsBean)) {
                                showGoodsBean.setPayPrice(oneGoodsBean.getPayPrice());
                                showGoodsBean.setIsModify(oneGoodsBean.getIsModify());
                                showGoodsBean.setSelectedStaff(oneGoodsBean.getSelectedStaff());
                                showGoodsBean.setTotalPrice(oneGoodsBean.getTotalPrice());
                                showGoodsBean.setCurrentQuantity(oneGoodsBean.getCurrentQuantity());
                                showGoodsBean.setSelectAmount(oneGoodsBean.getSelectAmount());
                                showGoodsBean.setGoodsFlavorList(oneGoodsBean.getGoodsFlavorList());
                                showGoodsBean.setIsEnableGoodsFlavor(oneGoodsBean.getIsEnableGoodsFlavor());
                                // After the swap, the product list object and the cart line are
                                // one object, so edits in either place show in both.
                                selectshoplist.set(selectIndex, showGoodsBean);
                                productListFragment.updateSelectedGoodsCount();
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }

    }

    //底部表单视图创建
    private View createBottomSheetView(Activity context) {
        // The decor view is passed only for layout parameters; false keeps the sheet detached
        // until showWithSheetView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_shoplist, (ViewGroup) getWindow().getDecorView(), false);
        mBottomRecy = view.findViewById(R.id.bottom_recy);
        car_shop_clear = view.findViewById(R.id.car_shop_clear);
        bottomsize = view.findViewById(R.id.xin_size);
        mBottomRecy.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the shared cart list directly, so every change made through
        // selectshoplist shows after notifyDataSetChanged.
        shopBottomRecyAdapter = new ShopBottomRecyAdapter(R.layout.bottom_shoplist_item, selectshoplist);
        mBottomRecy.setAdapter(shopBottomRecyAdapter);
        // Each child button acts on the cart line at the clicked position. The size label is
        // looked up because the add and remove buttons update it in place.
        shopBottomRecyAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            //更新详情里面的 数据
            TextView selectshopSize = (TextView) adapter.getViewByPosition(mBottomRecy, position, R.id.selectshop_size);
            ShowGoodsBean showGoodsBean = selectshoplist.get(position);
            double currentQuantity = showGoodsBean.getCurrentQuantity();
            switch (view1.getId()) {
                case R.id.use_item:
                    // Taps within one second of the previous one are ignored, so a fast double tap
                    // cannot open two edit dialogs.
                    if (CommonUtils.isFasterClick(1000)) {
                        return;
                    }
                    //弹出 使用dialog
                    mDialog = new MDialog(context, R.style.MyDialog);
                    // A new dialog is built for every edit, and mDialog points to it so the
                    // staff-picker result can find the staff label in its window.
                    mDialog.show();
                    Window window = mDialog.getWindow();
                    if (window != null) {
                        window.setContentView(R.layout.use_shop);
                        TextView nameText = (TextView) window.findViewById(R.id.name_text);
                        EditText unitprice = (EditText) window.findViewById(R.id.unitprice);
                        EditText subtotal = (EditText) window.findViewById(R.id.subtotal);
                        EditText size = (EditText) window.findViewById(R.id.edit_size);
                        TextView text = (TextView) window.findViewById(R.id.text);
                        RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                        RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);
                        nameText.setText(showGoodsBean.getGoodsName());
                        unitprice.setText(CommonUtils.showDouble(showGoodsBean.getPayPrice(), true));
                        double totalPrice = 0;
                        // If the last edit set the subtotal directly, that subtotal is shown
                        // again. Otherwise the subtotal is pay price times quantity to two places.
                        this.useResetTotalAmount = showGoodsBean.isUseResetTotal();
                        if (this.useResetTotalAmount) {
                            totalPrice = CommonUtils.doubleHalfUp(showGoodsBean.getTotalPrice(), 2);
                        } else {
                            totalPrice = CommonUtils.doubleMulti(showGoodsBean.getPayPrice(), showGoodsBean.getCurrentQuantity(), 2);
                        }
                        subtotal.setText(totalPrice + "");
                        String selectSize = "";
                        // Weighable goods show and accept decimal quantities; other goods show the
                        // quantity as a whole number and accept only digits.
                        if (showGoodsBean.getIsWeighable() == 1) {
                            selectSize = String.valueOf(showGoodsBean.getCurrentQuantity());
                            size.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            size.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 3)});
                        } else {
                            selectSize = String.valueOf((int) showGoodsBean.getCurrentQuantity());
                            size.setInputType(InputType.TYPE_CLASS_NUMBER);
                            size.setFilters(new InputFilter[]{new EditInputFilter(0, 8, 0, 0)});
                        }
                        text.setText("提成" + LoginCacheManager.getInstance().getEmployee());
                        size.setText(selectSize);
                        RoundRelativeLayout commissionLay = window.findViewById(R.id.commissionemployee_view);
                        if (showGoodsBean.getSelectedStaff() != null) {
                            updateStaffInfo(commissionLay, showGoodsBean.getSelectedStaff());
                        }
                        // The line's staff are loaded into selectedStaff so the picker (request
                        // 203) can update them. They reach the line only through OK.
                        selectedStaff = showGoodsBean.getSelectedStaff();
                        boolean isEditPrice = false;
                        // Price editing needs the system setting (IsAllowModifyGoodsPrice 1) and
                        // is never allowed for counting goods or package lines, nor when
                        // sysArguments is missing.
                        if (showGoodsBean.getGoodsType() != 4 // 计次商品不允许编辑价格
                                && showGoodsBean.getPackageConsumeInfo() == null  //福袋数据不允许加价
                                && sysArguments != null) {
                            isEditPrice = sysArguments.getIsAllowModifyGoodsPrice() == 1;
                        }
                        //修改金额和小计
                        unitprice.setEnabled(isEditPrice);
                        subtotal.setEnabled(isEditPrice);
                        if (isEditPrice) {
                            unitprice.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 2)});
                            unitprice.setSelection(unitprice.length());
                            size.setSelection(size.length());
                            // Typing a unit price rewrites the subtotal as unit × quantity: 2.50 ×
                            // 4 shows "10.00". A zero unit price or zero quantity shows 0. The
                            // line goes back to unit-price mode.
                            unitprice.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Raising totalPriceListenOff first keeps the subtotal watcher
                                    // from turning its own change back into a unit price.
                                    totalPriceListenOff = true;
                                    if (!unitPriceListenOff) {
                                        double unitPrice = CommonUtils.getDoubleValue(s.toString());
                                        double sizeNum = CommonUtils.getDoubleValue(size.getText().toString());
                                        if (sizeNum == 0) {
                                            subtotal.setText("0");
                                        } else {
                                            if (unitPrice == 0) {
                                                subtotal.setText("0");
                                            } else {
                                                subtotal.setText(String.format("%.2f", unitPrice * sizeNum));
                                            }
                                        }
                                        useResetTotalAmount = false;
                                    }
                                    totalPriceListenOff = false;
                                }
                            });
                            // Typing a subtotal rewrites the unit price as subtotal ÷ quantity: 9
                            // over 4 gives 2.25. A zero subtotal or zero quantity shows 0. The
                            // line switches to subtotal mode, so the typed total is kept as it is.
                            subtotal.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Raising unitPriceListenOff first keeps the unit price
                                    // watcher from recomputing the subtotal the user just typed.
                                    unitPriceListenOff = true;
                                    if (!totalPriceListenOff) {
                                        double totalPrice = CommonUtils.getDoubleValue(s.toString());
                                        double sizeNum = CommonUtils.getDoubleValue(size.getText().toString());
                                        if (sizeNum == 0) {
                                            unitprice.setText("0");
                                        } else {
                                            if (totalPrice == 0) {
                                                unitprice.setText("0");
                                            } else {
                                                unitprice.setText(CommonUtils.showDouble(totalPrice / sizeNum, true));
                                            }
                                        }
                                        useResetTotalAmount = true;
                                    }
                                    unitPriceListenOff = false;
                                }
                            });
                        }
                        // A quantity change is checked against the limits for the line's kind. On
                        // a breach the field is reset and a toast is shown; otherwise the subtotal
                        // becomes quantity × unit price.
                        size.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The subtotal is rewritten below, so the subtotal watcher is held
                                // off from recomputing the unit price.
                                totalPriceListenOff = true;
                                String input = s.toString();
                                double sizeNum = 0;
                                if (!TextUtils.isEmpty(input)) {
                                    sizeNum = Double.parseDouble(input);
                                }
                                // Package lines are checked against the package's total count,
                                // using the package goods entry with this line's goods id.
                                if (showGoodsBean.getGoodsType() == 8) {//福袋商品
                                    if (showGoodsBean.getPackageConsumeInfo() != null) {
                                        GoodsTicketPackgeBean packageConsumeInfo = showGoodsBean.getPackageConsumeInfo();
                                        int totalNum = packageConsumeInfo.getNumber();//总次数
                                        LogUtils.f("totalNum:" + totalNum);
                                        GoodsTicketPackgeListBean ticketGoodsBean = null;
                                        if (packageConsumeInfo.getGoodsList() != null) {
                                            for (GoodsTicketPackgeListBean bean : packageConsumeInfo.getGoodsList()) {
                                                if (showGoodsBean.getGoodsID().equals(bean.getGoodsId())) {
                                                    ticketGoodsBean = bean;
                                                }
                                            }
                                            // Goods without their own limit only need the other
                                            // entries' use plus this quantity to stay within the
                                            // package total: with a total of 10 and 7 used
                                            // elsewhere, 4 is refused and 3 is accepted.
                                            if (ticketGoodsBean.getIsLimit() == 0) {//商品不限可以超卖，总数量不能大于总次数
                                                double allCount = NewNakeApplication.getAllCount(packageConsumeInfo.getGoodsList(), ticketGoodsBean.getGoodsId());
                                                if (allCount + sizeNum > totalNum) {
                                                    ToastUtil.show("套票卡剩余次数不足！");
                                                    size.setText("" + ticketGoodsBean.getSelectNum());
                                                    size.setSelection(size.length());
                                                    return;
                                                }
                                                // The accepted count is stored both as the selected
                                                // number and as the use count that getOrderDetails
                                                // sends.
                                                ticketGoodsBean.setSelectNum((int) sizeNum);
                                                ticketGoodsBean.setOrderUseCount((int) sizeNum);//故意对使用数量进行修改成服务端需要的数值
                                            } else {//商品限制，总数量不能大于单个商品数量以及总次数
                                                // Limited goods must also stay within their own
                                                // number before the package total is checked.
                                                if (sizeNum > ticketGoodsBean.getNumber()) {
                                                    ToastUtil.show("使用次数已达上限！");
                                                    size.setText("" + ticketGoodsBean.getSelectNum());
                                                    size.setSelection(size.length());
                                                    return;
                                                }
                                                double allCount = NewNakeApplication.getAllCount(packageConsumeInfo.getGoodsList(), ticketGoodsBean.getGoodsId());
                                                if (allCount + sizeNum > totalNum) {
                                                    ToastUtil.show("套票卡剩余次数不足！");
                                                    size.setText("" + ticketGoodsBean.getSelectNum());
                                                    size.setSelection(size.length());
                                                    return;
                                                }
                                                ticketGoodsBean.setSelectNum((int) sizeNum);
                                                ticketGoodsBean.setOrderUseCount((int) sizeNum);//故意对使用数量进行修改成服务端需要的数值
                                            }
                                            // The package line's subtotal is worked out from the
                                            // accepted count.
                                            sizeNum = ticketGoodsBean.getSelectNum();//计算福袋总价
                                        }
                                    }
                                } else if (showGoodsBean.getGoodsType() == 4) {//计次项
                                    // Counting goods cannot go above their available count; on a
                                    // breach the field is reset to that count.
                                    if (sizeNum > showGoodsBean.getStockNum()) {
                                        size.setText("" + (int) (showGoodsBean.getStockNum()));
                                        size.setSelection(size.length());
                                        ToastUtil.show("数量不能超过可用数量");
                                        return;
                                    }
                                } else if (showGoodsBean.getGoodsType() == 1 || (showGoodsBean.getGoodsType() == 5 && showGoodsBean.isComboHasStock())) {
                                    // Types 1 and 5 (5 only when the combo has stock) are held to
                                    // stock unless negative stock is allowed.
                                    if (!Constant.isAallowNegativeInventory) {
                                        double totalAllCount = showGoodsBean.getStockNum();
                                        // For flavour goods, other cart lines of the same goods
                                        // share the stock: with 10 in stock and another flavour
                                        // line holding 4, at most 6 can be entered here, and 7 is
                                        // reset to 6.
                                        if (Constant.hasFlavorGoodConsume && showGoodsBean.getIsEnableGoodsFlavor() == 1) {
                                            for (ShowGoodsBean bean : selectshoplist) {
                                                if (bean != showGoodsBean) {
                                                    if (NewNakeApplication.isSameForQuantity(bean, showGoodsBean)) {
                                                        totalAllCount -= bean.getCurrentQuantity();
                                                    }
                                                }
                                            }
                                        }
                                        if (sizeNum > totalAllCount) {
                                            if (showGoodsBean.getIsWeighable() == 1) {
                                                size.setText("" + totalAllCount);
                                            } else {
                                                size.setText("" + (int) totalAllCount);
                                            }
                                            size.setSelection(size.length());
                                            ToastUtil.show("数量不能超过库存数量");
                                            return;
                                        }
                                    }
                                }
                                // The subtotal follows the new quantity at the current unit price.
                                double unitPrice = CommonUtils.getDoubleValue(unitprice.getText().toString());
                                double totalPrice = sizeNum * unitPrice;
                                subtotal.setText(String.format("%.2f", totalPrice));
                                useResetTotalAmount = false;
                                totalPriceListenOff = false;
                            }
                        });
                        // Saves the edit to the line. A unit price that differs from the old one
                        // marks the line as edited and fixes its price. The subtotal and quantity
                        // are then saved, and the totals and the tab that owns the line are
                        // redrawn.
                        ok.setOnClickListener(v -> {
                            double newUnitPrice = CommonUtils.getDoubleValue(unitprice.getText().toString());
                            newUnitPrice = CommonUtils.doubleHalfUp(newUnitPrice, 2);
                            // Prices are compared in whole cents so that float noise, such as
                            // 12.2999999 against 12.30, does not count as a change.
                            long newPriceRound = Math.round(newUnitPrice * 100);
                            long oldPriceRound = Math.round(showGoodsBean.getPayPrice() * 100);
                            if (newPriceRound != oldPriceRound) {//单价被修改
                                showGoodsBean.setIsModify(1);
                                showGoodsBean.setPayPrice(newUnitPrice);
                            }
                            double newtotalPrice = CommonUtils.getDoubleValue(subtotal.getText().toString());
                            showGoodsBean.setTotalPrice(CommonUtils.doubleHalfUp(newtotalPrice, 2));
                            // Saves whether the subtotal was typed in directly, so the next edit
                            // shows it as typed.
                            showGoodsBean.setUseResetTotal(useResetTotalAmount);
                            double newSize = CommonUtils.getDoubleValue(size.getText().toString());
                            showGoodsBean.setCurrentQuantity(newSize);
                            // A quantity of zero takes the removal path through
                            // updateSelectedGoods instead of only refreshing the totals.
                            if (newSize > 0) {
                                updateTotalInfo();
                            } else {
                                updateSelectedGoods(showGoodsBean, false, false);
                            }
                            shopBottomRecyAdapter.notifyDataSetChanged();
                            updateTasteTotalCount(showGoodsBean); //-----更新风味数据
                            // Counting goods and package lines are drawn by the counting tab; all
                            // other lines by the product and scan tabs.
                            if (showGoodsBean.getGoodsType() == 4 || showGoodsBean.getGoodsType() == 8) {
                                countingGoodsFragment.updateSelectedGoodsCount();
                            } else {
                                productListFragment.updateSelectedGoodsCount();
                                scanCodeAddedFragment.updateSelectedGoodsCount();
                            }
                            // Staff are written back after the refresh and selectedStaff is
                            // cleared, so no other line or dialog can pick them up.
                            showGoodsBean.setSelectedStaff(selectedStaff);
                            selectedStaff = null;
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        });
                        // Opens the staff picker with the line's current staff and goods id; the
                        // result comes back under request code 203.
                        commissionLay.setOnClickListener(view12 -> {
                            Intent intent = new Intent(CommodityCashRegisterActivity.this, CommissionEmployeeActivity.class);
                            intent.putExtra("StaffType", 2);
                            intent.putExtra("StaffList", showGoodsBean.getSelectedStaff());
                            intent.putExtra("GoodsID", showGoodsBean.getId());
                            startActivityForResult(intent, 203);
                        });
                        // Cancel drops any staff picked in this dialog and leaves the line as it
                        // was.
                        cancel.setOnClickListener(view13 -> {
                            selectedStaff = null;
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        });
                    }
                    break;
                case R.id.select_del:
                    // Removes one unit, fractional for weighable goods too. The application update
                    // gets no price scheme list and works out what happens to a line that reaches
                    // zero.
                    currentQuantity = currentQuantity - 1;
                    showGoodsBean.setCurrentQuantity(currentQuantity);
                    if (showGoodsBean.getIsWeighable() == 1) {
                        selectshopSize.setText(String.valueOf(currentQuantity));
                    } else {
                        selectshopSize.setText(String.valueOf((int) currentQuantity));
                    }
                    NewNakeApplication.updateSelectedGoods(showGoodsBean, selectshoplist, memberInfo, false, null, true);
                    updateTotalInfo();
                    updateTasteTotalCount(showGoodsBean); //-----更新风味数据
                    if (showGoodsBean.getGoodsType() == 4 || showGoodsBean.getGoodsType() == 8) {
                        countingGoodsFragment.updateSelectedGoodsCount();
                    } else {
                        productListFragment.updateSelectedGoodsCount();
                        scanCodeAddedFragment.updateSelectedGoodsCount();
                    }
                    break;
                case R.id.select_add:
                    // Counting goods may go past their available count unless they are limited
                    // (IsLimit 1).
                    if (showGoodsBean.getGoodsType() == 4) {
                        if (currentQuantity + 1 > showGoodsBean.getStockNum()) {
                            if (showGoodsBean.getIsLimit() == 1) {
                                ToastUtil.show("可用数量不足");
                                return;
                            }
                        }
                    } else if (showGoodsBean.getGoodsType() == 1 || (showGoodsBean.getGoodsType() == 5 && showGoodsBean.isComboHasStock())) {
                        if (!Constant.isAallowNegativeInventory) {
                            // For flavour goods, the quantities of every same-goods line, this one
                            // included, plus one must fit the stock; other goods check only this
                            // line's quantity plus one.
                            if (Constant.hasFlavorGoodConsume && showGoodsBean.getIsEnableGoodsFlavor() == 1) {
                                //同款风味商品已选数量之和
                                double totalAllCount = 0;
                                for (ShowGoodsBean bean : selectshoplist) {
                                    if (NewNakeApplication.isSameForQuantity(bean, showGoodsBean)) {
                                        totalAllCount += bean.getCurrentQuantity();
                                    }
                                }
                                if (totalAllCount + 1 > showGoodsBean.getStockNum()) {
                                    ToastUtil.show("库存数量不足");
                                    return;
                                }
                            } else {
                                if (showGoodsBean.getStockNum() < currentQuantity + 1) {
                                    ToastUtil.show("库存数量不足");
                                    return;
                                }
                            }
                        }
                    }

                    // Adds one unit and passes the price scheme list so the line is repriced.
                    currentQuantity = currentQuantity + 1;
                    showGoodsBean.setCurrentQuantity(currentQuantity);
                    if (selectshopSize != null) {
                        if (showGoodsBean.getIsWeighable() == 1) {
                            selectshopSize.setText(String.valueOf(currentQuantity));
                        } else {
                            selectshopSize.setText(String.valueOf((int) currentQuantity));
                        }
                    }
                    NewNakeApplication.updateSelectedGoods(showGoodsBean, selectshoplist, memberInfo, false, classCache, true);
                    updateTotalInfo();
                    updateTasteTotalCount(showGoodsBean); //-----更新风味数据
                    if (showGoodsBean.getGoodsType() == 4 || showGoodsBean.getGoodsType() == 8) {
                        countingGoodsFragment.updateSelectedGoodsCount();
                    } else {
                        productListFragment.updateSelectedGoodsCount();
                        scanCodeAddedFragment.updateSelectedGoodsCount();
                    }
                    break;
                case R.id.use_delete:
                    // Setting the quantity to zero and updating lets the application take the line
                    // out of the cart.
                    showGoodsBean.setCurrentQuantity(0);
                    NewNakeApplication.updateSelectedGoods(showGoodsBean, selectshoplist, memberInfo, false, null, true);
                    updateTotalInfo();
                    updateTasteTotalCount(showGoodsBean); //-----更新风味数据
                    if (showGoodsBean.getGoodsType() == 4 || showGoodsBean.getGoodsType() == 8) {
                        countingGoodsFragment.updateSelectedGoodsCount();
                    } else {
                        productListFragment.updateSelectedGoodsCount();
                        scanCodeAddedFragment.updateSelectedGoodsCount();
                    }
                    break;
            }


        });
        // Empties the whole cart, recalculates the totals and closes the sheet.
        car_shop_clear.setOnClickListener(v -> {
            clearShopCart(true, false);
            updateTotalInfo();
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
            shopBottomRecyAdapter.notifyDataSetChanged();
        });
        return view;
    }

    /**
     * 统计同款风味商品的已选总数，并同步到商品列表
     */
    public void updateTasteTotalCount(ShowGoodsBean goodsBean) {
        // Only runs when flavour goods are on and this goods uses flavours. Quantities of all
        // same-goods cart lines are summed, so lines of 2 and 3 give 5, and that sum is written to
        // every matching product list item.
        if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
            double totalCount = 0;
            for (ShowGoodsBean bean : selectshoplist) {
                if (NewNakeApplication.isSameForQuantity(bean, goodsBean)) {
                    totalCount += bean.getCurrentQuantity();
                }
            }
            for (ShowGoodsBean bean : productListFragment.rightbeans) {
                if (NewNakeApplication.isSameForQuantity(bean, goodsBean)) {
                    bean.setTotalSelectCount(totalCount);
                }
            }
            productListFragment.updateSelectedGoodsCount();
        }
    }

    /**
     * 清零商品列表中同款风味商品的已选总数
     */
    public void resetTasteTotalCount(ShowGoodsBean goodsBean) {
        // Sets the flavour total shown on the product list back to zero for this goods.
        // clearShopCart calls it for each line before repricing.
        if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
            for (ShowGoodsBean bean : productListFragment.rightbeans) {
                if (NewNakeApplication.isSameForQuantity(bean, goodsBean)) {
                    bean.setTotalSelectCount(0);
                }
            }
            productListFragment.updateSelectedGoodsCount();
        }
    }

    /**
     * Toggles the cart sheet; an empty cart never opens it.
     */
    private void showBottomSheet() {
        if (mBottomSheet == null) {
            mBottomSheet = createBottomSheetView(CommodityCashRegisterActivity.this);
        }
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            if (selectshoplist.size() == 0) {
                //do nothing
            } else {
                bottomSheetLayout.showWithSheetView(mBottomSheet);
            }
        }
    }

    /**
     * Fetches the member's resting order and, if there is one, loads it into the cart in place of
     * the current lines. Sub cards are looked up by their daughter id. Failure, or a reply without
     * data, leaves the cart as it was.
     */
    private void getMemberRestOrder() {
        Map<String, String> params = new HashMap<>();
        if (memberInfo.getIsDaughterCard() == 1) {
            params.put("MemID", memberInfo.getDaughterID());
        } else {
            params.put("MemID", memberInfo.getId());
        }
        params.put("IsDaughterCard", "" + memberInfo.getIsDaughterCard());//是否是子卡
        NetClient.postJsonAsyn("GetMemberRestingOrder", params, new NetClient.ResultCallback<BaseResult<RestingOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int reqId, BaseResult<RestingOrderDetailBean, String, String> result) {
                // Data was returned, so the cart is emptied and the resting order is kept for its
                // bill code, hand code and remark.
                if (result != null && result.getData() != null) {
                    clearShopCart(true, false);
                    RestingOrderDetailBean data = result.getData();
                    restingOrderDetailBean = data;
                    List<GoodDetailBean> details = data.getDetails();
                    if (details != null && details.size() > 0) {
                        for (GoodDetailBean detailBean : details) {
                            // For package lines, each used goods entry's count and staff are
                            // copied onto the matching package goods before the cart lines are
                            // built from that list.
                            if (detailBean.getGoodsType() == 8) {
                                if (detailBean.getTicketPackageUseDetails() != null && detailBean.getTicketPackageUseDetails().size() > 0) {
                                    for (TicketPackageUseOrderDetails details1 : detailBean.getTicketPackageUseDetails()) {
                                        if (detailBean.getTicketPackageInfo() != null && detailBean.getTicketPackageInfo().getGoodsList() != null) {
                                            List<GoodsTicketPackgeListBean> listBeanList = detailBean.getTicketPackageInfo().getGoodsList();
                                            for (int i = 0; i < listBeanList.size(); i++) {
                                                if (details1.getGoodsId().equals(listBeanList.get(i).getGoodsId())) {
                                                    // Both the selected count and the use count take the
                                                    // resting number, so a later park or payment sends
                                                    // the same counts.
                                                    listBeanList.get(i).setSelectNum(details1.getNumber());
                                                    listBeanList.get(i).setOrderUseCount(details1.getNumber());//故意对使用数量进行修改成服务端需要的数值
                                                    listBeanList.get(i).setStaffs(details1.getStaffs());
                                                }
                                            }
                                        }
                                    }
                                    List<ShowGoodsBean> showGoodsBeans = PendingOrdersActivity.setGoodsAddToShop(detailBean, detailBean.getTicketPackageInfo().getGoodsList());
                                    selectshoplist.addAll(showGoodsBeans);
                                }
                            } else {
                                // Ordinary lines with zero quantity are not brought back.
                                if (detailBean.getNumber() > 0) {
                                    ShowGoodsBean bean = PendingOrdersActivity.createShowGoods(detailBean, memberInfo);
                                    selectshoplist.add(bean);
                                }
                            }
                        }
                        shopBottomRecyAdapter.notifyDataSetChanged();
                        // Restored lines are repriced for the member and their flavour totals
                        // synced.
                        for (ShowGoodsBean showGoodsBean : selectshoplist) {
                            updateTasteTotalCount(showGoodsBean);
                            CalcProductPrice.calcProductPrice(showGoodsBean, memberInfo, classCache);
                        }
                        // If the tab lists have loaded, they take over the restored state so their
                        // counts show the restored lines.
                        if (productListFragment != null && productListFragment.rightbeans.size() > 0) {
                            goodsListUpdated(productListFragment.rightbeans);
                            productListFragment.updateSelectedGoodsCount();
                        }
                        if (countingGoodsFragment != null && countingGoodsFragment.countingGoodsBeans.size() > 0) {
                            goodsListUpdated(countingGoodsFragment.countingGoodsBeans);
                            countingGoodsFragment.updateSelectedGoodsCount();
                        }
                    }
                    updateTotalInfo();
                }
            }

            @Override
            public void onFailure(int reqId, String msg) {

            }
        });
    }

    /**
     * Starts payment with the member, both totals, points, activity amount, chosen activities and
     * any resting bill code. The result comes back under request code 204.
     */
    private void gotoPay() {
        boolean hasCountingGoods = false;
        List<ShowGoodsBean> goodsBeans = NewNakeApplication.getSelectshoplist();
        for (ShowGoodsBean bean : goodsBeans) {
            // Any counting or package line marks the sale as containing counting goods.
            if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                hasCountingGoods = true;
            }
        }
        Intent intent = new Intent(CommodityCashRegisterActivity.this, PaymentActivity.class);
        intent.putExtra("ConsumeType", 1);
        intent.putExtra("MemberInfo", memberInfo);
        intent.putExtra("TotalMoney", totalPrice);//商品售价金额
        // The discounted amount is rounded half up to two places here, because updateTotalInfo
        // leaves it unrounded.
        intent.putExtra("DiscountMoney", BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        intent.putExtra("GetPoint", getPoint);
        intent.putExtra("ActivityAmount", activityAmount);
        intent.putExtra("hasCountingGood", hasCountingGoods);
        intent.putExtra("ActivityList", selectedActList);
        if (restingOrderDetailBean != null) {
            String billCode = restingOrderDetailBean.getBillCode();
            if (billCode != null) {
                intent.putExtra("BillCode", billCode);
            }
        }
        startActivityForResult(intent, 204);
        // The member is saved so that clearData(true) can look them up again when payment returns
        // successfully.
        saveMemberInfo = memberInfo;
    }

    /**
     * 修改风味后商品返回
     *
     * @param goodsBean
     */
    @Override
    public void updateTasteGood(ShowGoodsBean goodsBean) {
        // A flavour change comes back as an update from a dialog, not a new selection, so the
        // existing line is merged again and the totals are rebuilt.
        updateSelectedGoods(goodsBean, false, true);
    }

    /**
     * Adds goods saved on another screen to the cart as one unit. A missing JSON string or id does
     * nothing.
     */
    private void processLocalDbShopCart(String goodJson, String goodid) {
        if (TextUtils.isEmpty(goodJson) || TextUtils.isEmpty(goodid)) {
            return;
        }
        Gson gson = new Gson();
        // The goods id is set after parsing, so the id from the intent wins over any id in the
        // JSON.
        ShowGoodsBean bean = gson.fromJson(goodJson, ShowGoodsBean.class);
        bean.setGoodsID(goodid);
        bean.setCurrentQuantity(1);
        updateSelectedGoods(bean, true, true);
    }

    /**
     * Shared by the line edit dialog and its watchers: true means the subtotal was typed in
     * directly and is kept; false means it is unit price times quantity.
     */
    private boolean useResetTotalAmount = false; // false单价*数量

    /**
     * Listens for the broadcast that the member detail page sends when it closes, and ends this
     * screen when it arrives.
     */
    private ItemObserver observer = new ItemObserver("CommodityCashRegisterActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    // This is the action string passed to gotoMemberDetails from the avatar click;
                    // other actions are ignored.
                    if (action.equals("observer.memberdetails.product.close")) {
                        finish();
                    }
                }
            }
        }
    };
}
