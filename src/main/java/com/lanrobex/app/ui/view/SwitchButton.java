/*
 * Thin subclass of the library switch widget that keeps its behaviour and only exposes the
 * standard three view constructors in the app's package.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** 开关按钮（同 com.suke.widget.SwitchButton） */
public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
