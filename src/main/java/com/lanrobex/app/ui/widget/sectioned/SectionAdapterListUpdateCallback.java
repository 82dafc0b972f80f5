/*
 * Forwards each list-update event straight to the matching range notification on a SectionAdapter.
 * Positions and counts are passed through unchanged, so they must already be positions in the
 * whole adapter, not within one section.
 */
package com.lanrobex.app.ui.widget.sectioned;

import androidx.recyclerview.widget.ListUpdateCallback;

public class SectionAdapterListUpdateCallback implements ListUpdateCallback {

    private final SectionAdapter sectionAdapter;

    public SectionAdapterListUpdateCallback(SectionAdapter sectionAdapter) {
        this.sectionAdapter = sectionAdapter;
    }

    @Override
    public void onInserted(int position, int count) {
        sectionAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        sectionAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        sectionAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is passed on so the adapter can do a partial rebind.
        sectionAdapter.notifyItemRangeChanged(position, count, payload);
    }
}
