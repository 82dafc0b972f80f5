/*
 * Builds the form for creating or editing a spending-threshold promotion and saves it to the
 * server. iniview reads the login info and the optional ActivityBean from the intent, fills the
 * form and wires the toggles, then getAllLevelList fetches member levels so changeListState can
 * tick the edited activity's levels. Coupon, weekday/month-day and level sub-screens return
 * through onActivityResult under request codes 201, 340 and 360. Fields such as selectIndex,
 * validDays, startTime, endTime, giveConponJson and limitLevel carry form state from these
 * handlers to checkParams, which validates and rounds the input before saveActivityData posts it.
 */
package com.lanrobex.app.ui.activity.consume;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.ActivityCouponListActivity;
import com.lanrobex.app.ui.activity.AvailableTimeActivity;
import com.lanrobex.app.ui.activity.consume.data.MemberLevelList;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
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

//新版充值满送
public class NewTopUpMaxOutDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_preferential_activities)
    EditText etPreferentialActivities;
    @BindView(R.id.tv_consumeamount_title)
    TextView tvConsumeAmountTitle;
    @BindView(R.id.et_consume_amount)
    EditText etConsumeAmount;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.iv_activity_time)
    ImageView ivActivityTime;
    @BindView(R.id.rrl_activity_time)
    RoundRelativeLayout rrlActivityTime;
    @BindView(R.id.tv_deduction_amount)
    TextView tvDeductionAmount;
    @BindView(R.id.scb_deduction_amount)
    SmoothCheckBox scbDeductionAmount;
    @BindView(R.id.decrease_edit)
    EditText decreaseEdit;
    @BindView(R.id.rl_deduction_amount)
    RelativeLayout rlDeductionAmount;

    @BindView(R.id.menkan_view)
    View menkanView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.viewsi)
    View viewsi;

    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.dw_text)
    TextView dwText;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.couponamount)
    TextView couponamount;
    @BindView(R.id.integral_text)
    TextView integralText;

    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.viewyi)
    TextView viewyi;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;

    @BindView(R.id.et_give_amount)
    EditText etGiveAmount;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.scb_give_amount)
    SmoothCheckBox scbGiveAmount;

    @BindView(R.id.et_give_point)
    EditText etGivePoint;
    @BindView(R.id.tv_give_point)
    TextView tvGivePoint;
    @BindView(R.id.scb_give_point)
    SmoothCheckBox scbGivePoint;
    @BindView(R.id.tv_delivery_coupon)
    TextView tvDeliveryCoupon;
    @BindView(R.id.scb_delivery_coupon)
    SmoothCheckBox scbDeliveryCoupon;
    @BindView(R.id.tv_give_coupon)
    TextView tvGiveCoupon;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.iv_every_time)
    ImageView ivEveryTime;
    @BindView(R.id.ll_select_every)
    LinearLayout llSelectEvery;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time_rang)
    LinearLayout llTimeRang;
    @BindView(R.id.tv_priority_level)
    TextView tvPriorityLevel;
    @BindView(R.id.rb_birthday_first)
    RadioButton rbBirthdayFirst;
    @BindView(R.id.rb_sys_activity_first)
    RadioButton rbSysActivityFirst;
    @BindView(R.id.v_priority_level)
    View vPriorityLevel;
    @BindView(R.id.rb_activity_superposite)
    RadioButton rbActivitySuperposite;
    @BindView(R.id.rg_priority_level)
    RadioGroup rgPriorityLevel;
    @BindView(R.id.rl_member_birthday)
    RelativeLayout rlMemberBirthday;
    @BindView(R.id.scb_if_enable_activity)
    SwitchButton scbIfEnableActivity;

    @BindView(R.id.scb_mj)
    SmoothCheckBox scbMjMoney;
    @BindView(R.id.scb_ms)
    SmoothCheckBox scbMsMoney;
    @BindView(R.id.scb_jf)
    SmoothCheckBox scbPonit;

    @BindView(R.id.tv_customer_level)
    TextView tv_customer_level;
    @BindView(R.id.rl_concrete_customer_level)
    RelativeLayout rl_concrete_customer_level;
    @BindView(R.id.tv_concrete_customer_level_select_time)
    TextView tv_concrete_customer_level_select_time;
    @BindView(R.id.iv_concrete_customer_level_every_time)
    ImageView iv_concrete_customer_level_every_time;
    @BindView(R.id.ll_concrete_customer_level_select_every)
    LinearLayout ll_concrete_customer_level_select_every;
    @BindView(R.id.rrl_customer_level)
    RoundRelativeLayout rrl_customer_level;
    @BindView(R.id.iv_delivery_coupon)
    ImageView ivDeliveryCoupon;
    /**
     * Login info read once in iniview; its system arguments give the birthday rule shown for an
     * edited birthday-type activity.
     */
    private LoginBean loginBean;
    private MaterialDialog activityTimeDialog = null;
    /**
     * Read from the "isrecharge" extra; when true, checkParams uses recharge wording in its toasts
     * and skips the reduction-amount checks.
     */
    private boolean isRecharge = false;
    /**
     * Index into array of the chosen validity type, or -1 until one is picked; checkParams refuses
     * to save at -1, and saveActivityData sends selectIndex + 1 as ValidType.
     */
    private int selectIndex = -1;
    /**
     * Set just before selectRangTime opens the shared date picker, so its callback knows whether
     * to fill the start or the end field.
     */
    private boolean isStartTime = false;
    /**
     * Built on first use by selectRangTime and reused afterwards.
     */
    private TimePickerView pvTime = null;
    /**
     * The position of each entry matters: entry i is sent as ValidType i + 1, and iniview maps a
     * stored ValidType back with validType - 1.
     */
    private String[] array = new String[]{"固定时间段", "每周", "每月", "会员生日当天"};
    /**
     * Hold the trimmed field text captured by checkParams, later replaced by the precision-rounded
     * form before saveActivityData sends them.
     */
    private String actName = "", consumeAmount = "0", decreaseAmount = "", giveAmount = "0", givePoint = "0";//充值/消费金额
    /**
     * "0" unless a birthday rule was chosen; the priority radio group sets "1", "2" or "3", and
     * changeTimeShow resets it to "0".
     */
    private String birthdayValidRule = "0";
    /**
     * giveConponJson is the JSON list of GiveConponBean sent as GiveConponJson, and empty means
     * nothing is picked, which blocks saving while the coupon toggle is on. validDays is the
     * comma-separated day-code list returned by the day picker.
     */
    private String giveConponJson = "", validDays = "";
    /**
     * Each flag mirrors a checkbox or switch through the listeners set up in iniview, and
     * saveActivityData reads the flags rather than the views.
     */
    private boolean ffEnableActivity = false, isDeductionAmount = false, isGiveAmount = false, isGivePoint = false, deliveryCoupon = false;
    /**
     * "0" unless a fixed range is chosen; the picker stores 14-digit yyyyMMddHHmmss strings, while
     * an edited activity's stored start and end are copied as they are.
     */
    private String startTime = "0", endTime = "0";
    /**
     * Reused builder for the day summary; the 340 result clears it before showValidDays rebuilds
     * it, so old text does not pile up.
     */
    private StringBuilder showDays = new StringBuilder();
    /**
     * Coupons passed to ActivityCouponListActivity as the current selection; replaced by whatever
     * that screen returns.
     */
    private ArrayList<ListConponBean> selectConponList = new ArrayList<>();
    /**
     * Read from the "IsEnabled" extra; when true, an edited activity opens with the enable switch
     * on.
     */
    private boolean isEnabled = false;
    /**
     * Stays null when creating a new activity; it then controls the "Id" sent on save and the
     * dialogs' preselected items.
     */
    private ActivityBean activityBean = null;
    private String[] accountStrList = new String[]{"余额账户", "汽油账户", "柴油账户", "天然气账户"};
    private int recordAccountIndex = 0, selectAccountIndex = 0;

    /**
     * 1 means all member levels and 2 means specific levels; it matches the levelArray index plus
     * one.
     */
    private int limitLevelWay = 1;
    /**
     * Comma-joined ids of the ticked levels, rebuilt by setLevelDataShow; it must not be empty
     * when limitLevelWay is 2.
     */
    private String limitLevel = "";
    /**
     * Levels from the server, each carrying a check flag; the whole list is sent to
     * AvailableLevelActivity as JSON and replaced by the list it returns.
     */
    List<MemberLevelList> memberLevelLists = new ArrayList<>();
    /**
     * Built on first use by selectLevel and reused afterwards.
     */
    private MaterialDialog levelDialog=null;
    private String[] levelArray = new String[]{"全部等级", "指定等级"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_top_up_max_out_details);
        // Binding has to run before iniview, which touches the @BindView fields straight away.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // Extras come in under the keys "isrecharge", "IsEnabled" and "ActivityInfo"; the last one
        // may be missing for a new activity.
        isRecharge = getIntent().getBooleanExtra("isrecharge", false);
        isEnabled = getIntent().getBooleanExtra("IsEnabled", false);
        activityBean = (ActivityBean) getIntent().getSerializableExtra("ActivityInfo");
        if (activityBean != null) {
            validDays = activityBean.getValidDays();
            //优惠券内容在赠送优惠券的时候处理
            List<GiveConponBean> giveConpon = activityBean.getGiveConpon();
            // Only the coupon ids are copied into selectConponList, so the coupon screen can
            // preselect them; names and quantities stay in the bean.
            if (giveConpon != null && giveConpon.size() > 0) {
                List<ListConponBean> listConponList = new ArrayList<>();
                for (GiveConponBean listConponBean : giveConpon) {
                    ListConponBean bean = new ListConponBean();
                    bean.setId(listConponBean.getId());
                    listConponList.add(bean);
                }
                selectConponList.addAll(listConponList);
            }
        }
        View mActionBar = initToolbar(toolbar);
        TextView title = mActionBar.findViewById(R.id.title);
        // The account row is hidden and made inert. The amount fields and their "double"
        // checkboxes start disabled and are enabled by the bean values below or by the toggle
        // listeners.
        rlAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        title.setText("消费满减");
        viewyi.setVisibility(View.INVISIBLE);
        rlDeductionAmount.setVisibility(View.VISIBLE);
        decreaseEdit.setEnabled(false);
        etGiveAmount.setEnabled(false);
        etGivePoint.setEnabled(false);
        scbMjMoney.setEnabled(false);
        scbMsMoney.setEnabled(false);
        scbPonit.setEnabled(false);
        // CashierInputFilter is set on all four numeric fields; checkParams still guards against
        // text that starts with "." and against parse errors.
        etConsumeAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        decreaseEdit.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGiveAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        etGivePoint.setFilters(new InputFilter[]{new CashierInputFilter()});
        if (activityBean != null) {
            etPreferentialActivities.setText(activityBean.getActName());
            // Stored amounts are shown with two decimals, so 100 appears as "100.00".
            etConsumeAmount.setText(String.format("%.2f", activityBean.getLimitUsedAmount()));
            if (activityBean.getIsReduceAmount() == 1) {
                scbDeductionAmount.setChecked(true);
                decreaseEdit.setEnabled(true);
                scbMjMoney.setEnabled(true);
                decreaseEdit.setText(String.format("%.2f", activityBean.getReduceAmount()));
                isDeductionAmount = true;

                // The reduction's double checkbox is ticked only inside the branch that enables
                // reductions, so SubIsDouble takes effect only together with IsReduceAmount.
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

                //赠送优惠券相关
                if (activityBean.getGiveConpon() != null) {
                    // The count shown adds up the quantities, so coupons with quantities 2 and 3
                    // show "已选5张"; coupons picked again through the coupon screen each count as 1.
                    int tempSelectSize = 0;
                    for (GiveConponBean selectConponBean : activityBean.getGiveConpon()) {
                        tempSelectSize = tempSelectSize + selectConponBean.getQty();
                    }
                    tvDeliveryCoupon.setText(String.format("已选%d张", tempSelectSize));
                    // Copying the stored coupons into giveConponJson lets an unchanged edit pass
                    // the coupon check in checkParams without reopening the coupon screen.
                    giveConponJson = new Gson().toJson(activityBean.getGiveConpon());
                }
            }
            if (isEnabled) {
                scbIfEnableActivity.setChecked(true);
                ffEnableActivity = true;
            }
            int validType = activityBean.getValidType();
            //活动时间
            if (validType == 1 || validType == 2 || validType == 3 || validType == 4) {
                // changeTimeShow must run before the switch because it clears validDays,
                // startTime, endTime and birthdayValidRule and sets selectIndex; the cases then
                // restore the stored values. For example, ValidType 2 picks array[1] at index 1.
                changeTimeShow(array[validType - 1], validType - 1);
                switch (validType) {
                    case 1:
                        startTime = "" + activityBean.getValidStartTime();
                        tvStartTime.setText(TimeUtil.getTime(activityBean.getValidStartTime()));
                        endTime = "" + activityBean.getValidEndTime();
                        tvEndTime.setText(TimeUtil.getTime(activityBean.getValidEndTime()));
                        break;
                    case 2:
                    case 3:
                        // showValidDays needs the selectIndex that changeTimeShow has just set, to
                        // tell weekly codes from month days.
                        validDays = activityBean.getValidDays();
                        showValidDays();
                        break;
                    case 4:
                        // For the birthday type the radio choice comes from the login's system
                        // arguments, not from the bean; a rule outside 1 to 3 leaves nothing
                        // checked and the rule at "0".
                        SysArgumentsBean sysArguments = null;
                        if (loginBean != null) {
                            sysArguments = loginBean.getSysArguments();
                        }
                        if (sysArguments != null) {
                            int birthdayActivityRule = sysArguments.getBirthdayActivityRule();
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
                        break;
                }
            }
        }
        // Each toggle enables or disables its amount field and double checkbox and updates the
        // matching flag; turning one on also moves focus into its field. Text already typed is
        // kept when a toggle is turned off.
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
        scbDeliveryCoupon.setOnCheckedChangeListener((checkBox, isChecked) -> deliveryCoupon = isChecked);
        scbIfEnableActivity.setOnCheckedChangeListener((button, isChecked) -> ffEnableActivity = isChecked);
        // Radio ids map to the codes 1 (birthday first), 2 (system activity first) and 3
        // (stacked).
        rgPriorityLevel.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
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
        // Called last because changeListState, run when the levels arrive, needs activityBean to
        // be set already.
        getAllLevelList();
    }

    private void getAllLevelList() {
        Map<String, String> params = new HashMap<>();
        showLoading();
        // The call sends an empty parameter map. The loading indicator is hidden in both
        // callbacks.
        NetClient.postJsonAsyn("/getAllLevelList", params, new NetClient.ResultCallback<BaseResult<List<MemberLevelList>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemberLevelList>, String, String> tBaseResult) {
                hideLoading();
                // With no levels returned, changeListState is not called, so limitLevelWay stays 1
                // and the specific-level rows keep their layout state.
                if (tBaseResult.getData() != null && tBaseResult.getData().size() > 0) {
                    memberLevelLists.addAll(tBaseResult.getData());
                    changeListState();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void changeListState() {
        if (activityBean != null) {
            // For a stored way of 2, each level whose id appears in the stored comma list gets
            // ticked. For example, "3,7" ticks the levels with ids 3 and 7; ids with no matching
            // level are ignored.
            if (activityBean.getLimitLevelWay() == 2) {
                limitLevelWay = 2;
                tv_customer_level.setText("指定等级");

                // This local value hides the field of the same name; setLevelDataShow then
                // rebuilds the field from the ticked levels.
                String limitLevel = activityBean.getLimitLevel();
                if (!TextUtils.isEmpty(limitLevel)) {
                    String[] memberId = limitLevel.split(",");
                    for (int i = 0; i < memberLevelLists.size(); i++) {
                        for (String id : memberId) {
                            if (memberLevelLists.get(i).getId().equals(id)) {
                                memberLevelLists.get(i).setCheck(true);
                            }
                        }
                    }
                }
                rl_concrete_customer_level.setVisibility(View.VISIBLE);
                ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                setLevelDataShow();
            } else {
                tv_customer_level.setText("全部等级");
                rl_concrete_customer_level.setVisibility(View.GONE);
                ll_concrete_customer_level_select_every.setVisibility(View.GONE);
            }
        }
    }

    private void setLevelDataShow() {
        // Cleared first so that ids from an earlier selection cannot survive when nothing is
        // ticked now.
        limitLevel = "";
        if (memberLevelLists != null && memberLevelLists.size() > 0) {
            StringBuilder result = new StringBuilder();
            StringBuilder resultId = new StringBuilder();
            // Names are joined with "、" and ids with ",", then the trailing separator is cut off
            // at its last index. Ticked levels A (id 3) and B (id 7) give "A、B" on screen and
            // limitLevel "3,7".
            for (MemberLevelList memberLevelList : memberLevelLists) {
                if (memberLevelList.isCheck()) {
                    result.append(memberLevelList.getLevelName());
                    resultId.append(memberLevelList.getId());
                    result.append("、");
                    resultId.append(",");
                }
            }
            if (result.length() > 0 && result.lastIndexOf("、") != -1) {
                tv_concrete_customer_level_select_time.setText(result.toString().substring(0, result.lastIndexOf("、")));
            } else {
                tv_concrete_customer_level_select_time.setText(result.toString());
            }

            if (resultId.length() > 0 && resultId.lastIndexOf(",") != -1) {
                limitLevel = resultId.toString().substring(0, resultId.lastIndexOf(","));
            } else {
                limitLevel = resultId.toString();
            }
        }
    }

    private void selectLevel() {
        if (levelDialog == null) {
            // The preselected item is limitLevelWay - 1, so an edited activity with way 2 opens on
            // "指定等级" and a new activity opens on the first item.
            int defaultIndex = 1;
            if (activityBean != null) {
                defaultIndex = activityBean.getLimitLevelWay();
            }
            levelDialog = new MaterialDialog.Builder(this).title("请选择适用等级").positiveText("确认").items(levelArray).itemsCallbackSingleChoice(defaultIndex-1, (dialog1, view1, which, text) -> {
                LogUtils.v("   " + which + "   " + text);
                if (text != null) {
                    // Picking either option clears every tick and limitLevel, so choosing "指定等级"
                    // means picking levels again through the concrete-level row before checkParams
                    // will save.
                    limitLevel="";
                    changeMemberLevel();
                    tv_concrete_customer_level_select_time.setText("");
                    if (which == 0) {
                        limitLevelWay = 1;
                        tv_customer_level.setText("全部等级");
                        rl_concrete_customer_level.setVisibility(View.GONE);
                        ll_concrete_customer_level_select_every.setVisibility(View.GONE);
                    } else {
                        limitLevelWay = 2;
                        tv_customer_level.setText("指定等级");
                        rl_concrete_customer_level.setVisibility(View.VISIBLE);
                        ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                    }
                }
                // Returning true tells MaterialDialog to accept the chosen item.
                return true;
            }).build();
        }
        levelDialog.show();
    }

    private void changeMemberLevel() {
        for (int i = 0; i < memberLevelLists.size(); i++) {
            memberLevelLists.get(i).setCheck(false);
        }
    }

    @OnClick({R.id.rrl_activity_time, R.id.rtv_save,
            R.id.tv_deduction_amount, R.id.tv_give_amount, R.id.tv_give_point,
            R.id.tv_delivery_coupon, R.id.tv_give_coupon, R.id.tv_select_time,
            R.id.tv_start_time, R.id.tv_end_time, R.id.tv_activity_time,
            R.id.rrl_customer_level, R.id.tv_concrete_customer_level_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rrl_activity_time:
            case R.id.tv_activity_time:
                selectActivityTime();
                break;
            case R.id.rrl_customer_level:
                selectLevel();
                break;
            case R.id.rtv_save:
                checkParams();
                break;
            case R.id.tv_concrete_customer_level_select_time:
                // The whole list, with its current ticks, goes to the level screen as JSON; the
                // result comes back under request code 360.
                Intent customLevelIntent = new Intent(this, AvailableLevelActivity.class).putExtra("SELECT_LEVEL", new Gson().toJson(memberLevelLists));
                startActivityForResult(customLevelIntent, 360);
                break;
            case R.id.tv_deduction_amount:
                // Tapping a label flips its checkbox, which fires the listener set in iniview, so
                // the field state and flag stay in step.
                scbDeductionAmount.setChecked(!scbDeductionAmount.isChecked(), true);
                break;
            case R.id.tv_delivery_coupon:
                // The coupon screen opens only while the coupon gift is toggled on, and it
                // receives the current selection.
                if (deliveryCoupon) {
                    Intent intent = new Intent(this, ActivityCouponListActivity.class).putExtra("CouponList", selectConponList);
                    startActivityForResult(intent, 201);
                }
                break;
            case R.id.tv_start_time:
                // The flag has to be set before the picker opens because the picker's callback
                // reads it when a date is confirmed.
                isStartTime = true;
                selectRangTime();
                break;
            case R.id.tv_end_time:
                isStartTime = false;
                selectRangTime();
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
            case R.id.tv_select_time:
                // The current day codes and validity index go to the day screen so it can
                // preselect; the result comes back under request code 340.
                Intent intent = new Intent(this, AvailableTimeActivity.class)
                        .putExtra("validdays", validDays).putExtra("timeType", selectIndex);
                startActivityForResult(intent, 340);
                break;
        }
    }

    /**
     * 参数校验
     */
    private void checkParams() {
        // The system arguments give the money and point precision codes; when they are null, the
        // typed text is kept without rounding.
        SysArgumentsBean sysArguments = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
        actName = etPreferentialActivities.getText().toString().trim();
        consumeAmount = etConsumeAmount.getText().toString().trim();
        decreaseAmount = decreaseEdit.getText().toString().trim();
        giveAmount = etGiveAmount.getText().toString().trim();
        givePoint = etGivePoint.getText().toString().trim();
        // Checks run in form order and the first failure shows a toast and returns, so later
        // fields are not looked at until earlier ones pass.
        if (TextUtils.isEmpty(actName)) {
            ToastUtil.show("请输入活动名称");
            return;
        }
        try {
            // Text that starts with "." counts as missing, which keeps values such as ".5" from
            // reaching parseDouble.
            if (TextUtils.isEmpty(consumeAmount) || consumeAmount.startsWith(".") || consumeAmount.equals(".")) {
                if (isRecharge) {
                    ToastUtil.show("请输入充值金额");
                } else {
                    ToastUtil.show("请输入消费金额");
                }
                return;
            } else {
                // A parse failure here or in the later parseDouble calls lands in the catch below
                // and shows the general invalid-amount toast.
                double tempcon = Double.parseDouble(consumeAmount);
                if (tempcon == 0) {
                    if (isRecharge) {
                        ToastUtil.show("充值金额不能为0");
                    } else {
                        ToastUtil.show("消费金额不能为0");
                    }
                    return;
                }
                if (sysArguments != null) {
                    LogUtils.f("sysArguments.getMoneyPrecision():" + sysArguments.getMoneyPrecision());
                    // The threshold is rewritten by getZeroResult. For example, with precision 1,
                    // "99.99" becomes "99".
                    consumeAmount = String.valueOf(getZeroResult(sysArguments.getMoneyPrecision(), tempcon));
                }
            }
            if (!isRecharge && isDeductionAmount) {
                if (TextUtils.isEmpty(decreaseAmount)) {
                    ToastUtil.show("请输入满减金额");
                    return;
                }
                double temp = 0, tempde = 0;
                // The comparison reads the raw field text again rather than the rounded
                // consumeAmount, so a threshold of 50 with a reduction of 60 is rejected, while
                // equal amounts pass.
                String etConsume = etConsumeAmount.getText().toString();
                if (!TextUtils.isEmpty(etConsume) && !etConsume.startsWith(".") && !etConsume.equals(".")) {
                    temp = Double.parseDouble(etConsume);
                }
                String deEdit = decreaseEdit.getText().toString();
                if (!TextUtils.isEmpty(deEdit) && !deEdit.startsWith(".") && !deEdit.equals("."))
                    tempde = Double.parseDouble(deEdit);
                if (tempde > temp) {
                    ToastUtil.show("满减金额不能大于消费金额");
                    return;
                }
                if (sysArguments != null) {
                    decreaseAmount = String.valueOf(getZeroResult(sysArguments.getMoneyPrecision(), tempde));
                }
            }
            if (isGiveAmount) {
                if (TextUtils.isEmpty(giveAmount)) {
                    ToastUtil.show("请输入赠送金额");
                    return;
                }
                if (sysArguments != null) {
                    // The gift amount is rounded with the money precision and the points below
                    // with the point precision, so the two can be cut differently.
                    double tempg = Double.parseDouble(giveAmount);
                    giveAmount = String.valueOf(getZeroResult(sysArguments.getMoneyPrecision(), tempg));
                }
            }
            if (isGivePoint) {
                if (TextUtils.isEmpty(givePoint)) {
                    ToastUtil.show("请输入赠送积分");
                    return;
                }
                if (sysArguments != null) {
                    double temppo = Double.parseDouble(givePoint);
                    LogUtils.f("sysArguments.getPointPrecision():" + sysArguments.getPointPrecision());
                    givePoint = String.valueOf(getZeroPointResult(sysArguments.getPointPrecision(), temppo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("请输入正确的金额或者积分");
            return;
        }
        // Turning the coupon toggle on without picking coupons, or clearing the pick, leaves
        // giveConponJson empty and stops the save here.
        if (deliveryCoupon && TextUtils.isEmpty(giveConponJson)) {
            ToastUtil.show("请选择优惠券");
            return;
        }
        if (selectIndex == -1) {
            ToastUtil.show("请选择活动时效");
            return;
        }
        if (selectIndex == 0) {
            String startTimeTemp = tvStartTime.getText().toString();
            String endTimeTemp = tvEndTime.getText().toString();
            // The text views still hold placeholder text until a date is picked, so text
            // containing "开始" or "截止" counts as not chosen.
            if (TextUtils.isEmpty(startTimeTemp) || startTimeTemp.contains("开始")) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTimeTemp) || endTimeTemp.contains("截止")) {
                ToastUtil.show("请选择截止时间");
                return;
            }
            // The save is stopped when DateUtils.isEndBefore reports that the end date comes
            // before the start date.
            if (DateUtils.isEndBefore(startTimeTemp, endTimeTemp)) {//截止时间不能早于开始时间
                ToastUtil.show("截止时间不能早于开始时间");
                return;
            }
        }
        // Weekly and monthly types need a non-empty day summary; the birthday type, index 3, needs
        // nothing more here.
        if ((selectIndex == 1 || selectIndex == 2) && TextUtils.isEmpty(tvSelectTime.getText().toString())) {
            ToastUtil.show("请选择具体时间");
            return;
        }
        if (limitLevelWay == 2) {
            if (TextUtils.isEmpty(limitLevel)) {
                ToastUtil.show("请选择具体等级");
                return;
            }
        }
        // The save runs asynchronously, so the log lines below run before the server replies; they
        // show the rounded values that were sent.
        saveActivityData();
        LogUtils.f("消费金额   consumeAmount:" + consumeAmount);
        LogUtils.f("满减金额   decreaseAmount:" + decreaseAmount);
        LogUtils.f("赠送金额   giveAmount:" + giveAmount);
        LogUtils.f("赠送积分   givePoint:" + givePoint);
    }

    /**
     * Maps a money precision code to a format. Codes 1 and 2 truncate to whole units (12.99 gives
     * "12"), and codes 3 and 7 truncate to one decimal (12.99 gives "12.9"). Other codes keep two
     * decimals with DecimalFormat's default half-even rounding, so 12.999 gives "13.00".
     */
    private String getZeroResult(int pre, double sumcost) {
        String result = "";
        switch (pre) {
            case 1:
            case 2:
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                result = decimalFormat.format(sumcost);
                break;
            case 3:
            case 7:
                DecimalFormat decimalFormat2 = new DecimalFormat("#0.0");
                decimalFormat2.setRoundingMode(RoundingMode.DOWN);
                result = decimalFormat2.format(sumcost);
                break;
            default:
                result = new DecimalFormat("#0.00").format(sumcost);
                break;
        }
        return result;
    }

    /**
     * Maps a point precision code to a format. Code 0 truncates to two decimals. Code 1 rounds to
     * an integer half-even, so 7.6 gives "8" and 2.5 gives "2", while code 2 truncates, so 7.6
     * gives "7". Code 3 rounds to one decimal, and other codes fall back to String.valueOf, so 5
     * gives "5.0".
     */
    private String getZeroPointResult(int pre, double sumcost) {
        String result = "";
        switch (pre) {
            case 0:
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                result = decimalFormat.format(sumcost);
                break;
            case 1:
                result = new DecimalFormat("#0").format(sumcost);
                break;
            case 2:
                DecimalFormat decimalFormat2 = new DecimalFormat("#0");
                decimalFormat2.setRoundingMode(RoundingMode.DOWN);
                result = decimalFormat2.format(sumcost);
                break;
            case 3:
                result = new DecimalFormat("#0.0").format(sumcost);
                break;
            default:
                result = String.valueOf(sumcost);
                break;
        }
        return result;
    }

    /**
     * 选择活动时效
     */
    private void selectActivityTime() {
        if (activityTimeDialog == null) {
            // Without a bean the preselected index is -1, so nothing is selected; a stored
            // ValidType v preselects item v - 1.
            int defaultIndex = 0;
            if (activityBean != null) {
                defaultIndex = activityBean.getValidType();
            }
            activityTimeDialog = new MaterialDialog.Builder(this).title("请选择活动时效").positiveText("确认").items(array).itemsCallbackSingleChoice(defaultIndex - 1, (dialog1, view1, which, text) -> {
                LogUtils.v("   " + which + "   " + text);
                if (text != null) {
                    // Any pick goes through changeTimeShow, which clears the time fields, so
                    // switching type drops dates or days chosen for the previous type.
                    changeTimeShow(text.toString(), which);
                }
                return true;
            }).build();
        }
        activityTimeDialog.show();
    }

    /**
     * 选择开始或截止日期
     */
    private void selectRangTime() {
        if (pvTime == null) {
            // One picker serves both dates; its callback reads isStartTime when a date is
            // confirmed to decide which field to fill.
            pvTime = new TimePickerBuilder(this, (date, v) -> {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                if (isStartTime) {
                    LogUtils.d("  选择 开始 时间 ： " + time);
                    // The start gets time 000000 and the end gets 235959, and the dashes are
                    // stripped, so both become 14-digit yyyyMMddHHmmss strings and the end day is
                    // fully included.
                    startTime = time + "000000";
                    startTime = startTime.replace("-", "");
                    tvStartTime.setText(time);
                } else {
                    LogUtils.d("  选择 截止时间 ： " + time);
                    endTime = time + "235959";
                    endTime = endTime.replace("-", "");
                    tvEndTime.setText(time);
                }
            })
                    .setSubmitColor(getResources().getColor(R.color.themecolor))
                    .setCancelColor(getResources().getColor(R.color.themecolor))
                    .setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        pvTime.show();
    }

    /**
     * Parses both strings with the 17-digit pattern yyyyMMddHHmmssSSS and returns true when the
     * start is at or before the end.
     */
    public boolean isDate2Bigger(String startDate, String endDate) {
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date beginDate = null;
        Date endData = null;
        try {
            beginDate = format.parse(startDate);
            endData = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (beginDate.getTime() <= endData.getTime()) {
            flag = true;
        }
        if (beginDate.getTime() <= endData.getTime()) {
            flag = true;
        }
        return flag;
    }

    private void changeTimeShow(String result, int type) {
        // All four time panels are hidden first, then the ones for the chosen type are shown: the
        // range row for fixed time, the day-picker row for weekly and monthly, and no extra row
        // for the birthday type.
        tvActivityTime.setText(result);
        rlSelectTime.setVisibility(View.GONE);
        llTimeRang.setVisibility(View.GONE);
        llSelectEvery.setVisibility(View.GONE);
        rlMemberBirthday.setVisibility(View.GONE);
        switch (type) {
            case 0:
                rlSelectTime.setVisibility(View.VISIBLE);
                llTimeRang.setVisibility(View.VISIBLE);
                tvSelectTime.setText("");
                // Every type resets the day codes, dates and birthday rule to their defaults, so
                // values chosen under another type are not sent with this one.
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
        }
        // selectIndex is updated last and drives checkParams, showValidDays and the ValidType sent
        // on save.
        selectIndex = type;
    }

    private void saveActivityData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (activityBean != null) {
            // An empty Id is sent when creating; an edit sends the stored Id.
            params.put("Id", activityBean.getId());
        } else {
            params.put("Id", "");
        }
        params.put("ActName", actName);
        params.put("ActType", "1");
        params.put("LimitUsedAmount", consumeAmount);
        // Each disabled benefit sends flag "0" with amount "0", so stale text in a disabled field
        // is not sent.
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
        if (deliveryCoupon) {
            params.put("IsGiveConpon", "1");
            params.put("GiveConponJson", giveConponJson);
        } else {
            params.put("IsGiveConpon", "0");
            params.put("GiveConponJson", "");
        }
        // The dialog index plus one gives the server code, so "每周" at index 1 is sent as "2".
        params.put("ValidType", Integer.toString(selectIndex + 1));
        params.put("ValidStartTime", startTime);
        params.put("ValidEndTime", endTime);
        params.put("ValidDays", validDays);
        params.put("IsGiveCountCombo", "0");
        if (ffEnableActivity) {
            params.put("IsEnable", "1");
        } else {
            params.put("IsEnable", "0");
        }

        // Each double flag needs both the base toggle and its double checkbox ticked; a ticked
        // double box under a disabled benefit sends "0".
        params.put("SubIsDouble", "0");
        if (scbDeductionAmount.isChecked() && scbMjMoney.isChecked()) {
            params.put("SubIsDouble", "1");
        }
        params.put("ActIsDouble", "0");
        if (scbGiveAmount.isChecked() && scbMsMoney.isChecked()) {
            params.put("ActIsDouble", "1");
        }
        // limitLevelWay starts at 1 and changes through the level dialog or when an edited
        // activity's levels are loaded. When the way is 1, LimitLevel is sent empty.
        if (limitLevelWay == 2) {
            params.put("LimitLevelWay", "2");
            params.put("LimitLevel", limitLevel);
        } else {
            params.put("LimitLevelWay", "1");
            params.put("LimitLevel", "");
        }
        params.put("PointIsDouble", "0");
        if (scbGivePoint.isChecked() && scbPonit.isChecked()) {
            params.put("PointIsDouble", "1");
        }
        LogUtils.f("params:" + new Gson().toJson(params));
        // On success the screen closes; on failure it stays open with the server's message, so the
        // user can retry.
        NetClient.postJsonAsyn("SaveActivityData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> tBaseResult) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("操作成功");
                closeActivity();
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Cancelled results, or results with no data, leave the current state unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 201:
                    // The coupon selection is replaced, not merged. Each returned coupon becomes a
                    // GiveConponBean with quantity 1, so the count shown equals the list size.
                    selectConponList.clear();
                    ArrayList<ListConponBean> special = (ArrayList<ListConponBean>) data.getSerializableExtra("CouponList");
                    if (special != null && special.size() > 0) {
                        selectConponList.addAll(special);
                        int tempSelectSize = special.size();
                        List<GiveConponBean> giveConponBeans = new ArrayList<>();
                        for (ListConponBean listConponBean : special) {
                            GiveConponBean bean = new GiveConponBean();
                            bean.setId(listConponBean.getId());
                            bean.setName(listConponBean.getTitle());
                            bean.setQty(1);
                            giveConponBeans.add(bean);
                        }
                        tvDeliveryCoupon.setText(String.format("已选%d张", tempSelectSize));
                        giveConponJson = new Gson().toJson(giveConponBeans);
                    } else {
                        // An empty result clears giveConponJson, which blocks saving while the
                        // coupon toggle is on.
                        tvDeliveryCoupon.setText("请选择优惠券");
                        giveConponJson = "";
                    }
                    break;
                case 340:
                    // The summary builder is reset before showValidDays appends the new day names.
                    showDays.setLength(0);
                    validDays = data.getStringExtra("selectDays");
                    LogUtils.d("  " + validDays);
                    showValidDays();
                    break;
                case 360:
                    String selectLevel = data.getStringExtra("SELECT_LEVEL");
                    if (!TextUtils.isEmpty(selectLevel)) {
                        // The returned list, ticks included, replaces the local one, and
                        // setLevelDataShow then recomputes limitLevel and the summary text.
                        List<MemberLevelList> selectLevels = new Gson().fromJson(selectLevel, new TypeToken<List<MemberLevelList>>() {}.getType());
                        memberLevelLists.clear();
                        memberLevelLists.addAll(selectLevels);
                        setLevelDataShow();
                    }
                    break;
            }
        }
    }

    private void showValidDays() {
        // Weekly codes 0 to 6 map to Sunday through Saturday, so "1,3" becomes "每周一、周三". Monthly
        // entries are used as they are, so "1,15" becomes "每月1号、15号". The trailing "、" is removed
        // afterwards.
        String[] days = validDays.split(",");
        if (selectIndex == 1) {
            showDays.append("每");
            for (String day : days) {
                if (day.equals("0")) {
                    showDays.append("周日、");
                } else if (day.equals("1")) {
                    showDays.append("周一、");
                } else if (day.equals("2")) {
                    showDays.append("周二、");
                } else if (day.equals("3")) {
                    showDays.append("周三、");
                } else if (day.equals("4")) {
                    showDays.append("周四、");
                } else if (day.equals("5")) {
                    showDays.append("周五、");
                } else if (day.equals("6")) {
                    showDays.append("周六、");
                }
            }
            // If no code is recognised, for example "9", this removes the leading "每" instead,
            // leaving the builder empty so the reset below runs.
            showDays.deleteCharAt(showDays.length() - 1);
        } else if (selectIndex == 2) {
            showDays.append("每月");
            for (String s : days) {
                showDays.append(s + "号、");
            }
            showDays.deleteCharAt(showDays.length() - 1);
        }
        // An empty summary resets the time fields, so checkParams then stops weekly or monthly
        // saves for lack of chosen days.
        if (TextUtils.isEmpty(showDays.toString())) {
            validDays = "";
            startTime = "0";
            endTime = "0";
            birthdayValidRule = "0";
        }
        tvSelectTime.setText(showDays.toString());
    }
}
