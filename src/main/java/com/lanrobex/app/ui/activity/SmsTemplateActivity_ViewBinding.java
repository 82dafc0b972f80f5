/*
 * Binds SmsTemplateActivity's toolbar, list, refresh layout and confirm button by id into the
 * activity's fields, and forwards debounced taps on the confirm button to onViewClicked(). The
 * button view is also kept in its own field so unbind can detach its listener. unbind clears all
 * four activity fields, drops the target, and throws if it is called a second time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmsTemplateActivity_ViewBinding implements Unbinder {
  private SmsTemplateActivity target;

  private View rtvSmsSelectedView;

  /**
   * Searches from the window's decor view, so the content layout must be set before this
   * constructor runs.
   */
  public SmsTemplateActivity_ViewBinding(SmsTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsTemplateActivity_ViewBinding(final SmsTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_sms_selected, "field 'rtvSmsSelected' and method 'onViewClicked'");
    target.rtvSmsSelected = Utils.castView(view, R.id.rtv_sms_selected, "field 'rtvSmsSelected'", RoundTextView.class);
    rtvSmsSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called because only this one view routes to it, so the
        // clicked view is not needed.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SmsTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvSmsSelected = null;

    // Removes the listener, which captures target, so the button no longer keeps the activity
    // reachable.
    rtvSmsSelectedView.setOnClickListener(null);
    rtvSmsSelectedView = null;
  }
}
