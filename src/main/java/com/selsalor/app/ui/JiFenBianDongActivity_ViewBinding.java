/*
 * Connects a JiFenBianDongActivity to its inflated layout, then undoes that connection. The
 * constructor stores seven views in the activity's fields and gives three row views a debouncing
 * click listener that forwards to the activity's onClick. unbind clears those fields and
 * listeners, and it can run only once per binding.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class JiFenBianDongActivity_ViewBinding implements Unbinder {
  private JiFenBianDongActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The two fields below serve the same
   * purpose.
   */
  private View relAddJifen;

  private View relSubtractJifen;

  private View relSelectMem;

  public JiFenBianDongActivity_ViewBinding(JiFenBianDongActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JiFenBianDongActivity_ViewBinding(final JiFenBianDongActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddJifen = Utils.findRequiredViewAsType(source, R.id.tv_add_jifen, "field 'tvAddJifen'", TextView.class);
    target.ivAddJifen = Utils.findRequiredViewAsType(source, R.id.iv_add_jifen, "field 'ivAddJifen'", ImageView.class);
    target.tvSubtractJifen = Utils.findRequiredViewAsType(source, R.id.tv_subtract_jifen, "field 'tvSubtractJifen'", TextView.class);
    target.ivSubtractJifen = Utils.findRequiredViewAsType(source, R.id.iv_subtract_jifen, "field 'ivSubtractJifen'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.memRoot = Utils.findRequiredViewAsType(source, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_add_jifen, "method 'onClick'");
    relAddJifen = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows share this one handler, so onClick must tell them apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_subtract_jifen, "method 'onClick'");
    relSubtractJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_select_mem, "method 'onClick'");
    relSelectMem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiFenBianDongActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddJifen = null;
    target.ivAddJifen = null;
    target.tvSubtractJifen = null;
    target.ivSubtractJifen = null;
    target.viewpager = null;
    target.memRoot = null;

    // Removing each listener ends the anonymous handler's reference to the activity.
    relAddJifen.setOnClickListener(null);
    relAddJifen = null;
    relSubtractJifen.setOnClickListener(null);
    relSubtractJifen = null;
    relSelectMem.setOnClickListener(null);
    relSelectMem = null;
  }
}
