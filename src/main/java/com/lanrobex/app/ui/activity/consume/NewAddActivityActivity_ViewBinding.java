/*
 * Attaches NewAddActivityActivity's form views to its fields and routes clicks on fifteen of them
 * to the activity's single onViewClicked method. The constructor finds each id in a root view and
 * casts the view to the field's declared type. For each click target it also stores the raw view
 * in a private field of this class. unbind nulls the activity's fields, then uses those stored
 * views to detach the listeners. It must therefore follow the constructor and may run at most
 * once.
 */
package com.lanrobex.app.ui.activity.consume;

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

public class NewAddActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here marks the binding as already
   * released.
   */
  private NewAddActivityActivity target;

  /**
   * This and the following View fields each keep one click target. unbind nulls the activity's
   * fields before removing listeners, so these references are the only handle left for detaching
   * them.
   */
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

  private View tvMeteringView;

  private View tvMeteringTextView;

  private View rrlCustomerLevelView;

  private View tvConcreteCustomerLevelSelectTimeView;

  public NewAddActivityActivity_ViewBinding(NewAddActivityActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddActivityActivity_ViewBinding(final NewAddActivityActivity target, View source) {
    this.target = target;

    // Reused for every click target. Each target is first found untyped, then cast for the
    // activity field, so the same instance can be stored below and given a listener.
    View view;
    // Plain fields use a single typed lookup. It throws if the id is absent or the view is not of
    // the requested class, so a layout change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPreferentialActivities = Utils.findRequiredViewAsType(source, R.id.et_preferential_activities, "field 'etPreferentialActivities'", EditText.class);
    target.etConsumeAmount = Utils.findRequiredViewAsType(source, R.id.et_consume_amount, "field 'etConsumeAmount'", EditText.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    target.scbDeductionAmount = Utils.findRequiredViewAsType(source, R.id.scb_deduction_amount, "field 'scbDeductionAmount'", SmoothCheckBox.class);
    // The description names both the field and onViewClicked. It appears in the error text if the
    // id is not found, which tells which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_deduction_amount, "field 'tvDeductionAmount' and method 'onViewClicked'");
    target.tvDeductionAmount = Utils.castView(view, R.id.tv_deduction_amount, "field 'tvDeductionAmount'", TextView.class);
    tvDeductionAmountView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a message it
    // posts to the main thread has run. A quick double tap on one or two targets therefore usually
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls this same method, so the activity has to tell targets apart by
        // the view it is given, for example by its id.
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
    // viewer, like viewsi, menkanView and vPriorityLevel, is bound as a plain View, so no type is
    // checked for it.
    target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
    target.scbGivePoint = Utils.findRequiredViewAsType(source, R.id.scb_give_point, "field 'scbGivePoint'", SmoothCheckBox.class);
    target.etGivePoint = Utils.findRequiredViewAsType(source, R.id.et_give_point, "field 'etGivePoint'", EditText.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    target.viewsi = Utils.findRequiredView(source, R.id.viewsi, "field 'viewsi'");
    target.scbDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.scb_delivery_coupon, "field 'scbDeliveryCoupon'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon' and method 'onViewClicked'");
    target.tvDeliveryCoupon = Utils.castView(view, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon'", TextView.class);
    tvDeliveryCouponView = view;
    // The delivery coupon text is a click target, while its checkbox and icon nearby are only
    // stored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.iv_delivery_coupon, "field 'ivDeliveryCoupon'", ImageView.class);
    target.menkanView = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkanView'");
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
    // scbIfEnableActivity is a SwitchButton, not a SmoothCheckBox like the other toggles. The cast
    // fails if the layout declares another widget under this id.
    target.scbIfEnableActivity = Utils.findRequiredViewAsType(source, R.id.scb_if_enable_activity, "field 'scbIfEnableActivity'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveView = view;
    // The save button shares onViewClicked and the debounce with the form's other targets, so a
    // fast repeated save tap is normally delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.vPriorityLevel = Utils.findRequiredView(source, R.id.v_priority_level, "field 'vPriorityLevel'");
    target.tvPriorityLevel = Utils.findRequiredViewAsType(source, R.id.tv_priority_level, "field 'tvPriorityLevel'", TextView.class);
    target.tvConsumeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumeamount_title, "field 'tvConsumeAmountTitle'", TextView.class);
    target.rlMemberBirthday = Utils.findRequiredViewAsType(source, R.id.rl_member_birthday, "field 'rlMemberBirthday'", RelativeLayout.class);
    target.llSelectEvery = Utils.findRequiredViewAsType(source, R.id.ll_select_every, "field 'llSelectEvery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_give_amount, "field 'tvGiveAmount' and method 'onViewClicked'");
    target.tvGiveAmount = Utils.castView(view, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    tvGiveAmountView = view;
    // The give-amount, give-point and give-coupon texts are three separate targets. Each keeps its
    // own stored view for unbind.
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
    view = Utils.findRequiredView(source, R.id.tv_give_coupon, "field 'tvGiveCoupon' and method 'onViewClicked'");
    target.tvGiveCoupon = Utils.castView(view, R.id.tv_give_coupon, "field 'tvGiveCoupon'", TextView.class);
    tvGiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_activity_time, "field 'rrlActivityTime' and method 'onViewClicked'");
    // Containers can be targets too. This one is cast to RoundRelativeLayout, so the layout must
    // declare that exact widget type or a subclass of it.
    target.rrlActivityTime = Utils.castView(view, R.id.rrl_activity_time, "field 'rrlActivityTime'", RoundRelativeLayout.class);
    rrlActivityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The start and end time texts are distinct targets with their own listeners. A tap on either
    // arrives at the same handler.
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
    // No listeners are attached to the radio buttons or their group. The binding only stores them
    // on the activity.
    target.rbBirthdayFirst = Utils.findRequiredViewAsType(source, R.id.rb_birthday_first, "field 'rbBirthdayFirst'", RadioButton.class);
    target.rbSysActivityFirst = Utils.findRequiredViewAsType(source, R.id.rb_sys_activity_first, "field 'rbSysActivityFirst'", RadioButton.class);
    target.rbActivitySuperposite = Utils.findRequiredViewAsType(source, R.id.rb_activity_superposite, "field 'rbActivitySuperposite'", RadioButton.class);
    target.rgPriorityLevel = Utils.findRequiredViewAsType(source, R.id.rg_priority_level, "field 'rgPriorityLevel'", RadioGroup.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // Here the ids and field names differ, for example scb_mj into scbMjMoney and scb_jf into
    // scbPonit. The id decides which view is found, while the field name appears only in the error
    // text.
    target.scbMjMoney = Utils.findRequiredViewAsType(source, R.id.scb_mj, "field 'scbMjMoney'", SmoothCheckBox.class);
    target.scbMsMoney = Utils.findRequiredViewAsType(source, R.id.scb_ms, "field 'scbMsMoney'", SmoothCheckBox.class);
    target.scbPonit = Utils.findRequiredViewAsType(source, R.id.scb_jf, "field 'scbPonit'", SmoothCheckBox.class);
    // From here the field names keep underscores, and the description strings repeat them so error
    // messages match the field as declared.
    target.rl_metering_project = Utils.findRequiredViewAsType(source, R.id.rl_metering_project, "field 'rl_metering_project'", RelativeLayout.class);
    target.scb_metering = Utils.findRequiredViewAsType(source, R.id.scb_metering, "field 'scb_metering'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_metering, "field 'tv_metering' and method 'onViewClicked'");
    target.tv_metering = Utils.castView(view, R.id.tv_metering, "field 'tv_metering'", TextView.class);
    tvMeteringView = view;
    // Both the metering text and its label text are targets, so a tap on either reaches
    // onViewClicked with its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_metering_text, "field 'tv_metering_text' and method 'onViewClicked'");
    target.tv_metering_text = Utils.castView(view, R.id.tv_metering_text, "field 'tv_metering_text'", TextView.class);
    tvMeteringTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_customer_level, "field 'rrl_customer_level' and method 'onViewClicked'");
    target.rrl_customer_level = Utils.castView(view, R.id.rrl_customer_level, "field 'rrl_customer_level'", RoundRelativeLayout.class);
    rrlCustomerLevelView = view;
    // The customer-level container is a target, while its inner layout, text and icon below are
    // only stored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_concrete_customer_level = Utils.findRequiredViewAsType(source, R.id.rl_concrete_customer_level, "field 'rl_concrete_customer_level'", RelativeLayout.class);
    target.tv_customer_level = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'tv_customer_level'", TextView.class);
    target.ll_concrete_customer_level_select_every = Utils.findRequiredViewAsType(source, R.id.ll_concrete_customer_level_select_every, "field 'll_concrete_customer_level_select_every'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_concrete_customer_level_select_time, "field 'tv_concrete_customer_level_select_time' and method 'onViewClicked'");
    target.tv_concrete_customer_level_select_time = Utils.castView(view, R.id.tv_concrete_customer_level_select_time, "field 'tv_concrete_customer_level_select_time'", TextView.class);
    tvConcreteCustomerLevelSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier id is missing, the exception stops the constructor
    // partway. The activity is then left with only the earlier fields set and no listeners on the
    // later targets.
    target.iv_concrete_customer_level_every_time = Utils.findRequiredViewAsType(source, R.id.iv_concrete_customer_level_every_time, "field 'iv_concrete_customer_level_every_time'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the released check and the reset happen before the
    // activity's fields are cleared. A second call finds null and throws.
    NewAddActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references from this binding. Any of its
    // code that runs later sees null in every bound field.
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
    target.rl_metering_project = null;
    target.scb_metering = null;
    target.tv_metering = null;
    target.tv_metering_text = null;
    target.rrl_customer_level = null;
    target.rl_concrete_customer_level = null;
    target.tv_customer_level = null;
    target.ll_concrete_customer_level_select_every = null;
    target.tv_concrete_customer_level_select_time = null;
    target.iv_concrete_customer_level_every_time = null;

    // Listeners are removed through the stored views because the activity fields were nulled
    // above. Clearing them also drops each listener's captured reference to target.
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
    tvEndTimeView = null;
    tvMeteringView.setOnClickListener(null);
    tvMeteringView = null;
    tvMeteringTextView.setOnClickListener(null);
    tvMeteringTextView = null;
    rrlCustomerLevelView.setOnClickListener(null);
    rrlCustomerLevelView = null;
    tvConcreteCustomerLevelSelectTimeView.setOnClickListener(null);
    // Nulling the last stored view leaves this binding holding no references to the views or the
    // activity.
    tvConcreteCustomerLevelSelectTimeView = null;
  }
}
