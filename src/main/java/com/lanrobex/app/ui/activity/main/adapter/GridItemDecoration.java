/*
 * Spaces the cells of a RecyclerView grid. The horizontal gap is split between neighbouring cells
 * so that every gap, including the outer left and right edges, equals spacing. includeEdge chooses
 * whether rows also get outer top and bottom gaps or only gaps between rows.
 */
package com.lanrobex.app.ui.activity.main.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount; // 列数
    private final int spacing;   // 间距 px
    private final boolean includeEdge; // 是否包含上下边界间距

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 初始化所有偏移量为0
        outRect.set(0, 0, 0, 0);

        int position = parent.getChildLayoutPosition(view);
        if (position < 0) return; // 异常情况

        // Assumes each item takes one span and spanCount is above zero; a spanCount of zero throws
        // ArithmeticException.
        int column = position % spanCount; // 当前列索引 (0到spanCount-1)

        // 左右间距计算：让每个item的左右占满间距，并平均分配
        outRect.left = spacing - column * spacing / spanCount;
        // With 4 columns and spacing 16, column 0 gets left 16 and right 4, and column 1 gets left
        // 12. Their shared gap is 4+12=16.
        outRect.right = (column + 1) * spacing / spanCount;

        if (includeEdge) {
            // 模式A：包含上下边界间距
            // 第一行添加顶部间距，所有item添加底部间距
            if (position < spanCount) { // 第一行
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // 所有item底部添加间距
        } else {
            // 模式B：上下间距只在行与行之间
            // 第二行开始添加顶部间距
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
