/*
 * Connects the activity's four view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType looks up
 * each view and casts it to the field's type.
 */
package com.selsalor.app.ui.payoutmanage;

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
    this(target, target.getWindow().getDecorView());
  }

  public SonClassAddEditActivity_ViewBinding(SonClassAddEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.iv_current = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'iv_current'", ImageView.class);
    target.wgvMarks = Utils.findRequiredViewAsType(source, R.id.wgv_marks, "field 'wgvMarks'", WrapGridView.class);
  }

  @Override
  public void unbind() {
    SonClassAddEditActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.toolbar = null;
    target.etName = null;
    target.iv_current = null;
    target.wgvMarks = null;
  }
}
