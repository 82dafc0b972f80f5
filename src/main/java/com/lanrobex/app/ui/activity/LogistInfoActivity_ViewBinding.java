/*
 * Connects LogistInfoActivity to its layout. It finds the toolbar, the three header texts, the "no
 * data" label and the wrapping list under the given root, and casts each one into the activity's
 * field; a missing id or a wrong type fails at once. No listeners are attached here.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class LogistInfoActivity_ViewBinding implements Unbinder {
  private LogistInfoActivity target;

  public LogistInfoActivity_ViewBinding(LogistInfoActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LogistInfoActivity_ViewBinding(LogistInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", WrapListView.class);
  }

  @Override
  public void unbind() {
    LogistInfoActivity target = this.target;
    // unbind runs only once; it clears the stored target first and then nulls every bound field,
    // and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_orderId = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_null = null;
    target.lv_list = null;
  }
}
