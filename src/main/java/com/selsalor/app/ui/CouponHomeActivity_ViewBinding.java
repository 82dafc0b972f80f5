/*
 * Assigns CouponHomeActivity's view fields from the layout and clears them again in unbind. Each
 * field is looked up by its resource ID under the given root view, so the layout must contain
 * every ID listed here. The fields are written directly, which needs them visible within this
 * package. No click listeners are set, so unbind only has fields to clear.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.lanrobex.app.ui.widget.SmoothCheckBox;

public class CouponHomeActivity_ViewBinding implements Unbinder {
  private CouponHomeActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups fail and throw.
   */
  public CouponHomeActivity_ViewBinding(CouponHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view and fills all 37 fields in one pass; the first missing or wrongly typed
   * view stops the constructor with an exception and leaves the fields after it unset.
   */
  public CouponHomeActivity_ViewBinding(CouponHomeActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message, to name the field whose view could
    // not be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The eight fields from here down to ye_edit must all be EditText views in the layout;
    // day_edit further down is a ninth.
    target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
    target.yhj_money_edit = Utils.findRequiredViewAsType(source, R.id.yhj_money_edit, "field 'yhj_money_edit'", EditText.class);
    target.yu_fasize = Utils.findRequiredViewAsType(source, R.id.yu_fasize, "field 'yu_fasize'", EditText.class);
    target.xl_edit = Utils.findRequiredViewAsType(source, R.id.xl_edit, "field 'xl_edit'", EditText.class);
    target.xy_edit = Utils.findRequiredViewAsType(source, R.id.xy_edit, "field 'xy_edit'", EditText.class);
    target.zd_edit = Utils.findRequiredViewAsType(source, R.id.zd_edit, "field 'zd_edit'", EditText.class);
    target.jf_edit = Utils.findRequiredViewAsType(source, R.id.jf_edit, "field 'jf_edit'", EditText.class);
    target.ye_edit = Utils.findRequiredViewAsType(source, R.id.ye_edit, "field 'ye_edit'", EditText.class);
    target.xuanze_text = Utils.findRequiredViewAsType(source, R.id.xuanze_text, "field 'xuanze_text'", TextView.class);
    // danpin_lay must be a LinearLayout while xuanze_lay must be a RelativeLayout; changing either
    // view's type in the layout makes the type check throw.
    target.danpin_lay = Utils.findRequiredViewAsType(source, R.id.danpin_lay, "field 'danpin_lay'", LinearLayout.class);
    target.xuanze_lay = Utils.findRequiredViewAsType(source, R.id.xuanze_lay, "field 'xuanze_lay'", RelativeLayout.class);
    target.chanpin_text = Utils.findRequiredViewAsType(source, R.id.chanpin_text, "field 'chanpin_text'", TextView.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenlei, "field 'fenlei'", TextView.class);
    target.timedialog_ray = Utils.findRequiredViewAsType(source, R.id.timedialog_ray, "field 'timedialog_ray'", RelativeLayout.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    // baocun_lay is filled from the bc_btn ID and must be a Button there.
    target.baocun_lay = Utils.findRequiredViewAsType(source, R.id.bc_btn, "field 'baocun_lay'", Button.class);
    // The three checkboxes map in order to the box, boxe and boxs IDs, and each must be a
    // SmoothCheckBox in the layout.
    target.smoothCheckBox_1 = Utils.findRequiredViewAsType(source, R.id.box, "field 'smoothCheckBox_1'", SmoothCheckBox.class);
    target.smoothCheckBox_2 = Utils.findRequiredViewAsType(source, R.id.boxe, "field 'smoothCheckBox_2'", SmoothCheckBox.class);
    target.smoothCheckBox_3 = Utils.findRequiredViewAsType(source, R.id.boxs, "field 'smoothCheckBox_3'", SmoothCheckBox.class);
    target.shangpin_xuanze_text = Utils.findRequiredViewAsType(source, R.id.shangpin_xuanze_text, "field 'shangpin_xuanze_text'", TextView.class);
    target.chanpin_xuanze_text = Utils.findRequiredViewAsType(source, R.id.chanpin_xuanze_text, "field 'chanpin_xuanze_text'", TextView.class);
    target.type_text = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'type_text'", TextView.class);
    target.raytype = Utils.findRequiredViewAsType(source, R.id.raytype, "field 'raytype'", RelativeLayout.class);
    target.min_ray = Utils.findRequiredViewAsType(source, R.id.min_ray, "field 'min_ray'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.pinlei_ray = Utils.findRequiredViewAsType(source, R.id.pinlei_ray, "field 'pinlei_ray'", RelativeLayout.class);
    target.timeday_ray = Utils.findRequiredViewAsType(source, R.id.timeday_ray, "field 'timeday_ray'", RelativeLayout.class);
    target.timeday_two_ray = Utils.findRequiredViewAsType(source, R.id.timeday_two_ray, "field 'timeday_two_ray'", RelativeLayout.class);
    target.shop_manageent = Utils.findRequiredViewAsType(source, R.id.shop_manageent, "field 'shop_manageent'", RelativeLayout.class);
    // yhj is filled from the yhjray ID.
    target.yhj = Utils.findRequiredViewAsType(source, R.id.yhjray, "field 'yhj'", RelativeLayout.class);
    target.shop_id = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'shop_id'", TextView.class);
    target.shop_class = Utils.findRequiredViewAsType(source, R.id.shop_class, "field 'shop_class'", TextView.class);
    target.day_edit = Utils.findRequiredViewAsType(source, R.id.day_edit, "field 'day_edit'", EditText.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    // Fetched without a type check, so this field only needs to be a View, and a view of any type
    // with this ID passes.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.wenhao = Utils.findRequiredViewAsType(source, R.id.wenhao, "field 'wenhao'", ImageView.class);
  }

  /**
   * Sets every field assigned by the constructor back to null, so the activity keeps no view
   * references after unbinding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    CouponHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.title_edit = null;
    target.yhj_money_edit = null;
    target.yu_fasize = null;
    target.xl_edit = null;
    target.xy_edit = null;
    target.zd_edit = null;
    target.jf_edit = null;
    target.ye_edit = null;
    target.xuanze_text = null;
    target.danpin_lay = null;
    target.xuanze_lay = null;
    target.chanpin_text = null;
    target.fenlei = null;
    target.timedialog_ray = null;
    target.time_text = null;
    target.baocun_lay = null;
    target.smoothCheckBox_1 = null;
    target.smoothCheckBox_2 = null;
    target.smoothCheckBox_3 = null;
    target.shangpin_xuanze_text = null;
    target.chanpin_xuanze_text = null;
    target.type_text = null;
    target.raytype = null;
    target.min_ray = null;
    target.content = null;
    target.pinlei_ray = null;
    target.timeday_ray = null;
    target.timeday_two_ray = null;
    target.shop_manageent = null;
    target.yhj = null;
    target.shop_id = null;
    target.shop_class = null;
    target.day_edit = null;
    target.lay = null;
    target.view = null;
    target.wenhao = null;
  }
}
