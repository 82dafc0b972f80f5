/*
 * Gives the ui.widget ViewPager subclass a second name in this package, passes both constructors
 * straight through, and adds no behavior.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.util.AttributeSet;

/** 可关闭滑动的 ViewPager（同 ui.widget.MyViewPager） */
public class MyViewPager extends com.lanrobex.app.ui.widget.MyViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
