/*
 * Binds each view field of PackageSettingActivity by looking up its id under a root view and
 * casting it to the field's type. unbind() nulls those fields and detaches the target, so it can
 * run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageSettingActivity_ViewBinding implements Unbinder {
  private PackageSettingActivity target;

  public PackageSettingActivity_ViewBinding(PackageSettingActivity target) {
    // With no root given, the views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PackageSettingActivity_ViewBinding(PackageSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // layout mismatch fails during binding rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PackageSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.refreshLayout = null;
  }
}
