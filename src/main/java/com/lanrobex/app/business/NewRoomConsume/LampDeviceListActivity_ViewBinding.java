/*
 * Assigns LampDeviceListActivity's view fields from views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time instead of leaving a
 * null field.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LampDeviceListActivity_ViewBinding implements Unbinder {
  private LampDeviceListActivity target;

  public LampDeviceListActivity_ViewBinding(LampDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LampDeviceListActivity_ViewBinding(LampDeviceListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gvLampdevice = Utils.findRequiredViewAsType(source, R.id.gv_lampdevice, "field 'gvLampdevice'", GridView.class);
    target.tvNolampdevice = Utils.findRequiredViewAsType(source, R.id.tv_nolampdevice, "field 'tvNolampdevice'", TextView.class);
    target.ivNolampdevice = Utils.findRequiredViewAsType(source, R.id.iv_nolampdevice, "field 'ivNolampdevice'", ImageView.class);
    // vBottom is declared as a plain View, so it is looked up without a type check.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.tvCloseall = Utils.findRequiredViewAsType(source, R.id.tv_closeall, "field 'tvCloseall'", TextView.class);
    target.tvOpenall = Utils.findRequiredViewAsType(source, R.id.tv_openall, "field 'tvOpenall'", TextView.class);
  }

  @Override
  public void unbind() {
    LampDeviceListActivity target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views.
    target.toolbar = null;
    target.gvLampdevice = null;
    target.tvNolampdevice = null;
    target.ivNolampdevice = null;
    target.vBottom = null;
    target.tvCloseall = null;
    target.tvOpenall = null;
  }
}
