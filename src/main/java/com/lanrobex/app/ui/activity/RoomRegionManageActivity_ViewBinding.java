/*
 * Binds RoomRegionManageActivity's toolbar and recyclerView fields by view id, throwing at once if
 * either view is missing. The one-argument constructor searches the window's decor view, so it
 * only works after setContentView. unbind clears both fields and throws IllegalStateException if
 * called a second time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;

public class RoomRegionManageActivity_ViewBinding implements Unbinder {
  private RoomRegionManageActivity target;

  public RoomRegionManageActivity_ViewBinding(RoomRegionManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomRegionManageActivity_ViewBinding(RoomRegionManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomRegionManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
