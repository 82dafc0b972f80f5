/*
 * Runs a checkout screen: a pager of up to three consumption pages, an optional member, and a cart
 * total with points and one chosen promotion, all handed to PayActivity. Extras "permit1" and
 * "permit2" decide which pages exist. The cart is NaKeApplication.getSelectedList(), which the
 * bottom-sheet adapter, fragment1 and GetTotal all read and change, so each change is followed by
 * a notify and a GetTotal call. GetTotal fills price and point, setCouponMoeny derives newprice,
 * newpoint and the give* bonuses, and checkout copies them into the payment intent. Member,
 * coupon, item-edit and payment results return through onActivityResult by request code.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.SelectAdapter;
import com.selsalor.app.bean.ActInfo;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.fragment.GoodComsumeFragment;
import com.selsalor.app.fragment.JiCiCosumeFragment;
import com.selsalor.app.fragment.ScanCosumeFragment;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.SingleGoodListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.widget.NoScrollViewPager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class XiaoFieShouYinActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rel_kuaisu)
    RelativeLayout relKuaisu;
    @BindView(R.id.rel_saoma)
    RelativeLayout relSaoma;
    @BindView(R.id.rel_jici)
    RelativeLayout relJici;
    @BindView(R.id.tv_kuaisu)
    TextView tvKuaisu;
    @BindView(R.id.tv_saoma)
    TextView tvSaoma;
    @BindView(R.id.tv_jici)
    TextView tvJici;

    @BindView(R.id.iv_kuaisu)
    ImageView ivKuaisu;
    @BindView(R.id.iv_saoma)
    ImageView ivSaoma;
    @BindView(R.id.iv_jici)
    ImageView ivJici;

    @BindView(R.id.mem_root)
    RelativeLayout memRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xiaofeirel)
    RelativeLayout xiaofelin;


    /**
     * Created only in initViewPager, which runs from the camera-permission callback, so these
     * three fragments exist only after permission is granted.
     */
    GoodComsumeFragment fragment1;

    ScanCosumeFragment fragment2;

    JiCiCosumeFragment fragment3;
    @BindView(R.id.bt_bottom)
    RelativeLayout btBottom;

    String scanResult = "";
    /**
     * Set to true only when the member picker returns a usable MemberMessage. GetTotal uses it to
     * pick member pricing, and checkout uses it to send payment type 4 instead of 5.
     */
    boolean isMember = false;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tv_youhui_huodong)
    TextView tvYouhui;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    private View bottomSheet;

    private RecyclerView rvSelected;
    ArrayList<SingleGood> singleGoods;
    MemInfo memInfo;

    MemberMessage memberMessage;

    /**
     * Read from the "permit2" and "permit1" extras. A value of 1 enables the count page and the
     * quick/scan pages respectively; any other value, including the default 0, hides them.
     */
    int cixiao;
    int goodcon;
    private SelectAdapter selectAdapter;
    Dialog dialog;
    TextView youhui;

    MemInfoUtils memInfoUtils;

    /**
     * Promotion list returned by ChooseCouponActivity. position is the index of the entry flagged
     * as selected, and -1 means no promotion is applied.
     */
    ArrayList<CouponBean> couponlist;
    /**
     * Bonus values filled by setCouponMoeny for the selected act type: givePoint for types 4 and
     * 5, giveMoney for type 2, givebalance for type 3. Checkout sends the matching one as
     * "ActValue2".
     */
    double givePoint;
    double giveMoney;
    double givebalance;
    /**
     * Mirrors the pager's selected index and is updated in onPageSelected.
     */
    int currentPager = 0;

    int position = -1;

    /**
     * price and point are the cart totals from GetTotal, rounded to the login's precision.
     * newprice and newpoint are the same totals after setCouponMoeny applies the promotion, and
     * these are what checkout sends.
     */
    BigDecimal price;
    BigDecimal point;
    BigDecimal newpoint;
    BigDecimal newprice;
    /**
     * Page indices visited so far. The contains check keeps each index at most once.
     */
    ArrayList<Integer> selectPager;
    OperatorMessage operatorMessage;

    public int getCurrentPager() {
        return currentPager;
    }

    public boolean isMember() {
        return isMember;
    }

    public MemberMessage getMemberMessage() {
        return memberMessage;
    }

    /**
     * The order of this list fixes page indices. With both permits, 0 is quick, 1 is scan and 2 is
     * count. With only "permit2", the count page is index 0.
     */
    private ArrayList<Fragment> fargments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei_shouyin);
        ButterKnife.bind(this);
        initView();
    }


    void initView() {
        tvTitle.setText("消费收银");
        // Both extras default to 0 when absent, which hides the matching pages in initViewPager.
        cixiao = getIntent().getIntExtra("permit2", 0);
        goodcon = getIntent().getIntExtra("permit1", 0);
        singleGoods = new ArrayList<>();
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        // Built once. createBottomSheetView binds selectAdapter to the shared selected list, so
        // showBottomSheet can refresh it later.
        if (bottomSheet == null) {

            bottomSheet = createBottomSheetView();
        }

        // Start at zero so setCouponMoeny and checkout have values to read before the first
        // GetTotal call.
        price = new BigDecimal(0);
        point = new BigDecimal(0);
        newpoint = new BigDecimal(0);
        newprice = new BigDecimal(0);

        // Pages are built only once camera permission is granted. On refusal the screen shows a
        // message and finishes, so no fragment is ever created.
        PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this,
                getSupportFragmentManager(),
                "相机权限",
                "获取相机权限用于扫码识别商品条码信息", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean isAllPermissionsOpened) {
                        if(isAllPermissionsOpened){
                            initViewPager();
                        }else{
                            showMsg("未提供授权");
                            finish();
                        }

                    }
                });


    }


    private void initViewPager() {
        selectPager = new ArrayList<>();
        fragment1 = new GoodComsumeFragment();
        fragment2 = new ScanCosumeFragment();
        fragment3 = new JiCiCosumeFragment();

        fargments = new ArrayList<>();
        NaKeApplication.getInstance().getLoginInfo().getPermission();
        // Without "permit1", the quick and scan tabs and the whole bottom total/coupon bar are
        // hidden. Only the count page can remain, and only if "permit2" is 1.
        if (goodcon == 1) {
            fargments.add(fragment1);
            fargments.add(fragment2);
        } else {
            relSaoma.setVisibility(View.GONE);
            relKuaisu.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);
            xiaofelin.setVisibility(View.GONE);
        }
        if (cixiao == 1) {
            fargments.add(fragment3);
        } else {
            relJici.setVisibility(View.GONE);
        }
        // The offscreen limit equals the page count, so every fragment is kept alive. Code
        // elsewhere calls fragment methods directly, such as fragment1.Notify and
        // fragment3.setJiCiGoodList.
        viewpager.setOffscreenPageLimit(fargments.size());
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or setCurrentItem both arrive here, keeping currentPager, the tab
                // highlight and the visit record in step.
                currentPager = position;
                setCurrentPager(position);
                if (!selectPager.contains(position)) {
                    selectPager.add(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setAdapter does not fire onPageSelected for the first page, so page 0 is highlighted and
        // recorded by hand.
        setCurrentPager(0);
        selectPager.add(0);

    }

    /**
     * Serves the fragments straight from fargments, so getItem(i) matches the page index scheme
     * described above.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fargments.get(position);
        }

        @Override
        public int getCount() {
            return fargments.size();
        }
    }


    @OnClick({R.id.mem_root, R.id.rel_kuaisu, R.id.rel_saoma, R.id.rel_jici, R.id.tvTips, R.id.xiaofeirel, R.id.bt_bottom})
    void onClick(View view) {
        // Taps arriving too close together are dropped, so a double tap cannot start two
        // activities.
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Opens the member list in selection mode. The result comes back under request code
            // 924.
            case R.id.mem_root:
                intent = new Intent(this, MemListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("IsSelect", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 924);

                break;
            case R.id.rel_kuaisu:
                // The quick tab is index 0 and the scan tab index 1, which exist only when goodcon
                // is 1. The bottom bar is shown again because the count tab hides it.
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                    bottom.setVisibility(View.VISIBLE);
                    btBottom.setVisibility(View.VISIBLE);
                    xiaofelin.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.rel_saoma:
                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                    bottom.setVisibility(View.VISIBLE);
                    btBottom.setVisibility(View.VISIBLE);
                    xiaofelin.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.rel_jici:
                // The count page is always last in fargments. For example, with 3 pages it is
                // index 2, and with only the count page it is index 0. The current singleGoods
                // list is handed to fragment3 on each switch.
                if (viewpager.getCurrentItem() != fargments.size() - 1) {
                    viewpager.setCurrentItem(fargments.size() - 1);

                    bottom.setVisibility(View.GONE);
                    btBottom.setVisibility(View.GONE);
                    fragment3.setJiCiGoodList(singleGoods);
                    xiaofelin.setVisibility(View.GONE);

                }
                break;

            case R.id.bt_bottom:
                showBottomSheet();

                break;
            // Passes the member and, when present, the previous promotion list so the picker can
            // show the earlier choice. The result comes back as request 210.
            case R.id.xiaofeirel:


                if (couponlist != null) {
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class).putExtra("member", memberMessage).putExtra("coupon", couponlist), 210);
                } else
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class).putExtra("member", memberMessage), 210);

                break;
            case R.id.tvTips:
                LogUtils.f(" click 结账 ");
                // When the login's anonymous-consumption flag is 1, checkout is refused until a
                // member is chosen.
                if (NaKeApplication.getInstance().getLoginInfo().getIsAnonymousConsumption() == 1) {
                    if (memberMessage == null) {
                        showMsg("请先选择会员再消费");
                        return;

                    }
                }

                // A null list passes this check; only an empty list is refused here.
                if (NaKeApplication.getSelectedList() != null && NaKeApplication.getSelectedList().size() == 0) {
                    showMsg("请先添加商品");
                    return;
                }
                // totalprice sums the list price times quantity for each line, rounded to 2 places
                // per line, with no discount. Each GoodData carries the discount price (or the
                // list price) and its own line total. For example, price 10.00, discount 8.50 and
                // quantity 3 add 30.00 to totalprice and give a line total of 25.50.
                double totalprice = 0;
                ArrayList<GoodData> good = new ArrayList<>();
                for (GoodBean i : NaKeApplication.getSelectedList()) {
                    GoodData goodData;
                    String discountPrice;
                    if (i.getDiscountPrice() != null) {
                        discountPrice = i.getDiscountPrice();
                    } else {
                        discountPrice = i.getPrice();
                    }
                    totalprice = totalprice + new BigDecimal(i.getPrice()).multiply(new BigDecimal(i.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // The item's attribute list is serialised to a JSON string with Gson.
                    // "IsPoint" must parse as an integer or parseInt throws.
                    goodData = new GoodData(i.getGoodsType(), i.getId(), i.getGoodsID(), i.getGoodsName(), discountPrice, i.getSelectNumber() + "", String.valueOf(new BigDecimal(discountPrice).multiply(new BigDecimal(i.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP)), Integer.parseInt(i.getIsPoint()), i.getPointPercent(), new Gson().toJson(i.getSelectlist()).toString(), i.getPrice()
                    );
                    good.add(goodData);
                }

                // The member path sends payment type 4 with the member attached. The non-member
                // path below sends type 5 without it.
                if (isMember()) {
                    if (memberMessage == null) {
                        showMsg("请先输入会员卡号");
                        return;
                    }
                    intent = new Intent(this, PayActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("totalPrice", totalprice + "");
                    intent.putExtra("DiscountPrice", newprice + "");
                    intent.putExtra("Points", newpoint + "");
                    intent.putExtra("memberMessage", memberMessage);
                    intent.putExtra("goodDatas", good);
                    // Promotion extras are added only for an in-range selection. "ActValue1" is
                    // the pre-promotion price, and "ActValue2" is the bonus for the act type:
                    // balance for 3, points for 4 or 5, money for 2.
                    if (couponlist != null && position != -1) {
                        if (position < couponlist.size()) {
                            intent.putExtra("ActivityID", couponlist.get(position).getId());
                            intent.putExtra("ActType", couponlist.get(position).getActType() + "");
                            intent.putExtra("ActName", couponlist.get(position).getActName());
                            intent.putExtra("ActValue1", price + "");
                            if (couponlist.get(position).getActType() == 3) {
                                intent.putExtra("ActValue2", givebalance + "");
                            } else if (couponlist.get(position).getActType() == 4 || couponlist.get(position).getActType() == 5) {
                                intent.putExtra("ActValue2", givePoint + "");
                            } else if (couponlist.get(position).getActType() == 2) {
                                intent.putExtra("ActValue2", giveMoney + "");

                            }
                        }
                    }
                    LogUtils.f(" req parasm: " + intent.getExtras().toString());

                    // Request 10001 comes back to onActivityResult, where a successful payment
                    // clears the member and the cart.
                    startActivityForResult(intent, 10001);

                } else {
                    intent = new Intent(this, PayActivity.class);

                    if (couponlist != null && position != -1) {
                        if (position < couponlist.size()) {
                            intent.putExtra("ActivityID", couponlist.get(position).getId());
                            intent.putExtra("ActType", couponlist.get(position).getActType() + "");
                            intent.putExtra("ActName", couponlist.get(position).getActName());
                            intent.putExtra("ActValue1", price + "");
                            if (couponlist.get(position).getActType() == 3) {
                                intent.putExtra("ActValue2", givebalance + "");
                            } else if (couponlist.get(position).getActType() == 4 || couponlist.get(position).getActType() == 5) {
                                intent.putExtra("ActValue2", givePoint + "");
                            } else if (couponlist.get(position).getActType() == 2) {
                                intent.putExtra("ActValue2", giveMoney + "");
                            }

                        }
                    }
                    intent.putExtra("totalPrice", totalprice + "");
                    intent.putExtra("DiscountPrice", newprice + "");
                    intent.putExtra("Points", newpoint + "");
                    intent.putExtra("type", 5);
                    intent.putExtra("goodDatas", good);
                    LogUtils.f(" req parasm: " + intent.getExtras().toString());

                    startActivityForResult(intent, 10001);
                }


                break;
        }

    }

    /**
     * Highlights the tab for the given page index. Quick and scan are checked against 0 and 1, and
     * count against the last index. For example, with three pages, position 2 highlights only
     * count. With only the count page, position 0 highlights count.
     */
    private void setCurrentPager(int position) {
        NaKeApplication.getInstance().getLoginInfo().getPermission();
        if (goodcon == 1) {
            tvKuaisu.setSelected(position == 0);
            ivKuaisu.setSelected(position == 0);
            tvSaoma.setSelected(position == 1);
            ivSaoma.setSelected(position == 1);
        }

        if (cixiao == 1) {
            tvJici.setSelected(position == fargments.size() - 1);
            ivJici.setSelected(position == fargments.size() - 1);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NaKeApplication.getInstance().getLoginInfo().getPermission();
        switch (requestCode) {

            case 10001:
                // After a successful payment, clears the member and count list, reports RESULT_OK
                // to the caller, empties the cart through fragment1.cleanChert and recomputes the
                // totals.
                if (resultCode == RESULT_OK) {
                    clean();
                    setResult(RESULT_OK);
                    if (goodcon == 1) {
                        fragment1.cleanChert();
                        GetTotal();
                    }

                }

                break;


            // The member, promotion and cart are reset before the result code is checked.
            // Cancelling the member picker therefore also drops the current member and empties the
            // cart, whose prices depend on the member's discount.
            case 924:
                memInfo.CleanData();
                memberMessage = null;
                isMember = false;
                couponlist = null;
                tvYouhui.setText("请选择");
                if (goodcon == 1) {
                    fragment1.cleanChert();
                    GetTotal();
                }
                if (resultCode == RESULT_OK && data != null) {
                    memberMessage = data.getParcelableExtra("mem");
                    // Only a MemberMessage accepted by canUse is kept. The count-card list is then
                    // fetched when the count page exists.
                    if (CommonUtils.canUse(memberMessage)) {
                        memInfo.initData(memberMessage);
                        if (cixiao == 1) {
                            getCardByCount();
                        }
                        isMember = true;
                    } else {
                        memberMessage = null;
                    }
                }
                break;
            // The first entry flagged isSel becomes the selection. If none is flagged, position is
            // not changed by this loop. A null list or null data clears the promotion and resets
            // the label.
            case 210:
                if (data != null) {
                    couponlist = data.getParcelableArrayListExtra("coup");
                    if (couponlist != null) {
                        for (int i = 0; i < couponlist.size(); i++) {
                            if (couponlist.get(i).getIsSel()) {
                                tvYouhui.setText(couponlist.get(i).getActName());
                                position = i;
                                break;
                            }
                        }
                    } else {
                        couponlist = null;


                        position = -1;
                        tvYouhui.setText("请选择");
                    }

                } else {
                    couponlist = null;


                    position = -1;
                    tvYouhui.setText("请选择");
                }

                // Reapplies the promotion to the current cart total, so the shown price and points
                // follow the new choice at once.
                setCouponMoeny(price + "");


                break;

            // Result of editing one cart line. index was stored by onItemClick, and that entry
            // gets the returned quantity, plus the discount price and attribute list when they are
            // not null.
            case 700:
                if (resultCode == RESULT_OK && data != null) {

                    GoodBean good = data.getParcelableExtra("good");

                    if (NaKeApplication.getSelectedList().size() > 0) {
                        if (good.getDiscountPrice() != null) {
                            NaKeApplication.getSelectedList().get(index).setDiscountPrice(good.getDiscountPrice());
                        }
                        NaKeApplication.getSelectedList().get(index).setSelectNumber(good.getSelectNumber());
                        if (good.getSelectlist() != null) {
                            NaKeApplication.getSelectedList().get(index).setSelectlist(good.getSelectlist());

                        }
                    }


                    selectAdapter.notifyDataSetChanged();

                    GetTotal();
                    if (goodcon == 1) {
                        fragment1.Notify();

                    }

                }

                break;


        }


    }

    /**
     * Clears member state, and the count-card list when the count page exists. The cart itself is
     * emptied separately by fragment1.cleanChert.
     */
    public void clean() {

        NaKeApplication.getInstance().getLoginInfo().getPermission();
        memInfo.CleanData();
        memberMessage = null;
        isMember = false;
        if (cixiao == 1) {
            singleGoods.clear();
            fragment3.setJiCiGoodList(singleGoods);

        }

    }

    public String getScanResult() {
        return scanResult;
    }

    private View createBottomSheetView() {
        // The decor view is passed only for layout parameters; attachToRoot is false, so the sheet
        // is shown later through showWithSheetView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet, (ViewGroup) getWindow().getDecorView(), false);

        rvSelected = view.findViewById(R.id.selectRecyclerView);

        rvSelected.setLayoutManager(new LinearLayoutManager(this));

        ((TextView) view.findViewById(R.id.clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment1.cleanChert();
                GetTotal();
                showBottomSheet();
            }
        });

        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList());
        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped position in index so the request-700 result can update that
                // same cart entry.
                if (NaKeApplication.getSelectedList().size() > 0) {
                    index = position;
                    GoodBean g = NaKeApplication.getSelectedList().get(position);
                    Intent intent = new Intent(XiaoFieShouYinActivity.this, GoodSelActivity.class);
                    intent.putExtra("good", g);
                    intent.putExtra("CommType", 5);
                    startActivityForResult(intent, 700);


                }

            }

            @Override
            public void onPlusClick(int position) {
                LogUtils.f(" position:" + position);
                if (NaKeApplication.getSelectedList().size() > 0) {
                    // Adding is refused when stock is less than or equal to the selected quantity,
                    // unless the goods type is "2", which skips the stock check. For example,
                    // stock 5 with 5 selected shows the shortage toast.
                    if (new BigDecimal(NaKeApplication.getSelectedList().get(position).getStockNum()).compareTo(new BigDecimal(NaKeApplication.getSelectedList().get(position).getSelectNumber())) <= 0 && !NaKeApplication.getSelectedList().get(position).getGoodsType().equals("2")) {
                        ToastUtil.showShortToast(XiaoFieShouYinActivity.this, "商品数量不足");
                    } else {
                        NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(position));
                        selectAdapter.notifyDataSetChanged();
                        GetTotal();
                        fragment1.Notify();
                    }
                }

            }

            @Override
            public void onMinusClick(int position) {
                LogUtils.f(" position:" + position);

                if (NaKeApplication.getSelectedList().size() > 0) {


                    // Removes one unit through the application cart. When the cart becomes empty,
                    // showBottomSheet closes the still-open sheet.
                    NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(position));
                    selectAdapter.notifyDataSetChanged();
                    fragment1.Notify();
                    GetTotal();
                    if (NaKeApplication.getSelectedList().size() == 0) {
                        showBottomSheet();
                    }
                }

            }
        });

        rvSelected.setAdapter(selectAdapter);

        return view;
    }

    /**
     * Toggles the sheet. It opens only when the cart has at least one line and always closes if
     * already showing.
     */
    public void showBottomSheet() {
        if (centerContextLayout.isSheetShowing()) {
            centerContextLayout.dismissSheet();
        } else {
            if (NaKeApplication.getSelectedList() != null && NaKeApplication.getSelectedList().size() != 0) {
                centerContextLayout.showWithSheetView(bottomSheet);
            }

        }
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the member's count cards. CompCode is sent as is, while the account, card ID and
     * action name are DES-encrypted, with the action carried in the "do" field. It requires
     * memberMessage to be set.
     */
    public void getCardByCount() {
        HashMap<String, String> models = new HashMap<>();
        models.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        models.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        models.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        models.put("do", DESEncryption.encrypt(HttpUrlConstant.GetCardByCount));
        new SmartClient(XiaoFieShouYinActivity.this).post(HttpUrlConstant.Interface(), models, new SmartCallback<SingleGoodListResult>() {
            @Override
            public void onSuccess(int statusCode, SingleGoodListResult categoryResult) {
                // singleGoods is emptied and refilled from the response, handed to fragment3, and
                // then each item's number is set to "0".
                singleGoods.clear();
                singleGoods.addAll(categoryResult.getData());
                fragment3.setJiCiGoodList(singleGoods);
                for (SingleGood singleGood : singleGoods) {
                    singleGood.setNumber("0");

                }


            }

            @Override
            public void onFailure(int statusCode, String content) {
                showMsg(content);

            }
        }, SingleGoodListResult.class);


    }


    /**
     * Recomputes price, point and the line count from the shared cart, then calls setCouponMoeny
     * to apply the promotion and update the labels.
     */
    public void GetTotal() {
        double totlaPirce = 0;
        int totalCount = 0;
        ArrayList<GoodBean> list = NaKeApplication.getSelectedList();
        price = new BigDecimal(0);
        point = new BigDecimal(0);
        if (isMember() && list != null) {

            for (GoodBean g : list) {
                // Member pricing is decided in this order: an existing discount price, then a
                // positive head-office special, then full price when IsDiscount is "0", and
                // otherwise the larger of MinDiscount and the member's discount. The chosen unit
                // price is written back with setDiscountPrice, so later calls take the first
                // branch.
                if (g.getDiscountPrice() != null) {
                    //单品优惠
                    price = price.add(new BigDecimal(g.getDiscountPrice()).multiply(new BigDecimal(g.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP));

                } else {
                    if (Double.parseDouble(g.getSpecials()) > 0) {
                        //总店优惠
                        price = price.add(new BigDecimal(g.getSpecials()).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        g.setDiscountPrice(new BigDecimal(g.getSpecials()) + "");
                    } else {
                        if ("0".equals(g.getIsDiscount())) {
                            //不需要打折
                            price = price.add(new BigDecimal(g.getPrice()).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                            g.setDiscountPrice(new BigDecimal(g.getPrice()) + "");
                        } else {
                            // The larger rate wins. For example, with MinDiscount 0.9, a member
                            // rate of 0.8 and price 100, the unit price is 90.00. With a member
                            // rate of 0.95 it is 95 after CheckPrecision.
                            if (Double.parseDouble(g.getMinDiscount()) > Double.parseDouble(memberMessage.getDiscountPercent())) {
                                //折扣的最低折扣
                                price = price.add(new BigDecimal(g.getPrice()).multiply(new BigDecimal(g.getSelectNumber())).multiply(new BigDecimal(g.getMinDiscount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                g.setDiscountPrice(new BigDecimal(g.getPrice()).multiply(new BigDecimal(g.getMinDiscount())).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                            } else {
                                //会员折扣
                                BigDecimal discounPrice = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), new BigDecimal(g.getPrice()).multiply(new BigDecimal(memberMessage.getDiscountPercent())).toString());
                                price = price.add(discounPrice.multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                g.setDiscountPrice(discounPrice.setScale(2, BigDecimal.ROUND_HALF_UP) + "");


                            }


                        }


                    }

                }
                // Points are counted only for IsPoint "1". When PointPercent is 0, they equal the
                // member's percent times the unit price times the quantity; for example, 0.1 ×
                // 8.50 × 2 = 1.70. Otherwise the item's PointPercent is counted per unit.
                if ("1".equals(g.getIsPoint())) {
                    if (new BigDecimal(g.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                        //按照原比例
                        if (g.getDiscountPrice() != null) {
                            point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(g.getDiscountPrice())).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);

                        } else {
                            point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(g.getPrice())).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);

                        }


                    } else {
                        //使用新的比例积分
                        point = point.add(new BigDecimal(g.getPointPercent()).multiply(new BigDecimal(g.getSelectNumber())));

                    }

                }
                // This counter rises once per cart line, so tvCount shows the number of distinct
                // lines, not the total quantity.
                totlaPirce++;

            }

        } else {
            // Non-member pricing uses the stored discount price when one is set, and otherwise the
            // list price; no points are counted.
            if (list != null) {
                for (GoodBean g : list) {
                    if (g.getDiscountPrice() != null) {
                        //单品优惠
                        price = price.add(new BigDecimal(g.getDiscountPrice()).multiply(new BigDecimal(g.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP));

                    } else {
                        price = price.add(new BigDecimal(g.getPrice()).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);

                    }


                    totlaPirce++;
                }

            }

        }

        totalCount = (int) totlaPirce;
        // Totals are rounded to the login's money and point precision before display.
        // setCouponMoeny then overwrites both labels.
        price = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), price + "");
        point = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(), point + "");
        tvCost.setText("¥" + price);
        Spanned strEducation = Html.fromHtml("<font color=#ffffff>" + point + "</font>");

        tvPoint.setText(strEducation);
        tvCount.setText(totalCount + "");
        setCouponMoeny(price + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests and empties the application-wide cart, so it does not
        // carry over into the next screen.
        OkGo.getInstance().cancelAll();
        NaKeApplication.getInstance().clearShopCart();
    }

    /**
     * spend is the cart total as a string. An empty or zero spend zeroes every derived value.
     * Otherwise the selected promotion's ActInfo JSON decides how newprice, newpoint and the give*
     * bonuses are set.
     */
    private void setCouponMoeny(String spend) {
        if (!TextUtils.isEmpty(spend) && new BigDecimal(spend).compareTo(BigDecimal.valueOf(0)) != 0) {
            if (couponlist != null && couponlist.size() > 0) {
                if (position != -1 && position != couponlist.size()) {
                    if (couponlist.get(position).getActType() == 2) {
                        //满几元减几元
                        ActInfo info = new Gson().fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        // Type 2 reduces the price once spend reaches Value1e. With IsDouble 1 the
                        // reduction stacks per whole multiple: spend 250, Value1e 100 and Value2e
                        // 20 give count 2, giveMoney 40 and newprice 210.00. A negative result is
                        // clamped to 0.
                        if (new Double(spend) >= info.getValue1e()) {
                            if (info.getIsDouble() == 1) {
                                //叠加
                                int count = (int) (new Double(spend) / info.getValue1e());

                                giveMoney = info.getValue2e() * count;

                                newprice = new BigDecimal(new Double(spend) - giveMoney + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                                if (newprice.doubleValue() < 0) {
                                    newprice = new BigDecimal(0);
                                }
                                tvCost.setText("¥" + newprice);
                            } else {
                                giveMoney = info.getValue2e();

                                newprice = new BigDecimal((new Double(spend) - giveMoney) + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                                if (newprice.doubleValue() < 0) {
                                    newprice = new BigDecimal(0);
                                }
                                tvCost.setText("¥" + newprice);
                            }

                        } else {
                            giveMoney = 0;

                            newprice = price;
                            tvCost.setText("¥" + spend);


                        }
                        givePoint = 0;
                        givebalance = 0;
                        newpoint = point.add(BigDecimal.valueOf(givePoint));
                        tvPoint.setText(newpoint + "");


                    } else if (couponlist.get(position).getActType() == 4) {

                        ActInfo info = new Gson().fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        // Type 4 adds bonus points at the same threshold. For example, spend 250,
                        // Value1e 100 and Value2e 5 give 10 extra points when stacking, or 5 when
                        // not. The price is left as price.
                        if (new Double(spend) >= info.getValue1e()) {

                            if (info.getIsDouble() == 1) {
                                //叠加
                                int count = (int) (new Double(spend) / info.getValue1e());

                                givePoint = info.getValue2e() * count;
                                newpoint = point.add(BigDecimal.valueOf(givePoint));

                            } else {

                                givePoint = info.getValue2e();

                                newpoint = point.add(BigDecimal.valueOf(givePoint));

                            }


                        } else {

                            newpoint = point;

                        }
                        giveMoney = 0;
                        newprice = price;
                        tvPoint.setText(newpoint + "");
                        tvCost.setText("¥" + spend);


                    } else if (couponlist.get(position).getActType() == 3) {
                        ActInfo info = new Gson().fromJson(couponlist.get(position).getActInfo(), ActInfo.class);
                        givebalance = 0;
                        // Type 3 only records givebalance, using the same threshold and stacking
                        // rule; the price and points shown are unchanged.
                        if (new Double(spend) >= info.getValue1e()) {
                            if (info.getIsDouble() == 1) {
                                //叠加
                                int count = (int) (new Double(spend) / info.getValue1e());

                                givebalance = info.getValue2e() * count;

                            } else {

                                givebalance = info.getValue2e();

                            }


                        }

                        giveMoney = 0;
                        givePoint = 0;
                        newprice = price;

                        newpoint = point.add(BigDecimal.valueOf(givePoint));
                        tvPoint.setText(newpoint + "");
                        tvCost.setText("¥" + spend);


                    } else {
                        // Any other act type, including 5, multiplies the points by Value2e; for
                        // example, 12 points with Value2e 2 become 24. givePoint stores the
                        // multiplier, which checkout sends as "ActValue2".
                        ActInfo info = new Gson().fromJson(couponlist.get(position).getActInfo(), ActInfo.class);

                        newpoint = point.multiply(BigDecimal.valueOf(info.getValue2e()));
                        tvPoint.setText(newpoint + "");


                        tvCost.setText("¥" + spend);


                        giveMoney = 0;
                        givebalance = 0;
                        newprice = price;
                        givePoint = info.getValue2e();

                    }

                } else {
                    // A promotion list without a usable selection leaves the totals as GetTotal
                    // computed them.
                    newpoint = point;
                    tvPoint.setText(newpoint + "");

                    tvCost.setText("¥" + spend);


                }
            } else {
                givePoint = 0;
                giveMoney = 0;
                givebalance = 0;
                newprice = price;
                newpoint = point.add(BigDecimal.valueOf(givePoint));

                tvPoint.setText(newpoint + "");


                tvCost.setText("¥" + spend);
            }
            // Final rounding to the login's precision. The labels are rewritten with these rounded
            // values, replacing the texts set in the branches above.
            newprice = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), newprice + "");
            newpoint = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(), newpoint + "");

            tvCost.setText(newprice + "");
            tvPoint.setText(newpoint + "");

        } else {

            // Zero or empty spend resets every promotion result, so checkout sends 0 for the
            // discounted price and points.
            tvCost.setText("¥0");

            givePoint = 0;
            giveMoney = 0;
            givebalance = 0;
            newprice = new BigDecimal(0);
            newpoint = new BigDecimal(0);
            tvPoint.setText(givePoint + "");


        }


    }

    /**
     * Forwards a quantity change for one item to the quick-consumption fragment.
     */
    public void notifyTest(GoodBean good, double count) {
        fragment1.changeNumber(good, count);
    }

    /**
     * Cart position being edited in GoodSelActivity. It is set by onItemClick and read when
     * request 700 returns.
     */
    int index = -1;
}
