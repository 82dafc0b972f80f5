/*
 * Binds the seven views of one goods row to the adapter's view holder fields and clears them again
 * on unbind. The constructor looks up each view by id inside the given row view and writes it
 * straight into the holder. Unbinding works once, because the target is cleared first.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SubscribeGoodActivity$GoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeGoodActivity.GoodAdapter.ViewHolder target;

  public SubscribeGoodActivity$GoodAdapter$ViewHolder_ViewBinding(
      SubscribeGoodActivity.GoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the row layout or
    // the found view is not of the requested class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsprice, "field 'tvGoodsprice'", TextView.class);
    // The three selection views are bound as plain views with no cast. The adapter only sets their
    // visibility, background, tag and click listener.
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    target.vSelectBg = Utils.findRequiredView(source, R.id.v_select_bg, "field 'vSelectBg'");
    target.vSelectFg = Utils.findRequiredView(source, R.id.v_select_fg, "field 'vSelectFg'");
  }

  @Override
  public void unbind() {
    SubscribeGoodActivity.GoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind hits the null check and throws.
    this.target = null;

    target.ivPic = null;
    target.tvGoodsname = null;
    target.tvSymbol = null;
    target.tvGoodsprice = null;
    target.vSelect = null;
    target.vSelectBg = null;
    target.vSelectFg = null;
  }
}
