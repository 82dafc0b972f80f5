/*
 * Binds NewMipCaptureActivity in the ButterKnife style. The constructor finds the title, the back
 * button and the scanner view in the given root, assigns them to the activity's fields, and routes
 * back-button clicks to onClick through a debouncing listener. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;

public class NewMipCaptureActivity_ViewBinding implements Unbinder {
  private NewMipCaptureActivity target;

  private View tvBackView;

  public NewMipCaptureActivity_ViewBinding(NewMipCaptureActivity target) {
    // With only the activity given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NewMipCaptureActivity_ViewBinding(final NewMipCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.zbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zbarview'", MZBarView.class);
  }

  @Override
  public void unbind() {
    NewMipCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.zbarview = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
