/*
 * A dialog anchored to the bottom of the screen that shows a title and a message. showDialog
 * inflates the layout, fills both texts, builds one click handler that sorts clicks by view id,
 * attaches it to the close icon, positions the window and shows it. In that handler, the close and
 * cancel ids only dismiss, while the confirm id passes the clicked view to the listener and then
 * dismisses.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrobex.app.business.CommonListener;
import com.selsalor.app.R;

/**
 * 消息详情弹窗
 */
public class MessageDetailDialog extends Dialog {

    /**
     * Assigned after show(). The handler uses the captured parameter instead of reading this
     * field.
     */
    private CommonListener listener;

    public MessageDetailDialog(@NonNull Context context) {
        super(context);
    }

    public MessageDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MessageDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 显示消息详情弹窗
     * title 标题
     * message 消息内容
     * cancelable 是否可手动关闭
     * listener 确认后的操作监听
     */
    public void showDialog(int type, int position, String title, String message, boolean cancelable, boolean canceledOnTouchOutside, CommonListener listener) {
        try {

            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_messagedetail, null);
            setContentView(v);
            setCancelable(cancelable);
            // Tapping outside is configured only when the dialog is cancelable; otherwise
            // canceledOnTouchOutside is ignored.
            if (cancelable) {
                setCanceledOnTouchOutside(canceledOnTouchOutside);
            }

            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvMessage = v.findViewById(R.id.tv_message);
            ImageView tvCancel = v.findViewById(R.id.iv_close);

            tvTitle.setText(title);
            tvMessage.setText(message);

            View.OnClickListener onClickListener = v1 -> {
                switch (v1.getId()) {
                    case R.id.iv_close:
                    case R.id.tv_cancel: {//退出
                        dismiss();
                        break;
                    }
                    case R.id.tv_confirm: {
                        if (listener != null) {
                            // The clicked view goes first with a position of 0; the remaining
                            // arguments are null.
                            listener.invoke(v1, 0, null, null, null, null);
                        }
                        dismiss();
                        break;
                    }
                }
            };

            tvCancel.setOnClickListener(onClickListener);

            Window window = this.getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.x = 0;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog as tall as
            // its content.
            attr.width = -1;
            attr.height = -2;
            attr.gravity = Gravity.BOTTOM;
            window.setAttributes(attr);
            this.show();

            this.listener = listener;
        } catch (Exception e) {
            // Errors from inflating, finding views or showing are only printed, and the dialog may
            // not appear.
            e.printStackTrace();
        }
    }


}
