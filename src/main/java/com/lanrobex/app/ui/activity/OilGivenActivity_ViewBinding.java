/*
 * Finds OilGivenActivity's search field, layouts, three lists, refresh layout, toolbar and two
 * text views by id and stores them in its fields. Six views (iv_searchgoods, ll_clear, iv_car,
 * tv_confirm, tv_childClassName and ll_carproduct) send their clicks to onViewClicked(View), which
 * must branch on the view it gets. Two of those, ll_carproduct and tv_childClassName, are looked
 * up a second time for their listener. unbind reverses all of this and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanrobex.app.ui.view.WrapListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.app.R;

/** Binds the views and click handlers of the activity's layout, and unbind() releases them again. */
public class OilGivenActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private OilGivenActivity target;

  /**
   * Each field holds a view that received a listener, so unbind can remove it.
   */
  private View viewIvSearchgoods;
  private View viewLlClear;
  private View viewIvCar;
  private View viewTvConfirm;
  private View viewTvChildclassname;
  private View viewLlCarproduct;

  /**
   * Searches from the decor view, so the content layout must already be set.
   */
  public OilGivenActivity_ViewBinding(OilGivenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilGivenActivity_ViewBinding(final OilGivenActivity target, View source) {
    this.target = target;

    View view;
    // Every field lookup is required: a missing id or wrong view type throws IllegalStateException
    // naming the field.
    target.et_searchgoods = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'et_searchgoods'", EditText.class);
    // ll_carproduct is bound here as a field and found again further down for its listener; both
    // lookups return the same view in this tree.
    target.ll_carproduct = Utils.findRequiredViewAsType(source, R.id.ll_carproduct, "field 'll_carproduct'", LinearLayout.class);
    target.ll_codesearch = Utils.findRequiredViewAsType(source, R.id.ll_codesearch, "field 'll_codesearch'", LinearLayout.class);
    target.lvTypes = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvTypes'", ListView.class);
    // lv_car must be the app's WrapListView, not a plain ListView, or the cast fails.
    target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", WrapListView.class);
    target.lv_products = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'lv_products'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_childClassName, like ll_carproduct, is also given a click listener further down.
    target.tv_childClassName = Utils.findRequiredViewAsType(source, R.id.tv_childClassName, "field 'tv_childClassName'", TextView.class);
    target.tv_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_totalnum, "field 'tv_totalnum'", TextView.class);
    // Views bound only for clicks carry a "method" description and no field.
    view = Utils.findRequiredView(source, R.id.iv_searchgoods, "method 'onViewClicked'");
    viewIvSearchgoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener's shared static flag drops clicks on any debounced view until
        // a re-enable task posted to the main thread runs, so rapid taps reach the handler once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    viewLlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    viewIvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_childClassName, "method 'onViewClicked'");
    viewTvChildclassname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This second lookup of ll_carproduct only attaches the listener; the field was set earlier.
    view = Utils.findRequiredView(source, R.id.ll_carproduct, "method 'onViewClicked'");
    viewLlCarproduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OilGivenActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are still reachable through this class's own
    // references.
    target.et_searchgoods = null;
    target.ll_carproduct = null;
    target.ll_codesearch = null;
    target.lvTypes = null;
    target.lv_car = null;
    target.lv_products = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.tv_childClassName = null;
    target.tv_totalnum = null;

    // Removing listeners drops each anonymous listener's captured reference to the activity.
    viewIvSearchgoods.setOnClickListener(null);
    viewIvSearchgoods = null;
    viewLlClear.setOnClickListener(null);
    viewLlClear = null;
    viewIvCar.setOnClickListener(null);
    viewIvCar = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvChildclassname.setOnClickListener(null);
    viewTvChildclassname = null;
    viewLlCarproduct.setOnClickListener(null);
    viewLlCarproduct = null;
  }
}
