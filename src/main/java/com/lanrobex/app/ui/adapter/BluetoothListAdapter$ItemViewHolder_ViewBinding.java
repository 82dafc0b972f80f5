/*
 * Connects a BluetoothListAdapter.ItemViewHolder to its item view. The constructor looks up each
 * view id in the source and stores it in the matching holder field. unbind nulls those fields and
 * the stored target, so the holder stops referencing the views.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BluetoothListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BluetoothListAdapter.ItemViewHolder target;

  public BluetoothListAdapter$ItemViewHolder_ViewBinding(BluetoothListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted field name
    // appears in the error.
    target.llDev = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llDev'", LinearLayout.class);
    target.icon = Utils.findRequiredView(source, butterknife.R.id.icon, "field 'icon'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothListAdapter.ItemViewHolder target = this.target;
    // Only one unbind is allowed. A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDev = null;
    target.icon = null;
    target.name = null;
    target.address = null;
    target.start = null;
  }
}
