/*
 * A DialogFragment that shows a centred tip with confirm, cancel and close controls.
 * onCreateDialog inflates the layout, builds a plain Dialog around it, sizes it to 85% of the
 * screen width and dims what is behind it. Confirm dismisses and then calls onSure on the listener
 * set through the setter; cancel and close only dismiss. The first back press is consumed, so the
 * tip closes only through its own controls or by code.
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

public class AutoSettleAdvanceTipsDialog extends DialogFragment {

    private TextView btnSure;
    private TextView btnCancel;
    private ImageView close;


    private String type;

    private View contentView;

    private View defineView;


    /**
     * Null until the setter is called; confirm checks for null, so a tap with no listener just
     * closes the dialog.
     */
    private OnAutoSettleAdvanceTipsDialogListener onAutoSettleAdvanceTipsDialogListener;


    /**
     * No arguments bundle is attached; the instance carries no state beyond what the setter adds
     * later.
     */
    public static AutoSettleAdvanceTipsDialog newInstance() {
        AutoSettleAdvanceTipsDialog loadingUtils = new AutoSettleAdvanceTipsDialog();
        return loadingUtils;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_auto_settle_advance_tips_layout, null);
        btnSure = contentView.findViewById(R.id.btn_sure);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        close = contentView.findViewById(R.id.close);

        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Consumes back-key events whose repeat count is 0, both the press and the release, so
        // back does not cancel the dialog even though it is cancelable. Repeated events and other
        // keys return false and get default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close dismisses the Dialog object directly, while cancel below goes through the
                // fragment's dismiss.
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling onSure, so the callback runs with the tip already
                // closing.
                dialog.dismiss();
                if (onAutoSettleAdvanceTipsDialogListener != null) {
                    onAutoSettleAdvanceTipsDialogListener.onSure();
                }
            }
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });


        DisplayMetrics display = new DisplayMetrics();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        layoutParams.gravity = Gravity.CENTER;
        // Width is 85% of the display width; a 1080-pixel-wide screen gives 918 pixels.
        layoutParams.width = (int) (display.widthPixels * 0.85);
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    public void setOnAutoSettleAdvanceTipsDialogListener(OnAutoSettleAdvanceTipsDialogListener onAutoSettleAdvanceTipsDialogListener) {
        this.onAutoSettleAdvanceTipsDialogListener = onAutoSettleAdvanceTipsDialogListener;
    }

    public interface OnAutoSettleAdvanceTipsDialogListener {

        void onSure();
    }
}
