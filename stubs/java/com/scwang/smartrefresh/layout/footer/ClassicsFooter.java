// Stand-in for SmartRefreshLayout 1.1: footer row showing the load-more state as text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends FrameLayout {
    private final TextView titleText;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setGravity(Gravity.CENTER);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        titleText.setPadding(0, padding, 0, padding);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onStateChanged(RefreshState.None);
    }

    /** Called by SmartRefreshLayout. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onStateChanged(RefreshState.None);
    }

    /** Called by SmartRefreshLayout. */
    public void onStateChanged(RefreshState state) {
        // The footer shows text only, with no arrow or progress icon and no release-to-load text,
        // unlike the library's ClassicsFooter.
        if (noMoreData) {
            titleText.setText("没有更多数据了");
        } else if (state == RefreshState.Loading) {
            titleText.setText("正在加载...");
        } else {
            titleText.setText("上拉加载更多");
        }
    }
}
