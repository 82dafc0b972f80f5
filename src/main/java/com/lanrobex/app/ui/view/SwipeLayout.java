/*
 * Swipe-to-reveal row that reuses SwipeLinearLayout's drag and menu handling and adds an instant
 * reset.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrobex.app.ui.widget.SwipeLinearLayout;

/**
 * 列表条目的左滑布局（同 SwipeLinearLayout），可立即收回
 */
public class SwipeLayout extends SwipeLinearLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 不带动画地收回右侧按钮 */
    public void quickClose() {
        // Jumps straight to offset zero without the scroller, so the row appears closed at once.
        scrollTo(0, 0);
    }
}
