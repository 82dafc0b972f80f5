/*
 * Binds JiCiCosumeFragment's views by resource ID: the constructor assigns the summary text, goods
 * list, count and price views to the fragment's fields and forwards clicks on the exchange button,
 * through a debouncing listener, to the fragment's onClick. unbind is called once from
 * onDestroyView; it nulls those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class JiCiCosumeFragment_ViewBinding implements Unbinder {
  private JiCiCosumeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f09010a;

  public JiCiCosumeFragment_ViewBinding(final JiCiCosumeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the layout lacks any of these IDs.
    target.tvJiciInfo = Utils.findRequiredViewAsType(source, R.id.tv_ji_info, "field 'tvJiciInfo'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvCount'", TextView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JiCiCosumeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJiciInfo = null;
    target.lvGoods = null;
    target.tvCount = null;
    target.tvCountPrice = null;

    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
  }
}
