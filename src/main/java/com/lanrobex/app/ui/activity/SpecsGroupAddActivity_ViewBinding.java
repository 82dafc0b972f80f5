/*
 * Finds the toolbar, the min, max and must-select rows, the name, min and max inputs, the single
 * and multiple choice labels, the must-select switch and the confirm button, and assigns them to
 * SpecsGroupAddActivity's fields. unbind sets every one of them back to null. The one-argument
 * constructor searches the activity's whole window, and unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class SpecsGroupAddActivity_ViewBinding implements Unbinder {
  private SpecsGroupAddActivity target;

  public SpecsGroupAddActivity_ViewBinding(SpecsGroupAddActivity target) {
    // The decor view contains the full window, so every id below is searched across the activity's
    // entire layout.
    this(target, target.getWindow().getDecorView());
  }

  public SpecsGroupAddActivity_ViewBinding(SpecsGroupAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the stated type, so a layout mismatch fails immediately instead of leaving a null
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llLimitmin = Utils.findRequiredViewAsType(source, R.id.ll_limitmin, "field 'llLimitmin'", LinearLayout.class);
    target.llLimitmax = Utils.findRequiredViewAsType(source, R.id.ll_limitmax, "field 'llLimitmax'", LinearLayout.class);
    target.llMust = Utils.findRequiredViewAsType(source, R.id.ll_must, "field 'llMust'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.tvMulty = Utils.findRequiredViewAsType(source, R.id.tv_multy, "field 'tvMulty'", TextView.class);
    target.sbMust = Utils.findRequiredViewAsType(source, R.id.sb_must, "field 'sbMust'", SwitchButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecsGroupAddActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llLimitmin = null;
    target.llLimitmax = null;
    target.llMust = null;
    target.etName = null;
    target.etMin = null;
    target.etMax = null;
    target.tvSingle = null;
    target.tvMulty = null;
    target.sbMust = null;
    target.tvConfirm = null;
  }
}
