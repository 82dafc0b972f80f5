/*
 * Translates between positions inside one section and positions in the shared adapter, and
 * forwards range notifications after translating them. Every call recomputes the section's start
 * by walking the sections before it, and it throws if the section was never added.
 */
package com.lanrobex.app.ui.widget.sectioned;

/**
 * 按段内位置通知 SectionedRecyclerViewAdapter 刷新
 */
public class SectionAdapter implements SectionPositionIdentifier {

    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    public SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public int getSectionPosition() {
        return adapter.getSectionStart(section);
    }

    @Override
    public int getHeaderPosition() {
        // Returns -1 when the section has no header; otherwise the header is the section's first
        // row.
        return section.hasHeader() ? getSectionPosition() : -1;
    }

    @Override
    public int getFooterPosition() {
        // Example: a start of 10 with 7 rows gives footer position 16.
        return section.hasFooter() ? getSectionPosition() + section.getSectionItemsTotal() - 1 : -1;
    }

    @Override
    public int getPositionInAdapter(int positionInSection) {
        // Example: a start of 10 with a header puts content item 0 at 11; getPositionInSection
        // reverses this.
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + positionInSection;
    }

    @Override
    public int getPositionInSection(int positionInAdapter) {
        return positionInAdapter - getSectionPosition() - (section.hasHeader() ? 1 : 0);
    }

    /**
     * The start depends only on earlier sections, so the translated position is the same before
     * and after this section's own content changes.
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(getPositionInAdapter(fromPosition), getPositionInAdapter(toPosition));
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(getPositionInAdapter(positionStart), itemCount, payload);
    }
}
