/*
 * Wires the views of a RechargeTimesActivity layout into that activity's fields and sends clicks
 * on four views to its single onClick method; unbind undoes all of it. The constructor looks up
 * each view by id under a given root. If a view is missing or has the wrong type, it throws with a
 * message naming the field or method. It keeps the clickable views so unbind can detach their
 * listeners later. Construction must come before unbind, and unbind may run only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.selsalor.app.R;

public class RechargeTimesActivity_ViewBinding implements Unbinder {
  private RechargeTimesActivity target;

  /**
   * Held only so unbind can clear the listener; three of these four views have no field on the
   * activity.
   */
  private View viewMemRoot;
  private View viewIvSearch;
  private View viewTvTips;
  private View viewBtBottom;

  public RechargeTimesActivity_ViewBinding(RechargeTimesActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeTimesActivity_ViewBinding(final RechargeTimesActivity target, View source) {
    this.target = target;

    View view;
    target.etGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_goodname, "field 'etGoodsInfo'", EditText.class);
    // Found untyped first because this view is both the memRoot field and a click target; the cast
    // to RelativeLayout follows.
    view = Utils.findRequiredView(source, R.id.mem_root, "field 'memRoot' and method 'onClick'");
    target.memRoot = Utils.castView(view, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
    viewMemRoot = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ciRecy = Utils.findRequiredViewAsType(source, R.id.ci_list, "field 'ciRecy'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.centerContextLayout = Utils.findRequiredViewAsType(source, R.id.centerContextLayout, "field 'centerContextLayout'", BottomSheetLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onClick'");
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bottom, "method 'onClick'");
    viewBtBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeTimesActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodsInfo = null;
    target.memRoot = null;
    target.ciRecy = null;
    target.tvTitle = null;
    target.centerContextLayout = null;
    target.tvCount = null;
    target.tvCost = null;
    target.tvPoint = null;

    viewMemRoot.setOnClickListener(null);
    viewMemRoot = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
    viewBtBottom.setOnClickListener(null);
    viewBtBottom = null;
  }
}
