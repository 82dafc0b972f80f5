/*
 * Connects CommodityManageActivity's fields to views in its layout and routes clicks on the
 * rtv_classify_manage view to the activity's onViewClicked. The constructor fills every field and
 * registers that one click listener. unbind nulls the same fields and removes the listener, and it
 * may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityManageActivity_ViewBinding implements Unbinder {
  private CommodityManageActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the activity's field has
   * already been nulled.
   */
  private View rtvClassifyManageView;

  @UiThread
  public CommodityManageActivity_ViewBinding(CommodityManageActivity target) {
    // Searches from the window's decor view, so call this only after setContentView; before that
    // the ids are absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManageActivity_ViewBinding(final CommodityManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source, checks the class and assigns it. The quoted text only
    // names the field in the exception thrown when the id is missing or the type differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalInventory = Utils.findRequiredViewAsType(source, R.id.tv_total_inventory, "field 'tvTotalInventory'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    // Found and cast in two steps because the same view also receives the click listener; the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rtv_classify_manage, "field 'rtvClassifyManage' and method 'onViewClicked'");
    target.rtvClassifyManage = Utils.castView(view, R.id.rtv_classify_manage, "field 'rtvClassifyManage'", RoundTextView.class);
    rtvClassifyManageView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityManageActivity target = this.target;
    // A second unbind throws instead of doing nothing, so call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvTotalInventory = null;
    target.tvTotalCost = null;
    target.editSearch = null;
    target.refreshLayout = null;
    target.scan = null;
    target.rtvClassifyManage = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    rtvClassifyManageView.setOnClickListener(null);
    rtvClassifyManageView = null;
  }
}
