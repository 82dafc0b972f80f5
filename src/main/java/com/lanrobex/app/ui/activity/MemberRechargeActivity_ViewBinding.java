/*
 * Binds MemberRechargeActivity's views by id from a root view into the activity's fields, and
 * connects three clickable views to the activity's single onViewClicked(View) handler. The edit
 * view is both bound to a field and given a click listener. promotions_ray and
 * confirm_recharge_btn get only listeners, because the activity has no fields for them. Each
 * listener passes the clicked view, so the activity must tell the three apart by id. unbind nulls
 * every field, detaches the three listeners and throws if called a second time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MemberRechargeActivity target;

  /**
   * Each of these three view fields exists only so unbind can detach the listener it set.
   */
  private View editClickView;

  private View promotionsClickView;

  private View confirmClickView;

  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another class, so layout
    // changes must keep every id and type listed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    View view;
    // findRequiredView checks only that the view exists; the cast and type check happen in the
    // next call.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editClickView = view;
    // The clicked view p0 is passed on, so onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.etGivemoney = Utils.findRequiredViewAsType(source, R.id.et_givemoney, "field 'etGivemoney'", EditText.class);
    target.tvGivepoint = Utils.findRequiredViewAsType(source, R.id.tv_givepoint, "field 'tvGivepoint'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.llMutyaccount = Utils.findRequiredViewAsType(source, R.id.ll_mutyaccount, "field 'llMutyaccount'", LinearLayout.class);
    target.rlSingleaccount = Utils.findRequiredViewAsType(source, R.id.rl_singleaccount, "field 'rlSingleaccount'", RelativeLayout.class);
    target.ivMidentify = Utils.findRequiredViewAsType(source, R.id.iv_midentify, "field 'ivMidentify'", ImageView.class);
    // This view is looked up only to attach a listener and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.promotions_ray, "method 'onViewClicked'");
    promotionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like promotions_ray, the confirm button gets only a listener and has no activity field.
    view = Utils.findRequiredView(source, R.id.confirm_recharge_btn, "method 'onViewClicked'");
    confirmClickView = view;
    // Debouncing drops rapid repeat clicks, which helps avoid submitting the recharge twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.gender = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.del = null;
    target.edit = null;
    target.editLay = null;
    target.etInputMoney = null;
    target.etGivemoney = null;
    target.tvGivepoint = null;
    target.tvTotalmoney = null;
    target.rlAccount = null;
    target.tvAccount = null;
    target.editRounlay = null;
    target.swipeItem = null;
    target.llMutyaccount = null;
    target.rlSingleaccount = null;
    target.ivMidentify = null;

    // Each listener captured target, so detaching them stops the views from keeping the activity
    // reachable.
    editClickView.setOnClickListener(null);
    editClickView = null;
    promotionsClickView.setOnClickListener(null);
    promotionsClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
