/*
 * Runs the member top-up screen: a member is picked by NFC tag, card-reader swipe, camera scan,
 * the search screen or the launching intent, and that member's recharge activities are then loaded
 * and used to work out bonus money and points for the typed amount before payment is opened.
 * Choosing a member calls setMemberInfo, which calls getActivityList; its asynchronous success
 * fills responseActList, dealMatchActList narrows it to the chosen account type, and
 * calculateActivity matches against that list. The typed amount, the account dialog and the offer
 * screen each rerun calculateActivity, which shares totalPrice, getMoney, getPoint, actGetMoney
 * and the activity lists with the give-money watcher. A finished payment clears the form, and the
 * broadcast observer can close the screen.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.EditTextInputContentConfig;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员充值页面
 */
public class MemberRechargeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.gender)
    TextView gender;

    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    /**
     * Opens the member search screen, if the store settings allow typing a card number.
     */
    @BindView(R.id.edit)
    TextView edit;
    /**
     * Clears the current member and restores the empty layout.
     */
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    /**
     * Shown instead of rlSingleaccount when multi-account mode is on; setMemberInfo switches
     * between the two.
     */
    @BindView(R.id.ll_mutyaccount)
    LinearLayout llMutyaccount;
    @BindView(R.id.rl_singleaccount)
    RelativeLayout rlSingleaccount;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;

    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.iv_midentify)
    ImageView ivMidentify;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    /**
     * Holds the bonus money; calculateActivity writes it, and only when the store allows it can
     * the user edit it by hand.
     */
    @BindView(R.id.et_givemoney)
    EditText etGivemoney;
    @BindView(R.id.tv_givepoint)
    TextView tvGivepoint;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    /*详情下的活动账户*/
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;

    /**
     * Current member; null means none is chosen, and the offer and confirm buttons refuse to go on
     * without one.
     */
    private MemCardBean memberinfo;
    private LoginBean loginBean;
    /**
     * Read once in onCreate; case 203 of onActivityResult uses it to decide whether to look the
     * paid member up again.
     */
    private SysArgumentsBean sysArguments;

    /**
     * totalPrice is the typed amount; getMoney is the bonus now in the give-money field, possibly
     * edited by hand; getPoint is the bonus points; actGetMoney is the bonus the activities alone
     * produced, kept so confirm can tell whether the user changed it.
     */
    private double totalPrice, getMoney, getPoint, actGetMoney;

    //最近一次活动账户选择的下标
    private int recordAccountIndex = 0;
    //最终确定活动账户选择的下标，默认选择   余额账户
    private int selectAccountIndex = 0;
    /**
     * The index into this array is the account type: it is compared with each activity's
     * AccountType and sent to other screens as AccountType, so the order must match those values.
     */
    private String[] accountStrList = {"余额账户", "汽油账户", "柴油账户", "天然气账户"};
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>(); //执行完计算后，当前使用的活动列表
    /**
     * Data flows responseActList, then filterActList (only the chosen account), then
     * selectedActList (auto-matched or picked on the offer screen).
     */
    private List<ActivityBean> responseActList = new ArrayList<>();//接口返回的所有匹配活动
    private List<ActivityBean> filterActList = new ArrayList<>();//根据账户，过滤响应活动列表后的活动 存储地

    private NfcManager nfcManager_ = null;
    /**
     * Shared card reader instance; this screen attaches its callback only between onResume and
     * onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberrecharge);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the close actions from the details and
        // payment screens can finish this screen.
        ObserverManager.getManager().registerObserver(observer);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        View inflate = initToolbar(toolbar);
        LinearLayout llRightLayTwo = (LinearLayout) inflate.findViewById(R.id.right_lay_two);
        llRightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = (ImageView) inflate.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.mipmap.sao);

        TextView title = (TextView) inflate.findViewById(R.id.title);
        title.setText("会员充值");
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // The give-money field starts read-only and is enabled below only when the store settings
        // allow manual bonus amounts.
        etGivemoney.setEnabled(false);
        // The account picker stays hidden and unclickable unless multi-account mode turns it on
        // below.
        rlAccount.setVisibility(View.GONE);
        //先将 点击变动的监听取消绑定
        rlAccount.setOnClickListener(null);
        // The extra may be missing; setMemberInfo then shows the empty member layout.
        setMemberInfo((MemCardBean) getIntent().getSerializableExtra("data"));
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
            if (sysArguments != null) {
                if (sysArguments.getIsAllowGiveWayMoney() == 1) {
                    //允许手动输入赠予金额，将控件置为可用状态
                    etGivemoney.setEnabled(true);
                    // Keeps CommonUtils.lengthFilter and adds a limit of 7 characters for the
                    // hand-typed bonus.
                    InputFilter[] filters = {CommonUtils.lengthFilter, new InputFilter.LengthFilter(7)};
                    etGivemoney.setFilters(filters);
                }
            }
            if (Constant.hasOilMultyAccountSoft) {
                //多账户时显示账户选择
                rlAccount.setVisibility(View.VISIBLE);
                // Tapping a radio item only changes recordAccountIndex; Confirm commits it to
                // selectAccountIndex, then refilters and recomputes, while Cancel or Back copies
                // selectAccountIndex back so the next opening shows the committed choice. Example:
                // committed 0, tap 2, cancel, and the dialog opens on 0 again.
                rlAccount.setOnClickListener(v -> new AlertDialog.Builder(MemberRechargeActivity.this).setTitle("选择账户类型").setPositiveButton("确认", (dialog, which) -> {
                    selectAccountIndex = recordAccountIndex;
                    tvAccount.setText(accountStrList[selectAccountIndex]);
                    //重新处理匹配，并计算数据
                    dealMatchActList();
                    calculateActivity(false);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    // The repeat-count check makes only the first key-down reset the choice;
                    // returning false still lets the dialog handle Back and close.
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        //按返回键执行
                        recordAccountIndex = selectAccountIndex;
                    }

                    return false;
                }).setNegativeButton("取消", (dialog, which) -> recordAccountIndex = selectAccountIndex)
                        .setSingleChoiceItems(accountStrList, selectAccountIndex, (dialog, which) -> recordAccountIndex = which)
                        .show());
            }
        }

        // Asks for camera permission and, if it is granted, opens the scanner with request 205;
        // onActivityResult searches with the scanned text.
        llRightLayTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaseActivity context = MemberRechargeActivity.this;
                PermissionsAssemblyUtils.getInstance().requestPermissions(context, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", granted -> {
                    if (granted) {
                        Intent intent = new Intent(context, FullScreenScanActivity.class);
                        startActivityForResult(intent, 205);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }
        });

        del.setOnClickListener(v -> {
            //删除的点击事件
            setMemberInfo(null);
        });

        EditTextInputContentConfig config = new EditTextInputContentConfig(6, 2);

        etInputMoney.setFilters(new InputFilter[]{config.getInputFilter()});
        etInputMoney.addTextChangedListener(config.getTextWatcher(new EditTextInputContentConfig.TextWatcherCallback() {
            @Override
            public void onText(CharSequence s, int start, int before, int count) {
                // The parsed amount becomes the base for matching, bonus and the confirm check.
                totalPrice = CommonUtils.getDoubleValue(s.toString());
                // Passing false rematches activities automatically, so any list picked on the
                // offer screen is replaced whenever the amount changes.
                calculateActivity(false);
            }
        }));

        etGivemoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher also fires when calculateActivity writes the field, so getMoney
                // always ends up equal to the field's text; while the amount is zero or less, the
                // bonus is ignored.
                getMoney = 0;
                if (totalPrice > 0) {
                    getMoney = CommonUtils.getDoubleValue(s.toString());
                }
                // Example: amount 100 and bonus 12.5 show "112.50".
                double sum = totalPrice + getMoney;
                tvTotalmoney.setText(String.format("%.2f", sum));
            }
        });

        // The cached flag hides the account picker even in multi-account mode; its click listener
        // stays set.
        boolean isHide = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
        if (isHide) {
            rlAccount.setVisibility(View.GONE);
        } else if (Constant.hasOilMultyAccountSoft) {
            rlAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The NFC intent is read with the login's M1 type; an empty card number is dropped, and
        // any other result starts a search.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, (isSuccess, resContent, readCardType, message) -> {
            if (isSuccess) {
                if (TextUtils.isEmpty(resContent)) {
                    return;
                }
                LogUtils.i(" 卡号: " + resContent);
                exactSearch(resContent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While visible, NFC tag intents are routed to this activity and arrive in onNewIntent.
        nfcManager_.enableForegroundDispatch(this);
        // A failed read restarts checking so the reader keeps polling; a successful one searches
        // with the card content.
        swipeCardFactory.setOnCallBackListener((isSuccess, resContent, readCardType, message) -> {
            if (isSuccess) {
                LogUtils.v("  从实例回调到页面 的  " + resContent);
                exactSearch(resContent);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching the callback and stopping the check keeps swipes from reaching a paused
        // screen.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the page state stays as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    if (data != null) {
                        // The search screen returns the chosen member, which replaces the current
                        // one.
                        setMemberInfo((MemCardBean) data.getSerializableExtra("data"));
                    }
                    break;
                case 202:
                    if (data != null) {
                        // The offer screen's choice replaces the selection completely; a missing
                        // or empty list leaves no activity selected.
                        selectedActList.clear();
                        List<ActivityBean> activityList = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                        if (activityList != null && activityList.size() > 0) {
                            selectedActList.addAll(activityList);
                        }
                        //处理返回来的数据
                        int selectCount = 0;
                        String mTitle = "";
                        if (selectedActList.size() > 0) {
                            for (ActivityBean activityBean : selectedActList) {
                                if (selectCount != 0) {
                                    mTitle += ",";
                                } else {
                                    selectCount = 1;
                                }
                                mTitle += activityBean.getActName();
                            }
                        }
                        gender.setText(mTitle);
                        // true keeps this hand-picked list instead of matching again.
                        calculateActivity(true);
                    }
                    break;
                case 203:
                    //清除已经填写的内容
                    etInputMoney.setText("");
                    etGivemoney.setText("0");
                    tvGivepoint.setText("0");
                    tvTotalmoney.setText("0");

                    totalPrice = 0;
                    getMoney = 0;
                    getPoint = 0;
                    actGetMoney = 0;
                    selectAccountIndex = 0;
                    recordAccountIndex = 0;

                    tvAccount.setText("余额账户");

                    // The paid member is kept before clearing, so that when the store keeps
                    // members after payment (isReservedMember == 1) the same card ID is searched
                    // again.
                    MemCardBean paidMember = memberinfo;
                    setMemberInfo(null);
                    if (paidMember != null && sysArguments != null) {
                        if (sysArguments.getIsReservedMember() == 1) {
                            //查询不清空
                            exactSearch(paidMember.getCardID());
                        }
                    }
                    break;
                case 205:
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);

                        // exactSearch ignores a null or empty scan result.
                        exactSearch(result);

                    }
                    break;
            }
        }
    }

    /**
     * 精确搜索
     *
     * @param result 条形码 或 二维码
     */
    private void exactSearch(String result) {
        // Blank input does nothing; when no member is found, a toast shows the server message or a
        // default text, and the member is cleared.
        if (!TextUtils.isEmpty(result)) {
            searchMember(false, false, result, false, (memCardBean, json, message) -> {
                if (memCardBean == null) {
                    ToastUtil.show(TextUtils.isEmpty(message) ? "未找到会员信息" : message);
                }
                setMemberInfo(memCardBean);
            });
        }
    }

    @OnClick({R.id.confirm_recharge_btn, R.id.edit, R.id.promotions_ray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.promotions_ray:
                // The offer screen gets the amount, activity type 2 (the same value
                // getActivityList sends as ActType), the recharge flag, the committed account
                // index and any current selection; its answer returns as request 202.
                if (memberinfo == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                Intent intent = new Intent(this, ChooseOfferActivity.class);
                intent.putExtra("memberId", memberinfo.getId());
                //传值 消费金额、活动类型、是否是充值、账户类型、已选活动列表
                intent.putExtra("ConsumeAmount", totalPrice);
                intent.putExtra("ActivityType", 2);
                intent.putExtra("isMemberCharge", true);
                intent.putExtra("AccountType", selectAccountIndex);
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intent, 202);
                break;
            case R.id.edit:
                // When the login is null nothing happens; the toast also appears when the settings
                // are missing, not only when typing is forbidden.
                if (loginBean != null) {
                    SysArgumentsBean sysArguments = loginBean.getSysArguments();
                    LogUtils.f(String.valueOf(sysArguments));
                    if (sysArguments != null && (sysArguments.getIsForbidInputCardID() == 0)) {
                        Intent intent1 = new Intent(this, SearchVipActivity.class);
                        intent1.putExtra("SearchType", 0);
                        // The shared-element name "input" animates the search box into the search
                        // screen.
                        startActivityForResult(intent1, 201, ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
                    } else
                        ToastUtil.show("该门店不允许输入会员卡号");

                }

                break;
            case R.id.confirm_recharge_btn:
                if (memberinfo == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                // Amounts are compared in cents to avoid floating-point noise; e.g. 0.004 rounds
                // to 0 and asks for an amount.
                if (Math.round(totalPrice * 100) > 0) {
                    int isModify = 0;
                    // Example: the activities gave 10.00 but the field now holds 15, so 1000
                    // differs from 1500 and IsModify becomes 1.
                    if (Math.round(actGetMoney * 100) != Math.round(getMoney * 100)) {
                        isModify = 1;
                    }
                    // TotalMoney and DiscountMoney both carry the typed amount, and AccountType is
                    // sent as a string; the result returns as request 203.
                    startActivityForResult(new Intent(MemberRechargeActivity.this, PaymentActivity.class)
                            .putExtra("ConsumeType", 2).putExtra("MemberInfo", memberinfo).
                                    putExtra("TotalMoney", totalPrice).putExtra("DiscountMoney", totalPrice)
                            .putExtra("GetPoint", getPoint).putExtra("GiveMoney", getMoney)
                            .putExtra("AccountType", "" + selectAccountIndex).putExtra("IsModify", isModify).putExtra("ActivityList", selectedActList), 203);
                } else {
                    ToastUtil.show("请输入充值金额");
                }
                break;
        }
    }

    /**
     * Stores the member, fills whichever layout the mode needs, and then always calls
     * getActivityList, which sends no request when the member is null.
     */
    private void setMemberInfo(MemCardBean memCardBean) {
        memberinfo = memCardBean;
        boolean hasSoft = Constant.hasOilMultyAccountSoft;
        if (memberinfo == null) {
            //会员信息置为空,恢复初始页面布局
            swipeItem.setVisibility(View.GONE);
            llMutyaccount.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);

            //重置头像布局
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            //重置姓名
            tvMemName.setText("");
            //重置手机号码
            tvMemPhone.setText("");
            //重置卡号
            tvCardNumber.setText("");
            //重置积分
            tvPoint.setText("");
            //重置余额
            tvMoney.setText("");
            //重置次数
            tvTimes.setText("");

            etGivemoney.setText("0");
            tvGivepoint.setText("0");
            tvTotalmoney.setText("0");
            selectedActList.clear();
            gender.setText("");
            // In multi-account mode the helper also gets null so it can reset its own layout.
            if (hasSoft) GeneralUtils.dealMultyAccountMember(this, true, null, llMutyaccount);
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            // The multi-account layout is filled by GeneralUtils; the single-account layout is
            // filled field by field below.
            if (hasSoft) {
                llMutyaccount.setVisibility(View.VISIBLE);
                rlSingleaccount.setVisibility(View.GONE);
                //多账户布局  ，会员信息填充
                GeneralUtils.dealMultyAccountMember(this, true, memberinfo, llMutyaccount);
                //记录图标
                GeneralUtils.setMemberIdentify(ivMidentify, memberinfo);
                //备注信息
                LinearLayout llMutySingle = llMutyaccount.findViewById(R.id.ll_marks);
                GeneralUtils.dealMemMarks(this, memberinfo, llMutySingle);
                //添加监听
                llMutyaccount.findViewById(R.id.iv_mhead).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        GeneralUtils.gotoMemberDetails(MemberRechargeActivity.this, memberinfo, "observer.memberdetails.memberrecharge.close");
                    }
                });
            } else {
                llMutyaccount.setVisibility(View.GONE);
                rlSingleaccount.setVisibility(View.VISIBLE);
                //备注信息
                LinearLayout llSingle = rlSingleaccount.findViewById(R.id.ll_marks);
                GeneralUtils.dealMemMarks(this, memberinfo, llSingle);
                GeneralUtils.setMemberIdentify(ivIdentify, memberinfo);
                //会员头像设置
                rlSingleaccount.findViewById(R.id.ctiv_mem_header).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        GeneralUtils.gotoMemberDetails(MemberRechargeActivity.this, memberinfo, "observer.memberdetails.memberrecharge.close");
                    }
                });
                // Without an avatar, the default image is shown with the name's last two
                // characters, e.g. "张三丰" gives "三丰"; shorter names appear whole.
                if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                    ctivMemHeader.setImageResource(R.mipmap.header_default);
                    String cardName = memberinfo.getCardName();
                    String show = cardName;
                    //如果其长度大于2，截取后两位显示
                    if (cardName.length() >= 3) {
                        show = cardName.substring(cardName.length() - 2);
                    }
                    tvMemNameShort.setText(show);
                } else {
                    // The avatar path is appended to the image base address and loaded with Glide.
                    String url = NewNakeApplication.ImageAddr + memberinfo.getAvatar();
                    Glide.with(this).load(url).into(ctivMemHeader);
                    tvMemNameShort.setText("");
                }
                //设置姓名
                tvMemName.setText(memberinfo.getCardName());
                //设置卡号
                tvCardNumber.setText(memberinfo.getCardID());
                //设置手机
                tvMemPhone.setText(memberinfo.getMobile());
                //设置积分
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
                //设置余额
                tvMoney.setText("余额 ¥ " + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberinfo))));
                //设置次数
                tvTimes.setText("次数 " + String.valueOf(memberinfo.getRemainingCount()));
            }
        }
        // 同时调用接口，获取当前会员关联的充值活动列表
        getActivityList();
    }

    /**
     * Finishes the screen on either close action; any other action is ignored.
     */
    private ItemObserver observer = new ItemObserver("MemberRechargeActivity") {
        @Override
        public void receiveNotify(Intent content) {
            if (content != null) {
                String action = content.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.memberdetails.memberrecharge.close")
                            || action.equals("observer.paysuccess.memberrecharge.close")) {
                        //请求结束页面
                        MemberRechargeActivity.this.finish();
                    }
                }
            }
        }
    };

    /**
     * 根据输入的内容，计算充值活动赠送的金额积分，和显示当前活动的名称
     *
     * @param isChangeActArr 是否是手动的修改活动列表
     */
    private void calculateActivity(boolean isChangeActArr) {
        // Totals are reset on every run so bonuses from an earlier amount never add up.
        getMoney = 0;
        getPoint = 0;
        actGetMoney = 0;
        if (!isChangeActArr) {//手动修改活动列表，则不自动匹配活动
            selectedActList.clear();
            //先清空原有数据，重新匹配
            List<ActivityBean> matchActs = null;
            // In multi-account mode matching runs only when some activity fits the account, else
            // nothing is selected; otherwise the filtered list is always passed, even if empty.
            if (Constant.hasOilMultyAccountSoft) {
                //先判断当前是否有过滤后的活动
                if (filterActList.size() > 0) {
                    matchActs = CalcProductPrice.getMatchedActivity(totalPrice, filterActList, memberinfo != null);
                }
            } else {
                matchActs = CalcProductPrice.getMatchedActivity(totalPrice, filterActList, memberinfo != null);
            }
            String mTitle = "";
            if (matchActs != null && matchActs.size() > 0) {
                // All matches are selected and their names joined, e.g. "A" and "B" give "A,B".
                if (matchActs.size() > 1) {
                    StringBuilder sbTitle = new StringBuilder();
                    for (int i = 0; i < matchActs.size(); i++) {
                        selectedActList.add(matchActs.get(i));
                        sbTitle.append(matchActs.get(i).getActName());
                        if (i != matchActs.size() - 1) {
                            sbTitle.append(",");
                        }
                    }
                    mTitle = sbTitle.toString();
                } else {
                    mTitle = matchActs.get(0).getActName();
                    selectedActList.add(matchActs.get(0));
                }
            }
            gender.setText(mTitle);
        }
        String tmpGiveMoney = "0";
        String tmpPoint = "0";
        // Bonuses apply only when the amount is at least one cent and some activity is selected.
        if (Math.round(totalPrice * 100) > 0 && selectedActList.size() > 0) {
            //遍历活动集合
            boolean isMatchGiveMoney = false;
            boolean isMatchPoint = false;
            for (ActivityBean item : selectedActList) {
                // An activity applies only when the amount reaches its threshold in cents;
                // fullCount is how many whole thresholds fit. Example: amount 250, threshold 100,
                // bonus 10: doubled gives 10 × 2 = 20, otherwise 10. Points follow the same rule.
                if (Math.round(totalPrice * 100) >= Math.round(item.getLimitUsedAmount() * 100)) {
                    //本次消费金额满足当前活动消费金额初始值
                    int fullCount = (int) (totalPrice / item.getLimitUsedAmount());
                    if (item.getIsGiveMoney() == 1) {//判断是否赠送金额标志位
                        isMatchGiveMoney = true;
                        if (item.getActIsDouble() == 1) {
                            getMoney += item.getGiveMoney() * fullCount;
                        } else {
                            getMoney += item.getGiveMoney();
                        }
                    }

                    if (item.getIsGivePoint() == 1) {
                        isMatchPoint = true;
                        if (item.getPointIsDouble() == 1) {
                            getPoint += item.getGivePoint() * fullCount;
                        } else {
                            getPoint += item.getGivePoint();
                        }
                    }
                }
            }
            // Saved before the field is written, because the field's watcher then replaces
            // getMoney with the field text.
            actGetMoney = getMoney;
            // Two decimals are shown only if some activity gave money or points; otherwise "0".
            tmpGiveMoney = isMatchGiveMoney ? String.format("%.2f", getMoney) : "0";
            tmpPoint = isMatchPoint ? String.format("%.2f", getPoint) : "0";
        }
        // Writing the field fires its watcher, which sets getMoney from this text and refreshes
        // the total.
        etGivemoney.setText(tmpGiveMoney);
        tvGivepoint.setText(tmpPoint);
    }

    /**
     * 调用接口，获取当前会员，参与的匹配充值活动列表
     */
    public void getActivityList() {
        // No request is sent without a member, so the lists keep their previous contents.
        if (memberinfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("ActType", "2");//活动类型：充值
            params.put("MemID", memberinfo.getId());//	会员ID
            params.put("APIVersionNumber", Constant.APIVersionNumber);
            NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> datas) {
                    // The previous list is replaced; null or empty data leaves it empty, so no
                    // activity will match.
                    responseActList.clear();
                    if (datas != null && datas.getData() != null && datas.getData().size() > 0) {
                        List<ActivityBean> activityBeans = datas.getData();
                        responseActList.addAll(activityBeans);
                    }
                    //充值活动匹配到数据之后，需要根据账户重新过滤匹配
                    dealMatchActList();
                    //计算匹配活动
                    calculateActivity(false);
                }

                @Override
                public void onFailure(int code, String message) {
                    // On failure only a toast is shown; the existing lists and selection stay.
                    ToastUtil.show(message);
                }
            });
        }
    }


    /**
     * 这处理接口返回的匹配活动，去掉不属于当前账户的活动
     */
    private void dealMatchActList() {
        // Starts from a full copy of the response, so changing the account can bring back
        // activities that were removed earlier.
        filterActList.clear();
        filterActList.addAll(responseActList);
        int sType = selectAccountIndex;
        int length = filterActList.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                int cardType = filterActList.get(i).getAccountType();
                if (cardType != sType) {
                    //不属于当前账户
                    filterActList.remove(i);
                    // After a removal the next item shifts into slot i, so i and length step back
                    // to check it. Example: types [0,1,1,0] with account 0 become [0,0].
                    i--;
                    length--;
                }
            }
        }
    }
}
