/*
 * Lays sections out one after another in list order. It maps each adapter position back to a
 * section and a row kind by walking the sections and summing their row totals. Each section owns
 * three consecutive view types: base plus 0 for the header, 1 for content items and 2 for the
 * footer. onCreateViewHolder recovers the section and kind from the view type alone. Binding
 * recomputes them from the position and hands content rows a position relative to the section's
 * content.
 */
package com.lanrobex.app.ui.widget.sectioned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分段列表适配器：依次显示各 Section 的头部、条目、底部
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_COUNT = 3;

    private final List<Section> sections = new ArrayList<>();
    /** 每个段的 viewType 起始值，不重复使用，以免复用到别的段的 ViewHolder */
    private final Map<Section, Integer> sectionTypeBase = new HashMap<>();
    private final Map<Integer, Section> typeBaseSection = new HashMap<>();
    /**
     * Never reset, not even by removeAllSections, so each added section receives a fresh range of
     * three types.
     */
    private int nextTypeBase = 0;

    public void addSection(Section section) {
        sections.add(section);
        sectionTypeBase.put(section, nextTypeBase);
        typeBaseSection.put(nextTypeBase, section);
        // Example: the first section gets types 0 to 2 and the second 3 to 5.
        nextTypeBase += TYPE_COUNT;
    }

    public void removeAllSections() {
        sections.clear();
        sectionTypeBase.clear();
        typeBaseSection.clear();
    }

    /** 段在列表中的第一个位置 */
    int getSectionStart(Section section) {
        int start = 0;
        for (Section s : sections) {
            if (s == section) {
                return start;
            }
            start += s.getSectionItemsTotal();
        }
        // Reached only for a section not in the list.
        throw new IllegalArgumentException("section not added");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                int type;
                // The header is tested first. A footer-only section with no items has one row at
                // offset 0, which matches the footer test because total minus one is 0.
                if (section.hasHeader() && offset == 0) {
                    type = TYPE_HEADER;
                } else if (section.hasFooter() && offset == total - 1) {
                    type = TYPE_FOOTER;
                } else {
                    type = TYPE_ITEM;
                }
                return sectionTypeBase.get(section) + type;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: view type 4 gives base 4 - 4 % 3 = 3, the second section, and kind 4 % 3 = 1, a
        // content item.
        Section section = typeBaseSection.get(viewType - viewType % TYPE_COUNT);
        int type = viewType % TYPE_COUNT;
        // Null header or footer ids are never read here, because those kinds are produced only
        // when the section has them.
        int layout = type == TYPE_HEADER ? section.headerResourceId
                : type == TYPE_FOOTER ? section.footerResourceId : section.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (type == TYPE_HEADER) {
            return section.getHeaderViewHolder(view);
        } else if (type == TYPE_FOOTER) {
            return section.getFooterViewHolder(view);
        }
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        Section section = typeBaseSection.get(viewType - viewType % TYPE_COUNT);
        // Example: for a section starting at 10 with a header, position 13 gives offset 3 and
        // content item 2.
        int offset = position - getSectionStart(section);
        switch (viewType % TYPE_COUNT) {
            case TYPE_HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case TYPE_FOOTER:
                section.onBindFooterViewHolder(holder, payloads);
                break;
            default:
                section.onBindItemViewHolder(holder, offset - (section.hasHeader() ? 1 : 0));
                break;
        }
    }
}
