/*
 * Binds the six view fields of a LogisticsAapter.ViewHolder to views found by ID in its row, and
 * clears them again in unbind. The constructor has to run before the holder's views are used, and
 * unbind may run only once.
 */
package com.selsalor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LogisticsAapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAapter.ViewHolder target;

  @UiThread
  public LogisticsAapter$ViewHolder_ViewBinding(LogisticsAapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the ID is missing or the view has
    // another type, so a layout that lacks one of these views cannot be bound.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.iv_Center1 = Utils.findRequiredViewAsType(source, R.id.iv_center1, "field 'iv_Center1'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogisticsAapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.iv1 = null;
    target.iv2 = null;
    target.ivCenter = null;
    target.tvMsg = null;
    target.iv_Center1 = null;
  }
}
