/*
 * Connects ChargePackageActivity's annotated fields to views found by id under a source view and
 * routes clicks on the two tab views to onViewClicked. Each required lookup throws when the id is
 * missing or its view has another type, so the layout must contain every bound id. unbind clears
 * the fields and listeners and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargePackageActivity_ViewBinding implements Unbinder {
  private ChargePackageActivity target;

  private View tvHasOpenView;

  private View tvNotOpenView;

  public ChargePackageActivity_ViewBinding(ChargePackageActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChargePackageActivity_ViewBinding(final ChargePackageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_has_open, "field 'tvHasOpen' and method 'onViewClicked'");
    target.tvHasOpen = Utils.castView(view, R.id.tv_has_open, "field 'tvHasOpen'", TextView.class);
    // The tab view is kept separately so unbind can remove its listener after the field is
    // cleared.
    tvHasOpenView = view;
    // A debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_open, "field 'tvNotOpen' and method 'onViewClicked'");
    target.tvNotOpen = Utils.castView(view, R.id.tv_not_open, "field 'tvNotOpen'", TextView.class);
    tvNotOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChargePackageActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.tvHasOpen = null;
    target.tvNotOpen = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    tvHasOpenView.setOnClickListener(null);
    tvHasOpenView = null;
    tvNotOpenView.setOnClickListener(null);
    tvNotOpenView = null;
  }
}
