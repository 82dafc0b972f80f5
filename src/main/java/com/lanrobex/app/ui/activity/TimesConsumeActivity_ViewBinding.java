/*
 * Binds about twenty views of TimesConsumeActivity by id at construction and nulls each field in
 * unbind. The views include the product list and its empty-state image, a member card area, and
 * the bottom bar with its selection count. No click listeners are attached here, so unbind only
 * clears fields. Each required lookup fails at construction, naming its field, if the layout lacks
 * the id or the view has another type. unbind must be called at most once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class TimesConsumeActivity_ViewBinding implements Unbinder {
  private TimesConsumeActivity target;

  public TimesConsumeActivity_ViewBinding(TimesConsumeActivity target) {
    // The decor view lets the ids be found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TimesConsumeActivity_ViewBinding(TimesConsumeActivity target, View source) {
    this.target = target;

    // Each lookup also casts to the field's type, so a layout change that swaps a widget class
    // fails here instead of at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    // The member area includes the library widgets AvatarImageView and RoundTextView, the app's
    // SwipeLinearLayout, and RoundLinearLayout. Their classes must stay on the classpath for the
    // casts to resolve.
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    // The edit and del fields are plain TextViews. Any click handling for them has to be set by
    // the activity itself.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.tvSelectcount = Utils.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimesConsumeActivity target = this.target;
    // Keeps unbind from running twice, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references. Fields added to the activity
    // later need a matching line here.
    target.toolbar = null;
    target.lvProduct = null;
    target.ivNull = null;
    target.flBack = null;
    target.tv_sure = null;
    target.editRounlay = null;
    target.swipeItem = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.tvMemName = null;
    target.text = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.edit = null;
    target.del = null;
    target.tvSelectcount = null;
    target.llBottom = null;
  }
}
