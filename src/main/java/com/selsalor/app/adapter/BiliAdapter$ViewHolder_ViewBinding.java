/*
 * Links the six views of a BiliAdapter row holder to the holder's fields by id, and clears them
 * again. The constructor fills each field through findRequiredViewAsType, which stops with an
 * error naming the quoted field if the view is missing or of another class. unbind nulls the
 * fields and works once for each binding.
 */
package com.selsalor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BiliAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BiliAdapter.ViewHolder target;

  public BiliAdapter$ViewHolder_ViewBinding(BiliAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMem = Utils.findRequiredViewAsType(source, R.id.iv_mem, "field 'ivMem'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvBilicode = Utils.findRequiredViewAsType(source, R.id.tv_bilicode, "field 'tvBilicode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BiliAdapter.ViewHolder target = this.target;
    // A second call finds the stored target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMem = null;
    target.tvState = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvBilicode = null;
    target.tvTime = null;
  }
}
