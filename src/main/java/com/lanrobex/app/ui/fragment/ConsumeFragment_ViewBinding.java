/*
 * Stores on ConsumeFragment the refresh layout found under id refreshLayout and the list found
 * under id recycler_view, and unbind sets both fields back to null.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.app.R;

public class ConsumeFragment_ViewBinding implements Unbinder {
  private ConsumeFragment target;

  /**
   * A missing id, or a view of another type than requested, makes ButterKnife's Utils throw here.
   */
  public ConsumeFragment_ViewBinding(ConsumeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsumeFragment target = this.target;
    // Because target is cleared here, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
