/*
 * Payment-type detail list that takes all its measuring from WrapListView and adds only the three
 * standard view constructors.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 支付方式明细列表：按全部条目的高度显示（同 WrapListView）
 */
public class PayTypeListView extends WrapListView {

    public PayTypeListView(Context context) {
        super(context);
    }

    public PayTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
