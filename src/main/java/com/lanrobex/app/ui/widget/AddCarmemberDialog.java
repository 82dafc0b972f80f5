/*
 * Shows a modal confirm dialog with a message, a submit button driven by a click listener the
 * caller supplies, and a cancel button that only closes it. Because it is not cancelable, neither
 * the back key nor a tap outside dismisses it.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsalor.app.R;

public class AddCarmemberDialog extends Dialog {

    private String content;
    private TextView tv_content;
    private TextView tv_submit;
    private TextView tv_cancle;
    private DialogCallBack dialogCallBack;
    private View.OnClickListener listener;


    /**
     * The message is only kept here. onCreate writes it to the view when the dialog is first
     * shown.
     */
    public AddCarmemberDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addcarmember);
        setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        tv_cancle = (TextView) this.findViewById(R.id.tv_cancle);
        tv_content.setText(content);
        // The listener is read once, when the dialog is first shown, so setListener must be called
        // before show. A later change does not reach the button, and a null listener gives submit
        // no action.
        tv_submit.setOnClickListener(getListener());
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface DialogCallBack {
        public void sure();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
