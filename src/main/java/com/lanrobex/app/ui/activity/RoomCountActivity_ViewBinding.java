/*
 * Links RoomCountActivity's toolbar, product list and confirm button fields to views in the
 * layout, and clears those fields again on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomCountActivity_ViewBinding implements Unbinder {
  private RoomCountActivity target;

  /**
   * Uses the window's decor view as the root to search for the views.
   */
  public RoomCountActivity_ViewBinding(RoomCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomCountActivity_ViewBinding(RoomCountActivity target, View source) {
    this.target = target;

    // A missing view or one of a different type raises an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomCountActivity target = this.target;
    // Calling unbind a second time fails, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvProduct = null;
    target.tvSure = null;
  }
}
