/*
 * Binds the three SpecsActivity views by id, failing at once when a view is missing or of the
 * wrong type, and clears them again on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SpecsActivity_ViewBinding implements Unbinder {
  private SpecsActivity target;

  public SpecsActivity_ViewBinding(SpecsActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpecsActivity_ViewBinding(SpecsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvSpecs = Utils.findRequiredViewAsType(source, R.id.lv_specs, "field 'lvSpecs'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecsActivity target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvSpecs = null;
    target.tvConfirm = null;
  }
}
