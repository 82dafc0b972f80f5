/*
 * Shows a centred, untitled tips dialog whose text comes from setContent and whose one button only
 * dismisses it. The text is kept in a field, copied into the view only while onCreateDialog builds
 * the dialog, and written to the saved state so a recreated fragment shows the same text.
 */
package com.lanrobex.app.ui.activity.statis.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selsalor.app.R;

/**
 * 用于显示新的日结统计提示框
 */
public class NewDailyStatementTipsDialog extends DialogFragment {
    private View defineView;
    private TextView content;
    private TextView know;
    private View contentView;
    private String contentText;
    private static final String KEY_CONTENT_TEXT = "content_text";


    private OnAutoSettleAdvanceTipsDialogListener onAutoSettleAdvanceTipsDialogListener;


    /**
     * Creates the fragment with no arguments, so the text must be given through setContent before
     * the dialog is built.
     */
    public static NewDailyStatementTipsDialog newInstance() {
        NewDailyStatementTipsDialog dialog = new NewDailyStatementTipsDialog();
        return dialog;
    }

    /**
     * Only updates the field, so calling it after onCreateDialog has run does not change the shown
     * text; returns this so it can be chained after newInstance.
     */
    public NewDailyStatementTipsDialog setContent(String contentText) {
        this.contentText = contentText;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the saved text replaces the field; if the key is absent, the current field
        // value is kept as the default.
        if (savedInstanceState != null) {
            contentText = savedInstanceState.getString(KEY_CONTENT_TEXT, contentText);
        }
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_daily_statement_tips, null);
        content = contentView.findViewById(R.id.content);
        know = contentView.findViewById(R.id.know);

        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        content.setText(contentText);

        //设置myDialog点击外部是否可以关闭
        dialog.setCanceledOnTouchOutside(false);
        //设置myDialog是否可以取消
        dialog.setCancelable(true);
        //设置myDialog点击屏幕返回键事件
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back key events with no repeats, both press and release, so back does
                // not close the dialog even though it is cancelable; only repeated back events
                // fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //获取屏幕的尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        // Width is 85% of the screen width, truncated, so a 1080 pixel wide screen gives 918;
        // dimAmount 0.6 darkens what lies behind, and alpha 1.0 keeps the dialog opaque.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (metrics.widthPixels * 0.85);
        layoutParams.alpha = (float) 1.0;
        layoutParams.dimAmount = (float) 0.6;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreateDialog so the text survives recreation of the fragment.
        outState.putString(KEY_CONTENT_TEXT, contentText);
    }

    public void setOnAutoSettleAdvanceTipsDialogListener(OnAutoSettleAdvanceTipsDialogListener onAutoSettleAdvanceTipsDialogListener) {
        this.onAutoSettleAdvanceTipsDialogListener = onAutoSettleAdvanceTipsDialogListener;
    }

    public interface OnAutoSettleAdvanceTipsDialogListener {
        void onSure();
    }
}
