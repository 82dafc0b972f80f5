/*
 * Wires the seven view fields of an order-detail goods row holder to views in its inflated row,
 * and later releases them. ButterKnife.bind in the holder's constructor leads here. The
 * constructor looks each view up by id under source and stores it in the holder. unbind nulls the
 * same fields and works once per instance.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

public class OrderDetailGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get assigned; set to null by unbind, which marks this binding as cleared.
   */
  private OrderDetailGoodsAdapter.ViewHolder target;

  public OrderDetailGoodsAdapter$ViewHolder_ViewBinding(OrderDetailGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text goes into that error message.
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_unit_price, "field 'tvGoodUnitPrice'", TextView.class);
    target.tvGoodStockNum = Utils.findRequiredViewAsType(source, R.id.tv_good_stock_num, "field 'tvGoodStockNum'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
    target.bgfTui = Utils.findRequiredViewAsType(source, R.id.bgf_tui, "field 'bgfTui'", BgFrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder fields, so any later unbind sees the cleared state.
    this.target = null;

    target.ivGoodImg = null;
    target.tvGoodName = null;
    target.tvGoodUnitPrice = null;
    target.tvGoodStockNum = null;
    target.tvGoodType = null;
    target.tvGoodsSpecs = null;
    target.bgfTui = null;
  }
}
