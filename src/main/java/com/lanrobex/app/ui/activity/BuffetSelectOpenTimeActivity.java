/*
 * Lets the user choose opening and closing times of day and returns them to the activity that
 * started it. Two hour-and-minute wheel pickers are embedded in two frame layouts and stay on
 * screen. When confirm is pressed, each picker reports its current value through its callback,
 * which fills a Date field and a "HH:mm" string. If the end is not before the start, the two
 * strings go back as the extras "start_time" and "end_time" with RESULT_OK; otherwise a toast is
 * shown and the screen stays open.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BuffetSelectOpenTimeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_framelayout)
    FrameLayout start_framelayout;
    @BindView(R.id.end_framelayout)
    FrameLayout end_framelayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * The two embedded pickers; both are created in iniview before the confirm listener that uses
     * them is set.
     */
    private TimePickerView startTime;
    private TimePickerView endTime;
    /**
     * The "HH:mm" strings returned to the caller; they stay empty until the picker callbacks run.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Filled only by the picker callbacks, so they are null until returnData has run on both
     * pickers.
     */
    private Date start_date;
    private Date end_date;

    /**
     * Formatters used only to split today's date into numeric parts.
     */
    private SimpleDateFormat year = new SimpleDateFormat("yyyy");
    private SimpleDateFormat month = new SimpleDateFormat("MM");
    private SimpleDateFormat day = new SimpleDateFormat("dd");

    /**
     * Today's date as numbers; the month is 1-based here, for example March gives "03" and so 3.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;

    // 选择类型
    private boolean[] datetype = {false, false, false, true, true, false};


    /**
     * setContentView must come before ButterKnife.bind so the ids can be found, and binding must
     * come before iniview, which uses toolbar, the frames and tvConfirm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetselectopentime);
        ButterKnife.bind(this);

        iniview();
    }

    private void iniview() {
        TextView title = (TextView) initToolbar(toolbar).findViewById(butterknife.R.id.title);
        title.setText("选择营业时间");

        // Each formatter gets its own new Date, so the three parts come from three separate clock
        // readings.
        String y = year.format(new Date());
        String m = month.format(new Date());
        String d = day.format(new Date());
        LogUtils.v("  "+y+"   "+m+"  "+d);
        mYear = Integer.parseInt(y);
        mMonth = Integer.parseInt(m);
        mDay = Integer.parseInt(d);

        startTimePicker();
        endTimePicker();
        // returnData on each picker pushes its current wheel values into its callback, which sets
        // start_date/start_time and end_date/end_time; both calls must happen before the
        // comparison reads the dates.
        tvConfirm.setOnClickListener(v -> {
            startTime.returnData();
            endTime.returnData();
            // Equal times are accepted: with start 09:00 and end 09:00, compareTo returns 0 and
            // the result is sent; with end 08:30 and start 09:00 it is negative, so the toast is
            // shown instead.
            if(end_date.compareTo(start_date)>=0){
                Intent intent = new Intent();
                intent.putExtra("start_time", start_time);
                intent.putExtra("end_time", end_time);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else {
                ToastUtil.show("开始时间不能大于结束时间");
            }


        });

    }

    /**
     * 开始时间
     */
    private void startTimePicker() {
        // selectedDate is the current moment; it is used both as the initially shown value and as
        // the upper bound of the selectable range.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February.
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(mYear, mMonth, mDay);

        //时间选择器 ，自定义布局
        startTime = new TimePickerBuilder(this, (date, v) -> {
            start_date = date;
            start_time = getTime(date);
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                }).setType(datetype)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.themecolor))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(start_framelayout)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .build();
        // With back-key and outside-touch cancelling disabled, the embedded picker stays visible
        // for the whole life of the screen.
        startTime.setKeyBackCancelable(false);
        startTime.show(false);
    }

    /**
     * 结束时间
     */
    private void endTimePicker() {
        // Set up the same way as the start picker, but drawn into end_framelayout and reporting
        // into end_date and end_time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(mYear, mMonth, mDay);

        //时间选择器 ，自定义布局
        endTime = new TimePickerBuilder(this, (date, v) -> {
            end_date = date;
            end_time = getTime(date);
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                }).setType(datetype)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.themecolor))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(end_framelayout)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .build();
        endTime.setKeyBackCancelable(false);
        endTime.show(false);
    }


    /**
     * Formats with a 24-hour clock, for example 2:05 PM gives "14:05"; a new formatter is made on
     * each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


}
