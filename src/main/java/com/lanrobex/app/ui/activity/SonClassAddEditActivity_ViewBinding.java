/*
 * Connects the four view fields of SonClassAddEditActivity to views in its layout, and clears them
 * again on unbind.
 */
package com.lanrobex.app.ui.activity;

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
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SonClassAddEditActivity_ViewBinding(SonClassAddEditActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the text names the
    // field for the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.iv_current = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'iv_current'", ImageView.class);
    target.wgvMarks = Utils.findRequiredViewAsType(source, R.id.wgv_marks, "field 'wgvMarks'", WrapGridView.class);
  }

  @Override
  public void unbind() {
    SonClassAddEditActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity after
    // unbinding.
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.iv_current = null;
    target.wgvMarks = null;
  }
}
