/*
 * Connects RechargeDetailsActivity's annotated fields to views found by ID under a root view and
 * wires the revoke button to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root, so setContentView must already have run, as onCreate does
 * before ButterKnife.bind. unbind nulls every field, removes the click listener, and may run only
 * once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class RechargeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then sees null and throws IllegalStateException.
   */
  private RechargeDetailsActivity target;

  /**
   * Kept here because unbind nulls target.rtvConfirm but still needs the button to remove its
   * listener.
   */
  private View rtvConfirmView;

  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    // The decor view covers the whole window, so every bound ID must be found somewhere inside the
    // layout that has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailsActivity_ViewBinding(final RechargeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the ID is missing or the view has
    // another type, so a layout mismatch fails when binding, not later when the field is used.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.ordernumText = Utils.findRequiredViewAsType(source, R.id.ordernum_text, "field 'ordernumText'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvActivityinfo = Utils.findRequiredViewAsType(source, R.id.tv_activityinfo, "field 'tvActivityinfo'", TextView.class);
    target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The view is looked up first and then cast, because it serves both the rtvConfirm field and
    // the onClick method named in the error text.
    View view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // DebouncingOnClickListener filters out repeated clicks before calling target.onClick(), which
    // applies its own isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.ctivMemHeader = null;
    target.nameText = null;
    target.cardNumText = null;
    target.phoneText = null;
    target.ordernumText = null;
    target.tvRechargeMoney = null;
    target.tvActivityinfo = null;
    target.tvPayinfo = null;
    target.tvRealMoney = null;
    target.tvCreatetime = null;
    target.tvOperatorName = null;
    target.tvShopName = null;
    target.tvRemark = null;
    target.rtvConfirm = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous click handler.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
