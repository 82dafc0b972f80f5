/*
 * Provides an on-screen numeric keypad that reports presses to one listener instead of editing any
 * text itself. Construction inflates the key layout, wires each key to forward a digit string, a
 * delete, a clear or a search event, and attaches the layout as this view's child. The listener
 * can be set or replaced at any time, and presses made while none is set are dropped. The host can
 * change the search key's label.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.app.R;

public class VoucherKeyBoradView extends FrameLayout {

    /**
     * Root of the inflated key layout, searched for every key before it is attached.
     */
    private LinearLayout contentView;
    /**
     * Receiver of key events. Each handler reads it at press time, not at wiring time, so a
     * listener set after construction still gets every later press, and null silences the keypad.
     */
    private OnKeyClickListener onKeyClickListener;
    private TextView search;

    public VoucherKeyBoradView(Context context) {
        super(context);
        initView();
    }

    public VoucherKeyBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoucherKeyBoradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VoucherKeyBoradView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this, so a further call from outside would inflate and attach a
     * second keypad. Each id looked up below must exist in the layout, or the listener wiring
     * throws.
     */
    public void initView() {
        // No parent is passed, so the root's layout_ attributes in XML are not applied. addView
        // below gives it FrameLayout's default match-parent params.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_voucher_keyborad_view, null, false);
        TextView number0 = contentView.findViewById(R.id.number_0);
        TextView number1 = contentView.findViewById(R.id.number_1);
        TextView number2 = contentView.findViewById(R.id.number_2);
        TextView number3 = contentView.findViewById(R.id.number_3);
        TextView number4 = contentView.findViewById(R.id.number_4);
        TextView number5 = contentView.findViewById(R.id.number_5);
        TextView number6 = contentView.findViewById(R.id.number_6);
        TextView number7 = contentView.findViewById(R.id.number_7);
        TextView number8 = contentView.findViewById(R.id.number_8);
        TextView number9 = contentView.findViewById(R.id.number_9);
        search = contentView.findViewById(R.id.search);
        RelativeLayout del = contentView.findViewById(R.id.rl_del);
        // A long press on delete asks the listener to clear everything. Returning false leaves the
        // long press unconsumed.
        del.setOnLongClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onClear();
            return false;
        });
        // A plain tap sends onDelete, and the listener decides what is removed.
        del.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onDelete();
        });
        search.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onSearch();
        });
        // Each digit key sends its own digit as a one-character string, ready to append.
        number0.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("0");
        });
        number1.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("1");
        });
        number2.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("2");
        });
        number3.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("3");
        });
        number4.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("4");
        });
        number5.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("5");
        });
        number6.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("6");
        });
        number7.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("7");
        });
        number8.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("8");
        });
        number9.setOnClickListener(v -> {
            if (onKeyClickListener != null) onKeyClickListener.onNumberClick("9");
        });
        addView(contentView);
    }

    /**
     * Only the label changes, and the key still sends onSearch. The null check covers a call made
     * before initView has found the key.
     */
    public void setActionText(String text) {
        if (search != null)
            search.setText(text);
    }

    public interface OnKeyClickListener {
        void onNumberClick(String number);

        void onClear();

        void onDelete();

        void onSearch();
    }

    /**
     * Replaces any earlier listener. Passing null stops all events.
     */
    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }
}
