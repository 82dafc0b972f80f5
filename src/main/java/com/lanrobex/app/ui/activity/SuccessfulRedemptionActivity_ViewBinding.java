/*
 * ButterKnife binding for the redemption success screen. It looks up the toolbar, save button and
 * three text views under a root view and assigns them to the activity's fields. It routes clicks
 * on the toolbar and the save button to onViewClicked. unbind reverses all of this and may run
 * only once per instance.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class SuccessfulRedemptionActivity_ViewBinding implements Unbinder {
  private SuccessfulRedemptionActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View toolbarClickView;

  private View rtvSaveClickView;

  public SuccessfulRedemptionActivity_ViewBinding(SuccessfulRedemptionActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessfulRedemptionActivity_ViewBinding(final SuccessfulRedemptionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickView = view;
    // The debouncing listener drops further clicks that arrive before its reset runs, which keeps
    // a double tap from finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessfulRedemptionActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rtvSave = null;
    target.tvOrderNo = null;
    target.tvPayPoint = null;
    target.tvPayTime = null;

    // Detaching the listeners stops a later click from calling into an activity whose fields are
    // already null.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
    rtvSaveClickView.setOnClickListener(null);
    rtvSaveClickView = null;
  }
}
