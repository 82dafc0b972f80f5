/*
 * Wires one story row's clickable container, two text views and image into its view holder, and
 * unbind clears them. Each lookup by id throws if the view is missing or has another type.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class WorkbenchRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchRecyclerViewAdapter.ViewHolder target;

  public WorkbenchRecyclerViewAdapter$ViewHolder_ViewBinding(
      WorkbenchRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.Tv1 = Utils.findRequiredViewAsType(source, R.id.Tv1, "field 'Tv1'", TextView.class);
    target.Tv2 = Utils.findRequiredViewAsType(source, R.id.Tv2, "field 'Tv2'", TextView.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkbenchRecyclerViewAdapter.ViewHolder target = this.target;
    // The first unbind sets the target to null, so unbinding twice throws rather than clearing
    // fields on a dead holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.Tv1 = null;
    target.Tv2 = null;
    target.Iv = null;
  }
}
