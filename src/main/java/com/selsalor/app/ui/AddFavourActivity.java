/*
 * Screen for creating or editing a promotion activity. It is filled from a CouponBean when the
 * "isChange" extra is true. initView copies the stored activity into the form. The two pickers
 * (chooseTime, chooseType) set timePosition and typePosition and show or hide the matching input
 * rows. The submit button runs checkdata, which validates the inputs and copies them into the
 * String fields. checkdata then calls addrechargeactivity, which DES-encrypts those fields and
 * posts them in one request. On success the screen returns RESULT_OK and closes.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.bean.ActInfo;
import com.selsalor.app.bean.ActTime;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CustomDatePickerDialog;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Description :  添加，修改优惠
 */


public class AddFavourActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_act_name)
    EditText etActName;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Despite the tv prefix this is an editable field that holds the comma-separated days used by
     * the weekly and monthly modes.
     */
    @BindView(R.id.tv_date)
    EditText tvDate;

    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Holds the threshold amount, which is sent as ActLimit.
     */
    @BindView(R.id.tv_start_money)
    EditText tvStartMoney;

    /**
     * Holds the reward amount, which is sent as ActValue.
     */
    @BindView(R.id.tv_end_money)
    EditText tvEndMoney;

    @BindView(R.id.et_point)
    EditText etPoint;

    /**
     * tv4, tv5 and tv6 are the labels around the two amount fields, and their text is rewritten
     * for each activity type.
     */
    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.tv6)
    TextView tv6;

    @BindView(R.id.sw_double)
    Switch swDouble;

    @BindView(R.id.sw_gongxiang)
    Switch swGongxiang;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.rel_time)
    RelativeLayout relTime;

    @BindView(R.id.rel_date)
    RelativeLayout relDate;

    @BindView(R.id.rel_type)
    RelativeLayout relType;

    @BindView(R.id.rel_send_point)
    RelativeLayout relSendPoint;

    @BindView(R.id.rel_double)
    RelativeLayout relDouble;

    /**
     * These String fields are only filled by checkdata and then read by addrechargeactivity, so
     * that order must hold.
     */
    String name;

    String startTime;

    String endTime;

    String date;

    String point;

    /**
     * Indexes the R.array.choose_time list and is sent as ActTimeType. Only 0, 1 and 2 change what
     * gets validated and sent.
     */
    int timePosition = 0;  //0固定时间段，1每周，2每月，3生日当天

    /**
     * Sent as ActType. Only 5 switches the form to the multiplier field etPoint instead of the two
     * amounts.
     */
    int typePosition = 0; //0充值满，1充值送积分，2消费满，3消费满（送余额），4消费满（送积分），5积分翻倍

    String remark;

    String startMoney;

    String endMoney;

    /**
     * isDouble and isShare hold "1" or "0", taken from the two switches.
     */
    String isDouble;

    String isShare;

    /**
     * A new window is created on each chooseTime call, and the item listener dismisses it through
     * this field.
     */
    SelectPopupWindow popupWindow;

    SelectPopupWindow popupWindow1;

    /**
     * The time and type arrays are reloaded each time a picker opens, and the listeners index them
     * with the clicked position.
     */
    String[] time;

    String[] type;

    /**
     * getParcelableExtra returns null when the extra is absent, and the coupon is only
     * dereferenced when isChange is true.
     */
    CouponBean couponBean;

    boolean isChange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // ids in it, and initView must come after binding because it uses those fields.
        setContentView(R.layout.activity_add_favour);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        // This is the add-mode title, and it is replaced just below in edit mode.
        tvTitle.setText("新增优惠活动");

        isChange = getIntent().getBooleanExtra("isChange", false);
        couponBean = getIntent().getParcelableExtra("coupon");


        if (isChange) {
            tvTitle.setText("修改优惠活动");
            etActName.setText(couponBean.getActName());
            Gson gson = new Gson();
            // ActInfo is parsed outside the try, whereas the ActTime parse and the numeric
            // conversion of its time type are guarded.
            ActInfo activtiy = gson.fromJson(couponBean.getActInfo(), ActInfo.class);
            ActTime actTime = null;
            try {
                actTime = gson.fromJson(couponBean.getActTime(), ActTime.class);
                // If parsing or Integer.valueOf throws, timePosition stays 0 and a null actTime
                // becomes an empty ActTime, so case 0 below still has an object to read.
                timePosition = Integer.valueOf(actTime.getTimeType());
            } catch (Exception e) {
                e.printStackTrace();
                if (actTime == null)
                    actTime = new ActTime();
            }
            // A timePosition outside 0–3 matches no case, so the rows keep their layout defaults.
            switch (timePosition) {
                case 0://固定时间段
                    relTime.setVisibility(View.VISIBLE);
                    relDate.setVisibility(View.GONE);
                    tvStartTime.setText(actTime.getStart());
                    tvEndTime.setText(actTime.getEnd());
                    tvTime.setText("固定时间段");
                    break;
                case 1://每周
                    relTime.setVisibility(View.GONE);
                    relDate.setVisibility(View.VISIBLE);
                    // The hint asks for the days as a comma list, for example "1,3,7" for Monday,
                    // Wednesday and Sunday.
                    Spanned sp1 = Html.fromHtml("当优惠期限按每周或每月时，必须填写具体日期，<font color=#35CD94>例如：设置每周一、三、七开展活动，则填写“1,3,7”即可。</font>");
                    tvText.setText(sp1);
                    // Stray edge commas are stripped before display, so a stored ",1,3,7," shows
                    // as "1,3,7".
                    tvDate.setText(processDate(actTime.getValue()));
                    tvTime.setText("每周");
                    break;
                case 2://每月
                    relTime.setVisibility(View.GONE);
                    relDate.setVisibility(View.VISIBLE);
                    Spanned sp2 = Html.fromHtml("当优惠期限按每周或每月时，必须填写具体日期，<font color=#35CD94>例如：设置每周一、三、七开展活动，则填写“1,3,7”即可。</font>");
                    tvText.setText(sp2);
                    tvDate.setText(processDate(actTime.getValue()));
                    tvTime.setText("每月");
                    break;
                case 3://生日
                    relTime.setVisibility(View.GONE);
                    relDate.setVisibility(View.GONE);
                    tvTime.setText("会员生日当天");
                    break;
            }
            // The stored type is used directly as the picker position, with no bounds check
            // against R.array.choose_type.
            typePosition = couponBean.getActType();

            switch (typePosition) {
                case 0: //充值满
                    relType.setVisibility(View.VISIBLE);
                    relSendPoint.setVisibility(View.GONE);
                    relDouble.setVisibility(View.VISIBLE);
                    tv5.setText("充值满");
                    tv4.setText("元，送");
                    tv6.setText("金额");
                    // value2e is the reward and value1e the threshold, which mirrors ActValue and
                    // ActLimit in addrechargeactivity. Appending "" turns the numbers into text.
                    tvEndMoney.setText(activtiy.getValue2e() + "");
                    tvStartMoney.setText(activtiy.getValue1e() + "");
                    tvType.setText("充值送金额");
                    // The switch is only ever turned on here and never explicitly off, so the
                    // layout's initial state applies otherwise.
                    if (activtiy.getIsDouble() == 1)
                        swDouble.setChecked(true);
                    break;
                case 1://充值送积分
                    relType.setVisibility(View.VISIBLE);
                    relSendPoint.setVisibility(View.GONE);
                    relDouble.setVisibility(View.VISIBLE);
                    tv5.setText("充值满");
                    tv4.setText("元，送");
                    tv6.setText("积分");
                    tvEndMoney.setText(activtiy.getValue2e() + "");
                    tvStartMoney.setText(activtiy.getValue1e() + "");
                    tvType.setText("充值送积分");
                    if (activtiy.getIsDouble() == 1)
                        swDouble.setChecked(true);
                    break;
                case 2://消费满
                    relType.setVisibility(View.VISIBLE);
                    relSendPoint.setVisibility(View.GONE);
                    relDouble.setVisibility(View.VISIBLE);
                    tv5.setText("消费满");
                    tv4.setText("元，减");
                    tv6.setText("金额");
                    tvEndMoney.setText(activtiy.getValue2e() + "");
                    tvStartMoney.setText(activtiy.getValue1e() + "");
                    tvType.setText("消费满就减金额");
                    if (activtiy.getIsDouble() == 1)
                        swDouble.setChecked(true);
                    break;
                case 3://消费满（送余额）
                    relType.setVisibility(View.VISIBLE);
                    relSendPoint.setVisibility(View.GONE);
                    relDouble.setVisibility(View.VISIBLE);
                    tv5.setText("消费满");
                    tv4.setText("元，送");
                    tv6.setText("余额");
                    tvEndMoney.setText(activtiy.getValue2e() + "");
                    tvStartMoney.setText(activtiy.getValue1e() + "");
                    tvType.setText("消费满就送余额");
                    if (activtiy.getIsDouble() == 1)
                        swDouble.setChecked(true);
                    break;
                case 4://消费满（送积分）
                    relType.setVisibility(View.VISIBLE);
                    relSendPoint.setVisibility(View.GONE);
                    relDouble.setVisibility(View.VISIBLE);
                    tv5.setText("消费满");
                    tv4.setText("元，送");
                    tv6.setText("积分");
                    tvEndMoney.setText(activtiy.getValue2e() + "");
                    tvStartMoney.setText(activtiy.getValue1e() + "");
                    tvType.setText("消费满就送积分");
                    if (activtiy.getIsDouble() == 1)
                        swDouble.setChecked(true);
                    break;
                case 5://积分翻倍
                    relType.setVisibility(View.GONE);
                    relSendPoint.setVisibility(View.VISIBLE);
                    relDouble.setVisibility(View.GONE);
                    tvType.setText("积分翻倍");
                    // For points doubling the multiplier is stored in value2e and shown in
                    // etPoint.
                    etPoint.setText(activtiy.getValue2e() + "");
                    break;
            }
            etRemark.setText(couponBean.getRemark());
            // Calling equals on the literal means a null isShared simply leaves the switch
            // unchecked.
            if ("1".equals( couponBean.getIsShared()))
                swGongxiang.setChecked(true);
        }
    }


    /**
     * ButterKnife wires these five ids to this handler, and the switch routes each one to its
     * action.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.rel_choose_time, R.id.rel_choose_type, R.id.btn_add_activity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_choose_time:
                chooseTime();
                break;
            case R.id.tv_start_time:
                selectDate(tvStartTime);
                break;
            case R.id.tv_end_time:
                selectDate(tvEndTime);
                break;
            case R.id.rel_choose_type:
                chooseType();
                break;
            case R.id.btn_add_activity:
                checkdata();
                break;
        }
    }


    /**
     * Strips leading commas and then trailing commas, leaving inner ones alone. For ",,1,3," the
     * first loop gives "1,3," and the second gives "1,3". Null or empty input is returned
     * unchanged.
     */
    private String processDate(String oldDate) {
        if (!TextUtils.isEmpty(oldDate)) {
            boolean bFish = false;
            do {
                int index = oldDate.indexOf(",");
                if (index == 0) {
                    // The loop ends when the first comma is no longer at index 0. That includes
                    // the empty string, where indexOf returns -1, so ",,," reduces to "".
                    oldDate = oldDate.substring(index + 1);
                } else {
                    bFish = true;
                }
            } while (!bFish);
            //去掉最后一个元素后的逗号
            if (!TextUtils.isEmpty(oldDate)) {
                // The flag must be reset, because the first loop left it true and the do-while
                // would otherwise stop after a single pass.
                bFish = false;
                do {
                    int count = oldDate.length();
                    int index = oldDate.lastIndexOf(",");
                    // With no comma lastIndexOf is -1, which never equals length-1 on a non-empty
                    // string, so the loop stops.
                    if (index == count - 1) {
                        oldDate = oldDate.substring(0, count - 1);
                    } else {
                        bFish = true;
                    }
                } while (!bFish);
            }
        }
        return oldDate;
    }


    /**
     * Reads and validates the inputs in screen order. It stops at the first problem with a
     * message, and only when every check passes does it submit.
     */
    private void checkdata() {
        name = etActName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入名称");
            return;
        }
        startTime = tvStartTime.getText().toString().trim();
        endTime = tvEndTime.getText().toString().trim();
        date = tvDate.getText().toString().trim();
        // Normalising here means a date entered as "1,3,7," is submitted as "1,3,7", and an entry
        // of only commas fails the emptiness check.
        date = processDate(date);
        // The birthday mode (3) needs neither dates nor days, so it falls through both branches.
        if (timePosition == 0) {
            //固定时间段
            if (TextUtils.isEmpty(startTime)) {
                showMsg("请输入开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                showMsg("请输入结束时间");
                return;
            }
        } else if (timePosition == 1 || timePosition == 2) {
            //每周,每月
            if (TextUtils.isEmpty(date)) {
                showMsg("请输入日期");
                return;
            }
        }
        startMoney = tvStartMoney.getText().toString().trim();
        endMoney = tvEndMoney.getText().toString().trim();
        point = etPoint.getText().toString().trim();
        // Types 0–4 need both amounts, and both give the same message. Neither is checked to be
        // numeric here.
        if (typePosition != 5) {
            if (TextUtils.isEmpty(endMoney)) {
                showMsg("请输入金额");
                return;
            }

            if (TextUtils.isEmpty(startMoney)) {
                showMsg("请输入金额");
                return;
            }
        } else {//积分翻倍
            // Points doubling sends ActLimit "0" when it is empty. Any amount left over from an
            // earlier type is still sent as is.
            if(TextUtils.isEmpty(startMoney)){
                startMoney = "0";
            }

            if (TextUtils.isEmpty(point)) {
                showMsg("请输入积分倍数");
                return;
            }
        }

        // Both switches are read even when their rows are hidden, so a state set before changing
        // type is still submitted.
        if (swDouble.isChecked())
            isDouble = "1";
        else
            isDouble = "0";
        if (swGongxiang.isChecked())
            isShare = "1";
        else
            isShare = "0";
        // The remark may be empty; it is optional and is sent either way.
        remark = etRemark.getText().toString().trim();

        addrechargeactivity();

    }


    private void chooseTime() {
        // Loads the options on each open. The clicked position becomes timePosition, so the array
        // order must match the 0–3 meaning.
        time = UIUtils.getStringArray(R.array.choose_time);
        popupWindow = new SelectPopupWindow(AddFavourActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case clears the inputs of the newly shown row, so switching mode discards
                // dates or days typed earlier.
                timePosition = position;
                switch (timePosition) {
                    case 0:
                        relTime.setVisibility(View.VISIBLE);
                        relDate.setVisibility(View.GONE);
                        tvStartTime.setText("");
                        tvEndTime.setText("");
                        break;
                    case 1:
                        relTime.setVisibility(View.GONE);
                        relDate.setVisibility(View.VISIBLE);
                        Spanned sp1 = Html.fromHtml("当优惠期限按每周或每月时，必须填写具体日期，<font color=#35CD94>例如：设置每周一、三、七开展活动，则填写“1,3,7”即可。</font>");
                        tvText.setText(sp1);
                        tvDate.setText("");
                        break;
                    case 2:
                        relTime.setVisibility(View.GONE);
                        relDate.setVisibility(View.VISIBLE);
                        Spanned sp2 = Html.fromHtml("当优惠期限按每周或每月时，必须填写具体日期，<font color=#35CD94>例如：设置每周一、三、七开展活动，则填写“1,3,7”即可。</font>");
                        tvText.setText(sp2);
                        tvDate.setText("");
                        break;
                    case 3:
                        relTime.setVisibility(View.GONE);
                        relDate.setVisibility(View.GONE);
                        break;
                }
                // The label comes from the same array as the list, so it always matches the chosen
                // item.
                tvTime.setText(time[position]);
                popupWindow.dismiss();
            }
        }, time);
        // The popup is anchored to the root view and appears at the bottom centre.
        popupWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void chooseType() {
        // Positions in R.array.choose_type must follow the 0–5 order that the rest of this class
        // assumes.
        type = UIUtils.getStringArray(R.array.choose_type);
        popupWindow1 = new SelectPopupWindow(AddFavourActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typePosition = position;
                switch (typePosition) {
                    case 0:
                        relType.setVisibility(View.VISIBLE);
                        relSendPoint.setVisibility(View.GONE);
                        relDouble.setVisibility(View.VISIBLE);
                        tv5.setText("充值满");
                        tv4.setText("元，送");
                        tv6.setText("金额");
                        tvEndMoney.setText("");
                        tvStartMoney.setText("");
                        break;
                    case 1:
                        relType.setVisibility(View.VISIBLE);
                        relSendPoint.setVisibility(View.GONE);
                        relDouble.setVisibility(View.VISIBLE);
                        tv5.setText("充值满");
                        tv4.setText("元，送");
                        tv6.setText("积分");
                        tvEndMoney.setText("");
                        tvStartMoney.setText("");
                        break;
                    case 2:
                        relType.setVisibility(View.VISIBLE);
                        relSendPoint.setVisibility(View.GONE);
                        relDouble.setVisibility(View.VISIBLE);
                        tv5.setText("消费满");
                        tv4.setText("元，减");
                        tv6.setText("金额");
                        tvEndMoney.setText("");
                        tvStartMoney.setText("");
                        break;
                    case 3:
                        relType.setVisibility(View.VISIBLE);
                        relSendPoint.setVisibility(View.GONE);
                        relDouble.setVisibility(View.VISIBLE);
                        tv5.setText("消费满");
                        tv4.setText("元，送");
                        tv6.setText("余额");
                        tvEndMoney.setText("");
                        tvStartMoney.setText("");
                        break;
                    case 4:
                        relType.setVisibility(View.VISIBLE);
                        relSendPoint.setVisibility(View.GONE);
                        relDouble.setVisibility(View.VISIBLE);
                        tv5.setText("消费满");
                        tv4.setText("元，送");
                        tv6.setText("积分");
                        tvEndMoney.setText("");
                        tvStartMoney.setText("");
                        // Only type 4 also clears the multiplier field.
                        etPoint.setText("");
                        break;
                    case 5:
                        relType.setVisibility(View.GONE);
                        relSendPoint.setVisibility(View.VISIBLE);
                        relDouble.setVisibility(View.GONE);
                        // Type 5 does not clear the amount fields, so they keep any earlier
                        // values, which checkdata and addrechargeactivity will still read.
                        break;
                }
                // The chosen label replaces the type row's text, using the same array so it
                // matches the list.
                tvType.setText(type[position]);
                popupWindow1.dismiss();
            }
        }, type);
        popupWindow1.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Used for both start and end. The picker opens on today's date and writes the formatted
     * result into the given view. Nothing here compares the two dates.
     */
    private void selectDate(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog datePickerDialog = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The month comes from the picker and is handed straight to CommonUtils.getDate,
                // which does the formatting.
                String s = CommonUtils.getDate(year, month, day);
                tv.setText(s);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        // Limits the years the picker offers to 1920 through 2028.
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(getSupportFragmentManager(), null);
    }


    /**
     * 提交新增或修改的优惠活动
     */
    private void addrechargeactivity() {
        // The progress indicator is shown before the request, and both callbacks dismiss it.
        showProgress();
        HashMap param = new HashMap<>();
        // CompCode is the only parameter sent without DES encryption.
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("ActName", DESEncryption.encrypt(name));
        param.put("ActTimeType", DESEncryption.encrypt(timePosition + ""));
        param.put("ActType", DESEncryption.encrypt(typePosition + ""));
        param.put("ActLimit", DESEncryption.encrypt(startMoney));
        param.put("ActValue", DESEncryption.encrypt(endMoney));
        param.put("PointMultiple", DESEncryption.encrypt(point));
        param.put("IsShared", DESEncryption.encrypt(isShare));
        param.put("IsDouble", DESEncryption.encrypt(isDouble));
        // Fixed periods send Startdate and Enddate, weekly and monthly send ActTime, and birthday
        // sends neither.
        if (timePosition == 0) {
            param.put("Startdate", DESEncryption.encrypt(startTime));
            param.put("Enddate", DESEncryption.encrypt(endTime));
        } else if (timePosition == 1 || timePosition == 2) {
            param.put("ActTime", DESEncryption.encrypt(date));
        }
        // The "do" parameter chooses the server operation on the single Interface() endpoint. Edit
        // also needs the coupon ID, which is valid only in edit mode.
        if (isChange) {
            param.put("ID", DESEncryption.encrypt(couponBean.getId()));
            param.put("do", DESEncryption.encrypt(HttpUrlConstant.ActivityEdit));
        } else {
            param.put("do", DESEncryption.encrypt(HttpUrlConstant.ActivityAdd));
        }
        param.put("Remark", DESEncryption.encrypt(remark));
        // The response is parsed into Result, and the outcome is decided by which callback
        // SmartClient invokes.
        new SmartClient(AddFavourActivity.this).post(HttpUrlConstant.Interface(), param, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result result) {
                dismissProgress();
                // The starting activity receives RESULT_OK before this screen finishes.
                setResult(RESULT_OK);
                showMsg("操作成功");
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                dismissProgress();
                // On failure the form stays open with its inputs kept, so the user can submit
                // again.
                showMsg(error);
            }
        }, Result.class);
    }
}
