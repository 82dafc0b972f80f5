/*
 * Horizontal layout whose first child is stretched to full width while the other children sit past
 * the right edge; dragging left scrolls the layout itself to reveal them. Touch handling steals a
 * horizontal drag from both the children and the parent. The offset then follows the finger
 * between zero and the summed width of the trailing children. On release, a Scroller advanced in
 * computeScroll settles the layout fully open or closed.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 左滑显示右侧按钮的横向布局：第一个子控件占满宽度，其余子控件在右侧，左滑露出
 */
public class SwipeLinearLayout extends LinearLayout {

    /** scrollAuto 的方向：0 展开右侧按钮，1 收回 */
    private static final int DIRECTION_EXPAND = 0;

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            int width = getMeasuredWidth();
            // Re-measures only when the first child came out at a different width, keeping its
            // measured height, so it fills exactly the visible area.
            if (content.getMeasuredWidth() != width) {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed edge to edge from the left padding, ignoring gravity and margins, so
        // everything after the first child lands beyond the visible width.
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** 右侧按钮的总宽度 */
    private int getMenuWidth() {
        int width = 0;
        // The loop starts at index 1 because the first child is the content, not part of the menu.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * 自动滑动
     *
     * @param direction 0 展开右侧按钮，1 收回
     */
    public void scrollAuto(int direction) {
        // Any direction other than 0 collapses.
        int target = direction == DIRECTION_EXPAND ? getMenuWidth() : 0;
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance is checked. Once it passes the slop, the parent is
                // asked not to intercept, so a surrounding list cannot take over mid-drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the following events coming when no child consumed
                // the touch.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which increases the offset and
                // reveals the menu. Example: offset 40 and a 30 px move left give 70, unless the
                // menu is narrower.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                int x = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
                scrollTo(x, 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Example with a 200 px menu: releasing at offset 120 expands, while releasing
                    // at 100 collapses, because the offset must exceed half.
                    scrollAuto(getScrollX() > getMenuWidth() / 2 ? DIRECTION_EXPAND : 1);
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
