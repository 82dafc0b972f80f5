/*
 * Renders one fixed row whose only content is the title string given to the constructor. No header
 * is configured, getContentItemsTotal always returns 1, and every bind writes the same title into
 * the row's R.id.title view.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

/**
 * 新交班-其他
 */
public class OtherPreviewSection extends Section {

    String title;

    public OtherPreviewSection( String title) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_new_hand_shift_turn_over_section_single_big_title)
                .build());
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {

        return new CollectSectionContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectSectionContentViewHolder itemHolder = (CollectSectionContentViewHolder) holder;
        itemHolder.title.setText(title);
    }

    /**
     * Exactly one row regardless of the title's value, so even an empty title still produces the
     * row.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }


     class CollectSectionContentViewHolder extends RecyclerView.ViewHolder {
        public CollectSectionContentViewHolder(View view) {
            super(view);
            title= view.findViewById(R.id.title);
        }
        TextView title;
    }

}
