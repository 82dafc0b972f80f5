/*
 * Butter Knife binder for HomeFuncationEditActivity: it looks up the toolbar and RecyclerView by
 * ID, assigns them to the activity's fields, and nulls those fields on unbind.
 */
package com.lanrobex.app.ui.activity.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class HomeFuncationEditActivity_ViewBinding implements Unbinder {
  private HomeFuncationEditActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public HomeFuncationEditActivity_ViewBinding(HomeFuncationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeFuncationEditActivity_ViewBinding(HomeFuncationEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit_recycleview = Utils.findRequiredViewAsType(source, R.id.edit_recycleview, "field 'edit_recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFuncationEditActivity target = this.target;
    // A second unbind call fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit_recycleview = null;
  }
}
