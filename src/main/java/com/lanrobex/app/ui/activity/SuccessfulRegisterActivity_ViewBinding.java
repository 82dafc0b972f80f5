/*
 * ButterKnife binding for the cashier success screen. It only assigns the eight views found under
 * the root to the activity's fields and attaches no click listeners, since the activity wires
 * those itself. unbind nulls the fields and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class SuccessfulRegisterActivity_ViewBinding implements Unbinder {
  private SuccessfulRegisterActivity target;

  public SuccessfulRegisterActivity_ViewBinding(SuccessfulRegisterActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessfulRegisterActivity_ViewBinding(SuccessfulRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws with its field description if the id is missing or the view has another
    // type, so a mismatched layout fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.rtvContinue = Utils.findRequiredViewAsType(source, R.id.rtv_continue, "field 'rtvContinue'", RoundTextView.class);
    target.rtvMemberdetails = Utils.findRequiredViewAsType(source, R.id.rtv_memberdetails, "field 'rtvMemberdetails'", RoundTextView.class);
    target.rlPayments = Utils.findRequiredViewAsType(source, R.id.rl_payments, "field 'rlPayments'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuccessfulRegisterActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners that the activity set on these views stay
    // attached, since this binding did not add them.
    target.toolbar = null;
    target.tvOrderNo = null;
    target.tvPayMoney = null;
    target.tvPayTime = null;
    target.tvPayMethod = null;
    target.rtvContinue = null;
    target.rtvMemberdetails = null;
    target.rlPayments = null;
  }
}
