/*
 * Connects SubscribeAddActivity's 36 view fields and nine clickable views to a view tree, and
 * clears them in unbind. All nine listeners call target.onViewClicked(View), including save and
 * delete, so that method has to branch on the clicked view's id. Several ids are both a field and
 * a click target: ll_servicetype, ll_staff, iv_deletetime, edit_rounlay and del. Each of these
 * pairs refers to one view object. The clickable views are also held here so that unbind can
 * remove their listeners after the activity's fields are nulled.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SubscribeAddActivity's views and click handlers to a view tree and clears them again in unbind. */
public class SubscribeAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it guards against clearing twice.
   */
  private SubscribeAddActivity target;

  /**
   * The nine click targets are held only so unbind can detach their listeners.
   */
  private View view_ll_servicetype;
  private View view_ll_staff;
  private View view_ll_time;
  private View view_ll_good;
  private View view_tv_save;
  private View view_iv_deletetime;
  private View view_edit_rounlay;
  private View view_del;
  private View view_ll_payments;

  public SubscribeAddActivity_ViewBinding(SubscribeAddActivity target) {
    // The lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeAddActivity_ViewBinding(final SubscribeAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view's type does not match. The
    // layout must therefore provide all 36 ids with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    target.tvServicetype = Utils.findRequiredViewAsType(source, R.id.tv_servicetype, "field 'tvServicetype'", TextView.class);
    target.tvServicetime = Utils.findRequiredViewAsType(source, R.id.tv_servicetime, "field 'tvServicetime'", TextView.class);
    target.ivDeletetime = Utils.findRequiredViewAsType(source, R.id.iv_deletetime, "field 'ivDeletetime'", ImageView.class);
    target.etUsercount = Utils.findRequiredViewAsType(source, R.id.et_usercount, "field 'etUsercount'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etUserphone = Utils.findRequiredViewAsType(source, R.id.et_userphone, "field 'etUserphone'", EditText.class);
    target.etUseraddress = Utils.findRequiredViewAsType(source, R.id.et_useraddress, "field 'etUseraddress'", EditText.class);
    target.llUseraddress = Utils.findRequiredViewAsType(source, R.id.ll_useraddress, "field 'llUseraddress'", LinearLayout.class);
    target.tvStaffname = Utils.findRequiredViewAsType(source, R.id.tv_staffname, "field 'tvStaffname'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvGoodsnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_goodsname_title, "field 'tvGoodsnameTitle'", TextView.class);
    // ll_servicetype and ll_staff are also wired as click targets below, on the same views.
    target.llServicetype = Utils.findRequiredViewAsType(source, R.id.ll_servicetype, "field 'llServicetype'", LinearLayout.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    target.employee = Utils.findRequiredViewAsType(source, R.id.employee, "field 'employee'", TextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.llYFK = Utils.findRequiredViewAsType(source, R.id.ll_yfk, "field 'llYFK'", LinearLayout.class);
    // editRounlay is the same view that receives the edit_rounlay click listener below.
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.etAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.et_advance_amount, "field 'etAdvanceAmount'", EditText.class);
    target.tvAdvancepayment = Utils.findRequiredViewAsType(source, R.id.tv_advancepayment, "field 'tvAdvancepayment'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // findRequiredView only checks that v_password exists, so vPassword is typed as a plain View.
    target.vPassword = Utils.findRequiredView(source, R.id.v_password, "field 'vPassword'");
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    // del is stored as a TextView and also gets a click listener below.
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    // Debounced: after one of these nine listeners fires, ButterKnife ignores clicks on any
    // debounced view until its posted re-enable runs on the main thread.
    view_ll_servicetype = Utils.findRequiredView(source, R.id.ll_servicetype, "method 'onViewClicked'");
    view_ll_servicetype.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onViewClicked can tell the nine sources apart.
        target.onViewClicked(p0);
      }
    });
    view_ll_staff = Utils.findRequiredView(source, R.id.ll_staff, "method 'onViewClicked'");
    view_ll_staff.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_time has no field; it is bound only for its clicks.
    view_ll_time = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    view_ll_time.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_good is likewise bound only as a click target.
    view_ll_good = Utils.findRequiredView(source, R.id.ll_good, "method 'onViewClicked'");
    view_ll_good.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save goes through the same onViewClicked as the selection rows. The handler must therefore
    // recognise tv_save by its id.
    view_tv_save = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view_tv_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_deletetime is the same view as the ivDeletetime field above.
    view_iv_deletetime = Utils.findRequiredView(source, R.id.iv_deletetime, "method 'onViewClicked'");
    view_iv_deletetime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_edit_rounlay = Utils.findRequiredView(source, R.id.edit_rounlay, "method 'onViewClicked'");
    view_edit_rounlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view as the del field; a click on it also reaches onViewClicked.
    view_del = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    view_del.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_payments has no field and is bound only for clicks.
    view_ll_payments = Utils.findRequiredView(source, R.id.ll_payments, "method 'onViewClicked'");
    view_ll_payments.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeAddActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity before clearing its fields.
    this.target = null;

    target.toolbar = null;
    target.tvGoodsname = null;
    target.tvServicetype = null;
    target.tvServicetime = null;
    target.ivDeletetime = null;
    target.etUsercount = null;
    target.etUsername = null;
    target.etUserphone = null;
    target.etUseraddress = null;
    target.llUseraddress = null;
    target.tvStaffname = null;
    target.etRemark = null;
    target.tvGoodsnameTitle = null;
    target.llServicetype = null;
    target.llStaff = null;
    target.employee = null;
    target.ctivMemHeader = null;
    target.swipeItem = null;
    target.llYFK = null;
    target.editRounlay = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.etAdvanceAmount = null;
    target.tvAdvancepayment = null;
    target.llPassword = null;
    target.etPassword = null;
    target.vPassword = null;
    target.tvMemNameShort = null;
    target.tvCardNumber = null;
    target.text = null;
    target.del = null;
    target.editLay = null;
    target.ivIdentify = null;
    // Each listener holds the activity, so all nine listeners are removed before their views are
    // dropped.
    view_ll_servicetype.setOnClickListener(null);
    view_ll_servicetype = null;
    view_ll_staff.setOnClickListener(null);
    view_ll_staff = null;
    view_ll_time.setOnClickListener(null);
    view_ll_time = null;
    view_ll_good.setOnClickListener(null);
    view_ll_good = null;
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
    view_iv_deletetime.setOnClickListener(null);
    view_iv_deletetime = null;
    view_edit_rounlay.setOnClickListener(null);
    view_edit_rounlay = null;
    view_del.setOnClickListener(null);
    view_del = null;
    view_ll_payments.setOnClickListener(null);
    view_ll_payments = null;
  }
}
