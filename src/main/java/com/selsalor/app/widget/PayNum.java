/*
 * Builds a popup number pad: thirteen buttons in a three-column grid, each of which edits the
 * bound EditText's Editable in place when tapped. Digits are appended, the delete key drops the
 * last character, and the confirm key closes the popup.
 */
package com.selsalor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * 金额数字键盘弹窗：按键写入绑定的输入框，“删除”退一位，“确定”关闭。
 */
public class PayNum extends PopupWindow {

    /**
     * The order fixes the grid. Three keys per row gives 1 to 9, then a row of '.', '0' and
     * delete, and the confirm key alone on a fifth row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除", "确定"};

    public PayNum(final EditText editText, Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.WHITE);
        for (final String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> {
                Editable text = editText.getText();
                if ("确定".equals(key)) {
                    dismiss();
                } else if ("删除".equals(key)) {
                    // On empty text the delete key does nothing, instead of asking for a negative
                    // range.
                    if (text.length() > 0) {
                        text.delete(text.length() - 1, text.length());
                    }
                } else if (!(".".equals(key) && text.toString().contains("."))) {
                    text.append(key);
                }
            });
            grid.addView(button);
        }
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
