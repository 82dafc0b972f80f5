/*
 * Connects an activity's view fields to the views in its layout, and later disconnects them. The
 * constructor looks up each view by its resource id under a root view, checks its type, and stores
 * it in the matching field of the activity. unbind() sets every one of those same fields back to
 * null. The shared target reference is the only state: it is set once at construction and cleared
 * by the first unbind(), so bind once, then unbind exactly once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

/**
 * Callers keep this instance as an Unbinder and call unbind() when the activity's views should no
 * longer be held.
 */
public class AddEventActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private AddEventActivity target;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window
   * content. The layout must already be inflated into the window before this runs, or every lookup
   * fails.
   */
  public AddEventActivity_ViewBinding(AddEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the requested class;
   * the quoted field name goes into that error message. Assignments happen top to bottom, so a
   * failure partway leaves the earlier fields already set on target.
   */
  public AddEventActivity_ViewBinding(AddEventActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSettlementDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_settlement_decimal_digits, "field 'tvSettlementDecimalDigits'", TextView.class);
    target.consumption = Utils.findRequiredViewAsType(source, R.id.consumption, "field 'consumption'", TextView.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    target.nothresholdBox = Utils.findRequiredViewAsType(source, R.id.nothreshold_box, "field 'nothresholdBox'", SmoothCheckBox.class);
    target.nothreshold = Utils.findRequiredViewAsType(source, R.id.nothreshold, "field 'nothreshold'", TextView.class);
    target.dwText = Utils.findRequiredViewAsType(source, R.id.dw_text, "field 'dwText'", TextView.class);
    // Looked up without a class check, so the field gets whatever View carries this id.
    target.viewyi = Utils.findRequiredView(source, R.id.viewyi, "field 'viewyi'");
    target.fullOrderBox = Utils.findRequiredViewAsType(source, R.id.full_order_box, "field 'fullOrderBox'", SmoothCheckBox.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amount_edit, "field 'amountEdit'", EditText.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
    target.sendPointsBox = Utils.findRequiredViewAsType(source, R.id.send_points_box, "field 'sendPointsBox'", SmoothCheckBox.class);
    target.sendPoints = Utils.findRequiredViewAsType(source, R.id.send_points, "field 'sendPoints'", TextView.class);
    target.integralNumEdit = Utils.findRequiredViewAsType(source, R.id.integral_num_edit, "field 'integralNumEdit'", EditText.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    target.viewsi = Utils.findRequiredView(source, R.id.viewsi, "field 'viewsi'");
    target.sendBox = Utils.findRequiredViewAsType(source, R.id.send_box, "field 'sendBox'", SmoothCheckBox.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    // The check is against TextView, so any subclass in the layout, an EditText for instance, also
    // satisfies it.
    target.sendNumEdit = Utils.findRequiredViewAsType(source, R.id.send_num_edit, "field 'sendNumEdit'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.menkanView = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkanView'");
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.qjImg = Utils.findRequiredViewAsType(source, R.id.qj_img, "field 'qjImg'", ImageView.class);
    target.couponBox = Utils.findRequiredViewAsType(source, R.id.coupon_box, "field 'couponBox'", SmoothCheckBox.class);
    // The field and description string use the underscored name, so the error message on failure
    // names this field as written.
    target.send_coupon_ray = Utils.findRequiredViewAsType(source, R.id.send_coupon_ray, "field 'send_coupon_ray'", RelativeLayout.class);
    target.decreaseEdit = Utils.findRequiredViewAsType(source, R.id.decrease_edit, "field 'decreaseEdit'", EditText.class);
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
    target.rewardBox = Utils.findRequiredViewAsType(source, R.id.reward_box, "field 'rewardBox'", SmoothCheckBox.class);
    target.allGrades = Utils.findRequiredViewAsType(source, R.id.all_grades, "field 'allGrades'", TextView.class);
    target.recommendedRay = Utils.findRequiredViewAsType(source, R.id.recommended_ray, "field 'recommendedRay'", RelativeLayout.class);
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.specifiedLevel = Utils.findRequiredViewAsType(source, R.id.specified_level, "field 'specifiedLevel'", SmoothCheckBox.class);
    target.specified = Utils.findRequiredViewAsType(source, R.id.specified, "field 'specified'", TextView.class);
    target.recommendedTwoRay = Utils.findRequiredViewAsType(source, R.id.recommended_two_ray, "field 'recommendedTwoRay'", RelativeLayout.class);
    target.viewc = Utils.findRequiredView(source, R.id.viewc, "field 'viewc'");
    target.chooseAStoreTv = Utils.findRequiredViewAsType(source, R.id.choose_a_store_tv, "field 'chooseAStoreTv'", TextView.class);
    target.chooseAStoreBox = Utils.findRequiredViewAsType(source, R.id.choose_a_store_box, "field 'chooseAStoreBox'", SmoothCheckBox.class);
    target.allgradesChooseAStores = Utils.findRequiredViewAsType(source, R.id.allgrades_choose_a_stores, "field 'allgradesChooseAStores'", TextView.class);
    target.chooseAStoreRay = Utils.findRequiredViewAsType(source, R.id.choose_a_store_ray, "field 'chooseAStoreRay'", RelativeLayout.class);
    target.viewa = Utils.findRequiredView(source, R.id.viewa, "field 'viewa'");
    target.participationLevel = Utils.findRequiredViewAsType(source, R.id.participation_level, "field 'participationLevel'", SmoothCheckBox.class);
    target.participation = Utils.findRequiredViewAsType(source, R.id.participation, "field 'participation'", TextView.class);
    // This is the last lookup; when adding a bound field, add both its lookup here and its reset
    // in unbind().
    target.participationTwoRay = Utils.findRequiredViewAsType(source, R.id.participation_two_ray, "field 'participationTwoRay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local first so the null check and the clearing below both act on
    // the same reference.
    AddEventActivity target = this.target;
    // A second call to unbind() lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding object no longer holds the
    // activity once unbind() returns.
    this.target = null;

    // Every field bound in the constructor is reset here, so the activity keeps no references to
    // its old views after unbinding. Code that reads these fields afterwards will see null.
    target.toolbar = null;
    target.tvSettlementDecimalDigits = null;
    target.consumption = null;
    target.dw = null;
    target.couponamount = null;
    target.nothresholdBox = null;
    target.nothreshold = null;
    target.dwText = null;
    target.viewyi = null;
    target.fullOrderBox = null;
    target.amount = null;
    target.amountEdit = null;
    target.moneyText = null;
    target.viewer = null;
    target.sendPointsBox = null;
    target.sendPoints = null;
    target.integralNumEdit = null;
    target.integralText = null;
    target.viewsi = null;
    target.sendBox = null;
    target.send = null;
    target.sendNumEdit = null;
    target.img = null;
    target.menkanView = null;
    target.activityTime = null;
    target.qjImg = null;
    target.couponBox = null;
    target.send_coupon_ray = null;
    target.decreaseEdit = null;
    target.reward = null;
    target.rewardBox = null;
    target.allGrades = null;
    target.recommendedRay = null;
    target.views = null;
    target.specifiedLevel = null;
    target.specified = null;
    target.recommendedTwoRay = null;
    target.viewc = null;
    target.chooseAStoreTv = null;
    target.chooseAStoreBox = null;
    target.allgradesChooseAStores = null;
    target.chooseAStoreRay = null;
    target.viewa = null;
    target.participationLevel = null;
    target.participation = null;
    // Same final field as the constructor binds; the two lists must stay in step, or a view
    // reference survives unbinding.
    target.participationTwoRay = null;
  }
}
