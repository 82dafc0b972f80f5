/*
 * Connects NewTopUpActivity's annotated view fields and its click handler to the laid-out views,
 * and disconnects them on unbind. The constructor looks up each view by id and fails if a required
 * view is missing or has the wrong type, then assigns it to the activity's package-visible field.
 * The six tab views also keep a private reference, so their listeners can be cleared later. unbind
 * reverses both steps and may run only once.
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

public class NewTopUpActivity_ViewBinding implements Unbinder {
  private NewTopUpActivity target;

  private View tvAddPointClick;
  private View vAddClick;
  private View rlAddPointClick;
  private View tvDeductionPointClick;
  private View vDeducteClick;
  private View rlDeductePointClick;

  /**
   * Searches the window's decor view, so every id must already be in the activity's content. In
   * the activity, this binding is created right after setContentView.
   */
  public NewTopUpActivity_ViewBinding(NewTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTopUpActivity_ViewBinding(final NewTopUpActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each clickable view: found once, cast into its field, remembered for unbind, then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_point, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    tvAddPointClick = view;
    // Each of the six listeners forwards to onViewClicked, which picks a tab from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onViewClicked'");
    target.vAdd = Utils.castView(view, R.id.v_add, "field 'vAdd'", RoundTextView.class);
    vAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
    target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
    rlAddPointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_point, "field 'tvDeductionPoint' and method 'onViewClicked'");
    target.tvDeductionPoint = Utils.castView(view, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
    tvDeductionPointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte' and method 'onViewClicked'");
    target.vDeducte = Utils.castView(view, R.id.v_deducte, "field 'vDeducte'", RoundTextView.class);
    vDeducteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
    target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
    rlDeductePointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of running on
    // fields that are already null.
    NewTopUpActivity target = this.target;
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

    // Removing the listeners drops their captured reference to the activity along with the view
    // references kept for this step.
    tvAddPointClick.setOnClickListener(null);
    tvAddPointClick = null;
    vAddClick.setOnClickListener(null);
    vAddClick = null;
    rlAddPointClick.setOnClickListener(null);
    rlAddPointClick = null;
    tvDeductionPointClick.setOnClickListener(null);
    tvDeductionPointClick = null;
    vDeducteClick.setOnClickListener(null);
    vDeducteClick = null;
    rlDeductePointClick.setOnClickListener(null);
    rlDeductePointClick = null;
  }
}
