/*
 * Draws one section of a RecyclerView list: a bold header with a title and two column headings,
 * then one two-column row per ItemDataNotMoney entry showing its name and formatted number. The
 * constructor copies the entries, and getContentItemsTotal reports that copy's size, so the row
 * count and the positions passed to onBindItemViewHolder index the same list. A row whose name
 * equals the total label shows that label in a separate sum view instead of the regular name view.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ItemDataNotMoney;
import com.lanrobex.app.ui.activity.handover.data.ItemTitleContent;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponUseStatisticSection extends Section {

    /**
     * Private copy made in the constructor; its order is the display order and its size is the row
     * count.
     */
    List<ItemDataNotMoney> data;
    /**
     * Supplies the header title and the two column headings; it is read each time the header
     * binds.
     */
    ItemTitleContent titleContent;
    int count;


    public CouponUseStatisticSection(ItemTitleContent titleContent, List<ItemDataNotMoney> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_double_column)
                .headerResourceId(R.layout.item_other_section_double_column_smale_blod_title)
                .build());

        // Filling a fresh list means later edits to the caller's list do not change this section's
        // rows; a null list makes addAll throw.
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
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because item holders come from getItemViewHolder; position runs from 0 to
        // data.size() - 1.
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;

        // the total row shows its label in the dedicated sum view
        if (data.get(position).getName().equals("合计")){
            // For entries named A, B and the total label, positions 0 and 1 fill item_title1 and
            // position 2 fills item_sum. getName() is called on every row, so every entry needs a
            // non-null name.
            itemHolder.item_title1.setVisibility(View.GONE);
            itemHolder.item_sum.setVisibility(View.VISIBLE);
            itemHolder.item_sum.setText(data.get(position).getName());
        }else {
            // Both branches set both views because holders are recycled: a holder last bound as
            // the total row would otherwise keep item_title1 hidden. INVISIBLE keeps item_sum's
            // space on ordinary rows.
            itemHolder.item_title1.setVisibility(View.VISIBLE);
            itemHolder.item_sum.setVisibility(View.INVISIBLE);
            itemHolder.item_title1.setText(data.get(position).getName());
        }
        // The number column is filled the same way on the total row and on ordinary rows.
        itemHolder.item_title2.setText(CommonUtils.formatNumber(data.get(position).getNumber()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
    }

    /**
     * Looks up the three header views once per holder, so each bind only sets text.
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
     * Holds the name view, the number view and the sum view that takes the name's place on the
     * total row.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView item_title1;
        TextView item_title2;
        TextView item_sum;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
            item_sum = itemView.findViewById(R.id.item_sum);
        }
    }
}
