/*
 * Builds a full-width, focusable popup with a message text above a close button. The caller
 * positions it through showAtLocation, and either the button or a tap outside closes it.
 */
package com.selsalor.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的余额不足提示：显示 message，点“知道了”关闭。
 */
public class YuePopWindow {
    private final PopupWindow popupWindow;

    public YuePopWindow(Activity context, String message) {
        // Converts 16 dp to pixels for the padding on all four sides. For example, density 3.0
        // gives 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#3e3e3e"));
        root.addView(text);
        Button close = new Button(context);
        close.setText("知道了");
        root.addView(close);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // The listener is set after popupWindow is assigned because the lambda reads that final
        // field. Unlike SelectPopupWindow, the button closes the window itself.
        close.setOnClickListener(v -> popupWindow.dismiss());
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
