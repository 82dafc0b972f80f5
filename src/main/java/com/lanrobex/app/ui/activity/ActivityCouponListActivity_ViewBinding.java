/*
 * Connects ActivityCouponListActivity to its layout. The constructor looks up the toolbar, list,
 * refresh layout and confirm button into the activity's fields and routes confirm clicks to
 * onViewClicked, and unbind undoes both.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCouponListActivity_ViewBinding implements Unbinder {
  private ActivityCouponListActivity target;

  private View rtvConfirmView;

  public ActivityCouponListActivity_ViewBinding(ActivityCouponListActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCouponListActivity_ViewBinding(final ActivityCouponListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Each required lookup throws if the id is absent, and the quoted text names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap does
    // not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCouponListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCouponList = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;

    // The saved view reference lets the listener, which holds the activity, be detached after the
    // fields are cleared.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
