/*
 * Connects HomeActivity's annotated fields and click method to its layout. The constructor looks
 * up each required view by id, stores it on the activity, and gives the four tab containers
 * debouncing click listeners that all call onViewClicked. unbind clears those fields and listeners
 * again and may be called only once.
 */
package com.lanrobex.app.shsyb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.MyViewPager;
import com.selsalor.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Tab containers are kept so unbind can remove their click listeners.
   */
  private View llWorkbenchView;
  private View llMemberView;
  private View llReportView;
  private View llCenterView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong view type, so a layout
    // mismatch fails at bind time.
    target.IvWorkbench = Utils.findRequiredViewAsType(source, R.id.IvWorkbench, "field 'IvWorkbench'", ImageView.class);
    target.TvWorkbench = Utils.findRequiredViewAsType(source, R.id.TvWorkbench, "field 'TvWorkbench'", TextView.class);
    target.IvMember = Utils.findRequiredViewAsType(source, R.id.IvMember, "field 'IvMember'", ImageView.class);
    target.TvMember = Utils.findRequiredViewAsType(source, R.id.TvMember, "field 'TvMember'", TextView.class);
    target.IvReport = Utils.findRequiredViewAsType(source, R.id.IvReport, "field 'IvReport'", ImageView.class);
    target.TvReport = Utils.findRequiredViewAsType(source, R.id.TvReport, "field 'TvReport'", TextView.class);
    target.IvCenter = Utils.findRequiredViewAsType(source, R.id.IvCenter, "field 'IvCenter'", ImageView.class);
    target.TvCenter = Utils.findRequiredViewAsType(source, R.id.TvCenter, "field 'TvCenter'", TextView.class);
    target.viewPaegr = Utils.findRequiredViewAsType(source, R.id.viewpaegr, "field 'viewPaegr'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.LlWorkbench, "method 'onViewClicked'");
    llWorkbenchView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlMember, "method 'onViewClicked'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlReport, "method 'onViewClicked'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCenter, "method 'onViewClicked'");
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvWorkbench = null;
    target.TvWorkbench = null;
    target.IvMember = null;
    target.TvMember = null;
    target.IvReport = null;
    target.TvReport = null;
    target.IvCenter = null;
    target.TvCenter = null;
    target.viewPaegr = null;

    llWorkbenchView.setOnClickListener(null);
    llWorkbenchView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
  }
}
