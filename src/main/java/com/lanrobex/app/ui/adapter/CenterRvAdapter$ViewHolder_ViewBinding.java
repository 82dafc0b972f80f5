/*
 * Binds the four views of a CenterRvAdapter item to its ViewHolder and releases them. The
 * constructor finds llItem as a RelativeLayout, IvIcon as an ImageView, and TvName and operat_bag
 * as TextViews, each by id. unbind nulls each field and throws if called again.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CenterRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterRvAdapter.ViewHolder target;

  public CenterRvAdapter$ViewHolder_ViewBinding(CenterRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id or the view type does not match the
    // inflated layout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvName = Utils.findRequiredViewAsType(source, R.id.TvName, "field 'TvName'", TextView.class);
    target.operat_bag = Utils.findRequiredViewAsType(source, R.id.operat_bag, "field 'operat_bag'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.IvIcon = null;
    target.TvName = null;
    target.operat_bag = null;
  }
}
