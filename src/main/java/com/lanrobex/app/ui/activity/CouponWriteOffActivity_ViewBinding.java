/*
 * Fills CouponWriteOffActivity's toolbar, tv_tip1 and etCouponInput from views found by id, and
 * unbind sets them back to null. The one-argument constructor searches the activity window's decor
 * view; the two-argument one searches any root it is given. A missing view or one of the wrong
 * type raises an error naming the field text passed in.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CouponWriteOffActivity_ViewBinding implements Unbinder {
  private CouponWriteOffActivity target;

  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.etCouponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_input, "field 'etCouponInput'", EditText.class);
  }

  @Override
  public void unbind() {
    CouponWriteOffActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_tip1 = null;
    target.etCouponInput = null;
  }
}
