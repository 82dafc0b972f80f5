/*
 * Builds one clickable child per adapter item inside a flow layout and keeps a list of selected
 * positions that mirrors each child's selected state. The data-set observer rebuilds everything on
 * any change, which also resets the selection to whatever the adapter's views report as selected.
 * Clicks go through onTagClick, which applies the single or multi rules and reports each change to
 * the listener. Child index equals adapter position because rebuild adds views in order, and the
 * click logic relies on that.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的标签流式布局：标签由 adapter 生成，点击选中 / 取消选中（View.setSelected）。
 * 选择方式 1 为单选；setMaxSelectCount 后为多选，最多选 maxSelectCount 个。
 */
public class TagLayout extends FlowLayout {

    private static final int SELECT_MODE_SINGLE = 1;
    private static final int SELECT_MODE_MULTI = 2;

    private ListAdapter adapter;
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Multi mode with an unlimited cap is the default, so every tag toggles freely until a mode or
     * cap is set.
     */
    private int selectMode = SELECT_MODE_MULTI;
    private int maxSelectCount = Integer.MAX_VALUE;
    private OnTagItemSelectedListener listener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps a replaced adapter from still triggering rebuilds of this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Setting a cap always switches to multi mode, so call setSelectMode afterwards if single mode
     * is wanted.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.selectMode = SELECT_MODE_MULTI;
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnTagItemSelectedListener(OnTagItemSelectedListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        selectedPositions.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, this);
            if (view.isSelected()) {
                selectedPositions.add(i);
            }
            // The position is captured per view so the handler knows which adapter item was
            // clicked.
            view.setOnClickListener(v -> onTagClick(position, v));
            addView(view);
        }
    }

    private void onTagClick(int position, View view) {
        // onItemClick fires before any selection change, even when the click is then refused
        // because the cap is reached.
        if (listener != null) {
            listener.onItemClick(position);
        }
        Integer boxed = position;
        // Using the boxed Integer makes remove drop that value rather than the element at that
        // index.
        if (selectedPositions.contains(boxed)) {
            selectedPositions.remove(boxed);
            view.setSelected(false);
            if (listener != null) {
                listener.onSelected(false, position, selectedPositions);
            }
            return;
        }
        if (selectMode == SELECT_MODE_SINGLE) {
            // Iterates over a copy because the loop removes from the live list while clearing
            // earlier selections.
            for (Integer old : new ArrayList<>(selectedPositions)) {
                selectedPositions.remove(old);
                getChildAt(old).setSelected(false);
                if (listener != null) {
                    listener.onSelected(false, old, selectedPositions);
                }
            }
        } else if (selectedPositions.size() >= maxSelectCount) {
            if (listener != null) {
                listener.onCanNotSelectMore(true, maxSelectCount, selectedPositions);
            }
            return;
        }
        selectedPositions.add(boxed);
        view.setSelected(true);
        if (listener != null) {
            listener.onSelected(true, position, selectedPositions);
        }
    }

    public interface OnTagItemSelectedListener {
        /** 选中或取消选中一个标签 */
        int onSelected(boolean isSelected, int selectedPosition, List<Integer> selectedPositionList);

        void onItemClick(int position);

        /** 已选满 maxSelectCount 个 */
        void onCanNotSelectMore(boolean isMulti, int maxSelectCount, List<Integer> selectedPositionList);
    }
}
