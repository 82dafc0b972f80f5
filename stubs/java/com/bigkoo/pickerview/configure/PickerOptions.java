// Stand-in for Android-PickerView 4.1: the settings TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Android-PickerView builds its PickerOptions with a picker type, time or options; this stub has
 * only a no-argument constructor and holds time-picker settings alone.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    /** Year, month, day, hours, minutes, seconds shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xff057dff;
    public int textColorCancel = 0xff057dff;
    public int textSizeTitle = 18;
    public int bgColorTitle = 0xfff5f5f5;
    public int bgColorWheel = 0xffffffff;
    public int outSideColor = 0x60000000;
    public int textSizeContent = 18;
    public int textColorCenter = 0xff2a2a2a;
    public int dividerColor = 0xffd5d5d5;
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean isCenterLabel = true;
}
