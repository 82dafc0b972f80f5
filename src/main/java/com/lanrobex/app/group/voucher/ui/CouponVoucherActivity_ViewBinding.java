/*
 * Connects CouponVoucherActivity's views and scan-button click for ButterKnife. The constructor
 * looks up each required view by id under the window's decor view, or under a given root, and
 * assigns it to the activity's package-visible fields. It also routes iv_scan clicks to
 * onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener; calling it a second time throws.
 */
package com.lanrobex.app.group.voucher.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.VoucherKeyBoradView;
import com.selsalor.app.R;

public class CouponVoucherActivity_ViewBinding implements Unbinder {
  private CouponVoucherActivity target;

  /**
   * Kept so unbind can detach the click listener from the scan button.
   */
  private View view7f0904b9;

  @UiThread
  public CouponVoucherActivity_ViewBinding(CouponVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponVoucherActivity_ViewBinding(final CouponVoucherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.input_voucher_code = Utils.findRequiredViewAsType(source, R.id.input_voucher_code, "field 'input_voucher_code'", TextView.class);
    target.keyborad = Utils.findRequiredViewAsType(source, R.id.keyborad, "field 'keyborad'", VoucherKeyBoradView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponVoucherActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.input_voucher_code = null;
    target.keyborad = null;

    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
  }
}
