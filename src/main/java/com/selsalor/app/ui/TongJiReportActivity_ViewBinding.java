/*
 * Connects TongJiReportActivity's title field and its five clickable rows. The title view is
 * assigned to the activity. Each clickable id is found as a required view and given a debouncing
 * listener that forwards to the activity's onClick, and the view is kept so unbind can remove that
 * listener later. unbind clears the title field and all five listeners and throws
 * IllegalStateException if called again.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class TongJiReportActivity_ViewBinding implements Unbinder {
  private TongJiReportActivity target;

  private View jifenView;
  private View chongzhiView;
  private View xiaofeiView;

  private View refundView;
  private View revokeView;

  public TongJiReportActivity_ViewBinding(TongJiReportActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TongJiReportActivity_ViewBinding(final TongJiReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The record rows are click sources only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rel_jifen, "method 'onClick'");
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_chongzhi, "method 'onClick'");
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_xiaofei, "method 'onClick'");
    xiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // These two are also required views, so the layout must contain refundfee and revoke even
    // though the activity hides them.
    view = Utils.findRequiredView(source, R.id.refundfee, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revoke, "method 'onClick'");
    revokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is nulled first, so a second unbind hits the IllegalStateException check.
    TongJiReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    jifenView.setOnClickListener(null);
    jifenView = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    xiaofeiView.setOnClickListener(null);
    xiaofeiView = null;

    refundView.setOnClickListener(null);
    refundView = null;
    revokeView.setOnClickListener(null);
    revokeView = null;
  }
}
