/*
 * Wires RechargeRuleActivity's annotated fields and its title-right click handler to views found
 * under a root view, and clears them again in unbind.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RechargeRuleActivity_ViewBinding implements Unbinder {
  private RechargeRuleActivity target;

  private View tvTitleRightView;

  public RechargeRuleActivity_ViewBinding(RechargeRuleActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRuleActivity_ViewBinding(final RechargeRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rulList = Utils.findRequiredViewAsType(source, R.id.rul_list, "field 'rulList'", RecyclerView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'OnClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRuleActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rulList = null;
    target.tvTitleRight = null;

    // Removing the listener drops its reference to the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
