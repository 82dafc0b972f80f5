/*
 * Binds the goods-specification screen's toolbar, refresh layout and list fields to views found by
 * id under a root view, and nulls them again on unbind. Every view is required, so a layout
 * missing any of these ids fails at bind time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGoodsSpecificationActivity_ViewBinding implements Unbinder {
  private SelectGoodsSpecificationActivity target;

  public SelectGoodsSpecificationActivity_ViewBinding(
      SelectGoodsSpecificationActivity target) {
    // With no root given, lookups search the activity's window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGoodsSpecificationActivity_ViewBinding(SelectGoodsSpecificationActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGoodsSpecificationActivity target = this.target;
    // The target is dropped on the first unbind, so unbind can run only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
