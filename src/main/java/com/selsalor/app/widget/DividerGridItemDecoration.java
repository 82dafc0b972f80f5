package com.selsalor.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：格子之间画竖线（宽 verticalWidth 像素）和横线（高 horizontalHeight 像素）。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalWidth;
    private final int horizontalHeight;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(int verticalWidth, int horizontalHeight) {
        this.verticalWidth = verticalWidth;
        this.horizontalHeight = horizontalHeight;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : verticalWidth, horizontalHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + verticalWidth, child.getBottom() + horizontalHeight, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + verticalWidth, child.getBottom(), paint);
        }
    }
}
