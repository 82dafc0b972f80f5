/*
 * Connects the toolbar field of CouponVoucherSuccessActivity and sends the button's clicks to
 * onViewClicked. Views come from the decor view or from a given root, and unbind undoes both
 * links.
 */
package com.lanrobex.app.group.voucher.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CouponVoucherSuccessActivity_ViewBinding implements Unbinder {
  private CouponVoucherSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View view7f090193;

  public CouponVoucherSuccessActivity_ViewBinding(CouponVoucherSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponVoucherSuccessActivity_ViewBinding(final CouponVoucherSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no toolbar of this type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_inspection, "method 'onViewClicked'");
    view7f090193 = view;
    // The debouncing listener ignores rapid repeat taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    CouponVoucherSuccessActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
