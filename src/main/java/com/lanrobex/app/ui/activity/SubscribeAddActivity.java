/*
 * Screen for creating a new reservation, or editing one passed in under the ReservationOrderDetail
 * extra, that collects the item or room, service mode, staff, time slot, head count, customer
 * details and an optional member card. Each picker is a child activity started for a result, and
 * onActivityResult writes its answer into shared selection fields that the save builders read
 * later. Members found by QR scan, NFC or the swipe-card reader go through searchMemCard, and
 * every member change ends in setMemberInfo. When Constant.hasAdvancepaymentSoft is on and the
 * reservation is new, an advance-payment section suggests an amount from the price. Saving then
 * goes straight to saveDill, waits for a password-verified notification from the observer, or runs
 * a scanned-code online payment instead.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AddAdvanceChargeBean;
import com.lanrobex.app.data.bean.OnLinePayParams;
import com.lanrobex.app.data.bean.ReservationOrderDetailBean;
import com.lanrobex.app.data.bean.SubscribeAddAdvanceChargeBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ReservationGoodsBean;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registration is paired across the lifecycle: the observer is registered in onCreate and removed
 * in onDestroy, while NFC foreground dispatch and the swipe-card listener are enabled in onResume
 * and disabled in onPause. Card reads therefore reach this screen only while it is in the
 * foreground.
 */
