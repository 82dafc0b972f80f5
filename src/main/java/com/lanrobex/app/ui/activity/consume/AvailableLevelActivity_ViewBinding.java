/*
 * Attaches AvailableLevelActivity's toolbar and level list to its fields from a root view, and
 * clears them in unbind, following ButterKnife's Unbinder contract.
 */
package com.lanrobex.app.ui.activity.consume;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AvailableLevelActivity_ViewBinding implements Unbinder {
  private AvailableLevelActivity target;

  public AvailableLevelActivity_ViewBinding(AvailableLevelActivity target) {
    // With no root given, the window's decor view is searched. Binding must therefore happen after
    // setContentView, as the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public AvailableLevelActivity_ViewBinding(AvailableLevelActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvTimeList = Utils.findRequiredViewAsType(source, R.id.lv_time_list, "field 'lvTimeList'", ListView.class);
  }

  @Override
  public void unbind() {
    AvailableLevelActivity target = this.target;
    // A second unbind is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvTimeList = null;
  }
}
