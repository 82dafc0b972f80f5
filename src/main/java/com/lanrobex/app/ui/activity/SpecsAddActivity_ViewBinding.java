/*
 * Binds the five SpecsAddActivity views by id, including the default-selection switch, and nulls
 * them on unbind so the activity keeps no view references afterwards.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class SpecsAddActivity_ViewBinding implements Unbinder {
  private SpecsAddActivity target;

  public SpecsAddActivity_ViewBinding(SpecsAddActivity target) {
    // When no source view is given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the expected type, and names the
   * field in the message.
   */
  public SpecsAddActivity_ViewBinding(SpecsAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.sbMR = Utils.findRequiredViewAsType(source, R.id.sb_mr, "field 'sbMR'", SwitchButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecsAddActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etPrice = null;
    target.sbMR = null;
    target.tvConfirm = null;
  }
}
