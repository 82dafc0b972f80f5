/*
 * Binds the views of a daily statement screen onto fields of NewDailyStatementActivity and later
 * releases them. The constructor searches a root view for each resource id, casts the view to its
 * field's type and assigns it directly into the activity. This links the activity's fields to the
 * layout's ids. unbind clears each field the constructor filled and drops the reference to the
 * activity, and it may run only once per binding object. So the order is construct after the
 * layout exists, use the fields, then unbind when the views are no longer needed.
 */
package com.lanrobex.app.ui.activity.statis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.selsalor.app.R;

/**
 * Implements Butter Knife's Unbinder, so the caller can keep a single handle and release all of
 * these view references with one unbind call.
 */
public class NewDailyStatementActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are being filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private NewDailyStatementActivity target;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set. If
   * it is not, the first required lookup fails and the constructor throws.
   */
  public NewDailyStatementActivity_ViewBinding(NewDailyStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes the view with the given R.id under source and casts it to the field's
   * declared type. The quoted field name is used only to build the error message. A missing id or
   * a wrong view type throws at that lookup. Fields assigned before that point stay set and target
   * stays non-null.
   */
  public NewDailyStatementActivity_ViewBinding(NewDailyStatementActivity target, View source) {
    this.target = target;

    // Order does not matter here, because each assignment is an independent lookup. The unbind
    // list below still mirrors this one field for field, so keep the two in step when adding or
    // removing a view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    // This field is typed as the roundview library's RoundRelativeLayout, so the element with this
    // id in the layout must be that class or a subclass, or the cast fails.
    target.rrl_content = Utils.findRequiredViewAsType(source, R.id.rrl_content, "field 'rrl_content'", RoundRelativeLayout.class);
    target.total_business_turnover = Utils.findRequiredViewAsType(source, R.id.total_business_turnover, "field 'total_business_turnover'", TextView.class);
    target.operating_income = Utils.findRequiredViewAsType(source, R.id.operating_income, "field 'operating_income'", TextView.class);
    target.members_deposit_income = Utils.findRequiredViewAsType(source, R.id.members_deposit_income, "field 'members_deposit_income'", TextView.class);
    target.refund_amount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refund_amount'", TextView.class);
    target.consolidated_income = Utils.findRequiredViewAsType(source, R.id.consolidated_income, "field 'consolidated_income'", TextView.class);
    // This is the first of six fields typed as the app's PayTypeListView. Each matching layout
    // element must be declared as that view or a subclass for the typed lookup to succeed.
    target.operating_income_pay_awy_list = Utils.findRequiredViewAsType(source, R.id.operating_income_pay_awy_list, "field 'operating_income_pay_awy_list'", PayTypeListView.class);
    target.operating_income_pay_awy_num = Utils.findRequiredViewAsType(source, R.id.operating_income_pay_awy_num, "field 'operating_income_pay_awy_num'", TextView.class);
    target.operating_income_pay_awy_money = Utils.findRequiredViewAsType(source, R.id.operating_income_pay_awy_money, "field 'operating_income_pay_awy_money'", TextView.class);
    target.member_favorable_money = Utils.findRequiredViewAsType(source, R.id.member_favorable_money, "field 'member_favorable_money'", TextView.class);
    target.favorable_actitive_money = Utils.findRequiredViewAsType(source, R.id.favorable_actitive_money, "field 'favorable_actitive_money'", TextView.class);
    target.favorable_complete_order_money = Utils.findRequiredViewAsType(source, R.id.favorable_complete_order_money, "field 'favorable_complete_order_money'", TextView.class);
    target.capping_offer_text = Utils.findRequiredViewAsType(source, R.id.capping_offer_text, "field 'capping_offer_text'", TextView.class);
    target.capping_offer = Utils.findRequiredViewAsType(source, R.id.capping_offer, "field 'capping_offer'", TextView.class);
    target.hand_favorable_complete_order_money = Utils.findRequiredViewAsType(source, R.id.hand_favorable_complete_order_money, "field 'hand_favorable_complete_order_money'", TextView.class);
    target.auto_blott_zero = Utils.findRequiredViewAsType(source, R.id.auto_blott_zero, "field 'auto_blott_zero'", TextView.class);
    target.hand_blott_zero = Utils.findRequiredViewAsType(source, R.id.hand_blott_zero, "field 'hand_blott_zero'", TextView.class);
    target.free_charge = Utils.findRequiredViewAsType(source, R.id.free_charge, "field 'free_charge'", TextView.class);
    target.item_hand_favorable = Utils.findRequiredViewAsType(source, R.id.item_hand_favorable, "field 'item_hand_favorable'", TextView.class);
    target.count_card_money_money = Utils.findRequiredViewAsType(source, R.id.count_card_money_money, "field 'count_card_money_money'", TextView.class);
    target.point_deduction_money = Utils.findRequiredViewAsType(source, R.id.point_deduction_money, "field 'point_deduction_money'", TextView.class);
    target.coupon_deduction_money = Utils.findRequiredViewAsType(source, R.id.coupon_deduction_money, "field 'coupon_deduction_money'", TextView.class);
    target.group_buying_favorable = Utils.findRequiredViewAsType(source, R.id.group_buying_favorable, "field 'group_buying_favorable'", TextView.class);
    target.group_buying_favorable_total = Utils.findRequiredViewAsType(source, R.id.group_buying_favorable_total, "field 'group_buying_favorable_total'", TextView.class);
    // The recharge block follows the same pattern as the operating income block: a PayTypeListView
    // list plus separate TextViews for its summary values.
    target.ptlv_recharge_info = Utils.findRequiredViewAsType(source, R.id.ptlv_recharge_info, "field 'ptlv_recharge_info'", PayTypeListView.class);
    target.tv_recharge_summary = Utils.findRequiredViewAsType(source, R.id.tv_recharge_summary, "field 'tv_recharge_summary'", TextView.class);
    target.tv_recharge_refund = Utils.findRequiredViewAsType(source, R.id.tv_recharge_refund, "field 'tv_recharge_refund'", TextView.class);
    target.recharge_gift_money = Utils.findRequiredViewAsType(source, R.id.recharge_gift_money, "field 'recharge_gift_money'", TextView.class);
    target.recharge_gift_total_money = Utils.findRequiredViewAsType(source, R.id.recharge_gift_total_money, "field 'recharge_gift_total_money'", TextView.class);
    // The top-up block also pairs a PayTypeListView with two TextViews bound separately, so each
    // of these ids must exist in the layout even if the block is hidden.
    target.top_up_time_info = Utils.findRequiredViewAsType(source, R.id.top_up_time_info, "field 'top_up_time_info'", PayTypeListView.class);
    target.top_up_time_summary = Utils.findRequiredViewAsType(source, R.id.top_up_time_summary, "field 'top_up_time_summary'", TextView.class);
    target.top_up_time_money = Utils.findRequiredViewAsType(source, R.id.top_up_time_money, "field 'top_up_time_money'", TextView.class);
    target.nonmember_consume_num = Utils.findRequiredViewAsType(source, R.id.nonmember_consume_num, "field 'nonmember_consume_num'", TextView.class);
    target.member_consume_num = Utils.findRequiredViewAsType(source, R.id.member_consume_num, "field 'member_consume_num'", TextView.class);
    target.add_member_num = Utils.findRequiredViewAsType(source, R.id.add_member_num, "field 'add_member_num'", TextView.class);
    // The member blocks bind a list view alongside count and money TextViews. Every one of these
    // ids is required, so removing a block from the layout means removing its lines here and in
    // unbind.
    target.add_member_list = Utils.findRequiredViewAsType(source, R.id.add_member_list, "field 'add_member_list'", PayTypeListView.class);
    target.member_sell_info_list = Utils.findRequiredViewAsType(source, R.id.member_sell_info_list, "field 'member_sell_info_list'", PayTypeListView.class);
    target.member_sell_info_num = Utils.findRequiredViewAsType(source, R.id.member_sell_info_num, "field 'member_sell_info_num'", TextView.class);
    target.member_sell_info_money = Utils.findRequiredViewAsType(source, R.id.member_sell_info_money, "field 'member_sell_info_money'", TextView.class);
    target.member_postpone_info_list = Utils.findRequiredViewAsType(source, R.id.member_postpone_info_list, "field 'member_postpone_info_list'", PayTypeListView.class);
    target.member_postpone_num = Utils.findRequiredViewAsType(source, R.id.member_postpone_num, "field 'member_postpone_num'", TextView.class);
    target.member_postpone_money = Utils.findRequiredViewAsType(source, R.id.member_postpone_money, "field 'member_postpone_money'", TextView.class);
    target.member_total = Utils.findRequiredViewAsType(source, R.id.member_total, "field 'member_total'", TextView.class);
    target.member_withdraw_total = Utils.findRequiredViewAsType(source, R.id.member_withdraw_total, "field 'member_withdraw_total'", TextView.class);
    // From here the platform fields come in _meituan and _douyin pairs. Adding another platform
    // needs a layout id, an activity field, a lookup here and a null assignment in unbind for each
    // new view.
    target.cancel_after_verification_total_meituan = Utils.findRequiredViewAsType(source, R.id.cancel_after_verification_total_meituan, "field 'cancel_after_verification_total_meituan'", TextView.class);
    target.cancel_after_verification_total_douyin = Utils.findRequiredViewAsType(source, R.id.cancel_after_verification_total_douyin, "field 'cancel_after_verification_total_douyin'", TextView.class);
    target.set_meal_voucher_meituan = Utils.findRequiredViewAsType(source, R.id.set_meal_voucher_meituan, "field 'set_meal_voucher_meituan'", TextView.class);
    target.set_meal_voucher_douyin = Utils.findRequiredViewAsType(source, R.id.set_meal_voucher_douyin, "field 'set_meal_voucher_douyin'", TextView.class);
    target.cash_coupon_meituan = Utils.findRequiredViewAsType(source, R.id.cash_coupon_meituan, "field 'cash_coupon_meituan'", TextView.class);
    target.cash_coupon_douyin = Utils.findRequiredViewAsType(source, R.id.cash_coupon_douyin, "field 'cash_coupon_douyin'", TextView.class);
    target.nominal_value_money_meituan = Utils.findRequiredViewAsType(source, R.id.nominal_value_money_meituan, "field 'nominal_value_money_meituan'", TextView.class);
    target.nominal_value_money_douyin = Utils.findRequiredViewAsType(source, R.id.nominal_value_money_douyin, "field 'nominal_value_money_douyin'", TextView.class);
    target.group_by_income_meituan = Utils.findRequiredViewAsType(source, R.id.group_by_income_meituan, "field 'group_by_income_meituan'", TextView.class);
    target.group_by_income_douyin = Utils.findRequiredViewAsType(source, R.id.group_by_income_douyin, "field 'group_by_income_douyin'", TextView.class);
    target.platform_vouchers_total = Utils.findRequiredViewAsType(source, R.id.platform_vouchers_total, "field 'platform_vouchers_total'", TextView.class);
    // This pair lists douyin before meituan, unlike the pairs above. This has no effect, because
    // every lookup stands alone.
    target.group_by_pay_income_douyin = Utils.findRequiredViewAsType(source, R.id.group_by_pay_income_douyin, "field 'group_by_pay_income_douyin'", TextView.class);
    target.group_by_pay_income_meituan = Utils.findRequiredViewAsType(source, R.id.group_by_pay_income_meituan, "field 'group_by_pay_income_meituan'", TextView.class);
    // The rl_ fields are bound as RelativeLayout rather than TextView, so the layout roots with
    // these ids must stay RelativeLayouts or this cast throws.
    target.rl_total_business_turnover = Utils.findRequiredViewAsType(source, R.id.rl_total_business_turnover, "field 'rl_total_business_turnover'", RelativeLayout.class);
    target.rl_operating_income = Utils.findRequiredViewAsType(source, R.id.rl_operating_income, "field 'rl_operating_income'", RelativeLayout.class);
    target.rl_members_deposit_income = Utils.findRequiredViewAsType(source, R.id.rl_members_deposit_income, "field 'rl_members_deposit_income'", RelativeLayout.class);
    target.rl_consolidated_income = Utils.findRequiredViewAsType(source, R.id.rl_consolidated_income, "field 'rl_consolidated_income'", RelativeLayout.class);
    target.rl_refund_amount = Utils.findRequiredViewAsType(source, R.id.rl_refund_amount, "field 'rl_refund_amount'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds the screen's views after this
   * call. Calling it a second time throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copies target into a local first, so the method can still clear the activity's fields after
    // the instance field is set to null.
    NewDailyStatementActivity target = this.target;
    // A null target means unbind already ran, or the binding never finished setting up. Both cases
    // are reported with an IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field loop makes any later unbind call fail the guard above, even
    // if the loop were interrupted.
    this.target = null;

    // Each field is set to null so the activity stops referencing the views. Any activity code
    // that reads these fields after unbind will see null and must check for it.
    target.toolbar = null;
    target.tvShopName = null;
    target.tvPrint = null;
    target.tvToday = null;
    target.rrl_content = null;
    target.total_business_turnover = null;
    target.operating_income = null;
    target.members_deposit_income = null;
    target.refund_amount = null;
    target.consolidated_income = null;
    target.operating_income_pay_awy_list = null;
    target.operating_income_pay_awy_num = null;
    target.operating_income_pay_awy_money = null;
    target.member_favorable_money = null;
    target.favorable_actitive_money = null;
    target.favorable_complete_order_money = null;
    target.capping_offer_text = null;
    target.capping_offer = null;
    target.hand_favorable_complete_order_money = null;
    target.auto_blott_zero = null;
    target.hand_blott_zero = null;
    target.free_charge = null;
    target.item_hand_favorable = null;
    target.count_card_money_money = null;
    target.point_deduction_money = null;
    target.coupon_deduction_money = null;
    target.group_buying_favorable = null;
    target.group_buying_favorable_total = null;
    target.ptlv_recharge_info = null;
    target.tv_recharge_summary = null;
    target.tv_recharge_refund = null;
    target.recharge_gift_money = null;
    target.recharge_gift_total_money = null;
    target.top_up_time_info = null;
    target.top_up_time_summary = null;
    target.top_up_time_money = null;
    target.nonmember_consume_num = null;
    target.member_consume_num = null;
    target.add_member_num = null;
    target.add_member_list = null;
    target.member_sell_info_list = null;
    target.member_sell_info_num = null;
    target.member_sell_info_money = null;
    target.member_postpone_info_list = null;
    target.member_postpone_num = null;
    target.member_postpone_money = null;
    target.member_total = null;
    target.member_withdraw_total = null;
    target.cancel_after_verification_total_meituan = null;
    target.cancel_after_verification_total_douyin = null;
    target.set_meal_voucher_meituan = null;
    target.set_meal_voucher_douyin = null;
    target.cash_coupon_meituan = null;
    target.cash_coupon_douyin = null;
    target.nominal_value_money_meituan = null;
    target.nominal_value_money_douyin = null;
    target.group_by_income_meituan = null;
    target.group_by_income_douyin = null;
    target.platform_vouchers_total = null;
    target.group_by_pay_income_douyin = null;
    target.group_by_pay_income_meituan = null;
    target.rl_total_business_turnover = null;
    target.rl_operating_income = null;
    target.rl_members_deposit_income = null;
    target.rl_consolidated_income = null;
    // This is the last of the cleared fields, matching the last lookup in the constructor. A field
    // bound above but not cleared here would keep its view referenced after unbind.
    target.rl_refund_amount = null;
  }
}
