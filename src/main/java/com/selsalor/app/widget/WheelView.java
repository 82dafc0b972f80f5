/*
 * A plain View subclass that only passes the context and layout attributes to its parent
 * constructor.
 */
package com.selsalor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件：OnWheelChangedListener / OnWheelScrollListener 回调的来源。
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
