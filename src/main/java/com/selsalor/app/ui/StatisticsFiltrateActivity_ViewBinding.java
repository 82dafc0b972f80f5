/*
 * Connects StatisticsFiltrateActivity's views and click handling. The constructor finds each
 * required view under the source root and assigns it to the activity's fields. It attaches a
 * debouncing listener to the two date labels and the confirm button, and each listener forwards
 * the tap to the activity's onClick. It keeps the clickable views so that unbind can detach their
 * listeners and clear the activity's fields. A second call to unbind throws IllegalStateException.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class StatisticsFiltrateActivity_ViewBinding implements Unbinder {
  private StatisticsFiltrateActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;
  private View btnSureView;

  public StatisticsFiltrateActivity_ViewBinding(StatisticsFiltrateActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before binding,
    // which onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsFiltrateActivity_ViewBinding(final StatisticsFiltrateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string goes into the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // ButterKnife's debouncing listener is applied in addition to the activity's own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is bound only as a click source and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared right after being copied, so a repeated unbind fails the null check
    // instead of touching released views.
    StatisticsFiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
