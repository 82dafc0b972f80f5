/*
 * Sells fuel at a counter: the cashier picks a pump nozzle and enters an amount or a quantity. A
 * member, gifts and promotions can be added, and the screen then hands the computed totals to
 * payment. Members can be found by text search, QR scan, plate recognition, NFC or a card swiper,
 * and each of these paths ends in setMemberInfo, which refilters the nozzles and fetches the
 * discounts again. Discount data comes from chained requests (the fuel rule, then the promotion
 * list) and flows through filterOilDiscount, calculateOilDiscount and calculateActivity, which
 * share the input fields and the totals held in fields. Two text watchers keep the amount and
 * quantity fields in step, and guard flags stop each update from echoing back.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LatestConsumeBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.AddCarmemberDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields that are shared by the network callbacks, the text watchers and the
 * observer. onDestroy nulls the lists, and the callbacks test one of those lists for null before
 * they touch views.
 */
public class OilPayActivity extends BaseActivity {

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
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.tv_oilrecord)
    TextView tvOilrecord;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.tv_carnullclose)
    TextView tvCarnullclose;
    @BindView(R.id.rl_carnull)
    RelativeLayout rlCarnull;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.iv_midentify)
    ImageView ivMidentify;
    @BindView(R.id.rl_singleaccount)
    RelativeLayout rlSingleaccount;
    @BindView(R.id.ll_mutyaccount)
    LinearLayout llMutyaccount;
    @BindView(R.id.ll_oilrecord)
    LinearLayout llOilrecord;
    @BindView(R.id.tv_zpname)
    TextView tvZpname;
    @BindView(R.id.zp_select)
    BgFrameLayout zpSelect;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.wgv_prices)
    WrapGridView wgv_prices;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_gunnull)
    TextView tv_gunnull;
    @BindView(R.id.wgv_guns)
    WrapGridView wgv_guns;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_unitprice)
    TextView tv_unitprice;
    @BindView(R.id.tv_unitname)
    TextView tv_unitname;
    @BindView(R.id.tv_yhdes)
    TextView tv_yhdes;
    @BindView(R.id.tv_yhcount)
    TextView tv_yhcount;
    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;
    @BindView(R.id.tv_get_point)
    TextView tv_get_point;
    @BindView(R.id.tv_calculate)
    TextView tv_calculate;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.ll_yh)
    LinearLayout ll_yh;
    @BindView(R.id.action_name)
    TextView tvAction;
    @BindView(R.id.hd_ray)
    BgFrameLayout hdRay;

    /**
     * Adapter over showGunList, created in initView and notified after each filtering or selection
     * change.
     */
    private GunAdapter gunAdapter;
    /**
     * Raised while the amount field is being written from a quantity change, so the amount watcher
     * skips recomputing the quantity and the two fields do not keep rewriting each other.
     */
    private boolean closeMoneyListen;
    /**
     * Counterpart of closeMoneyListen: raised by calculateCountFromeMoney while it writes the
     * quantity field, so the quantity watcher does not write the amount back.
     */
    private boolean closeCountListen;

    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;
    /**
     * Nozzle selected in the grid. Its unit price may be replaced by the discount rule's price,
     * and it carries the entered quantity and the discounted unit price to payment as
     * transeGunBean.
     */
    private GunBean currentGunBean;
    private MemCardBean currentMemCardBean;
    /**
     * Reused buffer for the comma-joined gift names shown in tvZpname.
     */
    private StringBuilder zpBuilder;
    /**
     * Set by clearData so that the next discount response that arrives with no amount entered asks
     * for an amount once; it is then cleared.
     */
    private boolean showMoneyTip;
    private boolean showGunTip;
    /**
     * The rule actually applied: the matching special tier for the entered amount, or the base
     * rule held in httpOilDiscount when no tier applies.
     */
    private OilDiscountBean currentoilDiscount;
    private OilDiscountBean httpOilDiscount;
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Gifts chosen in the gift screen, sent as an intent extra both to that screen and to payment.
     */
    public ArrayList<OilGivenBean> selectGivenList;
    /**
     * gunTotalList holds every priced nozzle from the server. showGunList is the subset that the
     * current member's level may use, and it is what the grid displays.
     */
    private ArrayList<GunBean> gunTotalList;
    private ArrayList<GunBean> showGunList;
    /**
     * actTotalList holds the promotions offered for the selected fuel. selectedActList holds the
     * ones applied, chosen automatically by calculateActivity or by the user in the offers screen.
     */
    private ArrayList<ActivityBean> actTotalList;
    private ArrayList<ActivityBean> selectedActList;
    /**
     * httpDiscountList holds the special amount-threshold tiers. cacheDiscountList is a scratch
     * copy that filterOilDiscount prunes, so the server list stays intact.
     */
    private List<OilDiscountBean> httpDiscountList;
    private List<OilDiscountBean> cacheDiscountList;
    /**
     * Results of the last calculation: unitZheHouPrice is the discounted unit price, vipDiscount
     * the fuel-rule discount, vipDiscountMoney the amount still to pay, activityAmount the
     * promotion discount and getTotalPoint the points earned. All are reset at the start of each
     * recalculation.
     */
    private double unitZheHouPrice = 0;
    private double vipDiscount;
    private double getTotalPoint = 0;
    private double activityAmount = 0;
    private double vipDiscountMoney = 0;

    /**
     * Handles app-wide broadcasts by action string. A finished payment resets the screen including
     * the member, closing member details closes this screen, and a gift change replaces the gift
     * list and its label.
     */
    private ItemObserver observer = new ItemObserver("OilPayActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.paysuccess.oilpay.reset")) {
                        clearData(false);
                    }
                    if (action.equals("observer.memberdetails.oilpay.close")) {
                        finish();
                    }
                    // The gift screen sends back its whole selection, so the list is replaced
                    // rather than merged; a missing or empty extra clears it.
                    if (action.equals("observer.oilpayact.given.change")) {
                        List<OilGivenBean> givens = (List<OilGivenBean>) intent.getSerializableExtra("givenList");
                        selectGivenList.clear();
                        if (givens != null && givens.size() > 0) {
                            selectGivenList.addAll(givens);
                        }
                        CommonUtils.resetStringBuilder(zpBuilder);
                        if (selectGivenList.size() > 0) {
                            // The flag turns true after the first name, so commas go between names
                            // with none in front; gifts A and B give "A,B".
                            boolean isFirst = false;
                            for (OilGivenBean bean : selectGivenList) {
                                if (isFirst) {
                                    zpBuilder.append(",");
                                } else {
                                    isFirst = true;
                                }
                                zpBuilder.append(bean.getGoodsName());
                            }
                        }
                        tvZpname.setText(zpBuilder.toString());
                    }
                }
            }
        }
    };

    /**
     * One watcher class serves both inputs; moneyWather chooses the amount-field behaviour (true)
     * or the quantity-field behaviour (false).
     */
    class MyTextWather implements TextWatcher {

        private boolean moneyWather;

        MyTextWather(boolean moneyWather) {
            this.moneyWather = moneyWather;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Amount edited: the quantity is recomputed unless the quantity watcher made this
            // edit. The discount tier and the totals are recomputed in both cases, because the
            // tier depends on the amount.
            if (moneyWather) {
                if (!closeMoneyListen) {
                    calculateCountFromeMoney();
                }
                filterOilDiscount();
                calculateOilDiscount();
            } else {
                // Quantity edited: amount = quantity × unit price, e.g. 13.70 at 7.30 gives
                // 100.01. closeMoneyListen is raised around the write because setText fires the
                // amount watcher at once; that watcher then skips recomputing the quantity but
                // still refreshes the discounts.
                closeMoneyListen = true;
                // Moves the cursor to the end of the quantity text, because a programmatic setText
                // from calculateCountFromeMoney does not leave it there.
                et_count.setSelection(s.toString().length());
                // Skipped when calculateCountFromeMoney is the writer, because in that case the
                // amount is the source value.
                if (!closeCountListen) {
                    if (currentGunBean != null && getCurrentMoney(false) > 0) {
                        String stringMulti = CommonUtils.doubleMultiStr(getCurrentMoney(false), currentGunBean.getUnitPrice(), 2);
                        et_money.setText(stringMulti);
                    } else {
                        et_money.setText("");
                    }
                }
                closeMoneyListen = false;

                // Caps the amount at 10,000,000. The setText re-enters the amount watcher, which
                // recalculates with the capped value.
                if (getCurrentMoney(true) > 10000000) {
                    et_money.setText("10000000");
                    ToastUtil.show("加油金额不能超过1000万");
                }
            }

            // The nozzle keeps the latest quantity whichever field changed, because it travels to
            // payment as transeGunBean.
            if (currentGunBean != null) {
                double number = getCurrentMoney(false);
                currentGunBean.setNumber(number);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oilpay);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Registers the observer, sets up NFC and the card swiper, and builds the toolbar actions,
     * adapters and listeners. It then loads the nozzles, first looking up the member named by a
     * cardId extra when one is given, so that the nozzle filter sees that member.
     */
    private void initView() {
        ObserverManager.getManager().registerObserver(observer);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();

        View title = initToolbar(toolbar);
        TextView textTitle = title.findViewById(R.id.title);
        textTitle.setText("油品消费");

        zpBuilder = new StringBuilder();

        selectGivenList = new ArrayList<>();
        gunTotalList = new ArrayList<>();
        showGunList = new ArrayList<>();
        actTotalList = new ArrayList<>();
        selectedActList = new ArrayList<>();
        httpDiscountList = new ArrayList<>();
        cacheDiscountList = new ArrayList<>();

        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
            // The plate-scan action appears only when this login may use plate scanning and the
            // build flag is on; its result returns under request code 1000.
            if (GeneralUtils.canUsePlateScan() && Constant.hasLicensePlateNumberIdentify) {
                LinearLayout rightLayoutTwo = title.findViewById(R.id.right_lay_one);
                ImageView rightImgTwo = title.findViewById(R.id.right_img_one);
                rightLayoutTwo.setVisibility(View.VISIBLE);
                rightImgTwo.setImageResource(R.drawable.icon_carmark);
                rightLayoutTwo.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        PermissionsAssemblyUtils.getInstance().requestPermissions(OilPayActivity.this, "申请授权相机权限，用于打开摄像头进行车牌识别", granted -> {
                            if (granted) {
                                hintKeyBoard();
                                // The recognizer is told to block manual entry when the settings
                                // forbid typing card IDs; if no settings are loaded, entry is
                                // allowed.
                                boolean disableInput = sysArguments != null && sysArguments.getIsForbidInputCardID() == 1;
                                startActivityForResult(new Intent(OilPayActivity.this, PlateRecognizerActivity.class).putExtra("title", "油品消费").putExtra("disableInput", disableInput), 1000);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
                    }
                });
            }

            //判断是否有赠品权限
            if (loginBean.getSoftModuleJson().contains("goods.giveaway.manage")) {
                // The gift picker opens with the current selection. It reports changes through the
                // observer action, not through an activity result.
                zpSelect.setVisibility(View.VISIBLE);
                zpSelect.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(OilPayActivity.this, OilGivenActivity.class);
                        intent.putExtra("givenList", selectGivenList);
                        startActivity(intent);
                    }
                });
            }
        }

        LinearLayout rightLayoutTwo = title.findViewById(R.id.right_lay_two);
        ImageView rightImgTwo = title.findViewById(R.id.right_img_two);
        rightLayoutTwo.setVisibility(View.VISIBLE);
        rightImgTwo.setImageResource(R.mipmap.sao);
        edit.setHint("搜索会员名、会员卡号、手机号、车牌号...");

        // Preset amounts for quick entry. Tapping one writes it to the amount field, which runs
        // the same watcher path as typing.
        List<String> moneys = new ArrayList<>();
        moneys.add("100");
        moneys.add("200");
        moneys.add("300");
        moneys.add("400");
        moneys.add("500");
        moneys.add("600");
        MoneyAdapter adapter = new MoneyAdapter(this, moneys, R.layout.item_price);
        wgv_prices.setAdapter(adapter);

        // The grid shows showGunList itself, so that list must be changed in place and followed by
        // notifyDataSetChanged.
        gunAdapter = new GunAdapter(this, showGunList, R.layout.item_oilpay);
        wgv_guns.setAdapter(gunAdapter);

        // Both inputs are limited to ten characters, and MoneyValueFilter is configured with 2
        // decimal digits.
        et_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});
        et_count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});


        //支持接收其他页面跳转过来让我们带出会员信息
        String memberCard = getIntent().getStringExtra("cardId");
        // With no cardId extra the nozzles load at once. Otherwise the member lookup finishes
        // first and the nozzles load in its callback, whether or not a member was found.
        if (TextUtils.isEmpty(memberCard)) {
            getGunList();
        } else {
            searchMember(false, false, memberCard, false, (list, b, errorMsg) -> {
                setMemberInfo(false, list, "");
                getGunList();
            });
        }

        // The QR result returns under request code 3000 and is searched exactly.
        rightLayoutTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                PermissionsAssemblyUtils.getInstance().requestPermissions(OilPayActivity.this, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", granted -> {
                    if (granted) {
                        Intent intent = new Intent(OilPayActivity.this, FullScreenScanActivity.class);
                        startActivityForResult(intent, 3000);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }
        });

        // Opens the offers screen once a nozzle is chosen. It receives the member, the fuel, the
        // current payable amount and the current picks; its result comes back as code 4000 and is
        // applied without automatic matching.
        hdRay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                if (currentGunBean == null) {
                    ToastUtil.show("请选择油枪");
                    return;
                }
                Intent intent = new Intent(OilPayActivity.this, ChooseOfferActivity.class);
                if (currentMemCardBean != null) {
                    intent.putExtra("memberId", currentMemCardBean.getId());
                    intent.putExtra("IsDaughterCard", currentMemCardBean.getIsDaughterCard());
                }

                if (getCurrentMoney(true) > 0) {
                    // vipDiscountMoney is the payable amount after the fuel discount and any
                    // promotions, not the typed amount.
                    intent.putExtra("ConsumeAmount", vipDiscountMoney);
                }
                if (currentGunBean != null) {
                    intent.putExtra("oilid", currentGunBean.getOilGoodID());
                    intent.putExtra("isoil", true);
                }
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 4000);
            }
        });

        // Both close buttons clear the member, which also refilters the nozzles and fetches the
        // discounts again.
        del.setOnClickListener(v -> {
            setMemberInfo(false, null, "");
        });

        tvCarnullclose.setOnClickListener(v -> setMemberInfo(false, null, ""));

        edit.setOnClickListener(v -> {
            // Manual search opens only when settings are loaded and the setting equals 0. The
            // chosen member returns under code 2000.
            if (sysArguments != null && sysArguments.getIsForbidInputCardID() == 0) {
                Intent intent = new Intent(OilPayActivity.this, SearchVipActivity.class);
                intent.putExtra("SearchType", 0);
                intent.putExtra("IsSearchDaughterCard", 1);
                intent.putExtra("isOilSearch", true);
                startActivityForResult(intent, 2000, ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
            } else {
                ToastUtil.show("当前搜索不允许手动输入");
            }
        });

        // The checks run in order: nozzles exist, one is chosen, a discount rule has loaded, its
        // type is 1 to 5, an amount is entered, and a member is present when DisableSankeConsume
        // is 1. The first failed check shows a message and stops.
        tv_calculate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                if (showGunList.size() == 0) {
                    ToastUtil.show("无可用油枪");
                    return;
                }
                if (currentGunBean == null) {
                    ToastUtil.show("请选择油枪");
                    return;
                }
                if (currentoilDiscount == null) {
                    ToastUtil.show("油品折扣获取失败,请再次选择油品");
                    return;
                }

                int consumType = currentoilDiscount.getConsumType();
                if (consumType < 1 || consumType > 5) {
                    ToastUtil.show("该油品未匹配到优惠规则，请检查后台设置");
                    return;
                }

                if (getCurrentMoney(true) <= 0) {
                    ToastUtil.show("请输入加油金额");
                    return;
                }

                if (currentMemCardBean == null && sysArguments != null && sysArguments.getDisableSankeConsume() == 1) {
                    ToastUtil.show("请选择会员");
                    return;
                }

                // Payment receives consumption type 7, the member (which may be null), the nozzle
                // with its quantity and discounted price, the typed total, and the payable amount
                // in DiscountMoney. It also gets the promotion and point totals, the gifts and the
                // promotions.
                Intent intent = new Intent();
                intent.putExtra("ConsumeType", 7);
                intent.putExtra("MemberInfo", currentMemCardBean);
                intent.putExtra("transeGunBean", currentGunBean);
                intent.putExtra("TotalMoney", getCurrentMoney(true));
                intent.putExtra("DiscountMoney", vipDiscountMoney);
                intent.putExtra("ActivityAmount", activityAmount);
                intent.putExtra("GetPoint", getTotalPoint);
                intent.putExtra("givenList", selectGivenList);
                intent.putExtra("ActivityList", selectedActList);
                // The plate row is visible only when a plate was recognized but no member matched,
                // so the plate is sent with a sale that has no member.
                if (rlCarnull.getVisibility() == View.VISIBLE) {
                    intent.putExtra("PlateNumber", tvCarnumber.getText().toString());
                }
                // Coupons are barred unless the rule marks the fuel as coupon-eligible with 1.
                if (currentoilDiscount.getIsEnjoyCoupon() != 1) {
                    intent.putExtra("notUseCoupons",true);
                }
                intent.setClass(OilPayActivity.this, PaymentActivity.class);
                LogUtils.f("oil consume param: " + intent.getExtras().toString());
                startActivity(intent);
            }
        });

        et_money.addTextChangedListener(new MyTextWather(true));
        et_count.addTextChangedListener(new MyTextWather(false));
    }

    /**
     * Sets the member for every lookup path. It hides all member panels and then shows the
     * plate-only row, the search box or the member card; byCarplate matters only when bean is
     * null. It ends by refiltering the nozzles for the member's level and fetching the discounts
     * again, because both depend on the member.
     */
    private void setMemberInfo(boolean byCarplate, MemCardBean bean, String carCard) {
        LogUtils.v(" ============ 设置会员信息 ============= ");
        currentMemCardBean = bean;
        editRounlay.setVisibility(View.GONE);
        swipeItem.setVisibility(View.GONE);
        rlCarnull.setVisibility(View.GONE);

        llMutyaccount.setVisibility(View.GONE);
        rlSingleaccount.setVisibility(View.GONE);
        tvCarnumber.setText("");

        llOilrecord.setVisibility(View.GONE);
        llOilrecord.setOnClickListener(null);
        tvOilrecord.setText("");
        // No member: a recognized plate keeps its row visible so checkout can still send it;
        // otherwise the search box returns, and the card fields are blanked in either case.
        if (currentMemCardBean == null) {
            if (byCarplate) {
                tvCarnumber.setText(carCard);
                rlCarnull.setVisibility(View.VISIBLE);
            } else {
                if (Constant.hasOilMultyAccountSoft) {
                    GeneralUtils.dealMultyAccountMember(OilPayActivity.this, false, null, llMutyaccount);
                }
                editRounlay.setVisibility(View.VISIBLE);
            }
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            swipeItem.setVisibility(View.VISIBLE);
            // Multi-account builds render the member into llMutyaccount; other builds fill the
            // single-account card below.
            if (Constant.hasOilMultyAccountSoft) {
                llMutyaccount.setVisibility(View.VISIBLE);
                GeneralUtils.dealMultyAccountMember(OilPayActivity.this, false, currentMemCardBean, llMutyaccount);
                LinearLayout linearLayout = llMutyaccount.findViewById(R.id.ll_marks);
                GeneralUtils.dealMemMarks(OilPayActivity.this, currentMemCardBean, linearLayout);
                GeneralUtils.setMemberIdentify(ivMidentify, currentMemCardBean);
                // Tapping the avatar opens member details with the close action, so the details
                // screen can close this one through the observer.
                llMutyaccount.findViewById(R.id.iv_mhead).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        GeneralUtils.gotoMemberDetails(OilPayActivity.this, currentMemCardBean, "observer.memberdetails.oilpay.close");
                    }
                });
            } else {
                rlSingleaccount.setVisibility(View.VISIBLE);

                LinearLayout linearLayout = rlSingleaccount.findViewById(R.id.ll_marks);
                GeneralUtils.dealMemMarks(OilPayActivity.this, currentMemCardBean, linearLayout);
                GeneralUtils.setMemberIdentify(ivIdentify, currentMemCardBean);
                rlSingleaccount.findViewById(R.id.ctiv_mem_header).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        GeneralUtils.gotoMemberDetails(OilPayActivity.this, currentMemCardBean, "observer.memberdetails.oilpay.close");
                    }
                });

                // Without an avatar, a name of three or more characters is shortened to its last
                // two characters (a four-character name shows characters three and four); a
                // shorter name is shown whole.
                if (TextUtils.isEmpty(currentMemCardBean.getAvatar())) {
                    String memName = currentMemCardBean.getIsDaughterCard() == 1 ? currentMemCardBean.getDauCardName() : currentMemCardBean.getCardName();
                    String s = memName;
                    if (memName.length() >= 3) {
                        s = memName.substring(memName.length() - 2);
                    }
                    tvMemNameShort.setText(s);
                    ctivMemHeader.setImageResource(R.mipmap.header_default);
                } else {
                    String imgUrl = currentMemCardBean.getAvatar();
                    // Avatar values are relative paths, so the app's image host is put in front of
                    // them.
                    imgUrl = NewNakeApplication.ImageAddr + imgUrl;
                    Glide.with(this).load(imgUrl).into(ctivMemHeader);
                }

                // Daughter cards show the parent card number and quota limits in place of phone,
                // points and level. A quota flag of 0 or a single limit of 0 is shown as
                // unlimited.
                if (currentMemCardBean.getIsDaughterCard() == 1) {
                    tvMemName.setText(currentMemCardBean.getDauCardName());
                    text.setText("子卡号");
                    tvCardNumber.setText(currentMemCardBean.getDauCardID());
                    tvMemPhone.setText("主卡号 " + currentMemCardBean.getCardID());
                    tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMemCardBean))));
                    if (currentMemCardBean.getIsLimitQuota() == 0) {
                        tvMoney.setText("可用额度：不限额度");
                    } else {
                        String money = CommonUtils.showDouble(currentMemCardBean.getSurplusQuota(), true);
                        tvMoney.setText("可用额度 ¥" + money);
                    }
                    if (currentMemCardBean.getSingleQuota() == 0) {
                        tvPoint.setText("单笔限额：不限额度");
                    } else {
                        String singleLimit = CommonUtils.showDouble(currentMemCardBean.getSingleQuota(), true);
                        tvPoint.setText("单笔限额 ¥" + singleLimit);
                    }
                } else {
                    text.setText("卡号");
                    tvMemName.setText(currentMemCardBean.getCardName());
                    tvCardNumber.setText(currentMemCardBean.getCardID());
                    tvMemPhone.setText(currentMemCardBean.getMobile());
                    String point = CommonUtils.showDouble(currentMemCardBean.getPoint(), false);
                    tvPoint.setText("积分 " + point);
                    String memMoney = CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMemCardBean)));
                    tvMoney.setText("余额 ¥" + memMoney);
                    tvTimes.setText("等级 " + currentMemCardBean.getLevelName());
                }
            }
            // The last fuel purchase is fetched only when a member is set.
            getLateastRecord();
        }
        filterGunlist();
        getOilDiscount();
    }

    /**
     * Derives the quantity from the amount using the mode in OilsNumComputeWay. It writes the
     * quantity with closeCountListen raised, so the quantity watcher does not write the amount
     * back, and then applies the amount cap.
     */
    private void calculateCountFromeMoney() {
        closeCountListen = true;
        et_money.setSelection(et_money.getText().toString().length());
        double money_all = getCurrentMoney(true);
        if (currentGunBean != null && money_all > 0) {
            int number_rule = 0;
            if (sysArguments != null) {
                number_rule = sysArguments.getOilsNumComputeWay();
            }

            double unitPrice = currentGunBean.getUnitPrice();
            String number = "";
            // Mode 1 uses doubleDivideStr. Mode 2 compares the quotient at two and three places
            // and adds 0.01 when the third place makes it larger: 100 ÷ 7.30 giving 13.69 and
            // 13.698 becomes 13.70. Any other value, including 0 when no settings are loaded, uses
            // doubleDivideSubStr.
            if (number_rule == 1) {
                number = CommonUtils.doubleDivideStr(money_all, unitPrice, 2);
            } else {
                if (number_rule == 2) {
                    double number_less = CommonUtils.doubleDivideSub(money_all, unitPrice, 2);
                    double number_more = CommonUtils.doubleDivideSub(money_all, unitPrice, 3);
                    if (number_more > number_less) {
                        number_less = CommonUtils.doubleSum(number_less, 0.01);
                        number = String.valueOf(number_less);
                    } else {
                        number = String.valueOf(number_less);
                    }
                } else {
                    number = CommonUtils.doubleDivideSubStr(money_all, unitPrice, 2);
                }
            }
            // This setText fires the quantity watcher, which updates the nozzle's quantity but
            // leaves the amount alone.
            et_count.setText(number);
        } else {
            et_count.setText("");
        }
        closeCountListen = false;


        // Above the cap the amount is replaced, which re-enters this method through the amount
        // watcher; the message is delayed by one second.
        if (money_all > 10000000) {
            et_money.setText("10000000");

            et_money.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("加油金额不能超过1000万");
                }
            }, 1000);

        }

    }

    /**
     * Requests page 1 with up to 1000 rows and an empty fuel class, appends the result to
     * gunTotalList and filters it. An empty answer shows the no-nozzle label instead of the grid.
     */
    private void getGunList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "1");
        map.put("Rows", "1000");
        map.put("OilsClass", "");

        showLoading();
        NetClient.postJsonAsyn("https://api.oilpay.example/api/GeneralInterface/GetOilsGunList", map, new NetClient.ResultCallback<BaseResult<CommonListBean<GunBean>, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<CommonListBean<GunBean>, String, String> response) {
                hideLoading();
                // gunTotalList is null after onDestroy, so a response that arrives late is
                // dropped.
                if (gunTotalList == null) return;
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    LogUtils.d("  成功获取油枪数据  ");
                    List<GunBean> guns = response.getData().getList();
                    // The list is appended to rather than replaced; initView is the only caller.
                    gunTotalList.addAll(guns);
                    filterGunlist();
                } else {
                    wgv_guns.setVisibility(View.GONE);
                    tv_gunnull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int requestCode, String responseInfo) {
                hideLoading();
                LogUtils.e("  油枪数据获取失败  ");
                ToastUtil.show(responseInfo);
            }
        });
    }

    /**
     * Rebuilds showGunList from gunTotalList for the current member, and drops the selected nozzle
     * when it is no longer offered.
     */
    private void filterGunlist() {
        LogUtils.v("  油枪数据过滤  ");

        showGunList.clear();
        // Nozzles priced 0 are removed from gunTotalList itself, so they never return. The i--
        // makes up for the shift after a removal, so the next element is not skipped.
        for (int i = 0; i < gunTotalList.size(); i++) {
            GunBean gunBean = gunTotalList.get(i);
            if (gunBean.getUnitPrice() == 0) {
                gunTotalList.remove(gunBean);
                i--;
            }
        }

        // A sale without a member sees every priced nozzle.
        if (currentMemCardBean == null) {
            showGunList.addAll(gunTotalList);
        } else {
            String memLevelID = currentMemCardBean.getLevelID();
            boolean canShow;
            for (GunBean gunBean : gunTotalList) {
                // guns without a level restriction are shown to every member
                canShow = true;
                // A nozzle with a LevelID list such as "2,5" is shown only to members whose level
                // ID equals one of the entries exactly; an empty list means no restriction.
                String levelIDs = gunBean.getLevelID();
                if (!TextUtils.isEmpty(levelIDs)) {
                    String[] ids = levelIDs.split(",");
                    if (ids.length > 0) {
                        canShow = false;
                        for (String tempId : ids) {
                            if (tempId.equals(memLevelID)) {
                                canShow = true;
                                break;
                            }
                        }
                    }
                }
                if (canShow) {
                    // A nozzle already in the list is not added a second time.
                    if (!showGunList.contains(gunBean)) {
                        showGunList.add(gunBean);
                    }
                }
            }
        }
        gunAdapter.notifyDataSetChanged();

        tv_gunnull.setVisibility(View.GONE);
        wgv_guns.setVisibility(View.GONE);
        // With no nozzle left, the selection and amounts are cleared but the member is kept
        // (clearData(true)).
        if (showGunList.size() == 0) {
            tv_gunnull.setVisibility(View.VISIBLE);
            clearData(true);
            if (showGunTip) {
                ToastUtil.show("无可用油枪");
                showGunTip = false;
            }
        } else {
            boolean isFound;
            // A selected nozzle whose id is missing from the new list, e.g. after switching to a
            // member of a different level, is cleared.
            if (currentGunBean != null) {
                isFound = false;
                for (GunBean gun : showGunList) {
                    if (currentGunBean.getId().equals(gun.getId())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    clearData(true);
                }
            }
            wgv_guns.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the member's latest fuel purchase; a daughter card queries by its own DaughterID
     * with flag 1. The row stays hidden until a response with data arrives, and a failure leaves
     * it hidden.
     */
    private void getLateastRecord() {
        Map<String, String> map = new HashMap<>();
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            map.put("MemID", currentMemCardBean.getDaughterID());
            map.put("IsDaughterCard", "1");
        } else {
            map.put("MemID", currentMemCardBean.getId());
            map.put("IsDaughterCard", "0");
        }

        llOilrecord.setVisibility(View.GONE);
        llOilrecord.setOnClickListener(null);
        NetClient.postJsonAsyn("https://api.oilpay.example/api/GeneralInterface/FindOilsConsumeOrderInfoByMember", map, new NetClient.ResultCallback<BaseResult<LatestConsumeBean, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<LatestConsumeBean, String, String> response) {
                if (response != null && response.getData() != null) {
                    LatestConsumeBean consume = response.getData();
                    llOilrecord.setVisibility(View.VISIBLE);
                    llOilrecord.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Reads currentMemCardBean at tap time, so it opens the records of
                            // whichever member is current then.
                            if (currentMemCardBean != null) {
                                Intent intent = new Intent(OilPayActivity.this, OilPayRecordActivity.class);
                                if (currentMemCardBean.getIsDaughterCard() == 1) {
                                    intent.putExtra("MemID", currentMemCardBean.getDaughterID());
                                    intent.putExtra("isDaughter", true);
                                } else {
                                    intent.putExtra("MemID", currentMemCardBean.getId());
                                    intent.putExtra("isDaughter", false);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                    // The summary reads goods name, quantity with trailing zeros removed, unit,
                    // then the amount.
                    String sb = consume.getGoodsName() +
                            CommonUtils.deletePoopZero(consume.getTotalNum())
                            + consume.getUnit() + "，"
                            + CommonUtils.deletePoopZero(consume.getDiscountMoney()) + "元";
                    tvOilrecord.setText(sb);
                }
            }

            @Override
            public void onFailure(int requestCode, String responseInfo) {

            }
        });
    }

    /**
     * Clears every discount and promotion result. If a nozzle is selected, it requests the rule
     * for that fuel and member level, then the promotion list, and finally runs
     * calculateOilDiscount. The loading indicator spans both requests and is hidden on each exit
     * path.
     */
    private void getOilDiscount() {
        currentoilDiscount = null;
        httpOilDiscount = null;
        httpDiscountList.clear();
        hdRay.setEnabled(false);
        actTotalList.clear();
        selectedActList.clear();
        tvAction.setText("");
        activityAmount = 0;
        unitZheHouPrice = 0;
        vipDiscount = 0;
        vipDiscountMoney = 0;
        tv_yhdes.setText("");
        tv_yhcount.setText("");

        tv_unitname.setVisibility(View.GONE);
        ll_yh.setVisibility(View.GONE);
        tv_should_pay.setText("¥0");
        tv_get_point.setText("已优惠：¥0  可得积分：0");
        tv_unitprice.setText("");
        tv_unitname.setText("");

        // With no selection, only the reset happens. A sale without a member sends empty LevelID
        // and MemID.
        if (showGunList.size() > 0 && currentGunBean != null) {
            LogUtils.v(" ============  call  getDiscount============ ");
            Map<String, String> map = new HashMap<>();
            map.put("LevelID", currentMemCardBean == null ? "" : currentMemCardBean.getLevelID());
            map.put("MemID", currentMemCardBean == null ? "" : currentMemCardBean.getId());
            map.put("OilGoodID", currentGunBean.getOilGoodID());

            LogUtils.i("  ================> 正式获取油品折扣 调用 <================= ");
            LogUtils.f(" get oil discont: " + map.toString());
            showLoading();
            NetClient.postJsonAsyn("https://api.oilpay.example/api/GeneralInterface/FindConsumeOilsDiscountInfo", map, new NetClient.ResultCallback<BaseResult<OilDiscountBean, String, String>>() {
                @Override
                public void onSuccess(int requestCode, BaseResult<OilDiscountBean, String, String> response) {
                    LogUtils.v(" 油品折扣 数据获取成功 ");
                    // A null list means onDestroy has already run.
                    if (httpDiscountList == null) {
                        hideLoading();
                        return;
                    }
                    if (response != null && response.getData() != null) {
                        // Asks for an amount once after each clearData, through showMoneyTip.
                        if (getCurrentMoney(true) <= 0 && showMoneyTip) {
                            ToastUtil.show("请输入加油金额");
                        }
                        showMoneyTip = false;
                        LogUtils.f("  有油品折扣信息 ，可以计算  ");
                        httpOilDiscount = response.getData();
                        if (httpOilDiscount.getSpecialDiscountList() != null && httpOilDiscount.getSpecialDiscountList().size() > 0) {
                            httpDiscountList.addAll(httpOilDiscount.getSpecialDiscountList());
                        }
                        // filterOilDiscount falls back to httpOilDiscount, which is non-null here,
                        // so currentoilDiscount is set for the lines below.
                        filterOilDiscount();
                        LogUtils.f(" match oil discount: " + GeneralUtils.getGsonUtil().toJson(currentoilDiscount));

                        // The rule's unit price overrides the nozzle's listed price. The quantity
                        // is then recomputed from the amount at that price through
                        // calculateCountFromeMoney.
                        if (currentGunBean.getUnitPrice() != currentoilDiscount.getUnitPrice()) {
                            currentGunBean.setUnitPrice(currentoilDiscount.getUnitPrice());
                        }
                        tv_unitprice.setText("单价:¥" + currentGunBean.getUnitPrice() + "/" + currentGunBean.getUnit());
                        tv_unitname.setText(currentGunBean.getUnit());
                        calculateCountFromeMoney();

                        Map<String, String> map = new HashMap<>();
                        if (currentMemCardBean != null) {
                            map.put("MemID", currentMemCardBean.getId());
                            map.put("IsDaughterCard", String.valueOf(currentMemCardBean.getIsDaughterCard()));
                        }
                        // ActType 5 and the fuel's goods ID select the promotions; member fields
                        // are sent only when a member is set.
                        map.put("ActType", "5");
                        map.put("OilID", currentGunBean.getOilGoodID());
                        NetClient.postJsonAsyn("https://api.oilpay.example/api/GeneralInterface/BindActivityListSelect", map, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                            @Override
                            public void onSuccess(int requestCode, BaseResult<List<ActivityBean>, String, String> response) {
                                LogUtils.i("  ===========  获取优惠活动 返回  ========== ");
                                if (actTotalList == null) {
                                    hideLoading();
                                    return;
                                }
                                if (response != null && response.getData() != null && response.getData().size() > 0) {
                                    actTotalList.addAll(response.getData());
                                }
                                calculateOilDiscount();
                                hideLoading();
                            }

                            @Override
                            public void onFailure(int requestCode, String responseInfo) {
                                if (actTotalList == null) {
                                    hideLoading();
                                    return;
                                }
                                // A failed promotion request still computes the fuel discount,
                                // just without promotions.
                                calculateOilDiscount();
                                hideLoading();
                            }
                        });
                    } else {
                        hideLoading();
                        LogUtils.e("   油品折扣 没有获取到数据 ");
                    }
                }

                // On failure currentoilDiscount stays null, so checkout refuses with a message
                // until a nozzle is chosen again.
                @Override
                public void onFailure(int requestCode, String responseInfo) {
                    hideLoading();
                    LogUtils.e(" 油品折扣 数据获取失败 " + requestCode);
                    ToastUtil.show("因网络原因油品折扣获取失败");
                }
            });
        }
    }

    /**
     * Picks the special tier with the highest ConsumThreshold that is not above the entered
     * amount. With tiers 100, 300 and 500, an amount of 350 gives the 300 tier, and an amount of
     * 50 gives none, so the base rule applies. On equal thresholds the later tier wins because the
     * test is >=.
     */
    private void filterOilDiscount() {
        currentoilDiscount = null;
        if (httpDiscountList.size() > 0) {
            double putMoney = getCurrentMoney(true);
            cacheDiscountList.clear();
            cacheDiscountList.addAll(httpDiscountList);
            // A removal shifts later entries left, so i-- keeps the loop from skipping one.
            for (int i = 0; i < cacheDiscountList.size(); i++) {
                OilDiscountBean discountBean = cacheDiscountList.get(i);
                if (discountBean.getConsumThreshold() > putMoney) {
                    cacheDiscountList.remove(discountBean);
                    i--;
                }
            }
            if (cacheDiscountList.size() > 0) {
                OilDiscountBean tempDiscount = null;
                double maxConsumeMoney = 0;
                for (OilDiscountBean bean : cacheDiscountList) {
                    if (bean.getConsumThreshold() >= maxConsumeMoney) {
                        maxConsumeMoney = bean.getConsumThreshold();
                        tempDiscount = bean;
                    }
                }
                if (tempDiscount != null) {
                    currentoilDiscount = tempDiscount;
                }
            }
        }

        if (currentoilDiscount == null) {
            currentoilDiscount = httpOilDiscount;
        }
    }

    /**
     * Computes the fuel-rule discount from the amount field, the quantity field and the rule's
     * ConsumType: 1 and 3 take a fixed sum off each unit, 2 and 4 apply a rate to each unit, and 5
     * applies a rate to the whole amount. The result fills vipDiscount, vipDiscountMoney and the
     * discounted unit price, and calculateActivity then adds promotions and points.
     */
    private void calculateOilDiscount() {
        double totalMoney = getCurrentMoney(true);
        double moneyDouble = getCurrentMoney(false);
        // Until a rule applies, the payable amount equals the typed amount and nothing is
        // discounted.
        vipDiscountMoney = totalMoney;
        unitZheHouPrice = 0;
        vipDiscount = 0;

        tv_unitname.setVisibility(View.GONE);
        ll_yh.setVisibility(View.GONE);
        tv_yhdes.setText("");
        tv_yhcount.setText("");
        tv_should_pay.setText("¥" + CommonUtils.deletePoopZero(String.valueOf(vipDiscountMoney)));

        selectedActList.clear();
        tvAction.setText("");
        activityAmount = 0;
        getTotalPoint = 0;
        tv_get_point.setText("已优惠：¥0  可得积分：0");

        if (currentGunBean != null) {
            unitZheHouPrice = currentGunBean.getUnitPrice();
            currentGunBean.setDiscountPrice(unitZheHouPrice);
            if (currentoilDiscount != null) {
                boolean isEnjoyDiscount = currentoilDiscount.getIsEnjoyDiscount() == 1;
                int typeDiscount = currentoilDiscount.getConsumType();
                double oilDiscount;
                // Defaults for a fuel that does not take the member discount: 0 off for the
                // fixed-sum types and a rate of 1 (full price) for the rate types. Any other type
                // stops here, leaving the reset display.
                switch (typeDiscount) {
                    case 1:
                    case 3:
                        oilDiscount = 0;
                        break;
                    case 2:
                    case 4:
                    case 5:
                        oilDiscount = 1;
                        break;
                    default:
                        LogUtils.e("该油品未匹配到优惠规则");
                        return;
                }
                // When IsEnjoyDiscount is 1, ConsumMoney replaces the default as the per-unit sum
                // or the rate.
                if (isEnjoyDiscount) {
                    oilDiscount = currentoilDiscount.getConsumMoney();
                }
                // Types 1 and 2 count only whole units, so below one unit they get no discount.
                if (moneyDouble < 1) {
                    if (typeDiscount == 1) {
                        oilDiscount = 0;
                    }
                    if (typeDiscount == 2) {
                        oilDiscount = 1;
                    }
                }

                LogUtils.f("DISCOUNT_TYPE:" + typeDiscount);
                LogUtils.f("DISCOUNT_AMOUNT:" + oilDiscount);

                double singleYh;
                switch (typeDiscount) {
                    // Type 1 example: price 7.30, 0.50 off per unit, quantity 13.70. The
                    // discounted price is 6.80, the discount is 0.50 × 13 = 6.50, and the payable
                    // amount is 100.00 − 6.50 = 93.50. Type 3 uses the full 13.70 instead, for a
                    // discount of 6.85.
                    case 1:
                    case 3:
                        unitZheHouPrice = CommonUtils.doubleMinus(currentGunBean.getUnitPrice(), oilDiscount, 2);
                        if (typeDiscount == 1) {
                            vipDiscount = CommonUtils.doubleMulti(oilDiscount, Math.floor(moneyDouble), 2);
                        } else {
                            vipDiscount = CommonUtils.doubleMulti(oilDiscount, moneyDouble, 2);
                        }
                        vipDiscountMoney = CommonUtils.doubleMinus(totalMoney, vipDiscount);
                        LogUtils.f("输入金额:" + totalMoney + "  当前单价：" + unitZheHouPrice + " 每升优惠：" + oilDiscount + " 油品总数量  " + moneyDouble + " 总优惠金额：" + vipDiscount);
                        if (oilDiscount > 0) {
                            tv_yhdes.setText("每" + currentGunBean.getUnit() + "优惠" + CommonUtils.showDouble(oilDiscount, true) + "元（优惠后单价¥" + CommonUtils.showDouble(unitZheHouPrice, true) + "/" + currentGunBean.getUnit() + "）");
                            tv_yhcount.setText("-" + CommonUtils.showDouble(vipDiscount, true) + "元");
                        } else {
                            tv_yhdes.setText("无优惠");
                            tv_yhcount.setText("-0元");
                        }
                        break;
                    // The rate becomes a per-unit saving: price 8.00 at rate 0.9 saves 8.00 × 0.1
                    // = 0.80 per unit, giving a discounted price of 7.20. At quantity 12.5, type 2
                    // discounts 0.80 × 12 = 9.60 and type 4 discounts 10.00.
                    case 2:
                    case 4:
                        singleYh = CommonUtils.doubleMinus(1, oilDiscount);
                        singleYh = CommonUtils.doubleMulti(currentGunBean.getUnitPrice(), singleYh, 2);
                        unitZheHouPrice = CommonUtils.doubleMinus(currentGunBean.getUnitPrice(), singleYh, 2);
                        if (typeDiscount == 2) {
                            vipDiscount = CommonUtils.doubleMulti(singleYh, Math.floor(moneyDouble), 2);
                        } else {
                            vipDiscount = CommonUtils.doubleMulti(singleYh, moneyDouble, 2);
                        }
                        vipDiscountMoney = CommonUtils.doubleMinus(totalMoney, vipDiscount);
                        LogUtils.f("输入金额:" + totalMoney + "  当前单价：" + unitZheHouPrice + " 每升折扣：" + oilDiscount + " 油品总数量  " + moneyDouble + "  总优惠金额：" + vipDiscount);
                        // Only a rate strictly between 0 and 1 is shown as a discount. The label
                        // shows the rate times ten, so 0.9 appears as 9.
                        if (oilDiscount > 0 && oilDiscount < 1) {
                            tv_yhdes.setText("每" + currentGunBean.getUnit() + CommonUtils.showDouble(oilDiscount * 10, true) + "折（折后单价¥" + CommonUtils.showDouble(unitZheHouPrice, true) + "/" + currentGunBean.getUnit() + "）");
                            tv_yhcount.setText("-" + CommonUtils.showDouble(vipDiscount, true) + "元");
                        } else {
                            tv_yhdes.setText("无折扣");
                            tv_yhcount.setText("-0元");
                        }
                        break;
                    // Whole-order rate: an amount of 100 at 0.9 leaves 90 to pay and 10 off, and
                    // the effective unit price is 90 divided by the quantity. With no quantity, or
                    // with a rate outside (0, 1), the typed amount is paid in full.
                    case 5:
                        if (moneyDouble > 0 && oilDiscount > 0 && oilDiscount < 1) {
                            vipDiscountMoney = CommonUtils.doubleMulti(totalMoney, oilDiscount, 4);
                            vipDiscount = CommonUtils.doubleMinus(totalMoney, vipDiscountMoney, 4);
                            unitZheHouPrice = CommonUtils.doubleDivide(vipDiscountMoney, moneyDouble, 4);
                        }
                        LogUtils.f("输入金额:" + totalMoney + "  当前单价：" + unitZheHouPrice + " 整单折扣：" + oilDiscount + " 油品总数量  " + moneyDouble + "  总优惠金额：" + vipDiscount);
                        if (oilDiscount > 0 && oilDiscount < 1) {
                            if (totalMoney > 0) {
                                tv_yhdes.setText("整单" + CommonUtils.showDouble(oilDiscount * 10, true) + "折（折后单价¥" + CommonUtils.showDouble(unitZheHouPrice, false) + "/" + currentGunBean.getUnit() + "）");
                                tv_yhcount.setText("-" + CommonUtils.showDouble(vipDiscount, true) + "元");
                            } else {
                                tv_yhdes.setText("整单" + CommonUtils.showDouble(oilDiscount * 10, true) + "折");
                                tv_yhcount.setText("-0元");
                            }
                        } else {
                            tv_yhdes.setText("无折扣");
                            tv_yhcount.setText("-0元");
                        }
                        break;
                }
                tv_unitname.setVisibility(View.VISIBLE);
                ll_yh.setVisibility(View.VISIBLE);
                // The nozzle carries the final discounted unit price to payment.
                // calculateActivity(true) then matches promotions again against the new payable
                // amount.
                currentGunBean.setDiscountPrice(unitZheHouPrice);
                calculateActivity(true);
            } else {
                LogUtils.e("油品折扣null");
            }
        } else {
            LogUtils.e("油枪null");
        }
    }

    /**
     * Applies promotions and points on top of the fuel discount. With needFilter true, matching
     * promotions are chosen automatically from actTotalList for the payable amount and the member
     * flag; with false, the selection the offers screen left in selectedActList is kept.
     * CalcProductPrice.calcOilPayAction then returns the final payable amount, the promotion sum
     * and the points.
     */
    private void calculateActivity(boolean needFilter) {
        try {
            // The offers button is enabled here and disabled again below when the fuel has no
            // promotions or does not take them.
            hdRay.setEnabled(true);

            double totalPoint = 0;
            getTotalPoint = 0;
            activityAmount = 0;
            tv_get_point.setText("已优惠：¥0  可得积分：0");
            if (currentGunBean != null && currentoilDiscount != null) {
                String actStr = "";
                boolean isEnjoyActivity = currentoilDiscount.getIsEnjoyActivity() == 1;
                if (isEnjoyActivity) {

                    if (actTotalList.size() > 0) {
                        if (needFilter) {
                            selectedActList.clear();
                            List<ActivityBean> activityBeans = CalcProductPrice.getMatchedActivity(vipDiscountMoney, actTotalList, currentMemCardBean != null);
                            if (activityBeans != null && activityBeans.size() > 0) {
                                selectedActList.addAll(activityBeans);
                            }
                        }

                        // Selected promotion names are shown separated by commas.
                        if (selectedActList.size() > 0) {
                            boolean isFail = false;
                            for (ActivityBean activityBean : selectedActList) {
                                if (isFail) {
                                    actStr += ",";
                                } else {
                                    isFail = true;
                                }
                                actStr += activityBean.getActName();
                            }
                        }
                    } else {
                        selectedActList.clear();
                        hdRay.setEnabled(false);
                        actStr = "暂无优惠活动";
                    }
                } else {
                    selectedActList.clear();
                    hdRay.setEnabled(false);
                    actStr = "该油品不享受优惠活动";
                }
                tvAction.setText(actStr);

                // Points are counted only for members. PointType 1 gives Point per whole unit, so
                // 13.70 units at 2 give 26. PointType 2 gives one point per Point of payable
                // amount, so 93.50 at 10 gives 9.35; calcOilPayAction then returns the final
                // points.
                if (currentMemCardBean != null) {
                    int jiajian = (int) Math.floor(getCurrentMoney(false));
                    if (currentoilDiscount.getPointType() == 1) {
                        totalPoint = CommonUtils.doubleMulti(jiajian, currentoilDiscount.getPoint());
                    } else if (currentoilDiscount.getPointType() == 2) {
                        if (currentoilDiscount.getPoint() > 0) {
                            totalPoint = CommonUtils.doubleDivideSub(vipDiscountMoney, currentoilDiscount.getPoint(), 5);
                        }
                    }
                }
                LogUtils.f(" selectedActList: " + selectedActList.size() + "   vipDiscountPrice:" + vipDiscountMoney + "  totalPoint: " + totalPoint);
                CalcProductPrice.calcOilPayAction(selectedActList, currentGunBean, currentoilDiscount, vipDiscountMoney, totalPoint, currentMemCardBean != null, sysArguments, (calcSuccess, allActMoney, givedIncre, couponIncre, inputZhehouMoney, givePoint, youhuiDesStr, pointStr) -> {

                    LogUtils.f("   unitZheHouPrice:  " + unitZheHouPrice + "   InputZhehou Money: " + inputZhehouMoney + "  actValue: " + allActMoney);
                    getTotalPoint = givePoint;
                    // A positive payable amount is replaced by the amount after promotions, and
                    // the promotion sum is capped at that remainder. A payable amount of 0 sets
                    // both to zero.
                    if (vipDiscountMoney > 0) {
                        vipDiscountMoney = inputZhehouMoney;
                        if (allActMoney > inputZhehouMoney) {
                            allActMoney = inputZhehouMoney;
                        }
                    } else {
                        vipDiscountMoney = 0;
                        allActMoney = 0;
                    }

                    activityAmount = CommonUtils.doubleHalfUp(allActMoney, 2);

                    String discount = "";
                    // The savings shown are the fuel discount plus the promotion sum.
                    discount = CommonUtils.doubleSumStr(vipDiscount, allActMoney, 2);
                    tv_get_point.setText("已优惠：¥" + discount + "  可得积分：" + CommonUtils.deletePoopZero(pointStr));
                    tv_should_pay.setText("¥" + CommonUtils.deletePoopZero(String.valueOf(vipDiscountMoney)));
                });
            }
        } catch (Exception e) {
            LogUtils.e("  calculateActivity()有异常" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Parses the amount field when byMoney is true and the quantity field when it is false, both
     * through CommonUtils.getDoubleValue.
     */
    private double getCurrentMoney(boolean byMoney) {
        if (byMoney) {
            return CommonUtils.getDoubleValue(et_money.getText().toString());
        } else {
            return CommonUtils.getDoubleValue(et_count.getText().toString());
        }
    }

    /**
     * Renders the preset amounts as tappable labels that fill et_money.
     */
    class MoneyAdapter extends CommonAdapter<String> {
        MoneyAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, String str, int position) {
            holder.<TextView>getView(R.id.tv_num).setText(str);
            holder.<TextView>getView(R.id.tv_num).setOnClickListener(v -> et_money.setText(str));
        }
    }

    /**
     * Draws each nozzle with its number and fuel name. A selected nozzle is filled with white text
     * and an unselected one is outlined; a tap hides the keyboard and selects it.
     */
    class GunAdapter extends CommonAdapter<GunBean> {
        GunAdapter(Context context, List<GunBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, GunBean gunBean, int position) {
            BgFrameLayout rl_item = holder.getView(R.id.bgf_item);

            TextView tv_name = holder.getView(R.id.tv_gun);
            TextView tv_oil = holder.getView(R.id.tv_oil);
            if (gunBean.isSelected()) {
                rl_item.setSolidColor(0xFF1BBB9B);
                rl_item.setStrokeColor(0xFF1BBB9B);
                tv_name.setTextColor(0xFFFFFFFF);
                tv_oil.setTextColor(0xFFFFFFFF);

            } else {
                rl_item.setSolidColor(0xFFFFFFFF);
                rl_item.setStrokeColor(0xFFE6E6E6);
                tv_name.setTextColor(0xFF000000);
                tv_oil.setTextColor(0xFF000000);
            }

            tv_name.setText(gunBean.getOilsGunNumber());
            tv_oil.setText(gunBean.getOilGoodName());
            rl_item.setOnClickListener(v -> {
                hintKeyBoard();
                gunItemClick(gunBean);
            });
        }
    }

    /**
     * Single selection: clears the flag on every nozzle in showGunList, marks the tapped one, then
     * fetches the discount for its fuel, which recomputes the quantity and the totals.
     */
    private void gunItemClick(GunBean gunBean) {
        LogUtils.f("  ================== 选择了油枪  ================ " + gunBean.getOilGoodName() + "    " + gunBean.getOilGoodID());
        for (GunBean bean : showGunList) {
            bean.setSelected(false);
        }
        gunBean.setSelected(true);
        gunAdapter.notifyDataSetChanged();

        currentGunBean = gunBean;
        getOilDiscount();
    }

    /**
     * Resets the nozzle selection, discount state, amounts and labels. With filterReset true the
     * member and gifts are kept, as when the nozzle list changes; with false they are cleared too,
     * as after a finished payment.
     */
    private void clearData(boolean filterReset) {
        try {
            LogUtils.f("  record  isFilterReset: " + filterReset);
            // The selected flag lives on the bean that the grid draws, so it has to be cleared
            // there as well as dropping the reference.
            if (currentGunBean != null)
                currentGunBean.setSelected(false);
            currentGunBean = null;
            if (showGunList != null && showGunList.size() > 0) {
                for (GunBean bean : showGunList) {
                    bean.setSelected(false);
                }
                gunAdapter.notifyDataSetChanged();
            }

            currentoilDiscount = null;
            httpOilDiscount = null;
            httpDiscountList.clear();
            actTotalList.clear();
            cacheDiscountList.clear();
            selectedActList.clear();
            hdRay.setEnabled(false);

            // Arms the one-time amount prompt for the next discount response.
            showMoneyTip = true;
            getTotalPoint = 0;
            activityAmount = 0;
            vipDiscountMoney = 0;
            vipDiscount = 0;
            ll_yh.setVisibility(View.GONE);

            // Clearing the fields fires both watchers, which recalculate against the state that
            // has just been cleared.
            et_money.setText("");
            et_count.setText("");
            tv_unitprice.setText("");
            tv_yhdes.setText("");
            tv_yhcount.setText("");
            tv_should_pay.setText("¥0");
            tv_get_point.setText("已优惠：¥0  可得积分：0");
            tvAction.setText("");

            et_money.clearFocus();
            et_count.clearFocus();

            if (!filterReset) {
                // remember the member's card before the member info is reset
                String cardId = null;
                // When IsReservedMember is 1, the card number (the daughter card number for a
                // daughter card) is captured before setMemberInfo nulls the member. It is then
                // searched again, so the same member stays for the next sale.
                if (currentMemCardBean != null && sysArguments != null && sysArguments.getIsReservedMember() == 1) {
                    cardId = currentMemCardBean.getIsDaughterCard() == 1 ? currentMemCardBean.getDauCardID() : currentMemCardBean.getCardID();
                }
                setMemberInfo(false, null, "");
                if (cardId != null) {
                    exactSearch(cardId, false);
                }

                selectGivenList.clear();
                CommonUtils.resetStringBuilder(zpBuilder);
                tvZpname.setText("");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by request code: 1000 plate, 2000 search, 3000 QR scan, 4000 promotions, 5000 new
     * member. Results without data are ignored, and resultCode is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);

        if (data != null) {
            switch (requestCode) {
                case 1000:
                    String carplate = data.getStringExtra("result");
                    Map<String, String> map = new HashMap<>();
                    map.put("PlateNumber", carplate);
                    map.put("IsSearchDaughterCard", "1");
                    showLoading();

                    NetClient.postJsonAsyn("https://api.oilpay.example/api/GeneralInterface/GetMemByPlateNumber", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                        @Override
                        public void onSuccess(int requestCode, BaseResult<List<MemCardBean>, String, String> response) {
                            hideLoading();

                            // The first member returned for the plate is used. If none is
                            // returned, the plate row stays for a sale without a member, and users
                            // with the registration permission are offered to register the plate,
                            // which returns under 5000.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                setMemberInfo(true, response.getData().get(0), carplate);
                            } else {
                                setMemberInfo(true, null, carplate);
                                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.memregister")) {
                                    AddCarmemberDialog dialog = new AddCarmemberDialog(OilPayActivity.this, carplate + "，不是系统会员");
                                    dialog.setListener(v -> {
                                        dialog.dismiss();
                                        startActivityForResult(new Intent(OilPayActivity.this, MemberRegistrationActivity.class).putExtra("carplate", carplate).putExtra("opType", true), 5000);
                                    });
                                    dialog.show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, String responseInfo) {
                            hideLoading();
                            ToastUtil.show(responseInfo);
                            setMemberInfo(true, null, carplate);
                        }
                    });
                    break;
                // The search screen returns a member, or null, which clears the current one.
                case 2000:
                    LogUtils.v("  查询会员返回 ");
                    MemCardBean bean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(false, bean, "");
                    break;
                case 3000:
                    LogUtils.i("   扫码会员信息    ");
                    String scanResult = data.getStringExtra("scan_result");
                    exactSearch(scanResult, true);
                    break;
                case 4000:
                    LogUtils.i("    选择了优惠活动 返回   ");
                    selectedActList.clear();
                    List<ActivityBean> actlistBeans = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (actlistBeans != null && actlistBeans.size() > 0) {
                        selectedActList.addAll(actlistBeans);
                    }
                    // false keeps the user's promotion choice instead of matching automatically
                    // again.
                    calculateActivity(false);
                    break;
                case 5000:
                    LogUtils.i("    新增会员返回   ");
                    // The new member is looked up by the card ID the registration screen returns.
                    exactSearch(data.getStringExtra("CardID"), false);
                    break;
            }
        }
    }

    /**
     * Looks up a member by a scanned or typed code through searchMember; empty codes are ignored.
     * A null result shows the server's message or a not-found message and also clears the current
     * member.
     */
    private void exactSearch(String memId, boolean isScan) {
        if (!TextUtils.isEmpty(memId)) {
            searchMember(true, isScan, memId, false, (list, b, errorMsg) -> {
                hideLoading();
                if (list == null) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.show("未找到会员信息");
                    } else {
                        ToastUtil.show(errorMsg);
                    }
                }
                setMemberInfo(false, list, "");
            });
        }
    }

    /**
     * NFC tags arrive here through foreground dispatch. The card is read with the login's M1 type
     * (0 without a login), and a successful read is searched exactly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int m1Type = loginBean != null ? loginBean.getM1Type() : 0;
        nfcManager_.readData(intent, m1Type, (success, code, errorMsg, showToast) -> {
            if (success) {
                exactSearch(code, true);
            }
        });
    }

    /**
     * NFC dispatch and card-swipe polling run while the screen is in the foreground. A failed
     * swipe restarts polling, and a successful one searches the card number.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener((success, cardno, type, errorMessage) -> {
            if (success)
                exactSearch(cardno, true);
            else
                swipeCardFactory.startCheck();
        });
        swipeCardFactory.startCheck();
    }

    /**
     * Reverses onResume: disables NFC dispatch, detaches the swipe listener and stops polling.
     */
    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    /**
     * Unregisters the observer and nulls the state. Network callbacks that return afterwards test
     * gunTotalList, httpDiscountList or actTotalList for null and stop.
     */
    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;

        zpBuilder = null;
        loginBean = null;
        sysArguments = null;
        currentMemCardBean = null;
        currentGunBean = null;
        currentoilDiscount = null;
        httpOilDiscount = null;
        gunAdapter = null;

        selectGivenList = null;
        gunTotalList = null;
        showGunList = null;
        actTotalList = null;
        selectedActList = null;
        httpDiscountList = null;
        cacheDiscountList = null;
        super.onDestroy();
    }
}
