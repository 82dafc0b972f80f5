/*
 * Finds the toolbar, list and refresh layout of TicketVerificationHistoryActivity by id in a view
 * tree, stores them on the activity, and nulls them again in unbind, which may run only once.
 */
package com.lanrobex.app.ui.activity.ticket;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds TicketVerificationHistoryActivity's views and click handlers to a view tree and clears them again in unbind. */
public class TicketVerificationHistoryActivity_ViewBinding implements Unbinder {
  private TicketVerificationHistoryActivity target;


  /**
   * Uses the window's decor view, so the content view must be set first.
   */
  public TicketVerificationHistoryActivity_ViewBinding(TicketVerificationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws from ButterKnife's Utils if its id is missing or the view has another type.
   */
  public TicketVerificationHistoryActivity_ViewBinding(final TicketVerificationHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TicketVerificationHistoryActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
