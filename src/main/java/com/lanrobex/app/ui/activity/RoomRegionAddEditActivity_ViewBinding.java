/*
 * Binds RoomRegionAddEditActivity's toolbar and name field, and routes clicks on tv_save to the
 * activity's no-argument onViewClicked(). unbind nulls both fields and removes the save listener.
 * The one-argument constructor searches the window's decor view.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds RoomRegionAddEditActivity's views and click handlers to a view tree and clears them again in unbind. */
public class RoomRegionAddEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind and marks the binding as cleared.
   */
  private RoomRegionAddEditActivity target;

  /**
   * Kept so that unbind can remove the save button's listener.
   */
  private View view_tv_save;

  public RoomRegionAddEditActivity_ViewBinding(RoomRegionAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomRegionAddEditActivity_ViewBinding(final RoomRegionAddEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if et_name is missing or is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view_tv_save = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Debounced: a quick second tap on save is dropped until ButterKnife's posted re-enable runs,
    // so the save request is not sent twice from a double tap.
    view_tv_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomRegionAddEditActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    // The listener captures the activity, so it is removed before the view reference is dropped.
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
  }
}
