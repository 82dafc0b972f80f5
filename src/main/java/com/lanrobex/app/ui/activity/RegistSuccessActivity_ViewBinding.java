/*
 * Connects RegistSuccessActivity's six view fields to the layout and routes start-button taps to
 * its no-argument onViewClicked. Lookups throw if an id is missing or has the wrong type. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RegistSuccessActivity_ViewBinding implements Unbinder {
  private RegistSuccessActivity target;

  /**
   * Kept so unbind can remove the button's listener after the activity field is nulled.
   */
  private View btnStartUseView;

  @UiThread
  public RegistSuccessActivity_ViewBinding(RegistSuccessActivity target) {
    // The decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSuccessActivity_ViewBinding(final RegistSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    target.TvCode = Utils.findRequiredViewAsType(source, R.id.TvCode, "field 'TvCode'", TextView.class);
    target.TvUseName = Utils.findRequiredViewAsType(source, R.id.TvUseName, "field 'TvUseName'", TextView.class);
    target.TvPassword = Utils.findRequiredViewAsType(source, R.id.TvPassword, "field 'TvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BtnStartUse, "field 'BtnStartUse' and method 'onViewClicked'");
    target.BtnStartUse = Utils.castView(view, R.id.BtnStartUse, "field 'BtnStartUse'", Button.class);
    btnStartUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    // Each lookup stands on its own, so binding the version label after the button changes
    // nothing.
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSuccessActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvShopName = null;
    target.TvCode = null;
    target.TvUseName = null;
    target.TvPassword = null;
    target.BtnStartUse = null;
    target.TvVersion = null;

    // Detaching the listener releases its captured reference to the activity.
    btnStartUseView.setOnClickListener(null);
    btnStartUseView = null;
  }
}
