/*
 * Connects the ProductAdapter row holder to its row layout through ButterKnife. The constructor
 * finds each required child view by id and stores it in the holder's fields, and unbind nulls the
 * same fields again. One binder serves one holder and can be unbound once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomProductActivity$ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, and that null is how a second unbind is
   * detected.
   */
  private RoomProductActivity.ProductAdapter.ViewHolder target;

  /**
   * Each lookup is a required one: ButterKnife throws if the row layout lacks the id or the view
   * has another type, so layout and holder fields must change together.
   */
  public RoomProductActivity$ProductAdapter$ViewHolder_ViewBinding(
      RoomProductActivity.ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.shop_del = Utils.findRequiredViewAsType(source, R.id.shop_del, "field 'shop_del'", ImageView.class);
    target.shop_size = Utils.findRequiredViewAsType(source, R.id.shop_size, "field 'shop_size'", TextView.class);
    target.shop_add = Utils.findRequiredViewAsType(source, R.id.shop_add, "field 'shop_add'", ImageView.class);
    target.fl_specs = Utils.findRequiredViewAsType(source, R.id.fl_specs, "field 'fl_specs'", FrameLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_line_prive = Utils.findRequiredViewAsType(source, R.id.tv_line_prive, "field 'tv_line_prive'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomProductActivity.ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.good_img = null;
    target.tv_name = null;
    target.tv_one = null;
    target.tv_two = null;
    target.shop_del = null;
    target.shop_size = null;
    target.shop_add = null;
    target.fl_specs = null;
    target.tv_count = null;
    target.tv_line_prive = null;
  }
}
