/*
 * Connects a LogisticsInformActivity to its layout. The constructor finds the title, name and
 * number TextViews and the wayList RecyclerView by id and stores them in the activity's fields,
 * and unbind() clears those fields again. Each lookup is required, so a missing or wrongly typed
 * view fails at bind time.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LogisticsInformActivity_ViewBinding implements Unbinder {
  private LogisticsInformActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public LogisticsInformActivity_ViewBinding(LogisticsInformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInformActivity_ViewBinding(LogisticsInformActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.wayList = Utils.findRequiredViewAsType(source, R.id.way_list, "field 'wayList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsInformActivity target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvNumber = null;
    target.wayList = null;
  }
}
