/*
 * List view that takes the full height of all its rows instead of scrolling inside itself, so it
 * can sit in a scrolling parent and show every item.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WrapListView extends ListView{
    public WrapListView(Context context) {
        super(context);
    }

    public WrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //协助展开listview
        //尺寸为Integer的最大值向右移动2位后的值，模式为AT_MOST
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The mode takes the top two bits of a MeasureSpec, so the size must fit in 30. 536870911
        // (MAX_VALUE >> 2) fits, and AT_MOST lets the list measure each row. Width is left as the
        // parent gave it.
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
