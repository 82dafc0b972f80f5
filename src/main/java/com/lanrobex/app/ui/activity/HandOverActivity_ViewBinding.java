/*
 * Binds the hand-over (shift report) activity's views to its fields and wires its confirm button,
 * implementing ButterKnife's Unbinder so the references can be dropped later. The constructor
 * looks up each required view in the source view, assigns it straight into the activity's fields
 * and attaches a click listener to the confirm button. unbind() reverses this in the same field
 * order and detaches that listener. The binding keeps the activity and the button as shared state
 * between the two, so unbind is valid only once, after a completed constructor.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.PayTypeListView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

/**
 * 交接班报表
 */
public class HandOverActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second unbind call can be detected.
   */
  private HandOverActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener, which would otherwise keep a
   * reference to the activity.
   */
  private View viewSave;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content; call this after setContentView or the lookups fail.
   */
  public HandOverActivity_ViewBinding(HandOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public HandOverActivity_ViewBinding(final HandOverActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails immediately if the id is absent or the view is not of the
    // given class, so a layout change that drops or retypes a view breaks here rather than later
    // at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddNewMem = Utils.findRequiredViewAsType(source, R.id.tv_add_new_mem, "field 'tvAddNewMem'", TextView.class);
    target.tvSalesCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_card_amount, "field 'tvSalesCardAmount'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    // Several payment breakdowns (recharge, total, cost, return, income and the two at the end)
    // are bound as PayTypeListView rather than TextView.
    target.lvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.lv_total_recharge, "field 'lvTotalRecharge'", PayTypeListView.class);
    target.tvRechargeCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count_amount, "field 'tvRechargeCountAmount'", TextView.class);
    target.lvTotalAmount = Utils.findRequiredViewAsType(source, R.id.lv_total_amount, "field 'lvTotalAmount'", PayTypeListView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.lvTotalCost = Utils.findRequiredViewAsType(source, R.id.lv_total_cost, "field 'lvTotalCost'", PayTypeListView.class);
    target.tvReturnGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_good_amount, "field 'tvReturnGoodAmount'", TextView.class);
    target.lvTotalReturn = Utils.findRequiredViewAsType(source, R.id.lv_total_return, "field 'lvTotalReturn'", PayTypeListView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.lvTotalIncome = Utils.findRequiredViewAsType(source, R.id.lv_total_income, "field 'lvTotalIncome'", PayTypeListView.class);
    target.scbPrint = Utils.findRequiredViewAsType(source, R.id.scb_print, "field 'scbPrint'", SmoothCheckBox.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvDelayAmount = Utils.findRequiredViewAsType(source, R.id.tv_delay_amount, "field 'tvDelayAmount'", TextView.class);
    target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    target.tvBalanceWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdrawal, "field 'tvBalanceWithdrawal'", TextView.class);
    target.tvTimesTotalPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_times_total_preferential_amount, "field 'tvTimesTotalPreferentialAmount'", TextView.class);
    target.tvCountDiscount = Utils.findRequiredViewAsType(source, R.id.tv_count_discount, "field 'tvCountDiscount'", TextView.class);
    target.tvTimesZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_times_zero_amount, "field 'tvTimesZeroAmount'", TextView.class);
    target.tvTimesBillDiscount = Utils.findRequiredViewAsType(source, R.id.tv_times_bill_discount, "field 'tvTimesBillDiscount'", TextView.class);
    target.tvConsumeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_consume_discount, "field 'tvConsumeDiscount'", TextView.class);
    // These two fields keep their underscore names because they must match the activity's declared
    // fields exactly.
    target.rl_capping_offer = Utils.findRequiredViewAsType(source, R.id.rl_capping_offer, "field 'rl_capping_offer'", RelativeLayout.class);
    target.tv_capping_offer = Utils.findRequiredViewAsType(source, R.id.tv_capping_offer, "field 'tv_capping_offer'", TextView.class);
    target.tvConsumeCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_coupon_amount, "field 'tvConsumeCouponAmount'", TextView.class);
    target.tvConsumeTotalPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_total_preferential_amount, "field 'tvConsumeTotalPreferentialAmount'", TextView.class);
    target.tvConsumeZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_zero_amount, "field 'tvConsumeZeroAmount'", TextView.class);
    target.tvConsumeBillDiscount = Utils.findRequiredViewAsType(source, R.id.tv_consume_bill_discount, "field 'tvConsumeBillDiscount'", TextView.class);
    target.tvConsumePointExchangeTotal = Utils.findRequiredViewAsType(source, R.id.tv_consume_point_exchange_total, "field 'tvConsumePointExchangeTotal'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llHandover = Utils.findRequiredViewAsType(source, R.id.ll_handover, "field 'llHandover'", LinearLayout.class);
    target.lvSkPayments = Utils.findRequiredViewAsType(source, R.id.lv_skpayments, "field 'lvSkPayments'", PayTypeListView.class);
    target.lvYqPayments = Utils.findRequiredViewAsType(source, R.id.lv_yqpayments, "field 'lvYqPayments'", PayTypeListView.class);
    // Uses findRequiredView without a type because only a plain View is needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSave = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Clicks go to the activity's no-argument onViewClicked; the clicked view is not passed
        // on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HandOverActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the check above even if the
    // nulling below throws.
    this.target = null;

    // Nulling every bound field releases the view hierarchy from the activity; the activity must
    // not touch these fields after unbind.
    target.toolbar = null;
    target.nameText = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddNewMem = null;
    target.tvSalesCardAmount = null;
    target.tvRechargeAmount = null;
    target.lvTotalRecharge = null;
    target.tvRechargeCountAmount = null;
    target.lvTotalAmount = null;
    target.tvConsumeAmount = null;
    target.lvTotalCost = null;
    target.tvReturnGoodAmount = null;
    target.lvTotalReturn = null;
    target.tvTotalIncome = null;
    target.lvTotalIncome = null;
    target.scbPrint = null;
    target.tvOperator = null;
    target.tvDelayAmount = null;
    target.tvGiveAmount = null;
    target.tvBalanceWithdrawal = null;
    target.tvTimesTotalPreferentialAmount = null;
    target.tvCountDiscount = null;
    target.tvTimesZeroAmount = null;
    target.tvTimesBillDiscount = null;
    target.tvConsumeDiscount = null;
    target.rl_capping_offer = null;
    target.tv_capping_offer = null;
    target.tvConsumeCouponAmount = null;
    target.tvConsumeTotalPreferentialAmount = null;
    target.tvConsumeZeroAmount = null;
    target.tvConsumeBillDiscount = null;
    target.tvConsumePointExchangeTotal = null;
    target.etRemark = null;
    target.llHandover = null;
    target.lvSkPayments = null;
    target.lvYqPayments = null;

    // Removing the listener breaks the button-to-activity link through the captured target;
    // viewSave is then dropped too.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
