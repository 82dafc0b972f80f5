/*
 * Connects TongJiFragment to its inflated layout. The constructor looks up five views by id,
 * stores them in the fragment's fields, and gives three record buttons a listener that forwards
 * every click to onViewClicked. The button views are kept so unbind can later remove those
 * listeners; unbind clears everything and may run only once.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.selsalor.app.widget.SodukuGridView;

public class TongJiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private TongJiFragment target;

  private View view7f0906e9;

  private View view7f09071f;

  private View view7f090700;

  public TongJiFragment_ViewBinding(final TongJiFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws an exception naming the field
    // instead of leaving it null.
    target.gvRecord = Utils.findRequiredViewAsType(source, R.id.gv_record, "field 'gvRecord'", SodukuGridView.class);
    target.lvNewlyBusiness = Utils.findRequiredViewAsType(source, R.id.lv_newly_business, "field 'lvNewlyBusiness'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The local variable is reused for each button, and each one is also stored in its own field
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rel_chongzhi, "method 'onViewClicked'");
    view7f0906e9 = view;
    // The debouncing listener can drop rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_xiaofei, "method 'onViewClicked'");
    view7f09071f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jifen, "method 'onViewClicked'");
    view7f090700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TongJiFragment target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvRecord = null;
    target.lvNewlyBusiness = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.tvBack = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f09071f.setOnClickListener(null);
    view7f09071f = null;
    view7f090700.setOnClickListener(null);
    view7f090700 = null;
  }
}
