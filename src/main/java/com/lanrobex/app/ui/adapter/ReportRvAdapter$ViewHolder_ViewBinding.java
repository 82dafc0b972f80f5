/*
 * Links a report row holder to its views: the constructor looks up the icon and label views in the
 * row layout and assigns them to the holder, and unbind releases them. ButterKnife.bind in the
 * holder finds this class by its name and calls the constructor.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ReportRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportRvAdapter.ViewHolder target;

  @UiThread
  public ReportRvAdapter$ViewHolder_ViewBinding(ReportRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIconName = Utils.findRequiredViewAsType(source, R.id.TvIconName, "field 'TvIconName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRvAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvIcon = null;
    target.TvIconName = null;
  }
}
