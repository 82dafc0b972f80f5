/*
 * Connects an AddCouponActivity to the views in its inflated layout, and disconnects them again
 * later. The constructor looks up each required view by resource id and casts it where a specific
 * widget type is needed. It stores each view in a field on the activity. For 21 of those views it
 * also attaches a debouncing click listener that forwards every tap to the single
 * target.onViewClicked(View) handler. The binding keeps its own references to those 21 clickable
 * views, so unbind can still detach their listeners after it has nulled the activity's fields.
 * Construct it after the layout is set, and call unbind at most once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Unbinder that holds the bound activity and the clickable views. Calling unbind releases both the
 * activity's view fields and the click listeners set up in the constructor.
 */
public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. After that, unbind treats null here as the sign
   * that the bindings were already cleared.
   */
  private AddCouponActivity target;

  /**
   * One field for each view that gets a click listener, 21 in all. They are kept apart from the
   * activity's own fields because unbind nulls those first and still needs these references to
   * remove the listeners.
   */
  private View clickCouponBoxLay;
  private View clickDiscountBoxLay;
  private View clickGiftBoxLay;
  private View clickNothreshold;
  private View clickFullOrder;
  private View clickFixed;
  private View clickRandom;
  private View clickPermanent;
  private View clickStartEdit;
  private View clickFromthedayofthecollarText;
  private View clickTerritoryfromthenextdayText;
  private View clickRestrictionPermanent;
  private View clickRedeemText;
  private View clickUnlimited;
  private View clickLimittimes;
  private View clickNorestrictions;
  private View clickOneTimeUse;
  private View clickMultipleTimes;
  private View clickFrequencyNorestrictions;
  private View clickFrequencyHeavenlyNumberEdit;
  private View clickGiftOneRay;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window hierarchy.
   * Call it only after the content view is set; otherwise the first required lookup finds nothing
   * and throws.
   */
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass. Each required lookup throws when the id is absent from source
   * or the view is not of the requested class, so a layout change that drops or retypes a view
   * fails here, at bind time. A failure partway through leaves earlier fields assigned and later
   * fields and listeners untouched.
   */
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    // Stored so unbind can reach the activity. The anonymous listeners below capture the final
    // parameter directly, not this field.
    this.target = target;

    // Scratch variable for the clickable views. Each one is fetched once as a plain View, cast for
    // the activity field, and also kept untyped for the listener bookkeeping.
    View view;
    // The description string only feeds the exception message. It names both the field and the
    // handler, so a missing id points at both uses of that view.
    view = Utils.findRequiredView(source, R.id.coupon_box_lay, "field 'coupon_box_lay' and method 'onViewClicked'");
    // castView checks the view found above against LinearLayout. If this element becomes another
    // container type, binding fails here with 'coupon_box_lay' in the message.
    target.coupon_box_lay = Utils.castView(view, R.id.coupon_box_lay, "field 'coupon_box_lay'", LinearLayout.class);
    clickCouponBoxLay = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs, so a quick double tap
    // normally produces one onViewClicked call. The library keeps its debounce state shared among
    // these listeners, so a tap on one bound view can also briefly suppress a tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All 21 clickable views funnel into this one handler. It can tell them apart only through
        // the View it receives, for example by its id, so a newly wired view needs a matching case
        // there.
        target.onViewClicked(clickedView);
      }
    });
    // Views that only display data or take input are bound with findRequiredViewAsType. It looks
    // up and casts in one step and attaches no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These SmoothCheckBox fields get no click listener in this binding. Only the views wired to
    // onViewClicked report taps through this class.
    target.coupon_box = Utils.findRequiredViewAsType(source, R.id.coupon_box, "field 'coupon_box'", SmoothCheckBox.class);
    target.discountBox = Utils.findRequiredViewAsType(source, R.id.discount_box, "field 'discountBox'", SmoothCheckBox.class);
    target.giftBox = Utils.findRequiredViewAsType(source, R.id.gift_box, "field 'giftBox'", SmoothCheckBox.class);
    // Same sequence as coupon_box_lay: look up, cast, record, forward. Each binding is
    // independent, so the order of these blocks matters only for which missing view is reported
    // first.
    view = Utils.findRequiredView(source, R.id.discount_box_lay, "field 'discount_box_lay' and method 'onViewClicked'");
    target.discount_box_lay = Utils.castView(view, R.id.discount_box_lay, "field 'discount_box_lay'", LinearLayout.class);
    clickDiscountBoxLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_box_lay, "field 'gift_box_lay' and method 'onViewClicked'");
    target.gift_box_lay = Utils.castView(view, R.id.gift_box_lay, "field 'gift_box_lay'", LinearLayout.class);
    clickGiftBoxLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    target.nothresholdBox = Utils.findRequiredViewAsType(source, R.id.nothreshold_box, "field 'nothresholdBox'", SmoothCheckBox.class);
    // For each clickable label, the TextView cast serves the activity field. The untyped reference
    // kept just below serves unbind.
    view = Utils.findRequiredView(source, R.id.nothreshold, "field 'nothreshold' and method 'onViewClicked'");
    target.nothreshold = Utils.castView(view, R.id.nothreshold, "field 'nothreshold'", TextView.class);
    clickNothreshold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound with findRequiredView and no cast, so any view class under this id is accepted. Only
    // its presence is checked.
    target.viewyi = Utils.findRequiredView(source, R.id.viewyi, "field 'viewyi'");
    target.fullOrderBox = Utils.findRequiredViewAsType(source, R.id.full_order_box, "field 'fullOrderBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.full_order, "field 'fullOrder' and method 'onViewClicked'");
    target.fullOrder = Utils.castView(view, R.id.full_order, "field 'fullOrder'", TextView.class);
    clickFullOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The amount inputs are bound without text listeners here. These fields just give the activity
    // access to the entered values.
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amount_edit, "field 'amountEdit'", EditText.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.discountedPrice = Utils.findRequiredViewAsType(source, R.id.discounted_price, "field 'discountedPrice'", TextView.class);
    target.fixedBox = Utils.findRequiredViewAsType(source, R.id.fixed_box, "field 'fixedBox'", SmoothCheckBox.class);
    // The fixed and random options each have a clickable label and an unwired checkbox, the same
    // shape as the threshold pair above.
    view = Utils.findRequiredView(source, R.id.fixed, "field 'fixed' and method 'onViewClicked'");
    target.fixed = Utils.castView(view, R.id.fixed, "field 'fixed'", TextView.class);
    clickFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fixedAmountEdit = Utils.findRequiredViewAsType(source, R.id.fixed_amount_edit, "field 'fixedAmountEdit'", EditText.class);
    target.fixedMoneyText = Utils.findRequiredViewAsType(source, R.id.fixed_money_text, "field 'fixedMoneyText'", TextView.class);
    // Another untyped view, like viewyi: presence is required but any class is accepted.
    target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
    target.randomBox = Utils.findRequiredViewAsType(source, R.id.random_box, "field 'randomBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.random, "field 'random' and method 'onViewClicked'");
    target.random = Utils.castView(view, R.id.random, "field 'random'", TextView.class);
    clickRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.randomAmountEdit = Utils.findRequiredViewAsType(source, R.id.random_amount_edit, "field 'randomAmountEdit'", EditText.class);
    target.randomMoneyText = Utils.findRequiredViewAsType(source, R.id.random_money_text, "field 'randomMoneyText'", TextView.class);
    target.toText = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toText'", TextView.class);
    // randomAmountEdit and startRandomAmountEdit are separate inputs under separate ids. Neither
    // receives a listener in this binding.
    target.startRandomAmountEdit = Utils.findRequiredViewAsType(source, R.id.start_random_amount_edit, "field 'startRandomAmountEdit'", EditText.class);
    target.validityperiod = Utils.findRequiredViewAsType(source, R.id.validityperiod, "field 'validityperiod'", TextView.class);
    target.validityperiodFixedBox = Utils.findRequiredViewAsType(source, R.id.validityperiod_fixed_box, "field 'validityperiodFixedBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.permanent, "field 'permanent' and method 'onViewClicked'");
    target.permanent = Utils.castView(view, R.id.permanent, "field 'permanent'", TextView.class);
    clickPermanent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewsan = Utils.findRequiredView(source, R.id.viewsan, "field 'viewsan'");
    target.startEndBox = Utils.findRequiredViewAsType(source, R.id.start_end_box, "field 'startEndBox'", SmoothCheckBox.class);
    // startEdit is an EditText that also gets a click listener, so a tap on this input field is
    // forwarded to onViewClicked just like the label taps.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", EditText.class);
    clickStartEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.startingTimeToText = Utils.findRequiredViewAsType(source, R.id.starting_time_to_text, "field 'startingTimeToText'", TextView.class);
    // Unlike startEdit, endEdit gets no click listener here, so taps on it are not reported to
    // onViewClicked.
    target.endEdit = Utils.findRequiredViewAsType(source, R.id.end_edit, "field 'endEdit'", EditText.class);
    target.fromthedayofthecollarBox = Utils.findRequiredViewAsType(source, R.id.fromthedayofthecollar_box, "field 'fromthedayofthecollarBox'", SmoothCheckBox.class);
    // The two "available in days" options follow the usual pattern: checkbox unwired, label
    // clickable, paired with an EditText and a unit TextView.
    view = Utils.findRequiredView(source, R.id.fromthedayofthecollar_text, "field 'fromthedayofthecollarText' and method 'onViewClicked'");
    target.fromthedayofthecollarText = Utils.castView(view, R.id.fromthedayofthecollar_text, "field 'fromthedayofthecollarText'", TextView.class);
    clickFromthedayofthecollarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEdit'", EditText.class);
    target.availableindaysText = Utils.findRequiredViewAsType(source, R.id.availableindays_text, "field 'availableindaysText'", TextView.class);
    target.territoryfromthenextdayBox = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_box, "field 'territoryfromthenextdayBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.territoryfromthenextday_text, "field 'territoryfromthenextdayText' and method 'onViewClicked'");
    target.territoryfromthenextdayText = Utils.castView(view, R.id.territoryfromthenextday_text, "field 'territoryfromthenextdayText'", TextView.class);
    clickTerritoryfromthenextdayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.territoryfromthenextdayEdit = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_edit, "field 'territoryfromthenextdayEdit'", EditText.class);
    target.territoryfromthenextdayAvailableindaysText = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_availableindays_text, "field 'territoryfromthenextdayAvailableindaysText'", TextView.class);
    target.restriction = Utils.findRequiredViewAsType(source, R.id.restriction, "field 'restriction'", TextView.class);
    target.restrictionBox = Utils.findRequiredViewAsType(source, R.id.restriction_box, "field 'restrictionBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.restriction_permanent, "field 'restrictionPermanent' and method 'onViewClicked'");
    target.restrictionPermanent = Utils.castView(view, R.id.restriction_permanent, "field 'restrictionPermanent'", TextView.class);
    clickRestrictionPermanent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewlq = Utils.findRequiredView(source, R.id.viewlq, "field 'viewlq'");
    target.redeemBox = Utils.findRequiredViewAsType(source, R.id.redeem_box, "field 'redeemBox'", SmoothCheckBox.class);
    // R.id.Redeem_text and R.id.redeem_text below are distinct resource ids that differ only in
    // case. They are bound to the fields RedeemText and redeemText, and only this capitalised one
    // gets a click listener, so keep the two apart when editing.
    view = Utils.findRequiredView(source, R.id.Redeem_text, "field 'RedeemText' and method 'onViewClicked'");
    target.RedeemText = Utils.castView(view, R.id.Redeem_text, "field 'RedeemText'", TextView.class);
    clickRedeemText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.redeemNumEdit = Utils.findRequiredViewAsType(source, R.id.redeem_num_edit, "field 'redeemNumEdit'", EditText.class);
    // The lowercase id, bound as a plain TextView with no listener.
    target.redeemText = Utils.findRequiredViewAsType(source, R.id.redeem_text, "field 'redeemText'", TextView.class);
    target.perpersonlimit = Utils.findRequiredViewAsType(source, R.id.perpersonlimit, "field 'perpersonlimit'", TextView.class);
    target.perpersonlimitBox = Utils.findRequiredViewAsType(source, R.id.perpersonlimit_box, "field 'perpersonlimitBox'", SmoothCheckBox.class);
    // The per-person limit group has two clickable labels, unlimited and limittimes, each beside
    // an unwired SmoothCheckBox.
    view = Utils.findRequiredView(source, R.id.unlimited, "field 'unlimited' and method 'onViewClicked'");
    target.unlimited = Utils.castView(view, R.id.unlimited, "field 'unlimited'", TextView.class);
    clickUnlimited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewcishu = Utils.findRequiredView(source, R.id.viewcishu, "field 'viewcishu'");
    target.limittimesBox = Utils.findRequiredViewAsType(source, R.id.limittimes_box, "field 'limittimesBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.limittimes, "field 'limittimes' and method 'onViewClicked'");
    target.limittimes = Utils.castView(view, R.id.limittimes, "field 'limittimes'", TextView.class);
    clickLimittimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frequencyEdit = Utils.findRequiredViewAsType(source, R.id.frequency_edit, "field 'frequencyEdit'", EditText.class);
    target.limitfrequency = Utils.findRequiredViewAsType(source, R.id.limitfrequency, "field 'limitfrequency'", TextView.class);
    target.norestrictionsBox = Utils.findRequiredViewAsType(source, R.id.norestrictions_box, "field 'norestrictionsBox'", SmoothCheckBox.class);
    // norestrictions is clickable, but its neighbouring heavenly_number_edit input and checkbox
    // are bound without listeners.
    view = Utils.findRequiredView(source, R.id.norestrictions, "field 'norestrictions' and method 'onViewClicked'");
    target.norestrictions = Utils.castView(view, R.id.norestrictions, "field 'norestrictions'", TextView.class);
    clickNorestrictions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.heavenlyNumberEditBox = Utils.findRequiredViewAsType(source, R.id.heavenly_number_edit_box, "field 'heavenlyNumberEditBox'", SmoothCheckBox.class);
    target.heavenlyNumberEdit = Utils.findRequiredViewAsType(source, R.id.heavenly_number_edit, "field 'heavenlyNumberEdit'", EditText.class);
    target.heavenlyToText = Utils.findRequiredViewAsType(source, R.id.heavenly_to_text, "field 'heavenlyToText'", TextView.class);
    target.numberOfSheetsEdit = Utils.findRequiredViewAsType(source, R.id.number_of_sheets_edit, "field 'numberOfSheetsEdit'", EditText.class);
    target.zhangText = Utils.findRequiredViewAsType(source, R.id.zhang_text, "field 'zhangText'", TextView.class);
    target.usagecount = Utils.findRequiredViewAsType(source, R.id.usagecount, "field 'usagecount'", TextView.class);
    target.usagecountBox = Utils.findRequiredViewAsType(source, R.id.usagecount_box, "field 'usagecountBox'", SmoothCheckBox.class);
    // The usage-count group has two clickable labels, oneTimeUse and multipleTimes, each with its
    // own checkbox field.
    view = Utils.findRequiredView(source, R.id.one_time_use, "field 'oneTimeUse' and method 'onViewClicked'");
    target.oneTimeUse = Utils.castView(view, R.id.one_time_use, "field 'oneTimeUse'", TextView.class);
    clickOneTimeUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.multipleTimesBox = Utils.findRequiredViewAsType(source, R.id.multiple_times_box, "field 'multipleTimesBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.multiple_times, "field 'multipleTimes' and method 'onViewClicked'");
    target.multipleTimes = Utils.castView(view, R.id.multiple_times, "field 'multipleTimes'", TextView.class);
    clickMultipleTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.usageFrequency = Utils.findRequiredViewAsType(source, R.id.usage_frequency, "field 'usageFrequency'", TextView.class);
    target.usageFrequencyBox = Utils.findRequiredViewAsType(source, R.id.usage_frequency_box, "field 'usageFrequencyBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.frequency_norestrictions, "field 'frequencyNorestrictions' and method 'onViewClicked'");
    target.frequencyNorestrictions = Utils.castView(view, R.id.frequency_norestrictions, "field 'frequencyNorestrictions'", TextView.class);
    clickFrequencyNorestrictions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frequencyHeavenlyNumberEditBox = Utils.findRequiredViewAsType(source, R.id.frequency_heavenly_number_edit_box, "field 'frequencyHeavenlyNumberEditBox'", SmoothCheckBox.class);
    // The second EditText wired for clicks. Taps on frequencyHeavenlyNumberEdit reach
    // onViewClicked, while the matching heavenlyNumberEdit above does not.
    view = Utils.findRequiredView(source, R.id.frequency_heavenly_number_edit, "field 'frequencyHeavenlyNumberEdit' and method 'onViewClicked'");
    target.frequencyHeavenlyNumberEdit = Utils.castView(view, R.id.frequency_heavenly_number_edit, "field 'frequencyHeavenlyNumberEdit'", EditText.class);
    clickFrequencyHeavenlyNumberEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frequencyHeavenlyToText = Utils.findRequiredViewAsType(source, R.id.frequency_heavenly_to_text, "field 'frequencyHeavenlyToText'", TextView.class);
    target.frequencyNumberOfSheetsEdit = Utils.findRequiredViewAsType(source, R.id.frequency_number_of_sheets_edit, "field 'frequencyNumberOfSheetsEdit'", EditText.class);
    target.frequencyZhangText = Utils.findRequiredViewAsType(source, R.id.frequency_zhang_text, "field 'frequencyZhangText'", TextView.class);
    target.instructionsForUse = Utils.findRequiredViewAsType(source, R.id.instructions_for_use, "field 'instructionsForUse'", TextView.class);
    // isWx is a label TextView and isWxBox is a SwitchButton toggle. Neither gets a listener here,
    // so toggle changes are not reported through this binding.
    target.isWx = Utils.findRequiredViewAsType(source, R.id.is_wx, "field 'isWx'", TextView.class);
    target.isWxBox = Utils.findRequiredViewAsType(source, R.id.is_wx_box, "field 'isWxBox'", SwitchButton.class);
    // The SmartRefreshLayout is only stored on the activity. No refresh callbacks are registered
    // in this class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.usagecount_ray = Utils.findRequiredViewAsType(source, R.id.usagecount_ray, "field 'usagecount_ray'", RelativeLayout.class);
    // The listener sits on the RoundRelativeLayout container itself, cast to that exact type for
    // the field.
    view = Utils.findRequiredView(source, R.id.gift_one_ray, "field 'gift_one_ray' and method 'onViewClicked'");
    target.gift_one_ray = Utils.castView(view, R.id.gift_one_ray, "field 'gift_one_ray'", RoundRelativeLayout.class);
    clickGiftOneRay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.coupon_one_lay = Utils.findRequiredViewAsType(source, R.id.coupon_one_lay, "field 'coupon_one_lay'", LinearLayout.class);
    // The field name mView differs from its id R.id.view. The description string records the field
    // name, so an error message mentions 'mView'.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.menkan_view = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkan_view'");
  }

  /**
   * Undoes the constructor: detaches the activity reference, nulls every bound field, then removes
   * the 21 listeners. A second call throws IllegalStateException because target was cleared by the
   * first.
   */
  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    // Checked before anything is touched, so a repeated call fails without changing any state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first. This null is what the guard above detects on a repeat call, and it drops this
    // binding's reference to the activity.
    this.target = null;

    // Nulls every field the constructor set, including the clickable ones. The views themselves
    // are left alone, and any activity code that touches these fields afterwards gets a
    // NullPointerException.
    target.coupon_box_lay = null;
    target.toolbar = null;
    target.coupon_box = null;
    target.discountBox = null;
    target.giftBox = null;
    target.discount_box_lay = null;
    target.gift_box_lay = null;
    target.couponamount = null;
    target.nothresholdBox = null;
    target.nothreshold = null;
    target.viewyi = null;
    target.fullOrderBox = null;
    target.fullOrder = null;
    target.amountEdit = null;
    target.moneyText = null;
    target.discountedPrice = null;
    target.fixedBox = null;
    target.fixed = null;
    target.fixedAmountEdit = null;
    target.fixedMoneyText = null;
    target.viewer = null;
    target.randomBox = null;
    target.random = null;
    target.randomAmountEdit = null;
    target.randomMoneyText = null;
    target.toText = null;
    target.startRandomAmountEdit = null;
    target.validityperiod = null;
    target.validityperiodFixedBox = null;
    target.permanent = null;
    target.viewsan = null;
    target.startEndBox = null;
    target.startEdit = null;
    target.startingTimeToText = null;
    target.endEdit = null;
    target.fromthedayofthecollarBox = null;
    target.fromthedayofthecollarText = null;
    target.timeEdit = null;
    target.availableindaysText = null;
    target.territoryfromthenextdayBox = null;
    target.territoryfromthenextdayText = null;
    target.territoryfromthenextdayEdit = null;
    target.territoryfromthenextdayAvailableindaysText = null;
    target.restriction = null;
    target.restrictionBox = null;
    target.restrictionPermanent = null;
    target.viewlq = null;
    target.redeemBox = null;
    target.RedeemText = null;
    target.redeemNumEdit = null;
    target.redeemText = null;
    target.perpersonlimit = null;
    target.perpersonlimitBox = null;
    target.unlimited = null;
    target.viewcishu = null;
    target.limittimesBox = null;
    target.limittimes = null;
    target.frequencyEdit = null;
    target.limitfrequency = null;
    target.norestrictionsBox = null;
    target.norestrictions = null;
    target.heavenlyNumberEditBox = null;
    target.heavenlyNumberEdit = null;
    target.heavenlyToText = null;
    target.numberOfSheetsEdit = null;
    target.zhangText = null;
    target.usagecount = null;
    target.usagecountBox = null;
    target.oneTimeUse = null;
    target.multipleTimesBox = null;
    target.multipleTimes = null;
    target.usageFrequency = null;
    target.usageFrequencyBox = null;
    target.frequencyNorestrictions = null;
    target.frequencyHeavenlyNumberEditBox = null;
    target.frequencyHeavenlyNumberEdit = null;
    target.frequencyHeavenlyToText = null;
    target.frequencyNumberOfSheetsEdit = null;
    target.frequencyZhangText = null;
    target.instructionsForUse = null;
    target.isWx = null;
    target.isWxBox = null;
    // The refresh layout and containers are nulled like the rest. Nulling a field does not detach
    // any callbacks the activity registered on these views itself.
    target.refreshLayout = null;
    target.usagecount_ray = null;
    target.gift_one_ray = null;
    target.coupon_one_lay = null;
    target.mView = null;
    target.menkan_view = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // nulled above. Each setOnClickListener(null) drops the anonymous listener, which captured the
    // activity, so the view stops holding the activity. The reference is then cleared.
    clickCouponBoxLay.setOnClickListener(null);
    clickCouponBoxLay = null;
    clickDiscountBoxLay.setOnClickListener(null);
    clickDiscountBoxLay = null;
    clickGiftBoxLay.setOnClickListener(null);
    clickGiftBoxLay = null;
    clickNothreshold.setOnClickListener(null);
    clickNothreshold = null;
    clickFullOrder.setOnClickListener(null);
    clickFullOrder = null;
    clickFixed.setOnClickListener(null);
    clickFixed = null;
    clickRandom.setOnClickListener(null);
    clickRandom = null;
    clickPermanent.setOnClickListener(null);
    clickPermanent = null;
    clickStartEdit.setOnClickListener(null);
    clickStartEdit = null;
    clickFromthedayofthecollarText.setOnClickListener(null);
    clickFromthedayofthecollarText = null;
    clickTerritoryfromthenextdayText.setOnClickListener(null);
    clickTerritoryfromthenextdayText = null;
    clickRestrictionPermanent.setOnClickListener(null);
    clickRestrictionPermanent = null;
    clickRedeemText.setOnClickListener(null);
    clickRedeemText = null;
    clickUnlimited.setOnClickListener(null);
    clickUnlimited = null;
    clickLimittimes.setOnClickListener(null);
    clickLimittimes = null;
    clickNorestrictions.setOnClickListener(null);
    clickNorestrictions = null;
    clickOneTimeUse.setOnClickListener(null);
    clickOneTimeUse = null;
    clickMultipleTimes.setOnClickListener(null);
    clickMultipleTimes = null;
    clickFrequencyNorestrictions.setOnClickListener(null);
    clickFrequencyNorestrictions = null;
    clickFrequencyHeavenlyNumberEdit.setOnClickListener(null);
    clickFrequencyHeavenlyNumberEdit = null;
    // The last pair. The 21 removals here match the 21 listener attachments in the constructor one
    // for one, so each clickable view added there needs its own pair here too.
    clickGiftOneRay.setOnClickListener(null);
    clickGiftOneRay = null;
  }
}
