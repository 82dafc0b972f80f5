/*
 * Finds the two inventory buttons and the toolbar under a root view, assigns them to
 * ProductInVentoryActivity, and routes clicks on both buttons to its onBindClick. The button views
 * are also kept in fields so that unbind can detach their listeners after the activity's
 * references are cleared.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class ProductInVentoryActivity_ViewBinding implements Unbinder {
  private ProductInVentoryActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View quickInventoryView;

  private View normalInventoryView;

  public ProductInVentoryActivity_ViewBinding(ProductInVentoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductInVentoryActivity_ViewBinding(ProductInVentoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtv_quick_inventory, "field 'rtvQuickInventory' and method 'onBindClick'");
    target.rtvQuickInventory = Utils.castView(view, R.id.rtv_quick_inventory, "field 'rtvQuickInventory'", RoundTextView.class);
    quickInventoryView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_normal_inventory, "field 'rtvNormalInventory' and method 'onBindClick'");
    target.rtvNormalInventory = Utils.castView(view, R.id.rtv_normal_inventory, "field 'rtvNormalInventory'", RoundTextView.class);
    normalInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProductInVentoryActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvQuickInventory = null;
    target.rtvNormalInventory = null;
    target.toolbar = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // listener.
    quickInventoryView.setOnClickListener(null);
    quickInventoryView = null;
    normalInventoryView.setOnClickListener(null);
    normalInventoryView = null;
  }
}
