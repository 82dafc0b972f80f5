/*
 * Collects the settings for opening a room, or for moving an occupied one, then hands them to the
 * next step. onCreate reads the room, region ID and candidate charge rules from the launching
 * Intent and fetches the region from the server. It also filters the rules against a cached region
 * list to build the pick list and a default rule. Picking a rule, a planned use time, a member,
 * the auto-settle switch or a custom open time can call the advance-fee endpoint, which sets
 * roomMoney and preClosingDateValue. On confirm, doNext packs these fields into an Intent: an open
 * starts NewOpenRoomActivity, and a move returns the extras as this activity's result.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomCallAdvance;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.SearchVipActivity;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:开台确认<br>
 */
public class OpenRoomConfirmActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_regionname)
    TextView tvRegionname;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_chargerule)
    TextView tvChargerule;
    @BindView(R.id.iv_autocloselamp)
    ImageView ivAutocloselamp;
    @BindView(R.id.tv_usetime)
    TextView tvUsetime;
    @BindView(R.id.iv_pre_closing)
    ImageView iv_pre_closing;
    @BindView(R.id.tv_pre_closing_date)
    TextView tv_pre_closing_date;
    @BindView(R.id.tv_pre_closing_date_value)
    TextView tv_pre_closing_date_value;
    @BindView(R.id.v_pre_closing_date_value)
    View v_pre_closing_date_value;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v_tip)
    View vTip;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;


    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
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
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_room_billing)
    TextView tv_room_billing;
    @BindView(R.id.tv_room_billing_discmoney)
    TextView tv_room_billing_discmoney;
    @BindView(R.id.tv_room_billing_money)
    TextView tv_room_billing_money;
    @BindView(R.id.v_room_billing_money)
    View v_room_billing_money;


    /**
     * Read from the application's login info in onCreate; sysArguments stays null when no login
     * info is present, and then the member search button does nothing.
     */
    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;
    /**
     * Selected member, or null for none; assigned only through setMemberInfo, which rejects
     * expired or locked cards before assigning.
     */
    private MemCardBean memberInfo;

    private int activityType = 0;// 0:开台 1：移台'
    /**
     * Parcelable room from the Intent; its area ID selects the region, and the room is forwarded
     * unchanged to NewOpenRoomActivity on an open.
     */
    private NewRoomInfo roomInfo;
    private String oldRoomChargeRuleID = null;//移台旧的计时规则ID
    /**
     * Holds the raw list from the Intent until setChargeRuleList replaces it with the filtered
     * list, whose index 0 is a placeholder rule. It is replaced with null when no cached region
     * matches. A picker position indexes straight into this list.
     */
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;
    /**
     * Currently chosen rule; null means none, which shows the no-charge tip and keeps
     * RoomChargeRule and RoomChargeRuleList out of the outgoing Intent.
     */
    private NewRoomChargeRule roomChargeRule = null;
    /**
     * Index equals the number of hours: index 0 is the placeholder and indexes 1 to 48 hold "1" to
     * "48".
     */
    private List<String> useTimeList;
    /**
     * Planned use time, equal to the picked position in useTimeList, so it ranges from 0 to 48; 0
     * means not chosen.
     */
    private int useTime = 0;
    private int isFromRoomOrderDetail = 0;//0:不是从房间预订详情过来的  1：是从房间预订详情过来的

    /**
     * Set to 1 just before NewOpenRoomActivity is started, so the next onPause finishes this
     * screen.
     */
    private int needFinish = 0;

    /**
     * Reservation passed in by the caller and forwarded as is on an open.
     */
    private NewRoomReservationOrderInfo reservationOrderInfo = null;

    private boolean showLampOption = false;
    /**
     * Both card sources listen only while the screen is in the foreground: they are enabled in
     * onResume and disabled in onPause.
     */
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    @BindView(R.id.group_open_room_time)
    Group group_open_room_time;
    @BindView(R.id.group_room_specific_time)
    Group group_room_specific_time;
    @BindView(R.id.tv_open_room_time)
    TextView tv_open_room_time;
    @BindView(R.id.tv_room_specific_time)
    TextView tv_room_specific_time;

    @BindView(R.id.tv_roomnametitle)
    TextView tv_roomnametitle;
    @BindView(R.id.tv_regionnametitle)
    TextView tv_regionnametitle;

    private NewRoomRegion roomRegion;
    /**
     * Advance fee from the last successful calculation, or the discounted price when one applies.
     * It is reset to 0 on each new rule or use-time pick and on any failed calculation, and it is
     * forwarded as Money.
     */
    private double roomMoney = 0;//房费

    /**
     * The picked index is stored as openRoomWay, so index 0 means the actual time and index 1
     * means a custom time.
     */
    private String[] roomTimeArr = {"按实际开台时间", "自定义开台时间"};
    /**
     * Custom open time in yyyyMMddHHmmss form; while empty it is not sent as openTime to the fee
     * calculation.
     */
    private String openRoomTime = "";//开台时间
    private int openRoomWay = 0;// 开台方式  0：按实际开台时间  1：定义开台时间
    /**
     * Expected end time, taken from the server's endTime or computed locally; it is forwarded only
     * while the auto-settle switch is on.
     */
    private String preClosingDateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_openroomconfirm);
        ButterKnife.bind(this);
        // The NFC adapter is set up once here; foreground dispatch is switched on and off in
        // onResume and onPause.
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        View toolbar = initToolbar(this.toolbar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("开台确认");
        // The advance-fee rows stay hidden until a fee calculation succeeds.
        changeAdvnce(false);

        String regionID = null;
        Intent intent = getIntent();
        if (intent != null) {
            activityType = intent.getIntExtra("ActivityType", 0);
            isFromRoomOrderDetail = intent.getIntExtra("IsFromRoomOrderDetail", 0);
            // With no room, regionID stays null; getRoomRegion is still called with it, and
            // setChargeRuleList then builds no rule list.
            roomInfo = intent.getParcelableExtra("RoomInfo");
            if (roomInfo != null) {
                regionID = roomInfo.getAreaId();
                tvRoomname.setText(roomInfo.getRoomName());
                tvRegionname.setText(roomInfo.getAreaName());
            }
            if (activityType == 1) {
                // The old rule ID is read only for a move. It is passed to setChargeRuleList below
                // as the default rule ID.
                oldRoomChargeRuleID = intent.getStringExtra("OldRoomChargeRuleID");
            }
            // Asynchronous; roomRegion stays null until the callback arrives, and until then the
            // prePayOpen checks take the local end-time branch.
            getRoomRegion(regionID);
            roomChargeRuleList = intent.getParcelableArrayListExtra("RoomChargeRuleList");
            reservationOrderInfo = (NewRoomReservationOrderInfo) intent.getSerializableExtra("ReservationOrderInfo");
        }
        // Builds the placeholder plus 48 hour entries, so the picker position is the hour count:
        // position 3 gives "3" and useTime 3.
        useTimeList = new ArrayList<>();
        useTimeList.add("请选择");
        for (int i = 1; i < 49; i++) {
            useTimeList.add("" + i);
        }

        // The configurable room label prefixes the two field titles and the no-rule tip.
        String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
        tv_roomnametitle.setText(roomNameTag + "名称");
        tv_regionnametitle.setText(roomNameTag + "区域");
        String tip = "您未选择计时规则，此" + roomNameTag + "开台后将不产生" + roomNameTag + "计时规则费用";
        tvTip.setText(tip);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }

        // Strikes through the original price, which is shown only when the fee calculation returns
        // a discount.
        tv_room_billing_discmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        showLampOption = ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip", false, null);
        // Editing the open time needs this permission and applies only to an open; for a move the
        // group is hidden, so openRoomWay stays 0.
        if (ActivityShareData.getmInstance().hasPermission("app.cashier.newroomopenorder.editopentime", false, null)) {
            if (activityType == 0) {
                group_open_room_time.setVisibility(View.VISIBLE);
                LogUtils.f("group_open_room_time VISIBLE");
            } else {
                group_open_room_time.setVisibility(View.GONE);
                LogUtils.f("group_open_room_time GONE");
            }
        } else {
            group_open_room_time.setVisibility(View.GONE);
        }

        // Must follow the Intent reads above, because it filters the list just read and uses the
        // old rule ID as the preselection for a move.
        setChargeRuleList(roomChargeRuleList, regionID, oldRoomChargeRuleID);


        // Passing null skips the expiry and lock checks and resets the member card back to the
        // search box.
        del.setOnClickListener(v -> {
            setMemberInfo(null, true, true, false);
        });
        LogUtils.f("sysArguments != null：" + (sysArguments != null));
        LogUtils.f("getIsForbidInputCardID：" + ((sysArguments != null) ? sysArguments.getIsForbidInputCardID() : "系统参数获取失败"));
        // The search opens only when system arguments loaded and manual card input is allowed
        // (flag 0); the result comes back to onActivityResult under request code 201.
        edit.setOnClickListener(v -> {
            if (sysArguments != null) {
                if (sysArguments.getIsForbidInputCardID() == 0) {
                    Intent intent1 = new Intent(this, SearchVipActivity.class);
                    intent1.putExtra("SearchType", 0);
                    //1,代表可搜索子卡
                    intent1.putExtra("IsSearchDaughterCard", 1);
                    startActivityForResult(intent1, 201, ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
                }
            }
        });

    }

    /**
     * 功能:根据分区id获取分区信息
     */
    private void getRoomRegion(String regionID) {
        LogUtils.f("NetClient.getJavaServerAddr() + InterfaceMethods.GetRoomRegionGet_Java:" + NetClient.getJavaServerAddr() + "room/area/get");
        LogUtils.f("getRoomRegion:" + regionID);
        // The region ID goes out as the query parameter "id". On success, the auto-settle switch
        // follows autoPreSettlement == 1. Because this overrides the switch state set from the
        // cache in setChargeRuleList, whichever of the two runs last decides the state.
        Map<String, String> params = new HashMap<>();
        params.put("id", regionID);
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "room/area/get", params, new NetClient.ResultCallback<BaseResult<NewRoomRegion, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<NewRoomRegion, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    roomRegion = result.getData();
                    setAutostopchargeState(roomRegion.getAutoPreSettlement() == 1);  //默认选中
                }
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Shows or hides the three fee views as one unit.
     */
    private void changeAdvnce(boolean flag) {
        tv_room_billing.setVisibility(flag ? View.VISIBLE : View.GONE);
        tv_room_billing_money.setVisibility(flag ? View.VISIBLE : View.GONE);
        v_room_billing_money.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    /**
     * Every value is sent as a string, for example the rule ID, its revision and "3" for three
     * planned hours. openTime is added only when a custom time is set, and memId only while a
     * member is selected.
     */
    private void callRoomAdvance(String ruleId, String revision, String planUseTime, String openTime) {
        Map<String, String> params = new HashMap<>();
        params.put("roomRuleId", ruleId);
        params.put("ruleVersion", revision);
        params.put("planUseTime", planUseTime);
        if (!TextUtils.isEmpty(openTime)) {
            params.put("openTime", openTime);
        }
        if (memberInfo != null) {//有会员时带上会员ID
            params.put("memId", memberInfo.getId());
        }
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/cal-room-advance", params, new NetClient.ResultCallback<BaseResult<NewRoomCallAdvance, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<NewRoomCallAdvance, String, String> result) {
                hideLoading();
                NewRoomCallAdvance advanceBean = result.getData();
                if (advanceBean != null) {
                    // Compares the amounts with a small tolerance instead of exact double
                    // equality. For example, total 100 and discount 80 differ by 20, so 80 becomes
                    // roomMoney and is shown with the struck-through 100. If both are 100, the
                    // else branch uses 100 and hides the struck line.
                    if (Math.abs(advanceBean.getTotalMoney()- advanceBean.getDiscountMoney())>0.00001)//有折扣
                    {
                        tv_room_billing_discmoney.setVisibility(View.VISIBLE);
                        roomMoney=advanceBean.getDiscountMoney();
                        tv_room_billing_money.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(advanceBean.getDiscountMoney()));
                        tv_room_billing_discmoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(advanceBean.getTotalMoney()));                    } else {
                        roomMoney=advanceBean.getTotalMoney();
                        tv_room_billing_discmoney.setVisibility(View.GONE);
                        tv_room_billing_money.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(advanceBean.getTotalMoney()));
                    }
                    // The raw endTime is what doNext forwards; only the on-screen copy is
                    // formatted.
                    preClosingDateValue = advanceBean.getEndTime();
                    tv_pre_closing_date_value.setText(CommonUtils.parseDate(preClosingDateValue));
                    changeAdvnce(true);
                } else {// 获取预结账信息失败
                    // An empty payload clears the fee and end time so stale values are not
                    // forwarded.
                    preClosingDateValue = "";
                    roomMoney = 0;
                    tv_pre_closing_date_value.setText("");
                    ToastUtil.show("获取" + LoginCacheManager.getInstance().getRoomNameTag() + "预付款信息失败");
                    changeAdvnce(false);
                }

            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                // A failure resets the fee and end time the same way as an empty payload, but
                // leaves the end-time text as it was.
                preClosingDateValue = "";
                roomMoney = 0;
                changeAdvnce(false);
                ToastUtil.show(error);
            }
        });
    }


    /**
     * Rejects an expired card (by passDate) or a locked one (state 1) before assigning, so the
     * previous member stays selected. Null is accepted and clears the member.
     */
    private void setMemberInfo(MemCardBean memberInfo, boolean isAutoSetLampOpt, boolean isBack, boolean setBackState) {
        if (memberInfo != null) {
            if (CommonUtils.checkExpired(String.valueOf(memberInfo.getPassDate()))) { //会员已过期
                ToastUtil.show("会员已过期!");
                return;
            }
            if (memberInfo.getState() == 1) { //会员已锁定
                ToastUtil.show("会员已锁定!");
                return;
            }
        }

        this.memberInfo = memberInfo;
        // The fee is recalculated because memId is part of the request; this needs a prepay
        // region, a chosen rule and a non-zero use time.
        if (roomRegion != null && roomRegion.getPrePayOpen() == 1 && roomChargeRule != null && useTime != 0) {// 如果有选择的计时规则才重新解析
            callRoomAdvance("" + roomChargeRule.getRuleId(), "" + roomChargeRule.getRevision(), "" + useTime, openRoomTime);
        }
        GeneralUtils.dealMemMarks(this, this.memberInfo, findViewById(R.id.ll_marks));
        GeneralUtils.setMemberIdentify(ivIdentify, this.memberInfo);
        // With no member, the swipe card is hidden, the search box shown and every member text
        // cleared.
        if (memberInfo == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");

        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            // Without an avatar the default header image is used; otherwise the avatar path is
            // appended to the application's image base address and loaded with Glide.
            if (TextUtils.isEmpty(memberInfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String memberName = "";
                if (this.memberInfo.getIsDaughterCard() == 1) {
                    memberName = memberInfo.getDauCardName();
                } else {
                    memberName = memberInfo.getCardName();
                }
                if (memberName.length() >= 3) {
                    String header = memberName.substring(memberName.length() - 2, memberName.length());
                }
            } else {
                String header = NewNakeApplication.ImageAddr + memberInfo.getAvatar();
                Glide.with(this).load(header).into(ctivMemHeader);
            }
            // A daughter card shows its own name and ID, puts the main card ID in the phone line
            // and the balance in the times line. A quota of 0 is shown as unlimited.
            if (this.memberInfo.getIsDaughterCard() == 1) {//子卡
                text.setText("子卡号");
                tvMemName.setText(this.memberInfo.getDauCardName());
                tvCardNumber.setText(this.memberInfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + this.memberInfo.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(this.memberInfo))));
                if (this.memberInfo.getIsLimitQuota() == 0) {//不限额
                    tvMoney.setText("可用额度：" + "不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(this.memberInfo.getSurplusQuota(), true));
                }

                if (this.memberInfo.getSingleQuota() == 0) {//不限额
                    tvPoint.setText("单笔限额：" + "不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(this.memberInfo.getSingleQuota(), true));
                }
            } else {//会员卡
                // An ordinary card shows name, card ID, mobile, points, balance and remaining
                // count.
                text.setText("卡号");
                tvMemName.setText(this.memberInfo.getCardName());
                tvCardNumber.setText(this.memberInfo.getCardID());
                tvMemPhone.setText(this.memberInfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(this.memberInfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(this.memberInfo))));
                tvTimes.setText("次数 " + this.memberInfo.getRemainingCount());
            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With foreground dispatch on, a tapped NFC card arrives here; it is read using the
        // login's M1 type, and a successful, non-empty ID starts an exact member search.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, new OnEventListener() {

            @Override
            public void onCardResultListener(boolean isSuc, String id, int isCard, String mobile) {
                if (isSuc) {  //读卡成功
                    if (!TextUtils.isEmpty(id))
                        exactSearch(id);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching both card sources stops reads made while another screen is in front from
        // landing here.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
        // After doNext starts NewOpenRoomActivity, this closes the confirm screen once it is
        // covered.
        if (needFinish == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // A failed swipe restarts checking, so the reader keeps polling until a card is read.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {

            @Override
            public void onCardResultListener(boolean isSuc, String id, int isCard, String mobile) {
                if (isSuc) {
                    exactSearch(id);
                } else {
                    swipeCardFactory.startCheck();
                }

            }
        });
        swipeCardFactory.startCheck();
        // The flag is cleared first, so this runs only on the first resume. It asks the
        // application for the NewRoomActivity through closeActivity and, if one is returned, sets
        // its needRefresh flag.
        if (isFromRoomOrderDetail == 1) {//是从房间预订详情过来的
            isFromRoomOrderDetail = 0;
            Activity activity = NewNakeApplication.getInstance().closeActivity(NewRoomActivity.class, 1);
            if (activity instanceof NewRoomActivity) {
                ((NewRoomActivity) activity).needRefresh = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        nfcManager_ = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only a RESULT_OK from the member search (request 201) is handled; its "data" extra is
        // the chosen card.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 201) {
                    MemCardBean memCardBean = (MemCardBean) i.getSerializableExtra("data");
                    setMemberInfo(memCardBean, true, true, false);
                }
                break;
        }
    }


    /**
     * Searches by the exact card ID read from NFC or the swipe reader. When nothing is found, a
     * toast is shown and setMemberInfo(null) clears any member already selected.
     */
    private void exactSearch(String id) {
        if (!TextUtils.isEmpty(id))
            searchMember(false, false, id, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberInfo, MemDetailsBean memberDetailsInfo, String error) {
                    if (memberInfo == null) {
                        ToastUtil.show(TextUtils.isEmpty(error) ? "未找到会员信息" : error);
                    }
                    setMemberInfo(memberInfo, false, false, false);
                }
            });
    }

    /**
     * 功能:设置计时规则列表
     *
     * @param originRoomChargeRuleList 原始的计时规则列表
     * @param regionID                 分区ID
     * @param defaultRuleID            默认的计时规则ID（移台用）
     */
    private void setChargeRuleList(List<NewRoomChargeRule> originRoomChargeRuleList, String regionID, String defaultRuleID) {
        // This local list shadows the field. It stays null unless rules and a region ID were given
        // and the cached region list contains that region, in which case the rule picker shows
        // "暂无计时规则".
        ArrayList<NewRoomChargeRule> roomChargeRuleList = null;
        if (originRoomChargeRuleList != null && originRoomChargeRuleList.size() > 0//有计时规则
                && regionID != null && regionID.length() > 0//有分区id
        ) {
            NewRoomChargeRule defaultRoomChargeRule = null;
            // The region list comes from the MMKV cache as JSON and is parsed with Gson; an empty
            // or missing entry leaves it null.
            String jsonRegionList = MMKVCacheUtil.getStringMulti("new_roomregion_list");
            List<NewRoomRegion> roomRegionList = null;
            if (!TextUtils.isEmpty(jsonRegionList)) {
                roomRegionList = GeneralUtils.getGsonUtil().fromJson(jsonRegionList, new TypeToken<List<NewRoomRegion>>() {
                }.getType());
            }
            if (roomRegionList != null) {//有分区列表
                for (NewRoomRegion roomRegion : roomRegionList) {//遍历分区列表
                    if (roomRegion.getId() != null && roomRegion.getId().equals(regionID)) {
                        //match it
                        roomChargeRuleList = new ArrayList<>();
                        // Both switches start from the cached region: auto lamp-off from
                        // autoLightOff, and auto-settle from autoPreSettlementClean.
                        ivAutocloselamp.setSelected(roomRegion.getAutoLightOff() == 1);
                        if (roomRegion.getAutoLightOff() == 1) {
                            ivAutocloselamp.setImageResource(R.drawable.icon_switch_on);
                        } else {
                            ivAutocloselamp.setImageResource(R.drawable.icon_switch_off);
                        }
                        iv_pre_closing.setSelected(roomRegion.getAutoPreSettlementClean() == 1);
                        if (roomRegion.getAutoPreSettlementClean() == 1) {
                            iv_pre_closing.setImageResource(R.drawable.icon_switch_on);
                        } else {
                            iv_pre_closing.setImageResource(R.drawable.icon_switch_off);
                        }
                        String regionDefaultRoomRuleID = roomRegion.getDefaultRuleId();
                        String dayRuleID = null;
                        // moreRuleList is indexed Monday = 0 through Sunday = 6. For example,
                        // Sunday (1) maps to 6 and Wednesday (4) maps to 2. A non-empty entry at
                        // that index overrides the region's defaultRuleId for today.
                        int count = roomRegion.moreRuleList != null ? roomRegion.moreRuleList.size() : 0;
                        if (count > 0) {
                            int dayIndex;
                            int dayOfWeek = TimeUtil.getDayofWeek(null, null);//1:周日  2:周一 3:周二 4:周三 5:周四 6:周五 7:周六
                            if (dayOfWeek == 1) {
                                dayIndex = 6;
                            } else {
                                dayIndex = dayOfWeek - 2;
                            }
                            if (dayIndex < count) {
                                dayRuleID = roomRegion.moreRuleList.get(dayIndex);
                                if (dayRuleID != null && dayRuleID.length() > 0) {
                                    regionDefaultRoomRuleID = dayRuleID;
                                }
                            }
                        }
                        // The matching default rule is listed first after the placeholder. It
                        // becomes the selection only when no defaultRuleID was passed, which is
                        // the open case; a move passes the old rule ID instead.
                        if (regionDefaultRoomRuleID != null && regionDefaultRoomRuleID.length() > 0) {//有默认计时规则
                            for (NewRoomChargeRule roomChargeRule : originRoomChargeRuleList) {//遍历所有计时规则
                                if (roomChargeRule.getRuleId() != null && roomChargeRule.getRuleId().equals(regionDefaultRoomRuleID)) {
                                    //match it
                                    if (defaultRuleID == null) {
                                        this.roomChargeRule = roomChargeRule;
                                    }
                                    defaultRoomChargeRule = roomChargeRule;
                                    roomChargeRuleList.add(roomChargeRule);
                                    break;
                                }
                            }//end of loop all room charge rules
                        }//end of has default room charge rule
                        if (roomRegion.optionalRuleList != null && roomRegion.optionalRuleList.size() > 0) {//有计时规则
                            // Works on a copy so removals leave the caller's list intact. The
                            // default rule is removed so it is not listed twice, and each matched
                            // rule is removed so a repeated optional ID adds it only once.
                            List<NewRoomChargeRule> originRoomChargeRuleList2 = new ArrayList<>();
                            originRoomChargeRuleList2.addAll(originRoomChargeRuleList);
                            if (defaultRoomChargeRule != null) {
                                originRoomChargeRuleList2.remove(defaultRoomChargeRule);
                            }

                            for (String optionalRoomRuleID : roomRegion.optionalRuleList) {//遍历分区可选计时规则
                                for (int i = 0; i < originRoomChargeRuleList2.size(); i++) {//遍历计时规则
                                    NewRoomChargeRule roomChargeRule = originRoomChargeRuleList2.get(i);
                                    if (roomChargeRule.getRuleId() != null && roomChargeRule.getRuleId().equals(optionalRoomRuleID)) {
                                        //match it
                                        roomChargeRuleList.add(roomChargeRule);
                                        originRoomChargeRuleList2.remove(i);
                                        // For a move, the old rule becomes the selection when it
                                        // is found here among the optional rules and nothing was
                                        // selected before.
                                        if (this.roomChargeRule == null && defaultRuleID != null && defaultRuleID.equals(optionalRoomRuleID)) {//移台旧的计时规则ID作为默认规则ID
                                            this.roomChargeRule = roomChargeRule;
                                        }
                                        break;
                                    }
                                }//end of loop all room charge rules
                            }//end of loop optional room rule list
                        }//end of has optional room rule list


                        // The placeholder goes in at index 0 only when some rule matched, so
                        // picker position 0 means no rule. For example, a default plus two
                        // optional rules gives four entries.
                        if (roomChargeRuleList.size() > 0) {//有计时规则
                            NewRoomChargeRule roomChargeRule = new NewRoomChargeRule();
                            roomChargeRule.setRuleName("请选择");
                            roomChargeRuleList.add(0, roomChargeRule);
                        }


                        break;
                    }
                }//end of loop all room regions
            }
        }

        // Replaces the field, including with null when nothing matched, so the Intent's unfiltered
        // list is not kept.
        this.roomChargeRuleList = roomChargeRuleList;
        if (this.roomChargeRule != null) {//根据默认的计时规则设置默认项
            updateRoomChargeRule(this.roomChargeRule);
        }

    }

    /**
     * 功能:更新计时规则UI
     *
     * @param roomChargeRule 计时规则
     */
    private void updateRoomChargeRule(NewRoomChargeRule roomChargeRule) {
        // The tip warns that no rule charge will accrue, so it is shown exactly when no rule is
        // chosen.
        if (roomChargeRule != null) {
            tvChargerule.setText(roomChargeRule.getRuleName());
            showTip(false);
        } else {
            tvChargerule.setText("");
            showTip(true);
        }
    }


    /**
     * The ImageView's selected state is the switch value that onClick and doNext read; the
     * expected end-time rows are shown only while it is on.
     */
    private void setAutostopchargeState(boolean isSelected) {
        iv_pre_closing.setSelected(isSelected);
        if (isSelected) {
            iv_pre_closing.setImageResource(R.drawable.icon_switch_on);
            tv_pre_closing_date.setVisibility(View.VISIBLE);
            tv_pre_closing_date_value.setVisibility(View.VISIBLE);
            v_pre_closing_date_value.setVisibility(View.VISIBLE);
        } else {
            iv_pre_closing.setImageResource(R.drawable.icon_switch_off);
            tv_pre_closing_date.setVisibility(View.GONE);
            tv_pre_closing_date_value.setVisibility(View.GONE);
            v_pre_closing_date_value.setVisibility(View.GONE);
        }

    }

    /**
     * The selected state is forwarded by doNext as AutoCloseLamp, 1 or 0.
     */
    private void setAutocloselampState(boolean isSelected) {
        ivAutocloselamp.setSelected(isSelected);
        if (isSelected) {
            ivAutocloselamp.setImageResource(R.drawable.icon_switch_on);
        } else {
            ivAutocloselamp.setImageResource(R.drawable.icon_switch_off);
        }
    }

    /**
     * The background, icon and text of the tip are always shown or hidden together.
     */
    private void showTip(boolean isVisibale) {
        if (isVisibale) {
            vTip.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            vTip.setVisibility(View.GONE);
            ivTip.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_chargerule, R.id.tv_chargerule, R.id.iv_autocloselamp, R.id.iv_pre_closing, R.id.iv_usetime, R.id.tv_usetime, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_open_room_time, R.id.tv_room_specific_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_autocloselamp://是否自动关灯
                setAutocloselampState(!ivAutocloselamp.isSelected());
                break;
            case R.id.iv_chargerule://选择计时规则
            case R.id.tv_chargerule://选择计时规则
                //选择计时规则
                if (roomChargeRuleList != null && roomChargeRuleList.size() > 0) {//有计时规则
                    List<String> nameList = new ArrayList<>();
                    for (NewRoomChargeRule roomChargeRule : roomChargeRuleList) {
                        String ruleName = roomChargeRule.getRuleName();
                        if (ruleName == null) {
                            ruleName = "";
                        }
                        nameList.add(ruleName);
                    }
                    new MaterialDialog.Builder(this)
                            .title("选择计时规则")
                            .negativeText("取消")
                            .items(nameList)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                LogUtils.v("  " + position + "    " + String.valueOf(text));
                                roomMoney = 0;
                                // The placeholder clears the rule and hides the fee rows.
                                if (position == 0) {  //请选择
                                    changeAdvnce(false);
                                    roomChargeRule = null;
                                } else {
                                    roomChargeRule = roomChargeRuleList.get(position);
                                    changeAdvnce(false);
                                    // In a prepay region the server computes the fee. Otherwise
                                    // the fee rows stay hidden and, if auto-settle is on, the end
                                    // time is computed locally from the current time and useTime,
                                    // which may still be 0 here.
                                    if (roomRegion != null && roomChargeRule != null && roomRegion.getPrePayOpen() == 1) {
                                        callRoomAdvance("" + roomChargeRule.getRuleId(), "" + roomChargeRule.getRevision(), "" + useTime, openRoomTime);
                                    } else {
                                        changeAdvnce(false);
                                        if (iv_pre_closing.isSelected()) {
                                            preClosingDateValue = CommonUtils.addTimeString(System.currentTimeMillis(), useTime, 0);
                                            tv_pre_closing_date_value.setText(CommonUtils.parseDate(preClosingDateValue));
                                        }
                                    }
                                }
                                updateRoomChargeRule(roomChargeRule);
                            }).show();
                } else {//暂无计时规则
                    ToastUtil.show("暂无计时规则");
                }
                break;
            case R.id.iv_pre_closing://预计时结束自动收银
                // Flips the switch first, so the check below reads the new state.
                setAutostopchargeState(!iv_pre_closing.isSelected());
                if (iv_pre_closing.isSelected()) {//计算预计离台时间
                    // The server is asked only with a prepay region, a positive use time and a
                    // chosen rule; otherwise the end time is computed locally.
                    if (roomRegion != null && roomRegion.getPrePayOpen() == 1 && useTime > 0 && roomChargeRule != null) {
                        callRoomAdvance("" + roomChargeRule.getRuleId(), "" + roomChargeRule.getRevision(), "" + useTime, openRoomTime);
                    } else {
                        preClosingDateValue = CommonUtils.addTimeString(System.currentTimeMillis(), useTime, 0);
                        tv_pre_closing_date_value.setText(CommonUtils.parseDate(preClosingDateValue));
                    }

                } else {// 清空预计离台时间
                    // Turning the switch off also drops the expected end time.
                    tv_pre_closing_date_value.setText("");
                    preClosingDateValue = "";
                }
                break;
            case R.id.iv_usetime://选择使用时长
            case R.id.tv_usetime://选择使用时长
                //选择使用时长
                new MaterialDialog.Builder(this)
                        .title("选择使用时长")
                        .negativeText("取消")
                        .items(useTimeList)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            roomMoney = 0;
                            LogUtils.v("  " + position + "    " + String.valueOf(text));
                            // The position is the hour count because of how useTimeList was built.
                            useTime = position;
                            // Position 0 clears the time, the end time and the fee; with useTime
                            // 0, a confirm with auto-settle on is refused.
                            if (position == 0) {  //请选择
                                tvUsetime.setText("");
                                tv_pre_closing_date_value.setText("");
                                preClosingDateValue = "";
                                changeAdvnce(false);
                            } else {
                                if (roomRegion != null && roomChargeRule != null && roomRegion.getPrePayOpen() == 1) {
                                    callRoomAdvance("" + roomChargeRule.getRuleId(), "" + roomChargeRule.getRevision(), "" + useTime, openRoomTime);
                                } else {
                                    changeAdvnce(false);
                                    if (iv_pre_closing.isSelected()) {
                                        preClosingDateValue = CommonUtils.addTimeString(System.currentTimeMillis(), useTime, 0);
                                        tv_pre_closing_date_value.setText(CommonUtils.parseDate(preClosingDateValue));
                                    }
                                }
                                tvUsetime.setText(String.valueOf(text) + "小时");
                            }
                        }).show();
                break;
            case R.id.tv_cancel://取消

                finish();
                break;
            case R.id.tv_confirm://确定
                // Auto-settle needs a planned use time to produce an end time.
                if (iv_pre_closing.isSelected()) {//确定执行
                    if (useTime <= 0) {//未选择计划使用时长
                        ToastUtil.show("请选择计划使用时长");
                        return;
                    }
                }
                Intent explicitIntent = null;//显式intent
                NewRoomChargeRule roomChargeRule = this.roomChargeRule;

                // An open builds a new Intent for NewOpenRoomActivity carrying the room, the
                // reservation and the reservation-detail flag.
                if (activityType != 1) {//开台过来的
                    explicitIntent = new Intent();
                    explicitIntent.setClass(this, NewOpenRoomActivity.class);
                    explicitIntent.putExtra("RoomInfo", roomInfo);
                    explicitIntent.putExtra("IsFromRoomOrderDetail", isFromRoomOrderDetail);
                    explicitIntent.putExtra("ReservationOrderInfo", reservationOrderInfo);
                } else {//移台过来的
                    // In a move where the room had a rule and none is chosen now, the user
                    // confirms in a dialog, and doNext then gets the launching Intent and a null
                    // rule. The early return skips the custom-time check, which cannot apply to a
                    // move.
                    if (oldRoomChargeRuleID != null && oldRoomChargeRuleID.length() > 0//移台前房间使用的是计时规则
                            && roomChargeRule == null//没有重新选择计时规则
                    ) {
                        NewRoomActivity.showDialog(OpenRoomConfirmActivity.this, R.layout.dialog_newroom, null, "没有选择计时规则，是否将原计时规则终止计时？", 0, 0, null, null, false, false, (dialog, which, which2, extra, check, itemStr) -> {
                            doNext(getIntent(), roomChargeRule);
                        });
                        return;
                    }
                    // A move reuses the launching Intent so its original extras go back to the
                    // caller together with the new ones.
                    explicitIntent = getIntent();
                }
                // Choosing a custom way also requires a concrete time to be picked.
                if (openRoomWay == 1 && TextUtils.isEmpty(openRoomTime)) {
                    ToastUtil.show("请选择自定义开台具体时间");
                    return;
                }
                doNext(explicitIntent, roomChargeRule);
                break;
            case R.id.tv_open_room_time:
                new com.afollestad.materialdialogs.MaterialDialog.Builder(OpenRoomConfirmActivity.this)
                        .title("请选择开台时间方式")
                        .negativeText("取消")
                        .items(roomTimeArr)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            // Changing the way clears any custom time, so a new one must be picked
                            // after switching.
                            tv_open_room_time.setText(text);
                            tv_room_specific_time.setText("");
                            openRoomWay = position;
                            openRoomTime = "";
                            if (position == 0) {
                                group_room_specific_time.setVisibility(View.GONE);
                            } else {
                                group_room_specific_time.setVisibility(View.VISIBLE);
                            }
                        }).show();
                break;
            case R.id.tv_room_specific_time:
                // The picker allows two days back up to now. The Calendar is lenient, so on the
                // 1st the start rolls back into the previous month. Seconds are hidden by the last
                // false in setType.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH) - 2);
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                    // Builds two forms of the picked time: openRoomTime is sent to the server as
                    // yyyyMMddHHmmss, and the label shows yyyy-MM-dd HH:mm.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                    String displayTime = sdf.format(date);
                    openRoomTime = sdf2.format(date);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(date);
                    // A time that is not earlier than now, compared without seconds, is rejected
                    // and cleared.
                    if (CommonUtils.compareCalendarWithoutSeconds(startCalendar, selectedDate) >= 0) {
                        ToastUtil.show("请选择小于当前时间的时间");
                        openRoomTime = "";
                        tv_room_specific_time.setText("");
                    } else {
                        tv_room_specific_time.setText(displayTime);
                        // The fee is recalculated when a rule and a use time are set, because
                        // openTime is part of the request.
                        if (this.roomChargeRule != null && useTime != 0) {// 如果有选择的计时规则才重新解析
                            callRoomAdvance("" + this.roomChargeRule.getRuleId(), "" + this.roomChargeRule.getRevision(), "" + useTime, openRoomTime);
                        }
                    }

                })

                        .setSubmitColor(getResources().getColor(R.color.themecolor))
                        .setDate(selectedDate)
                        .setRangDate(startDate, selectedDate)
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .isDialog(true)
                        .setType(new boolean[]{true, true, true, true, true, false}).build();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * RoomChargeRule and the filtered list are added only when a rule is chosen. AutoStopCharge is
     * 0 on every call, and PreClosingDateValue is sent only while auto-settle is on. An open sets
     * needFinish before starting the next screen; a move returns RESULT_OK with the Intent and
     * finishes.
     */
    private void doNext(Intent explicitIntent, NewRoomChargeRule roomChargeRule) {
        if (roomChargeRule != null) {
            explicitIntent.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
            explicitIntent.putExtra("RoomChargeRule", roomChargeRule);
        }
        explicitIntent.putExtra("UseTime", useTime);
        explicitIntent.putExtra("MemberInfo", memberInfo);
        explicitIntent.putExtra("Money", roomMoney);
        explicitIntent.putExtra("OpenRoomTime", openRoomTime);
        LogUtils.f("roomMoney:" + roomMoney);
        if (iv_pre_closing.isSelected()) {
            explicitIntent.putExtra("PreClosingDateValue", preClosingDateValue);
        }
        explicitIntent.putExtra("AutoCloseLamp", (ivAutocloselamp.isSelected() == true ? 1 : 0));
        explicitIntent.putExtra("AutoStopCharge", (0));
        explicitIntent.putExtra("IsAdvanceSettle", (iv_pre_closing.isSelected() == true ? 1 : 0));
        explicitIntent.putExtra("RoomRemark", etRemark.getText().toString());
        if (activityType != 1) {//开台过来的
            this.needFinish = 1;
            startActivity(explicitIntent);
        } else {
            setResult(RESULT_OK, explicitIntent);
            finish();
        }
    }

    /**
     * With an empty body, the system back key cannot close the screen; the cancel button is the
     * way out.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

}
