/*
 * Connects ProductAddActivity's five bound view fields to views found by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, and findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductAddActivity_ViewBinding implements Unbinder {
  private ProductAddActivity target;

  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductAddActivity_ViewBinding(ProductAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etOrderInput = Utils.findRequiredViewAsType(source, R.id.et_order_input, "field 'etOrderInput'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAddActivity target = this.target;
    // Unbinding is allowed only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etOrderInput = null;
    target.tvConfirm = null;
  }
}
