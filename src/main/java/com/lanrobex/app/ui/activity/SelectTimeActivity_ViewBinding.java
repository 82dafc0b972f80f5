/*
 * Connects SelectTimeActivity's annotated view fields to views in its layout by resource id, and
 * clears them again on unbind. The constructor fills all six fields at once.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Searches the activity's whole window, so the layout must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RoundLinearLayout.class);
    target.start_framelayout = Utils.findRequiredViewAsType(source, R.id.start_framelayout, "field 'start_framelayout'", FrameLayout.class);
    target.end_framelayout = Utils.findRequiredViewAsType(source, R.id.end_framelayout, "field 'end_framelayout'", FrameLayout.class);
    target.layTwo = Utils.findRequiredViewAsType(source, R.id.lay_two, "field 'layTwo'", RoundLinearLayout.class);
    target.rtv_confirm = Utils.findRequiredViewAsType(source, R.id.rtv_confirm, "field 'rtv_confirm'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    SelectTimeActivity target = this.target;
    // A second unbind call throws instead of silently succeeding, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lay = null;
    target.start_framelayout = null;
    target.end_framelayout = null;
    target.layTwo = null;
    target.rtv_confirm = null;
  }
}
