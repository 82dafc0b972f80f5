/*
 * Binds an AddGoodsSpecificationActivity to its views. The constructor finds the toolbar, supplier
 * text, specification list and save button in a source view and stores them on the activity's
 * fields. It sends clicks on the save button and on the supplier row to the activity's
 * onViewClicked. unbind reverses this once, clearing the fields and listeners.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class AddGoodsSpecificationActivity_ViewBinding implements Unbinder {
  private AddGoodsSpecificationActivity target;

  private View rtvSaveView;

  private View rlSupplierView;

  public AddGoodsSpecificationActivity_ViewBinding(AddGoodsSpecificationActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsSpecificationActivity_ViewBinding(final AddGoodsSpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSupplierValue = Utils.findRequiredViewAsType(source, R.id.tv_supplier_value, "field 'tvSupplierValue'", TextView.class);
    target.rvGoodsspecification = Utils.findRequiredViewAsType(source, R.id.rv_goodsspecification, "field 'rvGoodsspecification'", RecyclerView.class);
    // findRequiredView fails when the id is absent, and its message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The supplier row is bound only for clicks and no activity field holds it, so unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.rl_supplier, "method 'onViewClicked'");
    rlSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsSpecificationActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSupplierValue = null;
    target.rvGoodsspecification = null;
    target.rtvSave = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
    rlSupplierView.setOnClickListener(null);
    rlSupplierView = null;
  }
}
