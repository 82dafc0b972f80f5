/*
 * The constructor resolves seven fields from the view tree and attaches debounced listeners to
 * four views, all calling the activity's single onViewClicked(View). Each of those four views is
 * also kept here, so unbind can detach it after the activity's fields are cleared. unbind may run
 * only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.MZBarView;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;

/** Binds BatchPriceModifyActivity's views and click handlers to a view tree and clears them again in unbind. */
public class BatchPriceModifyActivity_ViewBinding implements Unbinder {
  private BatchPriceModifyActivity target;

  private View view_addGoodsFunction;
  private View view_addShop;
  private View view_chosenShop;
  private View view_tvSaveValue;

  public BatchPriceModifyActivity_ViewBinding(BatchPriceModifyActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BatchPriceModifyActivity_ViewBinding(final BatchPriceModifyActivity target, View source) {
    this.target = target;

    View view;
    // Ids and field names differ here and below (zbarview to mZBarView, chosenShop to ChooseShop,
    // goods_number to slideRecyclerView), so a layout change must keep these ids.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", MZBarView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchGoods = Utils.findRequiredViewAsType(source, R.id.searchGoods, "field 'searchGoods'", EditText.class);
    // findRequiredView throws if the id is absent, naming both the field and the method in its
    // message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.addGoodsFunction, "field 'addGoodsFunction' and method 'onViewClicked'");
    target.addGoodsFunction = Utils.castView(view, R.id.addGoodsFunction, "field 'addGoodsFunction'", TextView.class);
    view_addGoodsFunction = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // thread runs the reset, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addShop, "field 'addShop' and method 'onViewClicked'");
    target.addShop = Utils.castView(view, R.id.addShop, "field 'addShop'", RoundTextView.class);
    view_addShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chosenShop, "field 'ChooseShop' and method 'onViewClicked'");
    target.ChooseShop = Utils.castView(view, R.id.chosenShop, "field 'ChooseShop'", RoundTextView.class);
    view_chosenShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slideRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'slideRecyclerView'", SlideRecyclerView.class);
    // tvSaveValue is click-only: no field is set, so unbind below only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tvSaveValue, "method 'onViewClicked'");
    view_tvSaveValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchPriceModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.toolbar = null;
    target.searchGoods = null;
    target.addGoodsFunction = null;
    target.addShop = null;
    target.ChooseShop = null;
    target.slideRecyclerView = null;
    // Listeners are removed through the views kept here, since the activity's references were
    // nulled just above.
    view_addGoodsFunction.setOnClickListener(null);
    view_addGoodsFunction = null;
    view_addShop.setOnClickListener(null);
    view_addShop = null;
    view_chosenShop.setOnClickListener(null);
    view_chosenShop = null;
    view_tvSaveValue.setOnClickListener(null);
    view_tvSaveValue = null;
  }
}
