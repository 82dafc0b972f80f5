/*
 * Binds ChooseaStoreActivity's toolbar and list fields by view id, searching the window's decor
 * view unless another root is given, and clears them again on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ChooseaStoreActivity_ViewBinding implements Unbinder {
  private ChooseaStoreActivity target;

  public ChooseaStoreActivity_ViewBinding(ChooseaStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseaStoreActivity_ViewBinding(ChooseaStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseaStoreActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
