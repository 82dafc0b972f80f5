// Stand-in for UltimateRecyclerView: a RecyclerView inside a SwipeRefreshLayout that asks its OnLoadMoreListener for more rows when scrolled to the end.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UltimateRecyclerView extends FrameLayout {
    public RecyclerView mRecyclerView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private UltimateViewAdapter adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private OnParallaxScroll onParallaxScroll;
    private View loadMoreView;
    private boolean loadMoreEnabled = false;
    /** Item count at the last load-more request, so one end of list asks only once. */
    private int requestedAtCount = -1;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only FrameLayout, unlike the library, which reads its own XML attributes for
     * the inner RecyclerView, such as padding and scrollbars.
     */
    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(mRecyclerView);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || adapter == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        int lastVisible;
        // Only LinearLayoutManager and its subclasses, GridLayoutManager among them, can trigger
        // load-more here, so a StaggeredGridLayoutManager never does, unlike the library, which
        // also handles staggered grids.
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount > 0 && lastVisible >= itemCount - 1 && itemCount != requestedAtCount
                && mRecyclerView.canScrollVertically(-1)) {
            requestedAtCount = itemCount;
            onLoadMoreListener.loadMore(adapter.getAdapterItemCount(), lastVisible);
        }
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        this.adapter = adapter;
        requestedAtCount = -1;
        if (adapter != null) {
            if (loadMoreView != null) {
                adapter.setCustomLoadMoreView(loadMoreView);
            }
            adapter.setLoadMoreShown(loadMoreEnabled);
        }
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreView(View view) {
        loadMoreView = view;
        if (adapter != null) {
            adapter.setCustomLoadMoreView(view);
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        if (adapter != null) {
            adapter.setLoadMoreShown(false);
        }
    }

    public void reenableLoadmore() {
        loadMoreEnabled = true;
        requestedAtCount = -1;
        if (adapter != null) {
            adapter.setLoadMoreShown(true);
        }
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Kept only: this stand-in has no parallax header to scroll. */
    public void setOnParallaxScroll(OnParallaxScroll onParallaxScroll) {
        this.onParallaxScroll = onParallaxScroll;
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public interface OnParallaxScroll {
        void onParallaxScroll(float percentage, float offset, View parallax);
    }
}
