/*
 * Links the ten views of a room order or reservation row to NewRoomOrderAdapter.ViewHolder and
 * frees them on unbind. NewRoomOrderAdapter inflates one of two row layouts with this same holder,
 * so every id looked up here must exist in both layouts, or building the holder throws. unbind
 * nulls the same ten fields and must be updated together with the constructor.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class NewRoomOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards.
   */
  private NewRoomOrderAdapter.ViewHolder target;

  @UiThread
  public NewRoomOrderAdapter$ViewHolder_ViewBinding(NewRoomOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The spacer is looked up as a plain View, so any view class with this id is accepted.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // Each AsType lookup throws if its id is missing or the view found is not a TextView.
    target.tvMembername = Utils.findRequiredViewAsType(source, R.id.tv_membername, "field 'tvMembername'", TextView.class);
    target.tvHandcode = Utils.findRequiredViewAsType(source, R.id.tv_handcode, "field 'tvHandcode'", TextView.class);
    target.tvOrderduration = Utils.findRequiredViewAsType(source, R.id.tv_orderduration, "field 'tvOrderduration'", TextView.class);
    target.tvGoodscount = Utils.findRequiredViewAsType(source, R.id.tv_goodscount, "field 'tvGoodscount'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvOrderamounttitle = Utils.findRequiredViewAsType(source, R.id.tv_orderamounttitle, "field 'tvOrderamounttitle'", TextView.class);
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRoomOrderAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind hits the guard above and throws instead of clearing the
    // fields again.
    this.target = null;

    target.vTop = null;
    target.tvMembername = null;
    target.tvHandcode = null;
    target.tvOrderduration = null;
    target.tvGoodscount = null;
    target.tvOrdertime = null;
    target.tvOrderamounttitle = null;
    target.tvOrderamount = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
