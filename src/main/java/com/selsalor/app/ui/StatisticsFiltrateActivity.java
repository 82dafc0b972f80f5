/*
 * Lets the user choose a start date and an end date for filtering statistics, then hands both back
 * to the calling screen as formatted strings. Tapping either date label opens a date picker. Its
 * callback rejects days later than now and stores the chosen day's timestamp in startTime or
 * endTime. The confirm button checks both values and writes them onto the Intent that launched
 * this screen. It then sets RESULT_OK and finishes, so extras the caller sent (such as "type") go
 * back together with the dates.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.selsalor.app.R;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.widget.CustomDatePickerDialog;

import java.util.Calendar;

/**
 *  功能描述：筛选
 */
public class StatisticsFiltrateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Zero means no date has been chosen yet, and setResult depends on that; once set, a value is
     * only replaced by a later valid pick.
     */
    long startTime, endTime;
    Intent intent;
    /**
     * Read from the "type" extra and defaults to 0 when the caller passes none.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_filtrate);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("筛选");
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_sure})
    void onClick(View view) {
        // When CommonUtils.isFastClick reports true the tap is dropped, so a quick double tap
        // cannot open two pickers or confirm twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_start_time:
                startTime();
                break;
            case R.id.tv_end_time:
                endTime();
                break;
            case R.id.btn_sure:
                setResult();
                break;
        }
    }

    /**
     * The checks run in order (start chosen, end chosen, end not earlier than start), and the
     * first failure shows a message and keeps the screen open. Equal values pass, so picking the
     * same day for both is accepted.
     */
    private void setResult() {
        if (startTime == 0) {
            showMsg("请选择开始时间");
            return;
        }
        if (endTime == 0) {
            showMsg("请选择结束时间");
            return;
        }
        if (endTime < startTime) {
            showMsg("结束时间不能大于开始时间");
            return;
        }
        // Both timestamps are sent as "yyyy-MM-dd HH:mm:ss" strings, not as longs, under the keys
        // "startTime" and "endTime".
        intent.putExtra("startTime", CommonUtils.getDateStr(startTime, "yyyy-MM-dd HH:mm:ss"));
        intent.putExtra("endTime", CommonUtils.getDateStr(endTime, "yyyy-MM-dd HH:mm:ss"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * These are read once, when the activity instance is created, so every picker opens on that
     * day and not on the last selection; Calendar.MONTH is zero-based (January is 0).
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * 开始时间
     */
    private void startTime() {
        // The callback turns the picked day into a date string, converts it to a timestamp, and
        // refuses any day after the current time, leaving the earlier startTime and its label
        // unchanged.
        CustomDatePickerDialog cdd = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                String date = CommonUtils.getDate(year, month, day);
                long birthTimestamp = CommonUtils.getBirthTimestamp(date);
                if (birthTimestamp > System.currentTimeMillis()) {
                    showMsg("筛选时间不能选择未来日期");
                    return;
                }
                startTime = birthTimestamp;
                tvStartTime.setText(date);
            }
        }, year, month, day, true);
        cdd.setVibrate(true);
        // The picker only offers the years 2016 through 2030.
        cdd.setYearRange(2016, 2030);
        cdd.show(getSupportFragmentManager(), null);
    }

    /**
     * 结束时间
     */
    private void endTime() {
        // Works the same as startTime but fills endTime; it is not compared with startTime here,
        // because that check only runs on confirm.
        CustomDatePickerDialog cdd = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                String date = CommonUtils.getDate(year, month, day);
                long birthTimestamp = CommonUtils.getBirthTimestamp(date);
                if (birthTimestamp > System.currentTimeMillis()) {
                    showMsg("筛选时间不能选择未来日期");
                    return;
                }
                endTime = birthTimestamp;
                tvEndTime.setText(date);

            }
        }, year, month, day, true);
        cdd.setVibrate(true);
        cdd.setYearRange(2016, 2030);
        cdd.show(getSupportFragmentManager(), null);
    }
}
