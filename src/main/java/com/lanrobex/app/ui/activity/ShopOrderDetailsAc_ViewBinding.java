/*
 * Looks up twenty-one views by resource id under a root view and stores each one in a field of the
 * ShopOrderDetailsAc activity, then clears those same fields when unbind is called. The activity
 * keeps the returned Unbinder and calls unbind once, after which the binding holds no reference to
 * it.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class ShopOrderDetailsAc_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ShopOrderDetailsAc target;

  public ShopOrderDetailsAc_ViewBinding(ShopOrderDetailsAc target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetailsAc_ViewBinding(ShopOrderDetailsAc target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field text, if the id is absent under source
    // or the view cannot be cast to the given class, so a layout change surfaces here rather than
    // later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tv_cardNum'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.lv_products = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'lv_products'", WrapListView.class);
    target.lv_info = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'lv_info'", WrapListView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tv_infomark = Utils.findRequiredViewAsType(source, R.id.tv_infomark, "field 'tv_infomark'", TextView.class);
    target.ll_tkfs = Utils.findRequiredViewAsType(source, R.id.ll_tkfs, "field 'll_tkfs'", LinearLayout.class);
    target.tv_tkfs = Utils.findRequiredViewAsType(source, R.id.tv_tkfs, "field 'tv_tkfs'", TextView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    target.ll_tk = Utils.findRequiredViewAsType(source, R.id.ll_tk, "field 'll_tk'", LinearLayout.class);
    target.tv_tkreason = Utils.findRequiredViewAsType(source, R.id.tv_tkreason, "field 'tv_tkreason'", TextView.class);
    target.tv_tkdesc = Utils.findRequiredViewAsType(source, R.id.tv_tkdesc, "field 'tv_tkdesc'", TextView.class);
    target.bgf_b1 = Utils.findRequiredViewAsType(source, R.id.bgf_b1, "field 'bgf_b1'", BgFrameLayout.class);
    // The assignments from toolbar down to wgv_photos fill 21 fields. Any field added to this list
    // needs a matching null in unbind.
    target.wgv_photos = Utils.findRequiredViewAsType(source, R.id.wgv_photos, "field 'wgv_photos'", WrapGridView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so this.target can be cleared before the fields are
    // reset. A second call then sees null and throws instead of silently passing.
    ShopOrderDetailsAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each of the 21 fields, in the same order they were bound, so the activity no longer
    // holds views from the released layout.
    target.toolbar = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_cardNum = null;
    target.tv_type = null;
    target.tv_phone = null;
    target.tv_status = null;
    target.tv_orderNum = null;
    target.lv_products = null;
    target.lv_info = null;
    target.ll_bottom = null;
    target.tv_bottom = null;
    target.tv_infomark = null;
    target.ll_tkfs = null;
    target.tv_tkfs = null;
    target.rl_null = null;
    target.ll_tk = null;
    target.tv_tkreason = null;
    target.tv_tkdesc = null;
    target.bgf_b1 = null;
    target.wgv_photos = null;
  }
}
