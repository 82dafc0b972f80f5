/*
 * Binds the add/edit time-discount screen's views onto the fields of a TimeDiscountAddAct and
 * routes every clickable view to that activity's single onViewClicked method. The constructor
 * looks each id up in the source view, assigns the fields, and keeps its own reference to each
 * clickable view. unbind must run at most once, after binding: it nulls the activity's fields,
 * then detaches the listeners through those kept references. The lookups that take a description
 * string fail with that text when the id is missing from the layout, so a missing view fails at
 * bind time, not on first use.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class TimeDiscountAddAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses its null state to detect a second
   * call.
   */
  private TimeDiscountAddAct target;

  /**
   * This and the other view fields below exist only so unbind can remove the click listeners. The
   * activity does not hold these views through its own fields.
   */
  private View view7f0905f7;

  private View view7f090aef;

  private View view7f090aee;

  private View view7f090b4b;

  private View view7f090b4a;

  private View view7f0905e2;

  private View view7f090165;

  public TimeDiscountAddAct_ViewBinding(TimeDiscountAddAct target) {
    // The decor view covers the whole window, so ids are searched across the toolbar and the
    // content layout alike.
    this(target, target.getWindow().getDecorView());
  }

  public TimeDiscountAddAct_ViewBinding(final TimeDiscountAddAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    target.tvWeektime = Utils.findRequiredViewAsType(source, R.id.tv_weektime, "field 'tvWeektime'", TextView.class);
    target.llFixtime = Utils.findRequiredViewAsType(source, R.id.ll_fixtime, "field 'llFixtime'", LinearLayout.class);
    // Looked up once, then used both as the activity's field and as a click target. The
    // description names both uses, so a missing id reports which field and which method depended
    // on it.
    view = Utils.findRequiredView(source, R.id.ll_weektime, "field 'llWeektime' and method 'onViewClicked'");
    target.llWeektime = Utils.castView(view, R.id.ll_weektime, "field 'llWeektime'", LinearLayout.class);
    view7f0905f7 = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset on
    // the main thread. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares this one handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fixtimestart, "field 'tvFixtimestart' and method 'onViewClicked'");
    target.tvFixtimestart = Utils.castView(view, R.id.tv_fixtimestart, "field 'tvFixtimestart'", TextView.class);
    view7f090aef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fixtimeend, "field 'tvFixtimeend' and method 'onViewClicked'");
    target.tvFixtimeend = Utils.castView(view, R.id.tv_fixtimeend, "field 'tvFixtimeend'", TextView.class);
    view7f090aee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hourstart, "field 'tvHourstart' and method 'onViewClicked'");
    target.tvHourstart = Utils.castView(view, R.id.tv_hourstart, "field 'tvHourstart'", TextView.class);
    view7f090b4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hourend, "field 'tvHourend' and method 'onViewClicked'");
    target.tvHourend = Utils.castView(view, R.id.tv_hourend, "field 'tvHourend'", TextView.class);
    view7f090b4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // ll_timetype and bgf_save only receive clicks. No activity field holds them, so unbind clears
    // them only through the fields here.
    view = Utils.findRequiredView(source, R.id.ll_timetype, "method 'onViewClicked'");
    view7f0905e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_save, "method 'onViewClicked'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeDiscountAddAct target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the views so they do not outlive the layout they came
    // from.
    target.toolbar = null;
    target.tvTimetype = null;
    target.tvWeektime = null;
    target.llFixtime = null;
    target.llWeektime = null;
    target.tvFixtimestart = null;
    target.tvFixtimeend = null;
    target.tvHourstart = null;
    target.tvHourend = null;
    target.etPrice = null;

    // Each anonymous listener holds the target activity. Removing it keeps a view that is still
    // referenced from keeping the activity alive.
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f090aef.setOnClickListener(null);
    view7f090aef = null;
    view7f090aee.setOnClickListener(null);
    view7f090aee = null;
    view7f090b4b.setOnClickListener(null);
    view7f090b4b = null;
    view7f090b4a.setOnClickListener(null);
    view7f090b4a = null;
    view7f0905e2.setOnClickListener(null);
    view7f0905e2 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
