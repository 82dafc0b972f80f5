/*
 * Assigns RedeemGoodsActivity's five view fields from its layout by ID and clears them again on
 * unbind; no click handlers are wired here. Each lookup fails with an exception naming the field
 * if the ID is missing or the view has a different type.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.common.util.MyViewPager;
import com.selsalor.app.R;

public class RedeemGoodsActivity_ViewBinding implements Unbinder {
  private RedeemGoodsActivity target;

  public RedeemGoodsActivity_ViewBinding(RedeemGoodsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemGoodsActivity_ViewBinding(RedeemGoodsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    RedeemGoodsActivity target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.lay = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
  }
}
