/*
 * Finds the toolbar, template list and confirm button of SpecsSystemSelectActivity and assigns
 * them to its fields. unbind sets them back to null and releases the activity.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SpecsSystemSelectActivity_ViewBinding implements Unbinder {
  private SpecsSystemSelectActivity target;

  public SpecsSystemSelectActivity_ViewBinding(SpecsSystemSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecsSystemSelectActivity_ViewBinding(SpecsSystemSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvSpecs = Utils.findRequiredViewAsType(source, R.id.lv_specs, "field 'lvSpecs'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecsSystemSelectActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvSpecs = null;
    target.tvConfirm = null;
  }
}
