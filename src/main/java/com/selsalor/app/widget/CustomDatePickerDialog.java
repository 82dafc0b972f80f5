package com.selsalor.app.widget;

import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * 日期选择对话框：newInstance 给定回调、初始日期和是否震动。
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public static CustomDatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day, boolean vibrate) {
        CustomDatePickerDialog dialog = new CustomDatePickerDialog();
        dialog.initialize(onDateSetListener, year, month, day, vibrate);
        return dialog;
    }
}
