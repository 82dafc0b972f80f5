/*
 * Connects a MainFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's fields, and wires the drawer button to onClick with debouncing.
 * unbind reverses this by nulling the fields and the listener, and it may be called only once.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View ivOpenDrawerView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.gv_record = Utils.findRequiredViewAsType(source, R.id.gv_record, "field 'gv_record'", GridView.class);
    target.gv_main_menu = Utils.findRequiredViewAsType(source, R.id.gv_main_menu, "field 'gv_main_menu'", RecyclerView.class);
    target.lv_newly_business = Utils.findRequiredViewAsType(source, R.id.lv_newly_business, "field 'lv_newly_business'", ListView.class);
    target.tvCompName = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tvCompName'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The drawer button is kept only so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.iv_open_drawer, "method 'onClick'");
    ivOpenDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets MainFragment's request callbacks detect a destroyed view.
    target.gv_record = null;
    target.gv_main_menu = null;
    target.lv_newly_business = null;
    target.tvCompName = null;
    target.swipeRefreshLayout = null;

    ivOpenDrawerView.setOnClickListener(null);
    ivOpenDrawerView = null;
  }
}
