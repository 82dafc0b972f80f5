/*
 * A quick-checkout keypad screen: the cashier types amounts joined by plus signs, the text is
 * summed, scaled by the attached member's discount, matched against promotional activities and
 * priced through CalcProductPrice, and the result is handed to PaymentActivity. A member can
 * arrive through the launching intent, NFC, a card swiper, a barcode scan, plate recognition or a
 * search screen, and every route ends in setMemberInfo. That method resets the chosen activities
 * and reloads the activity list, and the reload's callback reprices the current input. The shared
 * state is totalPrice, discountPrice, getPoint, activityAmount, selectedActList and memberinfo. A
 * successful payment result clears all of it through clearData.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes used with startActivityForResult: 201 member search, 202 offer selection, 203
 * payment, 205 barcode scan, 1000 plate recognition; onActivityResult dispatches on them.
 */
public class FastCashActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_name)
    TextView tvActivityName;
    @BindView(R.id.hd_ray)
    RoundRelativeLayout hdRay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_show_result)
    TextView tvShowResult;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;


    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    /**
     * Sum of the entered amounts, multiplied by the member's DiscountPercent when a member is
     * attached; it is the base for activity matching and point calculation.
     */
    private double totalPrice = 0;
    /**
     * Amount due after activities, written only by the calcActivity callback; settlement is
     * refused while it is zero or less, and it is also the ConsumeAmount given to the offer
     * screen.
     */
    private double discountPrice = 0;
    /**
     * Receives reduceMoney from the calcActivity callback and is reset to 0 in clearData.
     */
    private double getMoney = 0;
    /**
     * Points this sale would earn, as returned by calcActivity; sent to the payment screen as
     * GetPoint.
     */
    private double getPoint = 0;
    /**
     * Activity amount from calcActivity, sent to the payment screen as ActivityAmount.
     */
    private double activityAmount = 0;
    /**
     * Foreground dispatch is enabled in onResume and disabled in onPause, so tags reach
     * onNewIntent only while this screen is in front.
     */
    private NfcManager nfcManager_ = null;

    /**
     * Stays null when there is no login info, so every flag check on it is null-guarded.
     */
    private SysArgumentsBean sysArgumentsBean;

    /**
     * The listener is attached in onResume and detached in onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * Set in iniview to no grouping and at most two fraction digits.
     */
    private NumberFormat df = NumberFormat.getNumberInstance();

    private DecimalFormat dfs = new DecimalFormat("0.00");

    /**
     * Written only by setMemberInfo, which refuses expired or locked members, so this field never
     * holds one of those.
     */
    private MemCardBean memberinfo = null;//当前会员

    /**
     * Activities returned by the last BindActivityListSelect call; null after a failure or a
     * response without data, in which case nothing can be auto-matched.
     */
    private List<ActivityBean> activityList = null;

    /**
     * Activities currently applied to the price; cleared on every member change and on every input
     * change, and replaced wholesale by the offer screen's result.
     */
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastcash);
        ButterKnife.bind(this);
        // The list is a static field of another activity, so it keeps its contents between screens
        // unless it is cleared here.
        CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.clear();//重置限时立减活动列表
        // Paired with unRegisterObserver in onDestroy; the observer lets the member details screen
        // close this one.
        ObserverManager.getManager().registerObserver(observer);
        nfcManager_ = new NfcManager();
        // The adapter must be initialised before onResume calls enableForegroundDispatch.
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        // iniview applies the intent's "data" member through setMemberInfo, which starts the first
        // activity list load even when no member was passed.
        iniview();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = NewNakeApplication.getInstance().getLoginInfo().getM1Type(); //设置NFC读取到的卡号是10进制还是16进制进行转换
        // Only a successful read with a non-empty card number triggers a search; failed reads are
        // dropped without a message.
        nfcManager_.readData(intent, type, (success, cardNo, type1, msg) -> {
            if (success && !TextUtils.isEmpty(cardNo)) {
                LogUtils.i(" 卡号: " + cardNo);
                exactSearch(cardNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // A failed swipe restarts polling at once so the reader keeps listening; a success goes
        // straight to exactSearch without restarting it here.
        swipeCardFactory.setOnCallBackListener((success, cardNo, type, msg) -> {
            if (success) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                exactSearch(cardNo);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        // The listener is detached before polling stops, so a swipe that finishes after pause is
        // not delivered to this paused screen.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        super.onDestroy();
    }

    /**
     * Sets up the toolbar buttons, configures df, loads the system arguments and applies the
     * member passed in the intent.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(R.id.title)).setText("快速收银");
        //车牌识别
        if (GeneralUtils.canUsePlateScan() && Constant.hasLicensePlateNumberIdentify) {
            LinearLayout right_lay_one = (LinearLayout) view.findViewById(R.id.right_lay_one);
            ImageView right_img_one = (ImageView) view.findViewById(R.id.right_img_one);
            right_lay_one.setVisibility(View.VISIBLE);
            right_img_one.setImageResource(R.drawable.icon_carmark);
            right_lay_one.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    PermissionsAssemblyUtils.getInstance().requestPermissions(FastCashActivity.this,
                            "申请授权相机权限，用于打开摄像头进行车牌识别",
                            granted -> {
                                if (granted) {
                                    // When IsForbidInputCardID is 1 the plate screen is told to
                                    // forbid manual entry; with no system arguments manual entry
                                    // stays allowed.
                                    boolean disableInput = sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 1;
                                    // The recognised plate comes back under "result" for request
                                    // 1000 and is looked up through getMemByCarNum.
                                    startActivityForResult(new Intent(FastCashActivity.this, PlateRecognizerActivity.class)
                                            .putExtra("title", "快速收银")
                                            .putExtra("disableInput", disableInput), 1000);
                                }
                            }, new String[]{Manifest.permission.CAMERA});
                }
            });
        }
        //扫码
        LinearLayout right_lay_two = (LinearLayout) view.findViewById(R.id.right_lay_two);
        ImageView right_img_two = (ImageView) view.findViewById(R.id.right_img_two);
        right_lay_two.setVisibility(View.VISIBLE);
        right_img_two.setImageResource(R.mipmap.sao);
        df.setGroupingUsed(false);
        df.setMaximumFractionDigits(2);

        // Must run before any handler reads sysArgumentsBean; if the login info is missing the
        // field stays null.
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }

        // A missing extra gives null, which shows the empty member panel and still loads the
        // non-member activity list.
        setMemberInfo((MemCardBean) getIntent().getSerializableExtra("data"));
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                PermissionsAssemblyUtils.getInstance().requestPermissions(FastCashActivity.this,
                        "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询",
                        granted -> {
                            if (granted) {
                                Intent intent = new Intent(FastCashActivity.this, FullScreenScanActivity.class);
                                intent.putExtra("barcode", true);
                                // The scanned text returns under "scan_result" for request 205 and
                                // goes to exactSearch.
                                startActivityForResult(intent, 205);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
            }
        });
        hdRay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(FastCashActivity.this, ChooseOfferActivity.class);
                // The amount after activities is passed, not the raw input sum.
                intent.putExtra("ConsumeAmount", discountPrice);
                //进入选活动时传入当前会员
                if (memberinfo != null) {
                    intent.putExtra("memberId", memberinfo.getId());
                    intent.putExtra("IsDaughterCard", memberinfo.getIsDaughterCard());
                }
                // The previous selection is passed only when there is one, so the offer screen can
                // preselect it.
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 202);
            }
        });
    }

    /**
     * Every keypad key goes through this handler; str is the expression as displayed before the
     * key is applied.
     */
    @OnClick({R.id.ba_text, R.id.er_text, R.id.jiu_text,
            R.id.ling_text, R.id.liu_text, R.id.qi_text,
            R.id.san_text, R.id.si_text, R.id.wu_text,
            R.id.yi_text, R.id.del_ray, R.id.jia_ray, R.id.returntozero_text,
            R.id.rtv_settle_accounts, R.id.dian_text, R.id.del, R.id.edit})
    public void onViewClicked(View view) {
        String str = tvShowDetail.getText().toString().trim();
        LogUtils.v("  输入前的内容  " + str);
        switch (view.getId()) {
            case R.id.edit:
                // The search screen opens only when IsForbidInputCardID is exactly 0; with no
                // system arguments tapping does nothing.
                if (sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 0) {
                    Intent intent = new Intent(this, SearchVipActivity.class);
                    intent.putExtra("SearchType", 0);
                    intent.putExtra("IsSearchDaughterCard", 1);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input");
                    startActivityForResult(intent, 201, options.toBundle());
                }
                break;
            // Clears the amounts but keeps the member; valueChanged(false) then re-matches
            // activities against a zero total.
            case R.id.returntozero_text:
                tvShowDetail.setText("");
                tvShowResult.setText("0.00");
                totalPrice = 0;
                discountPrice = 0;
                tvShouldPay.setText("0.00");
                valueChanged(false);
                break;
            // Detaching the member also clears the chosen activities and reloads the non-member
            // activity list.
            case R.id.del:
                setMemberInfo(null);
                break;
            case R.id.del_ray:
                // Backspace removes one character and recalculates. For example "12+3" becomes
                // "12+", and because split drops trailing empty parts this sums to 12.
                if (str != null && !"".equals(str)) {
                    tvShowDetail.setText(str.substring(0, str.length() - 1));
                    String temp = tvShowDetail.getText().toString().trim();
                    if (!TextUtils.isEmpty(temp)) {
                        calculate(temp);
                    } else {
                        // Once the last character is gone there is nothing to parse, because
                        // calculate("") would report a format error, so the totals are zeroed
                        // directly.
                        totalPrice = 0;
                        discountPrice = 0;
                        tvShowResult.setText("0.00");
                        tvShouldPay.setText("0.00");
                        valueChanged(false);
                    }
                }
                break;
            case R.id.jia_ray:
                // A plus sign cannot start the expression.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(this, "输入格式错误");
                    return;
                }
                // Appending and then collapsing "++" keeps repeated presses to one sign, so "5+"
                // stays "5+". No recalculation is needed because a trailing plus does not change
                // the sum.
                tvShowDetail.setText(str + "+");
                tvShowDetail.setText(tvShowDetail.getText().toString().trim().replace("++", "+"));
                break;
            case R.id.rtv_settle_accounts:
                // Settlement needs a positive amount due and, when walk-in consumption is disabled
                // through DisableSankeConsume = 1, an attached member.
                if (discountPrice <= 0) {
                    ToastUtil.show("快速消费支付金额为0，无法支付");
                    break;
                }
                if (memberinfo == null && sysArgumentsBean != null && sysArgumentsBean.getDisableSankeConsume() == 1) {
                    ToastUtil.show("请选择会员");
                    break;
                }
                // TotalMoney is the undiscounted sum shown in tvShowResult, while DiscountMoney is
                // the amount due after the member discount and activities.
                double money = Double.valueOf(tvShowResult.getText().toString());
                // A RESULT_OK for request 203 leads to clearData.
                startActivityForResult(new Intent(this, PaymentActivity.class)
                        .putExtra("ConsumeType", 0)
                        .putExtra("MemberInfo", memberinfo)
                        .putExtra("TotalMoney", money)
                        .putExtra("DiscountMoney", discountPrice)
                        .putExtra("GetPoint", getPoint)
                        .putExtra("ActivityAmount", activityAmount)
                        .putExtra("ActivityList", selectedActList), 203);
                break;
            // A decimal point is refused on empty input, right after a plus sign, or right after
            // another point.
            case R.id.dian_text:
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show("输入错误");// .
                    return;
                } else if (str.endsWith("+")) {
                    ToastUtil.show("输入错误");// +.
                    return;
                } else if (str.endsWith(".")) {
                    ToastUtil.show("输入错误");// ..
                    return;
                } else {
                    // Only the number after the last plus is checked. Any point already in it with
                    // a digit after it blocks a second point; for "2+1.5", lastStr is "1.5" and 3
                    // - 1 = 2 rejects the key.
                    int posJiaHaoWithFirstNum = str.lastIndexOf("+");
                    if (posJiaHaoWithFirstNum != -1 && posJiaHaoWithFirstNum != str.length()) {
                        String lastStr = str.substring(posJiaHaoWithFirstNum + 1, str.length());
                        LogUtils.v(" 最后一个数字为多少:  " + lastStr);
                        LogUtils.v("   " + lastStr.length() + "   posDot:" + posJiaHaoWithFirstNum);
                        int posDot = lastStr.indexOf(".");
                        if (posDot != -1 && lastStr.length() - posDot >= 2) {
                            LogUtils.v(" 两位小数不能再输入小数点了  ");
                            return;
                        }
                    } else {
                        // Without a plus sign the whole string is one number; for "3.2", 3 - 1 = 2
                        // rejects the key.
                        int posDot = str.indexOf(".");
                        if (posDot != -1 && str.length() - posDot >= 2) {
                            LogUtils.v(" 两位小数不能再输入小数点了  ");
                            return;
                        }
                    }

                    // The key's own label is appended and the new text is passed through
                    // calculate, which also updates the display.
                    TextView tv = (TextView) view;
                    LogUtils.d(" value :  " + str + tv.getText());
                    String temp = str + tv.getText().toString().trim();
                    LogUtils.v("  str:  " + str + "   temp1: " + temp);
                    calculate(temp);
                    // Every other branch of this chain returns, so only this path reaches the
                    // break and the digit cases are never fallen into.
                    break;
                }

            case R.id.ling_text:
            case R.id.yi_text:
            case R.id.er_text:
            case R.id.san_text:
            case R.id.si_text:
            case R.id.wu_text:
            case R.id.liu_text:
            case R.id.qi_text:
            case R.id.ba_text:
            case R.id.jiu_text:
                // actChanged false turns on the two-decimal limit in calculatePrice.
                calculatePrice(false, str, view);
                break;
        }
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // When IsReservedMember is 1 the same member is looked up again after payment. The
        // daughter or main card number is captured before setMemberInfo(null) discards the object,
        // and the lookup by that number reloads the member.
        if (memberinfo != null && sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
            String cardNo = memberinfo.getIsDaughterCard() == 1 ? memberinfo.getDauCardID() : memberinfo.getCardID();
            setMemberInfo(null);
            exactSearch(cardNo);
        } else {
            setMemberInfo(null);
        }
        // Runs after setMemberInfo has started the activity reload, whose callback reads this
        // cleared input and reprices from "0".
        tvShowDetail.setText("");
        tvShowResult.setText("0.00");
        tvShouldPay.setText("0.00");
        tvGetPoint.setText("0.00");
        totalPrice = 0;
        discountPrice = 0;
        getMoney = 0;
        getPoint = 0;
        activityAmount = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so the screen keeps its current state.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 205:
                    if (intent != null) {
                        String scanResult = intent.getStringExtra("scan_result");//扫码结果
                        LogUtils.v("  扫描结果 : " + scanResult);
                        exactSearch(scanResult);
                    }
                    break;
                case 201:
                    // The search screen returns the chosen member under "data".
                    MemCardBean memberInfo = (MemCardBean) intent.getSerializableExtra("data");
                    setMemberInfo(memberInfo);
                    break;
                case 1000: //打开车牌识别界面
                    if (intent != null) {
                        LogUtils.i("   扫码 查会员信息   ");
                        getMemByCarNum(intent.getStringExtra("result"));
                    }
                    break;
                case 202:
                    if (intent != null) {
                        // The offer screen's list replaces the whole selection; an empty or
                        // missing list leaves nothing selected.
                        selectedActList.clear();
                        //活动列表
                        List<ActivityBean> acts = (List<ActivityBean>) intent.getSerializableExtra("ActivityList");
                        if (acts != null && acts.size() > 0) {
                            selectedActList.addAll(acts);
                        }
                        if (selectedActList.size() > 0) {
                            String name = "";
                            // The flag puts a comma before every name except the first, so
                            // activities named A and B show as "A,B".
                            boolean isFirst = false;
                            for (ActivityBean bean : selectedActList) {
                                if (isFirst) {
                                    name += ",";
                                } else {
                                    isFirst = true;
                                }
                                name += bean.getActName();
                            }
                            tvActivityName.setText(name);
                            // true keeps the user's choice and only reprices, instead of
                            // auto-matching again.
                            valueChanged(true);
                        } else {
                            tvActivityName.setText("请选择优惠活动");
                            valueChanged(true);
                        }
                    }
                    break;
                case 203:
                    clearData();
                    break;
            }
        }
    }

    /**
     * Empty card numbers are ignored. A search with no result shows the returned message, or a
     * default one, and then detaches any current member.
     */
    private void exactSearch(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            searchMember(true, false, cardNo, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean search_memberdata, MemDetailsBean memInfo, String msg) {
                    if (search_memberdata == null)
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "未找到会员信息" : msg);
                    setMemberInfo(search_memberdata);
                }
            });
        }
    }

    /**
     * 根据车牌号获取会员
     *
     * @param carnum 车牌号
     */
    private void getMemByCarNum(String carnum) {
        // Daughter cards are included in the search, and only the first of several matching
        // members is used.
        Map<String, String> params = new HashMap<String, String>();
        params.put("PlateNumber", carnum);
        params.put("IsSearchDaughterCard", "1");
        NetClient.postJsonAsyn("GetMemByPlateNumber", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<MemCardBean>, String, String> re) {
                if (re != null && re.getData() != null && re.getData().size() > 0) {
                    setMemberInfo(re.getData().get(0));
                } else {
                    ToastUtil.show("未查询到会员信息");
                    setMemberInfo(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed lookup detaches the current member as well as showing the error.
                setMemberInfo(null);
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * An expired or locked member is rejected with a toast and the previous member, activities and
     * prices stay as they were; null is accepted and empties the panel.
     */
    private void setMemberInfo(MemCardBean memberinfo) {
        if (memberinfo != null) {
            // The pass date is converted to text for checkExpired.
            if (CommonUtils.checkExpired(String.valueOf(memberinfo.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }
            if (memberinfo.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        // Assigned only after both checks, so a rejected member never replaces the current one.
        this.memberinfo = memberinfo;
        //会员标签
        GeneralUtils.dealMemMarks(this, this.memberinfo, (LinearLayout) findViewById(R.id.ll_marks));

        //身份标签
        GeneralUtils.setMemberIdentify(ivIdentify, memberinfo);

        if (this.memberinfo == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);//还原会员信息页面至左侧
            //会员信息UI初始化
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
            if (TextUtils.isEmpty(this.memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                // Without an avatar, names of three or more characters are cut to their last two,
                // so a five-character name shows only its final two characters; shorter names are
                // shown whole.
                String nameStr = this.memberinfo.getIsDaughterCard() == 1 ?
                        this.memberinfo.getDauCardName() : this.memberinfo.getCardName();
                if (nameStr.length() >= 3) {
                    nameStr = nameStr.substring(nameStr.length() - 2);
                }
                tvMemNameShort.setText(nameStr);
            } else {
                // Avatar paths are relative and are prefixed with the application's image address.
                String imageUrl = NewNakeApplication.ImageAddr + this.memberinfo.getAvatar();
                Glide.with(FastCashActivity.this).load(imageUrl).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            // For a daughter card the same views are reused: the main card number goes in the
            // phone slot, the balance in the count slot and the quotas in the balance and points
            // slots, with a quota flag or limit of 0 shown as unlimited.
            if (this.memberinfo.getIsDaughterCard() == 1) {
                tvMemName.setText(this.memberinfo.getDauCardName());
                text.setText("子卡号");
                tvCardNumber.setText(this.memberinfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + this.memberinfo.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(this.memberinfo))));
                if (this.memberinfo.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(this.memberinfo.getSurplusQuota(), true));
                }
                if (this.memberinfo.getSingleQuota() == 0) {
                    tvPoint.setText("单笔限额：不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(this.memberinfo.getSingleQuota(), true));
                }
            } else {
                text.setText("卡号");
                tvMemName.setText(this.memberinfo.getCardName());
                tvCardNumber.setText(this.memberinfo.getCardID());
                tvMemPhone.setText("手机号 " + this.memberinfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(this.memberinfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(this.memberinfo))));
                tvTimes.setText("次数 " + this.memberinfo.getRemainingCount());
            }

            // The action string passed here is the one the observer matches to finish this screen.
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GeneralUtils.gotoMemberDetails(FastCashActivity.this, FastCashActivity.this.memberinfo, "observer.memberdetails.fast.close");
                }
            });
        }
        // Any member change, null included, drops the chosen activities. The reload then reprices
        // the current input, because discount, points and eligible activities depend on the
        // member.
        selectedActList.clear();
        tvActivityName.setText("");
        getActivityList();// 更新活动
    }


    /**
     * 计算输入的金额
     */
    private void calculate(String str) {
        // Splits the expression on plus signs and sums the parts. An empty part, such as from a
        // leading plus or "1++2", or a part starting with a point rejects the input and leaves the
        // display unchanged. Trailing pluses are dropped by split, so "4+" sums to 4; "12+3.5"
        // gives 15.5, shown as "15.50".
        String[] array = str.split("\\+");
        double sum = 0;
        int i = 0;
        while (i < array.length) {
            if (TextUtils.isEmpty(array[i])) {
                LogUtils.w(" 空的 ");
                ToastUtil.show(this, "输入格式错误");
                return;
            } else if (array[i].startsWith(".")) {
                ToastUtil.show(this, "输入格式错误");
                return;
            }
            sum = CommonUtils.doubleSum(sum, CommonUtils.getDoubleValue(array[i]));
            i++;
        }
        // Totals above 1,000,000 are refused and the previous expression stays on screen.
        if (sum > 1000000) {
            ToastUtil.show("输入超过长度限制");
        } else {
            tvShowDetail.setText(str);
            // The result view shows the raw sum, while totalPrice carries the member discount
            // computed by doubleMulti to two decimals.
            tvShowResult.setText(String.format("%.2f", sum));
            totalPrice = memberinfo != null ? CommonUtils.doubleMulti(sum, memberinfo.getDiscountPercent(), 2) : sum;
            valueChanged(false);
        }
    }

    /**
     * 选择活动 优惠变化
     */
    private void valueChanged(boolean selectAct) {
        // With selectAct false the chosen activities are replaced by everything CalcProductPrice
        // matches for the current total. Matched names are joined with commas, and with no match
        // the label asks the user to choose.
        if (!selectAct) {
            String strActivity = "";//活动
            selectedActList.clear();
            List<ActivityBean> acts = CalcProductPrice.getMatchedActivity(totalPrice, activityList, memberinfo != null);
            if (acts != null && acts.size() > 0) {
                if (acts.size() == 1) {
                    strActivity = acts.get(0).getActName();
                    selectedActList.add(acts.get(0));
                } else {
                    for (int i = 0; i < acts.size(); i++) {
                        selectedActList.add(acts.get(i));
                        strActivity += acts.get(i).getActName();
                        if (i != acts.size() - 1) {//不是最后一条
                            strActivity += ",";
                        }
                    }
                }
            } else {
                strActivity = "请选择";
            }
            tvActivityName.setText(strActivity);
        }

        // Without a member both the point base and the rate stay 0.
        double totalPoint = 0;//会员积分
        double getPointPercent = 0;
        if (memberinfo != null) {
            getPointPercent = memberinfo.getPointPercent();
            totalPoint = CommonUtils.doubleMulti(totalPrice, getPointPercent);
        }
        NewNakeApplication.getInstance().getLoginInfo();

        LogUtils.f("totalPrice：" + totalPrice);
        LogUtils.f("totalPoint：" + totalPoint);
        //计算价格
        CalcProductPrice.calcActivity(selectedActList, null, totalPrice, totalPrice, totalPoint, 0, memberinfo != null,
                getPointPercent, true, sysArgumentsBean, (success, actAmount, reduceMoney, actPrice, price, point, strPrice, strPoint) -> {
                    this.discountPrice = price;
                    tvShouldPay.setText(strPrice);
                    tvGetPoint.setText(strPoint);
                    this.getMoney = reduceMoney;
                    this.getPoint = point;
                    this.activityAmount = actAmount;
                });
    }

    /**
     * With actChanged false a digit is refused when the number after the last plus already has two
     * decimals. For "3.45", posDot is 1 and 4 - 1 = 3 > 2, so it is rejected; "3.4" gives 2 and
     * becomes "3.45". A point that sits before the last plus belongs to an earlier number and
     * imposes no limit.
     */
    private void calculatePrice(boolean actChanged, String str, View view) {
        if (!actChanged) {
            int posDot = str.lastIndexOf("."); // 获取最后的.的位置
            //如果不是最近输入的.  从.开始截取到str的最末尾，看看是否有两位小数
            int posJiaHao = str.lastIndexOf("+"); // 获取最后的+号的位置
            if (posDot != -1 && !str.endsWith("+")) {
                //表示 str里面有. 并且去掉.后面是数字
                int result = str.length() - posDot;
                if (posJiaHao < posDot) { //表示小数点在最后一个+号之后
                    LogUtils.v("  相差位置 ： " + result);
                    if (result > 2) {
                        LogUtils.v("  小数位数只能是两位");
                        return;
                    }
                } else {
                    LogUtils.d("  ----here  ");
                }
            }
        }
        // view is null when called from the activity reload, which recalculates the text
        // unchanged. A lone "0" is replaced by the pressed digit, so "0" then 5 gives "5" rather
        // than "05".
        if (view != null) {
            if (str.equals("0")) {
                str = ((TextView) view).getText().toString().trim();
            } else {
                str += ((TextView) view).getText().toString().trim();
            }
        }
        calculate(str);
    }

    public void getActivityList() {
        Map<String, String> params = new HashMap<String, String>();
        // The cached flag chooses between the ActTypes list parameter and the older single ActType
        // parameter.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {//为true时走消费活动新接口
            if (memberinfo != null) {
                //会员账户活动(包含通用活动)、活动限制是  【通用活动(1) 和 会员账户活动(6)】
                params.put("ActTypes", "[1,6]");
            } else {
                //通用消费(包含通用活动)活动限制是通用活动(1)
                params.put("ActTypes", "[1]");
            }
        } else {//老的接口 活动限制是通用活动(1)
            params.put("ActType", "1");
        }

        // MemID is always sent, empty when no member is attached, and the member's id replaces it
        // otherwise.
        params.put("MemID", "");
        if (memberinfo != null) {
            params.put("MemID", memberinfo.getId());
            params.put("IsDaughterCard", "" + memberinfo.getIsDaughterCard());
        }
        // Both callbacks call hideLoading, so the indicator closes whether the request succeeds or
        // fails.
        showLoading();
        NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<ActivityBean>, String, String> re) {
                hideLoading();
                LogUtils.d("  成功了 ");
                activityList = null;
                if (re != null && re.getData() != null) {
                    activityList = re.getData();
                }
                String str = tvShowDetail.getText().toString().trim();
                // Empty input becomes "0" because "".split gives one empty part, which calculate
                // would reject with a format-error toast.
                String str2 = TextUtils.isEmpty(str) ? "0" : str;
                calculatePrice(true, str2, null);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideLoading();
                // After a failure no activities are available, so the repricing applies only the
                // member discount.
                activityList = null;
                String str = tvShowDetail.getText().toString().trim();
                String str2 = TextUtils.isEmpty(str) ? "0" : str;
                calculatePrice(true, str2, null);
            }
        });
    }

    /**
     * Closes this screen when the member details screen sends the action set on the avatar click,
     * so no checkout continues on that member's card.
     */
    private ItemObserver observer = new ItemObserver("FastCashActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.memberdetails.fast.close")) {
                        //会员详情-销卡
                        finish();
                    }
                }
            }
        }
    };
}
