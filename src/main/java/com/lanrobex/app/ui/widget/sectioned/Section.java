/*
 * Describes one block of a sectioned list: layout ids, where null means no header or footer, plus
 * subclass callbacks that supply the content count and create and bind holders. The adapter reads
 * the ids when inflating and uses getSectionItemsTotal to work out positions.
 */
package com.lanrobex.app.ui.widget.sectioned;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.widget.sectioned.utils.EmptyViewHolder;

import java.util.List;

/**
 * SectionedRecyclerViewAdapter 中的一段：可选的头部、若干条目、可选的底部
 */
public abstract class Section {

    final Integer itemResourceId;
    final Integer headerResourceId;
    final Integer footerResourceId;

    public Section(SectionParameters parameters) {
        itemResourceId = parameters.itemResourceId;
        headerResourceId = parameters.headerResourceId;
        footerResourceId = parameters.footerResourceId;
    }

    final boolean hasHeader() {
        return headerResourceId != null;
    }

    final boolean hasFooter() {
        return footerResourceId != null;
    }

    /** 头部 + 条目 + 底部 的总数 */
    final int getSectionItemsTotal() {
        // Example: 5 items with a header and a footer give 7 rows; 0 items with neither give 0, so
        // the section takes no rows.
        return getContentItemsTotal() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * The position counts content items only, starting at 0 after any header.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
    }
}
