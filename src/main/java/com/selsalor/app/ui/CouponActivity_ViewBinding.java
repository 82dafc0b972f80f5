/*
 * Assigns CouponActivity's title and list fields from its views and sends clicks on the pay button
 * to its OnClick method; unbind undoes both.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View doPayView;

  /**
   * Searches for the views from the window's decor view.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.do_pay, "method 'OnClick'");
    doPayView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.couponList = null;

    // Removing the listener stops later taps from reaching the released activity.
    doPayView.setOnClickListener(null);
    doPayView = null;
  }
}
