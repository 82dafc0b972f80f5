/*
 * Binds BillManageActivity's toolbar and five text views from a view tree. Clicks on each text
 * view pass through a debouncing listener to the activity's single onViewClicked(View), which can
 * tell the views apart by the one passed in. Each clickable view is also kept in a field so
 * unbind() can detach its listener. unbind() clears the activity's fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BillManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private BillManageActivity target;

  /**
   * These five views are kept only so unbind() can remove their click listeners; the activity's
   * own fields are nulled separately.
   */
  private View tvConsumeView;
  private View tvChargeView;
  private View tvTimesView;
  private View tvConvertView;
  private View tvVipcardView;

  public BillManageActivity_ViewBinding(BillManageActivity target) {
    // Uses the window's decor view as the root, so every id is looked up over the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillManageActivity_ViewBinding(final BillManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws an exception naming this field and method if the id is absent, so
    // the layout must contain tv_consume; the same holds for each lookup below.
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onViewClicked'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    tvConsumeView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so one
    // handler can serve all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_times, "field 'tvTimes' and method 'onViewClicked'");
    target.tvTimes = Utils.castView(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
    tvTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convert, "field 'tvConvert' and method 'onViewClicked'");
    target.tvConvert = Utils.castView(view, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    tvConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipcard, "field 'tvVipcard' and method 'onViewClicked'");
    target.tvVipcard = Utils.castView(view, R.id.tv_vipcard, "field 'tvVipcard'", TextView.class);
    tvVipcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillManageActivity target = this.target;
    // Guards against a second call, which would otherwise reach the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvConsume = null;
    target.tvCharge = null;
    target.tvTimes = null;
    target.tvConvert = null;
    target.tvVipcard = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    tvConsumeView.setOnClickListener(null);
    tvConsumeView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    tvTimesView.setOnClickListener(null);
    tvTimesView = null;
    tvConvertView.setOnClickListener(null);
    tvConvertView = null;
    tvVipcardView.setOnClickListener(null);
    tvVipcardView = null;
  }
}
