/*
 * Fills VipLevelActivity's toolbar, refreshLayout and recyclerView by looking up their ids in a
 * source view, which defaults to the window's decor view; unbind clears those fields and the held
 * target.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipLevelActivity_ViewBinding implements Unbinder {
  private VipLevelActivity target;

  public VipLevelActivity_ViewBinding(VipLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipLevelActivity target = this.target;
    // Setting target to null makes a second unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
