/*
 * Connects each annotated field of PerformanceDetailsActivity to its view and later clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor searches any given root, and for each id it looks up the view, checks its type and
 * assigns the matching field. unbind nulls the same fields and the stored target, so it can run
 * only once per binding, and a second call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

public class PerformanceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set by the constructor and cleared by unbind, which
     * treats its null value as a sign of a repeated call.
     */
    private PerformanceDetailsActivity target;

    /**
     * Uses the decor view as the root so that any view in the activity's window, including the
     * toolbar, can be found; setContentView must already have run or the lookups fail.
     */
    public PerformanceDetailsActivity_ViewBinding(PerformanceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. findRequiredViewAsType throws when an id is missing
     * or the view is not the expected class, and the quoted field name goes into that error
     * message, so each string must match the field it describes.
     */
    public PerformanceDetailsActivity_ViewBinding(PerformanceDetailsActivity target, View source) {
        this.target = target;

        // The assignments do not depend on each other; their order only decides which missing view
        // is reported first.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'topLay'", LinearLayout.class);
        target.paymentmethod = Utils.findRequiredViewAsType(source, R.id.paymentmethod, "field 'paymentmethod'", TextView.class);
        target.scbPrint = Utils.findRequiredViewAsType(source, R.id.scb_print, "field 'scbPrint'", SmoothCheckBox.class);
        target.rtvSave = Utils.findRequiredViewAsType(source, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
        target.bomLay = Utils.findRequiredViewAsType(source, R.id.bom_lay, "field 'bomLay'", LinearLayout.class);
        target.lvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.lv_total_recharge, "field 'lvTotalRecharge'", PayTypeListView.class);
        target.lvTotalAmount = Utils.findRequiredViewAsType(source, R.id.lv_total_amount, "field 'lvTotalAmount'", PayTypeListView.class);
        target.lvTotalCost = Utils.findRequiredViewAsType(source, R.id.lv_total_cost, "field 'lvTotalCost'", PayTypeListView.class);
        target.lvTotalReturn = Utils.findRequiredViewAsType(source, R.id.lv_total_return, "field 'lvTotalReturn'", PayTypeListView.class);
        target.lvTotalIncome = Utils.findRequiredViewAsType(source, R.id.lv_total_income, "field 'lvTotalIncome'", PayTypeListView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvAddNewMem = Utils.findRequiredViewAsType(source, R.id.tv_add_new_mem, "field 'tvAddNewMem'", TextView.class);
        target.tvSalesCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_card_amount, "field 'tvSalesCardAmount'", TextView.class);
        target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
        target.tvRechargeCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count_amount, "field 'tvRechargeCountAmount'", TextView.class);
        target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
        target.tvReturnGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_good_amount, "field 'tvReturnGoodAmount'", TextView.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
        target.tvDelayAmount = Utils.findRequiredViewAsType(source, R.id.tv_delay_amount, "field 'tvDelayAmount'", TextView.class);
        target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
        target.tvBalanceWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdrawal, "field 'tvBalanceWithdrawal'", TextView.class);
        target.tvTimesTotalPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_times_total_preferential_amount, "field 'tvTimesTotalPreferentialAmount'", TextView.class);
        target.tvTimesZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_times_zero_amount, "field 'tvTimesZeroAmount'", TextView.class);
        target.tvTimesBillDiscount = Utils.findRequiredViewAsType(source, R.id.tv_times_bill_discount, "field 'tvTimesBillDiscount'", TextView.class);
        target.tvConsumeTotalPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_total_preferential_amount, "field 'tvConsumeTotalPreferentialAmount'", TextView.class);
        target.tvConsumeZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_zero_amount, "field 'tvConsumeZeroAmount'", TextView.class);
        target.tvConsumeBillDiscount = Utils.findRequiredViewAsType(source, R.id.tv_consume_bill_discount, "field 'tvConsumeBillDiscount'", TextView.class);
        // The capping row and its text are the only fields bound under underscore names, and their
        // description strings repeat those names exactly.
        target.rl_capping_offer = Utils.findRequiredViewAsType(source, R.id.rl_capping_offer, "field 'rl_capping_offer'", RelativeLayout.class);
        target.tv_capping_offer = Utils.findRequiredViewAsType(source, R.id.tv_capping_offer, "field 'tv_capping_offer'", TextView.class);
        target.tvConsumePointExchangeTotal = Utils.findRequiredViewAsType(source, R.id.tv_consume_point_exchange_total, "field 'tvConsumePointExchangeTotal'", TextView.class);
        target.tvConsumeCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_coupon_amount, "field 'tvConsumeCouponAmount'", TextView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        // In setData, lvSkPayments receives the sale-card detail and lvYqPayments the member-delay
        // detail, each only when that detail has non-zero entries.
        target.lvSkPayments = Utils.findRequiredViewAsType(source, R.id.lv_skpayments, "field 'lvSkPayments'", PayTypeListView.class);
        target.lvYqPayments = Utils.findRequiredViewAsType(source, R.id.lv_yqpayments, "field 'lvYqPayments'", PayTypeListView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the nulling below still
        // has a reference after this.target becomes null.
        PerformanceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that a later unbind call fails at the check above instead of
        // nulling the fields twice.
        this.target = null;

        // Drops each view reference assigned in the two-argument constructor, covering the same
        // fields in the same order; a field added to one list must be added to the other, or its
        // view stays referenced after unbind.
        target.toolbar = null;
        target.nameText = null;
        target.topLay = null;
        target.paymentmethod = null;
        target.scbPrint = null;
        target.rtvSave = null;
        target.bomLay = null;
        target.lvTotalRecharge = null;
        target.lvTotalAmount = null;
        target.lvTotalCost = null;
        target.lvTotalReturn = null;
        target.lvTotalIncome = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvAddNewMem = null;
        target.tvSalesCardAmount = null;
        target.tvRechargeAmount = null;
        target.tvRechargeCountAmount = null;
        target.tvConsumeAmount = null;
        target.tvReturnGoodAmount = null;
        target.tvTotalIncome = null;
        target.tvOperator = null;
        target.tvDelayAmount = null;
        target.tvGiveAmount = null;
        target.tvBalanceWithdrawal = null;
        target.tvTimesTotalPreferentialAmount = null;
        target.tvTimesZeroAmount = null;
        target.tvTimesBillDiscount = null;
        target.tvConsumeTotalPreferentialAmount = null;
        target.tvConsumeZeroAmount = null;
        target.tvConsumeBillDiscount = null;
        target.rl_capping_offer = null;
        target.tv_capping_offer = null;
        target.tvConsumePointExchangeTotal = null;
        target.tvConsumeCouponAmount = null;
        target.llRemark = null;
        target.lvSkPayments = null;
        target.lvYqPayments = null;
    }
}
