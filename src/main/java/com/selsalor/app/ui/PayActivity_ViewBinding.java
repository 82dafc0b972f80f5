/*
 * Binds the payment screen's views to fields of PayActivity and routes their clicks into the
 * activity. The constructor looks up each view by resource ID inside a root view and assigns it to
 * the matching activity field. It also gives eight clickable views a debouncing listener that
 * forwards to the single target.onClick(View). unbind() reverses this work: it nulls every
 * assigned field, detaches each stored listener and clears the target. A second unbind() call
 * throws.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/**
 * One instance serves one binding pass. It keeps the clickable views only so that unbind() can
 * reach them after the activity's own fields have been nulled.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null marks the bindings as cleared, which is what
   * the guard in unbind() tests.
   */
  private PayActivity target;

  // Views holding click listeners, kept so unbind() can detach them
  private View viewCbGu;
  private View viewCbShang;
  private View viewCashRel;
  private View viewUnionRel;
  private View viewAlipayRel;
  private View viewWeixinRel;
  private View viewYouhuirel;
  private View viewDoPay;

  /**
   * Uses the window's decor view as the search root, so IDs resolve anywhere in the activity's
   * content. The layout must already be set, or the required lookups below fail.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing ID makes Butterknife throw IllegalStateException with
   * the quoted description, and a view of the wrong class also throws. Lookups run in order, so a
   * failure partway leaves the earlier fields assigned.
   */
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Scratch variable for each clickable lookup. Each value is copied into its view* field before
    // the next lookup overwrites it.
    View view;
    // The view is found as a plain View and then cast to TextView. The same object therefore fills
    // the field and receives the listener.
    target.cbGu = Utils.castView(view = Utils.findRequiredView(source, R.id.cb_gu, "field 'cbGu' and method 'onClick'"), R.id.cb_gu, "field 'cbGu'", TextView.class);
    viewCbGu = view;
    // The debouncing listener ignores a repeat click that arrives before it re-arms, so a fast
    // double tap calls onClick only once. Every listener forwards to the same onClick, which must
    // tell its callers apart by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbShang = Utils.castView(view = Utils.findRequiredView(source, R.id.cb_shang, "field 'cbShang' and method 'onClick'"), R.id.cb_shang, "field 'cbShang'", TextView.class);
    viewCbShang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are found and cast in one call, straight to the field's
    // declared type.
    target.swYue = Utils.findRequiredViewAsType(source, R.id.sw_yue, "field 'swYue'", Switch.class);
    target.swJifen = Utils.findRequiredViewAsType(source, R.id.sw_jifen, "field 'swJifen'", Switch.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept as a plain View with no cast, so any view class under myView is accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.myView, "field 'viewBg'");
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'tvTotalmoney'", EditText.class);
    target.tvYouhuiJuan = Utils.findRequiredViewAsType(source, R.id.tv_youhui_juan, "field 'tvYouhuiJuan'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvJifenpay = Utils.findRequiredViewAsType(source, R.id.tv_jifenpay, "field 'tvJifenpay'", TextView.class);
    target.tvYuepay = Utils.findRequiredViewAsType(source, R.id.tv_yuepay, "field 'tvYuepay'", TextView.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", EditText.class);
    target.yingfuRel = Utils.findRequiredViewAsType(source, R.id.yingfu_rel, "field 'yingfuRel'", RelativeLayout.class);
    target.zhaolinRel = Utils.findRequiredViewAsType(source, R.id.zhaoling_rel, "field 'zhaolinRel'", RelativeLayout.class);
    target.shishouRel = Utils.findRequiredViewAsType(source, R.id.shishou_rel, "field 'shishouRel'", RelativeLayout.class);
    target.zhaolingPay = Utils.findRequiredViewAsType(source, R.id.zhaolin_pay, "field 'zhaolingPay'", TextView.class);
    target.nowPay = Utils.findRequiredViewAsType(source, R.id.now_pay, "field 'nowPay'", EditText.class);
    target.jiesuanlin = Utils.findRequiredViewAsType(source, R.id.jiesuan_lin, "field 'jiesuanlin'", LinearLayout.class);
    target.saomiaoLin = Utils.findRequiredViewAsType(source, R.id.saomiao_lin, "field 'saomiaoLin'", LinearLayout.class);
    target.yueRel = Utils.findRequiredViewAsType(source, R.id.yue_rel, "field 'yueRel'", RelativeLayout.class);
    target.cashRel = Utils.castView(view = Utils.findRequiredView(source, R.id.cash_rel, "field 'cashRel' and method 'onClick'"), R.id.cash_rel, "field 'cashRel'", RelativeLayout.class);
    viewCashRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.unionRel = Utils.castView(view = Utils.findRequiredView(source, R.id.union_rel, "field 'unionRel' and method 'onClick'"), R.id.union_rel, "field 'unionRel'", RelativeLayout.class);
    viewUnionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.alipayRel = Utils.castView(view = Utils.findRequiredView(source, R.id.alipay_rel, "field 'alipayRel' and method 'onClick'"), R.id.alipay_rel, "field 'alipayRel'", RelativeLayout.class);
    viewAlipayRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weixinRel = Utils.castView(view = Utils.findRequiredView(source, R.id.weixin_rel, "field 'weixinRel' and method 'onClick'"), R.id.weixin_rel, "field 'weixinRel'", RelativeLayout.class);
    viewWeixinRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mimaRel = Utils.findRequiredViewAsType(source, R.id.mima_rel, "field 'mimaRel'", RelativeLayout.class);
    target.jifenRel = Utils.findRequiredViewAsType(source, R.id.jifen_rel, "field 'jifenRel'", RelativeLayout.class);
    target.moneyRel = Utils.findRequiredViewAsType(source, R.id.money_rel, "field 'moneyRel'", RelativeLayout.class);
    target.printCb = Utils.findRequiredViewAsType(source, R.id.print_cb, "field 'printCb'", CheckBox.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.youhuirel = Utils.castView(view = Utils.findRequiredView(source, R.id.youhuirel, "field 'youhuirel' and method 'onClick'"), R.id.youhuirel, "field 'youhuirel'", RelativeLayout.class);
    viewYouhuirel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // do_pay is bound only for its click and no activity field receives it. viewDoPay is therefore
    // the only reference that lets unbind() detach its listener.
    view = Utils.findRequiredView(source, R.id.do_pay, "method 'onClick'");
    viewDoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A repeated
    // call then reaches the null check and throws instead of nulling fields twice.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the view hierarchy. Activity code
    // that reads any of these fields after unbind() gets null.
    target.cbGu = null;
    target.cbShang = null;
    target.swYue = null;
    target.swJifen = null;
    target.tvTitle = null;
    target.viewBg = null;
    target.tvTotalmoney = null;
    target.tvYouhuiJuan = null;
    target.tvJifen = null;
    target.tvJifenpay = null;
    target.tvYuepay = null;
    target.shouldPay = null;
    target.yingfuRel = null;
    target.zhaolinRel = null;
    target.shishouRel = null;
    target.zhaolingPay = null;
    target.nowPay = null;
    target.jiesuanlin = null;
    target.saomiaoLin = null;
    target.yueRel = null;
    target.cashRel = null;
    target.unionRel = null;
    target.alipayRel = null;
    target.weixinRel = null;
    target.mimaRel = null;
    target.jifenRel = null;
    target.moneyRel = null;
    target.printCb = null;
    target.passwordEt = null;
    target.youhuirel = null;
    target.etRemark = null;

    // Each anonymous listener captures the constructor's target, so a view that outlives the
    // binding would keep the activity reachable. Clearing the listener breaks that link, and
    // nulling the stored field releases the view from this object.
    viewCbGu.setOnClickListener(null);
    viewCbGu = null;
    viewCbShang.setOnClickListener(null);
    viewCbShang = null;
    viewCashRel.setOnClickListener(null);
    viewCashRel = null;
    viewUnionRel.setOnClickListener(null);
    viewUnionRel = null;
    viewAlipayRel.setOnClickListener(null);
    viewAlipayRel = null;
    viewWeixinRel.setOnClickListener(null);
    viewWeixinRel = null;
    viewYouhuirel.setOnClickListener(null);
    viewYouhuirel = null;
    viewDoPay.setOnClickListener(null);
    viewDoPay = null;
  }
}
