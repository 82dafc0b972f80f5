/*
 * Binds RoomChargeDetailActivity's toolbar, list and empty-state views by id, and clears those
 * references in unbind. Lookups default to the activity window's decor view, so the content view
 * must be set first. A missing or mistyped view throws with the quoted field name. There are no
 * click listeners, so unbind only nulls fields.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomChargeDetailActivity_ViewBinding implements Unbinder {
  private RoomChargeDetailActivity target;

  public RoomChargeDetailActivity_ViewBinding(RoomChargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomChargeDetailActivity_ViewBinding(RoomChargeDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvChargedetail = Utils.findRequiredViewAsType(source, R.id.lv_chargedetail, "field 'lvChargedetail'", ListView.class);
    target.ivDetailempty = Utils.findRequiredViewAsType(source, R.id.iv_detailempty, "field 'ivDetailempty'", ImageView.class);
    target.tvDetailempty = Utils.findRequiredViewAsType(source, R.id.tv_detailempty, "field 'tvDetailempty'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomChargeDetailActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvChargedetail = null;
    target.ivDetailempty = null;
    target.tvDetailempty = null;
  }
}
