/*
 * Finds forty views of OilPayActivity's layout by id and assigns each to an activity field, from
 * member details (avatar, names, phone, card number, balances) through account layouts and price
 * and gun grids to amount, count and discount text fields. No click listeners are set, so target
 * is the only state kept here. unbind sets every one of those fields back to null. Because every
 * lookup is required, a layout that lacks any of these ids fails while the binding is made.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

/** Binds the views and click handlers of the activity's layout, and unbind() releases them again. */
public class OilPayActivity_ViewBinding implements Unbinder {
  /**
   * The only state kept: with no listeners to detach, unbind needs nothing else.
   */
  private OilPayActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public OilPayActivity_ViewBinding(OilPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
   * absent or the view is not of the given class.
   */
  public OilPayActivity_ViewBinding(final OilPayActivity target, View source) {
    this.target = target;

    // ctivMemHeader must be an AvatarImageView from the avatarimageview library.
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    // del, edit and text are bound under those exact field names; the activity must declare them
    // with matching types.
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    // swipeItem must be the app's SwipeLinearLayout.
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvOilrecord = Utils.findRequiredViewAsType(source, R.id.tv_oilrecord, "field 'tvOilrecord'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    target.tvCarnullclose = Utils.findRequiredViewAsType(source, R.id.tv_carnullclose, "field 'tvCarnullclose'", TextView.class);
    target.rlCarnull = Utils.findRequiredViewAsType(source, R.id.rl_carnull, "field 'rlCarnull'", RelativeLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    // editRounlay must be a flyco RoundLinearLayout; a plain LinearLayout in the layout would fail
    // the cast.
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ivMidentify = Utils.findRequiredViewAsType(source, R.id.iv_midentify, "field 'ivMidentify'", ImageView.class);
    target.rlSingleaccount = Utils.findRequiredViewAsType(source, R.id.rl_singleaccount, "field 'rlSingleaccount'", RelativeLayout.class);
    target.llMutyaccount = Utils.findRequiredViewAsType(source, R.id.ll_mutyaccount, "field 'llMutyaccount'", LinearLayout.class);
    target.llOilrecord = Utils.findRequiredViewAsType(source, R.id.ll_oilrecord, "field 'llOilrecord'", LinearLayout.class);
    target.tvZpname = Utils.findRequiredViewAsType(source, R.id.tv_zpname, "field 'tvZpname'", TextView.class);
    // zpSelect and, further down, hdRay are both the app's BgFrameLayout.
    target.zpSelect = Utils.findRequiredViewAsType(source, R.id.zp_select, "field 'zpSelect'", BgFrameLayout.class);
    // et_money and et_count are the only EditTexts bound here.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // wgv_prices and wgv_guns must be the app's WrapGridView.
    target.wgv_prices = Utils.findRequiredViewAsType(source, R.id.wgv_prices, "field 'wgv_prices'", WrapGridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_gunnull = Utils.findRequiredViewAsType(source, R.id.tv_gunnull, "field 'tv_gunnull'", TextView.class);
    target.wgv_guns = Utils.findRequiredViewAsType(source, R.id.wgv_guns, "field 'wgv_guns'", WrapGridView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tv_unitprice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'tv_unitprice'", TextView.class);
    target.tv_unitname = Utils.findRequiredViewAsType(source, R.id.tv_unitname, "field 'tv_unitname'", TextView.class);
    target.tv_yhdes = Utils.findRequiredViewAsType(source, R.id.tv_yhdes, "field 'tv_yhdes'", TextView.class);
    target.tv_yhcount = Utils.findRequiredViewAsType(source, R.id.tv_yhcount, "field 'tv_yhcount'", TextView.class);
    target.tv_should_pay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tv_should_pay'", TextView.class);
    target.tv_get_point = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tv_get_point'", TextView.class);
    target.tv_calculate = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'tv_calculate'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.ll_yh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'll_yh'", LinearLayout.class);
    // The field tvAction is bound to the id action_name, so its name does not follow the id.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'tvAction'", TextView.class);
    target.hdRay = Utils.findRequiredViewAsType(source, R.id.hd_ray, "field 'hdRay'", BgFrameLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is cleared, so the loop of assignments below can
    // still reach the activity.
    OilPayActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound; adding a view needs a line both
    // here and in the constructor.
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.del = null;
    target.ivIdentify = null;
    target.swipeItem = null;
    target.tvOilrecord = null;
    target.tvCarnumber = null;
    target.tvCarnullclose = null;
    target.rlCarnull = null;
    target.edit = null;
    target.editRounlay = null;
    target.ivMidentify = null;
    target.rlSingleaccount = null;
    target.llMutyaccount = null;
    target.llOilrecord = null;
    target.tvZpname = null;
    target.zpSelect = null;
    target.et_money = null;
    target.wgv_prices = null;
    target.toolbar = null;
    target.tv_gunnull = null;
    target.wgv_guns = null;
    target.text = null;
    target.tv_unitprice = null;
    target.tv_unitname = null;
    target.tv_yhdes = null;
    target.tv_yhcount = null;
    target.tv_should_pay = null;
    target.tv_get_point = null;
    target.tv_calculate = null;
    target.et_count = null;
    target.ll_yh = null;
    target.tvAction = null;
    target.hdRay = null;
  }
}
