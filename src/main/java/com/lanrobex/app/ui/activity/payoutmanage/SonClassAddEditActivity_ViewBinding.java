/*
 * Binds the four views that SonClassAddEditActivity uses to its fields, looking each one up by id
 * under the window's decor view or a given root, and clears them again on unbind.
 */
package com.lanrobex.app.ui.activity.payoutmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;

public class SonClassAddEditActivity_ViewBinding implements Unbinder {
  private SonClassAddEditActivity target;

  public SonClassAddEditActivity_ViewBinding(SonClassAddEditActivity target) {
    // The single-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SonClassAddEditActivity_ViewBinding(SonClassAddEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.iv_current = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'iv_current'", ImageView.class);
    target.wgvMarks = Utils.findRequiredViewAsType(source, R.id.wgv_marks, "field 'wgvMarks'", WrapGridView.class);
  }

  @Override
  public void unbind() {
    SonClassAddEditActivity target = this.target;
    // Since the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.iv_current = null;
    target.wgvMarks = null;
  }
}
