/*
 * Binds the goods-identification form. Twelve display and input views become fields of
 * IdentifyGoodActivity, and four views route taps to the single handler onBindClick: two round
 * buttons plus the units and categories rows. The round buttons are fields as well, so there are
 * fourteen fields in all. onBindClick gets the tapped view, which is how it can tell the four
 * sources apart. unbind nulls the fourteen fields and removes the four listeners, and a second
 * call throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

/** Binds IdentifyGoodActivity's views and click handlers to a view tree and clears them again in unbind. */
public class IdentifyGoodActivity_ViewBinding implements Unbinder {
  private IdentifyGoodActivity target;

  /**
   * One per click source, so unbind can remove each listener; the units and categories rows have
   * no activity field and are reachable only here.
   */
  private View view_rtv_only_stock;
  private View view_rtv_stock_cart;
  private View view_ll_good_units;
  private View view_ll_categories;

  /**
   * The window's decor view is the search root, so the form layout must already be set.
   */
  public IdentifyGoodActivity_ViewBinding(IdentifyGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyGoodActivity_ViewBinding(final IdentifyGoodActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name if the view is missing or not of the given
    // type, so the layout must contain every one of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etGoodStockInput = Utils.findRequiredViewAsType(source, R.id.et_good_stock_input, "field 'etGoodStockInput'", EditText.class);
    target.etGoodSpecificationInput = Utils.findRequiredViewAsType(source, R.id.et_good_specification_input, "field 'etGoodSpecificationInput'", EditText.class);
    target.etGoodRetailPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_retail_price_input, "field 'etGoodRetailPriceInput'", EditText.class);
    target.etGoodNameInput = Utils.findRequiredViewAsType(source, R.id.et_good_name_input, "field 'etGoodNameInput'", EditText.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tv_good_code, "field 'tvGoodCode'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvGoodClassShow = Utils.findRequiredViewAsType(source, R.id.tv_good_class_show, "field 'tvGoodClassShow'", TextView.class);
    target.tvGoodUnitsShow = Utils.findRequiredViewAsType(source, R.id.tv_good_units_show, "field 'tvGoodUnitsShow'", TextView.class);
    target.ivGoodCalssRight = Utils.findRequiredViewAsType(source, R.id.iv_good_calss_right, "field 'ivGoodCalssRight'", ImageView.class);
    target.ivGoodUnitsRight = Utils.findRequiredViewAsType(source, R.id.iv_good_units_right, "field 'ivGoodUnitsRight'", ImageView.class);
    target.etGoodShortCode = Utils.findRequiredViewAsType(source, R.id.et_good_short_code, "field 'etGoodShortCode'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.rtv_only_stock, "field 'rtvOnlyStock' and method 'onBindClick'");
    target.rtvOnlyStock = Utils.castView(view, R.id.rtv_only_stock, "field 'rtvOnlyStock'", RoundTextView.class);
    view_rtv_only_stock = view;
    // Debounced: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_stock_cart, "field 'rtvStockCart' and method 'onBindClick'");
    target.rtvStockCart = Utils.castView(view, R.id.rtv_stock_cart, "field 'rtvStockCart'", RoundTextView.class);
    view_rtv_stock_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Click-only view: the units row has no field, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_good_units, "method 'onBindClick'");
    view_ll_good_units = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The categories row is click-only too and is handled the same way.
    view = Utils.findRequiredView(source, R.id.ll_categories, "method 'onBindClick'");
    view_ll_categories = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyGoodActivity target = this.target;
    // Throws if unbind already ran, since target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etGoodStockInput = null;
    target.etGoodSpecificationInput = null;
    target.etGoodRetailPriceInput = null;
    target.etGoodNameInput = null;
    target.tvGoodCode = null;
    target.tvTip = null;
    target.tvGoodClassShow = null;
    target.tvGoodUnitsShow = null;
    target.ivGoodCalssRight = null;
    target.ivGoodUnitsRight = null;
    target.etGoodShortCode = null;
    target.rtvOnlyStock = null;
    target.rtvStockCart = null;
    // Listeners are removed after the fields are nulled; each one captured target, so removing
    // them frees the activity from these views.
    view_rtv_only_stock.setOnClickListener(null);
    view_rtv_only_stock = null;
    view_rtv_stock_cart.setOnClickListener(null);
    view_rtv_stock_cart = null;
    view_ll_good_units.setOnClickListener(null);
    view_ll_good_units = null;
    view_ll_categories.setOnClickListener(null);
    view_ll_categories = null;
  }
}
