/*
 * Shows a modal message dialog with a submit button run by a click listener the caller supplies
 * and a cancel button that only dismisses it. Since it is not cancelable, the back key and outside
 * taps leave it open.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsalor.app.R;

public class CommonDialog extends Dialog {

    private String content;
    private TextView tv_content;
    private TextView tv_submit;
    private TextView tv_cancle;
    private DialogCallBack dialogCallBack;
    private View.OnClickListener listener;


    /**
     * The message is held here and only reaches the screen in onCreate.
     */
    public CommonDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The new text appears only if this is called before the first show. onCreate copies the
     * content once, so a dialog already on screen keeps the old text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCancelable(false);
        // The transparent window background lets the layout draw its own shape with no default
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        tv_cancle = (TextView) this.findViewById(R.id.tv_cancle);
        tv_content.setText(content);
        // The listener is taken once, when the dialog is first shown, so it must be set before
        // show. A null one leaves submit doing nothing.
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
