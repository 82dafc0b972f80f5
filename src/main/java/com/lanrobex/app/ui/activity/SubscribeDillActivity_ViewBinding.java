/*
 * Binds the activity's annotated view fields by looking up each id under a root view and casting
 * it to the field's type, then sets them back to null on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeDillActivity_ViewBinding implements Unbinder {
  private SubscribeDillActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before binding.
   */
  public SubscribeDillActivity_ViewBinding(SubscribeDillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeDillActivity_ViewBinding(SubscribeDillActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id that is missing from the layout or has a different view
    // type fails here rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_order_input = Utils.findRequiredViewAsType(source, R.id.et_order_input, "field 'et_order_input'", EditText.class);
    target.tv_waithx = Utils.findRequiredViewAsType(source, R.id.tv_waithx, "field 'tv_waithx'", TextView.class);
    target.tv_opened = Utils.findRequiredViewAsType(source, R.id.tv_opened, "field 'tv_opened'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_waitpay = Utils.findRequiredViewAsType(source, R.id.tv_waitpay, "field 'tv_waitpay'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeDillActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.et_order_input = null;
    target.tv_waithx = null;
    target.tv_opened = null;
    target.tv_done = null;
    target.tv_cancle = null;
    target.tv_waitpay = null;
    target.recycler_view = null;
    target.refreshLayout = null;
  }
}
