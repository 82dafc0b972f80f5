/*
 * Shows one shift summary as a section with a title header, a single content item and a footer.
 * The header takes the title string. The content item reads eight totals from a ShiftSummaryData
 * and, for each one, either hides its row or shows the value run through CommonUtils.formatNumber.
 * The footer binds nothing. Because RecyclerView reuses holders, every bind sets each row's
 * visibility both ways, so a row hidden for one summary reappears for the next summary that has a
 * value.
 */
package com.lanrobex.app.ui.activity.handover.section;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.activity.handover.data.ShiftSummaryData;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class CollectSection extends Section {

    /**
     * Read on every content bind, so it must be non-null then; a null here throws before any row
     * is set.
     */
    ShiftSummaryData data;

    /**
     * Shown as-is in the header; a null leaves the title view blank.
     */
    String title;


    /**
     * Registers content, header and footer layouts, and stores the title and data by reference
     * without checking them.
     */
    public CollectSection(String title, ShiftSummaryData data) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_collect_section_content)
                .headerResourceId(R.layout.item_new_hand_shift_turn_over_section_single_big_title)
                .footerResourceId(R.layout.item_new_hand_shift_turn_over_section_footer)
                .build());
        this.title = title;
        this.data = data;
    }

    /**
     * One content item holds all eight rows; the summary is not split into separate list items.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CollectSectionContentViewHolder(view);
    }

    /**
     * Each of the eight blocks follows the same rule. TextUtils.isEmpty treats both null and an
     * empty string as empty, and either one sets the row's LinearLayout to GONE, collapsing its
     * space. Otherwise the row is made VISIBLE and its TextView gets the formatted value. For
     * example, a businessSum of null hides ll_businessSum, while 100 appears in businessSum as
     * formatNumber returns it.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectSectionContentViewHolder viewHolder = (CollectSectionContentViewHolder) holder;

        if (TextUtils.isEmpty(data.getBusinessSum())) {
            viewHolder.ll_businessSum.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again is needed because a recycled holder may still carry GONE from
            // an earlier summary.
            viewHolder.ll_businessSum.setVisibility(View.VISIBLE);
            viewHolder.businessSum.setText(getContent(data.getBusinessSum()));

        }

        if (TextUtils.isEmpty(data.getDiscountSum())) {
            viewHolder.ll_discountSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_discountSum.setVisibility(View.VISIBLE);
            viewHolder.discountSum.setText(getContent(data.getDiscountSum()));

        }

        if (TextUtils.isEmpty(data.getBusinessIncome())) {
            viewHolder.ll_businessIncome.setVisibility(View.GONE);
        } else {
            viewHolder.ll_businessIncome.setVisibility(View.VISIBLE);
            viewHolder.businessIncome.setText(getContent(data.getBusinessIncome()));

        }

        if (TextUtils.isEmpty(data.getTopupSum())) {
            viewHolder.ll_topupSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_topupSum.setVisibility(View.VISIBLE);
            viewHolder.topupSum.setText(getContent(data.getTopupSum()));

        }

        if (TextUtils.isEmpty(data.getRechargeCountSum())) {
            viewHolder.ll_rechargeCountSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_rechargeCountSum.setVisibility(View.VISIBLE);
            viewHolder.rechargeCountSum.setText(getContent(data.getRechargeCountSum()));

        }

        if (TextUtils.isEmpty(data.getOtherSum())) {
            viewHolder.ll_otherSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_otherSum.setVisibility(View.VISIBLE);
            viewHolder.otherSum.setText(getContent(data.getOtherSum()));

        }

        // A refund given as the string 0 is not empty, so its row stays visible; only null or
        // empty hides it.
        if (TextUtils.isEmpty(data.getRefundSum())) {
            viewHolder.ll_refundSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_refundSum.setVisibility(View.VISIBLE);
            viewHolder.refundSum.setText(getContent(data.getRefundSum()));

        }

        if (TextUtils.isEmpty(data.getCompositiveSum())) {
            viewHolder.ll_compositiveSum.setVisibility(View.GONE);
        } else {
            viewHolder.ll_compositiveSum.setVisibility(View.VISIBLE);
            viewHolder.compositiveSum.setText(getContent(data.getCompositiveSum()));

        }
    }

    /**
     * Single place where totals are formatted, so changing the display format of all eight rows
     * means changing only this call.
     */
    private String getContent(String data) {
        return CommonUtils.formatNumber(data);
    }


    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * The footer carries no data, so there is nothing to bind, and its holder keeps no view
     * references.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because getHeaderViewHolder is what builds this holder; the two must stay
        // paired.
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        viewHolder.title.setText(title);

    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }


    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }


    /**
     * Each total has a TextView for its value and a LinearLayout row whose visibility is toggled,
     * so a hidden total takes no space.
     */
    class CollectSectionContentViewHolder extends RecyclerView.ViewHolder {
        // 营业合计
        TextView businessSum;
        // 优惠合计
        TextView discountSum;
        // 汇总业现
        TextView businessIncome;
        // 会员充值【总计】
        TextView topupSum;
        // 会员充值次数【总计】
        TextView rechargeCountSum;
        // 其他业务
        TextView otherSum;
        // 退现金额
        TextView refundSum;
        // 综合合计
        TextView compositiveSum;


        // 营业合计
        LinearLayout ll_businessSum;
        // 优惠合计
        LinearLayout ll_discountSum;
        // 汇总业现
        LinearLayout ll_businessIncome;
        // 会员充值【总计】
        LinearLayout ll_topupSum;
        //会员充值次数【总计】
        LinearLayout ll_rechargeCountSum;
        // 其他业务
        LinearLayout ll_otherSum;
        // 退现金额
        LinearLayout ll_refundSum;
        // 综合合计
        LinearLayout ll_compositiveSum;

        /**
         * All sixteen views are found once here. An id missing from the content layout would leave
         * its field null and fail on the first bind.
         */
        public CollectSectionContentViewHolder(View itemView) {
            super(itemView);
            businessSum = itemView.findViewById(R.id.businessSum);
            discountSum = itemView.findViewById(R.id.discountSum);
            businessIncome = itemView.findViewById(R.id.businessIncome);
            topupSum = itemView.findViewById(R.id.topupSum);
            rechargeCountSum = itemView.findViewById(R.id.rechargeCountSum);
            otherSum = itemView.findViewById(R.id.otherSum);
            refundSum = itemView.findViewById(R.id.refundSum);
            compositiveSum = itemView.findViewById(R.id.compositiveSum);

            ll_businessSum = itemView.findViewById(R.id.ll_businessSum);
            ll_discountSum = itemView.findViewById(R.id.ll_discountSum);
            ll_businessIncome = itemView.findViewById(R.id.ll_businessIncome);
            ll_topupSum = itemView.findViewById(R.id.ll_topupSum);
            ll_rechargeCountSum = itemView.findViewById(R.id.ll_rechargeCountSum);
            ll_otherSum = itemView.findViewById(R.id.ll_otherSum);
            ll_refundSum = itemView.findViewById(R.id.ll_refundSum);
            ll_compositiveSum = itemView.findViewById(R.id.ll_compositiveSum);
        }
    }
}
