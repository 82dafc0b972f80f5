/*
 * Binds the toolbar and the list RecyclerView of TimeProductDiscountAct by id at construction and
 * clears both in unbind, which may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class TimeProductDiscountAct_ViewBinding implements Unbinder {
  private TimeProductDiscountAct target;

  public TimeProductDiscountAct_ViewBinding(TimeProductDiscountAct target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TimeProductDiscountAct_ViewBinding(TimeProductDiscountAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeProductDiscountAct target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
