/*
 * Binds the views of SmsSendActivity's layout into the activity's fields and routes clicks on five
 * of them to the activity's onViewClicked(View). The constructor looks up each required view by id
 * under a root view, casts it to the field's type and stores it in the activity. The five
 * clickable views are also kept in this class's own fields, because the activity's typed fields
 * are cleared separately. unbind reverses all of this: it nulls every activity field, removes the
 * five listeners and drops the target, so it can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

public class SmsSendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value means the bindings are already
   * cleared and any further unbind call is rejected.
   */
  private SmsSendActivity target;

  /**
   * This and the four fields below keep the raw clickable views, so unbind can remove the
   * listeners set here even after the activity's own fields are nulled.
   */
  private View selectSmsView;

  private View selectVipView;

  private View sendTimeView;

  private View bgfSendView;

  private View smsVerifyView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set or
   * the required lookups fail.
   */
  public SmsSendActivity_ViewBinding(SmsSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsSendActivity_ViewBinding(final SmsSendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error Utils raises when the id is absent or
    // the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are fetched once as plain View and then cast, so the typed field and the
    // listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.select_sms, "field 'select_sms' and method 'onViewClicked'");
    target.select_sms = Utils.castView(view, R.id.select_sms, "field 'select_sms'", RoundRelativeLayout.class);
    selectSmsView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler and pass the clicked view, which is the only
        // thing that tells the five sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvSettlementDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_settlement_decimal_digits, "field 'tvSettlementDecimalDigits'", TextView.class);
    target.genderqj = Utils.findRequiredViewAsType(source, R.id.genderqj, "field 'genderqj'", ImageView.class);
    target.tvLableGoodUnits = Utils.findRequiredViewAsType(source, R.id.tv_lable_good_units, "field 'tvLableGoodUnits'", TextView.class);
    target.tvGoodUnitsShow = Utils.findRequiredViewAsType(source, R.id.tv_good_units_show, "field 'tvGoodUnitsShow'", TextView.class);
    target.ivGoodUnitsRight = Utils.findRequiredViewAsType(source, R.id.iv_good_units_right, "field 'ivGoodUnitsRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_vip, "field 'selectVip' and method 'onViewClicked'");
    target.selectVip = Utils.castView(view, R.id.select_vip, "field 'selectVip'", RelativeLayout.class);
    selectVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customSendTime = Utils.findRequiredViewAsType(source, R.id.custom_send_time, "field 'customSendTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_time, "field 'send_time' and method 'onViewClicked'");
    target.send_time = Utils.castView(view, R.id.send_time, "field 'send_time'", RelativeLayout.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSmsContent = Utils.findRequiredViewAsType(source, R.id.et_sms_content, "field 'etSmsContent'", EditText.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.rlQrwindow = Utils.findRequiredViewAsType(source, R.id.rl_qrwindow, "field 'rlQrwindow'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvWordcount = Utils.findRequiredViewAsType(source, R.id.tv_wordcount, "field 'tvWordcount'", TextView.class);
    target.tvMessagecount = Utils.findRequiredViewAsType(source, R.id.tv_messagecount, "field 'tvMessagecount'", TextView.class);
    // The send button is cast to the app's own BgFrameLayout type rather than a platform view.
    view = Utils.findRequiredView(source, R.id.bgf_send, "field 'bgfSend' and method 'onViewClicked'");
    target.bgfSend = Utils.castView(view, R.id.bgf_send, "field 'bgfSend'", BgFrameLayout.class);
    bgfSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sms_sign = Utils.findRequiredViewAsType(source, R.id.sms_sign, "field 'sms_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sms_verify, "field 'sms_verify' and method 'onViewClicked'");
    target.sms_verify = Utils.castView(view, R.id.sms_verify, "field 'sms_verify'", TextView.class);
    smsVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sms_sign_status = Utils.findRequiredViewAsType(source, R.id.sms_sign_status, "field 'sms_sign_status'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be nulled first, which makes a second unbind
    // fail at the null check.
    SmsSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.toolbar = null;
    target.select_sms = null;
    target.tvSettlementDecimalDigits = null;
    target.genderqj = null;
    target.tvLableGoodUnits = null;
    target.tvGoodUnitsShow = null;
    target.ivGoodUnitsRight = null;
    target.selectVip = null;
    target.customSendTime = null;
    target.img = null;
    target.send_time = null;
    target.etSmsContent = null;
    target.tvSendTime = null;
    target.tvBalance = null;
    target.tvRefresh = null;
    target.tvCharge = null;
    target.rlQrwindow = null;
    target.ivClose = null;
    target.ivQrcode = null;
    target.tvWordcount = null;
    target.tvMessagecount = null;
    target.bgfSend = null;
    target.sms_sign = null;
    target.sms_verify = null;
    target.sms_sign_status = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    selectSmsView.setOnClickListener(null);
    selectSmsView = null;
    selectVipView.setOnClickListener(null);
    selectVipView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    bgfSendView.setOnClickListener(null);
    bgfSendView = null;
    smsVerifyView.setOnClickListener(null);
    smsVerifyView = null;
  }
}
