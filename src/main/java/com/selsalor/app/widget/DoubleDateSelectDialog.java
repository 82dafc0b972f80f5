package com.selsalor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 起止日期选择：开始与结束两个日期（限定在 allowedSmallestTime ~ allowedBiggestTime 之间，初始为 defaultChooseDate，
 * 格式 yyyy-M-d），确定后回调 onSelectFinished(开始, 结束)，结束早于开始时两者互换。
 */
public class DoubleDateSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startDate, String endDate);
    }

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnDateSelectFinished onDateSelectFinished;

    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime, String defaultChooseDate) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        startPicker = addPicker(root, context, "开始日期", allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
        endPicker = addPicker(root, context, "结束日期", allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            String start = text(startPicker);
            String end = text(endPicker);
            if (time(endPicker) < time(startPicker)) {
                String earlier = end;
                end = start;
                start = earlier;
            }
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(start, end);
            }
            dismiss();
        });
        root.addView(sure);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
    }

    private static DatePicker addPicker(LinearLayout root, Context context, String title, String min, String max, String initial) {
        TextView label = new TextView(context);
        label.setText(title);
        label.setPadding(24, 24, 24, 0);
        root.addView(label);
        DatePicker picker = new DatePicker(context);
        Calendar day = Calendar.getInstance();
        Date minDate = parse(min);
        Date maxDate = parse(max);
        if (minDate != null) {
            picker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTime());
        }
        Date initialDate = parse(initial);
        if (initialDate != null) {
            day.setTime(initialDate);
        }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);
        return picker;
    }

    private static Date parse(String date) {
        try {
            return date == null ? null : new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String text(DatePicker picker) {
        return picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
    }

    private static long time(DatePicker picker) {
        return picker.getYear() * 10000L + picker.getMonth() * 100L + picker.getDayOfMonth();
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        onDateSelectFinished = listener;
    }
}
