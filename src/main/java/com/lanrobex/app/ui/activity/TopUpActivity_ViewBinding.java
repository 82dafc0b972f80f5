/*
 * Wires the TopUpActivity layout to that activity. Three views are only looked up, and six are
 * stored in the activity's fields and also given a click listener that forwards to onViewClicked.
 * Each listener is a DebouncingOnClickListener, which filters taps arriving in quick succession.
 * The six clickable views are also kept in this object's own fields, because unbind needs them to
 * remove the listeners after the activity's fields are nulled. unbind works once only; a second
 * call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View tvAddPointView;
  private View vAddView;
  private View rlAddPointView;
  private View tvDeductionPointView;
  private View vDeducteView;
  private View rlDeductePointView;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Finding the raw View first and casting it separately lets the same reference be kept for
    // unbind. The description names both the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_add_point, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    tvAddPointView = view;
    // The clicked view is passed on so onViewClicked can switch on its id; all six listeners call
    // the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onViewClicked'");
    target.vAdd = Utils.castView(view, R.id.v_add, "field 'vAdd'", RoundTextView.class);
    vAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
    target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
    rlAddPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_point, "field 'tvDeductionPoint' and method 'onViewClicked'");
    target.tvDeductionPoint = Utils.castView(view, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
    tvDeductionPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte' and method 'onViewClicked'");
    target.vDeducte = Utils.castView(view, R.id.v_deducte, "field 'vDeducte'", RoundTextView.class);
    vDeducteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
    target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
    rlDeductePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws here instead of
    // touching the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.tvAddPoint = null;
    target.vAdd = null;
    target.rlAddPoint = null;
    target.tvDeductionPoint = null;
    target.vDeducte = null;
    target.rlDeductePoint = null;

    // Each listener's anonymous class captured the activity, so clearing the listeners stops these
    // views from keeping it reachable.
    tvAddPointView.setOnClickListener(null);
    tvAddPointView = null;
    vAddView.setOnClickListener(null);
    vAddView = null;
    rlAddPointView.setOnClickListener(null);
    rlAddPointView = null;
    tvDeductionPointView.setOnClickListener(null);
    tvDeductionPointView = null;
    vDeducteView.setOnClickListener(null);
    vDeducteView = null;
    rlDeductePointView.setOnClickListener(null);
    rlDeductePointView = null;
  }
}
