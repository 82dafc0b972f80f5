/*
 * Binds WuLiuActivity's list, title and input fields to its layout and sends clicks on the search
 * icon to onViewClicked through a debouncing listener. unbind, allowed once, clears these fields
 * and detaches that listener.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class WuLiuActivity_ViewBinding implements Unbinder {
  private WuLiuActivity target;

  /**
   * Kept so that unbind can remove the listener from the search icon.
   */
  private View ivSearchBiliView;

  @UiThread
  public WuLiuActivity_ViewBinding(WuLiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLiuActivity_ViewBinding(final WuLiuActivity target, View source) {
    this.target = target;

    View view;
    // Requires an UltimateRecyclerView at this id; a view of any other type makes the lookup
    // throw.
    target.kuaiList = Utils.findRequiredViewAsType(source, R.id.kuai_list, "field 'kuaiList'", UltimateRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputWuliuInfo = Utils.findRequiredViewAsType(source, R.id.et_input_wuliu_info, "field 'etInputWuliuInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_bili, "method 'onViewClicked'");
    ivSearchBiliView = view;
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
    WuLiuActivity target = this.target;
    // Nulling target before the fields are cleared makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kuaiList = null;
    target.tvTitle = null;
    target.etInputWuliuInfo = null;

    // Detaches the listener, whose anonymous class still refers to the activity.
    ivSearchBiliView.setOnClickListener(null);
    ivSearchBiliView = null;
  }
}
