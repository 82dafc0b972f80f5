/*
 * Edits an existing new-member gift activity, or creates one, and saves it to the server. onCreate
 * binds the views, iniview wires the gift checkboxes, setData copies the ActivityBean passed as
 * "ActivityInfo" into fields and widgets, and getAllLevelList then fetches member levels and marks
 * those the bean already names. Coupons, count goods, member levels and weekly or monthly days are
 * picked in other activities; their results return through onActivityResult under request codes
 * 201, 360, 350 and 340. Count goods pass both ways through the shared ActivityShareData list.
 * Fields such as selectIndex, limitLevelWay, limitLevel, startTime, endTime, validDays,
 * giveConponJson and countTimesItem hold the choices between these steps, and submitData checks
 * them before saveNewCustomerData builds the request map.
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
import com.lanrobex.app.common.util.EditTextInputContentConfig;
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
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen serves both creating and editing. Whether the activity bean is null decides which: a
 * null bean leaves the form blank, switches the enable toggle on and sends an empty Id when
 * saving.
 */
public class NewCustomerGiftDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_preferential_activities)
    EditText et_preferential_activities;
    @BindView(R.id.scb_give_amount)
    SmoothCheckBox scb_give_amount;
    @BindView(R.id.et_give_amount)
    EditText et_give_amount;
    @BindView(R.id.scb_give_point)
    SmoothCheckBox scb_give_point;
    @BindView(R.id.et_give_point)
    EditText et_give_point;
    @BindView(R.id.scb_delivery_coupon)
    SmoothCheckBox scb_delivery_coupon;
    @BindView(R.id.tv_delivery_coupon)
    TextView tv_delivery_coupon;
    @BindView(R.id.scb_metering)
    SmoothCheckBox scb_metering;
    @BindView(R.id.tv_metering)
    TextView tv_metering;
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
    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;
    @BindView(R.id.rrl_customer_level)
    RoundRelativeLayout rrl_customer_level;
    @BindView(R.id.rtv_save)
    RoundTextView rtv_save;
    @BindView(R.id.scb_if_enable_activity)
    SwitchButton scb_if_enable_activity;
    @BindView(R.id.ll_time_rang)
    LinearLayout ll_time_rang;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.ll_select_every)
    LinearLayout ll_select_every;
    @BindView(R.id.iv_delivery_coupon)
    ImageView iv_delivery_coupon;
    @BindView(R.id.iv_metering)
    ImageView iv_metering;

    private LoginBean loginBean;
    /**
     * Null when the screen opens for a new activity; otherwise setData, changeListState,
     * selectLevel, selectActivityTime and saveNewCustomerData all read from it.
     */
    private ActivityBean activityBean;
    /**
     * Coupons already chosen, passed to the coupon picker as its starting selection. Entries
     * loaded from the bean carry only an id, while entries returned by the picker are full
     * objects.
     */
    private ArrayList<ListConponBean> selectConponList = new ArrayList<>();
    /**
     * JSON array of GiveConponBean sent as GiveConponJson. An empty string means no coupon is
     * chosen, and submitData rejects a checked coupon box in that state.
     */
    private String giveConponJson = "";
    /**
     * Comma-separated day values. For weekly use they run from 0 for Sunday to 6 for Saturday, for
     * example "1,3,5"; for monthly use they are day-of-month numbers. The field is cleared
     * whenever the validity type changes.
     */
    private String validDays = "";//有效星期or日期
    /**
     * Stays null until a bean with count combos is loaded or the goods picker returns. submitData
     * treats both null and empty as nothing chosen.
     */
    private List<StartCountBean> countTimesItem = null;//计次项目
    /**
     * Filled once by getAllLevelList and replaced as a whole by the level picker result. Each
     * entry's check flag marks whether that level is selected.
     */
    List<MemberLevelList> memberLevelLists = new ArrayList<>();//当前所有的会员等级数据
    /**
     * Only read in setData, where a true value switches the enable toggle on for an existing
     * activity.
     */
    private boolean isEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before iniview, because every
        // @BindView field is null until binding finds the views in the inflated layout.
        setContentView(R.layout.activity_new_customer_gift_details);
        ButterKnife.bind(this);
        selectConponList.clear();
        memberLevelLists.clear();
        iniview();
    }

    private void iniview() {
        // The login info is read here, but the precision used when saving is fetched again from
        // the application inside saveNewCustomerData.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        activityBean = (ActivityBean) getIntent().getSerializableExtra("ActivityInfo");//活动数据
        // The enabled state arrives as its own extra rather than from the bean, and defaults to
        // false when the extra is absent.
        isEnabled = getIntent().getBooleanExtra("IsEnabled", false);
        LogUtils.f("NewCustomerGiftDetailsActivity  activityBean：" + new Gson().toJson(activityBean));
        TextView toolbarTitle = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        toolbarTitle.setText("新人有礼");
        // Both amount fields start disabled. The checkbox listeners below enable a field only when
        // its box is ticked, and setData enables it directly when it pre-fills a value.
        et_give_amount.setEnabled(false);
        et_give_point.setEnabled(false);
        // A single config object supplies the input filter and text watcher for both the money
        // field and the points field, so they share the same input rules.
        EditTextInputContentConfig mInputContentConfig = new EditTextInputContentConfig();
        et_give_amount.setFilters(new InputFilter[]{mInputContentConfig.getInputFilter()});
        et_give_amount.addTextChangedListener(mInputContentConfig.getTextWatcher(null));
        et_give_point.setFilters(new InputFilter[]{mInputContentConfig.getInputFilter()});
        et_give_point.addTextChangedListener(mInputContentConfig.getTextWatcher(null));
        // Unticking disables the field but keeps its text. submitData reads the text only while
        // the box is ticked, so stale text is ignored.
        scb_give_amount.setOnCheckedChangeListener((scb, isChecked) -> {
            et_give_amount.setEnabled(isChecked);
            if (isChecked) {
                et_give_amount.setFocusable(true);
                et_give_amount.setFocusableInTouchMode(true);
                et_give_amount.requestFocus();
            }
        });
        scb_give_point.setOnCheckedChangeListener((scb, isChecked) -> {
            et_give_point.setEnabled(isChecked);
            if (isChecked) {
                et_give_point.setFocusable(true);
                et_give_point.setFocusableInTouchMode(true);
                et_give_point.requestFocus();
            }
        });
        // setData runs after the listeners are attached, so the setChecked calls it makes also run
        // the listeners.
        setData();
    }

    private void setData() {
        if (activityBean != null) {
            // Copies the level mode before the level list has loaded. The matching checkmarks are
            // applied later in changeListState, once the network call returns.
            limitLevelWay = activityBean.getLimitLevelWay();//适用会员等级
            et_preferential_activities.setText(activityBean.getActName());//活动名称

            validDays = activityBean.getValidDays();//有效星期or日期

            // Only coupon ids are copied into selectConponList, which is enough for the coupon
            // picker to preselect them. The full list is serialized separately into giveConponJson
            // below.
            List<GiveConponBean> giveConpon = activityBean.getGiveConpon();
            if (giveConpon != null && giveConpon.size() > 0) {
                List<ListConponBean> listConponList = new ArrayList<>();
                for (GiveConponBean conponBean : giveConpon) {
                    ListConponBean bean = new ListConponBean();
                    bean.setId(conponBean.getId());
                    listConponList.add(bean);
                }
                selectConponList.addAll(listConponList);
            }
            int isGiveMoney = activityBean.getIsGiveMoney();//赠送金额(0：不赠送；1：赠送)
            if (isGiveMoney == 1) {//赠送金额(0：不赠送；1：赠送)
                scb_give_amount.setChecked(true);
                et_give_amount.setEnabled(true);
                // Pre-fills the field with two decimals, so a stored 5 shows as "5.00". Saving
                // re-formats the value according to the money precision setting.
                et_give_amount.setText(String.format("%.2f", activityBean.getGiveMoney()));  //GiveMoney-double 赠送金额
            }
            int isGivePoint = activityBean.getIsGivePoint();//赠送积分(0：不赠送；1：赠送)
            if (isGivePoint == 1) {//赠送积分(0：不赠送；1：赠送)
                scb_give_point.setChecked(true);
                et_give_point.setEnabled(true);
                et_give_point.setText(String.format("%.2f", activityBean.getGivePoint()));//GivePoint-double 赠送积分
            }
            int isGiveConpon = activityBean.getIsGiveConpon();//赠送优惠券(0：不赠送；1：赠送)
            if (isGiveConpon == 1) {//赠送优惠券(0：不赠送；1：赠送)
                scb_delivery_coupon.setChecked(true);
                if (activityBean.getGiveConpon() != null) {
                    // The label counts copies rather than coupon types. For example, two coupons
                    // with quantities 2 and 3 show as 5.
                    int sum = 0;
                    for (GiveConponBean bean : activityBean.getGiveConpon()) {
                        sum += bean.getQty();
                    }
                    tv_delivery_coupon.setText(String.format("已选%d张", sum));
                    // The loaded coupon list is kept as JSON so that saving an unchanged activity
                    // sends the same coupons back.
                    giveConponJson = new Gson().toJson(activityBean.getGiveConpon());
                }
            }
            int isGiveCountCombo = activityBean.getIsGiveCountCombo();//赠送计次套餐(0：不赠送；1：赠送)
            // Count goods are rebuilt from the bean. Each GiveCountComboBean becomes a
            // StartCountBean with id, code, name and quantity, which is the form the goods picker
            // exchange and the save request use.
            if (isGiveCountCombo == 1 && activityBean.getGiveCountCombo() != null) {//赠送计次套餐(0：不赠送；1：赠送)
                //先清理
                if (countTimesItem == null) {
                    countTimesItem = new ArrayList<>();
                } else {
                    countTimesItem.clear();
                }
                scb_metering.setChecked(true);
                int index = 0;
                for (GiveCountComboBean bean : activityBean.getGiveCountCombo()) {
                    index++;
                    StartCountBean countBean = new StartCountBean();
                    countBean.setGoodsCode(bean.getGoodsCode());
                    countBean.setGoodsName(bean.getGoodsName());
                    countBean.setId(bean.getId());
                    countBean.setQty(bean.getQty());
                    countTimesItem.add(countBean);
                }
                // index ends equal to the number of combo entries, so three goods show as 共3个商品.
                tv_metering.setText(String.format("共%d个商品", index));
            }
            if (isEnabled) {
                scb_if_enable_activity.setChecked(true);
            }
            // The server value runs from 1 to 3, while selectIndex and the dialog items are
            // zero-based. That is why timeArray[validType - 1] and validType - 1 are used below.
            int validType = activityBean.getValidType();//活动时效(1:时间段2:星期3:日期)
            LogUtils.f("validType:" + validType);
            // Any value outside 1 to 3 clears the time fields, shows a toast and falls back to
            // type 1, the fixed date range.
            if (validType == 0 || validType >= 4) {
                startTime = "";
                endTime = "";
                validDays = "";
                ToastUtil.show("获取日期异常，请重新设置！");
                validType = 1;//异常状态，位置也默认更改为 时间段
            }
            if (validType == 1 || validType == 2 || validType == 3) {
                // changeTimeShow must run before showValidDays. It sets selectIndex, which
                // showValidDays uses to choose weekly or monthly wording, and it clears
                // tv_select_time, which would otherwise erase the text just built.
                changeTimeShow(timeArray[validType - 1], validType - 1);
                if (validType == 1) {
                    // The stored start and end are kept as strings of the server's long values and
                    // are sent back unchanged unless a new date is picked.
                    startTime = activityBean.getValidStartTime() + "";//ValidStartTime:Long (活动有效时间－开始)
                    tv_start_time.setText(TimeUtil.getTime(activityBean.getValidStartTime()));
                    endTime = activityBean.getValidEndTime() + "";//ValidEndTime:Long (活动有效时间－结束)
                    tv_end_time.setText(TimeUtil.getTime(activityBean.getValidEndTime()));
                } else if (validType == 2 || validType == 3) {
                    validDays = activityBean.getValidDays();
                    showValidDays(validDays);
                }
            }

        } else {
            // A new activity starts enabled by default.
            scb_if_enable_activity.setChecked(true);
        }
        // Levels are always fetched, whether or not a bean exists. The matching to the bean's
        // levels happens in changeListState once the response arrives.
        getAllLevelList();

    }

    /**
     * Posts an empty parameter map. Results are appended to memberLevelLists, so calling this
     * twice would duplicate the entries.
     */
    private void getAllLevelList() {
        HashMap<String, String> params = new HashMap<>();
        showLoading();
        NetClient.postJsonAsyn("/getAllLevelList", params, new NetClient.ResultCallback<BaseResult<List<MemberLevelList>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemberLevelList>, String, String> result) {
                hideLoading();
                //此处也需要手动的装配数据进去
                if (result.getData() != null && result.getData().size() > 0) {
                    // changeListState runs only when the list is non-empty. With no levels
                    // returned, the bean's level mode is never shown.
                    memberLevelLists.addAll(result.getData());
                    changeListState();//手动给赋值
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void changeListState() {
        if (activityBean != null) {//状态赋值
            // Mode 2 means specific levels. The bean's LimitLevel is a comma-separated id list,
            // and each loaded level whose id matches one entry is marked checked; "5,9" checks the
            // levels with ids 5 and 9.
            if (activityBean.getLimitLevelWay() == 2) {
                tv_customer_level.setText(levelArray[1]);
                String currentLevel = activityBean.getLimitLevel();
                if (!TextUtils.isEmpty(currentLevel)) {
                    String[] split = currentLevel.split(",");
                    for (int i = 0; i < memberLevelLists.size(); i++) {
                        for (String s : split) {
                            if (memberLevelLists.get(i).getId().equals(s)) {
                                memberLevelLists.get(i).setCheck(true);
                            }
                        }
                    }
                }
                rl_concrete_customer_level.setVisibility(View.VISIBLE);
                ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                // Rebuilds limitLevel from the checked flags, so the value submitted matches what
                // the list shows rather than the raw string from the bean.
                setLevelDataShow();//展示已选等级名称
            } else {
                // Any mode other than 2 shows the "all levels" label and hides the specific-level
                // rows.
                tv_customer_level.setText(levelArray[0]);
                rl_concrete_customer_level.setVisibility(View.GONE);
                ll_concrete_customer_level_select_every.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The request codes used here (201 coupons, 360 count goods, 350 levels, 340 days) must match
     * the cases in onActivityResult.
     */
    @OnClick({R.id.tv_give_amount, R.id.tv_give_point, R.id.tv_give_coupon, R.id.tv_metering, R.id.tv_select_time, R.id.tv_start_time, R.id.tv_end_time, R.id.rrl_customer_level, R.id.tv_concrete_customer_level_select_time, R.id.rrl_activity_time, R.id.tv_activity_time, R.id.tv_delivery_coupon, R.id.tv_metering_text, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give_amount://赠送金额文字
                // Tapping a gift's label text toggles its checkbox, which fires the same listener
                // as tapping the box itself.
                scb_give_amount.setChecked(!scb_give_amount.isChecked(), true);
                break;
            case R.id.tv_give_point://赠送积分文字
                scb_give_point.setChecked(!scb_give_point.isChecked(), true);
                break;
            case R.id.tv_give_coupon://赠送优惠券文字
                scb_delivery_coupon.setChecked(!scb_delivery_coupon.isChecked(), true);
                break;
            case R.id.tv_delivery_coupon://赠送优惠券
                if (scb_delivery_coupon.isChecked()) {
                    // The coupon picker opens only while the coupon box is ticked. The current
                    // selection goes with it under the "CouponList" key.
                    startActivityForResult(new Intent(this, ActivityCouponListActivity.class).putExtra("CouponList", selectConponList), 201);
                }
                break;
            case R.id.tv_metering_text://赠送计次文字
                scb_metering.setChecked(!scb_metering.isChecked(), true);
                break;
            case R.id.tv_metering://赠送计次项目
                // Before the goods picker opens, the current count goods are appended to the
                // shared ActivityShareData list so the picker starts with them. onActivityResult
                // reads that list back under code 360 and then clears it.
                if (scb_metering.isChecked()) {
                    if (countTimesItem != null) {//先处理赋值
                        if (countTimesItem.size() > 0) {
                            List<ShowGoodsBean> showGoods = ActivityShareData.getmInstance().getShowGoods();
                            for (StartCountBean startCountBean :
                                    countTimesItem) {
                                ShowGoodsBean goodsbean = new ShowGoodsBean();
                                goodsbean.setId(startCountBean.getId());
                                goodsbean.setGoodsCode(startCountBean.getGoodsCode());
                                goodsbean.setGoodsName(startCountBean.getGoodsName());
                                goodsbean.setCurrentQuantity(startCountBean.getQty());
                                showGoods.add(goodsbean);
                            }
                        }
                    }
                    //直接跳界面，回来时获取并重置赠送列表
                    startActivityForResult(new Intent(this, InitialCountingActivity.class), 360);
                }
                break;
            case R.id.rrl_customer_level://适用会员等级
                selectLevel();
                break;
            case R.id.rrl_activity_time:
            case R.id.tv_activity_time://活动时效
                selectActivityTime();
                break;
            case R.id.tv_concrete_customer_level_select_time://适用会员等级
                // The level list travels to the picker as JSON with its check flags, and comes
                // back the same way under the "SELECT_LEVEL" key.
                startActivityForResult(new Intent(this, AvailableLevelActivity.class).putExtra("SELECT_LEVEL", new Gson().toJson(memberLevelLists)), 350);
                break;
            case R.id.tv_start_time://开始时间
                selectRangTime(true);
                break;
            case R.id.tv_end_time://截止时间
                selectRangTime(false);
                break;
            case R.id.tv_select_time://指定时间or指定循环
                // Passes the current days string and zero-based selectIndex, so the picker can
                // tell a weekly choice (1) from a monthly one (2).
                startActivityForResult(new Intent(this, AvailableTimeActivity.class).putExtra("validdays", validDays).putExtra("timeType", selectIndex), 340);
                break;
            case R.id.rtv_save:
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: name, money, points,
     * coupons, count goods, validity, then levels. Only when every check passes does it call
     * saveNewCustomerData.
     */
    private void submitData() {
        String actName = et_preferential_activities.getText().toString().trim();
        String giveMoney = et_give_amount.getText().toString().trim();
        String givePoint = et_give_point.getText().toString().trim();
        if (TextUtils.isEmpty(actName)) {
            ToastUtil.show("请输入活动名称");
            return;
        }
        if (scb_give_amount.isChecked()) {
            if (TextUtils.isEmpty(giveMoney)) {
                ToastUtil.show("请输入赠送金额");
                return;
            } else {
                try {
                    // Values that parse to zero or less are rejected. Text that fails to parse is
                    // only logged here, so validation continues past it.
                    double money = Double.parseDouble(giveMoney);
                    if (money <= 0) {
                        ToastUtil.show("赠送金额不可输入小于或者等于0的数字");
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        if (scb_give_point.isChecked()) {
            if (TextUtils.isEmpty(givePoint)) {
                ToastUtil.show("请输入赠送积分");
                return;
            } else {
                try {
                    double money = Double.parseDouble(givePoint);
                    if (money <= 0) {
                        ToastUtil.show("赠送积分不可输入小于或者等于0的数字");
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // A ticked coupon box needs giveConponJson to be non-empty. The picker result sets it to
        // empty when nothing is chosen.
        if (scb_delivery_coupon.isChecked()) {
            if (TextUtils.isEmpty(giveConponJson)) {
                ToastUtil.show("请选择优惠券");
                return;
            }
        }
        if (scb_metering.isChecked()) {
            if (countTimesItem == null || countTimesItem.size() == 0) {
                ToastUtil.show("请选择计次项目");
                return;
            }
        }
        //活动时效:这个必须也要选择，否则视为不正常
        if (selectIndex == -1) {
            ToastUtil.show("请选择活动时效");
            return;
        } else if (selectIndex == 0) {
            // The date fields are judged by their displayed text. Empty text, or text that still
            // contains 开始 or 截止, counts as not picked.
            String start = tv_start_time.getText().toString();
            String end = tv_end_time.getText().toString();
            if (TextUtils.isEmpty(start) || start.contains("开始")) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(end) || end.contains("截止")) {
                ToastUtil.show("请选择截止时间");
                return;
            }
            // The ordering check relies on DateUtils.isEndBefore with the two displayed yyyy-MM-dd
            // strings, in start-then-end order.
            if (DateUtils.isEndBefore(start, end)) {
                ToastUtil.show("截止时间不能早于开始时间");
                return;
            }
        }
        // Weekly and monthly types need the summary text that showValidDays builds to be
        // non-empty.
        if (selectIndex == 1 || selectIndex == 2) {
            String text = tv_select_time.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show("请选择具体时间");
                return;
            }
        }
        // Choosing specific levels without ticking any leaves limitLevel empty, which is rejected
        // here.
        if (limitLevelWay == 2) {
            if (TextUtils.isEmpty(limitLevel)) {
                ToastUtil.show("请选择具体等级");
                return;
            }
        }
        saveNewCustomerData(actName, giveMoney, givePoint);

    }

    /**
     * Dialog items. Index 0 maps to limitLevelWay 1 and index 1 to limitLevelWay 2.
     */
    private String[] levelArray = {"全部等级", "指定等级"};
    private int limitLevelWay = 1;//1:不限等级(全部) 2:指定等级
    /**
     * Comma-separated ids of the checked levels, rebuilt by setLevelDataShow. It is sent only when
     * limitLevelWay is 2.
     */
    private String limitLevel = "";
    /**
     * Built lazily and reused, so the dialog's initial checked item comes from the bean only on
     * first use.
     */
    private MaterialDialog leveDialog = null;

    private void selectLevel() {
        if (leveDialog == null) {
            int levelWay = 1;
            if (activityBean != null) {
                levelWay = activityBean.getLimitLevelWay();//适用会员等级
            }
            // The preselected item is levelWay - 1, so a bean with mode 2 starts on "specific
            // levels" and a new activity starts on "all levels".
            leveDialog = new MaterialDialog.Builder(this)
                    .title("请选择适用等级")
                    .positiveText("确认")
                    .items(levelArray)
                    .itemsCallbackSingleChoice(levelWay - 1, (dialog, itemView, which, text) -> {
                        LogUtils.v("   " + which + "   " + text);
                        if (text == null) {
                            //点击了空白区域 不处理

                        } else {
                            // Any confirmed choice clears limitLevel, the shown level names and
                            // every check flag. Switching to specific levels therefore requires
                            // picking levels again before submitData will accept it.
                            limitLevel = "";
                            tv_concrete_customer_level_select_time.setText("");
                            changeMemberLevel();
                            if (which == 0) {
                                limitLevelWay = 1;//不限等级(全部)
                                tv_customer_level.setText("全部等级");
                                rl_concrete_customer_level.setVisibility(View.GONE);
                                ll_concrete_customer_level_select_every.setVisibility(View.GONE);
                            } else {//指定等级
                                limitLevelWay = 2;
                                tv_customer_level.setText("指定等级");
                                rl_concrete_customer_level.setVisibility(View.VISIBLE);
                                ll_concrete_customer_level_select_every.setVisibility(View.VISIBLE);
                            }
                        }
                        return true; // allow selection
                    })
                    .build();
        }
        leveDialog.show();
    }

    /**
     * Clears the selection flags in place. The list entries themselves are kept for the next
     * picker launch.
     */
    private void changeMemberLevel() {
        for (int i = 0; i < memberLevelLists.size(); i++) {
            memberLevelLists.get(i).setCheck(false);
        }
    }

    /**
     * Both are stored as yyyyMMddHHmmss digit strings. The start gets 000000 and the end gets
     * 235959, so an end date covers its whole day.
     */
    private String startTime = "";
    private String endTime = "";

    private void selectRangTime(boolean isStartTime) {
        // The picker shows only year, month and day, as set by the type flags. Each confirmation
        // updates the chosen field and its label.
        TimePickerView actStartTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String format1 = format.format(date);
            if (isStartTime) {
                LogUtils.d("  选择 开始 时间 ： " + format1);
                // The time is appended before the dashes are stripped. A day formatted as
                // yyyy-MM-dd becomes yyyyMMdd000000, 14 digits in total.
                startTime = format1 + "000000";
                startTime = startTime.replace("-", "");
                tv_start_time.setText(format1);
            } else {
                LogUtils.d("  选择 截止时间 ： " + format1);
                endTime = format1 + "235959";
                endTime = endTime.replace("-", "");
                tv_end_time.setText(format1);
            }

        }).setSubmitColor(getResources().getColor(R.color.themecolor)).setCancelColor(getResources().getColor(R.color.themecolor))
                .setType(new boolean[]{true, true, true, false, false, false}).build();
        // A new picker is built on every tap, so it does not start from the previously chosen
        // date.
        actStartTime.show();
    }

    /**
     * -1 means no validity type has been chosen yet, which submitData rejects. Saving sends
     * selectIndex + 1.
     */
    private int selectIndex = -1;//selectIndex:  0,固定时间段 1，每周 2，每月
    private String[] timeArray = {"固定时间段", "每周", "每月"};
    private MaterialDialog validTypeDialog = null;

    private void selectActivityTime() {
        if (validTypeDialog == null) {
            // Stays 0 for a new activity, so the preselected index passed below is -1.
            int validType = 0;
            if (activityBean != null) {
                validType = activityBean.getValidType();//活动时效(1:时间段2:星期3:日期)
            }
            validTypeDialog = new MaterialDialog.Builder(this)
                    .title("请选择活动时效")
                    .positiveText("确认")
                    .items(timeArray)
                    .itemsCallbackSingleChoice(validType - 1, (dialog, itemView, which, text) -> {
                        LogUtils.v("   " + which + "   " + text);
                        if (text == null) {
                            //点击了空白区域 不处理
                        } else {
                            // Changing the type discards any days and dates chosen for the
                            // previous type, so stale values cannot be saved under the new type.
                            validDays = "";
                            startTime = "";
                            endTime = "";
                            changeTimeShow(text.toString(), which);
                        }
                        return true; // allow selection
                    })
                    .build();
        }
        validTypeDialog.show();
    }

    /**
     * Every panel is hidden first and then only the ones for the chosen type are shown: index 0
     * shows the date-range row, and indexes 1 and 2 show the day-selection row. Each case clears
     * the summary text.
     */
    private void changeTimeShow(String text, int i) {
        selectIndex = i;
        tv_activity_time.setText(text);//活动时效
        rl_select_time.setVisibility(View.GONE);
        ll_time_rang.setVisibility(View.GONE);
        ll_select_every.setVisibility(View.GONE);
        switch (i) {
            case 0://活动时效:0:时间段
                rl_select_time.setVisibility(View.VISIBLE);
                ll_time_rang.setVisibility(View.VISIBLE);
                tv_select_time.setText("");
                break;
            case 1://活动时效:1:星期
                rl_select_time.setVisibility(View.VISIBLE);
                ll_select_every.setVisibility(View.VISIBLE);
                tv_select_time.setText("");
                break;
            case 2://活动时效:2:日期
                rl_select_time.setVisibility(View.VISIBLE);
                ll_select_every.setVisibility(View.VISIBLE);
                tv_select_time.setText("");

                break;
            case 3:
                tv_select_time.setText("");
                break;
        }
    }

    /**
     * Formats a value by the precision setting. Settings 1 and 2 truncate to a whole number, so
     * 12.79 becomes "12". Settings 3 and 7 truncate to one decimal, so 12.79 becomes "12.7". Any
     * other setting keeps two decimals with DecimalFormat's default half-even rounding, so 12.789
     * becomes "12.79".
     */
    private String getZeroResult(int not_decimal, double giveMoney) {
        String giveData = "";
        if (not_decimal == 2 || not_decimal == 1) {
            DecimalFormat decimalFormat = new DecimalFormat("#0");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);//不四舍五入：
            giveData = decimalFormat.format(giveMoney);
        } else if (not_decimal == 3.0 || not_decimal == 7.0) {
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);//不四舍五入
            giveData = decimalFormat.format(giveMoney);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            giveData = decimalFormat.format(giveMoney);
        }
        return giveData;
    }

    /**
     * Sends every field the server expects on each save, with fixed zero or empty values for the
     * parts this activity type does not use.
     */
    private void saveNewCustomerData(String actName, String giveMoney, String givePoint) {
        // Without system arguments, a ticked money or points gift is sent as "0" rather than
        // formatted.
        SysArgumentsBean sysParame = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (activityBean != null) {
            // An existing activity sends its Id so it is updated. An empty Id is sent when
            // creating a new one.
            params.put("Id", activityBean.getId());
        } else {
            params.put("Id", "");
        }
        params.put("ActName", actName);//ActName: String(活动名称)
        if (scb_give_amount.isChecked()) {
            if (sysParame == null) {
                giveMoney = "0";
            } else {
                // Points go through the same money-precision formatting as the money amount.
                double v = Double.parseDouble(giveMoney);
                giveMoney = String.valueOf(getZeroResult(sysParame.getMoneyPrecision(), v));
            }
            params.put("IsGiveMoney", "1");//IsGiveMoney: byte(赠送金额－是否赠送（0否，1:是）)
            params.put("GiveMoney", giveMoney);//GiveMoney: double(赠送金额)
        } else {
            params.put("IsGiveMoney", "0");//IsGiveMoney: byte(赠送金额－是否赠送（0否，1:是）)
            params.put("GiveMoney", "0");//GiveMoney: double(赠送金额)
        }
        // This screen always saves with activity type 3 and turns off the threshold discount
        // fields.
        params.put("ActType", "3");//ActType: byte(活动类型，3：新会员礼券)
        params.put("LimitUsedAmount", "");//LimitUsedAmount: double(单笔消费额满赠---满赠金额) :
        params.put("IsReduceAmount", "0");//IsReduceAmount: byte(单笔消费额满赠---是否减免金额（0否，1:是）)
        params.put("ReduceAmount", "0");//ReduceAmount: double(单笔消费额满赠---减免金额)
        if (scb_give_point.isChecked()) {
            if (sysParame == null) {
                givePoint = "0";
            } else {
                double v = Double.parseDouble(givePoint);
                givePoint = String.valueOf(getZeroResult(sysParame.getMoneyPrecision(), v));
            }
            params.put("IsGivePoint", "1");//IsGivePoint: byte(赠送积分－是否赠送（0否，1:是）)
            params.put("GivePoint", givePoint);//GivePoint: double(赠送积分)
        } else {
            params.put("IsGivePoint", "0");//IsGivePoint: byte(赠送积分－是否赠送（0否，1:是）)
            params.put("GivePoint", "0");//GivePoint: double(赠送积分)
        }
        //赠送计次套餐
        if (scb_metering.isChecked()) {
            // Count goods are serialized as the StartCountBean list. A ticked box with an empty
            // list is sent as not given, though submitData already rejects that case.
            if (countTimesItem != null && countTimesItem.size() > 0) {
                params.put("IsGiveCountCombo", "1");//[String]IsGiveCountCombo: byte(赠送计次套餐(0：不赠送；1：赠送))
                Gson gson = new Gson();
                String countComboJosn = gson.toJson(countTimesItem);//计次商品列表
                params.put("GiveCountComboJson", countComboJosn);//参考【赠送计次套餐】
            } else {
                params.put("IsGiveCountCombo", "0");//[String]IsGiveCountCombo: byte(赠送计次套餐(0：不赠送；1：赠送))
                params.put("GiveCountComboJson", "");//参考【赠送计次套餐】
            }
        } else {
            params.put("IsGiveCountCombo", "0");//[String]IsGiveCountCombo: byte(赠送计次套餐(0：不赠送；1：赠送))
            params.put("GiveCountComboJson", "");//参考【赠送计次套餐】
        }
        if (scb_delivery_coupon.isChecked()) {
            params.put("IsGiveConpon", "1");//[String]IsGiveConpon(赠送卡券(0：不赠送；1：赠送)
            params.put("GiveConponJson", giveConponJson);//参考【赠送卡券】
        } else {
            params.put("IsGiveConpon", "0");
            params.put("GiveConponJson", "");
        }
        // Converts the zero-based selectIndex back to the server's 1 to 3 range. Start, end and
        // days are sent as they stand, so the unused ones are empty after a type change.
        params.put("ValidType", Integer.toString((selectIndex + 1))); //byte(活动时效 1:时间段2:星期3:日期)
        params.put("ValidStartTime", startTime); // Long(活动有效时间－开始) yyyyMMddhhmmss
        params.put("ValidEndTime", endTime); // Long(活动有效时间－结束) yyyyMMddhhmmss
        params.put("ValidDays", validDays); //String(具体的有效星期或日期)，以逗号分隔，0-周日，1-周一，以此类推，如：1,2,3,4,5
        // limitLevel is sent only in specific-level mode. Otherwise the request asks for all
        // levels with an empty list.
        if (limitLevelWay == 2) {//指定会员等级
            params.put("LimitLevelWay", "2");
            params.put("LimitLevel", limitLevel);
        } else {//不限等级
            params.put("LimitLevelWay", "1");
            params.put("LimitLevel", "");
        }
        if (scb_if_enable_activity.isChecked()) {
            params.put("IsEnable", "1");
        } else {
            params.put("IsEnable", "0");
        }
        params.put("SubIsDouble", "0");//SubIsDouble: byte(1:是；0:否)
        params.put("ActIsDouble", "0");//ActIsDouble: byte(1:是；0:否)
        params.put("PointIsDouble", "0");//PointIsDouble: byte(1:是；0:否)

        LogUtils.f("params:" + new Gson().toJson(params));
        // The loading indicator is hidden on both success and failure. The screen closes only on
        // success, so a failed save keeps the form for another try.
        NetClient.postJsonAsyn("SaveActivityData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("操作成功");
                closeActivity();

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only coupon, day and level results require RESULT_OK and a non-null intent. The count
        // goods case is handled afterwards regardless of the result.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 201://选择优惠券
                        // The previous selection is cleared first, so an empty or missing result
                        // leaves no coupons selected and resets the label and JSON.
                        selectConponList.clear();
                        ArrayList<ListConponBean> conponList = (ArrayList<ListConponBean>) data.getSerializableExtra("CouponList");
                        if (conponList != null && conponList.size() > 0) {
                            selectConponList.addAll(conponList);
                            // Each coupon returned by the picker gets quantity 1, so the count
                            // shown equals the list size. Loaded coupons instead show the sum of
                            // their quantities.
                            int sum = conponList.size();
                            List<GiveConponBean> giveConponBeans = new ArrayList<>();
                            for (ListConponBean conponBean : conponList) {
                                GiveConponBean bean = new GiveConponBean();
                                bean.setId(conponBean.getId());
                                bean.setName(conponBean.getTitle());
                                bean.setQty(1);
                                giveConponBeans.add(bean);
                            }
                            tv_delivery_coupon.setText(String.format("已选%d张", sum));
                            giveConponJson = new Gson().toJson(giveConponBeans);
                        } else {
                            tv_delivery_coupon.setText("请选择优惠券");
                            giveConponJson = "";
                        }
                        break;
                    case 340://选择活动周期
                        String selectDays = data.getStringExtra("selectDays");
                        LogUtils.f(" validDays: " + selectDays);
                        // An empty result keeps the previous days and summary.
                        if (!TextUtils.isEmpty(selectDays)) {
                            showValidDays(selectDays);
                        }
                        break;
                    case 350://选择会员等级
                        String stringExtra = data.getStringExtra("SELECT_LEVEL");
                        if (!TextUtils.isEmpty(stringExtra)) {
                            Gson gson = new Gson();
                            // The returned JSON replaces the whole level list along with its check
                            // flags, and limitLevel and the shown names are rebuilt from it.
                            List<MemberLevelList> jsonList = gson.fromJson(stringExtra, new TypeToken<List<MemberLevelList>>() {
                            }.getType());
                            memberLevelLists.clear();
                            memberLevelLists.addAll(jsonList);
                            setLevelDataShow();
                        }
                        break;
                }


            }
        }
        if (requestCode == 360) {//选择计次商品
            // The shared list holds whatever the goods picker left. It replaces countTimesItem
            // entirely and is then cleared, so the next launch starts from countTimesItem alone.
            List<ShowGoodsBean> showGoods = ActivityShareData.getmInstance().getShowGoods();
            if (showGoods != null) {
                if (countTimesItem != null) {
                    if (countTimesItem.size() > 0) {
                        countTimesItem.clear();
                    }
                } else {
                    countTimesItem = new ArrayList<>();
                }
                for (ShowGoodsBean goodsBean :
                        showGoods) {
                    StartCountBean countBean = new StartCountBean();
                    countBean.setId(goodsBean.getId());
                    countBean.setGoodsCode(goodsBean.getGoodsCode());
                    countBean.setGoodsName(goodsBean.getGoodsName());
                    countBean.setQty(goodsBean.getCurrentQuantity());
                    countTimesItem.add(countBean);
                }
                LogUtils.v(" 计次项目添加个数: " + showGoods.size());
                // The label shows the rebuilt count, so three returned goods show as 共3个商品.
                tv_metering.setText("共" + countTimesItem.size() + "个商品");
                showGoods.clear();
            }
        }


    }

    /**
     * Joins the checked levels in list order. Names are separated by 、 for display and ids by a
     * comma for limitLevel, and the trailing separator is cut off; checked levels A (id 5) and B
     * (id 9) give "A、B" and "5,9". An empty list leaves limitLevel empty and the label unchanged.
     */
    private void setLevelDataShow() {
        limitLevel = "";
        if (memberLevelLists != null && memberLevelLists.size() > 0) {
            StringBuilder builder = new StringBuilder();
            StringBuilder limitBuilder = new StringBuilder();
            for (MemberLevelList lis : memberLevelLists) {
                if (lis.isCheck()) {
                    builder.append(lis.getLevelName()).append("、");
                    limitBuilder.append(lis.getId()).append(",");
                }
            }
            String result = builder.toString();
            if (builder.length() > 0 && builder.lastIndexOf("、") != -1) {
                result = result.substring(0, builder.lastIndexOf("、"));
            }
            tv_concrete_customer_level_select_time.setText(result);
            String resultId = limitBuilder.toString();
            if (limitBuilder.length() > 0 && resultId.lastIndexOf(",") != -1) {
                resultId = resultId.substring(0, limitBuilder.lastIndexOf(","));
            }
            limitLevel = resultId;
        }
    }

    /**
     * Stores the days string and builds the summary according to selectIndex. For weekly, "1,3"
     * gives 每周一、周三; for monthly, "1,15" gives 每月1号、15号. Weekly values outside 0 to 6 are skipped.
     */
    private void showValidDays(String selectDays) {
        validDays = selectDays;
        String[] selectArray = selectDays.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        if (selectIndex == 1) {
            stringBuilder.append("每");
            for (String re : selectArray) {
                if (re.equals("0")) {
                    stringBuilder.append("周日、");
                } else if (re.equals("1")) {
                    stringBuilder.append("周一、");
                } else if (re.equals("2")) {
                    stringBuilder.append("周二、");
                } else if (re.equals("3")) {
                    stringBuilder.append("周三、");
                } else if (re.equals("4")) {
                    stringBuilder.append("周四、");
                } else if (re.equals("5")) {
                    stringBuilder.append("周五、");
                } else if (re.equals("6")) {
                    stringBuilder.append("周六、");
                }
            }
            // Removes the trailing 、 left by the last day appended.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        } else if (selectIndex == 2) {
            stringBuilder.append("每月");
            for (String re : selectArray) {
                stringBuilder.append(re + "号、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        TextUtils.isEmpty(stringBuilder.toString());
        tv_select_time.setText(stringBuilder.toString());
    }

}
