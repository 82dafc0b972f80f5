/*
 * Looks up GoodPakListActivity's toolbar, save button and RecyclerView by id and assigns them to
 * its fields, then sets those fields back to null in unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class GoodPakListActivity_ViewBinding implements Unbinder {
  private GoodPakListActivity target;

  public GoodPakListActivity_ViewBinding(GoodPakListActivity target) {
    // With no view given, the search starts from the activity window's decor view, so the layout
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodPakListActivity_ViewBinding(GoodPakListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rtvSave = Utils.findRequiredViewAsType(source, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodPakListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rtvSave = null;
    target.recyclerView = null;
  }
}
