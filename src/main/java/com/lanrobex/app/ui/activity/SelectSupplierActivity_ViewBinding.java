/*
 * Binds the supplier-selection activity's toolbar, list, refresh layout and confirm button from a
 * root view for ButterKnife. The confirm button gets a debounced click listener that calls
 * onViewClicked. unbind nulls these fields and detaches that listener, and a second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSupplierActivity_ViewBinding implements Unbinder {
  private SelectSupplierActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view7f090843;

  public SelectSupplierActivity_ViewBinding(SelectSupplierActivity target) {
    // Binds against the window's decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSupplierActivity_ViewBinding(final SelectSupplierActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The same view fills the rtvConfirm field and carries the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view7f090843 = view;
    // The debounced listener swallows rapid repeat taps, so confirm cannot run onViewClicked twice
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSupplierActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;

    // Detaching the listener drops its reference to the activity after unbinding.
    view7f090843.setOnClickListener(null);
    view7f090843 = null;
  }
}
