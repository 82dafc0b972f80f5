/*
 * Connects a NewRoomActivity to its layout views. The constructor looks up each required view by
 * id and stores it on the activity. Only the room-status text and image are clickable: both send
 * taps through debouncing listeners to target.onClick, and both are also kept here so unbind can
 * detach their listeners. unbind may run only once.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.selsalor.app.R;

public class NewRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind uses null here to detect a second call.
   */
  private NewRoomActivity target;

  private View tvRoomstatusView;

  private View ivRoomstatusView;

  /**
   * Uses the window decor view, so setContentView must already have run.
   */
  public NewRoomActivity_ViewBinding(NewRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a wrong view type throws IllegalStateException
   * partway through binding.
   */
  public NewRoomActivity_ViewBinding(final NewRoomActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", ListView.class);
    target.gvRooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gvRooms'", GridView.class);
    // Text and image for room status share onClick, which must tell them apart by id; debouncing
    // drops a quick second tap.
    view = Utils.findRequiredView(source, R.id.tv_roomstatus, "field 'tvRoomstatus' and method 'onClick'");
    target.tvRoomstatus = Utils.castView(view, R.id.tv_roomstatus, "field 'tvRoomstatus'", TextView.class);
    tvRoomstatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_roomstatus, "field 'ivRoomstatus' and method 'onClick'");
    target.ivRoomstatus = Utils.castView(view, R.id.iv_roomstatus, "field 'ivRoomstatus'", ImageView.class);
    ivRoomstatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views, from the rounded layout through cancel and confirm, are only stored on
    // the activity; none of them gets a listener here.
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.tvNoroom = Utils.findRequiredViewAsType(source, R.id.tv_noroom, "field 'tvNoroom'", TextView.class);
    target.ivNoroom = Utils.findRequiredViewAsType(source, R.id.iv_noroom, "field 'ivNoroom'", ImageView.class);
    target.tvOnlyshowempty = Utils.findRequiredViewAsType(source, R.id.tv_onlyshowempty, "field 'tvOnlyshowempty'", TextView.class);
    target.ivOnlyshowempty = Utils.findRequiredViewAsType(source, R.id.iv_onlyshowempty, "field 'ivOnlyshowempty'", ImageView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    NewRoomActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the released layout.
    target.toolbar = null;
    target.cl_main = null;
    target.ivSearch = null;
    target.etKey = null;
    target.lvRegion = null;
    target.gvRooms = null;
    target.tvRoomstatus = null;
    target.ivRoomstatus = null;
    target.editRounlay = null;
    target.tvNoroom = null;
    target.ivNoroom = null;
    target.tvOnlyshowempty = null;
    target.ivOnlyshowempty = null;
    target.vBottom = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removes both listeners so neither view keeps the activity reachable after unbind.
    tvRoomstatusView.setOnClickListener(null);
    tvRoomstatusView = null;
    ivRoomstatusView.setOnClickListener(null);
    ivRoomstatusView = null;
  }
}
