// Stand-in for UltimateRecyclerView: adapter adding an optional header row and a load-more footer row around getAdapterItemCount() rows.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    protected View customHeaderView = null;
    protected View customLoadMoreView = null;
    private boolean loadMoreShown = false;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract VH newFooterHolder(View view);

    public abstract VH newHeaderHolder(View view);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setCustomLoadMoreView(View customView) {
        customLoadMoreView = customView;
    }

    /** Called by UltimateRecyclerView when loading more is turned on or off. */
    void setLoadMoreShown(boolean shown) {
        if (loadMoreShown != shown) {
            loadMoreShown = shown;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreShown && customLoadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            VH holder = newFooterHolder(detached(customLoadMoreView));
            return holder != null ? holder : (VH) new UltimateRecyclerviewViewHolder(customLoadMoreView);
        }
        if (viewType == TYPE_HEADER) {
            VH holder = newHeaderHolder(detached(customHeaderView));
            return holder != null ? holder : (VH) new UltimateRecyclerviewViewHolder(customHeaderView);
        }
        return onCreateViewHolder(parent);
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Header and footer rows are not handed to the subclass's onBindViewHolder. */
    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_NORMAL) {
            onBindViewHolder(holder, position);
        }
    }
}
