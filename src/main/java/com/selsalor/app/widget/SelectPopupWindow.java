/*
 * Wraps a full-width PopupWindow around a white ListView of the given strings. Row taps go to the
 * caller's listener, and the caller shows and closes the window only through the two forwarding
 * methods.
 */
package com.selsalor.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 底部弹出的单选列表：列出 items，点击交给 listener（由其决定何时 dismiss）。
 */
public class SelectPopupWindow {
    private final PopupWindow popupWindow;

    public SelectPopupWindow(Activity context, AdapterView.OnItemClickListener listener, String[] items) {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        // The fourth argument makes the window focusable. It then takes the back key, and with
        // outside-touchable and a background set, it closes on a tap outside.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
