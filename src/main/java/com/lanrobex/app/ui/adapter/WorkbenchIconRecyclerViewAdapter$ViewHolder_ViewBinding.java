/*
 * Wires one workbench icon row's icon and label views into its view holder, and unbind clears
 * them. Each lookup by id throws if the view is missing or has another type.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class WorkbenchIconRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchIconRecyclerViewAdapter.ViewHolder target;

  public WorkbenchIconRecyclerViewAdapter$ViewHolder_ViewBinding(
      WorkbenchIconRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkbenchIconRecyclerViewAdapter.ViewHolder target = this.target;
    // The first unbind sets the target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvIcon = null;
    target.TvIcon = null;
  }
}
