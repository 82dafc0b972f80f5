/*
 * Looks up the list under id recy and the refresh layout under id refreshLayout in the view tree
 * it is given and stores them on RabateTurnedOnFragment; only these two fields are touched.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.app.R;

/** Binds RabateTurnedOnFragment's views to a view tree and clears them again in unbind. */
public class RabateTurnedOnFragment_ViewBinding implements Unbinder {
  private RabateTurnedOnFragment target;

  /**
   * Either id missing from source, or a view of another type, makes ButterKnife's Utils throw.
   */
  public RabateTurnedOnFragment_ViewBinding(RabateTurnedOnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RabateTurnedOnFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
