/*
 * Shows a centered, untitled confirmation dialog for an open-order status tip, built from one
 * inflated layout with confirm, cancel and close controls. Cancel and close only dismiss the
 * dialog. Confirm dismisses it and then calls the listener's onSure. The listener is kept in a
 * field and read only when confirm is tapped, so it can be set at any point before that tap. A
 * normal back press does not close the dialog, and taps outside it are ignored.
 */
package com.lanrobex.app.business.widget;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selsalor.app.R;

/**
 * 开单提示弹框
 */
public class OpenRoomOrderStatusTipsDialog extends DialogFragment {


    private View defineView;
    private TextView btnSure;
    private TextView btnCancel;
    private ImageView close;

    private String type;
    private View contentView;

    /**
     * No arguments are stored; the only setting the dialog has is the listener passed through its
     * setter.
     */
    public static OpenRoomOrderStatusTipsDialog newInstance() {
        OpenRoomOrderStatusTipsDialog openRoomDialog = new OpenRoomOrderStatusTipsDialog();
        return openRoomDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_open_room_order_status_tips_layout, null);
        btnSure = contentView.findViewById(R.id.btn_sure);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        close = contentView.findViewById(R.id.close);


        //创建自定义样式dialog
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true for back events with repeat count 0 consumes them before the
                // dialog's own back handling, so a normal back press leaves the dialog open even
                // though setCancelable(true) is set.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {

                    return true;
                } else {

                    return false;
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and onSure runs afterwards; with no listener set,
                // confirm just closes the dialog.
                dialog.dismiss();
                if (onOpenRoomOrderStatusTipsDialogListener != null) {
                    onOpenRoomOrderStatusTipsDialogListener.onSure();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // 调整dialog背景大小
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lp.gravity = Gravity.CENTER;
        // The width is 85% of the display width in pixels, truncated to an int; a 1080-pixel-wide
        // display gives 918.
        lp.width = (int) (metrics.widthPixels * 0.85);
        lp.alpha = 1.0f;     // 透明度
        lp.dimAmount = 0.6f; // 黑暗度


        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    /**
     * Read only inside the confirm handler; null is allowed and skips the callback.
     */
    private OpenRoomOrderStatusTipsDialog.OnOpenRoomOrderStatusTipsDialogListener onOpenRoomOrderStatusTipsDialogListener;

    public void setOnOpenRoomOrderStatusTipsDialogListener(OnOpenRoomOrderStatusTipsDialogListener onOpenRoomOrderStatusTipsDialogListener) {
        this.onOpenRoomOrderStatusTipsDialogListener = onOpenRoomOrderStatusTipsDialogListener;
    }


    public interface OnOpenRoomOrderStatusTipsDialogListener {
        void onSure();
    }
}
