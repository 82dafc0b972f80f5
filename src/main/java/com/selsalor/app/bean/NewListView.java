/*
 * Extends ListView so it reports the full height of all its rows, letting a parent such as a
 * scroll container show every item without the list scrolling itself.
 */
package com.selsalor.app.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 以最大高度测量，使列表项全部显示
public class NewListView extends ListView {
    public NewListView(Context context) {
        super(context);
    }

    public NewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits and the size in the lower 30, so
        // Integer.MAX_VALUE >> 2 (536870911) is a size that fits; AT_MOST makes ListView add up
        // its rows' heights up to that limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
