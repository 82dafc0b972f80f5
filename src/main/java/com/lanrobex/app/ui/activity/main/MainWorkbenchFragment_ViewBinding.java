/*
 * ButterKnife.bind in MainWorkbenchFragment creates this object and hands it back as the Unbinder
 * that the fragment stores and calls in onDestroyView.
 */
package com.lanrobex.app.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/** Binds MainWorkbenchFragment's views to a view tree and clears them again in unbind. */
public class MainWorkbenchFragment_ViewBinding implements Unbinder {
  private MainWorkbenchFragment target;

  public MainWorkbenchFragment_ViewBinding(MainWorkbenchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    target.ll_all_funcation = Utils.findRequiredViewAsType(source, R.id.ll_all_funcation, "field 'll_all_funcation'", LinearLayout.class);
    target.home_recycleview = Utils.findRequiredViewAsType(source, R.id.home_recycleview, "field 'home_recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainWorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.TvShopName = null;
    target.ll_all_funcation = null;
    target.home_recycleview = null;
  }
}
