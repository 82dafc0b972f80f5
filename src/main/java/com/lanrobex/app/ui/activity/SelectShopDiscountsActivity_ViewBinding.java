/*
 * Wires the shop-selection activity's views for ButterKnife. It looks up the save button, list and
 * toolbar from the given root view and attaches a click listener to the save button that calls
 * onViewClicked. unbind clears those references and detaches the listener, and it can be called
 * only once.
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

public class SelectShopDiscountsActivity_ViewBinding implements Unbinder {
  private SelectShopDiscountsActivity target;

  /**
   * Holds the save button so unbind can remove its click listener.
   */
  private View view7f090874;

  public SelectShopDiscountsActivity_ViewBinding(SelectShopDiscountsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShopDiscountsActivity_ViewBinding(final SelectShopDiscountsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.save_shop_discounts, "field 'saveDiscounts' and method 'onViewClicked'");
    target.saveDiscounts = Utils.castView(view, R.id.save_shop_discounts, "field 'saveDiscounts'", RoundTextView.class);
    view7f090874 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopDiscountsrecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_shop_discounts, "field 'shopDiscountsrecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectShopDiscountsActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveDiscounts = null;
    target.shopDiscountsrecyclerView = null;
    target.toolbar = null;

    view7f090874.setOnClickListener(null);
    view7f090874 = null;
  }
}
