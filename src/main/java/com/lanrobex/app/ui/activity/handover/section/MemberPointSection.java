/*
 * Displays one MemberCollectData record as a single three-column row of plain numbers under a bold
 * header with a title and three column headings. getContentItemsTotal returns 1, so every bind
 * reads the same record and fills the columns from getRemainQuota, getIcrQuota and getDeductQuota,
 * each passed through CommonUtils.formatNumber. It mirrors MemberMoneySection in layout and data,
 * differing only in showing no ￥ prefix.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.MemberCollectData;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

public class MemberPointSection extends Section {

    /**
     * Source of the header title and three subtitles.
     */
    ItemTitleContent titleContent;
    /**
     * Kept by reference and read on every bind; it must be non-null whenever the row is shown.
     */
    MemberCollectData data;
    public MemberPointSection(ItemTitleContent titleContent, MemberCollectData data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_third_column)
                .headerResourceId(R.layout.item_other_section_multiple_smale_blod_title)
                .build());
        this.titleContent = titleContent;
        this.data = data;
    }

    @Override
    public int getContentItemsTotal() {
        // Fixed at one row, so position in onBindItemViewHolder is always 0 and is not read.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        // Same getters and column order as MemberMoneySection, but without the ￥ prefix, so these
        // quotas read as plain amounts.
        itemHolder.name1.setText(CommonUtils.formatNumber(data.getRemainQuota()));
        itemHolder.name2.setText(CommonUtils.formatNumber(data.getIcrQuota()));
        itemHolder.name3.setText(CommonUtils.formatNumber(data.getDeductQuota()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // Every header text is reset on each bind so a recycled header holder carries no stale
        // headings.
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
        headerHolder.item_title3.setText(titleContent.getSubTitle3());
    }

    /**
     * Finds the title and three heading views once per holder.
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
     * The three row columns, filled left to right with the remaining, Icr and deduct values.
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
