/*
 * Connects a PointScreeningActivity to its layout. The constructor looks up the seven display
 * fields and attaches click listeners to seven views, and every listener forwards to the
 * activity's single onViewClicked. Four clickable views (the four rl_ and rtv_ ids) have no
 * matching field in the activity and are held only here. The start and end date views serve as
 * both fields and click targets. unbind clears the fields, detaches every listener and may run
 * only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class PointScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses a null value here to reject a second call.
   */
  private PointScreeningActivity target;

  private View clickStartEdit;

  private View clickEndEdit;

  private View clickRlGender;

  private View clickRlChangetype;

  private View clickRlOperator;

  private View clickRlShop;

  private View clickRtvConfirm;

  @UiThread
  public PointScreeningActivity_ViewBinding(PointScreeningActivity target) {
    // Searches the window decor view, so setContentView must have been called first; the activity
    // calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointScreeningActivity_ViewBinding(final PointScreeningActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // Fetched as a plain View so the same object can be cast into the field and also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    clickStartEdit = view;
    // The handler receives the clicked view, and onViewClicked switches on its id to tell the
    // seven targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    clickEndEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changetype = Utils.findRequiredViewAsType(source, R.id.changetype, "field 'changetype'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
    // This view is only a click target; it is stored here alone, so unbind is the only place it is
    // released.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    clickRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changetype, "method 'onViewClicked'");
    clickRlChangetype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    clickRlOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    clickRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes through the same shared handler, which leads to doQuery.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    clickRtvConfirm = view;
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
    PointScreeningActivity target = this.target;
    // Throws if unbind was already called, before touching the click fields that would then be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gender = null;
    target.startEdit = null;
    target.endEdit = null;
    target.changetype = null;
    target.operator = null;
    target.shop = null;

    // Detaching each listener releases the handler's hold on the final target, so the views no
    // longer keep the activity alive.
    clickStartEdit.setOnClickListener(null);
    clickStartEdit = null;
    clickEndEdit.setOnClickListener(null);
    clickEndEdit = null;
    clickRlGender.setOnClickListener(null);
    clickRlGender = null;
    clickRlChangetype.setOnClickListener(null);
    clickRlChangetype = null;
    clickRlOperator.setOnClickListener(null);
    clickRlOperator = null;
    clickRlShop.setOnClickListener(null);
    clickRlShop = null;
    clickRtvConfirm.setOnClickListener(null);
    clickRtvConfirm = null;
  }
}
