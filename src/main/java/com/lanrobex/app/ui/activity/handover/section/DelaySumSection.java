/*
 * Builds a RecyclerView section with a bold header holding a title and three column headings, then
 * one three-column row per NewHandOverItemThirdData entry. The constructor copies the list,
 * getContentItemsTotal reports the copy's size, and onBindItemViewHolder reads the entry at each
 * position to fill name, count and money. No row is handled specially, so an entry named as a
 * total looks like any other row.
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

public class DelaySumSection extends Section {

    /**
     * Private copy of the entries; position N in the section binds element N of this list.
     */
    List<NewHandOverItemThirdData> data;
    /**
     * Source of the header title and the three subtitles, read on every header bind.
     */
    ItemTitleContent titleContent;
    String title;
    int count;

    public DelaySumSection(ItemTitleContent titleContent, List<NewHandOverItemThirdData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_third_column)
                .headerResourceId(R.layout.item_other_section_multiple_smale_blod_title)
                .build());
        // The row count follows this copy, not the caller's list; a null argument makes addAll
        // throw.
        this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        this.titleContent = titleContent;
    }

    @Override
    public int getContentItemsTotal() {
        return data.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;

        // The local variable shadows the field, so this.data is needed to reach the list; position
        // must lie in 0 to data.size() - 1.
        NewHandOverItemThirdData data = this.data.get(position);
        itemHolder.name1.setText(data.getName());
        itemHolder.name2.setText(CommonUtils.formatNumber(data.getNumber()));
        // Only the money column gets the ￥ prefix; the count column is formatted but unprefixed.
        itemHolder.name3.setText("￥" + CommonUtils.formatNumber(data.getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // All four header texts are set on every bind, so a recycled header never keeps another
        // section's headings.
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
        headerHolder.item_title3.setText(titleContent.getSubTitle3());
    }

    /**
     * Finds the title and three heading views once, when the header holder is created.
     */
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
     * name1 to name3 are the three row columns: name, count and money, left to right.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView name1;
        TextView name2;
        TextView name3;
        public ItemContentViewHolder(View itemView) {
            super(itemView);
            name1 = itemView.findViewById(R.id.name1);
            name2 = itemView.findViewById(R.id.name2);
            name3 = itemView.findViewById(R.id.name3);
        }
    }
}