public class SubscribeAddActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_servicetype)
    TextView tvServicetype;
    @BindView(R.id.tv_servicetime)
    TextView tvServicetime;
    @BindView(R.id.iv_deletetime)
    ImageView ivDeletetime;
    @BindView(R.id.et_usercount)
    EditText etUsercount;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_userphone)
    EditText etUserphone;
    @BindView(R.id.et_useraddress)
    EditText etUseraddress;
    @BindView(R.id.ll_useraddress)
    LinearLayout llUseraddress;
    @BindView(R.id.tv_staffname)
    TextView tvStaffname;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_goodsname_title)
    TextView tvGoodsnameTitle;
    @BindView(R.id.ll_servicetype)
    LinearLayout llServicetype;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.employee)
    TextView employee;

    /**
     * Taken from the order's bill mode when editing. For a new reservation it becomes 1 when the
     * login's soft module JSON contains the room-order key. A value of 1 hides the staff and
     * service-type rows and changes several validations and both save payloads.
     */
    private int reservationType = 0;//预约类型 0项目预约 1包间预约
    /**
     * After getStaffType runs, 1 makes save require selectedStaffInfo. The server flag is inverted
     * into this field, so a server value of 0 ends up as 1 here.
     */
    private int stafftype = 0;//0：不限技师 1限制技师

    /**
     * Forced to the item's own mode when that mode is 0 or 1, and the user may change it only for
     * items with any other mode. A value of 1 shows the address row and makes save require an
     * address.
     */
    private int servicetype = 0;//0：到店服务 1上门服务
    /**
     * The chosen item or room, null until a picker returns one or edit mode rebuilds it. Save, the
     * staff picker and the time picker all stop with a toast while it is null, and its id decides
     * whether staff and time are cleared after a new pick.
     */
    private ReservationGoodsBean.ListBean selectedReservationGoods = null;
    //如果是限制技师，则当前选中的技师信息
    private ReservationStaffBean.StaffInfoBean selectedStaffInfo = null;
    /**
     * Full staff selection from the staff picker, passed back to it as StaffList so earlier
     * choices come preselected. Whenever the picker returns a non-empty list, selectedStaffInfo is
     * set to its first element.
     */
    private ArrayList<ReservationStaffBean.StaffInfoBean> selectedStaff = new ArrayList<>();

    /**
     * Current member, assigned only inside setMemberInfo. Null means a walk-in customer: the
     * balance payment option is removed and no member ids or password go into the save payload.
     */
    private MemCardBean memberInfo = null;
    /**
     * Non-null only in edit mode, and its presence is what puts the screen into edit mode. Its
     * OpenID and Id go into both save payloads, and its advance charge logs feed the record
     * screen.
     */
    private ReservationOrderDetailBean orderDetailBean = null;
    private String selectedReservationDate = null;
    private String selectedReservationTime = null;
    private String selectedReservationWeek = null;
    /**
     * Upper bound on head count returned by the time picker. Zero means no limit, so the
     * head-count watcher and the save check both skip the comparison.
     */
    private int maxReservationCount = 0;

    private NfcManager nfcManager = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Carries the delayed restart of swipe detection after a successful read. It is nulled in
     * onDestroy after its pending callback has been removed.
     */
    private Handler mHandler = new Handler();
    /**
     * True only when no order detail was passed in. The advance-payment UI, its recalculation and
     * the extra save fields are all gated on this together with Constant.hasAdvancepaymentSoft.
     */
    private boolean isSubscribeAdd = false;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.ll_yfk)
    LinearLayout llYFK;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.et_advance_amount)
    EditText etAdvanceAmount;
    @BindView(R.id.tv_advancepayment)
    TextView tvAdvancepayment;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_password)
    View vPassword;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;

    /**
     * Slot count the time picker returns under timeSize. calculateYFK uses it as the multiplier
     * for rooms instead of head count, and clearing the time resets it to 0.
     */
    private int timeSlotSize=0;
    /**
     * Payment methods actually offered, in the same order as advancePaymentsShow, so a dialog
     * index maps straight to an entry. It stays null until dealYFKData loads the cached list.
     */
    private List<SubscribePayMethod.ListBean> dealedPayList;
    /**
     * Charge entries that saveDill sends as Payments. The balance branch and the other-method
     * branch of the save click clear and refill it before saving.
     */
    private ArrayList<AddAdvanceChargeBean> advancePayments = new ArrayList<>();
    private String[] advancePaymentsShow;
    /**
     * The committed payment choice. recordAdvancePayIndex holds the dialog's pending choice:
     * confirm copies it into this field, while cancel or the back key copies this field back into
     * it.
     */
    private int selectedAdvancePayIndex;
    private int recordAdvancePayIndex;
    /**
     * Parsed from the advance amount box when save is clicked. The charge builders and the online
     * payment call read it afterwards, so they depend on that parse having happened first.
     */
    private double subscribeAdvanceAmount = 0;
    /**
     * Read once when the activity is constructed, then used for the shop id on charge entries and
     * for loading system arguments.
     */
    private LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
    /**
     * Filled only inside dealYFKData. Until that has run, the password rule in getSelectPay and
     * the deduction order in the balance split both see null and fall back to their defaults.
     */
    private SysArgumentsBean sysArguments = null;

    //延迟后重新开始刷卡检测
    private Runnable mScanningFishedRunnable = () -> performDelayCheck();

    /**
     * Restarts swipe-card detection once the pause that follows a successful read has passed.
     */
    private void performDelayCheck() {
        swipeCardFactory.startCheck();
    }


    /**
     * Handles app-wide notifications by action string. Only three actions do anything here, and
     * null or empty actions return at once.
     */
    private ItemObserver observer = new ItemObserver("SubscribeAddActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null || TextUtils.isEmpty(action)) {
                    return;
                }
                if (action.equals("observer.memberdetails.subscribeadd.close")) {
                    finish();
                }
                // The balance payment branch of the save click calls the member password check
                // instead of saving. This notification is therefore the only place a balance-paid
                // reservation reaches saveDill.
                if (action.equals("observer.memberpassword.verify.forsubscribeadd")) {
                    saveDill();
                }
                //查看记录撤销金回调接口
                if (action.equals("observer.subscribeeditact.subscriberecord.revokesuccess")) {
                    if (orderDetailBean != null) {
                        double paymentAmount = intent.getDoubleExtra("paymentAmount", 0.0);
                        if (paymentAmount > 0) {
                            // Subtracts the revoked amount from the order's advance total, rounded
                            // to two decimals. For example, 100 recorded with 30 revoked leaves
                            // 70. A zero or missing amount leaves the total unchanged.
                            double updateMoney = CommonUtils.doubleMinus(orderDetailBean.getAdvanceChargeAmount(), paymentAmount, 2);
                            orderDetailBean.setAdvanceChargeAmount(updateMoney);
                        }
                        boolean isMemberScan = intent.getBooleanExtra("isMemberScan", false);
                        boolean canDeleteMember = intent.getBooleanExtra("canDeleteMember", false);
                        // The member is unlinked only when the revoke came from the record screen
                        // opened without member scan and that screen allowed deletion. Flagging
                        // the order makes the del button and the scan icon stop opening the record
                        // list from then on.
                        if (!isMemberScan && canDeleteMember) {
                            orderDetailBean.setDeleteMember(true);
                            setMemberInfo(null);
                        }
                    }
                }

            }
        }
    };


    /**
     * Order matters: views are bound before anything touches them, and the observer is registered
     * before any child screen can send notifications. Edit or new state is filled in next, then
     * watchers and filters are attached, and the card readers are created last, ready for
     * onResume.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_add);
        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);

        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        LinearLayout rightLayTwo = toolbarView.findViewById(R.id.right_lay_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = toolbarView.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.mipmap.sao);
        String employee = LoginCacheManager.getInstance().getEmployee();
        this.employee.setText("服务" + employee);
        SubscribeAddActivity activity = this;
        rightLayTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same condition as the del button. In edit mode, with advance payment on and the
                // member still linked, the icon opens the advance charge records instead of
                // scanning. Otherwise it asks for camera permission and opens the scanner with
                // request 1004.
                boolean isCanVerifyPwd = Constant.hasAdvancepaymentSoft && orderDetailBean != null && !orderDetailBean.isDeleteMember();
                if(isCanVerifyPwd){
                    Intent intent = new Intent();
                    intent.putExtra("isSubscribeAddAct", true);
                    intent.putExtra("isMemberScan", true);
                    intent.putExtra("logList", (ArrayList) orderDetailBean.getAdvanceChargeLogsList());
                    intent.setClass(SubscribeAddActivity.this, SubscribeMoneyRecordAct.class);
                    activity.startActivity(intent);
                }else{
                    PermissionsAssemblyUtils.getInstance().requestPermissions(activity,
                            "申请授权相机权限，用于扫描会员息以便于您快速的进行查询", granted -> {
                                if (granted) {
                                    Intent intent = new Intent(activity, FullScreenScanActivity.class);
                                    startActivityForResult(intent, 1004);
                                }
                            }, new String[]{Manifest.permission.CAMERA});
                }

            }
        });


        //没有传入预约详情，则是新增预约
        orderDetailBean = (ReservationOrderDetailBean) getIntent().getSerializableExtra("ReservationOrderDetail");
        if (orderDetailBean != null) {

            title.setText("修改预约");
            reservationType = orderDetailBean.getBillMode();
            tvGoodsname.setText(orderDetailBean.getGoodsName());
            selectedReservationDate = orderDetailBean.getResDate();
            selectedReservationTime = orderDetailBean.getTimeSlot();
            selectedReservationWeek = orderDetailBean.getResDateWeeks();
            ivDeletetime.setVisibility(View.VISIBLE);
            // Edit mode rebuilds a minimal item from the order's project fields, so the pickers
            // and save builders can treat it like an item picked from the list. It has no price
            // set here, and calculateYFK only runs for new reservations.
            selectedReservationGoods = new ReservationGoodsBean.ListBean();
            selectedReservationGoods.setGoodsName(orderDetailBean.getGoodsName());
            selectedReservationGoods.setId(orderDetailBean.getProjectID());
            selectedReservationGoods.setServiceMode(orderDetailBean.getProjectServiceMode());
            // The head count shown below comes from the order's customer number.
            int maxReservationCount = orderDetailBean.getCustomerNum();
            if (reservationType != 1) {
                tvStaffname.setText(orderDetailBean.getStaffName());
                // The order's own service mode is applied first and then overridden by the item's
                // mode when that mode is 0 or 1. This matches the rule that such items fix the
                // mode.
                servicetype = orderDetailBean.getServiceMode();
                int serviceMode = selectedReservationGoods.getServiceMode();
                switch (serviceMode) {
                    case 0:
                        servicetype = 0;
                        break;
                    case 1:
                        servicetype = 1;
                        break;
                }
                if (servicetype==1) {
                    tvServicetype.setText("上门服务");
                    llUseraddress.setVisibility(View.VISIBLE);
                    etUseraddress.setText(orderDetailBean.getCustomerAddress());
                } else {
                    tvServicetype.setText("到店服务");
                }
                llStaff.setVisibility(View.GONE);
                // A non-empty technician id means the order was booked with a specific staff
                // member. The staff row is shown, stafftype becomes 1, and a preselected
                // StaffInfoBean is rebuilt from the order fields and added to selectedStaff.
                String tecID = orderDetailBean.getTecID();
                if (!TextUtils.isEmpty(tecID)) {
                    llStaff.setVisibility(View.VISIBLE);
                    stafftype = 1;
                    selectedStaffInfo = new ReservationStaffBean.StaffInfoBean();
                    selectedStaffInfo.isSelected = true;
                    selectedStaffInfo.setStaffName(orderDetailBean.getStaffName());
                    selectedStaffInfo.setTecId(tecID);
                    selectedStaffInfo.setNickName(orderDetailBean.getTecNickName());
                    selectedStaff.add(selectedStaffInfo);
                    tvStaffname.setText(orderDetailBean.getStaffName());
                }
            }

            tvServicetime.setText(selectedReservationDate + " " + selectedReservationWeek + " " + selectedReservationTime);
            etUsercount.setText(maxReservationCount + "");
            etUsername.setText(orderDetailBean.getCustomerName());
            etUsername.setSelection(etUsername.length());
            etUserphone.setText(orderDetailBean.getMobile());
            etRemark.setText(orderDetailBean.getRemark());
            String cardID = orderDetailBean.getCardID();
            // Loads the linked member asynchronously through the card search. Empty ids and the id
            // "0000" skip the lookup, leaving the member area empty.
            if (!TextUtils.isEmpty(cardID) && !cardID.equals("0000")) {
                //加载会员信息
                searchMemCard(cardID);
            }
        } else {
            title.setText("新增预约");
            isSubscribeAdd = true;

            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            // New reservations become room reservations when the login's module JSON contains the
            // room-order key. Only item reservations then fetch the staff rule from the server.
            if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.cashier.roomopenorder")) {
                reservationType = 1;
            }

            if (reservationType != 1) {
                //查询是否限制技师
                getStaffType();
            }
        }
        // The advance section starts hidden and only dealYFKData shows it, so editing an existing
        // order never shows it.
        llYFK.setVisibility(View.GONE);
        if (Constant.hasAdvancepaymentSoft && isSubscribeAdd) {
            dealYFKData();
        }

        etUsercount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the typed head count to maxReservationCount. With a limit of 4, typing 6
                // resets the text to 4, moves the cursor to the end and shows a toast. setText
                // runs this watcher again, which then finds 4 within range and stops. Text that
                // Integer.valueOf cannot parse is logged and left as it is.
                if (maxReservationCount > 0) {
                    String trim = etUsercount.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        try {
                            Integer integer = Integer.valueOf(trim);
                            if (integer > maxReservationCount) {
                                etUsercount.setText(maxReservationCount + "");
                                etUsercount.setSelection(etUsercount.length());
                                ToastUtil.show("预约人数不能超过可预约人数");
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        InputFilter[] filters = {new EditInputFilter(0.0, 2, 0, 0)};
        etUsercount.setFilters(filters);

        // Room reservations relabel the item row and hide the staff and service-type rows, which
        // the save builders also ignore for rooms.
        if (reservationType == 1) {
            tvGoodsnameTitle.setText("选择房台");
            llStaff.setVisibility(View.GONE);
            llServicetype.setVisibility(View.GONE);
        }

        // The NFC adapter is only prepared here; foreground dispatch is switched on in onResume
        // and off in onPause.
        nfcManager = new NfcManager();
        nfcManager.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        int m1Type = loginInfo.getM1Type();
        nfcManager.readData(intent, m1Type, (success, cardNo, type, extra) -> {
            if (success && !TextUtils.isEmpty(cardNo)) {
                searchMemCard(cardNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.enableForegroundDispatch(this);
        // After a successful read, detection is stopped and restarted after 3400 ms through
        // mScanningFishedRunnable, so a card left on the reader is not searched repeatedly. A
        // failed read restarts detection at once.
        swipeCardFactory.setOnCallBackListener((success, cardNo, type, extra) -> {
            if (success) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                searchMemCard(cardNo);
                swipeCardFactory.stopCheck();
                mHandler.postDelayed(mScanningFishedRunnable, 3400);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared before detection stops, so no card callback reaches this screen
        // while it is paused.
        nfcManager.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager = null;
        //页面销毁时移除延时任务
        if (mScanningFishedRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mScanningFishedRunnable);
            //避免使用时  造成内存泄漏
            mScanningFishedRunnable = null;
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Opens member search with SearchType 0. The chosen member comes back under request 1003 and
     * goes straight to setMemberInfo without a second lookup.
     */
    private void doSearch() {
        Intent intent = new Intent(this, SearchVipActivity.class);
        intent.putExtra("SearchType", 0);
        startActivityForResult(intent, 1003);
    }

    /**
     * Single point where the member changes. Every call clears the order's MemID, then refreshes
     * member marks, the identity badge and the card area, or the add box when the member is null.
     * A non-null member's name and phone overwrite the customer fields. The advance section is
     * rebuilt afterwards because the payment list and default method depend on whether a member is
     * present.
     */
    private void setMemberInfo(MemCardBean bean) {
        this.memberInfo = bean;
        if (orderDetailBean != null) {
            orderDetailBean.setMemID(null);
        }
        GeneralUtils.dealMemMarks(this, memberInfo, (LinearLayout) this.findViewById(R.id.ll_marks));
        GeneralUtils.setMemberIdentify(ivIdentify, memberInfo);
        if (memberInfo == null) {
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
            if (TextUtils.isEmpty(memberInfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String s;
                // Without an avatar, the short label uses the daughter card name for daughter
                // cards and the card name otherwise. Names of three or more characters show their
                // last two, so "ABCD" shows "CD"; shorter names are shown whole.
                if (memberInfo.getIsDaughterCard() == 1) {
                    s = memberInfo.getDauCardName();
                } else {
                    s = memberInfo.getCardName();
                }
                String sd = s;
                if (s.length() >= 3) {
                    sd = s.substring(s.length() - 2, s.length());
                }
                tvMemNameShort.setText(sd);
            } else {
                String cImageAddr2 = NewNakeApplication.ImageAddr + memberInfo.getAvatar();
                Glide.with(this).load(cImageAddr2).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            text.setText("卡号");
            tvMemName.setText(memberInfo.getCardName());
            tvCardNumber.setText(memberInfo.getCardID());
            tvMemPhone.setText(memberInfo.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberInfo.getPoint(),false));
            tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberInfo))));
            tvTimes.setText("次数 " + memberInfo.getRemainingCount());

            etUsername.setText(memberInfo.getCardName());
            etUserphone.setText(memberInfo.getMobile());
            etUsername.setSelection(etUsername.length());
            // Tapping the avatar opens member details with the close action this screen's observer
            // listens for, so closing from there also finishes this screen.
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(SubscribeAddActivity.this, memberInfo, "observer.memberdetails.subscribeadd.close");
                }
            });
        }
        // Rebuilding resets the committed payment choice to the default for the new member state,
        // discarding any earlier pick in the dialog.
        if (Constant.hasAdvancepaymentSoft && isSubscribeAdd) {
            dealYFKData();
        }
    }


    /**
     * All listed clicks share a one-second guard: when CommonUtils.isFasterClick(1000) returns
     * true, the click is dropped before the switch.
     */
    @OnClick({R.id.ll_servicetype, R.id.ll_staff, R.id.ll_time, R.id.ll_good, R.id.tv_save, R.id.iv_deletetime, R.id.edit_rounlay,R.id.del,R.id.ll_payments})
    public void onViewClicked(View view) {
        if (CommonUtils.isFasterClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.del:
                // With a still-linked member on an edited order and advance payment on, del opens
                // the charge records instead of unlinking. In every other case it clears the
                // member.
                if (Constant.hasAdvancepaymentSoft && orderDetailBean != null && !orderDetailBean.isDeleteMember()) {
                    Intent recordIntent = new Intent();
                    recordIntent.putExtra("isSubscribeAddAct", true);
                    recordIntent.putExtra("logList", (ArrayList) orderDetailBean.getAdvanceChargeLogsList());
                    recordIntent.setClass(this, SubscribeMoneyRecordAct.class);
                    startActivity(recordIntent);
                } else {
                    setMemberInfo(null);
                }
                break;
            case R.id.edit_rounlay:
                doSearch();
                break;
            case R.id.ll_good:
                Intent intentGood = new Intent(this, SubscribeGoodActivity.class);
                intentGood.putExtra("ReservationType", reservationType);
                if (selectedReservationGoods != null) {
                    intentGood.putExtra("SelectedReservationGoods", selectedReservationGoods);
                }
                startActivityForResult(intentGood, 1000);
                break;
            case R.id.ll_payments:
                hintKeyBoard();
                // The dialog appears only after dealYFKData has loaded at least one method.
                // Confirm calls getSelectPay so the label and the password row follow the new
                // choice.
                if (advancePaymentsShow != null && advancePaymentsShow.length > 0) {
                    new AlertDialog.Builder(this)
                            .setTitle("请选择支付方式")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectedAdvancePayIndex = recordAdvancePayIndex;
                                    getSelectPay();
                                }
                            })
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    //返回键关闭时恢复原来的选择
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        recordAdvancePayIndex = selectedAdvancePayIndex;
                                    }
                                    return false;
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    recordAdvancePayIndex = selectedAdvancePayIndex;
                                }
                            })
                            .setSingleChoiceItems(advancePaymentsShow, selectedAdvancePayIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    recordAdvancePayIndex = which;
                                }
                            })
                            .show();
                }
                break;
            case R.id.ll_staff:
                // The staff picker needs the chosen item's id, and it receives date, time and week
                // only when they are already set.
                if (selectedReservationGoods == null) {
                    ToastUtil.show(reservationType == 1 ? "请选择房台" : "请选择服务项目");
                    return;
                }
                Intent staffIntent = new Intent(this, ReservationStaffActivity.class);
                staffIntent.putExtra("ProjectID", selectedReservationGoods.getId());
                staffIntent.putExtra("StaffList", selectedStaff);
                if (selectedReservationDate!=null) {
                    staffIntent.putExtra("ReservationDate", selectedReservationDate);
                }
                if (selectedReservationTime!=null) {
                    staffIntent.putExtra("ReservationTime", selectedReservationTime);
                }
                if (selectedReservationWeek!=null) {
                    staffIntent.putExtra("ReservationWeek", selectedReservationWeek);
                }
                startActivityForResult(staffIntent, 1001);
                break;
            case R.id.ll_time:
                if (selectedReservationGoods == null) {
                    ToastUtil.show(reservationType == 1 ? "请选择房台" : "请选择服务项目");
                    return;
                }
                // Head count is parsed as a double and truncated to int. Item reservations need at
                // least 1 before a time can be picked, and rooms skip this check.
                int reservateCount = (int) CommonUtils.getDoubleValue(etUsercount.getText().toString());
                if (reservationType != 1 && reservateCount <= 0) {
                    ToastUtil.show(etUsercount.getHint().toString());
                    return;
                }
                Intent intent = new Intent(this, SubscribeTimeActivity.class);
                intent.putExtra("ReservationType", reservationType);
                intent.putExtra("ProjectID", selectedReservationGoods.getId());
                if (selectedStaffInfo != null) {
                    intent.putExtra("StaffInfo", selectedStaffInfo);
                }
                intent.putExtra("ReservationCount", reservateCount);

                if (selectedReservationDate!=null) {
                    intent.putExtra("ReservationDate", selectedReservationDate);
                }

                if (selectedReservationTime!=null) {
                    intent.putExtra("ReservationTime", selectedReservationTime);
                }
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_servicetype:
                //项目未限定服务方式时才可选择
                boolean canChange = true;
                // Items with service mode 0 or 1 make this click do nothing. Any other mode, or no
                // item yet, lets the dialog open with the current mode preselected.
                if (selectedReservationGoods != null) {
                    int serviceMode = selectedReservationGoods.getServiceMode();
                    canChange = serviceMode != 0 && serviceMode != 1;
                }
                if (canChange) {
                    String[] sex = {"到店服务", "上门服务"};
                    new MaterialDialog.Builder(this)
                            .title("选择服务方式")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(sex)
                            .itemsCallbackSingleChoice(servicetype, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (!TextUtils.isEmpty(text)) {
                                        setServiceType(which, text.toString());
                                    }
                                    return true;
                                }
                            })
                            .show();
                }
                break;
            // Clearing the time also removes the head-count limit and the slot count, then
            // recalculates the advance. A room priced 50 with 2 slots drops from 100 to 50,
            // because a slot count of 0 is treated as 1.
            case R.id.iv_deletetime:
                selectedReservationDate = null;
                selectedReservationTime = null;
                selectedReservationWeek = null;
                tvServicetime.setText("");
                maxReservationCount = 0;
                ivDeletetime.setVisibility(View.GONE);
                timeSlotSize=0;
                calculateYFK();
                break;
            // Checks run in order and the first failure shows a toast and stops: item, required
            // staff, date and time, head count above zero and within the limit, name, an
            // 11-character phone, and an address for home service.
            case R.id.tv_save:

                if (selectedReservationGoods == null) {
                    ToastUtil.show(reservationType == 1 ? "请选择" + LoginCacheManager.getInstance().getRoomNameTag() : "请选择服务项目");
                    return;
                }
                if (stafftype == 1 && selectedStaffInfo == null) {
                    ToastUtil.show("请选择服务" + LoginCacheManager.getInstance().getEmployee());
                    return;
                }
                if (TextUtils.isEmpty(selectedReservationDate) || TextUtils.isEmpty(selectedReservationTime)) {
                    ToastUtil.show("请选择预约时间");
                    return;
                }
                String reservationCount = etUsercount.getText().toString().trim();
                if (TextUtils.isEmpty(reservationCount)) {
                    ToastUtil.show(etUsercount.getHint().toString());
                    return;
                }
                // Integer.valueOf throws NumberFormatException for text it cannot parse; the only
                // guard before this point is the empty check.
                int userCount = Integer.valueOf(reservationCount);
                if (userCount <= 0) {
                    ToastUtil.show("预约人数必须大于0");
                    return;
                }
                if (maxReservationCount > 0) {
                    if (userCount > maxReservationCount) {
                        ToastUtil.show("预约人数不能大于可预约人数");
                        return;
                    }
                }
                String username = etUsername.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.show(etUsername.getHint().toString());
                    return;
                }
                String userphone = etUserphone.getText().toString().trim();
                if (TextUtils.isEmpty(userphone)) {
                    ToastUtil.show(etUserphone.getHint().toString());
                    return;
                }
                // Only the length is checked: exactly 11 characters, with the content not
                // validated further.
                if (userphone.length()!=11) {
                    ToastUtil.show("请输入11位的手机号");
                    return;
                }
                if (reservationType != 1 && servicetype == 1) {
                    String address = etUseraddress.getText().toString().trim();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.show(etUseraddress.getHint().toString());
                        return;
                    }
                }

                // Module off, edit mode, or an advance amount of 0 or less go straight to saveDill
                // with no charge entries. Positive amounts branch on the committed payment code.
                if (Constant.hasAdvancepaymentSoft) {
                    if(isSubscribeAdd){
                        String amountMoney = etAdvanceAmount.getText().toString();
                        subscribeAdvanceAmount = CommonUtils.getDoubleValue(amountMoney);
                        if (subscribeAdvanceAmount > 0) {
                            SubscribePayMethod.ListBean selectedPay = getSelectPay();
                            if (selectedPay != null) {
                                if (selectedPay.getPaymentCode().equals("002")) {
                                    //余额
                                    if (memberInfo != null) {
                                        // Spendable total is money plus the given amount usable
                                        // for this sum. Money 80 with a usable given amount of 30
                                        // allows up to 110, so an advance of 120 is rejected. This
                                        // check runs only when a member is present.
                                        double allBalance = CommonUtils.doubleSum(memberInfo.getMoney(), GeneralUtils.getMemberGivenUseMax(memberInfo, subscribeAdvanceAmount));
                                        if (subscribeAdvanceAmount > allBalance) {
                                            ToastUtil.show("余额账户余额不足");
                                            return;
                                        }
                                    }
                                    // The password is required only while getSelectPay has made
                                    // its row visible.
                                    if (llPassword.getVisibility() == View.VISIBLE) {
                                        if (TextUtils.isEmpty(etPassword.getText().toString())) {
                                            ToastUtil.show("请输入会员密码");
                                            return;
                                        }
                                    }
                                    advancePayments.clear();
                                    List<AddAdvanceChargeBean> list = new ArrayList<>();
                                    // Splits the advance between real balance (code "002") and
                                    // given amount (code "011"). For 100 with 30 given usable,
                                    // first-use 1 gives 30 given and 70 real. Otherwise, money 80
                                    // gives 80 real and 20 given. If either side covers the whole
                                    // amount, only that entry is added. With no usable given
                                    // amount, the whole sum is one "002" entry.
                                    double GivenMembuyMax = GeneralUtils.getMemberGivenUseMax(memberInfo, subscribeAdvanceAmount);
                                    if (GivenMembuyMax > 0) {
                                        double givenAmount;
                                        double realAmount;
                                        boolean giveMoneyUse = true;
                                        boolean realMoneyUse = true;
                                        if (sysArguments != null && sysArguments.getFirstUseAccount() == 1) {
                                            //优先扣赠送金额，不足部分扣余额
                                            if (GivenMembuyMax >= subscribeAdvanceAmount) {
                                                givenAmount = subscribeAdvanceAmount;
                                                realMoneyUse = false;
                                            } else {
                                                givenAmount = GivenMembuyMax;
                                            }
                                            realAmount = CommonUtils.doubleMinus(subscribeAdvanceAmount, givenAmount, 2);
                                        } else {
                                            //优先扣余额，不足部分扣赠送金额
                                            if (memberInfo.getMoney() >= subscribeAdvanceAmount) {
                                                realAmount = subscribeAdvanceAmount;
                                                giveMoneyUse = false;
                                            } else {
                                                realAmount = memberInfo.getMoney();
                                            }
                                            givenAmount = CommonUtils.doubleMinus(subscribeAdvanceAmount, realAmount, 2);
                                        }
                                        if (realMoneyUse) {
                                            list.add(getBalancePayLogBean(true, realAmount));
                                        }
                                        if (giveMoneyUse) {
                                            list.add(getBalancePayLogBean(false, givenAmount));
                                        }
                                    } else {
                                        list.add(getBalancePayLogBean(true, subscribeAdvanceAmount));
                                    }
                                    advancePayments.addAll(list);
                                    // Nothing is saved here; saving waits for the
                                    // password-verified notification handled in the observer.
                                    GeneralUtils.verifyMemberPassWord(this, memberInfo, etPassword.getText().toString());
                                } else if (selectedPay.getPaymentCode().equals("005")) {
                                    // Code "005" saves nothing here. After camera permission, the
                                    // scanner opens in barcode mode with request 1005, and
                                    // onActivityResult runs the online payment with this amount.
                                    PermissionsAssemblyUtils.getInstance().requestPermissions(SubscribeAddActivity.this,
                                            "申请授权相机权限，用于扫描付款码快速收款", granted -> {
                                                if (granted) {
                                                    Intent scanIntent = new Intent(this, FullScreenScanActivity.class);
                                                    scanIntent.putExtra("barcode", true);
                                                    startActivityForResult(scanIntent, 1005);
                                                }
                                            }, new String[]{Manifest.permission.CAMERA});
                                } else {
                                    // Any other method records one entry for the full amount with
                                    // an empty payment content and saves at once.
                                    advancePayments.clear();
                                    advancePayments.addAll(getAddAdvanceChargeList("", getSelectPay().getPaymentCode()));
                                    saveDill();
                                }
                            } else {
                                ToastUtil.show("未获取到支付方式");
                            }
                        } else {
                            saveDill();
                        }
                    }else{
                        saveDill();
                    }
                } else {
                    saveDill();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; cancelled pickers leave every
        // selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1003:
                    MemCardBean serializableExtra = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(serializableExtra);
                    break;
                case 1000:
                    // Staff and time are kept only when the old and new item ids are both non-null
                    // and equal. A first pick, a different id or a null result clears staff, time,
                    // the head-count limit and the clear-time icon. The advance is recalculated in
                    // every case from the new price.
                    String oldGoodID = null;
                    if (selectedReservationGoods != null) {
                        oldGoodID = selectedReservationGoods.getId();
                    }

                    selectedReservationGoods = (ReservationGoodsBean.ListBean) data.getSerializableExtra("SelectedReservationGoods");
                    boolean refresh=true;
                    if(selectedReservationGoods != null){
                        //判断时间是否都刷新
                        refresh=true;
                        String nowGoodID = selectedReservationGoods.getId();
                        if(oldGoodID!=null && nowGoodID!=null){
                            if(oldGoodID.equals(nowGoodID)){
                                refresh=false;
                            }else{
                                refresh=true;
                            }
                        }
                        if(reservationType != 1){
                            tvGoodsname.setText(selectedReservationGoods.getGoodsName());
                            int serviceMode = selectedReservationGoods.getServiceMode();
                            switch (serviceMode) {
                                case 0:
                                    setServiceType(0, "到店服务");
                                    break;
                                case 1:
                                    setServiceType(1, "上门服务");
                                    break;
                            }
                        }else{
                            tvGoodsname.setText(selectedReservationGoods.getRoomName());
                        }
                    }else{
                        tvGoodsname.setText(null);
                    }
                    if(refresh){
                        selectedStaff.clear();
                        selectedStaffInfo = null;
                        tvStaffname.setText("");
                        selectedReservationDate = null;
                        selectedReservationTime = null;
                        selectedReservationWeek = null;
                        tvServicetime.setText("");
                        maxReservationCount = 0;
                        ivDeletetime.setVisibility(View.GONE);
                    }
                    calculateYFK();
                    break;
                case 1001:
                    selectedStaff.clear();
                    selectedStaffInfo = null;
                    // The first returned staff member becomes selectedStaffInfo, and all names are
                    // joined with commas, so two staff "A" and "B" show "A,B". A missing or empty
                    // list clears both the selection and the label.
                    ArrayList<ReservationStaffBean.StaffInfoBean> selectStaffList = (ArrayList<ReservationStaffBean.StaffInfoBean>) data.getSerializableExtra("StaffList");
                    String staffName = "";
                    if (selectStaffList != null && selectStaffList.size() > 0) {
                        selectedStaff.addAll(selectStaffList);
                        selectedStaffInfo = selectStaffList.get(0);
                        String staffNameStr = "";
                        boolean isNeedDouhao = false;
                        for (ReservationStaffBean.StaffInfoBean tempStaffInfo : selectedStaff) {
                            if (isNeedDouhao) {
                                staffNameStr = staffNameStr + ",";
                            } else {
                                isNeedDouhao = true;
                            }
                            staffNameStr = staffNameStr + tempStaffInfo.getStaffName();
                        }
                        staffName = staffNameStr;
                    }
                    tvStaffname.setText(staffName);
                    break;
                case 1002:
                    selectedReservationDate = data.getStringExtra("ReservationDate");
                    selectedReservationTime = data.getStringExtra("ReservationTime");
                    selectedReservationWeek = data.getStringExtra("ReservationWeek");
                    // Only the first two characters of the week text are kept; shorter values are
                    // kept whole.
                    if (selectedReservationWeek != null && selectedReservationWeek.length() > 2) {
                        selectedReservationWeek = selectedReservationWeek.substring(0, 2);
                    }
                    // Only item reservations take the new head-count limit; rooms keep whatever
                    // limit they already had.
                    if (reservationType != 1) {
                        int maxCount = data.getIntExtra("MaxReservationCount", 0);
                        maxReservationCount = maxCount;
                    }
                    ivDeletetime.setVisibility(View.VISIBLE);
                    tvServicetime.setText(selectedReservationDate + " " + selectedReservationWeek + " " + selectedReservationTime);
                    timeSlotSize= data.getIntExtra("timeSize",0);
                    calculateYFK();
                    break;
                case 1004:
                    //扫码结果查询会员
                    final String inspect = data.getStringExtra("scan_result");
                    searchMemCard(inspect);
                    break;
                case 1005:
                    final String linePayCode = data.getStringExtra("scan_result");
                    // The scanned code must pass GeneralUtils.linePaycodePass before any payment
                    // starts; otherwise the result is ignored.
                    boolean distributionTime = GeneralUtils.linePaycodePass(false, linePayCode);
                    if (!distributionTime) {
                        return;
                    }
                    showLoading();
                    OnLinePayUtil util = new OnLinePayUtil();
                    // On success the screen returns RESULT_OK with an empty intent and closes.
                    // saveDill is never called on this path; the reservation fields travel with
                    // the payment call through getLinePayData. On failure only the loading
                    // indicator is hidden.
                    util.setCallBack(new OnLinePayUtil.LinepayCallBack() {

                        @Override
                        public void payCheckNow(String resCode) {

                        }

                        @Override
                        public void paySuccess(String json, PrintBean shopInfoOfShopmanage) {
                            hideLoading();
                            //缴费成功
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void payFail() {
                            hideLoading();
                        }
                    });
                    String id = "";
                    if (memberInfo != null) {
                        id = memberInfo.getId();
                    }
                    util.createTempOrderAndPayNow("27", GeneralUtils.getGsonUtil().toJson(getLinePayData())
                            , 0, "", linePayCode, subscribeAdvanceAmount, id);
                    break;
            }
        }
    }

    /**
     * Keeps the mode field, its label and the address row in step; every mode change in this
     * screen goes through here except the edit-mode setup in onCreate.
     */
    private void setServiceType(int serviceType, String serviceTypeName) {
        servicetype = serviceType;
        tvServicetype.setText(serviceTypeName);
        if (servicetype == 1) {
            llUseraddress.setVisibility(View.VISIBLE);
        } else {
            llUseraddress.setVisibility(View.GONE);
        }
    }

    //获取是否限制技师标志
    private void getStaffType() {
        // Reads IsStaffAppointment as a Double, Long or Integer. Any other type leaves stafftype
        // as it was, but the inversion below still runs. A server value of 0 yields stafftype 1
        // with the staff row shown, and any other value yields 0 with the row hidden. On failure
        // nothing changes.
        NetClient.postJsonAsyn("FindReservationIsStaffAppointment", new HashMap<>(), new NetClient.ResultCallback
                <BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                if (response != null) {
                    Object data = response.getData();
                    if (data != null && data instanceof Map) {
                        Map<String, Object> dataMap = (Map<String, Object>) data;
                        if (dataMap != null) {
                            Object isStaffAppointmentObj = dataMap.get("IsStaffAppointment");
                            if (isStaffAppointmentObj != null) {
                                if (isStaffAppointmentObj instanceof Double) {
                                    double isStaffAppointmentDou = (double) isStaffAppointmentObj;
                                    stafftype = (int) isStaffAppointmentDou;
                                } else if (isStaffAppointmentObj instanceof Long) {
                                    long isStaffAppointmentLong = (long) isStaffAppointmentObj;
                                    stafftype = (int) isStaffAppointmentLong;
                                } else if (isStaffAppointmentObj instanceof Integer) {
                                    int isStaffAppointmentInt = (int) isStaffAppointmentObj;
                                    stafftype = isStaffAppointmentInt;
                                }
                                llStaff.setVisibility(View.GONE);
                                if (stafftype == 0) {
                                    stafftype = 1;
                                    llStaff.setVisibility(View.VISIBLE);
                                } else {
                                    stafftype = 0;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }


    /**
     * Searches one row by card id. A result counts only when exactly one card comes back and it is
     * not expired, not in state 1 and not in state 9. Every other outcome, including request
     * failure, shows a toast and passes null, which also unlinks any earlier member.
     */
    private void searchMemCard(String inspect) {
        showLoading();
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("SearchCriteria", inspect);
        parameterMap.put("Type", "0");
        parameterMap.put("Page", "1");
        parameterMap.put("IsSearchByCardId", "1");
        parameterMap.put("Row", "1");
        NetClient.postJsonAsyn("SearchMemCardList", parameterMap, new NetClient.ResultCallback
                <BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> response) {
                hideLoading();
                List<MemCardBean> data = response.getData();
                MemCardBean memCardConsumptionBean = null;
                if (data == null || response.getData().size() != 1) {
                    ToastUtil.show("未查询到会员信息");
                } else {
                    MemCardBean cardBeanItem = response.getData().get(0);
                    if (CommonUtils.checkExpired(String.valueOf(cardBeanItem.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                    } else {
                        boolean isSuo = cardBeanItem.getState() == 1;
                        boolean isWeiHuoQ = cardBeanItem.getState() == 9;
                        if (isSuo) {
                            ToastUtil.show("会员已锁定!");
                        } else if (isWeiHuoQ) {
                            ToastUtil.show("会员未激活!");
                        } else {
                            memCardConsumptionBean = cardBeanItem;
                        }
                    }
                }
                setMemberInfo(memCardConsumptionBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                setMemberInfo(null);
            }
        });
    }

    /**
     * Builds the same reservation fields as getSaveDillParams as an order object, plus a single
     * "005" payment for the whole advance. It dereferences the item and date without checks,
     * relying on the save validation that runs before the scan is started.
     */
    private OnLinePayParams getLinePayData() {
        OnLinePayParams params = new OnLinePayParams();
        OnLinePayParams.OrderBean order = new OnLinePayParams.OrderBean();
        order.setSource("3");
        order.setBillMode(String.valueOf(reservationType));
        if (selectedReservationGoods != null) {
            order.setProjectID(selectedReservationGoods.getId());
        }
        if (orderDetailBean != null) {
            order.setOpenID(orderDetailBean.getOpenID());
            order.setId(orderDetailBean.getId());
        }
        order.setTimeSlot(selectedReservationTime);
        if (memberInfo != null) {
            order.setMemID(memberInfo.getId());
            order.setMemberID(memberInfo.getId());
            order.setMemberPwd(etPassword.getText().toString().trim());
        }
        // Hyphens are stripped from the date before sending; getSaveDillParams does the same for
        // ResDate.
        order.setResDate(selectedReservationDate.replace("-",""));
        order.setMobile(etUserphone.getText().toString().trim());
        order.setCustomerName(etUsername.getText().toString().trim());
        order.setGoodsName(selectedReservationGoods.getGoodsName());
        if (selectedStaffInfo != null) {
            order.setTecID(selectedStaffInfo.getTecId());
        }
        order.setServiceMode("0");

        if (reservationType != 1) {
            order.setServiceMode(String.valueOf(servicetype));
            String address = etUseraddress.getText().toString().trim();
            if (!TextUtils.isEmpty(address)) {
                order.setCustomerAddress(address);
            }
        }
        String count = etUsercount.getText().toString().trim();
        if (!TextUtils.isEmpty(count)) {
            order.setCustomerNum(etUsercount.getText().toString().trim());
        }
        order.setRemark(etRemark.getText().toString().trim());
        params.setOrder(order);

        List<OnLinePayParams.PaymentsBean> payList = new ArrayList<>();
        OnLinePayParams.PaymentsBean payments = new OnLinePayParams.PaymentsBean();
        payments.setPaymentCode("005");
        // The amount is turned into text by string concatenation of a double, so 150 becomes
        // "150.0".
        payments.setPayAmount(subscribeAdvanceAmount + "");
        payList.add(payments);
        params.setPayments(payList);
        return params;
    }


    /**
     * Base payload for SaveReservationOrderInfo. Order ids are included only in edit mode and
     * member fields only with a member. ServiceMode defaults to "0" and is replaced with the
     * chosen mode for item reservations. Remark, address and head count are left out when empty.
     */
    private Map<String, String> getSaveDillParams() {
        Map<String, String> parametersMap = new HashMap<>();
        if (orderDetailBean != null) {
            parametersMap.put("OpenID", orderDetailBean.getOpenID());
            parametersMap.put("Id", orderDetailBean.getId());
        }
        if (memberInfo != null) {
            parametersMap.put("MemID", memberInfo.getId());
            parametersMap.put("MemberID", memberInfo.getId());
            parametersMap.put("MemberPwd", etPassword.getText().toString());
        }
        parametersMap.put("Mobile", etUserphone.getText().toString().trim());

        parametersMap.put("CustomerName", etUsername.getText().toString().trim());

        parametersMap.put("ProjectID", selectedReservationGoods.getId());
        parametersMap.put("GoodsName", selectedReservationGoods.getGoodsName());
        parametersMap.put("ResDate", selectedReservationDate.replace("-",""));
        parametersMap.put("TimeSlot", selectedReservationTime);
        if (selectedStaffInfo != null) {
            parametersMap.put("TecID", selectedStaffInfo.getTecId());
        }
        parametersMap.put("ServiceMode", "0");
        if (reservationType != 1) {
            parametersMap.put("ServiceMode", servicetype + "");
            String address = etUseraddress.getText().toString().trim();
            if (!TextUtils.isEmpty(address)) {
                parametersMap.put("CustomerAddress", address);
            }
        }

        parametersMap.put("BillMode", reservationType + "");

        String remark = etRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            parametersMap.put("Remark", remark);
        }
        String count = etUsercount.getText().toString().trim();
        if (!TextUtils.isEmpty(count)) {
            parametersMap.put("CustomerNum", etUsercount.getText().toString().trim());
        }

        parametersMap.put("Source", "3");
        return parametersMap;
    }


    private void saveDill() {
        Map<String, String> parametersMap = getSaveDillParams();
        // New reservations with the module on also send advance fields. The member keys repeat
        // values already put by getSaveDillParams. Payments is built from advancePayments, so its
        // content depends on which save branch filled that list.
        if (Constant.hasAdvancepaymentSoft&& isSubscribeAdd) {
            if (memberInfo != null) {
                parametersMap.put("MemID", memberInfo.getId());
                parametersMap.put("MemberID", memberInfo.getId());
                parametersMap.put("MemberPwd", etPassword.getText().toString());
            }
            // Creation time is sent as epoch milliseconds, and OldMoney as the item's list price,
            // separate from the advance total.
            parametersMap.put("PaymentCreateTime",String.valueOf(new Date().getTime()));
            parametersMap.put("TotalMoney",String.valueOf(subscribeAdvanceAmount));
            parametersMap.put("OldMoney",String.valueOf(selectedReservationGoods.getPrice()));

            List<SubscribeAddAdvanceChargeBean> subscribeAdditionList = new ArrayList<>();
            if(advancePayments.size()>0){
                for(AddAdvanceChargeBean it:advancePayments){
                    SubscribeAddAdvanceChargeBean subscribeAddAdvanceCharge = new SubscribeAddAdvanceChargeBean();
                    subscribeAddAdvanceCharge.setChangeType(it.getChangeType());
                    subscribeAddAdvanceCharge.setPayAmount(it.getPaymentAmount());
                    subscribeAddAdvanceCharge.setPayContent(it.getPayContent());
                    subscribeAddAdvanceCharge.setPaymentCode(it.getPaymentCode());
                    subscribeAdditionList.add(subscribeAddAdvanceCharge);
                }
            }
            parametersMap.put("Payments",GeneralUtils.getGsonUtil().toJson(subscribeAdditionList));
        }
        showLoading();
        NetClient.postJsonAsyn("SaveReservationOrderInfo", parametersMap, new NetClient.ResultCallback
                <BaseResult<Object, String, String>>() {
            // On success the launching intent is returned with RESULT_OK and the screen closes. On
            // failure the message is shown and the screen stays open, so the user can retry with
            // the same input.
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                hideLoading();
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Runs from onCreate and on every member change. Each run resets the committed choice to index
     * 0, clears the method list, sets the amount filters and adds its watchers to the amount and
     * head-count fields, then rebuilds the list from the cached JSON.
     */
    private void dealYFKData(){
        llYFK.setVisibility(View.VISIBLE);
        selectedAdvancePayIndex = 0;
        advancePaymentsShow=null;
        dealedPayList=null;
        etAdvanceAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new MoneyValueFilter().setDigits(2)});
        etAdvanceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String money = s.toString();
                    if (!TextUtils.isEmpty(money)) {
                        double moneyDou = CommonUtils.getDoubleValue(money);
                        // Caps the advance at 100000, so typing 123456 becomes 100000; the setText
                        // call runs this watcher again, which then finds the value in range.
                        if (moneyDou > 100000) {
                            etAdvanceAmount.setText("100000");
                            etAdvanceAmount.setSelection(etAdvanceAmount.length());
                        }
                    }
                }
            }
        });

        etUsercount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every head-count edit recalculates the suggested advance, overwriting any amount
                // typed by hand.
                calculateYFK();
            }
        });

        String json = MMKVCacheUtil.getStringMulti("subscribe_money_paylist");
        if (!TextUtils.isEmpty(json)) {
            SubscribePayMethod subscribePayMethod = JSON.parseObject(json, SubscribePayMethod.class);
            if (subscribePayMethod != null) {
                List<SubscribePayMethod.ListBean> list = subscribePayMethod.getList();
                if (list != null && list.size() > 0) {
                    if (memberInfo == null) {
                        for (SubscribePayMethod.ListBean it : list) {
                            // Without a member, the first "002" entry is removed. The break is
                            // required because continuing a for-each loop after removing from the
                            // list would throw ConcurrentModificationException.
                            if (it.getPaymentCode().equals("002")) {
                                list.remove(it);
                                break;
                            }
                        }
                    }
                    int size = list.size();
                    if (size > 0) {
                        dealedPayList = new ArrayList<>();
                        dealedPayList.addAll(list);
                        if (loginBean != null) {
                            sysArguments = loginBean.getSysArguments();
                        }
                        String selectPay = null;
                        if(sysArguments!=null){
                            if (memberInfo == null) {
                                selectPay = sysArguments.getSankeDefaultPayment();
                            } else {
                                selectPay = sysArguments.getMemberDefaultPayment();
                            }
                        }
                        // The default code comes from the walk-in or member setting and falls back
                        // to "001". If no entry matches, the choice stays at index 0.
                        if(TextUtils.isEmpty(selectPay)){
                            selectPay="001";
                        }
                        for (int i = 0; i < size; i++) {
                            if (list.get(i).getPaymentCode().equals(selectPay)) {
                                selectedAdvancePayIndex = i;
                                break;
                            }
                        }
                        advancePaymentsShow = new String[size];
                        for (int i = 0; i < size; i++) {
                            SubscribePayMethod.ListBean listBean = list.get(i);
                            advancePaymentsShow[i]=listBean.getPaymentName();
                        }
                        recordAdvancePayIndex = selectedAdvancePayIndex;
                        getSelectPay();
                    }
                }
            }
        }

    }

    /**
     * Returns the method at the committed index and refreshes the label. The password row is
     * hidden first and shown again only when security passwords are enabled, the member is not a
     * daughter card, has a password, and the method is "002". An out-of-range index is caught and
     * logged, giving null, which save reports with a toast.
     */
    private SubscribePayMethod.ListBean getSelectPay() {
        vPassword.setVisibility(View.GONE);
        llPassword.setVisibility(View.GONE);
        SubscribePayMethod.ListBean listBean = null;
        try {
            if (dealedPayList != null) {
                listBean = dealedPayList.get(selectedAdvancePayIndex);
                if (listBean != null) {
                    tvAdvancepayment.setText(listBean.getPaymentName());
                    if (sysArguments != null) {
                        boolean isEnableSecurityPwd = sysArguments.getIsEnableSecurityPwd() == 1;
                        if (isEnableSecurityPwd) {
                            if (memberInfo != null) {
                                if (memberInfo.getIsDaughterCard() != 1 && memberInfo.getIsExistPwd() == 1) {
                                    if (listBean.getPaymentCode().equals("002")) {
                                        vPassword.setVisibility(View.VISIBLE);
                                        llPassword.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return listBean;
    }


    /**
     * One balance charge entry: true tags it with code "002" for real money, false with "011" for
     * the given amount. The typed password and the member id are copied onto each entry.
     */
    private AddAdvanceChargeBean getBalancePayLogBean(boolean isMember, double sumMoney) {
        String memberPwd = etPassword.getText().toString();
        AddAdvanceChargeBean chargeBean = new AddAdvanceChargeBean();
        if (loginBean != null) {
            chargeBean.setShopID(loginBean.getShopID());
        }
        chargeBean.setChangeType(0);
        chargeBean.setPayContent("");
        if (isMember) {
            chargeBean.setPaymentCode("002");
        } else {
            chargeBean.setPaymentCode("011");
        }
        chargeBean.setPaymentAmount(sumMoney);
        chargeBean.setMemberPwd(memberPwd);
        if (memberInfo != null) {
            chargeBean.setMemberID(memberInfo.getId());
        }
        return chargeBean;
    }

    /**
     * One entry for the full advance under the given payment code, with the first argument stored
     * as payment content and an empty password; the save click passes an empty content.
     */
    private List<AddAdvanceChargeBean> getAddAdvanceChargeList(String code, String payCode){
        List<AddAdvanceChargeBean> beanList = new ArrayList<>();
        AddAdvanceChargeBean addAdvanceChargeBean = new AddAdvanceChargeBean();
        if (loginBean != null) {
            addAdvanceChargeBean.setShopID(loginBean.getShopID());
        }
        addAdvanceChargeBean.setChangeType(0);
        addAdvanceChargeBean.setPayContent(code);
        addAdvanceChargeBean.setPaymentCode(payCode);
        addAdvanceChargeBean.setPaymentAmount(subscribeAdvanceAmount);
        addAdvanceChargeBean.setMemberPwd("");
        if (memberInfo != null) {
            addAdvanceChargeBean.setMemberID(memberInfo.getId());
        }
        beanList.add(addAdvanceChargeBean);
        return beanList;

    }


    /**
     * Suggested advance is price times count, rounded by CommonUtils.doubleMulti. Reservation type
     * 0 uses head count; any other type uses the slot count, and a count of 0 or below becomes 1.
     * Price 50 with 3 people gives 150, a room at 50 with 2 slots gives 100, and no item gives 0.
     */
    private void calculateYFK() {
        if (Constant.hasAdvancepaymentSoft && isSubscribeAdd) {
            double price = 0;
            if(selectedReservationGoods!=null){
                price = selectedReservationGoods.getPrice();
            }
            double servicetimeSize;
            if(reservationType==0){
                servicetimeSize = CommonUtils.getDoubleValue(etUsercount.getText().toString());
            }else{
                servicetimeSize = timeSlotSize;
            }
            if(servicetimeSize<=0){
                servicetimeSize = 1;
            }
            double calculateYFK = CommonUtils.doubleMulti(price,servicetimeSize);
            etAdvanceAmount.setText(CommonUtils.showDouble(calculateYFK,true));
            etAdvanceAmount.setSelection(etAdvanceAmount.length());
        }
    }
}
