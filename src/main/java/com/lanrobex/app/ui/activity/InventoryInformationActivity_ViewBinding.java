/*
 * Wires the activity's views and clicks. The constructor finds the toolbar, both tab labels and
 * the list by id, and casts them into the activity's fields. It also attaches click listeners to
 * the two labels and the confirm button, each forwarding to onViewClicked. The clicked views are
 * kept in fields so unbind can detach their listeners; unbind clears everything and throws on a
 * second call.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class InventoryInformationActivity_ViewBinding implements Unbinder {
  private InventoryInformationActivity target;

  private View view2131299046;

  private View view2131299296;

  private View view2131298371;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public InventoryInformationActivity_ViewBinding(InventoryInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryInformationActivity_ViewBinding(final InventoryInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A required lookup throws an error naming the field or method when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    view2131299046 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    view2131299296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    view2131298371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryInformationActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvError = null;
    target.tvNormal = null;
    target.recyclerView = null;

    view2131299046.setOnClickListener(null);
    view2131299046 = null;
    view2131299296.setOnClickListener(null);
    view2131299296 = null;
    view2131298371.setOnClickListener(null);
    view2131298371 = null;
  }
}
