/*
 * Adds a single static row using the item_top_title_content layout at the top of the handover
 * list. It has no header, takes no data and binds nothing, so the row shows exactly what the
 * layout defines.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

/**
 * 新交班-顶部标题
 */
public class TopTitleContentSection extends Section {

    public TopTitleContentSection() {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_top_title_content)
                .build());

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {

        return new CollectSectionContentViewHolder(view);
    }

    /**
     * Nothing is bound because the layout carries all of its content, so the holder keeps no view
     * references.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }


    class CollectSectionContentViewHolder extends RecyclerView.ViewHolder {
        public CollectSectionContentViewHolder(View view) {
            super(view);
        }
    }

}
