/*
 * Binds RechargeCountGoodActivity's toolbar, list and refresh layout to views found by ID, taking
 * the window's decor view as the source when none is given. unbind clears those fields and throws
 * if called twice, since target is set to null on the first call.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeCountGoodActivity_ViewBinding implements Unbinder {
  private RechargeCountGoodActivity target;

  public RechargeCountGoodActivity_ViewBinding(RechargeCountGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeCountGoodActivity_ViewBinding(RechargeCountGoodActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeCountGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
