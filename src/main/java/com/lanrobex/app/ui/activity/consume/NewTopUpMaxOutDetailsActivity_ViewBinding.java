/*
 * Binds the views of one screen's layout into the fields of a NewTopUpMaxOutDetailsActivity, and
 * sends clicks from thirteen of those views to the activity's single onViewClicked method. The
 * constructor looks up each view by resource id in a source view and casts it to the field's
 * declared type. Clickable views are also kept in this binder's own fields, so that unbind can
 * later detach their listeners. unbind then clears every view field on the activity and every
 * retained view here, and it may run only once per binder.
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

/**
 * Implements Unbinder, so the activity can hold this object as a single handle and call unbind on
 * it when its views should be released. The target field doubles as the "still bound" flag that
 * unbind checks.
 */
public class NewTopUpMaxOutDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is non-null from construction until unbind, and null
     * afterwards; unbind relies on this to refuse a second call.
     */
    private NewTopUpMaxOutDetailsActivity target;

    /**
     * The thirteen views that receive click listeners are stored here, beside the activity fields,
     * so unbind can call setOnClickListener(null) on exactly these views. These fields are only
     * assigned in the constructor and only cleared in unbind.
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
    private View rrlCustomerLevelView;
    private View tvConcreteCustomerLevelSelectTimeView;

    /**
     * Uses the activity window's decor view as the search root, so the whole window hierarchy is
     * searched. The layout must already be set on the activity, or the first required lookup
     * (toolbar) throws.
     */
    public NewTopUpMaxOutDetailsActivity_ViewBinding(NewTopUpMaxOutDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order, and each one throws IllegalStateException if its id is absent.
     * For example, a layout without R.id.dw stops construction at the dw lookup: toolbar through
     * etConsumeAmount are already assigned, every later field stays null, and no listeners are
     * attached. The failed binder object is never returned, so no one can unbind it.
     */
    public NewTopUpMaxOutDetailsActivity_ViewBinding(final NewTopUpMaxOutDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the given class in one step. The
        // quoted text is used only in the exception message when the view is missing or has the
        // wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPreferentialActivities = Utils.findRequiredViewAsType(source, R.id.et_preferential_activities, "field 'etPreferentialActivities'", EditText.class);
        target.etConsumeAmount = Utils.findRequiredViewAsType(source, R.id.et_consume_amount, "field 'etConsumeAmount'", EditText.class);
        target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
        target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
        target.scbDeductionAmount = Utils.findRequiredViewAsType(source, R.id.scb_deduction_amount, "field 'scbDeductionAmount'", SmoothCheckBox.class);
        // Clickable views follow a three-step pattern: find the view as a plain View and keep it,
        // cast it into the activity field, then attach the listener. The message names both the
        // field and onViewClicked because a missing view breaks both of them.
        tvDeductionAmountView = Utils.findRequiredView(source, R.id.tv_deduction_amount, "field 'tvDeductionAmount' and method 'onViewClicked'");
        target.tvDeductionAmount = Utils.castView(tvDeductionAmountView, R.id.tv_deduction_amount, "field 'tvDeductionAmount'", TextView.class);
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onViewClicked once. The anonymous listener captures the final
        // target parameter, not this.target, so it still holds the activity until unbind removes
        // it.
        tvDeductionAmountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself. This is the only argument that tells the shared
                // handler which of the thirteen views fired.
                target.onViewClicked(v);
            }
        });
        target.decreaseEdit = Utils.findRequiredViewAsType(source, R.id.decrease_edit, "field 'decreaseEdit'", EditText.class);
        target.dwText = Utils.findRequiredViewAsType(source, R.id.dw_text, "field 'dwText'", TextView.class);
        target.rlDeductionAmount = Utils.findRequiredViewAsType(source, R.id.rl_deduction_amount, "field 'rlDeductionAmount'", RelativeLayout.class);
        target.viewyi = Utils.findRequiredViewAsType(source, R.id.viewyi, "field 'viewyi'", TextView.class);
        target.scbGiveAmount = Utils.findRequiredViewAsType(source, R.id.scb_give_amount, "field 'scbGiveAmount'", SmoothCheckBox.class);
        target.etGiveAmount = Utils.findRequiredViewAsType(source, R.id.et_give_amount, "field 'etGiveAmount'", EditText.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        // viewer is bound with findRequiredView and no cast, so any View subclass at this id is
        // accepted. The field's declared type must be able to hold a plain View.
        target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
        target.scbGivePoint = Utils.findRequiredViewAsType(source, R.id.scb_give_point, "field 'scbGivePoint'", SmoothCheckBox.class);
        target.etGivePoint = Utils.findRequiredViewAsType(source, R.id.et_give_point, "field 'etGivePoint'", EditText.class);
        target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
        target.viewsi = Utils.findRequiredView(source, R.id.viewsi, "field 'viewsi'");
        target.scbDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.scb_delivery_coupon, "field 'scbDeliveryCoupon'", SmoothCheckBox.class);
        tvDeliveryCouponView = Utils.findRequiredView(source, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon' and method 'onViewClicked'");
        target.tvDeliveryCoupon = Utils.castView(tvDeliveryCouponView, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon'", TextView.class);
        // Same delegation as the deduction-amount listener: every bound click, whatever its
        // source, ends in the same onViewClicked call.
        tvDeliveryCouponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.iv_delivery_coupon, "field 'ivDeliveryCoupon'", ImageView.class);
        // menkanView is bound uncast like viewer, so the type of view in the layout may change
        // without breaking the binding.
        target.menkanView = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkanView'");
        tvActivityTimeView = Utils.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime' and method 'onViewClicked'");
        target.tvActivityTime = Utils.castView(tvActivityTimeView, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        tvActivityTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivActivityTime = Utils.findRequiredViewAsType(source, R.id.iv_activity_time, "field 'ivActivityTime'", ImageView.class);
        // The field is typed as the third-party SwitchButton, not an Android CompoundButton, so
        // the layout must use that exact widget class or castView throws.
        target.scbIfEnableActivity = Utils.findRequiredViewAsType(source, R.id.scb_if_enable_activity, "field 'scbIfEnableActivity'", SwitchButton.class);
        // The save button is a RoundTextView. Its click is routed to the same onViewClicked, and
        // because of debouncing a fast double tap on save reaches the handler only once.
        rtvSaveView = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
        target.rtvSave = Utils.castView(rtvSaveView, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
        rtvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTimeRang = Utils.findRequiredViewAsType(source, R.id.ll_time_rang, "field 'llTimeRang'", LinearLayout.class);
        // The time-selection view is both stored on the activity and made clickable. It follows
        // the same find, cast, listen steps as the other clickable views.
        tvSelectTimeView = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(tvSelectTimeView, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        tvSelectTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEveryTime = Utils.findRequiredViewAsType(source, R.id.iv_every_time, "field 'ivEveryTime'", ImageView.class);
        target.rlSelectTime = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
        target.vPriorityLevel = Utils.findRequiredView(source, R.id.v_priority_level, "field 'vPriorityLevel'");
        target.tvPriorityLevel = Utils.findRequiredViewAsType(source, R.id.tv_priority_level, "field 'tvPriorityLevel'", TextView.class);
        target.tvConsumeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumeamount_title, "field 'tvConsumeAmountTitle'", TextView.class);
        target.rlMemberBirthday = Utils.findRequiredViewAsType(source, R.id.rl_member_birthday, "field 'rlMemberBirthday'", RelativeLayout.class);
        target.llSelectEvery = Utils.findRequiredViewAsType(source, R.id.ll_select_every, "field 'llSelectEvery'", LinearLayout.class);
        tvGiveAmountView = Utils.findRequiredView(source, R.id.tv_give_amount, "field 'tvGiveAmount' and method 'onViewClicked'");
        target.tvGiveAmount = Utils.castView(tvGiveAmountView, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
        tvGiveAmountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvGivePointView = Utils.findRequiredView(source, R.id.tv_give_point, "field 'tvGivePoint' and method 'onViewClicked'");
        target.tvGivePoint = Utils.castView(tvGivePointView, R.id.tv_give_point, "field 'tvGivePoint'", TextView.class);
        tvGivePointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvGiveCouponView = Utils.findRequiredView(source, R.id.tv_give_coupon, "field 'tvGiveCoupon' and method 'onViewClicked'");
        target.tvGiveCoupon = Utils.castView(tvGiveCouponView, R.id.tv_give_coupon, "field 'tvGiveCoupon'", TextView.class);
        tvGiveCouponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // RoundRelativeLayout is a container from the flyco roundview library. A click on it is
        // routed the same way as clicks on the text views.
        rrlActivityTimeView = Utils.findRequiredView(source, R.id.rrl_activity_time, "field 'rrlActivityTime' and method 'onViewClicked'");
        target.rrlActivityTime = Utils.castView(rrlActivityTimeView, R.id.rrl_activity_time, "field 'rrlActivityTime'", RoundRelativeLayout.class);
        rrlActivityTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvStartTimeView = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(tvStartTimeView, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvEndTimeView = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(tvEndTimeView, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three radio buttons and their RadioGroup are bound separately. The activity receives
        // direct references to each button as well as to the group.
        target.rbBirthdayFirst = Utils.findRequiredViewAsType(source, R.id.rb_birthday_first, "field 'rbBirthdayFirst'", RadioButton.class);
        target.rbSysActivityFirst = Utils.findRequiredViewAsType(source, R.id.rb_sys_activity_first, "field 'rbSysActivityFirst'", RadioButton.class);
        target.rbActivitySuperposite = Utils.findRequiredViewAsType(source, R.id.rb_activity_superposite, "field 'rbActivitySuperposite'", RadioButton.class);
        target.rgPriorityLevel = Utils.findRequiredViewAsType(source, R.id.rg_priority_level, "field 'rgPriorityLevel'", RadioGroup.class);
        target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // The id and the field name differ here (scb_mj into scbMjMoney, and below scb_ms and
        // scb_jf). Only the id decides which view is found; the field name appears only in the
        // error text.
        target.scbMjMoney = Utils.findRequiredViewAsType(source, R.id.scb_mj, "field 'scbMjMoney'", SmoothCheckBox.class);
        target.scbMsMoney = Utils.findRequiredViewAsType(source, R.id.scb_ms, "field 'scbMsMoney'", SmoothCheckBox.class);
        target.scbPonit = Utils.findRequiredViewAsType(source, R.id.scb_jf, "field 'scbPonit'", SmoothCheckBox.class);
        // The field name uses snake case, and the error text repeats that name exactly. Renaming
        // the activity field means changing these strings as well as the assignments.
        rrlCustomerLevelView = Utils.findRequiredView(source, R.id.rrl_customer_level, "field 'rrl_customer_level' and method 'onViewClicked'");
        target.rrl_customer_level = Utils.castView(rrlCustomerLevelView, R.id.rrl_customer_level, "field 'rrl_customer_level'", RoundRelativeLayout.class);
        rrlCustomerLevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_concrete_customer_level = Utils.findRequiredViewAsType(source, R.id.rl_concrete_customer_level, "field 'rl_concrete_customer_level'", RelativeLayout.class);
        target.tv_customer_level = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'tv_customer_level'", TextView.class);
        target.ll_concrete_customer_level_select_every = Utils.findRequiredViewAsType(source, R.id.ll_concrete_customer_level_select_every, "field 'll_concrete_customer_level_select_every'", LinearLayout.class);
        // This is the last clickable view. Its retained field is matched by the final pair of
        // statements in unbind.
        tvConcreteCustomerLevelSelectTimeView = Utils.findRequiredView(source, R.id.tv_concrete_customer_level_select_time, "field 'tv_concrete_customer_level_select_time' and method 'onViewClicked'");
        target.tv_concrete_customer_level_select_time = Utils.castView(tvConcreteCustomerLevelSelectTimeView, R.id.tv_concrete_customer_level_select_time, "field 'tv_concrete_customer_level_select_time'", TextView.class);
        tvConcreteCustomerLevelSelectTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final lookup is not clickable. Once it succeeds, every field on the activity that
        // this binder assigns is non-null.
        target.iv_concrete_customer_level_every_time = Utils.findRequiredViewAsType(source, R.id.iv_concrete_customer_level_every_time, "field 'iv_concrete_customer_level_every_time'", ImageView.class);
    }

    /**
     * Releases everything the constructor set up. Call it at most once, after the activity no
     * longer needs its views.
     */
    @Override
    public void unbind() {
        // The field is copied to a local before being cleared, so the rest of the method can still
        // reach the activity while the binder already reads as unbound.
        NewTopUpMaxOutDetailsActivity target = this.target;
        // A second unbind, or an unbind after a previous one, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means any later unbind call throws, even if this one is in
        // progress.
        this.target = null;

        // Every activity field assigned in the constructor is set to null here, including the
        // plain-View ones. Any use of these fields after unbind will throw NullPointerException
        // rather than touch a released view.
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
        target.rrl_customer_level = null;
        target.rl_concrete_customer_level = null;
        target.tv_customer_level = null;
        target.ll_concrete_customer_level_select_every = null;
        target.tv_concrete_customer_level_select_time = null;
        target.iv_concrete_customer_level_every_time = null;

        // Removing each listener drops the view's hold on the listener, and through it on the
        // captured activity. It also stops late clicks from reaching onViewClicked after the
        // fields above are already null. Detach comes before nulling because the retained field is
        // the only reference this binder has to the view.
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
        rrlCustomerLevelView.setOnClickListener(null);
        rrlCustomerLevelView = null;
        tvConcreteCustomerLevelSelectTimeView.setOnClickListener(null);
        // After this last pair of statements, the binder holds no views and no activity, so
        // nothing it touched is kept alive by it.
        tvConcreteCustomerLevelSelectTimeView = null;
    }
}
