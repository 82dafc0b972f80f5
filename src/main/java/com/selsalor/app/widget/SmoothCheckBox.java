/*
 * Only forwards each of the three view constructors to the parent check box class, so layouts can
 * name it under this package.
 */
package com.selsalor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 布局中使用的圆形复选框（同 com.lanrobex.app.ui.widget.SmoothCheckBox） */
public class SmoothCheckBox extends com.lanrobex.app.ui.widget.SmoothCheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
