// Stand-in for the datetimepicker library (com.fourmob): a date dialog over the platform DatePicker, reporting the picked date.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    private OnDateSetListener onDateSetListener;
    private int year;
    private int month;
    private int day;
    private boolean vibrate = true;
    private int minYear = 1902;
    private int maxYear = 2037;

    public void initialize(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        this.onDateSetListener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
        this.vibrate = vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), (view, pickedYear, pickedMonth, pickedDay) -> {
            if (vibrate) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            if (onDateSetListener != null) {
                onDateSetListener.onDateSet(this, pickedYear, pickedMonth, pickedDay);
            }
        }, year, month, day);
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }
}
