/*
 * Looks up each view that a DailyStatementActivity needs from a root view and stores it straight
 * into that activity's fields, then clears those fields again when the bindings are released. The
 * constructor does all lookups at once through ButterKnife's Utils.findRequiredViewAsType, so
 * binding either fills every field or fails on the first view it cannot find. The single shared
 * state is the target reference: it is set during construction and nulled by unbind, and that null
 * is what makes a second unbind call fail. The expected order is construct once after the layout
 * is in place, then unbind once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.PayTypeListView;
import com.selsalor.app.R;

/**
 * Implements Unbinder so a holder of the binding can release the view references through the
 * interface without knowing the concrete activity type.
 */
public class DailyStatementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses a null value here to detect that
   * bindings were already cleared.
   */
  private DailyStatementActivity target;

  /**
   * Binds against the whole window, so the activity's layout must already be inflated into its
   * window before this runs, or the first required lookup will throw.
   */
  public DailyStatementActivity_ViewBinding(DailyStatementActivity target) {
    // Delegates to the two-argument constructor with the decor view as root, so lookups search
    // every view in the window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which lets callers bind from a view other than the window's decor view
   * as long as that root contains every id listed below.
   */
  public DailyStatementActivity_ViewBinding(DailyStatementActivity target, View source) {
    // Stored before the lookups, so if a lookup throws partway, the fields already assigned on the
    // activity stay filled.
    this.target = target;

    // Each call finds the id under source and casts it to the given class; a missing view or a
    // view of another type throws IllegalStateException naming the field through the quoted
    // description, so the description must match the field it fills.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oilBalanceMoney = Utils.findRequiredViewAsType(source, R.id.oil_balance_money, "field 'oilBalanceMoney'", TextView.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
    target.oilBalanceRefund = Utils.findRequiredViewAsType(source, R.id.oil_balance_refund, "field 'oilBalanceRefund'", TextView.class);
    target.balanceRefund = Utils.findRequiredViewAsType(source, R.id.balance_refund, "field 'balanceRefund'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.oilTvSalesPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_preferential_amount, "field 'oilTvSalesPreferentialAmount'", TextView.class);
    target.tvSalesPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_preferential_amount, "field 'tvSalesPreferentialAmount'", TextView.class);
    target.oilTvSalesZeroAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_zero_amount, "field 'oilTvSalesZeroAmount'", TextView.class);
    target.tvSalesZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_zero_amount, "field 'tvSalesZeroAmount'", TextView.class);
    target.oilTvSalesFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_full_order_preferential, "field 'oilTvSalesFullOrderPreferential'", TextView.class);
    target.tvSalesFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_sales_full_order_preferential, "field 'tvSalesFullOrderPreferential'", TextView.class);
    target.oilTvSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_total_amount, "field 'oilTvSalesTotalAmount'", TextView.class);
    target.tvSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_total_amount, "field 'tvSalesTotalAmount'", TextView.class);
    target.tvRechargeSummary = Utils.findRequiredViewAsType(source, R.id.tv_recharge_summary, "field 'tvRechargeSummary'", TextView.class);
    target.tvRechargeRefund = Utils.findRequiredViewAsType(source, R.id.tv_recharge_refund, "field 'tvRechargeRefund'", TextView.class);
    target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    target.tvRechargeTotalHj = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total_hj, "field 'tvRechargeTotalHj'", TextView.class);
    // These PayTypeListView fields are bound with the same rule as the text views; a layout that
    // defines these ids with a different view class fails here rather than later at use.
    target.ptlvRechargeCountInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_recharge_count_info, "field 'ptlvRechargeCountInfo'", PayTypeListView.class);
    target.tvCountSummary = Utils.findRequiredViewAsType(source, R.id.tv_count_summary, "field 'tvCountSummary'", TextView.class);
    target.tvCountPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_preferential_amount, "field 'tvCountPreferentialAmount'", TextView.class);
    target.tvCountZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_zero_amount, "field 'tvCountZeroAmount'", TextView.class);
    target.tvCountFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_count_full_order_preferential, "field 'tvCountFullOrderPreferential'", TextView.class);
    target.tvRechargetimesTotalHj = Utils.findRequiredViewAsType(source, R.id.tv_rechargetimes_total_hj, "field 'tvRechargetimesTotalHj'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvSalesPost = Utils.findRequiredViewAsType(source, R.id.tv_sales_post, "field 'tvSalesPost'", TextView.class);
    target.oilTvSalesDiscountAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_discount_amount, "field 'oilTvSalesDiscountAmount'", TextView.class);
    target.tvSalesDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_discount_amount, "field 'tvSalesDiscountAmount'", TextView.class);
    target.oilTvSalesCouponAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_coupon_amount, "field 'oilTvSalesCouponAmount'", TextView.class);
    target.tvSalesCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_coupon_amount, "field 'tvSalesCouponAmount'", TextView.class);
    // The quoted description is only used in the failure message, so a mismatch with the field
    // name would not break binding but would make an error point at the wrong field.
    target.oilTvYHtotal = Utils.findRequiredViewAsType(source, R.id.oil_tv_yhtotal, "field 'oilTvYHtotal'", TextView.class);
    target.tvYHtotal = Utils.findRequiredViewAsType(source, R.id.tv_yhtotal, "field 'tvYHtotal'", TextView.class);
    target.tvCountYHtotal = Utils.findRequiredViewAsType(source, R.id.tv_count_yhtotal, "field 'tvCountYHtotal'", TextView.class);
    target.tvCountDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_discount_amount, "field 'tvCountDiscountAmount'", TextView.class);
    target.tvSKSale = Utils.findRequiredViewAsType(source, R.id.tv_sk_sale, "field 'tvSKSale'", TextView.class);
    target.tvVIPSale = Utils.findRequiredViewAsType(source, R.id.tv_vip_sale, "field 'tvVIPSale'", TextView.class);
    target.tvVIPAdd = Utils.findRequiredViewAsType(source, R.id.tv_vip_add, "field 'tvVIPAdd'", TextView.class);
    target.tvCardsalesTotal = Utils.findRequiredViewAsType(source, R.id.tv_cardsales_total, "field 'tvCardsalesTotal'", TextView.class);
    target.tvYQTotal = Utils.findRequiredViewAsType(source, R.id.tv_yq_total, "field 'tvYQTotal'", TextView.class);
    target.tvCardSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_cardsales_totalAmount, "field 'tvCardSalesTotalAmount'", TextView.class);
    // Layout containers are bound by their exact class, so changing ll_postage or rl_oilcontent to
    // another layout type in the XML requires changing the class here as well.
    target.llPostage = Utils.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
    target.rlOilcontent = Utils.findRequiredViewAsType(source, R.id.rl_oilcontent, "field 'rlOilcontent'", RelativeLayout.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.tvCountRefund = Utils.findRequiredViewAsType(source, R.id.tv_count_refund, "field 'tvCountRefund'", TextView.class);
    target.ptlvSalesInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_sales_info, "field 'ptlvSalesInfo'", PayTypeListView.class);
    target.oilPtlvSalesInfo = Utils.findRequiredViewAsType(source, R.id.oil_ptlv_sales_info, "field 'oilPtlvSalesInfo'", PayTypeListView.class);
    target.ptlvRechargeInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_recharge_info, "field 'ptlvRechargeInfo'", PayTypeListView.class);
    target.ptlvVipaddInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_vipadd_info, "field 'ptlvVipaddInfo'", PayTypeListView.class);
    target.ptlvCardsalesInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_cardsales_info, "field 'ptlvCardsalesInfo'", PayTypeListView.class);
    // Assignments go straight into the activity's fields, so each of these fields must be visible
    // from this package and must not be final.
    target.ptlvYQInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_yq_info, "field 'ptlvYQInfo'", PayTypeListView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the instance field can be cleared before the activity's fields
    // are reset, while the local still reaches the activity.
    DailyStatementActivity target = this.target;
    // A second unbind, or an unbind after construction failed to finish, lands here and throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding no longer references the activity even if a later step
    // is interrupted, and it arms the check above against repeated calls.
    this.target = null;

    // Each field set during construction is reset here, so views are not kept reachable through
    // the activity after unbinding; any field added to the constructor needs a matching reset in
    // this list.
    target.toolbar = null;
    target.oilBalanceMoney = null;
    target.balanceMoney = null;
    target.oilBalanceRefund = null;
    target.balanceRefund = null;
    target.centerText = null;
    target.oilTvSalesPreferentialAmount = null;
    target.tvSalesPreferentialAmount = null;
    target.oilTvSalesZeroAmount = null;
    target.tvSalesZeroAmount = null;
    target.oilTvSalesFullOrderPreferential = null;
    target.tvSalesFullOrderPreferential = null;
    target.oilTvSalesTotalAmount = null;
    target.tvSalesTotalAmount = null;
    target.tvRechargeSummary = null;
    target.tvRechargeRefund = null;
    target.tvGiveAmount = null;
    target.tvRechargeTotalHj = null;
    target.ptlvRechargeCountInfo = null;
    target.tvCountSummary = null;
    target.tvCountPreferentialAmount = null;
    target.tvCountZeroAmount = null;
    target.tvCountFullOrderPreferential = null;
    target.tvRechargetimesTotalHj = null;
    target.tvShopName = null;
    target.tvToday = null;
    target.tvSalesPost = null;
    target.oilTvSalesDiscountAmount = null;
    target.tvSalesDiscountAmount = null;
    target.oilTvSalesCouponAmount = null;
    target.tvSalesCouponAmount = null;
    target.oilTvYHtotal = null;
    target.tvYHtotal = null;
    target.tvCountYHtotal = null;
    target.tvCountDiscountAmount = null;
    target.tvSKSale = null;
    target.tvVIPSale = null;
    target.tvVIPAdd = null;
    target.tvCardsalesTotal = null;
    target.tvYQTotal = null;
    target.tvCardSalesTotalAmount = null;
    target.llPostage = null;
    target.rlOilcontent = null;
    target.tvPrint = null;
    target.tvCountRefund = null;
    target.ptlvSalesInfo = null;
    target.oilPtlvSalesInfo = null;
    target.ptlvRechargeInfo = null;
    target.ptlvVipaddInfo = null;
    target.ptlvCardsalesInfo = null;
    // After this line the activity's bound view fields are all null, so code that still reads them
    // after unbind will get a NullPointerException instead of a stale view.
    target.ptlvYQInfo = null;
  }
}
