/*
 * Connects the activity's annotated fields to the views in its layout, and routes clicks on the
 * open, edit and cancel buttons to the activity's onClick. The constructor looks up each id in the
 * source view, assigns the fields and keeps the three clickable views in target1 to target3.
 * unbind later nulls every field and detaches those listeners, and it can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SubscribeDillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SubscribeDillDetailsActivity target;

  /**
   * target1 to target3 hold the clickable views so unbind can remove their listeners after the
   * fields are nulled.
   */
  private View target1;

  private View target2;

  private View target3;

  @UiThread
  public SubscribeDillDetailsActivity_ViewBinding(SubscribeDillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDillDetailsActivity_ViewBinding(final SubscribeDillDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'tvOrderstate'", TextView.class);
    target.tvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_ordercode, "field 'tvOrdercode'", TextView.class);
    target.tvOrdergoods = Utils.findRequiredViewAsType(source, R.id.tv_ordergoods, "field 'tvOrdergoods'", TextView.class);
    target.tvOrderstaff = Utils.findRequiredViewAsType(source, R.id.tv_orderstaff, "field 'tvOrderstaff'", TextView.class);
    target.llOrderstaff = Utils.findRequiredViewAsType(source, R.id.ll_orderstaff, "field 'llOrderstaff'", LinearLayout.class);
    target.tvOrderstaffTitle = Utils.findRequiredViewAsType(source, R.id.tv_orderstaff_title, "field 'tvOrderstaffTitle'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.llServicetype = Utils.findRequiredViewAsType(source, R.id.ll_servicetype, "field 'llServicetype'", LinearLayout.class);
    target.tvServicetype = Utils.findRequiredViewAsType(source, R.id.tv_servicetype, "field 'tvServicetype'", TextView.class);
    target.llUsercount = Utils.findRequiredViewAsType(source, R.id.ll_usercount, "field 'llUsercount'", LinearLayout.class);
    target.tvUsercount = Utils.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tvUsercount'", TextView.class);
    target.tvOrderuser = Utils.findRequiredViewAsType(source, R.id.tv_orderuser, "field 'tvOrderuser'", TextView.class);
    target.tvOrderusermobile = Utils.findRequiredViewAsType(source, R.id.tv_orderusermobile, "field 'tvOrderusermobile'", TextView.class);
    target.llOrderuseraddress = Utils.findRequiredViewAsType(source, R.id.ll_orderuseraddress, "field 'llOrderuseraddress'", LinearLayout.class);
    target.tvOrderuseraddress = Utils.findRequiredViewAsType(source, R.id.tv_orderuseraddress, "field 'tvOrderuseraddress'", TextView.class);
    target.tvOrderremark = Utils.findRequiredViewAsType(source, R.id.tv_orderremark, "field 'tvOrderremark'", TextView.class);
    // For a clickable view the view is found once, cast for the field and then given a listener.
    // The description names both the field and the method so error messages point at either.
    view = Utils.findRequiredView(source, R.id.tv_openorder, "field 'tvOpenorder' and method 'onClick'");
    target.tvOpenorder = Utils.castView(view, R.id.tv_openorder, "field 'tvOpenorder'", TextView.class);
    target1 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending; the activity adds its own time check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modifyorder, "field 'tvModifyorder' and method 'onClick'");
    target.tvModifyorder = Utils.castView(view, R.id.tv_modifyorder, "field 'tvModifyorder'", TextView.class);
    target2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancelorder, "field 'tvCancelorder' and method 'onClick'");
    target.tvCancelorder = Utils.castView(view, R.id.tv_cancelorder, "field 'tvCancelorder'", TextView.class);
    target3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llActionbutton = Utils.findRequiredViewAsType(source, R.id.ll_actionbutton, "field 'llActionbutton'", LinearLayout.class);
    target.llAdvanceamount = Utils.findRequiredViewAsType(source, R.id.ll_advanceamount, "field 'llAdvanceamount'", LinearLayout.class);
    target.tvAdvanceamount = Utils.findRequiredViewAsType(source, R.id.tv_advanceamount, "field 'tvAdvanceamount'", TextView.class);
    target.llPaytypes = Utils.findRequiredViewAsType(source, R.id.ll_paytypes, "field 'llPaytypes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDillDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOrderstate = null;
    target.tvOrdercode = null;
    target.tvOrdergoods = null;
    target.tvOrderstaff = null;
    target.llOrderstaff = null;
    target.tvOrderstaffTitle = null;
    target.tvOrdertime = null;
    target.llServicetype = null;
    target.tvServicetype = null;
    target.llUsercount = null;
    target.tvUsercount = null;
    target.tvOrderuser = null;
    target.tvOrderusermobile = null;
    target.llOrderuseraddress = null;
    target.tvOrderuseraddress = null;
    target.tvOrderremark = null;
    target.tvOpenorder = null;
    target.tvModifyorder = null;
    target.tvCancelorder = null;
    target.llActionbutton = null;
    target.llAdvanceamount = null;
    target.tvAdvanceamount = null;
    target.llPaytypes = null;

    // Listeners are removed from the held views so they stop referring to the activity through
    // target.
    target1.setOnClickListener(null);
    target1 = null;
    target2.setOnClickListener(null);
    target2 = null;
    target3.setOnClickListener(null);
    target3 = null;
  }
}
