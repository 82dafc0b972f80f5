/*
 * Connects HomeFragment's annotated fields and click handler to views in the inflated layout, and
 * later disconnects them. The constructor looks up each view by id, fills the three fields, and
 * routes clicks on ll_tips, quick_lin and good_lin to onViewClicked through
 * DebouncingOnClickListener. It keeps those three views so unbind can remove their listeners and
 * clear the fields.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View llTipsView;

  private View quickLinView;

  private View goodLinView;

  /**
   * The findRequired calls throw if an id is absent from source, naming the field or method in the
   * message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
    View view;
    // ll_tips is both a field and a click target, so the same view is cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'll_tips' and method 'onViewClicked'");
    target.ll_tips = Utils.castView(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    llTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvMainMenu = Utils.findRequiredViewAsType(source, R.id.gv_main_menu, "field 'gvMainMenu'", RecyclerView.class);
    // quick_lin and good_lin have no field; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.quick_lin, "method 'onViewClicked'");
    quickLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_lin, "method 'onViewClicked'");
    goodLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLin = null;
    target.ll_tips = null;
    target.gvMainMenu = null;

    llTipsView.setOnClickListener(null);
    llTipsView = null;
    quickLinView.setOnClickListener(null);
    quickLinView = null;
    goodLinView.setOnClickListener(null);
    goodLinView = null;
  }
}
