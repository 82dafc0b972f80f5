/*
 * Binds the three views of BuffetDeviceActivity by ID and clears them again on unbind. The
 * one-argument constructor searches the window's decor view and the two-argument one searches a
 * given root. A required view that is missing or of the wrong type throws, naming the field.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuffetDeviceActivity_ViewBinding implements Unbinder {
  private BuffetDeviceActivity target;

  @UiThread
  public BuffetDeviceActivity_ViewBinding(BuffetDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuffetDeviceActivity_ViewBinding(BuffetDeviceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetDeviceActivity target = this.target;
    // unbind may run only once per instance; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
