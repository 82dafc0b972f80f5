/*
 * Grid view that grows to the full height of all its rows instead of scrolling inside itself, so
 * it can sit in a scrolling parent and show every item.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapGridView extends GridView {
    public WrapGridView(Context context) {
        super(context);
    }

    public WrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //协助展开GridView
        //尺寸为Integer的最大值向右移动2位后的值，模式为AT_MOST
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps its mode in the top two bits, so the size has to fit the lower 30.
        // MAX_VALUE >> 2 is 536870911, which fits, and AT_MOST lets every row be measured. The
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
