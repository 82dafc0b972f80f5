/*
 * Binds GoodsSpecificationActivity's toolbar, list, tip text and two buttons by id. Clicks on the
 * add-specification and next-step buttons are sent to target.onViewClicked through debouncing
 * listeners. Both clickable views are also kept in this object's fields so that unbind can detach
 * their listeners. unbind clears every binding, and calling it a second time throws
 * IllegalStateException.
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

/**
 * 规格添加界面
 */
public class GoodsSpecificationActivity_ViewBinding implements Unbinder {
  private GoodsSpecificationActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View addSpecificationView;

  private View nextstepView;

  public GoodsSpecificationActivity_ViewBinding(GoodsSpecificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSpecificationActivity_ViewBinding(final GoodsSpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvGoodsspecification = Utils.findRequiredViewAsType(source, R.id.rv_goodsspecification, "field 'rvGoodsspecification'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // findRequiredView followed by castView lets the same view serve as both the typed field and
    // the click source. The error text names both the field and the method in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rtv_addSpecification, "field 'rtvAddSpecification' and method 'onViewClicked'");
    target.rtvAddSpecification = Utils.castView(view, R.id.rtv_addSpecification, "field 'rtvAddSpecification'", RoundTextView.class);
    addSpecificationView = view;
    // The debouncing listener lets a burst of rapid taps reach onViewClicked once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method, so the activity must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_nextstep, "field 'rtvNextstep' and method 'onViewClicked'");
    target.rtvNextstep = Utils.castView(view, R.id.rtv_nextstep, "field 'rtvNextstep'", RoundTextView.class);
    nextstepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvGoodsspecification = null;
    target.tvTip = null;
    target.rtvAddSpecification = null;
    target.rtvNextstep = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back at the activity.
    addSpecificationView.setOnClickListener(null);
    addSpecificationView = null;
    nextstepView.setOnClickListener(null);
    nextstepView = null;
  }
}
