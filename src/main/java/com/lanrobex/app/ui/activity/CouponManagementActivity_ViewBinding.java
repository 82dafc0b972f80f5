/*
 * Fills the coupon activity's toolbar, list and refresh layout fields from the layout and sets
 * them back to null on unbind. The one-argument constructor looks them up under the window's decor
 * view.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponManagementActivity_ViewBinding implements Unbinder {
  private CouponManagementActivity target;

  public CouponManagementActivity_ViewBinding(CouponManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponManagementActivity_ViewBinding(CouponManagementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponManagementActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
