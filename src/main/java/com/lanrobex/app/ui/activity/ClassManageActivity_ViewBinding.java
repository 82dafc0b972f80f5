/*
 * Binds the eight view fields of ClassManageActivity by id, from the window's decor view by
 * default or from a given root, and clears them on unbind. Each lookup checks that the id exists
 * and that the view has the declared type, raising an error that names the field otherwise. A
 * layout change to any of these ids therefore shows up as soon as the binding is created, not
 * later when the field is used.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ClassManageActivity_ViewBinding implements Unbinder {
  private ClassManageActivity target;

  public ClassManageActivity_ViewBinding(ClassManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassManageActivity_ViewBinding(ClassManageActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first missing or mistyped view stops the rest from
    // being assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvAddclass = Utils.findRequiredViewAsType(source, R.id.tv_addclass, "field 'tvAddclass'", TextView.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    target.flTc = Utils.findRequiredViewAsType(source, R.id.fl_tc, "field 'flTc'", FrameLayout.class);
    target.etParentname = Utils.findRequiredViewAsType(source, R.id.et_parentname, "field 'etParentname'", EditText.class);
    target.tvTctitle = Utils.findRequiredViewAsType(source, R.id.tv_tctitle, "field 'tvTctitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassManageActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target; the fields are then
    // cleared through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCancle = null;
    target.tvAddclass = null;
    target.lvClass = null;
    target.flTc = null;
    target.etParentname = null;
    target.tvTctitle = null;
    target.tvSure = null;
  }
}
