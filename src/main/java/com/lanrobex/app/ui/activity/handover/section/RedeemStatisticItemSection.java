/*
 * Builds the points-redemption statistics block of the handover screen: a header with a title and
 * three column captions, one row per NewHandOverItemThirdData entry, and a footer. The constructor
 * snapshots the entries. onBindItemViewHolder picks a row style by name, switching between
 * item_title1 and the dedicated item_sum view for the total row, then fills the count and money
 * columns. The header text comes entirely from titleContent, and the footer is inflated but has
 * nothing bound.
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
 * 新交班-积分兑换统计
 */
public class RedeemStatisticItemSection extends Section {
    ItemTitleContent titleContent;
    List<NewHandOverItemThirdData> data;
    int count;
    String title;


    public RedeemStatisticItemSection(ItemTitleContent titleContent, List<NewHandOverItemThirdData> data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_multiple_hearder_double_item)
                .headerResourceId(R.layout.item_new_hand_shift_turn_over_section_multiple_big_title)
                .footerResourceId(R.layout.item_new_hand_shift_turn_over_section_footer)
                .build());
        // Copies the caller's entries into a new list, so the section keeps its own rows; a null
        // argument throws NullPointerException at addAll.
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
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        // the total row shows its label in the dedicated sum view
        if (data.get(position).getName().equals("合计")){
            // Both branches set both visibilities because RecyclerView reuses holders, so a holder
            // that once showed the total row must be reset when it later binds a normal row.
            itemHolder.item_title1.setVisibility(View.GONE);
            itemHolder.item_sum.setVisibility(View.VISIBLE);
            itemHolder.item_sum.setText(data.get(position).getName());
        }else {
            itemHolder.item_title1.setVisibility(View.VISIBLE);
            // INVISIBLE keeps item_sum's space in the layout, whereas GONE on item_title1 in the
            // total branch removes that space.
            itemHolder.item_sum.setVisibility(View.INVISIBLE);
            itemHolder.item_title1.setText(data.get(position).getName());
        }

        itemHolder.item_title2.setText(data.get(position).getNumber());
        itemHolder.item_title2.setText(CommonUtils.formatNumber(data.get(position).getNumber()));
        // The money column is formatted and then suffixed with 积分; for example, if formatNumber
        // returns 50, the cell reads 50积分.
        itemHolder.item_title3.setText(CommonUtils.formatNumber(data.get(position).getMoney()) + "积分");
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }


    /**
     * Header captions map one to one: subTitle1 to item_title1, subTitle2 to item_title2 and
     * subTitle3 to item_title3.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder itemHeader = (HeaderViewHolder) holder;
        itemHeader.title.setText(titleContent.getTitle());
        itemHeader.item_title1.setText(titleContent.getSubTitle1());
        itemHeader.item_title2.setText(titleContent.getSubTitle2());
        itemHeader.item_title3.setText(titleContent.getSubTitle3());
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * The footer layout is shown as inflated, and states are ignored.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> states) {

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

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }

    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        TextView item_title1, item_title2, item_title3,item_sum;

        public ItemContentViewHolder(View view) {
            super(view);
            item_title1 = view.findViewById(R.id.item_title1);
            item_title2 = view.findViewById(R.id.item_title2);
            item_title3 = view.findViewById(R.id.item_title3);
            item_sum = view.findViewById(R.id.item_sum);
        }

    }
}
