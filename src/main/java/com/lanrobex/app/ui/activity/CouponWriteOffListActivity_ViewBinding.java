/*
 * Fills CouponWriteOffListActivity's toolbar, recyclerView and refreshLayout from the views with
 * ids toolbar, recy and refreshLayout, searching the decor view unless a root is passed. unbind
 * drops the stored target first and then nulls the three fields, so the activity keeps no
 * references to the views.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponWriteOffListActivity_ViewBinding implements Unbinder {
  private CouponWriteOffListActivity target;

  public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field recyclerView is tied to the layout id recy, so renaming either one means changing
    // this lookup as well.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponWriteOffListActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
