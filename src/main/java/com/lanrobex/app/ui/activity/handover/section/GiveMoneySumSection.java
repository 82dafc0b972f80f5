/*
 * Shows one ItemDataMoney value as a single two-column row under a bold header with a title and
 * two column headings. getContentItemsTotal returns 1 whatever the data holds, so
 * onBindItemViewHolder ignores position and fills both columns from the same object on every bind:
 * the number, then the ￥-prefixed formatted money. The header reuses the two-column title layout
 * also used by CouponUseStatisticSection.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemDataMoney;
import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

public class GiveMoneySumSection extends Section {

    /**
     * The single value displayed; it is kept by reference, not copied, and read at bind time.
     */
    ItemDataMoney dataMoney;
    ItemTitleContent titleContent;
    int count;


    /**
     * dataMoney must be non-null before the row binds, since its getters are called without a
     * check.
     */
    public GiveMoneySumSection(ItemTitleContent titleContent, ItemDataMoney data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_hearder_double_column)
                .headerResourceId(R.layout.item_other_section_double_column_smale_blod_title)
                .build());

        this.dataMoney = data;
        this.titleContent = titleContent;
    }

    @Override
    public int getContentItemsTotal() {
        // Always one row, so the position passed to onBindItemViewHolder is always 0.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        // position is not used; the row always reflects dataMoney's current getter values.
        itemHolder.item_title1.setText(dataMoney.getNumber());
        itemHolder.item_title2.setText("￥"+CommonUtils.formatNumber(dataMoney.getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // Title and two subtitles come from titleContent and are set on every header bind.
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
    }

    /**
     * Finds the header's title and two heading views once per holder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView item_title1;
        TextView item_title2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
        }
    }

    /**
     * Two views: item_title1 for the number and item_title2 for the prefixed money.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView item_title1;
        TextView item_title2;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
        }
    }
}
