/*
 * Binds the toolbar and three RecyclerViews of the activity to its fields by resource id, with no
 * click handling, and clears those fields again in unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AllFunctionsActivity_ViewBinding implements Unbinder {
  private AllFunctionsActivity target;

  public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or has the wrong type; source must
   * already contain the inflated layout.
   */
  public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.RvImportant = Utils.findRequiredViewAsType(source, R.id.RvImportant, "field 'RvImportant'", RecyclerView.class);
    target.RvHomePage = Utils.findRequiredViewAsType(source, R.id.RvHomePage, "field 'RvHomePage'", RecyclerView.class);
    target.RvOther = Utils.findRequiredViewAsType(source, R.id.RvOther, "field 'RvOther'", RecyclerView.class);
  }

  /**
   * A second call throws, because target is cleared first; afterwards all four fields on the
   * activity are null.
   */
  @Override
  public void unbind() {
    AllFunctionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.RvImportant = null;
    target.RvHomePage = null;
    target.RvOther = null;
  }
}
