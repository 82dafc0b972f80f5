/*
 * Binds the toolbar, recycler view and refresh layout of the recharge-history activity into its
 * fields and clears them again on unbind, with no listeners to manage.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoricalRechargeActivity_ViewBinding implements Unbinder {
  private HistoricalRechargeActivity target;

  public HistoricalRechargeActivity_ViewBinding(HistoricalRechargeActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails immediately if a view id is missing or has the wrong type.
   */
  public HistoricalRechargeActivity_ViewBinding(HistoricalRechargeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source,
        R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoricalRechargeActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's three view fields are null and must not be used.
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
