/*
 * Binds RoomSwitchActivity's four view fields by id and routes clicks on the overlay's cancel and
 * confirm buttons to the activity's onClick, each through ButterKnife's DebouncingOnClickListener,
 * which filters out repeat clicks that arrive in quick succession. The one-argument constructor
 * looks up views in the window's decor view, so setContentView must have run first.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomSwitchActivity_ViewBinding implements Unbinder {
  private RoomSwitchActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View view2131299678;

  private View view2131299679;

  public RoomSwitchActivity_ViewBinding(RoomSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomSwitchActivity_ViewBinding(final RoomSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", ListView.class);
    target.gvRooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gvRooms'", GridView.class);
    target.flTuantip = Utils.findRequiredViewAsType(source, R.id.fl_tuantip, "field 'flTuantip'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tuancancle, "method 'onClick'");
    view2131299678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuansure, "method 'onClick'");
    view2131299679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSwitchActivity target = this.target;
    // A second unbind throws; the first clears the view fields and removes both click listeners,
    // so the buttons no longer hold a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvRegion = null;
    target.gvRooms = null;
    target.flTuantip = null;

    view2131299678.setOnClickListener(null);
    view2131299678 = null;
    view2131299679.setOnClickListener(null);
    view2131299679 = null;
  }
}
