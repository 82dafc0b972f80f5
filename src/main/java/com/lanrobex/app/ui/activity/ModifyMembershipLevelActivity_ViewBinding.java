/*
 * Finds ModifyMembershipLevelActivity's toolbar and level ListView by id, then routes rtv_confirm
 * clicks to the no-argument onViewClicked(). unbind clears the fields and removes the listener.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/** Binds ModifyMembershipLevelActivity's views and click handlers to a view tree and clears them again in unbind. */
public class ModifyMembershipLevelActivity_ViewBinding implements Unbinder {
  private ModifyMembershipLevelActivity target;

  /**
   * Kept only so unbind can remove the confirm listener.
   */
  private View view_rtv_confirm;

  public ModifyMembershipLevelActivity_ViewBinding(ModifyMembershipLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMembershipLevelActivity_ViewBinding(final ModifyMembershipLevelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvLevel = Utils.findRequiredViewAsType(source, R.id.lv_level, "field 'lvLevel'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    view_rtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMembershipLevelActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvLevel = null;
    view_rtv_confirm.setOnClickListener(null);
    view_rtv_confirm = null;
  }
}
