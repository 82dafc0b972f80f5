/*
 * Shows a centered toast whose view is inflated from view_toast, with the message in txt_toast. It
 * takes its context from the NewNakeApplication singleton, so it needs no Activity but does need
 * that instance to exist.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.app.R;

public class MToast {
  public static void message(boolean isLengthLong, String message) {
    View toastRoot = LayoutInflater.from(NewNakeApplication.getInstance().getApplicationContext())
        .inflate(R.layout.view_toast, null);
    TextView textView = (TextView) toastRoot.findViewById(R.id.txt_toast);
    textView.setText(message);
    Toast toast = new Toast(NewNakeApplication.getInstance().getApplicationContext());
    WindowManager wm = (WindowManager) NewNakeApplication.getInstance().getApplicationContext()
        .getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getHeight();
    toast.setGravity(Gravity.CENTER, 0, 0);
    // The flag chooses between the platform's long and short toast durations.
    toast.setDuration(isLengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    toast.setView(toastRoot);
    toast.show();
  }
}
