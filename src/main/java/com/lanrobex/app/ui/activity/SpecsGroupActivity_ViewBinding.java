/*
 * Finds the toolbar, group text, specs list and confirm button of a SpecsGroupActivity and stores
 * them in its fields. unbind later sets those fields to null. The single-argument constructor
 * searches the activity's whole window.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class SpecsGroupActivity_ViewBinding implements Unbinder {
  private SpecsGroupActivity target;

  public SpecsGroupActivity_ViewBinding(SpecsGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecsGroupActivity_ViewBinding(SpecsGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSystemgroup = Utils.findRequiredViewAsType(source, R.id.tv_systemgroup, "field 'tvSystemgroup'", TextView.class);
    target.wlvSpecs = Utils.findRequiredViewAsType(source, R.id.wlv_specs, "field 'wlvSpecs'", WrapListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecsGroupActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSystemgroup = null;
    target.wlvSpecs = null;
    target.tvConfirm = null;
  }
}
