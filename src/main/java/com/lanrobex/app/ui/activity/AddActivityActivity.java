/*
 * Builds and submits a promotion form for either a spend-based rebate or a recharge bonus,
 * depending on the "isrecharge" intent extra, and pre-fills it when an ActivityBean is passed for
 * editing. iniview reads the intent extras, fills the widgets and shared fields from the bean, and
 * only then attaches the change listeners, so loading does not run through them. Pickers and child
 * screens write their results into the same fields: validity type, dates, weekdays or month days,
 * coupons and account. On save, checkParams validates the input and applies the server precision,
 * then saveActivityData turns the fields into a string map and posts it.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CashierInputFilter;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddActivityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_preferential_activities)
    EditText etPreferentialActivities;//优惠活动名称
    @BindView(R.id.et_consume_amount)
    EditText etConsumeAmount;//消费金额
    @BindView(R.id.scb_deduction_amount)
    SmoothCheckBox scbDeductionAmount;//是否勾选满减金额
    @BindView(R.id.tv_deduction_amount)
    TextView tvDeductionAmount;//满减活动
    @BindView(R.id.decrease_edit)
    EditText decreaseEdit;//减
    @BindView(R.id.scb_give_amount)
    SmoothCheckBox scbGiveAmount;//赠送金额
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.et_give_amount)
    EditText etGiveAmount;
    @BindView(R.id.scb_give_point)
    SmoothCheckBox scbGivePoint;//积分
    @BindView(R.id.tv_give_point)
    TextView tvGivePoint;
    @BindView(R.id.et_give_point)
    EditText etGivePoint;
    @BindView(R.id.scb_delivery_coupon)
    SmoothCheckBox scbDeliveryCoupon;
    @BindView(R.id.tv_delivery_coupon)
    TextView tvDeliveryCoupon;
    @BindView(R.id.tv_give_coupon)
    TextView tvGiveCoupon;
    @BindView(R.id.iv_delivery_coupon)
    ImageView ivDeliveryCoupon;
    @BindView(R.id.rg_priority_level)
    RadioGroup rgPriorityLevel;
    @BindView(R.id.rb_birthday_first)
    RadioButton rbBirthdayFirst;
    @BindView(R.id.rb_sys_activity_first)
    RadioButton rbSysActivityFirst;
    @BindView(R.id.rb_activity_superposite)
    RadioButton rbActivitySuperposite;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.iv_activity_time)
    ImageView ivActivityTime;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.scb_if_enable_activity)
    SwitchButton scbIfEnableActivity;
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.rl_member_birthday)
    RelativeLayout rlMemberBirthday;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.ll_time_rang)
    LinearLayout llTimeRang;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_every)
    LinearLayout llSelectEvery;
    @BindView(R.id.rrl_activity_time)
    RoundRelativeLayout rrlActivityTime;
    @BindView(R.id.tv_consumeamount_title)
    TextView tvConsumeAmountTitle;
    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.rl_deduction_amount)
    RelativeLayout rlDeductionAmount;
    @BindView(R.id.viewyi)
    TextView viewyi;
    @BindView(R.id.v_priority_level)
    View vPriorityLevel;
    @BindView(R.id.menkan_view)
    View menkanView;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.dw_text)
    TextView dwText;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.integral_text)
    TextView integralText;
    @BindView(R.id.couponamount)
    TextView couponamount;
    @BindView(R.id.tv_priority_level)
    TextView tvPriorityLevel;
    @BindView(R.id.viewsi)
    View viewsi;
    @BindView(R.id.scb_mj)
    SmoothCheckBox scbMjMoney;
    @BindView(R.id.scb_ms)
    SmoothCheckBox scbMsMoney;
    @BindView(R.id.scb_jf)
    SmoothCheckBox scbPonit;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;
    @BindView(R.id.iv_every_time)
    ImageView ivEveryTime;
    /**
     * Read from the "isrecharge" extra. True switches the title and amount label, hides the
     * deduction row, allows the account selector and sends ActType "2"; false sends ActType "1".
     */
    private boolean isRecharge = false;//充值 消费
    private MaterialDialog activityTimeDialog = null;//活动时效类型弹窗
    private LoginBean loginBean;
    /**
     * Index into array for the validity type. -1 means none is chosen yet, and checkParams refuses
     * to save in that state. The value sent as ValidType is this index plus one.
     */
    private int selectIndex = -1;//选择的活动时效类型
    /**
     * Set by onViewClicked just before the shared date picker opens. The picker's single callback
     * reads it to decide whether the picked day fills the start or the end field.
     */
    private boolean isStartTime = false;//是否选择开始时间
    private TimePickerView pvTime = null;//时间选择器
    /**
     * The order must match the server ValidType codes minus one: 0 fixed range, 1 weekly, 2
     * monthly, 3 member birthday. iniview and saveActivityData both rely on this mapping.
     */
    private String[] array = new String[]{"固定时间段", "每周", "每月", "会员生日当天"};

    private String actName = "";//活动名称
    private String consumeAmount = "0";//消费金额
    private String decreaseAmount = "";//减的金额
    private String giveAmount = "0";//赠送金额
    private String givePoint = "0";//赠送积分
    /**
     * "0" means no rule. It is set to "1", "2" or "3" only through the priority radio group or
     * when an edited birthday-type activity is loaded, and every call to changeTimeShow resets it
     * to "0".
     */
    private String birthdayValidRule = "0";//生日优先级 1 生日优先 2-系统活动优先 3-活动叠加
    /**
     * JSON array of GiveConponBean sent as GiveConponJson. An empty string means no coupon is
     * chosen, and checkParams rejects the save in that case while coupon giving is on.
     */
    private String giveConponJson = "";//赠送优惠券 和服务端约定的字段
    /**
     * Comma-separated day list for weekly or monthly validity, for example "1,3". It comes from
     * the AvailableTimeActivity result or from the edited bean.
     */
    private String validDays = "";//服务端使用有效日期
    private boolean ffEnableActivity = false;//启用状态
    private boolean isDeductionAmount = false;//满减活动
    private boolean isGiveAmount = false;//赠送金额
    private boolean isGivePoint = false;//赠送积分
    private boolean deliveryCoupon = false;//赠送优惠券
    /**
     * Both stay "0" unless a fixed range is picked. The picker stores them as 14 digits
     * (yyyyMMddHHmmss), while an edited bean supplies its own raw start and end values.
     */
    private String startTime = "0";//开始时间
    private String endTime = "0";//结束时间

    /**
     * Shared buffer behind the tvSelectTime text. showValidDays appends to it without clearing, so
     * the 340 result branch empties it before each rebuild.
     */
    private StringBuilder showDays = new StringBuilder();//有效日期 或 有效时间段 的展示
    /**
     * Coupons currently chosen, passed to ActivityCouponListActivity so it can show the existing
     * selection. When loaded from a bean, each entry carries only its id.
     */
    private ArrayList<ListConponBean> selectConponList = new ArrayList<>();//选择的优惠券

    private boolean isEnabled = false;//当前活动启用状态
    private ActivityBean activityBean = null;//从前页面传递来的活动
    private String[] accountStrList = new String[]{"余额账户", "汽油账户", "柴油账户", "天然气账户"};
    /**
     * Pending choice while the account dialog is open. It is copied into selectAccountIndex only
     * on confirm and reset from it on cancel or back.
     */
    private int recordAccountIndex = 0;
    /**
     * Committed account index into accountStrList (0 balance, 1 gasoline, 2 diesel, 3 natural
     * gas). It is sent as AccountType only for recharge activities when the multi-account flag is
     * on.
     */
    private int selectAccountIndex = 0;//选择的账户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Runs once from onCreate after ButterKnife binding, so every bound view is available here.
     * Bean data is written straight into both the widgets and the matching fields, because the
     * listeners that would normally keep them in sync are attached at the end of this method.
     */
    private void iniview() {
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        isRecharge = getIntent().getBooleanExtra("isrecharge", false);
        isEnabled = getIntent().getBooleanExtra("IsEnabled", false);
        // A null bean means a new activity; saveActivityData then sends an empty Id.
        activityBean = (ActivityBean) getIntent().getSerializableExtra("ActivityInfo");
        if (activityBean != null) {
            validDays = activityBean.getValidDays();
            List<GiveConponBean> conponBeanList = activityBean.getGiveConpon();
            // Only the ids are copied into selectConponList. The coupon picker gets these entries
            // to mark as selected, while the full bean list is what becomes giveConponJson further
            // down.
            if (conponBeanList != null && conponBeanList.size() > 0) {
                List<ListConponBean> listCouponBeanList = new ArrayList<>();
                for (GiveConponBean giveConponBean : conponBeanList) {
                    ListConponBean listConponBean = new ListConponBean();
                    listConponBean.setId(giveConponBean.getId());
                    listCouponBeanList.add(listConponBean);
                }
                selectConponList.addAll(listCouponBeanList);
            }
        }
        View toolbarView = initToolbar(toolbar);
        TextView textView = toolbarView.findViewById(butterknife.R.id.title);
        // The account row starts hidden with no click handler, so only the recharge and
        // multi-account branch below can expose it.
        rlAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        if (isRecharge) {
            textView.setText("充值有礼");
            viewyi.setVisibility(View.VISIBLE);
            rlDeductionAmount.setVisibility(View.GONE);
            tvConsumeAmountTitle.setText("充值金额");

            //充值类是否显示 油类另外的账户  天然气账户
            if (Constant.hasOilMultyAccountSoft) {
                if (activityBean != null) {

                    // Account types 1 to 3 get their own label and anything else is shown as the
                    // balance account. Both the committed and pending indexes then start at the
                    // bean's value so the dialog opens on it.
                    if (activityBean.getAccountType() == 1) {
                        tvAccount.setText("汽油账户");
                    } else if (activityBean.getAccountType() == 2) {
                        tvAccount.setText("柴油账户");
                    } else if (activityBean.getAccountType() == 3) {
                        tvAccount.setText("天然气账户");
                    } else {
                        tvAccount.setText("余额账户");
                    }

                    selectAccountIndex = activityBean.getAccountType();
                    recordAccountIndex = selectAccountIndex;
                }

                rlAccount.setVisibility(View.VISIBLE);
                // A new dialog is built on every tap, with its radio preselected from the
                // committed index. Choices only touch recordAccountIndex, so the shown text and
                // selectAccountIndex change only when confirm is pressed.
                rrlAccount.setOnClickListener(v -> new AlertDialog.Builder(this)
                        .setTitle("选择账户类型")
                        .setPositiveButton("确认", (dialog, which) ->
                        {
                            selectAccountIndex = recordAccountIndex;
                            tvAccount.setText(accountStrList[selectAccountIndex]);
                        })
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            // Back with repeat count 0 drops the pending choice. Returning false
                            // leaves the key to the dialog's normal handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0) {
                                recordAccountIndex = selectAccountIndex;
                            }
                            return false;
                        })
                        .setNegativeButton("取消", (dialog, which) ->
                        {
                            // Cancel throws away the pending choice so the next dialog opens on
                            // the committed value. Example: committed 1, user taps 3 then cancels,
                            // pending goes back to 1.
                            recordAccountIndex = selectAccountIndex;
                        })
                        .setSingleChoiceItems(accountStrList, selectAccountIndex,
                                (dialog, which) ->
                                {
                                    recordAccountIndex = which;
                                }).show());
            }
        } else {
            textView.setText("消费返利");
            //满减活动输入框 不可编辑，选框控制
            viewyi.setVisibility(View.INVISIBLE);
            rlDeductionAmount.setVisibility(View.VISIBLE);
        }
        // Each amount or point input and its double box starts disabled. It becomes usable only
        // when its check box is checked, either from bean data below or through the listeners
        // attached later.
        decreaseEdit.setEnabled(false);
        etGiveAmount.setEnabled(false);
        etGivePoint.setEnabled(false);
        scbMjMoney.setEnabled(false);
        scbMsMoney.setEnabled(false);
        scbPonit.setEnabled(false);


        // All four numeric inputs share the same CashierInputFilter, including the points field.
        etConsumeAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        decreaseEdit.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGiveAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGivePoint.setFilters(new InputFilter[]{new CashierInputFilter()});

        if (activityBean != null) {
            etPreferentialActivities.setText(activityBean.getActName());//优惠活动名称
            // Amounts from the bean are shown with two decimals, for example 50.0 becomes "50.00".
            // checkParams later parses this text and reformats it to the server precision.
            etConsumeAmount.setText(String.format("%.2f", activityBean.getLimitUsedAmount()));//消费金额 充值金额

            // Each reward block sets its flag field by hand because the check box listeners are
            // not attached yet and would not fire here.
            if (activityBean.getIsReduceAmount() == 1) {
                scbDeductionAmount.setChecked(true);
                decreaseEdit.setEnabled(true);
                scbMjMoney.setEnabled(true);
                // The reduce amount box is checked here and scbMjMoney is enabled with it, so the
                // double box can be changed directly.
                decreaseEdit.setText(String.format("%.2f", activityBean.getReduceAmount()));//减
                isDeductionAmount = true;
                if (activityBean.getSubIsDouble() == 1) {
                    scbMjMoney.setChecked(true);
                }
            }
            // Same pattern for the gift amount: check the box, enable the input and its double
            // box, fill the value, set isGiveAmount, then restore the double state from
            // ActIsDouble.
            if (activityBean.getIsGiveMoney() == 1) {
                scbGiveAmount.setChecked(true);//赠送金额
                etGiveAmount.setEnabled(true);
                scbMsMoney.setEnabled(true);
                etGiveAmount.setText(String.format("%.2f", activityBean.getGiveMoney()));//赠送
                isGiveAmount = true;
                if (activityBean.getActIsDouble()==1){
                    scbMsMoney.setChecked(true);
                }
            }
            // Points are also shown with two decimals here, whatever the point precision.
            // getZeroPointResult reformats them on save.
            if (activityBean.getIsGivePoint() == 1) {
                scbGivePoint.setChecked(true);
                etGivePoint.setEnabled(true);
                scbPonit.setEnabled(true);
                etGivePoint.setText(String.format("%.2f", activityBean.getGivePoint()));//赠送积分
                isGivePoint = true;
                if (activityBean.getPointIsDouble()==1){
                    scbPonit.setChecked(true);
                }
            }
            if (activityBean.getIsGiveConpon() == 1) {
                //赠送优惠券
                scbDeliveryCoupon.setChecked(true);
                deliveryCoupon = true;
                if (activityBean.getGiveConpon() != null) {
                    // The label shows the total quantity across coupons, so two coupons with Qty 2
                    // and 3 show "已选5张". Coupons picked later through onActivityResult count one
                    // each.
                    int totleconponCount = 0;
                    for (GiveConponBean giveConponBean : activityBean.getGiveConpon()) {
                        totleconponCount += giveConponBean.getQty();
                    }
                    tvDeliveryCoupon.setText(String.format("已选%d张", totleconponCount));
                    giveConponJson = new Gson().toJson(activityBean.getGiveConpon());
                }
            }

            // The enabled state comes from the separate "IsEnabled" extra, not from the bean, and
            // it is applied only when editing.
            if (isEnabled) {
                scbIfEnableActivity.setChecked(true);
                ffEnableActivity = true;
            }
            //有效期
            int validType = activityBean.getValidType();
            // Server types 1 to 4 map to array index type minus one, so type 3 shows "每月" at index
            // 2. Any other value leaves selectIndex at -1 and forces the user to choose.
            if (validType == 1 || validType == 2 || validType == 3 || validType == 4) {
                changeTimeShow(array[validType - 1], validType - 1);
                if (validType == 1) {
                    //固定时间段 校对在几到几
                    startTime = activityBean.getValidStartTime() + "";
                    tvStartTime.setText(TimeUtil.getTime(activityBean.getValidStartTime()));//时间戳转字符
                    endTime = activityBean.getValidEndTime() + "";
                    tvEndTime.setText(TimeUtil.getTime(activityBean.getValidEndTime()));//时间戳转字符
                } else if (validType == 2 || validType == 3) {
                    //每周/每月
                    validDays = activityBean.getValidDays();//时间
                    showValidDays();
                } else if (validType == 4) {
                    // For birthday validity the priority comes from the logged-in account's system
                    // arguments, not from the bean. Rule 1 and any value other than 2 or 3 are
                    // handled separately: 2 and 3 pick their radio, 1 picks birthday first, and
                    // other values set nothing.
                    SysArgumentsBean sysArgumentsBean = loginBean == null ? null : loginBean.getSysArguments();
                    if (sysArgumentsBean != null) {
                        int birthdayactivityrule = sysArgumentsBean.getBirthdayActivityRule(); //只有当有效期 为 会员生日的时候。判断出了优先级
                        if (birthdayactivityrule != 1) {
                            if (birthdayactivityrule == 2) {
                                rbSysActivityFirst.setChecked(true);
                                birthdayValidRule = "2";
                            } else if (birthdayactivityrule == 3) {
                                rbActivitySuperposite.setChecked(true);
                                birthdayValidRule = "3";
                            }
                        } else {
                            rbBirthdayFirst.setChecked(true);
                            birthdayValidRule = "1";
                        }
                    }
                }
            }
        }

        // From here on, check box changes keep the flag fields and the enabled state of the paired
        // input and double box in step. Checking also moves focus into the input.
        scbDeductionAmount.setOnCheckedChangeListener((checkBox, isChecked) -> {
            decreaseEdit.setEnabled(isChecked);
            scbMjMoney.setEnabled(isChecked);
            isDeductionAmount = isChecked;
            if (isChecked) {
                decreaseEdit.setFocusable(true);
                decreaseEdit.setFocusableInTouchMode(true);
                decreaseEdit.requestFocus();
            }
        });

        scbGiveAmount.setOnCheckedChangeListener((checkBox, isChecked) -> {
            etGiveAmount.setEnabled(isChecked);
            scbMsMoney.setEnabled(isChecked);
            isGiveAmount = isChecked;
            if (isChecked) {
                etGiveAmount.setFocusable(true);
                etGiveAmount.setFocusableInTouchMode(true);
                etGiveAmount.requestFocus();
            }
        });

        scbGivePoint.setOnCheckedChangeListener((checkBox, isChecked) -> {
            etGivePoint.setEnabled(isChecked);
            scbPonit.setEnabled(isChecked);
            isGivePoint = isChecked;
            if (isChecked) {
                etGivePoint.setFocusable(true);
                etGivePoint.setFocusableInTouchMode(true);
                etGivePoint.requestFocus();
            }
        });

        // Only the flag changes here. The coupon list itself is picked through tv_delivery_coupon,
        // which opens the picker only while this flag is true.
        scbDeliveryCoupon.setOnCheckedChangeListener((checkBox, isChecked) -> {
            deliveryCoupon = isChecked;
        });
        scbIfEnableActivity.setOnCheckedChangeListener((view, isChecked) -> {
            ffEnableActivity = isChecked;
        });

        // Maps the checked radio id to the server rule code: birthday first "1", system activity
        // first "2", stacking "3". Checks made during loading happen before this listener exists,
        // which is why iniview sets birthdayValidRule itself.
        rgPriorityLevel.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_activity_superposite:
                    birthdayValidRule = "3";
                    LogUtils.v("活动叠加");
                    break;
                case R.id.rb_birthday_first:
                    birthdayValidRule = "1";
                    LogUtils.v("生日优先");
                    break;
                case R.id.rb_sys_activity_first:
                    birthdayValidRule = "2";
                    LogUtils.v("系统活动优先");
                    break;
            }
        });

    }

    /**
     * Single handler for all bound clickable views. The label taps for deduction, gift amount,
     * points and coupon toggle the matching check box, so tapping the text works like tapping the
     * box.
     */
    @OnClick({R.id.tv_deduction_amount, R.id.tv_give_amount, R.id.tv_give_point, R.id.tv_delivery_coupon, R.id.tv_give_coupon, R.id.rtv_save, R.id.tv_select_time, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_activity_time, R.id.rrl_activity_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_time://选择活动时效
            case R.id.rrl_activity_time:
                selectActivityTime();
                break;
            case R.id.rtv_save://保存活动
                checkParams();
                break;
            case R.id.tv_deduction_amount://满减金额点击
                scbDeductionAmount.setChecked(!scbDeductionAmount.isChecked(), true);
                break;
            case R.id.tv_give_amount://赠送金额点击
                scbGiveAmount.setChecked(!scbGiveAmount.isChecked(), true);
                break;
            case R.id.tv_give_point://赠送积分点击
                scbGivePoint.setChecked(!scbGivePoint.isChecked(), true);
                break;
            case R.id.tv_delivery_coupon://选择优惠券
                // The coupon picker opens only while coupon giving is checked. Its result comes
                // back under request code 201.
                if (deliveryCoupon) {
                    Intent selectCouponList = new Intent(this, ActivityCouponListActivity.class);
                    selectCouponList.putExtra("CouponList", selectConponList);
                    startActivityForResult(selectCouponList, 201);
                }
                break;
            case R.id.tv_give_coupon://赠送优惠券点击
                scbDeliveryCoupon.setChecked(!scbDeliveryCoupon.isChecked(), true);
                break;
            case R.id.tv_select_time://选择时间
                //固定日期和固定时间段 都需要选择
                Intent avaiintent = new Intent(this, AvailableTimeActivity.class);
                // The picker gets an empty "validdays" and the current selectIndex as timeType;
                // its result comes back under request code 340 and replaces validDays.
                avaiintent.putExtra("validdays", "");
                //0 时间段/ 1 每周 / 2 每月
                avaiintent.putExtra("timeType", selectIndex);
                startActivityForResult(avaiintent, 340);
                break;
            case R.id.tv_start_time:
                //选择开始时间
                isStartTime = true;
                selectRangTime();
                break;
            case R.id.tv_end_time:
                isStartTime = false;
                selectRangTime();
                break;
            default:
                break;
        }
    }

    /**
     * EditText 校验
     */
    private void checkParams() {
        // Validation stops at the first failing rule with a toast, so at most one message is shown
        // per tap. Parsing errors inside the try block end with one generic toast. Coupon and
        // validity checks follow, and saveActivityData runs only when every rule passes.
        SysArgumentsBean sysArgumentsBean = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
        actName = etPreferentialActivities.getText().toString().trim();
        consumeAmount = etConsumeAmount.getText().toString().trim();
        decreaseAmount = decreaseEdit.getText().toString().trim();
        giveAmount = etGiveAmount.getText().toString().trim();
        givePoint = etGivePoint.getText().toString().trim();
        if (TextUtils.isEmpty(actName)) {
            ToastUtil.show("请输入活动名称");
            return;
        }
        try {
            // Empty text or text starting with "." counts as missing, so ".5" is rejected here
            // before any parse is tried.
            if (TextUtils.isEmpty(consumeAmount) || consumeAmount.startsWith(".") || consumeAmount.equals(".")) {
                if (isRecharge) {
                    ToastUtil.show("请输入充值金额");//充值
                } else {
                    ToastUtil.show("请输入消费金额");//消费
                }
                return;
            }
            // A zero amount is rejected after parsing, so "0" or "0.00" both trigger the not-zero
            // toast.
            double consume = Double.parseDouble(consumeAmount);
            if (consume == 0) {
                if (isRecharge) {
                    ToastUtil.show("充值金额不能为0");
                } else {
                    ToastUtil.show("消费金额不能为0");
                }
                return;
            }
            //根据精度处理输入的消费金额
            if (sysArgumentsBean != null) {
                LogUtils.f("sysArguments.getMoneyPrecision():" + sysArgumentsBean.getMoneyPrecision());
                consumeAmount = getZeroResult(sysArgumentsBean.getMoneyPrecision(), consume);
            }
            //校验满减活动是否选中
            if (!isRecharge && isDeductionAmount) {
                if (TextUtils.isEmpty(decreaseAmount)) {
                    ToastUtil.show("请输入满减金额");
                    return;
                }
                //校验 满减金额 不大于 消费金额
                String conTe = etConsumeAmount.getText().toString();
                double c = 0;
                if (!TextUtils.isEmpty(conTe) && !conTe.startsWith(".") && !conTe.equals(".")) {
                    c = Double.parseDouble(conTe);
                }
                String decTe = decreaseEdit.getText().toString();
                double de = 0;
                if (!TextUtils.isEmpty(decTe) && !decTe.startsWith(".") && !decTe.equals(".")) {
                    de = Double.parseDouble(decTe);
                }
                if (de > c) {
                    ToastUtil.show("满减金额不能大于消费金额");
                    return;
                }

                // As with the consume amount, decreaseAmount keeps the raw text when there are no
                // system arguments. The deduction check is skipped entirely for recharge
                // activities.
                if (sysArgumentsBean != null) {
                    decreaseAmount = getZeroResult(sysArgumentsBean.getMoneyPrecision(), de);
                }
            }

            //赠送金额
            if (isGiveAmount) {
                if (TextUtils.isEmpty(giveAmount)) {
                    ToastUtil.show("请输入赠送金额");
                    return;
                }

                // The gift amount is parsed only when system arguments exist, so without them no
                // number check happens here and the raw text is sent.
                if (sysArgumentsBean != null) {
                    double gAmount = Double.parseDouble(giveAmount);
                    giveAmount = getZeroResult(sysArgumentsBean.getMoneyPrecision(), gAmount);
                }
            }

            //赠送积分
            if (isGivePoint) {
                if (TextUtils.isEmpty(givePoint)) {
                    ToastUtil.show("请输入赠送积分");
                    return;
                }

                // Points use a separate precision code and formatter, so the same input can round
                // differently from money. For example, 12.6 becomes "13" with point scale 1 but
                // "12" with money scale 1.
                if (sysArgumentsBean != null) {
                    double gpoint = Double.parseDouble(givePoint);
                    LogUtils.f("sysArguments.getPointPrecision():" + sysArgumentsBean.getPointPrecision());
                    givePoint = getZeroPointResult(sysArgumentsBean.getPointPrecision(), gpoint);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("请输入正确的金额或者积分");
            return;
        }


        //校验 选择优惠券
        if (deliveryCoupon) {
            if (TextUtils.isEmpty(giveConponJson)) {
                ToastUtil.show("请选择优惠券");
                return;
            }
        }
        //校验选择活动时效类型
        if (selectIndex == -1) {
            ToastUtil.show("请选择活动时效");
            return;
        }
        //校验 固定日期
        if (selectIndex == 0) {
            // The time labels are checked for their placeholder words, so an untouched start or
            // end label counts as not selected.
            String startT = tvStartTime.getText().toString();
            String endT = tvEndTime.getText().toString();
            if (TextUtils.isEmpty(startT) || startT.contains("开始")) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endT) || endT.contains("截止")) {
                ToastUtil.show("请选择截止时间");
                return;
            }
            //校验开始时间是否小于 结束时间
            if (DateUtils.isEndBefore(startT, endT)) {
                ToastUtil.show("截止时间不能早于开始时间");
                return;
            }
        }
        //校验是否选择具体 时间
        if (selectIndex == 1 || selectIndex == 2) {
            if (TextUtils.isEmpty(tvSelectTime.getText().toString())) {
                ToastUtil.show("请选择具体时间");
                return;
            }
        }
        // The log lines that follow record the precision-adjusted values that were put into the
        // request map.
        saveActivityData();
        LogUtils.f("消费金额   consumeAmount:" + consumeAmount);
        LogUtils.f("满减金额   decreaseAmount:" + decreaseAmount);
        LogUtils.f("赠送金额   giveAmount:" + giveAmount);
        LogUtils.f("赠送积分   givePoint:" + givePoint);

    }

    /**
     * @param scale 金额精度类型
     * @param num   金额
     */
    private String getZeroResult(int scale, double num) {
        String convent;
        switch (scale) {
            case 0:
            case 4:
            default:
                // This pattern keeps the DecimalFormat default rounding mode, HALF_EVEN, so 12.346
                // gives "12.35", unlike the truncating cases.
                DecimalFormat df = new DecimalFormat("#0.00");
                convent = df.format(num);
                break;
            case 1:
                // RoundingMode.DOWN truncates toward zero, so 12.99 becomes "12".
                df = new DecimalFormat("#0");
                df.setRoundingMode(RoundingMode.DOWN);
                convent = df.format(num);
                break;
            case 2:
                df = new DecimalFormat("#0");
                df.setRoundingMode(RoundingMode.DOWN);
                convent = df.format(num);
                break;
            case 3:
            case 7:
                // One decimal, truncated: 12.99 becomes "12.9".
                df = new DecimalFormat("#0.0");
                df.setRoundingMode(RoundingMode.DOWN);
                convent = df.format(num);
                break;
        }
        return convent;
    }

    /**
     * @param scale 积分精度类型
     * @param num   积分
     */
    private String getZeroPointResult(int scale, double num) {
        String convent;
        switch (scale) {
            case 0:
                // Two decimals truncated, so 7.459 becomes "7.45".
                DecimalFormat df = new DecimalFormat("#0.00");
                df.setRoundingMode(RoundingMode.DOWN);
                convent = df.format(num);
                break;
            case 1:
                // No rounding mode is set, so the default HALF_EVEN applies and 12.6 becomes "13".
                df = new DecimalFormat("#0");
                convent = df.format(num);
                break;
            case 2:
                df = new DecimalFormat("#0");
                df.setRoundingMode(RoundingMode.DOWN);
                convent = df.format(num);
                break;
            case 3:
                // One decimal with HALF_EVEN rounding, so 3.46 becomes "3.5".
                df = new DecimalFormat("#0.0");
                convent = df.format(num);
                break;
            default:
                // Double.toString always keeps a fractional part, so 5 is sent as "5.0".
                convent = String.valueOf(num);
                break;
        }
        return convent;
    }

    /**
     * 选择活动时间
     */
    private void selectActivityTime() {
        if (activityTimeDialog == null) {
            int selectedIndex = 0;
            if (activityBean != null) {
                selectedIndex = activityBean.getValidType();
            }
            // The preselected index is ValidType minus one, which is -1 when there is no bean.
            // Each selection calls changeTimeShow right away, and the callback returns true so the
            // choice is accepted.
            activityTimeDialog = new MaterialDialog.Builder(this)
                    .title("请选择活动时效")
                    .positiveText("确认")
                    .items(array)
                    .itemsCallbackSingleChoice(selectedIndex - 1, (dialog, itemView, which, text) ->
                    {
                        LogUtils.v("   " + which + "   " + String.valueOf(text));
                        if (text != null) {
                            changeTimeShow(text.toString(), which);
                        }
                        return true;
                    }).build();
        }
        activityTimeDialog.show();
    }

    /**
     * 选择时间后 改变 选择区域的Ui显示 及 隐藏
     *
     * @param timeString 时间节点String
     * @param index      时间节点索引值
     */
    private void changeTimeShow(String timeString, int index) {
        tvActivityTime.setText(timeString);
        rlSelectTime.setVisibility(View.GONE);
        llTimeRang.setVisibility(View.GONE);
        llSelectEvery.setVisibility(View.GONE);
        rlMemberBirthday.setVisibility(View.GONE);
        // Index 0 shows the date range row, while 1 and 2 share the every-week/month row, told
        // apart by selectIndex. Index 3 shows none of these areas.
        switch (index) {
            case 0:
                rlSelectTime.setVisibility(View.VISIBLE);
                llTimeRang.setVisibility(View.VISIBLE);
                tvSelectTime.setText("");
                validDays = "";
                startTime = "0";
                endTime = "0";
                birthdayValidRule = "0";
                break;
            case 1:
                rlSelectTime.setVisibility(View.VISIBLE);
                llSelectEvery.setVisibility(View.VISIBLE);
                tvSelectTime.setText("");
                validDays = "";
                startTime = "0";
                endTime = "0";
                birthdayValidRule = "0";
                break;
            case 2:
                rlSelectTime.setVisibility(View.VISIBLE);
                llSelectEvery.setVisibility(View.VISIBLE);
                tvSelectTime.setText("");
                validDays = "";
                startTime = "0";
                endTime = "0";
                birthdayValidRule = "0";
                break;
            case 3:
                tvSelectTime.setText("");
                validDays = "";
                startTime = "0";
                endTime = "0";
                birthdayValidRule = "0";
                break;
            default:
                break;
        }
        // Stored last so checkParams and showValidDays see the new type. An out-of-range index is
        // stored without resetting the fields.
        selectIndex = index;
    }

    /**
     * 选择起始时间 和 结束时间
     */
    private void selectRangTime() {
        //日期选择器
        if (pvTime == null) {
            // One picker is built lazily and shared by both date fields, so its callback branches
            // on isStartTime. The stored value is the picked day padded to the start or end of
            // that day: yyyy-MM-dd plus "000000" or "235959", with the dashes removed, giving 14
            // digits.
            pvTime = new TimePickerBuilder(AddActivityActivity.this, (date, v) -> {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String rangTime = mSimpleDateFormat.format(date);
                if (isStartTime) {
                    LogUtils.d("  选择 开始 时间 ： " + rangTime);
                    rangTime = rangTime + "000000";
                    startTime = rangTime.replace("-", "");
                    tvStartTime.setText(mSimpleDateFormat.format(date));
                } else {
                    LogUtils.d("  选择 截止时间 ： " + rangTime);
                    rangTime = rangTime + "235959";
                    endTime = rangTime.replace("-", "");
                    tvEndTime.setText(mSimpleDateFormat.format(date));
                }
            }).setSubmitColor(getResources().getColor(R.color.themecolor))
                    .setCancelColor(getResources().getColor(R.color.themecolor))
                    .setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        // Only the first three of the six picker columns are enabled, which matches the yyyy-MM-dd
        // value the callback uses.
        pvTime.show();
    }

    /**
     * date2>=date1,结束时间不早于开始时间
     */

    public boolean isDate2Bigger(String startTime, String endTime) {
        // Parses both values with yyyyMMddHHmmssSSS and returns true when the end instant is the
        // same as or later than the start, and false otherwise.
        boolean isBigger = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(startTime);
            date2 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1.getTime() > date2.getTime()) {
            isBigger = false;
        } else {
            isBigger = (date2.getTime() >= date1.getTime());
        }

        return isBigger;
    }

    /**
     * 保存活动
     */
    private void saveActivityData() {
        // The loading indicator shown here is hidden by both network callbacks, on success and on
        // failure.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // An empty Id is sent when the screen was opened without a bean, that is, for a new
        // activity.
        if (activityBean != null) {
            map.put("Id", activityBean.getId());
        } else {
            map.put("Id", "");
        }
        map.put("ActName", actName);
        if (isRecharge) {
            map.put("ActType", "2"); //1-消费赠,2-充值赠
        } else {
            map.put("ActType", "1"); //        消费
        }
        map.put("LimitUsedAmount", consumeAmount);
        // Each reward pairs a 0/1 switch with its value. A disabled reward sends "0" or an empty
        // coupon JSON, so values typed but then unchecked are not sent.
        if (isDeductionAmount) {
            map.put("IsReduceAmount", "1");
            map.put("ReduceAmount", decreaseAmount);//满减
        } else {
            map.put("IsReduceAmount", "0");
            map.put("ReduceAmount", "0");//满减
        }

        if (isGiveAmount) {
            map.put("IsGiveMoney", "1");
            map.put("GiveMoney", giveAmount);
        } else {
            map.put("IsGiveMoney", "0");
            map.put("GiveMoney", "0");
        }
        if (isGivePoint) {
            map.put("IsGivePoint", "1");
            map.put("GivePoint", givePoint);
        } else {
            map.put("IsGivePoint", "0");
            map.put("GivePoint", "0");
        }
        if (deliveryCoupon) {
            map.put("IsGiveConpon", "1");
            map.put("GiveConponJson", giveConponJson);
        } else {
            map.put("IsGiveConpon", "0");
            map.put("GiveConponJson", "");
        }
        // selectIndex 0 to 3 becomes ValidType 1 to 4. The start/end times and ValidDays always
        // travel together and keep the "0" or empty values left by changeTimeShow when they don't
        // apply to the chosen type.
        map.put("ValidType", Integer.toString(selectIndex + 1)); //        1-固定时间段、2-每周、3-每月、4-会员生日
        map.put("ValidStartTime", startTime);//活动开始时间（选fixedDate）
        map.put("ValidEndTime", endTime);//活动结束时间（选fixedDate）
        map.put("ValidDays", validDays); //        选2、3，存对应的周几或某月几号，如周几：1,2,3，某月几号：11,12
        if (ffEnableActivity) {
            map.put("IsEnable", "1"); //        能启用活动
        } else {
            map.put("IsEnable", "0");
        }
        // Each double flag defaults to "0" and becomes "1" only when both the reward's own box and
        // its double box are checked. A double box left checked under an unchecked reward is
        // ignored.
        map.put("SubIsDouble", "0");
        if (scbDeductionAmount.isChecked()) {
            if (scbMjMoney.isChecked()){
                map.put("SubIsDouble", "1");
            }
        }
        map.put("ActIsDouble", "0");
        if (scbGiveAmount.isChecked()) {
            if (scbMsMoney.isChecked()) {
                map.put("ActIsDouble", "1");
            }
        }
        map.put("PointIsDouble", "0");
        if (scbGivePoint.isChecked()) {
            if (scbPonit.isChecked()) {
                map.put("PointIsDouble", "1");
            }
        }
        //充值类是否显示 油类另外的账户  天然气账户
        if (isRecharge && Constant.hasOilMultyAccountSoft) {
            map.put("AccountType", selectAccountIndex + "");
        }
        LogUtils.f("params:" + new Gson().toJson(map));
        // The request posts to the "SaveActivityData" endpoint. On success the screen closes; on
        // failure it stays open with the server message, so the user can retry.
        NetClient.postJsonAsyn("SaveActivityData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("操作成功");
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Handles the two child screens: 201 for coupon choice and 340 for weekly or monthly days.
     * Cancelled or empty results are ignored, so the current values stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 201:
                    //返回选择的优惠券
                    selectConponList.clear();
                    ArrayList<ListConponBean> couponBeen = (ArrayList<ListConponBean>) data.getSerializableExtra("CouponList");
                    if (couponBeen != null && couponBeen.size() > 0) {
                        selectConponList.addAll(couponBeen);
                        // Every picked coupon is sent with Qty 1, so the count shown is the list
                        // size. Three coupons give "已选3张" and a JSON array of three entries with
                        // their id and title.
                        int couputCount = couponBeen.size();
                        List<GiveConponBean> giveConponBeanList = new ArrayList<>();
                        for (ListConponBean conponBean : couponBeen) {
                            GiveConponBean giveCouponBean = new GiveConponBean();
                            giveCouponBean.setId(conponBean.getId());
                            giveCouponBean.setName(conponBean.getTitle());
                            giveCouponBean.setQty(1);//默认赠送1张
                            giveConponBeanList.add(giveCouponBean);
                        }
                        tvDeliveryCoupon.setText(String.format("已选%d张", couputCount));
                        //赠送优惠券 给服务端的数据封装
                        giveConponJson = new Gson().toJson(giveConponBeanList);
                    } else {
                        // An empty result clears the coupons, so saving will require a new choice
                        // while coupon giving stays checked.
                        tvDeliveryCoupon.setText("请选择优惠券");
                        giveConponJson = "";
                    }
                    break;
                case 340:
                    //返回选择的日期 并且显示如下：
                    //有效期类型为【按周】时，存【周】，值如：1,2表示周一周二
                    //有效期类型为【按月】时，存【月】值如：10,11表示10和11号有效
                    showDays.setLength(0);//append清除 赋值
                    // validDays is replaced by the comma-separated days from the picker, and
                    // showValidDays then rebuilds the summary text from it.
                    validDays = data.getStringExtra("selectDays");
                    LogUtils.d("  " + validDays);
                    //对应显示数据
                    showValidDays();
                    break;
            }
        }
    }

    //显示有效天数
    private void showValidDays() {
        // Builds the readable summary from validDays for the current selectIndex. Weekly "1,3"
        // gives "每周一、周三" (codes 0 to 6 are Sunday to Saturday, and unknown codes are skipped).
        // Monthly "10,11" gives "每月10号、11号". The trailing separator is removed in both cases.
        String[] currentTime = validDays.split(",");
        if (selectIndex == 1) {
            // Because "每" is appended first, the deleteCharAt below always has a character to
            // remove, even when no code matches.
            showDays.append("每");
            for (String s : currentTime) {
                if (s.equals("0")) {
                    showDays.append("周日、");
                } else if (s.equals("1")) {
                    showDays.append("周一、");
                } else if (s.equals("2")) {
                    showDays.append("周二、");
                } else if (s.equals("3")) {
                    showDays.append("周三、");
                } else if (s.equals("4")) {
                    showDays.append("周四、");
                } else if (s.equals("5")) {
                    showDays.append("周五、");
                } else if (s.equals("6")) {
                    showDays.append("周六、");
                }
            }
            //删除最后个、的字符
            showDays.deleteCharAt(showDays.length() - 1);
        } else if (selectIndex == 2) {
            // Monthly values are shown as given, each followed by "号", with no range check.
            showDays.append("每月");
            for (String s : currentTime) {
                showDays.append(s + "号、");
            }
            showDays.deleteCharAt(showDays.length() - 1);
        }
        // An empty summary, as happens for types other than weekly or monthly, clears the validity
        // fields the same way changeTimeShow does.
        if (TextUtils.isEmpty(showDays.toString())) {
            validDays = "";
            startTime = "0";
            endTime = "0";
            birthdayValidRule = "0";
        }
        tvSelectTime.setText(showDays.toString());
    }
}
