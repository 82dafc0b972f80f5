/*
 * Binds the product fragment's list and name field to views in the inflated layout and routes
 * search-icon clicks to its onClick. unbind undoes each of these links.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class GoodComsumeFragment_ViewBinding implements Unbinder {
  private GoodComsumeFragment target;

  private View ivSearchView;

  public GoodComsumeFragment_ViewBinding(final GoodComsumeFragment target,
                                         View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    target.goodRecycle = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodRecycle'", UltimateRecyclerView.class);
    target.etGoodname = Utils.findRequiredViewAsType(source, R.id.et_goodname, "field 'etGoodname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    // The debouncing listener drops rapid repeat clicks before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodComsumeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodRecycle = null;
    target.etGoodname = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
