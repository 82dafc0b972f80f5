// Stand-in for SmartRefreshLayout 1.1: lays out its content and footer; a pull down at the top refreshes, a pull up (or scrolling to the end) at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header is drawn in this stub, so a pull down only shifts the content, unlike the library,
 * which puts a default header above it when none is given.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View content;
    private View footer;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean disableContentWhenRefresh = false;
    private boolean disableContentWhenLoading = false;
    private boolean noMoreData = false;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private int dragOffset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a ClassicsFooter child becomes the footer, and any other first child becomes the
        // content, whereas the library accepts any RefreshHeader or RefreshFooter in those roles.
        if (child instanceof ClassicsFooter) {
            footer = child;
            ((ClassicsFooter) child).setNoMoreData(noMoreData);
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == footer) {
            footer = null;
        } else if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + currentOffset();
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentTop = top + lp.topMargin;
            content.layout(left + lp.leftMargin, contentTop,
                    left + lp.leftMargin + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
            contentBottom = contentTop + content.getMeasuredHeight() + lp.bottomMargin;
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }

    /** How far the content is pushed down (positive) or up (negative). */
    private int currentOffset() {
        if (dragging) {
            return dragOffset;
        }
        if (state == RefreshState.Loading && footer != null) {
            return -footer.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /** Loads more once the content has been scrolled to its end. */
    private void onContentScrolled() {
        if (state == RefreshState.None && enableAutoLoadMore && canLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** Content shorter than the layout (it scrolls neither way) loads more only when allowed. */
    private boolean contentAtEnd() {
        if (content == null) {
            return true;
        }
        if (content.canScrollVertically(1)) {
            return false;
        }
        return enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((state == RefreshState.Refreshing && disableContentWhenRefresh)
                || (state == RefreshState.Loading && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    startDragIfPulled(dy);
                }
                if (dragging) {
                    // The offset is half the finger travel with no cap, while the library damps
                    // the pull once it passes the header or footer height.
                    dragOffset = state.isHeader ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    RefreshState pulled = state;
                    dragging = false;
                    int offset = dragOffset;
                    dragOffset = 0;
                    setState(RefreshState.None);
                    // A fixed 60dp pull triggers a refresh here, whereas the library measures the
                    // pull against the header height.
                    if (released && pulled == RefreshState.PullDownToRefresh && offset >= triggerDistance) {
                        startRefresh();
                    } else if (released && pulled == RefreshState.PullUpToLoad && -offset >= pullTrigger(footer)) {
                        startLoadMore();
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private int pullTrigger(View end) {
        return end != null && end.getMeasuredHeight() > 0 ? end.getMeasuredHeight() : triggerDistance;
    }

    private void startDragIfPulled(float dy) {
        if (dragging || state != RefreshState.None || !isEnabled()) {
            return;
        }
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -touchSlop && canLoadMore() && contentAtEnd()) {
            dragging = true;
            setState(RefreshState.PullUpToLoad);
        }
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).onStateChanged(newState);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // With no listener, the state stays Refreshing until finishRefresh is called, unlike the
        // library, which finishes on its own after a few seconds.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        // The state goes straight to Refreshing and the listener runs on the next message, with
        // none of the library's header-opening animation.
        post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !canLoadMore()) {
            return false;
        }
        setState(RefreshState.Loading);
        post(() -> {
            if (state == RefreshState.Loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The state returns to None at once, whereas the library first shows a finished state and
        // closes after a short delay; finishLoadMore behaves the same way.
        if (state.isHeader && !dragging) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state.isFooter && !dragging) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
