/*
 * Connects the toolbar and scanner view fields of VoucherScanActivity to the inflated layout,
 * using the decor view or a given root. No click handlers are wired here, so unbind only clears
 * the two fields.
 */
package com.lanrobex.app.group.voucher.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;

public class VoucherScanActivity_ViewBinding implements Unbinder {
  private VoucherScanActivity target;

  public VoucherScanActivity_ViewBinding(VoucherScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherScanActivity_ViewBinding(VoucherScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if zbarview is absent or is not an MZBarView.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", MZBarView.class);
  }

  @Override
  public void unbind() {
    VoucherScanActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mZBarView = null;
  }
}
