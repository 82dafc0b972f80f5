/*
 * Builds a RecyclerView section with a large header, one row per NewHandOverItemThirdData entry,
 * and a footer. The header shows a title plus three column headings; each row shows a name, a
 * formatted count and a ￥-prefixed formatted money amount. As in CouponUseStatisticSection, the
 * row whose name equals the total label hides the regular name view and shows the label in a
 * separate sum view instead. The footer comes from its own layout and is bound with no data.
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

public class MultipleHeaderDoubleItemSection extends Section {
    /**
     * Private copy of the entries; its size is the row count and its order the display order.
     */
    List<NewHandOverItemThirdData> data;
    /**
     * Source of the header title and three subtitles.
     */
    ItemTitleContent titleContent;
    String title;
    int count;


    /**
     * Unlike the smaller sections, this one also registers a footer layout, so the section has a
     * header, its rows and a footer.
     */
    public MultipleHeaderDoubleItemSection(ItemTitleContent titleContent, List<NewHandOverItemThirdData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_hearder_double_item)
                .headerResourceId(R.layout.item_new_hand_shift_turn_over_section_multiple_big_title)
                .footerResourceId(R.layout.item_new_hand_shift_turn_over_section_footer)
                .build());

        // The copy is taken after titleContent is stored, but the order does not matter; a null
        // list makes addAll throw.
        this.data = new ArrayList<>();
        this.titleContent = titleContent;
        this.data.clear();
        this.data.addAll(data);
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
        // The cast relies on item holders coming from getItemViewHolder; position runs from 0 to
        // data.size() - 1.
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;

        // the total row shows its label in the dedicated sum view
        if (data.get(position).getName().equals("合计")){
            // For entries A, B and the total label, rows 0 and 1 use item_title1 and row 2 uses
            // item_sum. Every entry needs a non-null name, since getName() is called on it.
            itemHolder.item_title1.setVisibility(View.GONE);
            itemHolder.item_sum.setVisibility(View.VISIBLE);
            itemHolder.item_sum.setText(data.get(position).getName());
        }else {
            // Both views are set in both branches because holders are recycled; without this, a
            // holder reused after binding the total row would keep its name view hidden.
            itemHolder.item_title1.setVisibility(View.VISIBLE);
            itemHolder.item_sum.setVisibility(View.INVISIBLE);
            itemHolder.item_title1.setText(data.get(position).getName());
        }
        // Count and money are filled the same way on the total row and on ordinary rows.
        itemHolder.item_title2.setText(CommonUtils.formatNumber(data.get(position).getNumber()));
        // Only the money column carries the ￥ prefix.
        itemHolder.item_title3.setText("￥" + CommonUtils.formatNumber(data.get(position).getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // All four header texts are set on each bind, so recycled headers show this section's
        // headings.
        headerHolder.title.setText(titleContent.getTitle());
        headerHolder.item_title1.setText(titleContent.getSubTitle1());
        headerHolder.item_title2.setText(titleContent.getSubTitle2());
        headerHolder.item_title3.setText(titleContent.getSubTitle3());
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        // The footer holder only wraps the inflated view; it finds no child views.
        return new FooterViewHolder(view);
    }

    /**
     * Nothing is bound: the footer layout is shown exactly as inflated.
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
     * item_sum replaces item_title1 on the total row; item_title2 and item_title3 hold count and
     * money.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView item_title1;
        TextView item_title2;
        TextView item_title3;
        TextView item_sum;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            item_sum = itemView.findViewById(R.id.item_sum);
            item_title1 = itemView.findViewById(R.id.item_title1);
            item_title2 = itemView.findViewById(R.id.item_title2);
            item_title3 = itemView.findViewById(R.id.item_title3);
        }
    }

    /**
     * Minimal holder for the footer view, which needs no field lookups.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
