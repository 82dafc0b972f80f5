// Stand-in for Android-PickerView 4.1: collects the time picker settings and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Only some of the library builder's setters exist in this stub; Android-PickerView also offers
 * others, such as setLineSpacingMultiplier and setTimeSelectChangeListener.
 */
public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                      String label_hours, String label_mins, String label_seconds) {
        options.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        options.layoutRes = res;
        options.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        options.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        options.textSizeTitle = textSizeTitle;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        options.bgColorTitle = bgColorTitle;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColorWheel) {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int outSideColor) {
        options.outSideColor = outSideColor;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
