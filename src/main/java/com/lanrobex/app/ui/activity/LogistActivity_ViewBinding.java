/*
 * Connects LogistActivity to its layout. It looks up the toolbar, search box, list and refresh
 * layout under the given root and casts each one into the activity's field, failing if an id is
 * missing or has the wrong type. This binding attaches no listeners, so unbind only has to null
 * the four fields.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogistActivity_ViewBinding implements Unbinder {
  private LogistActivity target;

  public LogistActivity_ViewBinding(LogistActivity target) {
    // Uses the decor view so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LogistActivity_ViewBinding(LogistActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_order_input = Utils.findRequiredViewAsType(source, R.id.et_order_input, "field 'et_order_input'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LogistActivity target = this.target;
    // Calling unbind twice throws here, so the second call does not silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_order_input = null;
    target.recycler_view = null;
    target.refreshLayout = null;
  }
}
