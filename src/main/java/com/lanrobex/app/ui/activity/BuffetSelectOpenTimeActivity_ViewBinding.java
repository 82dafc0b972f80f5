/*
 * Binds the toolbar, the two picker frames and the confirm button of a
 * BuffetSelectOpenTimeActivity, and clears those fields again on unbind. No click listeners are
 * attached here.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetSelectOpenTimeActivity_ViewBinding implements Unbinder {
  private BuffetSelectOpenTimeActivity target;

  /**
   * Searches the activity window's decor view for the required ids.
   */
  @UiThread
  public BuffetSelectOpenTimeActivity_ViewBinding(BuffetSelectOpenTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong class.
   */
  @UiThread
  public BuffetSelectOpenTimeActivity_ViewBinding(BuffetSelectOpenTimeActivity target, View source
      ) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.start_framelayout = Utils.findRequiredViewAsType(source, R.id.start_framelayout, "field 'start_framelayout'", FrameLayout.class);
    target.end_framelayout = Utils.findRequiredViewAsType(source, R.id.end_framelayout, "field 'end_framelayout'", FrameLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetSelectOpenTimeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.start_framelayout = null;
    target.end_framelayout = null;
    target.tvConfirm = null;
  }
}
