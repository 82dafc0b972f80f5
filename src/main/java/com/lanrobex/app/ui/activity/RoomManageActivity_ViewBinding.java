/*
 * Connects RoomManageActivity's @BindView fields to views found by id, and clears them again on
 * unbind. Binding to an Activity alone uses its window's decor view as the root, and
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", ListView.class);
    target.gvRooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gvRooms'", GridView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomManageActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binder no longer holds a reference to the activity.
    this.target = null;

    target.toolbar = null;
    target.etKey = null;
    target.lvRegion = null;
    target.gvRooms = null;
    target.tvManage = null;
  }
}
