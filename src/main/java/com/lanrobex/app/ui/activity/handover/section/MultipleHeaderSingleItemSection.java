/*
 * Builds a RecyclerView section with a large header, one three-column row per
 * NewHandOverItemThirdData entry, and a footer. The constructor copies the entries,
 * getContentItemsTotal reports the copy's size, and onBindItemViewHolder fills each row with the
 * entry's name, formatted count and ￥-prefixed formatted money. Every row is drawn the same way,
 * with no special total row, and the footer is inflated from its own layout with no data bound.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.NewHandOverItemThirdData;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleHeaderSingleItemSection extends Section {

    /**
     * Private copy of the entries; position N binds element N.
     */
    private List<NewHandOverItemThirdData> data;
    /**
     * Source of the header title and three subtitles, read on every header bind.
     */
    ItemTitleContent titleContent;
    /**
     * Uses the same large header and footer layouts as MultipleHeaderDoubleItemSection, but the
     * plain three-column row layout.
     */
    public MultipleHeaderSingleItemSection(ItemTitleContent titleContent, List<NewHandOverItemThirdData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_third_column)
                .headerResourceId(R.layout.item_new_hand_shift_turn_over_section_multiple_big_title)
                .footerResourceId(R.layout.item_new_hand_shift_turn_over_section_footer)
                .build());

        // Filling a fresh list decouples the rows from later edits to the caller's list; a null
        // argument makes addAll throw.
        this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        this.titleContent = titleContent;
    }

    @Override
    public int getContentItemsTotal() {
        // With an empty list the section has zero rows, leaving header and footer.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CollectSectionContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because item holders are made by getItemViewHolder as
        // CollectSectionContentViewHolder.
        CollectSectionContentViewHolder itemHolder = (CollectSectionContentViewHolder) holder;
        // The local name shadows the field, so this.data is required to reach the list.
        NewHandOverItemThirdData data = this.data.get(position);
        itemHolder.name1.setText(data.getName());
        itemHolder.name2.setText(CommonUtils.formatNumber(data.getNumber()));
        // Only the money column gets the ￥ prefix; the count is formatted but unprefixed.
        itemHolder.name3.setText("￥" + CommonUtils.formatNumber(data.getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // All four texts are set each time, so a recycled header shows this section's headings.
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
        headerHolder.item_title3.setText(titleContent.getSubTitle3());
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        // The footer holder only wraps the inflated view.
        return new FooterViewHolder(view);
    }

    /**
     * Empty on purpose: the footer layout has no data to show.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> list) {
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView item_title1;
        TextView item_title2;
        TextView item_title3;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
            item_title3 = itemView.findViewById(R.id.item_title3);
        }
    }

    /**
     * name1, name2 and name3 hold the name, count and money columns.
     */
    class CollectSectionContentViewHolder extends RecyclerView.ViewHolder {
        TextView name1;
        TextView name2;
        TextView name3;


        public CollectSectionContentViewHolder(View itemView) {
            super(itemView);
            name1 = itemView.findViewById(R.id.name1);
            name2 = itemView.findViewById(R.id.name2);
            name3 = itemView.findViewById(R.id.name3);
        }
    }

    /**
     * Minimal footer holder; it looks up no child views.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
