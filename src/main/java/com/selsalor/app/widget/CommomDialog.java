package com.selsalor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：一句提示，“取消 / 确定”两个按钮，点击结果交给 OnCloseListener（confirm 为是否点了确定）。
 */
public class CommomDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final TextView tvContent;
    private final Button btnNegative;
    private final Button btnPositive;

    public CommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        tvContent = new TextView(context);
        tvContent.setTextSize(16);
        tvContent.setTextColor(Color.parseColor("#3e3e3e"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(0, padding, 0, padding);
        root.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        btnNegative = new Button(context);
        btnNegative.setText("取消");
        btnNegative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, false);
            }
        });
        btnPositive = new Button(context);
        btnPositive.setText("确定");
        btnPositive.setTextColor(Color.parseColor("#35CD94"));
        btnPositive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, true);
            }
        });
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvContent.setText(title);
    }

    public void setPositiveButton(String text) {
        btnPositive.setText(text);
    }

    public void setNegativeButton(String text) {
        btnNegative.setText(text);
    }
}
