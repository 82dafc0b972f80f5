/*
 * Binds the views of the TimesDillNowActivity layout into that activity's fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the activity has set its content view. The two-argument form looks up each id under the
 * given root, and Utils.findRequiredViewAsType throws if a view is absent or of another type.
 * unbind works only once: it drops the stored target before nulling every bound field, so a second
 * call throws IllegalStateException instead of touching the activity again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class TimesDillNowActivity_ViewBinding implements Unbinder {
  private TimesDillNowActivity target;

  public TimesDillNowActivity_ViewBinding(TimesDillNowActivity target) {
    // Searches the whole window, so every id below must be present somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public TimesDillNowActivity_ViewBinding(TimesDillNowActivity target, View source) {
    // Kept only so that unbind can reach the same activity and also detect that it was already
    // called.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    // This one id comes from the butterknife.R class, not the app's R, so the layout must hold a
    // RoundTextView with that id.
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.llDillstaffclick = Utils.findRequiredViewAsType(source, R.id.ll_dillstaffclick, "field 'llDillstaffclick'", LinearLayout.class);
    target.llDillstaffs = Utils.findRequiredViewAsType(source, R.id.ll_dillstaffs, "field 'llDillstaffs'", LinearLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", WrapListView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlPrintset = Utils.findRequiredViewAsType(source, R.id.rl_printset, "field 'rlPrintset'", RelativeLayout.class);
    target.smallTicket = Utils.findRequiredViewAsType(source, R.id.small_ticket, "field 'smallTicket'", SwitchButton.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.employee = Utils.findRequiredViewAsType(source, R.id.employee, "field 'employee'", TextView.class);
  }

  @Override
  public void unbind() {
    TimesDillNowActivity target = this.target;
    // Reading and clearing this.target before the loop makes unbind one-shot: a second call throws
    // here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the activity no longer holds references to
    // views of a torn-down layout.
    target.toolbar = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.text = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.llDillstaffclick = null;
    target.llDillstaffs = null;
    target.lvProduct = null;
    target.etRemark = null;
    target.rlPrintset = null;
    target.smallTicket = null;
    target.tvConsume = null;
    target.employee = null;
  }
}
