/*
 * Binds CustomizeTemplateActivity's six view fields to the views with matching ids under a given
 * root view, and clears them again in unbind.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CustomizeTemplateActivity_ViewBinding implements Unbinder {
  private CustomizeTemplateActivity target;

  @UiThread
  public CustomizeTemplateActivity_ViewBinding(CustomizeTemplateActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizeTemplateActivity_ViewBinding(CustomizeTemplateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.bc_btn = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'bc_btn'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeTemplateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bc_btn = null;
    target.add = null;
    target.tv_back = null;
  }
}
