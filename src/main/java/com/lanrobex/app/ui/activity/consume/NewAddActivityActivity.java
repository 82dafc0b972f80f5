/*
 * Builds and submits the form for one activity. It is a recharge gift when the "isrecharge" extra
 * is true and a consumption rebate otherwise, and it is pre-filled when a serialized ActivityBean
 * arrives as "ActivityInfo". Checkbox listeners, dialogs and child screens write the user's
 * choices into plain fields. The child screens report back through onActivityResult with request
 * codes 340, 201, 350 and 360. Saving runs checkParams, which validates and rounds the amounts,
 * and then saveActivityData, which flattens the fields into a string map, posts it and closes the
 * screen on success. Member levels load asynchronously after setup, and stored level ids are
 * matched against them only when that load succeeds.
 */
package com.lanrobex.app.ui.activity.consume;

import android.app.Activity;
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
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CashierInputFilter;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.GiveCountComboBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StartCountBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.ActivityCouponListActivity;
import com.lanrobex.app.ui.activity.AvailableTimeActivity;
import com.lanrobex.app.ui.activity.InitialCountingActivity;
import com.lanrobex.app.ui.activity.consume.data.MemberLevelList;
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

/**
 * Creates or edits a recharge gift or consumption rebate activity.
 **/
public class NewAddActivityActivity extends BaseActivity {

    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.rb_birthday_first)
    RadioButton rbBirthdayFirst;
    @BindView(R.id.rb_sys_activity_first)
    RadioButton rbSysActivityFirst;
    @BindView(R.id.rb_activity_superposite)
    RadioButton rbActivitySuperposite;
    @BindView(R.id.rg_priority_level)
    RadioGroup rgPriorityLevel;
    @BindView(R.id.rrl_activity_time)
    RoundRelativeLayout rrlActivityTime;
    @BindView(R.id.scb_deduction_amount)
    SmoothCheckBox scbDeductionAmount;
    @BindView(R.id.scb_give_amount)
    SmoothCheckBox scbGiveAmount;
    @BindView(R.id.scb_give_point)
    SmoothCheckBox scbGivePoint;
    @BindView(R.id.scb_delivery_coupon)
    SmoothCheckBox scbDeliveryCoupon;
    /**
     * Secondary option for the reduction amount; it is enabled only while scbDeductionAmount is
     * checked, and saving sends SubIsDouble as 1 only when both boxes are checked.
     */
    @BindView(R.id.scb_mj)
    SmoothCheckBox scbMjMoney;
    /**
     * Secondary option for the gift amount; it is enabled only while scbGiveAmount is checked, and
     * both boxes must be checked for ActIsDouble to be sent as 1.
     */
    @BindView(R.id.scb_ms)
    SmoothCheckBox scbMsMoney;
    /**
     * Secondary option for gift points; it is enabled only while scbGivePoint is checked, and both
     * boxes must be checked for PointIsDouble to be sent as 1.
     */
    @BindView(R.id.scb_jf)
    SmoothCheckBox scbPonit;
    @BindView(R.id.tv_deduction_amount)
    TextView tvDeductionAmount;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.tv_give_point)
    TextView tvGivePoint;
    @BindView(R.id.tv_delivery_coupon)
    TextView tvDeliveryCoupon;
    @BindView(R.id.tv_give_coupon)
    TextView tvGiveCoupon;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_priority_level)
    TextView tvPriorityLevel;
    @BindView(R.id.iv_activity_time)
    ImageView ivActivityTime;
    @BindView(R.id.iv_delivery_coupon)
    ImageView ivDeliveryCoupon;
    @BindView(R.id.iv_every_time)
    ImageView ivEveryTime;
    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.ll_time_rang)
    LinearLayout llTimeRang;
    @BindView(R.id.ll_select_every)
    LinearLayout llSelectEvery;
    @BindView(R.id.rl_member_birthday)
    RelativeLayout rlMemberBirthday;
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.et_preferential_activities)
    EditText etPreferentialActivities;
    @BindView(R.id.et_consume_amount)
    EditText etConsumeAmount;
    @BindView(R.id.decrease_edit)
    EditText decreaseEdit;
    @BindView(R.id.menkan_view)
    View menkanView;
    @BindView(R.id.et_give_amount)
    EditText etGiveAmount;
    @BindView(R.id.et_give_point)
    EditText etGivePoint;
    @BindView(R.id.v_priority_level)
    View vPriorityLevel;
    @BindView(R.id.rl_deduction_amount)
    RelativeLayout rlDeductionAmount;
    @BindView(R.id.viewsi)
    View viewsi;
    @BindView(R.id.tv_consumeamount_title)
    TextView tvConsumeAmountTitle;
    @BindView(R.id.couponamount)
    TextView couponamount;
    /**
     * Its state is mirrored into ffEnableActivity, which saveActivityData sends as IsEnable.
     */
    @BindView(R.id.scb_if_enable_activity)
    SwitchButton scbIfEnableActivity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewyi)
    TextView viewyi;
    @BindView(R.id.dw_text)
    TextView dwText;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.integral_text)
    TextView integralText;
    @BindView(R.id.money_text)
    TextView moneyText;

    /**
     * Account row; it stays hidden unless the screen is in recharge mode and
     * Constant.hasOilMultyAccountSoft is set.
     */
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    /**
     * Counting-item row; it is shown only in recharge mode, and its selection lives in
     * countTimesItem.
     */
    @BindView(R.id.rl_metering_project)
    RelativeLayout rl_metering_project;
    @BindView(R.id.scb_metering)
    SmoothCheckBox scb_metering;
    @BindView(R.id.tv_metering_text)
    TextView tv_metering_text;
    @BindView(R.id.tv_metering)
    TextView tv_metering;

    /**
     * Row listing the specific levels; it is visible only while limitLevelWay is 2.
     */
    @BindView(R.id.rl_concrete_customer_level)
    RelativeLayout rl_concrete_customer_level;
    @BindView(R.id.rrl_customer_level)
    RoundRelativeLayout rrl_customer_level;
    @BindView(R.id.tv_customer_level)
    TextView tv_customer_level;
    @BindView(R.id.ll_concrete_customer_level_select_every)
    LinearLayout ll_concrete_customer_level_select_every;
    @BindView(R.id.iv_concrete_customer_level_every_time)
    ImageView iv_concrete_customer_level_every_time;
    @BindView(R.id.tv_concrete_customer_level_select_time)
    TextView tv_concrete_customer_level_select_time;

    /**
     * Source of the system arguments used for the birthday rule when an existing activity is
     * filled in.
     */
    private LoginBean loginBean;
    /**
     * Built on first use in selectActivityTime and reused afterwards, so its initial selection is
     * fixed when it is first built.
     */
    private MaterialDialog activityTimeDialog = null;
    private boolean isRecharge = false;
    /**
     * -1 means no validity type chosen yet, and checkParams refuses to save in that case.
     * Otherwise it holds an index 0 to 3 into array, and it is sent as ValidType selectIndex + 1.
     */
    private int selectIndex = -1;
    /**
     * Set just before the shared date picker opens, so its single callback knows whether to fill
     * the start date or the end date.
     */
    private boolean isStartTime = false;
    /**
     * Date picker built once on first use and shared by the start and end rows.
     */
    private TimePickerView pvTime = null;
    /**
     * Four validity labels in the index order that changeTimeShow, selectIndex and ValidType
     * (index + 1) use.
     */
    private String[] array = {"\u56fa\u5b9a\u65f6\u95f4\u6bb5", "\u6bcf\u5468", "\u6bcf\u6708",
            "\u4f1a\u5458\u751f\u65e5\u5f53\u5929"};
    /**
     * These text fields are overwritten from the inputs in checkParams and then rounded before
     * saveActivityData reads them.
     */
    private String actName = "";
    private String consumeAmount = "0";
    private String decreaseAmount = "";
    private String giveAmount = "0";
    private String givePoint = "0";
    /**
     * "0" when no birthday rule applies; "1" to "3" follow the three priority radio buttons.
     */
    private String birthdayValidRule = "0";
    /**
     * Serialized coupon list sent as GiveConponJson; an empty string means no coupons are chosen,
     * and checkParams then rejects a save while the coupon reward is ticked.
     */
    private String giveConponJson = "";
    /**
     * Comma-separated day tokens from AvailableTimeActivity for the weekly and monthly types; it
     * is cleared whenever the validity type changes.
     */
    private String validDays = "";
    private boolean ffEnableActivity = false;
    private boolean isDeductionAmount = false;
    private boolean isGiveAmount = false;
    private boolean isGivePoint = false;
    private boolean deliveryCoupon = false;
    private boolean isMetering = false;
    /**
     * "0" unless the fixed-period type is chosen; a picked start becomes a 14-digit yyyyMMddHHmmss
     * string.
     */
    private String startTime = "0";
    private String endTime = "0";
    /**
     * Reused builder that showValidDays appends to, so it must be emptied before each rebuild, as
     * the 340 result handler does.
     */
    private StringBuilder showDays = new StringBuilder();
    /**
     * Current coupon selection, passed to ActivityCouponListActivity as its preselection and
     * replaced by the 201 result.
     */
    private ArrayList<ListConponBean> selectConponList = new ArrayList<>();
    /**
     * Comes from the "IsEnabled" extra rather than from activityBean, and only applies when an
     * existing activity is being edited.
     */
    private boolean isEnabled = false;
    /**
     * null means a new activity is being created, which is sent with an empty Id; otherwise its
     * values pre-fill the form and its Id is resent.
     */
    private ActivityBean activityBean = null;

    private String[] accountStrList = {"\u4f59\u989d\u8d26\u6237"};
    /**
     * Pending choice while the account dialog is open; selectAccountIndex holds the confirmed one,
     * and cancel or back copies the confirmed value back.
     */
    private int recordAccountIndex = 0;
    private int selectAccountIndex = 0;
    /**
     * Stays null until an edited activity or the counting screen fills it; checkParams treats null
     * and empty alike as "no items".
     */
    private List<StartCountBean> countTimesItem = null;

    private int limitLevelWay = 1;// 1: all levels, 2: specified levels
    private String limitLevel = "";// comma separated ids of the specified levels

    /**
     * Each item's check flag holds whether that level is selected; the list is sent to
     * AvailableLevelActivity as JSON and replaced by what that screen returns.
     */
    List<MemberLevelList> memberLevelLists = new ArrayList<>();
    private MaterialDialog levelDialog = null;
    /**
     * Position 0 maps to limitLevelWay 1 and position 1 to limitLevelWay 2 in selectLevel.
     */
    private String[] levelArray = {"\u5168\u90e8\u7b49\u7ea7", "\u6307\u5b9a\u7b49\u7ea7"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_activity);
        // Binding must happen before iniview, because iniview reads and configures the bound views
        // straight away.
        ButterKnife.bind(this);
        memberLevelLists.clear();
        iniview();
    }

    private void iniview() {
        // Read once here; only the birthday branch below uses it.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        isRecharge = getIntent().getBooleanExtra("isrecharge", false);
        isEnabled = getIntent().getBooleanExtra("IsEnabled", false);
        activityBean = (ActivityBean) getIntent().getSerializableExtra("ActivityInfo");
        if (activityBean != null) {
            validDays = activityBean.getValidDays();
            List<GiveConponBean> giveConpon = activityBean.getGiveConpon();
            // Only the ids are copied into ListConponBean objects, so the coupon list screen can
            // preselect the stored coupons.
            if (giveConpon != null && giveConpon.size() > 0) {
                List<ListConponBean> conpons = new ArrayList<>();
                for (GiveConponBean giveConpon1 : giveConpon) {
                    ListConponBean bean = new ListConponBean();
                    bean.setId(giveConpon1.getId());
                    conpons.add(bean);
                }
                selectConponList.addAll(conpons);
            }
        }
        // initToolbar returns the toolbar's container, from which the title text view is looked
        // up.
        TextView title = (TextView) initToolbar(toolbar).findViewById(butterknife.R.id.title);
        // The account row is hidden and inert by default; only recharge mode with the
        // multi-account flag shows it and attaches a click handler.
        rlAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        if (isRecharge) {
            title.setText("\u5145\u503c\u6709\u793c");
            viewyi.setVisibility(View.VISIBLE);
            rl_metering_project.setVisibility(View.VISIBLE);
            rlDeductionAmount.setVisibility(View.GONE);
            tvConsumeAmountTitle.setText("\u5145\u503c\u91d1\u989d");

            if (Constant.hasOilMultyAccountSoft) {
                if (activityBean != null) {
                    tvAccount.setText(accountStrList[0]);
                    selectAccountIndex = 0;
                }
                rlAccount.setVisibility(View.VISIBLE);
                // The single-choice list writes only recordAccountIndex. Confirm copies it into
                // selectAccountIndex, while cancel and back copy selectAccountIndex back, so a
                // reopened dialog starts from the last confirmed choice.
                rrlAccount.setOnClickListener(v -> {
                    new AlertDialog.Builder(this)
                            .setTitle("\u9009\u62e9\u8d26\u6237\u7c7b\u578b")
                            .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                                selectAccountIndex = recordAccountIndex;
                                tvAccount.setText(accountStrList[selectAccountIndex]);
                            })
                            // back key discards the pending choice
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    recordAccountIndex = selectAccountIndex;
                                }
                                // Returning false leaves the back key to the dialog's normal
                                // handling, so it still closes after the pending choice is reset.
                                return false;
                            })
                            .setNegativeButton("\u53d6\u6d88", (dialog, which) -> recordAccountIndex = selectAccountIndex)
                            .setSingleChoiceItems(accountStrList, selectAccountIndex, (dialog, which) -> recordAccountIndex = which)
                            .show();
                });
            }
        } else {
            title.setText("\u6d88\u8d39\u8fd4\u5229");
            viewyi.setVisibility(View.INVISIBLE);
            rl_metering_project.setVisibility(View.GONE);
            rlDeductionAmount.setVisibility(View.GONE);
        }

        // Every amount field and its secondary checkbox starts disabled; the master checkbox
        // listeners below, or the pre-fill for an edited activity, enable them.
        decreaseEdit.setEnabled(false);
        etGiveAmount.setEnabled(false);
        etGivePoint.setEnabled(false);
        scbMjMoney.setEnabled(false);
        scbMsMoney.setEnabled(false);
        scbPonit.setEnabled(false);

        // All four numeric inputs share the same CashierInputFilter type, each with its own
        // instance.
        etConsumeAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        decreaseEdit.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGiveAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGivePoint.setFilters(new InputFilter[]{new CashierInputFilter()});

        if (activityBean != null) {
            // editing an existing activity: fill in its values
            etPreferentialActivities.setText(activityBean.getActName());
            // The stored limit is shown with two decimals, so 100 is displayed as "100.00".
            etConsumeAmount.setText(String.format("%.2f", activityBean.getLimitUsedAmount()));
            if (activityBean.getIsReduceAmount() == 1) {
                // The checkbox listeners are only registered further down, so setChecked here does
                // not fire them. That is why each block also enables the field and sets the
                // matching flag by hand.
                scbDeductionAmount.setChecked(true);
                decreaseEdit.setEnabled(true);
                scbMjMoney.setEnabled(true);
                decreaseEdit.setText(String.format("%.2f", activityBean.getReduceAmount()));
                isDeductionAmount = true;
                if (activityBean.getSubIsDouble() == 1) {
                    scbMjMoney.setChecked(true);
                }
            }

            if (activityBean.getIsGiveMoney() == 1) {
                scbGiveAmount.setChecked(true);
                etGiveAmount.setEnabled(true);
                scbMsMoney.setEnabled(true);
                etGiveAmount.setText(String.format("%.2f", activityBean.getGiveMoney()));
                isGiveAmount = true;
                if (activityBean.getActIsDouble() == 1) {
                    scbMsMoney.setChecked(true);
                }
            }

            if (activityBean.getIsGivePoint() == 1) {
                scbGivePoint.setChecked(true);
                etGivePoint.setEnabled(true);
                scbPonit.setEnabled(true);
                etGivePoint.setText(String.format("%.2f", activityBean.getGivePoint()));
                isGivePoint = true;
                if (activityBean.getPointIsDouble() == 1) {
                    scbPonit.setChecked(true);
                }
            }

            if (activityBean.getIsGiveConpon() == 1) {
                scbDeliveryCoupon.setChecked(true);
                deliveryCoupon = true;
                if (activityBean.getGiveConpon() != null) {
                    // The label shows the sum of Qty across coupon entries; entries with Qty 2 and
                    // 3 display 5.
                    int count = 0;
                    for (GiveConponBean conponBean : activityBean.getGiveConpon()) {
                        count = count + conponBean.getQty();
                    }
                    tvDeliveryCoupon.setText(String.format("\u5df2\u9009%d\u5f20", count));
                    // The stored list is reserialized as-is, so saving without reopening the
                    // coupon picker resends the same coupons.
                    giveConponJson = new Gson().toJson(activityBean.getGiveConpon());
                }
            }

            // 0: false, 1: true
            if (activityBean.getIsGiveCountCombo() == 1) {
                scb_metering.setChecked(true);
                isMetering = true;
                if (activityBean.getGiveCountCombo() != null) {

                    // The list is reused, or created when null, so the stored combos fully replace
                    // any previous contents.
                    if (countTimesItem == null) {
                        countTimesItem = new ArrayList<>();
                    } else {
                        countTimesItem.clear();
                    }
                    int count = 0;
                    for (GiveCountComboBean conponBean : activityBean.getGiveCountCombo()) {
                        // The count is the number of combo entries, not their quantities; three
                        // entries show 3 whatever their Qty values.
                        count = count + 1;
                        StartCountBean startCountBean = new StartCountBean();
                        startCountBean.setGoodsCode(conponBean.getGoodsCode());
                        startCountBean.setGoodsName(conponBean.getGoodsName());
                        startCountBean.setId(conponBean.getId());
                        startCountBean.setQty(conponBean.getQty());
                        countTimesItem.add(startCountBean);
                    }
                    tv_metering.setText(String.format("\u5171%d\u4e2a\u5546\u54c1", count));
                }
            }
            if (isEnabled) {
                scbIfEnableActivity.setChecked(true);
                ffEnableActivity = true;
            }
            int validType = activityBean.getValidType();
            // Stored types 1 to 4 map to array index type - 1; a stored 3 selects index 2, the
            // monthly entry. changeTimeShow clears validDays, startTime and endTime, so each
            // branch below restores them only after that call.
            if (validType == 1 || validType == 2 || validType == 3 || validType == 4) {
                changeTimeShow(array[validType - 1], validType - 1);
                if (validType == 1) {
                    // The raw numeric time is kept as text for saving, while TimeUtil.getTime
                    // supplies the displayed form.
                    startTime = activityBean.getValidStartTime() + "";
                    tvStartTime.setText(TimeUtil.getTime(activityBean.getValidStartTime()));
                    endTime = activityBean.getValidEndTime() + "";
                    tvEndTime.setText(TimeUtil.getTime(activityBean.getValidEndTime()));
                } else if (validType == 2 || validType == 3) {
                    validDays = activityBean.getValidDays();
                    // showDays is still empty at this point, which showValidDays needs because it
                    // only appends.
                    showValidDays();
                } else if (validType == 4) {
                    // The birthday priority comes from the system arguments in the login info, not
                    // from activityBean. A value outside 1 to 3 leaves every radio unchecked and
                    // the rule at "0".
                    SysArgumentsBean arguments = null;

                    if (loginBean != null) {
                        arguments = loginBean.getSysArguments();
                    }
                    if (arguments != null) {
                        int birthdayActivityRule = arguments.getBirthdayActivityRule();
                        switch (birthdayActivityRule) {
                            case 1:
                                rbBirthdayFirst.setChecked(true);
                                birthdayValidRule = "1";
                                break;
                            case 2:
                                rbSysActivityFirst.setChecked(true);
                                birthdayValidRule = "2";
                                break;
                            case 3:
                                rbActivitySuperposite.setChecked(true);
                                birthdayValidRule = "3";
                                break;
                        }
                    }
                }
            }
        }

        // Checking a reward box enables its amount field and its secondary option and moves focus
        // into the field. Unchecking disables them but keeps the text, which saving ignores
        // because the flag then sends "0".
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
        // This checkbox only records the flag; coupons are picked through tv_delivery_coupon,
        // which opens the picker only while the flag is true.
        scbDeliveryCoupon.setOnCheckedChangeListener((checkBox, isChecked) -> {
                    deliveryCoupon = isChecked;
                }
        );
        scb_metering.setOnCheckedChangeListener((checkBox, isChecked) -> {
                    isMetering = isChecked;
                }
        );
        scbIfEnableActivity.setOnCheckedChangeListener((view, isChecked) -> {
            ffEnableActivity = isChecked;
        });

        // birthday activity priority
        rgPriorityLevel.setOnCheckedChangeListener((radioGroup, i) -> {
            // Maps the checked radio id to the birthday rule string "1", "2" or "3"; any other id
            // leaves the rule unchanged.
            switch (i) {
                case R.id.rb_birthday_first:
                    birthdayValidRule = "1";
                    LogUtils.v("\u751f\u65e5\u4f18\u5148");
                    break;
                case R.id.rb_sys_activity_first:
                    birthdayValidRule = "2";
                    LogUtils.v("\u7cfb\u7edf\u6d3b\u52a8\u4f18\u5148");
                    break;
                case R.id.rb_activity_superposite:
                    birthdayValidRule = "3";
                    LogUtils.v("\u6d3b\u52a8\u53e0\u52a0");
                    break;
                default:
                    break;
            }
        });

        // This runs last so that activityBean is already read when the asynchronous result reaches
        // changeListState.
        getAllLevelList();
    }

    // loads all member levels
    private void getAllLevelList() {
        // The request carries an empty parameter map.
        Map<String, String> params = new HashMap<>();
        showLoading();
        NetClient.postJsonAsyn("/getAllLevelList", params, new NetClient.ResultCallback<BaseResult<List<MemberLevelList>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemberLevelList>, String, String> response) {
                hideLoading();
                // Results are appended to memberLevelLists. An empty or null result skips
                // changeListState, so an edited activity's stored levels are then not applied.
                if (response.getData() != null && response.getData().size() > 0) {
                    memberLevelLists.addAll(response.getData());
                    changeListState();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void changeListState() {
        // Only an edited activity changes state here; for a new one limitLevelWay stays at its
        // default of 1.
        if (activityBean != null) {
            if (activityBean.getLimitLevelWay() == 2) {
                limitLevelWay = 2;
                tv_customer_level.setText("\u6307\u5b9a\u7b49\u7ea7");
                String limitLevel = activityBean.getLimitLevel();
                if (!TextUtils.isEmpty(limitLevel)) {
                    // Every loaded level is compared with every stored id; stored "3,7" checks the
                    // levels with ids 3 and 7, and ids with no matching level are ignored.
                    String[] levelList = limitLevel.split(",");
                    for (int i = 0; i < memberLevelLists.size(); i++) {
                        for (String s : levelList) {
                            if (memberLevelLists.get(i).getId().equals(s)) {
                                memberLevelLists.get(i).setCheck(true);
                            }
                        }
                    }
                }
                rl_concrete_customer_level.setVisibility(View.VISIBLE);
                ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                // Rebuilds limitLevel from the freshly checked items, so a later save sends the
                // restored ids.
                setLevelDataShow();
            } else {
                tv_customer_level.setText("\u5168\u90e8\u7b49\u7ea7");
                rl_concrete_customer_level.setVisibility(View.GONE);
                ll_concrete_customer_level_select_every.setVisibility(View.GONE);
            }
        }

    }

    // shows the checked level names and collects their ids
    private void setLevelDataShow() {
        // Cleared first so that a selection with no checked levels leaves it empty, which
        // checkParams rejects for limitLevelWay 2.
        limitLevel = "";
        if (memberLevelLists != null && memberLevelLists.size() > 0) {
            StringBuilder showLevelName = new StringBuilder();
            StringBuilder showLevelId = new StringBuilder();
            // A separator follows every checked name and id and is then cut off at the last
            // occurrence; checked ids 3 and 7 build "3,7," and yield limitLevel "3,7".
            for (MemberLevelList level : memberLevelLists) {
                if (level.isCheck()) {
                    showLevelName.append(level.getLevelName());
                    showLevelId.append(level.getId());
                    showLevelName.append("\u3001");
                    showLevelId.append(",");
                }
            }
            String result = "";
            if (showLevelName.length() > 0 && showLevelName.lastIndexOf("\u3001") != -1) {
                result = showLevelName.toString().substring(0, showLevelName.lastIndexOf("\u3001"));
            } else {
                result = showLevelName.toString();
            }
            tv_concrete_customer_level_select_time.setText(result);
            if (showLevelId.length() > 0 && showLevelId.lastIndexOf(",") != -1) {
                limitLevel = showLevelId.toString().substring(0, showLevelId.lastIndexOf(","));

            } else {
                limitLevel = showLevelId.toString();
            }
        }
    }

    private void selectLevel() {
        // A new activity starts on position 0 (all levels); an edited one starts on its stored
        // LimitLevelWay minus one. The dialog is built only once, so this index is read only the
        // first time.
        int currentIndex = 1;
        if (levelDialog == null) {
            if (activityBean != null) {
                currentIndex = activityBean.getLimitLevelWay();
            }

            levelDialog = new MaterialDialog.Builder(this)
                    .title("\u8bf7\u9009\u62e9\u9002\u7528\u7b49\u7ea7")
                    .positiveText("\u786e\u8ba4")
                    .items(levelArray)
                    .itemsCallbackSingleChoice(currentIndex - 1, (dialog, itemView, position, text) -> {
                        LogUtils.v("   " + position + "   " + text);
                        if (text != null) {
                            // Any pick clears the specific selection: limitLevel, every level's
                            // check flag and the shown names. Switching to specified levels
                            // therefore always requires picking levels again.
                            limitLevel = "";
                            changeMemberLevel();
                            tv_concrete_customer_level_select_time.setText("");
                            if (position == 0) {
                                limitLevelWay = 1;
                                tv_customer_level.setText("\u5168\u90e8\u7b49\u7ea7");
                                rl_concrete_customer_level.setVisibility(View.GONE);
                                ll_concrete_customer_level_select_every.setVisibility(View.GONE);
                            } else {
                                limitLevelWay = 2;
                                tv_customer_level.setText("\u6307\u5b9a\u7b49\u7ea7");
                                rl_concrete_customer_level.setVisibility(View.VISIBLE);
                                ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                            }
                        }

                        // Returning true accepts the highlighted choice.
                        return true;
                    }).build();
        }
        levelDialog.show();
    }

    // unchecks all member levels
    private void changeMemberLevel() {
        for (int i = 0; i < memberLevelLists.size(); i++) {
            memberLevelLists.get(i).setCheck(false);
        }
    }

    /**
     * ButterKnife sends clicks from every listed view to this one method, which dispatches on the
     * view id.
     */
    @OnClick({R.id.tv_activity_time, R.id.tv_select_time, R.id.tv_start_time,
            R.id.tv_end_time, R.id.tv_deduction_amount, R.id.tv_give_amount,
            R.id.tv_give_point, R.id.tv_give_coupon, R.id.tv_delivery_coupon,
            R.id.rrl_activity_time, R.id.rtv_save, R.id.tv_metering, R.id.tv_metering_text,
            R.id.rrl_customer_level, R.id.tv_concrete_customer_level_select_time,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_metering:
                // hand the current counting items to the selection screen
                if (countTimesItem != null && countTimesItem.size() > 0) {
                    ActivityShareData shareData = ActivityShareData.getmInstance();
                    List<ShowGoodsBean> warn = shareData.getShowGoods();
                    for (StartCountBean bean : countTimesItem) {
                        ShowGoodsBean goodsBean = new ShowGoodsBean();
                        goodsBean.setId(bean.getId());
                        goodsBean.setGoodsCode(bean.getGoodsCode());
                        goodsBean.setGoodsName(bean.getGoodsName());
                        goodsBean.setCurrentQuantity(bean.getQty());
                        warn.add(goodsBean);
                    }
                }
                startActivityForResult(new Intent(this, InitialCountingActivity.class), 350);
                break;
            case R.id.tv_metering_text:
                // Tapping the text label flips its checkbox, so the label works as part of the
                // checkbox.
                scb_metering.setChecked(!scb_metering.isChecked(), true);
                break;
            case R.id.tv_deduction_amount:
                scbDeductionAmount.setChecked(!scbDeductionAmount.isChecked(), true);
                break;
            case R.id.tv_give_amount:
                scbGiveAmount.setChecked(!scbGiveAmount.isChecked(), true);
                break;
            case R.id.tv_give_point:
                scbGivePoint.setChecked(!scbGivePoint.isChecked(), true);
                break;
            case R.id.tv_give_coupon:
                scbDeliveryCoupon.setChecked(!scbDeliveryCoupon.isChecked(), true);
                break;
            case R.id.tv_delivery_coupon:
                // The coupon picker opens only while the coupon reward is ticked and receives the
                // current selection for preselection.
                if (deliveryCoupon) {
                    startActivityForResult(new Intent(this, ActivityCouponListActivity.class).putExtra("CouponList", selectConponList), 201);
                }
                break;
            case R.id.tv_start_time:
                // Both date rows share one picker; isStartTime must be set before it is shown so
                // the callback fills the right end.
                isStartTime = true;
                selectRangTime();
                break;
            case R.id.tv_end_time:
                isStartTime = false;
                selectRangTime();
                break;
            case R.id.tv_select_time:
                // Sends the current day tokens and the chosen type index, so the day screen can
                // show weekly or monthly choices and preselect them.
                startActivityForResult(new Intent(this, AvailableTimeActivity.class).putExtra("validdays", validDays).putExtra("timeType", selectIndex), 340);
                break;
            case R.id.tv_activity_time:
            case R.id.rrl_activity_time:
                selectActivityTime();
                break;
            case R.id.rtv_save:
                checkParams();
                break;
            case R.id.rrl_customer_level:
                selectLevel();
                break;
            case R.id.tv_concrete_customer_level_select_time:
                // The whole level list, check flags included, is sent as JSON; request 360 returns
                // a full replacement list.
                startActivityForResult(new Intent(this, AvailableLevelActivity.class).putExtra("SELECT_LEVEL", new Gson().toJson(memberLevelLists)), 360);
                break;
            default:
                break;
        }
    }

    private void checkParams() {

        // When the system arguments are null, every amount below is kept as typed with no
        // rounding.
        SysArgumentsBean arguments = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();

        actName = etPreferentialActivities.getText().toString().trim();
        consumeAmount = etConsumeAmount.getText().toString().trim();
        decreaseAmount = decreaseEdit.getText().toString().trim();
        giveAmount = etGiveAmount.getText().toString().trim();
        givePoint = etGivePoint.getText().toString().trim();
        if (TextUtils.isEmpty(actName)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u6d3b\u52a8\u540d\u79f0");
            return;
        }
        // Any number that fails to parse below is caught by the handler at the end, which shows a
        // generic toast and aborts the save.
        try {
            // Empty text, or text starting with a dot, counts as missing, so ".5" is rejected
            // here. Text that parses to zero, such as "0.00", is rejected next.
            if (TextUtils.isEmpty(consumeAmount) || consumeAmount.startsWith(".") || consumeAmount.equals(".")) {
                if (isRecharge) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d");

                } else {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u6d88\u8d39\u91d1\u989d");
                }
                return;
            } else if (Double.parseDouble(consumeAmount) == 0) {
                if (isRecharge) {
                    ToastUtil.show("\u5145\u503c\u91d1\u989d\u4e0d\u80fd\u4e3a0");

                } else {
                    ToastUtil.show("\u6d88\u8d39\u91d1\u989d\u4e0d\u80fd\u4e3a0");
                }
                return;
            } else {
                // round to the configured money precision
                if (arguments != null) {
                    LogUtils.f("sysArguments.getMoneyPrecision():" + arguments.getMoneyPrecision());
                    double amount = Double.parseDouble(consumeAmount);
                    // The limit is replaced by its text at the configured money precision; with
                    // precision 1, "99.99" becomes "99".
                    consumeAmount = String.valueOf(getZeroResult(arguments.getMoneyPrecision(), amount));
                }
            }

            // Only consumption rebates check a reduction. The comparison uses the raw field text
            // rather than the rounded limit, so a limit of 100 with a reduction of 150 is refused.
            if (!isRecharge && isDeductionAmount) {
                if (TextUtils.isEmpty(decreaseAmount)) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u6ee1\u51cf\u91d1\u989d");
                    return;
                } else {

                    double consumeAmount;
                    String consumeAmountStr = etConsumeAmount.getText().toString();
                    if (!TextUtils.isEmpty(consumeAmountStr) && !consumeAmountStr.startsWith(".") && !consumeAmountStr.equals(".")) {
                        consumeAmount = Double.parseDouble(consumeAmountStr);
                    } else {
                        consumeAmount = 0;
                    }

                    double decreaseAmount;
                    String decreaseAmountStr = decreaseEdit.getText().toString();
                    if (!TextUtils.isEmpty(decreaseAmountStr) && !decreaseAmountStr.startsWith(".") && !decreaseAmountStr.equals(".")) {
                        decreaseAmount = Double.parseDouble(decreaseAmountStr);
                    } else {
                        decreaseAmount = 0;
                    }

                    if (decreaseAmount > consumeAmount) {
                        ToastUtil.show("\u6ee1\u51cf\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u6d88\u8d39\u91d1\u989d");
                        return;
                    }

                    if (arguments != null) {
                        // Only the reduction is rounded and stored; with null arguments
                        // decreaseAmount stays as the trimmed typed text.
                        this.decreaseAmount = String.valueOf(getZeroResult(arguments.getMoneyPrecision(), decreaseAmount));
                    }

                }
            }
            // An empty gift amount is refused, but zero is not; the value is rounded only when the
            // system arguments exist.
            if (isGiveAmount) {
                if (TextUtils.isEmpty(giveAmount)) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u8d60\u9001\u91d1\u989d");
                    return;
                } else if (arguments != null) {
                    double giveAmount = Double.parseDouble(this.giveAmount);
                    this.giveAmount = String.valueOf(getZeroResult(arguments.getMoneyPrecision(), giveAmount));
                }
            }
            if (isGivePoint) {
                if (TextUtils.isEmpty(givePoint)) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u8d60\u9001\u79ef\u5206");
                    return;
                } else if (arguments != null) {
                    double givePoint = Double.parseDouble(this.givePoint);
                    // round to the configured point precision
                    LogUtils.f("sysArguments.getPointPrecision():" + arguments.getPointPrecision());
                    // Points use their own precision table in getZeroPointResult, separate from
                    // the money precision.
                    this.givePoint = String.valueOf(getZeroPointResult(arguments.getPointPrecision(), givePoint));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d\u6216\u8005\u79ef\u5206");
            return;
        }
        // A ticked coupon reward needs a nonempty coupon JSON, whether it came from an edited
        // activity or from the 201 result.
        if (deliveryCoupon && TextUtils.isEmpty(giveConponJson)) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u4f18\u60e0\u5238");
            return;
        }

        if (isMetering) {
            if (countTimesItem == null || countTimesItem.size() == 0) {
                ToastUtil.show("\u8bf7\u9009\u62e9\u8ba1\u6b21\u9879\u76ee");
                return;
            }
        }
        // Type 0 needs both dates and an end not before the start. Types 1 and 2 need the day
        // text. Type 3 needs nothing further.
        if (selectIndex == -1) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u6d3b\u52a8\u65f6\u6548");
            return;
        } else {
            // 0: fixed period, 1: weekly, 2: monthly, 3: member birthday
            if (selectIndex == 0) {
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                // Text containing the fixed marker word is treated as a date not yet chosen,
                // because a picked date is shown as yyyy-MM-dd.
                if (TextUtils.isEmpty(startTime) || startTime.contains("\u5f00\u59cb")) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
                    return;
                }
                if (TextUtils.isEmpty(endTime) || endTime.contains("\u622a\u6b62")) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u622a\u6b62\u65f6\u95f4");
                    return;
                } else {
                    // The check uses the yyyy-MM-dd texts shown in the rows, not the 14-digit
                    // startTime and endTime values.
                    if (DateUtils.isEndBefore(startTime, endTime)) {
                        ToastUtil.show("\u622a\u6b62\u65f6\u95f4\u4e0d\u80fd\u65e9\u4e8e\u5f00\u59cb\u65f6\u95f4");
                        return;
                    }
                }
            }
            if ((selectIndex == 1 || selectIndex == 2) && TextUtils.isEmpty(tvSelectTime.getText().toString())) {
                ToastUtil.show("\u8bf7\u9009\u62e9\u5177\u4f53\u65f6\u95f4");
                return;
            }
        }

        // Specified levels require at least one checked level, which setLevelDataShow reflects in
        // limitLevel.
        if (limitLevelWay == 2 && TextUtils.isEmpty(limitLevel)) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u5177\u4f53\u7b49\u7ea7");
            return;
        }

        // The save is asynchronous, so the log lines below run at once and record the rounded
        // values being sent.
        saveActivityData();

        LogUtils.f("\u6d88\u8d39\u91d1\u989d   consumeAmount:" + consumeAmount);
        LogUtils.f("\u6ee1\u51cf\u91d1\u989d   decreaseAmount:" + decreaseAmount);
        LogUtils.f("\u8d60\u9001\u91d1\u989d   giveAmount:" + giveAmount);
        LogUtils.f("\u8d60\u9001\u79ef\u5206   givePoint:" + givePoint);
    }

    // formats a money amount according to the money precision setting
    private String getZeroResult(int num, double inReal) {
        // Precision codes 1 and 2 cut to a whole number, 12.99 becoming "12". Codes 3 and 7 cut to
        // one decimal, 12.99 becoming "12.9". Any other code rounds to two decimals half-even,
        // 12.996 becoming "13.00".
        String outReal;
        switch (num) {
            case 1:
            case 2:
                DecimalFormat df2 = new DecimalFormat("#0");
                df2.setRoundingMode(RoundingMode.DOWN);
                outReal = df2.format(inReal);
                break;
            case 3:
            case 7:
                DecimalFormat df = new DecimalFormat("#0.0");
                df.setRoundingMode(RoundingMode.DOWN);
                outReal = df.format(inReal);
                break;
            default:
                DecimalFormat df4 = new DecimalFormat("#0.00");
                outReal = df4.format(inReal);
                break;
        }
        return outReal;
    }

    // formats a point amount according to the point precision setting
    private String getZeroPointResult(int num, double inReal) {
        // Code 0 cuts to two decimals (7.129 becomes "7.12"). Code 1 rounds half-even to a whole
        // number (7.5 becomes "8", 6.5 becomes "6"). Code 2 cuts to a whole number (7.9 becomes
        // "7"). Code 3 rounds half-even to one decimal. Any other code uses Double.toString (7.0
        // becomes "7.0").
        String outReal;
        switch (num) {
            case 0:
                DecimalFormat df = new DecimalFormat("#0.00");
                df.setRoundingMode(RoundingMode.DOWN);
                outReal = df.format(inReal);
                break;
            case 1:
                DecimalFormat df1 = new DecimalFormat("#0");
                outReal = df1.format(inReal);
                break;
            case 2:
                DecimalFormat df2 = new DecimalFormat("#0");
                df2.setRoundingMode(RoundingMode.DOWN);
                outReal = df2.format(inReal);
                break;
            case 3:
                DecimalFormat df3 = new DecimalFormat("#0.0");
                outReal = df3.format(inReal);
                break;
            default:
                outReal = String.valueOf(inReal);
                break;
        }
        return outReal;
    }

    private void selectActivityTime() {
        // A new activity passes -1, so the dialog opens with nothing selected; an edited one
        // preselects its stored type minus one. The dialog is built once, so this is read only on
        // the first open.
        int currentIndex = 0;
        if (activityTimeDialog == null) {
            if (activityBean != null) {
                currentIndex = activityBean.getValidType();
            }
            activityTimeDialog = new MaterialDialog.Builder(this)
                    .title("\u8bf7\u9009\u62e9\u6d3b\u52a8\u65f6\u6548")
                    .positiveText("\u786e\u8ba4")
                    .items(array)
                    .itemsCallbackSingleChoice(currentIndex - 1, (dialog, itemView, position, text) -> {
                        LogUtils.v("   " + position + "   " + text);
                        if (text != null) {
                            // The dialog's position is the same 0 to 3 index used in array and
                            // selectIndex.
                            changeTimeShow(text.toString(), position);
                        }
                        return true;
                    }).build();
        }
        activityTimeDialog.show();
    }

    private void selectRangTime() {
        if (pvTime == null) {
            // Built with only year, month and day enabled, so the callback receives a whole date.
            pvTime = new TimePickerBuilder(this, (date, v) -> {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String s = sdf.format(date);
                if (isStartTime) {
                    LogUtils.d("  \u9009\u62e9 \u5f00\u59cb \u65f6\u95f4 \uff1a " + s);
                    // A start date in yyyy-MM-dd form becomes yyyyMMdd000000, and an end date
                    // becomes yyyyMMdd235959, so the range covers the whole last day.
                    startTime = (s + "000000").replace("-", "");
                    tvStartTime.setText(s);
                } else {
                    LogUtils.d("  \u9009\u62e9 \u622a\u6b62\u65f6\u95f4 \uff1a " + s);
                    endTime = (s + "235959").replace("-", "");
                    tvEndTime.setText(s);
                }
            })
                    .setSubmitColor(getResources().getColor(R.color.themecolor))
                    .setCancelColor(getResources().getColor(R.color.themecolor))
                    .setType(new boolean[]{true, true, true, false, false, false}).build();

        }
        pvTime.show();
    }

    /**
     * Expects 17-digit yyyyMMddHHmmssSSS strings and returns true when the start is not later than
     * the end; both branches of the conditional make the same comparison.
     */
    public boolean isDate2Bigger(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date beginDate = null;
        Date endDate1 = null;
        try {
            beginDate = sdf.parse(startDate);
            endDate1 = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginDate.getTime() <= endDate1.getTime() ? true : beginDate.getTime() <= endDate1.getTime();
    }

    private void changeTimeShow(String text, int position) {
        // 0: fixed period, 1: weekly, 2: monthly, 3: member birthday
        tvActivityTime.setText(text);
        // All four time sections are hidden first, and each case then shows only its own rows.
        rlSelectTime.setVisibility(View.GONE);
        llTimeRang.setVisibility(View.GONE);
        llSelectEvery.setVisibility(View.GONE);
        rlMemberBirthday.setVisibility(View.GONE);
        switch (position) {
            // Every case clears the day text, validDays, both times and the birthday rule, so
            // changing the validity type discards earlier time choices. Case 0 shows the date
            // range, cases 1 and 2 show the day selector, and case 3 shows neither.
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
        // selectIndex is set last, after the reset, because showValidDays and checkParams branch
        // on it.
        selectIndex = position;
    }

    private void saveActivityData() {
        showLoading();

        Map<String, String> params = new HashMap<>();

        if (activityBean != null) {
            // An empty Id marks a new activity; an edited one resends its own Id.
            params.put("Id", activityBean.getId());
        } else {
            params.put("Id", "");

        }
        params.put("ActName", actName);
        // 2: recharge gift, 6: consumption rebate
        if (isRecharge) {
            // A flag that is off always sends "0" for the paired amount, so text left in a
            // disabled field is not sent.
            params.put("ActType", "2");
        } else {
            params.put("ActType", "6");
        }

        params.put("LimitUsedAmount", consumeAmount);


        if (isDeductionAmount) {
            params.put("IsReduceAmount", "1");
            params.put("ReduceAmount", decreaseAmount);
        } else {
            params.put("IsReduceAmount", "0");
            params.put("ReduceAmount", "0");
        }
        if (isGiveAmount) {
            params.put("IsGiveMoney", "1");
            params.put("GiveMoney", giveAmount);
        } else {
            params.put("IsGiveMoney", "0");
            params.put("GiveMoney", "0");
        }
        if (isGivePoint) {
            params.put("IsGivePoint", "1");
            params.put("GivePoint", givePoint);
        } else {
            params.put("IsGivePoint", "0");
            params.put("GivePoint", "0");
        }

        if (isMetering) {
            // The combo flag is sent as 1 only with at least one item, and the items are
            // serialized as StartCountBean objects.
            if (countTimesItem != null && countTimesItem.size() > 0) {
                params.put("IsGiveCountCombo", "1");
                params.put("GiveCountComboJson", new Gson().toJson(countTimesItem));
            } else {
                params.put("IsGiveCountCombo", "0");
                params.put("GiveCountComboJson", "");
            }
        } else {
            params.put("IsGiveCountCombo", "0");
            params.put("GiveCountComboJson", "");
        }
        if (deliveryCoupon) {
            params.put("IsGiveConpon", "1");
            params.put("GiveConponJson", giveConponJson);
        } else {
            params.put("IsGiveConpon", "0");
            params.put("GiveConponJson", "");
        }
        // 1: fixed period, 2: weekly, 3: monthly, 4: member birthday
        params.put("ValidType", Integer.toString(selectIndex + 1));
        params.put("ValidStartTime", startTime);
        params.put("ValidEndTime", endTime);
        params.put("ValidDays", validDays);
        if (ffEnableActivity) {
            params.put("IsEnable", "1");
        } else {
            params.put("IsEnable", "0");

        }
        params.put("SubIsDouble", "0");
        // The secondary flags are read from checkbox state, so both the primary and the secondary
        // box must be checked to send 1.
        if (scbDeductionAmount.isChecked() && scbMjMoney.isChecked()) {
            params.put("SubIsDouble", "1");
        }
        params.put("ActIsDouble", "0");
        if (scbGiveAmount.isChecked() && scbMsMoney.isChecked()) {
            params.put("ActIsDouble", "1");
        }
        params.put("PointIsDouble", "0");
        if (scbGivePoint.isChecked() && scbPonit.isChecked()) {
            params.put("PointIsDouble", "1");
        }

        // 1: all levels, 2: specified levels
        if (limitLevelWay == 2) {
            params.put("LimitLevelWay", "2");
            params.put("LimitLevel", limitLevel);
        } else {
            params.put("LimitLevelWay", "1");
            params.put("LimitLevel", "");
        }

        // AccountType is always sent as "0", whichever account the dialog shows.
        params.put("AccountType", "0");
        LogUtils.f("params:" + new Gson().toJson(params));


        NetClient.postJsonAsyn("SaveActivityData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  \u6210\u529f\u4e86 ");
                hideLoading();
                ToastUtil.show("\u64cd\u4f5c\u6210\u529f");
                // The screen closes only after the server reports success; a failure keeps the
                // form as it is and shows the server's message.
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Requests 340, 201 and 360 are handled only with RESULT_OK and a non-null intent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 340:
                    // showValidDays only appends, so the builder is emptied before the new days
                    // are formatted.
                    showDays.setLength(0);
                    validDays = data.getStringExtra("selectDays");
                    LogUtils.d("  " + validDays);
                    showValidDays();
                    break;
                case 201:// coupons selected
                    // The returned list fully replaces the current selection. Each coupon is sent
                    // with Qty 1, so the label count equals the list size, and an empty result
                    // resets the label and the JSON.
                    selectConponList.clear();
                    ArrayList<ListConponBean> list = (ArrayList<ListConponBean>) data.getSerializableExtra("CouponList");
                    if (list != null && list.size() > 0) {
                        selectConponList.addAll(list);
                        int count = list.size();
                        ArrayList<GiveConponBean> giveConponList = new ArrayList<>();
                        for (ListConponBean listConponBean : list) {
                            GiveConponBean giveConponBean = new GiveConponBean();
                            giveConponBean.setId(listConponBean.getId());
                            giveConponBean.setName(listConponBean.getTitle());
                            giveConponBean.setQty(1);
                            giveConponList.add(giveConponBean);
                        }
                        tvDeliveryCoupon.setText(String.format("\u5df2\u9009%d\u5f20", count));
                        giveConponJson = new Gson().toJson(giveConponList);
                    } else {
                        tvDeliveryCoupon.setText("\u8bf7\u9009\u62e9\u4f18\u60e0\u5238");
                        giveConponJson = "";
                    }

                    break;
                case 360:// member levels selected
                    String levelName = data.getStringExtra("SELECT_LEVEL");
                    if (!TextUtils.isEmpty(levelName)) {
                        // The returned JSON replaces the whole level list, check flags included,
                        // and setLevelDataShow then rebuilds limitLevel and the shown names.
                        List<MemberLevelList> list1 = new Gson().fromJson(levelName, new TypeToken<List<MemberLevelList>>() {
                        }.getType());

                        memberLevelLists.clear();
                        memberLevelLists.addAll(list1);

                        setLevelDataShow();
                    }

                    break;
                default:
                    break;
            }
        }

        // Request 350 is handled whatever the result code, because its items come through the
        // ActivityShareData singleton rather than the intent.
        switch (requestCode) {
            case 350:// counting items selected
                ActivityShareData shareData = ActivityShareData.getmInstance();
                List<ShowGoodsBean> show = shareData.getShowGoods();
                // A non-null shared list always rebuilds countTimesItem, even when it is empty;
                // saving with the counting reward ticked is then refused.
                if (show != null) {
                    if (countTimesItem != null) {
                        if (countTimesItem.size() > 0) {
                            countTimesItem.clear();
                        }
                    } else {
                        countTimesItem = new ArrayList<>();
                    }
                    for (ShowGoodsBean showGoodsBean : show) {
                        StartCountBean startCountBean = new StartCountBean();
                        startCountBean.setId(showGoodsBean.getId());
                        startCountBean.setGoodsCode(showGoodsBean.getGoodsCode());
                        startCountBean.setGoodsName(showGoodsBean.getGoodsName());
                        startCountBean.setQty(showGoodsBean.getCurrentQuantity());
                        countTimesItem.add(startCountBean);
                    }
                    LogUtils.v(" \u8ba1\u6b21\u9879\u76ee\u6dfb\u52a0\u4e2a\u6570: " + show.size());
                    tv_metering.setText("\u5171" + countTimesItem.size() + "\u4e2a\u5546\u54c1");
                    // Emptying the shared list keeps items from piling up across launches, because
                    // tv_metering appends to it.
                    show.clear();
                }
                break;
            default:
                break;
        }
    }

    // builds the weekly or monthly day text from validDays
    private void showValidDays() {
        // Weekly mode maps the tokens "0" to "6" to fixed weekday labels and skips any other
        // token. Monthly mode appends each token with a day suffix. Both start with a prefix and
        // drop the final separator.
        String[] split = validDays.split(",");
        if (selectIndex == 1) {
            showDays.append("\u6bcf");
            for (String days : split) {
                if (days.equals("0")) {
                    showDays.append("\u5468\u65e5\u3001");
                } else if (days.equals("1")) {
                    showDays.append("\u5468\u4e00\u3001");
                } else if (days.equals("2")) {
                    showDays.append("\u5468\u4e8c\u3001");
                } else if (days.equals("3")) {
                    showDays.append("\u5468\u4e09\u3001");
                } else if (days.equals("4")) {
                    showDays.append("\u5468\u56db\u3001");
                } else if (days.equals("5")) {
                    showDays.append("\u5468\u4e94\u3001");
                } else if (days.equals("6")) {
                    showDays.append("\u5468\u516d\u3001");
                }
            }
            showDays.deleteCharAt(showDays.length() - 1);
        } else if (selectIndex == 2) {
            showDays.append("\u6bcf\u6708");
            for (String days : split) {
                showDays.append(days + "\u53f7\u3001");
            }
            showDays.deleteCharAt(showDays.length() - 1);
        }

        // The text is empty only when selectIndex is neither 1 nor 2; the time fields are then
        // reset to their defaults.
        if (TextUtils.isEmpty(showDays.toString())) {
            validDays = "";
            startTime = "0";
            endTime = "0";
            birthdayValidRule = "0";
        }
        tvSelectTime.setText(showDays.toString());
    }
}
