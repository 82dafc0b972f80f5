/*
 * Fills ChaKanMemInfoActivity's three bound view fields and sends clicks on rel1 to rel6 to its
 * single onClick. It uses ButterKnife lookups that throw when a required view is not in the
 * layout. Each clickable view is kept in a field so unbind can remove its listener.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ChaKanMemInfoActivity_ViewBinding implements Unbinder {
  private ChaKanMemInfoActivity target;

  private View rel1View;
  private View rel2View;
  private View rel3View;
  private View rel4View;
  private View rel5View;
  private View rel6View;

  public ChaKanMemInfoActivity_ViewBinding(ChaKanMemInfoActivity target) {
    // Looks views up in the window's decor view, so it only works after setContentView; onCreate
    // calls ButterKnife.bind(this) right after it.
    this(target, target.getWindow().getDecorView());
  }

  public ChaKanMemInfoActivity_ViewBinding(final ChaKanMemInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLongline = Utils.findRequiredViewAsType(source, R.id.iv_long_line, "field 'ivLongline'", ImageView.class);
    target.linMemInfoRoot = Utils.findRequiredViewAsType(source, R.id.lin_mem_info_root, "field 'linMemInfoRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel1, "method 'onClick'");
    rel1View = view;
    // DebouncingOnClickListener drops a click that comes just after a handled one, before the
    // activity's own isFastClick check runs. All six rows share onClick, which switches on the
    // view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel2, "method 'onClick'");
    rel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel3, "method 'onClick'");
    rel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel4, "method 'onClick'");
    rel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel5, "method 'onClick'");
    rel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel6, "method 'onClick'");
    rel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChaKanMemInfoActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this throw instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLongline = null;
    target.linMemInfoRoot = null;

    // Removing each listener drops the anonymous callback that holds the activity, and the stored
    // view is then released.
    rel1View.setOnClickListener(null);
    rel1View = null;
    rel2View.setOnClickListener(null);
    rel2View = null;
    rel3View.setOnClickListener(null);
    rel3View = null;
    rel4View.setOnClickListener(null);
    rel4View = null;
    rel5View.setOnClickListener(null);
    rel5View = null;
    rel6View.setOnClickListener(null);
    rel6View = null;
  }
}
