/*
 * Finds PayoutAddEditActivity's toolbar, class list, result and date text views, remark field and
 * done button by id. Fifteen views (tv_done, fl_date, iv_clear, tv_point, tv_zerotwo and the digit
 * keys tv_zero to tv_nine) all call onClick(View). That one handler must tell the keys apart by
 * the view's id. unbind removes those listeners through the references kept here.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/** Binds PayoutAddEditActivity's views and click handlers to a view tree and clears them again in unbind. */
public class PayoutAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which uses that null to reject a second call.
   */
  private PayoutAddEditActivity target;

  /**
   * One reference per view that got a listener; there are fifteen, all cleared in unbind.
   */
  private View view_tv_done;
  private View view_tv_zero;
  private View view_fl_date;
  private View view_tv_one;
  private View view_tv_two;
  private View view_tv_three;
  private View view_tv_four;
  private View view_tv_five;
  private View view_tv_six;
  private View view_tv_seven;
  private View view_tv_eight;
  private View view_tv_nine;
  private View view_tv_point;
  private View view_iv_clear;
  private View view_tv_zerotwo;

  /**
   * The content layout must be set first, because the decor view is searched for every id.
   */
  public PayoutAddEditActivity_ViewBinding(PayoutAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id among the required views throws IllegalStateException, naming the field or
   * method.
   */
  public PayoutAddEditActivity_ViewBinding(final PayoutAddEditActivity target, View source) {
    this.target = target;

    View view;
    // These four views are bound as fields only.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // tvDone is the only view here that is both stored as a field and given a listener; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    view_tv_done = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so one handler serves the
        // done button, the date row and all keys.
        target.onClick(p0);
      }
    });
    // tvDate holds a field only; clicks are taken by the separate fl_date view.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The digit keys tv_zero through tv_nine are bound for clicks only, with no activity fields.
    view = Utils.findRequiredView(source, R.id.tv_zero, "method 'onClick'");
    view_tv_zero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_date, "method 'onClick'");
    view_fl_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // DebouncingOnClickListener shares one static flag, so after a key press every debounced view
    // here ignores taps until a re-enable task posted to the main thread runs; very fast typing
    // can drop a key.
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onClick'");
    view_tv_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
    view_tv_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    view_tv_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "method 'onClick'");
    view_tv_four = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onClick'");
    view_tv_five = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "method 'onClick'");
    view_tv_six = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onClick'");
    view_tv_seven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onClick'");
    view_tv_eight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onClick'");
    view_tv_nine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_point, iv_clear and tv_zerotwo are wired the same way as the digit keys.
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onClick'");
    view_tv_point = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zerotwo, "method 'onClick'");
    view_tv_zerotwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayoutAddEditActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six field bindings are cleared here; the other views were never stored in the
    // activity.
    target.toolbar = null;
    target.lvClass = null;
    target.tvResult = null;
    target.etRemark = null;
    target.tvDone = null;
    target.tvDate = null;
    // Each listener is removed and its reference dropped, so the views stop holding the listeners
    // that capture the activity.
    view_tv_done.setOnClickListener(null);
    view_tv_done = null;
    view_tv_zero.setOnClickListener(null);
    view_tv_zero = null;
    view_fl_date.setOnClickListener(null);
    view_fl_date = null;
    view_tv_one.setOnClickListener(null);
    view_tv_one = null;
    view_tv_two.setOnClickListener(null);
    view_tv_two = null;
    view_tv_three.setOnClickListener(null);
    view_tv_three = null;
    view_tv_four.setOnClickListener(null);
    view_tv_four = null;
    view_tv_five.setOnClickListener(null);
    view_tv_five = null;
    view_tv_six.setOnClickListener(null);
    view_tv_six = null;
    view_tv_seven.setOnClickListener(null);
    view_tv_seven = null;
    view_tv_eight.setOnClickListener(null);
    view_tv_eight = null;
    view_tv_nine.setOnClickListener(null);
    view_tv_nine = null;
    view_tv_point.setOnClickListener(null);
    view_tv_point = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_tv_zerotwo.setOnClickListener(null);
    view_tv_zerotwo = null;
  }
}
