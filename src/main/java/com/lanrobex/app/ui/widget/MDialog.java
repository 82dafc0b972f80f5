package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog: callers style it with a theme and fill its window with their own layout.
 */
public class MDialog extends Dialog {

    public MDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
