/*
 * Links the fields of a MoreMarketingRvAdapter.ViewHolder to views inside its row. The constructor
 * looks up each view by id and assigns it, failing at once if a view is absent or of the wrong
 * type. unbind releases the references and may run only once.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MoreMarketingRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreMarketingRvAdapter.ViewHolder target;

  public MoreMarketingRvAdapter$ViewHolder_ViewBinding(MoreMarketingRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated layout or the view is
    // not of the given class, so the layout and the field types must match.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.BtnSetUp = Utils.findRequiredViewAsType(source, R.id.BtnSetUp, "field 'BtnSetUp'", Button.class);
    target.TvActivityName = Utils.findRequiredViewAsType(source, R.id.TvActivityName, "field 'TvActivityName'", TextView.class);
    target.TvIntroduce = Utils.findRequiredViewAsType(source, R.id.TvIntroduce, "field 'TvIntroduce'", TextView.class);
    target.TvNumberOfUsers = Utils.findRequiredViewAsType(source, R.id.TvNumberOfUsers, "field 'TvNumberOfUsers'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreMarketingRvAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.IvIcon = null;
    target.BtnSetUp = null;
    target.TvActivityName = null;
    target.TvIntroduce = null;
    target.TvNumberOfUsers = null;
  }
}
