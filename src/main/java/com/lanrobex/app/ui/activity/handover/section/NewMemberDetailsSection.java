/*
 * Shows the handover member detail list as a RecyclerView section: a bold single-title header plus
 * one two-column row per NewMemberDetailsData entry. The constructor snapshots the given list and
 * getContentItemsTotal reports its size. Each row bind reads the name and formatted number from
 * the entry at the given position, and the header reads only the title from titleContent.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.activity.handover.data.NewMemberDetailsData;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新交班-会员明细
 */
public class NewMemberDetailsSection extends Section {
    ItemTitleContent titleContent;
    List<NewMemberDetailsData> data;
    int count;

    public NewMemberDetailsSection(ItemTitleContent titleContent, List<NewMemberDetailsData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_hearder_double_column)
                .headerResourceId(R.layout.item_other_section_single_smale_blod_title)
                .build());
        // Copies the caller's list into a fresh ArrayList, so later changes to the caller's list
        // do not change the rows; a null list throws NullPointerException at addAll.
        this.data=new ArrayList<>();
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

    /**
     * Positions must lie in 0 to data.size()-1, matching getContentItemsTotal; the left column
     * gets the raw name and the right column the number passed through CommonUtils.formatNumber.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        itemHolder.item_title1.setText(data.get(position).getName());
        itemHolder.item_title2.setText(CommonUtils.formatNumber(data.get(position).getNumber()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder itemHeader = (HeaderViewHolder) holder;
        itemHeader.title.setText(titleContent.getTitle());
    }


    /**
     * Holds the header's title view; findViewById returns null if the header layout has no
     * R.id.title, and the bind would then throw.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }

    }

    class ItemContentViewHolder extends RecyclerView.ViewHolder{
        TextView item_title1,item_title2;

        public ItemContentViewHolder(View view) {
            super(view);
            item_title1 = view.findViewById(R.id.item_title1);
            item_title2 = view.findViewById(R.id.item_title2);
        }
    }
}
