/*
 * Tracks one touched row and at most one open row. A horizontal drag over a row whose last child
 * is a visible menu is intercepted. The row's own scroll offset then follows the finger between
 * zero and the menu width, and on release the row animates open or shut. A single Scroller drives
 * the animation, and computeScroll applies its position to touchItem, so each new animation
 * retargets that field. A down touch outside the open row closes that row and swallows the
 * gesture.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目可左滑的 RecyclerView：条目布局的最后一个子控件作为菜单，左滑露出，同时只展开一个条目
 */
public class SlideRecyclerView extends RecyclerView {

    private final Scroller scroller;
    private final int touchSlop;
    private View touchItem;
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns zero when the item has no second child or its last child is GONE, which disables
     * sliding for that row.
     */
    private static int getMenuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            View menu = group.getChildAt(group.getChildCount() - 1);
            return menu.getVisibility() == GONE ? 0 : menu.getWidth();
        }
        return 0;
    }

    private void smoothScrollItem(View item, int target) {
        scroller.startScroll(item.getScrollX(), 0, target - item.getScrollX(), 0, 250);
        touchItem = item;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && touchItem != null) {
            touchItem.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                // An animation still running when a new touch starts is cut short and its row
                // jumped to the end position, so the new gesture starts from a settled offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (touchItem != null) {
                        touchItem.scrollTo(scroller.getFinalX(), 0);
                    }
                }
                touchItem = findChildViewUnder(e.getX(), e.getY());
                // Returning true takes the whole gesture, so the tap that closes the open row
                // reaches no row. touchItem now points at the closing row.
                if (openItem != null && openItem != touchItem) {
                    smoothScrollItem(openItem, 0);
                    openItem = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // The horizontal distance must pass the touch slop and also exceed the vertical
                // distance, so vertical list scrolling keeps priority.
                if (touchItem != null && dx > touchSlop && dx > dy && getMenuWidth(touchItem) > 0) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchItem == null) {
            return super.onTouchEvent(e);
        }
        int menuWidth = getMenuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastX still holds the down position on the first move, so the distance covered
                // during the slop is applied at once. Example: offset 30, lastX 200 and the finger
                // at 180 give 50, then clamped to the menu width.
                int x = (int) Math.max(0, Math.min(menuWidth, touchItem.getScrollX() + lastX - e.getX()));
                lastX = e.getX();
                touchItem.scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens only when more than half the menu is shown; with a 160 px menu the
                // offset must exceed 80.
                boolean open = touchItem.getScrollX() > menuWidth / 2;
                openItem = open ? touchItem : null;
                smoothScrollItem(touchItem, open ? menuWidth : 0);
                sliding = false;
                return true;
        }
        // Other actions are consumed while a slide is in progress.
        return true;
    }
}
