/*
 * Connects NewTopUpMaxOutActivity's annotated fields to views found by id and routes clicks on the
 * six tab views to its onViewClicked, and unbind undoes all of it. The constructor fills each
 * field through ButterKnife's Utils, which throw an exception naming the field if a view is
 * missing or has the wrong type. Clickable views are also kept in private fields so unbind can
 * detach their listeners. The binding object holds the activity until unbind clears it.
 */
package com.lanrobex.app.ui.activity.consume;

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

public class NewTopUpMaxOutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewTopUpMaxOutActivity target;

  /**
   * These view references are kept only so unbind can remove the click listener set on each view.
   */
  private View tvAddPointView;
  private View vAddView;
  private View rlAddPointView;
  private View tvDeductionPointView;
  private View vDeducteView;
  private View rlDeductePointView;

  public NewTopUpMaxOutActivity_ViewBinding(NewTopUpMaxOutActivity target) {
    // Searching from the window's decor view covers all the content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public NewTopUpMaxOutActivity_ViewBinding(final NewTopUpMaxOutActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that also take clicks are found first and cast afterwards, so the untyped view can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_add_point, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    tvAddPointView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run. Otherwise it forwards the view to onViewClicked, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onViewClicked'");
    target.vAdd = Utils.castView(view, R.id.v_add, "field 'vAdd'", RoundTextView.class);
    vAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
    target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
    rlAddPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_point, "field 'tvDeductionPoint' and method 'onViewClicked'");
    target.tvDeductionPoint = Utils.castView(view, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
    tvDeductionPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte' and method 'onViewClicked'");
    target.vDeducte = Utils.castView(view, R.id.v_deducte, "field 'vDeducte'", RoundTextView.class);
    vDeducteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
    target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
    rlDeductePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewTopUpMaxOutActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so released views are no longer reachable through it.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.tvAddPoint = null;
    target.vAdd = null;
    target.rlAddPoint = null;
    target.tvDeductionPoint = null;
    target.vDeducte = null;
    target.rlDeductePoint = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through these views.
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
