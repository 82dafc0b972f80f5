/*
 * Keeps at most one registered loading dialog per Context in a static map. Repeated showLoading
 * calls reuse the dialog already on screen, and dismiss closes whichever dialog is registered for
 * that Context. Keys and dialogs are both weakly held.
 */
package com.lanrobex.app.common.util;

import android.app.Dialog;
import android.content.Context;

import com.lanrobex.app.ui.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 每个页面一个加载框：showLoading 显示，dismiss 关闭
 */
public class ProgressDialogUtil {

    /**
     * The dialog is wrapped in a WeakReference because a dialog holds its Context, and a strong
     * value would keep the weak key from ever being collected.
     */
    private static final Map<Context, WeakReference<Dialog>> dialogs = new WeakHashMap<>();

    public static void showLoading(Context context, boolean cancelable) {
        WeakReference<Dialog> ref = dialogs.get(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialogs.put(context, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // LoadingDialog 在 onCreate 里设为可取消，显示之后再设置
        dialog.setCancelable(cancelable);
    }

    /** 带提示文字的加载框 */
    public static void showLoading(Context context, String message) {
        // Any dialog already registered for this Context is closed before the message dialog takes
        // its slot in the map.
        dismiss(context);
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialogs.put(context, new WeakReference<>(dialog));
        dialog.show();
    }

    public static void dismiss(Context context) {
        WeakReference<Dialog> ref = dialogs.remove(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
