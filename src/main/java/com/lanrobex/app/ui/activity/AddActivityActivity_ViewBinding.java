/*
 * Attaches AddActivityActivity to its layout. The two-argument constructor looks up every widget
 * of the activity form by id and stores it in the matching activity field. It also gives eleven of
 * them a click listener that forwards the clicked view to the single onViewClicked(View) method.
 * Those clickable views are kept in this object as well, so that unbind, after clearing every
 * activity field, can still detach their listeners. Unbinding twice throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the bound activity and the eleven views that received click listeners; the activity fields
 * cannot be used for detaching because unbind nulls them first.
 */
public class AddActivityActivity_ViewBinding implements Unbinder {
  private AddActivityActivity target;

  private View tvDeductionAmountView;

  private View tvDeliveryCouponView;

  private View tvActivityTimeView;

  private View rtvSaveView;

  private View tvSelectTimeView;

  private View tvGiveAmountView;

  private View tvGivePointView;

  private View tvGiveCouponView;

  private View rrlActivityTimeView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  /**
   * Convenience form that searches the whole window, through its decor view, for every id.
   */
  public AddActivityActivity_ViewBinding(AddActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and any missing or wrongly typed view throws at once, leaving
   * the fields before it bound and those after it null.
   */
  public AddActivityActivity_ViewBinding(final AddActivityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the quoted text only names the field in
    // the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPreferentialActivities = Utils.findRequiredViewAsType(source, R.id.et_preferential_activities, "field 'etPreferentialActivities'", EditText.class);
    target.etConsumeAmount = Utils.findRequiredViewAsType(source, R.id.et_consume_amount, "field 'etConsumeAmount'", EditText.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    target.scbDeductionAmount = Utils.findRequiredViewAsType(source, R.id.scb_deduction_amount, "field 'scbDeductionAmount'", SmoothCheckBox.class);
    // One local is reused for each clickable view: it is looked up raw, cast into the field, saved
    // for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_deduction_amount, "field 'tvDeductionAmount' and method 'onViewClicked'");
    target.tvDeductionAmount = Utils.castView(view, R.id.tv_deduction_amount, "field 'tvDeductionAmount'", TextView.class);
    tvDeductionAmountView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
    // double tap from triggering the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked has to tell the eleven sources apart by id;
        // every listener below calls this same method.
        target.onViewClicked(p0);
      }
    });
    target.decreaseEdit = Utils.findRequiredViewAsType(source, R.id.decrease_edit, "field 'decreaseEdit'", EditText.class);
    target.dwText = Utils.findRequiredViewAsType(source, R.id.dw_text, "field 'dwText'", TextView.class);
    target.rlDeductionAmount = Utils.findRequiredViewAsType(source, R.id.rl_deduction_amount, "field 'rlDeductionAmount'", RelativeLayout.class);
    target.viewyi = Utils.findRequiredViewAsType(source, R.id.viewyi, "field 'viewyi'", TextView.class);
    target.scbGiveAmount = Utils.findRequiredViewAsType(source, R.id.scb_give_amount, "field 'scbGiveAmount'", SmoothCheckBox.class);
    target.etGiveAmount = Utils.findRequiredViewAsType(source, R.id.et_give_amount, "field 'etGiveAmount'", EditText.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    // Bound without a type, so the field is a plain View and any widget class in the layout is
    // accepted.
    target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
    target.scbGivePoint = Utils.findRequiredViewAsType(source, R.id.scb_give_point, "field 'scbGivePoint'", SmoothCheckBox.class);
    target.etGivePoint = Utils.findRequiredViewAsType(source, R.id.et_give_point, "field 'etGivePoint'", EditText.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    target.viewsi = Utils.findRequiredView(source, R.id.viewsi, "field 'viewsi'");
    target.scbDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.scb_delivery_coupon, "field 'scbDeliveryCoupon'", SmoothCheckBox.class);
    // Only this text is clickable; the delivery-coupon checkbox and the image bound next get no
    // listener here.
    view = Utils.findRequiredView(source, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon' and method 'onViewClicked'");
    target.tvDeliveryCoupon = Utils.castView(view, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon'", TextView.class);
    tvDeliveryCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.iv_delivery_coupon, "field 'ivDeliveryCoupon'", ImageView.class);
    target.menkanView = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkanView'");
    // The activity time has two clickable parts, this text and rrlActivityTime further down, and
    // both reach onViewClicked with different ids.
    view = Utils.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime' and method 'onViewClicked'");
    target.tvActivityTime = Utils.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    tvActivityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityTime = Utils.findRequiredViewAsType(source, R.id.iv_activity_time, "field 'ivActivityTime'", ImageView.class);
    // Cast to SwitchButton, unlike the SmoothCheckBox toggles above; if the layout holds another
    // class, the cast step throws.
    target.scbIfEnableActivity = Utils.findRequiredViewAsType(source, R.id.scb_if_enable_activity, "field 'scbIfEnableActivity'", SwitchButton.class);
    // The save button goes through the same handler as the field pickers, so saving is one branch
    // of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers like this one are bound without listeners; only the views that go through
    // findRequiredView plus castView are made clickable.
    target.llTimeRang = Utils.findRequiredViewAsType(source, R.id.ll_time_rang, "field 'llTimeRang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEveryTime = Utils.findRequiredViewAsType(source, R.id.iv_every_time, "field 'ivEveryTime'", ImageView.class);
    target.rlSelectTime = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
    // A plain View like viewer and viewsi, bound with findRequiredView and no cast.
    target.vPriorityLevel = Utils.findRequiredView(source, R.id.v_priority_level, "field 'vPriorityLevel'");
    target.tvPriorityLevel = Utils.findRequiredViewAsType(source, R.id.tv_priority_level, "field 'tvPriorityLevel'", TextView.class);
    // Matching is by id alone, so the differently spelled field name only appears in the error
    // text.
    target.tvConsumeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumeamount_title, "field 'tvConsumeAmountTitle'", TextView.class);
    target.rlMemberBirthday = Utils.findRequiredViewAsType(source, R.id.rl_member_birthday, "field 'rlMemberBirthday'", RelativeLayout.class);
    target.llSelectEvery = Utils.findRequiredViewAsType(source, R.id.ll_select_every, "field 'llSelectEvery'", LinearLayout.class);
    // The give-amount and give-point texts, like the give-coupon text after them, also forward to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_give_amount, "field 'tvGiveAmount' and method 'onViewClicked'");
    target.tvGiveAmount = Utils.castView(view, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    tvGiveAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_point, "field 'tvGivePoint' and method 'onViewClicked'");
    target.tvGivePoint = Utils.castView(view, R.id.tv_give_point, "field 'tvGivePoint'", TextView.class);
    tvGivePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGiveCoupon is a separate clickable from tvDeliveryCoupon above, and both share the one
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_give_coupon, "field 'tvGiveCoupon' and method 'onViewClicked'");
    target.tvGiveCoupon = Utils.castView(view, R.id.tv_give_coupon, "field 'tvGiveCoupon'", TextView.class);
    tvGiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A RoundRelativeLayout container made clickable as a whole; a tap inside it arrives at
    // onViewClicked with this id unless a clickable child takes the touch.
    view = Utils.findRequiredView(source, R.id.rrl_activity_time, "field 'rrlActivityTime' and method 'onViewClicked'");
    target.rrlActivityTime = Utils.castView(view, R.id.rrl_activity_time, "field 'rrlActivityTime'", RoundRelativeLayout.class);
    rrlActivityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end time texts each get their own listener, so onViewClicked sees which end of
    // the range was tapped.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each radio button and the radio group are bound as separate fields; none of them gets a
    // listener here.
    target.rbBirthdayFirst = Utils.findRequiredViewAsType(source, R.id.rb_birthday_first, "field 'rbBirthdayFirst'", RadioButton.class);
    target.rbSysActivityFirst = Utils.findRequiredViewAsType(source, R.id.rb_sys_activity_first, "field 'rbSysActivityFirst'", RadioButton.class);
    target.rbActivitySuperposite = Utils.findRequiredViewAsType(source, R.id.rb_activity_superposite, "field 'rbActivitySuperposite'", RadioButton.class);
    target.rgPriorityLevel = Utils.findRequiredViewAsType(source, R.id.rg_priority_level, "field 'rgPriorityLevel'", RadioGroup.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The ids scb_mj, scb_ms and scb_jf are bound to fields with different names; the id alone
    // decides which checkbox ends up in each field.
    target.scbMjMoney = Utils.findRequiredViewAsType(source, R.id.scb_mj, "field 'scbMjMoney'", SmoothCheckBox.class);
    target.scbMsMoney = Utils.findRequiredViewAsType(source, R.id.scb_ms, "field 'scbMsMoney'", SmoothCheckBox.class);
    // Last lookup; reaching here means every form field is bound and non-null.
    target.scbPonit = Utils.findRequiredViewAsType(source, R.id.scb_jf, "field 'scbPonit'", SmoothCheckBox.class);
  }

  /**
   * Reverses the constructor: it nulls every activity field so the activity no longer points at
   * the views, then detaches the saved listeners.
   */
  @Override
  public void unbind() {
    AddActivityActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPreferentialActivities = null;
    target.etConsumeAmount = null;
    target.dw = null;
    target.couponamount = null;
    target.scbDeductionAmount = null;
    target.tvDeductionAmount = null;
    target.decreaseEdit = null;
    target.dwText = null;
    target.rlDeductionAmount = null;
    target.viewyi = null;
    target.scbGiveAmount = null;
    target.etGiveAmount = null;
    target.moneyText = null;
    target.viewer = null;
    target.scbGivePoint = null;
    target.etGivePoint = null;
    target.integralText = null;
    target.viewsi = null;
    target.scbDeliveryCoupon = null;
    target.tvDeliveryCoupon = null;
    target.ivDeliveryCoupon = null;
    target.menkanView = null;
    target.tvActivityTime = null;
    target.ivActivityTime = null;
    target.scbIfEnableActivity = null;
    target.rtvSave = null;
    target.llTimeRang = null;
    target.tvSelectTime = null;
    target.ivEveryTime = null;
    target.rlSelectTime = null;
    target.vPriorityLevel = null;
    target.tvPriorityLevel = null;
    target.tvConsumeAmountTitle = null;
    target.rlMemberBirthday = null;
    target.llSelectEvery = null;
    target.tvGiveAmount = null;
    target.tvGivePoint = null;
    target.tvGiveCoupon = null;
    target.rrlActivityTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rbBirthdayFirst = null;
    target.rbSysActivityFirst = null;
    target.rbActivitySuperposite = null;
    target.rgPriorityLevel = null;
    target.rlAccount = null;
    target.rrlAccount = null;
    target.tvAccount = null;
    target.scbMjMoney = null;
    target.scbMsMoney = null;
    target.scbPonit = null;

    // Each listener captured the activity as a final local, so until it is removed here the
    // clickable views keep the activity reachable.
    tvDeductionAmountView.setOnClickListener(null);
    tvDeductionAmountView = null;
    tvDeliveryCouponView.setOnClickListener(null);
    tvDeliveryCouponView = null;
    tvActivityTimeView.setOnClickListener(null);
    tvActivityTimeView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvGiveAmountView.setOnClickListener(null);
    tvGiveAmountView = null;
    tvGivePointView.setOnClickListener(null);
    tvGivePointView = null;
    tvGiveCouponView.setOnClickListener(null);
    tvGiveCouponView = null;
    rrlActivityTimeView.setOnClickListener(null);
    rrlActivityTimeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    // After this all eleven saved references are null, which is why the guard above must stop a
    // second call.
    tvEndTimeView = null;
  }
}
