/*
 * ButterKnife binding for the fragment: the constructor finds refreshLayout and recy in the source
 * view by id as required views of the given types, and unbind sets both fields back to null. A
 * second unbind call throws IllegalStateException, because the target reference is cleared on the
 * first.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CountingGoodsFragment_ViewBinding implements Unbinder {
  private CountingGoodsFragment target;

  public CountingGoodsFragment_ViewBinding(CountingGoodsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountingGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recy = null;
  }
}
