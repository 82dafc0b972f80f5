/*
 * Connects EmployeeCenterFragment's toolbar and web_view_container fields to views in a source
 * hierarchy, looked up by id as required views of the given type. unbind nulls both fields. A
 * second unbind throws because target was already cleared.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class EmployeeCenterFragment_ViewBinding implements Unbinder {
  private EmployeeCenterFragment target;

  public EmployeeCenterFragment_ViewBinding(EmployeeCenterFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.web_view_container = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'web_view_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmployeeCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.web_view_container = null;
  }
}
