/*
 * Lays out the card-sales summary of the handover screen as a titled header with three column
 * captions, followed by one three-column row per NewHandOverItemThirdData entry. The constructor
 * snapshots the given list, getContentItemsTotal returns its size, and each row bind reads name,
 * count and money from the same entry. All header texts come from titleContent.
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

/**
 * 新交班-售卡汇总
 */
public class SaleCardSumSection extends Section {
    ItemTitleContent titleContent;
    List<NewHandOverItemThirdData> data;
    int count;
    String title;

    public SaleCardSumSection(ItemTitleContent titleContent, List<NewHandOverItemThirdData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_third_column)
                .headerResourceId(R.layout.item_other_section_multiple_smale_blod_title)
                .build());
        // A new ArrayList holds a copy of the entries, so the caller's list can change without
        // affecting the rows; passing null throws NullPointerException at addAll.
        this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        this.titleContent = titleContent;
    }

    @Override
    public int getContentItemsTotal() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        // Reads the entry once and reuses it for all three cells; position must lie below
        // data.size().
        NewHandOverItemThirdData thirdData = data.get(position);
        itemHolder.name1.setText(thirdData.getName());
        itemHolder.name2.setText(CommonUtils.formatNumber(thirdData.getNumber()));
        // Money gets a ￥ prefix after formatting, so if formatNumber returns 12.50 the cell shows
        // ￥12.50; the count column is formatted without a prefix.
        itemHolder.name3.setText("￥" + CommonUtils.formatNumber(thirdData.getMoney()));


    }




    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder itemHeader = (HeaderViewHolder) holder;
        itemHeader.title.setText(titleContent.getTitle());
        itemHeader.item_title1.setText(titleContent.getSubTitle1());
        itemHeader.item_title2.setText(titleContent.getSubTitle2());
        itemHeader.item_title3.setText(titleContent.getSubTitle3());
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title, item_title1, item_title2, item_title3;

        public HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            item_title1 = view.findViewById(R.id.item_title1);
            item_title2 = view.findViewById(R.id.item_title2);
            item_title3 = view.findViewById(R.id.item_title3);
        }

    }

    /**
     * Row cells are looked up as R.id.name1 to name3, which are expected in item_third_column; a
     * missing id leaves the field null, and setText then throws.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView name1, name2, name3;

        public ItemContentViewHolder(View view) {
            super(view);
            name1 = view.findViewById(R.id.name1);
            name2 = view.findViewById(R.id.name2);
            name3 = view.findViewById(R.id.name3);
        }

    }
}
