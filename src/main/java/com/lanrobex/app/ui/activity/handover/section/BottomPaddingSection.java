/*
 * Adds one fixed spacer item, built from a padding layout with no header or footer, to a sectioned
 * list. It holds no data, so binding does nothing and the item only takes up space.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

public class BottomPaddingSection extends Section {

    public BottomPaddingSection() {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_bottom_padding)
                .build());
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CollectSectionContentViewHolder(view);
    }

    /**
     * Empty, because the holder keeps no views to fill in.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    class CollectSectionContentViewHolder extends RecyclerView.ViewHolder {
        public CollectSectionContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
