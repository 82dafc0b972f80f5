/*
 * Connects the row views of a merge-bill list item to the fields of
 * NewRoomMergeBillAdapter.ViewHolder and releases them again. The constructor looks up each id in
 * the inflated row and stores the view on the holder. unbind nulls the same seven fields, so both
 * methods must change together when a field is added or removed.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class NewRoomMergeBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private NewRoomMergeBillAdapter.ViewHolder target;

  @UiThread
  public NewRoomMergeBillAdapter$ViewHolder_ViewBinding(NewRoomMergeBillAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws as soon as the holder is built if the row layout has no view with
    // this id.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // The AsType lookup also casts the view, so it fails if the view's class differs from the
    // field's declared type.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvConsumeamount = Utils.findRequiredViewAsType(source, R.id.tv_consumeamount, "field 'tvConsumeamount'", TextView.class);
    target.tv_advance_payment = Utils.findRequiredViewAsType(source, R.id.tv_advance_payment, "field 'tv_advance_payment'", TextView.class);
    target.tvOrderduration = Utils.findRequiredViewAsType(source, R.id.tv_orderduration, "field 'tvOrderduration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRoomMergeBillAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind hits the guard and throws instead of nulling
    // an already released holder.
    this.target = null;

    target.vTop = null;
    target.clItem = null;
    target.tvRoomname = null;
    target.ivSelect = null;
    target.tvConsumeamount = null;
    target.tv_advance_payment = null;
    target.tvOrderduration = null;
  }
}
