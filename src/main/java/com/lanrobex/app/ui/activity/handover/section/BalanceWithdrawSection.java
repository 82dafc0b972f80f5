/*
 * Builds a list section with a header and exactly one two-column row. The header texts come from
 * an ItemTitleContent and the row comes from a WithdrawSumData: the left column shows its number,
 * and the right column shows its money formatted and prefixed with the ￥ sign. Both objects are
 * kept by reference and read on each bind, so changes made to them appear on the next rebind.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.WithdrawSumData;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

public class BalanceWithdrawSection extends Section {
    WithdrawSumData dataMoney;
    int count;
    ItemTitleContent titleContent;

    /**
     * Neither argument is checked. Both must be non-null by the time the section binds, since each
     * bind method dereferences one of them.
     */
    public BalanceWithdrawSection(ItemTitleContent titleContent, WithdrawSumData dataMoney) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_hearder_double_column)
                .headerResourceId(R.layout.item_other_section_double_column_smale_blod_title)
                .build());
        this.dataMoney = dataMoney;
        this.titleContent = titleContent;
    }

    /**
     * Always one row, whatever dataMoney holds.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder viewHolder = (ItemContentViewHolder) holder;
        viewHolder.item_title1.setText(dataMoney.getNumber());
        // The ￥ prefix is joined to whatever CommonUtils.formatNumber returns for the money value.
        viewHolder.item_title2.setText("￥" + CommonUtils.formatNumber(dataMoney.getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        // subTitle3 is not shown, because only the title and the first two subtitles have views in
        // this header.
        viewHolder.title.setText(titleContent.getTitle());
        viewHolder.item_title1.setText(titleContent.getSubTitle1());
        viewHolder.item_title2.setText(titleContent.getSubTitle2());
    }


    /**
     * Views are looked up once per holder and reused each time RecyclerView rebinds it.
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

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title, item_title1, item_title2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
        }
    }

}
