/*
 * Puts the given strings in a white ListView inside a popup sized to its content. Each row tap
 * goes straight to the caller's listener with the row position, and the popup does not close
 * itself on a tap.
 */
package com.selsalor.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 会员筛选条件的下拉列表（如 大于 / 小于 / 等于），显示在条件框下方，点击交给 listener。
 */
public class MemFilterPopupWindow extends PopupWindow {

    public MemFilterPopupWindow(Activity context, AdapterView.OnItemClickListener listener, String[] items) {
        super(context);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
