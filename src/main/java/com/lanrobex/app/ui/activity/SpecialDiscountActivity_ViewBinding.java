/*
 * Connects the toolbar and list view fields of SpecialDiscountActivity to its layout, and clears
 * them on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SpecialDiscountActivity_ViewBinding implements Unbinder {
  private SpecialDiscountActivity target;

  public SpecialDiscountActivity_ViewBinding(SpecialDiscountActivity target) {
    // Looks up views from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDiscountActivity_ViewBinding(SpecialDiscountActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialDiscountActivity target = this.target;
    // Guards against unbinding twice; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
