/*
 * Links the seven views of a BiliGoodAdapter row holder to the holder's fields by id, and releases
 * them. Each lookup goes through findRequiredViewAsType, so a missing view, or one of another
 * class, stops the bind with an error naming the field. unbind clears every field and the stored
 * target, so any later call to unbind throws.
 */
package com.selsalor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BiliGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BiliGoodAdapter.ViewHolder target;

  public BiliGoodAdapter$ViewHolder_ViewBinding(BiliGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    BiliGoodAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so this check catches every repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvGoodName = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvStaff = null;
    target.tvNum = null;
    target.tvCode = null;
  }
}
