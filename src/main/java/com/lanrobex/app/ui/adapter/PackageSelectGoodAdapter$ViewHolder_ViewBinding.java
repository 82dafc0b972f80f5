/*
 * Wires the fourteen view fields of a package goods-selection row holder to views in its inflated
 * row, and later releases them. The holder's constructor calls ButterKnife.bind, which leads here.
 * The constructor finds each view by id under source and casts it to the field's class, storing it
 * in the holder. unbind hands the holder back to null for every one of those fields. It can
 * succeed only once per instance.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;

public class PackageSelectGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeat call is detected.
   */
  private PackageSelectGoodAdapter.ViewHolder target;

  public PackageSelectGoodAdapter$ViewHolder_ViewBinding(PackageSelectGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another class; the quoted field
    // name appears in that error.
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.dj = Utils.findRequiredViewAsType(source, R.id.dj, "field 'dj'", TextView.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.tvGoodUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_unit_price, "field 'tvGoodUnitPrice'", TextView.class);
    target.dwText = Utils.findRequiredViewAsType(source, R.id.dw_text, "field 'dwText'", TextView.class);
    target.tvLableNum = Utils.findRequiredViewAsType(source, R.id.tv_lable_num, "field 'tvLableNum'", TextView.class);
    target.tvGoodStockNum = Utils.findRequiredViewAsType(source, R.id.tv_good_stock_num, "field 'tvGoodStockNum'", TextView.class);
    target.lbText = Utils.findRequiredViewAsType(source, R.id.lb_text, "field 'lbText'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.shopDel = Utils.findRequiredViewAsType(source, R.id.shop_del, "field 'shopDel'", ImageView.class);
    target.shopSize = Utils.findRequiredViewAsType(source, R.id.shop_size, "field 'shopSize'", TextView.class);
    target.shopAdd = Utils.findRequiredViewAsType(source, R.id.shop_add, "field 'shopAdd'", ImageView.class);
    // This one must be a RoundRelativeLayout, not a plain layout, or the cast check throws.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    PackageSelectGoodAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields are nulled.
    this.target = null;

    target.ivGoodImg = null;
    target.tvGoodName = null;
    target.dj = null;
    target.dw = null;
    target.tvGoodUnitPrice = null;
    target.dwText = null;
    target.tvLableNum = null;
    target.tvGoodStockNum = null;
    target.lbText = null;
    target.tvGoodType = null;
    target.shopDel = null;
    target.shopSize = null;
    target.shopAdd = null;
    target.linearLayout = null;
  }
}
