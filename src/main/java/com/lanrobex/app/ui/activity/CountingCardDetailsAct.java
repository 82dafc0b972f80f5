/*
 * Shows one member counting card, taken from the "item" intent extra, and lets the user extend its
 * expiry when the card has a pass date and the "canDoAction" extra is not false. The unit label
 * tv_unit and the number in et_input drive setNewPassDate, which writes the new expiry into
 * currentPassDate as yyyyMMdd, or "0" for permanent, and shows it in tv_time_new. Picking a
 * specific date writes currentPassDate directly instead. Submitting goes through getCommonDialog,
 * which checks the input, asks for confirmation and posts MemID, the card ID and currentPassDate
 * to DelayMemberCountCard. The flags processInput and isDialogSelect are toggled around
 * setNewPassDate calls to change how it treats et_input.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CountingCardDetailsAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_sycount)
    TextView tv_sycount;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.tv_time_new)
    TextView tv_time_new;
    @BindView(R.id.tv_pass_date)
    TextView tv_pass_date;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_yq)
    LinearLayout ll_yq;

    private CommonDialog commonDialog;

    private ShowGoodsBean showGoodsBean;
    private boolean canDoAction = true;             //是否可以处理事件

    /**
     * True only while the unit dialog calls setNewPassDate, so an empty field is refilled with "1"
     * after a unit change but left empty while the user types.
     */
    private boolean isDialogSelect;
    /**
     * Cleared while setNewPassDate empties et_input for the permanent unit, so the watcher does
     * not re-enter setNewPassDate on that change.
     */
    private boolean processInput = true;
    private String currentPassDate = "";        //当前所选择的结束日期(yyyyMMdd)
    private int range;                              //所设定的时间幅度
    /**
     * Parses the card's stored pass date, a number written as yyyyMMdd digits.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private MyTextWatcher myTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_countcard_details);
        ButterKnife.bind(this);
        showGoodsBean = (ShowGoodsBean) getIntent().getSerializableExtra("item");
        // Created before iniview, which attaches it to et_input.
        myTextWatcher = new MyTextWatcher();
        iniview();

    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView tv = view.findViewById(butterknife.R.id.title);
        tv.setText("次卡详情");
        if (showGoodsBean!=null)
        {
            tv_code.setText(showGoodsBean.getGoodsCode());
            tv_name.setText(showGoodsBean.getGoodsName());
            if (showGoodsBean.getIsLimit()==1)  // 是否限次 1:限次
            {
                // Counts are cast to int, dropping any fractional part.
                tv_count.setText(""+(int)showGoodsBean.getTotalNum());
                tv_sycount.setText(""+(int)showGoodsBean.getStockNum());
            }else
            {
                tv_count.setText("不限次");
                tv_sycount.setText("不限次");
            }
            // The extension row and submit action start disabled and are only turned on below for
            // a card that has a pass date and may be acted on.
            ll_yq.setVisibility(View.GONE);
            tv_submit.setOnClickListener(null);

            // A pass date of 0 means no expiry, so there is nothing to extend.
            if (showGoodsBean.getPassDate()==0)
            {
                tv_time.setText("永久有效");
            }else
            {
                tv_time.setText(DateUtils.getDate(false,showGoodsBean.getPassDate()));
                canDoAction = getIntent().getBooleanExtra("canDoAction", true);
                if (canDoAction) {  // 组件初始化
                    // Set before the watcher is attached, so this change does not trigger it and
                    // setNewPassDate is called once explicitly instead.
                    et_input.setText("1");
                    setNewPassDate();
                    et_input.addTextChangedListener(myTextWatcher);
                    ll_yq.setVisibility(View.VISIBLE);
                    tv_submit.setOnClickListener(v -> {
                        getCommonDialog();  // 弹出确认对话框
                    });
                    View.OnClickListener listener = v -> {
                        hintKeyBoard();
                        // The array order fixes the indexes 0 to 4 that arrive below as which.
                        String[] types = new String[]{"年", "月", "天", "永久", "指定日期"};
                        int defaultIndex = 0;
                        String oldType = tv_unit.getText().toString();
                        // Preselects the current unit in the dialog; an unknown label falls back
                        // to index 0.
                        if (!oldType.equals("年")) {
                            if (oldType.equals("月")) {
                                defaultIndex = 1;
                            } else if (oldType.equals("天")) {
                                defaultIndex = 2;
                            } else if (oldType.equals("永久")) {
                                defaultIndex = 3;
                            } else if (oldType.equals("指定日期")) {
                                defaultIndex = 4;
                            }
                        } else {
                            defaultIndex = 0;
                        }

                        final int oldTypeIndex = defaultIndex;
                        new MaterialDialog.Builder(CountingCardDetailsAct.this)
                                .title("请选择有效方式")
                                .positiveText("确认")
                                .items(types)
                                .itemsCallbackSingleChoice(defaultIndex, (dialog, view1, which, text) -> {
                                    // setNewPassDate reads this label to choose the unit, so it
                                    // must be set before any recompute below.
                                    tv_unit.setText(text.toString());
                                    if (which == 3 || which == 4) {  // 永久、指定日期
                                        // setText fires the watcher, which recomputes with the
                                        // label already set above.
                                        et_input.setText("1");
                                    }
                                    if (which == 4) {   // 指定日期
                                        // Clears the picked date only when switching into
                                        // specific-date mode, so reselecting that mode keeps a
                                        // date already picked.
                                        if (oldTypeIndex != 4) {
                                            tv_pass_date.setText("");
                                        }
                                        // In specific-date mode the number field and unit label
                                        // give way to tv_unit2, which reopens this dialog, and the
                                        // date field, which opens the picker.
                                        et_input.setVisibility(View.GONE);
                                        tv_unit.setVisibility(View.INVISIBLE);
                                        tv_unit2.setVisibility(View.VISIBLE);
                                        tv_pass_date.setVisibility(View.VISIBLE);
                                    } else {
                                        // Leaving specific-date mode clears its text, so coming
                                        // back requires a new pick.
                                        if (oldTypeIndex == 4) {
                                            tv_pass_date.setText("");
                                        }
                                        tv_unit.setVisibility(View.VISIBLE);
                                        tv_unit2.setVisibility(View.GONE);
                                        tv_pass_date.setVisibility(View.GONE);
                                        // Makes setNewPassDate put "1" back into an empty field
                                        // after a unit change.
                                        isDialogSelect = true;
                                        setNewPassDate();
                                        isDialogSelect = false;
                                    }
                                    return true;
                                })
                                .show();
                    };
                    tv_unit.setOnClickListener(listener);
                    tv_unit2.setOnClickListener(listener);
                    tv_pass_date.setOnClickListener(v -> {
                        Calendar startDate = Calendar.getInstance();
                        Calendar endDate = Calendar.getInstance();
                        // The picker allows dates from now up to 30 years ahead.
                        endDate.add(Calendar.YEAR, 30);
                        TimePickerView timePickerView = new TimePickerBuilder(this,
                                new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        String dateString = dateFormat.format(date);
                                        tv_pass_date.setText(dateString);
                                        // Stored without dashes, as yyyyMMdd, the same form
                                        // setNewPassDate produces and the request sends.
                                        currentPassDate = dateString.replace("-", "");
                                        tv_time_new.setText(dateString);
                                    }
                                }).isDialog(true)
                                .setSubmitColor(getResources().getColor(R.color.themecolor))
                                .setCancelColor(getResources().getColor(R.color.themecolor))
                                .setRangDate(startDate, endDate)
                                .setType(new boolean[]{true, true, true, false, false, false})
                                .build();
                        timePickerView.show();
                    });
                }
            }
        }

    }

    /**
     * 日期变化侦听
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped while setNewPassDate itself clears the field for the permanent unit.
            if (processInput) {
                setNewPassDate();
            }
        }
    }


    /**
     * 计算新的日期
     */
    private void setNewPassDate() {
        try {
            // The base is the later of the current expiry and now, so an expiry already in the
            // past is extended from today.
            Date date = simpleDateFormat.parse(showGoodsBean.getPassDate() + "");
            Date currentDate = new Date();
            if (date.getTime() <= currentDate.getTime()) {
                date = currentDate;
            }
            String unit = tv_unit.getText().toString();
            // Type stays 1 for the specific-date label, keeping et_input visible until the dialog
            // hides it.
            int type = 1;   // 1：年，2：月，3：天，4：永久
            if (unit.equals("年")) {
                type = 1;
            } else if (unit.equals("月")) {
                type = 2;
            } else if (unit.equals("天")) {
                type = 3;
            } else if (unit.equals("永久")) {
                type = 4;
            }

            if (type != 4) {
                et_input.setVisibility(View.VISIBLE);
                if (type == 1 || type == 2 || type == 3) {
                    String currentInputString = et_input.getText().toString();
                    // An empty field stays empty while typing, giving range 0 below, but is
                    // refilled with "1" after a dialog change.
                    if (TextUtils.isEmpty(currentInputString)) {
                        if (isDialogSelect) {
                            et_input.setText("1");
                        }
                    } else {
                        // Values below 1 become "1", day counts above 9999 become "9999", year and
                        // month counts above 100 become "100"; each setText fires the watcher,
                        // which reruns this method on the clamped text before this call continues.
                        // A number too large for int throws and is caught below.
                        int currentInput = Integer.parseInt(currentInputString);
                        if (currentInput < 1) {
                            et_input.setText("1");
                        }
                        if (type == 3) {    // 天
                            if (Integer.parseInt(currentInputString) > 9999) {
                                et_input.setText("9999");
                            }
                        } else {
                            if (Integer.parseInt(currentInputString) > 100) {
                                et_input.setText("100");
                            }
                        }
                    }
                }
            } else {
                processInput = false;
                et_input.setText("");
                processInput = true;
                et_input.setVisibility(View.GONE);
            }
            String inputString = et_input.getText().toString();
            if (TextUtils.isEmpty(inputString)) {
                // An empty field gives range 0, so the new date equals the base date.
                range = 0;
            } else {
                range = Integer.parseInt(inputString);
            }
            // range goes into the year, month or day argument matching the unit; for the
            // specific-date label no branch matches and currentPassDate keeps the picked date.
            if (unit.equals("年")) {
                currentPassDate = CommonUtils.getSpecificDate(date, range, 0, 0);
            } else if (unit.equals("月")) {
                currentPassDate = CommonUtils.getSpecificDate(date, 0, range, 0);
            } else if (unit.equals("天")) {
                currentPassDate = CommonUtils.getSpecificDate(date, 0, 0, range);
            } else if (unit.equals("永久")) {
                currentPassDate = "0";
            }
            if (!TextUtils.isEmpty(currentPassDate)) {
                if (currentPassDate.equals("0")) {
                    tv_time_new.setText("永久有效");
                } else {
                    String newPassDateText = currentPassDate;
                    // Dashes are inserted after the fourth and sixth characters; shorter values
                    // are shown as they are.
                    if (newPassDateText.length() >= 8) {
                        newPassDateText = newPassDateText.substring(0, 4) + "-" + newPassDateText.substring(4, 6) + "-"
                                + newPassDateText.substring(6, 8);
                    }
                    tv_time_new.setText(newPassDateText);
                }
            }
            if (!TextUtils.isEmpty(inputString)) {
                // Programmatic setText moves the cursor, so it is put back at the end of the text.
                et_input.setSelection(inputString.length());
            }
        } catch (
                Exception e) {
            // Any parse or format failure is only logged, leaving currentPassDate and the display
            // as they were.
            e.printStackTrace();
        }

    }

    /**
     * 初始化弹出框
     */
    private void getCommonDialog() {
        // In specific-date mode a date must have been picked; otherwise a duration is required
        // unless the unit is permanent, where currentPassDate is "0".
        if (tv_pass_date.getVisibility() == View.VISIBLE) {
            if (tv_pass_date.getText().equals("")) {
                ToastUtil.show("请选择过期时间");
                return;
            }
        } else {
            // 判断是否有延期时长
            String days = et_input.getText().toString();
            if (TextUtils.isEmpty(days) && !currentPassDate.equals("0")) {
                ToastUtil.show("请输入延期时长");
                return;
            }
        }
        // 弹出提示框
        commonDialog = new CommonDialog(this, "确认延期吗？");
        // Runs when the user confirms the extension.
        commonDialog.setListener(v -> {
            // 执行次卡延期动作
            Map<String, String> map = new HashMap<>();
            map.put("MemID", getIntent().getStringExtra("MemID"));
            map.put("MemberCountCardID", showGoodsBean.getMemberCountCardID());
            map.put("PassDate", currentPassDate);
            // On success the result is set to RESULT_OK and the activity finishes so the caller
            // can refresh; on failure the message is shown and the screen stays open.
            NetClient.postJsonAsyn("DelayMemberCountCard", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int status, BaseResult<String, String, String> response) {
                    ToastUtil.show("次卡延期成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(int status, String s) {
                    ToastUtil.show(s);
                }
            });
            // The dialog closes as soon as the request is sent, without waiting for the response.
            commonDialog.dismiss();
        });
        commonDialog.show();
    }

}
