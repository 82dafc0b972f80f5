/*
 * Connects the StatisticalReport screen to its layout. The constructor looks up the toolbar, the
 * bar chart and the chart legend row, stores them on the target, and routes clicks on seven more
 * views to target.onViewClicked. unbind reverses this by clearing the target's fields and the
 * click listeners, and it may be called only once per binding.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.selsalor.app.R;

public class StatisticalReport_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null here marks the binding as released,
   * which is how a second unbind is detected.
   */
  private StatisticalReport target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners, because the
   * target holds no reference to them.
   */
  private View consumptionLayView;

  private View pointrecordView;

  private View statementView;

  private View rechargerecordView;

  private View bgfVipdataView;

  private View bgfCountdataView;

  private View bgfProductdataView;

  @UiThread
  public StatisticalReport_ViewBinding(final StatisticalReport target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchant, "field 'barChart'", BarChart.class);
    target.llBarchantMark = Utils.findRequiredViewAsType(source, R.id.ll_barchant_mark, "field 'llBarchantMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.consumption_lay, "method 'onViewClicked'");
    consumptionLayView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onViewClicked once. All seven listeners pass the tapped view along,
    // so onViewClicked has to tell the views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointrecord, "method 'onViewClicked'");
    pointrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statement, "method 'onViewClicked'");
    statementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargerecord, "method 'onViewClicked'");
    rechargerecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_vipdata, "method 'onViewClicked'");
    bgfVipdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_countdata, "method 'onViewClicked'");
    bgfCountdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_productdata, "method 'onViewClicked'");
    bgfProductdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of this method use it,
    // while any later call sees null and throws.
    StatisticalReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barChart = null;
    target.llBarchantMark = null;

    // Each anonymous listener holds the target, so removing the listeners stops views that outlive
    // the binding from keeping the screen reachable.
    consumptionLayView.setOnClickListener(null);
    consumptionLayView = null;
    pointrecordView.setOnClickListener(null);
    pointrecordView = null;
    statementView.setOnClickListener(null);
    statementView = null;
    rechargerecordView.setOnClickListener(null);
    rechargerecordView = null;
    bgfVipdataView.setOnClickListener(null);
    bgfVipdataView = null;
    bgfCountdataView.setOnClickListener(null);
    bgfCountdataView = null;
    bgfProductdataView.setOnClickListener(null);
    bgfProductdataView = null;
  }
}
