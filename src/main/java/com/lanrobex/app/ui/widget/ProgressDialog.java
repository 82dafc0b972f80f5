/*
 * Shows a modal loading dialog with an image spinning continuously around its centre, one turn per
 * second. The isShow flag stops show from opening it twice. That flag is cleared by dismiss, or by
 * the dismiss listener when the dialog closes some other way, such as a tap outside.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.selsalor.app.R;

public class ProgressDialog {
    Dialog dialog;
    RotateAnimation animation;

    /**
     * Tracks visibility separately from the Dialog itself, so repeated show calls are ignored
     * until the dialog closes.
     */
    boolean isShow = false;

    public ProgressDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDialog = inflater.inflate(R.layout.progress_layout, null);
        ImageView imgLoading = viewDialog.findViewById(R.id.img_loading);
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        imgLoading.setAnimation(animation);
        animation.startNow();


        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isShow = false;
            }
        });
    }

    public void show() {
        // Ignored while already shown, so several overlapping show calls need only one dismiss to
        // close it.
        if (isShow == false)
            if (dialog != null) {
                dialog.show();
                isShow = true;
            }
    }

    public void dismiss() {
        try {
            // isShow is reset here only when the dialog is actually showing; a dialog closed by an
            // outside tap resets isShow through its dismiss listener.
            if (dialog != null && dialog.isShowing()) {
                animation.cancel();
                dialog.dismiss();
                isShow = false;
            }
        } catch (Exception e) {
            // Cleared even when dismissing throws, so a later show can still open the dialog.
            isShow = false;
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
