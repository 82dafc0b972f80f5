/*
 * Lets the user pick a start and an end time on two wheel pickers embedded in the screen, and
 * returns both as strings to the calling activity. The "condition" extra picks the mode. "day"
 * shows year to day and returns dates only. Any other value, or none, shows year to minute and
 * returns full timestamps. onCreate sets datetype before iniview builds both pickers, because each
 * builder reads it. The confirm button then pulls the current wheel values through the picker
 * callbacks, checks that the start is not after the end, and finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间界面
 */
public class SelectTimeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lay)
    RoundLinearLayout lay;
    @BindView(R.id.start_framelayout)
    FrameLayout start_framelayout;
    @BindView(R.id.end_framelayout)
    FrameLayout end_framelayout;
    @BindView(R.id.lay_two)
    RoundLinearLayout layTwo;

    @BindView(R.id.rtv_confirm)
    RoundTextView rtv_confirm;

    private TimePickerView startTime;
    private TimePickerView endTime;
    /**
     * The six flags follow the picker's column order: year, month, day, hour, minute, second. The
     * same array is passed to setType for both pickers, so both always show the same columns.
     */
    private boolean[] datetype; //时间选择类型

    /**
     * Only the pickers' OnTimeSelectListener callbacks assign these fields, and the confirm
     * handler calls returnData so they are filled before it reads them.
     */
    Date start_date;
    Date end_date;
    String start_time = "";
    String end_time = "";

    /**
     * These formatters are used only in iniview, to split today's date into the numbers stored in
     * mYear, mMonth and mDay.
     */
    SimpleDateFormat year = new SimpleDateFormat("yyyy");
    SimpleDateFormat month = new SimpleDateFormat("MM");
    SimpleDateFormat day = new SimpleDateFormat("dd");

    //当前时间
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private String condition = "";
    //筛选类型
    private boolean[] defaultCondition = {true, true, true, true, true, false};
    private boolean[] dayCondition = {true, true, true, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_time);
        ButterKnife.bind(this);
        // A condition of exactly "day" selects day-only columns. Null, empty or any other value
        // falls back to the default. The selection callbacks repeat this test to choose the output
        // format.
        condition = getIntent().getStringExtra("condition");
        if (!TextUtils.isEmpty(condition)) {
            if (condition.equals("day")) {
                datetype = dayCondition;
            } else {
                datetype = defaultCondition;
            }
        } else {
            datetype = defaultCondition;
        }
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView textview = (TextView) view.findViewById(R.id.title);
        textview.setText("选择筛选日期");
        String year_now = year.format(new Date());
        String month_now = month.format(new Date());
        String day_now = day.format(new Date());
        LogUtils.v("  " + year_now + "   " + month_now + "  " + day_now);
        mYear = Integer.parseInt(year_now);
        mMonth = Integer.parseInt(month_now);
        mDay = Integer.parseInt(day_now);
        // Both pickers must exist before the confirm listener below runs, because it calls
        // returnData on each of them.
        updateStartTime();
        updateEndTime();
        rtv_confirm.setOnClickListener(view1 -> {
            // returnData passes each picker's current wheel selection to its OnTimeSelectListener.
            // That sets start_date/start_time and end_date/end_time, so the comparison and the
            // result extras use what is on screen now, even if the user never confirmed a wheel.
            startTime.returnData();
            endTime.returnData();
            // Equal times are accepted. A start later than the end shows a toast and keeps the
            // screen open.
            if (end_date.compareTo(start_date) >= 0) {
                try {
                    // The day count is only logged. A parse failure is caught here, so it cannot
                    // block returning the result.
                    int dif = getDayDiffer(start_date, end_date);
                    LogUtils.d(" 差值 几天: " + dif);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In day mode both extras are "yyyy-MM-dd". Otherwise the start ends in ":00" and
                // the end in ":59".
                Intent intent = new Intent();
                intent.putExtra("start_time", start_time);
                intent.putExtra("end_time", end_time);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MToast.message(false, "开始时间不能大于结束时间");
            }
        });
    }

    /**
     * Formats each date as "yyyy-MM-dd" and parses it back, which drops the time of day. The
     * millisecond gap is then divided by 86,400,000 and truncated to int. For example, 23:50 on
     * one day and 00:10 on the next both become midnight of their own day, so the result is 1, not
     * 0.
     */
    public int getDayDiffer(Date beginDate, Date endDate) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long beginTime = sdf.parse(sdf.format(beginDate)).getTime();
        long endTime = sdf.parse(sdf.format(endDate)).getTime();
        //1天的时间毫秒数
        long oneDayDateTime = 1000L * 60 * 60 * 24;
        return (int) ((endTime - beginTime) / oneDayDateTime);
    }

    private void updateStartTime() {
        Calendar currentDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2010, 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(mYear, mMonth, mDay);
        //时间选择器 ，自定义布局
        startTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Called by the picker with the selected wheel values. It stores the Date and formats
            // start_time using the same condition rule as onCreate.
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                start_date = date;
                if (!TextUtils.isEmpty(condition)) {
                    if (condition.equals("day")) {
                        start_time = getTime(date);//按天筛选
                    } else {
                        start_time = getstartTime(date);//默认筛选
                    }
                } else {
                    start_time = getstartTime(date);//默认筛选
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局无需额外处理
                    }
                })
                .setType(datetype)//显示的内容日期(控件可见性)
                .setLabel("年", "月", "日", "时", "分", "") //标签文字设置 （左下角的显示）
                .setDividerColor(Color.DKGRAY)//设置分割线颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.themecolor))//设置选中项文字颜色
                .setDate(currentDate)//设置默认选中时间
                // 设置可选的开始和结束时间
                .setRangDate(startCalendar, currentDate)
                .setDecorView(start_framelayout)//默认是添加到activity最外层的布局上,会铺满屏幕
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)//可否点击外侧消失
                .build();

        //点击Android返回键退出(不消失)
        startTime.setKeyBackCancelable(false);

        // Because start_framelayout is the decor view, the picker is drawn inside that frame
        // instead of over the whole screen. Outside taps and the back key cannot cancel it, so it
        // stays visible while the activity is open.
        startTime.show(false);//显示时间选择器

    }

    /**
     * Mirrors updateStartTime, with three differences: the picker goes into end_framelayout, it
     * writes end_date and end_time, and in default mode it formats with getendTime.
     */
    private void updateEndTime() {
        Calendar currentDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2010, 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(mYear, mMonth, mDay);
        //时间选择器 ，自定义布局
        endTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                end_date = date;
                if (!TextUtils.isEmpty(condition)) {
                    if (condition.equals("day")) {
                        end_time = getTime(date);//按天筛选
                    } else {
                        end_time = getendTime(date);//默认筛选
                    }
                } else {
                    end_time = getendTime(date);//默认筛选
                }
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局无需额外处理
                    }
                })
                .setType(datetype)//显示的内容日期
                .setLabel("年", "月", "日", "时", "分", "") //标签文字设置 （左下角的显示）
                .setDividerColor(Color.DKGRAY)//设置分割线颜色
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.themecolor))//设置选中项文字颜色
                .setDate(currentDate)//设置默认选中时间
                // 设置可选的开始和结束时间
                .setRangDate(startCalendar, currentDate)
                .setDecorView(end_framelayout)//默认是添加到activity最外层的布局上,会铺满屏幕
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)//可否点击外侧消失
                .build();
        //点击Android返回键退出(不消失)
        endTime.setKeyBackCancelable(false);

        endTime.show(false);//显示时间选择器

    }

    /**
     * The seconds are fixed at 00, so a start of 14:05 becomes "... 14:05:00" and the range begins
     * at the top of that minute.
     */
    private String getstartTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
    }

    private String getendTime(Date date) {//可根据需要自行截取数据显示
        // The seconds are fixed at 59, so an end of 14:05 becomes "... 14:05:59" and the whole end
        // minute falls inside the range.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:59").format(date);
    }

    /**
     * Used only in "day" mode, for both start and end. No time part is included.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

}
