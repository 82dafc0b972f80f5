/*
 * Lets the user move a member's expiry date forward or back and submit the change with an optional
 * charge. The starting expiry arrives in the intent as an eight-digit year-month-day number. Every
 * edit to the count, and every confirmed change of unit, recomputes a preview date from that
 * original date, never from the previous preview. Two single-choice dialogs share one pattern: a
 * tentative index and a committed index. Submitting asks for confirmation, posts the fields to
 * MemberDelay, and on success returns RESULT_OK to the caller and closes.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MemberExtendAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_expire_day)
    TextView tvExpireDay;
    @BindView(R.id.et_extend_count)
    EditText etExtendCount;
    @BindView(R.id.ll_extend_unit)
    LinearLayout llExtendUnit;
    @BindView(R.id.tv_extend_unit)
    TextView tvExtendUnit;
    @BindView(R.id.tv_result_day)
    TextView tvResultDay;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.ll_paymethod)
    LinearLayout llPaymethod;
    @BindView(R.id.tv_paymethod)
    TextView tvPaymethod;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Each list has a pair of indices: record holds the row ticked in an open dialog, and select
     * holds the value last confirmed. Only confirm copies record into select. Cancel and back copy
     * select back into record, so the next dialog opens at the confirmed row.
     */
    private int recordExtendIndex = 0;
    private int selectExtendIndex = 0;
    /**
     * The units are day, week, month and year. The index drives both calculateResultPassdate and
     * the DelayType sent on submit.
     */
    private String[] extendStrList = new String[]{"天", "周", "月", "年"};
    private int recordPaymethodIndex = 0;
    private int selectPaymethodIndex = 0;
    /**
     * Cash and balance. The chosen index itself is sent as MoneyType, so 0 means cash and 1 means
     * balance.
     */
    private String[] paymethodStrList = new String[]{"现金", "余额"};

    /**
     * Working calendar that holds defaultPassDate whenever no calculation is running.
     * calculateResultPassdate restores it after each use.
     */
    private Calendar calendar = Calendar.getInstance();
    private Date defaultPassDate; //初始的到期日期
    private Date resultPassDate;  //结果到期日期

    /**
     * Captured once when the activity is created, time of day included. It serves as the lower
     * bound for the preview date.
     */
    private Date todayDate = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member_extend);
        ButterKnife.bind(this);

        TextView tvTitle = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        tvTitle.setText("会员延期");

        // The amount is capped at ten characters and passed through MoneyValueFilter set to two
        // decimal places. The remark rejects emoji through the shared filter and stops at one
        // hundred characters.
        etAmount.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10),
                new MoneyValueFilter().setDigits(2)
        });
        etRemark.setFilters(new InputFilter[]{
                CommonUtils.getNoEmojiFilter(),
                new InputFilter.LengthFilter(100)
        });

        String memberid = getIntent().getStringExtra("memberid");
        // A missing extra defaults to 0. The long is turned into its decimal text and parsed as
        // yyyyMMdd. On any exception the error is only logged, and defaultPassDate and
        // resultPassDate stay unset.
        long passDate = getIntent().getLongExtra("passDate", 0L);
        try {
            defaultPassDate = new SimpleDateFormat("yyyyMMdd").parse(String.valueOf(passDate));
            resultPassDate = defaultPassDate;
            tvExpireDay.setText(DateUtils.ymdFormatter.format(resultPassDate));
            // Anchors the calendar to the original expiry, which is the state
            // calculateResultPassdate expects on entry.
            calendar.setTime(defaultPassDate);
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        llExtendUnit.setOnClickListener(v -> {
            hintKeyBoard();
            // Picking a row only records it. Confirming commits the unit, updates its label and
            // refreshes the preview.
            new AlertDialog.Builder(this)
                    .setTitle("选择延长方式")
                    .setPositiveButton("确认", (dialog, which) -> {
                        selectExtendIndex = recordExtendIndex;
                        tvExtendUnit.setText(extendStrList[selectExtendIndex]);
                        calculateResultPassdate();
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> {
                        // Back does not trigger the negative button, so the tentative choice is
                        // reverted here. The repeat-count check acts only on a non-repeated key
                        // event. Returning false keeps the dialog's normal back handling in place.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordExtendIndex = selectExtendIndex;
                        }
                        return false;
                    })
                    .setOnCancelListener(dialog -> recordExtendIndex = selectExtendIndex)
                    .setNegativeButton("取消", (dialog, which) -> {
                        recordExtendIndex = selectExtendIndex;
                    })
                    .setSingleChoiceItems(extendStrList, selectExtendIndex, (dialog, which) -> {
                        recordExtendIndex = which;
                    })
                    .show();
        });

        llPaymethod.setOnClickListener(v -> {
            hintKeyBoard();
            new AlertDialog.Builder(this)
                    .setTitle("选择收费方式")
                    .setPositiveButton("确认", (dialog, which) -> {
                        // The payment method has no effect on the date, so confirming it only
                        // updates the label.
                        selectPaymethodIndex = recordPaymethodIndex;
                        tvPaymethod.setText(paymethodStrList[selectPaymethodIndex]);
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordPaymethodIndex = selectPaymethodIndex;
                        }
                        return false;
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        recordPaymethodIndex = selectPaymethodIndex;
                    })
                    .setSingleChoiceItems(paymethodStrList, selectPaymethodIndex, (dialog, which) -> {
                        recordPaymethodIndex = which;
                    })
                    .show();
        });

        etExtendCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the count within -999 to 999. Writing the clamped text fires this watcher
                // again with an in-range value, which recalculates. The outer call then
                // recalculates once more from the same text, so the preview ends the same.
                // Negative counts move the date earlier.
                double d = 0;
                if (s != null) {
                    d = CommonUtils.getDoubleValue(s.toString());
                }
                if (d < -999) {
                    etExtendCount.setText("-999");
                    etExtendCount.setSelection(etExtendCount.length());
                }
                if (d > 999) {
                    etExtendCount.setText("999");
                    etExtendCount.setSelection(etExtendCount.length());
                }
                calculateResultPassdate();
            }
        });

        tvSubmit.setOnClickListener(v -> {
            hintKeyBoard();
            // This check passes only once the preview label holds text. calculateResultPassdate
            // fills that label after the count is edited or a unit is confirmed.
            if (TextUtils.isEmpty(tvResultDay.getText().toString())) {
                ToastUtil.show("请设置延期的日期！");
                return;
            }
            new MaterialDialog.Builder(this)
                    .title("是否确认延期？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("Id", memberid);
                        map.put("PassDate", DateUtils.ymdFormatter.format(resultPassDate));
                        // The int cast drops any fraction toward zero, matching the number used
                        // for the preview. DelayType maps the unit to a day count: week 7, month
                        // 30, year 365, and day or any other index 1. The preview itself adds
                        // calendar months and years, not these day counts.
                        map.put("DelayNum", String.valueOf((int) CommonUtils.getDoubleValue(etExtendCount.getText().toString())));
                        map.put("DelayType", String.valueOf(selectExtendIndex == 1 ? 7 : selectExtendIndex == 2 ? 30 : selectExtendIndex == 3 ? 365 : 1));
                        // Money is always sent with two decimals; for example, 12.5 from
                        // getDoubleValue is sent as 12.50. An empty remark is sent as an empty
                        // string.
                        map.put("Money", String.format("%.2f", CommonUtils.getDoubleValue(etAmount.getText().toString())));
                        map.put("MoneyType", String.valueOf(selectPaymethodIndex));
                        String remark = etRemark.getText().toString();
                        if (TextUtils.isEmpty(remark)) {
                            map.put("Remark", "");
                        } else {
                            map.put("Remark", remark);
                        }
                        map.put("APIVersionNumber", Constant.APIVersionNumber);
                        // Both callbacks hide the loading indicator. On failure, the server
                        // message is shown and the screen stays open for another try.
                        showLoading();
                        NetClient.postJsonAsyn("MemberDelay", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                            @Override
                            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                                hideLoading();
                                ToastUtil.show("会员延期成功");
                                setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
                    })
                    .onNeutral((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    /**
     * Builds the preview from the original expiry, the truncated count and the confirmed unit. The
     * week branch adds, in days, the int value of doubleMulti(7, number). The month and year
     * branches add calendar units; for example, month with count 2 adds two calendar months.
     */
    private void calculateResultPassdate() {
        int number = (int) CommonUtils.getDoubleValue(etExtendCount.getText().toString());
        if (selectExtendIndex == 0) {
            //天
            calendar.add(Calendar.DAY_OF_MONTH, number);
        } else if (selectExtendIndex == 1) {
            //周
            calendar.add(Calendar.DAY_OF_MONTH, (int) CommonUtils.doubleMulti(7, number));
        } else if (selectExtendIndex == 2) {
            //月
            calendar.add(Calendar.MONTH, number);
        } else if (selectExtendIndex == 3) {
            //年
            calendar.add(Calendar.YEAR, number);
        }
        resultPassDate = calendar.getTime();
        // A result earlier than todayDate is replaced by todayDate, so the preview never lies in
        // the past. For example, a count of -30 days on an expiry ten days ahead shows today.
        if (resultPassDate.getTime() < todayDate.getTime()) {
            resultPassDate = todayDate;
        }
        tvResultDay.setText(DateUtils.ymdFormatter.format(resultPassDate));
        // Restoring the anchor is required. Without it, each keystroke would shift from the last
        // preview, so typing 1 and then 12 would add 1 and then 12 more.
        calendar.setTime(defaultPassDate);
    }

}
