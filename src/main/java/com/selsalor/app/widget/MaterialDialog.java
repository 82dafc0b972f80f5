package com.selsalor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段文字或自定义内容，下方“取消 / 确定”按钮。按钮不会自动关闭对话框，由监听者决定何时 dismiss。
 */
public class MaterialDialog {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private final LinearLayout buttons;
    private Button negative;
    private Button positive;

    public MaterialDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public MaterialDialog setMessage(String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#3e3e3e"));
        content.removeAllViews();
        content.addView(text);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative = button(negative, text, listener, 0);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive = button(positive, text, listener, buttons.getChildCount());
        return this;
    }

    private Button button(Button button, String text, View.OnClickListener listener, int index) {
        if (button == null) {
            button = new Button(context);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.parseColor("#35CD94"));
            buttons.addView(button, index);
        }
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
